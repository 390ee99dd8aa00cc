/*
 * Loading view that gets subscription search results as one response string.
 */
package com.galvovex.hegang.subscribe.view;

import com.galvovex.hegang.base2.LoadingView;

public interface SearchSubView extends LoadingView {
    /**
     * 获取搜索结果
     * @param SID
     */
    void searchSubColumnsView(String SID);
}
