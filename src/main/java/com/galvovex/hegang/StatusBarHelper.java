package com.galvovex.hegang;

import android.content.Context;
import android.view.View;

/**
 * Window measures: the height of the status bar and where a view stands in its window.
 */
public class StatusBarHelper {

    /**
     * Reads the platform's own status_bar_height dimension. When the resource is not found,
     * getIdentifier returns 0 and the height is 0.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The view's top-left corner in window coordinates. */
    public static int[] getViewLocation(View view) {
        // Index 0 is x and index 1 is y.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }
}
