/*
 * Extends the platform VideoView to record the video's natural width and height when the player is
 * prepared, and to measure to an explicit size once one has been given. It installs its own
 * prepared listener on the parent class and keeps the caller's listener separately, calling it
 * only after the size is stored. That way the caller can read getVideoWidth and getVideoHeight
 * inside its own callback.
 */
package com.galvovex.hegang.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * A VideoView that knows its video's size once prepared and can be given the size to show it at
 * (setVideoSize), which it then measures to.
 */
public class VideoView extends android.widget.VideoView {

    private int videoWidth;
    private int videoHeight;
    private int shownWidth;
    private int shownHeight;
    private MediaPlayer.OnPreparedListener preparedListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is called directly here because this class overrides setOnPreparedListener so that
        // it only stores the listener.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    /**
     * Zero until the player has prepared.
     */
    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoSize(int width, int height) {
        shownWidth = width;
        shownHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes must be positive. Otherwise the normal VideoView measuring applies, so a size
        // with only one side set is ignored.
        if (shownWidth > 0 && shownHeight > 0) {
            setMeasuredDimension(shownWidth, shownHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
