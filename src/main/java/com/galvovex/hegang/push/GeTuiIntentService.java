/*
 * Receives Getui push callbacks and turns pass-through messages into system notifications.
 * onReceiveMessageData parses the JSON payload for a title (ti), an id (id) and an image URL
 * (img); a message without an id is not shown. With an image URL the image is downloaded first and
 * the notification is built in the download callback, otherwise it is built at once. Tapping the
 * notification starts ReceiveGeTuiData with the payload, and sound and vibration stay off at night
 * when the quiet-push setting is on. The other callbacks only log.
 */
package com.galvovex.hegang.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class GeTuiIntentService extends GTIntentService {

	/**
	 * These fields hold the values parsed from a message and are copied into the bundle that
	 * travels with the notification.
	 */
	private boolean fromGeTui = false;
	String title = null;
	int pushId = -1;
	String imageUrl = null;
	String data = null;

	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
		Logger.warn(
				GeTuiIntentService.class.getSimpleName(),
				"onNotificationMessageArrived -> " + "appid = " + gtNotificationMessage.getAppid() + "\ntaskid = "
						+ gtNotificationMessage.getTaskId() + "\nmessageid = " + gtNotificationMessage.getMessageId()
						+ "\npkg = " + gtNotificationMessage.getPkgName() + "\ncid = "
						+ gtNotificationMessage.getClientId() + "\ntitle = " + gtNotificationMessage.getTitle()
						+ "\ncontent = " + gtNotificationMessage.getContent());
	}

	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
		Logger.warn(
				GeTuiIntentService.class.getSimpleName(),
				"onNotificationMessageClicked -> " + "appid = " + gtNotificationMessage.getAppid() + "\ntaskid = "
						+ gtNotificationMessage.getTaskId() + "\nmessageid = " + gtNotificationMessage.getMessageId()
						+ "\npkg = " + gtNotificationMessage.getPkgName() + "\ncid = "
						+ gtNotificationMessage.getClientId() + "\ntitle = " + gtNotificationMessage.getTitle()
						+ "\ncontent = " + gtNotificationMessage.getContent());
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Logger.error("GeTuiIntentService",
				"GeTuiIntentService-onReceiveClientId -> " + "clientid = " + clientid);
	}

	/**
	 * 透传消息的处理逻辑
	 */
	@Override
	public void onReceiveMessageData(Context context,
			GTTransmitMessage gtTransmitMessage) {
		String appid = gtTransmitMessage.getAppid();
		String taskid = gtTransmitMessage.getTaskId();
		String messageid = gtTransmitMessage.getMessageId();
		byte[] payload = gtTransmitMessage.getPayload();
		String pkg = gtTransmitMessage.getPkgName();
		String cid = gtTransmitMessage.getClientId();
		if (payload != null) {
			// The payload bytes are decoded with the platform default charset.
			data = new String(payload);
			Logger.info(GeTuiIntentService.class.getSimpleName(),
					"有消息推送===" + data);
			Logger.warn("GexinSdkDemo", "Got Payload:" + data);
			if (!StringUtils.isEmpty(data)) {
				fromGeTui = true;
				try {
					JSONObject object = new JSONObject(data);
					// optString gives an empty string when ti is missing, which the check below
					// replaces with the app name.
					title = object.optString("ti");
					// -1 is the "no id" marker tested below; such messages produce no
					// notification.
					pushId = object.optInt("id", -1);
					imageUrl = object.optString("img");// 推送图片
					Logger.error("====GeTui====", imageUrl+"");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (title == null || title.trim().equals("")) {
					title = context.getResources().getString(R.string.app_name);
				}

				// 处理点击逻辑
				if (pushId != -1) {
					final Bundle bundle = new Bundle();
					bundle.putBoolean("isFromGeTui", fromGeTui);
					bundle.putInt("id", pushId);
					bundle.putString("ti", title);
					bundle.putString("getuiData", data);
					if (!StringUtils.isEmpty(imageUrl)){// 带有图片的推送
						// Any earlier image saved for the same push id is removed first so the
						// download writes a fresh file.
						if (new File(AppPaths.rootDir+ "/getui_img_"+pushId+".png").exists()) {//如果消息图片已存在，则先删除
							new File(AppPaths.rootDir+ "/getui_img_"+pushId+".png").delete();
						}
						String fileName = "/getui_img_"+pushId+".png";
						downloadImageAndNotify(imageUrl,fileName,bundle);
					}else {//不带图片的推送
						showNotification("",bundle);
					}
				}
			}
		}
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		Logger.warn(
				GeTuiIntentService.class.getSimpleName(),
				"GeTuiIntentService-onReceiveOnlineState -> "
						+ (online ? "online" : "offline"));
	}

	@Override
	public void onReceiveCommandResult(Context context,
			GTCmdMessage cmdMessage) {
	}

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		Logger.info("GeTuiIntentService", "GeTuiIntentService--pid-->" + pid);
	}

	// 当前时间是否处于0点到6点之间
	public static boolean isNightTime(){
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			String hour = sdf.format(new java.util.Date());
			System.out.println("当前时间为：" + hour);
			int hour1 = Integer.parseInt(hour.substring(0, 2));
			int minutes  = Integer.parseInt(hour.substring(3, 5));
			if (hour1 >= 0 && hour1 <= 6) {
				if (hour1 >= 0 && hour1 < 6) {
					return  true;
				}else if (hour1 == 0 && minutes >=0 && minutes <= 0){
					return  true;
				}else if (hour1 == 0 && minutes == 0 ){
					return  true;
				}else if (hour1 >= 0 && hour1 == 6 && minutes <= 0){
					return  true;
				}else if (hour1 >= 0 && hour1 == 6 && minutes == 0){
					return  true;
				}
			} else {
				return  false;
			}
		}catch (Exception e) {
			return  false;
		}

		return false;

	}

	/**
	 * 下载图片数据
	 * @param imageUrl
	 * @param fileName
	 * @param bundle
	 */
	private void downloadImageAndNotify(String imageUrl, String fileName, final Bundle bundle){
		if (!StringUtils.isEmpty(imageUrl)){
			// Every outcome leads to a notification: a success path that does not exist on disk
			// and any error both fall back to the default large icon.
			RequestManager.getInstance().downloadFile(imageUrl, fileName, new LoadCallback<String>() {
				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(String result) {
					Logger.info("GeTuiIntentService", "GeTuiIntentService-downLoadBitmap-onSuccess:" + result);
					if (!new File(result).exists()) {
						result = "";
					}
					showNotification(result,bundle);
				}

				@Override
				public void onError(String errorMsg) {
					Logger.info("GeTuiIntentService", "GeTuiIntentService-downLoadBitmap-onFail:"+errorMsg);
					showNotification("",bundle);
				}
			});
		}
	}
	/**
	 *  通知显示
	 */
	private void showNotification(String path, Bundle bundle){

		// The tap target is the ReceiveGeTuiData service, which receives the same bundle as
		// extras.
		Intent intent = new Intent(getApplicationContext(), ReceiveGeTuiData.class);
		int push_id = bundle.getInt("id");
		String notifyTitle = bundle.getString("ti");
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The push id is the request code, so pushes with different ids keep separate pending
		// intents, while FLAG_UPDATE_CURRENT makes a repeated id replace the stored extras.
		PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(),
				push_id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationManager notificationManager =  (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// The channel is created on each call with the same id on Android 8.0 and later, where a
		// channel is required.
		String CHANNEL_ONE_ID = getResources().getString(R.string.app_name_en);
		String CHANNEL_ONE_NAME = getResources().getString(R.string.app_name);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//如果版本大于26，因为8.0以后必须要设置channel
			NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
					CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
			notificationManager.createNotificationChannel(notificationChannel);
		}
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ONE_ID);
		mBuilder.setContentTitle(getResources().getString(R.string.app_name));
		mBuilder.setContentText(notifyTitle);
		if (!StringUtils.isEmpty(path)){
			// The downloaded image is decoded and then deleted, so it lives on disk only until the
			// notification is built.
			mBuilder.setLargeIcon(BitmapUtils.decodeFile(path));
			File file = new File(path);
			if (file.exists()){
				file.delete();
			}
		}else {
			mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notifi));
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mBuilder.setSmallIcon(R.drawable.ic_notification);
			mBuilder.setColor(getResources().getColor(R.color.colorPrimaryDark));
		} else {
			mBuilder.setSmallIcon(R.drawable.ic_notifi);

		}

		mBuilder.setTicker(getResources().getString(R.string.app_name));

		mBuilder.setWhen( System.currentTimeMillis());
		mBuilder.setAutoCancel(true);
		mBuilder.setContentIntent(pendingIntent);

		NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
		style. setBigContentTitle(getResources().getString(R.string.app_name));
		style. bigText(notifyTitle);
		mBuilder.setStyle(style);
		style.setBuilder(mBuilder);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mBuilder.setPriority(Notification.PRIORITY_MAX);
			mBuilder.setVibrate( new long[0]);
		}

		// Quiet push is on only when the cached value is exactly the string "true".
		String quitePush = CacheManager.getInstance(ReaderApplication
				.getInstace()).getString("quitepush_cache_");
		// At night with quiet push on, only the light default is used; otherwise sound, vibration
		// and lights are all enabled.
		if(isNightTime() && "true".equals(quitePush)) {
			mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
		}else {
			mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
		}
		// Using the push id as the notification id means a second push with the same id replaces
		// the earlier notification.
		notificationManager.notify(push_id, mBuilder.build());
	}

}
