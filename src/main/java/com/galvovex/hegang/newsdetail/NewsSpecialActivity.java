/*
 * Shows a special-topic screen: a header with the topic's description, image and sub-column grid,
 * above a list of articles. initArguments reads the topic ids, initViews prepares the views and
 * theme colour, and initData starts loadColumns. The number of visible sub-columns then picks one
 * of three modes: single-column articles paged through loadArticles, grouped articles for all
 * sub-columns delivered to getSpecialData by the presenter, or a header-only empty list.
 * singleColumnMode and the grouped adapters decide what pull-to-refresh and load-more do.
 * Orientation changes move an inline video player between a list row and a full-screen container,
 * and onDestroy cancels pending requests and releases the player.
 */
package com.galvovex.hegang.newsdetail;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.NewsListBaseActivity;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.common.ReaderHelper;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.home.ui.adapter.NewsAdapter;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.newsdetail.adapter.SpecialListAdapter;
import com.galvovex.hegang.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.hegang.newsdetail.model.UserBehaviorTracker;
import com.galvovex.hegang.newsdetail.presenter2.SpecialColumnPresenter;
import com.galvovex.hegang.newsdetail.detailview.SpecialDetailView;
import com.galvovex.hegang.subscribe.adapter.SubAdapter;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StatusBarUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ColumnsResponse;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.MyGridView;
import com.galvovex.hegang.widget.WordWrapView;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * 专题详情页：展示专题栏目信息及其子栏目文章列表
 */
public class NewsSpecialActivity extends NewsListBaseActivity implements NewsListBaseActivity.NewsListCallback, SpecialDetailView {

    /**
     * Passed with fileId to the share info and to the show and back analysis calls.
     */
    public String columnFullName;//用于统计栏目名称栏位

    @Bind(R.id.lv_special)
    ListViewOfNews lvSpecial;
    @Bind(R.id.img_special_back)
    ImageView imgSpecialBack;
    @Bind(R.id.img_special_share)
    ImageView imgSpecialShare;
    private SpecialListAdapter specialAdapter;
    /**
     * Each getSpecialData call assigns a newly parsed list here, so this reference does not stay
     * the same across calls.
     */
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<>();

    /**
     * The title, abstract and title image come from the launch bundle; imageUrl is the column
     * image stored by showColumnDescription. shareShow uses both image URLs.
     */
    private String specialTitle, abstractText, titleImageUrl, imageUrl;
    /**
     * linkId selects the column tree to fetch. fileId identifies the topic for sharing, analytics
     * and read marks, and initData needs it to parse as an int.
     */
    private String linkId, fileId;
    /**
     * Inflated once in initViews and added to the list as a header in each loadColumns branch.
     */
    private View headerView;
    private TextView abstractView;
    private TextView abstractToggleView;
    /**
     * False while the description shows its three-line truncated form; each accepted tap on the
     * toggle flips it.
     */
    private boolean abstractExpanded = false;
    private ImageView topImageView;
    /**
     * Full formatted description, used as the source for both the truncated and the expanded text.
     */
    private StringBuffer abstractBuffer;
    private MyGridView subColumnGrid;
    private SimpleAdapter subColumnAdapter;
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();//所有文章,设置给adapter的
    private ArrayList<HashMap<String, String>> groupedArticles = new ArrayList<>();//所有文章,用于分组的中间变量
    private ArrayList<HashMap<String, Object>> subColumnItems = new ArrayList<>();//所有子栏目
    private ArrayList<HashMap<String, Object>> displayedSubColumns = new ArrayList<>();//显示栏目
    private boolean singleColumnMode = false;//是否是单栏目，没有分组用到的变量
    /**
     * Paging cursor for single-column mode, updated after every non-empty page. A refresh requests
     * 0, 0 and then overwrites both values.
     */
    public int theLastFileID = 0;//上一页最后一篇稿件id
    public int theRowNumber = 0;//上一页稿件数
    /**
     * A news_list_style of 1 or 2 selects the SubAdapter pair; any other value selects the
     * NewsAdapter pair. The plain pair serves single-column mode and the grouped pair serves
     * multi-column mode.
     */
    private NewsAdapter newsAdapter;//展示文章列表所用的adapter
    private NewsAdapter groupedNewsAdapter;// 展示文章列表所用的adapter，分组
    private SubAdapter subAdapter;// 展示文章列表所用的adapter
    private SubAdapter groupedSubAdapter;// 展示文章列表所用的adapter，分组

    private TextView columnNameView;
    private LinearLayout specialTopLayout;

    @Bind(R.id.contentInitProgressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * Set only in single-column mode, to the id of the one visible sub-column; refresh and
     * load-more reuse it.
     */
    private String columnId;
    /**
     * Only read here, as the page argument to the SubAdapter constructors.
     */
    private int currentPage = 1;
    private SpecialColumnPresenter presenter;
    /**
     * Request handles returned by RequestManager; onDestroy cancels the call held in slot 0 of
     * each array.
     */
    private Call[] columnCalls;
    private Call[] articleCalls;
    private RelativeLayout videoContainer;
    /**
     * The player moved into videoContainer in landscape. It is given back to its list row in
     * portrait and destroyed in onDestroy.
     */
    private AliyunVodPlayerView currentVideoView;
    //  视频播放的边界外距离
    private int visibleBottomLimit;

    /**
     * Resolved in initViews; tints the spinner, the abstract toggle and the list's loading
     * indicator.
     */
    private int themeColor;
    private Drawable defaultDrawable;
    private int newsListStyle = 0;
    private LinearLayout columnNameLayout;
    /**
     * Becomes true when the parent column's keyword JSON has hideReadCount equal to 1, and is
     * passed to whichever adapter gets created.
     */
    private boolean hideReadCount = false;
    /**
     * The application context cast to ThemeData. It supplies grey mode, the theme colour, the
     * placeholder setting and the WiFi-only image setting.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.special_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_special_activity;
    }

    /**
     * Load-more and pull-to-refresh are both enabled; onMyRefresh and onMyGetBootom below decide
     * what each does in each mode.
     */
    @Override
    protected boolean hasLoadMore() {
        return true;
    }

    @Override
    protected boolean hasPullRefresh() {
        return true;
    }

    @Override
    protected void initViews() {
        // Light status-bar mode, so status-bar icons are drawn dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Grey mode (themeGray 1) takes priority. Next comes a non-empty configured colour, but
        // only when themeGray is 0; otherwise the default theme colour is used. For example,
        // themeGray 2 with a colour configured still gets the default.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        contentInitProgressbar.setIndicatorColor(themeColor);
        newsListStyle = getResources().getInteger(R.integer.news_list_style);
        // Stays visible until loadArticles, getSpecialData or hideLoading hides it.
        contentInitProgressbar.setVisibility(View.VISIBLE);
        presenter = new SpecialColumnPresenter(this);
        // Not attached here, because the adapter to use is only known once loadColumns has the
        // column data.
        headerView = LayoutInflater.from(activity).inflate(R.layout.news_special_top, null);
        abstractView = (TextView) ButterKnife.findById(headerView, R.id.tv_special_abstract);
        abstractToggleView = (TextView) ButterKnife.findById(headerView, R.id.tv_special_abstract_show);
        topImageView = (ImageView) ButterKnife.findById(headerView, R.id.img_special_top);
        subColumnGrid = (MyGridView) ButterKnife.findById(headerView, R.id.mygv_special_sub_column);
        WordWrapView wordWrapView = (WordWrapView) ButterKnife.findById(headerView, R.id.vg_special_sub_column);
        columnNameLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_newlist_top_column_name);
        columnNameView = (TextView) ButterKnife.findById(headerView, R.id.tv_special_sub_column_name);
        // These two views belong to the activity layout, not to the header; setFullScreen swaps
        // their visibility.
        specialTopLayout = (LinearLayout) findViewById(R.id.special_top_layout);
        videoContainer = (RelativeLayout) findViewById(R.id.card_video_player_item);
        // Passes the list and this activity, as the NewsListCallback, to the base class.
        setListView(lvSpecial, this);

        abstractToggleView.setTextColor(themeColor);

        lvSpecial.setLoadingColor(themeColor);
        // The list stays hidden until one of the modes has something to show.
        lvSpecial.setVisibility(View.GONE);

        // The custom placeholder bitmap is used only when a placeholder is configured and the file
        // exists under the app root; otherwise the bundled drawable is used. Glide shows it while
        // the top image loads.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md31.png").exists()) {
            defaultDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md31.png"));
        } else {
            defaultDrawable = activity.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
    }

    @OnClick({R.id.img_special_back, R.id.img_special_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_special_back:
                finish();
                break;
            case R.id.img_special_share://分享
                shareShow();
                break;
        }
    }

    public void shareShow() {
        // Image priority is the bundle's title image, then the column image set by
        // showColumnDescription, then an empty string.
        String shareImageUrl = !StringUtils.isEmpty(titleImageUrl) ? titleImageUrl : !StringUtils.isEmpty(imageUrl) ? imageUrl : "";
        // The share link is the base URL plus the special_detail path. Its newsid is fileId, an
        // underscore and the post_sid string resource.
        String shareUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId + "_"
                + getResources().getString(R.string.post_sid);
        ShareHelper.getInstance(this).setShareInfo(columnFullName, "" + fileId, "0", "3");
        ShareHelper.getInstance(this).shareArticle(abstractText, specialTitle, "", shareImageUrl, shareUrl, (WebView) null);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        linkId = bundle.getString("linkID");
        fileId = bundle.getString("fileID");
        specialTitle = bundle.getString("specialTitle");
        abstractText = bundle.getString("abstract");
        bundle.getBoolean("isFromGeTui");
        titleImageUrl = bundle.getString("titleImageUrl");
        columnFullName = bundle.getString("columnFullName");
        // A magic_window_id extra replaces both linkId and fileId when it is present, non-empty
        // and not the text "null" in any letter case. For example, "NULL" keeps the bundle's ids.
        try{
            String id = getIntent().getStringExtra("magic_window_id");
            if(id!=null&&!id.equalsIgnoreCase("null") && id.length()>0){
                linkId = id;
                fileId = id;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts the column request and reports the visit without waiting for it.
     * Integer.valueOf(fileId), used here and in saveReadRecord, throws NumberFormatException
     * unless fileId is numeric.
     */
    @Override
    protected void initData() {
        //读取专题频道数据源
        loadColumns();
        // 上传用户行为
        commitJifenUserBehavior(Integer.valueOf(fileId));
        // 保存用户已读记录
        saveReadRecord();
        //数据中心留存数据
        UserBehaviorTracker.getInstance().reportBehaviorOnce(fileId + "", "0", "0","0");

        // Paired with commitDataBackAnalysis in onDestroy.
        commitDataShowAnalysis(columnFullName, fileId);

    }

    /**
     * Fetches the column tree for linkId, decides the display mode and the adapter from it, and
     * starts the matching article load.
     */
    private void loadColumns() {
        columnCalls = RequestManager.getInstance().signedGetWithToken(linkId, "", new LoadCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // A null or empty body skips all setup, so the spinner keeps showing and the list
                // stays hidden.
                if (data != null && data.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(data);
                    if(columnsResponse != null){
                        NewColumn column = columnsResponse.column;//父节点信息
                        ArrayList<NewColumn> columnList = columnsResponse.columns;
                        ArrayList<NewColumn> cs = new ArrayList<>();
                        // Only sub-columns with isHide 0 are counted, and that count picks the
                        // mode. For example, three sub-columns with one hidden leave two, which
                        // means grouped mode.
                        for (int j = 0; j < columnList.size(); j++) {
                            NewColumn columnConfig = columnList.get(j);
                            if (columnConfig.isHide == 0) {//是否隐藏
                                cs.add(columnConfig);
                            }
                        }
                        // The keyword is read as JSON. A parse failure or a missing hideReadCount
                        // key is swallowed and leaves hideReadCount false.
                        String keyword = column.keyword;
                        if (!StringUtils.isEmpty(keyword)) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(keyword);
                                if (1 == jsonObject.getInt("hideReadCount")) {//是否隐藏阅读数
                                    hideReadCount = true;
                                }
                            } catch (Exception e) {
                            }
                        }
                        // Sub-columns are shown only when the parent itself is not hidden and at
                        // least one sub-column is visible; any other case goes to the header-only
                        // branch.
                        if (column.isHide == 0 && cs.size() > 0) {//判断是否展示该栏目的子栏目
                            if (cs.size() == 1) {//只有一个子栏目
                                singleColumnMode = true;
                                lvSpecial.addHeaderView(headerView);
                                newsAdapter = new NewsAdapter(activity, articleList, 0, ExchangeColumnBean.exchangeNewColumn(column));
                                lvSpecial.setAdapter(newsAdapter);
                                newsAdapter.setHideReadCount(hideReadCount);
                                // Styles 1 and 2 put the SubAdapter on the list with zero-height
                                // dividers.
                                if (newsListStyle == 1 || newsListStyle == 2) {
                                    // 是否生成新的adapter
                                    subAdapter = new SubAdapter(activity, articleList, 0, ExchangeColumnBean.exchangeNewColumn(column), currentPage, newsListStyle, true);
                                    lvSpecial.setAdapter(subAdapter);
                                    lvSpecial.setDividerHeight(0);
                                    subAdapter.setHideReadCount(hideReadCount);
                                } else {
                                    newsAdapter = new NewsAdapter(activity, articleList, 0, ExchangeColumnBean.exchangeNewColumn(column));
                                    lvSpecial.setAdapter(newsAdapter);
                                    newsAdapter.setHideReadCount(hideReadCount);
                                }
                                // The only visible sub-column supplies the id that every later
                                // page request uses.
                                columnId = cs.get(0).columnID + "";
                                showColumnDescription(column);//展示栏目信息
                                columnNameLayout.setVisibility(View.VISIBLE);
                                showColumnName(cs.get(0));
                                // 0, 0 requests the first page.
                                loadArticles(columnId, 0, 0);
                                Logger.info(activityName, activityName + ",hideReadCountFromServer-0:" + hideReadCount);
                            } else if (cs.size() > 1) {
                                singleColumnMode = false;
                                lvSpecial.addHeaderView(headerView);
                                if (newsListStyle == 1 || newsListStyle == 2) {
                                    // 是否生成新的adapter
                                    groupedSubAdapter = new SubAdapter(activity, groupedArticles, 0, ExchangeColumnBean.exchangeNewColumn(column), currentPage, newsListStyle, true);
                                    lvSpecial.setAdapter(groupedSubAdapter);
                                    lvSpecial.setDividerHeight(0);
                                    groupedSubAdapter.setHideReadCount(hideReadCount);
                                } else {
                                    groupedNewsAdapter = new NewsAdapter(activity, groupedArticles, 0, ExchangeColumnBean.exchangeNewColumn(column));
                                    lvSpecial.setAdapter(groupedNewsAdapter);
                                    groupedNewsAdapter.setHideReadCount(hideReadCount);
                                }
                                columnNameLayout.setVisibility(View.GONE);
                                presenter.loadSpecial(true, presenter.buildSubColumnsUrl(linkId));//获取多栏目内容
                            } else {
                                lvSpecial.addHeaderView(headerView);
                                specialAdapter = new SpecialListAdapter(NewsSpecialActivity.this, activity, specialDataList);
                                specialAdapter.setHideReadCount(hideReadCount);
                                lvSpecial.setAdapter(specialAdapter);
                                singleColumnMode = false;
                                columnNameLayout.setVisibility(View.GONE);
                                presenter.loadSpecial(true, presenter.buildSubColumnsUrl(linkId, 3));
                                Logger.info(activityName, activityName + ",hideReadCountFromServer-1:" + hideReadCount);
                            }
                        } else {
                            // Header-only case: no articles are requested, so onMyRefresh only
                            // ends the refresh animation here. The spinner is hidden after
                            // hideLoading's delay.
                            hideLoading();
                            lvSpecial.addHeaderView(headerView);
                            newsAdapter = new NewsAdapter(activity, new ArrayList<HashMap<String, String>>(), 0, ExchangeColumnBean.exchangeNewColumn(column));
                            lvSpecial.setAdapter(newsAdapter);
                            newsAdapter.setHideReadCount(hideReadCount);
                            showColumnDescription(column);
                            columnNameLayout.setVisibility(View.GONE);
                            lvSpecial.setVisibility(View.VISIBLE);
                        }
                        // 滚动监听
                        if (lvSpecial != null && newsAdapter != null) {
                            // Multi-column mode never assigns newsAdapter, so this listener is
                            // attached only in single-column mode and the header-only case.
                            lvSpecial.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {
                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    //判断是否滚滑出视图
                                    if (newsAdapter != null && newsAdapter.isPlaying()) {
                                        // Checks the top and the bottom of the playing item
                                        // separately and stops playback when either leaves the
                                        // allowed band.
                                        View playerView = newsAdapter.getPlayingTopView();
                                        if (playerView != null) {
                                            int[] topLocation = new int[2];
                                            playerView.getLocationInWindow(topLocation);
                                            // The top edge counts as visible only when its window
                                            // Y is strictly between 0 and visibleBottomLimit.
                                            if (topLocation[1] > 0 && topLocation[1] < visibleBottomLimit) {
                                                //topLocation[1]：正在播放的ItemView显示在屏幕中的Y坐标位置
                                                // 可见，不做处理
                                            } else {
                                                //向上滑动 不可见了，将正在播放的视频关闭掉
                                                newsAdapter.stopPlaying();
                                                Logger.error("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                                            }
                                        }
                                        View lastPlayerView = newsAdapter.getPlayingBottomView();
                                        if (lastPlayerView != null) {
                                            int[] bottomLocation = new int[2];
                                            lastPlayerView.getLocationInWindow(bottomLocation);
                                            // The bottom edge counts as visible only when its
                                            // window Y is below visibleBottomLimit.
                                            if (bottomLocation[1] < visibleBottomLimit) {
                                                // 可见，不做处理
                                            } else {
                                                //向下滑动 不可见了，将正在播放的视频关闭掉
                                                newsAdapter.stopPlaying();
                                                Logger.error("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    //加载文章数据到列表的展示页签
    private void loadArticles(String columnId, int theLastFileID, int theRowNumber) {
        // theLastFileID and theRowNumber of 0, 0 request the first page; later pages pass the
        // cursor saved below.
        articleCalls = RequestManager.getInstance().signedGetByIds(columnId, theLastFileID, theRowNumber, new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                try {
                    ArrayList<HashMap<String, String>> articles = new ArrayList<>();
                    HashMap<String, Object> specialItem = new HashMap<>();
                    // This contains check is a plain substring test on the raw body. When it
                    // fails, or the list is empty, specialItem stays empty when it is handed to
                    // the parser.
                    if (!StringUtils.isEmpty(data) && data.contains("list")) {
                        JSONObject jsonObject = new JSONObject(data);
                        String result = jsonObject.getString("list");
                        if (!StringUtils.isEmpty(result)) {
                            specialItem.put("version", "0");
                            specialItem.put("hasMore", true);
                            specialItem.put("articles", result);
                        }
                    }
                    // isRefresh comes from the base class. It clears the accumulated articles
                    // before appending, so a refresh replaces the list instead of adding to it.
                    if (isRefresh) {
                        articleList.clear();
                    }
                    articles = ReaderHelper.getColumnArticalsList(specialItem, 0);
                    if (articles != null && articles.size() > 0) {
                        articleList.addAll(articles);
                        //记录稿件ID 和稿件 数量
                        HashMap<String, String> lastArticle = articles.get(articles.size() - 1);
                        if (lastArticle != null && lastArticle.containsKey("fileID")) {
                            NewsSpecialActivity.this.theLastFileID = Integer.parseInt(lastArticle.get("fileID"));
                            NewsSpecialActivity.this.theRowNumber = articleList.size();
                        }
                        // A page of 10 or more rows keeps the load-more footer; a shorter page,
                        // such as 7, is taken as the end.
                        if (articles.size() >= 10) {//展示加载 fooview
                            addFootViewForListView(true);
                        } else {
                            addFootViewForListView(false);
                        }
                        // Updates whichever adapter loadColumns put on the list for this style.
                        if (newsListStyle == 1 || newsListStyle == 2) {
                            subAdapter.setData(articleList);
                            subAdapter.notifyDataSetChanged();
                        } else {
                            newsAdapter.setData(articleList);
                            newsAdapter.notifyDataSetChanged();
                        }
                        Logger.info(activityName, activityName + articles.size() + " , theLastFileID:" + NewsSpecialActivity.this.theLastFileID + ",theRowNumber:" + NewsSpecialActivity.this.theRowNumber);
                    } else {
                        addFootViewForListView(false);
                    }
                } catch (Exception e) {
                }
                // Runs even when parsing threw, so the spinner is hidden and the list shown in
                // every onSuccess case.
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
                // Only a refresh load has a pull animation to end.
                if (isRefresh)
                    lvSpecial.finishRefreshDelayed();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 获取并显示栏目描述信息
     */
    private void showColumnDescription(NewColumn column) {
        // 获取并显示栏目描述信息---父节点描述信息
        final String description = column.description;
        // A null, empty or whitespace-only description hides the abstract.
        if (description != null && !description.trim().equals("")) {
            abstractView.setVisibility(View.VISIBLE);
            abstractView.setText(StringUtils.formatText(column.description));

            abstractBuffer = new StringBuffer(StringUtils.formatText(column.description));
            ViewTreeObserver vto = abstractView.getViewTreeObserver();
            // Line counts exist only after layout, so truncation waits for a global layout pass.
            // The listener removes itself first, so later layouts, including the setText it
            // triggers, do not run it again.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver vto = abstractView.getViewTreeObserver();
                    vto.removeGlobalOnLayoutListener(this);
                    if (abstractView.getLineCount() > 3) {
                        // The offset where the third line ends, minus 4, is the cut point, and
                        // "..." is appended. Example: if line three ends at offset 90, characters
                        // 0 to 85 are kept, followed by "...".
                        int lineEndIndex = abstractView.getLayout().getLineEnd(2);
                        CharSequence dotText = abstractBuffer.subSequence(0, lineEndIndex - 4) + "...";
                        abstractView.setText(dotText);
                        abstractToggleView.setText(getResources().getString(R.string.special_abstract_show));
                        abstractToggleView.setVisibility(View.VISIBLE);
                    } else {
                        abstractToggleView.setVisibility(View.GONE);
                    }
                }
            });

            abstractToggleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isFastClick drops taps that come too close together, which leaves the state
                    // unchanged.
                    if (ClickUtil.isFastClick()) {
                        return;
                    } else {
                        if (!abstractExpanded) {
                            // Expanding measures the line count of the full text, then with two
                            // extra characters appended. If those two characters add a line, the
                            // text is set with a trailing newline; otherwise it is set as is.
                            abstractView.setText(abstractBuffer);
                            int lineNumberBegin = abstractView.getLineCount();
                            String synDeasPlus = abstractBuffer + "你好";
                            abstractView.setText(synDeasPlus);
                            int lineNumberEnd = abstractView.getLineCount();
                            if ((lineNumberEnd - lineNumberBegin) >= 1) {//带换行符
                                synDeasPlus = abstractBuffer + "\n";
                                abstractView.setText(synDeasPlus);
                            } else {
                                abstractView.setText(abstractBuffer);
                            }
                            abstractToggleView.setText(getResources().getString(R.string.special_abstract_hide));
                        } else {
                            // Collapsing reads the layout of the full text currently shown and
                            // cuts at the same point as the first truncation.
                            int lineEndIndex = abstractView.getLayout().getLineEnd(2);
                            CharSequence dotText = abstractBuffer.subSequence(0, lineEndIndex - 4) + "...";
                            abstractView.setText(dotText);
                            abstractToggleView.setText(getResources().getString(R.string.special_abstract_show));
                        }
                        abstractExpanded = !abstractExpanded;
                    }
                }
            });
        } else {
            abstractView.setVisibility(View.GONE);
        }

        // Stored for shareShow.
        imageUrl = column.imgUrl;
        // Parsed as (themeData != null && isWiFi) ? !isWifi : false. With the WiFi-only image
        // setting on and no WiFi, the bundled placeholder is shown instead of the column image.
        if (themeData != null && themeData.isWiFi ? !NetworkUtils.isWifiConnected(activity) : false) {//非wifi
            Glide.with(ReaderApplication.getInstace()).load(Integer.valueOf(R.drawable.new_list_nomal_item_image_ad)).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(topImageView);
        } else {
            Glide.with(ReaderApplication.getInstace()).load(column.imgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(topImageView);
            // Unlike the condition above, this reads themeData without a null check.
            if (themeData.themeGray == 1) {//黑白模式
                // Grey mode greys the network image only; the placeholder branch is left as it is.
                ImageUtil.toGrayscale(topImageView);
            }
        }
    }

    /**
     * View callback carrying the parent column JSON under parentColumn and per-sub-column data
     * under columnDataList. It rebuilds the grouped article list and the sub-column grid from that
     * data.
     */
    @Override
    public void getSpecialData(HashMap<String, String> data) {
        Logger.info(activityName, activityName + "-getSpecialData-" + data);
        if (data != null && data.size() > 0) {
            String parentColumnStr = data.get("parentColumn");
            String listStr = data.get("columnDataList");
            NewColumn column = NewColumn.objectFromData(parentColumnStr);//父节点信息
            specialDataList.clear();
            specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(listStr);//子节点list信息
            // pos is the list position where the next group starts; each non-empty group advances
            // it by its row count. Example: groups of 3 and 5 rows start at 2 and 5, leaving pos
            // at 10.
            int pos = 2;
            // Counts only sub-columns that produced rows, so group numbers run 1, 2, 3 and so on
            // with no gaps left by empty ones.
            int specialIndex = 0;
            if (groupedArticles != null)
                groupedArticles.clear();
            if (subColumnItems != null)
                subColumnItems.clear();
            if (displayedSubColumns != null)
                displayedSubColumns.clear();

            for (int i = 0; i < specialDataList.size(); i++) {
                // Column and articles are turned back into JSON strings because the specialItem
                // map carries article data as strings, as in loadArticles.
                Gson gson = new Gson();
                String columnStr = gson.toJson(specialDataList.get(i).getColumn());
                String articles = gson.toJson(specialDataList.get(i).getList());
                String columnName = specialDataList.get(i).getColumn().getColumnName();
                // Grid labels keep at most 6 characters; an 8-character name shows its first 6.
                // The full name still goes into the item's title.
                if (!StringUtils.isEmpty(columnName) && columnName.length() > 6) {
                    columnName = columnName.substring(0, 6);
                }

                ArrayList<HashMap<String, String>> csart = new ArrayList<>();
                HashMap<String, Object> specialItem = new HashMap<>();

                if (!StringUtils.isEmpty(articles)) { //如果存在即有数据
                    specialItem.put("version", "0");
                    specialItem.put("hasMore", true);
                    specialItem.put("articles", articles);
                    specialItem.put("title", specialDataList.get(i).getColumn().getColumnName());
                    specialItem.put("special", columnStr);
                }
                //判断是否有数据
                csart = ReaderHelper.getColumnArticalsList(specialItem, 0);
                if (csart != null && csart.size() > 0) {
                    specialIndex++;
                    specialItem.put("specialsub", specialIndex + "");
                    // Parsed again now that specialsub carries the group number.
                    csart = ReaderHelper.getColumnArticalsList(specialItem, 0);

                    groupedArticles.addAll(csart);//所有文章
                    HashMap<String, Object> subColumnItem = new HashMap<>();
                    subColumnItem.put("title", columnName);
                    subColumnItem.put("pos", pos);//记录对应文章位置
                    subColumnItems.add(subColumnItem);//记录所有子栏目
                    pos = pos + csart.size();
                }
            }
            if (subColumnItems != null) {//设置子栏目gv展示
                // More than six sub-columns show the first five plus a "more" tile whose pos is
                // -1; exactly six are shown as they are. Example: eight give five tiles plus more,
                // and tapping more lists all eight.
                if (subColumnItems.size() > 6) {//gv展示6个
                    for (int i = 0; i < 5; i++) {
                        displayedSubColumns.add(subColumnItems.get(i));
                    }
                    HashMap<String, Object> moremap = new HashMap<>();
                    moremap.put("title", getResources().getString(R.string.str_more));
                    moremap.put("pos", -1);
                    displayedSubColumns.add(moremap);
                } else {
                    displayedSubColumns.addAll(subColumnItems);
                }
            }

            showColumnDescription(column);//展示专题信息
            //设置adapter
            if (newsListStyle == 1 || newsListStyle == 2) {
                // specialIndex is passed as the number of non-empty groups.
                groupedSubAdapter.setGroupedData(groupedArticles, specialIndex);
                groupedSubAdapter.notifyDataSetChanged();
            } else {
                groupedNewsAdapter.setGroupedData(groupedArticles, specialIndex);
                groupedNewsAdapter.notifyDataSetChanged();
            }

            subColumnGrid.setVisibility(View.VISIBLE);

            // SimpleAdapter binds as many keys as there are target views, so only title is shown;
            // pos is read back in the click handler.
            subColumnAdapter = new SimpleAdapter(this, displayedSubColumns, R.layout.special_sub_column_gridview_item,
                    new String[]{"title", "pos"},
                    new int[]{R.id.sp_sub_column_gv_item});
            subColumnGrid.setAdapter(subColumnAdapter);
            subColumnAdapter.notifyDataSetChanged();
            subColumnGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // The "more" tile replaces the grid contents with every sub-column; any other
                    // tile jumps the list to the start of its group.
                    int location = (int) displayedSubColumns.get(position).get("pos");
                    if (location == -1) {//展示所有栏目
                        displayedSubColumns.clear();
                        displayedSubColumns.addAll(subColumnItems);
                        subColumnAdapter.notifyDataSetChanged();
                    } else {
                        lvSpecial.setSelection((int) displayedSubColumns.get(position).get("pos"));
                    }
                }
            });


            if (data.size() > 0) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
            }
        }

        // The footer is always turned off here, because grouped mode has no load-more;
        // onMyGetBootom acts only in single-column mode.
        addFootViewForListView(false);
        if (isRefresh)
            lvSpecial.finishRefreshDelayed();
    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setIndicatorColor(themeColor);
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Hides the spinner after 700 ms. The TimerTask runs on the Timer's own thread, so the
        // view change is posted to the UI thread, and each call creates a new Timer.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                });
            }
        }, 700);
    }

    @Override
    public void showError(String error) {
    }


    public void showException(String error) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Single-column mode reloads the first page, and grouped mode re-requests every sub-column.
     * The header-only case has nothing to reload, so it only ends the refresh animation.
     */
    @Override
    public void onMyRefresh() {
        if (singleColumnMode) {//单栏目模式
            loadArticles(columnId, 0, 0);
        } else if (groupedSubAdapter != null || groupedNewsAdapter != null) {
            presenter.loadSpecial(true, presenter.buildSubColumnsUrl(linkId));//获取多栏目内容
        } else {
            lvSpecial.finishRefreshDelayed();
        }
    }

    @Override
    public void onMyGetBootom() {
        // Only single-column mode pages; it continues from the saved cursor.
        if (singleColumnMode) {
            loadArticles(columnId, theLastFileID, theRowNumber);
        }
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * A right move closes the screen; a left move is ignored.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait puts the player back in its row; any other orientation makes it full screen.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        // Releases the player, cancels pending requests, reports the back analysis and then
        // detaches the presenter.
        super.onDestroy();
        if (currentVideoView != null) {
            currentVideoView.destroy();
            currentVideoView = null;
        }
        if (columnCalls != null) {
            // Cancelled so a pending callback does not touch views after destroy; the slot stays
            // empty until the token has arrived.
            if (columnCalls[0] != null) columnCalls[0].cancel();
            columnCalls = null;
        }
        // articleCalls exists only once loadArticles has run, so it stays null in grouped and
        // header-only modes.
        if (articleCalls != null) {
            articleCalls[0].cancel();
            articleCalls = null;
        }
        commitDataBackAnalysis(columnFullName, fileId);
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 全屏下，back返回退出全屏模式
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In landscape any key press is consumed and only switches back to portrait, so it does
        // not close the screen.
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setFullScreen(boolean isPortrait) {
        // Does nothing unless newsAdapter has a player view.
        if (newsAdapter == null || newsAdapter.getPlayerView() == null) {
            return;
        }
        if (isPortrait) {
            // The container holds the player only after a landscape switch; it is emptied before
            // the player is handed back to its row.
            if (videoContainer.getChildCount() > 0) {
                videoContainer.removeAllViews();
                newsAdapter.restorePlayerView(currentVideoView);
            }
            // Lollipop and later lay content out under a transparent status bar; older versions
            // use StatusBarUtil for the same.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.TRANSPARENT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                StatusBarUtil.showSystemUI(getWindow().getDecorView());
                StatusBarUtil.setColor(this, Color.TRANSPARENT, 255);
            }
        } else {
            // Landscape hides the system UI and sets the full-screen window flag before moving the
            // player.
            StatusBarUtil.hideSystemUI(getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            AliyunVodPlayerView playerView = newsAdapter.getPlayerView();
            ((ViewGroup) playerView.getParent()).removeAllViews();
            currentVideoView = playerView;

            videoContainer.removeAllViews();
            videoContainer.addView(playerView);//为RelativeLayout添加视图
        }

        // The top bar is hidden and the container shown only in full screen.
        specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        videoContainer.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        newsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        newsAdapter.getPlayerView().updatePlayerViewMode();
        // Gestures are on only in full screen.
        newsAdapter.getPlayerView().setOpenGesture(!isPortrait);
    }

    /**
     * 保存阅读记录
     */
    private void saveReadRecord() {
        // Marks the topic read only when list read-marking is enabled.
        if (ReadStatusHelper.isListMarkRead(activity)) {
            ReadStatusHelper.markNewsRead(activity, Integer.valueOf(fileId));
        }
    }

    private void showColumnName(NewColumn subcolumn) {
        // Shows the single visible sub-column's name in the header's name row.
        columnNameView.setText(subcolumn.columnName);
    }

}
