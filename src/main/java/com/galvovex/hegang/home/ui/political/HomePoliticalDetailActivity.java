/*
 * Shows one political column: a header with the column's image, name and summary, a paged news
 * list, and an HTML description tab, plus full-screen handling for a video player owned by the
 * list adapter. initArguments reads the column from the bundle, setContentView resolves the theme
 * color, initViews styles the header and the two tab buttons, and initData wires up the list and
 * fires the first page request. Each list response fills newsList through NewsAdapter and keeps
 * the first article of a fresh load in articleMap. The description tab fetches that article's
 * contentUrl when it is selected and has not loaded yet. Rotation moves the adapter's player view
 * between its list cell and video_layout, and the back key, pause and destroy stop or release it.
 */
package com.galvovex.hegang.home.ui.political;

import com.galvovex.hegang.util.CommonUtils;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.NewsListBaseActivity;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.ReaderHelper;
import com.galvovex.hegang.common.ReaderWebViewClient;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.home.ui.adapter.NewsAdapter;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.StatusBarUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.JustifyTextView;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONObject;

public class HomePoliticalDetailActivity extends NewsListBaseActivity implements NewsListBaseActivity.NewsListCallback {

    @Bind(R.id.ll_political_view)
    LinearLayout llPoliticalView;
    @Bind(R.id.img_home_political_item_head)
    ImageView imgHomePoliticalItemHead;
    @Bind(R.id.tv_political_detail_name)
    TextView tvPoliticalDetailName;
    @Bind(R.id.tv_political_detail_des_top)
    JustifyTextView tvPoliticalDetailDesTop;
    @Bind(R.id.tv_political_detail_jop)
    TextView tvPoliticalDetailJop;
    @Bind(R.id.tv_show_political_about_newslit)
    TextView tvShowPoliticalAboutNewslit;
    @Bind(R.id.tv_show_political_detail_des)
    TextView tvShowPoliticalDetailDes;
    @Bind(R.id.lv_home_political_detail_newlist)
    ListViewOfNews lvHomePoliticalDetailNewlist;
    @Bind(R.id.webview_political_detail_des_bottom)
    WebView webviewPoliticalDetailDesBottom;
    @Bind(R.id.img_special_back)
    ImageView imgSpecialBack;
    @Bind(R.id.img_special_share)
    ImageView imgSpecialShare;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    @Bind(R.id.v_political_content)
    View vPoliticalContent;
    @Bind(R.id.video_layout)
    RelativeLayout video_layout;
    @Bind(R.id.frame_layout)
    FrameLayout frame_layout;
    @Bind(R.id.relative_layout)
    RelativeLayout relative_layout;

    /**
     * Column passed in through the bundle. Its columnID drives the list requests, and its name,
     * description and imgUrl fill the header.
     */
    private NewColumn newColumn;
    private NewsAdapter newsAdapter;
    private Drawable placeholderDrawable;
    /**
     * The application context doubles as the theme holder. themeGray selects grey, a custom color
     * string or the default theme color.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Resolved in setContentView and reused for the tab buttons, the progress tint and the list
     * loading color.
     */
    private int themeColorValue;

    /**
     * Paging cursor holding the fileID of the last article of the previous page. It is reset to 0
     * on refresh.
     */
    private int nextFileId = 0;
    /**
     * Sent as the page argument. After each non-empty page it is set to newsList.size() + 1.
     */
    private int pageNumber = 0;

    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    /**
     * First article of a fresh load. Its abstract fills the header text, and its contentUrl feeds
     * the description tab.
     */
    private HashMap<String, String> articleMap = new HashMap<String, String>();

    /**
     * Shared rounded backgrounds, swapped between the two tab buttons to mark which one is active.
     */
    GradientDrawable selectedBackground = new GradientDrawable();
    GradientDrawable unselectedBackground = new GradientDrawable();

    /**
     * Cleared on any failure, so the next tap on the description tab retries the request.
     */
    private boolean isDetailLoaded;//是否已经加载详情
    /**
     * Holds the adapter's player while it sits in video_layout in landscape, so portrait can hand
     * it back and onDestroy can release it.
     */
    private AliyunVodPlayerView playerView;//播放器

    /**
     * Swipe gestures reported by the base class are ignored on this screen, here and in
     * rightMoveEvent.
     */
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * Overridden so that status bar and theme color setup happen as soon as the layout exists.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setTransparent(this);

        // Looks up the platform's status bar height dimen by name. A result of 0 means it was not
        // found, and the spacer then keeps its layout height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //按状态栏高度设置占位view的高度
            DensityUtils.setViewHeight(findViewById(R.id.v_political_content),
                    getResources().getDimensionPixelSize(resourceId));
        }
        // A themeGray of 0 with no color string leaves nothing to parse, so it is moved to 2, the
        // default. For example, themeGray 0 with an empty themeColor yields R.color.theme_color.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }
        if (theme.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColorValue = Color.parseColor(theme.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_political_detail_activity;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return false;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    /**
     * Turns on load-more and pull-to-refresh support for the base list.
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
    protected void initArguments(Bundle bundle) {
        // initViews reads newColumn straight away, so the caller must supply the column under this
        // key.
        newColumn = (NewColumn) bundle.getSerializable("political_column");
    }

    @Override
    protected void initViews() {
        // The header stays hidden until the first list response arrives; onSuccess makes it
        // visible.
        llPoliticalView.setVisibility(View.GONE);
        tvPoliticalDetailName.setText(newColumn.columnName);
        tvPoliticalDetailJop.setText(newColumn.description);
        if (!StringUtils.isEmpty(newColumn.imgUrl)) {

            imgHomePoliticalItemHead.setVisibility(View.VISIBLE);

            // A cached placeholder image under the app root is used only when the theme names one
            // and the file exists. Otherwise the bundled head drawable serves as the placeholder.
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) &&
                    new File(AppPaths.rootDir + "/bitmap_md34.png").exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils
                        .decodeFile((AppPaths.rootDir) + "/bitmap_md34.png"));
            } else {
                placeholderDrawable = activity.getResources().getDrawable(R.drawable.new_home_political_head);
            }

            Glide.with(activity).load(newColumn.imgUrl).centerCrop().placeholder
                    (placeholderDrawable).into(imgHomePoliticalItemHead);

            // In grey theme mode the head image is converted to grayscale as well.
            if (theme.themeGray == 1) {
                ImageUtil.toGrayscale(imgHomePoliticalItemHead);
            }
        } else {
            imgHomePoliticalItemHead.setVisibility(View.GONE);
        }

        // Active tab: filled and outlined with the theme color, with white text. Inactive tab:
        // white fill with the pressed-state outline color.
        selectedBackground.setColor(themeColorValue);
        selectedBackground.setCornerRadius(15);
        selectedBackground.setStroke(1, themeColorValue);

        unselectedBackground.setColor(getResources().getColor(R.color.white));
        unselectedBackground.setCornerRadius(15);
        unselectedBackground.setStroke(1, getResources().getColor(R.color.selector_press));

        tvShowPoliticalAboutNewslit.setBackgroundDrawable(selectedBackground);
        tvShowPoliticalAboutNewslit.setTextColor(getResources().getColor(R.color.white));

        tvShowPoliticalDetailDes.setBackgroundDrawable(unselectedBackground);
        tvShowPoliticalDetailDes.setTextColor(getResources().getColor(R.color.selector_home_political_btn_textcolor));

        // The list tab starts selected, matching the list being the visible content.
        tvShowPoliticalAboutNewslit.setSelected(true);
        tvShowPoliticalDetailDes.setSelected(false);
    }

    @Override
    protected void initData() {
        // Registers this activity as the list's callback before the adapter is set and the first
        // request fires.
        setListView(lvHomePoliticalDetailNewlist, this);
        lvHomePoliticalDetailNewlist.setLoadingColor(themeColorValue);
        newsAdapter = new NewsAdapter(activity, newsList, 0, ExchangeColumnBean.exchangeNewColumn(newColumn));
        lvHomePoliticalDetailNewlist.setAdapter(newsAdapter);
        lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
        // isFirst makes the first response replace newsList rather than append to it.
        isFirst = true;
        loadNewsList();

        // Consuming the long click suppresses the web view's default long-press behavior.
        webviewPoliticalDetailDesBottom.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Returning true keeps link taps inside the description from navigating the web view away.
        webviewPoliticalDetailDesBottom.setWebViewClient(new ReaderWebViewClient(activity) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }

    @Override
    public void onMyRefresh() {
        // Resetting both cursors makes the next request fetch the first page again. The response
        // replaces the list when the base class's isRefresh is set.
        nextFileId = 0;
        pageNumber = 0;
        loadNewsList();
    }

    @Override
    public void onMyGetBootom() {
        // Loads the next page using the cursors left by the previous response.
        loadNewsList();
    }

    /**
     * One handler for three views, dispatched by id. The generated binder calls it through a
     * debounced listener.
     */
    @OnClick({R.id.img_special_back, R.id.tv_show_political_about_newslit, R.id.tv_show_political_detail_des})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_special_back:
                finish();
                break;
            // Switches to the list tab: shows the list, hides the web view and the progress bar,
            // and swaps the two button backgrounds.
            case R.id.tv_show_political_about_newslit:
                lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
                webviewPoliticalDetailDesBottom.setVisibility(View.GONE);

                tvShowPoliticalAboutNewslit.setSelected(true);
                tvShowPoliticalDetailDes.setSelected(false);
                contentInitProgressbar.setVisibility(View.GONE);

                tvShowPoliticalAboutNewslit.setBackgroundDrawable(selectedBackground);
                tvShowPoliticalAboutNewslit.setTextColor(getResources().getColor(R.color.white));

                tvShowPoliticalDetailDes.setBackgroundDrawable(unselectedBackground);
                tvShowPoliticalDetailDes.setTextColor(getResources().getColor(R.color.selector_home_political_btn_textcolor));
                break;
            // Switches to the description tab. The HTML is requested only if no earlier request
            // has succeeded.
            case R.id.tv_show_political_detail_des:
                tvShowPoliticalAboutNewslit.setSelected(false);
                tvShowPoliticalDetailDes.setSelected(true);
                lvHomePoliticalDetailNewlist.setVisibility(View.GONE);
                webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);

                tvShowPoliticalDetailDes.setBackgroundDrawable(selectedBackground);
                tvShowPoliticalDetailDes.setTextColor(getResources().getColor(R.color.white));

                tvShowPoliticalAboutNewslit.setBackgroundDrawable(unselectedBackground);
                tvShowPoliticalAboutNewslit.setTextColor(getResources().getColor(R.color.selector_home_political_btn_textcolor));

                if (!isDetailLoaded) {
                    loadPoliticalDetailDes();
                }
                break;

        }
    }

    private void loadNewsList() {
        // Requests a page of the column's articles by columnID, passing the fileID and page
        // cursors. The callbacks drive the progress bar and update the list.
        RequestManager.getInstance().signedGetByIds(String.valueOf(newColumn.columnID),
                nextFileId, pageNumber,
                new LoadCallback<String>() {
                    @Override
                    public void onStart() {
                        contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(themeColorValue));
                        contentInitProgressbar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(String result) {

                        // Reshapes the response into the map that
                        // ReaderHelper.getColumnArticalsList reads: a fixed version of 0, hasMore
                        // true, and the raw list string under articles. If the text lacks "list"
                        // or fails to parse, the map stays empty.
                        HashMap<String, Object> resultMap = new HashMap<>();
                        try {
                            if (!StringUtils.isEmpty(result) && result.contains("list")) {
                                JSONObject jsonObj = new JSONObject(result);
                                String articleList = jsonObj.getString("list");
                                if (!StringUtils.isEmpty(articleList)) {
                                    resultMap.put("version", "0");
                                    resultMap.put("hasMore", true);
                                    resultMap.put("articles", articleList);
                                }
                            }
                        } catch (Exception e) {
                            Logger.info(activityName, activityName + "-loadNewsListData-e-" + e.toString());
                        }
                        ArrayList<HashMap<String, String>> tempList = ReaderHelper.getColumnArticalsList(resultMap, 0);
                        if (tempList.size() > 0) {
                            // On a first load or a refresh, the first article is split off as
                            // articleMap and only the rest become list rows; later pages are
                            // appended whole. For example, 10 items on the first load give one
                            // articleMap and 9 rows.
                            if (isRefresh || isFirst) {
                                newsList.clear();
                                articleMap = tempList.get(0);
                                for (int i = 1; i < tempList.size(); i++) {
                                    newsList.add(tempList.get(i));
                                }
                                newsAdapter.setData(newsList);
                                newsAdapter.notifyDataSetChanged();
                                tvPoliticalDetailDesTop.setText(articleMap.get("abstract"));
                            } else {
                                newsList.addAll(tempList);
                                newsAdapter.notifyDataSetChanged();
                            }
                            // Continuing that example, newsList holds 9 rows after the first load,
                            // so pageNumber becomes 10.
                            pageNumber = newsList.size() + 1;
                            //获取最后一个
                            HashMap<String, String> last = tempList.get(tempList.size() - 1);
                            // nextFileId advances only when the last item carries a fileID;
                            // otherwise the old cursor is reused.
                            if (last != null && last.containsKey("fileID")) {
                                nextFileId = Integer.parseInt(last.get("fileID"));
                            }
                        } else {
                            // An empty page clears the list only on refresh. An empty first load
                            // or an empty next page keeps whatever is shown.
                            if (isRefresh) {
                                newsList.clear();
                                newsAdapter.notifyDataSetChanged();
                            }
                        }
                        //是否可加载更多
                        if (tempList.size() >= 10) {
                            // A page of at least 10 items is taken to mean more may exist, so the
                            // load-more footer is shown. A page of 7 items, for example, hides it.
                            addFootViewForListView(true);
                        } else {
                            addFootViewForListView(false);
                        }

                        lvHomePoliticalDetailNewlist.finishRefreshDelayed();

                        // Reveals the header hidden in initViews on every success, including an
                        // empty one.
                        llPoliticalView.setVisibility(View.VISIBLE);
                        contentInitProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On error the list and both cursors stay as they were; only the spinner
                        // and the refresh indicator are cleared.
                        contentInitProgressbar.setVisibility(View.GONE);
                        lvHomePoliticalDetailNewlist.finishRefreshDelayed();
                    }
                });
    }

    //加载详情数据
    private void loadPoliticalDetailDes() {
        // Nothing is requested until a first list page has supplied articleMap. Tapping the tab
        // earlier leaves isDetailLoaded false, so a later tap tries again.
        if (articleMap != null && articleMap.size() > 0) {

            RequestManager.getInstance().getByUrlPlain(articleMap.get("contentUrl"),
                    new LoadCallback<String>() {
                        @Override
                        public void onStart() {
                            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(themeColorValue));
                            contentInitProgressbar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(String result) {
                            if (!StringUtils.isEmpty(result)) {
                                webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);
                                try {
                                    // 19 is the length of the marker "var gArticleJson = ", so the
                                    // substring starts right after the marker and runs to the end
                                    // of the page.
                                    int indexStart = 19;
                                    int startNum = result.indexOf("var gArticleJson = ");
                                    String realJson = result.substring(startNum + indexStart, result.length());
                                    Logger.info(activityName, activityName + "showPoliticalDetailDes:real-result:" + realJson);
                                    JSONObject jsonObj = new JSONObject(realJson);
                                    String htmlcontent = jsonObj.getString("content");
                                    Logger.info(activityName, activityName + "showPoliticalDetailDes:htmlcontent:" + htmlcontent);
                                    // Only the article's content field is shown, loaded as inline
                                    // HTML.
                                    webviewPoliticalDetailDesBottom.loadData(htmlcontent, "text/html; charset=UTF-8", null);
                                    isDetailLoaded = true;
                                } catch (Exception e) {
                                    // Any failure to cut out or parse the JSON leaves the flag
                                    // false, so switching to the tab again retries.
                                    isDetailLoaded = false;
                                }
                            }
                            contentInitProgressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(String msg) {
                            isDetailLoaded = false;
                            contentInitProgressbar.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * 配置屏幕
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any orientation other than portrait is treated as landscape and puts the player in full
        // screen.
        super.onConfigurationChanged(newConfig);
        //第一步先判断方向
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        //视频播放的相关处理
        switchVideoScreen(isPortrait);

    }


    /**
     * 横竖屏切换时移动播放器view并切换播放模式
     *
     * @param isPor true竖屏看新闻
     */
    private void switchVideoScreen(boolean isPor) {

        // Acts only when the adapter has a player. In portrait, the player held in this.playerView
        // goes back to the adapter if video_layout holds it. In landscape, the player is detached
        // from its list cell and moved into video_layout.
        if (newsAdapter != null) {
            if (newsAdapter.getPlayerView() != null) {
                if (isPor) {

                    if (video_layout.getChildCount() > 0) {
                        video_layout.removeAllViews();
                        newsAdapter.attachPlayerView(playerView);
                    }
                } else {
                    final AliyunVodPlayerView playerView = newsAdapter.getPlayerView();
                    final ViewGroup parent = (ViewGroup) playerView.getParent();
                    // This clears the player's parent container entirely, not only the player,
                    // before the player is re-parented.
                    parent.removeAllViews();
                    this.playerView = playerView;
                    video_layout.removeAllViews();
                    video_layout.addView(playerView);
                }
                // Landscape hides the list containers and shows only video_layout. The player's
                // screen mode, control bar status and gesture support follow the same flag.
                frame_layout.setVisibility(isPor ? View.VISIBLE : View.GONE);
                relative_layout.setVisibility(isPor ? View.VISIBLE : View.GONE);
                video_layout.setVisibility(isPor ? View.GONE : View.VISIBLE);
                newsAdapter.getPlayerView().setScreenMode(isPor ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                newsAdapter.getPlayerView().getmControlView().
                        setScreenModeStatus(isPor ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                newsAdapter.getPlayerView().refreshLayout();
                newsAdapter.getPlayerView()
                        .setOpenGesture(!isPor);
            }
        }

        if (newsAdapter != null) {
            if (newsAdapter.getPlayerView() != null) {
                if (isPor) {
                    if (video_layout.getChildCount() > 0) {
                        video_layout.removeAllViews();
                        newsAdapter.attachPlayerView(playerView);
                    }
                } else {
                    final AliyunVodPlayerView playerView = newsAdapter.getPlayerView();
                    final ViewGroup parent = (ViewGroup) playerView.getParent();
                    parent.removeAllViews();
                    this.playerView = playerView;
                    video_layout.removeAllViews();
                    video_layout.addView(playerView);
                }
                frame_layout.setVisibility(isPor ? View.VISIBLE : View.GONE);
                relative_layout.setVisibility(isPor ? View.VISIBLE : View.GONE);
                video_layout.setVisibility(isPor ? View.GONE : View.VISIBLE);
                newsAdapter.getPlayerView().setScreenMode(isPor ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                newsAdapter.getPlayerView().getmControlView().
                        setScreenModeStatus(isPor ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                newsAdapter.getPlayerView().refreshLayout();
                newsAdapter.getPlayerView()
                        .setOpenGesture(!isPor);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops adapter playback first, then releases the player kept from landscape and drops the
        // reference.
        if (newsAdapter != null) {
            newsAdapter.stopPlayer();
        }

        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
    }

    /**
     * 监听backup 退屏
     *
     * @param keyCode keyCode
     * @param event   KeyEvent
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back only requests portrait and consumes the event, and the resulting
        // configuration change moves the player back. In portrait it acts as a normal back press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped whenever the activity pauses, but only if the adapter reports that
        // it is playing.
        if (newsAdapter != null) {
            if (newsAdapter.isPlaying()) {
                newsAdapter.stopPlayer();
            }
        }
    }
}
