// Stand-in for the Qiniu PLDroidPlayer SDK (vendor SDK, not served by Maven Central): the video view. A FrameLayout
// holding the platform VideoView, which plays the path; the listeners are handed on to the platform ones.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

/**
 * Plays a path through a platform VideoView that fills this frame. The seek, size and buffering
 * listeners sit in fields and are reached through the MediaPlayer once it is prepared. Preparing
 * also hides the buffering indicator that setVideoPath shows, so the indicator must be set before
 * the path.
 */
public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {

    private final VideoView videoView;
    private AVOptions options = new AVOptions();
    private int aspectRatio;
    private View bufferingIndicator;
    private PLOnSeekCompleteListener seekListener;
    private PLOnBufferingUpdateListener bufferingListener;
    private PLOnVideoSizeChangedListener sizeListener;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> {
            if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
            mp.setOnSeekCompleteListener(p -> {
                if (seekListener != null) seekListener.onSeekComplete();
            });
            mp.setOnVideoSizeChangedListener((p, w, h) -> {
                if (sizeListener != null) sizeListener.onVideoSizeChanged(w, h);
            });
            mp.setOnBufferingUpdateListener((p, percent) -> {
                if (bufferingListener != null) bufferingListener.onBufferingUpdate(percent);
            });
        });
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setVideoPath(String path) {
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(VISIBLE);
        videoView.setVideoPath(path);
    }

    @Override
    public void start() {
        videoView.start();
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    public void stopPlayback() {
        videoView.stopPlayback();
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /** A live stream (option live-streaming 1, the default) loops as long as it runs. */
    public boolean isLooping() {
        return options.getInteger("live-streaming", 1) == 1;
    }

    @Override
    public void seekTo(long position) {
        videoView.seekTo((int) position);
    }

    @Override
    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return videoView.getDuration();
    }

    @Override
    public int getBufferPercentage() {
        return videoView.getBufferPercentage();
    }

    /**
     * In this stub the ratio is only stored and does not change how the video is scaled, unlike
     * the Qiniu SDK, which lays the video out by this ratio.
     */
    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return aspectRatio;
    }

    public void setDisplayOrientation(int degrees) {
        videoView.setRotation(degrees);
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setScreenOnWhilePlaying(boolean on) {
        videoView.setKeepScreenOn(on);
    }

    public void setMediaController(IMediaController controller) {
        controller.setMediaPlayer(this);
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        sizeListener = l;
    }

    public void setOnInfoListener(final PLOnInfoListener l) {
        videoView.setOnInfoListener((mp, what, extra) -> {
            l.onInfo(what, extra);
            return true;
        });
    }

    public void setOnCompletionListener(final PLOnCompletionListener l) {
        videoView.setOnCompletionListener(mp -> l.onCompletion());
    }

    public void setOnErrorListener(final PLOnErrorListener l) {
        videoView.setOnErrorListener((mp, what, extra) -> l.onError(what));
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener l) {
        bufferingListener = l;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener l) {
        seekListener = l;
    }
}
