/*
 * Fetches an image URL on a shared pool of background threads and decodes the stream into a
 * Drawable. It then posts the result, together with the URL, to a handler on the main looper,
 * where the callback runs.
 */
package com.galvovex.hegang.widget;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a picture off the main thread and hands it to the callback on the main thread (null
 * when it could not be loaded).
 */
public class ImageLoader {

    public interface Callback2 {
        void onImageLoaded(Drawable drawable, String imageUrl);
    }

    /**
     * Static, so all ImageLoader instances share these three threads; further requests wait in the
     * pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void loadImage(final String imageUrl, final Callback2 callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = null;
                try (InputStream in = new URL(imageUrl).openStream()) {
                    drawable = Drawable.createFromStream(in, imageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Drawable result = drawable;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(result, imageUrl);
                    }
                });
            }
        });
    }
}
