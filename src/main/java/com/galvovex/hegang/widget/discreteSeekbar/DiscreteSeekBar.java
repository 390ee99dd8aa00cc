/*
 * Wraps the platform seek bar so callers get callbacks typed with this class. Colours are set from
 * single ARGB values: a ripple background, a progress tint and a two-state thumb tint.
 */
package com.galvovex.hegang.widget.discreteSeekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/** A seek bar with its own listener type and colour setters for the track, thumb and ripple. */
public class DiscreteSeekBar extends AppCompatSeekBar {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        // Passing the platform seek bar style as the default attribute keeps views built from code
        // or XML looking like a standard seek bar.
        super(context, attrs, android.R.attr.seekBarStyle);
    }

    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        // A null listener clears the platform listener. Otherwise each platform callback is
        // forwarded with this view in place of the base SeekBar.
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }

    public void setRippleColor(int color) {
        // A ripple with no content and no mask layer replaces whatever background the view had.
        setBackground(new RippleDrawable(ColorStateList.valueOf(color), null, null));
    }

    public void setScrubberColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    /** Thumb colour at rest and while pressed. */
    public void setThumbColor(int color, int pressedColor) {
        // A ColorStateList takes the first state set that matches, and the empty set matches every
        // state. The pressed entry must therefore come first, or pressedColor would never show.
        setThumbTintList(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedColor, color}));
    }
}
