/*
 * Shows one question and its answer above a list of comments, lets the user like the answer, and
 * opens a comment box for new comments or replies. The arguments supply the question id and title.
 * initViews builds a header with the asker, answer and like controls, and initData starts the
 * presenters, requests the detail and fires the first comment load. Hot and normal comments arrive
 * through two separate callbacks that share the loaded flags and lists, and the shown list is
 * rebuilt only once both have arrived; scrolling to the bottom fetches only further normal
 * comments and appends them. The top image is posted as an event, blurred on a background thread
 * and cached per askbar id, while a like is stored in a local table and sent to the server as a
 * signed request.
 */
package com.galvovex.hegang.askbarPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.askbar.presenter.AskBarQuestionDetailPresenter;
import com.galvovex.hegang.askbar.view.AskBarQuestionDetailView;
import com.galvovex.hegang.askbarPlus.adapter.DetailAskBarPlusQuestionCommentListAdapter;
import com.galvovex.hegang.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.hegang.askbarPlus.bean.AskBarQuestionDetailBean;
import com.galvovex.hegang.base.AskBarBaseActivity;
import com.galvovex.hegang.comment.bean.NewsComment;
import com.galvovex.hegang.comment.view.CommentListView;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.comment.presenter.CommentListPresenter;
import com.galvovex.hegang.comment.presenter.CommitCommentPresenter;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.provider.NewsCommentDao;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.FooterView;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一问题详情界面
 */

public class AskBarPlusQuestionDetailActivity extends AskBarBaseActivity implements DetailAskBarPlusQuestionCommentListAdapter.ItemClickListener, CommentListView, AskBarQuestionDetailView {

    private static final String TAG_LOG = "AAA";
    @Bind(R.id.img_askbar_plus_detail_top_img)
    ImageView imgAskbarPlusDetailTopImg;//顶部图片视图
    @Bind(R.id.tv_askbar_plus_title)
    TextView   tvAskbarPlusTitle;//中部标题
    @Bind(R.id.img_back)
    ImageView   imgBack;//返回键
    @Bind(R.id.lldetail_back)
    LinearLayout  lldetailBack;
    @Bind(R.id.edt_askbar_plus_input_comment)
    TextView  edtAskbarPlusInputComment;
    @Bind(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    @Bind(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @Bind(R.id.av_loading_indicator)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @Bind(R.id.lv_askbar_question_comment)ListViewOfNews lvAskbarQuestionComment;//自定义listview，可以做下拉刷新
    @Bind(R.id.edt_askbar_plus_input_ask)TypefaceTextViewInCircle edtAskbarPlusInputAsk;//底部发表问题（不会出现）
    @Bind(R.id.ll_askbar_plus_detail_bottom)
    LinearLayout    llAskbarPlusDetailBottom;
    @Bind(R.id.content_botom)
    LinearLayout   contentBotom;
    /**
     * These header views are not bound by annotation. initViews fills them from the inflated
     * header layout, so they stay null until it has run.
     */
    CircleImageView askFaceView;//提问者头像
    TextView askNameView;//提问者名字
    TextView askDateView;//提问日期
    TypefaceTextViewInCircle askContentView;//提问内容
    CircleImageView answerFaceView;//回复者头像
    TextView answerNameView;//回复者名字
    TextView   answerDateView;
    TypefaceTextViewInCircle praiseCountView;//点赞数，有字体文件
    TypefaceTextViewInCircle praiseAnimView;//点赞数量加一，有字体文件
    ImageView praiseIconView;//喜欢按钮
    ImageView cancelPraiseIconView;//取消按钮
    TypefaceTextViewInCircle answerContentView;//回答内容
    TextView noDataView;//无评论显示视图
    LinearLayout praiseLayout;//点赞的layout包含一个数量和一个icon
    LinearLayout answerLayout;//答案layout
    private FooterView footerView; // 脚布局


    /**
     * Built in getAskBarPlusQuestionDetail over commentList and the current hotCommentCount. Later
     * results reach it through replaceComments or appendComments.
     */
    private DetailAskBarPlusQuestionCommentListAdapter commentAdapter;
    /**
     * 上一个页面传递进来的实体
     */
    private AskBarPlusQuestListResponse.ListEntity passedQuestionEntity = new AskBarPlusQuestListResponse.ListEntity();
    /**
     * 请求新数据的实体
     */
    private AskBarPlusQuestListResponse.ListEntity questionEntity;

    private CommentListPresenter commentListPresenter = null;
    private ArrayList<NewsComment.ListEntity> commentList = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> hotCommentList = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> normalCommentList = new ArrayList<>();
    /**
     * Each flag is set by its own comment callback and cleared by mergeComments,
     * refreshCommentList and the refresh and load-more listeners. Whichever of the two responses
     * arrives second finds the other flag set and triggers the merge.
     */
    private boolean hotCommentsLoaded = false, normalCommentsLoaded = false;//热评，正常评论是否已加载完毕
    /**
     * Set from the server through setHasMoretData; onGetBottom requests another page only while it
     * is true.
     */
    private boolean hasMoreComments = false;//是否还有更多评论，重要
    /**
     * Paging cursor sent as lastFileID. loadData resets it to "0", and setHasMoretData replaces it
     * with the value the server reports.
     */
    private String lastFileId = "0";//评论最后一个id
    private boolean refreshing = false;//是否正在刷新
    private boolean loadingBottom = false;//是否正在加载更多
    /**
     * True until the first merge makes the list visible. Together with refreshing, it decides
     * whether a new result replaces the stored comments or is added to them.
     */
    private boolean firstLoad = true;
    /**
     * Upper bound on how many hot comments are shown. mergeComments lowers it to the number
     * received, or sets it to 0 when none arrive, and nothing raises it again.
     */
    private int hotCommentCount = 3;//显示的热评数量
    /**
     * Sent as rowNumber. Before each load-more request it is set to the number of normal comments
     * already held; for example, it becomes 20 when twenty are held.
     */
    private int normalCommentOffset = 0;//正常的评论总数
    /**
     * Sent as sourceType in both comment URLs, and it matches the sourceType 4 put into the commit
     * bundle.
     */
    private int commentRowNumber = 4;//评论请求的sourceType
    private String questionQid;//问题id
    private String questionTitle;//问题title
    private String topImageUrl;//头部图片地址
    private int answerId;//回复者id
    private  AskBarQuestionDetailPresenter questionPresenter;
    private  NewsCommentDao questionDao;//问答数据库的操作
    private int themeColor;
    private View headerView;//头部视图
    private int topImageHeight = 0;
    private int topImageHeightPx = 0;
    private ThemeData themeData;//主题实例

    /**
     * Theme settings are read from the application object, and this cast requires that object to
     * be a ThemeData.
     */
    public AskBarPlusQuestionDetailActivity(){
        themeData= (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_askbar_plus_question_detail;
    }

    @Override
    protected void initViews() {
        // Registered here and again in onResume after onPause unregistered it.
        EventBus.getDefault().register(this);

        // The header is inflated without a parent and added to the list below. Its views are
        // therefore looked up in headerView, not in the activity layout.
        headerView = LayoutInflater.from(activity).inflate(R.layout.activity_askbar_plus_detail_question_top, null);
        initFooterView();
        askFaceView = (CircleImageView) ButterKnife.findById(headerView, R.id.img_askbar_plus_ask_face);
        askNameView = (TextView) ButterKnife.findById(headerView, R.id.tv_askbar_plus_ask_name);
        askDateView = (TextView) ButterKnife.findById(headerView, R.id.tv_askbar_plus_ask_date);
        askContentView = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_askbar_plus_ask_content);

        answerFaceView = (CircleImageView) ButterKnife.findById(headerView, R.id.img_askbar_plus_answer_face);
        answerNameView = (TextView) ButterKnife.findById(headerView, R.id.tv_askbar_plus_answer_name);
        answerDateView = (TextView) ButterKnife.findById(headerView, R.id.tv_askbar_plus_answer_date);

        praiseLayout = (LinearLayout)  ButterKnife.findById(headerView, R.id.ll_askbar_plus_answer_great);
        praiseCountView = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_askbar_plus_answer_great_count);
        praiseAnimView = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_askbar_anwser_dianzan_1);
        praiseIconView = (ImageView) ButterKnife.findById(headerView, R.id.img_askbar_anwser_great_image);
        cancelPraiseIconView = (ImageView) ButterKnife.findById(headerView, R.id.img_askbar_anwser_cancel_image);

        answerContentView = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_askbar_plus_answer_content);

        ButterKnife.findById(headerView, R.id.view_askbar_plus_line);
        answerLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_askbar_plus_answer);

        noDataView = (TextView) ButterKnife.findById(headerView, R.id.tv_no_data);

        // themeGray 1 selects grey and 0 selects the custom color string, which parseColor must be
        // able to read, such as "#FF0000", or it throws. Any other value falls back to the default
        // theme color.
        if (themeData.themeGray == 1) {//灰色主题
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {//自定义主题色
            themeColor = Color.parseColor(themeData.themeColor);
        } else {//默认主题色
            themeColor = getResources().getColor(R.color.theme_color);
        }
        lvAskbarQuestionComment.setLoadingColor(themeColor);
        lvAskbarQuestionComment.addHeaderView(headerView);
        // The question input is hidden, only the comment entry is shown, and both share controls
        // are hidden.
        edtAskbarPlusInputAsk.setVisibility(View.GONE);
        edtAskbarPlusInputComment.setVisibility(View.VISIBLE);
        imgBtnDetailShare.setVisibility(View.GONE);
        llBtnDetailShare.setVisibility(View.GONE);
        askNameView.setTextColor(themeColor);
        answerNameView.setTextColor(themeColor);
        praiseAnimView.setTextColor(themeColor);

        // The cancel icon, which marks an answer that is already liked, is tinted to the theme
        // color by first turning its drawable into a bitmap.
        Bitmap bt2 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(activity.getResources().getDrawable(R.drawable.great_cancel_button)), themeColor);
        final BitmapDrawable bmpDraw = new BitmapDrawable(bt2);
        cancelPraiseIconView.setImageDrawable(bmpDraw);
        lvAskbarQuestionComment.setLoadingColor(themeColor);
    }

    /**
     * Both requests use the current question id and commentRowNumber. The normal request also
     * carries the paging cursor and offset, so loadData or onGetBottom must set those first.
     */
    private void requestHotComments(){
        commentListPresenter.loadHotComments(getHotCommentDataUrl(questionQid, commentRowNumber));
    }

    private void requestNormalComments() {
        commentListPresenter.loadNormalComments(getGeneralCommentDataUrl(questionQid, commentRowNumber, lastFileId, normalCommentOffset));
    }
    private String getPriseUrl() {
        Logger.error("========getPriseUrl==", "https://h5.cloud.example/api/submitAskPlusQuestionEvent");
        return "https://h5.cloud.example/api/submitAskPlusQuestionEvent";
    }

    /**
     * Called at the end of getAskBarPlusQuestionDetail, so questionEntity is already set. A row
     * for this question in the local table means the user has already liked it: the cancel icon is
     * shown, and later clicks only show a toast.
     */
    private void initPraiseView(){
        questionDao = new NewsCommentDao(activity);
        AskBarPlusQuestListResponse.ListEntity entity = questionDao.queryComment(questionEntity.getQid());
        if (entity!=null){
            praiseIconView.setVisibility(View.GONE);
            cancelPraiseIconView.setVisibility(View.VISIBLE);
            // passedQuestionEntity starts as an empty entity, so it is non-null unless the
            // arguments replaced it with null. Only in that case does the count fall back to the
            // stored or fetched entity.
            int praiseCount = (passedQuestionEntity!=null)?passedQuestionEntity.getPraiseCount():entity.getPraiseCount();
            praiseCountView.setText(String.valueOf(praiseCount));
        }else{
            praiseIconView.setVisibility(View.VISIBLE);
            cancelPraiseIconView.setVisibility(View.GONE);
            int praiseCount = (passedQuestionEntity!=null)?passedQuestionEntity.getPraiseCount():questionEntity.getPraiseCount();
            praiseCountView.setText(String.valueOf(praiseCount));
        }
        praiseAnimView.setVisibility(View.GONE);
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible cancel icon is the liked state. It is also switched on right at
                // click time below, so a second tap before the server answers is refused.
                if (cancelPraiseIconView.getVisibility() == View.VISIBLE) {
                    ToastUtil.showShort(activity, activity.getString(R.string.comment_dianzan_des));
                    return;
                }
                else {
                    if (praiseCountView != null) {
                        praiseIconView.setVisibility(View.GONE);
                        cancelPraiseIconView.setVisibility(View.VISIBLE);
                        // The +1 view animates on its own. When the animation starts, the count
                        // text shows questionEntity's count, which the increment below has already
                        // raised during this same click.
                        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.dianzan);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                praiseCountView.setText(String.valueOf(questionEntity.getPraiseCount()));
                                praiseAnimView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                praiseAnimView.setVisibility(View.GONE);
                                praiseAnimView.clearAnimation();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        praiseAnimView.startAnimation(anim);
                    }
                    //数据累加
                    questionEntity.setPraiseCount(questionEntity.getPraiseCount() + 1);
                    //保存数据
                    questionDao.saveComment(questionEntity);

                    // The local count is raised and saved before the request is sent, so the table
                    // marks the question as liked even if the request then fails. The server's
                    // count replaces the shown number only on success.
                    RequestManager.getInstance().getByMap(getPriseUrl(), getPriseMap(questionQid + ""), new LoadCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            Logger.info(TAG_LOG, "prise-onSuccess:" + response);
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    JSONObject obj = new JSONObject(response);
                                    // A missing key makes getInt or getString throw JSONException,
                                    // which is caught and ignored, so the locally incremented
                                    // count stays on screen. A count of 0 or less is also ignored.
                                    int praiseCount = obj.getInt("praiseCount");
                                    String qid = obj.getString("qid");
                                    if (praiseCount > 0) {
                                        praiseCountView.setText(String.valueOf(praiseCount));

                                        // The server's number is written to the local table and
                                        // carried in a sticky event keyed by question id, so
                                        // screens that subscribe later still receive it.
                                        questionDao.updatePraiseCount(Integer.parseInt(qid), praiseCount);

                                        EventBus.getDefault().postSticky(new SessionInfo.IntTextEvent(praiseCount, qid));
                                        Logger.info("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                                    }
                                } catch (JSONException e) {
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {
                            Logger.info(TAG_LOG, "prise-onFail-0:" + error);
                            // On failure, only a toast is shown; the icon swap and the local
                            // increment stay as they are.
                            ToastUtil.showShort(activity, activity.getString(R.string.base_operator_fail));
                        }
                        @Override
                        public void onStart() {
                        }
                    });
                }
            }
        });
    }
    /**
     * Pushes the merged commentList into the adapter and ends the refresh state. Ten or more
     * comments add the load-more footer; an empty list clears the adapter, removes the footer and
     * shows the no-data text in the header.
     */
    private void refreshCommentList(){
        hotCommentsLoaded = false;
        normalCommentsLoaded = false;
        refreshing = false;
        if (commentList.size() > 0) {
            Logger.info(activityName, activityName + ":mCommentData:" + commentList.size());

            noDataView.setVisibility(View.GONE);
            // A footer added here can be removed again by setHasMoretData when the server reports
            // no further pages.
            if (commentList.size() >= 10) {
                addFootViewForListView(true);
            }
            if (commentAdapter != null) {
                commentAdapter.replaceComments(commentList, hotCommentCount);
            }
        } else {

            if (commentAdapter != null) {
                commentAdapter.clearComments();

            }
            addFootViewForListView(false);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new list of at most hotCommentCount hot comments, each flagged as hot, followed by
     * all normal comments. Example: with hotCommentCount 3, five hot and eight normal comments
     * give 3 + 8 = 11 items, while two hot comments give 2 + 8 and leave hotCommentCount at 2. It
     * also clears both loaded flags, hides the loading indicator and reveals the list on the first
     * load.
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotCommentList, ArrayList<NewsComment.ListEntity> normalCommentList){
        Logger.info(activityName, activityName + "AAA-getCommentData-0-" + commentList.size());
        ArrayList<NewsComment.ListEntity> allComments = new ArrayList<>();
        hotCommentsLoaded = false;
        normalCommentsLoaded = false;
        avLoadingIndicatorView.setVisibility(View.GONE);
        if (firstLoad) {
            lvAskbarQuestionComment.setVisibility(View.VISIBLE);
            firstLoad = false;
        }
        // Pull-to-refresh is ended here as well as in the normal-comment callback.
        if (refreshing) {
            lvAskbarQuestionComment.finishRefreshDelayed();
        }
        if (hotCommentList != null && hotCommentList.size() > 0) {
            hotCommentCount = (hotCommentCount <= hotCommentList.size()) ? hotCommentCount : hotCommentList.size();
            for (int i = 0; i < hotCommentCount; i++) {
                hotCommentList.get(i).setIsHotComment(true);
                allComments.add(hotCommentList.get(i));
            }
        }
        else {
            hotCommentCount = 0;
        }
        if (normalCommentList != null && normalCommentList.size() > 0) {
            allComments.addAll(normalCommentList);
        }
        return allComments;
    }
    /**
     * The sid string resource is inserted unchanged after "?&", so it must already hold its own
     * key and value. Example: question "12", cursor "0" and offset 0 give
     * ...&rootID=12&sourceType=4&lastFileID=0&rowNumber=0.
     */
    public String getGeneralCommentDataUrl(String newID, int commentNumber, String lastID, int commentOffset) {
        return  "https://h5.cloud.example/api/getComments?&"+getResources().getString(R.string.sid) +
                "&rootID=" + newID +
                "&sourceType=" + commentNumber +
                "&lastFileID=" + lastID +
                "&rowNumber=" + commentOffset;
    }

    /**
     * Same as the normal URL but without paging parameters, so the hot list is requested whole.
     */
    public String getHotCommentDataUrl(String newID, int commentNumber) {
        return  "https://h5.cloud.example/api/getHotComments?&"+getResources().getString(R.string.sid) +
                "&rootID=" + newID +
                "&sourceType=" + commentNumber;
    }

    /**
     * Starts a full reload. refreshing makes both callbacks replace the stored comments, and the
     * cursor and offset return to the first page before the two requests are sent.
     */
    public void loadData() {
        refreshing = true;
        loadingBottom = false;
        lastFileId = "0";
        normalCommentOffset = 0;
        requestHotComments();
        requestNormalComments();
    }
    /**
     * The signature covers the post_sid resource joined with the question id. Because the
     * signature is computed before the first put, a failure while signing returns an empty map and
     * the exception is dropped.
     */
    private HashMap getPriseMap(String qid) {
        String secret = "";
        HashMap map = new HashMap();
        try {
            secret = SignUtil.sign("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + qid);
            map.put("sid", activity.getResources().getString(R.string.post_sid) + "");
            map.put("qid", qid + "");
            map.put("sign", secret);
        } catch (Exception ex) {

        }
        Logger.error("========getPriseMap==="+qid, map.toString());
        return map;

    }

    /**
     * Must run before any addFootViewForListView call; initViews calls it right after inflating
     * the header.
     */
    public void initFooterView() {
        footerView = new FooterView(activity);
        footerView.setTextView(activity.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    public void addFootViewForListView(boolean isAdd) {// 新增脚布局
        if (isAdd) {
            footerView.setTextView(activity.getString(R.string.newslist_more_loading_text));//加载更多
            int count = lvAskbarQuestionComment.getFooterViewsCount();
            // An attached footer (count 1) is not added a second time. Hiding calls remove whether
            // or not the footer is attached.
            if (count == 1) {
            } else {
                lvAskbarQuestionComment.addFooterView(footerView);
            }
        } else {
            lvAskbarQuestionComment.removeFooterView(footerView);// 隐藏脚布局
        }
    }
    /**
     * Runs on a background thread delivered by EventBus, and only while registered, between
     * initViews or onResume and onPause. It first shows the sharp bitmap on the UI thread, then
     * blurs it off the UI thread with the value 10 and stores the result in the cache under the
     * askbar id, and finally shows the blurred image. getAskBarPlusQuestionDetail uses that cached
     * entry on later visits, and each UI step reapplies the grey filter.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(SessionInfo.BitmapEvent event) {
        //UI线程改UI提供的方法

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (themeData.themeGray == 1) {
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                    imgAskbarPlusDetailTopImg.setColorFilter(colorFilter);
                }
                imgAskbarPlusDetailTopImg.setImageBitmap(event.bitmap);
            }
        });
        //子线程直接处理
        final Bitmap bitmap = ImageUtil.fastBlur(event.bitmap, 10, true);
        mCache.put("askbar_top_img_bitmap_" + aid, bitmap);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (themeData.themeGray == 1) {
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                    imgAskbarPlusDetailTopImg.setColorFilter(colorFilter);
                }
                imgAskbarPlusDetailTopImg.setImageBitmap(bitmap);


            }

        });

    }
    @Override
    public void showNetError() {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * Skipped during a pull refresh, where the list shows its own indicator. This color check has
     * no default branch, so any themeGray other than 1 parses themeColor.
     */
    @Override
    public void showLoading() {
        if (!refreshing) {
            if (themeData.themeGray == 1) {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

    }

    public void showException(String msg) {

    }

    /**
     * On a refresh or first load, non-empty data replaces the stored hot comments and clears
     * commentList; otherwise it is appended. An empty result clears both lists only while
     * refreshing, and the merge waits until the normal callback has also arrived.
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> dataList) {
        hotCommentsLoaded = true;
        if (dataList != null && dataList.size() > 0) {
         if (refreshing || firstLoad) {
             hotCommentList.clear();//删除所有元素
             commentList.clear();//删除所有元素
         }
         hotCommentList.addAll(dataList);
        }
        else {
         if (refreshing) {
             hotCommentList.clear();//删除所有元素
             commentList.clear();//删除所有元素
         }
        }
        if (normalCommentsLoaded) {
            Logger.info(activityName, activityName + "AAA-getHotCommentsData-0-" + commentList.size());
            commentList = mergeComments(hotCommentList, normalCommentList);
            Logger.info(activityName, activityName + "AAA-getHotCommentsData-1-" + commentList.size());
            refreshCommentList();
        }

    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> dataList) {
        normalCommentsLoaded = true;
        if (dataList != null && dataList.size() > 0) {
            if (refreshing || firstLoad) {//刷新才加上
                normalCommentList.clear();//删除所有元素
                commentList.clear();//删除所有元素
            }
            normalCommentList.addAll(dataList);
            // loadingBottom is cleared here so that a later full load is not treated as a page.
            if (loadingBottom) { //加载更多
                Logger.info(activityName, activityName + "AAA-getNomalCommentsData-isGetBottom-" + loadingBottom);
                loadingBottom = false;
                commentList.addAll(dataList);
                commentAdapter.appendComments(dataList);
            }
        }
        else {
            if (refreshing) {
                normalCommentList.clear();//删除所有元素
                commentList.clear();//删除所有元素
            }
        }
        if (refreshing) {
            lvAskbarQuestionComment.finishRefreshDelayed();
        }
        if (hotCommentsLoaded) {
            Logger.info(activityName, activityName + "AAA-getNomalCommentsData-0-" + commentList.size());
            commentList = mergeComments(hotCommentList, normalCommentList);
            Logger.info(activityName, activityName + "AAA-getNomalCommentsData-1-" + commentList.size());
            refreshCommentList();
        }

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return false;
    }

    /**
     * The comment presenter must exist before loadData runs, which is why loadData is the last
     * step here.
     */
    @Override
    protected void initData() {
        questionPresenter = new AskBarQuestionDetailPresenter(this);
        questionPresenter.loadDetail(questionQid);
        commitCommentPresenterIml = new CommitCommentPresenter(this);
        commentListPresenter = new CommentListPresenter(this);
        //返回键
        lldetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //提交评论按钮
        edtAskbarPlusInputComment.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // 登录判断跳转
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    // A logged-in account with uType above 0 and no mobile number is sent to bind
                    // a phone first, but only when the isMustBingPhone resource is "1".
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(AskBarPlusQuestionDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        //回复问题，rootdID=0（根评论id,），isReplay=false(表示新回复)
                        setCommitData(0, 0, "", activity.getResources().getString(R.string.speak_more));
                        showCommentComit(false);
                        mMyBottomSheetDialog.showDialog();
                    }
                } else {
                    intent.setClass(AskBarPlusQuestionDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                }
            }
        });
        //点击头部图片，返回最上面
        imgAskbarPlusDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lvAskbarQuestionComment != null) {
                    lvAskbarQuestionComment.resetToTop();
                }
            }
        });
        //下拉刷新监听器
        lvAskbarQuestionComment.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flags are reset so the two new responses merge from scratch instead of
                // pairing with an older response.
                refreshing = true;
                loadingBottom = false;
                normalCommentsLoaded = false;
                hotCommentsLoaded = false;
                loadData();
            }
        });
        //上拉加载更多
        lvAskbarQuestionComment.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
            //滑到底加载更多
            @Override
            public void onGetBottom() {
                // Only normal comments are paged. The offset becomes the number already held, and
                // the cursor stays as setHasMoretData left it. When hasMoreComments is false,
                // nothing is requested, but the flags are still reset.
                refreshing = false;
                loadingBottom = true;
                normalCommentsLoaded = false;
                hotCommentsLoaded = false;
                if (hasMoreComments) {
                    normalCommentOffset = normalCommentList.size();
                    requestNormalComments();
                }
            }
        });
        loadData();

    }

    /**
     * The bundle must hold a numeric question id under askbar_question_qid, because
     * Integer.valueOf throws on null or non-numeric text. The same bundle becomes commitBundle, so
     * the keys added here travel with any submitted comment. The passed list entity is optional;
     * without it, passedQuestionEntity stays the empty default.
     */
    @Override
    protected void initArguments(Bundle savedInstanceState) {
        prepareData(savedInstanceState);
        commitBundle = savedInstanceState;
        questionTitle = savedInstanceState.getString("askbar_title");
        questionQid = savedInstanceState.getString("askbar_question_qid");
        commitBundle.putInt("sourceType", 4);
        commitBundle.putInt("articleType", 101);
        commitBundle.putInt("newsid", Integer.valueOf(questionQid));
        commitBundle.putString("topic", questionTitle);
        if (savedInstanceState.containsKey("askbar_question")) {
            passedQuestionEntity = (AskBarPlusQuestListResponse.ListEntity) savedInstanceState.getSerializable("askbar_question");
        }
    }
    @Override
    public void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity bean,AskBarQuestionDetailBean askBarQuestionDetailBean) {
        // A null in either argument stops processing here, so the adapter, the header content and
        // the like controls stay unset.
        if (askBarQuestionDetailBean == null) return;
        if(bean==null) return;
        questionEntity = bean;
        topImageUrl = askBarQuestionDetailBean.getImgUrl();
        aid = askBarQuestionDetailBean.getAskbarID() + "";
        answerId = askBarQuestionDetailBean.getAnswerID();
        // The adapter receives commentList as it is now. Every merge produces a new list object,
        // which is why refreshCommentList later passes the data through replaceComments.
        commentAdapter = new DetailAskBarPlusQuestionCommentListAdapter(activity, commentList, hotCommentCount, bean.getQid(),answerId,this);
        lvAskbarQuestionComment.setAdapter(commentAdapter);
        if (!StringUtils.isEmpty(questionTitle)) {
            tvAskbarPlusTitle.setText(questionTitle);
        }
        askNameView.setText(bean.getAskUserName());
        String dateS = "";
        String dateA = "";
        if (!StringUtils.isEmpty(bean.getCreateTime())) {
            dateS = bean.getCreateTime();
        }
        if (!StringUtils.isEmpty(bean.getAnswerTime())) {
            dateA = bean.getAnswerTime();
        }
        if (!StringUtils.isEmpty(dateS)) {
            askDateView.setText(DateUtil.toRelativeTime(dateS));
        }
        if (!StringUtils.isEmpty(dateA)) {
            answerDateView.setText(DateUtil.toRelativeTime(dateA));
        }
        if (!StringUtils.isEmpty(bean.getContent())) {
            askContentView.setText(bean.getContent());
        }
        if (!StringUtils.isEmpty(bean.getAnswerName())) {
            answerNameView.setText(bean.getAnswerName());
        }
        if (!StringUtils.isEmpty(bean.getAnswerContent())) {
            answerLayout.setVisibility(View.VISIBLE);
            answerContentView.setVisibility(View.VISIBLE);
            answerContentView.setText(bean.getAnswerContent());
        }
        else{
            answerLayout.setVisibility(View.GONE);
            answerContentView.setVisibility(View.GONE);
        }
        // Faces load only for non-empty strings that pass isUrl; otherwise the layout's own image
        // stays.
        if (!StringUtils.isEmpty(bean.getAskFaceUrl()) && StringUtils.isUrl(bean.getAskFaceUrl())) {
            Glide.with(activity).load(bean.getAskFaceUrl()).into(askFaceView);
            if (themeData.themeGray == 1) {//灰色主题
                ImageUtil.toGrayscale(askFaceView);
            }
        }
        if (!StringUtils.isEmpty(bean.getAnswerFaceUrl()) && StringUtils.isUrl(bean.getAnswerFaceUrl())) {
            Glide.with(activity).load(bean.getAnswerFaceUrl()).into(answerFaceView);
            if (themeData.themeGray == 1) {//灰色主题
                ImageUtil.toGrayscale(answerFaceView);
            }
        }
        praiseCountView.setText(String.valueOf(bean.getPraiseCount()));
        // 取顶部图片本地缓存
        Bitmap bmp = mCache.getAsBitmap("askbar_top_img_bitmap_" + aid);
        if (bmp != null) {
            if (themeData.themeGray == 1) {
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                imgAskbarPlusDetailTopImg.setColorFilter(colorFilter);
            }
            imgAskbarPlusDetailTopImg.setImageDrawable(new BitmapDrawable(getResources(), bmp));
        } else {
            if (!StringUtils.isEmpty(topImageUrl) && StringUtils.isUrl(topImageUrl)) {
                // This local TAG_LOG shadows the class constant and holds the image URL plus a
                // resize query asking for width 480.
                String TAG_LOG = topImageUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0";//缩放至宽480
                Logger.info(activityName, activityName + ",topImageHeight:" + topImageHeight);
                Logger.info(activityName, activityName + ",topImageHeightPx:" + topImageHeightPx);
                Logger.info(activityName, activityName + ",TAG_LOG:" + TAG_LOG);
                if (themeData.themeGray == 1) {//灰色主题
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                    imgAskbarPlusDetailTopImg.setColorFilter(colorFilter);
                }
                // The last dot-separated part of the original URL picks the path; for example, a
                // URL ending in ".GIF" gives "GIF", which is lowercased to "gif". Gifs go straight
                // into the view unblurred; other images come back as a drawable, are turned into a
                // bitmap and posted as a BitmapEvent for FastBlur to blur and cache.
                String[] split = topImageUrl.split("\\.");
                String s = split[split.length - 1].toString();
                if (s.toLowerCase().equals("gif")) {
                    Glide.with(activity).load(TAG_LOG).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgAskbarPlusDetailTopImg);
                } else {
                    Glide.with(activity).load(TAG_LOG).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                            EventBus.getDefault().post(new SessionInfo.BitmapEvent(null, true, bitmap));
                        }
                    });

                }
            }
        }
        //查询本地数据库判断是否已点赞，并设置点赞事件
        initPraiseView();
    }

    @Override
    protected void prepareData(Bundle savedInstanceState) {

    }
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onItemClick(Object item) {
        // Opens the comment box as a reply to the tapped comment. Its id becomes the root, the
        // question id and title come along, and the hint shows the commenter's name after
        // maskPhone.
        NewsComment.ListEntity bean = (NewsComment.ListEntity) item;
        String commentItemText = getResources().getString(R.string.base_replay) + CommonUtils.maskPhone(bean.getUserName());
        setCommitData(bean.getCommentID(), Integer.valueOf(questionQid), questionTitle, commentItemText);
        showCommentComit(true);
        mMyBottomSheetDialog.showDialog();
    }
    //注销eventbus
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check avoids a second registration when onResume follows the
        // registration in initViews. While paused, the screen is unregistered, so bitmap events
        // posted in that time are not delivered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        // Resets the paging and load flags and detaches the detail presenter. It then posts a
        // sticky DualFlagEvent, which remains available to subscribers that register after this
        // screen closes.
        super.onDestroy();
        hotCommentsLoaded = false;
        normalCommentsLoaded = false;
        hasMoreComments = false;
        lastFileId = "0";
        refreshing = false;
        loadingBottom = false;
        firstLoad = true;
        if (questionPresenter != null) {
            questionPresenter.detach();
            questionPresenter = null;
        }
        EventBus.getDefault().postSticky(new SessionInfo.DualFlagEvent(true, false, 0));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (softInputManagerAskBar != null) {
            softInputManagerAskBar.hideKeyboard();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The window flags must be set before the content is attached. On Lollipop and later, the
        // status bar turns transparent and the layout extends beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        super.setContentView(layoutResID);
    }
    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId) {
        Logger.info(activityName, activityName + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + this.lastFileId);
        this.hasMoreComments = hasMore;
        this.lastFileId = lastFileId;
        addFootViewForListView(hasMore);
    }
}
