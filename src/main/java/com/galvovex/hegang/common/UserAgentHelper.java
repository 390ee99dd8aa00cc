/*
 * Builds the User-Agent value used in ApiHelper's common headers, plus a one-entry Referer header
 * map. getUserAgent starts from the WebView default agent, or from the JVM http.agent property
 * below API 17 or when that call throws. It then rewrites characters outside printable ASCII and
 * appends the device brand, the app version name and the post_sid resource.
 */
package com.galvovex.hegang.common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegangCommon.util.Logger;
import com.tencent.smtt.sdk.WebSettings;

import java.util.HashMap;
import java.util.Map;

public class UserAgentHelper {
    public static Map<String, String> getRefererHeaders(String referer) {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Referer", referer);
        return headerMap;
    }

    /**
     * Falls back to "0.0.0" when the package manager cannot find the app's own package.
     */
    private static String getAppVersionName() {
        PackageManager manager = ReaderApplication.getInstace().getApplicationContext().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ReaderApplication.getInstace().getApplicationContext().getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0.0.0";
        }
    }

    public static String getUserAgent() {
        String defaultUserAgent="";
        // WebSettings.getDefaultUserAgent needs API 17 or later, so older devices read the system
        // property instead.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                defaultUserAgent = WebSettings.getDefaultUserAgent(ReaderApplication.getInstace().getApplicationContext());
            } catch (Exception e) {
                defaultUserAgent = System.getProperty("http.agent");
            }
        } else {
            defaultUserAgent = System.getProperty("http.agent");
        }
        StringBuffer userAgent = new StringBuffer();
        int length = defaultUserAgent.length();
        for (int i = 0; i < length; i++) {
            char c = defaultUserAgent.charAt(i);
            // HTTP header values must be printable ASCII. Control characters (at or below 0x1F)
            // and anything from 0x7F up, such as Chinese text in a device name, go through
            // String.format instead of being copied as they are.
            if (c <= '\u001f' || c >= '\u007f') {
                userAgent.append(String.format("", (int) c));
            } else {
                userAgent.append(c);
            }
        }

        String version = userAgent.toString() + " DeviceBrand/" + Build.BRAND + " VersionName/" + getAppVersionName() +
                "" + ReaderApplication.getInstace().getApplicationContext().getResources().getString(R.string.post_sid) + "";

        Logger.info("", version);
        return version;
    }
}
