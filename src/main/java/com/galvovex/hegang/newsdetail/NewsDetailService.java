/*
 * Shows one news article in a WebView and links that page to native features. The class is a
 * started, never-bound Service; its static helpers build the article-type lookup URL and the
 * praise-event request. The nested NewsDetailActivity loads a local HTML template and intercepts
 * the custom URLs the page navigates to, for images, video, audio, payment, login checks and
 * links. It answers by calling page JavaScript functions to pass user info, audio state, font size
 * and highlight markup. Text-to-speech text arrives through a JavaScript bridge and is spoken one
 * sentence at a time. Background audio is coordinated with AudioService through sticky EventBus
 * events and its static fields.
 */
package com.galvovex.hegang.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.galvovex.hegang.R;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.activity.VideoAliPlayerViewActivity;
import com.galvovex.hegang.analytics.NewsAnalytics;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.comment.ui.CommentActivity;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.FileChooserClient;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.common.ReaderWebViewClient;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.jifenMall.CreditActivity;
import com.galvovex.hegang.jifenMall.HomeMallPresenter;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.hegang.newsdetail.bean.NewsDetailResponse;
import com.galvovex.hegang.newsdetail.bean.NewsSimpleDetail;
import com.galvovex.hegang.newsdetail.bean.StringPair;
import com.galvovex.hegang.newsdetail.model.AudioDurationEvent;
import com.galvovex.hegang.newsdetail.model.AudioMessageEvent;
import com.galvovex.hegang.newsdetail.model.AudioPlayerEvent;
import com.galvovex.hegang.newsdetail.model.CollectManager;
import com.galvovex.hegang.newsdetail.model.ImageGroup;
import com.galvovex.hegang.newsdetail.model.PraiseStore;
import com.galvovex.hegang.newsdetail.presenter.NewsDetailPresenter;
import com.galvovex.hegang.newsdetail.service.AudioService;
import com.galvovex.hegang.newsdetail.view.NewsDetailContentView;
import com.galvovex.hegang.pay.ui.PayUserListPopWindow;
import com.galvovex.hegang.pay.view.PayCallback;
import com.galvovex.hegang.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.hegang.subscribe.ui.SubDetailActivityK;
import com.galvovex.hegang.util.BackBtnAnimator;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StatusBarUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegang.wxapi.PayManager;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.galvovex.newaricloudMultipay.PayCenter;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Does no work of its own: NewsDetailActivity.initViews starts it and NewsDetailActivity.onDestroy
 * stops it, so it exists as a started service only while a detail page is open.
 */
public class NewsDetailService extends Service{

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        // START_NOT_STICKY tells the system not to recreate this service after killing the process
        // unless a new start intent arrives. The service keeps no state, so there is nothing to
        // restore.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is driven only through startService
        // and stopService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }


    /**
     * Builds the lookup URL that shouldOverrideUrlLoading uses to learn the type of a linked
     * article. The parameter is named columnId, but the caller shown passes replyNewsId, an
     * article id. The sid string resource is appended as is right after the '?', so it must
     * already be in key=value form; for id 123 the result ends with "?<sid resource>&aid=123".
     */
    public static String getArticleUrl(int columnId) {
        StringBuffer sb = new StringBuffer();
        String site_url = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        String url_get_column = "https://h5.newsapp.example/api/getArticle?" + site_url;
        sb.append(url_get_column).append("&aid=").append(columnId);

        return sb.toString();
    }

    /**
     * Query parameters for the praise event that priseOperator sends: the post_sid resource as
     * "sid", the article id as "id", and the fixed values "type"=0 and "eventType"=2. The return
     * type is a raw HashMap, so callers get no generic type checking.
     */
    private static HashMap buildParams(String newsId) {
        HashMap<String, String> params = new HashMap<>();
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        params.put("sid",sid);
        params.put("id", newsId);
        params.put("type", "0");
        params.put("eventType", "2");

        return params;
    }


    /**
     * Fixed endpoint for the praise event; priseOperator pairs it with buildParams and passes no
     * callback, so the response is ignored.
     */
    private static String getEventUrl() {

        String url="https://h5.newsapp.example/api/event";

        return  url;
    }

    /**
     * 新闻详情界面
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends BaseActivity implements NewsDetailContentView,
           View.OnTouchListener,PayCallback
    {
        /**
         * Article type codes kept as strings. collectOperator stores CommonArticleType with every
         * collection entry. refreshView compares articleType with the literals "65" and "70",
         * which equal FoodArticleType and ScoreArticleType, to pick the food or gift template.
         */
        public static final String CommonArticleType="63";
        public static final String ActivityArticleType="64";
        public static final String FoodArticleType="65";
        public static final String VoteArticleType="69";
        public static final String ScoreArticleType="70";
        public static final String CommonVideoType="71";
        /**
         * Static, so one value is shared by every NewsDetailActivity instance; refreshView
         * rebuilds it before each template load.
         */
        private static String templateUrl="";
        public static int fontSizeZoomRange = 5;
        private NewsDetailPresenter newsDetailPresenter;
        public WebView mWebView;
        public String articleType;
        public String columnFullName;
        /**
         * Set when onReceivedError handles an error code other than -1.
         */
        private boolean hasLoadError;
        public int columnID; // 栏目ID
        private String columnUrl;
        private int newsId; // 新闻ID
        /**
         * Reassigned by the amount input filter in showPayDialog on every keystroke; it holds the
         * digits-and-dots pattern.
         */
        Pattern p;
        private int replyNewsId;
        private String picUrl;
        private String newsTitle;
        private String newsAbstract;
        private String shareSuffix;

        /**
         * isPraised mirrors PraiseStore for this article id. praiseCount is the server count from
         * the saved bundle or setNewsSimpleDetail; initData shows praiseCount + 1 when the local
         * store already records a praise.
         */
        private boolean isPraised = false;
        private int praiseCount = 0;
        /**
         * commentCount is shown only when positive. discussClosed equal to 1 hides the comment
         * entry points (see refreshView and initViews) and blocks the left-swipe shortcut to
         * comments.
         */
        private int commentCount = 0;
        private int discussClosed = 0;
        private String articleVersion = "";
        /**
         * Accent color chosen in initViews from the theme: grey when themeGray is 1, the parsed
         * themeColor when it is 0, otherwise the theme_color resource. It tints the bottom icons,
         * counters, dialog buttons and the loading indicator.
         */
        public int dialogColor;
        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;
        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @Bind(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @Bind(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @Bind(2131297116)
        public LinearLayout layoutError;
        @Bind(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        @Bind(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @Bind(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @Bind(R.id.v_news_detail_content)
        View vNewsDetailContent;
        /******************tts 语音播报********************************/
        @Bind(R.id.layout_voice)
        LinearLayout layoutVoice;
        @Bind(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @Bind(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        /**
         * Image inside the error layout; showError and onReceivedError desaturate it when the
         * theme is grey.
         */
        @Bind(2131298422)
        ImageView errorIv;
        @Bind(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        @Bind(R.id.icon_iv_voice)
        ImageView iconVoice;
        @Bind(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @Bind(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;

        /**
         * Last playback position polled from AudioService.mediaPlayer by progressRunnable, used as
         * the progress bar value.
         */
        int audioPosition;
        /**
         * Title carried by the latest AudioDurationEvent. It is compared with newsTitle to tell
         * whether the playing audio belongs to this article or another one.
         */
        String nextNewsTitle;
        AnimationDrawable voiceAnimation;
        public RelativeLayout layout_firsttips;
        @Bind(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        /**
         * Map describing the article whose audio is playing, taken from AudioDurationEvent or
         * rebuilt from AudioService.curNewsDetail. Tapping the voice title hands it to
         * onClickArticleTitle.
         */
        private HashMap<String, String> curNewsDetailInfo;

        /**
         * Posted by onPageFinished with a 2000 ms delay so the first-use tips hide themselves;
         * hideFirstTips removes it if the user acts first.
         */
        Runnable hideTipsRunnable;
        private NewsDetailResponse newsDetail;
        /**
         * False while splitArticleForTts runs and true afterwards. ttsPlayController and the TTS
         * branches of onClick return early while it is false.
         */
        private boolean articleTtsReady;
        @Bind(2131296367)
        AVLoadingIndicatorView nfProgressBar;
        /**
         * Distances in pixels between the two pointers, taken at the second finger's down and at
         * one finger's up; their difference drives the pinch font change in dispatchTouchEvent.
         */
        private double touchStartDistance = 0;
        private double touchEndDistance = 0;
        /**
         * Parallel arrays indexed by the stored font level 0..3: the label shown in the toast and
         * the key passed to the page's zoomFont. Level 1 is the default.
         */
        private String[] fontSizeLabels = new String[] { "小", "中", "大", "超大" };
        private String[] fontSizeKeys = new String[] { "sm", "md", "lg", "hg" };
        private String logoUrl = "";

        /**
         * Main-thread handler owning hideTipsRunnable, so the pending hide can be cancelled.
         */
        private Handler hideTipsHandler = new Handler();
        /**
         * Passed to the template as "isactive"; restored from the "isactive" bundle key.
         */
        private int isActive = 0;
        /**
         * Whether AudioService audio is playing as far as this page knows. The play/pause handlers
         * flip it and report it in the sticky AudioMessageEvent posted from onDestroy.
         */
        private boolean voicePlaying = true;
        /******************tts 语音播报******************************/
        private boolean ttsEnabled = false;
        /**
         * True from onSpeakBegin until a sentence completes or stopTts runs; ttsPlayController
         * treats false as "start from the first sentence".
         */
        private boolean ttsSpeaking;
        /**
         * Within a speaking session, separates playing from paused. pauseTts, resumeTts and the
         * synthesizer callbacks all write it.
         */
        private boolean ttsPlaying = false;
        private SpeechSynthesizer speechSynthesizer;
        private SharedPreferences ttsPreferences;
        /**
         * Default voice; initViews replaces it with the tts_voice_name resource and
         * configureSpeech then with any saved preference.
         */
        private String voiceName = "vixm";
        /**
         * Only assigned here, so configureSpeech always takes its cloud branch.
         */
        private String engineType = "cloud";
        /**
         * Text segments: splitArticleForTts first replaces this list with sentences from the
         * response HTML, and the bridge then appends the page's non-empty segments.
         * highlightSpokenText searches it for the paragraph that contains the spoken sentence.
         */
        private List<String> ttsContents = new ArrayList<String>();
        /**
         * Sentences to speak, in page order. currentTtsIndex indexes this list, and only the
         * bridge fills it.
         */
        private List<String> ttsSentences = new ArrayList<String>();
        /**
         * Parallel to ttsSentences, same index: each pair holds the index of the page segment (as
         * a string) and the sentence. highlightSpokenText uses the index to find the segment to
         * wrap.
         */
        private List<StringPair> ttsContentBeans = new ArrayList<StringPair>();
        /**
         * Sentence currently handed to the synthesizer; highlightSpokenText matches it against
         * ttsContentBeans and ttsContents.
         */
        private String currentTtsText = null;
        /**
         * Page text split on "&&" by the bridge; highlightIndex indexes it to get the exact
         * segment text wrapped in the highlight tag.
         */
        private String[] ttsSegments;
        /**
         * Position in ttsSentences of the sentence being spoken; onCompleted advances it and
         * stopTts resets it to 0.
         */
        private int currentTtsIndex = 0;
        private int ttsBufferPercent;
        private int ttsSpeakPercent;
        /**
         * highlightIndex is the segment to wrap. highlightParagraph and highlightSentence are
         * where the next search starts, so the highlight only moves forward through the text;
         * stopTts resets all three.
         */
        private int highlightIndex = 0;
        private int highlightParagraph = 0;
        private int highlightSentence = 0;
        /**
         * Default amount text, replaced by newsDetail.praiseAmount in refreshView and
         * showPayDialog and by the user's entry in the dialog.
         */
        private String payAmount = "0.66";
        /**
         * Cleared while the pay-user popup is open so a second request cannot stack another popup;
         * the popup's dismiss listener sets it again.
         */
        private boolean payPopupAllowed = true;
        private String audioUrl;
        /**
         * True when the voice panel shows AudioService audio, false when it drives text-to-speech.
         * Most voice handlers in onClick branch on it.
         */
        private boolean voicePanelShown;
        /**
         * When true, onDestroy posts a sticky AudioMessageEvent so the player state outlives this
         * screen. A completion event clears it.
         */
        private boolean voiceNeedsSticky = false;
        /**
         * Flips on each "clientplayaudio" request for the audio URL already loaded in
         * AudioService: true pauses, false plays again.
         */
        private boolean sameVideoToggle=false;
        /**
         * Shared theme state held by the application object. initViews may rewrite themeGray on
         * it, which every reader of ThemeData then sees.
         */
        private ThemeData themeData=(ThemeData)ReaderApplication.applicationContext;

        /**
         * Main-thread polling of the audio position: each run re-posts itself 100 ms later, but
         * only while AudioService has a current URL and a player and the panel shows service
         * audio. If any check fails the loop ends on its own. stopVoicePlayback and onDestroy also
         * remove it.
         */
        Handler updateHandler = new Handler();
        Runnable progressRunnable = new Runnable() {

            @Override
            public void run() {

                if (AudioService.curAudioUrl != null && AudioService.mediaPlayer != null && voicePanelShown) {
                    try {
                        audioPosition = AudioService.mediaPlayer.getCurrentPosition();
                        audioProgressBar.setProgress(audioPosition);
                    } catch (Exception e) {
                        Logger.error("updateThread", "updateThread");
                    }
                    // The re-post happens only inside this branch, which is what ends the loop
                    // when playback or the panel goes away.
                    try {
                        updateHandler.postDelayed(progressRunnable, 100);
                    } catch (Exception e) {
                        Logger.error("seekBar1", "error");
                    }
                }
            }
        };


        /**
         * Returning false lets the WebView go on handling its own touches; pinch detection happens
         * earlier, in dispatchTouchEvent.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }

        /**
         * Consumes every touch on the view bound by this numeric id so it does not reach views
         * underneath.
         */
        @OnTouch({2131298450})
        public boolean onTouchEvent(View v){

            return true;
        }
        @Override
        public void payCallback(boolean isSuccess, String data) {
            Logger.error(activityName,"payCallback:"+data);
            if(mWebView!=null&&isSuccess)
                mWebView.loadUrl("javascript: appreciateResult('"+data+"')", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));

        }

        public NewsDetailActivity() {
        }

        /**
         * Registered on the WebView under the name "tts_text" in initViews. fetchTtsText's script
         * calls getTTSText with the content HTML in which every tag has become "&&".
         */
        public class TtsTextBridge {
            @JavascriptInterface
            public void getTTSText(final String ttsTextString){
                // JavaScript interface methods run on a WebView background thread, so the parsing
                // is posted to the UI thread where the rest of the TTS code reads these lists.
                // That post also means it runs after splitArticleForTts returns.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.info(activityName,activityName+"-get Js TTS Text-"+ttsTextString);
                        // Sentence ends: semicolon, the full-width full stop, and full-width and
                        // ASCII question and exclamation marks. The ASCII period is not a break.
                        Pattern pattern = Pattern.compile("[;。？！?!]");

                        // Interior empty strings are kept (String.split drops only trailing ones),
                        // so segment positions stay aligned with the page's tag boundaries. For
                        // "&&A;B?&&&&C&&" the segments are "", "A;B?", "" and "C".
                        ttsSegments = ttsTextString.split("&&");
                        for (int i = 0; i < ttsSegments.length; i++) {
                            String segment = ttsSegments[i];
                            Logger.info(activityName,activityName+"-str---------tts:"+segment);

                            // Splitting on the pattern drops the punctuation, so the matcher walks
                            // the same text and adds each found mark back to its piece in order.
                            // For "A;B?" the split gives "A" and "B", which become "A;" and "B?".
                            Matcher m_text = pattern.matcher(segment);
                            String[] color_text = pattern.split(segment);
                            if (color_text.length > 0) {
                                for (int k = 0; k < color_text.length; k++) {
                                    if (m_text.find()) {
                                        color_text[k] += m_text.group();
                                    }
                                }
                            }
                            // Only non-blank, trimmed pieces are kept, and each is added to
                            // ttsSentences and ttsContentBeans together so the two lists keep the
                            // same indices.
                            for (int j = 0; j < color_text.length; j++) {
                                String curTTSContent = null;
                                if(color_text[j]!=null) {
                                    curTTSContent =  color_text[j].trim();
                                }
                                if (curTTSContent != null && !StringUtils.isEmpty(curTTSContent.trim())) {
                                    Logger.info(activityName, activityName + "-strttsSingle------:" + curTTSContent);
                                    // The pair records the segment index i, not the sentence's own
                                    // index; highlightSpokenText later uses it to choose which
                                    // ttsSegments entry to wrap.
                                    StringPair stringPair = new StringPair(i+"",curTTSContent);
                                    ttsSentences.add(curTTSContent);
                                    ttsContentBeans.add(stringPair);
                                }
                            }

                            // Empty segments are skipped here, so positions in ttsContents do not
                            // match segment indices; highlighting therefore takes the segment
                            // index from the pair, not from this list.
                            if(!StringUtils.isEmpty(segment)) {
                                Logger.info(activityName, activityName + "-strtts:" + segment);
                                ttsContents.add(segment);
                            }

                        }
                        for(String tx : ttsContents){
                            Logger.info(activityName,activityName+"-tts-content:"+tx);
                        }
                    }
                });
            }
        }

        /**
         * 转义后放入 JS 单引号字符串
         */
        private static String escapeJsString(String text) {
            // Null passes through unchanged, and the caller then concatenates the text "null".
            if (text == null) {
                return null;
            }
            // Backslashes are doubled first so the escapes added next are not doubled again. A
            // single quote becomes \' and newline or carriage return become \n or \r, so the text
            // stays inside one single-quoted JavaScript string.
            return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        }

        /**
         * Removes every opening and closing <speaker> tag from the doc-content-div HTML, undoing
         * the highlight wrapper added by highlightSpokenText. evaluateJavascript is used from
         * KitKat on, and a javascript: URL below that.
         */
        private void clearTtsMarkup() {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                String script = "function "+"doClearTTSText(){\nvar contentElement = document.getElementById('doc-content-div');\nvar contentHTML = contentElement.innerHTML;\n" +
                        "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};\ndoClearTTSText()";
                mWebView.evaluateJavascript(script,
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                Logger.info(activityName,activityName+",changeWebViewFontColor:"+s);
                            }
                        });
            }else {
                mWebView.loadUrl("javascript:" + "function "+"doClearTTSText(){\nvar contentElement = document.getElementById('doc-content-div');\nvar contentHTML = contentElement.innerHTML;\n" +
                        "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};\ndoClearTTSText()", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }
        }
        /**
         * Finds which page segment holds the sentence now being spoken and wraps that whole
         * segment in a highlight tag. Starting at highlightSentence, it takes the first pair whose
         * sentence equals the trimmed currentTtsText, then from highlightParagraph the first
         * ttsContents entry containing that text. Example: segments ["A;B?"], pairs ("0","A;") and
         * ("0","B?"), speaking "B?": pair 1 matches with index "0", and entry 0 contains "B?" at
         * 2, so start=2, end=4 and highlightIndex=0. If nothing matches, the previous
         * highlightIndex is wrapped again.
         */
        private void highlightSpokenText() {
            int start = 0;
            int end = 0;
            boolean ok = false;
            for (int i = highlightSentence; i < ttsSentences.size(); i++) {
                StringPair tSBean = ttsContentBeans.get(i);
                Logger.info(activityName,activityName+",changeWebViewFontColor-TTSContentBean,currentContent:"+currentTtsText);
                Logger.info(activityName,activityName+",changeWebViewFontColor-TTSContentBean,currentIndexP:"+tSBean.getFirst()+",content:"+tSBean.getSecond());
                String currentPStr = null;
                String currIndexP;
                // currIndexP becomes "" for a non-matching pair and null when nothing is being
                // spoken; the isEmpty test below skips both.
                if(currentTtsText!=null&&tSBean!=null){
                    if (tSBean.getSecond().equals(currentTtsText.trim())) {
                        currIndexP = tSBean.getFirst();
                    } else {
                        currIndexP = "";
                    }
                } else {
                    currIndexP = null;
                }

                Logger.info(activityName,activityName+",changeWebViewFontColor-indexPStr:"+currIndexP);
                if (!StringUtils.isEmpty(currIndexP) && ttsContents!=null) {
                    for (int j = highlightParagraph; j < ttsContents.size(); j++) {
                        if(ttsContents.get(j)!=null)
                            currentPStr = ttsContents.get(j).trim();
                        // The !ok test is always true here, because the loop breaks as soon as a
                        // match sets ok.
                        if (!StringUtils.isEmpty(currentPStr) && currentPStr.indexOf(currentTtsText) != -1 && !ok) {
                            highlightIndex = Integer.valueOf(currIndexP);
                            Logger.info(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-after:" + highlightIndex + ",currentIndexP:" + currentTtsIndex);
                            Logger.info(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:" + currentPStr);
                            Logger.info(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:" + currentTtsText);
                            // start and end only feed the log; the injected script replaces the
                            // segment text itself, not a character range.
                            start = currentPStr.indexOf(currentTtsText);
                            if(currentTtsText!=null)
                                end = start + currentTtsText.length();
                            highlightParagraph = j;
                            highlightSentence = i;
                            Logger.info(activityName, activityName + ",changeWebViewFontColor-start-end:" + start + ",end:" + end);
                            ok = true;
                            break;
                        }
                    }
                }
                // Stops at the first matching sentence, so a sentence that appears twice
                // highlights the first occurrence at or after the saved positions.
                if (ok)
                    break;
            }
            Logger.info(activityName,activityName+",changeWebViewFontColor-start:"+start+",end:"+end);

            // Replaces the segment only where it appears as a whole text node, between '>' and
            // '<', so a segment that shares a node with other text is not wrapped. The span id
            // speakingSpan is what autoScrollWebView scrolls to.
            String script = "function "+"doChangeTTSText(){\nvar element = document.getElementById('doc-content-div');\n" +
                    "var befText = '"+escapeJsString(ttsSegments[highlightIndex])+"';\n" +
                    "var aftText ='<speaker id=\\\"speakingSpan\\\" style = \\\"background:#8ef6ea;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</speaker>';\n"+
                    "element.innerHTML = element.innerHTML.replace('>'+ befText + '<', '>' + aftText + '<');}\ndoChangeTTSText()";
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                mWebView.evaluateJavascript(script,
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                Logger.info(activityName,activityName+",changeWebViewFontColor:"+s);
                            }
                        });
            }else {
                mWebView.loadUrl("javascript:" + script, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }
            // Scrolls after the highlight script has been queued, so the span normally exists when
            // the scroll script looks for it.
            autoScrollWebView();
        }
        /**
         * Uses the page's $ (jQuery-style animate) to scroll so the highlighted span sits 30 px
         * below the top, over 1000 ms. If the page lacks $, the script fails inside the page and
         * the native side only logs the result.
         */
        private void autoScrollWebView(){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                mWebView.evaluateJavascript("function webviewAutoScroll(){\n" +
                                "                    $('html, body').animate({\n" +
                                "                     scrollTop: $('#" +"speakingSpan" + "').offset().top - 30\n" +
                                "                     },1000);\n" +
                                "                     }\n" +
                                "                     webviewAutoScroll()",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                Logger.info(activityName,activityName+",webViewAutoScroll:"+s);
                            }
                        });
            }else {
                mWebView.loadUrl("javascript:" + "function webviewAutoScroll(){\n" +
                        "                    $('html, body').animate({\n" +
                        "                     scrollTop: $('#" + "speakingSpan" + "').offset().top - 30\n" +
                        "                     },1000);\n" +
                        "                     }\n" +
                        "                     webviewAutoScroll()", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }
        }

        /**
         * 停止朗读并清除高亮
         */
        private void stopTts()
        {
            // Resets every index so the next start reads from the first sentence and the highlight
            // search begins at the top again.
            ttsSpeaking = false;
            currentTtsIndex=0;
            highlightIndex =0;
            highlightParagraph = 0;
            highlightSentence = 0;
            // Clears the highlight before stopping the synthesizer, so no wrapped segment stays in
            // the page.
            clearTtsMarkup();
            // Without a synthesizer only the flags and highlight are reset; the status label keeps
            // its text.
            if (speechSynthesizer != null) {
                speechSynthesizer.stopSpeaking();
                ttsPlaying = false;
                setTtsStatus(getResources().getString(R.string.detail_playing));
            }
        }

        /**
         * 暂停朗读
         */
        private void pauseTts() {
            // ttsPlaying is set right away rather than waiting for onSpeakPaused, so a fast second
            // tap sees the new state.
            if (speechSynthesizer!=null) {
                speechSynthesizer.pauseSpeaking();

                ttsPlaying = false;
                setTtsStatus(getResources().getString(R.string.detail_going));
            }
        }

        /**
         * 恢复朗读
         */
        private void resumeTts() {
            // Mirrors pauseTts; onSpeakResumed sets the same flag and label again when the engine
            // confirms.
            if (speechSynthesizer!=null) {
                speechSynthesizer.resumeSpeaking();
                ttsPlaying = true;
                setTtsStatus(getResources().getString(R.string.detail_pause));
            }
        }

        /**
         * 关闭当前页的音频播放
         *
         * @param music
         *            语音类对象
         */
        @Subscribe(sticky=true,threadMode = ThreadMode.MAIN)
        public void closeCurPageAudioController(AudioMessageEvent music){
               // Sticky, so a completion posted before this page registered is still delivered.
               // Only when the finished audio's URL matches AudioService.curAudioUrl does the page
               // hear duration "0" and the panel close; voiceNeedsSticky is cleared for any
               // completion.
               if(music!=null&&music.isAudioCompletion){
                   String audioUrl = music.audioUrl;
                   if(audioUrl!=null&&audioUrl.equalsIgnoreCase(AudioService.curAudioUrl)){
                       AudioDurationEvent audioState = new AudioDurationEvent();
                       audioState.duration="0";
                       audioState.flag=1;
                       audioState.isCurPlaying=false;
                       sendAudioState(audioState);
                       layoutVoice.setVisibility(View.GONE);
                   }
                   voiceNeedsSticky =false;
               }
        }
        /**
         * An ImageGroup event whose selected flag is set pushes the login details into the page.
         * Any other ImageGroup, for an account with uType above 0, opens phone binding when the
         * isMustBingPhone resource is "1" and the account has no mobile number.
         */
        @Subscribe(sticky=false,threadMode = ThreadMode.MAIN)
        public void getData(final ImageGroup mImgUrlinfo) {

            if(mImgUrlinfo!=null&&mImgUrlinfo.selected){
                syncUserInfoToWeb();
            }
            else {
                Account account = getAccountInfo();
                if (account != null && account.getuType() > 0) {
                    Intent intent = new Intent();
                    if (getResources().getString(R.string.isMustBingPhone).equals("1") && StringUtils.isEmpty(account.getMobile())) {
                        Intent intent2 = new Intent();
                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("isBingPhone", true);
                        bundle2.putBoolean("isChangePhone", false);
                        intent2.putExtras(bundle2);
                        intent2.setClass(activity, NewRegisterActivity2.class);
                        startActivity(intent2);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    }

                }
            }

        }


        /**
         * Opens an article from a detail map by its "articleType" string. Type "4" with a
         * non-empty, non-"null" value under the key "提问开始时间" opens the ask page, and other "4"
         * maps go to the link/ad screen. "0" and "7" open news detail with this page's columnID,
         * and "8" goes to the link/ad screen. Unknown types do nothing.
         */
        public void onClickArticleTitle(final HashMap<String ,String> articleDetailMap) {
            String articleType = MapUtil.getStringValue(articleDetailMap,"articleType");
            if (articleDetailMap == null) {
                return;
            }
            int columnID =this.columnID;

            // The time key is a literal Chinese string that must match the map key exactly.
            String timeKeyStr = "提问开始时间";
            String timeStr = articleDetailMap.get(timeKeyStr);
            String timeFormatsStr = timeStr;
            if (articleType.equalsIgnoreCase("4") && timeFormatsStr != null
                    && !("null".equalsIgnoreCase(timeFormatsStr)) && timeFormatsStr.length() > 0) {
                ArticleNavigator.openAskPage(NewsDetailActivity.this.activity,articleDetailMap);
            }
            else if (articleType.equalsIgnoreCase("0")) {
                //原生跳转 普通文章
               ArticleNavigator.openNewsDetail(NewsDetailActivity.this.activity,articleDetailMap,columnID);

            } else if (articleType.equalsIgnoreCase("2")) {
                //video
                ArticleNavigator.openVideoOrNews(NewsDetailActivity.this.activity,articleDetailMap);
            } else if (articleType.equalsIgnoreCase("1")) {
              ArticleNavigator.openImageView(NewsDetailActivity.this.activity,articleDetailMap,columnID);
            } else if (articleType.equalsIgnoreCase("3")) {
              ArticleNavigator.openSpecialNews(NewsDetailActivity.this.activity,articleDetailMap);
            } else if (articleType.equalsIgnoreCase("4")) {
              ArticleNavigator.openLinkOrAd(NewsDetailActivity.this.activity,articleDetailMap,articleType);

            } else if (articleType.equalsIgnoreCase("6")) {
                ArticleNavigator.openLiving(NewsDetailActivity.this.activity,articleDetailMap);
            }else if (articleType.equals("7")) {
                ArticleNavigator.openNewsDetail(NewsDetailActivity.this.activity,articleDetailMap,columnID);
            }else if (articleType.equals("8")) {
                ArticleNavigator.openLinkOrAd(NewsDetailActivity.this.activity,articleDetailMap,articleType);
            }
        }


        @Override
        public void onConfigurationChanged(Configuration config) {
            super.onConfigurationChanged(config);
            int orientation = config.orientation;
        }

        /**
         * When the use_news_analytics flag is set, reports a "come in" event. userId stays ""
         * unless logged in, and the share URL has the form base + "/news_detail?newsid=" + newsId
         * + "_" + post_sid; for newsId 42 and post_sid "s" it ends in "newsid=42_s".
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getResources().getBoolean(R.bool.use_news_analytics)){
                String userId = "";
                Account account =  getAccountInfo();
                if (readApp.isLogins && account!=null){
                    userId  = String.valueOf(account.getUid());
                }

                String postSid = getResources().getString(R.string.post_sid);
                String shareWebUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + postSid;
                NewsAnalytics mNewsAnalytics = NewsAnalytics.getInstance(this.activity);
                mNewsAnalytics.setInfo(userId,"","","",String.valueOf(newsId),StringUtils.isEmpty(shareWebUrl)?"":shareWebUrl,getResources().getString(R.string.news_analytics_organization_id));
                mNewsAnalytics.sendComeIn();
            }
        }

        /**
         * Deletes article.js from the template directory each time the user backs out. The result
         * is only logged and any exception is swallowed, so leaving the page never fails on this
         * file.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            String appFolderName = AppPaths.getTemplateDir();
            String folderName = appFolderName+"/article.js";
            Logger.error("folderName: ",folderName);
            try {
                File filefolderName=new File(folderName);
                boolean isDelete = filefolderName.delete();
                Logger.error("delete",""+isDelete);
            } catch (Exception e) {

            }
            finish();

        }

        /**
         * Installs a static listener on CreditActivity for the points-mall screens. Share taps
         * share the mall page with the jfmall_share_desc text filled with the app name. Login taps
         * open the login screen with "isMallCredit" and the redirect URL, only when no one is
         * logged in. Page and web events are ignored. Because the field is static, the listener
         * keeps the context of the last call.
         */
        public static void initCreditActivity(final Context context){
            CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
                @Override
                public void onShareClick(WebView webView, String url, String imageUrl, String title, String subtitle) {
                    String content = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));

                    ShareHelper.getInstance(context).shareArticle(content,title,"",imageUrl,url,(WebView) null);

                }

                @Override
                public void onPageEvent(WebView webView, String s) {

                }

                @Override
                public void onLoginClick(WebView webView, String s) {
                    if (!ReaderApplication.getInstace().isLogins) {
                        Intent bundleLogin = new Intent(context, NewLoginActivity.class);

                        Bundle bundle5 = new Bundle();
                        bundle5.putBoolean("isMallCredit", true);
                        bundle5.putString("redirect", s);
                        bundleLogin.putExtras(bundle5);
                        context.startActivity(bundleLogin);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                    }
                }

                @Override
                public void onWebEvent(WebView webView, String s) {

                }
            };

        }

        /**
         * Every branch first asks ClickUtil.isFastClick and returns on a repeat tap, so double
         * taps do not open screens or toggle playback twice.
         */
        @OnClick({R.id.img_btn_commont_viewer,R.id.img_detail_praise_cancle, R.id.lldetail_back, R.id.img_detail_praise, R.id.img_btn_detail_share, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish, 2131297116,
        R.id.tv_detail_tts_play_pause_resume,R.id.voice_layout_controller_play_pause,R.id.voice_layout_controller,R.id.voice_tv_acticletitle,R.id.icon_iv_voice})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lldetail_back:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    finish();
                    break;
                case R.id.img_btn_commont_viewer:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }

                    gotoCommentActivity(false);
                    break;
                // Praising happens once: the handler acts only when isPraised is false. The
                // praised-state button calls priseOperator(false), which only shows the "already
                // praised" toast.
                case R.id.img_detail_praise:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (!isPraised) {
                        priseOperator(true);
                    }
                    break;

                case R.id.img_btn_detail_collect:
                    if (ClickUtil.isFastClick()) {

                        return;
                    }

                    // Collect and uncollect go through collectOperator, which also swaps the two
                    // buttons by the store's result.
                    collectOperator(true);
                    break;
                case R.id.img_detail_praise_cancle:
                    if (ClickUtil.isFastClick()) {

                        return;
                    }

                    priseOperator(false);
                    break;
                case R.id.img_btn_detail_share:
                    if (ClickUtil.isFastClick()) {

                        return;
                    }

                    shareShow();
                    break;

                case R.id.img_btn_detail_collect_cancle:
                    if (ClickUtil.isFastClick()) {

                        return;
                    }
                    collectOperator(false);
                    break;
                case R.id.img_btn_comment_publish:

                    if (ClickUtil.isFastClick()) {
                        return;
                    }

                    // true opens the comment screen ready for typing; the viewer button passes
                    // false.
                    gotoCommentActivity(true);
                    break;
                case R.id.tv_detail_tts_play_pause_resume://播音时,音频的播放暂停

                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // Plays, pauses or resumes text-to-speech, then animates the voice layout into
                    // view.
                    ttsPlayController();
                    BackBtnAnimator.showBackButton(layoutVoice);

                    break;
                // Either toggles AudioService playback or drives text-to-speech, depending on what
                // the panel shows. Service audio: flips voicePlaying, posts a sticky stop or play
                // AudioPlayerEvent, and tells the page. TTS: the icon is switched to the state
                // ttsPlayController is about to enter; when speaking and playing, the play icon is
                // shown and the controller then pauses.
                case R.id.voice_layout_controller_play_pause://音频的播放暂停
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if(voicePanelShown){
                        if (voicePlaying){
                            voiceAnimation= (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.stop();
                            voicePlaying=false;
                            AudioPlayerEvent audioPlayer = new AudioPlayerEvent();
                            audioPlayer.isStop = true;
                            EventBus.getDefault().postSticky(audioPlayer);
                            AudioDurationEvent audioState = new AudioDurationEvent();
                            audioState.flag=1;
                            audioState.isCurPlaying=false;
                            // When AudioService's title differs from this article's, the audio
                            // belongs to another article, so the page is told duration "0" and not
                            // to show itself as playing.
                            if(newsTitle!=null&&!newsTitle.equalsIgnoreCase(AudioService.curTitle))
                                audioState.duration = "0";
                            else {
                                audioState.duration = AudioService.curDuration;
                            }
                            sendAudioState(audioState);
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);

                        }else{
                            voiceAnimation= (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.start();
                            voicePlaying=true;
                            AudioPlayerEvent audioPlayer = new AudioPlayerEvent();
                            audioPlayer.isPlaying = true;
                            EventBus.getDefault().postSticky(audioPlayer);
                            AudioDurationEvent audioState = new AudioDurationEvent();
                            audioState.flag=1;
                            if(newsTitle!=null&&!newsTitle.equalsIgnoreCase(AudioService.curTitle)) {
                                audioState.isCurPlaying = false;
                                audioState.duration = "0";
                            } else {
                                audioState.isCurPlaying = true;
                                audioState.duration = AudioService.curDuration;
                            }
                           sendAudioState(audioState);
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }
                        // Asks onDestroy to hand the player state on as a sticky event, since the
                        // user has touched the player from this page.
                        voiceNeedsSticky =true;
                    }
                    else {
                        if (newsDetail != null) {
                            // Ignores the tap while the TTS lists are being prepared.
                            if (!articleTtsReady) return;
                            if (ttsSpeaking) {
                                if (ttsPlaying) {
                                    voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                    voiceAnimation.stop();
                                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                                } else {
                                    voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                    voiceAnimation.start();
                                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                                }
                            }

                        }
                        ttsPlayController();

                    }


                    break;
                // Closes whichever player is showing: service audio through stopVoicePlayback, or
                // text-to-speech by hiding the panel and stopping the synthesizer with its
                // highlight.
                case R.id.voice_layout_controller://tts语音关闭控制
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if(voicePanelShown) {
                        stopVoicePlayback();
                        voicePanelShown = false;
                    }
                    else{
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }
                    break;
                // Opens the article that owns the playing audio, unless that is this article (its
                // title equals nextNewsTitle or AudioService.curTitle, ignoring case).
                case R.id.voice_tv_acticletitle:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if(newsTitle!=null&&(newsTitle.equalsIgnoreCase(nextNewsTitle)||newsTitle.equalsIgnoreCase(AudioService.curTitle)))
                        return;

                    Logger.error("voiceArticleClick ",newsTitle+" : "+nextNewsTitle+" : "+AudioService.curTitle);
                    // Without an event map, builds one from AudioService.curNewsDetail.
                    // articleType "0" is added only when getRelated() is non-null; otherwise
                    // onClickArticleTitle gets a map with no type.
                    if(curNewsDetailInfo==null){
                        if(AudioService.curNewsDetail!=null) {
                            curNewsDetailInfo = new HashMap<String, String>();
                            curNewsDetailInfo.put("countPraise", AudioService.curNewsDetail.countPraise + "");
                            curNewsDetailInfo.put("fileID", AudioService.curNewsDetail.fileId + "");
                            curNewsDetailInfo.put("title", AudioService.curNewsDetail.title + "");
                            curNewsDetailInfo.put("abstract", AudioService.curNewsDetail.attAbstract + "");
                            curNewsDetailInfo.put("version", AudioService.curNewsDetail.version + "");
                            curNewsDetailInfo.put("countPraise", AudioService.curNewsDetail.countPraise + "");
                            curNewsDetailInfo.put("countPraise", AudioService.curNewsDetail.countPraise + "");

                            // 音频文件和音频标题
                            curNewsDetailInfo.put("音频文件", AudioService.curNewsDetail.音频文件 + "");
                            curNewsDetailInfo.put("voiceTitle", AudioService.curNewsDetail.音频标题 + "");
                            if (AudioService.curNewsDetail.getRelated() != null)
                                curNewsDetailInfo.put("articleType", "0");
                        }
                    }
                    onClickArticleTitle(curNewsDetailInfo);

                    break;
                // Same behaviour as the panel's play/pause button, reached by tapping the animated
                // voice icon.
                case R.id.icon_iv_voice://同下巴播放器

                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (voicePanelShown) {

                        if (voicePlaying) {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.stop();
                            voicePlaying = false;
                            AudioPlayerEvent audioPlayer = new AudioPlayerEvent();
                            audioPlayer.isStop = true;
                            EventBus.getDefault().postSticky(audioPlayer);
                            AudioDurationEvent audioState = new AudioDurationEvent();
                            audioState.flag = 1;
                            audioState.isCurPlaying = false;
                            if (newsTitle != null && !newsTitle.equalsIgnoreCase(AudioService.curTitle))
                                audioState.duration = "0";
                            else {
                                audioState.duration = AudioService.curDuration;

                            }
                            sendAudioState(audioState);
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        } else {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.start();
                            voicePlaying = true;
                            AudioPlayerEvent audioPlayer = new AudioPlayerEvent();
                            audioPlayer.isPlaying = true;
                            EventBus.getDefault().postSticky(audioPlayer);
                            AudioDurationEvent audioState = new AudioDurationEvent();
                            audioState.flag = 1;
                            if (newsTitle != null && !newsTitle.equalsIgnoreCase(AudioService.curTitle)) {
                                audioState.isCurPlaying = false;
                                audioState.duration = "0";
                            } else {
                                audioState.isCurPlaying = true;
                                audioState.duration = AudioService.curDuration;
                            }
                            sendAudioState(audioState);
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }

                    } else {
                        if (newsDetail != null) {
                            if (!articleTtsReady) return;
                            if (ttsSpeaking) {
                                if (ttsPlaying) {
                                    voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                    voiceAnimation.stop();
                                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                                } else {
                                    voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                    voiceAnimation.start();
                                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                                }
                            }

                        }
                        ttsPlayController();
                    }

                    break;
                // Retry from the error layout: show the loading indicator, hide the error and run
                // loadData again.
                case 2131297116:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    setLoading(true);
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                default:
                    break;
            }
        }
        /***
         * 语音播放器关闭 或 停止播放
         */
        private void stopVoicePlayback(){
            // Hides the panel and always stops position polling. The kill event and the flag
            // resets happen only when AudioService reports it is running.
            layoutVoice.setVisibility(View.GONE);
            if(AudioService.isServiceRunning(activity)){
                AudioPlayerEvent audioPlayer = new AudioPlayerEvent();
                audioPlayer.isKill = true;
                EventBus.getDefault().postSticky(audioPlayer);
                voiceNeedsSticky =false;
                voicePlaying = false;
            }
            updateHandler.removeCallbacks(progressRunnable);
        }

        /**
         * Called from onPageFinished. With TTS on and a synthesizer present, it asks the page for
         * its text (the answer arrives later through TtsTextBridge) and replaces ttsContents with
         * sentences from the response HTML stripped of tags. The TTS bar is hidden in both
         * branches.
         */
        private void splitArticleForTts(){
            articleTtsReady=false;
            if (speechSynthesizer!=null && ttsEnabled) {
                llDetailTTS.setVisibility(View.GONE);

                fetchTtsText();
                if (newsDetail != null) {
                    if (newsDetail.content != null && !newsDetail.content.equalsIgnoreCase("null")) {

                        // Skipped when content is null or the text "null". Html.fromHtml drops the
                        // tags before splitting.
                        ttsContents =StringUtils.splitSentences(Html.fromHtml(newsDetail.content).toString() ,null);
                    }
                }
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            // Becomes true when this returns; the bridge's list updates are posted to the UI
            // thread and run afterwards.
            articleTtsReady=true;
        }

        /**
         * 把登录用户信息传给网页
         */
        private void syncUserInfoToWeb() {
            // Sends the logged-in account to the page in two posted steps: clientCallHtml with
            // name, mobile and uid, then postUserInfo with Account.getPostUserInfo. Without an
            // account nothing is sent.
            final Account account = getAccountInfo();
            if (account != null) {
                final String userName = StringUtils.isEmpty(account.getFullName()) ? "" : account.getFullName();
                final String mobile = account.getMobile();
                final int uid = account.getUid();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.error("newsdetail runOnUiThread:", userName + " : " + mobile + " : " + uid);
                        mWebView.loadUrl("javascript: clientCallHtml('" + escapeJsString(userName) + "','" + mobile + "','"
                                + uid + "')", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The user-info payload is sent only when the current page is under the
                        // local template directory (see isLocalTemplatePage).
                        if (mWebView == null || !isLocalTemplatePage(mWebView.getUrl())) {
                            return;
                        }
                        // Reads "password" from the "user_info" preferences, with "0" as the
                        // default when absent.
                        String password = getSharedPreferences("user_info", 0).getString("password", "0");
                        mWebView.loadUrl("javascript: postUserInfo('"
                                + escapeJsString(Account.getPostUserInfo(account, password)) + "')",
                                UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                    }
                });
            }
        }


        private boolean isLocalTemplatePage(String url) {
            if (url == null || url.contains("..")) {
                return false;
            }
            String templateDir = "file://" + AppPaths.getTemplateDir() + "/";
            return url.startsWith(templateDir);
        }

        /**
         * Decides where a comment tap goes. Not logged in: login screen plus toast. Logged in,
         * uType above 0, no mobile, and binding required by the isMustBingPhone resource: phone
         * binding. Otherwise CommentActivity with the article id, title, column name and fixed
         * source and article types of 0. Some intent is always started.
         */
        public void gotoCommentActivity(boolean isInput) {

            Intent intent = new Intent();
            if (readApp.isLogins){
                if(getAccountInfo()!=null&& getAccountInfo().getuType()>0 && StringUtils.isEmpty( getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")){
                    Bundle bundle5 = new Bundle();
                    bundle5.putBoolean("isBingPhone", true);
                    bundle5.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle5);
                    intent.setClass(this.activity, NewRegisterActivity2.class);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                }
                else {
                    intent.setClass(this.activity, CommentActivity.class);

                    Bundle b = new Bundle();
                    b.putBoolean("isInput", isInput);

                    b.putInt("newsid", newsId);
                    b.putString("topic", newsTitle);
                    b.putInt("sourceType", 0);
                    b.putInt("articleType", 0);
                    b.putString("columnFullName", columnFullName);

                    intent.putExtras(b);
                }
            }
            else {
                intent.setClass(this.activity,
                        NewLoginActivity.class);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), this.activity.getResources().getString(R.string.please_login));
            }

            startActivity(intent);

        }

        /**
         * Stores "1" under cache key "1", the flag initViews and onPageFinished check, so the tips
         * are shown and auto-hidden only once.
         */
        public void hideFirstTips(){

            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            hideTipsHandler.removeCallbacks(hideTipsRunnable);
        }

        /**
         * Prepares the channels for a praise payment. The amount is turned into hundredths through
         * a BigDecimal built from the double: "0.66" becomes 0.66000000000000003…, times 100,
         * intValue 66. Channels come from the cached config only when "cache_config" holds text;
         * the parsed ThemeData.configResponse is preferred, and the cached JSON is parsed
         * otherwise.
         */
        private void loadPayChannels(){
            Double praiseAmount = Double.parseDouble(payAmount);
            BigDecimal bigDecimal = new BigDecimal(praiseAmount);
            BigDecimal multiply = bigDecimal.multiply(new BigDecimal("100"));
            int iPraise = multiply.intValue();

            String configJsonStr=mCache.getAsString("cache_config");
            String[] payChannels=null;
            String paycannel=null;
            if(configJsonStr!=null&&!"null".equalsIgnoreCase(configJsonStr)&&configJsonStr.length()>0) {
                ConfigResponse configResponse = themeData.configResponse;
                if(configResponse==null){
                    configResponse = ConfigResponse.objectFromData(configJsonStr);
                }

                if(configResponse!=null)
                    paycannel = configResponse.getPayChannel();

            }
            Logger.error("=====","paycannel=="+paycannel);
            if(!StringUtils.isEmpty(paycannel)) {
                // A comma list such as "a,b" becomes the array PayCenter.payChannels; with no
                // channel only a toast appears.
                payChannels = paycannel.split(",");
                String[] channels = new String[payChannels.length];
                for (int i = 0; i < payChannels.length; i++) {
                    channels[i] = payChannels[i];
                }
                Logger.error("==支付方式==", "paycannel==" + paycannel);
                PayCenter.payChannels = channels;
            }
            else
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "没有支付渠道，请联系运营人员");

        }

        /**
         * Shows the praise-payment dialog. cancelable(false) keeps outside taps from closing it,
         * so the close, cancel and sure buttons are the ways out. Needs newsDetail loaded, since
         * payAmount is read from it.
         */
        public void showPayDialog(){
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            //设置自定义布局
            builder.customView(R.layout.home_pay_view2, false);
            builder.cancelable(false);
            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            final MaterialDialog materialDialog = builder.show();
            payAmount =newsDetail.praiseAmount;
            if (materialDialog.getWindow() != null)
                materialDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            View view = materialDialog.getCustomView();
            if (view != null) {
                ImageView ivPayView = (ImageView) ButterKnife.findById(view, R.id.pay_view_iv);
               final EditText etInputPayAmount2 = (EditText) ButterKnife.findById(view, R.id.pay_view_amount_tv2);
               final EditText etInputPayAmount = (EditText) ButterKnife.findById(view, R.id.pay_view_amount_tv);
                // The initial text has two decimal places: "0.66" shows as 0.66 and "5" as 5.00.
                BigDecimal bd = new BigDecimal( Double.parseDouble(payAmount));
                bd = bd.setScale(2,4);
                etInputPayAmount.setText("" + bd);
                // Limits typing in the amount field. Returning "" rejects the input; returning
                // dest.subSequence(dstart, dend) keeps the text the edit would replace. Without a
                // dot only '.' is special: typed into an empty field it becomes "0.". With a dot:
                // only digits, no second '.', at most two decimals after the dot, value at most
                // 10000. Example: "12.5" then "7" at the end gives "12.57"; a further "8" is
                // rejected because the decimals already have two digits.
                etInputPayAmount.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String inputStr = source.toString();
                        String originalText = dest.toString();

                        // An empty source is a deletion; returning "" lets it remove the selected
                        // text.
                        if (TextUtils.isEmpty(inputStr)) {
                            return "";
                        }

                        p = Pattern.compile("([0-9]|\\.)*");
                        Matcher m = p.matcher(source);
                        if (originalText.contains(".")) {
                            if (!m.matches()) {
                                return "";
                            }
                            if(".".equals(source)){
                                return "";
                            }

                            // The check appends the input to the end of the text whatever the
                            // cursor position, so "9999.9" + "9" is parsed as 9999.99.
                            if(Double.parseDouble(originalText + inputStr) >  10000.00){
                                return dest.subSequence(dstart,dend);
                            }
                            int length = dend - originalText.indexOf(".");

                            if (dest.toString()!=null&&dest.toString().length()>0&&dest.toString().contains(".")){
                                String[] array = dest.toString().split("\\.");

                                // When the cursor is in the whole-number part, the digit is
                                // inserted at dend - 1 of that part and the result is rejected
                                // above 10000.
                                if(dstart <=dest.toString().indexOf(".")){
                                    if(dend>0){
                                        if(Double.parseDouble(array[0].substring(0,dend-1)+inputStr+array[0].substring(dend-1,array[0].length())) >  10000.00)
                                            return "";
                                    }
                                }
                                else if (array.length > 1 && array[array.length - 1].length() >= 2) {
                                    return "";
                                }
                            }

                            // length counts from the dot to the edit position; more than 10 keeps
                            // the old text.
                            if (length > 10) {
                                return dest.subSequence(dstart,dend);
                            }
                        }
                        else {
                            // Without a dot, a '.' typed into an empty field becomes "0.".
                            if(source.equals(".")&&dest.toString().length()==0){
                                return "0.";
                            }

                            if (dest.toString()!=null&&dest.toString().length()>0
                                    &&Double.parseDouble(dest.toString())  >  10000.00){
                                return "";
                            }

                            String[] array = dest.toString().split("\\.");

                            if(dstart <=dest.toString().indexOf(".")){
                                if (dest.toString()!=null&&dest.toString().length()>0
                                        &&Double.parseDouble(dest.toString())  >  10000.00){
                                    return dest.subSequence(dstart,dend);
                                }
                            }
                            else {
                                if (array.length > 1 && array[array.length - 1].length() >= 2) {
                                    return "";
                                }
                                if(source.equals(".")&&dest.toString().length()-dstart>2){
                                    return "";
                                }
                            }
                        }

                        // Final limits for every accepted edit: at most 10 characters and a value
                        // at most 10000.
                        if((originalText + inputStr).length() > 10){
                            return dest.subSequence(dstart,dend);
                        }

                        if(Double.parseDouble(originalText + inputStr) >  10000.00){
                            return dest.subSequence(dstart,dend);
                        }

                        // For a plain insertion dstart equals dend, so this returns just the typed
                        // text.
                        return dest.subSequence(dstart,dend) + inputStr;
                    }
                }});
                ImageView ivPayClose = (ImageView) ButterKnife.findById(view, R.id.pay_view_close_iv);
                ivPayClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                });
                TextView tvPaySure = (TextView) ButterKnife.findById(view, R.id.pay_view_sure_tv);
                tvPaySure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sure button reads the trimmed text; commas are removed by splitting
                        // on ',' and joining the pieces, so "1,000.5" becomes "1000.5".
                        payAmount = etInputPayAmount.getText().toString().trim();

                        if (!StringUtils.isEmpty(payAmount)) {

                            if(payAmount.contains(",")){
                                payAmount.replaceAll("\\,", "");
                                String[] strings = payAmount.split("\\,");
                                String str = "";
                                for(String string : strings){
                                    str += string;
                                }
                                payAmount = str;
                            }
                            double payAmountInt = Double.valueOf(payAmount);
                            // Zero or below shows the "no amount" toast; above 9999.99 nothing
                            // happens and the dialog stays open.
                            if (payAmountInt <= 0.0) {
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.pay_no_amount_tip));
                            } else if (payAmountInt > 0.0 && payAmountInt <= 9999.99) {
                                materialDialog.dismiss();
                                // With an account, the dialog closes and the channels load.
                                // Without one, the login screen opens with "isdetail" and
                                // "isRedirectLogin" set.
                                if(getAccountInfo()!=null) {
                                    loadPayChannels();
                                }
                                else {
                                    Intent   intent = new Intent(NewsDetailActivity.this.activity, NewLoginActivity.class);
                                    Bundle b =new Bundle();
                                    b.putBoolean("isdetail", true);
                                    b.putBoolean("isRedirectLogin", true);
                                    intent.putExtras(b);
                                    NewsDetailActivity.this.startActivity(intent);
                                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                                }
                            }

                        } else {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.pay_no_amount_tip));
                        }
                    }
                });
                TextView tvPayCancel = (TextView) ButterKnife.findById(view, R.id.pay_view_cancel_tv);
                tvPayCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                });
                // The grey theme desaturates the dialog image and greys both amount fields; the
                // two buttons always take dialogColor.
                if (themeData.themeGray==1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    ivPayView.setColorFilter(grayColorFilter);
                    etInputPayAmount.setTextColor(activity.getResources().getColor(R.color.one_key_grey));
                    etInputPayAmount2.setTextColor(activity.getResources().getColor(R.color.one_key_grey));
                }
                tvPayCancel.setTextColor(dialogColor);
                tvPaySure.setTextColor(dialogColor);

            }
            // Returning false leaves every key to the dialog's default handling; the repeat count
            // read for back is not used.
            materialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        int repeatCount = event.getRepeatCount();
                    }
                    return false;
                }
            });
        }

        /**
         * Adding stores title, image, id and CommonArticleType in CollectManager and shows the
         * button state for the result; the collect is recorded in analytics whether or not the
         * store succeeded. Removing shows the uncollected state when removal succeeds and always
         * shows the cancel toast.
         */
        public void collectOperator(boolean isCollect) {
            if (isCollect) {
                boolean isCollectedSuccess = CollectManager.getInstance().addCollect(newsTitle,
                        picUrl, "" + newsId, CommonArticleType);
                showCollectBtn(isCollectedSuccess);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), isCollectedSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                AnalysisManager.getInstance().recordCollect(columnFullName, "" + newsId);

            } else {
                boolean isCollectedCancleSuccess = CollectManager.getInstance().removeCollect("" + newsId);
                showCollectBtn(!isCollectedCancleSuccess);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
            }
        }

        public void priseOperator(boolean isPrise) {
            if (isPrise) {
                // PraiseStore's result decides which praise button shows; the count below is
                // raised by one whatever it returns.
                isPraised = PraiseStore.getInstance().addPraise("" + newsId);
                showPriseBtn(isPraised);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                praiseNumTV.setText("" + ++praiseCount);
                AnalysisManager.getInstance().recordPraise(columnFullName, "" + newsId);
                // Fire-and-forget praise event to the server; the null callback means its response
                // is ignored.
                RequestManager.getInstance().getByParamsPlain(getEventUrl(), buildParams("" + newsId), null);

                //增加阅读报告统计
                if (getResources().getBoolean(R.bool.use_news_analytics)){
                    // Same analytics setup as onCreate, ending with a praise event.
                    String userId = "";
                    Account account =  getAccountInfo();
                    if (readApp.isLogins && account!=null){
                        userId  = String.valueOf(account.getUid());
                    }

                    String newsID = String.valueOf(newsId);
                    String postSid = getResources().getString(R.string.post_sid);
                    String shareWebUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + postSid;
                    NewsAnalytics mNewsAnalytics = NewsAnalytics.getInstance(this.activity);
                    mNewsAnalytics.setInfo(userId,"","","",newsID,StringUtils.isEmpty(shareWebUrl)?"":shareWebUrl,getResources().getString(R.string.news_analytics_organization_id));
                    mNewsAnalytics.sendPraise();
                }

            } else {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
            }

        }



        /**
         * Shares the article's web URL (base + "/news_detail?newsid=<id>_<post_sid>") with the
         * abstract as text and picUrl as image. Sharing is skipped when there is no title, because
         * the URL is always a non-empty concatenation.
         */
        public void shareShow() {
            String postSid = this.getResources().getString(R.string.post_sid);
            String shareWebUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + postSid;
            String testStr = newsTitle + shareSuffix;
            Logger.error("NewsDetailShareShow", testStr);
            if (newsTitle == null || newsTitle.equals("") || shareWebUrl == null || shareWebUrl.equals("")) {
                return;
            }
            // Sets the share context (column, article id and two fixed codes) on the shared helper
            // before shareArticle uses it.
            ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).setShareInfo(columnFullName,newsId+"", "0", "3");

            ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).shareArticle(newsAbstract, newsTitle, "", picUrl, shareWebUrl, mWebView);

            //增加阅读报告统计
            if (getResources().getBoolean(R.bool.use_news_analytics)){
                String userId = "";
                Account account =  getAccountInfo();
                if (readApp.isLogins && account!=null){
                    userId  = String.valueOf(account.getUid());
                }

                String newsID = String.valueOf(newsId);
                String shareWebUrl2 = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + postSid;
                NewsAnalytics mNewsAnalytics = NewsAnalytics.getInstance(this.activity);
                mNewsAnalytics.setInfo(userId,"","","",newsID,StringUtils.isEmpty(shareWebUrl2)?"":shareWebUrl2,getResources().getString(R.string.news_analytics_organization_id));
                mNewsAnalytics.sendForward();
            }
        }

        /**
         * Detects a two-finger pinch to change the stored font level. The distance is taken at the
         * second finger's down and again when one of two fingers lifts. A growth of more than 100
         * px moves one level up, a shrink of more than 100 px one level down, and smaller changes
         * do nothing. Example: 200 → 350 px is +150, so level 1 becomes 2 and "lg" goes to the
         * page.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Masking drops the pointer index bits so POINTER_DOWN/UP compare for any finger.
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN: // 多点触摸
                    if (ev.getPointerCount() == 2) {
                        touchStartDistance = fingerSpacing(ev);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // At POINTER_UP the count still includes the lifting finger, so 2 means going
                    // from two fingers to one.
                    if (ev.getPointerCount() == 2) {
                        touchEndDistance = fingerSpacing(ev);
                        Logger.error("ACTION_POINTER_UP",touchStartDistance+" : "+touchEndDistance+" :"+(touchEndDistance - touchStartDistance));

                        // A missing level counts as 1, the same default the page gets on first
                        // load.
                        String detailFontSize = mCache.getAsString("detailFontSize");
                        int fontSize = Integer
                                .parseInt(!StringUtils.isEmpty(detailFontSize) ? detailFontSize : "1");

                        // At level 3 a larger pinch only shows the "already largest" toast, and at
                        // 0 a smaller pinch the "already smallest" toast, so the index stays
                        // within 0..3.
                        if (touchEndDistance - touchStartDistance > 100) { // 放大
                            if (fontSize < 3) { // (0～3)
                                setFontSize(fontSizeKeys[++fontSize]);
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[fontSize]);
                                mCache.put("detailFontSize", fontSize + "");
                            } else if (fontSize == 3) {
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize_big));
                            }
                        } else if (touchEndDistance - touchStartDistance < -100) { // 缩小
                            if (fontSize > 0) { // (0～3)
                                setFontSize(fontSizeKeys[--fontSize]);
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[fontSize]);
                                mCache.put("detailFontSize", fontSize + "");
                            } else if (fontSize == 0) {
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize_smaill));
                            }
                        }

                    }
                    break;
            }

            // Always passes the event on, so the WebView still scrolls and pinches as normal.
            return super.dispatchTouchEvent(ev);
        }

        /**
         * 计算两个触摸点之间的距离
         */
        private double fingerSpacing(MotionEvent ev) {
            // Plain Euclidean distance between pointers 0 and 1: points (0,0) and (30,40) give 50.
            float x = ev.getX(0) - ev.getX(1);
            float y = ev.getY(0) - ev.getY(1);
            return Math.sqrt(x * x + y * y);
        }

        /**
         * 设置字体大小
         *
         * @param fontSize
         *            sm/md/lg/hg
         */
        private void setFontSize(String fontSize) {
            // Calls the page's zoomFont with one of sm/md/lg/hg; nothing happens when the WebView
            // does not exist yet.
            String curLoadUrlStr = "javascript:zoomFont('" + fontSize + "')";
            if(mWebView!=null)
                mWebView.loadUrl(curLoadUrlStr, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
        }

        /**
         * Restores article state from the bundle when there is one, using the same keys (news_id,
         * column_id, …) that this page uses when it opens another article. A "magic_window_id"
         * intent extra that is non-empty, not "null" and numeric replaces newsId; a parse error is
         * only printed and the old id stays.
         */
        @Override
        protected void initArguments(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                columnID = savedInstanceState.getInt("column_id");
                columnUrl = savedInstanceState.getString("column_url");
                newsId = savedInstanceState.getInt("news_id");
                newsTitle = savedInstanceState.getString("news_title");
                newsAbstract = savedInstanceState.getString("news_abstract");
                picUrl = savedInstanceState.getString("leftImageUrl");
                praiseCount = savedInstanceState.getInt("countPraise");
                commentCount = savedInstanceState.getInt("countComment");
                discussClosed = savedInstanceState.getInt("discussClosed");
                articleVersion = savedInstanceState.getString("article_version");
                isActive = savedInstanceState.getInt("isactive");
                audioUrl = savedInstanceState.getString("article_audiourl");
                columnFullName = savedInstanceState.getString("columnFullName");
                logoUrl = savedInstanceState.getString("logourl");
            }

            try {
                String magic_window_id = getIntent().getStringExtra("magic_window_id");

                if(magic_window_id!=null &&!magic_window_id.equalsIgnoreCase("null") && magic_window_id.length()>0)
                {
                    newsId = Integer.parseInt(magic_window_id);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_newdetail;
        }

        /**
         * Base-activity switches: no toolbar title, animated enter and finish, and the navigation
         * bar stays visible.
         */
        @Override
        protected boolean hasToolbarTitle() {
            return false;
        }

        @Override
        protected boolean shouldAnimateEnter() {
            return true;
        }

        @Override
        protected boolean shouldAnimateFinish() {
            return true;
        }

        @Override
        protected boolean shouldHideNavigationBar() {
            return false;
        }

        @Override
        protected String getToolbarTitleText() {
            return null;
        }

        @Override
        public void setContentView(int layoutResID) {
            // The theme is set before super.setContentView so it applies to the inflated views.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            StatusBarUtil.setTransparent(this);
            StatusBarUtil.setLightStatusBar(this);
            // Looks up the system status_bar_height dimen; identifier 0 means it was not found,
            // and the spacer view keeps its size.
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                DensityUtils.setViewHeight(vNewsDetailContent, getResources().getDimensionPixelSize(identifier));
            }
        }

        /**
         * First load: show loading with content hidden, set the collect and praise buttons from
         * the local stores, report user behaviour for points, mark the article read, then start
         * loading.
         */
        @Override
        protected void initData() {
            setLoading(true);
            showContentLayout(false);

            showCollectBtn(CollectManager.getInstance().isCollected("" + newsId));
            isPraised = PraiseStore.getInstance().isPraised("" + newsId);
            showPriseBtn(isPraised);
            // A locally stored praise adds one to the displayed count, matching the increment
            // priseOperator shows.
            praiseNumTV.setText(isPraised ? "" + (praiseCount + 1) : "" + praiseCount);
            if (commentCount > 0) {
                commentNumTV.setText("" + commentCount);
            }
            commitJifenUserBehavior(newsId);
            markAsRead();
            loadData();
        }

        @Override
        public void setLoading(final boolean isLoading) {
            // The status bar turns white once loading ends and returns to light style while
            // loading.
            if (!isLoading) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
            } else {
                StatusBarUtil.setLightStatusBar(this);
            }
            // The indicator change is posted to the UI thread so the presenter may call this from
            // any thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nfProgressBar.setIndicatorColor(dialogColor);
                    nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                }
            });
        }

        @Override
        public void showContentLayout(final boolean isShow) {
            // Posted for the same reason as setLoading; hides or shows the whole detail layout.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            });
        }


        private void markAsRead() {
            // Marks the article read only when read-marking is on for lists.
            boolean isMark = ReadStatusHelper.isListMarkRead(activity);
            if (isMark) {
                ReadStatusHelper.markNewsRead(activity, newsId);
                boolean isRead = ReadStatusHelper.isNewsRead(activity, newsId);
                Logger.info(activityName,activityName+"--isRead--" + isRead);
            }
        }

        public void loadData() {
            // The presenter is created once and reused, so the error-layout retry keeps the same
            // ids it started with.
            if(newsDetailPresenter==null) {
                newsDetailPresenter = new NewsDetailPresenter(newsId, columnID, columnUrl, articleVersion);

                newsDetailPresenter.setView(this);
            }
            // Each load checks the template and separately asks for the comment and praise counts,
            // which come back through getArticleStatCount.
            newsDetailPresenter.checkTemplate();
            newsDetailPresenter.loadArticleStatCount(String.valueOf(newsId));
        }

        @Override
        public void leftMoveEvent() {
            // Left swipe opens the comment list unless discussion is closed; right swipe closes
            // the page.
            if (discussClosed != 1) {
                gotoCommentActivity(false);
            }
        }

        @Override
        public void rightMoveEvent() {
            finish();
        }

        /**
         * Receives the NewsDetailResponse from the presenter, updates payment, discussion and
         * share fields, then loads the HTML template, which fires onPageFinished. Called with
         * null, it still rebuilds and loads the template from the existing fields.
         */
        @Override
        public void refreshView(Object data) {
            if (data != null) {
                newsDetail = (NewsDetailResponse) data;
                payAmount = newsDetail.praiseAmount;
                String praiseDescription = newsDetail.praiseDescription;
                discussClosed = newsDetail.discussClosed;
                Logger.error("========refreshView====", "" + discussClosed);
                // INVISIBLE, not GONE, so the comment button's space stays and the bottom bar does
                // not reflow.
                if (discussClosed == 1) {
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                } else {
                    commontBtn.setVisibility(View.VISIBLE);
                    if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                        commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                }
            }
            if (newsDetail != null && StringUtils.isEmpty(newsTitle)) newsTitle = newsDetail.title;
            // When no abstract was passed in, the response supplies it, falling back to
            // share_left_text + app_name + share_right_text. In this branch the title is also
            // replaced by the response's title.
            if (StringUtils.isEmpty(newsAbstract)) {
                if (newsDetail != null) {
                    newsAbstract = newsDetail.attAbstract;
                    if (newsAbstract == null || newsAbstract.toString().equals("")) {
                        newsAbstract = getResources().getString(R.string.share_left_text)
                                + getResources().getString(R.string.app_name)
                                + getResources().getString(R.string.share_right_text);
                    }
                    newsTitle = newsDetail.title;
                    String countDiscuss = newsDetail.countDiscuss;
                    // A count of null, "null" or "0" leaves the existing comment number in place.
                    if (countDiscuss != null && !"null".equals(countDiscuss) && !"0".equals(newsDetail.countDiscuss)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                commentNumTV.setText("" + newsDetail.countDiscuss);
                            }
                        });
                    }
                    Logger.error("refreshView 1 newsTitle ", newsTitle);
                }
            }
            String templateDir = "file://" + AppPaths.getTemplateDir() + "/";
            // "65" selects the food template and "70" the gift template; any other type gets
            // news_detail.html with its query.
            if (!StringUtils.isEmpty(articleType) && articleType.equals("65")) {
                templateUrl = templateDir + "food_template.html";
            } else if (!StringUtils.isEmpty(articleType) && articleType.equals("70")) {
                templateUrl = templateDir + "content_template_gift.html";
            } else {
                Account account = getAccountInfo();
                // Example query:
                // "news_detail.html?<sid>&cid=12&isactive=0&showvoice=1&netStatus=WIFI&uid=7&uname=&deviceID=<push
                // id>&themeColor=FF0000&themeGray=0&placeVoice=<value>&thirdType=1,1". netStatus
                // is "no" off Wi-Fi. fontName is added only when the font_name resource is
                // non-empty.
                String userParams = account != null
                        ? new StringBuilder().append("&uid=").append(account.getUid()).append("&uname=")
                        .append(StringUtils.isEmpty(account.getFullName()) ? "" : account.getFullName()).toString() : "";
                String netStatus = NetworkUtils.isWifiConnected(activity) ? "WIFI" : "no";
                String themeColor;
                // The leading '#' is cut from the theme color ("#FF0000" becomes "FF0000").
                // initViews turns themeGray 0 with an empty color into 2, so this branch always
                // has a color.
                if (themeData != null && themeData.themeGray == 0) {
                    String color = themeData.themeColor;
                    themeColor = color.substring(1, color.length());
                } else {
                    themeColor = "";
                }
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                // "1,1" when the WeChat client is installed and valid, otherwise "0,1".
                String thirdType = platform != null && platform.isClientValid() ? "1,1" : "0,1";
                templateUrl = new StringBuilder().append(templateDir).append("news_detail.html?")
                        .append(ReaderApplication.getInstace().getResources().getString(R.string.sid)).append("&cid=")
                        .append(columnID).append("&isactive=").append(isActive).append("&showvoice=")
                        .append(activity.getString(R.string.isShowSpeechTSS)).append("&netStatus=").append(netStatus)
                        .append(userParams)
                        .append("&deviceID=")
                        .append(PushManager.getInstance()
                        .getClientid(ReaderApplication.getInstace().getApplicationContext())).append("&themeColor=")
                        .append(themeColor).append("&themeGray=").append(themeData.themeGray).append("&placeVoice=")
                        .append(themeData.placeVoice)
                        .append(StringUtils.isEmpty(getResources().getString(R.string.font_name)) ? ""
                        : "&fontName=" + getResources().getString(R.string.font_name)).append("&thirdType=").append(thirdType)
                        .toString();
            }
            Logger.error("TEMPLATE_URL", "" + templateUrl);
            // The Referer headers come from the URL the WebView currently shows.
            mWebView.loadUrl(templateUrl, UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
        }

        @Override
        protected void onPause() {
            super.onPause();
            // Reading pauses when the page leaves the foreground, and the icon switches to play.
            if (ttsSpeaking && ttsPlaying) {
                pauseTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.stop();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Any paused reading session resumes here, including one the user paused before
            // leaving.
            if (ttsSpeaking && !ttsPlaying) {
                resumeTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }
        }

        @Override
        protected void onDestroy() {
            // Cleanup order: leave event, player handoff, stop polling, detach presenter, tear
            // down the WebView, release the synthesizer, report data, unregister from EventBus,
            // stop the service.
            super.onDestroy();

            if (getResources().getBoolean(R.bool.use_news_analytics)){
                String userId = "";
                Account account =  getAccountInfo();
                if (readApp.isLogins && account!=null){
                    userId  = String.valueOf(account.getUid());
                }

                String newsID = String.valueOf(newsId);
                String postSid = getResources().getString(R.string.post_sid);
                String shareWebUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + postSid;
                NewsAnalytics mNewsAnalytics = NewsAnalytics.getInstance(this.activity);
                mNewsAnalytics.setInfo(userId,"","","",newsID,StringUtils.isEmpty(shareWebUrl)?"":shareWebUrl,getResources().getString(R.string.news_analytics_organization_id));
                mNewsAnalytics.sendLeave();
            }

            Logger.error("newsDetailService", "newsDetailService:" + voiceNeedsSticky);
            // Hands the AudioService state to the next screen only when this page touched the
            // player.
            if(voiceNeedsSticky){
                AudioMessageEvent audioMessageEvent = new AudioMessageEvent();
                audioMessageEvent.isNewDetail=true;
                audioMessageEvent.isPlaying=voicePlaying;
                audioMessageEvent.newsDetailResponse=newsDetail;
                audioMessageEvent.currentPosition=columnID;
                // Sticky, so a subscriber that registers later still gets the last state; columnID
                // travels as currentPosition.
                EventBus.getDefault().postSticky(audioMessageEvent);
                Logger.error("newsDetailService", "newsDetailService postSticky");
            }

            // Stops the polling loop, which otherwise holds references to this activity's views.
            updateHandler.removeCallbacks(progressRunnable);
            if (newsDetailPresenter != null) {
                newsDetailPresenter.detach();

            }

            // 摧毁缓冲webView，释放内存
            if (flNewsDetailWebViewContaner != null) {
                // The WebView is detached from its container before it is destroyed.
                flNewsDetailWebViewContaner.removeView(mWebView);
            }
            if (mWebView != null) {
                // Loading a blank page first stops page scripts before the caches are cleared and
                // destroy runs.
                mWebView.loadUrl("about:blank", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                mWebView.removeAllViews();
                mWebView.clearCache(true);
                mWebView.clearFormData();
                mWebView.clearSslPreferences();
                mWebView.clearDisappearingChildren();
                mWebView.clearHistory();
                mWebView.clearAnimation();
                mWebView.freeMemory();
                mWebView.clearMatches();
                mWebView.destroy();
            }

            if (speechSynthesizer!=null){
                // Errors while stopping or destroying the synthesizer are ignored so teardown goes
                // on.
                try {
                    speechSynthesizer.stopSpeaking();
                    speechSynthesizer.destroy();
                }catch (Exception e){
                }
            }
            commitDataBackAnalysis(columnFullName, "" + columnID);
            // Unregistering ends delivery of the sticky audio, toggle and image events to this
            // instance.
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, NewsDetailService.class));
        }
    /*******************tts Start****************************/

        private void fetchTtsText(){
            // Asks the page for its text. Non-greedy /<.*?>/ turns each tag into "&&" separately,
            // so "<p>A;B?</p><p>C</p>" arrives as "&&A;B?&&&&C&&". The result reaches
            // TtsTextBridge.getTTSText asynchronously; no value comes back here.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                String script = "function "+"doGetTTSText(){\nvar doc_content_div_element = document.getElementById('doc-content-div');\n" +
                        "var innerhtml = doc_content_div_element.innerHTML;\n" +
                        "var wer = innerhtml.replace(/<.*?>/g, '&&');\n"+
                        "tts_text.getTTSText(wer)}\ndoGetTTSText();";
                mWebView.evaluateJavascript(script,
                        null);
            }else {
                mWebView.loadUrl("javascript:" + "function "+"doGetTTSText(){\nvar doc_content_div_element = document.getElementById('doc-content-div');\n" +
                        "var innerhtml = doc_content_div_element.innerHTML;\n" +
                        "var wer = innerhtml.replace(/<.*?>/g, '&&');\n"+
                        "tts_text.getTTSText(wer)}\ndoGetTTSText();", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }
        }
        private void setTtsStatus(final String status) {
            // Posts the label change so the synthesizer callbacks and pause/resume can call it on
            // any thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(status);
                }
            });
        }

        /**
         * 朗读一段文本，开始后高亮对应内容
         */
        private void startTts(String ttstext) {
            if(speechSynthesizer!=null){
                // Tags are stripped again before speaking. A return of 0 means the request was
                // accepted, and only then is the sentence highlighted.
                if(speechSynthesizer.startSpeaking(Html.fromHtml(ttstext).toString(), synthesizerListener)==0){
                    highlightSpokenText();
                }
            }else {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.detail_notsuccess_playvoice));
            }
        }

        /**
         * 初始化合成引擎监听。
         */
        private InitListener initListener = new InitListener() {
            @Override
            public void onInit(int error) {
                // A non-zero init code shows the engine init error toast with the code appended.
                Logger.warn(activityName,"InitListener init() code = " + error);
                if (error != 0) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.live_init_error)+error);
                }
            }
        };
        /**
         * 合成回调监听。
         */
        private SynthesizerListener synthesizerListener = new SynthesizerListener() {
            // Keeps ttsSpeaking and ttsPlaying and the status label in step with the engine, and
            // drives sentence-by-sentence reading from onCompleted. The buffer and speak
            // percentages are stored but not read in this class.
            @Override
            public void onSpeakBegin() {
                Logger.info(activityName,activityName+"--tts - start - play-mTtsListener");
                ttsSpeaking = true;
                ttsPlaying = true;
                setTtsStatus(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onSpeakPaused() {
                Logger.info(activityName,activityName+"--tts - start - pause-mTtsListener");
                ttsPlaying = false;
                setTtsStatus(getResources().getString(R.string.detail_going));
            }

            @Override
            public void onSpeakResumed() {
                Logger.info(activityName,activityName+"--tts - start - resume-mTtsListener");
                ttsPlaying = true;
                setTtsStatus(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
                // 合成进度
                ttsBufferPercent = percent;
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                ttsSpeakPercent = percent;
                Logger.info(activityName,activityName+"--tts -onSpeakProgress,percent:"+percent+",beginPos:"+beginPos+",endPos:"+endPos);
            }

            @Override
            public void onCompleted(SpeechError error) {
                // On success: clear the highlight, move to the next sentence and speak it. Past
                // the last one (for 3 sentences, after index 2 becomes 3) reading ends, the panel
                // hides and state resets. On error a toast shows and the index is not advanced, so
                // reading stops.
                if (error == null) {
                    Logger.info(activityName,activityName+",onCompleted-currentIndexP:" + currentTtsIndex + " ,sum: " + (ttsContents.size()-1));
                    clearTtsMarkup();
                    currentTtsIndex++;

                    if (currentTtsIndex <= ttsSentences.size()-1) {
                        speakCurrentSentence();
                    }
                    else{
                        ttsSpeaking =false;
                                    highlightParagraph = 0;
                                    highlightSentence = 0;
                                    setTtsStatus(getResources().getString(R.string.detail_playing));
                                    layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }
                } else if (error != null) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),error.getPlainDescription(true));
                }
                // Runs after the next sentence has been requested; that sentence's onSpeakBegin
                // sets ttsSpeaking back to true.
                ttsSpeaking = false;
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        };


        /*******************tts End******************************/


        public void setNewsSimpleDetail(final NewsSimpleDetail detail) {
            // Overwrites the article identity fields with the simple detail. The praise count is
            // posted to the view's queue, so it is set together with its text.
            if(detail!=null){
                newsTitle = detail.title;
                picUrl = detail.pic1;
                newsId = detail.fileID;
                columnID = detail.columnID;

                if(praiseNumTV!=null) {
                    praiseNumTV.post(new Runnable() {
                        @Override
                        public void run() {
                            praiseNumTV.setText("" + detail.countPraise);
                            praiseCount = detail.countPraise;
                        }
                    });
                }
           }
        }
        @Override
        public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
            // Server counts replace both displayed numbers, including the +1 initData may have
            // added for a local praise.
            if(articalStatCountBean!=null) {
                commentNumTV.setText(String.valueOf(articalStatCountBean.getCountDiscuss()));
                praiseNumTV.setText(String.valueOf(articalStatCountBean.getCountPraise()));
            }
        }

        public void showCollectBtn(boolean isCollect) {
            // Exactly one of the two collect buttons is visible. The collected one gets the
            // pressed icon tinted with dialogColor, so dialogColor should be set first.
            collectBtn.setVisibility(!isCollect ? View.VISIBLE : View.GONE);
            collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);

            Bitmap detailBottomCollectBitmap =BitmapUtils.tintBitmap( BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)),dialogColor);
            BitmapDrawable detailBottomCollectDrawable = new BitmapDrawable(detailBottomCollectBitmap);

            this.collectCancleBtn.setBackgroundDrawable(detailBottomCollectDrawable);

        }

        public void showPriseBtn(boolean isPraised) {
            // Same pairing as showCollectBtn, for the praise buttons.
            praiseBtn.setVisibility(!isPraised ? View.VISIBLE : View.GONE);
            praiseCancleBtn.setVisibility(isPraised ? View.VISIBLE : View.GONE);

            Bitmap detailBottomDianZanBitmap =BitmapUtils.tintBitmap( BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)),dialogColor);
            BitmapDrawable detailBottomDianZanDrawable = new BitmapDrawable(detailBottomDianZanBitmap);
            this.praiseCancleBtn.setBackgroundDrawable(detailBottomDianZanDrawable);

        }

        @Override
        public void showError(final boolean isError, Throwable e) {
            // Posted to the UI thread; the grey filter applies only when showing the error with
            // the grey theme.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(isError ? View.VISIBLE : View.GONE);
                    if(isError&&themeData.themeGray==1){
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(grayColorFilter);
                    }
                }
            });

        }

        @Override
        public void showToast(final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
                }
            });
        }
        @Subscribe(sticky=true,threadMode = ThreadMode.MAIN)
        public void subFreshH5(SessionInfo.ToggleStateEvent toggleState){
            // Sticky toggle events with enabled set tell the page to run subChangeTog; disabled
            // events do nothing.
            if(toggleState.enabled){
                if(mWebView!=null)
                mWebView.loadUrl("javascript: subChangeTog()",UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
            }

        }
        @Subscribe(sticky=true,threadMode = ThreadMode.MAIN)
        public void getAudioDuration(AudioDurationEvent start) {
            // Sets the progress bar's range from the event's durationInt. Events that carry a
            // duration text are forwarded to the page as they are.
            if (start == null) return;
            audioProgressBar.setMax(start.durationInt);
            if (start.duration != null && start.duration.length()>0) {
                sendAudioState(start);
            }

            // An event with an article map makes this page show the voice panel and its title,
            // preferring this article's 音频标题 when it has one.
            HashMap<String, String> ct = start.curNewsDetailInfo;
            if (ct != null) {
                nextNewsTitle = ct.get("title");
                Logger.error("refreshView 2 nextNewsTitle " , nextNewsTitle);
                curNewsDetailInfo = start.curNewsDetailInfo;
                if (newsDetail != null && !StringUtils.isEmpty(newsDetail.音频标题)) {
                    voiceArticleTitle.setText(newsDetail.音频标题);
                } else {
                    voiceArticleTitle.setText(nextNewsTitle);
                }
                layoutVoice.setVisibility(View.VISIBLE);
                Logger.error("layoutVoice visible","getAudioDuration");
                // When the audio belongs to another article, the page also gets a not-playing
                // state with the event's duration.
                if(newsTitle!=null&&!newsTitle.equalsIgnoreCase(nextNewsTitle)){
                    AudioDurationEvent audioState1 = new AudioDurationEvent();
                    audioState1.flag=1;
                    audioState1.isCurPlaying=false;
                    audioState1.duration=start.duration;

                     sendAudioState(audioState1);
                }
            }
        }

        /**
         * Builds the page: starts the service, sets up comments and TTS, registers for events,
         * creates and configures the WebView, installs the chrome and navigation clients,
         * registers the JS bridge, adds the WebView to its container and tints the bottom icons.
         * Registration comes before the WebView exists, so sticky events delivered at once must
         * not need page content.
         */
        @Override
        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        protected void initViews() {
            startService(new Intent(this, NewsDetailService.class));
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }

            }
            // Only the exact value "1" of isShowSpeechTSS enables text-to-speech.
            String isShowSpeechTSS = activity.getString(R.string.isShowSpeechTSS);
            if (!StringUtils.isEmpty(isShowSpeechTSS) && isShowSpeechTSS.equals("1")) {
                ttsEnabled = true;
            } else {
                ttsEnabled = false;
            }
            layoutVoice.setVisibility(View.GONE);
            // Registering delivers the latest sticky audio events to the @Subscribe methods at
            // once.
            EventBus.getDefault().register(this);
            mWebView = new WebView(this);
            mWebView.setScrollbarFadingEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            // The extension object is null when the enhanced engine is not in use; then the plain
            // scrollbar setting above is all there is.
            if (mWebView.getX5WebViewExtension() != null) {
                mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }

            mWebView.setOnTouchListener(this);
            // Screen density picks the default zoom: low density gives CLOSE, high gives FAR, any
            // other keeps MEDIUM.
            int density = getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            switch (density) {
                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
            }
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDefaultZoom(zoomDensity);
            // File access is on because the template is a local file. From Jelly Bean on, file
            // pages cannot read other file URLs or reach other origins.
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }
            webSettings.setCacheMode(1);
            webSettings.setDomStorageEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setCacheMode(1);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setDatabaseEnabled(true);

            // Web database and app cache share "<files dir>/webcache".
            String dir = getFilesDir().getAbsolutePath() + "/webcache";
            Logger.info("cachePath",dir);
            mWebView.getSettings().setDatabasePath(dir);

            mWebView.getSettings().setAppCachePath(dir);
            mWebView.getSettings().setAppCacheEnabled(true);
            webSettings.getUserAgentString();
            // The app's own user agent replaces the default; the value read just above is
            // discarded.
            mWebView.getSettings().setUserAgentString(UserAgentHelper.getUserAgent());
            Logger.info(activityName,activityName+",UserAgen:"+mWebView.getSettings().getUserAgentString());
            Logger.info("databasepath",mWebView.getSettings().getDatabasePath());
            mWebView.setScrollbarFadingEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(0);
            }

            webSettings.setSavePassword(false);
            // Removes these interface names so page scripts cannot reach them.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");

            // 将图片调整到适合webview的大小
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setSaveFormData(true);
            // Downloads are handed to the system as ACTION_VIEW intents, leaving the handling to
            // another app.
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });

            // When loading reaches 100 %, network images are allowed and the saved font level is
            // applied. A stored level above 3 is lowered to 3, and a missing level applies "md"
            // and stores "1".
            mWebView.setWebChromeClient(new FileChooserClient(this)
                            {
                                @Override
                                public void onProgressChanged(WebView view, int newProgress) {
                                    super.onProgressChanged(view, newProgress);

                                    if (newProgress == 100) {
                                        mWebView.getSettings().setBlockNetworkImage(false);
                                        Logger.info(activityName,activityName+ "-onProgressChanged-");
                                        String fontSize = mCache.getAsString("detailFontSize");
                                        Logger.error("init data ", fontSize + "");
                                        if (!StringUtils.isEmpty(fontSize)) {
                                            int size = Integer.parseInt(fontSize);
                                            size = size >= fontSizeKeys.length ? fontSizeKeys.length - 1 : size;
                                            setFontSize(fontSizeKeys[size]);
                                        } else {
                                            setFontSize(fontSizeKeys[1]);
                                            mCache.put("detailFontSize", "1");
                                        }
                                    }
                                }

                            }
            );
            mWebView.setWebViewClient(new ReaderWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // A finished load shows the bottom bar and content and hides the error and the
                    // loading indicator.
                    layoutBottom.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    showContentLayout(true);
                    setLoading(false);
                    mWebView.setVisibility(View.VISIBLE);

                    Logger.info(activityName,activityName+ "-onPageFinished-url-" + url);
                    commitDataShowAnalysis(columnFullName, "" + columnID);
                    // TTS preparation runs on every finished page load, including navigations
                    // inside the WebView.
                    splitArticleForTts();
                    // On first use the tips hide after 2000 ms unless hideFirstTips runs first.
                    String ttsFirst=mCache.getAsString("1");
                    if(!"1".equals(ttsFirst)){
                        hideTipsRunnable=new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        hideTipsHandler.postDelayed(hideTipsRunnable,2000);
                    }

                    // When AudioService already has a current URL, from this or an earlier page,
                    // the panel opens in service-audio mode and tells the page the state.
                    if(AudioService.curAudioUrl!=null&&!"".equalsIgnoreCase(AudioService.curAudioUrl)){
                        Logger.error("layoutVoice visible","onPageFinished"+AudioService.curAudioUrl+"A");
                       voicePanelShown=true;
                        layoutVoice.setVisibility(View.VISIBLE);
                        voiceAnimation= (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();

                        AudioDurationEvent audioState = new AudioDurationEvent();
                        audioState.flag=1;

                        // The audio belongs to this article only when its title equals
                        // AudioService.curTitle, ignoring case.
                        if(newsTitle!=null&&newsTitle.equalsIgnoreCase(AudioService.curTitle)) {
                            audioState.isCurPlaying=true;
                            audioState.duration = AudioService.curDuration;
                        }
                        else {
                            audioState.isCurPlaying=false;
                            audioState.duration = "0";
                        }
                        sendAudioState(audioState);

                        // The panel title prefers the service article's 音频标题 and falls back to
                        // AudioService.curTitle.
                        if(AudioService.curNewsDetail!=null){
                            if(! StringUtils.isEmpty(AudioService.curNewsDetail.音频标题)){
                                voiceArticleTitle.setText(AudioService.curNewsDetail.音频标题);
                            }
                            else {
                                voiceArticleTitle.setText(AudioService.curTitle);
                            }
                        }
                        else {
                            voiceArticleTitle.setText(AudioService.curTitle);
                        }
                        // With a live player the bar's range is its duration and polling starts;
                        // any exception is only logged.
                        if(AudioService.mediaPlayer!=null){
                            try {
                                voicePanelShown=true;
                                int audioMaxDuration = AudioService.mediaPlayer.getDuration();
                                Logger.error("audioMaxDuration", "" + audioMaxDuration);
                                audioProgressBar.setMax(audioMaxDuration);

                                updateHandler.post(progressRunnable);
                            }catch (Exception e){
                                Logger.error("onPageFinished: ","error");
                                e.printStackTrace();
                            }
                        }
                    }

                }


                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Logger.info(activityName,activityName+ "-onReceivedError-errorCode:" + errorCode);
                    Logger.info(activityName,activityName+ "-onReceivedError-description:" + description);
                    Logger.info(activityName,activityName+ "-onReceivedError-failingUrl:" + failingUrl);
                    // Error code -1 goes to the base client. Any other code marks the load failed
                    // and swaps the WebView for the error layout.
                    if (errorCode != -1) {
                        hasLoadError = true;
                        layoutError.setVisibility(View.VISIBLE);
                        if(themeData.themeGray==1) {
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(0);
                            ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                            errorIv.setColorFilter(grayColorFilter);
                        }
                        mWebView.setVisibility(View.GONE);
                        mLayoutNewDetal.setVisibility(View.GONE);

                    } else {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }

                // Every custom action from the page arrives here as a navigation. Tests use
                // contains and run in order, so the first match wins. Every path returns true, so
                // the WebView never navigates by itself; the only in-place load is the explicit
                // one for "xky_newpage=0".
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);
                    Logger.error(activityName,activityName+ "-shouldOverrideUrlLoading-url-" + url.toString());
                    // Image tap: the index is the text after the first '='. For "…image?index=3",
                    // split("=") gives "3".
                    if (url.contains("image") && url.contains("index")) {
                        if (ClickUtil.isFastClick()) {
                            return true;
                        }

                        String[] urls = url.split("=");

                        if (urls != null && urls.length >= 2) {
                            String index = urls[1];
                            Intent intent = new Intent();
                            // Posted sticky before ImageViewActivity starts, so that screen
                            // receives the gallery request when it registers.
                            EventBus.getDefault().postSticky(new ImageGroup(newsId, columnID, "from_event", newsTitle, Integer.parseInt(index), null));
                            intent.setClass(activity, ImageViewActivity.class);
                            activity.startActivity(intent);
                        }
                    } else if (url.contains("video") && url.contains("url=")) {
                        if (ClickUtil.isFastClick()) {
                            return true;
                        }
                        // The video address is the text between the first and second '='; an
                        // address that contains '=' is cut at it.
                        String[] urls = url.split("=");

                        if (urls != null && urls.length >= 2) {
                            String videoUrl = urls[1];
                            Logger.error("video", videoUrl);
                            Logger.error("video", videoUrl.substring(videoUrl.indexOf("http")));
                            Intent intent = new Intent();
                            intent.setClass(activity, VideoAliPlayerViewActivity.class);
                            intent.putExtra("url", videoUrl);

                            startActivity(intent);
                        }
                    }
                    else if (url.contains("checkUserLogin") && url.contains("url=")) {
                        // Login check: not logged in opens login; logged in with binding required
                        // and no mobile opens binding. The user info is then pushed to the page,
                        // which does nothing without an account.
                        if(!readApp.isLogins) {
                           Intent intent = new Intent(activity, NewLoginActivity.class);
                            Bundle b =new Bundle();
                            b.putBoolean("isdetail", true);
                            intent.putExtras(b);
                            startActivity(intent);
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                        }
                        else {
                            if(getAccountInfo()!=null&& getAccountInfo().getuType()>0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")){

                                Intent intent = new Intent();
                                Bundle b =new Bundle();
                                b.putBoolean("isBingPhone", true);
                                b.putBoolean("isChangePhone", false);
                                intent.putExtras(b);
                                intent.setClass(activity, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));

                            }
                        }
                        syncUserInfoToWeb();
                    }
                    else if(url.contains("downfile")){
                        // The file address is what follows the first "http:" and is re-prefixed;
                        // when "http:" is absent, "https:" is tried the same way. Exceptions from
                        // parsing or launching are swallowed.
                        if (ClickUtil.isFastClick()) {
                            return true;
                        }
                        String[] urls = url.split("http:");
                        if (urls != null && urls.length >= 2) {
                            String downfile = urls[1];
                            Logger.error("downfile","downfile："+downfile );
                            try {
                                Uri localUri = Uri.parse("http:"+downfile);

                                Intent intent = new Intent(Intent.ACTION_VIEW, localUri);
                                startActivity(intent);
                            } catch (Exception localException){
                            }

                        }
                        else {
                            String[] urls2 = url.split("https:");
                            if (urls2 != null && urls2.length >= 2) {
                                String downfile = urls2[1];
                                Logger.error("downfile","downfile："+downfile );
                                try {
                                    Uri localUri = Uri.parse("https:"+downfile);

                                    Intent intent = new Intent(Intent.ACTION_VIEW, localUri);
                                    startActivity(intent);
                                } catch (Exception localException){
                                }

                            }
                        }
                    }
                    else if (url.contains("clientplayvoice")) {
                        // Page asks for text-to-speech: the panel opens in TTS mode
                        // (voicePanelShown false), titled with this article. The fast-click check
                        // only runs after these view changes.
                        voiceAnimation= (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();
                        voiceArticleTitle.setText(newsTitle);
                        voicePanelShown=false;
                        Logger.error("clientplayvoice","clientplayvoice");
                        try {
                            audioProgressBar.setMax(0);
                        }catch (Exception e){
                        }

                        if (ClickUtil.isFastClick()) {
                            return true;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                               layoutVoice.setVisibility(View.VISIBLE);
                            }
                        });
                        // When not already reading, any running service audio is killed and
                        // reading restarts from the first sentence, because ttsSpeaking is forced
                        // false first.
                        if(!ttsPlaying){
                            if(AudioService.isServiceRunning(activity)){
                                AudioPlayerEvent audioPlayer = new AudioPlayerEvent();
                                audioPlayer.isKill = true;
                                EventBus.getDefault().postSticky(audioPlayer);
                            }
                            ttsSpeaking =false;
                        ttsPlayController();
                        }
                    } else if (url.contains("clientplayaudio")) {
                        // Same URL already loaded in AudioService: each request toggles pause and
                        // play; the first request pauses.
                        if (audioUrl != null && audioUrl.equals(AudioService.curAudioUrl)) {
                            sameVideoToggle =!sameVideoToggle;
                            if(sameVideoToggle) {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();
                                voicePlaying = false;
                                AudioPlayerEvent audioPlayer = new AudioPlayerEvent();
                                audioPlayer.isStop = true;
                                EventBus.getDefault().postSticky(audioPlayer);
                                AudioDurationEvent audioState = new AudioDurationEvent();
                                audioState.flag = 1;
                                audioState.isCurPlaying = false;
                                if (newsTitle != null && !newsTitle.equalsIgnoreCase(AudioService.curTitle))
                                    audioState.duration = "0";
                                else {
                                    audioState.duration = AudioService.curDuration;
                                }
                                sendAudioState(audioState);
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            }
                            else {
                                voiceAnimation= (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();
                                voicePlaying=true;
                                AudioPlayerEvent audioPlayer = new AudioPlayerEvent();
                                audioPlayer.isPlaying = true;
                                EventBus.getDefault().postSticky(audioPlayer);
                                AudioDurationEvent audioState = new AudioDurationEvent();
                                audioState.flag=1;
                                if(newsTitle!=null&&!newsTitle.equalsIgnoreCase(AudioService.curTitle)) {
                                    audioState.isCurPlaying = false;
                                    audioState.duration = "0";
                                } else {
                                    audioState.isCurPlaying = true;
                                    audioState.duration = AudioService.curDuration;
                                }
                                sendAudioState(audioState);
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                            // Either toggle result is handed on at destroy time; the request is
                            // consumed here.
                            voiceNeedsSticky =true;
                            Logger.error("====isSameVideo2=====",sameVideoToggle+"");

                            return true;
                        }
                        // New audio: the panel opens in service-audio mode, progress resets and
                        // text-to-speech stops before playback begins.
                        voiceAnimation= (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();
                        voicePanelShown=true;
                        layoutVoice.setVisibility(View.VISIBLE);
                        audioProgressBar.setProgress(0);
                        if(newsDetail!=null){
                            if(! StringUtils.isEmpty(newsDetail.音频标题)){
                                voiceArticleTitle.setText(newsDetail.音频标题);
                            }
                            else {
                                voiceArticleTitle.setText(newsTitle);
                            }
                        }
                        else {
                            voiceArticleTitle.setText(newsTitle);
                        }
                        voiceNeedsSticky =true;
                        stopTts();
                        // Needs newsDetail from refreshView; the audio address comes from its 音频文件
                        // field.
                        String audioLoadUrl = newsDetail.音频文件;
                        Logger.error("imgTran", "load start:" + audioLoadUrl);

                        // The page hears "playing from 0" as soon as an address object exists,
                        // even before the checks below.
                        if (audioLoadUrl != null) {
                            AudioDurationEvent audioState = new AudioDurationEvent();
                            audioState.flag=1;
                            audioState.isCurPlaying=true;
                            audioState.duration = "0";
                            sendAudioState(audioState);
                        }

                        Logger.error("imgTran", "load start");
                        // The fast-click check comes after the page has been told the state, so a
                        // repeated tap only shows the quick-click toast.
                        if (ClickUtil.isFastClick()) {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.quick_click_tips));
                            return true;
                        }
                        // Only a non-empty address that is not "null" starts playback. curAudioUrl
                        // is set before starting so progressRunnable and later pages see it.
                        if (audioLoadUrl != null && audioLoadUrl.length() > 0 && !"null".equalsIgnoreCase(audioLoadUrl)) {
                            AudioService.curAudioUrl = audioLoadUrl;
                            Intent intent = new Intent();
                            intent.setClass(activity, AudioService.class);

                            // Started only when not running; the sticky event below carries the
                            // address either way, so a running service also receives it.
                            if (!AudioService.isServiceRunning(activity)) {
                                startService(intent);
                            }


                            AudioPlayerEvent audioPlayer = new AudioPlayerEvent();
                            audioPlayer.audioUrl = audioLoadUrl;
                            audioPlayer.isNewDetail=true;
                            audioPlayer.newsDetailResponse=newsDetail;
                            EventBus.getDefault().postSticky(audioPlayer);

                        }
                        // Polling starts even when no address was sent; it ends on its first run
                        // if AudioService has no current URL or player.
                        updateHandler.post(progressRunnable);
                    }
                    else if (url.contains("goappreciate://")) {
                        // Hands the link to PayManager with this activity as PayCallback, so the
                        // result returns through payCallback.
                        if (ClickUtil.isFastClick()) {
                            return true;
                        }
                        PayManager payManager = new PayManager(NewsDetailActivity.this, findViewById(R.id.newsdetail_rl), NewsDetailActivity.this);
                        payManager.startPay(url);
                    } else if (url.contains("apppayment://")) {
                        // Payment link: requires login, then phone binding when required, then
                        // shows the amount dialog.
                        if (ClickUtil.isFastClick()) {

                            return true;
                        }
                        if(readApp.isLogins) {
                            if(getAccountInfo()!=null&& getAccountInfo().getuType()>0&& StringUtils.isEmpty( getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")){

                                Intent intent = new Intent();
                                Bundle b =new Bundle();
                                b.putBoolean("isBingPhone", true);
                                b.putBoolean("isChangePhone", false);
                                intent.putExtras(b);
                                intent.setClass(activity, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));

                            } else {
                                showPayDialog();
                            }
                        }
                        else {
                            Intent   intent = new Intent(NewsDetailActivity.this.activity, NewLoginActivity.class);
                            Bundle b =new Bundle();
                            b.putBoolean("isdetail", true);
                            b.putBoolean("isRedirectLogin", true);
                            intent.putExtras(b);
                            NewsDetailActivity.this.startActivity(intent);
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), NewsDetailActivity.this.activity.getResources().getString(R.string.please_login));
                        }

                    }else if(url.contains("apparticalpaylist://")){
                        // Pay-user list: opens only when no list popup is already showing.
                        if (ClickUtil.isFastClick()) {
                            return true;
                        }
                        if(payPopupAllowed)
                            showPayPopup();
                    }
                    else if (url.contains("showCommentPage")) {
                        // Opens the comment list without checking discussClosed.
                        gotoCommentActivity(false);

                    } else if(url.contains("openSubColumnDetail".toLowerCase())){
                        // The test compares with the lowercased name, so the URL must contain
                        // "opensubcolumndetail" in lower case. Subscribe_style 0 picks the older
                        // subscription screen.
                        Intent intentSubDetail;

                        if(activity.getResources().getInteger(R.integer.Subscribe_style)==0)
                            intentSubDetail = new Intent(activity, SubDetailActivityK.class);
                        else
                            intentSubDetail = new Intent(activity, NewSubDetailActivityK.class);
                        intentSubDetail.putExtra("click_from", "service_h5");
                        intentSubDetail.putExtra("cid", ""+newsDetail.columnID);
                        intentSubDetail.putExtra("logourl", logoUrl);
                        startActivity(intentSubDetail);
                    } else {
                        // Fallback links are parsed into query key-values after the fast-click
                        // check.
                        if (ClickUtil.isFastClick()) {
                            return true;
                        }
                        HashMap<String, String> keyValues = StringUtils.parseQuery(url);
                        Logger.info(activityName,activityName+ "-0000000-");
                        // 内容
                        if (url.contains("news_detail") || url.contains("special_detail")
                                || url.contains("live_detail") || url.contains("link_detail")) {

                            // The target id comes from "aid", or from the part of "newsid" before
                            // '_' ("42_s" gives 42). A parse failure sets 0, and 0 means the link
                            // is dropped.
                            if(!StringUtils.isEmpty(keyValues.get("aid"))) {
                                replyNewsId  = MapUtil.getIntValue(keyValues, "aid");
                            }else if(!StringUtils.isEmpty(keyValues.get("newsid"))){
                                try {
                                    String[] array = MapUtil.getStringValue(keyValues, "newsid").split("_");
                                    replyNewsId = Integer.valueOf(array[0]);
                                }catch (Exception e){
                                    replyNewsId =0;
                                }
                            }
                            if (replyNewsId==0) return true;

                            final String newUrl = url;
                            // Asks the server for the linked article's type, then opens the
                            // matching screen. Errors are only logged, so a failed lookup opens
                            // nothing.
                            RequestManager.getInstance().getByUrlPlain(getArticleUrl(replyNewsId), new LoadCallback<String>() {
                                @Override
                                public void onStart() {
                                    Logger.info("detailLink", "获取文章类型Start");
                                }

                                @Override
                                public void onError(String error) {

                                    Logger.info("detailLink", "获取文章类型onFail");
                                }

                                @Override
                                public void onSuccess(String response) {
                                    Logger.info("detailLink", "-newsID-" + newsId);
                                    HashMap<String,String> articlemMap = JSON.parseObject(response,HashMap.class);
                                    if(articlemMap!=null&&articlemMap.containsKey("articleType")){
                                        String articleType = MapUtil.getStringValue(articlemMap,"articleType");
                                        // For news links, type "2" opens video, "1" the image
                                        // viewer, and anything else a new NewsDetailActivity with
                                        // news_id and column_id, the keys initArguments reads.
                                        if(newUrl.contains("news_detail")){

                                            if(articleType.equalsIgnoreCase("2")){
                                                ArticleNavigator.openVideoOrNews(NewsDetailActivity.this.activity, articlemMap);
                                            }else if(articleType.equalsIgnoreCase("1")){
                                                ArticleNavigator.openImageView(NewsDetailActivity.this.activity, articlemMap, 0);
                                            }else {
                                                //跳转普通文章
                                                newsDetailPresenter.contentUrl="";
                                                // Resets the presenter's content URL and sets its
                                                // columnId field to the linked article id before
                                                // opening the new page.
                                                newsDetailPresenter.columnId=replyNewsId;
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(NewsDetailActivity.this, NewsDetailActivity.class);

                                                bundle.putInt("news_id", replyNewsId);
                                                bundle.putInt("column_id", columnID);
                                                intent.putExtras(bundle);

                                                startActivity(intent);

                                            }
                                        }else if(newUrl.contains("special_detail")){
                                            //专题
                                            ArticleNavigator.openSpecialNews(NewsDetailActivity.this.activity, articlemMap);
                                        }else if(newUrl.contains("link_detail")){
                                            //链接或广告
                                            ArticleNavigator.openLinkOrAd(NewsDetailActivity.this.activity, articlemMap,articleType);

                                        }else if(newUrl.contains("live_detail")){
                                            //直播
                                            ArticleNavigator.openLiving(NewsDetailActivity.this.activity, articlemMap);
                                        }
                                    }
                                }
                            });
                        } else if (url.contains("adv_detail")) {
                            //广告
                            newsId =MapUtil.getIntValue(keyValues,"aid");
                            // Ad link: replaces this page's id, image and title with the link's
                            // values and opens the link detail screen with them.
                            picUrl = MapUtil.getStringValue(keyValues,"imgUrl");
                            newsTitle = MapUtil.getStringValue(keyValues,"title");
                            openLinkDetail();
                        } else if (url.contains("duiba")) {
                            //积分商城
                            String duibaUrl = url;
                            // Points-mall links: a "detail" link is first turned into a mall URL
                            // by HomeMallPresenter (with the uid when logged in, else ""), then
                            // opened in CreditActivity. Any other mall link gets "&uid=<id>"
                            // appended when an account exists and opens directly.
                            ReaderApplication rApplication = ReaderApplication.getInstace();
                            Account account = rApplication.getAccountInfo();
                            if(duibaUrl.toLowerCase().contains("detail")){
                                final Context context =NewsDetailActivity.this.activity;

                                    HomeMallView homeMallView = new HomeMallView() {

                                        @Override
                                        public void getHomeMallUrl(String url) {
                                            if(!StringUtils.isEmpty(url)) {
                                                Intent intent = new Intent();
                                                intent.setClass(context, CreditActivity.class);
                                                intent.putExtra("url", url);
                                                context.startActivity(intent);
                                                initCreditActivity(context);
                                            }
                                        }
                                    };

                                    HomeMallPresenter homeMallPresenter = new HomeMallPresenter(homeMallView);
                                    if (rApplication.isLogins && account != null) {
                                        String uid = account.getUid() + "";
                                        homeMallPresenter.loadMallUrl(uid,duibaUrl);
                                    } else {
                                        homeMallPresenter.loadMallUrl("",duibaUrl);
                                    }
                            }else {
                                if (account != null) {
                                    String uid = "&uid=" + account.getUid();
                                    duibaUrl = duibaUrl + uid;
                                }

                                Intent intent = new Intent();
                                intent.putExtra("url", duibaUrl);
                                Logger.error("duiba url", duibaUrl);
                                intent.setClass(activity, CreditActivity.class);
                                // The static listener is installed before this launch; in the
                                // presenter path it is installed right after startActivity.
                                initCreditActivity(NewsDetailActivity.this.activity);
                                activity.startActivity(intent);
                            }
                        }  else if (url.contains("xkyapp://appShare?")) {

                        }else {

                            // Links reaching here that are not http or https are consumed and
                            // ignored, as are the "appShare" links above.
                            Logger.info(activityName,activityName+ "-2222222-");
                            if(URLUtil.isHttpUrl(url)||URLUtil.isHttpsUrl(url)){
                                // "xky_newpage=0" keeps the link in this WebView. Any other web
                                // link opens LinkWebViewActivity with this article's share
                                // details.
                                if(url.contains("xky_newpage=0")){
                                    mWebView.loadUrl(url,UserAgentHelper.getRefererHeaders(mWebView.getUrl()));
                                }else{
                                Logger.info(activityName,activityName+ "-3333333-");
                                Intent intent2 = new Intent(NewsDetailActivity.this, LinkWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("title", newsTitle);
                                bundle.putInt("fileId", newsId);
                                bundle.putBoolean("isShowShare", true);
                                bundle.putString("imageUrl", picUrl);
                                bundle.putString("newsAbstract", newsAbstract);
                                intent2.putExtras(bundle);
                                startActivity(intent2); }
                            }

                        }
                    }


                    // Returning true tells the WebView the URL is handled.
                    return true;
                }
            });

            // The tips stub is inflated only while cache key "1" is unset, so layout_firsttips
            // exists only when hideTipsRunnable can be posted.
            if(!"1".equals(mCache.getAsString("1"))) {
                firtshowTipsLayout.inflate();
                layout_firsttips = (RelativeLayout) findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }
            // Voice settings live in the "tts_setting" preferences; configureSpeech reads them.
            ttsPreferences = getSharedPreferences("tts_setting", 0);
            voiceName = getResources().getString(R.string.tts_voice_name);
            if(ttsEnabled) {
                tvDetailTTSPlayPauseResume.setAlpha(0.8f);

                // The synthesizer exists only when text-to-speech is enabled, and startTts and the
                // pause/resume helpers check it for null.
                speechSynthesizer = SpeechSynthesizer.createSynthesizer(activity, initListener);

                // 配置合成参数
                configureSpeech();
            }

            // Registered before the page loads, so fetchTtsText's script finds "tts_text" on the
            // window.
            mWebView.addJavascriptInterface(new TtsTextBridge(), "tts_text");
            flNewsDetailWebViewContaner.addView(mWebView);

            // A theme with themeGray 0 and no color is changed to 2 on the shared ThemeData, so
            // readers treating 0 as "parse themeColor" never see an empty color.
            if(themeData.themeGray==0&&StringUtils.isEmpty(themeData.themeColor)){
                themeData.themeGray=2;
            }
            if(themeData.themeGray==1){
                dialogColor = getResources().getColor(R.color.one_key_grey);
            }
            else if(themeData.themeGray==0) {
                dialogColor = Color.parseColor(themeData.themeColor);
            }
            else {
                dialogColor = getResources().getColor(R.color.theme_color);
            }

            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);

            // Each bottom button gets a state drawable: the plain icon in the first slot and the
            // dialogColor-tinted copy for the other three states.
            Bitmap detailBottomCommentBitmap =BitmapUtils.tintBitmap( BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)),dialogColor);
            BitmapDrawable detailBottomCommentDrawable = new BitmapDrawable(detailBottomCommentBitmap);
            commontBtn.setBackgroundDrawable( BitmapUtils.createStateDrawable(this.activity,getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),detailBottomCommentDrawable,detailBottomCommentDrawable,detailBottomCommentDrawable));


            Bitmap detailBottomDianZanBitmap =BitmapUtils.tintBitmap( BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)),dialogColor);
            BitmapDrawable detailBottomDianZanDrawable = new BitmapDrawable(detailBottomDianZanBitmap);
            praiseBtn.setBackgroundDrawable( BitmapUtils.createStateDrawable(this.activity,getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),detailBottomDianZanDrawable,detailBottomDianZanDrawable,detailBottomDianZanDrawable));

            Bitmap detailBottomShareBitmap =BitmapUtils.tintBitmap( BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)),dialogColor);
            BitmapDrawable detailBottomShareDrawable = new BitmapDrawable(detailBottomShareBitmap);
            shareBtn.setBackgroundDrawable( BitmapUtils.createStateDrawable(this.activity,getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),detailBottomShareDrawable,detailBottomShareDrawable,detailBottomShareDrawable));

            Bitmap detailBottomCollectBitmap =BitmapUtils.tintBitmap( BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal)),dialogColor);
            BitmapDrawable detailBottomCollectDrawable = new BitmapDrawable(detailBottomCollectBitmap);
            collectBtn.setBackgroundDrawable( BitmapUtils.createStateDrawable(this.activity,getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal),detailBottomCollectDrawable,detailBottomCollectDrawable,detailBottomCollectDrawable));
        }

        private void showPayPopup() {
            // Blocks further popups until the dismiss listener below runs.
            payPopupAllowed =false;

            // The popup is sized from the display height and anchored at the bottom center of
            // newsdetail_rl.
            int deviceHeight=getWindowManager().getDefaultDisplay().getHeight();
            PopupWindow payUserListPopWindow = new PayUserListPopWindow(this, deviceHeight,newsId+"");
            payUserListPopWindow.showAtLocation(
                    (View) this.findViewById(R.id.newsdetail_rl),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                    0);
            payUserListPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    payPopupAllowed = true;
                }
            });

        }


        /*
         * 配置参数
         */
        private void configureSpeech() {
            // Clears earlier settings by passing null for "params", then sets engine, voice and
            // audio options. Speed, pitch and volume come from preferences, each defaulting to
            // "50".
            if (speechSynthesizer !=null) {
                speechSynthesizer.setParameter("params", null);

                // engineType is fixed to "cloud", so the local branch is not reached.
                if (engineType.equals("cloud")) {
                    speechSynthesizer.setParameter("engine_type", "cloud");
                    // 设置发音人
                    voiceName = ttsPreferences.getString("voice_name_preference", voiceName);
                    Logger.info(activityName,activityName+"-voicer:"+voiceName);
                    speechSynthesizer.setParameter("voice_name", voiceName);
                    // 设置合成语速
                    speechSynthesizer.setParameter("speed", ttsPreferences.getString("speed_preference", "50"));
                    // 设置合成音调
                    speechSynthesizer.setParameter("pitch", ttsPreferences.getString("pitch_preference", "50"));
                    // 设置合成音量
                    speechSynthesizer.setParameter("volume", ttsPreferences.getString("volume_preference", "50"));
                } else {
                    speechSynthesizer.setParameter("engine_type", "local");
                    speechSynthesizer.setParameter("voice_name", "");

                }
                // 设置播放器音频流类型
                speechSynthesizer.setParameter("stream_type", ttsPreferences.getString("stream_preference", "3"));
                speechSynthesizer.setParameter("request_audio_focus", "true");

                // 设置音频保存路径和格式
                speechSynthesizer.setParameter("audio_format", "wav");
                // The spoken audio is also saved as WAV at msc/tts.wav in external storage.
                speechSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
            }
        }

        private void openLinkDetail() {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            // The link detail screen gets type "8", the link/ad type also used in
            // onClickArticleTitle, with discussion open.
            bundle.putString("article_type", String.valueOf(8));
            bundle.putInt("news_id", newsId);
            bundle.putString("leftImageUrl", picUrl);
            bundle.putInt("discussClosed", 0);
            intent.putExtras(bundle);
            intent.setClass(activity, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            activity.startActivity(intent);

        }
        /******************tts 语音播报Start****************************/
        public void ttsPlayController(){
            // Does nothing until the response has arrived and the TTS lists are ready. While a
            // session runs it toggles pause and resume; otherwise it starts from sentence 0.
            if (newsDetail != null) {
                if(!articleTtsReady) return;

                if (ttsSpeaking) {
                    if (ttsPlaying) {
                        Logger.info(activityName, activityName + "--tts - pause");
                        pauseTts();
                    } else {
                        Logger.info(activityName, activityName + "--tts - resume");

                        resumeTts();
                    }
                } else {
                    Logger.info(activityName, activityName + "--tts - start paly");
                    currentTtsIndex = 0;

                        // With the index just set to 0, the first test always holds, so only a
                        // non-empty sentence list decides whether reading starts.
                        if (currentTtsIndex <= ttsSentences.size()  && ttsSentences.size() > 0) {
                            Logger.info(activityName, activityName + ",currentTTSContent:" + currentTtsText);
                            speakCurrentSentence();
                        } else {
                            layoutVoice.setVisibility(View.GONE);
                            stopTts();
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                        }

                }
            }
        }
        /**
         * Speaks ttsSentences[currentTtsIndex], recursing past blank entries. Past the end it
         * hides the panel, stops and shows the "nothing to play" toast.
         */
        private void speakCurrentSentence() {

            if (currentTtsIndex <= ttsSentences.size() - 1) {


                currentTtsText = ttsSentences.get(currentTtsIndex);
                if(currentTtsText!=null&&StringUtils.isEmpty(currentTtsText.trim())) {
                    currentTtsIndex++;
                    speakCurrentSentence();
                }
                else {
                    Logger.info(activityName, activityName + "-TTS-Play-Text:" + currentTtsText);
                    startTts(currentTtsText);
                }

            } else {
                layoutVoice.setVisibility(View.GONE);

                        stopTts();

                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));

            }
        }
        /**
         * Sticky, so the last player command posted anywhere updates this page on registration.
         * isNext resets progress, isKill closes the service player panel, and isPlaying or isStop
         * switch the icon and animation.
         */
        @Subscribe(sticky=true,threadMode = ThreadMode.MAIN)
        public void closeCurPageAudioController(AudioPlayerEvent music){
            if(music!=null&&music.isNext){
                audioProgressBar.setProgress(0);
            }
            if(music!=null&&music.isKill){
                layoutVoice.setVisibility(View.GONE);
                stopVoicePlayback();
                voicePanelShown =false;
            }
            if(music!=null&&music.isPlaying){
                voiceAnimation= (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }else if(music!=null&&music.isStop){

                voiceAnimation= (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.stop();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);

            }
        }

        /*******************tts End******************************/
        public void onItemClick(View v) {

        }
        /**
         * Tells the page the audio state through its audioContrl function, using the text from
         * AudioDurationEvent.objectToString. Runs on the UI thread and is skipped while no WebView
         * or loaded URL exists.
         */
        private void sendAudioState(final AudioDurationEvent state){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.error("loadHtmlAudioTime", "load start");
                    if (mWebView != null&&mWebView.getUrl()!=null) {
                        // isDestroyed exists from Jelly Bean MR1 on, so older versions skip that
                        // check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (!isDestroyed()) {
                                mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(state) + "')", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));

                                Logger.error("loadHtmlAudioTime", "load end");
                            }
                        } else {
                            mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(state) + "')", UserAgentHelper.getRefererHeaders(mWebView.getUrl()));

                            Logger.error("loadHtmlAudioTime", "load end");
                        }
                    }
                }
            });
        }
    }

}
