/*
 * Draws the image clipped to the largest circle that fits the view, centred in it, and can stroke
 * a ring around that circle. The ring stays off, with a stroke width of 0, until a border colour
 * is set; the first time that happens the width also becomes 2 dp.
 */
package com.galvovex.hegang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView shown as a circle, with an optional border ring. */
public class CircleImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(0);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        // The width is only set while it is still zero, so later colour changes keep the existing
        // width.
        if (borderPaint.getStrokeWidth() == 0) {
            borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 100×60 view gives a radius of 30, centred at (50, 30).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore keep the clip to the image only; the ring drawn afterwards is drawn
        // without it.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderPaint.getStrokeWidth() > 0) {
            // The ring's centre line sits half a stroke inside the circle so the whole stroke
            // stays within the view: a radius of 30 with a 6 px stroke is drawn at 27.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - borderPaint.getStrokeWidth() / 2, borderPaint);
        }
    }
}
