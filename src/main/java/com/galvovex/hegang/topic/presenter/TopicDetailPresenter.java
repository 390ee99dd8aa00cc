/*
 * Loads a topic's details, its discussion list and a single discussion's content from the topic
 * API, and posts new discussions. Each loader builds a GET URL from the site root, the sid
 * resource and the given ids, parses the reply with the matching response bean and passes it to
 * whichever view the chosen constructor stored. loadTopicDetail chains into loadDiscussList once
 * the base info arrives, so the loading indicator it shows is hidden only when the list request
 * ends. The stored Call handles let cancelRequests cancel pending requests and drop the detail
 * view, so late replies are ignored.
 */
package com.galvovex.hegang.topic.presenter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.topic.view.BaseTopicView;
import com.galvovex.hegang.topic.view.TopicDetailView;
import com.galvovex.hegang.topic.view.TopicDiscussContentView;
import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.hegang.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.hegang.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class TopicDetailPresenter implements BasePresenter{

    private TopicDetailView detailView;
    private TopicDiscussContentView contentView;
    private Call topicInfoCall;
    private Call discussCall;
    private Call contentCall;

    /**
     * Stores no view, so every loader's callbacks skip their view updates; insertDiscuss still
     * reports to the callback it is given.
     */
    public TopicDetailPresenter(BaseTopicView view) {

    }

    public TopicDetailPresenter(TopicDetailView view) {
        detailView = view;
    }

    public TopicDetailPresenter(TopicDiscussContentView view) {
        contentView = view;
    }

    /**
     * 拼接帖子信息Url
     *
     * @param  topicId 帖子ID
     * @param  uid 用户登录帐号
     * @return Url
     */
    private String getTopicInfoUrl(String topicId, String uid) {
        String _topicUrl = "https://h5.portal.example/api/".replace("api/", "");
        _topicUrl += "topicApi/getTopicInfo?";

        String sid = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        _topicUrl += sid;

        _topicUrl += StringUtils.isEmpty(topicId) ? "" : ("&topicID=" + topicId);
        _topicUrl += StringUtils.isEmpty(uid) ? "" : ("&uid=" + uid);

        return _topicUrl;
    }

    /**
     * 拼接帖子讨论列表Url
     * @param  tipicId 帖子ID
     * @param  pageNum 页码
     * @return Url
     */
    private String getDiscussListUrl(String tipicId, String pageNum) {
        // Same root as getTopicInfoUrl; an empty page number leaves pageNum out.
        String _topicUrl = "https://h5.portal.example/api/".replace("api/", "");
        _topicUrl += "topicApi/getDiscussList?";

        String  sid = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        _topicUrl += sid;

        _topicUrl += StringUtils.isEmpty(tipicId) ? "" : ("&topicID=" + tipicId);
        _topicUrl += StringUtils.isEmpty(pageNum) ? "" : ("&pageNum=" + pageNum);

        return _topicUrl;
    }


    /**
     * 拼接帖子讨论内容Url
     *
     * @param discussId 讨论ID
     * @return Url
     */
    private String getDiscussContentUrl(String discussId) {
        String _topicUrl = "https://h5.portal.example/api/".replace("api/", "");
        _topicUrl += "topicApi/getTopicDiscussContent?";

        String sid = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        _topicUrl += sid;

        _topicUrl += StringUtils.isEmpty(discussId) ? "" : ("&discussID=" + discussId);

        return _topicUrl;
    }

    /**
     * 发布讨论Url
     */
    private String getInsertDiscussUrl() {
        // Has no query string; the post parameters come from buildDiscussParams.
        String _topicUrl = "https://h5.portal.example/api/".replace("api/", "");
        _topicUrl += "topicApi/insertDiscuss";
        return _topicUrl;
    }

    /**
     * 获取帖子基本信息
     */
    public void loadTopicDetail(final String topicID, final String uid, final String page) {
        // The Call is kept so cancelRequests can cancel it.
        topicInfoCall = RequestManager.getInstance().getByUrlPlain(this.getTopicInfoUrl(topicID, uid), new LoadCallback<String>() {
            @Override
            public void onStart() {
                if (detailView != null) {
                    detailView.showLoading();
                }

            }

            @Override
            public void onSuccess(String data) {
                // An empty reply does nothing at all, which leaves the loading indicator shown and
                // the list unrequested.
                if (detailView != null && !StringUtils.isEmpty(data)) {
                    TopicDetailMainInfoResponse detailMainInfoResponse = TopicDetailMainInfoResponse.objectFromData(data);
                    detailView.setTopicDetailBaseInfo(detailMainInfoResponse);
                    // Requested only after the base info has been set, with the same topic and
                    // page; its handlers are the ones that hide the loading indicator.
                    loadDiscussList(topicID, uid, page);

                }
            }

            @Override
            public void onError(String error) {
                if (detailView != null) {
                    // The view receives null before hideLoading and showError, so it must accept
                    // missing base info.
                    detailView.setTopicDetailBaseInfo(null);
                    detailView.hideLoading();
                    detailView.showError(error);
                }
            }
        });
    }

    /**
     * 获取帖子讨论列表
     */
    public void loadDiscussList(String topicID, String uid, String page) {
        discussCall = RequestManager.getInstance().getByUrlPlain(this.getDiscussListUrl(topicID, page), new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                if (detailView != null && !StringUtils.isEmpty(data)) {

                    TopicDetailDiscussListResponse discussListResponse = TopicDetailDiscussListResponse.objectFromData(data);
                    detailView.setTopicDetailDiscussListData(discussListResponse);
                    // Hides the indicator shown in loadTopicDetail's onStart, after the list has
                    // been set.
                    detailView.hideLoading();

                }
            }

            @Override
            public void onError(String error) {
                if (detailView != null) {

                    detailView.hideLoading();
                    detailView.showError(error);
                }
            }
        });
    }

    /**
     * 获取帖子讨论内容
     */
    public void loadDiscussContent(String discussID) {
        contentCall = RequestManager.getInstance().getByUrlPlain(this.getDiscussContentUrl(discussID), new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                // An empty reply leaves the content view untouched, while a failed request passes
                // it null.
                if (!StringUtils.isEmpty(data) && contentView != null) {
                    TopicDiscussContentResponse topicDiscussContentResponse = TopicDiscussContentResponse.objectFromData(data);
                    contentView.setTopicDiscussContent(topicDiscussContentResponse);

                }
            }

            @Override
            public void onError(String error) {
                if (contentView != null) {
                    contentView.setTopicDiscussContent(null);
                }
            }
        });
    }

    /**
     * 发起帖子讨论
     *
     * @param uid 用户登录帐号
     * @param content 发表讨论内容
     * @param topicID 帖子id
     */
    public void insertDiscuss(final String content, final String uid, final String publishStatus, final String topicID, ArrayList<String> photos, final LoadCallback<String> loadCallback ) {
        // onStart is not forwarded; success and error go straight to loadCallback, which therefore
        // must not be null.
        RequestManager.getInstance().getByMap(this.getInsertDiscussUrl(), buildDiscussParams(content, uid, publishStatus,topicID, photos),new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                loadCallback.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                loadCallback.onError(error);
            }
        });
    }

    /**
     * Any exception while the map is being built is caught, and the entries added so far are
     * returned, so the caller gets a map that may be incomplete.
     */
    private HashMap buildDiscussParams(String content, String uid, String publishStatus, String topicID, ArrayList<String> photos) {

        HashMap<String,String > map = new HashMap<>();
        try {
            String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
            // The sign covers the post sid, uid, topicID and content, concatenated in that order,
            // so these four must go into the map unchanged.
            String sign = SignUtil.generateSign("", sid + uid + topicID + content);
            map.put("", sid);
            map.put("topicID", topicID);
            map.put("uid", uid);
            map.put("publishStatus", publishStatus);
            map.put("content", content);
            map.put("sign", sign);
            // Photos become one JSON string: [p1, p2] gives {"pics":[{"url":"p1"},{"url":"p2"}]};
            // a null or empty list adds nothing.
            if (photos != null && photos.size() > 0) {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for (String url : photos) {
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("url", url);
                    jsonArray.put(jsonObject2);
                }
                jsonObject.put("pics", jsonArray);
                String jsonStr = jsonObject.toString();
                map.put("", jsonStr);
            }
            Logger.info("getUpdataArticalHashMapInfo", "getCommitTopicDiscussContentHashMap:" + map.toString());
        } catch (Exception e) {
        }
        return map;
    }

    /**
     * Clears detailView first so callbacks that still arrive find it null and skip their updates.
     * It then cancels each stored Call and drops the reference, so a second call does nothing
     * more.
     */
    public void cancelRequests(){
        if(detailView!=null){
            detailView = null;
        }
        if(topicInfoCall!=null){
            topicInfoCall.cancel();
            topicInfoCall = null;
        }
        if(discussCall!=null){
            discussCall.cancel();
            discussCall = null;
        }
        if(contentCall!=null){
            contentCall.cancel();
            contentCall = null;
        }

    }

    @Override
    public void start() {

    }
}
