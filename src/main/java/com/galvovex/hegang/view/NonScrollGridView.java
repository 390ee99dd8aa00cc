/*
 * Measures the grid with an AT_MOST height so large that every row fits, letting it sit inside a
 * scrolling parent at full height.
 */
package com.galvovex.hegang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 解决上下滚动冲突的GridView
 * 同时让GridView高度自适应
 */
public class NonScrollGridView extends GridView {
	public NonScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * 重写该方法，使GridView按内容展开全部高度
	 * @see android.view.View#measure(int, int)
	 */
	@Override  
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
		// 以AT_MOST和极大值测量高度，让所有行都显示出来
		int expandSpec = MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST );
		System.out.println("mExpandSpec   "+expandSpec);
		// Integer.MAX_VALUE >> 2 fits in the spec's size bits, since the top two bits hold the
		// mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}  
}
