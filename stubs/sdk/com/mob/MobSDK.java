// Stand-in for the MobTech MobSDK entry point (vendor SDK, not served by Maven Central).
// Keeps the application context and keys for the ShareSDK/SMSSDK stand-ins; init neither blocks
// nor throws.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static volatile Context context;
    private static String appKey;
    private static String appSecret;

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static void init(Context ctx, String key, String secret) {
        init(ctx);
        appKey = key;
        appSecret = secret;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppkey() {
        return appKey;
    }
}
