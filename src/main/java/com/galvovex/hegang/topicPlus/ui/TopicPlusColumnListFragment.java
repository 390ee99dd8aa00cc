/*
 * Shows one column's topics as a paged list, with pull-to-refresh and load-more, a central loading
 * spinner and an error panel with a retry action. TopicListPresenter sends pages back through
 * setTopicList and setTopicListWithPaging. TopicFollowPresenter reports follow changes through
 * followResult. The adapter reads topics and config from dataMap, and it reports follow taps back
 * through onFollowClick. Sticky EventBus events handle login, logout, scroll-to-top and
 * follow-count changes made elsewhere. The isRefreshing, isLoadingMore and isLoginRefreshing flags
 * are set before each request and cleared in setTopicList.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.BaseFragment;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.topic.presenter.TopicFollowPresenter;
import com.galvovex.hegang.topic.presenter.TopicListPresenter;
import com.galvovex.hegang.topic.view.TopicFollowResultView;
import com.galvovex.hegang.topic.view.TopicListView;
import com.galvovex.hegang.topicPlus.adapter.TopicColumnListAdapter;
import com.galvovex.hegang.topicPlus.bean.TopicListBean;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Each interface has its own role: TopicListView and TopicFollowResultView receive presenter
 * callbacks, PullRefreshListener receives list gestures, and OnFollowListener receives the
 * adapter's follow taps.
 */
public class TopicPlusColumnListFragment extends BaseFragment implements TopicListView,
        TopicFollowResultView, BaseFragment.PullRefreshListener,TopicColumnListAdapter.OnFollowListener  {
    @Bind(R.id.topic_list_fragment)
    ListViewOfNews topicListFragment;

    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;

    private TopicListPresenter listPresenter;// Presenter
    private TopicFollowPresenter followPresenter;
    private TopicColumnListAdapter adapter;

    /**
     * Taken from the "column" argument; the adapter and the log lines use "" in place of its id
     * and name when it is null.
     */
    public Column currentColumn = null;
    /**
     * Page counter received from the server in setTopicListWithPaging and sent back on the next
     * load-more request.
     */
    private int pageNum = 0;
    /**
     * Account uid as text, or "" when nobody is logged in; it is refreshed in initViews and in
     * onMyRefresh.
     */
    private String uid;
    private TopicListBean topicListBean;
    /**
     * The same list object is stored in dataMap, so changes made here show up in the adapter after
     * notifyDataSetChanged.
     */
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    private HashMap<String, Object> dataMap = new HashMap<>();

    /**
     * Null until the first non-empty page arrives, so the adapter first sees a null "topicconfig"
     * entry.
     */
    private TopicListBean.ConfigBean topicConfig = null;

    /**
     * Prevents repeated login or logout events from starting overlapping refreshes; setTopicList
     * clears it once a response arrives.
     */
    private boolean isLoginRefreshing = false;
    /**
     * With isLoadingMore, this keeps showLoading from showing the central spinner while the list
     * shows its own refresh indicator.
     */
    private boolean isRefreshing = false;//下拉刷新
    private boolean isLoadingMore = false;//上拉刷新

    /**
     * Read from the "isAddTopImage" argument; initViews only adds the header when this is true.
     */
    private boolean needTopImage = false;

    private View headerView;

    /**
     * Holds the theme settings; themeGray == 1 selects the gray palette, and otherwise themeColor
     * is parsed as a color string.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_list_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registering delivers any stored sticky events at once, so the handlers below may run
        // before the presenters further down exist.
        EventBus.getDefault().register(this);

        // Attaches this fragment as the list's refresh and load-more listener.
        bindList(topicListFragment, this);

        if(theme.themeGray ==1){
            topicListFragment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        }else {
            proNewslist.setIndicatorColor(Color.parseColor(theme.themeColor));
            topicListFragment.setLoadingColor(Color.parseColor(theme.themeColor));
        }
        proNewslist.setVisibility(View.VISIBLE);

        // A null account leaves uid as "", so the first request is made without a user.
        Account user = getAccountInfo();
        if (user == null) {
            uid = "";
        } else {
            uid = user.getUid() + "";
        }

        // The header must be added before setAdapter below.
        if (needTopImage) {
            headerView = LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            topicListFragment.addHeaderView(headerView);
        }

        dataMap.put("topiclist", topicList);
        dataMap.put("topicconfig", topicConfig);
        // The adapter receives dataMap, which holds the live list, and receives this fragment as
        // its follow listener.
        adapter = new TopicColumnListAdapter(activity, context, this, dataMap,
                currentColumn != null ? (currentColumn.getColumnId() + "") : "",
                currentColumn != null ? currentColumn.getColumnName() : "");
        topicListFragment.setAdapter(adapter);

        //根据是否配置滚动检测逻辑
        setupScrollDetector();

        // These presenters replace any that onMyRefresh created early during register.
        listPresenter = new TopicListPresenter(this);
        followPresenter = new TopicFollowPresenter(this);

        //没有登陆操作
        if (!app.isLogins) {
            // When app.isLogins is set, the first load is skipped, and the list stays empty until
            // onMyRefresh runs, for example from a login event.
            loadTopicList();
        }
    }

    @Override
    protected void initData() {
    }

    protected void initEvents() {
    }

    @Override
    protected boolean supportsRefresh() {
        return true;
    }

    @Override
    protected boolean supportsLoadMore() {
        return true;
    }

    private void loadTopicList() {
        // The offset is the number of topics already loaded: with 20 held, the next request starts
        // at 20 and uses the stored pageNum.
        listPresenter.loadTopicList(uid, topicList.size(), pageNum, 0);
    }

    private void setupScrollDetector() {
        // The scroll listener is only attached when the resource flag is on and the parent is a
        // NewsViewPagerFragment with isHomeLocation set.
        if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            if (null != getParentFragment() && getParentFragment() instanceof NewsViewPagerFragment) {

                final NewsViewPagerFragment columnFragment = (NewsViewPagerFragment) getParentFragment();
                // The parent's location button is hidden while scrolling down or at the bottom,
                // and shown while scrolling up or at the top.
                if (columnFragment.isHomeLocation) {
                    topicListFragment.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
                        @Override
                        public void onScrollDown() {
                            columnFragment.setLocationButtonVisible(false);
                        }

                        @Override
                        public void onScrollToTop() {
                            columnFragment.setLocationButtonVisible(true);
                        }

                        @Override
                        public void onScrollUp() {
                            columnFragment.setLocationButtonVisible(true);
                        }

                        @Override
                        public void onReachBottom() {
                            columnFragment.setLocationButtonVisible(false);
                        }
                    });
                }
            }
        }
    }

    /**
     * 回到顶部
     *
     * @param loginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(SessionInfo.LoginEvent loginEvent) {
        // Removing the sticky event prevents it from being delivered again to later subscribers or
        // on re-registration.
        EventBus.getDefault().removeStickyEvent(loginEvent);
        Logger.info(BaseActivity.logTag, BaseActivity.logTag + "-ListViewToTop-currentColumn-0-" + (currentColumn != null ? currentColumn.getColumnId() + "" : "") + "-isVisible()-" + isVisible());
        Logger.info(BaseActivity.logTag, BaseActivity.logTag + "-ListViewToTop-currentColumn-1-" + (currentColumn != null ? currentColumn.getColumnId() + "" : "") + "-isHidden()-" + isHidden());
        Logger.info(BaseActivity.logTag, BaseActivity.logTag + "-ListViewToTop-currentColumn-2-" + (currentColumn != null ? currentColumn.getColumnId() + "" : "") + "," + loginEvent.token);

        // Hidden fragments, and fragments whose views are already unbound, ignore the event.
        if (isVisible() && topicListFragment != null) {
            Logger.info(BaseActivity.logTag, BaseActivity.logTag + "-ListViewToTop-" + loginEvent.success);
            topicListFragment.resetToTop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are detached so that late responses do not reach this fragment after it
        // is destroyed.
        listPresenter.detach();
        followPresenter.detach();
        EventBus.getDefault().unregister(this);
    }


    // 登录接口

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void TopicLogin(SessionInfo.AccountEvent accountEvent) {
        Logger.info(BaseActivity.logTag, BaseActivity.logTag + "-AskBarLogin-isGetInRefresh-" + isLoginRefreshing);
        //没有触发上拉获取数据操作，得到登陆消息做刷新数据操作
        if (!isLoginRefreshing) {
            // The flag is raised before onMyRefresh, so repeated events are ignored until
            // setTopicList resets it.
            isLoginRefreshing = true;
            onMyRefresh();
        }
    }

    /**
     * 退出登录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loginout(SessionInfo.NameEvent event) {
        Logger.info(BaseActivity.logTag, BaseActivity.logTag + "-loginout-isGetInRefresh-" + isLoginRefreshing);
        // Logout follows the same rule as login: it starts one refresh unless a login-driven one
        // is already pending.
        if (!isLoginRefreshing) {
            isLoginRefreshing = true;
            onMyRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setTopicListWithPaging(boolean isHaveNext, int pageCount, TopicListBean topicListBean) {
        // stateFlag holds whether the server reports another page; pageNum is passed back on the
        // next load.
        stateFlag = isHaveNext;
        // pageNum and stateFlag are both replaced on every response, and the footer reflects
        // whether another page exists.
        pageNum = pageCount;
        this.topicListBean = topicListBean;
        setLoadingFooter(stateFlag);
    }

    @Override
    public void followResult(String isFollow, int state) {

        try {
            // isFollow is the raw JSON reply, not a flag; state 1 means a follow was requested and
            // any other value means an unfollow.
            JSONObject response = new JSONObject(isFollow);
            if (response.getBoolean("success")) {

                // A topicID that is missing or not a number throws here, and the catch below then
                // shows the failure toast.
                int topicID = Integer.valueOf(response.getString("topicID"));

                // The toast text includes the config's attention label, for example the
                // follow-success string when state is 1.
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),state == 1 ?
                        getResources().getString(R.string.topic_follow_success, topicListBean.getConfig().getAttention())
                        : getResources().getString(R.string.topic_un_follow_success, topicListBean.getConfig().getAttention()));
                for (int i = 0; i < topicList.size(); i++) {
                    if (topicList.get(i).getTopicID() == topicID) {
                        topicList.get(i).setIsFollow(state);
                        // optInt gives 0 when the reply has no interestCount; the loop stops at
                        // the first topic with a matching id.
                        topicList.get(i).setInterestCount(response.optInt("interestCount"));
                        break;
                    }
                }
                adapter.notifyDataSetChanged();

            } else {
                // When success is false the list is left unchanged and only the failure toast is
                // shown.
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),state == 1 ?
                        getResources().getString(R.string.topic_follow_fail, topicListBean.getConfig().getAttention())
                        : getResources().getString(R.string.topic_un_follow_fail, topicListBean.getConfig().getAttention()));
            }

        } catch (Exception e) {
            // Parse errors and other exceptions lead to the same failure toast as a reply with
            // success set to false.
            e.printStackTrace();
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),state == 1 ?
                    getResources().getString(R.string.topic_follow_fail, topicListBean.getConfig().getAttention())
                    : getResources().getString(R.string.topic_un_follow_fail, topicListBean.getConfig().getAttention()));
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    /**
     * True swaps the list for the error panel; false does the reverse and may show the spinner
     * again.
     */
    public void setErrorState(boolean isError) {
        if (isError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                // A saturation of 0 turns the error image gray to match the gray theme.
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(grayColorFilter);
            }
            topicListFragment.setVisibility(View.GONE);
        } else {
            // showLoading does nothing during a pull refresh or a load-more, so retrying from the
            // error panel still depends on those flags.
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String s) {
        setErrorState(true);
    }


    /**
     * 更新本地话题的关注状态和关注数
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateLocalData(SessionInfo.FlagTextCountEvent event) {
        // Events with flag set to false are ignored; event.text must be a numeric topic id and
        // event.count is the new follow state.
        if (event.flag) {
            for (int i = 0; i < topicList.size(); i++) {
                if (topicList.get(i).getTopicID() == Integer.valueOf(event.text)) {
                    topicList.get(i).setIsFollow(event.count);
                    if (event.count == 1) {
                        topicList.get(i).setInterestCount(topicList.get(i).getInterestCount() + 1);
                    } else {
                        // Unfollowing subtracts one but never goes below zero: a count of 1
                        // becomes 0, and a count of 0 stays 0.
                        topicList.get(i).setInterestCount((topicList.get(i).getInterestCount() - 1) > 0 ? topicList.get(i).getInterestCount() - 1 : 0);
                    }

                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    protected void initListeners() {
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        // Runs before initViews reads currentColumn and needTopImage; a missing "isAddTopImage"
        // argument gives false.
        currentColumn = (Column) arguments.getSerializable("column");
        needTopImage = arguments.getBoolean("isAddTopImage");
    }

    @Override
    public void showLoading() {
        // The spinner is recolored on every call because the theme can change between loads.
        if (!isRefreshing && !isLoadingMore) {
            if (theme.themeGray == 1) {
                proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                proNewslist.setIndicatorColor(Color.parseColor(theme.themeColor));
            }
            proNewslist.setVisibility(View.VISIBLE);
        }
    }


    /**
     * @param theList 设置话题列表
     */
    @Override
    public void setTopicList(TopicListBean theList) {

        // A page counts as data only when it is non-null and has at least one item; otherwise the
        // else branch shows the no-data footer.
        if (theList != null && theList.getList() != null && theList.getList().size() > 0) {
            topicListBean = theList;
            Logger.info(BaseActivity.logTag, BaseActivity.logTag + "-getTopicColumnListData-0-" + theList.getList().size());
            // On a refresh the old items are cleared first; a load-more appends to the existing
            // list.
            if (refreshing) {
                topicList.clear();
            }
            topicList.addAll(theList.getList());
            topicConfig = theList.getConfig();
            dataMap.put("topiclist", topicList);
            dataMap.put("topicconfig", topicConfig);

            adapter.notifyDataSetChanged();

            // A page of 10 or more items shows the load-more footer; a page of 7 hides it.
            setLoadingFooter(theList.getList().size() >= 10);
        } else {

            // An empty refresh clears the list, while an empty load-more keeps what is already
            // shown.
            if (refreshing) {
                topicList.clear();
                adapter.notifyDataSetChanged();
            }
            setLoadingFooter(false);
            setNoDataFooter(true, getResources().getColor(R.color.bg_gray));
        }
        if (topicListFragment != null) {
            topicListFragment.finishRefreshDelayed();
        }
        // All three flags are reset whether the page had data or not, so later gestures and login
        // events can start new requests.
        isLoginRefreshing = false;
        isRefreshing = false;
        isLoadingMore = false;
    }

    @Override
    public void onFollowClick(int topicId, int isFollow) {
        // getAccountInfo() must return an account here; the uid is sent as text together with the
        // topic id.
        followPresenter.follow(getAccountInfo().getUid() + "", topicId + "", isFollow);
    }

    @Override
    public void onMyRefresh() {
        // The flags are set before the network check, so showLoading stays suppressed even when
        // offline.
        isRefreshing = true;
        isLoadingMore = false;
        // refreshing tells setTopicList to clear the old items before adding the new page.
        refreshing = true;

        // When there is no network, the refresh indicator is stopped and the error panel is shown
        // instead of a request.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.info(BaseActivity.logTag, BaseActivity.logTag + "-onMyRefresh-");
            Account user = getAccountInfo();
            if (user == null) {
                uid = "";
            } else {
                uid = getAccountInfo().getUid() + "";
            }
            // The presenters may still be null if a sticky event reaches this method during
            // register, before initViews creates them.
            if (listPresenter == null) listPresenter = new TopicListPresenter(this);
            if (followPresenter == null) followPresenter = new TopicFollowPresenter(this);
            // A refresh always asks for offset 0 and page 0; setTopicList then clears the list
            // because refreshing is set.
            listPresenter.loadTopicList(uid, 0, 0, 0);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            topicListFragment.finishRefreshDelayed();
            setErrorState(true);
        }
    }

    @Override
    public void onMyGetBootom() {
        isRefreshing = false;
        isLoadingMore = true;
        // 连接网络拉去新的数据
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Load-more continues from the current list size and stored page number.
            loadTopicList();
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // When offline, the footer is hidden so the list does not keep showing a pending load.
            setLoadingFooter(false);
        }
    }

    @OnClick({R.id.layout_error})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.layout_error) {
            // isFastClick drops rapid retries, in addition to the binder's debouncing.
            if (ClickUtil.isFastClick()) {
                return;
            }
            // The list is restored before the refresh, so its refresh indicator can run.
            setErrorState(false);
            onMyRefresh();

        }
    }

    /**
     * Visibility changes start no loading; requests come only from initViews, events and list
     * gestures.
     */
    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }
}
