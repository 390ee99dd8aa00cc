/*
 * Receives one page of the user's own questions; on error MyAskBarPresenter sends a non-null list
 * that reports zero size.
 */
package com.galvovex.hegang.askbar.view;

import com.galvovex.hegang.askbarPlus.bean.MyAskBarQuestionBean;

import java.util.List;

public interface MyAskBarQuestionView {
    /**
     * 我的问吧--我的提问
     */
    void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> list);
}
