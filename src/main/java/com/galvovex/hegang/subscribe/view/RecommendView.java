/*
 * Loading view that gets recommended subscriptions, or the error text, from SubListPresenter.
 */
package com.galvovex.hegang.subscribe.view;

import com.galvovex.hegang.base2.LoadingView;

public interface RecommendView extends LoadingView {
    /**
     * 推荐订阅
     * @param SID
     */
    void getRecSubColumns(String SID);
}
