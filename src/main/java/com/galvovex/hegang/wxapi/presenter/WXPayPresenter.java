/*
 * Queries the server for the state of a payment order, identified by its trade number, and reports
 * the outcome to payment listeners. Both query methods follow the same chain. They fetch an app
 * token asynchronously, sign a concatenation of common header values and the trade number with
 * that token, then send a GET with signed URL parameters and the headers. A reply whose msg
 * mentions appToken evicts the cached token and reruns the whole query. queryTradeState drives a
 * PayView and reports through PayResultDispatcher; getTradeStateWithoutView touches no view and
 * reports through AliPayHelper.dispatchPayResult.
 */
package com.galvovex.hegang.wxapi.presenter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.common.ApiHelper;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.wxapi.view.PayView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.newaricloudMultipay.alipay.AliPayHelper;
import com.galvovex.newaricloudMultipay.wxpay.PayResultDispatcher;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order state presenter. Its class name is looked up by reflection from AliPayHelper.
 */
public class WXPayPresenter {

    /**
     * Null when the instance comes from the no-argument constructor, so such an instance can only
     * use getTradeStateWithoutView; queryTradeState dereferences view at once.
     */
    private PayView view;
    /**
     * On an appToken error the retry path removes the "app_token" entry from this cache before
     * repeating the query.
     */
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

    public WXPayPresenter(PayView iView) {
        this.view = iView;
    }

    /**
     * Shows loading, then runs the token, sign and GET chain. A failed order request dispatches
     * with all flags false, while a token or signing failure only shows a tip and notifies no
     * listener.
     */
    public void queryTradeState(
            final String outTradeNo,
            boolean notifyPayer) {
        // Final copy captured by the nested callbacks and passed unchanged to the retry call.
        final boolean notify = notifyPayer;
        view.showLoading();
        // The token arrives as onSuccess's response and is used both as the signing key and as the
        // token argument of the GET request.
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                // The same map supplies the signature input, three URL parameters and the request
                // headers, so all of them describe one set of values.
                HashMap<String, String> headerMap = ApiHelper.getCommonHeaders();
                try {
                    // Signature input is the plain concatenation tenant, nonce, timeStamp,
                    // version, outTradeNo, deviceID, source with no separators, and a missing
                    // header adds the text "null". Example: "t1","n","100","2","T9","d","s" gives
                    // "t1n1002T9ds".
                    String sign = SignUtil.sign(response,
                            headerMap.get("tenant") +
                                    headerMap.get("nonce") +
                                    headerMap.get("timeStamp") +
                                    headerMap.get("version") +
                                    outTradeNo + headerMap.get("deviceID") +
                                    headerMap.get("source"));
                    String url = ApiHelper.getWxOrderResultUrl();
                    // Sent parameters are sid from a string resource, the trade number, uid,
                    // deviceID, source and sign; tenant, nonce, timeStamp and version reach the
                    // server only as headers.
                    HashMap<String, String> urlParams = new HashMap<>();
                    urlParams.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                    urlParams.put("out_trade_no", outTradeNo);
                    urlParams.put("uid", headerMap.get("uid"));
                    urlParams.put("deviceID", headerMap.get("deviceID"));
                    urlParams.put("source", headerMap.get("source"));
                    urlParams.put("sign", sign);
                    Logger.info("simpleGetRequest urlParams ", url);

                    RequestManager.getInstance().getByMapWithHeaders(url, urlParams, headerMap, response,
                            new LoadCallback<String>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String response) {
                                    Logger.info("WXPayEntryPresenterIml",response);
                                    if (!StringUtils.isEmpty(response)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                // Even success true with a msg is not an order
                                                // state, so it is also treated as an error.
                                                if (!jsonObject.optBoolean("success")) {
                                                    String errorMessage = jsonObject.optString("msg");
                                                    // A token rejection is detected by the substring
                                                    // appToken in msg. The cached token is dropped and
                                                    // the query restarts with the same arguments, and a
                                                    // further rejection restarts it the same way.
                                                    if (errorMessage.contains("appToken")) {
                                                        cacheManager.remove("app_token");
                                                        queryTradeState(outTradeNo, notify);
                                                    } else {
                                                        onError(response);
                                                    }
                                                } else {
                                                    onError(response);
                                                }
                                            } else {
                                                // The tip joins status and order_msg, then the view
                                                // is finished. Success means status reads as integer
                                                // 1, and optInt gives 0 for non-numeric text. So "1"
                                                // counts as success, while "2" or "x" counts as
                                                // failure.
                                                if (jsonObject.has("status") && jsonObject.has("order_msg")) {
                                                    view.showTips(jsonObject.getString("status") + "："
                                                            + jsonObject.getString("order_msg"));
                                                    view.finish();
                                                    int status = jsonObject.optInt("status");
                                                    // The last flag is false, so an order-state reply is
                                                    // never reported as a cancellation.
                                                    PayResultDispatcher.dispatch(response, notify, status == 1,false);
                                                } else {
                                                    onError(response);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            onError(response);
                                        }
                                    } else {
                                        onError(response);
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    Logger.error("WXPayEntryPresenterIml",error);
                                    PayResultDispatcher.dispatch(error,false,false, false);
                                    view.showTips("查询订单失败！");
                                }
                            });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    view.showTips("查询订单失败！");
                }
            }

            @Override
            public void onError(String error) {
                Logger.error("WXPayEntryPresenterIml",error);
                view.showTips("查询订单失败！");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Same chain as queryTradeState but with no view calls, for instances built without a view.
     * Results reach the callback held statically by AliPayHelper.
     */
    public void getTradeStateWithoutView(
            final String outTradeNo,
            boolean notifyPayer) {
        final boolean notify = notifyPayer;
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                HashMap<String, String> headerMap = ApiHelper.getCommonHeaders();
                try {
                    String sign = SignUtil.sign(response,
                            headerMap.get("tenant") +
                                    headerMap.get("nonce") +
                                    headerMap.get("timeStamp") +
                                    headerMap.get("version") +
                                    outTradeNo + headerMap.get("deviceID") +
                                    headerMap.get("source"));
                    String url = ApiHelper.getWxOrderResultUrl();
                    HashMap<String, String> urlParams = new HashMap<>();
                    urlParams.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                    urlParams.put("out_trade_no", outTradeNo);
                    urlParams.put("uid", headerMap.get("uid"));
                    urlParams.put("deviceID", headerMap.get("deviceID"));
                    urlParams.put("source", headerMap.get("source"));
                    urlParams.put("sign", sign);
                    Logger.info("simpleGetRequest urlParams ", url);

                    RequestManager.getInstance().getByMapWithHeaders(url, urlParams, headerMap, response,
                            new LoadCallback<String>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String response) {
                                    Logger.info("WXPayEntryPresenterIml",response);
                                    if (!StringUtils.isEmpty(response)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                if (!jsonObject.optBoolean("success")) {
                                                    String errorMessage = jsonObject.optString("msg");
                                                    if (errorMessage.contains("appToken")) {
                                                        cacheManager.remove("app_token");
                                                        // The retry uses this same method, so it also leaves
                                                        // any view untouched.
                                                        getTradeStateWithoutView(outTradeNo, notify);
                                                    } else {
                                                        onError(response);
                                                    }
                                                } else {
                                                    onError(response);
                                                }
                                            } else {
                                                // Unlike queryTradeState, no tip or finish happens
                                                // here, only the dispatch, with success when status
                                                // is 1.
                                                if (jsonObject.has("status") && jsonObject.has("order_msg")) {
                                                    int status = jsonObject.optInt("status");
                                                    AliPayHelper.dispatchPayResult(response, notify, status == 1,false);
                                                } else {
                                                    onError(response);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            onError(response);
                                        }
                                    } else {
                                        onError(response);
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    Logger.error("WXPayEntryPresenterIml",error);
                                    AliPayHelper.dispatchPayResult(error,false,false, false);
                                }
                            });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Logger.error("WXPayEntryPresenterIml",error);
            }

            @Override
            public void onStart() {

            }
        });
    }

    // Used for reflective instantiation; no view is attached
    public WXPayPresenter() {
    }
}
