/*
 * Base activity for a news ListViewOfNews with pull-to-refresh and load-more. setListView stores
 * the list and a callback, builds the footers and registers this activity as a listener for
 * whichever features the subclass enables. onRefresh and onGetBottom set flags that say which kind
 * of load is running and forward to the callback. The addFootView methods add or remove footers
 * depending on whether more data exists, and they need setListView to have run first.
 */
package com.galvovex.hegang.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.FooterNoDataView;
import com.galvovex.hegang.widget.FooterView;
import com.galvovex.hegang.widget.ListViewOfNews;

public abstract class NewsListBaseActivity extends BaseActivity implements ListViewOfNews.OnRefreshListener,ListViewOfNews.OnGetBottomListener {

    /**
     * Returning true enables pull-to-refresh.
     */
    protected abstract  boolean hasPullRefresh();
    protected abstract  boolean hasLoadMore();

    /**
     * Called on every refresh or bottom load, so setListView must be given a non-null callback.
     */
    private NewsListCallback listCallback;
    //双向listview
    public ListViewOfNews listViewOfNews;
    public FooterView footerView =null;// foot 上拉加载更多
    public FooterNoDataView footerNoDataView =null;// foot 在已是最后一条新闻，无新闻
    /**
     * isRefresh and isGetBootom are set as opposites by the two load callbacks, so subclasses can
     * tell which load a response belongs to.
     */
    public boolean isRefresh = false;// 双向listview 是否刷新
    public boolean isFirst = false;// 双向listview 切换栏目初始化时
    public boolean isGetBootom =false;// 双向listview 上拉加载更多
    public boolean isHashMore =false;// 双向listview 是否有更多数据

    private int themeColorInt;
    private View payBottomView;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * 处理请求结果 是否显示（当无数据时）
     */
    public void addFootViewForListView(boolean isHashMore){
        // The footer is added only when the list does not already have one footer, which avoids
        // adding it twice. When there is no more data it is removed.
        if(isHashMore){
            footerView.setTextView(activity.getString(R.string.newslist_more_loading_text));
            if (listViewOfNews.getFooterViewsCount() != 1)
                listViewOfNews.addFooterView(footerView);
        }else {
            listViewOfNews.removeFooterView(footerView);
        }

    }
    /**
     * Unlike the other footer methods, this one does nothing while listViewOfNews is null. The
     * colour is applied only when the footer is added.
     */
    public void addFootViewForSubListView(boolean isHashMore,int color){
        if (listViewOfNews!=null){
            if(isHashMore){
                if (listViewOfNews.getFooterViewsCount() != 1){
                    footerNoDataView.setBackgroundColor(color);
                    // Passing false for isSelectable makes the no-data footer unclickable in the
                    // list.
                    listViewOfNews.addFooterView(footerNoDataView,null,false);
                }
            }else {
                listViewOfNews.removeFooterView(footerNoDataView);
            }
        }

    }
    /**
     * 处理请求结果 是否显示（当无数据时）
     */
    public void addFootViewForPayListView(boolean isHashMore){
        // A new footer view is inflated on every call. The one actually added is kept in
        // payBottomView so that it can be removed later.
        View view = LayoutInflater.from(NewsListBaseActivity.this)
                .inflate(R.layout.item_my_pay_comment_bottom, null);
        View view_line = view.findViewById(R.id.pay_comment_bottom_bool);

        // themeGray 1 uses grey. 0 with a non-empty themeColor uses that colour, and anything else
        // uses the default.
        if (theme.themeGray == 1) {
            themeColorInt = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
            themeColorInt = Color.parseColor(theme.themeColor);
        } else {
            themeColorInt = getResources().getColor(R.color.theme_color);
        }

        GradientDrawable runDrawable = new GradientDrawable();//创建drawable
        runDrawable.setColor(themeColorInt);
        // The corner radius is 30 pixels, and the stroke is 1 pixel of the same colour, so the
        // line looks filled.
        runDrawable.setCornerRadius(30);
        runDrawable.setStroke(1,themeColorInt);//边框的宽度和颜色
        view_line.setBackgroundDrawable(runDrawable);

        if(isHashMore){
            footerView.setTextView(activity.getString(R.string.newslist_more_loading_text));
            // Going from no-more to more data first removes the pay footer, so the count can drop
            // to 0 and the loading footer can be added.
            if (payBottomView != null) {
                listViewOfNews.removeFooterView(payBottomView);
                payBottomView = null;
            }
            if (listViewOfNews.getFooterViewsCount() != 1){
                listViewOfNews.addFooterView(footerView);
            }
        }else {
            listViewOfNews.removeFooterView(footerView);
            // The loading footer is removed first so the count can drop. If a pay footer is
            // already attached from an earlier call, the count is 1, the new view is dropped and
            // payBottomView still points to the attached one.
            if (listViewOfNews.getFooterViewsCount() != 1){
                listViewOfNews.addFooterView(view);
                payBottomView = view;
            }
        }

    }
    /**
     * 数据相关
     */
    @Override
    protected void initData() {
        // Marks the first load. The first refresh or bottom load clears it.
        isFirst = true;
    }

    /**
     * 设置双向ListView(下拉刷新监听器，填充footView)
     */
    public void setListView(ListViewOfNews view, NewsListCallback callback) {
        listViewOfNews = view;
        // Gives the list a transparent cache hint and no fading edge.
        listViewOfNews.setCacheColorHint(activity.getResources().getColor(R.color.transparent));
        listViewOfNews.setFadingEdgeLength(0);
        this.listCallback = callback;
        // FooterView
        initFooterView();

        //判断是否是双向listview
        if (hasPullRefresh())
            listViewOfNews.setOnRefreshListener(this);
        if (hasLoadMore())
            listViewOfNews.setOnGetBottomListener(this);
    }


    /**
     *
     * 初始化footerView
     */
    public void initFooterView(){
        footerView = new FooterView(activity);
        footerView.setTextView(activity.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);

        footerNoDataView =new FooterNoDataView(activity);
        footerNoDataView.setGravity(Gravity.CENTER);

        // Makes the same three-way theme choice as the pay footer, and also switches the no-data
        // footer's grey mode.
        if (theme.themeGray == 1) {
            footerNoDataView.setGrayView(true);
            themeColorInt = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
            footerNoDataView.setGrayView(false);
            themeColorInt = Color.parseColor(theme.themeColor);
        } else {
            footerNoDataView.setGrayView(false);
            themeColorInt = getResources().getColor(R.color.theme_color);
        }
        footerView.setGrayColor(themeColorInt);

    }


    /**
     * 双向ListView 顶部刷新回调
     */
    @Override
    public void onRefresh() {
        // Whichever load the user starts first clears isFirst.
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = true;
        isGetBootom = false;
        listCallback.onMyRefresh();

    }

    /**
     * 双向ListView 底部刷新回调
     */
    @Override
    public void onGetBottom() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = false;
        isGetBootom = true;
        listCallback.onMyGetBootom();
    }

    /**
     * 刷新和加载更多的回调
     *
     */
    public interface NewsListCallback {
        void onMyRefresh();

        void onMyGetBootom();
        
    }
}
