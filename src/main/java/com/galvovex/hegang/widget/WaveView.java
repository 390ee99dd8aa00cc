/*
 * Draws two filled white waves along the top of the view: an opaque cosine wave and a translucent
 * sine wave a quarter period apart. It animates them by shifting phase and asking for a redraw
 * every 20ms from inside onDraw. Each frame also reports every sampled top-wave height to the
 * optional WaveAnimationListener.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View{

    private Path topPath = new Path();
    private Path bottomPath = new Path();

    private Paint topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint bottomPaint;

    private float phase;

    private DrawFilter drawFilter;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        topPaint.setAntiAlias(true);
        topPaint.setStyle(Paint.Style.FILL);
        topPaint.setColor(Color.WHITE);

        bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomPaint.setAntiAlias(true);
        bottomPaint.setStyle(Paint.Style.FILL);
        bottomPaint.setColor(Color.WHITE);
        // Alpha 80 out of 255 lets the top wave show through the bottom one.
        bottomPaint.setAlpha(80);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        topPath.reset();
        bottomPath.reset();

        // Lowering phase by 0.1 radians each frame moves the crests toward larger x.
        phase -= 0.1f ;

        final float w =  getWidth();
        // phi = base*x, so phi at the right edge is the same value whatever the width, and the
        // number of crests stays fixed.
        final double base = 5.026548245743669 /w;
        topPath.moveTo(0,getHeight());
        bottomPath.moveTo(0,getHeight());
        // Samples are taken every 20px from x=0 up to the width. The path starts at the
        // bottom-left corner, and lineTo(width, height) closes the fill down to the bottom.
        for (float x = 0; x <= getWidth(); x += 20) {
            double phi = base*x;
            // y = Asin(wx+q)+h
            float topY = (float) (18d+18d*Math.cos(phi+phase));
            float bottomY = (float) (18d+18d*Math.sin(phi+phase));
            topPath.lineTo(x,topY);
            bottomPath.lineTo(x,bottomY);
            // The listener is called once per sample, not once per frame. A 1080px width gives 55
            // calls each frame.
            if(listener!=null){
                listener.onWaveUpdate(topY);
            }
        }
        topPath.lineTo(getWidth(),getHeight());
        bottomPath.lineTo(getWidth(),getHeight());

        canvas.drawPath(topPath,topPaint);
        canvas.drawPath(bottomPath,bottomPaint);
        // Schedules the next frame, so the animation keeps running as long as the view keeps being
        // drawn, with no separate timer.
        postInvalidateDelayed(20);
    }

    public void setOnWaveAnimationListener(WaveAnimationListener listener) {
        this.listener = listener;
    }

    public interface WaveAnimationListener {
        void onWaveUpdate(float progress);
    }

    private WaveAnimationListener listener;
}
