/*
 * A WebViewClient for the X5 WebView that takes over some navigations, while its other callbacks
 * only call the superclass. shouldOverrideUrlLoading tests a non-empty URL against two patterns.
 * The first match is handed to StringUtils.handleUrl; the second opens the phone dialer with the
 * URL. In both cases the WebView does not load the page itself. Empty URLs fall through to the
 * default handling.
 */
package com.galvovex.hegang.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.StorageUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ReaderWebViewClient extends WebViewClient {

    /**
     * Used to start activities, so it must be a context that can launch them.
     */
    private Context context;
    public ReaderWebViewClient(Context context) {
        this.context = context;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
    
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!StringUtils.isEmpty(url) && url.contains("")) {
            StringUtils.handleUrl(context, url, view);
            // Returning true tells the WebView the app handled the URL, so the page is not loaded.
            return true;
        }

        if(!StringUtils.isEmpty(url) && url.startsWith("")){
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
            // Activity. Here it is added only when StorageUtil.isScopedStorage() reports true.
            if(StorageUtil.isScopedStorage()){
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

}
