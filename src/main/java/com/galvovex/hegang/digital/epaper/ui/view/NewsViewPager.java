/*
 * A ViewPager that claims every touch from its children, pages on drags, and passes short taps on
 * to the current MapAreaView.
 */
package com.galvovex.hegang.digital.epaper.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NewsViewPager extends ViewPager {

    private MapAreaView mapView;
    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();

    public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    public void forwardTouch(MotionEvent event) {
        // Requires setImageView to have been called first, otherwise mapView is null.
        mapView.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 记录当前的点
        currentPoint.x = event.getX();
        currentPoint.y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下的点
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                break;
        }
        // a tap (release close to the press point) goes to the map view
        if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(downPoint.x - currentPoint.x) < 10
                && Math.abs(downPoint.y - currentPoint.y) < 10) {
            forwardTouch(event);
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void setImageView(MapAreaView imageView) {
        // Clears the previous view's highlight before switching so it is not left drawn.
        if (mapView != null) {
            mapView.selectedIds.clear();
            mapView.invalidate();
        }
        this.mapView = imageView;
    }

    public NewsViewPager(Context context) {
        super(context);
    }

}
