/*
 * Fetches a news item's comments for a CommentListView over two plain-text GET requests, one for
 * hot comments and one for the normal list, parsing each reply into NewsComment and pushing its
 * list to the view. The shared loading indicator is shown by the hot request's start and hidden
 * when the normal request finishes or either request fails. Each callback checks view first, so
 * once detach has nulled it and cancelled both stored calls, late replies change nothing.
 */
package com.galvovex.hegang.comment.presenter;

import com.galvovex.hegang.comment.bean.NewsComment;
import com.galvovex.hegang.comment.view.CommentListView;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import retrofit2.Call;

public class CommentListPresenter implements BasePresenter {

    private CommentListView view;
    /**
     * Kept only so detach can cancel the request; each load call replaces the stored reference
     * with its newest call.
     */
    private Call hotCommentCall;
    private Call normalCommentCall;

    public CommentListPresenter(CommentListView view) {
        this.view = view;
    }

    public void loadNormalComments(String url) { //获取正常评论
        Logger.error("AAAAA: ", url);
        normalCommentCall = RequestManager.getInstance().getByUrlPlain(url, new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                if (view != null) {
					// Unlike the hot path, a parse exception here is not caught; a null bean reports an error.
					NewsComment bean = NewsComment.objectFromData(data);
                    if (bean == null) {
                        view.showError("数据解析失败");
                        view.hideLoading();
                        return;
                    }
                    // The list is handed to the view before the size checks below, so the view may
                    // receive null or an empty list.
                    view.getNomalCommentsData(bean.getList());
                    // More data is reported only when over ten comments arrive, with the last
                    // comment's ID as the cursor; e.g. 11 comments whose last has ID 5032 give
                    // (true, "5032"), while 10 or fewer, an empty list or a null list give (false,
                    // "0").
                    if (bean.getList() != null && bean.getList().size() > 0) {
                        int dataNum = bean.getList().size();
                        if (dataNum > 0 && dataNum > 10) {
                            int lastId = bean.getList().get((bean.getList().size() - 1)).getCommentID();

                            view.setHasMoretData(true, lastId + "");
                        } else {
                            view.setHasMoretData(false, "0");
                        }
                    } else {
                        view.setHasMoretData(false, "0");
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showError(msg);
                    view.hideLoading();
                }
            }
        });
    }

    public void loadHotComments(String url) { //获取热门评论
        hotCommentCall = RequestManager.getInstance().getByUrlPlain(url, new LoadCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    try {
						// Any parse failure, or a null bean, leaves the hot section untouched;
						// this success path never calls hideLoading, leaving that to the normal
						// request.
						NewsComment bean = NewsComment.objectFromData(data);
                        if (bean != null) {
                            view.getHotCommentsData(bean.getList());
                        }
                    } catch (Exception e) {
                        // 忽略解析失败
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showError(msg);
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void start() {

    }

    /**
     * Call when the view goes away: afterwards every callback above finds view null and does
     * nothing, and cancelling stops requests still running.
     */
    public void detach() {
        if (view != null) {
            view = null;
        }

        if (hotCommentCall != null) {
            hotCommentCall.cancel();
        }

        if (normalCommentCall != null) {
            normalCommentCall.cancel();
        }
    }
}
