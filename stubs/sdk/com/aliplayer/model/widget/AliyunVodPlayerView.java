// Stand-in for the Aliyun player demo UI's AliyunVodPlayerView (vendor code, not served by Maven Central): a FrameLayout
// holding the platform VideoView, which plays the UrlSource's address, and a ControlView on top of it.
package com.aliplayer.model.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.aliplayer.model.view.control.ControlView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliyunVodPlayerView extends FrameLayout {

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface OnVolumeListener {
        void onVolumeChanged(float volume);
    }

    public interface ShowOrHideNetAlertListener {
        void onShowOrHide();
    }

    public interface OnPlayerInfoListener {
        void onPlayerInfo(long time);
    }

    /** Duration of what is playing, in ms. */
    public static class MediaInfo {
        private final int duration;

        MediaInfo(int duration) {
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }
    }

    /** getPlayerState values, as the SDK numbers them. */
    public static final int IDLE = 0, PREPARED = 2, STARTED = 3, PAUSED = 4, COMPLETION = 6, ERROR = 7;

    private final VideoView videoView;
    private final ControlView controlView;
    private Activity activity;
    private PlayerConfig playerConfig = new PlayerConfig();
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private boolean autoPlay;
    private int playerState = IDLE;
    private IPlayer.OnPreparedListener onPrepared;
    private IPlayer.OnRenderingStartListener onFirstFrame;
    private IPlayer.OnCompletionListener onCompletion;
    private IPlayer.OnErrorListener onError;

    public AliyunVodPlayerView(Context context, Activity activity, int themeColor, boolean gray) {
        super(context);
        this.activity = activity;
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controlView = new ControlView(context);
        controlView.setBackgroundColor(themeColor);
        addView(controlView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Prepare also fires onRenderingStart at once, before any frame is drawn. The player SDK
        // fires it only when the first frame actually renders.
        videoView.setOnPreparedListener(mp -> {
            playerState = PREPARED;
            if (onPrepared != null) onPrepared.onPrepared();
            if (autoPlay) start();
            if (onFirstFrame != null) onFirstFrame.onRenderingStart();
        });
        videoView.setOnCompletionListener(mp -> {
            playerState = COMPLETION;
            if (onCompletion != null) onCompletion.onCompletion();
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            playerState = ERROR;
            if (onError != null) onError.onError(new ErrorInfo(what, "play error " + what + "/" + extra));
            return true;
        });
    }

    /** As a list row's layout declares it. */
    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, context instanceof Activity ? (Activity) context : null, 0, false);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public SurfaceView getPlayerView() {
        return videoView;
    }

    public ControlView getmControlView() {
        return controlView;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setPlayerConfig(PlayerConfig config) {
        playerConfig = config;
    }

    /** Plays the source's address (from the start); prepare fires the listeners. */
    public void setUrlSource(UrlSource source, boolean unused) {
        controlView.setTitleTxt(source.getTitle());
        controlView.setVisibility(VISIBLE);
        videoView.setVideoURI(Uri.parse(source.getUri()));
        if (autoPlay) start();
    }

    private void start() {
        videoView.start();
        playerState = STARTED;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlayInBackground(boolean playInBackground) {
    }

    public void setPlayingCache(boolean enable, String dir, int maxSeconds, long maxMb) {
    }

    public void setVideoScalingMode(IPlayer.ScaleMode mode) {
    }

    public void setOpenGesture(boolean open) {
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener l) {
        onFirstFrame = l;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        onError = l;
    }

    /**
     * The listener is dropped, so no seek-complete call ever comes, unlike the player SDK, which
     * calls it after each seek.
     */
    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) {
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener l) {
    }

    public void setOnVolumeListener(OnVolumeListener l) {
    }

    public void setShowOrHideNetAlertListener(ShowOrHideNetAlertListener l) {
    }

    public void setOnPlayerInfoListener(OnPlayerInfoListener l) {
    }

    /** Sets the window brightness, 0-100. */
    public void setScreenBrightness(int brightness) {
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The body is empty: the volume is never applied to playback, unlike the SDK view, which sets
     * the player's volume.
     */
    public void setCurrentVolume(float volume) {
    }

    public MediaInfo getCurrentMediaInfo() {
        return new MediaInfo(videoView.getDuration());
    }

    public MediaInfo getMediaInfo() {
        return getCurrentMediaInfo();
    }

    public int getPlayerState() {
        return playerState;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    public void setScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
        controlView.setScreenModeStatus(mode);
    }

    public void changeScreenMode(AliyunScreenMode mode, boolean fromPort) {
        setScreenMode(mode);
        updatePlayerViewMode();
    }

    /** Lays the player out for the screen mode: the whole window when Full. */
    public void updatePlayerViewMode() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) return;
        lp.height = screenMode == AliyunScreenMode.Full ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height;
        setLayoutParams(lp);
    }

    public void refreshLayout() {
        updatePlayerViewMode();
    }

    public void onPlayCompleted() {
        playerState = COMPLETION;
    }

    public void pause() {
        videoView.pause();
        playerState = PAUSED;
    }

    public void resume() {
        start();
    }

    public void pausePlay() {
        pause();
    }

    public void resumePlay() {
        if (playerState == PAUSED) start();
    }

    /** The host came back to the front: plays on what onStop paused. */
    public void onResume() {
        resumePlay();
    }

    /** The host left the front: pauses what is playing. */
    public void onStop() {
        if (isPlaying()) pause();
    }

    public void replay() {
        videoView.seekTo(0);
        start();
    }

    /**
     * The body is empty: no cover image is shown before playback, unlike the SDK view.
     */
    public void setCoverImage(String url) {
    }

    public void setNonTvColumn(boolean nonTvColumn) {
    }

    public void destroy() {
        videoView.stopPlayback();
        playerState = IDLE;
    }

    public void onDestroy() {
        destroy();
    }
}
