/*
 * Debounces taps across the app with one static timestamp: a tap less than 500 ms after the last
 * accepted tap is reported as fast.
 */
package com.galvovex.hegang.digital.click;

import com.galvovex.hegangCommon.util.Logger;

public class ClickUtil {
    private static long lastClickTime = 0;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;

        Logger.error("ViewUtil: ", "time: " + time + " timeD: " + timeD + " lastClickTime: " + lastClickTime);

        // A gap of zero or less counts as a normal tap.
        if ( 0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
