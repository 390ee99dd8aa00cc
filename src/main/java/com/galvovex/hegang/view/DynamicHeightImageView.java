/*
 * Sizes an image from its width: when heightRatio is positive, the height is width times the ratio
 * regardless of the height spec; otherwise default measuring applies.
 */
package com.galvovex.hegang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

//生成自适应高度的ImageView
public class DynamicHeightImageView extends ImageView{
    private double heightRatio;

    public DynamicHeightImageView(Context context) {
        super(context);
    }

    public DynamicHeightImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0.0) {

            int width = MeasureSpec.getSize(widthMeasureSpec);
            // E.g. width 400 and ratio 0.75 give height 300.
            int height = (int) (width * heightRatio);
            setMeasuredDimension(width, height);
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeightRatio(double heightRatio) {
        // Relayout happens only on a real change; setting 0 brings back default measuring.
        if (heightRatio != this.heightRatio) {
            this.heightRatio = heightRatio;
            requestLayout();
        }
    }
}
