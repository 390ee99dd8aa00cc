/*
 * Wraps a Retrofit ApiService in a lazily created singleton and reports each request through a
 * LoadCallback: onStart before sending, then onSuccess with body text, a file path or a Bitmap, or
 * onError. Plain GET and form POST helpers enqueue at once. The signed helpers first get an app
 * token from fetchAppToken, which answers from CacheManager or fetches and caches a new one. They
 * then sign a concatenation of common header values and request values, build the URL and send it.
 * If a signed response reports an appToken failure, the cached token is dropped and the request is
 * rebuilt once. Downloads hand the response stream to a new thread that saves or decodes it, and
 * several GET helpers record their Call in pendingCalls under its URL string.
 */
package com.galvovex.hegang.network.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.common.ApiHelper;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.net.ApiService;
import com.galvovex.hegang.net.RetrofitClient;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one ApiService and one CacheManager shared by every helper. Each request method returns
 * without waiting for the network, and results come back only through the given LoadCallback.
 */
public class RequestManager {
    /**
     * Calls made by getByUrl, getByUrlPlain, getWithTokenHeaders and the signed GET helpers, keyed
     * by the URL string they were built from. A later request with the same URL replaces the
     * earlier entry. The form POST helpers and the downloads do not record their calls here.
     */
    private HashMap<String, Call> pendingCalls = new HashMap<>();

    /**
     * Holds the app token under the key "app_token" and decoded bitmaps under caller-supplied
     * keys, each with a lifetime in seconds passed to put.
     */
    public CacheManager cache;
    /**
     * Created in the constructor. Most helpers re-create it if it is null, but loadBitmap,
     * downloadFile and downloadFileUnchecked use it directly.
     */
    ApiService apiService;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile RequestManager instance;

    /**
     * Private, so instances come only from getInstance. The cache and the service are both set up
     * here, before any helper can run.
     */
    private RequestManager() {
        WeakReference<HashMap<String, Call>> reqRef = new WeakReference<HashMap<String, Call>>(pendingCalls);
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        apiService = RetrofitClient.createService(ApiService.class);
    }

    /**
     * GETs urlParams through getReferer with the shared user agent. onStart fires on the calling
     * thread before the enqueue. A successful response with a body passes body().toString() to
     * onSuccess. A null body reports "no return value : ", and a non-2xx status or a transport
     * failure reports onError(""). The returned Call can be cancelled by the caller and is also
     * stored in pendingCalls.
     */
    public Call getByUrl(String urlParams, final LoadCallback callback) {
        Logger.info("simpleGetRequest urlParams ", urlParams);
        if (callback != null) {
            callback.onStart();
        }
        // Re-created lazily so a null service does not throw here. The same guard appears in most
        // helpers.
        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        Call call = apiService.getReferer(urlParams, UserAgentHelper.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call arg0, Throwable arg1) {
                if (callback != null) {
                    callback.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful means a 2xx status. For any other status Retrofit leaves body()
                // null, so this branch also covers bodies that cannot be read.
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callback != null) callback.onSuccess(response.body().toString());
                    } else {
                        if (callback != null) callback.onError("no return value : ");
                    }
                } else {
                    if (callback != null) {
                        callback.onError("");
                    }
                }
            }
        });
        // Stored after the enqueue, keyed by urlParams. If two requests for the same URL are in
        // flight, only the later Call is kept.
        pendingCalls.put(urlParams, call);
        return call;
    }

    /**
     * Form POST through postFormReferer with paramsMap as the form fields. The success path is the
     * same as getByUrl. A non-2xx status reports "no return value : " instead of an empty message,
     * and the Call is not recorded in pendingCalls.
     */
    public Call getByParams(String url, HashMap paramsMap, final LoadCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        Call call = apiService.postFormReferer(url, paramsMap, UserAgentHelper.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call arg0, Throwable arg1) {
                if (callback != null) {
                    callback.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callback != null) callback.onSuccess(response.body().toString());
                    } else {
                        if (callback != null) callback.onError("no return value : ");
                    }
                } else {
                    if (callback != null) {
                        callback.onError("no return value : ");
                    }
                }
            }
        });
        return call;
    }

    /**
     * Signed column GET. The returned array is filled only once a token is available. With a
     * cached token that happens before this method returns. Otherwise the token is fetched over
     * the network and the slot stays null until that completes. If the token cannot be obtained,
     * the caller's onError receives the token error message.
     */
    public Call[] signedGetWithToken(final String columnID, final String versionID, final LoadCallback callback) {
        return signedGetWithToken(columnID, versionID, callback, false);
    }

    /**
     * tokenRetried is false on the first attempt and true on the single rebuild after an appToken
     * error, so each public call sends at most two column requests. The one-slot array lets the
     * token callback hand back a Call it may create after this method has already returned.
     */
    private Call[] signedGetWithToken(final String columnID, final String versionID, final LoadCallback callback, final boolean tokenRetried) {
        final Call[] call = new Call[1];
        // With a cached token, fetchAppToken calls onSuccess on this same thread, so call[0] is
        // set before the return. Otherwise the slot is filled later, from the token request's
        // callback.
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String message) {
                if (callback != null) callback.onError(message);
            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> headers = ApiHelper.getCommonHeaders();
                try {
                    // The signing input joins, in this order and with no separators: tenant,
                    // nonce, timeStamp, version, the column ID, deviceID and source. Example:
                    // tenant "7", nonce "ab", timeStamp "100", version "2", columnID "42",
                    // deviceID "d9" and source "1" give "7ab100242d91". A missing header is joined
                    // as the text "null".
                    String str = headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + columnID + headers.get("deviceID") + headers.get("source");
                    // The app token is the signing key. If SignUtil throws
                    // GeneralSecurityException, the rest of this block is skipped and no request
                    // is sent.
                    String sign = SignUtil.sign(appToken, str);
                    String urlParams;
                    // An empty or null versionID, as judged by StringUtils.isEmpty, selects the
                    // URL without a version parameter.
                    if (StringUtils.isEmpty(versionID))
                        urlParams = ApiHelper.getColumnsUrl(headers.get(""), columnID, headers.get("deviceID"), headers.get("uid"), headers.get("source"), sign);
                    else
                        urlParams = ApiHelper.getColumnsUrlWithVersion(headers.get(""), columnID, headers.get("deviceID"), versionID, headers.get("uid"), headers.get("source"), sign);

                    Logger.info("simpleGetRequest urlParams ", urlParams);
                    if (callback != null) {
                        callback.onStart();
                    }
                    if (apiService == null) {
                        apiService = RetrofitClient.createService(ApiService.class);
                    }

                    // tenant, timeStamp, nonce and version come from the same headers map that fed
                    // the signature, so the headers sent match the signed values. The app token
                    // travels as a header.
                    Call call2 = apiService.getWithHeaders(urlParams, headers.get("tenant"), appToken, headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent"));
                    call2.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call arg0, Throwable arg1) {
                            if (callback != null) {
                                callback.onError("");
                            }
                        }

                        @Override
                        public void onResponse(Call call3, Response response) {
                            // Only a 2xx response with a non-empty body can reach onSuccess. Every
                            // other case ends in onError through onFailure, except a null body,
                            // which reports "no return value : ".
                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    String result = response.body().toString();
                                    if (!StringUtils.isEmpty(result)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            // A JSON object with both "success" and "msg" is
                                            // treated as a status envelope and is never passed to
                                            // onSuccess. success false with an appToken message
                                            // triggers one token refresh. Every other envelope,
                                            // including success true, ends in onError. A body that
                                            // lacks either key is the payload.
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                if (!jsonObject.optBoolean("success")) {
                                                    //需要去更新token
                                                    if (!tokenRetried && jsonObject.optString("msg").contains("appToken")) {
                                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                        RequestManager.this.signedGetWithToken(columnID, versionID, callback, true);
                                                    } else {
                                                        // Calling this Callback's own onFailure sends every
                                                        // rejection through the single onError("") path.
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                if (callback != null) callback.onSuccess(result);
                                            }
                                        } catch (Exception e) {
                                            Logger.info("JSON", "JSON:" + e.getMessage());
                                            onFailure(null, null);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                } else {
                                    if (callback != null) callback.onError("no return value : ");
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }
                    });
                    // Keyed by the full signed URL, including its sign parameter.
                    pendingCalls.put(urlParams, call2);
                    call[0] = call2;
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }
        });
        return call;
    }

    /**
     * Signs str, appends deviceID, source and sign as query parameters to urlParams, and GETs the
     * result. The parameters are joined with "&", so urlParams is expected to carry its "?" query
     * already.
     */
    public Call[] signedGetWithQuery(final String urlParams, final String str, final LoadCallback callback) {
        return signedGetWithQuery(urlParams, str, callback, false);
    }

    /**
     * Follows the same token, sign, retry and envelope flow as signedGetWithToken. Here every
     * error reaches the caller as onError(""), token failures included, and this method stores the
     * Call in pendingCalls itself, after fetchAppToken returns.
     */
    private Call[] signedGetWithQuery(final String urlParams, final String str, final LoadCallback callback, final boolean tokenRetried) {
        final Call[] call = new Call[1];
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError("");
                }
            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> headers = ApiHelper.getCommonHeaders();
                try {
                    // The signing input is tenant, nonce, timeStamp and version, then str, then
                    // deviceID and source, concatenated with no separators.
                    String token = headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + str + headers.get("deviceID") + headers.get("source");
                    String sign = SignUtil.sign(appToken, token);
                    // Example: urlParams "a?x=1", deviceID "d9", source "1" and sign "S" build
                    // "a?x=1&deviceID=d9&source=1&sign=S".
                    StringBuilder sb = new StringBuilder();
                    sb.append(urlParams);
                    sb.append("&deviceID=");
                    sb.append(headers.get("deviceID"));
                    sb.append("&source=");
                    sb.append(headers.get("source"));
                    sb.append("&sign=");
                    sb.append(sign);
                    String urlParams1 = sb.toString();
                    Logger.info("simpleGetRequest urlParams ", urlParams1);
                    if (callback != null) {
                        callback.onStart();
                    }
                    if (apiService == null) {
                        apiService = RetrofitClient.createService(ApiService.class);
                    }
                    // Written into the slot before the enqueue, so with a cached token the
                    // returned array already holds this Call.
                    call[0] = apiService.getWithHeaders(urlParams1, headers.get("tenant"), appToken, headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent"));
                    call[0].enqueue(new Callback() {
                        @Override
                        public void onFailure(Call arg0, Throwable arg1) {
                            if (callback != null) {
                                callback.onError("");
                            }
                        }

                        @Override
                        public void onResponse(Call call3, Response response) {
                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    String result = response.body().toString();
                                    if (!StringUtils.isEmpty(result)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                if (!jsonObject.optBoolean("success")) {
                                                    // Only the first attempt may refresh the token. On
                                                    // the retry, a second appToken message falls to
                                                    // onError("").
                                                    if (!tokenRetried && jsonObject.optString("msg").contains("appToken")) {
                                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                        // Retries once after removing the cached token. The
                                                        // nested call runs its own pendingCalls put under
                                                        // the same urlParams key.
                                                        RequestManager.this.signedGetWithQuery(urlParams, str, callback, true);
                                                    } else {
                                                        if (callback != null) {
                                                            callback.onError("");
                                                        }
                                                    }
                                                } else {
                                                    if (callback != null) {
                                                        callback.onError("");
                                                    }
                                                }
                                            } else {
                                                if (callback != null) callback.onSuccess(result);
                                            }
                                        } catch (Exception e) {
                                            Logger.info("JSON", "JSON:" + e.getMessage());
                                            if (callback != null) {
                                                callback.onError("");
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onError("");
                                        }
                                    }
                                } else {
                                    if (callback != null) callback.onError("no return value : ");
                                }
                            } else {
                                if (callback != null) {
                                    callback.onError("");
                                }
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs as soon as fetchAppToken returns. With a cached token, call[0] already holds the
        // enqueued Call. Otherwise it is still null, and null is stored under urlParams, which
        // HashMap accepts.
        pendingCalls.put(urlParams, call[0]);
        return call;
    }

    /**
     * Double-checked locking. The unlocked first check skips the lock once the instance exists.
     * The second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }


    /**
     * Downloads serverUrl and decodes it as a Bitmap in BitmapLoadCallback, which also caches the
     * image under key. Unlike the text helpers, this method does not call onStart.
     */
    public void loadBitmap(String serverUrl, String key, LoadCallback callback) {
        //网络获取
        apiService.downloadRaw(serverUrl, UserAgentHelper.getUserAgent())
                .enqueue(new BitmapLoadCallback(this, key, callback));
    }

    /**
     * Same flow as getByUrl, including the pendingCalls entry, but sent through the getText
     * endpoint.
     */
    public Call getByUrlPlain(String urlParams, final LoadCallback callback) {
        Logger.info("simpleGetRequest urlParams ", urlParams);
        if (callback != null) {
            callback.onStart();
        }
        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        Call call = apiService.getText(urlParams, UserAgentHelper.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call arg0, Throwable arg1) {
                if (callback != null) {
                    callback.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callback != null) callback.onSuccess(response.body().toString());
                    } else {
                        if (callback != null) callback.onError("no return value : ");
                    }
                } else {
                    if (callback != null) {
                        callback.onError("");
                    }
                }
            }
        });
        pendingCalls.put(urlParams, call);
        return call;
    }

    /**
     * Same flow as getByParams, but sent through postFormPlain. The Call is not recorded in
     * pendingCalls.
     */
    public Call getByParamsPlain(String url, HashMap paramsMap, final LoadCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        Call call = apiService.postFormPlain(url, paramsMap, UserAgentHelper.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call arg0, Throwable arg1) {
                if (callback != null) {
                    callback.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callback != null) callback.onSuccess(response.body().toString());
                    } else {
                        if (callback != null) callback.onError("no return value : ");
                    }
                } else {
                    if (callback != null) {
                        callback.onError("no return value : ");
                    }
                }
            }
        });
        return call;
    }

    /**
     * The download is enqueued only when AppPaths reports storage as ready. Otherwise a short
     * toast is shown and the callback receives no call at all, not even onError. The saved file's
     * path goes to onSuccess.
     */
    public void downloadFile(String serverUrl, String fileName, final LoadCallback callback) {
        if (AppPaths.isStorageReady()) {
            apiService.downloadRaw(serverUrl, UserAgentHelper.getUserAgent())
                    .enqueue(new TempFileDownloadCallback(this, fileName, callback));
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.down_fail));
        }
    }

    /**
     * Unsigned GET with header values and a token supplied by the caller. There is no envelope
     * check, so any 2xx body goes to onSuccess. The array is filled before this method returns.
     * headers must be non-null because its values are read directly.
     */
    public Call[] getWithTokenHeaders(String urlParams, HashMap<String, String> headers, String token, final LoadCallback callback) {
        final Call[] callResult = new Call[1];
        Logger.error("simpleGetRequest urlParams ", urlParams);
        if (callback != null) {
            callback.onStart();
        }
        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        Call call = apiService.getWithHeaders(urlParams, headers.get("tenant"), token, headers.get("timeStamp"), headers.get("nonce"),
                headers.get("version"), headers.get("UserAgent"));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call arg0, Throwable arg1) {
                if (callback != null) {
                    callback.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callback != null) {
                            callback.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callback != null) callback.onError("no return value : ");
                    }
                } else {
                    if (callback != null) {
                        callback.onError("");
                    }
                }
            }
        });
        pendingCalls.put(urlParams, call);
        callResult[0] = call;
        return callResult;
    }

    /**
     * Signs articleIds, articleIDType and readCount, GETs the articles URL, and retries once on an
     * appToken envelope, the same way as signedGetWithToken.
     */
    public Call[] signedGetByIds(final String articleIds, final int articleIDType, final int readCount, final LoadCallback callback) {
        return signedGetByIds(articleIds, articleIDType, readCount, callback, false);
    }

    /**
     * Private overload carrying tokenRetried, so the public entry point can send at most two
     * article requests.
     */
    private Call[] signedGetByIds(final String articleIds, final int articleIDType, final int readCount, final LoadCallback callback, final boolean tokenRetried) {
        final Call[] call = new Call[1];
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String message) {
                if (callback != null) callback.onError(message);
            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> headers = ApiHelper.getCommonHeaders();
                try {
                    // The ints are appended as decimal text with no separator. articleIds "5,6",
                    // articleIDType 1 and readCount 20 become "5,6120" between version and
                    // deviceID. The whole expression is string concatenation because its left
                    // operand is already a String.
                    String str = headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + articleIds + articleIDType + readCount + headers.get("deviceID") + headers.get("source");
                    // Here result is the app token. Inside the response callback, a new local with
                    // the same name holds the body instead.
                    String sign = SignUtil.sign(result, str);
                    String urlParams;
                    urlParams = ApiHelper.getArticlesUrl(headers.get(""), articleIds, articleIDType, readCount, headers.get("deviceID"), headers.get("uid"), headers.get("source"), sign);

                    Logger.info("simpleGetRequest urlParams ", urlParams);
                    if (callback != null) {
                        callback.onStart();
                    }
                    if (apiService == null) {
                        apiService = RetrofitClient.createService(ApiService.class);
                    }

                    Call call2 = apiService.getWithHeaders(urlParams, headers.get("tenant"), result, headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent"));
                    call2.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call arg0, Throwable arg1) {
                            if (callback != null) {
                                callback.onError("");
                            }
                        }

                        @Override
                        public void onResponse(Call call3, Response response) {
                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    String result = response.body().toString();
                                    if (!StringUtils.isEmpty(result)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                if (!jsonObject.optBoolean("success")) {
                                                    //需要去更新token
                                                    if (!tokenRetried && jsonObject.optString("msg").contains("appToken")) {
                                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                        // Same retry rule as the column request: the cached
                                                        // token is dropped and the request is rebuilt once
                                                        // with tokenRetried set.
                                                        RequestManager.this.signedGetByIds(articleIds, articleIDType, readCount, callback, true);
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                if (callback != null) {
                                                    callback.onSuccess(result);
                                                }
                                            }
                                        } catch (Exception e) {
                                            Logger.info("JSON", "JSON:" + e.getMessage());
                                            onFailure(null, null);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                } else {
                                    if (callback != null) callback.onError("no return value : ");
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }
                    });
                    pendingCalls.put(urlParams, call2);
                    call[0] = call2;
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }
        });
        return call;
    }

    /**
     * Form POST through postFormWithToken, sending only the user agent as a header. Error handling
     * matches getByParams, and the Call is not recorded in pendingCalls.
     */
    public Call getByMap(String url, HashMap paramsMap, final LoadCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        Call call = apiService.postFormWithToken(url, paramsMap, UserAgentHelper.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call arg0, Throwable arg1) {
                if (callback != null) {
                    callback.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callback != null) callback.onSuccess(response.body().toString());
                    } else {
                        if (callback != null) callback.onError("no return value : ");
                    }
                } else {
                    if (callback != null) {
                        callback.onError("no return value : ");
                    }
                }
            }
        });
        return call;
    }

    /**
     * Form POST with tenant, timeStamp, nonce, version and user agent taken from the caller's
     * headers map, plus the caller's token. No signing and no token refresh happen here, so the
     * caller supplies the token.
     */
    public Call getByMapWithHeaders(String url, HashMap paramsMap, HashMap<String, String> headers, String token, final LoadCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        Call call = apiService.postFormWithAuth(url, paramsMap, headers.get("tenant"), token,
                headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent"));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call arg0, Throwable arg1) {
                if (callback != null) {
                    callback.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callback != null) callback.onSuccess(response.body().toString());
                    } else {
                        if (callback != null) callback.onError("no return value : ");
                    }
                } else {
                    if (callback != null) {
                        callback.onError("no return value : ");
                    }
                }
            }
        });
        return call;
    }

    /**
     * Unlike downloadFile, this skips the storage-ready check.
     */
    public void downloadFileUnchecked(String serverUrl, String fileName, final LoadCallback callback) {
        // The file is written on a new thread inside FileDownloadCallback, and the callback then
        // receives its path.
        apiService.downloadRaw(serverUrl, UserAgentHelper.getUserAgent())
                .enqueue(new FileDownloadCallback(this, fileName, callback));
    }

    /**
     * Retrofit callback that moves the file write off the thread that delivers the response, then
     * reports the saved path or an error.
     */
    static class FileDownloadCallback implements Callback<ResponseBody> {
        final String fileName;
        final LoadCallback callback;

        FileDownloadCallback(RequestManager manager, String fileName, LoadCallback callback) {
            this.fileName = fileName;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            callback.onError("");
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Retrofit leaves body() null for non-2xx responses, so those also end here with
            // onError("").
            if (response == null || response.body() == null || response.body().byteStream() == null) {
                callback.onError("");
                return;
            }
            Logger.info("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
            // The open response stream is handed to a new thread so the file write does not run on
            // the thread delivering onResponse. The LoadCallback is then invoked from that new
            // thread.
            new Thread(new FileSaveTask(this, response)).start();
        }

        static class FileSaveTask implements Runnable {
            final FileDownloadCallback outer;
            final Response<ResponseBody> response;

            FileSaveTask(FileDownloadCallback outer, Response<ResponseBody> response) {
                this.outer = outer;
                this.response = response;
            }

            @Override
            public void run() {
                // Reads the stream into fileName under AppPaths.rootDir. Success is judged only by
                // whether the file exists afterwards.
                File file = AppPaths.saveToFile(AppPaths.rootDir, outer.fileName, response.body().byteStream());

                Logger.info("downloadFile", "-downloadFile-" + file.getAbsolutePath());
                if (file.exists()) {
                    Logger.info("downloadFile", "-downloadFile-" + 0);
                    outer.callback.onSuccess(file.getPath());
                } else {
                    Logger.info("downloadFile", "-downloadFile-" + 1);
                    outer.callback.onError("");
                }
            }
        }
    }

    /**
     * Same flow as FileDownloadCallback, also saving into AppPaths.rootDir. The caller gets the
     * file path.
     */
    static class TempFileDownloadCallback implements Callback<ResponseBody> {
        final String fileName;
        final LoadCallback callback;

        TempFileDownloadCallback(RequestManager manager, String fileName, LoadCallback callback) {
            this.fileName = fileName;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            callback.onError("");
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // A null body, which Retrofit gives for a non-2xx status, reports onError("") without
            // starting a thread.
            if (response.body() == null) {
                callback.onError("");
                return;
            }
            // As in FileDownloadCallback, the write and the callback both run on the new thread.
            new Thread(new TempFileSaveTask(this, response)).start();
        }

        static class TempFileSaveTask implements Runnable {
            final TempFileDownloadCallback outer;
            final Response<ResponseBody> response;

            TempFileSaveTask(TempFileDownloadCallback outer, Response<ResponseBody> response) {
                this.outer = outer;
                this.response = response;
            }

            @Override
            public void run() {
                File file = AppPaths.saveToFile(AppPaths.rootDir, outer.fileName, response.body().byteStream());
                Logger.info("downloadFile", "-downloadFile-" + file.getAbsolutePath());
                if (file.exists()) {
                    Logger.info("downloadFile", "-downloadFile-" + 0);
                    outer.callback.onSuccess(file.getPath());
                } else {
                    Logger.info("downloadFile", "-downloadFile-" + 1);
                    outer.callback.onError("");
                }
            }
        }
    }

    /**
     * Keeps the manager so that the decode thread can reach its cache.
     */
    static class BitmapLoadCallback implements Callback<ResponseBody> {
        final RequestManager manager;
        final String key;
        final LoadCallback callback;

        BitmapLoadCallback(RequestManager manager, String key, LoadCallback callback) {
            this.manager = manager;
            this.key = key;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            callback.onError("");
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Every response, including a failed one, is passed to the decode thread, which checks
            // for a null body there.
            new Thread(new BitmapDecodeTask(this, response)).start();
        }

        static class BitmapDecodeTask implements Runnable {
            final BitmapLoadCallback outer;
            final Response<ResponseBody> response;

            BitmapDecodeTask(BitmapLoadCallback outer, Response<ResponseBody> response) {
                this.outer = outer;
                this.response = response;
            }

            @Override
            public void run() {
                // A null body, which a non-2xx status produces, ends in onError("").
                if (response == null || response.body() == null) {
                    outer.callback.onError("");
                    return;
                }
                Bitmap bitmap = null;
                try {
                    // decodeStream returns null for data it cannot decode. Exceptions are
                    // swallowed here, so both cases fall through to onError below.
                    bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                } catch (Exception ex) {

                }
                // Only a live bitmap is cached and delivered. onSuccess receives the Bitmap object
                // itself, not text.
                if (bitmap != null && !bitmap.isRecycled()) {
                    // cached for one day
                    outer.manager.cache.put(outer.key, bitmap, 86400);
                    outer.callback.onSuccess(bitmap);
                } else {
                    outer.callback.onError("");
                }
            }
        }
    }

    /**
     * Passes the app token to callback. A non-empty cached token is delivered at once, on the
     * calling thread. Otherwise a signed form POST requests a new one, caches it, and then
     * delivers it. Every failure ends in onError with an empty message, including a server reply
     * with success false.
     */
    public void fetchAppToken(final LoadCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        // A cached value is used until CacheManager expires it, or until a signed helper removes
        // it after an appToken error.
        final String appToken = cache.get("app_token");
        if (!StringUtils.isEmpty(appToken)) {
            if (callback != null) {
                callback.onSuccess(appToken);
                Logger.info("AppTokenMsg:", "result cache!");
            }
            return;
        }
        HashMap<String, String> headers = ApiHelper.getCommonHeaders();
        // fetch token
        try {
            // The token request's signing input is tenant, nonce, timeStamp, version, deviceID and
            // source concatenated, with no request-specific value.
            String str = headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + headers.get("deviceID") + headers.get("source");
            // No app token exists at this point, so deviceID serves as the signing key.
            String sign = SignUtil.sign(headers.get("deviceID"), str);
            HashMap<String, String> post = new HashMap<>();
            post.put("sid", headers.get(""));
            post.put("deviceID", headers.get("deviceID"));
            post.put("source", headers.get("source"));
            post.put("sign", sign);
            if (apiService == null) {
                apiService = RetrofitClient.createService(ApiService.class);
            }
            String url = "https://h5.readerhost.example/api/getAppToken?";
            apiService.postForm(url, post, headers.get("tenant"),
                    headers.get("timeStamp"), headers.get("nonce"),
                    headers.get("version"), headers.get("UserAgent")).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response != null && response.isSuccessful()) {
                        String content = response.body().toString();
                        if (!StringUtils.isEmpty(content)) {
                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                // optBoolean reads a missing "success" field as false, so only an
                                // explicit true reaches the caching step.
                                if (jsonObject.optBoolean("success") == false) {
                                    Logger.error("AppTokenMsg:", jsonObject.optString("msg"));
                                    if (callback != null) {
                                        callback.onError("");
                                    }
                                    return;
                                }
                                String token = jsonObject.optString("authtoken");
                                // optInt gives 0 when expires_in is missing or not a number. The
                                // cache lifetime is 98% of expires_in, truncated by the int cast:
                                // 7200 gives 7056, and 50 gives 49.
                                int expires = jsonObject.optInt("expires_in");
                                // cache slightly shorter than the server-side lifetime
                                cache.put("app_token", token, (int) (expires * 0.98));
                                Logger.info("AppTokenMsg:", "result is successful!");
                                if (callback != null) {
                                    // The token is delivered after it has been cached, so a later
                                    // fetchAppToken call can find it.
                                    callback.onSuccess(token);
                                }
                            } catch (Exception ex) {
                                Logger.error("AppTokenMsg:", ex.getMessage());
                                if (callback != null) {
                                    callback.onError("");
                                }
                            }
                        } else {
                            Logger.error("AppTokenMsg:", "result is blank!");
                            if (callback != null) {
                                callback.onError("");
                            }
                        }
                    } else {
                        // A non-2xx status ends in onError(""). Only the status message is logged.
                        Logger.error("AppTokenMsg:", "result is failure! onFail");
                        Logger.error("AppTokenMsg:", "result is failure! onFail的msg:" + response.message());
                        if (callback != null) {
                            callback.onError("");
                        }
                    }
                }

                @Override
                public void onFailure(Call arg0, Throwable arg1) {
                    Logger.error("AppTokenMsg:", "result is failure!");
                    Logger.error("AppTokenMsg:", "result is failure! msg：" + arg1.getMessage());
                    if (callback != null) {
                        callback.onError("");
                    }
                }
            });

        } catch (GeneralSecurityException e) {
            // A signing failure is reported to the callback as onError(""). The signed helpers, by
            // contrast, only print their own GeneralSecurityException.
            e.printStackTrace();
            if (callback != null) {
                Logger.error("AppTokenMsg:", "GeneralSecurityException result is failure! msg：" + e.getMessage());
                callback.onError("");
            }
        }
    }
}
