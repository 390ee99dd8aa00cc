/*
 * Tells whether an app is installed by asking the PackageManager for the package info of its
 * package name.
 */
package com.galvovex.hegang.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallUtil {

    /**
     * This checks one fixed package name.
     */
    public static boolean isWechatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
