// Stand-in for the Baidu TTS SDK's SharedPreferencesUtils (vendor SDK, not served by Maven
// Central): string values kept in the app's SharedPreferences.
package com.baidu.tts.tools;

import android.content.Context;

public class SharedPreferencesUtils {
    private static final String FILE = "baidu_tts_prefs";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
