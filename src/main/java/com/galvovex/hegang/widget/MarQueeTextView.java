/*
 * Overrides only isFocused to return true, so TextView logic that checks focus, such as marquee
 * scrolling, treats this view as focused even while another view holds input focus.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 始终处于获取焦点状态的文本控件,用于跑马灯效果
 */
public class MarQueeTextView extends TypefaceTextView {

	public MarQueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarQueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarQueeTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
