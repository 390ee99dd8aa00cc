package com.galvovex.hegang.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.column.presenter.LocationPresenter;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.contract.WxActivityView;
import com.galvovex.hegang.common.ColumnCache;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment;
import com.galvovex.hegang.jifenMall.CreditActivity;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.util.ColorUtil;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.LocationUtil;
import com.galvovex.hegang.util.StatusBarUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.DragGridView;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.tencent.smtt.sdk.WebView;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
        HomeMallView, NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.OnDragGridViewItemClickListener, WxActivityView, SunColumnsView {

    private Bundle intentExtras;
    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    public NavigationDrawerFragment mNavigationDrawerFragment;

    private FragmentManager fragmentManager;


    private String cachedTitle;

    int themeColor7;
    public static boolean isMagicWindowCome;
    public int currentIndex = 0;
    private boolean fromGeTui = false;
    private boolean hasAdArticle = false;
    private ConfigResponse.AdvEntity adArticleContent;

    String currentTitle;
    private String secondTabId = "1";
    private String myColumnName = "我的";//我的

    TextView headerTextView;
    int statusBarHeight = 0;
    private boolean stateFlag = false;
    private HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();


    @Bind(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;


    private NewColumn currentColumn;

    private LocationPresenter columnDetailPresenter;



    private WebView creditWebView;

    private String columnBarState = "0";
    private boolean hasUnreadMsg = false;
    private String personalSelectedIcon = null;
    private String personalNormalIcon = null;
    private ConfigResponse config = new ConfigResponse();
    private boolean isTabSearchLeft = false;

    @Bind(R.id.ll_column_custmer)
    public View popViewSubScribe;


    @Bind(R.id.home_top_tb)
    Toolbar homeToolbar;
    private ArrayList<ColumnClassifyResponse.ColumnsBean> columnBeans;



    private void initCreditsListener() {
        CreditActivity.creditsListener = new CreditActivity.CreditListener() {
            //分享
            @Override
            public void onShare(WebView webView, String url, String title, String summary, String image) {
                //分享
                String jfmallShareText = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                ShareHelper.getInstance(activity).shareLink(jfmallShareText, summary, "", title, url, null);
            }

            //复制
            @Override
            public void onCopy(WebView webView, String title) {
                copy(title, activity);
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.title(getString(R.string.home_quan_title));
                builder.content(getString(R.string.home_quan_already_title) + title);
                builder.positiveText(getString(R.string.base_yes));
                builder.buttonColor(themeColor7);
                builder.negativeText(getString(R.string.base_no));
                builder.buttonColor(themeColor7);
                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                builder.show();
            }

            //  立即登录
            @Override
            public void onLogin(WebView webView, String url) {

                Logger.info("initCreditsListener", "-initCreditsListener-" + url);
                // The mall WebView is kept only when the user is logged out, so that
                // refreshLoginInfo can reload it after login.
                if (!readApp.isLogins) {
                    creditWebView = webView;
                    creditWebView.getSettings().setUserAgentString(UserAgentHelper.getUserAgent());
                    Intent intent = new Intent(activity, NewLoginActivity.class);
                    Bundle mallCredit = new Bundle();
                    mallCredit.putBoolean("isMallCredit", true);
                    mallCredit.putString("redirect", url);
                    intent.putExtras(mallCredit);
                    startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                }
            }

            @Override
            public void onScore(final WebView webView, String score) {
                // 获取积分
                ToastUtil.showShort(activity, getString(R.string.home_jifen_total_title) + score);
                Account accountObj = getAccountInfo();
                if (null != accountObj) {
                    ScoreManager.getInstance().loadUserBaseInfo("" + accountObj.getUid());
                }
            }
        };
    }









    private void loadSelectedColumn() {
        // locationColumnIndex starts at -1, so this call throws until a valid index has been
        // assigned.
        loadColumn(ColumnCache.getInstance().columns.get(locationColumnIndex).columnID);
    }

    private int locationColumnIndex=-1;


    private void selectLocationColumn() {
        String strPro_Dis = LocationUtil.getDistrict();
        String updateCurrentLocationCity = LocationUtil.getCity();
        Logger.debug("homelocation", "获取定位后的城市：" + updateCurrentLocationCity);
        Logger.debug("homelocation", "获取定位后的城市-区：" + strPro_Dis);

        // columnBeans is dereferenced here without a null check, so it must already be loaded. The
        // null check after the loop only guards the fallback.
        for (int i = 0; i < columnBeans.size(); i++) {
            ColumnClassifyResponse.ColumnsBean columnsBean = columnBeans.get(i);

            // Strips the last character from names longer than two characters, so a column named
            // "XX市" matches a district or city string that contains "XX" without the suffix. Names
            // of one or two characters are compared whole.
            String name = columnsBean.getColumnName().length() > 2
                    ? columnsBean.getColumnName().substring(0, (columnsBean
                    .getColumnName().length() - 1)) : columnsBean.getColumnName();

            // The district is checked before the city for each column, and the first column that
            // matches ends the search. Column order therefore decides which column wins when
            // several match.
            if (strPro_Dis.contains(name)) {
                // A change is made only when the located place does not already contain the
                // current column's name, so a matching column that is already showing is left
                // alone. currentColumn must be set before this runs, or this line throws.
                if (!strPro_Dis.contains(currentColumn.columnName)) {
                    NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                    updateHomeLocationData(newColumn);
                }
                return;
            }
            if (updateCurrentLocationCity.contains(name)) {
                if (!updateCurrentLocationCity.contains(currentColumn.columnName)) {
                    NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                    updateHomeLocationData(newColumn);
                }
                return;
            }
        }
        Logger.debug("homelocation", "获取定位后的城市没有该栏目");
        // When no column matches the district or the city, this falls back to the first column, if
        // there is one.
        if (null != columnBeans && columnBeans.size() > 0) {
            NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0));
            updateHomeLocationData(newColumn);
        }
    }

    private void updateToolbarBackground() {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        // When the toolbar colour resource is the same as the stock theme colour, the colour taken
        // from the server config is used in its place. This lets a config override take effect
        // without a resource change.
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            shapeDrawable.getPaint().setColor(themeColor7);
        } else {
            shapeDrawable.getPaint().setColor(getResources().getColor(R.color.toolbar_bg));
        }
        // Only the first tab gets the header colour, and only when the isShowToolsBarHeader string
        // is exactly "1".
        if (currentIndex == 0 && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (getResources().getBoolean(R.bool.isShowLogoThemeColor)) {
                shapeDrawable.getPaint().setColor(themeColor7);
            } else {
                shapeDrawable.getPaint().setColor(getResources().getColor(R.color.toolsbar_header_theme_color));
            }
        }
        // Gray mode is applied after the tab-specific colour so that it overrides it.
        if (themeData11.themeGray == 1) {
            shapeDrawable.getPaint().setColor(themeColor7);
        }
        //单独判断头图
        if ((isAutoPlayChecked || (!StringUtils.isEmpty(themeData11.themTopBg)))) {
            // currentTitle holds the isShowToolsBarHeader string, not a real title, so this branch
            // runs on tabs after the first only when that flag is "1". It also needs API 21 or
            // higher for FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            if ((currentIndex > 0) && ("1".equalsIgnoreCase(currentTitle)) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                int color = getResources().getColor(R.color.toolbar_status_color);
                if (color == getResources().getColor(R.color.theme_color)) {
                    color = themeColor7;
                }
                if (themeData11.themeGray == 1) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    color = themeColor7;
                }
                // A white status bar needs dark icons, and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists
                // only from API 23. This call replaces the earlier visibility flags and drops
                // LAYOUT_STABLE.
                if (color == getResources().getColor(R.color.white)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
                shapeDrawable.getPaint().setColor(color);
            }
        }

        Drawable[] layers = new Drawable[1];
        layers[0] = shapeDrawable;

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        homeToolbar.setBackgroundDrawable(layerDrawable);

        // The toolbar's height is 46dp plus the status bar height, so its background extends under
        // the status bar.
        DensityUtils.setViewHeight(homeToolbar, DensityUtils.dp2px(HomeActivity.this, 46.0F) + statusBarHeight);
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.home_activity_title);
    }

    @Override
    protected void applyStatusBarColor() {
        int color = getResources().getColor(R.color.toolbar_status_color);
        // As with the toolbar, the stock theme colour resource stands in for the colour taken from
        // the config.
        if (color == getResources().getColor(R.color.theme_color)) {
            color = themeColor7;
        }
        if (color == getResources().getColor(R.color.white)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // Gray mode is checked last, so it overrides any light-status-bar choice. Setting only
        // LAYOUT_STABLE clears LIGHT_STATUS_BAR.
        if (themeData11.themeGray == 1) {
            if (Build.VERSION.SDK_INT >= 16) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            color = themeColor7;
        }
        StatusBarUtil.setDrawerStatusColor(this, (DrawerLayout) findViewById(R.id.drawer_layout), color, 0);
    }

    private void loadColumn(int columnID){
        // The presenter is created lazily on the first load and reused after that.
        if(columnDetailPresenter==null){
            columnDetailPresenter=new LocationPresenter(this);
        }
        columnDetailPresenter.loadSunColumns(""+columnID);
    }


    @Override
    protected void initViews() {
        currentTitle = getResources().getString(R.string.isShowToolsBarHeader);
        if (config != null) {
            columnBarState = config.getUcTabisShow();
            // An empty tab-visibility value is treated as "0", meaning hidden. A null value stays
            // null and also fails the "1" check.
            if (null != columnBarState && "".equals(columnBarState)) {
                columnBarState = "0";
            }
            // secondTabId is kept only when the personal tab is shown. Otherwise it is cleared to
            // null.
            if ("1".equals(columnBarState)) {
                secondTabId = config.getUcTabPosition();
            } else {
                secondTabId = null;
            }
            myColumnName = config.getUcTabString();
            personalSelectedIcon = config.getUcTabIcon();
            personalNormalIcon = config.ucTabUncheckIcon;
            hasUnreadMsg = config.ucTabOut != null && config.ucTabOut.equals("1");
        }
        currentTitle = getResources().getString(R.string.isShowToolsBarHeader);
        isTabSearchLeft = getResources().getBoolean(R.bool.tab_search_left);
        initHeaderUI(currentTitle, 0);

        customGridviewAbove.setDragGridViewItemClickListener(this);
        headerTextView.setVisibility(View.VISIBLE);
        popViewSubScribe.setVisibility(View.GONE);

        fragmentManager = getSupportFragmentManager();
        // Set up the drawer.
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mNavigationDrawerFragment.setUp(this, mToolbar, R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), columnBarState);
        if (themeData11.themeGray == 1) {
            ImageUtil.toGrayscale(mNavigationDrawerFragment.loginHeadLeftBg);
        }
    }


    /**
     * This is a sticky subscription, so an event posted before registration is still delivered
     * once the activity subscribes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(SessionInfo.TextEvent event) {
        if (!StringUtils.isEmpty(event.text)) {
            if (creditWebView != null) {
                // The login result is sent as a URL that reloads the credit mall page, with a
                // referer header built from the page's current URL. The event is passed on only
                // when a mall page asked for login.
                creditWebView.loadUrl(event.text, UserAgentHelper.getRefererHeaders(creditWebView.getUrl()));
                EventBus.getDefault().e(event);
            }
        }
    }


    boolean isAutoPlayChecked = false;
    /**
     * This cast assumes the application object implements ThemeData. initArguments later reassigns
     * the field from getApplication().
     */
    ThemeData themeData11 = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void initArguments(Bundle bundle) {
        intentExtras = bundle;

        fromGeTui = intentExtras.getBoolean("isFromGeTui");
        if (fromGeTui)
            cachedTitle = intentExtras.getString("getuiData");
        hasAdArticle = intentExtras.getBoolean("isHasAdArticalContent");
        if (hasAdArticle)
            adArticleContent = (ConfigResponse.AdvEntity) intentExtras.getSerializable("AdArticalContent");
        String cacheConfig = mCache.getAsString("cache_config");
        // A cached config string of "null" is treated the same as no cache. If the application
        // already holds a parsed config, it is preferred over parsing the cached string again.
        if ((cacheConfig != null) && (!("null".equalsIgnoreCase(cacheConfig))) && (cacheConfig.length() > 0)) {
            if (themeData11.configResponse != null) {
                config = themeData11.configResponse;
            } else {
                config = ConfigResponse.objectFromData(cacheConfig);
            }
            if ((config != null) && (config.theme != null)) {
                themeData11 = (ThemeData) getApplication();
                if (!StringUtils.isEmpty(config.theme.themeColor)) {
                    // The configured colour string is stored on the application object and parsed
                    // in the same step. Color.parseColor throws on a malformed value.
                    themeColor7 = Color.parseColor(themeData11.themeColor = config.theme.themeColor);
                } else {
                    themeColor7 = (getResources().getColor(R.color.theme_color));
                    themeData11.themeColor = (ColorUtil.toHexString(getResources().getColor(R.color.theme_color)));
                }
                // Gray mode overrides any configured theme colour.
                if (config.theme.themeGray == 1) {
                    themeColor7 = (getResources().getColor(R.color.one_key_grey));
                }
                themeData11.themeGray = (config.theme.themeGray);
                // themeGray value 2 marks a config that is neither gray nor carries its own
                // colour, so the stock colour applies.
                if ((themeData11.themeGray == 0) && (StringUtils.isEmpty(config.theme.themeColor))) {
                    themeData11.themeGray = 2;
                }
                if (!StringUtils.isEmpty(config.theme.themTopBg)) {
                    themeData11.themTopBg = config.theme.themTopBg;
                } else {
                    themeData11.themTopBg = config.theme.themTopBg;
                }
                themeData11.isHideAllReadCount = (config.theme.isHideAllReadCount);
                themeData11.isHideAllPublishDate = (config.theme.isHideAllPublishDate);
                themeData11.placeholderImg = (config.theme.placeholderImg);
                themeData11.placeVoice = (config.theme.placeVoice);
                themeData11.placeVideo = (config.theme.placeVideo);
                if (!StringUtils.isEmpty(themeData11.placeholderImg)) {
                    installApk(config.theme.placeholderImg);
                }
                // isAutoPlayChecked is true only when the top background matches the one already
                // cached. A new value is written to the cache and leaves the flag false for this
                // launch.
                if ((null != mCache) && (!StringUtils.isEmpty(themeData11.themTopBg))) {
                    if ((StringUtils.isEmpty(mCache.getAsString("theme_top_bg")))
                            || (!(mCache.getAsString("theme_top_bg").equals(themeData11.themTopBg)))) {
                        isAutoPlayChecked = false;
                        mCache.put("theme_top_bg", themeData11.themTopBg);
                    } else {
                        isAutoPlayChecked = true;
                    }
                }
                Logger.debug("========getThemTopBgState==", "" + isAutoPlayChecked);
                Logger.debug("========getThemeColor==", "" + config.theme.themeColor);
                Logger.debug("========getThemeGray==", "" + config.theme.themeGray);
                Logger.debug("========getThemTopBg==", "" + config.theme.themTopBg);
                Logger.debug("========getPlaceVoice==", "" + config.theme.placeVoice);
                Logger.debug("========getPlaceholderImg==", "" + config.theme.placeholderImg);
                Logger.debug("========getisHideAllReadCount==", "" + config.theme.isHideAllReadCount);
                Logger.debug("========getisHideAllPublishDate==", "" + config.theme.isHideAllPublishDate);
            } else {
                themeColor7 = (getResources().getColor(R.color.theme_color));
                themeData11.themeColor = (ColorUtil.toHexString(getResources().getColor(R.color.theme_color)));
            }
        } else {
            themeColor7 = (getResources().getColor(R.color.theme_color));
            themeData11.themeColor = (ColorUtil.toHexString(getResources().getColor(R.color.theme_color)));
        }
        isMagicWindowCome = intentExtras.getBoolean("magic_window_flag");
        if (isMagicWindowCome) {
            String type = intentExtras.getString("magic_window_type");
            String id = intentExtras.getString("magic_window_id");
        }
    }



}
