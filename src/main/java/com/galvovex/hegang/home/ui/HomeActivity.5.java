package com.galvovex.hegang.home.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.j;

import butterknife.Bind;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.ColumnCache;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.contract.WxActivityView;
import com.galvovex.hegang.digital.epaper.ui.EpaperFragment;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.DragGridView;
import com.galvovex.hegang.widget.niceTabLayoutVp.NiceTabLayout;
import com.galvovex.hegang.widget.tabSlideLayout.TabSlideLayout;
import com.galvovex.hegangCommon.util.Logger;
import java.util.HashMap;

/**
 * com.galvovex.hegang.home首页
 *
 */
public class HomeActivity extends BaseActivity implements
        View.OnClickListener,
        HomeMallView,
        NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.OnDragGridViewItemClickListener, WxActivityView, SunColumnsView {
    FrameLayout newsContainer;

    @Bind(R.id.bottom_splite_line)
    View bottom_splite_line;

    // 顶部栏按钮
    ImageView menuIcon;
    ImageView leftMenuGoneImage;
    ImageView scoreRankIconExtra;
    ImageView addIcon,homeSearchImage;
    ImageView messageIcon;
    FrameLayout centerLogoLayout;
    LinearLayout bottomLayoutA;
    TextView headerTextView;

    RelativeLayout customColumnBar;
    ImageView niceTabImage,niceSearchImage;
    String currentTitle;
    int currentTabIndex,themeColor7;
    public ImageView imgNewsSubcribe;
    @Bind(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;

    public int currentIndex = 0;

    public Account account = null;

    private String columnBarState = "0";
    private boolean isWxShown = false;
    boolean isAutoPlayChecked = false;
    private ThemeData themeData11 = (ThemeData) ReaderApplication.applicationContext;

    @Bind(R.id.rl_home_bottom_navigation_bottom)
    RelativeLayout rl_home_bottom_navigation_bottom;

    ImageView homeScanImage;
    View customizeHeadView;

    private boolean hasLoaded = false;
    /**
     * fragment manager for fragment
     */
    private androidx.fragment.app.e fragmentManager;

    @Bind(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;

    private NewColumn currentColumn;

    private HashMap<String,NiceTabLayout> niceTabLayoutMap = new HashMap<>();
    private HashMap<String,TabSlideLayout> tabSlideLayoutMap = new HashMap<>();
    private HashMap<String,View> viewCache = new HashMap<>();
    private HashMap<String,View> tabSlideViews = new HashMap<>();
    private HashMap<String,NewsViewPagerFragment> newsPagerFragments = new HashMap<>();
    private HashMap<String,EpaperFragment> epaperFragments = new HashMap<>();
    private HashMap<String,HomeServiceFragment> serviceFragments = new HashMap<>();
    private HashMap<String,NewsColumnListFragment> newsFragments = new HashMap<>();
    private boolean homeLocationSet = false;

    /**
     * Shows or hides the subscribe entry for the current column. Which icon carries it depends on
     * string resources, isShowToolsBarHeader, isShowSearchIcon and home_nomal_toolbar_search,
     * compared as "1"/"2"/"0". Any combination not matched below leaves the home toolbar icons
     * unchanged.
     */
    public void setIsShowSubScribe(boolean b) {
        Logger.info(activityName, activityName+"-setIsShowSubScribe-0-"+b);
        String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        String home_nomal_toolbar_search = getResources().getString(R.string.home_nomal_toolbar_search);

        // Only the first bottom tab (index 0) uses the configurable toolbar. Every other tab shows
        // the plain subscribe icon and always hides the tab-bar icon.
        if (currentIndex == 0){
            if ("1".equalsIgnoreCase(isShowSearchIcon) && "1".equalsIgnoreCase(isShowToolsBarHeader)){
                // niceTabImage may be null here; imgNewsSubcribe and homeSearchImage are used
                // without a null check, so they must already be bound when this runs.
                if (niceTabImage != null){
                    niceTabImage.setVisibility(b?View.VISIBLE:View.GONE);
                    imgNewsSubcribe.setVisibility(View.GONE);
                }
                homeSearchImage.setVisibility(View.VISIBLE);

            }else if ("1".equalsIgnoreCase(isShowToolsBarHeader) && home_nomal_toolbar_search.equals("1")){
                homeSearchImage.setVisibility(View.GONE);
                imgNewsSubcribe.setVisibility(b?View.VISIBLE:View.GONE);
            }else if ("1".equalsIgnoreCase(isShowToolsBarHeader) && home_nomal_toolbar_search.equals("2")){
                centerLogoLayout.setVisibility(View.GONE);
                bottomLayoutA.setVisibility(View.VISIBLE);
                imgNewsSubcribe.setVisibility(b?View.VISIBLE:View.GONE);
            }else if ("2".equals(isShowSearchIcon)&&"0".equals(home_nomal_toolbar_search)){
                imgNewsSubcribe.setVisibility(View.GONE);
            }

        }else{
            imgNewsSubcribe.setVisibility(b?View.VISIBLE:View.GONE);
            if (niceTabImage != null){
                niceTabImage.setVisibility(View.GONE);
            }
        }

        // Tinting is refreshed only when showing. Hiding leaves the last colours in place.
        if (b){
            updateToolbarIcons();
        }

    }

    /**
     * Swaps the cached tab-layout view for column id into newsContainer. It does nothing unless a
     * NiceTabLayout is registered for id in niceTabLayoutMap, and only then clears the container.
     */
    public void setNewsNiceTabLayout(String id) {
        if (niceTabLayoutMap.get(id) != null){
            newsContainer.removeAllViews();
            View niceTabLayoutView = viewCache.get(id);
            if (niceTabLayoutView != null){
                // A view can have only one parent, so it is detached before being added again. The
                // cast assumes the previous parent is a FrameLayout.
                FrameLayout parent = (FrameLayout)niceTabLayoutView.getParent();
                if (parent != null){
                    parent.removeView(niceTabLayoutView);
                }
                newsContainer.addView(niceTabLayoutView);
            }
        }
    }

    /**
     * Same as setNewsNiceTabLayout, but it looks up tabSlideLayoutMap and tabSlideViews. The
     * container is cleared only when a TabSlideLayout exists for id, even if no view is cached for
     * it.
     */
    public void setNewsTabSlideLayout(String id) {
        if (tabSlideLayoutMap.get(id) != null){
            newsContainer.removeAllViews();
            View tabSlideLayout = tabSlideViews.get(id);
            if (tabSlideLayout != null){
                FrameLayout parent = (FrameLayout)tabSlideLayout.getParent();
                if (parent != null){
                    parent.removeView(tabSlideLayout);
                }
                newsContainer.addView(tabSlideLayout);
            }
        }
    }

    /**
     * Hides or shows all chrome together for full-screen content such as video. The bottom
     * navigation, toolbar and divider line follow the flag, and the window fullscreen flag is set
     * to the opposite state.
     */
    public void setTabViewVisible(boolean visiable) {
        rl_home_bottom_navigation_bottom.setVisibility(visiable ? View.VISIBLE : View.GONE);
        layout_toolbar_container.setVisibility(visiable ? View.VISIBLE : View.GONE);
        bottom_splite_line.setVisibility(visiable ? View.VISIBLE : View.GONE);

        // The WeChat message badge is touched only on the home tab and only after it has been
        // shown. Otherwise its visibility is left as it was.
        if (currentIndex == 0 && isWxShown) {
            imgWxHomeMsg.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
        if (visiable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Configures the top bar for a selected column. News styles, "新闻" or "新闻icon" matched
     * case-insensitively, show the tab strip. Any other style shows a plain title.
     */
    public void setToolBarShowContent(NewColumn newColumn) {
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);

        if ("新闻".equalsIgnoreCase(newColumn.columnStyle) || "新闻icon".equalsIgnoreCase(newColumn.columnStyle)) {
            imgNewsSubcribe.setVisibility(View.VISIBLE);
            if ("1".equalsIgnoreCase(isShowSearchIcon) || "2".equalsIgnoreCase(isShowSearchIcon)){
                imgNewsSubcribe.setVisibility(View.GONE);
                customColumnBar.setVisibility(columnBarState != null && columnBarState.equals("1")?View.GONE:View.VISIBLE);

            }
            // This overrides the subscribe visibility set just above. Whenever the news branch
            // runs, home_nomal_toolbar_search == "1" alone decides between search and subscribe.
            imgNewsSubcribe.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")?View.GONE:View.VISIBLE);
            homeSearchImage.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")?View.VISIBLE:View.GONE);

            newsContainer.setVisibility(View.VISIBLE);
            headerTextView.setVisibility(View.GONE);
            // The column id is turned into a string key because the layout maps are keyed by the
            // id's string form.
            setNewsTabSlideLayout(""+newColumn.columnID);
            if (getCurrentNewsViewPagerFragment() != null){
                getCurrentNewsViewPagerFragment().updateTabBar();
            }
        } else {
            // Java groups this as (columnBarState == "1") || (isShowSearchIcon == "2"), because &&
            // binds tighter than ||.
            if (columnBarState != null && columnBarState.equals("1") || "2".equalsIgnoreCase(isShowSearchIcon)) {
                imgNewsSubcribe.setVisibility(View.GONE);
                customColumnBar.setVisibility(("1".equalsIgnoreCase(isShowSearchIcon) || "0".equalsIgnoreCase(isShowSearchIcon)
                        || ("2".equalsIgnoreCase(isShowSearchIcon) && columnBarState != null && columnBarState.equals("1")))?View.GONE:View.INVISIBLE);

                if ("2".equalsIgnoreCase(isShowSearchIcon) && columnBarState != null && columnBarState.equals("1") && "1".equals(currentTitle)){
                    customColumnBar.setVisibility(View.INVISIBLE);
                }
            } else {
                imgNewsSubcribe.setVisibility(View.INVISIBLE);
            }


            newsContainer.setVisibility(View.GONE);
            headerTextView.setVisibility(View.VISIBLE);
            // The title comes from currentColumn, not from newColumn, so currentColumn must be set
            // before this call or the header shows the previous column.
            headerTextView.setText(currentColumn.columnName);
        }

        // Either way the message icon is not visible. "1" removes it from layout with GONE, while
        // any other value keeps its space with INVISIBLE.
        if (columnBarState != null && columnBarState.equals("1")) {
            messageIcon.setVisibility(View.GONE);
        } else {
            messageIcon.setVisibility(View.INVISIBLE);
        }

        menuIcon.setVisibility(View.GONE);
        leftMenuGoneImage.setVisibility(View.GONE);
    }

    /**
     * Slides customizeHeadView by its own height. Showing moves it from +100% to 0 and hiding
     * moves it from 0 to +100%, each over 300 ms. Visibility changes only in onAnimationEnd, so
     * the view stays laid out while it moves.
     */
    public void setTopHomeToorbarCustomizeHeadHideShow(boolean isShown){
        // Any earlier slide is cancelled first so that two end listeners cannot race on
        // visibility.
        customizeHeadView.clearAnimation();
        TranslateAnimation translateAnimation1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation1.setDuration(300);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(300);

        translateAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                customizeHeadView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                customizeHeadView.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // setAnimation only attaches the animation. It runs on the view's next draw, unlike
        // startAnimation.
        if (isShown){
            customizeHeadView.setAnimation(translateAnimation1);
        }else{
            customizeHeadView.setAnimation(translateAnimation);
        }
    }
    /**
     * Hides the top bar by sliding newsContainer down and the header up, each 300 ms. Both are set
     * GONE before the animation starts. translateAnimation2 and translateAnimation3 are built but
     * not started on either path.
     */
    public void setTopToolBarHideShow(boolean isShown) {
        newsContainer.clearAnimation();
        headerTextView.clearAnimation();

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(300);
        TranslateAnimation translateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        translateAnimation2.setDuration(300);

        TranslateAnimation translateAnimation3 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation3.setDuration(300);
        TranslateAnimation translateAnimation4 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation4.setDuration(300);
        // Showing does not animate or change visibility. It only asks the current news pager to
        // refresh its tab bar.
        if (isShown) {
            if (getCurrentNewsViewPagerFragment() != null){
                getCurrentNewsViewPagerFragment().updateTabBar();
            }

        } else {
            // The header text is reset to the app name so a later show does not display a stale
            // column title.
            headerTextView.setText(activity.getResources().getString(R.string.app_name));
            newsContainer.setVisibility(View.GONE);
            headerTextView.setVisibility(View.GONE);
            newsContainer.startAnimation(translateAnimation4);
            headerTextView.startAnimation(translateAnimation);
        }
    }

    /**
     * 有赞商城WebView头部栏
     */
    public void setYouZanWebViewBack(boolean isShown) {
        // While the mall WebView is open, the score-rank icon takes the place of the add icon. The
        // two are always swapped together.
        if (isShown) {
            addIcon.setVisibility(View.GONE);
            scoreRankIconExtra.setVisibility(View.VISIBLE);
        } else {
            addIcon.setVisibility(View.VISIBLE);
            scoreRankIconExtra.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the fragment for the old home location column and loads the new one. The old
     * fragment is removed from the cache even if it was never added, so loadColumn builds a fresh
     * instance.
     */
    public void updateHomeLocationData(NewColumn column){
        this.homeLocationSet = true;
        currentColumn = column;
        j fragmentTransaction = fragmentManager.a();
        NewsViewPagerFragment fragment = newsPagerFragments.get("" + ReaderApplication.homeCurrentLocationId);
        if (fragment != null && fragment.H()) {
            fragmentTransaction.d(fragment);
            fragment.R();
        }
        // This uses the old homeCurrentLocationId. The id is reassigned only inside the loadColumn
        // argument below, so this order must stay.
        newsPagerFragments.remove("" + ReaderApplication.homeCurrentLocationId);
        fragmentTransaction.b();
        loadColumn(ReaderApplication.homeCurrentLocationId = column.columnID);
    }

    private void loadLoginState() {
        // 登陆信息
        account = getAccountInfo();
        // A session counts as logged in only if the account exists, reports success and has a
        // non-empty nickname. Otherwise the cached "login" entry is dropped.
        if (null != account && account.isSuccess() && !StringUtils.isEmpty(account.getNickName())) {
            readApp.isLogins = true;
            if (account.isIsThirdPartyLogin()) {
                readApp.isLoginOthers = true;
            }
            if (ReaderApplication.getInstace().isLogins && null != account) {
                Logger.info(activityName, activityName + "-JifenBehaviorService-login");
                // Commits score event "2" for the user's uid on every call that finds a valid
                // login.
                ScoreManager.getInstance().commitScoreEvent("2", "" + account.getUid());
            }
            org.greenrobot.eventbus.c_2.c().c(new SessionInfo.AccountEvent(account));
        } else {
            readApp.isLogins = false;
            mCache.remove("login");
        }
    }

    private void updateStatusBar() {

        // Status bar colouring needs API 21. On older devices the system default is kept.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            int sdkInt = android.os.Build.VERSION.SDK_INT;
            int colorId = getResources().getColor(R.color.toolbar_status_color);
            // The colour resource cannot hold a runtime theme colour, so a match with theme_color
            // is replaced by themeColor7. Gray mode always forces themeColor7.
            if (colorId == getResources().getColor(R.color.theme_color)) {
                colorId = themeColor7;
            }
            if (themeData11.themeGray == 1) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                colorId = themeColor7;
            }
            // Auto-play or a configured top background image makes the bar transparent. This check
            // comes last and overrides the earlier choices, except for the white check below.
            if (isAutoPlayChecked || !StringUtils.isEmpty(themeData11.themTopBg)) {
                colorId = getResources().getColor(R.color.transparent);
            }

            // On a white bar (API 23+), dark status icons keep them readable. This call replaces
            // the earlier flags, so LAYOUT_STABLE is dropped.
            if (colorId == getResources().getColor(R.color.white) && sdkInt >= 23) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);// 设置状态栏中字体及图标颜色为黑色
            }
            window.setStatusBarColor(colorId);
        }

    }

    /**
     * Runs only when currentTitle is "1". Tinting passes in order: base colours, then gray mode,
     * then sub-column colours on the home tab, then gray mode again, each overwriting the one
     * before. Reordering them changes the final result.
     */
    private void updateToolbarIcons() {

        if ("1".equalsIgnoreCase(currentTitle)) {
            if (getResources().getColor(R.color.toolbar_news_bg) == getResources()
                    .getColor(R.color.theme_color)) {
                niceTabImage.setBackgroundColor(themeColor7);
                niceSearchImage.setBackgroundColor(themeColor7);
            } else {
                niceTabImage.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
                niceSearchImage.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));

            }
            // currentTabIndex is used here as a colour int for the tint.
            niceTabImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),
                    ColorStateList.valueOf(currentTabIndex)));
            niceSearchImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),
                    ColorStateList.valueOf(currentTabIndex)));
            // 置灰模式换色
            if(themeData11.themeGray == 1){
                niceTabImage.setBackgroundColor(themeColor7);
                niceSearchImage.setBackgroundColor(themeColor7);
                niceTabImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),
                        ColorStateList.valueOf(currentTabIndex)));
                niceSearchImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),
                        ColorStateList.valueOf(currentTabIndex)));
            }

            // 二级栏目换色
            if ("1".equalsIgnoreCase(currentTitle)
                    && "1".equals(getResources().getString(R.string.isChangeSubColumnColor))
                    && currentIndex == 0) {
                if (getResources().getColor(R.color.toolbar_news_bg2) == getResources()
                        .getColor(R.color.theme_color)) {
                    niceTabImage.setBackgroundColor(themeColor7);
                    niceSearchImage.setBackgroundColor(themeColor7);
                } else {
                    niceTabImage.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                    niceSearchImage.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));

                }

                if (getResources().getColor(R.color.toolbar_news_nomal_font_bg2) == getResources()
                        .getColor(R.color.theme_color)) {
                    niceTabImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),
                            ColorStateList.valueOf(themeColor7)));
                    niceSearchImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),
                            ColorStateList.valueOf(themeColor7)));
                } else {
                    niceTabImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),
                            ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2))));
                    niceSearchImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),
                            ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2))));
                }
                // 置灰模式换色
                if(themeData11.themeGray == 1){
                    niceTabImage.setBackgroundColor(getResources().getColor(R.color.white));
                    niceSearchImage.setBackgroundColor(getResources().getColor(R.color.white));
                    niceTabImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),
                            ColorStateList.valueOf(themeColor7)));
                    niceSearchImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),
                            ColorStateList.valueOf(themeColor7)));
                }
            }
        }

    }

    /**
     * Walks the cached column list and refreshes only the fragment that is actually visible. A
     * pager is checked first, using its current child if that child is added and visible, then a
     * plain list, then an e-paper fragment. At most one branch runs per column.
     */
    private void refreshVisibleFragments(){
        // loop user columns in memory to check current fragment to update data refresh
        for(NewColumn column : ColumnCache.getInstance().columns){
            NewsViewPagerFragment fragment = newsPagerFragments.get(""+column.columnID);
            NewsColumnListFragment listFragment = newsFragments.get(""+column.columnID);
            EpaperFragment epaperFragment = epaperFragments.get(""+column.columnID);
            if (fragment != null && fragment.P()){
                Fragment childFragment = fragment.getCurrentFragment();
                if (childFragment instanceof NewsColumnListFragment && childFragment.H()&&childFragment.P()){
                    Logger.info(activityName, activityName+"-onResume-0-"+column.columnName+",isVisible:"+fragment.P());
                    ((NewsColumnListFragment) childFragment).checkUpdateRefresh();
                }else if (childFragment instanceof EpaperFragment && childFragment.H() && childFragment.P()){
                    ((EpaperFragment) childFragment).refreshChildFragment(true);
                }
            }else if (listFragment != null && listFragment.P()){
                Logger.info(activityName, activityName+"-onResume-1-"+column.columnName+",isVisible:"+listFragment.P());
                listFragment.checkUpdateRefresh();
            }else if (epaperFragment!=null && epaperFragment.H() && epaperFragment.P()){
                Logger.info(activityName, activityName+"-onResume-1-"+column.columnName+",isVisible:"+epaperFragment.P());
                epaperFragment.refreshChildFragment(true);
            }
        }
    }
}
