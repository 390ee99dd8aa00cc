// Stand-in for the Tencent X5 (TBS) SDK's WebResourceRequest (vendor SDK, not served by Maven
// Central): the same questions as android.webkit.WebResourceRequest, which the stand-in wraps.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
