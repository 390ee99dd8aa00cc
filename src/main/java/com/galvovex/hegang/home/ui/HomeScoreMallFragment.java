/*
 * Hosts the score mall page in a swipe-to-refresh web view. A presenter fetches the mall URL for
 * the current user, or for no user, and hands it back through getHomeMallUrl. That call loads the
 * page and installs a static credits listener. The page's JavaScript bridge, the load and error
 * callbacks, pull-to-refresh and EventBus sticky events all end in loadMallUrl or in that
 * listener. Shared flags (pageLoaded, pageError, refreshing) coordinate the error layout and the
 * refresh spinner across these callbacks.
 */
package com.galvovex.hegang.home.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseFragment2;
import com.galvovex.hegang.common.FileChooserClient;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.jifenMall.CreditActivity;
import com.galvovex.hegang.jifenMall.HomeMallPresenter;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.ScrollWebView;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeScoreMallFragment extends BaseFragment2 implements HomeMallView {

    @Bind(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;

    @Bind(R.id.fl_home_webview)
    FrameLayout flHomeWebview;

    @Bind(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;

    @Bind(R.id.imgbtn_webview_back)
    ImageButton imgbtnWebviewBack;

    @Bind(R.id.layout_error)
    LinearLayout layoutError;

    @Bind(R.id.error_iv)
    ImageView errorIv;

    /**
     * Latches to true on the first page finish with no recorded connection error, and is only
     * cleared by the error-layout retry.
     */
    private boolean pageLoaded = false;
    /**
     * Set by onReceivedError for three specific error codes, and cleared by the error-layout
     * retry.
     */
    private boolean pageError = false;
    private int requestCode = 100;
    /**
     * True only for a user pull-to-refresh, so the spinner is shown just for that. Programmatic
     * reloads reset it to false, and so does a successful page finish.
     */
    private boolean refreshing =false;
    private ThemeData theme;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    private HomeMallPresenter scoreMallPresenter;
    /**
     * Recomputed from the theme on each onWebEvent before the dialog is built.
     */
    int dialogColor;

    /**
     * The application context is cast to ThemeData; themeGray and themeColor are read from it to
     * tint the indicator, the dialog buttons and the error image.
     */
    public HomeScoreMallFragment() {
        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onVisible() {

    }

    /**
     * Reads a one-shot flag from the cache and removes it whatever its value. For example, "1"
     * gives true and clears it, while "0" or an absent value gives false and is also cleared, so
     * the next onResume will not refresh.
     */
    private boolean isRefreshNeeded() {
        String isRefresh = cache.getString("score_mall_url_refresh");
        Logger.info(logTag, logTag + "-ifRefreshWebView-isRefresh-" + isRefresh);
        cache.remove("score_mall_url_refresh");
        if (!StringUtils.isEmpty(isRefresh) && isRefresh.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the callbacks the page's JavaScript bridge reaches through the static
     * CreditActivity.creditsListener. It runs on each non-empty URL from the presenter, replacing
     * the previous listener. Until then, the JsInterface methods that check the listener do
     * nothing.
     */
    private void setupCreditsListener() {
        CreditActivity.CreditsListener listener = new CreditActivity.CreditsListener() {
            @Override
            public void onShareClick(WebView webView, String url, String imgPath, String name, String data) {

                // Fills the share description format with the app name.
                String content = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));

                ShareHelper.getInstance(context).shareArticle(content, name, "", imgPath, url, (WebView) null);

            }

            @Override
            public void onWebEvent(WebView webView, String data) {
                // The received text is trimmed and copied before the dialog is shown.
                copyToClipboard(data, context);

                // themeGray 1 uses the grey colour, 0 parses the theme's colour string, and any
                // other value falls back to the theme_color resource.
                if (theme.themeGray == 1) {
                    dialogColor = getResources().getColor(R.color.one_key_grey);
                } else if (theme.themeGray == 0) {
                    dialogColor = Color.parseColor(theme.themeColor);
                } else {
                    dialogColor = getResources().getColor(R.color.theme_color);
                }

                MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                builder.title(getString(R.string.home_quan_title));
                builder.content(getString(R.string.home_quan_already_title) + data);
                builder.positiveText(getString(R.string.base_yes));
                builder.positiveColor(dialogColor);
                builder.negativeText(getString(R.string.base_no));
                builder.negativeColor(dialogColor);
                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                builder.show();
            }

            @Override
            public void onLoginClick(WebView webView, String data) {
                Logger.info("initCreditsListener", "-initCreditsListener-" + data);
                if (!app.isLogins) {
                    pendingWebView = webView;
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", data);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                    return;
                }

                // For a logged-in account, phone binding is requested only when the account type
                // is positive, no mobile number is stored, and the isMustBingPhone resource equals
                // "1". All three checks must hold.
                if (getAccount() != null && getAccount().getuType() > 0 &&
                        StringUtils.isEmpty(getAccount().getMobile()) &&
                        getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewRegisterActivity2.class);
                    startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                }
            }

            @Override
            public void onPageEvent(WebView webView, String data) {
                ToastUtil.showShort(context, getString(R.string.home_jifen_total_title) + data);
                Account account = getAccount();
                if (account != null) {
                    // Refreshes the user's base info by uid after the page reports a points
                    // change.
                    ScoreManager.getInstance().loadUserBaseInfo(account.getUid() + "");
                }
            }
        };
        CreditActivity.creditsListener = listener;

    }

    private WebView pendingWebView;

    @Override
    public void onResume() {
        super.onResume();

        // refreshing is cleared first so this programmatic reload does not start the
        // pull-to-refresh spinner.
        if (isRefreshNeeded()) {
            refreshing = false;
            loadMallUrl();
        }

        // evaluateJavascript is available from API 19. Older devices run the same guarded snippet
        // through a javascript: URL. Either way the page's onDBNewOpenBack runs only if the page
        // defines it.
        if (Build.VERSION.SDK_INT >= 19) {
            Logger.info("HomeWebViewFragment", "HomeWebViewFragment-onResume-0");
            webView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            Logger.info("HomeWebViewFragment", "HomeWebViewFragment-onResume-1");
            webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}",
                    UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }
    }

    @Override
    public void onDestroyView() {
        swipeRefreshWebview.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDestroyView();
    }

    @Override
    public void getHomeMallUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(null, UserAgentHelper.getRefererHeaders(webView.getUrl()));
            webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
            setupCreditsListener();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sticky events already posted are delivered to the @Subscribe methods as soon as
        // registration happens.
        EventBus.getDefault().register(this);

        webView.setWebViewClient(new WebClient());
        // The page reaches the JsInterface methods through the name duiba_app.
        webView.addJavascriptInterface(new JsInterface(), "duiba_app");

        webView.setWebChromeClient(new ChromeClient());
        flHomeWebview.addView(webView);

        // The presenter gets this fragment as its HomeMallView. It is created before loadMallUrl,
        // which calls it.
        scoreMallPresenter = new HomeMallPresenter(this);
        scoreMallPresenter.start();

        loadMallUrl();

        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadMallUrl();
            }
        });

        // Seeds the tag the scroll listener reads with toString, so it is never null there. It
        // mirrors whether the refresh layout is enabled.
        swipeRefreshWebview.setTag(true);

        webView.setScrollViewListener(new ScrollWebView.OnScrollListener() {
            @Override
            public void onScrollChanged(WebView myWebview, int x, int y, int oldx, int oldy) {
                Logger.info(logTag, logTag + "-ScrollWebView-y-" + y);
                // Pull-to-refresh is enabled only at scroll offset 0. The tag check makes
                // setEnabled run only when the state flips. For example, scrolling 0→40→80
                // disables it once at 40, and returning to 0 enables it again.
                if (y == 0) {
                    if (!Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                        swipeRefreshWebview.setEnabled(true);
                        swipeRefreshWebview.setTag(true);
                    }
                } else {
                    if (Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                        swipeRefreshWebview.setEnabled(false);
                        swipeRefreshWebview.setTag(false);
                    }
                }
            }
        });

        swipeRefreshWebview.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary);

    }

    /**
     * Methods here run on a WebView background thread, not the UI thread. That is why login posts
     * its listener call to the WebView, as copyCode and localRefresh do.
     */
    public class JsInterface {
        @JavascriptInterface
        public void login() {
            Logger.error("CreditJsInterface", "login");
            // A missing account also counts as logged out, even when app.isLogins is true.
            if (!app.isLogins||account==null) {
                Intent intent = new Intent();
                intent.setClass(context, NewLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                intent.putExtras(bundle);
                startActivity(intent);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
            }else {
                if (CreditActivity.creditsListener != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            CreditActivity.creditsListener.onLoginClick(webView, webView.getUrl());
                        }
                    });
                }
            }

        }

        @JavascriptInterface
        public void copyCode(final String data) {
            Logger.error("CreditJsInterface", "copyCode");
            if (CreditActivity.creditsListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        CreditActivity.creditsListener.onWebEvent(webView, data);
                    }
                });
            }
        }

        @JavascriptInterface
        public void localRefresh(final String data) {
            Logger.error("CreditJsInterface", "localRefresh");
            if (CreditActivity.creditsListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        CreditActivity.creditsListener.onPageEvent(webView, data);
                    }
                });
            }
        }
    }

    private class ChromeClient extends FileChooserClient {

        private ChromeClient() {
            super(HomeScoreMallFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Both views may already be unbound when progress arrives, so nothing is touched then.
            if (proNewslist != null && swipeRefreshWebview != null) {
                // At 100 the indicator is hidden and any spinner stopped. Below 100 the indicator
                // is tinted by theme (other themeGray values keep its current colour) and shown,
                // and the swipe spinner appears only during a user refresh.
                if (progress == 100) {
                    proNewslist.setVisibility(View.GONE);
                    swipeRefreshWebview.setRefreshing(false);
                } else  {
                    if (theme.themeGray == 1) {
                        proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                    } else if (theme.themeGray == 0) {
                        proNewslist.setIndicatorColor(Color.parseColor(theme.themeColor));
                    }
                    proNewslist.setVisibility(View.VISIBLE);
                    if (!swipeRefreshWebview.isRefreshing()&&refreshing) {
                        swipeRefreshWebview.setRefreshing(true);
                    }
                }
            }
        }
    }

    @OnClick({R.id.imgbtn_webview_back, R.id.layout_error})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imgbtn_webview_back: {
                // With no history to go back to, the button is made visible instead.
                if (webView.canGoBack()){
                    webView.goBack();
                }else {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                }

                break;
            }
            case R.id.layout_error: {
                // Rapid repeated taps on the error layout are ignored, so a retry is not triggered
                // twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }

                // Both flags are cleared so the next onPageFinished can latch pageLoaded again.
                setErrorVisible(false);
                pageError = false;
                pageLoaded = false;
                loadMallUrl();
                break;
            }
            default:
                break;
        }
    }

    private class WebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // pageLoaded stays false after a finish that followed a recorded error. The error
            // layout then stays up until a retry. For example, a first load failing with code -2
            // sets pageError, and this finish shows the error. Once pageLoaded is true, every
            // later finish hides the error layout.
            if (!pageLoaded) {
                if (!pageError) {
                    pageLoaded = true;
                }
            }

            if (pageLoaded) {
                setErrorVisible(false);
                refreshing = false;
            } else {
                setErrorVisible(true);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger.info(logTag, logTag + "-shouldOverrideUrlLoading-url-" + url);

            // Only strings accepted by StringUtils.isUrl are inspected. Anything else returns
            // false and the web view loads it itself.
            if (StringUtils.isUrl(url)) {
                //获得当前WebView中HitTestResult
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                Logger.info(logTag, logTag + "-shouldOverrideUrlLoading-hit-" + hitTestResult);
                // 为超链接
                if (hitTestResult != null) {
                    int hitType = hitTestResult.getType();
                    Logger.info(logTag, logTag + "-BaseFragment-hitType-" + hitType);
                    // For hit types 7 and 8 the web view never navigates. A URL containing
                    // dbnewopen opens in CreditActivity with that text replaced by "none", for
                    // example "…?dbnewopen" becomes "…?none". Other URLs of these types are simply
                    // swallowed.
                    if (hitType == 7 || hitType == 8) {
                        if (url.contains("dbnewopen")) {
                            //打开新页面
                            Intent intent = new Intent();
                            intent.setClass(context, CreditActivity.class);
                            intent.putExtra("url", url.replace("dbnewopen", "none"));
                            startActivityForResult(intent, requestCode);
                        }

                        return true;
                    }
                } else {
                    // With no hit-test result, the load is reissued here with the referer headers
                    // built from the current URL.
                    view.loadUrl(url, UserAgentHelper.getRefererHeaders(view.getUrl()));
                    return false;
                }
            }

            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error layout is shown for any error. Only the three codes below also set
            // pageError, which keeps it shown after onPageFinished.
            setErrorVisible(true);

            // 连接失败或超时
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                pageError = true;
            }

            Logger.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(SessionInfo.TextEvent event) {
        Logger.info(logTag, logTag + "-refreshLoginInfo-0:" + event.text);
        // The sticky event is removed only once consumed. Until there is text and a remembered web
        // view, it stays sticky for later delivery.
        if (!StringUtils.isEmpty(event.text) && pendingWebView != null) {
            pendingWebView.loadUrl(event.text, UserAgentHelper.getRefererHeaders(pendingWebView.getUrl()));
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reload(SessionInfo.GateEvent event) {
        // The event is always removed, but the mall reloads only when it is open.
        if (event.open) {
            refreshing = false;
            loadMallUrl();
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    public void loadMallUrl() {
        // The uid is sent only when logged in with an account. Otherwise an empty uid is sent.
        account = getAccountInfo();
        if (app.isLogins && account != null) {
            scoreMallPresenter.loadMallUrl(account.getUid() + "", "");
        } else {
            scoreMallPresenter.loadMallUrl("", "");
        }
    }


    public void setErrorVisible(boolean visible) {
        if (visible) {
            layoutError.setVisibility(View.VISIBLE);
            // In the grey theme the error image is fully desaturated with a zero-saturation color
            // matrix.
            if (errorIv != null && theme.themeGray == 1) {
                //设置灰度
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(f);
            }

            // The error layout and the web view container are always shown one at a time.
            flHomeWebview.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        String url = arguments.getString("url");
        int isThisAttListRequested = -1;
        if (arguments.containsKey("thisAttID")) {
            isThisAttListRequested =
                    arguments.getInt("thisAttID");
        }
    }


    /**
     * 复制优惠券code到粘贴板
     *
     * @param code
     */
    public void copyToClipboard(String code, Context acitvity) {
        // The code is trimmed before it is placed on the clipboard.
        ClipboardManager cmb = (ClipboardManager) acitvity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(code.trim());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_webview_fragment;
    }

    @Override
    protected void onInvisible() {

    }
}
