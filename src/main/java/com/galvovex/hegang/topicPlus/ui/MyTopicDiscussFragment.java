/*
 * Shows the current user's topic discussions in a list with pull-to-refresh and load-more. The
 * first rows come from the fragment arguments, and initViews builds the presenter and the adapter
 * over discussList. A refresh, from a pull or from a sticky FlagTextCountEvent received while
 * resumed, sets isRefreshing and restarts at page 0, while reaching the bottom sets isLoadingMore
 * and asks for pageIndex. getTopicDiscussList reads those flags to replace or append rows,
 * advances pageIndex and sets the footer, changing the list in place before notifyDataSetChanged.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseFragment;
import com.galvovex.hegang.base.LazyBaseFragment;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.topic.presenter.TopicPlusPresenter;
import com.galvovex.hegang.topic.view.TopicDiscussListView;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.topicPlus.adapter.MyTopicDiscussListAdatper;
import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTopicDiscussFragment extends BaseFragment implements TopicDiscussListView, BaseFragment.PullRefreshListener {
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Bind(R.id.lv_my_topic_discuss)
    ListViewOfNews lvMyTopicDiscuss;
    @Bind(R.id.ll_my_topic_discuss_no_data)
    View llMyTopicDiscussNoData;
    @Bind(R.id.iv_my_topic_discuss_no_data)
    ImageView errorIv;

    public Account account;
    private String userId;


    private MyTopicDiscussListAdatper adapter;
    private TopicPlusPresenter presenter;

    /**
     * Replaced by the argument list in onArgumentsReady; after that, clear and addAll change this
     * object rather than swapping in a new list.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<TopicDetailDiscussListResponse.ListEntity>();//专题讨论列表

    private boolean isRefreshing = false;//是否正在刷新
    private boolean isLoadingMore = false;//是否正在加载更多
    /**
     * Page asked for by the next load-more: refresh asks 0, a non-empty reply moves it to 1,
     * load-more asks 1, the reply moves it to 2. Starting at 1 means a load-more before any
     * refresh asks for page 1.
     */
    private int pageIndex = 1;//加载更多时的页号
    private boolean hasTopicDetail=false;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in initViews, so this relies on initViews having run.
        presenter.cancelRequests();

    }

    /**
     * Being sticky, the latest FlagTextCountEvent is delivered again on each register in onResume,
     * so a true flag can start a refresh every time the fragment resumes.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(SessionInfo.FlagTextCountEvent event){
        requestRefresh(event.flag);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register in onResume, so events reach this fragment only while it is
        // resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }



    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse response) {
        // A null response leaves the rows, flags and page number untouched; only the pull
        // indicator is stopped below.
        if (response != null) {
            adapter.setConfig(response.getConfig());
            if (response.getList() != null && response.getList().size() > 0) {
                // Only a non-empty page moves the page number on, so after an empty page the next
                // load-more asks for the same page again.
                pageIndex = pageIndex + 1;
                if (isRefreshing) {
                    discussList.clear();
                    discussList.addAll(response.getList());
                } else
                    setLoadingFooter(false);
                if (isLoadingMore) {
                    discussList.addAll(response.getList());
                }
                // The footer depends on the total rows held, not this page's size: 8 rows hides
                // it, 12 rows shows it.
                if (discussList.size() < 10) {
                    setLoadingFooter(false);
                } else {
                    setLoadingFooter(true);
                }
                isRefreshing = false;
                isLoadingMore = false;
                adapter.notifyDataSetChanged();
                llMyTopicDiscussNoData.setVisibility(View.GONE);
                lvMyTopicDiscuss.setVisibility(View.VISIBLE);
            } else {
                // On refresh, an empty page empties the list but leaves the list and no-data views
                // as visible as they were.
                if (isRefreshing) {
                    discussList.clear();
                    adapter.notifyDataSetChanged();
                }
                setLoadingFooter(false);
            }
        }
        // Runs for every response, including null, so the pull indicator always ends.
        lvMyTopicDiscuss.finishRefreshDelayed();
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindList(lvMyTopicDiscuss,this);
        account = getAccountInfo();
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        } else {
            userId = "-1";
        }
        presenter = new TopicPlusPresenter(context, this);

        adapter = new MyTopicDiscussListAdatper(
                context, discussList, account,hasTopicDetail);
        lvMyTopicDiscuss.setAdapter(adapter);
        // The no-data view and the list visibility are first decided from the list as it stands
        // when the view is built.
        llMyTopicDiscussNoData.setVisibility(discussList != null && discussList.size() > 0 ? View.GONE : View.VISIBLE);
        lvMyTopicDiscuss.setVisibility(discussList != null && discussList.size() > 0 ? View.VISIBLE : View.GONE);
        // A themeGray of 1 grays the error image by setting saturation to 0 and uses a gray
        // loading color; otherwise themeColor is parsed, and Color.parseColor throws
        // IllegalArgumentException for a string it cannot read.
        if (themeData.themeGray == 1){
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);// 饱和度设为0，显示为灰色
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(colorMatrixColorFilter);
            lvMyTopicDiscuss.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        }else{
            lvMyTopicDiscuss.setLoadingColor(Color.parseColor(themeData.themeColor));
        }

    }



    /**
     * Unlike onMyRefresh this does not check the network; a false flag does nothing.
     */
    public void requestRefresh(boolean isNeedRenfresh) {
        if (isNeedRenfresh) {
            isRefreshing = true;
            isLoadingMore = false;
            pageIndex = 0;//下拉刷新的页号
            presenter.loadMyDiscussList("" + userId, "" + pageIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic_discuss_list;
    }

    @Override
    protected void onArgumentsReady(Bundle args) {
        // getSerializable gives null when the list key is absent, which the null checks in
        // initViews allow for.
        discussList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) args
                .getSerializable("my_topic_discuss_list_data");
        hasTopicDetail=args.getBoolean("isHasTopicDetail",false);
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
        // Offline, a toast is shown and the footer hidden; flags and pageIndex stay as they were.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = false;
            isLoadingMore = true;
            presenter.loadMyDiscussList("" + userId, "" + pageIndex);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        // Same reset as requestRefresh, but only when online; otherwise only the pull indicator is
        // stopped.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.info(LazyBaseFragment.logTag,LazyBaseFragment.logTag+"-onMyRefresh-");
            isRefreshing=true;
            isLoadingMore=false;
            pageIndex=0;
            presenter.loadMyDiscussList(""+userId,""+pageIndex);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvMyTopicDiscuss.finishRefreshDelayed();
        }
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }
}
