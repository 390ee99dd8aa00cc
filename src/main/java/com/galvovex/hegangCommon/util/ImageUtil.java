/*
 * Bitmap and ImageView effects. toGrayscale applies a zero-saturation colour filter, and fastBlur
 * approximates a blur by running a box average along every row and then every column, twice.
 * Pixels are read into one int array, blurred in place line by line, and written back.
 */
package com.galvovex.hegangCommon.util;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class ImageUtil {
    public static void toGrayscale(ImageView ivText) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ivText.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    /**
     * Box blur of the given radius (two passes per axis); with canReuseInBitmap the source
     * bitmap itself (when mutable) is blurred, else a copy.
     */
    public static Bitmap fastBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            blurLines(pix, w, h, 1, w, radius);
            blurLines(pix, h, w, w, 1, radius);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each of the lines (count, stride apart) over 2*radius+1 pixels (step apart). */
    private static void blurLines(int[] pix, int length, int count, int step, int stride, int radius) {
        // Each line is copied first so every average reads that line's values from before this
        // pass, not ones already overwritten.
        int[] line = new int[length];
        for (int l = 0; l < count; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pix[l * stride + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only pixels inside it. For
                // example, radius 2 at i = 0 averages 3 pixels, not 5, and radius 0 leaves pixels
                // unchanged.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
                    int c = line[k];
                    // Alpha uses >>> so its top bit is not sign-extended; all four averages
                    // truncate toward zero.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                pix[l * stride + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
