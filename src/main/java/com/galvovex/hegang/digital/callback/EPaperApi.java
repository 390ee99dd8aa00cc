/*
 * Builds GET calls for three e-paper endpoints: the paper list, the layouts of one paper on one
 * date, and a paper's publication dates. getInstance sets the static base URL and ApiService on
 * first use. Each request method joins that base URL, the endpoint name, the sid string resource
 * as query text, and its own parameters. It then returns an unsent Call from ApiService.getText
 * with the app's User-Agent, and callers such as EPaperRepository enqueue that Call themselves.
 */
package com.galvovex.hegang.digital.callback;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.net.ApiService;
import com.galvovex.hegang.net.RetrofitClient;

import retrofit2.Call;

/**
 * 电子报网络访问api
 */
public class EPaperApi {
    // 使用volatile关键字保其可见性
    private volatile static EPaperApi instance = null;
    /**
     * Set only inside getInstance, so the request methods depend on getInstance having run before
     * them.
     */
    private static String baseUrl;
    private static ApiService apiService;

    // 双重检测锁实现单例
    public static EPaperApi getInstance() {
        if (instance == null) { // 如果已经存在实例则直接返回
            synchronized (EPaperApi.class) { // 只将对象初始化放在同步代码块中
                if (instance == null) { // 首次调用时需要同步初始化
                    instance = new EPaperApi(); // 创建单例
                    // Created with no endpoint, but getText takes a full URL through @Url, so the
                    // builder's base URL is not used for these calls.
                    apiService = RetrofitClient.createService(ApiService.class);
                    baseUrl = "https://h5.paperhub.example/api/";
                }
            }
        }
        return instance;
    }

    /**
     * 电子报列表网络请求
     */
    public Call getPapers() {
        String baseUrl2 = baseUrl + "getPapers?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid);

        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }

        return apiService.getText(baseUrl2, UserAgentHelper.getUserAgent());
    }

    /**
     * 获取相应的版面列表
     * @param cid 电子报cid
     * @param date 要查询的日期
     */
    public Call getLayouts(String cid, String date) {
        // cid and date are appended without URL encoding; cid "7" gives baseUrl + "getLayouts?" +
        // sid + "&cid=7&date=" + date.
        String baseUrl2 = baseUrl + "getLayouts?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                "&cid=" + cid + "&date=" + date;

        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        return apiService.getText(baseUrl2, UserAgentHelper.getUserAgent());
    }

    /**
     * 获取详细时间列表
     * @param cid 电子报cid
     * @param type 电子报类型
     */
    public Call getPaperDates(String cid, String type) {
        String baseUrl2 = baseUrl + "getPaperDates?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                "&cid=" + cid +  "&type=" + type;

        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        return apiService.getText(baseUrl2, UserAgentHelper.getUserAgent());
    }
}
