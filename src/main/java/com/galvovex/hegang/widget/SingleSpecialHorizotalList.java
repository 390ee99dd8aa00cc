/*
 * Builds one recommended special-column block for a news list, either as a row of article cards or
 * as a fixed four-slot layout. The full constructor stores the column data and then calls
 * initViews, bindHeader and initStrokeDrawable in that order. initViews inflates the block and
 * picks one of three render paths from the extras entry "titleType" and the number of articles.
 * Every article tap ends in openArticle with the article's index, which picks a target activity
 * from the article type. The render paths share themeColorInt, titleViews and strokeDrawable, and
 * applyStatusStyle uses the last of these for live, vote and activity status tags.
 */
package com.galvovex.hegang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.bean.RecSubColumn.RecArticlesBean;
import com.galvovex.hegang.bean.RecSubColumn.RecSubsBean;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.jifenMall.CreditActivity;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.newsdetail.ImageViewActivity;
import com.galvovex.hegang.newsdetail.LinkAndAdvDetailService;
import com.galvovex.hegang.newsdetail.LivingListItemDetailActivity;
import com.galvovex.hegang.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.newsdetail.NewsSpecialActivity;
import com.galvovex.hegang.newsdetail.bean.SeeLiving;
import com.galvovex.hegang.subscribe.view.SubFollowView;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.RoundCornerImageView;
import com.galvovex.hegang.util.ShapeDrawableFactory;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the four fixed-slot click areas. Its SubFollowView callbacks are
 * empty.
 */
public class SingleSpecialHorizotalList extends LinearLayout implements SubFollowView, View.OnClickListener {

    /**
     * Read only by getAccountInfo, which looks up the cached "login" entry.
     */
    private CacheManager dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    private String title;
    private String displayType;
    private List<RecArticlesBean> articles;
    private Context context;
    private List<RecSubsBean> subs;
    /**
     * These flags switch the publish-time and read-count views between VISIBLE and GONE in every
     * render path.
     */
    private boolean showTime, showReadCount;
    /**
     * labelText picks the header label style in initViews; startTime and endTime are used only as
     * extras for the live-detail screens.
     */
    private String labelText, startTime, endTime;
    private LinearLayout contextLayout, specialHomeLayout;
    /**
     * Any value other than 1 adds 4dp of bottom padding to the block's root layout.
     */
    private int style = 1;
    private TextView itemTitleView, specialTitleView, moreText, specialTitleView2, moreText2;
    private RelativeLayout moreLayout;
    private RelativeLayout moreLayout2;
    /**
     * Filled only by addColumnItems, one entry per article in list order, so the entry at index i
     * is the title of articles.get(i); openArticle greys that title when the list is not empty.
     */
    List<TextView> titleViews = new ArrayList<TextView>();
    /**
     * Must be non-null whenever articles is non-empty, because initViews calls containsKey on it;
     * openArticle also reads imgUrl, columnID, advID and the activeKey entry from it.
     */
    private HashMap<String, String> extras;
    /**
     * A key into extras, not a value; openArticle marks type-7 articles as active when extras
     * holds a non-empty value under this key.
     */
    private String activeKey;

    /**
     * Resolved from themeData.themeGray: 1 gives the one_key_grey color, 0 gives the parsed
     * themeColor string, and any other value gives the theme_color resource.
     */
    private int themeColorInt = 0;
    /**
     * A rounded outline with a 1px stroke; applyStatusStyle uses it as the tag background when the
     * grey theme is on.
     */
    private GradientDrawable strokeDrawable;

    /**
     * The cast requires the application object to be a ThemeData; every theme check in this class
     * reads this instance.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Fields are assigned before initViews runs, because initViews reads articles, extras,
     * labelText, style and the two flags; bindHeader needs the "more" views that initViews looks
     * up.
     */
    public SingleSpecialHorizotalList(Context context, String title, String displayType, String icon,
                                      List<RecArticlesBean> articles, int style, List<RecSubsBean> subs,
                                      boolean showPicture, String labelText, String startTime, String endTime,
                                      HashMap<String, String> extras, String activeKey,
                                      boolean showReadCount, boolean showTime, int columnID) {
        super(context);
        this.context = context;
        this.title = title;
        this.displayType = displayType;
        this.articles = articles;
        this.style = style;
        this.subs = subs;
        this.labelText = labelText;
        this.startTime = startTime;
        this.endTime = endTime;
        this.extras = extras;
        this.activeKey = activeKey;
        this.showReadCount = showReadCount;
        this.showTime = showTime;
        initViews();
        bindHeader();
        initStrokeDrawable();
    }

    /**
     * These constructors only call super and inflate nothing; the list content is built only by
     * the full constructor.
     */
    public SingleSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleSpecialHorizotalList(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 主要图片是否偏左显示
     */
    private boolean imageOnLeft;
    /**
     * Shown by addColumnItems and hidden by the four-slot layout; addTypedColumnItems leaves its
     * visibility as inflated.
     */
    private HorizontalScrollView horizontalScrollView;

    /**
     * 调整含有第一张大图的布局
     */
    private LinearLayout titleTypeLayout, newStyleParentLayout;// 四个新闻咨询的项目，xml
    /**
     * Slot 1 is the large lead item, slots 2 and 3 are the two side-by-side titles, and slot 4 is
     * the bottom item with an image on the left or right.
     */
    private TypefaceTextView storyType1Title, storyType2Title, storyType3Title, storyType4Title;
    private TypefaceTextView storyType1See, storyType2See, storyType3See, storyType4See;
    private TypefaceTextView storyType1Time, storyType2Time, storyType3Time, storyType4Time;
    private TypefaceTextView storyType1Label;
    private EllipsisTextView storyType4Label;
    private TypefaceTextView storyType1LabelTime;
    private TypefaceTextView storyType4LabelTime;
    private RelativeLayout storyType2Click, storyType3Click;
    private LinearLayout storyType1Click, storyType4Click;

    private RoundCornerImageView storyType1Img, storyType4Img, storyType4ImgRight;
    private ImageView storyType1Icon, storyType1PlayIcon, storyType4Icon, storyType4PlayIcon, storyType4PlayIconRight;
    private RatioFrameLayout ratio2Layout, ratio2LayoutRight;

    /**
     * Returns the width minus the left and right padding, so it is zero or negative before the
     * view has been laid out.
     */
    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Returns null when the cached "login" string is missing or blank; otherwise it builds an
     * Account from the stored data.
     */
    public Account getAccountInfo() {
        String str = dataCache.getString("login");
        Account account = null;
        if (str != null && !str.trim().equals("")) {
            account = Account.objectFromData(str);
        }
        return account;
    }

    //处理每个Item的点击事件
    @Override
    public void onClick(View v) {
        // Maps each fixed-slot click area to article index 0 to 3. These areas are visible only in
        // the four-slot layout, which is used only when articles holds exactly four entries.
        switch (v.getId()) {
            case R.id.story_type1_click:
                //头条点击事件
                openArticle(0);
                break;
            case R.id.story_type2_click:
                //中间第一项点击事件
                openArticle(1);
                break;
            case R.id.story_type3_click:
                //中间第二项点击事件
                openArticle(2);
                break;
            case R.id.story_type4_click:
                //底部两张图点击事件
                openArticle(3);
                break;
        }
    }

    /**
     * Inflates the block, styles the header label, then fills the content through one render path.
     * The themeColorInt it computes is also used for the label backgrounds here.
     */
    @SuppressLint("NewApi")
    private void initViews() {
        // Inflating with a null parent drops the root's layout_* attributes, so addView later
        // gives topView default LinearLayout params.
        View topView = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);
        specialHomeLayout = (LinearLayout) topView.findViewById(R.id.item_special_home_zong);
        specialTitleView = (TextView) topView.findViewById(R.id.item_special_title_tv);
        specialTitleView2 = (TextView) topView.findViewById(R.id.item_special_title_tv2);
        contextLayout = (LinearLayout) topView.findViewById(R.id.news_special_context_lay);
        moreLayout = (RelativeLayout) topView.findViewById(R.id.rl_news_item_single_special_more);
        moreLayout2 = (RelativeLayout) topView.findViewById(R.id.rl_news_item_single_special_more2);
        moreText = (TextView) topView.findViewById(R.id.news_sub_item_more_tv);
        moreText2 = (TextView) topView.findViewById(R.id.news_sub_item_more_tv2);
        TextView tv = (TextView) topView.findViewById(R.id.news_list_item_single_sub_type);
        TextView tv2 = (TextView) topView.findViewById(R.id.news_list_item_single_sub_type2);
        View view1 = topView.findViewById(R.id.news_list_item_single_sub_view);
        View view2 = topView.findViewById(R.id.news_list_item_single_sub_view2);

        titleTypeLayout = (LinearLayout) topView.findViewById(R.id.titleTypeLayout);
        newStyleParentLayout = (LinearLayout) topView.findViewById(R.id.new_style_parent_layout);
        horizontalScrollView = (HorizontalScrollView) topView.findViewById(R.id.horizontal_scrollview);

        storyType1Img = (RoundCornerImageView) topView.findViewById(R.id.story_tpye_1_img);
        storyType1Title = (TypefaceTextView) topView.findViewById(R.id.story_tpye_1_tv);
        TypefaceTextView storyType1Abs = (TypefaceTextView) topView.findViewById(R.id.story_tpye_1_abs);
        storyType1See = (TypefaceTextView) topView.findViewById(R.id.story_tpye_1_see);
        storyType1Time = (TypefaceTextView) topView.findViewById(R.id.story_tpye_1_time);

        storyType2Title = (TypefaceTextView) topView.findViewById(R.id.story_tpye_2_tv);
        TypefaceTextView storyType2Abs = (TypefaceTextView) topView.findViewById(R.id.story_tpye_2_abs);
        storyType2See = (TypefaceTextView) topView.findViewById(R.id.story_tpye_2_see);
        storyType2Time = (TypefaceTextView) topView.findViewById(R.id.story_tpye_2_time);

        storyType3Title = (TypefaceTextView) topView.findViewById(R.id.story_tpye_3_tv);

        TypefaceTextView storyType3Abs = (TypefaceTextView) topView.findViewById(R.id.story_tpye_3_abs);
        storyType3See = (TypefaceTextView) topView.findViewById(R.id.story_tpye_3_see);
        storyType3Time = (TypefaceTextView) topView.findViewById(R.id.story_tpye_3_time);

        storyType4Img = (RoundCornerImageView) topView.findViewById(R.id.story_tpye_4_img);
        storyType4ImgRight = (RoundCornerImageView) topView.findViewById(R.id.story_tpye_4_img_right);
        storyType4Title = (TypefaceTextView) topView.findViewById(R.id.story_tpye_4_tv);
        TypefaceTextView storyType4Abs = (TypefaceTextView) topView.findViewById(R.id.story_tpye_4_abs);
        storyType4See = (TypefaceTextView) topView.findViewById(R.id.story_tpye_4_see);
        storyType4Time = (TypefaceTextView) topView.findViewById(R.id.story_tpye_4_time);

        storyType1Label = (TypefaceTextView) topView.findViewById(R.id.story_tpye_1_living_tag);
        storyType4Label = (EllipsisTextView) topView.findViewById(R.id.story_tpye_4_living_tag);
        storyType1LabelTime = (TypefaceTextView) topView.findViewById(R.id.story_tpye_1_living_time);
        storyType4LabelTime = (TypefaceTextView) topView.findViewById(R.id.story_tpye_4_living_time);

        storyType1Click = (LinearLayout) topView.findViewById(R.id.story_type1_click);
        storyType2Click = (RelativeLayout) topView.findViewById(R.id.story_type2_click);
        storyType3Click = (RelativeLayout) topView.findViewById(R.id.story_type3_click);
        storyType4Click = (LinearLayout) topView.findViewById(R.id.story_type4_click);

        storyType1Icon = (ImageView) topView.findViewById(R.id.story_tpye_1_icon);
        storyType1PlayIcon = (ImageView) topView.findViewById(R.id.story_tpye_1_playicon);
        storyType4PlayIcon = (ImageView) topView.findViewById(R.id.story_tpye_4_playicon);
        storyType4PlayIconRight = (ImageView) topView.findViewById(R.id.story_tpye_4_playicon_right);
        storyType4Icon = (ImageView) topView.findViewById(R.id.story_tpye_4_icon);
        storyType4Icon = (ImageView) topView.findViewById(R.id.story_tpye_4_icon);

        ratio2Layout = (RatioFrameLayout) topView.findViewById(R.id.ratio2_layout);
        ratio2LayoutRight = (RatioFrameLayout) topView.findViewById(R.id.ratio2_layout_right);

        storyType1Click.setOnClickListener(this);
        storyType2Click.setOnClickListener(this);
        storyType3Click.setOnClickListener(this);
        storyType4Click.setOnClickListener(this);

        // Only a style of 1 keeps the inflated bottom padding.
        if (style != 1) {
            specialHomeLayout.setPadding(0, 0, 0, CommonUtils.dpToPx(context, 4));
        }
        // Color.parseColor throws IllegalArgumentException if themeData.themeColor is not a valid
        // color string, so a theme value of 0 requires a well-formed color.
        if (themeData.themeGray == 1) {
            themeColorInt = getResources().getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0) {
                themeColorInt = Color.parseColor(themeData.themeColor);
            } else {
                themeColorInt = getResources().getColor(R.color.theme_color);
            }
        }

        // With a non-empty label, both label TextViews show it in white on one shared rounded
        // drawable in the theme color, and the two plain marker views are hidden; otherwise the
        // markers are shown and tinted instead.
        if (labelText != null && !labelText.equals("")) { // 列表中 标签
            tv.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);

            tv.setText(labelText);
            tv2.setText(labelText);

            tv.setTextColor(context.getResources().getColor(R.color.white));
            tv2.setTextColor(context.getResources().getColor(R.color.white));

            GradientDrawable shape = new GradientDrawable();
            // The radius is given in raw pixels, not dp.
            shape.setCornerRadius(5);
            shape.setColor(themeColorInt);
            tv.setBackgroundDrawable(shape);
            tv2.setBackgroundDrawable(shape);
        } else {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);

            view1.setBackgroundColor(themeColorInt);
            view2.setBackgroundColor(themeColorInt);
        }

        // The inflated tree is attached before the items are added; the item views go into
        // contextLayout, which is part of that tree.
        addView(topView);
        // imageOnLeft is true only when the resource string equals "0". It chooses which of the
        // two slot-4 image views gets loaded and shown.
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");
        contextLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With no articles, nothing is added and every section stays as inflated. Routing:
        // titleType "5" with exactly four articles uses bindFourArticleLayout, while "5" with any
        // other count uses addColumnItems. Types "2", "3" and "4" use addTypedColumnItems, and
        // anything else or a missing key uses addColumnItems. For example, titleType "5" with
        // three articles becomes a scrolling row.
        if (articles != null && articles.size() > 0) {
            if (extras.containsKey("titleType") && extras.get("titleType").equalsIgnoreCase("5")) {

                if (articles.size() != 4) {
                    addColumnItems(topView, contextLayout);
                } else {
                    bindFourArticleLayout();
                }
            } else {
                if (extras.containsKey("titleType") && extras.get("titleType").equalsIgnoreCase("2")) {
                    addTypedColumnItems("2", topView, contextLayout);
                } else if (extras.containsKey("titleType") && extras.get("titleType").equalsIgnoreCase("3")) {
                    addTypedColumnItems("3", topView, contextLayout);
                } else if (extras.containsKey("titleType") && extras.get("titleType").equalsIgnoreCase("4")) {
                    addTypedColumnItems("4", topView, contextLayout);
                } else {
                    addColumnItems(topView, contextLayout);
                }
            }

        }
    }

    /**
     * Uses the same three-way themeGray rule as initViews, so themeColorInt ends with the same
     * value it already had. The drawable gets an 8px corner radius and a 1px stroke.
     */
    private void initStrokeDrawable() {
        strokeDrawable = new GradientDrawable();
        strokeDrawable.setCornerRadius(8);
        if (themeData.themeGray == 1) {
            strokeDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            themeColorInt = context.getResources().getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0) {
                strokeDrawable.setStroke(1, Color.parseColor(themeData.themeColor));
                themeColorInt = Color.parseColor(themeData.themeColor);
            } else {
                strokeDrawable.setStroke(1, context.getResources().getColor(R.color.theme_color));
                themeColorInt = context.getResources().getColor(R.color.theme_color);

            }
        }
    }

    /**
     * Requires exactly four articles, which initViews checks before calling it. Index 0 fills slot
     * 1, index 1 fills slot 2, index 2 fills slot 3 and index 3 fills slot 4. It also shows the
     * four-slot layout and hides the scrolling row and the first "more" layout.
     */
    private void bindFourArticleLayout() {
        titleTypeLayout.setVisibility(View.VISIBLE);
        newStyleParentLayout.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.GONE);
        RecArticlesBean col = articles.get(0);

        /**
         * 报名标签属性配置
         */
        if (col.getArticleType() == 6 && !StringUtils.isEmpty(col.直播开始时间)
                && !StringUtils.isEmpty(col.直播结束时间)) {
            applyStatusStyle(buildStatusMap(col, "living"), storyType1Label,
                    storyType1LabelTime, 6);
        } else if (!StringUtils.isEmpty(col.投票开始时间) && !StringUtils.isEmpty(col.投票结束时间)) {
            applyStatusStyle(buildStatusMap(col, "vote"), storyType1Label,
                    storyType1LabelTime, 7);
        } else if (!StringUtils.isEmpty(col.活动开始时间) && !StringUtils.isEmpty(col.活动结束时间)) {
            applyStatusStyle(buildStatusMap(col, "active"), storyType1Label,
                    storyType1LabelTime, 0);
        }

        // Slot 1 loads pic1 as is, with no resize query, centre-cropped, using the ad placeholder.
        Glide.with(context).load(col.getPic1()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.new_list_nomal_item_image_ad).into(storyType1Img);
        String story1Title = StringUtils.formatText(col.getTitle());
        storyType1Title.setText(story1Title);
        storyType1Time.setVisibility(showTime ? View.VISIBLE : View.GONE);
        storyType1Time.setText(DateUtil.toRelativeTime(col.getPublishTime()));
        storyType1See.setVisibility(showReadCount ? View.VISIBLE : View.GONE);

        // Article type 6 shows the click count with the 参与 suffix; every other type uses 阅读. The
        // same rule appears in every slot and card below.
        if (col.getArticleType() == 6) {
            storyType1See.setText(col.getCountClick() + "参与");
        } else {
            storyType1See.setText(col.getCountClick() + "阅读");
        }

        // Under the grey theme, the image and the type icon are converted to grayscale. Any other
        // themeGray value tints the icon with the parsed themeColor string, so here a value of 2
        // still parses that string.
        if (themeData.themeGray == 1) {
            ImageUtil.toGrayscale(storyType1Img);
            ImageUtil.toGrayscale(storyType1Icon);
        } else {
            storyType1Icon.setColorFilter(Color.parseColor(themeData.themeColor));
        }
        // Only type 2 shows the type icon and the play overlay on the lead image.
        if (col.getArticleType() == 2) {
            storyType1Icon.setVisibility(View.VISIBLE);
            storyType1PlayIcon.setVisibility(View.VISIBLE);
        } else {
            storyType1Icon.setVisibility(View.GONE);
            storyType1PlayIcon.setVisibility(View.GONE);
        }

        RecArticlesBean col2 = articles.get(1);
        String story2Title = StringUtils.formatText(col2.getTitle());
        storyType2Title.setText(story2Title);
        storyType2Time.setVisibility(showTime ? View.VISIBLE : View.GONE);
        storyType2Time.setText(DateUtil.toRelativeTime(col2.getPublishTime()));
        storyType2See.setVisibility(showReadCount ? View.VISIBLE : View.GONE);

        if (col2.getArticleType() == 6) {
            storyType2See.setText(col2.getCountClick() + "参与");
        } else {
            storyType2See.setText(col2.getCountClick() + "阅读");
        }

        RecArticlesBean col4 = articles.get(2);
        String story3Title = StringUtils.formatText(col4.getTitle());
        storyType3Title.setText(story3Title);
        // Slots 2 and 3 sit side by side, so before the first draw both titles are forced to the
        // larger of their two line counts. The title that had fewer lines gets 2dp of bottom
        // padding. For example, with 2 lines against 1, both get setLines(2) and slot 3 gets the
        // padding. The listener removes itself after one run. Returning false cancels that frame
        // so the new line counts are drawn on the next pass.
        ViewTreeObserver viewTreeObserver = storyType3Title.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                int line2Count = storyType2Title.getLineCount();
                int line3Count = storyType3Title.getLineCount();
                if (line2Count != line3Count) {
                    if (line2Count > line3Count) {
                        storyType2Title.setLines(line2Count);
                        storyType3Title.setPadding(0, 0, 0, CommonUtils.dpToPx(context, 2));
                    } else {
                        storyType2Title.setLines(line3Count);
                        storyType3Title.setPadding(0, 0, 0, CommonUtils.dpToPx(context, 0));
                    }

                    if (line2Count > line3Count) {
                        storyType3Title.setLines(line2Count);
                        storyType2Title.setPadding(0, 0, 0, CommonUtils.dpToPx(context, 0));
                    } else {
                        storyType3Title.setLines(line3Count);
                        storyType2Title.setPadding(0, 0, 0, CommonUtils.dpToPx(context, 2));
                    }
                }
                storyType3Title.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        storyType3Time.setVisibility(showTime ? View.VISIBLE : View.GONE);
        storyType3Time.setText(DateUtil.toRelativeTime(col4.getPublishTime()));
        storyType3See.setVisibility(showReadCount ? View.VISIBLE : View.GONE);

        if (col4.getArticleType() == 6) {
            storyType3See.setText(col4.getCountClick() + "参与");
        } else {
            storyType3See.setText(col4.getCountClick() + "阅读");
        }

        // Slot 4 uses the same tag priority as slot 1, applied to its own tag and time views.
        RecArticlesBean col3 = articles.get(3);

        if (col3.getArticleType() == 6 && !StringUtils.isEmpty(col3.直播开始时间)
                && !StringUtils.isEmpty(col3.直播结束时间)) {
            applyStatusStyle(buildStatusMap(col3, "living"), storyType4Label,
                    storyType4LabelTime, 6);
        } else if (!StringUtils.isEmpty(col3.投票开始时间) && !StringUtils.isEmpty(col3.投票结束时间)) {
            applyStatusStyle(buildStatusMap(col3, "vote"), storyType4Label,
                    storyType4LabelTime, 7);
        } else if (!StringUtils.isEmpty(col3.活动开始时间) && !StringUtils.isEmpty(col3.活动结束时间)) {
            applyStatusStyle(buildStatusMap(col3, "active"), storyType4Label,
                    storyType4LabelTime, 0);
        }

        String story4Title = StringUtils.formatText(col3.getTitle());
        storyType4Title.setText(story4Title);
        storyType4Time.setVisibility(showTime ? View.VISIBLE : View.GONE);
        storyType4Time.setText(DateUtil.toRelativeTime(col3.getPublishTime()));
        // Once the tag reports its ellipsis state, this callback decides the time view's
        // visibility and overrides the setting above. The time is hidden when the tag is
        // ellipsized or showTime is false.
        storyType4Label.setOnEllipsisListener(new EllipsisTextView.OnEllipsisListener() {
            @Override
            public void onEllipsisChanged(boolean isEllipsized, int numLines) {
                if (isEllipsized || !showTime) {
                    storyType4Time.setVisibility(View.GONE);
                } else {
                    storyType4Time.setVisibility(View.VISIBLE);
                }
            }
        });
        storyType4See.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        if (col3.getArticleType() == 6) {
            storyType4See.setText(col3.getCountClick() + "参与");
        } else {
            storyType4See.setText(col3.getCountClick() + "阅读");
        }


        // Appends a 240x135 fill-resize query to pic1. URLs ending in ".gif" or ".GIF" keep their
        // format, while all others also request webp. Only the left or right image view gets the
        // load, chosen by imageOnLeft, and the other side is left untouched.
        Glide.with(context).load(col3.getPic1()
                + (col3.getPic1() != null && (col3.getPic1().endsWith(".gif") || col3.getPic1().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp"))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.new_list_nomal_item_image_big)
                .into(imageOnLeft ? storyType4Img : storyType4ImgRight);
        // An empty pic1 hides the image frame on the active side, so the text takes the space.
        if (StringUtils.isEmpty(col3.getPic1())) {
            if (imageOnLeft) {
                ratio2Layout.setVisibility(View.GONE);
            } else {
                ratio2LayoutRight.setVisibility(View.GONE);
            }
        } else {
            if (imageOnLeft) {
                ratio2Layout.setVisibility(View.VISIBLE);
            } else {
                ratio2LayoutRight.setVisibility(View.VISIBLE);
            }
        }
        if (themeData.themeGray == 1) {
            ImageUtil.toGrayscale(imageOnLeft ? storyType4Img : storyType4ImgRight);
            ImageUtil.toGrayscale(storyType4Icon);
        } else {
            storyType4Icon.setColorFilter(Color.parseColor(themeData.themeColor));
        }
        // Only type 2 shows the type icon and the play overlay on whichever side holds the image.
        if (col3.getArticleType() == 2) {
            storyType4Icon.setVisibility(View.VISIBLE);
            if (imageOnLeft) {
                storyType4PlayIcon.setVisibility(View.VISIBLE);
            } else {
                storyType4PlayIconRight.setVisibility(View.VISIBLE);
            }

        } else {
            storyType4Icon.setVisibility(View.GONE);
            if (imageOnLeft) {
                storyType4PlayIcon.setVisibility(View.GONE);
            } else {
                storyType4PlayIconRight.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 添加集合文章项目的方法
     *
     * @param titleType
     */
    private void addTypedColumnItems(final String titleType, View topView, LinearLayout contextLayout) {
        // Hides the four-slot layout and the second "more" bar and shows the first. It then adds
        // one news_list_special_col_item_new card per article. These cards are not added to
        // titleViews, so openArticle does not grey their titles.
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParentLayout.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        moreLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < articles.size(); i++) {
            // The index is copied into a final local so that each card's click listener opens its
            // own article.
            final int position = i;
            RecArticlesBean col1 = articles.get(i);

            View itemLyaout = View
                    .inflate(context, R.layout.news_list_special_col_item_new, null);
            contextLayout.addView(itemLyaout);

            final ImageView img = (ImageView) itemLyaout
                    .findViewById(R.id.special_col_item_iv);
            TextView itemBottomTitle = (TypefaceTextView) itemLyaout
                    .findViewById(R.id.special_col_item_bottom_tv);
            LinearLayout itemIamgeLayout = (LinearLayout) itemLyaout.findViewById(R.id.special_col_item_lay);
            LinearLayout plainTextLayout = (LinearLayout) itemLyaout.findViewById(R.id.plain_text_layout);

            TextView itemPlainTitle = (TypefaceTextViewNoPadding) itemLyaout.findViewById(R.id.special_col_item_plain_tv);
            TextView itemPlainTitleTime = (TypefaceTextView) itemLyaout.findViewById(R.id.special_col_item_plain_time);
            TextView itemPlainTitleSee = (TypefaceTextView) itemLyaout.findViewById(R.id.special_col_item_plain_see);

            // With exactly two articles, each card is half of (screen width minus 31dp) so the
            // pair fills the row. For example, at 1080px and density 3: (1080 - 93) × 0.5 = 493.5,
            // which the compound assignment truncates to 493.
            if (articles.size() == 2) {
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int width = displayMetrics.widthPixels;
                width -= CommonUtils.dpToPx(context, 31);
                width *= 0.5;
                ViewGroup.LayoutParams layoutParams = itemIamgeLayout.getLayoutParams();
                layoutParams.width = width;
                itemIamgeLayout.setLayoutParams(layoutParams);
            }

            // Only the last card gets an 8dp right margin. The cast assumes the card's layout sits
            // inside a LinearLayout parent.
            if (i == articles.size() - 1) {
                LinearLayout.LayoutParams paramsRight = (LinearLayout.LayoutParams) itemIamgeLayout
                        .getLayoutParams();
                paramsRight.rightMargin = CommonUtils.dpToPx(context, 8);
                itemIamgeLayout.setLayoutParams(paramsRight);
            }
            // This path shows the raw title, without the StringUtils.formatText step the other
            // paths use.
            String title = col1.getTitle();
            itemBottomTitle.setText(title);
            itemPlainTitle.setText(title);
            itemPlainTitleSee.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
            if (col1.getArticleType() == 6) {
                itemPlainTitleSee.setText(col1.getCountClick() + "参与");
            } else {
                itemPlainTitleSee.setText(col1.getCountClick() + "阅读");
            }
            itemPlainTitleTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
            itemPlainTitleTime.setText(DateUtil.toRelativeTime(col1.getPublishTime()));
            Glide.with(context).load(articles.get(i).getPic1()
                    + (col1.getPic1() != null && (col1.getPic1().endsWith(".gif") || col1.getPic1().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.new_list_nomal_item_image_big)
                    .into(img);
            if (themeData.themeGray == 1) {
                ImageUtil.toGrayscale(img);
            }

            // Type "2" shows the image and the bottom title, type "3" shows only the text block
            // with time and count, and type "4" shows only the image.
            if (titleType.equalsIgnoreCase("2")) {
                img.setVisibility(View.VISIBLE);
                itemBottomTitle.setVisibility(View.VISIBLE);
                plainTextLayout.setVisibility(View.GONE);
            } else if (titleType.equalsIgnoreCase("3")) {
                img.setVisibility(View.GONE);
                itemBottomTitle.setVisibility(View.GONE);
                plainTextLayout.setVisibility(View.VISIBLE);
            } else if (titleType.equalsIgnoreCase("4")) {
                itemBottomTitle.setVisibility(View.GONE);
                plainTextLayout.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);

            }

            itemIamgeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    openArticle(position);
                }
            });
        }
    }

    /**
     * 添加列表项目
     */
    private void addColumnItems(View topView, LinearLayout contextLayout) {
        // Shows the scrolling row and the first "more" bar and hides the four-slot layout. It adds
        // one news_list_special_col_item card per article and appends each title view to
        // titleViews. Because initViews calls it once on an empty list, titleViews indexes match
        // article indexes.
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParentLayout.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < articles.size(); i++) {
            View itemLyaout = View
                    .inflate(context, R.layout.news_list_special_col_item, null);
            contextLayout.addView(itemLyaout);
            final ImageView img = (ImageView) itemLyaout
                    .findViewById(R.id.special_col_item_iv);
            // Each iteration overwrites the itemTitleView field, so it ends up holding the last
            // card's title.
            itemTitleView = (TextView) itemLyaout
                    .findViewById(R.id.special_col_item_name_title);
            TextView des_time = (TextView) itemLyaout.findViewById(R.id.special_col_item_des_time);
            TextView des_readnum = (TextView) itemLyaout.findViewById(R.id.special_col_item_des_readnum);
            LinearLayout smallImgLayout = (LinearLayout) itemLyaout.findViewById(R.id.special_col_item_lay);
            titleViews.add(itemTitleView);

            // Uses the same two-article width rule as addTypedColumnItems: half of (screen width
            // minus 31dp).
            if (articles.size() == 2) {
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int width = displayMetrics.widthPixels;
                width -= CommonUtils.dpToPx(context, 31);
                width *= 0.5;
                ViewGroup.LayoutParams layoutParams = smallImgLayout.getLayoutParams();
                layoutParams.width = width;
                smallImgLayout.setLayoutParams(layoutParams);
            }

            LinearLayout lyaout = (LinearLayout) itemLyaout.findViewById(R.id.special_col_item_home_lay);
            String itemTitle = StringUtils.formatText(articles.get(i).getTitle());
            itemTitleView.setText(itemTitle);
            final String time = articles.get(i).getPublishTime();
            int countClick = articles.get(i).getCountClick();
            Logger.warn("zzz", "点击数：" + countClick);
            des_time.setVisibility(showTime ? View.VISIBLE : View.GONE);
            des_time.setText(DateUtil.toRelativeTime(time));
            des_readnum.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
            if (articles.get(i).getArticleType() == 6) {
                des_readnum.setText(countClick + "参与");
            } else {
                des_readnum.setText(countClick + "阅读");
            }
            Glide.with(context).load(articles.get(i).getPic1()
                    + (articles.get(i).getPic1() != null && (articles.get(i).getPic1().endsWith(".gif") || articles.get(i).getPic1().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.new_list_nomal_item_image_big)
                    .into(img);
            if (themeData.themeGray == 1) {
                ImageUtil.toGrayscale(img);
            }
            // Titles of articles already marked read by fileID start dark grey; openArticle greys
            // a title when it is tapped.
            if (ReadStatusHelper.isNewsRead(context, articles.get(i).getFileID())) {
                titleViews.get(i).setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                titleViews.get(i).setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
            }

            final int position = i;
            smallImgLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    Logger.warn("zzz", "点击的值：" + titleViews.size() + "==" + position + "==" + articles.get(position).getFileID());
                    openArticle(position);
                }
            });

            // The last card gets 30 raw pixels of right padding and the others get none, so only
            // the end of the row has extra space.
            if (articles.size() == (i + 1)) {
                lyaout.setPadding(0, 0, 30, 0);
            } else {
                lyaout.setPadding(0, 0, 0, 0);
            }
        }

    }

    /**
     * Picks the start and end time pair named by opType ("living", "active" or "vote", any case).
     * It returns an empty map when either time is empty, fails to parse, or the end is not after
     * the start. Otherwise livingStatus is "0" before the start, "1" between start and end, "2"
     * after the end, and "" when now equals a bound. Example: start 10:00, end 12:00, now 11:00
     * gives "1" with showTime measured to 12:00.
     */
    private HashMap<String, String> buildStatusMap(RecArticlesBean dataItem, String opType) {
        HashMap<String, String> map = new HashMap<String, String>();
        String opStartTime = "";
        String opEndTime = "";
        if ("living".equalsIgnoreCase(opType)) {
            opStartTime = dataItem.直播开始时间;
            opEndTime = dataItem.直播结束时间;
        } else if ("active".equalsIgnoreCase(opType)) {
            opStartTime = dataItem.活动开始时间;
            opEndTime = dataItem.活动结束时间;
        } else if ("vote".equalsIgnoreCase(opType)) {
            opStartTime = dataItem.投票开始时间;
            opEndTime = dataItem.投票结束时间;
        }
        if (!StringUtils.isEmpty(opStartTime) && !StringUtils.isEmpty(opEndTime)) {
            // The current time goes through the same "yyyy-MM-dd HH:mm" pattern as the two bounds
            // before the comparisons.
            Date nowDate = DateUtil.parseDate(DateUtil.nowDateTime(), "yyyy-MM-dd HH:mm");
            Date startDate = DateUtil.parseDate(opStartTime, "yyyy-MM-dd HH:mm");
            Date endDate = DateUtil.parseDate(opEndTime, "yyyy-MM-dd HH:mm");
            if (startDate != null && endDate != null && endDate.after(startDate)) {
                if (nowDate.before(startDate)) {
                    String str = DateUtil.formatCompressedTime(null, nowDate, startDate);
                    map.put("livingStatus", "0");
                    map.put("showTime", str);

                } else if (nowDate.after(startDate) && nowDate.before(endDate)) {
                    String str = DateUtil.formatCompressedTime(null, nowDate, endDate);
                    map.put("livingStatus", "1");
                    map.put("showTime", str);

                } else if (nowDate.after(endDate)) {
                    // The after-end case stores no showTime, and applyStatusStyle hides the time
                    // view for status 2.
                    DateUtil.formatCompressedTime(null, nowDate, endDate);
                    map.put("livingStatus", "2");

                } else {
                    map.put("livingStatus", "");
                }
            }
        }
        return map;
    }


    /**
     * 设置标签的样式
     */
    private void applyStatusStyle(HashMap<String, String> map,
                                  TypefaceTextView textView, TypefaceTextView timeT, int type) {
        // Returns early and leaves the views as they were when the map has no status or an empty
        // one. Otherwise it writes a default text and background and then replaces them by status.
        // Type picks the wording: 6 for live, 0 for activity, 7 for vote.
        String livingStatus = map.get("livingStatus");
        if (StringUtils.isEmpty(livingStatus)) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(map.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));

        textView.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
        textView.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));

        int status = -1;
        try {
            // With maps from buildStatusMap the status parses to 0, 1 or 2. A non-numeric value
            // would stay -1 and fall through to the generic final branch.
            if (!StringUtils.isEmpty(livingStatus)) {
                status = Integer.parseInt(map.get("livingStatus"));
            }
        } catch (Exception ex) {
        }
        // Status 0 (not started): the time view shows showTime followed by the special_start
        // string.
        if (0 == status) {
            if (type == 6) {
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
            } else if (type == 0) {
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
            } else if (type == 7) {
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
            }

            if (themeData.themeGray == 1) {
                textView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                textView.setBackgroundDrawable(strokeDrawable);
            } else {
                textView.setBackgroundResource(R.drawable.news_item_type_pre_start);
            }
            timeT.setVisibility(View.VISIBLE);
            timeT.setText(map.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));

        } else if (1 == status) {

            if (type == 6) {
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
            } else if (type == 0) {
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
            } else if (type == 7) {
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));

            }
            if (themeData.themeGray == 1) {
                textView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                textView.setBackgroundDrawable(strokeDrawable);
            } else {
                textView.setBackgroundResource(R.drawable.news_item_type_starting);
            }
            timeT.setVisibility(View.VISIBLE);
            timeT.setText(map.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));

        } else if (2 == status) {

            if (type == 6) {
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
            } else if (type == 0) {
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
            } else if (type == 7) {
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));

            }
            if (themeData.themeGray == 1) {
                textView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                textView.setBackgroundDrawable(strokeDrawable);
            } else {
                textView.setBackgroundResource(R.drawable.news_item_type_ending);
            }
            timeT.setVisibility(View.GONE);

        } else {
            textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
            if (themeData.themeGray == 1) {
                textView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                textView.setBackgroundDrawable(strokeDrawable);
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
            }
        }
        // When the list style integer is 2, this runs after every branch above. It replaces the
        // tag background with a rounded theme-color drawable, sets the text to the theme color and
        // adds 5dp by 1.5dp padding.
        if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
            textView.setBackgroundDrawable(ShapeDrawableFactory.createRoundedDrawable(30,
                    0, themeColorInt, 1));
            textView.setTextColor(themeColorInt);
            textView.setPadding(CommonUtils.dpToPx(context, 5), CommonUtils.dpToPx(context, 1.5f), CommonUtils.dpToPx(context, 5), CommonUtils.dpToPx(context, 1.5f));
        }

    }

    /**
     * Greys the title at this index when titleViews has entries, then routes by article type. Type
     * 6 opens a live screen, 1 the image viewer, and 2 the video screen when the
     * isUseNewOriginalVideDetails flag is set. Type 3 opens the special page, 7 the news detail
     * with audio, and 4 a link, credit page or toast. Everything else opens the news detail. Types
     * 6, 1, 3, 7 and 4 return early when ClickUtil.isFastClick() reports a repeated tap.
     */
    private void openArticle(int index) {
        if (titleViews.size() > 0&&titleViews.get(index)!=null) {
            titleViews.get(index).setTextColor(context.getResources().getColor(R.color.dark_gray));
        }

        int type = articles.get(index).getArticleType();
        if (type == 6) {
            SeeLiving liveColumn = new SeeLiving();
            liveColumn.fileId = String.valueOf(articles.get(index).getFileID());
            liveColumn.linkID = String.valueOf(articles.get(index).getLinkID());
            liveColumn.title = articles.get(index).getTitle();

            if (ClickUtil.isFastClick()) {
                return;
            }
            Intent intent;
            // 根据配置选择图文直播或视频直播页面
            if ("0".equalsIgnoreCase(ReaderApplication.getInstace()
                    .getResources().getString(R.string.isLivingShowVideo))) {
                intent = new Intent(context, LivingPicListItemDetailActivity.class);
            } else {
                intent = new Intent(context, LivingListItemDetailActivity.class);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("seeLiving", liveColumn);
            bundle.putInt("column_id", articles.get(index).getColumnID());
            // The start and end times come from the constructor arguments, not from the tapped
            // article.
            bundle.putSerializable("liveStartTime", startTime);
            bundle.putSerializable("liveEndTime", endTime);
            bundle.putSerializable("liveJoinCount", articles.get(index).getCountClick());

            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (type == 1) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("news_id", articles.get(index).getFileID());
            bundle.putString("news_title", articles.get(index).getTitle());
            bundle.putString("news_abstract", articles.get(index).getAbstractX());
            bundle.putInt("countComment", articles.get(index).getCountDiscuss());
            bundle.putInt("countPraise", articles.get(index).getCountPraise());
            bundle.putInt("discussClosed", articles.get(index).getDiscussClosed());
            bundle.putInt("column_id", articles.get(index).getColumnID());
            intent.putExtras(bundle);

            intent.setClass(context, ImageViewActivity.class);
            context.startActivity(intent);

        } else if (type == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
            Intent intent_new = new Intent();
            Bundle bundle_new = new Bundle();
            bundle_new.putInt("countPraise", articles.get(index).getCountPraise());
            bundle_new.putInt("countComment", articles.get(index).getCountDiscuss());
            Logger.error("dealItemClick", articles.get(index).getCountDiscuss() + "");
            bundle_new.putInt("news_id", articles.get(index).getFileID());
            bundle_new.putString("news_title", articles.get(index).getTitle());
            bundle_new.putString("news_abstract", articles.get(index).getAbstractX());
            bundle_new.putString("leftImageUrl", articles.get(index).getPic1());
            bundle_new.putString("column_url", articles.get(index).getContentUrl());
            bundle_new.putInt("discussClosed", articles.get(index).getDiscussClosed());
            bundle_new.putInt("column_id", articles.get(index).getColumnID());
            bundle_new.putString("article_type", String.valueOf(2));
            intent_new.putExtras(bundle_new);
            intent_new.setClass(context, VideoDetailsActivity.class);//视频
            context.startActivity(intent_new);
            return;

        } else if (type == 3) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            Intent intent1 = new Intent(context, NewsSpecialActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("specialTitle", articles.get(index).getTitle());
            bundle.putString("abstract", articles.get(index).getAbstractX());
            bundle.putString("linkID", "" + articles.get(index).getLinkID());
            bundle.putString("fileID", "" + articles.get(index).getFileID());
            bundle.putInt("column_id", articles.get(index).getColumnID());
            bundle.putString("titleImageUrl", articles.get(index)
                    .getPic1());
            intent1.putExtras(bundle);
            context.startActivity(intent1);
        } else if (type == 7) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            Intent intent_new = new Intent();
            Bundle bundle_new = new Bundle();
            bundle_new.putInt("countPraise", articles.get(index).getCountPraise());
            bundle_new.putInt("countComment", articles.get(index).getCountDiscuss());
            Logger.error("dealItemClick", articles.get(index).getCountDiscuss() + "");
            bundle_new.putInt("news_id", articles.get(index).getFileID());
            bundle_new.putString("news_title", articles.get(index).getTitle());
            bundle_new.putString("news_abstract", articles.get(index).getAbstractX());
            String imgUrl = articles.get(index).getPic1();
            // When pic1 is null, the text "null" or empty, the cover falls back to the imgUrl
            // entry in extras.
            if (imgUrl == null || "null".equalsIgnoreCase(imgUrl) || "".equalsIgnoreCase(imgUrl)) {
                imgUrl = MapUtil.getStringValue(extras, "imgUrl");
            }
            bundle_new.putString("leftImageUrl", imgUrl);
            bundle_new.putString("column_url", articles.get(index).getContentUrl());
            bundle_new.putInt("discussClosed", articles.get(index).getDiscussClosed());
            bundle_new.putInt("column_id", articles.get(index).getColumnID());
            bundle_new.putString("article_version", articles.get(index).getVersion() + "");
            bundle_new.putString("article_audiourl", MapUtil.getStringValue(extras, "音频文件"));

            // 设置活动样式
            String style = MapUtil.getStringValue(extras, activeKey);
            if (style != null && !"null".equalsIgnoreCase(style) && style.length() > 0) {
                bundle_new.putInt("isactive", 1);
            }
            intent_new.putExtras(bundle_new);
            intent_new.setClass(context, NewsDetailService.NewsDetailActivity.class);
            context.startActivity(intent_new);


        } else if (type == 4) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Logger.warn("zzz", "dfjdakf:" + articles.get(index).getTitle());
            bundle.putString("news_title", articles.get(index).getTitle());
            bundle.putString("news_abstract", articles.get(index).getAbstractX());
            bundle.putString("article_type", articles.get(index).getArticleType() + "");
            bundle.putInt("countPraise", articles.get(index).getCountPraise());
            bundle.putInt("countComment", articles.get(index).getCountDiscuss());
            if (4 == type) {
                bundle.putInt("news_id", articles.get(index).getFileID());
                bundle.putString("newsLink", articles.get(index).getContentUrl());
            } else {
                bundle.putInt("news_id", MapUtil.getIntValue(extras, "advID"));

            }
            String imgUrl = articles.get(index).getPic1();
            if (imgUrl == null || "null".equalsIgnoreCase(imgUrl) || "".equalsIgnoreCase(imgUrl)) {
                imgUrl = MapUtil.getStringValue(extras, "imgUrl");
            }
            bundle.putString("leftImageUrl", imgUrl);
            bundle.putInt("discussClosed", articles.get(index).getDiscussClosed());
            // column_id is sent only when extras has a columnID key, but the value sent is the
            // article's own column ID.
            if (extras.containsKey("columnID")) {
                bundle.putInt("column_id", articles.get(index).getColumnID());
            }
            intent.putExtras(bundle);
            String contentUrl = articles.get(index).getContentUrl();
            // A content URL containing the marker substring opens CreditActivity and gets a uid
            // parameter when an account is logged in. It also registers the credits listener
            // before the activity starts. A null or empty URL only shows the 暂无信息 toast. Any other
            // URL opens the link detail screen.
            if (contentUrl != null && contentUrl.toLowerCase() != null && contentUrl.contains("duiba")) {
                Account account = ReaderApplication.getInstace().getAccountInfo();
                if (account != null) {
                    contentUrl += ("&uid=" + account.getUid());
                }

                intent.putExtra("url", contentUrl);
                Logger.error("duiba url", contentUrl);
                intent.setClass(context, CreditActivity.class);
                ArticleNavigator.registerCreditsListener(context);
                context.startActivity(intent);
            } else if (contentUrl == null || contentUrl.equals("")) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "暂无信息");
            } else {
                intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                context.startActivity(intent);
            }

        } else {
            // Also covers type 2 when the new video detail flag is off; it sends the same
            // counters, cover and content URL to the standard news detail screen.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putInt("countPraise", articles.get(index).getCountPraise());
            bundle.putInt("countComment", articles.get(index).getCountDiscuss());
            Logger.error("dealItemClick", articles.get(index).getCountDiscuss() + "");
            bundle.putInt("news_id", articles.get(index).getFileID());
            bundle.putString("news_title", articles.get(index).getTitle());
            bundle.putString("news_abstract", articles.get(index).getAbstractX());
            bundle.putString("leftImageUrl", articles.get(index).getPic1());
            bundle.putString("column_url", articles.get(index).getContentUrl());
            bundle.putInt("discussClosed", articles.get(index).getDiscussClosed());
            bundle.putInt("column_id", articles.get(index).getColumnID());
            intent.putExtras(bundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            context.startActivity(intent);

        }

    }

    /**
     * Sets both header titles, using an empty string for an empty title. displayType must be
     * non-null. The value "5" hides both "more" labels and attaches no click handlers; otherwise
     * both "more" bars open the special page for the first sub-column.
     */
    private void bindHeader() {
        specialTitleView.setText(!StringUtils.isEmpty(title) ? title : "");
        specialTitleView2.setText(!StringUtils.isEmpty(title) ? title : "");
        if (displayType.equals("5")) {
            moreText.setVisibility(View.GONE);
            moreText2.setVisibility(View.GONE);

        } else {
            moreText.setVisibility(View.VISIBLE);
            moreText2.setVisibility(View.VISIBLE);
            moreLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, NewsSpecialActivity.class);
                    Bundle bundle = new Bundle();
                    // With an empty subs list, the special page starts with an empty bundle; subs
                    // itself must be non-null when the bar is tapped.
                    if (subs.size() > 0) {
                        bundle.putString("fileID", subs.get(0).getFileID() + "");
                        bundle.putString("specialTitle", subs.get(0).getColumnName());
                        bundle.putString("linkID", subs.get(0).getColumnID() + "");
                        bundle.putString("titleImageUrl", subs.get(0).getImgUrl());
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            moreLayout2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, NewsSpecialActivity.class);
                    Bundle bundle = new Bundle();
                    if (subs.size() > 0) {
                        bundle.putString("fileID", subs.get(0).getFileID() + "");
                        bundle.putString("specialTitle", subs.get(0).getColumnName());
                        bundle.putString("linkID", subs.get(0).getColumnID() + "");
                        bundle.putString("titleImageUrl", subs.get(0).getImgUrl());
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

    }

    /** The subscribe calls of this list report through their own callbacks, not these. */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showNetError() {
    }
}
