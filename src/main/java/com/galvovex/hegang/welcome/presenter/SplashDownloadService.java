/*
 * Fetches the app configuration in the background and reports the outcome to the caller's
 * ResultReceiver under result code 8344, with a DownloadProgress value in the Bundle. Online, it
 * may start push registration, then asks ColumnManager for the config; on success it copies theme
 * settings into the application object before applyConfig sets the server and text fields.
 * Offline, it parses the cached config string instead. Progress 202 carries the parsed
 * ConfigResponse, 206 reports a failed or unparseable fetch, and 207 is sent when closeApp is "1".
 */
package com.galvovex.hegang.welcome.presenter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.push.GeTuiIntentService;
import com.galvovex.hegang.push.GeTuiPushService;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegangCommon.util.Logger;
import com.igexin.sdk.PushManager;

public class SplashDownloadService extends IntentService {

    /**
     * Set in onCreate, before any intent is handled; receiver is replaced by each intent's extra
     * and is also used by the fetch callback.
     */
    private Context context;
    private ReaderApplication app = null;
    private ResultReceiver receiver = null;


    public SplashDownloadService() {
        super("SplashDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application object must be a ReaderApplication; ReaderApplication.appID is refreshed
        // from resources each time the service is created.
        app = (ReaderApplication) getApplication();
        context = app.getApplicationContext();
        ReaderApplication.appID = context.getString(R.string.app_Id);

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {

            try {
                receiver = intent.getParcelableExtra("receiver");
                boolean isOauth = intent.getBooleanExtra("pushState",true);
                Logger.error("=======SplashDownloadService===", receiver.toString());

                if (NetworkUtils.isNetworkAvailable(context)) {

                    // Push SDK setup runs only when the caller passed pushState true and a network
                    // is available.
                    if(isOauth) {
                        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
                        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiIntentService.class);
                    }

                    ColumnManager.getInstance().fetchConfig(new LoadCallback<String>() {
                        @Override
                        public void onError(String message) {
                            Logger.info("SplashDownloadService", "SplashDownloadService-4");
                            Bundle data = new Bundle();
                            data.putInt("DownloadProgress", 206);
                            receiver.send(8344, data);

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String content) {
                            Logger.info("SplashDownloadService", "SplashDownloadService-loadAppConfig-" + content);
                            ConfigResponse response = null;
                            if (null != content) {
                                try {
                                    response = ConfigResponse.objectFromData(content);
                                } catch (Exception e) {

                                }
                            }
                            // The theme is copied into the application's ThemeData before any
                            // result is sent, so code reacting to 202 reads the new theme. For
                            // example, themeGray 0 with an empty themeColor becomes 2, themeGray 0
                            // with a colour set stays 0, and any non-zero themeGray is kept.
                            if (null != content && null != response) {
                                ((ThemeData) getApplication()).themeColor = response.theme.themeColor;
                                ((ThemeData) getApplication()).themeGray = response.theme.themeGray;
                                String themeColor = response.theme.themeColor;
                                // No gray mode and no theme colour configured
                                if (((ThemeData) getApplication()).themeGray == 0 && StringUtils.isEmpty(themeColor)) {
                                    ((ThemeData) getApplication()).themeGray = 2;
                                }
                                ((ThemeData) getApplication()).themTopBg = response.theme.themTopBg;
                                ((ThemeData) getApplication()).isHideAllReadCount = response.theme.isHideAllReadCount;
                                ((ThemeData) getApplication()).isHideAllPublishDate = response.theme.isHideAllPublishDate;
                                ((ThemeData) getApplication()).placeholderImg = response.theme.placeholderImg;
                                ((ThemeData) getApplication()).placeVoice = response.theme.placeVoice;
                                ((ThemeData) getApplication()).placeVideo = response.theme.placeVideo;
                                ((ThemeData) getApplication()).configResponse = response;

                                // Runs before the result is sent, so the application's URLs and
                                // texts are set by the time the presenter receives it.
                                applyConfig(response);
                                Bundle data = new Bundle();
                                // Only the value "1", in any letter case, triggers 207, and that
                                // bundle carries no config; every other value sends 202 with the
                                // serialized response.
                                if (response.closeApp.equalsIgnoreCase("1")) {
                                    data.putInt("DownloadProgress", 207);
                                    receiver.send(8344, data);
                                }else {
                                    data.putInt("DownloadProgress", 202);
                                    data.putSerializable("configResponse", response);
                                    receiver.send(8344, data);
                                }

                            } else {
                                Bundle data = new Bundle();
                                data.putInt("DownloadProgress", 206);
                                receiver.send(8344, data);
                            }

                        }


                    });
                } else {
                    loadOfflineConfig();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * pubServer is always set to the same fixed address, whatever the response holds; the other
     * fields copy the response as it is, including nulls for missing keys.
     */
    public void applyConfig(ConfigResponse response) {

        app.pubServer = "https://h5.newaircloud.com/api/";
        Logger.info("SplashDownloadService", "SplashDownloadService-setDefaultServerUrl-" + app.contentTemplate);

        app.memberCenterServer = response.getUcUrl();
        app.mallUrl = response.getMallUrl();
        app.configUrl = response.getConfigUrl();
        app.privateTitle = response.privateTitle;
        app.privateText = response.privateText;
        app.privateUpdateVersion = response.privateUpdateVersion;
        app.closeAppContent = response.closeAppContent;
        app.closeAppTitle = response.closeAppTitle;

    }

    /**
     * Uses the config string that ColumnManager cached under "cache_config". A null, empty or
     * unparseable cache sends 206. Unlike the online path, this sets no ThemeData fields and
     * ignores closeApp, so it only ever sends 202 or 206.
     */
    public void loadOfflineConfig() {
        Logger.info("SplashDownloadService", "离线模式");

        String content = ColumnManager.getInstance().cache.getString("cache_config");
        ConfigResponse response = null;
        if (null != content && content.length() > 0) {
            response = ConfigResponse.objectFromData(content);
        }

        if (null != response) {

            applyConfig(response);

            Bundle data = new Bundle();
            data.putInt("DownloadProgress", 202);
            data.putSerializable("configResponse", response);
            receiver.send(8344, data);

        } else {
            Bundle data = new Bundle();
            data.putInt("DownloadProgress", 206);
            receiver.send(8344, data);
        }
    }

}
