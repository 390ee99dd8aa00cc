/*
 * Hosts the e-paper screen. A toolbar carries a back or drawer button, a history button and two
 * tabs, one for the page layout and one for the article list. Below it sits either a two-page
 * ViewPager or a container whose child fragment is swapped. onCreateView reads the launch
 * arguments, resolves the theme colours and styles the toolbar, then calls refreshView, which
 * picks pager or container mode and asks the history presenter to load; the presenter answers
 * through showHistory, which selects a tab and loads the matching child with loadFragment. A date
 * picked in the history activity comes back through onActivityResult, becomes currentDate and
 * triggers another refresh, while sticky EventBus events drive the toolbar red dot between
 * onCreateView and onDestroy.
 */
package com.galvovex.hegang.digital.epaper.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.digital.PaperFragment;
import com.galvovex.hegang.digital.epaper.presenter.EpaperHistoryPresenter;
import com.galvovex.hegang.digital.epaper.presenter.EpaperHistoryPresenterImpl;
import com.galvovex.hegang.digital.epaper.view.EpaperHistoryView;
import com.galvovex.hegang.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.memberCenter.beans.AccountBaseInfo;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.VerticalViewPager;
import com.galvovex.hegangCommon.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpaperFragment extends PaperFragment implements EpaperHistoryView, View.OnClickListener, VerticalViewPager.TouchCallback {
    private LinearLayout containerLayout;
    private ViewPager viewPager;
    /**
     * Right-edge overscroll effect taken from the ViewPager by reflection; it stays null if the
     * lookup fails, which turns the overscroll-to-history check into a no-op.
     */
    private EdgeEffect edgeEffect;
    private ArrayList<Fragment> fragments;
    private LinearLayout epaperLayoutTab, epaperListTab;
    private ImageView layoutIndicator, listIndicator, backButton, redDot, historyButton;
    private TextView layoutTabText, listTabText;
    private MaterialProgressBar loadingBar;
    /**
     * Created lazily by loadFragment or refreshView and kept across calls, so the same instance is
     * reused whenever the layout tab is shown again.
     */
    private EPaperLayoutFragment epaperDetailFragment;
    private EPaperListFragment epaperListFragment;
    private EpaperHistoryPresenter epaperPresenter;
    /**
     * Issue identifier handed to both child fragments and to the history activity; it is empty
     * until a date comes back from the history screen.
     */
    private String currentDate = "";
    private boolean isHomeLeft = false;//true为trans 报纸版面在二级页面返回按钮点击事件
    private boolean isBackVisible = false;//true为trans 报纸版面在二级页面返回按钮可见
    private boolean showDotStarted = false;//判断主页首页面红点是否显示
    private String leftOrTab = "0";//进入方式标识，"1"或"0"
    /**
     * Read from the "epaper" argument: 1 always swaps child fragments into the container, while 0
     * uses the ViewPager when isBottomEpaperVerticalLoad is "1"; the value 1 also hides the drawer
     * button in tab entry.
     */
    private int epaperType;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeTextColor;

    private RelativeLayout homeSlideLeft;
    /**
     * Rounded background for the selected tab, built only when epaper_news_indicator_style is 1
     * and otherwise null, so both tab backgrounds are cleared in the other styles.
     */
    private GradientDrawable indicatorDrawable;
    private int toolbarIconColor;
    private View dividerLine;
    private int statusBarColor;
    private int lastScrollOffset;
    private int lastScrollPosition;

    /**
     * Written by the page change listener on each page selection.
     */
    private int selectedPage;
    private View toolbarTopView;
    private int statusBarHeight = 0;//状态栏高度
    private RelativeLayout titleLayout;
    private int fromState = 0;//首页tab部分布局样式变化所需参数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentLayout = inflater.inflate(R.layout.fragment_epaper, container, false);
        contentContainer = (LinearLayout) contentLayout;
        // Without arguments all flags keep their field defaults, with leftOrTab "0" and a zero
        // status bar height.
        Bundle bundle = getArguments();
        if (bundle != null) {
            epaperType = bundle.getInt("epaper");
            isHomeLeft = bundle.getBoolean("isHomeLeft");
            isBackVisible = bundle.getBoolean("isBackVisible");
            showDotStarted = bundle.getBoolean("showDotStarted");
            leftOrTab = bundle.getString("leftOrTab");
            //修改状态栏
            if (bundle.containsKey("staBarHeight")) {
                statusBarHeight = bundle.getInt("staBarHeight");
            }
            if (bundle.containsKey("from_state")) {
                fromState = bundle.getInt("from_state");
            }
        }

        loadingBar = (MaterialProgressBar) contentLayout.findViewById(R.id.progressBar1);
        loadingBar.setVisibility(View.GONE);
        dividerLine = contentLayout.findViewById(R.id.divide_line);

        // A colour theme (themeGray 0) with no stored colour falls back to the app default (2), so
        // parseColor below is never reached with an empty colour.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;//彩色，加载app默认主题色
        }

        // Resolves the base colour in three cases: gray mode 1 uses one_key_grey, 0 parses the
        // runtime themeColor, and any other value uses the theme_color resource.
        if (themeData.themeGray == 1) {
            themeTextColor = app.getResources().getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0) {
                themeTextColor = Color.parseColor(themeData.themeColor);
            } else {
                themeTextColor = getResources().getColor(R.color.theme_color);
            }
        }

        // A resource colour equal to theme_color is treated as "follow the runtime theme"; for
        // example, if toolbar_icon_bg is defined as theme_color, the icons take themeTextColor
        // instead of the fixed resource value. The same test recurs for every colour below.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            toolbarIconColor = themeTextColor;
        } else {
            toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }

        // In gray mode the icons are forced to white, overriding either branch above.
        if (themeData.themeGray == 1) {
            toolbarIconColor = getResources().getColor(R.color.white);
        }
        if (getResources().getInteger(R.integer.epaper_news_indicator_style) == 1) {
            indicatorDrawable = new GradientDrawable();
            indicatorDrawable.setColor(getResources().getColor(R.color.epaper_news_indicator_bg));
            indicatorDrawable.setStroke(1, getResources().getColor(R.color.epaper_news_indicator_bg)); //设置边框粗细和颜色
            indicatorDrawable.setCornerRadius(8);
        }

        loadingBar.setProgressTintList(ColorStateList.valueOf(themeTextColor));

        viewPager = (ViewPager) contentLayout.findViewById(R.id.viewpager_epaper_content);
        //通过反射取得 ViewPager 右侧边缘效果，用于判断末页越界滑动
        try {
            // mRightEdge is the only field kept; getDeclaredField throws rather than returning
            // null when a field is absent, so a missing field ends in the catch block with
            // edgeEffect still null.
            Field leftEdge = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdge = viewPager.getClass().getDeclaredField("mRightEdge");

            if (leftEdge != null && rightEdge != null) {
                leftEdge.setAccessible(true);
                rightEdge.setAccessible(true);
                edgeEffect = (EdgeEffect) rightEdge.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        containerLayout = (LinearLayout) contentLayout.findViewById(R.id.ll_container);
        epaperLayoutTab = (LinearLayout) contentLayout.findViewById(R.id.l2);
        epaperLayoutTab.setOnClickListener(this);
        epaperListTab = (LinearLayout) contentLayout.findViewById(R.id.l3);
        epaperListTab.setOnClickListener(this);

        homeSlideLeft = (RelativeLayout) contentLayout.findViewById(R.id.home_slideleft);
        toolbarTopView = contentLayout.findViewById(R.id.epaper_toolbar_top_v);
        titleLayout = (RelativeLayout) contentLayout.findViewById(R.id.epaper_title_lay);
        backButton = (ImageView) contentLayout.findViewById(R.id.img_epaper_back);
        redDot = (ImageView) contentLayout.findViewById(R.id.left_drawer_red_dot);
        homeSlideLeft.setOnClickListener(this);
        // The value 0 is View.VISIBLE. Entry "1" hides the status-bar spacer, entry "0" hides it
        // only when isShowToolsBarHeader is "1", and any other case, a null leftOrTab included,
        // shows it.
        toolbarTopView.setVisibility(leftOrTab != null && leftOrTab.equals("1") ? View.GONE : leftOrTab != null && leftOrTab.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1") ? View.GONE : 0);
        // Entry "1" shows the left button only when isBackVisible is set; any other entry sizes
        // the status bar spacer and shows the button unless epaperType is 1.
        if (leftOrTab != null && leftOrTab.equals("1")) {
            homeSlideLeft.setVisibility(View.GONE);
            if (isBackVisible) {
                homeSlideLeft.setVisibility(View.VISIBLE);
            }
        } else {
            DensityUtils.setViewHeight(toolbarTopView, statusBarHeight);
            if (1 == epaperType) {
                homeSlideLeft.setVisibility(View.GONE);
            } else {
                homeSlideLeft.setVisibility(View.VISIBLE);
            }
            // The red dot starts visible only if the caller asked for it and a user is logged in;
            // later sticky events can change it.
            if (showDotStarted && app.isLogins) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
        }

        //报纸版面左上角返回按钮
        backButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(!isHomeLeft ? (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu) : R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(toolbarIconColor)));
        historyButton = (ImageView) contentLayout.findViewById(R.id.main_history_btn);
        historyButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.epaper_header_right), ColorStateList.valueOf(toolbarIconColor)));
        historyButton.setOnClickListener(this);

        layoutIndicator = (ImageView) contentLayout.findViewById(R.id.v2);
        Drawable indicatorDrawable = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.news_tab_indicator), ColorStateList.valueOf(getResources().getColor(R.color.epaper_news_indicator_bg)));

        listIndicator = (ImageView) contentLayout.findViewById(R.id.v3);
        TextView dateText = (TextView) contentLayout.findViewById(R.id.main_date);
        layoutTabText = (TextView) contentLayout.findViewById(R.id.tv2);
        listTabText = (TextView) contentLayout.findViewById(R.id.tv3);

        // Initial tab colours match updateTabStyle(true): the layout tab takes the selected colour
        // and the list tab the unselected one.
        if (getResources().getColor(R.color.digitalNaviSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
            layoutTabText.setTextColor(themeTextColor);
        } else {
            layoutTabText.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
        }
        if (getResources().getColor(R.color.digitalNaviUnSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
            listTabText.setTextColor(themeTextColor);
        } else {
            listTabText.setTextColor(getResources().getColor(R.color.digitalNaviUnSelectedFontColor));
        }

        if (themeData.themeGray == 1) {
            layoutTabText.setTextColor(getResources().getColor(R.color.white));
            listTabText.setTextColor(getResources().getColor(R.color.white));
        }

        epaperLayoutTab.setBackgroundDrawable(getResources().getInteger(R.integer.epaper_news_indicator_style) == 1 ? this.indicatorDrawable : null);
        epaperListTab.setBackgroundDrawable(null);
        // Runs with an empty date before the toolbar colours below are set, so the pager or
        // container mode and the presenter load start at this point.
        refreshView("");

        GradientDrawable toolbarBottomLine = new GradientDrawable();
        GradientDrawable toolbarIconBtnBg = new GradientDrawable();
        int titleColor;
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            titleLayout.setBackgroundColor(themeTextColor);
            toolbarBottomLine.setColor(themeTextColor);
            titleColor = themeTextColor;
        } else {
            titleLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            toolbarBottomLine.setColor(getResources().getColor(R.color.toolbar_bg));
            titleColor = getResources().getColor(R.color.toolbar_bg);
            if (themeData.themeGray == 1) {
                titleLayout.setBackgroundColor(themeTextColor);
                toolbarBottomLine.setColor(themeTextColor);
                titleColor = themeTextColor;
            }
        }
        // When the title bar has the same colour as the indicator, the underline would disappear,
        // so it is retinted: light grey on a white bar, white on any other colour.
        if (titleColor == getResources().getColor(R.color.epaper_news_indicator_bg)) {
            if (titleColor == getResources().getColor(R.color.white)) {
                indicatorDrawable = BitmapUtils.tintDrawable(indicatorDrawable, ColorStateList.valueOf(Color.parseColor("#CFCFCF")));
            } else {
                indicatorDrawable = BitmapUtils.tintDrawable(indicatorDrawable, ColorStateList.valueOf(getResources().getColor(R.color.white)));
            }
        }
        layoutIndicator.setImageDrawable(indicatorDrawable);
        listIndicator.setImageDrawable(indicatorDrawable);

        if (getResources().getColor(R.color.toolbar_status_color) == getResources().getColor(R.color.theme_color)) {
            statusBarColor = themeTextColor;
        } else {
            statusBarColor = getResources().getColor(R.color.toolbar_status_color);
        }
        toolbarTopView.setBackgroundColor(statusBarColor);
        // On Android M and later a white status bar gets the light flag so the system icons turn
        // dark and stay visible.
        if (statusBarColor == getResources().getColor(R.color.white) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The divider follows the same resource-or-theme rule, and gray mode forces it to the
        // theme colour when a fixed resource colour is used.
        if (getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
            dividerLine.setBackgroundColor(themeTextColor);
        } else {
            dividerLine.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            if (themeData.themeGray == 1) {
                dividerLine.setBackgroundColor(themeTextColor);
            }
        }

        toolbarIconBtnBg.setColor(getResources().getColor(R.color.selector_press));
        // The drawer button gets a state drawable built from the toolbar-coloured drawable and the
        // selector_press drawable, so presses show the press colour.
        homeSlideLeft.setBackgroundDrawable(
                BitmapUtils.createStateDrawable(getContext(),
                        toolbarBottomLine,
                        toolbarIconBtnBg,
                        toolbarIconBtnBg,
                        toolbarIconBtnBg));

        // Title style 1 with from_state 1 replaces the title background chosen above; gray mode
        // still takes precedence.
        if (getResources().getInteger(R.integer.epaper_title_bg_style) == 1) {
            if (fromState == 1) {
                titleLayout.setBackgroundColor(getResources().getColor(R.color.epaper_title_bg_color));
                if (themeData.themeGray == 1) {
                    titleLayout.setBackgroundColor(themeTextColor);
                }
            }
        }

        // onCreateView can run again for the same fragment instance, and EventBus rejects a second
        // registration of the same subscriber, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return contentContainer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (epaperPresenter != null) {
            epaperPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery hands over the last posted stats event as soon as registration happens, so
     * the dot reflects the current state right after the view is built; a null interactionInfo
     * leaves the dot unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(SessionInfo.UserStatsEvent event) {
        AccountBaseInfo.InteractionEntity response = event.interactionInfo;
        if (response != null)
            if (response.getTipoffReply() == 1) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
    }

    /**
     * Calls before onCreateView has found redDot would hit a null view.
     */
    public void setRedDotHidden(boolean isHidden) {
        redDot.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps the tab styling in step with swipes in pager mode and turns an overscroll past the
     * last page into opening the history screen.
     */
    public class EpaperPageChangeListener implements ViewPager.OnPageChangeListener {
        public EpaperPageChangeListener() {
            int position = lastScrollPosition;
            int offset = lastScrollOffset;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Page 0 is the layout fragment and page 1 the list, matching the order in which
            // refreshView fills the adapter.
            selectedPage = position;
            if (position == 0) {
                updateTabStyle(true);
            } else {
                updateTabStyle(false);
                // Switching to the list page pushes the current issue date so the list shows the
                // same issue as the layout page.
                if (epaperListFragment != null) {
                    epaperListFragment.setCurrentDate(currentDate);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (edgeEffect == null) {
                return;
            }
            // An unfinished right-edge effect means the user dragged past the last page, and only
            // then is history opened; this applies only when the pager mode is active.
            if (!edgeEffect.isFinished()) {
                if (epaperType == 0 && "1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    openHistory(null);
                }
            }
        }
    }

    /**
     * Serves the fragment list built by refreshView by position; the list is held by reference,
     * not copied.
     */
    public class EpaperPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> pages;

        public EpaperPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            pages = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }

    /**
     * Shows the layout child when isDetail is true, otherwise the list child, creating either on
     * first use and always passing currentDate. The presenter is attached here as well, in case
     * this runs before refreshView.
     */
    public void loadFragment(boolean isDetail) {
        if (epaperPresenter == null) {
            epaperPresenter = new EpaperHistoryPresenterImpl();
            epaperPresenter.attachView(this);
        }
        if (isDetail) {
            if (epaperDetailFragment == null) {
                epaperDetailFragment = new EPaperLayoutFragment();
            }
            epaperDetailFragment.curLayoutIdAndDate = currentDate;
            if (epaperListFragment != null) {
                epaperListFragment.setCurrentDate(currentDate);
            }
            // For type 1 the child always replaces the container content and is added to the back
            // stack; sourceType records which branch configured it.
            if (1 == epaperType) {
                Logger.info("EpaperFragment", "-EpaperFragment-child");
                epaperDetailFragment.pendingReload = isHomeLeft;
                epaperDetailFragment.sourceType = 1;
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.ll_container, epaperDetailFragment);
                ft.commit();
            } else {
                Logger.info("EpaperFragment", "-EpaperFragment-activity");
                epaperDetailFragment.pendingReload = isHomeLeft;
                epaperDetailFragment.sourceType = 0;
                // For type 0 the swap happens only when vertical loading is off; with it on, the
                // ViewPager already hosts both children, so only their fields are updated.
                if ("0".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.addToBackStack(null);
                    ft.replace(R.id.ll_container, epaperDetailFragment);
                    ft.commit();
                }
            }
        } else {
            if (epaperListFragment == null) {
                epaperListFragment = new EPaperListFragment();
            }
            epaperListFragment.setCurrentDate(currentDate);
            if (1 == epaperType) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.addToBackStack(null);
                ft.replace(R.id.ll_container, epaperListFragment);
                ft.commit();
            } else {
                if ("0".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.addToBackStack(null);
                    ft.replace(R.id.ll_container, epaperListFragment);
                    ft.commit();
                }
            }
        }
    }
    /**
     * Reloads the layout child only when it is attached and visible, so a hidden or detached child
     * is never asked to reload.
     */
    public void refreshChildFragment(boolean isFragmentShow) {
        if (isFragmentShow) {
            if (epaperDetailFragment != null) {
                if (epaperDetailFragment.isAdded() && epaperDetailFragment.isVisible()) {
                    epaperDetailFragment.reloadIfNeeded();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_slideleft:
                // The same button closes the host activity when opened as a secondary page, and
                // otherwise toggles the navigation drawer.
                if (isHomeLeft) {
                    getActivity().finish();
                } else {
                    toggleDrawer(v);
                }
                break;
            case R.id.main_history_btn:
                openHistory(v);
                // Each tap on the history button or a tab is also logged as an analytics event
                // whose value is that button's label.
                trackEvent("epaper_use", "epaper_use_click", getString(R.string.forward_epaper));
                break;
            case R.id.l2: //版面
                showLayoutPage(v);
                trackEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_layout));
                break;
            case R.id.l3://列表
                showListPage(v);
                trackEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_list));
                break;
            // Refreshes with an empty date, so the load runs with no chosen issue.
            case R.id.btn_refresh:
                refreshView("");
                break;
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (loadingBar == null) {
            if (contentContainer != null)
                loadingBar = (MaterialProgressBar) contentContainer.findViewById(R.id.progressBar1);
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passes the current issue so the history screen knows what is open; the reply comes back in
     * onActivityResult with result code 2001.
     */
    public void openHistory(View v) {
        Intent intent = new Intent(getActivity(), HistoryEpaperActivity.class);
        intent.putExtra("currentEpaper", currentDate);
        startActivityForResult(intent, 2001);
    }

    /**
     * In pager mode the list is page 1 of the ViewPager; otherwise the list child is swapped into
     * the container. Either way the list tab is restyled as selected.
     */
    public void showListPage(View v) {
        if ("1".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
            try {
                // Exceptions from the pager are swallowed, so the tabs still restyle even when
                // paging fails.
                viewPager.setCurrentItem(1);
            } catch (Exception e) {
            }
        } else {
            loadFragment(false);
        }
        updateTabStyle(false);
    }

    /**
     * Mirror of showListPage for the layout tab, using page 0 or a layout child swap.
     */
    public void showLayoutPage(View v) {
        if ("1".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
            try {
                viewPager.setCurrentItem(0);
            } catch (Exception e) {
            }
        } else {
            loadFragment(true);
        }
        updateTabStyle(true);
    }

    /**
     * Pager mode applies only to type 0 with vertical loading on; it rebuilds the fragment list
     * and adapter on each call, reusing the two child instances and resetting to the layout page.
     * In every other case the ViewPager is hidden and children are swapped into the container.
     */
    public void refreshView(String newDate) {
        Logger.info("EpaperFragment", "EpaperFragment-refreshView:" + newDate);
        if (epaperType == 0 && "1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
            viewPager.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
            fragments = new ArrayList<Fragment>();

            if (epaperDetailFragment == null) {
                epaperDetailFragment = new EPaperLayoutFragment();
            }
            epaperDetailFragment.pendingReload = isHomeLeft;
            epaperDetailFragment.sourceType = 0;
            epaperDetailFragment.curLayoutIdAndDate = currentDate;
            if (epaperListFragment == null) {
                epaperListFragment = new EPaperListFragment();
            }
            fragments.add(epaperDetailFragment);
            fragments.add(epaperListFragment);
            viewPager.setAdapter(new EpaperPagerAdapter(getChildFragmentManager(), fragments));
            viewPager.setCurrentItem(0);//滑动到详情页面
            viewPager.setOnPageChangeListener(new EpaperPageChangeListener());
        } else {
            viewPager.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
        }
        // The presenter is created lazily here and in loadFragment, so whichever runs first
        // attaches it; loadHistory(1, date) then drives showHistory.
        if (epaperPresenter == null) {
            epaperPresenter = new EpaperHistoryPresenterImpl();
            epaperPresenter.attachView(this);
        }
        // The tabs are reset to the layout tab before loading; showHistory may then switch them to
        // the list.
        updateTabStyle(true);//重置tabStyle
        epaperPresenter.loadHistory(1, newDate);
    }

    /**
     * Hides the soft keyboard first when a view is given, then opens or closes the drawer; the
     * cast requires the host activity to be a HomeActivity.
     */
    public void toggleDrawer(View v) {
        if (v != null) {
            Activity activity = getActivity();
            getActivity();
            InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            systemService.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        //侧滑菜单
        HomeActivity homeActivity = (HomeActivity) getActivity();
        if (homeActivity.mNavigationDrawerFragment.isDrawerOpen()) {
            homeActivity.mNavigationDrawerFragment.closeDrawer();
        } else {
            ((HomeActivity) getActivity()).mNavigationDrawerFragment.openDrawer();
        }

    }

    /**
     * Styles the selected tab and the other tab. Indicator style 0 shows the underline image under
     * the selected tab, style 1 hides the underlines and uses the rounded background instead, and
     * any other value shows neither; the text colours follow the resource-or-theme rule, with gray
     * mode turning both white.
     */
    private void updateTabStyle(boolean isLayout) {
        if (isLayout) {

            layoutIndicator.setVisibility(getResources().getInteger(R.integer.epaper_news_indicator_style) != 0 ? View.INVISIBLE : View.VISIBLE);
            listIndicator.setVisibility(View.INVISIBLE);

            epaperLayoutTab.setBackgroundDrawable(getResources().getInteger(R.integer.epaper_news_indicator_style) == 1 ? indicatorDrawable : null);
            epaperListTab.setBackgroundDrawable(null);

            if (getResources().getColor(R.color.digitalNaviSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                layoutTabText.setTextColor(themeTextColor);
            } else {
                layoutTabText.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
            }
            if (getResources().getColor(R.color.digitalNaviUnSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                listTabText.setTextColor(themeTextColor);
            } else {
                listTabText.setTextColor(getResources().getColor(R.color.digitalNaviUnSelectedFontColor));
            }

            if (themeData.themeGray == 1) {
                layoutTabText.setTextColor(getResources().getColor(R.color.white));
                listTabText.setTextColor(getResources().getColor(R.color.white));
            }


        } else {

            layoutIndicator.setVisibility(View.INVISIBLE);
            listIndicator.setVisibility(getResources().getInteger(R.integer.epaper_news_indicator_style) != 0 ? View.INVISIBLE : View.VISIBLE);

            epaperLayoutTab.setBackgroundDrawable(null);
            epaperListTab.setBackgroundDrawable(getResources().getInteger(R.integer.epaper_news_indicator_style) == 1 ? indicatorDrawable : null);

            if (getResources().getColor(R.color.digitalNaviSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                listTabText.setTextColor(themeTextColor);
            } else {
                listTabText.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
            }
            if (getResources().getColor(R.color.digitalNaviUnSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                layoutTabText.setTextColor(themeTextColor);
            } else {
                layoutTabText.setTextColor(getResources().getColor(R.color.digitalNaviUnSelectedFontColor));
            }
            if (themeData.themeGray == 1) {
                layoutTabText.setTextColor(getResources().getColor(R.color.white));
                listTabText.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void showHistory(Object epaperId, int version) {
        Logger.info("EpaperFragment", "EpaperFragment-flg:" + version);
        if (version == 1) {
            updateTabStyle(true);
            loadFragment(true);
        } else {
            updateTabStyle(false);
            loadFragment(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on the result code, which the history activity sets to 2001, the same
        // number used as the request code in openHistory; a missing Intent is ignored.
        if (resultCode == 2001 && data != null) {
            try {
                // Other subscribers are notified of the switch before the new issue date becomes
                // currentDate and the view is refreshed with it.
                EventBus.getDefault().post(new SessionInfo.FlagEvent(true));
                currentDate = data.getStringExtra("selectData");
                Logger.info("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + currentDate);
                refreshView(currentDate);
                updateTabStyle(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int onSwipe(float direction) {
        if (direction > 200.0f) {
            // 切换到列表
            try {
                viewPager.setCurrentItem(1);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * Sends one analytics event whose map holds a single entry, eventlable mapped to number, and
     * logs the same map.
     */
    public void trackEvent(String eventID, String eventlable, String number) {

        HashMap<String, String> hashMap = new HashMap<String, String>();

        hashMap.put(eventlable, number);
        Logger.info("eventID", "eventID=" + eventID + ",hashMap=" + hashMap.toString());
        //统计
        MobclickAgent.onEvent(getContext(), eventID, hashMap);
    }
}
