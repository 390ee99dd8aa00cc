// Stand-in for the Youzan mall SDK's YouzanBrowser (vendor SDK, not served by Maven Central).
// A (stand-in) X5 WebView that shows the shop pages and tells subscribed events about them:
// AbsStateEvent when a page has loaded (and AbsAuthEvent while it has no shop sign-in), AbsChooserEvent when a page wants a file (the result
// comes back through isReceiveFileForWebView). sync() sets the shop sign-in cookie for the page.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.CookieManager;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.event.Event;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    private static final int REQUEST_CODE_CHOOSER = 0x7a11;

    private final List<Event> events = new ArrayList<Event>();
    private ValueCallback<Uri[]> pendingFiles;
    private YouzanToken syncedToken;

    public YouzanBrowser(Context context) {
        this(context, null);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient());
    }

    public void subscribe(Event event) {
        events.add(event);
    }

    public void sync(YouzanToken token) {
        String url = getUrl();
        if (token == null || url == null || token.getCookieKey() == null) {
            return;
        }
        CookieManager.getInstance().setCookie(url, token.getCookieKey() + "=" + token.getCookieValue());
        syncedToken = token;
    }

    /** The shop sign-in did not happen: the page's sign-in cookie set by sync() is dropped. */
    public void syncNot() {
        String url = getUrl();
        if (syncedToken != null && url != null) {
            CookieManager.getInstance().setCookie(url, syncedToken.getCookieKey() + "=; Max-Age=0");
        }
        syncedToken = null;
    }

    /** Goes one page back in the shop; false when there is no page to go back to. */
    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /** Hands a file chooser result to the page that asked for it; false if it was not ours. */
    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        if (requestCode != REQUEST_CODE_CHOOSER || pendingFiles == null) {
            return false;
        }
        Uri uri = data == null ? null : data.getData();
        pendingFiles.onReceiveValue(uri == null ? null : new Uri[]{uri});
        pendingFiles = null;
        return true;
    }

    @Override
    public void setWebViewClient(final WebViewClient client) {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
                for (Event e : new ArrayList<Event>(events)) {
                    if (e instanceof AbsStateEvent) {
                        ((AbsStateEvent) e).call(getContext());
                    } else if (e instanceof AbsAuthEvent && syncedToken == null) {
                        ((AbsAuthEvent) e).call(getContext(), false); // the shop page asks who the user is
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                client.onReceivedError(view, request, error);
            }
        });
    }

    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                client.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                client.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                for (Event e : events) {
                    if (e instanceof AbsChooserEvent) {
                        pendingFiles = callback;
                        ((AbsChooserEvent) e).call(getContext(), params.createIntent(), REQUEST_CODE_CHOOSER);
                        return true;
                    }
                }
                return client.onShowFileChooser(view, callback, params);
            }
        });
    }
}
