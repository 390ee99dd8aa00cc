/*
 * Loading-capable view that receives the loaded payment list as one bean.
 */
package com.galvovex.hegang.pay.view;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.pay.PayCommentBean;

public interface MyPayListView extends LoadingView {
    void getMyPayListView(PayCommentBean payListEntity);
}
