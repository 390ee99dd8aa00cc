/*
 * Sends the account requests for the app and reports every outcome through a LoadCallback. Login,
 * third-party login, registration and SMS binding all follow one flow. RequestManager supplies an
 * app token, SignUtil signs a string built from the common headers and chosen params with that
 * token, and the signed form is posted with postFormWithAuth. A reply whose msg mentions appToken
 * clears the cached "app_token" and runs the same request once more. The shared CacheManager holds
 * that token entry and also keeps some reply bodies: the "login" key and one key per comment page.
 */
package com.galvovex.hegang.api;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.ApiHelper;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.EPaperRepository;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.net.ApiService;
import com.galvovex.hegang.net.RetrofitClient;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance per process, reached through getInstance. Its cache field wraps the application
 * context and is read and written from the network callbacks of every request here.
 */
public class AccountApi {
    /**
     * This field is static. It is set in the constructor and set again before each signed post, so
     * all callers share whichever ApiService was created last.
     */
    private static ApiService service;
    /**
     * The field is volatile so the unlocked first check in getInstance never sees a half-built
     * object.
     */
    private static volatile AccountApi instance;

    public CacheManager cache;

    /**
     * Uses ReaderApplication.applicationContext as it stands when getInstance first runs, because
     * the cache is bound only once.
     */
    private AccountApi() {
        cache = CacheManager.get(ReaderApplication.applicationContext);
        service = RetrofitClient.createService(ApiService.class);
    }

    /**
     * Double-checked creation. Once the instance is set, the outer check skips the lock. The inner
     * check stops two threads that both saw null from building two instances.
     */
    public static AccountApi getInstance() {
        if (instance == null) {
            synchronized (EPaperRepository.class) {
                if (instance == null) instance = new AccountApi();
            }
        }
        return instance;
    }

    /**
     * Builds a GET query by plain string concatenation of phone, code, sid and sign, with the
     * values taken as given. A missing key appears as the text null. For example, params without
     * sid produce ...&sid=null&sign=....
     */
    public void verifyPhoneCode(HashMap<String, String> params, LoadCallback callback) {
        if (callback != null) callback.onStart();
        // "phone=" is appended directly to this address, so the address must already end where a
        // query parameter can begin, for example after ? or &.
        String baseUrl = ApiUrls.getInstance().getVoiceServiceUrl();
        String url = baseUrl + "phone=" + params.get("phone") + "&code=" + params.get("code") + "&sid=" + params.get("sid") + "&sign=" + params.get("sign");
        // the query carries the verification code and the signature, so only the base address is logged
        Logger.debug("===============url===", baseUrl);
        ApiUrls.getInstance().getRequest(url).enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The network error detail is dropped, so the caller only learns that the request
                // failed.
                if (callback != null) callback.onError("");
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A 2xx reply with a null or empty body calls neither onSuccess nor onError, so
                // the caller sees only onStart. A non-2xx status gives onError("").
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && !response.body().toString().equals("")) {
                        if (callback != null) callback.onSuccess(response.body().toString());
                    }
                } else {
                    if (callback != null) callback.onError("");
                }
            }
        });
    }

    /**
     * Obtains an app token first, then signs and posts the third-party login form. If fetching the
     * token fails, the caller's onError receives the token error message.
     */
    public void loginWithOthers(HashMap<String, String> params, LoadCallback callback) {
        // Starts with tokenRetried false, which leaves room for exactly one stale-token retry.
        loginWithOthers(params, callback, false);
    }

    /**
     * tokenRetried marks the second attempt. When it is true, a stale-token reply ends in onError
     * instead of another round.
     */
    private void loginWithOthers(HashMap<String, String> params, LoadCallback callback, boolean tokenRetried) {
        // The token arrives asynchronously. The caller's onStart is held back until it does,
        // because this callback's own onStart is empty.
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) callback.onStart();
                // One headers map feeds both the signed string and the request headers, so the
                // signature covers exactly the tenant, nonce, timeStamp and version values that
                // are sent.
                HashMap<String, String> headers = ApiHelper.getCommonHeaders();
                try {
                    // The order of concatenation is fixed, and any change alters the signature. A
                    // param that is absent contributes the text null. For example, without
                    // nickName the string reads ...+code+uType+"null"+deviceID+source.
                    String sign = SignUtil.sign(result, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + params.get("code") + params.get("uType") + params.get("nickName") + headers.get("deviceID") + headers.get("source"));
                    // These keys are written into the caller's own map, so afterwards params holds
                    // deviceID, source and sign. A retry signs again and overwrites all three.
                    params.put("deviceID", headers.get("deviceID"));
                    params.put("source", headers.get("source"));
                    params.put("sign", sign);
                    service = RetrofitClient.createService(ApiService.class);
                    // This path takes the user agent from the headers map, while login gets it
                    // from UserAgentHelper.
                    service.postFormWithAuth(ApiUrls.getInstance().getLoginByOtherDyUrl(), params, headers.get("tenant"), result, headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent")).enqueue(new Callback<String>() {

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (callback != null) {
                                // onResponse also calls this handler as onFailure(null, null). In
                                // that case t is null and the caller receives an empty message.
                                String message = t != null ? t.getMessage() : "";
                                Logger.info("loginOthersService", "loginOthersService-onFailure:" + message);
                                callback.onError(message);
                            }
                        }

                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response != null && response.isSuccessful()) {
                                // An empty body is sent through onFailure(null, null), so it ends
                                // in onError with an empty message like the other failures.
                                String body = response.body().toString();
                                if (StringUtils.isEmpty(body)) {
                                    onFailure(null, null);
                                    return;
                                }
                                try {
                                    JSONObject object = new JSONObject(body);
                                    // A body counts as a result only when it lacks success or msg.
                                    // A body that has both keys fails even when success is true.
                                    // For example, {"success":true,"msg":"ok"} ends in
                                    // onError(""), while a body with neither key goes to
                                    // onSuccess.
                                    if (object.has("success") && object.has("msg")) {
                                        boolean success = object.optBoolean("success");
                                        if (!success) {
                                            String msg = object.optString("msg");
                                            // A message mentioning appToken means the cached token
                                            // is stale. Dropping it makes fetchAppToken get a new
                                            // one, and the call repeats once with the same params;
                                            // the same error again is treated as a failure.
                                            if (msg.contains("appToken") && !tokenRetried) {
                                                //重新请求
                                                cache.remove("app_token");
                                                loginWithOthers(params, callback, true);
                                            } else
                                                onFailure(null, null);
                                        } else
                                            onFailure(null, null);
                                    } else {
                                        Logger.info("loginOthersService", "loginOthersService-onResponse:" + response.toString());
                                        if (callback != null)
                                            callback.onSuccess(body);
                                    }
                                } catch (Exception e) {
                                    // A body that is not valid JSON also ends in onError("").
                                    onFailure(null, null);
                                    e.printStackTrace();
                                }
                            } else {
                                if (callback != null) {
                                    if (response != null)

                                        Logger.info("loginOthersService", "loginOthersService-onFailure:" + response.toString());
                                    // Non-2xx status: the response is logged when present, and the
                                    // caller gets onError("").
                                    callback.onError("");
                                }
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // If signing throws, only the stack trace is printed. The caller has already
                    // had onStart but receives neither onSuccess nor onError.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // If the token fetch fails, its message is passed on unchanged. The caller gets
                // onError without any onStart before it.
                if (callback != null) callback.onError(msg);
            }

            @Override
            public void onStart() {

            }
        });
    }
    /**
     * Password login, starting with one stale-token retry available.
     */
    public void login(HashMap<String, String> params, LoadCallback callback) {
        login(params, callback, false);
    }

    /**
     * Follows the same token, sign and post flow as loginWithOthers. The differences are that it
     * signs mobile and password, and that when success is false with a non-empty msg, that msg is
     * passed to onError instead of an empty one.
     */
    private void login(HashMap<String, String> params, LoadCallback callback, boolean tokenRetried) {
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) callback.onStart();
                HashMap<String, String> headers = ApiHelper.getCommonHeaders();
                try {
                    // The signed string is tenant, nonce, timeStamp, version, mobile, password,
                    // deviceID and source, in that order. An absent password contributes the text
                    // null.
                    String sign = SignUtil.sign(result, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + params.get("mobile") + params.get("password") + headers.get("deviceID") + headers.get("source"));
                    params.put("deviceID", headers.get("deviceID"));
                    params.put("source", headers.get("source"));
                    params.put("sign", sign);
                    service = RetrofitClient.createService(ApiService.class);
                    // The user agent here comes from UserAgentHelper, not from the headers map
                    // that the other signed calls read.
                    service.postFormWithAuth(ApiUrls.getInstance().getLoginDyUrl(), params, headers.get("tenant"), result, headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), UserAgentHelper.getUserAgent()).enqueue(new Callback<String>() {

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (callback != null) {
                                // The throwable's message is only logged. The caller receives
                                // onError("").
                                Logger.info("loginService", "loginService-onFailure:" + t.getMessage());
                                callback.onError("");
                            }
                        }

                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response != null && response.isSuccessful()) {
                                String body = response.body().toString();
                                // An empty 2xx body is logged and reported as onError("").
                                if (StringUtils.isEmpty(body)) {
                                    if (callback != null) {
                                        if (response != null)

                                            Logger.info("loginService", "loginService-onFailure:" + response.toString());
                                        callback.onError("");
                                    }
                                    return;
                                }
                                try {
                                    JSONObject object = new JSONObject(body);
                                    // The same key rule as loginWithOthers applies: a body without
                                    // success or msg is the result, and a body with both is an
                                    // error.
                                    if (object.has("success") && object.has("msg")) {
                                        boolean success = object.optBoolean("success");
                                        if (!success) {
                                            String msg = object.optString("msg");
                                            // Stale-token reply: the cached token is dropped and
                                            // login is called again once, like the other signed
                                            // calls; the same error again is passed on below.
                                            if (msg.contains("appToken") && !tokenRetried) {//重新请求
                                                cache.remove("app_token");
                                                login(params, callback, true);
                                            } else {
                                                // For example, {"success":false,"msg":"wrong
                                                // password"} gives onError("wrong password"), while
                                                // {"success":false,"msg":""} gives onError("").
                                                if (StringUtils.isEmpty(msg))
                                                {
                                                    if (callback != null) {
                                                        if (response != null)

                                                            Logger.info("loginService", "loginService-onFailure:" + response.toString());
                                                        callback.onError("");
                                                    }
                                                }else{
                                                    if (callback != null){
                                                        if(response!=null)
                                                            Logger.info("loginService","loginService msg not null -onFailure:"+response.toString());
                                                        callback.onError(msg);
                                                    }

                                                }
                                                
                                            }
                                        } else {
                                            // success is true but the body still carries msg, so
                                            // the reply is treated as an error with an empty
                                            // message.
                                            if (callback != null) {
                                                if (response != null)

                                                    Logger.info("loginService", "loginService-onFailure:" + response.toString());
                                                callback.onError("");
                                            }
                                        }


                                    } else {
                                        // The body is handed to onSuccess without being cached,
                                        // unlike register and submitLogin, which store it under
                                        // "login".
                                        Logger.info("loginService", "loginService-onResponse:" + response.toString());
                                        if (callback != null)
                                            callback.onSuccess(response.body().toString());
                                    }
                                } catch (Exception e) {
                                    // A JSON parse failure is logged and reported as onError("").
                                    if (callback != null) {
                                        if (response != null)

                                            Logger.info("loginService", "loginService-onFailure:" + response.toString());
                                        callback.onError("");

                                    }
                                    e.printStackTrace();
                                }
                            } else {
                                // Non-2xx status: the response is logged and the caller gets
                                // onError("").
                                if (callback != null) {
                                    if (response != null)

                                        Logger.info("loginService", "loginService-onFailure:" + response.toString());
                                    callback.onError("");
                                }
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // A signing failure leaves the caller after onStart with no further callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // A token fetch error reaches the caller with the token step's message.
                if (callback != null) callback.onError(msg);
            }

            @Override
            public void onStart() {

            }
        });
    }
    /**
     * Registration, starting with one stale-token retry available.
     */
    public void register(HashMap<String, String> params, LoadCallback callback) {
        register(params, callback, false);
    }

    /**
     * Uses the token, sign and post flow of login, with its own signed fields. A body without
     * success or msg is stored under "login" before onSuccess runs.
     */
    private void register(HashMap<String, String> params, LoadCallback callback, boolean tokenRetried) {
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) callback.onStart();
                HashMap<String, String> headers = ApiHelper.getCommonHeaders();
                try {
                    // The signed string covers mobile, nickName, password and verifyCode in that
                    // order, between the common header values and deviceID and source. Any of
                    // these params that is absent contributes the text null.
                    String sign = SignUtil.sign(result, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + params.get("mobile") + params.get("nickName") + params.get("password") + params.get("verifyCode") + headers.get("deviceID") + headers.get("source"));
                    params.put("deviceID", headers.get("deviceID"));
                    params.put("source", headers.get("source"));
                    params.put("sign", sign);
                    service = RetrofitClient.createService(ApiService.class);
                    service.postFormWithAuth(ApiUrls.getInstance().getRegisterUrl(), params, headers.get("tenant"), result, headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent")).enqueue(new Callback<String>() {

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Logger.info("registService", "registService,onResponse:" + t.getMessage());
                            if (callback != null) {
                                callback.onError("");
                                Logger.info("MemberCenterMsg:", "result is failure!");
                            }
                        }

                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            Logger.info("registService", "registService,onResponse:" + response.toString());
                            if (response != null && response.isSuccessful()) {
                                String body = response.body().toString();
                                if (StringUtils.isEmpty(body)) {
                                    if (callback != null) {
                                        callback.onError("");
                                        Logger.info("MemberCenterMsg:", "result is failure!");
                                    }
                                    return;
                                }
                                try {
                                    JSONObject object = new JSONObject(body);
                                    if (object.has("success") && object.has("msg")) {
                                        boolean success = object.optBoolean("success");
                                        if (!success) {
                                            String msg = object.optString("msg");
                                            // A stale-token reply clears the cached token and
                                            // calls register again with tokenRetried true, so a
                                            // second stale-token reply falls through to onError.
                                            if (msg.contains("appToken") && !tokenRetried) {//重新请求
                                                cache.remove("app_token");
                                                register(params, callback, true);
                                            } else {
                                                if (StringUtils.isEmpty(msg))
                                                {
                                                    if (callback != null) {
                                                        // Inside this branch msg is empty, so the caller
                                                        // always receives an empty message here.
                                                        callback.onError(StringUtils.isEmpty(msg)?"":msg);
                                                        Logger.info("MemberCenterMsg:", "result is failure!");
                                                    }
                                                }else{
                                                    if (callback != null){
                                                        if(response!=null)
                                                            Logger.info("loginService","loginService msg not null -onFailure:"+response.toString());
                                                        callback.onError(msg);
                                                    }

                                                }
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onError("");
                                                Logger.info("MemberCenterMsg:", "result is failure!");
                                            }
                                        }
                                    } else {
                                        // This is the same "login" key that submitLogin writes, so
                                        // whichever reply arrives later replaces the earlier one.
                                        cache.put("login", response.body().toString());
                                        if (callback != null) {
                                            callback.onSuccess(response.body().toString());
                                            Logger.info("MemberCenterMsg:", "result is successful!");
                                        }
                                    }
                                } catch (Exception e) {
                                    // A parse failure is reported as onError("").
                                    if (callback != null) {
                                        callback.onError("");
                                        Logger.info("MemberCenterMsg:", "result is failure!");
                                    }
                                    e.printStackTrace();
                                }
                            } else {
                                // Non-2xx status gives onError("").
                                if (callback != null) {
                                    callback.onError("");
                                    Logger.info("MemberCenterMsg:", "result is failure!");
                                }
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // A signing failure leaves the caller after onStart with no further callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) callback.onError(msg);
            }

            @Override
            public void onStart() {

            }
        });
    }
    /**
     * 加载我的评论列表
     */
    public Call loadMyComment(int pageIndex, String userId, LoadCallback callback) {
        if (callback != null) callback.onStart();
        String value = cache.getAsString("my_comment" + pageIndex);
        if (value != null && !"null".equalsIgnoreCase(value) && value.length() > 0) {

        }
        // The request always goes to the network. The Call is returned so the caller can cancel
        // it.
        Call requestCall = ApiUrls.getInstance().getRequest(ApiUrls.getInstance().getMyCommentUrl(userId, pageIndex));
        requestCall.enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callback != null) callback.onError("");
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.isSuccessful()) {
                    // A 2xx reply with an empty body gives no callback after onStart.
                    if (response.body() != null && !response.body().toString().equals("")) {
                        // Each page is stored under its own key. For example, pageIndex 3 is
                        // stored as my_comment3, replacing any earlier copy of that page.
                        cache.put("my_comment" + pageIndex, response.body().toString());
                        if (callback != null) callback.onSuccess(response.body().toString());
                    }
                } else {
                    // Non-2xx status gives onError("").
                    if (callback != null) callback.onError("");
                }
            }
        });
        return requestCall;
    }

    /**
     * SMS binding, starting with one stale-token retry available.
     */
    public void bindApp(HashMap<String, String> params, LoadCallback callback) {
        bindApp(params, callback, false);
    }

    /**
     * Posts the signed form to getSmsVerifyCodeUrl. Every failure at the post stage goes through
     * onFailure, so after the token step the caller's only error is onError("").
     */
    private void bindApp(HashMap<String, String> params, LoadCallback callback, boolean tokenRetried) {
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) callback.onStart();
                HashMap<String, String> headers = ApiHelper.getCommonHeaders();
                try {
                    // mobile is signed twice, around appName. With mobile m and appName a, the
                    // param part of the string reads m + a + m.
                    String sign = SignUtil.sign(result, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + params.get("mobile") + params.get("appName") + params.get("mobile") + headers.get("deviceID") + headers.get("source"));
                    params.put("deviceID", headers.get("deviceID"));
                    params.put("source", headers.get("source"));
                    params.put("sign", sign);
                    service = RetrofitClient.createService(ApiService.class);
                    service.postFormWithAuth(ApiUrls.getInstance().getSmsVerifyCodeUrl(), params, headers.get("tenant"), result, headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent")).enqueue(new Callback<String>() {

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (callback != null) {
                                callback.onError("");
                                Logger.info("MemberCenterMsg:", "result is failure!");
                            }
                        }

                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response != null && response.isSuccessful()) {
                                String body = response.body().toString();
                                if (StringUtils.isEmpty(body)) {
                                    onFailure(null, null);
                                    return;
                                }
                                try {
                                    JSONObject object = new JSONObject(body);
                                    if (object.has("success") && object.has("msg")) {
                                        boolean success = object.optBoolean("success");
                                        if (!success) {
                                            String msg = object.optString("msg");
                                            // The stale-token retry clears "app_token" and repeats
                                            // the call once with tokenRetried true.
                                            if (msg.contains("appToken") && !tokenRetried) {
                                                //重新请求
                                                cache.remove("app_token");
                                                bindApp(params, callback, true);
                                            } else
                                                onFailure(null, null);
                                        } else
                                            onFailure(null, null);
                                    } else {
                                        // A body without success or msg is passed to onSuccess
                                        // without being cached.
                                        if (callback != null) {
                                            callback.onSuccess(body);
                                            Logger.info("MemberCenterMsg:", "result is successful!");
                                        }
                                    }
                                } catch (Exception e) {
                                    onFailure(null, null);
                                    e.printStackTrace();
                                }
                            } else {
                                // Non-2xx status uses the same failure path as a network error.
                                onFailure(null, null);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) callback.onError(msg);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Plain GET through RequestManager, with no token or signature. A result that
     * StringUtils.isEmpty reports as empty becomes onError("") instead of success.
     */
    public void fetchByUrl(String url, LoadCallback callback) {
        if (callback != null) callback.onStart();
        RequestManager.getInstance().getByUrlPlain(url, new LoadCallback<String>() {
            @Override
            public void onSuccess(String type) {
                if (!StringUtils.isEmpty(type)) {
                    if (callback != null) callback.onSuccess(type);
                } else {
                    if (callback != null) callback.onError("");
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) callback.onError(msg);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Posts params unsigned to the address from getForgetPasswordUrl. A non-empty 2xx body is
     * stored under "login", the same key register writes.
     */
    public void submitLogin(HashMap<String, String> params, LoadCallback callback) {
        if (callback != null) callback.onStart();
        ApiUrls.getInstance().postForm(ApiUrls.getInstance().getForgetPasswordUrl(), params).enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callback != null) callback.onError("");
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.isSuccessful()) {
                    // A 2xx reply with an empty body calls neither onSuccess nor onError.
                    if (response.body() != null && !response.body().toString().equals("")) {
                        cache.put("login", response.body().toString());
                        if (callback != null) callback.onSuccess(response.body().toString());
                    }
                } else {
                    // Non-2xx status gives onError("").
                    if (callback != null) callback.onError("");
                }
            }
        });
    }
}
