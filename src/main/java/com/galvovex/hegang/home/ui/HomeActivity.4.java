package com.galvovex.hegang.home.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.activity.HelpActivity;
import com.galvovex.hegang.analytics.NewsAnalytics;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.BaseAppCompatActivity;
import com.galvovex.hegang.column.presenter.WxSubscribePresenter;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.contract.WxActivityView;
import com.galvovex.hegang.common.ColumnCache;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.home.model.HomeWxResponse;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment;
import com.galvovex.hegang.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.search.ui.SearchNewsActivity;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.DragGridView;
import com.galvovex.hegang.welcome.ui.SplashActivity;
import com.galvovex.hegangCommon.util.AppState;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeMallView,
        NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.OnDragGridViewItemClickListener, WxActivityView, SunColumnsView {

    public static boolean isMagicWindowCome = false;
    @Bind(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    @Bind(R.id.ll_column_custmer)
    public View popViewSubScribe;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    RelativeLayout customColumnBar;
    public ImageView imgNewsSubcribe;
    FrameLayout leftFrame;
    TextView headerTextView;
    LinearLayout bottomLayoutB;
    ImageView addIcon;
    ImageView homeSearchImage;
    View customizeHeadView;
    String currentTitle;
    int currentTabIndex;
    public int currentIndex = 0;
    private boolean isRefreshing = false;
    private HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
    private boolean isHomeActive = false;
    private WxSubscribePresenter columnPresenter;

    private HomeWxResponse.WxListEntity wxActivityEntry;

    public void setIsShowNiceTab(boolean isShowSearch, boolean isVisible, String headerTitle) {
        leftFrame.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible || isShowSearch) {
            if (customizeHeadView != null) {
                customizeHeadView.setVisibility(View.VISIBLE);
            }
            headerTextView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        } else {
            if (customizeHeadView != null) {
                customizeHeadView.setVisibility(View.GONE);
            }
        }
        if (headerTextView.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(headerTitle)) {
            headerTextView.setText(headerTitle);
        }
    }

    private boolean backFromYouzan = false;

    private String columnBarState = "0";
    GradientDrawable gradientBackground = new GradientDrawable();
    GradientDrawable gradientStroke = new GradientDrawable();

    int statusBarHeight = 0;
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The status bar height comes from the platform's dimension resource; when that resource
        // is absent the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Logger.error("DevLog","状态栏-方法1:" + statusBarHeight + "==px2dp:==" + DensityUtils.px2dp(activity, statusBarHeight));

    }

    private boolean initialized = true;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, on the first window focus, so the splash and help screens are closed only
        // after this screen is actually visible.
        if (hasFocus && initialized) {
            initialized = false;
            SplashActivity.finishSplashActivity();
            HelpActivity.finishHelpActivity();
        }
    }

    private boolean isTransparentHeader = false;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The bottom navigation is rebuilt from the cached columns so it matches the new
        // configuration, keeping the current tab selected.
        initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
    }

    /**
     * Slides the column-customisation panel down from above (show) or back up (hide) over 300 ms,
     * and switches the header icon, header views and bottom bar to match.
     */
    public void setCustomColumnLayoutHideShow(final boolean isShow) {
        // Clears any running animation first so a quick show/hide toggle does not let an old end
        // callback override the new state.
        popViewSubScribe.clearAnimation();
        TranslateAnimation animationShow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animationShow.setDuration(300);
        animationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is set only when the slide ends, so the panel counts as hidden until
                // the animation completes.
                popViewSubScribe.setVisibility(View.VISIBLE);
                popViewSubScribe.clearAnimation();
                int currenIndex = getCurrentNewsViewPagerFragment() != null ? getCurrentNewsViewPagerFragment().getCurrentPageIndex() : -1;
                // The first argument is a fixed label string; the flag true marks the panel as
                // shown, followed by the activity's tab index and the current page index, or -1
                // when no news pager fragment exists.
                EventBus.getDefault().post(new SessionInfo.ArticleStatusEvent("\u5e7f\u64ad\u7535\u89c6", true, currentIndex, currenIndex));
            }
        });

        TranslateAnimation animationHide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        animationHide.setDuration(300);
        animationHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popViewSubScribe.setVisibility(View.GONE);
                popViewSubScribe.clearAnimation();
                int currenIndex = getCurrentNewsViewPagerFragment() != null ? getCurrentNewsViewPagerFragment().getCurrentPageIndex() : -1;
                EventBus.getDefault().post(new SessionInfo.ArticleStatusEvent("\u5e7f\u64ad\u7535\u89c6", false, currentIndex, currenIndex));

            }
        });

        if (isShow) {
            popViewSubScribe.setAnimation(animationShow);
            // When currentTitle is "1" and the theme-colour flag is set, the back icon is tinted
            // white; otherwise it takes currentTabIndex as its colour value.
            if ("1".equalsIgnoreCase(currentTitle)) {
                addIcon.setImageDrawable(BitmapUtils.tint(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : currentTabIndex)));
            } else {
                addIcon.setImageDrawable(BitmapUtils.tint(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(currentTabIndex)));
            }
                // The outlined background is applied only for these search-icon and toolbar-header
                // combinations; in every other case the icon keeps its current background.
                if (getResources().getString(R.string.isShowSearchIcon).equals("1")
                        || (currentIndex != 0 && getResources().getString(R.string.isShowSearchIcon).equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))
                        || (currentIndex != 0 && getResources().getString(R.string.isShowSearchIcon).equals("2") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))
                        ||getResources().getString(R.string.isShowToolsBarHeader).equals("0")){
                    // On the first tab with a toolbar header, or with a transparent header, the
                    // icon gets a transparent fill with the stroke only.
                    if (("1".equals(getResources().getString(R.string.isShowToolsBarHeader)) || isTransparentHeader) && currentIndex == 0) {
                        addIcon.setBackgroundDrawable(BitmapUtils.buildBackground(this, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
                    } else {
                        addIcon.setBackgroundDrawable(BitmapUtils.buildBackground(this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
                    }
                }
            customColumnBar.setVisibility(View.VISIBLE);
            imgNewsSubcribe.setVisibility(View.GONE);
            homeSearchImage.setVisibility(View.GONE);
            headerTextView.setVisibility(View.GONE);

            AnalysisColumnClickCount("function_nav", "home_custom_column_button_click", "\u4e3b\u9875\u81ea\u5b9a\u4e49\u680f\u76ee\u6309\u94ae");

        } else {
            // A column bar state of "1" hides the column bar again when the panel closes; any
            // other value, including the initial "0", leaves it visible.
            if (columnBarState != null && columnBarState.equals("1")) {
                customColumnBar.setVisibility(View.GONE);
            } else {
                customColumnBar.setVisibility(View.VISIBLE);
            }
            popViewSubScribe.setAnimation(animationHide);
            if ("1".equalsIgnoreCase(currentTitle)) {
                addIcon.setImageDrawable(BitmapUtils.tint(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : currentTabIndex)));
            } else {
                addIcon.setImageDrawable(BitmapUtils.tint(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu), ColorStateList.valueOf(currentTabIndex)));
            }
                if (getResources().getString(R.string.isShowSearchIcon).equals("1")
                        && getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                    if (("1".equals(getResources().getString(R.string.isShowToolsBarHeader))) && currentIndex == 0) {
                        addIcon.setBackgroundDrawable(BitmapUtils.buildBackground(this, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
                    } else {
                        addIcon.setBackgroundDrawable(BitmapUtils.buildBackground(this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
                    }
                }

            String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
            // When the search icon and the toolbar header are both enabled, the subscribe icon
            // stays hidden. Otherwise home_nomal_toolbar_search picks either the subscribe icon or
            // the search icon, never both.
            if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon)) && "1".equals(isShowToolsBarHeader)) {
                imgNewsSubcribe.setVisibility(View.GONE);
            } else {
                imgNewsSubcribe.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE  : View.VISIBLE);
                homeSearchImage.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ?  View.VISIBLE : View.GONE);
            }

        }

        setTopToolBarHideShow(!isShow);
        // The bottom navigation is animated only when more than one column is cached; with none or
        // one column it is simply hidden.
        if (ColumnCache.getInstance().columns != null && ColumnCache.getInstance().columns.size() > 1) {
            setBottomHideShow(!isShow);
        } else {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }

        // A transparent header always overrides the icon background chosen above, so this must run
        // last.
        if (isTransparentHeader) {
            addIcon.setBackgroundDrawable(BitmapUtils.buildBackground(this, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
        }
    }

    /**
     * Slides the bottom navigation up into place or down out of view over 300 ms, using its own
     * height as the distance.
     */
    public void setBottomHideShow(final boolean isShow) {
        llHomeBottomNavigationBottom.clearAnimation();
        TranslateAnimation animationShow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animationShow.setDuration(300);// 设置动画显示时间

        TranslateAnimation animationHide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animationHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llHomeBottomNavigationBottom.clearAnimation();
            }
        });

        animationHide.setDuration(300);// 设置动画显示时间
        if (isShow) {
            llHomeBottomNavigationBottom.setAnimation(animationShow);
            // Unlike the column panel, visibility changes at once here; the animation only plays
            // over the new state.
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        } else {
            llHomeBottomNavigationBottom.setAnimation(animationHide);
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }

    }

    @Override
    @OnClick({2131297116, 2131296957, 2131296987})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_score_rank: {
                // Repeated taps within the fast-click window are ignored so the score page is not
                // opened twice.
                if (ClickUtil.isFastClick()) return;
                Intent intent = new Intent();
                // The score page needs a logged-in account whose uid goes into the URL; otherwise
                // the login screen is opened with isdetail set and a login prompt is shown.
                if (readApp.isLogins && getAccountInfo() != null) {
                    Bundle bundle = new Bundle();
                    int uid = getAccountInfo().getUid();
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    bundle.putString("url", BaseUrlProvider.getInstance().getBaseUrl() + "/myScore?uid=" + uid + "&sid=" + sid);
                    bundle.putString("isInviteCode", "1");
                    bundle.putBoolean("isMall", true);
                    bundle.putString("columnName", "我的" + getResources().getString(R.string.scoreMallUnit));
                    intent.putExtras(bundle);
                    intent.setClass(this, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                }
                break;
            }
            case R.id.img_wx_home_msg:{
                Intent intent1 = new Intent(this, HomeWxHuodongActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("wx_activity_key", wxActivityEntry);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            }
            case R.id.img_scoremall:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("url", BaseUrlProvider.getInstance().getBaseUrl() + "/uc/ruleDefine?sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                bundle.putString("columnName",getString(R.string.home_jifen_rule_tips));
                intent.putExtras(bundle);
                intent.setClass(activity, HomeServiceWebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.img_news_home_search:
                if (getResources().getInteger(R.integer.search_to_scan_state) == 0) {
                    startActivity(new Intent(activity, SearchNewsActivity.class).putExtra("columnId", "0"));
                } else {
                    startActivity(new Intent(activity, ScanActivity.class));
                }

                break;

            //搜索图标
            case R.id.rl_left_navagation_search:
            case R.id.logo_left_search_tv:
            case R.id.logo_left_search_ser_iv:
            case R.id.img_news_subcribe_nice_search:
            case R.id.logo_left_search_lay:
                Intent intent1 = new Intent();
                intent1.putExtra("columnId", "0");
                intent1.setClass(activity, SearchNewsActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_left_youzan_back_menu:
                backFromYouzan = true;
                onBackPressed();
                break;
            case 2131297116:
                loadAllColumns();
                break;
            case R.id.img_news_subcribe:
            case R.id.img_news_subcribe_nice_tab: {
                // Without a current news pager fragment there are no columns to edit, so the tap
                // is ignored.
                if (getCurrentNewsViewPagerFragment() == null) {
                    return ;
                }

                // Column edits are reset and the column list refreshed before the panel is
                // toggled, so the panel opens or closes on the current column state.
                getCurrentNewsViewPagerFragment().resetColumnEdit();
                getCurrentNewsViewPagerFragment().notifyColumnChanged();
                if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                    if (customizeHeadView != null) {
                        customizeHeadView.setVisibility(View.VISIBLE);
                    }
                    setCustomColumnLayoutHideShow(false);
                } else {
                    if (customizeHeadView != null) {
                        customizeHeadView.setVisibility(View.GONE);
                    }
                    setCustomColumnLayoutHideShow(true);
                }
            }
            break;
            case R.id.rl_left_navagation_menu:

                // While the column panel is open, the menu button closes the panel instead of
                // opening the drawer.
                if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                    setCustomColumnLayoutHideShow(false);
                    if (getCurrentNewsViewPagerFragment() != null) {
                        getCurrentNewsViewPagerFragment().notifyColumnChanged();
                    }
                    if (customizeHeadView != null) {
                        customizeHeadView.setVisibility(View.VISIBLE);
                    }
                } else if (!mNavigationDrawerFragment.isDrawerOpen()) {
                    mNavigationDrawerFragment.openDrawer();
                    AnalysisColumnClickCount("function_nav", "home_left_nav_buttion_click", "\u4e3b\u9875\u5de6\u4fa7\u6ed1\u547c\u51fa\u6309\u94ae");
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is locked before super.onCreate so the activity starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getResources().getBoolean(R.bool.use_news_analytics)) {
            NewsAnalytics.getInstance(activity).sendComeIn();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (columnPresenter != null) {
            columnPresenter.cancel();
        }
        // Clears the home location column and shared state held by the application, so the next
        // home screen starts fresh.
        isHomeActive = false;
        ReaderApplication.homeCurrentLocationId = 0;
        ReaderApplication.homeLocationColumn = null;
        AppState.clearInstance();
        AppState.releaseInstance();
        ColumnManager.getInstance().onStart();
        com.luck.picture.lib.x.f.a(this, 1);
        com.luck.picture.lib.x.f.a(this, 2);
        // Unregistered last, matching the registration in onCreate, so no sticky events reach this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled here; auto-repeat events fall through
        // to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onKeyDown-" + forceUpdate);
            // Back while in landscape only restores portrait and consumes the event, so the
            // drawer, the column panel and the activity are left as they are.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else if (mNavigationDrawerFragment.isDrawerOpen()) {
                mNavigationDrawerFragment.closeDrawer();
                return false;
            } else if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                setCustomColumnLayoutHideShow(false);
                if (getCurrentNewsViewPagerFragment() != null) {
                    if (customizeHeadView != null) {
                        customizeHeadView.setVisibility(View.VISIBLE);
                    }
                    getCurrentNewsViewPagerFragment().notifyColumnChanged();
                }
                return false;
            } else {
                // Clearing the flag marks this back press as coming from the hardware key rather
                // than from the back-menu button, which sets it to true.
                backFromYouzan = false;
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Column data, presenters and location matching run only while the cache reports columns
        // not loaded; once they are loaded, resuming does no reload.
        if (!ColumnCache.getInstance().columnsLoaded) {
            initColumnData();
            initPresenter();
            matchLocationColumn();
            if (readApp.isLogins && readApp.getAccountInfo() != null) {
                ScoreManager.getInstance().loadUserBaseInfo(readApp.getAccountInfo().getUid() + "");
            }
        }

        if (isMagicWindowCome) {
            isMagicWindowCome = false;
        }

    }

    /**
     * Sticky, so a title change posted before this activity registered is still delivered. Every
     * cached column with the matching ID is renamed as well as the header.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshHomeTitle(SessionInfo.IntStringEvent info) {
        if (info != null) {
            if (ColumnCache.getInstance().columns != null && ColumnCache.getInstance().columns.size() > 0) {
                for (int i = 0; i < ColumnCache.getInstance().columns.size(); i++) {
                    if (info.number == ColumnCache.getInstance().columns.get(i).columnID) {
                        ColumnCache.getInstance().columns.get(i).columnName = info.text;
                    }
                }
            }
            headerTextView.setText(info.text);
        }
    }

    /**
     * Sticky on the main thread; the drawer's account view is updated only while the app reports a
     * logged-in user.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(SessionInfo.AccountEvent info) {
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-refreshLoginInfo-" +  info.account.getNickName());
        if (readApp.isLogins) {
            mNavigationDrawerFragment.updateAccount(info.account);
        }
    }


}
