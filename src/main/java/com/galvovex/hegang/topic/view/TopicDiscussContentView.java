package com.galvovex.hegang.topic.view;

import com.galvovex.hegang.topicPlus.bean.TopicDiscussContentResponse;

/**
 * 接口层 专题---讨论预览
 */
public interface TopicDiscussContentView{

    /**设置TopicDiscussContent**/
    void setTopicDiscussContent(TopicDiscussContentResponse topicDiscussContent);

}
