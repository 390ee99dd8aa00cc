/*
 * Builds a GradientDrawable with the same radius on every corner, a solid fill and a border
 * stroke.
 */
package com.galvovex.hegang.util;

import android.graphics.drawable.GradientDrawable;

/**
 * 根据条件动态生成Drawable的工具类
 */

public class ShapeDrawableFactory {
    public static GradientDrawable createRoundedDrawable(int radius, int fillColor, int borderColor, int borderWidth) {
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so equal values give four circular corners.
        float[] radii = new float[8];
        radii[0] = radius;
        radii[1] = radius;
        radii[2] = radius;
        radii[3] = radius;
        radii[4] = radius;
        radii[5] = radius;
        radii[6] = radius;
        radii[7] = radius;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setStroke(borderWidth, borderColor);
        return gradientDrawable;
    }
}
