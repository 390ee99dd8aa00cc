/*
 * Moves an article title TextView in step with the Toolbar in a CoordinatorLayout. On each change
 * of the Toolbar, updateMetrics caches positions, then the title's Y is interpolated from how far
 * the Toolbar has moved. Once the title passes halfway to the collapse threshold it switches to
 * one ellipsized line; below that it allows up to three lines.
 */
package com.galvovex.hegang.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galvovex.hegangCommon.util.Logger;

/**
 * 文章详情顶部视图联动 text滑动
 *
 */
public class TitleBehavior extends CoordinatorLayout.Behavior<TextView> {

    private final Context context;
    private int startY;
    private int titleHalfHeight;
    private float collapsedThreshold;
    public TitleBehavior( Context context, AttributeSet attrs) {
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent,
                                   TextView child,
                                   View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent,
                                          TextView child,
                                          View dependency) {
        updateMetrics(child, dependency);
        // dy is the travel range between the status bar and the collapse threshold. If
        // collapsedThreshold equals the status bar height, dy is 0 and percentY becomes infinite.
        int dy =  (int)(collapsedThreshold - getStatusBarHeight());
        float percentY = (dependency.getY()) / dy;
        // Example: startY 200 and Toolbar height 112 give titleHalfHeight 56 and threshold 256.
        // With status bar 64, dy is 192. Toolbar Y 96 gives percentY 0.5; with title height 80,
        // childPosition is 144 × 0.5 + 20 = 92, so the title Y is 108.
        float childPosition = (startY  - titleHalfHeight)
                * (1.0f - percentY) + child.getHeight() / 4;

        child.setY(startY - childPosition);

        // Continuing the example, 108 is below 128 (half of 256), so the title becomes a single
        // ellipsized line.
        if (startY - childPosition < collapsedThreshold/2.0f){
            child.setSingleLine(true);
            child.setEllipsize(TextUtils.TruncateAt.END);
            child.invalidate();
            Logger.info("","onDependentViewChanged---Y---0:");
        }else {
            child.setMaxLines(3);
            child.setSingleLine(false);
            child.setEllipsize(null);
            child.invalidate();
            Logger.info("","onDependentViewChanged---Y---1:");
        }
        CoordinatorLayout.LayoutParams lp =(CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Setting the same params again requests a new layout pass.
        child.setLayoutParams(lp);
        return true;
    }

    @SuppressLint("PrivateResource")
    private void updateMetrics(TextView child,
                               View dependency) {
        // Zero means "not yet measured". Each value is captured once, but a measurement that is
        // really 0 is read again on every call.
        if (startY == 0) {
            startY = (int) dependency.getY();
        }
        if (titleHalfHeight == 0) {
            titleHalfHeight = dependency.getHeight()/2;
        }
        if ( collapsedThreshold == 0) {
            collapsedThreshold = dependency.getY() + dependency.getHeight()/2 ;
        }
    }


    //获取状态栏高度
    public int getStatusBarHeight() {
        // Looks up the platform status_bar_height dimension by name. It returns 0 when
        // getIdentifier finds no such resource.
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
