/*
 * Sends a signed follow request for a topic and reports the outcome to a TopicFollowResultView.
 * follow builds the URL and the parameter map, starts the request through RequestManager and keeps
 * the returned Call so detach can cancel it and drop the view. Results come back through
 * followResult together with the caller's type value, so one view can tell which request answered.
 */
package com.galvovex.hegang.topic.presenter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.topic.view.TopicFollowResultView;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegang.welcome.presenter.BasePresenter;

import java.util.HashMap;

import retrofit2.Call;

public class TopicFollowPresenter implements  BasePresenter {
    private TopicFollowResultView view;
    private Call call;
    /**
     * Key handed to SignUtil.sign along with the concatenated sid, uid and topicId.
     */
    private String signKey = "YOUR_SIGN_KEY";

    public TopicFollowPresenter(TopicFollowResultView view){
        this.view = view;
    }
    /**
     * The sign covers post_sid, uid and topicId joined in that order, so uid "7" and topicId "42"
     * sign post_sid followed by "742". Any exception from signing or the resource lookup makes
     * this return null instead of a map.
     */
    private HashMap buildFollowParams(String uid,String topicId,int type){
        try {
            String sign = SignUtil.sign(signKey , ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + topicId);
            HashMap hashMap = new HashMap();
            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID", topicId);
            hashMap.put("uid", uid);
            hashMap.put("sign", sign);
            hashMap.put("type", "" + type);
            Logger.info("getTopicFollowHashMap", "getTopicFollowHashMap-hashMap:" + hashMap);
            return hashMap;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Removing the api/ segment puts topicApi/topicFollow? directly under the host root.
     */
    private String buildFollowUrl(){
        String baseUrl = "https://h5.reader.example/api/";
        baseUrl = baseUrl.replace("api/", "");
        String url = baseUrl +  "topicApi/topicFollow?" ;
        return url;
    }

    public void follow(String uid,String topicId,int type){
        call =RequestManager.getInstance().getByMap(buildFollowUrl(),buildFollowParams(uid,topicId,type),new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body triggers no callback, whereas a request error reports an empty
                // string below.
                if(!StringUtils.isEmpty(result)){
                    view.followResult(result,type);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                view.followResult("",type);
            }
        });
    }

    @Override
    public void start() {

    }

    public void detach() {
        if(view!=null){
            view=null;
        }
        if(call!=null){
            call.cancel();
        }
    }
}
