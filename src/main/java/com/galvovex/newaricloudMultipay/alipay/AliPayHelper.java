/*
 * Starts an Alipay payment from a server reply and relays its outcome. handleServerResponse
 * extracts payStr and out_trade_no, runs PayTask.payV2 on a new thread, and posts the result map
 * to the handler as message 1. The handler either queries the order through WXPayPresenter,
 * created by reflection, or reports a cancellation directly. Outcomes reach listeners through the
 * static callback, which each create call replaces.
 */
package com.galvovex.newaricloudMultipay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝帮助类
 */
public class AliPayHelper {

    private Activity activity;
    private Context context;
    private String payStr;
    /**
     * Set from a successful server reply and read when the payment result arrives;
     * handleServerResponse does not reset it.
     */
    private String outTradeNo;
    /**
     * Static, so it is shared by all instances and replaced by each create call; this lets
     * WXPayPresenter report through dispatchPayResult without a helper reference.
     */
    private static PayCallback callback;

    /**
     * Bound to the looper of the thread that builds the helper, so the worker thread's result is
     * handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.parseResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                Logger.info("AliPayUtil","resultStatus:" + resultStatus);
                // 9000 queries the order with isNotification true and 6001 is reported directly as
                // cancelled. Any other status still queries the order, with isNotification false,
                // so in both query cases the server's status decides success.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    invokeWxPresenter(outTradeNo, true);
                } else if(TextUtils.equals(resultStatus, "6001")){//支付宝支付已经取消
                    Logger.warn("AliPayUtil","支付宝支付已经取消");
                    // The cancellation reply is built locally and sent with isCanceled true and no
                    // order query; JSON errors are ignored.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("success",false);
                        jsonObject.put("msg","支付宝支付已经取消");
                        dispatchPayResult(jsonObject.toString(),false,false, true);
                    } catch (Exception e) {

                    }
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    invokeWxPresenter(outTradeNo, false);
                }
            }
        }
    };

    private AliPayHelper(Context context,Activity activity, PayCallback callback) {
       this.context = context;
       this.activity = activity;
       AliPayHelper.callback = callback;
    }

    public static AliPayHelper  create(Context context, Activity activity, PayCallback callback) {
        return new AliPayHelper(context,activity,callback);
    }

    /**
     * A null or empty trade number returns without querying, so no result is dispatched. Otherwise
     * the presenter class is found by name and built with its no-argument constructor, then
     * getTradeStateWithoutView is called; reflection failures are only printed.
     */
    private void invokeWxPresenter(String outTradeNo,boolean isNotification) {
        if (outTradeNo == null || outTradeNo.equals("")) {
            return;
        }
        try{
             Class gr = Class.forName("com.galvovex.hegang.wxapi.presenter.WXPayPresenter");
             Method method = gr.getDeclaredMethod("getTradeStateWithoutView", String.class, boolean.class);
             method.setAccessible(true);
             method.invoke(gr.newInstance(),outTradeNo,isNotification);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Results are dropped while no helper has been created.
     */
    public static void dispatchPayResult(String response,boolean isNotification, boolean isSuccess,boolean isCanceled) {
        if (callback != null) {
            callback.onPayResult(response,isNotification ,isSuccess,  isCanceled);
        }
    }

    public interface PayCallback {
        void onPayResult(String response,boolean isNotification ,boolean isSuccess, boolean isCanceled);
    }

    /**
     * 功能描述 配置支付宝支付参数
     */
    public void handleServerResponse(String response) {
        // Reset first so a failed or malformed reply never starts a payment with an earlier
        // payStr.
        payStr = null;
        try {
            if (response != null && !response.equals("")) {
                Logger.error("get server pay params:",response);
                JSONObject dataJson = new JSONObject(response);

                // An error reply must carry retmsg; without it getString throws, and the catch
                // below reports the exception instead.
                if (dataJson.has("success")) {
                    if (dataJson.getBoolean("success")) {
                        //支付信息
                        payStr = dataJson.getString("payStr");
                        outTradeNo = dataJson.getString("out_trade_no");
                    } else {
                        Logger.warn("PAY_GET", "返回错误" + dataJson.getString("retmsg"));
                        ToastUtil.showShort(context, "返回错误" + dataJson.getString("retmsg"));
                    }
                } else {
                    Logger.warn("PAY_GET", "返回错误" + dataJson.getString("retmsg"));
                    ToastUtil.showShort(context, "返回错误" + dataJson.getString("retmsg"));
                }
            } else {
                Logger.warn("PAY_GET", "服务器请求错误");
                ToastUtil.showShort(context, "服务器请求错误");
            }
        } catch (JSONException e) {
            Logger.error("PAY_GET", "异常：" + e.getMessage());
            ToastUtil.showShort(context, "异常：" + e.getMessage());
        }

        // Payment starts only when a non-empty payStr was extracted.
        if (payStr != null && !payStr.equals("")) {
            final Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    Logger.info("PAY_GET", payStr);
                    // Runs on the worker thread; the result map goes to the handler as what 1, the
                    // only code it acts on.
                    Map<String, String> result = alipay.payV2(payStr, true);
                    Logger.info("msp", result.toString());

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };

            // 必须异步调用
            ToastUtil.showShort(activity, "调起支付宝支付");
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

    }

}
