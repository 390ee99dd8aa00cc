/*
 * Shows the questions of one column in a pull-to-refresh list and pages through them in two
 * phases. AskBarColumnPresenter answers through the AskBarListView callbacks: showAskBarList
 * appends rows to askbarList for the adapter, and showPageState stores the cursors for the next
 * request. After a type 0 answer of five or fewer rows, isTopMode switches loadData from
 * refreshAskBarList to the column's loadAskBarList. The flags isPullRefresh, isLoadMore,
 * isRefreshing and busy are raised when a request starts and all cleared at the end of
 * showAskBarList. Login, logout and follow events from the event bus refresh the list or patch
 * single rows.
 */
package com.galvovex.hegang.askbarPlus.ui;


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
import com.galvovex.hegang.askbar.presenter.AskBarColumnPresenter;
import com.galvovex.hegang.askbar.view.AskBarListView;
import com.galvovex.hegang.askbarPlus.adapter.AskBarPlusAdapter;
import com.galvovex.hegang.base.BaseFragment;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.home.model.AskBarListResponse;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AskBarPlusColumnListFragment extends BaseFragment implements AskBarListView,AskBarPlusAdapter.FollowListener,BaseFragment.PullRefreshListener {


    @Bind(R.id.askbar_list_fragment)
    ListViewOfNews askbarListFragment;
    private AskBarColumnPresenter presenter;
    //栏目实体
    public Column currentColumn = null;
    private AskBarPlusAdapter adapter;

    private String userId;
    /**
     * Cursor sent as the third argument of refreshAskBarList; showPageState overwrites it when its
     * pageNum argument is 0.
     */
    private int pageNum = 0;
    /**
     * Cursor for top-mode loads; showPageState sets it when its pageNum argument is 1.
     */
    private int lastId = 0;
    private ArrayList<AskBarListResponse.ListEntity> askbarList = new ArrayList<>();
    /**
     * Rows received in type 1 answers; its size is the offset the next top-mode loadData passes.
     */
    private ArrayList<AskBarListResponse.ListEntity> topList = new ArrayList<>();
    private boolean isRefreshing = false;
    /**
     * While set, the next type 0 answer replaces both lists instead of appending, and showLoading
     * keeps the full-screen indicator hidden.
     */
    private boolean isPullRefresh = false;
    private boolean isLoadMore = false;
    private  int loadingColor;
    private boolean isAddTopImage;
    private View headerView;
    private boolean isFromMyAskbar;
    /**
     * Chooses which presenter call loadData makes; onMyRefresh resets it to the first phase.
     */
    private boolean isTopMode = false;
    private ThemeData themeConfig = (ThemeData) ReaderApplication.applicationContext;
    @Override
    protected int getLayoutId() {
        return R.layout.askbar_column_list_fragment;
    }
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    @Override
    protected void onArgumentsReady(Bundle arguments) {
        currentColumn = (Column) arguments.getSerializable("column");
        isAddTopImage=arguments.getBoolean("isAddTopImage",false);
        isFromMyAskbar=arguments.getBoolean("isFromMyAskbar",false);
    }


    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Paired with the unregister in onDestroyView. The handlers below are sticky, so stored
        // events are delivered during this call. A login or logout event can therefore reach
        // onMyRefresh before the presenter is created further down, which is why onMyRefresh
        // creates one when it is null.
        EventBus.getDefault().register(this);
        bindList(askbarListFragment, this);



        // themeGray 1 picks the grey colour, 0 parses the configured themeColor string, and any
        // other value falls back to theme_color; showLoading repeats this choice.
        if (themeConfig.themeGray == 1) {
            loadingColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeConfig.themeGray == 0) {
            loadingColor = Color.parseColor(themeConfig.themeColor);
        } else {
            loadingColor = getResources().getColor(R.color.theme_color);
        }
        askbarListFragment.setLoadingColor(loadingColor);

        Account account = getAccountInfo();
        // Without an account userId is an empty string; onMyRefresh recomputes it before each
        // refresh, so a later login is picked up.
        userId = account != null ? "" + getAccountInfo().getUid() : "";
        if (isAddTopImage) {
            headerView = LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            askbarListFragment.addHeaderView(headerView);

        }
        adapter = new AskBarPlusAdapter(activity, context, this, askbarList,currentColumn!=null?currentColumn.getColumnName():"");
        askbarListFragment.setAdapter(adapter);
        presenter = new AskBarColumnPresenter(this);
        // A logged-in user outside the my-askbar entry gets no load here. The first fetch then
        // comes from onMyRefresh, reached by pull refresh, the error layout or the login and
        // logout events. Here loadData sends refreshAskBarList(userId, 0, 0) because the list is
        // empty and pageNum is 0.
        if(!app.isLogins||isFromMyAskbar){//如果没登陆或者是从我的提问点进来
            Logger.info(logTag, logTag + "-initViewsAndEvents-get-0-");
        loadData();}
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }



    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * The first phase passes askbarList.size() as the offset and pageNum as the cursor; for
     * example, 20 rows with pageNum 57 send refreshAskBarList(userId, 20, 57). Top mode passes the
     * column id (an empty string without a column), lastId and topList.size().
     */
    private void loadData() {
        if(!isTopMode){
        presenter.refreshAskBarList(userId, askbarList.size(), pageNum);
        }else{
        presenter.loadAskBarList(currentColumn != null ? currentColumn.getColumnId() + "" : "", lastId, topList.size());
        }
    }
    @Override
    protected boolean supportsRefresh() {
        return true;
    }
    @Override
    public void showError(String error) {
      // Any error hides the list behind the error layout until a tap on it calls
      // setErrorVisible(false).
      setErrorVisible(true);
    }
    @OnClick({R.id.layout_error})
    public void onClick(View view) {
        if (view.getId() == R.id.layout_error) {
            // Returns early when ClickUtil.isFastClick is true, so quick repeated taps do not
            // start overlapping refreshes.
            if (ClickUtil.isFastClick()) {
                return;
            }
            setErrorVisible(false);
            onMyRefresh();
        }
    }
    public void setErrorVisible(boolean show) {
        if(show){
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeConfig.themeGray == 1) {
                ColorMatrix colorMatrix = new ColorMatrix();
                // Saturation 0 renders the error image in greyscale for the grey theme.
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(colorMatrix);
                errorIv.setColorFilter(grayColorFilter);
            }
            askbarListFragment.setVisibility(View.GONE);
        }else {
            // From onClick this runs before onMyRefresh sets isPullRefresh, so the full-screen
            // indicator does appear.
            showLoading();
            layoutError.setVisibility(View.GONE);
            askbarListFragment.setVisibility(View.VISIBLE);
        }

    }
    @Subscribe(sticky = true,threadMode =ThreadMode.MAIN)
    public void updateLocalData(SessionInfo.FlagTextIndexEvent event) {
        // Only events with flag true change anything. text holds the aid and must parse as an
        // integer, and index is the new follow state. Example: interestCount 3 becomes 4 with
        // index 1 and 2 with index 0; a count of 0 stays 0 because the decrement is floored. Only
        // the first matching row is updated.
        if (event.flag) {
            for (int i = 0; i < askbarList.size(); i++) {
                if (askbarList.get(i).getAid() == Integer.valueOf(event.text)) {
                    askbarList.get(i).setIsFollow(event.index);
                    if (event.index==1) {
                        askbarList.get(i).setInterestCount(askbarList.get(i).getInterestCount() + 1);
                    } else {
                        askbarList.get(i).setInterestCount(askbarList.get(i).getInterestCount() - 1 > 0 ? askbarList.get(i).getInterestCount() - 1 : 0);
                    }
                    break;
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
//列表回到顶部
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(SessionInfo.LoginEvent event){
        // Removing the sticky LoginEvent stops it from being delivered again when this or another
        // subscriber registers later. Only a visible fragment with a column scrolls its list to
        // the top.
        EventBus.getDefault().removeStickyEvent(event);
        if(currentColumn!=null){
            Logger.info(logTag, logTag + "-ListViewToTop-currentColumn-0-" + currentColumn.getColumnId()+"-isVisible()-"+isVisible());
            Logger.info(logTag, logTag + "-ListViewToTop-currentColumn-1-" + currentColumn.getColumnId()+"-isHidden()-"+isHidden());
            Logger.info(logTag, logTag + "-ListViewToTop-currentColumn-2-" + currentColumn.getColumnId()+","+event.token);
            if(isVisible()){//如果是当前页
                if(askbarListFragment!=null){
                    Logger.info(logTag, logTag + "-ListViewToTop-" + event.success);
                    askbarListFragment.resetToTop();
                }
            }
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void AskBarLogin(SessionInfo.AccountEvent event) {
        Logger.info(logTag, logTag + "-AskBarLogin-isGetInRefresh-" + isRefreshing);
        // isRefreshing blocks a second refresh while one is pending, and showAskBarList clears it.
        // Login and logout events arriving together therefore start one request.
        if (!isRefreshing) {
            isRefreshing = true;
            onMyRefresh();
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(SessionInfo.NameEvent event) {
        Logger.info(logTag, logTag + "-loginout-isGetInRefresh-" + isRefreshing);
        if (!isRefreshing) {
            isRefreshing = true;
            onMyRefresh();
        }
    }

    @Override
    public void hideLoading() {
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // The full-screen indicator appears only for requests that are neither a pull refresh nor
        // a load more. Its colour is recomputed each time, so theme changes apply.
        if (!isPullRefresh) {
            if (!isLoadMore) {
                if (themeConfig.themeGray == 1) {
                    loadingColor = getResources().getColor(R.color.one_key_grey);
                } else if (themeConfig.themeGray == 0) {
                    loadingColor = Color.parseColor(themeConfig.themeColor);
                } else {
                    loadingColor = getResources().getColor(R.color.theme_color);
                }
                proNewslist.setIndicatorColor(loadingColor);
                proNewslist.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void showPageState(boolean hasNextPage, int lastId, int pageNum) {
        // hasNextPage is kept in the inherited stateFlag and drives the loading footer. The
        // pageNum argument selects which cursor lastId updates: showPageState(true, 40, 0) sets
        // this.pageNum to 40, and showPageState(true, 40, 1) sets this.lastId to 40. Other values
        // change neither.
        stateFlag = hasNextPage;
        if (pageNum == 0) {
            this.pageNum = lastId;
        }
        if (pageNum == 1) {
            this.lastId = lastId;
        }
        setLoadingFooter(hasNextPage);
    }


    @Override
    public void showAskBarList(ArrayList<AskBarListResponse.ListEntity> model, int type) {
        // Answers arriving after detachment return here before any view work, and the request
        // flags stay as they were.
        if (isDetached()) {
            return;
        }
        if (model != null && model.size() > 0) {//请求到数据了
            Logger.info(logTag, logTag + "-setAskBarColumnListData-0-" + model.size()+"，type："+type);
            // Only a pull refresh answered with type 0 replaces the lists; every other answer
            // appends.
            if (isPullRefresh && type == 0) {
                askbarList.clear();
                topList.clear();
            }
            askbarList.addAll(model);
            Logger.info(logTag, logTag + "-setAskBarColumnListData-dataList-0-" + askbarList.size()+"，type："+type);
            adapter.notifyDataSetChanged();
            if (type == 1) {
                topList.addAll(model);
            }
            // A type 0 page of at most five rows switches to top mode and at once sends
            // loadAskBarList(columnId, 0, 0). For example, 3 rows are shown and that request
            // follows, while 12 rows just turn the loading footer on.
            if (model.size()<=5&&type==0){
                isTopMode=true;
                presenter.loadAskBarList(currentColumn != null ? currentColumn.getColumnId() + "" : "", 0, 0);
            }else{
            setLoadingFooter(model.size() < 1 ? false : true);}
        } else {
            if (isPullRefresh && type == 0) {
                askbarList.clear();
                topList.clear();
                adapter.notifyDataSetChanged();
            }
            // Outside the my-askbar entry, an empty type 0 answer also moves to top mode, and an
            // empty type 1 answer ends paging with the grey no-data footer. From the my-askbar
            // entry, an empty answer only hides the spinner and shows that footer.
            if(!isFromMyAskbar){
                if(type==0){
                    setLoadingFooter(true);
                    Logger.info(logTag, logTag + "-setAskBarColumnListData-1-type == 0");
                    isTopMode=true;
                    presenter.loadAskBarList(currentColumn != null ? currentColumn.getColumnId() + "" : "", 0, 0);
                } else if(type==1){//加载更多的时候没数据了，说明所有数据字节才加载完
                    setLoadingFooter(false);
                    setNoDataFooter(true, getResources().getColor(R.color.bg_gray));
                    Logger.info(logTag, logTag + "-setAskBarColumnListData-1-type == 1");
                }
            }else{//从我的问吧进入，并且数据为0
                proNewslist.setVisibility(View.GONE);
                setLoadingFooter(false);
                setNoDataFooter(true, getResources().getColor(R.color.bg_gray));
            }

        }
        Logger.info(logTag, logTag + "-setAskBarColumnListData-1-" + askbarList.size());
        if (askbarListFragment != null) {
            askbarListFragment.finishRefreshDelayed();
        }

        // Clearing these reopens onMyGetBootom (busy) and the login and logout refresh guard
        // (isRefreshing).
        isRefreshing = false;
        isPullRefresh = false;
        isLoadMore = false;
        busy = false;
    }

    //关注点赞
    @Override
    public void onFollowChanged( int id, int isFollow, int like) {
        // Requires a logged-in account; getAccountInfo() is dereferenced directly.
        presenter.followAskBar(getAccountInfo().getUid() + "",id + "", isFollow + "",  like);
    }

    @Override
    public void followResult(String result, int which) {
        try {
            JSONObject obj = new JSONObject(result);
            // The reply is JSON carrying success, aid, msg and interestCount. which 1 picks the
            // follow messages, and any other value picks the un-follow ones. On success, the first
            // row with that aid takes which as its follow state and the server's interestCount,
            // which optInt reads as 0 when absent.
            if (obj.getBoolean("success")) {
                int aid = Integer.valueOf(obj.getString("aid"));
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), which == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                for (int i = 0; i < askbarList.size(); i++) {
                    if (askbarList.get(i).getAid() == aid) {
                        askbarList.get(i).setIsFollow(which);
                        askbarList.get(i).setInterestCount(obj.optInt("interestCount"));
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), (which == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail)) + obj.getString("msg"));
            }
        } catch (Exception e) {
            // Malformed JSON or a missing success or aid field lands here and shows the failure
            // toast.
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), which == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + e.getMessage());
        }
    }

    protected void releaseResources() {

    }

    @Override
    protected boolean supportsLoadMore() {
        return true;
    }
    @Override
    public void onMyRefresh() {
        // Resets to the first phase and asks refreshAskBarList for offset 0 and cursor 0;
        // isPullRefresh makes the type 0 answer replace both lists.
        isPullRefresh = true;
        isLoadMore = false;
        isTopMode=false;
        // busy blocks load more until showAskBarList finishes this refresh.
        busy = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.info(logTag, logTag + "---AAAA--onMyRefresh-");
            userId = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
            if (presenter == null) {
                presenter = new AskBarColumnPresenter(this);
            }
            Logger.info(logTag, logTag + "-onMyRefresh-get-");
            presenter.refreshAskBarList(userId, 0, 0);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Offline, the pull spinner is stopped and the error layout takes the list's place.
            askbarListFragment.finishRefreshDelayed();
            setErrorVisible(true);
        }
    }



    @Override
    public void onMyGetBootom() {
        isPullRefresh =false;
        isLoadMore=true;
        // Loads only when online and no refresh is pending; loadData then chooses the call for the
        // current phase.
        if (NetworkUtils.isNetworkAvailable(context) && !busy) {
            Logger.info(logTag, logTag + "---AAAA--onMyGetBootom-get-");
            loadData();
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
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
