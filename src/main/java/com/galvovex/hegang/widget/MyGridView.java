/*
 * Grid view that measures to its full content height instead of scrolling inside itself, so it can
 * sit within a scrolling parent.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	/**
	 * Unlike the other two constructors, this one keeps the default over-scroll mode.
	 */
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOverScrollMode(OVER_SCROLL_NEVER);
	}

    public MyGridView(Context context) {
		super(context);
		this.setOverScrollMode(OVER_SCROLL_NEVER);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size the measure spec's size bits hold, so AT_MOST
		// places almost no limit on height.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
}
