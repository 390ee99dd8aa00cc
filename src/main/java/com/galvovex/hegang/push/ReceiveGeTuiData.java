/*
 * Handles taps on push notifications. It is started by the pending intent from GeTuiIntentService
 * with the push bundle as extras; when the app is not in the foreground it launches SplashActivity
 * with those extras, otherwise it builds and starts the detail screen matching the payload type.
 * buildTargetIntent parses the getuiData JSON, picks an activity from the ty field and copies the
 * id, title and related fields into a new bundle. The service stops itself after each start
 * command.
 */
package com.galvovex.hegang.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.hegang.base.ActivityStack;
import com.galvovex.hegang.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.hegang.newsdetail.ImageViewActivity;
import com.galvovex.hegang.newsdetail.LinkAndAdvDetailService;
import com.galvovex.hegang.newsdetail.LivingListItemDetailActivity;
import com.galvovex.hegang.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.newsdetail.NewsSpecialActivity;
import com.galvovex.hegang.newsdetail.bean.SeeLiving;
import com.galvovex.hegang.topicPlus.ui.TopicDetailActivity;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.hegang.welcome.ui.SplashActivity;
import com.galvovex.hegangCommon.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveGeTuiData extends Service {
	private static final String tag = ReceiveGeTuiData.class.getSimpleName();

	private Intent launchIntent;
	private ReaderApplication application;
	private String pushData;

	/**
	 * Expects the extras set by GeTuiIntentService; returns null when the payload is not valid
	 * JSON or lacks a key read with a get* call.
	 */
	private Intent buildTargetIntent(Intent intent) {
		Intent intent2 = null;
		Bundle bundle = new Bundle();
		pushData = intent.getExtras().getString("getuiData");
		boolean isFromGeTui = intent.getExtras().getBoolean("isFromGeTui");
		bundle.putBoolean("isFromGeTui", isFromGeTui);

		// The get* calls throw when a key is missing; the exception is only printed, and no
		// screen is opened then.
		try {
			JSONObject object = new JSONObject(pushData);
			// optInt gives 0 when ty is missing, and any unlisted value, 0 included, falls to the
			// news detail branch.
			int type = object.optInt("ty");

			if (type == 4) { // 外部链接
				intent2 = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
				bundle.putInt("news_id", object.getInt("id"));
				bundle.putString("news_title", object.getString("ti"));
				bundle.putString("article_type", String.valueOf(4));
			} else if (type == 1) { // 图集
				intent2 = new Intent(this, ImageViewActivity.class);
				bundle.putInt("news_id", object.getInt("id"));
				bundle.putInt("column_id", 0);
				bundle.putInt("countPraise", 0);
			} else if (type == 2
					&& getResources().getBoolean(
							R.bool.isUseNewOriginalVideDetails)) {// 视频
				intent2 = new Intent(this, VideoDetailsActivity.class);
				bundle.putInt("countPraise", 0);
				bundle.putInt("news_id", object.getInt("id"));
				bundle.putInt("column_id", 0);
				bundle.putString("article_type", String.valueOf(2));
			} else if (type == 3) {// 专题
				intent2 = new Intent(this, NewsSpecialActivity.class);
				bundle.putString("specialTitle", object.getString("ti"));
				// The special-topic screen takes its ids as strings built from the integer id and
				// aid.
				bundle.putString("linkID", object.getInt("id") + "");
				bundle.putString("fileID", object.getInt("aid") + "");
			} else if (type == 6) { // 直播
				// A resource value of "0" picks the picture-list live screen; any other value
				// picks the video one.
				if ("0".equalsIgnoreCase(ReaderApplication.getInstace()
						.getResources().getString(R.string.isLivingShowVideo))) {
					intent2 = new Intent(this,
							LivingPicListItemDetailActivity.class);
				} else
					intent2 = new Intent(this, LivingListItemDetailActivity.class);
				SeeLiving seeLiving = new SeeLiving();
				// An empty aid falls back to the id as the file id; a missing aid throws instead
				// and no screen opens.
				String aid = object.getString("aid");
				if (!StringUtils.isEmpty(aid)) {
					seeLiving.fileId = aid;
				} else {
					seeLiving.fileId = object.getString("id");
				}
				seeLiving.linkID = object.getString("id");
				seeLiving.title = object.getString("ti");
				bundle.putSerializable("seeLiving", seeLiving);
				bundle.putString("aid", aid);
			} else if (type == 101) {// 邀请码网页
				intent2 = new Intent(this, HomeInviteCodeWebViewActivity.class);
				bundle.putString("news_title", object.getString("ti"));
				bundle.putInt("isAskPlus", 1);
				// optInt gives 0 when aid is missing, unlike the get* reads that abort the whole
				// build.
				bundle.putInt("news_id", object.optInt("aid"));
				bundle.putString("article_type", String.valueOf(101));
			} else if (type == 102) {// 问吧详情
				intent2 = new Intent(this, AskBarPlusDetailActivity.class);
				bundle.putString("news_title", object.getString("ti"));
				bundle.putInt("isAskPlus", 1);
				bundle.putInt("news_id", object.optInt("aid"));
				bundle.putString("article_type", String.valueOf(101));
			} else if (type == 103) {// 话题详情
				intent2 = new Intent(this, TopicDetailActivity.class);
				bundle.putString("news_title", object.getString("ti"));
				bundle.putInt("isAskPlus", 1);
				bundle.putInt("news_id", object.optInt("aid"));
				bundle.putString("article_type", String.valueOf(102));
			} else { // 新闻
				intent2 = new Intent(this, NewsDetailService.NewsDetailActivity.class);
				bundle.putInt("countPraise", 0);
				bundle.putInt("news_id", object.getInt("id"));
				bundle.putInt("column_id", 0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			intent2 = null;
		}

		// No extras or flags are added when nothing could be built.
		if (intent2 == null) return null;
		intent2.putExtras(bundle);
		intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent2;
	}

	// 应用不在前台时启动应用，否则跳转到推送对应的页面
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.info(tag,
				"onStartCommand-isAppOnForeground: "
						+ ActivityStack.getInstance().getActivityCount());
		if (intent != null) {
			application = (ReaderApplication) getApplicationContext();
			// Decides between a cold start through the splash screen, which receives the untouched
			// push extras, and opening the target screen directly.
			if (!(application.isAppOnForeground3(this))) {
				launchIntent = new Intent(this, SplashActivity.class);
				launchIntent.putExtras(intent.getExtras());
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(launchIntent);
				Logger.info(tag, tag + "-onStartCommand-启动应用");
			} else { // 当前应用程序在前台
				Intent target = buildTargetIntent(intent);
				// A null target means the payload could not be mapped, so nothing is opened.
				if (target != null) startActivity(target);
				Logger.info(tag, tag + "-onStartCommand-跳转到相应的页面");
			}
		}
		// The service does one job per start, so it stops right after handling the intent,
		// including a null one.
		stopSelf();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
