/*
 * Singleton that sends the news list request through the Retrofit ApiService, pulling each header
 * value out of a map the caller built.
 */
package com.galvovex.hegang.home.model;

import com.galvovex.hegang.net.ApiService;
import com.galvovex.hegang.net.RetrofitClient;
import com.galvovex.hegangCommon.util.Logger;

import java.util.HashMap;

import retrofit2.Call;

public class NewsApi {
    private static ApiService api;
    private static volatile NewsApi instance;

    private NewsApi() {
    }

    /**
     * Double-checked locking; the volatile field makes the second null check see a fully built
     * instance created on another thread.
     */
    public static NewsApi getInstance() {
        if (instance == null) {
            synchronized (NewsApi.class) {
                if (instance == null) {
                    instance = new NewsApi();
                    api = RetrofitClient.createService(ApiService.class);
                }
            }
        }

        return instance;
    }

    public Call getNewsList(String urlParams, HashMap<String, String> headersMap, String signature) {
        Logger.info("getNewsList", "-getNewsList-" + urlParams);

        // The service is built again on every call, replacing the one made in getInstance. Each
        // header is read by key, so a key missing from the map is passed as null.
        api = RetrofitClient.createService(ApiService.class);
        return api.getWithHeaders(urlParams,
                headersMap.get("tenant"),
                signature,
                headersMap.get("timeStamp"),
                headersMap.get("nonce"),
                headersMap.get("version"),
                headersMap.get("UserAgent"));
    }
}
