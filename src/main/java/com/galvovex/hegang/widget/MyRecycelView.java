/*
 * RecyclerView that swaps its height constraint for an almost unbounded AT_MOST spec, so its
 * content sets its height, and logs every width spec it is measured with.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hegangCommon.util.Logger;

/**
 * 高度按内容展开的RecyclerView
 */
public class MyRecycelView extends RecyclerView {
    /**
     * Over-scroll stays at its default here; the other two constructors turn it off.
     */
    public MyRecycelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyRecycelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public MyRecycelView(Context context) {
        super(context);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only height is loosened, to the largest value the spec's size bits hold; the width spec
        // is passed on as given.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Logs the raw packed spec, mode bits included, not a pixel width.
        Logger.info("MyRecycelView","MyRecycelView："+widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
