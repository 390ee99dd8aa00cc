// Stand-in for the Tencent X5 (TBS) SDK's TbsListener (vendor SDK, not served by Maven Central).
// The stand-in never downloads an X5 core, so QbSdk never calls it.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int percent);
}
