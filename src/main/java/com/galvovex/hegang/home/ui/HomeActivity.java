package com.galvovex.hegang.home.ui;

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
import com.galvovex.hegang.home.ui.adapter.DragColumnAdapter;
import com.galvovex.hegang.home.ui.adapter.UnderColumnAdapter;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.hegang.home.ui.newsFragments.NewsListFragment;
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegang.home.ui.political.HomePoliticalFragment;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment;
import com.galvovex.hegang.home.ui.service.ServiceColumnFragment;
import com.galvovex.hegang.jifenMall.CreditActivity;
import com.galvovex.hegang.jifenMall.HomeMallPresenter;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.beans.AccountBaseInfo;
import com.galvovex.hegang.column.presenter.LocationPresenter;
import com.galvovex.hegang.column.presenter.WxSubscribePresenter;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.contract.WxActivityView;
import com.galvovex.hegang.subscribe.ui.SubscribeFragment;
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

public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeMallView,
        NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.OnDragGridViewItemClickListener, WxActivityView, SunColumnsView {
    public static boolean isMagicWindowCome = false;
    @Bind(com.galvovex.hegang.R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    @Bind(com.galvovex.hegang.R.id.rl_home_bottom_navigation_bottom)
    RelativeLayout rl_home_bottom_navigation_bottom;
    @Bind(com.galvovex.hegang.R.id.bottom_splite_line)
    View bottom_splite_line;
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
    public DragColumnAdapter aboveAdapter;
    public UnderColumnAdapter underColumnAdapter;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    private boolean isTabVisible = true;
    private boolean isHomeActive = false;
    private boolean defaultSwitchFound = false;
    private boolean isColumnEditing = false;
    private boolean isColumnChanged = false;
    private int defaultIndex = -1;
    private int secondTabIndex = -1;
    private int locationColumnIndex = -1;
    private int lastTabIndex = -1;
    private int lastSubTabIndex = -1;
    private int configRetryCount = 0;
    private Bundle intentExtras;
    private HomeMallPresenter scoreMallPresenter;
    private ArrayList<ColumnClassifyResponse.ColumnsBean> columnBeans;
    private ColumnClassifyResponse.ColumnsBean defaultColumn;
    private boolean isDefaultColumnFound = false;
    private boolean homeLocationSet = false;
    private boolean isBackPressed = false;

    public int currentIndex = 0;
    public int lastCurrIndex = -1;
    private NewColumn currentColumn;
    private WebView creditWebView;
    private ActionBar actionBar;
    private boolean fromGeTui = false;
    private String pushMessage;
    private boolean hasAdArticle = false;
    private ConfigResponse.AdvEntity adArticleContent;
    private boolean isRedDotEnabled = false;
    private String pendingColumnId = "0";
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

    private androidx.fragment.app.e fragmentManager;

    private HashMap<String, NiceTabLayout> niceTabLayoutMap = new HashMap<>();
    private HashMap<String, TabSlideLayout> tabSlideLayoutMap = new HashMap<>();
    private HashMap<String, View> niceTabViewMap = new HashMap<>();
    private HashMap<String, View> tabSlideViewMap = new HashMap<>();

    public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
        if (currentColumn != null) {
            // The lookup is keyed by the column ID as a string. The fallback get(0) looks up the
            // key Integer 0, not the first entry, so it finds nothing in a String-keyed map.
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
    private HashMap<String, ServiceColumnFragment> serviceCategoryFragments = new HashMap<>();
    //webview
    private HashMap<String, HomeWebViewFragment> webViewFragments = new HashMap<>();
    //直播
    private HashMap<String, HomeLiveFragment> liveFragmentMap = new HashMap<>();
    //报料
    private HashMap<String, HomeBaoliaoFragment> baoliaoFragmentMap = new HashMap<>();
    private HashMap<String, NewsListFragment> newsFragments = new HashMap<>();
    private HashMap<String, HomePoliticalFragment> politicalFragmentMap = new HashMap<>();
    //积分商城
    private HashMap<String, HomeScoreMallFragment> scoreMallFragmentMap = new HashMap<>();
    //问吧
    private HashMap<String, AskBarPlusColumnListFragment> askBarFragments = new HashMap<>();
    //话题
    private HashMap<String, TopicPlusColumnListFragment> topicFragments = new HashMap<>();
    private HashMap<String, UserCenterFragment> homeFragmentMap = new HashMap<>();
    //订阅
    private HashMap<String, SubscribeFragment> subscribeFragments = new HashMap<>();
    //本地
    private HashMap<String, NewsListFragment> localFragments = new HashMap<>();
    //话题详情
    private HashMap<String, TopicPlusColumnDetailFragment> topicDetailFragments = new HashMap<>();
    private HashMap<String, com.stonesun.newssdk.e.a_2> agentFragments = new HashMap<>();
    private HashMap<String, NewsColumnRvListFragment> newsRvFragmentMap = new HashMap<>();
    private HashMap<String, TvCastParentFragment> tvCastFragmentMap = new HashMap<>();
    /**
     * ~~~~~~~~~~~~~~新闻栏目的Fragment end
     */
    private long lastBackTime = 0;

    private String myColumnName = "我的";
    //个人中心UI
    public UserCenterFragment userCenterFragmentK;
    public ImageView imgNewsSubcribe;
    public Account account = null;

    private boolean backFromYouzan = false;

    private String firstTabId = "0";
    private String secondTabId = "1";   //首页双列的Tab的ID
    private boolean hasUnreadMsg = false;
    private String selectedColumnId = null;
    private String selectedColumnName = null;
    private ConfigResponse config = new ConfigResponse();
    private boolean isConfigLoaded = false;

    @Bind(com.galvovex.hegang.R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    private WxSubscribePresenter wxPresenter;
    private LocationPresenter locationPresenter;
    private HomeWxResponse.WxListEntity wxActivityEntry;
    private boolean isWxShown=false;

    GradientDrawable gradientBackground = new GradientDrawable();
    GradientDrawable gradientStroke=new GradientDrawable();
    int currentTabIndex;
    int themeColor7;
    int headerIconColor;
    int themeColor7b=0;
    boolean isAutoPlayChecked=false;
    ThemeData themeData11 = (ThemeData) ReaderApplication.applicationContext;
    private boolean initialized=true;
    private boolean isTransparentHeader=false;
    private boolean hasLoaded = false;
    private Drawable cachedTopBgDrawable = null;
    @Override
    protected void initData() {
        scoreMallPresenter = new HomeMallPresenter(this);
        scoreMallPresenter.start();

        // Posting to the decor view delays view setup until after the first layout pass, so view
        // sizes are available by then.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                HomeActivity.this.initViewsAfterLayout();
            }
        });

        //加载全部栏目
        loadAllColumns();
        // The push intent is opened only once: the flag is cleared only when an intent was
        // actually built.
        if (fromGeTui) {
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isFromGeTui-" + fromGeTui);
            Intent pushIntent = buildPushIntent();
            if (pushIntent != null) {
                fromGeTui = false;
                startActivity(pushIntent);
            }
        }
        // The pending ad article is opened only once, in the same way as the push intent.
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
        startService(intent1);
        // Failures in the update check are logged and swallowed so that they cannot stop home
        // setup; the privacy check below is handled the same way.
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
        // The auto-play default is read from resources only when no value is cached yet, so a
        // user's saved choice is kept.
        if (StringUtils.isEmpty(SharedPreferencesUtils.getString(activity, "isautoplay_cache_"))) {
            themeData11.isAutoPlay = getResources().getBoolean(com.galvovex.hegang.R.bool.isOpenAutoPlay);
            SharedPreferencesUtils.putString(activity, "isautoplay_cache_", getResources().getBoolean(com.galvovex.hegang.R.bool.isOpenAutoPlay) + "");
        }
        // The presenter is started after the posted view setup, since both are queued in order on
        // the same view.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                HomeActivity.this.initPresenter();
            }
        });
    }

    public void callBackOnKeyDown() {

        // A first back press only shows a hint and opens a 2000 ms window. A second press inside
        // that window exits. The flag is reset on a Timer thread, not on the UI thread.
        if (!isBackPressed) {
            isBackPressed = true;
            ToastUtil.showShort(HomeActivity.this, getString(com.galvovex.hegang.R.string.home_exit_app));
            new java.util.Timer().schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    isBackPressed = false;
                }
            }, 2000);
        } else {
            //退出程序
            AnalysisManager.getInstance().onExit();
            // finish() runs before exitApp() so that this activity is closed before the
            // application exits.
            finish();
            getBaseApplication().exitApp();
        }
    }

    public void copy(String content, Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed before copying, so a null content throws.
        cmb.setText(content.trim());
    }

    @Override
    //拖拽栏目的Item点击事件
    public void OnDragGridViewItemClick(int position) {
        // The editing panel is closed first, then the tabs are rebuilt before the column is
        // selected, so that the position matches the new order.
        setCustomColumnLayoutHideShow(false);
        if (getCurrentNewsViewPagerFragment() != null) {

            getCurrentNewsViewPagerFragment().refreshColumnTabs();
            getCurrentNewsViewPagerFragment().selectColumn(position);
            if (customizeHeadView != null) {
                setTopHomeToorbarCustomizeHeadHideShow(true);
            }
        }

    }

    public ArrayList<ColumnClassifyResponse.ColumnsBean> getHomeLocationColumns() {
        if (columnBeans == null) {
            columnBeans = new ArrayList<>();
        }
        return columnBeans;
    }

    @Override
    public void getHomeMallUrl(String url) {
        if (!StringUtils.isBlank(url)) {
            Intent intent = new Intent();
            intent.setClass(this, CreditActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            // The credits listener is set up only after a non-blank mall URL has been opened.
            initCreditsListener();
        }
    }

    public void getMalllUrlInfo() {

        account = getAccountInfo();
        // Anonymous users load the mall with an empty uid.
        if (!readApp.isLogins || account == null) {
            scoreMallPresenter.loadMallUrl("", "");
        } else {
            //登录的状态调用积分商城
            scoreMallPresenter.loadMallUrl(account.getUid() + "", "");
        }

    }

    @Override
    public void getSunColumnsX(String columns) {
        if (columns != null && !columns.equals("")) {
            ColumnClassifyResponse columnClassifyResponse = ColumnClassifyResponse.objectFromData(columns);
            if (columnClassifyResponse != null && columnClassifyResponse.getColumns() != null && columnClassifyResponse.getColumn() != null) {
                // The visible list and the default column are built only on the first response;
                // later responses only refresh the home location column and the location column.
                if (columnBeans == null) {
                    columnBeans = new ArrayList<>();
                    String cityColumnStr = null;
                    String cityStr = null;
                    if (ReaderApplication.iplbsAddressBean != null) {
                        cityColumnStr = ReaderApplication.iplbsAddressBean.getDistrict();
                        cityStr = ReaderApplication.iplbsAddressBean.getCity();
                    }

                    for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                        if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0) {
                            columnBeans.add(columnClassifyResponse.getColumns().get(i));

                            // The district is tried before the city for each column. Because the
                            // loop does not stop, the last matching visible column becomes the
                            // default.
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
                    // When no name matches, the first column becomes the default, and this list
                    // still includes hidden columns.
                    if (!isDefaultColumnFound) {
                        if (columnClassifyResponse.getColumns().size() > 0) {
                            defaultColumn = columnClassifyResponse.getColumns().get(0);
                        }
                    }

                }

                if (!homeLocationSet) {
                    ReaderApplication.homeLocationColumn = columnClassifyResponse.getColumn();
                }


                // The loop runs backwards so that removing hidden entries does not shift the
                // indexes that are still to be checked.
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
                configRetryCount++;
                if (locationColumnIndex >= 0) {
                    loadSelectedColumn();
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(SessionInfo.UserStatsEvent event) {
        // The account is dereferenced before any null check, so this handler needs a logged-in
        // account and a non-null event.
        Account accountInfo = getAccountInfo();
        if (event.inviteNum > 0) {
            accountInfo.setScores(accountInfo.getScores() + event.inviteNum);
        }
        // A score of zero or more replaces the total, so it also overwrites the inviteNum bonus
        // added just above; only a negative score keeps that bonus.
        if (event.score >= 0) {
            accountInfo.setScores(event.score);
        }
        if (event.interaction > 0) {
            accountInfo.setInviteNum(event.interaction);
        }
        if (event != null) {
            accountInfo.setFaceUrl(event.faceUrl);
            accountInfo.setAddress(event.nickName);
            accountInfo.setFaceUrl(event.faceUrl);
        }
        updateAccountInfo(new Gson().a(accountInfo));
        mNavigationDrawerFragment.isUserInfoShown = false;

        int scoreUser = accountInfo.getScores();
        mNavigationDrawerFragment.tvUserScore.setText(scoreUser + activity.getResources().getString(com.galvovex.hegang.R.string.scoreMallUnit));

        if (StringUtils.isBlank(accountInfo.getNickName())) {
            // When there is no nickname, the app name plus the last six digits of the mobile
            // number is shown, e.g. "...13812345678" gives "345678". A mobile number shorter than
            // six characters throws StringIndexOutOfBoundsException.
            mNavigationDrawerFragment.titleNicknameLeft.setText(getString(com.galvovex.hegang.R.string.app_name) + accountInfo.getMobile().substring(accountInfo.getMobile().length() - 6, accountInfo.getMobile().length()));
        } else {
            mNavigationDrawerFragment.titleNicknameLeft.setText(accountInfo.getNickName());
        }

        Glide.e(activity).a(accountInfo.getFaceUrl()).b(com.galvovex.hegang.R.drawable.me_icon_head).a(mNavigationDrawerFragment.loginHeadLeft);

        if (event.interactionInfo != null) {
            mNavigationDrawerFragment.setInteractionEntity(event.interactionInfo);
            // A tipoffReply of 1 means there are unread replies: the red dot is turned on and the
            // bottom navigation is redrawn with the interaction info. Any other value clears the
            // dot.
            if (event.interactionInfo.getTipoffReply() == 1) {//有未读信息
                isRedDotEnabled = true;
                refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex, event.interactionInfo);
                // The avatar dot is only shown when the add icon is visible, so the dot is not
                // shown on a header that lacks that icon.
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

        // The event is sticky, so it is removed here after handling; otherwise it would be
        // delivered again to the next subscriber that registers.
        EventBus.getDefault().e(event);
    }


    /**
     * Every fragment map is checked for each cached column, because one column ID can hold only
     * one fragment type, but which map holds it is not recorded anywhere else.
     */
    public void hideFragments(FragmentTransaction transaction) {
        for (int i = 0; i < ColumnCache.getInstance().columns.size(); ++i) {
            String key = "" + ColumnCache.getInstance().columns.get(i).columnID;
            //新闻类栏目
            if (newsPagerFragments.get(key) != null) {
                transaction.c(newsPagerFragments.get(key));
            }

            //电子版
            if (epaperFragments.get(key) != null) {
                transaction.c(epaperFragments.get(key));
            }

            //服务
            if (serviceFragments.get(key) != null) {
                transaction.c(serviceFragments.get(key));
            }

            //webview
            if (webViewFragments.get(key) != null) {
                transaction.c(webViewFragments.get(key));
            }

            //直播
            if (liveFragmentMap.get(key) != null) {
                transaction.c(liveFragmentMap.get(key));
            }

            //报料
            if (baoliaoFragmentMap.get(key) != null) {
                transaction.c(baoliaoFragmentMap.get(key));
            }

            if (newsFragments.get(key) != null) {
                transaction.c(newsFragments.get(key));
            }

            if (politicalFragmentMap.get(key) != null) {
                transaction.c(politicalFragmentMap.get(key));
            }

            //积分商城
            if (scoreMallFragmentMap.get(key) != null) {
                transaction.c(scoreMallFragmentMap.get(key));
            }
            //问吧
            if (askBarFragments.get(key) != null) {
                transaction.c(askBarFragments.get(key));
            }
            //话题
            if (topicFragments.get(key) != null) {
                transaction.c(topicFragments.get(key));
            }
            //个人中心
            if (homeFragmentMap.get(key) != null) {
                transaction.c(homeFragmentMap.get(key));
            }


            //服务栏目
            if (serviceCategoryFragments.get(key) != null) {
                transaction.c(serviceCategoryFragments.get(key));
            }

            //话题详情
            if (topicDetailFragments.get(key) != null) {
                transaction.c(topicDetailFragments.get(key));
            }
            //订阅
            if (subscribeFragments.get(key) != null) {
                transaction.c(subscribeFragments.get(key));
            }
            //本地
            if (localFragments.get(key) != null) {
                transaction.c(localFragments.get(key));
            }

            if (agentFragments.get(key) != null) {
                transaction.c(agentFragments.get(key));
            }

            if (newsRvFragmentMap.get(key) != null) {
                transaction.c(newsRvFragmentMap.get(key));
            }
            //电视台
            if (tvCastFragmentMap.get(key) != null) {
                transaction.c(tvCastFragmentMap.get(key));
            }
        }
    }

    public ArrayList<NewColumn> initBottomUserTab(ArrayList<NewColumn> columnResponseColumns, String inused, String index) {
        ArrayList<NewColumn> columnResponseBottomNavi = new ArrayList<>();
        if (inused != null && inused.equals("1")) {
            NewColumn col = new NewColumn();
            // The fixed ID 10000 keys the personal-center tab in the fragment maps; a server
            // column with the same ID would share its map entries.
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

            // A null or non-numeric index passed with inused "1" throws NumberFormatException
            // here.
            int ind = Integer.parseInt(index);
            // Index counts the columns placed before the personal-center tab: with 4 columns and
            // index "2", the result is col0, col1, personal center, col2, col3. Index 0 and values
            // below -1 match no branch, so the tab is then left out. Integer.parseInt throws on a
            // null or non-numeric index.
            if (ind > 0 && ind <= columnResponseColumns.size()) {//将其他栏目顺移然后插入该栏目
                for (int g = 0; g < ind; g++) {
                    columnResponseBottomNavi.add(columnResponseColumns.get(g));
                }
                columnResponseBottomNavi.add(col);
                for (int g = ind; g < columnResponseColumns.size(); g++) {//将其后的栏目顺移
                    columnResponseBottomNavi.add(columnResponseColumns.get(g));
                }
                // Only this branch builds a new list; the -1 and past-the-end branches append to
                // the caller's list in place, so the caller's list changes too.
                columnResponseColumns = columnResponseBottomNavi;


            } else if (ind == -1) {
                columnResponseColumns.add(col);

            } else if (ind > columnResponseColumns.size()) {
                columnResponseColumns.add(col);

            }
        }

        // The result becomes the shared column list, and hideFragments and the bottom navigation
        // refresh both iterate over it, so every tab shown must be in this list.
        ColumnCache.getInstance().columns = columnResponseColumns;
        return ColumnCache.getInstance().columns;
    }

    /**
     * The tab layouts are cached by image URL, so columns that share a URL reuse one layout.
     */
    public NiceTabLayout getNiceTabLayout(String imgUrl, int i) {
        if (niceTabLayoutMap.get(imgUrl) != null) {
            return niceTabLayoutMap.get(imgUrl);
        }
        return initNewsNiceTabLayout(imgUrl, i);
    }

    public TabSlideLayout getTabSlideLayout(String imgUrl, int i) {
        if (tabSlideLayoutMap.get(imgUrl) != null) {
            return tabSlideLayoutMap.get(imgUrl);
        }
        return initNewsTabSlideLayout(imgUrl, i);
    }

    @Override
    public void getWxActivityData(HomeWxResponse wxActivityResponse) {
        // A response that arrives after the activity is destroyed is dropped. isDestroyed() needs
        // API 17, so that check is only made on API 17 and above.
        if (wxActivityResponse == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
            return;
        }
        if (wxActivityResponse.isSuccess()) {
            ArrayList<HomeWxResponse.WxListEntity> wxEntites = wxActivityResponse.getWxList();
            if (wxEntites.size() > 0) {
                for (int m = 0; m < wxEntites.size(); m++) {
                    HomeWxResponse.WxListEntity wxEntity = wxEntites.get(m);
                    // Only the first entry with message position 0 is shown.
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


}
