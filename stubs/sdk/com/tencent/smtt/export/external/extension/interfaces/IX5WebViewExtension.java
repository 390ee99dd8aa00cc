// Stand-in for the Tencent X5 (TBS) SDK's X5 web view extension (vendor SDK, not served by Maven
// Central). Only an X5 core provides one; the stand-in never has an X5 core, so
// WebView.getX5WebViewExtension() answers null as the SDK does on the system web view.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);
}
