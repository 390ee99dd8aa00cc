/*
 * Runs the app's three content-loading flows: fetching app config, installing the article
 * template, and loading the column list for a sid. The config and column flows first get an app
 * token from RequestManager. They then sign a concatenation of header values with SignUtil, send
 * the request, and store good bodies in CacheManager under "cache_config" and "cache_allColumns_"
 * plus sid. If a response reports an appToken error, the flow clears the cached token and restarts
 * once. Column loading also compares the new list with the cached one and writes
 * "serverColumnChange_" plus sid. onStart cancels whichever config and column calls are still in
 * flight.
 */
package com.galvovex.hegang.api.column;

import android.content.res.AssetManager;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.ApiHelper;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.EPaperRepository;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.net.ApiService;
import com.galvovex.hegang.net.RetrofitClient;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ColumnsResponse;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ColumnManager {

    private static volatile ColumnManager instance;

    /**
     * Set by ConfigRequestCallback each time config is requested; cancelled and cleared by
     * onStart.
     */
    Call configCall;
    /**
     * Holds the latest column request so onStart can cancel it.
     */
    private Call columnsCall;
    /**
     * Shared with the nested callbacks, which read and write the cached config, columns, change
     * flags and template name through it.
     */
    public CacheManager cache;
    ApiService apiService;
    /**
     * Needs ReaderApplication.applicationContext to be set before the first getInstance call.
     */
    private ColumnManager() {
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        apiService = RetrofitClient.createService(ApiService.class);
    }

    /**
     * Double-checked creation: only the first callers contend for the lock, and the volatile field
     * makes the finished object visible to all threads.
     */
    public static ColumnManager getInstance() {
        if (instance == null) {
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    instance = new ColumnManager();
                }
            }
        }
        return instance;
    }

    /**
     * The token fetch drives the flow; ConfigRequestCallback.onSuccess builds and sends the config
     * request once a token is available. callback may be null.
     */
    public void fetchConfig(LoadCallback callback) {
        RequestManager.getInstance().fetchAppToken(new ConfigRequestCallback(this, callback));
    }

    /**
     * The same instance is handed back to fetchAppToken on retry, so tokenRetried survives the
     * restart and limits it to one.
     */
    static class ConfigRequestCallback implements LoadCallback<String> {
        final ColumnManager mgr;
        final LoadCallback callback;
        boolean tokenRetried;

        ConfigRequestCallback(ColumnManager mgr, LoadCallback callback) {
            this.mgr = mgr;
            this.callback = callback;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String token) {
            if (callback != null) callback.onStart();
            HashMap<String, String> headers = ApiHelper.getCommonHeaders();
            try {
                String sign = SignUtil.sign(token,
                        headers.get("tenant") +
                                headers.get("nonce") +
                                headers.get("timeStamp") +
                                headers.get("version") +
                                headers.get("deviceID") +
                                headers.get("source")
                );
                // Rebuilds the manager's service and replaces it before each config request.
                mgr.apiService = RetrofitClient.createService(ApiService.class);
                String url = ColumnApi.getInstance().buildConfigUrl(
                        headers.get(""), headers.get("uid"),
                        headers.get("deviceID"), headers.get("source"), sign);
                mgr.configCall = mgr.apiService.getWithHeaders(
                        url, headers.get("tenant"), token,
                        headers.get("timeStamp"), headers.get("nonce"),
                        headers.get("version"), headers.get("UserAgent")
                );
                // Stored in configCall before enqueueing so onStart can cancel it.
                mgr.configCall.enqueue(new ConfigCallback(this, false));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String error) {
            if (callback != null) callback.onError(error);
        }


        /**
         * When fromCache is true, onFailure and a good response stay silent toward the caller; the
         * only construction here passes false.
         */
        static class ConfigCallback implements Callback {
            final ConfigRequestCallback parent;
            final boolean fromCache;

            ConfigCallback(ConfigRequestCallback parent, boolean fromCache) {
                this.parent = parent;
                this.fromCache = fromCache;
            }


            @Override
            public void onFailure(Call call, Throwable t) {
                if (!fromCache && parent.callback != null) {
                    String cacheValue = parent.mgr.cache.getString("cache_config");
                    if (cacheValue != null && !"null".equalsIgnoreCase(cacheValue) && cacheValue.length() > 0) {
                        parent.callback.onSuccess(cacheValue);
                    } else {
                        parent.callback.onError("");
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }

                String body = response.body().toString();
                if (!StringUtils.isEmpty(body)) {
                    try {
                        JSONObject obj = new JSONObject(body);
                        if (obj.has("success") && obj.has("msg")) {
                            if (!obj.optBoolean("success")) {
                                String msg = obj.optString("msg");
                                // An expired app token is cleared and the whole fetch restarts
                                // once, which fetches a new token; the same error again is
                                // treated as a failure.
                                if (msg.contains("appToken") && !parent.tokenRetried) {
                                    parent.tokenRetried = true;
                                    parent.mgr.cache.remove("app_token");
                                    RequestManager.getInstance().fetchAppToken(parent);
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            // Cached before delivery, so a later failed fetch can fall back to
                            // this body.
                            parent.mgr.cache.putString("cache_config", body);
                            if (!fromCache && parent.callback != null) {
                                parent.callback.onSuccess(body);
                            }
                        }
                    } catch (Exception e) {
                        onFailure(null, null);
                        e.printStackTrace();
                    }
                } else {
                    onFailure(null, null);
                }
            }
        }
    }

    /**
     * The template name is the text after the last slash, so "a/b/t1.zip" gives "t1.zip", a URL
     * without a slash is used whole, and a null URL gives "". If that name is already installed,
     * the method reports success and returns null without any network call, so callers must accept
     * a null result. Otherwise it unpacks the bundled template first, then starts the download and
     * returns the enqueued call.
     */
    public Call downloadTemplate(String url, LoadCallback callback) {
        try {
            if (callback != null) callback.onStart();
            String templateName = (url != null) ? (String) url.subSequence(url.lastIndexOf("/") + 1, url.length()) : "";
            if (isTemplateCached(templateName)) {
                if (callback != null) callback.onSuccess(null);
                return null;
            }
            // 实现本地模板读取
            AssetManager am = ReaderApplication.getInstace().getAssets();
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = am.open("template/localClientTemplate.zip");
                File templateFile = new File(AppPaths.rootDir, "localTemplate.zip");
                out = new FileOutputStream(templateFile);
                // Copies in 1 KB chunks until read returns -1, writing only the bytes actually
                // read on each pass.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
                // Unpacks the bundled copy into the template directory with no font stream. An
                // IOException during the copy is only printed, and the download below still
                // starts.
                AppPaths.unpackTemplate(ReaderApplication.getInstace(), AppPaths.getTemplateDir(), 0, null);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failure closing one does not skip
                // closing the other.
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (in != null) in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Call downCall = ColumnApi.getInstance().downloadTemplate(url, templateName);
            downCall.enqueue(new TemplateDownloadCallback(this, callback, templateName));
            return downCall;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Carries the template name so it can be recorded once the downloaded file is saved.
     */
    static class TemplateDownloadCallback implements Callback<ResponseBody> {
        final ColumnManager mgr;
        final LoadCallback callback;
        final String templateName;

        TemplateDownloadCallback(ColumnManager mgr, LoadCallback callback, String templateName) {
            this.mgr = mgr;
            this.callback = callback;
            this.templateName = templateName;
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (callback != null) callback.onError("");
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response == null || response.body() == null || response.body().byteStream() == null) {
                if (callback != null) callback.onError("");
                return;
            }
            Logger.info("downloadTemplateFile", "downloadTemplateFile" + "-onResponse-" + response.body().byteStream());
            new Thread(new TemplateSaveTask(this, response)).start();
        }

        static class TemplateSaveTask implements Runnable {
            final TemplateDownloadCallback parent;
            final Response response;

            TemplateSaveTask(TemplateDownloadCallback parent, Response response) {
                this.parent = parent;
                this.response = response;
            }

            @Override
            public void run() {
                String tempName = "localTemplate.zip";
                File f = AppPaths.saveToFile(AppPaths.rootDir, tempName, ((ResponseBody) response.body()).byteStream());
                if (f != null && f.exists()) {
                        ColumnManager.getInstance().cache.getString("newsTemplateDown");
                        // The name is stored before unpacking and whatever its result, so
                        // isTemplateCached will match this name while the template file exists.
                        parent.mgr.cache.putString("cache_Template_Name_", parent.templateName);
                        AssetManager am = ReaderApplication.getInstace().getAssets();
                        InputStream in = null;
                        // A missing font asset leaves in null, and unpacking still runs without
                        // it.
                        try {
                            in = am.open("fonts/" + ReaderApplication.getInstace().getResources().getString(R.string.font_name));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        int ret = AppPaths.unpackTemplate(ReaderApplication.getInstace(), AppPaths.getTemplateDir(), 0, in);
                        try {
                            // Closed only after unpackTemplate has finished reading it.
                            if (in != null) in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Only a return of -1 from unpackTemplate is reported as an error; any
                        // other value is success.
                        if (ret != -1) {
                            if (parent.callback != null) parent.callback.onSuccess(null);
                        } else {
                            if (parent.callback != null) {
                                parent.callback.onError("");
                            }
                        }
                } else {
                    if (parent.callback != null) {
                        parent.callback.onError("");
                    }
                }

            }
        }
    }


    /**
     * Public entry; it starts with the retry flag cleared so one token refresh is allowed.
     */
    public void loadColumns(String sid, LoadCallback callback) {
        loadColumns(sid, callback, false);
    }

    /**
     * The retry state is passed as a parameter: the restart below calls this method with true, so
     * a second appToken error is reported as a failure.
     */
    private void loadColumns(String sid, LoadCallback callback, boolean tokenRetried) {
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String token) {

                HashMap<String, String> headers = ApiHelper.getCommonHeaders();
                String columnsUrl;
                try {
                    // Unlike the config sign, sid is included here, between version and deviceID.
                    String sign = SignUtil.sign(token,
                            headers.get("tenant") +
                                    headers.get("nonce") +
                                    headers.get("timeStamp") +
                                    headers.get("version") +
                                    sid +
                                    headers.get("deviceID") +
                                    headers.get("source")
                    );
                    columnsUrl = ApiHelper.getColumnsUrlWithVersion(headers.get(""), sid, headers.get("deviceID"), ReaderApplication.getInstace().getResources().getString(R.string.version), headers.get("uid"), headers.get("source"), sign);
                    // Called only after signing succeeds; if signing throws, the exception is only
                    // printed.
                    if (callback != null) callback.onStart();

                    // Cached columns are delivered at once, before the network reply. When that
                    // happens, the reply only refreshes the cache and change flag and never calls
                    // the callback again, so the caller gets exactly one onSuccess.
                    boolean hitCache = false;
                    String cached = cache.getString("cache_allColumns_" + sid);
                    if ((cached != null) && (cached.length() > 0)) {
                        hitCache = true;
                        if (callback != null) {
                            Logger.info("BBB", "BBB:----8----" + sid);
                            callback.onSuccess(cached);
                        }
                    }
                    columnsCall = ColumnApi.getInstance().getAllColumns(columnsUrl, headers, token);
                    // hitCache is reassigned above, so the anonymous Callback needs this
                    // effectively final copy to capture it.
                    boolean cacheHit = hitCache;
                    columnsCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // An error is reported only when no cached data was delivered.
                            if (!cacheHit) {
                                if (callback != null) {
                                    callback.onError("");
                                }
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response == null || !response.isSuccessful()) {
                                onFailure(null, null);
                                return;
                            }

                            // 判断响应数据是否有效
                            if (response.body() == null || response.body().toString() == null) {
                                return;
                            }

                            String body = response.body().toString();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    JSONObject obj = new JSONObject(body);

                                    // 检查JSON对象中是否存在 "success" 和 "msg" 字段
                                    if (obj.has("success") && obj.has("msg")) {
                                        // 判断成功标志
                                        if (!obj.optBoolean("success")) {
                                            String msg = obj.optString("msg");
                                            // 检查 "msg" 字段中是否包含 "appToken"
                                            if (msg.contains("appToken") && !tokenRetried) {
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                loadColumns(sid, callback, true);
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {

                                        // The cache still holds the previous body here, because it
                                        // is overwritten only after the comparison.
                                        String columns = cache.getString("cache_allColumns_" + sid);
                                        Logger.info("BBB", "BBB:----9--0--" + sid);
                                        Logger.info("BBB", "BBB:----9--1--" + columns);
                                        // 没有 "success" 和 "msg" 字段，视为栏目数据，与缓存比较
                                        if (!StringUtils.isEmpty(columns)) {
                                            ColumnsResponse resOld = ColumnsResponse.objectFromData(columns);
                                            ColumnsResponse resNew = ColumnsResponse.objectFromData(response.body().toString());
                                            if (resOld != null && resNew != null) {
                                                if (resOld.columns != null && resNew.columns != null) {
                                                    // Columns are compared position by position. A
                                                    // difference is a version change when both versions
                                                    // are non-empty, a name change ignoring case, a
                                                    // different columnID, or a keyword that differs or
                                                    // is empty on only one side. For example, an old
                                                    // keyword "" against a new "sports" sets the flag to
                                                    // "1".
                                                    if (resOld.columns.size() == resNew.columns.size()) {
                                                        int i = 0;
                                                        int lastChecked = 0;
                                                        for (i = 0; i < resOld.columns.size(); i++) {
                                                            NewColumn columnOld = resOld.columns.get(i);
                                                            NewColumn columnNew = resNew.columns.get(i);
                                                            if (!StringUtils.isEmpty(columnOld.version) && !StringUtils.isEmpty(columnNew.version)) {
                                                                if (!columnOld.version.equals(columnNew.version)) {
                                                                    Logger.info("BBB", "BBB:----1----" + sid);
                                                                    cache.putString("serverColumnChange_" + sid, "1");
                                                                    break;
                                                                }
                                                            }
                                                            if (!columnOld.columnName.equalsIgnoreCase(columnNew.columnName) || (columnOld.columnID != columnNew.columnID)
                                                                    || (!StringUtils.isEmpty(columnOld.keyword) && StringUtils.isEmpty(columnNew.keyword))
                                                                    || (StringUtils.isEmpty(columnOld.keyword) && !StringUtils.isEmpty(columnNew.keyword))
                                                                    || (!StringUtils.isEmpty(columnOld.keyword) && !StringUtils.isEmpty(columnNew.keyword) && !columnOld.keyword.equals(columnNew.keyword))) {
                                                                //存在栏目变化
                                                                Logger.info("BBB", "BBB:----2----" + sid);
                                                                cache.putString("serverColumnChange_" + sid, "1");
                                                                break;
                                                            }
                                                            lastChecked = i;
                                                        }
                                                        // 未发现变化时记录最后比较的下标
                                                        if (i >= resOld.columns.size()) {
                                                            i = lastChecked;
                                                        }
                                                        Logger.error("onResponse", i + " : " + resOld.columns.size());
                                                        // "0" is written only when the flag is not already
                                                        // "1". A "1" left by an earlier response is not
                                                        // cleared by this method.
                                                        if (!"1".equals(ColumnManager.getInstance().cache.getString("serverColumnChange_" + sid))) {
                                                            //未检测到栏目变化
                                                            Logger.info("BBB", "BBB:----3----" + sid);
                                                            cache.putString("serverColumnChange_" + sid, "0");
                                                        }
                                                    } else {

                                                        //栏目数量不相等，数据变化
                                                        Logger.error("onResponse", "数据变化 size 不相等");
                                                        Logger.info("BBB", "BBB:----0----" + sid);
                                                        cache.putString("serverColumnChange_" + sid, "1");
                                                    }
                                                } else {
                                                    // If either list is null, or either body fails to
                                                    // parse (the else branches below), or nothing was
                                                    // cached, the change flag is left as it was.
                                                    Logger.info("BBB", "BBB:----6----" + sid);
                                                }
                                            } else {
                                                Logger.info("BBB", "BBB:----5----" + sid);
                                            }
                                        } else {
                                            Logger.info("BBB", "BBB:----8----" + sid);
                                        }
                                        // Every good column response replaces the cached copy,
                                        // whether or not a change was found.
                                        cache.putString("cache_allColumns_" + sid, response.body().toString());
                                        if (!cacheHit && callback != null)
                                            callback.onSuccess(response.body().toString());
                                    }
                                } catch (Exception e) {
                                    Logger.info("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) callback.onError(error);
            }
        });

    }


    /**
     * Cancels the in-flight config and column calls and drops the references. Retrofit reports a
     * cancelled enqueued call to onFailure, so the config flow may still deliver the cached
     * config, and the column flow may still report onError if it delivered no cached data.
     */
    public void onStart() {
        if (configCall != null) {
            configCall.cancel();
            configCall = null;
        }
        if (columnsCall != null) {
            columnsCall.cancel();
            columnsCall = null;
        }
    }

    /**
     * Returns true only when the stored template name equals tempName and the unpacked template
     * file exists; if no name has been stored, it returns false.
     */
    public boolean isTemplateCached(String tempName) {
        String templateName = cache.getString("cache_Template_Name_");
        final File file = AppPaths.getFile(null, "FounderReader", "localClientTemplate", AppPaths.rootDir);
        if (null != templateName && templateName.equals(tempName) && file.exists()) {

            return true;
        }
        return false;
    }
}
