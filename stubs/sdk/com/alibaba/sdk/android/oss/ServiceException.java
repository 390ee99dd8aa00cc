// Stand-in for the Aliyun OSS SDK's ServiceException (vendor SDK; Maven Central serves it, but it uploads to the vendor's cloud: the stand-in keeps uploads in a local folder).
// An error answered by the storage service; the local store never answers one.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private final int statusCode;
    private final String errorCode;
    private final String requestId;
    private final String hostId;
    private final String rawMessage;

    public ServiceException(int statusCode, String message, String errorCode, String requestId, String hostId, String rawMessage) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.requestId = requestId;
        this.hostId = hostId;
        this.rawMessage = rawMessage;
    }

    public int getStatusCode() { return statusCode; }

    public String getErrorCode() { return errorCode; }

    public String getRequestId() { return requestId; }

    public String getHostId() { return hostId; }

    public String getRawMessage() { return rawMessage; }
}
