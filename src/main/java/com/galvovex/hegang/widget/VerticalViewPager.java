/*
 * Turns ViewPager's horizontal paging into vertical paging. The page transformer cancels each
 * page's horizontal offset and shifts it vertically, and touch events have x and y swapped (scaled
 * to the view's size) before the superclass handles them, so vertical drags drive the pager.
 * dispatchTouchEvent and onTouchEvent share downPoint and currentPoint. On release, a leftward
 * swipe of 200px or more goes to touchCallback and to curFragment's grandparent
 * NewsViewPagerFragment, and a near-still tap goes to the MapAreaView set through setImageView.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.hegang.digital.epaper.ui.view.MapAreaView;
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegangCommon.util.Logger;

/**
 * VerticalViewPager是一个重构的ViewPager，主要改变了他的横向滑动方式，改为用ViewPager的属性动画做竖向滑动
 * 它内部实现了该ViewPager的属性动画。所以在xml布局文件中，我们应该使用它的全路径
 */
public class VerticalViewPager extends ViewPager {

    // 保存down事件下来的坐标
    PointF downPoint = new PointF();
    //保存当前的坐标
    PointF currentPoint = new PointF();

    /**
     * Receives taps from onTouchEvent, so setImageView must be called before the first tap.
     */
    private MapAreaView mapView;
    public TouchCallback touchCallback;
    /**
     * Set through setCurFragment. On a long left swipe, its parent's parent is cast to
     * NewsViewPagerFragment.
     */
    private Fragment curFragment;
    public VerticalViewPager(Context context) {
        super(context);
        initView();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    // 交换事件的x、y坐标，并按宽高比例换算
    private MotionEvent transformEvent(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        // The coordinates are swapped and rescaled. With a 1080x1920 view, a touch at (0, 1920)
        // becomes (1080, 0), so a vertical drag looks horizontal to ViewPager. The event is
        // changed in place and returned.
        float swappedX = (ev.getY() / height) * width;
        float swappedY = (ev.getX() / width) * height;

        ev.setLocation(swappedX, swappedY);
        return ev;
    }

    /**
     * Called from both constructors. Passing true asks ViewPager to draw its pages in reverse
     * order.
     */
    private void initView() {
        // 使用竖向翻页动画
        setPageTransformer(true, new VerticalPageTransformer());
        //去掉OverScroller
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * ViewPager的动画内部类
     */
    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        /**
         * Example: at position 0.5, translationX is -0.5 times the width, which cancels the
         * pager's sideways shift, and translationY is 0.5 times the height, which puts the page
         * half a screen lower. Pages outside [-1, 1] are only hidden.
         */
        @Override
        public void transformPage(View view, float position) {
            //抵消ViewPager默认的横向平移，再按页面高度做纵向平移，形成竖向滑动的效果
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen.
                view.setAlpha(0);
            } else if (position <= 1) { // [-1,1]
                view.setAlpha(1);
                //抵消横向平移
                view.setTranslationX(view.getWidth() * -position);
                //改为纵向平移
                view.setTranslationY(position * view.getHeight());
            } else { // (1,+Infinity]
                // This page is way off-screen.
                view.setAlpha(0);
            }
        }
    }

    public void forwardTouchToMap(MotionEvent event) {
        mapView.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // These are recorded in this view's own, untransformed coordinates, and onTouchEvent later
        // overwrites the same fields.
        currentPoint.x = event.getX();
        currentPoint.y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //保存触摸事件down时的点
            downPoint.x = event.getX();
            downPoint.y = event.getY();
        }
        event.getAction();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Logger.error("dispatchTouchEvent:", downPoint.x -
                    currentPoint.x + " : " + Math.abs(downPoint.y - currentPoint.y));

            Logger.error( "dispatchTouchEvent1","V-ViewPager-dispatchTouchEvent1"+(downPoint.x
                    -  currentPoint.x)+ touchCallback);

            // A positive difference means the finger moved left. With a down at x=600 and an up at
            // x=350, the difference is 250, which takes this branch.
            if (downPoint.x -
                    currentPoint.x >=200) {
                Logger.error("dispatchTouchEvent:", "1");
                // Any exception here is caught and dropped, such as curFragment or its parents
                // being null or the grandparent not being a NewsViewPagerFragment. In that case
                // the method still returns false.
                try {
                    // 横向滑动距离足够时，交给回调和外层Fragment处理
                    if(touchCallback!=null) {
                        touchCallback.onSwipe(downPoint.x-currentPoint.x);
                    }
                    ((NewsViewPagerFragment) curFragment.getParentFragment().getParentFragment()).moveToPage(false);

                }catch (Exception e){
                }
                // super is not called, so ViewPager never receives this ACTION_UP.
                return false;

            } else if (downPoint.x -
                    currentPoint.x <= -200) {
                // A rightward swipe of 200px or more gets no special handling and reaches
                // ViewPager like any other release.
                return super.dispatchTouchEvent(event);
            }else{
                return super.dispatchTouchEvent(event);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //事件到达ViewPager后，我们再给它转化回去就可以了。
        transformEvent(ev);
        // Swapping twice restores the original coordinates, so super only updates its drag
        // tracking with swapped values.
        super.onInterceptTouchEvent(ev);
        transformEvent(ev);
        // This always returns true, so every gesture is routed to this view's onTouchEvent and
        // none reach the pages' children.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //保存触摸事件down时的点
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
        }
        ev.getAction();
        // A release within 10px of the down point on both axes counts as a tap.
        if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(downPoint.x
                - currentPoint.x) < 10 && Math.abs(downPoint.y - currentPoint.y) < 10) {
            // 视为点击，交给版面热区处理
            forwardTouchToMap(ev);
            // Returning false leaves the tap unconsumed by the pager after the map has handled it.
            return false;
        }else{
            //采用转化事件再给它转化回去的方法
            transformEvent(ev);
            // This time the event is not swapped back, because ViewPager's own handling needs the
            // swapped coordinates.
            return super.onTouchEvent(ev);
        }
    }
    public void setCurFragment(Fragment fragments) {
        this.curFragment = fragments;
    }
    public void setImageView(MapAreaView imageView) {
        if(mapView!=null) {
            // Clears the selection on the previous map before replacing it, so the old view stops
            // showing highlighted areas.
            mapView.selectedIds.clear();
            mapView.invalidate();
        }
        mapView=imageView;
    }

    public void setTouchCallBackListener(TouchCallback touchCallBackListener){
        this.touchCallback=touchCallBackListener;
    }
    public interface TouchCallback{
         /**
          * Receives the positive leftward distance. This class ignores the returned value.
          */
         int onSwipe(float distance);
    }

}
