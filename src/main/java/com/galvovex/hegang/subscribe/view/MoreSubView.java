/*
 * Loading view that takes a subscription column list as one unparsed response string.
 */
package com.galvovex.hegang.subscribe.view;

import com.galvovex.hegang.base2.LoadingView;

public interface MoreSubView extends LoadingView {
    /**
     * 订阅更多
     * @param regions
     */
    void getSubColumnsView(String regions);
}
