package com.galvovex.newaricloudMultipay.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * WeChat pay: hands the order to WeChat and passes the checked result on to the latest listener.
 */
public class PayResultDispatcher {

    /** The order being paid; WXPayEntryActivity asks the server for its state. */
    public static String transactionNo;
    /**
     * Static, so every getInstance call replaces the one listener that dispatch reaches. Earlier
     * listeners get nothing.
     */
    private static PayResultListener listener;
    private final Context context;

    public interface PayResultListener {
        void onPayResult(String payResult, boolean success, boolean confirmed, boolean canceled);
    }

    private PayResultDispatcher(Context context, PayResultListener listener) {
        this.context = context;
        PayResultDispatcher.listener = listener;
    }

    public static PayResultDispatcher getInstance(Context context, PayResultListener listener) {
        return new PayResultDispatcher(context, listener);
    }

    /**
     * Arguments are passed on in order, so notify arrives as the listener's second parameter. With
     * no listener the result is dropped.
     */
    public static void dispatch(String payResult, boolean notify, boolean success, boolean canceled) {
        if (listener != null) {
            listener.onPayResult(payResult, notify, success, canceled);
        }
    }

    /** payInfo: the order as JSON (appid, partnerid, prepayid, noncestr, timestamp, package, sign, out_trade_no). */
    public void pay(String payInfo) throws Exception {
        JSONObject info = new JSONObject(payInfo);
        // Set before sending, so it holds this order even if sendReq fails. A missing key gives an
        // empty string.
        transactionNo = info.optString("out_trade_no");
        PayReq req = new PayReq();
        req.appId = info.optString("appid");
        req.partnerId = info.optString("partnerid");
        req.prepayId = info.optString("prepayid");
        req.nonceStr = info.optString("noncestr");
        req.timeStamp = info.optString("timestamp");
        req.packageValue = info.optString("package");
        req.sign = info.optString("sign");
        // Missing order fields become empty strings through optString. Malformed JSON throws to
        // the caller.
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
        api.registerApp(req.appId);
        // If the request cannot be sent, the order JSON is dispatched as not notified, not
        // successful and not cancelled.
        if (!api.sendReq(req)) {
            dispatch(payInfo, false, false, false);
        }
    }
}
