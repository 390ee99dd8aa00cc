/*
 * Declares one callback that hands a TopicListBean to the implementing view.
 */
package com.galvovex.hegang.topic.view;

import com.galvovex.hegang.topicPlus.bean.TopicListBean;

public interface TopicFollowView {
    /**获取是否被关注信息**/
    public void getTopicFollow(TopicListBean topicBean);
}
