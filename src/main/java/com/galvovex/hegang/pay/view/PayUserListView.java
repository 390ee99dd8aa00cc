/*
 * Receives the list of users who paid for an article as one bean.
 */
package com.galvovex.hegang.pay.view;

import com.galvovex.hegang.pay.PayCommentBean;

public interface PayUserListView {
    void getArticalPayUserListView(PayCommentBean payListEntity);
}
