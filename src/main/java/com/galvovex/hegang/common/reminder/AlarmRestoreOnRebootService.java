/*
 * Restores stored reminders when the service starts, since alarms set with AlarmManager do not
 * survive a reboot. START_NOT_STICKY keeps the system from restarting it after it is killed.
 */
package com.galvovex.hegang.common.reminder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galvovex.hegangCommon.util.Logger;

import java.util.List;

/**
 * Restore all the notification alarms when the system reboots.
 */
public class AlarmRestoreOnRebootService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info(RESTORE_SERVICE_TAG, "System rebooted: service refreshing reminders");

        // Reminders whose alarm time is zero or less are skipped inside AlarmScheduler.schedule.
        List<ReminderBean> allReminders = ReminderDbHelper.getDefaultInstance().queryAllReminders();
        for (ReminderBean reminder : allReminders) {
            AlarmScheduler.schedule(getApplicationContext(), reminder);
        }

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static final String RESTORE_SERVICE_TAG = "AlarmRestoreOnRebootService";
}
