/*
 * View callback that receives the list of source reply responses, along with LoadingView's loading
 * state.
 */
package com.galvovex.hegang.contract;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.home.model.MySourceReplyListResponse;

import java.util.ArrayList;

public interface SourceReplyView extends LoadingView {
    void showSourceReplies(ArrayList<MySourceReplyListResponse> response);
}
