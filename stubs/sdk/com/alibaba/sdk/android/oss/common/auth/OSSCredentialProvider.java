// Stand-in for the Aliyun OSS SDK's OSSCredentialProvider (vendor SDK; Maven Central serves it, but it uploads to the vendor's cloud: the stand-in keeps uploads in a local folder).
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
