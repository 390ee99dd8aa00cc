/*
 * Shows a linked or advertising article inside a Tencent SDK WebView, with a bottom bar for
 * praise, comments, collecting and sharing, and runs an otherwise empty started service alongside
 * the page activity. initArguments turns the launch bundle into article fields and the page URL.
 * initViews wires the WebView clients, hides bar items by comment setting and article type, and
 * tints icons with a theme colour. initData sets bar states from local stores, records the read
 * and calls loadData. WebView callbacks share state with these methods: isFirstLoadUrl (cleared on
 * first touch) decides whether navigations stay in place, isPageLoaded and hasLoadError decide
 * what onPageFinished shows, and isLoginReturn makes onResume push account data into the page.
 */
package com.galvovex.hegang.newsdetail;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.WebViewBaseActivity;
import com.galvovex.hegang.comment.ui.CommentActivity;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.ApiHelper;
import com.galvovex.hegang.common.FileChooserClient;
import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.common.ReaderWebViewClient;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.hegang.newsdetail.model.CollectManager;
import com.galvovex.hegang.newsdetail.model.ImageGroup;
import com.galvovex.hegang.newsdetail.model.PraiseStore;
import com.galvovex.hegang.newsdetail.presenter.NewsDetailPresenter;
import com.galvovex.hegang.newsdetail.view.NewsDetailContentView;
import com.galvovex.hegang.pay.view.PayCallback;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.StatusBarUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.wxapi.PayManager;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only logs start requests and returns platform defaults. It holds no state, and its lifetime is
 * bracketed by the activity's startService in initViews and stopService in onDestroy.
 */
public class LinkAndAdvDetailService extends Service {
    /**
     * Static nested class, so it holds no reference to a service instance. It acts as the
     * presenter's view for stat counts, as the touch listener on the WebView, and as the
     * PayCallback for appreciate payments.
     */
    public static class LinkNewsDetailActivity extends WebViewBaseActivity implements NewsDetailContentView, View.OnTouchListener,
            PayCallback {
        public static final String CommonArticleType = "63";
        public static final String ActivityArticleType = "64";
        public static final String FoodArticleType = "65";
        public static final String VoteArticleType = "69";
        public static final String ScoreArticleType = "70";
        @Bind(R.id.layout_praise)
        public LinearLayout layoutPraise;
        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @Bind(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer; // 对文章查看评论
        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn; // 点赞按钮
        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn; // 取消点赞按钮
        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV; // 点赞个数
        @Bind(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;
        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom; // 底部
        @Bind(R.id.fl_web_view)
        FrameLayout mLayoutNewDetal;
        @Bind(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;// 评论个数
        @Bind(R.id.nf_progressBar)
        AVLoadingIndicatorView nfProgressBar;
        @Bind(R.id.layout_error)
        public LinearLayout layoutError;
        @Bind(R.id.error_iv)
        ImageView errorIv;
        @Bind(R.id.v_link_and_adv_detail_content)
        public View vLinkAndAdvDetailContent;
        public static int fontSizeZoomRange = 5;
        /**
         * Tints the progress indicator, counter text and bottom icons. initViews sets it from
         * themeData: gray mode 1 picks grey, 0 parses themeColor, and any other value uses the
         * default theme colour.
         */
        public int dialogColor; // 加载进度及底部图标颜色
        private NewsDetailPresenter newsPresenter;
        private String articleTitle;
        private String articleUrl;
        private String articleAbstract;
        private String shareImageUrl;
        /**
         * Loaded from PraiseStore in initData. While it is true, a click on the praise button
         * sends no request.
         */
        private boolean isPraised = false; // 是否点赞标识
        /**
         * Both counts come from the launch bundle. praiseCount is the base for local increments
         * when the server reply carries no usable count.
         */
        private int praiseCount = 0;
        private int commentCount = 0;
        /**
         * Kept as a string because it may hold a numeric news_id or a magic window id. Every
         * Integer.parseInt on it sits in a try/catch that skips the step on failure.
         */
        private String articleId = "0";
        /**
         * A value of 1 hides the comment button and count in initViews; any other value shows the
         * button.
         */
        private int discussClosed = 0; // 是否关闭评论
        public String columnFullName;
        public String articleType;
        // 记录首次加载url，若为首次，重定向至正常处理，不再进入应用
        private boolean isFirstLoadUrl = true;
        /**
         * The application object cast to ThemeData. initViews and showError read themeGray and
         * themeColor from it.
         */
        private ThemeData themeData;
        /**
         * onPageFinished sets this only while hasLoadError is false. The retry click clears both
         * flags before reloading.
         */
        private boolean isPageLoaded = false; // 该h5页面是否加载成功
        private boolean hasLoadError = false; // 该h5页面是否加载成功有错误
        /**
         * Set when the page's checkuserlogin request sends the user to login. Cleared by onResume
         * or by the syncUserInfoToWeb runnable.
         */
        public boolean isLoginReturn = false; //是否用户从登录页面返回
        /**
         * Casts the static application context at construction, before onCreate, so
         * ReaderApplication.applicationContext must already be set.
         */
        public LinkNewsDetailActivity() {
            new ArrayList<>();
            themeData = (ThemeData) ReaderApplication.applicationContext;
        }
        /**
         * 统计已读数据存储
         */
        private void recordReadNews() {
            // Marks the article read only when list read-marking is enabled and articleId is a
            // non-empty, non-"null" integer. A failed parse, such as a magic window id with
            // letters, is dropped silently.
            if (ReadStatusHelper.isListMarkRead(activity)) {
                if (articleId != null && !articleId.equalsIgnoreCase("null")) {
                    if (!"".equals(articleId)) {
                        try {
                            ReadStatusHelper.markNewsRead(activity, Integer.parseInt(articleId));
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        /**
         * 收藏操作
         *
         * @param isCollect true:收藏 false：取消收藏
         */
        public void collectOperator(boolean isCollect) {
            if (isCollect) {
                // The boolean from addCollect drives both the button and the toast. True shows the
                // collected button and the success text; false keeps the collect button and shows
                // the cancel text. The collect analytics record is sent either way.
                boolean collectResult = CollectManager.getInstance().addCollect(articleTitle, shareImageUrl, articleId + "", articleType);
                showCollectBtn(collectResult);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        collectResult ? getResources().getString(R.string.collect_success)
                                : getResources().getString(R.string.collect_cancle));
                AnalysisManager.getInstance().recordCollect(columnFullName,articleId+"");
            } else {
                // The cancel button stays visible only when removeCollect returns false. The
                // cancel toast is shown whatever the result.
                showCollectBtn(!CollectManager.getInstance().removeCollect(articleId + "") ? true : false);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.collect_cancle));
            }
        }
        /**
         * 点赞操作
         *
         * @param isPraise true:点赞 false：提示已点赞
         */
        public void priseOperator(boolean isPraise) {
            if (isPraise) {
                // Sends the praise event with the params from createEventParams. The success and
                // error callbacks both store the article as praised, flip the button and show the
                // success toast.
                RequestManager.getInstance().getByParamsPlain(getEventUrl(), createEventParams(articleId + ""), new LoadCallback<String>() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(String response) {
                        Logger.info("AAA", "prise-onSuccess:" + response);
                        // The value returned by PraiseStore, not the request result, decides which
                        // praise button is shown.
                        isPraised = PraiseStore.getInstance().addPraise(articleId + "");
                        showPriseBtn(isPraised);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.prise_sucess));
                        // Prefers the server's countPraise: a reply {"countPraise":12} shows 12.
                        // An empty reply, or one without that key, shows praiseCount + 1 and keeps
                        // the increment for later. Praise analytics are recorded only on the
                        // parsed path.
                        if (response != null && !response.equals("")) {
                            try {
                                JSONObject jsonData = new JSONObject(response);
                                int countPraise = jsonData.getInt("countPraise");
                                praiseNumTV.setText(countPraise + "");
                                AnalysisManager.getInstance().recordPraise(columnFullName,articleId+"");
                            } catch (JSONException e) {
                                praiseCount++;
                                praiseNumTV.setText(praiseCount + "");
                            }
                        } else {
                            praiseCount++;
                            praiseNumTV.setText(praiseCount + "");
                        }
                    }
                    @Override
                    public void onError(String errorMsg) {
                        Logger.info(activityName, activityName + "-dealPrise-onFail:" + errorMsg);
                        // A failed request is handled like a success: the article is stored as
                        // praised and the counter is bumped locally, so the bar looks the same as
                        // after a successful request.
                        isPraised = PraiseStore.getInstance().addPraise(articleId + "");
                        showPriseBtn(isPraised);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.prise_sucess));
                        praiseCount++;
                        praiseNumTV.setText(praiseCount + "");
                    }
                });
            } else {
                // Reached from the cancel-praise button. A praise cannot be withdrawn here; only a
                // notice is shown.
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
            }
        }
        /**
         * 跳转到评论页面
         *
         * @param isInput boolean 是否弹出输入框
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();
            // Chooses among three targets. A logged-out user goes to login with isdetail and
            // isRedirectLogin set. A logged-in user with uType above 0 and no mobile goes to phone
            // binding when the isMustBingPhone resource is "1". Everyone else opens
            // CommentActivity. The final startActivity runs for all three.
            if (readApp.isLogins) {
                if(getAccountInfo()!=null&&getAccountInfo().getuType()>0&&StringUtils.isEmpty(getAccountInfo().getMobile())&&getResources().getString(R.string.isMustBingPhone).equals("1")){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone",true);
                    bundle.putBoolean("isChangePhone",false);
                    intent.putExtras(bundle);
                    intent.setClass(activity, NewRegisterActivity2.class);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                }else {
                    intent.setClass(activity, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", isInput);
                    // newsid is added only when articleId parses as an int, so CommentActivity
                    // gets none for a non-numeric magic window id. articleType is likewise skipped
                    // when it is not numeric.
                    if (articleId != null && !articleId.equalsIgnoreCase("null") && !"".equals(articleId)) {
                        try {
                            bundle.putInt("newsid", Integer.parseInt(articleId));
                        } catch (Exception e) {
                        }
                    }
                    bundle.putString("topic", articleTitle);
                    bundle.putInt("sourceType", 0);
                    bundle.putString("columnFullName", columnFullName);
                    try {
                        bundle.putInt("articleType", Integer.parseInt(articleType));
                    } catch (Exception e){

                    }
                    intent.putExtras(bundle);
                }
            } else{
                intent.setClass(activity, NewLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                bundle.putBoolean("isRedirectLogin", true);
                intent.putExtras(bundle);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        activity.getResources().getString(R.string.please_login));
            }
            startActivity(intent);
        }
        /**
         * EventBus handler for ImageGroup events, delivered on the main thread while the activity
         * is registered (initViews to onDestroy). The image group itself is ignored; the event
         * only triggers the same phone-binding check as gotoCommentActivity.
         */
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(ImageGroup imgGroup) {
            if(getAccountInfo()!=null&&getAccountInfo().getuType()>0&&StringUtils.isEmpty(getAccountInfo().getMobile())&&getResources().getString(R.string.isMustBingPhone).equals("1")){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone",true);
                bundle.putBoolean("isChangePhone",false);
                intent.putExtras(bundle);
                intent.setClass(activity, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            }
        }

        /**
         * Receives the result of loadArticleStatCount and overwrites both counters with the server
         * totals, replacing the values set in initData. A null bean leaves the counters unchanged.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean bean) {
            if (bean != null) {
                commentNumTV.setText(String.valueOf(bean.getCountDiscuss()));
                praiseNumTV.setText(String.valueOf(bean.getCountPraise()));
            }
        }
        /**
         * 收藏按钮的显示（点击收藏和取消收藏按钮切换）
         *
         * @param isCollected true:已经收藏 false：未收藏
         */
        public void showCollectBtn(boolean isCollected) {
            // Exactly one of the collect and cancel-collect buttons is visible. The cancel
            // button's icon is retinted with dialogColor on every call, so the tint matches only
            // once initViews has set dialogColor.
            collectBtn.setVisibility(isCollected ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollected ? View.VISIBLE : View.GONE);
            Bitmap collect_cancle_bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            collect_cancle_bitmap = BitmapUtils.tintBitmap(collect_cancle_bitmap, dialogColor);
            Drawable collect_cancle_pressed = new BitmapDrawable(collect_cancle_bitmap);
            collectCancleBtn.setBackgroundDrawable(collect_cancle_pressed);
        }

        /**
         * 点赞按钮状态显示（已经点赞和未点赞切换）
         *
         * @param isPraised true:已经点赞 false：未点赞
         */
        public void showPriseBtn(boolean isPraised) {
            // Same pattern as showCollectBtn, applied to the praise and cancel-praise pair.
            praiseBtn.setVisibility(isPraised ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPraised ? View.VISIBLE : View.GONE);
            Bitmap praise_cancle_bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
            praise_cancle_bitmap = BitmapUtils.tintBitmap(praise_cancle_bitmap, dialogColor);
            Drawable praise_cancle_pressed = new BitmapDrawable(praise_cancle_bitmap);
            praiseCancleBtn.setBackgroundDrawable(praise_cancle_pressed);
        }


        /**
         * 分享内容展示
         * */
        public void shareShow() {
            // Builds a share link only for type 8 (adv_detail) and type 4 (link_detail), each as
            // newsid=<articleId>_<post_sid). For any other type shareUrl stays empty and the share
            // step is skipped. Integer.parseInt here is unguarded, so articleType must be numeric.
            String shareUrl = "";
            if(8 == Integer.parseInt(articleType)) {
                shareUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/" + "adv_detail?newsid=" +articleId +"_"+getResources().getString(R.string.post_sid);
            } else if(4 == Integer.parseInt(articleType)) {
                shareUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/" + "link_detail?newsid=" +articleId +"_"+getResources().getString(R.string.post_sid);
            }
            // A missing title falls back to the WebView's page title. If that is empty too,
            // nothing is shared.
            if(articleTitle == null || "".equals(articleTitle) || articleTitle.equalsIgnoreCase("null")) {
                articleTitle = webView.getTitle();
            } if(!StringUtils.isEmpty(articleTitle)  && !StringUtils.isEmpty(shareUrl)  ) {
                // Registers the share metadata before shareArticle runs, with "0" and "3" passed
                // as fixed values.
                ShareHelper.getInstance(this).setShareInfo(columnFullName, articleId + "", "0",  "3");
                // 未设置摘要时使用默认分享文案
                if (articleAbstract == null || articleAbstract.toString().equals("")) {
                    // The default abstract is stored in articleAbstract, so later shares reuse it.
                    articleAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
                }
                ShareHelper.getInstance(this).shareArticle(articleAbstract, articleTitle, "", shareImageUrl, shareUrl, this.webView);
            }
        }
        @Override
        public void leftMoveEvent() {
        }
        public void onItemClick(View view) {
        }
        @Override
        public void refreshView(Object article) {
        }
        @Override
        public void rightMoveEvent() {
        }
        @Override
        protected void initData() {
            // Shows the spinner before the first load; onProgressChanged hides it at 100.
            setLoading(true);
            // 收藏
            showCollectBtn(CollectManager.getInstance().isCollected(articleId + ""));
            // 点赞
            isPraised = PraiseStore.getInstance().isPraised(articleId + "");
            showPriseBtn(isPraised);
            // When PraiseStore already has the article, one is added to the bundle count:
            // countPraise 10 shows 11. getArticleStatCount replaces the figure once the server
            // replies.
            praiseNumTV.setText(isPraised ? (praiseCount + 1) + "" : praiseCount + "");
            if (articleId != null && !articleId.equalsIgnoreCase("null")) {
                if (!"".equals(articleId)) {
                    try {
                        // Calls commitJifenUserBehavior only for numeric ids; a parse failure
                        // skips it.
                        commitJifenUserBehavior(Integer.parseInt(articleId));
                    } catch (Exception e) {
                    }
                }
            }
            // 阅读记录
            recordReadNews();
            // 请求后台数据
            loadData();
            // A zero comment count leaves the layout's own text in place.
            if (commentCount > 0) {
                commentNumTV.setText(commentCount + "");
            }
        }
        @Override
        protected boolean hasToolbarTitle() {
            return true;
        }

        protected boolean isSwipeEnabledFlag() {
            return false;
        }

        @OnClick({R.id.layout_error, R.id.img_detail_praise, R.id.img_detail_praise_cancle,R.id.img_btn_comment_publish
                ,R.id.img_btn_commont_viewer, R.id.img_btn_detail_collect,R.id.img_btn_detail_collect_cancle
                ,R.id.img_btn_detail_share, R.id.lldetail_back})
        public void onClick(View v) {
            // Every branch first drops rapid repeat taps via ClickUtil.isFastClick. The
            // error-layout branch clears both load flags and hides the error view before loadData,
            // so onPageFinished can mark the retried page as loaded.
            switch (v.getId()) {
                case R.id.lldetail_back:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    finish();
                    break;
                case R.id.img_btn_comment_publish:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(true); // 发表评论
                    break;
                case R.id.img_btn_commont_viewer:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(false); // 查看评论
                    break;
                case R.id.img_btn_detail_collect:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    collectOperator(false);
                    break;
                case R.id.img_detail_praise:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // Already-praised articles send no new request; the cancel-praise button below
                    // shows a notice instead.
                    if(isPraised == false) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    priseOperator(false);
                    break;
                case R.id.img_btn_detail_share:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    shareShow();
                    break;
                case R.id.layout_error:
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    hasLoadError = false;
                    isPageLoaded = false;
                    setLoading(true);
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                default:
                    break;
            }
        }

        /**
         * 加载数据
         */
        public void loadData() {
            // The presenter is created once, on the first call, and the stat-count request runs
            // only then. A retry from the error view therefore reloads the page without refetching
            // counts.
            if (newsPresenter == null) {
                newsPresenter = new NewsDetailPresenter();
                newsPresenter.setView(this);
                // 获取文章统计数
                newsPresenter.loadArticleStatCount(articleId);
            }
            // The referer headers are built from the WebView's current URL, i.e. the page being
            // left, not articleUrl.
            webView.loadUrl(articleUrl,UserAgentHelper.getRefererHeaders(webView.getUrl()));
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }

        @Override
        protected void initArguments(Bundle mBundle) {
            if (mBundle != null) {
                // Missing keys read as 0 for ints and null for strings, so a bundle without
                // news_id gives articleId "0".
                praiseCount = mBundle.getInt("countPraise");
                commentCount = mBundle.getInt("countComment");
                articleTitle = mBundle.getString("news_title");
                articleAbstract = mBundle.getString("news_abstract");
                articleId = mBundle.getInt("news_id") + "";
                shareImageUrl = mBundle.getString("leftImageUrl");
                discussClosed = mBundle.getInt("discussClosed");
                articleType = mBundle.getString("article_type"); //文章类型
                columnFullName = mBundle.getString("columnFullName");
                // A missing or "null" article type defaults to "4", which takes the link_detail
                // path below.
                if (articleType == null || "".equals(articleType) || articleType.equalsIgnoreCase("null")) {
                    articleType = String.valueOf(4);
                }
                // A non-empty magic window id replaces the numeric news id, so from here on
                // articleId may be non-numeric.
                String magicWindowId = mBundle.getString("magic_window_id");
                if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
                    articleId = magicWindowId;
                }
                // Type 8 always rebuilds the URL as adv_detail. Type 4 builds a link_detail URL
                // only when none is set yet, adding the device id and uid from the common headers.
                // Other types leave articleUrl null. The base is the portal address with its api/
                // segment removed.
                if(8 == Integer.parseInt(articleType)) {
                    articleUrl = "https://web.portal.example/api/".replace("api/", "") + "adv_detail?newsid=" +articleId +"_"+getResources().getString(R.string.post_sid);
                } else if(4 == Integer.parseInt(articleType)) {
                    if (articleUrl == null || articleUrl.equals("")) {
                        HashMap<String, String> commonHeaders = ApiHelper.getCommonHeaders();
                        articleUrl = "https://web.portal.example/api/".replace("api/", "") + "link_detail?newsid=" + articleId + "_" + getResources().getString(R.string.post_sid) + "&xky_deviceid=" + commonHeaders.get("deviceID") + "&uid=" + commonHeaders.get("uid");
                    }
                }
                // Reset so that navigations before the first touch reload in this WebView with the
                // uid appended.
                isFirstLoadUrl = true;
                Logger.error("newsUrl",articleUrl + "");
            }
        }

        @Override
        public void setContentView(int layoutResID) {
            // The theme must be set before super.setContentView inflates the layout. The spacer
            // view is then sized to the system status bar height so content starts below the
            // transparent bar.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            StatusBarUtil.setTransparent(this);
            StatusBarUtil.setTransparent(this);
            //获取status_bar_height资源的ID
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // If the platform has no status_bar_height resource, the spacer keeps its layout
            // height.
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                DensityUtils.setViewHeight(vLinkAndAdvDetailContent, getResources().getDimensionPixelSize(resourceId));
            }
        }
        @Override
        protected String getToolbarTitleText() {
            return null;
        }
        @Override
        protected int getLayoutId() {
            return R.layout.activity_ad;
        }
        protected boolean isShareEnabled() {
            return false;
        }
        @Override
        public boolean canBackFinish() {
            return true;
        }
        /**
         * Presenter error hook that toggles only the error layout. The no-argument showError below
         * also hides the WebView and its container.
         */
        @Override
        public void showError(boolean show, Throwable e) {
            layoutError.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        @Override
        protected void onResume() {
            super.onResume();
            // The login triggered by the page's checkuserlogin request has just returned: the
            // account is pushed to the page once and the flag is cleared.
            if(isLoginReturn) {
                //登录成功，同步用户信息到网页
                syncUserInfoToWeb();
                isLoginReturn = false;
            }
            webView.onResume();
        }
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void showToast(String info) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), info);
        }

        /**
         * Endpoint that priseOperator sends the praise event to.
         */
        private static String getEventUrl() {
            return "https://web.portal.example/api/event";
        }

        /**
         * 构建点赞事件参数
         */
        private static HashMap<String, String> createEventParams(String articleID) {
            // Reads resources from the application rather than an activity, which lets the method
            // be static. The sid comes from post_sid and type is fixed at "0".
            HashMap<String, String> params = new HashMap();
            params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));            // 站点sid
            params.put("id", articleID); //文章id
            params.put("type", "0");           //文章类别ID
            params.put("eventType", "2");           //2-----点赞
            return params;
        }
        @Override
        protected void initViews() {
            super.initViews();
            setSwipeBackEnable(false);
            // Starts the companion service for the activity's lifetime; onDestroy stops it.
            startService(new Intent(this, LinkAndAdvDetailService.class));
            // Comment controls follow discussClosed and the isShowDiscussCount resource, then type
            // "8" hides praise, the comment button and the count regardless. INVISIBLE keeps the
            // button's space in the bar, while GONE removes it.
            if(discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE); //不允许评论
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            if ("8".equalsIgnoreCase(articleType)) {
                layoutPraise.setVisibility(View.GONE);//广告内容
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                layoutPraise.setVisibility(View.VISIBLE);
            }
            // Must be paired with the unregister in onDestroy; getData receives ImageGroup events
            // only while registered.
            EventBus.getDefault().register(this);//注册eventBus的注册类,此处是在UI主线程中，需要注册
            // 设置字体
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            // 无缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 加载进度显示
            webView.setWebChromeClient(new FileChooserClient(this) {
                // Drives the spinner from progress: visible below 100, hidden at 100.
                // setLoading(int) also turns the status bar white once progress reaches 10.
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    setLoading(newProgress);
                    if (newProgress == 100) {
                        setLoading(false);
                    } else {
                        setLoading(true);
                    }
                }
            });
            // 设置事件监听
            webView.setWebViewClient(new ReaderWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {
                @Override
                public void onPageFinished(WebView view, final String s) {
                    super.onPageFinished(view, s);
                    // isPageLoaded is set only when no flagged error occurred, and it stays true
                    // through later page finishes until the retry click resets it. After a flagged
                    // error, this finish shows the error view instead of the content.
                    if(!isPageLoaded && !hasLoadError) {
                        isPageLoaded = true;
                    }
                    try {
                        if(isPageLoaded == true) {
                            layoutBottom.setVisibility(View.VISIBLE);
                            layoutError.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                            showContentLayout(true);
                        } else {
                            showError();
                        }
                    } catch (Exception e) {
                    }
                    // The show analytics call runs on every page finish, including failed loads
                    // and redirects.
                    commitDataShowAnalysis(columnFullName, articleId+"");
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // The error view appears for every error, but only codes -6, -8 and -2 set
                    // hasLoadError. For any other code, the next onPageFinished still marks the
                    // page loaded and shows the content again.
                    showError();
                    //通过获取 错误代码 来定制 反馈信息
                    if(errorCode == -6 || errorCode ==-8 || errorCode == -2) {
                        hasLoadError = true;
                    }
                    Logger.error("onReceivedError1 ", errorCode + " : " + failingUrl);
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);
                    Logger.error("shouldOverrideUrlLoading", "LinkAndAd : " + url);
                    if (StringUtils.isEmpty(url)) {
                        return true;
                    } else if (!StringUtils.isEmpty(url) && CommonUtils.isSupportedFileType(CommonUtils.getFileExtension(url))) {
                        //打开文件
                        Uri uri = Uri.parse(url);
                        // If no app can open the file, the error is logged and the page stays put.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Logger.error("shouldOverrideUrlLoading", "no activity for: " + url);
                        }
                    } else if (!StringUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                        if (isFirstLoadUrl) {
                            Account accountinfo = getAccountInfo();
                            if (accountinfo != null) {
                                if (!url.contains("?")) {
                                    url += "?";
                                }
                                url += "&uid=" + accountinfo.getUid();
                            }
                            webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                        } else {
                            isLoginReturn = false;
                            // After a touch, a URL containing xky_newpage=0 stays in this WebView;
                            // otherwise the hit test decides where it opens.
                            if (url.contains("xky_newpage=0")) {
                                webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                            } else {
                                // 当前点击位置的元素
                                WebView.HitTestResult hr = view.getHitTestResult();
                                Logger.info(activityName, activityName + "-BaseFragment-hit-" + hr);
                                if (hr != null) {
                                    int hrType = hr.getType();
                                    Logger.info(activityName, activityName + "-BaseFragment-hitType-" + hrType);
                                    // A tapped link or image link opens LinkWebViewActivity with
                                    // the URL and article title. An unknown hit type loads in
                                    // place. Any other type returns false so the WebView handles
                                    // it.
                                    if (hrType == WebView.HitTestResult.SRC_ANCHOR_TYPE || hrType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                                        if (!StringUtils.isEmpty(url) && (url.startsWith("http://")
                                                || url.startsWith("https://"))) {
                                            Intent intent = new Intent(LinkNewsDetailActivity.this, LinkWebViewActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("title", articleTitle);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    } else if (hrType == WebView.HitTestResult.UNKNOWN_TYPE) {
                                        view.loadUrl(url, UserAgentHelper.getRefererHeaders(view.getUrl()));
                                    } else {
                                        return false;
                                    }
                                } else {
                                    // 无法获取点击元素时直接加载
                                    view.loadUrl(url, UserAgentHelper.getRefererHeaders(view.getUrl()));
                                }
                            }
                        }
                    } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                        // Logged out: opens login and sets isLoginReturn so onResume pushes
                        // account data on return. Logged in: may first route to phone binding,
                        // then pushes the account to the page at once.
                        if (getAccountInfo() == null) {
                            // 未登录，跳转登录页
                            isLoginReturn = true;
                            Intent intent = new Intent();
                            intent.setClass(activity, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                    activity.getResources().getString(R.string.please_login));
                        } else {
                            if(getAccountInfo()!=null&&getAccountInfo().getuType()>0&&StringUtils.isEmpty(getAccountInfo().getMobile())&&getResources().getString(R.string.isMustBingPhone).equals("1")){
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone",true);
                                bundle.putBoolean("isChangePhone",false);
                                intent.putExtras(bundle);
                                intent.setClass(activity, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                            }
                            // The syncUserInfoToWeb runnable clears isLoginReturn again when it
                            // runs.
                            isFirstLoadUrl = true;
                            isLoginReturn = true;
                            syncUserInfoToWeb();
                        }
                        Logger.error("shouldOverrideUrlLoading", "LinkAndAd -1-: " + url);
                    } else if(url.contains("goappreciate://")) {
                        // A fast repeat tap is swallowed, so one tap starts one PayManager.
                        if (ClickUtil.isFastClick()) {
                            return true;
                        }
                        // The payment result comes back through payCallback, which passes it to
                        // the page's appreciateResult function.
                        PayManager payManager = new PayManager(LinkNewsDetailActivity.this, LinkNewsDetailActivity.this.findViewById(R.id.linkandadvdetail_ll),LinkNewsDetailActivity.this);
                        payManager.startPay(url);
                    }
                    return true;
                }
            });
            // Adds the base class's WebView to the container here; onDestroy removes it before
            // destroying it.
            mLayoutNewDetal.addView(webView);
            webView.setOnTouchListener(this);
            // A gray setting of 0 with no themeColor is switched to 2, so the default theme colour
            // is used instead of parsing an empty string. This writes to the shared application
            // object.
            if(themeData.themeGray == 0&& StringUtils.isEmpty(themeData.themeColor))
                themeData.themeGray = 2;
            if(themeData.themeGray==1) dialogColor = getResources().getColor(R.color.one_key_grey);
            else if(themeData.themeGray == 0) dialogColor = Color.parseColor(themeData.themeColor);
            else dialogColor =  getResources().getColor(R.color.theme_color);
            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);
            // Each bottom icon gets a state drawable built from the plain icon plus a
            // dialogColor-tinted copy, passed for the remaining three states.
            Bitmap bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
            bitmap = BitmapUtils.tintBitmap(bitmap, dialogColor);
            Drawable commentBitmap = new BitmapDrawable(bitmap);
            commontBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),commentBitmap,commentBitmap,commentBitmap));
            bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
            bitmap = BitmapUtils.tintBitmap(bitmap, dialogColor);
            Drawable praiseBitmap = new BitmapDrawable(bitmap);
            praiseBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),praiseBitmap,praiseBitmap,praiseBitmap));
            bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            bitmap = BitmapUtils.tintBitmap(bitmap, dialogColor);
            Drawable shareBitmap = new BitmapDrawable(bitmap);
            shareBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),shareBitmap,shareBitmap,shareBitmap));
            bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal));
            bitmap = BitmapUtils.tintBitmap(bitmap, dialogColor);
            Drawable collectBitmap = new BitmapDrawable(bitmap);
            collectBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal),collectBitmap,collectBitmap,collectBitmap));
        }

        /**
         * Returns true only when the URL's host equals the host of articleUrl, ignoring case. A
         * null URL, a null articleUrl or a URL without a host gives false.
         */
        private boolean isTrustedPage(String url) {
            if (url == null || articleUrl == null) {
                return false;
            }
            String host = Uri.parse(url).getHost();
            return host != null && host.equalsIgnoreCase(Uri.parse(articleUrl).getHost());
        }

        /**
         * 同步用户信息到web页面
         */
        private void syncUserInfoToWeb(){
            // Fills userID from uid before serialising. With no account, nothing is sent.
            final Account account = getAccountInfo();
            if(account != null)
                account.userID = account.getUid() + "";
            //设置登录用户信息
            if(account != null){
            // WebView calls run on the UI thread here. The page host is checked when the runnable
            // runs, not when it is scheduled.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    if (!isTrustedPage(webView.getUrl())) {
                        return;
                    }
                    // The stored password, "0" when absent, goes into the payload from
                    // Account.getPostUserInfo. The payload is escaped before being placed inside
                    // the single-quoted JavaScript call.
                    SharedPreferences sp = getSharedPreferences("user_info", 0);
                    String password = sp.getString("password", "0");
                    Logger.info("newsdetail runOnUiThread:", "javascript: postUserInfo");

                    String userInfo = StringUtils.escapeJsString(Account.getPostUserInfo(account,password));
                    webView.loadUrl("javascript: postUserInfo('" + userInfo + "')",UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
            }
        }

        /**
         * Any finger-down on the WebView ends the first-load phase, so later navigations go
         * through the hit-test routing. Returning false leaves the touch to the WebView.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if(this.webView != null) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    isFirstLoadUrl = false;
                    Logger.error("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
                }
            }
            return false;
        }
        @Override
        protected void onDestroy() {
            // The WebView is detached from its container, destroyed and set to null, so
            // payCallback's null check skips results that arrive afterwards.
            super.onDestroy();
            if (mLayoutNewDetal != null) { //防止内存泄漏
                mLayoutNewDetal.removeView(webView);
            }
            if(webView != null) {
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
            // Back analytics, EventBus unregistration and stopping the service run on every
            // destroy.
            commitDataBackAnalysis(columnFullName, articleId+"");
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, LinkAndAdvDetailService.class));
        }
        @Override
        public void payCallback(boolean isSuccess, String result) {
            Logger.error("newsdetail onWxPayResult:",result);
            // Only successful payments are reported to the page, with result placed into the
            // JavaScript string as received.
            if(webView != null &&isSuccess){
                webView.loadUrl("javascript: appreciateResult('" + result + "')",UserAgentHelper.getRefererHeaders(webView.getUrl()));
            }
        }
        /**
         * At progress 10 or more the status bar turns white; below 10 it stays transparent.
         */
        public void setLoading(int progress) {
            if (progress >= 10) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
            } else {
                StatusBarUtil.setTransparent(this);
            }
        }
        @Override
        public void setLoading(boolean pullToRefresh) {
            // The indicator is recoloured on each call, so it follows whatever dialogColor
            // initViews set.
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(pullToRefresh ? View.VISIBLE : View.GONE);

        }
        @Override
        public void showContentLayout(boolean show) {
            mLayoutNewDetal.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        /**
         * Hides both the WebView and its container. In gray theme mode, the error image is also
         * desaturated to grayscale.
         */
        public void showError() {
            layoutError.setVisibility(View.VISIBLE);
            if(themeData.themeGray==1) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
                errorIv.setColorFilter(cf);
            }
            webView.setVisibility(View.GONE);
            mLayoutNewDetal.setVisibility(View.GONE);
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
    /**
     * Returns START_NOT_STICKY, so the system does not recreate the service after killing it. The
     * intent is only logged.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return START_NOT_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Binding is not supported: every bind request gets null.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
