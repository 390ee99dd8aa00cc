/*
 * An ImageView whose measured height is its measured width divided by the width-to-height ratio of
 * the last image passed through setImageBitmap or setImageResource. Both setters record that ratio
 * before handing the image to ImageView, and onMeasure uses it on the next layout pass, ignoring
 * the height spec.
 */
package com.galvovex.hegang.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;

public class AdaptWidthImageView extends ImageView {
    /**
     * Width over height; it stays 0 until an image is set, and onMeasure then stores 1.5, so a
     * 300-pixel width measures 200 high.
     */
    private float aspectRatio ;
    Context context;

    public AdaptWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }



    // Height follows the measured width and the image's aspect ratio (1.5 when none is known yet).
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String sWidth = MeasureSpec.toString(widthMeasureSpec);
        String sHeight = MeasureSpec.toString(heightMeasureSpec);
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        int screenHeight = wm.getDefaultDisplay().getHeight();
        int height;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (aspectRatio == 0){
            aspectRatio = 1.5f;
        }
        // A 640x480 bitmap gives a ratio of 1.333, so a 400-pixel width measures 300 high.
        height = (int) (width / aspectRatio);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int modeWidth= MeasureSpec.getMode(widthMeasureSpec);


        sWidth = MeasureSpec.toString(modeWidth);
        sHeight = MeasureSpec.toString(height);
        setMeasuredDimension(width, height);

    }
    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap throws NullPointerException here, before the ratio is stored.
        int height = bm.getHeight();
        int width = bm.getWidth();
        aspectRatio =width/ (float) height;
        super.setImageBitmap(bm);
    }
    @Override
    public void setImageResource(int resId)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the size is decoded, so no pixels are allocated; if decoding fails, as for a
        // non-bitmap resource, outWidth and outHeight are -1 and the ratio becomes 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(),
                resId, options);
        int height = options.outHeight;
        int width = options.outWidth;
        aspectRatio = width / (float) height;
        super.setImageResource(resId);
    }
}
