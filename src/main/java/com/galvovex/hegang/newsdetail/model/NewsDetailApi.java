/*
 * Process-wide entry point that turns a URL into an unstarted Retrofit Call sent with the app's
 * User-Agent; the caller enqueues or executes it.
 */
package com.galvovex.hegang.newsdetail.model;

import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.net.ApiService;
import com.galvovex.hegang.net.RetrofitClient;
import com.galvovex.hegangCommon.util.Logger;

import retrofit2.Call;

/**
 * 纯网络请求层
 * 
 * [职责]
 *   封装所有与新闻详情相关的 HTTP 请求方法
 * 
 */
public class NewsDetailApi {

    private static volatile NewsDetailApi instance;

    /**
     * Shared static service, first made inside getInstance and then made anew on each fetch call.
     */
    private static ApiService apiService;

    private NewsDetailApi() {
    }

    public static NewsDetailApi getInstance() {
        if (instance == null) {
            synchronized (NewsDetailApi.class) {
                if (instance == null) {
                    instance = new NewsDetailApi();
                    apiService = RetrofitClient.createService(ApiService.class);
                }
            }
        }
        return instance;
    }

    /**
     * 获取文章详情 - 接口 A
     * 返回 ResponseBody（原始字节流，用于保存文件）
     * 
     * @param url 请求地址
     */
    public Call fetchNewsDetailAlt(String url) {
        Logger.info("getNewsDetail", "--getNewsDetail--urlParams:" + url);
        apiService = RetrofitClient.createService(ApiService.class);
        // downloadRaw gives the raw response body, which NewsDetailRepository streams into a file.
        return apiService.downloadRaw(url, UserAgentHelper.getUserAgent());
    }

    /**
     * 获取文章详情 - 接口 B
     *
     * @param url 请求地址
     */
    public Call fetchNewsDetail(String url) {
        Logger.info("getNewsDetail", "--getNewsDetail--urlParams:" + url);
        apiService = RetrofitClient.createService(ApiService.class);
        // getText is the call whose response NewsDetailRepository.fetchNewsDetail caches and
        // passes on.
        return apiService.getText(url, UserAgentHelper.getUserAgent());
    }
}
