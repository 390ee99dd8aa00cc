/*
 * Singleton entry point for loading a news list. It asks RequestManager for an app token, passing
 * a NewsLoadCallback that carries the request. It also holds the cache and the JSON-shape check
 * that the callbacks use.
 */
package com.galvovex.hegang.home.model;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;

public class NewsRepository {

    private volatile static NewsRepository instance;

    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);

    private NewsRepository() {
    }

    public static NewsRepository getInstance() {
        if (instance == null) {
            synchronized (NewsRepository.class) {
                if (instance == null) {
                    instance = new NewsRepository();
                }
            }
        }

        return instance;
    }

    public void loadNewsList(int columnId, int scrollCount, int pageSize, int thumbnail, boolean isRefresh, boolean isUseCache, LoadCallback<String> callback) {
        // Parameter names change here: scrollCount becomes startIndex, pageSize becomes count and
        // thumbnail becomes type.
        RequestManager.getInstance().fetchAppToken(new NewsLoadCallback(this, columnId, scrollCount, pageSize, thumbnail, isRefresh, callback, isUseCache));
    }

    /**
     * Checks only the first and last characters, with no trimming: "[1]" and "{}" pass, while "
     * {}" and "" fail. A null argument throws.
     */
    final boolean isJsonLike(String str) {
        boolean isJsonLike = false;
        if (str.startsWith("[") && str.endsWith("]"))
            isJsonLike = true;
        else if (str.startsWith("{") && str.endsWith("}"))
            isJsonLike = true;

        return isJsonLike;
    }
}
