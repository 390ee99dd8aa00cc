/*
 * Shows the Youzan mall in a YouzanBrowser inside an activity, taking the mall address from the
 * cached app config. initViews binds the views and sets url; initData then loads that url and
 * registers the auth, file chooser, page state and share handlers, once per activity. The auth
 * handler logs in to the mall with the app account, opens the login screen with request code 17,
 * or requests a token by push client id, and each success syncs the returned token into YouzanSDK
 * and the browser. onActivityResult handles code 17 and passes other codes to the browser as file
 * chooser results.
 */
package com.galvovex.hegang.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.bean.YouZanBean;
import com.galvovex.hegang.column.presenter.YouzanLoginPresenter;
import com.galvovex.hegang.contract.StringResultView;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.igexin.sdk.PushManager;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * 有赞商城
 */
public class YouZanBasicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in initViews; every other method here uses it, so none of them may run before
     * initViews.
     */
    YouzanBrowser youzanBrowser;
    SwipeRefreshLayout refreshLayout;
    /**
     * Replaced in initViews by the mall address from the config; when no usable config is cached
     * it keeps this initial value.
     */
    public String url = "url";
    /**
     * The application object cast to ThemeData; initViews reads its theme and config fields and
     * may write themeGray back into it.
     */
    private ThemeData themeData = (ThemeData)ReaderApplication.applicationContext;
    RelativeLayout titleLayout;
    /**
     * Set on the first run of subscribeYouzanEvents so the four handlers are registered at most
     * once per activity.
     */
    private boolean handlersSubscribed = false;
    /**
     * Set on the first successful login result, so onActivityResult adds its extra auth handler
     * only once.
     */
    private boolean loginAuthSubscribed = false;

    @Override
    protected boolean hasToolbarTitle()
    {
        return true;
    }

    @Override
    protected String getToolbarTitleText()
    {
        return getString(R.string.youZanLeftName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan;
    }


    @Override
    protected void initData() {
        // Relies on url and youzanBrowser set by initViews; the page load starts before the
        // handlers are subscribed.
        if (!StringUtils.isEmpty(url)) {
            // The Referer headers are built from the browser's current address, read before this
            // load begins.
            youzanBrowser.loadUrl(url, UserAgentHelper.getRefererHeaders(youzanBrowser.getUrl()));
            this.subscribeYouzanEvents();
        }
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {

    }

    @Override
    public void onRefresh() {
        // Reachable only after a page state event has enabled the swipe layout.
        youzanBrowser.reload();
    }


    @Override
    protected void initViews() {
        // Adding and then clearing the translucent status flag leaves it cleared; the system bar
        // background flag is what lets a status bar color show.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // With gray mode off and no theme color, themeGray becomes 2 so the else branch below
            // picks the color resource and Color.parseColor is never handed an empty string, which
            // it rejects with IllegalArgumentException. The change stays in the shared ThemeData.
            if(themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            int actionBarColor = 0;
            // themeGray 1 picks the grey color, 0 parses themeColor, and any other value, such as
            // the 2 set above, uses R.color.theme_color.
            if (themeData.themeGray == 1) {
                actionBarColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                actionBarColor = Color.parseColor(themeData.themeColor);
            } else {
                actionBarColor = getResources().getColor(R.color.theme_color);
            }
        }
        applyStatusBarColor();

        youzanBrowser = (YouzanBrowser) findViewById(R.id.view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        titleLayout = (RelativeLayout) findViewById(R.id.youzan_title_lay);
        titleLayout.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        // Pull-to-refresh stays off until the page state handler enables it.
        refreshLayout.setEnabled(false);
        String cacheConfig = mCache.getAsString("cache_config");
        // A null, empty or literal "null" cached string counts as no config, and url is then left
        // unchanged.
        if (cacheConfig != null&&!"null".equalsIgnoreCase(cacheConfig)&&cacheConfig.length()>0) {
            // The config already held by the application wins; the cached JSON is parsed only when
            // that is null.
            ConfigResponse configResponse = themeData.configResponse;
            if (configResponse==null){
                configResponse = ConfigResponse.objectFromData(cacheConfig);
            }
            if (configResponse!=null){
                url = configResponse.youZanMallUrl;
            }
        }
    }

    /**
     * Registers the auth, chooser, state and share handlers on the browser. It is called again
     * from onActivityResult, but those later calls register nothing more.
     */
    private void subscribeYouzanEvents() {
        if (handlersSubscribed) {
            return;
        }
        handlersSubscribed = true;
        // 打开SDK线上log开关，发布线上时，请关闭。
        YouzanSDK.isDebug(true);
        // The auth handler checks the app's own sign-in first, then isAuthed: signed in means a
        // mall login with the app account, signed out with isAuthed true opens the login screen,
        // and otherwise a token is requested for the push client id.
        youzanBrowser.subscribe(new AbsAuthEvent() {
            /**
             * 提供的context为YouzanBrowser(即展示对应ui)所绑定的context。 如果为activity,则为activity对象；
             *
             * @param context
             * @param isAuthed 有赞sdk获取当前登录用户信息,true:未登录
             */
            @Override
            public void call(final Context context, boolean isAuthed) {
                if (readApp.isLogins) {
                    StringResultView loginView = new StringResultView() {
                        @Override
                        public void showSuccess(String result) {
                            showError(result);
                        }

                        // In this branch the login result is handled in showError.
                        @Override
                        public void showError(String result) {
                            // Auth 为登录或注册成功之后获取
                            // 返回的 Auth 信息，请勿乱传
                            if (result != null) {
                                YouZanBean youZan = new YouZanBean();
                                youZan = YouZanBean.objectFromData(result);
                                // A parsed bean that reports success carries the access token and
                                // cookie key and value; the same token object is synced into both
                                // the SDK and this browser.
                                if (youZan!=null&&youZan.isSuccess()) {
                                    YouzanToken auth = new YouzanToken();
                                    auth.setAccessToken(youZan.getData().getAccess_token());
                                    auth.setCookieValue(youZan.getData().getCookie_value());
                                    auth.setCookieKey(youZan.getData().getCookie_key());
                                    //同步授权信息
                                    YouzanSDK.sync(context, auth);
                                    youzanBrowser.sync(auth);
                                } else {
                                    // On a failed or unparsable response the toast shows the
                                    // server message, or an empty string when there is none.
                                    String msg = "";
                                    if (youZan!=null&&!StringUtils.isEmpty(youZan.getMsg())) {
                                        msg = youZan.getMsg();
                                    }
                                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
                                }
                            }
                        }
                    };

                    // With a null account no request is made, so loginView is never called.
                    Account accountBean = getAccountInfo();
                    // 如有自己服务器， 先与服务器端完成登录/注册
                    YouzanLoginPresenter youzanLoginPresenter = new YouzanLoginPresenter(activity, this, loginView);
                    if (accountBean != null) {
                        // The request carries the post_sid string resource, the account uid as
                        // text and the application's push client id.
                        youzanLoginPresenter.login(getResources().getString(R.string.post_sid), String.valueOf(accountBean.getUid()), PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    }
                } else if (isAuthed) {
                    // The toast is shown before the login screen opens; both extras are passed as
                    // true.
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                    Intent intent = new Intent(activity, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isYouzanLogin",true);
                    bundle.putBoolean("isYouzanFrom",true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 17);
                } else {
                    // Only showSuccess acts here: it requires msg to equal "success" rather than
                    // calling isSuccess, and error results fall into an empty showError.
                    StringResultView loginView = new StringResultView() {
                        @Override
                        public void showSuccess(String result) {
                            // Auth 为登录或注册成功之后获取
                            // 返回的 Auth 信息，请勿乱传
                            if (result != null) {
                                YouZanBean youZan = new YouZanBean();
                                youZan = YouZanBean.objectFromData(result);
                                if (youZan!=null&&youZan.getMsg().equals("success")) {
                                    YouzanToken auth = new YouzanToken();
                                    auth.setAccessToken(youZan.getData().getAccess_token());
                                    auth.setCookieValue(youZan.getData().getCookie_value());
                                    auth.setCookieKey(youZan.getData().getCookie_key());
                                    //同步授权信息
                                    YouzanSDK.sync(context, auth);
                                    youzanBrowser.sync(auth);
                                }
                            }
                        }

                        @Override
                        public void showError(String result) {
                        }
                    };
                    // 通过客户端id 登录
                    YouzanLoginPresenter youzanLoginPresenter = new YouzanLoginPresenter(activity, this, loginView);
                    // Same post_sid resource as the account login, but no uid.
                    youzanLoginPresenter.initToken(getResources().getString(R.string.post_sid), PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                }

            }
        });

        // The chooser result comes back through onActivityResult, which passes it to
        // isReceiveFileForWebView unless the code is 17.
        youzanBrowser.subscribe(new AbsChooserEvent() {
            /**
             * 提供的Intent为文件选择器界面，必须使用startActivityForResult进行后续操作；
             *
             * @param context     上下文
             * @param intent      文件chooser的intent
             * @param reqCode     H5请求码,activity回调中要匹配该值 request_code
             */
            @Override
            public void call(Context context, Intent intent, int reqCode)
                    throws ActivityNotFoundException {
                startActivityForResult(intent, reqCode);
            }
        });

        youzanBrowser.subscribe(new AbsStateEvent() {

            /**
             * 提供的context，为YouzanBrowser绑定的activity
             *
             * @param context
             */
            @Override
            public void call(Context context) {
                // Each page state event stops the refresh indicator and turns on pull-to-refresh.
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(true);

            }
        });

        youzanBrowser.subscribe(new AbsShareEvent() {

            /**
             * 原生分享
             * @param context
             * @param goodsShareBean 商品分享信息
             *
             */
            @Override
            public void call(Context context, GoodsShareModel goodsShareBean) {
                // The shared text is the description directly followed by the link, with no
                // separator; the title becomes the subject.
                String shareContent = goodsShareBean.getDesc() + goodsShareBean.getLink();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareContent);
                intent.putExtra(Intent.EXTRA_SUBJECT, goodsShareBean.getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // pageGoBack reports whether the browser stepped back in its own history; only when it did
        // not does the activity take the normal back action.
        boolean result = youzanBrowser.pageGoBack();
        if (result) {
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 17 为登录的请求码. The login screen returns its own result code, or none after a
        // third-party login, so a login that succeeded is told by the signed-in state.
        if (requestCode == 17 && readApp.isLogins) {

            // Registers an extra auth handler once; the reload below lets the page raise the auth
            // event again.
            if (!loginAuthSubscribed) {
            loginAuthSubscribed = true;
            // Unlike the handler in subscribeYouzanEvents, this one does not check the app's
            // sign-in or open the login screen; it tries the account login and otherwise falls
            // back.
            youzanBrowser.subscribe(new AbsAuthEvent() {
                /**
                 * 提供的context为YouzanBrowser(即展示对应ui)所绑定的context。 如果为activity,则为activity对象；
                 *
                 * @param context
                 * @param isAuthed 有赞sdk获取当前登录用户信息,true:未登录
                 */
                @Override
                public void call(final Context context, boolean isAuthed) {
                    StringResultView loginView = new StringResultView() {
                        @Override
                        public void showSuccess(String result) {
                            showError(result);
                        }

                        @Override
                        public void showError(String result) {
                            // Auth 为登录或注册成功之后获取
                            if (result != null) {
                                YouZanBean youZan = new YouZanBean();
                                youZan = YouZanBean.objectFromData(result);
                                // Same handling as the signed-in branch of the first auth handler:
                                // success syncs the token, anything else toasts the message.
                                if (youZan!=null&&youZan.isSuccess()){
                                    YouzanToken auth = new YouzanToken();
                                    auth.setAccessToken(youZan.getData().getAccess_token());
                                    auth.setCookieValue(youZan.getData().getCookie_value());
                                    auth.setCookieKey(youZan.getData().getCookie_key());
                                    //同步授权信息
                                    YouzanSDK.sync(context, auth);
                                    youzanBrowser.sync(auth);
                                }else{
                                    String msg = "";
                                    if (youZan!=null&&!StringUtils.isEmpty(youZan.getMsg())) {
                                        msg = youZan.getMsg();
                                    }
                                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
                                }
                            }
                        }
                    };

                    // With an account the mall login runs as before; without one the page steps
                    // back when isAuthed is true, and the full handler set is then ensured.
                    Account accountBean = getAccountInfo();
                    // 如有自己服务器， 先与服务器端完成登录/注册
                    YouzanLoginPresenter youzanLoginPresenter = new YouzanLoginPresenter(YouZanBasicActivity.this, this, loginView);
                    if (accountBean != null) {
                        youzanLoginPresenter.login(getResources().getString(R.string.post_sid), String.valueOf(accountBean.getUid()), PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    } else {
                        Logger.error("=======onActivityResult=====","========else====="+isAuthed);
                        // 检查刷新页面
                        if (isAuthed) {
                            // 返回上一个界面
                            youzanBrowser.pageGoBack();
                        }
                        // Registers the full set of handlers if they are not registered yet.
                        subscribeYouzanEvents();
                    }

                }
            });
            }
            youzanBrowser.reload();
        } else {
            // Reached for every request code other than 17, and for 17 while the app is still
            // signed out.
            Logger.error("=======onActivityResult=====","========requestCode====="+requestCode);
            if (requestCode == 17) {
                // A login that did not succeed ends in syncNot on the browser.
                youzanBrowser.syncNot();
            } else {
                // The data is passed on as given, and may be null when the chooser returned
                // nothing.
                youzanBrowser.isReceiveFileForWebView(requestCode, data);
            }
        }
    }
}
