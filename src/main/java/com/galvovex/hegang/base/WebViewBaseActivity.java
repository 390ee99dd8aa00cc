package com.galvovex.hegang.base;

import com.galvovex.hegang.common.UserAgentHelper;
import com.tencent.smtt.sdk.WebView;

/**
 * Base of the screens that show one web page: initViews creates the web view (JavaScript and DOM
 * storage on, the app's user agent); the subclass adds it to its layout.
 */
public abstract class WebViewBaseActivity extends BaseActivity {
    public WebView webView;

    @Override
    protected void initViews() {
        // webView is null until this runs. Subclasses that override initViews must call super
        // before using it.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUserAgentString(UserAgentHelper.getUserAgent());
    }
}
