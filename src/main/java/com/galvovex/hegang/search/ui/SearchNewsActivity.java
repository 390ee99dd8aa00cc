/*
 * Shows a search box and a paged list of search results, with a loading mask for the first page
 * and a no-data label for empty searches. A new search starts from the search button or from the
 * keyboard search action. Either one resets the page offset and the first-page flag, then calls
 * the presenter. The presenter calls back showLoading, hideLoading and loadSearchData, which adds
 * the reply's rows to mData, the list the adapter shares. Scrolling to the bottom asks for the
 * next page while the last reply was full, and tapping a row opens a screen chosen by the row's
 * articleType.
 */
package com.galvovex.hegang.search.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.NewsListBaseActivity;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.search.SearchNewsAdapter;
import com.galvovex.hegang.search.presenter.SearchPresenter;
import com.galvovex.hegang.search.view.SearchView;
import com.galvovex.hegang.util.CursorTintUtil;
import com.galvovex.hegang.util.KeyboardHelper;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.TypefaceEditText;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 搜索结果Activity
 */
public class SearchNewsActivity extends NewsListBaseActivity implements SearchView, NewsListBaseActivity.NewsListCallback, TextView.OnEditorActionListener {

    @Bind(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;
    @Bind(R.id.et_search_keyword)
    TypefaceEditText etSearchKeyword;
    @Bind(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;
    @Bind(R.id.lv_search_searchresult)
    ListViewOfNews lvSearchSearchresult;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    @Bind(R.id.search_loading_mask_pb)
    MaterialProgressBar searchLoadingPb;


    /**
     * Created in initData and detached in onDestroy, which also cancels its pending request.
     */
    private SearchPresenter presenter = null;
    private KeyboardHelper editHelper;
    /**
     * Result rows, shared by reference with the adapter and indexed by row clicks; each new search
     * clears them.
     */
    public ArrayList<HashMap<String, String>> mData = new ArrayList<>();
    private SearchNewsAdapter searchAdapter;
    private String keyword;
    private int themeColor;
    /**
     * The offset sent as rowNumber: 0 for a new search, then the count of rows already loaded.
     */
    protected int pageIndex = 0;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void initArguments(Bundle arguments) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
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
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.base_search);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new SearchPresenter(activity, this);
    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> items, boolean mHasMore) {
        Logger.info(activityName, activityName + "-loadSearchData-0-" + items.size() + "-mHasMore-" + mHasMore);
        this.isHashMore = mHasMore;

        // On the first page of a search the old rows are dropped before the new ones are added, so
        // a new keyword never mixes with earlier results; later pages only append.
        if (isFirst) {
            mData.clear();
            searchAdapter.setData(mData, keyword);
        }

        if (items.size() > 0) {
            mData.addAll(items);
            searchAdapter.setData(mData, keyword);
            tvNoData.setVisibility(View.GONE);
        } else {
            // An empty reply shows the no-data label only on the first page; an empty later page
            // leaves the shown rows and the label as they are.
            if (isFirst) {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }

        // The presenter calls hideLoading just before this method, while this flag is still set,
        // and that is what closes the first-page mask. Clearing the flag here switches later
        // replies to append mode and keeps the mask hidden for them.
        if (isFirst) {
            isFirst = false;
        }

        lvSearchSearchresult.finishRefreshDelayed();

        addFootViewForListView(mHasMore);

    }

    @Override
    protected void initViews() {
        // 5.0以上修改状态栏颜色
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Colour rule shared with the loading bar and the result badges: themeGray 1 picks
            // grey, a non-blank themeColor is parsed, and otherwise the theme_color resource is
            // used.
            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0 && !StringUtils.isBlank(theme.themeColor)) {
                // themeGray 0 parses a non-blank themeColor directly, which throws if it is
                // malformed.
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            applyStatusBarColor();
        }

        lvSearchSearchresult.setLoadingColor(themeColor);

        CursorTintUtil.setCursorColor(etSearchKeyword, themeColor);

        editHelper = KeyboardHelper.attach(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);

        setListView(lvSearchSearchresult, this);

        // This creates the result adapter over mData; it must run after
        // setListView so the list has its adapter.
        setupAdapter();
        lvSearchSearchresult.setOnItemClickListener(new SearchItemClickListener());
    }

    private class SearchItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows are offset by one from mData, so row 1 opens mData[0]. articleType is compared
            // as text: 7 opens like 0, 8 opens like 4, and any type not listed does nothing.
            HashMap<String, String> item = mData.get(position - 1);
            Logger.info(activityName, activityName + "-onClick: " + item.toString());
            String articleType = MapUtil.getStringValue(item, "articleType");
            int columnId = MapUtil.getIntValue(item, "columnID");

            if (articleType.equalsIgnoreCase("0")) {

                ArticleNavigator.openNewsDetail(activity, item, columnId);

            } else if (articleType.equalsIgnoreCase("2")) {    //视频

                ArticleNavigator.openVideoOrNews(activity, item);

            } else if (articleType.equalsIgnoreCase("1")) {

                ArticleNavigator.openImageView(activity, item, columnId);

            } else if (articleType.equalsIgnoreCase("3")) {

                ArticleNavigator.openSpecialNews(activity, item);

            } else if (articleType.equalsIgnoreCase("4")) {

                ArticleNavigator.openLinkOrAd(activity, item, articleType);

            } else if (articleType.equalsIgnoreCase("6")) {//直播

                ArticleNavigator.openLiving(activity, item);

            } else if (articleType.equals("7")) {
                ArticleNavigator.openNewsDetail(activity, item, columnId);

            } else if (articleType.equals("8")) {
                ArticleNavigator.openLinkOrAd(activity, item, articleType);

            } else if (articleType.equals("99")) { //数字报
                ArticleNavigator.openEpaperNews(activity, item);
            }
        }
    }

    protected void setupAdapter() {
        searchAdapter = new SearchNewsAdapter(this, mData);
        lvSearchSearchresult.setAdapter(searchAdapter);
    }

    @Override
    protected boolean hasPullRefresh() {
        return false;
    }

    @Override
    protected boolean hasLoadMore() {
        return true;
    }

    /**
     * The search button starts a new search, like the keyboard search action.
     */
    @OnClick({R.id.bt_search_searchbt, R.id.bt_search_clearbt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search_searchbt:
                // Unlike the keyboard action, this path does not clear mData right away;
                // loadSearchData clears it when the reply arrives, because isFirst is set.
                isFirst = true;
                pageIndex = 0;
                keyword = etSearchKeyword.getText().toString().trim();
                presenter.search(keyword, pageIndex, getResources().getString(R.string.isSearchPaper).equals("1") ? true : false);
                break;
            case R.id.bt_search_clearbt:
                etSearchKeyword.setText(null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's view reference and cancels its pending request, so a
        // late reply reaches no view.
        presenter.detach();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            isFirst = true;
            pageIndex = 0;
            // The list is emptied at once, while the old keyword is still set, and only then is
            // the new keyword read.
            mData.clear();
            searchAdapter.setData(mData, keyword);

            keyword = etSearchKeyword.getText().toString().trim();
            editHelper.hideKeyboard();

            // Returning true consumes the search action; any other editor action returns false.
            presenter.search(keyword, pageIndex, getResources().getString(R.string.isSearchPaper).equals("1") ? true : false);
            return true;
        }
        return false;
    }

    public void showException(String msg) {

    }

    @Override
    public void showLoading() {
        // The mask and its tint apply only while the first page loads, so loading later pages
        // shows no mask.
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.VISIBLE);
            if (theme != null && theme.themeGray == 1) {
                searchLoadingPb.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (theme != null && theme.themeGray == 0 && !StringUtils.isBlank(theme.themeColor))
                searchLoadingPb.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
            else
                searchLoadingPb.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_color)));
        }
    }

    @Override
    public void hideLoading() {
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        // Errors appear as a long toast on the application context, for blank keywords and failed
        // requests alike.
        ToastUtil.showLong(ReaderApplication.getInstace().getApplicationContext(), msg);
    }

    @Override
    public void onMyRefresh() {

    }

    /**
     * The next rowNumber is the number of rows shown: 20 after one page, 40 after two.
     */
    @Override
    public void onMyGetBootom() {
        // isHashMore comes from the last reply and is true only when that reply held exactly 20
        // rows, so a shorter page stops paging until the next new search.
        if (isHashMore) {
            pageIndex = mData.size();
            presenter.search(keyword, pageIndex, getResources().getString(R.string.isSearchPaper).equals("1") ? true : false);
        }
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        // rightMoveEvent closes the screen, while leftMoveEvent does nothing.
        finish();
    }

}
