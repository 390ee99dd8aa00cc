/*
 * Loads one page of topics for a catalog and pushes it to a TopicListView. loadTopicList builds a
 * GET URL with a paging cursor and an optional uid, shows loading when the request starts and
 * hides it once a response or error arrives. The last topic ID of a full page is handed to the
 * view as the cursor to pass back as lastId for the next page. detach drops the view and cancels
 * the stored Call.
 */
package com.galvovex.hegang.topic.presenter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.topicPlus.bean.TopicListBean;
import com.galvovex.hegang.topic.view.TopicListView;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegang.welcome.presenter.BasePresenter;

import retrofit2.Call;

/**
 * 专题列表获取
 */
public class TopicListPresenter implements BasePresenter {
    private TopicListView view;
    private Call call;

    public TopicListPresenter(TopicListView view){
        this.view = view;
    }

    /**
     * uid must be non-null because trim is called on it; a blank uid is left out of the query,
     * while catalogID is always appended last.
     */
    private String buildTopicListUrl(String uid,int rowNumber,int lastId,int catalogId){
        String baseUrl = "https://h5.reader.example/api/";
        baseUrl = baseUrl.replace("api/","");
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        // The sid resource follows the ? unlabelled, before rowNumber and lastID.
        String url = baseUrl + "topicApi/getTopicList?"+ sid  + "&rowNumber=" + rowNumber+ "&lastID=" +lastId  ;
        if (!StringUtils.isEmpty(uid.trim())) {
            url += ( "&uid="+uid ) ;
        }
        url += ( "&catalogID="+catalogId );
        Logger.error("==url==",url);
        return url;
    }

    public void loadTopicList(String uid,int rowNumber,int lastId,int catalogId){
        call =RequestManager.getInstance().getByUrlPlain(buildTopicListUrl(uid,rowNumber,lastId,catalogId),new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(!StringUtils.isEmpty(result)){
                    TopicListBean topicListBean = TopicListBean.objectFromData(result);
                    if(topicListBean!=null && topicListBean.getList()!=null && topicListBean.getList().size()>0){
                        // A page of ten or more items signals more data: ten items whose last
                        // topicID is 57 give (true, 57, bean), while four items give false with
                        // their last ID.
                        view.setTopicListWithPaging(topicListBean.getList().size() >= 10, topicListBean.getList().get(topicListBean.getList().size()-1).getTopicID(),topicListBean);
                        view.setTopicList(topicListBean);
                    }else {
                        // An empty or unparsed list still reports no more pages with cursor 0,
                        // then clears the list with null.
                        view.setTopicListWithPaging(false, 0,topicListBean);
                        view.setTopicList(null);
                    }
                }else {
                    // An empty body only clears the list; paging is not reported.
                    view.setTopicList(null);
                }
                view.hideLoading();
            }

            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onError(String error) {
                view.setTopicList(null);
                view.hideLoading();
                view.showError(error);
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
