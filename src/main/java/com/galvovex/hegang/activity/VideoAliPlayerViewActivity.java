/*
 * Full-screen video player for the URL passed in the "url" argument. initData builds an
 * AliyunVodPlayerView tinted with the theme colour, or grey when the grey theme is on, places it
 * in the container, configures it, and starts autoplay through setPlaySource. The lifecycle
 * callbacks forward to the player view and keep isInBackground current, and the reconnect handler
 * reads that flag. The PL listener fields log player events or, for errors and completion, close
 * the activity or start a reconnect. Toasts from any thread go through showToast.
 */
package com.galvovex.hegang.activity;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.util.ColorUtil;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class VideoAliPlayerViewActivity extends BaseActivity {

    private AliyunVodPlayerView playerView;
    private RelativeLayout playerContainer;
    private MaterialProgressBar loadingBar;


    private Toast toast = null;
    private String playUrl = null;
    /**
     * Starts true and is cleared only in onResume, so reconnect messages do nothing until the
     * activity is visible.
     */
    private boolean isInBackground = true;
    /**
     * The cast requires the application context to be a ThemeData; any other class throws
     * ClassCastException when the activity is constructed.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    // 收到重连消息后，在前台且网络未恢复时继续重连
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                return;
            }
            // Calling reconnect again re-posts message 1. The check therefore repeats every 500 ms
            // while the activity is in the foreground and both NetworkUtils checks pass.
            if (!isInBackground && NetworkUtils.hasNetwork() && !NetworkUtils.isNetworkAvailable(VideoAliPlayerViewActivity.this)) {
                reconnect();
            }
        }
    };

    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            // Every listed code falls through to the default break, so all info events are only
            // logged.
            Logger.info(activityName, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case 3:
                case 200:
                case 340:
                case 802:
                case 701:
                case 702:
                case 20001:
                case 20002:
                default:
                    break;
            }

        }
    };

    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            Logger.info(activityName, "onBufferingUpdate: " + percent);
        }
    };


    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Logger.info(activityName, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Logger.info(activityName, activityName + ",errorCode:" + errorCode);
            // Only -3 leads to a reconnect. Every other code finishes the activity, including -1,
            // which shows no toast.
            boolean needReconnect = false;
            switch (errorCode) {
                case -3:
                    showToast("Network IO Error !");
                    needReconnect = true;
                    break;
                case -2:
                    showToast("failed to open player !");
                    break;
                case -4:
                    showToast("failed to seek !");
                    break;
                case -1:
                    break;
                default:
                    showToast("unknown error !");
                    break;
            }
            if (needReconnect) {
                reconnect();
            } else {
                finish();
            }

            return true;
        }
    };

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            finish();
        }
    };

    private void reconnect() {
        showToast("正在重连...");
        // Clearing pending messages first keeps a single reconnect message queued, however often
        // this is called.
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(handler.obtainMessage(1), 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_ali_player_view_activity;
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
        return getString(R.string.videoview_activity_title);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        playUrl = bundle.getString("url");
    }

    @Override
    protected void initData() {
        playerContainer = (RelativeLayout) findViewById(R.id.player_layout);
        loadingBar = (MaterialProgressBar) findViewById(R.id.content_init_progressbar);
        // A themeGray of 1 tints the loading bar with the grey resource. Otherwise the theme
        // colour string is parsed, falling back to the theme_color resource converted to hex when
        // the string is empty.
        if (themeData.themeGray == 1) {
            loadingBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            loadingBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(StringUtils.isEmpty(themeData.themeColor) ? ColorUtil.toHexString(getResources().getColor(R.color.theme_color)) : themeData.themeColor)));
        }

        // themeColor uses the same empty-value fallback as the progress bar above.
        playerView = new AliyunVodPlayerView(activity, this, Color.parseColor(StringUtils.isEmpty(themeData.themeColor) ? ColorUtil.toHexString(getResources().getColor(R.color.theme_color)) : themeData.themeColor), themeData.themeGray == 1);
        playerContainer.removeAllViews();
        playerContainer.addView(playerView);
        if (playerView == null) {
            return;
        }
        playerView.setActivity(this);
        playerView.setKeepScreenOn(true);

        String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/video_save_cache";
        // Turns on the player cache in video_save_cache under external storage.
        playerView.setPlayingCache(true, cachePath, 3600, 300);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setTitleBarCanShow(true);
        }

        playerView.setAutoPlay(true);
        //设置视频播放完成事件监听器
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {


            @Override
            public void onCompletion() {
                // Completion is handed back to the player view; unlike mOnCompletionListener, this
                // does not finish the activity.
                playerView.onPlayCompleted();
            }
        });
        //设置播放过程中发生错误事件监听器
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {

                Logger.info(activityName, activityName + ",errorCode:" + errorInfo.getCode());
                // Errors from this player only show their code and message; nothing finishes or
                // reconnects here.
                showToast(errorInfo.getCode() + ":" + errorInfo.getMsg());
            }
        });
        //设置屏幕亮度监听器
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {

            @Override
            public void onScreenBrightness(int brightness) {
                // 利用Activity类控制屏幕亮度
                setScreenBrightness(brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });
        //设置音量监听器
        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {

            @Override
            public void onVolumeChanged(float volumePrecent) {

                // The listener reports a percentage and the player takes a fraction, so 50 becomes
                // 0.5.
                playerView.setCurrentVolume(volumePrecent / 100);
            }
        });
        //设置显示或隐藏提示网络信息测事件监听器
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetAlertListener() {

            @Override
            public void onShowOrHide() {

            }
        });
        // playUrl comes from initArguments and is null here if no "url" was passed.
        setPlaySource(playUrl);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.warn(activityName, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Re-applies the player view's mode for the new configuration.
        playerView.updatePlayerViewMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取当前版本号
        int version = Build.VERSION.SDK_INT;
        //版本号4.4
        if (version >= 19) {
            // API 19 and up hide the navigation and status bars in sticky immersive mode, so they
            // reappear only briefly after a swipe. Older versions pass View.GONE as the flags.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            //设置全屏
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        }
        // Keeps the screen on for this window, alongside setKeepScreenOn on the player view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        Logger.warn(activityName, "onDestroy");
        super.onDestroy();
        // Player teardown runs after super.onDestroy and depends on initData having created
        // playerView.
        playerView.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape only rotates to portrait and consumes the key. In portrait, back goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //强制为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        Logger.warn(activityName, "onPause");
        super.onPause();
        // The reference is dropped without cancelling, so a toast already showing runs out on its
        // own, and the next showToast will not cancel it.
        toast = null;
        playerView.onStop();
        // Set after stopping the player, so any pending reconnect message is ignored until
        // onResume.
        isInBackground = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInBackground = false;
        playerView.onResume();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((event.getAction()) == MotionEvent.ACTION_DOWN) {
            Logger.info(activityName, "触摸屏幕");
        }
        // Returning false leaves activity-level touches unconsumed; only ACTION_DOWN is logged.
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the player, while swipe-back stays disabled by initViews.
        finish();
    }

    /**
     * 播放地址
     *
     * @param scheme
     */
    public void setPlaySource(String scheme) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(scheme);

        if (playerView != null) {
            // The current config is fetched, edited and set back, so other settings are kept; only
            // the network timeout of 5000 and a single retry are changed.
            PlayerConfig playerConfig = playerView.getPlayerConfig();

            //网络超时时间。
            playerConfig.mNetworkTimeout = 5000;

            //网络重试次数
            playerConfig.mNetworkRetryCount = 1;

            playerView.setPlayerConfig(playerConfig);

            urlSource.setTitle("");

            playerView.setUrlSource(urlSource, false);
        }
    }

    /**
     * 调节屏幕亮度
     *
     * @param brightness
     */
    private void setScreenBrightness(int brightness) {

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps 0 to 255 onto the 0 to 1 range of screenBrightness; for example, 128 gives about
        // 0.50.
        float f = brightness / 255.0f;

        lp.screenBrightness = f;

        window.setAttributes(lp);
    }

    /**
     * Shows a short toast. It posts to the UI thread and replaces any
     * toast still tracked, so messages do not queue up.
     */
    private void showToast(final String string) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(VideoAliPlayerViewActivity.this, string, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

}
