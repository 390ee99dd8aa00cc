/*
 * Lays children left to right in rows that wrap when the next child would not fit. onMeasure gives
 * each child 10px padding, measures it unconstrained, counts the rows and sets the height to rows
 * times the last child's height. onLayout repeats the row walk with those measured sizes. It puts
 * each child's bottom at its row number times the child's own height, so rows line up only when
 * all children are the same height.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class WordWrapView extends ViewGroup {

    public WordWrapView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int row = 1; // 从第一行开始
        int viewGroupWidth = r - l;
        // width tracks the right edge of the last placed child. Starting at 10 leaves a 10px left
        // margin.
        int width = 10; // 这里先左边填充10px

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            int viewWidth = view.getMeasuredWidth(); // 子View的宽
            int viewHeight = view.getMeasuredHeight(); // 子View的高
            width += viewWidth;
            // With a 700px group and 300px children, the right edges go 310, then 610. The third
            // child would end at 910, so it wraps and is placed at 10..310 on row 2.
            if (width > viewGroupWidth) {// 换行
                width = viewWidth + 10;
                row++;
            }
            int height = viewHeight * row; // 当前行的底部位置
            if (i == 0) {
                view.layout(width - viewWidth, height
                        - viewHeight, width, height);
            } else {
                view.layout(width - viewWidth, height - viewHeight, width, height);
            }
        }
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The reported width is the offered size minus 20, whatever the spec mode. An offer of 720
        // gives 700.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - 20; // 左右各留出10px

        int width = 0; // 当前行已占用的宽度
        int height = 0;
        int row = 1; // 从第一行开始

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // The padding is set before measuring, so each measured size includes the 10px on
            // every side.
            view.setPadding(10, 10, 10, 10);
            int widthSpce = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
            int heightSpce = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
            view.measure(widthSpce, heightSpce);
            int childWidth = view.getMeasuredWidth(); // 获取子View的宽
            int childHeight = view.getMeasuredHeight(); // 获取子View的高
            width += childWidth;
            // The extra 10 stands for the left margin. With maxWidth 700 and 300px children, the
            // third child makes 900, which is over 700, so it starts row 2 with width 300.
            if (width + 10 > maxWidth) {// 换行
                row++;
                width = childWidth;
            }
            height = row * childHeight;
        }
        // With no children, the height stays 0.
        setMeasuredDimension(maxWidth, height); // 高度按行数适配
    }
}
