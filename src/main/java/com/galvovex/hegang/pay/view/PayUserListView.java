package com.galvovex.hegang.pay.view;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.pay.PayCommentBean;

public interface PayUserListView extends LoadingView {
    /**
     * Called with the article's paid-user list result; the loading states come from LoadingView.
     */
    void getArticalPayUserListView(PayCommentBean payListEntity);
}
