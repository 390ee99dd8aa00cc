/*
 * Loading view that gets the user's subscription list, or the error text, from SubListPresenter.
 */
package com.galvovex.hegang.subscribe.view;

import com.galvovex.hegang.base2.LoadingView;

public interface MySubView extends LoadingView {
    /**
     * 我的订阅列表
     * @param SID
     */
    void getMySubscribe(String SID);
}
