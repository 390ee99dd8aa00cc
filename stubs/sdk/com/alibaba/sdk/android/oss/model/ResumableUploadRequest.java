// Stand-in for the Aliyun OSS SDK's ResumableUploadRequest (vendor SDK; Maven Central serves it, but it uploads to the vendor's cloud: the stand-in keeps uploads in a local folder).
// The local copy is done in one go, so the record directory is only kept.
package com.alibaba.sdk.android.oss.model;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

public class ResumableUploadRequest {
    private final String bucketName;
    private final String objectKey;
    private final String uploadFilePath;
    private final String recordDirectory;
    private ObjectMetadata metadata;
    private boolean deleteUploadOnCancelling = true;
    private OSSProgressCallback<ResumableUploadRequest> progressCallback;

    public ResumableUploadRequest(String bucketName, String objectKey, String uploadFilePath, String recordDirectory) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
        this.recordDirectory = recordDirectory;
    }

    public String getBucketName() { return bucketName; }

    public String getObjectKey() { return objectKey; }

    public String getUploadFilePath() { return uploadFilePath; }

    public String getRecordDirectory() { return recordDirectory; }

    public ObjectMetadata getMetadata() { return metadata; }

    public void setMetadata(ObjectMetadata metadata) { this.metadata = metadata; }

    public void setDeleteUploadOnCancelling(boolean delete) { this.deleteUploadOnCancelling = delete; }

    public OSSProgressCallback<ResumableUploadRequest> getProgressCallback() { return progressCallback; }

    public void setProgressCallback(OSSProgressCallback<ResumableUploadRequest> cb) { this.progressCallback = cb; }
}
