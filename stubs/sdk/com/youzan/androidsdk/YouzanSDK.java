// Stand-in for the Youzan mall SDK's YouzanSDK (vendor SDK, not served by Maven Central).
// Keeps the client id and the synced shop sign-in; logout forgets it and clears the web cookies.
// init neither blocks nor throws.
package com.youzan.androidsdk;

import android.content.Context;
import android.webkit.CookieManager;

public class YouzanSDK {
    private static String clientId;
    private static boolean debug;
    private static YouzanToken token;

    public static void init(Context context, String id, Object adapter) {
        clientId = id;
    }

    public static void isDebug(boolean flag) {
        debug = flag;
    }

    public static void sync(Context context, YouzanToken t) {
        token = t;
    }

    /** The shop sign-in last synced, or null. */
    public static YouzanToken getToken() {
        return token;
    }

    public static void userLogout(Context context) {
        token = null;
        try {
            CookieManager.getInstance().removeAllCookies(null);
        } catch (RuntimeException e) {
            // no web view support in this process
        }
    }
}
