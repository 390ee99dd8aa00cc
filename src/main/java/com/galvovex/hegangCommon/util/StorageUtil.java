/*
 * Picks a storage root: the app-specific external "files" directory on API level Q (29) and later,
 * and the shared external storage root before that.
 */
package com.galvovex.hegangCommon.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

public class StorageUtil {

    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static String getStoragePath(Context context) {
        if (StorageUtil.isScopedStorage()) {
            // 沙盒路径
            return context.getApplicationContext().getExternalFilesDir("files").getAbsolutePath();
        }
        // 普通路径
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
