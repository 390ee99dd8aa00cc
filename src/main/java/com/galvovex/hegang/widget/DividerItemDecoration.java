/*
 * Reserves space to the right of and below each item in getItemOffsets, then paints the divider
 * into that space in onDraw, before the items themselves are drawn. The divider's intrinsic width
 * and height decide the size of each gap. A negative size, meaning the drawable has no intrinsic
 * size, counts as 0, so that direction gets no gap and no strip. With no divider at all, nothing
 * is reserved or drawn.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider to the right of and below every item, so it works for lists and grids. The
 * divider is the given drawable, else the theme's list divider.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider != null) {
            // For example, a divider 2 px wide and 1 px high gives every item a 2 px gap on the
            // right and a 1 px gap at the bottom, including the last row and column.
            outRect.set(0, 0, Math.max(0, divider.getIntrinsicWidth()), Math.max(0, divider.getIntrinsicHeight()));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int w = Math.max(0, divider.getIntrinsicWidth());
        int h = Math.max(0, divider.getIntrinsicHeight());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (w > 0) {
                // The right-hand strip runs down to bottom + h, so it also covers the corner where
                // the two strips meet.
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + w, child.getBottom() + h);
                divider.draw(c);
            }
            if (h > 0) {
                // The bottom strip also reaches right by w, so it lines up with the right-hand
                // strip and together they leave no gap at the corner.
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + w, child.getBottom() + h);
                divider.draw(c);
            }
        }
    }
}
