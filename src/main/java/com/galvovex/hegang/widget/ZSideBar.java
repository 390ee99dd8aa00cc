/*
 * Draws 27 labels, A to Z and #, in equal slices of the view's height and highlights the touched
 * one. Moving onto a new label scrolls the RecyclerView to the first position whose header id
 * equals that label's character. Lifting or cancelling the touch clears the highlight.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hegang.widget.sticky.StickyHeaderAdapter;

/**
 * A vertical A–Z (and #) index beside a list: touching a letter scrolls the list to the first
 * row of that letter's group (a {@link StickyHeaderAdapter} grouping rows by their first letter).
 */
public class ZSideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectColor = Color.BLUE;
    /**
     * -1 means no label is highlighted.
     */
    private int selected = -1;
    private RecyclerView recyclerView;

    public ZSideBar(Context context) {
        this(context, null);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSelectColor(int color) {
        this.selectColor = color;
        invalidate();
    }

    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? selectColor : Color.GRAY);
            // The baseline sits three quarters down each cell: with a height of 540 each cell is
            // 20 px, so A is drawn at 15 and B at 35.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the touch to a label: y 100 in a 540 px view gives 100 / 540 * 27 = 5, which is F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamped so touches dragged above or below the view still pick A or #.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
        } else if (index != selected) {
            selected = index;
            scrollTo(LETTERS[index]);
        }
        invalidate();
        return true;
    }

    private void scrollTo(String letter) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof StickyHeaderAdapter)) {
            return;
        }
        StickyHeaderAdapter<?> groups = (StickyHeaderAdapter<?>) recyclerView.getAdapter();
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            // Header ids are compared with the label's character as a number, so 'A' matches id 65
            // and # matches only the id of '#'.
            if (groups.getHeaderId(i) == letter.charAt(0)) {
                // A LinearLayoutManager puts the row at the very top; other managers only scroll
                // until the row is visible.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }
}
