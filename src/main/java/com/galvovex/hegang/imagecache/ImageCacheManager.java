/*
 * Keeps one instance for clearing Glide's disk image cache. The first getInstance call fixes the
 * Context, using the application when given null, and later calls ignore their argument.
 * clearDiskCache passes straight to Glide, which requires it to run on a background thread.
 */
package com.galvovex.hegang.imagecache;

import com.galvovex.hegang.util.CommonUtils;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.digital.callback.EPaperRepository;

public class ImageCacheManager {
    private static volatile ImageCacheManager instance = null;
    private Context context;

    private ImageCacheManager(Context context) {
        this.context = context;
    }

    public static ImageCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    if (context == null) {
                        context = ReaderApplication.getInstace();
                    }
                    instance = new ImageCacheManager(context);
                }
            }
        }
        return instance;
    }

    public void clearDiskCache() {
        Glide.get(context).clearDiskCache();
    }
}
