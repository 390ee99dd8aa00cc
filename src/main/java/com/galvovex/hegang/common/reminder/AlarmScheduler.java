/*
 * Registers and removes reminder alarms with AlarmManager. Every pending intent targets
 * AlarmReceiver with the reminder's file id as request code. scheduleAt puts the reminder in as
 * JSON, while cancel and isScheduled match on component and request code alone, since extras are
 * ignored when pending intents are compared.
 */
package com.galvovex.hegang.common.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

public class AlarmScheduler {

	public static void schedule(Context context, ReminderBean reminder) {
		long currentReminderTime = reminder.getAlarm();

		// A time of zero or less means no reminder is set, so nothing is registered.
		if (currentReminderTime > 0) {
			scheduleAt(context, reminder, currentReminderTime);
		}
	}

	public static void cancel(Context context, ReminderBean reminder) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmReceiver.class);
		// UPDATE_CURRENT returns the matching pending intent or creates one, so both cancel calls
		// below always have an object to act on.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reminder.getFileID(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		manager.cancel(pendingIntent); // cancel the alarm manager of the
		// pending intent
		pendingIntent.cancel();
	}

	public static void scheduleAt(Context context, ReminderBean reminder, long alarm_time) {

		Intent alarmIntent = new Intent(context, AlarmReceiver.class);
		Bundle extra = new Bundle();
		String toJSONString = JSON.toJSONString(reminder);
		extra.putString("intent_alarm", toJSONString);
		alarmIntent.putExtras(extra);
		PendingIntent pendingIntent;
		pendingIntent = PendingIntent.getBroadcast(context, reminder.getFileID(), alarmIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Times are wall-clock milliseconds; from M the alarm also fires in Doze idle, from KitKat
		// up to M it is exact, and older versions use plain set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarm_time, pendingIntent);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarm_time, pendingIntent);
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time, pendingIntent);
		}
	}

	/**
	 * Checks whether a reminder is already scheduled by looking up its
	 * pending intent for the given request code.
	 */
	public static boolean isScheduled(Context context, int requestCode) {
		Intent i = new Intent(context, AlarmReceiver.class);
		// NO_CREATE returns null instead of creating one, so this is true only while a pending
		// intent for that code exists.
		PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_NO_CREATE);
		return pi != null;
	}

}
