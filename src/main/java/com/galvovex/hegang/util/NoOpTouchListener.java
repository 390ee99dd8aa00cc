/*
 * Returns false for every touch event, so it never consumes touches and the view's own handling
 * still runs.
 */
package com.galvovex.hegang.util;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
