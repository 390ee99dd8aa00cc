package com.galvovex.hegang.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.column.presenter.WxSubscribePresenter;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.contract.WxActivityView;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.ColumnCache;
import com.galvovex.hegang.common.IpLocationLoader;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment;
import com.galvovex.hegang.jifenMall.CreditActivity;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.newsdetail.ImageViewActivity;
import com.galvovex.hegang.newsdetail.LinkAndAdvDetailService;
import com.galvovex.hegang.newsdetail.LinkWebViewActivity;
import com.galvovex.hegang.newsdetail.LivingListItemDetailActivity;
import com.galvovex.hegang.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.newsdetail.NewsSpecialActivity;
import com.galvovex.hegang.newsdetail.bean.SeeLiving;
import com.galvovex.hegang.subscribe.ui.SubListFragment;
import com.galvovex.hegang.topicPlus.ui.TopicDetailActivity;
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.hegang.view.DragGridView;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegang.welcome.beans.IplbsAddressBean;
import com.galvovex.hegang.widget.tabSlideLayout.TabSlideLayout;
import com.galvovex.hegangCommon.util.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeMallView,
        NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.OnDragGridViewItemClickListener, WxActivityView, SunColumnsView{

    private ArrayList<ColumnClassifyResponse.ColumnsBean> columnBeans;
    private WxSubscribePresenter columnPresenter;
    private boolean fromGeTui = false;
    private String cachedTitle;
    private ConfigResponse.AdvEntity adArticleContent;
    private boolean hasAdArticle = false;

    /**
     * This cast requires the application context to be a ThemeData instance. Otherwise
     * construction fails with ClassCastException.
     */
    ThemeData themeData11 = (ThemeData) ReaderApplication.applicationContext;
    private boolean stateFlag = false;
    /**
     * The fragment maps below are all keyed by the column id as a string, and
     * createVideoCaptureIntent looks them up the same way.
     */
    private HashMap<String, NewsViewPagerFragment> newsPagerFragments = new HashMap<>();
    private HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
    private HashMap<String, NewsColumnListFragment> newsFragments = new HashMap<>();
    private HashMap<String, AskBarPlusColumnListFragment> askBarFragments = new HashMap<>();
    private HashMap<String, TopicPlusColumnListFragment> topicFragments = new HashMap<>();
    private HashMap<String, SubListFragment> subscribeFragments = new HashMap<>();
    private HashMap<String, NewsColumnListFragment> localFragments = new HashMap<>();
    private HashMap<String, TopicPlusColumnDetailFragment> topicDetailFragments = new HashMap<>();

    TabSlideLayout tabSlideLayout;
    int currentTabIndex;
    private boolean isColumnLoaded = false;
    private boolean autoCheckLocation = false;
    private boolean isHomeActive = false;
    private ColumnClassifyResponse.ColumnsBean defaultColumn;

    /**
     * Finds the first cached column, in cache order, whose fragment passes P() and posts a single
     * LoginEvent for it. It returns right after posting, so each call sends at most one event.
     * Each fragment map is keyed by the column id turned into a string.
     */
    private void createVideoCaptureIntent() {
        for (NewColumn column : ColumnCache.getInstance().columns) {
            NewsViewPagerFragment fragment = newsPagerFragments.get(column.columnID + "");
            NewsColumnListFragment newsFragment = newsFragments.get(column.columnID + "");
            AskBarPlusColumnListFragment askBarFragment = askBarFragments.get(column.columnID + "");
            TopicPlusColumnListFragment topicFragment = topicFragments.get(column.columnID + "");
            TopicPlusColumnDetailFragment topicDetailFragment = topicDetailFragments.get(column.columnID + "");
            SubListFragment subscribeFragment = subscribeFragments.get(column.columnID + "");
            NewsColumnListFragment localFragment = localFragments.get(column.columnID + "");
            // For a pager fragment, the event goes to its current child page, not the pager. The
            // child must be one of the listed types and pass both H() and P().
            if (fragment != null && fragment.P()) {
                Fragment currentFragment = fragment.getCurrentFragment();
                if (currentFragment instanceof NewsColumnListFragment && currentFragment.H() && currentFragment.P()) {
                    Logger.info(activityName, activityName + "-onResume-0-" + column.columnName + ",isVisible:" + fragment.P());
                    NewsColumnListFragment f = (NewsColumnListFragment) currentFragment;
                    // Columns styled "本地" also send the child column's id as a second argument, so
                    // childColumn must be set on that fragment.
                    if ("本地".equalsIgnoreCase(f.column.columnStyle)) {
                        EventBus.getDefault().c(new SessionInfo.LoginEvent(true, f.column.columnId + "", f.childColumn.columnId + ""));
                    } else {
                        EventBus.getDefault().c(new SessionInfo.LoginEvent(true, f.column.columnId + ""));
                    }
                } else if (currentFragment instanceof AskBarPlusColumnListFragment && currentFragment.H() && currentFragment.P()) {
                    Logger.info(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + fragment.P());
                    AskBarPlusColumnListFragment f = (AskBarPlusColumnListFragment) currentFragment;
                    EventBus.getDefault().c(new SessionInfo.LoginEvent(true, f.currentColumn.columnId + ""));
                } else if (currentFragment instanceof TopicPlusColumnListFragment && currentFragment.H() && currentFragment.P()) {
                    Logger.info(activityName, activityName + "-onResume-2-" + column.columnName + ",isVisible:" + fragment.P());
                    TopicPlusColumnListFragment f = (TopicPlusColumnListFragment) currentFragment;
                    EventBus.getDefault().c(new SessionInfo.LoginEvent(true, f.currentColumn.columnId + ""));
                } else if (currentFragment instanceof TopicPlusColumnDetailFragment && currentFragment.H() && currentFragment.P()) {
                    TopicPlusColumnDetailFragment f = (TopicPlusColumnDetailFragment) currentFragment;
                    EventBus.getDefault().c(new SessionInfo.LoginEvent(true, f.column.columnId + ""));
                } else if (currentFragment instanceof TopicPlusColumnDetailRvFragment && currentFragment.H() && currentFragment.P()) {
                    TopicPlusColumnDetailRvFragment f = (TopicPlusColumnDetailRvFragment) currentFragment;
                    EventBus.getDefault().c(new SessionInfo.LoginEvent(true, f.column.columnId + ""));
                } else if (currentFragment instanceof SubListFragment && currentFragment.H() && currentFragment.P()) {
                    SubListFragment f = (SubListFragment) currentFragment;
                    EventBus.getDefault().c(new SessionInfo.LoginEvent(true, f.getColumn().columnId + ""));
                } else continue;
                return;
            } else if (newsFragment != null && newsFragment.P()) {
                Logger.info(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + newsFragment.P());
                EventBus.getDefault().c(new SessionInfo.LoginEvent(true, newsFragment.column.columnId + ""));
                return;
            } else if (askBarFragment != null && askBarFragment.P()) {
                Logger.info(activityName, activityName + "-onResume-2-" + column.columnName + ",isVisible:" + askBarFragment.P());
                EventBus.getDefault().c(new SessionInfo.LoginEvent(true, askBarFragment.currentColumn.columnId + ""));
                return;
            } else if (topicFragment != null && topicFragment.P()) {
                Logger.info(activityName, activityName + "-onResume-3-" + column.columnName + ",isVisible:" + topicFragment.P());
                EventBus.getDefault().c(new SessionInfo.LoginEvent(true, topicFragment.currentColumn.columnId + ""));
                return;
            } else if (topicDetailFragment != null && topicDetailFragment.P()) {
                EventBus.getDefault().c(new SessionInfo.LoginEvent(true, topicDetailFragment.column.columnId + ""));
                return;
            } else if (subscribeFragment != null && subscribeFragment.P()) {
                EventBus.getDefault().c(new SessionInfo.LoginEvent(true, subscribeFragment.getColumn().columnId + ""));
                return;
            } else if (localFragment != null && localFragment.P() && localFragment.childColumn != null) {
                EventBus.getDefault().c(new SessionInfo.LoginEvent(true, localFragment.column.columnId + "", localFragment.childColumn.columnId + ""));
                return;
            }
        }
    }


    /**
     * Builds the screen intent for the cached advertisement. Types 4 and 0 are handled. Any other
     * type returns a bare Intent with no target class and no extras. When the URL names a news,
     * special, live or link detail page, the method returns null. In that case the screen is
     * opened later from the network callback, once the article type is known.
     */
    private Intent buildAdIntent() {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        int ty = adArticleContent.getType();
        String url = adArticleContent.getContentUrl();
        // The query parameters are parsed once from the content URL and shared by both ad types.
        final HashMap<String, String> params = StringUtils.parseUrlParams(url);
        switch (ty) {
            case 4:
                //外链
                Logger.info(activityName, activityName + "-isHasAdArticalContent-1");
                b.putBoolean("isHasAdArticalContent", hasAdArticle);
                b.putInt("fileId", adArticleContent.getAdvID());
                b.putString("title", adArticleContent.getTitle());
                b.putString("url", adArticleContent.getContentUrl());
                b.putString("shareUrl", adArticleContent.getContentUrl());
                intent.putExtras(b);
                // A URL containing "duiba" goes to CreditActivity. The uid is appended with "&",
                // which presumes the URL already has a query part. When no account is logged in,
                // the URL is passed through unchanged.
                if (adArticleContent.getContentUrl() != null && adArticleContent.getContentUrl().toLowerCase() != null && adArticleContent.getContentUrl()
                        .toLowerCase().contains("duiba")) {

                    Account account = getAccountInfo();
                    String url1 = adArticleContent.getContentUrl();

                    if (account != null) {
                        url1 = url1 + "&uid=" + account.getUid();
                    }
                    intent.putExtra("url", url1);
                    Logger.error("duiba url", url1);
                    intent.setClass(this, CreditActivity.class);
                    // The credits listener is set up before the intent is handed back.
                    initCreditsListener();
                    return intent;
                } else if (url != null && (url.toLowerCase().contains("news_detail") || url.toLowerCase().contains("special_detail") || url.toLowerCase()
                        .contains("live_detail") || url.toLowerCase().contains("link_detail"))) {
                    int newsId = 0;
                    // "aid" takes precedence over "newsid". For "newsid", only the part before the
                    // first underscore is used: "1234_5" gives 1234. A value that does not parse
                    // leaves the id at 0.
                    if (!StringUtils.isEmpty(params.get("aid"))) {
                        newsId = MapUtil.getIntValue(params, "aid");
                    } else if (!StringUtils.isEmpty(params.get("newsid"))) {
                        try {
                            newsId = Integer.valueOf(MapUtil.getStringValue(params, "newsid").split("_")[0]);
                        } catch (Exception E) {
                            newsId = 0;
                        }
                    }
                    if (newsId == 0) {
                        intent.setClass(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    }
                    // The article lookup decides which screen opens. onError is empty, so a failed
                    // request opens nothing.
                    RequestManager.getInstance().getByUrlPlain(NewsDetailService.getArticleUrl(newsId), new LoadCallback<String>() {
                        @Override
                        public void onStart() {
                            Logger.info("jdoe", "获取文章类型Start");
                        }

                        @Override
                        public void onSuccess(String s) {
                            HashMap<String, Object> map = JSON.parseObject(s, HashMap.class);
                            if (map != null && map.containsKey("articleType")) {
                                String articleTypeStr = MapUtil.getStringValue(map, "articleType");
                                if (url.contains("news_detail")) {//稿件
                                    // Within news detail URLs, articleType "2" opens the
                                    // video-or-news path and "1" opens the image viewer. Any other
                                    // value opens the plain news detail screen.
                                    if (articleTypeStr.equalsIgnoreCase("2")) {
                                        ArticleNavigator.openVideoOrNews(activity, map);
                                    } else if (articleTypeStr.equalsIgnoreCase("1")) {
                                        ArticleNavigator.openImageView(activity, map, 0);
                                    } else {
                                        ArticleNavigator.openNewsDetail(activity, map, 0);
                                    }
                                } else if (url.contains("special_detail")) {//专题
                                    ArticleNavigator.openSpecialNews(activity, map);
                                } else if (url.contains("link_detail")) {//外链
                                    ArticleNavigator.openLinkOrAd(activity, map, articleTypeStr);
                                } else if (url.contains("live_detail")) {//直播
                                    ArticleNavigator.openLiving(activity, map);
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                } else {
                    intent.setClass(this, LinkWebViewActivity.class);
                    return intent;
                }
                break;
            // Type 0 always tags the extras with article type "8" and discussion open (0),
            // whatever the URL holds.
            case 0:
                b.putString("news_title", adArticleContent.getTitle());
                b.putString("article_type", String.valueOf(8));
                b.putInt("news_id", adArticleContent.getAdvID());
                b.putString("leftImageUrl", adArticleContent.getImgUrl());
                b.putInt("discussClosed", 0);
                intent.putExtras(b);

                if (url != null && url.toLowerCase().contains("duiba")) {

                    Account account = getAccountInfo();
                    String url1 = adArticleContent.getContentUrl();

                    if (account != null) {
                        url1 = url1 + "&uid=" + account.getUid();
                    }
                    intent.putExtra("url", url1);
                    Logger.error("duiba url", url1);
                    initCreditsListener();
                    intent.setClass(this, CreditActivity.class);
                    return intent;
                } else if (url != null && (url.toLowerCase().contains("news_detail") || url.toLowerCase().contains("special_detail") || url.toLowerCase()
                        .contains("live_detail") || url.toLowerCase().contains("link_detail"))) {
                    // Id extraction and the async lookup match type 4 above. Changes to one branch
                    // should be mirrored in the other.
                    int newsId = 0;
                    if (!StringUtils.isEmpty(params.get("aid"))) {
                        newsId = MapUtil.getIntValue(params, "aid");
                    } else if (!StringUtils.isEmpty(params.get("newsid"))) {
                        try {
                            newsId = Integer.valueOf(MapUtil.getStringValue(params, "newsid").split("_")[0]);
                        } catch (Exception E) {
                            newsId = 0;
                        }
                    }
                    if (newsId == 0) {
                        intent.setClass(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    }
                    RequestManager.getInstance().getByUrlPlain(NewsDetailService.getArticleUrl(newsId), new LoadCallback<String>() {
                        @Override
                        public void onStart() {
                            Logger.info("jdoe", "获取文章类型Start");
                        }

                        @Override
                        public void onSuccess(String s) {
                            HashMap<String, Object> map = JSON.parseObject(s, HashMap.class);
                            if (map != null && map.containsKey("articleType")) {
                                String articleTypeStr = MapUtil.getStringValue(map, "articleType");
                                if (url.contains("news_detail")) {//稿件
                                    if (articleTypeStr.equalsIgnoreCase("2")) {
                                        ArticleNavigator.openVideoOrNews(activity, map);
                                    } else if (articleTypeStr.equalsIgnoreCase("1")) {
                                        ArticleNavigator.openImageView(activity, map, 0);
                                    } else {
                                        ArticleNavigator.openNewsDetail(activity, map, 0);
                                    }
                                } else if (url.contains("special_detail")) {//专题
                                    ArticleNavigator.openSpecialNews(activity, map);
                                } else if (url.contains("link_detail")) {//外链
                                    ArticleNavigator.openLinkOrAd(activity, map, articleTypeStr);
                                } else if (url.contains("live_detail")) {//直播
                                    ArticleNavigator.openLiving(activity, map);
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                } else {
                    // A type 0 URL that matches no known pattern opens the link detail screen,
                    // using the extras set above.
                    intent.setClass(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    return intent;
                }
                break;
            default:
                return intent;
        }
        return null;
    }

    /**
     * Builds the intent for a push message whose JSON payload is stored in cachedTitle. It returns
     * null when the payload is null or empty, or when parsing fails before any target is chosen.
     * The Bundle always carries isFromGeTui, even for the default case.
     */
    private Intent buildPushIntent() {
        Intent intent = null;
        Bundle b = new Bundle();
        b.putBoolean("isFromGeTui", fromGeTui);
        //这段代码是根据你推送过来的消息确定打开什么页面
        if (cachedTitle != null && !cachedTitle.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(cachedTitle);
                // optInt returns 0 when "ty" is missing or not numeric. That matches no case, so
                // the payload falls to the default news detail branch.
                int type = jsonObject.optInt("ty");
                switch (type) {
                    case 1://稿件类型 ——图片News_Id
                        intent = new Intent(this, ImageViewActivity.class);
                        // getInt and getString throw JSONException when a key is missing. If that
                        // happens after the intent is created, the intent is still returned, with
                        // only the extras filled in before the failure.
                        b.putInt("news_id", jsonObject.getInt("id"));
                        b.putInt("column_id", 0);
                        b.putInt("countPraise", 0);
                        break;
                    case 2://稿件类型 ——视频
                        // This resource flag chooses between the dedicated video screen and the
                        // generic news detail screen. Only the video screen gets article type "2".
                        if (getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                            intent = new Intent(this, VideoDetailsActivity.class);
                            b.putInt("countPraise", 0);
                            b.putInt("news_id", jsonObject.getInt("id"));
                            b.putInt("column_id", 0);
                            b.putString("article_type", String.valueOf(2));
                        } else {
                            intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                            b.putInt("countPraise", 0);
                            b.putInt("news_id", jsonObject.getInt("id"));
                            b.putInt("column_id", 0);
                        }
                        break;
                    case 3://专题
                        intent = new Intent(this, NewsSpecialActivity.class);
                        b.putString("specialTitle", jsonObject.getString("ti"));
                        b.putString("linkID", jsonObject.getInt("id") + "");
                        // Both ids are sent as strings even though they are read as ints.
                        b.putString("fileID", jsonObject.getInt("aid") + "");
                        break;
                    case 4://外链
                        intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        b.putInt("news_id", jsonObject.getInt("id"));
                        b.putString("news_title", jsonObject.getString("ti"));
                        b.putString("article_type", String.valueOf(4));
                        break;
                    case 6://直播
                        // The string resource "0" selects the picture live screen. Any other value
                        // selects the video live screen.
                        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                            intent = new Intent(this, LivingPicListItemDetailActivity.class);
                        } else {
                            intent = new Intent(this, LivingListItemDetailActivity.class);
                        }
                        SeeLiving seeLiving = new SeeLiving();
                        seeLiving.fileId = jsonObject.getString("aid");
                        seeLiving.linkID = jsonObject.getString("id");
                        seeLiving.title = jsonObject.getString("ti");
                        b.putSerializable("seeLiving", seeLiving);
                        break;
                    case 101://邀请函
                        intent = new Intent(this, HomeInviteCodeWebViewActivity.class);
                        b.putString("news_title", jsonObject.getString("ti"));
                        b.putInt("isAskPlus", 1);
                        // Unlike "id" in other cases, "aid" is read with optInt, so a missing
                        // value sends 0 instead of aborting.
                        b.putInt("news_id", jsonObject.optInt("aid"));
                        b.putString("article_type", String.valueOf(101));
                        break;
                    case 9://问吧详情
                        intent = new Intent(this, AskBarPlusDetailActivity.class);
                        b.putString("news_title", jsonObject.getString("ti"));
                        b.putInt("isAskPlus", 1);
                        b.putInt("news_id", jsonObject.optInt("aid"));
                        break;
                    case 103://话题详情
                        intent = new Intent(this, TopicDetailActivity.class);
                        b.putString("news_title", jsonObject.getString("ti"));
                        b.putInt("isAskPlus", 1);
                        b.putInt("news_id", jsonObject.optInt("aid"));
                        break;
                    default:
                        intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                        b.putInt("countPraise", 0);
                        b.putInt("news_id", jsonObject.getInt("id"));
                        b.putInt("column_id", 0);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (intent != null) {
                intent.putExtras(b);
            }
        }
        return intent;
    }

    /**
     * Runs only when automatic location is requested, enabled in resources, no IP location is
     * stored yet, and the home screen is not active. loadSelectedColumn is called right away,
     * before the location result comes back. A column picked by the listener therefore affects
     * only later reads of defaultColumn.
     */
    private void matchLocationColumn() {
        if (autoCheckLocation && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && ReaderApplication.iplbsAddressBean == null &&
                !isHomeActive && ReaderApplication.iplbsAddressBean == null) {
            IpLocationLoader loader = IpLocationLoader.getInstance();
            loader.loadIpLocation();
            loader.setListener(new IpLocationLoader.IpLocationListener() {
                @Override
                public void onIpLocated(IplbsAddressBean iplbsAddress) {
                    if (iplbsAddress != null && columnBeans != null && columnBeans.size() > 0) {
                        // The loop does not stop at the first match, so the last matching column
                        // wins. City is tested before IP for each column.
                        for (int i = 0; i < columnBeans.size(); i++) {
                            if (columnBeans.get(i).getColumnName().contains(iplbsAddress.getCity())) {
                                defaultColumn = columnBeans.get(i);
                                isColumnLoaded = true;
                            } else if (columnBeans.get(i).getColumnName().contains(iplbsAddress.getIp())) {
                                defaultColumn = columnBeans.get(i);
                                isColumnLoaded = true;
                            }
                        }
                        // With no match, the first column becomes the default. isColumnLoaded
                        // stays false.
                        if (!isColumnLoaded && columnBeans.size() > 0) {
                            defaultColumn = columnBeans.get(0);
                        }
                    }
                    // The loader is released after the first result, including when the result is
                    // null or no columns are loaded.
                    loader.release();
                }
            });
            loadSelectedColumn();
        }
    }

    private void initPresenter() {
        this.columnPresenter = new WxSubscribePresenter(this, this);
        columnPresenter.start();
    }

    /**
     * 返回是否需要刷新积分商城web页
     */
    private boolean isScoreMallRefreshNeeded() {
        // The refresh flag is single-use. It is read and then removed, so only the first call
        // after it is set can return true. Only the exact value "1" counts.
        String isRefresh = mCache.getAsString("score_mall_url_refresh");
        Logger.info(activityName, activityName + "-ifRefreshWebView-isRefresh-" + isRefresh);
        mCache.remove("score_mall_url_refresh");
        return !StringUtils.isEmpty(isRefresh) && isRefresh.equals("1");
    }


}
