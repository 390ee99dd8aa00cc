/*
 * Shows the topics the current user follows in a list with pull-to-refresh and load-more.
 * initViews builds the presenter, puts topicList and config into dataMap under "topiclist" and
 * "topicconfig" for the adapter, and only then registers for events. A refresh, from a pull or a
 * sticky FlagTextCountEvent, restarts at page 0 with isRefreshing set, and reaching the bottom
 * asks for pageIndex with isLoadingMore set. getTopicFollow replaces or appends by those flags,
 * moves pageIndex on, and writes the list and latest config back into dataMap before notifying the
 * adapter.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseFragment;
import com.galvovex.hegang.base.LazyBaseFragment;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.topic.presenter.TopicPlusPresenter;
import com.galvovex.hegang.topic.view.TopicFollowView;
import com.galvovex.hegang.topicPlus.adapter.MyTopicFollowListAdatper;
import com.galvovex.hegang.topicPlus.bean.TopicListBean;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTopicFollowFragment extends BaseFragment implements TopicFollowView, BaseFragment.PullRefreshListener {
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String columnName;

    @Bind(R.id.lv_my_topic_follow)
    ListViewOfNews lvMyTopicFollow;

    private TopicPlusPresenter presenter;
    private MyTopicFollowListAdatper adapter;

    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<TopicListBean.ListBean>();
    /**
     * Null until the first reply; each reply's config is then put into dataMap.
     */
    private TopicListBean.ConfigBean config = null;
    private HashMap<String, Object> dataMap = new HashMap<String, Object>();
    private String userId;

    private boolean isRefreshing = false;//是否正在刷新
    private boolean isLoadingMore = false;//是否正在加载更多
    /**
     * Next page for load-more: refresh asks 0, any reply with a non-null list adds one, so the
     * following load-more asks 1.
     */
    private int pageIndex = 1;//加载更多时的页号

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelRequests();
        // Paired with the register at the end of initViews, so events reach this fragment for its
        // whole life, not just while resumed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void UpdateMyFollows(SessionInfo.FlagTextCountEvent event){
        requestRefresh(event.flag);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 我关注的
     */
    @Override
    public void getTopicFollow(TopicListBean response) {
        if (response != null && response.getList() != null) {
            // Advances even for an empty list: an empty reply to page 2 makes the next load-more
            // ask page 3.
            pageIndex = pageIndex + 1;
            if (isRefreshing) {
                topicList.clear();
                topicList.addAll(response.getList());
            }
            if (isLoadingMore) {
                topicList.addAll(response.getList());
            }
            // Judged by this page's size, not the total: a page of 10 or more shows the footer, 7
            // hides it.
            if (response.getList().size() < 10) {
                setLoadingFooter(false);
            } else {
                setLoadingFooter(true);
            }
            isRefreshing = false;
            isLoadingMore = false;
            dataMap.put("topiclist", topicList);
            dataMap.put("topicconfig", response.getConfig());
            adapter.notifyDataSetChanged();
        } else {
            // With no response or no list, rows are cleared only on refresh, but both flags are
            // reset and the footer hidden.
            if (isRefreshing) {
                topicList.clear();
                adapter.notifyDataSetChanged();
            }
            isRefreshing = false;
            isLoadingMore = false;
            setLoadingFooter(false);
        }
        lvMyTopicFollow.finishRefreshDelayed();
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindList(lvMyTopicFollow, this);
        if (themeData.themeGray == 1){
            lvMyTopicFollow.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        }else{
            lvMyTopicFollow.setLoadingColor(Color.parseColor(themeData.themeColor));
        }
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        } else {
            userId = "-1";
        }
        presenter = new TopicPlusPresenter(context, this);

        dataMap.put("topiclist", topicList);
        dataMap.put("topicconfig", config);
        // The adapter gets dataMap rather than the list, so getTopicFollow updates it by rewriting
        // the two keys.
        adapter = new MyTopicFollowListAdatper(getActivity(), context, dataMap, columnName);
        lvMyTopicFollow.setAdapter(adapter);
        // Registered last because a sticky event is delivered during register and calls
        // requestRefresh, which needs presenter.
        EventBus.getDefault().register(this);
    }



    /**
     * No network check here; a false flag does nothing.
     */
    public void requestRefresh(boolean isNeedRefresh) {
        if (isNeedRefresh) {
            isRefreshing = true;
            isLoadingMore = false;
            pageIndex = 0;//下拉刷新的页号
            presenter.loadMyFollowList("" + userId, "" + pageIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic_follow_list;
    }

    @Override
    protected void onArgumentsReady(Bundle args) {
        topicList = (ArrayList<TopicListBean.ListBean>) args.getSerializable("my_topic_follow_list_data");
        columnName = (String) args.getSerializable("column_name");
    }

    protected void setupListeners() {

    }

    protected void setupEvents() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean supportsRefresh() {
        return true;
    }

    @Override
    protected boolean supportsLoadMore() {
        return true;
    }

    @Override
    public void onMyGetBootom() {
        // Offline, a toast is shown and the footer hidden; flags and pageIndex are unchanged.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = false;
            isLoadingMore = true;
            presenter.loadMyFollowList("" + userId, "" + pageIndex);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        // Resets to page 0 only when online; otherwise only the pull indicator is stopped.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.info(LazyBaseFragment.logTag,LazyBaseFragment.logTag+"-onMyRefresh-");
            isRefreshing=true;
            isLoadingMore=false;
            pageIndex=0;
            presenter.loadMyFollowList(""+userId,""+pageIndex);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvMyTopicFollow.finishRefreshDelayed();
        }
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }
}
