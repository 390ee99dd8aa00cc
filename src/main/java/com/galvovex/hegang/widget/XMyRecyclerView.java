/*
 * An XRecyclerView that pauses Glide image requests while the list is being dragged or is still
 * settling, and resumes them when scrolling goes idle, so images load only once the list stops.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class XMyRecyclerView extends XRecyclerView {
    public XMyRecyclerView(Context context) {
        // The one- and two-argument constructors chain into the three-argument one with null attrs
        // and 0 defStyleAttr, so the scroll listener is added exactly once.
        this(context, null);
    }

    public XMyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addScrollListener();
    }

    private void addScrollListener() {
        addOnScrollListener(new ScrollListener());
    }

    /**
     * This is an inner, non-static class, so getContext() inside it is the enclosing list's
     * context and not the recyclerView argument's.
     */
    public class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only these three scroll states are handled, and any other value does nothing.
            switch (newState) {
                case SCROLL_STATE_IDLE:
                    // Glide.with can throw, for example for a destroyed activity. The exception is
                    // printed, and requests keep their previous paused or resumed state.
                    try {
                        if (getContext() != null)
                            Glide.with(getContext()).resumeRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case SCROLL_STATE_DRAGGING:
                    try {
                        if (getContext() != null)
                            Glide.with(getContext()).pauseRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Settling is treated like dragging, so requests stay paused until the fling ends
                // in SCROLL_STATE_IDLE.
                case SCROLL_STATE_SETTLING:
                    //惯性滚动中不主动加载
                    try {
                        if (getContext() != null)
                            Glide.with(getContext()).pauseRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Does nothing beyond the superclass. Loading is controlled only by state changes, not
            // by scroll distance.
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
