/*
 * Shows the account's followed items in a pull-to-refresh list that starts from the list passed in
 * the arguments. Every request goes through MyAskBarPresenter.loadFollows with pageNum as a string
 * and userId. A refresh, or a FlagTextIndexEvent with flag true, resets pageNum to 0; each
 * non-empty answer in getMyAskBarFollowsList increments it, and load more sends the current value.
 * isRefreshing and isLoadMore decide whether an answer replaces or extends followsList. The event
 * bus subscription lasts only from onResume to onPause.
 */
package com.galvovex.hegang.askbarPlus.ui;


import android.graphics.Color;
import android.os.Bundle;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.askbar.presenter.MyAskBarPresenter;
import com.galvovex.hegang.askbar.view.MyAskBarFollowsView;
import com.galvovex.hegang.askbarPlus.adapter.MyAskBarFollowsListAdatper;
import com.galvovex.hegang.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.hegang.base.BaseFragment;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAskBarFollowsListFragment extends BaseFragment implements MyAskBarFollowsView, BaseFragment.PullRefreshListener {

    private int loadingColor;

    private String userId;
    @Bind(R.id.lv_my_askbar_follows)
    ListViewOfNews lvMyAskbarFollows;
    private MyAskBarPresenter presenter;
    private MyAskBarFollowsListAdatper adapter;
    private List<MyAskBarFollowsBean.ListEntity> followsList = new ArrayList<>();
    private boolean isRefreshing = false;
    private boolean isLoadMore = false;


    /**
     * Next page to request; only a non-empty answer advances it.
     */
    private int pageNum = 1;

    private ThemeData themeConfig = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_askbar_followslist;
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        // followsList becomes the caller's list, and initViews then hands it to the adapter.
        followsList = (ArrayList<MyAskBarFollowsBean.ListEntity>) arguments.getSerializable("my_askbar_follows_list_data");
    }


    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindList(lvMyAskbarFollows, this);

        if (themeConfig.themeGray == 1) {
            loadingColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeConfig.themeGray == 0) {
            loadingColor = Color.parseColor(themeConfig.themeColor);
        } else {
            loadingColor = getResources().getColor(R.color.theme_color);
        }
        lvMyAskbarFollows.setLoadingColor(loadingColor);

        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        } else {//未登录
            // Without an account, requests carry the uid "-1" rather than an empty string.
            userId = "-1";
        }

        presenter = new MyAskBarPresenter(context, this);
        adapter = new MyAskBarFollowsListAdatper(context, followsList);
        lvMyAskbarFollows.setAdapter(adapter);
    }


    //事件流
    @Subscribe(sticky = true)
    public void UpdateMyFollows(SessionInfo.FlagTextIndexEvent event) {
        reloadFollows(event.flag);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register in onResume, so events are handled only while the fragment is
        // resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    public void reloadFollows(boolean flag) {
        if (flag) {
            isRefreshing = true;
            isLoadMore = false;
            pageNum = 0;
            presenter.loadFollows(pageNum + "", userId);
        }
    }

    /**
     * 获取我的关注列表，显示内容
     * @param model
     */
    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> model) {
        if(model!=null&&model.size()>0){
            // Example: a refresh sends page "0", and 10 rows move pageNum to 1 with the footer
            // kept on. The next load more sends "1", and 4 rows move pageNum to 2 and turn the
            // footer off.
            pageNum++;
            if(isRefreshing){
                followsList.clear();
                followsList.addAll(model);
            }
            if(isLoadMore){
                followsList.addAll(model);
            }
            // Fewer than 10 rows is taken as the last page.
            setLoadingFooter(model.size()<10?false:true);
            isRefreshing=false;
            isLoadMore=false;
            adapter.notifyDataSetChanged();
        }else{
            // An empty refresh clears the list and notifies the adapter.
            if(isRefreshing){
                followsList.clear();
                adapter.notifyDataSetChanged();
            }
            setLoadingFooter(false);

        }


        // Runs after both outcomes, so the pull indicator stops even on an empty answer.
        lvMyAskbarFollows.finishRefreshDelayed();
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
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.info(logTag, logTag + "-onMyRefresh-");
            isRefreshing = true;
            isLoadMore = false;
            pageNum = 0;
            presenter.loadFollows(pageNum + "", userId);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvMyAskbarFollows.finishRefreshDelayed();
        }
    }


    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Keeps pageNum as it is, so the page requested is the one after the last non-empty
            // answer.
            isRefreshing = false;
            isLoadMore = true;
            presenter.loadFollows(pageNum + "", userId);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    protected void releaseResources() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void initData() {
    }
}
