/*
 * Runs a keyword search against a remote search API and turns the JSON reply into rows for a
 * SearchView. search builds the query and passes it to the request manager with this object as the
 * callback. onStart shows loading, and onSuccess or onError hide it before delivering rows or a
 * message. The view and the pending call are held until detach drops the view and cancels the
 * call, and from then on the callbacks reach no view.
 */
package com.galvovex.hegang.search.presenter;

import android.content.Context;
import android.net.Uri;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.search.view.SearchView;
import com.galvovex.hegang.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 搜索结果Presenter
 */
public class SearchPresenter implements BasePresenter, LoadCallback<String> {

    private Context context = null;
    private SearchView view = null;
    private Call request = null;

    public SearchPresenter(Context context, SearchView view) {
        super();
        this.context = context;
        this.view = view;
    }

    /**
     * Expects an object holding a list array, and turns each element into a map of its keys to
     * string values, so numbers and nested objects arrive as their text. A null or empty body
     * gives an empty list, and any parse error returns only the rows collected before it.
     */
    private ArrayList<HashMap<String, String>> parseJson(String str) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();

        try {

            if (str != null && !str.equals("")) {

                JSONObject jsonObject = new JSONObject(str);
                JSONArray jsonArray = jsonObject.getJSONArray("list");

                for (int i = 0; i < jsonArray.length(); i++) {

                    HashMap<String, String> map = new HashMap<>();

                    JSONObject object = (JSONObject) jsonArray.get(i);

                    Iterator<?> it = object.keys();
                    while (it.hasNext()) {
                        String key = it.next().toString();
                        String value = object.get(key).toString();
                        map.put(key, value);
                    }

                    list.add(map);

                }
            } else {
                list.clear();
            }
        } catch (Exception e) {
        }

        return list;

    }

    @Override
    public void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onSuccess(String t) {
        ArrayList<HashMap<String, String>> dataList = parseJson(t);
        boolean mHasMore = false;
        if (dataList != null) {
            // Exactly 20 rows counts as a full page with more to fetch: 20 rows sets hasMore,
            // while 7 rows, or 0 rows from an unparseable body, leave it false.
            if (dataList.size() == 20) {
                mHasMore = true;
            } else {
                mHasMore = false;
            }
        }
        if (view != null) {
            view.hideLoading();
            this.view.loadSearchData(dataList, mHasMore);
        }

    }

    @Override
    public void onError(String msg) {
        if (view != null) {
            view.hideLoading();
            this.view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key_error));
        }
    }

    @Override
    public void start() {

    }

    public void search(String strKeyword, int pageIndex, boolean isSearchPaper) {
        // A keyword that is blank after trimming sends no request, and the view gets the input_key
        // message instead. Otherwise the keyword is URI-encoded, rowNumber carries the offset
        // passed as pageIndex, and hasPaper is 1 or 0.
        if (!strKeyword.trim().equals("")) {
            String url =
                    "https://h5.search-service.example/api/searchAll?" + context.getResources().getString(R.string.sid) + "&keyword=" + Uri.encode(strKeyword) + "&rowNumber=" + pageIndex + "&hasPaper=" + (isSearchPaper ? 1 : 0);
            request = RequestManager.getInstance().getByUrlPlain(url, this);
        } else {
            if (view != null) {
                view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key));
            }
        }
    }

    public void detach() {
        if (view != null) {
            view = null;
        }
        // Each search overwrites request, so only the most recent call is held and cancelled here.
        if (request != null) {
            request.cancel();
        }
    }
}
