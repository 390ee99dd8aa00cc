package com.galvovex.hegang.home.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.BaseAppCompatActivity;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.ColumnCache;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.contract.WxActivityView;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.epaper.ui.EpaperFragment;
import com.galvovex.hegang.home.ui.political.HomePoliticalFragment;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.view.DragGridView;
import com.galvovex.hegang.welcome.beans.ColumnsResponse;
import com.galvovex.hegang.widget.materialdialogs.DialogAction;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegang.widget.niceTabLayoutVp.NiceTabLayout;
import com.galvovex.hegang.widget.tabSlideLayout.TabSlideLayout;
import com.galvovex.hegangCommon.util.Logger;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeMallView, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.OnDragGridViewItemClickListener, WxActivityView,
        SunColumnsView  {

    /**
     * The application context must be a ThemeData; otherwise the cast throws when the activity is
     * created.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.container)
    FrameLayout layoutContainer;
    private long lastBackTime = 0L;
    private boolean backFromYouzan = false;

    public int currentIndex = 0;

    FrameLayout leftFrame;
    private ImageView avatarImage;
    private  NewColumn currentColumn;

    View headerPlaceholder;
    @Bind(R.id.toolbar_top_v2)
    View toolbar_top_v2;

    ImageView searchServiceImage;
    @Bind(R.id.layoutError)
    LinearLayout layoutError;
    TabSlideLayout tabSlideLayout;
    String currentTitle;
    int currentTabIndex;
    private String columnBarState = "0";

    public NavigationDrawerFragment mNavigationDrawerFragment;

    int themeColor7;

    private boolean isTransparentHeader = false;
    private boolean hasLoaded = false;

    /**
     * Keyed by tab name.
     */
    private HashMap<String, NiceTabLayout> niceTabLayoutMap = new HashMap<>();//(切换滚动栏目)子栏目缓存
    private HashMap<String, TabSlideLayout> tabSlideLayoutMap = new HashMap<>();//(切换滚动栏目)子栏目缓存
    private HashMap<String, View> viewCache = new HashMap<>();//TabLayout缓存
    private HashMap<String, View> tabSlideViews = new HashMap<>();//TabLayout缓存

    /**
     * Keyed by column id as a string, matching the lookups in onBackPressed and loginout.
     */
    private HashMap<String, EpaperFragment> epaperFragments = new HashMap<>();//数字报
    private HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();//服务
    private HashMap<String, HomeWebViewFragment> webViewFragments = new HashMap<>();//WebView
    private HashMap<String, YouzanFragment> eFragmentMap = new HashMap<>();//有赞商城
    private HashMap<String, HomePoliticalFragment> politicalFragmentMap = new HashMap<>();//问政

    private int locationColumnIndex = -1;
    private boolean autoCheckLocation = false;
    private boolean defaultSwitchFound = false;
    private int defaultIndex = -1;
    private int secondTabIndex = -1;
    private boolean isRedDotEnabled = false;
    private String currentColumnId = "0";

    /**
     * Inflates the NiceTabLayout header, with an image head when isShowToolsBarHeader is "1",
     * shows it in leftFrame and caches it by tabName.
     */
    public NiceTabLayout initNewsNiceTabLayout(String tabName, int position) {
        View view;
        NiceTabLayout mainViewColumn;
        leftFrame.removeAllViews();

        currentTitle = getResources().getString(R.string.isShowToolsBarHeader);
        //带图片的头部布局
        if ("1".equalsIgnoreCase(currentTitle)) {
            // subColumnColorMode is static and shared by every NiceTabLayout, and it is set before
            // inflating. With isChangeSubColumnColor = 1, position 0 gets mode 0 and any other
            // position mode 1, e.g. position 2 gives mode 1. A non-numeric resource value throws
            // NumberFormatException.
            if (Integer.parseInt(getResources().getString(R.string.isChangeSubColumnColor)) == 1) {
                if (position == 0) {
                    NiceTabLayout.subColumnColorMode = 0;
                } else {
                    NiceTabLayout.subColumnColorMode = 1;
                }
            } else {
                NiceTabLayout.subColumnColorMode = 0;
            }
            view = LayoutInflater.from(activity).inflate(R.layout.news_nice_tab_layout_head, null, false);
            mainViewColumn = (NiceTabLayout) view.findViewById(R.id.mainview_column);
            if (Integer.parseInt(getResources().getString(R.string.isChangeSubColumnColor)) == 1 && position != 0) {
                mainViewColumn.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
            }
        } else {
            if (Integer.parseInt(getResources().getString(R.string.isChangeSubColumnColor)) == 1) {
                if (position == 0) {
                    NiceTabLayout.subColumnColorMode = 0;
                } else {
                    NiceTabLayout.subColumnColorMode = 1;
                }
            } else {
                NiceTabLayout.subColumnColorMode = 0;
            }
            view = LayoutInflater.from(activity).inflate(R.layout.news_nice_tab_layout, null, false);
            mainViewColumn = (NiceTabLayout) view.findViewById(R.id.mainview_column);

            if (Integer.parseInt(getResources().getString(R.string.isChangeSubColumnColor)) == 1 && position != 0) {
                mainViewColumn.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
            }
        }

        leftFrame.addView(view);

        //(切换滚动栏目)子栏目缓存
        niceTabLayoutMap.put(tabName, mainViewColumn);


        //TabLayout栏目缓存-子栏目
        viewCache.put(tabName, view);
        return mainViewColumn;
    }

    public TabSlideLayout initNewsTabSlideLayout(String tabName, int position) {
        View view;
        // leftFrame holds one tab header at a time, so any previous header is removed before the
        // new one is added.
        leftFrame.removeAllViews();

        currentTitle = getResources().getString(R.string.isShowToolsBarHeader);
        LayoutInflater inflaterNew = LayoutInflater.from(activity);
        view =inflaterNew.inflate(R.layout.news_slide_tab_layout, null, false);
        tabSlideLayout = (TabSlideLayout) view.findViewById(R.id.main_tab_layout);
        tabSlideLayout.setIndicatorColor(getResources().getColor(R.color.toolbar_news_indicator_bg));
        // 颜色配置为 theme_color 时改用主题色
        int tempColor;
        // A resource colour equal to theme_color means "use the runtime theme colour", so
        // themeColor7 is used instead of the literal value. The same rule applies to the text
        // colours below.
        if (getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setBackgroundColor(isTransparentHeader ?
                    Color.TRANSPARENT : themeColor7);
            tempColor = themeColor7;
        } else {
            tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
            tempColor = getResources().getColor(R.color.toolbar_news_bg);
        }

        if (getResources().getColor(R.color.toolbar_news_nomal_font_bg1) == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setTextUnselectColor(themeColor7);
        } else {
            tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg1));
        }
        if (getResources().getColor(R.color.toolbar_news_selected_font_bg1) == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setTextSelectColor(themeColor7);
        } else {
            tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg1));
        }

        //页头透明且不显示图片头部时，背景设为透明
        if (isTransparentHeader && !"1".equalsIgnoreCase(currentTitle)) {
            tabSlideLayout.setBackgroundColor(isTransparentHeader ? Color.TRANSPARENT : themeColor7);
        }
        //灰色主题
        if (themeData.themeGray == 1) {
            tabSlideLayout.setBackgroundColor(themeColor7);
            tempColor= themeColor7;
            tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.white));
            tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.white));
        }
        // 第一个选项卡和其他选项卡的颜色不同时的设置
        if ("1".equalsIgnoreCase(currentTitle) && "1".equals(getResources().getString(R.string.isChangeSubColumnColor))) {
            if (position == 0) {
                if (getResources().getColor(R.color.toolbar_news_bg2) == getResources().getColor(R.color.theme_color)) {

                    tabSlideLayout.setBackgroundColor(isTransparentHeader ? Color.TRANSPARENT : themeColor7);
                    tempColor= themeColor7;
                } else {
                    tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                    tempColor= getResources().getColor(R.color.toolbar_news_bg2);
                }

                if (getResources().getColor(R.color.toolbar_news_nomal_font_bg2) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setTextUnselectColor(themeColor7);
                } else {
                    tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg2));
                }
                if (getResources().getColor(R.color.toolbar_news_selected_font_bg2) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setTextSelectColor(themeColor7);
                } else {
                    tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg2));
                }

                //灰色主题
                if (themeData.themeGray == 1) {
                    tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    tempColor= getResources().getColor(R.color.white);
                    tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.black));
                    tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.black));
                }
            }
        }

        // The tracked background is compared with the indicator colour so the indicator never
        // blends in: on a white background it becomes #ebe7e3, on any other matching background it
        // becomes white. tempColor must therefore follow every background change above.
        if (tempColor == getResources().getColor(R.color.toolbar_news_indicator_bg)) {
            if (tempColor == getResources().getColor(R.color.white)) {
                tabSlideLayout.setIndicatorColor(Color.parseColor("#ebe7e3"));
            } else {
                tabSlideLayout.setIndicatorColor(getResources().getColor(R.color.white));
            }
        }

       // The style is applied first so the indicator style read below is the final one. The
       // 20-unit width applies only to style 0.
       applyTabSlideStyle();
        if (tabSlideLayout.getIndicatorStyle() == 0) {
            tabSlideLayout.setIndicatorWidth(20.0F);
        }
        leftFrame.addView(view);


        //(切换滚动栏目)子栏目缓存
        tabSlideLayoutMap.put(tabName, tabSlideLayout);

        //TabLayout栏目缓存-子栏目
        tabSlideViews.put(tabName, view);
        return tabSlideLayout;
    }

    /**
     * 加载第一屏所有栏目信息
     *
     */
    public void loadAllColumns() {
        Logger.info(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-loadAllColumns-parentColumnId-"+lastBackTime);

        // lastBackTime is sent as the column id string, e.g. 0L becomes "0".
        ColumnManager.getInstance().loadColumns(""+lastBackTime, new LoadCallback<String>() {

            @Override
            public void onSuccess(final String result) {
                if(result!=null && result.length()>0){
                    Logger.error("===loadAllColumns.result===",result);
                    ColumnsResponse response = ColumnsResponse.objectFromData(result);
                        if(response!=null){
                            ArrayList<NewColumn> list = response.columns;

                            //栏目数据加载成功
                            if(list!=null && list.size() > 0) {
                                // A closeApp value of "1" shows the close dialog and returns
                                // before the column cache is touched or the progress bar is
                                // hidden.
                                if ("1".equalsIgnoreCase(response.closeApp)) {
                                    showCloseAppDialog();
                                    return;
                                }
                                // The cache is rebuilt from scratch and holds only columns with
                                // isHide == 0, so every index below refers to the visible list,
                                // not the raw response.
                                ColumnCache.getInstance().columns.clear();
                                for (int i = 0; i < response.columns.size(); i++) {
                                    NewColumn column = response.columns.get(i);

                                    if(column.isHide==0) {
                                        // secondTabIndex starts at -1, so the first visible column
                                        // gets index 0.
                                        secondTabIndex++;
                                        ColumnCache.getInstance().columns.add(column);
                                        //切换到定位栏目

                                        if (!autoCheckLocation && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && column.columnStyle.equals("定位栏目")) {
                                            locationColumnIndex = ColumnCache.getInstance().columns.size() - 1;
                                            autoCheckLocation = true;
                                        }

                                        // Only the first five visible columns (indices 0 to 4) can
                                        // become the default. Until one with defaultSwitchPostion
                                        // == 1 is found, currentIndex and defaultIndex stay 0,
                                        // e.g. a flag on the third visible column gives index 2.
                                        if(!defaultSwitchFound) {
                                            if(secondTabIndex < 5) {
                                                currentIndex = column.defaultSwitchPostion == 1 ? secondTabIndex : 0;
                                                defaultIndex = column.defaultSwitchPostion == 1 ? secondTabIndex : 0;
                                                defaultSwitchFound = column.defaultSwitchPostion == 1;
                                            }
                                        }

                                    }
                                }

                               if(ColumnCache.getInstance().columns!=null && ColumnCache.getInstance().columns.size()>0){

                                        currentColumn = ColumnCache.getInstance().columns.get(currentIndex);
                                        switchColumn(currentColumn,currentIndex);

                                   initBottomNavigation(ColumnCache.getInstance().columns,currentIndex);
                                   // A non-zero start tab needs the bottom bar moved to it. The
                                   // top toolbar is shown instead of the placeholder except for
                                   // the 读报 and 个人中心 styles.
                                   if(currentIndex != 0){
                                       updateBottomNavigation(currentIndex);
                                       if (!currentColumn.columnStyle.equalsIgnoreCase("读报") && !currentColumn.columnStyle.equalsIgnoreCase("个人中心")) {
                                           toolbar_top_v2.setVisibility(View.VISIBLE);
                                           headerPlaceholder.setVisibility(View.GONE);
                                       }
                                   }
                                }

                                // The location column is loaded only when one was found in this
                                // response or an earlier one.
                                if(locationColumnIndex>=0){
                                    loadSelectedColumn();
                                }

                            }else{
                                layoutContainer.setVisibility(View.GONE);
                                layoutError.setVisibility(View.VISIBLE);
                            }

                        }else{
                            layoutContainer.setVisibility(View.GONE);
                            layoutError.setVisibility(View.VISIBLE);
                        }

                }else{
                    layoutContainer.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }

                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                layoutContainer.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(themeColor7));
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String msg) {
                layoutContainer.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                contentInitProgressbar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * A sticky event is also delivered when this subscriber registers, so the logged-out state can
     * be applied to a freshly created screen.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void loginout(SessionInfo.NameEvent event) {
        mNavigationDrawerFragment.showLoggedOutState();
        //退出登录后刷新页面
        if(!readApp.isLogins){
            mCache.remove("login");
            mCache.remove("userphoto.png");
            mNavigationDrawerFragment.updateAccount(null);
            isRedDotEnabled = false;
            // The red dot is hidden only on the 数字报 fragment of the current column, and only when
            // columnBarState is "0".
            if(columnBarState.equals("0")){
                mNavigationDrawerFragment.setInteractionEntity(null);
                if (epaperFragments.size() > 0 && epaperFragments.get(currentColumnId) != null) {
                    epaperFragments.get(currentColumnId).setRedDotHidden(true);
                }
            }
            refreshBottomNavigation(ColumnCache.getInstance().columns,currentIndex,null);

            if(avatarImage!=null) avatarImage.setVisibility(View.GONE);
        }

    }
    /**
     * 退出第三方账号
     */
    public void logoutThirdAccount() {
        // On confirm, the third-party and normal login flags are cleared and a "LoginOut"
        // NameEvent is posted, which reaches loginout above.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(getString(R.string.home_exit_third_login));
        builder.positiveText(getString(R.string.base_sure));
        builder.positiveColor(themeColor7 );
        builder.negativeText(getString(R.string.base_cancle));
        builder.negativeColor(themeColor7 );
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                readApp.isLoginOthers = false;
                mCache.remove("login");
                EventBus.getDefault().c(new SessionInfo.GateEvent(true));
                readApp.isLogins = false;
                EventBus.getDefault().c(new SessionInfo.NameEvent("LoginOut"));
            }
        });
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }


    /**
     * WebView fragments are checked first; Youzan fragments are checked only when there are no
     * WebView fragments.
     */
    @Override
    public void onBackPressed() {

        YouzanFragment youzanFragment;
        HomeWebViewFragment webViewFragment;
        if (webViewFragments!=null&&webViewFragments.size()>0) {
            int size = ColumnCache.getInstance().columns.size();
            int position = 0;
            ArrayList<NewColumn> list = ColumnCache.getInstance().columns;

            // Columns are walked in cache order. position counts from 1, so position == size means
            // the last visible column, e.g. with 4 columns the fourth is last.
            for(NewColumn column:list) {
                webViewFragment = webViewFragments.get("" + column.columnID);
                position++;
                // When both checks on the fragment pass and its browser can go back, the back
                // press stays inside that page. callBackOnKeyDown runs only on the last column.
                if (webViewFragment != null && webViewFragment.H() && webViewFragment.P()) {
                    if ((null == webViewFragment.getYouzanBrowser()) || webViewFragment.getYouzanBrowser().pageGoBack()) {
                        if (position == size) {
                            Logger.info(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-webView-youzan-onBackPressed-2-");
                            callBackOnKeyDown();
                        } else if (webViewFragment.getYouzanBrowser() != null) {
                            Logger.info(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-webView-youzan-onBackPressed-6-");
                            return;
                        }else{
                            Logger.info(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-webView-youzan-onBackPressed-7-");
                        }
                    } else {
                        Logger.info(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-webView-youzan-onBackPressed-0-");
                        // backFromYouzan suppresses the activity-level back handling, but the
                        // method still returns here.
                        if (!backFromYouzan) {
                            callBackOnKeyDown();
                            Logger.info(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-webView-youzan-onBackPressed-1-");
                        }
                        return;
                    }
                } else if (position == size) {
                    Logger.info(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-webView-youzan-onBackPressed-3-");
                    callBackOnKeyDown();
                }
            }

        } else if (eFragmentMap!=null&&eFragmentMap.size()>0) {

        int size = ColumnCache.getInstance().columns.size();
        int position = 0;
        ArrayList<NewColumn> list = ColumnCache.getInstance().columns;
        for(NewColumn column:list){
            youzanFragment = eFragmentMap.get(""+column.columnID);
            position++;

            if(youzanFragment!=null && youzanFragment.H() && youzanFragment.P()){
                if ((null == youzanFragment.youzanBrowser) || youzanFragment.youzanBrowser.pageGoBack()) {
                    if (position == size) {
                        Logger.info(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-youzan-onBackPressed-2-");
                        callBackOnKeyDown();
                    } else if (youzanFragment.youzanBrowser != null) {
                        Logger.info(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-youzan-onBackPressed-6-");
                        return;
                    }else{
                        Logger.info(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-youzan-onBackPressed-7-");
                    }
                } else {
                    Logger.info(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-youzan-onBackPressed-0-");
                    if (!backFromYouzan) {
                        callBackOnKeyDown();
                        Logger.info(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-youzan-onBackPressed-1-");
                    }
                    return;
                }

            }else if (position == size) {
                Logger.info(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-youzan-onBackPressed-3-");
                callBackOnKeyDown();
            }
        }

    } else {
        Logger.info(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-youzan-onBackPressed-5-");
        callBackOnKeyDown();
    }
    }


}
