/*
 * Decodes drawable resources on one shared single-thread executor, so requests run one at a time
 * in the order they were made. For each request it first reads only the image bounds, then picks a
 * power-of-two sample size that keeps the image at least as large as the screen's longer side,
 * decodes it, and sends the bitmap together with the target view to the given handler. The
 * receiver finds a BitmapData in the message data under the key "bitmap".
 */
package com.galvovex.hegang.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes drawable pictures off the main thread, scaled down to the screen size, and sends each
 * one to the handler as message "what" with a {@link BitmapData} under "bitmap".
 */
public class ImageLoader {

    private static ImageLoader instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * synchronized so that two threads cannot each create a loader with its own executor.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(final Context context, final Handler handler, final int drawableRes, final int what,
                          final ImageView imageView) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this call returns no bitmap; it only fills in
                // outWidth and outHeight.
                BitmapFactory.decodeResource(context.getResources(), drawableRes, options);
                int screen = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                        context.getResources().getDisplayMetrics().heightPixels);
                int sample = 1;
                // The loop doubles the sample size only while the halved image would still be at
                // least screen-sized. For a 4000 px image on a 1920 px screen, 4000 / 2 = 2000 ≥
                // 1920 gives a sample of 2; then 4000 / 4 = 1000 < 1920 stops the loop, so the
                // image decodes to 2000 px.
                while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= screen) {
                    sample *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes, options);
                Message msg = handler.obtainMessage(what);
                Bundle data = new Bundle();
                data.putParcelable("bitmap", new BitmapData(imageView, bitmap));
                msg.setData(data);
                // The message is delivered on the handler's looper thread, which is where the
                // receiver can safely work with the view.
                handler.sendMessage(msg);
            }
        });
    }
}
