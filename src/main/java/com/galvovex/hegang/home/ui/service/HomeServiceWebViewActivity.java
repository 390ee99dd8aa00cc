/*
 * Hosts a web page from launch arguments "url" and "columnName" inside a themed screen, with its
 * own back and close buttons and an error view that offers a retry. The WebClient and ChromeClient
 * inner classes drive page state through the shared pageLoaded and loadFailed flags, switching
 * between the web frame and the error layout via showError. Every link is intercepted in
 * shouldOverrideUrlLoading, which hands it to an outside app, starts a payment, loads it in place,
 * or runs a login check. A login check that opens the login screen sets needsReload, so onResume
 * can later pass the account to the page's postUserInfo script.
 */
package com.galvovex.hegang.home.ui.service;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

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
 * Also acts as the PayCallback for payments started from the page, so payCallback can report the
 * result back into the same WebView.
 */
public class HomeServiceWebViewActivity extends WebViewBaseActivity implements PayCallback{
    private String url;
    private String columnName;

    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @Bind(R.id.contentInitProgressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    /**
     * True once a page has finished without a recognised load failure; cleared by the retry click
     * so the next finish can set it again.
     */
    private boolean pageLoaded = false;
    /**
     * Set only by onReceivedError for three specific error codes; while true, onPageFinished keeps
     * the error layout showing.
     */
    private boolean loadFailed = false;

    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    /**
     * Derived in initViews and used to tint the back and close icons.
     */
    private int iconColor;
    private int primaryColor;
    /**
     * Set when the page asks for a login check; onResume consumes it to push account data once the
     * user returns.
     */
    private boolean needsReload = false;
    private ThemeData themeData;

    public  HomeServiceWebViewActivity() {
        // Assumes the application context object is the ThemeData instance, so theme fields are
        // read and written on app-wide state.
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        columnName = arguments.getString("columnName");
        // The url may be null here; the later url checks in initViews test for null before using
        // it.
        url = arguments.getString("url");
        Logger.info(activityName, activityName + "-m_url-" + url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setSwipeBackEnable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // A colour theme with no colour string falls back to mode 2, and the change is written
            // into the shared themeData. For example, themeGray 0 with an empty themeColor becomes
            // 2, so primaryColor is theme_color and later progress-bar colouring takes the same
            // default branch.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }

            if (themeData.themeGray == 1) {
                primaryColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                primaryColor = Color.parseColor(themeData.themeColor);
            } else {
                primaryColor = getResources().getColor(R.color.theme_color);
            }

            // Icons follow the primary colour only when the icon resource matches the theme
            // resource; otherwise they keep their own resource colour.
            if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
                iconColor = primaryColor;
            } else {
                iconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }

            // The gray theme overrides the icon choice with white, whatever the earlier branch
            // picked.
            if (themeData.themeGray == 1) {
                iconColor = getResources().getColor(R.color.white);
            }
            applyStatusBarColor();
        }
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor)));

        // Pages whose url lacks the "newaircloud" substring run with the app cache turned off.
        if (url != null && !url.contains("newaircloud")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        // Device id and uid come from the common request headers and are joined with "&", so the
        // url is expected to already carry a query string.
        if (url != null && url.contains("voteTopicDetail")) {
            HashMap<String, String> headers = ApiHelper.getCommonHeaders();
            url = url + "&xky_deviceid=" + headers.get("deviceID") + "&uid=" + headers.get("uid");
        }
        // The web client gets the application context, while the chrome client gets this activity.
        webView.setWebViewClient(new WebClient(ReaderApplication.getInstace().getApplicationContext()));
        webView.setWebChromeClient(new ChromeClient());
        // The WebView is attached here and detached again in onDestroy before it is destroyed.
        flHomeWebviewActivity.addView(webView);

        img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected void initData() {
        // The referer headers are built from the WebView's current url, so a retry sends the page
        // that was showing before the reload.
        webView.loadUrl(url,
                UserAgentHelper.getRefererHeaders(webView.getUrl()));
    }


    @OnClick({R.id.layout_error, R.id.img_left_navagation_back, R.id.img_right_submit})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.layout_error:
                if(ClickUtil.isFastClick()){return;}
                // Both flags are reset before reloading so that onPageFinished can mark the new
                // attempt as loaded. The fast-click guard above stops repeated taps from starting
                // several reloads.
                pageLoaded = loadFailed = false;
                initData();
                showError(false);
                break;
            case R.id.img_left_navagation_back:
                // The back icon walks the WebView history first and closes the screen only when no
                // history is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_right_submit:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy, and the field is nulled so later
        // calls can test it.
        if (flHomeWebviewActivity != null) {
            flHomeWebviewActivity.removeView(webView);
        }
        if (null != webView) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors the back icon: history first, then finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * Tracks load outcome for the error view, colours the progress indicator, and routes every
     * link the page tries to open.
     */
    private class WebClient extends ReaderWebViewClient {
        private WebClient(Context context) {
            super(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Any error code outside the recognised three leaves loadFailed false, so the finish
            // still counts as loaded and hides the error layout that onReceivedError had just
            // shown.
            if (!pageLoaded && !loadFailed) {
                pageLoaded = true;
            }

            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);
            }

            // 同步标签文字为标题
            if (!StringUtils.isEmpty(view.getTitle())) {
                // Titles that are empty or placeholders are ignored, so the toolbar keeps its
                // current text.
                if (!StringUtils.isPlaceholderTitle(view.getTitle())) {
                    setTitle(view.getTitle());
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Uses the same three-way theme choice as initViews, reading themeGray after any
            // fallback written there.
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else if (themeData.themeGray == 0) {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
            } else {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);

            // Only these codes make the failure stick through onPageFinished; for a failing load,
            // error then finish leaves pageLoaded false and the error layout visible.
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadFailed = true;
            }
            Logger.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The base result is discarded and this method always returns true, so the WebView
            // never follows a link by itself and every branch below must load or hand it off.
            super.shouldOverrideUrlLoading(view, url);
            Logger.info(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);

            // Links with a supported file extension go to whatever app handles ACTION_VIEW for
            // them, instead of the WebView.
            if (!StringUtils.isEmpty(url) && CommonUtils.isSupportedFileType(CommonUtils.getFileExtension(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {
                //以下固定写法 微信
                if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") || url.startsWith("wechat")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                        Logger.info("=========shouldOverrideUrlLoading======", activityName + "-shouldOverrideUrlLoading-url-" + url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    // When no app accepts the scheme, the catch shows a dialog whose confirm
                    // button opens the download page in a browser.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("未检测到支付宝客户端，请安装后重试。");
                        builder.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.show();
                    }
                }else if (url.contains("goappreciate://")) {//赞赏
                    if(ClickUtil.isFastClick()){return true;}
                    PayManager   mPay = new PayManager(HomeServiceWebViewActivity.this, findViewById(R.id.linkandadvdetail_ll), HomeServiceWebViewActivity.this);
                    mPay.startPay(url);

                }  else if (!StringUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                    webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }else {
                    // With no account, the login screen opens and needsReload stays set for
                    // onResume; with an account, the data is posted right away.
                    if (url.toLowerCase().startsWith("checkuserlogin") ) {
                        needsReload = true;
                        Account userInfo = getAccountInfo();
                        if (userInfo == null) {
                            Intent toIntent = new Intent();
                            toIntent.setClass(HomeServiceWebViewActivity.this, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            toIntent.putExtras(bundle);
                            startActivity(toIntent);
                        } else {
                            postUserInfo3();
                        }
                    }
                }
            }

            return true;
        }

    }



    /**
     * Does nothing without an account. Otherwise it escapes the account text for a single-quoted
     * JavaScript string, calls the page's postUserInfo function on the UI thread, and clears
     * needsReload there.
     */
    private void postUserInfo3() {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needsReload = false;
                    String str = StringUtils.escapeJsString(Account.getPostUserInfo(account, null));
                    webView.loadUrl("javascript: postUserInfo('" + str + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Tries to post once after returning; the flag is cleared either way, so a user who came
        // back without logging in is not retried.
        if (needsReload) {
            postUserInfo3();
            needsReload = false;
        }
        webView.onResume();
    }

    @Override
    public void payCallback(final boolean result, final String content) {
        Logger.error("newsdetail onWxPayResult:",content);
        if (null!=webView&&result) {
            webView.loadUrl("javascript: appreciateResult('" + content + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }
    }



    /**
     * Shows either the error layout or the web frame, never both.
     */
    public void showError(boolean showError) {
        if (showError) {
            layoutError.setVisibility(View.VISIBLE);
            // In the gray theme the error image gets a zero-saturation filter; the filter is never
            // removed when the error layout is hidden.
            if (themeData.themeGray == 1) {
                ColorMatrix ma = new ColorMatrix();
                ma.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(ma);
                errorIv.setColorFilter(filter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Drives the progress indicator from load progress and supplies a title when none was given in
     * the arguments.
     */
    private class ChromeClient extends FileChooserClient {
        private ChromeClient() {
            super(HomeServiceWebViewActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the indicator hides; below that it is recoloured and shown again on each
            // progress step.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                if (themeData.themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else if (themeData.themeGray == 0) {
                    contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                } else {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
                }

                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A columnName from the arguments wins, so page titles replace it only when it is
            // empty.
            if (StringUtils.isEmpty(columnName)) {
                setTitle(title);
            }
        }
    }

}
