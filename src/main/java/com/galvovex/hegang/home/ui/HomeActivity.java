/*
 * Runs the app's main screen. It fetches the column list through ColumnManager, keeps the visible
 * columns in ColumnCache's shared list, builds a bottom bar of at most five tabs from it and shows
 * one cached fragment per column, keyed by column ID string. A tab tap goes through
 * updateBottomNavigation, which rebuilds the toolbar in initHeaderUI, then switchColumn and
 * showColumn, which hide all cached fragments and show or create the chosen one. A "定位栏目" tab is
 * swapped for a location-matched sub-column in setLocationColumn and matchLocationColumn. Theme
 * values come from initArguments, which must precede initViews; login and score updates arrive as
 * sticky EventBus events.
 */
package com.galvovex.hegang.home.ui;

import android.graphics.drawable.ColorDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.RequestBuilder;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import butterknife.Bind;
import com.baidu.tts.tools.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.BaseAppCompatActivity;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.ColumnCache;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.digital.epaper.ui.EpaperFragment;
import com.galvovex.hegang.home.downTemplate.DownTemplateService;
import com.galvovex.hegang.home.model.HomeWxResponse;
import com.galvovex.hegang.home.ui.adapter.ColumnGridAdapter;
import com.galvovex.hegang.home.ui.adapter.ChannelAdapter;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegang.home.ui.political.HomePoliticalFragment;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment;
import com.galvovex.hegang.jifenMall.CreditActivity;
import com.galvovex.hegang.jifenMall.HomeMallPresenter;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.beans.AccountBaseInfo;
import com.galvovex.hegang.column.presenter.LocationPresenter;
import com.galvovex.hegang.column.presenter.WxSubscribePresenter;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.contract.WxActivityView;
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.hegang.tvcast.ui.TvCastParentFragment;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CustomGridView;
import com.galvovex.hegang.view.DragGridView;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.niceTabLayoutVp.NiceTabLayout;
import com.galvovex.hegang.widget.tabSlideLayout.TabSlideLayout;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.galvovex.hegang.R;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DensityUtils;
import android.graphics.Color;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.welcome.beans.ColumnsResponse;
import com.galvovex.hegang.widget.materialdialogs.DialogAction;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import butterknife.OnClick;
import com.galvovex.hegang.activity.HelpActivity;
import com.galvovex.hegang.analytics.NewsAnalytics;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.search.ui.SearchNewsActivity;
import com.galvovex.hegang.welcome.ui.SplashActivity;
import com.galvovex.hegangCommon.util.AppState;
import android.view.Window;
import android.view.WindowManager;
import androidx.fragment.app.Fragment;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListFragment;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.IpLocationLoader;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.newsdetail.ImageViewActivity;
import com.galvovex.hegang.newsdetail.LinkAndAdvDetailService;
import com.galvovex.hegang.newsdetail.LinkWebViewActivity;
import com.galvovex.hegang.newsdetail.LivingListItemDetailActivity;
import com.galvovex.hegang.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.newsdetail.NewsSpecialActivity;
import com.galvovex.hegang.newsdetail.bean.SeeLiving;
import com.galvovex.hegang.subscribe.ui.SubListFragment;
import com.galvovex.hegang.topicPlus.ui.TopicDetailActivity;
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.hegang.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.hegang.welcome.beans.IplbsAddressBean;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.util.ColorUtil;
import com.galvovex.hegang.util.LocationUtil;
import com.galvovex.hegang.util.StatusBarUtil;
import com.galvovex.hegangCommon.util.ImageUtil;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.hegang.base.PermissionActivity;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.tvcast.ui.TvCastDetailsFragment;
import java.io.File;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment2;
import com.galvovex.hegang.newsdetail.NewsAgentDetailActivity;
import com.stonesun.android.MAgent;
import com.stonesun.newssdk.NewsSdk;
import com.luck.picture.lib.tools.PictureFileUtils;
import java.util.List;
import butterknife.ButterKnife;
import android.graphics.drawable.BitmapDrawable;
public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeMallView,
        NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.OnDragGridViewItemClickListener, WxActivityView, SunColumnsView {
    /**
     * Static, so it is shared by every instance of this screen; initArguments sets it from the
     * magic_window_flag extra and onResume clears it again.
     */
    public static boolean isMagicWindowCome = false;
    @Bind(com.galvovex.hegang.R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    @Bind(com.galvovex.hegang.R.id.rl_home_bottom_navigation_bottom)
    RelativeLayout rl_home_bottom_navigation_bottom;
    @Bind(com.galvovex.hegang.R.id.bottom_splite_line)
    View bottom_splite_line;
    /**
     * Holds the isShowToolsBarHeader resource string, read in initViews and again whenever a tab
     * strip is built; a value of "1" selects the header-with-image variants in the tab strip
     * builders, setCustomColumnLayoutHideShow, updateToolbarIcons and showColumn's isShowIcon
     * rule.
     */
    String currentTitle;
    @Bind(com.galvovex.hegang.R.id.toolbar_top_v2)
    View toolbar_top_v2;
    @Bind(com.galvovex.hegang.R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(com.galvovex.hegang.R.id.home_top_tb)
    Toolbar homeToolbar;
    @Bind(com.galvovex.hegang.R.id.container)
    FrameLayout layoutContainer;
    @Bind(2131297116)
    LinearLayout layoutError;
    @Bind(com.galvovex.hegang.R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;
    /**
     * The column-customize panel. Its visibility is the state that onClick and onKeyDown test to
     * decide whether a menu or back press should first close the panel.
     */
    @Bind(com.galvovex.hegang.R.id.ll_column_custmer)
    public View popViewSubScribe;
    @Bind(com.galvovex.hegang.R.id.tv_column_complete)
    public TextView tvColumnComplete;
    @Bind(com.galvovex.hegang.R.id.my_category_v)
    public View vCateGory;
    @Bind(com.galvovex.hegang.R.id.more_category_v)
    public View vCateGoryMore;
    @Bind(com.galvovex.hegang.R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;
    @Bind(com.galvovex.hegang.R.id.custom_gridview_under)
    public CustomGridView customGridviewUnder;
    public ColumnGridAdapter aboveAdapter;
    public ChannelAdapter underColumnAdapter;
    /**
     * Looked up in initViews; getUserJiFenScore, loginout, refreshLoginInfo, onClick and onKeyDown
     * dereference it without a null check, so they rely on initViews having run.
     */
    public NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * One-shot guard: switchColumn asks for location permission only the first time the location
     * tab is selected, after which this is false.
     */
    private boolean isTabVisible = true;
    /**
     * Set when setLocationColumn finds a located district; the no-argument matchLocationColumn
     * skips its IP lookup while it is true, and onDestroy clears it.
     */
    private boolean isHomeActive = false;
    /**
     * Becomes true at the first of the first five visible columns whose defaultSwitchPostion is 1;
     * after that loadAllColumns stops moving currentIndex.
     */
    private boolean defaultSwitchFound = false;
    private boolean isColumnEditing = false;
    private boolean isColumnChanged = false;
    /**
     * The tab index picked by the default-switch scan in loadAllColumns, 0 when no column asks to
     * be the default; matchLocationColumn also switches to the location tab when this equals
     * locationColumnIndex.
     */
    private int defaultIndex = -1;
    /**
     * Counts visible columns in loadAllColumns, starting from -1 so that after each increment it
     * equals the index that column gets in ColumnCache's list.
     */
    private int secondTabIndex = -1;
    /**
     * Index in ColumnCache of the first column styled "定位栏目" when isAutoCheckLocationColumn is on;
     * -1 means there is none. Callers of loadSelectedColumn either check that it is at least 0 or
     * check autoCheckLocation, which is set together with it.
     */
    private int locationColumnIndex = -1;
    private int lastTabIndex = -1;
    private int lastSubTabIndex = -1;
    /**
     * Counts failed sub-column parses in getSunColumnsX; nothing resets it, so at most three
     * re-requests happen over the life of this activity.
     */
    private int configRetryCount = 0;
    private Bundle intentExtras;
    private HomeMallPresenter scoreMallPresenter;
    /**
     * Visible sub-columns of the location column. getSunColumnsX fills it only while it is null,
     * so the first successful response decides its contents, and getHomeLocationColumns creating
     * it early stops that fill.
     */
    private ArrayList<ColumnClassifyResponse.ColumnsBean> columnBeans;
    /**
     * Fallback sub-column for the location tab: the entry whose name matches the located address
     * or city, otherwise the first entry of the response.
     */
    private ColumnClassifyResponse.ColumnsBean defaultColumn;
    private boolean isDefaultColumnFound = false;
    /**
     * Becomes true once updateHomeLocationData has swapped in a chosen location; from then on
     * matchLocationColumn accepts the first sub-column and builds the tab from the parent column
     * the server returns.
     */
    private boolean homeLocationSet = false;
    /**
     * Double-back exit flag: callBackOnKeyDown sets it and a timer clears it 2000 ms later.
     */
    private boolean isBackPressed = false;

    /**
     * Index of the selected bottom tab in ColumnCache's list; the tab click sets it before the
     * matching column is shown, so code that runs during a switch already sees the new index.
     */
    public int currentIndex = 0;
    /**
     * The index shown before the latest switch; switchColumn compares it with the new index to
     * recognise a tap on the tab that is already open, then stores the new one.
     */
    public int lastCurrIndex = -1;
    private NewColumn currentColumn;
    private WebView creditWebView;
    private ActionBar actionBar;
    /**
     * Set from the isFromGeTui extra; buildPushIntent copies it into the launched screen's extras,
     * and initData clears it only once an intent was produced.
     */
    private boolean fromGeTui = false;
    private String pushMessage;
    /**
     * Set from the isHasAdArticalContent extra; initData clears it only when buildAdIntent returns
     * an intent.
     */
    private boolean hasAdArticle = false;
    private ConfigResponse.AdvEntity adArticleContent;
    private boolean isRedDotEnabled = false;
    private String pendingColumnId = "0";
    /**
     * Filled in tab order by initBottomNavigation and refreshBottomNavigation;
     * updateBottomNavigation indexes it by tab position, so it must follow one of those builders.
     */
    private ArrayList<ImageView> bottomIcons = new ArrayList();     //底部菜单的图标
    private ArrayList<TextView> bottomTitles = new ArrayList();    //底部菜单的标题

    FrameLayout leftFrame;
    LinearLayout toolbarLayout;
    FrameLayout rightColumnManagerLayout;
    View bottomLineView;
    View dividerView;
    View headerContentView;
    TextView headerTitleText;
    RelativeLayout headerLayout;
    ImageView addIcon;
    ImageView headerLeftIcon;
    ImageView headerRightIcon;
    ImageView headerSearchIcon;
    View customizeHeadView;
    ImageView headerLogoImage;
    ImageView headerBackgroundImage;
    ImageView navLeftImage;
    ImageView navRightImage;
    ImageView navCenterImage;
    ImageView navExtraImage;
    FrameLayout centerLogoLayout;
    LinearLayout headerLeftLayout;
    LinearLayout headerRightLayout;
    TypefaceTextView headerTypefaceTitle;
    ImageView headerMenuIcon;
    TabSlideLayout tabSlideLayout;
    private ImageView avatarImage;

    private FragmentManager fragmentManager;

    /**
     * Tab strips built by initNewsNiceTabLayout and initNewsTabSlideLayout, stored under the name
     * passed to them; getNiceTabLayout and getTabSlideLayout return a stored strip before building
     * a new one.
     */
    private HashMap<String, NiceTabLayout> niceTabLayoutMap = new HashMap<>();
    private HashMap<String, TabSlideLayout> tabSlideLayoutMap = new HashMap<>();
    private HashMap<String, View> niceTabViewMap = new HashMap<>();
    private HashMap<String, View> tabSlideViewMap = new HashMap<>();

    /**
     * Returns the pager fragment that showColumn cached under the current column's ID, or null
     * when that column is not one of the two news styles or has not been shown yet.
     */
    public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
        if (currentColumn != null) {
            return newsPagerFragments.get("" + currentColumn.columnID);
        } else {
            if (newsPagerFragments.size() > 0) {
                return newsPagerFragments.get(0);
            }
        }
        return null;
    }

    /**
     * ~~~~~~~~~~~~~~新闻栏目的Fragment start
     */
    private HashMap<String, NewsViewPagerFragment> newsPagerFragments = new HashMap<>();
    //电子版
    private HashMap<String, EpaperFragment> epaperFragments = new HashMap<>();
    //服务
    private HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
    /**
     * Each map here holds the fragment for one column style, keyed by the column ID as a string;
     * showColumn fills them and hideFragments hides their entries for every column in ColumnCache.
     * This one serves the "服务分类" style.
     */
    private HashMap<String, HomeServiceFragment2> serviceCategoryFragments = new HashMap<>();
    //webview
    private HashMap<String, HomeWebViewFragment> webViewFragments = new HashMap<>();
    //直播
    private HashMap<String, Fragment> liveFragmentMap = new HashMap<>();
    //报料
    private HashMap<String, HomeBaoliaoFragment> baoliaoFragmentMap = new HashMap<>();
    /**
     * Fragments for the "直播", "推荐" and "生活" styles, which all use NewsColumnListFragment with the
     * converted column as argument.
     */
    private HashMap<String, NewsColumnListFragment> newsFragments = new HashMap<>();
    /**
     * Fragments for the "政情" style.
     */
    private HashMap<String, HomePoliticalFragment> politicalFragmentMap = new HashMap<>();
    //积分商城
    private HashMap<String, HomeScoreMallFragment> scoreMallFragmentMap = new HashMap<>();
    //问吧
    private HashMap<String, AskBarPlusColumnListFragment> askBarFragments = new HashMap<>();
    //话题
    private HashMap<String, TopicPlusColumnListFragment> topicFragments = new HashMap<>();
    /**
     * Fragments for the "个人中心" style; the newest one is also kept in userCenterFragmentK.
     */
    private HashMap<String, HomeUserCenterFragment> homeFragmentMap = new HashMap<>();
    //订阅
    private HashMap<String, SubListFragment> subscribeFragments = new HashMap<>();
    //本地
    private HashMap<String, NewsColumnListFragment> localFragments = new HashMap<>();
    //话题详情
    private HashMap<String, TopicPlusColumnDetailFragment> topicDetailFragments = new HashMap<>();
    /**
     * The fragment obtained from NewsSdk for its column style, held as a plain Fragment because
     * getFragment returns that type.
     */
    private HashMap<String, Fragment> agentFragments = new HashMap<>();
    /**
     * Video list fragments for the "视频" style, created with videoPlayer set to true and a TopCount
     * of 0.
     */
    private HashMap<String, NewsColumnRvListFragment> newsRvFragmentMap = new HashMap<>();
    /**
     * Parent fragments for the "电视" and "广播" styles.
     */
    private HashMap<String, TvCastParentFragment> tvCastFragmentMap = new HashMap<>();
    /**
     * ~~~~~~~~~~~~~~新闻栏目的Fragment end
     */
    private long lastBackTime = 0;

    /**
     * Title of the personal-center tab that initBottomUserTab inserts; initViews replaces it with
     * the config's ucTabString.
     */
    private String myColumnName = "我的";
    //个人中心UI
    public HomeUserCenterFragment userCenterFragmentK;
    /**
     * Found again each time initHeaderUI inflates a toolbar, so it points at the customize button
     * of the latest toolbar.
     */
    public ImageView imgNewsSubcribe;
    /**
     * Refreshed from getAccountInfo by loadLoginState and getMalllUrlInfo before use.
     */
    public Account account = null;

    /**
     * Distinguishes the toolbar back arrow from the hardware back key: when true, onBackPressed
     * does not start the exit prompt after an embedded page's pageGoBack returns false.
     */
    private boolean backFromYouzan = false;

    private String firstTabId = "0";
    /**
     * Position at which initBottomUserTab inserts the personal-center tab, as a number string;
     * initViews sets it from config only when columnBarState is "1" and sets it to null otherwise.
     */
    private String secondTabId = "1";   //首页双列的Tab的ID
    /**
     * True when the config's ucTabOut is "1"; together with columnBarState "1" it gives the
     * personal-center tab the raised layout and hides its label.
     */
    private boolean hasUnreadMsg = false;
    private String selectedColumnId = null;
    private String selectedColumnName = null;
    /**
     * Starts empty and is replaced in initArguments by the application's parsed config or the
     * cached "cache_config" JSON; initViews reads its tab settings.
     */
    private ConfigResponse config = new ConfigResponse();
    private boolean isConfigLoaded = false;

    @Bind(com.galvovex.hegang.R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    private WxSubscribePresenter wxPresenter;
    private LocationPresenter locationPresenter;
    private HomeWxResponse.WxListEntity wxActivityEntry;
    private boolean isWxShown=false;

    /**
     * One drawable instance shared by the normal toolbar, its colour strip and customColumnBar;
     * initHeaderUI sets its colour, and it is also passed as the normal state to the icon state
     * drawables.
     */
    GradientDrawable gradientBackground = new GradientDrawable();
    /**
     * Pressed-state fill from selector_press, used for the other states of the icon backgrounds
     * built with createStateDrawable.
     */
    GradientDrawable gradientStroke=new GradientDrawable();
    /**
     * Holds an icon tint colour, not an index: initHeaderUI sets it from toolbar_icon_bg or
     * themeColor, to white in gray mode, and to headerIconColor on the first tab; the toolbar
     * icons are tinted with it.
     */
    int currentTabIndex;
    /**
     * Runtime theme colour set in initArguments; until then it is 0, which as an ARGB value is
     * fully transparent.
     */
    int themeColor;
    /**
     * Tint for icons on the first tab: header_toolbar_icon_bg, or themeColor when that resource
     * equals theme_color, or white in gray mode.
     */
    int headerIconColor;
    int themeColor7b=0;
    /**
     * Becomes true in initArguments when the cached "theme_top_bg" already equals the configured
     * top image URL; switchColumn then reads the saved file instead of downloading it again.
     */
    boolean isAutoPlayChecked=false;
    /**
     * The application context cast to ThemeData; initArguments replaces it with getApplication()
     * before writing the theme values into it.
     */
    ThemeData themeData11 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Makes onWindowFocusChanged finish the splash and help screens only on the first focus gain.
     */
    private boolean initialized=true;
    /**
     * Set by applyHeaderStyle; when true, toolbar backgrounds and icon normal states are
     * transparent so the top image shows through.
     */
    private boolean isTransparentHeader=false;
    /**
     * Marks that initHeaderUI has requested the top background image; later calls skip the
     * request.
     */
    private boolean hasLoaded = false;
    /**
     * The loaded top image, reused when initHeaderUI runs again in transparent mode.
     */
    private Drawable cachedTopBgDrawable = null;
    /**
     * Starts the work that follows view setup: the score-mall presenter, a deferred login-state
     * load, the column request, any pending push or ad screen, the template service, update and
     * privacy checks, the autoplay default and a deferred presenter start.
     */
    @Override
    protected void initData() {
        scoreMallPresenter = new HomeMallPresenter(this);
        scoreMallPresenter.start();

        // Posting to the decor view loads the login state after the first layout pass, once the
        // drawer that shows the account is set up.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                HomeActivity.this.loadLoginState();
            }
        });

        //加载全部栏目
        loadAllColumns();
        // buildPushIntent copies fromGeTui into the new screen's extras, so the flag is cleared
        // only after the intent exists; when parsing fails the intent is null, nothing starts and
        // the flag stays set.
        if (fromGeTui) {
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isFromGeTui-" + fromGeTui);
            Intent pushIntent = buildPushIntent();
            if (pushIntent != null) {
                fromGeTui = false;
                startActivity(pushIntent);
            }
        }
        // For ad URLs that name a news, special, live or link detail, buildAdIntent starts a
        // request and returns null, so the article opens from that request's callback and
        // hasAdArticle stays true.
        if (hasAdArticle) {
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isHasAdArticalContent-" + hasAdArticle);
            Intent adIntent = buildAdIntent();
            if (adIntent != null) {
                hasAdArticle = false;
                startActivity(adIntent);
            }
        }
        // 启动下载模板服务
        Intent intent1 = new Intent(this, DownTemplateService.class);
        // The template service is started with no extras each time initData runs.
        startService(intent1);
        // checkUpdate and checkPrivacy are inherited; their exceptions are only logged so that the
        // steps after them still run.
        try {
            checkUpdate(false);
        } catch (Exception e) {
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-checkUpdate-" + e.getMessage());
        }
        try {
            checkPrivacy();
        } catch (Exception e) {
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-checkPrivacy-" + e.getMessage());
        }
        // First run only: while the cache key is empty, the isOpenAutoPlay resource becomes the
        // app's autoplay setting and is stored as the text "true" or "false"; once stored, later
        // runs leave the value alone.
        if (StringUtils.isEmpty(SharedPreferencesUtils.getString(activity, "isautoplay_cache_"))) {
            themeData11.isAutoPlay = getResources().getBoolean(com.galvovex.hegang.R.bool.isOpenAutoPlay);
            SharedPreferencesUtils.putString(activity, "isautoplay_cache_", getResources().getBoolean(com.galvovex.hegang.R.bool.isOpenAutoPlay) + "");
        }
        // initPresenter is deferred until after the first layout pass, like the login-state load
        // above.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                HomeActivity.this.initPresenter();
            }
        });
    }

    /**
     * Double-press exit: the first press shows a toast and arms isBackPressed, which a Timer
     * thread clears after 2000 ms; a press while armed logs the exit, finishes this screen and
     * calls exitApp. Presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s show the toast
     * twice.
     */
    public void callBackOnKeyDown() {

        if (!isBackPressed) {
            isBackPressed = true;
            ToastUtil.showShort(HomeActivity.this, getString(com.galvovex.hegang.R.string.home_exit_app));
            // A new Timer is created for each first press, and its task only resets the flag.
            new java.util.Timer().schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    isBackPressed = false;
                }
            }, 2000);
        } else {
            //退出程序
            AnalysisManager.getInstance().onAppExit();
            finish();
            getBaseApplication().exitApp();
        }
    }

    /**
     * Puts the trimmed text on the clipboard; content must not be null because trim is called on
     * it.
     */
    public void copy(String content, Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }

    /**
     * Closes the customize panel, then moves the current news pager to the tapped position of the
     * drag grid and, when a customize header exists, slides it back in; with no news pager only
     * the panel closes.
     */
    @Override
    //拖拽栏目的Item点击事件
    public void OnDragGridViewItemClick(int position) {
        setCustomColumnLayoutHideShow(false);
        if (getCurrentNewsViewPagerFragment() != null) {

            getCurrentNewsViewPagerFragment().refreshOnDismiss();
            getCurrentNewsViewPagerFragment().setCurrentPosition(position);
            if (customizeHeadView != null) {
                setTopHomeToorbarCustomizeHeadHideShow(true);
            }
        }

    }

    /**
     * Lazily creates the list so callers never receive null. Because getSunColumnsX fills the list
     * only while it is null, calling this first leaves the list empty and skips the default-column
     * choice there.
     */
    public ArrayList<ColumnClassifyResponse.ColumnsBean> getHomeLocationColumns() {
        if (columnBeans == null) {
            columnBeans = new ArrayList<>();
        }
        return columnBeans;
    }

    /**
     * Receives the mall URL from the presenter; a blank URL does nothing. initCreditsListener sets
     * a static listener on CreditActivity, so each call replaces the one before.
     */
    @Override
    public void getHomeMallUrl(String url) {
        if (!StringUtils.isBlank(url)) {
            Intent intent = new Intent();
            intent.setClass(this, CreditActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            initCreditsListener();
        }
    }

    /**
     * Requests the mall URL with an empty user ID when logged out or when no account is stored,
     * otherwise with the account's uid.
     */
    public void getMalllUrlInfo() {

        account = getAccountInfo();
        if (!readApp.isLogins || account == null) {
            scoreMallPresenter.loadMallUrl("", "");
        } else {
            //登录的状态调用积分商城
            scoreMallPresenter.loadMallUrl(account.getUid() + "", "");
        }

    }

    /**
     * Handles the sub-column response for the location column. The parsed JSON must give both the
     * column list and the parent column; otherwise the request is repeated, up to three times. On
     * success the parent is stored for the app, hidden entries are dropped and setLocationColumn
     * picks the tab.
     */
    @Override
    public void getSunColumnsX(String columns) {
        // A null or empty response is ignored without a retry.
        if (columns != null && !columns.equals("")) {
            ColumnClassifyResponse columnClassifyResponse = ColumnClassifyResponse.objectFromData(columns);
            if (columnClassifyResponse != null && columnClassifyResponse.getColumns() != null && columnClassifyResponse.getColumn() != null) {
                if (columnBeans == null) {
                    columnBeans = new ArrayList<>();
                    String cityColumnStr = null;
                    String cityStr = null;
                    if (ReaderApplication.iplbsAddressBean != null) {
                        cityColumnStr = ReaderApplication.iplbsAddressBean.getAddress();
                        cityStr = ReaderApplication.iplbsAddressBean.getCity();
                    }

                    // Builds columnBeans from the visible entries and picks defaultColumn: an
                    // entry whose name contains the located address wins, else one containing the
                    // city. Later matches overwrite earlier ones, so the last match in list order
                    // is kept.
                    for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                        if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0) {
                            columnBeans.add(columnClassifyResponse.getColumns().get(i));

                            if (!StringUtils.isBlank(cityColumnStr)
                                    && columnClassifyResponse.getColumns().get(i).getColumnName().contains(cityColumnStr)) {
                                //设置默认栏目
                                defaultColumn = columnClassifyResponse.getColumns().get(i);
                                isDefaultColumnFound = true;
                            } else if (!StringUtils.isBlank(cityStr)
                                    && columnClassifyResponse.getColumns().get(i).getColumnName().contains(cityStr)) {
                                //设置默认栏目
                                defaultColumn = columnClassifyResponse.getColumns().get(i);
                                isDefaultColumnFound = true;
                            }
                        }

                    }
                    // With no match the first entry of the raw response is used, hidden or not,
                    // because hidden entries are only removed further down.
                    if (!isDefaultColumnFound) {
                        if (columnClassifyResponse.getColumns().size() > 0) {
                            defaultColumn = columnClassifyResponse.getColumns().get(0);
                        }
                    }

                }

                // The parent column is stored for the app only until updateHomeLocationData has
                // chosen a location.
                if (!homeLocationSet) {
                    ReaderApplication.homeLocationColumn = columnClassifyResponse.getColumn();
                }


                // Walking backwards lets remove(i) run without skipping the entry that slides into
                // position i.
                for (int i = columnClassifyResponse.getColumns().size() - 1; i >= 0; i--) {
                    if (columnClassifyResponse.getColumns().get(i).getIsHide() == 1) {
                        //移除隐藏的栏目
                        columnClassifyResponse.getColumns().remove(i);
                    }
                }

                setLocationColumn(columnClassifyResponse.getColumn(), columnClassifyResponse.getColumns());
            } else {
                //数据解析失败时最多重试三次
                if (configRetryCount >= 3) {
                    return;
                }
                // configRetryCount only grows, so after three failed parses the request is no
                // longer repeated for this activity.
                configRetryCount++;
                // A retry asks loadSelectedColumn for the same location column again, and only
                // when such a column exists.
                if (locationColumnIndex >= 0) {
                    loadSelectedColumn();
                }
            }
        }
    }

    /**
     * Sticky score event for the logged-in user. inviteNum is added to the stored score, then a
     * score of zero or more replaces it: with 10 stored and inviteNum 5, a score of -1 gives 15
     * and a score of 20 gives 20. The account is saved, the drawer updated and the event removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(SessionInfo.UserStatsEvent event) {
        Account accountInfo = getAccountInfo();
        if (event.inviteNum > 0) {
            accountInfo.setScores(accountInfo.getScores() + event.inviteNum);
        }
        if (event.score >= 0) {
            accountInfo.setScores(event.score);
        }
        if (event.inviteNum > 0) {
            accountInfo.setInviteNum(event.inviteNum);
        }
        if (event != null) {
            accountInfo.setFaceUrl(event.faceUrl);
            accountInfo.setAddress(event.nickName);
            accountInfo.setFaceUrl(event.faceUrl);
        }
        // The updated account is stored as JSON through updateAccountInfo before the drawer is
        // refreshed from it.
        updateAccountInfo(new Gson().toJson(accountInfo));
        mNavigationDrawerFragment.isUserInfoShown = false;

        int scoreUser = accountInfo.getScores();
        mNavigationDrawerFragment.tvUserScore.setText(scoreUser + activity.getResources().getString(com.galvovex.hegang.R.string.scoreMallUnit));

        if (StringUtils.isBlank(accountInfo.getNickName())) {
            // When there is no nickname, the app name plus the last six digits of the mobile
            // number is shown, e.g. "...13812345678" gives "345678". A shorter mobile is used
            // whole, and a null mobile adds nothing.
            String mobile = accountInfo.getMobile() == null ? "" : accountInfo.getMobile();
            mNavigationDrawerFragment.titleNicknameLeft.setText(getString(com.galvovex.hegang.R.string.app_name) + mobile.substring(Math.max(0, mobile.length() - 6)));
        } else {
            mNavigationDrawerFragment.titleNicknameLeft.setText(accountInfo.getNickName());
        }

        Glide.with(activity).load(accountInfo.getFaceUrl()).placeholder(com.galvovex.hegang.R.drawable.me_icon_head).into(mNavigationDrawerFragment.loginHeadLeft);

        // A tipoffReply of 1 turns the red dots on: the bottom bar is rebuilt with the interaction
        // so the personal-center tab gets its dot, and the drawer dot is shown when the menu
        // button is visible; any other value rebuilds the bar without dots.
        if (event.interactionInfo != null) {
            mNavigationDrawerFragment.setInteractionEntity(event.interactionInfo);
            if (event.interactionInfo.getTipoffReply() == 1) {//有未读信息
                isRedDotEnabled = true;
                refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex, event.interactionInfo);
                if (addIcon != null && addIcon.getVisibility() == View.VISIBLE) {
                    if (avatarImage != null) {
                        avatarImage.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                isRedDotEnabled = false;
                refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex, null);
                if (avatarImage != null) {
                    avatarImage.setVisibility(View.GONE);
                }
            }
        } else {
            mNavigationDrawerFragment.setInteractionEntity((AccountBaseInfo.InteractionEntity) null);
        }

        // Removing the sticky event stops it from being delivered again on the next register.
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Adds a hide for every cached fragment of every column in ColumnCache to the given
     * transaction; showColumn then shows one. Only IDs present in ColumnCache's list are looked
     * up.
     */
    public void hideFragments(FragmentTransaction transaction) {
        for (int i = 0; i < ColumnCache.getInstance().columns.size(); ++i) {
            String key = "" + ColumnCache.getInstance().columns.get(i).columnID;
            //新闻类栏目
            if (newsPagerFragments.get(key) != null) {
                transaction.hide(newsPagerFragments.get(key));
            }

            //电子版
            if (epaperFragments.get(key) != null) {
                transaction.hide(epaperFragments.get(key));
            }

            //服务
            if (serviceFragments.get(key) != null) {
                transaction.hide(serviceFragments.get(key));
            }

            //webview
            if (webViewFragments.get(key) != null) {
                transaction.hide(webViewFragments.get(key));
            }

            //有赞商城
            if (eFragmentMap.get(key) != null) {
                transaction.hide(eFragmentMap.get(key));
            }

            //直播
            if (liveFragmentMap.get(key) != null) {
                transaction.hide(liveFragmentMap.get(key));
            }

            //报料
            if (baoliaoFragmentMap.get(key) != null) {
                transaction.hide(baoliaoFragmentMap.get(key));
            }

            if (newsFragments.get(key) != null) {
                transaction.hide(newsFragments.get(key));
            }

            if (politicalFragmentMap.get(key) != null) {
                transaction.hide(politicalFragmentMap.get(key));
            }

            //积分商城
            if (scoreMallFragmentMap.get(key) != null) {
                transaction.hide(scoreMallFragmentMap.get(key));
            }
            //问吧
            if (askBarFragments.get(key) != null) {
                transaction.hide(askBarFragments.get(key));
            }
            //话题
            if (topicFragments.get(key) != null) {
                transaction.hide(topicFragments.get(key));
            }
            //个人中心
            if (homeFragmentMap.get(key) != null) {
                transaction.hide(homeFragmentMap.get(key));
            }


            //服务栏目
            if (serviceCategoryFragments.get(key) != null) {
                transaction.hide(serviceCategoryFragments.get(key));
            }

            //话题详情
            if (topicDetailFragments.get(key) != null) {
                transaction.hide(topicDetailFragments.get(key));
            }
            //订阅
            if (subscribeFragments.get(key) != null) {
                transaction.hide(subscribeFragments.get(key));
            }
            //本地
            if (localFragments.get(key) != null) {
                transaction.hide(localFragments.get(key));
            }

            if (agentFragments.get(key) != null) {
                transaction.hide(agentFragments.get(key));
            }

            if (newsRvFragmentMap.get(key) != null) {
                transaction.hide(newsRvFragmentMap.get(key));
            }
            //电视台
            if (tvCastFragmentMap.get(key) != null) {
                transaction.hide(tvCastFragmentMap.get(key));
            }
        }
    }

    /**
     * Returns the tab list for the bottom bar and stores it as ColumnCache's list. With inused "1"
     * a personal-center column with ID 10000 is inserted at the numeric position in index:
     * [A,B,C,D] with "2" gives [A,B,Me,C,D]; "-1", or a number above the size, appends it. Later
     * columns move up by one index.
     */
    public ArrayList<NewColumn> initBottomUserTab(ArrayList<NewColumn> columnResponseColumns, String inused, String index) {
        ArrayList<NewColumn> columnResponseBottomNavi = new ArrayList<>();
        if (inused != null && inused.equals("1")) {
            NewColumn col = new NewColumn();
            col.columnID = 10000;
            col.columnName = myColumnName;
            col.description = "";
            col.hasSubColumn = 0;
            col.linkUrl = "";
            col.columnStyle = "个人中心";
            col.channelType = "";
            col.topCount = 0;
            col.imgUrl = "";
            col.keyword = "";
            col.isHide = 0;
            col.fullColumn = col.columnName;

            // index must parse as an integer when inused is "1"; a value of 0, or below -1,
            // inserts nothing.
            int ind = Integer.parseInt(index);
            // A personal-center tab left from an earlier rebuild is removed before it is inserted again.
            for (int g = columnResponseColumns.size() - 1; g >= 0; g--) {
                if (columnResponseColumns.get(g).columnID == 10000 && "个人中心".equals(columnResponseColumns.get(g).columnStyle)) {
                    columnResponseColumns.remove(g);
                }
            }
            if (ind > 0 && ind <= columnResponseColumns.size()) {//将其他栏目顺移然后插入该栏目
                for (int g = 0; g < ind; g++) {
                    columnResponseBottomNavi.add(columnResponseColumns.get(g));
                }
                columnResponseBottomNavi.add(col);
                for (int g = ind; g < columnResponseColumns.size(); g++) {//将其后的栏目顺移
                    columnResponseBottomNavi.add(columnResponseColumns.get(g));
                }
                // A new list is built for a middle insertion, while the append cases change the
                // passed list in place; either way the cache is pointed at the result below.
                columnResponseColumns = columnResponseBottomNavi;


            } else if (ind == -1) {
                columnResponseColumns.add(col);

            } else if (ind > columnResponseColumns.size()) {
                columnResponseColumns.add(col);

            }
        }

        // From here on ColumnCache's list includes the personal-center tab, and every index into
        // it counts that tab.
        ColumnCache.getInstance().columns = columnResponseColumns;
        return ColumnCache.getInstance().columns;
    }

    /**
     * Returns the stored strip for the name, or builds one; building clears leftFrame and adds the
     * new strip's view, so only a miss changes what the header shows.
     */
    public NiceTabLayout getNiceTabLayout(String imgUrl, int i) {
        if (niceTabLayoutMap.get(imgUrl) != null) {
            return niceTabLayoutMap.get(imgUrl);
        }
        return initNewsNiceTabLayout(imgUrl, i);
    }

    /**
     * Same lookup as getNiceTabLayout, for the sliding tab strip.
     */
    public TabSlideLayout getTabSlideLayout(String imgUrl, int i) {
        if (tabSlideLayoutMap.get(imgUrl) != null) {
            return tabSlideLayoutMap.get(imgUrl);
        }
        return initNewsTabSlideLayout(imgUrl, i);
    }

    /**
     * Shows the first activity entry whose wxMsgPos is 0 and ignores the rest. A null response or
     * a destroyed screen is ignored; an unsuccessful response hides the icon, while a successful
     * one with an empty list changes nothing.
     */
    @Override
    public void getWxActivityData(HomeWxResponse wxActivityResponse) {
        if (wxActivityResponse == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
            return;
        }
        if (wxActivityResponse.isSuccess()) {
            ArrayList<HomeWxResponse.WxListEntity> wxEntites = wxActivityResponse.getWxList();
            if (wxEntites.size() > 0) {
                // Entries are scanned in order and the loop stops at the first one with position
                // 0.
                for (int m = 0; m < wxEntites.size(); m++) {
                    HomeWxResponse.WxListEntity wxEntity = wxEntites.get(m);
                    if (wxEntity.getWxMsgPos() == 0) {
                        showWxMsg(wxEntity);
                        break;
                    }
                }
            }

        } else {
            // 无微信活动
            isWxShown = false;
            imgWxHomeMsg.setVisibility(View.GONE);
        }
    }
    /**
     * The frame in the toolbar that holds the column tab strip; initHeaderUI stores the same view
     * in leftFrame.
     */
    FrameLayout newsContainer;
    View innerLineView;//抬头modebar、左右条icon

    View headerPlaceholder;//状态栏占位
    TextView headerTextView;//toolbar名称
    RelativeLayout customColumnBar;//左侧菜单
    ImageView scoreRankIconExtra;//返回
    ImageView leftMenuGoneImage;//左侧侧边栏
    ImageView niceTabImage;
    ImageView homeSearchImage;
    ImageView niceSearchImage;
    ImageView messageIcon;
    ImageView menuIcon;
    LinearLayout bottomLayoutA;
    LinearLayout bottomLayoutB;
    ImageView leftSearchServiceImage;
    TypefaceTextView leftSearchText;
    ImageView middleLogoImage;
    ImageView leftLogoImage;
    /**
     * "1" or "0" from the config's ucTabisShow: "1" hides the left menu bar and inserts the
     * personal-center tab into the bottom bar. initViews turns an empty value into "0" but keeps a
     * null, hence the null checks elsewhere.
     */
    private String columnBarState = "0";

    /**
     * Status bar height in pixels, read in setContentView; stays 0 when the system dimension is
     * not found.
     */
    int statusBarHeight = 0;


    /**
     * Re-inflates the toolbar into layout_toolbar_container and recolours it. toolbarStyle "1"
     * uses the image-header layout, anything else the normal one; headerFlag is the tab index from
     * updateBottomNavigation, or 0 from initViews. Views are found again after each inflation, so
     * the icon fields point at the latest toolbar.
     */
    public void initHeaderUI(String toolbarStyle, int headerFlag) {
        //动态设置颜色 主要是toolbar的颜色、抬头toolbar导航条的颜色和状态栏的颜色三个部分
        //toolbar背景颜色
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            // A colour resource equal to theme_color stands for the runtime theme colour, so
            // themeColor replaces the literal value; in gray mode the fill is themeColor in both
            // branches.
            gradientBackground.setColor(themeColor);
        } else {
            gradientBackground.setColor(getResources().getColor(R.color.toolbar_bg));
            //如果打开app时就处于灰色模式
            if (themeData11.themeGray == 1) {
                gradientBackground.setColor(themeColor);
            }
        }

        gradientStroke.setColor(getResources().getColor(R.color.selector_press));
        //toolbar上的icon颜色
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            currentTabIndex = themeColor;
        } else {
            currentTabIndex = getResources().getColor(R.color.toolbar_icon_bg);
        }
        //如果打开app时就处于灰色模式的话使用白色
        if (themeData11.themeGray == 1) {
            currentTabIndex = getResources().getColor(R.color.white);
        }
        if (getResources().getColor(R.color.header_toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            headerIconColor = themeColor;
        } else {
            headerIconColor = getResources().getColor(R.color.header_toolbar_icon_bg);
        }

        if (themeData11.themeGray == 1) {
            headerIconColor = getResources().getColor(R.color.white);
        }
        // On the first tab, icons take headerIconColor instead of the general toolbar tint.
        if (currentIndex < 1) {
            //首个栏目使用抬头图标颜色
            currentTabIndex = headerIconColor;
        }

        //默认隐藏（当当前色块大时，可能会需要）
        toolbar_top_v2.setVisibility(View.GONE);
        // The extra status strip is hidden here and padded to the status bar height;
        // loadAllColumns and updateBottomNavigation make it visible for some tabs.
        DensityUtils.setTopPadding(toolbar_top_v2, statusBarHeight);
        toolbar_top_v2.setBackgroundColor(themeColor);

        // Image-header branch: the toolbar, its placeholder and the left logo are transparent so
        // that what sits behind them shows, and the column-manager frame on the right is hidden.
        if ("1".equalsIgnoreCase(toolbarStyle)) {
            // Clearing the container first keeps a single toolbar in it across repeated calls.
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar_header, layout_toolbar_container, false);
            rightColumnManagerLayout = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            rightColumnManagerLayout.setVisibility(View.GONE);
            toolbarLayout = (LinearLayout) mToolbar.findViewById(R.id.toolbar_lay);

            headerPlaceholder = mToolbar.findViewById(R.id.toolbar_top_v);
            // The status placeholder is hidden when columnBarState is "1", or "0" with the image
            // header switched on; for the same condition the call after both branches uses
            // updateStatusBar, which lays content out behind the status bar.
            if ("1".equals(columnBarState) || ("0".equals(columnBarState) && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {
                headerPlaceholder.setVisibility(View.GONE);
            } else {
                headerPlaceholder.setVisibility(View.VISIBLE);
            }
            DensityUtils.setTopPadding(headerPlaceholder, statusBarHeight);

            innerLineView = mToolbar.findViewById(R.id.view_toolbar_inner_line);
            bottomLineView = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            centerLogoLayout = (FrameLayout) mToolbar.findViewById(R.id.logo_center_lay);
            centerLogoLayout.setVisibility(View.VISIBLE);
            layout_toolbar_container.addView(mToolbar);
            niceSearchImage = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_search);
            niceSearchImage.setOnClickListener(this);
            homeSearchImage = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            homeSearchImage.setOnClickListener(this);
            niceTabImage = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_tab);
            niceTabImage.setOnClickListener(this);
            // customizeHeadView is assigned only in this branch; the normal branch leaves it with
            // its earlier value, or null if this branch never ran, which is why callers check it.
            customizeHeadView = mToolbar.findViewById(R.id.include_home_toorbar_customize_head);

            bottomLayoutA = (LinearLayout) mToolbar.findViewById(R.id.logo_left_lay);
            bottomLayoutA.setVisibility(View.GONE);
            middleLogoImage = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_middle);
            // news_head_icon_style 1 picks the newer logo drawable; the same choice is made for
            // the menu icons further down.
            middleLogoImage.setImageDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_header_middle_new : R.drawable.icon_header_middle));
            //若设置了灰色模式 给图片设置灰色
            if (themeData11.themeGray == 1) {
                // A saturation of 0 turns the logo into grayscale for gray mode.
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
                middleLogoImage.setColorFilter(colorMatrixFilter);
            }
            //左侧logo加搜索框布局
            if ("2".equalsIgnoreCase(activity.getResources().getString(R.string.home_nomal_toolbar_search))) {
                // "2" swaps the centred logo for a left logo with a search box; every part of that
                // box opens search through onClick.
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
                // Inner and bottom lines follow toolbar_home_news_bottom_line_color, or themeColor
                // when that resource equals theme_color; gray mode forces themeColor.
                innerLineView.setBackgroundColor(themeColor);
                bottomLineView.setBackgroundColor(themeColor);
            } else {
                innerLineView.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
                bottomLineView.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
            }

            //如果设置了灰色模式 内部线和底部线都使用主题色
            if (themeData11.themeGray == 1) {
                innerLineView.setBackgroundColor(themeColor);
                bottomLineView.setBackgroundColor(themeColor);
            }
            //整体toolbar背景透明
            toolbarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            //顶部status颜色
            headerPlaceholder.setBackgroundColor(getResources().getColor(R.color.transparent));
            //左侧logo
            bottomLayoutA.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            // Normal branch: the toolbar and its colour strip share gradientBackground, and the
            // column-manager frame is shown.
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar, layout_toolbar_container, false);
            LinearLayout colorToolbarBg = (LinearLayout) mToolbar.findViewById(R.id.color_toolbar_bg);

            rightColumnManagerLayout = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            rightColumnManagerLayout.setVisibility(View.VISIBLE);

            layout_toolbar_container.addView(mToolbar);
            // In the normal toolbar, niceSearchImage is the left-bar search view rather than the
            // image-header one.
            niceSearchImage = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_search);//左侧条订阅智能搜索
            niceSearchImage.setOnClickListener(this);
            homeSearchImage = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            homeSearchImage.setOnClickListener(this);

            headerPlaceholder = mToolbar.findViewById(R.id.toolbar_top_v);

            if ("1".equals(columnBarState) || ("0".equals(columnBarState) && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {
                headerPlaceholder.setVisibility(View.GONE);
            } else {
                headerPlaceholder.setVisibility(View.VISIBLE);
            }
            DensityUtils.setTopPadding(headerPlaceholder, statusBarHeight);

            bottomLineView = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            //顶部toolbar背景颜色
            mToolbar.setBackgroundDrawable(gradientBackground);
            colorToolbarBg.setBackgroundDrawable(gradientBackground);
            //顶部status颜色
            if (getResources().getColor(R.color.toolbar_status_color) == getResources().getColor(R.color.theme_color)) {
                headerPlaceholder.setBackgroundColor(themeColor);
            } else {
                headerPlaceholder.setBackgroundColor(getResources().getColor(R.color.toolbar_status_color));
            }

            //根据当前栏目设置状态栏
            if (!StringUtils.isEmpty(secondTabId) && currentIndex == Integer.parseInt(secondTabId)) {
                // On the tab whose index equals secondTabId, content is laid out under the status
                // bar and the bar takes themeColor; secondTabId must hold a number for parseInt.
                // Whatever this chooses, the call after both branches sets the status bar again.
                if (Build.VERSION.SDK_INT >= 21) {
                    View decorView = getWindow().getDecorView();
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(option);
                    getWindow().setStatusBarColor(themeColor);
                }
            } else if ("1".equals(columnBarState) || ("0".equalsIgnoreCase(columnBarState)&&getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {//根据之前是否一栏模式
                // Three cases: the first tab without the image header gets a plain status colour;
                // the first tab with it, or any tab with the image header, draws behind the bar,
                // and on the first tab the placeholder is made visible; the remaining tabs get the
                // placeholder and a plain colour.
                if (headerFlag == 0 && !getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                    applyStatusBarColor();
                } else if (headerFlag == 0 || getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                    if (headerFlag == 0 && headerPlaceholder.getVisibility() != View.VISIBLE) {
                        headerPlaceholder.setVisibility(View.VISIBLE);
                    }
                    updateStatusBar();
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
                bottomLineView.setBackgroundColor(themeColor);
            } else {
                bottomLineView.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            }
            //如果设置了灰色模式 底部线使用主题色
            if (themeData11.themeGray == 1) {
                bottomLineView.setBackgroundColor(themeColor);
            }

            // Only a call for the first tab while it is current handles the top image. The image
            // is requested once; on success it is cached and the header turns transparent, on
            // failure it stays opaque. Later calls reuse the cached image in transparent mode, or
            // restore the opaque header otherwise.
            if (headerFlag == 0 && headerFlag == currentIndex) {
                final ImageView normalTopBg = (ImageView) findViewById(R.id.normal_style_top_bg);
                ViewGroup.LayoutParams lp = normalTopBg.getLayoutParams();
                // Height is the status bar plus 46 dp: a 72 px status bar and 46 dp at density 3,
                // which is 138 px, give 210 px.
                lp.height = statusBarHeight + CommonUtils.dpToPx(this, 46.0F);
                normalTopBg.setLayoutParams(lp);
                if (!isTransparentHeader) {
                    if (!hasLoaded) {
                        final RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                                .load(themeData11.themTopBg)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .priority(Priority.HIGH);
                        // Both listener methods return false, so Glide still delivers the result,
                        // or the failure, to the target below.
                        requestBuilder.listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Logger.error("topbg", "顶部logo加载失败 ex:" + e.getMessage());
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        });
                        requestBuilder.into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                cachedTopBgDrawable = resource;
                                applyHeaderStyle(true, normalTopBg, cachedTopBgDrawable, colorToolbarBg);
                            }

                            @Override
                            public void onLoadFailed(Drawable drawable) {
                                super.onLoadFailed(drawable);
                                applyHeaderStyle(false, normalTopBg, drawable, colorToolbarBg);
                            }
                        });
                    } else {
                        applyHeaderStyle(false, normalTopBg, null, colorToolbarBg);
                    }
                    // Set right after the request is issued, not when it completes.
                    hasLoaded = true;
                } else {
                    applyHeaderStyle(true, normalTopBg, cachedTopBgDrawable, colorToolbarBg);
                }
            }
        }

        // This final choice sets the status bar for both toolbar styles: updateStatusBar lays the
        // window out behind the bar under the same condition that hid the placeholder, and
        // applyStatusBarColor gives the bar a plain colour otherwise.
        if ("1".equals(columnBarState) || (getResources().getString(R.string.isShowToolsBarHeader).equals("1")&&"0".equalsIgnoreCase(columnBarState))) {
            updateStatusBar();
        } else {
            applyStatusBarColor();
        }

        // This lookup relies on the id being present in the inflated toolbar; it is not checked
        // for null. leftFrame is the same frame under the name the tab-header code uses.
        leftFrame = newsContainer = mToolbar.findViewById(R.id.news_container);

        //中间 toolbar名称
        headerTextView = (TextView) mToolbar.findViewById(R.id.custom_title);
        // The title colour follows the same theme_color rule, and gray mode makes it white.
        if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
            headerTextView.setTextColor(themeColor);
        } else {
            headerTextView.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
        }

        //若设置了灰色模式 名称变为白色
        if (themeData11.themeGray == 1) {
            headerTextView.setTextColor(getResources().getColor(R.color.white));
        }

        //左侧菜单
        addIcon = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu);
        // avatarImage is found by the left_drawer_red_dot id; it is shown below only when
        // isRedDotEnabled is set.
        avatarImage = (ImageView) mToolbar.findViewById(R.id.left_drawer_red_dot);

        // Menu icons are tinted with currentTabIndex, which holds the colour computed at the top
        // of this method.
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

        // messageIcon and menuIcon are the img_scoremall and img_score_rank views, which onClick
        // opens as the score rules page and the score page.
        messageIcon = (ImageView) mToolbar.findViewById(R.id.img_scoremall);

        messageIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_scoremall_help), ColorStateList.valueOf(currentTabIndex)));
        messageIcon.setOnClickListener(this);

        menuIcon = (ImageView) mToolbar.findViewById(R.id.img_score_rank);
        menuIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_jfscore_number), ColorStateList.valueOf(currentTabIndex)));
        menuIcon.setOnClickListener(this);

        // The drawer dot shows only when isRedDotEnabled is set, columnBarState is "0" and the
        // user is logged in.
        if (isRedDotEnabled && columnBarState.equals("0") && readApp.isLogins) {
            avatarImage.setVisibility(View.VISIBLE);
        } else {
            avatarImage.setVisibility(View.GONE);
        }

        // For the opaque normal toolbar each icon gets a state drawable whose normal state is the
        // toolbar fill and whose other states use gradientStroke; the blocks at the end of this
        // method set most of these backgrounds again.
        if (!"1".equalsIgnoreCase(toolbarStyle) && !isTransparentHeader) {
            imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createStateDrawable(HomeActivity.this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
            homeSearchImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(HomeActivity.this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
            niceSearchImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(HomeActivity.this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
            addIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(HomeActivity.this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
            leftMenuGoneImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(HomeActivity.this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
            messageIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(HomeActivity.this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
            menuIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(HomeActivity.this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
        }

        vCateGory.setBackgroundColor(themeColor);
        vCateGoryMore.setBackgroundColor(themeColor);
        // tvColumnComplete gets a themeColor background with rounded corners; setCornerRadius
        // takes pixels, so 16 is not scaled by density.
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(themeColor);
        backgroundDrawable.setCornerRadius(16);
        tvColumnComplete.setBackgroundDrawable(backgroundDrawable);

        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        // isShowSearchIcon "1" keeps only the search icon, and only on the first tab; "2" hides
        // the customize button; any other value hides search and the image-header customize
        // button.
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

        // customColumnBar is the left menu bar; showColumn and setToolBarShowContent later change
        // its visibility per column.
        customColumnBar = (RelativeLayout) mToolbar.findViewById(R.id.rl_left_navagation_rly);
        // showColumn's score-mall and local branches name these toolbar views otherwise
        titleText = headerTextView; bottomMsgIcon = messageIcon; leftIcon = menuIcon; backIconYouZan = scoreRankIconExtra; searchContainer = customColumnBar;

        //透明的抬头
        if ("1".equals(toolbarStyle)) {
            // customColumnBar is transparent in image-header mode or over a transparent header,
            // else it shares the toolbar fill.
            customColumnBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (isTransparentHeader) {
            customColumnBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            customColumnBar.setBackgroundDrawable(gradientBackground);
        }

        // columnBarState "1" hides the left menu bar; any other value, including null, shows it.
        if (columnBarState!=null &&columnBarState.equals("1")) {
            customColumnBar.setVisibility(View.GONE);
        } else {
            customColumnBar.setVisibility(View.VISIBLE);
        }


        //禁用侧滑返回
        setSwipeBackEnable(false);

        // A transparent header sets the toolbar to colour 0 and gives every icon a transparent
        // normal state; the last createStateDrawable argument is null for all icons except
        // addIcon.
        if(isTransparentHeader){
            //背景变透明
            mToolbar.setBackgroundColor(0);
            customColumnBar.setBackgroundColor(getResources().getColor(R.color.transparent));

            imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, null));
            homeSearchImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, null));
            niceSearchImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, null));
            addIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
            leftMenuGoneImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, null));
            messageIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, null));
            menuIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, null));

        }else{
            // In the opaque case imgNewsSubcribe keeps the background set earlier, while the other
            // icons get a transparent normal state.
            homeSearchImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke,gradientStroke));
            niceSearchImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke,gradientStroke));
            addIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
            leftMenuGoneImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
            messageIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
            menuIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
        }
    }

    /**
     * A second ThemeData reference to the application context; unlike themeData11 it is not
     * reassigned in initArguments. Tab strips, tab icons and the download code read gray mode and
     * the top image URL from it.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    ImageView searchServiceImage;//(切换滚动栏目)子栏目缓存
    /**
     * Root views of the inflated NiceTabLayout strips by name, kept so setNewsNiceTabLayout can
     * move them back into the header.
     */
    private HashMap<String, View> viewCache = new HashMap<>();//TabLayout缓存
    /**
     * Root views of the sliding tab strips by name, read by setNewsTabSlideLayout.
     */
    private HashMap<String, View> tabSlideViews = new HashMap<>();//WebView
    /**
     * YouzanFragment instances for "外链" columns whose keyword JSON has isYouZan 1, keyed by column
     * ID.
     */
    private HashMap<String, YouzanFragment> eFragmentMap = new HashMap<>();
    /**
     * Set when loadAllColumns meets the first location column, so later ones do not move
     * locationColumnIndex; the no-argument matchLocationColumn requires it before an IP lookup.
     */
    private boolean autoCheckLocation = false;
    /**
     * ID of the most recently created epaper fragment; loginout uses it to hide that fragment's
     * red dot.
     */
    private String currentColumnId = "0";

    /**
     * Builds a NiceTabLayout strip for the given name and position, replacing whatever leftFrame
     * showed, and stores both the strip and its root view. The two branches differ only in layout:
     * the image-header one when isShowToolsBarHeader is "1".
     */
    public NiceTabLayout initNewsNiceTabLayout(String tabName, int position) {
        View view;
        NiceTabLayout mainViewColumn;
        // After removeAllViews, leftFrame holds only the newest strip; older strips survive only
        // in the maps.
        leftFrame.removeAllViews();

        currentTitle = getResources().getString(R.string.isShowToolsBarHeader);
        //带图片的头部布局
        if ("1".equalsIgnoreCase(currentTitle)) {
            // subColumnColorMode is static on NiceTabLayout, so the value set before inflation is
            // shared by every instance; with isChangeSubColumnColor 1 position 0 gets mode 0 and
            // the rest mode 1. The resource must be numeric for parseInt.
            if (Integer.parseInt(getResources().getString(R.string.isChangeSubColumnColor)) == 1) {
                if (position == 0) {
                    NiceTabLayout.subColumnColorMode = 0;
                } else {
                    NiceTabLayout.subColumnColorMode = 1;
                }
            } else {
                NiceTabLayout.subColumnColorMode = 0;
            }
            // Inflating with a null parent ignores the root's layout attributes; addView below
            // gives it default FrameLayout parameters.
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

    /**
     * Builds a TabSlideLayout strip and stores it; the tabSlideLayout field ends up pointing at
     * the newest strip, which applyTabSlideStyle and applyHeaderStyle recolour. Colours are
     * applied in layers, each able to override the last: resource or theme colours, a transparent
     * header, gray mode, then the first-position colours.
     */
    public TabSlideLayout initNewsTabSlideLayout(String tabName, int position) {
        View view;
        leftFrame.removeAllViews();

        currentTitle = getResources().getString(R.string.isShowToolsBarHeader);
        LayoutInflater inflaterNew = LayoutInflater.from(activity);
        view =inflaterNew.inflate(R.layout.news_slide_tab_layout, null, false);
        tabSlideLayout = (TabSlideLayout) view.findViewById(R.id.main_tab_layout);
        // The indicator starts with its resource colour and may be replaced further down once the
        // final background is known.
        tabSlideLayout.setIndicatorColor(getResources().getColor(R.color.toolbar_news_indicator_bg));
        // 颜色配置为 theme_color 时改用主题色
        int tempColor;
        // A resource colour equal to theme_color means "use the runtime theme colour", so
        // themeColor is used instead of the literal value. The same rule applies to the text
        // colours below.
        if (getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setBackgroundColor(isTransparentHeader ?
                    Color.TRANSPARENT : themeColor);
            tempColor = themeColor;
        } else {
            tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
            tempColor = getResources().getColor(R.color.toolbar_news_bg);
        }

        if (getResources().getColor(R.color.toolbar_news_nomal_font_bg1) == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setTextUnselectColor(themeColor);
        } else {
            tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg1));
        }
        if (getResources().getColor(R.color.toolbar_news_selected_font_bg1) == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setTextSelectColor(themeColor);
        } else {
            tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg1));
        }

        //页头透明且不显示图片头部时，背景设为透明
        if (isTransparentHeader && !"1".equalsIgnoreCase(currentTitle)) {
            // With a transparent header outside image-header mode, the background is cleared again
            // after the colours above.
            tabSlideLayout.setBackgroundColor(isTransparentHeader ? Color.TRANSPARENT : themeColor);
        }
        //灰色主题
        if (themeData.themeGray == 1) {
            tabSlideLayout.setBackgroundColor(themeColor);
            tempColor= themeColor;
            tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.white));
            tabSlideLayout.setTextSelectColor(getResources().getColor(R.color.white));
        }
        // 第一个选项卡和其他选项卡的颜色不同时的设置
        if ("1".equalsIgnoreCase(currentTitle) && "1".equals(getResources().getString(R.string.isChangeSubColumnColor))) {
            // Image-header mode with isChangeSubColumnColor "1" gives position 0 its own bg2
            // colours; gray mode there uses a white strip with black text.
            if (position == 0) {
                if (getResources().getColor(R.color.toolbar_news_bg2) == getResources().getColor(R.color.theme_color)) {

                    tabSlideLayout.setBackgroundColor(isTransparentHeader ? Color.TRANSPARENT : themeColor);
                    tempColor= themeColor;
                } else {
                    tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                    tempColor= getResources().getColor(R.color.toolbar_news_bg2);
                }

                if (getResources().getColor(R.color.toolbar_news_nomal_font_bg2) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setTextUnselectColor(themeColor);
                } else {
                    tabSlideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg2));
                }
                if (getResources().getColor(R.color.toolbar_news_selected_font_bg2) == getResources().getColor(R.color.theme_color)) {
                    tabSlideLayout.setTextSelectColor(themeColor);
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

        // tempColor tracks the final strip background so the indicator stays visible: an indicator
        // resource equal to that background is replaced by white, or by #ebe7e3 when the
        // background itself is white.
        if (tempColor == getResources().getColor(R.color.toolbar_news_indicator_bg)) {
            if (tempColor == getResources().getColor(R.color.white)) {
                tabSlideLayout.setIndicatorColor(Color.parseColor("#ebe7e3"));
            } else {
                tabSlideLayout.setIndicatorColor(getResources().getColor(R.color.white));
            }
        }

       // applyTabSlideStyle runs after every colour choice, so a background still equal to the
       // static theme_color becomes themeColor.
       applyTabSlideStyle();
        // Indicator style 0 gets a fixed width of 20; other styles keep their own width.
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
        // Requests the top-level columns with parent "0" and rebuilds ColumnCache's list from the
        // visible ones. The first visible column among the first five with defaultSwitchPostion 1
        // becomes current, else index 0. It then shows that column, builds the bottom bar and,
        // when a location column exists, requests its sub-columns. Empty or failed responses show
        // the error layout.
        Logger.info(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-loadAllColumns-parentColumnId-"+lastBackTime);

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
                                // A closeApp value of "1" shows the close dialog and stops before
                                // the list is touched.
                                if ("1".equalsIgnoreCase(response.closeApp)) {
                                    showCloseAppDialog();
                                    return;
                                }
                                // The shared list is cleared in place, so holders of the same list
                                // object see the new columns.
                                ColumnCache.getInstance().columns.clear();
                                for (int i = 0; i < response.columns.size(); i++) {
                                    NewColumn column = response.columns.get(i);

                                    // Hidden columns are skipped entirely, so indices in
                                    // ColumnCache count visible columns only.
                                    if(column.isHide==0) {
                                        secondTabIndex++;
                                        ColumnCache.getInstance().columns.add(column);
                                        //切换到定位栏目

                                        if (!autoCheckLocation && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && column.columnStyle.equals("定位栏目")) {
                                            // Only the first "定位栏目" column is recorded, and only
                                            // when isAutoCheckLocationColumn is true.
                                            locationColumnIndex = ColumnCache.getInstance().columns.size() - 1;
                                            autoCheckLocation = true;
                                        }

                                        // Before a default is found, each visible column among the
                                        // first five sets currentIndex to 0 or to its own index:
                                        // flags 0,0,1,1 end with index 2. The limit of 5 matches
                                        // the five-tab cap of the bottom bar.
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

                                        // switchColumn runs before initBottomNavigation here, so
                                        // the chosen column is shown before the bottom bar is
                                        // built.
                                        currentColumn = ColumnCache.getInstance().columns.get(currentIndex);
                                        switchColumn(currentColumn,currentIndex);

                                   initBottomNavigation(ColumnCache.getInstance().columns,currentIndex);
                                   // A default tab other than the first needs
                                   // updateBottomNavigation to rebuild the header for its index;
                                   // except for "读报" and "个人中心" it also shows the status strip and
                                   // hides the toolbar placeholder.
                                   if(currentIndex != 0){
                                       updateBottomNavigation(currentIndex);
                                       if (!currentColumn.columnStyle.equalsIgnoreCase("读报") && !currentColumn.columnStyle.equalsIgnoreCase("个人中心")) {
                                           toolbar_top_v2.setVisibility(View.VISIBLE);
                                           headerPlaceholder.setVisibility(View.GONE);
                                       }
                                   }
                                }

                                // The location sub-columns are requested after the bar is built;
                                // their answer replaces the location tab in place.
                                if(locationColumnIndex>=0){
                                    loadSelectedColumn();
                                }

                            }else{
                                // A response without columns, an unparsable body or an empty body
                                // all fall back to the error layout, whose click runs this method
                                // again.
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
                // Before the request the container shows with a themeColor progress bar and the
                // error layout is hidden.
                layoutContainer.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(themeColor));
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
     * Sticky logout event. The drawer switches to its logged-out view in every case; only when
     * isLogins is false are the cached login and photo removed, the account cleared and the red
     * dots turned off, including the epaper fragment's in drawer mode.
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
            if("0".equals(columnBarState)){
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
        // Asks for confirmation, then ends the third-party login: both login flags and the cached
        // login are cleared and GateEvent(true) then NameEvent("LoginOut") are posted. isLogins is
        // false before the NameEvent is posted, so loginout runs its clearing branch.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(getString(R.string.home_exit_third_login));
        builder.positiveText(getString(R.string.base_sure));
        builder.positiveColor(themeColor );
        builder.negativeText(getString(R.string.base_cancle));
        builder.negativeColor(themeColor );
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                readApp.isLoginOthers = false;
                mCache.remove("login");
                EventBus.getDefault().post(new SessionInfo.GateEvent(true));
                readApp.isLogins = false;
                EventBus.getDefault().post(new SessionInfo.NameEvent("LoginOut"));
            }
        });
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }


    /**
     * Back handling for embedded web pages. Columns are walked in ColumnCache order and the one
     * whose web fragment is visible decides: a false pageGoBack starts the exit prompt unless
     * backFromYouzan is set, a true one returns when a browser exists, and on the last column the
     * prompt starts. Youzan fragments are checked only when no plain web fragment exists.
     */
    @Override
    public void onBackPressed() {

        YouzanFragment youzanFragment;
        HomeWebViewFragment webViewFragment;
        // With no visible web fragment the walk reaches the last column and starts the exit prompt
        // there.
        if (webViewFragments!=null&&webViewFragments.size()>0) {
            int size = ColumnCache.getInstance().columns.size();
            int position = 0;
            ArrayList<NewColumn> list = ColumnCache.getInstance().columns;

            for(NewColumn column:list) {
                webViewFragment = webViewFragments.get("" + column.columnID);
                position++;
                if (webViewFragment != null && webViewFragment.isAdded() && webViewFragment.isVisible()) {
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

            if(youzanFragment!=null && youzanFragment.isAdded() && youzanFragment.isVisible()){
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
    private boolean isRefreshing = false;
    private WxSubscribePresenter columnPresenter;

    /**
     * Shows the tab strip frame when isVisible; the title becomes visible only when the strip is
     * hidden but search is wanted, and takes headerTitle when that is not empty.
     */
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
    /**
     * After the layout is set, the status bar height is read from the platform dimension
     * "status_bar_height"; a missing resource leaves it at 0. Header padding and toolbar heights
     * are computed from it later.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Logger.error("DevLog","状态栏-方法1:" + statusBarHeight + "==px2dp:==" + DensityUtils.pxToDp(activity, statusBarHeight));

    }
    /**
     * On the first focus gain the splash and help screens are finished, so they stay behind this
     * one until its window has focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && initialized) {
            initialized = false;
            SplashActivity.finishSplashActivity();
            HelpActivity.finishHelpActivity();
        }
    }


    /**
     * The bottom bar is rebuilt on configuration changes; initBottomUserTab removes any earlier
     * personal-center tab before inserting it, so the rebuild does not duplicate it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
    }

    /**
     * Slides the customize panel in from above or back out over 300 ms, swapping the menu icon for
     * a back arrow while it is open. Visibility changes in onAnimationEnd, where an
     * ArticleStatusEvent reports the open state, currentIndex and the pager position, or -1
     * without a pager. It then toggles the tab strip and, with more than one column, the bottom
     * bar.
     */
    public void setCustomColumnLayoutHideShow(final boolean isShow) {
        popViewSubScribe.clearAnimation();
        // Y runs from -100% to 0 of the panel's own height, so the panel drops in from above its
        // final place.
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
                popViewSubScribe.setVisibility(View.VISIBLE);
                popViewSubScribe.clearAnimation();
                int currenIndex = getCurrentNewsViewPagerFragment() != null ? getCurrentNewsViewPagerFragment().getCurrentPositionIndex() : -1;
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
                int currenIndex = getCurrentNewsViewPagerFragment() != null ? getCurrentNewsViewPagerFragment().getCurrentPositionIndex() : -1;
                EventBus.getDefault().post(new SessionInfo.ArticleStatusEvent("\u5e7f\u64ad\u7535\u89c6", false, currentIndex, currenIndex));

            }
        });

        if (isShow) {
            popViewSubScribe.setAnimation(animationShow);
            if ("1".equalsIgnoreCase(currentTitle)) {
                addIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : currentTabIndex)));
            } else {
                addIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(currentTabIndex)));
            }
                // For any of the listed resource combinations, the arrow's background is
                // transparent on the first tab in image-header or transparent mode and uses the
                // toolbar fill elsewhere.
                if (getResources().getString(R.string.isShowSearchIcon).equals("1")
                        || (currentIndex != 0 && getResources().getString(R.string.isShowSearchIcon).equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))
                        || (currentIndex != 0 && getResources().getString(R.string.isShowSearchIcon).equals("2") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))
                        ||getResources().getString(R.string.isShowToolsBarHeader).equals("0")){
                    if (("1".equals(getResources().getString(R.string.isShowToolsBarHeader)) || isTransparentHeader) && currentIndex == 0) {
                        addIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
                    } else {
                        addIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
                    }
                }
            customColumnBar.setVisibility(View.VISIBLE);
            imgNewsSubcribe.setVisibility(View.GONE);
            homeSearchImage.setVisibility(View.GONE);
            headerTextView.setVisibility(View.GONE);

            AnalysisColumnClickCount("function_nav", "home_custom_column_button_click", "\u4e3b\u9875\u81ea\u5b9a\u4e49\u680f\u76ee\u6309\u94ae");

        } else {
            if (columnBarState != null && columnBarState.equals("1")) {
                customColumnBar.setVisibility(View.GONE);
            } else {
                customColumnBar.setVisibility(View.VISIBLE);
            }
            // On close, the menu icon is restored and the customize and search icons go back to
            // the home_nomal_toolbar_search rule, unless the image header shows only search.
            popViewSubScribe.setAnimation(animationHide);
            if ("1".equalsIgnoreCase(currentTitle)) {
                addIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : currentTabIndex)));
            } else {
                addIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu), ColorStateList.valueOf(currentTabIndex)));
            }
                if (getResources().getString(R.string.isShowSearchIcon).equals("1")
                        && getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                    if (("1".equals(getResources().getString(R.string.isShowToolsBarHeader))) && currentIndex == 0) {
                        addIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
                    } else {
                        addIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, gradientBackground, gradientStroke, gradientStroke, gradientStroke));
                    }
                }

            String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
            if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon)) && "1".equals(isShowToolsBarHeader)) {
                imgNewsSubcribe.setVisibility(View.GONE);
            } else {
                imgNewsSubcribe.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.GONE  : View.VISIBLE);
                homeSearchImage.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ?  View.VISIBLE : View.GONE);
            }

        }

        // The tab strip moves opposite to the panel: it hides while the panel is open and returns
        // when it closes.
        setTopToolBarHideShow(!isShow);
        // With one column or none the bottom bar stays hidden instead of sliding back.
        if (ColumnCache.getInstance().columns != null && ColumnCache.getInstance().columns.size() > 1) {
            setBottomHideShow(!isShow);
        } else {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }

        // A transparent header ends with a transparent normal state for the arrow, whatever was
        // set above.
        if (isTransparentHeader) {
            addIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, getResources().getDrawable(R.color.transparent), gradientStroke, gradientStroke, gradientStroke));
        }
    }

    /**
     * Slides the bottom bar down out of view or up into it over 300 ms; unlike the panel,
     * visibility is set at once and the animation plays on top.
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
                // Fast repeat taps are dropped; a logged-in user gets the score page, whose URL is
                // the base URL plus uid and the post_sid resource, while others go to login with a
                // toast.
                if (ClickUtil.isFastClick()) return;
                Intent intent = new Intent();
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
                // wxActivityEntry is whatever showWxMsg stored last, null before any entry was
                // shown.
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
            // search_to_scan_state 0 opens search, any other value opens the scanner.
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
                // The flag marks the press as coming from the toolbar arrow before delegating, so
                // onBackPressed does not start the exit prompt when pageGoBack returns false.
                backFromYouzan = true;
                onBackPressed();
                break;
            case 2131297116:
                loadAllColumns();
                break;
            case R.id.img_news_subcribe:
            // Needs a news pager; the pager sets up dragging and refreshes before the panel
            // toggles, and the customize header is hidden while the panel is open.
            case R.id.img_news_subcribe_nice_tab: {
                if (getCurrentNewsViewPagerFragment() == null) {
                    return ;
                }

                getCurrentNewsViewPagerFragment().setupColumnDrag();
                getCurrentNewsViewPagerFragment().refreshOnDismiss();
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
            // An open customize panel is closed first; otherwise the drawer opens if it is closed,
            // and the tap is counted in analytics.
            case R.id.rl_left_navagation_menu:

                if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                    setCustomColumnLayoutHideShow(false);
                    if (getCurrentNewsViewPagerFragment() != null) {
                        getCurrentNewsViewPagerFragment().refreshOnDismiss();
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


    /**
     * Orientation is fixed before super.onCreate; registering with EventBus here delivers any
     * pending sticky events, such as score or login updates, to the subscribers below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getResources().getBoolean(R.bool.use_news_analytics)) {
            NewsAnalytics.getInstance(activity).sendComeIn();
        }
    }

    /**
     * Cancels the last WxSubscribePresenter, resets the app-wide location statics, clears two of
     * the picture library's cache directories and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (columnPresenter != null) {
            columnPresenter.cancel();
        }
        isHomeActive = false;
        // These statics are app-wide, so they are reset here and a new home screen starts without
        // the old location.
        ReaderApplication.homeCurrentLocationId = 0;
        ReaderApplication.homeLocationColumn = null;
        AppState.clearInstance();
        ColumnManager.getInstance().onStart();
        PictureFileUtils.deleteCacheDirFile(this, 1);
        PictureFileUtils.deleteCacheDirFile(this, 2);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles only the first event of a back press: landscape is turned back to portrait; an open
     * drawer or customize panel is closed and false is returned; otherwise backFromYouzan is
     * cleared and onBackPressed runs, returning true. Other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onKeyDown-" + forceUpdate);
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
                    getCurrentNewsViewPagerFragment().refreshOnDismiss();
                }
                return false;
            } else {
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

    /**
     * When ColumnCache reports its columns as not loaded, the column request, presenter, IP
     * location match and user info load are run again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!ColumnCache.getInstance().columnsLoaded) {
            loadAllColumns();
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
     * Sticky title event: the column whose ID equals info.number is renamed in the shared list and
     * the header shows the new text. The event is not removed here.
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
     * Shows the account carried by the event in the drawer, only while logged in; info.account
     * must be non-null since its nickname is logged first. loadLoginState posts this event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(SessionInfo.AccountEvent info) {
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-refreshLoginInfo-" +  info.account.getNickName());
        if (readApp.isLogins) {
            mNavigationDrawerFragment.updateAccount(info.account);
        }
    }

    ImageView homeScanImage;

    /**
     * Sets the customize and search icon visibility for the current tab: on the first tab the
     * isShowSearchIcon, isShowToolsBarHeader and home_nomal_toolbar_search resources decide, on
     * other tabs b alone. A true b also recolours the image-header icons.
     */
    public void setIsShowSubScribe(boolean b) {
        Logger.info(activityName, activityName+"-setIsShowSubScribe-0-"+b);
        String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        String home_nomal_toolbar_search = getResources().getString(R.string.home_nomal_toolbar_search);

        if (currentIndex == 0){
            if ("1".equalsIgnoreCase(isShowSearchIcon) && "1".equalsIgnoreCase(isShowToolsBarHeader)){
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

        if (b){
            updateToolbarIcons();
        }

    }

    /**
     * Moves the stored root view for id into newsContainer; a view may have only one parent, so it
     * is detached from its old one first. That parent must be a FrameLayout for the cast.
     */
    public void setNewsNiceTabLayout(String id) {
        if (niceTabLayoutMap.get(id) != null){
            newsContainer.removeAllViews();
            View niceTabLayoutView = viewCache.get(id);
            if (niceTabLayoutView != null){
                FrameLayout parent = (FrameLayout)niceTabLayoutView.getParent();
                if (parent != null){
                    parent.removeView(niceTabLayoutView);
                }
                newsContainer.addView(niceTabLayoutView);
            }
        }
    }

    /**
     * Same as setNewsNiceTabLayout, for the sliding tab strip.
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
     * Shows or hides the bottom bar, toolbar and divider and toggles full-screen window mode; the
     * activity icon follows only on the first tab and only while an activity is being shown.
     */
    public void setTabViewVisible(boolean visiable) {
        rl_home_bottom_navigation_bottom.setVisibility(visiable ? View.VISIBLE : View.GONE);
        layout_toolbar_container.setVisibility(visiable ? View.VISIBLE : View.GONE);
        bottom_splite_line.setVisibility(visiable ? View.VISIBLE : View.GONE);

        // isWxShown is true only after showWxMsg loaded an image, so the icon is not revealed
        // without one.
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
     * Adjusts the toolbar for a column: news styles show the tab strip stored under the column ID,
     * other styles show the title text. The title comes from currentColumn, not the argument, so
     * currentColumn must be set first. The score-mall icons are hidden here, and showColumn shows
     * them again for that style.
     */
    public void setToolBarShowContent(NewColumn newColumn) {
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);

        // Both news styles count as news here, matching the pager branch in showColumn.
        if ("新闻".equalsIgnoreCase(newColumn.columnStyle) || "新闻icon".equalsIgnoreCase(newColumn.columnStyle)) {
            imgNewsSubcribe.setVisibility(View.VISIBLE);
            if ("1".equalsIgnoreCase(isShowSearchIcon) || "2".equalsIgnoreCase(isShowSearchIcon)){
                imgNewsSubcribe.setVisibility(View.GONE);
                customColumnBar.setVisibility(columnBarState != null && columnBarState.equals("1")?View.GONE:View.VISIBLE);

            }
            // These visibilities, from home_nomal_toolbar_search, are the ones left in effect for
            // the customize and search icons.
            imgNewsSubcribe.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")?View.GONE:View.VISIBLE);
            homeSearchImage.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")?View.VISIBLE:View.GONE);

            newsContainer.setVisibility(View.VISIBLE);
            headerTextView.setVisibility(View.GONE);
            setNewsTabSlideLayout(""+newColumn.columnID);
            if (getCurrentNewsViewPagerFragment() != null){
                getCurrentNewsViewPagerFragment().updateTabBar();
            }
        } else {
            // Other styles hide or blank the customize button; the left bar becomes GONE or
            // INVISIBLE depending on isShowSearchIcon, columnBarState and the header mode.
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
            headerTextView.setText(currentColumn.columnName);
        }

        // messageIcon is GONE in personal-tab mode and INVISIBLE otherwise, which keeps its space
        // in the toolbar.
        if (columnBarState != null && columnBarState.equals("1")) {
            messageIcon.setVisibility(View.GONE);
        } else {
            messageIcon.setVisibility(View.INVISIBLE);
        }

        menuIcon.setVisibility(View.GONE);
        leftMenuGoneImage.setVisibility(View.GONE);
    }

    /**
     * Slides the customize header up into place or down out of it over 300 ms, setting its
     * visibility when the animation ends.
     */
    public void setTopHomeToorbarCustomizeHeadHideShow(boolean isShown){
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
        if (isShown){
            customizeHeadView.setAnimation(translateAnimation1);
        }else{
            customizeHeadView.setAnimation(translateAnimation);
        }
    }
    /**
     * Hiding sets the title to the app name, hides the tab strip and title, then plays slide-out
     * animations on both; showing only asks the current news pager to update its tab bar.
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
        if (isShown) {
            if (getCurrentNewsViewPagerFragment() != null){
                getCurrentNewsViewPagerFragment().updateTabBar();
            }

        } else {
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
        // True shows the back arrow in place of the menu button, false the reverse.
        if (isShown) {
            addIcon.setVisibility(View.GONE);
            scoreRankIconExtra.setVisibility(View.VISIBLE);
        } else {
            addIcon.setVisibility(View.VISIBLE);
            scoreRankIconExtra.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the location tab's content: the pager for the previous location ID is removed from
     * the manager and the map and destroyed, then the sub-columns of the new column are requested.
     * homeLocationSet makes matchLocationColumn build the tab from the parent column of that
     * response.
     */
    public void updateHomeLocationData(NewColumn column){
        this.homeLocationSet = true;
        currentColumn = column;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        NewsViewPagerFragment fragment = newsPagerFragments.get("" + ReaderApplication.homeCurrentLocationId);
        // The fragment is removed and its onDestroy is called directly; the map entry is dropped
        // even when the fragment was not added.
        if (fragment != null && fragment.isAdded()) {
            fragmentTransaction.remove(fragment);
            fragment.onDestroy();
        }
        newsPagerFragments.remove("" + ReaderApplication.homeCurrentLocationId);
        fragmentTransaction.commit();
        // The assignment inside the argument stores the new location ID before the request is
        // made.
        loadColumn(ReaderApplication.homeCurrentLocationId = column.columnID);
    }

    /**
     * An account counts as logged in only when it exists, reports success and has a nickname; then
     * a score event "2" is committed and an AccountEvent posted for refreshLoginInfo. Otherwise
     * the cached login is removed.
     */
    private void loadLoginState() {
        // 登陆信息
        account = getAccountInfo();
        if (null != account && account.isSuccess() && !StringUtils.isEmpty(account.getNickName())) {
            readApp.isLogins = true;
            if (account.isIsThirdPartyLogin()) {
                readApp.isLoginOthers = true;
            }
            if (ReaderApplication.getInstace().isLogins && null != account) {
                Logger.info(activityName, activityName + "-JifenBehaviorService-login");
                ScoreManager.getInstance().commitScoreEvent("2", "" + account.getUid());
            }
            EventBus.getDefault().post(new SessionInfo.AccountEvent(account));
        } else {
            readApp.isLogins = false;
            mCache.remove("login");
        }
    }

    /** A tab background that was set to the static theme colour is swapped for the runtime theme colour. */
    private void applyTabSlideStyle() {
        if (tabSlideLayout.getBackground() instanceof ColorDrawable && ((ColorDrawable) tabSlideLayout.getBackground()).getColor() == getResources().getColor(R.color.theme_color)) {
            tabSlideLayout.setBackgroundColor(themeColor);
        }
    }

    /**
     * On API 21 and up, lays the window out behind the status bar and picks its colour:
     * toolbar_status_color or themeColor, themeColor in gray mode, transparent when a top image is
     * configured or stored. A white bar on API 23 and up gets dark icons; that flag call drops
     * LAYOUT_STABLE but keeps the full-screen layout.
     */
    private void updateStatusBar() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            int sdkInt = android.os.Build.VERSION.SDK_INT;
            int colorId = getResources().getColor(R.color.toolbar_status_color);
            // The colour resource cannot hold a runtime theme colour, so a match with theme_color
            // is replaced by themeColor. Gray mode always forces themeColor.
            if (colorId == getResources().getColor(R.color.theme_color)) {
                colorId = themeColor;
            }
            if (themeData11.themeGray == 1) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                colorId = themeColor;
            }
            // A top image, configured or already stored, makes the bar transparent so the image
            // shows behind it.
            if (isAutoPlayChecked || !StringUtils.isEmpty(themeData11.themTopBg)) {
                colorId = getResources().getColor(R.color.transparent);
            }

            if (colorId == getResources().getColor(R.color.white) && sdkInt >= 23) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);// 设置状态栏中字体及图标颜色为黑色
            }
            window.setStatusBarColor(colorId);
        }

    }

    /**
     * Recolours the image-header customize and search icons. It acts only in image-header mode and
     * uses niceTabImage, which only the image-header toolbar provides, so initHeaderUI must have
     * built that toolbar. On the first tab the bg2 colours apply when isChangeSubColumnColor is
     * "1".
     */
    private void updateToolbarIcons() {

        if ("1".equalsIgnoreCase(currentTitle)) {
            if (getResources().getColor(R.color.toolbar_news_bg) == getResources()
                    .getColor(R.color.theme_color)) {
                niceTabImage.setBackgroundColor(themeColor);
                niceSearchImage.setBackgroundColor(themeColor);
            } else {
                niceTabImage.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
                niceSearchImage.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));

            }
            niceTabImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),
                    ColorStateList.valueOf(currentTabIndex)));
            niceSearchImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),
                    ColorStateList.valueOf(currentTabIndex)));
            // 置灰模式换色
            if(themeData11.themeGray == 1){
                niceTabImage.setBackgroundColor(themeColor);
                niceSearchImage.setBackgroundColor(themeColor);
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
                    niceTabImage.setBackgroundColor(themeColor);
                    niceSearchImage.setBackgroundColor(themeColor);
                } else {
                    niceTabImage.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                    niceSearchImage.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));

                }

                if (getResources().getColor(R.color.toolbar_news_nomal_font_bg2) == getResources()
                        .getColor(R.color.theme_color)) {
                    niceTabImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),
                            ColorStateList.valueOf(themeColor)));
                    niceSearchImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),
                            ColorStateList.valueOf(themeColor)));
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
                            ColorStateList.valueOf(themeColor)));
                    niceSearchImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),
                            ColorStateList.valueOf(themeColor)));
                }
            }
        }

    }

    /**
     * Asks visible news content to refresh after a commit: a visible pager's current list child
     * checks for updates and an epaper child refreshes, or a visible standalone list or epaper
     * fragment does the same. All columns are checked.
     */
    private void refreshVisibleFragments(){
        // loop user columns in memory to check current fragment to update data refresh
        for(NewColumn column : ColumnCache.getInstance().columns){
            NewsViewPagerFragment fragment = newsPagerFragments.get(""+column.columnID);
            NewsColumnListFragment listFragment = newsFragments.get(""+column.columnID);
            EpaperFragment epaperFragment = epaperFragments.get(""+column.columnID);
            if (fragment != null && fragment.isVisible()){
                Fragment childFragment = fragment.getCurrentFragment();
                if (childFragment instanceof NewsColumnListFragment && childFragment.isAdded()&&childFragment.isVisible()){
                    Logger.info(activityName, activityName+"-onResume-0-"+column.columnName+",isVisible:"+fragment.isVisible());
                    ((NewsColumnListFragment) childFragment).checkUpdateRefresh();
                }else if (childFragment instanceof EpaperFragment && childFragment.isAdded() && childFragment.isVisible()){
                    ((EpaperFragment) childFragment).refreshChildFragment(true);
                }
            }else if (listFragment != null && listFragment.isVisible()){
                Logger.info(activityName, activityName+"-onResume-1-"+column.columnName+",isVisible:"+listFragment.isVisible());
                listFragment.checkUpdateRefresh();
            }else if (epaperFragment!=null && epaperFragment.isAdded() && epaperFragment.isVisible()){
                Logger.info(activityName, activityName+"-onResume-1-"+column.columnName+",isVisible:"+epaperFragment.isVisible());
                epaperFragment.refreshChildFragment(true);
            }
        }
    }
    private String cachedTitle;
    private boolean stateFlag = false;
    private boolean isColumnLoaded = false;

    /**
     * Posts a LoginEvent for the first visible column content found in ColumnCache order and
     * stops. A visible pager reports its current child when that child is one of the known list
     * types, otherwise the next column is tried.
     */
    private void notifyVisibleColumn() {
        for (NewColumn column : ColumnCache.getInstance().columns) {
            NewsViewPagerFragment fragment = newsPagerFragments.get(column.columnID + "");
            NewsColumnListFragment newsFragment = newsFragments.get(column.columnID + "");
            AskBarPlusColumnListFragment askBarFragment = askBarFragments.get(column.columnID + "");
            TopicPlusColumnListFragment topicFragment = topicFragments.get(column.columnID + "");
            TopicPlusColumnDetailFragment topicDetailFragment = topicDetailFragments.get(column.columnID + "");
            SubListFragment subscribeFragment = subscribeFragments.get(column.columnID + "");
            NewsColumnListFragment localFragment = localFragments.get(column.columnID + "");
            if (fragment != null && fragment.isVisible()) {
                Fragment currentFragment = fragment.getCurrentFragment();
                if (currentFragment instanceof NewsColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    Logger.info(activityName, activityName + "-onResume-0-" + column.columnName + ",isVisible:" + fragment.isVisible());
                    NewsColumnListFragment f = (NewsColumnListFragment) currentFragment;
                    // "本地" content also sends its child column ID in the event.
                    if ("本地".equalsIgnoreCase(f.column.columnStyle)) {
                        EventBus.getDefault().post(new SessionInfo.LoginEvent(true, f.column.columnId + "", f.childColumn.columnId + ""));
                    } else {
                        EventBus.getDefault().post(new SessionInfo.LoginEvent(true, f.column.columnId + ""));
                    }
                } else if (currentFragment instanceof AskBarPlusColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    Logger.info(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + fragment.isVisible());
                    AskBarPlusColumnListFragment f = (AskBarPlusColumnListFragment) currentFragment;
                    EventBus.getDefault().post(new SessionInfo.LoginEvent(true, f.currentColumn.columnId + ""));
                } else if (currentFragment instanceof TopicPlusColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    Logger.info(activityName, activityName + "-onResume-2-" + column.columnName + ",isVisible:" + fragment.isVisible());
                    TopicPlusColumnListFragment f = (TopicPlusColumnListFragment) currentFragment;
                    EventBus.getDefault().post(new SessionInfo.LoginEvent(true, f.currentColumn.columnId + ""));
                } else if (currentFragment instanceof TopicPlusColumnDetailFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    TopicPlusColumnDetailFragment f = (TopicPlusColumnDetailFragment) currentFragment;
                    EventBus.getDefault().post(new SessionInfo.LoginEvent(true, f.currentColumn.columnId + ""));
                } else if (currentFragment instanceof TopicPlusColumnDetailRvFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    TopicPlusColumnDetailRvFragment f = (TopicPlusColumnDetailRvFragment) currentFragment;
                    EventBus.getDefault().post(new SessionInfo.LoginEvent(true, f.column.columnId + ""));
                } else if (currentFragment instanceof SubListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                    SubListFragment f = (SubListFragment) currentFragment;
                    EventBus.getDefault().post(new SessionInfo.LoginEvent(true, f.getColumn().columnId + ""));
                } else continue;
                return;
            } else if (newsFragment != null && newsFragment.isVisible()) {
                Logger.info(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + newsFragment.isVisible());
                EventBus.getDefault().post(new SessionInfo.LoginEvent(true, newsFragment.column.columnId + ""));
                return;
            } else if (askBarFragment != null && askBarFragment.isVisible()) {
                Logger.info(activityName, activityName + "-onResume-2-" + column.columnName + ",isVisible:" + askBarFragment.isVisible());
                EventBus.getDefault().post(new SessionInfo.LoginEvent(true, askBarFragment.currentColumn.columnId + ""));
                return;
            } else if (topicFragment != null && topicFragment.isVisible()) {
                Logger.info(activityName, activityName + "-onResume-3-" + column.columnName + ",isVisible:" + topicFragment.isVisible());
                EventBus.getDefault().post(new SessionInfo.LoginEvent(true, topicFragment.currentColumn.columnId + ""));
                return;
            } else if (topicDetailFragment != null && topicDetailFragment.isVisible()) {
                EventBus.getDefault().post(new SessionInfo.LoginEvent(true, topicDetailFragment.currentColumn.columnId + ""));
                return;
            } else if (subscribeFragment != null && subscribeFragment.isVisible()) {
                EventBus.getDefault().post(new SessionInfo.LoginEvent(true, subscribeFragment.getColumn().columnId + ""));
                return;
            } else if (localFragment != null && localFragment.isVisible() && localFragment.childColumn != null) {
                EventBus.getDefault().post(new SessionInfo.LoginEvent(true, localFragment.column.columnId + "", localFragment.childColumn.columnId + ""));
                return;
            }
        }
    }


    /**
     * Turns the launch ad into an intent. Types 4 and 0 send "duiba" URLs to CreditActivity with
     * the user ID appended and resolve article URLs by a request whose callback opens the article,
     * returning null. Other URLs get a link screen, and unknown types a bare intent.
     * adArticleContent must be set, as initArguments does when the flag is on.
     */
    private Intent buildAdIntent() {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        int ty = adArticleContent.getType();
        String url = adArticleContent.getContentUrl();
        // The URL's query parameters are parsed up front for the article branches.
        final HashMap<String, String> params = StringUtils.parseQuery(url);
        switch (ty) {
            case 4:
                //外链
                Logger.info(activityName, activityName + "-isHasAdArticalContent-1");
                b.putBoolean("isHasAdArticalContent", hasAdArticle);
                b.putInt("fileId", adArticleContent.getAdvID());
                b.putString("title", adArticleContent.getTitle());
                b.putString("url", adArticleContent.getContentUrl());
                b.putString("shareUrl", adArticleContent.getContentUrl());
                intent.putExtras(b);
                if (adArticleContent.getContentUrl() != null && adArticleContent.getContentUrl().toLowerCase() != null && adArticleContent.getContentUrl()
                        .toLowerCase().contains("duiba")) {

                    Account account = getAccountInfo();
                    String url1 = adArticleContent.getContentUrl();

                    if (account != null) {
                        // The uid is appended with "&", so the URL must already carry a query:
                        // "...?a=1" becomes "...?a=1&uid=42".
                        url1 = url1 + "&uid=" + account.getUid();
                    }
                    intent.putExtra("url", url1);
                    Logger.error("duiba url", url1);
                    intent.setClass(this, CreditActivity.class);
                    initCreditsListener();
                    return intent;
                } else if (url != null && (url.toLowerCase().contains("news_detail") || url.toLowerCase().contains("special_detail") || url.toLowerCase()
                        .contains("live_detail") || url.toLowerCase().contains("link_detail"))) {
                    // The article ID comes from "aid", or from the part of "newsid" before the
                    // first underscore: "123_4" gives 123. A non-numeric newsid gives 0.
                    int newsId = 0;
                    if (!StringUtils.isEmpty(params.get("aid"))) {
                        newsId = MapUtil.getIntValue(params, "aid");
                    } else if (!StringUtils.isEmpty(params.get("newsid"))) {
                        try {
                            newsId = Integer.valueOf(MapUtil.getStringValue(params, "newsid").split("_")[0]);
                        } catch (Exception E) {
                            newsId = 0;
                        }
                    }
                    if (newsId == 0) {
                        intent.setClass(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    }
                    RequestManager.getInstance().getByUrlPlain(NewsDetailService.getArticleUrl(newsId), new LoadCallback<String>() {
                        @Override
                        public void onStart() {
                            Logger.info("jdoe", "获取文章类型Start");
                        }

                        @Override
                        public void onSuccess(String s) {
                            // The article's JSON is read as a string map; for news URLs
                            // articleType "2" opens video or news, "1" the image viewer and others
                            // the plain detail, while special, link and live URLs open their own
                            // screens.
                            HashMap<String, String> map = JSON.parseObject(s, new TypeReference<HashMap<String, String>>() {});
                            if (map != null && map.containsKey("articleType")) {
                                String articleTypeStr = MapUtil.getStringValue(map, "articleType");
                                if (url.contains("news_detail")) {//稿件
                                    if (articleTypeStr.equalsIgnoreCase("2")) {
                                        ArticleNavigator.openVideoOrNews(activity, map);
                                    } else if (articleTypeStr.equalsIgnoreCase("1")) {
                                        ArticleNavigator.openImageView(activity, map, 0);
                                    } else {
                                        ArticleNavigator.openNewsDetail(activity, map, 0);
                                    }
                                } else if (url.contains("special_detail")) {//专题
                                    ArticleNavigator.openSpecialNews(activity, map);
                                } else if (url.contains("link_detail")) {//外链
                                    ArticleNavigator.openLinkOrAd(activity, map, articleTypeStr);
                                } else if (url.contains("live_detail")) {//直播
                                    ArticleNavigator.openLiving(activity, map);
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                } else {
                    intent.setClass(this, LinkWebViewActivity.class);
                    return intent;
                }
                break;
            // Type 0 carries the ad's own ID and title as an article of type 8 and falls back to
            // the link detail screen.
            case 0:
                b.putString("news_title", adArticleContent.getTitle());
                b.putString("article_type", String.valueOf(8));
                b.putInt("news_id", adArticleContent.getAdvID());
                b.putString("leftImageUrl", adArticleContent.getImgUrl());
                b.putInt("discussClosed", 0);
                intent.putExtras(b);

                if (url != null && url.toLowerCase().contains("duiba")) {

                    Account account = getAccountInfo();
                    String url1 = adArticleContent.getContentUrl();

                    if (account != null) {
                        url1 = url1 + "&uid=" + account.getUid();
                    }
                    intent.putExtra("url", url1);
                    Logger.error("duiba url", url1);
                    initCreditsListener();
                    intent.setClass(this, CreditActivity.class);
                    return intent;
                } else if (url != null && (url.toLowerCase().contains("news_detail") || url.toLowerCase().contains("special_detail") || url.toLowerCase()
                        .contains("live_detail") || url.toLowerCase().contains("link_detail"))) {
                    int newsId = 0;
                    if (!StringUtils.isEmpty(params.get("aid"))) {
                        newsId = MapUtil.getIntValue(params, "aid");
                    } else if (!StringUtils.isEmpty(params.get("newsid"))) {
                        try {
                            newsId = Integer.valueOf(MapUtil.getStringValue(params, "newsid").split("_")[0]);
                        } catch (Exception E) {
                            newsId = 0;
                        }
                    }
                    if (newsId == 0) {
                        intent.setClass(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    }
                    RequestManager.getInstance().getByUrlPlain(NewsDetailService.getArticleUrl(newsId), new LoadCallback<String>() {
                        @Override
                        public void onStart() {
                            Logger.info("jdoe", "获取文章类型Start");
                        }

                        @Override
                        public void onSuccess(String s) {
                            HashMap<String, String> map = JSON.parseObject(s, new TypeReference<HashMap<String, String>>() {});
                            if (map != null && map.containsKey("articleType")) {
                                String articleTypeStr = MapUtil.getStringValue(map, "articleType");
                                if (url.contains("news_detail")) {//稿件
                                    if (articleTypeStr.equalsIgnoreCase("2")) {
                                        ArticleNavigator.openVideoOrNews(activity, map);
                                    } else if (articleTypeStr.equalsIgnoreCase("1")) {
                                        ArticleNavigator.openImageView(activity, map, 0);
                                    } else {
                                        ArticleNavigator.openNewsDetail(activity, map, 0);
                                    }
                                } else if (url.contains("special_detail")) {//专题
                                    ArticleNavigator.openSpecialNews(activity, map);
                                } else if (url.contains("link_detail")) {//外链
                                    ArticleNavigator.openLinkOrAd(activity, map, articleTypeStr);
                                } else if (url.contains("live_detail")) {//直播
                                    ArticleNavigator.openLiving(activity, map);
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                } else {
                    intent.setClass(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    return intent;
                }
                break;
            default:
                return intent;
        }
        return null;
    }

    /**
     * Builds the intent for a push message whose JSON payload is stored in cachedTitle. It returns
     * null when the payload is null or empty, or when parsing fails.
     * The Bundle always carries isFromGeTui, even for the default case.
     */
    private Intent buildPushIntent() {
        Intent intent = null;
        Bundle b = new Bundle();
        b.putBoolean("isFromGeTui", fromGeTui);
        //这段代码是根据你推送过来的消息确定打开什么页面
        if (cachedTitle != null && !cachedTitle.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(cachedTitle);
                // optInt yields 0 when ty is missing, so such payloads take the default article
                // branch.
                int type = jsonObject.optInt("ty");
                switch (type) {
                    case 1://稿件类型 ——图片News_Id
                        intent = new Intent(this, ImageViewActivity.class);
                        // getInt and getString throw JSONException when a key is missing. Then no
                        // intent is returned.
                        b.putInt("news_id", jsonObject.getInt("id"));
                        b.putInt("column_id", 0);
                        b.putInt("countPraise", 0);
                        break;
                    case 2://稿件类型 ——视频
                        if (getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                            intent = new Intent(this, VideoDetailsActivity.class);
                            b.putInt("countPraise", 0);
                            b.putInt("news_id", jsonObject.getInt("id"));
                            b.putInt("column_id", 0);
                            b.putString("article_type", String.valueOf(2));
                        } else {
                            intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                            b.putInt("countPraise", 0);
                            b.putInt("news_id", jsonObject.getInt("id"));
                            b.putInt("column_id", 0);
                        }
                        break;
                    case 3://专题
                        intent = new Intent(this, NewsSpecialActivity.class);
                        b.putString("specialTitle", jsonObject.getString("ti"));
                        b.putString("linkID", jsonObject.getInt("id") + "");
                        b.putString("fileID", jsonObject.getInt("aid") + "");
                        break;
                    case 4://外链
                        intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        b.putInt("news_id", jsonObject.getInt("id"));
                        b.putString("news_title", jsonObject.getString("ti"));
                        b.putString("article_type", String.valueOf(4));
                        break;
                    case 6://直播
                        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                            intent = new Intent(this, LivingPicListItemDetailActivity.class);
                        } else {
                            intent = new Intent(this, LivingListItemDetailActivity.class);
                        }
                        SeeLiving seeLiving = new SeeLiving();
                        seeLiving.fileId = jsonObject.getString("aid");
                        seeLiving.linkID = jsonObject.getString("id");
                        seeLiving.title = jsonObject.getString("ti");
                        b.putSerializable("seeLiving", seeLiving);
                        break;
                    case 101://邀请函
                        intent = new Intent(this, HomeInviteCodeWebViewActivity.class);
                        b.putString("news_title", jsonObject.getString("ti"));
                        b.putInt("isAskPlus", 1);
                        // These types read aid with optInt, so a missing aid gives 0 instead of
                        // failing.
                        b.putInt("news_id", jsonObject.optInt("aid"));
                        b.putString("article_type", String.valueOf(101));
                        break;
                    case 102://问吧详情
                        intent = new Intent(this, AskBarPlusDetailActivity.class);
                        b.putString("news_title", jsonObject.getString("ti"));
                        b.putInt("isAskPlus", 1);
                        b.putInt("news_id", jsonObject.optInt("aid"));
                        break;
                    case 103://话题详情
                        intent = new Intent(this, TopicDetailActivity.class);
                        b.putString("news_title", jsonObject.getString("ti"));
                        b.putInt("isAskPlus", 1);
                        b.putInt("news_id", jsonObject.optInt("aid"));
                        break;
                    default:
                        intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                        b.putInt("countPraise", 0);
                        b.putInt("news_id", jsonObject.getInt("id"));
                        b.putInt("column_id", 0);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                intent = null;
            }
            if (intent != null) {
                intent.putExtras(b);
            }
        }
        return intent;
    }

    /**
     * With auto-location on, no location known and no district matched yet, the IP lookup runs;
     * its callback sets defaultColumn from the sub-column whose name contains the city or IP, the
     * last match winning, else the first.
     */
    private void matchLocationColumn() {
        if (autoCheckLocation && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && ReaderApplication.iplbsAddressBean == null &&
                !isHomeActive && ReaderApplication.iplbsAddressBean == null) {
            IpLocationLoader loader = IpLocationLoader.getInstance();
            loader.loadIpLocation();
            loader.setListener(new IpLocationLoader.IpLocationListener() {
                @Override
                public void onIpLocated(IplbsAddressBean iplbsAddress) {
                    if (iplbsAddress != null && columnBeans != null && columnBeans.size() > 0) {
                        for (int i = 0; i < columnBeans.size(); i++) {
                            if (columnBeans.get(i).getColumnName().contains(iplbsAddress.getCity())) {
                                defaultColumn = columnBeans.get(i);
                                isColumnLoaded = true;
                            } else if (columnBeans.get(i).getColumnName().contains(iplbsAddress.getIp())) {
                                defaultColumn = columnBeans.get(i);
                                isColumnLoaded = true;
                            }
                        }
                        if (!isColumnLoaded && columnBeans.size() > 0) {
                            defaultColumn = columnBeans.get(0);
                        }
                    }
                    loader.release();
                }
            });
            // loadSelectedColumn runs right away, without waiting for the IP callback above.
            loadSelectedColumn();
        }
    }

    /**
     * Each call builds and starts a new WxSubscribePresenter, with this screen as both arguments,
     * and replaces the field; onDestroy cancels the one held at that time.
     */
    private void initPresenter() {
        this.columnPresenter = new WxSubscribePresenter(this, this);
        columnPresenter.start();
    }

    /**
     * 返回是否需要刷新积分商城web页
     */
    private boolean isScoreMallRefreshNeeded() {
        // Read-and-clear flag: the cached value is removed on every call, so only the first call
        // after it was set to "1" returns true.
        String isRefresh = mCache.getAsString("score_mall_url_refresh");
        Logger.info(activityName, activityName + "-ifRefreshWebView-isRefresh-" + isRefresh);
        mCache.remove("score_mall_url_refresh");
        return !StringUtils.isEmpty(isRefresh) && isRefresh.equals("1");
    }

    /**
     * Created on first use by loadColumn.
     */
    private LocationPresenter columnDetailPresenter;
    /**
     * Selected and normal icons for the personal-center tab from config; an empty value falls back
     * to the built-in user drawables.
     */
    private String personalSelectedIcon = null;
    private String personalNormalIcon = null;
    private boolean isTabSearchLeft = false;



    /**
     * Installs the static CreditActivity listener: sharing builds text from jfmall_share_desc and
     * the app name; the copy event copies the text and shows a dialog; a login request keeps the
     * WebView so refreshLoginInfo(TextEvent) can load the redirect after login; a page event shows
     * the score and reloads user info.
     */
    private void initCreditsListener() {
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            //分享
            @Override
            public void onShareClick(WebView webView, String url, String title, String summary, String image) {
                //分享
                String jfmallShareText = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                ShareHelper.getInstance(activity).shareLink(jfmallShareText, summary, "", title, url, null);
            }

            //复制
            @Override
            public void onWebEvent(WebView webView, String title) {
                copy(title, activity);
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.title(getString(R.string.home_quan_title));
                builder.content(getString(R.string.home_quan_already_title) + title);
                builder.positiveText(getString(R.string.base_yes));
                builder.buttonColor(themeColor);
                builder.negativeText(getString(R.string.base_no));
                builder.buttonColor(themeColor);
                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                builder.show();
            }

            //  立即登录
            @Override
            public void onLoginClick(WebView webView, String url) {

                Logger.info("initCreditsListener", "-initCreditsListener-" + url);
                // Only logged-out users are sent to login; a logged-in user's click does nothing
                // here.
                if (!readApp.isLogins) {
                    creditWebView = webView;
                    // The stored WebView gets the app user agent before the login screen opens
                    // with the redirect URL.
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
            public void onPageEvent(final WebView webView, String score) {
                // 获取积分
                ToastUtil.showShort(activity, getString(R.string.home_jifen_total_title) + score);
                Account accountObj = getAccountInfo();
                if (null != accountObj) {
                    ScoreManager.getInstance().loadUserBaseInfo("" + accountObj.getUid());
                }
            }
        };
    }









    /**
     * Requests the sub-columns of the column at locationColumnIndex, which must be a valid index
     * into ColumnCache's list.
     */
    private void loadSelectedColumn() {
        loadColumn(ColumnCache.getInstance().columns.get(locationColumnIndex).columnID);
    }


    /**
     * Chooses the location tab from the located district, then city. Each sub-column name longer
     * than two characters loses its last character, so "ABCD" is matched as "ABC". The first
     * column whose name appears in the district or city wins, and nothing changes when the current
     * tab's name is already there. With no match the first sub-column is used.
     */
    private void selectLocationColumn() {
        String strPro_Dis = LocationUtil.getDistrict();
        String updateCurrentLocationCity = LocationUtil.getCity();
        Logger.debug("homelocation", "获取定位后的城市：" + updateCurrentLocationCity);
        Logger.debug("homelocation", "获取定位后的城市-区：" + strPro_Dis);

        for (int i = 0; i < columnBeans.size(); i++) {
            ColumnClassifyResponse.ColumnsBean columnsBean = columnBeans.get(i);

            String name = columnsBean.getColumnName().length() > 2
                    ? columnsBean.getColumnName().substring(0, (columnsBean
                    .getColumnName().length() - 1)) : columnsBean.getColumnName();

            if (strPro_Dis.contains(name)) {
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
        if (null != columnBeans && columnBeans.size() > 0) {
            NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0));
            updateHomeLocationData(newColumn);
        }
    }

    /**
     * Paints homeToolbar with a solid fill: toolbar_bg or themeColor; on the first tab in
     * image-header mode the logo theme colour or toolsbar_header_theme_color; themeColor in gray
     * mode. With a top image on a later tab in image-header mode on API 21 and up, fill and status
     * bar share toolbar_status_color. Height is 46 dp plus the status bar.
     */
    private void updateToolbarBackground() {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            shapeDrawable.getPaint().setColor(themeColor);
        } else {
            shapeDrawable.getPaint().setColor(getResources().getColor(R.color.toolbar_bg));
        }
        if (currentIndex == 0 && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (getResources().getBoolean(R.bool.isShowLogoThemeColor)) {
                shapeDrawable.getPaint().setColor(themeColor);
            } else {
                shapeDrawable.getPaint().setColor(getResources().getColor(R.color.toolsbar_header_theme_color));
            }
        }
        if (themeData11.themeGray == 1) {
            shapeDrawable.getPaint().setColor(themeColor);
        }
        //单独判断头图
        if ((isAutoPlayChecked || (!StringUtils.isEmpty(themeData11.themTopBg)))) {
            // Only later tabs in image-header mode reach this, so the first tab keeps the colour
            // chosen above.
            if ((currentIndex > 0) && ("1".equalsIgnoreCase(currentTitle)) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                int color = getResources().getColor(R.color.toolbar_status_color);
                if (color == getResources().getColor(R.color.theme_color)) {
                    color = themeColor;
                }
                if (themeData11.themeGray == 1) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    color = themeColor;
                }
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

        DensityUtils.setViewHeight(homeToolbar, CommonUtils.dpToPx(HomeActivity.this, 46.0F) + statusBarHeight);
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.home_activity_title);
    }

    /**
     * Gives the status bar a plain colour: toolbar_status_color, or themeColor when it equals
     * theme_color. A white bar on API 23 and up gets dark icons, but gray mode replaces the flags
     * with LAYOUT_STABLE alone and uses themeColor.
     */
    @Override
    protected void applyStatusBarColor() {
        int color = getResources().getColor(R.color.toolbar_status_color);
        if (color == getResources().getColor(R.color.theme_color)) {
            color = themeColor;
        }
        if (color == getResources().getColor(R.color.white)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        if (themeData11.themeGray == 1) {
            if (Build.VERSION.SDK_INT >= 16) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            color = themeColor;
        }
        StatusBarUtil.setColor(this, color, 0);
    }

    /**
     * Requests the sub-columns of a column through a lazily created LocationPresenter; this
     * screen, which implements SunColumnsView, is passed in as its view.
     */
    private void loadColumn(int columnID){
        if(columnDetailPresenter==null){
            columnDetailPresenter=new LocationPresenter(this);
        }
        columnDetailPresenter.loadSunColumns(""+columnID);
    }


    /**
     * Reads the tab settings from config, builds the header, then sets up the fragment manager and
     * drawer. The drawer needs mToolbar, so initHeaderUI must run first.
     */
    @Override
    protected void initViews() {
        currentTitle = getResources().getString(R.string.isShowToolsBarHeader);
        if (config != null) {
            columnBarState = config.getUcTabisShow();
            // Only an empty string becomes "0"; a null is kept.
            if (null != columnBarState && "".equals(columnBarState)) {
                columnBarState = "0";
            }
            if ("1".equals(columnBarState)) {
                secondTabId = config.getUcTabPosition();
            } else {
                secondTabId = null;
            }
            // Title and icons of the personal tab come from config as they are, possibly null.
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
        // Gray mode turns the drawer header background to grayscale.
        if (themeData11.themeGray == 1) {
            ImageUtil.toGrayscale(mNavigationDrawerFragment.loginHeadLeftBg);
        }
    }


    /**
     * After a login started from the mall page, the event text is a URL loaded into the waiting
     * WebView with referer headers; the sticky event is removed only when a WebView was waiting,
     * so otherwise it stays for later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(SessionInfo.TextEvent event) {
        if (!StringUtils.isEmpty(event.text)) {
            if (creditWebView != null) {
                creditWebView.loadUrl(event.text, UserAgentHelper.getRefererHeaders(creditWebView.getUrl()));
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }

    /**
     * Reads the launch extras and the theme; the bundle must not be null. Config comes from the
     * application when it holds one, else from the cached "cache_config" JSON; without usable
     * config the theme_color resource is used. Placeholder images download when configured, and
     * isAutoPlayChecked tells whether the top image URL is already stored.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        intentExtras = bundle;

        // getuiData holds the push payload JSON that buildPushIntent parses.
        fromGeTui = intentExtras.getBoolean("isFromGeTui");
        if (fromGeTui)
            cachedTitle = intentExtras.getString("getuiData");
        hasAdArticle = intentExtras.getBoolean("isHasAdArticalContent");
        if (hasAdArticle)
            adArticleContent = (ConfigResponse.AdvEntity) intentExtras.getSerializable("AdArticalContent");
        // A cached config of "null" or an empty one counts as none.
        String cacheConfig = mCache.getAsString("cache_config");
        if ((cacheConfig != null) && (!("null".equalsIgnoreCase(cacheConfig))) && (cacheConfig.length() > 0)) {
            if (themeData11.configResponse != null) {
                config = themeData11.configResponse;
            } else {
                config = ConfigResponse.objectFromData(cacheConfig);
            }
            if ((config != null) && (config.theme != null)) {
                themeData11 = (ThemeData) getApplication();
                if (!StringUtils.isEmpty(config.theme.themeColor)) {
                    // Color.parseColor throws on malformed text, so the configured colour must be
                    // a valid colour string.
                    themeColor = Color.parseColor(themeData11.themeColor = config.theme.themeColor);
                } else {
                    themeColor = (getResources().getColor(R.color.theme_color));
                    themeData11.themeColor = (ColorUtil.toHexString(getResources().getColor(R.color.theme_color)));
                }
                // Gray mode overrides the configured colour with one_key_grey.
                if (config.theme.themeGray == 1) {
                    themeColor = (getResources().getColor(R.color.one_key_grey));
                }
                themeData11.themeGray = (config.theme.themeGray);
                // A zero gray flag with no configured colour is stored as 2.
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
                    downloadPlaceholderImages(config.theme.placeholderImg);
                }
                // The stored "theme_top_bg" is compared with the configured URL: "a.png" stored
                // and configured gives true; "a.png" stored and "b.png" configured gives false and
                // stores "b.png".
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
                themeColor = (getResources().getColor(R.color.theme_color));
                themeData11.themeColor = (ColorUtil.toHexString(getResources().getColor(R.color.theme_color)));
            }
        } else {
            themeColor = (getResources().getColor(R.color.theme_color));
            themeData11.themeColor = (ColorUtil.toHexString(getResources().getColor(R.color.theme_color)));
        }
        isMagicWindowCome = intentExtras.getBoolean("magic_window_flag");
        if (isMagicWindowCome) {
            String type = intentExtras.getString("magic_window_type");
            String id = intentExtras.getString("magic_window_id");
        }
    }
    RelativeLayout searchContainer;

    /**
     * Rebuilds the header for the selected tab and updates the bottom bar. "读报" and "个人中心" hide
     * the action bar and toolbar. Icons for up to five tabs are reloaded with Glide, each starting
     * from its current drawable as placeholder, and titles are coloured. bottomIcons, bottomTitles
     * and the bar's children must already hold that many tabs.
     */
    private void updateBottomNavigation(int select_index) {
        //配置顶部
        String toppicState="0";
        // Only tab 0 may use the image header; every other tab gets the normal toolbar.
        if(select_index==0){
            toppicState="1".equalsIgnoreCase(currentTitle) ? "1" : "0";
        }else{
            toppicState="0";
        }
        initHeaderUI(toppicState,select_index);

        //配置ActionBar
        if(mActionBar!=null) {
            if ("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(select_index).columnStyle) ||
                            "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(select_index).columnStyle)) {
                mActionBar.hide();
            } else {
                mActionBar.show();
            }
        }

        //更多栏目栏和结构新的标题栏
        if(!"读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(select_index).columnStyle)&&
                !"个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(select_index).columnStyle)){
            layout_toolbar_container.setVisibility(View.VISIBLE);
            toolbar_top_v2.setVisibility(View.GONE);
        }else{
            layout_toolbar_container.setVisibility(View.GONE);
            if("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(select_index).columnStyle)){//结构新的标题栏
                // columnBarState must not be null here, as equalsIgnoreCase is called on it.
                if(columnBarState.equalsIgnoreCase("0")){
                    toolbar_top_v2.setVisibility(View.GONE);
                }else{
                    toolbar_top_v2.setVisibility(View.VISIBLE);
                }
            }else{
                toolbar_top_v2.setVisibility(View.GONE);
            }
        }


        //配置底部导航
        int bottomSize =5 ;
        // The loop covers at most five tabs, the same cap used when the bar is built.
        if(ColumnCache.getInstance().columns!=null && ColumnCache.getInstance().columns.size()<=5){
            bottomSize= ColumnCache.getInstance().columns.size();
        }

        if(llHomeBottomNavigationBottom!=null) {

                for (int i = 0; i <  bottomSize ; i++) {
                    // news_tab_style 1 gives ordinary tabs separate selected and unchecked image
                    // URLs; other tabs, and the personal tab in every case, use one URL or the
                    // config icons, with built-in drawables when empty.
                    if(getResources().getInteger(R.integer.news_tab_style) == 1 &&
                            !"个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) {
                        final int position = i;
                        String imageUrl="";
                        String normalImageUrl="";
                        if(select_index==i){
                            imageUrl =  ColumnCache.getInstance().columns.get(i).imgUrl ;
                        }else{
                            if (getResources().getInteger(R.integer.news_tab_style) == 1) {
                                normalImageUrl = ColumnCache.getInstance().columns.get(i).imgUrlUncheck;
                            } else {
                                normalImageUrl = ColumnCache.getInstance().columns.get(i).imgUrl;
                            }
                        }
                        if(select_index==i){
                        Glide.with(activity)
                                .load(  StringUtils.isEmpty(imageUrl)?R.drawable.bottom_new_normal: imageUrl)
                                .placeholder( bottomIcons.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                      bottomIcons.get(position).setImageDrawable(drawable);
                                        if(themeData11.themeGray==1) {
                                            ImageUtil.toGrayscale(bottomIcons.get(position));
                                        }
                                    }
                                });
                        }else{
                            Glide.with(activity)
                                    .load(    StringUtils.isEmpty(normalImageUrl)?R.drawable.bottom_new_normal: normalImageUrl)
                                    .placeholder( bottomIcons.get(i).getDrawable())
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                            bottomIcons.get(position).setImageDrawable(drawable);
                                            if(themeData11.themeGray==1) {
                                                ImageUtil.toGrayscale(bottomIcons.get(position));
                                            }
                                        }
                                    });
                        }
                } else {
                        final int position = i;
                        String imageUrl="";
                        String normalImageUrl="";
                        if(  "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(position).columnStyle)){
                              imageUrl= personalSelectedIcon;
                              normalImageUrl=personalNormalIcon;
                        }else{
                              imageUrl =  ColumnCache.getInstance().columns.get(i).imgUrl ;
                              normalImageUrl = ColumnCache.getInstance().columns.get(i).imgUrl;
                        }
                        if(select_index==i){
                            //选中

                            Glide.with(activity)
                                    .load( StringUtils.isEmpty( imageUrl)?
                                            ( "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(position).columnStyle) ?
                                                  getResources().getInteger(R.integer.news_head_icon_style) == 1 ?R.drawable.icon_tab_user_select_new:  R.drawable.icon_tab_user_selected
                                                  :R.drawable.bottom_new_normal)
                                            : imageUrl)
                                    .placeholder( bottomIcons.get(i).getDrawable())
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                            bottomIcons.get(position).setImageDrawable(drawable);
                                            if(themeData11.themeGray==1) {
                                                ImageUtil.toGrayscale(bottomIcons.get(position));
                                            }
                                        }
                                    });
                        }else{
                            //未选中
                            Glide.with(activity)
                                    .load( StringUtils.isEmpty(  normalImageUrl)?
                                            ( "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(position).columnStyle) ?
                                                    getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_nomal_new:R.drawable.icon_tab_user_nomal
                                                    :R.drawable.bottom_new_normal)
                                            : normalImageUrl)
                                    .placeholder( bottomIcons.get(i).getDrawable())
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                            bottomIcons.get(position).setImageDrawable(drawable);
                                            if(themeData11.themeGray==1) {
                                                ImageUtil.toGrayscale(bottomIcons.get(position));
                                            }
                                        }
                                    });
                        }
                    }

                        if (select_index == i) {
                            bottomTitles.get(i).setTextColor(themeColor);
                        } else {

                            bottomTitles.get(i).setTextColor(getResources().getColor(R.color.bottom_bar_text));

                        }

                        // On a tap of the already-selected tab, TV, radio and video columns keep
                        // their current selected state; setTabClickListener calls this before
                        // updating currentColumn, and on a reselect that previous column is the
                        // same one.
                        if(select_index==lastCurrIndex){

                            if(!currentColumn.columnStyle.equalsIgnoreCase("电视") &&
                                    !currentColumn.columnStyle.equalsIgnoreCase("广播") &&
                                    !currentColumn.columnStyle.equalsIgnoreCase("视频")
                                    ) {
                                llHomeBottomNavigationBottom.getChildAt(i).setSelected((select_index == i));
                            }
                        }else {

                            llHomeBottomNavigationBottom.getChildAt(i).setSelected((select_index == i));
                        }

                }

        }

    }

    /**
     * 导航栏
     *
     * 修改导航栏边框背景布局样式
     *@param  toolbarTransparentBg boolean true表示导航栏背景透明
     */
    private void applyHeaderStyle(boolean toolbarTransparentBg, ImageView toolbarImageView,
                                  Drawable normalMessageIcon,
                                  LinearLayout toolbar_bottom_v2) {
        // Switches the header between transparent over the top image and opaque. It can run from a
        // Glide callback, so it returns when the screen is destroyed on API 17 and up. A null
        // drawable keeps the image view's current picture, and the transparent branch also clears
        // the newest tab strip's background.
        if (Build.VERSION.SDK_INT >= 17 && isDestroyed()) {
            return;
        }

        isTransparentHeader = toolbarTransparentBg;
        if(isTransparentHeader){
            if (normalMessageIcon!=null){
                toolbarImageView.setImageDrawable(normalMessageIcon);
            }
            toolbarImageView.setVisibility(View.VISIBLE);
            headerPlaceholder.setVisibility(View.GONE);
            bottomLineView.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            toolbar_bottom_v2.setBackgroundColor(Color.TRANSPARENT);

            // Icon backgrounds are cleared only when all toolbar views exist, that is after
            // initHeaderUI has run.
            if (searchContainer!=null && imgNewsSubcribe != null && homeSearchImage != null && niceSearchImage != null
                    && addIcon != null && leftMenuGoneImage != null && messageIcon != null && menuIcon!=null ) {

                searchContainer.setBackgroundColor(getResources().getColor(R.color.transparent));

                imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent),
                        gradientStroke, gradientStroke, null));
                homeSearchImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent),
                        gradientStroke, gradientStroke, null));
                niceSearchImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent),
                        gradientStroke, gradientStroke, null));
                addIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent),
                        gradientStroke, gradientStroke, gradientStroke));
                leftMenuGoneImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent),
                        gradientStroke, gradientStroke, null));
                messageIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent),
                        gradientStroke, gradientStroke, null));
                menuIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent),
                        gradientStroke, gradientStroke, null));
            }

            if (tabSlideLayout != null)
                tabSlideLayout.setBackgroundColor((isTransparentHeader) ? Color.TRANSPARENT : themeColor);

            }else{
            headerPlaceholder.setVisibility(View.VISIBLE);
            bottomLineView.setVisibility(View.VISIBLE);
            toolbarImageView.setVisibility(View.GONE);

        }

    }

    /**
     * Decides how to react to a tab: an empty or "null" style shows a loading error. Re-tapping a
     * TV or radio tab, or a news tab whose pager shows TV content, only refreshes the toolbar;
     * everything else goes to showColumn. Then location permission may be requested and the first
     * tab's toolbar background is set.
     */
    private void switchColumn(final NewColumn column, int currIndex) {

        if(!"".equalsIgnoreCase(column.columnStyle)
                &&!"null".equalsIgnoreCase(column.columnStyle)){
            if (currIndex == lastCurrIndex && (column.columnStyle.equalsIgnoreCase("电视")||column.columnStyle.equalsIgnoreCase("广播"))) {
                setToolBarShowContent(column);
            }else if(currIndex == lastCurrIndex && column.columnStyle.equalsIgnoreCase("新闻")){//切换到新闻栏目，判断当前tab是否在直播或听广播
                NewsViewPagerFragment currentNewsViewPagerFragment = getCurrentNewsViewPagerFragment();
                if(currentNewsViewPagerFragment==null){
                    showColumn(column,currIndex,lastCurrIndex);
                }else {
                    Fragment currentFragment = currentNewsViewPagerFragment.getCurrentFragment();
                    if (currentFragment instanceof TvCastDetailsFragment || currentFragment instanceof TvCastParentFragment){
                        setToolBarShowContent(column);
                    }else{
                        showColumn(column,currIndex,lastCurrIndex);
                    }
                }
            }else{
                showColumn(column,currIndex,lastCurrIndex);
            }
            // lastCurrIndex is updated only for columns with a valid style.
            lastCurrIndex = currIndex;
            // Location permission is requested once, the first time the location tab is selected,
            // and only when neither fine nor coarse location is granted; when one is already
            // granted nothing is started here.
            if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)){
                if (currIndex == locationColumnIndex && isTabVisible){
                    isTabVisible = false;
                    if (getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED && getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissions(new PermissionActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                LocationUtil locationUtil = new LocationUtil(readApp);
                                // The callback is set after startLocation. A fix that is delivered
                                // before setListener runs would therefore not trigger
                                // selectLocationColumn.
                                if (!locationUtil.isLocating())
                                    locationUtil.startLocation();
                                locationUtil.setListener(new LocationUtil.LocationCallback() {
                                    @Override
                                    public void onLocated() {
                                        selectLocationColumn();
                                    }
                                });
                            }

                            @Override
                            public void onDenied() {
                            }
                        }, getResources().getString(R.string.home_location), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                    }
                }
            }
        }else {
            ToastUtil.showShort(activity, activity.getResources().getString(R.string.loading_error));
        }

        // 顶部间隔处理
        if(getResources().getString(R.string.isShowToolsBarHeader).equals("1") && currIndex == 0 &&
                "新闻icon".equalsIgnoreCase(ColumnCache.getInstance().columns.get(currIndex).columnStyle)){
            // Tab 0 in image-header mode with style "新闻icon" pads the customize header by the 46
            // dp toolbar height.
            DensityUtils.setTopPadding(customizeHeadView,CommonUtils.dpToPx(this,46.0F));
        }

         String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
         getResources().getString(R.string.isShowSearchIcon);
         getResources().getString(R.string.home_nomal_toolbar_search);


        if (columnBarState!=null && columnBarState.equals("1")) {

            if(isConfigLoaded && niceSearchImage != null){
                niceSearchImage.setVisibility(currIndex == 0 ? View.VISIBLE: View.GONE);
            }
        }

        // The activity icon shows only on tab 0 and only when showWxMsg loaded an image.
        imgWxHomeMsg.setVisibility( currIndex==0?(isWxShown?View.VISIBLE:View.GONE):View.GONE);

        // On tab 0 with a top image in image-header mode, a stored image is decoded from disk and
        // tinted in gray mode; a missing file, or an image not yet stored, is downloaded.
        // Otherwise a solid fill is drawn.
        if (currIndex == 0) {
            if (!StringUtils.isEmpty(themeData11.themTopBg) &&
                    "1".equalsIgnoreCase(isShowToolsBarHeader)) {
                if (isAutoPlayChecked) {
                    // This file name is the one downLoadBitmap writes and later decodes for the
                    // toolbar.
                    String exists = AppPaths.rootDir + "/toolbar_image.jpg";
                    File file = new File(exists);
                    if (!file.exists())
                        downLoadBitmap(themeData11.themTopBg,"toolbar_image.jpg");
                    else {
                        Bitmap bitmap = BitmapUtils.decodeFile(exists);
                        setToolbarBackground((themeData11.themeGray==1) ?
                                    BitmapUtils.tintBitmap(bitmap,getResources().getColor(R.color.one_key_grey)) : bitmap
                                   );
                    }
                } else {
                    downLoadBitmap(themeData11.themTopBg,"toolbar_image.jpg");
                }
            } else {
                updateToolbarBackground();
            }
        } else {
            updateToolbarBackground();
       }

    }

    /**
     * Set in showColumn; null until the first column is shown, so updateBottomNavigation skips the
     * action bar before that.
     */
    private ActionBar mActionBar;
    ImageView backIconYouZan;
    ImageView closeIconYouZan;
    TextView titleText;
    ImageView bottomMsgIcon;
    ImageView leftIcon;
    /**
     * ID of the column last passed to showColumn; new fragments receive it as thisAttID.
     */
    private int currentColumnId2 = -1;//状态栏高度
    private HashMap<String, NewsViewPagerFragment> newsFragmentMap = new HashMap<>();
    private HashMap<String, EpaperFragment> epaperFragmentMap = new HashMap<>();
    private HashMap<String, HomeServiceFragment> serviceFragmentMap = new HashMap<>();
    private HashMap<String, YouzanFragment> youzanFragmentMap = new HashMap<>();
    private HashMap<String, NewsColumnListFragment> newsSubFragmentMap = new HashMap<>();

    // Shows the fragment for the given column, creating and caching it on first use.
    private void showColumn(NewColumn column, int position, int sectionPosition) {
        // Order matters: the toolbar is set for the column, every cached fragment is hidden in the
        // transaction, and a sticky IntPairEvent carries the previous and new positions before the
        // chosen fragment is shown or added with its column ID as tag.
        String columnId = column.columnID + "";
        String columnName = column.columnName;
        String columnStyle = column.columnStyle;
        currentColumnId2 = column.columnID;
        String columnKey = "" + column.columnID;
        setToolBarShowContent(column);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        EventBus.getDefault().postSticky(new SessionInfo.IntPairEvent(sectionPosition, position));

        // "新闻icon" columns pass isShowIcon "2" on tab 0 in image-header mode and "1" otherwise;
        // all other styles pass "0".
        String isShowIcon ="0";
        if ("新闻icon".equalsIgnoreCase(columnStyle)){
            if (currentTitle.equals("1")){
                if (position==0){
                    isShowIcon ="2";
                }else {
                    isShowIcon ="1";
                }
            }else {
                isShowIcon = "1";
            }
        }

        // The home-location fragment is discarded once the user moves to any other position. This
        // only happens when the location column sits at index 0 and homeLocationSet is false. The
        // fragment is found through its tag, which line 138 sets to the column ID string. It is
        // then removed from both the manager and newsPagerFragments, so the next visit to that column
        // builds a fresh fragment.
        if(position!=0){
            if(locationColumnIndex==0&&!homeLocationSet){
                List<Fragment> fragmentList = fragmentManager.getFragments();
                for(int i = 0;i < fragmentList.size();i++){
                    Fragment fragment = fragmentList.get(i);
                    if(ReaderApplication.homeLocationColumn!=null&&fragment.getTag()!=null&&fragment.getTag().equalsIgnoreCase(ReaderApplication.homeLocationColumn.getColumnID()+"")){
                        fragmentTransaction.remove(fragment);
                        break;
                    }
                }
                newsPagerFragments.remove(ReaderApplication.homeLocationColumn.getColumnID()+"");
            }
        }
        // Each style branch shows the cached fragment or creates one, adds it to the container
        // tagged with the column ID and caches it. A style with no branch adds nothing, so after
        // hideFragments the container shows no column fragment.
        if ("新闻".equalsIgnoreCase(columnStyle) || "新闻icon".equalsIgnoreCase(columnStyle)) {
            if (newsPagerFragments.get(columnKey) != null) {
                fragmentTransaction.show(newsPagerFragments.get(columnKey));
            } else {
                NewsViewPagerFragment fragment = new NewsViewPagerFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);
                bundle.putString("theParentColumnName", columnName);
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", position);
                bundle.putBoolean("isHomeLocation", position == locationColumnIndex);
                fragment.setArguments(bundle);
                // The column ID tag is what lets showColumn find the location fragment in the
                // manager when it has to remove it.
                fragmentTransaction.add(R.id.container, fragment, columnId);
                newsPagerFragments.put(columnKey, fragment);
            }
            // The check runs on every visit, not only on creation, so notifyVisibleColumn may
            // fire when returning to a cached column too. The same pattern repeats for the list,
            // Q&A, topic, subscribe and local styles.
            if (!newsPagerFragments.get(columnKey).isHidden()){
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-ListViewToTopMessageEvent-" + columnKey);
                notifyVisibleColumn();
            }
        } else if ("读报".equalsIgnoreCase(columnStyle)) {
            if (epaperFragments.get(columnKey) != null) {
                fragmentTransaction.show(epaperFragments.get(columnKey));
            } else {
                EpaperFragment fragment = new EpaperFragment();
                Bundle bundle = new Bundle();
                bundle.putString("leftOrTab", columnBarState);
                bundle.putBoolean("showDotStarted", isRedDotEnabled);
                bundle.putInt("staBarHeight", statusBarHeight);
                fragment.setArguments(bundle);
                epaperFragments.put(columnKey, fragment);
                fragmentTransaction.add(R.id.container, fragment, columnId);
                currentColumnId = columnId;
            }
        } else if ("服务".equalsIgnoreCase(columnStyle)) {
            if (serviceFragments.get(columnKey) != null) {
                fragmentTransaction.show(serviceFragments.get(columnKey));
            } else {
                HomeServiceFragment fragment = new HomeServiceFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, fragment, columnId);
                serviceFragments.put(columnKey, fragment);
            }
        } else if ("服务分类".equalsIgnoreCase(columnStyle)) {
            if (serviceCategoryFragments.get(columnKey) != null) {
                fragmentTransaction.show(serviceCategoryFragments.get(columnKey));
            } else {
                HomeServiceFragment2 fragment = new HomeServiceFragment2();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, fragment, columnId);
                serviceCategoryFragments.put(columnKey, fragment);
            }
        } else if ("外链".equalsIgnoreCase(columnStyle)) {
            //通过keyword去判断是否是有赞的界面
            String keyWord = column.keyword;
            // keyword is parsed as JSON; a missing or malformed value, or an isYouZan other than
            // 1, selects the plain web fragment.
            boolean isYouZan = false;
            try {
                JSONObject json = new JSONObject(keyWord);
                isYouZan = json.getInt("isYouZan")==1;
            }catch (Exception ex){
            }

            if (isYouZan) {//有赞界面
                if (eFragmentMap.get(columnKey) != null) {
                    fragmentTransaction.show(eFragmentMap.get(columnKey));
                } else {
                    YouzanFragment fragment = new YouzanFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", currentColumnId2);
                    bundle.putString("theParentColumnName", columnName);
                    bundle.putString("url", column.linkUrl);
                    bundle.putString("isYouZan",column.keyword);
                    fragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.container, fragment, columnId);
                    eFragmentMap.put(columnKey, fragment);
                }
              } else {//非有赞界面
                if (webViewFragments.get(columnKey) != null) {
                    fragmentTransaction.show(webViewFragments.get(columnKey));
                } else {
                    HomeWebViewFragment fragment = new HomeWebViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", currentColumnId2);
                    bundle.putString("theParentColumnName", columnName);
                    bundle.putString("url", column.linkUrl);
                    bundle.putString("isYouZan",column.keyword);
                    fragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.container, fragment, columnId);
                    webViewFragments.put(columnKey, fragment);
                }
            }
            setYouZanWebViewBack(false);

        } else if ("报料".equalsIgnoreCase(columnStyle)) {
            if (baoliaoFragmentMap.get(columnKey) != null) {
                fragmentTransaction.show(baoliaoFragmentMap.get(columnKey));
            } else {
                HomeBaoliaoFragment fragment = new HomeBaoliaoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);
                bundle.putString("theParentColumnName", columnName);
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, fragment, columnId);
                baoliaoFragmentMap.put(columnKey, fragment);
            }
        } else if ("直播".equalsIgnoreCase(columnStyle) || "推荐".equalsIgnoreCase(columnStyle) || "生活".equalsIgnoreCase(columnStyle)) {
            if (newsFragments.get(columnKey) != null) {
                fragmentTransaction.show(newsFragments.get(columnKey));
            } else {
                NewsColumnListFragment fragment = new NewsColumnListFragment();
                Bundle bundle = new Bundle();
                // List-type fragments receive the column converted by ExchangeColumnBean rather
                // than the NewColumn itself.
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, fragment, columnId);
                newsFragments.put(columnKey, fragment);
            }
            // The same rule as line 141 applies here. The check runs on every visit, so
            // notifyVisibleColumn may fire for cached fragments as well.
            if (!newsFragments.get(columnKey).isHidden()){
                notifyVisibleColumn();
            }
        } else if ("政情".equalsIgnoreCase(columnStyle)) {
            if (politicalFragmentMap.get(columnKey) != null) {
                fragmentTransaction.show(politicalFragmentMap.get(columnKey));
            } else {
                HomePoliticalFragment fragment = new HomePoliticalFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, fragment, columnId);
                politicalFragmentMap.put(columnKey, fragment);
            }
        } else if ("积分商城".equalsIgnoreCase(columnStyle)) {

            if(scoreMallFragmentMap.get(columnKey) != null){
                    fragmentTransaction.show(scoreMallFragmentMap.get(columnKey));
                    // Re-showing the score mall posts GateEvent(true) when the refresh flag was
                    // set, reading and clearing that flag.
                    if (isScoreMallRefreshNeeded()) {
                        EventBus.getDefault().post(new SessionInfo.GateEvent(true));
                    }
                }else {
                    HomeScoreMallFragment fragment = new HomeScoreMallFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", currentColumnId2);
                    fragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.container,fragment,columnId);
                    scoreMallFragmentMap.put(columnKey,fragment);
                }

            //设置积分商城栏目特殊显示
            bottomMsgIcon.setVisibility(View.VISIBLE);
            // The score-mall icons hidden by setToolBarShowContent come back, and the menu button
            // turns invisible while keeping its space.
            leftIcon.setVisibility(View.VISIBLE);

            if (columnBarState != null) {
                if (columnBarState.equals("1")) {
                    addIcon.setVisibility(View.INVISIBLE);
                    backIconYouZan.setVisibility(View.INVISIBLE);
                    searchContainer.setVisibility(View.INVISIBLE);
                } else {
                    addIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                addIcon.setVisibility(View.INVISIBLE);
            }
            Logger.error("img_score_rank", "VISIBLE");

        } else if ("问答+".equalsIgnoreCase(columnStyle)) {
            if (askBarFragments.get(columnKey) != null) {
                fragmentTransaction.show(askBarFragments.get(columnKey));
            } else {
                AskBarPlusColumnListFragment fragment = new AskBarPlusColumnListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, fragment, columnId);
                askBarFragments.put(columnKey, fragment);
            }
            if (!askBarFragments.get(columnKey).isHidden()){
                notifyVisibleColumn();
            }

        } else if ("话题+".equalsIgnoreCase(columnStyle)) {
            if (topicFragments.get(columnKey) != null) {
                fragmentTransaction.show(topicFragments.get(columnKey));
            } else {
                TopicPlusColumnListFragment fragment = new TopicPlusColumnListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, fragment, columnId);
                topicFragments.put(columnKey, fragment);
            }
            if (!topicFragments.get(columnKey).isHidden()){
                notifyVisibleColumn();
            }

        }else if ("话题详情".equals(columnStyle)) {
            if (topicDetailFragments.get(columnKey) != null) {
                fragmentTransaction.show(topicDetailFragments.get(columnKey));
            } else {
                TopicPlusColumnDetailFragment fragment = new TopicPlusColumnDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, fragment, columnId);
                topicDetailFragments.put(columnKey, fragment);
            }
            if (!topicDetailFragments.get(columnKey).isHidden()){
                notifyVisibleColumn();
            }

        } else if ("个人中心".equalsIgnoreCase(columnStyle)) {
            if (homeFragmentMap.get(columnKey) != null) {
                // Re-showing the user center posts StateEvent(true) before it becomes visible.
                EventBus.getDefault().post(new SessionInfo.StateEvent(true));
                fragmentTransaction.show(homeFragmentMap.get(columnKey));
            } else {
                userCenterFragmentK = new HomeUserCenterFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                userCenterFragmentK.setArguments(bundle);
                fragmentTransaction.add(R.id.container, userCenterFragmentK, columnId);
                homeFragmentMap.put(columnKey, userCenterFragmentK);
            }
        } else if ("订阅".equalsIgnoreCase(columnStyle)) {
            if (subscribeFragments.get(columnKey) != null) {
                fragmentTransaction.show(subscribeFragments.get(columnKey));
            } else {
                SubListFragment fragment = new SubListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, fragment, columnId);
                subscribeFragments.put(columnKey, fragment);
            }
            if (!subscribeFragments.get(columnKey).isHidden()){
                notifyVisibleColumn();
            }

        } else if ("本地".equalsIgnoreCase(columnStyle)) {
            if (localFragments.get(columnKey) != null) {
                fragmentTransaction.show(localFragments.get(columnKey));
            } else {
                // The local list is built from currentColumn rather than the column argument, with
                // the title cleared.
                titleText.setText("");
                NewsColumnListFragment fragment = new NewsColumnListFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("searchbar", false);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                bundle.putString("clickFrom", "bottom_tab");
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, fragment, columnId);
                localFragments.put(columnKey, fragment);
            }
            if (!localFragments.get(columnKey).isHidden()){
                notifyVisibleColumn();
            }

        } else if ("人民日报推荐".equalsIgnoreCase(columnStyle)) {
            if (agentFragments.get(columnKey) != null) {
                fragmentTransaction.show(agentFragments.get(columnKey));
            } else {
                // The SDK is set up and registered only when its fragment is first created.
                NewsSdk.init(this);
                MAgent.setDebugMode(false);
                NewsSdk.setDebug(false);
                String className = HomeActivity.class.getName();
                NewsSdk.setDetailActivity(new NewsAgentDetailActivity(), className + "_home_detail");
                NewsSdk.register(HomeActivity.class.getName(),
                        getResources().getString(R.string.mana_dspot_tag), className + "_home_detail");
                Fragment fragment = NewsSdk.getFragment(HomeActivity.class.getName());
                fragmentTransaction.add(R.id.container, fragment, columnId);
                agentFragments.put(columnKey, fragment);
            }
        } else if ("视频".equalsIgnoreCase(columnStyle)) {//视频栏目
            if (newsRvFragmentMap.get(columnKey) != null) {
                fragmentTransaction.show(newsRvFragmentMap.get(columnKey));
            } else {
                NewsColumnRvListFragment fragment = new NewsColumnRvListFragment();
                Bundle bundle = new Bundle();

                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                bundle.putBoolean("videoPlayer", true);//视频播放
                bundle.putInt("TopCount", 0);

                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, fragment, columnId);
                newsRvFragmentMap.put(columnKey, fragment);
            }
        } else if ("电视".equalsIgnoreCase(columnStyle)||"广播".equalsIgnoreCase(columnStyle)) {//电视、广播
            if(tvCastFragmentMap.get(columnKey) != null){
                fragmentTransaction.show(tvCastFragmentMap.get(columnKey));
            }else {
                Fragment fragment = new TvCastParentFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);
                bundle.putString("theParentColumnName", columnName);
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", position);
                // TV and radio fragments receive the NewColumn itself as a Serializable.
                bundle.putSerializable("column", column);
                fragment.setArguments(bundle);
                fragmentTransaction.add( R.id.container,  fragment ,columnId );
                tvCastFragmentMap.put(columnKey,(TvCastParentFragment) fragment);
            }
        }
        // refreshVisibleFragments runs only when the manager's result after the commit is true. A
        // false result is logged and skips the callback.
        fragmentTransaction.commit();
        // executePendingTransactions applies the commit at once, so the fragments are in place
        // before refreshVisibleFragments runs.
        boolean isCommit = fragmentManager.executePendingTransactions();
        Logger.error(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName+"-isCommit:"+isCommit);

        if (isCommit){
            refreshVisibleFragments();
        }
        // The analytics name prefers currentColumn's fullColumn over its plain name.
        if (!StringUtils.isEmpty(currentColumn.fullColumn)) {
            AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.fullColumn);
        } else {
            AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.columnName);
        }

        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            if("读报".equalsIgnoreCase(columnStyle)
                    || "个人中心".equalsIgnoreCase(columnStyle)){
                mActionBar.hide();
            } else {
                mActionBar.show();
            }
        }
    }
    //定位栏目第一个非隐藏的栏目
    private int firstVisibleIndex = -1;
    /**
     * 根据配置在子栏目中找到和地图定位相匹配的栏目加载到定位栏目中区
     */
    private void setLocationColumn(ColumnClassifyResponse.ColumnBean column, List<ColumnClassifyResponse.ColumnsBean> columnsBeans) {
        //定位到区县
        if (!StringUtils.isEmpty(LocationUtil.getDistrict())) {
            // With a located district, matching runs by district. Without one, a chosen location
            // reuses the parent column; otherwise defaultColumn, or else the first sub-column,
            // replaces the location tab as a "新闻" column. For [Home, 定位栏目, Video] with location
            // index 1 and default X the list becomes [Home, X, Video].
            isHomeActive = true;
            matchLocationColumn(column, columnsBeans, false);
        } else {
            //定位失败，直接加载上次的首页定位栏目
            if (homeLocationSet) {
                matchLocationColumn(column, columnsBeans, false);
            } else {
                if (homeLocationSet) {
                    matchLocationColumn(column, columnsBeans, false);
                } else {
                    {//定位失败加载默认栏目
                        if (defaultColumn != null) {
                            Logger.error("location","定位失败，取接口返回的默认定位区的栏目："+defaultColumn.toString());
                            if (!homeLocationSet) {
                                ReaderApplication.homeCurrentLocationId = defaultColumn.getColumnID();
                            }
                            // Removing and re-adding at locationColumnIndex keeps the tab's
                            // position while swapping its column; the new tab is shown when a
                            // location was chosen or it is tab 0, and the bar is rebuilt.
                            ColumnCache.getInstance().columns.remove(locationColumnIndex);
                            NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultColumn);
                            newColumn.columnStyle = "新闻";
                            ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                            if (homeLocationSet || locationColumnIndex == 0) {
                                currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                                switchColumn(newColumn, currentIndex);
                            }
                            initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                            // With auto-location on and the location tab first, the first
                            // sub-column is also shown before any location was chosen.
                            if (!(homeLocationSet) && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && locationColumnIndex == 0 && columnBeans!=null &&columnBeans.size()>= locationColumnIndex ) {
                                showColumn(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0)),locationColumnIndex , lastCurrIndex);
                            }
                            return;
                        }else if(columnsBeans.size()>0){//没有默认栏目则展示第一个栏目
                            ColumnClassifyResponse.ColumnsBean resultCol = columnsBeans.get(0);
                            Logger.error("location","定位失败，默认定位的栏目："+resultCol.toString());
                            if (!homeLocationSet) {
                                ReaderApplication.homeCurrentLocationId = resultCol.getColumnID();
                            }
                            ColumnCache.getInstance().columns.remove(locationColumnIndex);
                            NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(resultCol);
                            newColumn.columnStyle = "新闻";
                            ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                            if (homeLocationSet || locationColumnIndex == 0) {
                                currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                                switchColumn(newColumn, currentIndex);
                            }
                            initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                            if (!(homeLocationSet) && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && locationColumnIndex == 0 && columnBeans!=null &&columnBeans.size()>= locationColumnIndex ) {
                                showColumn(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0)),locationColumnIndex , lastCurrIndex);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     *  与定位相匹配的栏目加载到定位栏目中区
     * @param isCity   是否城市匹配
     */
    private void matchLocationColumn(ColumnClassifyResponse.ColumnBean column, List<ColumnClassifyResponse.ColumnsBean> columnsBeans, boolean isCity) {
        // Matches the location name against sub-column names; both lose their last character,
        // except names of two characters or fewer. District "ABCX" becomes "ABC", so sub-columns
        // "ABCY" or "AB" match. The first match in list order wins; a hidden one is replaced by
        // the first visible, or matching stops when none is visible.
        if (columnsBeans.size() > 0) {
            //拿到接口返回的第一个不为隐藏的栏目
            if (!homeLocationSet) {
                // firstVisibleIndex is computed only before a location has been chosen.
                for (int i = 0; i < columnsBeans.size(); i++) {
                    if (columnsBeans.get(i).getIsHide() == 0) {
                        firstVisibleIndex = i;
                        break;
                    }
                }
            }
            for (ColumnClassifyResponse.ColumnsBean columnsBean : columnsBeans) {
                String locDistrict = isCity ? LocationUtil.getCity() : LocationUtil.getDistrict();
                //去掉接口返回的栏目的最后一个字
                String compareColumn = columnsBean.getColumnName().length() > 2 ? columnsBean.getColumnName().substring(0, columnsBean.getColumnName().length() - 1) : columnsBean.getColumnName();
                //去掉区县的最后一个字
                if (!StringUtils.isEmpty(locDistrict) && locDistrict.substring(0, locDistrict.length() - 1).contains(compareColumn) || homeLocationSet) {
                    //匹配到的栏目隐藏时改用第一个非隐藏的栏目
                    if (!homeLocationSet && columnsBean.getIsHide() == 1) {
                        if (firstVisibleIndex >= 0) {
                            columnsBean = columnsBeans.get(firstVisibleIndex);
                        } else {
                            return;
                        }
                    }
                    if (!homeLocationSet) {
                        ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                    }
                    Logger.error("location", "定位到的栏目：" + columnsBean.getColumnName());
                    ColumnCache.getInstance().columns.remove(locationColumnIndex);
                    NewColumn newColumn = !homeLocationSet ? ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean) : ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(column);
                    newColumn.columnStyle = "新闻";
                    ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                    // The replacement is shown only when it is, or replaces, what the user sees: a
                    // chosen location, tab 0, or the default tab being the location tab.
                    if (homeLocationSet || locationColumnIndex == 0 || (defaultSwitchFound && defaultIndex == locationColumnIndex)) {
                        currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                        switchColumn(newColumn, currentIndex);
                    }
                    initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                    if (!(homeLocationSet) && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && locationColumnIndex == 0 && columnBeans!=null &&columnBeans.size()>= locationColumnIndex ) {
                        showColumn(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0)),locationColumnIndex , lastCurrIndex);
                    }

                    break;
                }
            }
            // 如果遍历整个集合没有找到与区县定位匹配的栏目
            if (!isCity && ReaderApplication.homeCurrentLocationId <= 0) {
                // A match sets homeCurrentLocationId above zero, which these checks read: an
                // unmatched district retries with the city when known, else uses defaultColumn; an
                // unmatched city uses the first sub-column.
                String locCity = LocationUtil.getCity();//城市不为空则按城市重新匹配
                if (!StringUtils.isEmpty(locCity)) {
                    // The recursion goes one level deep, since with isCity true this block is not
                    // entered again.
                    matchLocationColumn(column, columnsBeans, true);
                } else {
                    if (defaultColumn != null) {
                        Logger.error("location","locCity为空，定位失败，取接口返回的默认定位区的栏目："+defaultColumn.toString());
                        if (!homeLocationSet) {
                            ReaderApplication.homeCurrentLocationId = defaultColumn.getColumnID();
                        }
                        ColumnCache.getInstance().columns.remove(locationColumnIndex);
                        NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultColumn);
                        newColumn.columnStyle = "新闻";
                        ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                        if (homeLocationSet || locationColumnIndex == 0 || (defaultSwitchFound && defaultIndex == locationColumnIndex)) {
                            currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                            switchColumn(newColumn, currentIndex);
                        }
                        initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                        if (!(homeLocationSet) && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && locationColumnIndex == 0 && columnBeans!=null &&columnBeans.size()>= locationColumnIndex) {
                            showColumn(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0)),locationColumnIndex , lastCurrIndex);
                        }
                        return;
                    }
                }
            }else if(isCity && ReaderApplication.homeCurrentLocationId <= 0){//区县和城市都没有匹配的栏目则展示第一个栏目
                ColumnClassifyResponse.ColumnsBean resultCol = columnsBeans.get(0);
                ReaderApplication.homeCurrentLocationId = resultCol.getColumnID();
                ColumnCache.getInstance().columns.remove(locationColumnIndex);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(resultCol);
                newColumn.columnStyle = "新闻";
                ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                if (defaultSwitchFound && defaultIndex == locationColumnIndex) {
                    currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                    switchColumn(newColumn, currentIndex);
                }
                initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                if (!(homeLocationSet) && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && locationColumnIndex == 0 &&  columnBeans!=null && columnBeans.size()>= locationColumnIndex) {
                    showColumn(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0)),locationColumnIndex , lastCurrIndex);
                }
                return;
            }
        } else {
            //没有子栏目时展示该栏目本身
            ColumnCache.getInstance().columns.remove(locationColumnIndex);
            // With no sub-columns the parent column itself becomes the location tab.
            NewColumn newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(column);
            newColumn.columnStyle = "新闻";
            ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
            if (homeLocationSet || locationColumnIndex == 0 || (defaultSwitchFound && defaultIndex == locationColumnIndex)) {
                currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                switchColumn(newColumn, currentIndex);
            }
            initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
            if (!(homeLocationSet) && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && locationColumnIndex == 0 && columnBeans!=null &&columnBeans.size()>= locationColumnIndex ) {
                showColumn(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0)),locationColumnIndex , lastCurrIndex);
            }
        }
    }

    /**
     * Builds the bottom bar from the list after initBottomUserTab adds the personal-center tab,
     * clearing old views and icon lists first. At most five tabs are shown: 7 columns give 5 tabs,
     * 3 give 3. A single tab hides the bar, and tabs with colNaviType "2", or the personal tab
     * with unread messages in "1" mode, get the raised layout.
     */
    private void initBottomNavigation(ArrayList<NewColumn> mColumnList, int currentIndex) {
        ArrayList<NewColumn> bottomTab = initBottomUserTab(mColumnList, this.columnBarState, this.secondTabId);
        if (this.llHomeBottomNavigationBottom != null && this.llHomeBottomNavigationBottom.getChildCount() > 0) {
            this.llHomeBottomNavigationBottom.removeAllViews();
        }

        if (this.bottomIcons != null && this.bottomIcons.size() > 0) {
            this.bottomIcons.clear();
        }

        if (this.bottomTitles != null && this.bottomTitles.size() > 0) {
            this.bottomTitles.clear();
        }
        //最多显示5个tab
        int tabNum = 5;
        if (bottomTab != null && bottomTab.size() <= 5) {
            tabNum = bottomTab.size();
        }
        for (int i = 0; i < tabNum; ++i) {
            RelativeLayout convertView = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.home_navigation_bottom_item, this.llHomeBottomNavigationBottom, false);
            NewColumn newColumn = bottomTab.get(i);
            RelativeLayout navigationLL = (RelativeLayout) ButterKnife.findById(convertView, R.id.ll_navigation_bottom_item_news);
            ImageView navigationImg = (ImageView) ButterKnife.findById(convertView, R.id.img_navigation_bottom_item_icon);
            TextView navigationText = (TextView) ButterKnife.findById(convertView, R.id.tv_navigation_bottom_item_title);
            updateTabView(newColumn, navigationImg, navigationText, currentIndex == i);
            setTabClickListener(navigationLL, i, newColumn);
            bottomIcons.add(navigationImg);
            bottomTitles.add(navigationText);

            if ("个人中心".equalsIgnoreCase(newColumn.columnStyle)) {
                // The 52 passed here is the item height in dp used for the margin calculation.
                setBottomItemLayout(52, navigationLL, navigationImg, tabNum, this.columnBarState != null && this.columnBarState.equals("1") && hasUnreadMsg);
            } else {
                boolean navi = newColumn != null && newColumn.colNaviType != null && "2".equals(newColumn.colNaviType);
                setBottomItemLayout(52, navigationLL, navigationImg, tabNum, navi);
            }
            this.llHomeBottomNavigationBottom.addView(convertView);
            this.llHomeBottomNavigationBottom.getChildAt(i).setSelected(currentIndex == i);
            this.llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }
        // With a single tab the bar is hidden after being built.
        if(bottomTab.size() == 1){
            this.llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the bottom bar like initBottomNavigation but from columns as given, without
     * personal-center insertion. With tipoffReply 1 only the personal tab's red dot is made
     * visible and other tabs keep their layout default; without it every dot is hidden.
     */
    private void refreshBottomNavigation(ArrayList<NewColumn> columns, int index, AccountBaseInfo.InteractionEntity interaction) {
        if (this.llHomeBottomNavigationBottom != null && this.llHomeBottomNavigationBottom.getChildCount() > 0) {
            this.llHomeBottomNavigationBottom.removeAllViews();
        }

        if (this.bottomIcons != null && this.bottomIcons.size() > 0) {
            this.bottomIcons.clear();
        }

        if (this.bottomTitles != null && this.bottomTitles.size() > 0) {
            this.bottomTitles.clear();
        }
        int tabNum = 5;
        if (columns != null && columns.size() <= 5) {
            tabNum = columns.size();
        }

        for (int i = 0; i < tabNum; ++i) {
            RelativeLayout convertView = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.home_navigation_bottom_item, this.llHomeBottomNavigationBottom, false);
            NewColumn newColumn = columns.get(i);
            RelativeLayout navigationLL = (RelativeLayout) ButterKnife.findById(convertView, R.id.ll_navigation_bottom_item_news);
            ImageView navigationImg = (ImageView) ButterKnife.findById(convertView, R.id.img_navigation_bottom_item_icon);
            TextView navigationText = (TextView) ButterKnife.findById(convertView, R.id.tv_navigation_bottom_item_title);
            ImageView navigationRedCircle = (ImageView) ButterKnife.findById(convertView, R.id.bottom_red_dot);
            updateTabView(newColumn, navigationImg, navigationText, index == i);
            setTabClickListener(navigationLL, i, newColumn);
            bottomIcons.add(navigationImg);
            bottomTitles.add(navigationText);
            if (interaction != null && interaction.getTipoffReply() == 1) {
                if (newColumn.columnStyle.equalsIgnoreCase("个人中心")) {
                    navigationRedCircle.setVisibility(View.VISIBLE);
                }
            } else {
                navigationRedCircle.setVisibility(View.GONE);
            }
            if ("个人中心".equalsIgnoreCase(newColumn.columnStyle)) {
                setBottomItemLayout(52, navigationLL, navigationImg, tabNum, this.columnBarState != null && this.columnBarState.equals("1") && hasUnreadMsg);
            } else {
                boolean navi = newColumn != null && newColumn.colNaviType != null && "2".equals(newColumn.colNaviType);
                setBottomItemLayout(52, navigationLL, navigationImg, tabNum, navi);
            }
            this.llHomeBottomNavigationBottom.addView(convertView);
            this.llHomeBottomNavigationBottom.getChildAt(i).setSelected(index == i);
            this.llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }
        if(columns.size() == 1){
            this.llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 设置底部栏目的布局参数
     */
    private void setBottomItemLayout(float height, RelativeLayout layout, ImageView icon, int tabNum, boolean flag) {
        // Each tab is the screen width divided by tabNum, and the margin is half of that minus the
        // height in px: at 1080 px, 5 tabs and density 3 a tab is 216 px and 52 dp is 156 px,
        // giving 30 px margins. The raised layout uses weight 1, lets children draw outside and
        // sizes the icon 60 by 44 dp, 10 dp from the top.
        int width =getResources().getDisplayMetrics().widthPixels;
        int itemWidth = 0;
        int margin = 0;
        if (tabNum != 0) {
            itemWidth = width/tabNum;
            margin =(int)((itemWidth - CommonUtils.dpToPx(this, height))*0.5);
        }
        if(flag){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    CommonUtils.dpToPx(this, 0), CommonUtils.dpToPx(this, height),1);
            params.setMargins(margin,0,margin,0);
            layout.setClipChildren(false);
            layout.setLayoutParams(params);
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                layout.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_up_bg));
            }
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(this, 60), CommonUtils.dpToPx(this, 44));
            params1.setMargins(0, CommonUtils.dpToPx(this, 10), 0, 0);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            icon.setLayoutParams(params1);
        }else{
            layout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                layout.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_bg));
            }
        }
    }

    /**
     * Loads a tab's icon and sets its label. With news_tab_style 1, ordinary tabs use imgUrl when
     * selected and imgUrlUncheck otherwise; otherwise both states use imgUrl, and the personal tab
     * uses the config icons. The label hides for colNaviType "2", or for the personal tab with
     * unread messages in "1" mode.
     */
    private void updateTabView(NewColumn tabInfo, ImageView imgView, TextView txtView, boolean selected) {
        if (getResources().getInteger(R.integer.news_tab_style) == 1 &&
                !"个人中心".equalsIgnoreCase(tabInfo.columnStyle)) {
            String urlUnchecked = "";
            String urlNormal = "";
            if (selected) {
                urlNormal = tabInfo.imgUrl;
            } else {
                urlUnchecked = getResources().getInteger(R.integer.news_tab_style) == 1 ? tabInfo.imgUrlUncheck : tabInfo.imgUrl;
            }
            if (selected) {
                Glide.with(activity).load(StringUtils.isEmpty(urlNormal) ? (R.drawable.bottom_new_normal) : (urlNormal)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imgView.setImageDrawable(resource);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(imgView);
                        }
                    }
                });
            } else {
                Glide.with(activity).load(StringUtils.isEmpty(urlUnchecked) ? (R.drawable.bottom_new_normal) : (urlUnchecked)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imgView.setImageDrawable(resource);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(imgView);
                        }
                    }
                });
            }
        } else {
            String urlIcon = tabInfo.imgUrl;
            String urlNomal = tabInfo.imgUrl;
            if ("个人中心".equalsIgnoreCase(tabInfo.columnStyle)) {
                urlIcon = personalSelectedIcon;
                urlNomal = personalNormalIcon;
            }

            if (selected) {
                Glide.with(activity).load(StringUtils.isEmpty(urlIcon) ? ("个人中心".equalsIgnoreCase(tabInfo.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? (R.drawable.icon_tab_user_select_new) : (R.drawable.icon_tab_user_selected)) : (R.drawable.bottom_new_normal)) : (urlIcon)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imgView.setImageDrawable(resource);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(imgView);
                        }
                    }
                });
            } else {
                Glide.with(activity).load(StringUtils.isEmpty(urlNomal) ? ("个人中心".equalsIgnoreCase(tabInfo.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? (R.drawable.icon_tab_user_nomal_new) : (R.drawable.icon_tab_user_nomal)) : (R.drawable.icon_tab_user_nomal_new)) : (urlNomal)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imgView.setImageDrawable(resource);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(imgView);
                        }
                    }
                });
            }
        }
        if ("个人中心".equalsIgnoreCase(tabInfo.columnStyle)) {
            txtView.setVisibility((columnBarState != null && columnBarState.equals("1") && hasUnreadMsg) ? View.GONE : View.VISIBLE);
        } else {
            txtView.setVisibility((tabInfo != null && tabInfo.colNaviType != null && "2".equals(tabInfo.colNaviType)) ? View.GONE
                    : View.VISIBLE);
        }
        txtView.setText(tabInfo.columnName);
        // Selected labels use themeColor, which must be set before tabs are drawn; otherwise it
        // is 0, which is transparent.
        txtView.setTextColor(selected ? themeColor : getResources().getColor(
                R.color.gray));
    }

    /**
     * On tap, currentIndex is set first so updateBottomNavigation rebuilds the header for the new
     * tab; currentColumn is then set and switchColumn compares the index with lastCurrIndex to
     * detect a reselect.
     */
    private void setTabClickListener(RelativeLayout tabView, final int position,
                                     final NewColumn column) {
        tabView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                currentIndex = position;
                updateBottomNavigation(currentIndex);
                currentColumn = column;
                switchColumn(currentColumn, currentIndex);
            }
        });
    }


    /**
     * Stores the entry and, on tab 0 with a positive ID, shows the icon; isWxShown becomes true
     * only when there is an image to load, which gray mode turns to grayscale.
     */
    private void showWxMsg(HomeWxResponse.WxListEntity entry) {
        wxActivityEntry = entry;
        if (entry.getWxMsgID() > 0 && currentIndex == 0) {
            imgWxHomeMsg.setVisibility(View.VISIBLE);
            //活动图片是否为空
            if (!StringUtils.isEmpty(entry.getWxMsgImg())) {
                isWxShown = true;
                Glide.with(activity).load(entry.getWxMsgImg()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgWxHomeMsg);
                if (themeData.themeGray == 1) {
                    ImageUtil.toGrayscale(imgWxHomeMsg);
                }
            } else {
                isWxShown = false;
            }
        }
    }
    private HashMap<String, View> tabViewMap = new HashMap<>();


    /**
     * Downloads a file by name through RequestManager; an empty URL does nothing. Only
     * "toolbar_image.jpg" is acted on afterwards: on the UI thread the saved file is decoded,
     * tinted in gray mode, used as toolbar background while tab 0 is current, and the stored top
     * image URL is updated as in initArguments.
     */
    private void downLoadBitmap(String imgUrl, final String fileName) {
        if (StringUtils.isEmpty(imgUrl)) {
            return;
        }
        RequestManager.getInstance().downloadFile(imgUrl, fileName, new LoadCallback<Object>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final Object t) {
                Logger.info(activityName, activityName + "-downLoadBitmap-onSuccess:" + t);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (fileName.equals("toolbar_image.jpg")) {

                            if (t == null) {
                                return;
                            }

                            Logger.info(activityName, activityName + "-downLoadBitmap-onSuccess-toolbar_img.png-:" + t);
                            // The bitmap is decoded again from the fixed path rather than taken
                            // from t: downloadFile writes "toolbar_image.jpg" to AppPaths.rootDir.
                            String bgimagpath = AppPaths.rootDir + "/toolbar_image.jpg";
                            Bitmap bitmap = BitmapUtils.decodeFile(bgimagpath);
                            if (themeData.themeGray == 1) {
                                bitmap = BitmapUtils
                                        .tintBitmap(bitmap, getResources().getColor(R.color.one_key_grey));
                            }
                            // On other tabs the image stays on disk, where switchColumn finds it
                            // later.
                            if (currentIndex == 0) {
                                setToolbarBackground(bitmap);
                            }
                            if (mCache != null && !StringUtils.isEmpty(themeData.themTopBg)) {

                                if (!StringUtils.isEmpty(mCache.getAsString("theme_top_bg")) && mCache
                                        .getAsString("theme_top_bg").equals(themeData.themTopBg)) {
                                    isAutoPlayChecked = true;
                                    return;
                                } else {
                                    isAutoPlayChecked = false;
                                    mCache.put("theme_top_bg", themeData.themTopBg);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Object t) {
                Logger.info(activityName, activityName + "-downLoadBitmap-onFail:" + t);
            }
        });

    }


    /**
     * Downloads nine resized copies of the placeholder image, each from the URL plus a resize
     * query with its own width and height, such as w_480,h_360 for "bitmap_md43.png". When the URL
     * equals the stored placeholder, each old file is deleted first, so a failed download leaves
     * no file of that name.
     */
    private void downloadPlaceholderImages(String imgUrl) {
        Logger.error("=====111====", imgUrl);
        Logger.error("=====222====", themeData.placeholderImg);
        if (imgUrl.equals(themeData.placeholderImg)) {
            if (new File(AppPaths.rootDir + "/bitmap_md43.png").exists()) {
                new File(AppPaths.rootDir + "/bitmap_md43.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,0/format,webp", "bitmap_md43.png");

            if (new File(AppPaths.rootDir + "/bitmap_md31.png").exists()) {
                new File(AppPaths.rootDir + "/bitmap_md31.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp", "bitmap_md31.png");

            if (new File(AppPaths.rootDir + "/bitmap_md169.png").exists()) {
                new File(AppPaths.rootDir + "/bitmap_md169.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp", "bitmap_md169.png");

            if (new File(AppPaths.rootDir + "/bitmap_md11.png").exists()) {
                new File(AppPaths.rootDir + "/bitmap_md11.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp", "bitmap_md11.png");

            if (new File(AppPaths.rootDir + "/bitmap_sm43.png").exists()) {
                new File(AppPaths.rootDir + "/bitmap_sm43.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp", "bitmap_sm43.png");

            if (new File(AppPaths.rootDir + "/bitmap_md54.png").exists()) {
                new File(AppPaths.rootDir + "/bitmap_md54.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp", "bitmap_md54.png");

            if (new File(AppPaths.rootDir + "/bitmap_md21.png").exists()) {
                new File(AppPaths.rootDir + "/bitmap_md21.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp", "bitmap_md21.png");

            if (new File(AppPaths.rootDir + "/bitmap_md32.png").exists()) {
                new File(AppPaths.rootDir + "/bitmap_md32.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp", "bitmap_md32.png");

            if (new File(AppPaths.rootDir + "/bitmap_md34.png").exists()) {
                new File(AppPaths.rootDir + "/bitmap_md34.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100/format,webp", "bitmap_md34.png");


        } else if (!StringUtils.isEmpty(imgUrl)) {

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,0/format,webp", "bitmap_md43.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp", "bitmap_md31.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp", "bitmap_md169.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp", "bitmap_md11.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp", "bitmap_sm43.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp", "bitmap_md54.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp", "bitmap_md21.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp", "bitmap_md32.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100/format,webp", "bitmap_md34.png");
        }
    }

    /**
     * The toolbar image is layered over a solid themeColor fill, so transparent or missing parts
     * of the bitmap show the theme color.
     */
    private void setToolbarBackground(Bitmap bitmap) {
        ShapeDrawable recShape = new ShapeDrawable();
        recShape.getPaint().setStyle(Paint.Style.FILL);
        recShape.getPaint().setColor(themeColor);
        Drawable[] drawarr = new Drawable[2];
        drawarr[0] = recShape;
        drawarr[1] = new BitmapDrawable(bitmap);
        LayerDrawable layerdrawable = new LayerDrawable(drawarr);
        homeToolbar.setBackgroundDrawable(layerdrawable);

        // Height is the 46 dp toolbar plus the status bar height, as in updateToolbarBackground.
        DensityUtils.setViewHeight(homeToolbar, CommonUtils.dpToPx(this, 46.0F) + statusBarHeight);
    }

    /**
     * The view callbacks below have empty bodies, so presenter errors and loading states change
     * nothing on this screen.
     */
    @Override
    public void showNetError() {
    }

    public void showException(String message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String message) {
    }

    public void onNavigationDrawerItemSelected(int position) {
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return false;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return false;
    }
}
