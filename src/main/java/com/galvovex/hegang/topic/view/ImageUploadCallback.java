/*
 * Declares callbacks for a compression stage and an upload stage, each with start, integer
 * progress and an end delivering a string map.
 */
package com.galvovex.hegang.topic.view;

import java.util.HashMap;

/**
 * 上传图片
 */
public interface ImageUploadCallback {
    void onStartCompressImages();
    void onCompressImagesProgress(int progress);
    void onEndCompressImages(HashMap<String,String> picMaps);
    void onStartUploadedImages();
    void onUploadImagesProgress(int progress);
    void onEndUploadedImages(HashMap<String,String> uploadedImageUrls);

}
