/*
 * Shows the comments on a news item, with the hot comments first and the normal comments after
 * them, and supports pull-to-refresh and paging at the bottom of the list. On a video detail page
 * it also builds a one-time list header holding the title, counts, praise icons, share buttons,
 * related videos and a rotating ad. `initData` and `refreshData` ask the presenter for both lists.
 * Each presenter callback stores its list and sets its loaded flag, and only when both flags are
 * true are the lists merged and a new adapter installed. `isFirstLoad`, `isRefresh` and
 * `isLoadMore` decide whether each callback clears the stored lists or appends to them. The header
 * reads fields filled by `onInitView` and by the video detail event or setter, so those must be
 * set before the first non-empty result builds it.
 */
package com.galvovex.hegang.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.CommentBaseFragment;
import com.galvovex.hegang.bean.AdvBean;
import com.galvovex.hegang.comment.adapter.CommentAdapter;
import com.galvovex.hegang.comment.bean.NewsComment;
import com.galvovex.hegang.comment.presenter.CommentListPresenter;
import com.galvovex.hegang.comment.presenter.CommitCommentPresenter;
import com.galvovex.hegang.comment.view.CommentListView;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.newsdetail.LinkAndAdvDetailService;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.hegang.newsdetail.model.LivingResponseEvent;
import com.galvovex.hegang.newsdetail.model.PraiseStore;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.HtmlUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.videoPlayer.adapter.RelatedAdapter;
import com.galvovex.hegang.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.hegang.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.hegang.view.NonScrollListView;
import com.galvovex.hegang.widget.FooterView;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListFragment extends CommentBaseFragment implements
        ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener,
        CommentListView, CommentAdapter.CommentClickListener,View.OnClickListener {

    @Bind(R.id.comment_list)
    ListViewOfNews lvCommentList;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_no_data)
    TypefaceTextView tvNoData;
    @Bind(R.id.iv_no_data)
    ImageView ivNoData;
    @Bind(R.id.tv_no_data_living)
    TypefaceTextView tv_no_data_living;
    @Bind(R.id.iv_no_data_living)
    ImageView iv_no_data_living;
    @Bind(R.id.listview_top)
    TextView listview_top;
    @Bind(R.id.living_no_data_layout)
    LinearLayout living_no_data_layout;
    private int newsId;
    private String newsTitle;
    private String editor;
    private String abstractText;
    private int sourceType;
    /**
     * "0" asks the server to start at the beginning. `refreshData` resets it to "0", and
     * `setHasMoretData` stores the value the server returns, which the next page request then
     * sends.
     */
    private String lastFileId = "0";
    private Account account2;

    private CommentAdapter commentAdapter;
    private CommentListPresenter commentPresenter2 = null;
    /**
     * Holds the list last handed to the adapter. Each merge replaces it with the new list built by
     * `mergeComments`.
     */
    private ArrayList<NewsComment.ListEntity> mergedComments = new ArrayList<>();

    /**
     * Raw replies kept between requests. A refresh or first load clears them before adding a new
     * reply, while a page load appends to the normal list.
     */
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();
    /**
     * Each presenter callback sets its own flag, and the merge runs only once both are true.
     * `mergeComments` and `showComments` reset both flags, so the next round waits for two replies
     * again.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    
    private boolean hasMore = false;// whether more comments can be loaded
    private boolean isRefresh = false;// whether a refresh is in progress
    private boolean isLoadMore = false;// whether the next page is being loaded
    private boolean isFirstLoad = false;// whether this is the first load of the data
    private FooterView footerView = null;

    private String publishTime;
    private int themeColor;
    /**
     * Cast from the application context. Its `themeGray` and `themeColor` decide the tint used for
     * the progress bar, the footer and the grey-mode images.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private String viewCount;
    private String praiseCount;

    /**
     * Caps how many hot comments go at the top of the list, and is also passed to the adapter. A
     * merge only ever lowers it: 5 hot comments keep it at 3, 2 lower it to 2, and none set it to
     * 0. Once lowered, later merges show at most that many hot comments.
     */
    private int hotCount = 3;
    private boolean headerAdded = false;
    private boolean hasPraised = false;
    /**
     * Sent as `rowNumber` in the normal comments request. It is 0 on the first load and on
     * refresh; `onGetBottom` sets it to the number of normal comments already held, for example 20
     * once 20 have loaded.
     */
    private int rowOffset = 0;
    private String contentId;
    private boolean isVideoDetail;
    private String tagText;
    private String shareUrl;
    private String contentHtml;

    private ImageView cancelGreatIcon;
    private ImageView greatNormalIcon;
    private TypefaceTextView likeCountView;

    private List<VideoDetailResponse.RelatedEntity> relatedList;
    private List<AdvBean> advList;
    private RelatedAdapter relatedAdapter;

    private TypefaceTextViewInCircle adTitleView;
    private ImageView adImageView;

    // ad carousel
    private Handler advHandler;
    private boolean autoScroll = true;
    /**
     * The `what` value the carousel timer sends and the handler matches. `adIndex` stays at -1
     * until the first tick shows an ad.
     */
    private int adMsgWhat = 1;
    private int adIndex = -1;
    private Timer adTimer = null;
    private ShareHelper shareHelper;
    private boolean isLivingPage;

    /**
     * The vertical movement of the last ACTION_MOVE. ACTION_UP reads it to learn the direction of
     * the final move.
     */
    private float deltaY;

    private float downY = 0;
    private float lastY = 0;
    /**
     * Set by `onPullRefresh` and used by the scroll-idle listener in `initViews`, which refreshes
     * once the list settles at the top and then clears this flag.
     */
    private boolean pendingRefresh = false;

    /**
     * Releases the presenter when the fragment detaches. `initData` creates a new one the next
     * time it runs.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        commentPresenter2.detach();
        commentPresenter2 = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops the background task from sending more carousel messages to
        // `advHandler` after the fragment is destroyed.
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        // Pairs with the `register` call in `initViews`.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread for every posted `SessionInfo`. Apart from a null check it tests the
     * static `SessionInfo.sessionName`, not a value carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScrollListToLineY(SessionInfo mSessionInfo) {

        if (mSessionInfo != null && SessionInfo.sessionName.equals("滑动")) {

            lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                    // A state of 0 is `SCROLL_STATE_IDLE`, so `autoScroll` is true only while the
                    // list is at rest.
                    if (i == 0) { // list is idle
                        autoScroll = true;
                    } else {
                        autoScroll = false;
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {

                }
            });

            // `autoScroll` is read as the event arrives, so the jump happens only when the list is
            // not being scrolled. It is posted to run after pending layout. Selecting the position
            // equal to the header count lands on the first comment row below any header.
            if (autoScroll) {
                lvCommentList.post(new Runnable() {
                    @Override
                    public void run() {

                        lvCommentList.setSelection(lvCommentList.getHeaderViewsCount());

                    }
                });
            }

        }

    }

    @Override
    protected void initViews() {
        // Registering here lets the `@Subscribe` methods receive `SessionInfo` and video detail
        // events. `onDestroy` unregisters.
        EventBus.getDefault().register(this);

        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        shareHelper.setShareInfo(contentId, newsId + "", "0", "3");

        account2 = getAccountInfo();
        String uid = "";
        if (account2 != null) {
            uid = account2.getUid() + "";
        }
        // footer
        footerView = new FooterView(context);
        footerView.setTextView(context
                .getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        // theme color
        if(themeData.themeGray==1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray==0){
            themeColor = Color.parseColor(themeData.themeColor);
        }else{
            themeColor = getResources().getColor(R.color.theme_color);
        }
        lvCommentList.setLoadingColor(themeColor);
        footerView.setGrayColor(themeColor);
        lvCommentList.setOnRefreshListener(this);
        lvCommentList.setOnGetBottomListener(this);

        // `commentPresenter` is not declared in this class and is inherited from the base
        // fragment.
        commentPresenter = new CommitCommentPresenter(this);

        lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                    // refresh once the list has come to rest at the top
                    if (lvCommentList.getFirstVisiblePosition() == 0 && pendingRefresh) {
                        lvCommentList.startRefreshing();
                        onRefresh();
                        pendingRefresh = false;
                    }
                }

            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }

        });


        // Moves `listview_top` along with the finger and, on release, may post a sticky event for
        // the live page.
        lvCommentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float currentY = event.getY();
                float listViewTempY = listview_top.getTranslationY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        lastY = downY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The delta is positive when the finger moves down and negative when it
                        // moves up, measured from the previous move rather than from the
                        // touch-down point.
                        float deltaY = currentY - lastY;
                        float targetY = listViewTempY + deltaY;

                        // Keeps the top view's translation between minus its height and 0. With
                        // height 100 and translation -30, a move of -50 gives -80 and is applied,
                        // while a move of -80 gives -110 and is ignored, leaving the view where it
                        // was.
                        if ((targetY<= 0)&& (targetY+ listview_top.getHeight()) >= 0) { // keep the top view within its own height
                            listview_top.setTranslationY((listViewTempY+ deltaY));
                        }
                        lastY = currentY;
                        // A local `deltaY` hides the field, so the class prefix is needed to store
                        // the value for ACTION_UP.
                        CommentListFragment.this.deltaY = deltaY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // last move was upward
                        if (CommentListFragment.this.deltaY < 0 && !DetailLivingFragment.refreshTriggered) {

                            DetailLivingFragment.refreshTriggered = true;
                            LivingResponseEvent liveingResponseEvent=new LivingResponseEvent();
                            liveingResponseEvent.flag = 1;
                            EventBus.getDefault().postSticky(liveingResponseEvent);
                        }

                        break;
                }

                // Returning false leaves the event to the list, so its normal scrolling and
                // pull-to-refresh still work.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Creates the presenter here, and `onDetach` releases it. The load helpers below call it,
        // so they must not run before this line.
        commentPresenter2 = new CommentListPresenter(this);
        commentPresenter2.start();

        isFirstLoad = true;
        // The list stays hidden behind the progress bar until the first merge in `mergeComments`
        // shows it.
        lvCommentList.setVisibility( View.GONE);

        // Both requests go out together and may return in either order. Whichever callback arrives
        // second triggers the merge.
        loadHotComments();
        rowOffset=0;
        loadNormalComments();

   }

    private void loadHotComments() {
        commentPresenter2.loadHotComments(getHotCommentsUrl(newsId, sourceType));
    }

    private void loadNormalComments() {
        commentPresenter2.loadNormalComments(getCommentsUrl(newsId, sourceType, lastFileId, rowOffset));
    }

    /**
     * The four share buttons send the same content, title and links and differ only in the
     * ShareSDK platform.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_share_wechatmoments:
                shareHelper.sharePlatform(contentHtml, newsTitle, "", shareUrl,
                        shareHelper.buildNewsUrl(newsId, context),
                        ShareSDK.getPlatform(WechatMoments.NAME));
                break;
            case R.id.btn_share_wechat: // WeChat
                shareHelper.sharePlatform(contentHtml, newsTitle, "", shareUrl,
                        shareHelper.buildNewsUrl(newsId, context),
                        ShareSDK.getPlatform(Wechat.NAME));

                break;
            case R.id.btn_share_qq: // QQ
                shareHelper.sharePlatform(contentHtml, newsTitle, "", shareUrl,
                        shareHelper.buildNewsUrl(newsId, context),
                        ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.btn_share_sina:
                shareHelper.sharePlatform(contentHtml, newsTitle, "",
                        shareUrl,
                        shareHelper.buildNewsUrl(newsId, context),
                        ShareSDK.getPlatform(SinaWeibo.NAME));
                break;

            case R.id.img_great_nor:
                // A tap on the normal praise icon sends a request only when the item has not been
                // praised yet.
                if (!hasPraised)
                    praise(true);
                break;
            case R.id.img_cancel_great:
                // `praise(false)` sends no request; it only shows a toast.
                praise(false);
                break;

            case R.id.like_count:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "like_count");
                break;
        }
    }

    @Override
    public void onGetBottom() {
        isRefresh = false;
        isLoadMore = true;
        if (hasMore){

            // Uses the number of normal comments already held as the next row offset. For example,
            // after 40 normal comments the next request sends `rowNumber=40` along with the stored
            // `lastFileId`.
            rowOffset=normalComments.size();
            // hot comments are not reloaded for a page, so this round needs only the normal reply
            hotLoaded=true;
            loadNormalComments();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the static flag lets the next upward swipe in the touch listener post a new
        // sticky event.
        DetailLivingFragment.refreshTriggered = false;
        refreshData();
    }

    /**
     * Restarts paging from the beginning and requests both lists. `isRefresh` makes each callback
     * clear its stored list before adding the new reply.
     */
    public void refreshData() {
        isRefresh = true;
        isLoadMore = false;
        lastFileId = "0";
        rowOffset = 0;

        loadHotComments();
        loadNormalComments();
        if (isVideoDetail) {
            // Only the video detail page posts this extra `SessionInfo` event, for subscribers
            // outside this fragment.
            EventBus.getDefault().post(new SessionInfo(2001, "刷新"));
        }

    }

    public void onPullRefresh() {
        lvCommentList.resetToTop();
        pendingRefresh = true;



        // If the list is already at the top, it refreshes at once. Otherwise the list is sent back
        // to the top and the scroll-idle listener in `initViews` refreshes when it settles there.
        if (lvCommentList.getFirstVisiblePosition() == 0) {
            lvCommentList.startRefreshing();
            onRefresh();
        } else {
            lvCommentList.resetToTop();
        }
    }

    /**
     * Whether more data is available
     *
     * @param hasMore
     * @param lastFileId
     */
    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId) {
        // `hasMore` decides whether `onGetBottom` requests another page, and `lastFileId` becomes
        // the position for that request.
        this.hasMore = hasMore;
        this.lastFileId = lastFileId;
        setFooterVisible( hasMore);
    }

    /**
     * The tint is recomputed on each load so a theme change since `initViews` is picked up.
     */
    @Override
    public void showLoading() {
        if(themeData.themeGray==1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray==0){
            themeColor = Color.parseColor(themeData.themeColor);
        }else{
            themeColor = getResources().getColor(R.color.theme_color);
        }
        contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(themeColor));
        footerView.setGrayColor(themeColor);

        // The full-screen progress bar appears only on the first load. `mergeComments` hides it
        // again.
        if (isFirstLoad) {
            contentInitProgressbar.setVisibility( View.VISIBLE);
        }

        // The loading text replaces the footer's text only when another page exists, but the
        // footer's progress indicator is always shown.
        if (hasMore) {
            footerView.setTextView(context
                    .getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility( View.VISIBLE);
    }

    @Override
    public void showError(String strMsg) {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Rotates the ads every three seconds
     */
    private void startAdvCarousel() {
        // The `Handler` is built on the calling thread's looper, which is the UI thread when
        // `createHeaderView` runs from `showComments`. Timer ticks arrive off that thread and are
        // applied here.
        advHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == adMsgWhat) {
                    // The index wraps around: with 3 ads it goes from -1 to 0, 1, 2, then back to
                    // 0.
                    adIndex++;
                    if (adIndex > advList.size() - 1) {
                        adIndex = 0;
                    }
                    showAdvItem(adIndex);
                }

                return false;
            }
        });

        adTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {


                Message message = new Message();
                message.what = adMsgWhat;
                advHandler.sendMessage(message);
            }
        };
        // There is no initial delay, so the first ad appears at once; after that the ad changes
        // every 3000 ms.
        adTimer.schedule(task, 0, 3000);
    }

    private void showAdvItem(int i) {
        AdvBean advBean = advList.get(i);
        adTitleView.setText(advBean.title);
        if (context != null) {
            String specifications = "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0";
            // Image URLs get a resize suffix. GIF URLs, with either letter case, keep that suffix
            // unchanged, while all other images also get a webp format step.
            if ((advBean.imgUrl != null && (advBean.imgUrl.endsWith(".gif") ||
                    advBean.imgUrl.endsWith(".GIF"))))
                specifications = specifications;
            else
                specifications = specifications + "/format,webp";

            Glide.with(context).load(advBean.imgUrl + specifications)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.new_list_nomal_item_image_ad).into(adImageView);
        }
        // In grey theme mode the loaded ad image is also turned to grayscale.
        if(themeData.themeGray==1){
            ImageUtil.toGrayscale(adImageView);
        }
    }

    private void showComments(ArrayList<NewsComment.ListEntity> mCommentData) {
        // Clears `isRefresh` along with both loaded flags, so later callbacks treat their replies
        // as ordinary loads until the next refresh sets it again.
        normalLoaded = hotLoaded=isRefresh=false;
        Logger.info(logTag,logTag+":mCommentData:"+mCommentData.size());

        if (mCommentData.size() > 0) {
            // header of the video details page
            if (!headerAdded&&isVideoDetail) {
                lvCommentList.addHeaderView(createHeaderView());
                headerAdded = true;
                commentAdapter = new CommentAdapter(context, mCommentData, hotCount, this,true);

            } else {
                if (isVideoDetail) {
                    commentAdapter = new CommentAdapter(context, mCommentData, hotCount, this,true);

                } else {
                    commentAdapter = new CommentAdapter(context, mCommentData, hotCount, this);
                }
            }

            // A new adapter is installed for every merged result instead of updating the old one.
            lvCommentList.setAdapter(commentAdapter);

            tvNoData.setVisibility(View.GONE);
            tv_no_data_living.setVisibility(View.GONE);
            ivNoData.setVisibility( View.GONE);
        } else {

            // The empty-state text depends on the page type. The live page shows its own layout,
            // and other pages show the shared no-data text and image.
            if (isVideoDetail) {
                tvNoData.setText(getResources().getString(R.string.no_comment_data_video_list));
                ivNoData.setImageResource(R.drawable.no_data_img_video);
            } else {
                tvNoData.setText(getResources().getString(R.string.no_comment_data));
            }
            if (isLivingPage) {
                tv_no_data_living.setVisibility(View.VISIBLE);
                iv_no_data_living.setVisibility(View.VISIBLE);
                living_no_data_layout.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
                ivNoData.setVisibility(View.VISIBLE);
                living_no_data_layout.setVisibility(View.GONE);
            }
            // A saturation of 0 turns the no-data image grey in grey theme mode.
            if(themeData.themeGray==1){
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter lf = new ColorMatrixColorFilter(cm);
                ivNoData.setColorFilter(lf);
            }
        }
    }

    /**
     * Shows or hides the load-more footer
     *
     */
    private void setFooterVisible( boolean isShowFooter) {
        if (isShowFooter) {
            footerView.setTextView(context
                    .getString(R.string.newslist_more_loading_text));
            // Adds the footer only when the list does not already have exactly one footer, so
            // repeated calls do not stack copies. Removing a footer that is absent leaves the list
            // unchanged.
            if (lvCommentList.getFooterViewsCount() != 1) {
                lvCommentList.addFooterView(footerView);
            }
        } else {
            lvCommentList.removeFooterView(footerView);
        }
    }

    @Override
    protected void onCommentCommitted(boolean isSuccess) {
        // Reloads both lists after a commit, whether or not it succeeded.
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_list;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }


    @Override
    protected void onInitView(Bundle extraDatas) {
        // Keys must match the ones used by whoever builds the arguments. `getInt` gives 0 and
        // `getString` gives null for a missing key.
        this.newsId = extraDatas.getInt("newsid");
        this.newsTitle = extraDatas.getString("topic");
        this.editor = extraDatas.getString("editor");
        this.abstractText = extraDatas.getString("abstractX");
        extraDatas.getBoolean("canReply", true);
        this.sourceType = extraDatas.getInt("sourceType");
        Boolean.valueOf(extraDatas.getBoolean("isInput", false));
        if (extraDatas.containsKey("livingaid")) {
            extraDatas.getString("livingaid");
        }
        if (extraDatas.containsKey("isLivingPage")) {
            isLivingPage = extraDatas.getBoolean("isLivingPage");
        }

        this.isVideoDetail = extraDatas.getBoolean("isVideoDeatils");

        // These three values are read only for video pages. `createHeaderView` parses `viewCount`
        // as an integer, so it must be numeric text.
        if (isVideoDetail) {
            this.viewCount = extraDatas.getString("countClick");
            this.publishTime = extraDatas.getString("publishTime");
            this.praiseCount = extraDatas.getString("countPraise");
        }
    }

    /**
     * URL of the hot comments list
     */
    public String getHotCommentsUrl( int rootID, int sourceType) {
        // The `sid` resource text follows the "?&" verbatim. For example, rootID 12 and sourceType
        // 0 end the URL with "&rootID=12&sourceType=0".
        return "https://h5.portal.example/api/getHotComments?&" +
                getResources().getString(R.string.sid) +
                "&rootID=" + rootID + "&sourceType=" + sourceType;
    }
    /**
     * URL of the comments list
     */
    public String getCommentsUrl( int rootID, int sourceType,String lastFileID,int rowNumber) {
        // Adds the paging values to the query. A first page sends "&lastFileID=0&rowNumber=0", and
        // a second page after 20 rows sends the stored id and "&rowNumber=20".
        return "https://h5.portal.example/api/getComments?&" +
                getResources().getString(R.string.sid) +
                "&rootID=" + rootID + "&sourceType=" + sourceType + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber;
    }

    /**
     * Builds the header of the video details page
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.video_top_layout, null);
        TextView videoPlayerTitle = (TypefaceTextView) view.findViewById(R.id.videoplayer_title);
        TextView videoPlayEditor = (TypefaceTextView) view.findViewById(R.id.videoplayer_editor);
        TextView video_item_flag = (TypefaceTextView) view.findViewById(R.id.video_item_flag);
        TextView seeCount = (TypefaceTextView) view.findViewById(R.id.see_count);
        ImageView videoPlayerEye = (ImageView) view.findViewById(R.id.videoplayer_eye);
        TextView videoCreateTime = (TypefaceTextView) view.findViewById(R.id.video_create_time);
        cancelGreatIcon = (ImageView) view.findViewById(R.id.img_cancel_great);
        greatNormalIcon = (ImageView) view.findViewById(R.id.img_great_nor);
        likeCountView = (TypefaceTextView) view.findViewById(R.id.like_count);
        view.findViewById(R.id.splite_line);
        View spliteLineBig1 = view.findViewById(R.id.splite_line_big1);
        TypefaceTextView video_details_content = (TypefaceTextView) view.findViewById(R.id.details_content);

        Button btnShareWechatMoments = (Button) view.findViewById(R.id.btn_share_wechatmoments);
        Button btnShareWeChat = (Button) view.findViewById(R.id.btn_share_wechat);
        Button btnShareQQ = (Button) view.findViewById(R.id.btn_share_qq);
        Button btnShareSina = (Button) view.findViewById(R.id.btn_share_sina);


        adTitleView = (TypefaceTextViewInCircle)view.findViewById(R.id.tv_news_item_title);
        adImageView = (ImageView) view.findViewById(R.id.img_news_item_image);
        LinearLayout ll_news_list_ad_par_lay=(LinearLayout)view.findViewById(R.id.news_list_ad_par_lay);

        View spliteLineBig = view.findViewById(R.id.splite_line_big);

        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.related_framelayout);
        TextView relatedTv = (TypefaceTextView) view.findViewById(R.id.related_tv);
        NonScrollListView relatedListView = (NonScrollListView) view.findViewById(R.id.listview_related);


        videoPlayerTitle.setText(newsTitle);
        if (!StringUtils.isEmpty(editor)) {
            videoPlayEditor.setText(editor);
            videoPlayEditor.setVisibility(View.VISIBLE);
        } else {
            videoPlayEditor.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(tagText)) {
            video_item_flag.setText(tagText);
            video_item_flag.setVisibility(View.VISIBLE);
        } else {
            video_item_flag.setVisibility(View.GONE);
        }
        // `Integer.valueOf` throws if `viewCount` is null or not a number. A count of 0 hides the
        // count and the eye icon; 42 shows "42" and 1500 shows "999+".
        if (Integer.valueOf(viewCount) == 0) {
            seeCount.setVisibility( View.GONE);
            videoPlayerEye.setVisibility( View.GONE);
        } else {
            seeCount.setText(Integer.valueOf(viewCount) > 999 ? "999+" : viewCount);
            seeCount.setVisibility( View.VISIBLE);
            videoPlayerEye.setVisibility( View.VISIBLE);
        }
        videoCreateTime.setText(publishTime);
        likeCountView.setText(praiseCount);
        // Must run after the two praise icons above are found, because `setPraiseState` sets their
        // visibility.
        refreshLikeState();


        // Tags are stripped first, then `Html.fromHtml` decodes what is left. API 24 and later use
        // the overload that takes mode flags.
        contentHtml = HtmlUtil.stripHtml(abstractText); // strip the HTML tags
        if (StringUtils.isBlank(contentHtml)) {
            video_details_content.setVisibility( View.GONE);
        } else {
            video_details_content.setVisibility( View.VISIBLE);
            if (Build.VERSION.SDK_INT >= 24) {
                video_details_content.setText(Html.fromHtml(contentHtml, Html.FROM_HTML_MODE_COMPACT));
            } else {
                video_details_content.setText(Html.fromHtml(contentHtml));
            }
        }

        // Related videos are hidden only for a non-null empty list; a null list takes the visible
        // branch.
        if (relatedList != null && relatedList.size() <= 0) {
            frameLayout.setVisibility( View.GONE);
            relatedTv.setVisibility(View.GONE);
            spliteLineBig.setVisibility( View.GONE);
        } else {
            frameLayout.setVisibility( View.VISIBLE);
            relatedTv.setVisibility(View.VISIBLE);
            spliteLineBig.setVisibility( View.VISIBLE);
            setupRelatedList(relatedListView);
        }


        if (advList == null || advList.size() == 0) {
            ll_news_list_ad_par_lay.setVisibility( View.GONE);
            spliteLineBig1.setVisibility( View.GONE);
        } else {
            // A single ad is shown once without a timer. Two or more start the rotating carousel.
            if (advList.size() == 1) {
                showAdvItem(0);
                ll_news_list_ad_par_lay.setVisibility( View.VISIBLE);
                spliteLineBig1.setVisibility( View.VISIBLE);
            } else {
                startAdvCarousel();
                ll_news_list_ad_par_lay.setVisibility( View.VISIBLE);
                spliteLineBig1.setVisibility( View.VISIBLE);
            }

        }

        ll_news_list_ad_par_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Quick repeated taps are ignored, so the ad detail screen opens once.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                openAdvDetail();
            }
        });


        // Share and praise taps go to this fragment's `onClick`.
        btnShareWechatMoments.setOnClickListener(this);
        btnShareWeChat.setOnClickListener(this);
        btnShareQQ.setOnClickListener(this);
        btnShareSina.setOnClickListener(this);
        cancelGreatIcon.setOnClickListener(this);
        greatNormalIcon.setOnClickListener(this);


        return view;
    }

    private void refreshLikeState() {
        // Praise state is looked up in `PraiseStore` by the news id as a string, so it survives
        // rebuilding the header.
        hasPraised = PraiseStore.getInstance().isPraised("" + newsId);
        setPraiseState(hasPraised);
    }


    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity>  hotComments,ArrayList<NewsComment.ListEntity>  normalComments) {

        // The parameters hide the fields of the same names; the method works on whatever lists the
        // caller passes.
        Logger.info(logTag,logTag+"AAA-getCommentData-0-"+mergedComments.size());

        normalLoaded=hotLoaded=false;

        // Runs only for the first merge: it shows the list and hides the progress bar that
        // `initData` and `showLoading` set up.
        if (isFirstLoad) {
            lvCommentList.setVisibility( View.VISIBLE);
            contentInitProgressbar.setVisibility( View.GONE);
            isFirstLoad = false;
        }
        if (isRefresh  ) {
            // hide the pull-to-refresh animation
            lvCommentList.finishRefreshDelayed();
        }


        ArrayList<NewsComment.ListEntity> mCommentData = new ArrayList<NewsComment.ListEntity>();
        if (hotComments!= null && hotComments.size() > 0) {
            // Hot comments are marked and placed first, up to `hotCount`. With `hotCount` 3 and 5
            // hot comments, 3 go on top and all normal comments follow. A new list is returned,
            // and callers replace `mergedComments` with it.
            hotCount = (hotCount > hotComments.size()) ? hotComments.size() : hotCount;
            for (int i = 0; i < hotCount; i++) {
                hotComments.get(i).setIsHotComment(true);
                mCommentData.add( hotComments.get(i));
            }

        } else {
            hotCount = 0;

        }

        if (normalComments != null && normalComments.size() > 0) {
            mCommentData.addAll(normalComments);
        }

        return mCommentData;

    }

    private void openAdvDetail() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", newsTitle);
        bundle.putString("article_type", String.valueOf(8));
        bundle.putInt("news_id", newsId);
        // `adIndex` is -1 when no carousel tick has run, as in the single-ad case, so the first
        // ad's image is used.
        bundle.putString("leftImageUrl", adIndex == -1 ? advList.get(0).imgUrl : advList.get(adIndex).imgUrl);

        bundle.putInt("discussClosed", 0);

        intent.putExtras(bundle);
        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        context.startActivity(intent);
    }

    private void setupRelatedList(NonScrollListView videoRelatedLv) {
        relatedAdapter = new RelatedAdapter(context, relatedList);
        videoRelatedLv.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemClickListener(new RelatedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VideoDetailResponse.RelatedEntity relatedEntity) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", relatedEntity.getTitle());
                bundle.putInt("news_id", relatedEntity.getRelId());
                bundle.putInt("column_id", relatedEntity.getColumnID());

                // A related item opens the video details screen only when its article type is 2
                // and the `isUseNewOriginalVideDetails` resource is true. Every other item opens
                // the news detail screen.
                if (relatedEntity.getArticleType() == 2 && getResources()
                        .getBoolean(R.bool.isUseNewOriginalVideDetails)) {

                    bundle.putString("article_type", String.valueOf(2));

                    intent.setClass(context, VideoDetailsActivity.class);

                } else {
                    intent.setClass(context,
                            NewsDetailService.NewsDetailActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Receives video detail data on the main thread. The header reads these fields and is built
     * only once, so data arriving after the first non-empty comment result never reaches it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoDetailsData(SessionInfo.VideoDetailEvent message) {
        if(message!=null){
            contentId = message.videoId;
            tagText = message.videoTitle;
            shareUrl = message.videoUrl;
            relatedList = message.relatedVideos;
            advList = message.ads;
            viewCount = message.coverUrl;
            abstractText = message.shareUrl;
        }
    }

    /**
     * Sets the same fields as the event handler, for callers that hold the fragment directly.
     */
    public void setVideoDetailsData(SessionInfo.VideoDetailEvent message) {
        contentId = message.videoId;
        tagText = message.videoTitle;
        shareUrl = message.videoUrl;
        relatedList = message.relatedVideos;
        advList = message.ads;
        viewCount = message.coverUrl;
        abstractText = message.shareUrl;
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> newsCommentResponse) {
        if(newsCommentResponse!=null && newsCommentResponse.size()>0){
            if(isRefresh ||isFirstLoad){
                hotComments.clear();
                mergedComments.clear();
            }
            hotComments.addAll(newsCommentResponse);

        }else{
            if(isRefresh){
                hotComments.clear();
                mergedComments.clear();
            }

        }

        hotLoaded=true;
        // The merge runs only if the normal list's reply has already come in; otherwise the normal
        // callback does it.
        if(normalLoaded && hotLoaded){
            Logger.info(logTag,logTag+"AAA-getHotCommentsData-0-"+mergedComments.size());
            mergedComments=mergeComments(hotComments,normalComments );
            Logger.info(logTag,logTag+"AAA-getHotCommentsData-1-"+mergedComments.size());

            showComments(mergedComments);
        }


    }


    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> newsCommentResponse) {
        if(newsCommentResponse!=null && newsCommentResponse.size()>0){
            if(isRefresh||isFirstLoad){
                normalComments.clear();
                mergedComments.clear();

            }
            normalComments.addAll(newsCommentResponse);
            if(isLoadMore ){
                Logger.info(logTag,logTag+"AAA-getNomalCommentsData-isGetBottom-"+isLoadMore);
                isLoadMore=false;
                mergedComments.addAll(newsCommentResponse);
                lvCommentList.finishRefreshDelayed();

            }

        }else{
            if(isRefresh){
                normalComments.clear();
                mergedComments.clear();
            }
            // An empty reply also ends any pull-to-refresh animation, even when no merge follows.
            lvCommentList.finishRefreshDelayed();

        }
        normalLoaded=true;
        if(normalLoaded && hotLoaded){
            Logger.info(logTag,logTag+"AAA-getNomalCommentsData-0-"+mergedComments.size());
            mergedComments=mergeComments(hotComments,normalComments );
            Logger.info(logTag,logTag+"AAA-getNomalCommentsData-1-"+mergedComments.size());

            showComments(mergedComments);
        }

    }


    @Override
    public void onCommentClick(Object itemData) {
        Intent intent = new Intent();

        // A logged-in user with `uType` above 0, no mobile number and the `isMustBingPhone`
        // resource set to "1" is sent to bind a phone first. Any other logged-in user gets the
        // reply dialog, and a user who is not logged in is sent to the login screen.
        if (app.isLogins) { // user is logged in
            if (getAccountInfo()!=null && getAccountInfo().getuType()>0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")){
                Bundle bundle = new Bundle();

                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);

                intent.setClass(context, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtil.showShort(ReaderApplication.getInstace()
                        .getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            }else {
                NewsComment.ListEntity commentEntity = (NewsComment.ListEntity) itemData;
                // The replied-to user's name is masked with `CommonUtils.maskPhone` before it goes
                // into the dialog prompt.
                String userName = CommonUtils.maskPhone(commentEntity.getUserName());
                String commentReplay = getResources().getString(R.string.base_replay)+ userName;

                setCommentArgs(
                        commentEntity.getCommentID(),
                        newsId,
                        newsTitle,
                        commentReplay
                        );


                // open the comment dialog for the logged-in user
                showCommentDialog(true);

                commentDialog.showDialog();
            }
        } else { // not logged in
            intent.setClass(context, NewLoginActivity.class);
            startActivity(intent);
            ToastUtil.showShort(ReaderApplication.getInstace()
                    .getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }
    public void praise(boolean isPraise){
        if(isPraise){
        // Posts a praise event for the news id. Every later header update here needs
        // `likeCountView` and the praise icons, so this is valid only after `createHeaderView` has
        // run.
        RequestManager.getInstance().getByParamsPlain(getEventUrl(), submitNewsComment(newsId+""),
                new LoadCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String response) {
                        Logger.info("AAA", "prise-onSuccess:" + response);
                        // Success marks the item praised locally and prefers the server's
                        // countPraise. Without it, the count shown goes up by one.
                        hasPraised=PraiseStore.getInstance().addPraise(newsId + "");
                        setPraiseState(hasPraised);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                        if (response != null && !response.equals("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A reply without an integer `countPraise` field throws
                                // `JSONException` and goes to the fallback below.
                                int icon_id = jsonObject.getInt("countPraise");

                                likeCountView.setText(icon_id + "");

                                // Analytics are recorded only when the server's count was parsed.
                                AnalysisManager.getInstance().recordPraise(contentId, newsId + "");
                            } catch (JSONException e) {
                                // The fallback count comes from `praiseCount`: "7" shows "8", and
                                // an empty value shows "1". A value that is not a number makes
                                // `parseInt` throw.
                                likeCountView.setText(String.valueOf(StringUtils.isEmpty(praiseCount) ? 1 : Integer.parseInt(praiseCount) + 1));
                            }
                        } else {
                            likeCountView.setText(String.valueOf(StringUtils.isEmpty(praiseCount) ? 1 : Integer.parseInt(praiseCount) + 1));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Logger.info(logTag, logTag + "-dealPrise-onFail:" + error);
                        hasPraised=PraiseStore.getInstance().addPraise(newsId + "");
                        setPraiseState(hasPraised);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                        likeCountView.setText(String.valueOf(StringUtils.isEmpty(praiseCount) ? 1 : Integer.parseInt(praiseCount) + 1));
                    }

                });
        }else{
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
        }

    }
    public void setPraiseState(boolean hasSet){
        // Exactly one of the two icons is visible: the normal icon before praise, and the cancel
        // icon after it.
        greatNormalIcon.setVisibility(!hasSet? View.VISIBLE:View.GONE);
        cancelGreatIcon.setVisibility(!hasSet? View.GONE:View.VISIBLE);
    }
        private static String getEventUrl(){
               return "https://h5.portal.example/api/event";

        }
        /**
         * Builds the request parameters: `id` holds the news id passed as `contentId`, and the
         * `sid` comes from the `post_sid` resource.
         */
        private static HashMap submitNewsComment(String contentId){
            HashMap map = new HashMap();
            map.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            map.put("id", contentId);
            map.put("type", "0");
            map.put("eventType", "2");
            return  map;
        }
}
