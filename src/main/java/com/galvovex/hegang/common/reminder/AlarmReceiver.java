/*
 * Handles a fired reminder alarm by posting a notification that opens a live item's detail screen.
 * onReceive reads the ReminderBean that AlarmScheduler stored as JSON under "intent_alarm", shows
 * the notification, then cancels the alarm's pending intent. The notification, its pending intent
 * and its id are all keyed by the reminder's file id, so a second reminder for the same file
 * replaces the first.
 */
package com.galvovex.hegang.common.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.newsdetail.LivingListItemDetailActivity;
import com.galvovex.hegang.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.hegang.newsdetail.bean.SeeLiving;
import com.galvovex.hegangCommon.util.Logger;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any exception, including one from a missing extras bundle or bad JSON, is logged and the
        // broadcast is dropped.
        try {
            Bundle extras = intent.getExtras();
            String string = extras.getString("intent_alarm");
            ReminderBean alarm = JSON.parseObject(string, ReminderBean.class);
            if (alarm != null) {
                showReminderNotification(context, alarm);
                // Cancelling after showing removes the pending intent, so
                // AlarmScheduler.isScheduled reports false for this file id afterwards.
                AlarmScheduler.cancel(context, alarm);
            }
        } catch (Exception e) {
            Logger.warn("AlarmReceiver", "Error on receiving reminder", e);
        }
    }

    private void showReminderNotification(Context context, ReminderBean alarm) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent targetIntent;
        // The string resource picks the target: "0" in any case opens
        // LivingPicListItemDetailActivity, any other value LivingListItemDetailActivity.
        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
            targetIntent = new Intent(context, LivingPicListItemDetailActivity.class);
        } else {
            targetIntent = new Intent(context, LivingListItemDetailActivity.class);
        }
        // The int ids become strings in the SeeLiving payload, which the detail screen receives
        // under the "seeLiving" key.
        SeeLiving data = new SeeLiving();
        data.fileId = alarm.getFileID() + "";
        data.linkID = alarm.getLinkID() + "";
        data.title = alarm.getTitle();
        Bundle bd = new Bundle();
        bd.putSerializable("seeLiving", data);
        targetIntent.putExtras(bd);
        // NEW_TASK is needed because the activity is started from a receiver's context, which has
        // no task of its own.
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The file id as request code keeps each reminder's pending intent distinct, and
        // CANCEL_CURRENT drops an older one with the same code.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, alarm.getFileID(),
                targetIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder build;
        // From Android O the channel must exist before posting; creating it again with the same id
        // on each alarm is accepted by NotificationManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getResources().getString(R.string.app_name_en);
            NotificationChannel channel = new NotificationChannel(channelId, context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(channel);
            build = new NotificationCompat.Builder(context, channelId);
            build.setSmallIcon(R.drawable.ic_notification);
            build.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            build = new NotificationCompat.Builder(context);
            build.setSmallIcon(R.drawable.ic_notification);
            build.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            build = new NotificationCompat.Builder(context);
            build.setSmallIcon(R.drawable.ic_notifi);
        }
        build.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_notifi));
        build.setContentTitle(context.getString(R.string.live_alarm_start));
        build.setContentText(alarm.getTitle());
        build.setTicker(context.getResources().getString(R.string.app_name));
        // The time shown is the scheduled alarm time, not the moment the broadcast arrived.
        build.setWhen(alarm.getAlarm());
        build.setAutoCancel(true);
        build.setContentIntent(pendingIntent);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(context.getResources().getString(R.string.app_name));
        style.bigText(alarm.getTitle());
        build.setStyle(style);
        style.setBuilder(build);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            build.setPriority(2);
            build.setVibrate(new long[0]);
        }
        build.setDefaults(7);
        notificationManager.notify(alarm.getFileID(), build.build());
    }

}
