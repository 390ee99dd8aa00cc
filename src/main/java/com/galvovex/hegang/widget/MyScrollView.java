package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that only intercepts touches for mainly vertical drags, leaving horizontal swipes to
 * its children.
 */
public class MyScrollView extends ScrollView {
    private GestureDetector gestureDetector;
    private boolean allowScroll=true;
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector=new GestureDetector(new ScrollDirectionListener());
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lifting the finger or starting a new gesture resets the lock so each gesture is judged afresh.
        if(ev.getAction()==MotionEvent.ACTION_UP||ev.getAction()==MotionEvent.ACTION_DOWN){
            allowScroll=true;
        }
        // Intercepts only when the ScrollView would and the gesture is still judged vertical.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }
    //手势监听类（拦截滑动事件）
    class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Once a gesture is judged horizontal it stays refused until the gesture ends; ties count as
            // vertical.
            if(allowScroll)
            allowScroll=Math.abs(distanceY)>= Math.abs(distanceX);
            return allowScroll;
        }
    }
}
