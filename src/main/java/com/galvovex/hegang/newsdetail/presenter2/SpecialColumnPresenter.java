/*
 * Fetches a special-topic page, caches the raw body and hands its column and list members to the
 * view as separate strings. Callbacks check the view for null because detach cancels the call and
 * drops the view. Loading is never shown here, since onStart is empty, but hideLoading is called
 * when a request finishes while a view is attached.
 */
package com.galvovex.hegang.newsdetail.presenter2;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.newsdetail.detailview.SpecialDetailView;
import com.galvovex.hegang.welcome.presenter.BasePresenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SpecialColumnPresenter implements BasePresenter {

    private SpecialDetailView view;

    private Call call;
    /**
     * Obtained with the application context; entries are keyed by "news_special" plus the request
     * URL.
     */
    public CacheManager cache;

    public SpecialColumnPresenter(SpecialDetailView view) {
        this.view = view;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {

    }

    public void loadSpecial(boolean isFirst, final String url) {
        call = RequestManager.getInstance().getByUrlPlain(
                url, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            if (result != null && !result.equals("")) {
                                // The body is cached before it is parsed, so text that fails to
                                // parse is cached too.
                                cache.put("news_special" + url, result);
                                HashMap<String, String> map = new HashMap<>();
                                try {
                                    JSONObject jo = new JSONObject(result);
                                    // Both values are read before either is stored, so the map
                                    // ends up with both entries or none. getString returns the
                                    // JSON text of nested values.
                                    String column = jo.getString("column");
                                    String list = jo.getString("list");
                                    map.put("parentColumn", column);
                                    map.put("columnDataList", list);
                                } catch (JSONException e) {
                                    view.showError("no data");
                                }
                                // Called even after a parse failure, right after showError, and
                                // then the map is empty.
                                view.getSpecialData(map);
                            } else {
                                view.showError("no data");
                            }

                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(String error) {
                        // A failure only hides loading; no error is shown and the cache is not
                        // read.
                        if (view != null)
                            view.hideLoading();
                    }
                }
        );
    }

    /**
     * columnId "5" with pageid 2 ends in "&cid=5&type=2"; the one-argument form below ends in
     * "&cid=5".
     */
    public String buildSubColumnsUrl(String columnId, int pageid) {
        return "https://h5.portal.example/api/getSubColumns?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&cid=" + columnId
                + "&type=" + pageid;
    }

    public String buildSubColumnsUrl(String columnId) {
        return "https://h5.portal.example/api/getSubColumns?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&cid=" + columnId;
    }

    public void detach() {
        if (call != null)
            call.cancel();
        if (this.view != null) {
            this.view = null;
        }
    }
}
