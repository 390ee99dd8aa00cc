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

import cn.sharesdk.facebook.Facebook;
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
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.newsdetail.model.UserBehaviorTracker;
import com.galvovex.hegang.util.AppInstallUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

/**
 * Process-wide singleton that builds the share sheet or a direct share, and receives every
 * ShareSDK callback itself. Because one instance holds the last webView, shareUrl, shareCode and
 * content fields, a second share started before the first result arrives overwrites them, and the
 * result is reported with the newer values.
 */
public class ShareHelper implements PlatformActionListener, Handler.Callback {
    private static volatile ShareHelper instance;

    private Context context;
    private String shareUrl;
    private WebView webView;
    private String shareText;
    private String shareCode;
    public String platformCode;

    public String contentId;
    public String contentType;
    public String contentTitle;
    public String contentSource;

    private ShareHelper() {
    }

    /**
     * The first context passed to getInstance is kept for the lifetime of the singleton; later
     * callers' contexts are ignored.
     */
    private ShareHelper(Context context) {
        this.context = context;
        initShareSdk();
    }

    private void initShareSdk() {
        MobSDK.init(context.getApplicationContext());
        // A one-element array is used because the anonymous thread can only write to a captured
        // final variable. The null check is always true here, since the array was just created.
        final Platform[][] allPlatforms = {null};
        if (allPlatforms[0] == null || allPlatforms[0].length == 0) {
            // 在后台线程加载平台列表
            new Thread() {
                public void run() {
                    allPlatforms[0] = ShareSDK.getPlatformList();
                }

                ;
            }.start();
        }

        // Turns off Weibo client SSO so authorisation goes through the SDK's own web flow.
        Platform sinaWeiboPlatform = ShareSDK.getPlatform (SinaWeibo.NAME);
        if(sinaWeiboPlatform != null){
            sinaWeiboPlatform.SSOSetting(false);
        }
    }

    /**
     * Double-checked locking; it relies on instance being volatile so another thread never sees a
     * partly constructed object.
     */
    public static ShareHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Opens the one-key share sheet for a link. A title that is empty or the literal text "null"
     * in any case aborts with a toast before anything is shown. An http or https imageUrl wins
     * over imagePath; any other non-empty imageUrl is ignored here but is still passed to the QQ,
     * QZone and WeChat params below.
     */
    public void shareLink(final String text, final String title, final String imagePath, final String imageUrl, final String url, WebView webView) {
        this.webView = webView;
        this.shareUrl = url;
        final String finalUrl = url;
        if (context == null) {
            return;
        }
        String finalImagePath = imagePath;
        if (finalImagePath == null) {
            finalImagePath = "";
        }
        if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")) {
            ToastUtil.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_no));
            return;
        }
        final OnekeyShare oks = new OnekeyShare();

        if (!TextUtils.isEmpty(imageUrl) && (URLUtil.isHttpUrl(imageUrl) || URLUtil.isHttpsUrl(imageUrl))) {
            oks.setImageUrl(imageUrl);
        } else if (!TextUtils.isEmpty(finalImagePath)) {
            oks.setImagePath(finalImagePath);
        }

        // The fallback icon is only used when both image inputs are empty. A non-http imageUrl
        // with no path therefore leaves the sheet without an image.
        if ((TextUtils.isEmpty(finalImagePath) && TextUtils.isEmpty(imageUrl))) {
            String image_path = AppPaths.rootDir + "/share_image/";
            String bitmap_name = "share_icon.png";
            File fileDir = new File(image_path);
            fileDir.mkdirs();
            File bitmapFile = new File(image_path + bitmap_name);
            // Both branches end with a freshly written PNG of the current icon resource, so a
            // changed isShareImageUseNewShareIcon takes effect on the next share. IO errors are
            // only printed, and the path is still set even if writing failed.
            if (!bitmapFile.exists()) {
                try {
                    bitmapFile.createNewFile();
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fOut = new FileOutputStream(bitmapFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    bitmapFile.delete();
                    bitmapFile.createNewFile();
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fOut = new FileOutputStream(bitmapFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            oks.setImagePath(image_path + bitmap_name);
        }

        Bitmap logoBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_share_copylink);
        String label = context.getResources().getString(R.string.logo_share_copylink);

        final String fullText = title + "\n" + url;
        oks.setCustomerLogo(logoBmp, label, new View.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), fullText);
                clipboard.setPrimaryClip(clip);
                ToastUtil.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                try {
                    // "8" is the behaviour code reported for a copied link, alongside the platform
                    // codes set in updatePlatformCodes.
                    UserBehaviorTracker.getInstance().reportBehaviorOnce(contentType, contentTitle, contentSource, "8");
                } catch (Exception e) {
                }
                AnalysisManager.getInstance().trackEvent(contentId, contentType);
            }
        });

        // Runs per platform when the user picks one and overrides the sheet-wide values. Later
        // blocks can overwrite earlier ones, for example WeChat's setUrl after the title and text
        // are set.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                String name = platform.getName();
                String title1 = title;
                Logger.error("title",title1+"" );
                Logger.error("text",text+"" );
                Logger.error("finalUrl2",finalUrl+"" );

                if (Email.NAME.equals(name) || ShortMessage.NAME.equals(name)) {
                    paramsToShare.setTitle(title);
                }

                // With no text, QZone gets the title as its text and no separate title.
                if (QZone.NAME.equals(name)) {
                    if (StringUtils.isBlank(text)) {
                        paramsToShare.setText(title);
                    } else {
                        paramsToShare.setTitle(title);
                        paramsToShare.setText(text);
                    }
                    paramsToShare.setTitleUrl(finalUrl);
                    paramsToShare.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                    paramsToShare.setSiteUrl(BaseUrlProvider.getInstance().getBaseUrl());
                    if (!TextUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(imageUrl);
                    }
                }
                if (QQ.NAME.equals(name)) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(text);
                    paramsToShare.setTitleUrl(finalUrl);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(imageUrl);
                    }
                }
                if (SinaWeibo.NAME.equals(name)) {
                    paramsToShare.setText(title + " " + finalUrl);
                }
                if (Wechat.NAME.equals(name)) {
                    paramsToShare.setTitle(title);
                    if (!StringUtils.isBlank(text)) {
                        paramsToShare.setText(text);
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(imageUrl);
                    }
                }
                if (WechatMoments.NAME.equals(name)) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(text);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(imageUrl);
                    }
                }
                // Both WeChat targets are sent as a webpage card pointing at the shared URL.
                if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) {
                    paramsToShare.setUrl(finalUrl);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if (ShortMessage.NAME.equals(platform.getName())) {
                    paramsToShare.setText(fullText);
                    paramsToShare.setImageUrl(null);
                }
                if (Email.NAME.equals(platform.getName())) {
                    paramsToShare.setText(fullText);
                    paramsToShare.setImageUrl(null);
                }
                if (Facebook.NAME.equals(platform.getName())) {
                    HashMap<String, String> map = StringUtils.parseQuery(finalUrl);
                    String newstr = "newsid=" + map.get("aid") + "_" + map.get("sc") + "&app=1";
                    String[] s = finalUrl.split("[?]");
                    String strurl = "";
                    if (s != null && s.length > 0) {
                        strurl = s[0] + "?" + newstr;
                    }

                    Logger.error("AAAAAAA:", "BBBB:" + strurl);
                    paramsToShare.setImageUrl(imageUrl);
                    paramsToShare.setText(title + "\n" + strurl);
                    paramsToShare.setUrl(strurl);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }

            }
        });
        // Facebook is shown only when the isShowFacebook resource is exactly "1".
        if (!"1".equals(ReaderApplication.getInstace().getResources ().getString (R.string.isShowFacebook))) {
            oks.addHiddenPlatform(Facebook.NAME);
        }

        oks.setSilent(false);
        oks.setCallback(this);
        oks.show(context);
    }

    public void setShareInfo(String id, String type, String title, String source) {
        this.contentId = id;
        this.contentType = type;
        this.contentTitle = title;
        this.contentSource = source;
    }

    /**
     * Same as shareLink, but the isShareImageOnlyAppIcon flag ("YES", in any case) forces the app
     * icon even when an image was given. Facebook gets title plus URL instead of the rewritten
     * news link.
     */
    public void shareArticle(final String text, final String title, final String imagePath, final String imageUrl, final String url, WebView webView) {
        this.webView = webView;
        this.shareText = text;
        this.shareUrl = url;
        final String finalUrl = url;
        if (context == null) {
            return;
        }
        String finalImagePath = imagePath;
        if (finalImagePath == null) {
            finalImagePath = "";
        }
        if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")) {
            ToastUtil.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_no));
            return;
        }
        final OnekeyShare oks = new OnekeyShare();

        if (!TextUtils.isEmpty(imageUrl) && (URLUtil.isHttpUrl(imageUrl) || URLUtil.isHttpsUrl(imageUrl))) {
            oks.setImageUrl(imageUrl);
        } else if (!TextUtils.isEmpty(finalImagePath)) {
            oks.setImagePath(finalImagePath);
        }

        if ((TextUtils.isEmpty(finalImagePath) && TextUtils.isEmpty(imageUrl)) || ReaderApplication.getInstace().getResources().getString(R.string.isShareImageOnlyAppIcon).toUpperCase().equals("YES")) {
            String image_path = AppPaths.rootDir + "/share_image/";
            String bitmap_name = "share_icon.png";
            File fileDir = new File(image_path);
            fileDir.mkdirs();

            File bitmapFile = new File(image_path + bitmap_name);
            if (!bitmapFile.exists()) {
                try {
                    bitmapFile.createNewFile();
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fOut = new FileOutputStream(bitmapFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    bitmapFile.delete();
                    bitmapFile.createNewFile();

                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fOut = new FileOutputStream(bitmapFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            oks.setImagePath(image_path + bitmap_name);
        }

        Bitmap logoBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_share_copylink);
        String label = context.getResources().getString(R.string.logo_share_copylink);

        final String fullText = title + "\n" + url;
        oks.setCustomerLogo(logoBmp, label, new View.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), fullText);
                clipboard.setPrimaryClip(clip);
                ToastUtil.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                try {
                    UserBehaviorTracker.getInstance().reportBehaviorOnce(contentType, contentTitle, contentSource, "8");
                } catch (Exception e) {
                }
                AnalysisManager.getInstance().trackEvent(contentId, contentType);
            }
        });

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                String name = platform.getName();
                Logger.error("title",title+"" );
                Logger.error("text",shareText +"" );
                Logger.error("finalUrl2",finalUrl+"" );

                if (Email.NAME.equals(name) || ShortMessage.NAME.equals(name)) {
                    paramsToShare.setTitle(title);
                }

                // A blank text replaces the shared shareText field with a default built from
                // share_left_text, app_name and share_right_text. WeChat below still checks the
                // original text and leaves its text unset in that case.
                if (StringUtils.isBlank(text)) {
                    shareText = context.getResources().getString(R.string.share_left_text) + context.getResources().getString(R.string.app_name) + context.getResources().getString(R.string.share_right_text);
                }


                if (QZone.NAME.equals(name)) {
                    if (StringUtils.isBlank(text)) {
                        paramsToShare.setText(title);
                    } else {
                        paramsToShare.setTitle(title);
                        paramsToShare.setText(shareText);
                    }
                    paramsToShare.setTitleUrl(finalUrl);
                    paramsToShare.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                    paramsToShare.setSiteUrl(BaseUrlProvider.getInstance().getBaseUrl());
                    if (!TextUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(imageUrl);
                    }
                }
                if (QQ.NAME.equals(name)) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(shareText);
                    paramsToShare.setTitleUrl(finalUrl);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(imageUrl);
                    }
                }
                if (SinaWeibo.NAME.equals(name)) {
                    paramsToShare.setText(title + " " + finalUrl);
                }

                if (Wechat.NAME.equals(name)) {
                    paramsToShare.setTitle(title);
                    if (!StringUtils.isBlank(text)) {
                        paramsToShare.setText(text);
                    }

                    if (!TextUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(imageUrl);
                    }
                }
                if (WechatMoments.NAME.equals(name)) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(shareText);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(imageUrl);
                    }
                }
                if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) {
                    paramsToShare.setUrl(finalUrl);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if (ShortMessage.NAME.equals(platform.getName())) {
                    paramsToShare.setText(fullText);
                    paramsToShare.setImageUrl(null);
                }
                if (Email.NAME.equals(platform.getName())) {
                    paramsToShare.setText(fullText);
                    paramsToShare.setImageUrl(null);
                }
                if (Facebook.NAME.equals(platform.getName())) {
                    paramsToShare.setText(title + " " + finalUrl);
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }

            }
        });
        if (!"1".equals(ReaderApplication.getInstace().getResources ().getString (R.string.isShowFacebook))) {
            oks.addHiddenPlatform(Facebook.NAME);
        }
        oks.setSilent(false);
        oks.setCallback(this);
        oks.show(context);
    }

    /**
     * Shares straight to one platform without the sheet. The result arrives through this object's
     * listener callbacks. Unlike the sheet methods, email and SMS get only the URL as their text.
     */
    public void sharePlatform(String text, String title, String imagePath, String imageUrl, String url, Platform platform) {
        this.shareText = text;
        this.shareUrl = url;
        if (context == null) {
            return;
        }
        if (imagePath == null) {
            imagePath = "";
        }

        if (StringUtils.isBlank(text)) {
            shareText = context.getResources().getString(R.string.share_left_text) + context.getResources().getString(R.string.app_name) + context.getResources().getString(R.string.share_right_text);
        }

        if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")) {
            ToastUtil.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_no));
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        // The webpage type is set up front for every platform, but it is set again for WeChat
        // below.
        sp.setShareType(Platform.SHARE_WEBPAGE);

        if ((TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(imageUrl)) || ReaderApplication.getInstace().getResources().getString(R.string.isShareImageOnlyAppIcon).toUpperCase().equals("YES")) {
            String image_path = AppPaths.rootDir + "/share_image/";
            String bitmap_name = "share_icon.png";
            File fileDir = new File(image_path);
            fileDir.mkdirs();

            File bitmapFile = new File(image_path + bitmap_name);
            if (!bitmapFile.exists()) {
                try {
                    bitmapFile.createNewFile();
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fOut = new FileOutputStream(bitmapFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    bitmapFile.delete();
                    bitmapFile.createNewFile();

                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fOut = new FileOutputStream(bitmapFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            sp.setImagePath(image_path + bitmap_name);
        }

        if (QZone.NAME.equals(platform.getName())) {
            if (StringUtils.isBlank(text)) {
                sp.setText(title);
            } else {
                sp.setTitle(title);
                sp.setText(shareText);
            }
            sp.setTitleUrl(url);
            sp.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
            sp.setSiteUrl(BaseUrlProvider.getInstance().getBaseUrl());
            if (!TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }
        }
        if (QQ.NAME.equals(platform.getName())) {
            sp.setTitle(title);
            sp.setText(shareText);
            sp.setTitleUrl(url);
            if (!TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }
        }
        if (SinaWeibo.NAME.equals(platform.getName())) {
            sp.setText(title + " " + url);
        }
        if (Email.NAME.equals(platform.getName())) {
            sp.setText(url);
            sp.setImageUrl(null);
        }
        if (ShortMessage.NAME.equals(platform.getName())) {
            sp.setTitle(title);
            sp.setText(url);
            sp.setImageUrl(null);
        }

        if (Wechat.NAME.equals(platform.getName())) {
            sp.setTitle(title);
            if (!StringUtils.isBlank(text)) {
                sp.setText(text);
            }

            if (!TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }
        }
        if (WechatMoments.NAME.equals(platform.getName())) {
            sp.setTitle(title);
            sp.setText(shareText);
            if (!TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }
        }
        if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
            sp.setUrl(url);
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }

        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    /**
     * Maps a platform to two codes: platformCode is used for behaviour reporting, and shareCode
     * goes into the page notification. The numbering differs between the two, for example WeChat
     * is 1/2 and Moments is 2/1. Facebook sets only platformCode, so its shareCode stays whatever
     * the previous share left.
     */
    public void updatePlatformCodes(Platform platform) {
        if (platform != null) {
            if (ShortMessage.NAME.equals(platform.getName())) {
                this.platformCode = "6";
                this.shareCode = "7";
            } else if (Email.NAME.equals(platform.getName())) {
                this.platformCode = "7";
                this.shareCode = "6";
            } else if (Wechat.NAME.equals(platform.getName())) {
                this.platformCode = "1";
                this.shareCode = "2";
            } else if (WechatMoments.NAME.equals(platform.getName())) {
                this.platformCode = "2";
                this.shareCode = "1";
            } else if (QQ.NAME.equals(platform.getName())) {
                this.platformCode = "3";
                this.shareCode = "5";
            } else if (QZone.NAME.equals(platform.getName())) {
                this.platformCode = "4";
                this.shareCode = "4";
            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                this.platformCode = "5";
                this.shareCode = "3";
            } else if (Facebook.NAME.equals(platform.getName())) {
                this.platformCode = "9";
            }
        }
    }

    /**
     * Returns null when no non-blank "login" cache entry exists.
     */
    public Account getLoginAccount() {
        CacheManager mCacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        String data_cache = mCacheManager.getAsString("login");
        Logger.info("ShareAndBusnessUtils", "ShareAndBusnessUtils-getAccountInfo-" + data_cache);
        if (data_cache != null && !data_cache.trim().equals("")) {
            return Account.objectFromData(data_cache);
        }
        return null;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Logger.info("onCancel", "onCancel:" + i);
        // The callbacks can arrive off the main thread. Each builds a Message and posts it through
        // UIHandler so that handleMessage can show toasts on the UI thread. what 1 means a toast,
        // what 2 means a notification chosen by arg1 (1 for success, 2 for failure, 3 for cancel),
        // and what 3 means cancel a notification.
        Message msg = new Message();
        switch (i) {
            // An authorisation cancel still posts an empty message with what 0, which
            // handleMessage ignores.
            case Platform.ACTION_AUTHORISING:
                break;
            case Platform.ACTION_SHARE:
                updatePlatformCodes(platform);
                msg.what = 1;
                msg.obj = context.getString(R.string.share_cancel);
                break;
            default:
                msg.what = 2;
                msg.arg1 = 3;
                msg.arg2 = i;
                msg.obj = platform;
                break;
        }
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
        Logger.info("onCancel", "onComplete:" + i);
        //分享成功提示
        Message msg = new Message();
        switch (i) {
            case Platform.ACTION_AUTHORISING:
                msg.what = 1;
                msg.obj = context.getString(R.string.auth_success);
                break;
            case Platform.ACTION_SHARE:
                updatePlatformCodes(platform);
                int sizeresult = hashMap.size();
                // An empty result map from Weibo posts nothing: no toast, no score and no page
                // notification.
                if(SinaWeibo.NAME.equals(platform.getName()) && sizeresult == 0){
                    return;
                }
                msg.what = 1;
                msg.obj = context.getString(R.string.share_success);

                //入账
                if (ReaderApplication.getInstace().isLogins && getLoginAccount() != null) {
                    ScoreManager.getInstance().commitScoreEvent("4", "" + getLoginAccount().getUid());
                }

                break;
            default:
                msg.what = 2;
                msg.arg1 = 1;
                msg.arg2 = i;
                msg.obj = platform;
                break;
        }
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Logger.info("onCancel", "onError:" + i);
        //分享失败提示
        Message msg = new Message();
        switch (i) {
            case Platform.ACTION_AUTHORISING:
                msg.what = 1;
                msg.obj = context.getString(R.string.auth_error);
                break;
            case Platform.ACTION_SHARE:
                msg.what = 1;
                if (platform.getName().equals(Wechat.NAME) || platform.getName().equals(WechatMoments.NAME)) {
                    if(!AppInstallUtil.isWechatInstalled(context)){
                        msg.obj = context.getString(R.string.share_error_not_install_wechat);
                        break;
                    }
                    msg.obj = context.getString(R.string.share_error);
                } else if (platform.getName().equals(QQ.NAME)) {
                    // Other platforms' share errors leave obj null, which shows the toast "null".
                    if(!AppInstallUtil.isAppInstalled(context, "com.tencent.mobileqq")){
                        msg.obj = context.getString(R.string.share_error_not_install_qq);
                        break;
                    }
                    msg.obj = context.getString(R.string.share_error);
                } else if (platform.getName().equals(SinaWeibo.NAME)) {
                    if(!AppInstallUtil.isAppInstalled(context, "com.sina.weibo")){
                        msg.obj = context.getString(R.string.share_error_not_install_sina);
                        break;
                    }
                    msg.obj = context.getString(R.string.share_error);
                }
                break;
            default:
                msg.what = 2;
                msg.arg1 = 2;
                msg.arg2 = i;
                msg.obj = throwable;
                break;
        }
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (context == null) {
            return false;
        }

        switch (msg.what) {
            case 1: {
                // 分享结果
                String text = String.valueOf(msg.obj);
                ToastUtil.showShort(context, text);
                if (context.getString(R.string.share_success).equals(text)) {
                    try {
                        UserBehaviorTracker.getInstance().reportBehaviorOnce(contentType, contentTitle, contentSource, platformCode);
                    } catch (Exception e) {
                    }
                    AnalysisManager.getInstance().trackEvent(contentId, contentType);
                }
                if (webView != null) {
                    // Only the three exact strings notify the page; platform-specific texts like
                    // share_error_not_install_wechat fall through and the page gets no callback.
                    if (context.getString(R.string.share_success).equals(text)) {
                        String shareString = StringUtils.buildShareResult(1, shareUrl, shareCode);
                        // The payload goes through escapeJsString before being spliced into the
                        // quoted argument; removing that call would let share URL text break out
                        // of the literal and run as script in the page.
                        webView.loadUrl("javascript: xkyShareNotify('" + escapeJsString(shareString) + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                    } else if (context.getString(R.string.share_error).equals(text)) {
                        String shareString = StringUtils.buildShareResult(0, shareUrl, shareCode);
                        webView.loadUrl("javascript: xkyShareNotify('" + escapeJsString(shareString) + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                    } else if (context.getString(R.string.share_cancel).equals(text)) {
                        String shareString = StringUtils.buildShareResult(-1, shareUrl, shareCode);
                        webView.loadUrl("javascript: xkyShareNotify('" + escapeJsString(shareString) + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                    }
                }
                // shareUrl is cleared after any what == 1 result, including authorisation toasts,
                // so a later result for the same share builds its payload with a null URL.
                shareUrl = null;
            }
            break;
            case 2: {
                // 授权结果
                switch (msg.arg1) {
                    case 1: {
                        // 成功
                        showNotification(2000, context.getString(R.string.auth_success));
                    }
                    break;
                    case 2: {
                        // 失败
                        String expName = msg.obj.getClass().getSimpleName();
                        String notifyMsg = "";
                        if ("WechatClientNotExistException".equals(expName)
                                || "WechatTimelineNotSupportedException".equals(expName)) {
                            notifyMsg = "WechatClientNotExistException or WechatTimelineNotSupportedException";
                        } else if ("GooglePlusClientNotExistException".equals(expName)) {
                            notifyMsg = "GooglePlusClientNotExistException";
                        } else if ("QQClientNotExistException".equals(expName)) {
                            notifyMsg = "QQClientNotExistException";
                        } else {
                            notifyMsg = context.getString(R.string.auth_error);
                        }
                        showNotification(2000, notifyMsg);

                    }
                    break;
                    case 3: {
                        // 取消
                        showNotification(2000, context.getString(R.string.auth_cancle));
                    }
                    break;
                }
            }
            break;
            case 3: {
                // 移除通知
                NotificationManager nm = (NotificationManager) msg.obj;
                if (nm != null) {
                    nm.cancel(msg.arg1);
                }
            }
            break;
        }
        return false;
    }

    // 转义为 JavaScript 单引号字符串字面量内容
    private static String escapeJsString(String value) {
        // String.valueOf turns a null argument into the text "null" rather than throwing.
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '_' || c == '-' || c == ',' || c == ':' || c == '/') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    //得到新闻详情页的链接
    public String buildNewsUrl(int aid, Context context) {
        return BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + aid + "_" + context.getResources().getString(R.string.post_sid);
    }

    // 在状态栏提示分享操作
    private void showNotification(long cancelTime, String text) {
        try {
            Context app = context.getApplicationContext();
            NotificationManager nm = (NotificationManager) app
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed id makes each new notification replace the previous one. The message posted
            // after cancelTime milliseconds, 2000 from the callers, removes it again.
            final int id = 165191050;
            nm.cancel(id);
            long when = System.currentTimeMillis();
            Notification notification = new Notification(R.drawable.icon, text, when);
            // The PendingIntent that is created is never attached to the notification.
            PendingIntent.getActivity(app, 0, new Intent(), 0);
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            nm.notify(id, notification);

            if (cancelTime > 0) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = nm;
                msg.arg1 = id;
                UIHandler.sendMessageDelayed(msg, cancelTime, ShareHelper.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
