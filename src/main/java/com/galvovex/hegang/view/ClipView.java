/*
 * Works out a centred square, four fifths of the shorter side, on every layout, and draws a
 * translucent black mask around it with a white frame one dp wide on its edge. Getters expose the
 * square's size and margins so the caller can cut the same region from the picture underneath. The
 * listener is called from onLayout so that those getters already hold real values. Only one
 * listener is kept; adding another replaces it.
 */
package com.galvovex.hegang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A mask over a picture with a clear square in the middle: the part of the picture that will be
 * cut out. Its listener is told once the square has been laid out.
 */
public class ClipView extends View {

    public interface OnClipListener {
        void onClipReady();
    }

    private final Paint mask = new Paint();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int customTopBarHeight;
    private int clipLeft;
    private int clipTop;
    private int clipSize;
    private OnClipListener listener;

    public ClipView(Context context) {
        super(context);
        mask.setColor(Color.argb(0x99, 0, 0, 0));
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setCustomTopBarHeight(int height) {
        this.customTopBarHeight = height;
    }

    public int getCustomTopBarHeight() {
        return customTopBarHeight;
    }

    public void addOnClipListener(OnClipListener listener) {
        this.listener = listener;
    }

    public void removeOnClipListener() {
        this.listener = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // For example, a 1080×1920 view gives clipSize 864, clipLeft (1080 − 864) / 2 = 108 and
        // clipTop (1920 − 864) / 2 = 528.
        clipSize = Math.min(width, height) * 4 / 5;
        clipLeft = (width - clipSize) / 2;
        clipTop = (height - clipSize) / 2;
        // The listener is skipped while the view has no size yet, and it is called again after
        // every later layout.
        if (listener != null && clipSize > 0) {
            listener.onClipReady();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int right = clipLeft + clipSize;
        int bottom = clipTop + clipSize;
        // Four bands, above, below, left and right of the square, cover everything except the
        // square itself.
        canvas.drawRect(0, 0, getWidth(), clipTop, mask);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), mask);
        canvas.drawRect(0, clipTop, clipLeft, bottom, mask);
        canvas.drawRect(right, clipTop, getWidth(), bottom, mask);
        // The frame paint uses STROKE, so only the edge of the square is drawn and its inside
        // stays clear.
        canvas.drawRect(clipLeft, clipTop, right, bottom, frame);
    }

    public int getClipWidth() {
        return clipSize;
    }

    /**
     * This returns the same value as the width, because the region is always square.
     */
    public int getClipHeight() {
        return clipSize;
    }

    public int getClipLeftMargin() {
        return clipLeft;
    }

    public int getClipTopMargin() {
        return clipTop;
    }
}
