/*
 * Changes how the app bar reacts to flings from a scrolling child. A fling is reported as consumed
 * when it moves content up or the child is already scrolled, and unconsumed only when flinging
 * down from the very top.
 */
package com.galvovex.hegang.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior {

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout,
                                 AppBarLayout child,
                                 View target,
                                 float velocityX,
                                 float velocityY,
                                 boolean consumed) {
        if (target instanceof ScrollingView) {
            ScrollingView scrollView = (ScrollingView) target;
            // Example: velocityY -800 with offset 0 gives consumed false, so the app bar can
            // expand. Velocity 800, or any positive offset, gives true. Targets that are not
            // ScrollingView keep the original flag.
            if (velocityY > 0 || scrollView.computeVerticalScrollOffset() > 0) {
                consumed = true;
            } else {
                consumed = false;
            }
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
