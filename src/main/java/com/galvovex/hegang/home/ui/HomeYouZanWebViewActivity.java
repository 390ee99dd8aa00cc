/*
 * Hosts the Youzan X5 browser for the mall page. initData reads the mall URL from the cached
 * config and creates the browser. Only when that URL is non-empty does it load the page, set both
 * clients and add the browser to the left container. The web view client keeps currentUrl in step
 * with navigation, and the chrome client shows a themed indicator until progress reaches 100. Back
 * presses first go through the browser's pageGoBack before the default handling. Login results
 * come back through onActivityResult under REQUEST_LOGIN, and every other request code is handed
 * to the browser's isReceiveFileForWebView.
 */
package com.galvovex.hegang.home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegangCommon.util.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdkx5.YouzanBrowser;

public class HomeYouZanWebViewActivity extends BaseActivity {

    @Bind(R.id.fl_left_youzan)
    FrameLayout flLeftYouzan;
    @Bind(R.id.avloadingProgressBar)
    AVLoadingIndicatorView avloadingprogressbar;
    /**
     * Assigned in initData. Back handling and onActivityResult dereference it, so they assume
     * initData has already run.
     */
    private YouzanBrowser youzanBrowser;
    /**
     * The application context cast to ThemeData. It supplies the parsed configResponse and the
     * themeGray and themeColor fields that the progress client reads.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Request code compared in onActivityResult to recognise the result of a login screen.
     */
    public static final int REQUEST_LOGIN = 16;

    /**
     * Starts as the mall URL from config, then is overwritten by each URL the web view client
     * reports.
     */
    private String currentUrl;

    private void initWebViewClient() {
        youzanBrowser.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Records the final URL of the loaded page, which can differ from the requested
                // one after redirects.
                currentUrl = s;
                Logger.info(activityName, activityName + "-youZanWebViewBrowser-onPageFinished-url-" + s);
                Logger.info(activityName, activityName + "-youZanWebViewBrowser-shouldOverrideUrlLoading-url-" + s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Remembers the target URL but returns the default decision, so the web view still
                // loads it itself.
                currentUrl = url;
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
    }

    private void refreshAccountInfo() {
        getAccountInfo();
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.youZanLeftName);
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // The cached JSON is used only when present, non-empty and not the literal text null.
        // Otherwise currentUrl stays null and nothing is loaded.
        String json = mCache.getAsString("cache_config");
        if (json != null && !"null".equalsIgnoreCase(json) && json.length() > 0) {
            // Prefers the config already parsed and held by the application, and parses the cached
            // JSON only when that is absent.
            ConfigResponse config = themeData.configResponse;
            if (config == null)
                config = ConfigResponse.objectFromData(json);
            if (config != null)
                currentUrl = config.youZanMallUrl;

        }

        youzanBrowser = new YouzanBrowser(activity);
        // With no mall URL, the browser is created but never loaded, given clients or added to the
        // layout.
        if (!StringUtils.isEmpty(currentUrl)) {
            youzanBrowser.loadUrl(currentUrl, UserAgentHelper.getRefererHeaders(youzanBrowser.getUrl()));
            initWebViewClient();
            flLeftYouzan.addView(youzanBrowser);
            youzanBrowser.setWebChromeClient(new ProgressChromeClient());


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(activityName, activityName + "-youzan-onActivityResult-0-");
        // A result of -1 (Activity.RESULT_OK) means the login finished, so account info is
        // refreshed. Any other result steps the page back through onWebViewBackPressed.
        if (requestCode == REQUEST_LOGIN) {
            Logger.info(activityName, activityName + "-youzan-onActivityResult-1-");
            if (resultCode == -1) {
                Logger.info(activityName, activityName + "-youzan-onActivityResult-2-");
                refreshAccountInfo();

            } else {
                Logger.info(activityName, activityName + "-youzan-onActivityResult-3-");
                onWebViewBackPressed();
            }
        } else {
            Logger.info(activityName, activityName + "-youzan-onActivityResult-4-");
            // Requests other than login pass the request code and the result intent to the
            // browser.
            youzanBrowser.isReceiveFileForWebView(requestCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Only when pageGoBack returns false does the default back handling run. A true result
        // keeps the activity open.
        if (!youzanBrowser.pageGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_youzan_webview;
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @OnClick({R.id.titlebar_back})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.titlebar_back:
                // Routes the title-bar button through onBackPressed, so it follows the same
                // pageGoBack-first rule as the system back key.
                onBackPressed();
                break;
        }
    }

    /**
     * Returns pageGoBack's result. When that result is false, it also calls goBack on the browser.
     * The cancelled-login path relies on this.
     */
    public boolean onWebViewBackPressed() {
        boolean isCanGoBack = youzanBrowser.pageGoBack();
        Logger.info(activityName, activityName + "-onWebViewBackPressed-youzan-isCanGoBack-" + isCanGoBack);
        if (!isCanGoBack) {
            youzanBrowser.goBack();
        }
        return isCanGoBack;
    }

    /**
     * Drives the loading indicator from page progress. The indicator is hidden at exactly 100, and
     * on every other progress tick it is recoloured and shown.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            if (i == 100) {
                avloadingprogressbar.setVisibility(View.GONE);
            } else {
                // themeGray 1 selects the grey resource. Any other value parses themeColor, which
                // Color.parseColor rejects with an exception if it is not a valid colour string.
                if (themeData.themeGray == 1) {
                    avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }
                avloadingprogressbar.setVisibility(View.VISIBLE);
            }
        }
    }

}
