/*
 * Keeps an app bar at a fixed width-to-height ratio: onMeasure takes the offered width, sets
 * height to width divided by ratio, and measures every child exactly to that box. The ratio starts
 * at 1.33 and is replaced by the thumbnailAspectRatio string when it parses as a float. After
 * that, attribute index 0 of SelfAdaptImageview overrides it if set. setRatioCusCode changes it at
 * runtime.
 */
package com.galvovex.hegang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.galvovex.hegang.R;
import com.galvovex.hegangCommon.util.Logger;
import com.google.android.material.appbar.AppBarLayout;

public class RatioAppBarLayout extends AppBarLayout {
    private float ratio = 1.33f;
    /**
     * The last specs given to onMeasure, reused by setRatioCusCode.
     */
    int widthSpec;
    int heightSpec;

    public RatioAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptImageview);
        String ratioStr = getResources().getString(R.string.thumbnailAspectRatio);
        // A parse failure keeps the earlier value, which then serves as the attribute default.
        try {
            ratio = Float.valueOf(ratioStr);
        }catch (Exception e){
            Logger.info("RatioFrameLayout","当前配置的默认宽高比不正确，无法转换为浮点数");
        }
        ratio = a.getFloat(0, ratio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthSpec = widthMeasureSpec;
        this.heightSpec = heightMeasureSpec;

        String a = MeasureSpec.toString(widthMeasureSpec);
        String b = MeasureSpec.toString(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; e.g. width 1080 and ratio 1.5 give height 720.
        int height = (int) (width / ratio);



        int mode = MeasureSpec.getMode(heightMeasureSpec);
        String s = MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        String d = MeasureSpec.toString(height);
        setMeasuredDimension(width, height);

        // Children get exact specs for the whole box, whatever their own layout params ask.
        measureChildren(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

    }

    public void setRatioCusCode(float ratio){
        this.ratio = ratio;
        // Measuring again uses the last specs kept from onMeasure, so this only works after the
        // first measure pass; the layout request makes it run again and the parent place the new
        // size.
        requestLayout();
        measure(widthSpec,heightSpec);
    }

}
