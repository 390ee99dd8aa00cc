// Stand-in for PictureSelector 2.x's PictureFileUtils (com.luck.picture.lib.tools; JitPack library, not served by
// Maven Central): deleteCacheDirFile removes the picker's cached copies; this picker (the platform's) keeps none.
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {
    public static void deleteCacheDirFile(Context context, int mimeType) {
    }
}
