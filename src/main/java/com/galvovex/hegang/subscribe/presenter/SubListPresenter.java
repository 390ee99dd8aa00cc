/*
 * Builds the two subscription request URLs, sends them through the shared RequestManager, and
 * passes the response text to one of two views: recommended subscriptions or the user's own
 * subscriptions. Both views are set once in the constructor, and every callback checks its view
 * for null before using it. Each load method keeps its retrofit Call in a field so that
 * cancelRequests can stop the request in flight and clear the handle. start does nothing, so
 * nothing loads until a caller invokes a load method.
 */
package com.galvovex.hegang.subscribe.presenter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.subscribe.view.MySubView;
import com.galvovex.hegang.subscribe.view.RecommendView;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import retrofit2.Call;

public class SubListPresenter implements BasePresenter {
    /**
     * Handle of the latest recommended-subscription request; a second load replaces it, so
     * cancelRequests can only reach the most recent one.
     */
    private Call recSubColumnsCall;
    private Call mySubscribeCall;
    /**
     * Receivers of the response text; either may be null, and then its results are simply dropped.
     */
    private RecommendView recSubColumnsView;
    private MySubView mySubscribeView;

    public SubListPresenter(RecommendView view, MySubView myView) {
        this.recSubColumnsView = view;
        this.mySubscribeView = myView;
    }

    @Override
    public void start() {
    }

    /**
     * 获取推荐订阅(Reco)
     * @param siteID
     * @param uid
     */
    public void loadRecSubColumns(String siteID, final String uid) {
        // The URL leaves out uid when uid is null or empty, and the Call is kept for
        // cancelRequests.
        recSubColumnsCall = RequestManager.getInstance().getByUrl(buildRecSubColumnsUrl(siteID,uid) , new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String regions) {
                // Only a non-empty body reaches the view; an empty or null body notifies nobody.
                if (recSubColumnsView != null) {
                    if (!StringUtils.isEmpty(regions)) {
                        recSubColumnsView.getRecSubColumns(regions);
                    }
                }
            }

            @Override
            public void onError(String string) {
                if (recSubColumnsView != null) {
                    Logger.error("======SubListPresenterImlK.getRecSubColumn.false==",string+"");
                    // The error text goes to the same view method as data, so the view gets the
                    // message as though it were the response; unlike on success, an empty error
                    // string is still passed on.
                    recSubColumnsView.getRecSubColumns(string);
                }
            }

        });
    }

    /**
     * 我的订阅(My)
     * @param uid
     * @param siteID
     */
    public void loadMySubscribe(String uid, String pageNum,String isShowAr, String siteID) {
        // The arguments are passed in the same order as buildMySubscribeUrl takes them (uid
        // first), which differs from loadRecSubColumns.
        mySubscribeCall = RequestManager.getInstance().getByUrl(buildMySubscribeUrl(uid,pageNum,isShowAr,siteID) , new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String regions) {
                if (mySubscribeView != null) {
                    // An empty body is skipped before logging, so only real data is logged and
                    // shown.
                    if (!StringUtils.isEmpty(regions)) {
                        Logger.error("======SubListPresenterImlK.getMySubscribeData==",regions+"");
                        mySubscribeView.getMySubscribe(regions);
                    }
                }
            }

            @Override
            public void onError(String string) {
                if (mySubscribeView != null) {
                    Logger.error("======SubListPresenterImlK.getMySubscribe.false==",string+"");
                    // The error string is passed to the view, just as in loadRecSubColumns.
                    mySubscribeView.getMySubscribe(string);
                }
            }

        });
    }

    /**
     * Each field is set to null after cancel, so calling this again or before any load does
     * nothing.
     */
    public void cancelRequests() {
        if (recSubColumnsCall != null) {
            recSubColumnsCall.cancel();
            recSubColumnsCall = null;
        }
        if (mySubscribeCall != null) {
            mySubscribeCall.cancel();
            mySubscribeCall = null;
        }
    }

    /**
     * 获取推荐订阅(Reco)
     * @param siteID
     * @param uid
     */
    public String buildRecSubColumnsUrl(String siteID, String uid) {
        // The logged URL always includes uid, even when uid is empty, so it can differ from the
        // URL returned.
        Logger.error("=====getRecSubColumnsUrl=====", "https://h5.reader-portal.example/api/".replace("api/", "") + "subscribe/getRecSubColumns?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                + "&cid=" + siteID
                + "&uid=" + uid
                );
        // The base is a fixed address with its trailing "api/" segment removed, and sid comes from
        // the post_sid string resource. For example, siteID "3" with uid "" gives base +
        // "subscribe/getRecSubColumns?sid=<post_sid>&cid=3", and uid "7" adds "&uid=7".
        if (uid == null || uid.equals("")) {
            return "https://h5.reader-portal.example/api/".replace("api/", "") + "subscribe/getRecSubColumns?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                    + "&cid=" + siteID;
        } else {
            return "https://h5.reader-portal.example/api/".replace("api/", "") + "subscribe/getRecSubColumns?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                    + "&cid=" + siteID
                    + "&uid=" + uid;
        }
    }

    /**
     * 我的订阅(My)
     * @param uid
     * @param siteID
     */
    public String buildMySubscribeUrl(String uid, String pageNum,String isShowAr, String siteID) {
        Logger.error("=====getMySubscribeUrl=====", "https://h5.reader-portal.example/api/".replace("api/", "") + "subscribe/getMySubscribe?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                + "&uid=" + uid
                + "&pageNum=" + pageNum
                + "&isShowAr=" + isShowAr
                + "&cid=" + siteID);
        // When uid is present it comes right after sid. With a null or empty uid the query runs
        // sid, pageNum, isShowAr, cid. A null pageNum, isShowAr or siteID is written out as the
        // text null by string concatenation.
        if (uid == null || uid.equals("")) {
            return "https://h5.reader-portal.example/api/".replace("api/", "") + "subscribe/getMySubscribe?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                    + "&pageNum=" + pageNum
                    + "&isShowAr=" + isShowAr
                    + "&cid=" + siteID;
        } else {
            return "https://h5.reader-portal.example/api/".replace("api/", "") + "subscribe/getMySubscribe?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                    + "&uid=" + uid
                    + "&pageNum=" + pageNum
                    + "&isShowAr=" + isShowAr
                    + "&cid=" + siteID;
        }
    }

}
