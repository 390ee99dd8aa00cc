/*
 * Plays the video at the URL passed as the "url" argument in a full-screen window that keeps the
 * screen on, using a PLVideoTextureView driven by a LiveVideoMediaController. initData wires the
 * views, theme tint, player options and listeners, then starts playback, while onResume and
 * onPause restart or pause it and flip the paused flag. A player error either closes the activity
 * or, for the one code that sets handled, schedules a retry through handler. reconnect queues
 * message 1 after 500 ms, and the handler replays the same URL once the network is available, or
 * queues again. Playback completion also finishes the activity.
 */
package com.galvovex.hegang.activity;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.widget.LiveVideoMediaController;
import com.galvovex.hegangCommon.util.Logger;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class VideoViewActivity extends BaseActivity {
    private PLVideoTextureView videoView;
    private LiveVideoMediaController liveMediaController;
    private LinearLayout loadingLayout;
    private MaterialProgressBar progressBar;
    /**
     * Last toast shown; showToast cancels it before making a new one, so messages replace each
     * other instead of queueing.
     */
    private Toast toast = null;
    private String videoUrl = null;
    /**
     * Display rotation in degrees, stepped by 90 in onClickRotate and toggled between 0 and 270 by
     * the full-screen button.
     */
    private int rotation = 0;
    /**
     * Aspect ratio mode index in 0..4 passed to setDisplayAspectRatio; it starts at 1.
     */
    private int aspectRatioMode = 1;
    /**
     * True until onResume and again after onPause; while true the handler drops retry messages.
     */
    private boolean paused = true;
    /**
     * The application context doubles as the theme holder; themeGray and themeColor are read from
     * it to tint the spinner.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    //播放信息监听
    private PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Logger.info(activityName, "OnInfo, what = " + what + ", extra = " + extra);
        }
    };
    //缓冲
    private PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            Logger.info(activityName, "onBufferingUpdate: " + percent);
        }
    };
    private PLOnVideoSizeChangedListener videoSizeListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Logger.info(activityName, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };
    private PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Logger.info(activityName, activityName + ",errorCode:" + errorCode);
            // only a network IO error triggers a reconnect, everything else closes the player
            boolean handled = false;
            // Every branch ends by returning true, so the player always treats the error as
            // handled here.
            switch (errorCode) {
                case -4:
                    showToast("failed to seek !");
                    break;
                case -3:
                    showToast("Network IO Error !");
                    handled = true;
                    break;
                case -2:
                    showToast("failed to open player !");
                    break;
                // -1 shows no toast but still reaches finish() below, since handled stays false.
                case -1:
                    break;
                default:
                    showToast("unknown error !");
                    break;
            }
            if (handled) {
                reconnect();
            } else {
                finish();
            }
            return true;
        }
    };

    /**
     * Clearing all pending messages first keeps at most one retry queued, so a burst of errors
     * cannot stack several restarts; the retry runs 500 ms later on the main looper.
     */
    private void reconnect() {

        showToast("正在重连...");
        loadingLayout.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 500);

    }

    /**
     * Bound to the main looper, so handleMessage may touch views directly.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A retry arriving while paused, or when hasNetwork reports none, is dropped
                    // rather than queued again.
                    if (paused || !NetworkUtils.hasNetwork()) {
                        return;
                    }
                    // When isNetworkAvailable also passes, the same URL is set again and started;
                    // otherwise reconnect queues another try, so retries repeat every 500 ms until
                    // a check above stops them.
                    if (NetworkUtils.isNetworkAvailable(VideoViewActivity.this)) {
                        loadingLayout.setVisibility(View.GONE);
                        videoView.setVideoPath(videoUrl);
                        videoView.start();
                        return;
                    }
                    reconnect();
                    break;
            }
        }
    };

    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // Reaching the end of the video closes the screen.
            finish();
        }
    };

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.videoview_activity_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_view_activity;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return false;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // getString returns null for a missing key, and that null goes straight to setVideoPath in
        // initData.
        videoUrl = bundle.getString("url");
    }

    @Override
    protected void initData() {

        videoView = (PLVideoTextureView) findViewById(R.id.show_video_view);
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading_video);

        progressBar = (MaterialProgressBar) findViewById(R.id.content_init_progressbar);
        // The player toggles loadingLayout while buffering; it is also shown at once so the
        // spinner covers the initial load.
        videoView.setBufferingIndicator(loadingLayout);
        loadingLayout.setVisibility(View.VISIBLE);
        // themeGray 1 tints the spinner grey; any other value parses themeColor, which must be a
        // string Color.parseColor accepts or it throws.
        if (themeData.themeGray == 1) {
            progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
        }
        AVOptions options = new AVOptions();
        // 解码方式
        options.setInteger("mediacodec", 0);
        //设置链接超时时间
        options.setInteger("timeout", 10000);
        //设置是否是直播
        options.setInteger("live-streaming", 0);
        // 缓存目录
        options.setString("cache-dir", AppPaths.rootDir);
        videoView.setAVOptions(options);

        // The controller and the view are linked both ways: the controller drives videoView, and
        // videoView hosts the controller.
        liveMediaController = new LiveVideoMediaController(this, false, false);
        liveMediaController.setMediaPlayer(videoView);

        videoView.setMediaController(liveMediaController);
        liveMediaController.setOnFullScreenListener(new LiveVideoMediaController.OnFullScreenListener() {
            @Override
            public void onFullScreen() {
                // From rotation 0 the screen turns landscape and rotation becomes 270; a second
                // tap sees 270, goes portrait and resets to 0. If onClickRotate left rotation at
                // 90 or 180, the screen goes portrait and rotation is unchanged.
                if (rotation == 0) {
                    VideoViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    VideoViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                if (rotation == 0) {
                    rotation = 270;
                } else if (rotation == 270) {
                    rotation = 0;
                }


            }
        });
        // Listeners are attached before setVideoPath and start so that events from the first load
        // reach them.
        videoView.setOnInfoListener(infoListener);
        videoView.setOnVideoSizeChangedListener(videoSizeListener);
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);

        videoView.setVideoPath(videoUrl);
        videoView.start();

    }

    public void onClickRotate(View v) {
        // Steps through 0, 90, 180, 270 and back to 0.
        rotation = (rotation + 90) % 360;
        videoView.setDisplayOrientation(rotation);
    }

    public void onClickSwitchScreen(View v) {

        // Starting from 1, taps give 2, 3, 4, 0, then 1 again.
        aspectRatioMode = (aspectRatioMode + 1) % 5;
        videoView.setDisplayAspectRatio(aspectRatioMode);

        videoView.getDisplayAspectRatio();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.warn(activityName, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and later, sticky immersive mode hides the navigation and status bars so that
        // they reappear only briefly after a swipe; older versions get a single raw flag value
        // instead.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            // Hide the status bar.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            int uiIsHidingNavigation = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions | uiIsHidingNavigation);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = 8;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }


    @Override
    public void onDestroy() {
        Logger.warn(activityName, "onDestroy");
        super.onDestroy();
        // Stops the player once the activity is torn down; videoView must already have been set by
        // initData.
        videoView.stopPlayback();
    }

    @Override
    public void onPause() {
        Logger.warn(activityName, "onPause");
        super.onPause();
        // Drops the reference without cancelling, so a toast already on screen stays until it
        // times out.
        toast = null;
        videoView.pause();
        // With paused set, any retry still queued returns without restarting the player.
        paused = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        videoView.start();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.info(activityName, "触摸屏幕");
        }
        // Returning false leaves touches unconsumed; they are only logged.
        return false;
    }

    private void showToast(final String message) {
        // Posting through runOnUiThread lets listeners and the handler call this from any thread;
        // the toast is always built on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(VideoViewActivity.this, message, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
