/*
 * Hosts a horizontally swiping pager of child columns under one parent column, plus a floating
 * audio-player bar. initData starts a ColumnSelectPresenter, and its showColumnPairs callback
 * stores the subscribed and unsubscribed columns. When a "本地" column is subscribed, a
 * LocationPresenter first fetches its sub-columns, and getSunColumnsX picks one and calls
 * updateLocalColumn. Both paths end in updateTitles, createFragments and setupViewPager, which
 * build the pager adapter and the activity's tab strip. setupColumnDrag wires the activity's
 * editing grids to reorder, add and cache columns, and refreshOnDismiss rebuilds the pages after
 * edits. EventBus events, registered in initViews and unregistered in onDestroy, drive the audio
 * bar, next-track playback and list refreshes.
 */
package com.galvovex.hegang.home.ui.newsFragments;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.galvovex.hegang.base.AccountBaseFragment;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.bean.RecSubColumn;
import com.galvovex.hegang.column.presenter.ColumnSelectPresenter;
import com.galvovex.hegang.column.presenter.LocationPresenter;
import com.galvovex.hegang.contract.ColumnPairView;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.ColumnCache;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.digital.epaper.ui.EpaperFragment;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.home.ui.HomeBaoliaoFragment;
import com.galvovex.hegang.home.ui.HomeScoreMallFragment;
import com.galvovex.hegang.home.ui.HomeUserCenterFragment;
import com.galvovex.hegang.home.ui.adapter.ChannelAdapter;
import com.galvovex.hegang.home.ui.adapter.ColumnGridAdapter;
import com.galvovex.hegang.home.ui.adapter.ColumnPagerAdapter;
import com.galvovex.hegang.home.ui.adapter.HomeLocationAdapter;
import com.galvovex.hegang.home.ui.adapter.NewsAdapter;
import com.galvovex.hegang.home.ui.political.HomePoliticalFragment;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment2;
import com.galvovex.hegang.newsdetail.NewsAgentDetailActivity;
import com.galvovex.hegang.newsdetail.model.AudioDurationEvent;
import com.galvovex.hegang.newsdetail.model.AudioMessageEvent;
import com.galvovex.hegang.newsdetail.model.AudioPlayerEvent;
import com.galvovex.hegang.newsdetail.service.AudioService;
import com.galvovex.hegang.subscribe.adapter.SubAdapter;
import com.galvovex.hegang.subscribe.ui.SubListFragment;
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.hegang.tvcast.ui.TvCastDetailsFragment;
import com.galvovex.hegang.tvcast.ui.TvCastParentFragment;
import com.galvovex.hegang.util.BackBtnAnimator;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.LocationUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.DragGridView;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegang.welcome.beans.ColumnsResponse;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegang.widget.CustomDialog;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.ViewPagerSlide;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.google.gson.Gson;
import com.stonesun.android.MAgent;
import com.stonesun.newssdk.NewsSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 左右导航滑动的栏目
 */
public class NewsViewPagerFragment extends AccountBaseFragment implements ColumnPairView, ViewPager.OnPageChangeListener, ColumnGridAdapter.OnEditModeListener, SunColumnsView {

    /**
     * Static, so shared by all instances. It is set by the first news-like or "本地" page built, so
     * only that page can get a search bar. getSunColumnsX and refreshOnDismiss reset it before
     * rebuilding.
     */
    private static boolean firstSearchBarShown;

    @Bind(R.id.vp_news)
    ViewPagerSlide vpNews;
    /**
     * Id of the parent column whose children fill the pager, read from the "thisAttID" argument.
     * It also keys the cached column lists and the activity's tab-strip lookup.
     */
    public int columnId = 0;
    private String parentColumnName = "";
    /**
     * Index of the selected page. createFragments may set it from a column's default flag,
     * setupViewPager clamps it to the last page, and moveToPage keeps it within the page range.
     */
    private int currentPosition = 0;
    /**
     * titles and imgUrls run parallel to subscribedColumns by index. updateTitles rebuilds them,
     * and both go to the pager adapter and the tab strip.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> imgUrls = new ArrayList<>();
    /**
     * Passed along to the pager adapter and tab strip together with titles and imgUrls.
     */
    private ArrayList<String> extraColumnTags = new ArrayList<>();

    /**
     * Columns shown as pages, in display order. showColumnPairs replaces the list as a whole, and
     * the drag and add handlers in setupColumnDrag change it in place.
     */
    private ArrayList<NewColumn> subscribedColumns = new ArrayList<>();//已经
    /**
     * Columns offered for adding in the lower grid. When more than one is listed and the first has
     * columnID -1, that first entry is skipped when grid clicks are mapped to entries.
     */
    private ArrayList<NewColumn> unsubscribedColumns = new ArrayList<>();//将要
    /**
     * Pages built from subscribedColumns in the same order, so currentPosition indexes both lists.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Marks that the user reordered or added columns, so refreshOnDismiss rebuilds the pager.
     * onEditModeChanged also sets it to mirror edit mode.
     */
    public boolean columnsChanged = false;
    /**
     * Makes sure only the first column with defaultSwitchPostion 1 picks the start page. Nothing
     * in this class resets it, so later rebuilds keep the current page.
     */
    private boolean defaultPositionSet = false;
    private BasePresenter columnPresenter = null;
    private ColumnPagerAdapter pagerAdapter;
    private String isShowIcon;
    @Bind(R.id.layout_voice)
    LinearLayout layoutVoice;
    @Bind(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;
    @Bind(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @Bind(R.id.icon_iv_voice)
    ImageView voiceImage;
    /**
     * Read from voiceImage's drawable each time the animation is started or stopped.
     */
    AnimationDrawable voiceAnimation;
    @Bind(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    @Bind(R.id.btn_check_home_location)
    Button btn_check_home_location;

    /**
     * True only when the string resource equals "1". It tells the activity whether to show its
     * logo when only one page is shown.
     */
    boolean showOneColumnLogo;
    /**
     * Set once a "本地" column is among the subscribed columns. Together with localColumnLoaded it
     * decides whether showColumnPairs builds the pages now or leaves that to getSunColumnsX.
     */
    boolean hasLocalColumn;
    /**
     * Both flags are set when a sub-column matches in getSunColumnsX. The fallback scan there runs
     * only while hasSubColumnSelected is false, and each fallback assignment also needs
     * hasSelectedSubColumn to be false.
     */
    boolean hasSubColumnSelected = false;
    boolean hasSelectedSubColumn = false;
    boolean localColumnLoaded = false;
    private LocationPresenter localColumnPresenter;
    /**
     * Taken from the "isHomeLocation" argument. It shows the location button and lets page
     * selection show it again.
     */
    public boolean isHomeLocation;

    /**
     * Tracks whether audio plays or is paused, for the play/pause toggles. It starts true and is
     * overwritten by each AudioMessageEvent in showAudioBar.
     */
    private boolean audioPlaying = true;
    /**
     * Sub-column of the "本地" column, chosen in getSunColumnsX or updateLocalColumn. It is passed
     * to that column's page as "childColumn".
     */
    private Column childColumn = new Column();
    /**
     * The application context cast to ThemeData, so setupViewPager can read themeGray.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set when createFragments builds a TV/radio page, so that onHiddenChanged posts status events
     * only when such a page exists.
     */
    private boolean hasTvCastColumn = false;

    /**
     * Adapters of the current NewsColumnListFragment, captured in onEventMainThread. They are used
     * to find the playing row and to refresh read and subscription state.
     */
    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;

    /**
     * Static flag set when a next-track event carries detail data, and cleared once the next mp3
     * is posted. While it is set, playAudioEvent reads the playing row index from the adapter.
     */
    public static boolean nextAudioPending = false;
    /** Set when a row was opened from a list, so the lists refresh their read state. */
    public static boolean needsRefresh = false;
    /**
     * Row maps of the current list, taken from that page's dataList. The next-track lookup indexes
     * into it, and refreshList rewrites each row's "recSubs" JSON.
     */
    public ArrayList<HashMap<String, String>> recSubList = new ArrayList<>();
    /**
     * It starts from the adapter's playing row and is pre-incremented before the lookup, so while
     * row 4 plays, row 5 is fetched.
     */
    int nextAudioIndex = 0;// 下一篇新闻在列表中的位置

    /**
     * Created on the thread that builds the fragment, the main thread, and used to poll the
     * playback position.
     */
    Handler audioHandler = new Handler();

    /**
     * Every 100 ms this copies the media player's position into the progress bar and reposts
     * itself, as long as the service runs and a player exists. An exception from the player skips
     * the repost and ends the loop; stopAudioPlayback also removes it.
     */
    Runnable audioProgressRunnable = new Runnable() {
        public void run() {
            if (AudioService.isServiceRunning(context) && AudioService.mediaPlayer != null)
                try {
                    if (AudioService.mediaPlayer != null) {
                        audioProgressBar.setProgress(AudioService.mediaPlayer.getCurrentPosition());
                        audioHandler.postDelayed(audioProgressRunnable, 100);
                    }
                } catch (Exception e) {
                    Logger.debug("updateThread", "updateThread_");
                }
        }
    };


    /**
     * Single handler for all five bound views, chosen by view id; the binder routes each of them
     * through a debouncing listener.
     */
    @OnClick({R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause, R.id.icon_iv_voice, R.id.btn_check_home_location, R.id.voice_tv_acticletitle})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.voice_layout_controller:
                //关闭
                stopAudioPlayback();
                break;
            // Each press flips audioPlaying, starts or stops the icon animation, swaps the button
            // image, and posts an AudioPlayerEvent with isStop or isPlaying for the player side.
            case R.id.voice_layout_controller_play_pause:
                //播放、暂停
                if (audioPlaying) {
                    //正在播放
                    voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
                    voiceAnimation.stop();
                    audioPlaying = false;
                    AudioPlayerEvent event = new AudioPlayerEvent();
                    event.isStop = true;
                    EventBus.getDefault()
                            .post(event);
                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                } else {
                    //继续播放
                    voiceAnimation = (AnimationDrawable) voiceImage.getDrawable(); // 动画
                    voiceAnimation.start();
                    audioPlaying = true;
                    AudioPlayerEvent event = new AudioPlayerEvent();
                    event.isPlaying = true;
                    EventBus.getDefault()
                            .post(event);
                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                }
                break;
            // Tapping the animated icon behaves exactly like the play/pause control.
            case R.id.icon_iv_voice:
                if (audioPlaying) {
                    //正在播放
                    voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
                    voiceAnimation.stop();
                    audioPlaying = false;
                    AudioPlayerEvent event = new AudioPlayerEvent();
                    event.isStop = true;
                    EventBus.getDefault()
                            .post(event);
                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                } else {
                    //继续播放
                    voiceAnimation = (AnimationDrawable) voiceImage.getDrawable(); // 动画
                    voiceAnimation.start();
                    audioPlaying = true;
                    AudioPlayerEvent event = new AudioPlayerEvent();
                    event.isPlaying = true;
                    EventBus.getDefault()
                            .post(event);
                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                }
                break;
            case R.id.btn_check_home_location:
                showLocationDialog();
                break;
            case R.id.voice_tv_acticletitle:
                // Reopens the article currently playing, as recorded by showAudioBar or the
                // next-track logic; openArticle ignores a null or empty map.
                openArticle(currentArticleMap);
                break;
        }
    }


    /**
     * Last visibility applied to the location button; setLocationButtonVisible acts only when
     * asked for a different state.
     */
    private boolean autoCheckLocation = true;

    /**
     * Changes nothing unless the isAutoCheckLocationColumn boolean resource is true and the button
     * is bound. In those cases autoCheckLocation keeps its old value, so a later call can retry.
     */
    public void setLocationButtonVisible(boolean isVisible) {
        if (isVisible != autoCheckLocation) {
            if (btn_check_home_location != null) {
                if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
                    if (isVisible) {
                        autoCheckLocation = true;
                        btn_check_home_location.setVisibility(View.VISIBLE);
                    } else {
                        autoCheckLocation = false;
                        btn_check_home_location.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_view_pager;
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        // Missing int keys read as 0 and missing strings as null. currentIndex goes straight into
        // the static ColumnGridAdapter.selectedPosition, which all grids share.
        columnId = getArguments()
                .getInt("thisAttID");
        parentColumnName = getArguments()
                .getString("theParentColumnName");
        isShowIcon = getArguments()
                .getString("isShowIcon");
        ColumnGridAdapter.selectedPosition = getArguments()
                .getInt("currentIndex");
        isHomeLocation = getArguments()
                .getBoolean("isHomeLocation");
    }

    @Override
    protected void initViews() {
        Logger.info(logTag, logTag + "-initViewsAndEvents-");
        // Because the subscribers are sticky, EventBus delivers the last posted event of each
        // subscribed type right after registering. The matching unregister is in onDestroy.
        EventBus.getDefault()
                .register(this);
        if (isHomeLocation) {
            btn_check_home_location.setVisibility(View.VISIBLE);
            btn_check_home_location.setText(getResources().getString(R.string.HomeLocationButtonName));
        } else {
            btn_check_home_location.setVisibility(View.GONE);
        }
        // Only the exact string "1" enables the single-column logo.
        showOneColumnLogo = context.getResources()
                .getString(R.string.logo_toolbar_home_news_one_column_ishow)
                .equals("1") ? true : false;
        // Keeps two pages on each side alive, so neighbouring pages are not recreated on every
        // swipe.
        vpNews.setOffscreenPageLimit(2);
        setSlideEnabled(true);
    }

    /**
     * Steps one page left or right without animation, pinned at the ends: at index 0, moving left
     * stays at 0, and at the last index, moving right stays there. With no pages, moving right
     * gives -1, since size() - 1 is -1.
     */
    public void moveToPage(boolean isMoveLeft) {
        Logger.debug("setCurrentPositionFromEpaper1", currentPosition + "");
        if (isMoveLeft) {
            if (currentPosition <= 0) {
                currentPosition = 0;
            } else {
                currentPosition--;
            }
        } else {
            if (currentPosition >= fragments.size() - 1) {
                currentPosition = fragments.size() - 1;
            } else {
                currentPosition++;
            }
        }
        if (vpNews != null) {
            vpNews.setCurrentItem(currentPosition, false);
        }
        Logger.debug("setCurrentPositionFromEpaper2", currentPosition + "");
    }

    /**
     * Switches the page without animation and records the index even when the pager is not bound
     * yet.
     */
    public void setCurrentPosition(int position) {
        Logger.info(logTag, logTag + "-setCurrentPosition-" + position);
        ViewPager viewPager = this.vpNews;
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
        this.currentPosition = position;
    }

    /**
     * Creates the column presenter; its results come back through showColumnPairs, which builds
     * the pages.
     */
    @Override
    protected void initData() {
        Logger.info(logTag, logTag + "-onFirstUserVisible-");
        columnPresenter = new ColumnSelectPresenter(context, this, columnId, app);
        columnPresenter.start();
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Passed to the custom pager; true lets the user swipe between pages.
     */
    public void setSlideEnabled(boolean slide) {
        vpNews.setSlide(slide);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showShort(ReaderApplication.getInstace()
                .getApplicationContext(), errorMsg);
    }

    public int getCurrentPositionIndex() {
        return currentPosition;
    }

    /**
     * Maps each column to a page by its columnStyle and keeps the same order; it returns an empty
     * list if the fragment is detached or has no context. It also has side effects. News-like and
     * "本地" pages set currentColumn, so the last one built wins. TV/radio pages set
     * hasTvCastColumn, and the static firstSearchBarShown decides the search bar. Styles not
     * listed fall back to a plain NewsColumnListFragment.
     */
    private ArrayList<Fragment> createFragments(ArrayList<NewColumn> newColumns) {
        ArrayList<Fragment> temp = new ArrayList<>();
        if (isDetached() || context == null) {
            return new ArrayList<>();
        }
        if (newColumns != null && newColumns.size() > 0) {
            for (int i = 0; i < newColumns.size(); i++) {
                final NewColumn column = newColumns.get(i);

                Fragment fragment = null;
                // Example: default flags [0, 1, 1] set currentPosition to 1, and index 2 is
                // ignored.
                if (!defaultPositionSet && column.defaultSwitchPostion == 1) {
                    currentPosition = i;
                    defaultPositionSet = true;
                }


                // Uses contains on the literal, so a style equal to either word, or contained in
                // it, selects the TV/radio parent page.
                if ("电视".contains(column.columnStyle) || "广播".contains(column.columnStyle)) {
                    fragment = new TvCastParentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("theParentColumnName", column.columnName);
                    bundle.putString("isShowIcon", isShowIcon);
                    // currentIndex is added only when the host is HomeActivity.
                    if (getActivity() instanceof HomeActivity) {
                        bundle.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                    }
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                    hasTvCastColumn = true;
                } else if (("新闻".equalsIgnoreCase(column.columnStyle)) || ("新闻icon".equalsIgnoreCase(column.columnStyle)) || ("推荐".equalsIgnoreCase(column.columnStyle))) {
                    fragment = new NewsColumnListFragment();
                    Bundle args = new Bundle();
                    //只有第一个创建的栏目才可能显示搜索栏
                    if (firstSearchBarShown == false) {
                        // Only the first such page since the last reset is checked for a search
                        // bar. It gets one only at index 0 and when isShowPullSearchBar is "1".
                        // That page's column is also recorded for analytics.
                        firstSearchBarShown = true;
                        if ("1".equals(ReaderApplication.getInstace()
                                .getResources()
                                .getString(R.string.isShowPullSearchBar)) && i == 0)
                            args.putBoolean("searchbar", true);
                        else
                            args.putBoolean("searchbar", false);

                        AnalysisManager.getInstance()
                                .recordColumn(column.fullColumn);
                    } else {
                        args.putBoolean("searchbar", false);
                    }
                    args.putInt("fragmentIndex", i);
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(args);
                    currentColumn = column;
                } else if ("服务".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new HomeServiceFragment();
                    Bundle args = new Bundle();
                    args.putInt("thisAttID", column.columnID);
                    fragment.setArguments(args);
                } else if ("服务分类".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new HomeServiceFragment2();
                    Bundle args = new Bundle();
                    args.putInt("thisAttID", column.columnID);
                    fragment.setArguments(args);
                } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new HomeBaoliaoFragment();
                    Bundle args = new Bundle();
                    args.putInt("thisAttID", column.columnID);
                    args.putString("theParentColumnName", column.columnName);
                    fragment.setArguments(args);
                } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                    // Pages of this style come from NewsSdk, which this branch initializes and
                    // registers under this class's name each time it runs.
                    NewsSdk.init(getActivity());
                    MAgent.setDebugMode(false);
                    NewsSdk.setDebug(false);
                    NewsSdk.setDetailActivity(new NewsAgentDetailActivity(), NewsViewPagerFragment.class.getName() + "_viewpage_detail");
                    NewsSdk.register(NewsViewPagerFragment.class.getName(), getResources().getString(R.string.mana_dspot_tag), NewsViewPagerFragment.class.getName() + "_viewpage_detail");
                    fragment = NewsSdk.getFragment(NewsViewPagerFragment.class.getName());
                } else if ("政情".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new HomePoliticalFragment();
                    Bundle args = new Bundle();
                    args.putInt("thisAttID", column.columnID);
                    args.putString("theParentColumnName", column.columnName);
                    fragment.setArguments(args);
                } else if ("问答+".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new AskBarPlusColumnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("话题+".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new TopicPlusColumnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("话题详情".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new TopicPlusColumnDetailRvFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new HomeUserCenterFragment();
                    fragment = new HomeUserCenterFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(args);
                } else if ("订阅".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new SubListFragment();
                    Bundle args = new Bundle();
                    args.putInt("fragmentIndex", i);
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(args);
                } else if ("积分商城".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new HomeScoreMallFragment();
                    Bundle args = new Bundle();
                    args.putInt("thisAttID", column.columnID);
                    fragment.setArguments(args);
                } else if ("本地".equalsIgnoreCase(column.columnStyle)) {
                    // The location page follows the same first-page search-bar rule, but
                    // isShowSearchIcon "1" forces the bar off. It also receives childColumn and
                    // stores its id under "selectTabID", so getSunColumnsX prefers that sub-column
                    // next time.
                    fragment = new NewsColumnListFragment();
                    Bundle args = new Bundle();
                    //只有第一个创建的栏目才可能显示搜索栏
                    if (firstSearchBarShown == false) {
                        firstSearchBarShown = true;
                        if ("1".equals(ReaderApplication.getInstace()
                                .getResources()
                                .getString(R.string.isShowPullSearchBar)) && i == 0)
                            args.putBoolean("searchbar", true);
                        else
                            args.putBoolean("searchbar", false);

                        // 头部logo处按钮点击搜索则不显示
                        if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))) {
                            args.putBoolean("searchbar", false);
                        }
                        AnalysisManager.getInstance()
                                .recordColumn(column.fullColumn);
                    } else {
                        args.putBoolean("searchbar", false);
                    }
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    args.putSerializable("childColumn", childColumn);
                    args.putString("clickFrom", "top_tab");
                    args.putInt("fragmentIndex", i);
                    cache.put("selectTabID", childColumn.columnId + "");
                    fragment.setArguments(args);
                    currentColumn = column;
                } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new NewsWebViewFragment();
                    Bundle args = new Bundle();
                    args.putInt("theParentColumnID", column.columnID);
                    args.putString("theParentColumnName", column.columnName);
                    args.putString("URL", column.linkUrl);
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(args);
                } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new EpaperFragment();
                    Bundle args = new Bundle();
                    // The epaper page gets fixed flags only, with no column id.
                    args.putInt("epaper", 1);
                    args.putInt("from_state", 1);
                    fragment.setArguments(args);
                } else if ("视频".equalsIgnoreCase(column.columnStyle)) {
                    fragment = new NewsColumnRvListFragment();
                    Bundle args = new Bundle();
                    // Video columns use the RecyclerView list with the player enabled and TopCount
                    // 0.
                    args.putBoolean("videoPlayer", true);
                    args.putInt("TopCount", 0);
                    args.putInt("fragmentIndex", i);
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(args);
                } else {
                    fragment = new NewsColumnListFragment();
                    Bundle args = new Bundle();
                    args.putInt("fragmentIndex", i);
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(args);
                }
                temp.add(fragment);
            }
        }
        return temp;
    }

    /**
     * Rebuilds titles and imgUrls in column order; it must run before setupViewPager so the
     * adapter and tab strip match the pages.
     */
    private void updateTitles(ArrayList<NewColumn> newColumns) {
        titles.clear();
        imgUrls.clear();
        for (NewColumn column : newColumns) {
            imgUrls.add(column.imgUrl);
            titles.add(column.columnName);
        }
    }

    /**
     * Builds a new adapter over the given pages, registers this fragment as page listener, and
     * clamps and applies currentPosition. It then hands the pager to the activity's tab strip for
     * this columnId and finally updates the activity's top bar.
     */
    private void setupViewPager(ArrayList<Fragment> fragments) {
        pagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), fragments, titles, imgUrls, extraColumnTags);

        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);

        // Clamps a position at or past the end to the last page.
        if (currentPosition >= fragments.size() && fragments.size() > 0) {
            currentPosition = fragments.size() - 1;
        }
        // Example: currentPosition 5 with three pages is clamped to 2 before this call; with zero
        // pages the value is left as it is.
        setCurrentPosition(currentPosition);


        Logger.info(logTag, logTag + "--titles--" + titles.toString());

        // Casts the host to HomeActivity. The tab strip is looked up by column id and the static
        // selected grid position, and this block is skipped when none exists.
        if (((HomeActivity) activity).getTabSlideLayout("" + columnId, ColumnGridAdapter.selectedPosition) != null) {
            // isShowIcon is parsed only when it is numeric, so null or text gives model 0.
            int model = StringUtils.isNumeric(isShowIcon) ? Integer.parseInt(isShowIcon) : 0;
            String subColumnIconColor = getResources().getString(R.string.isSubColumnIconColor);

            // In the gray theme, a subColumnIconColor of "0" becomes "2"; other values pass
            // through unchanged.
            if (theme.themeGray == 1) {//主题色是黑白色的话,子栏目banner颜色改成颜色的
                if (subColumnIconColor.equals("0")) {
                    subColumnIconColor = "2";
                }
            }

            ((HomeActivity) activity).getTabSlideLayout("" + columnId, ColumnGridAdapter.selectedPosition)
                    .setViewPager(vpNews, model, imgUrls, extraColumnTags, subColumnIconColor);
        }

        updateTabBar();
    }


    /**
     * Returns null when currentPosition is at or past the end, for example before any pages exist.
     */
    public Fragment getCurrentFragment() {
        if (fragments.size() <= currentPosition) {
            return null;
        }
        return fragments.get(currentPosition);
    }

    @OnTouch(R.id.voice_layout_item)
    public boolean onTouchEvent(View v) { //消费点击事件，防止关闭
        return true;
    }

    /**
     * Hides the bar first. The kill event is posted only when the audio service runs, but progress
     * polling is always removed, so it also stops after the service has already ended.
     */
    private void stopAudioPlayback() {
        // 关闭播放
        BackBtnAnimator.hideBackButton(layoutVoice);
        if (AudioService.isServiceRunning(context)) {
            AudioPlayerEvent event = new AudioPlayerEvent();
            event.isKill = true;
            EventBus.getDefault()
                    .post(event);
            audioPlaying = false;
        }
        audioHandler.removeCallbacks(audioProgressRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }

    /**
     * Android passes true here when the fragment becomes hidden, whatever the parameter's name;
     * that value is forwarded unchanged in the status event.
     */
    @Override
    public void onHiddenChanged(boolean isVisible) {
        super.onHiddenChanged(isVisible);
        // Posts a sticky status event only when a TV/radio page exists and the current page is one
        // of those page types. The tab index is -1 outside HomeActivity.
        if (hasTvCastColumn && (getCurrentFragment() instanceof TvCastParentFragment || getCurrentFragment() instanceof TvCastDetailsFragment)) {
            int currentTabIndex = -1;
            if (getActivity() instanceof HomeActivity) {
                currentTabIndex = ((HomeActivity) getActivity()).currentIndex;
            }
            EventBus.getDefault()
                    .postSticky(new SessionInfo.ArticleStatusEvent("广播电视", isVisible, currentTabIndex, getCurrentPositionIndex()));
        }
    }

    /**
     * Sticky subscriber on the main thread. isKill hides the bar and stops playback, while
     * isPlaying or isStop bring the icon animation and button image in line with the player's
     * state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void closeCurPageAudioController(AudioPlayerEvent event) {
        if (event != null && event.isKill) {
            //关闭
            BackBtnAnimator.hideBackButton(layoutVoice);
            stopAudioPlayback();
        }

        if (event != null && event.isPlaying) {
            //点击播放、暂停按钮
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable(); // 动画
            voiceAnimation.start();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else if (event != null && event.isStop) {
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.stop();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }

    /**
     * Callback from LocationPresenter with the sub-column JSON of the "本地" column. If
     * "selectTabID" is cached, it matches a visible 新闻, 新闻icon or 生活 child by that id only;
     * otherwise it matches one whose name appears in the located city. With no match, a fallback
     * scan runs; with no sub-columns, the parent column itself is used. It then rebuilds through
     * updateLocalColumn and caches the response as "localBean".
     */
    @Override
    public void getSunColumnsX(String result) {
        if (result != null && !result.equals("")) {
            ColumnClassifyResponse response = ColumnClassifyResponse.objectFromData(result);
            if (response != null) {
                if (childColumn == null) {
                    childColumn = new Column();
                }
                String imgUrl;
                String columnName;
                // The sub-column path needs the parent to report hasSubColumn > 0 and a non-empty
                // group list.
                if (response.getColumn() != null && response.getColumn().getHasSubColumn() > 0
                        && response.getColumns().size() > 0) {
                    columnName = "";
                    imgUrl = "";
                    for (int i = 0; i < response.getColumns().size(); i++) {
                        ColumnClassifyResponse.ColumnsBean columnsBean = response.getColumns().get(i);
                        // Groups are visited in order, and each assignment overwrites childColumn,
                        // so the last one written wins. Groups that are hidden or empty copy the
                        // parent column instead.
                        if (columnsBean.getIsHide() == 0 && columnsBean.getColumns() != null && columnsBean.getColumns().size() > 0) {
                            for (int j = 0; j < columnsBean.getColumns().size(); j++) {
                                ColumnClassifyResponse.ColumnBean bean = columnsBean.getColumns().get(j);
                                boolean matched;
                                // Example: with "selectTabID" cached as "42", only a visible
                                // news-like child with id 42 matches, and the city is not
                                // consulted.
                                if (cache.getAsString("selectTabID") != null) {
                                    // 优先选中上次选择的子栏目
                                    matched = bean.getIsHide() == 0
                                            && cache.getAsString("selectTabID").equals("" + bean.getColumnID())
                                            && ("新闻".equalsIgnoreCase(bean.getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(bean.getColumnStyle())
                                            || "生活".equalsIgnoreCase(bean.getColumnStyle()));
                                } else {
                                    // 否则按定位到的地区名匹配子栏目
                                    matched = bean.getIsHide() == 0
                                            && LocationUtil.getCity().indexOf(bean.getColumnName()) != -1
                                            && ("新闻".equalsIgnoreCase(bean.getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(bean.getColumnStyle())
                                            || "生活".equalsIgnoreCase(bean.getColumnStyle()));
                                }
                                if (matched) {
                                    hasSubColumnSelected = true;
                                    hasSelectedSubColumn = true;
                                    childColumn.setColumnStyle(bean.getColumnStyle());
                                    childColumn.setColumnId(bean.getColumnID());
                                    childColumn.setColumnName(bean.getColumnName());
                                    childColumn.setColumnImgUrl(bean.getImgUrl());
                                    childColumn.setFullNodeName(bean.getFullColumn());
                                    childColumn.hasSubColumn = bean.getHasSubColumn();
                                    childColumn.topCount = bean.getTopCount();
                                    childColumn.setDescription(bean.getDescription());
                                    columnName = bean.getColumnName();
                                    imgUrl = bean.getImgUrl();
                                }
                            }
                        } else if (response.getColumn() != null) {
                            childColumn.columnStyle = response.getColumn().getColumnStyle();
                            childColumn.columnId = response.getColumn().getColumnID();
                            childColumn.columnName = response.getColumn().getColumnName();
                            childColumn.setColumnImgUrl(response.getColumn().getImgUrl());
                            childColumn.setFullNodeName(response.getColumn().getFullColumn());
                            childColumn.hasSubColumn = response.getColumn().getHasSubColumn();
                            childColumn.topCount = response.getColumn().getTopCount();
                            childColumn.setDescription(response.getColumn().getDescription());
                            columnName = response.getColumn().getColumnName();
                            imgUrl = response.getColumn().getImgUrl();
                        }
                    }
                    // Scans groups and children from the end backwards, so each visible child
                    // overwrites the earlier pick and the lowest-index one remains. Groups that
                    // are hidden or empty write the parent instead. Example: visible children [A,
                    // B] leave A.
                    if (!hasSubColumnSelected) {
                        // 没有匹配到时，取第一个未隐藏的子栏目
                        for (int i = response.getColumns().size() - 1; i >= 0; i--) {
                            ColumnClassifyResponse.ColumnsBean columnsBean = response.getColumns().get(i);
                            if (columnsBean.getIsHide() == 0 && columnsBean.getColumns() != null && columnsBean.getColumns().size() > 0) {
                                for (int j = columnsBean.getColumns().size() - 1; j >= 0; j--) {
                                    ColumnClassifyResponse.ColumnBean bean = columnsBean.getColumns().get(j);
                                    if (bean.getIsHide() == 0 && !hasSelectedSubColumn) {
                                        childColumn.columnStyle = bean.getColumnStyle();
                                        childColumn.columnId = bean.getColumnID();
                                        childColumn.setColumnName(bean.getColumnName());
                                        childColumn.setColumnImgUrl(bean.getImgUrl());
                                        childColumn.setFullNodeName(bean.getFullColumn());
                                        childColumn.hasSubColumn = bean.getHasSubColumn();
                                        childColumn.topCount = bean.getTopCount();
                                        childColumn.setDescription(bean.getDescription());
                                        columnName = bean.getColumnName();
                                        imgUrl = bean.getImgUrl();
                                    }
                                }
                            } else {
                                childColumn.columnStyle = response.getColumn().getColumnStyle();
                                childColumn.columnId = response.getColumn().getColumnID();
                                childColumn.columnName = response.getColumn().getColumnName();
                                childColumn.setColumnImgUrl(response.getColumn().getImgUrl());
                                childColumn.setFullNodeName(response.getColumn().getFullColumn());
                                childColumn.hasSubColumn = response.getColumn().getHasSubColumn();
                                childColumn.topCount = response.getColumn().getTopCount();
                                childColumn.setDescription(response.getColumn().getDescription());
                                columnName = response.getColumn().getColumnName();
                                imgUrl = response.getColumn().getImgUrl();
                            }
                        }
                    }
                } else {
                    // Without sub-columns the parent column itself is used. A missing parent
                    // returns early and leaves localColumnLoaded unchanged.
                    if (response.getColumn() == null) {
                        return;
                    }
                    childColumn.columnStyle = response.getColumn().getColumnStyle();
                    childColumn.columnId = response.getColumn().getColumnID();
                    childColumn.columnName = response.getColumn().getColumnName();
                    childColumn.setColumnImgUrl(response.getColumn().getImgUrl());
                    childColumn.setFullNodeName(response.getColumn().getFullColumn());
                    childColumn.hasSubColumn = response.getColumn().getHasSubColumn();
                    childColumn.topCount = response.getColumn().getTopCount();
                    childColumn.setDescription(response.getColumn().getDescription());
                    columnName = response.getColumn().getColumnName();
                    imgUrl = response.getColumn().getImgUrl();
                }
                // Reset so the rebuilt pages can get a search bar again.
                firstSearchBarShown = false;
                // Relabels the "本地" column with the chosen name and image and rebuilds the pages.
                updateLocalColumn(columnName, "0", imgUrl);
                // Stored after the rebuild, so the updateLocalColumn call just above reads any
                // earlier cached response.
                cache.put("localBean", response);
            }
            // Set even when parsing gives no response, but not when the input is blank or the
            // parent column is missing.
            localColumnLoaded = true;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void killAudioPlaying(AudioDurationEvent event) {
        if (event != null && event.isKill) {
            BackBtnAnimator.hideBackButton(layoutVoice);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.info(logTag, logTag + "-onPageScrolled-");
    }

    /**
     * The guard checks the old currentPosition before the new position is read. On a real page
     * change it updates currentPosition and records the column for analytics on a background
     * thread. After 500 ms it asks the list page to refresh if that page is still added and
     * visible.
     */
    @Override
    public void onPageSelected(int position) {
        Logger.info(logTag, logTag + "-onPageSelected-news-columns-position-" + position);
        if (subscribedColumns != null && subscribedColumns.size() > currentPosition && subscribedColumns.get(currentPosition) != null) {
            final NewColumn column = subscribedColumns.get(position);
            // Shows the location button again on every page selection when this pager is the home
            // location and auto-check is on.
            if (isHomeLocation && getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
                setLocationButtonVisible(true);
            }

            if (currentPosition != position) {
                currentPosition = position;
                Logger.info(logTag, logTag + "-onPageSelected-news-columns-" + column.columnName);
                //分析统计细化到每个子栏目
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AnalysisManager.getInstance()
                                .recordColumn(column.fullColumn);
                    }
                }).start();

                // getCurrentFragment is read when the delayed runnable fires, not when it is
                // posted, so the page in view at that time is the one checked.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Fragment fragment = getCurrentFragment();
                        if ((fragment instanceof NewsColumnListFragment) && fragment.isAdded()) {
                            if (fragment.isVisible()) {
                                ((NewsColumnListFragment) fragment).checkUpdateRefresh();
                            }
                        }

                    }
                }, 500);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.info(logTag, logTag + "-onPageScrollStateChanged-");
    }

    /**
     * Does nothing unless both lists are non-empty. With one page, the activity shows that
     * column's name, and the subscribe button only when columns remain to add. With more pages the
     * tab strip appears, and the subscribe button shows when columns remain or there are more than
     * three pages. Example: 4 pages with none to add show it, 3 do not.
     */
    public void updateTabBar() {
        if (fragments.size() > 0 && subscribedColumns.size() > 0) {

            if (fragments.size() == 1 && subscribedColumns.size() >= 1) {
                if (unsubscribedColumns != null && unsubscribedColumns.size() > 0) {
                    ((HomeActivity) activity).setIsShowSubScribe(true);
                } else {
                    ((HomeActivity) activity).setIsShowSubScribe(false);
                }
                ((HomeActivity) activity).setIsShowNiceTab(showOneColumnLogo, false, subscribedColumns.get(0).columnName);
            } else {
                if (unsubscribedColumns != null && unsubscribedColumns.size() > 0) {
                    ((HomeActivity) activity).setIsShowSubScribe(true);
                } else {
                    ((HomeActivity) activity).setIsShowSubScribe(fragments.size() > 3);
                }
                ((HomeActivity) activity).setIsShowNiceTab(true, fragments.size() > 1, null);

            }
        }
    }

    /**
     * Wires the activity's two grids for column editing: the upper one holds subscribedColumns and
     * supports drag reordering, and the lower one lists unsubscribedColumns and adds a column on
     * tap. Each change sets columnsChanged and writes the lists to the cache under keys suffixed
     * with columnId. Pages are rebuilt only later, by refreshOnDismiss.
     */
    public void setupColumnDrag() {

        // Marks the current page as selected in the edit grid through the shared static.
        ColumnGridAdapter.selectedPosition = getCurrentPositionIndex();


        ((HomeActivity) activity).aboveAdapter = new ColumnGridAdapter(context, columnId, this);
        ((HomeActivity) activity).underColumnAdapter = new ChannelAdapter(context);

        ((HomeActivity) activity).aboveAdapter.setColumns(subscribedColumns, unsubscribedColumns);
        ((HomeActivity) activity).customGridviewAbove.setAdapters(((HomeActivity) activity).aboveAdapter, ((HomeActivity) activity).underColumnAdapter, subscribedColumns);
        ((HomeActivity) activity).aboveAdapter.setChannelAdapter(((HomeActivity) activity).underColumnAdapter);
        ((HomeActivity) activity).aboveAdapter.setGridView(((HomeActivity) activity).customGridviewUnder);

        ((HomeActivity) activity).customGridviewAbove.setAdapter(((HomeActivity) activity).aboveAdapter);
        ((HomeActivity) activity).tvColumnComplete.setVisibility(ColumnGridAdapter.editMode ? View.VISIBLE : View.INVISIBLE);//确认按钮状态更新
        ((HomeActivity) activity).customGridviewAbove.setOnChangeListener(new DragGridView.OnDragChangeListener() {
            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                Logger.debug("test55", "onChange" + "   form:" + fromPosition + "---- to:" + toPosition);
                columnsChanged = true;
                // Moves the dragged column by adjacent swaps. When the next column has
                // fixedPosition 1, it jumps two places instead, so fixed columns keep their slot.
                // The dragged column is then written into toPosition. Example: dragging 0 to 3
                // with index 2 fixed swaps 0 with 1, then 1 with 3.
                if (fromPosition >= 0) {
                    NewColumn tempNewColumn = subscribedColumns.get(fromPosition);

                    if (fromPosition < toPosition) {

                        for (int i = fromPosition; i < toPosition; i++) {

                            if (subscribedColumns.get(i + 1).fixedPosition == 1) {
                                Logger.debug("test55", "固定的栏目： i :" + i + "----- " + subscribedColumns.get(i)
                                        .columnName);
                                Collections.swap(subscribedColumns, i, i + 2);//跳过固定的栏目
                                i++;
                            } else {
                                Logger.debug("test55", "不是固定的栏目： i :" + i + "----- " + subscribedColumns.get(i).columnName);
                                Collections.swap(subscribedColumns, i, i + 1);
                            }
                        }
                    } else if (fromPosition > toPosition) {

                        for (int i = fromPosition; i > toPosition; i--) {
                            if (subscribedColumns.get(i - 1).fixedPosition == 1) {
                                Logger.debug("test55", "固定的栏目： i :" + i + "----- " + subscribedColumns.get(i).columnName);
                                Collections.swap(subscribedColumns, i, i - 2);
                                i--;
                            } else {
                                Logger.debug("test55", "不是固定的栏目： i :" + i + "----- " + subscribedColumns.get(i).columnName);
                                Collections.swap(subscribedColumns, i, i - 1);
                            }
                        }
                    }

                    // Puts the dragged column at toPosition whatever the swaps left there.
                    subscribedColumns.set(toPosition, tempNewColumn);
                    ((HomeActivity) activity).aboveAdapter.refresh(toPosition);

                    // Saves a copy of the new order under "cache_selected_columns_" plus columnId.
                    ColumnsResponse saveColumns = new ColumnsResponse();
                    saveColumns.columns = new ArrayList<NewColumn>();
                    saveColumns.columns.addAll(subscribedColumns);
                    //保存栏目选择顺序数据到缓存
                    cache.put("cache_selected_columns_" + columnId, saveColumns);
                }
            }

            @Override
            public void onDragStateChanged(boolean isStartDrag) {
                //更换按钮的状态
                Logger.info(logTag, logTag + "-column-onLongClick-" + isStartDrag);
                // Only the start of a drag changes the done button; its own click hides it again.
                if (isStartDrag) {

                    int j = isStartDrag ? View.VISIBLE : View.INVISIBLE;
                    ((HomeActivity) activity).tvColumnComplete.setVisibility(j);
                }
            }
        });

        ((HomeActivity) activity).underColumnAdapter.setColumns(unsubscribedColumns);
        ((HomeActivity) activity).customGridviewUnder.setAdapter(((HomeActivity) activity).underColumnAdapter);
        ((HomeActivity) activity).customGridviewUnder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int i, long id) {
                columnsChanged = true;

                // When more than one column is listed and the first has columnID -1, grid position
                // i maps to entry i + 1.
                int extra = 0;
                if (unsubscribedColumns.size() > 1 && unsubscribedColumns.get(0).columnID == -1) {
                    extra = 1;
                }
                NewColumn newColumn = unsubscribedColumns.get(i + extra);
                // Adds the column only if no subscribed column has the same name, but removes it
                // from the lower list either way. Any column named "测试" is dropped from the
                // subscribed list on every tap.
                boolean isExist = false;
                for (NewColumn column : subscribedColumns) {
                    if (column.columnName.equals(newColumn.columnName)) {
                        //已经被订阅了
                        isExist = true;
                    }
                }
                subscribedColumns.removeIf(column -> column.columnName.equals("测试"));
                if (!isExist) {
                    subscribedColumns.add(newColumn);
                }
                unsubscribedColumns.remove(i + extra);
                ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();

                // Both lists are saved, each under its own key suffixed with columnId.
                ColumnsResponse saveColumns = new ColumnsResponse();
                saveColumns.columns = new ArrayList<NewColumn>();
                saveColumns.columns.addAll(subscribedColumns);
                //保存选择栏目数据到缓存
                cache.put("cache_selected_columns_" + columnId, saveColumns);
                //保存未选择栏目数据到缓存
                ColumnsResponse saveColumnsUnder = new ColumnsResponse();
                saveColumnsUnder.columns = new ArrayList<NewColumn>();
                saveColumnsUnder.columns.addAll(unsubscribedColumns);
                cache.put("cache_unselected_columns_" + columnId, saveColumnsUnder);
            }
        });
        ((HomeActivity) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {
            // Leaves edit mode for all grids through the static flag and hides the done button;
            // the pages are rebuilt separately in refreshOnDismiss.
            @Override
            public void onClick(View v) {
                //设置保存状态
                ColumnGridAdapter.editMode = false;
                ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();
                ((HomeActivity) activity).tvColumnComplete.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Entering edit mode marks the columns as changed and leaving it clears the mark, which
     * decides whether refreshOnDismiss rebuilds.
     */
    @Override
    public void onEditModeChanged(boolean isEditMode) {
        this.columnsChanged = isEditMode;
    }

    /**
     * Presenter callback with both column lists, stored by reference. Each "本地" column in either
     * list starts a sub-column load. If a subscribed one exists, the pages are built later by
     * getSunColumnsX through updateLocalColumn; otherwise they are built here at once. A local
     * column only in the unsubscribed list still loads, and its response also rebuilds the pages.
     */
    @Override
    public void showColumnPairs(ArrayList<NewColumn> subscribedColumns, ArrayList<NewColumn> unsubscribedColumns) {

        this.subscribedColumns = subscribedColumns;
        this.unsubscribedColumns = unsubscribedColumns;

        for (int i = 0; i < subscribedColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(subscribedColumns.get(i).columnStyle)) {
                hasLocalColumn = true;
                localColumnLoaded = false;
                localColumnPresenter = new LocationPresenter(this);
                localColumnPresenter.loadSunColumns(subscribedColumns.get(i).columnID + "");
            }
        }

        for (int i = 0; i < unsubscribedColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(unsubscribedColumns.get(i).columnStyle)) {
                localColumnPresenter = new LocationPresenter(this);
                localColumnPresenter.loadSunColumns(unsubscribedColumns.get(i).columnID + "");
            }
        }

        // Example: with no "本地" column the pages are built now; a subscribed one defers, since
        // localColumnLoaded was just set to false.
        if (!hasLocalColumn || (hasLocalColumn && localColumnLoaded)) {
            ((HomeActivity) activity).setIsShowSubScribe(false);
            ((HomeActivity) activity).setIsShowNiceTab(showOneColumnLogo, false, !StringUtils.isBlank(parentColumnName) ? parentColumnName : "");
            updateTitles(subscribedColumns);
            fragments = createFragments(subscribedColumns);
            Logger.info(logTag, logTag + "-fragments-" + fragments.size());
            setupViewPager(fragments);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Notifies the news adapter if there is one, otherwise the subscription adapter; nothing else
     * in the account event is used.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(SessionInfo.AccountEvent event) {
        if (event != null && newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        } else if (event != null && subAdapter != null) {
            subAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Runs only when flag is set. event.text is matched against column ids, and a message other
     * than "0" marks the column subscribed. Only rows holding both "recID" and "recSubs" are
     * checked. Every matching entry in a row's "recSubs" JSON is updated and the JSON is written
     * back, then the adapter in use refreshes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(SessionInfo.BooleanTextEvent event) {
        if (event != null && event.flag) {
            if (recSubList != null) {
                for (int i = 0; i < recSubList.size(); i++) {
                    if (recSubList.get(i).containsKey("recID") && recSubList.get(i).containsKey("recSubs")) {
                        // Parses the stored JSON, edits the entries, then serializes them back
                        // with Gson, replacing the row's string.
                        List<RecSubColumn.RecSubsBean> list = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(recSubList.get(i)
                                .get("recSubs")
                                .toString());
                        for (int j = 0; j < list.size(); j++) {
                            if (event.text != null && event.text.equals(list.get(j)
                                    .getColumnID() + "")) {
                                list.get(j)
                                        .setIsSubscribed(!event.message.equals("0"));
                            }
                        }
                        recSubList.get(i)
                                .put("recSubs", new Gson().toJson(list));
                    }
                }
            }

            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
            } else if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 修改栏目属性的所有地方（首页上面栏目tab、栏目页属性、底部TabHost、系统通知
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(SessionInfo.ProfileEvent event) {
        // Only events addressed to "top_tab" apply. Their name, avatar and phone fields are passed
        // as the column name, the sub-column id and the image URL.
        if (event != null && event.address.equals("top_tab")) {
            updateLocalColumn(event.name, event.avatar, event.phone);
        }
    }

    /**
     * Shows the bar titled with the article's 音频标题 when that is not blank, otherwise with its
     * title, and records the playing row from whichever adapter exists. Progress polling starts
     * only when the service and a player exist, with the bar's maximum set to the track duration.
     */
    public void showAudioBar(AudioMessageEvent event) {
        Logger.debug("=======showAudioBar=======", "" + event.currentPosition);

        if (event.newsDetailResponse != null) {
            if (!StringUtils.isBlank(event.newsDetailResponse.音频标题)) {
                tvTitle.setText(event.newsDetailResponse.音频标题);
            } else {
                tvTitle.setText(event.newsDetailResponse.title);
            }
        }

        // 记录当前正在播放的新闻列表
        if (newsAdapter != null) {
            currentArticleMap = newsAdapter.getPlayingArticle();
        } else if (subAdapter != null) {
            currentArticleMap = subAdapter.getPlayingArticle();
        }

        audioPlaying = event.isPlaying;
        layoutVoice.setVisibility(View.VISIBLE);
        BackBtnAnimator.showBackButton(layoutVoice);
        if (AudioService.isServiceRunning(context) && AudioService.mediaPlayer != null) {
            audioProgressBar.setMax(AudioService.mediaPlayer.getDuration());
            audioHandler.post(audioProgressRunnable);
        }
    }

    /**
     * 系统通知，声音播放
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioMessageEvent event) {
        // Sets the event's currentPosition to the current column's id, then plays the event
        // directly for pages that are not lists. For a NewsColumnListFragment it first takes that
        // page's adapters and rows, so the next-track lookup uses them.
        Logger.debug("audioController", "onEventMainThread");
        // The page is read from the adapter at currentPosition; it is null while no pager adapter
        // exists.
        Fragment fragment = pagerAdapter != null ? pagerAdapter.getItem(currentPosition) : null;
        if (event != null && subscribedColumns != null && subscribedColumns.size() > currentPosition && subscribedColumns.get(currentPosition) != null) {
            currentColumn = subscribedColumns.get(currentPosition);
            event.currentPosition = subscribedColumns.get(currentPosition).columnID;
            if (!(fragment instanceof NewsColumnListFragment)) {
                playAudioEvent(event);
            }
        }

        // For list pages, playback runs here even when the column check above did not pass.
        if (fragment instanceof NewsColumnListFragment) {
            NewsColumnListFragment newsFragment = (NewsColumnListFragment) fragment;

            newsAdapter = newsFragment.newsAdapter;
            subAdapter = newsFragment.subAdapter;
            recSubList = newsFragment.dataList;
            playAudioEvent(event);
        }
    }

    /**
     * Set by the first next-track event; once set, the new-detail branch of playAudioEvent no
     * longer matches.
     */
    private boolean nextArticleRequested;
    /**
     * Column the audio belongs to. createFragments and onEventMainThread set it, and it is used
     * for the column match in playAudioEvent and as the id in openArticle.
     */
    private NewColumn currentColumn;
    /**
     * Row map of the playing article; the title click reopens it, and it is sent with next-track
     * requests.
     */
    private HashMap<String, String> currentArticleMap;
    /**
     * Row key whose non-blank value makes an articleType "4" row open as a question page in
     * openArticle.
     */
    private String articleStartTimeKey = "提问开始时间";

    //根据音频事件播放
    public void playAudioEvent(AudioMessageEvent event) {
        // Always shows the bar first. For a next-track event in the current column it takes the
        // playing row index (while nextAudioPending is set) and moves to the next row in
        // recSubList. It posts that row to the player only when its 音频文件 URL ends in mp3, ignoring
        // case. A missing row, an empty URL or another extension stops playback instead. Example:
        // while row 3 of 10 plays, row 4 is posted if its URL ends in ".MP3".
        showAudioBar(event);
        if (!nextArticleRequested && event != null && event.isNewDetail && event.isPlaying && currentColumn.columnID == event.currentPosition) {
            showAudioBar(event);
        } else if (event != null && event.isNext) {
            nextArticleRequested = true;
            HashMap<String, String> audioMap = null;
            if (event.newsDetailResponse != null) {
                showAudioBar(event);
                nextAudioPending = true;
            }


            Logger.debug("nextArticle", event.currentPosition + " : " + ReaderApplication.currentColumnID + " : " + currentColumn.columnID + " : ");
            //判断是否为当前列表
            if (currentColumn.columnID == event.currentPosition) {
                if (newsAdapter != null && nextAudioPending) {
                    nextAudioIndex = newsAdapter.getPlayingPosition();
                } else if (subAdapter != null && nextAudioPending) {
                    nextAudioIndex = subAdapter.getPlayingPosition();
                }

                // The pre-increment moves past the playing row; if the list is too short, audioMap
                // stays null.
                if (recSubList != null && recSubList.size() > ++nextAudioIndex) {
                    audioMap = recSubList.get(nextAudioIndex);
                    currentArticleMap = audioMap;
                }
                String audioUrlStr = MapUtil.getStringValue(audioMap, "音频文件");
                Logger.debug("audioUrlStr", audioUrlStr + " : " + MapUtil.getStringValue(audioMap, "title"));

                // 从audioUrlStr中截取格式后缀
                // 只播放mp3格式的
                if (audioUrlStr == null || audioUrlStr.length() <= 0) {
                    stopAudioPlayback();
                } else {
                    // URLs of three characters or fewer are treated like other extensions and stop
                    // playback.
                    if (audioUrlStr.length() > 3) {
                        String subfix = audioUrlStr.substring(audioUrlStr.length() - 3, audioUrlStr.length());
                        Logger.debug("subfix", subfix);
                        if (subfix == null || !subfix.equalsIgnoreCase("mp3")) {
                            stopAudioPlayback();
                        } else {
                            // mp3格式后缀
                            if (audioUrlStr.length() > 3 && audioMap != null && tvTitle != null) {
                                tvTitle.setText(MapUtil.getStringValue(audioMap, "title"));
                            }
                            BackBtnAnimator.showBackButton(layoutVoice);
                            // 开始播放
                            AudioPlayerEvent playerEvent = new AudioPlayerEvent();
                            playerEvent.isNext = true;
                            playerEvent.audioUrl = audioUrlStr;
                            playerEvent.curNewsDetailInfo = currentArticleMap;
                            EventBus.getDefault()
                                    .post(playerEvent);
                            // Cleared so the next event continues from the already advanced index
                            // unless new detail data arrives.
                            nextAudioPending = false;
                        }
                    } else {
                        stopAudioPlayback();
                    }
                }

            }
        }
    }

    /**
     * 根据不同类型打开相应的文章
     *
     * @param articleMap
     */
    public void openArticle(HashMap<String, String> articleMap) {
        // Returns early if the fragment is detached. Otherwise it chooses the screen by
        // articleType: "4" with a non-blank start-time value opens the question page, and
        // otherwise "4" and "8" open a link or ad. "0" and "7" open news detail, "1" images, "2"
        // video, "3" special and "6" live; other types do nothing. The column id comes from
        // currentColumn.
        if (isDetached()) return;
        if (articleMap != null && !articleMap.isEmpty()) {
            String articleType = MapUtil.getStringValue(articleMap, "articleType");
            int columnId = currentColumn.columnID;
            String thisAttDisplayStyle = articleMap.get(articleStartTimeKey);
            if (articleType.equalsIgnoreCase("4") && thisAttDisplayStyle != null && !"null".equalsIgnoreCase(thisAttDisplayStyle) && thisAttDisplayStyle.length() > 0) {
                ArticleNavigator.openAskPage(context, articleMap);
            } else if (articleType.equalsIgnoreCase("0")) {
                ArticleNavigator.openNewsDetail(context, articleMap, columnId);
            } else if (articleType.equalsIgnoreCase("2")) {
                ArticleNavigator.openVideoOrNews(context, articleMap);
            } else if (articleType.equalsIgnoreCase("1")) {
                ArticleNavigator.openImageView(context, articleMap, columnId);
            } else if (articleType.equalsIgnoreCase("3")) {
                ArticleNavigator.openSpecialNews(context, articleMap);
            } else if (articleType.equalsIgnoreCase("4")) {
                ArticleNavigator.openLinkOrAd(context, articleMap, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                ArticleNavigator.openLiving(context, articleMap);
            } else if (articleType.equals("7")) {
                ArticleNavigator.openNewsDetail(context, articleMap, columnId);
            } else if (articleType.equals("8")) {
                ArticleNavigator.openLinkOrAd(context, articleMap, articleType);
            }
        }
    }

    // 本地栏目切换后，更新栏目名称、图标并重建页面
    private void updateLocalColumn(String columnName, String subColumnId, String imgUrl) {
        // If a cached child's id equals subColumnId, it replaces childColumn. Every "本地" column in
        // both lists is renamed and given the image, and then titles, pages and pager are rebuilt.
        // title stays empty, so without a parent name the activity receives an empty title.
        Object localBean = cache.getAsObject("localBean");
        String title = "";
        if (localBean != null) {
            // Casts the cached object to ColumnClassifyResponse, the type getSunColumnsX stores.
            ColumnClassifyResponse response = (ColumnClassifyResponse) cache.getAsObject("localBean");
            for (int i = 0; i < response.getColumns().size(); i++) {
                ColumnClassifyResponse.ColumnsBean columnsBean = response.getColumns().get(i);
                if (columnsBean.getColumns() != null) {
                    for (int j = 0; j < columnsBean.getColumns().size(); j++) {
                        ColumnClassifyResponse.ColumnBean bean = columnsBean.getColumns().get(j);
                        if (("" + bean.getColumnID()).equals(subColumnId)) {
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
            }
        }
        for (int i = 0; i < subscribedColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(subscribedColumns.get(i).columnStyle)) {
                subscribedColumns.get(i).columnName = columnName;
                subscribedColumns.get(i).imgUrl = imgUrl;
            }
        }
        for (int i = 0; i < unsubscribedColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(unsubscribedColumns.get(i).columnStyle)) {
                unsubscribedColumns.get(i).columnName = columnName;
                unsubscribedColumns.get(i).imgUrl = imgUrl;
            }
        }
        ((HomeActivity) activity).setIsShowSubScribe(false);
        ((HomeActivity) activity).setIsShowNiceTab(showOneColumnLogo, false, !StringUtils.isBlank(parentColumnName) ? parentColumnName : title);
        updateTitles(subscribedColumns);
        fragments = createFragments(subscribedColumns);
        Logger.info(logTag, logTag + "-fragments-" + fragments.size());
        setupViewPager(fragments);
    }

    /**
     * Ignored on fast repeat clicks. It shows a dialog grid of the activity's location groups with
     * the current top tab's column marked. Choosing a different one asks the activity to switch,
     * and any choice closes the dialog.
     */
    private void showLocationDialog() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        View contentView = getLayoutInflater().inflate(R.layout.view_home_location_layout, null);
        final CustomDialog locationDialog =
                new CustomDialog(context, 0, 0, contentView, R.style.DialogTheme);
        locationDialog.setCancelable(true);
        locationDialog.show();
        TextView dialog_title_name = (TypefaceTextView) contentView.findViewById(R.id.dialog_title_name);
        GridView Location_GridView = (GridView) contentView.findViewById(R.id.LocationGridView);
        if (activity instanceof HomeActivity) {
            final ArrayList<ColumnClassifyResponse.ColumnsBean> locationColumns = ((HomeActivity) activity).getHomeLocationColumns();
            // Looks up the column of the activity's current tab by index in the shared
            // ColumnCache.
            final int currentColumnId = ColumnCache.getInstance().columns.get(((HomeActivity) activity).currentIndex).columnID;

            final HomeLocationAdapter locationAdapter = new HomeLocationAdapter(context, locationColumns, currentColumnId);
            Location_GridView.setAdapter(locationAdapter);

            float height = 1;
            ViewGroup.LayoutParams params = Location_GridView.getLayoutParams();

            // Height in dp is 50 per row of three, at least one row, and 200 once there are more
            // than 12 entries. Example: 7 entries give 3 rows, 150 dp; 13 entries give 200 dp.
            int i = locationColumns.size() == 0 ? 1 : locationColumns.size();
            height = (float) Math.ceil(Double.valueOf(i / 3.0f)
                    .floatValue());
            int himeTemp = new Double(height).intValue();

            int h = i <= 12 ? height <= 0 ? 1 * 50 : himeTemp * 50 : 200;
            params.height = CommonUtils.dpToPx(context, h);
            Location_GridView.setLayoutParams(params);
            //点击地址

            Location_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (locationColumns.get(position)
                            .getColumnID() != currentColumnId) {
                        final ColumnClassifyResponse.ColumnsBean chooseLocation = locationColumns.get(position);

                        ((HomeActivity) activity).updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(chooseLocation));
                    }
                    locationDialog.dismiss();
                }


            });

            //关闭
            ImageView closeDialog = (ImageView) contentView.findViewById(R.id.btn_close);
            dialog_title_name.setText("点击" + getResources().getString(R.string.HomeLocationButtonName));
            closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    locationDialog.dismiss();
                }
            });
        }
    }

    /**
     * Rebuilds the pager only when the column edits changed something, resetting the search-bar
     * flag first so the first news page can get it again. Edit mode is cleared either way.
     */
    public void refreshOnDismiss() {
        if (columnsChanged) {
            columnsChanged = false;
            Logger.info(logTag, logTag + "-onDismiss-click_item-" + subscribedColumns);
            Logger.info(logTag, logTag + "-onDismiss-click_item--0");
            fragments.clear();
            firstSearchBarShown = false;
            fragments = createFragments(subscribedColumns);
            updateTitles(subscribedColumns);
            setupViewPager(fragments);
            Logger.info(logTag, logTag + "-onDismiss-click_item--1");
        }
        ColumnGridAdapter.editMode = false;
    }


}
