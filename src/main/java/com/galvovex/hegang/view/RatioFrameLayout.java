/*
 * Keeps a frame at a fixed width-to-height ratio: onMeasure takes the offered width, sets height
 * to width divided by ratio, and measures every child exactly to that box. The ratio starts at
 * 1.33 and is replaced by the thumbnailAspectRatio string when it parses. Attribute index 0 of
 * SelfAdaptImageview then overrides it if set. Both runtime setters measure again with the stored
 * specs, so they need a prior measure pass.
 */
package com.galvovex.hegang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galvovex.hegang.R;
import com.galvovex.hegangCommon.util.Logger;

public class RatioFrameLayout extends FrameLayout {
    private float ratio = 1.33f;
    int widthSpec;
    int heightSpec;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptImageview);
        String ratioStr = getResources().getString(R.string.thumbnailAspectRatio);
        // A parse failure keeps 1.33, which then serves as the attribute default.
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
        // The height spec is ignored; e.g. width 720 and ratio 1.33 give 541.35, cut to 541.
        int height = (int) (width / ratio);

        Logger.error("onMeasure ",width+" "+height);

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
        // The layout request makes the measure below run again and the parent place the new size.
        requestLayout();
        measure(widthSpec,heightSpec);
    }

    /**
     * Replaces the width spec but reuses the stored height spec, and unlike setRatioCusCode asks
     * the parent for no new layout.
     */
    public void updateRatioAndMeasure(float ratio, int widthSpec) {
        this.ratio = ratio;
        this.widthSpec = widthSpec;
        measure(widthSpec, heightSpec);
    }
}
