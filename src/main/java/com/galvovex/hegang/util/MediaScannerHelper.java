/*
 * Asks the system media scanner to scan a single file path, passing no MIME type so the type is
 * inferred from the file, and logs the scanned path and resulting URI once the scan completes.
 */
package com.galvovex.hegang.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.galvovex.hegangCommon.util.Logger;

/**
 * 媒体服务帮助类
 */

public class MediaScannerHelper {
    public static void scanFile(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null,new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                // Runs asynchronously after the scan; uri is null when the scan failed.
                Logger.info("ExternalStorage", "Scanned " + path + ":");
                Logger.info("ExternalStorage", "-> uri=" + uri);
            }
        });
    }
}
