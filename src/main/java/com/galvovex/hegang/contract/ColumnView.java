/*
 * Column screen contract for a loading view. It receives the column list, the first and later
 * pages of news items as string maps, and the paging outcome with its error code, page number and
 * total record count. It also receives the pager's finished and all-loaded flags and a request to
 * close the app.
 */
package com.galvovex.hegang.contract;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.bean.NewColumn;

import java.util.ArrayList;
import java.util.HashMap;

public interface ColumnView extends LoadingView {
    @Override
    void showLoading();

    @Override
    void hideLoading();

    //新闻栏目
    void showNewColumns(ArrayList<NewColumn> newColumns);

    //栏目新闻列表
    void showNewList(ArrayList<HashMap<String, String>> newsList);

    //栏目更多新闻列表
    void showMoreList(ArrayList<HashMap<String, String>> newsList);

    //分页数据
    void showPageData(boolean isSuccess, int errorCode, int pageNumber, int totalRecord);

    //新闻加载状态
    void showPagerState(boolean loadFinish, boolean onLoadAll);

    //关闭app
    void showCloseApp();
}
