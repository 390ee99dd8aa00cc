/*
 * Runs a live-broadcast news detail screen with a video player area on top and a pager below. The
 * pager holds a live-updates fragment and, unless discussion is closed, a comment list.
 * prepareData reads the SeeLiving item and flags from the bundle, initViews styles the views and
 * registers with EventBus, and initData builds the player, fragments, reminder button and tip-user
 * list. Header and playback state arrive as a sticky LivingResponseEvent in setHeaderInfo, which
 * picks the error, not-started, cover-image or player layout and starts live (playStatus 2) or
 * replay (playStatus 3) playback. Two handlers drive reconnect retries and the seek-bar refresh
 * loop, and an Rx countdown hides the player controls.
 */
package com.galvovex.hegang.newsdetail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.CommentBaseActivity;
import com.galvovex.hegang.comment.presenter.CommitCommentPresenter;
import com.galvovex.hegang.comment.ui.CommentListFragment;
import com.galvovex.hegang.comment.ui.PayUserListDialog;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.common.reminder.AlarmScheduler;
import com.galvovex.hegang.common.reminder.ReminderBean;
import com.galvovex.hegang.common.reminder.ReminderDbHelper;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.newsdetail.bean.LivingResponse;
import com.galvovex.hegang.newsdetail.bean.SeeLiving;
import com.galvovex.hegang.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.hegang.newsdetail.model.LivingResponseEvent;
import com.galvovex.hegang.newsdetail.model.UserBehaviorTracker;
import com.galvovex.hegang.pay.PayCommentBean;
import com.galvovex.hegang.pay.presenter.ArticalPayUserListPresenter;
import com.galvovex.hegang.pay.view.PayUserListView;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StatusBarUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegang.widget.MessageToast;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.galvovex.newaricloudMultipay.PayCenter;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 直播新闻详情页
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        PayUserListView {
    /**
     * Static, so one value is shared by every instance and outlives the screen. While true, events
     * with flag 1 fade the description out; the description toggle sets it false when it hides the
     * panel and true when it shows it.
     */
    public static boolean isClickShowLiveDes = true;

    @Bind(R.id.btn_refresh_start)
    TextView btnRefreshStart;
    @Bind(R.id.btn_startAlert)
    TextView btn_startAlert;
    @Bind(2131298422)
    ImageView errorIv;
    @Bind(R.id.fl_full_screen)
    FrameLayout fl_full_screen;
    @Bind(R.id.fl_live_play)
    FrameLayout fl_live_play;
    @Bind(R.id.img_refresh_bg)
    ImageView imgRefreshBg;
    @Bind(R.id.img_live_desc_show)
    ImageView img_live_desc_show;
    @Bind(R.id.iv_header_top)
    ImageView ivHeaderTop;
    @Bind(R.id.iv_header_top0)
    ImageView ivHeaderTop0;
    @Bind(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @Bind(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;
    @Bind(R.id.img_live_top_icon)
    ImageView ivLiveTopIcon;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_full_screen)
    ImageView iv_full_screen;
    @Bind(R.id.iv_live_play)
    ImageView iv_live_play;
    /**
     * Public, so other classes can switch the error panel; setHeaderInfo shows it when the
     * response is null or has flag -1, and tapping it starts a refetch.
     */
    @Bind(R.id.layout_error)
    public LinearLayout layoutError;
    @Bind(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @Bind(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @Bind(R.id.layout_des)
    LinearLayout layout_des;
    @Bind(R.id.layout_live_notstart)
    RelativeLayout layout_live_notstart;
    @Bind(R.id.layout_live_time)
    LinearLayout layout_live_time;
    @Bind(R.id.layout_live_title)
    RelativeLayout layout_live_title;
    @Bind(R.id.layout_live_video)
    FrameLayout layout_live_video;
    @Bind(R.id.ll_live_order)
    LinearLayout llLiveOrder;
    @Bind(R.id.media_controller)
    RelativeLayout media_controller;
    /**
     * Its max is set to the stream duration in milliseconds by updateProgress, so progress values
     * are playback positions in ms.
     */
    @Bind(R.id.mediacontroller_progress)
    SeekBar mediacontroller_progress;
    /**
     * Single player view for both live and replay; every listener below is attached to it in
     * initPlayer.
     */
    @Bind(R.id.plVideoTextureView)
    PLVideoTextureView plVideoTextureView;
    /**
     * Its aspect ratio is switched at runtime: 3.0 with no stream, 1.778 with a stream, and
     * screen-derived values in full screen.
     */
    @Bind(R.id.rf_top_living)
    RatioFrameLayout rf_top_living;
    @Bind(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;
    @Bind(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @Bind(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @Bind(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @Bind(R.id.see_list_item_detail_comment)
    ImageView seeListItemDetailComment;
    @Bind(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    @Bind(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @Bind(R.id.see_list_item_detail_iv_user)
    ImageView seeListItemDetailIvUser;
    @Bind(R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;
    @Bind(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @Bind(R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;
    @Bind(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;
    @Bind(R.id.tv_live_order)
    TextView tvLiveOrder;
    @Bind(R.id.tv_live_top_app_name)
    TextView tvLiveTopAppName;
    @Bind(R.id.tv_live_top_info_status)
    TypefaceTextView tvLiveTopInfoStatus;
    @Bind(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    @Bind(R.id.tv_join_count)
    TextView tv_join_count;
    @Bind(R.id.tv_live_joinnum)
    TextView tv_live_joinnum;
    @Bind(R.id.tv_live_startTime)
    TextView tv_live_startTime;
    @Bind(R.id.tv_live_title)
    TextView tv_live_title;
    @Bind(R.id.tv_live_totalTime)
    TextView tv_live_totalTime;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    /**
     * Receives the status-bar height as top padding in setContentView and is hidden in full
     * screen.
     */
    @Bind(R.id.v_living_content)
    View vLivingContent;
    @Bind(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;

    /**
     * Read from the bundle and passed to analytics, share info and the comment fragment's
     * arguments.
     */
    public String columnFullName;
    /**
     * Never null after prepareData. fileId and linkID must be numeric strings, because
     * Integer.valueOf parses them in several places and throws otherwise.
     */
    private SeeLiving seeLiving;
    /**
     * Filled once by initFragments: index 0 is the living fragment and index 1 is the comment
     * list, present only when discussion is open. The pager adapter reads this list directly.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private DetailPagerAdapter pagerAdapter;
    private DetailLivingFragment livingFragment;
    private CommentListFragment commentFragment;
    /**
     * Records which tab button was clicked last, so a second click on the same tab refreshes that
     * tab instead of just switching. Swiping the pager does not change it.
     */
    private boolean livingTabSelected=true;
    /**
     * Set when the server marked the stream disabled; it makes the refresh overlay ask the living
     * fragment for fresh state instead of retrying the same URL.
     */
    private boolean streamDisabled;
    /**
     * Starts as the bundle's "liveVidoUrl" value and is replaced by rtmpUrl for live or
     * playbackUrl for replay; the mainHandler retry replays whatever it holds.
     */
    private String videoUrl;
    private String coverUrl;
    /**
     * Start and end texts are parsed with the pattern "yyyy-MM-dd HH:mm" wherever they are
     * compared.
     */
    private String startTimeText;
    private String endTimeText;
    private String joinCountText;
    private String descriptionText;
    /**
     * Prefill for the tip dialog. It is replaced by the article's praiseAmount and by what the
     * user confirms, and is later parsed as a double, so it must stay numeric.
     */
    private String payAmount = "0.66";
    /**
     * Taken from liveStream.playStatus: 0 or 1 means not started, and onPause, onResume and the
     * touch toggle skip player work then; 2 is live and 3 is replay.
     */
    private int playStatus;
    private MaterialProgressBar progressBar;
    private Drawable placeholderDrawable;
    /**
     * Null means the item has no stream, and the header shows a cover image instead of the player.
     */
    LivingResponse.MainEntity.LiveStream liveStream;
    Pattern amountPattern ;
    private String avatarUrl ="";
    private LayerDrawable selectedBackground;
    private LayerDrawable unselectedBackground;
    private int themeColor;
    /**
     * The same Bundle object given to prepareData; initFragments writes comment settings into it
     * and hands it to the comment fragment as its arguments.
     */
    private Bundle argsBundle;

    /**
     * Sort flag stored by updateLiveOrderInfo and passed back to the living fragment's changeOrder
     * when the order control is tapped.
     */
    public int isDesc = 0;
    /**
     * The value 1 removes the discussion tab, the comment fragment and the comment button; any
     * other value keeps them.
     */
    private int discussClosed;
    /**
     * Stays 0 in this class and is sent as the string "0" to the tip-user list request.
     */
    private int pageNo = 0;
    private ArticalPayUserListPresenter payPresenter = null;

    /**
     * Application-wide theme settings: themeGray 1 turns images and colors gray, and themeGray 0
     * uses the custom themeColor string.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Holds the latest pending debounced seek, so the next drag event can cancel it.
     */
    Runnable seekRunnable;


    /**
     * Callback for the tip-user list request. It shows the first payer's avatar when the response
     * is non-null, successful and non-empty, and hides the avatar row in every other case.
     */
    @Override
    public void getArticalPayUserListView(PayCommentBean payCommentBean) {
        if (payCommentBean != null){
            if (payCommentBean.getList() != null && payCommentBean.getList().size() > 0 && payCommentBean.isSuccess()){
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                avatarUrl=payCommentBean.getList().get(0).getFaceUrl();
                // Caches every decoded size on disk and shows the default head image until the
                // avatar loads.
                Glide.with(activity).load(avatarUrl).centerCrop().placeholder(R.drawable.me_icon_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(seeListItemDetailIvUser);
                if (themeData.themeGray == 1){
                    ImageUtil.toGrayscale(seeListItemDetailIvUser);
                }
            }else {
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }
        }else {
            seeListItemDetailLayUser.setVisibility(View.GONE);
        }

    }

    /**
     * 显示一键评论弹窗
     */
    private void showCommentDialog() {
        // The dialog gets half the display height, for example 1000 px on a 2000 px tall display.
        int height=getWindowManager().getDefaultDisplay().getHeight();
        PayUserListDialog.Builder builder = new PayUserListDialog.Builder(this, seeLiving.fileId, height / 2);
        builder.setCanceledOnTouchOutside(true);
        builder.show();
    }

    /**
     * Formats a time relative to today by comparing only the day-of-month of the date with that of
     * now. The same day gives "今天H:MM", the next day number gives "明天H:MM", and anything else
     * gives "M月D日". Hours are not padded while minutes are: with now on the 5th and the date on
     * the 6th at 9:05, the result is "明天9:05".
     */
    public static String compressDataTime(Date date) {
        // 压缩时间
        String nowDateTime = DateUtil.nowDateTime();
        // Formatting and reparsing truncates the current time to whole minutes, matching the
        // precision of the live start and end texts.
        Date nowDate = DateUtil.parseDate(nowDateTime, "yyyy-MM-dd HH:mm");
        int n = nowDate.getDate();
        int m = date.getDate();
        String mdate = "";
        if (n == 0 && m == 0)
            return mdate;

        // Any difference other than 0 or 1, including a negative one for an earlier day, falls
        // through to the month/day form, for example "3月20日".
        int res = m - n;
        if (res == 0) {// 今天
            // Pads single-digit minutes, so 7 minutes becomes ":07".
            if (date.getMinutes() < 10) {
                mdate = "今天" + date.getHours() + ":0" + date.getMinutes();
            } else {
                mdate = "今天" + date.getHours() + ":" + date.getMinutes();
            }

        } else if (res == 1) {// 明天
            if (date.getMinutes() < 10) {
                mdate = "明天" + date.getHours() + ":0" + date.getMinutes();
            } else {
                mdate = "明天" + date.getHours() + ":" + date.getMinutes();
            }
        } else {// 明天以后的时间
            mdate = (date.getMonth() + 1) + "月" + date.getDate() + "日";
        }
        return mdate;
    }

    //设置视频加载中的等待圈。
    private View loadingView;
    /**
     * Last duration seen by updateProgress, in milliseconds.
     */
    private long durationMs;
    /**
     * True while the user's finger is on the seek bar; it freezes updateProgress and stops the
     * refresh loop from reposting.
     */
    private boolean userSeeking;

    public void autoHideMediaController(final int delay) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        mainHandler.postDelayed(runnable, delay);
    }

    /**
     * Set in onPause and cleared in onResume, only when a stream is playing; while true, the
     * reconnect message does nothing.
     */
    private boolean activityPaused = false;
    private boolean fullScreen = false;
    /**
     * Set when the player reports info code 3; the full-screen button and the back-key exit do
     * nothing until then.
     */
    private boolean renderStarted=false;
    /**
     * Tracks whether the controls and title bar are hidden, so a tap on the player area knows
     * whether to show or hide them.
     */
    private boolean controlsHidden = false;

    /**
     * Once true, later header events no longer restart the player. The error-panel tap and the
     * refresh overlay reset it to false.
     */
    private boolean playerStarted=false;
    /**
     * Set when the user taps the refresh overlay; it lets the next event start playback even when
     * the device is not on Wi-Fi.
     */
    private boolean userRefreshRequested=false;
    /**
     * Set true when playback or pausing starts; while true and no drag is active, the seek-refresh
     * loop keeps reposting itself.
     */
    private boolean resumeOnReturn;

    /**
     * Reads the system codec list and returns true when any MediaCodec entry's first attribute
     * starts with "OMX." but not "OMX.google.". A missing or unreadable file gives false, and a
     * parse error returns whatever was found before it. initPlayer uses the result as the default
     * "mediacodec" option.
     */
    public boolean getPhoneMediaDecode() {
        InputStream inputStream;
        File mediaFile = new File("/system/etc/media_codecs.xml");
        try {
            inputStream = new FileInputStream(mediaFile);
        } catch (Exception e) {
            inputStream = null;
        }
        if (inputStream == null)
            return false;

        boolean hard = false;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("MediaCodec".equals(name)) {
                            // The first attribute is taken as the codec name; the loop relies on
                            // that attribute order.
                            String attr = parser.getAttributeValue(0);
                            Logger.info("xp", attr);
                            if (attr.startsWith("OMX.") && !attr.startsWith("OMX.google.")) {
                                hard = true;
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
        }
        return hard;
    }
    /**
     * Metrics of the default display, used by the full-screen toggles to size the player frame.
     */
    public DisplayMetrics getWindowMetric() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
    /**
     * Both animations are created in initData; fade-out has a listener that hides the description
     * when it ends.
     */
    AlphaAnimation fadeInAnimation,fadeOutAnimation;
    @Override
    protected void initData() {
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500); // 渐显时间

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500); // 渐出时间
        // The description goes GONE only after the 500 ms fade finishes, so the fade is visible
        // before the view disappears.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                img_live_desc_show.setSelected(false);
                tvLiveDescription.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // initPlayer also computes themeColor and the tab backgrounds that onPageSelected uses
        // later, so it must run before any page change.
        initPlayer();
        //选择直播首页。
        seeListItemDetailBtnLiving.setSelected(true);
        // The fragments must exist before the adapter is set, because the adapter reads the
        // fragments list for its count.
        initFragments();
        // With an offscreen limit of 1, both pages stay alive, so switching tabs keeps the
        // fragments' state.
        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);
        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewpagerDetailFragmentContent.setAdapter(pagerAdapter);
        // Reports the view with the numeric fileId; a non-numeric id throws here.
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        saveLastWatched();
        UserBehaviorTracker.getInstance().reportBehavior(seeLiving.fileId + "", "0", "0", "0");
        commitDataShowAnalysis(columnFullName, seeLiving.fileId);

        //设置提醒控件。
        btn_startAlert.setOnClickListener(reminderListener=new ReminderClickListener(btn_startAlert,startTimeText,seeLiving.fileId,seeLiving.linkID,seeLiving.title));
        // The reminder listener set on the button just above parses startTimeText, and
        // setHeaderInfo supplies the start time later if its reminderTime is still null. The label
        // reflects whether an alarm for this fileId is already scheduled.
        if(!AlarmScheduler.isScheduled(activity,Integer.valueOf(seeLiving.fileId))){
            btn_startAlert.setText(getResources().getString(R.string.live_start_alert));
        }else{
            btn_startAlert.setText(getResources().getString(R.string.live_started_alert));
        }

        // Loads the first page of tippers; the result arrives in getArticalPayUserListView.
        payPresenter=new ArticalPayUserListPresenter(this);
        payPresenter.loadArticalPayUserList(seeLiving.fileId,pageNo + "");

    }
    private Subscription hideSubscription;
    /**
     * Hides the player controls after a countdown of `second` seconds, or with showHide false only
     * cancels a running countdown. Each call replaces the previous subscription, so taps restart
     * the timer instead of stacking timers.
     */
    public void isAutoHidePushMenu(boolean showHide,final int second){
        if (hideSubscription != null){
            hideSubscription.unsubscribe();
        }
        if (showHide) {
            // With second = 5, interval emits at 0 through 5 seconds, take(6) completes right
            // after the emission at 5 seconds, and then onCompleted hides the controls.
            hideSubscription = Observable
                    .interval(0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long t) {
                            return second - t.intValue();
                        }
                    })
                    .take(second + 1)
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onCompleted() {
                            // The controls are hidden only while video is playing, but
                            // controlsHidden is set either way, so the next tap shows them again.
                            if (plVideoTextureView.isPlaying()) {
                                media_controller.setVisibility(View.GONE);
                                layout_live_title.setVisibility(View.GONE);
                            }
                            controlsHidden = true;
                        }

                        @Override
                        public void onNext(Integer i) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                    });
        }
    }
    /**
     * Main-looper handler for reconnect attempts; only message 0x01 does any work.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            Logger.error("mIsActivityPaused", videoUrl+" : "+activityPaused + " : "
                    + ( !NetworkUtils.hasNetwork()) + " : " + (! NetworkUtils.isNetworkAvailable
                    (LivingListItemDetailActivity.this)));
            switch (msg.what) {
                case 0x00:
                    break;
                case 0x01:
                    // Retries only while the screen is in the foreground and some network exists.
                    // If the network is present but unusable, showRepeatConnectionTip posts the
                    // same message again 500 ms later, so it keeps retrying until the network
                    // works or the screen pauses.
                    if (!activityPaused && NetworkUtils.hasNetwork()) {

                        if (!NetworkUtils.isNetworkAvailable
                                (LivingListItemDetailActivity.this)) {
                            showRepeatConnectionTip();
                        }else {
                            // Reloads the current videoUrl from scratch rather than resuming,
                            // which suits a live stream.
                            plVideoTextureView.setVideoPath(videoUrl);
                            plVideoTextureView.start();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Handles every clickable view bound by ButterKnife on this screen; each case is keyed by the
     * view id.
     */
    @Override
    @OnClick({R.id.see_list_item_detail_back, R.id.see_list_item_detail_share,
            R.id.see_list_item_detail_comment,R.id.see_list_item_detail_btn_living,
            R.id.see_list_item_detail_btn_discussing,R.id.fl_live_play,
            R.id.img_live_desc_show,R.id.iv_back,R.id.layout_live_refresh,R.id.ll_live_order
                    ,R.id.layout_error,R.id.see_list_item_detail_lay_user,R.id.see_list_item_detail_tv_pay,
            R.id.fl_full_screen})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.see_list_item_detail_back:
                finish();
                break;
            case R.id.fl_full_screen:
                Logger.error("iv_full_screen","AAAAAAAAA: "+fullScreen+"；isPortrait："+isPortrait);
                // Ignored until the first frame has rendered, because the ratio depends on
                // isPortrait, which the video-size callback sets.
                if(renderStarted){
                    if(!fullScreen){
                        rlLiveTopInfo.setVisibility(View.GONE);
                        fullScreen=true;
                        DisplayMetrics ds= getWindowMetric();
                        float ratio;
                        // For a portrait video on a 1080 × 2200 px display with an 80 px status
                        // bar, the ratio is 1080 / 2280 ≈ 0.47. For a landscape video it is 2280 /
                        // 1080 ≈ 2.11, matching the rotated screen.
                        if(isPortrait){//竖屏视频。
                            ratio=ds.widthPixels/(float)(ds.heightPixels+getStatusBarHeight());
                        }else{//横屏视频
                            ratio=(float)(ds.heightPixels+getStatusBarHeight())/ds.widthPixels;
                        }
                        iv_full_screen.setBackgroundResource(R.drawable.icon_live_nofull_screen);

                        // Aspect mode 2 is used in full screen; leaving full screen goes back to
                        // mode 1 for portrait videos and mode 3 for the others.
                        plVideoTextureView.setDisplayAspectRatio(2);
                        Logger.error("isFullScreen ", ratio+ " "+ (ds.heightPixels+getStatusBarHeight())+" "+ds.widthPixels);
                        // The frame's height in dp is the full screen height including the status
                        // bar, so the video covers the bar area once it is hidden.
                        rf_top_living.updateRatioAndMeasure(ratio, DensityUtils.pxToDp(this, ds.heightPixels+getStatusBarHeight()));
                        //根据动态改变Activity显示样式
                        setRequestedOrientation(!isPortrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        // Requests the matching orientation first, then hides the status bar and
                        // system UI, along with the header and the content below the player.
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        StatusBarUtil.hideSystemUI(getWindow().getDecorView());
                        vLivingContent.setVisibility(View.GONE);
                        findViewById(R.id.view_1).setVisibility(View.GONE);

                    }else{
                        rlLiveTopInfo.setVisibility(View.VISIBLE);
                        fullScreen=false;
                        iv_full_screen.setBackgroundResource(R.drawable.icon_live_full_screen);
                        // 1.778 is about 16:9, and the frame is sized against the screen width, so
                        // the normal player height is width / 1.778.
                        float ratio=1.778F;
                        DisplayMetrics ds= getWindowMetric();
                        Logger.error("isFullScreen ", ratio+ " "+ ds.heightPixels+" "+ds.widthPixels);
                        rf_top_living.updateRatioAndMeasure(ratio, DensityUtils.pxToDp(this, ds.widthPixels));
                        // Portrait videos get display orientation 0 and a black background so the
                        // letterbox areas look uniform after returning.
                        if(isPortrait){
                            plVideoTextureView.setDisplayOrientation(0);
                            plVideoTextureView.setBackgroundColor(activity.getResources().getColor(R.color.black));
                        }
                        // The exit always returns to portrait, whatever the video orientation.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        plVideoTextureView.setDisplayAspectRatio(isPortrait?1:3);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        StatusBarUtil.showSystemUI(getWindow().getDecorView());
                        StatusBarUtil.setTransparent(this);

                        findViewById(R.id.view_1).setVisibility(View.VISIBLE);
                        vLivingContent.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case R.id.fl_live_play:
                togglePlayback();
                break;
            case R.id.img_live_desc_show:

                // The toggle switches the description panel. If it is visible, it fades out and is
                // hidden when the animation ends; if it is GONE, the text is reset and it fades
                // in.
                if (tvLiveDescription.getVisibility() == View.VISIBLE){
                    isClickShowLiveDes = false;
                    if(Build.VERSION.SDK_INT >= 17){
                        // isDestroyed exists only from API 17, so older devices check just the
                        // animation.
                        if ((isDestroyed())||fadeOutAnimation == null) {
                            return;
                        }
                    }else {
                        if(fadeOutAnimation == null){
                            return;
                        }
                    }
                    //执行渐出操作。
                    tvLiveDescription.clearAnimation();
                    tvLiveDescription.startAnimation(fadeOutAnimation);
                    tvLiveDescription.setText(descriptionText);
                    img_live_desc_show.setSelected(false);
                    // Tells the living fragment's shared flag that the user closed the
                    // description, which keeps later events from reopening it when no start time
                    // is set.
                    DetailLivingFragment.refreshTriggered = true;
                }else if (tvLiveDescription.getVisibility() == View.GONE){
                    DetailLivingFragment.refreshTriggered = false;
                    // Reopening sets both shared flags back, so later flag-1 events may fade the
                    // panel out again.
                    isClickShowLiveDes = true;
                    //执行渐进操作。
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLiveDescription.setText(descriptionText);
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                        }
                    });
                    // The toggle icon's selected state mirrors whether the panel is shown.
                    img_live_desc_show.setSelected(true);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // Hides the error panel and asks the living fragment to reload. Clearing playerStarted
            // lets the next header event start the player again.
            case R.id.layout_error:
                Logger.info(activityName, activityName + ",live_refresh:000000");
                layoutError.setVisibility(View.GONE);
                if(livingFragment!=null){
                    layoutLiveRefresh.setVisibility(View.GONE);
                    playerStarted=false;
                    livingFragment.onRefresh();
                }
                break;
            // Marking a user refresh lets the non-Wi-Fi gate in setHeaderInfo pass on the next
            // event.
            case R.id.layout_live_refresh:
                Logger.info(activityName, activityName + ",live_refresh:111111");
                userRefreshRequested=true;
                loadingView.setVisibility(View.VISIBLE);
                // A disabled stream needs fresh server state, so only the fragment reloads and
                // playerStarted is cleared for a restart.
                if(streamDisabled){
                    //播放地址不变，重新获取服务器，获取新状态。
                    if(livingFragment!=null){
                        layoutLiveRefresh.setVisibility(View.GONE);
                        playerStarted=false;
                        livingFragment.onRefresh();
                    }
                }else{//主动点击。
                    // In the other case the fragment is reloaded and the 500 ms reconnect retry
                    // with the current URL is also started.
                    livingFragment.onRefresh();
                    layoutLiveRefresh.setVisibility(View.GONE);
                    showRepeatConnectionTip();
                }
                break;
            // Styles the tab, then pages to the live updates.
            case R.id.see_list_item_detail_btn_living:
                switchTab(seeListItemDetailBtnLiving,seeListItemDetailBtnDiscussing,0);
                viewpagerDetailFragmentContent.setCurrentItem(0);

                // A second click while the live tab is already current scrolls the live list to
                // the top and refreshes it.
                if(livingTabSelected)
                    livingFragment.scrollToTopRefresh();

                livingTabSelected=true;
                break;
            // A second click while the discussion tab is current pulls to refresh the comments,
            // unless discussion is closed.
            case R.id.see_list_item_detail_btn_discussing: {
                switchTab(seeListItemDetailBtnLiving,seeListItemDetailBtnDiscussing,1);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                if(!livingTabSelected&&discussClosed!=1)
                    commentFragment.onPullRefresh();
                livingTabSelected=false;
            }
            break;
            // Opening the comment box requires a login, and for some accounts a bound phone
            // number; otherwise the user is sent to the login or phone-binding screen with a
            // toast.
            case R.id.see_list_item_detail_comment:
                Intent intent1 = new Intent();
                if (readApp.isLogins) {
                    // Binding is forced only when the account has uType above 0, has no mobile
                    // number, and the isMustBingPhone resource is "1".
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && this.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle    bundle = new Bundle();
                        bundle.putBoolean("isBingPhone",true);
                        bundle.putBoolean("isChangePhone",false);//是否是改绑手机号
                        intent1.putExtras(bundle);
                        intent1.setClass(this, NewRegisterActivity2.class);
                        startActivity(intent1);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                        return;
                    }
                    // showCommentComit and mMyBottomSheetDialog come from CommentBaseActivity;
                    // false is passed to it before the comment sheet opens.
                    showCommentComit(false);
                    mMyBottomSheetDialog.showDialog();
                } else {
                    intent1.setClass(this, NewLoginActivity.class);
                    startActivity(intent1);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                }
                break;

            case R.id.see_list_item_detail_lay_user://一键评论
                showCommentDialog();
                break;

            // Tipping uses the same login and phone-binding gate as commenting, then opens the
            // amount dialog.
            case R.id.see_list_item_detail_tv_pay://文章打赏
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && this.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent = new Intent();
                        Bundle    bundle = new Bundle();
                        bundle.putBoolean("isBingPhone",true);
                        bundle.putBoolean("isChangePhone",false);//是否是改绑手机号
                        intent.putExtras(bundle);
                        intent.setClass(activity, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), this.getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        showPayDialog();
                    }
                } else {
                    Intent intent = new Intent(activity, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                }

                break;

            // Builds and opens the share panel from the living fragment's content.
            case R.id.see_list_item_detail_share:
                shareShow();
                break;
            // Passes the order flag last stored by updateLiveOrderInfo to the living fragment.
            case R.id.ll_live_order:
                livingFragment.changeOrder(isDesc);
                break;
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Teardown mirrors setup: it stops the seek-refresh loop, unregisters from EventBus
     * (registered in initViews), reports leaving, stops the player and resets isPortrait.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending refresh messages keeps the handler from touching the player after it is
        // stopped.
        controlHandler.removeMessages(MSG_UPDATE_SEEK);
        EventBus.getDefault().unregister(this);
        commitDataBackAnalysis(columnFullName, seeLiving.fileId + "");
        plVideoTextureView.stopPlayback();
        isPortrait=false;
    }

    /**
     * The back key first leaves full screen, doing the same steps as the exit branch of the
     * full-screen button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only an active full screen with a rendered video intercepts back; otherwise the
            // press goes to the default handling.
            if (fullScreen && renderStarted) {
                vLivingContent.setVisibility(View.VISIBLE);
                rlLiveTopInfo.setVisibility(View.VISIBLE);
                findViewById(R.id.view_1).setVisibility(View.VISIBLE);
                fullScreen = false;
                iv_full_screen.setBackgroundResource(R.drawable.icon_live_full_screen);
                DisplayMetrics ds = getWindowMetric();
                float ratio = 1.778F;
                Logger.error("isFullScreen ", ratio + " " + ds.heightPixels + " " + ds.widthPixels);
                rf_top_living.updateRatioAndMeasure(ratio, DensityUtils.pxToDp(this, ds.widthPixels));
                if(isPortrait){
                    plVideoTextureView.setDisplayOrientation(0);
                    plVideoTextureView.setBackgroundColor(activity.getResources().getColor(R.color.black));
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                plVideoTextureView.setDisplayAspectRatio(isPortrait ? 1 : 3);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                StatusBarUtil.showSystemUI(getWindow().getDecorView());
                StatusBarUtil.setTransparent(this);
                // Returns without calling super, so this press only exits full screen and does not
                // close the screen.
                return false;
            }else{
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Shows the order control only while position is 0, the live page; the live fragment is the
     * one that uses the order.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        llLiveOrder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Styles the tabs after a swipe using the LayerDrawable backgrounds from initPlayer, while tab
     * clicks style them through switchTab with drawable resources.
     */
    @Override
    public void onPageSelected(int position) {
        if(position == 0){
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);

            // setBackgroundDrawable is the older form of setBackground.
            seeListItemDetailBtnLiving.setBackgroundDrawable(selectedBackground);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(unselectedBackground);

            seeListItemDetailBtnLiving.setTextColor(themeColor);
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
        }else if(position == 1){
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);

            seeListItemDetailBtnLiving.setBackgroundDrawable(unselectedBackground);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(selectedBackground);

            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(themeColor);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Resumes the player only when a stream was in a playing state; the not-started statuses 0 and
     * 1 are skipped, matching onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(playStatus!=0&&playStatus!=1){
            activityPaused = false;
            plVideoTextureView.start();
            iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
        }
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String error) {

    }

    public void showException(String error) {

    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * Overridden so that status-bar styling happens right after the layout is inflated.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        StatusBarUtil.setLightStatusBar(this);
        StatusBarUtil.setTransparent(this);

        // Looks up the platform's status_bar_height dimension; if no resource id is found, no
        // padding is added.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //获取状态栏高度
        if (resourceId > 0) {
            //将获取到的状态栏高度赋给vLivingContent的paddingTop 属性
            DensityUtils.setTopPadding(vLivingContent, getResources().getDimensionPixelSize(resourceId));
        }

    }
    /**
     * Receives the live detail as a sticky event on the main thread, so a response posted before
     * registration is still delivered. It decides which header layout appears and whether playback
     * starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setHeaderInfo(LivingResponseEvent livingResponse) {

        // The header frame and header bar are hidden in initViews until the first event arrives.
        rf_top_living.setVisibility(View.VISIBLE);
        seeListItemDetailHeader.setVisibility(View.VISIBLE);
        Logger.error("setHeaderInfo",isClickShowLiveDes+" : "+livingResponse);
        // The sticky event is removed right away so it is not delivered again, including on the
        // early-return paths below.
        if (livingResponse != null) {
            EventBus.getDefault().removeStickyEvent(livingResponse);
        }
        // A null event or flag -1 means loading failed; the error panel replaces the content, and
        // its image is grayed when the gray theme is on.
        if(livingResponse==null||livingResponse.flag == -1 ){//获取数据失败。
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0.0F);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(filter);
            }
            layoutLivingContent.setVisibility(View.GONE);
            return;
        }
        layoutError.setVisibility(View.GONE);
        layoutLivingContent.setVisibility(View.VISIBLE);
        // flag 1 only fades out an open description and leaves the rest of the header unchanged.
        if (livingResponse != null && livingResponse.flag == 1) {
            if(isClickShowLiveDes){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both guards stop the animation from starting on a destroyed screen or
                        // before initData has created it.
                        if(Build.VERSION.SDK_INT >= 17){
                            if ((isDestroyed())||fadeOutAnimation == null) {
                                return;
                            }
                        }else {
                            if(fadeOutAnimation == null){
                                return;
                            }
                        }
                        //执行渐出操作。
                        tvLiveDescription.clearAnimation();
                        tvLiveDescription.startAnimation(fadeOutAnimation);
                        img_live_desc_show.setSelected(false);
                    }
                });
            }
            return;
        } else if (livingResponse != null && livingResponse.status == 0) {
            ivLiveHeader.setVisibility(View.VISIBLE);
            ivLiveHeader0.setVisibility(View.VISIBLE);
            ivHeaderTop.setVisibility(View.GONE);
            ivHeaderTop0.setVisibility(View.GONE);
            tvLiveDescription.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.VISIBLE);
            tvLiveDescription.setText(getResources().getString(R.string.live_no_submit));
            return;
        }else if(livingResponse != null){
            // The stream and cover image are kept in fields, because the refresh overlay and the
            // error listener reuse the cover image.
            liveStream=livingResponse.liveStream;
            coverUrl=livingResponse.headerImgUrl;
            LivingResponse.MainEntity.ArticleInfo articleInfo = livingResponse.articleInfo;
            String livingDescription = "";
            if (articleInfo != null) {
                // praiseStatus 1 enables tipping and makes the article's praiseAmount the new
                // prefill amount.
                if (articleInfo.praiseStatus == 1) {
                    seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                    seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                    payAmount = "" + articleInfo.praiseAmount;
                } else {
                    seeListItemDetailTvPay.setVisibility(View.GONE);
                    seeListItemDetailLayUser.setVisibility(View.GONE);
                }
                // Concatenation turns a missing count into the text "null", which the checks below
                // filter out.
                joinCountText = articleInfo.countClick + "";
                startTimeText=articleInfo.直播开始时间;

                // Fills the start time into the reminder button only if it did not get one at
                // creation.
                if(reminderListener!=null&& reminderListener.reminderTime==null)
                    reminderListener.setStartTime(startTimeText);

                endTimeText = articleInfo.直播结束时间;
                // Checks the view for null and skips empty or "null" texts before formatting the
                // join count.
                if(tv_join_count != null && joinCountText != null &&
                        joinCountText.length()>0 && !joinCountText.equalsIgnoreCase("null")){

                    tv_join_count.setText(String.format(getResources().getString(R.string.live_join_count),
                            joinCountText));
                }
                String startAlert=null;
                Date startTime=null;
                // Unparseable or "null" times leave startTime or endTime null, which disables the
                // status label below.
                if(startTimeText!=null&&!startTimeText.equalsIgnoreCase("null")){
                    startTime=DateUtil.parseDate(startTimeText,"yyyy-MM-dd HH:mm");
                    if(startTime!=null)
                        startAlert= compressDataTime(startTime);
                }
                // Truncated to whole minutes, so it compares at the same precision as the parsed
                // times.
                Date currentTime = DateUtil.parseDate(DateUtil.nowDateTime(),"yyyy-MM-dd HH:mm");
                Date endTime=null;
                String endAlert=null;
                if(endTimeText!=null&&!endTimeText.equalsIgnoreCase("null")){
                    endTime=DateUtil.parseDate(endTimeText,"yyyy-MM-dd HH:mm");
                    if(endTime!=null)
                        endAlert=compressDataTime(endTime);
                }
                rlLiveTopInfo.setVisibility(View.VISIBLE);
                // The label is set only when both times exist and the end is after the start. With
                // start 10:00 and end 12:00: 9:59 gives prepare, 11:00 gives going, 12:01 gives
                // gone, and exactly 10:00 or 12:00 matches none of them and gives the fallback
                // label.
                if(startTime!=null&&endTime!=null&&endTime.after(startTime)){
                    if(currentTime.before(startTime)){
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                    }else if(currentTime.after(startTime) && currentTime.before(endTime)){
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                    }else if(currentTime.after(endTime)){
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                    }else{
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                    }


                    if (themeData.themeGray == 1) {
                        tvLiveTopInfoStatus.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                }

                // A finished broadcast reloads the tipper list so the avatar row reflects the
                // final tips.
                if (livingResponse.isFinished) {
                    //刷新一下一键评论
                    payPresenter.loadArticalPayUserList(seeLiving.fileId, pageNo + "");
                }

                // Builds the time line, for example "今天9:05" wrapped by the live_alert_time
                // format, with " ~ " and the end text appended when an end time exists.
                if(tv_start_time != null && startAlert != null &&
                        startAlert.length()>0 && !startAlert.equalsIgnoreCase("null")){

                    String startAlert2= String.format(getResources().getString(R.string.live_alert_time),
                            startAlert);
                    if(endAlert != null &&
                            !endAlert.equalsIgnoreCase("null")){
                        startAlert2+=" ~ "+endAlert;
                    }

                    tv_start_time.setText(startAlert2);
                }

                // The article title also goes into livingDescription, which is not read again in
                // this method.
                if(tv_live_title != null){
                    tv_live_title.setText(articleInfo.title);
                    livingDescription = articleInfo.title;
                }
            }

            // No stream: the header becomes a wide cover image with ratio 3.0, and the layout
            // depends on the start time and flag.
            if(liveStream==null){
                if(rf_top_living!=null)
                    rf_top_living.setRatioCusCode(3.0F);
                String description = "";
                // Captures the description text shown before this event, so the branches below can
                // tell whether it changed.
                if(tvLiveDescription!=null&&tvLiveDescription.getText()!=null)
                    description =tvLiveDescription.getText().toString();

                String headerImgUrl= livingResponse.headerImgUrl;
                if (headerImgUrl != null && !headerImgUrl.equalsIgnoreCase("null")) {
                    // Falls back to this activity if the base class's activity field is still
                    // null, so Glide has a context.
                    if (null == activity)
                        activity = this;
                    Logger.info(activityName, activityName+"-headerImgUrl-" + livingResponse.headerImgUrl);
                    // Both cover views get the same URL. In the gray theme, each is grayed right
                    // after its load call; otherwise the loads are identical.
                    if(themeData.themeGray == 1){
                        // Appends an image-processing query asking for a 480 × 160 fill crop with
                        // auto-orient. The webp format part is added only when the URL does not
                        // end in .gif or .GIF, so animated GIFs keep their format.
                        Glide.with(activity).load(headerImgUrl + ((headerImgUrl != null && (headerImgUrl.endsWith(".gif") || headerImgUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable)
                                .into(ivLiveHeader);
                        ImageUtil.toGrayscale(ivLiveHeader);  //黑白化的效果

                        Glide.with(activity).load(headerImgUrl + ((headerImgUrl != null && (headerImgUrl.endsWith(".gif") || headerImgUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable)
                                .into(ivLiveHeader0);
                    } else {
                        Glide.with(activity).load(headerImgUrl + ((headerImgUrl != null && (headerImgUrl.endsWith(".gif") || headerImgUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable)
                                .into(ivLiveHeader);
                        Glide.with(activity).load(headerImgUrl + ((headerImgUrl != null && (headerImgUrl.endsWith(".gif") || headerImgUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable)
                                .into(ivLiveHeader0);
                    }
                }
                //背景图片，视频直播标题，视频直播时间，视频说明。
                Date currentTime = DateUtil.parseDate(DateUtil.nowDateTime(),"yyyy-MM-dd HH:mm");
                // Only an empty or missing start text leaves startTime null here; an unparseable
                // text also yields null.
                Date startTime=null;
                if(startTimeText!=null&&startTimeText.length()>0){
                    startTime=DateUtil.parseDate(startTimeText,"yyyy-MM-dd HH:mm");
                }

                // Start time in the future: show the not-started layout with the reminder button
                // and open the description.
                if(startTime!=null && currentTime.before(startTime)){
                    layout_live_notstart.setVisibility(View.VISIBLE);
                    btn_startAlert.setVisibility(View.VISIBLE);
                    plVideoTextureView.setVisibility(View.GONE);
                    descriptionText=livingResponse.liveTitle;
                    // The description opens only for a non-empty title that is not the text
                    // "null".
                    if (descriptionText != null && !descriptionText.equalsIgnoreCase("null") &&
                            tvLiveDescription != null && descriptionText.length()>0) {

                        tvLiveDescription.startAnimation(fadeInAnimation);
                        tvLiveDescription.setVisibility(View.VISIBLE);
                        layout_des.setVisibility(View.VISIBLE);
                        img_live_desc_show.setSelected(true);
                        tvLiveDescription.setText(descriptionText);
                    }

                    // The video frame stays visible so the not-started overlay and cover can show
                    // inside it.
                    layout_live_video.setVisibility(View.VISIBLE);
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    ivLiveHeader0.setVisibility(View.VISIBLE);
                    ivHeaderTop.setVisibility(View.VISIBLE);
                    ivHeaderTop0.setVisibility(View.GONE);
                }else{
                    // Start time is missing or already passed; the player stays hidden because
                    // there is no stream.
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    ivLiveHeader0.setVisibility(View.VISIBLE);
                    plVideoTextureView.setVisibility(View.GONE);
                    layout_live_notstart.setVisibility(View.GONE);
                    descriptionText=livingResponse.liveTitle;
                    // Without a start time, the description opens only if the user has not closed
                    // it with the toggle and the panel was empty before this event.
                    if(startTime==null&&(!DetailLivingFragment.refreshTriggered&&(description==null||description.length()<=0))){//没有设置开始时间
                        layout_live_video.setVisibility(View.GONE);
                        if (descriptionText != null && !descriptionText.equalsIgnoreCase("null") &&
                                tvLiveDescription != null && descriptionText.length()>0) {

                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.VISIBLE);
                            img_live_desc_show.setSelected(true);
                            tvLiveDescription.setText(descriptionText);
                        }
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                    }else if(startTime!=null){//直播已经开始
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                        plVideoTextureView.setVisibility(View.GONE);
                        layout_live_notstart.setVisibility(View.GONE);
                        switch (livingResponse.flag){
                            case 0:
                                layout_live_video.setVisibility(View.GONE);
                                // Replays the fade-in only when the title differs from the current
                                // text, so repeated events do not flicker.
                                if (descriptionText != null && !description.equals(descriptionText) &&
                                        !descriptionText.equalsIgnoreCase("null")) {
                                    // 渐显动画
                                    tvLiveDescription.startAnimation(fadeInAnimation);
                                    tvLiveDescription.setVisibility(View.VISIBLE);
                                    layout_des.setVisibility(View.VISIBLE);
                                    img_live_desc_show.setSelected(true);
                                    tvLiveDescription.setText(descriptionText);
                                }
                                // An empty title closes a panel that the user had left open.
                                if ((descriptionText == null || descriptionText.length() <= 0) &&
                                        isClickShowLiveDes) {
                                    if(Build.VERSION.SDK_INT >= 17){
                                        if ((isDestroyed())||fadeOutAnimation == null) {
                                            return;
                                        }
                                    }else {
                                        if(fadeOutAnimation == null){
                                            return;
                                        }
                                    }
                                    //执行渐出操作。
                                    tvLiveDescription.clearAnimation();
                                    tvLiveDescription.startAnimation(fadeOutAnimation);
                                    img_live_desc_show.setSelected(false);
                                }

                                ivLiveHeader.setVisibility(View.VISIBLE);
                                ivLiveHeader0.setVisibility(View.VISIBLE);
                                break;
                            // flag 1 cannot reach here, because it returns earlier in this method;
                            // this case only repeats that fade-out.
                            case 1:
                                if(isClickShowLiveDes){
                                    if(Build.VERSION.SDK_INT >= 17){
                                        if ((isDestroyed())||fadeOutAnimation == null) {
                                            return;
                                        }
                                    }else {
                                        if(fadeOutAnimation == null){
                                            return;
                                        }
                                    }
                                    //执行渐出操作。
                                    tvLiveDescription.clearAnimation();
                                    tvLiveDescription.startAnimation(fadeOutAnimation);
                                    img_live_desc_show.setSelected(false);
                                }
                                break;
                        }
                    }
                }
            }else{
                // A stream exists: the player is shown in a 16:9 frame and playback may start.
                if(plVideoTextureView!=null)
                    plVideoTextureView.setVisibility(View.VISIBLE);
                rf_top_living.setRatioCusCode(1.778F);

                descriptionText=livingResponse.liveTitle;

                if (descriptionText != null &&
                        !descriptionText.equalsIgnoreCase("null") && tvLiveDescription != null &&
                        descriptionText.length()>0
                        ) {
                    // Only a changed title reanimates the panel, so repeated events keep it
                    // steady.
                    if(tvLiveDescription.getText()!=null&&!descriptionText.equalsIgnoreCase
                            (tvLiveDescription.getText().toString())){
                        tvLiveDescription.startAnimation(fadeInAnimation);
                        tvLiveDescription.setVisibility(View.VISIBLE);
                        layout_des.setVisibility(View.VISIBLE);
                        tvLiveDescription.setText(descriptionText);
                    }
                }

                // Runs once per playback session; playerStarted blocks a second start until an
                // error or refresh tap clears it.
                if(!playerStarted){
                    if(liveStream!=null){
                        // A disabled stream shows the refresh overlay over a half-transparent
                        // cover and marks streamDisabled, so the refresh tap asks the server
                        // again.
                        if(liveStream.disabled){
                            loadingView.setVisibility(View.GONE);
                            btnRefreshStart.setVisibility(View.VISIBLE);
                            tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                            btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                            layoutLiveRefresh.setVisibility(View.VISIBLE);
                            //直播主界面显示背景图片。
                            Glide.with(activity).load(coverUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").centerCrop().into(imgRefreshBg);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(imgRefreshBg);
                            }
                            imgRefreshBg.setAlpha(0.5f);
                            streamDisabled=true;
                            return;
                        }else if(!NetworkUtils.isWifiConnected(this)&&!userRefreshRequested){
                            loadingView.setVisibility(View.GONE);
                            btnRefreshStart.setVisibility(View.VISIBLE);
                            tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));

                            layoutLiveRefresh.setVisibility(View.VISIBLE);

                            Glide.with(activity).load(coverUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp").centerCrop().into(imgRefreshBg);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(imgRefreshBg);
                            }
                            imgRefreshBg.setAlpha(0.5f);
                            return;
                        }
                        layout_live_video.setVisibility(View.VISIBLE);
                        // The stored playStatus later controls pause, resume and the control
                        // toggling.
                        playStatus=liveStream.playStatus;
                        // Statuses 0 and 1 show only the not-started overlay, with no controls and
                        // no loading spinner.
                        if(playStatus ==0||playStatus==1){//直播/点播未开始
                            layout_live_time.setVisibility(View.GONE);
                            media_controller.setVisibility(View.GONE);
                            layout_live_title.setVisibility(View.GONE);
                            layout_live_notstart.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }else if(playStatus ==2){//直播
                            loadingView.setVisibility(View.VISIBLE);
                            img_live_desc_show.setSelected(false);
                            tvLiveDescription.setVisibility(View.GONE);
                            mediacontroller_progress.setVisibility(View.GONE);
                            videoUrl=liveStream.rtmpUrl;

                            tv_live_joinnum.setVisibility(View.VISIBLE);
                            if (tv_live_joinnum != null && joinCountText != null &&
                                    joinCountText.length() > 0 && !joinCountText.equalsIgnoreCase("null")) {

                                tv_live_joinnum.setText(String.format(getResources().getString(R.string.live_join_count),
                                        joinCountText));
                            }

                            layout_live_time.setVisibility(View.GONE);
                            layout_live_notstart.setVisibility(View.GONE);
                            media_controller.setVisibility(View.VISIBLE);
                            layout_live_title.setVisibility(View.VISIBLE);

                            if(videoUrl!=null&&videoUrl.length()>0){

                                iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
                                //直播设为false
                                mediacontroller_progress.setEnabled(false);
                                // Playback starts only for a non-empty URL; otherwise the loading
                                // view stays up and playerStarted stays false.
                                plVideoTextureView.setVideoPath(videoUrl);
                                plVideoTextureView.start();

                                playerStarted=true;
                            }
                            // The controls stay visible for 5 seconds, then hide if the video is
                            // playing.
                            isAutoHidePushMenu(true,5);
                        }else if(playStatus ==3){//点播->回看
                            loadingView.setVisibility(View.VISIBLE);
                            img_live_desc_show.setSelected(false);
                            tvLiveDescription.setVisibility(View.GONE);

                            videoUrl=liveStream.playbackUrl;

                            layout_live_time.setVisibility(View.VISIBLE);
                            layout_live_notstart.setVisibility(View.GONE);
                            media_controller.setVisibility(View.VISIBLE);
                            layout_live_title.setVisibility(View.VISIBLE);

                            if(videoUrl!=null&&videoUrl.length()>0){
                                iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
                                plVideoTextureView.setVideoPath(videoUrl);
                                plVideoTextureView.start();
                                playerStarted=true;
                                // Enables the self-reposting refresh loop before sending its first
                                // message.
                                resumeOnReturn = true;
                                controlHandler.sendEmptyMessage(MSG_UPDATE_SEEK);
                                updateProgress();
                            }

                            isAutoHidePushMenu(true,5);
                        }

                        Logger.error("liveVideoUrl",videoUrl);
                    }
                }
            }
        }
        // The sticky event is removed once handled, so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(livingResponse);
    }

    /**
     * Click handler that toggles a start reminder for this live item. It keeps the parsed start
     * time, because setHeaderInfo may fill it in after creation.
     */
    public class ReminderClickListener implements View.OnClickListener{
        TextView startTimeView;
        /**
         * Public so setHeaderInfo can see whether a start time was already parsed; null means the
         * toggle only shows a "no start time" toast.
         */
        public Date reminderTime;
        String fileId;
        String linkId;
        String title;
        public ReminderClickListener(TextView view, String reminderTime,String fileId,String linkId,String title){
            startTimeView=view;
            this.reminderTime=DateUtil.parseDate(reminderTime,"yyyy-MM-dd HH:mm");
            this.fileId=fileId;
            this.linkId=linkId;
            this.title=title;
        }

        public void setStartTime(String startTimeText){
            this.reminderTime=DateUtil.parseDate(startTimeText,"yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean reminderBean=new ReminderBean();
            // fileId and linkId must be numeric strings; the parse throws otherwise.
            reminderBean.setFileId(Integer.valueOf(fileId));
            reminderBean.setLinkID(Integer.valueOf(linkId));
            reminderBean.setTitle(title);
            if(reminderTime!=null){
                reminderBean.setAlarm(reminderTime.getTime());
                // The scheduler state, not the label, decides the direction: with no alarm one is
                // added, and with an alarm it is removed.
                if(!AlarmScheduler.isScheduled(activity,Integer.valueOf(fileId))){
                    // The alarm fires 120000 ms (two minutes) before the start, for example at
                    // 19:58 for a 20:00 start. A failure to schedule is swallowed, and the record
                    // and label are still updated.
                    try{
                        // 设置在直播开始前2分钟提醒。
                        AlarmScheduler.scheduleAt(activity,
                                reminderBean, reminderTime.getTime() - 120000L);

                    } catch (Exception e){
                    }
                    // The database record is kept alongside the alarm; the cancel branch deletes
                    // both.
                    ReminderDbHelper.getDefaultInstance().insertReminder(reminderBean);
                    startTimeView.setText(getResources().getString(R.string.live_started_alert));
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.live_started_alert));
                }else{
                    ReminderDbHelper.getDefaultInstance().deleteReminder(reminderBean);
                    AlarmScheduler.cancel(activity, reminderBean);
                    startTimeView.setText(getResources().getString(R.string.live_start_alert));
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_cancle_alert));
                }
            } else {
                // Without a parsable start time, nothing is scheduled and only a toast appears.
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_alert_start_no));
            }

        }
    }
    private ReminderClickListener reminderListener;

    @Override
    protected void onPause() {
        super.onPause();
        //暂停前台进行的操作，防止Toast的时候视频继续播放的问题。
        if(playStatus!=0&&playStatus!=1){
            // Pausing here stops playback while the screen is covered, and activityPaused blocks
            // pending reconnects.
            plVideoTextureView.pause();
            activityPaused = true;
            Logger.error("mIsActivityPaused onPause",""+activityPaused);
        }
    }

    /**
     * Builds the share link and sends the living fragment's text and picture to the share helper,
     * using empty strings when they are missing.
     */
    public void shareShow() {
        // With fileId "123" and a post_sid resource of "7", the link is base URL +
        // "/live_detail?newsid=123_7".
        String shareLink = BaseUrlProvider.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_" + getResources().getString(R.string.post_sid);
        ShareHelper.getInstance(this).setShareInfo(columnFullName, seeLiving.fileId+ "", "0", "3");
        ShareHelper.getInstance(this).shareArticle(StringUtils.isEmpty(livingFragment.getContent2()) ? "" : livingFragment.getContent2(), seeLiving.title, "", StringUtils.isEmpty(livingFragment.getPicUrl()) ? "" : livingFragment.getPicUrl(), shareLink, (WebView) null);
    }

    /**
     * Shows a non-cancelable dialog with a prefilled, filtered amount field; confirming starts the
     * pay flow when the amount is valid and the user has an account.
     */
    public void showPayDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.customView(R.layout.home_pay_view2, false);
        builder.cancelable(false);
        builder.typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface());
        final MaterialDialog dialog = builder.build();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }

        View view = dialog.getCustomView();
        if (view != null) {
            ImageView iv = (ImageView) ButterKnife.findById(view, R.id.pay_view_iv);
            EditText tv2 = (EditText) ButterKnife.findById(view, R.id.pay_view_amount_tv2);
            final EditText tv1 = (EditText) ButterKnife.findById(view, R.id.pay_view_amount_tv);
            // The prefill is rounded half-up to two decimals, so "5" becomes "5.00".
            Double rit = Double.parseDouble(payAmount);
            BigDecimal amountBigDecimal = new BigDecimal(rit);
            String amount = amountBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP) + "";//四舍五入，保留2位小数
            tv1.setText(amount);

            //自定义输入框金额大小限制类
            InputFilter numFilter = new InputFilter() {
                // Restricts typing to an amount with at most two decimals, one dot, a value up to
                // 10000 and a length up to 10. Returning "" or the replaced slice rejects the
                // keystroke; returning beInsert accepts it.
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    /* InputFilter对象的filter方法说明
                     * source：接下来的要输入的字符串
                     * start：开始位置（包括） 一般为0
                     * end：结束位置（不包括） 一般为source.length()
                     * dest：对应source substring(dstart,dend)将被替换
                     * dstart：dest开始替换的位置
                     * dend：dest结束替换的位置
                     */
                    String beInsert = source.toString();//即将要输入的字符串
                    // When text is inserted, dstart equals dend, so dest.subSequence(dstart, dend)
                    // is empty and returning it rejects the input.
                    String content = dest.toString();//本来内容
                    if (TextUtils.isEmpty(beInsert)) {
                        return "";
                    }
                    // Allows only runs of digits and dots in the typed text.
                    amountPattern = Pattern.compile("([0-9]|\\.)*");
                    Matcher matcher = amountPattern.matcher(source);
                    // The text already has a dot: a second dot is dropped, and digits are checked
                    // against the limits.
                    if (content.contains(".")) { //content里面已经有.
                        if (!matcher.matches()) { //只能输入数字和点.
                            return "";
                        } else {
                            if (".".equals(source)) { //再输入小数点时返回空，只保留一个小数点。
                                return "";
                            } else if (Double.parseDouble((content + beInsert)) > 10000) {
                                return dest.subSequence(dstart, dend);
                            }
                            // index is the dot position and len is the distance from the dot to
                            // the edit end; both are measured on the current text.
                            int index = content.indexOf(".");//设置小数点位置index
                            int len = dend - index;//设置字符串长度len
                            if (dest.toString() != null && dest.toString().length() > 0 && dest.toString().contains(".")) {
                                String data = dest.toString();
                                String[] d = data.split("\\.");
                                // Typing before the dot rebuilds the integer part with the new
                                // digit spliced in and rejects it above 10000.
                                if (dstart <= dest.toString().indexOf(".")) {//输入数字没有超过小数位置
                                    if (dend > 0) {
                                        if (Double.parseDouble((d[0].substring(0, dend - 1)) + beInsert + (d[0].substring(dend - 1, d[0].length()))) > 10000) {
                                            return "";
                                        }
                                    }
                                } else {
                                    // Typing after the dot is rejected once there are already two
                                    // decimals: "12.53" refuses a third decimal digit.
                                    if (d.length > 1 && d[d.length - 1].length() >= 2) {
                                        return "";
                                    }
                                }
                            }
                            // Protects against an edit position far past the dot; the final length
                            // check below also caps the text at 10 characters.
                            if (len > 10) {
                                return dest.subSequence(dstart, dend);  //根据输入位置，返回前半截
                            }
                        }
                    } else {
                        // A leading dot on an empty field becomes "0.", so the text stays a
                        // parsable number.
                        if (source.equals(".")&&dest.toString().length()==0){
                            return "0.";
                        }
                        // An existing value above 10000 blocks any further input.
                        if (dest.toString()!=null&&dest.toString().length()>0&&Double.parseDouble(dest.toString())>10000){
                            return "";
                        }
                        String data = dest.toString();
                        String[] d = data.split("\\.");
                        // Without a dot, indexOf returns -1, so this test fails for any cursor
                        // position and the other branch runs.
                        if (dstart <= dest.toString().indexOf(".")) {//输入数字没有超过小数位置
                            if (dest.toString()!=null&&dest.toString().length()>0&&Double.parseDouble(dest.toString())>10000){
                                return dest.subSequence(dstart, dend);
                            }
                        } else {
                            if (d.length > 1 && d[d.length - 1].length() >= 2) {
                                return "";
                            }else if (source.equals(".")&&dest.toString().length()-dstart>2){
                                return "";
                            }
                        }
                    }
                    // Final limits: for "999" plus "9", the text "9999" is within 10 characters
                    // and 10000, so "9" is accepted; "1000" plus "1" gives 10001 and is refused.
                    if ((content + beInsert).length() > 10) {
                        return dest.subSequence(dstart, dend);
                    } else if (Double.parseDouble((content + beInsert)) > 10000) {
                        return dest.subSequence(dstart, dend);
                    }
                    // For a plain insertion the prefix is empty, so this returns exactly the typed
                    // text.
                    return dest.subSequence(dstart, dend) + beInsert;  //以上条件都不满足，直接添加输入内容
                }
            };

            InputFilter[] filters = {numFilter};
            // Applied after setText, so the prefilled amount is not run through the filter.
            tv1.setFilters(filters);

            ImageView closeIv = ButterKnife.findById(view, R.id.pay_view_close_iv);
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            final TextView sureTv = (TextView) ButterKnife.findById(view, R.id.pay_view_sure_tv);
            // Reads the confirmed amount, strips thousands separators, and routes by value.
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payAmount = tv1.getText().toString().trim();
                    if (!StringUtils.isEmpty(payAmount)) {
                        // Splitting on commas and joining the parts removes the separators:
                        // "1,000" becomes "1000".
                        if(payAmount.contains(",")){
                            payAmount.replaceAll("\\,","");
                            String[] t=payAmount.split("\\,");
                            String string2 = "";
                            for (String item : t) {
                                string2 = string2 + item;
                            }
                            payAmount=string2;
                        }
                        double pay = Double.valueOf(payAmount);
                        if (pay <= 0) {
                            MessageToast.show(activity, activity.getResources().getString(R.string.pay_no_amount_tip));
                        } else if (pay > 0 && pay <= 9999.99) {
                            dialog.dismiss();
                            // The pay flow needs an account; without one, the user is sent to
                            // login with redirect flags.
                            if (getAccountInfo() != null) {
                                startPayFlow();
                            } else {
                                Intent intent = new Intent(activity, NewLoginActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                bundle.putBoolean("isRedirectLogin", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                            }
                        }
                    } else {
                        MessageToast.show(activity, activity.getResources().getString(R.string.pay_no_amount_tip));
                    }
                }
            });
            TextView cancelTv = (TextView) ButterKnife.findById(view, R.id.pay_view_cancel_tv);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The gray theme desaturates the icon and grays all texts; otherwise the two buttons
            // use the custom theme color.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0.0F);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                iv.setColorFilter(filter);

                tv1.setTextColor(activity.getResources().getColor(R.color.one_key_grey));
                tv2.setTextColor(activity.getResources().getColor(R.color.one_key_grey));
                cancelTv.setTextColor(activity.getResources().getColor(R.color.one_key_grey));
                sureTv.setTextColor(activity.getResources().getColor(R.color.one_key_grey));
            } else {
                cancelTv.setTextColor(Color.parseColor(themeData.themeColor));
                sureTv.setTextColor(Color.parseColor(themeData.themeColor));
            }
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                    }
                }
                return false;
            }
        });

    }
    /**
     * Stores the sort flag for the order control and labels it: 0 shows "倒序", any other value
     * shows "正序".
     */
    public void updateLiveOrderInfo(int isDesc){
        this.isDesc=isDesc;
        tvLiveOrder.setText(isDesc==0?"倒序":"正序");
        // The color state list uses gray for the first state and the theme color for the other
        // three.
        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(getResources().getColor(R.color.text_color_999),themeColor,themeColor,themeColor));
    }


    /**
     * Copies the player's position, duration and buffer level to the seek bar and time labels, and
     * returns the position in ms. It does nothing and returns 0 while the user is dragging, so the
     * thumb is not pulled back under the finger.
     */
    private long updateProgress() {
        if (plVideoTextureView != null && !userSeeking) {
            long position = plVideoTextureView.getCurrentPosition();
            long duration = plVideoTextureView.getDuration();
            if (mediacontroller_progress != null) {
                // A zero or unknown duration leaves the bar range untouched, avoiding a max of 0.
                if (duration > 0) {
                    Logger.error("setProgress", "" + position / duration + " : " + position + " : " + duration);
                    mediacontroller_progress.setMax((int) duration);
                    mediacontroller_progress.setProgress((int) position);
                }
                // The buffer percentage is multiplied by 10 for the secondary progress, against a
                // max equal to the duration in ms.
                int percent = plVideoTextureView.getBufferPercentage();
                mediacontroller_progress.setSecondaryProgress(percent * 10);
            }

            // Labels use formatDuration, so 3725000 ms shows as "01:02:05".
            durationMs = duration;
            if (tv_live_totalTime != null) {
                tv_live_totalTime.setText(formatDuration(durationMs));
            }
            if (tv_live_startTime != null) {
                tv_live_startTime.setText(formatDuration(position));
            }
            return position;
        }
        return 0L;
    }

    /**
     * What-code of the self-reposting seek-bar refresh message.
     */
    private static final int MSG_UPDATE_SEEK = 2;

    /**
     * Runs the seek-bar refresh: each message updates the progress and, while not dragging and
     * resumeOnReturn is set, reposts itself 200 ms later. Completion, drag start and onDestroy
     * remove pending messages to stop it.
     */
    @SuppressLint("HandlerLeak")
    private Handler controlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_SEEK:
                    updateProgress();
                    if (!userSeeking && resumeOnReturn) {
                        Message mesage = obtainMessage(MSG_UPDATE_SEEK);
                        sendMessageDelayed(mesage, 200);
                    }
            }
        }
    };


    /**
     * Debounces user drags into a single seek. Each move shows the new time at once and
     * reschedules one seek for 200 ms later, so a continuous drag seeks only after the finger
     * pauses.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener =
            new SeekBar.OnSeekBarChangeListener() {
                // A one-element array, because the anonymous runnable can read only
                // effectively-final locals but must see the latest progress.
                final long[] position = new long[1];


                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
                    // Progress changes made by updateProgress arrive with fromuser false and are
                    // ignored, so they never cause a seek.
                    if (!fromuser) {
                        //从拖动条里放开，或者seek事件完成以后，会进入这个分支
                        return;
                    }

                    String time = formatDuration(progress);
                    position[0] = progress;
                    //连续拖动时，取消之前尚未执行的seek事件
                    controlHandler.removeCallbacks(seekRunnable);
                    // Cancels the seek from the previous move; dragging through 10, 20 and 30
                    // seconds within 200 ms seeks only to 30 seconds.
                    seekRunnable = new Runnable() {
                        @Override
                        public void run() {
                            plVideoTextureView.seekTo(position[0]);
                        }
                    };
                    controlHandler.postDelayed(seekRunnable, 200);

                    if (tv_live_startTime != null) {
                        tv_live_startTime.setText(time);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    // Stops the refresh loop while dragging, so it cannot overwrite the thumb.
                    userSeeking = true;
                    controlHandler.removeMessages(MSG_UPDATE_SEEK);
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    controlHandler.removeMessages(MSG_UPDATE_SEEK);
                    userSeeking = false;
                    // The loop restarts one second after release, leaving the debounced seek time
                    // to run first.
                    controlHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK, 1000);
                }
            };


    /**
     * Builds the pager's fragments: the living fragment always, and the comment list unless
     * discussion is closed. The comment list receives argsBundle itself, the bundle this screen
     * was started with, plus comment settings.
     */
    private void initFragments(){
        livingFragment=new DetailLivingFragment();
        Bundle args = new Bundle();
        // The living fragment gets its own small bundle with the whole item and its fileId.
        args.putSerializable("seeLiving", seeLiving);
        args.putString("aid", seeLiving.fileId);
        // These writes go into argsBundle and so reach only the comment fragment; linkID must
        // parse as an integer.
        argsBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        argsBundle.putInt("sourceType", 1);
        argsBundle.putInt("articleType", 6);
        argsBundle.putString("topic", seeLiving.title);
        livingFragment.setArguments(args);
        fragments.add(livingFragment);

        // With discussion closed, only one page exists and the adapter count is 1.
        if(discussClosed!=1){
            commentFragment=new CommentListFragment();
            argsBundle.putBoolean("showSubmitFrame",true);
            argsBundle.putBoolean("isLivingPage",true);

            argsBundle.putBoolean("canReply",false);
            argsBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
            argsBundle.putString("livingaid", seeLiving.fileId);
            argsBundle.putInt("sourceType", 1);
            argsBundle.putInt("articleType", 6);
            argsBundle.putString("topic", seeLiving.title);
            argsBundle.putString("columnFullName", columnFullName);

            commentFragment.setArguments(argsBundle);
            fragments.add(commentFragment);
        }
    }
    /**
     * Set by the video-size callback from the width-to-height ratio and read by the full-screen
     * code; onDestroy resets it.
     */
    private boolean isPortrait=false;
    private PLOnSeekCompleteListener seekCompleteListener=new PLOnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {

        }
    };
    private PLOnBufferingUpdateListener bufferingListener=new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int precent) {
            Logger.info(activityName, activityName+",Buffering-percent:" + precent + "");
        }
    };
    /**
     * A finished replay stops the seek-bar refresh loop.
     */
    private PLOnCompletionListener completionListener=new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            if (controlHandler != null) {
                //此处为seekbar的定时器相关
                controlHandler.removeMessages(MSG_UPDATE_SEEK);
            }
        }
    };
    /**
     * On a player error, this handler acts only when the network is unavailable: it shows the
     * reload overlay without its button, over a half-transparent cover. It returns true in every
     * case.
     */
    private PLOnErrorListener errorListener=new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Logger.info(activityName, activityName + ",live_refresh:222222"+"，errorCode:"
                    +errorCode+"，mp,isPlaying："+plVideoTextureView.isPlaying()+",isLooping:"+plVideoTextureView.isLooping());
            if(!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())){
                loadingView.setVisibility(View.GONE);
                btnRefreshStart.setVisibility(View.GONE);
                tvRefreshAlert.setText(getResources().getString(R.string.special_alert_reload));

                layoutLiveRefresh.setVisibility(View.VISIBLE);

                // When the app's Wi-Fi-only image setting is on and the device is not on Wi-Fi, a
                // bundled default picture is used instead of downloading the cover.
                if (themeData != null&&themeData.isWiFi) {
                    if(!NetworkUtils.isWifiConnected(activity)){
                        Glide.with(getBaseApplication().getApplicationContext())
                                .load(Integer.valueOf(R.drawable.new_list_nomal_item_image_big)).centerCrop()
                                .into(imgRefreshBg);
                    }else{
                        Glide.with(getBaseApplication().getApplicationContext())
                                .load(coverUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                .centerCrop()
                                .into(imgRefreshBg);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(imgRefreshBg);
                        }
                    }
                }else{
                    Glide.with(getBaseApplication().getApplicationContext())
                            .load(coverUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                            .centerCrop()
                            .into(imgRefreshBg);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(imgRefreshBg);
                    }
                }
                imgRefreshBg.setAlpha(0.5f);
            }
            return true;
        }
    };
    /**
     * Chooses the display mode from the video's shape: width/height ≤ 0.6 counts as portrait, for
     * example 720 × 1280 gives 0.5625. 1280 × 720 gives about 1.78 and is treated as landscape.
     */
    private PLOnVideoSizeChangedListener videoSizeListener=new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            // Zero sizes are ignored, so isPortrait keeps its previous value.
            if(width>0&&height>0){
                float ratio =width/(float)height;
                Logger.info(activityName, activityName+"-mOnVideoSizeChangedListener,width:"+width+",height:"+height+",radio:"+ratio);
                if(ratio<=0.6){
                    plVideoTextureView.setDisplayAspectRatio(1);
                    isPortrait=true;
                }else{
                    plVideoTextureView.setDisplayAspectRatio(3);
                    isPortrait=false;
                }
            }
        }
    };
    private PLOnInfoListener infoListener=new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Logger.info(activityName, activityName+"-mOnInfoListener,what:" + what + ",extra:" + extra + "");
            switch (what) {
                // Code 3 is marked in the source as the start of video rendering; it unlocks the
                // full-screen toggle.
                case 3:// 视频开始渲染
                    renderStarted=true;
                    Logger.info(activityName, "" + activityName + "MEDIA_INFO_VIDEO_RENDERING_START: " + extra);
                    break;
            }
        }
    };

    /**
     * Configures the player, then sets the theme color, tab backgrounds and reminder button style
     * used by the rest of the screen.
     */
    private void initPlayer(){
        AVOptions options = new AVOptions();

        try {
            getIntent().getIntExtra("liveStreaming", 1);
        } catch (Exception e){
            e.printStackTrace();
        }
        // the unit of timeout is ms
        final int TIME_OUT = 90 * 1000;

        // The option is given in milliseconds, so 90 * 1000 is a 90-second network timeout.
        options.setInteger("timeout", TIME_OUT);
        try {
            // 1 -> hw codec enable, 0 -> disable
            int codec = getIntent().getIntExtra("mediaCodec",getPhoneMediaDecode() ? 1 : 0);
            // The intent's "mediaCodec" extra wins; otherwise the codec-list scan picks 1 when a
            // vendor codec exists and 0 when none does.
            options.setInteger("mediacodec", codec);
        } catch (Exception e){
            e.printStackTrace();
        }
        // Set some listeners
        plVideoTextureView.setAVOptions(options);
        // Mode 3 is the default until the video-size callback chooses a mode from the real
        // dimensions.
        plVideoTextureView.setDisplayAspectRatio(3);
        plVideoTextureView.setOnVideoSizeChangedListener(videoSizeListener);
        plVideoTextureView.setOnInfoListener(infoListener);
        plVideoTextureView.setOnCompletionListener(completionListener);
        plVideoTextureView.setOnErrorListener(errorListener);
        plVideoTextureView.setOnBufferingUpdateListener(bufferingListener);
        plVideoTextureView.setOnSeekCompleteListener(seekCompleteListener);

        // Keeps the screen awake while video plays.
        plVideoTextureView.setScreenOnWhilePlaying(true);
        plVideoTextureView.setKeepScreenOn(true);

        // Same three-way theme color choice as initViews: gray for themeGray 1, the custom color
        // string for 0, and the default theme resource for anything else.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
            Glide.with(activity).load(Integer.valueOf(R.drawable.icon)).centerCrop().into(ivLiveTopIcon);
            ImageUtil.toGrayscale(ivLiveTopIcon);
        } else {
            if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }

        tvLiveTopAppName.setTextColor(themeColor);
        seeListItemDetailBtnLiving.setTextColor(themeColor);
        seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));

        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(getResources().getColor(R.color.text_color_999),themeColor,themeColor,themeColor));

        // Each tab background is a colored fill under a white layer whose bottom inset is 2 px,
        // which leaves a 2 px colored line: theme color when selected, light gray when not.
        ShapeDrawable sd_selected = new ShapeDrawable();
        sd_selected.getPaint().setStyle(Paint.Style.FILL);
        sd_selected.getPaint().setColor(themeColor);
        ShapeDrawable sd_unselected = new ShapeDrawable();
        sd_unselected.getPaint().setStyle(Paint.Style.FILL);
        sd_unselected.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));
        ShapeDrawable sd_background = new ShapeDrawable();
        sd_background.getPaint().setStyle(Paint.Style.FILL);
        sd_background.getPaint().setColor(getResources().getColor(R.color.white));
        Drawable[] layers_selected = new Drawable[2];
        layers_selected[0] = sd_selected;
        layers_selected[1] = sd_background;

        Drawable[] layers_unselected = new Drawable[2];
        layers_unselected[0] = sd_unselected;
        layers_unselected[1] = sd_background;

        selectedBackground = new LayerDrawable(layers_selected);

        selectedBackground.setLayerInset(0, 0, 0, 0, 0);
        selectedBackground.setLayerInset(1, 0, 0, 0, 2);

        unselectedBackground = new LayerDrawable(layers_unselected);

        unselectedBackground.setLayerInset(0, 0, 0, 0, 0);
        unselectedBackground.setLayerInset(1, 0, 0, 0, 2);

        seeListItemDetailBtnLiving.setBackgroundDrawable(selectedBackground);
        seeListItemDetailBtnDiscussing.setBackgroundDrawable(unselectedBackground);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(themeColor);
        gradientDrawable.setCornerRadius(36f);

        // The reminder button uses a rounded theme-colored shape with a 36 px radius for the first
        // state and a gray shape for the other three.
        btn_startAlert.setBackgroundDrawable(BitmapUtils.createStateDrawable
                (activity,gradientDrawable,
                        getResources().getDrawable(R.drawable.shape_live_alert_gray),
                        getResources().getDrawable(R.drawable.shape_live_alert_gray),
                        getResources().getDrawable(R.drawable.shape_live_alert_gray)));

    }

    /**
     * Marks the item as read only when the list's mark-read setting is on; fileId must be numeric.
     */
    private void saveLastWatched() {
        if (ReadStatusHelper.isListMarkRead(activity))
            ReadStatusHelper.markNewsRead(activity, Integer.valueOf(seeLiving.fileId));
    }

    /**
     * Converts the confirmed amount to an integer in hundredths, reads the configured payment
     * channels, and opens the shared pay dialog, or shows a toast when no channel is configured.
     */
    private void startPayFlow() {

        //跳转支付界面
        Double rit = Double.parseDouble(payAmount);
        BigDecimal amountBigDecimal = new BigDecimal(rit);
        // multiply(100).intValue() truncates toward zero, so 12.5 becomes 1250.
        int amountInt = amountBigDecimal.multiply(new BigDecimal("100")).intValue();
        Logger.error("=====", "amountInt==" + amountInt);

        String cacheStr = mCache.getAsString("cache_config");
        String payChannel = null;
        // Channels are looked up only when a cached config string exists; the in-memory config
        // object is preferred, and the cached JSON is parsed otherwise.
        if (cacheStr != null && !"null".equalsIgnoreCase(cacheStr) && cacheStr.length() > 0) {
            ConfigResponse response = themeData.configResponse;
            if (response == null) {
                response = ConfigResponse.objectFromData(cacheStr);
            }
            if (response != null) {
                payChannel = response.getPayChannel();
            }
        }
        Logger.error("=====", "paycannel==" + payChannel);

        // 处理支付渠道
        if (!StringUtils.isEmpty(payChannel)) {
            // The payChannel value is a comma-separated list, and each entry is copied into
            // PayCenter.payChannels in order.
            String[] chn = payChannel.split(",");
            String[] channels = new String[chn.length];
            for (int i = 0; i < chn.length; i++) {
                channels[i] = chn[i];
            }
            Logger.error("==支付方式==", "paycannel==" + payChannel);
            PayCenter.payChannels = channels;// 设置渠道信息
            // Callbacks are registered for the two channel codes the dialog may offer; their
            // onSelected bodies run when the user picks a channel.
            HashMap<String, PayCenter.PayAction> callbackHashMap = new HashMap<>();
            callbackHashMap.put("wx", new PayCenter.PayAction() {// 微信
                @Override
                public void onSelected() {

                }

            });
            callbackHashMap.put("alipay", new PayCenter.PayAction() {// 支付宝
                @Override
                public void onSelected() {

                }
            });
            // The pay dialog is anchored to the view with id newsdetail_rl.
            PayCenter.showPayDialog(activity, findViewById(R.id.newsdetail_rl), callbackHashMap);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "没有支付渠道，请联系运营人员");
        }
    }

    /**
     * Starts or restarts the reconnect retry: toast, show the loading view, drop every pending
     * message and callback on mainHandler, and post a single 0x01 message 500 ms later.
     */
    private void showRepeatConnectionTip(){
        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.live_repeat_connection));
        loadingView.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated calls from stacking several reconnect attempts.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.sendMessageDelayed(
                mainHandler.obtainMessage(0x01),
                500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.living_list_item_detail_activity_land;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.special_living);
    }

    @Override
    protected void prepareData(Bundle bundle) {
        // The bundle is kept for initFragments, which adds comment settings to it.
        argsBundle=bundle;
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        // A missing item becomes an empty SeeLiving, so later code never sees null, though its ids
        // may still be unset.
        if (null == seeLiving) {
            seeLiving = new SeeLiving();
        }
        Intent intent = getIntent();
        try {
            // A non-empty "magic_window_id" extra that is not the text "null" overrides both ids
            // with the same value.
            String linkID = intent.getStringExtra("magic_window_id");
            if (null != linkID && !linkID.equalsIgnoreCase("null") &&
                    linkID.length() > 0) {
                seeLiving.linkID = linkID;
                seeLiving.fileId = linkID;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        bundle.getBoolean("isMyComment");
        bundle.getBoolean("isFromGeTui");
        columnFullName = bundle.getString("columnFullName");

        // Initial stream URL; setHeaderInfo replaces it when the live response carries a stream.
        videoUrl=bundle.getString("liveVidoUrl");

        // Defaults to 0, which keeps discussion open.
        discussClosed=bundle.getInt("discussClosed",0);
    }

    @Override
    protected void initViews() {
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }
        // Registration delivers any pending sticky live response to setHeaderInfo; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // commitCommentPresenterIml is provided by CommentBaseActivity and must exist before the
        // comment sheet is used.
        commitCommentPresenterIml = new CommitCommentPresenter(this);
        loadingView = findViewById(R.id.LoadingView);
        progressBar = (MaterialProgressBar) findViewById(R.id.see_detail_living_header_pb);
        progressBar.setProgressTintList(ColorStateList.valueOf(themeColor));
        // The player shows and hides this view while it buffers, and the retry code also shows it.
        plVideoTextureView.setBufferingIndicator(loadingView);

        // 收到直播数据前先隐藏头部
        rf_top_living.setVisibility(View.GONE);
        // The header stays hidden until setHeaderInfo receives the first response.
        seeListItemDetailHeader.setVisibility(View.GONE);

        // Taps on the player area toggle the controls. Showing them restarts the 5-second hide
        // countdown, and only when a stream status other than 0 or 1 is set; hiding them cancels
        // the countdown.
        rf_top_living.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (controlsHidden) {
                    if(playStatus!=0&&playStatus!=1){
                        media_controller.setVisibility(View.VISIBLE);
                        layout_live_title.setVisibility(View.VISIBLE);
                        controlsHidden = false;

                        isAutoHidePushMenu(true,5);
                    }

                } else {
                    media_controller.setVisibility(View.GONE);
                    layout_live_title.setVisibility(View.GONE);
                    isAutoHidePushMenu(false,0);
                    controlsHidden = true;
                }
                // Returning false lets the touch reach the views underneath.
                return false;
            }
        });
        mediacontroller_progress.setOnSeekBarChangeListener(seekBarListener);

        // A custom placeholder file is used only when the theme names one and the file exists;
        // otherwise the bundled placeholder is used.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = activity.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        // The comment button becomes INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        seeListItemDetailBtnDiscussing.setVisibility(discussClosed==1 ? View.GONE: View.VISIBLE);
        seeListItemDetailComment.setVisibility(discussClosed==1 ? View.INVISIBLE: View.VISIBLE);
    }
    /**
     * Styles the two tab buttons for the clicked index: the chosen one gets the underline resource
     * and the theme color, and the other gets a transparent background and gray text.
     */
    private void switchTab(TextView viewl,TextView viewd,int pageIndex){
        switch (pageIndex){
            case 0:
                viewl.setSelected(true);
                viewd.setSelected(false);
                viewl.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                viewd.setBackgroundResource(R.drawable.md_transparent);
                viewl.setTextColor(themeColor);
                viewd.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                break;
            case 1:
                viewl.setSelected(false);
                viewd.setSelected(true);
                viewd.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                viewl.setBackgroundResource(R.drawable.md_transparent);
                viewd.setTextColor(themeColor);
                viewl.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));

                break;
        }
    }
    /**
     * 播放/暂停操作
     */
    private void togglePlayback() {
            // Pausing a replay keeps the labels current by refreshing once and starting the
            // refresh loop.
            if(plVideoTextureView.isPlaying()) {
                plVideoTextureView.pause();
                iv_live_play.setBackgroundResource(R.drawable.icon_live_play);
                resumeOnReturn = true;
                updateProgress();
                controlHandler.sendEmptyMessage(MSG_UPDATE_SEEK);
            }else{
                // Resuming restarts the 5-second hide countdown so the controls fade after
                // playback continues.
                isAutoHidePushMenu(true,5);
                plVideoTextureView.start();
                iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
                resumeOnReturn = true;
            }
    }
    /**
     * Serves the prebuilt fragments in list order; the state adapter may recreate pages, but the
     * instances still come from that list.
     */
    private class DetailPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public DetailPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
    /**
     * Converts milliseconds to "MM:SS", or "HH:MM:SS" from one hour up. For example, 65000 ms
     * gives "01:05" and 3725000 ms gives "01:02:05"; Locale.US keeps the digits ASCII.
     */
    private static String formatDuration(final long duration1) {
        int duration = (int) (duration1 / 1000);
        int second = duration % 60;
        int minute = duration / 60 % 60;
        int hour = duration / 3600;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", minute, second).toString();
        }
    }

}
