/*
 * Configures Glide to keep its disk cache in the app's internal cache directory with a
 * 104857600-byte cap, leaving Glide's default component registry unchanged.
 */
package com.galvovex.hegang.core.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

public class MyGlideModule implements com.bumptech.glide.module.GlideModule {

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        // 100 MB 磁盘缓存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 104857600L));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

}
