/*
 * Counts the app's started activities and tells one listener when the count goes from zero to one
 * (foreground) or back to zero (background). One shared instance is created and registered the
 * first time register is called. setListener must be called before any activity starts, because
 * the start and stop callbacks call the listener without checking it.
 */
package com.galvovex.hegang;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private static ForegroundTracker instance;

    public int activityCount = 0;
    private ForegroundListener listener;

    /**
     * Later calls return the existing instance and do not register the application they are given.
     */
    public static ForegroundTracker register(Application application) {
        if (instance == null) {
            instance = new ForegroundTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }

        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only the start that moves the count from 0 to
        // 1 reports foreground.
        if (activityCount++ == 0) {
            listener.onForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new value, so only the stop that brings the count back to 0
        // reports background.
        if (--activityCount == 0) {
            listener.onBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    public interface ForegroundListener {
        void onBackground();

        void onForeground();
    }

}
