/*
 * Shows one e-paper article in a WebView-based detail screen; the outer Service does no work
 * beyond being started and stopped around that screen. The nested activity reads the article id,
 * column URL and counts from its start bundle, then asks EpaperNewsDetailPresenter to check the
 * template and fetch statistics, and the presenter answers through the NewsDetailContentView
 * methods, where refreshView picks a local HTML template and loads it. Page links are caught in
 * shouldOverrideUrlLoading and turned into image viewer, video, login, ad and web screens. After
 * each page load the activity pulls paragraph text from the page through the tts_text bridge,
 * splits it into fragments and reads them aloud one by one, highlighting and scrolling to each.
 * Praise, collect, share, comment and two-finger font resizing all act on the shared newsId, while
 * mCache keeps the font step and the first-show tips flag across visits.
 */
package com.galvovex.hegang.digital.epaper.ui;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.activity.VideoAliPlayerViewActivity;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.comment.ui.CommentActivity;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.FileChooserClient;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.common.ReaderWebViewClient;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.epaper.presenter.EpaperNewsDetailPresenter;
import com.galvovex.hegang.analytics.NewsAnalytics;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.newsdetail.ImageViewActivity;
import com.galvovex.hegang.newsdetail.LinkAndAdvDetailService;
import com.galvovex.hegang.newsdetail.LinkWebViewActivity;
import com.galvovex.hegang.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.hegang.newsdetail.bean.NewsDetailResponse;
import com.galvovex.hegang.newsdetail.bean.StringPair;
import com.galvovex.hegang.newsdetail.model.CollectManager;
import com.galvovex.hegang.newsdetail.model.ImageGroup;
import com.galvovex.hegang.newsdetail.model.PraiseStore;
import com.galvovex.hegang.newsdetail.model.UserBehaviorTracker;
import com.galvovex.hegang.newsdetail.view.NewsDetailContentView;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StatusBarUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Does no work of its own: the nested activity starts it in initViews and stops it in onDestroy,
 * so it runs only while an article screen is alive. Its static helpers supply the praise request's
 * endpoint and parameters to that activity.
 */
public class EpaperNewsDetailService extends Service {

    /**
     * Builds the parameter map for a praise request: sid comes from the post_sid string resource,
     * id is the article id as text (for example "1024"), and type and eventType are fixed values.
     * A new raw HashMap is returned on each call and passed straight to RequestManager in
     * priseOperator.
     */
    private static HashMap buildPraiseParams(String aid) {
        HashMap hPostParams = new HashMap();
        hPostParams.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        hPostParams.put("id", aid);
        hPostParams.put("type", "0");
        hPostParams.put("eventType", "2");
        return hPostParams;
    }

    /**
     * Fixed endpoint that priseOperator passes to RequestManager together with buildPraiseParams;
     * unlike the detail and share URLs, it does not come from BaseUrlProvider.
     */
    private static String getPraiseUrl() {
        return "https://h5.epaper.example/api/event";
    }

    /**
     * Returning null means bindService gets no interface; the service is only ever used through
     * startService and stopService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until startService is called again.
        return START_NOT_STICKY;
    }

    /**
     * Renders one e-paper article and its bottom toolbar. As NewsDetailContentView it receives the
     * presenter's callbacks (setLoading, showContentLayout, showError, refreshView,
     * getArticleStatCount). As the WebView's OnTouchListener it returns false, so the page still
     * gets every touch, and pinch font sizing happens in dispatchTouchEvent instead.
     */
    public static class EpapaerNewsDetailActivity extends BaseActivity implements NewsDetailContentView, View.OnTouchListener {

        /**
         * Article type codes: in this class only FoodArticleType and ScoreArticleType are compared
         * in refreshView to pick a template, and CommonArticleType is the type stored with a
         * collected article in collectOperator.
         */
        public final static String CommonArticleType = "99";
        public final static String ActivityArticleType = "64";
        public final static String FoodArticleType = "65";
        public final static String VoteArticleType = "69";
        public final static String ScoreArticleType = "70";
        public final static String CommonVideoType = "71";

        /**
         * Article id used to build every detail, share and analytics URL, and used as the key in
         * PraiseStore and CollectManager. It comes from the news_id bundle value, can be replaced
         * by the magic_window_id extra, and is overwritten by the aid of an adv_detail link tapped
         * in the page.
         */
        private int newsId;

        /**
         * Column id from the start bundle; it is passed to the presenter and stored with a
         * collected article.
         */
        private int columnId;

        @Bind(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;

        /**
         * praiseBtn and praiseCancleBtn form a pair, and showPriseBtn keeps exactly one of them
         * visible: the first while the article is not praised, the second afterwards.
         */
        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;

        @Bind(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;

        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;

        /**
         * collectBtn and collectCancleBtn are switched the same way by showCollectBtn, so exactly
         * one of them is visible at a time.
         */
        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;

        @Bind(R.id.img_btn_detail_share)
        public ImageButton shareBtn;

        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;

        @Bind(R.id.webview_detail)
        public WebView mWebView;

        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;

        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;

        @Bind(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        @Bind(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;

        @Bind(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @Bind(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;

        @Bind(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @Bind(R.id.layout_voice)
        LinearLayout layoutVoice;

        /**
         * Frame animation on iconVoice. It is re-read from iconVoice.getDrawable() before every
         * start or stop, so that drawable must be an AnimationDrawable or the cast throws.
         */
        AnimationDrawable animationDrawable;
        @Bind(R.id.icon_iv_voice)
        ImageView iconVoice;

        /**
         * Inflated only on a visit where mCache key "1" does not yet hold "1"; otherwise
         * layout_firsttips stays null, and hideFirstTips is only scheduled under the same check.
         */
        @Bind(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        public RelativeLayout layout_firsttips;

        /**
         * 加载视图
         */
        public void loadData() {
            // Loads the article. An empty columnUrl shows the error layout and stops here. The
            // presenter is created once, with the ids, column URL and version held at that moment,
            // and is reused on later calls such as a tap on the error layout. It is then asked to
            // check the template and to fetch the comment and praise counts for newsId.
            if (StringUtils.isEmpty(columnUrl)) {
                showError(true, null);
                return;
            }
            if (presenter == null) {
                presenter = new EpaperNewsDetailPresenter(columnId, newsId, columnUrl, articleVersion);
                presenter.attachView(this);
            }
            presenter.checkTemplate();              //检查模板
            presenter.loadArticleStat(String.valueOf(newsId)); //获取评论点赞量
        }

        @Bind(R.id.v_digital_news_detail_content)
        View vDigitalNewsDetailContent;

        @Bind(2131296367)
        public AVLoadingIndicatorView nfProgressBar;

        @Bind(2131297116) // 错误页面
        public LinearLayout layoutError;
        @Bind(2131298422)
        ImageView errorIv;

        EpaperNewsDetailPresenter presenter;

        /**
         * Starts from PraiseStore in initData and then takes whatever PraiseStore.addPraise
         * returns after a praise request, on success and on error alike. The praise button only
         * sends a request while this is false.
         */
        private boolean isPraised = false;    //是否点赞
        /**
         * Set when the page asks for a login check; while it is true, onResume pushes the user
         * info into the page. postUserInfoToWeb clears it only when an account exists.
         */
        public boolean isLoginReturn;
        /**
         * Praise count handed in by the caller. initData shows it plus one when the article is
         * already praised locally (7 shows as "8"), and priseOperator increments it when the
         * server reply has no usable count or the request fails.
         */
        private int praiseCount = 0;
        /**
         * Passed to the presenter; initArguments overwrites the "" default with the bundle value,
         * which is null when the key is missing.
         */
        private String articleVersion = "";
        /**
         * downY2 and upY2 hold the distance in pixels between the first two pointers when the
         * second finger lands and when one of two fingers lifts; their difference picks the font
         * step in dispatchTouchEvent.
         */
        private double downY2;
        private double upY2;
        private String detailUrl;
        /**
         * Parallel arrays indexed 0 to 3: fontSizeKeys is what the page's zoomFont function
         * receives, and fontSizeLabels is shown in the toast. The chosen index is stored as text
         * under detailFontSize in mCache, for example "2" for "lg".
         */
        private String[] fontSizeLabels;
        private String[] fontSizeKeys;
        /**
         * Created in the constructor, so it posts to the main thread's looper; it is used to hide
         * the first-show tips 2000 ms after a page finishes loading.
         */
        private Handler handler;
        Runnable hideTipsRunnable;
        /**
         * True only when the isShowSpeechTSS string resource is exactly "1". When it is false no
         * synthesizer is created: startTts then shows a failure toast, and pause, resume and stop
         * leave the playing flags untouched.
         */
        private boolean ttsEnabled;
        /**
         * Default speaker, replaced by the tts_voice_name resource in initViews and then by
         * voice_name_preference in configSynthesizer when that preference is set.
         */
        private String voiceName = "vixm";    //发音人名称
        /**
         * Never reassigned in this class, so configSynthesizer always takes its cloud branch.
         */
        private String engineType = "cloud";
        private SpeechSynthesizer synthesizer;
        private SharedPreferences ttsPrefs;
        /**
         * Texts that highlightCurrentTts searches to locate the fragment being spoken; filled with
         * sentences from the article content in prepareTtsContent and with whole page paragraphs
         * in getTTSText.
         */
        private List<String> ttsSentences = new ArrayList<>();
        /**
         * Flat list of sentence fragments in reading order; currentIndexP points at the one being
         * spoken, and playback ends after the last one.
         */
        private List<String> ttsTexts = new ArrayList<>();
        /**
         * Same length and order as ttsTexts. Each pair holds a paragraph index (as text) and a
         * fragment, and that index selects the <p> element to highlight.
         */
        private List<StringPair> ttsContentBeans = new ArrayList<>();
        private String currentTtsContent = null;
        /**
         * currentIndexP is the position in ttsTexts being spoken; currentIndexPTemp is the
         * paragraph index written into the highlight script, and it keeps its last value when no
         * match is found.
         */
        private int currentIndexP = 0;
        private int currentIndexPTemp = 0;
        /**
         * Resume points for highlightCurrentTts: searches start at these positions in ttsSentences
         * and ttsContentBeans rather than at 0, so text repeated earlier in the article is not
         * matched again. Both are reset to 0 in stopTts, in fetchTtsText and at the end of
         * playback.
         */
        private int ttsSentenceStart = 0;
        private int ttsSegmentIndex = 0;
        private String leftImageUrl;
        private int discussClosed;
        private String newsTitle;
        private String shareAbstract = "";
        public int dialogColor;
        private String columnUrl;
        private NewsDetailResponse newsDetail;
        private String columnFullName = "";
        /**
         * Set to false at the start of prepareTtsContent and to true at its end; every play
         * control does nothing while this is false or newsDetail is null.
         */
        private boolean contentReady;
        /**
         * ttsStarted means a reading session exists, so a tap pauses or resumes it rather than
         * starting over; ttsPlaying says which of the two applies. Both flags are set by the
         * synthesizer listener as well as by pauseTts, resumeTts and stopTts.
         */
        private boolean ttsStarted;
        private boolean ttsPlaying;
        private int ttsSpeakPercent;
        private int ttsBufferPercent;
        public String articleType;

        public static int fontSizeZoomRange = 5;
        /**
         * Static, so one value is shared by every instance of this activity; the Runnable posted
         * in refreshView reads it when it runs, not when it is posted.
         */
        private static String templateUrl = "";

        /**
         * The application object cast to ThemeData. Its themeGray, themeColor and placeVoice drive
         * the toolbar tint, the error image filter and the template query, and initViews may
         * change themeGray on this shared object.
         */
        private ThemeData theme;


        /**
         * Sets field defaults only. The Handler is bound to the looper of the thread that
         * constructs the activity, which is the main thread, and
         * ReaderApplication.applicationContext must already hold the application for the cast to
         * ThemeData to work.
         */
        public EpapaerNewsDetailActivity() {
            new ArrayList<>();
            downY2 = 0;
            upY2 = 0;
            fontSizeLabels = new String[]{"小", "中", "大", "超大"};
            fontSizeKeys = new String[]{"sm", "md", "lg", "hg"};
            handler = new Handler();
            ttsEnabled = false;
            ttsPlaying = false;

            theme = (ThemeData) ReaderApplication.applicationContext;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_digital_newdetail;
        }

        public void onItemClick(View view) {

        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // When the use_news_analytics flag is on, reports that the reader entered the article.
            // uid stays empty unless the user is logged in and an account exists. The URL has the
            // form base + "/news_detail?newsid=" + id + "_" + post_sid, the same form used for the
            // leave, praise and forward reports, so all of them name the same article.
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account account = getAccountInfo();

                String uid = "";
                if (readApp.isLogins && account != null) {
                    uid = String.valueOf(account.getUid());
                }

                String news_url = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                NewsAnalytics newsAnalytics =
                        NewsAnalytics.getInstance(activity);
                newsAnalytics.setInfo(uid, "", "", "", String.valueOf(newsId),
                        StringUtils.isEmpty(news_url) ? "" : news_url,
                        getResources().getString(R.string.news_analytics_organization_id));
                newsAnalytics.sendComeIn();
            }
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Reports the leave event with the same uid and URL rules as onCreate, before anything
            // is torn down.
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account account = getAccountInfo();

                String uid = "";
                if (readApp.isLogins && account != null) {
                    uid = String.valueOf(account.getUid());
                }

                String news_url = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                NewsAnalytics newsAnalytics =
                        NewsAnalytics.getInstance(activity);
                newsAnalytics.setInfo(uid, "", "", "", String.valueOf(newsId),
                        StringUtils.isEmpty(news_url) ? "" : news_url,
                        getResources().getString(R.string.news_analytics_organization_id));
                newsAnalytics.sendLeave();
            }
            // Detaching first stops the presenter from calling back into views that are about to
            // be released.
            if (presenter != null) {
                presenter.detachView();
            }
            // The WebView is destroyed and the field is set to null; zoomFont2, postUserInfoToWeb
            // and refreshView check for null before using it.
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            // Stops any speech before releasing the synthesizer, which exists only when TTS was
            // enabled.
            if (synthesizer != null) {
                synthesizer.stopSpeaking();
                synthesizer.destroy();
            }
            // Pairs with the register call in initViews; the placeholder service is stopped
            // afterwards.
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, EpaperNewsDetailService.class));
        }

        @Override
        protected void onPause() {
            super.onPause();
            // Only a session that is both started and playing is paused here, along with the
            // speaker animation and the play icon.
            if (ttsStarted && ttsPlaying) {
                pauseTts();
                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                animationDrawable.stop();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
            // isLoginReturn was set when the page triggered a login check, so coming back from the
            // login screen pushes the account into the page.
            if (isLoginReturn) {
                //登录成功，同步用户信息到网页
                postUserInfoToWeb();
            }
            // Every session that is started but not playing resumes here, both one paused by
            // onPause and one the user paused before leaving.
            if (ttsStarted && !ttsPlaying) {
                resumeTts();
                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                animationDrawable.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }
        }

        @Override
        protected void initViews() {
            //启动服务
            startService(new Intent(            this,            EpaperNewsDetailService.class));
            // Registration pairs with the unregister in onDestroy. getData is this class's only
            // @Subscribe method, and greenrobot EventBus throws on register for a class that has
            // none.
            EventBus.getDefault().register(this);

            mWebView.setOnTouchListener(this);
            mWebView.setHorizontalScrollBarEnabled(false);

            // 根据屏幕密度设置默认缩放
            int densityDPI = getResources().getDisplayMetrics().densityDpi;
            // Default zoom by screen density: 240 dpi maps to FAR, 120 dpi to CLOSE, and 160 dpi
            // and every other density, such as 320 or 480, to MEDIUM.
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            switch (densityDPI) {
                case 240:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
                case 160:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case 120:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                default:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            }

            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true);
            settings.setDefaultZoom(zoomDensity);


            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
            if (Build.VERSION.SDK_INT >= 16) {
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
            }

            // 优先使用缓存，无缓存时从网络加载
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            settings.setDomStorageEnabled(true); // 开启DOM
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setDatabaseEnabled(true); //开启数据库
            // One directory under internal storage, <files>/webcache, serves as both the database
            // path and the app cache path set just below.
            String appCacheDir = getFilesDir().getAbsolutePath() + "/webcache";
            Logger.info("cachePath", appCacheDir);
            mWebView.getSettings().setDatabasePath(appCacheDir); // 设置数据库的位置
            mWebView.getSettings().setAppCachePath(appCacheDir); // 设置缓存位置
            mWebView.getSettings().setAppCacheEnabled(true); // 开启缓存功能
            mWebView.getSettings().setUserAgentString(UserAgentHelper.getUserAgent());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(0);
            }

            // 不保存密码
            mWebView.getSettings().setSavePassword(false);
            // Removes the JavaScript interfaces registered under these three names, leaving
            // tts_text, added later in this method, as the bridge this method exposes.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");
            // 打印出数据库地址
            Logger.info("databasepath", mWebView.getSettings().getDatabasePath());

            mWebView.setScrollbarFadingEnabled(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setUseWideViewPort(true);// 关键点
            settings.setSaveFormData(true);

            // When a load reaches 100 percent, applyFontSize sends the stored font step, so every
            // newly loaded page gets the reader's chosen size.
            mWebView.setWebChromeClient(new FileChooserClient(this) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        Logger.info(activityName, activityName + "-onProgressChanged-");
                        applyFontSize();
                    }
                }
            });
            mWebView.setWebViewClient(new ReaderWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {
                // Runs after each finished page load, including the reload after a login check. It
                // reveals the bottom bar and the content, ends the loading state and rebuilds the
                // TTS lists from the new page. Images are turned back on if automatic loading was
                // off. When the first-show tips have not been seen yet, their auto-hide is
                // scheduled for 2 s later.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    layoutBottom.setVisibility(View.VISIBLE);
                    setLoading(false);
                    showContentLayout(true);
                    Logger.info(activityName, activityName + "-onPageFinished-");
                    prepareTtsContent();

                    if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                        mWebView.getSettings().setLoadsImagesAutomatically(true);
                    }

                    // Same mCache check as the inflation in initViews, so layout_firsttips exists
                    // whenever this runnable is posted.
                    if(!"1".equals(mCache.getString("1"))){
                        hideTipsRunnable = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        handler.postDelayed(hideTipsRunnable,2000);
                    }
                }

                // Every branch returns true, so the WebView never navigates by itself; staying on
                // this page is done with explicit loadUrl calls. Branches are tested in order:
                // image with index, video with url=, clientplayvoice, a case-insensitive
                // checkuserlogin, then generic links. Most branches first drop a tap that
                // ClickUtil reports as too fast.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);
                    Logger.error(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);
                    if (url.contains("image") && url.contains("index")) {
                        if (ClickUtil.isFastClick()) {
                            return true;
                        }
                        // Takes the text after the first "=" as the image position; for example, a
                        // URL ending in "index=3" gives "3". A URL with no "=" is consumed without
                        // any action.
                        String[] imgItems = url.split("=");
                        if (imgItems == null || imgItems.length < 2)
                            return true;
                        String imgIndex = imgItems[1];
                        Intent i = new Intent();


                        // 通过事件总线发送图片集
                        ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imagesBeans = new ArrayList<>();
                        // Copies each non-null image into a new bean; appending "" turns a null
                        // field into the text "null". Null entries are skipped, so positions in
                        // this list can differ from positions in newsDetail.images.
                        imagesBeans.clear();
                        if (newsDetail != null && newsDetail.images != null && newsDetail.images.size() > 0) {
                            for (int m = 0; m < newsDetail.images.size(); m++) {
                                if (newsDetail.images.get(m) == null) {
                                    continue;
                                }
                                NewsDetailResponse.ImagesBean.ImagearrayBean imageBean = new NewsDetailResponse.ImagesBean.ImagearrayBean();
                                imageBean.imageUrl = newsDetail.images.get(m).imageUrl + "";
                                imageBean.ref = newsDetail.images.get(m).ref + "";
                                imageBean.summary = newsDetail.images.get(m).summary + "";
                                imagesBeans.add(imageBean);
                            }
                        }
                        // The group is posted on the bus before the viewer starts; a non-sticky
                        // post only reaches subscribers that are registered at that moment.
                        EventBus.getDefault().post(new ImageGroup(newsId, 0, "from_epaper", newsTitle, Integer.parseInt(imgIndex), imagesBeans));

                        i.putExtra("columnFullName",columnFullName);
                        i.setClass(activity, ImageViewActivity.class);
                        activity.startActivity(i);

                    } else if (url.contains("video") && url.contains("url=")) {
                        if (ClickUtil.isFastClick()) {
                            return true;
                        }
                        // Takes the text between the first and second "=" as the video address;
                        // for example, "…video?url=abc.mp4" gives "abc.mp4".
                        String[] urlItems = url.split("=");
                        if (urlItems == null || urlItems.length < 2)
                            return true;
                        String videoUrl = urlItems[1];
                        Logger.error("video", videoUrl);
                        // Uses the TBS player when TbsVideo reports it usable. Otherwise, or if
                        // either TBS call throws, it opens VideoAliPlayerViewActivity with the
                        // same address.
                        try {
                            if (TbsVideo.canUseTbsPlayer(activity)) {
                                TbsVideo.openVideo(activity, videoUrl);
                            } else {
                                Intent i = new Intent();
                                i.setClass(activity, VideoAliPlayerViewActivity.class);
                                i.putExtra("url", videoUrl);
                                startActivity(i);
                            }
                        } catch (Exception e) {
                            Intent i = new Intent();
                            i.setClass(activity, VideoAliPlayerViewActivity.class);
                            i.putExtra("url", videoUrl);
                            startActivity(i);
                        }

                    } else if (url.contains("clientplayvoice")) {

                        // The title and speaker animation are updated before the fast-click check,
                        // so a quick second tap still restarts the animation but returns before
                        // touching playback.
                        voiceArticleTitle.setText(newsTitle);
                        animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                        animationDrawable.start();

                        if (ClickUtil.isFastClick()) {
                            return true;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutVoice.setVisibility(View.VISIBLE);
                            }
                        });
                        // When nothing is playing, ttsStarted is reset so that ttsPlayController
                        // begins at fragment 0 instead of resuming a paused session; a tap while
                        // speech is playing only shows the bar.
                        if (!ttsPlaying) {
                            ttsStarted = false;
                            ttsPlayController();
                        }

                    } else if (url.toLowerCase().contains("checkuserlogin")) { //判断登陆
                        // Without an account, the login screen opens, and isLoginReturn makes
                        // onResume push the user info once the reader returns. With an account,
                        // the server detail URL is reloaded with "&uid=" and the id appended, and
                        // the user info is pushed at once.
                        if (getAccountInfo() == null) {  //未登录
                            isLoginReturn = true;
                            Intent intent = new Intent();
                            intent.setClass(EpapaerNewsDetailActivity.this, NewLoginActivity.class);
                            Bundle data = new Bundle();
                            data.putBoolean("isdetail", true);
                            intent.putExtras(data);
                            startActivity(intent);
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                            return true;
                        } else {    // 已登录
                            isLoginReturn = true;
                            Account account = getAccountInfo();
                            detailUrl = detailUrl + "&uid=" + account.getUid();
                            mWebView.loadUrl(detailUrl, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));// 重新加载页面
                            postUserInfoToWeb();
                        }
                    } else {
                        // Generic links. An appShare link is consumed with no action. An http or
                        // https link loads in place when it carries xky_newpage=0 and otherwise
                        // opens in LinkWebViewActivity with the current title. A link with any
                        // other scheme is simply consumed.
                        if (ClickUtil.isFastClick()) {
                            return true;
                        }
                        HashMap<String, String> params = StringUtils.parseQuery(url);
                        if (url.contains("adv_detail")) {                 //广告
                            // Overwrites this screen's newsId, leftImageUrl and newsTitle with the
                            // ad's values. openLinkNewsDetail reads them, and so do later praise,
                            // collect and share actions on this screen.
                            newsId = MapUtil.getIntValue(params, "aid");
                            leftImageUrl = MapUtil.getStringValue(params, "imgUrl");
                            newsTitle = MapUtil.getStringValue(params, "title");
                            openLinkNewsDetail();
                        } else if (url.contains("xkyapp://appShare?")) {   // 分享

                        } else if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {  // web页
                            if (url.contains("xky_newpage=0")) {  //本页跳转
                                mWebView.loadUrl(url, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                                return true;
                            }
                            Intent intent = new Intent(EpapaerNewsDetailActivity.this, LinkWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("title", newsTitle);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    return true;
                }
            });

            // First-show tips: inflated while mCache key "1" is not "1". A tap on them hides them
            // and stores "1", so later visits skip them.
            if(!"1".equals(mCache.getString("1"))){
                firtshowTipsLayout.inflate();
                layout_firsttips = (RelativeLayout) findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1","1");
                    }
                });
            }

            //tts 是否设置
            String showSpeech = activity.getString(R.string.isShowSpeechTSS);
            // Speech is offered only when the isShowSpeechTSS resource is exactly "1".
            if (!StringUtils.isEmpty(showSpeech) && showSpeech.equals("1")) {
                ttsEnabled = true;
            } else {
                ttsEnabled = false;
            }

            // The synthesizer is created only when speech is enabled, and configSynthesizer runs
            // right after, so its parameters are set before any startSpeaking call.
            ttsPrefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
            voiceName = getResources().getString(R.string.tts_voice_name);
            if (ttsEnabled) {
                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                synthesizer = SpeechSynthesizer.createSynthesizer(activity, initListener);
                configSynthesizer();
            }

            // Exposes TtsJsInterface to page scripts as the global tts_text; the scripts in
            // fetchTtsText call tts_text.getTTSText.
            mWebView.addJavascriptInterface(new TtsJsInterface(), "tts_text");

            //设置按钮颜色
            if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
                theme.themeGray = 2;
            }
            // Picks the tint for counts, spinner and icons: themeGray 1 gives the grey resource, 0
            // parses themeColor, and any other value uses theme_color. The step before turns
            // themeGray 0 with an empty themeColor into 2, so themeGray 0 with themeColor "" ends
            // up with the theme_color resource rather than parsing an empty string.
            if (theme.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                dialogColor = Color.parseColor(theme.themeColor);
            } else {
                dialogColor = getResources().getColor(R.color.theme_color);
            }
            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);

            // Each toolbar icon gets its untinted drawable plus three copies tinted with
            // dialogColor, which BitmapUtils.createStateDrawable combines into the button
            // background.
            Bitmap bitmape = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor);
            BitmapDrawable bitmapDrawabledialog = new BitmapDrawable(bitmape);
            commontBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), bitmapDrawabledialog, bitmapDrawabledialog, bitmapDrawabledialog));

            Bitmap bitmapePraise = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)), dialogColor);
            BitmapDrawable bitmapDrawablePraise = new BitmapDrawable(bitmapePraise);
            praiseBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),
                    bitmapDrawablePraise, bitmapDrawablePraise, bitmapDrawablePraise));

            Bitmap bitmapeShare = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);
            BitmapDrawable bitmapDrawableShare = new BitmapDrawable(bitmapeShare);
            shareBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                    bitmapDrawableShare, bitmapDrawableShare, bitmapDrawableShare));

            Bitmap bitmapeCollect = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal)), dialogColor);
            BitmapDrawable bitmapDrawableCollect = new BitmapDrawable(bitmapeCollect);
            collectBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal),
                    bitmapDrawableCollect, bitmapDrawableCollect, bitmapDrawableCollect));

        }

        /**
         * Reads the start bundle: missing string keys give null and missing int keys give 0, while
         * columnFullName keeps "" unless its key is present. A magic_window_id extra then
         * overrides newsId when it is non-null, not the text "null" and not empty. For example,
         * "1234" gives 1234, while a value that fails to parse is logged and the bundle id is
         * kept.
         */
        @Override
        protected void initArguments(Bundle b) {
            if (b != null) {
                newsTitle = b.getString("news_title");
                columnId = b.getInt("column_id");
                newsId = b.getInt("news_id");
                leftImageUrl = b.getString("leftImageUrl");
                shareAbstract = b.getString("news_abstract");
                praiseCount = b.getInt("countPraise");
                columnUrl = b.getString("column_url");
                articleVersion = b.getString("article_version");
                if (b.containsKey("columnFullName")) {
                    columnFullName = b.getString("columnFullName");
                }
            }

            Intent i = getIntent();

            try {
                String newsidIntent = i.getStringExtra("magic_window_id");
                if (newsidIntent != null && !newsidIntent.equalsIgnoreCase("null") && newsidIntent.length() > 0) {
                    newsId = Integer.parseInt(newsidIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * The edge-effect theme must be set before super.setContentView inflates the layout; the
         * status bar is then made transparent with dark icons.
         */
        @Override
        public void setContentView(int layoutResID) {
            // 设置透明状态栏
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            StatusBarUtil.setTransparent(this);
            StatusBarUtil.setLightStatusBar(this);

            //在子项的根布局设置数值
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // A resource id of 0 means the platform status_bar_height dimension was not found, and
            // then no top padding is added. Otherwise the content view is padded by that height so
            // it is not drawn under the transparent status bar.
            if (resourceId > 0) {
                int topPadding = getResources().getDimensionPixelSize(resourceId);
                DensityUtils.setTopPadding(findViewById(R.id.v_digital_news_detail_content), topPadding);
            }
        }

        /**
         * Prepares the screen before loading. It sets the loading state with content hidden, reads
         * collect and praise state from the local stores keyed by newsId as text, and records a
         * read mark and a one-time behaviour report. It then builds detailUrl and calls loadData.
         * The praise count shown here is replaced when getArticleStatCount delivers server counts.
         */
        @Override
        protected void initData() {
            setLoading(true);
            showContentLayout(false);
            showCollectBtn(CollectManager.getInstance().isCollected(newsId + ""));
            isPraised = PraiseStore.getInstance().isPraised(newsId + "");
            showPriseBtn(isPraised);
            // When the article is already praised locally, one is added for display: 7 shows as
            // "8".
            praiseNumTV.setText(isPraised ? (praiseCount + 1) + "" : praiseCount + "");
            //记录阅读
            recordRead();
            //记录用户行为
            UserBehaviorTracker.getInstance().reportBehaviorOnce(newsId + "", "3", "0", "0");
            //详细页的URL地址
            detailUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/epaper_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
            Logger.error("newsUrl", "epaperNewsDetailService: " + detailUrl);
            //加载数据
            loadData();
        }

        /**
         * Marks the article read only when ReadStatusHelper says read-marking in lists is on.
         */
        private void recordRead() {
            if (ReadStatusHelper.isListMarkRead(activity)) {
                ReadStatusHelper.markNewsRead(activity, newsId);
            }
        }

        /**
         * Hides the tips, records them as seen under mCache key "1" and cancels any pending
         * auto-hide; it needs layout_firsttips to have been inflated.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            handler.removeCallbacks(hideTipsRunnable);
        }

        // 详情页右滑返回列表页
        @Override
        public void rightMoveEvent() {
            finish();
        }

        // 详情页左滑到评论l表页
        @Override
        public void leftMoveEvent() {
            gotoCommentActivity(false);
        }

        // 跳转评论页，未登录时跳转登录页
        public void gotoCommentActivity(boolean isfromBtn) {
            // Three outcomes. A logged-in account whose uType is above 0, with no mobile number
            // while isMustBingPhone is "1", goes to NewRegisterActivity2 in bind-phone mode. Any
            // other logged-in reader goes to CommentActivity with isInput true only from the
            // publish button, sourceType 3 and articleType 0. A reader who is not logged in gets a
            // toast and the login screen.
            Intent intent = new Intent();
            if (readApp.isLogins) {  //已登录
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                        && StringUtils.isEmpty(getAccountInfo().getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle data = new Bundle();
                    data.putBoolean("isBingPhone", true);
                    data.putBoolean("isChangePhone", false);
                    intent.putExtras(data);
                    intent.setClass(activity, NewRegisterActivity2.class);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    Bundle data = new Bundle();
                    data.putBoolean("isInput", isfromBtn);
                    data.putInt("newsid", newsId);
                    data.putString("topic", newsTitle);
                    data.putInt("sourceType", 3);
                    data.putInt("articleType", 0);
                    intent.putExtras(data);
                    intent.setClass(activity, CommentActivity.class);
                }
            } else {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                intent.setClass(activity, NewLoginActivity.class);
            }
            startActivity(intent);
        }

        /**
         * Sends the stored font step to the page. A numeric value at or above 4 is clamped to 3,
         * so "7" becomes "hg". Anything non-numeric, including no stored value, applies "md" and
         * stores "1".
         */
        private void applyFontSize() {
            Logger.info(activityName, activityName + "-onProgressChanged-");
            // 设置页面的字体大小
            String fontSize = mCache.getString("detailFontSize");
            Logger.error("init data ", fontSize + "");
            if (StringUtils.isNumeric(fontSize)) {
                int allfontSize = Integer.parseInt(fontSize);
                if (allfontSize >= fontSizeKeys.length) {
                    allfontSize = fontSizeKeys.length - 1;
                }
                zoomFont2(fontSizeKeys[allfontSize]);
            } else {
                zoomFont2(fontSizeKeys[1]);
                mCache.put("detailFontSize", "1");
            }
        }

        /**
         * Clears earlier synthesizer parameters first, so only the values set below apply; does
         * nothing when no synthesizer exists.
         */
        private void configSynthesizer() {
            if (null == synthesizer) {
                return;
            }

            // 清空参数
            synthesizer.setParameter("params", null);

            // 根据合成引擎设置相应参数
            if (engineType.equals("cloud")) {
                // Cloud branch: speaker, speed, pitch and volume come from the tts_setting
                // preferences, with "50" as the default for each of the last three.
                synthesizer.setParameter("engine_type", "cloud");
                // 设置在线合成发音人
                voiceName = ttsPrefs.getString("voice_name_preference", voiceName);
                Logger.info(activityName, activityName + "-voicer:" + voiceName);

                synthesizer.setParameter("voice_name", voiceName);
                // 设置合成语速
                synthesizer.setParameter("speed", ttsPrefs.getString("speed_preference", "50"));
                // 设置合成音调
                synthesizer.setParameter("pitch", ttsPrefs.getString("pitch_preference", "50"));
                // 设置合成音量
                synthesizer.setParameter("volume", ttsPrefs.getString("volume_preference", "50"));
            } else {
                // Local branch, taken only if engineType holds something other than "cloud": the
                // engine is set to local with an empty speaker name.
                synthesizer.setParameter("engine_type", "local");
                synthesizer.setParameter("voice_name", "");


            }
            // 设置播放器音频流类型
            synthesizer.setParameter("stream_type", ttsPrefs.getString("stream_preference", "3"));
            // 设置播放合成音频打断音乐播放
            synthesizer.setParameter("request_audio_focus", "true");

            // 设置音频保存格式和路径
            synthesizer.setParameter("audio_format", "wav");
            // Synthesized audio is written as WAV to msc/tts.wav under the external storage root;
            // the path is fixed, so each session writes to the same file.
            synthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        }

        /**
         * Returning false leaves every touch to the WebView's own handling.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return false;
        }

        /**
         * Pinch gesture for font size. When the second finger lands the spacing is stored, and
         * when one of exactly two fingers lifts it is measured again. More than 100 px wider steps
         * the size up, more than 100 px narrower steps it down, and anything in between does
         * nothing. Every event still goes to super, so the page keeps receiving it.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // getPointerCount includes the pointer going down, so 2 means the second
                    // finger just landed. On ACTION_POINTER_UP it includes the lifting pointer, so
                    // 2 means going from two fingers to one.
                    if (ev.getPointerCount() == 2) {
                        downY2 = fingerSpacing(ev);
                    }
                    break;
                }

                case MotionEvent.ACTION_POINTER_UP: {
                    if (ev.getPointerCount() == 2) {
                        upY2 = fingerSpacing(ev);

                        Logger.error("ACTION_POINTER_UP", downY2 + " : " + upY2 + " :" + (upY2 - downY2));

                        String fontSize = mCache.getString("detailFontSize");
                        // A missing or non-numeric stored value counts as step 1.
                        fontSize = !StringUtils.isNumeric(fontSize) ? "1" : fontSize;
                        int allfontSize = Integer.parseInt(fontSize);

                        // Example: spacing of 200 px at the start and 350 px at the lift gives
                        // +150, so step 1 becomes 2. The page gets "lg", the toast shows "大" and
                        // "2" is stored. At step 3 only the largest-size toast appears.
                        if (upY2 - downY2 > 100) {    //双指张开 放大
                            if (allfontSize < fontSizeKeys.length - 1) {
                                allfontSize = allfontSize + 1;
                                String detailfontSize = fontSizeKeys[allfontSize];
                                zoomFont2(detailfontSize);
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_size) + fontSizeLabels[allfontSize]);
                                mCache.put("detailFontSize", allfontSize + "");
                            } else if (allfontSize == fontSizeKeys.length - 1) {
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_big));
                            }
                        } else if (upY2 - downY2 < -100) {    //双指合拢 缩小
                            // Step 0 is the floor: a narrowing pinch there only shows the
                            // smallest-size toast.
                            if (allfontSize > 0) {
                                allfontSize = allfontSize - 1;
                                String detailfontSize = fontSizeKeys[allfontSize];
                                zoomFont2(detailfontSize);
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_size) + fontSizeLabels[allfontSize]);
                                mCache.put("detailFontSize", allfontSize + "");
                            } else if (allfontSize == 0) {
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_small));
                            }
                        }
                    }
                    break;
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        /**
         * Straight-line distance in pixels between pointers 0 and 1; offsets of 30 and 40 px give
         * 50. The event must contain at least two pointers, which both callers check.
         */
        private double fingerSpacing(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }

        @Override
        protected String getToolbarTitleText() {
            return null;
        }

        protected boolean isBindEventBusHere() {
            return false;
        }

        protected boolean isApplyStatusBarTranslucency() {
            return true;
        }

        protected boolean isApplyStatusBarColor() {
            return true;
        }

        @Override
        protected boolean hasToolbarTitle() {
            return false;
        }

        /**
         * Hides or shows the spinner tinted with dialogColor. When loading ends the status bar
         * turns white; while loading, only its icons are switched to dark.
         */
        @Override
        public void setLoading(boolean loading) {
            if (!loading) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
            } else {
                StatusBarUtil.setLightStatusBar(this);
            }
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showContentLayout(boolean show) {
            mLayoutNewDetal.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        /**
         * When the error layout is shown under a grey theme, the error image gets a saturation-0
         * colour filter so it renders in greyscale.
         */
        @Override
        public void showError(boolean show, Throwable throwable) {
            layoutError.setVisibility(show ? View.VISIBLE : View.GONE);
            // 灰色
            if (show && theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(f);
            }
        }

        @Override
        public void showToast(String msg) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
        }

        /**
         * Receives the article from the presenter, applies the comment settings and picks the page
         * to load. discussClosed 1 hides the comment button and count. Otherwise the count is
         * shown only when isShowDiscussCount is "1", and its text changes only when countDiscuss
         * is not null, "null" or "0".
         */
        @Override
        public void refreshView(Object o) {
            newsDetail = (NewsDetailResponse) o;
            if (newsDetail != null) {
                discussClosed = newsDetail.discussClosed;
                if (discussClosed == 1) {
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                } else {
                    commontBtn.setVisibility(View.VISIBLE);

                    if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                        commentNumTV.setVisibility(View.VISIBLE);
                        if(newsDetail.countDiscuss!=null&&!"null".equals(newsDetail.countDiscuss)&&!"0".equals(newsDetail.countDiscuss))
                            commentNumTV.setText(newsDetail.countDiscuss + "");
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                }
            }

            String dir = "file://" + AppPaths.getTemplateDir() + "/";

            // Food and score articles use dedicated templates with no query. Every other type,
            // including a null articleType, uses news_detail.html with query values for login,
            // network, theme, voice and font.
            if (articleType != null && articleType.equals(FoodArticleType)) {
                templateUrl = dir + "food_template.html";
            } else if (articleType != null && articleType.equals(ScoreArticleType)) {
                templateUrl = dir + "content_template_gift.html";
            } else {

                // uid and uname are appended only when an account exists; netStatus is "WIFI" on
                // Wi-Fi and "no" otherwise.
                Account account = getAccountInfo();
                String uidStr = "";
                if (account != null) {
                    uidStr = "&uid=" + account.getUid() + "&uname=" + account.getNickName();
                }
                //网络状态
                String netStatus = NetworkUtils.isWifiConnected(activity) ? "WIFI" : "no";
                // With themeGray 0 the colour string loses its first character, so "#C81E1E"
                // becomes "C81E1E"; other themes send an empty themeColor.
                String themeStr = "";
                if (theme != null && theme.themeGray == 0) {
                    themeStr = theme.themeColor;
                    themeStr = themeStr.substring(1, themeStr.length());
                }
                // thirdType is "1,1" when the ShareSDK platform named Wechat.NAME reports a valid
                // client and "0,1" otherwise; fontName is added only for a non-empty font_name
                // resource.
                String thirdType = "0,1";
                //首先判断微信第三方登录
                Platform weixinPlat = ShareSDK.getPlatform(Wechat.NAME);
                if (weixinPlat != null && weixinPlat.isClientValid()) {
                    thirdType = "1,1";
                }

                templateUrl = dir + "news_detail.html?type=1&" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&showvoice=" + activity.getString(R.string.isShowSpeechTSS) + "&netStatus=" + netStatus + uidStr + "&themeColor=" + themeStr + "&themeGray=" + theme.themeGray + "&placeVoice=" + theme.placeVoice
                        + "&thirdType=" + thirdType + (!StringUtils.isEmpty(getResources().getString(R.string.font_name))?"&fontName="+getResources().getString(R.string.font_name):"");
            }

            Logger.info(activityName, activityName + "-TEMPLATE_URL-" + templateUrl);

            // Nothing is loaded when the WebView is already gone or no template was chosen; on API
            // 17 and above, a destroyed activity also stops here.
            if (mWebView != null && !StringUtils.isEmpty(templateUrl)) {

                if (android.os.Build.VERSION.SDK_INT >= 17) {
                    if (isDestroyed()) {
                        return;
                    }
                }

                // Posting to the WebView's queue runs the load on the UI thread after the current
                // work finishes; the URL is read from the static field at that time.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(templateUrl, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                    }
                });
            }
        }

        /**
         * Server counts replace whatever initData or refreshView showed, including the local
         * plus-one praise display.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean bean) {
            if (bean != null) {
                commentNumTV.setText(String.valueOf(bean.getCountDiscuss()));
                praiseNumTV.setText(String.valueOf(bean.getCountPraise()));
            }
        }

        /**
         * Single dispatcher for the toolbar, the error layout and the voice controls. Most actions
         * drop taps that ClickUtil reports as too fast, but the TTS play button and the two voice
         * controls do not. The praise button acts only while the article is not yet praised, and
         * the cancel-praise button only shows a toast through priseOperator(false).
         */
        @OnClick({R.id.layout_error, R.id.img_btn_commont_viewer, R.id.img_btn_comment_publish, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_share, R.id.img_detail_praise,
                R.id.lldetail_back, R.id.tv_detail_tts_play_pause_resume, R.id.icon_iv_voice,
                R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause, R.id.img_detail_praise_cancle})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_error:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    loadData();
                    break;
                case R.id.img_btn_commont_viewer: // 跳转到评论详情页
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                case R.id.img_btn_comment_publish: // 跳转到评论输入页
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_detail_collect: // 收藏 不取消
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle: // 收藏 取消
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    collectOperator(false);
                    break;
                case R.id.img_btn_detail_share: // 分享
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    shareShow();
                    break;
                case R.id.img_detail_praise: // 点赞  true加，点赞
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (!isPraised) {  //没点赞
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle: // 点赞 false
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    priseOperator(false);
                    break;
                case R.id.lldetail_back: // 返回
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    finish();
                    break;
                // Same decision as ttsPlayController: pause, resume or start from fragment 0, or
                // hide the voice bar with a no-content toast when no fragments exist yet.
                case R.id.tv_detail_tts_play_pause_resume: // 播放 暂停
                    if (newsDetail != null && contentReady) {
                        if (ttsStarted) {
                            if (ttsPlaying) {
                                Logger.info(activityName, activityName + "--tts - pause");
                                pauseTts();
                            } else {
                                Logger.info(activityName, activityName + "--tts - resume");
                                resumeTts();
                            }
                        } else {
                            Logger.info(activityName, activityName + "--tts - start paly");
                            currentIndexP = 0;
                            if (currentIndexP <= ttsTexts.size() && ttsTexts.size() > 0) {
                                Logger.info(activityName, activityName + ",currentTTSContent:" + currentTtsContent);
                                playCurrentTts();
                            } else {
                                layoutVoice.setVisibility(View.GONE);
                                stopTts();
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));

                            }

                        }
                    }
                    break;
                // The speaker animation and icon are flipped to match the state the controller is
                // about to switch to: a playing session shows play, a paused one shows pause. The
                // controller is called even when this guard is false, and in that case it does
                // nothing.
                case R.id.icon_iv_voice:
                    if (newsDetail != null && contentReady) {
                        if (ttsStarted) {
                            if (ttsPlaying) {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                    }
                    ttsPlayController();
                    break;

                // Closing the voice bar stops the session and resets every reading position.
                case R.id.voice_layout_controller:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    layoutVoice.setVisibility(View.GONE);
                    stopTts();
                    break;

                case R.id.voice_layout_controller_play_pause:
                    if (newsDetail != null && contentReady) {
                        if (ttsStarted) {
                            if (ttsPlaying) {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                animationDrawable = (AnimationDrawable) iconVoice.getDrawable();
                                animationDrawable.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                    }

                    ttsPlayController();
                    break;
            }
        }

        /**
         * Toggles reading aloud once newsDetail is set and contentReady is true. A started session
         * is paused or resumed; otherwise reading restarts at fragment 0. ttsTexts is filled
         * asynchronously by TtsJsInterface, so a tap before the page script has answered finds it
         * empty and takes the no-content branch.
         */
        public void ttsPlayController() {
            if (newsDetail != null && contentReady) {
                if (ttsStarted) {
                    if (ttsPlaying) {
                        Logger.info(activityName, activityName + "--tts - pause");
                        pauseTts();
                    } else {
                        Logger.info(activityName, activityName + "--tts - resume");
                        resumeTts();
                    }
                } else {
                    Logger.info(activityName, activityName + "--tts - start paly");
                    currentIndexP = 0;
                    // With currentIndexP just set to 0, this only tests that ttsTexts is not
                    // empty.
                    if (currentIndexP <= ttsTexts.size() && ttsTexts.size() > 0) {
                        Logger.info(activityName, activityName + ",currentTTSContent:" + currentTtsContent);
                        playCurrentTts();
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                    }
                }
            }
        }

        /**
         * 取消语音播放
         */
        private void stopTts() {

            // Resets every reading position and removes the highlight whether or not a synthesizer
            // exists; the playing flag and the button text change only when one does.
            ttsStarted = false;
            currentIndexP = 0;
            currentIndexPTemp = 0;
            ttsSentenceStart = 0;
            ttsSegmentIndex = 0;
            clearTtsHighlight();
            if (null != synthesizer) {
                synthesizer.stopSpeaking();
                ttsPlaying = false;
                setTtsButtonText(getResources().getString(R.string.detail_playing));
            }
        }

        /**
         * 暂停语音播放
         */
        private void pauseTts() {
            // ttsPlaying is set at once rather than waiting for onSpeakPaused, so a second tap
            // right afterwards resumes instead of pausing again.
            if (null != synthesizer) {
                synthesizer.pauseSpeaking();
                ttsPlaying = false;
                setTtsButtonText(getResources().getString(R.string.detail_playing));
            }
        }

        /**
         * 继续语音播放
         */
        private void resumeTts() {
            // Marks playback as running at once, the same value onSpeakResumed will set later.
            if (null != synthesizer) {
                synthesizer.resumeSpeaking();
                ttsPlaying = true;
                setTtsButtonText(getResources().getString(R.string.detail_pause));
            }
        }

        /**
         * 播放语音
         * @param currentTTSContent
         */
        private void startTts(String currentTTSContent) {
            // Speaks one fragment with its HTML markup stripped by Html.fromHtml. Only a return
            // code of 0 highlights the fragment in the page; any other code leaves the page and
            // the flags as they are. Without a synthesizer, a failure toast is shown instead.
            if (null != synthesizer) {
                int code = synthesizer.startSpeaking(Html.fromHtml(currentTTSContent).toString(), mTtsListener);
                if (0 == code) {
                    highlightCurrentTts();
                }
            } else {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_notsuccess_playvoice));
            }

        }

        /**
         * 设置详情页面字体大小
         * @param size
         */
        private void zoomFont2(String size) {
            // Runs the page's zoomFont function with a key such as 'lg'; does nothing once the
            // WebView has been destroyed.
            String jsCode = "javascript:zoomFont('" + size + "')";
            if (mWebView != null)
                mWebView.loadUrl(jsCode, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
        }

        // 将登录用户信息传给详情页
        private void postUserInfoToWeb() {
            // Pushes the logged-in account into the page, and does nothing without an account.
            // Otherwise, on the UI thread, it clears isLoginReturn and pushes only while the
            // WebView shows a local template or a page under the configured base URL.
            final Account account = getAccountInfo();
            if (account != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginReturn = false;
                        if (mWebView == null || !isArticlePage(mWebView.getUrl())) {
                            return;
                        }
                        // The stored password defaults to "0" when none is saved; the built user
                        // info is escaped for the single-quoted JavaScript string it is placed in.
                        SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);// 打开 名为user_info的xml文件的方法
                        String passWord = preferences.getString("password", "0");
                        String userInfo = StringUtils.escapeJsString(Account.getPostUserInfo(account, passWord));
                        mWebView.loadUrl("javascript: postUserInfo('" + userInfo + "')", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                    }
                });
            }
        }

        // 判断当前页面是否为本地模板或详情页
        private boolean isArticlePage(String url) {
            if (StringUtils.isEmpty(url)) {
                return false;
            }
            String templateDir = "file://" + AppPaths.getTemplateDir() + "/";
            String baseUrl = BaseUrlProvider.getInstance().getBaseUrl();
            return url.startsWith(templateDir)
                    || (!StringUtils.isEmpty(baseUrl) && url.startsWith(baseUrl + "/"));
        }

        // 点赞
        public void priseOperator(boolean isPrise) {
            // Sends one praise request built from getPraiseUrl and buildPraiseParams. Success and
            // error alike mark the article praised in PraiseStore, switch the buttons and show the
            // success toast. A reply with an integer countPraise sets the count directly and
            // records the praise in AnalysisManager and, when enabled, in NewsAnalytics. An empty
            // reply or JSON that fails to parse increments the local count instead, so 7 shows as
            // "8". A false argument only shows the no-cancel hint.
            if (isPrise) {  //点赞 true 加
                RequestManager.getInstance().getByParamsPlain(getPraiseUrl(), buildPraiseParams(newsId + ""), new LoadCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String ee) {
                        Logger.info("AAA", "prise-onSuccess:" + ee);
                        isPraised = PraiseStore.getInstance().addPraise(newsId + "");
                        showPriseBtn(isPraised);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                        if (ee != null && !ee.equals("")) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(ee);
                                int newDate = jsonObject.getInt("countPraise");
                                praiseNumTV.setText(newDate + "");

                                AnalysisManager.getInstance().recordPraise(columnFullName, newsId + "");

                                if (getResources().getBoolean(R.bool.use_news_analytics)) {
                                    Account account = getAccountInfo();

                                    String uid = "";
                                    if (readApp.isLogins && account != null) {
                                        uid = String.valueOf(account.getUid());
                                    }

                                    String news_url = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                                    NewsAnalytics newsAnalytics =
                                            NewsAnalytics.getInstance(activity);
                                    newsAnalytics.setInfo(uid, "", "", "", String.valueOf(newsId),
                                            StringUtils.isEmpty(news_url) ? "" : news_url,
                                            getResources().getString(R.string.news_analytics_organization_id));
                                    newsAnalytics.sendPraise();
                                }

                            } catch (JSONException e) {
                                praiseNumTV.setText(++praiseCount + "");
                            }
                        } else {
                            praiseNumTV.setText(++praiseCount + "");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Logger.info(activityName, activityName + "-dealPrise-onFail:" + error);
                        isPraised = PraiseStore.getInstance().addPraise(newsId + "");
                        showPriseBtn(isPraised);
                        praiseNumTV.setText(++praiseCount + "");
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    }
                });

            } else {   // 取消点赞
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_dianzan_des));
            }
        }

        public void collectOperator(boolean isCollectOperator) {
            if (isCollectOperator) {  //不取消 true
                // Stores the article with the CommonArticleType code and columnUrl; the store's
                // result decides both the button state and which toast appears.
                boolean isCollect = CollectManager.getInstance().addCollectWithColumn(newsTitle, columnId, leftImageUrl, newsId + "", CommonArticleType, columnUrl);
                showCollectBtn(isCollect);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getString(isCollect ? R.string.base_save_success : R.string.base_save_fail));//收藏成功&&收藏失败
            } else {  // 取消收藏
                // removeCollect reports whether the entry was removed, so a successful removal
                // shows the collect button again; the cancel toast appears either way.
                showCollectBtn(!CollectManager.getInstance().removeCollect(newsId + ""));
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getString(R.string.base_save_cancle));
            }
        }

        // 收藏按钮状态
        public void showCollectBtn(boolean isCollect) {
            // Exactly one of the two collect buttons is visible; the cancel button is re-tinted
            // with dialogColor on every call.
            collectBtn.setVisibility(!isCollect ? View.VISIBLE : View.GONE);
            collectCancleBtn.setVisibility(!isCollect ? View.GONE : View.VISIBLE);

            Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), dialogColor);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            collectCancleBtn.setBackgroundDrawable(bitmapDrawable);
        }

        // 点赞按钮状态
        public void showPriseBtn(boolean isPraised) {
            // Exactly one of the two praise buttons is visible; the praised-state button is
            // re-tinted with dialogColor on every call.
            praiseBtn.setVisibility(!isPraised ? View.VISIBLE : View.GONE);
            praiseCancleBtn.setVisibility(!isPraised ? View.GONE : View.VISIBLE);  // 实际没有点赞取消

            Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), dialogColor);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            praiseCancleBtn.setBackgroundDrawable(bitmapDrawable);

        }

        // 分享
        public void shareShow() {
            Logger.error("EpaperDetailShareShow", newsTitle + detailUrl);
            // The shared link is rebuilt from newsId, so a uid appended to detailUrl after a login
            // check is not shared.
            String newsUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/epaper_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
            // A missing or empty abstract is replaced by the share_left_text, app_name and
            // share_right_text resources joined together, and that value stays in the field for
            // later shares.
            if (shareAbstract == null || shareAbstract.toString().equals("")) {
                shareAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
            }
            String userId = "";
            // The share info carries an empty user id.
            ShareHelper.getInstance(this).setShareInfo(userId, newsId + "", "0", "3");
            ShareHelper.getInstance(this).shareArticle(shareAbstract, newsTitle, "",
                    leftImageUrl, newsUrl,
                    mWebView);

            // The forward report follows the same uid and URL rules as onCreate.
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account account = getAccountInfo();

                String uid = "";
                if (readApp.isLogins && account != null) {
                    uid = String.valueOf(account.getUid());
                }

                String news_url = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                NewsAnalytics newsAnalytics =
                        NewsAnalytics.getInstance(activity);
                newsAnalytics.setInfo(uid, "", "", "", String.valueOf(newsId),
                        StringUtils.isEmpty(news_url) ? "" : news_url,
                        getResources().getString(R.string.news_analytics_organization_id));
                newsAnalytics.sendForward();
            }
        }

        /**
         * An init failure shows a toast with the numeric code; code 0 is only logged.
         */
        private InitListener initListener = new InitListener() {
            @Override
            public void onInit(int code) {
                Logger.warn(activityName, "InitListener init() code = " + code);
                if (code != 0) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "初始化失败,错误码：" + code);
                }
            }
        };
        /**
         * Synthesizer callbacks keep ttsStarted and ttsPlaying in step with the engine and chain
         * the fragments: each successful completion moves on to the next fragment until ttsTexts
         * is exhausted.
         */
        private SynthesizerListener mTtsListener = new SynthesizerListener() {

            @Override
            public void onSpeakBegin() {
                Logger.info(activityName, activityName + "--tts - start - play-mTtsListener");
                ttsStarted = true;
                ttsPlaying = true;
                setTtsButtonText(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onSpeakPaused() {
                Logger.info(activityName, activityName + "--tts - start - pause-mTtsListener");
                ttsPlaying = false;
                setTtsButtonText(getResources().getString(R.string.detail_going));
            }

            @Override
            public void onSpeakResumed() {
                Logger.info(activityName, activityName + "--tts - start - resume-mTtsListener");
                ttsPlaying = true;
                setTtsButtonText(getResources().getString(R.string.detail_pause));

            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
                ttsBufferPercent = percent;

            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                ttsSpeakPercent = percent;
                Logger.info(activityName, activityName + "--tts -onSpeakProgress,percent:" + percent + ",beginPos:" + beginPos + ",endPos:" + endPos);

            }

            // On success it clears the highlight, advances currentIndexP, and either speaks the
            // next fragment or, past the last one, resets the positions, hides the voice bar and
            // stops. On error it only shows a toast with the engine's description. Either way
            // ttsStarted ends false here; a following fragment sets it true again in onSpeakBegin.
            @Override
            public void onCompleted(SpeechError error) {

                if (error == null) {
                    Logger.info(activityName, activityName + ",onCompleted-currentIndexP:" + currentIndexP + " ,sum: " + (ttsSentences.size() - 1));
                    clearTtsHighlight();

                    currentIndexP += 1;

                    // With 5 fragments, finishing index 4 makes currentIndexP 5, which is past 4,
                    // so playback ends.
                    if (currentIndexP <= ttsTexts.size() - 1) {
                        playCurrentTts();
                    } else {
                        ttsStarted = false;
                        ttsSentenceStart = 0;
                        ttsSegmentIndex = 0;
                        setTtsButtonText(getResources().getString(R.string.detail_playing));
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }
                } else if (error != null) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), error.getPlainDescription(true));
                }
                ttsStarted = false;
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        };

        /**
         * Removes every <speaker> opening and closing tag from the innerHTML of #doc-content-div,
         * undoing highlightCurrentTts. API 19 and above use evaluateJavascript; older versions run
         * the same script through a javascript: URL.
         */
        private void clearTtsHighlight() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript("function doClearTTSText(){\n" +
                        "var contentElement = document.getElementById('doc-content-div');\n" +
                        "var contentHTML = contentElement.innerHTML;\n" +
                        "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')" +
                        "};\n" +
                        "doClearTTSText()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                        Logger.info(activityName, activityName + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" +
                                "function doClearTTSText(){\n" +
                                "var contentElement = document.getElementById('doc-content-div');\n" +
                                "var contentHTML = contentElement.innerHTML;\n" +
                                "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')" +
                                "};\n" +
                                "doClearTTSText()",
                        UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }
        }

        // 供页面脚本回传正文段落文本
        public class TtsJsInterface {
            @JavascriptInterface
            public void getTTSText(final String TTSText) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.info(activityName, activityName + "-get Js TTS Text-" + TTSText);
                        // Each paragraph is split at the sentence marks ; 。 ？ ！ ? ! and each piece
                        // gets back, in order, the mark that ended it: "A。B?" gives "A。" and "B?".
                        // A last piece with no mark after it finds no further match and stays
                        // bare.
                        String regex = "[;。？！?!]";
                        Pattern pattern = Pattern.compile(regex);
                        // String.split drops only trailing empty entries, so every remaining
                        // paragraph keeps the position it had in the joined list.
                        String[] tts = TTSText.split("&&");
                        if (tts != null && tts.length > 0) {
                            for (int i = 0; i < tts.length; i++) {
                                String strtts = tts[i];
                                Matcher matcher = pattern.matcher(strtts);
                                String[] strttsSingle = pattern.split(strtts);
                                if (strttsSingle.length > 0) {
                                    for (int j = 0; j < strttsSingle.length; j++) {
                                        if (matcher.find()) {
                                            strttsSingle[j] = strttsSingle[j] + matcher.group();
                                        }
                                    }
                                }

                                if (strttsSingle.length > 0) {
                                    for (int m = 0; m < strttsSingle.length; m++) {
                                        String ttsSigleStr = null;
                                        if (strttsSingle[m] != null) {
                                            ttsSigleStr = strttsSingle[m].trim();
                                        }
                                        if (ttsSigleStr != null && !StringUtils.isEmpty(ttsSigleStr.trim())) {
                                            Logger.info(activityName, activityName + "-strttsSingle:" + ttsSigleStr);
                                            // Only non-blank trimmed pieces are kept, each
                                            // appended to ttsTexts together with a pair holding
                                            // its paragraph position, so the two lists stay the
                                            // same length.
                                            StringPair bean = new StringPair(i + "", ttsSigleStr);
                                            ttsTexts.add(ttsSigleStr);
                                            ttsContentBeans.add(bean);
                                        }
                                    }
                                }
                                Logger.info(activityName, activityName + "-strtts:" + strtts);
                                // The whole paragraph is also appended to ttsSentences for
                                // highlightCurrentTts to search.
                                ttsSentences.add(strtts);

                            }
                        }

                    }
                });
            }

        }

        /**
         * Rebuilds the reading lists after a page load. With a synthesizer and speech enabled, it
         * asks the page for its paragraphs and sets ttsSentences to sentences split from the
         * article's HTML content. The page's answer is posted to the UI thread, so it arrives
         * after this method returns and appends to whatever list ttsSentences holds then. The TTS
         * bar is hidden in both branches.
         */
        private void prepareTtsContent() {
            contentReady = false;
            if (synthesizer != null && ttsEnabled) {
                llDetailTTS.setVisibility(View.GONE);
                fetchTtsText();
                if (newsDetail != null) {
                    if (newsDetail.content != null && !newsDetail.content.equalsIgnoreCase("null")) {
                        ttsSentences = StringUtils.splitSentences(Html.fromHtml(newsDetail.content).toString(), null);
                    }
                }
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            // contentReady turns true before the page has answered, so the play controls are
            // enabled while ttsTexts may still be empty.
            contentReady = true;
        }

        /**
         * Clears the three lists and the positions, then runs a script that collects the innerText
         * of each <p> inside #doc-content-div, joins them with "&&" and passes the result to
         * tts_text.getTTSText. Nothing is read back here; the data returns only through that
         * bridge call.
         */
        private void fetchTtsText() {
            ttsTexts.clear();
            ttsContentBeans.clear();
            ttsSentences.clear();
            currentIndexP = 0;
            ttsSentenceStart = 0;
            ttsSegmentIndex = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript("function doGetTTSText(){\n" +
                        "var pTextArr = new Array();\n" +
                        "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                        "var paras = doc_content_div_element.getElementsByTagName('p');" +
                        "for (var i=0;i< paras.length;i++){" +
                        "var pText = paras[i].innerText;" +
                        "if(pText != null){" +
                        "pTextArr.push(pText);" +
                        "}}\n" +
                        "var wer = pTextArr.join('&&');\n" +
                        "tts_text.getTTSText(wer)\n" +
                        "}" +
                        "doGetTTSText()", null);
            } else {
                mWebView.loadUrl("javascript:" +
                                "function doGetTTSText(){\n" +
                                "var pTextArr = new Array();\n" +
                                "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                                "var paras = doc_content_div_element.getElementsByTagName('p');" +
                                "for (var i=0;i< paras.length;i++){" +
                                "var pText = paras[i].innerText;" +
                                "if(pText != null){" +
                                "pTextArr.push(pText);" +
                                "}}\n" +
                                "var wer = pTextArr.join('&&');\n" +
                                "tts_text.getTTSText(wer)\n" +
                                "}" +
                                "doGetTTSText()",
                        UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }

        }

        /**
         * Speaks ttsTexts at currentIndexP. A blank entry is skipped by advancing the index and
         * calling itself again, and an index past the end hides the voice bar, stops and shows the
         * no-content toast.
         */
        private void playCurrentTts() {
            if (currentIndexP <= ttsTexts.size() - 1) {
                currentTtsContent = ttsTexts.get(currentIndexP);
                if (currentTtsContent != null && StringUtils.isEmpty(currentTtsContent.trim())) {
                    currentIndexP += 1;
                    playCurrentTts();
                } else {
                    Logger.info(activityName, activityName + "-TTS-Play-Text:" + currentTtsContent);
                    startTts(currentTtsContent);
                }
            } else {
                layoutVoice.setVisibility(View.GONE);
                stopTts();
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
            }

        }

        /**
         * Finds where the current fragment sits and highlights it. From ttsSegmentIndex on, the
         * first pair whose text equals the trimmed current fragment supplies the paragraph index.
         * From ttsSentenceStart on, the first entry in ttsSentences that contains the fragment
         * supplies the character range. Both positions are saved so the next search continues from
         * there. With no match, start and end stay 0 and the paragraph index keeps its previous
         * value.
         */
        private void highlightCurrentTts() {

            int start = 0;
            int end = 0;

            if (ttsTexts != null && ttsTexts.size() > 0) {
                for (int i = ttsSegmentIndex; i < ttsTexts.size(); i++) {

                    StringPair bean = ttsContentBeans.get(i);

                    Logger.info(activityName, activityName + ",changeWebViewFontColor-TTSContentBean,currentContent:" + currentTtsContent);
                    Logger.info(activityName, activityName + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + bean.getFirst() + ",content:" + bean.getSecond());

                    String currentPStr = null;
                    String indexPStr = null;
                    if (currentTtsContent != null && bean != null) {
                        // A pair whose text differs yields an empty index and is passed over.
                        if (bean.getSecond().equals(currentTtsContent.trim())) {
                            indexPStr = bean.getFirst();
                        } else {
                            indexPStr = "";
                        }
                    }

                    Logger.info(activityName, activityName + ",changeWebViewFontColor-indexPStr:" + indexPStr);

                    boolean findText = false;

                    if (!StringUtils.isEmpty(indexPStr) && ttsSentences != null) {
                        for (int j = ttsSentenceStart; j < ttsSentences.size(); j++) {

                            if (ttsSentences.get(j) != null) {
                                currentPStr = ttsSentences.get(j).trim();
                            }
                            if (!StringUtils.isEmpty(currentPStr) && currentPStr.indexOf(currentTtsContent) != -1 && !findText) {
                                currentIndexPTemp = Integer.valueOf(indexPStr);
                                Logger.info(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-after:" + currentIndexPTemp + ",currentIndexP:" + currentIndexP);
                                Logger.info(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:" + currentPStr);
                                Logger.info(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:" + currentTtsContent);
                                // Example: in "A。B?" the fragment "B?" begins at 2, so start is 2
                                // and end is 4.
                                start = currentPStr.indexOf(currentTtsContent);
                                end = start + currentTtsContent.length();
                                ttsSentenceStart = j;
                                ttsSegmentIndex = i;
                                findText = true;
                                Logger.info(activityName, activityName + ",changeWebViewFontColor-start-end:" + start + ",end:" + end);
                                break;
                            }
                        }
                    }
                    if (findText) {
                        break;
                    }
                }
            }
            Logger.info(activityName, activityName + ",changeWebViewFontColor-start:" + start + ",end:" + end);

            // The script takes the innerText of the chosen <p>, cuts out the range from start to
            // end, and rewrites that paragraph's innerHTML with the first occurrence of that text
            // wrapped in a <speaker id="speakingSpan"> element with a coloured background. Any
            // inline markup inside that paragraph becomes plain text.
            String jsCode = "function doChangeTTSText(){\n" +
                    "                            var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                    "                            var textEle = doc_content_div_element.getElementsByTagName('p')[" + currentIndexPTemp + "];\n" +
                    "                            var text = textEle.innerText;\n" +
                    "                            var befText = text.substring(" + start + ", " + end + ");\n" +
                    "                            var aftText ='<speaker id=\\\"speakingSpan\\\" style = " +
                    "\\\"background:#0de9d7;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</speaker>';\n" +
                    "                            textEle.innerHTML = text.replace(befText, aftText);" +
                    "}\n" +
                    "                            doChangeTTSText()";

            // API 19 and above run the script with evaluateJavascript and log its result; older
            // versions load it as a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(jsCode, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                        Logger.info(activityName, activityName + ",changeWebViewFontColor:" + value);

                    }
                });
            } else {
                mWebView.loadUrl("javascript:" +
                                jsCode,
                        UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }

            // The scroll runs after the highlight script has been issued, because it looks up
            // #speakingSpan.
            scrollToSpeakingSpan();

        }

        /**
         * Animates the page to 30 px above #speakingSpan over 1000 ms using the $ function, which
         * the loaded page has to define.
         */
        private void scrollToSpeakingSpan() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript("function webviewAutoScroll(){\n" +
                        "                    $('html, body').animate({\n" +
                        "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                        "                     },1000);\n" +
                        "                     }\n" +
                        "                     webviewAutoScroll()"
                        , new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                        Logger.info(activityName, activityName + ",webViewAutoScroll:" + value);

                    }
                });
            } else {
                mWebView.loadUrl("javascript:" +
                                "function webviewAutoScroll(){\n" +
                                "                    $('html, body').animate({\n" +
                                "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                                "                     },1000);\n" +
                                "                     }\n" +
                                "                     webviewAutoScroll()",
                        UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Posts the text change to the UI thread, so it can be called from synthesizer callbacks
         * on whatever thread delivers them.
         */
        private void setTtsButtonText(final String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(text);
                }
            });
        }

        /**
         * Opens the link and ad detail screen with the values the adv_detail branch just stored in
         * newsTitle, newsId and leftImageUrl, a fixed article_type of "8", and comments closed
         * (discussClosed 1).
         */
        private void openLinkNewsDetail() {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            bundle.putString("article_type", "8");      //默认
            bundle.putInt("news_id", newsId);
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putInt("discussClosed", 1);
            intent.putExtras(bundle);
            intent.setClass(activity, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            activity.startActivity(intent);
        }

        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(ImageGroup imgBean) {
        }

    }

}
