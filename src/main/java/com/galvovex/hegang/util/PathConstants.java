/*
 * Resolves the storage path once, when the class loads, and adds the player cache subdirectory to
 * it. The application instance must already exist at that point.
 */
package com.galvovex.hegang.util;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegangCommon.util.StorageUtil;

public class PathConstants {
    public static final String cacheDir =StorageUtil.getStoragePath(ReaderApplication.getInstace().getApplicationContext());
    public static final String playerCacheDir = cacheDir+"/PLDroidPlayer";

}
