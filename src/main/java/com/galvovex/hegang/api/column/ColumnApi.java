/*
 * Wraps one Retrofit ApiService in a lazily created singleton. It builds the signed config query
 * URL and creates unexecuted calls for the column list (sent with header values) and for raw
 * template downloads. Both request methods rebuild the shared service before creating their call.
 */
package com.galvovex.hegang.api.column;

import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.net.ApiService;
import com.galvovex.hegang.net.RetrofitClient;
import com.galvovex.hegangCommon.util.Logger;

import java.util.HashMap;

import retrofit2.Call;

public class ColumnApi {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile ColumnApi instance;

    private ColumnApi() {
    }

    private static ApiService apiService;


    /**
     * Only the first call takes the lock and builds both the instance and the service; later calls
     * return the existing instance without locking.
     */
    public static ColumnApi getInstance() {
        if (instance == null) {
            synchronized (ColumnApi.class) {
                if (instance == null) {
                    instance = new ColumnApi();
                    apiService = RetrofitClient.createService(ApiService.class);
                }
            }
        }
        return instance;
    }

    /**
     * Values are concatenated without URL encoding, and a null argument appears in the query as
     * the text "null".
     */
    public String buildConfigUrl(String sid, String uid, String deviceId, String source, String sign) {
        return "https://h5.config.example/api/getConfigDy?&sid=" + sid + "&uid=" + uid + "&deviceID=" + deviceId + "&source=" + source + "&sign=" + sign;
    }

    /**
     * Reads tenant, timeStamp, nonce, version and UserAgent from the map, so commonHeaders must be
     * non-null; a missing key passes null. The returned call is not started, so the caller must
     * enqueue it.
     */
    public Call getAllColumns(String url,
                              HashMap<String, String> commonHeaders,
                              String token) {
        Logger.info("getAllColumns", "-getAllColumns-:" + url);

        // Overwrites the static service shared by every caller of this singleton.
        apiService = RetrofitClient.createService(ApiService.class);
        return apiService.getWithHeaders(
                url,
                commonHeaders.get("tenant"),
                token,
                commonHeaders.get("timeStamp"),
                commonHeaders.get("nonce"),
                commonHeaders.get("version"),
                commonHeaders.get("UserAgent")

        );
    }

    /**
     * The user agent comes from UserAgentHelper rather than from a header map; the call is
     * returned unexecuted.
     */
    public Call downloadTemplate(String url, String tempName) {
        Logger.error("dTemplateFileUrl:", "url: " + url);
        apiService = RetrofitClient.createService(ApiService.class);
        return apiService.downloadRaw(url, UserAgentHelper.getUserAgent());
    }
}
