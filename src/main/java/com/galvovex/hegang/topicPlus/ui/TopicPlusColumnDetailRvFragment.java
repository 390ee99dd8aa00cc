/*
 * Shows one topic's details and its paged discussion list in a pull-to-refresh list with
 * load-more. onArgumentsReady turns the column's keyword JSON into topicId. initViews then sets
 * the theme colour, builds the adapter over the shared discussList, creates the presenter and
 * starts the first load. The presenter reports back through setTopicDetailBaseInfo,
 * setTopicDetailDiscussListData and showError. The flags isRefreshing, isLoadingMore and
 * isReloading decide whether a page replaces the list or is appended, and whether the centre
 * spinner is shown. EventBus events update praise and comment counts, scroll the list to the top
 * or reload it.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegang.topic.presenter.TopicDetailPresenter;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.topicPlus.adapter.TopicColumnDetailRvAdapter;
import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.hegang.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.hegang.topic.view.TopicDetailView;
import com.galvovex.hegang.util.GsonUtil;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.TypefaceButton;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicPlusColumnDetailRvFragment extends BaseFragment implements TopicDetailView, PraiseCallback, XRecyclerView.LoadingListener {
    private TopicDetailPresenter presenter;

    @Bind(R.id.topic_detail_fragment)
    XRecyclerView topicDetailFragment;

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
    TextView tvTopicDetailITake;
    /**
     * Resolved once in initViews and reused for the spinner, the list's loading colour and the
     * button background.
     */
    private int themeColor;
    private TopicColumnDetailRvAdapter adapter;
    /**
     * Set by the pull-to-refresh and load-more callbacks. showLoading reads them to skip the
     * centre spinner, and they are cleared when a page or an error arrives.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * When true, the next discussion page clears discussList before it is added, so a reload
     * replaces the list rather than extending it.
     */
    private boolean isReloading = false;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private String topicId;

    public Column column = null;
    private TopicDetailMainInfoResponse topicDetailInfo;

    /**
     * Zero-based page of the next discussion request. Only a non-empty page moves it forward, and
     * a refresh or reload resets it to 0.
     */
    private int pageIndex = 0;
    //    最新一级评论列表数据子数据集
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();

    /**
     * 加载第几个话题评论列表
     */
    private void loadDiscussList() {
        // A user who is not signed in is sent as an empty uid string. The page sent is the current
        // pageIndex.
        presenter.loadDiscussList(topicId, getAccountInfo() == null ? "" : String.valueOf(getAccountInfo().getUid()), String.valueOf(pageIndex));
    }

    @Override
    public void onLoadMore() {
        // Clearing isReloading makes the arriving page append to the list, and setting
        // isLoadingMore stops showLoading from covering the list's own footer spinner.
        isRefreshing = false;
        isLoadingMore = true;
        isReloading = false;
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadDiscussList();
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Without a network no request is made, so the footer has to be stopped here or it
            // would keep spinning.
            topicDetailFragment.loadMoreComplete();
        }

    }


    @Override
    public void onRefresh() {
        // Resetting pageIndex to 0 with isReloading set means the first page that comes back
        // replaces the old list.
        isRefreshing = true;
        isLoadingMore = false;
        isReloading = true;
        pageIndex = 0;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-onMyRefresh-");
            //重新加载评论列表
            presenter.loadTopicDetail(topicId, getAccountInfo() == null ? "" : String.valueOf(getAccountInfo().getUid()), String.valueOf(pageIndex));
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // As with load-more, the header indicator is stopped by hand because no request will
            // finish it.
            topicDetailFragment.refreshComplete();
        }
    }


    /**
     * Hides the parent pager's location button while the list scrolls with positive dy and shows
     * it otherwise, including when dy is 0. The listener is added only when the
     * isAutoCheckLocationColumn resource is true and the parent is a NewsViewPagerFragment whose
     * isHomeLocation is set.
     */
    private void bindScrollListener() {
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn))
            return;
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment pagerFragment = (NewsViewPagerFragment) getParentFragment();
            if (!pagerFragment.isHomeLocation)
                return;
            topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        pagerFragment.setLocationButtonVisible(false);
                    } else {
                        pagerFragment.setLocationButtonVisible(true);
                    }
                }
            });
        }
    }

    @Override
    protected boolean supportsLoadMore() {
        return true;
    }

    @Override
    protected boolean supportsRefresh() {
        return true;
    }

    //回到顶部
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(SessionInfo.LoginEvent event) {
        // The sticky event is removed first, so a later registration does not scroll again on an
        // old event.
        EventBus.getDefault().removeStickyEvent(event);
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-ListViewToTop-currentColumn-0-" + (column != null ? column.getColumnId() + "" : "") + "-isVisible()-" + isVisible());
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-ListViewToTop-currentColumn-1-" + (column != null ? column.getColumnId() + "" : "") + "-isHidden()-" + isHidden());
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-ListViewToTop-currentColumn-2-" + (column != null ? column.getColumnId() + "" : "") + "," + event.token);
        // The list scrolls only for the visible fragment whose column id matches the token,
        // ignoring case. For example, column 12 reacts to the token "12".
        if (isVisible() && topicDetailFragment != null && column != null && event.token.equalsIgnoreCase("" + column.columnId)) {
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-ListViewToTop-" + event.success);
            topicDetailFragment.scrollToPosition(0);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(SessionInfo.EmptyFlagEvent event) {
        // The sticky event is only consumed here, so it is not delivered again to later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are cleared here, and the presenter's requests are cancelled so that its
        // callbacks do not reach the destroyed views.
        ButterKnife.unbind(this);
        presenter.cancelRequests();
        EventBus.getDefault().unregister(this);//注销actEvent
    }

    //用于跳转到My Comment更新评论状态
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(SessionInfo.FlagTextCountEvent event) {
        // This sticky event is not removed, so it stays and is delivered again each time a
        // subscriber registers. The list is only redrawn here; its data is not changed.
        if (event != null && adapter != null) {

            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "CCCCCCCCCc-2");
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true)
    public void UpdateTopicList(SessionInfo.BooleanSignalEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The presenter check covers an event that arrives before initViews has created it. A
        // false flag does nothing.
        if (presenter != null)
            reloadDiscuss(event.flag);
    }

    // 根据点赞、评论 是否发布成功跟新数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(SessionInfo.TripleIntEvent event) {
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-updateTopicData-1");

        // first is the discussion id, second its praise count and third its comment count. Only
        // the first entry with that id is changed, and an id of 0 or less changes nothing.
        if (event.first > 0) {
            for (TopicDetailDiscussListResponse.ListEntity listEntity : discussList) {
                if (listEntity.getDiscussID() == event.first) {
                    listEntity.setPraiseCount(event.second);
                    listEntity.setCommentCount(event.third);
                    break;
                }
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_rv_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        EventBus.getDefault().register(this);//注册主题加载更多评论事件

        tvTopicDetailITake.setAlpha(0.8f);

        // A colour theme with no colour string is switched to mode 2, which falls through to the
        // default theme_color below. Because themeData is the shared application object, that
        // change stays for other screens.
        if (themeData.themeGray == 0) {//0为彩色模式下，检测白色模式 1为灰色
            if (StringUtils.isEmpty(themeData.themeColor))
                themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException when themeColor is not a colour
            // string.
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(themeColor);
//            四个圆角
        float f = 80;
        // The radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left. Here
        // the left corners are rounded by 80 px and the right corners stay square.
        gradientDrawable.setCornerRadii(new float[]{f, f, 0, 0, 0, 0, f, f});            //背景框
        tvTopicDetailITake.setBackgroundDrawable(gradientDrawable);      //绑定

        //将我要参与隐藏
        tvTopicDetailITake.setVisibility(View.GONE);

        GradientDrawable gradientDrawableRed = new GradientDrawable();
        gradientDrawableRed.setColor(themeColor);
//            四个圆角
        gradientDrawableRed.setCornerRadii(new float[]{f, f, 0, 0, 0, 0, f, f});            //背景框
        tvTopicDetailITake.setBackgroundDrawable(gradientDrawableRed);      //绑定


        // The adapter holds the same discussList instance, so later add or clear calls on it only
        // need adapter.notifyDataSetChanged() to show.
        adapter = new TopicColumnDetailRvAdapter(getActivity(), context, this, topicDetailInfo, discussList, column == null ? "" : column.getColumnName());
        topicDetailFragment.setCurrentColumnID(column == null ? "" : String.valueOf(column.getColumnId()));
        topicDetailFragment.setAdapter(adapter);
        topicDetailFragment.setLoadingListener(this);
//        设置刷新样式
        topicDetailFragment.setRefreshProgressStyle(22);
        topicDetailFragment.setLoadingMoreProgressStyle(22);
        topicDetailFragment.setLayoutManager(new LinearLayoutManager(context));
        topicDetailFragment.setNestedScrollingEnabled(true);

        topicDetailFragment.setLoadingColor(themeColor);

        bindScrollListener();

        // The presenter exists only from this point, which is why UpdateTopicList checks it for
        // null.
        presenter = new TopicDetailPresenter(this);
        //请求主题首页，和数据列表等数据

        if (topicId == null || StringUtils.isEmpty(topicId)) {
            // With no topic id, the empty state is shown and no request is made.
            showEmptyState(true);
        } else {
            presenter.loadTopicDetail(topicId, getAccountInfo() == null ? "" : String.valueOf(getAccountInfo().getUid()), String.valueOf(pageIndex));//首次加载详情，并加载评论列表
        }

//    ================================================跳转发布
        tvTopicDetailITake.setOnClickListener(v -> {
            Intent it = new Intent();

            // A guest gets a login prompt and is sent to login with isRedirectLogin set. A
            // signed-in user opens the publish screen with the topic id.
            if (!app.isLogins) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                Bundle bundle = new Bundle();
                bundle.putBoolean("isRedirectLogin", true);
                it.putExtras(bundle);
                it.setClass(context, NewLoginActivity.class);
            } else {
                it.setClass(context, TopicPublishActivityK.class);
                it.putExtra("topicid", topicId);
            }
            startActivity(it);
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onArgumentsReady(Bundle bundle) {
        // The topicID argument is replaced on every path below. For example, a keyword of
        // {"topicDetailID":"35"} gives "35", and a JSON without that key gives an empty string. A
        // missing column, an empty keyword or malformed JSON gives null, and initViews treats null
        // and empty the same.
        column = (Column) bundle.getSerializable("column");
        topicId = bundle.getString("topicID", "0");
        try {
            if (column != null) {
                String topicInfoJson = column.keyword;
                if (StringUtils.isEmpty(topicInfoJson)) {
                    topicId = null;
                } else {
                    JSONObject jsonObject = new JSONObject(topicInfoJson);
                    topicId = jsonObject.optString("topicDetailID");
                }
            } else {
                topicId = null;
            }
        } catch (Exception e) {
            topicId = null;
        }
    }

    @Override
    public void priaseResult(String result) {
        // The result must be JSON with integer praiseCount and discussID. Only the first entry
        // with a matching id is updated.
        if (StringUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(result);
            int praiseCount = jo.getInt("praiseCount");
            int discussID = jo.getInt("discussID");
            Logger.info("prise-onSuccess", "prise-onSuccess:" + praiseCount);


            for (TopicDetailDiscussListResponse.ListEntity listEntity : discussList) {
                if (listEntity.getDiscussID() == discussID) {
                    listEntity.setPraiseCount(praiseCount);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }
    }

    @Override
    public void showError(String msg) {
        // Both indicators are stopped and both flags cleared, because the error may come from
        // either a refresh or a load-more. The empty state is shown only if nothing has loaded
        // yet, so a list that is already shown stays.
        topicDetailFragment.refreshComplete();
        topicDetailFragment.loadMoreComplete();
        isRefreshing = false;
        isLoadingMore = false;
        hideLoading();
        if (discussList.size() == 0)
            showEmptyState(true);
    }

    @Override
    public void showLoading() {
        // During pull-to-refresh or load-more the list shows its own indicator, so the centre
        // spinner stays hidden.
        if (isRefreshing || isLoadingMore)
            return;
        avloadingprogressbar.setIndicatorColor(themeColor);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse result) {
        topicDetailInfo = result;
        if (result != null && result.getConfig() != null) {
            // The config is stored as JSON under "topicDetailConfig" in cache for use
            // elsewhere.
            cache.put("topicDetailConfig", GsonUtil.toJson(result.getConfig()));
        }
        adapter.setTopicInfo(topicDetailInfo);
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse result) {


        final ArrayList<TopicDetailDiscussListResponse.ListEntity> list = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) result.getList();

        // Each non-empty page moves pageIndex forward. For example, if page 0 returns ten entries,
        // pageIndex becomes 1 and the next load-more asks for page 1.
        if (list != null && list.size() > 0) {
            pageIndex++;

            if (isReloading) {
                // The list is cleared only now that the new page has arrived, so a reload keeps
                // the old entries on screen until then.
                discussList.clear();
            }


            discussList.addAll(list);
            showEmptyState(false);
            adapter.notifyDataSetChanged();
        } else {
            // An empty or missing page marks the list as having no more pages, which stops further
            // load-more requests. The empty state is shown only if nothing is left in the list.
            Logger.warn("==========", "setTopicDetailDiscussListData:" + (list == null ? 0 : list.size()));
            if (isReloading) {
                discussList.clear();
            }
            if (discussList.size() == 0) {
                showEmptyState(true);
            }

            topicDetailFragment.setNoMore(true);
            if (list != null) {
                Logger.warn("==========", "setTopicDetailDiscussListData:" + list.size());
                if (discussList.size() == 0) {
                    showEmptyState(true);
                }

                topicDetailFragment.setNoMore(true);
            }

        }

        // These are reset only after showEmptyState(false) above has run, so that its showLoading
        // call sees the refresh or load-more flag still set.
        topicDetailFragment.refreshComplete();
        isRefreshing = false;
        isLoadingMore = false;

        //显示我要参加
        tvTopicDetailITake.setVisibility(View.VISIBLE);
    }


    /**
     * Does the same reset as a refresh (page 0, replace on arrival) but leaves the pull and
     * load-more flags unchanged. A false argument does nothing.
     */
    public void reloadDiscuss(boolean reloadDiscuss) {
        if (reloadDiscuss) {
            isReloading = true;
            pageIndex = 0;
            presenter.loadTopicDetail(topicId, getAccountInfo() == null ? "" : String.valueOf(getAccountInfo().getUid()), String.valueOf(pageIndex));//首次加载详情，并加载评论列表
        }
    }


    public void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);

            // In grey mode the error image is drawn fully desaturated.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(grayColorFilter);
            }

            errorTv.setText(getResources().getString(R.string.map_no_data));
            topicDetailFragment.setVisibility(View.GONE);
        } else {
            // Showing the list also calls showLoading, which shows the centre spinner only when
            // neither a refresh nor a load-more is running.
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicDetailFragment.setVisibility(View.VISIBLE);
        }
    }
}
