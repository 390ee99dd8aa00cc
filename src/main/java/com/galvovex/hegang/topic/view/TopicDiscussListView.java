/*
 * Single callback handing a TopicDetailDiscussListResponse to the view; no loading methods are
 * declared.
 */
package com.galvovex.hegang.topic.view;

import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse;

/**
 * 接口层 专题---讨论列表
 */
public interface TopicDiscussListView {
    public void getTopicDiscussList(TopicDetailDiscussListResponse topicDetailDiscussListResponse);
}
