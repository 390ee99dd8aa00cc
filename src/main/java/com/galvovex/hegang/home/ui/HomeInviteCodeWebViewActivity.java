/*
 * Hosts an in-app web page for invite codes, ask-plus columns and article links, choosing its URL
 * from launch extras or from a shared H5 host. Pages talk to the app by navigating to URLs that
 * contain marker words such as userShare, checkUserLogin, sendCode, webjifen or activateInvite.
 * The WebViewClient intercepts every navigation, acts on the known markers and reloads anything
 * else with referer headers. Login results arrive over EventBus and are pushed back into the page
 * through javascript: calls. A bottom bar runs praise, collect, share and comment actions against
 * local stores and presenters. The mall presenter's callback opens the credit activity and
 * installs a static listener for its events.
 */
package com.galvovex.hegang.home.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.WebViewBaseActivity;
import com.galvovex.hegang.comment.presenter.CommitCommentPresenter;
import com.galvovex.hegang.comment.ui.CommentActivity;
import com.galvovex.hegang.comment.view.CommentCommitView;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.FileChooserClient;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.common.ReaderWebViewClient;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.config.ShareHelper2;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.hegang.jifenMall.CreditActivity;
import com.galvovex.hegang.jifenMall.HomeMallPresenter;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.newsdetail.model.CollectManager;
import com.galvovex.hegang.newsdetail.model.ImageGroup;
import com.galvovex.hegang.newsdetail.model.PraiseStore;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.KeyboardHelper;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HomeMallView so the mall presenter can deliver the mall URL through getHomeMallUrl,
 * and CommentCommitView so the comment presenter can report an ask-plus comment result through
 * isCommitCommentSucess.
 */
public class HomeInviteCodeWebViewActivity extends WebViewBaseActivity implements HomeMallView, CommentCommitView {

    /**
     * Toolbar title from the launch extras; when it is blank, ProgressChromeClient uses the page
     * title instead.
     */
    private String columnName;
    /**
     * The URL that initData loads; initArguments may replace it with a built ask or ask-plus
     * address.
     */
    private String url;
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @Bind(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @Bind(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @Bind(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @Bind(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    @Bind(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @Bind(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;
    @Bind(R.id.ll_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.home_service_activity_toobar)
    RelativeLayout home_service_activity_toobar;
    @Bind(R.id.content_botom)
    LinearLayout content_botom;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    @Bind(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @Bind(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    @Bind(R.id.ll_detail_bottom)
    View llDetailBottom;
    @Bind(R.id.layout_ask_plus_detail_bottom)
    View layoutAskPlusDetailBottom;
    @Bind(R.id.img_askplus_detail_back)
    ImageView imgAskPlusDetailBack;
    @Bind(R.id.edit_askplus_detail_comment)
    EditText editAskPlusDetailComment;
    @Bind(R.id.img_askplus_detail_share)
    ImageView imgAskPlusDetailShare;
    @Bind(R.id.img_askplus_detail_commit_comment)
    ImageView imgAskPlusDetailCommitComment;


    /**
     * Local praise state, read from PraiseStore in initData and set to true after any praise
     * request, whether it succeeds or fails.
     */
    private boolean isPraised = false;
    private int praiseCount = 0;
    /**
     * isPageLoaded and hasLoadError together decide whether onPageFinished shows the page or the
     * error layout; clicking the error layout resets both.
     */
    private boolean isPageLoaded = false;
    private boolean hasLoadError = false;
    private boolean isMall = false;

    /**
     * The application object doubles as theme holder: themeGray 1 means gray mode, 0 means a
     * custom themeColor string, and any other value means the theme_color resource.
     */
    private ThemeData theme =  ((ThemeData) ReaderApplication.applicationContext);

    public String columnFullName;
    /**
     * Address of the first page, also used by isAppPageHost to decide which hosts may receive user
     * info.
     */
    private String originalUrl;
    private String leftImageUrl;
    private String newsAbstract;
    String newsTitle;
    String articleType;
    int newsId;
    /**
     * Invite code read from the account in syncUserToWeb, with null or "null" turned into an empty
     * string before the runnables read it.
     */
    String inviteCode;
    /**
     * Resolved accent color, set in initViews only on SDK 21 and above; below that it stays 0
     * while still being used to tint icons and text.
     */
    int themeColor;
    private int toolbarIconColor;
    /**
     * Extra equal to "1" shows the service toolbar and hides the content bottom bar; any other
     * value does the reverse.
     */
    private String isInviteCode = "0";
    private int discussClosed = 0, commentCount = 0;
    /**
     * Ask and ask-plus flags pick the start URL in initArguments and the bottom bar layout in
     * initViews.
     */
    private int isAsk;//是否问吧文章0否，1是

    private int isAskPlus;//是否问加0否，1是
    /**
     * Column id parsed from the last askPlusColumnInfo page; it must be above 0 for
     * submitAskPlusComment to send anything.
     */
    private int askPlusQid;//问加专栏的栏目id
    private KeyboardHelper commentInputHelper;//文章评论的软键盘监听显示操作类
    public CommitCommentPresenter commitCommentPresenterIml;
    private HomeMallPresenter mallPresenter;
    /**
     * Last finished page in ask-plus mode, reloaded after a comment is accepted so the new comment
     * shows up.
     */
    private String lastPageUrl=null;


    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    /**
     * Reads the launch bundle and settles url and originalUrl before views exist; missing int
     * extras read as 0 and missing strings as null.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        columnName = bundle.getString("columnName");
        url = bundle.getString("url");
        isMall = bundle.getBoolean("isMall");
        // A mall launch starts its presenter at once; getMalllUrlInfo creates one lazily
        // otherwise.
        if (isMall) {
            mallPresenter = new HomeMallPresenter(HomeInviteCodeWebViewActivity.this);
            mallPresenter.start();
        }

        originalUrl = url;
        newsTitle = bundle.getString("news_title");
        newsId = bundle.getInt("news_id");
        articleType = bundle.getString("article_type");
        isAsk = bundle.getInt("isAsk");
        isAskPlus = bundle.getInt("isAskPlus");
        String magic_window_id = bundle.getString("magic_window_id");
        // A magic_window_id extra overrides the news id when it is non-null, not the text "null"
        // and not empty; for example "42" makes newsId 42.
        if (!(magic_window_id == null || magic_window_id.equalsIgnoreCase("null") || magic_window_id.length() <= 0)) {
            newsId = Integer.parseInt(magic_window_id);
        }
        // Ask articles ignore the url extra: replacing "api/" leaves the bare host, so newsId 42
        // gives host + "link_detail?newsid=42_" + post_sid.
        if (isAsk == 1) {
            String base_ask_url = "https://h5.newsapp.example/api/".replace("api/", "");
            url = originalUrl = base_ask_url + "link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
        } else if (isAskPlus == 1) {
            String base_ask_plus_url = "https://h5.newsapp.example/api/".replace("api/", "");
            // Ask-plus URLs add "&uid=" with the account uid only when an account exists, so
            // anonymous users get the column without a uid.
            String ask_plus_url = base_ask_plus_url + "askPlusColumn?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid) + ((getAccountInfo() != null) ? "&uid=" + getAccountInfo().getUid() : "");
            url = originalUrl = ask_plus_url;
        } else {
            // Plain articles keep the url extra and fall back to the built link_detail address
            // only when it is null or empty.
            if (originalUrl == null || originalUrl.equals("")) {
                String base_ask_url = "https://h5.newsapp.example/api/".replace("api/", "");
                url = originalUrl = base_ask_url + "link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
            }
        }
        // Seeds lastPageUrl so a comment reload before any page has finished still has a target.
        lastPageUrl = url;
        Logger.error("HomeInviteCodeWebViewActivity ", originalUrl + "");
        Logger.error("HomeInviteCodeWebViewActivity ", "m_url:" + url);
        newsAbstract = bundle.getString("news_abstract");
        leftImageUrl = bundle.getString("leftImageUrl");

        // isInviteCode stays null when the extra is absent, which initViews treats the same as any
        // value other than "1".
        isInviteCode = bundle.getString("isInviteCode");
        discussClosed = bundle.getInt("discussClosed");
        commentCount = bundle.getInt("countComment");
        praiseCount = bundle.getInt("countPraise");
        columnFullName = bundle.getString("columnFullName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_invite_code;
    }

    /**
     * Returns false so the base class does not close the activity on its own back handling; this
     * class steps through web history first.
     */
    @Override
    public boolean canBackFinish() {
        return false;
    }

    /**
     * Builds the bars, colors and WebView clients; it must run before initData, which loads the
     * URL into the configured WebView.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A 0 themeGray with no color string would make Color.parseColor fail, so it is moved
            // to 2, which selects the theme_color resource below.
            if (theme.themeGray == 0 && StringUtils.isBlank(theme.themeColor)) {
                theme.themeGray = 2;
            }
            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            // Icons follow the theme color only when the toolbar_icon_bg resource equals
            // theme_color; otherwise they keep that fixed resource, and gray mode forces white.
            if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
                toolbarIconColor = themeColor;
            } else {

                toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }
            if (theme.themeGray == 1)
                toolbarIconColor = getResources().getColor(R.color.white);
            applyStatusBarColor();
        }

        // Invite-code pages show the service toolbar instead of the content bottom bar.
        if ("1".equalsIgnoreCase(isInviteCode)){
            content_botom.setVisibility(View.GONE);
            home_service_activity_toobar.setVisibility(View.VISIBLE);
        }else{
            content_botom.setVisibility(View.VISIBLE);
            home_service_activity_toobar.setVisibility(View.GONE);
        }
        // Closed discussion hides both the comment button and its count; an open one shows the
        // count only when the isShowDiscussCount resource is "1".
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }

        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close),
                ColorStateList.valueOf(toolbarIconColor)));

         // Ask and plain articles use the standard bottom bar, while ask-plus uses its own bar
         // with a hidden comment box that onPageFinished reveals on inner pages.
         if (isAsk == 1) {
            if(llDetailBottom!=null)
                llDetailBottom.setVisibility(View.VISIBLE);
            if(layoutAskPlusDetailBottom!=null)
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
        } else if (isAskPlus == 1) {
            if(llDetailBottom!=null)
                llDetailBottom.setVisibility(View.GONE);
            if(layoutAskPlusDetailBottom!=null)
                layoutAskPlusDetailBottom.setVisibility(View.VISIBLE);
            if(editAskPlusDetailComment!=null)
                editAskPlusDetailComment.setVisibility(View.INVISIBLE);
            // The comment presenter and keyboard helper are created only in ask-plus mode, which
            // is the only mode whose commit button ever becomes visible.
            commitCommentPresenterIml = new CommitCommentPresenter(this);

            imgAskPlusDetailCommitComment.setVisibility(View.GONE);
            imgAskPlusDetailShare.setVisibility(View.VISIBLE);
            commentInputHelper = KeyboardHelper.attach(editAskPlusDetailComment);
        } else {
            if(llDetailBottom!=null)
                llDetailBottom.setVisibility(View.VISIBLE);
            if(layoutAskPlusDetailBottom!=null)
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
        }
        // Registers for the login result event handled by getData; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        webView.setWebViewClient(new ReaderWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {


            // In ask-plus mode the first page shows a share button, while any page reached by
            // navigating within the WebView shows the comment box and commit button instead.
            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.error("onPageFinished11111111111", url);
                if (isAskPlus == 1) {
                    if (webView.canGoBack()) {
                        editAskPlusDetailComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailShare.setVisibility(View.GONE);
                        if (!StringUtils.isBlank(url) && url.contains("askPlusColumnInfo?")) {
                            // Takes everything after "qid=" to the end;
                            // "…askPlusColumnInfo?qid=15" gives 15, while a tail such as "15&x=1"
                            // fails to parse and leaves the id at 0.
                            String qidString = url.substring(url.indexOf("qid=") + 4, url.length());
                            if (!StringUtils.isBlank(qidString)) {
                                try {
                                    askPlusQid = Integer.valueOf(qidString);
                                } catch (Exception e) {
                                    askPlusQid = 0;
                                }
                            }
                        } else {
                            askPlusQid = 0;
                        }
                    } else {
                        askPlusQid = 0;
                        editAskPlusDetailComment.setVisibility(View.INVISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.GONE);
                        imgAskPlusDetailShare.setVisibility(View.VISIBLE);
                    }
                    lastPageUrl=url;
                    Logger.info(activityName, activityName + "-qid:" + askPlusQid);
                }

                // A page counts as loaded only if no error arrived first; once set it stays set
                // until the error layout is clicked.
                if (!isPageLoaded && !hasLoadError)
                    isPageLoaded = true;
                if (isPageLoaded) {
                    showError(false);
                } else {
                    showError(true);
                }
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Gray mode and custom-color mode tint the progress bar; the default mode keeps
                // the bar's own tint.
                if (theme.themeGray == 1) {
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                } else if (theme.themeGray == 0) {
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);

            }

            // Marks the error so the following onPageFinished keeps the error layout showing
            // instead of the page.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.info(activityName, activityName + "-onReceivedError-");
                showError(true);
                hasLoadError = true;
            }


            // Every navigation is handled here and true is always returned, so the WebView never
            // follows a link by itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
                super.shouldOverrideUrlLoading(view, webUrl);
                Logger.error("shouldOverrideUrlLoading11111111111", webUrl);
                if (isAskPlus == 1) {
                }
                // Share request: the query carries type, code and imgUrl; the code is saved into
                // the stored account, and sharing starts only when type is present, not empty and
                // not "null".
                if (webUrl.contains("userShare")) {
                    HashMap params = StringUtils.parseQuery(webUrl);
                    String shareStyle = MapUtil.getStringValue(params, "type");
                    String inviteCode = MapUtil.getStringValue(params, "code");
                    String inviteImgUrl = MapUtil.getStringValue(params, "imgUrl");
                    Account accountInfo = getAccountInfo();
                    if (accountInfo != null) {
                        accountInfo.inviteCode = inviteCode;
                        updateAccountInfo(new Gson().toJson(accountInfo));
                    }

                    Logger.error("contains-inviteImgUrl", inviteImgUrl);
                    Logger.error("contains", webUrl + shareStyle);
                    if (shareStyle != null && !"".equals(shareStyle) && !shareStyle.equalsIgnoreCase("null")) {
                        String articleShortTitle = String.format(ReaderApplication.getInstace().getResources().getString(R.string.share_code_desc), getResources().getString(R.string.app_name), inviteCode);;

                        String shareSid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                        // Builds the public share link, for example base +
                        // "/invitecode_share?code=AB12&sid=" + post_sid + "&sc=" + post_sid +
                        // "&app=1", and passes type as an integer share style.
                        String realShareUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/invitecode_share?code=" + inviteCode + "&sid=" + shareSid + "&sc=" + getResources().getString(R.string.post_sid) + "&app=1";
                        ShareHelper2.getInstance(HomeInviteCodeWebViewActivity.this).showShare("", articleShortTitle, "",
                                inviteImgUrl, realShareUrl, Integer.parseInt(shareStyle), webView);
                    }
                } else if (webUrl.contains("checkUserLogin") || webUrl.contains("checkuserlogin")) {
                    if (readApp.isLogins && getAccountInfo() != null) {
                        syncUserToWeb();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(HomeInviteCodeWebViewActivity.this, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        HomeInviteCodeWebViewActivity.this.startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), HomeInviteCodeWebViewActivity.this.activity.getResources().getString(R.string.please_login));
                    }
                } else if (webUrl.contains("webjifen")) {
                        getMalllUrlInfo();
                } else if (webUrl.contains("jifenrule")) {
                    // Opens the points rule page in the service web activity, titled with the rule
                    // tip string.
                    Intent intent =new Intent();
                    Bundle bundle =new Bundle();
                    String ruleUrl=BaseUrlProvider.getInstance().getBaseUrl()+ "/uc/ruleDefine?sc="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    bundle.putString("url",ruleUrl);
                    bundle.putString("columnName",getString(R.string.home_jifen_rule_tips));
                    intent.putExtras(bundle);
                    intent.setClass(HomeInviteCodeWebViewActivity.this, HomeServiceWebViewActivity.class);
                    HomeInviteCodeWebViewActivity.this.startActivity(intent);
                } else if (webUrl.contains("sendCode")) {
                    HashMap params = StringUtils.parseQuery(webUrl);
                    String inviteCode = MapUtil.getStringValue(params, "code");
                    if(inviteCode!=null&&inviteCode.length()>0){
                        Account accountInfo = getAccountInfo();
                        if (accountInfo != null) {
                            accountInfo.inviteCode = inviteCode;
                            updateAccountInfo(new Gson().toJson(accountInfo));
                        }
                    }
                } else if (webUrl.contains("activateInvite")) {
                    Account accountInfo = getAccountInfo();
                    if (accountInfo != null) {
                        ScoreManager.getInstance().loadUserBaseInfo(accountInfo.getUid() + "");
                    }
                } else {
                    // Unknown URLs are loaded by hand with the current page as referer, which
                    // keeps navigation inside this WebView.
                    webView.loadUrl(webUrl, UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
                return true;
            }
        });
        webView.setWebChromeClient(new ProgressChromeClient());
        flHomeWebviewActivity.addView(webView);
        // The view fetched here gets the tinted back arrow and acts as a back control: it steps
        // back in web history, or closes the activity when there is none.
        ImageView backImg = ButterKnife.findById(this, 2131296928);
        backImg.setImageDrawable(BitmapUtils.tintDrawable(
                getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(toolbarIconColor)));
        backImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                } else {
                    finish();
                }
            }
        });
        // Each bottom button gets a state drawable whose normal image is the stock icon and whose
        // other three states share one copy tinted with the theme color.
        commentNumTV.setTextColor(themeColor);
        praiseNumTV.setTextColor(themeColor);
        Bitmap mBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources()
                .getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), themeColor);
        BitmapDrawable mBitmapDrawable = new BitmapDrawable(mBitmap);
        commontBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources()
                .getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), mBitmapDrawable, mBitmapDrawable, mBitmapDrawable));

        Bitmap mBitmap2 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources()
                .getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)), themeColor);
        BitmapDrawable mBitmapDrawable2 = new BitmapDrawable(mBitmap2);
        praiseBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources()
                .getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),
                mBitmapDrawable2, mBitmapDrawable2, mBitmapDrawable2));

        Bitmap mBitmap3 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources()
                .getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), themeColor);
        BitmapDrawable mBitmapDrawable3 = new BitmapDrawable(mBitmap3);
        shareBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources()
                .getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                mBitmapDrawable3, mBitmapDrawable3, mBitmapDrawable3));

        Bitmap mBitmap4 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources()
                .getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal)), themeColor);
        BitmapDrawable mBitmapDrawable4 = new BitmapDrawable(mBitmap4);
        collectBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources()
                        .getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal), mBitmapDrawable4, mBitmapDrawable4,
                mBitmapDrawable4));

    }

    /**
     * Shows local praise state and counts, then loads the page; the error layout calls it again to
     * retry.
     */
    @Override
    protected void initData() {
        isPraised = PraiseStore.getInstance().isPraised(newsId + "");
        showPriseBtn(isPraised);
        // The extra count is taken as not including this user's praise, so praiseCount 5 with
        // isPraised true shows 6.
        praiseNumTV.setText((isPraised ? praiseCount + 1 : praiseCount) + "");
        // A zero comment count leaves the text view as it is.
        if (commentCount > 0)
            commentNumTV.setText(commentCount + "");
        webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
    }

    @Override
    public void isCommitCommentSucess(boolean isSuccess, int auditState) {
        if (isSuccess) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    (auditState != -1 && auditState == 1) ? getResources().getString(R.string.commit_success_noAudit)
                            : getResources().getString(R.string.commit_success));
            webView.loadUrl(lastPageUrl, UserAgentHelper.getRefererHeaders(webView.getUrl()));
            editAskPlusDetailComment.setText("");
        }
    }

    @OnClick({R.id.img_right_submit, R.id.ll_error, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_share, R.id.lldetail_back, R.id.img_btn_commont_viewer, R.id.img_btn_comment_publish
            , R.id.img_askplus_detail_back, R.id.img_askplus_detail_share, R.id.img_askplus_detail_commit_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_askplus_detail_back:
                if (ClickUtil.isFastClick()) {
                    break;
                }
                HomeInviteCodeWebViewActivity.this.finish();
                break;
            case R.id.img_askplus_detail_share:
                if (ClickUtil.isFastClick()) {
                    break;
                }
                shareShowAskPlus();
                break;
            case R.id.img_askplus_detail_commit_comment:
                submitAskPlusComment();
                break;
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.ll_error:
                if (ClickUtil.isFastClick()) {
                    break;
                }
                // Both flags are cleared so the next onPageFinished can mark the page loaded and
                // hide the error layout.
                hasLoadError = false;
                isPageLoaded = false;
                initData();
                showError(false);
                break;
            case R.id.img_detail_praise:
                if (ClickUtil.isFastClick()) {
                    break;
                }
                // Praise is sent only when not yet praised; the cancel button calls
                // priseOperator(false), which only shows a toast.
                if (!isPraised) {
                    priseOperator(true);
                }

                break;
            case R.id.img_detail_praise_cancle:
                if (ClickUtil.isFastClick()) {
                    break;
                }
                priseOperator(false);
                break;
            case R.id.img_btn_detail_collect:
                if (ClickUtil.isFastClick()) {
                    break;
                }
                collectOperator(true);

                break;
            case R.id.img_btn_detail_collect_cancle:
                if (ClickUtil.isFastClick()) {
                    break;
                }
                collectOperator(false);
                break;
            case R.id.img_btn_detail_share:
                if (ClickUtil.isFastClick()) {
                    break;
                }
                shareShow();
                break;
            case R.id.lldetail_back:
                if (ClickUtil.isFastClick()) {
                    break;
                }
                if (webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                } else if (!webView.canGoBack()) {
                    finish();
                }
                break;
            case R.id.img_btn_commont_viewer:
                if (ClickUtil.isFastClick()) {
                    break;
                }
                gotoCommentActivity(false);
                break;
            case R.id.img_btn_comment_publish:
                if (ClickUtil.isFastClick()) {
                    break;
                }
                gotoCommentActivity(true);
                break;
        }
    }

    /**
     * Chrome client that drives the top progress bar and supplies a page title, with the file
     * chooser behaviour of FileChooserClient.
     */
    private class ProgressChromeClient extends FileChooserClient {

        private ProgressChromeClient() {
            super(HomeInviteCodeWebViewActivity.this);
        }

        /**
         * The bar is retinted on every step for the themed modes and hidden only when progress
         * reaches 100.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (theme.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (theme.themeGray == 0) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
            }
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page title is used only when no column name was passed in.
            if (StringUtils.isBlank(columnName))
                HomeInviteCodeWebViewActivity.this.setTitle(title);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        commitDataBackAnalysis(columnFullName, newsId + "");//埋点分析
        EventBus.getDefault().unregister(this);
        if (flHomeWebviewActivity != null) flHomeWebviewActivity.removeView(webView);
        if (webView != null) {
            //移除所有view
            webView.removeAllViews();

            //销毁WebView
            webView.destroy();

            webView = null;
        }
    }

    // Login result event: passes the user to the page, or asks for phone binding when required.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void getData(ImageGroup dymicData) {
        // A selected event means login succeeded and the account is pushed into the page;
        // otherwise users with uType above 0 and no mobile are sent to phone binding when the
        // isMustBingPhone resource is "1".
        if (dymicData != null && dymicData.selected) {
            syncUserToWeb();
        } else {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(activity, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.please_bing_phone_msg));
            }
        }
    }

    /**
     * Pushes the stored account into the page with two javascript: calls, both posted to the UI
     * thread; it does nothing when no account exists.
     */
    private void syncUserToWeb() {
        Account account = getAccountInfo();
        if (account != null) {
            // Copies the numeric uid into userID as text, for example 1024 becomes "1024".
            account.userID = account.getUid() + "";
        }
        Logger.error("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + account);
        if (account != null) {
            Logger.error("newsdetail loadHtmlActiveAlertDialog:", account.toString());
            final int uid = account.getUid();
            inviteCode = account.inviteCode;
            if (inviteCode == null || "null".equalsIgnoreCase(inviteCode)) {
                inviteCode = "";
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.error("newsdetail runOnUiThread:", inviteCode + " : " + uid);
                    // Escape the code so it stays inside the JavaScript string literal
                    String escapedCode = inviteCode.replace("\\", "\\\\").replace("'", "\\'");
                    webView.loadUrl("javascript: userCodeFromClient('" + uid+"','" + escapedCode + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.error("newsdetail runOnUiThread:", inviteCode + " : " + uid);
                    // User info is posted only while the WebView exists and its page host matches
                    // originalUrl's host or the base URL's host.
                    if (webView == null || !isAppPageHost(webView.getUrl())) {
                        return;
                    }
                    // The stored password is read from the user_info preferences, with "0" when
                    // none is saved, and passed with the account into the postUserInfo payload.
                    String pwd = getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("password", "0");
                    String userInfo = StringUtils.escapeJsString(Account.getPostUserInfo(account, pwd));
                    webView.loadUrl("javascript: postUserInfo('" + userInfo + "')", UserAgentHelper.getRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Returns true when the page host equals, ignoring case, the host of originalUrl or of the
     * base URL; a blank URL or host gives false.
     */
    private boolean isAppPageHost(String pageUrl) {
        if (StringUtils.isBlank(pageUrl)) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        if (StringUtils.isBlank(pageHost)) {
            return false;
        }
        if (!StringUtils.isBlank(originalUrl) && pageHost.equalsIgnoreCase(Uri.parse(originalUrl).getHost())) {
            return true;
        }
        String baseUrl = BaseUrlProvider.getInstance().getBaseUrl();
        return !StringUtils.isBlank(baseUrl) && pageHost.equalsIgnoreCase(Uri.parse(baseUrl).getHost());
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * A swipe in the right direction closes the activity, while the left one does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public void showException(String message) {
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    //获取点赞同步的参数
    private static HashMap buildPraiseParams(String newsId) {
        HashMap params = new HashMap();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("id", newsId);
        params.put("type", "0");
        params.put("eventType", "2");
        return params;
    }

    private static String getEventUrl() {
        return "https://h5.newsapp.example/api/event";
    }

    /**
     * Sends the praise event and, whether the request succeeds or fails, marks the article praised
     * in PraiseStore and swaps the buttons.
     */
    public void priseOperator(final boolean praise) {
        if (praise)//点赞
        {
            RequestManager.getInstance().getByParamsPlain(getEventUrl(), buildPraiseParams(newsId + ""), new LoadCallback<String>() {

                @Override
                public void onSuccess(String response) {
                    Logger.info("AAA", "prise-onSuccess:"
                            + response);
                    isPraised = PraiseStore.getInstance().addPraise(newsId + "");
                    showPriseBtn(isPraised);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    // The count comes from countPraise in the response when it parses, and
                    // analytics are recorded only then; an empty or unparsable response adds one
                    // to the local count instead.
                    if (response != null && !response.equals("")) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int count = obj.getInt("countPraise");
                            praiseNumTV.setText(count + "");
                            //埋点
                            AnalysisManager.getInstance().recordPraise(columnFullName, newsId + "");
                        } catch (JSONException e) {
                            praiseNumTV.setText("" + (++praiseCount));
                        }

                    } else {
                        praiseNumTV.setText("" + (++praiseCount));
                    }
                }

                @Override
                public void onError(String error) {
                    Logger.info(activityName, activityName + "-dealPrise-onFail:" + error);
                    // A failed request still records the praise locally and shows the success
                    // toast, so the count rises by one either way.
                    isPraised = PraiseStore.getInstance().addPraise(newsId + "");
                    showPriseBtn(isPraised);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    praiseNumTV.setText("" + (++praiseCount));
                }

                @Override
                public void onStart() {

                }

            });

        } else
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
    }

    /**
     * Swaps the praise pair so only one is visible, and gives the praised button the pressed icon
     * tinted with the theme color.
     */
    public void showPriseBtn(boolean isPrised) {
        praiseBtn.setVisibility(isPrised ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(isPrised ? View.VISIBLE : View.GONE);
        Bitmap mBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources()
                .getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), themeColor);
        BitmapDrawable mBitmapDrawable = new BitmapDrawable(mBitmap);
        praiseCancleBtn.setBackgroundDrawable(mBitmapDrawable);
    }


    /**
     * Same swap as showPriseBtn for the collect pair, with the pressed collect icon.
     */
    public void showCollectBtn(boolean isCollected) {
        collectBtn.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isCollected ? View.VISIBLE : View.GONE);
        Bitmap mBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources()
                .getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), themeColor);
        BitmapDrawable mBitmapDrawable = new BitmapDrawable(mBitmap);
        collectCancleBtn.setBackgroundDrawable(mBitmapDrawable);
    }

    /**
     * Adding shows the collected state only if CollectManager accepted it, and records analytics
     * either way; removing shows uncollected only when removal succeeded.
     */
    public void collectOperator(boolean isAdd) {
        if (isAdd) {
            boolean sucess = CollectManager.getInstance().addCollect(newsTitle, leftImageUrl, newsId + "", articleType);
            showCollectBtn(sucess);
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), sucess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
            //埋点
            AnalysisManager.getInstance().recordCollect(columnFullName, newsId + "");

        } else {
            boolean sucess = CollectManager.getInstance().removeCollect(newsId + "");
            showCollectBtn(!sucess);
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
        }
    }

    /**
     * Puts the trimmed text on the clipboard; a null content would throw on trim.
     */
    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }


    /**
     * Shares the article's link_detail page, falling back to the WebView title for a missing title
     * and to a built sentence for a missing abstract.
     */
    public void shareShow() {
        Logger.error("LinkAdnAdvShareShow", (newsTitle + originalUrl));
        String realShareUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
        if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
            newsTitle = webView.getTitle();
        }

        if (newsAbstract == null || newsAbstract.toString().equals("")) {
            newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        }

        // With no title even after the fallback, nothing is shared and no share stat is recorded.
        if (newsTitle == null || newsTitle.equals("") || StringUtils.isBlank(realShareUrl))
            return;

        //统计分享
        ShareHelper.getInstance(this).setShareInfo(columnFullName, newsId + "", "0", "3");

        // For newsId 42 the link becomes base + "/link_detail?newsid=42_" + post_sid + "&sc=" +
        // post_sid + "&app=1".
        realShareUrl += "&sc=" + getResources().getString(R.string.post_sid) + "&app=1";

        ShareHelper.getInstance(this).shareArticle(newsAbstract, newsTitle, "", leftImageUrl, realShareUrl,
                webView);

    }

    /**
     * 分享问加
     */
    public void shareShowAskPlus() {
        // Ask-plus sharing uses the askPlusColumn path without the sc and app parameters and
        // without an abstract fallback.
        Logger.error("LinkAdnAdvShareShow", (newsTitle + originalUrl));
        String realShareUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/askPlusColumn?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);

        if (StringUtils.isBlank(newsTitle) || StringUtils.isBlank(realShareUrl))
            return;
        //统计分享
        ShareHelper.getInstance(this).setShareInfo(columnFullName, newsId + "", "0", "3");
        ShareHelper.getInstance(this).shareArticle(newsAbstract, newsTitle, "", leftImageUrl, realShareUrl,
                webView);

    }

    /**
     * Builds the comment request map with every number turned into text, for example rootId 15
     * becomes "15".
     */
    public HashMap getCommintCommentMap(int rootId, String topic, String content, int sourceType, int articleType, String userID, String userName) {
        HashMap params = new HashMap();
        params.put("sid", getResources().getString(R.string.post_sid));
        params.put("rootID", rootId + "");
        params.put("sourceType", sourceType + "");
        params.put("articleType", articleType + "");
        params.put("topic", topic);
        params.put("content", content);
        params.put("userID", userID);
        params.put("userName", userName);
        return params;
    }

    //点击提交问吧的评论
    private void submitAskPlusComment() {

        // Blank or whitespace-only comments are rejected with a toast before any request.
        String content = editAskPlusDetailComment.getText().toString().trim();
        if (StringUtils.isBlank(content)) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.no_comment));
            return;
        }
        // Comments go to the column parsed from the current page; with no qid yet an error toast
        // is shown instead.
        if (askPlusQid > 0) {
            // Without an account the comment is sent as user "-1" with the generic mobile-user
            // nickname.
            String userId = "-1";
            String nickName = getString(R.string.base_mobile_user);
            if (getAccountInfo() != null) {
                userId = getAccountInfo().getUid() + "";
                nickName = getAccountInfo().getNickName();
            }

            commentInputHelper.hideKeyboard();
            // sourceType 4 marks an ask-plus comment, and articleType is parsed from the launch
            // extra.
            HashMap params = getCommintCommentMap(askPlusQid, newsTitle, content, 4, Integer.valueOf(articleType), userId, nickName);
            commitCommentPresenterIml.commitComment(params);

        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.askplus_error));
        }
    }

    /**
     * Logged-out users go to login, users needing phone binding go to the binding screen, and
     * everyone else opens the comment list, or its input when isInput is true.
     */
    public void gotoCommentActivity(boolean isInput) {
        Intent intent = new Intent();
        if (readApp.isLogins) {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(activity, NewRegisterActivity2.class);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.please_bing_phone_msg));
            } else {
                intent.setClass(activity, CommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInput", isInput);
                bundle.putInt("newsid", newsId);
                bundle.putString("topic", newsTitle);
                bundle.putInt("sourceType", 0);
                // A missing or non-numeric article type leaves articleType out of the bundle
                // instead of failing.
                try {
                    bundle.putInt("articleType", Integer.parseInt(articleType));
                } catch (Exception e) {
                }
                intent.putExtras(bundle);
            }
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
            intent.setClass(activity, NewLoginActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {
    }

    public boolean isOpenCache() {
        return false;
    }

    /**
     * The error layout and the WebView container are shown in turn; in gray mode the error image
     * is desaturated with a zero-saturation color matrix.
     */
    public void showError(boolean isShow) {
        if (isShow) {
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(grayColorFilter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }

    }

    //login mall
    public void getMalllUrlInfo() {
        if (mallPresenter == null) {
            mallPresenter = new HomeMallPresenter(HomeInviteCodeWebViewActivity.this);
            mallPresenter.start();
        }
        Account acc = getAccountInfo();
        if (readApp.isLogins && acc != null)
            mallPresenter.loadMallUrl(acc.getUid() + "", "");
        else
            mallPresenter.loadMallUrl("", "");
    }

    @Override
    public void getHomeMallUrl(String mallUrl) {
        if (!StringUtils.isBlank(mallUrl)) {
            Intent intent = new Intent();
            intent.setClass(HomeInviteCodeWebViewActivity.this, CreditActivity.class);
            intent.putExtra("url", mallUrl);
            startActivity(intent);
            initCreditsListener();
        }
    }

    private void initCreditsListener() {
        // The listener lives in a static field of CreditActivity, so it holds this activity after
        // the credit screen opens and is replaced on each new mall launch.
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onShareClick(WebView webView, String link, String imgUrl, String title, String articleId) {

                String articleShortTitle = String.format(ReaderApplication.getInstace().getResources()
                        .getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));

                ShareHelper.getInstance(activity).shareArticle(articleShortTitle, title, "", imgUrl, link, webView);

            }

            @Override
            public void onWebEvent(WebView webView, String code) {
                copy(code, activity);


                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.title(getString(R.string.home_quan_title));
                builder.content(getString(R.string.home_quan_already_title) + code);
                builder.positiveText(getString(R.string.base_yes));
                builder.positiveColor(themeColor);
                builder.negativeText(getString(R.string.base_no));
                builder.negativeColor(themeColor);
                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());

                builder.show();
            }

            @Override
            public void onLoginClick(WebView webView, String url) {
                Logger.info("initCreditsListener", "-initCreditsListener-" + url);
                // Logged-out users go to login with isMallCredit set and the mall URL as redirect;
                // logged-in users without a required phone are sent to binding.
                if (!readApp.isLogins) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                    Intent intent = new Intent(activity, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }

                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(HomeInviteCodeWebViewActivity.this.activity, NewRegisterActivity2.class);
                    HomeInviteCodeWebViewActivity.this.startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.please_bing_phone_msg));
                }
            }

            @Override
            public void onPageEvent(WebView webView, String scoreWildcard) {
                ToastUtil.showShort(HomeInviteCodeWebViewActivity.this.activity, getString(R.string.home_jifen_total_title) + scoreWildcard);
                Account acc = getAccountInfo();
                if (acc != null) {
                    ScoreManager.getInstance().loadUserBaseInfo(acc.getUid() + "");
                }

            }
        };

    }

}
