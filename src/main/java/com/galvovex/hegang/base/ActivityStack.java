/*
 * Tracks open activities in one static list so that the app can close all of them at once.
 * Activities register and unregister through the singleton. finishAll either finishes the app's
 * tasks through the system, or walks the list from the end and finishes each activity.
 */
package com.galvovex.hegang.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.galvovex.hegang.ReaderApplication;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用全局退出用
 */

public class ActivityStack {
    /**
     * Static, so every caller shares one list whichever instance it goes through.
     */
    private static List<Activity> activities = new LinkedList<>();
    private static ActivityStack Stack;

    private ActivityStack(){
    }

    /**
     * Checks twice around the class lock so that only the first call creates the instance.
     */
    public static ActivityStack getInstance(){
        if(Stack==null){
            synchronized (ActivityStack.class){
                if(Stack==null){
                    Stack =new ActivityStack();
                }
            }
        }
        return Stack;
    }

    public synchronized void addActivity(Activity activity){
        activities.add(activity);
    }

    public int getActivityCount(){
       return activities.size();
    }

    public synchronized void removeActivity(Activity activity){
        // remove(Object) drops only the first matching entry, so an activity that was added twice
        // stays listed once.
        if (activities.contains(activity)){
            activities.remove(activity);
        }
    }

    public synchronized void finishAll(){
        // On API 21 and later, each task of this app is finished and removed through
        // ActivityManager, and the list is simply cleared, without calling finish on each entry.
        if (Build.VERSION.SDK_INT >= 21) {
            ActivityManager manager = (ActivityManager) ReaderApplication.getInstace().getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTaskList = manager.getAppTasks();
            for (ActivityManager.AppTask appTask : appTaskList) {
                appTask.finishAndRemoveTask();
            }
            activities.clear();
        } else {
            // i is recomputed as size-1 after each removal, so the loop always takes the last
            // entry until the list is empty. With 3 entries, i goes 2, 1, 0, then -1 ends it. The
            // nested removeActivity call re-enters the same instance lock, which Java allows.
            for (int i = activities.size() - 1; i > -1; i = activities.size() - 1) {
                Activity activity = activities.get(i);
                removeActivity(activity);
                activity.finish();
            }
        }


    }
}
