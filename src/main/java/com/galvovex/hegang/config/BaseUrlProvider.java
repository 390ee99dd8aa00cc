/*
 * Supplies a base web URL read lazily from the app cache's "cache_config" JSON and kept in a
 * static field once found. A fixed default is returned when that config is absent or its webUrl is
 * null or the text "null". The single instance is made with double-checked locking.
 */
package com.galvovex.hegang.config;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.welcome.beans.ConfigResponse;

public class BaseUrlProvider {
    private static String cachedBaseUrl = "";
    public CacheManager cache;
    private static volatile BaseUrlProvider instance;

    private BaseUrlProvider() {
    }

    public static BaseUrlProvider getInstance() {
        if (instance == null) {
            synchronized (BaseUrlProvider.class) {
                if (instance == null) {
                    instance = new BaseUrlProvider();
                }
            }
        }
        return instance;
    }

    private String loadBaseUrl() {
        if (cache == null) {
            cache = CacheManager.get(ReaderApplication.getInstace());
        }
        String configString = this.cache.getAsString("cache_config");
        ConfigResponse configResponse = null;
        if (configString != null && configString.length() > 0) {
            configResponse = ConfigResponse.objectFromData(configString);
        }
        if (configResponse == null || configResponse.webUrl == null || configResponse.webUrl.equalsIgnoreCase("null")) {
            return "https://h5.newsportal.example/api/";
        }

        cachedBaseUrl = configResponse.webUrl;
        return cachedBaseUrl;
    }

    public String getBaseUrl() {
        // Empty means no configured URL yet. The default is never stored, so calls keep re-reading
        // the cache until a configured URL appears.
        if (cachedBaseUrl.length() <= 0) {
            return loadBaseUrl();
        }
        return cachedBaseUrl;
    }
}
