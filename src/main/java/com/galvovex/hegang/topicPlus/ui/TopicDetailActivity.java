/*
 * Shows one discussion topic: a collapsing header with title, description, follower count,
 * remaining time and a follow button, above a paged list of discussions. initArguments reads the
 * extras, initViews registers for EventBus and builds the adapter over discussList, and initData
 * creates both presenters, requests the topic and attaches the click and paging listeners.
 * initData calls adapter.setOnItemClickListener, so initViews must run first. The presenter
 * callbacks fill topicInfo and discussList. Refresh and load-more share pageIndex, isRefreshing
 * and isLoadingMore. Sticky events from other screens patch praise and comment counts in place or
 * trigger a reload of page 0.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.PermissionActivity;
import com.galvovex.hegang.common.OssUploader;
import com.galvovex.hegang.common.PraiseCallback;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.topic.presenter.TopicDetailPresenter;
import com.galvovex.hegang.topic.presenter.TopicFollowPresenter;
import com.galvovex.hegang.topic.view.TopicDetailView;
import com.galvovex.hegang.topic.view.TopicFollowResultView;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.topicPlus.adapter.DetailTopicRVListAdapter;
import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.hegang.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;
import com.galvovex.hegangCommon.util.ImageUtil;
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
 * The activity itself is handed as the callback object to both presenters, the list adapter and
 * the comment dialog facade, so results from each of them arrive on these methods.
 */
public class TopicDetailActivity extends BaseActivity implements TopicDetailView, TopicFollowResultView, PraiseCallback, AppBarLayout.OnOffsetChangedListener, ShowCommitDiscussDialogView.PermissionListener, ShowCommitDiscussDialogView.UpdateListener {


    @Bind(R.id.img_topic_detail_top_img)
    ImageView imgTopicDetailTopImg;
    @Bind(R.id.ll_topic_discuss_top_info)
    LinearLayout llTopicDiscussTopInfo;
    @Bind(R.id.tv_topic_detail_title)
    TextView tvTopicDetailTitle;
    @Bind(R.id.tv_topic_detail_title_des)
    TextView tvTopicDetailTitleDes;
    @Bind(R.id.tv_topic_is_follow)
    TextView tvTopicIsFollow;
    @Bind(R.id.collapsing_topic_rly)
    RelativeLayout rlyTopicBottom;
    @Bind(R.id.tv_topic_follow_count)
    TypefaceTextViewInCircle tvTopicFollowCount;
    @Bind(R.id.tv_topic_start_end_time)
    TypefaceTextViewInCircle tvTopicStartEndTime;
    @Bind(R.id.tv_topic_follow_count2)
    TypefaceTextViewInCircle tvTopicFollowCount2;
    @Bind(R.id.tv_topic_start_end_time2)
    TypefaceTextViewInCircle tvTopicStartEndTime2;
    @Bind(R.id.img_topic_detail_toobar_top_img)
    ImageView imgTopicDetailToobarTopImg;
    @Bind(R.id.tv_topic_toolbar_title)
    TextView tvTopicToolbarTitle;
    @Bind(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @Bind(R.id.collapsing_topic)
    CollapsingToolbarLayout collapsingTopic;
    @Bind(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @Bind(R.id.swipe_target)
    XRecyclerView lvTopicDiscussList;
    @Bind(R.id.ll_topic_detail_back)
    LinearLayout ll_topic_detail_back;
    @Bind(R.id.edt_topic_input_topic)
    TypefaceTextViewInCircle edtTopicInputTopic;
    @Bind(R.id.edt_topic_discuss_input_comment)
    TypefaceTextViewInCircle edtTopicDiscussInputComment;
    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;


    /**
     * Starts as null, so the first offset callback always counts as a state change and applies
     * that state's alpha values.
     */
    private CollapsingToolbarLayoutState collapsingState;//Toolbar的状态

    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开
        COLLAPSED,//折叠
        INTERNEDIATE//中间状态
    }

    private DetailTopicRVListAdapter adapter;
    private TopicDetailMainInfoResponse topicInfo;
    private LinearLayoutManager layoutManager;

    /**
     * Set by onRefresh and updateMyFollow, and cleared at the end of
     * setTopicDetailDiscussListData. While it is true, the next page received replaces the list
     * instead of being appended.
     */
    private boolean isRefreshing = false;
    /**
     * Blocks repeat load-more requests. It also stays true after an empty page, so onLoadMore does
     * nothing again until onRefresh resets it.
     */
    private boolean isLoadingMore = false;

    /**
     * The next page to request. It goes up only when a non-empty page arrives and is reset to 0 by
     * every refresh.
     */
    private int pageIndex = 0;
    /**
     * Derived from the topic end time in setTopicDetailBaseInfo. It decides whether the topic
     * input is shown.
     */
    private boolean isTopicActive = false;
    /**
     * The int extra turned into text, so a missing extra becomes "0".
     */
    private String newsId;
    private String columnFullName;
    private String newsTitle;
    private int loadingColor;

    /**
     * Mutated in place and followed by adapter.notifyDataSetChanged(). The same instance is passed
     * to the adapter in initViews.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    private TopicDetailPresenter discussPresenter;

    private String imageTopPathUrl;
    /**
     * Set in onResume and before following or commenting. onLoadMore sends this field, while
     * onRefresh reads the account directly.
     */
    private String userId;

    /**
     * Current follow state. A tap on the follow button sends the opposite of this value.
     */
    private boolean isFollowed = false;
    /**
     * Checked by the follow click handler and cleared at the end of followResult.
     */
    private boolean isFollowRequesting = false;
    private TopicFollowPresenter presenter;

    /**
     * Null until the first tap on the topic input, which creates a new facade each time.
     * checkPemission and onActivityResult dereference it.
     */
    private ShowCommitDiscussDialogView.DiscussDialogFacade commitDialog;

    /**
     * Receives sticky FlagTextCountEvent posts, including the one followResult posts from this
     * activity. A true flag reloads the discussion list from page 0.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(SessionInfo.FlagTextCountEvent event) {

        if (event != null) {
            Logger.info(activityName, activityName + "CCCCCCCCCc-2");
            updateMyFollow(event.flag);
        }
    }

    /**
     * Asks for storage and camera permission and passes the outcome to commitDialog.openAlbum as
     * true or false, so the dialog handles the denied case.
     */
    @Override
    public void checkPemission() {
        checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                commitDialog.openAlbum(true);
            }

            @Override
            public void onDenied() {
                commitDialog.openAlbum(false);
            }
        }, getString(R.string.storage), new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        });
    }

    /**
     * couldFollow is 1 for a follow request and 0 for an unfollow. A true "success" field updates
     * the label, the outline, the count and the shared follow flag. A false field, or any
     * exception including a JSON parse error, shows only the failure toast.
     */
    @Override
    public void followResult(String json, int couldFollow) {
        try {
            JSONObject object = new JSONObject(json);
            boolean result = object.getBoolean("success");
            if (result) {
                // The label comes from string resources here, while setTopicDetailBaseInfo uses
                // the topic config's text.
                tvTopicIsFollow.setText(couldFollow == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                if (themeData.themeGray == 1) {
                    // The cast needs the button background to be a GradientDrawable. Only the
                    // 1-pixel outline color changes here.
                    GradientDrawable grayDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    grayDrawable.setStroke(1, activity.getResources().getColor(R.color.one_key_grey));

                } else {
                    GradientDrawable grayDrawable = null;
                    grayDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    grayDrawable.setStroke(1, Color.parseColor(themeData.themeColor));
                }

                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), couldFollow == 1 ? getResources().getString(R.string.topic_follow_success, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_success, topicInfo.getConfig().getAttention()));
                Logger.info(activityName, activityName + "--AAAA--followResult-follows-0-" + topicInfo.getInterestCount());
                // Adjusts the local count without reloading. For example, 12 followers and a
                // successful follow gives 13; an unfollow from 12 gives 11.
                topicInfo.setInterestCount(couldFollow == 1 ? (topicInfo.getInterestCount() + 1) : (topicInfo.getInterestCount() - 1));

                Logger.info(activityName, activityName + "--AAAA--followResult-follows-1-" + topicInfo.getInterestCount());
                // Writes the raw count followed by the attention text to both count views, without
                // the 9999+ cap used when the topic first loads.
                tvTopicFollowCount.setText(topicInfo.getInterestCount() + topicInfo.getConfig().getAttention() + "");
                tvTopicFollowCount2.setText(topicInfo.getInterestCount() + topicInfo.getConfig().getAttention() + "");

                isFollowed = (couldFollow == 1);


                // Marks in the cache that the followed-topics list has changed.
                mCache.put("is_update_my_topic_follows_list", "1");
                // A sticky event with flag true. This activity is registered, so its own
                // UpdateMyDiscuss also receives it and reloads page 0.
                EventBus.getDefault().postSticky(new SessionInfo.FlagTextCountEvent(true, newsId, couldFollow));
            } else {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), couldFollow == 1 ? getResources().getString(R.string.topic_follow_fail, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicInfo.getConfig().getAttention()));

            }
        } catch (Exception ex) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), couldFollow == 1 ? getResources().getString(R.string.topic_follow_fail, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicInfo.getConfig().getAttention()));
        }
        // Runs after the success branch, the failure branch and the catch, so a new follow tap is
        // accepted after any result.
        isFollowRequesting = false;
    }

    @Override
    protected void initData() {
        // Loads the upload parameters ahead of comment image uploads. Both outcomes are only
        // logged.
        initOssService();
        discussPresenter = new TopicDetailPresenter(this);
        presenter = new TopicFollowPresenter(this);
        Logger.info(activityName, activityName + "CCCCCCCCCc-0");
        // The first request always asks for page 0 and sends an empty uid when no account is
        // present.
        discussPresenter.loadTopicDetail(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");
            /*加载更多*/
        lvTopicDiscussList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets paging so the next page received replaces the list rather than extending
                // it.
                isRefreshing = true;
                isLoadingMore = false;
                pageIndex = 0;
                discussPresenter.loadDiscussList(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");
            }

            @Override
            public void onLoadMore() {
                // Ignores load-more while a request is pending, or after a page came back empty.
                if (!isLoadingMore) {
                    isRefreshing = false;
                    isLoadingMore = true;
                    discussPresenter.loadDiscussList(newsId, userId, pageIndex + "");
                }
            }
        });

        tvTopicIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the topic detail has arrived, because followResult reads
                // topicInfo.
                if (topicInfo != null) {
                    if (ClickUtil.isFastClick()) return;
                    if (!isFollowRequesting) {
                        if (ReaderApplication.getInstace().isLogins) {
                            // A logged-in user with uType above 0, no mobile number, and the
                            // isMustBingPhone resource set to "1" is sent to the registration
                            // screen in bind-phone mode instead of following.
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 &&   StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                Intent intent = new Intent();
                                Bundle bundle =new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                intent.putExtras(bundle);
                                intent.setClass(activity, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));

                            } else{
                                userId = "" + getAccountInfo().getUid();
                                if (null != presenter) {
                                    // Sends 1 to follow when not yet followed and 0 to unfollow;
                                    // followResult reads 1 as a follow.
                                    presenter.follow(userId, newsId + "", !isFollowed ? 1 : 0);
                                }
                            }
                        } else {
                            // A user who is not logged in goes to the login screen with the
                            // isAskBarLogin extra set.
                            Intent intent = new Intent(activity, NewLoginActivity.class);
                            Bundle bundle =new Bundle();
                            bundle.putBoolean("isAskBarLogin", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));

                        }
                    }
                }
            }
        });
        ll_topic_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A tap on the toolbar jumps the list back to the top and expands the header with
        // animation.
        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvTopicDiscussList.scrollToPosition(0);
                appbarLayoutTopic.setExpanded(true, true);
            }
        });

        edtTopicInputTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Uses the same bind-phone check as the follow button. The login intent here
                // carries no extras.
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle =new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(TopicDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));

                    }else{
                        // Before the topic detail arrives the tap does nothing. After that, a new
                        // dialog is built on each tap and shown with the topic's talkAbout text.
                        if (topicInfo != null) {
                            userId = "" + getAccountInfo().getUid();
                            commitDialog = new ShowCommitDiscussDialogView.DiscussDialogFacade(activity, TopicDetailActivity.this, TopicDetailActivity.this);
                            commitDialog.showCommentDialog(newsTitle, newsId, topicInfo.getConfig().getTalkAbout());
                            commitDialog.resetCommentDialog();
                        }
                    }


                } else {

                    intent.setClass(TopicDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));

                }
            }
        });
        Bitmap colorBitmap;
        BitmapDrawable colorDrawable;
        // Tints the share icon grey in gray mode, otherwise in the theme color. The untinted icon
        // is the first state argument and the tinted copy fills the other three.
        if (themeData.themeGray == 1) {
            colorBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), getResources().getColor(R.color.one_key_grey));
            colorDrawable = new BitmapDrawable(colorBitmap);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), colorDrawable, colorDrawable, colorDrawable));
        } else {
            colorBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), Color.parseColor(themeData.themeColor));
            colorDrawable = new BitmapDrawable(colorBitmap);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), colorDrawable, colorDrawable, colorDrawable));
        }

        imgBtnDetailShare.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View paramView) {
                        shareShowTopicPlus();
                    }
                }
        );
        // The toolbar starts fully transparent; onOffsetChanged fades it in as the header
        // collapses.
        topicToolbar.setAlpha(0);

        adapter.setOnItemClickListener(new DetailTopicRVListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.info(activityName, activityName + "--position---" + position);
                // Adapter positions are treated as one-based, and 0 is clamped to 1. Position 3
                // reads discussList index 2, and positions 0 and 1 both read index 0.
                position = (position - 1 < 0) ? 1 : position;
                TopicDetailDiscussListResponse.ListEntity bean = discussList.get(position - 1);
                Intent intent = new Intent(activity, TopicDiscussDetailActivity.class);
                Bundle bundle =new Bundle();
                bundle.putString("topicTitle", topicInfo.getTitle());
                bundle.putString("topicID", topicInfo.getTopicID() + "");
                bundle.putInt("discussID", bean.getDiscussID());
                bundle.putString("newsTitle",  newsTitle);
                bundle.putString("columnFullName", columnFullName);
                bundle.putSerializable("topicEntity", bean);
                intent.putExtras(bundle);
                startActivity(intent);


            }
        });
    }

    @Override
    public void isUpdateTopicList(boolean isUpdate) {
        // The flag is not used. XRecyclerView's refresh() calls the onRefresh listener set in
        // initData, which reloads page 0.
        lvTopicDiscussList.refresh();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 returns the picked photo paths under "dataList". commitDialog is
        // dereferenced, so this relies on the dialog having been created by a tap on the input.
        if (requestCode == 200 && data != null) {

            ArrayList<String> photos = (ArrayList<String>) data.getExtras().getSerializable("dataList");
            Logger.info(activityName, activityName + ",photos:" + photos.toString());
            commitDialog.resetCommentDialog();
            commitDialog.refreshImages(photos);

        }

    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the follow presenter and unregisters from EventBus, which initViews registered.
        presenter.detach();
        EventBus.getDefault().unregister(this);
        // isDestroyed needs API 17, so older versions check only isFinishing before pausing Glide
        // requests.
        if (Build.VERSION.SDK_INT >= 17) {
            if (isFinishing() && !isDestroyed()) {
                Glide.with(activity).pauseRequests();
            }
        } else {
            if (isFinishing()) {
                Glide.with(activity).pauseRequests();
            }
        }
    }

    /**
     * The offset i is 0 when fully expanded and grows more negative as the header scrolls up.
     * Fading starts only past half of the scroll range.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int halfHeight = appBarLayout.getTotalScrollRange() / 2;
        int offsetY = Math.abs(i);

        if (offsetY >= halfHeight) {//超过一半的时候才开始算
            // With a range of 400, half is 200. An offset of -300 gives (300-200)/200 = 0.5, so
            // the header parts are at alpha 0.5 and the toolbar at 0.5. At -400 the toolbar is at
            // 1 and the header at 0.
            float percentage = (float) (offsetY - halfHeight) / halfHeight;
            llTopicDiscussTopInfo.setAlpha(1f - percentage);
            tvTopicIsFollow.setAlpha(1f - percentage);
            rlyTopicBottom.setAlpha(1f - percentage);
            topicToolbar.setAlpha(percentage);
            Logger.info(activityName, activityName + "-onOffsetChanged--percentage-1--percentage," + (1f - percentage));
        }

        // Fully expanded always restores the header and hides the toolbar on entering this state,
        // whatever the last fade left behind.
        if (i == 0) {
            if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                //展开状态
                collapsingState = CollapsingToolbarLayoutState.EXPANDED;
                llTopicDiscussTopInfo.setAlpha(1f);
                tvTopicIsFollow.setAlpha(1f);
                rlyTopicBottom.setAlpha(1f);
                topicToolbar.setAlpha(0);
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange() / 2 - CommonUtils.dpToPx(activity, 20)) {
            if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                //折叠状态
                collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
            }
        } else {
            if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                // Moving back from COLLAPSED restores only the info block and the follow button.
                if (collapsingState == CollapsingToolbarLayoutState.COLLAPSED) {

                    llTopicDiscussTopInfo.setAlpha(1f);
                    tvTopicIsFollow.setAlpha(1f);

                }
                collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;

            }
        }

    }

    /**
     * Fades the view in when visibility is VISIBLE and out for any other value. fillAfter keeps
     * the end alpha, and the view's visibility property is not changed.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        /* fromAlpha 属性值 0.0~1.0 之间 *//* toAlpha 属性值 0.0~1.0 之间 */
        AlphaAnimation animation;
        if (visibility == View.VISIBLE) {
            animation = new AlphaAnimation(0f, 1f);
        } else {
            animation = new AlphaAnimation(1f, 0f);
        }
        animation.setDuration(duration);// 设置动画显示时间
        animation.setFillAfter(true);
        v.startAnimation(animation);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes an open comment dialog so it does not stay attached while the screen is paused.
        if (commitDialog != null && commitDialog.isCommentDialogShowing()) {
            commitDialog.dismissCommentDialog();
        }
        Logger.info(activityName, activityName + "--AAAA--onPause-");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes userId after returning, for example from the login screen.
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.info(activityName, activityName + "--AAAA--onStop-");
    }

    @Override
    public void priaseResult(String json) {
        // Empty responses and JSON errors are ignored. Otherwise the first discussion whose ID
        // matches gets the new praise count, and the list is redrawn even if nothing matched.
        if (!StringUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                int praiseCount = object.getInt("praiseCount");
                int discussId = object.getInt("discussID");
                Logger.info("prise-onSuccess", "prise-onSuccess:" + praiseCount);

                for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                    if (entity.getDiscussID() == discussId) {
                        entity.setPraiseCount(praiseCount);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {

            }

        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // On API 21 and later the window draws its own system bar backgrounds with a transparent
        // status bar. These flags are set before super inflates the layout.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicInfo) {
        // A null topic is ignored and leaves the old header unchanged.
        if (topicInfo != null) {
            this.topicInfo = topicInfo;
            tvTopicDetailTitle.setText(topicInfo.getTitle());
            tvTopicToolbarTitle.setText(topicInfo.getTitle());
            tvTopicDetailTitleDes.setText(topicInfo.getDescription());
            // The follow label comes from the topic config's hasAttention or attention text,
            // depending on isFollow.
            tvTopicIsFollow.setText(topicInfo.getIsFollow() == 1 ? topicInfo.getConfig().getHasAttention() : topicInfo.getConfig().getAttention());
            // Unlike followResult, both the outline and the fill are set here.
            if (themeData.themeGray == 1) {
                GradientDrawable grayDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                grayDrawable.setStroke(1, getResources().getColor(R.color.one_key_grey));
                grayDrawable.setColor(getResources().getColor(R.color.one_key_grey));

            } else {
                GradientDrawable grayDrawable = null;
                grayDrawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                grayDrawable.setStroke(1, Color.parseColor(themeData.themeColor));
                grayDrawable.setColor(Color.parseColor(themeData.themeColor));
            }
            // Counts above 9999 are capped in the text. 12000 shows as "9999+" followed by the
            // attention text, and 57 as "57" followed by it. An empty or missing attention text
            // falls back to the topic_follow string.
            if (topicInfo.getInterestCount() > 9999) {
                tvTopicFollowCount.setText("9999+" + (topicInfo.getConfig() != null && topicInfo.getConfig().getAttention() != null && !topicInfo.getConfig().getAttention().equals("") ? topicInfo.getConfig().getAttention() : activity.getResources().getString(R.string.topic_follow)) + "");
                tvTopicFollowCount2.setText("9999+" + (topicInfo.getConfig() != null && topicInfo.getConfig().getAttention() != null && !topicInfo.getConfig().getAttention().equals("") ? topicInfo.getConfig().getAttention() : activity.getResources().getString(R.string.topic_follow)) + "");


            } else {
                tvTopicFollowCount.setText(topicInfo.getInterestCount() + (topicInfo.getConfig() != null && topicInfo.getConfig().getAttention() != null && !topicInfo.getConfig().getAttention().equals("") ? topicInfo.getConfig().getAttention() : activity.getResources().getString(R.string.topic_follow)) + "");
                tvTopicFollowCount2.setText(topicInfo.getInterestCount() + (topicInfo.getConfig() != null && topicInfo.getConfig().getAttention() != null && !topicInfo.getConfig().getAttention().equals("") ? topicInfo.getConfig().getAttention() : activity.getResources().getString(R.string.topic_follow)) + "");
            }

            edtTopicInputTopic.setText(topicInfo.getConfig().getTalkAbout());
            // The current time goes through the same formatted string as the end time, so both
            // dates are compared at one-second precision.
            Date nowDate = DateUtil.parseDate(DateUtil.nowDateTime(), "yyyy-MM-dd HH:mm:ss");

            String endTimeStr = topicInfo.getEndTime();

            Date endDate = DateUtil.parseDate(endTimeStr, "yyyy-MM-dd HH:mm:ss");
            // An unparseable end time leaves the time text and isTopicActive unchanged. An end
            // time equal to now matches neither branch and also changes nothing.
            if (endDate != null) {
                if (nowDate.before(endDate)) {
                    // 话题尚未结束，显示剩余时间
                    String desc = DateUtil.futureElapsedText(nowDate, endDate);
                    if (!StringUtils.isEmpty(desc)) {
                        tvTopicStartEndTime.setText(getResources().getString(R.string.topic_end_time, desc));
                        tvTopicStartEndTime2.setText(getResources().getString(R.string.topic_end_time, desc));

                    }
                    isTopicActive = true;
                } else if (nowDate.after(endDate)) {
                    String desc = DateUtil.formatFutureDate(nowDate, endDate);
                    tvTopicStartEndTime.setText(getResources().getString(R.string.topic_info_close));
                    tvTopicStartEndTime2.setText(getResources().getString(R.string.topic_info_close));
                    isTopicActive = false;
                }
            }

            // The comment input is always hidden on this screen. The topic input appears only
            // while the topic is still open.
            edtTopicDiscussInputComment.setVisibility(View.GONE);
            edtTopicInputTopic.setVisibility(isTopicActive ? View.VISIBLE : View.GONE);


            // Keeps the follow toggle in step with the server's state for the next tap.
            isFollowed = (topicInfo.getIsFollow() == 1);
        }
    }


    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse obj) {
        ArrayList<TopicDetailDiscussListResponse.ListEntity> rewardList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) obj.getList();
        // Recorded before any change, so it is the index where an appended page starts.
        int startPosition = discussList.size();
        // The header image from the extras is loaded again on every page received, and made grey
        // in gray mode.
        if (!StringUtils.isEmpty(imageTopPathUrl)) {

            Glide.with(activity).load(imageTopPathUrl).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgTopicDetailTopImg);
            if (themeData.themeGray == 1) {
                ImageUtil.toGrayscale(imgTopicDetailTopImg);
            }
            imgTopicDetailTopImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // A non-empty page advances pageIndex, replaces the list when refreshing or appends
        // otherwise, ends the load-more spinner and unblocks load-more.
        if (rewardList != null && rewardList.size() > 0) {

            pageIndex++;
            if (isRefreshing) {
                discussList.clear();
            }

            Logger.info(activityName, activityName + "-isLoadMore-0-" + isLoadingMore);

            if (isLoadingMore) {
                lvTopicDiscussList.loadMoreComplete();
            }
            Logger.info(activityName, activityName + "-getAskBarPlusQuestionListData-0-");

            discussList.addAll(rewardList);
            isLoadingMore = false;
        } else {
            // An empty page still clears the list on refresh. It marks the list as having no more
            // data only for a load-more, and leaves isLoadingMore true so onLoadMore stays
            // blocked.
            if (isRefreshing) {
                discussList.clear();
            }

            Logger.info(activityName, activityName + "-isLoadMore-1-" + isLoadingMore);

            if (isLoadingMore) {
                lvTopicDiscussList.setNoMore(true);
            }
            isLoadingMore = true;
        }


        if (isRefreshing) {
            lvTopicDiscussList.refreshComplete();
        }

        adapter.notifyDataSetChanged();


        // After an append, this scrolls to the last old row. With 10 rows and 10 more appended, it
        // scrolls to position 9.
        if (startPosition > 0 && !isRefreshing) {
            lvTopicDiscussList.scrollToPosition(startPosition - 1);
        }
        // Cleared last, because the branches above all read it.
        isRefreshing = false;
    }


    public void shareShowTopicPlus() {
        // The link is the base URL, then "/topicColumn/", the post_sid resource, and the news ID.
        String shareUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/topicColumn/" + getResources().getString(R.string.post_sid) + '/' + newsId;

        String shareTitle = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        // No share happens when the news title extra is missing or empty.
        if (StringUtils.isEmpty(newsTitle) || StringUtils.isEmpty(shareUrl)) {
            return;
        }
        ShareHelper.getInstance(activity).setShareInfo(columnFullName, newsId + "", "0", "3");
        ShareHelper
                .getInstance(activity)
                .shareArticle(shareTitle, newsTitle, "", "", shareUrl, (WebView) null);
    }

    public void updateMyFollow(boolean isUpdate) {
        // A sticky event delivered before initData creates the presenter is ignored.
        if (isUpdate && discussPresenter != null) {
            isRefreshing = true;
            pageIndex = 0;
            discussPresenter.loadDiscussList(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");

        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(SessionInfo.TripleIntEvent event) {
        Logger.info(activityName, activityName + "-updateTopicData-1");
        // first is the discussion ID, second the praise count and third the comment count. Only a
        // positive ID is applied.
        if (event.first > 0) {

            for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                if (entity.getDiscussID() == event.first) {
                    entity.setPraiseCount(event.second);
                    entity.setCommentCount(event.third);
                    break;
                }
            }
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
        // Removes the sticky event so it is not delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(
            sticky = true, threadMode = ThreadMode.MAIN
    )
    public void updateTopicPraise(SessionInfo.IntTextEvent paramMessageEvent) {
        if ( paramMessageEvent != null) {
            for (TopicDetailDiscussListResponse.ListEntity bean : discussList) {
                // Matches the discussion ID as text and takes number as the new praise count. The
                // sticky event is removed only when it is not null.
                if ( (bean.getDiscussID() + "").equals(paramMessageEvent.text)) {
                    bean.setPraiseCount(paramMessageEvent.number);
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            EventBus.getDefault().removeStickyEvent(paramMessageEvent);
        }
    }

    private void initOssService() {
        OssUploader.getInstance().loadUploadParams(new LoadCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean msg) {
                Logger.info(activityName, activityName + "-UploadOSSService-initialized-onSuccess-" + msg);
            }

            @Override
            public void onError(Boolean errorMessage) {
                Logger.info(activityName, activityName + "-UploadOSSService-initialized-onFail-" + errorMessage);

            }

            @Override
            public void onStart() {
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return true;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    /**
     * Errors, exceptions and loading states from the presenters produce no visible change on this
     * screen.
     */
    @Override
    public void showError(String msg) {

    }

    public void showException(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Set when the activity is constructed, and requires the application object to be a ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Override
    protected void initViews() {
        // Registering here delivers any stored sticky events right away, before initData has
        // created the presenters.
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);
        // A themeGray of 0 with no theme color is changed to 2 on the shared application object,
        // so later code reads the theme_color resource instead of parsing an empty color.
        if(themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)){
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            loadingColor = getResources().getColor(R.color.one_key_grey);
        } else if(themeData.themeGray ==0){
            loadingColor =  Color.parseColor(themeData.themeColor);
        }else{
            loadingColor = getResources().getColor(R.color.theme_color);
        }

        // The adapter receives the discussList instance that the paging and event code mutate.
        adapter = new DetailTopicRVListAdapter(TopicDetailActivity.this, activity, this, discussList);
        lvTopicDiscussList.setAdapter(adapter);
        lvTopicDiscussList.setRefreshProgressStyle(22);
        lvTopicDiscussList.setLoadingMoreProgressStyle(22);

        layoutManager = new LinearLayoutManager(this);
        lvTopicDiscussList.setLayoutManager(layoutManager);
        lvTopicDiscussList.setNestedScrollingEnabled(true);
        appbarLayoutTopic.addOnOffsetChangedListener(this);
        lvTopicDiscussList.setLoadingColor(loadingColor);


    }

    @Override
    protected void initArguments(Bundle bundle) {
        // A missing news_id becomes "0". The other extras can be null, and a null imageTopPathUrl
        // means no header image is loaded.
        newsId = bundle.getInt("news_id", 0) + "";
        newsTitle = bundle.getString("news_title");
        columnFullName = bundle.getString("columnFullName");
        imageTopPathUrl = bundle.getString("imageTopPathUrl");
    }

}
