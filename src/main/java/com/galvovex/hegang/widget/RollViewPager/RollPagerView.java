/*
 * Wraps one ViewPager in a frame and advances it one page every playDelay milliseconds, going from
 * the last page back to the first. A new adapter, a new delay or attaching to a window all go
 * through schedule; detaching or pause cancels the pending turn. A positive ratio makes onMeasure
 * derive the height from the width.
 */
package com.galvovex.hegang.widget.RollViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns to the next page every play delay (0 = it stays) and whose height is
 * its width divided by the ratio.
 */
public class RollPagerView extends FrameLayout {

    private final ViewPager viewPager;
    private double ratio;
    private int playDelay = 3000;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
                // Wraps around: with 4 pages, page 3 goes to (3 + 1) % 4 = 0. With 0 or 1 page
                // nothing moves, but the timer keeps reposting.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount());
            }
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(RollPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        schedule();
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setPlayDelay(int delay) {
        this.playDelay = delay;
        schedule();
    }

    /** Stops turning the pages until the play delay is set again. */
    public void pause() {
        removeCallbacks(next);
    }

    private void schedule() {
        // Cancelling first keeps at most one turn pending, so repeated calls never speed up the
        // paging.
        removeCallbacks(next);
        // Before attach nothing is posted, because onAttachedToWindow calls schedule again.
        if (playDelay > 0 && isAttachedToWindow()) {
            postDelayed(next, playDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height is width / ratio, truncated: a width of 1080 with ratio 2.0 gives an exact
            // 540, whatever height the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
