/*
 * Holds one process-wide mutable enabled flag, created lazily with double-checked locking.
 * clearInstance drops it, so the next getInstance starts again at false.
 */
package com.galvovex.hegangCommon.util;

public class AppState {

    public boolean enabled = false;

    private static volatile AppState sInstance;

    public static AppState getInstance() {
        if (sInstance == null) {
            synchronized (AppState.class) {
                if (sInstance == null) sInstance = new AppState();
            }
        }
        return sInstance;
    }

    public static void clearInstance() {
        sInstance = null;
    }
}
