/*
 * Loads the replies to a tip-off as a signed, token-authenticated request: it fetches an app
 * token, signs the request fields with it, builds the list URL and sends it through Retrofit, then
 * passes the parsed replies or an error to SourceReplyView. When the server rejects the appToken,
 * the cached token is cleared and the whole sequence runs once more. The loading indicator is
 * shown in the constructor and hidden when replies or an error reach the view.
 */
package com.galvovex.hegang.column.presenter;

import android.content.Context;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.contract.SourceReplyView;
import com.galvovex.hegang.common.ApiHelper;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.home.model.MySourceReplyListResponse;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.net.ApiService;
import com.galvovex.hegang.net.RetrofitClient;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 随手拍的pre
 */

public class TipOffReplyPresenter implements BasePresenter {

    private SourceReplyView view;
    /**
     * Holds the latest list request so cancel() can stop it.
     */
    private Call replyCall;

    public TipOffReplyPresenter(Context context, SourceReplyView view) {
        this.view = view;

        if (this.view != null) {
            view.showLoading();
        }
    }

    public void loadReplies(final String id, final int page, final int size) {
        // The public entry point starts with the retry flag cleared.
        loadReplies(id, page, size, false);
    }

    /**
     * tokenRetried limits the token refresh to one retry, so a server that keeps rejecting the
     * token ends in the error path instead of a loop.
     */
    private void loadReplies(final String id, final int page, final int size, final boolean tokenRetried) {
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {

            @SuppressWarnings("unchecked")
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                String sign = null;
                HashMap<String, String> commonHeaders = ApiHelper.getCommonHeaders();
                // Tenant, nonce, timestamp, version, id, page, size, device ID and source are
                // concatenated in this order; page 1 and size 20 add '120' to the string.
                String signStr = commonHeaders.get("tenant") + commonHeaders.get("nonce")
                        + commonHeaders.get("timeStamp") + commonHeaders.get("version")
                        + id + page + size + commonHeaders.get("deviceID")
                        + commonHeaders.get("source");

                try {
                    // The token from fetchAppToken is the signing key; if signing throws, sign
                    // stays null and the request is still sent.
                    sign = SignUtil.sign(response, signStr);
                } catch (GeneralSecurityException e1) {
                    e1.printStackTrace();
                }

                String apiUrl = ApiHelper.getMyTipOffsUrl(commonHeaders.get(""), id,
                        page, size, commonHeaders.get("deviceID"),
                        commonHeaders.get("source"), sign);

                ApiService api = RetrofitClient.createService(ApiService.class);
                // The token is sent as a header along with the same tenant, timestamp, nonce and
                // version that were signed.
                replyCall = api.getWithHeaders(apiUrl, commonHeaders.get("tenant"), response,
                        commonHeaders.get("timeStamp"), commonHeaders.get("nonce"),
                        commonHeaders.get("version"), commonHeaders.get("UserAgent"));
                replyCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable throwable) {
                        if (view != null) {
                            view.showError("");
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String body = response.body().toString();

                            if (StringUtils.isEmpty(body)) {
                                // An empty body ends here without hiding the loading indicator or
                                // reporting an error.
                                return;
                            }

                            try {
                                JSONObject result = new JSONObject(body);
                                // A body with no success or no msg key is treated as the reply
                                // list itself, read from its list field.
                                if (!result.has("success") || !result.has("msg")) {
                                    if (view != null) {
                                        ArrayList<MySourceReplyListResponse> replies = (ArrayList)
                                                MySourceReplyListResponse.arrayTipoffsDiscussListResponseFromData(result.optString("list"));
                                        view.showSourceReplies(replies);
                                        view.hideLoading();
                                    }

                                    return;
                                }

                                if (!result.optBoolean("success")) {
                                    String msg = result.optString("msg");
                                    // Only a failure message that mentions appToken triggers the
                                    // retry, after the cached 'app_token' entry is removed.
                                    if (msg.contains("appToken") && !tokenRetried) {
                                        // appToken过期，清除再重试
                                        CacheManager.getInstance(ReaderApplication.applicationContext)
                                                .remove("app_token");
                                        loadReplies(id, page, size, true);
                                        return;
                                    }
                                }

                                // Any other response that has both keys, including one with
                                // success true, ends in the error path.
                                onFailure(null, null);
                            } catch (Exception e) {
                                Logger.info("JSON", "JSON:" + e.getMessage());
                                onFailure(null, null);
                            }
                        } else {
                            onFailure(null, null);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.showError(error);
                    view.hideLoading();
                }
            }
        });
    }

    public void cancel() {
        // Clearing the reference lets a later load store its own call.
        if (replyCall != null) {
            replyCall.cancel();
            replyCall = null;
        }
    }

    @Override
    public void start() {
    }

}
