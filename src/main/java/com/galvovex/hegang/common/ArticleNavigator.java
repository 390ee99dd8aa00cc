/*
 * Static helpers that open article screens. Each one reads values from an article's string map
 * through MapUtil, copies them into a Bundle under the keys the target Activity reads, and starts
 * that Activity from the given context. Several openers share two derivations. The left image
 * falls back from pic1 to imgUrl when pic1 is null, empty or the text null. A non-empty activity
 * start time adds isactive = 1. openLinkOrAd also routes mall links to CreditActivity, either
 * directly or after HomeMallPresenter resolves a URL. registerCreditsListener stores a static
 * listener on CreditActivity, and each call replaces the previous one.
 */
package com.galvovex.hegang.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.hegang.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.hegang.jifenMall.CreditActivity;
import com.galvovex.hegang.jifenMall.HomeMallPresenter;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.newsdetail.ImageViewActivity;
import com.galvovex.hegang.newsdetail.LinkAndAdvDetailService;
import com.galvovex.hegang.newsdetail.LivingListItemDetailActivity;
import com.galvovex.hegang.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.newsdetail.NewsSpecialActivity;
import com.galvovex.hegang.newsdetail.bean.SeeLiving;
import com.galvovex.hegang.tvcast.ui.TvCastDetailsActivity;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

/**
 * 稿件跳转- (导航类)
 *
 */
public class ArticleNavigator {


    /**
     * Map key for the activity start time. Any value that is not null, not the text null and not
     * empty marks the article as an activity.
     */
    private static String  activityStartTimeKey = "活动开始时间";

    /**
     * 查看新闻图集
     */
    public static void openImageView(Context mContext, HashMap<String, String> itemData, int columnID) {
        // The column id comes from the caller, not from the map. Map keys are renamed on the way
        // in, for example countDiscuss becomes countComment and fileID becomes news_id.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", MapUtil.getIntValue(itemData, "fileID"));
        bundle.putString("news_title", MapUtil.getStringValue(itemData, "title"));
        bundle.putString("news_abstract", MapUtil.getStringValue(itemData, "abstract"));
        bundle.putInt("countComment", MapUtil.getIntValue(itemData, "countDiscuss"));
        bundle.putInt("countPraise", MapUtil.getIntValue(itemData, "countPraise"));
        bundle.putInt("discussClosed", MapUtil.getIntValue(itemData, "discussClosed"));
        bundle.putInt("column_id", columnID);
        bundle.putString("columnFullName", MapUtil.getStringValue(itemData, "columnFullColumn"));
        intent.putExtras(bundle);
        intent.setClass(mContext, ImageViewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 查看文章详情 (单文章详情页面)
     */
    public static void openNewsDetail(Context mContext, HashMap<String, String> itemData, int columnID) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("countPraise", MapUtil.getIntValue(itemData, "countPraise"));
        bundle.putInt("countComment", MapUtil.getIntValue(itemData, "countDiscuss"));
        // Logs the comment count read from countDiscuss, the same value stored as countComment
        // above.
        Logger.debug("dealItemClick", "" + MapUtil.getIntValue(itemData, "countDiscuss"));
        bundle.putInt("news_id", MapUtil.getIntValue(itemData, "fileID"));
        bundle.putString("news_title", MapUtil.getStringValue(itemData, "title"));
        bundle.putString("news_abstract", MapUtil.getStringValue(itemData, "abstract"));
        bundle.putString("columnFullName", MapUtil.getStringValue(itemData, "columnFullColumn"));
        //pic1为空时使用imgUrl
        String pic1 = MapUtil.getStringValue(itemData, "pic1");
        // Example: pic1 "NULL" matches case-insensitively, so imgUrl is used. pic1 "a.jpg" is kept
        // as it is.
        String leftImage = (pic1 == null || "null".equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1)) ? MapUtil.getStringValue(itemData, "imgUrl") : pic1;
        bundle.putString("leftImageUrl", leftImage);
        bundle.putString("column_url", MapUtil.getStringValue(itemData, "contentUrl"));
        bundle.putInt("discussClosed", MapUtil.getIntValue(itemData, "discussClosed"));
        bundle.putInt("column_id", columnID);
        bundle.putString("article_version",MapUtil.getStringValue(itemData, "version"));

        // The audio file URL is read from a map key in Chinese and passed on as article_audiourl.
        bundle.putString("article_audiourl", MapUtil.getStringValue(itemData, "音频文件"));
        bundle.putString("logourl", MapUtil.getStringValue(itemData, "logourl"));

        String strActivityStart = MapUtil.getStringValue(itemData, activityStartTimeKey);
        // isactive is only added when a start time is present. Otherwise the key is absent and the
        // receiving screen sees whatever default it reads.
        if (strActivityStart != null && !"null".equalsIgnoreCase(strActivityStart)
                && strActivityStart.length() > 0) {
            bundle.putInt("isactive", 1);
        }

        intent.putExtras(bundle);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 查看数字报 epaper
     */
    public static void openEpaperNews(Context mContext, HashMap<String, String> itemData) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id",         MapUtil.getIntValue(itemData, "fileID"));
        // Uses a fixed column id instead of one taken from the map.
        bundle.putInt("column_id", 999999999);
        bundle.putString("news_title",   MapUtil.getStringValue(itemData, "title"));
        bundle.putString("column_url",   MapUtil.getStringValue(itemData, "contentUrl"));
        bundle.putString("article_version", MapUtil.getStringValue(itemData, "version"));
        // The abstract is always sent empty for these items.
        bundle.putString("news_abstract", "");
        bundle.putString("columnFullName", MapUtil.getStringValue(itemData, "columnFullColumn"));

        intent.putExtras(bundle);
        intent.setClass(mContext, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity, for
        // example the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 查看专题稿件
     */
    public static void openSpecialNews(Context mContext, HashMap<String, String> stringHashMap) {
        String specialTitle = MapUtil.getStringValue(stringHashMap, "title");
        String specialAbstract = MapUtil.getStringValue(stringHashMap, "abstract");
        // Unlike the other openers, linkID and fileID travel as strings under their own names.
        String linkID = MapUtil.getStringValue(stringHashMap, "linkID");
        String fileID = MapUtil.getStringValue(stringHashMap, "fileID");
        String titleImageUrl = MapUtil.getStringValue(stringHashMap, "pic1");
        // Defaults to 0 when the map has no columnID key at all. The containsKey check keeps
        // MapUtil from reading a missing key.
        int columnID = 0;
        if (stringHashMap.containsKey("columnID")) {
            columnID = MapUtil.getIntValue(stringHashMap, "columnID");
        }
        Intent intent = new Intent(mContext, NewsSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialTitle", specialTitle);
        bundle.putString("abstract", specialAbstract);
        bundle.putString("linkID", linkID);
        bundle.putString("fileID", fileID);
        bundle.putInt("column_id", columnID);
        bundle.putString("titleImageUrl", titleImageUrl);
        bundle.putString("columnFullName", MapUtil.getStringValue(stringHashMap, "columnFullColumn"));
        intent.putExtras(bundle);
        mContext.startActivity(intent);

    }

    /**
     * 查看视频详情或文章详情，由 isUseNewOriginalVideDetails 决定
     */
    public static void openVideoOrNews(Context mContext, HashMap<String, String> stringHashMap) {

        // A boolean resource picks between the video detail screen and the ordinary news detail
        // screen. The choice is fixed per build configuration, not per item.
        boolean isUseNewOriginalVideDetails = mContext.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails);
        if (isUseNewOriginalVideDetails){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("news_id", MapUtil.getIntValue(stringHashMap, "fileID"));
            bundle.putInt("countComment", MapUtil.getIntValue(stringHashMap, "countDiscuss"));
            bundle.putInt("countPraise", MapUtil.getIntValue(stringHashMap, "linkID"));
            // The video branch takes the column id from the map's columnID key, not from a
            // parameter.
            bundle.putInt("column_id", MapUtil.getIntValue(stringHashMap, "columnID"));
            bundle.putString("article_type", MapUtil.getStringValue(stringHashMap, "articleType"));
            bundle.putString("news_title", MapUtil.getStringValue(stringHashMap, "title"));
            bundle.putString("liveVidoUrl", MapUtil.getStringValue(stringHashMap, "videoUrl"));
            bundle.putString("countClick", MapUtil.getStringValue(stringHashMap, "countClick"));
            bundle.putString("publishTime", MapUtil.getStringValue(stringHashMap, "publishTime"));
            bundle.putString("countPraise", MapUtil.getStringValue(stringHashMap, "countPraise"));
            bundle.putString("pic1", MapUtil.getStringValue(stringHashMap, "pic1"));
            bundle.putString("currentPos", MapUtil.getStringValue(stringHashMap, "currentPos"));
            intent.putExtras(bundle);
            intent.setClass(mContext, VideoDetailsActivity.class);
            mContext.startActivity(intent);
        }else {

            // Same extras as openNewsDetail, except that column_id comes from the map's columnID
            // key.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", MapUtil.getIntValue(stringHashMap, "countPraise"));
            bundle.putInt("countComment", MapUtil.getIntValue(stringHashMap, "countDiscuss"));
            Logger.debug("dealItemClick", "" + MapUtil.getIntValue(stringHashMap, "countDiscuss"));
            bundle.putInt("news_id", MapUtil.getIntValue(stringHashMap, "fileID"));
            bundle.putString("news_title", MapUtil.getStringValue(stringHashMap, "title"));
            bundle.putString("news_abstract", MapUtil.getStringValue(stringHashMap, "abstract"));
            bundle.putString("columnFullName", MapUtil.getStringValue(stringHashMap, "columnFullColumn"));
            //pic1为空时使用imgUrl
            String pic1 = MapUtil.getStringValue(stringHashMap, "pic1");
            String leftImage = (pic1 == null || "null".equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1)) ? MapUtil.getStringValue(stringHashMap, "imgUrl") : pic1;
            bundle.putString("leftImageUrl", leftImage);
            bundle.putString("column_url", MapUtil.getStringValue(stringHashMap, "contentUrl"));
            bundle.putInt("discussClosed", MapUtil.getIntValue(stringHashMap, "discussClosed"));
            bundle.putInt("column_id", MapUtil.getIntValue(stringHashMap, "columnID"));
            bundle.putString("article_version",MapUtil.getStringValue(stringHashMap, "version"));

            bundle.putString("article_audiourl", MapUtil.getStringValue(stringHashMap, "音频文件"));
            bundle.putString("logourl", MapUtil.getStringValue(stringHashMap, "logourl"));

            // Same activity check as in openNewsDetail: a non-empty start time that is not the
            // text null sets isactive = 1.
            String strActivityStart = MapUtil.getStringValue(stringHashMap, activityStartTimeKey);
            if (strActivityStart != null && !"null".equalsIgnoreCase(strActivityStart)
                    && strActivityStart.length() > 0) {
                bundle.putInt("isactive", 1);
            }
            intent.putExtras(bundle);
            intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
            mContext.startActivity(intent);

        }

    }

    /**
     * 查看链接或广告详情，积分商城链接跳转商城页面
     * @param articleType  4为链接
     */
    public static void openLinkOrAd(Context mContext, HashMap<String, String> stringHashMap, String articleType) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", MapUtil.getStringValue(stringHashMap, "title"));
        bundle.putString("news_abstract", MapUtil.getStringValue(stringHashMap, "abstract"));
        bundle.putString("article_type", articleType);
        bundle.putInt("countPraise", MapUtil.getIntValue(stringHashMap, "countPraise"));
        bundle.putInt("countComment", MapUtil.getIntValue(stringHashMap, "countDiscuss"));

        bundle.putString("columnFullName", MapUtil.getStringValue(stringHashMap, "columnFullColumn"));

        // Integer.parseInt throws NumberFormatException when articleType is not numeric. Type 4
        // sends fileID as news_id plus contentUrl as newsLink. Any other type sends advID as
        // news_id and no newsLink.
        if (4==Integer.parseInt(articleType)){
            bundle.putInt("news_id", MapUtil.getIntValue(stringHashMap, "fileID"));
            bundle.putString("newsLink", MapUtil.getStringValue(stringHashMap, "contentUrl"));
        }else{
            bundle.putInt("news_id", MapUtil.getIntValue(stringHashMap, "advID"));
        }
        String pic1 = MapUtil.getStringValue(stringHashMap, "pic1");
        String leftImage = (pic1 == null || "null".equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1)) ? MapUtil.getStringValue(stringHashMap, "imgUrl") : pic1;

        bundle.putString("leftImageUrl", leftImage);
        bundle.putInt("discussClosed", MapUtil.getIntValue(stringHashMap, "discussClosed"));
        // column_id is only put when the map carries columnID, so the receiver sees its default
        // otherwise.
        if (stringHashMap.containsKey("columnID")) {
            bundle.putInt("column_id", MapUtil.getIntValue(stringHashMap, "columnID"));
        }

        // The extras are attached before branching. They therefore reach the link-detail screens
        // and the direct mall branch, but not the intent built inside the HomeMallView callback.
        intent.putExtras(bundle);
        String ur=MapUtil.getStringValue(stringHashMap, "contentUrl");

        // A contentUrl holding the mall marker goes to CreditActivity. That marker test is
        // case-sensitive, while the detail test below is done on the lower-cased URL.
        if (ur!=null&&ur.toLowerCase()!=null&&ur.contains("duiba")){
            Account account= ReaderApplication.getInstace().getAccountInfo();
            if (ur.toLowerCase().contains("detail")){
                //商城详情页面需先获取跳转地址
                HomeMallView v=new HomeMallView() {
                    @Override
                    public void getHomeMallUrl(String url) {
                        if (!StringUtils.isEmpty(url)){
                            Intent intent = new Intent();
                            intent.setClass(mContext, CreditActivity.class);
                            intent.putExtra("url", url);
                            mContext.startActivity(intent);

                            // The listener is registered right after CreditActivity is started,
                            // once the resolved URL is known.
                            registerCreditsListener(mContext);
                        }

                    }
                };
                HomeMallPresenter presenter=new HomeMallPresenter(v);
                // The uid is sent only when the user is logged in and an account exists. Otherwise
                // an empty uid is passed with the same URL.
                if (ReaderApplication.getInstace().isLogins&&account!=null){
                    presenter.loadMallUrl(account.getUid()+"",ur);
                }else {
                    presenter.loadMallUrl("",ur);
                }

            }else {
                if (account!=null){
                    // The uid is appended with an ampersand whenever an account exists, regardless
                    // of the login flag. Example: ".../page?a=1" with uid 42 becomes
                    // ".../page?a=1&uid=42".
                    ur=ur+"&uid="+account.getUid();
                }
                String url=ur;
                intent.putExtra("url",url);
                Logger.debug("duiba url", url);
                intent.setClass(mContext, CreditActivity.class);

                // Registered before startActivity here, so the listener is already in place when
                // CreditActivity starts.
                registerCreditsListener(mContext);
                mContext.startActivity(intent);
            }
        }else if (ur==null||ur.equals("")){
            // With no contentUrl, a page address is built from a fixed base with its "api/"
            // segment removed, the raw fileID and the deviceID common header. A missing fileID is
            // joined as the text null.
            String url="https://h5.newsapp.example/api/".replace("api/","")+"link_detail?newsid="+ stringHashMap.get("fileID")+"_xkycs&xky_deviceid="+ApiHelper.getCommonHeaders().get("deviceID")  ;
            intent.putExtra("url",url);
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);



        }else{
            // Any other URL opens the link detail screen with only the extras set above.
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);
        }
    }


    /**
     * The string resource isLivingShowVideo chooses the screen: exactly "0" (case-insensitive)
     * opens the picture list detail, and anything else opens the list item detail.
     */
    public static void openLiving(Context mContext, HashMap<String, String> stringHashMap) {
        SeeLiving mSeeLiving = new SeeLiving();
        mSeeLiving.fileId = MapUtil.getStringValue(stringHashMap, "fileID");
        mSeeLiving.linkID = MapUtil.getStringValue(stringHashMap, "linkID");
        mSeeLiving.title = MapUtil.getStringValue(stringHashMap, "title");
        Intent intent;
        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
            intent = new Intent(mContext, LivingPicListItemDetailActivity.class);
        } else {
            intent = new Intent(mContext, LivingListItemDetailActivity.class);
        }

        Bundle bundle = new Bundle();
        // The live item's ids and title travel together as one Serializable SeeLiving object.
        bundle.putSerializable("seeLiving", mSeeLiving);
        if (stringHashMap.containsKey("columnID")) {
            bundle.putInt("column_id", MapUtil.getIntValue(stringHashMap, "columnID"));
        }
        // discussClosed is only added when the map has that key. openImageView and openNewsDetail
        // always read it.
        if (stringHashMap.containsKey("discussClosed")) {
            bundle.putInt("discussClosed", MapUtil.getIntValue(stringHashMap, "discussClosed"));
        }
        // Start and end times are read from map keys in Chinese. They are stored as Serializable
        // strings under English keys.
        bundle.putSerializable("liveStartTime", MapUtil.getStringValue(stringHashMap, "直播开始时间"));
        bundle.putSerializable("liveEndTime", MapUtil.getStringValue(stringHashMap, "直播结束时间"));
        bundle.putSerializable("liveJoinCount", MapUtil.getStringValue(stringHashMap, "countClick"));
        bundle.putString("columnFullName", MapUtil.getStringValue(stringHashMap, "columnFullColumn"));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Replaces the static CreditActivity.creditsListener, so the last registration wins. The
     * listener keeps the passed context for sharing and starting the login screen.
     */
    public static void registerCreditsListener(Context context) {
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onShareClick(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
                // The share text is the jfmall_share_desc format filled with the app name.
                String share_tips = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc),
                        ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                // The share call gets an empty string and a null WebView instead of the webView
                // passed into the callback.
                ShareHelper.getInstance(context).shareArticle(share_tips, shareTitle, "", shareThumbnail, shareUrl, (WebView) null);
            }

            @Override
            public void onLoginClick(WebView webView, String url) {
                // Only acts when the user is not logged in. The login screen gets isMallCredit =
                // true and the page url as redirect, then a please-login toast is shown.
                if (!ReaderApplication.getInstace().isLogins){
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect",url);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),context.getResources().getString(R.string.please_login));
                }
            }

            // Web and page events from the mall are ignored.
            @Override
            public void onWebEvent(WebView webView, String url) {

            }

            @Override
            public void onPageEvent(WebView webView, String url) {

            }
        };
    }

    /**
     * Opens an ask page through the web view activity with article_type fixed to "4" and isAsk =
     * 1. The column name comes from a string resource rather than the map.
     */
    public static void openAskPage(Context mContext,HashMap<String, String> stringHashMap){
        Logger.info("dealAdItemClick", "dealAdItemClick-问吧");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("columnName", ReaderApplication.getInstace().getString(R.string.my_ask_1));
        bundle.putInt("news_id", MapUtil.getIntValue(stringHashMap, "fileID"));
        bundle.putString("news_title", MapUtil.getStringValue(stringHashMap, "title"));
        bundle.putString("article_type", "4");
        bundle.putString("news_abstract", MapUtil.getStringValue(stringHashMap, "abstract"));
        bundle.putInt("countComment", MapUtil.getIntValue(stringHashMap, "countDiscuss"));
        bundle.putInt("discussClosed", MapUtil.getIntValue(stringHashMap, "discussClosed"));
        bundle.putInt("countPraise", MapUtil.getIntValue(stringHashMap, "countPraise"));
        String pic1 = MapUtil.getStringValue(stringHashMap, "pic1");
        String leftImage = (pic1==null || "null".equalsIgnoreCase(pic1)|| "".equalsIgnoreCase(pic1)) ? MapUtil.getStringValue(stringHashMap, "imgUrl") : pic1;
        bundle.putString("leftImageUrl", leftImage);

        bundle.putInt("isAsk", 1);
        intent.putExtras(bundle);
        intent.setClass(mContext, HomeInviteCodeWebViewActivity.class);
        mContext.startActivity(intent);
    }
    /**
     * Passes the whole column bean as a Serializable extra; nothing is read from a map.
     */
    public static void openTvCast(Context mContext, ColumnClassifyResponse.ColumnBean columnBean){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", columnBean);
        intent.putExtras(bundle);
        intent.setClass(mContext, TvCastDetailsActivity.class);
        mContext.startActivity(intent);
    }




}
