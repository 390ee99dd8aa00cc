/*
 * Runs the launch screen: it checks permissions, asks the presenter to download the remote config,
 * then picks one active splash ad and shows it as a still image, a GIF or a local video with a
 * skip countdown. After that it moves on to help, first-run customization, login or home. Every
 * exit path sets the static readyToGoNext and posts message 207 to SplashHandler. The handler
 * navigates only when permissionsGranted is set and neither exiting nor navigating blocks it.
 * Message 206 carries the display mode in arg2 and the duration in seconds in arg1. Timers, the Rx
 * countdown, download callbacks and clicks race to post 207, and the first one to pass the check
 * clears readyToGoNext.
 */
package com.galvovex.hegang.welcome.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.activity.FirstQuickCustomizeActivity;
import com.galvovex.hegang.activity.HelpActivity;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.PermissionActivity;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.MediaDirUtil;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.welcome.view.SplashView;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.ColorUtil;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.VideoView;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegang.welcome.presenter.SplashPresenter;
import com.galvovex.hegang.welcome.presenter.SplashPresenterImpl;
import com.galvovex.hegang.widget.materialdialogs.DialogAction;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;

/**
 * Implements SplashView so the presenter can report loading, errors, a close request and the
 * config result back to this screen. The layout and behaviour switches come from the BaseActivity
 * overrides below.
 */
public class SplashActivity extends BaseActivity implements SplashView {
    /**
     * Weak, so finishSplashActivity can close the live instance from elsewhere without keeping a
     * destroyed activity reachable.
     */
    private static WeakReference<SplashActivity> instance;
    /**
     * Static. It is set just before the process is killed on back press or on refusing
     * permissions, and it makes the 207 handler refuse to navigate.
     */
    private static boolean exiting = false;
    /**
     * Static. It means some step has decided the splash may end; the 207 handler resets it to
     * false before it navigates.
     */
    private static boolean readyToGoNext = false;
    /**
     * Results of the latest PackageManager checks. Above API 28 the storage and phone flags are
     * forced to true.
     */
    private boolean readPhonePermission, storagePermission, locationPermission;
    /**
     * Static. Until it is true, 207 messages never navigate; it is set wherever startDownload is
     * called after the permission checks.
     */
    private static boolean permissionsGranted = false;
    /**
     * allScreenChecked marks that allScreenDevice already holds the answer, so isAllScreenDevice
     * measures the display at most once per process in the normal case.
     */
    private static volatile boolean allScreenDevice = false;
    private static volatile boolean allScreenChecked = false;

    /**
     * Filled in initViews. The int pair and displayWidthF come from Display.getSize, while
     * displayHeightF comes from CommonUtils.getRealScreenHeight.
     */
    int displayWidth = 0;
    int displayHeight = 0;
    float displayWidthF = 0;
    float displayHeightF = 0;
    /**
     * Set to 1, 2 or 3 in initViews from the height-to-width ratio. loadSplashData uses it to
     * choose which image URL of the ad to show; it defaults to 1.
     */
    int screenRatioType = 1;
    /**
     * Stays -1 until onPause records a position. onResume seeks only when the value is above 0.
     */
    private int videoPosition = -1;//视频播放的当前位置
    /**
     * Set when the user taps the ad. goToNextScreen then passes the ad entity on in the extras.
     */
    private boolean adClicked = false;
    private boolean showHelp = false;
    /**
     * Set when goToNextScreen starts, so any later 207 message does nothing.
     */
    private boolean navigating = false;

    /**
     * 页面类型：图片
     */
    public static final int PAGE_TYPE_PIC = 0;
    /**
     * 页面类型：网页
     */
    public static final int PAGE_TYPE_WEB = 1;


    @Bind(R.id.ivSpashGif)
    GifImageView ivSpashGif;
    @Bind(R.id.ivSpash)
    public ImageView ivSpash;
    @Bind(R.id.vdoViSpash)
    VideoView vdoViSpash;
    @Bind(R.id.flSplashWebview)
    FrameLayout flSplashWebview;
    @Bind(R.id.btnSplashSkip)
    TextView btnSplashSkip;

    @Bind(R.id.layout_error)
    LinearLayout layoutError;

    @Bind(R.id.iv_error)
    ImageView errorIv;

    @Bind(R.id.layout_content)
    FrameLayout layoutContent;

    /**
     * The ad chosen by selectAdvEntity, or null when none is active. Tap handlers act only when it
     * has a non-empty content URL.
     */
    ConfigResponse.AdvEntity advEntity;

    /**
     * java.util.Timer started for still images in handleSplashMessage. It fires on its own thread
     * and only posts 207. The 207 handler cancels it.
     */
    private Timer countdownTimer;
    /**
     * Per-second Rx countdown from startCountdown. It updates the skip button text and ends by
     * posting 207.
     */
    private Subscription countdownSubscription;
    /**
     * Chosen in loadSplashData by screenRatioType, falling back to getImgUrl when the chosen
     * variant is empty. videoUrl is set only when the ad's video URL ends with "mp4".
     */
    private String imageUrl = null;
    private String videoUrl = null;

    /**
     * Bitmap shown in ivSpash, taken either from mCache or from a download. onDestroy recycles it
     * if it is still live.
     */
    private Bitmap splashBitmap;
    /**
     * Extras from the launching intent, forwarded to the next screen. They are replaced by an
     * empty Bundle when null.
     */
    private Bundle extras;
    /**
     * True when the is_need_login_into_app string resource is exactly "1".
     */
    private boolean loginRequired = false;

    private SplashPresenter presenter = null;
    /**
     * Starts as an empty object, so goToNextScreen has something to serialize even if
     * loadSplashData never ran.
     */
    private ConfigResponse configResponse = new ConfigResponse();
    /**
     * Created during construction on the main thread, so 207 and 206 messages, including those
     * sent from the Timer thread, are handled on the main looper.
     */
    private SplashHandler handler = new SplashHandler(this);
    /**
     * Application context cast to ThemeData. Its themeColor and themeGray decide the button
     * colours and whether images are shown in grayscale.
     */
    private ThemeData themeApp = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Read from the "pushState" preference in initData, default true, and passed to every
     * startDownload call.
     */
    private boolean pushEnabled = true;
    private SharedPreferences prefs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return false;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return "Splash";
    }

    /**
     * Swipe gestures from the base class do nothing here; swipe-back is also turned off in
     * initViews.
     */
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * 初始化权限
     */
    private void initPermissions() {
        // The storage and phone permissions are checked only up to API 28. Above that both flags
        // count as held, so the download starts without asking for them.
        logPushConfig();
        PackageManager pm = getPackageManager();
        // The storage and phone permissions are checked only up to API 28. Above that both flags
        // count as held, so the download starts without asking for them.
        if (Build.VERSION.SDK_INT <= 28) {
            storagePermission = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
            readPhonePermission = (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED);
        } else {
            storagePermission = readPhonePermission = true;
        }


        // Location counts as held only when both the fine and the coarse permission are granted.
        locationPermission = (pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED) && (pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED);
        Logger.info(activityName, activityName + "-permission:" + storagePermission + "," + readPhonePermission + "," + locationPermission);
        // Below API 23 permissions are granted at install, so the download starts without asking.
        if (Build.VERSION.SDK_INT >= 23) {
            // All four permissions are requested together only when none of the three flags holds.
            // If storage and phone are held, a missing location permission is not requested and
            // startup goes on.
            if (!storagePermission && !readPhonePermission && !locationPermission) {
                // Type 2 shows the combined storage_phone text in requestPermissions.
                requestPermissions(2, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            } else if (!storagePermission) {
                requestPermissions(0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else if (!readPhonePermission) {
                requestPermissions(1, Manifest.permission.READ_PHONE_STATE);
            } else {
                Logger.info(activityName, activityName + "-initData-pushState,appid------------1:" );
                // No 207 is posted here; navigation waits for presenter callbacks such as
                // loadSplashData or showError.
                presenter.startDownload(pushEnabled);
                permissionsGranted = true;
            }
        } else {
            Logger.info(activityName, activityName + "-initData-pushState,appid------------1:" );
            presenter.startDownload(pushEnabled);
            permissionsGranted = true;
        }

    }

    /**
     * 请求权限
     */
    private void requestPermissions(final int type, String... permissions) {
        // type chooses the explanation text: 0 for storage, 1 for phone, 3 for location, and any
        // other value, as with the 2 passed here, gives the combined storage_phone text.
        String showPermissionsName;
        if (type == 0) {
            showPermissionsName = getResources().getString(R.string.storage);
        } else if (type == 1) {
            showPermissionsName = getResources().getString(R.string.phone);
        } else if (type == 3) {
            showPermissionsName = getResources().getString(R.string.location);
        } else {
            showPermissionsName = getResources().getString(R.string.storage_phone);
        }
        final String permission_apply = showPermissionsName;

        // checkPermissions comes from the base class. It shows permission_apply and calls back
        // onGranted or onDenied for the given permissions.
        checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                presenter.startDownload(pushEnabled);
                permissionsGranted = true;
                // Re-runs the go-next check now that permissionsGranted is true, so a
                // readyToGoNext set while the request was pending still leads on.
                handler.obtainMessage(207).sendToTarget();
                Logger.info(activityName, activityName + "-superPermission-");
            }

            @Override
            public void onDenied() {

                // For any other denial the user may open app settings, which returns through
                // REQUEST_APP_SETTINGS to onActivityResult, or cancel, which kills the process.
                if (type != 3) { //非定位权限
                    Logger.info(activityName, activityName + "-onPermissionsDenied-");
                    final MaterialDialog.Builder dialog = new MaterialDialog.Builder(SplashActivity.this);
                    dialog.positiveText(SplashActivity.this.getString(R.string.setting));
                    dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + getPackageName()));
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                            // The result comes back to onActivityResult with REQUEST_APP_SETTINGS.
                            startActivityForResult(intent, REQUEST_APP_SETTINGS);
                        }
                    });
                    dialog.negativeText(SplashActivity.this.getString(R.string.cancel));
                    dialog.onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            materialDialog.dismiss();
                            // Pending 206 and 207 messages and both countdowns are dropped so
                            // nothing can navigate while the process shuts down.
                            if (handler != null) {
                                handler.removeMessages(207);
                                handler.removeMessages(206);
                                handler = null;
                            }

                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                            }
                            if (countdownSubscription != null) {
                                countdownSubscription.unsubscribe();
                            }

                            // exiting blocks the 207 handler even if a message is already being
                            // handled.
                            readyToGoNext = false;
                            exiting = true;

                            finish();
                            System.exit(0);

                            ToastUtil.showShort(getApplicationContext(), "没有获取到权限，退出程序");
                        }
                    });
                    // Not cancelable, so the user must pick either settings or cancel.
                    dialog.cancelable(false);
                    dialog.content(permission_apply);
                    dialog.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    dialog.show();

                } else {
                    // A denied location permission does not block startup; it goes on just as
                    // onGranted does.
                    presenter.startDownload(pushEnabled);
                    permissionsGranted = true;
                    handler.obtainMessage(207).sendToTarget();
                    Logger.info(activityName, activityName + "-superPermission-");
                }

            }
        }, permission_apply, permissions);
    }


    @Override
    protected void initData() {
        // The "checkStateMsg" preferences file holds the user's push toggle under "pushState".
        prefs = getSharedPreferences("checkStateMsg",
                Activity.MODE_PRIVATE);
        pushEnabled = prefs.getBoolean("pushState", true);
        Logger.info(activityName, activityName + "-initData-pushState-" + pushEnabled);

        String isCheckUserPrivacy = mCache.getAsString("check_user_privacy");
        // The privacy gate applies only when the isShowCheckUserPrivacy resource is "1". It lets
        // startup continue only if the cache holds "yes" under "check_user_privacy".
        if ("1".equals(getResources().getString(R.string.isShowCheckUserPrivacy))) {

            if (!"yes".equals(isCheckUserPrivacy)) {
                // Finishing and returning here means no presenter is created and none of the
                // startup below runs.
                Intent intent = new Intent(this, PrivacyActivity.class);
                startActivity(intent);
                finish();
                return;
            }
        }
        final Window win = getWindow();
        // Posted to the decor view, so the file creation runs later on the main thread instead of
        // inside initData.
        win.getDecorView().post(new Runnable() {
            @Override
            public void run() {
                MediaDirUtil.createNoMediaFile();
            }
        });

        // shouldExitApp comes from the base class; when true the process ends before the presenter
        // exists.
        if (shouldExitApp()) {
            readyToGoNext = false;
            exiting = true;
            finish();
            System.exit(0);
        }
        // The presenter gets the application context, not this activity.
        presenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), this);
        // The presenter must exist before initPermissions, which may call startDownload at once.
        initPermissions();

        layoutError.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = new WeakReference<SplashActivity>(this);
        // The theme colour is stored as a hex string; buildButtonBackground parses it back with
        // Color.parseColor when themeGray is 0.
        themeApp.themeColor = ColorUtil.toHexString(getResources().getColor(R.color.theme_color));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Does nothing when no instance was created or the reference has been cleared.
     */
    public static void finishSplashActivity() {
        if (instance != null && instance.get() != null) {
            instance.get().finish();
        }
    }


    /**
     * Returns whether the long side of the real display is at least 1.97 times the short side. The
     * answer is cached in the static pair above.
     */
    public static boolean isAllScreenDevice() {
        if (allScreenChecked) {
            return allScreenDevice;
        }
        allScreenChecked = true;
        allScreenDevice = false;
        // Below Lollipop the answer is cached as false without measuring.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager windowManager = (WindowManager) ReaderApplication.getInstace().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width, height;
            // Sorting the sides makes the test independent of orientation.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            // For example, 1080x2160 gives 2.0, which is true, and 1080x1920 gives about 1.78,
            // which is false.
            if (height / width >= 1.97f) {
                allScreenDevice = true;
            }
        }
        return allScreenDevice;
    }

    /**
     * Back on the splash screen ends the whole process. The handler is nulled and both countdowns
     * are stopped first so no queued 206 or 207 runs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (handler != null) {
            handler.removeMessages(207);
            handler.removeMessages(206);
            handler = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        readyToGoNext = false;
        exiting = true;

        finish();
        System.exit(0);

    }

    @OnClick({R.id.btnSplashSkip, R.id.ivSpash, R.id.layout_error})
    public void onClick(View v) {

        switch (v.getId()) {
            // Skip stops both countdowns, then asks to go next at once.
            case R.id.btnSplashSkip:
                btnSplashSkip.setVisibility(View.GONE);
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                if (countdownSubscription != null) {
                    countdownSubscription.unsubscribe();
                }
                readyToGoNext = true;
                handler.obtainMessage(207).sendToTarget();

                break;

            // A tap on the still image acts only when the ad has a content URL. adClicked makes
            // goToNextScreen forward the ad.
            case R.id.ivSpash:
                if (advEntity != null && !StringUtils.isEmpty(advEntity.getContentUrl())) {
                    btnSplashSkip.setVisibility(View.GONE);
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    readyToGoNext = true;
                    adClicked = true;
                    handler.obtainMessage(207).sendToTarget();

                }
                break;
            case R.id.vdoViSpash:
                if (advEntity != null && !StringUtils.isEmpty(advEntity.getContentUrl())) {
                    btnSplashSkip.setVisibility(View.GONE);
                    if (countdownSubscription != null) {
                        countdownSubscription.unsubscribe();
                    }
                    vdoViSpash.stopPlayback();
                    vdoViSpash.destroyDrawingCache();
                    adClicked = true;
                    readyToGoNext = true;
                    handler.obtainMessage(207).sendToTarget();

                }
            // Retry after showError: the content view comes back, the error icon is greyed when
            // themeGray is 1, and the config download starts again.
            case R.id.layout_error:
                layoutContent.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                // Saturation 0 turns the icon to grayscale, matching the grey theme.
                if (themeApp.themeGray == 1) {
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
                    errorIv.setColorFilter(colorMatrixFilter);
                }
                presenter.startDownload(pushEnabled);
                break;
        }
    }

    @Override
    public void showLoading() {
        Logger.info(activityName, activityName +"开始加载配置文件");
    }

    @Override
    public void hideLoading() {
        Logger.info(activityName, activityName +"配置文件加载完成");
    }

    /**
     * The message is only logged. The content is swapped for the error layout, and tapping that
     * layout retries through onClick.
     */
    @Override
    public void showError(String message) {
        Logger.info(activityName, activityName + "-showError-" + message);
        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    public void showException(String message) {
    }

    @Override
    public void showNetError() {
        Logger.info(activityName, activityName + "-showNetError-");
        // A network failure shows the same error layout with an empty message.
        showError("");
    }

    @Override
    public void showCloseApp() {
        Logger.error("CloseApp", "close app");
        // showCloseAppDialog comes from the base class; nothing here navigates.
        showCloseAppDialog();
    }

    @Override
    public void loadSplashData(ConfigResponse response) {

        configResponse = response;

        if (response != null && !StringUtils.isEmpty(response.getOfficialIcon())) {
            mCache.put("officialicon", response.getOfficialIcon());
        }

        AnalysisManager.getInstance().start();
        ConfigResponse.AdvEntity adv = selectAdvEntity(response);
        // No active ad, including a null response, means the splash ends straight away.
        if (adv == null) {
            readyToGoNext = true;
            handler.obtainMessage(207).sendToTarget();
            return;
        }
        advEntity = adv;
        // The 206 message is obtained up front but sent only from the video and image branches.
        Message secondMsg = this.handler.obtainMessage(206);
        int pageTime = adv.getPageTime();
        // Type 1 uses getImgUrl, type 2 getImgUrl189 and type 3 getImgUrl199. The next step falls
        // back to getImgUrl when the choice is empty.
        switch (screenRatioType) {
            case 1:
                imageUrl = adv.getImgUrl();
                break;
            case 2:
                imageUrl = adv.getImgUrl189();
                break;
            case 3:
                imageUrl = adv.getImgUrl199();
                break;
        }

        if (StringUtils.isEmpty(imageUrl)) {
            imageUrl = adv.getImgUrl();
        }

        Logger.error(activityName, activityName + "--imageURL=======" + imageUrl);

        // A video ending in "mp4" wins over any image. arg1 stays 0, and handleSplashMessage
        // starts its Timer only for modes 5 and 6, so the video's own length decides the timing.
        if (!StringUtils.isEmpty(adv.getVideoUrl()) && adv.getVideoUrl().endsWith("mp4")) {
            videoUrl = adv.getVideoUrl();
            secondMsg.arg2 = 7;
            secondMsg.sendToTarget();
        } else if (pageTime <= 1 || StringUtils.isBlank(imageUrl)) {
            readyToGoNext = true;
            handler.obtainMessage(207).sendToTarget();
        } else {
            // arg1 is the display time in seconds, and mode 5 means a still image or GIF.
            secondMsg.arg1 = pageTime;
            secondMsg.arg2 = 5;
            secondMsg.sendToTarget();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        vdoViSpash.pause();
        // Remembers the playback position so onResume can continue from it.
        videoPosition = vdoViSpash.getCurrentPosition();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only positions above 0 resume, so a screen that never played video leaves the view
        // alone.
        if (videoPosition > 0) {
            //播放指定位置
            vdoViSpash.seekTo(videoPosition);
            vdoViSpash.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vdoViSpash != null) {
            vdoViSpash.destroyDrawingCache();
        }
        if (flSplashWebview != null) {
            flSplashWebview.removeAllViews();
        }
        // release is called on the concrete SplashPresenterImpl type.
        if (presenter != null) {
            ((SplashPresenterImpl) presenter).release();
        }
        // Recycles only a live bitmap, so a bitmap that was already recycled is skipped.
        if (null != splashBitmap && null != splashBitmap && !splashBitmap.isRecycled()) {

            splashBitmap.recycle();

        }

        System.gc();
    }

    /**
     * On return from app settings, the storage and phone flags are checked again before API 29.
     * From API 29 the flags keep the true values set in initPermissions.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_APP_SETTINGS is the return from app settings opened by the denial dialog. Permissions are checked
        // again here and the user is asked again if they are still missing.
        if (requestCode == REQUEST_APP_SETTINGS) {
            Logger.info(activityName, activityName + "-onActivityResult-1:");

            PackageManager pm = getPackageManager();
            if (Build.VERSION.SDK_INT < 29) {
                storagePermission = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
                readPhonePermission = (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED);
            }

            if (Build.VERSION.SDK_INT >= 23) {
                // Only a missing storage permission asks again here. A missing phone permission
                // alone, or location, lets the download start.
                if (!storagePermission && !readPhonePermission) {
                    requestPermissions(2, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
                } else if (!storagePermission) {
                    requestPermissions(0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    presenter.startDownload(pushEnabled);
                    permissionsGranted = true;
                }
            } else {
                presenter.startDownload(pushEnabled);
                permissionsGranted = true;
            }
        }
        // The base class still receives every result, including REQUEST_APP_SETTINGS.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void initViews() {
        // Swiping back must not close the splash screen.
        setSwipeBackEnable(false);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;
        displayHeight = size.y;
        displayWidthF = size.x;
        // The ratio below divides the real screen height by the getSize width.
        displayHeightF = CommonUtils.getRealScreenHeight(this);
        String is_need_login_into_app = activity.getResources().getString(R.string.is_need_login_into_app);
        // Read once here; the 207 handler uses it to choose goToLoginOrNext.
        loginRequired = !StringUtils.isEmpty(is_need_login_into_app) && is_need_login_into_app.equals("1");

        Logger.info(activityName, activityName + "-displayWith-" + displayWidth + "----displayWith2:" + displayWidthF);
        Logger.info(activityName, activityName + "-displayHeight-" + displayHeight + "----displayHeight2:" + displayHeightF);

        Logger.error(activityName, activityName + "屏幕比例：" + (float) displayHeightF / displayWidthF);
        // For a 1080 wide screen: a real height of 2160 gives 2.0 and type 2, 2340 gives about
        // 2.17 and type 3, and 1920 gives about 1.78 and type 1.
        if (displayHeightF / displayWidthF >= 2 && displayHeightF / displayWidthF < 2.111111111111111111111111) {
            screenRatioType = 2;
        } else if (displayHeightF / displayWidthF >= 2.111111111111111111111111) {
            screenRatioType = 3;
        } else {
            screenRatioType = 1;
        }

        Logger.error(activityName, activityName + "屏幕比例采用：" + screenRatioType);
    }

    @Override
    protected void initArguments(Bundle extras) {
        Logger.info(activityName, activityName + "SplashActivity getBundleExtras-extras " + extras);
        this.extras = extras;
    }


    /**
     * Shows an ad image for duration seconds. imageName is both the cache key and the download
     * file name. A GIF is kept as a downloaded file path in the cache, and any other image as a
     * bitmap.
     */
    private void loadSplashImage(final int duration, String imgUrl, final String imageName) {
        // Only the raw URL that handleSplashMessage passes for GIFs ends this way; other images
        // arrive with a resize query appended.
        Boolean isGifLower = imgUrl.endsWith(".gif");
        Boolean isGifUpper = imgUrl.endsWith(".GIF");
        if (isGifLower || isGifUpper) {
            ivSpashGif.setScaleType(ImageView.ScaleType.FIT_XY);
            // The cache holds the local path of a GIF downloaded earlier.
            String pathGif = mCache.getAsString(imageName + "gif");
            if (StringUtils.isEmpty(pathGif)) {
                // On this download path the countdown is not started, so the Timer from
                // handleSplashMessage ends the splash.
                RequestManager.getInstance().downloadFile(imgUrl, imageName, new LoadCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final String path) {
                        Logger.info(activityName, activityName + "-download-splash-path-result:" + path);
                        if (path == null || path.equals("")) {
                            return;
                        }
                        // The path stays cached for 86400 seconds, which is one day, and is reused
                        // on later launches.
                        mCache.put(imageName + "gif", path, 86400);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                                    alphaAnimation.setDuration(500);
                                    btnSplashSkip.setVisibility(View.VISIBLE);
                                    btnSplashSkip.setAnimation(alphaAnimation);
                                    ivSpashGif.setVisibility(View.VISIBLE);
                                    ivSpashGif.setImageDrawable(new GifDrawable(path));
                                } catch (IOException e) {
                                    // A file GifDrawable cannot read is dropped from the cache so
                                    // the next launch downloads it again.
                                    mCache.remove(imageName + "gif");
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(String error) {
                        mCache.remove(imageName + "gif");
                    }
                });
            } else {
                try {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                    alphaAnimation.setDuration(500);
                    btnSplashSkip.setVisibility(View.VISIBLE);
                    btnSplashSkip.setAnimation(alphaAnimation);
                    ivSpashGif.setVisibility(View.VISIBLE);
                    ivSpashGif.setImageDrawable(new GifDrawable(pathGif));
                    // A cached GIF starts the numbered countdown at once.
                    startCountdown(duration);
                } catch (IOException e) {
                    mCache.remove(imageName + "gif");
                }
            }

            // With the grey theme the GIF is drawn through a saturation-0 filter.
            if (themeApp.themeGray == 1) {
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
                ivSpashGif.setColorFilter(colorMatrixFilter);
            }


        } else {
            // Bitmaps are cached under the bare file name.
            splashBitmap = mCache.getAsBitmap(imageName);
            if (null != splashBitmap && !splashBitmap.isRecycled()) {
                Logger.info(activityName, activityName + "-splashBitmap-mCache-1");
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(500);
                ivSpash.setImageBitmap(splashBitmap);
                ivSpash.startAnimation(alphaAnimation);
                btnSplashSkip.setVisibility(View.VISIBLE);
                btnSplashSkip.setAnimation(alphaAnimation);
                startCountdown(duration);
            } else {
                Logger.info(activityName, activityName + "-splashBitmap-mCache-0");
                // As with GIFs, a freshly downloaded bitmap gets no countdown; the splash ends
                // through the Timer.
                RequestManager.getInstance().loadBitmap(imgUrl, imageName, new LoadCallback<Object>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final Object result) {
                        Logger.info(activityName, activityName + "-downloadSplashImg-onSuccess:");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                splashBitmap = (Bitmap) result;
                                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                                alphaAnimation.setDuration(500);
                                btnSplashSkip.setVisibility(View.VISIBLE);
                                btnSplashSkip.setAnimation(alphaAnimation);
                                ivSpashGif.setVisibility(View.GONE);
                                ivSpash.setImageBitmap(splashBitmap);
                                ivSpash.startAnimation(alphaAnimation);
                            }
                        });

                    }

                    @Override
                    public void onError(Object error) {
                        Logger.info(activityName, activityName + "-downloadSplashImg-onFail:" + error);
                        readyToGoNext = true;
                        handler.obtainMessage(207).sendToTarget();
                    }
                });
            }

            if (themeApp.themeGray == 1) {
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
                ivSpash.setColorFilter(colorMatrixFilter);
            }

        }
    }


    /**
     * Logs the PUSH_APPID value and prints "***" for the secret and key when they exist, or null
     * when they do not. A lookup failure is only printed.
     */
    private void logPushConfig() {//打印push相关信息
        String pkgName = getApplicationContext().getPackageName();
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {

                String appid = appInfo.metaData.getString("PUSH_APPID");
                String appsecrect = appInfo.metaData.getString("PUSH_APPSECRET");
                String appkey = appInfo.metaData.getString("PUSH_APPKEY");
                Logger.info(activityName, activityName + "-initData-pushState,appid:" + appid+",appsecret:"+(appsecrect != null ? "***" : null)+",appkey:"+(appkey != null ? "***" : null));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Static and holding the activity weakly, so queued messages do not keep a finished activity
     * reachable.
     */
    private static class SplashHandler extends Handler {
        WeakReference<Activity> activityRef = null;

        SplashHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // Messages that arrive after the activity has been collected are dropped.
            SplashActivity activity = (SplashActivity) activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 207:
                        // Every 207 cancels the still-image Timer, even when the guards below
                        // refuse to navigate.
                        if (activity.countdownTimer != null) {
                            activity.countdownTimer.cancel();
                        }
                        // All four conditions must hold. The flag is cleared before navigating, so
                        // a duplicate 207 right behind finds it false.
                        if (readyToGoNext && !exiting && !activity.navigating && permissionsGranted) {
                            readyToGoNext = false;
                            if (activity.loginRequired) {
                                activity.goToLoginOrNext();
                            } else {
                                activity.goToNextScreen();
                            }
                        }
                        break;
                    case 206:
                        activity.handleSplashMessage(msg);
                        break;
                }
            }
        }
    }

    /**
     * Handles 206: it styles the skip button, then shows the ad according to arg2. Mode 5 is an
     * image, 7 a video, 6 hides both views, and 8 hides the image view.
     */
    private void handleSplashMessage(Message msg) {

        StateListDrawable backgroundDrawable = buildButtonBackground(themeApp.themeGray);
        if (backgroundDrawable != null) {
            btnSplashSkip.setBackgroundDrawable(backgroundDrawable);
        }
        // Offline, the ad is skipped and the app moves on at once.
        boolean isNetConnect = NetworkUtils.isNetworkAvailable(activity);
        if (!isNetConnect) {
            readyToGoNext = true;
            handler.obtainMessage(207).sendToTarget();
            return;
        }
        // Modes 5 and 6 end after arg1 seconds through a Timer; for example an arg1 of 5 gives
        // 5000 ms. arg1 is cast to long before the multiplication.
        if (msg.arg2 == 5 || msg.arg2 == 6) {
            long delay = (long) msg.arg1 * 1000;
            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    readyToGoNext = true;
                    handler.obtainMessage(207).sendToTarget();
                }
            }, delay);
        }
        int status = msg.arg2;
        switch (status) {
            case 8:
                ivSpash.setVisibility(View.GONE);
                String webUrl = (String) msg.obj;
                break;
            case 7:
                ivSpash.setVisibility(View.GONE);
                loadSplashVideo(videoUrl);
                break;
            case 6:
                ivSpash.setVisibility(View.GONE);
                vdoViSpash.setVisibility(View.GONE);
                break;
            case 5:
                vdoViSpash.setVisibility(View.GONE);
                ivSpash.setVisibility(View.VISIBLE);
                // The last path segment becomes the cache key and file name; for example
                // ".../ad/x.jpg" gives "x.jpg".
                String[] splitimg = imageUrl.split("/");
                String imageName = splitimg[splitimg.length - 1];
                // GIFs are loaded from the raw URL with the image view hidden, since the GIF view
                // shows them.
                if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) { //判断是否是gif图片，即判断结尾的后缀
                    ivSpash.setVisibility(View.GONE);
                    loadSplashImage(msg.arg1, imageUrl, imageName);
                } else {
                    String finalImgUrl = "";
                    // Other images are requested through a resize query in WebP format: 1024 wide
                    // when the display is at least 1080 wide and on Wi-Fi, otherwise 720 wide.
                    if (displayWidth >= 1080 && NetworkUtils.isWifiConnected(activity)) {
                        if (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
                            finalImgUrl = imageUrl + "?x-oss-process=image/resize,m_lfit,w_1024,limit_0/auto-orient,0";
                        } else {
                            finalImgUrl = imageUrl + "?x-oss-process=image/resize,m_lfit,w_1024,limit_0/auto-orient,0/format,webp";
                        }
                    } else {
                        if (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
                            finalImgUrl = imageUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0";
                        } else {
                            finalImgUrl = imageUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp";
                        }
                    }
                    Logger.info(activityName, activityName + "-download splash image:" + finalImgUrl);
                    loadSplashImage(msg.arg1, finalImgUrl, imageName);
                }
                break;
        }
    }

    /**
     * Builds the skip button background: a translucent black rounded rectangle normally, and grey
     * (themeGray 1) or the theme colour (themeGray 0) when pressed or focused. Any other themeGray
     * value returns a list with no states.
     */
    private StateListDrawable buildButtonBackground(int themeGray) {
        int normalColor = Color.parseColor("#50000000");
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(normalColor);
        normal.setCornerRadius(8);
        StateListDrawable bg = new StateListDrawable();
        if (themeGray == 1) {
            int selectedColor = getResources().getColor(R.color.one_key_grey);
            GradientDrawable selected = new GradientDrawable();
            selected.setColor(selectedColor);
            selected.setCornerRadius(8);
            int state_pressed = android.R.attr.state_pressed;
            int state_focused = android.R.attr.state_focused;
            bg.addState(new int[]{state_pressed}, selected);
            // StateListDrawable picks the first matching entry, so the pressed state must come
            // before the unpressed and unfocused one.
            bg.addState(new int[]{-state_focused, -state_pressed}, normal);
            bg.addState(new int[]{state_focused}, selected);
            bg.addState(new int[]{-state_focused}, normal);
        } else if (themeGray == 0) {
            int selectedColor = Color.parseColor(themeApp.themeColor);
            GradientDrawable selected = new GradientDrawable();
            selected.setColor(selectedColor);
            selected.setCornerRadius(8);
            int state_pressed = android.R.attr.state_pressed;
            int state_focused = android.R.attr.state_focused;
            bg.addState(new int[]{state_pressed}, selected);
            bg.addState(new int[]{-state_focused, -state_pressed}, normal);
            bg.addState(new int[]{state_focused}, selected);
            bg.addState(new int[]{-state_focused}, normal);
        }

        return bg;
    }

    private void loadSplashVideo(String videoUrl) {
        // 是否加载过了，加载过了，就显示
        String[] str = videoUrl.split("/");
        // The last URL segment names the local file under AppPaths.rootDir.
        final String name = str[str.length - 1];

        File videoFile = new File(AppPaths.rootDir + "/" + name);
        // length() is 0 both for an empty file and for a missing one. An empty file is deleted
        // here, so it is downloaded again.
        if (videoFile.length() == 0) {
            videoFile.delete();
        }
        Logger.info(activityName, activityName + "，video-path:" + videoFile.getPath());
        Logger.info(activityName, activityName + "，video-name:" + name);
        Logger.info(activityName, activityName + "，video-exists:" + videoFile.exists());

        // A video not yet on disk is not streamed. The splash ends now and the file downloads in
        // the background for a later launch; success is only logged.
        if (!videoFile.exists()) {
            readyToGoNext = true;
            handler.obtainMessage(207).sendToTarget();
            RequestManager.getInstance().downloadFile(videoUrl, name, new LoadCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    Logger.info(activityName, activityName + "-downloadSplashImg-onSuccess:" + result);
                }

                @Override
                public void onError(String error) {
                    Logger.info(activityName, activityName + "-downloadSplashImg-onFail:" + error);
                    readyToGoNext = true;
                    handler.obtainMessage(207).sendToTarget();
                }
            });
        } else {
            vdoViSpash.destroyDrawingCache();
            vdoViSpash.setVideoPath(videoFile.getAbsolutePath());
            Logger.info(activityName, "videoView.setVideoPath(filePath):--->:" + videoUrl);
            vdoViSpash.start();

            // 动画效果
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(1000);
            vdoViSpash.setVisibility(View.VISIBLE);
            vdoViSpash.setAnimation(alphaAnimation);
            layoutContent.setAnimation(alphaAnimation);

            // Once the video is prepared, the countdown starts from its length and the view is
            // resized to fill the width.
            vdoViSpash.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Milliseconds become whole seconds; for example 15500 gives 15.
                    int duration = mediaPlayer.getDuration() / 1000;

                    ivSpash.setVisibility(View.GONE);
                    layoutContent.setBackgroundColor(getResources().getColor(R.color.black));

                    btnSplashSkip.setText(String.valueOf(duration));

                    int width = vdoViSpash.getVideoWidth();
                    int height = vdoViSpash.getVideoHeight();
                    // Keeps the aspect ratio while widening to at least the display width. For
                    // example, a 720x1280 video on a 1080 wide display gives a rate of 0.5625, so
                    // 1080x1920.
                    float rate = (float) width / (float) height;
                    width = width < displayWidth ? displayWidth : width;
                    height = (int) ((float) width / rate);
                    Logger.info(activityName, activityName + "--onPrepared-width:" + width + ",height:" + height);
                    // A video that reports a zero size keeps its default layout.
                    if (width != 0 && height != 0) {
                        vdoViSpash.setVideoSize(width, height);
                    }


                    // 动画效果
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                    alphaAnimation.setDuration(1000);
                    btnSplashSkip.setVisibility(View.VISIBLE);
                    btnSplashSkip.setAnimation(alphaAnimation);

                    startCountdown(duration);
                }
            });

            // Reaching the end of the video ends the splash, whichever of this or the countdown
            // comes first.
            vdoViSpash.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    readyToGoNext = true;
                    handler.obtainMessage(207).sendToTarget();
                }
            });
        }


        // 点击视频进入广告内容
        vdoViSpash.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Logger.info(activityName, activityName + "--00000000--");
                Logger.info(activityName, activityName + "--111111--");
                // A touch on the video opens the ad only when it has a content URL. It stops
                // playback and marks adClicked before going next.
                if (advEntity != null && !StringUtils.isEmpty(advEntity.getContentUrl())) {
                    Logger.info(activityName, activityName + "--2222222--");
                    btnSplashSkip.setVisibility(View.GONE);
                    if (countdownSubscription != null) {
                        countdownSubscription.unsubscribe();
                    }
                    vdoViSpash.stopPlayback();
                    vdoViSpash.destroyDrawingCache();
                    adClicked = true;
                    readyToGoNext = true;
                    handler.obtainMessage(207).sendToTarget();

                }
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });
    }

    /**
     * Counts down from duration to 0, once a second, on the skip button, then ends the splash. Any
     * earlier countdown is stopped first so only one runs.
     */
    private void startCountdown(final int duration) {
        Logger.info(activityName, activityName + ",video-duration:" + duration);
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        // observeOn moves the ticks to the main thread, because they update a view.
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseNumber) {
                        // Tick n shows duration - n; with take(duration + 1) a duration of 3 shows
                        // 3, 2, 1, 0 and completes about three seconds after the first tick.
                        return (duration - increaseNumber.intValue());
                    }
                })
                .take(duration + 1)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        vdoViSpash.stopPlayback();
                        vdoViSpash.destroyDrawingCache();
                        readyToGoNext = true;
                        handler.obtainMessage(207).sendToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer number) {

                        // The text is the skip label followed by the seconds left, for example the
                        // label plus "3s".
                        btnSplashSkip.setText(getResources().getString(R.string.splashSkipButtonText) + number + "s");
                    }

                });
    }


    /**
     * Sets navigating first, then forwards the extras, the clicked ad and the config to help,
     * first-run customization or home, in that order of preference.
     */
    private void goToNextScreen() {
        navigating = true;
        // shouldShowHelp decides first, but the use_help boolean resource can still turn help off
        // below.
        showHelp = CommonUtils.shouldShowHelp(activity, true);
        Logger.info(activityName, activityName + "-isShowHelp-:" + showHelp);

        if (extras == null) {
            extras = new Bundle();
        }
        if (adClicked) {
            // extras is not null here, because a Bundle is created above when none was passed.
            extras.putBoolean("isHasAdArticalContent", adClicked);
            extras.putSerializable("AdArticalContent", advEntity);
        }

        // The config is always forwarded, even the empty default.
        extras.putSerializable("configresponse", configResponse);
        if (!getResources().getBoolean(R.bool.use_help)) {
            showHelp = false;
        }

        if (showHelp) {
            Intent intent = new Intent();
            intent.setClass(getApplication().getApplicationContext(), HelpActivity.class);
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(intent);
            finish();
        } else if (getSharedPreferences("isFistRun", Activity.MODE_PRIVATE).getBoolean("isRunFirst", true)) {
            // the first run picks its columns first (FirstQuickCustomizeActivity's own rule), then goes on to Home
            startActivity(new Intent(this, FirstQuickCustomizeActivity.class).putExtras(extras));
            finish();
        } else {
            // Empty type and url mean startHomeActivity adds no magic_window extras.
            startHomeActivity("", "");
        }
    }

    /**
     * With no stored account, the user is sent to login flagged need_login_into_app; otherwise
     * startup goes on as usual.
     */
    private void goToLoginOrNext() {
        if (getAccountInfo() == null) {
            Intent intent = new Intent();
            intent.setClass(this, NewLoginActivity.class);
            Bundle b = new Bundle();
            b.putBoolean("need_login_into_app", true);
            intent.putExtras(b);
            startActivity(intent);
            finish();
        } else {
            goToNextScreen();
        }
    }

    /**
     * Keeps the ads that are running now and have a page time above 1, then returns them in turn
     * across launches. The next index is stored in mCache under "current_start_ad".
     */
    private ConfigResponse.AdvEntity selectAdvEntity(ConfigResponse response) {
        // The current time is read once, so every ad is compared with the same moment.
        String dateNow = DateUtil.nowDateTime();
        if (response == null || response.getAdv() == null || response.getAdv().size() <= 0) {
            return null;
        }

        ArrayList<ConfigResponse.AdvEntity> advsList = new ArrayList<>();
        for (int i = 0; i < response.getAdv().size(); ++i) {
            ConfigResponse.AdvEntity adv = response.getAdv().get(i);
            Timestamp startDate = DateUtil.parseTimestamp(adv.getStartTime());
            Timestamp endDate = DateUtil.parseTimestamp(adv.getEndTime());
            Timestamp toDayDate = DateUtil.parseTimestamp(dateNow);
            long secondsFromStart = DateUtil.secondsBetween(startDate, toDayDate);
            long secondsTillEnd = DateUtil.secondsBetween(toDayDate, endDate);
            // Both second counts from DateUtil.secondsBetween must be positive, and pageTime must
            // exceed 1, matching the rule in loadSplashData.
            if (secondsFromStart > 0 && secondsTillEnd > 0 && adv.getPageTime() > 1) {
                advsList.add(adv);
            }
        }
        if (advsList.size() > 0) {
            int curAdv = 0;
            // Rotation: with 3 active ads and "1" stored, index 1 is shown and "2" is stored. Next
            // time index 2 is shown and "0" is stored, because 2 is at least size - 1.
            String strCurAdv = mCache.getAsString("current_start_ad");
            if (!StringUtils.isEmpty(strCurAdv))
                curAdv = Integer.valueOf(strCurAdv);
            if (curAdv >= advsList.size() - 1)
                mCache.put("current_start_ad", "0");
            else
                mCache.put("current_start_ad", String.valueOf(curAdv + 1));
            // If the list has shrunk below the stored index, for example "3" with 2 ads, "0" is
            // stored and index 0 is shown.
            if (curAdv > advsList.size() - 1)
                curAdv = 0;
            Logger.info(activityName, activityName + "cur-pos:" + curAdv);
            return advsList.get(curAdv);
        }
        return null;
    }


    /**
     * Opens HomeActivity with the saved extras, adding the magic_window keys only when both type
     * and url are non-empty.
     */
    private void startHomeActivity(String type, String url) {
        Intent intent = new Intent();
        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
        if (extras == null) {
            extras = new Bundle();
        }
        if (!"".equals(url) && !"".equals(type)) {
            extras.putString("magic_window_id", url);
            extras.putString("magic_window_type", type);
            extras.putBoolean("magic_window_flag", true);
        }
        intent.putExtras(extras);


        startActivity(intent);

    }

}
