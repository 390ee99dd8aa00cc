/*
 * Shows a web page inside a fragment using one of two browsers: a CustomYouzanBrowser when the URL
 * points at koudaitong.com or youzan.com or the arguments flag it, and otherwise the webView
 * inherited from the base class. initViews picks the browser from the url and isYouZan values
 * stored by onArgumentsReady. The flags pageFinished, loadError and refreshing are shared by
 * several parts: the pull-to-refresh handler, the error-layout retry, the page client and both
 * progress clients. Together they decide when the error layout, the page frame and the spinners
 * show. Special link schemes are routed to login, payment, external viewers or a new
 * LinkWebViewActivity. Results come back through onResume, onActivityResult and payCallback, often
 * as JavaScript calls into the page.
 */
package com.galvovex.hegang.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseFragment2;
import com.galvovex.hegang.base.LazyBaseFragment;
import com.galvovex.hegang.common.FileChooserClient;
import com.galvovex.hegang.common.ReaderWebViewClient;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.newsdetail.LinkWebViewActivity;
import com.galvovex.hegang.pay.view.PayCallback;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.CustomYouzanBrowser;
import com.galvovex.hegang.widget.ScrollWebView;
import com.galvovex.hegang.wxapi.PayManager;
import com.galvovex.hegangCommon.util.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdkx5.YouzanBrowser;

import org.json.JSONObject;

public class HomeWebViewFragment extends BaseFragment2 implements PayCallback {
    @Bind(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;
    /**
     * Page address from the "url" argument; initViews rewrites koudaitong.com to youzan.com in it,
     * and every refresh or retry reloads this value.
     */
    private String url;
    /**
     * Set by onPageFinished only when no network error was recorded for the load; refresh and
     * retry reset it so the next finish is judged afresh.
     */
    private boolean pageFinished = false;
    /**
     * True only after onReceivedError reports a host lookup, timeout or connect failure; while
     * pageFinished is false it keeps the error layout up.
     */
    private boolean loadError = false;
    /**
     * Marks a load started by pull-to-refresh or the error retry; the progress clients turn on the
     * swipe spinner only while it is true.
     */
    private boolean refreshing = false;
    @Bind(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    @Bind(R.id.imgbtn_webview_back)
    ImageButton imgbtnWebviewBack;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.fl_home_webview)
    FrameLayout flHomeWebview;

    /**
     * Decided once in initViews; every later load, back press and refresh branches on it to use
     * youzanBrowser or webView.
     */
    private boolean useYouzan = false;
    /**
     * True only when the "isYouZan" argument parses as JSON whose isYouZan field equals 1.
     */
    private boolean isYouZan;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    /**
     * Created only on the Youzan path of initViews and left null otherwise.
     */
    private CustomYouzanBrowser youzanBrowser;
    /**
     * The application context cast to ThemeData; its themeGray and themeColor choose the loading
     * indicator colour.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set when the page asks for checkuserlogin, so that onResume sends user info once the
     * fragment comes back, for example from the login screen.
     */
    private boolean needLoginCheck = false;

    public HomeWebViewFragment() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Gives youzanBrowser the same overlay scrollbar style and focus request that initViews gives
     * webView.
     */
    private void initWebView() {
        youzanBrowser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        youzanBrowser.requestFocus();
    }

    /**
     * Sends the account to the page by calling its postUserInfo JavaScript function on the UI
     * thread; nothing happens when getAccountInfo returns null.
     */
    private void postUserInfo2() {
        Account account = getAccountInfo();

        if (account != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needLoginCheck = false;
                    // The account text is escaped for a single-quoted JavaScript string, so quotes
                    // inside it cannot break the injected call.
                    String userInfo = StringUtils.escapeJsString(Account.getPostUserInfo(account, null));
                    webView.loadUrl("javascript: postUserInfo('" + userInfo + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Called when request code 16 returns RESULT_OK; it only calls getAccount and discards the
     * value.
     */
    private void checkLogin() {
        getAccount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A pending login check from a checkuserlogin link is served before webView, if present, is
     * resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needLoginCheck) {
            postUserInfo2();
            needLoginCheck = false;
        }
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onStop() {
        swipeRefreshWebview.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_webview_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        Logger.warn(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-initViewsAndEvents-m_url:" + url);
        if (!StringUtils.isEmpty(url) && url.contains("koudaitong.com") || !StringUtils.isEmpty(url) && url.contains("youzan.com") || isYouZan) {
            url = url.replace("koudaitong.com", "youzan.com");
            swipeRefreshWebview.setEnabled(true);
            youzanBrowser = new CustomYouzanBrowser(context);
            youzanBrowser.loadUrl(url, UserAgentHelper.getRefererHeaders(youzanBrowser.getUrl()));
            useYouzan = true;
            initWebView();
            flHomeWebview.addView(youzanBrowser);

            // ProgressChromeClient, unlike FragmentProgressClient, makes the frame visible again
            // at 100 percent, undoing the hide done by refresh on this path.
            youzanBrowser.setWebChromeClient(new ProgressChromeClient());
        } else {
            // Otherwise the base initViews runs, and the block below configures, attaches and
            // loads webView.
            super.initViews();
        }
        if (!useYouzan) {
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.requestFocus();
            webView.setWebViewClient(new PageWebViewClient());
            webView.setWebChromeClient(new FragmentProgressClient());
            flHomeWebview.addView(webView);
            webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }
        // Pull-to-refresh resets the load flags, hides both the error layout and the page frame,
        // and reloads url in the active browser. The frame reappears through showError(false) in
        // onPageFinished, or through ProgressChromeClient at 100.
        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadError = false;
                pageFinished = false;
                // A delay of 0 queues the change on the view's message queue, so it runs after
                // changes already posted, such as those from showError.
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);

                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.GONE);
                    }
                }, 0);
                if (!useYouzan) {
                    webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                } else {
                    youzanBrowser.loadUrl(url, UserAgentHelper.getRefererHeaders(youzanBrowser.getUrl()));
                }
            }
        });
        // The tag mirrors the swipe layout's enabled state as a Boolean, so the scroll listeners
        // call setEnabled only when the state flips, not on every scroll event.
        swipeRefreshWebview.setTag(true);
        if (youzanBrowser != null) {
            // Pull-to-refresh works only while the page is at the top. Scrolling from 0 to 40
            // disables it once, further moves to 80 or 120 change nothing, and returning to 0
            // re-enables it.
            youzanBrowser.setScrollViewListener(new ScrollWebView.OnScrollListener() {
                @Override
                public void onScrollChanged(WebView webView, int l, int t, int oldl, int oldt) {
                    if (t == 0) {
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
        }
        if (webView != null) {
            // Same top-of-page rule for webView, which also logs each vertical offset.
            webView.setScrollViewListener(new ScrollWebView.OnScrollListener() {
                @Override
                public void onScrollChanged(WebView scrollView, int x, int y, int oldx, int oldy) {
                    Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-ScrollWebView-y-" + y);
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
        }

        // All four colour slots use colorPrimary, so the refresh spinner stays a single colour.
        swipeRefreshWebview.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        // Stored before initViews runs, which depends on it to choose the browser and the first
        // page.
        this.url = arguments.getString("url");
        if (arguments.containsKey("thisAttID")) {
            arguments.getInt("thisAttID");
        }
        // Any exception here, from a missing argument, malformed JSON or a missing isYouZan field,
        // falls through to the catch and leaves the flag false.
        String isYouZan = arguments.getString("isYouZan");
        try {
            JSONObject yzobject = new JSONObject(isYouZan);
            this.isYouZan = yzobject.getInt("isYouZan")==1;
        } catch (Exception e) {
            this.isYouZan = false;
        }
    }

    /**
     * The back button steps back in the active browser's history and, with no history, only makes
     * itself visible. Tapping the error layout retries the load.
     */
    @OnClick({R.id.imgbtn_webview_back, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_webview_back: {
                if (!useYouzan) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (youzanBrowser.canGoBack()) {
                        youzanBrowser.goBack();
                    } else {
                        imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    }
                }
            }
            break;
            case R.id.layout_error: {
                // Repeated fast taps are dropped, so one retry does not start several loads.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // showError(false) posts "show frame" first, and the posts below then queue "hide
                // frame". Run in that order, they leave the frame hidden until the load completes.
                showError(false);
                loadError = false;
                pageFinished = false;
                refreshing = true;
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);

                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.GONE);
                    }
                }, 0);
                if (!useYouzan) {
                    webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                } else {
                    youzanBrowser.loadUrl(url, UserAgentHelper.getRefererHeaders(youzanBrowser.getUrl()));
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Tracks the outcome of each webView load and decides where each navigated URL goes.
     */
    private class PageWebViewClient extends ReaderWebViewClient {

        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }


        /**
         * A finish counts as success unless a network error was recorded. After ERROR_TIMEOUT,
         * pageFinished stays false and the error layout stays up until refresh or retry clears the
         * flags. Once pageFinished is true, a later finish hides the error layout even if another
         * error arrived.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (!pageFinished && !loadError) {
                pageFinished = true;
            }
            if (pageFinished) {
                showError(false);
                refreshing = false;
            } else {
                showError(true);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Every error shows the error layout at once. Only host lookup, timeout and connect errors
         * set loadError, so for other codes the next finish can hide the layout again.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT) {
                loadError = true;
            }
            Logger.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        /**
         * Returning true tells the WebView the app handled the URL. Only a link whose hit type is
         * neither an anchor nor unknown returns false and lets the WebView load it itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-shouldOverrideUrlLoading-url-" + url);
            if (StringUtils.isEmpty(url)) {
                return true;
            }
            // Links to supported file types go to another app through an ACTION_VIEW intent.
            if (!StringUtils.isEmpty(url) && CommonUtils.isSupportedFileType(CommonUtils.getFileExtension(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                needLoginCheck = true;
                if (getAccount() == null) {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    Bundle userbBundle = new Bundle();
                    userbBundle.putBoolean("isdetail", true);
                    intent.putExtras(userbBundle);
                    startActivity(intent);
                } else {
                    postUserInfo2();
                }

            } else if (url.contains("goappreciate://")) {
                // Starts a payment through PayManager, ignoring repeated fast taps; the outcome
                // returns through payCallback.
                if (ClickUtil.isFastClick()) {
                    return true;
                }
                new PayManager(activity, activity.findViewById(R.id.linkandadvdetail_ll), HomeWebViewFragment.this).startPay(url);
            } else {
                if (StringUtils.isUrl(url)) {
                    // The xky_newpage=0 marker keeps the link in this webView instead of opening a
                    // new screen.
                    if (url.contains("xky_newpage=0")) {
                        webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                        return true;
                    }

                    if (!StringUtils.isEmpty(url)) {
                        // The hit test of the last touch decides the target. A tapped link or
                        // image link opens its http or https URL in LinkWebViewActivity, and an
                        // unknown hit loads in place.
                        WebView.HitTestResult result;
                        result = view.getHitTestResult();
                        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-BaseFragment-hit-" + result);
                        if (result != null) {
                            int hitType = result.getType();
                            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-BaseFragment-hitType-" + hitType);
                            if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                                if (!StringUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                                    Intent intent = new Intent(context, LinkWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            } else if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                                view.loadUrl(url, UserAgentHelper.getRefererHeaders(view.getUrl()));
                            } else {
                                return false;
                            }
                        } else {
                            // With no hit result at all, the URL also loads in place.
                            view.loadUrl(url, UserAgentHelper.getRefererHeaders(view.getUrl()));
                        }
                    }
                }

                // Strings that fail StringUtils.isUrl reach here and are consumed without any
                // load.
                return true;
            }
            return true;
        }
    }

    /**
     * Drives the loading indicator and swipe spinner for webView. It extends FileChooserClient,
     * which is given this fragment.
     */
    private class FragmentProgressClient extends FileChooserClient {

        public FragmentProgressClient() {
            super(HomeWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress can arrive after detaching, when getResources would throw; the early return
            // avoids touching views then.
            if (isDetached() || context==null) {
                return;
            }

            // At 100 both spinners stop. Below 100, the indicator is recoloured on every update:
            // grey when themeGray is 1, themeColor when 0, and unchanged for other values.
            if (newProgress == 100) {
                proNewslist.setVisibility(View.GONE);
                swipeRefreshWebview.setRefreshing(false);
            } else {
                if (theme.themeGray == 1) {
                    proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else if (theme.themeGray == 0) {
                    proNewslist.setIndicatorColor(Color.parseColor(theme.themeColor));
                }
                proNewslist.setVisibility(View.VISIBLE);
                // The swipe spinner turns on only for user-started reloads, so the first load
                // shows just proNewslist.
                if (!swipeRefreshWebview.isRefreshing() && refreshing)
                    swipeRefreshWebview.setRefreshing(true);
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-youzan-onActivityResult-0-");
        // For request code 16, RESULT_OK runs checkLogin and any other result steps youzanBrowser
        // back. Every other code goes to youzanBrowser, when it exists, so it can receive a chosen
        // file.
        if (requestCode == 16) {
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-youzan-onActivityResult-1-");
            if(resultCode == Activity.RESULT_OK){
                Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-youzan-onActivityResult-2-");
                checkLogin();//检测登录信息
            }else{
                Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-youzan-onActivityResult-3-");
                onWebViewBackPressed();//恢复上一界面
            }
        } else {
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-youzan-onActivityResult-4-");
            if (youzanBrowser != null) {
                youzanBrowser.isReceiveFileForWebView(requestCode, data);
            }
        }
    }

    @Override
    public void payCallback(boolean ispaySuccess, String payId) {
        Logger.error("newsdetail onWxPayResult:", payId);
        if (webView != null && ispaySuccess) {
            webView.loadUrl("javascript: appreciateResult('" + payId + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }
    }

    public YouzanBrowser getYouzanBrowser() {
        return youzanBrowser;
    }

    /**
     * Tries pageGoBack first and falls back to goBack when it reports failure. The returned flag
     * is pageGoBack's result, so false still means goBack was tried.
     */
    public boolean onWebViewBackPressed() {
        boolean isSuccess = youzanBrowser.pageGoBack();
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-onWebViewBackPressed-youzan-isCanGoBack-"+isSuccess);
        if (!isSuccess) {
            youzanBrowser.goBack();
        }
        return isSuccess;
    }

    /**
     * Switches the error layout and the page frame to opposite visibility. Both changes are
     * posted, so they run after anything already queued on those views.
     */
    public void showError(boolean isShowError) {
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-showError-isShowError-" + isShowError);
        if (isShowError) {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.VISIBLE);
                }
            }, 0);

            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.GONE);
                }
            }, 0);
        } else {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.GONE);
                }
            }, 0);

            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.VISIBLE);
                }
            }, 0);

        }
    }

    /**
     * Progress handling for youzanBrowser with the same spinner rules as FragmentProgressClient
     * but no detach check. It also shows the frame at 100, because PageWebViewClient, which would
     * otherwise do so, is attached only to webView.
     */
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int i) {
            if (i == 100) {
                proNewslist.setVisibility(View.GONE);
                swipeRefreshWebview.setRefreshing(false);
                flHomeWebview.setVisibility(View.VISIBLE);
            } else {
                if (theme.themeGray == 1) {
                    proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else if (theme.themeGray == 0) {
                    proNewslist.setIndicatorColor(Color.parseColor(theme.themeColor));
                }
                proNewslist.setVisibility(View.VISIBLE);
                if (!swipeRefreshWebview.isRefreshing() && refreshing)
                    swipeRefreshWebview.setRefreshing(true);
            }
        }

    }
}
