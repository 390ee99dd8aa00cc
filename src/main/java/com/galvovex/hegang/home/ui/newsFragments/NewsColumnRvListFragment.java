/*
 * Shows one news column as a pull-to-refresh, load-more list, driven by a NewsListPresenter
 * through the ColumnView callbacks. `initViews` finds and themes the views and starts the
 * presenter. `showNewList` replaces the shared `dataList` and builds or updates the adapter,
 * `showPageData` stores the paging cursor, and `onLoadMore` feeds that cursor back so
 * `showMoreList` can append. Scroll listeners track which row should auto-play video through
 * `playIndex` and `scrollDirection`, and hand it to the adapter when scrolling stops. Lifecycle
 * callbacks, visibility hints and EventBus events pause, resume or reset playback, and orientation
 * changes move the player view between the list and `video_layout`.
 */
package com.galvovex.hegang.home.ui.newsFragments;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.BaseFragment;
import com.galvovex.hegang.base.LazyBaseFragment;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.bean.RecSubColumn;
import com.galvovex.hegang.column.presenter.NewsListPresenter;
import com.galvovex.hegang.contract.ColumnView;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.home.ui.adapter.RvNewsAdapter;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegang.widget.VideoListCallback;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsColumnRvListFragment extends BaseFragment implements ColumnView, XRecyclerView.LoadingListener, VideoListCallback {

    /**
     * Filled by the generated ViewBinder. The plain view fields below are looked up by id in
     * `initViews` instead.
     */
    @Bind(R.id.rvlist_linearlayout)
    LinearLayout rvlist_linearlayout;

    /**
     * Stays null until `initViews` runs.
     */
    XRecyclerView recyclerView;
    AVLoadingIndicatorView loadingView;
    LinearLayout noDataLayout;
    TextView noDataText;
    ImageView themeImageView;

    /**
     * Always built as a NewsListPresenter in `initColumnData`, so the casts elsewhere rely on
     * `initColumnData` having run first.
     */
    private BasePresenter presenter;
    /**
     * Null until the first `setupAdapter` call. `refreshColumn` sets it back to null so the next
     * list result builds a fresh adapter.
     */
    public RvNewsAdapter adapter = null;
    public Column column = null;
    public Column childColumn = null;
    /**
     * Paging cursor from the last showPageData call, passed back to loadMore together with the
     * current list size.
     */
    private int lastDocId = 0;
    /**
     * Page size from the last `showPageData` call, passed back to `loadMore`.
     */
    private int pageSize = 0;
    /**
     * The same list instance is handed to the adapter, so `showNewList` clears and refills it in
     * place rather than replacing it.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    /**
     * Columns kept by `showNewColumns`. The adapter holds this same list as `columns`.
     */
    private ArrayList<NewColumn> newColumns = new ArrayList<>();

    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Stays -1 unless the TopCount argument is present. A value of 0 together with
     * `videoPlayerEnabled` selects the video-capable adapter.
     */
    private int topCount = -1;
    private Boolean videoPlayerEnabled = false;

    private boolean hasNoData = false;

    @Bind(R.id.fl_newslist_fragment)
    FrameLayout fl_newslist_fragment;
    @Bind(R.id.video_layout)
    RelativeLayout video_layout;

    public HomeActivity getHomeActivity() {
        return ((HomeActivity) getActivity());
    }
    @Override
    public void showError(String error) {
    }
    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    /**
     * Requires `column` from `onArgumentsReady`, because the presenter is built for that column.
     * Tapping the empty-state layout hides it and asks the presenter to refresh.
     */
    public void initColumnData() {

        presenter = new NewsListPresenter(context, this, column, app);
        presenter.start();

        noDataLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                noDataLayout.setVisibility(View.GONE);
                ((NewsListPresenter) presenter).refresh();
            }
        });

        Logger.error("NewsColumnRvListFragment", "initColumnData====");

    }
    /**
     * The first call constructs the adapter and attaches it to the list; later calls only push the
     * new data and columns and notify. Both paths then add the play-tracking scroll listener.
     */
    private void setupAdapter(){
        if(adapter == null) {
            // Example: TopCount 0 and videoPlayer true use the constructor that also receives the
            // RecyclerView and this fragment as the video callback. Any other combination uses the
            // five-argument constructor.
            if (topCount == 0 && videoPlayerEnabled) {
                adapter = new RvNewsAdapter(context, dataList, 0, column, "", videoPlayerEnabled,recyclerView,this);
            } else {
                adapter = new RvNewsAdapter(context, dataList, 0, column, "");
            }
            adapter.pageIndex = column.getColumnId();
            adapter.columns = newColumns;
            recyclerView.setCurrentColumnID(column.getColumnId() + "");
            recyclerView.setAdapter(adapter);
        } else{
            adapter.columns = newColumns;
            adapter.setListMode(0);
            adapter.setData(dataList, "");
            adapter.notifyDataSetChanged();
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Acts only once scrolling has stopped, and only if `onScrolled` recorded a
                // direction while play was enabled. Direction 2 picks the row from the top of the
                // viewport; direction 1 picks it from the bottom.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // 滑动方向：0 静止，1 向下，2 向上
                    if (playEnabled && scrollDirection!=0){
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        switch (scrollDirection) {
                            case 2:
                                updatePlayIndexFirstVisible(manager);
                                break;
                            case 1:
                                updatePlayIndexLastVisible(manager);
                                break;
                            default:
                                break;
                        }
                        Logger.error("NewsColumnRvListFragment", "onScrollStateChanged:应播放的下标为： " + (playIndex - 1));
                        // The adapter is given `playIndex - 1`. For example, `playIndex` 3 plays
                        // adapter item 2.
                        if (playIndex != -1){
                            adapter.playNextVideo(playIndex-1,scrollDirection);
                        }
                        if (scrollDirection != 0 && playEnabled && newState == RecyclerView.SCROLL_STATE_IDLE){
                            adapter.handleScrollStopped(scrollDirection);
                        }
                        // Resetting here means the next idle state does nothing unless another row
                        // passes its half-way point.
                        scrollDirection = 0;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!playEnabled)
                    return;
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Both scroll directions test the row after `playIndex`. With dy > 0 it counts as
                // gone once more than half of it has left through the top. With dy < 0 it counts
                // as gone once more than half has left through the bottom. When that happens, the
                // direction is recorded and the playing holders are reset.
                if (dy > 0) {
                    int invisibleIndex = playIndex+1;
                    if (isItemHalfScrolledOut(invisibleIndex,manager,dy > 0,NewsColumnRvListFragment.this.recyclerView)) {
                        scrollDirection = 2; //向上滑动
                        Logger.warn("NewsColumnRvListFragment", "上滑消失了一半了" + playIndex);
                        adapter.resetHolderVisibility();
                    }

                } else if (dy < 0) {
                    // 检测下一个item的可见性
                    int invisibleIndex =  playIndex+1;
                    if (isItemHalfScrolledOut(invisibleIndex,manager,dy > 0,NewsColumnRvListFragment.this.recyclerView)) {
                        scrollDirection = 1; //向下滑动
                        Logger.warn("NewsColumnRvListFragment", "下滑消失了一半了" + playIndex);
                        adapter.resetHolderVisibility();
                    }
                }

            }
        });

    }
    /**
     * Takes effect only when the isAutoCheckLocationColumn resource is true and the parent pager
     * is marked as the home location. Scrolling with dy > 0 hides the parent's location button;
     * any other scroll event, including dy == 0, shows it.
     */
    private void setupParentScrollListener(){
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn))
            return;
        if (getParentFragment() != null && getParentFragment() instanceof  NewsViewPagerFragment){
            final NewsViewPagerFragment pagerFragment = (NewsViewPagerFragment) getParentFragment();
            if (!pagerFragment.isHomeLocation) {
                return;
            }
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dy > 0){
                            pagerFragment.setLocationButtonVisible(false);
                        }else {
                            pagerFragment.setLocationButtonVisible(true);
                        }
                    }
                });
        }

    }

    /**
     * When visible, resumed and holding data, playback starts at `playIndex`, or at 0 if none is
     * chosen, and scroll tracking is enabled. When not visible, holders are reset and tracking is
     * disabled. Visible but not resumed, or with no data, leaves everything unchanged.
     */
    private void updatePlayState(){
        if (isDetached()) return;
        if (userVisible && isResumed() && adapter != null && dataList.size()>0){
            adapter.autoPlay(playIndex!=-1?playIndex:0);
            setPlayEnabled(true);
        }else if (!userVisible && adapter!=null){
            Logger.warn("NewsColumnRvListFragment", "用户切换列表页至不可见，应移除正在播放的视频");
            adapter.resetHolderVisibility();
            setPlayEnabled(false);
        }
        Logger.error("NewsColumnRvListFragment", "play");
    }

    /**
     * True only if an adapter exists, the fragment is resumed and hinted visible, the host is a
     * HomeActivity whose current tab equals `homeTabIndex`, and the pager parent (if any) is
     * showing `fragmentIndex`. Any other host activity gives false.
     */
    public boolean isCurrentVisiblePage(){
        if (adapter != null && isResumed() && getUserVisibleHint()){
            Fragment fragment = getParentFragment();
            if (getActivity() instanceof HomeActivity && homeTabIndex == ((HomeActivity) getActivity()).currentIndex){
                if (fragment == null || !(fragment instanceof NewsViewPagerFragment) || fragmentIndex == ((NewsViewPagerFragment) fragment).getCurrentPositionIndex()){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Reports the `videoPlayerEnabled` of the pager's currently shown page, not of this fragment.
     * It returns false if that page is another fragment type, and true when there is no pager
     * parent.
     */
    public boolean isCurrentPageVideoEnabled(){
        if (getParentFragment() instanceof NewsViewPagerFragment) {
            if (((NewsViewPagerFragment) getParentFragment()).getCurrentFragment() instanceof NewsColumnRvListFragment){
                return ((NewsColumnRvListFragment) ((NewsViewPagerFragment) getParentFragment()).getCurrentFragment()).videoPlayerEnabled;
            }
            return false;
        }
        return true;
    }

    /**
     * Gates all scroll-driven play switching. It is set only through `setPlayEnabled`.
     */
    private boolean playEnabled = false;
    public void setPlayEnabled(boolean playEnabled) {
        this.playEnabled = playEnabled;
    }

    /**
     * The indicator is shown only while this page is hinted visible to the user.
     */
    @Override
    public void showLoading(){
        if (getUserVisibleHint()) {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
        Logger.error("NewsColumnRvListFragment", "showLoading");
    }

    @Override
    public void hideLoading(){
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Does nothing if no adapter exists yet. Otherwise it re-pushes the current list and columns
     * and redraws.
     */
    private void refreshAdapterView() {
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-updateAdapterView-dataLists.size-" + dataList.size());
        if (adapter != null) {
            adapter.columns = newColumns;
            adapter.setData(dataList, "");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Example: after `showPageData(true, 57, 100, 20)` with 20 rows loaded, this calls
     * `loadMore(57, 20, 20)`.
     */
    private void loadNextData() {
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-getNextData-thisLastdocID:" + lastDocId);

        ((NewsListPresenter) presenter).loadMore(lastDocId, dataList.size(), pageSize);

    }

    /**
     * Sticky events are delivered as soon as the subscriber registers, so the event is removed
     * first to consume it. The list scrolls to the top only when visible and when `userId` equals
     * the child column's id as text.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListLocationViewToTop(SessionInfo.LoginEvent cutover) {
        EventBus.getDefault().removeStickyEvent(cutover);
        if (cutover==null||cutover.userId == null)
            return;
        if (childColumn!=null){
            if (isVisible()){
                if (recyclerView!=null &&cutover.userId.equals(""+childColumn.columnId)){
                    recyclerView.scrollToPosition(0);
                }
            }
            EventBus.getDefault().removeStickyEvent(cutover);
        }
    }


    /**
     * Requires `column` to be set, since its id is read unconditionally for logging.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(SessionInfo.LoginEvent cutover) {
        EventBus.getDefault().removeStickyEvent(cutover);
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + cutover.token);

        if (isVisible()) {
            if (recyclerView != null && cutover.token.equalsIgnoreCase(column.columnId + "")) {
                Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-ListViewToTop-" + cutover.success);
            }
        }
    }

    /**
     * Decides from the static SessionInfo fields, not from the posted object. Id 630 turns adapter
     * autoplay on or off by comparing `sessionName` with a fixed label. Id 640 marks
     * `needsResumeRefresh` for `onResume`.
     */
    @Subscribe(sticky = true)
    public void changeIsAutoPlay(SessionInfo aa) {
        if (SessionInfo.sessionId == 630) {
            if(adapter != null && videoPlayerEnabled) {
                adapter.setAutoPlay(SessionInfo.sessionName.equals("开启自动播放"));
            }
        } else if(SessionInfo.sessionId == 640) {
            needsResumeRefresh = true;
        }
    }



    /**
     * A non-empty result hides the empty-state layout; an empty one shows it with the no-data
     * text. Both paths refill `dataList` and run `setupAdapter`. The refresh time is then cached
     * under a key that includes the column id, and the pull-to-refresh header is closed.
     */
    @Override
    public void showNewList(ArrayList<HashMap<String, String>> dataLists) {
        Logger.error("NewsColumnRvListFragment", "getNewData====" + new Date(System.currentTimeMillis()).toString());
        if (dataLists.size() > 0) {
            refreshing = false;
            dataList.clear();
            dataList.addAll(dataLists);
            setupAdapter();
            if (noDataLayout != null){
                noDataLayout.setVisibility(View.GONE);
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(R.string.sub_detail_no_data);

            Logger.warn("========", "dataLists的长度：" + dataLists.size());

            dataList.clear();
            dataList.addAll(dataLists);
            setupAdapter();
        }
        cache.put("key_news_column_update_time_" + column.columnId, System.currentTimeMillis() + "");

        if (recyclerView != null){
            Logger.warn("zzz", "key_news_column_update_time_");
            recyclerView.refreshComplete();
        }

        Logger.error("NewsColumnRvListFragment", "getNewData====");
    }


    /**
     * The load-more footer is closed first in every case. An empty page calls `setNoMore(true)`,
     * so the list stops asking for further pages.
     */
    @Override
    public void showMoreList(ArrayList<HashMap<String, String>> dataLists) {

        Date now = new Date(System.currentTimeMillis());

        if (recyclerView != null) {
            recyclerView.loadMoreComplete();
        }

        if (dataLists.size() > 0) {
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-getNextData-" + dataLists.size());
            dataList.addAll(dataLists);
            refreshAdapterView();
        } else {
            Logger.warn("getNextData", "没有更多数据");
            recyclerView.setNoMore(true);
        }
        Logger.error("NewsColumnRvListFragment", "getNextData====");
    }


    /**
     * Also reached from `onHiddenChanged`, so showing a hidden fragment re-evaluates playback the
     * same way a pager switch does.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.error("NewsColumnRvListFragment", "-setUserVisibleHint-" + isVisibleToUser);
        userVisible = isVisibleToUser;
        updatePlayState();
    }


    /**
     * Views are found by id in the root view, which is inflated here if the base class has not
     * already done so. A gray theme desaturates the theme image (saturation 0) and uses gray
     * loading colors. Otherwise `themeColor` is parsed, and `Color.parseColor` throws if the
     * string is not a valid color. `homeTabIndex` is captured now, so later comparisons use the
     * tab that was current when the views were built.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.news_column_rvlist_fragment, null);
        }
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview);
        loadingView = (AVLoadingIndicatorView) rootView.findViewById(R.id.avi);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_data_linearlayout);
        noDataText = (TextView) rootView.findViewById(R.id.no_data_text);
        themeImageView = (ImageView) rootView.findViewById(R.id.themeImageView);

        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);

        recyclerView.setLoadingListener(this);

        if (theme.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
            themeImageView.setColorFilter(colorMatrixColorFilter);

            recyclerView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            loadingView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            loadingView.setIndicatorColor(Color.parseColor(theme.themeColor));
            recyclerView.setLoadingColor(Color.parseColor(theme.themeColor));
        }
        if (getActivity() instanceof HomeActivity) {
            homeTabIndex = ((HomeActivity) getActivity()).currentIndex;
        }
        initColumnData();
        setupParentScrollListener();
        Logger.error("NewsColumnRvListFragment", "initViewsAndEvents");
    }

    /**
     * `column` is read without checks, so later code dereferences it and the argument must be
     * present. The other keys are optional and keep their defaults when absent.
     */
    @Override
    protected void onArgumentsReady(Bundle extras) {

        Logger.error("NewsColumnRvListFragment", "getBundleExtras");
        column = (Column) extras.getSerializable("column");
        if (extras.containsKey("childColumn")) {
            childColumn = (Column) extras.getSerializable("childColumn");
        }

        if(extras.containsKey("TopCount")){
            topCount = extras.getInt("TopCount");
        }

        if (extras.containsKey("videoPlayer")){
            videoPlayerEnabled = extras.getBoolean("videoPlayer");
        }

        if (extras.containsKey("fragmentIndex")){
            fragmentIndex = extras.getInt("fragmentIndex");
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

    /**
     * Registration pairs with the unregister in `onDestroy`. Any matching sticky events are
     * delivered to the subscriber methods during this call.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-onFirstUserVisible-");
        Logger.error("NewsColumnRvListFragment", "onFirstUserVisible");
    }

    /**
     * Pausing leaves the adapter and play state in place, so `onVisible` can resume the same
     * video.
     */
    @Override
    protected void onInvisible() {
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-onUserInvisible-");
        if (adapter != null) {
            adapter.pauseVideo();
        }
    }

    @Override
    protected void onVisible() {
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-onUserVisible-" + column.getColumnName());
        Logger.error("NewsColumnRvListFragment", "onUserVisible");
        if (adapter != null) {
            Logger.error("NewsColumnRvListFragment", "onUserVisible");
            adapter.resumeVideo();
        }
    }


    /**
     * Reacts only to events with a fixed title, and only while this fragment's home tab is
     * current. A true flag resumes video; false stops it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(SessionInfo.ArticleStatusEvent event){
        if (event.title.equals("广播电视") && getActivity() instanceof HomeActivity && homeTabIndex == ((HomeActivity) getActivity()).currentIndex){
            //视频开关
            if (adapter != null && videoPlayerEnabled && isCurrentPageVideoEnabled()){
                if (event.flag){
                    adapter.resumeVideo();
                }else {
                    adapter.stopVideo2();
                }
            }
        }
    }

    // 底部Tab索引和Pager中的页面索引
    private int homeTabIndex ;
    /**
     * Page position inside the parent NewsViewPagerFragment, from the fragmentIndex argument. It
     * is compared with the pager's current position.
     */
    private int fragmentIndex;
    /**
     * Unequal `first` and `second` mark a tab change. If this fragment's tab is the new one and it
     * is the pager's current page, the video is stopped; otherwise holders are reset. With a
     * matching tab but no pager parent, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(SessionInfo.IntPairEvent pair){
        //listener tab switch
        if (pair.first != pair.second){
            if (adapter==null || !videoPlayerEnabled)
                return;
            if (adapter!=null){
                if (homeTabIndex == pair.second){
                    if (getParentFragment() instanceof NewsViewPagerFragment){
                        if (fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPositionIndex()){
                            adapter.stopVideo2();
                        }else {
                            adapter.resetHolderVisibility();
                        }
                    }
                }else {
                    adapter.resetHolderVisibility();
                }
            }
        }
    }

    /**
     * Reset runs before unregistering, while the adapter is still reachable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.warn("NewsColumnRvListFragment", "onDestroy");
        if (adapter != null){
            adapter.resetHolderVisibility();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holders are reset only if a video is actually playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.info("NewsColumnRvListFragment", "-onPause-");
        if (adapter!=null && adapter.isPlaying()){
            adapter.resetHolderVisibility();
        }
    }

    /**
     * Set by `changeIsAutoPlay`. It is cleared only in `onResume`, when this is the current page
     * and no video is playing.
     */
    public boolean needsResumeRefresh = false;
    public boolean userVisible = false;
    @Override
    public void onResume() {
        super.onResume();
        Logger.info("NewsColumnRvListFragment", "-onResume-=====" + getUserVisibleHint());

        if (isCurrentVisiblePage()){
            adapter.autoPlay(playIndex==-1?0:playIndex);
        }

        if (isCurrentVisiblePage() && needsResumeRefresh && !adapter.isPlaying()) {
            adapter.pauseVideo();
            needsResumeRefresh = false;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Portrait restores the normal list layout; any other orientation switches to full-screen
     * video.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        setFullScreen(isPortrait);
    }

    /**
     * Landscape detaches the player from its list row by clearing its parent's children, keeps it
     * in `playerView`, and places it in `video_layout`. Portrait hands `playerView` back to the
     * adapter only if `video_layout` still holds it. The list and video containers swap
     * visibility, autoplay is on only in portrait, and the screen mode and gestures follow the
     * orientation.
     */
    private void setFullScreen(boolean isPortrait){
        if (getActivity() instanceof HomeActivity){
            getHomeActivity().setTabViewVisible(isPortrait);
        }else if (getActivity() instanceof VideoListFragmentActivity){
            ((VideoListFragmentActivity) getActivity()).setTabViewVisible(isPortrait);
            ((VideoListFragmentActivity) getActivity()).changeFullFlag(!isPortrait);
        }

        if (adapter != null && adapter.getVideoPlayerView() != null){
            if (isPortrait){
                if (video_layout.getChildCount()>0) {
                    video_layout.removeAllViews();
                    adapter.setVideoPlayerView(playerView);
                }
            }else {
                AliyunVodPlayerView aliyunVodPlayerView = adapter.getVideoPlayerView();
                (((ViewGroup) aliyunVodPlayerView.getParent())).removeAllViews();
                playerView = aliyunVodPlayerView;
                video_layout.removeAllViews();
                video_layout.addView(aliyunVodPlayerView);
            }

            fl_newslist_fragment.setVisibility(isPortrait?View.VISIBLE:View.GONE);
            video_layout.setVisibility(isPortrait?View.GONE:View.VISIBLE);
            adapter.setAutoPlay(isPortrait);
            adapter.getVideoPlayerView().setScreenMode(isPortrait?AliyunScreenMode.Small:AliyunScreenMode.Full);
            adapter.getVideoPlayerView().getmControlView().setScreenModeStatus(isPortrait?AliyunScreenMode.Small:AliyunScreenMode.Full);
            adapter.getVideoPlayerView().refreshLayout();
            adapter.getVideoPlayerView().setOpenGesture(!isPortrait);
        }
    }

    /**
     * Holds the player view while it sits in `video_layout`, so portrait mode can give it back to
     * the adapter.
     */
    private AliyunVodPlayerView playerView;

    /**
     * For id 6190, seeks to the position parsed from `sessionName`. A blank name seeks to 0, and
     * non-numeric text makes `Long.valueOf` throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(SessionInfo info){
        if (SessionInfo.sessionId == 6190 && adapter != null){
            adapter.seekVideo(Long.valueOf(StringUtils.isBlank(SessionInfo.sessionName) ? "0" : SessionInfo.sessionName));
        }
    }

    /**
     * RecyclerView position of the row chosen to play, or -1 when none has been chosen. The
     * adapter receives this value minus one.
     */
    public int playIndex = -1;
    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    /**
     * Set to 1 or 2 by `onScrolled` and cleared by the idle handler after it is used.
     */
    private int scrollDirection = 0;
    public void setScrollDirection(int scrollDirection) {
        this.scrollDirection = scrollDirection;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_rvlist_fragment;
    }

    public boolean getHasNoData() {
        return hasNoData;

    }

    /**
     * Uses on-screen y coordinates for both the list and the child, and returns false if the
     * position has no attached view. Example for `scrollNext`: height 400, `itemOffset` 20, list
     * top 200, child top 5 gives a gap of 195 over a threshold of 190, so true. Otherwise the
     * bottom overshoot must exceed (height + offset) / 2, which is 210 for the same row.
     */
    public boolean isItemHalfScrolledOut(int invisibleIndex,LinearLayoutManager manager,boolean scrollNext,RecyclerView view) {
        View firstInvisibleChild = manager.findViewByPosition(invisibleIndex);
        if (firstInvisibleChild != null) {
            int topOfViewWindow = com.galvovex.hegang.StatusBarHelper.getViewLocation(view)[1];
            int bottomOfViewWindow = topOfViewWindow + view.getHeight();

            int topOfChild = com.galvovex.hegang.StatusBarHelper.getViewLocation(firstInvisibleChild)[1];
            int heightOfChild = firstInvisibleChild.getHeight();
            int bottomOfChild = topOfChild + heightOfChild;
            if (scrollNext) {
                if (topOfViewWindow>topOfChild&&topOfViewWindow-topOfChild>(heightOfChild- adapter.itemOffset)*1.0f/2){
                    return true;
                }
            } else if (!scrollNext) {
                if (bottomOfChild>bottomOfViewWindow&&bottomOfChild-bottomOfViewWindow>(heightOfChild+ adapter.itemOffset)*1.0f/2){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the first visible row while less than half of it, less `itemOffset`, is above the top;
     * otherwise takes the next row. Example: height 400, offset 20, top -150 gives 150 < 190, so
     * the first row plays. If the last visible position equals `dataList.size() + 1`, e.g. 11 with
     * 10 rows, `playIndex` becomes 10 instead.
     */
    public void updatePlayIndexFirstVisible(LinearLayoutManager manager){
        int firstPosition = manager.findFirstVisibleItemPosition();
        View firstView = manager.findViewByPosition(firstPosition);
        int viewHeight = firstView.getHeight();
        if (Math.abs(firstView.getTop()) < (viewHeight - adapter.itemOffset) * 1.0f / 2){
            Logger.error("NewsColumnRvListFragment","第一个可见,应播放的下标为:"+firstPosition);
            playIndex = firstPosition;
        }else {
            Logger.error("NewsColumnRvListFragment","第一个不可见，应播放的下标为:"+(firstPosition+1));
            playIndex = firstPosition+1;
        }
        if (manager.findLastVisibleItemPosition()-1== dataList.size()){
            Logger.error("NewsColumnRvListFragment", "应该播最后一个");
            playIndex = manager.findLastVisibleItemPosition()-1;
        }else {
            Logger.error("NewsColumnRvListFragment", manager.findLastVisibleItemPosition() + "=====" + dataList.size());
        }
    }



    /**
     * Chooses the last visible row, or the one before it if more than half of the last row has
     * left the bottom. When the first visible position is 1 and its top has moved by no more than
     * half of `adapter.headerHeight`, row 1 wins instead.
     */
    public void updatePlayIndexLastVisible(LinearLayoutManager manager){
        int lastVisible = manager.findLastVisibleItemPosition();
        if (isItemHalfScrolledOut(lastVisible,manager,false,recyclerView)){
            Logger.warn("NewsColumnRvListFragment","底部的view 消失了一半了"+playIndex);
            playIndex = lastVisible-1;
        }else {
            playIndex = lastVisible;
            Logger.warn("NewsColumnRvListFragment", "底部的view 可以播放，" + playIndex);
        }
        if (manager.findFirstVisibleItemPosition()-1==0){
            Logger.error("NewsColumnRvListFragment", "应该播第一个");
            //匹配第一个可见
            if (Math.abs(manager.findViewByPosition(manager.findFirstVisibleItemPosition()).getTop())>Math.abs((adapter.headerHeight*1.0f/2))){
                Logger.error("NewsColumnRvListFragment", "===============没到一半"+manager.findViewByPosition(manager.findFirstVisibleItemPosition()).getTop());
            }else {
                Logger.error("NewsColumnRvListFragment", "===============到一半了啊"+manager.findViewByPosition(manager.findFirstVisibleItemPosition()).getTop());
                playIndex = manager.findFirstVisibleItemPosition();
            }
        }else {
            Logger.error("第一个", manager.findFirstVisibleItemPosition() + "===");
        }
    }

    /**
     * Each row carrying `recID` and `recSubs` has its JSON list parsed. Any entry whose column id
     * equals `event.text` is marked subscribed unless `message` is "0", and the list is written
     * back as JSON. The sticky event is left in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(SessionInfo.BooleanTextEvent event) {
        if(event != null && event.flag){
            if (dataList!=null){
                for (int i= 0;i<dataList.size();i++){
                    if (dataList.get(i).containsKey("recID")&&dataList.get(i).containsKey("recSubs")){
                        List<RecSubColumn.RecSubsBean> bean = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(dataList.get(i).get("recSubs").toString());
                        for (int j = 0;j<bean.size();j++){
                            if(event.text!=null&&event.text.equals(bean.get(j).getColumnID()+"")){
                                bean.get(j).setIsSubscribed(!event.message.equals("0"));
                            }
                        }
                        dataList.get(i).put("recSubs",new Gson().toJson(bean));
                    }
                }
            }
        }
    }

    /**
     * Acts only for the bottom_tab address when a cached tab response exists. A matching column id
     * with one of three styles is copied into `childColumn`; if several match, the last one wins.
     * The lists are then emptied, the adapter is dropped so the next result rebuilds it, and
     * loading restarts from offset 0 once the view exists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshColumn(SessionInfo.ProfileEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null && cache.getAsObject("localTabBean") != null && event.address.equals("bottom_tab")) {
            ColumnClassifyResponse response = (ColumnClassifyResponse) cache.getAsObject("localTabBean");
            for (int i = 0; i < response.getColumns().size(); i++) {
                ColumnClassifyResponse.ColumnsBean columnsBean = response.getColumns().get(i);
                for (int j = 0; j < columnsBean.getColumns().size(); j++) {
                    ColumnClassifyResponse.ColumnBean bean = columnsBean.getColumns().get(j);
                    String style = bean.getColumnStyle();
                    if ((bean.getColumnID() + "").equals(event.avatar)
                            && ("新闻".equalsIgnoreCase(style) || "新闻icon".equalsIgnoreCase(style) || "生活".equalsIgnoreCase(style))) {
                        if (childColumn == null) {
                            childColumn = new Column();
                        }
                        childColumn.columnStyle = bean.getColumnStyle();
                        childColumn.columnId = bean.getColumnID();
                        childColumn.setColumnName(bean.getColumnName());
                        childColumn.setColumnImgUrl(bean.getImgUrl());
                        childColumn.setFullNodeName(bean.getFullColumn());
                        childColumn.hasSubColumn = bean.getHasSubColumn();
                        childColumn.topCount = bean.getTopCount();
                        childColumn.setDescription(bean.getDescription());
                    }
                }
            }
            if (newColumns != null) {
                newColumns.clear();
            }
            if (adapter != null && adapter.columns != null) {
                adapter.columns.clear();
            }
            if (dataList != null) {
                dataList.clear();
            }
            showFooter(0, getResources().getString(R.string.sub_detail_no_data), 100);
            adapter = null;
            if (recyclerView != null) {
                ((NewsListPresenter) presenter).loadNewsList(0, 0, 0);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Forwarded only when the adapter exists; events arriving earlier are not applied to it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subMoreAddEV(SessionInfo.FlagMessageEvent event) {
        if (adapter != null) {
            adapter.onFlagEvent(event);
        }
    }

    /**
     * Without a network the refresh header is closed at once with a toast, instead of waiting for
     * a presenter response that was never requested.
     */
    @Override
    public void onRefresh() {
        refreshing = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-onMyRefresh-");
            ((NewsListPresenter) presenter).refresh();
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            refreshing = false;
            recyclerView.refreshComplete();
        }
        Logger.error("NewsColumnRvListFragment", "onRefresh====");
    }

    /**
     * Without a network the loading footer is turned off after a toast, and no request is made.
     */
    @Override
    public void onLoadMore() {
        refreshing = false;
        refreshing = false;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-onLoadMore-");
            loadNextData();
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
        Logger.error("NewsColumnRvListFragment", "onLoadMore====");
    }

    /**
     * Stores the refresh and has-more flags in the base fragment's fields. A refresh while offline
     * also shows a toast.
     */
    @Override
    public void showPagerState(boolean isRefresh, boolean hasMoreData) {
        this.refreshing = isRefresh;
        if (isRefresh && !NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
        }
        this.stateFlag = hasMoreData;
        Logger.error("NewsColumnRvListFragment", "startLoadNetData====");
    }

    /**
     * Showing again routes through `setUserVisibleHint(true)`, which restarts playback through
     * `updatePlayState`. Hiding only resets the holders.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.info("NewsColumnRvListFragment", "-onHiddenChanged-" + hidden);
        if (!hidden) {
            setUserVisibleHint(true);
        } else if (adapter != null) {
            adapter.resetHolderVisibility();
        }
    }

    /**
     * Records the cursor and page size for the next `loadNextData`.
     */
    @Override
    public void showPageData(boolean hasMoreData, int lastId, int total, int size) {
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-setHasMoretData-" + hasMoreData + "," + lastId);
        this.stateFlag = hasMoreData;
        lastDocId = lastId;
        pageSize = size;
        Logger.error("NewsColumnRvListFragment", "setHasMoretData====");
    }

    /**
     * `newColumns` is rebuilt in place, so the adapter, which holds the same list, sees the result
     * on its next refresh. A column is kept only if `isHide` is 0 and its style ends in one of
     * five suffixes; for example, a style ending in 外链 with `isHide` 1 is dropped.
     */
    @Override
    public void showNewColumns(ArrayList<NewColumn> columns) {
        newColumns.clear();
        for (NewColumn newColumn : columns) {
            if (newColumn.isHide == 0 && (newColumn.columnStyle.endsWith("新闻")
                    || newColumn.columnStyle.endsWith("新闻icon") || newColumn.columnStyle.endsWith("外链")
                    || newColumn.columnStyle.endsWith("报料")
                    || newColumn.columnStyle.endsWith("关联订阅"))) {
                newColumns.add(newColumn);
            }
        }
    }

}
