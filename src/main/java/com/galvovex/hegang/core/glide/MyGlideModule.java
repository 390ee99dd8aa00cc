package com.galvovex.hegang.core.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.x.f;

public class MyGlideModule implements com.bumptech.glide.i.c_2 {

    @Override
    public void a(Context context, com.bumptech.glide.b_2 builder) {
        // 100 MB 磁盘缓存
        builder.a(new f(context, 104857600L));
    }

    /**
     * No components are registered here, so the registry keeps its defaults.
     */
    @Override
    public void a(Context context, Glide glide, Registry registry) {
    }

}
