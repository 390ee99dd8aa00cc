// Stand-in for PictureSelector 2.x's PictureMimeType (com.luck.picture.lib.config; JitPack library, not served by
// Maven Central): the media type constants the app passes to openGallery/openCamera.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofAll() { return 0; }
    public static int ofImage() { return 1; }
    public static int ofVideo() { return 2; }
}
