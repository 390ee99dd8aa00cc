/*
 * Loads on-demand programme data for a TV column, either every channel of the column or the item
 * list of one channel. Both loadAllColumns and loadProgrammes first obtain an appToken, sign the
 * common header values plus the column id with it, and issue a GET whose Call array is kept for
 * detach. Bodies recognised as data are cached under cache_allColumns_ plus the id before being
 * parsed for the view. A failure message mentioning appToken clears the cached app_token and
 * repeats the load once, a per-flow flag blocking further repeats until a success or final error
 * resets it.
 */
package com.galvovex.hegang.tvcast.presenter;

import android.content.Context;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.ApiHelper;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.hegang.tvcast.view.TvcastProgrammeView;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class TvcastProgrammePresenter implements BasePresenter {
    /**
     * Only used to resolve the no-data message shown when signing or URL building throws in
     * loadAllColumns.
     */
    private Context context;
    private TvcastProgrammeView view;

    /**
     * Used by loadAllColumns for the signature, the URL and the cache key; loadProgrammes takes
     * its own id.
     */
    private int columnId;
    /**
     * Arrays returned by getWithTokenHeaders; detach cancels element 0 of each and nulls the
     * field.
     */
    private Call[] columnCalls;
    private Call[] programmeCalls;
    /**
     * Cache holding stored response bodies and the app_token entry that the retry paths remove.
     */
    private CacheManager $;
    /**
     * Set when a load is repeated after an appToken message, so a second such message reports an
     * error instead of looping.
     */
    private boolean columnTokenRetried;
    private boolean programmeTokenRetried;

    // 点播节目
    public TvcastProgrammePresenter(Context context, TvcastProgrammeView view, int columId, ReaderApplication mApplication) {
        // The application argument is not kept; the cache comes from the static application
        // context.
        this.context = context;
        this.view = view;
        this.columnId = columId;
        this.$ = CacheManager.get(ReaderApplication.applicationContext);
    }
    /**
     * Triggers only the full column load; loadProgrammes must be called separately for one
     * channel.
     */
    @Override
    public void start() {
        loadAllColumns();
    }

    /**
     * Cancels pending column and programme requests, then drops the view; later callbacks test
     * view for null before showing loading or errors.
     */
    public void detach() {
        if(columnCalls!=null){
            columnCalls[0].cancel();
            columnCalls = null;
        }
        if(programmeCalls!=null){
            programmeCalls[0].cancel();
            programmeCalls = null;
        }
        if(view!=null){
            view = null;
        }
    }
    // 请求所有数据
    public void loadAllColumns() {
        // 请求appToken
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {

            // Runs once fetchAppToken succeeds; the token both keys the signature and is passed to
            // the request, and a failed fetch resets the retry flag below.
            @Override
            public void onSuccess(String result) {
                // 封装没变数据
                String appToken = result;
                // The map read here is also passed as the request headers, so the signed values
                // and the sent headers come from one source.
                HashMap headers = ApiHelper.getCommonHeaders();

                String tenant = (String) headers.get("tenant");
                String nonce = (String) headers.get("nonce");
                String timeStamp = (String) headers.get("timeStamp");
                String version = (String) headers.get("version");
                String cid = columnId + "";
                String deviceID = (String) headers.get("deviceID");
                String source = (String) headers.get("source");
                try {
                    // Keyed by appToken over tenant, nonce, timeStamp, version, column id,
                    // deviceID and source joined without separators; column 12 contributes "12".
                    // Any exception lands in the outer catch.
                    String sign = SignUtil.sign(appToken , tenant + nonce + timeStamp + version + cid + deviceID + source );
                    // 拼接Url请求频道所有信息数据
                    final String url = ApiHelper.getSvaProListUrl((String) headers.get(""), cid, deviceID, (String) headers.get("uid"), source, sign);
                    columnCalls = RequestManager.getInstance().getWithTokenHeaders(url, headers, appToken, new LoadCallback<String>() {

                        @Override
                        public void onSuccess(String result) {

                            // Loading is hidden on every response, before the body is inspected.
                            if (view != null) view.hideLoading();
                            if (StringUtils.isEmpty(result)) {
                                // This onError is the inner callback's, so the view shows an error
                                // with empty text.
                                onError("");
                            } else {
                                try {
                                    boolean appTokenValid = false;
                                    // A body opening with { is treated as an error envelope and
                                    // anything else as channel data; the empty check above
                                    // guarantees a first character exists.
                                    if (result.substring(0, 1).equalsIgnoreCase("{")) { // appToken出错
                                        JSONObject dataJson = new JSONObject(result);
                                        if (dataJson.has("success") && dataJson.has("msg")) {
                                            boolean isSuccess = dataJson.optBoolean("success");
                                            if (!isSuccess) {
                                                String msg = dataJson.optString("msg");
                                                // A message mentioning appToken means the token
                                                // expired: removing the cache forces a fresh token,
                                                // then the whole load repeats once while attached.
                                                if (msg.contains("appToken") && !columnTokenRetried && view != null) {
                                                    columnTokenRetried = true;
                                                    $.remove("app_token");
                                                    loadAllColumns();
                                                } else {
                                                    columnTokenRetried = false;
                                                    onError(msg);
                                                }
                                            } else {
                                                // A successful envelope here still counts as an
                                                // error with empty text.
                                                onError("");
                                            }
                                        }
                                    } else {
                                        // 保存数据
                                        $.put("cache_allColumns_" + columnId, result);
                                        appTokenValid = true;
                                        columnTokenRetried = false;
                                    }
                                    // Only the data branch sets this; an envelope lacking success
                                    // or msg shows nothing and raises no error.
                                    if (appTokenValid) {
                                        try {
                                            ArrayList<TvcastProgrammeBean> list = TvcastProgrammeBean.objectFromData2(result);
                                            view.showProgrammes(list);
                                        } catch (Exception e) {
                                            // Parse failures are only printed; no error reaches
                                            // the view.
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    // Reached when the envelope is not valid JSON or anything else
                                    // in this block throws.
                                    onError("");
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onStart() {
                            if (view != null) view.showLoading();
                        }

                        @Override
                        public void onError(String error) {
                            if (view != null) view.showError(error);
                        }
                    });
                } catch (Exception e) {

                    // Signing or URL building threw: the cached column body is removed and a fixed
                    // no-data message shown, only while a view is attached.
                    e.printStackTrace();
                    if (view != null) {
                        $.remove("cache_allColumns_" + columnId);
                        view.showError(context.getResources().getString(R.string.no_program_data_content));

                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                columnTokenRetried = false;
                if (view != null) view.showError(error);
            }
        });
    }
    // 请求单个频道的数据
    public void loadProgrammes(final int columnId) {
        // 请求appToken
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {

            // Same token, header and signing steps as loadAllColumns, but for the id passed in,
            // which shadows the field, and through getSvaListUrl; failures here end in showEmpty
            // rather than an error message.
            @Override
            public void onSuccess(String result) {

                // 封装没变数据
                String appToken = result;
                HashMap headers = ApiHelper.getCommonHeaders();

                String tenant = (String) headers.get("tenant");
                String nonce = (String) headers.get("nonce");
                String timeStamp = (String) headers.get("timeStamp");
                String version = (String) headers.get("version");
                String cid = columnId + "";
                String deviceID = (String) headers.get("deviceID");
                String source = (String) headers.get("source");
                try {
                    String sign = SignUtil.sign(appToken , tenant + nonce + timeStamp + version  + cid + deviceID + source );
                    // 拼接Url请求单个频道的信息数据
                    final String url = ApiHelper.getSvaListUrl((String) headers.get(""), cid, deviceID, (String) headers.get("uid"), source, sign);
                    programmeCalls = RequestManager.getInstance().getWithTokenHeaders(url, headers, appToken, new LoadCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            // A null or empty body both reach onError, which shows the empty
                            // state.
                            if (result != null) {
                                if (StringUtils.isEmpty(result)) {
                                    onError("");
                                } else {
                                    // Here a body opening with [ is the list, and anything else is
                                    // parsed as an error envelope.
                                    if (result.substring(0, 1).equalsIgnoreCase("[")) {
                                        try {
                                            boolean appTokenValid = false;
                                            // Same key pattern as loadAllColumns, keyed by this
                                            // method's id, so a channel id equal to the column id
                                            // shares one entry.
                                            $.put("cache_allColumns_" + columnId, result);
                                            appTokenValid = true;
                                            programmeTokenRetried = false;
                                            if (appTokenValid) {
                                                ArrayList<TvcastProgrammeBean.SvaListBean> svaList = TvcastProgrammeBean.SvaListBean.arrayTvcastListBeanFromData(result);
                                                if (view != null) {
                                                    // An empty parsed list shows the empty state instead
                                                    // of an empty list.
                                                    if (svaList.size() > 0) {
                                                        view.showSvaList(svaList);
                                                    } else {
                                                        view.showEmpty();
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            onError("");
                                            e.printStackTrace();
                                        }
                                    } else { // appToken发生错误
                                        try {
                                            JSONObject dataJson = new JSONObject(result);
                                            if (dataJson.has("success") && dataJson.has("msg")) {
                                                boolean isSuccess = dataJson.optBoolean("success");
                                                if (!isSuccess) {
                                                    String msg = dataJson.optString("msg");
                                                    // Retry needs a message mentioning appToken, no
                                                    // retry yet in this flow, and an attached view.
                                                    if (msg.contains("appToken") && !programmeTokenRetried && view != null) {
                                                        programmeTokenRetried = true;
                                                        $.remove("app_token");
                                                        // Retries this channel after dropping the stale
                                                        // token, once while attached.
                                                        loadProgrammes(columnId);
                                                    } else {
                                                        // A final failure resets the flag so the next call
                                                        // may retry once again.
                                                        programmeTokenRetried = false;
                                                        onError(msg);
                                                    }
                                                } else {
                                                    onError("");
                                                }
                                            }
                                        } catch (Exception e) {
                                            onError("");
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                onError("");
                            }
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(String error) {
                            // Every error here, whatever its text, shows the empty state and drops
                            // the message.
                            if (view != null) {
                                view.showEmpty();
                            }
                        }
                    });
                } catch (Exception e) {

                    // Signing failures are only printed; unlike loadAllColumns, the view is not
                    // told.
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                // Token fetch failed: resets this flow's retry flag and shows the empty state.
                programmeTokenRetried = false;
                if (view != null) {
                    view.showEmpty();
                }
            }
        });
    }
}
