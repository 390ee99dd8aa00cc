/*
 * Sets up third-party SDKs, the shared font, the cache and location when the process starts, and
 * holds app-wide settings in public and static fields that other code reads. onCreate stores the
 * application in applicationContext, which getInstace returns. It also hooks ForegroundTracker so
 * that each return to the foreground after the first marks the column cache as not loaded, and
 * each move to the background marks it as loaded. onLowMemory ends the process when this app's
 * task is not on top.
 */
package com.galvovex.hegang;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.multidex.MultiDex;

import com.galvovex.hegang.base.ActivityStack;
import com.galvovex.hegang.common.ColumnCache;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.util.LocationUtil;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegang.welcome.beans.IplbsAddressBean;
import com.galvovex.hegangCommon.util.Logger;
import com.iflytek.cloud.SpeechUtility;
import com.mob.MobSDK;
import com.shuwen.analytics.l;
import com.shuwen.analytics.m;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReaderApplication extends Application {

    /**
     * Set in onCreate, so it is null until onCreate has run.
     */
    public static ReaderApplication applicationContext;
    private static String logTag = "ReaderApplication";
    public String pubServer = null;
    public String columnServer = null;
    public String commentServer = null;
    public String disclosureServer = null;
    public String uploadServer = null;
    public String activityServer;
    public String registServer;
    public String memberCenterServer;
    public String weatherForeast = "";
    public String contentTemplate = "";
    public ArrayList<View> mListView = null;
    public CacheManager mCache;
    public String savedLocName;

    public String mallUrl;//商城
    public String shareJumpUrl;


    public String screenResolution = "";
    public int screenWidth = 0;
    public int screenHeight = 0;
    public boolean isLogins = false;
    public boolean isLoginOthers = false;
    public boolean isX5WebViewEnabled = false;//X5 WebView 是否可用
    public LocationUtil locationUtil;
    public static ColumnClassifyResponse.ColumnBean homeLocationColumn;
    public static volatile IplbsAddressBean iplbsAddressBean;
    public int thisColumnID = 0;
    public static int currentColumnID;
    public static long columnVersion; //栏目版本号
    public int currentCounter = 0;

    public static int siteid = 1;
    public static int homeCurrentLocationId;

    public static boolean isLogin;
    public static boolean isThirdParyLogin;
    public static boolean isForget;
    public static boolean isManualFlush;

    private Typeface typeface;
    public String packageName;

    public String configUrl;

    public HashMap<String, ArrayList<HashMap<String, String>>> attColumnFilesCacheMap = null;

    /*隐私弹窗相关的字段
     * */
    public String privateUpdateVersion;
    public String privateTitle;
    public String privateText;
    public String closeAppTitle;
    public String closeAppContent;

    public static String appID = "";
    public static String CustomerId = "0";

    /**
     * The first onForeground comes from the launch itself; skipping it keeps the column cache flag
     * unchanged at cold start.
     */
    private boolean skipFirstForeground = true; //跳过第一次前台
    /**
     * Overwritten in onCreate from the isAllTextBold resource: "0" means bold, and any other value
     * means normal.
     */
    private String boldSetting = "1";  //是否加粗，0加粗1正常



    /**
     * Does nothing unless the use_news_analytics boolean resource is true.
     */
    private void initNewsAnalytics() {
        if (getResources().getBoolean(R.bool.use_news_analytics)) {
            m.b_2 builder = new m.b_2();
            builder.a("dot.wts.xinwen.cn");
            l.a(this, builder.a());
        }
    }
    private void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
    }

    private void initYouzanSdk() {
        // The client id comes from the youzanClientId string resource, and the adapter passed is
        // the X5 one, the same engine that initTbs prepares.
        YouzanSDK.init(this,getResources().getString(R.string.youzanClientId),new YouZanSDKX5Adapter());

    }

    public static ReaderApplication getInstace() {
        return applicationContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void exitApp() {

        ActivityStack.getInstance().finishAll();
    }

    /**
     * Parses the cached "login" entry into an Account and returns null when that entry is missing,
     * empty or only whitespace. It relies on mCache, which is first set in onCreate.
     */
    public Account getAccountInfo() {
        Account user = null;
        String userJson = mCache.getAsString("login");
        if (userJson != null && !userJson.trim().equals("")) {
            user = Account.objectFromData(userJson);
            return user;
        }
        return user;

    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Asks for just the most recent running task and returns true only when that task's top
     * activity belongs to this package. It returns false when no task comes back.
     */
    public boolean isAppOnForeground3(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos.size() > 0) {
            String packageNameTop = runningTaskInfos.get(0).topActivity.getPackageName();
            if (!TextUtils.isEmpty(packageNameTop) && packageNameTop.equals(getPackageName())) {
                return true;
            }
        }

        return false;
    }






    /**
     * The speedy class loader setting is applied before initX5Environment starts. The init
     * callback and the install and download listener only write log lines.
     */
    private void initTbs() {
        HashMap map = new HashMap();
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5内核初始化完成的回调
                Logger.error("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        QbSdk.setTbsListener(new TbsListener() {

            @Override
            public void onInstallFinish(int arg0) {
                Logger.warn("app", "onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int arg0) {
                Logger.warn("app", "onDownloadProgress:" + arg0);
            }

            @Override
            public void onDownloadFinish(int arg0) {
                Logger.warn("app", "onDownloadFinish");
            }
        });
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    /**
     * initUmeng and the optional speech setup run before super.onCreate. Speech starts only when
     * isShowSpeechTSS equals "1" (case ignored), using the app_id resource.
     */
    @Override
    public void onCreate() {
        initUmeng();
        if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSpeechTSS))){
            SpeechUtility.createUtility(ReaderApplication.this, "appid=" + getString(R.string.app_id));
        }
        super.onCreate();
        initNewsAnalytics();
        initTbs();
        //初始化share sdk
        MobSDK.init(this);
        packageName = getPackageName();
        Logger.error("packageName",packageName);
        applicationContext = (ReaderApplication) getApplicationContext();
        //初始化是否加粗 0代表加粗1代表正常
        boldSetting = getResources().getString(R.string.isAllTextBold);
        try {
            // For example, a font_name of "a.ttf" loads assets/fonts/a.ttf. If loading throws, the
            // fallback is DEFAULT_BOLD when boldSetting is "0" and DEFAULT otherwise.
            typeface = Typeface.createFromAsset(applicationContext.getAssets(), "fonts/" + getResources().getString(R.string.font_name));
        } catch (Exception e) {
            if (boldSetting != null && boldSetting.equals("0")) {
                typeface = Typeface.DEFAULT_BOLD;
            } else {
                typeface = Typeface.DEFAULT;
            }
        }
        /*0 加粗 1 正常*/
        if (boldSetting != null && boldSetting.equals("0")) {
            typeface = Typeface.DEFAULT_BOLD;
        }



        // getAccountInfo reads mCache, so it must not be called before this assignment.
        mCache = CacheManager.getInstance(this);
        attColumnFilesCacheMap = new HashMap<String, ArrayList<HashMap<String, String>>>();
        mListView = new ArrayList<View>();
        locationUtil = new LocationUtil(this);
        locationUtil.startLocation();
        //本地存储的城市名
        SharedPreferences sp = getSharedPreferences("readerMsg", MODE_PRIVATE);
        // Null when no city has been saved under "savedCity".
        savedLocName = sp.getString("savedCity", null);
        columnServer = "https://h5.reader.example/api/";

        Logger.info(logTag, logTag + "-onCreate-");

        // On foreground, columnsLoaded is set to false on every return except the first. On
        // background, it is set to true.
        ForegroundTracker.register(this).setListener(new ForegroundTracker.ForegroundListener() {
            @Override
            public void onForeground() {
                if (!skipFirstForeground) {
                    Logger.warn(ReaderApplication.applicationContext.getPackageName(), "切换到前台");
                    ColumnCache.getInstance().columnsLoaded = false;
                }
                skipFirstForeground = false;

            }

            @Override
            public void onBackground() {
                Logger.warn(ReaderApplication.applicationContext.getPackageName(), "切换到后台");
                ColumnCache.getInstance().columnsLoaded = true;
            }
        });

        initYouzanSdk();
    }

    @Override
    public void onLowMemory() {
        Logger.info(logTag, logTag + "-onLowMemory-");
        super.onLowMemory();
        //退出应用
        if (!isAppOnForeground3(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
