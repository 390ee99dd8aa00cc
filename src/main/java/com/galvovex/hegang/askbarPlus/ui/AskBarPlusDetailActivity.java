/*
 * Shows one ask-bar column: a collapsing header with cover image, title and author, a list of
 * questions, a follow button and an entry for asking a question. prepareData reads the column id
 * and image urls from a bundle. initViews builds the list with its author header, and initData
 * loads the images, sends the first detail request at page 0 and wires the click and paging
 * listeners. Presenter results arrive in getAskBarPlusBaseInfo, getAskBarPlusQuestionListData and
 * followResult, and praise results in priaseResult. pageIndex, isRefreshing and hasMoreData decide
 * whether a returned page replaces or extends questionList. EventBus subscriptions, registered in
 * initViews and released in onDestroy, deliver blurred header bitmaps, reload requests and praise
 * counts.
 */
package com.galvovex.hegang.askbarPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.askbarPlus.adapter.DetailAskBarPlusQuestionRVListAdapter;
import com.galvovex.hegang.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.galvovex.hegang.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.hegang.base.AskBarBaseActivity;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegang.common.PraiseCallback;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.askbar.presenter.AskBarPlusPresenter;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.newsdetail.detailview.AskBarPlusDetailView;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.view.SelfadaptionImageView;
import com.galvovex.hegang.widget.ExpandableTextView;
import com.galvovex.hegang.widget.RippleView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 爱问+详情页
 */

public class AskBarPlusDetailActivity extends AskBarBaseActivity implements AppBarLayout.OnOffsetChangedListener, AskBarPlusDetailView, PraiseCallback {

    /**
     * True while a reload from page 0 is pending. getAskBarPlusQuestionListData then clears
     * questionList before adding rows, ends the pull-refresh animation and resets this flag.
     */
    private boolean isRefreshing = false;
    /**
     * Set after a non-empty page arrives. onLoadMore only requests another page while it is true,
     * and an empty page turns it off and marks the list as having no more.
     */
    private boolean hasMoreData = false;
    /**
     * onOffsetChanged skips offset callbacks while this is true. scrollEventCount flips it on the
     * second callback, so header fading starts from the third callback on.
     */
    private boolean isFirstScroll = true;

    /**
     * Counts offset callbacks but stops at 3, so it can never overflow however long the user
     * scrolls.
     */
    private int scrollEventCount = 0;
    /**
     * Mirrors the server's follow state. A follow click sends 0 (unfollow) when this is true and 1
     * (follow) when it is false.
     */
    private boolean isFollowed = false;
    /**
     * Next page number to request. It is reset to 0 on every reload and incremented once per
     * non-empty page.
     */
    private int pageIndex = 0;
    private int themeColor;// 自定义主色
    /**
     * newsId2 is built from the int extra "news_id", so a missing id becomes "0". It serves as the
     * request id, the blur cache key suffix and the share url parameter.
     */
    private String newsId2, newsTitle;
    private String columnName;
    private String accountUid;
    private ArrayList<AskBarPlusQuestListResponse.ListEntity> questionList = new ArrayList<>();
    private DetailAskBarPlusQuestionRVListAdapter questionAdapter;
    /**
     * Last non-null column info. It stays null until the first good response, and the ask entry
     * and item clicks read from it.
     */
    private AskBarPlusMainInfoResponse mainInfo;

    //获取专栏基本信息的TextView
    TextView questionCountView;
    TextView questionStatusView;

    TextView authorNameView;
    TextView authorJobView;
    ExpandableTextView authorDescView;


    /**
     * Time text from the bundle, appended to the status line when the column has not started or is
     * in progress.
     */
    private String askbarTime;
    /**
     * Decides whether the ask entry is visible once the column's dates have been evaluated.
     */
    private boolean canAskQuestion = false;

    private View authorInfoView;// 专栏作者简介


    /**
     * Author id from the column info, sent along with every follow request.
     */
    private String authorId;
    /**
     * Starts as null, so the first processed offset callback always records a state. Alphas are
     * reset only when this state changes.
     */
    private CollapsingToolbarLayoutState collapsingState;
    /**
     * Follow clicks are ignored while this is true; followResult clears it on every path.
     */
    private boolean isFollowBusy = false;
    /**
     * The application context doubles as the theme holder, supplying the gray-mode flag and the
     * theme color string.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set by commitAnswerSucess so the automatic follow after asking shows no toast. followResult
     * and a manual follow click both reset it.
     */
    private boolean suppressFollowToast = false;
    private String imageTopPathUrl;
    private String imageAuthorPathUrl;
    /**
     * Views filled by the generated ViewBinder. They are valid between bind and unbind.
     */
    @Bind(R.id.askbar_plus_toolbar)
    Toolbar askbarPlusToolbar;
    @Bind(R.id.appbar_layout_askbar_plus)
    AppBarLayout appbarLayoutAskbarPlus;
    @Bind(R.id.collapsing_askbar_plus)
    CollapsingToolbarLayout collapsingAskbarPlus;
    @Bind(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlAskBarPlusTopInfo;
    @Bind(R.id.img_askbar_plus_detail_top_img)
    SelfadaptionImageView imgAskbarPlusDetailTopImg;
    @Bind(R.id.tv_askbar_plus_title)
    TextView tvAskBarPlusTitle;
    @Bind(R.id.tv_askbar_plus_toolbar_title)
    TextView tvAskbarPlusToolbarTitle;
    @Bind(R.id.roung_img_askbar_plus_photo)
    CircleImageView roungImgAskbarPlusPhoto;
    @Bind(R.id.img_askbar_plus_detail_toobar_top_img)
    ImageView imgAskbarPlusDetailToobarTopImg;
    @Bind(R.id.lv_askbar_plus_question_list)
    XRecyclerView lvAskbarPlus1uestionList;
    @Bind(R.id.tv_askbar_plus_follow_num)
    TextView tvAskbarPlusFollowNum;
    @Bind(R.id.tv_askbar_plus_is_follow)
    TextView tvAskbarPlusIsFollow;
    @Bind(R.id.rv_askbar_plus_is_follow)
    RippleView rvAskbarPlusIsFollow;
    @Bind(R.id.edt_askbar_plus_input_ask)
    TextView edtAskbarPlusInputAsk;
    @Bind(R.id.lldetail_back)
    View llDetailBack;
    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;

    /**
     * The three header states tracked by onOffsetChanged, so that alpha resets happen only on a
     * transition and not on every offset.
     */
    private enum CollapsingToolbarLayoutState {

        EXPANDED,

        COLLAPSED,

        INTERNEDIATE
    }


    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    /**
     * The presenter's loading and error callbacks are left empty, so none of these cases changes
     * the screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    public void showException(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    protected boolean shouldAnimateFinish() {
        return true;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_askbar_plus_detail;
    }

    /**
     * Reads the launch values from the given bundle, which must not be null here. For example, a
     * news_id of 15 gives newsId2 "15".
     */
    @Override
    protected void prepareData(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        newsId2 = "" + bundle.getInt("news_id", 0);
        newsTitle = bundle.getString("news_title");
        columnName = bundle.getString("columnFullName");
        askbarTime = bundle.getString("askbar_time");
        imageTopPathUrl = bundle.getString("imageTopPathUrl");
        imageAuthorPathUrl = bundle.getString("imageAuthorPathUrl");
    }

    /**
     * Delivered on a background thread (ASYNC), so every view change goes through runOnUiThread.
     * The original bitmap is shown first, then replaced by the blurred copy once blurring
     * finishes.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(SessionInfo.BitmapEvent event) {

        //在UI线程中先显示原图
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(event.bitmap);
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(event.bitmap);
            }
        });

        // The blur runs off the main thread. Its result is cached under a key that ends in the
        // column id, so each column keeps its own blurred header.
        Bitmap map = ImageUtil.fastBlur(event.bitmap, 3, true);
        mCache.put("askbar_top_img_bitmap" + newsId2, map);

        //在UI线程中显示模糊后的图片
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(map);
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(map);
            }
        });
    }

    @Override
    protected void initViews() {
        // This registration pairs with the unregister in onDestroy. Sticky events posted earlier
        // are delivered as soon as it runs.
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);

        //初始化作者简介
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent and added as the list's header, so its child views are found
        // inside authorInfoView rather than in the activity's layout.
        authorInfoView = inflater.inflate(R.layout.activity_askbar_plus_detail_author_info, null);
        //初始化作者基本信息
        authorNameView = (TextView) ButterKnife.findById(authorInfoView, R.id.tv_askbar_plus_author_name);
        authorJobView = (TextView) ButterKnife.findById(authorInfoView, R.id.tv_askbar_plus_author_job);
        authorDescView = (ExpandableTextView) ButterKnife.findById(authorInfoView, R.id.tv_askbar_plus_author_des);
        questionCountView = (TextView) ButterKnife.findById(authorInfoView, R.id.tv_askbar_plus_question_num);
        questionStatusView = (TextView) ButterKnife.findById(authorInfoView, R.id.tv_askbar_plus_question_status);
        lvAskbarPlus1uestionList.addHeaderView(authorInfoView);
        lvAskbarPlus1uestionList.setRefreshProgressStyle(22);
        lvAskbarPlus1uestionList.setLoadingMoreProgressStyle(22);
        // The adapter shares questionList with this activity, so adding, clearing or updating that
        // list followed by notifyDataSetChanged is all that is needed to update the rows.
        questionAdapter = new DetailAskBarPlusQuestionRVListAdapter(activity, this, questionList);
        lvAskbarPlus1uestionList.setCurrentColumnID(newsId2);
        lvAskbarPlus1uestionList.setAdapter(questionAdapter);
        lvAskbarPlus1uestionList.setLayoutManager(new LinearLayoutManager(this));
        lvAskbarPlus1uestionList.setNestedScrollingEnabled(true);
        appbarLayoutAskbarPlus.addOnOffsetChangedListener(this);
        // The toolbar starts invisible; onOffsetChanged fades it in as the header collapses past
        // half its range.
        askbarPlusToolbar.setAlpha(0f);
        lvAskbarPlus1uestionList.setLoadingColor(themeColor);

    }

    @Override
    protected void initData() {

        Logger.info(activityName, activityName + ",imageTopPath:" + imageTopPathUrl);

        //首页图片
        if (!StringUtils.isEmpty(imageTopPathUrl)) {
            ((RequestBuilder) Glide.with(activity)
                    .load(imageTopPathUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imgAskbarPlusDetailTopImg);

            if (theme.themeGray == 1) {
                ImageUtil.toGrayscale(imgAskbarPlusDetailTopImg);
            }
        }


        //作者头像
        if (!StringUtils.isEmpty(imageAuthorPathUrl)) {
            ((RequestBuilder) Glide.with(activity)
                    .load(imageAuthorPathUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(roungImgAskbarPlusPhoto);
            if (theme.themeGray == 1) {
                ImageUtil.toGrayscale(roungImgAskbarPlusPhoto);
            }
        }

        // The first detail request uses page 0 and the user's uid, or an empty uid when there is
        // no account.
        detailAskBarPlusPresenterIml = new AskBarPlusPresenter(AskBarPlusDetailActivity.this);
        detailAskBarPlusPresenterIml.loadAskBarPlusDetail(newsId2,
                getAccountInfo() != null ? "" + getAccountInfo().getUid() : "",
                "" + pageIndex);


        llDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rvAskbarPlusIsFollow.setRippleColor(themeColor, 0);
        // Rapid repeat clicks are dropped. A logged-in user sends the follow toggle for this
        // column and author. Everyone else is sent to login with isAskBarLogin set and shown a
        // prompt.
        tvAskbarPlusIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!isFollowBusy) {
                    if (ReaderApplication.getInstace().isLogins) {
                        accountUid = "" + getAccountInfo().getUid();
                        suppressFollowToast = false;
                        if (detailAskBarPlusPresenterIml != null) {
                            detailAskBarPlusPresenterIml.followAskBar(accountUid, "" + newsId2, ""
                                    + authorId, isFollowed ? 0 : 1);
                        }
                    } else {
                        Intent intent = new Intent(activity, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isAskBarLogin", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                activity.getResources().getString(R.string.please_login));
                    }
                }
            }
        });
        // Logged-in accounts with uType above 0 and no mobile number are sent to phone binding
        // when the isMustBingPhone resource is "1". Other logged-in users get the question bottom
        // sheet, and guests are sent to login.
        edtAskbarPlusInputAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                            && StringUtils.isEmpty(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle b = new Bundle();
                        b.putBoolean("isBingPhone", true);
                        b.putBoolean("isChangePhone", false);
                        intent.putExtras(b);
                        intent.setClass(AskBarPlusDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace()
                                        .getApplicationContext(),
                                getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // Nothing happens until the column info has arrived, because the sheet
                        // needs its title, status and id.
                        if (mainInfo != null) {
                            accountUid = "" + getAccountInfo().getUid();
                            showAskBarQuestionCommit(mainInfo.getModel().getTitle(),
                                    mainInfo.getModel().getPublishStatus() + "",
                                    mainInfo.getModel().getAid() + "",
                                    accountUid,
                                    AskBarPlusDetailActivity.this);
                            mAskBarMyBottomSheetDialog.show();
                        }
                    }

                } else {
                    intent.setClass(AskBarPlusDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            activity.getResources().getString(R.string.please_login));
                }
            }
        });
        lvAskbarPlus1uestionList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Only asks for the next page after a non-empty one. isRefreshing is cleared so
                // the response is appended rather than replacing the list.
                if (hasMoreData) {
                    isRefreshing = false;
                    hasMoreData = true;
                    detailAskBarPlusPresenterIml.loadQuestionList(newsId2, accountUid, "" + pageIndex);
                }

            }

            // Resets paging and reloads the details from page 0. hasMoreData is false here, so the
            // response does not trigger the load-more completion path.
            @Override
            public void onRefresh() {

                isRefreshing = true;
                hasMoreData = false;
                pageIndex = 0;

                detailAskBarPlusPresenterIml.loadAskBarPlusDetail(newsId2,
                        getAccountInfo() != null ? "" + getAccountInfo().getUid() : "",
                        "" + pageIndex);
            }
        });


        // Only questions that already have an answer open the question detail screen. mainInfo
        // must be loaded, because the author id, image and title are taken from it.
        questionAdapter.setOnItemClickListener(new DetailAskBarPlusQuestionRVListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.info(activityName, activityName + "-listEntity-0-position:" + position);
                // position counts the list's refresh header and the author header added in
                // initViews, so subtracting 2 gives the index in questionList. For example,
                // position 2 maps to the first question.
                AskBarPlusQuestListResponse.ListEntity listEntity = questionList.get(position - 2);
                Logger.info(activityName, activityName + "-listEntity-1-position:" + listEntity.getContent());

                if (!StringUtils.isEmpty(listEntity.getAnswerContent())) {
                    Intent ii = new Intent();
                    Bundle b = new Bundle();
                    b.putString("askbar_aid", newsId2);
                    b.putSerializable("askbar_question", listEntity);
                    b.putInt("askbar_author_id", mainInfo.getModel().getAuthorID());
                    b.putString("askbar_top_img", mainInfo.getModel().getImgUrl());
                    b.putString("askbar_title", mainInfo.getModel().getTitle());
                    b.putString("askbar_question_qid", String.valueOf(listEntity.getQid()));

                    ii.putExtras(b);
                    ii.setClass(activity, AskBarPlusQuestionDetailActivity.class);
                    startActivity(ii);
                }


            }
        });
        //分享本页
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowAskPlus();
            }
        });

        //点击标题栏回到顶部
        askbarPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvAskbarPlus1uestionList.smoothScrollToPosition(0);
                appbarLayoutAskbarPlus.setExpanded(true, true);
            }
        });
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled and the presenter is dropped. The click and refresh paths
        // that check it for null then skip their requests.
        if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.cancelRequests();
            detailAskBarPlusPresenterIml = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * 问+对应代理接口
     */

    @Override
    public void followResult(final String success, int isInterest) {
        // 关注后的数据
        try {
            boolean result = new JSONObject(success).getBoolean("success");
            if (result) {
                // 成功
                tvAskbarPlusIsFollow.setText(isInterest == 1 ? getResources().getString(
                        R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
                if (!suppressFollowToast) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            isInterest == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                }
                if (mainInfo != null) {
                    // optInt gives 0 when the reply has no "interestCount", so the count then
                    // shows 0.
                    tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(new JSONObject(success).optInt("interestCount"))));
                }
                isFollowed = isInterest == 1;
                // The cache flag "1" and the sticky event tell other screens that the user's
                // followed columns have changed.
                mCache.put("is_update_my_askbar_follows_list", "1");
                EventBus.getDefault().postSticky(
                        new SessionInfo.FlagTextIndexEvent(true, newsId2, isInterest));
            } else {
                if (!suppressFollowToast) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            (isInterest == 1 ? getResources().getString(R.string.askbar_follow_fail)
                                    : getResources().getString(R.string.askbar_un_follow_fail))
                                    + new JSONObject(success).getString("msg"));
                }
            }

        } catch (Exception e) {

            if (!suppressFollowToast) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        (isInterest == 1 ? getResources().getString(R.string.askbar_follow_fail)
                                : getResources().getString(R.string.askbar_un_follow_fail)) + e.getMessage());
            }
        }
        // Reached on every path, including parse errors, so the suppression and busy flags never
        // stay set after a reply.
        suppressFollowToast = false;
        isFollowBusy = false;
    }

    @Override
    public void priaseResult(String success) {
        if (!StringUtils.isEmpty(success)) {
            try {
                JSONObject jsonObject = new JSONObject(success);
                int praiseCount = jsonObject.getInt("praiseCount");
                int qid = jsonObject.getInt("qid");
                Logger.info("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                for (AskBarPlusQuestListResponse.ListEntity entity : questionList) {
                    if (entity.getQid() == qid) {
                        entity.setPraiseCount(praiseCount);
                        break;
                    }
                }
                questionAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse tModel) {

        if (tModel == null || tModel.getModel() == null) {
            return;
        }
        mainInfo = tModel;

        tvAskBarPlusTitle.setText(tModel.getModel().getTitle());

        tvAskbarPlusToolbarTitle.setText(tModel.getModel().getTitle());

        tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(tModel.getModel().getInterestCount())));

        // 主题色
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        tvAskbarPlusFollowNum.setTextColor(themeColor);
        // The follow button gets an outlined variant and a filled variant of the theme color,
        // passed to createStateDrawable with the filled one in the other three slots. The text
        // color list pairs themeColor with white in the same way.
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setCornerRadius(4.0f);
        gradientDrawable2.setStroke(1, themeColor);

        GradientDrawable gradientDrawableNomal = new GradientDrawable();
        gradientDrawableNomal.setColor(themeColor);
        gradientDrawableNomal.setCornerRadius(4.0f);
        gradientDrawableNomal.setStroke(1, themeColor);
        tvAskbarPlusIsFollow.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, gradientDrawable2, gradientDrawableNomal,
                gradientDrawableNomal, gradientDrawableNomal));

        tvAskbarPlusIsFollow.setTextColor(BitmapUtils.createColorStateList(themeColor, getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white)));
        collapsingAskbarPlus.setContentScrimColor(themeColor);
        collapsingAskbarPlus.setStatusBarScrimColor(themeColor);

        // The share icon is paired with a copy tinted in the theme color, using the same
        // state-drawable pattern as the follow button.
        Bitmap bit = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        bit = BitmapUtils.tintBitmap(bit, themeColor);
        BitmapDrawable drawable2 = new BitmapDrawable(bit);

        imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable2,
                drawable2, drawable2));

        // Author fields that are empty hide their view instead of showing a blank line.
        if (!StringUtils.isEmpty(tModel.getModel().getAuthorName())) {
            authorNameView.setText(tModel.getModel().getAuthorName());
        } else {
            authorNameView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(tModel.getModel().getAuthorTitle())) {
            authorJobView.setText(tModel.getModel().getAuthorTitle());
        } else {
            authorJobView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(tModel.getModel().getAuthorDesc())) {
            authorDescView.setText(tModel.getModel().getAuthorDesc());
        } else {
            authorDescView.setVisibility(View.GONE);
        }

        Logger.info(activityName, activityName + "-getAskCount:" + tModel.getModel().getAskCount()
                + "个提问");


        questionCountView.setText(getResources().getString(
                R.string.askbar_questions_count, tModel.getModel().getAskCount()));

        //关注或取消关注
        tvAskbarPlusIsFollow.setText(tModel.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));

        // Publish status 3 marks the column as ended whatever its dates, and it hides the ask
        // entry.
        if (tModel.getModel().getPublishStatus() == 3) {
            //已结束
            String question_end = getResources().getString(R.string.askbar_question_end);
            questionStatusView.setText(getResources().getString(R.string.askbar_question_end));
            canAskQuestion = false;
            edtAskbarPlusInputAsk.setVisibility(canAskQuestion ? View.VISIBLE : View.GONE);
        } else {

            // All three times use "yyyy-MM-dd HH:mm:ss". For example, with a begin of 10:00, an
            // end of 12:00 and a current time of 11:00, the status reads in progress and the ask
            // entry is shown. If either date fails to parse, the status and visibility are left as
            // they were. If the current time equals the begin time exactly, no branch matches and
            // canAskQuestion keeps its previous value.
            Date nowDate = DateUtil.parseDate(DateUtil.nowDateTime(), "yyyy-MM-dd HH:mm:ss");
            Date beginDate = DateUtil.parseDate(tModel.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
            Date endDate = DateUtil.parseDate(tModel.getModel().getEndTime(), "yyyy-MM-dd HH:mm:ss");

            if (beginDate != null && endDate != null) {
                if (endDate.after(beginDate)) {//结束时间需晚于开始时间
                    if (nowDate.before(beginDate)) {
                        //未开始
                        DateUtil.futureElapsedText(nowDate, beginDate);
                        String question_no_start = getResources().getString(
                                R.string.askbar_question_no_start)
                                + " , " + askbarTime;
                        questionStatusView.setText(question_no_start);
                        canAskQuestion = false;
                    } else if ((nowDate.after(beginDate)) && (nowDate.before(endDate))) {
                        //进行中
                        DateUtil.futureElapsedText(nowDate, endDate);
                        String question_ing = getResources().getString(R.string.askbar_question_staring)
                                + " , " + askbarTime;
                        questionStatusView.setText(question_ing);
                        canAskQuestion = true;
                    } else if (nowDate.after(endDate)) {
                        //已结束
                        DateUtil.futureElapsedText(nowDate, endDate);
                        String question_end = getResources().getString(R.string.askbar_question_end);
                        questionStatusView.setText(getResources().getString(R.string.askbar_question_end));
                        canAskQuestion = false;
                    }
                }
                edtAskbarPlusInputAsk.setVisibility(canAskQuestion ? View.VISIBLE : View.GONE);

            }

        }

        // The follow state and author id are stored last; follow clicks and commitAnswerSucess
        // read them.
        isFollowed = tModel.getModel().getIsFollow() == 1;

        authorId = "" + tModel.getModel().getAuthorID();

    }


    @Override
    public void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse response) {
        // 获得爱问+列表数据

        ArrayList<AskBarPlusQuestListResponse.ListEntity> l = response.getList();

        if (l != null && l.size() > 0) {
            //有数据
            pageIndex++;

            if (isRefreshing) {
                questionList.clear();
            }
            // hasMoreData is still true from the previous page during a load-more, so this ends
            // that load-more's indicator.
            if (hasMoreData) {
                lvAskbarPlus1uestionList.loadMoreComplete();
            }
            Logger.info(activityName, activityName + "-getAskBarPlusQuestionListData-0-");
            questionList.addAll(l);
            hasMoreData = true;

        } else {
            if (isRefreshing) {
                questionList.clear();
            }
            if (hasMoreData) {
                lvAskbarPlus1uestionList.setNoMore(true);
            }
            hasMoreData = false;
            Logger.info(activityName, activityName + "-getAskBarPlusQuestionListData-1-");
        }

        if (isRefreshing) {
            lvAskbarPlus1uestionList.refreshComplete();
        }
        questionAdapter.notifyDataSetChanged();
        isRefreshing = false;
    }

    @Override
    public void commitAnswerSucess() {
        // 提交成功，刷新列表
        //未关注则自动关注
        isRefreshing = true;
        pageIndex = 0;
        suppressFollowToast = true;
        if (!isFollowed) {
            accountUid = "" + getAccountInfo().getUid();
            if (detailAskBarPlusPresenterIml != null) {
                detailAskBarPlusPresenterIml.followAskBar(accountUid, "" + newsId2, ""
                        + authorId, isFollowed ? 0 : 1);
            }
        }

        if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.loadAskBarPlusDetail(newsId2,
                    getAccountInfo() != null ? "" + getAccountInfo().getUid() : "",
                    "" + pageIndex);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Refreshes accountUid on every return to the screen, such as after logging in, so load-more
     * and follow requests use the current user.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (getAccountInfo() != null) {
            accountUid = "" + getAccountInfo().getUid();
        }

    }

    /**
     * offset is 0 when the header is fully expanded and grows negative as it collapses. Half the
     * total scroll range is the threshold. Before it, the big title fades out; past it, the top
     * info fades out and the toolbar fades in. For example, with a range of 600: offset -150 gives
     * title alpha 0.5, and offset -450 gives toolbar alpha 0.5 and top info alpha 0.5.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

        if (scrollEventCount < 3) {
            scrollEventCount++;
        }

        if (!isFirstScroll) {
            int scrollDistance = appBarLayout.getTotalScrollRange() / 2;//标题折叠高度
            int distance = Math.abs(offset);
            float alpha = (float) (scrollDistance - distance) / scrollDistance;
            if(distance < scrollDistance) {
                tvAskBarPlusTitle.setAlpha(alpha);

            }else{
                alpha = (float) (distance - scrollDistance) / scrollDistance;
                rlAskBarPlusTopInfo.setAlpha(1 - alpha);
                askbarPlusToolbar.setAlpha(alpha);
                Logger.info(activityName, activityName + "-onOffsetChanged--percentage-1--percentage," + (1- alpha));
            }
            //设置折叠后 title 的显示隐藏
            if (offset == 0) {
                if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                    collapsingState = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开;
                    rlAskBarPlusTopInfo.setAlpha(1f);
                    tvAskBarPlusTitle.setAlpha(1f);
                    askbarPlusToolbar.setAlpha(0f);
                }
            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange() / 2 -
                    CommonUtils.dpToPx(activity, 20.0f)) {
                if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                    collapsingState = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠;
                }
            } else {
                if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    if (collapsingState == CollapsingToolbarLayoutState.COLLAPSED) {
                        rlAskBarPlusTopInfo.setAlpha(1f);
                        tvAskBarPlusTitle.setAlpha(0f);
                    }
                    collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                }
            }

            // Pull-to-refresh is allowed only when the header is fully expanded, so dragging the
            // list down first expands the header before it refreshes.
            if (offset >= 0) {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(true);
            } else {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(false);
            }
        } else if (scrollEventCount == 2) {
            // 忽略最初的回调
            isFirstScroll = !isFirstScroll;
        }

    }

    @Override
    public void setContentView(int layoutResID) {

        // On API 21 and above the window draws its own system bar background and the status bar is
        // made transparent. This must happen before the layout is set.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }

    /**
     * Shares this column using the top image url if there is one, or an empty image. The url
     * combines the base url, the column id and post_sid, for example
     * ".../askPlusColumn?newsid=15_" followed by that sid. Nothing is shared when newsTitle is
     * empty.
     */
    public void shareShowAskPlus() {

        String imageUrl = "";

        if (!StringUtils.isEmpty(imageTopPathUrl) || !StringUtils.isEmpty(imageTopPathUrl)) {
            imageUrl = imageTopPathUrl;
        }

        String shareUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/askPlusColumn?newsid=" + newsId2 + "_" + getResources().getString(R.string.post_sid);
        String shareTitle = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(shareUrl)) {
            ShareHelper.getInstance(activity).setShareInfo(columnName, "" + newsId2, "0", "3");
            ShareHelper.getInstance(activity).shareArticle(shareTitle, newsTitle, "", imageUrl, shareUrl, (WebView) null);
        }
    }

    /**
     * A sticky event, so it is also delivered at registration if it was posted earlier. flagA
     * redraws the list, and flagB reloads the details from page 0. The event is removed so it is
     * handled only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarData(SessionInfo.DualFlagEvent event) {
        if (event.flagA && questionAdapter != null) {
            questionAdapter.notifyDataSetChanged();
        }
        if (event.flagB) {
            isRefreshing = true;
            pageIndex = 0;

            if (detailAskBarPlusPresenterIml != null) {
                detailAskBarPlusPresenterIml.loadAskBarPlusDetail(newsId2,
                        getAccountInfo() != null ? "" + getAccountInfo().getUid() : "",
                        "" + pageIndex);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /* 留言点赞*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarPraise(SessionInfo.IntTextEvent event) {
        if (event != null) {
            for (AskBarPlusQuestListResponse.ListEntity l : questionList) {
                if (("" + l.getQid()).equals(event.text)) {
                    l.setPraiseCount(event.number);
                    break;
                }
            }
            if (questionAdapter != null) {
                questionAdapter.notifyDataSetChanged();
            }

            EventBus.getDefault().removeStickyEvent(event);
        }
    }


}
