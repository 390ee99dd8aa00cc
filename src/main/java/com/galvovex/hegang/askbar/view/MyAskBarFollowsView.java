/*
 * Receives one page of followed items; MyAskBarPresenter passes a non-null, empty-acting list on
 * error.
 */
package com.galvovex.hegang.askbar.view;

import com.galvovex.hegang.askbarPlus.bean.MyAskBarFollowsBean;

import java.util.List;

public interface MyAskBarFollowsView {
    /**
     * 我的问吧--我的关注
     */
    void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> list);
}
