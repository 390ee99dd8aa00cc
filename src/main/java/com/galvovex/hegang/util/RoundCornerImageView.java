/*
 * An ImageView that makes its four corners transparent along elliptical arcs. Each draw renders
 * the normal image into an offscreen bitmap, paints a corner wedge at each corner with DST_OUT to
 * erase those pixels, and then copies the bitmap to the real canvas. Radii come from XML
 * attributes at construction or from setRadius later, and zero radii leave the image unclipped.
 */
package com.galvovex.hegang.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvovex.hegang.R;

@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView extends ImageView {
    private Paint cornerPaint;
    private Paint bitmapPaint;
    /**
     * Field initializers run before any constructor body, so these zero defaults hold until
     * readAttributes replaces them.
     */
    private int radiusY = CommonUtils.dpToPx(getContext(),0);
    private int radiusX = CommonUtils.dpToPx(getContext(),0);

    /**
     * The values are used directly as pixel radii. postInvalidate lets this be called from a
     * non-UI thread.
     */
    public void setRadius(int radiusY, int radiusX){
        this.radiusY = radiusY;
        this.radiusX = radiusX;
        postInvalidate();
    }

    private void init(AttributeSet attrs, Context context) {
        readAttributes(attrs, context);
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT erases destination pixels wherever the path is painted; only the shape's alpha
        // matters, not the white colour.
        cornerPaint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        // A null xfermode gives plain source-over when the finished offscreen bitmap is copied
        // out.
        bitmapPaint.setXfermode(null);
    }
    private void readAttributes(AttributeSet attrs, Context context) {
        // The one-argument constructor passes null attrs, so the defaults of 0 apply. Index 1 is
        // read as the vertical radius and index 0 as the horizontal one, both as integer pixel
        // counts.
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.roundimageview);

        radiusY = array.getInteger(1,CommonUtils.dpToPx(getContext(),0));
        radiusX = array.getInteger(0,CommonUtils.dpToPx(getContext(),0));
    }


    private void drawTopLeftCorner(Canvas canvas) {
        Path cornerPath = new Path();
        // Each corner path runs along the two view edges meeting at that corner and closes with a
        // quarter arc of a 2×radius ellipse, enclosing only the area outside the rounded edge.
        // With both radii 20, the top-left path goes (0,20) to (0,0) to (20,0), then sweeps from
        // -90° by -90° on the 0..40 rect back to (0,20).
        cornerPath.moveTo(0, radiusY);
        cornerPath.lineTo(0, 0);
        cornerPath.lineTo(radiusX, 0);
        cornerPath.arcTo(new RectF(
                0,
                0,
                radiusX * 2,
                radiusY * 2), -90, -90);
        cornerPath.close();
        canvas.drawPath(cornerPath, cornerPaint);
    }
    private void drawTopRightCorner(Canvas canvas) {
        Path cornerPath = new Path();
        cornerPath.moveTo(getWidth(), radiusY);
        cornerPath.lineTo(getWidth(), 0);
        cornerPath.lineTo(getWidth() - radiusX, 0);
        cornerPath.arcTo(new RectF(
                getWidth() - radiusX * 2,
                0,
                getWidth(),
                0 + radiusY * 2), -90, 90);
        cornerPath.close();
        canvas.drawPath(cornerPath, cornerPaint);
    }
    private void drawBottomLeftCorner(Canvas canvas) {
        Path cornerPath = new Path();
        cornerPath.moveTo(0, this.getHeight() - radiusY);
        cornerPath.lineTo(0, this.getHeight());
        cornerPath.lineTo(radiusX, this.getHeight());
        cornerPath.arcTo(new RectF(
                0,
                this.getHeight() - radiusY * 2,
                0 + radiusX * 2, this.getHeight()), 90, 90);
        cornerPath.close();
        canvas.drawPath(cornerPath, cornerPaint);
    }
    private void drawBottomRightCorner(Canvas canvas) {
        Path cornerPath = new Path();
        cornerPath.moveTo(getWidth() - radiusX, this.getHeight());
        cornerPath.lineTo(getWidth(), this.getHeight());
        cornerPath.lineTo(getWidth(), this.getHeight() - radiusY);
        cornerPath.arcTo(new RectF(
                getWidth() - radiusX * 2,
                this.getHeight() - radiusY * 2,
                getWidth(), this.getHeight()), 0, 90);
        cornerPath.close();
        canvas.drawPath(cornerPath, cornerPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A new ARGB_8888 bitmap is allocated on every draw. createBitmap throws if the width or
        // height is 0.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas temp = new Canvas(bitmap);
        // Drawing into the temporary canvas instead of the real one keeps DST_OUT from erasing
        // whatever lies beneath the view.
        super.onDraw(temp);
        drawTopLeftCorner(temp);
        drawTopRightCorner(temp);
        drawBottomLeftCorner(temp);
        drawBottomRightCorner(temp);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // The bitmap is only needed until drawBitmap has copied it, so it is recycled straight
        // away.
        bitmap.recycle();
    }
    /**
     * Every constructor runs init, so the paints are set up however the view is created.
     */
    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context);
    }
    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }
    public RoundCornerImageView(Context context) {
        super(context);
        init(null, context);
    }
}
