/*
 * Shows one topic inside a column: a header of main info plus a paged list of discussions, with
 * pull-to-refresh, load-more, an error view, and a button that opens publishing or login.
 * onArgumentsReady derives topicId from the column's keyword JSON, and it must run before
 * initViews, which dereferences currentColumn. initViews then themes the views and starts the
 * first load through TopicDetailPresenter, which answers via setTopicDetailBaseInfo and
 * setTopicDetailDiscussListData. The flags isRefreshing, isLoadingMore and clearOnLoad, together
 * with pageNum, decide whether a page replaces or extends discussList and whether the spinner
 * appears. Sticky EventBus events patch counts, reload or scroll to top between initViews and
 * onDestroyView.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseFragment;
import com.galvovex.hegang.base.LazyBaseFragment;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.common.PraiseCallback;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.topic.presenter.TopicDetailPresenter;
import com.galvovex.hegang.topic.view.TopicDetailView;
import com.galvovex.hegang.topicPlus.adapter.TopicColumnDetailAdapter;
import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.hegang.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.hegang.util.GsonUtil;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.TypefaceButton;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  专题
 */

public class TopicPlusColumnDetailFragment extends BaseFragment implements TopicDetailView, PraiseCallback, BaseFragment.PullRefreshListener {


    @Bind(R.id.topic_detail_fragment)
    ListViewOfNews topicDetailFragment;
    @Bind(R.id.btn_refresh)
    TypefaceButton btnRefresh;

    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.error_tv)
    TextView errorTv;


    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    @Bind(R.id.tv_topic_detail_i_take)
    TextView tvTopicDetailITake;//发布


    private TopicDetailPresenter presenter;
    /**
     * When both flags are false the load is a first load or a reload, so showLoading may show the
     * centred spinner; both are cleared after every discussion list response.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    // when set, the next loaded page replaces the list instead of being appended
    private boolean clearOnLoad = false;

    /**
     * Resolved once in initViews; it tints the publish button, the list's loading indicator and
     * the spinner.
     */
    private int mainColor;

    public Column currentColumn = null;//栏目

    /**
     * Counts non-empty discussion pages received since the last reset and is sent as the page
     * parameter; it starts at 0 and refresh sets it back to 0.
     */
    private int pageNum = 0;
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    /**
     * The application context is cast here, so the application object must be a ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private String topicId; //专题

    private TopicDetailMainInfoResponse mainInfo;

    private TopicColumnDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        bindList(topicDetailFragment, this);
        tvTopicDetailITake.setAlpha(0.8f);
        // themeGray 0 with an empty themeColor would make Color.parseColor throw. It is therefore
        // rewritten to 2 on the shared theme object, which selects theme_color below.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            this.mainColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            this.mainColor = Color.parseColor(this.themeData.themeColor);
        }else {
            this.mainColor = getResources().getColor(R.color.theme_color);
        }
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setColor(mainColor); //背景色
        // Radii 80 on the left pairs and 0 on the right round only the two left corners, leaving
        // the right edge square.
        float[] corner2 = {80, 80, 0, 0, 0, 0, 80, 80};//左上右上右下左下
        bgShape.setCornerRadii(corner2);
        tvTopicDetailITake.setBackgroundDrawable(bgShape);
        topicDetailFragment.setLoadingColor(mainColor);

        // The publish button stays hidden until the first discussion list response makes it
        // visible.
        tvTopicDetailITake.setVisibility(View.GONE);
        GradientDrawable bgShapeAgain = new GradientDrawable();
        bgShapeAgain.setColor(mainColor); //背景色
        float[] corner = {80, 80, 0, 0, 0, 0, 80, 80};//左上右上右下左下
        bgShapeAgain.setCornerRadii(corner);
        tvTopicDetailITake.setBackgroundDrawable(bgShapeAgain);

        // mainInfo is still null at this point, and setTopicDetailBaseInfo supplies the loaded one
        // later. discussList is never replaced, so edits to it are followed by
        // notifyDataSetChanged.
        adapter = new TopicColumnDetailAdapter(getActivity(), context, this, mainInfo, discussList, currentColumn.getColumnName());
        topicDetailFragment.setAdapter(adapter);
        presenter = new TopicDetailPresenter(this);
        // Sticky events posted before registration are delivered now. onDestroyView unregisters,
        // so this registration happens once per view.
        EventBus.getDefault().register(this);
        // onArgumentsReady leaves topicId null or empty when the keyword is missing or unparsable,
        // and then the error view shows instead of a request.
        if (topicId == null || StringUtils.isEmpty(topicId)) {
            setErrorState(true);
        } else {
            // Without an account the uid parameter is the empty string.
            presenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        }

        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent localIntent = new Intent();
                // A logged-out user gets a toast and is sent to login with isRedirectLogin true. A
                // logged-in user opens publishing for this topicId.
                if (!app.isLogins) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    Bundle bdRefresh1 = new Bundle();
                    bdRefresh1.putBoolean("isRedirectLogin", true);
                    localIntent.putExtras(bdRefresh1);
                    localIntent.setClass(context, NewLoginActivity.class);
                } else {
                    localIntent.setClass(context, TopicPublishActivityK.class);
                    //传递专题id
                    localIntent.putExtra("topicid", topicId);
                }
                startActivity(localIntent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean supportsLoadMore() {
        return true;
    }

    @Override
    protected boolean supportsRefresh() {
        return true;
    }


    @Override
    protected void onArgumentsReady(Bundle arguments) {
        // The "0" default is overwritten on every path below. For example, keyword
        // {"topicDetailID":"12"} gives "12", a keyword without that key gives "" through
        // optString, and an empty keyword, a null column or bad JSON gives null.
        currentColumn = (Column) arguments.getSerializable("column");
        topicId = arguments.getString("topicID", "0");

        try {
            if (currentColumn != null) {
                String keyword = currentColumn.keyword;
                if (!StringUtils.isEmpty(keyword)) {
                    JSONObject topicJson = new JSONObject(keyword);
                    topicId = topicJson.optString("topicDetailID");
                } else {
                    topicId = null;
                }
            } else {
                topicId = null;
            }
        } catch (Exception e) {
            topicId = null;
        }
    }

    @Override
    protected void onVisible() {


    }
    @Override
    protected void onInvisible() {

    }

    @Override
    public void onMyGetBootom() {
        this.isRefreshing = false;
        this.isLoadingMore = true;
        this.clearOnLoad = false;
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            loadMoreData();
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Without a network, only the footer is turned off and nothing is requested.
            setLoadingFooter(false);
        }


    }

    private void loadMoreData() {
        presenter.loadDiscussList(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
    }

    @Override
    public void onMyRefresh() {
        this.isRefreshing = true;
        this.isLoadingMore = false;
        this.clearOnLoad = true;
        pageNum = 0;
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-onMyRefresh-");
            presenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        } else {

            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // The pull indicator is ended without loading anything.
            topicDetailFragment.finishRefreshDelayed();
        }
    }

    /**
     * This does the same reset as onMyRefresh but without touching isRefreshing or isLoadingMore
     * and without a network check. A false result does nothing.
     */
    public void refreshDiscussList(boolean result) {
        if (result) {
            clearOnLoad = true;
            pageNum=0;
            presenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        }
    }


    @Override
    public void priaseResult(String result) {
        // Expects JSON such as {"praiseCount":5,"discussID":42}, which sets the praise count of
        // discussion 42 to 5. Only the first matching entry changes, and a JSONException leaves
        // the list unchanged.
        if (StringUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int praiseCount = jsonObject.getInt("praiseCount");
            int postID = jsonObject.getInt("discussID");
            Logger.info("prise-onSuccess", "prise-onSuccess:" + praiseCount);

            for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                if (entity.getDiscussID() == postID) {
                    entity.setPraiseCount(praiseCount);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }
    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse data) {
        mainInfo = data;
        // The config is cached as JSON under "topicDetailConfig" only when both the response and
        // its config are present.
        if (data != null && data.getConfig() != null) {
            cache.put("topicDetailConfig", GsonUtil.toJson(data.getConfig()));
        }
        adapter.setMainInfo(mainInfo);
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse data) {
        ArrayList<TopicDetailDiscussListResponse.ListEntity> listBB = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) data.getList();
        if (listBB != null && listBB.size() > 0) {
            // Only a non-empty page advances pageNum, so the next load-more asks for the page
            // after it.
            pageNum++;
            if (clearOnLoad) {
                discussList.clear();
            }
            discussList.addAll(listBB);
            setErrorState(false);
            adapter.notifyDataSetChanged();
            // The threshold checks the total held, not the page size. A first page of 8 turns
            // load-more off, while 10 followed by 3 more (13 in total) keeps it on.
            if (discussList.size() < 10) {
                setLoadingFooter(false);
            } else {
                setLoadingFooter(true);
            }
        } else {
            // An empty response on a replacing load empties the list, and the error view appears
            // only when nothing is left to show.
            if (clearOnLoad) {
                discussList.clear();
            }
            setLoadingFooter(false);
            if (discussList.size() == 0) {
                setErrorState(true);
            }
        }
        // This finishing block runs for empty and non-empty pages alike, so refresh and load-more
        // always end here.
        topicDetailFragment.finishRefreshDelayed();
        isRefreshing = false;
        isLoadingMore = false;
        tvTopicDetailITake.setVisibility(View.VISIBLE);

    }

    @Override
    public void showError(String error) {
        setErrorState(true);
    }

    public void setErrorState(boolean isError) {
        // The error state hides the spinner, shows the no-data text and hides the list. With
        // themeGray 1 the icon is also greyed through a saturation-0 colour matrix.
        if (isError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (this.themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(grayColorFilter);
            }

            errorTv.setText(getResources().getString(R.string.map_no_data));
            topicDetailFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicDetailFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // The centred spinner is skipped while a pull refresh or load-more is running, because
        // those show their own indicators.
        if (!isRefreshing && !isLoadingMore) {
            this.avloadingprogressbar.setIndicatorColor(this.mainColor);
            this.avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        this.avloadingprogressbar.setVisibility(View.GONE);
    }


    /**
     * The event is only consumed: removing it stops it from being delivered again to later sticky
     * subscribers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(SessionInfo.EmptyFlagEvent event) {
        EventBus.getDefault().removeStickyEvent(event);//移除
    }

    @Override
    public void onDestroyView() {

        // ButterKnife.unbind nulls the view fields. presenter is created in initViews, so
        // cancelRequests assumes initViews ran.
        super.onDestroyView();
        ButterKnife.unbind(this);
        presenter.cancelRequests();//请求取消
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(SessionInfo.TripleIntEvent event) {
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-updateTopicData-1");
        // first is a discussion id, second its praise count and third its comment count. Ids of 0
        // or less change nothing, but the event is still removed.
        if( event.first > 0){
            for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                if (entity.getDiscussID() == event.first) {
                    entity.setPraiseCount(event.second);
                    entity.setCommentCount(event.third);
                    break;
                }
            }
            if(adapter!=null)
                adapter.notifyDataSetChanged();

        }
        EventBus.getDefault().removeStickyEvent(event);//移除
    }

    /**
     * Without a threadMode this runs on the posting thread, unlike the MAIN handlers, so the
     * reload it triggers starts from that thread.
     */
    @Subscribe(sticky = true)
    public void UpdateTopicList(SessionInfo.BooleanSignalEvent event) {
        EventBus.getDefault().removeStickyEvent(event);//移除
        refreshDiscussList(event.flag);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(SessionInfo.LoginEvent event) {
        EventBus.getDefault().removeStickyEvent(event);//移除
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-ListViewToTop-" + "currentColumn" + "-0-" + currentColumn.getColumnId() + "-isVisible()-" + isVisible());
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-ListViewToTop-" + "currentColumn" + "-1-" + currentColumn.getColumnId() + "-isHidden()-" + isHidden());

        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-ListViewToTop-" + "currentColumn" + "-2-" + currentColumn.getColumnId() + "," + event.token);
        // The list scrolls only when the fragment is visible and the token equals the column id as
        // text, ignoring case. For example, columnId 15 matches token "15".
        if (isVisible() && topicDetailFragment != null && event.token.equalsIgnoreCase(currentColumn.columnId + "")) {
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-ListViewToTop-" + event.success);
            topicDetailFragment.resetToTop();
        }
    }

    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(SessionInfo.FlagTextCountEvent event) {
        // Any non-null event redraws the list. Unlike the other handlers, this one leaves the
        // sticky event in place.
        if (event != null) {
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "CCCCCCCCCc-2");
            adapter.notifyDataSetChanged();
        }
    }
}
