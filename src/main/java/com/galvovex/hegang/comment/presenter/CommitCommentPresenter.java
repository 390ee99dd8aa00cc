/*
 * Submits a comment by sending the caller's parameters to a fixed endpoint and reports to
 * CommentCommitView whether it was accepted, along with the reply's noAudit value. Loading is
 * shown at request start and hidden after either outcome; any failure, network or JSON, is
 * reported as (false, -1).
 */
package com.galvovex.hegang.comment.presenter;

import java.util.HashMap;

import com.galvovex.hegang.comment.view.CommentCommitView;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 提交评论
* */
public class CommitCommentPresenter implements BasePresenter {
	private final static String TAG = "b";
    private CommentCommitView view;

    public CommitCommentPresenter(CommentCommitView view) {
        this.view = view;
    }

    public void commitComment(HashMap params) {
        RequestManager.getInstance().getByParamsPlain(getCommitUrl(), params, new LoadCallback<String>() {

            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String data) {
                Logger.info(TAG, TAG + "-commintComment-onSuccess-" + data);

                // The reply must be a JSON object with a boolean "success" and an int "noAudit";
                // if either key is missing or mistyped, getBoolean or getInt throws JSONException
                // and the view gets (false, -1) instead.
                try {
                    JSONObject object = new JSONObject(data);
                    int noAudit = 0;
                    boolean state = object.getBoolean("success");
                    noAudit = object.getInt("noAudit");
                    view.isCommitCommentSucess(state, noAudit);
                } catch (JSONException e) {
                    view.isCommitCommentSucess(false, -1);
                }
                view.hideLoading();
            }

            @Override
            public void onError(String msg) {
                Logger.info(TAG, TAG + "-commintComment-onFail-" + msg);
                view.isCommitCommentSucess(false, -1);
                view.hideLoading();
            }
        });
    }

    public String getCommitUrl() {
        return "https://h5.portal.example/api/submitComment?";
    }

    @Override
    public void start() {

    }
}
