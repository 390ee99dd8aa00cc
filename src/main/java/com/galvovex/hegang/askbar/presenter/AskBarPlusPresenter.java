/*
 * Drives the detail screen of one ask-bar-plus item. loadAskBarPlusDetail fetches its base info
 * and, once a non-empty body arrives, chains loadQuestionList with the same aid, uid and pageNum.
 * followAskBar and addQuestion post signed parameter maps, and addQuestion passes its results
 * straight to a caller-supplied callback. cancelRequests clears the view reference, and every
 * view-bound callback checks for null first, so responses arriving after cancellation are dropped.
 * Only the detail and question calls are stored and cancelled; follow and add-question requests
 * run to completion.
 */
package com.galvovex.hegang.askbar.presenter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.galvovex.hegang.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.newsdetail.detailview.AskBarPlusDetailView;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 云问加详情 Presenter
 */
public class AskBarPlusPresenter implements BasePresenter{

    /**
     * Set to null by cancelRequests; callbacks check it before each use.
     */
    private AskBarPlusDetailView view;
    /**
     * These hold only the latest calls; starting a new load overwrites the previous reference
     * without cancelling it.
     */
    private Call detailCall;
    private Call questionCall;

    /**
     * Key passed to SignUtil.sign for both the follow and the add-question parameters.
     */
    private String signKey = "YOUR_SIGN_KEY";

    public AskBarPlusPresenter(AskBarPlusDetailView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    /**
     * 获取云问加问题列表url
     * @param askID 云问加ID
     * @param uID 用户ID
     * @param pageNum 页码 非必传
     */
    private String buildQuestionListUrl(String askID,String uID,String pageNum){
        // Each parameter is appended only when non-empty, in the order askID, pageNum, uid. askID
        // "7", uID "" and pageNum "2" give "...?<sid>&askID=7&pageNum=2".
        String questionListUrl = "https://h5.newsapp.example/api/getAskPlusQuestionList?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        questionListUrl = questionListUrl + (StringUtils.isEmpty(askID) ? "" : ("&askID=" + askID));
        questionListUrl = questionListUrl + (StringUtils.isEmpty(pageNum) ? "" : ("&pageNum=" + pageNum));
        questionListUrl = questionListUrl + (StringUtils.isEmpty(uID) ? "" : ("&uid=" + uID));

        return questionListUrl;
    }

    /**
     * 获取云问加问题列表接口
     * @param askID 云问加ID
     * @param uID 用户ID
     * @param pageNum 页码 非必传
     */
    public void loadQuestionList(String askID,String uID,String pageNum){
        questionCall = RequestManager.getInstance().getByUrlPlain(buildQuestionListUrl(askID,uID,pageNum), new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(view != null){
                    // An empty body sends nothing to the view, and this success path never calls
                    // hideLoading.
                    if(!StringUtils.isEmpty(result)){
                        AskBarPlusQuestListResponse askBarPlusQuestionResponse = AskBarPlusQuestListResponse.objectFromData(result);
                        view.getAskBarPlusQuestionListData(askBarPlusQuestionResponse);
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                if(view != null){
                    // Errors hide the loading state started by the detail request and show the
                    // message.
                    view.hideLoading();
                    view.showError(error);
                }
            }
        });
    }

    /**
     * 关注与取消关注的请求参数
     */
    private HashMap buildFollowParams(String uId,String aId,String title,int type){
        // Signs post_sid + uId + aId and returns null instead of a partial map if anything throws.
        HashMap hashMap = null;
        try {
            String sigName = SignUtil.sign(signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uId + aId);
            hashMap = new HashMap();
            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("aid", aId);
            hashMap.put("uid", uId);
            hashMap.put("sign", sigName);
            hashMap.put("type",type+"");

            Logger.info("getFollowAskHashMap","getFollowAskHashMap-hashMap:"+hashMap);
        } catch (Exception e) {
            return null;
        }
        return hashMap;
    }

    /**
     * 获取云问加详情
     */
    public void loadAskBarPlusDetail(final String aid,final String uId,final String pageNum){
        // pageNum is not part of the detail URL; it is only carried forward for the chained
        // question request.
        detailCall = RequestManager.getInstance().getByUrlPlain(buildDetailUrl(aid,uId), new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(view != null){
                    if(!StringUtils.isEmpty(result)){
                        AskBarPlusMainInfoResponse askBarPlusMainInfoResponse = AskBarPlusMainInfoResponse.objectFromData(result);
                        view.getAskBarPlusBaseInfo(askBarPlusMainInfoResponse);
                        // The question list is requested only after a non-empty detail response,
                        // so a failed or empty detail load never fetches questions.
                        loadQuestionList(aid,uId,pageNum);
                    }
                }
            }

            @Override
            public void onStart() {
                if(view != null){
                    view.showLoading();
                }
            }

            @Override
            public void onError(String error) {
                if(view != null){
                    // The view receives an empty response object rather than null, then loading is
                    // hidden and the error shown.
                    AskBarPlusMainInfoResponse askBarPlusMainInfoResponse = new AskBarPlusMainInfoResponse();
                    view.getAskBarPlusBaseInfo(askBarPlusMainInfoResponse);
                    view.hideLoading();
                    view.showError(error);
                }
            }
        });
    }

    /**
     * 订阅 已订阅/未订阅
     */
    public void followAskBar(String uId, String aId, String title, final int type){
        // This call is not stored, so cancelRequests cannot stop it; the null check on view still
        // drops late results.
        RequestManager.getInstance().getByMap(getFollowUrl(), buildFollowParams(uId,aId,title,type), new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(view != null){
                    if(!StringUtils.isEmpty(result)){
                        // type is echoed back so the view knows which action the result belongs
                        // to.
                        view.followResult(result,type);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if(view != null){
                    view.followResult("",type);
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 提问后发布接口
     * @param content 云问加问题内容
     * @param uId 用户ID
     * @param askStatus 提问状态
     * @param aId 云问加ID
     */
    public void addQuestion(String content, String uId, String askStatus, String aId, final LoadCallback<String> callback){
        RequestManager.getInstance().getByMap(getAddQuestionUrl(), buildAddQuestionParams(content,uId,askStatus,aId), new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Results pass through unchanged. onStart is not forwarded, and callback must be
                // non-null.
                callback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Appends aid and uid only when non-empty, so aid "7" with an empty uid gives
     * "...?<sid>&aid=7".
     */
    private String buildDetailUrl(String aid,String uid)
    {
        String detailUrl = "https://h5.newsapp.example/api/getAskBarPlusDetail?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        detailUrl = detailUrl + (StringUtils.isEmpty(aid) ? "" : ("&aid=" + aid));
        detailUrl = detailUrl + (StringUtils.isEmpty(uid) ? "" : ("&uid=" + uid));
        return detailUrl;
    }

    /**
     * Unlike buildFollowParams this never returns null. The signature is computed before any put,
     * so if it throws the map comes back empty.
     */
    private HashMap buildAddQuestionParams(String content,String uid,String askStatus,String aid)
    {
        HashMap map = new HashMap();

        try {
            // The signature covers post_sid + uid + aid + content; askStatus is sent but not
            // signed.
            String sigby = SignUtil.sign(signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + aid + content);
            map.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            map.put("content", content);
            map.put("uid", uid);
            map.put("askStatus", askStatus);
            map.put("aid", aid);
            map.put("sign", sigby);

        } catch (Exception ex) {
        }
        return  map;
    }

    public void cancelRequests() {
        // Dropping the view first makes every pending or late callback a no-op. The call fields
        // are cancelled but not cleared.
        if(view != null){
            view = null;
        }
        if(detailCall != null){
            detailCall.cancel();
        }
        if(questionCall != null){
            questionCall.cancel();
        }
    }

    private String getAddQuestionUrl()
    {
        return  "https://h5.newsapp.example/api/addAskBarPlusQuestion?";
    }

    private String getFollowUrl() {
        return "https://h5.newsapp.example/api/submitAskBarPlusFollow?";
    }

}
