/*
 * Shows a live TV column: a player at the top plays the column's live address, and a pager below
 * holds three day pages of programme lists (today, yesterday, the day before). initViews sets the
 * theme colour and screen size, builds the player and asks the presenter for programmes. The
 * presenter answers through the TvcastProgrammeView callbacks, and showProgrammes or showError
 * then build the pager. The player's prepared and first-frame callbacks, onResume, visibility
 * changes and releasePlayer decide whether to play, pause or destroy the player by comparing
 * parentTabIndex and viewpagerIndex with the host activity's current tab and the enclosing pager's
 * current page. Rotating to landscape switches the layout to full screen, and rotating back
 * restores it.
 */
package com.galvovex.hegang.tvcast.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.StatusBarHelper;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.AccountBaseFragment;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegang.tvcast.adapter.TvcastPagerAdapter;
import com.galvovex.hegang.tvcast.adapter.SavListAdapter;
import com.galvovex.hegang.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.hegang.tvcast.presenter.TvcastProgrammePresenter;
import com.galvovex.hegang.tvcast.view.TvcastProgrammeView;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.DrawableUtil;
import com.galvovex.hegang.util.StatusBarUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.VolumeController;
import com.galvovex.hegang.widget.ViewPagerSlide;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.StorageUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the presenter's view: the presenter reaches the screen only through the
 * TvcastProgrammeView methods overridden below.
 */
public class TvCastDetailsFragment extends AccountBaseFragment implements TvcastProgrammeView {

    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    @Bind(R.id.loading_layout)
    LinearLayout loading_layout;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @Bind(R.id.tvcast_parent_layout)
    LinearLayout tvcast_parent_layout;
    @Bind(R.id.tv_top_bg)
    ImageView tv_top_bg;
    @Bind(R.id.btn_yesterday2)
    RadioButton btn_yesterday2;
    @Bind(R.id.btn_yesterday)
    RadioButton btn_yesterday;
    @Bind(R.id.btn_today)
    RadioButton btn_today;
    @Bind(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @Bind(R.id.tv_top_layout)
    RelativeLayout tv_top_layout;
    @Bind(R.id.date_check_group)
    RadioGroup date_check_group;
    @Bind(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @Bind(R.id.date_layout)
    LinearLayout date_layout;
    @Bind(R.id.date_bottom_splite)
    View date_bottom_splite;
    @Bind(R.id.viewpager)
    ViewPagerSlide viewpager;

    /**
     * Null until initPlayer runs, and null again after a destroying release. A null player on
     * resume, or on a non-destroying release, leads to a fresh initPlayer.
     */
    private AliyunVodPlayerView playerView;
    /**
     * screenWidth and screenHeight are filled once by readScreenSize in initViews and used by
     * setFullScreen to size the player frame.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Rounded drawable in the theme colour, shared by whichever day button is selected;
     * resetDayButtons removes it from all three before one button gets it again.
     */
    private GradientDrawable selectedBackground;
    int themeColor;

    private VolumeController volumeController;

    /**
     * Set by initTopLayout before initPlayer reads it. It keeps the surface hidden on prepare and
     * is handed to the player.
     */
    private boolean isNonTvColumn = false;
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;


    private ColumnClassifyResponse.ColumnBean column;
    private TvcastProgrammePresenter presenter;
    private ArrayList<TvcastProgrammeBean> programmes;

    /**
     * The application object is cast to ThemeData, so the app class must implement it. Its
     * themeGray flag picks the colour scheme and greyscale images.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * This fragment's page in an enclosing NewsViewPagerFragment, read from the arguments and
     * compared with that pager's getCurrentPositionIndex; it stays -1 when the argument is absent.
     */
    private int viewpagerIndex = -1;

    /**
     * Last value passed to loadVideo; the error listener hides the top layout only when it is
     * true.
     */
    private boolean autoPlay = true;//是否播放
    /**
     * Starts as the column's live address and is overwritten by every loadVideo call.
     */
    private String liveAddress = "";
    @Bind(R.id.player_layout)
    RelativeLayout player_layout;

    /**
     * HomeActivity.currentIndex captured in initViews; it is later compared with currentIndex to
     * tell whether this tab is still the one shown.
     */
    private int parentTabIndex = -1;//栏目父tab的下标

    /**
     * Start positions in the programme list for today, yesterday and the day before, in that
     * order; -1 means no entry was found.
     */
    private int[] dayPositions = {-1, -1, -1};


    //设置当前窗口App亮度
    private void setBrightness(int brightness) {
        // A brightness of 0 is ignored, so this path never sets the window fully dark.
        if (brightness == 0) {
            return;
        }
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Maps the 0 to 255 scale onto the window's 0 to 1 float; for example, 128 gives about
        // 0.502.
        attributes.screenBrightness = (float) brightness / 255.0F;
        window.setAttributes(attributes);
    }

    private void setupPages(ArrayList<TvcastProgrammeBean> list) {

        String today = DateUtil.today();


        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday and the day before are formatted as yyyy-MM-dd. A programme matches a day only
        // when its getSvaTime equals that string, ignoring case.
        String yesterday = DateUtil.formatDate(calendar1.getTime(), "yyyy-MM-dd");

        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.DAY_OF_MONTH, -2);
        String yesterday2 = DateUtil.formatDate(calendar2.getTime(), "yyyy-MM-dd");

        Logger.error("tvcast", "当前时间：" + today + "-昨天：" + yesterday + "-前天：" + yesterday2);

        // 遍历list，返回今日、昨日、前天的开始位置
        if (list != null && list.size() > 0) {
            // The list is walked from the end, so each later match overwrites the earlier one and
            // an entry records the first position whose date equals that day.
            for (int i = list.size() - 1; i >= 0; i--) {
                // Entries with an empty date are skipped.
                if (!StringUtils.isEmpty(list.get(i).getSvaTime())) {
                    if (list.get(i).getSvaTime().equalsIgnoreCase(today)) {
                        // Example: dates [today, today, yesterday, yesterday] end as {0, 2, -1}. A
                        // day with no entry keeps whatever the array held before, because the
                        // array is not reset here.
                        dayPositions[0] = i;
                    }
                    if (list.get(i).getSvaTime().equalsIgnoreCase(yesterday)) {
                        dayPositions[1] = i;
                    }
                    if (list.get(i).getSvaTime().equalsIgnoreCase(yesterday2)) {
                        dayPositions[2] = i;
                    }
                }
            }
        }


        // Swiping between day pages is turned off, so only the day buttons change the page.
        viewpager.setSlide(false);
        fragments = new ArrayList<>();
        fragmentManager = getChildFragmentManager();

        // Always builds three pages, ordered today, yesterday, day before, which matches the item
        // indices that onViewClicked selects.
        for (int i = 0; i < 3; i++) {
            Fragment savListFragment = new TvcastSavListFragment();
            Bundle bundle = new Bundle();
            if (i < dayPositions.length) {
                // Each page gets its own day's start position, or -1, together with the whole list
                // rather than a slice of it.
                bundle.putInt("index", dayPositions[i]);
            }
            // True only when today's first programme is the first entry of the list.
            bundle.putBoolean("isToday", dayPositions[0] == 0);
            bundle.putString("column_style", column.getColumnStyle());
            bundle.putString("parent_homeposter_bg", column.getHomePoster());
            bundle.putString("parent_homg_bg", column.getLiveBackground());
            bundle.putString("TodayParentLivingUrl", liveAddress);
            bundle.putParcelableArrayList("column", list);
            savListFragment.setArguments(bundle);
            fragments.add(savListFragment);
        }


        TvcastPagerAdapter savPagerAdapter = new TvcastPagerAdapter(fragmentManager, fragments);
        viewpager.setAdapter(savPagerAdapter);
        // Keeps all three pages alive at once instead of recreating them as the user moves between
        // them.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setCurrentItem(0);
    }

    private void setFullScreen(boolean fullScreen) {
        // Does nothing before the player exists.
        if (playerView != null) {
            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).setTabViewVisible(!fullScreen);
            }
            // Full screen hides the tab bar, the date row, the divider and the pager and turns the
            // background black; leaving full screen reverses each of these.
            date_layout.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
            date_bottom_splite.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
            viewpager.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
            tvcast_parent_layout.setBackgroundColor(fullScreen ? Color.BLACK : Color.WHITE);
            if (fullScreen) {
                // The frame takes the screen's height-to-width ratio with an exact height spec;
                // for example, 2280 over 1080 gives about 2.11.
                float playerRatio = (float) screenHeight / (float) screenWidth;
                ratio_framelayout.updateRatioAndMeasure(playerRatio, View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY));
                StatusBarUtil.hideSystemUI(activity.getWindow().getDecorView());
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (activity instanceof HomeActivity) {
                    // The outer news pager's swiping is turned off in full screen and turned back
                    // on afterwards.
                    if (((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null) {
                        ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(false);
                    }
                }
            } else {
                // In normal mode the frame uses the fixed ratio 1.778 with an exact screen-width
                // spec.
                ratio_framelayout.updateRatioAndMeasure(1.778F, View.MeasureSpec.makeMeasureSpec(
                        screenWidth, View.MeasureSpec.EXACTLY));
                StatusBarUtil.showSystemUI(activity.getWindow().getDecorView());
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Only this branch switches the player's own mode, to Small; entering full screen
                // leaves the player's mode unchanged.
                playerView.changeScreenMode(AliyunScreenMode.Small, false);
                if (activity instanceof HomeActivity) {
                    if (((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null) {
                        ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(true);
                    }
                }
            }
            playerView.refreshLayout();
        }
    }

    /*
     *
     *@Description  获取当前屏幕大小
     */
    private void readScreenSize() {
        // Get the width and height of the screen
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        screenWidth = displaySize.x;
        // The stored height includes the status bar; for example, a display height of 2200 with an
        // 80 px bar stores 2280.
        screenHeight = displaySize.y + StatusBarHelper.getStatusBarHeight(context);
    }


    // 重置按钮状态
    private void selectToday() {
        // Unlike the click handler, this also checks the button, because it runs from code rather
        // than from a tap.
        resetDayButtons();
        btn_today.setChecked(true);
        btn_today.setBackgroundDrawable(selectedBackground);
        btn_today.setTextColor(themeColor);
    }

    private void resetDayButtons() {
        // All three buttons are cleared first, so only the one the caller then highlights carries
        // the selection.
        btn_yesterday2.setBackgroundDrawable(null);
        btn_yesterday.setBackgroundDrawable(null);
        btn_today.setBackgroundDrawable(null);


        btn_yesterday2.setTextColor(Color.parseColor("#333333"));
        btn_yesterday.setTextColor(Color.parseColor("#333333"));
        btn_today.setTextColor(Color.parseColor("#333333"));
    }


    @Override
    protected void initData() {

    }

    private void initTopLayout() {
        // Any style other than "电视" marks the column as non-TV. This must run before initPlayer,
        // which hands the flag to the player.
        if (!column.getColumnStyle().equalsIgnoreCase("电视")) {
            isNonTvColumn = true;
        }


        tv_top_layout.setVisibility(View.VISIBLE);

    }

    //
    private void initPresenter() {

        // The presenter is created once and reused, so a repeated call only reloads.
        if (presenter == null) {

            presenter = new TvcastProgrammePresenter(context, this,
                    column.getColumnID(), app);

        }

        // Results come back through showProgrammes, showError or showNetError, which build the day
        // pages or show the error layout.
        presenter.loadAllColumns();
    }

    private void initVolumeControl() {


        // While this activity is in front, the hardware volume keys act on the music stream.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        volumeController = new VolumeController(context);
        volumeController.register();
        volumeController.setOnVolumeChangeListener(new VolumeController.OnVolumeChangeListener() {


            @Override
            public void onVolumeChanged(int volume) {
                Logger.error("tvcast", "volume change : " + volume);
                if (playerView != null && playerView.getmControlView() != null) {
                    // A volume of 0 mutes the player's control view; any other value unmutes it.
                    playerView.getmControlView().setMute(volume == 0);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes initVolumeControl and initPresenter; the player itself is destroyed earlier, in
        // onDestroyView.
        if (volumeController != null) {
            volumeController.unregister();
        }
        if (presenter != null) {
            presenter.detach();
        }

    }

    @Override
    public void onDestroyView() {

        // The player is destroyed before super tears down the view hierarchy.
        if (playerView != null) {
            playerView.destroy();
        }
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        // With an existing player, it plays only if this fragment is on the host's current tab
        // and, when nested in a NewsViewPagerFragment, on that pager's current page. A null player
        // is rebuilt instead.
        if (playerView != null) {
            if ((getActivity() instanceof HomeActivity)) {


                // Three nestings are handled: inside TvCastParentFragment (which itself may or may
                // not sit in a pager), directly inside a NewsViewPagerFragment, or neither.
                if (getParentFragment() instanceof TvCastParentFragment) {

                    if (getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {

                        if (parentTabIndex == ((HomeActivity) getActivity()).currentIndex) {
                            if (((NewsViewPagerFragment) (getParentFragment().getParentFragment())).getCurrentPositionIndex() == viewpagerIndex) {
                                playerView.resume();
                            } else {
                                playerView.pause();
                            }

                        }
                    } else {

                        if (parentTabIndex == ((HomeActivity) getActivity()).currentIndex) {
                            // Here the player resumes only while its surface is not visible.
                            if (playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                                playerView.resume();
                            }
                        }

                    }

                } else {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        if (parentTabIndex == ((HomeActivity) getActivity()).currentIndex) {
                            if (((NewsViewPagerFragment) getParentFragment()).getCurrentPositionIndex() == viewpagerIndex) {
                                playerView.resume();
                            } else {
                                playerView.pause();
                            }

                        }

                    } else {
                        final int currentIndex = ((HomeActivity) getActivity()).currentIndex;
                        if (parentTabIndex == currentIndex) {
                            playerView.resume();
                        }
                    }
                }


            } else if (getActivity() instanceof TvCastDetailsActivity) {
                // In the stand-alone details activity there is no tab or page to check, so the
                // player always resumes.
                playerView.resume();
            }
        } else {
            initPlayer();
        }

    }


    @Override
    public void showProgrammes(ArrayList<TvcastProgrammeBean> list) {
        layout_error.setVisibility(View.GONE);
        // Keeps the list and builds the three day pages from it.
        this.programmes = list;
        setupPages(programmes);

    }


    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        view_error_tv.setText(msg);
        // Pages are still built, with no list, so three pages exist even after a failure; the day
        // positions keep their previous values.
        setupPages(null);
    }

    @Override
    public void setUserVisibleHint(boolean hidden) {
        super.setUserVisibleHint(hidden);
        {
            // When the hint turns false, the player is destroyed. A true hint does nothing here;
            // playback comes back through onResume or releasePlayer(false), which rebuild a null
            // player.
            if (!hidden) {
                releasePlayer(true);
            }
        }
    }


    /**
     * With true, destroys the player and empties its container. With false, resumes or pauses it
     * using the same tab and page tests as onResume, or builds a new player if none exists.
     */
    public void releasePlayer(boolean isDestory) {
        if (playerView != null) {
            if (isDestory) {
                playerView.destroy();
                player_layout.removeAllViewsInLayout();
                playerView = null;
            } else if (getActivity() instanceof HomeActivity) {
                NewsViewPagerFragment fragment = ((HomeActivity) getActivity()).getCurrentNewsViewPagerFragment();
                if (fragment != null && fragment instanceof NewsViewPagerFragment) {
                    if (fragment.getCurrentPositionIndex() == viewpagerIndex) {
                        playerView.resume();
                    } else {
                        playerView.pause();
                    }
                } else {
                    final int currentIndex = ((HomeActivity) getActivity()).currentIndex;
                    if (parentTabIndex == currentIndex) {
                        playerView.resume();
                    }
                }
            } else if (getActivity() instanceof TvCastDetailsActivity) {
                playerView.resume();
            }

            // playerView may already be null after a destroy, so the log falls back to a text.
            Logger.error("tvcast", "状态：" + (playerView != null ? playerView.getPlayerState() : "已销毁"));
            // 当前页是电视节目，播放状态为准备中，也销毁，防止回来播放
            if (playerView != null) {
                // States -1 and 1 are destroyed even on a non-destroying call, so a player in
                // those states is rebuilt later instead of resumed.
                if (playerView.getPlayerState() == -1 || playerView.getPlayerState() == 1) {
                    Logger.error("tvcast", "暂停的时候，正在初始化，只能销毁");
                    playerView.destroy();
                    player_layout.removeAllViewsInLayout();
                    playerView = null;
                }
            }

        } else {
            if (!isDestory) {
                initPlayer();
            }
        }
    }

    @Override
    protected void initViews() {
        // Order matters: screen size and theme colour come first, and the column style and live
        // address must be set before initPlayer reads them. The presenter starts last, so the
        // pages are built after the buttons are styled.
        readScreenSize();
        // 主题颜色
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        selectedBackground = DrawableUtil.createRoundDrawable(8, themeColor,
                false, 2);
        avloadingprogressbar.setIndicatorColor(themeColor);
        if (getActivity() instanceof HomeActivity) {
            // Outside HomeActivity the index stays -1.
            parentTabIndex = ((HomeActivity) getActivity()).currentIndex;
        }

        initTopLayout();

        // Must be set before initPlayer, whose closing loadVideo call plays this address.
        liveAddress = column.getLiveAddress();

        initPlayer();

        initVolumeControl();

        selectToday();

        initPresenter();

    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        // column must be in the arguments: initViews, initPlayer and setupPages all dereference it
        // without a null check.
        if (getArguments().containsKey("column")) {
            column = (ColumnClassifyResponse.ColumnBean) getArguments().
                    getSerializable("column");
        }

        if (getArguments().containsKey("currentIndex")) {

            getArguments().getInt("currentIndex");
        }
        if (getArguments().containsKey("currentViewpagerIndex")) {

            // An absent key leaves viewpagerIndex at -1.
            viewpagerIndex = getArguments().getInt("currentViewpagerIndex");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tv_cast_details_layout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        // 横竖屏
        boolean isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Landscape means full screen and portrait means normal; both go through setFullScreen,
        // which needs a player.
        setFullScreen(isLandScape);

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @OnClick({R.id.layout_error, R.id.btn_today, R.id.btn_yesterday, R.id.btn_yesterday2})
    public void onViewClicked(View view) {
        // Each day button clears the others, takes the highlight and moves the pager to its page:
        // 0 for today, 1 for yesterday, 2 for the day before.
        switch (view.getId()) {
            case R.id.btn_today:
                resetDayButtons();
                btn_today.setBackgroundDrawable(selectedBackground);
                btn_today.setTextColor(themeColor);
                viewpager.setCurrentItem(0);
                break;
            case R.id.btn_yesterday:
                resetDayButtons();
                btn_yesterday.setBackgroundDrawable(selectedBackground);
                btn_yesterday.setTextColor(themeColor);
                viewpager.setCurrentItem(1);
                break;
            case R.id.btn_yesterday2:
                resetDayButtons();
                btn_yesterday2.setBackgroundDrawable(selectedBackground);
                btn_yesterday2.setTextColor(themeColor);
                viewpager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public void initPlayer() {

        // The new player view replaces whatever the container held, so only the latest player is
        // on screen.
        playerView = new AliyunVodPlayerView(context, activity, themeColor,
                (theme.themeGray == 1));
        player_layout.removeAllViews();
        player_layout.addView(playerView);

        if (playerView == null) {
            return;
        }


        playerView.setNonTvColumn(isNonTvColumn);
        playerView.setKeepScreenOn(true);

        //开启边播边下
        String savePath = StorageUtil.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        // Play-while-caching writes to video_save_cache under the app's storage path.
        playerView.setPlayingCache(true, savePath, 3600, 300L);

        // The whole video fits inside the view while keeping its aspect.
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        getParentFragment();

        // With auto-play on, preparing leads to onPrepared, which still decides whether to keep
        // playing.
        playerView.setAutoPlay(true);

        // 准备完成监听器
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {

                Logger.error("tvcast", "===onPrepared==");

                // 条件：是当前页面，同时是当前tab

                SurfaceView playerView_surface = playerView.getPlayerView();
                if (playerView_surface != null && playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                    if (!isNonTvColumn) {
                        playerView.getPlayerView().setVisibility(View.VISIBLE);
                    }
                }


                // needPaused collects the results of every check; any single failing check blocks
                // playback.
                boolean needPaused = false;

                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment && ((NewsViewPagerFragment) (getParentFragment()))
                        .getCurrentPositionIndex() != viewpagerIndex) {
                    needPaused = true;
                }


                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment) {

                    if (getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                        if (parentTabIndex != ((HomeActivity) getActivity()).currentIndex || ((NewsViewPagerFragment) (getParentFragment().getParentFragment())).getCurrentPositionIndex() != viewpagerIndex) {
                            needPaused = true;
                        }
                    } else {
                        // viewpager不存在 （没添加到viewpager里面）
                        if (getActivity() instanceof HomeActivity) {
                            final int currentIndex = ((HomeActivity) getActivity()).currentIndex;
                            if (parentTabIndex != currentIndex) {
                                needPaused = true;
                            }
                        }
                    }
                }

                // 是否当前可见
                if (getUserVisibleHint() && !needPaused) {
                    Logger.error("tvcast", "===onPrepared==开始播放，但是页面可见 当前电视在viewpagerfragment的index：" + viewpagerIndex + ";当前电视在根栏目的index:" + parentTabIndex);
                    startPlayback();

                } else {
                    releasePlayer(true);
                    Logger.error("tvcast", "===onPrepared==开始播放，但是页面不可见 当前电视在viewpagerfragment的index：" + viewpagerIndex + ";当前电视在根栏目的index:" + parentTabIndex);
                }
            }
        });

        // Hides the top cover once the first frame renders and repeats the onPrepared checks at
        // that moment, destroying the player if any of them fails.
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // 隐藏顶部背景图

                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.GONE);
                }

                // 是当前页面，同时是当前tab

                boolean needPaused = false;


                if ((getParentFragment() != null) && (getParentFragment() instanceof NewsViewPagerFragment) && (((NewsViewPagerFragment) (getParentFragment()))
                        .getCurrentPositionIndex() != viewpagerIndex)) {
                    needPaused = true;
                }


                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment) {

                    if (getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment) {
                        if (parentTabIndex != ((HomeActivity) getActivity()).currentIndex || ((NewsViewPagerFragment) (getParentFragment().getParentFragment())).getCurrentPositionIndex() != viewpagerIndex) {
                            needPaused = true;
                        }
                    } else {
                        // viewpager不存在 （没添加到viewpager里面）
                        if (getActivity() instanceof HomeActivity) {
                            final int currentIndex = ((HomeActivity) getActivity()).currentIndex;
                            if (parentTabIndex != currentIndex) {
                                needPaused = true;
                            }
                        }
                    }
                }

                boolean isPageVisible = getUserVisibleHint();

                // 是否当前可见
                if (isPageVisible && !needPaused) {
                    Logger.error("tvcast", "===onFirstFrameStart==开始播放，页面可见" + viewpagerIndex);
                } else {
                    releasePlayer(true);
                    Logger.error("tvcast", "===onFirstFrameStart==开始播放，但是页面不可见" + viewpagerIndex);
                }
            }
        });

        // Playback loops: on completion the same source restarts.
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {

                playerView.replay();
            }
        });

        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // The net effect is that the cover stays visible after an error only when the last
                // load had autoPlay set to false.
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.VISIBLE);
                    if (autoPlay) {
                        tv_top_layout.setVisibility(View.GONE);
                    }
                }

                Logger.error("tvcast", tv_top_layout.getVisibility() + "===" + errorInfo.getMsg() + "----" + "code:" + errorInfo.getCode());
            }
        });

        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                // Applies the level to the window first, then passes it back to the player.
                setBrightness(brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });
        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
            @Override
            public void onVolumeChanged(float percent) {
                // The percent becomes the player's 0 to 1 volume; for example, 40 gives 0.4.
                playerView.setCurrentVolume(percent / 100.0F);
            }
        });

        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetAlertListener() {
            @Override
            public void onShowOrHide() {
                if (tv_top_layout != null) {
                    // Hides the cover whenever the player shows or hides its network alert.
                    tv_top_layout.setVisibility(View.GONE);
                }
            }
        });

        // Loads the column's own stream with autoPlay true, so a TV column shows its live
        // background.
        loadVideo(liveAddress, column.getHomePoster(), column.getLiveBackground(), column.getColumnName(), true);
    }

    public void startPlayback() {
        // Resumes only when the player is not already playing, so repeated calls do nothing.
        if (playerView != null && !playerView.isPlaying()) {
            playerView.resume();
        }
    }


    //是否可见
    @Override
    public void onHiddenChanged(boolean visibled) {
        super.onHiddenChanged(visibled);

        // True here means the fragment has just been hidden, so the player is destroyed; showing
        // the fragment again does not rebuild it in this method.
        if (visibled) {
            releasePlayer(true);
        }
    }

    public void refreshListStates(int position) {
        SavListAdapter currentPagerSavListAdapter;
        // Passes position to every page's adapter and tells each one whether it is the page now
        // shown. fragments must already exist, so call this only after setupPages.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) != null && fragments.get(i) instanceof TvcastSavListFragment) {
                currentPagerSavListAdapter = ((TvcastSavListFragment) fragments.get(i)).getAdapter();
                if (currentPagerSavListAdapter != null) {
                    currentPagerSavListAdapter.refreshState(position, (i == viewpager.getCurrentItem()));
                }
            }
        }
    }

    public void loadVideo(String liveAddress, String parentCoverimg, String bgImg, String columnName, boolean autoPlay) {
        // Hides the surface and controls until the new source is prepared; onPrepared shows the
        // surface again for TV columns.
        if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
        // Overwrites the stored address, so a later initPlayer loads this stream.
        this.liveAddress = liveAddress;


        // A placeholder image stays until Glide delivers the background.
        tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.new_list_nomal_item_image_big));
        if (column.getColumnStyle().equalsIgnoreCase("电视")) {
            // For a "电视" column, the top layout shows bgImg when autoPlay is true and
            // parentCoverimg when it is false.
            tv_top_layout.setVisibility(View.VISIBLE);

            // 设置电视页面背景getLiveBackground
            Glide.with(context)
                    .load(autoPlay ? bgImg : parentCoverimg)
                    .priority(Priority.IMMEDIATE)
                    .centerCrop()
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {


                        @Override
                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            tv_top_bg.setImageDrawable(resource);
                        }
                    });

            // In the grey theme the cover view is turned greyscale.
            if (theme.themeGray == 1) {
                ImageUtil.toGrayscale(tv_top_bg);
            }
        } else {
            tv_top_layout.setVisibility(View.GONE);
            // 更新背景

            if (playerView != null) {
                // A non-TV column passes its background to the player as the cover image; a null
                // or empty value becomes an empty string.
                playerView.setCoverImage(StringUtils.isEmpty(bgImg) ? "" : bgImg);
            }

        }


        UrlSource urlSource = new UrlSource();
        urlSource.setUri(this.liveAddress);
        // Stored for the error listener, which reads it to decide whether the cover stays visible.
        this.autoPlay = autoPlay;
        // Without a player, only the fields and the cover are updated; no source is set.
        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 5000;// 超时5
            playerConfig.mNetworkRetryCount = 1;// 重试一次
            playerView.setPlayerConfig(playerConfig);


            urlSource.setTitle(columnName);
            playerView.setUrlSource(urlSource, autoPlay);
        }
    }

    @Override
    public void showSvaList(List<TvcastProgrammeBean.SvaListBean> list) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNetError() {
        // Only the error layout is shown; the loading views are not hidden here.
        layout_error.setVisibility(View.VISIBLE);
    }
}
