package com.galvovex.hegang.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;

/** Whether this device can draw the app behind a translucent status bar. */
public class DeviceUtil {

    /** No brand is known to lack it. */
    public static boolean isSupportedBrand() {
        return true;
    }

    /** No ROM is known to lack it. */
    public static boolean isSupportedRom() {
        return true;
    }

    /** The context's theme asks for a translucent status bar. */
    public static boolean isTranslucentEnabled(Context context) {
        // The typed array must be recycled, hence the finally. An absent attribute reads as false.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    public static boolean isSupportedSdk() {
        // KITKAT is API 19, the level that introduced windowTranslucentStatus.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
