/*
 * Starts a payment from a URL-encoded request and reports the result through a PayCallback.
 * startPay decodes the URL and reads the order fields from its query. It checks them against the
 * cached login account, the tenant resource and a SHA-1 signature, then routes by pay_type and the
 * cached channel list to payWechat, payAlipay or a PayCenter chooser dialog. Both pay methods
 * fetch an app token, send a signed parameter map built from the common headers, decrypt the
 * server's info field with the same token and pass it to the matching pay helper. The static
 * appCache holds the login, config and app token that these steps share.
 */
package com.galvovex.hegang.wxapi;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galvovex.hegang.R;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.ApiHelper;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.pay.view.PayCallback;
import com.galvovex.hegang.util.HashUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.galvovex.newaricloudMultipay.PayCenter;
import com.galvovex.newaricloudMultipay.alipay.AliPayHelper;
import com.galvovex.newaricloudMultipay.wxpay.PayResultDispatcher;

import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {

    /**
     * Application context from ReaderApplication, not the activity; used for toasts, string
     * resources and the pay helpers.
     */
    private Context context;
    /**
     * Used only by the payAlipay path, which hands it to AliPayHelper.create.
     */
    private Activity activity;
    /**
     * Anchor view passed to PayCenter.showPayDialog when pay_type is "-1".
     */
    private View view;
    /**
     * Static, so all instances and the static getAccountInfo read the same cache; this class uses
     * the keys "login", "cache_config" and "app_token".
     */
    public static CacheManager appCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * May be null; every call site checks it before reporting a result.
     */
    private PayCallback payListener;

    public PayManager(Activity activity, View view, PayCallback payListener) {
        context = ReaderApplication.getInstace().getApplicationContext();
        this.activity = activity;
        this.view = view;
        this.payListener = payListener;
    }

    /**
     * payType and payKey are not sent to the server; they are carried only so the token-refresh
     * path can repeat the call with the same arguments.
     */
    public void payAlipay(final String body, final int amount, final String payType, final String orderNo,
                          final String callBackUrl, final String payKey) {
        // The fetched token serves three roles below: request credential, key for SignUtil.sign
        // and key for SignUtil.decrypt, so all three must use the same token.
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
            @Override
            public void onSuccess(String token) {
                HashMap headers = ApiHelper.getCommonHeaders();
                try {
                    HashMap params = new HashMap<>();
                    params.put("", headers.get(""));
                    // A blank body falls back to the app name, and that fallback text is also what
                    // goes into the signature.
                    params.put("textInfo",
                            StringUtils.isBlank(body) ? context.getResources().getString(R.string.app_name) + "" : body);
                    params.put("total_fee", "" + amount);
                    // A new UUID is made on every call, so a repeated call after a token refresh
                    // carries a new nonce and a new signature.
                    params.put("noncestr", UUID.randomUUID().toString());
                    // paySource is derived from noncestr, so the nonce must be in the map before
                    // this line runs.
                    params.put("paySource", HashUtil.md5("" + (String) params.get("noncestr")));
                    params.put("orderType", "2");
                    params.put("uid", headers.get("uid"));
                    params.put("deviceID", headers.get("deviceID"));
                    params.put("source", headers.get("source"));
                    params.put("otherOrderNo", orderNo);
                    params.put("callBackUrl", callBackUrl);
                    // Fields are joined with no separators in a fixed order, and that order is
                    // part of the signed value. A missing header is cast to a null String and
                    // joined as the text "null".
                    params.put("sign",
                            SignUtil.sign(token,
                            (String) headers.get("tenant") + (String) headers.get("nonce") + (String) headers.get("timeStamp")
                            + (String) headers.get("version") + (String) params.get("textInfo")
                            + (String) params.get("total_fee") + (String) params.get("noncestr")
                            + (String) params.get("orderType") + (String) headers.get("deviceID") + (String) headers.get("source")));
                    String url = ApiHelper.getAliPayConfigUrl();
                    Logger.debug("simpleGetRequest urlParams ", url);
                    // The common headers go both into the request headers and, through params,
                    // into the query.
                    RequestManager.getInstance().getByMapWithHeaders(url, params, headers, token, new LoadCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // A blank reply goes through onError, whose JSON parse fails quietly,
                            // so the caller still gets a failure callback.
                            if (StringUtils.isBlank(result)) {
                                onError(result);
                                return;
                            }
                            JSONObject object;
                            try {
                                object = new JSONObject(result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(result);
                                return;
                            }
                            // A reply carrying "success" and "msg" is an error reply
                            if (object.has("success") && object.has("msg")) {
                                if (!object.optBoolean("success") && object.optString("msg").contains("appToken")) {
                                    // The app token is no longer valid: drop it and order again
                                    appCache.remove("app_token");
                                    payAlipay(body, amount, payType, orderNo, callBackUrl, payKey);
                                    return;
                                }
                                // Any other reply with both keys is treated as an error, even when
                                // success is true.
                                onError(result);
                                return;
                            }
                            try {
                                // The decrypted info is stored as payStr and the encrypted info is
                                // removed, so the helper receives only the decrypted form inside
                                // the whole reply object.
                                object.put("payStr", SignUtil.decrypt(token, object.optString("info")));
                                object.remove("info");
                                AliPayHelper.create(context, activity,
                                        new AliPayHelper.PayCallback() {
                                    @Override
                                    public void onPayResult(String payResult, boolean success, boolean confirmed, boolean canceled) {
                                        // Only a result that is both successful and confirmed
                                        // counts as paid; an unconfirmed success is reported as
                                        // failure.
                                        if (success && confirmed) {
                                            ToastUtil.showShort(context, "");
                                            if (payListener != null) {
                                                payListener.payCallback(true, payResult);
                                            }
                                        } else {
                                            ToastUtil.showShort(context, canceled ? "" : "");
                                            if (payListener != null) {
                                                payListener.payCallback(false, payResult);
                                            }
                                        }
                                    }
                                }).handleServerResponse(object.toString());
                                // The dialog closes as soon as the reply is handed to the helper,
                                // before the pay result comes back.
                                PayCenter.dismissDialog();
                            } catch (Exception e) {
                                ToastUtil.showShort(context, "");
                                PayCenter.dismissDialog();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            try {
                                JSONObject object = new JSONObject(error);
                                ToastUtil.showShort(context, object.optString("msg"));
                            } catch (Exception e) {}
                            if (payListener != null) {
                                payListener.payCallback(false, error);
                            }
                            PayCenter.dismissDialog();
                            Logger.error("PayUtils", error);
                        }

                        @Override
                        public void onStart() {}
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Logger.error("PayUtils", error);
                if (payListener != null) {
                    payListener.payCallback(false, error);
                }
                PayCenter.dismissDialog();
            }

            @Override
            public void onStart() {}
        });
    }

    /**
     * Same flow as payAlipay except for the order URL and the hand-off: the decrypted info goes
     * straight to PayResultDispatcher as a string instead of being wrapped in the reply JSON.
     */
    public void payWechat(final String body, final int amount, final String payType, final String orderNo,
                          final String callBackUrl, final String payKey) {
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
            @Override
            public void onSuccess(String token) {
                HashMap headers = ApiHelper.getCommonHeaders();
                try {
                    HashMap params = new HashMap<>();
                    params.put("", headers.get(""));
                    params.put("textInfo",
                            StringUtils.isBlank(body) ? context.getResources().getString(R.string.app_name) + "" : body);
                    params.put("total_fee", "" + amount);
                    params.put("noncestr", UUID.randomUUID().toString());
                    params.put("paySource", HashUtil.md5("" + (String) params.get("noncestr")));
                    params.put("orderType", "2");
                    params.put("uid", headers.get("uid"));
                    params.put("deviceID", headers.get("deviceID"));
                    params.put("source", headers.get("source"));
                    params.put("otherOrderNo", orderNo);
                    params.put("callBackUrl", callBackUrl);
                    // Signed from the same fields in the same order as in payAlipay.
                    params.put("sign",
                            SignUtil.sign(token,
                            (String) headers.get("tenant") + (String) headers.get("nonce") + (String) headers.get("timeStamp")
                            + (String) headers.get("version") + (String) params.get("textInfo")
                            + (String) params.get("total_fee") + (String) params.get("noncestr")
                            + (String) params.get("orderType") + (String) headers.get("deviceID") + (String) headers.get("source")));
                    String url = ApiHelper.getWxPayUrl();
                    Logger.debug("simpleGetRequest urlParams ", url);
                    RequestManager.getInstance().getByMapWithHeaders(url, params, headers, token, new LoadCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (StringUtils.isBlank(result)) {
                                onError(result);
                                return;
                            }
                            JSONObject object;
                            try {
                                object = new JSONObject(result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(result);
                                return;
                            }
                            // A reply carrying "success" and "msg" is an error reply
                            if (object.has("success") && object.has("msg")) {
                                // Same token-refresh handling as payAlipay: drop the cached token
                                // and call again with the original arguments.
                                if (!object.optBoolean("success") && object.optString("msg").contains("appToken")) {
                                    // The app token is no longer valid: drop it and order again
                                    appCache.remove("app_token");
                                    payWechat(body, amount, payType, orderNo, callBackUrl, payKey);
                                    return;
                                }
                                onError(result);
                                return;
                            }
                            try {
                                // A decrypt failure jumps to the catch below, which does not call
                                // payListener.
                                String payInfo = SignUtil.decrypt(token, object.optString("info"));
                                PayResultDispatcher.getInstance(context,
                                        new PayResultDispatcher.PayResultListener() {
                                    @Override
                                    public void onPayResult(String payResult, boolean success, boolean confirmed, boolean canceled) {
                                        // Success requires both flags, as in payAlipay.
                                        if (success && confirmed) {
                                            ToastUtil.showShort(context,
                                                    "\u5fae\u4fe1\u652f\u4ed8\u6210\u529f");
                                            if (payListener != null) {
                                                payListener.payCallback(true, payResult);
                                            }
                                        } else {
                                            ToastUtil.showShort(context, canceled ? "" : "");
                                            if (payListener != null) {
                                                payListener.payCallback(false, payResult);
                                            }
                                        }
                                    }
                                }).pay(payInfo);
                                // Dismissed right after pay is started, not when the result
                                // arrives.
                                PayCenter.dismissDialog();
                            } catch (Exception e) {
                                ToastUtil.showShort(context, "");
                                PayCenter.dismissDialog();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            try {
                                JSONObject object = new JSONObject(error);
                                ToastUtil.showShort(context, object.optString("msg"));
                            } catch (Exception e) {}
                            if (payListener != null) {
                                payListener.payCallback(false, error);
                            }
                            PayCenter.dismissDialog();
                            Logger.error("PayUtils", error);
                        }

                        @Override
                        public void onStart() {}
                    });
                } catch (GeneralSecurityException e) {
                    // Printed only; no callback and no dialog dismissal, as in payAlipay.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Logger.error("PayUtils", error);
                if (payListener != null) {
                    payListener.payCallback(false, error);
                }
                PayCenter.dismissDialog();
            }

            @Override
            public void onStart() {}
        });
    }

    /**
     * Digests s.getBytes(), which uses the platform default charset, then appends one formatted
     * piece per byte, masked with 0xff to the range 0 to 255. If SHA-1 is unavailable, whatever
     * the builder holds is returned, and startPay then rejects the signature.
     */
    public static String sha1(String s) {
        StringBuilder builder = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(s.getBytes());
            byte[] bytes = digest.digest();
            for (int i = 0; i < bytes.length; i++) {
                builder.append(String.format("", Integer.valueOf(bytes[i] & 0xff)));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * The guards run in order: account, uid, tenant, uid match, tenant match, signature, amount,
     * channel list. The first failing guard shows a toast and stops, and only after all of them
     * pass is a channel chosen.
     */
    public void startPay(String url) {
        try {
            String payChannel = null;
            // The literal text "null" in the cache is treated as no config, leaving payChannel
            // null so the channel guard rejects the request.
            String config = appCache.getAsString("cache_config");
            if (config != null && !"null".equalsIgnoreCase(config) && config.length() > 0) {
                ConfigResponse response = ConfigResponse.objectFromData(config);
                if (response != null) {
                    payChannel = response.getPayChannel();
                }
            }
            Logger.error("=====", "paycannel==" + payChannel);
            String[] parts = URLDecoder.decode(url, "UTF-8").split("//\\?");
            String query;
            if (parts.length > 1) {
                query = parts[1];
            } else {
                query = "";
            }
            String tenant = StringUtils.getParam(query, "");
            String uid = StringUtils.getParam(query, "uid");
            final String textInfo = StringUtils.getParam(query, "textInfo");
            String totalFee = StringUtils.getParam(query, "total_fee");
            final String payType;
            if (!StringUtils.isBlank(StringUtils.getParam(query, "pay_type"))) {
                payType = StringUtils.getParam(query, "pay_type");
            } else {
                payType = "";
            }
            final String orderNo = StringUtils.getParam(query, "otherOrderNo");
            final String callBackUrl = StringUtils.getParam(query, "callBackUrl");
            final String payKey = StringUtils.getParam(query, "payKey");
            final String sign = StringUtils.getParam(query, "sign");
            // The request's tenant must equal this resource string.
            String sid = context.getResources().getString(R.string.post_sid);
            // getAccountInfo parses the cached login on each call; it is called again below, so
            // the two reads could differ if the cache changes between them.
            if (getAccountInfo() == null) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "");
                return;
            }
            String loginUid = String.valueOf(getAccountInfo().getUid());
            if (StringUtils.isBlank(uid)) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "");
                return;
            }
            if (StringUtils.isBlank(tenant)) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "");
                return;
            }
            // Compared as strings, so the query uid must match the account uid's String.valueOf
            // form exactly, with no leading zeros.
            if (!uid.equals(loginUid)) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        "\u7528\u6237\u4fe1\u606f\u4e0d\u6b63\u786e");
                return;
            }
            if (!StringUtils.isBlank(tenant) && !tenant.equals(sid)) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        "\u79df\u6237\u4fe1\u606f\u4e0d\u6b63\u786e");
                return;
            }
            // The fields are concatenated in this fixed order with no separators. The comparison
            // ignores case, so upper and lower hex digits both match.
            String expectedSign = sha1(tenant + uid + textInfo + totalFee + payType + orderNo + callBackUrl + payKey);
            if (StringUtils.isBlank(sign) || StringUtils.isBlank(expectedSign) || !expectedSign.equalsIgnoreCase(sign)) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "");
                return;
            }
            final int amount;
            // A numeric total_fee that does not fit in an int, such as "99999999999", makes
            // parseInt throw, and the outer catch shows the generic toast.
            if (!StringUtils.isBlank(totalFee) && StringUtils.isNumeric(totalFee)) {
                amount = Integer.parseInt(totalFee);
            } else {
                amount = 0;
            }
            // Zero, negative or non-numeric amounts are rejected; a valid amount is passed on
            // unchanged and sent as total_fee.
            if (amount <= 0) {
                ToastUtil.showShort(context,
                        "\u652f\u4ed8\u91d1\u989d\u4e0d\u6b63\u786e\uff0c\u8bf7\u6821\u6b63\u540e\u91cd\u8bd5");
                return;
            }
            if (StringUtils.isBlank(payChannel)) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "");
                return;
            }
            // Entries are split on commas and not trimmed, so "a, alipay" gives " alipay". The
            // copy loop produces an element-for-element copy.
            String[] channels = payChannel.split(",");
            String[] payChannels = new String[channels.length];
            for (int i = 0; i < channels.length; i++) {
                payChannels[i] = channels[i];
            }
            Logger.error("", "paycannel==" + payChannel);
            // Static state in PayCenter, set before the chooser dialog can be shown.
            PayCenter.payChannels = payChannels;
            // Each action captures the final locals above, so the dialog starts the same order
            // whichever channel is picked.
            HashMap<String, PayCenter.PayAction> actions = new HashMap<>();
            actions.put("", new PayCenter.PayAction() {
                @Override
                public void onSelected() {
                    payWechat(textInfo, amount, payType, orderNo, callBackUrl, payKey);
                }
            });
            actions.put("alipay", new PayCenter.PayAction() {
                @Override
                public void onSelected() {
                    payAlipay(textInfo, amount, payType, orderNo, callBackUrl, payKey);
                }
            });
            // "-1" lets the user choose, "0" and "1" pick a channel directly
            if (payType.equals("-1")) {
                // Returns right after showing the dialog; payment starts only from an action's
                // onSelected.
                PayCenter.showPayDialog(context, view, actions);
                return;
            }
            if (payType.equals("0")) {
                // contains tests the raw channel string as a substring, not the split entries.
                if (payChannel.contains("")) {
                    payWechat(textInfo, amount, payType, orderNo, callBackUrl, payKey);
                    return;
                }
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "");
                return;
            }
            // Any pay_type other than "-1", "0" or "1" matches no branch, and the method ends with
            // no toast and no callback.
            if (payType.equals("1")) {
                if (payChannel.contains("alipay")) {
                    payAlipay(textInfo, amount, payType, orderNo, callBackUrl, payKey);
                    return;
                }
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "");
            }
        } catch (Exception e) {
            ToastUtil.showShort(context, "");
        }
    }

    /**
     * Returns null when the "login" entry is missing or only whitespace; otherwise it returns
     * whatever Account.objectFromData makes of the cached text. The raw cached login is written to
     * the debug log.
     */
    public static Account getAccountInfo() {
        String login = appCache.getAsString("login");
        Logger.debug("PayUtils", "PayUtils-PayUtils-get-" + login);
        return login != null && !login.trim().equals("") ? Account.objectFromData(login) : null;
    }
}
