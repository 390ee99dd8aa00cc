/*
 * A text view whose background is replaced with a new solid rounded rectangle each time a tip
 * colour is set.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A small tag label on a rounded, coloured background. */
public class CornerTipView extends AppCompatTextView {

    public CornerTipView(Context context) {
        this(context, null);
    }

    public CornerTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        // The corner radius is 2 dp, which is 6 px at density 3.0. A new drawable is made on every
        // call, so views never share one background and change colour together.
        background.setCornerRadius(2 * getResources().getDisplayMetrics().density);
        background.setColor(color);
        setBackground(background);
    }
}
