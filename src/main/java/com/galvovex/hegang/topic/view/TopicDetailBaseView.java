/*
 * Adds no methods; implementers get only what LoadingView declares.
 */
package com.galvovex.hegang.topic.view;

import com.galvovex.hegang.base2.LoadingView;

public interface TopicDetailBaseView extends LoadingView{
}
