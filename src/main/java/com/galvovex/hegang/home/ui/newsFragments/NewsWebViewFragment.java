package com.galvovex.hegang.home.ui.newsFragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseFragment2;
import com.galvovex.hegang.base.LazyBaseFragment;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.common.FileChooserClient;
import com.galvovex.hegang.common.ReaderWebViewClient;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.pay.view.PayCallback;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.wxapi.PayManager;
import com.galvovex.hegang.widget.ScrollWebView;
import com.galvovex.hegangCommon.util.Logger;
import com.tencent.smtt.sdk.WebView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Hosts one column's web page inside the news pager, and routes special URLs from the page to
 * native login, document viewing, in-app browsing or payment; as PayCallback it hands payment
 * results back to the page.
 */
public class NewsWebViewFragment extends BaseFragment2 implements PayCallback {

    private Column column = null;

    @Bind(R.id.fl_news_webview)
    FrameLayout flNewsWebview;

    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;

    private String url;
    /**
     * The application context is cast to ThemeData so both web clients can choose the progress bar
     * tint from themeGray and themeColor.
     */
    private ThemeData themeConfig = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Set when the page asks for checkuserlogin; if no account exists yet, the login screen opens
     * and onResume sends the user info once the fragment returns.
     */
    private boolean loginCheckPending = false;


    //监听向下滑动
    private void setupScrollListener(){
        // The whole listener is skipped unless the isAutoCheckLocationColumn resource flag is
        // true.
        if(!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)){
            return;
        }

        // The listener only attaches when the parent is a NewsViewPagerFragment whose
        // isHomeLocation is set, because it drives that parent's location button.
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            final NewsViewPagerFragment pager = (NewsViewPagerFragment) getParentFragment();
            if(!pager.isHomeLocation) return;
            webView.setScrollViewListener(new ScrollWebView.OnScrollListener() {
                @Override
                public void onScrollChanged(WebView webView, int x, int y, int oldx, int oldy) {
                    Logger.error("test55", "y===:" + y + "-----------oldY:" + oldy);
                    // Moving down or not moving hides the button, and only upward scrolling shows
                    // it; for example, oldy 300 and y 320 hides it, while y 280 shows it.
                    if (y >= oldy) {
                        pager.setLocationButtonVisible(false);
                        return;
                    }

                    pager.setLocationButtonVisible(true);
                }
            });
        }
    }

    /**
     * Does nothing when there is no account, so loginCheckPending stays set and onResume tries
     * again later. The script call is posted to the UI thread because shouldOverrideUrlLoading
     * also reaches this method.
     */
    private void sendUserInfo(){
        final Account account = getAccountInfo();
        if (account != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginCheckPending = false;
                    // Escaping keeps the user info valid inside the single-quoted JavaScript
                    // string passed to postUserInfo.
                    String userInfo = StringUtils.escapeJsString(Account.getPostUserInfo(account, null));
                    webView.loadUrl("javascript: postUserInfo('" + userInfo + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a return from NewLoginActivity: if the user logged in there, the page now
        // receives the account it asked for.
        if(loginCheckPending){
            sendUserInfo();
            loginCheckPending = false;
        }
        webView.onResume();
    }

    @Override
    protected void initViews() {
        super.initViews();
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + ",m_url:" + url);
        // Both clients are installed before the first loadUrl, so the first page start and
        // progress events already drive the progress bar.
        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());

        // The WebView is added to the layout container before loading the column URL taken from
        // the arguments.
        flNewsWebview.addView(webView);
        webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));

        setupScrollListener();
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        // Arguments must carry a Serializable "column" and a "URL" string, and the column is
        // dereferenced right away, so a missing column fails here.
        column = (Column) arguments.getSerializable("column");
        int theParentColumnID =0;
        if (arguments.containsKey("theParentColumnID"))
            theParentColumnID = arguments.getInt("theParentColumnID");
        url = arguments.getString("URL");
        column.getColumnName();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_webview_fragment;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {

    }

    private class ProgressChromeClient extends FileChooserClient {

        private ProgressChromeClient() {
            super(NewsWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // The bar is null-checked because progress callbacks can arrive when the bound view is
            // not available.
            if (proNewslist != null) {
                // When themeGray is 1 the bar uses the grey color resource; otherwise themeColor
                // is parsed with Color.parseColor, which throws on a string it cannot parse.
                if (themeConfig.themeGray == 1) {
                    proNewslist.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                } else {
                    proNewslist.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeConfig.themeColor)));
                }
                // Progress 100 marks a finished load and hides the bar; any lower value keeps it
                // visible.
                if (newProgress == 100) {
                    proNewslist.setVisibility(View.GONE);
                } else {
                    proNewslist.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private class PageViewClient extends ReaderWebViewClient {

        private PageViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Each new page start re-tints the bar and shows it again, so a later navigation
            // restarts the indicator that onProgressChanged hid at 100.
            if (themeConfig.themeGray == 1) {
                proNewslist.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else {
                proNewslist.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeConfig.themeColor)));
            }

            proNewslist.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            // A URL whose extension CommonUtils supports is sent to an external ACTION_VIEW
            // handler instead of loading in this page.
            if (!StringUtils.isEmpty(url) && CommonUtils.isSupportedFileType(CommonUtils.getFileExtension(url))) {
                // Open all files in document viewer
                Uri uri = null;
                uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                loginCheckPending = true;
                Account account = getAccountInfo();
                if (account == null) {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(context, NewLoginActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("isdetail", true);
                    loginIntent.putExtras(b);
                    startActivity(loginIntent);
                } else {
                    sendUserInfo();
                }
            }

            /***************处理 javascript 调用*****************/
            else if (url.contains("goappreciate://")) {
                // A repeated tap within ClickUtil's fast-click window is consumed without starting
                // a second payment.
                if (ClickUtil.isFastClick()) {
                    return true;
                }
                // This fragment is passed as the callback, so the payment result later comes back
                // through payCallback.
                PayManager payManager = new PayManager(activity, activity.findViewById(R.id.linkandadvdetail_ll), NewsWebViewFragment.this);
                payManager.startPay(url);

            } else if (StringUtils.isUrl(url)) {
                // The hit-test result tells a tapped link apart from a navigation the page starts
                // by itself.
                WebView.HitTestResult result = webView.getHitTestResult();
                // With no hit-test result the URL loads in this same view.
                if (null == result) {
                    view.loadUrl(url, UserAgentHelper.getRefererHeaders(view.getUrl()));
                    return false;
                }
                int type = result.getType();
                Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-BaseFragment-hitType-" + type);
                //点击的是链接
                if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE
                        || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                    // Tapped links open in HomeServiceWebViewActivity, and only http and https
                    // links do; returning true keeps the current page in place.
                    if (!StringUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {

                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        b.putString("url", url);
                        intent.putExtras(b);
                        intent.setClass(context, HomeServiceWebViewActivity.class);
                        activity.startActivity(intent);
                    }
                } else {
                    // For type 0, the unknown hit type, the URL is loaded explicitly with referer
                    // headers; other non-link types just return false and let the WebView handle
                    // the navigation.
                    if (type == 0)
                        view.loadUrl(url, UserAgentHelper.getRefererHeaders(view.getUrl()));
                    return false;
                }

            }

            // Every branch that did not return earlier consumes the URL, including a URL that
            // matched none of the checks.
            return true;
        }
    }

    @Override
    public void payCallback(boolean success, String result) {
        Logger.error("newsdetail onWxPayResult:", result);
        //处理微信打赏之后在H5中更新打赏列表
        if (webView != null && success) {
            // On success the page's appreciateResult function receives the raw result string so it
            // can refresh its list of rewards.
            webView.loadUrl("javascript: appreciateResult('" + result + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }
    }
}
