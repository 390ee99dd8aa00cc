/*
 * Feeds a ListView of followed topics from a map that holds the topic list and its display
 * configuration, using two row layouts chosen by each item's big-picture flag. getView inflates or
 * reuses a row and fills the follow and participation counts, with labels taken from the
 * configuration or from string resources. It also loads the cover image through Glide and attaches
 * a TopicClickListener. That listener opens TopicDetailActivity with the row's title, topic id,
 * column name and image URL, animating the cover image as a shared element.
 */
package com.galvovex.hegang.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.topicPlus.bean.TopicListBean;
import com.galvovex.hegang.topicPlus.ui.TopicDetailActivity;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.RippleView;
import com.galvovex.hegangCommon.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MyTopicFollowListAdatper extends BaseAdapter {
    private Context context;
    private Activity activity;
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    /**
     * The topic list is stored under "topiclist" and the configuration under "topicconfig";
     * getView reads the configuration from this map again on every call.
     */
    private HashMap<String, Object> data = new HashMap<>();
    private TopicListBean.ConfigBean config;
    private ThemeData themeData;
    private Drawable placeholder;
    private String columnFullName;

    public MyTopicFollowListAdatper(Activity activity, Context context, HashMap<String, Object> data, String columnFullName) {
        CacheManager.init(ReaderApplication.applicationContext);
        // ThemeData comes from casting the application context; its placeholderImg and themeGray
        // fields drive the placeholder choice and grayscale in getView.
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.activity = activity;
        this.context = context;
        this.data = data;
        // Both keys must be present for either value to be taken; otherwise topicList stays the
        // empty list created at declaration, and getCount returns 0.
        if (data != null && data.containsKey("topiclist") && data.containsKey("topicconfig")) {
            topicList = (ArrayList<TopicListBean.ListBean>) data.get("topiclist");
            config = (TopicListBean.ConfigBean) data.get("topicconfig");
        }
        this.columnFullName = columnFullName;
    }

    @Override
    public int getCount() {
        return topicList.size();
    }

    @Override
    public Object getItem(int position) {
        return topicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        TopicListBean.ListBean item = topicList.get(position);
        boolean isArea = false;
        // A null item or a big-picture flag of 0 gives type 0, the normal layout; any nonzero flag
        // gives type 1, the big layout.
        if (item != null && item.getIsBigPic() != 0) {
            isArea = true;
        }
        return isArea ? 1 : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TopicListBean.ListBean item = topicList.get(position);
        config = (TopicListBean.ConfigBean) data.get("topicconfig");
        ViewHolder viewHolder = null;
        int type = getItemViewType(position);
        // A row is inflated when there is no view to reuse or the view carries no holder tag;
        // ListView hands back only views recycled from the same type, so a reused holder matches
        // this layout.
        if (view == null || view.getTag() == null) {
            switch (type) {
                case 0:
                    view = LayoutInflater.from(context).inflate(R.layout.topic_nomal_list_item, parent, false);
                    break;
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.topic_big_list_item, parent, false);
                    break;
            }
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
            // The type is stored under its own tag id so it does not overwrite the holder kept as
            // the default tag.
            view.setTag(R.id.WHAT_TYPE_TAG, type);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (position == topicList.size() - 1) {
            viewHolder.topicView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topicView.setVisibility(View.GONE);
        }
        //关注
        if (item.getInterestCount() > 9999) {
            // Counts above 9999 are capped in the text, so 12000 with a configured attention label
            // X shows "9999+X"; the label comes from the configuration when it is non-null and
            // non-empty, and from the topic_follow string otherwise.
            viewHolder.topicGZtv.setText("9999+" + (config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
        } else {
            viewHolder.topicGZtv.setText(item.getInterestCount() + (config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
        }

        //参与
        if (item.getTopicCount() > 9999) {
            // The participation count is capped the same way, labeled with the configured
            // participate text or the topic_join string.
            viewHolder.topicCYtv.setText("9999+" + (config != null && config.getParticipate() != null && !config.getParticipate().equals("") ? config.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
        } else {
            viewHolder.topicCYtv.setText(item.getTopicCount() + (config != null && config.getParticipate() != null && !config.getParticipate().equals("") ? config.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
        }
        if (item.getIsFollow() == 0) {//未关注
            viewHolder.topicGZbtn.setText((config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_gz);
        } else {//已关注
            // The followed state prefixes "已" to a configured attention label or falls back to the
            // topic_followed string; normal rows then get text_color_666 with the ygz_s
            // background, and big-picture rows get white text with the ygz background.
            viewHolder.topicGZbtn.setText((config != null && config.getAttention() != null && !config.getAttention().equals("") ? "已" + config.getAttention() : context.getResources().getString(R.string.topic_followed)) + "");
            switch (type) {
                case 0:
                    viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.text_color_666));
                    viewHolder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz_s);
                    break;
                case 1:
                    viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz);
                    break;
            }
        }
        viewHolder.topictitle.setText(item.getTitle());


        // The placeholder is chosen again for every row: a custom bitmap from the app root
        // directory, decoded on each call, when the theme names a placeholder image and the file
        // exists; list_image_default otherwise.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md169.png").exists()) {
            //有自定义的图片
            Bitmap bp4 = BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md169.png");
            placeholder = new BitmapDrawable(bp4);
        } else {
            placeholder = context.getResources().getDrawable(R.drawable.list_image_default);
        }


        if (!StringUtils.isEmpty(item.getImgUrl())) {
            // The query asks for a 480 by 270 fill crop; GIF URLs keep their format, and all
            // others also request webp.
            Glide.with(context)
                    .load(item.getImgUrl() + (item.getImgUrl() != null && (item.getImgUrl().endsWith(".gif") || item.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp"))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholder)
                    .into(viewHolder.topicUrl);
            if (themeData.themeGray == 1) {
                ImageUtil.toGrayscale(viewHolder.topicUrl);
            }
        } else {
            // With no image URL, the placeholder is shown directly, no load starts, and gray mode
            // is not applied.
            viewHolder.topicUrl.setImageDrawable(placeholder);
        }
        // The follow button is hidden on every row after the styling above.
        viewHolder.topicGZbtn.setVisibility(View.GONE);
        // These extras are what TopicDetailActivity receives when the row is tapped.
        Bundle bundle = new Bundle();
        bundle.putString("news_title", item.getTitle());
        bundle.putInt("news_id", item.getTopicID());
        bundle.putString("columnFullName", columnFullName);
        bundle.putString("imageTopPathUrl", item.getImgUrl());
        // A new listener replaces the old one on a recycled row, so a tap carries this position's
        // data.
        view.setOnClickListener(new TopicClickListener(viewHolder.topicUrl, bundle));
        return view;
    }

    public class TopicClickListener implements View.OnClickListener {
        ImageView imageView;
        Bundle bundle;

        public TopicClickListener(ImageView imageView, Bundle bundle) {
            this.imageView = imageView;
            this.bundle = bundle;
        }

        @Override
        public void onClick(View v) {
            // The cover image is paired with the transitions_name1 string as the shared-element
            // name for the transition into the detail screen.
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(imageView, context.getResources().getString(R.string.transitions_name1)));
            Intent intents = new Intent(context, TopicDetailActivity.class);
            intents.putExtras(bundle);
            // The animation options are passed only on API 16 and later; earlier versions start
            // the activity without them.
            if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intents, activityOptions.toBundle());
            } else {
                context.startActivity(intents);
            }
        }
    }

    /**
     * ButterKnife.bind fills these fields from the row view by the annotated ids, so both row
     * layouts must contain every id.
     */
    static class ViewHolder {
        @Bind(R.id.topic_item_tv_gz)
        TextView topicGZtv;
        @Bind(R.id.topic_item_tv_cy)
        TextView topicCYtv;
        @Bind(R.id.topic_item_btn_gz)
        TextView topicGZbtn;
        @Bind(R.id.topic_item_rv_gz)
        RippleView topicGZrv;
        @Bind(R.id.topic_item_tv_title)
        TextView topictitle;
        @Bind(R.id.topic_item_iv)
        ImageView topicUrl;
        @Bind(R.id.topic_item_view)
        View topicView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
