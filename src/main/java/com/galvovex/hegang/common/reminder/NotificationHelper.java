/*
 * Process-wide singleton that shows an ongoing progress notification for a long task and relays
 * progress to an optional dialog. Callers take an id from refreshCurrentId, open the notification
 * with showNotification under that id, update it with updateProgress and end it with
 * finishNotification, which cancels it, shows a toast and draws a new id. Builders are cached per
 * id, and updating and finishing act only on currentId, so a notification shown under another id
 * is never updated.
 */
package com.galvovex.hegang.common.reminder;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.DeviceIdGenerator;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.HashMap;

public class NotificationHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static NotificationHelper instance;
    private Context context; // current context
    private NotificationManager notificationManager;
    /**
     * Builders stay in the map after finishing, so showing again under an id already used does
     * nothing.
     */
    private HashMap<Integer, NotificationCompat.Builder> builders;
    private int currentId;
    /**
     * True from showNotification until finishNotification finds the current builder.
     */
    private boolean notifying = false;
    public MaterialDialog dialog;
    /**
     * Must be set whenever dialog is showing, because both send methods post to it without a null
     * check; finishNotification clears it.
     */
    public Handler handler;

    private NotificationHelper() {
        context = ReaderApplication.getInstace().getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builders = new HashMap<>();
    }

    /**
     * 获得单例对象
     */
    public static NotificationHelper getInstance() {
        if (instance == null) {
            // 同步代码块
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 刷新标识
     */
    public int refreshCurrentId() {
        // The new id becomes the key that updateProgress and finishNotification look up.
        currentId = DeviceIdGenerator.generateId();
        return currentId;
    }

    public boolean isNotifying() {
        return notifying;
    }

    /**
     * 向对话框发送一条自定义content的消息
     *
     * @param content
     */
    public void sendDialogMessage(String content) {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            Message message = new Message();
            // arg1 4 tags a text message for the handler; sendProgressMessage uses 5.
            message.arg1 = 4;
            message.obj = content;
            getInstance().handler.sendMessage(message);
        }
    }

    /**
     * 显示一条通知
     *
     * @param id 标识通知
     * @param title
     * @param content
     */
    public void showNotification(int id, String title, String content) {
        // A repeated call for an id already in the map is ignored, so title and text can't be
        // changed through this method.
        if (!builders.containsKey(id)) {
            NotificationCompat.Builder builder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = context.getResources().getString(R.string.app_name_en);
                NotificationChannel channel = new NotificationChannel(channelId, context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(context, channelId);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else {
                builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.drawable.ic_notifi);
            }
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_notifi));
            builder.setContentTitle(title);
            builder.setWhen(System.currentTimeMillis());
            builder.setAutoCancel(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                builder.setPriority(Notification.PRIORITY_MAX);
                builder.setVibrate(new long[0]);
            }
            builder.setContentText(content);
            // Max 0 with indeterminate true shows an endless bar until updateProgress sets a real
            // value.
            builder.setProgress(0, 0, true); // 一开始不显示进度
            builder.setDefaults(-1);
            // The second setDefaults replaces the first, leaving 8 as the defaults mask.
            builder.setDefaults(8);
            builder.setOngoing(true);
            builders.put(id, builder);
            notificationManager.notify(id, builder.build());
            notifying = true;
        }
    }

    /**
     * 更新当前进度条
     *
     * @param content 更新内容
     * @param progress 0-1应该
     */
    public void updateProgress(String content, float progress) {
        if (builders.containsKey(currentId)) {
            NotificationCompat.Builder builder = builders.get(currentId);
            // Example: progress 0.4567 becomes 45.67, shown as "45.67%", with the bar at (int)
            // 45.67 = 45 of 100.
            progress *= 100.0f;
            String progressStr = String.format("%.2f%%", progress);
            builder.setProgress(100, (int) progress, false);
            builder.setContentText(content + " " + progressStr);
            notificationManager.notify(currentId, builder.build());
        }
    }

    public void sendProgressMessage(String content, float progress) {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            Message message = new Message();
            message.arg1 = 5;
            // Same scaling as updateProgress, truncated: 0.4567 gives arg2 45.
            message.arg2 = (int) (progress * 100);
            message.obj = content;
            getInstance().handler.sendMessage(message);
        }
    }

    /**
     * 通知结束，修改通知内容
     *
     * @param content 结束语
     */
    public void finishNotification(String content) {
        if (builders.containsKey(currentId)) {
            NotificationCompat.Builder builder = builders.get(currentId);
            builder.setContentTitle(content);
            builder.setContentText(content);
            notificationManager.notify(currentId, builder.build());
            // The final text is posted and removed at once, so what the user sees is the success
            // toast.
            notificationManager.cancel(currentId);
            ToastUtil.showShort(context, context.getResources().getString(R.string.ask_submint_success));
            notifying = false;
            refreshCurrentId();
        }
        // The handler is cleared even when no builder matched currentId.
        handler = null;
    }

}
