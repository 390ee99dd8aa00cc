/*
 * Shows one news column as a pull-to-refresh list and binds the rows to a SubAdapter for list
 * styles 1 and 2, or to a NewsAdapter otherwise. initColumn builds a NewsListPresenter, which
 * reports back through showPagerState, showNewList, showNewColumns, showMoreList and showPageData;
 * these fill the shared dataList and columnList and hand them to the adapter. When the fragment is
 * opened from the bottom tab, initViews first asks a LocationPresenter for sub-columns,
 * getSunColumnsX picks a child column from them, and only then is initColumn called. Network
 * paging replays the cursor saved by showPageData, while the recommend column pages backward
 * through records in a local RecommendDao. EventBus subscriptions, registered in initViews,
 * trigger refreshes, scroll-to-top and subscription flag updates, and pause or destroy the inline
 * video player, which setFullScreen moves in and out of a full-screen container when the device
 * rotates.
 */
package com.galvovex.hegang.home.ui.newsFragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.BaseFragment;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.bean.RecSubColumn;
import com.galvovex.hegang.column.presenter.LocationPresenter;
import com.galvovex.hegang.column.presenter.NewsListPresenter;
import com.galvovex.hegang.contract.ColumnView;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.common.ReaderHelper;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.home.ui.LocationActivityK;
import com.galvovex.hegang.home.ui.adapter.NewsAdapter;
import com.galvovex.hegang.provider.RecommendDao;
import com.galvovex.hegang.search.ui.SearchNewsActivity;
import com.galvovex.hegang.subscribe.adapter.SubAdapter;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.LocationUtil;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.LocationBar;
import com.galvovex.hegang.widget.SearchBar;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the column's view (ColumnView), as the base fragment's pull listener (onMyRefresh for
 * pull-down, onMyGetBootom for reaching the bottom) and as the sub-column receiver
 * (getSunColumnsX).
 */
public class NewsColumnListFragment extends BaseFragment implements ColumnView,
        BaseFragment.PullRefreshListener, SunColumnsView {

    /**
     * Used when listStyle is neither 1 nor 2; bindAdapter creates it on first data and reuses it
     * after that, and refreshColumn sets it back to null so the next bind builds a new one.
     */
    public NewsAdapter newsAdapter = null;
    /**
     * Counterpart of newsAdapter for listStyle 1 or 2; it follows the same lifecycle through
     * bindAdapter and refreshColumn.
     */
    public SubAdapter subAdapter = null;
    /**
     * Column passed in the arguments; its columnId keys the update-time cache entry, is compared
     * with event tokens and is published as the current column on resume.
     */
    public Column column = null;
    /**
     * Optional sub-column; when it is non-null and its style is one of the three styles checked in
     * initColumn, the presenter loads it instead of column.
     */
    public Column childColumn = null;
    /**
     * Cursor sent with the next loadMore request; showPageData sets it from the server, and
     * loadCachedData sets it from the last cached item's fileID.
     */
    private int lastFileId = 0;
    /**
     * -1 means no page size is known yet, so loadNextData sends dataList.size() instead; 0 makes
     * loadNextData return without requesting anything.
     */
    private int pageSize = -1;
    /**
     * Opaque flag received in showPageData and passed back unchanged to loadMore.
     */
    private int pageFlag = 0;
    /**
     * The same list instance is given to the adapters, so it is cleared and refilled in place
     * rather than replaced.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    /**
     * Sub-columns that passed the filter in showNewColumns; the adapters receive this same
     * instance as newColumns.
     */
    private ArrayList<NewColumn> columnList = new ArrayList<>();
    private boolean hasSearchBar = false;
    /**
     * True only while the user drags the list; idle and fling both set it to false, which the
     * search bar logic in onScroll depends on.
     */
    private boolean isScrolling;
    /**
     * True when the column's style equals the local style checked in initColumn; it changes how
     * showNewList treats empty results and where bindAdapter takes the top count from.
     */
    private boolean isLocal = false;
    /**
     * Runs the delayed collapse of the search bar header that initColumn schedules.
     */
    private Handler handler = new Handler();
    /**
     * Set in initColumn from the column style; it switches load-more to the local cache and forces
     * the top count to 0.
     */
    private boolean isRecommend = false;
    private String pushClientId;// 个推 clientId
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private BasePresenter presenter;
    private String userId;
    /**
     * Number of cached recommend records not yet shown; loadCachedData reads the record at index
     * cachedCount-1 after decrementing, so records are consumed from the highest index down.
     */
    private int cachedCount;
    private RecommendDao newsCache;
    /**
     * Value of the "TopCount" argument, -1 when absent; only the exact value 0 matters, since it
     * makes bindAdapter give the adapter a top count of 0 whatever it computed.
     */
    private int topCount = -1;
    /**
     * Both flags are set to true in getSunColumnsX when a sub-column is chosen in the forward
     * pass; there they suppress the fallback pass.
     */
    boolean hasSelectedColumn;
    boolean hasSubSelected = false;

    /**
     * Holds the player view while in landscape; in portrait it is hidden and the player goes back
     * into the list row.
     */
    RelativeLayout fullScreenContainer;
    FrameLayout videoContainer;
    ImageView themeImage;

    /**
     * Player moved into fullScreenContainer on the switch to landscape; setFullScreen hands this
     * same instance back to the adapter on the switch back to portrait.
     */
    AliyunVodPlayerView playerView;
    /**
     * HomeActivity's tab index captured in initViews; the player events compare it with the
     * current or target tab so that only the fragment on the active tab acts.
     */
    private int homeTabIndex;
    private int fragmentIndex;
    /**
     * Source of the navigation; "bottom_tab" makes initViews load sub-columns before the list, and
     * the location bar passes it on to LocationActivityK.
     */
    private String clickFrom;

    ListViewOfNews newsListView;
    AVLoadingIndicatorView loadingIndicator;
    LinearLayout noDataLayout;

    SearchBar searchBar;
    LocationBar locationBar;

    /**
     * Removing the sticky event before refreshing prevents it from being delivered again when
     * another subscriber registers later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(SessionInfo.NameEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            onMyRefresh();
            Logger.error("=====NewsColumnListFragment====", "refreshListLogout");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(SessionInfo.AccountEvent event) {
        if (event != null) {
            onMyRefresh();
            Logger.error("=====NewsColumnListFragment====", "refreshListLogin");
        }
    }

    /**
     * listStyle 1 or 2 selects SubAdapter and any other value selects NewsAdapter; topStyle is
     * passed only to SubAdapter.
     */
    private int topStyle = 0;
    private int listStyle = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_fragment;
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
     * Missing "topStyle" and "listStyle" keys fall back to the integer resources. "column" is read
     * without a check, and later methods dereference it, so callers must supply it.
     */
    @Override
    protected void onArgumentsReady(Bundle arguments) {
        column = (Column) arguments.getSerializable("column");
        if (arguments.containsKey("childColumn"))
            childColumn = (Column) arguments.getSerializable("childColumn");
        hasSearchBar = arguments.getBoolean("searchbar");
        if (arguments.containsKey("clickFrom"))
            clickFrom = arguments.getString("clickFrom");
        if (arguments.containsKey("topStyle")) {
            topStyle = arguments.getInt("topStyle");
        } else {
            topStyle = getResources().getInteger(R.integer.news_head_style);
        }
        if (arguments.containsKey("listStyle")) {
            listStyle = arguments.getInt("listStyle");
        } else {
            listStyle = getResources().getInteger(R.integer.news_list_style);
        }
        if (arguments.containsKey("TopCount"))
            topCount = arguments.getInt("TopCount");
        if (arguments.containsKey("fragmentIndex")) {
            fragmentIndex = arguments.getInt("fragmentIndex");
        }
    }

    /**
     * Forwards visibility to whichever adapters exist, so they can react to the page being shown.
     */
    @Override
    protected void onVisible() {
        Logger.info(logTag, logTag + "-onUserVisible-" + column.getColumnName());
        if (newsAdapter != null)
            newsAdapter.onVisible();
        if (subAdapter != null)
            subAdapter.onVisible();
    }

    @Override
    protected void onInvisible() {
        Logger.info(logTag, logTag + "-onUserInvisible-");
        if (newsAdapter != null)
            newsAdapter.onInvisible();
        if (subAdapter != null)
            subAdapter.onInvisible();
    }

    /**
     * Portrait switches to the small player and any other orientation to full screen; see
     * setFullScreen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        setFullScreen(isPortrait);
    }

    /**
     * Destroys the player kept for full screen and unregisters from EventBus, which undoes the
     * register call in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * onStop only stops the players, while onPause destroys them, and only when an adapter
     * currently holds a player view.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (newsAdapter != null) {
            newsAdapter.stopPlayer();
        }
        if (subAdapter != null) {
            subAdapter.stopPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            newsAdapter.destroyPlayer();
        }
        if (subAdapter != null && subAdapter.getPlayerView() != null) {
            subAdapter.destroyPlayer();
        }
    }

    /**
     * Publishes this column's id application-wide each time the fragment resumes, then resumes any
     * player the adapters keep.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.info(logTag, logTag + "-onResume-");
        ReaderApplication.currentColumnID = column.columnId;
        if (newsAdapter != null)
            newsAdapter.resumePlayer();
        if (subAdapter != null)
            subAdapter.resumePlayer();
    }

    /**
     * Order matters here: views must be found before setupScrollListener and initColumn use
     * newsListView, and EventBus registration comes first so that sticky events are delivered once
     * the fields exist. It returns early if the fragment is already detached.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (isDetached()) {
            return;
        }
        EventBus.getDefault().register(this);
        if (rootView == null)
            rootView = LayoutInflater.from(context).inflate(
                    R.layout.news_column_list_fragment, null);
        Display display = activity.getWindowManager().
                getDefaultDisplay();
        // Real screen height plus the part of it not reported by the display, that is, the system
        // bars. For example, a real height of 2340 and a display height of 2200 give 2340 + 140 =
        // 2480. onScroll treats a video row whose top is at or beyond this y as off screen.
        screenHeightThreshold = CommonUtils.getRealScreenHeight(context) +
                (CommonUtils.getRealScreenHeight(context) - display.getHeight());


        newsListView = (ListViewOfNews) rootView.findViewById(R.id.newslist_fragment);
        videoContainer = rootView.findViewById(R.id.fl_newslist_fragment);
        fullScreenContainer = rootView.findViewById(R.id.rl_newslist_fragment);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loadingIndicator);
        noDataLayout = rootView.findViewById(R.id.ll_no_data);
        noDataText = (TextView) rootView.findViewById(2131298423);
        themeImage = (ImageView) rootView.findViewById(R.id.themeImage);
        // A themeGray value of 1 desaturates the theme image and paints the loaders grey.
        // Otherwise the loaders take theme.themeColor, which Color.parseColor must be able to
        // parse or it throws IllegalArgumentException.
        if (theme.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
            themeImage.setColorFilter(colorMatrixColorFilter);
            newsListView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            loadingIndicator.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            loadingIndicator.setIndicatorColor(Color.parseColor(theme.themeColor));
            newsListView.setLoadingColor(Color.parseColor(theme.themeColor));
        }

        if (getActivity() instanceof HomeActivity)
            homeTabIndex = ((HomeActivity) getActivity()).currentIndex;
        setupScrollListener();

        //从底部栏进入时，先加载子栏目
        if (clickFrom != null && !clickFrom.equals("") && clickFrom.equals("bottom_tab")) {
            new LocationPresenter(this).loadSunColumns("" + column.columnId);
        } else {
            initColumn();
        }
    }


    /**
     * Used by showMoreList to push appended rows into whichever adapter matches listStyle. It
     * never creates an adapter, so rows that arrive before the first bindAdapter stay only in
     * dataList.
     */
    private void updateAdapterView() {
        Logger.info(logTag, logTag + "-updateAdapterView-dataLists.size-" + dataList.size());
        if (listStyle == 1 || listStyle == 2) {
            if (subAdapter != null) {
                subAdapter.newColumns = columnList;
                subAdapter.setData(dataList);
                subAdapter.notifyDataSetChanged();
            }
        } else {
            if (newsAdapter != null) {
                newsAdapter.newColumns = columnList;
                newsAdapter.setData(dataList);
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initData() {
        Logger.info(logTag, logTag + "-onFirstUserVisible-");
    }

    /**
     * Scrolls back to the top only if this fragment is visible and the event token equals this
     * column's id as a string, so sibling pages ignore the request.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(SessionInfo.LoginEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Logger.info(logTag, logTag + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger.info(logTag, logTag + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger.info(logTag, logTag + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + event.token);
        if (isVisible() && newsListView != null) {
            if (event.token.equalsIgnoreCase("" + column.columnId)) {
                Logger.info(logTag, logTag + "-ListViewToTop-" + event.success);
                newsListView.resetToTop();
            }
        }
    }

    /**
     * Matches event.userId against the child column's id; on a match it scrolls to the top and
     * posts the parent column id with the child column name.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListLocationViewToTop(SessionInfo.LoginEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null && event.userId != null && childColumn != null) {
            if (isVisible() && newsListView != null) {
                if (event.userId.equals("" + childColumn.columnId)) {
                    newsListView.resetToTop();
                    EventBus.getDefault().post(new SessionInfo.IntStringEvent(column.columnId, childColumn.getColumnName()));
                }
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Records the refresh and load-more flags for the base fragment and starts the refresh
     * animation only when the network is available.
     */
    @Override
    public void showPagerState(boolean isRefresh, boolean isLoadMore) {
        this.refreshing = isRefresh;
        if (isRefresh && NetworkUtils.isNetworkAvailable(context)) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                newsListView.startRefreshing();
            } else {
                ToastUtil.showShort(context.getApplicationContext(), getResources().getString(R.string.network_error));
            }
        }
        this.stateFlag = isLoadMore;
    }

    /**
     * A non-empty result replaces the list. An empty result for a non-local column keeps any
     * existing rows and shows the empty layout only if nothing is shown and the page is visible.
     * An empty result for a local column clears the rows so that the old city's items disappear.
     */
    @Override
    public void showNewList(ArrayList<HashMap<String, String>> list) {
        if (isDetached() || context == null) {
            return;
        }
        // Re-reading the cache count restarts recommend paging from the newest cached record after
        // each fresh load.
        newsCache = new RecommendDao(context);
        cachedCount = newsCache.count2();
        if (list.size() > 0) {
            dataList.clear();
            dataList.addAll(list);
            bindAdapter();
            refreshing = false;
            if (noDataLayout != null) {
                noDataLayout.setVisibility(View.GONE);
            }
        } else if (!isLocal) {
            if (dataList.size() == 0 && getUserVisibleHint()) {
                if (noDataLayout != null) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText(context.getResources().getString(R.string.sub_detail_no_data));
                }
            }
        } else {
            dataList.clear();
            dataList.addAll(list);
            bindAdapter();
        }

        // Stores the load time in milliseconds; checkUpdateRefresh compares it with now to decide
        // whether the list is stale.
        cache
                .put("key_news_column_update_time_" + column.columnId, "" + System.currentTimeMillis());

        if (newsListView != null) {
            newsListView.finishRefreshDelayed();
        }
    }

    /**
     * Rebuilds columnList in place. Because the adapters hold the same instance, the change shows
     * on their next notify or bind, and this method does not rebind.
     */
    @Override
    public void showNewColumns(ArrayList<NewColumn> list) {
        if (isDetached() || context == null) {
            return;
        }
        columnList.clear();
        for (NewColumn column : list) {

            // Keeps only visible sub-columns whose style ends with one of the listed style
            // suffixes; all others are dropped.
            if (column.isHide == 0 && (column.columnStyle.endsWith("新闻") || column.columnStyle.endsWith("新闻icon") ||
                    column.columnStyle.endsWith("外链") || column.columnStyle.endsWith("报料") || column.columnStyle.endsWith("关联订阅") ||
                    column.columnStyle.endsWith("话题+") || column.columnStyle.endsWith("问答+") ||
                    column.columnStyle.endsWith("视频") || column.columnStyle.endsWith("电视") || column.columnStyle.endsWith("广播") || column.columnStyle.endsWith("话题详情"))) {
                columnList.add(column);
            }
        }
    }

    /**
     * Appends a page; an empty page is ignored, so the rows and the footer stay as they are.
     */
    @Override
    public void showMoreList(ArrayList<HashMap<String, String>> list) {
        if (isDetached() || context == null || list.size() <= 0) {
            return;
        }
        Logger.info(logTag, logTag + "-getNextData-" + list.size());
        dataList.addAll(list);
        updateAdapterView();

    }

    /**
     * Saves the cursor for the next loadMore and shows the loading footer only while the server
     * reports more data.
     */
    @Override
    public void showPageData(boolean hasMore, int lastFileId, int pageSize, int pageFlag) {//此方法用于存储下一页的lastFileId和标记
        Logger.info(logTag, logTag + "-setHasMoretData-" + hasMore + "," + lastFileId);
        this.stateFlag = hasMore;
        this.lastFileId = lastFileId;
        this.pageSize = pageSize;
        this.pageFlag = pageFlag;
        setLoadingFooter(hasMore);
    }

    @Override
    public void showError(String error) {
    }

    /**
     * Hides the spinner that showLoading displays only while the fragment is visible to the user.
     */
    @Override
    public void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if (getUserVisibleHint() && loadingIndicator != null)
            loadingIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Only a BaseActivity host can show the close-app dialog; other hosts ignore this call.
     */
    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).showCloseAppDialog();
    }

    /**
     * Tells the host activity to hide its tab bar (and, for some hosts, to set a full-screen
     * flag). It then moves each adapter's player: in landscape, into fullScreenContainer; in
     * portrait, back into the adapter. Finally it sets the screen mode and enables gestures only
     * in full screen.
     */
    private void setFullScreen(boolean isPortrait) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setTabViewVisible(isPortrait);
        } else if (getActivity() instanceof VideoListFragmentActivity) {
            ((VideoListFragmentActivity) getActivity()).setTabViewVisible(isPortrait);
            ((VideoListFragmentActivity) getActivity()).changeFullFlag(!isPortrait);
        } else if (getActivity() instanceof NewsColumnListActivity) {
            ((NewsColumnListActivity) getActivity()).hideShowFullScreenViews(isPortrait);
            ((NewsColumnListActivity) getActivity()).changeFullFlag(!isPortrait);
        }
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (isPortrait) {
                // The child-count check means a portrait change with no prior full-screen move
                // leaves the player where it is.
                if (fullScreenContainer.getChildCount() > 0) {
                    fullScreenContainer.removeAllViews();
                    newsAdapter.addPlayerView(playerView);
                }
            } else {
                playerView = newsAdapter.getPlayerView();
                ((ViewGroup) playerView.getParent()).removeAllViews();
                fullScreenContainer.removeAllViews();
                fullScreenContainer.addView(playerView);
            }
            videoContainer.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            fullScreenContainer.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            newsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().updatePlayerViewMode();
            newsAdapter.getPlayerView().setOpenGesture(!isPortrait);
            fullScreenContainer.bringToFront();
        }
        if (subAdapter != null && subAdapter.getPlayerView() != null) {
            if (isPortrait) {
                if (fullScreenContainer.getChildCount() > 0) {
                    fullScreenContainer.removeAllViews();
                    subAdapter.addPlayerView(playerView);
                }
            } else {
                playerView = subAdapter.getPlayerView();
                ((ViewGroup) playerView.getParent()).removeAllViews();
                fullScreenContainer.removeAllViews();
                fullScreenContainer.addView(playerView);
            }
            videoContainer.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            fullScreenContainer.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            subAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getPlayerView().updatePlayerViewMode();
            subAdapter.getPlayerView().setOpenGesture(!isPortrait);
            fullScreenContainer.bringToFront();
        }
    }

    /**
     * Stops any playing video, resets the cached-record count, then asks the presenter to refresh.
     * Offline, it only shows a toast and ends the pull animation.
     */
    @Override
    public void onMyRefresh() {

        if (newsAdapter != null) {
            newsAdapter.stopPlayer();
        }

        if (subAdapter != null) {
            subAdapter.stopPlayer();
        }
        newsCache = new RecommendDao(context);
        cachedCount = newsCache.count2();

        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.info(logTag, logTag + "-onMyRefresh-");
            if (presenter != null) {
                ((NewsListPresenter) presenter).refresh();
            }
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            newsListView.finishRefreshDelayed();
        }
    }

    /**
     * Network availability is checked even on the cache path. Offline, the footer is turned off,
     * so load-more stops until the next pull.
     */
    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The 500 ms delay lets the footer's loading state be seen before rows read from the
            // local cache appear.
            if (isRecommend) {// 缓存上拉加载功能（添加停顿效果）
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadCachedData();
                    }

                }, 500);
            } else {// 正常上拉加载
                loadNextData();
            }
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    /**
     * pageSize -1 sends the current row count as the page size; for example, 20 rows loaded gives
     * loadMore(lastFileId, 20, pageFlag). pageSize 0, which loadCachedData also sets when the
     * cache runs dry, stops all further requests.
     */
    private void loadNextData() {
        Logger.info(logTag, logTag + "-getNextData-"
                + "thisLastdocID:" + lastFileId);
        if (pageSize == 0) {
            return;
        }
        ((NewsListPresenter) presenter).loadMore(lastFileId, pageSize == -1 ? dataList.size() : pageSize, pageFlag);
    }

    /**
     * Walks the cached records from the highest index down. For example, cachedCount 3 reads index
     * 2, then 1, then 0, and the next call turns the footer off.
     */
    private void loadCachedData() {
        // 从数据库中的缓存加载上拉数据
        if (cachedCount >= 1) {
            cachedCount -= 1;
            String articlesCache = newsCache.getRecordData(cachedCount);

            this.setLoadingFooter(true);
            // 解析缓存内容
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Builds the same map shape as a server reply so that
            // ReaderHelper.getColumnArticalsList can parse cached text the same way. An articles
            // string of 2 characters or fewer is left out.
            map.put("version", "0");
            map.put("hasMore", true);
            if (articlesCache != null && articlesCache.length() > 2) {
                map.put("articles", articlesCache);
            }

            ArrayList<HashMap<String, String>> lists = ReaderHelper.getColumnArticalsList(map, column.getColumnTopNum());

            // 给lastFileId 赋值
            int count = lists.size();
            if (count > 0) {
                HashMap<String, String> item = lists.get(count - 1);
                if (item != null && item.containsKey("fileID")) {
                    // Integer.parseInt throws NumberFormatException if a cached fileID is not
                    // numeric.
                    lastFileId = Integer.parseInt(item.get("fileID"));
                }
            } else {
                // 有可能刚加载完缓存页面，立马又上拉一次，避免此时拿到的缓存内容为空，直接连网站去拿数据
                this.showPageData(false, lastFileId, 0, 0);
            }
            // 显示
            showMoreList(lists);

            hideLoading();
        } else {
            this.setLoadingFooter(false);
        }
    }


    /**
     * See the computation in initViews.
     */
    private int screenHeightThreshold;//用来辨别是否划出屏幕可见区域

    /**
     * Computes the number of top rows and binds dataList. A non-zero column top number is used
     * only while ReaderHelper.articleListSize is 0, and otherwise articleListSize wins. For
     * example, a top number of 3 with articleListSize 0 gives 3, articleListSize 5 gives 5, and
     * with only 4 rows loaded the result is capped to 4.
     */
    private void bindAdapter() {

        int topCount = 0;
        if (isLocal) {
            if (childColumn != null && childColumn.topCount != 0) {
                topCount = ReaderHelper.articleListSize == 0 ? childColumn.topCount : ReaderHelper.articleListSize;
            } else {
                topCount = ReaderHelper.articleListSize;
            }
        } else {
            if (column != null && column.getColumnTopNum() != 0)
                topCount = ReaderHelper.articleListSize == 0 ? column.getColumnTopNum() : ReaderHelper.articleListSize;
            else
                topCount = ReaderHelper.articleListSize;
        }
        Logger.error("ReaderHelper.topCount", "topCount:" + topCount);
        // 防止topCount的值大于记录条数
        if (dataList.size() < topCount) {
            topCount = dataList.size();
        }
        if (isRecommend) {
            // Recommend lists never have top rows.
            topCount = 0;
        }

        if (listStyle == 1 || listStyle == 2) {
            if (subAdapter != null) {
                subAdapter.newColumns = columnList;
                if (this.topCount == 0)
                    subAdapter.setTopCount(0);
                else
                    subAdapter.setTopCount(topCount);
                subAdapter.setData(dataList);
                subAdapter.notifyDataSetChanged();
            } else {
                if (this.topCount == 0)
                    subAdapter = new SubAdapter(context, dataList, 0, column, topStyle, listStyle, true);
                else
                    subAdapter = new SubAdapter(context, dataList, topCount, column, topStyle, listStyle, true);
                subAdapter.columnId = column.getColumnId();
                subAdapter.newColumns = columnList;
                // The adapter is attached to the list only when it is created; later binds just
                // reset its data and notify it.
                newsListView.setAdapter(subAdapter);
                newsListView.setDividerHeight(0);
                newsListView.setDateByColumnId(column.getColumnId());
            }
        } else {
            if (newsAdapter != null) {
                newsAdapter.newColumns = columnList;
                if (this.topCount == 0)
                    newsAdapter.setTopCount(0);
                else
                    newsAdapter.setTopCount(topCount);
                newsAdapter.setData(dataList);
                newsAdapter.notifyDataSetChanged();
            } else {
                if (this.topCount == 0)
                    newsAdapter = new NewsAdapter(context, dataList, 0, column);
                else
                    newsAdapter = new NewsAdapter(context, dataList, topCount, column);
                newsAdapter.columnId = column.getColumnId();
                newsAdapter.newColumns = columnList;
                newsListView.setAdapter(newsAdapter);
                newsListView.setDividerHeight(0);
                newsListView.setDateByColumnId(column.getColumnId());
            }
        }

        // getResources below requires an attached fragment, so a bind that happens after detach
        // stops here.
        if (!isAdded()) {
            return;
        }
        showFooter(0, getResources().getString(R.string.map_no_data), 100);
        // Switches the footer to its second mode only when neither sub-columns nor rows exist and
        // the list does not already have exactly one footer.
        if (columnList.size() == 0 && dataList.size() == 0
                && newsListView.getFooterViewsCount() != 1) {
            showFooter(2, getResources().getString(R.string.map_no_data), 100);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.info(logTag, logTag + "-onHiddenChanged-" + hidden);
    }

    /**
     * Handles a child-column pick from the bottom-tab flow, using the sub-column tree that
     * getSunColumnsX cached as "localTabBean". The matching entry, if its style is one of the
     * three accepted, is copied into childColumn in place. The method then empties the lists,
     * drops both adapters so the next bind builds fresh ones, and reloads the first page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshColumn(SessionInfo.ProfileEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null && cache.getAsObject("localTabBean") != null && event.address.equals("bottom_tab")) {
            ColumnClassifyResponse sunColumnResponse = (ColumnClassifyResponse) cache.getAsObject("localTabBean");
            for (int k = 0; k < sunColumnResponse.getColumns().size(); k++) {
                for (int i = 0; i < sunColumnResponse.getColumns().get(k).getColumns().size(); i++) {
                    // event.avatar carries the chosen column id here; every match in the tree is
                    // copied, so the last match wins.
                    if (("" + sunColumnResponse.getColumns().get(k).getColumns().get(i).getColumnID()).equals(event.avatar)) {
                        if ("新闻".equalsIgnoreCase(sunColumnResponse.getColumns().get(k).getColumns().get(i).getColumnStyle())
                                || "新闻icon".equalsIgnoreCase(sunColumnResponse.getColumns().get(k).getColumns().get(i).getColumnStyle())
                                || "生活".equalsIgnoreCase(sunColumnResponse.getColumns().get(k).getColumns().get(i).getColumnStyle())) {
                            if (childColumn == null)
                                childColumn = new Column();
                            childColumn.columnStyle = sunColumnResponse.getColumns().get(k).getColumns().get(i).getColumnStyle();
                            childColumn.columnId = sunColumnResponse.getColumns().get(k).getColumns().get(i).getColumnID();
                            childColumn.setColumnName(sunColumnResponse.getColumns().get(k).getColumns().get(i).getColumnName());
                            childColumn.setColumnImgUrl(sunColumnResponse.getColumns().get(k).getColumns().get(i).getImgUrl());
                            childColumn.setFullNodeName(sunColumnResponse.getColumns().get(k).getColumns().get(i).getFullColumn());
                            childColumn.hasSubColumn = sunColumnResponse.getColumns().get(k).getColumns().get(i).getHasSubColumn();
                            childColumn.topCount = sunColumnResponse.getColumns().get(k).getColumns().get(i).getTopCount();
                            childColumn.setDescription(sunColumnResponse.getColumns().get(k).getColumns().get(i).getDescription());
                        }
                    }
                }
            }
            if (columnList != null)
                columnList.clear();
            if (listStyle == 1 || listStyle == 2) {
                if (subAdapter != null) {
                    if (subAdapter.newColumns != null)
                        subAdapter.newColumns.clear();
                }
            } else {
                if (newsAdapter != null) {
                    if (newsAdapter.newColumns != null)
                        newsAdapter.newColumns.clear();
                }
            }

            if (dataList != null) {
                dataList.clear();
            }
            showFooter(0, getResources().getString(R.string.sub_detail_no_data), 100);
            newsAdapter = null;
            subAdapter = null;

            // loadNewsList(0, 0, 0) requests the first page on the existing presenter.
            if (newsListView != null) {
                ((NewsListPresenter) presenter).loadNewsList(0, 0, 0);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Updates the subscribe flag inside recommendation rows. Each row with both recID and recSubs
     * has its recSubs JSON parsed, the entry whose id equals event.text set subscribed unless
     * event.message is "0", and the JSON written back with Gson.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(SessionInfo.BooleanTextEvent event) {
        if (event != null && event.flag) {
            if (dataList != null) {
                for (int j = 0; j < dataList.size(); j++) {
                    if (dataList.get(j).containsKey("recID") && dataList.get(j).containsKey("recSubs")) {
                        Logger.error("===6666====", "===6666===" + dataList.get(j).toString());
                        List<RecSubColumn.RecSubsBean> data = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(dataList.get(j).get("recSubs").toString());
                        for (int i = 0; i < data.size(); i++) {
                            if (event.text != null && event.text.equals("" + data.get(i).getColumnID())) {
                                data.get(i).setIsSubscribed(!event.message.equals("0"));
                                Logger.error("===4444====", "===4444===" + dataList.get(j).toString());
                            }
                        }
                        dataList.get(j).put("recSubs", new Gson().toJson(data));
                    }
                }
            }
            // listStyle 0 notifies NewsAdapter and 1 or 2 notify SubAdapter; any other style gets
            // no notification here.
            if (listStyle == 0) {
                if (newsAdapter != null) {
                    newsAdapter.notifyDataSetChanged();
                }
            } else if (listStyle == 1 || listStyle == 2) {
                if (subAdapter != null) {
                    subAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * May run more than once: from initViews and again after getSunColumnsX picks a child column.
     * Each run rebuilds the presenter, the listeners and the header views.
     */
    public void initColumn() {
        if (column != null && column.getColumnStyle() != null) {
            if ("本地".equalsIgnoreCase(column.getColumnStyle())) {
                isLocal = true;
            } else {
                isLocal = false;
            }
        } else {
            isLocal = false;
        }

        if (column != null && column.getColumnStyle() != null) {
            if (column.getColumnStyle().equals("推荐")) {
                isRecommend = true;
            } else {
                isRecommend = false;
            }
        } else {
            isRecommend = false;
        }

        pushClientId = PushManager.getInstance().getClientid(
                ReaderApplication.getInstace().getApplicationContext());
        // An empty user id is used when no account is signed in.
        userId = (getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "");

        if (isRecommend) {
            // Only the recommend presenter receives the push client id and user id.
            this.presenter = new NewsListPresenter(context,
                    this, childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon") || childColumn.columnStyle.equals("生活")) ? childColumn : column, isRecommend, pushClientId, userId, app);
        } else {
            this.presenter = new NewsListPresenter(context,
                    this, childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon") || childColumn.columnStyle.equals("生活")) ? childColumn : column, app);
        }
        presenter.start();

        //解析首页数据库
        newsCache = new RecommendDao(context);
        // A failing count leaves cachedCount at its previous value instead of crashing the setup.
        try {
            cachedCount = newsCache.count2();
        } catch (Exception e) {
            e.printStackTrace();
        }

        newsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        isScrolling = false;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        isScrolling = true;
                        break;
                    case SCROLL_STATE_FLING:
                        isScrolling = false;
                        break;
                    default:
                        break;
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // 视频滑出屏幕后关闭播放
                if (firstVisibleItem >= 1) {
                    if (newsAdapter != null && newsAdapter.isPlaying()) {
                        View view1 = newsAdapter.getScrollUpVideoView();
                        if (null != view1) {
                            int[] location = new int[2];
                            view1.getLocationInWindow(location);
                            if (location[1] <= 0 || location[1] >= screenHeightThreshold) {//向上滑
                                newsAdapter.destroyPlayer();
                                Logger.error("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }

                        View view2 = newsAdapter.getScrollDownVideoView();
                        if (null != view2) {
                            int[] location = new int[2];
                            view2.getLocationInWindow(location);
                            if (location[1] >= screenHeightThreshold) {
                                newsAdapter.destroyPlayer();
                                Logger.error("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                    }


                    if (subAdapter != null && subAdapter.isPlaying()) {
                        View view1 = subAdapter.getScrollUpVideoView();
                        if (null != view1) {
                            int[] location = new int[2];
                            view1.getLocationInWindow(location);
                            if (location[1] <= 0 || location[1] >= screenHeightThreshold) {//向上滑
                                subAdapter.destroyPlayer();
                                Logger.error("newsColumnListFragment subAdapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }

                        View view2 = subAdapter.getScrollDownVideoView();
                        if (null != view2) {
                            int[] location = new int[2];
                            view2.getLocationInWindow(location);
                            if (location[1] >= screenHeightThreshold) {
                                subAdapter.destroyPlayer();
                                Logger.error("newsColumnListFragment subAdapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                    }
                }

                // The search bar collapses once the user has released the list past the first row,
                // and expands again while the user drags near the top. Its tag on the list works
                // as an "expanded" flag, so each change happens once. The location bar tag is
                // cleared after hiding, so the bar is hidden only once here.
                if (firstVisibleItem >= 1) {
                    if (!isScrolling && hasSearchBar
                            && newsListView.getTag(R.id.search_bar_id) != null) {
                        Logger.error("====NewsColumnListF==111===", "" + newsListView.getHeaderViewsCount());
                        searchBar.setExpanded(false);
                        Logger.error("====NewsColumnListF==666===", "" + newsListView.getHeaderViewsCount());
                        newsListView.setTag(R.id.search_bar_id, null);
                        Logger.error("onScroll", "GONE 3 : " + firstVisibleItem);
                    }
                    if (isLocal && newsListView.getTag(R.id.location_bar_id) != null) {
                        locationBar.setHomeVisible(false);
                        newsListView.setTag(R.id.location_bar_id, null);
                    }
                } else {
                    if (isScrolling) {
                        if (hasSearchBar) {
                            Logger.error("====NewsColumnListF==222===", "" + newsListView.getHeaderViewsCount());
                            searchBar.setExpanded(true);
                            newsListView.setTag(R.id.search_bar_id, searchBar);
                        }
                    }
                }
            }
        });

        // Tapping the empty-state layout hides it and retries the load.
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noDataLayout.setVisibility(View.GONE);
                ((NewsListPresenter) presenter).refresh();
            }
        });

        // Hands the list and this pull listener to the base fragment before the header views are
        // added.
        bindList(newsListView, this);
        newsListView.setHeaderDividersEnabled(false);

        searchBar = new SearchBar(context);
        searchBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                // A columnId of "0" is passed to the search screen.
                it.putExtra("columnId", "0");
                it.setClass(getContext(), SearchNewsActivity.class);
                getContext().startActivity(it);
            }
        });

        // The location bar is reused across calls, and removing it before adding it again keeps
        // only one copy in the list header.
        if (locationBar == null) {
            locationBar = new LocationBar(context);
        }
        if (isLocal) {
            newsListView.removeHeaderView(locationBar);
            newsListView.addHeaderView(locationBar);
            newsListView.setTag(R.id.location_bar_id, locationBar);
        }
        // Saves the current child column id as "selectBottomID" before opening the location
        // screen; getSunColumnsX reads it later to select the same sub-column again.
        locationBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, LocationActivityK.class);
                intent.putExtra("cid", column.columnId + "");
                intent.putExtra("clickFrom", StringUtils.isEmpty(clickFrom) ? "null" : clickFrom);
                intent.putExtra("selectID", childColumn == null ? 0 : childColumn.columnId);
                cache.put("selectBottomID", childColumn == null ? "0" : childColumn.columnId + "");
                context.startActivity(intent);
            }
        });

        // The search bar starts expanded and tagged; if no scroll has collapsed it after 2000 ms,
        // the delayed runnable collapses it and clears the tag.
        if (hasSearchBar) {
            Logger.error("====NewsColumnListF==333===", "" + newsListView.getHeaderViewsCount());
            if (searchBar != null) {
                newsListView.removeHeaderView(searchBar);
            }
            newsListView.addHeaderView(searchBar);
            Logger.error("====NewsColumnListF==555===", "" + newsListView.getHeaderViewsCount());
            newsListView.setTag(R.id.search_bar_id, searchBar);
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (newsListView.getTag(R.id.search_bar_id) != null) {
                        Logger.error("====NewsColumnListF==444===", "" + newsListView.getHeaderViewsCount());
                        searchBar.setExpanded(false);
                        Logger.error("====NewsColumnListF==777===", "" + newsListView.getHeaderViewsCount());
                        newsListView.setTag(R.id.search_bar_id, null);
                    }
                }
            };
            handler.postDelayed(r, 2000);
        }
    }


    /**
     * Leaving the page destroys any player view either adapter holds, so video does not keep
     * playing on an off-screen page.
     */
    @Override
    public void setUserVisibleHint(boolean isSelect) {
        super.setUserVisibleHint(isSelect);
        if (!isSelect) {
            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                newsAdapter.destroyPlayer();
            }
            if (subAdapter != null && subAdapter.getPlayerView() != null) {
                subAdapter.destroyPlayer();
            }
        }
    }

    /**
     * Uses the R.string.newsColumnUpdateTime value as a limit in milliseconds. For example, with a
     * limit of 600000 and a load stored 11 minutes ago, the list jumps to the top and refreshes
     * 500 ms later. With no stored time, nothing happens.
     */
    public void checkUpdateRefresh() {//检测更新，根据新闻列表更新时间与本地存储的更新时间的比较，决定是否更新列表
        Long token = System.currentTimeMillis();
        String columnUpdateTime = cache
                .getAsString("key_news_column_update_time_" + column.columnId);
        if (!StringUtils.isEmpty(columnUpdateTime)) {
            Long oldToken = Long.valueOf(columnUpdateTime);
            if ((token - oldToken) >= Integer.valueOf(getResources().getString(R.string.newsColumnUpdateTime))) {
                Logger.info(logTag, logTag + "-updateDataRefresh-" + "new-column-list-updata-");
                newsListView.resetToTop();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        onMyRefresh();
                    }
                }, 500);
            }
        }
    }

    /**
     * Parses the sub-column tree, caches it as "localTabBean" for refreshColumn, chooses
     * childColumn and then calls initColumn. A null, empty or unparseable reply leaves everything
     * unchanged and never reaches initColumn.
     */
    @Override
    public void getSunColumnsX(String obj) {
        if (obj != null && !obj.equals("")) {
            ColumnClassifyResponse response = ColumnClassifyResponse.objectFromData(obj);
            if (response != null) {
                cache.put("localTabBean", response);
                String name = "";

                // Runs only when the parent reports sub-columns and the group list is non-empty;
                // otherwise the parent column itself is copied into childColumn.
                if (response.getColumn() != null && response.getColumn().getHasSubColumn() > 0 && response.getColumns().size() > 0) {
                    for (int i = 0; i < response.getColumns().size(); i++) {
                        if (response.getColumns().get(i).getIsHide() == 0 && response.getColumns().get(i).getColumns() != null && response.getColumns().get(i).getColumns().size() > 0) {
                            for (int j = 0; j < response.getColumns().get(i).getColumns().size(); j++) {
                                // When "selectBottomID" is cached, an eligible entry is chosen
                                // only if its id matches, and city matching is skipped for it.
                                // Without a cached id, an eligible entry is chosen when its name
                                // occurs in LocationUtil.getCity(). A later match overwrites an
                                // earlier one.
                                if (cache.getAsString("selectBottomID") != null && response.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && ("新闻".equalsIgnoreCase(response.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "新闻icon".equalsIgnoreCase(response.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(response.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                    if (cache.getAsString("selectBottomID").equals("" + response.getColumns().get(i).getColumns().get(j).getColumnID())) {
                                        hasSelectedColumn = true;
                                        hasSubSelected = true;
                                        if (childColumn == null)
                                            childColumn = new Column();
                                        childColumn.setColumnStyle(response.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(response.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(response.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(response.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(response.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = response.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = response.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(response.getColumns().get(i).getColumns().get(j).getDescription());
                                        name = response.getColumns().get(i).getColumns().get(j).getColumnName();
                                    }
                                } else if (response.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && ("新闻".equalsIgnoreCase(response.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "新闻icon".equalsIgnoreCase(response.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(response.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                    if (LocationUtil.getCity().indexOf(response.getColumns().get(i).getColumns().get(j).getColumnName()) != -1) {
                                        hasSelectedColumn = true;
                                        hasSubSelected = true;
                                        if (childColumn == null)
                                            childColumn = new Column();
                                        childColumn.setColumnStyle(response.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(response.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(response.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(response.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(response.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = response.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = response.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(response.getColumns().get(i).getColumns().get(j).getDescription());
                                        name = response.getColumns().get(i).getColumns().get(j).getColumnName();
                                    }
                                }

                            }
                        }
                    }

                    // Fallback when nothing matched. It walks groups and entries backward, and
                    // because hasSubSelected stays false every eligible entry overwrites
                    // childColumn. The final choice is therefore the first eligible entry in
                    // forward order: for eligible ids 11, 12 and 13, it visits 13, 12 and 11 and
                    // ends with 11.
                    if (!hasSelectedColumn) {
                        for (int i = response.getColumns().size() - 1; i >= 0; i--) {
                            if (response.getColumns().get(i).getIsHide() == 0 && response.getColumns().get(i).getColumns() != null && response.getColumns().get(i).getColumns().size() > 0) {
                                for (int j = response.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {
                                    if (response.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && !hasSubSelected && ("新闻".equalsIgnoreCase(response.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "新闻icon".equalsIgnoreCase(response.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(response.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                        if (childColumn == null)
                                            childColumn = new Column();
                                        childColumn.columnStyle = response.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                        childColumn.columnId = response.getColumns().get(i).getColumns().get(j).getColumnID();
                                        childColumn.setColumnName(response.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(response.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(response.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = response.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = response.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(response.getColumns().get(i).getColumns().get(j).getDescription());
                                        name = response.getColumns().get(i).getColumns().get(j).getColumnName();
                                    }
                                }
                            }
                        }
                    }

                    // Tells listeners which child column name now belongs to the parent column id.
                    EventBus.getDefault().post(new SessionInfo.IntStringEvent(column.columnId, name));
                } else {
                    if (childColumn == null)
                        childColumn = new Column();
                    childColumn.columnStyle = response.getColumn().getColumnStyle();
                    childColumn.columnId = response.getColumn().getColumnID();
                    childColumn.setColumnName(response.getColumn().getColumnName());
                    childColumn.setColumnImgUrl(response.getColumn().getImgUrl());
                    childColumn.setFullNodeName(response.getColumn().getFullColumn());
                    childColumn.hasSubColumn = response.getColumn().getHasSubColumn();
                    childColumn.topCount = response.getColumn().getTopCount();
                    childColumn.setDescription(response.getColumn().getDescription());
                    name = response.getColumn().getColumnName();
                }
                EventBus.getDefault().post(new SessionInfo.IntStringEvent(column.columnId, name));
                initColumn();
            }
        }
    }

    /**
     * Only a NewsViewPagerFragment parent in home-location mode is affected: its location button
     * hides at the top and bottom of the list and shows while scrolling either way.
     */
    private void setupScrollListener() {
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            final NewsViewPagerFragment pagerFragment = (NewsViewPagerFragment) getParentFragment();
            newsListView.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {

                @Override
                public void onScrollToTop() {
                    if (null != pagerFragment && pagerFragment.isHomeLocation) {
                        pagerFragment.setLocationButtonVisible(false);
                    }
                }

                @Override
                public void onScrollUp() {
                    if (null != pagerFragment && pagerFragment.isHomeLocation) {
                        pagerFragment.setLocationButtonVisible(true);
                    }
                }

                @Override
                public void onScrollDown() {
                    if (null != pagerFragment && pagerFragment.isHomeLocation) {
                        pagerFragment.setLocationButtonVisible(true);
                    }
                }

                @Override
                public void onReachBottom() {
                    if (null != pagerFragment && pagerFragment.isHomeLocation) {
                        pagerFragment.setLocationButtonVisible(false);
                    }
                }
            });
        }
    }

    private TextView noDataText;

    //监听专题播放器切换的广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(SessionInfo.ArticleStatusEvent event) {
        // Acts only for the title value checked here, a HomeActivity host, and while the tab
        // captured in initViews is still current. flag true pauses the player, and flag false
        // resumes it only on the page whose fragmentIndex equals event.index.
        if (event.title.equals("广播电视") && getActivity() instanceof HomeActivity && homeTabIndex == ((HomeActivity) getActivity()).currentIndex) {
            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                if (event.flag) {
                    newsAdapter.getPlayerView().pause();
                } else {
                    if (fragmentIndex == event.index)
                        newsAdapter.getPlayerView().resume();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(SessionInfo.IntPairEvent event) {
        // A change between event.first and event.second is a tab switch. Inside a pager, only the
        // page currently shown acts: it resumes its player if the new tab is this fragment's tab
        // and destroys it otherwise. Outside a pager, the player is always destroyed.
        if (event.first != event.second && newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (getParentFragment() instanceof NewsViewPagerFragment) {
                if (fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPositionIndex()) {
                    if (homeTabIndex == event.second)
                        newsAdapter.getPlayerView().resume();
                    else
                        newsAdapter.destroyPlayer();
                }
            } else {
                newsAdapter.destroyPlayer();
                Logger.error("aliplayer", "adapter aliplayer 直接销毁");
            }
        }

        if (event.first != event.second && subAdapter != null && subAdapter.getPlayerView() != null) {
            if (getParentFragment() instanceof NewsViewPagerFragment) {
                if (fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPositionIndex()) {
                    if (homeTabIndex == event.second)
                        subAdapter.getPlayerView().resume();
                    else
                        subAdapter.destroyPlayer();
                }
            } else {
                subAdapter.destroyPlayer();
                Logger.error("aliplayer", "adapter aliplayer 直接销毁");
            }
        }
    }
}
