/*
 * Shows one video article. It reads the launch extras, builds an Aliyun player view, then asks
 * VideoDetailPresenter for the article and CommentListPresenter for its comments.
 * getVideoDetailsData receives the article, builds the credit line, adds CommentListFragment and
 * calls bindVideoDetail, which starts playback through setPlaySource and fills the title, counts,
 * description, related list and ads. Comment results and EventBus SessionInfo events switch the
 * screen between the scrolling article and the full comment list, while lifecycle callbacks pause,
 * resume and destroy the player. initArguments has to run before initData, because newsId,
 * columnId and the flags it sets feed every request and store lookup.
 */
package com.galvovex.hegang.videoPlayer.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseAppCompatActivity;
import com.galvovex.hegang.base.CommentBaseActivity;
import com.galvovex.hegang.bean.AdvBean;
import com.galvovex.hegang.comment.bean.NewsComment;
import com.galvovex.hegang.comment.ui.CommentListFragment;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.newsdetail.LinkAndAdvDetailService;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.newsdetail.model.PraiseStore;
import com.galvovex.hegang.newsdetail.model.CollectManager;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.HtmlUtil;
import com.galvovex.hegang.util.StatusBarUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.videoPlayer.adapter.RelatedAdapter;
import com.galvovex.hegang.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.hegang.view.NonScrollListView;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.comment.presenter.CommitCommentPresenter;
import com.galvovex.hegang.comment.presenter.CommentListPresenter;
import com.galvovex.hegang.comment.view.CommentListView;
import com.galvovex.hegang.video.presenter.VideoDetailPresenter;
import com.galvovex.hegang.video.view.VideoDetailView;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.StorageUtil;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情
 */

public class VideoDetailsActivity extends CommentBaseActivity implements VideoDetailView,CommentListView{

  /**
   * Type code handed to CollectManager.addCollect when this article is saved as a favourite.
   */
  public static final String CommonVideoType = "71";

  @Override
  protected int getLayoutId() {
    // The layout must contain every id the binder looks up, since all of those lookups are
    // required.
    return R.layout.activity_video_details;
  }



  @Override
  protected boolean hasToolbarTitle() {
    // Asks the base class for a toolbar title while getToolbarTitleText supplies an empty string.
    return true;
  }

  @Override
  protected String getToolbarTitleText() {
    return "";
  }

  /**
   * Does nothing; the launch bundle is read in initArguments.
   */
  @Override
  protected void prepareData(Bundle bundle) {

  }


  /**
   * The application object doubles as the theme holder; initViews may write themeGray back to it,
   * and that value then lasts for the rest of the process.
   */
  private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
  private VideoDetailResponse videoDetail;

  private List<AdvBean> advList;
  private AliyunVodPlayerView playerView;

  private StringBuilder editorInfo;

  /**
   * Article id used as the key for praise and favourite lookups, the comment query, share links
   * and the detail request.
   */
  private int newsId;

  private String abstractText;

  private String articleType;

  public String titleName;
  private String liveVideoUrl;

  private String clickCount;
  private String publishTime;
  private String praiseCount;

  private String picUrl;

  /**
   * Optional playback position from the caller. When it is present, onPrepared seeks to it, so it
   * has to be a whole number that Integer.valueOf accepts.
   */
  private String currentPos = "";
  private boolean hasCurrentPos = false;

  public Account account = null;

  private int discussClosed;


  @Override
  protected void initArguments(Bundle commitBundle) {
    // Reads the launch extras and writes derived keys back into the same bundle, which is then
    // kept as commitBundle.
    this.newsId = commitBundle.getInt("news_id");
    this.columnId = commitBundle.getInt("column_id");
    this.articleType = commitBundle.getString("article_type");
    this.titleName = commitBundle.getString("news_title");
    this.liveVideoUrl = commitBundle.getString("liveVidoUrl");
    this.picUrl = commitBundle.getString("pic1");

    commitBundle.putBoolean("isVideoDeatils", true);
    // article_type must be numeric text; a missing or non-numeric value makes parseInt throw here,
    // before the screen is built.
    commitBundle.putInt("articleType", Integer.parseInt(articleType));
    commitBundle.putString("topic", titleName);
    commitBundle.putInt("newsid", newsId);

    // These three counts only serve as fallbacks for the comment fragment's arguments;
    // bindVideoDetail overwrites them with the server values.
    clickCount = commitBundle.getString("countClick");
    publishTime = commitBundle.getString("publishTime");
    praiseCount = commitBundle.getString("countPraise");
    currentPos = commitBundle.getString("currentPos");
    String showReadCount = commitBundle.getString("isShowReadCount","false");
    // Any non-blank position counts as present, and onPrepared parses it later.
    if(StringUtils.isBlank(currentPos)){
      hasCurrentPos = false;
    }else {
      hasCurrentPos = true;
    }

    //阅读计数的显隐
    if(showReadCount.equalsIgnoreCase("true")){
      // The comparison ignores case, so TRUE also sets the flag, and it defaults to false when the
      // extra is absent. initData hides the read counter when this flag is true, and
      // bindVideoDetail later sets that counter again from a string resource.
      this.showReadCount = true;
    }else{
      this.showReadCount = false;
    }
    this.commitBundle = commitBundle;
  }

  private boolean showReadCount;
  private int columnId;

  @Override
  protected void initViews() {
    // 设置主题色
    if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
      // With grey mode off and no colour string, themeGray is forced to 2 so the last branch picks
      // the theme_color resource; otherwise Color.parseColor would get a blank string and throw.
      themeData.themeGray = 2;
    }
    // themeColor must be settled before initPlayer, which passes it to the player view's
    // constructor along with the grey flag. For example, themeGray 0 with a colour string such as
    // #FF0000 parses that string, themeGray 1 uses the grey resource, and any other value uses
    // theme_color.
    if (themeData.themeGray == 1) {
      themeColor = getResources().getColor(R.color.one_key_grey);
    } else if(themeData.themeGray == 0) {
      themeColor = Color.parseColor(themeData.themeColor);
    }else {
      themeColor = getResources().getColor(R.color.theme_color);
    }
    initScreenSize();
    initPlayer();
    // Registers for the SessionInfo events handled by showFragment; onDestroy unregisters.
    EventBus.getDefault().register(this);


    //shareHelper——分享数据的初始化
    shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
    // columnFullName is still null here because it is only filled when the article detail arrives;
    // shareShow sets the share info again at share time.
    shareHelper.setShareInfo(columnFullName,""+newsId,"0","3");
  }

  private void initScreenSize() {
      // Measures the display once, in the orientation the activity starts in, and adds
      // getStatusBarHeight() to the height. For example, a 1080 by 2160 display with an 80 pixel
      // status bar gives screenWidth 1080 and screenHeight 2240. setFullScreen later uses
      // 2240/1080, about 2.07, as the full-screen ratio.
      Display defaultDisplay = getWindowManager().getDefaultDisplay();
      Point point = new Point();
      defaultDisplay.getSize(point);
      screenWidth = point.x;
      screenHeight = point.y + getStatusBarHeight();
  }
  private int themeColor;
  private ShareHelper shareHelper;




  private Handler carouselHandler;
  //广告轮播
  private void startAdCarousel() {
    // The handler is built on the calling thread's looper, so showAdItem, which touches views,
    // runs there even though the Timer fires on its own thread. Each tick moves carouselIndex
    // forward before showing, so the first tick shows item 1, not item 0; with three ads the order
    // is 1, 2, 0, 1 and so on.
    carouselHandler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        if (msg.what == carouselMessageWhat){
          carouselIndex++;
          // Wraps to 0 past the last index, so the rotation never reads beyond advList.
          if(carouselIndex>advList.size()-1){
            carouselIndex = 0;
          }
          showAdItem(carouselIndex);
        }
        return false;
      }
    });
    carouselTimer = new Timer();
    TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        Message message=new Message();
        message.what=carouselMessageWhat;
        carouselHandler.sendMessage(message);
      }
    };
    // Starts at once and repeats every 3000 ms until setCommentMode or onDestroy cancels the
    // timer.
    carouselTimer.schedule(timerTask,0,3*1000);//立即执行，此后每3秒执行一次
  }

  private void initPlayer() {
    // Built with the theme colour and grey flag computed in initViews, then added to player_layout
    // as the view all playback calls go through.
    playerView = new AliyunVodPlayerView(activity,this,themeColor,themeData.themeGray == 1);
    player_layout.addView(playerView);
    if (playerView == null) {
      return;
    }
    playerView.setPlayInBackground(false);
    playerView.setKeepScreenOn(true);

    String men1 = StorageUtil.getStoragePath(ReaderApplication.getInstace().getApplicationContext());
    // The playback cache goes into a video_save_cache folder under the storage path.
    String men =  men1+ "/video_save_cache";
    //开启播放缓存
    playerView.setPlayingCache(true,men,3600,300L);
    playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
    // With auto-play on, playback begins as soon as the source from setPlaySource is prepared,
    // with no separate start call.
    playerView.setAutoPlay(true);

    if(playerView.getmControlView()!=null) {
      playerView.getmControlView().setControlEnabled(true);
    }
    //缓冲完成回调
    playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
      @Override
      public void onPrepared() {
        Logger.error("video","===onPrepared==" );
        // setPlaySource hides the player surface before loading, so it is shown again here once
        // the source is prepared.
        if(playerView.getPlayerView()!=null&&playerView.getPlayerView().getVisibility()!=View.VISIBLE)
          playerView.getPlayerView().setVisibility(View.VISIBLE);
        // Resumes from the caller's position; a non-integer currentPos makes Integer.valueOf throw
        // inside this callback.
        if(hasCurrentPos){//设置播放进度
          playerView.seekTo(Integer.valueOf(currentPos));
        }
      }
    });
    //首次显示回调
    playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
      @Override
      public void onRenderingStart() {
        // isDestroyed exists only from API 17, so older devices skip the check and carry on.
        if (Build.VERSION.SDK_INT >= 17) {
          if (isDestroyed()) {
            return;
          }
        }
        // Hides the cover image and replay button layout once real frames appear.
        if(video_top_layout!=null)          video_top_layout.setVisibility(View.GONE);
        int duration1 = playerView.getCurrentMediaInfo().getDuration();
        // Setting the bar's max to the media duration lets onPlayerInfo pass raw positions
        // straight to setProgress; for example, at 30000 of 60000 the bar is half full.
        bottom_progress_bar.setMax(duration1);
      }
    });
    //视频播放完成回调
    playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
      @Override
      public void onCompletion() {
        playerView.onPlayCompleted();
        // Shows the cover layout and the replay button again; tapping that button calls replay in
        // onViewClicked.
        if((video_top_layout)!=null){ video_top_layout.setVisibility(View.VISIBLE);
          controller_stop_play2.setVisibility(View.VISIBLE);}

      }
    });
    //播放失败回调
    playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
      @Override
      public void onError(ErrorInfo errorInfo) {
        // Errors are only logged; the screen keeps its current state.
        Logger.error("video","error:"+errorInfo.getCode()+"; msg :"+errorInfo.getMsg() );
        return;
      }
    });

    //亮度回调
    playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
      @Override
      public void onScreenBrightness(int brightness) {
        // Applies the level to the window as well as to the player; setBrightness does the
        // scaling.
        setBrightness(brightness);
        if (playerView != null) {
          playerView.setScreenBrightness(brightness);
        }
      }
    });
    //音量回调
    playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
      @Override
      public void onVolumeChanged(float volume) {
        // Divides by 100 before passing it on, so a gesture value of 50 becomes 0.5.
        playerView.setCurrentVolume(volume/100.0f);
      }
    });

    //网络中断提示
    playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetAlertListener() {
      @Override
      public void onShowOrHide() {
        if(video_top_layout!=null)          video_top_layout.setVisibility(View.GONE);
      }
    });

    //进度监听
    playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
      @Override
      public void onPlayerInfo(long time) {
        // Positions past the known duration are dropped, so the bar never goes beyond its max.
        int progress = (int) time;
        if(progress > playerView.getCurrentMediaInfo().getDuration()) return;
        bottom_progress_bar.setProgress(progress);
      }
    });

    //显示或隐藏小屏模式的进度条回调
    if(playerView != null && playerView.getmControlView() != null){
      playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
        @Override
        public void onHideShow(boolean controlShow) {
          // While the cover is showing, the thin bar is left as it is; otherwise it shows only
          // when the full controls are hidden.
          if(video_top_layout.getVisibility() == View.VISIBLE){
            return;
          }
          bottom_progress_bar.setVisibility(  controlShow ? View.GONE: View.VISIBLE);
        }
      });
    }

    //回退按钮点击回调
    playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
      @Override
      public void onBackClick() {
        // In full screen, back returns to small mode. In small mode it posts a SessionInfo with id
        // 6190 carrying the current bar progress as text, then closes the screen, as the hardware
        // back key does in onKeyDown.
        if (playerView.getScreenMode() ==
            AliyunScreenMode.Full) {
          playerView.changeScreenMode(AliyunScreenMode.Small, false);
        } else if (playerView.getScreenMode() ==
            AliyunScreenMode.Small) {
          EventBus.getDefault().post(new SessionInfo(6190,""+bottom_progress_bar.getProgress()));
          finish();
        }
      }
    });
  }


  @Override
  protected void initData() {
    // Praise and favourite state come from local stores keyed by the article id, so the buttons
    // are correct before any network reply.
    isPraised = PraiseStore.getInstance().isPraised(""+newsId);
    showPriseBtn(isPraised);
    //收藏按钮显示
    showCollectBtn(CollectManager.getInstance().isCollected(""+newsId));
    if (newsId>0){
      // Failures in the points call are swallowed so they never stop the detail from loading.
      try {
        commitJifenUserBehavior(newsId); // 浏览视频
      } catch (Exception ex) {
      }
    }



    // Sets only the initial visibility; bindVideoDetail sets these two views again from a string
    // resource once the article arrives.
    if(showReadCount){
      videoplayer_eye.setVisibility(View.GONE);
      see_count.setVisibility(View.GONE);
    }else{
      videoplayer_eye.setVisibility(View.VISIBLE);
      see_count.setVisibility(View.VISIBLE);
    }

    // Both presenters take this activity as their view, and the comment presenter is started
    // before the first load.
    this.detailPresenter = new VideoDetailPresenter(this);
    this.commentPresenter = new CommentListPresenter(this);
    commentPresenter.start();
    // The detail result comes back through getVideoDetailsData and the comment result through
    // getNomalCommentsData.
    detailPresenter.loadVideoDetail(detailPresenter.buildArticleUrl(newsId , columnId));
    loadComments();

  }

  /**
   * Null until initCommentFragment runs after the detail loads, and cleared again in onDestroy.
   */
  public CommentListFragment commentListFragment ;
  private CommentListPresenter commentPresenter = null;
  private VideoDetailPresenter detailPresenter = null;

  /**
   * Screen position of splite_line_big2, filled when the window gains focus and used by
   * scrollToComments as its scroll target.
   */
  private int[] splitLineLocation;
  private int sourceType = 0;
  /**
   * Paging values for the first comment page: sourceType 0, lastFileId 0 and rowNumber 0.
   */
  private String lastFileId = "0";
  private int rowNumber = 0;

  private boolean isPraised = false; // 新闻是否点赞过

  /**
   * 初始化评论
   */
  private void initCommentFragment() {
    // findFragmentById returns a fragment that was already added, for example after the activity
    // is recreated, and only a missing one is built. The arguments read editorInfo and
    // videoDetail, so this must be called after getVideoDetailsData has set both.
    FragmentManager fm = getSupportFragmentManager();
    // 添加评论Fragment
    commentListFragment =(CommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);

    if(commentListFragment == null)
    {
      commentListFragment = new CommentListFragment();
      Bundle bundle = new Bundle();
      bundle.putBoolean("isInput", false);
      bundle.putInt("newsid", newsId);
      bundle.putString("topic", titleName);
      bundle.putString("editor",
          StringUtils.isBlank(editorInfo.toString()) ? "" : editorInfo.toString());
      bundle.putInt("sourceType", sourceType);
      bundle.putString("abstractX",videoDetail.getContent());
      bundle.putString("articleType", articleType);
      bundle.putBoolean("isVideoDeatils",true);
      // Empty counts are sent as the text 0, so the fragment always gets a number string.
      bundle.putString("countClick",StringUtils.isEmpty(clickCount)?"0":clickCount);
      bundle.putString("publishTime",StringUtils.isEmpty(publishTime)?"0":publishTime);
      bundle.putString("countPraise",StringUtils.isEmpty(praiseCount)?"0":praiseCount);

      commentListFragment.setArguments(bundle);
      FragmentTransaction ft = fm.beginTransaction();
      ft.add(R.id.comment_fragment_container, commentListFragment);
      // commitAllowingStateLoss avoids the exception a plain commit throws once state has been
      // saved; the cost is that this add can be lost on restore.
      ft.commitAllowingStateLoss();
      // The commit presenter is created only when a new fragment is added.
      commitCommentPresenterIml = new CommitCommentPresenter(this);
    }
  }

  private void showCommentPublish() {
    Intent intent = new Intent();

    // There are three outcomes. A user who is not logged in goes to the login screen. A logged-in
    // user with uType above 0, no mobile number and isMustBingPhone set to 1 goes to the phone
    // binding screen. Any other logged-in user gets the comment dialog.
    if (readApp.isLogins) {
      if (this.getAccountInfo() != null && this.getAccountInfo().getuType() > 0) {

        if (StringUtils.isBlank(this.getAccountInfo().getMobile()) && getResources().getString(
            R.string.isMustBingPhone).equals("1")) {
          Bundle bundle = new Bundle();
          bundle.putBoolean("isBingPhone", true);
          bundle.putBoolean("isChangePhone", false);
          intent.putExtras(bundle);
          intent.setClass(activity, NewRegisterActivity2.class);
          startActivity(intent);
          ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
        } else {
          showCommentComit(false);
          mMyBottomSheetDialog.showDialog();
        }
      }else {
        showCommentComit(false);
        mMyBottomSheetDialog.showDialog();
      }
    } else {
      intent.setClass(activity, NewLoginActivity.class);
      startActivity(intent);
      ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),activity.getResources().getString(R.string.please_login));
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Screen positions are only valid after layout, so the divider's location is read again each
    // time the window regains focus.
    if(hasFocus){
      splitLineLocation = new int[2];
      splite_line_big2.getLocationOnScreen(splitLineLocation);
    }
  }

  /*
     * 收藏或取消收藏
     */

  public void collectOperator(boolean isCollect) {
    // Adding shows the cancel button only when the store reports success, and toasts success or
    // failure; the collect event is recorded either way. Removing passes !isSucess to
    // showCollectBtn, so a successful removal brings the collect button back and a failed one
    // leaves the cancel button; the toast is the same in both cases.
    if (isCollect) {
      boolean isSucess = CollectManager.getInstance()
          .addCollect(titleName, picUrl, ""+newsId, CommonVideoType);
      showCollectBtn(isSucess);
      ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
              isSucess ?
                      getResources().getString(R.string.collect_success) :
                      getResources().getString(R.string.collect_fail));
      AnalysisManager.getInstance().recordCollect(columnFullName,""+newsId);
    } else {
      boolean isSucess = CollectManager.getInstance().removeCollect(""+newsId);
      showCollectBtn(!isSucess);
      ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
    }
  }

  /**
   * Null until the article detail arrives; used in share info and analytics calls.
   */
  public String columnFullName;

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Runs after the layout is set. It makes the status bar transparent and sizes vCommentContent
    // to the system status_bar_height dimension so that content starts below it. getIdentifier
    // returns 0 when the dimension is not found, and then only the black background is applied.
    StatusBarUtil.setTransparent(this);
    // 状态栏高度占位
    int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (identifier > 0) {
      DensityUtils.setViewHeight(vCommentContent, getResources().getDimensionPixelSize(identifier));
    }
    vCommentContent.setBackgroundColor(Color.parseColor("#000000"));
  }

  @Override
  protected void onResume() {
    super.onResume();

    // onResume and onPause both go through applyPauseState, so the play or pause decision is made
    // in one place.
    isPaused=false;
    applyPauseState();
  }

  boolean isPaused=false;

  @Override
  public void getVideoDetailsData(VideoDetailResponse detailResponse) {
    // A null response and a fileID of 0 both show the error and no-data layouts; only the fileID 0
    // case also replaces the error text with a deleted-article message. Analytics is recorded in
    // both the failure and the success path.
    if (detailResponse == null || detailResponse.getFileID() == 0) {
      if(detailResponse != null && detailResponse.getFileID()==0){
        view_error_tv.setText("该稿件已被删除");
      }
      layoutError.setVisibility(View.VISIBLE);
      nodata_layout.setVisibility(View.VISIBLE);
      nfProgressBar.setVisibility(View.GONE);
      commitDataShowAnalysis(columnFullName,""+newsId);
      return;
    }
    videoDetail = detailResponse;
    this.advList = videoDetail.adv;//广告列表
    this.columnFullName = videoDetail.getColumnName();
    this.titleName = videoDetail.getTitle();
    String reporter = videoDetail.getReporter();
    String author = videoDetail.getAuthor();
    String editor = videoDetail.getEditor();
    String liability = videoDetail.getLiability();
    // Each non-blank credit is appended as a space, a bracketed label and the name, in reporter,
    // author, editor, liability order. With only a reporter X and an editor Y, the line reads
    // 【记者】X 【编辑】Y with a leading space; with no credits it stays empty.
    editorInfo = new StringBuilder("");
    if (!StringUtils.isBlank(reporter)) {
      editorInfo.append(" ").append("【记者】").append(reporter);
    }
    if (!StringUtils.isBlank(author)) {
      editorInfo.append(" ").append("【作者】").append(author);
    }
    if (!StringUtils.isBlank(editor)) {
      editorInfo.append(" ").append("【编辑】").append(editor);
    }
    if (!StringUtils.isBlank(liability)) {
      editorInfo.append(" ").append("【责任编辑】").append(liability);
    }

    // Must come after videoDetail and editorInfo are assigned, because the fragment arguments read
    // both.
    initCommentFragment();

    layoutError.setVisibility(View.GONE);
    bottom_layout.setVisibility(View.VISIBLE);
    bindVideoDetail(videoDetail);

    // No ads hides the ad row, one ad is shown statically, and two or more start the timed
    // carousel, which begins from item 1.
    if (advList == null || advList.size() == 0){
      news_list_ad_par_lay.setVisibility(View.GONE);
      splite_line_big1.setVisibility(View.GONE);
    }else if(advList.size() == 1)  {
      showAdItem(0);
      news_list_ad_par_lay.setVisibility(View.VISIBLE);
      splite_line_big1.setVisibility(View.VISIBLE);
    }else {
      //广告轮播
      startAdCarousel();
      news_list_ad_par_lay.setVisibility(View.VISIBLE);
      splite_line_big1.setVisibility(View.VISIBLE);
    }

    commitDataShowAnalysis(columnFullName,""+newsId);
  }
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Landscape enters full screen and portrait leaves it.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setFullScreen(true);
    } else {
      setFullScreen(false);
    }
  }
  @Override
  protected void onPause() {
    super.onPause();
    isPaused=true;
    applyPauseState();
  }

  private void applyPauseState(){
    // Does nothing before the player exists; otherwise pauses or resumes according to isPaused.
    if ( playerView != null) {
      if(isPaused){
        playerView.pausePlay();
      }else{
        playerView.resumePlay();
      }

    }
  }


  @Override
  protected void onDestroy() {
    // Releases the player, stops the ad timer and clears pending messages on both handlers, so no
    // carousel tick or delayed scroll runs on a destroyed screen; then it stops receiving events.
    super.onDestroy();
    if (playerView != null) {
      playerView.destroy();
    }

    commentListFragment=null;
    if(carouselTimer != null){
      carouselTimer.cancel();
      carouselTimer = null;
    }
    if(carouselHandler != null){
      carouselHandler.removeCallbacksAndMessages(null);
      carouselHandler = null;
    }
    if(messageHandler2 != null){
      messageHandler2.removeCallbacksAndMessages(null);
      messageHandler2 = null;
    }
    EventBus.getDefault().unregister(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 点击返回按钮
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // In landscape, back first requests portrait and consumes the key instead of leaving. In
      // portrait it posts the same 6190 progress event as the player's back button before going
      // back.
      if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return true;
      }
      EventBus.getDefault().post(new SessionInfo(6190,""+bottom_progress_bar.getProgress()));
      this.onBackPressed();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void loadComments() {
    // Fetches the first page of ordinary comments, with the paging fields still at their initial
    // values.
    commentPresenter.loadNormalComments(getGeneralCommentDataUrl(newsId, sourceType, lastFileId, rowNumber));
  }

  public String getGeneralCommentDataUrl(int rootId, int sourceType, String lastFileId,
      int rowNumber) {

    // The sid string resource is inserted right after ?& as it is, so it must already be in
    // key=value form. For rootId 5 and the initial paging values, the query ends
    // rootID=5&sourceType=0&lastFileID=0&rowNumber=0.
    return "https://media-host.example/api/getComments" + "?&" + getResources().getString(R.string.sid) + "&rootID="
        + rootId + "&sourceType=" + sourceType + "&lastFileID=" + lastFileId + "&rowNumber="
        + rowNumber;
  }


  @Override
  public void getHotCommentsData(List<NewsComment.ListEntity> hotCommentsData) {

  }

  @Override
  public void getNomalCommentsData(List<NewsComment.ListEntity> nomalCommentData) {
    // Any non-empty first page switches to the full comment list; a null or empty page shows the
    // article with the no-comment message.
    if (nomalCommentData != null && nomalCommentData.size() > 0) {
      hasComments = true;
    } else
      hasComments = false;
    setCommentMode(hasComments);
  }

  @Override
  public void setHasMoretData(boolean hasMoreData, String commentLastUrl) {

  }

  /**
   * 屏幕高宽度
   */
  private int screenWidth;
  private int screenHeight;

  /**
   * 设置全屏
   *
   * @param isFullScreen
   */
  private void setFullScreen(boolean isFullScreen) {
    // Does nothing until the player exists. Full screen hides the bottom bar and the status-bar
    // spacer, sizes ratio_framelayout with the screen height over width ratio and the height in
    // dp, and hides system UI. Leaving full screen restores a 1.778 ratio (16:9) with the width in
    // dp, shows system UI with a black status bar and returns the player to small mode.
    if (playerView != null) {
      bottom_layout.setVisibility(isFullScreen?View.GONE : View.VISIBLE);
      if(isFullScreen){
        vCommentContent.setVisibility(View.GONE);

        int width = screenWidth;
        int height = screenHeight;
        float newPlayerRatio = (float) height / (float) width;

        // Both sizes come from initScreenSize, measured once; for 2240 pixels at density 3 this
        // passes roughly 747 dp.
        int newPlayerHeigh = DensityUtils.pxToDp(this, screenHeight);
        ratio_framelayout.updateRatioAndMeasure(newPlayerRatio, newPlayerHeigh);
        StatusBarUtil.hideSystemUI(this.getWindow().getDecorView());
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }else{//1.778
        int widthTest = DensityUtils.pxToDp(this, screenWidth);

        ratio_framelayout.updateRatioAndMeasure(1.778F, widthTest);

        StatusBarUtil.showSystemUI(this.getWindow().getDecorView());
        StatusBarUtil.setColor(this, Color.BLACK, 0);
        getWindow()
            .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        playerView.changeScreenMode(AliyunScreenMode.Small, false);

      }
      // Called in both modes so the player view lays itself out for the new size.
      playerView.refreshLayout();
    }
  }
  private void setBrightness(int brightness) {
    Window localWindow = getWindow();
    WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
    // Maps the 0 to 255 level onto the window's 0 to 1 brightness; 128 becomes about 0.50.
    float f = (float)brightness / 255.0F;
    localLayoutParams.screenBrightness = f;
    localWindow.setAttributes(localLayoutParams);
  }

  private void notifyVideoInfo(String columnName,String keywords,String pic,List<VideoDetailResponse.RelatedEntity> related,List<AdvBean> adv,String countClick,String content){
    // Delivers the same event twice: directly to the comment fragment when it exists, and over
    // EventBus to any other subscriber.
    if(commentListFragment != null)  commentListFragment.setVideoDetailsData(new SessionInfo.VideoDetailEvent(columnName,keywords,pic,related,adv,countClick,content));
    EventBus.getDefault().post(new SessionInfo.VideoDetailEvent(columnName,keywords,pic,related,adv,countClick,content));
  }


  private void bindVideoDetail(VideoDetailResponse response) {
      StringUtils.isBlank(this.liveVideoUrl);
      // Only the first entry in getVideos is played. With no videos, a failure toast is shown and
      // the rest of the page is still filled.
      if( response == null || response.getVideos() == null || response.getVideos().size() == 0){
        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
            "播放失败");
      }else {
        liveVideoUrl = response.getVideos().get(0).getVideoUrl();
        setPlaySource(liveVideoUrl,response.getTitle());
      }
      String imgUrl = response.getPic1();
      // Strips one trailing newline from the cover URL before loading it.
      if(imgUrl.endsWith("\n")){
        imgUrl = imgUrl.substring(0,imgUrl.length()-1);
      }
    if(activity!=null) {
      // The cover is loaded into a SimpleTarget rather than straight into the view, and placed
      // into video_top_bg once it is ready.
      Glide.with(activity).load(imgUrl).priority(Priority.IMMEDIATE).placeholder(
          R.drawable.new_list_nomal_item_image_big).dontAnimate().into(new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable resource,
                           Transition<? super Drawable> transition) {
          video_top_bg.setImageDrawable(resource);

        }
      });
      // Grey mode turns the cover image greyscale.
      if(themeData.themeGray == 1 ){
        ImageUtil.toGrayscale(video_top_bg);
      }
    }


      // Server counts replace the launch-extra values that were used for the fragment arguments.
      clickCount = ""+response.getCountClick();
      publishTime = response.getpublishtime();
      praiseCount = ""+response.getCountPraise();
      abstractText =  HtmlUtil.stripHtml(response.getContent());
      // The description is stripped of HTML once here and reused for sharing when the article has
      // no abstract.
      notifyVideoInfo(columnFullName,response.getKeywords(),response.getPic1(),response.getRelated(),advList,""+response.getCountClick(),abstractText);
      // 是否点赞，即图标的显示隐藏
      showPriseBtn(isPraised);

      // A count of 0 or less hides the counter with INVISIBLE rather than GONE, so its space in
      // the row is kept.
      like_count.setText(""+response.getCountPraise());
      //如果数字为0，则隐藏，大于0时显示
      if (response.getCountPraise() <= 0) {
        like_count.setVisibility(View.INVISIBLE);
      } else {
        like_count.setVisibility(View.VISIBLE);
      }
      videoplayer_title.setText(response.getTitle());
      if(StringUtils.isBlank(response.getTag())){
        video_item_flag.setVisibility(View.GONE);
      }else{
        video_item_flag.setText(response.getTag());
        video_item_flag.setVisibility(View.VISIBLE);
      }

      // A string resource set to 1 enables the read counter, which is still hidden for a click
      // count of 0; any other value hides it. This runs after initData, so it decides the final
      // visibility.
      if(getResources().getString(R.string.isShowVideoReadCount).equals("1")){
        if(response.getCountClick()==0){
          see_count.setVisibility(View.GONE);
          videoplayer_eye.setVisibility(View.GONE);
        }else{
          see_count.setText(""+response.getCountClick());
          see_count.setVisibility(View.VISIBLE);
          videoplayer_eye.setVisibility(View.VISIBLE);
        }
      }else{
        see_count.setVisibility(View.GONE);
        videoplayer_eye.setVisibility(View.GONE);
      }

      // Publish time is shown only when its string resource is 1.
      if(getResources().getString(R.string.isShowVideoPublishTime).equals("1")){
        video_create_time.setVisibility(View.VISIBLE);
        video_create_time.setText(response.getpublishtime());
      }else{
        video_create_time.setVisibility(View.GONE);
      }

      if (StringUtils.isEmpty(abstractText)){
        details_content.setVisibility(View.GONE);
      }else{
        details_content.setVisibility(View.VISIBLE);
        // API 24 and later use the flagged fromHtml overload; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
          details_content.setText(Html.fromHtml(abstractText, 63));
        } else {
          details_content.setText(Html.fromHtml(abstractText));
        }
      }
      if (!StringUtils.isBlank(editorInfo.toString())) {
        videoplayer_editor.setText(editorInfo.toString());
        videoplayer_editor.setVisibility(View.VISIBLE);
      } else {
        videoplayer_editor.setVisibility(View.GONE);
      }

      // Kept for showFragment, which skips setting a comment count of 1 when this is 1.
      discussClosed = response.getDiscussClosed();
      //评论数量的显示
      tv_detailed_comment_num.setVisibility(View.VISIBLE);
      tv_detailed_comment_num.setTextColor(themeColor);
      // A discussion count of 0 or less leaves the counter invisible; the theme colour is applied
      // either way.
      if (response.getCountDiscuss() <= 0) {
        tv_detailed_comment_num.setVisibility(View.INVISIBLE);
      } else tv_detailed_comment_num.setText("" + response.getCountDiscuss());

      // The related header and divider show only when there are related items; the no-data label
      // stays hidden in both branches.
      if (response.getRelated().size() > 0) {
        showRelatedVideos(response.getRelated());
        related_tv_nodata.setVisibility(View.GONE);
        splite_line_big.setVisibility(View.VISIBLE);
        related_tv.setVisibility(View.VISIBLE);
      } else{
        related_tv_nodata.setVisibility(View.GONE);
        splite_line_big.setVisibility(View.GONE);
        related_tv.setVisibility(View.GONE);
      }
      // Turns off the loading indicator once the page is filled.
      setLoading(false);
  }


  /**
   * Index of the ad the carousel last showed; openAdDetail reads it to pick the ad image.
   */
  private int carouselIndex = 0;//广告轮播的位移
  private Timer carouselTimer = null;
  private int carouselMessageWhat = 1;
  private void showAdItem(int num) {
    // num must be a valid index; callers pass 0 for a single ad or the wrapped carousel index.
    AdvBean advBean = advList.get(num);
    this.tv_news_item_title.setText(advBean.title);
    if(activity!=null) {
      // Appends an image-resize query to the ad URL. URLs ending in .gif, in either case, keep
      // their format, while others also ask for webp. RESOURCE disk caching stores the fetched
      // result for reuse.
      Glide.with(this.activity).load(
          advBean.imgUrl + (advBean.imgUrl != null && (advBean.imgUrl.endsWith(".gif")
              || advBean.imgUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
              : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
          .placeholder(R.drawable.new_list_nomal_item_image_ad).into(this.img_news_item_image);

    }
    if (themeData.themeGray == 1) {
      ImageUtil.toGrayscale(this.img_news_item_image);
    }
  }

  private void openAdDetail() {
    // Opens the ad in the link detail screen, passing this article's title and id with
    // article_type 8 and the current ad's image; with a single ad, carouselIndex stays 0.
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putString("news_title", titleName);
    bundle.putString("article_type", String.valueOf(8));
    bundle.putInt("news_id", newsId);
    Logger.debug("视频详情", "num===" + carouselIndex);
    List<AdvBean> list = advList;
    bundle.putString("leftImageUrl", list.get(list.size() == 0 ? 0 : carouselIndex).imgUrl);
    bundle.putInt("discussClosed", 0);
    intent.putExtras(bundle);
    intent.setClass(activity, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
    activity.startActivity(intent);
  }

  @OnClick({R.id.img_btn_detail_share,R.id.img_btn_detail_collect,R.id.img_btn_detail_collect_cancle,//分享、收藏、取消收藏
            R.id.img_btn_comment_publish,R.id.img_btn_commont_viewer,//评论
           R.id.img_great_nor,R.id.img_cancel_great,R.id.like_count,//点赞、取消点赞
          R.id.btn_share_qq, R.id.btn_share_sina, R.id.btn_share_wechat, R.id.btn_share_wechatmoments,//分享平台
            R.id.controller_stop_play2,R.id.news_list_ad_par_lay,R.id.layout_error,R.id.lldetail_back})
  public void onViewClicked(View view) {
    // An extra fast-click guard on top of the binder's debouncing.
    if(ClickUtil.isFastClick()){
      return;
    }
    switch (view.getId()) {
      case R.id.lldetail_back:
          finish();
        break;
      case R.id.btn_share_qq:
        // Every share case uses the article abstract when it is set and the stripped description
        // otherwise. Each one reads videoDetail, so it relies on the detail having loaded; the
        // cases differ only in the ShareSDK platform.
        shareHelper.sharePlatform(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", videoDetail.getPic1(), shareHelper.buildNewsUrl(newsId, activity), ShareSDK.getPlatform(QQ.NAME));
        break;
      case R.id.btn_share_sina:
        shareHelper.sharePlatform(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", videoDetail.getPic1(), shareHelper.buildNewsUrl(newsId, activity), ShareSDK.getPlatform(SinaWeibo.NAME));
        break;
      case R.id.btn_share_wechat:
        shareHelper.sharePlatform(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", videoDetail.getPic1(), shareHelper.buildNewsUrl(newsId, activity), ShareSDK.getPlatform(Wechat.NAME));
        break;
      case R.id.btn_share_wechatmoments:
        shareHelper.sharePlatform(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), titleName, "", videoDetail.getPic1(), shareHelper.buildNewsUrl(newsId, activity), ShareSDK.getPlatform(WechatMoments.NAME));
        break;
      case R.id.img_btn_detail_share:
        shareShow();
        break;
      case R.id.controller_stop_play2:

        if(playerView!=null){
          // Restarts playback and hides the cover and replay button that onCompletion showed.
          playerView.replay();
          video_top_layout.setVisibility(View.GONE);
          controller_stop_play2.setVisibility(View.GONE);
        }

        break;
      case R.id.img_btn_comment_publish: //发表评论
        // Scrolls to the comments first, then follows the login, phone binding or comment dialog
        // path.
        scrollToComments();
        showCommentPublish();
        break;
      case R.id.img_btn_commont_viewer:
        scrollToComments();
        break;
      case R.id.img_btn_detail_collect:
        collectOperator(true);
        break;
      case R.id.img_btn_detail_collect_cancle:
        collectOperator(false);
        break;
      case R.id.img_great_nor:
          // Ignored once the article is praised; the cancel image path only shows a message.
          if (!isPraised) priseOperator(true);
        break;
      case R.id.img_cancel_great:
        priseOperator(false);
        break;
      case R.id.news_list_ad_par_lay:
        openAdDetail();
        break;
    }
  }


  public void shareShow() {
    // Shares only when both the title and the built URL are non-empty, refreshing the share info
    // now that columnFullName is known. The image is picUrl from the launch extras, not the
    // detail's pic1.
    String url =shareHelper.buildNewsUrl(newsId, activity);
    Logger.error("NewsDetailShareShow", this.titleName + url);

    if ((this.titleName != null) && (!this.titleName.equals("")) && (url != null) && (!url.equals(""))) {
      shareHelper.setShareInfo(columnFullName,""+newsId,"0","3");
      shareHelper.shareArticle(StringUtils.isBlank(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), this.titleName,"",this.picUrl,url,this.mWebView);
    }
  }

  public void priseOperator(boolean isPraise) {
    //动作统计——点赞
    if (isPraise) {
      // Sends the praise event. Both the success and the error callback mark the article praised
      // locally and toast success, so the screen updates whatever the server replies.
      RequestManager.getInstance().getByParamsPlain(getEventUrl(), buildPraiseParams(newsId + ""), new LoadCallback<String>() {
        @Override
        public void onSuccess(String result) {
          Logger.info("AAA", "prise-onSuccess:" + result);
          isPraised = PraiseStore.getInstance().addPraise(""+newsId);
          showPriseBtn(isPraised);
          ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
          // An empty reply shows the loaded count plus one; for a loaded count of 7 the label
          // reads 8.
          if (result == null || result.equals("")) {
            like_count.setText("" + (videoDetail.getCountPraise() + 1));
            return;
          } try {
            JSONObject jb = new JSONObject(result);
            // Otherwise the server's countPraise is shown and the praise is recorded in analytics;
            // JSON that cannot be parsed falls back to the loaded count plus one.
            int zanTimes = jb.getInt("countPraise");
            like_count.setText("" +zanTimes);
            like_count.setVisibility(View.VISIBLE);
            AnalysisManager.getInstance().recordPraise(columnFullName,""+newsId);
          } catch (JSONException e) {
            like_count.setText("" + (videoDetail.getCountPraise() + 1));
          }
        }

        @Override
        public void onError(String info) {
          Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-dealPrise-onFail:" + info);
          isPraised = PraiseStore.getInstance().addPraise(""+ newsId);
          showPriseBtn(isPraised);
          ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
          like_count.setText("" + (videoDetail.getCountPraise() + 1));
        }

        @Override
        public void onStart() {

        }
      });
    } else {
      // false only shows the already-praised message; no request is sent.
      ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
    }

  }

  public void showPriseBtn(boolean isShow) {
    // Shows exactly one of the two praise images and tints the praised icon with the theme colour.
    img_great_nor.setVisibility(!isShow ? View.VISIBLE : View.GONE);
    img_cancel_great.setVisibility(!isShow ? View.GONE : View.VISIBLE);
    if(isShow){
      Drawable drawable = BitmapUtils.tintDrawable(activity.getResources().getDrawable(R.drawable.great_cancel_button), ColorStateList.valueOf(themeColor));
      img_cancel_great.setImageDrawable(drawable);
    }
  }
  public void showCollectBtn(boolean isShow) {
    imgBtnDetailCollect.setVisibility(!isShow ? View.VISIBLE : View.GONE);
    imgBtnDetailCollectCancle.setVisibility(!isShow ? View.GONE : View.VISIBLE);
    // Tints the collect-cancel background with the theme colour on every call, whichever button is
    // visible.
    Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.btn_collect_nor_new)), themeColor);
    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
    imgBtnDetailCollectCancle.setBackgroundDrawable(bitmapDrawable);
  }

  /**
   * 点赞接口地址
   *
   * @return url
   */
  private static String getEventUrl() {
    // Endpoint that receives the praise event built by buildPraiseParams.
    return "https://media-host.example/api/event";
   }

  /**
   * 点赞
   *
   * @return params
   */
  private static HashMap buildPraiseParams(String resourceId) {
    // sid comes from the post_sid string resource; type and eventType are fixed strings sent with
    // every praise.
    HashMap params = new HashMap();
    params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
    params.put("id", resourceId);
    params.put("type", "0");
    params.put("eventType", "2");
    return params;
  }

  /**
   * Cover layout over the player: shown before the first frame and after completion, hidden on the
   * first frame and on replay.
   */
  @Bind(R.id.video_top_layout)
  RelativeLayout video_top_layout;
  @Bind(R.id.video_top_bg)
  ImageView video_top_bg;
  @Bind(R.id.controller_stop_play2)
  ImageButton controller_stop_play2;

  @Bind(R.id.lldetail_back)
  LinearLayout lldetail_back;

  /**
   * 分享平台
   */
  @Bind(R.id.btn_share_qq)
  Button btnShareQq;
  @Bind(R.id.btn_share_sina)
  Button btnShareSina;
  @Bind(R.id.btn_share_wechat)
  Button btnShareWechat;
  @Bind(R.id.btn_share_wechatmoments)
  Button btnShareWechatmoments;

  /**
   * 收藏、分享、写评论
   */
  @Bind(R.id.img_btn_detail_share)
  LinearLayout imgBtnDetailShare; // 新闻分享按钮
  @Bind(R.id.img_btn_detail_collect)
  ImageButton imgBtnDetailCollect; // 收藏按钮
  @Bind(R.id.img_btn_detail_collect_cancle)
  ImageButton imgBtnDetailCollectCancle; // 取消收藏按钮
  @Bind(R.id.collect_layout)
  FrameLayout collectLayout; // 收藏布局
  @Bind(R.id.img_btn_comment_publish)
  RelativeLayout imgBtnCommentPublish; // 评论按钮
  @Bind(R.id.img_btn_commont_viewer)
  FrameLayout imgBtnCommontViewer; // 浏览评论按钮

  /**
   * 点赞
   */
  @Bind(R.id.img_great_nor)
  ImageView img_great_nor;
  @Bind(R.id.img_cancel_great)
  ImageView img_cancel_great;
  /**
   * Shows the praise count and is updated after each praise request.
   */
  @Bind(R.id.like_count)
  TypefaceTextView like_count;

  /**
   * Sized to the status bar height in setContentView.
   */
  @Bind(R.id.v_comment_content)
  View vCommentContent;//状态栏占位

  private void scrollToComments() {
    // With comments present, scrolling is left to whichever SessionInfo 2003 subscriber handles
    // it. Without comments, the scroll view scrolls to the stored divider position, measuring it
    // again first if that position was 0.
    if (hasComments) {
      EventBus.getDefault().post(new SessionInfo(2003, "滑动"));
    } else {
      if (splitLineLocation[1] != 0) scrollview.smoothScrollTo(0, splitLineLocation[1]);
      else {
        splite_line_big2.getLocationOnScreen(splitLineLocation);
        scrollview.smoothScrollTo(0, splitLineLocation[1]);
      }
    }

  }

  @Override //CommentBaseActivity
  protected void onCommitFinished(boolean isCommitSuccess, int requestCode) {
    // Only request code 1 reloads the comment list, and only when the fragment exists.
    if(requestCode == 1){
      if(commentListFragment != null){
        commentListFragment.refreshData();
      }
    }
  }


  @Bind(R.id.bottom_layout)
  LinearLayout bottom_layout;

  @Bind(R.id.scrollview)
  ScrollView scrollview;
  @Bind(R.id.listview_related)
  NonScrollListView listview_related;
  private RelatedAdapter relatedAdapter;

  private void showRelatedVideos(List<VideoDetailResponse.RelatedEntity> relatedEntities) {

    // A new adapter replaces any previous one each time related items are shown.
    relatedAdapter = new RelatedAdapter(activity,relatedEntities);
    listview_related.setAdapter(relatedAdapter);

    relatedAdapter.setOnItemClickListener(new RelatedAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, VideoDetailResponse.RelatedEntity related) {
        Intent intent = new Intent();
        Bundle bunder = new Bundle();
        bunder.putString("news_title", related.getTitle());
        bunder.putInt("news_id", related.getRelId());
        bunder.putInt("column_id", related.getColumnID());
        // Type 2 items open another instance of this screen when the isUseNewOriginalVideDetails
        // boolean is set; everything else opens the news detail screen without an article_type
        // extra.
        if(related.getArticleType()==2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)){
          bunder.putString("article_type",String.valueOf(2));
          intent.setClass(activity, VideoDetailsActivity.class);
        }else{
          intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
        }
        intent.putExtras(bunder);
        startActivity(intent);
      }

    });
  }

  @Bind(R.id.layout_error)
  LinearLayout layoutError;

  @Bind(R.id.error_iv)
  ImageView errorIv;

  @Bind(R.id.nodata_layout)
  RelativeLayout nodata_layout;

  @Override
  public void showError(String errorInfo) {
    // Hides the player frame and the scroll view; in grey mode, the error icon gets a
    // zero-saturation filter that turns it greyscale.
    layoutError.setVisibility(View.VISIBLE);
    // 一键去灰
    ratio_framelayout.setVisibility(View.GONE);
    scrollview.setVisibility(View.GONE);
    if (themeData.themeGray == 1) {
      ColorMatrix cm = new ColorMatrix();
      cm.setSaturation(0);
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
      errorIv.setColorFilter(filter);
    }
  }


  @Bind(R.id.nfProgressBar)
  AVLoadingIndicatorView nfProgressBar;


  @Override
  public void showLoading() {
    // Hides content while the request runs; hideLoading shows the same three views again.
    bottom_layout.setVisibility(View.GONE);
    layoutError.setVisibility(View.GONE);
    ratio_framelayout.setVisibility(View.GONE);

    scrollview.setVisibility(View.GONE);
    setLoading(true);
  }

  @Override
  public void hideLoading() {
    ratio_framelayout.setVisibility(View.VISIBLE);

    scrollview.setVisibility(View.VISIBLE);
    bottom_layout.setVisibility(View.VISIBLE);
    setLoading(false);
  }
  public void setLoading(final boolean isLoading) {
    // Posted to the UI thread so presenters may call it from any thread; the indicator is
    // recoloured on each call.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        nfProgressBar.setIndicatorColor(themeColor);
        nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
      }
    });
  }



  @Bind(R.id.tv_no_data)
  TypefaceTextView tv_no_data;

  @Bind(R.id.iv_no_data)
  ImageView iv_no_data;

  @Bind(R.id.comment_fragment_container)
  FrameLayout comment_fragment_container;


  @Bind(R.id.details_content)
  TypefaceTextView details_content;
  @Bind(R.id.video_item_flag)
  TypefaceTextView video_item_flag;
  @Bind(R.id.videoplayer_title)
  TypefaceTextView videoplayer_title;





  /**
   * 播放器View
   */
  @Bind(R.id.player_layout)
  RelativeLayout player_layout;

  @Bind(R.id.see_count)
  TypefaceTextView see_count;

  @Bind(R.id.videoplayer_eye)
  ImageView videoplayer_eye;

  @Bind(R.id.splite_line)
  View splite_line;

  @Bind(R.id.video_create_time)
  TypefaceTextView video_create_time;

  @Bind(R.id.tv_detailed_comment_num)
  TypefaceTextView tv_detailed_comment_num;


  /**
   * 广告
   */
  @Bind(R.id.news_list_ad_par_lay)
  LinearLayout news_list_ad_par_lay;
  @Bind(R.id.img_news_item_image)
  ImageView img_news_item_image;
  @Bind(R.id.tv_news_item_title)
  TypefaceTextViewInCircle tv_news_item_title;

  /**
   * Its max is set to the media duration on the first frame and its progress mirrors player info;
   * its value is also sent with the 6190 event on back.
   */
  @Bind(R.id.bottom_progress_bar)
  SeekBar bottom_progress_bar;


  //相关稿件列表
  @Bind(R.id.splite_line_big1)
  View splite_line_big1;

  @Bind(R.id.splite_line_big)
  View splite_line_big;

  @Bind(R.id.splite_line_big2)
  View splite_line_big2;

  @Bind(R.id.related_tv)
  TypefaceTextView related_tv;

  @Bind(R.id.related_tv_nodata)
  TypefaceTextView related_tv_nodata;


  /**
   * 错误提示文案
   */
  @Bind(R.id.view_error_tv)
  TypefaceTextView view_error_tv;

  /**
   * 编辑信息
   */
  @Bind(R.id.videoplayer_editor)
  TypefaceTextView videoplayer_editor;

  /**
   * 适配屏幕的高宽比
   */
  @Bind(R.id.ratio_framelayout)
  RatioFrameLayout ratio_framelayout;



  /**
   * Runs on the creating thread's looper and handles only what 3, which scrolls to the comments;
   * onDestroy clears its pending messages.
   */
  @SuppressLint("HandlerLeak")
  private Handler messageHandler2 = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // 往下滑动评论的标识——3
      if (msg.what == 3) {
        scrollToComments();
      }
    }
  };

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void showFragment(SessionInfo event) {
    // For a SessionInfo 2001 with the session name compared here, the first comment on an empty
    // list switches to comment mode and, unless discussion is closed, sets the count to 1. When
    // comments already existed, it scrolls to them after 1000 ms instead.
    if (event.sessionId == 2001 && event.sessionName.equals("刷新") && !hasComments) {
      setCommentMode(true);
      if (discussClosed != 1) {
        tv_detailed_comment_num.setText("1");
        tv_detailed_comment_num.setVisibility(View.VISIBLE);
      }
    } else if (event.sessionId == 2001 && event.sessionName.equals("刷新")) {
      messageHandler2.sendMessageDelayed(messageHandler2.obtainMessage(3), 1000L);
    }
  }

  private boolean hasComments = false;
  private void setCommentMode(boolean isFullComment) {
    // Comment mode hides the article, shows the fragment and cancels the ad timer; the other mode
    // shows the article with the no-comment image and text. Both modes keep hasComments in step
    // with the mode shown.
    if (isFullComment) {
      scrollview.setVisibility(View.GONE);//原文隐藏
      comment_fragment_container.setVisibility(View.VISIBLE);//拉取评论的list显现
      tv_no_data.setVisibility(View.GONE);
      iv_no_data.setVisibility(View.GONE);
      hasComments = true;

      if(carouselTimer != null){
        carouselTimer.cancel();
        carouselTimer = null;
      }

    } else {
      scrollview.setVisibility(View.VISIBLE);
      comment_fragment_container.setVisibility(View.GONE);
      tv_no_data.setText(getResources().getString(R.string.no_comment_data_video_list));
      iv_no_data.setImageResource(R.drawable.no_data_img_video);
      tv_no_data.setVisibility(View.VISIBLE);
      iv_no_data.setVisibility(View.VISIBLE);
      hasComments = false;
    }
  }

  @Override
  public void showNetError() {

  }

  public void showException(String errorInfo) {

  }

  /**
   * 设置播放源
   */
  public void setPlaySource(String url,String title) {
    // Hides the surface and the controls until onPrepared shows the surface again.
    if (this.playerView != null && this.playerView.getPlayerView() != null && this.playerView.getmControlView() !=null) {
      playerView.getPlayerView().setVisibility(View.GONE);
      playerView.getmControlView().hide(ViewAction.HideType.Normal);
    }
    UrlSource urlSource = new UrlSource();

    urlSource.setUri(url);
    //设置播放源

    if(playerView!=null) {
      PlayerConfig playerConfig = playerView.getPlayerConfig();
      if(playerConfig!=null) {
        // Sets a 5000 ms network timeout and one retry. The source is only set when a player
        // config is available, so without one nothing plays.
        playerConfig.mNetworkTimeout = 5000; //5s
        playerConfig.mNetworkRetryCount = 1;
        playerView.setPlayerConfig(playerConfig);
        urlSource.setTitle(title);
        playerView.setUrlSource(urlSource, false);
      }
    }
  }



}
