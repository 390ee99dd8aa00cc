/*
 * Shows a web page for one WeChat subscribe-message entry in a WebView and bridges that page with
 * the app. The entry is passed in as a serialized list entity. Custom URLs from the page are
 * caught in PageWebViewClient.shouldOverrideUrlLoading, where they trigger a login check, a WeChat
 * subscribe request, an invite page or closing the screen. When WeChat returns, a sticky EventBus
 * event supplies openid, template and scene; submitWxMessage signs these and posts them through
 * WxSubscribePresenter. The reply arrives in sendWxSubMsgResult and is passed to the page as a
 * JavaScript call. The fields submitPending and needRefreshUserInfo carry state across the trip to
 * WeChat or the login screen and are read again in onResume.
 */
package com.galvovex.hegang.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.WebViewBaseActivity;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.column.presenter.WxSubscribePresenter;
import com.galvovex.hegang.contract.WxSubMsgView;
import com.galvovex.hegang.common.ColumnCache;
import com.galvovex.hegang.common.FileChooserClient;
import com.galvovex.hegang.common.ReaderWebViewClient;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.home.model.HomeWxResponse;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.InviteUrlBuilder;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements WxSubMsgView so that the presenter created in initViews can hand the server reply
 * back through sendWxSubMsgResult.
 */
public class HomeWxHuodongActivity extends WebViewBaseActivity implements WxSubMsgView {

    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.fl_web_view)
    FrameLayout flWebView;
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_huodong;
    }

    // 页面是否已打开完毕
    private boolean pageFinished = false;
    // 页面是否打开失败
    private boolean loadFailed = false;

    private String pageUrl;
    private int themeColor;
    private boolean needRefreshUserInfo = false;

    // 当前登录的账号
    private Account accountInfo;
    /**
     * Theme settings are read from the application object. themeGray 1 means grey mode, 0 means
     * the custom colour string in themeColor, and any other value means the default theme colour.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Set from the "wx_activity_key" extra in initArguments. When it is null, initData loads no
     * page and the toolbar title is empty.
     */
    private HomeWxResponse.WxListEntity wxListEntity;
    private WxSubscribePresenter wxPresenter;

    // 是否在等待微信发送结果，用于判断用户是点击OK还是Cancel显式回到本页面
    private boolean submitPending = false;
    private String openId;
    private String templateId;
    private String sceneId;
    private IWXAPI wxApi;

    /**
     * Registers the app id with the WeChat API. initData calls this before attaching the WebView
     * clients, so wxApi exists before any page link can reach sendSubscribeRequest.
     */
    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wxAppID), true);
        wxApi.registerApp(getResources().getString(R.string.wxAppID));
    }

    /**
     * Because the event is sticky, an event posted while this activity was away is still delivered
     * as soon as initViews registers. Clearing submitPending first stops onResume from also
     * reporting "no result". Removing the sticky event afterwards keeps it from being delivered
     * again on a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getWxSubmsg(SessionInfo.StringQuadEvent stringFour) {
        if (stringFour != null) {
            submitPending = false;

            openId = stringFour.first;
            templateId = stringFour.second;
            String startSpec = stringFour.third;
            sceneId = stringFour.fourth;
            submitWxMessage();

            EventBus.getDefault().removeStickyEvent(stringFour);
        }
    }

    /**
     * Builds the form for the presenter. A logged-out user is sent as uid "0", and deviceid is
     * added only when the push client id is non-empty. The signed text is sid, uid and wxMsgID
     * joined and passed through sortChars; for example, sid "ab", uid "0" and id 7 give "ab07"
     * before sorting. If any step throws, the error is logged and the partly filled map is still
     * sent.
     */
    private void submitWxMessage() {
        HashMap<String, String> map = new HashMap<>();
        Account accountInfo = getAccountInfo();
        String uid = "0";
        if (accountInfo != null) {
            uid = String.valueOf(accountInfo.getUid());
        }
        try {
            map.put("sid", getResources().getString(R.string.post_sid));
            map.put("uid", uid);
            map.put("wxMsgID", String.valueOf(wxListEntity.getWxMsgID()));
            map.put("openid", openId);
            map.put("template_id", templateId);
            map.put("scene", sceneId);
            map.put("wx_appid", getResources().getString(R.string.wxAppID));
            map.put("wx_appsecret", getResources().getString(R.string.wxAppSecret));
            if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(this))) {
                map.put("deviceid", PushManager.getInstance().getClientid(this));
            }
            String sortedChars = CommonUtils.sortChars(getResources().getString(R.string.post_sid) +
                    uid + String.valueOf(wxListEntity.getWxMsgID()));
            String token = "SIGN_KEY_PLACEHOLDER";
            String sign = SignUtil.sign(token, sortedChars);
            map.put("sign", sign);
        } catch (Exception ex) {
            Logger.info(activityName, activityName + ex.getMessage());
        }

        wxPresenter.sendWxSubMsg(map);
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    /**
     * Only API 21 and above compute themeColor. On older versions it stays 0, which as an ARGB int
     * is fully transparent.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setSwipeBackEnable(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //去掉这个flag,设置状态栏颜色才起作用
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            // Falls back to the default colour when custom mode has an empty colour string.
            // Color.parseColor throws on an empty string.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }

            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }

        }
        imgRightSubmit.setImageDrawable(getResources().getDrawable(R.drawable.icon_close));
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setBackgroundColor(themeColor);
        imgLeftNavagationBack.setBackgroundColor(themeColor);
        mToolbar.setBackgroundColor(themeColor);
        applyStatusBarColor();

        // The WebView instance comes from the base class. It lives in this container, and
        // showError hides the container.
        flWebView.addView(webView);

        // EventBus registration comes after the presenter is created. A pending sticky event is
        // delivered during register and goes straight into submitWxMessage, which uses
        // wxPresenter.
        wxPresenter = new WxSubscribePresenter(this, this);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        wxListEntity = (HomeWxResponse.WxListEntity) bundle.getSerializable("wx_activity_key");
    }

    @Override
    protected String getToolbarTitleText() {
        if (wxListEntity != null && !StringUtils.isEmpty(wxListEntity.getWxMsgPageTitle())) {
            return wxListEntity.getWxMsgPageTitle();
        }
        return "";
    }

    @Override
    protected void initData() {
        initWxApi();
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        if (wxListEntity != null && !StringUtils.isEmpty(wxListEntity.getWxMsgUrl())) {
            pageUrl = wxListEntity.getWxMsgUrl();
            accountInfo = getAccountInfo();
            if (accountInfo != null) {
                pageUrl += "&uid=" + accountInfo.getUid();
            } else {
                pageUrl += "&uid=0";
            }
            pageUrl += "&deviceid=" + PushManager.getInstance().getClientid(this);
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setUserAgentString(UserAgentHelper.getUserAgent());
            webView.loadUrl(pageUrl, UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }

    }

    /**
     * The back arrow steps back through page history, and reloads when the resulting URL contains
     * the first page URL. With no history, it behaves like the close button, which always leaves
     * the screen.
     */
    @OnClick({R.id.img_left_navagation_back, R.id.img_right_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    //回到初始页面时重新加载
                    if (webView.getUrl().contains(pageUrl)) {
                        webView.reload();
                    }
                } else {
                    onBackPressed();
                }
                break;
            case R.id.img_right_submit:
                onBackPressed();
                break;
        }
    }

    /**
     * Unregisters from EventBus so that later sticky events are no longer delivered to this
     * instance. The WebView is removed from its container before it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (flWebView != null) {
            flWebView.removeAllViews();
            flWebView.destroyDrawingCache();
        }
        webView.destroyDrawingCache();
        webView.clearCache(true);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set when the page asked for a login check. Returning from the login screen then pushes
        // the now-available user info into the page.
        if (needRefreshUserInfo) {
            postUserInfoToWeb();
            needRefreshUserInfo = false;
        }
        webView.onResume();

        // If the user came back while a subscribe request is still pending and no event has
        // cleared it, the page is told result 2. This check only runs when ColumnCache reports its
        // columns as not loaded.
        if (!ColumnCache.getInstance().columnsLoaded && submitPending) {
            notifyH5SubmsgResult(2);
            submitPending = false;
        }
    }

    /**
     * 通知H5微信订阅请求提交结果.
     *
     * @param result 0=微信订阅发送失败， 1=微信订阅发送成功， 2=未收到微信返回结果
     */
    private void notifyH5SubmsgResult(int result) {
        // Does nothing when logged out. The script runs on the UI thread, where WebView calls must
        // be made. For result 1, the URL loaded is "javascript: notifyWXSubMsgSended('1')".
        if (getAccountInfo() != null) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needRefreshUserInfo = false;
                    String code = "javascript: notifyWXSubMsgSended('" + result + "')";
                    Logger.info(activityName, activityName + ",wxNotifyH5:" + code);
                    webView.loadUrl(code, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Notify post userinfo to web
     */
    private void postUserInfoToWeb() {
        final Account account = getAccountInfo();
        if (account != null) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needRefreshUserInfo = false;
                    // The account data is escaped with escapeJsString so that it can sit inside
                    // the single-quoted JavaScript string argument.
                    String code = "javascript: postUserInfo('" + StringUtils.escapeJsString(Account.getPostUserInfo(account, null)) + "')";
                    Logger.info(activityName, activityName + ",postUserInfo:" + code);

                    webView.loadUrl(code, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Sending WX subscribe message
     */
    private void sendSubscribeRequest() {
        // The flag is raised before the request is sent. If the user comes back without a result
        // event, onResume can then report result 2. If building or sending the request throws, the
        // flag stays raised.
        submitPending = true;
        try {
            SubscribeMessage.Req req = new SubscribeMessage.Req();
            // The scene is a random whole number from 0 to 9999. The reserved field is a random
            // five-character string, URL-encoded.
            req.scene = (int) (Math.random() * 10000);
            req.templateID = getResources().getString(R.string.wxAppTemplateID);
            req.reserved = URLEncoder.encode(StringUtils.randomString(5), "UTF-8");
            boolean result = wxApi.sendReq(req);
            Logger.info(activityName, activityName + ",pullWXAuth-result:" + result);
        } catch (Exception ex) {
        }
    }

    /**
     * The "success" field decides the outcome: true shows a toast and reports 1. False or missing
     * shows the server's "msg" and reports 0. Text that is not valid JSON is ignored, so nothing
     * is reported to the page.
     */
    @Override
    public void sendWxSubMsgResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            Logger.info(activityName, activityName + ",onSuccess-result:" + json.toString());
            if (json.optBoolean("success")) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "发送成功");
                notifyH5SubmsgResult(1);
            } else {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), json.optString("msg"));
                notifyH5SubmsgResult(0);
            }
        } catch (Exception e) {
        }
    }


    private class ProgressChromeClient extends FileChooserClient {

        private ProgressChromeClient() {
            super(HomeWxHuodongActivity.this);
        }

        /**
         * At 100 the spinner is hidden. At any lower progress it is recoloured with the same three
         * theme rules as initViews and shown again.
         */
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            if (progress == 100) {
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
    }

    /**
     * 页面加载状态及与H5的交互处理
     */
    private class PageWebViewClient extends ReaderWebViewClient {

        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // pageFinished latches true on the first finished load that comes before any
            // connection failure. From then on, every finish hides the error view. If loadFailed
            // is set first, the error view stays on every finish.
            if (!pageFinished && !loadFailed) {
                pageFinished = true;
            }
            if (pageFinished) {
                showError(false);
            } else {
                showError(true);
            }
            boolean canBack = webView.canGoBack();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any error shows the error view, but only connection, timeout and host-lookup errors
            // set loadFailed, which blocks onPageFinished from clearing it.
            showError(true);
            // 连接失败、超时、主机查找失败
            if (errorCode == -6
                    || errorCode == -8
                    || errorCode == -2) {
                loadFailed = true;
            }
            Logger.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);

            Logger.info(activityName, activityName + ",url:" + url);
            // An http(s) URL with a supported file extension is opened by an external viewer and
            // is also loaded in this WebView by the next branch.
            if (!StringUtils.isEmpty(url) && CommonUtils.isSupportedFileType(CommonUtils.getFileExtension(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            // Each URL is consumed by returning true, so the WebView never navigates on its own.
            // Web URLs are reloaded here with referer headers, and other schemes are matched as
            // lowercase substrings in the order below.
            if (url.startsWith("http://") || url.startsWith("https://")) {// 是一个url
                webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));// 用该页面打开
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));// 用该页面打开
                return true;
            } else {
                //判断登录
                if (url.toLowerCase().contains("checkuserlogin")) {
                    // When logged out, the login screen opens and needRefreshUserInfo makes
                    // onResume post the user info afterwards. When logged in, the info is posted
                    // at once, and the posting runnable clears the flag again.
                    if (getAccountInfo() == null) {
                        // 未登录时跳转到登陆页面
                        needRefreshUserInfo = true;

                        Intent intent = new Intent();
                        intent.setClass(HomeWxHuodongActivity.this, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                    } else {
                        needRefreshUserInfo = true;

                        postUserInfoToWeb();
                    }
                    return true;
                } else if (url.toLowerCase().contains("sendwxsubmsg")) {
                    // Asks WeChat for subscribe permission. The answer comes back through
                    // getWxSubmsg or, failing that, through onResume.
                    sendSubscribeRequest();
                } else if (url.toLowerCase().contains("goshareinvitecode")) {
                    // The invite page replaces the current page in this same WebView.
                    String shareUrl = InviteUrlBuilder.buildInviteUrl();
                    webView.loadUrl(shareUrl, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                } else if (url.toLowerCase().contains("gohomenews")) {
                    finish();
                }
            }
            return true;
        }

    }

    /**
     * Swaps the WebView container for the error layout. In grey mode, the error image is shown
     * desaturated through a saturation-0 colour matrix.
     */
    public void showError(boolean show) {
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(f);
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

}
