/*
 * Receives the app token for one news list request, signs the request with it and sends it. It
 * keeps every request argument so NewsResponseCallback can reach them and repeat the load. A
 * cached copy may be delivered before the network result, so the caller's onSuccess can run twice
 * for one load.
 */
package com.galvovex.hegang.home.model;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.ApiHelper;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegangCommon.util.Logger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class NewsLoadCallback implements LoadCallback<String> {
    /**
     * Shared with NewsResponseCallback, which uses it for the cache and isJsonLike.
     */
    final NewsRepository repository;
    final int columnId;
    final int startIndex;
    final int count;
    final int type;
    final boolean refresh;
    final LoadCallback callback;
    final boolean useCache;
    /** Set when the load has been repeated once after an app-token error. */
    boolean tokenRetried;

    NewsLoadCallback(NewsRepository repository, int columnId, int startIndex, int count, int type, boolean refresh, LoadCallback callback, boolean useCache) {
        this.repository = repository;
        this.columnId = columnId;
        this.startIndex = startIndex;
        this.count = count;
        this.type = type;
        this.refresh = refresh;
        this.callback = callback;
        this.useCache = useCache;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String appToken) {
        HashMap<String, String> headersMap = ApiHelper.getCommonHeaders();
        try {
            // The signed text joins the values in a fixed order with no separators; with columnId
            // 5, startIndex 0 and count 20, the middle part reads "5020".
            String signature = SignUtil.sign(appToken, headersMap.get("tenant") + headersMap.get("nonce") + headersMap.get("timeStamp") + headersMap.get("version") + columnId + startIndex + count + headersMap.get("deviceID") + headersMap.get("source"));
            String urlParams = ApiHelper.getRecArticlesUrl(headersMap.get("sid"), columnId, startIndex, count, headersMap.get("deviceID"),
                    ReaderApplication.getInstace().getResources().getString(R.string.version), type, headersMap.get("uid"),
                    refresh, headersMap.get("source"), signature);

            Logger.info("", "-loadNewsList-urlParams:" + urlParams);

            // The key is the full URL parameter string, and NewsResponseCallback stores and reads
            // under the same key.
            String jSonResult = repository.cache.get("news_list_" + urlParams);
            // A stored "null" or empty string counts as a miss, and a refresh always skips the
            // cache.
            if (null != jSonResult && !("null".equalsIgnoreCase(jSonResult)) && jSonResult.length() > 0 && !refresh) {
                if (callback != null && useCache) {
                    callback.onStart();
                    Logger.info("loadNewsList", "loadNewsList-result:" + jSonResult);
                    callback.onSuccess(jSonResult);
                }
            }

            // Called again even after a cached delivery, so the caller's onStart can also run
            // twice.
            if (callback != null) {
                callback.onStart();
            }

            NewsApi newsApi = NewsApi.getInstance();
            // The response handler gets this object and the same URL parameters, so a token retry
            // runs onSuccess again with a fresh signature.
            newsApi.getNewsList(urlParams, headersMap, appToken).enqueue(new NewsResponseCallback(this, urlParams));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String msg) {
        if (callback != null) {
            callback.onError(msg);
        }
    }
}
