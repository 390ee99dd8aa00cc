/*
 * A ViewPager whose touch paging stays off until setSlide(true). While slideEnabled is false, both
 * touch hooks return false, so swipes never turn pages, though setCurrentItem still can.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerSlide extends ViewPager {

	public ViewPagerSlide(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ViewPagerSlide(Context context)
	{
		super(context);
	}

	/**
	 * Starts as false, so a new pager ignores drags.
	 */
	private boolean slideEnabled = false;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// When sliding is off, this never intercepts, so child views keep receiving their touches.
		if(slideEnabled) return super.onInterceptTouchEvent(event);

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(slideEnabled) return super.onTouchEvent(event);
		return false;
	}

	public void setSlide(boolean slide)
	{
		this.slideEnabled = slide;
	}
}
