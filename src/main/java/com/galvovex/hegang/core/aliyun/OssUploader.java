/*
 * Sends one local file to an OSS bucket as a single asynchronous put. A lazily created singleton
 * can share one instance. upload builds the request from the bucket fixed at construction, adds a
 * content type guessed from the file path, and hands it to the OSS client with the caller's
 * callbacks.
 */
package com.galvovex.hegang.core.aliyun;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvovex.hegang.util.FileTypeUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;

public class OssUploader {
    private OSS oss;
    private String bucket;

    /**
     * Being volatile lets the double-checked creation in getInstance hand a fully built object to
     * other threads.
     */
    private static volatile OssUploader instance;

    public OssUploader(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    /**
     * Only the first call's oss and bucket are used; later calls return that instance and ignore
     * their arguments.
     */
    public static OssUploader getInstance(OSS oss, String bucket) {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader(oss, bucket);
                }
            }
        }

        return instance;
    }

    public void upload(String objectKey, String filePath, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback, OSSProgressCallback<PutObjectRequest> progressCallback) {
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, filePath);
        ObjectMetadata metadata = new ObjectMetadata();
        String mIMEType = FileTypeUtil.getMIMETypeFromUrl(filePath);
        Logger.info("mIMEType", "mIMEType:" + mIMEType);
        if (!StringUtils.isEmpty(mIMEType)) {
            metadata.setContentType(mIMEType);
        }

        request.setMetadata(metadata);

        if (progressCallback != null) {
            request.setProgressCallback(progressCallback);
        }

        // If either callback or oss is null, nothing is sent and no callback fires.
        if (callback != null && oss != null) {
            oss.asyncPutObject(request, callback);
        }
    }
}
