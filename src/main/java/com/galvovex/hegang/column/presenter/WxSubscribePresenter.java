/*
 * Requests the WeChat subscription message list, and sends a subscription-message confirmation,
 * each as a plain request through RequestManager, passing the result to a view. Each constructor
 * sets only one of the two views and leaves the other null. A presenter built with WxActivityView
 * should therefore call only start() or loadWxActivityData(), and one built with WxSubMsgView only
 * sendWxSubMsg().
 */
package com.galvovex.hegang.column.presenter;

import android.content.Context;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.contract.WxActivityView;
import com.galvovex.hegang.contract.WxSubMsgView;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.home.model.HomeWxResponse;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.welcome.presenter.BasePresenter;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 微信公众号的pre
 */

public class WxSubscribePresenter implements BasePresenter {

    private WxActivityView listView;

    private WxSubMsgView sendView;

    /**
     * Kept so cancel() can stop requests that are still pending.
     */
    private Call wxListCall, wxSendCall;

    public WxSubscribePresenter(Context context, WxActivityView view) {
        this.listView = view;
    }

    public WxSubscribePresenter(Context context, WxSubMsgView view) {
        this.sendView = view;
    }

    @Override
    public void start() {
        loadWxActivityData();
    }

    private String getSendWxSubMsgUrl() {
        // Removing 'api/' from '/api/' leaves '/', so the path is the host followed by
        // '/wxSubMsg/sendWxSubMsg?'.
        return "https://" + "service.example" +
                "/api/".replace("api/", "") + "wxSubMsg/sendWxSubMsg?";
    }

    private String getWxMsgListUrl() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("https://").append("service.example")
                .append("/api/".replace("api/", "")).append("wxSubMsg/" +
                "getWXMsgList" +
                "?");

        // The post_sid string resource is appended straight after '?' as the whole query.
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        stringBuffer.append("").append(sid);
        return stringBuffer.toString();
    }

    /**
     * 获取列表数据
     */
    public void loadWxActivityData() {
        final String api = getWxMsgListUrl();
        wxListCall = RequestManager.getInstance().getByUrlPlain(api, new LoadCallback<String>() {

            @Override
            public void onError(String error) {
                // A failed request reaches the view as null.
                listView.getWxActivityData(null);
            }

            @Override
            public void onSuccess(String response) {
                // Whatever objectFromData returns is handed on without further checks.
                HomeWxResponse res = HomeWxResponse.objectFromData(response);
                listView.getWxActivityData(res);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 发送消息推送确认
     */
    public void sendWxSubMsg(HashMap<String, String> params) {
        final String api = getSendWxSubMsgUrl();
        wxSendCall = RequestManager.getInstance().getByParamsPlain(api, params,
                new LoadCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Success and error both go to the same view method as raw text, so the
                        // view must tell them apart by content.
                        sendView.sendWxSubMsgResult(response);
                    }

                    @Override
                    public void onError(String error) {
                        sendView.sendWxSubMsgResult(error);
                    }
                });
    }

    public void cancel() {
        // Each reference is cleared after cancelling, so calling cancel() again does nothing.
        if (wxListCall != null) {
            wxListCall.cancel();
            wxListCall = null;
        }

        if (wxSendCall != null) {
            wxSendCall.cancel();
            wxSendCall = null;
        }
    }

}
