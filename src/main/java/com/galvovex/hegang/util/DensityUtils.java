/*
 * Static helpers that convert pixels to density-independent units and set a view's height or top
 * padding while keeping its other layout values.
 */
package com.galvovex.hegang.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Size helpers; dp to px is CommonUtils.dpToPx. */
public class DensityUtils {

    public static int pxToDp(Context context, float px) {
        // Adding 0.5 before the int cast rounds to the nearest value instead of truncating: 50 px
        // at density 3.0 gives 16.67 + 0.5 = 17.17, which becomes 17.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that has no layout params yet is left unchanged rather than given new ones.
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public static void setTopPadding(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
