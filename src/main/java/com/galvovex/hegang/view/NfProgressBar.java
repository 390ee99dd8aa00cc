/*
 * Shows a LoadingDrawable as its image and ties its animation to visibility: VISIBLE starts it,
 * any other state stops it. Both constructors create the drawable, so it exists before visibility
 * changes.
 */
package com.galvovex.hegang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class NfProgressBar extends ImageView {

    LoadingDrawable progressDrawable;

    public NfProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);

    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            progressDrawable.start();
        } else {
            progressDrawable.stop();
        }
        super.setVisibility(visibility);
    }

    public NfProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressDrawable = new LoadingDrawable(context,this);
        progressDrawable.setAlpha(255);
        setImageDrawable(progressDrawable);
        // Fixed at 30 px as both minimum and maximum.
        setMaxHeight(30);
        setMaxWidth(30);
        setMinimumHeight(30);
        setMinimumWidth(30);
    }

}
