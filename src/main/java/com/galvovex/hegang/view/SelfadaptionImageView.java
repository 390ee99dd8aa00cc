/*
 * Image view whose height follows its width: onMeasure uses the offered width and sets height to
 * width divided by ratio, ignoring the height spec. The ratio comes from the thumbnailAspectRatio
 * string when it parses as a float, then from attribute index 0 of SelfAdaptImageview if set.
 * setRatio changes it later.
 */
package com.galvovex.hegang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galvovex.hegang.R;
import com.galvovex.hegangCommon.util.Logger;

/**
 * 可设置宽高比的view，宽高比可在xml attribute中设置
 **/
public class SelfadaptionImageView extends AppCompatImageView {
    private float ratio = 1.0f;

    public SelfadaptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs, float ratio) {
        super(context, attrs);
        // initAttrs below reassigns ratio from the resource and attribute, so this value stays
        // only if the resource fails to parse and the attribute is absent.
        this.ratio = ratio;
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptImageview);
        String ratioStr = getResources().getString(R.string.thumbnailAspectRatio);
        try {
            ratio = Float.valueOf(ratioStr);
        }catch (Exception e){
            Logger.info("SelfadaptionImageView","当前配置的默认宽高比不正确，无法转换为浮点数");
        }
        ratio = a.getFloat(0,ratio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String a = MeasureSpec.toString(widthMeasureSpec);
        String b = MeasureSpec.toString(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // E.g. width 300 and ratio 1.5 give height 200.
        int height = (int) (width/ratio);



        int mode = MeasureSpec.getMode(heightMeasureSpec);
        String s = MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        String d = MeasureSpec.toString(height);
        setMeasuredDimension(width, height);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Requests a new layout, so the height follows the new ratio also once laid out.
        requestLayout();
        invalidate();
    }
}
