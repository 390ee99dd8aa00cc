// Stand-in for the Aliyun OSS SDK's ResumableUploadResult (vendor SDK; Maven Central serves it, but it uploads to the vendor's cloud: the stand-in keeps uploads in a local folder).
package com.alibaba.sdk.android.oss.model;

public class ResumableUploadResult {
    private final int statusCode;
    private final String eTag;
    private final String requestId;

    public ResumableUploadResult(int statusCode, String eTag, String requestId) {
        this.statusCode = statusCode;
        this.eTag = eTag;
        this.requestId = requestId;
    }

    public int getStatusCode() { return statusCode; }

    public String getETag() { return eTag; }

    public String getRequestId() { return requestId; }
}
