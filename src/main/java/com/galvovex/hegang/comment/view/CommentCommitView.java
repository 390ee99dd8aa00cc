/*
 * Reports whether committing a comment succeeded, plus an int value, alongside the loading
 * callbacks of LoadingView.
 */
package com.galvovex.hegang.comment.view;

import com.galvovex.hegang.base2.LoadingView;

public interface CommentCommitView extends LoadingView {
    void isCommitCommentSucess(boolean isCommitCommentSucess,int userEab);

}
