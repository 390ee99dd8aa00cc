/*
 * View contract for a paged comment list: showComments supplies the first batch, showMoreComments
 * a further one, and setRefreshing and setLoading report progress.
 */
package com.galvovex.hegang.memberCenter.view;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.memberCenter.beans.MyComment;

import java.util.ArrayList;

public interface MyCommentView extends LoadingView {

    void setRefreshing(boolean isRefresh, boolean isEmpty);

    void setLoading(boolean more);

    void showComments(ArrayList<MyComment.ListEntity> comments);

    void showMoreComments(ArrayList<MyComment.ListEntity> comments);
}
