/*
 * Shows an outside web page for a column inside the shared WebView, colouring the close icon and
 * loading spinner from the app-wide theme state. initArguments supplies the title and URL,
 * initViews sets up the WebView, the colours and two clients, and initData loads the page.
 * PageWebViewClient handles every link itself: file links open in another app, a login-check link
 * sends account data to the page, a payment link starts a payment, and http(s) links load in
 * place. The pageLoaded and loadFailed flags decide whether the page or the error layout is shown.
 */
package com.galvovex.hegang.home.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.WebViewBaseActivity;
import com.galvovex.hegang.common.ApiHelper;
import com.galvovex.hegang.common.FileChooserClient;
import com.galvovex.hegang.common.ReaderWebViewClient;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.pay.view.PayCallback;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.wxapi.PayManager;
import com.galvovex.hegangCommon.util.Logger;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

/**
 * 接入第三方的Activity
 */

public class HomeWebViewOutActivity extends WebViewBaseActivity implements PayCallback {

    @Bind(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @Bind(R.id.contentInitProgressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    /**
     * Page to open, taken from the "url" argument; initViews may append query parameters to it
     * before initData loads it.
     */
    private String url;
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    /**
     * Resolved theme colour, used for the spinner and, in some cases, the close icon.
     */
    private int themeColorValue;
    /**
     * Title used when the page has no usable title of its own.
     */
    private String columnTitle;
    private int iconColor;
    /**
     * Set once a page finishes without a recorded failure. The retry click clears it.
     */
    private boolean pageLoaded = false;
    /**
     * Set only by the three error codes checked in onReceivedError. If set before onPageFinished,
     * pageLoaded stays false and the error layout stays visible.
     */
    private boolean loadFailed = false;

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {

        return true;
    }


    @Override
    protected String getToolbarTitleText() {
        return " ";
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected int getLayoutId() {

        return R.layout.home_service_webview_activity;
    }

    @Override
    protected void initArguments(Bundle arguments) {

        columnTitle = arguments.getString("columnName");
        url = arguments.getString("url");

    }

    /**
     * Shared theme state read from the application context, which must be a ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void initViews() {
        super.initViews();

        setSwipeBackEnable(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        imgRightSubmit.setVisibility(View.VISIBLE);

        // themeGray 0 means a custom colour. If that colour is blank, the mode becomes 2, so the
        // default theme_color resource is used instead of passing a blank string to
        // Color.parseColor.
        if (theme.themeGray == 0 && StringUtils.isBlank(theme.themeColor)) {
            theme.themeGray = 2;
        }
        if (theme.themeGray == 1) {
            themeColorValue = this.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColorValue = Color.parseColor(theme.themeColor);
        } else {
            themeColorValue = this.getResources().getColor(R.color.theme_color);
        }
        // When the icon colour resource equals the theme colour resource, the icon follows the
        // runtime theme colour. Otherwise it keeps its own fixed resource colour.
        if (this.getResources().getColor(R.color.toolbar_icon_bg) == this.getResources().getColor(R.color.theme_color)) {
            iconColor = themeColorValue;
        } else {
            iconColor = this.getResources().getColor(R.color.toolbar_icon_bg);
        }
        // Grey mode overrides both cases and makes the icon white.
        if (theme.themeGray == 1) {
            iconColor = this.getResources().getColor(R.color.white);
        }

        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor)));
        if (url != null && !url.contains("newaircloud")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        // 投票新闻的url
        if (url != null && url.contains("voteTopicDetail")) {
            // Device ID and uid come from the common API headers and are appended with "&", so
            // they join an existing query string.
            HashMap<String, String> headersMap = ApiHelper.getCommonHeaders();
            String did = headersMap.get("deviceID");
            String uid = headersMap.get("uid");
            url += "&xky_deviceid=" + did + "&uid=" + uid;
        }

        // Both clients must be installed before initData loads the URL, so the first load already
        // goes through PageWebViewClient.
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());
        webView.getSettings().setUserAgentString(UserAgentHelper.getUserAgent());
        flHomeWebviewActivity.addView(webView);
    }


    /**
     * Sends the logged-in account to the page's postUserInfo JavaScript function. The account data
     * is escaped first so it fits inside the single-quoted string literal. Nothing is sent when
     * there is no account.
     */
    private void postUserInfoToWeb() {
        Account account = getAccountInfo();
        if (account != null)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingLoginRedirect = false;
                    String userInfo = StringUtils.escapeJsString(Account.getPostUserInfo(account, null));
                    webView.loadUrl("javascript: postUserInfo('" + userInfo + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
    }

    @Override
    protected void initData() {

        // The Referer headers are built from the WebView's current URL. The retry click calls this
        // method again to reload.
        webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
    }

    @OnClick({R.id.img_right_submit, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.layout_error:
                // The fast-click guard stops repeated taps from starting several reloads. Both
                // flags are reset so that onPageFinished can judge the fresh load again.
                if (ClickUtil.isFastClick()) return;
                loadFailed = false;
                pageLoaded = false;
                initData();
                showError(false);
                break;
        }
    }

    /**
     * Shows the spinner in the theme colour while loading and hides it when progress reaches 100.
     */
    private class ProgressWebChromeClient extends FileChooserClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {

            if (progress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);

            } else {
                if (theme.themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    contentInitProgressbar.setIndicatorColor(themeColorValue);
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

        private ProgressWebChromeClient() {
            super(HomeWebViewOutActivity.this);
        }

    }

    /**
     * Set when the page asks for a login check, so that onResume can send the account data after
     * the login screen closes.
     */
    private boolean pendingLoginRedirect = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its container before being destroyed. The field is then
        // cleared so that later callbacks such as payCallback find it null.
        if (null != flHomeWebviewActivity) {
            flHomeWebviewActivity.removeView(webView);
        }
        if (null != webView) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from the login screen, this sends the account data if the user is now logged
        // in. The flag is cleared either way, so a cancelled login sends nothing.
        if (pendingLoginRedirect) {
            postUserInfoToWeb();
            pendingLoginRedirect = false;
        }
        if (null != webView) {
            webView.onResume();
        }
    }

    /**
     * Only a successful payment reaches the page, through its appreciateResult function with the
     * trade number. A failure is only logged.
     */
    @Override
    public void payCallback(boolean isSuc, String outTradeNo) {
        Logger.error("newsdetail onWxPayResult:", outTradeNo);
        if (null != webView && isSuc) {
            webView.loadUrl("javascript: appreciateResult('" + outTradeNo + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }
    }

    @Bind(R.id.error_iv)
    ImageView errorIv;

    /**
     * In grey mode the error image gets a saturation-0 colour matrix, which renders it in
     * greyscale. The page container is hidden whenever the error layout is shown.
     */
    public void showError(boolean isError) {
        if (isError) {
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray==1){
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorMatrixColorFilter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Intercepts navigation, loading progress and errors for this screen.
     */
    private class PageWebViewClient extends ReaderWebViewClient {

        @Override
        public void onPageStarted(WebView activity, String url, Bitmap favicon) {
            if (theme.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(themeColorValue);
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        public void onPageFinished(WebView view, String url) {
            // A blank or placeholder page title falls back to the column title.
            if (!StringUtils.isBlank(view.getTitle()) && !StringUtils.isPlaceholderTitle(view.getTitle())) {
                setTitle(view.getTitle());
            } else {
                setTitle(columnTitle);
            }
            // Example: an error with code -2 sets loadFailed, so when the page then finishes,
            // pageLoaded stays false and the error layout stays visible. A load that finishes
            // without such an error sets pageLoaded and shows the page.
            if (!pageLoaded && !loadFailed) {
                pageLoaded = true;
            }
            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);
            }
        }

        /**
         * Any error shows the error layout at once. Only codes -6, -8 and -2 also mark the load as
         * failed, which keeps the error layout visible after onPageFinished.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadFailed = true;
            }
            Logger.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        /**
         * Always returns true, so the WebView never navigates by itself. Only http(s) URLs are
         * loaded again, explicitly and with Referer headers. Other URLs are either handled below
         * or dropped.
         */
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger.info(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);
            // URLs whose extension is a supported file type are handed to another app through
            // ACTION_VIEW.
            if (!StringUtils.isBlank(url) && CommonUtils.isSupportedFileType(CommonUtils.getFileExtension(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                // The flag is set before the login check. If the user is logged in,
                // postUserInfoToWeb clears it right away. Otherwise onResume finishes the exchange
                // after the login screen closes.
                pendingLoginRedirect = true;
                if (getAccountInfo() == null) {
                    Intent intent = new Intent();
                    intent.setClass(activity, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    postUserInfoToWeb();
                }
            } else if (url.contains("goappreciate://")) {
                // The fast-click guard keeps a repeated tap from starting a second payment. This
                // activity serves as both the host and the PayCallback, so the result comes back
                // through payCallback.
                if (ClickUtil.isFastClick()) {
                    return true;
                }
                PayManager payManager = new PayManager(HomeWebViewOutActivity.this, findViewById(R.id.linkandadvdetail_ll), HomeWebViewOutActivity.this);
                payManager.startPay(url);
            } else if (!StringUtils.isBlank(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
            }
            return true;
        }

        /**
         * Built with the application context rather than this activity.
         */
        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }
    }
}
