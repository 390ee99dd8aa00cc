/*
 * Draws a 270-degree arc and makes it turn by advancing its start angle. start posts a frame
 * runnable on the host view; each frame moves the angle, asks both the drawable and the view to
 * redraw, and posts itself again 16 ms later while running. stop clears the flag and removes any
 * pending frame. The host view's message queue supplies all of the timing.
 */
package com.galvovex.hegang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.galvovex.hegang.R;

/** A spinning arc in the theme colour; it turns while started, redrawn through the given view. */
public class LoadingDrawable extends Drawable implements Animatable {

    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private boolean running;
    private float angle;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // At 12 degrees per 16 ms frame the arc turns about 750 degrees a second, so one full
            // turn takes roughly half a second. The modulo keeps the angle between 0 and 359.
            angle = (angle + 12) % 360;
            invalidateSelf();
            // The view is also invalidated directly, because invalidateSelf only reaches a view
            // when a drawable callback has been set.
            view.invalidate();
            if (running) {
                view.postDelayed(this, 16);
            }
        }
    };

    public LoadingDrawable(Context context, View view) {
        this.view = view;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(context.getResources().getColor(R.color.theme_color));
    }

    @Override
    public void draw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        arc.set(getBounds());
        // The stroke is centred on the arc's path, so insetting by one full stroke width keeps the
        // whole stroke inside the bounds.
        arc.inset(inset, inset);
        canvas.drawArc(arc, angle, 270, false, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // 30 px in each direction, whatever the screen density.
        return 30;
    }

    @Override
    public int getIntrinsicHeight() {
        return 30;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // This guard stops a second start from posting a second chain of frames, which would make
        // the arc spin twice as fast.
        if (!running) {
            running = true;
            view.post(frame);
        }
    }

    @Override
    public void stop() {
        running = false;
        view.removeCallbacks(frame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
