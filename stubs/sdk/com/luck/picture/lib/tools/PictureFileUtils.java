// Stand-in for PictureSelector 2.x's PictureFileUtils (com.luck.picture.lib.tools; JitPack library, not served by
// Maven Central): deleteCacheDirFile removes the picker's cached copies and crops of that kind (1 pictures, 2 videos).
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    public static void deleteCacheDirFile(Context context, int mimeType) {
        File[] cached = context.getCacheDir().listFiles((dir, name) -> mimeType == 2
                ? name.startsWith("pick") && name.endsWith(".mp4") : name.startsWith("crop") || name.startsWith("pick") && !name.endsWith(".mp4"));
        if (cached != null) for (File f : cached) f.delete();
    }
}
