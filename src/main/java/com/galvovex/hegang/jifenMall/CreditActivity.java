/*
 * Shows the page named by the "url" intent extra in a WebView and exposes a JavaScript object
 * named duiba_app to it. Its four methods each forward a page call, on the UI thread, to the
 * static creditsListener. onResume reloads the page once after IS_WAKEUP_LOGIN has been set, so
 * the page can pick up a login that finished elsewhere.
 */
package com.galvovex.hegang.jifenMall;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The credits mall page (extra "url"). The page's share, login and other events go to the static creditsListener.
 */
public class CreditActivity extends Activity {

    /** Set when a login was started from the mall: the page reloads when it shows again. */
    public static boolean IS_WAKEUP_LOGIN = false;
    /**
     * Static, so one listener serves every instance; it has to be set before the page calls in.
     * While it is null, page calls are dropped.
     */
    public static CreditsListener creditsListener;

    protected WebView mWebView;

    public interface CreditsListener {
        void onShareClick(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle);

        void onLoginClick(WebView webView, String currentUrl);

        void onWebEvent(WebView webView, String url);

        void onPageEvent(WebView webView, String url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void login() {
                // JavascriptInterface methods run on a WebView background thread, so each call is
                // moved to the main thread before it touches mWebView or the listener.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (creditsListener != null) creditsListener.onLoginClick(mWebView, mWebView.getUrl());
                    }
                });
            }

            @JavascriptInterface
            public void share(final String url, final String thumb, final String title, final String subtitle) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (creditsListener != null) creditsListener.onShareClick(mWebView, url, thumb, title, subtitle);
                    }
                });
            }

            @JavascriptInterface
            public void copyCode(final String code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The copied code goes out as the url argument of onWebEvent; localRefresh
                        // passes its credits value the same way through onPageEvent.
                        if (creditsListener != null) creditsListener.onWebEvent(mWebView, code);
                    }
                });
            }

            @JavascriptInterface
            public void localRefresh(final String credits) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (creditsListener != null) creditsListener.onPageEvent(mWebView, credits);
                    }
                });
            }
        }, "duiba_app");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IS_WAKEUP_LOGIN) {
            // The flag is cleared before the reload, so each login started from the mall causes
            // exactly one reload.
            IS_WAKEUP_LOGIN = false;
            mWebView.reload();
        }
    }
}
