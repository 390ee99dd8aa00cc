/*
 * Loads the user's comments page by page and pushes them to a MyCommentView, with the presenter
 * itself as the LoadCallback for every request. requestPage and loadMore set the refreshing and
 * loadingMore flags before sending. onSuccess reads those flags to choose between replacing the
 * list and appending to it. cancel may clear the view field, so each callback checks it before
 * touching the UI.
 */
package com.galvovex.hegang.mvp.presenter;

import android.content.Context;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.memberCenter.beans.MyComment;
import com.galvovex.hegang.api.AccountApi;
import com.galvovex.hegang.memberCenter.view.MyCommentView;
import com.galvovex.hegang.welcome.presenter.BasePresenter;

import java.util.ArrayList;

import retrofit2.Call;

public class CommentListPresenter implements BasePresenter, LoadCallback<String> {
    private  MyCommentView view;

    /**
     * After requestPage or loadMore exactly one of these is true; both start false.
     */
    boolean refreshing = false;
    boolean loadingMore = false;
    private String userId;
    /**
     * Holds the handle from requestPage only, and cancel uses it to abort that request.
     */
    private Call request = null;
    public CommentListPresenter(Context mContext, ReaderApplication application, MyCommentView view, String userId) {
        this.view = view;
        this.userId = userId;

    }


    @Override
    public void start() {
        requestPage(0);
    }

    public void cancel() {
        if (view != null) {
            view = null;
        }
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onStart() {
        if (view != null) {
            view.showLoading();
            view.setRefreshing(refreshing, loadingMore);
        }
    }

    public void requestPage(int the) {
        refreshing = true;
        loadingMore = false;
        request =  AccountApi.getInstance().loadMyComment(the, userId, this);
    }

    @Override
    public void onError(String errorMsg) {
        if (view != null) {
            view.showError(errorMsg);
            view.hideLoading();
        }
    }

    @Override
    public void onSuccess(String json) {
        MyComment myComment = MyComment.objectFromData(json);
        ArrayList<MyComment.ListEntity> commentList = (ArrayList<MyComment.ListEntity>) myComment.getList();
        if (commentList != null && commentList.size() > 0) {
            if (view != null) {
                // A full page of 20 entries keeps paging enabled: 20 entries give
                // setLoading(true), and 7 give setLoading(false).
                if (commentList.size() == 20) {
                    view.setLoading(true);
                } else {
                    view.setLoading(false);
                }
            }
            if (refreshing) {
                if (view != null) {
                    view.showComments(commentList);
                }
            }
            if (loadingMore) {
                if (view != null) {
                    view.showMoreComments(commentList);
                }
            }
        } else {
            // An empty or missing list clears the list on refresh, or ends paging when loading
            // more.
            if (view != null) {
                if (refreshing) {
                    view.showComments(null);
                } else if (loadingMore) {
                    view.showMoreComments(null);
                    view.setLoading(false);
                }
            }
        }
        if (view != null) {
            view.hideLoading();
        }

    }

    public void loadMore(int the) {
        refreshing = false;
        loadingMore = true;
        AccountApi.getInstance().loadMyComment(the, userId, this);
    }


}
