/*
 * Creates an empty ".nomedia" marker in the app storage directory so media scanners skip the files
 * there; the two path constants are built from external storage and the app_name_en resource.
 */
package com.galvovex.hegang.common;

import android.os.Environment;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegangCommon.util.StorageUtil;

import java.io.File;
import java.io.IOException;

public class MediaDirUtil {
    /**
     * Both paths are computed once when the class loads, which requires ReaderApplication's
     * instance to exist by then.
     */
    private static final String externalPicturesPath = Environment.getExternalStorageDirectory().getAbsolutePath() ;
    private static final String externalPicturePath = externalPicturesPath + File.separator+ "Pictures"
            + File.separator + ReaderApplication.getInstace().getResources().getString(
            R.string.app_name_en);

    public static final void createNoMediaFile() {
        /**
         * 在存储目录下创建".nomedia"避免被扫描
         */
        String storagePath = StorageUtil
                .getStoragePath(ReaderApplication.getInstace().getApplicationContext());
        String fileName = storagePath + File.separator+".nomedia";
        File mediaFile = new File(fileName);
        // An existing marker is left alone and a failed creation is only printed, so repeated
        // calls are harmless.
        if (!mediaFile.exists()) {
            try {
                mediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
