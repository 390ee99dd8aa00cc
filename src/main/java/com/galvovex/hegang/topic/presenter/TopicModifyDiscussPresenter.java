/*
 * Submits an edited discussion post, with optional picture URLs, as a signed request and relays
 * the outcome to a caller-supplied LoadCallback. modifyDiscuss builds the URL and parameters,
 * sends them through RequestManager.getByMap and only logs before forwarding success or error
 * text; onStart is not forwarded. The constructor's view argument is not stored, so results reach
 * the caller only through that callback.
 */
package com.galvovex.hegang.topic.presenter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.topic.view.TopicLoadView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegang.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicModifyDiscussPresenter implements BasePresenter {
    private String signKey = "YOUR_SIGN_KEY";
    /**
     * @param view TopicLoadView
     */
    public TopicModifyDiscussPresenter(TopicLoadView view){

    }

    /**
     * callback is dereferenced on both success and error, so it must be non-null.
     */
    public void modifyDiscuss(String content
            ,String uid
            , String discussId
            ,String topicId
            ,ArrayList<String> urlList
            ,LoadCallback<String> callback){
        RequestManager.getInstance().getByMap(buildModifyUrl(),buildModifyParams(content, uid,discussId,topicId,urlList), new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.error("==success.result==",result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String error) {
                        Logger.error("==fail.result==",error);
                        callback.onError(error);
                    }

                }
        );
    }

    /**
     * Strips api/ from the base and returns the host root plus topicApi/modifyDiscuss; the logged
     * string is built the same way as the return value.
     */
    private String buildModifyUrl(){
        String baseUrl = "https://h5.reader.example/api/";
        baseUrl = baseUrl.replace("api/", "");
        String url = baseUrl + "topicApi/modifyDiscuss"  ;
        Logger.error("=========",url);
        return baseUrl + "topicApi/modifyDiscuss"  ;
    }
    /**
     * The sign covers post_sid, uid, topicId and discussId joined in that order. If anything
     * throws, the trace is printed and the map comes back holding only the entries put before the
     * failure.
     */
    private HashMap buildModifyParams(String str, String uid, String discussId,String topicId, ArrayList<String> urlList){
        HashMap hashMap = new HashMap();
        try {
            String sign = SignUtil.sign(signKey , ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + topicId + discussId);
            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID", topicId);
            hashMap.put("uid", uid);
            hashMap.put("discussID", discussId);
            hashMap.put("content", str);
            hashMap.put("sign", sign);

            // Pictures travel as one JSON string: urls a and b become
            // {"pics":[{"url":"a"},{"url":"b"}]}, and a null or empty list sends an empty attUrls.
            if (urlList != null && urlList.size() > 0) {
                JSONObject urlJsonObject = new JSONObject();
                JSONArray picList = new JSONArray();
                for (String url : urlList) {
                    JSONObject eachPicJSon = new JSONObject();
                    eachPicJSon.put("url", url);
                    picList.put(eachPicJSon);
                }
                urlJsonObject.put("pics", picList);
                hashMap.put("attUrls", urlJsonObject.toString());
            } else {
                hashMap.put("attUrls", "");
            }
            Logger.info("getTopicModifyDiscussHashMap", "getTopicModifyDiscussHashMap:" + hashMap.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        return hashMap;
    }
    @Override
    public void start() {

    }
}
