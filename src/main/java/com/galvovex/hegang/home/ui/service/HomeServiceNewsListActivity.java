/*
 * Shows one paged list of articles for a service column, loaded in two steps through
 * ServiceNewsPresenter: initData asks for the column's details by id, the getServiceColumnsID
 * callback then requests articles, and getServiceNewListData feeds the rows into a NewsAdapter
 * over the shared newsList. isHashNextPager records whether more pages exist and which page comes
 * next, and onMyGetBootom uses that for load-more. onMyRefresh restarts from page zero, and the
 * base-class refresh flag makes that result replace the list. The spinner and list are coloured by
 * the gray, custom or default theme mode.
 */
package com.galvovex.hegang.home.ui.service;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseAppCompatActivity;
import com.galvovex.hegang.base.NewsListBaseActivity;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.ReaderHelper;
import com.galvovex.hegang.column.presenter.ServiceNewsPresenter;
import com.galvovex.hegang.contract.ServiceColumnView;
import com.galvovex.hegang.home.ui.adapter.NewsAdapter;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeServiceNewsListActivity extends NewsListBaseActivity implements ServiceColumnView, NewsListBaseActivity.NewsListCallback {

    private Column column;

    @Bind(R.id.lv_home_service_newlist)
    ListViewOfNews lvHomeServiceNewlist;
    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    private ThemeData theme;
    private int loadingColor;

    private int columnId = 0;//上级栏目ID
    private String columnName; //代表上级栏目名称
    @Bind(R.id.tv_home_title)
    TextView tvHomeTitle;

    /**
     * Single backing list shared with the adapter: results are appended here and cleared on
     * refresh, and its size is sent as the offset for the next page request.
     */
    private ArrayList<HashMap<String, String>> newsList = new ArrayList();//新闻列表
    private NewsAdapter adapter;
    /**
     * Next page to request, as last reported by the presenter through isHashNextPager.
     */
    private int pageIndex = 0;

    private ServiceNewsPresenter presenter;

    {
        // The application context is cast to ThemeData so themeGray and themeColor can be read for
        // colouring.
        theme = (ThemeData) ReaderApplication.applicationContext;
    }


    @Override
    protected void initArguments(Bundle bundle) {
        // The id arrives as a string extra and is parsed here; without the key it stays 0, and a
        // named column returned later by the presenter overrides it.
        columnId = bundle.containsKey("thisAttID") ? Integer.parseInt(bundle.getString("thisAttID")) : 0;
        columnName = bundle.getString("columnName");
        column = ExchangeColumnBean.exchangeNewColumn((NewColumn) bundle.getSerializable("column"));
    }

    @Override
    protected boolean hasPullRefresh() {
        return true;
    }

    @Override
    protected boolean hasLoadMore() {
        return true;
    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Let the app draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // themeGray 1 selects the grey palette, 0 parses the custom themeColor string, and any
            // other value falls back to the theme_color resource; below API 21 this block is
            // skipped and loadingColor keeps its default 0.
            if (theme.themeGray == 1) {
                loadingColor = getResources().getColor(R.color.one_key_grey);
            } else {
                if (theme.themeGray == 0) {
                    loadingColor = Color.parseColor(theme.themeColor);
                } else {
                    loadingColor = getResources().getColor(R.color.theme_color);
                }
            }
            applyStatusBarColor();
        }

        lvHomeServiceNewlist.setLoadingColor(loadingColor);

        setListView(lvHomeServiceNewlist, this);//初始化lstView
        // The presenter is built with the column from the arguments; initData and the refresh and
        // load-more handlers all go through it.
        presenter = new ServiceNewsPresenter(this, column);
    }

    /**
     * Rows per block come from the column's top count when set, but a non-zero
     * ReaderHelper.articleListSize overrides it: top count 3 with a global size of 0 gives 3, with
     * a global size of 5 gives 5, and a null column or a top count of 0 uses the global size
     * directly.
     */
    private NewsAdapter createNewsAdapter() {
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-currentColumn-" + columnId);
        int articleListSize = 0;
        if (column != null && column.getColumnTopNum() != 0) {
            articleListSize = column.getColumnTopNum();
            if (ReaderHelper.articleListSize != 0) {
                articleListSize = ReaderHelper.articleListSize;
            }
        } else {
            articleListSize = ReaderHelper.articleListSize;
        }
        NewsAdapter adapter = new NewsAdapter(HomeServiceNewsListActivity.this, newsList, articleListSize, column);
        adapter.currentColumnId = columnId;
        return adapter;
    }

    private void attachNewsAdapter() {
        adapter = createNewsAdapter();
        if (null != adapter) {
            lvHomeServiceNewlist.setAdapter(adapter);
        }
        lvHomeServiceNewlist.setDateByColumnId(columnId);
    }

    /**
     * The first result creates and attaches the adapter; later results reuse it, handing it the
     * same list and redrawing.
     */
    private void showNewsList() {
        if (adapter != null) {
            adapter.setNewsList(newsList);
            Logger.error("===", "===" + column.getTopCount());
            adapter.notifyDataSetChanged();
        } else {
            attachNewsAdapter();
        }
    }


    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }


    @Override
    public void getServiceColumnsID(NewColumn newColumn) {
        // Column details replace the argument values only when the returned column has a name;
        // otherwise the original id is kept. Articles are requested in either case, using the
        // current page and the list size as offset.
        if (newColumn != null && !StringUtils.isEmpty(newColumn.columnName)) {
            column = ExchangeColumnBean.exchangeNewColumn(newColumn);
            columnId = column.columnId;
            columnName = column.columnName;
            tvHomeTitle.setText(columnName);
        }
        presenter.loadArticles(columnId, pageIndex, newsList.size());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_newlist_activity;
    }

    @Override
    protected void initData() {
        // Starts the chain: the answer to this request arrives in getServiceColumnsID, which then
        // asks for articles.
        presenter.loadServiceColumnId(columnId);
    }


    @Override
    public void getServiceNewListData(ArrayList<HashMap<String, String>> datas) {
        // isRefresh comes from the base class; when it is set, the old rows are dropped so the
        // refreshed page replaces them instead of being appended.
        if (isRefresh) {
            newsList.clear();
        }
        newsList.addAll(datas);
        showNewsList();
        lvHomeServiceNewlist.finishRefreshDelayed();
    }

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void isHashNextPager(boolean isHash, int pagerIndex) {
        // Stores the paging state for onMyGetBootom and shows or hides the list footer to match.
        isHashMore = isHash;
        pageIndex = pagerIndex;
        addFootViewForListView(isHashMore);
    }

    @Override
    public void onMyRefresh() {
        // Refresh always asks for the first page with offset 0, regardless of pageIndex.
        presenter.loadArticles(columnId, 0, 0);
    }

    @Override
    public void onMyGetBootom() {
        // Load-more is ignored once the presenter has reported that there is no next page.
        if (isHashMore) {
            presenter.loadArticles(columnId, pageIndex, newsList.size());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending presenter requests are cancelled as the activity goes away.
        presenter.cancelRequests();
    }

    /**
     * All three error paths show the same generic toast and hide the initial spinner; the message
     * text is not shown.
     */
    @Override
    public void showError(String message) {
        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    public void showException(String message) {
        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // isFirst comes from the base class, so the full-screen spinner appears only for the
        // initial load, coloured by the same three theme modes as the list.
        if (isFirst) {
            if (theme.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else if (theme.themeGray == 0) {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
            } else {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }
}
