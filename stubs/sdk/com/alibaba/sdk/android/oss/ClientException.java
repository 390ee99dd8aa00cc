// Stand-in for the Aliyun OSS SDK's ClientException (vendor SDK; Maven Central serves it, but it uploads to the vendor's cloud: the stand-in keeps uploads in a local folder).
// An upload that failed on the device (e.g. the source file cannot be read).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
