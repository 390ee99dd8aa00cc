/*
 * Handles the news list HTTP reply for one NewsLoadCallback. A plain payload is cached under the
 * request's key and handed to the caller. A rejected app token triggers one new token fetch and
 * load. Every other case goes through onFailure, which falls back to the cached copy.
 */
package com.galvovex.hegang.home.model;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsResponseCallback implements Callback {
    final NewsLoadCallback outer;
    /**
     * Used only to build the cache key "news_list_" plus this value, matching the key
     * NewsLoadCallback reads.
     */
    final String requestUrl;

    NewsResponseCallback(NewsLoadCallback outer, String requestUrl) {
        this.outer = outer;
        this.requestUrl = requestUrl;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            if (response.body() != null && response.body().toString() != null) {
                String resultBodyString = response.body().toString();
                if (!StringUtils.isEmpty(resultBodyString)) {
                    try {
                        // The body must parse as a JSON object; otherwise the catch below routes
                        // it to onFailure.
                        JSONObject jsonObject = new JSONObject(resultBodyString);

                        // A body with both keys is never delivered as data: a false success leads
                        // to the token check, and a true one also goes to onFailure.
                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                            if (!jsonObject.optBoolean("success")) {
                                // A message mentioning appToken means the token was rejected.
                                // Removing it makes the next fetch get a new one. The load is
                                // repeated once; the same error again is treated as a failure.
                                if (!outer.tokenRetried && jsonObject.optString("msg").contains("appToken")) {
                                    // Token rejected: drop the cached token and load again
                                    outer.tokenRetried = true;
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    // Passing outer back in reruns its onSuccess, which signs and
                                    // sends the request again with the new token.
                                    RequestManager.getInstance().fetchAppToken(outer);
                                } else {
                                    this.onFailure(null, null);
                                }
                            } else {
                                this.onFailure(null, null);
                            }
                        } else {
                            // Only text that starts and ends with matching braces or brackets is
                            // cached, but the caller receives the body either way.
                            if (outer.repository.isJsonLike(response.body().toString())) {
                                Logger.info("AAA-loadNewsList", "AAA--loadNewsList:" + response.body().toString());
                                outer.repository.cache.put("news_list_" + requestUrl, response.body().toString());
                            }

                            if (outer.callback != null) {
                                outer.callback.onSuccess(response.body().toString());
                            }
                        }
                    } catch (Exception e) {
                        Logger.info("JSON", "JSON:" + e.getMessage());
                        this.onFailure(null, null);
                    }
                } else {
                    // An empty body falls back to the cache.
                    this.onFailure(null, null);
                }
            } else {
                this.onFailure(null, null);
            }
        } else {
            this.onFailure(null, null);
        }
    }

    /**
     * onResponse also calls this with nulls, so it must not use call or t. The cache is used only
     * for non-refresh loads. A refresh or a cache miss gives onError with an empty message, and
     * nothing happens when there is no caller callback.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        if (outer.callback != null) {
            String jSonResult = outer.repository.cache.get("news_list_" + requestUrl);
            if (null != jSonResult && !("null".equalsIgnoreCase(jSonResult)) && jSonResult.length() > 0 && !outer.refresh) {
                Logger.info("loadNewsList", "loadNewsList-result:" + jSonResult);
                outer.callback.onSuccess(jSonResult);
            } else {
                outer.callback.onError("");
            }
        }
    }
}
