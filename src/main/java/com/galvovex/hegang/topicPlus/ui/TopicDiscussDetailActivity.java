/*
 * Shows one topic discussion post as a list header (author, time, text, pictures, praise button)
 * above a list of hot and normal comments, with pull-to-refresh, load-more and sharing. initViews
 * hides the content behind a spinner and builds the header and footer. initData creates the
 * presenters and calls loadData, which requests the post, the hot comments and the first page of
 * normal comments. The presenter callbacks fill shared fields. The two comment callbacks each
 * raise a loaded flag, and whichever finds the other flag already set merges both lists into
 * commentData for the adapter. Tapping praise updates a local count and calls the server, and a
 * confirmed praise is reported through a sticky EventBus event in onDestroy.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.CommentBaseActivity;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.comment.bean.NewsComment;
import com.galvovex.hegang.comment.presenter.CommentListPresenter;
import com.galvovex.hegang.comment.presenter.CommitCommentPresenter;
import com.galvovex.hegang.comment.view.CommentListView;
import com.galvovex.hegang.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.hegang.common.OssImageInfoCommon.OssImageInfoCallback;
import com.galvovex.hegang.common.OssImageInfoCommon.OssImageInfoLoader;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.provider.CommentPraiseDao;
import com.galvovex.hegang.topic.presenter.TopicDetailPresenter;
import com.galvovex.hegang.topic.view.TopicDiscussContentView;
import com.galvovex.hegang.topicPlus.adapter.DetailTopicDiscussCommentListAdapter;
import com.galvovex.hegang.topicPlus.adapter.DetailTopicImagesDiscussRVAdapter;
import com.galvovex.hegang.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.DividerItemDecoration;
import com.galvovex.hegang.widget.FooterView;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.MyRecycelView;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for three presenters (post content, comment list, comment commit), as the
 * click listener for comment rows, and as the callback for the image size lookup.
 */
public class TopicDiscussDetailActivity extends CommentBaseActivity
        implements TopicDiscussContentView, DetailTopicDiscussCommentListAdapter.OnItemClickListener, CommentListView, OssImageInfoCallback {
    @Bind(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @Bind(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @Bind(R.id.tv_topic_dicuss_detail_title)
    TextView tvTopicDicussDetailTitle;
    @Bind(R.id.img_topic_discuss_detail_top_img)
    ImageView imgTopicDiscussDetailTopImg;
    @Bind(R.id.img_topic_discuss_detail_top_img_bg)
    ImageView imgTopicDiscussDetailTopImgBg;
    @Bind(R.id.ll_topic_detail_back)
    LinearLayout llTopicDetailBack;
    @Bind(R.id.edt_topic_input_topic)
    TextView edtTopicInputTopic;
    @Bind(R.id.edt_topic_discuss_input_comment)
    TextView edtTopicDiscussInputComment;
    /**
     * Holds the inflated header view, the comment rows and, while more pages exist, the loading
     * footer.
     */
    @Bind(R.id.lv_topic_discuss_content)
    ListViewOfNews lvTopicDiscussContent;
    // 底部分享组件
    @Bind(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;

    /**
     * These header views are not bound by ButterKnife. initHeaderView finds them in the inflated
     * header layout, so they stay null until initViews has run.
     */
    CircleImageView faceImage;
    TextView nameText;
    TextView dateText;
    TypefaceTextViewInCircle contentText;
    TypefaceTextView noDataText;
    ImageView onePicImage;
    MyRecycelView picRecycler;
    TypefaceTextViewInCircle praiseCountText;
    TypefaceTextViewInCircle praiseAddText;
    ImageView greatImage;
    ImageView cancelImage;
    LinearLayout greatLayout;

    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    private DetailTopicImagesDiscussRVAdapter imageAdapter;
    private DetailTopicDiscussCommentListAdapter commentAdapter;
    private FooterView footerView;
    private View headerView;
    private TopicDetailPresenter topicDetailPresenter;
    private CommentPraiseDao praiseStore;
    /**
     * Stays null until the first non-null content response arrives. The praise click handler and
     * onDestroy both read it.
     */
    private TopicDiscussContentResponse topicContent;

    private int screenWidth;
    private int screenHeight;
    /**
     * Read from the "discussID" extra. It is the rootID of both comment queries, the id passed for
     * the post content and the newsid written into commitBundle.
     */
    private int discussId;
    /**
     * Starts as the count in the content response. It is overwritten by the server's count after a
     * confirmed praise and sent in the onDestroy event.
     */
    private int praiseCount;
    private String topicTitle;
    private int commentCount;
    private String topicId;
    private String newsTitle;
    private String columnFullName;

    /**
     * The merged list the adapter shows: up to hotCommentCount hot comments first, then every
     * normal comment loaded so far.
     */
    private ArrayList<NewsComment.ListEntity> commentData = new ArrayList<NewsComment.ListEntity>();
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<NewsComment.ListEntity>();
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<NewsComment.ListEntity>();

    /**
     * Marks which of the two comment responses has arrived in the current round. A merge happens
     * only when the second one lands. refreshCommentList, mergeComments and both list listeners
     * reset these flags.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    private boolean hasMore = false;
    /**
     * Paging cursor sent as lastFileID. setHasMoretData stores the value from the server, and
     * loadData resets it to "0".
     */
    private String lastFileId = "0";
    private boolean isRefresh = false;// true-刷新,false-加载更多
    private boolean isLoadingBottom = false;// 加载更多
    private boolean isFirstLoad = true;// 第一次加载
    /**
     * Number of hot comments placed at the top. It starts at 3, and mergeComments lowers it to the
     * hot list size, or to 0 when no hot comments come back. No shown code raises it again.
     */
    private int hotCommentCount = 3;// 用于存储热门评论个数
    /**
     * Offset sent as the rowNumber query parameter. It is 0 on a full load and
     * normalComments.size() when loading more.
     */
    private int commentOffset = 0;
    /**
     * Value 5, sent as sourceType in both comment queries and written into commitBundle as
     * "sourceType".
     */
    private int pageRows = 5;
    private boolean isFromTopicDetail = false;
    private CommentListPresenter commentPresenter = null;
    private String imgUrl;
    private int topImageHeight = 0;
    private int topImageHeightPx = 0;
    /**
     * Read in setContentView from the system status_bar_height dimension. It stays 0 if that
     * resource is not found.
     */
    private int statusBarHeight;
    private int statusBarColor;
    /**
     * Becomes true only when the praise request returns a positive praiseCount, and gates the
     * sticky event in onDestroy.
     */
    private boolean isPraiseSucceeded = false;// 是否点赞成功
    /**
     * Application-wide theme state. throughout this class, themeGray == 1 selects the one_key_grey
     * colour, and otherwise themeColor is parsed as the accent colour.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Shows or removes the "loading more" footer. It requires initFooterView to have created
     * footerView first.
     */
    public void addFootViewForListView(boolean isAdd) {
        if (isAdd) {
            footerView.setTextView(activity.getString(R.string.newslist_more_loading_text));
            // Adds the footer only when the list does not already report exactly one footer, so
            // repeated calls do not stack duplicate footers.
            if (lvTopicDiscussContent.getFooterViewsCount() != 1) {
                lvTopicDiscussContent.addFooterView(footerView);
            }
        } else {
            lvTopicDiscussContent.removeFooterView(footerView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_discuss_detail;
    }

    @Override
    protected void prepareData(Bundle paramBundle) {

    }

    @Override
    protected void initArguments(Bundle argumentsBundle) {
        // commitBundle refers to the same Bundle object as argumentsBundle, so the put calls below
        // write into the incoming arguments as well.
        commitBundle = argumentsBundle;

        topicTitle = commitBundle.getString("topicTitle");
        discussId = commitBundle.getInt("discussID");

        // Stores pageRows (5) as "sourceType", a fixed 102 as "articleType", and the discussion id
        // as "newsid" in the shared bundle.
        commitBundle.putInt("sourceType", pageRows);
        commitBundle.putInt("articleType", 102);
        commitBundle.putInt("newsid", discussId);
        commitBundle.putString("topic", topicTitle);

        topicId = argumentsBundle.getString("topicID");
        // Falls back to the topic title when no "newsTitle" extra is given. shareShowTopicPlus
        // skips sharing when newsTitle is empty.
        if (commitBundle.getString("newsTitle") == null) {
            newsTitle = topicTitle;
        } else {
            newsTitle = commitBundle.getString("newsTitle");
        }
        columnFullName = argumentsBundle.getString("columnFullName");
        isFromTopicDetail = commitBundle.getBoolean("isFromTopicDetail");

    }

    @Override
    protected void initViews() {
        // Keeps the app bar and list hidden behind the spinner until setTopicDiscussContent
        // receives a post, which reverses all three settings.
        appbarLayoutTopic.setVisibility(View.GONE);
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }
        avloadingprogressbar.setVisibility(View.VISIBLE);
        lvTopicDiscussContent.setVisibility(View.GONE);

        // 头
        initHeaderView();
        edtTopicDiscussInputComment.setVisibility(View.VISIBLE);
        edtTopicInputTopic.setVisibility(View.GONE);

        // 底
        initFooterView();
    }

    public void initFooterView() {
        // 初始化底部，"正在加载"提示
        footerView = new FooterView(activity);
        footerView.setTextView(activity.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initData() {
        // The presenters have to exist before loadData, which calls all three.
        commitCommentPresenterIml = new CommitCommentPresenter(this);
        commentPresenter = new CommentListPresenter(this);
        topicDetailPresenter = new TopicDetailPresenter(this);
        loadData();

        llTopicDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edtTopicDiscussInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                // Not logged in: opens the login screen. Logged in with uType > 0, no mobile
                // number and the isMustBingPhone resource set to "1": opens the phone-binding
                // screen. Otherwise it opens the comment sheet for a top-level comment.
                if (readApp.isLogins) {//已登录

                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isBingPhone", true);
                        mBundle.putBoolean("isChangePhone", false);
                        mIntent.putExtras(mBundle);
                        mIntent.setClass(TopicDiscussDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(mIntent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // Passes 0 as the first argument here. onItemClick passes the tapped
                        // comment's ID instead, which makes the new comment a reply.
                        setCommitData(0, discussId, topicTitle,"评论一下");
                        showCommentComit(false);
                        mMyBottomSheetDialog.showDialog();
                    }
                } else {
                    mIntent.setClass(TopicDiscussDetailActivity.this, NewLoginActivity.class);
                    startActivity(mIntent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            activity.getResources().getString(R.string.please_login));
                }
            }
        });

        // Tapping the app bar or the top image scrolls the comment list back to the top.
        appbarLayoutTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvTopicDiscussContent.resetToTop();
            }
        });
        imgTopicDiscussDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvTopicDiscussContent.resetToTop();
            }
        });

        // Pull-to-refresh clears both loaded flags and then reloads the post and both comment
        // lists through loadData.
        lvTopicDiscussContent.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isRefresh = true;
                isLoadingBottom = false;
                normalLoaded = false;// 重置标记位
                hotLoaded = false;
                loadData();

            }
        });
        // Load-more fetches only the next page of normal comments, and only while the server
        // reported hasMore. For example, after a first page of 5 normal comments the offset
        // becomes 5. Because no hot request is made, hotLoaded stays false, so
        // getNomalCommentsData appends the page instead of merging.
        lvTopicDiscussContent.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {

            @Override
            public void onGetBottom() {
                isRefresh = false;
                isLoadingBottom = true;
                normalLoaded = false;// 重置标记位
                hotLoaded = false;
                if (hasMore) {
                    commentOffset = normalComments.size();
                    loadNormalComments();
                }
            }
        });
        // The adapter starts with the (empty) commentData list and the initial hot count. Later
        // updates go through replaceComments, appendComments and clearComments.
        commentAdapter = new DetailTopicDiscussCommentListAdapter(activity, commentData, hotCommentCount, this);
        lvTopicDiscussContent.setAdapter(commentAdapter);

        // Tints the share icon with the grey or theme colour and uses the tinted bitmap for the
        // three non-default drawable states built by createStateDrawable. The list's loading
        // indicator gets the same colour.
        if (themeData.themeGray == 1) {
            Bitmap bitmapBack = BitmapUtils
                    .tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), getResources().getColor(R.color.one_key_grey));
            BitmapDrawable bd = new BitmapDrawable(bitmapBack);
            imgBtnDetailShare.setBackgroundDrawable(
                    BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), bd, bd, bd));
            lvTopicDiscussContent.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            Bitmap bitmapBack = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)),
                    Color.parseColor(themeData.themeColor));
            BitmapDrawable bd = new BitmapDrawable(bitmapBack);
            imgBtnDetailShare.setBackgroundDrawable(
                    BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), bd, bd, bd));
            lvTopicDiscussContent.setLoadingColor(Color.parseColor(themeData.themeColor));
        }

        //分享
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowTopicPlus();
            }
        });
    }

    /**
     * Performs a full reload: it resets the cursor and offset, marks the round as a refresh, and
     * requests the post, hot comments and first normal page in that order. The comment callbacks
     * handle either one arriving first.
     */
    public void loadData() {
        isRefresh = true;
        isLoadingBottom = false;
        lastFileId = "0";
        commentOffset = 0;

        loadDiscussContent();
        loadHotComments();
        loadNormalComments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the sticky event only after a server-confirmed praise, with the discussion id, the
        // server praise count and the comment count from the content response.
        if (isPraiseSucceeded && topicContent != null) {
            EventBus.getDefault().postSticky(new SessionInfo.TripleIntEvent(discussId, praiseCount, commentCount));
        }
    }

    private void loadHotComments() {
        commentPresenter.loadHotComments(getHotCommentDataUrl(String.valueOf(discussId), pageRows));
    }

    private void loadNormalComments() {
        commentPresenter.loadNormalComments(
                getGeneralCommentDataUrl(String.valueOf(discussId), pageRows, lastFileId, commentOffset));
    }

    /**
     * Builds the normal-comment query. The rowNumber argument is sent as sourceType and offset as
     * rowNumber. For example, rootID "12", rowNumber 5, lastFileID "0" and offset 0 end with
     * "&rootID=12&sourceType=5&lastFileID=0&rowNumber=0". The sid resource string is inserted as a
     * raw query fragment.
     */
    public String getGeneralCommentDataUrl(String rootID, int rowNumber, String lastFileID, int offset) {
        String url = "https://h5.newsportal.example/api/getComments";
        return "" + url + "?&" + getResources().getString(R.string.sid) + "&rootID=" + rootID + "&sourceType="
                + rowNumber + "&lastFileID=" + lastFileID + "&rowNumber=" + offset;
    }

    public String getHotCommentDataUrl(String rootID, int sourceType) {
        String url = "https://h5.newsportal.example/api/getHotComments";
        return "" + url + "?&" + getResources().getString(R.string.sid) + "&rootID=" + rootID + "&sourceType="
                + sourceType;
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> hotList) {
        hotLoaded = true;
        if (hotList != null && hotList.size() > 0) {
            if (isRefresh || isFirstLoad) {
                hotComments.clear();
                commentData.clear();
            }
            hotComments.addAll(hotList);
        } else {
            if (isRefresh) {
                hotComments.clear();
                commentData.clear();
            }
        }
        // Merges only if the normal comments of this round are already in. Otherwise
        // getNomalCommentsData performs the merge when it arrives.
        if (normalLoaded) {
            Logger.info(TAG, TAG + "AAA-getHotCommentsData-0-" + commentData.size());
            commentData = mergeComments(hotComments, normalComments);
            Logger.info(TAG, TAG + "AAA-getHotCommentsData-1-" + commentData.size());

            refreshCommentList();
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> nomalList) {
        normalLoaded = true;
        if (nomalList != null && nomalList.size() > 0) {
            if (isRefresh || isFirstLoad) {
                normalComments.clear();
                commentData.clear();
            }
            normalComments.addAll(nomalList);
            if (isLoadingBottom) {
                Logger.info(TAG, TAG + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingBottom);
                isLoadingBottom = false;
                commentData.addAll(nomalList);
                commentAdapter.appendComments(nomalList);
            }
        } else {
            if (isRefresh) {
                normalComments.clear();
                commentData.clear();
            }
        }

        // Ends the pull-to-refresh animation only for rounds started as a refresh.
        if (isRefresh) {
            lvTopicDiscussContent.finishRefreshDelayed();
        }

        // True only in a full load where the hot comments arrived first. After load-more hotLoaded
        // is false, so the appended list is kept as is.
        if (hotLoaded) {
            Logger.info(TAG, TAG + "AAA-getNomalCommentsData-0-" + commentData.size());
            commentData = mergeComments(hotComments, normalComments);
            Logger.info(TAG, TAG + "AAA-getNomalCommentsData-1-" + commentData.size());

            refreshCommentList();
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, String lastFileID) {
        Logger.info(TAG, TAG + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + lastFileId);
        this.hasMore = hasMore;
        this.lastFileId = lastFileID;
        addFootViewForListView(hasMore);
    }

    /**
     * Ends a round: it clears both loaded flags and the refresh mark, then shows the merged list
     * or, when empty, clears the adapter and shows the header's no-data text.
     */
    private void refreshCommentList() {
        normalLoaded = false;// 重置标记位
        hotLoaded = false;
        isRefresh = false;
        if (commentData.size() > 0) {
            Logger.info(TAG, TAG + ":mCommentData:" + commentData.size());

            noDataText.setVisibility(View.GONE);
            // Forces the footer once 10 or more comments are shown. For example, 3 hot plus 5
            // normal gives 8, so setHasMoretData alone decides the footer.
            if (commentData.size() >= 10) {
                addFootViewForListView(true);
            }
            commentAdapter.replaceComments(commentData, hotCommentCount);
        } else {
            commentAdapter.clearComments();
            addFootViewForListView(false);

            noDataText.setVisibility(View.VISIBLE);
        }

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * On API 21 and above, makes the status bar transparent and lets the layout extend under it
     * before the layout is set. The status bar height is read afterwards for padding the toolbar.
     */
    @Override
    public void setContentView(int layoutResID) {

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        super.setContentView(layoutResID);
        // 获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
    }


    @Override
    public void onItemClick(Object object) {
        final NewsComment.ListEntity comment = (NewsComment.ListEntity) object;
        String replayResString = getResources().getString(R.string.base_replay) + CommonUtils.maskPhone(comment.getUserName());
        setCommitData(comment.getCommentID(), discussId, topicTitle,replayResString);
        showCommentComit(true);
        mMyBottomSheetDialog.showDialog();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void setTopicDiscussContent(TopicDiscussContentResponse boardDiscussResponse) {
        if (boardDiscussResponse != null) {
            topicContent = boardDiscussResponse;
            praiseCount=topicContent.getPraiseCount();
            commentCount=topicContent.getCommentCount();
            //请求一下图片的宽高信息
            requestTopImageInfo();
            setupPraiseView();
            topicTitle = boardDiscussResponse.getTitle();
            imgUrl = boardDiscussResponse.getImgUrl();
            commentAdapter.setConfigEntity(boardDiscussResponse.getConfig());
            // Opened from a topic detail page: shows a solid toolbar titled "详情" with a status bar
            // colour. Otherwise the title is the topic title, the status bar stays transparent and
            // the topic image is loaded behind it.
            if (isFromTopicDetail) {
                topicToolbar.setBackgroundColor(getResources().getColor(R.color.theme_color));
                if (themeData.themeGray == 1) {
                    topicToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    topicToolbar.setBackgroundColor(Color.parseColor(themeData.themeColor));
                }
                tvTopicDicussDetailTitle.setText("详情");
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // A theme with themeGray 0 but no themeColor is switched to 2 so the last
                    // branch uses theme_color. This is written to the application-wide object, so
                    // it outlasts this activity.
                    if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                        themeData.themeGray = 2;
                    }
                    if (themeData.themeGray == 1) {
                        statusBarColor = getResources().getColor(R.color.one_key_grey);
                    } else if(themeData.themeGray == 0){
                        statusBarColor = Color.parseColor(themeData.themeColor);
                    }else{
                         statusBarColor = getResources().getColor(R.color.theme_color);
                    }
                }

                // Below API 21 statusBarColor is never assigned, so these backgrounds get its
                // default of 0.
                imgTopicDiscussDetailTopImg.setBackgroundColor(statusBarColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(statusBarColor);
                if (getResources().getColor(R.color.toolbar_status_color) != getResources().getColor(R.color.white)) {
                    applyStatusBarColor();
                }
                // Pads the toolbar by 32 dp plus the status bar height so its content sits below
                // the transparent status bar.
                DensityUtils.setTopPadding(topicToolbar, CommonUtils.dpToPx(this, 32.0F) + statusBarHeight);
            } else {
                tvTopicDicussDetailTitle.setText(topicTitle);
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                if (!StringUtils.isEmpty(imgUrl)) {
                    // Appends an OSS image-processing query that fits the image to 480 pixels
                    // wide.
                    String topImageUrl = imgUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0";
                    Logger.info(TAG, TAG + ",topImageHeight:" + topImageHeight);
                    Logger.info(TAG, TAG + ",topImageHeightPx:" + topImageHeightPx);
                    Logger.info(TAG, TAG + ",imgUrl:" + topImageUrl);
                    Glide.with(activity).load(topImageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgTopicDiscussDetailTopImg);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(imgTopicDiscussDetailTopImg);
                    }
                }
            }


            if (!StringUtils.isEmpty(boardDiscussResponse.getFaceUrl())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Stops loading once the activity is destroyed. Returning here also skips the
                    // rest of the header and leaves the list hidden.
                    if (isDestroyed() || activity == null) {
                        return;
                    }
                } else {
                    if (activity == null) {
                        return;
                    }
                }
                // Requests a 160×160 filled avatar. Only URLs ending in ".gif" or ".GIF" keep
                // their format, and all others also get converted to webp.
                Glide.with(activity).load(boardDiscussResponse.getFaceUrl()

                        + (boardDiscussResponse.getFaceUrl() != null
                        && (boardDiscussResponse.getFaceUrl().endsWith(".gif") || boardDiscussResponse
                        .getFaceUrl().endsWith(".GIF"))

                        ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0"
                        : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.me_icon_head).into(faceImage);
                if (themeData.themeGray == 1) {
                    ImageUtil.toGrayscale(faceImage);
                }
            } else {
                faceImage.setImageResource(R.drawable.me_icon_head);
            }

            nameText.setText(boardDiscussResponse.getNickName());
            if (themeData.themeGray == 1) {
                nameText.setTextColor(getResources().getColor(R.color.one_key_grey));
                praiseAddText.setTextColor(getResources().getColor(R.color.one_key_grey));

            } else {
                nameText.setTextColor(Color.parseColor(themeData.themeColor));
                praiseAddText.setTextColor(Color.parseColor(themeData.themeColor));

            }
            if (!StringUtils.isEmpty(boardDiscussResponse.getCreateTime())) {
                dateText.setText(DateUtil.toRelativeTime(boardDiscussResponse.getCreateTime()));
            }
            contentText.setText(boardDiscussResponse.getContent());
            // With 0 pictures both image views are hidden. With 1 picture it is shown in
            // onePicImage at up to 720 pixels wide. With more pictures a 3-column grid is used.
            // Tapping any picture opens TopicDiscussImageShowActivity with the full URL list and
            // the tapped index.
            if (boardDiscussResponse.getAttUrls() != null) {
                if (boardDiscussResponse.getAttUrls().getPics() != null) {
                    if (boardDiscussResponse.getAttUrls().getPics().size() == 0) {
                        onePicImage.setVisibility(View.GONE);
                        picRecycler.setVisibility(View.GONE);
                    } else if (boardDiscussResponse.getAttUrls().getPics().size() == 1) {
                        Glide.with(activity).load(boardDiscussResponse.getAttUrls().getPics().get(0).getUrl()
                                + (boardDiscussResponse.getAttUrls().getPics().get(0).getUrl() != null
                                && (boardDiscussResponse.getAttUrls().getPics().get(0).getUrl().endsWith(".gif")
                                || boardDiscussResponse.getAttUrls().getPics().get(0).getUrl()
                                .endsWith(".GIF"))
                                ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0"
                                : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp"))
                                .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(onePicImage);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(onePicImage);
                        }
                        onePicImage.setVisibility(View.VISIBLE);
                        picRecycler.setVisibility(View.GONE);

                        onePicImage.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ArrayList<String> images = new ArrayList<String>();
                                images.add(boardDiscussResponse.getAttUrls().getPics().get(0).getUrl());
                                Intent intent = new Intent(activity, TopicDiscussImageShowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("topic_discuss_images_list", images);
                                bundle.putInt("current_image_positon", 0);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            }
                        });
                    } else {
                        onePicImage.setVisibility(View.GONE);
                        picRecycler.setVisibility(View.VISIBLE);

                        ArrayList<String> images = new ArrayList<String>();
                        for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity pic : boardDiscussResponse
                                .getAttUrls().getPics()) {
                            images.add(pic.getUrl());
                        }
                        imageAdapter = new DetailTopicImagesDiscussRVAdapter(activity, images);
                        picRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
                        picRecycler.addItemDecoration(new DividerItemDecoration(activity,
                                getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
                        picRecycler.setAdapter(imageAdapter);

                        Logger.info(TAG, TAG + "-rvTopicDiscussImage.getWidth():" + picRecycler.getWidth());
                        imageAdapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {

                            @Override
                            public void onItemClick(int position) {
                                // Rebuilds the URL list from the response at click time and passes
                                // the grid position as the starting image.
                                ArrayList<String> images = new ArrayList<String>();
                                for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity pic : boardDiscussResponse
                                        .getAttUrls().getPics()) {
                                    images.add(pic.getUrl());
                                }
                                Intent intent = new Intent(activity, TopicDiscussImageShowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("topic_discuss_images_list", images);
                                bundle.putInt("current_image_positon", position);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            }
                        });
                    }
                } else {
                    onePicImage.setVisibility(View.GONE);
                    picRecycler.setVisibility(View.GONE);

                }

            } else {
                onePicImage.setVisibility(View.GONE);
                picRecycler.setVisibility(View.GONE);
            }

            // Content is ready: shows the app bar and list and hides the spinner.
            appbarLayoutTopic.setVisibility(View.VISIBLE);
            avloadingprogressbar.setVisibility(View.GONE);
            lvTopicDiscussContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shares a link built from the base URL, the post_sid resource and topicId, titled with the
     * share_left_text, app_name and share_right_text strings. The local topicTitle shadows the
     * field. Sharing is skipped when newsTitle or the URL is empty.
     */
    public void shareShowTopicPlus() {
        String url = BaseUrlProvider.getInstance().getBaseUrl() + "/topicColumn/" + getResources().getString(R.string.post_sid) + "/" + topicId;
        String topicTitle = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name)
                + getResources().getString(R.string.share_right_text);
        if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(url)) {
            ShareHelper.getInstance(activity).setShareInfo(columnFullName, "" + topicId, "0", "3");
            ShareHelper.getInstance(activity).shareArticle(topicTitle, newsTitle, "", "", url, (WebView) null);
        }
    }

    private void requestTopImageInfo() {
        if (topicContent.getAttUrls() != null) {
            if (topicContent.getAttUrls().getPics() != null && topicContent.getAttUrls().getPics().size() > 0) {
                String imgUrl = topicContent.getAttUrls().getPics().get(0).getUrl();
                if (topicContent.getAttUrls().getPics().size() == 1 && !StringUtils.isEmpty(imgUrl)) {
                    OssImageInfoLoader ossImageInfoLoader = new OssImageInfoLoader(this);
                    ossImageInfoLoader.requestImageInfo(imgUrl);
                }
            }
        }
    }

    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int index) {
        if (ossImageInfoBean != null) {
            showImageByRatio(ossImageInfoBean.getImageWidth().getValue(), ossImageInfoBean.getImageHeight().getValue());
        } else {
            showImageByRatio("0", "0");
        }

    }

    /**
     * 根据图片宽高比例展示
     */
    private void showImageByRatio(String width, String height) {
        {
            double imgShowWithInt = 0;
            double imgShowHeightInt = 0;

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;

            Logger.info(TAG, TAG + "-listThreeImageWithPx-" + screenWidth);
            Logger.info(TAG, TAG + "-listThreeImageHeightPx-" + screenHeight);

            {
                int listThreeImageWithPx = 0;
                int listThreeImageHeightPx = 0;
                float radio = 0;
                // Non-numeric input leaves both sides at 0, which also falls to the default
                // branch.
                try {
                    listThreeImageWithPx = Integer.valueOf(width);
                    listThreeImageHeightPx = Integer.valueOf(height);
                } catch (Exception e) {
                }
                if (listThreeImageWithPx > 0 && listThreeImageHeightPx > 0) {
                    radio = (float) listThreeImageWithPx / (float) listThreeImageHeightPx;
                    Logger.info(TAG, TAG + "-CCC-0," + "radio:" + radio);
                    // The five ranges cover every positive ratio: below 0.56, 0.56 up to 1,
                    // exactly 1, above 1 up to 1.78, and above 1.78. Wide images are capped at
                    // 1.78 times the height.
                    if (radio > 0 && radio < 0.56) {
                        // 使用高度。9：16
                        imgShowWithInt = screenHeight / 4;
                        imgShowHeightInt = imgShowWithInt * 1.78;
                        Logger.info(TAG, TAG + "-CCC-0," + "imgShowWithInt:" + imgShowWithInt + ","
                                + "imgShowHeightInt:" + imgShowHeightInt);
                    } else if (radio >= 0.56 && radio < 1.0) {
                        imgShowWithInt = screenHeight / 4;
                        imgShowHeightInt = (imgShowWithInt / radio);
                        Logger.info(TAG, TAG + "-CCC-1," + "imgShowWithInt:" + imgShowWithInt + ","
                                + "imgShowHeightInt:" + imgShowHeightInt);
                    } else if (radio == 1) {
                        imgShowWithInt = screenHeight / 4;
                        imgShowHeightInt = imgShowWithInt;
                        Logger.info(TAG, TAG + "-CCC-2," + "imgShowWithInt:" + imgShowWithInt + ","
                                + "imgShowHeightInt:" + imgShowHeightInt);
                    } else if (radio > 1.0 && radio <= 1.78) {
                        imgShowHeightInt = (screenHeight / 3.5);
                        imgShowWithInt = (imgShowHeightInt * radio);
                        Logger.info(TAG, TAG + "-CCC-3," + "imgShowWithInt:" + imgShowWithInt + ","
                                + "imgShowHeightInt:" + imgShowHeightInt);
                    } else if (radio > 1.78) {
                        imgShowHeightInt = screenHeight / 3.5;
                        imgShowWithInt = imgShowHeightInt * 1.78;
                        Logger.info(TAG, TAG + "-CCC-4," + "imgShowWithInt:" + imgShowWithInt + ","
                                + "imgShowHeightInt:" + imgShowHeightInt);
                    }
                } else {
                    // 使用高度。9：16
                    imgShowWithInt = screenHeight / 4;
                    imgShowHeightInt = imgShowWithInt * 1.78;
                }
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) imgShowWithInt,
                    (int) imgShowHeightInt);
            onePicImage.setLayoutParams(params);

        }
    }

    /**
     * Removes the "api/" segment from the base address and appends topicApi/discussPraise.
     */
    private String buildPraiseUrl() {
        return "https://h5.newsportal.example/api/".replace("api/", "") + "topicApi/discussPraise";
    }

    /**
     * Sends sid, discussID and a SignUtil signature computed over post_sid followed by the
     * discussion id. It returns null if building the parameters throws.
     */
    private HashMap buildPraiseParams(String discussId) {
        try{
            HashMap praiseParams = new HashMap();
            String sign = SignUtil
                    .sign("YOUR_SIGN_KEY",
                            activity.getResources().getString(R.string.post_sid) + discussId);

            praiseParams.put("sid", activity.getResources().getString(R.string.post_sid));
            praiseParams.put("discussID", discussId);
            praiseParams.put("sign", sign);
            return praiseParams;
        } catch (Exception ex) {
            return null;
        }
    }

    private void loadDiscussContent() {
        topicDetailPresenter.loadDiscussContent(String.valueOf(discussId));
    }

    private void initHeaderView() {
        // Inflates the header with the list as parent but not attached, so list layout params
        // apply, then looks up the header's views and adds it as the list header.
        headerView = LayoutInflater.from(activity).inflate(R.layout.activity_topic_discuss_detail_top, lvTopicDiscussContent, false);
        noDataText = (TypefaceTextView) ButterKnife.findById(headerView, R.id.tv_no_data);
        faceImage = (CircleImageView) ButterKnife.findById(headerView, R.id.img_topic_discuss_face);
        nameText = (TextView) ButterKnife.findById(headerView, R.id.tv_topic_discuss_name);
        dateText = (TextView) ButterKnife.findById(headerView, R.id.tv_topic_discuss_date);
        LinearLayout itemLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_topic_discuss_item);
        contentText = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_topic_discuss_content);
        onePicImage = (ImageView) ButterKnife.findById(headerView, R.id.img_topic_discuss_one_pic);
        picRecycler = (MyRecycelView) ButterKnife.findById(headerView, R.id.rv_topic_discuss_image);
        praiseCountText = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_topic_discuss_great_count);
        praiseAddText = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_topic_discuss_dianzan_1);
        greatImage = (ImageView) ButterKnife.findById(headerView, R.id.img_topic_discuss_great_image);
        cancelImage = (ImageView) ButterKnife.findById(headerView, R.id.img_topic_discuss_cancel_image);
        greatLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_topic_discuss_great);
        lvTopicDiscussContent.addHeaderView(headerView);
    }

    /**
     * Chooses the praise icon from the locally stored praise count for this discussion: a stored
     * count above 0 shows the pressed icon. The click handler refuses a second praise while the
     * pressed icon is visible.
     */
    private void setupPraiseView() {
        praiseStore = new CommentPraiseDao(activity);
        int i = praiseStore.getPraiseCount(topicContent.getDiscussID());
        //点赞颜色
        if (themeData.themeGray == 1) {
            Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(activity.getResources()
                    .getDrawable(R.drawable.ic_topic_discuss_content_great_nomal)),activity.getResources()
                    .getColor(R.color.one_key_grey));
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            greatImage.setImageDrawable(bd);

             bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(activity.getResources()
                    .getDrawable(R.drawable.ic_topic_discuss_content_great_press)),activity.getResources()
                    .getColor(R.color.one_key_grey));
             bd = new BitmapDrawable(bitmap);
             cancelImage.setImageDrawable(bd);

        } else {
            Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(activity.getResources()
                    .getDrawable(R.drawable.ic_topic_discuss_content_great_nomal)),Color.parseColor(themeData.themeColor));
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            greatImage.setImageDrawable(bd);

            bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(activity.getResources()
                    .getDrawable(R.drawable.ic_topic_discuss_content_great_press)),Color.parseColor(themeData.themeColor));
            bd = new BitmapDrawable(bitmap);
            cancelImage.setImageDrawable(bd);
        }

        if (i > 0) {
            greatImage.setVisibility(View.GONE);
            cancelImage.setVisibility(View.VISIBLE);
        } else {
            greatImage.setVisibility(View.VISIBLE);
            cancelImage.setVisibility(View.GONE);
        }
        praiseCountText.setText(String.valueOf(topicContent.getPraiseCount()));
        praiseAddText.setVisibility(View.GONE);
        greatLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cancelImage.getVisibility() == View.VISIBLE) {
                    ToastUtil.showShort(activity, activity.getString(R.string.comment_dianzan_des));
                    return;
                }

                // 点赞加一
                if (praiseCountText != null) {
                    greatImage.setVisibility(View.GONE);
                    cancelImage.setVisibility(View.VISIBLE);

                    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.dianzan);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {
                            praiseCountText.setText(String.valueOf(topicContent.getPraiseCount()));
                            praiseAddText.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            praiseAddText.setVisibility(View.GONE);
                            praiseAddText.clearAnimation();
                        }
                    });
                    praiseAddText.startAnimation(anim);
                }
                // Raises the count and saves it to CommentPraiseDao before the request, so
                // reopening the post shows it as praised whatever the server answers.
                topicContent.setPraiseCount(topicContent.getPraiseCount() + 1);
                praiseStore.updatePraise(topicContent.getDiscussID(), topicContent.getPraiseCount());
                RequestManager.getInstance().getByParams(buildPraiseUrl(),
                        buildPraiseParams(topicContent.getDiscussID() + ""), new LoadCallback<String>() {

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String response) {
                                Logger.info("AAA", "prise-onSuccess:" + response);
                                if (!StringUtils.isEmpty(response)) {
                                    try {
                                        JSONObject json = new JSONObject(response);
                                        int praiseCount = json.getInt("praiseCount");
                                        // Only a positive server count is kept. The qualified
                                        // field name is needed because the local variable shadows
                                        // praiseCount.
                                        if (praiseCount > 0) {
                                            TopicDiscussDetailActivity.this.praiseCount = praiseCount;
                                            isPraiseSucceeded = true;
                                            Logger.info("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                                        }
                                    } catch (JSONException e) {
                                        Logger.info("prise-onFail", "prise-onFail:" + e.toString());
                                    }
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                Logger.info("AAA", "prise-onFail-0:" + msg);
                                ToastUtil.showShort(activity, activity.getString(R.string.base_operator_fail));
                            }
                        });
            }
        });
    }

    /**
     * 合并评论
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotList,
                                                            ArrayList<NewsComment.ListEntity> nomalList) {
        Logger.info(TAG, TAG + "AAA-getCommentData-0-" + commentData.size());
        normalLoaded = false;// 重置标记位
        hotLoaded = false;

        if (isFirstLoad) {
            isFirstLoad = false;
        }

        ArrayList<NewsComment.ListEntity> comment = new ArrayList<NewsComment.ListEntity>();
        if (hotList != null && hotList.size() > 0) {
            hotCommentCount = hotCommentCount <= hotList.size() ? hotCommentCount : hotList.size();
            for (int i = 0; i < hotCommentCount; i++) {
                hotList.get(i).setIsHotComment(true);
                comment.add(hotList.get(i));
            }
        } else {
            hotCommentCount = 0;
        }
        if (nomalList != null && nomalList.size() > 0) {
            comment.addAll(nomalList);
        }
        return comment;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

}
