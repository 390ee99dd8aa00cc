/*
 * Edit text that draws a grey bottom line after its normal drawing; setColor recolours both the
 * line and the text, then redraws.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/***
 * 底部画线的自定义edittext
 */
public class PayEditText extends AppCompatEditText {
    private Paint paint;
    private int lineColor;//线的颜色

    public PayEditText(Context context) {
        super(context);
        initPaint();
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PayEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Every constructor calls this, so the paint and lineColor are ready before the first onDraw.
     */
    private void initPaint() {
        //设置画笔属性
        paint = new Paint();
        paint.setStrokeWidth(2);
        lineColor=Color.parseColor("#dddddd");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing after super puts the line over the text and background.
        super.onDraw(canvas);
        paint.setColor(lineColor);
        // The canvas is shifted by the horizontal scroll, so adding getScrollX keeps the right end
        // at the visible edge, e.g. scrollX 50 and width 300 give stopX 350.
        int left = getScrollX();//获取当前view的左边位置
        int right = left + getMeasuredWidth();//获取当前view的右边位置
        //线的起始位置
        int startX = -20;
        // Both y values are height - 1, so the line lies along the bottom row of pixels.
        int startY = getHeight() - 1;
        int stopX = right;
        int stopY = getHeight() - 1;
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }
    //设置线和字的颜色
    public void setColor(int color){
        this.lineColor = color;
        setTextColor(color);
        // invalidate makes onDraw run again with the new lineColor.
        invalidate();
    }
}
