/*
 * Decodes images from content URIs at reduced size and writes bitmaps to disk as JPEG.
 * decodeSampledBitmap decodes bounds first, passes the measured size to calculateInSampleSize,
 * then decodes again with that factor through decodeBitmap. Failures are printed, not thrown, so
 * callers see a null bitmap or an unwritten file.
 */
package com.galvovex.hegang.common.multiplechoicealbun.bitmap;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * bitmap相关工具类
 */
public class BitmapUtils {

    /**
     * 计算图片的压缩比
     *
     * @param options   图片的配置信息
     * @param reqWidth  期望的宽
     * @param reqHeight 期望的高
     * @return 压缩比
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 保存原始的width与height
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1 when the image already fits within both requested dimensions.
        int inSampleSize = 1;
        // 如果原本的需求大于新的期望
        if (height > reqHeight || width > reqWidth) {
            // Example: a 4000x3000 image with a request of 800x600 takes the landscape branch,
            // giving round(3000 / 600) = 5; a 1080x1920 image with a request of 540x960 gives
            // round(1080 / 540) = 2.
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }


    /**
     * 保存bitmap到文件
     *
     * @param bitmap
     * @param path
     */
    public static void saveBitmap(Bitmap bitmap, String path) {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole JPEG, at quality 100, is built in memory before the file is opened, so the
        // file is created only after compression has finished.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(path);
            outStream.write(out.toByteArray());
            outStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据需求的宽和高以及图片实际的宽和高计算SampleSize
     *
     * @param context   context
     * @param uri       路径
     * @param reqWidth  需求的宽
     * @param reqHeight 需求的高
     * @return 返回bitmap
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight and returns no bitmap, so the sample size is
        // known before any pixels are allocated.
        options.inJustDecodeBounds = true;
        decodeBitmap(context, uri, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        return decodeBitmap(context, uri, options);
    }

    public static Bitmap decodeBitmap(Context context, Uri uri, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        // Returns null for a null uri, and also when opening or decoding the stream throws.
        if (uri != null) {
            final ContentResolver resolver = context.getContentResolver();
            try {
                final InputStream stream = resolver.openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(stream, null, options);
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
