// Stand-in for the stonesun news SDK (vendor SDK, not served by Maven Central): registers the app's detail screen per
// page key and hands out the SDK's news-list fragment. Without the vendor's content service the list stays empty.
package com.stonesun.newssdk;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.stonesun.newssdk.activity.ContentViewActivity;

import java.util.HashMap;
import java.util.Map;

public class NewsSdk {
    static final Map<String, Class<?>> detailActivities = new HashMap<>();
    static final Map<String, String> detailKeys = new HashMap<>();
    private static Context context;
    private static boolean debug;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    /** The activity that shows an item, for the pages registered with this key. */
    public static void setDetailActivity(ContentViewActivity activity, String key) {
        detailActivities.put(key, activity.getClass());
    }

    public static void register(String page, String tag, String detailKey) {
        detailKeys.put(page, detailKey);
    }

    public static Fragment getFragment(String page) {
        return new Fragment();
    }
}
