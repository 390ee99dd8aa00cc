package com.galvovex.hegang.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.common.reminder.AlarmScheduler;
import com.galvovex.hegang.common.reminder.ReminderBean;
import com.galvovex.hegang.common.reminder.ReminderDbHelper;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegang.newsdetail.model.PraiseStore;
import com.galvovex.hegang.subscribe.adapter.RecommendGridAdapter;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.RoundAngleFrameLayout;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.widget.RippleView;
import com.galvovex.hegang.widget.SubHorizotalList;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecommendGridAdapter.OnItemClickListener {
    private String activityEndLabel = "活动结束时间";
    private String activityStartLabel = "活动开始时间";
    Context context;
    Column column;
    private String askStartLabel = "提问开始时间";
    private String liveStartLabel = "直播开始时间";
    private String liveEndLabel = "直播结束时间";
    private String voteStartLabel = "投票开始时间";
    private String endTimeLabel = "投票结束时间";
    private String askEndLabel = "提问结束时间";
    private String columnId2 = "";
    private String extraText;
    ThemeData themeData;
    int themeColor;
    private SubHorizotalList horizontalList;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

    private boolean isBannerShown;//是否已点赞

    private String categoryName;
    private VideoViewHolder currentHolder2;

    private static String getEventApiUrl() {
        return "https://h5.newaircloud.com/api/event";
    }

    public int pageIndex = 0;
    private NewsColumnRvListFragment newsFragment;
    private Activity activity;

   

    private Drawable placeholderDrawable;
    private boolean isLoadingMore;


    public void updateLikeIcons(boolean isLiked,VideoViewHolder hodler) {
        hodler.likeNorIcon.setVisibility(isLiked ? View.GONE : View.VISIBLE);
        hodler.likeSelIcon.setVisibility(isLiked ? View.VISIBLE : View.GONE);

        if (isLiked) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.great_cancel_button);
            drawable = BitmapUtils.tintDrawable(drawable, themeColor);
            hodler.likeSelIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Only type "2" (a like) and type "0" (a visit) send a request. Any other type returns without
     * doing anything. The position argument is used only as a fallback like count.
     */
    public void submitPraise(boolean isPraised, VideoViewHolder holder, String linkId, int position, final String type) {
        switch (type) {
            case "2": {
                // The caller passes true when the item is not liked yet. False only shows the
                // "already liked" toast and sends nothing.
                if (isPraised) { // 当点击未点赞
                    RequestManager.getInstance().getByParamsPlain(getEventApiUrl(),buildPraiseParams(linkId + "", type), new LoadCallback<String>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            // The icon state is read back from PraiseStore rather than assumed
                            // from the request, so it matches whatever the store holds after the
                            // call.
                            isBannerShown = PraiseStore.getInstance().isPraised(linkId);

                            updateLikeIcons(isBannerShown, holder);

                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.prise_sucess));
                            // When the body is empty, the count shown falls back to position + 1.
                            // For example, position 4 shows "5".
                            if (response == null || response.equals("")) {
                                holder.videoPlayerLikeCount.setText(position + 1 + "");
                                return;
                            }
                            try {
                                JSONObject jsonobj = new JSONObject(response);
                                String likeCount = jsonobj.getInt("countPraise") + "";
                                holder.videoPlayerLikeCount.setText(likeCount);
                                holder.videoPlayerLikeCount.setVisibility(View.VISIBLE);
                                // The like is recorded in analytics only when countPraise parses.
                                // The empty-body and JSON-error paths skip it.
                                AnalysisManager.getInstance().recordPraise(categoryName,linkId + "");
                            } catch (JSONException e) {
                                holder.videoPlayerLikeCount.setText(position + 1 + "");
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // A failed request still refreshes the icon from PraiseStore, shows
                            // the same success toast and uses the position + 1 fallback count.
                            isBannerShown = PraiseStore.getInstance().isPraised(linkId+"");

                            updateLikeIcons(isBannerShown,holder);

                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),context.getResources().getString(R.string.prise_sucess));
                            holder.videoPlayerLikeCount.setText(position + 1 + "");
                        }
                    });
                }else {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.had_prise));
                }

                return;
            }
            default: {
                switch (type) {
                    case "0": {
                        // Type "0" counts a visit. The response is only checked for a parsable
                        // countPraise, and nothing on screen changes.
                        RequestManager.getInstance().getByParamsPlain(getEventApiUrl(), buildPraiseParams(linkId + "", type), new LoadCallback<String>() {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String response) {
                                if (response == null || response.equals("")) {
                                    return;
                                }
                                try {
                                    JSONObject jsonobj = new JSONObject(response);
                                    jsonobj.getInt("countPraise");
                                    Logger.error("访问量","访问量加1成功");
                                } catch (JSONException e) { }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        return;
                    }
                    default:
                        return;
                }
            }
        }

    }

    public void onDataRefreshed(HashMap hashMap) {

    }
    public void onFlagEvent(SessionInfo.FlagMessageEvent event) {
        horizontalList.updateSubscribeState(event);
    }

    public void onItemVisible(int position) {
    }

    /**
     * The "type" parameter is always "0". The caller's type goes into "eventType", where "2" means
     * a like and "0" a visit.
     */
    private static HashMap buildPraiseParams(String newsId, String type) {
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        hashMap.put("id", newsId);
        hashMap.put("type", "0");
        hashMap.put("eventType", type);//2为点赞
        return hashMap;
    }

    /**
     * Works out where an item stands against its start and end times. The topic type picks which
     * pair of labels is read: living, active and vote match case-insensitively, ask matches only
     * exactly. The result holds livingStatus "0" before the start, "1" while running and "2" after
     * the end. showTime is set only for "0" (time left until the start) and "1" (time left until
     * the end).
     */
    private HashMap<String, String> buildTimeStatus(HashMap<String, String> data, String topicType) {
        String startTimeStr = "";
        String endTimeStr = "";
        HashMap<String, String> map = new HashMap();
        if ("living".equalsIgnoreCase(topicType)) {
            startTimeStr = (String) data.get(this.liveStartLabel);
            endTimeStr = (String) data.get(this.liveEndLabel);
        } else if ("active".equalsIgnoreCase(topicType)) {
            startTimeStr = (String) data.get(this.activityStartLabel);
            endTimeStr = (String) data.get(this.activityEndLabel);
        } else if ("vote".equalsIgnoreCase(topicType)) {
            startTimeStr = (String) data.get(this.voteStartLabel);
            endTimeStr = (String) data.get(this.endTimeLabel);
        } else if ("ask".equals(topicType)) {
            startTimeStr = (String) data.get(this.askStartLabel);
            endTimeStr = (String) data.get(this.askEndLabel);
        }
        // An unknown topic type, or a missing start or end time, returns an empty map with no
        // livingStatus.
        if (StringUtils.isEmpty(startTimeStr) || StringUtils.isEmpty(endTimeStr)) {
            return map;
        }
        Logger.info("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        // The current time goes through the same minute-precision pattern, so all three dates
        // compare at whole minutes.
        Date currentDate = DateUtil.parseDate(DateUtil.nowDateTime(), "yyyy-MM-dd HH:mm");
        Date startTime = DateUtil.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endTime = DateUtil.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
        // If either date fails to parse, or the end is not strictly after the start, the result is
        // an empty map.
        if (startTime == null || endTime == null || !endTime.after(startTime)) {
            return map;
        }
        String time;
        if (currentDate.before(startTime)) {
            time = DateUtil.formatCompressedTime(null, currentDate, startTime);
            map.put("livingStatus", "0");
            map.put("showTime", time);
            Logger.info("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + time);
        } else if (currentDate.after(startTime) && currentDate.before(endTime)) {
            time = DateUtil.formatCompressedTime(null, currentDate, endTime);
            map.put("livingStatus", "1");
            map.put("showTime", time);
        } else if (currentDate.after(endTime)) {
            // This value is computed but not stored: status "2" carries no showTime.
            time = DateUtil.formatCompressedTime(null, currentDate, endTime);
            map.put("livingStatus", "2");
        } else {
            map.put("livingStatus", "");
        }
        return map;
    }

    /**
     * Flattens one JSON object level into strings. Nested objects or arrays become their JSON
     * text. Malformed input returns whatever keys were copied before the exception, possibly none.
     */
    private HashMap<String, String> parseJsonToMap(String data) {
        HashMap<String, String> map = new HashMap();
        try {
            JSONObject jsonParser = new JSONObject(data);
            Iterator<String> iterator = jsonParser.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                String value = jsonParser.get(key).toString();
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public void setLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    /**
     * Adds the column name and a resized logo URL to the item, opens the page for its articleType,
     * then records the click. Nothing happens when articleType is absent. The data map passed in
     * is changed in place.
     */
    private void openNewsItem(TextView itemView, HashMap<String, String> data) {
        if (itemView != null) {
            itemView.setTextColor(this.context.getResources().getColor(R.color.dark_gray));
        }
        String articleType = MapUtil.getStringValue(data, "articleType");
        String askTime = (String) data.get(this.askStartLabel);
        if (articleType != null) {
            String col = "";

            // A non-empty category name takes precedence over the column's full node name. If both
            // are empty, the column is recorded as "".
            if (!StringUtils.isEmpty(this.categoryName)) {
                col = this.categoryName;
            } else {
                if (!StringUtils.isEmpty(this.column.getFullNodeName()))
                    col = this.column.getFullNodeName();
            }

            String newsImgsUrl = (String) data.get("suburl");
            // GIFs are only resized to a 480x480 fill. Other images are also converted to webp,
            // which would lose GIF animation.
            if (newsImgsUrl != null && (newsImgsUrl.endsWith(".gif") || newsImgsUrl.endsWith(".GIF")))

                newsImgsUrl = newsImgsUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0";
            else
                newsImgsUrl = newsImgsUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp";


            data.put("columnFullColumn", col);
            data.put("logourl", newsImgsUrl);


            // Type "4" goes to the ask page only when it carries a usable ask start time, where
            // the literal text "null" counts as absent. Otherwise it falls through to the link/ad
            // branch below. Types 0 and 7 both open news detail. Unlisted types open nothing but
            // are still logged and recorded.
            if (articleType.equalsIgnoreCase("4") && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0)
                ArticleNavigator.openAskPage(this.context, data);
            else if (articleType.equalsIgnoreCase("0"))
                ArticleNavigator.openNewsDetail(this.context, data, this.pageIndex);
            else if (articleType.equalsIgnoreCase("2"))
                ArticleNavigator.openVideoOrNews(this.context, data);
            else if (articleType.equalsIgnoreCase("1"))
                ArticleNavigator.openImageView(this.context, data, this.pageIndex);
            else if (articleType.equalsIgnoreCase("3"))
                ArticleNavigator.openSpecialNews(this.context, data);
            else if (articleType.equalsIgnoreCase("4"))
                ArticleNavigator.openLinkOrAd(this.context, data, articleType);
            else if (articleType.equalsIgnoreCase("6"))
                ArticleNavigator.openLiving(this.context, data);
            else if (articleType.equals("7"))
                ArticleNavigator.openNewsDetail(this.context, data, this.pageIndex);
            else if (articleType.equals("8"))
                ArticleNavigator.openLinkOrAd(this.context, data, articleType);


            Logger.info("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + data);
            AnalysisManager.getInstance().recordArticleClick(col, MapUtil.getStringValue(data, "fileID"));
        }
    }

    /**
     * Draws a 0.5dp outline with 3dp rounded corners in the same color as the text. That color is
     * grey when themeGray is 1, otherwise the parsed themeColor.
     */
    private void applyTagStyle(TextView view) {
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setStroke(DensityUtils.dpToPx(this.context, 0.5f), themeData.themeGray == 1 ?
                this.context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        bgDrawable.setCornerRadius((float) DensityUtils.dpToPx(this.context, 3.0f));
        view.setBackgroundDrawable(bgDrawable);
        view.setTextColor(themeData.themeGray == 1 ?
                this.context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the index of an item with a videoUrl, starting from currentIndex after clamping it
     * into range. Type 0 searches forward, any other type searches backward. For example, with 10
     * items and currentIndex 15, the search starts at 9.
     */
    public int findVideoIndex(int currentIndex, int type) {
        if (currentIndex >= this.dataList.size()) {
            currentIndex = this.dataList.size() - 1;
        }
        int result = currentIndex < 0 ? 0 : currentIndex;
        if (!StringUtils.isEmpty((String) ((HashMap) this.dataList.get(result)).get("videoUrl"))) {
            return result;
        }
        if (type == 0) {
            for (int i = result; i < this.dataList.size(); i++) {
                if (!StringUtils.isEmpty((String) ((HashMap) this.dataList.get(i)).get("videoUrl"))) {
                    Logger.warn("视频列表", "后一条视频下标为：" + i + "===URL：" + ((String) ((HashMap) this.dataList.get(i)).get("videoUrl")));
                    return i;
                }
            }
        } else {
            // The backward loop stops before index 0. Index 0 is never tested here, and 0 is also
            // the "not found" result.
            for (int i = result; i > 0; i--) {
                if (!StringUtils.isEmpty((String) ((HashMap) this.dataList.get(i)).get("videoUrl"))) {
                    Logger.warn("视频列表", "前一条视频下标为：" + i + "===URL：" + ((String) ((HashMap) this.dataList.get(i)).get("videoUrl")));
                    return i;
                }
            }
        }
        // No match in the chosen direction also returns 0.
        return 0;
    }

    static class ViewHolderOneSubRec extends RecyclerView.ViewHolder {

        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @Bind(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @Bind(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @Bind(R.id.tv_news_item_abstract_show)
        TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @Bind(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;

        ViewHolderOneSubRec(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Click handler for one list item. It greys out the title to mark it as read, then opens it
     * the same way openNewsItem does. The only difference is that logourl is set to columnId2
     * rather than a resized image URL.
     */
    public class NewsItemClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> item;
        int position;

        public NewsItemClickListener(TextView textView2, HashMap<String, String> item2, int position2) {
            this.textView = textView2;
            this.item = item2;
            this.position = position2;
        }

        @Override
        public void onClick(View view) {
            onDataRefreshed(item);
            onItemVisible(position);
            // Sets the shared flag on NewsViewPagerFragment before the new page opens.
            NewsViewPagerFragment.nextAudioPending = true;
            String articleType = MapUtil.getStringValue(this.item, "articleType");
            if (this.textView != null) {
                this.textView.setTextColor(RvNewsAdapter.this.context.getResources().getColor(R.color.dark_gray));
            }
            String askTime = (String) this.item.get(RvNewsAdapter.this.askStartLabel);
            if (articleType != null) {
                String col = "";

                if (!StringUtils.isEmpty(RvNewsAdapter.this.categoryName))

                    col = RvNewsAdapter.this.categoryName;
                else if (!StringUtils.isEmpty(RvNewsAdapter.this.column.getFullNodeName())) {

                    col = RvNewsAdapter.this.column.getFullNodeName();
                }

                this.item.put("columnFullColumn", col);
                this.item.put("logourl", columnId2);

                if (articleType.equalsIgnoreCase("4") && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0)
                    ArticleNavigator.openAskPage(RvNewsAdapter.this.context, this.item);
                else if (articleType.equalsIgnoreCase("0"))
                    ArticleNavigator.openNewsDetail(RvNewsAdapter.this.context, this.item, RvNewsAdapter.this.pageIndex);
                else if (articleType.equalsIgnoreCase("2"))
                    ArticleNavigator.openVideoOrNews(RvNewsAdapter.this.context, this.item);
                else if (articleType.equalsIgnoreCase("1"))
                    ArticleNavigator.openImageView(RvNewsAdapter.this.context, this.item, RvNewsAdapter.this.pageIndex);
                else if (articleType.equalsIgnoreCase("3"))
                    ArticleNavigator.openSpecialNews(RvNewsAdapter.this.context, this.item);
                else if (articleType.equalsIgnoreCase("4"))
                    ArticleNavigator.openLinkOrAd(RvNewsAdapter.this.context, this.item, articleType);
                else if (articleType.equalsIgnoreCase("6"))
                    ArticleNavigator.openLiving(RvNewsAdapter.this.context, this.item);
                else if (articleType.equals("7"))
                    ArticleNavigator.openNewsDetail(RvNewsAdapter.this.context, this.item, RvNewsAdapter.this.pageIndex);
                else if (articleType.equals("8"))
                    ArticleNavigator.openLinkOrAd(RvNewsAdapter.this.context, this.item, articleType);

                Logger.info("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + this.item);
                AnalysisManager.getInstance().recordArticleClick(col, MapUtil.getStringValue(this.item, "fileID"));
            }
        }
    }

    /**
     * Toggles a reminder for a live item. The alarm time is parsed once, from the live start
     * label, when the listener is built.
     */
    public class ReminderClickListener implements View.OnClickListener {
        TextView reminderText;
        HashMap<String, String> item;
        Date alarmTime;

        public ReminderClickListener(TextView reminderText2, HashMap<String, String> livingItem) {
            this.reminderText = reminderText2;
            this.item = livingItem;
            this.alarmTime = DateUtil.parseDate(livingItem.get(RvNewsAdapter.this.liveStartLabel), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View view) {
            ReminderBean rb = new ReminderBean();
            // fileID and linkID must be numeric strings. Integer.valueOf throws
            // NumberFormatException otherwise.
            rb.setFileId(Integer.valueOf(this.item.get("fileID")));
            rb.setLinkID(Integer.valueOf(this.item.get("linkID")));
            rb.setTitle(this.item.get("title"));
            rb.setAlarm(this.alarmTime.getTime());
            // Whether a reminder exists is decided by AlarmScheduler for this fileID, not by the
            // database. The database row is only added or removed alongside the alarm.
            if (!AlarmScheduler.isScheduled(RvNewsAdapter.this.context, Integer.valueOf(this.item.get("fileID")).intValue())) {
                // The alarm fires 2 minutes before the start: 2 * 60 * 1000 = 120000 ms earlier.
                // For example, a 20:00 start rings at 19:58.
                AlarmScheduler.scheduleAt(RvNewsAdapter.this.context, rb, this.alarmTime.getTime() - 2 * 60 * 1000);
                ReminderDbHelper.getDefaultInstance().insertReminder(rb);
                this.reminderText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                return;
            }
            // Second tap: the stored reminder and its alarm are removed, and the button text goes
            // back to "add".
            ReminderDbHelper.getDefaultInstance().deleteReminder(rb);
            AlarmScheduler.cancel(RvNewsAdapter.this.context, rb);
            this.reminderText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
        }
    }

    static class ViewHolderRecComments extends RecyclerView.ViewHolder {

        @Bind(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @Bind(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @Bind(R.id.click_layout)
        LinearLayout click_layout;
        @Bind(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;

        ViewHolderRecComments(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items are inserted or
        // removed above it.
        return (long) position;
    }

    @Override
    public void c(RecyclerView.ViewHolder holder) {
    }
}
