/*
 * Gives one shared access point for the portal's HTTP endpoints. The URL getters return fixed
 * addresses that end in '?', so callers append their own query parameters. The request methods
 * turn a full URL, plus a form map for posts, into a Retrofit Call that carries the app's user
 * agent. The calls are built but not run here, so the caller must execute or enqueue them.
 */
package com.galvovex.hegang.api;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.net.ApiService;
import com.galvovex.hegang.net.RetrofitClient;
import com.galvovex.hegangCommon.util.Logger;

import java.util.HashMap;

import retrofit2.Call;

public class ApiUrls {
    private static final String TAG = "a";
    /**
     * Volatile so the double-checked locking in getInstance gives other threads a fully
     * constructed object.
     */
    private static volatile ApiUrls instance;
    private static ApiService apiService;


    private ApiUrls() {
    }

    public static ApiUrls getInstance() {
        if (instance == null) {
            synchronized (ApiUrls.class) {
                if (instance == null) {
                    instance = new ApiUrls();
                    // Created once here, but each request method below builds a new service from
                    // RetrofitClient and stores it in this shared static field before using it.
                    apiService = RetrofitClient.createService(ApiService.class);
                }
            }
        }
        return instance;
    }

    public String getSmsVerifyCodeUrl() {
        return "https://h5.portal.example/api/getSMSVerifyCode?";
    }

    public String getVoiceServiceUrl() {
        return "https://h5cms.portal.example/voiceservice/callbytts?";
    }

    public String getRegisterUrl() {
        return "https://h5.portal.example/api/registerDy?";
    }

    public String getActivateInviteUrl() {
        return "https://h5.portal.example/api/activateInviteEx?";
    }

    public String getModifyUserInfoUrl() {
        return "https://h5.portal.example/api/modifyUserInfo?";
    }

    public String getLoginDyUrl() {
        return "https://h5.portal.example/api/loginDy?";
    }

    public String getLoginByOtherDyUrl() {
        return "https://h5.portal.example/api/loginByOtherDy?";
    }

    public String getForgetPasswordUrl() {
        return "https://h5.portal.example/api/forgetPassword?";
    }

    public Call postForm(String url, HashMap<String, String> map) {
        apiService = RetrofitClient.createService(ApiService.class);
        return apiService.postFormWithToken(url, map, UserAgentHelper.getUserAgent());
    }

    public Call getPlainRequest(String url) {
        apiService = RetrofitClient.createService(ApiService.class);
        return apiService.getText(url, UserAgentHelper.getUserAgent());
    }

    /**
     * Puts the sid string resource straight after the '?', then the user id and the row number.
     * For userId "42" and time 20 the tail is "&userID=42&rowNumber=20". The URL is logged before
     * it is returned.
     */
    public String getMyCommentUrl(String userId, int time) {
        String s = "https://h5.portal.example/api/getMyComment?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&userID=" + userId
                + "&rowNumber=" + time;
        Logger.info(TAG, TAG + "-loadingData-" + s);
        return s;
    }

    public Call getRequest(String requestUrl) {
        apiService = RetrofitClient.createService(ApiService.class);
        return apiService.getText(requestUrl, UserAgentHelper.getUserAgent());
    }

    public Call postRequest(String url, HashMap jsonPostParam) {
        apiService = RetrofitClient.createService(ApiService.class);
        return apiService.postFormWithToken(url, jsonPostParam, UserAgentHelper.getUserAgent());
    }

}
