package com.galvovex.hegang.topic.view;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.hegang.topicPlus.bean.TopicDetailMainInfoResponse;

/**
 * 专题---详情页，接口；
 */
public interface TopicDetailView extends LoadingView {
    /**设置专题详情的topicDetailMainInfoResponse的主体数据*/
    void setTopicDetailBaseInfo(TopicDetailMainInfoResponse detailMainInfo);
    /**设置专题详情的topicDetailDiscussListResponse的讨论列表数据*/
    void setTopicDetailDiscussListData(TopicDetailDiscussListResponse topicDetailDiscussList);
}
