/*
 * Receives the hot comment list, the normal comment list, and a has-more flag with a message, on
 * top of the LoadingView callbacks.
 */
package com.galvovex.hegang.comment.view;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.comment.bean.NewsComment;

import java.util.List;

public interface CommentListView extends LoadingView {
    public void getHotCommentsData(List<NewsComment.ListEntity>hotCommentList);
    public void getNomalCommentsData(List<NewsComment.ListEntity>comments);
    public void setHasMoretData(boolean hasMoretData,String msg);

}
