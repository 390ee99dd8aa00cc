/*
 * Builds a rounded-rectangle GradientDrawable that is either filled with a colour or drawn as a
 * coloured outline.
 */
package com.galvovex.hegang.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtil {
	public static GradientDrawable createRoundDrawable(int cornerRadius, int color, boolean fillType, int strokeWidth) {
		// GradientDrawable takes an x,y radius pair per corner, so eight equal values round all
		// four corners the same way.
		float[] radius = new float[8];
		radius[0] = cornerRadius;
		radius[1] = cornerRadius;
		radius[2] = cornerRadius;
		radius[3] = cornerRadius;
		radius[4] = cornerRadius;
		radius[5] = cornerRadius;
		radius[6] = cornerRadius;
		radius[7] = cornerRadius;
		GradientDrawable d = new GradientDrawable();
		d.setCornerRadii(radius);
		// Filled mode uses the colour with a zero-width stroke; outline mode keeps the inside
		// transparent and draws a strokeWidth border in the same colour.
		d.setColor((fillType) ? color : Color.TRANSPARENT);
		d.setStroke((fillType) ? 0 : strokeWidth, color);
		return d;
	}
}
