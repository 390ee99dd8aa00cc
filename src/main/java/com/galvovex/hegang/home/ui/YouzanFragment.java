/*
 * Shows the Youzan mall in a browser supplied by YouzanFragmentBase, loading the address passed in
 * the "url" argument. onViewCreated binds the swipe layout, registers the auth, file chooser, page
 * state and share handlers, then loads the page, so the handlers exist before loading starts. The
 * auth handler logs in with the app account, opens the login screen with request code 17, or
 * requests a token by push client id, syncing each successful token into YouzanSDK and the
 * browser. onActivityResult answers code 17 by adding another auth handler and reloading, and
 * forwards other codes as file chooser results.
 */
package com.galvovex.hegang.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.bean.YouZanBean;
import com.galvovex.hegang.column.presenter.YouzanLoginPresenter;
import com.galvovex.hegang.contract.StringResultView;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.util.StringUtils;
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
public class YouzanFragment extends YouzanFragmentBase implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Taken from the base class in bindViews and replaced with the new browser each time a view is
     * created.
     */
    public YouzanBrowser youzanBrowser;

    private SwipeRefreshLayout refreshLayout;
    /**
     * Overwritten by onArgumentsReady with the "url" argument, which Bundle.getString returns as
     * null when the key is absent.
     */
    public String url = "url";

    @Override
    protected int getLayoutId() {
        // Same layout as getLayoutRes, which the base class inflates in onCreateView.
        return R.layout.fragment_youzan;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onArgumentsReady(Bundle bundle) {
        url = bundle.getString("url");
    }

    @Override
    public void onRefresh() {
        // A swipe reload, possible only after a page state event has enabled the swipe layout.
        youzanBrowser.reload();
    }


    private void bindViews(View root) {
        // getBrowser hands out the browser only while the base class marks it ready; that holds
        // here because onViewCreated runs after onCreateView has found it.
        youzanBrowser = getBrowser();

        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        // Pull-to-refresh starts disabled until the page state handler turns it on.
        refreshLayout.setEnabled(false);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, since setupYouzan and the load both use youzanBrowser; each
        // new view brings a new browser, so the handlers are registered again on it.
        bindViews(view);
        setupYouzan();
        // The Referer headers come from the new browser's current address, read before this load.
        youzanBrowser.loadUrl(url, UserAgentHelper.getRefererHeaders(youzanBrowser.getUrl()));
    }

    // 注册有赞事件
    private void setupYouzan() {

        // 注册客户登录事件
        youzanBrowser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(final Context context, boolean isLogin) {
                // isLogin is only consulted when the app is signed out: true opens the login
                // screen, false requests a token by push client id.
                if (app.isLogins) {
                    Logger.error("======setupYouzan=====subscribe=","=========readApp.isLogins===="+isLogin);
                    StringResultView loginView = new StringResultView() {
                        @Override
                        public void showSuccess(String result) {
                            // Both callbacks share one handling, so the result is judged by its
                            // content, not by which callback ran.
                            showError(result);
                        }

                        @Override
                        public void showError(String result) {
                            // Auth 为登录或注册成功之后获取
                            // 返回的 Auth 信息，请勿乱传
                            if (result != null) {
                                YouZanBean youZan = new YouZanBean();
                                youZan = YouZanBean.objectFromData(result);
                                Logger.error("======loginView===0=","=========open/login ===="+(youZan!=null&&youZan.isSuccess()));
                                if (youZan!=null&&youZan.isSuccess()) {
                                    YouzanToken auth = new YouzanToken();
                                    auth.setAccessToken(youZan.getData().getAccess_token());
                                    auth.setCookieValue(youZan.getData().getCookie_value());
                                    auth.setCookieKey(youZan.getData().getCookie_key());
                                    // This branch syncs the SDK with the application context,
                                    // while the client-id branch uses the event's context.
                                    YouzanSDK.sync(ReaderApplication.getInstace().getApplicationContext(), auth);
                                    //同步授权信息
                                    youzanBrowser.sync(auth);
                                } else {
                                    // An empty message is shown when the response has none or
                                    // cannot be parsed.
                                    String msg = "";
                                    if (youZan!=null&&!StringUtils.isEmpty(youZan.getMsg())) {
                                        msg = youZan.getMsg();
                                    }
                                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
                                }
                            }
                        }
                    };

                    // With a null account no request is made and loginView is never called.
                    Account accountBean = getAccountInfo();
                    // 如有自己服务器， 先与服务器端完成登录/注册
                    YouzanLoginPresenter youzanLoginPresenter = new YouzanLoginPresenter(getContext(), this, loginView);
                    if (accountBean != null) {
                        youzanLoginPresenter.login(getResources().getString(R.string.post_sid), String.valueOf(accountBean.getUid()), PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    }
                } else if (isLogin) {
                    Logger.error("======setupYouzan=====subscribe=","=========else if===="+isLogin);
                    // Started from the fragment, so the result for request code 17 returns to this
                    // fragment's onActivityResult.
                    Intent intent = new Intent(getContext(), NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isYouzanLogin",true);
                    bundle.putBoolean("isYouzanFrom",true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 17);
                    // Unlike the activity, the toast is shown after the login screen is started.
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getContext().getResources().getString(R.string.please_login));
                } else {
                    Logger.error("======setupYouzan=====subscribe=","=========else===="+isLogin);
                    // Only success acts here; the token request's error callback has an empty
                    // body.
                    StringResultView loginView = new StringResultView() {
                        @Override
                        public void showSuccess(String result) {
                            // Auth 为登录或注册成功之后获取
                            // 返回的 Auth 信息，请勿乱传
                            if (result != null) {
                                YouZanBean youZan = new YouZanBean();
                                youZan = YouZanBean.objectFromData(result);
                                Logger.error("======loginView===1=","=========open/login ===="+(youZan!=null&&youZan.isSuccess()));
                                // Success is judged by isSuccess here, where the activity compares
                                // msg with "success".
                                if (youZan!=null&&youZan.isSuccess()) {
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
                    YouzanLoginPresenter youzanLoginPresenter = new YouzanLoginPresenter(getContext(), this, loginView);
                    // No uid is sent: the request carries only the post_sid resource and the push
                    // client id.
                    youzanLoginPresenter.initToken(getResources().getString(R.string.post_sid), PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                }
            }
        });
        // 注册图片选择事件
        youzanBrowser.subscribe(new AbsChooserEvent() {

            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // Started through the fragment so the chooser result reaches this fragment's
                // onActivityResult and then isReceiveFileForWebView.
                YouzanFragment.this.startActivityForResult(intent, requestCode);
            }

        });
        // 注册页面状态事件
        youzanBrowser.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // Stops the refresh indicator and allows pull-to-refresh from the first state
                // event on.
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(true);
            }
        });
        // 注册分享事件
        youzanBrowser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel shareModel) {
                // Description and link are joined directly; the title goes in as the subject.
                String shareContent = shareModel.getDesc() + shareModel.getLink();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareContent);
                intent.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                YouzanFragment.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 17 为登录的请求码. The login screen returns its own result code, or none after a
        // third-party login, so a login that succeeded is told by the signed-in state.
        if (requestCode == 17 && app.isLogins) {

            // A new auth handler is subscribed on every successful login result; no flag limits it
            // to once as in the activity.
            youzanBrowser.subscribe(new AbsAuthEvent() {
                /**
                 * 提供的context为YouzanBrowser(即展示对应ui)所绑定的context。 如果为activity,则为activity对象；
                 *
                 * @param context
                 * @param isAuthed 有赞sdk获取当前登录用户信息,true:未登录
                 */
                @Override
                public void call(final Context context, boolean isAuthed) {
                    // The sign-in state is read again when the event fires, since it can change
                    // after this handler was added.
                    if (app.isLogins) {
                        Logger.error("======onActivityResult=====subscribe=","=========readApp.isLogins===="+isAuthed);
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

                        // With an account the mall login runs as in setupYouzan; a null account
                        // sends nothing.
                        Account accountBean = getAccountInfo();
                        // 如有自己服务器， 先与服务器端完成登录/注册
                        YouzanLoginPresenter youzanLoginPresenter = new YouzanLoginPresenter(getContext(), this, loginView);
                        if (accountBean != null) {
                            youzanLoginPresenter.login(getResources().getString(R.string.post_sid), String.valueOf(accountBean.getUid()), PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                        }
                    } else {
                        Logger.error("=======onActivityResult=====","========else====="+isAuthed);
                        // 检查刷新页面
                        if (isAuthed) {
                            // 返回上一个界面
                            youzanBrowser.pageGoBack();
                        }
                        // Calls subscribe for all four handlers again on the current browser.
                        setupYouzan();
                    }

                }
            });
            // The reload lets the page raise the auth event, which can then reach the handler just
            // added.
            youzanBrowser.reload();
        } else {
            // Other results are logged and a file chooser result is handed to the browser; unlike
            // the activity, the fragment does not call syncNot here.
            Logger.error("=======onActivityResult=====","========requestCode====="+requestCode);
            // This also runs for request code 17 while the app is still signed out, so that result
            // goes to isReceiveFileForWebView too.
            youzanBrowser.isReceiveFileForWebView(requestCode, data);
        }
    }

    @Override
    protected int getLayoutRes() {
        // Inflated by the base class's onCreateView, which then finds the browser in it.
        return R.layout.fragment_youzan;
    }

    @Override
    protected int getBrowserViewId() {
        // The base class casts the view with this id to YouzanBrowser, so the layout must hold a
        // YouzanBrowser under it.
        return R.id.view;
    }
}
