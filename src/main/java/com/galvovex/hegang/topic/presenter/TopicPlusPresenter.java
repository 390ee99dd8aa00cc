/*
 * Loads the current user's own discussions and followed topics page by page and passes the parsed
 * beans to a discussion-list view and a follow view. Each list has its own URL builder, request
 * and Call handle. The chosen constructor decides which views are set, and a loader whose view is
 * null still sends its request but ignores the answer. cancelRequests drops both views and cancels
 * any stored calls.
 */
package com.galvovex.hegang.topic.presenter;

import android.content.Context;

import com.galvovex.hegang.R;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.topic.view.TopicDiscussListView;
import com.galvovex.hegang.topic.view.TopicFollowView;
import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.hegang.topicPlus.bean.TopicListBean;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class TopicPlusPresenter implements BasePresenter{

    private TopicFollowView followView;
    private TopicDiscussListView discussListView;
    /**
     * Used to read the sid string when the URLs are built.
     */
    private Context context;
    private Call discussListCall;
    private Call followListCall;


    public TopicPlusPresenter(Context context, TopicDiscussListView discussListView) {
        this.context = context;
        this.discussListView = discussListView;
    }

    public TopicPlusPresenter(Context context, TopicFollowView followView) {
        this.context = context;
        this.followView = followView;
    }

    public TopicPlusPresenter(Context context, TopicDiscussListView discussListView, TopicFollowView followView) {
        this.context = context;
        this.discussListView = discussListView;
        this.followView = followView;
    }

    private String getMyDiscussListUrl(String uid, String curPage) {
        String _topicUrl;
        // uid and curPage are appended as they are, so a null becomes the text "null"; any
        // exception, such as one from a null context, makes the method return null.
        try {
            _topicUrl = "https://h5.portal.example/api/".replace("api/", "");
            _topicUrl += "topicApi/getMyDiscussList?";
            _topicUrl += context.getString(R.string.sid);
            _topicUrl += "&uid=" + uid + "&pageNum=" + curPage;
        } catch (Exception e) {
            return null;
        }
        return _topicUrl;
    }


    private String getMyFollowListUrl(String uid, String curPage) {
        String _topicUrl;
        try {
            _topicUrl = "https://h5.portal.example/api/".replace("api/", "");
            _topicUrl += "topicApi/getMyFollowList?";
            _topicUrl += context.getString(R.string.sid);
            _topicUrl += "&uid=" + uid + "&pageNum=" + curPage;
        } catch (Exception e) {
            return null;
        }
        return _topicUrl;

    }

    public void loadMyDiscussList(String uid, String curPage) {
        // The Call is stored so cancelRequests can cancel it.
        discussListCall = RequestManager.getInstance().getByUrl(getMyDiscussListUrl(uid, curPage), new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                // An empty successful reply is ignored; only a failed request passes null to
                // getTopicDiscussList.
                if (discussListView!=null&&!StringUtils.isEmpty(data)) {
                    TopicDetailDiscussListResponse discussListResponse = TopicDetailDiscussListResponse.objectFromData(data);
                    discussListView.getTopicDiscussList(discussListResponse);

                }
            }

            @Override
            public void onError(String error) {
                if (discussListView != null) {
                    discussListView.getTopicDiscussList(null);
                }
            }
        });
    }

    public void loadMyFollowList(String uid, String curPage) {
        followListCall = RequestManager.getInstance().getByUrl(getMyFollowListUrl(uid, curPage), new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                if (followView!=null&&!StringUtils.isEmpty(data)) {

                    // Parsed as a TopicListBean, whereas the discussion list uses
                    // TopicDetailDiscussListResponse.
                    TopicListBean listBean = TopicListBean.objectFromData(data);
                    followView.getTopicFollow(listBean);

                }
            }

            @Override
            public void onError(String error) {
                if (followView != null) {
                    followView.getTopicFollow(null);
                }
            }
        });
    }


    /**
     * Views are dropped before cancelling so that replies which still arrive are ignored. The Call
     * references are kept after cancel, so calling this again cancels them again.
     */
    public void cancelRequests() {
        if (discussListView != null) {
            discussListView = null;
        }
        if (followView != null) {
            followView = null;
        }
        if(discussListCall!=null){
            discussListCall.cancel();
        }
        if(followListCall!=null){
            followListCall.cancel();
        }
    }

    @Override
    public void start() {

    }
}
