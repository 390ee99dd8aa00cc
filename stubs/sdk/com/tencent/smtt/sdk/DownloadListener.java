// Stand-in for the Tencent X5 (TBS) SDK's DownloadListener (vendor SDK, not served by Maven Central).
// It is the platform listener, so the stand-in WebView hands it to android.webkit.WebView.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
