/*
 * Writes a bitmap as a named JPEG file in an images folder under the app's storage path and
 * returns its absolute path, or an empty string for a null or recycled bitmap.
 */
package com.galvovex.hegang.common.multiplechoicealbun.bitmap;

import android.graphics.Bitmap;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegangCommon.util.StorageUtil;

import java.io.File;

/**
 * 保存Bitmap数据到本地文件
 */
public class ImageSaver {

    public static String saveImage(Bitmap bitmap, String fileName) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        File dir = new File(StorageUtil.getStoragePath(ReaderApplication.getInstace().getApplicationContext()), File.separator + "Founder" + File.separator
                + ReaderApplication.getInstace().getResources().getString(R.string.app_name_en) + File.separator + "images");

        File file = dir;
        String pathname = file.getAbsolutePath();
        File imgDir = new File(pathname);
        if (!imgDir.exists()) {
            imgDir.mkdirs();
        }
        File outFile = new File(imgDir, fileName);
        // An existing file with this name is not rewritten and its path is returned as is, so
        // reusing a file name gives back the earlier image.
        if (!outFile.exists()) {
            BitmapUtils.saveBitmap(bitmap, outFile.getAbsolutePath());
        } else {
            return outFile.getAbsolutePath();
        }

        return outFile.getAbsolutePath();
    }
}
