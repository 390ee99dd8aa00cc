/*
 * TopicFollowPresenter calls followResult with an empty string when the request fails.
 */
package com.galvovex.hegang.topic.view;

import com.galvovex.hegang.base2.LoadingView;

public interface TopicFollowResultView  extends LoadingView{
    /**返回关注的结果**/
    public void followResult(String str, int type);
}
