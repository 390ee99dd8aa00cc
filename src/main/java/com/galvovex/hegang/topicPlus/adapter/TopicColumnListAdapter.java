/*
 * Feeds an adapter view with topics taken from a map that holds the topic list and its label
 * configuration, and draws each entry in one of two row layouts chosen by its big-picture flag.
 * getView recycles rows through a ViewHolder and fills in the follow and participation counts, the
 * follow button and the cover image. It then attaches two click handlers. The follow button leads
 * to login, to phone binding, or to the OnFollowListener with the opposite follow state. The row
 * itself opens the topic detail screen with a shared-element transition on the image, built from
 * the stored Activity.
 */
package com.galvovex.hegang.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.topicPlus.bean.TopicListBean;
import com.galvovex.hegang.topicPlus.ui.TopicDetailActivity;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class TopicColumnListAdapter extends BaseAdapter{

    private Context context;
    /**
     * Kept apart from context because the scene transition in TransitionClickListener has to be
     * built from an Activity.
     */
    private Activity activity;
    /**
     * Starts empty, so getCount returns 0 when the map lacks either key; otherwise it becomes the
     * very list held in the map.
     */
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    /**
     * Placeholder for the cover image, rebuilt on every getView call.
     */
    private Drawable imageDrawable;
    public CacheManager dataCache;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private HashMap<String, Object> dataMap = new HashMap<>();//存储话题列表和配置信息的map
    /**
     * Custom labels for the follow, followed and participate texts; when it is null or a label is
     * empty, string resources are used instead.
     */
    private TopicListBean.ConfigBean config;
    private String columnFullName = "";

    /**
     * id is the topic id, and follow is the requested new state: 1 to follow, 0 to unfollow.
     */
    public interface OnFollowListener {
        void onFollowClick(int id, int follow);
    }

    private OnFollowListener listener;

    /**
     * The list and config are read only when both keys are present; with just one key present,
     * neither is taken.
     */
    public TopicColumnListAdapter(Activity activity, Context context, OnFollowListener listener, HashMap<String, Object> dataMap, String imageTopPathUrl, String columnFullName) {
        dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.dataMap = dataMap;
        if(dataMap != null && dataMap.containsKey("topiclist") && dataMap.containsKey("topicconfig")) {
            this.topicList = (ArrayList<TopicListBean.ListBean>)dataMap.get("topiclist");
            this.config = (TopicListBean.ConfigBean)dataMap.get("topicconfig");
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
        // Matches the two values getItemViewType returns, so the list hands a recycled row only to
        // a position of the same type.
        return 2;
    }

    /**
     * Any nonzero isBigPic gives type 1, the big layout; zero or a null entry gives type 0. For
     * example, isBigPic 2 still picks the big layout.
     */
    @Override
    public int getItemViewType(int position) {
        TopicListBean.ListBean listBean = topicList.get(position);
        if (listBean != null){
            int isBigPic = listBean.getIsBigPic();
            if (isBigPic != 0){
                return 1;
            }else{
                return 0;
            }
        }else{
            return 0;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        final TopicListBean.ListBean listBean = topicList.get(position);
        // Config is re-read from the map on every call, so a config placed in the map after
        // construction is still picked up.
        config = (TopicListBean.ConfigBean)dataMap.get("topicconfig");

        int whatType = getItemViewType(position);

        //存在缓存数据
        if (convertView != null && convertView.getTag() != null) {
            // A recycled row already carries its holder, and because recycling respects the view
            // type, its layout matches whatType.
            holder = (ViewHolder) convertView.getTag();
        } else {

            // The switch covers both values getItemViewType can return, so convertView is always
            // inflated before the holder is built.
            switch (whatType){
                case 0:
                    convertView = LayoutInflater.from(context).inflate(R.layout.topic_nomal_list_item, parent, false);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.topic_big_list_item, parent, false);
                    break;
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // The type is stored under its own key; a keyed tag does not replace the holder set
            // just above.
            convertView.setTag(R.id.WHAT_TYPE_TAG, whatType);


        }

        // topicView is hidden on every bind, whichever layout the row uses.
        holder.topicView.setVisibility(View.GONE);
        // Counts above 9999 are capped: 12000 followers show as "9999+" plus the label. The label
        // is config's attention text when it is non-empty, otherwise the topic_follow string.
        if (listBean.getInterestCount() > 9999) {
            holder.topicGZtv.setText("9999+" + (config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getAttention() : context.getResources().getString(R.string.topic_follow))+ "");
        } else {
            holder.topicGZtv.setText((listBean.getInterestCount()) + (config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
        }

        // Same cap for participation: a topicCount of 15000 shows "9999+" plus the participate
        // label, or the topic_join string.
        if (listBean.getTopicCount() > 9999) {
            holder.topicCYtv.setText(("9999+") + (config != null && config.getParticipate() != null && !config.getParticipate().equals("") ? config.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
        } else {
            holder.topicCYtv.setText((listBean.getTopicCount()) +(config != null && config.getParticipate() != null && !config.getParticipate().equals("") ? config.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
        }

        // isFollow 0 shows the follow label on the filled topic_column_gz background; any other
        // value shows the followed label, styled by layout type.
        if (listBean.getIsFollow() == 0){
            holder.topicGZbtn.setText((config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
            holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_gz);

            // The background from topic_column_gz is cast to GradientDrawable. In the gray theme,
            // stroke and fill both use one_key_grey; otherwise they use themeColor, which
            // Color.parseColor must accept (for example "#RRGGBB") or it throws.
            if (themeData.themeGray == 1) {
                GradientDrawable myGrad = (GradientDrawable) holder.topicGZbtn.getBackground();
                myGrad.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                myGrad.setColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                GradientDrawable myGrad = (GradientDrawable) holder.topicGZbtn.getBackground();
                myGrad.setStroke(1, Color.parseColor(themeData.themeColor));
                myGrad.setColor(Color.parseColor(themeData.themeColor));
            }

        } else {
            holder.topicGZbtn.setText((config != null && config.getHasAttention() != null && !config.getHasAttention().equals("") ? config.getHasAttention() : context.getResources().getString(R.string.topic_followed)) + "");
            // Normal rows get grey text on topic_column_ygz_s; big rows keep white text on
            // topic_column_ygz.
            switch (whatType){
                case 0:
                    holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.text_color_666));
                    holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz_s);
                    break;
                case 1:
                    holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
                    holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz);
                    break;
                default:
                    break;
            }
        }


        holder.topictitle.setText(listBean.getTitle());


        // The bitmap in the app root directory serves as placeholder only when the theme names a
        // placeholder image and that file exists; otherwise the built-in drawable is used.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md169.png").exists()) {
            imageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md169.png"));
        } else {
            imageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        if (!StringUtils.isEmpty(listBean.getImgUrl())){
            // The query asks for a 480 by 270 fill crop. Only URLs not ending in .gif or .GIF also
            // request WebP, so GIFs keep their format. The transformed resource is what gets
            // cached on disk.
            Glide.with(context)
                    .load(listBean.getImgUrl() + (listBean.getImgUrl() != null && (listBean.getImgUrl().endsWith(".gif") || listBean.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp"))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(imageDrawable)
                    .into(holder.topicUrl);
            // In the gray theme, the image view is also passed to ImageUtil.toGrayscale after the
            // load starts.
            if (themeData.themeGray == 1)
                ImageUtil.toGrayscale(holder.topicUrl);
        }else {
            // With an empty image URL, the placeholder is shown directly.
            holder.topicUrl.setImageDrawable(imageDrawable);
        }




        // A new listener is set on every bind, so a click uses this position's listBean rather
        // than the entry the recycled view showed before.
        holder.topicGZbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ReaderApplication.getInstace().isLogins) {
                    // A logged-in account with uType above 0, no mobile number, and the
                    // isMustBingPhone string set to "1" is sent to NewRegisterActivity2 in
                    // phone-binding mode instead of following.
                    if (getLoginAccount() != null && getLoginAccount().getuType() > 0 &&  StringUtils.isEmpty(getLoginAccount().getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewRegisterActivity2.class);
                        context.startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // Sends the opposite of the current state: isFollow 0 sends 1, and any
                        // other value sends 0. The adapter itself does not change isFollow, so the
                        // button only changes when the data changes and the row is drawn again.
                        if (listBean.getIsFollow() == 0) {
                            listener.onFollowClick(listBean.getTopicID(), 1);
                        } else {
                            listener.onFollowClick(listBean.getTopicID(), 0);
                        }
                    }
                }else{
                    // When not logged in, opens the login screen flagged as coming from a topic,
                    // and shows a prompt.
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isTopicLogin", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
            }
        });

        // Extras for the detail screen: title, topic id, the adapter's column name, and this row's
        // image URL.
        Bundle bundle = new Bundle();
        bundle.putString("news_title", listBean.getTitle());
        bundle.putInt("news_id", listBean.getTopicID());
        bundle.putString("columnFullName", columnFullName);
        bundle.putString("imageTopPathUrl", listBean.getImgUrl());
        // Replaced on every bind, like the follow listener, so it carries this position's bundle.
        convertView.setOnClickListener(new TransitionClickListener(holder.topicUrl, bundle));

        return convertView;
    }

    /**
     * Reads the cached "login" string on each call; null or blank data gives null, and anything
     * else is parsed by Account.objectFromData.
     */
    public Account getLoginAccount() {
        String data = dataCache.getAsString("login");
        if (data == null || data.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(data);
    }

    /**
     * Opens TopicDetailActivity with the given bundle, animating imageView as a shared element
     * named by transitions_name1.
     */
    public class TransitionClickListener implements View.OnClickListener {
        ImageView imageView;
        Bundle bundle;

        public TransitionClickListener(ImageView imageView, Bundle bundle) {
            this.imageView = imageView;
            this.bundle = bundle;
        }

        @Override
        public void onClick(View v) {
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, Pair.create((View) imageView, context.getResources().getString(R.string.transitions_name1)));

            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtras(bundle);
            // The startActivity overload that takes an options bundle exists from API 16, so older
            // versions start the activity without the transition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, options.toBundle());
            } else {
                context.startActivity(intent);
            }
        }
    }

    static class ViewHolder {
        @Bind(R.id.topic_item_tv_gz)
        TextView topicGZtv;
        @Bind(R.id.topic_item_tv_cy)
        TextView topicCYtv;
        @Bind(R.id.topic_item_btn_gz)
        TextView topicGZbtn;
        @Bind(R.id.topic_item_tv_title)
        TextView topictitle;
        @Bind(R.id.topic_item_iv)
        ImageView topicUrl;
        @Bind(R.id.topic_item_rfl)
        RatioFrameLayout topicFramLayout;
        @Bind(R.id.topic_item_view)
        View topicView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
