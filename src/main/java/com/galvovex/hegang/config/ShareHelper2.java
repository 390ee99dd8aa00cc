/*
 * Drives social sharing through ShareSDK and reports each outcome back to the app and to the page
 * in a web view. One process-wide instance holds the latest Context, the target WebView, the share
 * URL as callback id, and per-platform codes, so each showShare overwrites what the previous share
 * left. showShare normalizes its inputs, prepares a fallback icon image and a OnekeyShare setup,
 * and then calls share(), which builds platform-specific ShareParams and starts the share with
 * this object as listener. The ShareSDK callbacks turn results into Messages posted through
 * UIHandler back to handleMessage. handleMessage toasts, records behavior, calls the page's
 * xkyShareNotify with an escaped result, or shows and later cancels a notification.
 */
package com.galvovex.hegang.config;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.newsdetail.model.UserBehaviorTracker;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**创建分享内容<br>
 */
public class ShareHelper2 implements PlatformActionListener, Handler.Callback {
	/**
	 * Used for toasts, strings, the clipboard and dialogs. Every getInstance call with a non-null
	 * context replaces it, and handleMessage does nothing while it is null.
	 */
	private Context context;
	/**
	 * Caller-set news identifiers passed to behavior reports. shareCode is overwritten by
	 * setShareCodes for the platform that answered.
	 */
	public String newsId, channelId, newsType, shareCode;
	/**
	 * Paired with shareCode by setShareCodes and sent to the page in the share result, not to the
	 * behavior report.
	 */
	private String reverseShareCode;
	/**
	 * Holds the share URL of the current showShare call and goes to the page with the result.
	 */
	private String callbackId;
	/**
	 * The page that receives xkyShareNotify. It is replaced by every showShare call, even one that
	 * then returns early; when null, no page is told.
	 */
	private WebView webView;
	/**
	 * Volatile so the double-checked locking in getInstance sees a fully built object.
	 */
	private static volatile ShareHelper2 instance;

	private ShareHelper2() {

	}


	/**
	 * 初始化ShareSDK获取参数
	 */
	private void initShareSdk() {
		// MobSDK is initialized before the Weibo platform is looked up. The lookup can give null,
		// hence the check.
		MobSDK.init(context);
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		if (weibo != null) {
			weibo.SSOSetting(false);
		}
	}

    /**
     * Runs each message posted by the ShareSDK callbacks and showNotification. what 1 carries a
     * share or auth result text, what 2 an auth event keyed by arg1, and what 3 a delayed
     * notification cancel. Any other what, such as the empty message onCancel posts for action 1,
     * is ignored, and false is returned in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (context == null) {
            return false;
        }
        switch (msg.what) {
            case 1:
                // 分享回调提示
                String text = String.valueOf(msg.obj);
                ToastUtil.showShort(context, text);

                // Only the success text is reported as a behavior, using the shareCode set by
                // setShareCodes. Report failures are swallowed so the page is still notified.
                if (context.getString(R.string.share_success).equals(text)) {
                    try {
                        UserBehaviorTracker.getInstance().reportBehaviorOnce(newsId, channelId, newsType, shareCode);
                    } catch (Exception e) {

                    }
                }
                if (webView != null) {
                    // The toast text chooses the status sent to the page: success 1, error 0,
                    // cancel -1. Any other text, such as the auth success text from onComplete,
                    // sends nothing. The built result is escaped before it is placed inside the
                    // single-quoted JS call.
                    if (context.getString(R.string.share_success).equals(text)) {
                        webView.loadUrl("javascript: xkyShareNotify('" + escapeJsString(StringUtils.buildShareResult(1, callbackId, reverseShareCode))
                                + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                    } else if (context.getString(R.string.share_error).equals(text)) {
                        webView.loadUrl("javascript: xkyShareNotify('" + escapeJsString(StringUtils.buildShareResult(0, callbackId, reverseShareCode))
                                + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                    } else if (context.getString(R.string.share_cancel).equals(text)) {
                        webView.loadUrl("javascript: xkyShareNotify('" + escapeJsString(StringUtils.buildShareResult(-1, callbackId, reverseShareCode))
                                + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                    }
                }
                // Cleared after every what 1 message, whether or not a page was notified, so a
                // later result without a new showShare carries a null id.
                callbackId = null;

                break;
            case 2:
                // 授权信息提示
                switch (msg.arg1) {
                    case 1:
                        // 成功
                        showNotification(2 * 1000, context.getString(R.string.auth_success));
                        break;
                    case 2:
                        // 失败
                        String expName = msg.obj.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(expName)
                                || "WechatTimelineNotSupportedException".equals(expName)) {
                            showNotification(2 * 1000, "WechatClientNotExistException or WechatTimelineNotSupportedException");
                        } else if ("GooglePlusClientNotExistException".equals(expName)) {
                            showNotification(2 * 1000, "GooglePlusClientNotExistException");
                        } else if ("QQClientNotExistException".equals(expName)) {
                            showNotification(2 * 1000, "QQClientNotExistException");
                        } else {
                            showNotification(2 * 1000, context.getString(R.string.auth_error));
                        }
                        break;
                    case 3:
                        // 取消
                        showNotification(2 * 1000, context.getString(R.string.auth_cancle));
                        break;
                }
                break;
            // 关闭指定ID的通知
            case 3:

                // obj and arg1 come from the delayed message showNotification posts: the manager
                // and the id to cancel.
                NotificationManager nm = (NotificationManager) msg.obj;
                if (nm != null) {
                    nm.cancel(msg.arg1);
                }
                break;
        }
        return false;
    }

    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Action 9 is a share: the share codes are set and the cancel text goes to handleMessage.
     * Action 1 leaves the message empty (what 0), which handleMessage ignores. Any other action
     * becomes an auth-cancel event.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        Logger.info("onCancel", "onCancel:" + action);
        Message msg = new Message();
        switch (action) {
            case 1:
                break;

            case 9:
                setShareCodes(platform);

                msg.what = 1;
                msg.obj = context.getString(R.string.share_cancel);
                break;

            default:
                msg.what = 2;
                msg.arg1 = 3;
                msg.arg2 = action;
                msg.obj = platform;
                break;
        }
        UIHandler.sendMessage(msg, this);

    }

    /**
     * Action 1 posts the auth success text as a result message. Action 9 sets the share codes and
     * stops silently for Weibo when the result map is empty; otherwise it posts the share success
     * text. Other actions post an auth-success event.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

        Message msg = new Message();
        switch (action) {
            case 1:
                msg.what = 1;
                msg.obj = context.getString(R.string.auth_success);
                break;

            case 9:
                setShareCodes(platform);

                int len = res.size();
                if ("SinaWeibo".equals(platform.getName()) && len == 0) {
                    return;
                }
                msg.what = 1;
                msg.obj = context.getString(R.string.share_success);
                // For a logged-in user with a cached account, commits score event "4" and reloads
                // the user's base info. getAccount re-reads and parses the cached login on each of
                // these calls.
                if (ReaderApplication.getInstace().isLogins && getAccount() != null) {
                    ScoreManager.getInstance().commitScoreEvent("4", "" + getAccount().getUid());
                    ScoreManager.getInstance().loadUserBaseInfo("" + getAccount().getUid());
                }

                break;

            default:
                msg.what = 2;
                msg.arg1 = 1;
                msg.arg2 = action;
                msg.obj = platform;
                break;
        }
        UIHandler.sendMessage(msg, this);
    }


    /**
     * Actions 1 and 9 post the auth and share error texts. Other actions post the throwable itself
     * as an auth failure. The share codes are not updated on this path.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // 打印错误信息 生产环境中可以关闭
        Logger.info("onError", "onError:" + action + "，throwable：" + throwable.getMessage());
        Message msg = new Message();
        switch (action) {
            case 1:
                msg.what = 1;
                msg.obj = context.getString(R.string.auth_error);
                break;

            case 9:
                msg.what = 1;
                msg.obj = context.getString(R.string.share_error);

                break;

            default:
                msg.what = 2;
                msg.arg1 = 2;
                msg.arg2 = action;
                msg.obj = throwable;
                break;
        }

        UIHandler.sendMessage(msg, this);
    }

    /**
     * The most recent caller's Context is kept, replacing the one passed by any earlier call.
     */
    public static ShareHelper2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ShareHelper2.class) {
                if (instance == null) {
                    // The first caller's context is also the one the private constructor uses to
                    // initialize ShareSDK.
                    instance = new ShareHelper2(context);
                }
            }
        }
        // A null context keeps the current one rather than clearing it.
        if (context != null) {
            instance.context = context;
        }
        return instance;
    }


    /**
     * Only getInstance calls this, under its double-checked lock, so ShareSDK setup runs a single
     * time per process.
     */
    private ShareHelper2(Context mContext) {
		this.context = mContext;
		initShareSdk();
	}
	/**
	 * Filled by showShare and read by share(). The mini program path from showMiniAppDialog
	 * therefore uses whatever the latest showShare left here.
	 */
	String title;
	String imagePath = null;
	/**
	 * 调用ShareSDK分享
	 */
	public void showShare(final String text, String title, String imagePath, String imageUrl,final String finalUrl,final int platformType, WebView webView) {
		// Set before any check so that result callbacks target this page.
		this.webView = webView;
	    if (context == null) {
			return;
	    }
	    // Null image sources become empty so the checks below can test them as strings.
	    if (imagePath == null) {
	    	imagePath ="";
		}
	    if (imageUrl == null) {
	    	imageUrl ="";
		}
		Logger.error("showShare-->text",text +"");
		Logger.error("showShare-->title",title +"");
		Logger.info("imageUrl","imagePath--:imagePath:" +imagePath);
		Logger.info("imageUrl","imageUrl--:imageUrl:" +imageUrl);
	    if (!StringUtils.isEmpty(imageUrl) && imageUrl.contains("?")) {
			imageUrl = imageUrl.substring(0, imageUrl.indexOf("?"));
		}
		if (!StringUtils.isEmpty(imageUrl) && imageUrl.contains("http:") && imageUrl.contains("newsportal")) {
			Logger.info("imageUrl","imageUrl-444-:imageUrl:" +imageUrl);
			imageUrl = imageUrl.replace("http:", "https:");
			Logger.info("imageUrl","imageUrl-555-:imageUrl:" +imageUrl);
		}

		final String shareUrl = finalUrl == null ? "" : finalUrl;
		// Stored before the title check, so an aborted call still replaces the previous callback
		// id.
		callbackId = shareUrl;
		// A missing title, or the text null in any case, stops the share with a toast. The title
		// and imagePath fields then keep their earlier values.
		if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")) {
			ToastUtil.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_no));
			return;
		}
		this.title = title;
		this.imagePath = imagePath;

		// 创建分享内容
		OnekeyShare oks = new OnekeyShare();
	    // && binds first here. The app icon is used when both image sources are empty, or whenever
	    // the isShareImageOnlyAppIcon resource reads yes in any case.
	    if(TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(imageUrl) || ReaderApplication.getInstace().getResources().getString(R.string.isShareImageOnlyAppIcon).toUpperCase().equals("YES")){
		    Bitmap bitmap;
		    //创建APP分享icon
		String filePath = AppPaths.rootDir + "/share_image/";
		// The field now points at the generated icon, replacing the imagePath stored just above.
		this.imagePath = filePath + "share_icon_invite.png";
		File file = new File(filePath);
		file.mkdirs();
		File iconFile = new File(this.imagePath);
		if (iconFile.exists()) {
			iconFile.delete();
	}
		// The file is rewritten on every such call as a full-quality PNG. It is drawn from
		// R.drawable.icon, or from new_share_icon when isShareImageUseNewShareIcon is true.
		try  {
			iconFile.createNewFile();
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);

			if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
			}
			FileOutputStream fos = new FileOutputStream(iconFile);
			bitmap.compress(  Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (IOException io) {
				// A write failure is only printed, and the icon path is still handed to
				// OnekeyShare.
				io.printStackTrace();
		}

		Logger.info("imageUrl","imagePath--:iconPath:" +this.imagePath);
		 oks.setImagePath(this.imagePath);
	    }
		// Adds a copy-link entry to the share UI that copies the text and link and reports
		// behavior code "8".
		Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_share_copylink);
		String labelCust = context.getResources().getString(R.string.logo_share_copylink);
		final String shareText = text + "\n" + shareUrl;
		oks.setCustomerLogo(bitmap2, labelCust, new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// 本地文本复制
				ClipboardManager cm = (ClipboardManager) ShareHelper2.this.context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				// 将文本内容放到系统剪贴板里
				ClipData mClipData = ClipData.newPlainText(ShareHelper2.this.context.getString(R.string.app_name), shareText);
				cm.setPrimaryClip(mClipData);

				ToastUtil.showShort(ShareHelper2.this.context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));

				try {
					UserBehaviorTracker.getInstance().reportBehaviorOnce(newsId, channelId, newsType, "8");
				} catch (Exception e) {
				}
			}
		});

		// 按平台定制分享内容并执行分享
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Fills paramsToShare per platform. For platformType 1 to 7 it then starts the
                // share itself with this object as listener; for 8 it copies the text and link
                // instead.
                String name = platform.getName();
				Logger.error("text",text);
				Logger.error("finalUrl2",shareUrl);
				Logger.error("text",text);
				// Only these four platforms get the text as title.
				if (Email.NAME.equals(name)//邮件
						|| ShortMessage.NAME.equals(name)//短信
						|| QZone.NAME.equals(name)//QQ空间
						|| WechatMoments.NAME.equals(name)//朋友圈
                        ) {
					paramsToShare.setTitle(text);
				}

				// this.imagePath is the generated icon, or the imagePath parameter of this call.
				paramsToShare.setImagePath(ShareHelper2.this.imagePath);

				if (QZone.NAME.equals(name))  {//QQ空间
                    paramsToShare.setTitleUrl(shareUrl + "&sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
					paramsToShare.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
					paramsToShare.setSiteUrl(BaseUrlProvider.getInstance().getBaseUrl());

				}

				if (QQ.NAME.equals(name))  {//QQ
					paramsToShare.setTitleUrl(shareUrl);
				}

				paramsToShare.setText( text);

				if (SinaWeibo.NAME.equals(name)) {//新浪微博
					// Weibo carries the link inside its text, after a space, in place of the plain
					// text set just above.
					paramsToShare.setText(text + " " + shareUrl);
				}

				if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) {//微信  微信朋友圈
					paramsToShare.setUrl(shareUrl);
				}

				if (ShortMessage.NAME.equals(platform.getName())) {// 判断分享渠道，针对不同渠道做处理
                    // SMS and email are sent without an image URL.
                    paramsToShare.setImageUrl(null);
				} else if (Email.NAME.equals(platform.getName())) {
                   paramsToShare.setImageUrl(null);
				}

				if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) {//微信  微信朋友圈
					paramsToShare.setShareType(4); //图文
				}

				// platformType codes: 1 Moments, 2 WeChat, 3 Weibo, 4 QZone, 5 QQ, 6 email, 7 SMS,
				// 8 copy. Other values start nothing here.
				switch (platformType) {
					case 1://pyq
						Platform wmc = ShareSDK.getPlatform(WechatMoments.NAME);
						wmc.setPlatformActionListener(ShareHelper2.this);
						wmc.share(paramsToShare);
						break;
					case 2://wx
						Platform wc = ShareSDK.getPlatform(Wechat.NAME);
						wc.setPlatformActionListener(ShareHelper2.this);
						wc.share(paramsToShare);
						break;
					case 3://wb
						Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
						wb.setPlatformActionListener(ShareHelper2.this);
						wb.share(paramsToShare);
						break;
					case 4://kj
						Platform qzone = ShareSDK.getPlatform(QZone.NAME);
						qzone.setPlatformActionListener(ShareHelper2.this);
						qzone.share(paramsToShare);
						break;
					case 5://qq
						Platform qq = ShareSDK.getPlatform(QQ.NAME);
						qq.setPlatformActionListener(ShareHelper2.this);
						qq.share(paramsToShare);
						break;
					case 6://email
						Platform email = ShareSDK.getPlatform(Email.NAME);
						email.setPlatformActionListener(ShareHelper2.this);
						email.share(paramsToShare);
						break;
					case 7://dx
						Platform sms = ShareSDK.getPlatform(ShortMessage.NAME);
						sms.setPlatformActionListener(ShareHelper2.this);
						sms.share(paramsToShare);
						break;
					case 8://fuzhi
						// 本地文本复制
						ClipboardManager cm = (ClipboardManager) ShareHelper2.this.context.getSystemService(Context.CLIPBOARD_SERVICE);
						// 将文本内容放到系统剪贴板里
						ClipData mClipData = ClipData.newPlainText(ShareHelper2.this.context.getString(R.string.app_name), shareText);
						cm.setPrimaryClip(mClipData);

						ToastUtil.showShort(ShareHelper2.this.context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));

						try {
							UserBehaviorTracker.getInstance().reportBehaviorOnce(newsId, channelId, newsType, "8");
						} catch (Exception e) {
						}
						break;
				}
				
			}
		});
		// 是否直接分享（true则直接分享）
		oks.setSilent(false);
		// Results come back to this object's PlatformActionListener methods. The share is then
		// started through share(), passing the cleaned image URL and empty mini-program fields.
		oks.setCallback(this);
		
		//执行
		share(platformType, shareUrl, text, imageUrl,"","");
	}

	/**
	 * Builds ShareParams for platformType and starts the share on the matching platform with this
	 * object as listener. Codes 1 to 7 map to the same platforms as in showShare. Code 8 copies
	 * only finalUrl and starts nothing, and 9 sends a WeChat mini program with the given user name
	 * and path.
	 */
	public void share(int platformType, String finalUrl, String text,
			String imageUrl, String wxMiniAppUserName, String wxMiniAppPath) {
		Platform.ShareParams paramsPyq = null;
		Platform platformPyq = null;
		switch (platformType) {
			case 1://pyq
				paramsPyq = new Platform.ShareParams(WechatMoments.NAME);
				platformPyq = ShareSDK.getPlatform(WechatMoments.NAME);
				platformPyq.setPlatformActionListener(ShareHelper2.this);
				break;
			case 2://wx
				paramsPyq = new Platform.ShareParams(Wechat.NAME);
				platformPyq = ShareSDK.getPlatform(Wechat.NAME);
				platformPyq.setPlatformActionListener(ShareHelper2.this);
				break;
			case 3://wb
				paramsPyq = new Platform.ShareParams(SinaWeibo.NAME);
				platformPyq = ShareSDK.getPlatform(SinaWeibo.NAME);
				platformPyq.setPlatformActionListener(ShareHelper2.this);
				break;
			case 4://kj
				paramsPyq = new Platform.ShareParams(QZone.NAME);
				platformPyq = ShareSDK.getPlatform(QZone.NAME);
				platformPyq.setPlatformActionListener(ShareHelper2.this);
				break;
			case 5://qq
				paramsPyq = new Platform.ShareParams(QQ.NAME);
				platformPyq = ShareSDK.getPlatform(QQ.NAME);
				platformPyq.setPlatformActionListener(ShareHelper2.this);
				break;
			case 6://email
				paramsPyq = new Platform.ShareParams(Email.NAME);
				platformPyq = ShareSDK.getPlatform(Email.NAME);
				platformPyq.setPlatformActionListener(ShareHelper2.this);
				break;
			case 7://dx
				paramsPyq = new Platform.ShareParams(ShortMessage.NAME);
				platformPyq = ShareSDK.getPlatform(ShortMessage.NAME);
				platformPyq.setPlatformActionListener(ShareHelper2.this);
				break;
			// Copies only the link, unlike the copies in showShare, then falls through to default
			// and leaves platformPyq null. The platformType check below skips the share.
			case 8://复制链接
				// 本地文本复制
				ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				// 将文本内容放到系统剪贴板里
				ClipData mClipData = ClipData.newPlainText(context.getString(R.string.app_name), finalUrl);
				cm.setPrimaryClip(mClipData);

				ToastUtil.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
			default:
				break;
			case 9://小程序
				// These params are made without a platform name. The mini program type comes from
				// the wx_mini_program_type integer resource.
				paramsPyq = new Platform.ShareParams();
				platformPyq = ShareSDK.getPlatform(Wechat.NAME);
				platformPyq.setPlatformActionListener(ShareHelper2.this);
				paramsPyq.setWxUserName(wxMiniAppUserName);
				paramsPyq.setWxPath(wxMiniAppPath);
				paramsPyq.setWxMiniProgramType(context.getResources().getInteger(R.integer.wx_mini_program_type));
				paramsPyq.setShareType(12); //小程序
				break;
		}

		if (!(platformType == 8)) {

			String name = platformPyq.getName();
			if (Email.NAME.equals(name)//邮件
					|| ShortMessage.NAME.equals(name)//短信
					|| QZone.NAME.equals(name)//QQ空间
					|| WechatMoments.NAME.equals(name)//朋友圈
					) {
				// This title is replaced by the title field just before sharing.
				paramsPyq.setTitle(text);
			}

			if (QZone.NAME.equals(name))  {//QQ空间
				paramsPyq.setTitleUrl(finalUrl + "&sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
				paramsPyq.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
				paramsPyq.setSiteUrl(BaseUrlProvider.getInstance().getBaseUrl());

			}

			if (QQ.NAME.equals(name))  {//QQ
				paramsPyq.setTitleUrl(finalUrl);
			}

			if (StringUtils.isEmpty(text)) {
				text = context.getResources().getString(R.string.share_left_text) + context.getResources().getString(R.string.app_name) + context.getResources().getString(R.string.share_right_text);
			}
			paramsPyq.setText( text);

			if (SinaWeibo.NAME.equals(name)) {//新浪微博
				paramsPyq.setText(text + " " + finalUrl);
			}

			if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) {//微信  微信朋友圈
				paramsPyq.setUrl(finalUrl);
			}

			if (ShortMessage.NAME.equals(platformPyq.getName())) {// 判断分享渠道，针对不同渠道做处理
				paramsPyq.setImageUrl(null);
			} else if (Email.NAME.equals(platformPyq.getName())) {
				paramsPyq.setImageUrl(null);
			}

			// Mini programs keep share type 12 set above; other WeChat and Moments shares use type
			// 4.
			if (!(platformType == 9) && (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name))) {//微信  微信朋友圈
				paramsPyq.setShareType(4); //图文
			}

			// A web image URL takes priority. Otherwise the imagePath field is used, but only if
			// that file exists.
			if (!StringUtils.isEmpty(imageUrl) && URLUtil.isHttpUrl(imageUrl) || URLUtil.isHttpsUrl(imageUrl)) {
				paramsPyq.setImageUrl(imageUrl);
			} else if (!StringUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
				paramsPyq.setImagePath(imagePath);
			}
			// The title field from the latest showShare replaces any text set as title above. It
			// is null if no showShare ever stored one.
			paramsPyq.setTitle(title);

			// The outcome arrives in onComplete, onError or onCancel.
			platformPyq.share(paramsPyq);
		}

	}

	/**
	 * Asks before leaving the app for a WeChat mini program. Whether WeChat is installed is
	 * checked once, when the dialog is built, not when the button is pressed.
	 */
	public void showMiniAppDialog(final String text, final String wxMiniAppUserName, final String wxMiniAppPath) {
		//判断是否安装微信
		Platform platformWx = ShareSDK.getPlatform(Wechat.NAME);
        final boolean clientValid = platformWx != null && platformWx.isClientValid();
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
		builder.customView(R.layout.goto_mini_appview, false);
		builder.cancelable(false);
		builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
		final MaterialDialog dialog = builder.build();
		View dialogLayout = dialog.getCustomView();
		// Without the custom layout, no dialog is shown.
		if (dialogLayout == null) {
			return;
		}
		TextView MiniAppViewTile = (TextView) ButterKnife.findById(dialogLayout, R.id.mini_app_view_title);
		MiniAppViewTile.setText("温馨提示");
		MiniAppViewTile.getPaint().setFakeBoldText(true);
		TextView MiniAppViewMessage = (TextView) ButterKnife.findById(dialogLayout, R.id.mini_app_view_message);
		MiniAppViewMessage.setText("即将离开" + context.getResources().getString(R.string.app_name) + "\n打开"+text);
		TextView MiniAppViewPositiveButton = (TextView) ButterKnife.findById(dialogLayout, R.id.mini_app_view_positive_button);
		MiniAppViewPositiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares as platformType 9 with no link or image URL. The dialog closes whether or
				// not WeChat is installed.
				if (clientValid) {
					share(9,"",text,"", wxMiniAppUserName, wxMiniAppPath);
				}
                else {
					ToastUtil.showShort(context, "未安装微信");
				}
				dialog.dismiss();
			}
		});
		TextView MiniAppViewNegativeButton = (TextView) ButterKnife.findById(dialogLayout, R.id.mini_app_view_negative_button);
		MiniAppViewNegativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	// ************* 获取分享的code值
	public void setShareCodes(Platform platform) {
		// A null platform leaves both codes as they are.
		if (platform == null) {
			return;
		}
		// Maps the platform that answered to shareCode, used in behavior reports, and
		// reverseShareCode, sent to the page. WeChat gives 1 and 2, Moments 2 and 1, and QZone 4
		// and 4. Any platform not listed leaves both codes unchanged.
		if (ShortMessage.NAME.equals(platform.getName())) {
			shareCode = "6";
			reverseShareCode = "7";
		} else if (Email.NAME.equals(platform.getName())) {
			shareCode = "7";
			reverseShareCode = "6";
		} else if (Wechat.NAME.equals(platform.getName())) {
			shareCode = "1";
			reverseShareCode = "2";
		} else if (WechatMoments.NAME.equals(platform.getName())) {
			shareCode = "2";
			reverseShareCode = "1";
		} else if (QQ.NAME.equals(platform.getName())) {
			shareCode = "3";
			reverseShareCode = "5";
		} else if (QZone.NAME.equals(platform.getName())) {
			shareCode = "4";
			reverseShareCode = "4";
		} else if (SinaWeibo.NAME.equals(platform.getName())) {
			shareCode = "5";
			reverseShareCode = "3";
		}
	}

	public Account getAccount() {
		String json = com.galvovex.hegang.core.cache.CacheManager.get(ReaderApplication.applicationContext).getAsString("login");
		Logger.info("ShareAndBusnessUtils","ShareAndBusnessUtils-getAccountInfo-"+json);
		// Returns the account parsed from the cached "login" entry, or null when that entry is
		// missing or blank.
		if (json != null && !json.trim().equals("")) {
			return Account.objectFromData(json);
		} else {
			return null;
		}
	}

	/**
	 * 显示通知
	 * 
	 * @param delayTime  延迟多久关闭通知
	 * @param text       通知中的文字
	 */
	private void showNotification(long delayTime, String text) {
		// Shows text as a notification under one fixed id, replacing any earlier one. When
		// delayTime is positive, a what 3 message is posted to handleMessage after delayTime
		// milliseconds to cancel it; callers here pass 2000. Any failure is printed and swallowed.
		try {
			@SuppressWarnings("ResourceType")
			Context ctx = context.getApplicationContext();
			
			String ticker = text;
			NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			
			//清除之前的通知
			int notifyId = 165191050;
			nm.cancel(notifyId);

			int icon = R.drawable.icon;
			long when = System.currentTimeMillis();
			Notification notification = new Notification(icon, ticker, when);

			Intent i = new Intent();
			// Uses an empty Intent, so tapping the notification opens nothing.
			PendingIntent contentItent = PendingIntent.getActivity(ctx, 0, i, PendingIntent.FLAG_IMMUTABLE);
			
			// Auto-cancel lets a tap clear the notification before the delayed cancel does.
			notification.flags = Notification.FLAG_AUTO_CANCEL;

			// 通知一下是为了关闭，但是注意，这里将Flag设为自动关闭
			nm.notify(notifyId, notification);

			if (delayTime > 0) {
				// 延迟后，发送关闭通知的消息
				Message msg = new Message();
				msg.what = 3;
				msg.obj = nm;
				msg.arg1 = notifyId;
				UIHandler.sendMessageDelayed(msg, delayTime, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

}
