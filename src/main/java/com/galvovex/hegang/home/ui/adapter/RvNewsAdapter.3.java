package com.galvovex.hegang.home.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.bean.NoticeColumn;
import com.galvovex.hegang.bean.RecCommentsBean;
import com.galvovex.hegang.bean.RecSubColumn;
import com.galvovex.hegang.bean.ShareFunctionBean;
import com.galvovex.hegang.bean.ShareRouteBean;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.AspectRatioHelper;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.common.reminder.AlarmScheduler;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.hegang.newsdetail.model.PraiseStore;
import com.galvovex.hegang.subscribe.adapter.RecommendGridAdapter;
import com.galvovex.hegang.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.hegang.subscribe.ui.SubDetailActivityK;
import com.galvovex.hegang.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.DisplayUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.MarqueeView;
import com.galvovex.hegang.widget.MoreSpecialHorizotalList;
import com.galvovex.hegang.widget.NewHeaderView;
import com.galvovex.hegang.widget.RoundCornerTransform;
import com.galvovex.hegang.widget.ShareFunctionHorizotalList;
import com.galvovex.hegang.widget.ShareRouteHorizotalList;
import com.galvovex.hegang.widget.SingleSpecialHorizotalList;
import com.galvovex.hegang.widget.SubHorizotalList;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.ViewPagerGridView;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for a news column list: it maps each adapter position to an entry of dataList and binds
 * header, sub-column, article, video, ad, notice, special, subscription and comment rows by view
 * type.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        RecommendGridAdapter.OnItemClickListener {
    private AliyunVodPlayerView videoPlayerView;
    String columnId;
    private RecommendGridAdapter subRecommendAdapter;
    private String categoryName;
    private ArrayList<HashMap<String, String>> items;
    private String pageTag;
    public VideoViewHolder currentHolder;
    private boolean isBannerShown;
    public ArrayList<NewColumn> columns;
    private SubHorizotalList horizontalList;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> headerList = new ArrayList<>();
    private String subscribeUrl = "";
    private Boolean autoPlay = false;
    private int bigPicMode = 0;
    private int columnSpan = 4;
    private String liveStartLabel = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveEndLabel = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String activityStartLabel = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
    private String activityEndLabel = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
    private String voteStartLabel = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
    private String endTimeLabel = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
    private String askStartLabel = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    private String askEndLabel = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";
    private boolean showReadCount;
    private boolean showLiveReadCount;
    private boolean showPublishTime;
    private String defaultImageFlag;
    private boolean hasSubColumns;
    private boolean hideReadCount;
    private boolean imageOnLeft;
    private int screenWidth;
    public OnItemClickListener itemClickListener;
    private boolean isWifiConnected;
    ThemeData themeData;
    boolean hasLiveBanner;
    boolean hasRecBanner;
    private int specialCount;
    private List<ShareRouteBean> shareRoutes;
    private List<ShareFunctionBean> shareFunctions;
    private boolean loadMoreEnabled;
    /**
     * Marked volatile because play listeners can write it while a later bind reads it.
     */
    private volatile int playingPosition;
    private int lastPlayPosition;
    /**
     * Starts as 0. The first video bind with autoPlay on records the bottom bar height here.
     */
    public int scrollState;
    /**
     * Starts as 0 and is set once from the first measured video frame height; later binds skip the
     * measuring step.
     */
    public int itemHeight;
    private VideoViewHolder playingHolder;
    public boolean autoClickEnabled;
    /**
     * Keyed by playing position so the holder that owns the current player can be found again.
     */
    private HashMap<Integer, VideoViewHolder> videoHolderMap;
    private Activity activity;
    Context context;
    public int columnCount;
    Column column;
    int themeColor;
    private int livingShowVideo;
    private String imageSuffix;
    private String gifSuffix;
    private int defaultImageRes;
    private Drawable defaultImageLeft;
    private Drawable bigImageDrawable;
    private Drawable adImageDrawable;
    private Drawable defaultImageDiscuss;
    private Drawable defaultImageRight;
    private Drawable leftIcon;
    private Drawable rightIcon;
    private int themeGrey;
    private float fontScale;
    private String imageSuffixBig;
    private String gifSuffixBig;
    private Drawable defaultImage;
    private int imageWidth;
    private int imageHeight;
    private RecyclerView recyclerView;
    private NewsColumnRvListFragment newsFragment;
    private LinearLayoutManager layoutManager;
    private ShareHelper shareHelper;

    /**
     * Holder for the rotating recommended-comments card (view type 26). Fields are bound by
     * ButterKnife from the row layout.
     */
    static class ViewHolderRecComments extends RecyclerView.ViewHolder {
        @Bind(R.id.click_layout)
        LinearLayout click_layout;
        @Bind(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @Bind(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @Bind(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;

        ViewHolderRecComments(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holder for the multi-special horizontal gallery (view type 23).
     */
    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;
        ViewHolderMoreSpecial(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holder for the single-special horizontal gallery (view types 22 and 25).
     */
    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;
        ViewHolderSingleSpecial(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holder for a single recommended subscription row (view type 21).
     */
    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;


        ViewHolderSingleSub(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holder for the recommended-subscription horizontal gallery (view type 20).
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;
        ViewHolderRecSub(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Wraps the NewHeaderView that fills view type 0; the item view itself must be a NewHeaderView
     * or the cast fails.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            headerView = (NewHeaderView) view;
        }
    }

    /**
     * Callback for a plain row tap, reported with its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Binds one row. It first works out which dataList entry the position maps to and reads that
     * entry's fields into locals, then fills the holder according to getItemViewType.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int itemType = getItemViewType(position);
        // A rounded outline tag background, rebuilt on every bind so each row's type label gets
        // its own drawable coloured for the current theme.
        GradientDrawable drawableTag = new GradientDrawable();
        drawableTag.setCornerRadius(30);
        Bitmap bitmap = BitmapUtils.drawableToBitmap(leftIcon);
        Bitmap bitmap1 = BitmapUtils.drawableToBitmap(rightIcon);
        // themeGray 1 forces grey, 0 uses the server theme colour, and any other value falls back
        // to the app's own theme colour resource; themeColor is later reused by several row types.
        if (themeData.themeGray == 1) {
            drawableTag.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            // Color.parseColor throws on a malformed string, so themeData.themeColor must be a
            // valid colour whenever themeGray is 0.
            drawableTag.setStroke(1, Color.parseColor(themeData.themeColor));
            themeColor = Color.parseColor(themeData.themeColor);

        } else {
            drawableTag.setStroke(1, context.getResources().getColor(R.color.theme_color));
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        // bd and bd1 hold the left and right icons as backgrounds for the audio and media tag
        // images below.
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        BitmapDrawable bd1 = new BitmapDrawable(bitmap1);

        // Map the adapter position to the data index, skipping the header and sub-column rows
        int index;
        // With a header (columnCount > 0) and a sub-column row, positions 0 and 1 are not data, so
        // position 2 maps to offset 0.
        if (columnCount > 0 && hasSubColumns && columns != null && columns.size() > 0 && position >= 2) {
            index = position - 2;
        } else {
            index = position;
        }
        // Without a header but with a sub-column row, only that one row is skipped: position 1
        // maps to offset 0.
        if (columnCount == 0 && hasSubColumns && columns != null && columns.size() > 0 && index > 0) {
            index = index - 1;
        }

        // With a header but no sub-columns, only the header row is skipped.
        if ((columns == null || columns.size() <= 0) && columnCount != 0) {
            if (columnCount > 0) {
                index = index - 1;
            }
        }
        // The first columnCount entries of dataList feed the header, so data rows start after
        // them. For example, columnCount 3 with sub-columns: position 2 maps to 0 + 3 = dataList
        // index 3.
        index = index + columnCount;

        final HashMap<String, String> item;
        // Past the end of dataList, item stays null and every field below keeps its null default.
        if (dataList.size() > index) {
            item = dataList.get(index);
        } else {
            item = null;
        }
        String title = null;
        String type = null;
        String relativeTime = null;
        String relativeTime2 = null;
        String readCount = null;
        String pic1 = null;
        String pic2 = null;
        String pic3 = null;
        String imgUrl = null;
        String tag = null;
        String isCopyright = null;
        String recID = null;
        String subName = null;
        String subUrl = null;
        String specialSub = null;
        String recName = null;
        String recType = null;
        String parentID = null;
        String recTag = null;
        String videoUrl = null;
        String noticeJson = null;
        String specialJson = null;
        String countPraise = null;
        String countClick = null;
        final List<RecSubColumn.RecSubsBean> recSubsList = new ArrayList<RecSubColumn.RecSubsBean>();
        List<RecSubColumn.RecArticlesBean> recArticlesList = new ArrayList<RecSubColumn.RecArticlesBean>();
        String defaultText = "";

        if (item != null) {
            recID = (String) item.get("fileID");
            title = (String) item.get("title");
            tag = (String) item.get("tag");
            // Tags are cut to at most 8 characters so they fit the tag label.
            if (tag != null && tag.length() > 8) {
                tag = tag.substring(0, 8);
            }
            if (item.containsKey("noticeJson")) {
                noticeJson = (String) item.get("noticeJson");
            }
            if (item.containsKey("specialJson")) {
                specialJson = (String) item.get("specialJson");
            }
            if (item.containsKey("specialSub")) {
                specialSub = (String) item.get("specialSub");
            }
            if (item.containsKey("recName")) {
                recName = (String) item.get("recName");
            }
            if (item.containsKey("recType")) {
                recType = (String) item.get("recType");
            }
            if (item.containsKey("parentID")) {
                parentID = (String) item.get("parentID");
            }
            if (item.containsKey("recTag")) {
                recTag = (String) item.get("recTag");
            }
            // A "recID" key, when present, replaces the value read from "fileID" above.
            if (item.containsKey("recID")) {
                recID = (String) item.get("recID");
            }
            if (item.containsKey("countPraise")) {
                countPraise = (String) item.get("countPraise");
            }
            if (item.containsKey("countClick")) {
                countClick = (String) item.get("countClick");
            }
            if (item.containsKey("videoUrl")) {
                videoUrl = (String) item.get("videoUrl");
            }
            // Only subscriptions that are not hidden are shown
            if (item.containsKey("recSubs")) {
                List<RecSubColumn.RecSubsBean> list = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData((String) item.get("recSubs"));
                if (list != null) {
                    recSubsList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getIsHide() == 0) {
                            recSubsList.add(list.get(i));
                        }
                    }
                }
            }

            // Only articles with isTop 0 are kept for the recommendation rows.
            if (item.containsKey("recArticles")) {
                List<RecSubColumn.RecArticlesBean> list2 = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData((String) item.get("recArticles"));
                if (list2 != null) {
                    recArticlesList.clear();
                    for (int i = 0; i < list2.size(); i++) {
                        if (list2.get(i).getIsTop() == 0) {
                            recArticlesList.add(list2.get(i));
                        }
                    }
                }
            }

            String publishTime = (String) item.get("publishTime");
            if (publishTime != null && !publishTime.equals("")) {
                relativeTime = DateUtil.toRelativeTime(publishTime);
            }

            String realPublishTime = (String) item.get("realPublishTime");
            if (realPublishTime != null && !realPublishTime.equals("")) {
                relativeTime2 = DateUtil.toRelativeTime(realPublishTime);
            }
            if (item.containsKey("isCopyright")) {
                isCopyright = (String) item.get("isCopyright");
            }
            pic1 = (String) item.get("pic1");
            pic2 = (String) item.get("pic2");
            pic3 = (String) item.get("pic3");
            imgUrl = (String) item.get("imgUrl");
            type = (String) item.get("articleType");

            // Counts above 10000 are shown in units of ten thousand with one decimal place. For
            // example, 23456 gives 2.3456, rounded half-up (scale mode 4) to 2.3, followed by a
            // suffix and the join or read label.
            if (!StringUtils.isEmpty((String) item.get("countClick"))) {
                // Integer.parseInt throws NumberFormatException if the count is not a plain
                // integer.
                int countClick2 = Integer.parseInt((String) item.get("countClick"));
                if (countClick2 > 10000) {
                    // Article type "6" uses the "people joined" label; every other type uses
                    // "people read".
                    if ("6".equals(type)) {
                        BigDecimal bigDecimal = new BigDecimal(countClick2 * 0.0001);
                        readCount = bigDecimal.setScale(1, 4) + "\u4e07" + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        BigDecimal bigDecimal2 = new BigDecimal(countClick2 * 0.0001);
                        readCount = bigDecimal2.setScale(1, 4) + "\u4e07" + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                } else if ("6".equals(type)) {
                    readCount = (((String) item.get("countClick")) + ReaderApplication.getInstace().getResources().getString(R.string.people_join));
                } else {
                    readCount = (((String) item.get("countClick")) + ReaderApplication.getInstace().getResources().getString(R.string.people_read));
                }
            }

            // columnId is an adapter field, so it keeps the cid of the last bound item that had
            // one; the "more" link in view type 17 reads it.
            if (item.containsKey("cid")) {
                columnId = (String) item.get("cid");
            }
            if (item.containsKey("subname")) {
                subName = (String) item.get("subname");
            }
            if (item.containsKey("suburl")) {
                subUrl = (String) item.get("suburl");
            }
        }

        // isflag is read by the raw position rather than the mapped index, and defaults to -1 when
        // it is missing or past the end of the list.
        String flag;
        if (dataList.size() > position) {
            HashMap<String, String> hashMap = dataList.get(position);
            flag = hashMap.get("isflag");
        } else {
            flag = "";
        }

        int isFlag;
        if (StringUtils.isEmpty(flag)) {
            isFlag = -1;
        } else {
            isFlag = StringUtils.toInt(flag);
        }

        // View types: 0 header; 1 and 3 to 6 normal or video rows; 2 three-image row; 7
        // activity/vote/ask big image; 8 ad; 9 to 15 big image; 16 sub-column grid; 17
        // subscription recommendations; 18 notice; 19 special header; 20 to 25 subscription and
        // special galleries; 26 recommended comments.
        switch (itemType) {
            case 0: {
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                viewHolder.headerView.setHeaders(headerList);
                viewHolder.headerView.setPageCount(columnCount);
                break;
            }

            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                // The video branch runs only for view type 3 with autoPlay on; every other case in
                // this group falls through to the normal-row binding after this block.
                if (autoPlay && itemType == 3) {
                    // Measures the bottom bar once after layout and stores its height in
                    // scrollState. The listener removes itself so it fires only once.
                    if (scrollState == 0) {
                        ((VideoViewHolder) holder).videoBottomLayout.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        scrollState = ((VideoViewHolder) holder).videoBottomLayout.getHeight();
                                        // removeOnGlobalLayoutListener exists only from API 16, so
                                        // on older devices the listener stays registered.
                                        if (Build.VERSION.SDK_INT >= 16) {
                                            ((VideoViewHolder) holder).videoBottomLayout.getViewTreeObserver()
                                                    .removeOnGlobalLayoutListener(this);
                                        }
                                    }
                                });
                    }

                    // Measures the video frame height once; itemHeight stays 0 until the first
                    // layout pass has finished.
                    if (itemHeight == 0) {
                        ((VideoViewHolder) holder).ratioFrameLayout.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        itemHeight = ((VideoViewHolder) holder).ratioFrameLayout.getHeight();
                                        if (Build.VERSION.SDK_INT >= 16) {
                                            ((VideoViewHolder) holder).ratioFrameLayout.getViewTreeObserver()
                                                    .removeOnGlobalLayoutListener(this);
                                        }
                                    }
                                });
                    }

                    if (itemType == 4) {
                        ((VideoViewHolder) holder).llVideoPlayer.setVisibility(View.GONE);
                    } else {
                        ((VideoViewHolder) holder).llVideoPlayer.setVisibility(View.VISIBLE);
                    }

                    VideoViewHolder videoHolder = (VideoViewHolder) holder;
                    videoHolder.itemNomalTitleLay.setVisibility(View.GONE);
                    videoHolder.includeNomal.setVisibility(View.GONE);
                    videoHolder.includeNomalThreeImages.setVisibility(View.GONE);
                    // isflag 2 draws a thick 4dp full-width separator above the video row.
                    if (isFlag == 2) {
                        videoHolder.viewNomalLine.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoHolder.viewNomalLine
                                .getLayoutParams();
                        layoutParams.height = DensityUtils.dpToPx(context, 4);
                        layoutParams.rightMargin = DensityUtils.dpToPx(context, 0);
                        layoutParams.leftMargin = DensityUtils.dpToPx(context, 0);
                        videoHolder.viewNomalLine.setLayoutParams(layoutParams);
                    } else {
                        videoHolder.viewNomalLine.setVisibility(View.GONE);
                    }
                    videoHolder.videoTitle = title;
                    videoHolder.tvVideoItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        removeUnderline(videoHolder.tvVideoItemCopyright);
                    }

                    videoHolder.videoPlayerTitle.setText(StringUtils.formatText(title));
                    if (!StringUtils.isNull(column.showColRead) && column.showColRead.equals("1")) {
                        videoHolder.videoPlayerSource.setVisibility(View.GONE);
                        videoHolder.videoPlayerEye.setVisibility(View.GONE);
                    } else {
                        videoHolder.videoPlayerSource.setVisibility(View.VISIBLE);
                        videoHolder.videoPlayerEye.setVisibility(View.VISIBLE);
                    }

                    videoHolder.videoPlayerSource.setText("" + Integer.valueOf((String) item.get("countClick")));

                    if (!StringUtils.isEmpty(tag)) {
                        videoHolder.videoPlayerTag.setVisibility(View.VISIBLE);
                        videoHolder.videoPlayerTag.setText(tag);
                    } else {
                        videoHolder.videoPlayerTag.setVisibility(View.GONE);
                    }
                    videoHolder.videoPlayerShareTo.setVisibility(View.GONE);
                    videoHolder.videoPlayerWechatMoments.setVisibility(View.GONE);
                    videoHolder.videoPlayerWechat.setVisibility(View.GONE);
                    // countPraise must be non-null here; it is taken only from the item's
                    // "countPraise" key.
                    if (countPraise.equals("0")) {
                        videoHolder.videoPlayerLikeCount.setVisibility(View.INVISIBLE);
                    } else {
                        videoHolder.videoPlayerLikeCount.setVisibility(View.VISIBLE);
                    }
                    videoHolder.videoPlayerLikeCount.setText(countPraise);

                    // Praise state is looked up by the fileID at the raw position, so the heart
                    // matches this row's article.
                    String fileID = (String) dataList.get(position).get("fileID");
                    updatePraiseState(PraiseStore.getInstance().isPraised(fileID), videoHolder);

                    videoHolder.videoTopBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context).a(pic1)
                            .a(com.bumptech.glide.load.engine.h.d))
                            .b(R.drawable.new_list_nomal_item_image_big)).a(videoHolder.videoTopBg);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(videoHolder.videoTopBg);
                    }

                    final String finalTitle = title;
                    final String finalVideoUrl = videoUrl;
                    // Tapping play marks the row as playing, resets the other holders, builds a
                    // player for this holder and starts the video.
                    videoHolder.controllerStopPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A score event is sent only for logged-in users opening an article
                            // they have not yet read.
                            if (ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isNewsRead(context,
                                    Integer.valueOf((String) dataList.get(position).get("fileID")).intValue())) {
                                Account account = ReaderApplication.getInstace().getAccountInfo();
                                if (account != null) {
                                    ScoreManager.getInstance().commitScoreEvent("5", "" + account.getUid());
                                }
                            }
                            postArticleEvent(false, null, (String) dataList.get(position).get("fileID"), -1, "0");
                            // playingPosition must be set before resetHolderVisibility and
                            // initPlayer, which read it to decide which holder is active.
                            playingPosition = position;
                            resetHolderVisibility();
                            initPlayer((VideoViewHolder) holder, finalTitle);
                            currentHolder = (VideoViewHolder) holder;

                            // Registers this holder under its position so later play or stop calls
                            // can find it.
                            videoHolderMap.put(getPlayingPosition(), currentHolder);
                            if (videoPlayerView != null) {
                                playVideo(videoPlayerView, finalVideoUrl, finalTitle);
                            } else {
                                // When no shared player view exists, the first child of this
                                // holder's player layout is used; it must be an
                                // AliyunVodPlayerView or the cast fails.
                                playVideo((AliyunVodPlayerView) currentHolder.playerLayout.getChildAt(0),
                                        finalVideoUrl, finalTitle);
                            }
                        }
                    });
                    // On rebind, the row that was already playing restarts by itself, but only
                    // while the fragment's video tab is active and playable.
                    if (autoClickEnabled && position == playingPosition && newsFragment.isVideoTabActive() && newsFragment.isPlayable()) {
                        videoHolder.controllerStopPlay.performClick();
                    }

                    // Opening the detail page passes on the playback progress when this row is the
                    // one playing, so playback can resume there; otherwise currentPos is empty.
                    videoHolder.videoPlayerDetail.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // isFastClick drops repeated taps so only one detail page opens.
                            if (ClickUtil.isFastClick()) {
                                return;
                            }

                            postArticleEvent(false, null, (String) dataList.get(position).get("fileID"), -1, "0");

                            lastPlayPosition = position;
                            HashMap<String, String> clickedItem = dataList.get(position);
                            if (currentHolder != null) {
                                if (lastPlayPosition != getPlayingPosition()) {
                                    clickedItem.put("currentPos", "");
                                } else if (isPlaying()) {
                                    Logger.error("\u89c6\u9891\u5217\u8868", "\u6b63\u5728\u64ad\u653e");
                                    // Progress is taken from the bottom progress bar, in the bar's
                                    // own units.
                                    clickedItem.put("currentPos", "" + ((long) currentHolder.bottomProgressBar.getProgress()));
                                } else {
                                    clickedItem.put("currentPos", "");
                                    Logger.error("\u89c6\u9891\u5217\u8868", "\u6ca1\u6709\u64ad\u653e");
                                }
                                // The video is stopped before navigating in every case, so no two
                                // players run at once.
                                stopVideo();
                            } else {
                                stopVideo();
                                clickedItem.put("currentPos", "");
                            }
                            // The detail page gets the read-count visibility as a string flag.
                            clickedItem.put("isShowReadCount", "" + showReadCount);
                            ArticleNavigator.openVideoOrNews(context, clickedItem);

                        }
                    });

                    // The like toggle sends the opposite of the current praise state along with
                    // the current count, which must parse as an integer.
                    videoHolder.llLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtil.isFastClick()) {
                                return;
                            }
                            String fileID = (String) dataList.get(position).get("fileID");
                            boolean isPraised = PraiseStore.getInstance().isPraised(fileID);
                            postArticleEvent(!isPraised, (VideoViewHolder) holder, fileID, Integer.valueOf(
                                    dataList.get(position).get("countPraise")).intValue(), "2");
                        }
                    });

                    videoHolder.videoPlayerWechatMoments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sets the fragment to refresh on resume so share side effects show up
                            // when the user comes back.
                            newsFragment.needsResumeRefresh = true;
                            shareHelper.setShareInfo(categoryName, (String) dataList.get(position).get("fileID"), "0", "3");
                            shareHelper.sharePlatform("", (String) dataList.get(position).get("title"), "",
                                    (String) dataList.get(position).get("pic1"),
                                    shareHelper.buildNewsUrl(Integer.valueOf((String) dataList.get(position).get("fileID")).intValue(), context),
                                    ShareSDK.getPlatform(WechatMoments.NAME));
                        }
                    });
                    videoHolder.videoPlayerWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newsFragment.needsResumeRefresh = true;
                            shareHelper.setShareInfo(categoryName, (String) dataList.get(position).get("fileID"), "0", "3");
                            shareHelper.sharePlatform("", (String) dataList.get(position).get("title"), "",
                                    (String) dataList.get(position).get("pic1"),
                                    shareHelper.buildNewsUrl(Integer.valueOf((String) dataList.get(position).get("fileID")).intValue(), context),
                                    ShareSDK.getPlatform(Wechat.NAME));
                        }
                    });

                    // Builds the full share sheet. Both lists are shared adapter fields, cleared
                    // first so repeated opens do not add duplicates.
                    videoHolder.videoPlayerMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareRoutes.clear();
                            shareFunctions.clear();

                            HashMap<String, String> shareItem = dataList.get(position);
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_wechat, context.getResources()
                                    .getString(R.string.ssdk_wechat), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_wechatmements, context.getResources()
                                    .getString(R.string.ssdk_wechatmoments), shareItem.get("pic1"), shareItem
                                    .get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_qq, context.getResources()
                                    .getString(R.string.ssdk_qq), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_qzone, context.getResources()
                                    .getString(R.string.ssdk_qzone), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_sina, context.getResources()
                                    .getString(R.string.ssdk_sinaweibo), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_message, context.getResources()
                                    .getString(R.string.ssdk_shortmessage), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.dialog_email, context.getResources()
                                    .getString(R.string.ssdk_email), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            // The copy-link entry gets the built article URL instead of the video
                            // URL.
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_copy, context.getResources()
                                    .getString(R.string.logo_share_copylink), shareItem.get("pic1"),
                                    shareHelper.buildNewsUrl(Integer.valueOf(shareItem.get("fileID")).intValue(), context)));

                            // Order matters: index 0 (comment) is the entry that later gets the
                            // dialog handed to it.
                            shareFunctions.add(new ShareFunctionBean(R.drawable.dialog_comment, "\u8bc4\u8bba", position,
                                    dataList.get(position)));
                            shareFunctions.add(new ShareFunctionBean(R.drawable.dialog_collect_new_nor, "\u6536\u85cf",
                                    position, dataList.get(position)));

                            View contentView = LayoutInflater.from(context).inflate(R.layout.share_popup, null, false);
                            final Dialog dialog = new Dialog(context, R.style.style_dialog);
                            dialog.setContentView(contentView);
                            dialog.show();
                            Window window = dialog.getWindow();
                            window.setGravity(Gravity.BOTTOM);
                            window.getDecorView().setPadding(0, 0, 0, 0);
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.live_circle_bg);

                            // The dialog is 95% of the display width and sits at the bottom. For
                            // example, a 1080px wide display gives a 1026px wide dialog.
                            Display d = activity.getWindowManager().getDefaultDisplay();
                            WindowManager.LayoutParams wmParams = dialog.getWindow().getAttributes();
                            wmParams.width = (int) (d.getWidth() * 0.95);
                            wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(wmParams);

                            TextView tv_cancle = (TypefaceTextView) contentView.findViewById(R.id.tv_cancle);
                            LinearLayout ll_gallery_shareroute = (LinearLayout) contentView.findViewById(R.id.ll_gallery_shareroute);
                            LinearLayout ll_gallery_function = (LinearLayout) contentView.findViewById(R.id.ll_gallery_function);

                            ShareRouteHorizotalList horizotalList_1 = new ShareRouteHorizotalList(activity, context, shareRoutes,
                                    (String) dataList.get(position).get("title"),
                                    shareHelper.buildNewsUrl(Integer.valueOf((String) dataList.get(position).get("fileID")).intValue(), context),
                                    (String) dataList.get(position).get("fileID"));
                            // Old gallery content is removed first, so the childCount check below
                            // always passes and adds the fresh list.
                            if (ll_gallery_shareroute != null) {
                                ll_gallery_shareroute.removeAllViews();
                            }
                            if (ll_gallery_shareroute.getChildCount() < 1) {
                                ll_gallery_shareroute.addView(horizotalList_1);
                            }

                            ShareFunctionHorizotalList horizotalList_2 = new ShareFunctionHorizotalList(activity, context, shareFunctions);
                            if (ll_gallery_function != null) {
                                ll_gallery_function.removeAllViews();
                            }
                            if (ll_gallery_function.getChildCount() < 1) {
                                ll_gallery_function.addView(horizotalList_2);
                            }

                            // Gives the first function entry the dialog so it can close it.
                            shareFunctions.get(0).setDialog(dialog);
                            tv_cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                        }
                    });

                    break;
                }

                // Normal article row for view types 1, 4, 5 and 6, and for type 3 when autoPlay is
                // off: the video player is hidden and the text and image layouts are used.
                VideoViewHolder viewHolderActive4Nomal = (VideoViewHolder) holder;
                viewHolderActive4Nomal.llVideoPlayer.setVisibility(View.GONE);
                viewHolderActive4Nomal.includeNomal.setVisibility(View.VISIBLE);
                viewHolderActive4Nomal.includeNomalThreeImages.setVisibility(View.VISIBLE);
                viewHolderActive4Nomal.viewNomalLine.setVisibility(View.VISIBLE);
                viewHolderActive4Nomal.itemNomalTitleLay.setVisibility(View.GONE);

                viewHolderActive4Nomal.saImgNewsRoundImage1.setVisibility(View.VISIBLE);
                viewHolderActive4Nomal.saImgNewsRoundImage2.setVisibility(View.VISIBLE);
                viewHolderActive4Nomal.saImgNewsRoundImage3.setVisibility(View.VISIBLE);
                TextView titleView;
                // The three-image layout is used only for type "0" articles with all three
                // pictures; anything else uses the single-image layout.
                if (type != null && type.equals("0") && !StringUtils.isEmpty(pic1) && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3)) {

                    viewHolderActive4Nomal.includeNomal.setVisibility(View.GONE);
                    viewHolderActive4Nomal.includeNomalThreeImages.setVisibility(View.VISIBLE);

                    viewHolderActive4Nomal.saImgNewsRoundImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderActive4Nomal.saImgNewsRoundImage1.setAdjustViewBounds(true);
                    // defaultImageFlag "1" hides a slot with no picture; "2" shows the placeholder
                    // instead; any other value hides the image.
                    if ("1".equals(defaultImageFlag)) {
                        viewHolderActive4Nomal.saImgNewsRoundImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                    .a(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                                    .a(com.bumptech.glide.load.engine.h.d)).b(defaultImage)).a(viewHolderActive4Nomal.saImgNewsRoundImage1);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderActive4Nomal.saImgNewsRoundImage1);
                            }
                        } else {
                            viewHolderActive4Nomal.saImgNewsRoundImage1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderActive4Nomal.saImgNewsRoundImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                    .a(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                                    .a(com.bumptech.glide.load.engine.h.d)).b(defaultImage)).a(viewHolderActive4Nomal.saImgNewsRoundImage1);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderActive4Nomal.saImgNewsRoundImage1);
                            }
                        } else {
                            viewHolderActive4Nomal.saImgNewsRoundImage1.setImageDrawable(defaultImage);
                        }
                    } else {
                        viewHolderActive4Nomal.saImgNewsRoundImage1.setVisibility(View.GONE);
                    }

                    // All three images share the same size; the first two get a 6dp right margin
                    // as gaps and the third has none.
                    LinearLayout.LayoutParams layoutParamsImg = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    layoutParamsImg.rightMargin = DensityUtils.dpToPx(context, 6);
                    viewHolderActive4Nomal.saImgNewsRoundImage1.setLayoutParams(layoutParamsImg);

                    viewHolderActive4Nomal.saImgNewsRoundImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderActive4Nomal.saImgNewsRoundImage2.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            viewHolderActive4Nomal.saImgNewsRoundImage2.setVisibility(View.VISIBLE);
                            ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                    .a(pic2 + ((pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                                    .a(com.bumptech.glide.load.engine.h.d)).b(defaultImage)).a(viewHolderActive4Nomal.saImgNewsRoundImage2);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderActive4Nomal.saImgNewsRoundImage2);
                            }
                        } else {
                            viewHolderActive4Nomal.saImgNewsRoundImage2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderActive4Nomal.saImgNewsRoundImage2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic2)) {
                            viewHolderActive4Nomal.saImgNewsRoundImage2.setVisibility(View.VISIBLE);
                            ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                    .a(pic2 + ((pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                                    .a(com.bumptech.glide.load.engine.h.d)).b(defaultImage)).a(viewHolderActive4Nomal.saImgNewsRoundImage2);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderActive4Nomal.saImgNewsRoundImage2);
                            }
                        } else {
                            viewHolderActive4Nomal.saImgNewsRoundImage2.setImageDrawable(defaultImage);
                        }
                    } else {
                        viewHolderActive4Nomal.saImgNewsRoundImage2.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams layoutParamsImg2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    layoutParamsImg2.rightMargin = DensityUtils.dpToPx(context, 6);
                    viewHolderActive4Nomal.saImgNewsRoundImage2.setLayoutParams(layoutParamsImg2);

                    viewHolderActive4Nomal.saImgNewsRoundImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderActive4Nomal.saImgNewsRoundImage3.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            viewHolderActive4Nomal.saImgNewsRoundImage3.setVisibility(View.VISIBLE);
                            ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                    .a(pic3 + ((pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                                    .a(com.bumptech.glide.load.engine.h.d)).b(defaultImage)).a(viewHolderActive4Nomal.saImgNewsRoundImage3);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderActive4Nomal.saImgNewsRoundImage3);
                            }
                        } else {
                            viewHolderActive4Nomal.saImgNewsRoundImage3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderActive4Nomal.saImgNewsRoundImage3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic3)) {
                            viewHolderActive4Nomal.saImgNewsRoundImage3.setVisibility(View.VISIBLE);
                            ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                    .a(pic3 + ((pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                                    .a(com.bumptech.glide.load.engine.h.d)).b(defaultImage)).a(viewHolderActive4Nomal.saImgNewsRoundImage3);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderActive4Nomal.saImgNewsRoundImage3);
                            }
                        } else {
                            viewHolderActive4Nomal.saImgNewsRoundImage3.setImageDrawable(defaultImage);
                        }
                    } else {
                        viewHolderActive4Nomal.saImgNewsRoundImage3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutParamsImg3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    viewHolderActive4Nomal.saImgNewsRoundImage3.setLayoutParams(layoutParamsImg3);

                    viewHolderActive4Nomal.tvNewsItemTitle1.setText(StringUtils.formatText(title));
                    titleView = viewHolderActive4Nomal.tvNewsItemTitle1;
                    viewHolderActive4Nomal.tvNewsItemCopyright1.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        removeUnderline(viewHolderActive4Nomal.tvNewsItemCopyright1);
                    }
                    // Live articles (type "6") follow the live read-count setting; all others
                    // follow the general one.
                    if (type != null && type.equals("6")) {
                        viewHolderActive4Nomal.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderActive4Nomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }

                    viewHolderActive4Nomal.tvReadCount1.setText(readCount);
                    if (!StringUtils.isEmpty(relativeTime) && showPublishTime) {
                        viewHolderActive4Nomal.tvNewsItemPublishTime1.setText(relativeTime);
                    }
                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderActive4Nomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderActive4Nomal.tvNewsItemTag1.setText(tag);
                    } else {
                        viewHolderActive4Nomal.tvNewsItemTag1.setVisibility(View.GONE);
                    }
                    if (type != null && type.equals("2")) {
                        viewHolderActive4Nomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderActive4Nomal.imgNewsItemTag1.setVisibility(View.GONE);
                    }

                    // A key holding an audio file name; when it ends in "mp3" (checked without
                    // case) the audio icon bd is shown, otherwise the tag is hidden.
                    String subfix1 = (String) item.get("\u97f3\u9891\u6587\u4ef6");
                    // Names of 3 characters or fewer skip the suffix check and get the other icon,
                    // bd1.
                    if (subfix1 != null && subfix1.length() > 3) {
                        subfix1 = subfix1.substring(subfix1.length() - 3, subfix1.length());
                        Logger.error("subfix", subfix1);
                        if (subfix1 != null && subfix1.equalsIgnoreCase("mp3")) {
                            viewHolderActive4Nomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderActive4Nomal.imgNewsItemTag1.setBackgroundDrawable(bd);
                        } else {
                            viewHolderActive4Nomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderActive4Nomal.imgNewsItemTag1.setBackgroundDrawable(bd1);
                    }

                    viewHolderActive4Nomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    // Read articles get a dimmer title colour. The setting changes tvNewsItemTitle
                    // even though this branch shows tvNewsItemTitle1.
                    if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                        viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(type) && type.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                            viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }

                } else {
                    viewHolderActive4Nomal.includeNomal.setVisibility(View.VISIBLE);
                    viewHolderActive4Nomal.includeNomalThreeImages.setVisibility(View.GONE);
                    // imageOnLeft picks which of the mirrored image frames and views is shown; the
                    // other is hidden.
                    viewHolderActive4Nomal.leftImageFrame.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    viewHolderActive4Nomal.rightImageFrame.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);
                    viewHolderActive4Nomal.saImgNewsImageRou.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    viewHolderActive4Nomal.saImgNewsImageRightRou.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);

                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            (imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                    .a(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? gifSuffix : imageSuffix))
                                    .a(com.bumptech.glide.load.engine.h.d)).b(defaultImageLeft))
                                    .a(imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou);
                            }
                        } else {
                            (imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                            (imageOnLeft ? viewHolderActive4Nomal.leftImageFrame
                                    : viewHolderActive4Nomal.rightImageFrame).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        (imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                    .a(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? gifSuffix : imageSuffix))
                                    .a(com.bumptech.glide.load.engine.h.d)).b(defaultImageLeft))
                                    .a(imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou);
                            }
                        } else {
                            (imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou).setImageResource(defaultImageRes);
                            (imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                    }

                    viewHolderActive4Nomal.tvNewsItemTitle.setText(StringUtils.formatText(title));
                    titleView = viewHolderActive4Nomal.tvNewsItemTitle;
                    viewHolderActive4Nomal.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        removeUnderline(viewHolderActive4Nomal.tvNewsItemCopyright);
                    }

                    if (type != null && type.equals("6")) {
                        viewHolderActive4Nomal.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderActive4Nomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderActive4Nomal.tvReadCount.setText(readCount);
                    // For specials (type "3") the real publish time is used when present, with the
                    // normal publish time as the fallback.
                    if (type.equals("3") && !StringUtils.isEmpty(relativeTime2)) {
                        viewHolderActive4Nomal.tvNewsItemPublishTime.setText(relativeTime2);
                    } else if (!StringUtils.isEmpty(relativeTime)) {
                        viewHolderActive4Nomal.tvNewsItemPublishTime.setText(relativeTime);
                    }

                    viewHolderActive4Nomal.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderActive4Nomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderActive4Nomal.tvNewsItemTag.setText(tag);
                    } else {
                        viewHolderActive4Nomal.tvNewsItemTag.setVisibility(View.GONE);
                    }
                    if (type != null && type.equals("2")) {
                        viewHolderActive4Nomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderActive4Nomal.imgNewsItemTag.setVisibility(View.GONE);
                    }

                    String subfix1 = (String) item.get("\u97f3\u9891\u6587\u4ef6");
                    if (subfix1 != null && subfix1.length() > 3) {
                        subfix1 = subfix1.substring(subfix1.length() - 3, subfix1.length());
                        Logger.error("subfix", subfix1);
                        if (subfix1 != null && subfix1.equalsIgnoreCase("mp3")) {
                            viewHolderActive4Nomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                            viewHolderActive4Nomal.imgNewsItemTag.setBackgroundDrawable(bd);
                        } else {
                            viewHolderActive4Nomal.imgNewsItemTag.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderActive4Nomal.imgNewsItemTag.setBackgroundDrawable(bd1);
                    }

                    viewHolderActive4Nomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                    // Type "3" shows a special label; type "6" shows a live status label; other
                    // types hide the type label.
                    if (type != null && type.equals("3")) {
                        viewHolderActive4Nomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else if (themeData.themeGray == 0) {
                            viewHolderActive4Nomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else {
                            viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                            viewHolderActive4Nomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                        }
                        viewHolderActive4Nomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                    } else if (type != null && type.equals("6")) {
                        // getLivingStatus returns livingStatus 0 (not started), 1 (in progress), 2
                        // (ended) or empty, together with a showTime to display.
                        HashMap<String, String> livingStatusMap = getLivingStatus(item, "living");

                        Logger.error("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            viewHolderActive4Nomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderActive4Nomal.tvNewsItemLivingTime.setText(livingStatusMap
                                    .get("showTime") + ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_start));

                            if (themeData.themeGray == 1) {
                                viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.one_key_grey));
                                viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else if (themeData.themeGray == 0) {
                                viewHolderActive4Nomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else {
                                viewHolderActive4Nomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            }

                            // A livingStatus that does not parse stays at -1 and falls to the
                            // generic live label.
                            int status = -1;
                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                                try {
                                    status = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }
                            if (status == 0) {
                                viewHolderActive4Nomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_prepare));

                                if (themeData.themeGray == 1) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.one_key_grey));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.sub_item_text_ks));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                }
                                // The reminder button appears only for not-yet-started lives, and
                                // only when livingShowVideo is 0.
                                if (livingShowVideo == 0) {
                                    (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                } else {
                                    (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                }

                                // The reminder label reflects whether an alarm is already
                                // scheduled for this fileID, which must be numeric.
                                if (!AlarmScheduler.isScheduled(context, Integer.valueOf((String) item.get("fileID")).intValue())) {
                                    (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setOnClickListener(new ReminderClickListener(viewHolderActive4Nomal.tvNewsLivingReminder, item));
                            } else if (1 == status) {
                                (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderActive4Nomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_going));
                                if (themeData.themeGray == 1) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.one_key_grey));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.sub_item_text_jx));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                                }

                                viewHolderActive4Nomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderActive4Nomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") +
                                        ReaderApplication.getInstace().getResources()
                                                .getString(R.string.special_end));

                            } else if (2 == status) {
                                (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderActive4Nomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_gone));

                                if (themeData.themeGray == 1) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.one_key_grey));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.text_color_999));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                                }
                                viewHolderActive4Nomal.tvNewsItemLivingTime.setVisibility(View.GONE);

                            } else {
                                (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderActive4Nomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.special_living));
                                if (themeData.themeGray == 1) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.one_key_grey));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.sub_lite_blue));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                }

                            }
                        } else {
                            (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                            viewHolderActive4Nomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.one_key_grey));
                                viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else if (themeData.themeGray == 0) {
                                viewHolderActive4Nomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else {
                                viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.sub_lite_blue));
                                viewHolderActive4Nomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }

                        }

                        // Live rows hide the tag and publish time so the status label and live
                        // time take their place.
                        viewHolderActive4Nomal.tvNewsItemTag.setVisibility(View.GONE);
                        viewHolderActive4Nomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderActive4Nomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        viewHolderActive4Nomal.tvNewsItemType.setVisibility(View.GONE);
                    }

                    if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                        viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(type) && type.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                            viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                }

                viewHolderActive4Nomal.newsListNomalParLay.setOnClickListener(
                        new NewsItemClickListener(titleView, dataList.get(position), position));
                viewHolderActive4Nomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                viewHolderActive4Nomal.tvNewsItemTag1.setTextColor(context.getResources().getColor(R.color.sub_item_tag));

                // isflag 0 draws a thin 0.5dp inset divider; every other value draws a 4dp
                // full-width block separator.
                if (isFlag == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderActive4Nomal.viewNomalLine
                            .getLayoutParams();
                    layoutParams.height = DensityUtils.dpToPx(context, 0.5f);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 8);
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 8);
                    viewHolderActive4Nomal.viewNomalLine.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderActive4Nomal.viewNomalLine
                            .getLayoutParams();
                    layoutParams.height = DensityUtils.dpToPx(context, 4);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 0);
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 0);
                    viewHolderActive4Nomal.viewNomalLine.setLayoutParams(layoutParams);
                }
                break;
            }
            case 2: {
                ViewHolderImageNomal viewHolderImageNomal = (ViewHolderImageNomal) holder;
                viewHolderImageNomal.layNewsNomalTitle.setVisibility(View.GONE);

                viewHolderImageNomal.tvNewsItemTitle.setText(StringUtils.formatText(title));
                viewHolderImageNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderImageNomal.tvReadCount.setText(readCount);
                if (!StringUtils.isEmpty(relativeTime) && showPublishTime) {
                    viewHolderImageNomal.tvNewsItemPublishTime.setText(relativeTime);
                }

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.GONE);
                }

                viewHolderImageNomal.tvNewsItemCopyright.setVisibility(View.GONE);

                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    removeUnderline(viewHolderImageNomal.tvNewsItemCopyright);
                }

                viewHolderImageNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);

                viewHolderImageNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderImageNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic1)) {
                    ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                            .a(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                            .a(com.bumptech.glide.load.engine.h.d)).b(defaultImage)).a(viewHolderImageNomal.saImgNewsImageRou1);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderImageNomal.saImgNewsImageRou1);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou1.setImageDrawable(defaultImage);
                }

                viewHolderImageNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                viewHolderImageNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderImageNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic2)) {
                    ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                            .a(pic2 + ((pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                            .a(com.bumptech.glide.load.engine.h.d)).b(defaultImage)).a(viewHolderImageNomal.saImgNewsImageRou2);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderImageNomal.saImgNewsImageRou2);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou2.setImageDrawable(defaultImage);
                }

                viewHolderImageNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                viewHolderImageNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderImageNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic3)) {
                    ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                            .a(pic3 + ((pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                            .a(com.bumptech.glide.load.engine.h.d)).b(defaultImage)).a(viewHolderImageNomal.saImgNewsImageRou3);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderImageNomal.saImgNewsImageRou3);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou3.setImageDrawable(defaultImage);
                }

                LinearLayout.LayoutParams layoutParamsImg = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                layoutParamsImg.rightMargin = DensityUtils.dpToPx(context, 6);

                LinearLayout.LayoutParams layoutParamsImg2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                layoutParamsImg2.rightMargin = DensityUtils.dpToPx(context, 6);

                LinearLayout.LayoutParams layoutParamsImg3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);

                viewHolderImageNomal.saImgNewsImageRou1.setLayoutParams(layoutParamsImg);
                viewHolderImageNomal.saImgNewsImageRou2.setLayoutParams(layoutParamsImg2);
                viewHolderImageNomal.saImgNewsImageRou3.setLayoutParams(layoutParamsImg3);

                if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                viewHolderImageNomal.layNewsNomalContext.setOnClickListener(
                        new NewsItemClickListener(viewHolderImageNomal.tvNewsItemTitle, dataList.get(position), position));
                viewHolderImageNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));

                if (isFlag == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView
                            .getLayoutParams();
                    layoutParams.height = DensityUtils.dpToPx(context, 0.5f);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 8);
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 8);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView
                            .getLayoutParams();
                    layoutParams.height = DensityUtils.dpToPx(context, 4);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 0);
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 0);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(layoutParams);
                }
                break;
            }
            // Activity, vote or ask row. The item's time fields choose which kind it is and how
            // its status is shown.
            case 7: {
                Logger.info("SubDetailAdapter", "SubDetailAdapter-TYPES_7-title" + title);
                // item must be non-null here; toString would throw if the position had no data
                // entry.
                Logger.info("SubDetailAdapter", "SubDetailAdapter-TYPES_7-viewHolderBigActive:" + item.toString());
                ViewHolderBig viewHolderActive = (ViewHolderBig) holder;
                viewHolderActive.layNewsBigTitle.setVisibility(View.GONE);
                viewHolderActive.tvNewsItemTitle.setText(StringUtils.formatText(title));
                viewHolderActive.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderActive.tvReadCount.setText(readCount);

                String endTimeActivity = (String) item.get(activityEndLabel);
                String startTimeActivity = (String) item.get(activityStartLabel);
                String startTimeVote = (String) item.get(voteStartLabel);
                String endTimeVote = (String) item.get(endTimeLabel);
                String startTimeAskVote = (String) item.get(askStartLabel);
                String endTimeAskVote = (String) item.get(askEndLabel);

                String activityKind;
                HashMap<String, String> statusMap;
                String endTime;
                String startTime;
                // Activity start time wins over vote start time, and vote wins over ask start
                // time. A literal "null" string counts as missing.
                if (startTimeActivity != null && !"null".equalsIgnoreCase(startTimeActivity) && startTimeActivity.length() > 0) {
                    activityKind = "active";
                    statusMap = getLivingStatus(item, "active");
                    endTime = statusMap.get("showTime");
                    startTime = endTime;
                } else if (startTimeVote != null && !"null".equalsIgnoreCase(startTimeVote) && startTimeVote.length() > 0) {
                    activityKind = "vote";
                    statusMap = getLivingStatus(item, "vote");
                    endTime = statusMap.get("showTime");
                    startTime = endTime;
                } else if (startTimeAskVote == null || "null".equalsIgnoreCase(startTimeAskVote) || startTimeAskVote.length() <= 0) {
                    startTime = startTimeActivity;
                    activityKind = "";
                    statusMap = null;
                    endTime = endTimeActivity;
                } else {
                    activityKind = "ask";
                    statusMap = getLivingStatus(item, "ask");
                    endTime = statusMap.get("showTime");
                    startTime = endTime;
                }

                viewHolderActive.tvNewsItemType.setVisibility(View.VISIBLE);
                // Status 0 shows the start time, 1 shows the end time and 2 shows an ended label
                // for the activity kind. Any other status shows the plain kind label.
                if (statusMap != null && !StringUtils.isEmpty(statusMap.get("livingStatus"))) {
                    if ("0".equals(statusMap.get("livingStatus"))) {
                        viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace()
                                .getResources().getString(R.string.special_wait_start));

                        if (themeData.themeGray == 1) {
                            viewHolderActive.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.one_key_grey));
                            viewHolderActive.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else if (themeData.themeGray == 0) {
                            viewHolderActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderActive.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else {
                            viewHolderActive.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.sub_item_text_ks));
                            viewHolderActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                        }
                        if (!StringUtils.isEmpty(endTime)) {
                            viewHolderActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderActive.tvNewsItemPublishTime.setText(startTime +
                                    ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(statusMap.get("livingStatus"))) {
                        viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_starting));

                        if (themeData.themeGray == 1) {
                            viewHolderActive.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.one_key_grey));
                            viewHolderActive.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else if (themeData.themeGray == 0) {
                            viewHolderActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderActive.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else {
                            viewHolderActive.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.sub_item_text_jx));
                            viewHolderActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                        }

                        if (!StringUtils.isEmpty(endTime)) {
                            viewHolderActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderActive.tvNewsItemPublishTime.setText(endTime +
                                    ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        if ("ask".equalsIgnoreCase(activityKind)) {
                            viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (statusMap.get("livingStatus").equals("2")) {
                        if ("active".equalsIgnoreCase(activityKind)) {
                            viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(activityKind)) {
                            viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(activityKind)) {
                            viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }

                        if (themeData.themeGray == 1) {
                            viewHolderActive.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.one_key_grey));
                            viewHolderActive.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else if (themeData.themeGray == 0) {
                            viewHolderActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderActive.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else {
                            viewHolderActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            viewHolderActive.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.text_color_999));
                        }
                        if (!StringUtils.isEmpty(endTime)) {
                            viewHolderActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderActive.tvNewsItemPublishTime.setText(endTime +
                                    ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        // Ended rows always end up hiding the time, whatever the branch above set.
                        viewHolderActive.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else if ("active".equalsIgnoreCase(activityKind)) {
                        viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                    } else if ("vote".equalsIgnoreCase(activityKind)) {
                        viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                    } else if ("ask".equalsIgnoreCase(activityKind)) {
                        viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                    }
                }

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderActive.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderActive.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderActive.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderActive.tvNewsItemCopyright.setVisibility(View.GONE);

                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    removeUnderline(viewHolderActive.tvNewsItemCopyright);
                }

                viewHolderActive.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderActive.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic1)) {
                    viewHolderActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    // bigPic from the item is stored in the adapter field bigPicMode, so an item
                    // without it keeps the mode of the last item bound.
                    if (!StringUtils.isEmpty(MapUtil.getStringValue(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtil.getStringValue(item, "bigPic"));
                    }
                    int sizeScale;
                    // With a picture, only mode 1 gives the 16:9-like scale 5 (720x405); every
                    // other mode uses scale 3 (720x240).
                    if (bigPicMode == 2 || bigPicMode != 1) {
                        sizeScale = 3;
                    } else {
                        sizeScale = 5;
                    }
                    Logger.info("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                    viewHolderActive.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));
                    // The OSS resize parameters match the chosen scale: 720x240 for scale 3,
                    // 720x405 otherwise. Non-GIFs are also converted to webp.
                    String url = pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")))
                            ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (sizeScale == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    ((com.bumptech.glide.e) ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context).a(url)
                            .a(com.bumptech.glide.load.engine.h.d)).b(sizeScale == 3 ? adImageDrawable : bigImageDrawable))
                            .a(sizeScale == 3 ? adImageDrawable : bigImageDrawable))
                            .a(viewHolderActive.imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderActive.imgNewsItemBigImageRou);
                    }
                } else {
                    if (!StringUtils.isEmpty(MapUtil.getStringValue(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtil.getStringValue(item, "bigPic"));
                    }
                    int sizeScale;
                    // Without a picture, mode 0 or 2 gives scale 3, mode 1 gives 5, and any other
                    // mode gives ratio code 0.
                    if (bigPicMode != 2 && bigPicMode != 0) {
                        if (bigPicMode == 1) {
                            sizeScale = 5;
                        } else {
                            sizeScale = 0;
                        }
                    } else {
                        sizeScale = 3;
                    }
                    viewHolderActive.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));
                    viewHolderActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    viewHolderActive.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                }
                if (type != null && type.equals("2")) {
                    viewHolderActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderActive.imgNewsItemTag.setVisibility(View.GONE);
                }
                // Unlike the normal row, any non-empty audio file value shows the audio icon here,
                // with no suffix check.
                String audio = (String) item.get("\u97f3\u9891\u6587\u4ef6");
                if (audio != null && audio.length() > 0) {
                    viewHolderActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderActive.imgNewsItemTag.setBackgroundDrawable(bd);
                } else {
                    viewHolderActive.imgNewsItemTag.setBackgroundDrawable(bd1);
                }
                viewHolderActive.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderActive.tvNewsItemType.setVisibility(View.VISIBLE);
                if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                    viewHolderActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                viewHolderActive.layNewsItemBigLay.setOnClickListener(
                        new NewsItemClickListener(viewHolderActive.tvNewsItemTitle, dataList.get(position), position));
                viewHolderActive.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));

                if (isFlag == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderActive.newsItemBigTopView
                            .getLayoutParams();
                    layoutParams.height = DensityUtils.dpToPx(context, 0.5f);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 8);
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 8);
                    viewHolderActive.newsItemBigTopView.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderActive.newsItemBigTopView
                            .getLayoutParams();
                    layoutParams.height = DensityUtils.dpToPx(context, 4);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 0);
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 0);
                    viewHolderActive.newsItemBigTopView.setLayoutParams(layoutParams);
                }
                break;
            }
            case 8: {
                ViewHolderAd viewHolderAd = (ViewHolderAd) holder;
                viewHolderAd.tvNewsItemTitle.setText(StringUtils.formatText(title));
                viewHolderAd.vNewsItem.setVisibility(View.VISIBLE);
                viewHolderAd.imgNewsItemImage.setVisibility(View.GONE);
                viewHolderAd.imgNewsItemImageRou.setVisibility(View.VISIBLE);
                viewHolderAd.imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderAd.imgNewsItemImageRou.setAdjustViewBounds(true);
                // GIF ads are loaded unchanged, with no resize suffix and no ratio change, so the
                // animation is kept.
                if (!StringUtils.isEmpty(imgUrl)) {
                    String url = imgUrl;
                    if (!url.endsWith(".gif") && !url.endsWith(".GIF")) {
                        int sizeScale;
                        // A sizeScale that is missing or not a number falls back to 3.
                        if (item != null && !StringUtils.isEmpty(MapUtil.getStringValue(item, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt((String) item.get("sizeScale"));
                            } catch (Exception e) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        viewHolderAd.layoutAdRatio.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));
                        url = url + ((url != null && (url.endsWith(".gif") || url.endsWith(".GIF")))
                                ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                                : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp");
                    }
                    ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context).a(url)
                            .a(com.bumptech.glide.load.engine.h.d)).b(adImageDrawable)).a(viewHolderAd.imgNewsItemImageRou);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderAd.imgNewsItemImageRou);
                    }
                } else {
                    viewHolderAd.imgNewsItemImageRou.setImageDrawable(adImageDrawable);
                }
                // The extra view is shown only in columns whose style matches the given
                // column-style name.
                if (column != null && "\u89c6\u9891".equals(column.columnStyle)) {
                    viewHolderAd.vNeworold.setVisibility(View.VISIBLE);
                } else {
                    viewHolderAd.vNeworold.setVisibility(View.GONE);
                }
                break;
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            // Big-image rows for view types 9 to 15, laid out like the normal row's live and
            // special labels.
            case 15: {
                ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                viewHolderBig.layNewsBigTitle.setVisibility(View.GONE);

                viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatText(title));
                if (type != null && type.equals("6")) {
                    viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                viewHolderBig.tvReadCount.setText(readCount);
                // type must be non-null here, or equals throws.
                if (type.equals("3") && !StringUtils.isEmpty(relativeTime2)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(relativeTime2);
                } else if (!StringUtils.isEmpty(relativeTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(relativeTime);
                }
                viewHolderBig.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    removeUnderline(viewHolderBig.tvNewsItemCopyright);
                }
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                if (type != null && type.equals("3")) {
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                    } else if (themeData.themeGray == 0) {
                        viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                    } else {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                    }
                    viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                } else if (type != null && type.equals("6")) {
                    HashMap<String, String> livingStatusMap = getLivingStatus(item, "living");
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else {
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        }
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_prepare));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.sub_item_text_ks));
                            }
                            // The reminder stays hidden in this layout, but its text and click
                            // handler are still kept up to date.
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!AlarmScheduler.isScheduled(context, Integer.valueOf((String) item.get("fileID")).intValue())) {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.special_add_alert));
                            } else {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.special_alert_start));
                            }
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(
                                    new ReminderClickListener(viewHolderBig.tvNewsLivingReminder, item));
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_going));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.sub_item_text_jx));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                    + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_gone));
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.text_color_999));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.sub_lite_blue));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_living));
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.sub_lite_blue));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        }
                    }
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                } else {
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                }

                viewHolderBig.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderBig.imgNewsItemBigImageRou.setAdjustViewBounds(true);

                if (!StringUtils.isEmpty(pic1)) {
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    // With a picture, the default is scale 5 and only mode 2 switches to 3. This
                    // differs from view type 7.
                    int sizeScale = 5;
                    if (!StringUtils.isEmpty(MapUtil.getStringValue(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtil.getStringValue(item, "bigPic"));
                    }
                    if (bigPicMode == 2) {
                        sizeScale = 3;
                    }
                    Logger.info("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);

                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));

                    String url = pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")))
                            ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (sizeScale == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    ((com.bumptech.glide.e) ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context).a(url)
                            .a(com.bumptech.glide.load.engine.h.d)).b(sizeScale == 3 ? adImageDrawable : bigImageDrawable))
                            .a(sizeScale == 3 ? adImageDrawable : bigImageDrawable))
                            .a(viewHolderBig.imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderBig.imgNewsItemBigImageRou);
                    }
                } else {
                    if (!StringUtils.isEmpty(MapUtil.getStringValue(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtil.getStringValue(item, "bigPic"));
                    }
                    int sizeScale;
                    if (bigPicMode != 2 && bigPicMode != 0) {
                        if (bigPicMode == 1) {
                            sizeScale = 5;
                        } else {
                            sizeScale = 0;
                        }
                    } else {
                        sizeScale = 3;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));

                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);

                    viewHolderBig.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                }
                if (type != null && type.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }
                String subfix = (String) item.get("\u97f3\u9891\u6587\u4ef6");
                if (subfix != null && subfix.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(bd);
                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(bd1);
                }
                if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(type) && type.equals("3")) {
                    if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }

                viewHolderBig.layNewsItemBigLay.setOnClickListener(
                        new NewsItemClickListener(viewHolderBig.tvNewsItemTitle, dataList.get(position), position));
                viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (isFlag == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView
                            .getLayoutParams();
                    layoutParams.height = DensityUtils.dpToPx(context, 0.5f);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 8);
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 8);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView
                            .getLayoutParams();
                    layoutParams.height = DensityUtils.dpToPx(context, 4);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 0);
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 0);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(layoutParams);
                }

                break;
            }
            case 16: {
                // The sub-column grid is added only once per holder; a recycled holder keeps its
                // first grid.
                if (columns != null && columns.size() > 0) {
                    ViewPagerGridView gridView = new ViewPagerGridView(context, columns, columnSpan, isFlag);
                    ViewHolderSubColumn viewHolderSubColumn = (ViewHolderSubColumn) holder;
                    if (viewHolderSubColumn.layoutGallery.getChildCount() < 1) {
                        viewHolderSubColumn.layoutGallery.addView(gridView);
                    }
                } else {
                    ViewHolderSubColumn viewHolderSubColumn = (ViewHolderSubColumn) holder;
                    viewHolderSubColumn.layoutGallery.setVisibility(View.GONE);
                }

                break;
            }
            case 17: {
                ViewHolderRec viewHolderRec;
                // Logged-in users see up to four fixed slots. Logged-out users see a grid built
                // from up to 20 subscriptions.
                if (recSubsList.size() > 0) {
                    if (themeData.isLogins) {
                        viewHolderRec = (ViewHolderRec) holder;
                        viewHolderRec.itemSubHomeRecLogins.setVisibility(View.VISIBLE);
                        viewHolderRec.itemSubHomeRecLogouts.setVisibility(View.GONE);
                        // Slot 1 is always filled below; this block turns slots 2 to 4 on or off
                        // to match the list size.
                        if (recSubsList.size() == 4) {
                            viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem3.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem4.setVisibility(View.VISIBLE);

                            viewHolderRec.tvRecItem2.setText(recSubsList.get(1).getColumnName() == null || recSubsList.get(1).getColumnName().equals("") ? "" : recSubsList.get(1).getColumnName().toString());
                            viewHolderRec.tvRecItem3.setText(recSubsList.get(2).getColumnName() == null || recSubsList.get(2).getColumnName().equals("") ? "" : recSubsList.get(2).getColumnName().toString());
                            viewHolderRec.tvRecItem4.setText(recSubsList.get(3).getColumnName() == null || recSubsList.get(3).getColumnName().equals("") ? "" : recSubsList.get(3).getColumnName().toString());

                            viewHolderRec.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem2.setAdjustViewBounds(true);

                            viewHolderRec.ivRecItem3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem3.setAdjustViewBounds(true);

                            viewHolderRec.ivRecItem4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem4.setAdjustViewBounds(true);

                            // Without Wi-Fi, placeholders are shown and no remote images are
                            // loaded.
                            if (!isWifiConnected) {
                                viewHolderRec.ivRecItem2.setImageDrawable(defaultImageDiscuss);
                                viewHolderRec.ivRecItem3.setImageDrawable(defaultImageDiscuss);
                                viewHolderRec.ivRecItem4.setImageDrawable(defaultImageDiscuss);
                            } else {
                                ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                        .a(recSubsList.get(1).getImgUrl() == null || recSubsList.get(1).getImgUrl().equals("") ? "" : recSubsList.get(1).getImgUrl().toString())
                                        .a(com.bumptech.glide.load.engine.h.d)).b(defaultImageDiscuss)).a(viewHolderRec.ivRecItem2);

                                ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                        .a(recSubsList.get(2).getImgUrl() == null || recSubsList.get(2).getImgUrl().equals("") ? "" : recSubsList.get(2).getImgUrl().toString())
                                        .a(com.bumptech.glide.load.engine.h.d)).b(defaultImageDiscuss)).a(viewHolderRec.ivRecItem3);

                                ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                        .a(recSubsList.get(3).getImgUrl() == null || recSubsList.get(3).getImgUrl().equals("") ? "" : recSubsList.get(3).getImgUrl().toString())
                                        .a(com.bumptech.glide.load.engine.h.d)).b(defaultImageDiscuss)).a(viewHolderRec.ivRecItem4);
                                if (themeData.themeGray == 1) {
                                    ImageUtil.toGrayscale(viewHolderRec.ivRecItem4);
                                    ImageUtil.toGrayscale(viewHolderRec.ivRecItem3);
                                    ImageUtil.toGrayscale(viewHolderRec.ivRecItem2);
                                }
                            }

                        } else if (recSubsList.size() == 3) {
                            viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem3.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem4.setVisibility(View.GONE);

                            viewHolderRec.tvRecItem2.setText(recSubsList.get(1).getColumnName() == null || recSubsList.get(1).getColumnName().equals("") ? "" : recSubsList.get(1).getColumnName().toString());
                            viewHolderRec.tvRecItem3.setText(recSubsList.get(2).getColumnName() == null || recSubsList.get(2).getColumnName().equals("") ? "" : recSubsList.get(2).getColumnName().toString());

                            viewHolderRec.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem2.setAdjustViewBounds(true);

                            viewHolderRec.ivRecItem3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem3.setAdjustViewBounds(true);

                            if (!isWifiConnected) {
                                viewHolderRec.ivRecItem2.setImageDrawable(defaultImageDiscuss);
                                viewHolderRec.ivRecItem3.setImageDrawable(defaultImageDiscuss);
                            } else {
                                ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                        .a(recSubsList.get(1).getImgUrl() == null || recSubsList.get(1).getImgUrl().equals("") ? "" : recSubsList.get(1).getImgUrl().toString())
                                        .a(com.bumptech.glide.load.engine.h.d)).b(defaultImageDiscuss)).a(viewHolderRec.ivRecItem2);

                                ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                        .a(recSubsList.get(2).getImgUrl() == null || recSubsList.get(2).getImgUrl().equals("") ? "" : recSubsList.get(2).getImgUrl().toString())
                                        .a(com.bumptech.glide.load.engine.h.d)).b(defaultImageDiscuss)).a(viewHolderRec.ivRecItem3);
                                if (themeData.themeGray == 1) {
                                    ImageUtil.toGrayscale(viewHolderRec.ivRecItem3);
                                    ImageUtil.toGrayscale(viewHolderRec.ivRecItem2);
                                }
                            }

                        } else if (recSubsList.size() == 2) {
                            viewHolderRec.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem2.setAdjustViewBounds(true);
                            viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem3.setVisibility(View.GONE);
                            viewHolderRec.layRecItem4.setVisibility(View.GONE);
                            viewHolderRec.tvRecItem2.setText(recSubsList.get(1).getColumnName() == null || recSubsList.get(1).getColumnName().equals("") ? "" : recSubsList.get(1).getColumnName().toString());

                            if (!isWifiConnected) {
                                viewHolderRec.ivRecItem2.setImageDrawable(defaultImageDiscuss);
                            } else {
                                ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                        .a(recSubsList.get(1).getImgUrl() == null || recSubsList.get(1).getImgUrl().equals("") ? "" : recSubsList.get(1).getImgUrl().toString())
                                        .a(com.bumptech.glide.load.engine.h.d)).b(defaultImageDiscuss)).a(viewHolderRec.ivRecItem2);
                                if (themeData.themeGray == 1) {
                                    ImageUtil.toGrayscale(viewHolderRec.ivRecItem2);
                                }
                            }

                        } else if (recSubsList.size() == 1) {
                            viewHolderRec.layRecItem2.setVisibility(View.GONE);
                            viewHolderRec.layRecItem3.setVisibility(View.GONE);
                            viewHolderRec.layRecItem4.setVisibility(View.GONE);
                        }
                        viewHolderRec.tvRecItem1.setText(recSubsList.get(0).getColumnName() == null || recSubsList.get(0).getColumnName().equals("") ? "" : recSubsList.get(0).getColumnName().toString());
                        viewHolderRec.ivRecItem1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderRec.ivRecItem1.setAdjustViewBounds(true);
                        if (!isWifiConnected) {
                            viewHolderRec.ivRecItem1.setImageDrawable(defaultImageDiscuss);
                        } else {
                            ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                    .a(recSubsList.get(0).getImgUrl() == null || recSubsList.get(0).getImgUrl().equals("") ? defaultText : recSubsList.get(0).getImgUrl().toString())
                                    .a(com.bumptech.glide.load.engine.h.d)).b(defaultImageDiscuss)).a(viewHolderRec.ivRecItem1);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderRec.ivRecItem1);
                            }
                        }

                        final ImageView iv_item_sub_home_rec_logins_author_1 = viewHolderRec.ivRecItem1;
                        viewHolderRec.layRecItem1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ClickUtil.isFastClick()) {
                                    Intent subDetailIntent = new Intent();
                                    // Concatenating with "" never produces null, so only the empty
                                    // check can apply here.
                                    subDetailIntent.putExtra("cid", recSubsList.get(0).getColumnID() + "" == null || (recSubsList.get(0).getColumnID() + "").equals("") ? "" : recSubsList.get(0).getColumnID() + "");
                                    subDetailIntent.putExtra("news_title", recSubsList.get(0).getColumnName() == null || recSubsList.get(0).getColumnName().equals("") ? "" : recSubsList.get(0).getColumnName().toString());
                                    subDetailIntent.putExtra("columnFullName", recSubsList.get(0).getColumnName() == null || recSubsList.get(0).getColumnName().equals("") ? "" : recSubsList.get(0).getColumnName().toString());
                                    // getImgUrl is dereferenced before its null check, so each
                                    // subscription needs an image URL.
                                    subDetailIntent.putExtra("logourl", recSubsList.get(0).getImgUrl().toString() + (recSubsList.get(0).getImgUrl() != null && (recSubsList.get(0).getImgUrl().toString().endsWith(".gif") || recSubsList.get(0).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                    ActivityOptionsCompat compat1 = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) iv_item_sub_home_rec_logins_author_1, "" + recSubsList.get(0).getColumnID()));

                                    // The Subscribe_style resource picks the detail screen: 0
                                    // opens SubDetailActivityK, anything else
                                    // NewSubDetailActivityK.
                                    int Subscribe_style = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (Subscribe_style == 0) {
                                        Logger.debug("zzz", "SubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.debug("zzz", "NewSubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, NewSubDetailActivityK.class);
                                    }

                                    // The shared-element transition bundle is passed only from API
                                    // 16, where startActivity accepts options.
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        context.startActivity(subDetailIntent, compat1.toBundle());
                                    } else {
                                        context.startActivity(subDetailIntent);
                                    }
                                }
                            }
                        });

                        final ImageView iv_item_sub_home_rec_logins_author_2 = viewHolderRec.ivRecItem2;
                        viewHolderRec.layRecItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ClickUtil.isFastClick()) {
                                    Intent subDetailIntent = new Intent();
                                    subDetailIntent.putExtra("cid", recSubsList.get(1).getColumnID() + "" == null || (recSubsList.get(1).getColumnID() + "").equals("") ? "" : recSubsList.get(1).getColumnID() + "");
                                    subDetailIntent.putExtra("news_title", recSubsList.get(1).getColumnName() == null || recSubsList.get(1).getColumnName().equals("") ? "" : recSubsList.get(1).getColumnName().toString());
                                    subDetailIntent.putExtra("columnFullName", recSubsList.get(1).getColumnName() == null || recSubsList.get(1).getColumnName().equals("") ? "" : recSubsList.get(1).getColumnName().toString());
                                    subDetailIntent.putExtra("logourl", recSubsList.get(1).getImgUrl().toString() + (recSubsList.get(1).getImgUrl() != null && (recSubsList.get(1).getImgUrl().toString().endsWith(".gif") || recSubsList.get(1).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                    ActivityOptionsCompat compat2 = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) iv_item_sub_home_rec_logins_author_2, "" + recSubsList.get(1).getColumnID()));

                                    int Subscribe_style = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (Subscribe_style == 0) {
                                        Logger.debug("zzz", "SubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.debug("zzz", "NewSubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, NewSubDetailActivityK.class);
                                    }

                                    if (Build.VERSION.SDK_INT >= 16) {
                                        context.startActivity(subDetailIntent, compat2.toBundle());
                                    } else {
                                        context.startActivity(subDetailIntent);
                                    }
                                }
                            }
                        });

                        final ImageView iv_item_sub_home_rec_logins_author_3 = viewHolderRec.ivRecItem3;
                        viewHolderRec.layRecItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ClickUtil.isFastClick()) {
                                    Intent subDetailIntent = new Intent();
                                    subDetailIntent.putExtra("cid", recSubsList.get(2).getColumnID() + "" == null || (recSubsList.get(2).getColumnID() + "").equals("") ? "" : recSubsList.get(2).getColumnID() + "");
                                    subDetailIntent.putExtra("news_title", recSubsList.get(2).getColumnName() == null || recSubsList.get(2).getColumnName().equals("") ? "" : recSubsList.get(2).getColumnName().toString());
                                    subDetailIntent.putExtra("columnFullName", recSubsList.get(2).getColumnName() == null || recSubsList.get(2).getColumnName().equals("") ? "" : recSubsList.get(2).getColumnName().toString());
                                    subDetailIntent.putExtra("logourl", recSubsList.get(2).getImgUrl().toString() + (recSubsList.get(2).getImgUrl() != null && (recSubsList.get(2).getImgUrl().toString().endsWith(".gif") || recSubsList.get(2).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                    ActivityOptionsCompat compat3 = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) iv_item_sub_home_rec_logins_author_3, "" + recSubsList.get(2).getColumnID()));

                                    int Subscribe_style = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (Subscribe_style == 0) {
                                        Logger.debug("zzz", "SubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.debug("zzz", "NewSubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, NewSubDetailActivityK.class);
                                    }

                                    if (Build.VERSION.SDK_INT >= 16) {
                                        context.startActivity(subDetailIntent, compat3.toBundle());
                                    } else {
                                        context.startActivity(subDetailIntent);
                                    }
                                }

                            }
                        });

                        final ImageView iv_item_sub_home_rec_logins_author_4 = viewHolderRec.ivRecItem4;
                        viewHolderRec.layRecItem4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ClickUtil.isFastClick()) {
                                    Intent subDetailIntent = new Intent();
                                    subDetailIntent.putExtra("cid", recSubsList.get(3).getColumnID() + "" == null || (recSubsList.get(3).getColumnID() + "").equals("") ? "" : recSubsList.get(3).getColumnID() + "");
                                    subDetailIntent.putExtra("news_title", recSubsList.get(3).getColumnName() == null || recSubsList.get(3).getColumnName().equals("") ? "" : recSubsList.get(3).getColumnName().toString());
                                    subDetailIntent.putExtra("columnFullName", recSubsList.get(3).getColumnName() == null || recSubsList.get(3).getColumnName().equals("") ? "" : recSubsList.get(3).getColumnName().toString());
                                    subDetailIntent.putExtra("logourl", recSubsList.get(3).getImgUrl().toString() + (recSubsList.get(3).getImgUrl() != null && (recSubsList.get(3).getImgUrl().toString().endsWith(".gif") || recSubsList.get(3).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                    ActivityOptionsCompat compat4 = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) iv_item_sub_home_rec_logins_author_4, "" + recSubsList.get(3).getColumnID()));

                                    int Subscribe_style = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (Subscribe_style == 0) {
                                        Logger.debug("zzz", "SubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.debug("zzz", "NewSubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, NewSubDetailActivityK.class);
                                    }

                                    if (Build.VERSION.SDK_INT >= 16) {
                                        context.startActivity(subDetailIntent, compat4.toBundle());
                                    } else {
                                        context.startActivity(subDetailIntent);
                                    }
                                }
                            }
                        });

                        // The "more" title is shown only when there are at least four
                        // subscriptions.
                        if (recSubsList.size() >= 4) {
                            viewHolderRec.tvRecTitle.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickUtil.isFastClick()) {
                                        Intent intent1 = new Intent();
                                        intent1.setClass(context, SubHomeMoreActivityK.class);
                                        intent1.putExtra("cid", columnId);
                                        context.startActivity(intent1);
                                    }
                                }
                            });
                        } else {
                            viewHolderRec.tvRecTitle.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderRec = (ViewHolderRec) holder;
                        viewHolderRec.itemSubHomeRecLogins.setVisibility(View.GONE);
                        viewHolderRec.itemSubHomeRecLogouts.setVisibility(View.VISIBLE);

                        items = new ArrayList<HashMap<String, String>>();
                        int count = 0;
                        if (recSubsList.size() > 0) {
                            // At most 20 recommendations go into the logged-out grid.
                            if (recSubsList.size() >= 20) {
                                count = 20;
                            } else {
                                count = recSubsList.size();
                            }
                        }

                        for (int i = 0; i < count; i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("id", "" + recSubsList.get(i).getColumnID());
                            map.put("url", "" + recSubsList.get(i).getImgUrl());
                            map.put("name", "" + recSubsList.get(i).getColumnName());
                            items.add(map);
                        }
                        subRecommendAdapter = new RecommendGridAdapter(items, context, activity, this);
                        viewHolderRec.subRecommendGv.setAdapter(subRecommendAdapter);
                        viewHolderRec.subRecommendTv.setTextColor(themeColor);
                        viewHolderRec.subRecommendTv
                                .setOnClickListener(new SubscribeClickListener(this, holder));
                        ((GradientDrawable) viewHolderRec.subRecommendTv.getBackground()).setStroke(1, themeColor);

                        int rowHeight = DensityUtils.dpToPx(context, 120);
                        // Four columns per row, rounded up. For example, 10 items give 3 rows, so
                        // the height is 3 x 120dp + 20dp = 380dp.
                        int rows = items.size() / 4;
                        if (items.size() % 4 > 0) {
                            rows++;
                        }

                        ViewGroup.LayoutParams layoutParams = viewHolderRec.subRecommendGv.getLayoutParams();
                        layoutParams.height = rows * rowHeight + DensityUtils.dpToPx(context, 20);
                        viewHolderRec.subRecommendGv.setLayoutParams(layoutParams);
                        subRecommendAdapter.notifyDataSetChanged();
                    }
                } else {
                    // With no subscriptions this row binds nothing; the new view is not attached
                    // anywhere.
                    View view = new View(context);
                    view.setMinimumHeight(0);
                }

                break;
            }
            case 18: {
                if (noticeJson != null) {
                    ViewHolderQuick viewHolderQuick = (ViewHolderQuick) holder;
                    viewHolderQuick.quickMarquee.reset();
                    final NoticeColumn noticeColumn = NoticeColumn.objectFromData(noticeJson);
                    // Notice type 2 uses a scrolling marquee; any other type uses the static list
                    // of up to three items.
                    if (noticeColumn.getColumn().getNoticeType() == 2) {
                        viewHolderQuick.newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
                        viewHolderQuick.newsListQuickNormalItem.setVisibility(View.GONE);
                        // The top spacer is hidden when a header is shown above this row.
                        viewHolderQuick.vQuickTop.setVisibility(headerList != null && headerList.size() > 0 ? View.GONE : View.VISIBLE);
                        ((com.bumptech.glide.e) ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                .a(noticeColumn.getColumn().getImgUrl()).a(com.bumptech.glide.load.engine.h.d))
                                .b(R.drawable.new_list_quick_item_image)).d())
                                .a(viewHolderQuick.imgQuickMarquee);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(viewHolderQuick.imgQuickMarquee);
                        }
                        List<String> titles = new ArrayList<>();
                        context.getResources().getInteger(R.integer.news_list_quick_number);
                        int noticeCount = noticeColumn.getColumn().getNoticeCount();
                        int size = noticeColumn.getList().size();
                        // The marquee shows at most noticeCount titles and never more than the
                        // list holds.
                        if (size >= noticeCount) {
                            for (int i = 0; i < noticeCount; i++) {
                                titles.add(noticeColumn.getList().get(i).getTitle());
                            }
                        } else {
                            for (int i = 0; i < size; i++) {
                                titles.add(noticeColumn.getList().get(i).getTitle());
                            }
                        }
                        MarqueeView quickMarquee = viewHolderQuick.quickMarquee;
                        quickMarquee.setOnClickListener(quickMarquee);
                        viewHolderQuick.quickMarquee.startWithList(titles);
                        viewHolderQuick.quickMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int itemIndex) {
                                // The tapped notice is turned into a string map through JSON so
                                // openNews gets the same shape as list items.
                                String json = new Gson().toJson((Object) noticeColumn.getList().get(itemIndex));
                                HashMap<String, String> newsMap = jsonToMap(json);
                                if (newsMap != null) {
                                    openNews(null, newsMap);
                                }
                            }
                        });
                        viewHolderQuick.imgQuickMarquee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtil.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        // The "more" link appears only when there is more than one notice.
                        if (size > 1) {
                            viewHolderQuick.txtMoreQuick.setVisibility(View.VISIBLE);
                            viewHolderQuick.txtMoreQuick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickUtil.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                            break;
                        }
                        viewHolderQuick.txtMoreQuick.setVisibility(View.GONE);
                        break;
                    }
                    viewHolderQuick.newsListQuickMarqueeItem.setVisibility(View.GONE);
                    viewHolderQuick.newsListQuickNormalItem.setVisibility(View.VISIBLE);
                    String columnName = noticeColumn.getColumn().getColumnName();
                    // Column names are cut to 6 characters and tags to 3, so they fit the compact
                    // notice header.
                    if (columnName.length() > 6) {
                        columnName = columnName.substring(0, 6);
                    }
                    String firstTag = noticeColumn.getList().get(0).getTag();
                    if (firstTag != null && firstTag.length() > 3) {
                        firstTag = firstTag.substring(0, 3);
                    }
                    viewHolderQuick.vQuickTop.setVisibility(headerList != null && headerList.size() > 0 ? View.GONE : View.VISIBLE);
                    viewHolderQuick.tvQuickTitle.setText(columnName);
                    if (themeData.themeGray == 1) {
                        viewHolderQuick.vQuickTitle.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                    } else {
                        viewHolderQuick.vQuickTitle.setBackgroundColor(Color.parseColor(themeData.themeColor));
                    }
                    // articleSize decides how many items are shown. The list must hold at least
                    // that many entries, or get throws.
                    if (noticeColumn.getColumn().getArticleSize() >= 3) {
                        viewHolderQuick.layQuickMore.setVisibility(View.VISIBLE);
                        viewHolderQuick.layQuickItem3.setVisibility(View.VISIBLE);
                        viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);
                        viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                        viewHolderQuick.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                        viewHolderQuick.tvQuickItem3.setText(noticeColumn.getList().get(2).getTitle());
                        viewHolderQuick.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null
                                && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                        viewHolderQuick.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() != null
                                && !noticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                        viewHolderQuick.tvQuickTag3.setVisibility(noticeColumn.getList().get(2).getTag() != null
                                && !noticeColumn.getList().get(2).getTag().equals("") ? View.VISIBLE : View.GONE);
                        String tag2 = noticeColumn.getList().get(1).getTag();
                        String tag3 = noticeColumn.getList().get(2).getTag();
                        String shortTag2 = tag2 != null && tag2.length() > 3 ? tag2.substring(0, 3) : tag2;
                        String shortTag3 = tag3 != null && tag3.length() > 3 ? tag3.substring(0, 3) : tag3;
                        viewHolderQuick.tvQuickTag1.setText(firstTag);
                        viewHolderQuick.tvQuickTag2.setText(shortTag2);
                        viewHolderQuick.tvQuickTag3.setText(shortTag3);
                        viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String json = new Gson().toJson((Object) noticeColumn.getList().get(1));
                                HashMap<String, String> newsMap = jsonToMap(json);
                                if (newsMap != null) {
                                    openNews(null, newsMap);
                                }
                            }
                        });
                        viewHolderQuick.layQuickItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String json = new Gson().toJson((Object) noticeColumn.getList().get(2));
                                HashMap<String, String> newsMap = jsonToMap(json);
                                if (newsMap != null) {
                                    openNews(null, newsMap);
                                }
                            }
                        });
                        viewHolderQuick.layQuickMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtil.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        if (themeData.themeGray == 1) {
                            viewHolderQuick.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderQuick.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderQuick.tvQuickTag3.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground())
                                    .setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground())
                                    .setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag3.getBackground())
                                    .setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderQuick.tvQuickTag2.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderQuick.tvQuickTag3.setTextColor(Color.parseColor(themeData.themeColor));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground())
                                    .setStroke(1, Color.parseColor(themeData.themeColor));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground())
                                    .setStroke(1, Color.parseColor(themeData.themeColor));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag3.getBackground())
                                    .setStroke(1, Color.parseColor(themeData.themeColor));
                        }
                    } else {
                        viewHolderQuick.layQuickMore.setVisibility(View.GONE);
                        viewHolderQuick.layQuickItem3.setVisibility(View.GONE);
                        if (noticeColumn.getColumn().getArticleSize() == 2) {
                            String tag2 = noticeColumn.getList().get(1).getTag();
                            String shortTag2 = tag2 != null && tag2.length() > 3 ? tag2.substring(0, 3) : tag2;
                            viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);
                            viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            viewHolderQuick.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                            viewHolderQuick.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null
                                    && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() != null
                                    && !noticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag1.setText(firstTag);
                            viewHolderQuick.tvQuickTag2.setText(shortTag2);
                            viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String json = new Gson().toJson((Object) noticeColumn.getList().get(1));
                                    HashMap<String, String> newsMap = jsonToMap(json);
                                    if (newsMap != null) {
                                        openNews(null, newsMap);
                                    }
                                }
                            });
                            if (themeData.themeGray == 1) {
                                viewHolderQuick.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderQuick.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground())
                                        .setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground())
                                        .setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderQuick.tvQuickTag2.setTextColor(Color.parseColor(themeData.themeColor));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground())
                                        .setStroke(1, Color.parseColor(themeData.themeColor));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground())
                                        .setStroke(1, Color.parseColor(themeData.themeColor));
                            }
                        } else if (noticeColumn.getColumn().getArticleSize() == 1) {
                            viewHolderQuick.layQuickItem2.setVisibility(View.GONE);
                            viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            viewHolderQuick.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null
                                    && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag1.setText(firstTag);
                            if (themeData.themeGray == 1) {
                                viewHolderQuick.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground())
                                        .setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground())
                                        .setStroke(1, Color.parseColor(themeData.themeColor));
                            }
                        }
                    }
                    viewHolderQuick.layQuickItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String json = new Gson().toJson((Object) noticeColumn.getList().get(0));
                            HashMap<String, String> newsMap = jsonToMap(json);
                            if (newsMap != null) {
                                openNews(null, newsMap);
                            }
                        }
                    });
                }
                break;
            }
            case 19: {
                if (specialJson != null) {
                    final NewsSpecialDataResponse.ColumnEntity entity = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);
                    String isShowReadCount = context.getString(R.string.isShowReadCount);
                    String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
                    // Read-count visibility is worked out on the adapter fields, so a special row
                    // changes the flags for the rows bound after it.
                    if (themeData != null && themeData.isHideAllReadCount) {
                        showReadCount = false;
                        showLiveReadCount = false;
                    } else if (themeData != null && !themeData.isHideAllReadCount) {
                        // A column with showColRead "1" hides read counts even when global
                        // settings allow them.
                        if (entity != null && entity.showColRead != null && entity.showColRead.equals("1")) {
                            showReadCount = false;
                            showLiveReadCount = false;
                        } else {
                            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                                showReadCount = false;
                            } else {
                                showReadCount = true;
                            }
                            if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                                showLiveReadCount = false;
                            } else {
                                showLiveReadCount = true;
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                            showReadCount = false;
                        } else {
                            showReadCount = !hideReadCount;
                        }
                        if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                            showLiveReadCount = false;
                        } else {
                            showLiveReadCount = !hideReadCount;
                        }
                    }
                    String isShowPublishTime = context.getString(R.string.isShowPublishTime);
                    if (themeData != null && themeData.isHideAllPublishDate) {
                        showPublishTime = false;
                    } else if (themeData != null && !themeData.isHideAllPublishDate) {
                        if (entity != null && entity.showColPubTime != null && entity.showColPubTime.equals("1")) {
                            showPublishTime = false;
                        } else if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                            showPublishTime = false;
                        } else {
                            showPublishTime = true;
                        }
                    } else if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                        showPublishTime = false;
                    } else {
                        showPublishTime = true;
                    }
                    if (entity != null) {
                        ViewHolderSpecial viewHolderSpecial = (ViewHolderSpecial) holder;
                        if (specialSub != null) {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.VISIBLE);
                            viewHolderSpecial.tvSpecialNum.setText(specialSub);
                            if (themeData.themeGray == 1) {
                                viewHolderSpecial.tvSpecialNum.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderSpecial.tvSpecialNum.setTextColor(Color.parseColor(themeData.themeColor));
                            }
                            // With a specialSub index, the title reads as "index/total   name",
                            // using the adapter's specialCount as the total.
                            viewHolderSpecial.tvSpecialTitle.setText("/" + specialCount + "   " + entity.getColumnName());
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(entity.getColumnName());
                        }
                        viewHolderSpecial.tvSpecialMore.setVisibility(entity.hasMore ? View.VISIBLE : View.INVISIBLE);
                        viewHolderSpecial.tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtil.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(entity));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
                break;
            }
            case 20: {
                if (recSubsList.size() > 0) {
                    horizontalList = new SubHorizotalList(activity, context, recName, parentID, recSubsList, 2, recTag, 2);
                    ViewHolderRecSub viewHolderRecSub = (ViewHolderRecSub) holder;
                    if (viewHolderRecSub.layoutGallery != null) {
                        // The gallery is cleared before a new list is added, so rebinds always
                        // show current data.
                        viewHolderRecSub.layoutGallery.removeAllViews();
                    }
                    if (horizontalList != null && viewHolderRecSub.layoutGallery.getChildCount() < 1) {
                        viewHolderRecSub.layoutGallery.addView(horizontalList);
                    }
                    break;
                }
                ((ViewHolderRecSub) holder).layoutGallery.setVisibility(View.GONE);
                break;
            }
            case 21: {
                if (recSubsList.size() > 0) {
                    String subImgUrl = recSubsList.get(0).getImgUrl();
                    com.bumptech.glide.e request = (com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                            .a(subImgUrl).a(com.bumptech.glide.load.engine.h.d))
                            .b(R.drawable.new_list_nomal_item_image_big);
                    ViewHolderSingleSub viewHolderSingleSub = (ViewHolderSingleSub) holder;
                    request.a(viewHolderSingleSub.itemSingleSubTitleCiv);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderSingleSub.itemSingleSubTitleCiv);
                    }
                }
                ViewHolderSingleSub viewHolderSingleSub = (ViewHolderSingleSub) holder;
                viewHolderSingleSub.singleSubTv.setText(!StringUtils.isEmpty(recName) ? recName : defaultText);
                final int subscribeStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                viewHolderSingleSub.singleSubMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.isFastClick()) {
                            Intent intent = new Intent();
                            // recSubsList must be non-empty when clicked; the title row can be
                            // shown even without subscriptions.
                            intent.putExtra("cid", "" + recSubsList.get(0).getColumnID());
                            intent.putExtra("news_title", "" + recSubsList.get(0).getColumnName());
                            intent.putExtra("columnFullName", "" + recSubsList.get(0).getColumnName());
                            intent.putExtra("logourl", recSubsList.get(0).getImgUrl().toString() + (recSubsList.get(0).getImgUrl() != null && (recSubsList.get(0).getImgUrl().toString().endsWith(".gif") || recSubsList.get(0).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                            if (subscribeStyle == 0) {
                                Logger.debug("zzz", "SubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + subscribeStyle);
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                Logger.debug("zzz", "NewSubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + subscribeStyle);
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                    Pair.create((View) ((ViewHolderSingleSub) holder).itemSingleSubTitleCiv, "" + recSubsList.get(0).getColumnID()));
                            if (Build.VERSION.SDK_INT >= 16) {
                                context.startActivity(intent, compat.toBundle());
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;
            }
            case 22:
            case 25: {
                if (recArticlesList.size() > 0) {
                    SingleSpecialHorizotalList specialList = new SingleSpecialHorizotalList(context, recName, recType, parentID,
                            recArticlesList, 1, recSubsList, hideReadCount, recTag, liveStartLabel, liveEndLabel, item,
                            activityStartLabel, showReadCount, showPublishTime, 2);
                    ViewHolderSingleSpecial viewHolderSingleSpecial = (ViewHolderSingleSpecial) holder;
                    if (viewHolderSingleSpecial.layoutGallery != null) {
                        viewHolderSingleSpecial.layoutGallery.removeAllViews();
                    }
                    if (viewHolderSingleSpecial.layoutGallery.getChildCount() < 1) {
                        viewHolderSingleSpecial.layoutGallery.addView(specialList);
                    }
                    break;
                }
                ((ViewHolderSingleSpecial) holder).layoutGallery.setVisibility(View.GONE);
                break;
            }
            case 23: {
                if (recSubsList.size() > 0) {
                    MoreSpecialHorizotalList specialList = new MoreSpecialHorizotalList(context, recName, parentID, recSubsList, 1, recTag, 2);
                    ViewHolderMoreSpecial viewHolderMoreSpecial = (ViewHolderMoreSpecial) holder;
                    if (viewHolderMoreSpecial.layoutGallery != null) {
                        viewHolderMoreSpecial.layoutGallery.removeAllViews();
                    }
                    if (viewHolderMoreSpecial.layoutGallery.getChildCount() < 1) {
                        viewHolderMoreSpecial.layoutGallery.addView(specialList);
                    }
                    break;
                }
                ((ViewHolderMoreSpecial) holder).layoutGallery.setVisibility(View.GONE);
                break;
            }
            case 24: {
                final ViewHolderOneSubRec viewHolderOneSubRec = (ViewHolderOneSubRec) holder;
                // The recommended-article block starts hidden and is shown only when there is an
                // article to fill it.
                viewHolderOneSubRec.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
                if (recSubsList.size() > 0) {
                    final RecSubColumn.RecSubsBean bean = recSubsList.get(0);
                    viewHolderOneSubRec.subColItemNameIv.setText(bean.getColumnName());
                    viewHolderOneSubRec.subColItemDesIv.setText(bean.getDescription());
                    final String logoUrl = bean.getImgUrl();
                    if (!StringUtils.isEmpty(logoUrl)) {
                        ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                .a(logoUrl + ((logoUrl != null && (logoUrl.endsWith(".gif") || logoUrl.endsWith(".GIF")))
                                ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0"
                                : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                                .a(com.bumptech.glide.load.engine.h.d)).b(defaultImageDiscuss))
                                .b(new com.bumptech.glide.request.h.g<Drawable>() {
                                    @Override
                                    public void a(Drawable resource, com.bumptech.glide.request.i.d<? super Drawable> transition) {
                                        viewHolderOneSubRec.subColItemIv.setImageDrawable(resource);
                                    }
                                });

                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(viewHolderOneSubRec.subColItemIv);
                        }
                    }

                    // The background must be a GradientDrawable; its stroke is recoloured in place
                    // to reflect the subscribed state.
                    GradientDrawable bg = (GradientDrawable) viewHolderOneSubRec.subColItemDyIv.getBackground();
                    if (bean.isIsSubscribed()) {
                        viewHolderOneSubRec.subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                        viewHolderOneSubRec.subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        bg.setStroke(DensityUtils.dpToPx(context, 1), context.getResources().getColor(R.color.text_color_aaa));
                        viewHolderOneSubRec.subColItemDyIv.setBackgroundDrawable(bg);
                    } else {
                        viewHolderOneSubRec.subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                        viewHolderOneSubRec.subColItemDyIv.setTextColor(themeColor);
                        bg.setStroke(DensityUtils.dpToPx(context, 1), themeColor);
                        viewHolderOneSubRec.subColItemDyIv.setBackgroundDrawable(bg);
                    }
                    viewHolderOneSubRec.subColItemDyRv.setColor(themeColor, 0);
                    viewHolderOneSubRec.subColItemDyIv.setOnClickListener(new SubscribeClickListener2(this, bean, viewHolderOneSubRec, recSubsList));

                    viewHolderOneSubRec.subColItemClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtil.isFastClick()) {
                                Intent intent = new Intent();
                                intent.putExtra("cid", "" + bean.getColumnID());
                                intent.putExtra("news_title", "" + bean.getColumnName());
                                intent.putExtra("columnFullName", "" + bean.getColumnName());
                                intent.putExtra("logourl", logoUrl.toString() + (logoUrl != null && (logoUrl.toString().endsWith(".gif") || logoUrl.toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }
                                ActivityOptionsCompat compat1 = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        Pair.create((View) viewHolderOneSubRec.subColItemIv, "" + bean.getColumnID()));
                                if (Build.VERSION.SDK_INT >= 16) {
                                    context.startActivity(intent, compat1.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });

                    if (recArticlesList.size() > 0) {
                        viewHolderOneSubRec.newsListItemOneSubscribeRecommendLayout.setVisibility(View.VISIBLE);
                        final RecSubColumn.RecArticlesBean recArticlesBean = recArticlesList.get(0);
                        String articlePublishTime = recArticlesBean.getPublishTime();
                        if (articlePublishTime != null && !articlePublishTime.equals("")) {
                            viewHolderOneSubRec.tvNewsItemPublishTime.setText(DateUtil.toRelativeTime(articlePublishTime));
                        }

                        final String textTitle = StringUtils.formatText(recArticlesBean.getTitle());
                        viewHolderOneSubRec.tvNewsItemTitle.setText(textTitle);
                        if (ReadStatusHelper.isNewsRead(context, recArticlesBean.getFileID())) {
                            viewHolderOneSubRec.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderOneSubRec.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                        String recArticles = (String) item.get("recArticles");
                        // The JSON array's surrounding brackets are stripped, so the first object
                        // is parsed as the clicked article's map. This assumes the array holds
                        // exactly one object.
                        HashMap<String, String> articleMap = JSON.parseObject(recArticles.substring(1, recArticles.length() - 1), HashMap.class);
                        viewHolderOneSubRec.newsListItemOneSubscribeRecommendArticle.setOnClickListener(new NewsItemClickListener(viewHolderOneSubRec.tvNewsItemTitle, articleMap, position));
                        final ViewTreeObserver observer = viewHolderOneSubRec.tvNewsItemTitle.getViewTreeObserver();
                        final boolean[] measured = new boolean[]{false};
                        // Shorten the title to four lines once it has been laid out
                        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!measured[0]) {
                                    viewHolderOneSubRec.tvNewsItemTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    if (viewHolderOneSubRec.tvNewsItemTitle.getLineCount() > 4) {
                                        int offset = viewHolderOneSubRec.tvNewsItemTitle.getLayout().getLineEnd(3);
                                        String strNew = textTitle.subSequence(0, offset - 4) + "...";
                                        viewHolderOneSubRec.tvNewsItemTitle.setText(strNew);
                                        viewHolderOneSubRec.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolderOneSubRec.tvNewsItemAbstractShow.setVisibility(View.GONE);
                                    }
                                    measured[0] = true;
                                }
                            }
                        });
                        // If the text already has a layout, the same cut is applied now; measured
                        // stops the listener from doing it again.
                        if (viewHolderOneSubRec.tvNewsItemTitle.getLayout() != null && !measured[0]) {
                            if (viewHolderOneSubRec.tvNewsItemTitle.getLineCount() > 4) {
                                String strNew = textTitle.subSequence(0, viewHolderOneSubRec.tvNewsItemTitle.getLayout().getLineEnd(3) - 4) + "...";
                                viewHolderOneSubRec.tvNewsItemTitle.setText(strNew);
                                viewHolderOneSubRec.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                            } else {
                                viewHolderOneSubRec.tvNewsItemAbstractShow.setVisibility(View.GONE);
                            }
                            measured[0] = true;
                        }

                        viewHolderOneSubRec.tvNewsItemAbstractShow.setTextColor(themeColor);
                        viewHolderOneSubRec.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                        viewHolderOneSubRec.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                        viewHolderOneSubRec.includeNewsListItemIncludeBigImage.setVisibility(View.GONE);

                        // bigPic 0 uses the three-image layout when all three pictures exist or
                        // the article type is 1, and otherwise the single image. A non-zero bigPic
                        // uses the big image, at scale 3 for value 2 and 5 for others.
                        if (recArticlesBean.getBigPic() == 0) {
                            if ((!StringUtils.isEmpty(recArticlesBean.getPic1()) && !StringUtils.isEmpty(recArticlesBean.getPic2()) && !StringUtils.isEmpty(recArticlesBean.getPic3())) || recArticlesBean.getArticleType() == 1) {
                                loadImage(recArticlesBean.getPic1(), viewHolderOneSubRec.saImgNewsRoundImage1);
                                loadImage(recArticlesBean.getPic2(), viewHolderOneSubRec.saImgNewsRoundImage2);
                                loadImage(recArticlesBean.getPic3(), viewHolderOneSubRec.saImgNewsRoundImage3);
                                viewHolderOneSubRec.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                            } else {
                                if (!StringUtils.isEmpty(recArticlesBean.getPic1())) {
                                    viewHolderOneSubRec.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                                }
                            }

                        } else {
                            int sizeScale = 5;
                            if (recArticlesBean.getBigPic() == 2) {
                                sizeScale = 3;
                            }

                            viewHolderOneSubRec.includeNewsListItemIncludeBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));
                            viewHolderOneSubRec.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderOneSubRec.imgNewsListItemBigRivImage.setAdjustViewBounds(true);

                            if (!StringUtils.isEmpty(recArticlesBean.getPic1())) {
                                String url = recArticlesBean.getPic1() + ((recArticlesBean.getPic1() != null && (recArticlesBean.getPic1().endsWith(".gif") || recArticlesBean.getPic1().endsWith(".GIF")))
                                        ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                                        : (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                                if (!isWifiConnected) {
                                    viewHolderOneSubRec.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                                } else if (themeData.themeGray == 1) {
                                    ((com.bumptech.glide.e) ((com.bumptech.glide.e) ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                            .a(url).a(com.bumptech.glide.load.engine.h.d)).b(sizeScale == 3 ? adImageDrawable : bigImageDrawable))
                                            .a(sizeScale == 3 ? adImageDrawable : bigImageDrawable))
                                            .a(new com.bumptech.glide.load.i[]{new com.bumptech.glide.load.resource.bitmap.i(), new RoundCornerTransform(context, 5)}))
                                            .a(viewHolderOneSubRec.imgNewsListItemBigRivImage);
                                    // In grey mode a zero-saturation colour filter turns the image
                                    // to greyscale on the view itself.
                                    ColorMatrix cm = new ColorMatrix();
                                    cm.setSaturation(0f);
                                    ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
                                    viewHolderOneSubRec.imgNewsListItemBigRivImage.setColorFilter(cmcf);
                                } else {
                                    ((com.bumptech.glide.e) ((com.bumptech.glide.e) ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                                            .a(url).a(com.bumptech.glide.load.engine.h.d)).b(sizeScale == 3 ? adImageDrawable : bigImageDrawable))
                                            .a(sizeScale == 3 ? adImageDrawable : bigImageDrawable))
                                            .a(new com.bumptech.glide.load.i[]{new com.bumptech.glide.load.resource.bitmap.i(), new RoundCornerTransform(context, 5)}))
                                            .a(viewHolderOneSubRec.imgNewsListItemBigRivImage);
                                }

                            } else {
                                viewHolderOneSubRec.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                            }
                            viewHolderOneSubRec.includeNewsListItemIncludeBigImage.setVisibility(View.VISIBLE);
                        }
                    }
                }

                break;
            }
            case 26: {
                if (item.containsKey("recArticles")) {
                    final ViewHolderRecComments viewHolderRecComments = (ViewHolderRecComments) holder;
                    viewHolderRecComments.rec_comments_parent_layout.setVisibility(View.VISIBLE);
                    final List<RecCommentsBean> comments = RecCommentsBean.arrayListBeanFromData((String) item.get("recArticles"));
                    viewHolderRecComments.rec_comments_title.setText(item.containsKey("recName") ? (CharSequence) item.get("recName")
                            : "\u63a8\u8350\u8bc4\u8bba");
                    viewHolderRecComments.rec_comments_title.setTextColor(themeColor);
                    Drawable border = context.getResources().getDrawable(R.drawable.rec_border_color_bg);
                    border.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
                    viewHolderRecComments.linearlayout_1.setBackgroundDrawable(border);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolderRecComments.rec_comments_flipper_1.getLayoutParams();
                    // The flipper height and padding are set in code: 156dp tall with 18/32/20dp
                    // padding.
                    layoutParams.height = DisplayUtils.dip2px(context, 156);
                    viewHolderRecComments.rec_comments_flipper_1.setPadding(DisplayUtils.dip2px(context, 18), DisplayUtils.dip2px(context, 32),
                            DisplayUtils.dip2px(context, 20), 0);
                    viewHolderRecComments.rec_comments_flipper_1.setLayoutParams(layoutParams);
                    viewHolderRecComments.rec_comments_flipper_1.removeAllViews();
                    for (View view : createCommentViews(comments)) {
                        viewHolderRecComments.rec_comments_flipper_1.addView(view);
                    }
                    viewHolderRecComments.rec_comments_flipper_1.setFlipInterval(3000);
                    viewHolderRecComments.rec_comments_flipper_1.setInAnimation(AnimationUtils.loadAnimation(context,
                            android.R.anim.fade_in));
                    viewHolderRecComments.rec_comments_flipper_1.setOutAnimation(AnimationUtils.loadAnimation(context,
                            android.R.anim.fade_out));
                    // Flipping starts only with more than one comment; one comment stays still.
                    if (comments.size() > 1) {
                        viewHolderRecComments.rec_comments_flipper_1.startFlipping();
                    }
                    viewHolderRecComments.click_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap opens whichever comment is showing at that moment.
                            int displayedChild = viewHolderRecComments.rec_comments_flipper_1.getDisplayedChild();
                            HashMap<String, String> newsMap = new HashMap<>();
                            newsMap.put("fileID", "" + comments.get(displayedChild).getFileID());
                            newsMap.put("title", "" + comments.get(displayedChild).getTitle());
                            newsMap.put("countPraise", "" + comments.get(displayedChild).getCountPraise());
                            newsMap.put("articleType", "" + comments.get(displayedChild).getArticleType());
                            recordClick(newsMap);
                            // Refreshes this row and sets the pager to refresh, so read state
                            // shows when the user comes back.
                            updateItem(position);
                            NewsViewPagerFragment.needsRefresh = true;
                            openNews(null, newsMap);
                        }
                    });
                    break;
                }
                ((ViewHolderRecComments) holder).rec_comments_parent_layout.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }

    }


}
