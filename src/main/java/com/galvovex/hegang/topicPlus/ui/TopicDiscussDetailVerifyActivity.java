/*
 * Shows one submitted discussion entry with its review status and attached pictures. initArguments
 * reads the page title and the serialized entry from the bundle. initViews picks themeColor from
 * the shared theme data and colours the status bar on API 21 and above. initData fills the views
 * from the entry: status 2 shows the reason and a change button, and statuses 1 and 0 each show
 * their own icon. One picture goes into a single image view and several go into a grid. Tapping a
 * picture opens TopicDiscussImageShowActivity with every URL and the tapped index, and the change
 * button opens TopicDiscussDetailChangeActivity with the same entry.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.MyGridView;
import com.galvovex.hegangCommon.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;

public class TopicDiscussDetailVerifyActivity extends BaseActivity {

    @Bind(R.id.topic_discuss_detail_change_tv)
    TextView detailChangeTv;

    @Bind({R.id.topic_discuss_detail_state_iv})
    ImageView detailStateIv;

    @Bind({R.id.topic_discuss_detail_state_tv})
    TextView detailStateTv;

    @Bind({R.id.topic_discuss_detail_title_tv})
    TextView detailTitleTv;

    @Bind({R.id.topic_discuss_detail_content_tv})
    TextView detailContentTv;

    @Bind({R.id.topic_discuss_detail_url_iv})
    ImageView detailUrlIv;

    @Bind({R.id.topic_discuss_detail_url_gv})
    MyGridView detailUrlGv;

    @Bind({R.id.topic_discuss_detail_time_tv})
    TextView detailTimeTv;

    @Bind({R.id.topic_discuss_detail_reason_tv})
    TextView detailReasonTv;

    /**
     * Entry being shown. It is also read directly by the grid adapter and passed on to the change
     * screen.
     */
    private TopicDetailDiscussListResponse.ListEntity discussBean;
    private String discussTitle;
    /**
     * Rebuilt in initData and again for each grid cell; Glide shows it until the real image
     * arrives.
     */
    private Drawable placeholderDrawable;
    /**
     * Theme state held by the application object: themeGray 1 means grey, 0 means a custom colour
     * string in themeColor, and any other value means the default theme colour.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    /**
     * Only set inside the API 21 branch of initViews; below that it stays 0, which is transparent
     * when initData uses it as the button fill.
     */
    private int themeColor;

    private DiscussImageGridAdapter imageGridAdapter;

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        // The title comes from the "discussTitle" bundle extra read in initArguments.
        return discussTitle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_my_discuss_detail;
    }

    @Override
    protected void initViews() {

        // Window.setStatusBarColor and the related flags used here need API 21, so older devices
        // keep the default status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it off;
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint its own status
            // bar colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (themeData.themeGray == 1) {
                themeColor = this.activity.getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                // Color.parseColor throws IllegalArgumentException when themeColor is not a colour
                // string such as "#RRGGBB".
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = this.activity.getResources().getColor(R.color.theme_color);
            }

            applyStatusBarColor();
        }
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // The keys must match what the caller puts in the bundle; the entry must be Serializable
        // to travel in it.
        discussTitle = arguments.getString("discussTitle");
        discussBean = (TopicDetailDiscussListResponse.ListEntity) arguments.getSerializable("discussBean");
    }

    @Override
    protected void initData() {
        // With no entry every view keeps its layout defaults.
        if (discussBean != null) {
            detailTitleTv.setText(discussBean.getTitle());
            detailContentTv.setText(discussBean.getContent());
            detailStateTv.setVisibility(View.GONE);
            // The label is joined with the raw create-time value exactly as the entry stores it.
            detailTimeTv.setText("提交时间：" + discussBean.getCreateTime());

            // Status 2 is the only case that shows the reason and the change button; any status
            // other than 0, 1 or 2 hides both and leaves the layout's state icon unchanged.
            if (discussBean.getDiscussStatus() == 2) {
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(themeColor);
                // A 50 px radius rounds the ends of the themed button background.
                shape.setCornerRadius(50.0f);
                if (detailChangeTv != null) {
                    detailChangeTv.setBackgroundDrawable(BitmapUtils.createStateDrawable(this,
                            shape,
                            getResources().getDrawable(R.drawable.solid_change_btn_bg_press),
                            getResources().getDrawable(R.drawable.solid_change_btn_bg_press),
                            getResources().getDrawable(R.drawable.solid_change_btn_bg_press)));
                }

                detailChangeTv.setVisibility(View.VISIBLE);

                detailReasonTv.setVisibility(View.VISIBLE);
                detailReasonTv.setText("未通过原因：" + discussBean.getReason());
                detailStateIv.setImageResource(R.drawable.icon_wtg);
            } else {
                detailChangeTv.setVisibility(View.GONE);
                detailReasonTv.setVisibility(View.GONE);
                if (discussBean.getDiscussStatus() == 1) {
                    detailStateIv.setImageResource(R.drawable.icon_ytg);
                } else if (discussBean.getDiscussStatus() == 0) {
                    detailStateIv.setImageResource(R.drawable.icon_dsh);
                }
            }

            // A saturation of 0 maps every colour to its grey value, so the state icon matches the
            // grey theme.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                detailStateIv.setColorFilter(f);
            }

            // The custom placeholder file is used only when a placeholder is configured and the
            // file exists on disk; otherwise the bundled drawable is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md32.png").exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md32.png"));
            } else {
                placeholderDrawable = activity.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
            }

            // A null attachment object or picture list hides both image views.
            if (discussBean.getAttUrls() != null && discussBean.getAttUrls().getPics() != null) {
                // Exactly one picture uses the large single view. An empty list matches neither
                // branch, so both views keep the visibility set by the layout.
                if (discussBean.getAttUrls().getPics().size() > 0 && discussBean.getAttUrls().getPics().size() == 1) {
                    detailUrlGv.setVisibility(View.GONE);
                    detailUrlIv.setVisibility(View.VISIBLE);

                    // An OSS resize query to 480x320 fill is appended to the URL. For "a.gif" or
                    // "a.GIF" the query has no format step, while "a.png" also gets
                    // "/format,webp". A mixed-case ending such as ".Gif" is not matched, so it is
                    // converted to webp too.
                    Glide.with(activity).load(discussBean.getAttUrls().getPics().get(0).getUrl() + (discussBean.getAttUrls().getPics().get(0).getUrl() != null && (discussBean.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || discussBean.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()
                            .placeholder(placeholderDrawable)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(detailUrlIv);

                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(detailUrlIv);
                    }
                } else if (discussBean.getAttUrls().getPics().size() > 1) {
                    detailUrlGv.setVisibility(View.VISIBLE);
                    detailUrlIv.setVisibility(View.GONE);

                    imageGridAdapter = new DiscussImageGridAdapter();
                    detailUrlGv.setAdapter(imageGridAdapter);
                    imageGridAdapter.notifyDataSetChanged();
                }
            } else {
                detailUrlGv.setVisibility(View.GONE);
                detailUrlIv.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.topic_discuss_detail_change_tv, R.id.topic_discuss_detail_url_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topic_discuss_detail_change_tv:
                Intent intent = new Intent(activity, TopicDiscussDetailChangeActivity.class);
                Bundle bundle = new Bundle();
                // The change screen receives the same entry under the same "discussBean" key.
                bundle.putSerializable("discussBean", discussBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.topic_discuss_detail_url_iv:
                // The single image view only shows the first picture, so the preview opens at
                // index 0.
                openImagePreview(discussBean.getAttUrls(), 0);
                break;
        }
    }

    /**
     * Copies the picture URLs in list order and starts the preview at positon; the bundle keys
     * match the ones TopicDiscussImageShowActivity.initArguments reads.
     */
    private void openImagePreview(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity arrays, int positon, View... views) {
        ArrayList<String> imagelist = new ArrayList<String>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pictusArr : arrays.getPics()) {
            imagelist.add(pictusArr.getUrl());
        }

        Intent intent = new Intent(activity, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", imagelist);
        bundle.putInt("current_image_positon", positon);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Grid adapter over discussBean's picture list; it keeps no list of its own, so it always
     * reflects the current entry.
     */
    class DiscussImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 when there is no entry or attachment object; it is only attached after
            // initData has checked that the picture list is non-null.
            return (discussBean != null && discussBean.getAttUrls() != null) ? discussBean.getAttUrls().getPics().size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return discussBean.getAttUrls().getPics().get(position).getUrl();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled cell already carries its holder in the view tag, which saves repeated
            // findViewById lookups.
            DiscussImageViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.baoliao_item_grid_img, null);
                holder = new DiscussImageViewHolder();
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.row_gridview_imageview);
                holder.videoBadge = (ImageView) convertView.findViewById(R.id.row_video);
                // The video badge is hidden only when the cell is created; nothing shows it again,
                // so it stays hidden on reuse.
                holder.videoBadge.setVisibility(View.GONE);

                convertView.setTag(holder);
            } else {
                holder = (DiscussImageViewHolder) convertView.getTag();
            }

            // Same placeholder choice as in initData, made again for each cell and written back to
            // the shared field.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md32.png").exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md32.png"));
            } else {
                placeholderDrawable = activity.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
            }

            // Same URL suffix rule as the single image: GIF endings skip the webp conversion.
            Glide.with(activity).load(discussBean.getAttUrls().getPics().get(position).getUrl() + (discussBean.getAttUrls().getPics().get(position).getUrl() != null && (discussBean.getAttUrls().getPics().get(position).getUrl().endsWith(".gif") || discussBean.getAttUrls().getPics().get(position).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                    .centerCrop()
                    .placeholder(placeholderDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.thumbnail);

            if (themeData.themeGray == 1) {
                ImageUtil.toGrayscale(holder.thumbnail);
            }

            // The listener is set again on every bind, so a recycled cell opens the preview at its
            // current position and not at the one it showed before.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePreview(discussBean.getAttUrls(), position);
                }
            });

            return convertView;
        }
    }

    /**
     * Cached child views of one grid cell, kept in the cell's tag.
     */
    static class DiscussImageViewHolder {
        ImageView thumbnail;
        ImageView videoBadge;
    }
}
