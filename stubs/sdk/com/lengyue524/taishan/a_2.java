// Stand-in for the taishan image compressor (com.lengyue524.taishan, a Luban-like library with no public artifact),
// under the obfuscated names the app calls: a_2 is the source to compress, made from a Bitmap.
package com.lengyue524.taishan;

import android.graphics.Bitmap;

public class a_2 {
    final Bitmap bitmap;

    public a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
