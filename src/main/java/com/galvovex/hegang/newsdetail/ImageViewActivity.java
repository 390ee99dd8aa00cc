/*
 * Shows one image-gallery article as a swipeable pager of image pages, with a caption, a page
 * counter and a bottom bar for comments, praise, sharing, collecting and saving the current image.
 * Input comes from a sticky ImageGroup event (article id, column, start page and an optional image
 * list), from saved state and from the launch intent. initData then asks ArticleDetailPresenter
 * for the article and its stats, and the ImageViewDetailView callbacks getImageViewData and
 * getArticleStatCount fill the pager and the counters. The images list is the shared state: the
 * pager adapter, the page callbacks and the download, share and collect actions all read it,
 * together with currentImageUrl, which follows the selected page. When the article carries a
 * still-running ad, one ad page is appended, and setButtonBarInvisible opens that ad's link
 * instead of toggling the bars.
 */
package com.galvovex.hegang.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.BaseAppCompatActivity;
import com.galvovex.hegang.bean.AdvBean;
import com.galvovex.hegang.comment.ui.CommentActivity;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.common.ReaderHelper;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.jifenMall.CreditActivity;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.hegang.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.hegang.newsdetail.bean.NewsDetailResponse;
import com.galvovex.hegang.newsdetail.fragments.ImageViewerFragment;
import com.galvovex.hegang.newsdetail.model.CollectManager;
import com.galvovex.hegang.newsdetail.model.ImageGroup;
import com.galvovex.hegang.newsdetail.model.PraiseStore;
import com.galvovex.hegang.newsdetail.model.UserBehaviorTracker;
import com.galvovex.hegang.newsdetail.presenter2.ArticleDetailPresenter;
import com.galvovex.hegang.newsdetail.detailview.ImageViewDetailView;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.MediaScannerHelper;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.ImageViewPager;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts both as the pager's page-change listener and as the ImageViewDetailView that receives
 * article and stat results. The pager reports through onPageScrolled and onPageSelected, which
 * keep currentPosition and currentImageUrl in step with the visible page.
 */
public class ImageViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ImageViewDetailView {
    /**
     * Article response holding the images and the title. It stays null until getImageViewData
     * receives a response with at least one image. shareShow, toggleCollect and the title display
     * check it first and fall back to fallbackTitle where needed.
     */
    private ImageViewDetailResponse imageResponse;

    //适配器
    private ImagePagerAdapter pagerAdapter;

    //能够展示的所有图片
    private ArrayList<ImageViewDetailResponse.ImagesEntity> images;

    //新闻的栏目ID
    private int columnId;

    //新闻标题和摘要
    private String newsTitle;
    /**
     * Used as the share text; shareShow replaces a null or empty value with a default built from
     * string resources and keeps that default for later shares.
     */
    private String newsAbstract;

    /**
     * Column name passed to the comment screen and to analytics calls; restored from saved state,
     * otherwise it stays empty.
     */
    public String columnFullName = "";

    //评论数
    @Bind(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;

    //加载进度条
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    /**
     * The page counter is split into pieces: tvPageHeaderSingle holds the current number with a
     * slash (e.g. "3/"), tvPageHeaderSum holds the total, and tvPageHeade holds both as "3/5".
     */
    @Bind(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;
    @Bind(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;
    @Bind(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownload;
    @Bind(R.id.tv_page_header)
    TypefaceTextView tvPageHeade;
    @Bind(R.id.tv_img_detail_title_ad)
    TextView tvImgDetailTitleAd;
    @Bind(R.id.tv_img_detail_title)
    TypefaceTextView tvImgDetailTitle;
    @Bind(R.id.tv_img_detail_content)
    TypefaceTextView tvImgDetailContent;
    @Bind(R.id.text_image_scrollview)
    ScrollView textImageScrollview;
    @Bind(R.id.ll_detail_bottom)
    LinearLayout llDetailBottom;
    @Bind(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;
    @Bind(R.id.content_botom)
    LinearLayout contentBotom;
    @Bind(R.id.lldetail_back)
    LinearLayout llDetailBack;
    @Bind(R.id.img_btn_comment_publish)
    ImageButton imgBtnCommentPublish;
    @Bind(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;
    @Bind(R.id.img_detail_praise)
    ImageButton imgDetailPraise;
    @Bind(R.id.img_detail_praise_cancle)
    ImageButton imgDetailPraiseCancle;
    @Bind(R.id.tv_detail_praise_num)
    TypefaceTextView tvDetailPraiseNum;
    @Bind(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    @Bind(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;
    @Bind(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;

    //错误布局-请求失败时显示，点击重新加载
    @Bind(R.id.layoutError)
    View layoutError;

    /**
     * Error icon; showError desaturates it in grey theme mode.
     */
    @Bind(R.id.iv_error)
    ImageView errorIv;
    //显示图片主界面
    @Bind(R.id.image_viewpager)
    ImageViewPager imageViewpager;
    //网络请求
    private Call request;
    /**
     * Article id, taken from the sticky ImageGroup, saved state or the launch intent; it keys
     * praise, collect, read status and every request.
     */
    private int newsId;
    /**
     * Praise count restored from saved state, 0 otherwise. refreshPraiseState adds one to it for
     * display when this article is already praised locally.
     */
    private int praiseCount;
    private ArticleDetailPresenter presenter;

    /**
     * 在最后一页滑动的次数，达到3次后打开评论页
     */
    private int pageScrollCount;
    //底部按钮栏的出现和消失的动画
    private Animation bottomInAnim, bottomOutAnim, topInAnim, topOutAnim;
    //底部按钮栏的出现和消失状态
    private boolean barsVisible = true;

    /**
     * Resolved once in initViews from the theme, then reused to tint the icons and the counter
     * text.
     */
    private int themeColor;

    /**
     * URL of the image on the selected page, used by download, share and collect. toggleCollect
     * fills it from the first response image when it is still empty.
     */
    private String currentImageUrl;
    /**
     * Local praise flag, read from PraiseStore and set after a praise attempt; while it is true,
     * dealPraise sends no request.
     */
    private boolean praised = false;
    /**
     * Set from the ImageGroup. Only "from_event" makes initData wait for the article response; any
     * other value shows the passed image list at once.
     */
    private String fromSource = "from_activity";
    private int discussClosed = 0;//0 开放评论评论  1 不开放
    /**
     * Title used when no article response is stored; set from the ImageGroup.
     */
    private String fallbackTitle;
    /**
     * Image list passed in the ImageGroup. initData converts it into images, and toggleCollect's
     * fallback path indexes it by pager position.
     */
    private ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageArray;
    /**
     * Page to open first; getImageViewData falls back to 0 when it is past the end of the list.
     */
    private int initialIndex = 0;
    /**
     * Comment count restored from saved state; initData shows it only when it is above zero.
     */
    private int commentCount = 0;

    /**
     * Updated from onPageScrolled's position argument, which is the leftmost page in view, so
     * during a swipe it can still point at the page being left.
     */
    private int currentPosition = 0; //当前pager的位置

    /**
     * Application object cast to ThemeData in the constructor; the cast throws if the application
     * class is not a ThemeData.
     */
    private ThemeData theme;

    /**
     * Runs when the instance is created, before any lifecycle callback, so theme is ready for
     * initViews and setProgressVisible.
     */
    public ImageViewActivity() {
        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * Installs a static listener on CreditActivity that captures the given context.
     * setButtonBarInvisible calls this just before starting CreditActivity, and each call replaces
     * the previous listener.
     */
    public static void initCreditActivity(Context context) {
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onWebEvent(WebView mWebview, String url) {

            }

            @Override
            public void onPageEvent(WebView webView, String url) {

            }

            @Override
            public void onShareClick(WebView webView, String url, String poster, String title, String newsAbstract) {
                // The share text is a format string resource with the app name filled in; the
                // title, poster and URL come from the web page.
                String jifen_msg = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                ShareHelper.getInstance(context).shareArticle(jifen_msg, title, "", poster, url, null);
            }

            @Override
            public void onLoginClick(WebView webView, String redirectUrl) {
                // Acts only when no user is logged in: it opens login with the isMallCredit flag
                // and the redirect URL, then shows a login prompt toast.
                if (!ReaderApplication.getInstace().isLogins) {
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", redirectUrl);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
            }
        };

    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_activity;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return false;
    }

    /**
     * Registers for events first. A pending sticky ImageGroup is then delivered at once to
     * getNewDetailImgData, which sets newsId, fromSource, initialIndex and the image list that
     * initData reads, so registration has to happen before initData.
     */
    @Override
    protected void initViews() {
        //事件总线注册
        EventBus.getDefault().register(this);

        // The presenter reports back through the ImageViewDetailView methods; onDestroy detaches
        // it.
        presenter = new ArticleDetailPresenter(this);
        // themeGray picks the colour: 1 gives the grey colour, 0 parses theme.themeColor as a
        // colour string, and any other value uses the default theme colour. Color.parseColor
        // throws on a malformed string.
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else {
            if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }
        commentNumTV.setTextColor(themeColor);
        tvDetailPraiseNum.setTextColor(themeColor);
        //底部按钮图标按主题色着色
        Bitmap srcBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        // Each bottom icon gets a tinted copy. createStateDrawable receives the untinted icon plus
        // the tinted one three times, so only the untinted slot differs.
        srcBitmap = BitmapUtils.tintBitmap(srcBitmap, themeColor);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(srcBitmap);

        Drawable drawableNormal = BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                bitmapDrawable, bitmapDrawable, bitmapDrawable);
        imgBtnCommentPublish.setBackgroundDrawable(drawableNormal);

        srcBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
        srcBitmap = BitmapUtils.tintBitmap(srcBitmap, themeColor);
        bitmapDrawable = new BitmapDrawable(srcBitmap);
        imgDetailPraise.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),
                bitmapDrawable, bitmapDrawable, bitmapDrawable));

        srcBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        srcBitmap = BitmapUtils.tintBitmap(srcBitmap, themeColor);
        bitmapDrawable = new BitmapDrawable(srcBitmap);

        imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                bitmapDrawable, bitmapDrawable, bitmapDrawable));

        srcBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal));
        srcBitmap = BitmapUtils.tintBitmap(srcBitmap, themeColor);
        bitmapDrawable = new BitmapDrawable(srcBitmap);
        imgBtnDetailCollect.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal),
                bitmapDrawable, bitmapDrawable, bitmapDrawable));

        // The ad label uses the theme colour as well; whether it is visible is decided per page.
        tvImgDetailTitleAd.setTextColor(themeColor);

    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.tuji);
    }

    /**
     * Restores values from savedInstanceState when the activity is recreated; keys missing from
     * the bundle give 0 or null. A numeric window id in the intent then overrides newsId.
     */
    @Override
    protected void initArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            columnId = savedInstanceState.getInt("column_id");
            newsId = savedInstanceState.getInt("news_id");
            newsTitle = savedInstanceState.getString("news_title");
            newsAbstract = savedInstanceState.getString("news_abstract");
            savedInstanceState.getString("fullNodeName");
            savedInstanceState.getInt("theParentColumnId");
            praiseCount = savedInstanceState.getInt("countPraise");
            savedInstanceState.getString("contentUrl");
            discussClosed = savedInstanceState.getInt("discussClosed");
            commentCount = savedInstanceState.getInt("countComment");
            columnFullName = savedInstanceState.getString("columnFullName");
        }
        // Reset on every start so a last-page swipe count never carries over.
        pageScrollCount = 0;

        Intent intent = getIntent();
        try {
            String windowId = intent.getStringExtra("magic_window_id");
            // Accepts the id only when it is non-null, is not the text "null" in any letter case,
            // and is non-empty. For example, "1234" sets newsId to 1234.
            if (windowId != null && !windowId.equalsIgnoreCase("null")) {
                if (windowId.length() > 0) {
                    newsId = Integer.parseInt(windowId);
                }
            }
        } catch (Exception e) {
            // A non-numeric id throws NumberFormatException, which is caught here, leaving newsId
            // as it was.
            e.printStackTrace();
        }

    }

    /**
     * Starts loading and fills the first screen. It also serves as the reload action, so every
     * call repeats the requests, the read marking and the behaviour reports.
     */
    @Override
    protected void initData() {
        // A second article request is made in the "from_event" branch.
        presenter.loadArticle(presenter.buildArticleUrl(newsId, columnId));
        //加载统计
        presenter.loadArticleStat(String.valueOf(newsId));

        // fromSource comes from the sticky event. With "from_event" the pager stays empty until
        // getImageViewData supplies images.
        if (fromSource.equals("from_event")) {
            // An empty list rather than null, so the no-image branch of getImageViewData can
            // append an ad to it.
            images = new ArrayList<>();
            presenter.loadArticle(presenter.buildArticleUrl(newsId, columnId));

        } else {
            //使用传入的图片列表
            setProgressVisible(View.GONE);
            // Each passed entry becomes one ImagesEntity, added even when its URL is empty. This
            // keeps positions aligned with imageArray, which toggleCollect indexes by pager
            // position.
            images = new ArrayList<>();
            if (imageArray != null && imageArray.size() > 0) {
                for (int index = 0; index < imageArray.size(); index++) {
                    NewsDetailResponse.ImagesBean.ImagearrayBean imagearrayBean = imageArray.get(index);
                    ImageViewDetailResponse.ImagesEntity entity = new ImageViewDetailResponse.ImagesEntity();
                    String url = imageArray.get(index).imageUrl;
                    String summary = imageArray.get(index).summary;
                    // The summary is copied only when the URL was copied, so an entry without a
                    // URL carries neither.
                    if (null != url && !url.equals("")) {
                        entity.setImageUrl(url);
                        if (null != summary && !summary.equals("")) {
                            entity.setSummary(summary);
                        }
                    }
                    images.add(entity);
                }
            }
            // Shows the passed list at once; getImageViewData replaces it with the article's own
            // images when a response carries any.
            initImagePager(initialIndex);

        }

        // Local lookups decide which praise and collect button is visible before any request
        // completes.
        refreshCollectState();
        refreshPraiseState();
        commitJifenUserBehavior(newsId);
        markAsRead();
        UserBehaviorTracker.getInstance().reportBehaviorOnce(newsId + "", "0", "0", "0");
        // Zero keeps the layout's text; a positive saved count is shown until getArticleStatCount
        // overwrites it.
        if (commentCount > 0) {
            commentNumTV.setText(commentCount + "");
        }

    }

    /**
     * Handles the ten clickable views. Every click must pass ClickUtil.isFastClick here, in
     * addition to the binder's own debouncing.
     */
    @OnClick({R.id.layoutError, R.id.img_btn_detail_photo_download_news, R.id.lldetail_back, R.id.img_btn_comment_publish,
            R.id.img_btn_commont_viewer, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.img_btn_detail_share, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle})
    public void onClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_error:
                initData();
                break;
            case R.id.img_btn_detail_photo_download_news:
                downloadImage();
                break;
            case R.id.lldetail_back:
                finish();
                break;
            case R.id.img_btn_comment_publish:
                String articleTitle = newsTitle;
                Intent intent = new Intent();
                // There are three outcomes. Not logged in opens login. Logged in with uType above
                // 0, no mobile number and the isMustBingPhone resource set to "1" opens phone
                // binding. Otherwise the comment screen opens ready for input. The single
                // startActivity below launches whichever class was set.
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle b = new Bundle();
                        b.putBoolean("isBingPhone", true);
                        b.putBoolean("isChangePhone", false);
                        intent.putExtras(b);
                        intent.setClass(activity, NewRegisterActivity2.class);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), this.getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        intent.setClass(activity, CommentActivity.class);
                        Bundle b = new Bundle();
                        b.putBoolean("isInput", true);
                        b.putInt("newsid", newsId);
                        b.putString("topic", articleTitle);
                        b.putInt("sourceType", 0);
                        b.putInt("articleType", 1);//img
                        b.putString("columnFullName", columnFullName);
                        intent.putExtras(b);
                    }
                } else {
                    intent.setClass(activity, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));

                }
                startActivity(intent);
                break;
            // Reading comments checks getAccountInfo() rather than readApp.isLogins, and opens the
            // list with isInput false.
            case R.id.img_btn_commont_viewer:
                String articleTitle2 = newsTitle;
                if (getAccountInfo() != null) {
                    Intent intent1 = new Intent(activity, CommentActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("isInput", false);
                    b.putInt("newsid", newsId);
                    b.putString("topic", articleTitle2);
                    b.putInt("sourceType", 0);
                    b.putInt("articleType", 1);//img
                    b.putString("columnFullName", columnFullName);
                    intent1.putExtras(b);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(activity, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                }
                break;
            // Both praise buttons call dealPraise; once praised, it only shows the already-praised
            // toast.
            case R.id.img_detail_praise:
                dealPraise();
                break;
            case R.id.img_detail_praise_cancle:
                dealPraise();
                break;
            case R.id.img_btn_detail_share:
                shareShow();
                break;
            // Collect adds and collect-cancel removes; toggleCollect then updates which button of
            // the pair is visible.
            case R.id.img_btn_detail_collect:
                toggleCollect(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                toggleCollect(false);
                break;
        }
    }


    /**
     * Sends the praise event at most once per article, as PraiseStore records it, then switches to
     * the cancel-style button and updates the count.
     */
    private void dealPraise() {
        if (!praised) {

            // A GET with the four buildPraiseParams values to getEventUrl(); the callback writes
            // to views directly.
            RequestManager.getInstance().getByParamsPlain(getEventUrl(), buildPraiseParams("" + newsId), new LoadCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Logger.info("AAA", "prise-onSuccess:" + result);
                    // praised takes addPraise's return value, so a failed local store leaves the
                    // plain praise button shown.
                    praised = PraiseStore.getInstance().addPraise("" + newsId);
                    showPriseBtn(praised);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));

                    if (result != null && !result.equals("")) {
                        try {
                            // This local praiseCount shadows the field. The server's count, e.g.
                            // 9, is shown, but the field keeps its old value.
                            int praiseCount = new JSONObject(result).getInt("countPraise");
                            tvDetailPraiseNum.setText(praiseCount + "");

                            AnalysisManager.getInstance().recordPraise(columnFullName, "" + newsId);
                        } catch (JSONException e) {
                            // A body that is not JSON, or lacks countPraise, falls back to the
                            // field plus one, so 5 becomes 6. The praise analytics record is
                            // skipped on this path.
                            tvDetailPraiseNum.setText(++praiseCount + "");
                        }
                    } else {
                        tvDetailPraiseNum.setText(++praiseCount + "");
                    }
                }

                @Override
                public void onError(String result) {
                    Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-dealPrise-onFail:" + result);
                    // A failed request is handled like a success without a body: the praise is
                    // still stored locally, the success toast is shown, and the count goes up by
                    // one.
                    praised = PraiseStore.getInstance().addPraise("" + newsId);
                    showPriseBtn(praised);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    tvDetailPraiseNum.setText(++praiseCount + "");
                }

                @Override
                public void onStart() {

                }
            });
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
        }

    }

    private void downloadImage() {
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-downloadImage-imageUrl:" + currentImageUrl);
        if (currentImageUrl != null && !currentImageUrl.equals("")) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down));
            // The file name is the last path segment: a URL ending in /photos/a.jpg saves as
            // a.jpg. A query string after that segment stays part of the name.
            String[] ss = currentImageUrl.split("/");
            final String fileName = ss[ss.length - 1];
            RequestManager.getInstance().downloadFile(currentImageUrl, fileName, new LoadCallback<String>() {

                @Override
                public void onSuccess(final String result) {
                    Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-downloadImage-result:" + result);
                    // result is used as the saved file's path. An empty result ends with no scan
                    // and no toast.
                    if (result != null && !result.equals("")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The media scan registers the saved file so it appears among the
                                // device's media files.
                                MediaScannerHelper.scanFile(ImageViewActivity.this.activity, result);
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down_success));
                            }
                        });

                    }
                }

                @Override
                public void onError(String result) {
                    // A failed download shows the failure toast on the UI thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.down_fail_2));
                        }

                    });
                }

                @Override
                public void onStart() {

                }
            });
        }
    }

    /**
     * While loading, hides the bottom bars, the error layout and the download layout, and sets the
     * comment widgets from discussClosed.
     */
    @Override
    public void showLoading() {
        setProgressVisible(View.VISIBLE);
        contentBotom.setVisibility(View.GONE);
        llDetailBottom.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutDetailDownloadImage.setVisibility(View.GONE);
        // INVISIBLE keeps the comment button's space in the bar, so the other buttons do not
        // shift. The count is shown only when comments are open and the isShowDiscussCount
        // resource is "1".
        if (discussClosed == 1) {//不开放评论
            imgBtnCommentPublish.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            imgBtnCommentPublish.setVisibility(View.VISIBLE);
            if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String msg) {
        setProgressVisible(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        // In grey theme mode, a zero-saturation colour matrix turns the error icon grey.
        if (theme.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(cmcf);
        }
    }

    /**
     * Fires repeatedly while a page moves, not once per swipe; index is the leftmost page in view.
     */
    @Override
    public void onPageScrolled(int index, float arg1, int arg2) {
        Logger.error("onPageScrolled", index + " : " + arg1 + " : " + arg2);
        if (images != null) {
            // Only the last page counts; three callbacks there open the comment list once, and the
            // count starts again.
            if (index == images.size() - 1) {
                // Trace on the last page: successive calls take the count 0, 1, 2, 3. The fourth
                // call sees 3, opens the comment list and sets -1, and the increment below brings
                // it to 0. With comments closed, the count only grows and no screen opens.
                if (pageScrollCount >= 3 && discussClosed != 1) {
                    pageScrollCount = -1;
                    Intent intent = new Intent(activity, CommentActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("isInput", false);
                    b.putInt("newsid", newsId);
                    b.putString("topic", newsTitle);
                    b.putInt("sourceType", 0);
                    b.putInt("articleType", 1);//img
                    intent.putExtras(b);
                    startActivity(intent);
                }
                pageScrollCount++;
            }
        }
        currentPosition = index;
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    //页面切换时更新页码、标题和说明
    public void onPageSelected(int index) {
        // Example: index 2 with 5 images shows "3/5" here and "3/" in the single counter.
        // tvPageHeaderSum is set only by setupImagePager.
        tvPageHeade.setText((index + 1) + "/" + images.size());

        tvPageHeaderSingle.setText((index + 1) + "/");

        ImageViewDetailResponse.ImagesEntity content = images.get(index);
        tvImgDetailContent.setText(content.getSummary());

        // Ad pages (imageType 1 with a title) show the ad title and the ad label. Other pages show
        // the article title, or fallbackTitle when no response is stored.
        if (content.imageType == 1 && !StringUtils.isEmpty(content.advTitle)) {
            tvImgDetailTitleAd.setVisibility(View.VISIBLE);
            tvImgDetailTitle.setText(content.advTitle);
        } else {
            tvImgDetailTitle.setText(imageResponse != null ? imageResponse.getTitle() : fallbackTitle);
            tvImgDetailTitleAd.setVisibility(View.GONE);
        }
        // Keeps the download, share and collect target on the visible page.
        currentImageUrl = images.get(index).getImageUrl();
        //说明文字滚回顶部
        textImageScrollview.scrollTo(1, 1);

    }

    /*****
     * 广告图打开广告链接，否则切换顶部和底部栏的显示
     */
    public void setButtonBarInvisible() {
        Logger.warn("imageType:", currentPosition + "");
        // The size check comes first, so a currentPosition past the end falls through to the bar
        // toggle instead of throwing.
        if (images.size() > currentPosition && images.get(currentPosition).imageType == 1 && !StringUtils.isEmpty(images.get(currentPosition).advTitle)) {
            final ImageViewDetailResponse.ImagesEntity content = images.get(currentPosition);
            Logger.warn("imageType:", content.advTitle);
            // Fast taps are dropped only on ad pages; the bar toggle has no such guard.
            if (ClickUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", content.advTitle);
            bundle.putString("article_type", "8");//广告的type==8
            bundle.putInt("news_id", content.advID);
            bundle.putString("leftImageUrl", content.getImageUrl());
            intent.putExtras(bundle);
            String url = content.contentUrl;
            // Links matched by this contains check get the account uid appended with "&", so the
            // link is expected to carry a query string already; they open in CreditActivity after
            // its listener is installed. Other non-empty links open in LinkNewsDetailActivity, and
            // an empty link does nothing.
            if (url != null && url.toLowerCase() != null && url.contains("duiba")) {
                Account account = ReaderApplication.getInstace().getAccountInfo();
                if (account != null) {
                    url += "&uid=" + account.getUid();
                }
                intent.putExtra("url", url);
                Logger.error("duiba url", url);
                intent.setClass(activity, CreditActivity.class);
                initCreditActivity(activity);
                activity.startActivity(intent);
            } else {
                if (url != null && !url.equals("")) {
                    intent.setClass(activity, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    activity.startActivity(intent);
                }
            }
        } else {
            // Fresh animations are built on every toggle and the old ones cleared, so a toggle
            // during a running slide starts from the new state.
            initAnimations();
            tvPageHeade.clearAnimation();
            contentBotom.clearAnimation();
            layoutDetailDownloadImage.clearAnimation();
            textImageScrollview.clearAnimation();
            // When barsVisible is true, this hides the header, caption and bottom bars and shows
            // the download layout; when false it does the reverse. Each view then gets the slide
            // that matches its new state.
            if (barsVisible) {
                tvPageHeade.setVisibility(View.GONE);
                textImageScrollview.setVisibility(View.INVISIBLE);
                contentBotom.setVisibility(View.GONE);
                llDetailBottom.setVisibility(View.GONE);
                layoutDetailDownloadImage.setVisibility(View.VISIBLE);
                barsVisible = false;
                contentBotom.setAnimation(bottomOutAnim);
                layoutDetailDownloadImage.setAnimation(bottomInAnim);
                textImageScrollview.setAnimation(bottomOutAnim);
                tvPageHeade.setAnimation(topOutAnim);
            } else {
                tvPageHeade.setVisibility(View.VISIBLE);
                textImageScrollview.setVisibility(View.VISIBLE);
                contentBotom.setVisibility(View.VISIBLE);
                llDetailBottom.setVisibility(View.VISIBLE);
                layoutDetailDownloadImage.setVisibility(View.GONE);
                barsVisible = true;
                contentBotom.setAnimation(bottomInAnim);
                layoutDetailDownloadImage.setAnimation(bottomOutAnim);
                textImageScrollview.setAnimation(bottomInAnim);
                tvPageHeade.setAnimation(topInAnim);
            }

        }

    }

    @Override
    public void hideLoading() {
        setProgressVisible(View.GONE);
    }

    /**
     * Shares only once imageResponse is stored; before an article response with images arrives,
     * this does nothing.
     */
    public void shareShow() {
        // Example: newsId 42 and a post_sid of s1 give the base URL followed by
        // /news_detail?newsid=42_s1.
        String url = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail" + "?newsid=" + newsId + "_" + this.getResources().getString(R.string.post_sid);
        if (imageResponse != null) {
            ShareHelper.getInstance(this).setShareInfo(columnFullName, newsId + "", "0", "3");
            // An empty abstract is replaced by a default text, which is kept in the field for
            // later shares.
            if (newsAbstract == null || newsAbstract.toString().equals("")) {
                newsAbstract = getResources().getString(R.string.share_left_text) +
                        getResources().getString(R.string.app_name) +
                        getResources().getString(R.string.share_right_text);
            }
            ShareHelper.getInstance(this).shareArticle(newsAbstract, imageResponse.getTitle(),"", currentImageUrl, url, null);
        }

    }

    /**
     * 设置收藏图标状态
     */
    public void showCollectBtn(boolean isCollected) {
        // Exactly one button of the pair is visible; the cancel button's tinted background is
        // rebuilt on every call.
        imgBtnDetailCollect.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(isCollected ? View.VISIBLE : View.GONE);

        Drawable newDrawable = getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press);
        Bitmap srcBitmap = BitmapUtils.drawableToBitmap(newDrawable);
        srcBitmap = BitmapUtils.tintBitmap(srcBitmap, themeColor);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(srcBitmap);

        imgBtnDetailCollectCancle.setBackgroundDrawable(bitmapDrawable);
    }


    /**
     * 设置初始化的进度条状态
     */
    public void setProgressVisible(int status) {
        // Without a theme colour string this returns without changing anything, not even the
        // visibility.
        if (theme != null && theme.themeColor != null) {
            String themeColorStr = theme.themeColor;
            // In grey theme mode the bar is tinted grey; otherwise it takes the parsed theme
            // colour.
            if (theme.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeColorStr)));
            }
            contentInitProgressbar.setVisibility(status);
        }
    }

    /**
     * 初始化顶部和底部栏的动画
     */
    private void initAnimations() {

        // Values are fractions of the view's own size: -1 is one full height above, 1 is one full
        // height below, and 0 is the resting place. Every slide takes 300 ms.
        topInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        topInAnim.setDuration(300);
        topOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        topOutAnim.setDuration(300);

        bottomInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        bottomInAnim.setDuration(300);
        bottomOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        bottomOutAnim.setDuration(300);
    }

    /**
     * 给新闻打标记为已读
     */
    private void markAsRead() {
        // Marks the article read only when the list read-marking setting is on, then reads the
        // status back for the log.
        if (ReadStatusHelper.isListMarkRead(this.activity)) {
            ReadStatusHelper.markNewsRead(this.activity, newsId);
            boolean isRead = ReadStatusHelper.isNewsRead(this.activity, newsId);
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "--isRead--" + isRead);
        }
    }

    public void showException(String msg) {
    }

    /**
     * Same pattern as showCollectBtn, applied to the praise pair.
     */
    public void showPriseBtn(boolean isPrised) {
        imgDetailPraise.setVisibility(isPrised ? View.GONE : View.VISIBLE);
        imgDetailPraiseCancle.setVisibility(isPrised ? View.VISIBLE : View.GONE);

        Drawable newDrawable = getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press);
        Bitmap srcBitmap = BitmapUtils.drawableToBitmap(newDrawable);
        srcBitmap = BitmapUtils.tintBitmap(srcBitmap, themeColor);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(srcBitmap);

        imgDetailPraiseCancle.setBackgroundDrawable(bitmapDrawable);
    }

    /**
     * 显示收藏状态
     */
    private void refreshCollectState() {
        showCollectBtn(CollectManager.getInstance().isCollected("" + newsId));
    }

    /**
     * Example: praiseCount 7 with a stored local praise shows 8, counting this user's praise on
     * top of the saved count.
     */
    private void refreshPraiseState() {
        praised = PraiseStore.getInstance().isPraised("" + newsId);
        showPriseBtn(praised);

        if (praised) {
            tvDetailPraiseNum.setText((praiseCount + 1) + "");
        } else {
            tvDetailPraiseNum.setText(praiseCount + "");
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        Logger.error("onPageScrollStateChanged", arg0 + " :  : ");
    }


    /**
     * With images, builds the pager from them plus at most one live ad. With no images but a live
     * ad, shows that ad appended to the list initData built. Otherwise only the error layout is
     * hidden. Analytics are reported in every case.
     */
    @Override
    public void getImageViewData(ImageViewDetailResponse content) {
        pageScrollCount = 0;
        if (null != content && null != content.getImages() && content.getImages().size() > 0) {
            imageResponse = content;
            images = (ArrayList<ImageViewDetailResponse.ImagesEntity>) content
                    .getImages();
            //然后添加广告
            List<AdvBean> advList = content.adv;

            if (advList != null && advList.size() > 0) {
                for (AdvBean advBean : content.adv) {
                    // Expired ads are skipped, and the break after adding stops at the first ad
                    // whose end time is still in the future.
                    if (!ReaderHelper.isFutureTime(advBean.endTime)) continue;
                    ImageViewDetailResponse.ImagesEntity entity = new ImageViewDetailResponse.ImagesEntity();
                    entity.setImageUrl(advBean.imgUrl);
                    entity.advTitle = advBean.title;
                    entity.advID = advBean.advID;
                    entity.contentUrl = advBean.contentUrl;
                    entity.type = advBean.type + "";
                    entity.imageType = 1;
                    images.add(entity);
                    break;
                }
            }

            // The start page is initialIndex when it is in range, else 0. For example, 4 images
            // plus 1 ad with initialIndex 6 opens page 0.
            if (initialIndex == 0) {
                currentImageUrl = images.get(0).getImageUrl();
                setupImagePager(0);
            } else {
                if (images.size() > initialIndex) {
                    currentImageUrl = images.get(initialIndex).getImageUrl();
                    setupImagePager(initialIndex);
                } else {
                    currentImageUrl = images.get(0).getImageUrl();
                    setupImagePager(0);
                }
            }
            // Content is ready: hide the progress bar and the error layout, show both bottom bars,
            // and hide the download layout.
            setProgressVisible(View.GONE);
            layoutError.setVisibility(View.GONE);
            contentBotom.setVisibility(View.VISIBLE);
            llDetailBottom.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
        } else {
            if (content != null) {
                List<AdvBean> advList = content.adv;
                // An article with no images but a live ad shows the ad alone, added to the list
                // that initData built.
                if (advList != null && advList.size() > 0) {
                    for (AdvBean advBean : content.adv) {
                        if (!ReaderHelper.isFutureTime(advBean.endTime)) continue;
                        ImageViewDetailResponse.ImagesEntity entity = new ImageViewDetailResponse.ImagesEntity();
                        entity.setImageUrl(advBean.imgUrl);
                        entity.advTitle = advBean.title;
                        entity.advID = advBean.advID;
                        entity.contentUrl = advBean.contentUrl;
                        entity.type = advBean.type + "";
                        entity.imageType = 1;
                        images.add(entity);
                        break;
                    }

                    if (initialIndex == 0) {
                        currentImageUrl = images.get(0).getImageUrl();
                        setupImagePager(0);
                    } else {
                        if (images.size() > initialIndex) {
                            currentImageUrl = images.get(initialIndex).getImageUrl();
                            setupImagePager(initialIndex);
                        } else {
                            currentImageUrl = images.get(0).getImageUrl();
                            setupImagePager(0);
                        }
                    }
                    setProgressVisible(View.GONE);
                    layoutError.setVisibility(View.GONE);
                    contentBotom.setVisibility(View.VISIBLE);
                    llDetailBottom.setVisibility(View.VISIBLE);
                    layoutDetailDownloadImage.setVisibility(View.GONE);

                } else {
                    // No images and no ads: the error layout stays hidden and the pager keeps
                    // whatever initData set up.
                    layoutError.setVisibility(View.GONE);
                }
            } else {
                layoutError.setVisibility(View.GONE);
            }
        }
        // Reported on every call, including when content is null.
        commitDataShowAnalysis(columnFullName, "" + newsId);
    }

    /**
     * The discussion count from the stats replaces the saved count shown by initData; a null
     * response leaves the text as it is.
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean response) {
        if (response != null) {
            commentNumTV.setText(String.valueOf(response.getCountDiscuss()));
        }

    }

    /**
     * Sticky, so an ImageGroup posted before this activity registered is still delivered, on the
     * main thread. It supplies newsId, fromSource, fallbackTitle, initialIndex, imageArray and
     * columnId.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNewDetailImgData(ImageGroup data) {
        newsId = data.getNewsId();
        fromSource = data.getTitle();
        fallbackTitle = data.getIcon();
        initialIndex = data.getIndex();
        imageArray = data.getImageList();
        columnId = data.columnId;
        // Removing the sticky event stops the next ImageViewActivity from receiving this same
        // group.
        EventBus.getDefault().removeStickyEvent(data);
    }


    /**
     * Query parameters for the praise event: the sid from resources, the article id, type 0 and
     * eventType 2.
     */
    private static HashMap buildPraiseParams(String nid) {
        HashMap apkParams = new HashMap<>();
        apkParams.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        apkParams.put("id", nid);
        apkParams.put("type", "0");
        apkParams.put("eventType", "2");
        return apkParams;
    }

    /**
     * A fixed praise endpoint, not built from BaseUrlProvider.
     */
    private String getEventUrl() {
        String hostUrl = "https://h5.praise-api.example/api/event";
        return hostUrl;
    }


    /*****
     * 初始化viewPager
     */
    private void setupImagePager(int initIndex) {

            // A new adapter on each call. An offscreen limit equal to the list size keeps every
            // page's fragment alive instead of recreating pages on swipes.
            pagerAdapter = new ImagePagerAdapter();
            imageViewpager.setAdapter(pagerAdapter);
            imageViewpager.setOffscreenPageLimit(images.size());
            imageViewpager.addOnPageChangeListener(this);
            // The current item is set before the labels; the labels below are then written
            // explicitly for initIndex.
            imageViewpager.setCurrentItem(initIndex);

            String pageIndex;

            tvImgDetailContent.setText(images.get(0).getSummary());


            // The two branches differ only in which entry drives the caption and title. For
            // example, initIndex 2 of 5 gives "3/" in the single counter, "3/5" in the header and
            // "5" in the sum.
            if (initIndex == 0) {
                pageIndex = "1" + "/";
                ImageViewDetailResponse.ImagesEntity content = images.get(0);
                tvImgDetailContent.setText(content.getSummary());

                if (content.imageType == 1 && !StringUtils.isEmpty(content.advTitle)) {
                    tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                    tvImgDetailTitle.setText(content.advTitle);
                } else {
                    tvImgDetailTitle.setText(imageResponse != null ? imageResponse.getTitle() : fallbackTitle);
                    tvImgDetailTitleAd.setVisibility(View.GONE);
                }
            } else {
                pageIndex = (initIndex + 1) + "/";

                ImageViewDetailResponse.ImagesEntity content = images.get(initIndex);
                tvImgDetailContent.setText(content.getSummary());
                if (content.imageType == 1 && !StringUtils.isEmpty(content.advTitle)) {
                    tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                    tvImgDetailTitle.setText(content.advTitle);
                } else {
                    tvImgDetailTitle.setText(imageResponse != null ? imageResponse.getTitle() : fallbackTitle);
                    tvImgDetailTitleAd.setVisibility(View.GONE);
                }
            }

            tvPageHeade.setText(pageIndex + images.size());
            tvPageHeaderSingle.setText("" + pageIndex);
            tvPageHeaderSum.setText("" + images.size());

            // Opening the pager restarts the last-page count from zero.
            pageScrollCount = 0;
    }

    /*****
     * 用传入的图片列表初始化viewPager
     * @param initIndex
     */
    private void initImagePager(int initIndex) {
        // Used for the passed image list. It works like setupImagePager, but the offscreen limit
        // comes from imageArray and keeps ViewPager's default when that list is empty.
        pagerAdapter = new ImagePagerAdapter();
        imageViewpager.setAdapter(pagerAdapter);
        if (imageArray != null && imageArray.size() > 0) {
            imageViewpager.setOffscreenPageLimit(imageArray.size());
        }
        imageViewpager.addOnPageChangeListener(this);
        imageViewpager.setCurrentItem(initIndex);
        //说明文字滚回顶部
        textImageScrollview.scrollTo(1, 1);
        // Caption and title come from the first entry whatever initIndex is, while the counters
        // use the field initialIndex. With an empty list only the single counter is written, e.g.
        // "1/" for initialIndex 0.
        if (images != null && images.size() > 0) {

            ImageViewDetailResponse.ImagesEntity content = images.get(0);
            tvImgDetailContent.setText(content.getSummary());

            if (content.imageType == 1 && !StringUtils.isEmpty(content.advTitle)) {
                tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                tvImgDetailTitle.setText(content.advTitle);
            } else {
                tvImgDetailTitle.setText(imageResponse != null ? imageResponse.getTitle() : fallbackTitle);
                tvImgDetailTitleAd.setVisibility(View.GONE);
            }
            tvPageHeade.setText((initialIndex + 1) + "/" + images.size());
        }
        tvPageHeaderSingle.setText((initialIndex + 1) + "/");
        pageScrollCount = 0;
    }

    /**
     * Fragment-state adapter that reads the images field on every call, so after images is
     * reassigned the page count follows the new list.
     */
    private class ImagePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Fragment getItem(int position) {
            ImageViewerFragment fragment = new ImageViewerFragment();
            Bundle args = new Bundle();
            // The entity is passed as a Serializable argument; the cast throws if ImagesEntity
            // does not implement Serializable.
            args.putSerializable("imgEntity", (Serializable) images.get(position));
            fragment.setArguments(args);
            return fragment;
        }

        /***
         * 返回 -2 (POSITION_NONE) 时适配器会重新创建该 Fragment
         * @param object
         * @return */
        @Override
        public int getItemPosition(Object object) {
            // Fragments that are not added fall back to the superclass answer, which is
            // POSITION_UNCHANGED.
            Fragment f = (Fragment) object;
            if (f.isAdded()) {
                return -2;
            }
            return super.getItemPosition(object);
        }
    }

    /**
     * Adds the article to CollectManager or removes it, then switches the visible collect button
     * to match the result.
     */
    private void toggleCollect(boolean isCollect) {
        // isDestroyed exists only from API 17, so older versions skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) return;
        }

        if (isCollect) {
            // Without a selected image URL, the first response image is used as the collected
            // image.
            if (currentImageUrl == null || currentImageUrl.length() <= 0) {
                if (imageResponse != null && imageResponse.getImages() != null && imageResponse.getImages().size() > 0) {
                    if (imageResponse != null && imageResponse.getImages() != null && imageResponse.getImages().size() > 0) {
                        currentImageUrl = imageResponse.getImages().get(0).getImageUrl();
                    }
                }
            }

            // Prefers the response's title. Otherwise, with a non-empty fallbackTitle and a
            // positive newsId, the image comes from imageArray at the pager's current item. With
            // neither, nothing is stored and no toast appears.
            if (imageResponse != null && imageResponse.getTitle() != null) {
                boolean added = CollectManager.getInstance().addCollect(imageResponse.getTitle(), currentImageUrl, newsId + "","1");
                showCollectBtn(added);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), added ? getResources().getString(R.string.base_save_success) : getResources().getString(R.string.base_save_fail));
                AnalysisManager.getInstance().recordCollect(columnFullName, newsId + "");
            } else if (!StringUtils.isEmpty(fallbackTitle) && newsId > 0) {
                String image = imageArray.get(imageViewpager.getCurrentItem()).imageUrl;
                boolean added = CollectManager.getInstance().addCollect(fallbackTitle, image, "" + newsId, "1");
                showCollectBtn(added);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), added ? getResources().getString(R.string.base_save_success) : getResources().getString(R.string.base_save_fail));
                AnalysisManager.getInstance().recordCollect(columnFullName, newsId + "");
            }
        } else {
            boolean removed = CollectManager.getInstance().removeCollect("" + newsId);
            // A successful removal shows the collect button again, while a failed one keeps the
            // cancel button; the cancel toast shows either way.
            showCollectBtn(!removed);
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_save_cancle));
        }
    }

    /**
     * Unregisters from events, cancels a pending call if one is held, reports leaving the page,
     * and detaches the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (request != null) {
            request.cancel();
            request = null;
        }


        this.commitDataBackAnalysis(columnFullName, "" + newsId);
        if (presenter != null) {
            presenter.detach();
        }
    }
}
