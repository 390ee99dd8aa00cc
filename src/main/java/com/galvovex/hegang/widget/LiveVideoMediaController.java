/*
 * Implements the player library's media controller as a translucent bar of play/pause, time text,
 * seek bar and full-screen button. setMediaPlayer takes the player to drive; update then reads its
 * playing state, position, duration and buffer after each tap and once a second while the bar is
 * attached to a window. The seek bar works in thousandths of the duration.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

/**
 * The control bar laid over the bottom of a video player: play/pause, the time, a seek bar (not
 * for live streams) and a full-screen button that calls the full-screen listener.
 */
public class LiveVideoMediaController extends LinearLayout implements IMediaController {

    public interface OnFullScreenListener {
        void onFullScreen();
    }

    private final boolean isLiveStreaming;
    private final ImageView playButton;
    private final TextView timeView;
    private final SeekBar seekBar;
    private MediaPlayerControl player;
    private OnFullScreenListener fullScreenListener;
    /**
     * Refreshes the bar and reposts itself every 1000 ms. It is started on attach and removed on
     * detach, so it runs only while the bar is in a window.
     */
    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            update();
            postDelayed(this, 1000);
        }
    };

    public LiveVideoMediaController(Context context, boolean isLiveStreaming, boolean isFullScreen) {
        super(context);
        this.isLiveStreaming = isLiveStreaming;
        setGravity(Gravity.CENTER_VERTICAL);
        // 0x80000000 is black at alpha 0x80, so roughly half of the video shows through the bar.
        setBackgroundColor(0x80000000);
        playButton = new ImageView(context);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.start();
                    }
                    // Refreshes at once, so the play/pause icon switches without waiting for the
                    // next tick of the updater.
                    update();
                }
            }
        });
        addView(playButton);
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        addView(timeView);
        seekBar = new SeekBar(context);
        // Progress counts thousandths of the duration, whatever the video's length.
        seekBar.setMax(1000);
        seekBar.setVisibility(isLiveStreaming ? GONE : VISIBLE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    // Maps progress to milliseconds: 250 of 1000 in a 120000 ms video seeks to
                    // 30000 ms. Only user drags seek, so the setProgress calls made by update do
                    // not.
                    player.seekTo(player.getDuration() * progress / 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Width 0 with weight 1 gives the seek bar all the width the other views leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView fullScreen = new ImageView(context);
        fullScreen.setImageResource(isFullScreen ? android.R.drawable.ic_menu_close_clear_cancel
                : android.R.drawable.ic_menu_crop);
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreenListener != null) {
                    fullScreenListener.onFullScreen();
                }
            }
        });
        addView(fullScreen);
    }

    public void setOnFullScreenListener(OnFullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    /** Takes the player to drive and lays this bar over the bottom of it. */
    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        // The bar is added only while it has no parent, so repeated calls do not add it again.
        if (player instanceof ViewGroup && getParent() == null) {
            ((ViewGroup) player).addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        update();
    }

    private void update() {
        if (player == null) {
            return;
        }
        playButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        timeView.setText(isLiveStreaming ? time(position) : time(position) + "/" + time(duration));
        // Guards the division, so a zero or unknown duration leaves the progress unchanged.
        // Position 30000 of 120000 ms gives 250.
        if (duration > 0) {
            seekBar.setProgress((int) (position * 1000 / duration));
        }
        // The buffer is a percentage, so multiplying by 10 fits the 0–1000 scale: 45% gives 450.
        seekBar.setSecondaryProgress(player.getBufferPercentage() * 10);
    }

    private static String time(long millis) {
        // Whole seconds are split into minutes:seconds, so 125000 ms gives 02:05. Minutes are not
        // capped, so 3725000 ms gives 62:05.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(updater);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(updater);
        super.onDetachedFromWindow();
    }
}
