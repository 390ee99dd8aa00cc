/*
 * Shows a web page inside a WebView hosted by a FrameLayout, with a themed loading indicator. In
 * account-cancel mode it can load a signed account-cancel address with extra headers.
 * initArguments fills title, url and isAccountCancel from the launch extras. initData then either
 * loads url plainly or, when the user is logged in and the flag is set, fetches an app token and
 * loads a signed address built from the common request headers. The page talks back through
 * non-http links that LoadingWebViewClient intercepts: one asks the app to sign a string and
 * returns the result through a JavaScript call, and another logs the user out and closes the
 * activity.
 */
package com.galvovex.hegang.home.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.WebViewBaseActivity;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.common.ApiHelper;
import com.galvovex.hegang.common.ReaderWebViewClient;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdk.YouzanSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountCancelActivity extends WebViewBaseActivity {
    @Bind(R.id.fl_account_cancel)
    FrameLayout flAccountCancel;
    @Bind(R.id.avloadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    /**
     * themeGray chooses the indicator colour wherever it is read: 1 means the grey resource, 0
     * means the parsed themeColor string, and any other value keeps the colour unchanged.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * loadAccountCancel replaces url with the full signed address, and isAccountCancelPage later
     * compares the current page against that replaced value.
     */
    String title, url;
    /**
     * Defaults to false when the extra is missing. It gates the signed load, the token-sign bridge
     * and the logout bridge.
     */
    private boolean isAccountCancel;

    @Override
    protected void initViews() {
        super.initViews();
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lets the window draw its own status bar background, which applyStatusBarColor needs
            // so its colour takes effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int colors;
            if (themeData.themeGray == 1) {
                colors = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                colors = Color.parseColor(themeData.themeColor);
            } else {
                colors = getResources().getColor(R.color.theme_color);
            }
            applyStatusBarColor();
        }
        // 2: no cache
        webView.getSettings().setCacheMode(2);
        if (Build.VERSION.SDK_INT >= 21) {
            // 1: never allow mixed content
            webView.getSettings().setMixedContentMode(1);
        }
        // These two clients drive link interception and the loading indicator. The WebView only
        // becomes visible once it is added to flAccountCancel, and onDestroy removes it from there
        // again.
        webView.setWebViewClient(new LoadingWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        flAccountCancel.addView(webView);
    }

    @Override
    protected String getToolbarTitleText() {
        return title;
    }

    @Override
    protected void initData() {
        // All three conditions are needed for the signed load. Otherwise the url is loaded as-is,
        // with Referer headers built from whatever address the view currently holds.
        if (readApp.isLogins && url != null && isAccountCancel) {
            loadAccountCancel();
        } else {
            webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }
    }


    /**
     * 加载注销页面
     */
    public void loadAccountCancel() {
        // The token arrives asynchronously. onStart and onError are empty, so if fetching fails
        // nothing is loaded and no message is shown.
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> headerOld = ApiHelper.getCommonHeaders();
                try {
                    String sid = headerOld.get("");
                    String uid = headerOld.get("uid");
                    String phone = readApp.getAccountInfo().getMobile();
                    String deviceID = headerOld.get("deviceID");
                    String source = headerOld.get("source");
                    String tenant = headerOld.get("tenant");
                    String version = headerOld.get("version");
                    String nonce = headerOld.get("nonce");
                    String timeStamp = headerOld.get("timeStamp");
                    // The signed text joins tenant, nonce, timeStamp, version, uid, the literal 0,
                    // phone, deviceID and source with no separators. For example, t, n, 9, 1, u,
                    // 0, p, d, s gives "tn91u0pds". A missing header value becomes the text
                    // "null".
                    String signStr = tenant + nonce + timeStamp + version + uid + "0" + phone + deviceID + source;
                    String sign = SignUtil.sign(appToken, signStr);
                    // The path is appended straight after the base url with no separator. utype=0
                    // repeats the 0 that was signed above. The values go into the query without
                    // URL encoding.
                    url = url + "appAccountCancel" + "?sid=" + sid + "&uid=" + uid + "&utype=0" + "&phone=" + phone + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    headers.put("tenant", headerOld.get("tenant"));
                    // The same nonce and timeStamp that were signed are sent as headers, so the
                    // signature and the headers describe one request.
                    headers.put("nonce", nonce);
                    headers.put("timeStamp", timeStamp);
                    headers.put("version", headerOld.get("version"));
                    headers.put("authtoken", appToken);
                    headers.put("User-Agent", headerOld.get("UserAgent"));
                    // The custom headers apply only to this one load. Later navigations go through
                    // shouldOverrideUrlLoading with Referer headers only.
                    webView.loadUrl(url, headers);

                } catch (GeneralSecurityException e) {
                    // If signing fails, the trace is printed and the page stays unloaded.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 percent the indicator is hidden 700 ms later. The Timer runs on a background
            // thread, so the change is posted back with runOnUiThread because views may only be
            // touched on the main thread. Each completion creates a new Timer.
            if (newProgress == 100) {
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 700);
            } else {
                // Below 100 percent the indicator is recoloured by theme and shown again. This
                // also covers a new load starting after an earlier one finished.
                if (themeData.themeGray == 1) {
                    avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else if (themeData.themeGray == 0) {
                    avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 处理网页加载的客户端
     */
    private class LoadingWebViewClient extends ReaderWebViewClient {

        private LoadingWebViewClient() {

            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final String newurl) {
            Logger.info(activityName, activityName + "-shouldOverrideUrlLoading-url-" + newurl);
            // Web links are reloaded in the same view, with the current page as Referer. Because
            // the method always returns true, the view's own navigation is cancelled, so this
            // explicit load is the only one.
            if (newurl.startsWith("http://") || newurl.startsWith("https://")) {
                AccountCancelActivity.this.webView.loadUrl(newurl, UserAgentHelper.getRefererHeaders(AccountCancelActivity.this.webView.getUrl()));
            } else {
                // Any other scheme is treated as a command from the page, matched by a
                // case-insensitive substring of the whole link.
                if (newurl.toLowerCase().contains("getaccounttokensign")) {
                    // Signing runs only when the user is logged in, the account-cancel flag is
                    // set, and the page asking is on the same host and scheme as url.
                    if (readApp.isLogins && isAccountCancel && isAccountCancelPage(webView)) {
                        try {
                            String url = URLDecoder.decode(newurl, "UTF-8");
                            String arr[] = url.split("//\\?");
                            String str = "";
                            String finalStr;
                            if (arr.length > 1) {
                                str = arr[1];
                                finalStr = StringUtils.getParam(str, "str");
                            } else {
                                str = "";
                                finalStr = StringUtils.getParam(str, "str");
                            }
                            RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String appToken) {
                                    try {
                                        String token = SignUtil.sign(appToken, finalStr);
                                        JSONObject data = new JSONObject();
                                        data.put("sign", token);
                                        data.put("token", appToken);
                                        // The sign and token go back to the page by calling its
                                        // getAccountTokenSign function. The JSON text is wrapped
                                        // in single quotes.
                                        String cancelArrString = "javascript: getAccountTokenSign('" + data.toString() + "')";
                                        Logger.info(activityName, activityName + ",getAccountTokenSign");
                                        AccountCancelActivity.this.webView.loadUrl(cancelArrString, UserAgentHelper.getRefererHeaders(AccountCancelActivity.this.webView.getUrl()));
                                    } catch (GeneralSecurityException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(String error) {

                                }
                            });
                            // The link is consumed at once. The JavaScript reply follows later,
                            // once the token request succeeds.
                            return true;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            return true;
                        }
                    }
                }
                // The logout sequence runs only in account-cancel mode with a logged-in user. It
                // removes the cached login, posts the gate and logout events, clears isLogins,
                // logs out of the Youzan SDK and closes the activity.
                if (newurl.toLowerCase().contains("logoutaccount")) {
                    if (readApp.isLogins == true && isAccountCancel) {
                        mCache.remove("login");
                        EventBus.getDefault().post(new SessionInfo.GateEvent(true));
                        readApp.isLogins = false;
                        EventBus.getDefault().post(new SessionInfo.NameEvent("LoginOut"));
                        YouzanSDK.userLogout(activity);
                        finish();
                    }
                }
            }

            // Non-web links that match neither command, or fail their checks, are still consumed
            // and ignored.
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // Uses the same theme choice as ProgressChromeClient, so the indicator appears as soon
            // as a page begins loading.
            if (themeData.themeGray == 1) {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else if (themeData.themeGray == 0) {
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {

        }
    }

    private boolean isAccountCancelPage(WebView view) {
        String current = view == null ? null : view.getUrl();
        if (current == null || url == null) {
            return false;
        }
        Uri currentUri = Uri.parse(current);
        Uri pageUri = Uri.parse(url);
        return pageUri.getHost() != null && pageUri.getScheme() != null
                && pageUri.getHost().equalsIgnoreCase(currentUri.getHost())
                && pageUri.getScheme().equalsIgnoreCase(currentUri.getScheme());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its container before being destroyed. It is then nulled so
        // nothing later in this activity reuses the destroyed instance.
        if (flAccountCancel != null)
            flAccountCancel.removeView(webView);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void initArguments(Bundle state) {
        // Starts from the resource title and a fixed page, and each is replaced only by a
        // non-empty extra. The state bundle is read directly, so it must not be null.
        title = getResources().getString(R.string.scan_help_title);
        String t = state.getString("web_title");
        if (!StringUtils.isEmpty(t)) {
            title = t;
        }
        url = "https://cdn.appcloud.example/global/user/demo/mobile/config/ar_about.html";
        String u = state.getString("web_url");
        if (!StringUtils.isEmpty(u)) {
            url = u;
        }
        isAccountCancel = state.getBoolean("isAccountCancel", false);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain fl_account_cancel, avloadingIndicatorView and
        // img_left_navagation_back, because the view binder looks all three up as required views.
        return R.layout.activity_account_cancel;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    public boolean canBackFinish() {
        return true;
    }

    protected boolean shouldEnableCache() {
        return true;
    }
}
