// Stand-in for the taishan image compressor (com.lengyue524.taishan, a Luban-like library with no public artifact),
// under the obfuscated names the app calls: f.b() = the instance, a(a_2) = load a source, a(int) = worker count,
// a() = an rx Observable emitting the compressed JPEG bytes (longest side at most 1280 px, quality 60).
package com.lengyue524.taishan;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import rx.Observable;

public class f {
    private a_2 source;

    public static f b() {
        return new f();
    }

    public void a(a_2 source) {
        this.source = source;
    }

    public void a(int threads) {
    }

    public Observable<byte[]> a() {
        final a_2 src = source;
        return Observable.fromCallable(() -> {
            Bitmap b = src.bitmap;
            float scale = Math.min(1f, 1280f / Math.max(b.getWidth(), b.getHeight()));
            if (scale < 1f) b = Bitmap.createScaledBitmap(b, Math.round(b.getWidth() * scale), Math.round(b.getHeight() * scale), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 60, out);
            return out.toByteArray();
        });
    }
}
