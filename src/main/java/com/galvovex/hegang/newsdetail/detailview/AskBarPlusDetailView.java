/*
 * Callbacks a detail screen implements, beyond LoadingView, to receive the question list, the base
 * info, a successful answer submit, and a follow result given as a command string and an int code.
 */
package com.galvovex.hegang.newsdetail.detailview;

import com.galvovex.hegang.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.galvovex.hegang.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.hegang.base2.LoadingView;

public interface AskBarPlusDetailView extends LoadingView{
     void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse baseData);

     void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse baseData);

     void commitAnswerSucess();

     void followResult(String cmd, int result);
}
