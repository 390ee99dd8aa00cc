// Stand-in for the Umeng common SDK's UMConfigure (vendor SDK, not served by Maven Central).
// Keeps the settings the app passes; sends nothing. init neither blocks nor throws.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean initialized;
    private static int deviceType;
    private static String pushSecret;

    public static void init(Context context, int type, String secret) {
        deviceType = type;
        pushSecret = secret;
        initialized = context != null;
    }

    public static boolean isInit() {
        return initialized;
    }
}
