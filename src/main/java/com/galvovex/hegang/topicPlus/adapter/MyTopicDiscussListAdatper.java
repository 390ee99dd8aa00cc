/*
 * Fills a list with the signed-in user's own discussion posts. The constructor measures the screen
 * width once and picks four placeholder images, using a themed file on disk when one exists and a
 * bundled drawable otherwise. `getView` reuses or inflates a row through `ViewHolder`. It then
 * shows UI for the post's review status (pending, approved or rejected) along with the screen a
 * row tap opens. Next it chooses a text-only, one-, two- or three-picture layout and loads the
 * pictures through Glide with a resize query appended to each URL. Picture taps go through
 * `showPics` to an image viewer, while `setConfig` only feeds the approved-row tap handler.
 */
package com.galvovex.hegang.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse.ListEntity;
import com.galvovex.hegang.topicPlus.bean.TopicDetailMainInfoResponse.ConfigEntity;
import com.galvovex.hegang.topicPlus.ui.TopicDiscussDetailActivity;
import com.galvovex.hegang.topicPlus.ui.TopicDiscussDetailVerifyActivity;
import com.galvovex.hegang.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;
import java.util.ArrayList;

public class MyTopicDiscussListAdatper extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the constructor argument, so the adapter reads the caller's own list and must be
     * given a non-null one, since `getCount` calls `size` on it.
     */
    private ArrayList<ListEntity> discussList = new ArrayList<>();
    /**
     * Pixel width of the default display, measured once in the constructor and used to size the
     * picture containers and tiles in `getView`.
     */
    private int screenWidth;
    /**
     * Starts as an empty bean until `setConfig` is called; only the approved-row click handler
     * reads it, at click time.
     */
    private TopicDetailDiscussListResponse.ConfigBean config = new TopicDetailDiscussListResponse.ConfigBean();
    private ThemeData theme;
    private Account account;
    /**
     * Each placeholder matches a load size below: 54 for the 400×320 large tile, 21 for the
     * 480×240 single picture, 32 for the 480×320 small tiles and 11 for the 480×480 pair tiles.
     */
    private Drawable placeholder54;
    private Drawable placeholder21;
    private Drawable placeholder32;
    private Drawable placeholder11;
    /**
     * When true, the post title is hidden and the flag is forwarded as `isFromTopicDetail` to the
     * discussion detail screen.
     */
    private boolean fromTopicDetail;

    /**
     * The `context` must be an `Activity`, because it is cast to one to reach the `WindowManager`;
     * the application context must also be a `ThemeData`, as it is cast to that type.
     */
    public MyTopicDiscussListAdatper(Context context, ArrayList<ListEntity> discussList, Account account, boolean fromTopicDetail) {
        CacheManager.init(ReaderApplication.applicationContext);
        theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.discussList = discussList;
        this.account = account;
        this.fromTopicDetail = fromTopicDetail;
        WindowManager wm = ((Activity) context).getWindowManager();
        Display defaultDisplay = wm.getDefaultDisplay();
        Point displaySize = new Point();
        defaultDisplay.getSize(displaySize);
        screenWidth = displaySize.x;
        screenWidth -= CommonUtils.dpToPx(context, 0.0F);
        Logger.info("displayWithPx", "displayWithPx:" + screenWidth);
        // A themed placeholder file is decoded only when the theme exists, its `placeholderImg` is
        // not blank and the file is present under `AppPaths.rootDir`; otherwise the bundled
        // drawable is used. The same rule repeats for all four sizes.
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md54.png").exists()) {
            placeholder54 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md54.png"));
        } else {
            placeholder54 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md21.png").exists()) {
            placeholder21 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md21.png"));
        } else {
            placeholder21 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md32.png").exists()) {
            placeholder32 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md32.png"));
        } else {
            placeholder32 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md11.png").exists()) {
            placeholder11 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png"));
        } else {
            placeholder11 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
    }

    @Override
    public int getCount() {
        return discussList.size();
    }

    @Override
    public Object getItem(int position) {
        return discussList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The third argument is the parent list view; it is passed to `inflate` with attachToRoot
     * false, so the row gets layout params from the parent without being added to it.
     */
    @Override
    public View getView(int i, View view, ViewGroup imageLoder) {
        ViewHolder viewHolder;
        final ListEntity item = discussList.get(i);
        // A recycled view without a holder tag is treated like a missing view and inflated fresh,
        // so the cast in the else branch only sees views this adapter tagged.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_my_topic_discuss_list_item, imageLoder,
                    false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The `discussView` is shown only on the first row; every other row hides it, and recycled
        // rows get reset.
        if (i == 0)
            viewHolder.discussView.setVisibility(View.VISIBLE);
        else
            viewHolder.discussView.setVisibility(View.GONE);
        // The picture count stays 0 when `attUrls` is null, its `pics` list is null, or that list
        // is empty. The later layout branches depend on this guard before they index into `pics`.
        int picsNum = 0;
        if (item.getAttUrls() != null && item.getAttUrls().getPics() != null && item.getAttUrls().getPics().size() != 0)
            picsNum = item.getAttUrls().getPics().size();
        viewHolder.discussTimeTv.setText(item.getCreateTime());
        // Status 0 (pending) hides the praise and comment counters and the reason. A tap opens the
        // verify screen with the whole item serialized under `discussBean`.
        if (item.getDiscussStatus() == 0) {//待审查
            Glide.with(context).load(R.drawable.icon_dsh).into(viewHolder.discussStateIv);
            // Grayscale is applied to the image view right after the Glide load is started,
            // whenever the theme's `themeGray` is 1; the same check follows every image load
            // below.
            if (theme.themeGray == 1) {
                ImageUtil.toGrayscale(viewHolder.discussStateIv);
            }
            viewHolder.discussStateTv.setText("待审查");
            viewHolder.discussReasonTv.setVisibility(View.GONE);
            viewHolder.discussGreatIv.setVisibility(View.GONE);
            viewHolder.discussGreatTv.setVisibility(View.GONE);
            viewHolder.discussCommentIv.setVisibility(View.GONE);
            viewHolder.discussCommentTv.setVisibility(View.GONE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicDiscussDetailVerifyActivity.class);
                    Bundle b = new Bundle();
                    b.putString("discussTitle", "我的话题");
                    b.putSerializable("discussBean", item);
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            });
        } else if (item.getDiscussStatus() == 1) {//已通过
            // Status 1 (approved) shows the praise and comment counts. Its tap opens the full
            // discussion detail screen, passing ids rather than the serialized item.
            Glide.with(context).load(R.drawable.icon_ytg).into(viewHolder.discussStateIv);
            if (theme.themeGray == 1) {
                ImageUtil.toGrayscale(viewHolder.discussStateIv);
            }
            viewHolder.discussStateTv.setText("已通过");
            viewHolder.discussReasonTv.setVisibility(View.GONE);
            viewHolder.discussGreatIv.setVisibility(View.VISIBLE);
            viewHolder.discussGreatTv.setVisibility(View.VISIBLE);
            viewHolder.discussCommentIv.setVisibility(View.VISIBLE);
            viewHolder.discussCommentTv.setVisibility(View.VISIBLE);
            viewHolder.discussGreatTv.setText(String.valueOf(item.getPraiseCount()));
            viewHolder.discussCommentTv.setText(String.valueOf(item.getCommentCount()));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfigEntity otherConfig = new ConfigEntity();
                    otherConfig.setTopic(config.getTopic());
                    otherConfig.setAttention(config.getAttention());
                    otherConfig.setHasAttention(config.getHasAttention());
                    otherConfig.setParticipate(config.getParticipate());
                    otherConfig.setTalkAbout(config.getTalkAbout());
                    otherConfig.setMyTopic(config.getMyTopic());
                    otherConfig.setMyAttention(config.getMyAttention());
                    otherConfig.setMyParticipate(config.getMyParticipate());
                    otherConfig.setGovImage(config.getGovImage());
                    otherConfig.setGovName(config.getGovName());
                    // Writes the account's uid, nickname and face URL into the list entry itself
                    // before navigating. The list object keeps these values afterwards, and
                    // `account` must be non-null here.
                    item.setUid(account.getUid());
                    item.setNickName(account.getNickName());
                    item.setFaceUrl(account.getFaceUrl());
                    Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putString("topicTitle", "我的话题");
                    b.putInt("discussID", item.getDiscussID());
                    // The topic id is sent as a String, built by concatenating with "", while the
                    // discussion id goes as an int; the receiver must read each with the matching
                    // type.
                    b.putString("topicID", "" + item.getTopicID());
                    b.putBoolean("isFromTopicDetail", fromTopicDetail);
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            });
        } else if (item.getDiscussStatus() == 2) {//未通过
            // Status 2 (rejected) hides the counters like the pending case and opens the same
            // verify screen. It also shows the rejection reason when there is one.
            Glide.with(context).load(R.drawable.icon_wtg).into(viewHolder.discussStateIv);
            if (theme.themeGray == 1) {
                ImageUtil.toGrayscale(viewHolder.discussStateIv);
            }
            viewHolder.discussStateTv.setText("未通过");
            viewHolder.discussGreatIv.setVisibility(View.GONE);
            viewHolder.discussGreatTv.setVisibility(View.GONE);
            viewHolder.discussCommentIv.setVisibility(View.GONE);
            viewHolder.discussCommentTv.setVisibility(View.GONE);
            // The reason view is shown only for a non-blank reason; a null or whitespace-only
            // reason keeps it hidden.
            if (!StringUtils.isBlank(item.getReason())) {
                viewHolder.discussReasonTv.setVisibility(View.VISIBLE);
                viewHolder.discussReasonTv.setText(item.getReason());
            } else
                viewHolder.discussReasonTv.setVisibility(View.GONE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicDiscussDetailVerifyActivity.class);
                    Bundle b = new Bundle();
                    b.putString("discussTitle", "我的话题");
                    b.putSerializable("discussBean", item);
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            });
        }
        //判断文字跟图片内容，显示不同ui
        viewHolder.discussTitleTv.setVisibility(fromTopicDetail ? View.GONE : View.VISIBLE);
        viewHolder.discussTitleTv.setText(item.getTitle());
        viewHolder.discussContentTv.setText(item.getContent());
        // Without pictures only `discussOneLay` is hidden, and the text may run to 4 lines instead
        // of 2. Every picture branch below sets `discussOneLay` visible again.
        if (picsNum == 0) {
            viewHolder.discussContentTv.setMaxLines(4);
            viewHolder.discussOneLay.setVisibility(View.GONE);
        } else if (picsNum == 1) {
            viewHolder.discussContentTv.setMaxLines(2);
            viewHolder.discussOneLay.setVisibility(View.VISIBLE);
            viewHolder.discussOneUrlIv.setVisibility(View.VISIBLE);
            viewHolder.discussTwoLay.setVisibility(View.GONE);
            viewHolder.discussThreeLay.setVisibility(View.GONE);
            // Height is width/16*9 with integer division: for a 1080 px width, 1080/16 = 67, times
            // 9 = 603 px.
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(screenWidth, screenWidth / 16 * 9);
            viewHolder.discussOneLay.setLayoutParams(param1);
            // Requests a 480×240 fill-cropped WebP rendition. `DiskCacheStrategy.RESOURCE` caches
            // that transformed result on disk rather than the original download.
            Glide.with(context).load(item.getAttUrls().getPics().get(0).getUrl() + "?x-oss-process" +
                    "=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp").centerCrop().placeholder(placeholder21).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.discussOneUrlIv);
            if (theme.themeGray == 1) {
                ImageUtil.toGrayscale(viewHolder.discussOneUrlIv);
            }
            // Tapping the single picture opens the viewer at index 0.
            viewHolder.discussOneUrlIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPics(item.getAttUrls(), 0);
                }
            });
        } else if (picsNum == 2) {
            viewHolder.discussContentTv.setMaxLines(2);
            viewHolder.discussOneLay.setVisibility(View.VISIBLE);
            viewHolder.discussOneUrlIv.setVisibility(View.GONE);
            viewHolder.discussTwoLay.setVisibility(View.VISIBLE);
            viewHolder.discussThreeLay.setVisibility(View.GONE);
            // URLs ending in `.gif` or `.GIF` get the same 480×480 fill resize but without the
            // WebP conversion; all others are converted to WebP. The null check guards only
            // `endsWith`; a null URL is still concatenated.
            Glide.with(context)
                    .load(item.getAttUrls().getPics().get(0).getUrl() + (item.getAttUrls().getPics().get(0).getUrl()
                            != null && (item.getAttUrls().getPics().get(0).getUrl()
                            .endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ?
                            "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                    .centerCrop().placeholder(placeholder11).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewHolder.discussTwoUrlIv1);
            Glide.with(context)
                    .load(item.getAttUrls().getPics().get(1).getUrl() + (item.getAttUrls().getPics().get(1).getUrl() !=
                            null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || item.getAttUrls()
                            .getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480," +
                            "h_480,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                    .centerCrop().placeholder(placeholder11).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewHolder.discussTwoUrlIv2);
            if (theme.themeGray == 1) {
                ImageUtil.toGrayscale(viewHolder.discussTwoUrlIv1);
                ImageUtil.toGrayscale(viewHolder.discussTwoUrlIv2);
            }
            // Each tile passes its own index, so the viewer opens on the picture that was tapped.
            viewHolder.discussTwoUrlIv1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPics(item.getAttUrls(), 0);
                }
            });
            viewHolder.discussTwoUrlIv2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPics(item.getAttUrls(), 1);
                }
            });
        } else if (picsNum > 2) {
            viewHolder.discussContentTv.setMaxLines(2);
            viewHolder.discussOneLay.setVisibility(View.VISIBLE);
            viewHolder.discussOneUrlIv.setVisibility(View.GONE);
            viewHolder.discussTwoLay.setVisibility(View.GONE);
            viewHolder.discussThreeLay.setVisibility(View.VISIBLE);
            // With w = 1080: (1080−16)/8 = 133, so the large tile is 665×548 and each small tile
            // is 399×266. The two small tiles stacked (532) plus 16 equal the large tile's height,
            // and 665 + 399 + 16 = 1080.
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(screenWidth, screenWidth / 2);
            viewHolder.discussThreeLay.setLayoutParams(param1);
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(((screenWidth - 16) / 8) * 5, ((screenWidth -
                    16) / 8) * 4 + 16);
            viewHolder.discussThreeUrlIv1.setLayoutParams(param2);
            LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams((screenWidth - 16) / 8 * 3, (screenWidth -
                    16) / 8 * 2);
            viewHolder.discussThreeUrlIv2.setLayoutParams(param3);
            LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams((screenWidth - 16) / 8 * 3, (screenWidth -
                    16) / 8 * 2);
            viewHolder.discussThreeUrlIv3.setLayoutParams(param4);
            // The large tile requests 400×320 at quality 90, using the same GIF-versus-WebP choice
            // as the two-picture case, with the 5:4 placeholder.
            Glide.with(context)
                    .load(item.getAttUrls().getPics().get(0).getUrl() + (item.getAttUrls().getPics().get(0).getUrl()
                            != null && (item.getAttUrls().getPics().get(0).getUrl()
                            .endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ?
                            "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90"
                            : "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality," +
                            "q_90/format,webp"))
                    .centerCrop().placeholder(placeholder54)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewHolder.discussThreeUrlIv1);
            // The two small tiles request 480×320 renditions with the 3:2 placeholder.
            Glide.with(context)
                    .load(item.getAttUrls().getPics().get(1).getUrl() + (item.getAttUrls().getPics().get(1).getUrl() !=
                            null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || item.getAttUrls()
                            .getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize," +
                            "m_fill,w_480,h_320,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                    .centerCrop().placeholder(placeholder32)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewHolder.discussThreeUrlIv2);
            Glide.with(context)
                    .load(item.getAttUrls().getPics().get(2).getUrl() + (item.getAttUrls().getPics().get(2).getUrl() !=
                            null && (item.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || item.getAttUrls()
                            .getPics().get(2).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480," +
                            "h_320,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                    .centerCrop().placeholder(placeholder32)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewHolder.discussThreeUrlIv3);
            if (theme.themeGray == 1) {
                ImageUtil.toGrayscale(viewHolder.discussThreeUrlIv1);
                ImageUtil.toGrayscale(viewHolder.discussThreeUrlIv2);
                ImageUtil.toGrayscale(viewHolder.discussThreeUrlIv3);
            }
            viewHolder.discussThreeUrlIv1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPics(item.getAttUrls(), 0);
                }
            });
            viewHolder.discussThreeUrlIv2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPics(item.getAttUrls(), 1);
                }
            });
            viewHolder.discussThreeUrlIv3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPics(item.getAttUrls(), 2);
                }
            });
        }
        // The reason color is set on every row, even when the reason is hidden. With the gray
        // theme it uses the grey resource; otherwise it uses `theme.themeColor`, which
        // `Color.parseColor` rejects with an `IllegalArgumentException` if it is not a valid color
        // string.
        if (theme.themeGray == 1) {
            viewHolder.discussReasonTv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            viewHolder.discussReasonTv.setTextColor(Color.parseColor(theme.themeColor));
        }
        return view;
    }

    /**
     * Because the approved-row tap handler reads `config` when clicked rather than when bound, a
     * new config applies to later taps without rebinding rows.
     */
    public void setConfig(TopicDetailDiscussListResponse.ConfigBean config) {
        this.config = config;
    }

    /**
     * Fields are package-private, so the binder in the same package can assign them directly when
     * the constructor calls `ButterKnife.bind`.
     */
    static class ViewHolder {
        @Bind(R.id.topic_discuss_view)
        View discussView;
        @Bind(R.id.topic_discuss_state_iv)
        ImageView discussStateIv;
        @Bind(R.id.topic_discuss_state_tv)
        TextView discussStateTv;
        @Bind(R.id.topic_discuss_title_tv)
        TextView discussTitleTv;
        @Bind(R.id.topic_discuss_content_tv)
        TextView discussContentTv;
        @Bind(R.id.topic_discuss_time_tv)
        TextView discussTimeTv;
        @Bind(R.id.topic_discuss_one_lay)
        LinearLayout discussOneLay;
        @Bind(R.id.topic_discuss_one_pic_iv)
        ImageView discussOneUrlIv;
        @Bind(R.id.topic_discuss_two_lay)
        LinearLayout discussTwoLay;
        @Bind(R.id.topic_discuss_tow_pic_iv1)
        ImageView discussTwoUrlIv1;
        @Bind(R.id.topic_discuss_tow_pic_iv2)
        ImageView discussTwoUrlIv2;
        @Bind(R.id.topic_discuss_three_lay)
        LinearLayout discussThreeLay;
        @Bind(R.id.topic_discuss_three_pic_iv1)
        ImageView discussThreeUrlIv1;
        @Bind(R.id.topic_discuss_three_pic_iv2)
        ImageView discussThreeUrlIv2;
        @Bind(R.id.topic_discuss_three_pic_iv3)
        ImageView discussThreeUrlIv3;
        @Bind(R.id.topic_discuss_great_iv)
        ImageView discussGreatIv;
        @Bind(R.id.topic_discuss_great_tv)
        TextView discussGreatTv;
        @Bind(R.id.topic_discuss_comment_iv)
        ImageView discussCommentIv;
        @Bind(R.id.topic_discuss_comment_tv)
        TextView discussCommentTv;
        @Bind(R.id.topic_discuss_reason_tv)
        TextView discussReasonTv;
        @Bind(R.id.topic_discuss_more_tv)
        TextView discussMoreTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Collects every picture URL in list order and opens the viewer at `position`. Callers reach
     * this only when the picture count is above zero, so `getPics()` is non-null.
     */
    private void showPics(ListEntity.AttUrlsEntity urls, int position, View... v) {
        ArrayList<String> imgUrls = new ArrayList<>();
        for (ListEntity.AttUrlsEntity.PicsEntity picsEntity : urls.getPics()) {
            imgUrls.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        // The viewer receives the full URL list without resize suffixes, so it loads the stored
        // images rather than the list's thumbnails.
        bundle.putStringArrayList("topic_discuss_images_list", imgUrls);
        bundle.putInt("current_image_positon", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
