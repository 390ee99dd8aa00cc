/*
 * Fetches the detail of one Ask Bar question over HTTP and hands it to an
 * AskBarQuestionDetailView. buildDetailUrl forms an absolute URL from the sid string resource and
 * an optional qid. loadDetail sends it as a plain GET through RequestManager. On success the same
 * response body is parsed into two bean types, and both go to the view in one call. On error the
 * view gets two nulls, and after detach the callbacks skip the view.
 */
package com.galvovex.hegang.askbar.presenter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.askbar.view.AskBarQuestionDetailView;
import com.galvovex.hegang.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.hegang.askbarPlus.bean.AskBarQuestionDetailBean;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import retrofit2.Call;

public class AskBarQuestionDetailPresenter implements BasePresenter {
    private AskBarQuestionDetailView detailView;
    /**
     * Handle of the most recent loadDetail request; each call overwrites it.
     */
    private Call detailCall;

    @Override
    public void start() {
    }

    public AskBarQuestionDetailPresenter(AskBarQuestionDetailView detailView) {
        this.detailView = detailView;
    }

    private String buildDetailUrl(String qid) {
        String url = "https://h5.newsapp.example/api/getAskBarPlusQuestionDetail?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        // A null or empty qid leaves the parameter out entirely; qid "42" appends "&qid=42".
        url += (StringUtils.isEmpty(qid) ? "" : "&qid=" + qid);
        Logger.error("====getAskBarQuestionDetailUrl====", "" + url);
        return url;
    }

    public void loadDetail(String qid) {
        String url = buildDetailUrl(qid);
        detailCall = RequestManager.getInstance().getByUrlPlain(url, new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String object) {
                Logger.error("=========", "===success==" + object);
                // An empty body produces no view call at all, neither the success pair nor the
                // null pair.
                if (detailView != null && !StringUtils.isEmpty(object)) {
                    // The same JSON text is parsed twice, once per bean type, so both beans
                    // describe one response.
                    AskBarPlusQuestListResponse.ListEntity baseBean = AskBarPlusQuestListResponse.ListEntity.objectFromData(object);
                    AskBarQuestionDetailBean detailBean = AskBarQuestionDetailBean.objectFromData(object);
                    detailView.getAskBarPlusQuestionDetail(baseBean, detailBean);
                }
            }

            @Override
            public void onError(String errorMsg) {
                Logger.error("=========", "===fail==" + errorMsg);
                if (detailView != null) {
                    // Passing two nulls is how failure reaches the view, so implementers must
                    // null-check both arguments.
                    detailView.getAskBarPlusQuestionDetail(null, null);
                }
            }
        });
    }

    /**
     * Clears the view reference so that a response arriving later finds detailView null and does
     * nothing.
     */
    public void detach() {
        if (detailView != null) {
            detailView = null;
        }
        if (detailCall != null) {
            detailCall = null;
        }
    }


}
