package com.galvovex.hegang.home.ui;

import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.h.g;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.contract.WxActivityView;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.DragGridView;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.tabSlideLayout.TabSlideLayout;
import com.galvovex.hegangCommon.util.Logger;

public class HomeActivity extends BaseActivity implements View.OnClickListener,HomeMallView,
        NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.OnDragGridViewItemClickListener , WxActivityView, SunColumnsView {
    FrameLayout newsContainer;
    FrameLayout rightColumnManagerLayout;
    LinearLayout toolbarLayout;
    View innerLineView;//内部线
    View bottomLineView;//底部线
    int themeColor7;//主题色
    int currentTabIndex;//toolbar图标颜色
    int headerIconColor;//抬头modebar、左右条icon

    View headerPlaceholder;//状态栏占位
    TextView headerTextView;//toolbar名称
    RelativeLayout customColumnBar;
    ImageView addIcon;//左侧菜单
    ImageView scoreRankIconExtra;//返回
    ImageView leftMenuGoneImage;//左侧侧边栏
    ImageView niceTabImage;
    public ImageView imgNewsSubcribe;
    View customizeHeadView;
    ImageView homeSearchImage;
    ImageView niceSearchImage;
    TabSlideLayout tabSlideLayout;
    ImageView messageIcon;
    ImageView menuIcon;
    LinearLayout bottomLayoutA;
    LinearLayout bottomLayoutB;
    ImageView leftSearchServiceImage;
    TypefaceTextView leftSearchText;
    ImageView middleLogoImage;
    ImageView leftLogoImage;
    FrameLayout centerLogoLayout;

    private ImageView avatarImage;

    public int currentIndex = 0;
    private String columnBarState = "0";
    private String secondTabId = "1";

    GradientDrawable gradientBackground = new GradientDrawable();
    GradientDrawable gradientStroke = new GradientDrawable();

    int statusBarHeight = 0;

    boolean isAutoPlayChecked = false;

    ThemeData themeData11 = ((ThemeData) ReaderApplication.applicationContext);

    private boolean isTransparentHeader = false; //是否为透明的抬头
    private boolean hasLoaded=false;
    private Drawable cachedTopBgDrawable=null;

    private boolean isRedDotEnabled = false; //最新消息提醒开关

    @Bind(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;

    @Bind(R.id.toolbar_top_v2)
    View toolbar_top_v2;//扩大颜色使用

    @Bind(R.id.my_category_v)
    public View vCateGory;
    @Bind(R.id.more_category_v)
    public View vCateGoryMore;
    @Bind(R.id.tv_column_complete)
    public TextView tvColumnComplete;


    /**
     * Rebuilds the toolbar from scratch on every call: the container is emptied and a fresh layout
     * inflated, so view fields such as homeSearchImage and bottomLineView end up pointing at the
     * new toolbar. toolbarStyle "1" picks the header layout with a transparent background; any
     * other value picks the colored toolbar. headerFlag 0 selects the first-column header
     * handling.
     */
    public void initHeaderUI(String toolbarStyle, int headerFlag) {
        //动态设置颜色 主要是toolbar的颜色、抬头toolbar导航条的颜色和状态栏的颜色三个部分
        //toolbar背景颜色
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            gradientBackground.setColor(themeColor7);
        } else {
            gradientBackground.setColor(getResources().getColor(R.color.toolbar_bg));
            //如果打开app时就处于灰色模式
            if (themeData11.themeGray == 1) {
                gradientBackground.setColor(themeColor7);
            }
        }

        gradientStroke.setColor(getResources().getColor(R.color.selector_press));
        //toolbar上的icon颜色
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            currentTabIndex = themeColor7;
        } else {
            currentTabIndex = getResources().getColor(R.color.toolbar_icon_bg);
        }
        //如果打开app时就处于灰色模式的话使用白色
        if (themeData11.themeGray == 1) {
            currentTabIndex = getResources().getColor(R.color.white);
        }
        if (getResources().getColor(R.color.header_toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            headerIconColor = themeColor7;
        } else {
            headerIconColor = getResources().getColor(R.color.header_toolbar_icon_bg);
        }

        if (themeData11.themeGray == 1) {
            headerIconColor = getResources().getColor(R.color.white);
        }
        // For currentIndex 0, or a negative index, the header icon color replaces the toolbar icon
        // color, so the first column's icons match the header.
        if (currentIndex < 1) {
            //首个栏目使用抬头图标颜色
            currentTabIndex = headerIconColor;
        }

        //默认隐藏（当当前色块大时，可能会需要）
        toolbar_top_v2.setVisibility(View.GONE);
        DensityUtils.setStatusBarPadding(toolbar_top_v2, statusBarHeight);
        toolbar_top_v2.setBackgroundColor(themeColor7);

        if ("1".equalsIgnoreCase(toolbarStyle)) {
            layout_toolbar_container.removeAllViews();
            // The view is inflated with attachToRoot false and added manually after its children
            // have been looked up.
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar_header, layout_toolbar_container, false);
            rightColumnManagerLayout = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            rightColumnManagerLayout.setVisibility(View.GONE);
            toolbarLayout = (LinearLayout) mToolbar.findViewById(R.id.toolbar_lay);

            headerPlaceholder = mToolbar.findViewById(R.id.toolbar_top_v);
            // The placeholder is hidden in single-column mode ("1"), or in mode "0" when
            // isShowToolsBarHeader is "1". In every other case it stays visible and reserves the
            // status bar height.
            if ("1".equals(columnBarState) || ("0".equals(columnBarState) && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {
                headerPlaceholder.setVisibility(View.GONE);
            } else {
                headerPlaceholder.setVisibility(View.VISIBLE);
            }
            DensityUtils.setStatusBarPadding(headerPlaceholder, statusBarHeight);

            innerLineView = (View) mToolbar.findViewById(R.id.view_toolbar_inner_line);
            bottomLineView = (View) mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            centerLogoLayout = (FrameLayout) mToolbar.findViewById(R.id.logo_center_lay);
            centerLogoLayout.setVisibility(View.VISIBLE);
            layout_toolbar_container.addView(mToolbar);
            niceSearchImage = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_search);
            niceSearchImage.setOnClickListener(this);
            homeSearchImage = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            homeSearchImage.setOnClickListener(this);
            niceTabImage = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_tab);
            niceTabImage.setOnClickListener(this);
            customizeHeadView = mToolbar.findViewById(R.id.include_home_toorbar_customize_head);

            bottomLayoutA = (LinearLayout) mToolbar.findViewById(R.id.logo_left_lay);
            bottomLayoutA.setVisibility(View.GONE);
            middleLogoImage = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_middle);
            middleLogoImage.setImageDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_header_middle_new : R.drawable.icon_header_middle));
            //若设置了灰色模式 给图片设置灰色
            if (themeData11.themeGray == 1) {
                // Saturation 0 renders the logo in grayscale to match gray mode.
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
                middleLogoImage.setColorFilter(colorMatrixFilter);
            }
            //左侧logo加搜索框布局
            if ("2".equalsIgnoreCase(activity.getResources().getString(R.string.home_nomal_toolbar_search))) {
                bottomLayoutA.setVisibility(View.VISIBLE);
                centerLogoLayout.setVisibility(View.GONE);
                bottomLayoutB = (LinearLayout) mToolbar.findViewById(R.id.logo_left_search_lay);
                bottomLayoutB.setOnClickListener(this);
                leftSearchServiceImage = (ImageView) mToolbar.findViewById(R.id.logo_left_search_ser_iv);
                leftSearchServiceImage.setOnClickListener(this);
                leftSearchText = (TypefaceTextView) mToolbar.findViewById(R.id.logo_left_search_tv);
                leftSearchText.setOnClickListener(this);
                leftLogoImage = (ImageView) mToolbar.findViewById(R.id.logo_left_iv);
                leftLogoImage.setImageDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_header_middle_new : R.drawable.icon_header_middle));
                //若设置了灰色模式 给图片设置灰色
                if (themeData11.themeGray == 1) {
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
                    leftLogoImage.setColorFilter(colorMatrixFilter);
                }
            }
            //导航条的内部线和底部线
            if (getResources().getColor(R.color.toolbar_home_news_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
                innerLineView.setBackgroundColor(themeColor7);
                bottomLineView.setBackgroundColor(themeColor7);
            } else {
                innerLineView.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
                bottomLineView.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
            }

            //如果设置了灰色模式 内部线和底部线都使用主题色
            if (themeData11.themeGray == 1) {
                innerLineView.setBackgroundColor(themeColor7);
                bottomLineView.setBackgroundColor(themeColor7);
            }
            //整体toolbar背景透明
            toolbarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            //顶部status颜色
            headerPlaceholder.setBackgroundColor(getResources().getColor(R.color.transparent));
            //左侧logo
            bottomLayoutA.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar, layout_toolbar_container, false);
            LinearLayout colorToolbarBg = (LinearLayout) mToolbar.findViewById(R.id.color_toolbar_bg);

            rightColumnManagerLayout = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            rightColumnManagerLayout.setVisibility(View.VISIBLE);

            layout_toolbar_container.addView(mToolbar);
            niceSearchImage = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_search);//左侧条订阅智能搜索
            niceSearchImage.setOnClickListener(this);
            homeSearchImage = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            homeSearchImage.setOnClickListener(this);

            headerPlaceholder = (View) mToolbar.findViewById(R.id.toolbar_top_v);

            if ("1".equals(columnBarState) || ("0".equals(columnBarState) && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {
                headerPlaceholder.setVisibility(View.GONE);
            } else {
                headerPlaceholder.setVisibility(View.VISIBLE);
            }
            DensityUtils.setStatusBarPadding(headerPlaceholder, statusBarHeight);

            bottomLineView = (View) mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            //顶部toolbar背景颜色
            mToolbar.setBackgroundDrawable(gradientBackground);
            colorToolbarBg.setBackgroundDrawable(gradientBackground);
            //顶部status颜色
            if (getResources().getColor(R.color.toolbar_status_color) == getResources().getColor(R.color.theme_color)) {
                headerPlaceholder.setBackgroundColor(themeColor7);
            } else {
                headerPlaceholder.setBackgroundColor(getResources().getColor(R.color.toolbar_status_color));
            }

            //根据当前栏目设置状态栏
            if (StringUtils.isNotEmpty(secondTabId) && currentIndex == Integer.parseInt(secondTabId)) {
                if (Build.VERSION.SDK_INT >= 21) {
                    View decorView = getWindow().getDecorView();
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(option);
                    getWindow().setStatusBarColor(themeColor7);
                }
            } else if ("1".equals(columnBarState) || ("0".equalsIgnoreCase(columnBarState)&&getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {//根据之前是否一栏模式
                // With headerFlag 0 and the header setting off, the solid status bar is used. With
                // headerFlag 0 or the header setting on, the bar is transparent and the
                // placeholder is made visible for headerFlag 0. The last branch only runs when
                // headerFlag is not 0 and the setting is off, and there it forces the placeholder
                // visible.
                if (headerFlag == 0 && !getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                    applyStatusBarColor();
                } else if (headerFlag == 0 || getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                    if (headerFlag == 0 && headerPlaceholder.getVisibility() != View.VISIBLE) {
                        headerPlaceholder.setVisibility(View.VISIBLE);
                    }
                    applyTransparentStatusBar();
                } else {
                    if (headerFlag != 0) {
                        headerPlaceholder.setVisibility(View.VISIBLE);
                    }
                    applyStatusBarColor();
                }
            } else {
                applyStatusBarColor();
            }

            //toolbar底部的线
            if (getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
                bottomLineView.setBackgroundColor(themeColor7);
            } else {
                bottomLineView.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            }
            //如果设置了灰色模式 底部线使用主题色
            if (themeData11.themeGray == 1) {
                bottomLineView.setBackgroundColor(themeColor7);
            }

            // The top background image is handled only when headerFlag is 0 and currentIndex is
            // also 0. Its height is the status bar plus 46dp. For example, a 24px status bar at
            // density 3 gives 24 + 138 = 162px.
            if (headerFlag == 0 && headerFlag == currentIndex) {
                final ImageView normalTopBg = (ImageView) findViewById(R.id.normal_style_top_bg);
                ViewGroup.LayoutParams lp = normalTopBg.getLayoutParams();
                lp.height = statusBarHeight + CommonUtils.dpToPx(this, 46.0F);
                normalTopBg.setLayoutParams(lp);
                if (!isTransparentHeader) {
                    // The image is requested only on the first pass. Later passes with a
                    // non-transparent header call applyHeaderStyle(false, ..., null, ...), which
                    // drops the image. hasLoaded is set even while the request is still in flight,
                    // so a second call before it finishes does not start another load.
                    if (!hasLoaded) {
                        final com.bumptech.glide.e<Drawable> requestBuilder = Glide.a(this)
                                .a(themeData11.themTopBg)
                                .a(com.bumptech.glide.load.engine.h.e)
                                .a(Priority.HIGH);
                        requestBuilder.b(new com.bumptech.glide.request.d<Drawable>() {
                            @Override
                            public boolean a(GlideException e, Object model, com.bumptech.glide.request.h.i<Drawable> target, boolean isFirstResource) {
                                Logger.error("topbg", "顶部logo加载失败 ex:" + e.getMessage());
                                return false;
                            }

                            @Override
                            public boolean a(Drawable resource, Object model, com.bumptech.glide.request.h.i<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        });
                        requestBuilder.b(new g<Drawable>() {
                            @Override
                            public void a(Drawable resource, com.bumptech.glide.request.i.d<? super Drawable> transition) {
                                // The loaded drawable is kept so that later passes with a
                                // transparent header can reuse it without loading it again.
                                cachedTopBgDrawable = resource;
                                applyHeaderStyle(true, normalTopBg, cachedTopBgDrawable, colorToolbarBg);
                            }

                            @Override
                            public void a(Drawable drawable) {
                                super.a(drawable);
                                // On a failed load the error drawable, which may be null, is
                                // applied with the non-transparent style.
                                applyHeaderStyle(false, normalTopBg, drawable, colorToolbarBg);
                            }
                        });
                    } else {
                        applyHeaderStyle(false, normalTopBg, null, colorToolbarBg);
                    }
                    hasLoaded = true;
                } else {
                    // A transparent header reuses cachedTopBgDrawable, which stays null until the
                    // first load has succeeded.
                    applyHeaderStyle(true, normalTopBg, cachedTopBgDrawable, colorToolbarBg);
                }
            }
        }

        // This runs after both branches and decides the final status bar state, overriding the
        // choices made inside the toolbarStyle branches above.
        if ("1".equals(columnBarState) || (getResources().getString(R.string.isShowToolsBarHeader).equals("1")&&"0".equalsIgnoreCase(columnBarState))) {
            applyTransparentStatusBar();
        } else {
            applyStatusBarColor();
        }

        // This lookup relies on the id being present in the inflated toolbar; it is not checked
        // for null.
        newsContainer = mToolbar.findViewById(R.id.news_container);

        //中间 toolbar名称
        headerTextView = (TextView) mToolbar.findViewById(R.id.custom_title);
        if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
            headerTextView.setTextColor(themeColor7);
        } else {
            headerTextView.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
        }

        //若设置了灰色模式 名称变为白色
        if (themeData11.themeGray == 1) {
            headerTextView.setTextColor(getResources().getColor(R.color.white));
        }

        //左侧菜单
        addIcon = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu);
        avatarImage = (ImageView) mToolbar.findViewById(R.id.left_drawer_red_dot);

        // The menu icon is tinted again further down with the same drawable and color. Both calls
        // use currentTabIndex, so any change to that color must be made before this point.
        addIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu), ColorStateList.valueOf(currentTabIndex)));

        scoreRankIconExtra = (ImageView) mToolbar.findViewById(R.id.rl_left_youzan_back_menu);
        leftMenuGoneImage = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu_gone);
        leftMenuGoneImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu), ColorStateList.valueOf(currentTabIndex)));

        addIcon.setOnClickListener(this);
        scoreRankIconExtra.setOnClickListener(this);

        //新闻订阅
        imgNewsSubcribe = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe);
        imgNewsSubcribe.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(currentTabIndex)));
        imgNewsSubcribe.setOnClickListener(this);

        addIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu), ColorStateList.valueOf(currentTabIndex)));
        scoreRankIconExtra.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(currentTabIndex)));

        //搜索或扫码图标
        if (getResources().getInteger(R.integer.search_to_scan_state) == 0) {
            homeSearchImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(currentTabIndex)));
        } else {
            homeSearchImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_left_qrc_scan), ColorStateList.valueOf(currentTabIndex)));
        }
        imgNewsSubcribe.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(currentTabIndex)));

        messageIcon = (ImageView) mToolbar.findViewById(R.id.img_scoremall);

        messageIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_scoremall_help), ColorStateList.valueOf(currentTabIndex)));
        messageIcon.setOnClickListener(this);

        menuIcon = (ImageView) mToolbar.findViewById(R.id.img_score_rank);
        menuIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_jfscore_number), ColorStateList.valueOf(currentTabIndex)));
        menuIcon.setOnClickListener(this);

        // The red dot shows only when it is enabled, the mode is "0" and the user is logged in.
        // columnBarState is compared with equals here, so it must not be null at this point,
        // although a later check allows for null.
        if (isRedDotEnabled && columnBarState.equals("0") && readApp.isLogins) {
            avatarImage.setVisibility(View.VISIBLE);
        } else {
            avatarImage.setVisibility(View.GONE);
        }

        // Pressed-state backgrounds built from the toolbar gradient apply only to the colored,
        // non-transparent toolbar. The isTransparentHeader block below replaces some of them
        // afterwards, so the order of these steps matters.
        if (!"1".equalsIgnoreCase(toolbarStyle) && !isTransparentHeader) {
            imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(HomeActivity.this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
            homeSearchImage.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(HomeActivity.this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
            niceSearchImage.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(HomeActivity.this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
            addIcon.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(HomeActivity.this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
            leftMenuGoneImage.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(HomeActivity.this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
            messageIcon.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(HomeActivity.this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
            menuIcon.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(HomeActivity.this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
        }

        vCateGory.setBackgroundColor(themeColor7);
        vCateGoryMore.setBackgroundColor(themeColor7);
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(themeColor7);
        // The corner radius is given in pixels, not dp, so the rounding looks smaller on
        // higher-density screens.
        backgroundDrawable.setCornerRadius(16);
        tvColumnComplete.setBackgroundDrawable(backgroundDrawable);

        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        // With search icon setting "1", the search icon appears only on the first column and the
        // subscribe icon is hidden. With "2", only the subscribe icon is hidden. Any other value
        // hides search and the nice tab. niceTabImage is set only by the header layout, so it can
        // be null or left over from an earlier inflation.
        if ("1".equalsIgnoreCase(isShowSearchIcon)) {
            //只显示搜索按钮
            if (homeSearchImage != null) {
                homeSearchImage.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
            }
            imgNewsSubcribe.setVisibility(View.GONE);
        } else if ("2".equals(isShowSearchIcon)) {
            imgNewsSubcribe.setVisibility(View.GONE);
        } else {
            //都隐藏
            if (homeSearchImage != null) {
                homeSearchImage.setVisibility(View.GONE);
            }
            if (niceTabImage != null) {
                niceTabImage.setVisibility(View.GONE);
            }
        }

        customColumnBar = (RelativeLayout) mToolbar.findViewById(R.id.rl_left_navagation_rly);

        //透明的抬头
        if ("1".equals(toolbarStyle)) {
            customColumnBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (isTransparentHeader) {
            customColumnBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            customColumnBar.setBackgroundDrawable(gradientBackground);
        }

        // Single-column mode ("1") hides the column bar.
        if (columnBarState!=null &&columnBarState.equals("1")) {
            customColumnBar.setVisibility(View.GONE);
        } else {
            customColumnBar.setVisibility(View.VISIBLE);
        }


        //禁用侧滑返回
        setSwipeBackEnable(false);

        // In transparent mode the last argument is null for most icons, while addIcon keeps the
        // stroke; the non-transparent branch passes the stroke for all of them. imgNewsSubcribe is
        // left out of the else branch, so it keeps the gradient background set earlier.
        if(isTransparentHeader){
            //背景变透明
            mToolbar.setBackgroundColor(0);
            customColumnBar.setBackgroundColor(getResources().getColor(R.color.transparent));

            imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, null));
            homeSearchImage.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, null));
            niceSearchImage.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, null));
            addIcon.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
            leftMenuGoneImage.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, null));
            messageIcon.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, null));
            menuIcon.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, null));

        }else{
            homeSearchImage.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke,gradientStroke));
            niceSearchImage.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke,gradientStroke));
            addIcon.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
            leftMenuGoneImage.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
            messageIcon.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
            menuIcon.setBackgroundDrawable(BitmapUtils.createBackgroundDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
        }
    }

}
