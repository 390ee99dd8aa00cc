/*
 * Callbacks for an Ask Bar list screen: paged entries, paging totals and follow or like results,
 * in addition to the LoadingView contract.
 */
package com.galvovex.hegang.askbar.view;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.home.model.AskBarListResponse;

import java.util.ArrayList;

public interface AskBarListView extends LoadingView {

    void showAskBarList(ArrayList<AskBarListResponse.ListEntity> arrayList, int page);

    void showPageState(boolean hasMore, int totalPage, int totalRow);

    /**
     * 关注点赞结果
     *
     * @param resultData 结果
     * @param flag       标示
     */
    void followResult(String resultData, int flag);

}
