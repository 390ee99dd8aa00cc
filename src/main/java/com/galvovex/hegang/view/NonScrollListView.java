/*
 * Measures the list with an AT_MOST height so large that every row fits, letting it sit inside a
 * scrolling parent at full height.
 */
package com.galvovex.hegang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 解决上下滚动冲突的ListView
 * 同时让ListView高度自适应
 */
public class NonScrollListView extends ListView {
	public NonScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * 重写该方法，使ListView按内容展开全部高度
	 * @see android.view.View#measure(int, int)
	 */
	@Override  
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
		int mExpandSpec = MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST );
		System.out.println("mExpandSpec   "+mExpandSpec);
		// Integer.MAX_VALUE >> 2 fits in the spec's size bits, since the top two bits hold the
		// mode.
		super.onMeasure(widthMeasureSpec, mExpandSpec);  
	}  
}
