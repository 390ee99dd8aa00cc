/*
 * Shows the child columns of one column as a refreshable list and reloads them from the server on
 * pull to refresh. The arguments supply the parent column and its initial children. initViews
 * picks a theme colour and attaches the adapter. onRefresh asks LocationPresenter for the
 * children, and the result comes back through getSunColumnsX, which drops hidden columns and
 * replaces the adapter's data. The loading and error layouts are shown or hidden through the
 * SunColumnsView callbacks.
 */
package com.galvovex.hegang.tvcast.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.AccountBaseFragment;
import com.galvovex.hegang.column.presenter.LocationPresenter;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.tvcast.adapter.TvCastListAdapter;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class TvCastFragment extends AccountBaseFragment implements SunColumnsView,
        ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {

    @Bind(R.id.listView)
    ListViewOfNews listView;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @Bind(R.id.loading_layout)
    LinearLayout loading_layout;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    private TvCastListAdapter listAdapter;
    private ColumnClassifyResponse column;

    private List<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<ColumnClassifyResponse.ColumnsBean>();
    int themeColor;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    private LocationPresenter presenter;

    /**
     * Stays -1 when no column argument arrived, which turns a refresh into a no-op.
     */
    private int columnId = -1;

    @Override
    protected void initViews() {
        // themeGray 1 uses the grey resource, 0 parses theme.themeColor, and other values use
        // theme_color; the chosen colour tints the list's loading view and the progress indicator.
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        listView.setLoadingColor(themeColor);
        avloadingprogressbar.setIndicatorColor(themeColor);
        setupListView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onArgumentsReady(Bundle args) {
        // The "column" argument here is a ColumnClassifyResponse holding the parent column and its
        // children.
        if (getArguments().containsKey("column")) {
            column = (ColumnClassifyResponse) getArguments().getSerializable("column");
            columnId = column.getColumn().getColumnID();
            columns = column.getColumns();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_fragment_layout;
    }

    private void loadSunColumns(int columnId) {
        // The presenter is created on first load and then reused; onDestroy cancels it and clears
        // the field, so a later load creates a new one.
        if (presenter == null) {
            presenter = new LocationPresenter(this);
        }
        presenter.loadSunColumns(columnId + "");
    }

    private void setupListView() {
        // The adapter starts from whatever columns holds at this point: the empty list from the
        // field initializer or the list read from the arguments.
        listAdapter = new TvCastListAdapter(context, columns, themeColor, theme.themeGray);

        listView.setAdapter(listAdapter);
        listView.setOnRefreshListener(this);
        listView.setOnGetBottomListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
    }

    @Override
    public void onRefresh() {
        // With no column id the refresh indicator is simply closed.
        if (columnId < 0) {
            listView.finishRefreshDelayed();
        } else {
            loadSunColumns(columnId);
        }
    }

    @Override
    public void getSunColumnsX(String jsonArrayString) {
        // A null or empty response, or one whose parse gives no column list, only closes the
        // refresh indicator and keeps the current list.
        if (jsonArrayString != null && !jsonArrayString.equals("")) {
            ColumnClassifyResponse classify = ColumnClassifyResponse.objectFromData(jsonArrayString);
            if (classify == null || classify.getColumns() == null) {
                listView.finishRefreshDelayed();
                return;
            }
            columns = classify.getColumns();
            listAdapter.clearData();
            // Removing an item shifts later items left, so i steps back to test the one that moved
            // in; for isHide values [0,1,1,0], indexes 1 and 2 are removed and [0,0] remain.
            for (int i = 0; i < columns.size(); i++) {
                int isHide = columns.get(i).getIsHide();
                if (isHide != 0) {
                    columns.remove(i);
                    i--;
                }
            }
            listAdapter.addData(columns);
            listView.finishRefreshDelayed();
        } else {
            listView.finishRefreshDelayed();

        }
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onGetBottom() {

    }

    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading_layout.setVisibility(View.GONE);
    }

    /**
     * The message is not shown; any error just reveals the error layout.
     */
    @Override
    public void showError(String msg) {
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        layout_error.setVisibility(View.VISIBLE);
    }
}
