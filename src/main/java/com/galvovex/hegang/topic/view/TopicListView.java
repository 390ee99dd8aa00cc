/*
 * When TopicListPresenter calls both, setTopicListWithPaging comes first; hasMore is true for
 * pages of ten or more, and setTopicList gets null when nothing loaded.
 */
package com.galvovex.hegang.topic.view;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.topicPlus.bean.TopicListBean;

public interface TopicListView extends LoadingView {
    /**设置TopicList和Paging信息**/
    public void setTopicListWithPaging(boolean hasMore, int lastId, TopicListBean topicListBean);
    /**设置TopicList信息**/
    public void setTopicList(TopicListBean topicListBean);

}
