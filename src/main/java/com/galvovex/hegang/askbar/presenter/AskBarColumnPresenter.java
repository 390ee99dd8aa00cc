/*
 * Fetches pages of ask-bar list items and sends follow requests, handing every outcome to an
 * AskBarListView. There are two list paths. loadAskBarList goes through a signed request, parses
 * the JSON by hand and reports with mode flag 1. refreshAskBarList issues a plain GET built by
 * buildListUrl, parses through AskBarListResponse and reports with flag 0. Both call showPageState
 * with a has-more flag and the last item's aid, which the caller passes back as lastId for the
 * next page. Each request is kept in a field so cancelRequests can stop it.
 */
package com.galvovex.hegang.askbar.presenter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.askbar.view.AskBarListView;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.home.model.AskBarListResponse;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class AskBarColumnPresenter implements BasePresenter {

    /**
     * Receives every result; set once in the constructor and used by the callbacks without a null
     * check.
     */
    private AskBarListView view;
    /**
     * Calls are kept only so cancelRequests can cancel them; listCall comes from refreshAskBarList
     * and followCall from followAskBar.
     */
    private Call listCall;
    private Call followCall;

    /**
     * Key passed to SignUtil.sign when building follow parameters.
     */
    private String signKey = "YOUR_SIGN_KEY";

    public AskBarColumnPresenter(AskBarListView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    /**
     * Appends rowNumber, lastID and, when non-blank, uid to the base URL and sid resource. For uid
     * "42", rowNumber 20 and lastId 0 this yields "...?<sid>&rowNumber=20&lastID=0&uid=42", and a
     * uid of only spaces adds nothing. uid must not be null because trim() is called on it.
     */
    private String buildListUrl(String uid, int rowNumber, int lastId) {

        String listUrl = "https://h5.newsapp.example/api/getAskBarPlusList?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);

        listUrl = listUrl + "&rowNumber=" + rowNumber;

        listUrl = listUrl + "&lastID=" + lastId;

        listUrl = listUrl + (StringUtils.isEmpty(uid.trim()) ? "" : ("&uid=" + uid));

        return listUrl;
    }

    public void loadAskBarList(String uid, int rowNumber, int lastId) {
        // signedGetByIds returns an array of calls; cancelRequests cancels only its first element.
        loadCalls = RequestManager.getInstance().signedGetByIds(uid, rowNumber, lastId, new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A body without the substring "list" is treated as an empty page, with no
                    // more pages and lastId 0.
                    if (StringUtils.isEmpty(result) || (!result.contains("list"))) {
                        view.showPageState(false, 0, 1);
                        view.showAskBarList(null, 1);
                        return;
                    }

                    ArrayList<AskBarListResponse.ListEntity> listEntities = new ArrayList<>();
                    HashMap<String, String> sourceKeyMap = new HashMap<>();
                    JSONObject jsonObject = new JSONObject(result);
                    // getJSONArray throws if "list" is missing or not an array; the catch below
                    // then reports an empty page.
                    JSONArray listArray = jsonObject.getJSONArray("list");
                    for (int i = 0; i < listArray.length(); i++) {
                        JSONObject object = listArray.getJSONObject(i);
                        AskBarListResponse.ListEntity item = new AskBarListResponse.ListEntity();
                        // optInt yields 0 when fileID is absent or not numeric, so such items get
                        // aid 0.
                        item.setAid(object.optInt("fileID"));
                        item.setTitle(object.optString("title"));
                        // optString returns "" for a missing key, so optional fields stay unset
                        // unless the server sends a non-empty value.
                        if (!(StringUtils.isEmpty(object.optString("tag")))) {
                            item.setTag(object.optString("tag"));
                        }
                        if (!(StringUtils.isEmpty(object.optString("pic1")))) {
                            item.setImgUrl(object.optString("pic1"));
                        }
                        // The start and end times are read under these keys as they stand and get
                        // ":00" appended before they are stored.
                        if (!(StringUtils.isEmpty(object.optString("提问开始时间")))) {
                            item.setBeginTime(object.optString("提问开始时间") + ":00");
                        }
                        if (!(StringUtils.isEmpty(object.optString("提问结束时间")))) {
                            item.setEndTime(object.optString("提问结束时间") + ":00");
                        }
                        // Every item from this path is marked askbarType 1.
                        item.setAskbarType(1);
                        listEntities.add(item);

                    }

                    if (listEntities.size() > 0) {
                        // A page of 10 or more items is taken to mean more may follow. For 12
                        // items whose last aid is 305 this calls showPageState(true, 305, 1).
                        view.showPageState(listEntities.size() >= 10, listEntities.get(listEntities.size() - 1).getAid(), 1);
                        view.showAskBarList(listEntities, 1);
                    } else {
                        view.showPageState(false, 0, 1);
                        view.showAskBarList(null, 1);
                    }
                } catch (Exception e) {
                    // Any parse failure is logged and shown as an empty page instead of reaching
                    // the caller.
                    Logger.info("JSON", "JSON:" + e.getMessage());
                    view.showPageState(false, 0, 1);
                    view.showAskBarList(null, 1);
                }

            }

            @Override
            public void onError(String error) {
                // On error only the list is cleared; page state is left as it was.
                view.showAskBarList(null, 1);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Signs post_sid + uId + aId and returns the sid, aid, uid, sign and type entries. It returns
     * null if signing or the resource lookup throws.
     */
    private HashMap buildFollowParams(String uId, String aId, String title, int type) {
        HashMap hashMap = null;
        try {
            String sigName = SignUtil.sign(signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uId + aId);
            hashMap = new HashMap();
            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("aid", aId);
            hashMap.put("uid", uId);
            hashMap.put("sign", sigName);
            hashMap.put("type", type + "");
            Logger.info("getFollowAskHashMap", "getFollowAskHashMap-hashMap:" + hashMap);
        } catch (Exception e) {
            return null;
        }
        return hashMap;
    }

    private Call[] loadCalls;

    /**
     * Loading is shown in onStart and hidden on every exit path of success and error.
     */
    public void refreshAskBarList(String uid, int rowNumber, int lastId) {
        Logger.info("AskBarColumnPresenterIml", "AskBarColumnPresenterIml-onMyRefresh-get-rowNumber+" + rowNumber);
        listCall = RequestManager.getInstance().getByUrlPlain(buildListUrl(uid, rowNumber, lastId), new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body clears the list but, unlike the other branches, leaves page state
                // untouched.
                if (StringUtils.isEmpty(result)) {
                    view.showAskBarList(null, 0);
                    view.hideLoading();
                    return;
                }
                AskBarListResponse askBarListResponse = AskBarListResponse.objectFromData(result);
                // A null response or an empty list are both reported as no more pages with lastId
                // 0.
                if (askBarListResponse != null && askBarListResponse.getList() != null && askBarListResponse.getList().size() > 0) {
                    view.showPageState(askBarListResponse.getList().size() >= 10, askBarListResponse.getList().get(askBarListResponse.getList().size() - 1).getAid(),0);
                    view.showAskBarList(askBarListResponse.getList(), 0);
                } else {
                    view.showPageState(false, 0, 0);
                    view.showAskBarList(null, 0);
                }
                view.hideLoading();
            }

            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onError(String error) {
                view.showAskBarList(null, 0);
                view.hideLoading();
                view.showError(error);
            }
        });
    }


    public void followAskBar(String uId, String aId, String title, int type) {
        // type is echoed to followResult so the view knows which action finished. A success with
        // an empty body is ignored, and an error is reported as an empty result.
        followCall = RequestManager.getInstance().getByMap(getFollowUrl(), buildFollowParams(uId, aId, title, type), new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isEmpty(result)) {
                    return;
                }
                view.followResult(result, type);
            }

            @Override
            public void onError(String error) {
                view.followResult("", type);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Each field is nulled after cancelling, so a second call does nothing.
     */
    public void cancelRequests() {
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }
        if (loadCalls != null && loadCalls[0] != null) {
            loadCalls[0].cancel();
            loadCalls[0] = null;
        }
        if (followCall != null) {
            followCall.cancel();
            followCall = null;
        }
    }

    private String getFollowUrl() {
        return "https://h5.newsapp.example/api/submitAskBarPlusFollow?";
    }
}
