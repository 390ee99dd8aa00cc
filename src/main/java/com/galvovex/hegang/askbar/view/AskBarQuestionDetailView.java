/*
 * A single callback receives both parsed forms of one question's detail; on request failure
 * AskBarQuestionDetailPresenter passes null for both.
 */
package com.galvovex.hegang.askbar.view;

import com.galvovex.hegang.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.hegang.askbarPlus.bean.AskBarQuestionDetailBean;

public interface AskBarQuestionDetailView {

	public void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity baseQuesionBean,
                                            AskBarQuestionDetailBean askBarQuestionDetailBean);
}
