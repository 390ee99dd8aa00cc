package com.galvovex.hegangCommon.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class ImageUtil {
    /**
     * Saturation 0 turns the image grey in place by replacing any existing color filter.
     */
    public static void toGrayscale(ImageView ivText) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ivText.setColorFilter(new ColorMatrixColorFilter(cm));
    }
}
