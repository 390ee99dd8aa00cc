/*
 * Shows the playback entries of one programme, taken from the fragment arguments, in a
 * pull-to-refresh list, and reloads them through a presenter that reports back through the view
 * callbacks. On today's first programme page the adapter tracks a living entry. A delayed handler
 * message, timed to the next entry's start, moves that position forward and scrolls the list to
 * it. Pausing marks the schedule stale and resuming schedules again. Tapping an entry asks the
 * parent details fragment to mark the row and play a chosen address with a poster and a
 * background.
 */
package com.galvovex.hegang.tvcast.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.AccountBaseFragment;
import com.galvovex.hegang.tvcast.presenter.TvcastProgrammePresenter;
import com.galvovex.hegang.tvcast.view.TvcastProgrammeView;
import com.galvovex.hegang.tvcast.adapter.SavListAdapter;
import com.galvovex.hegang.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 节目回放列表
 */
public class TvcastSavListFragment extends AccountBaseFragment implements ListViewOfNews.OnRefreshListener,
        TvcastProgrammeView {

    /**
     * Cast of the application context; its themeGray and themeColor pick the list colours in
     * applyTheme.
     */
    private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);

    private ArrayList<TvcastProgrammeBean> programmes;
    private ArrayList<TvcastProgrammeBean.SvaListBean> svaList = new ArrayList<>();

    @Bind(R.id.sav_listview)
    ListViewOfNews sav_listview;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    @Bind(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @Bind(R.id.view_error_iv)
    ImageView view_error_iv;

    /**
     * Position of this page's programme inside programmes. The value -1 means none was passed,
     * which leaves svaList empty and makes requestData only stop the refresh.
     */
    private int index = -1;

    private TvcastProgrammePresenter loader;
    private SavListAdapter adapter;
    /**
     * Set on pause while the handler exists, and consumed once on resume to schedule the next
     * switch again.
     */
    private boolean pendingSchedule = false; //标识可以开始切换节目单
    public boolean timerPending = false;

    /**
     * Cleared just before each automatic scroll so that the onScroll callbacks the scroll itself
     * triggers do not start another one. It is refreshed from the adapter after new data, after a
     * switch, and when the page becomes visible.
     */
    private boolean canAutoScroll = true;  //是否可以自动滚动列表

    /**
     * Start time, as hour:minute text, of the latest scheduled switch. It blocks scheduling the
     * same time twice and lets the handler ignore older messages.
     */
    private String lastScheduledTime = ""; //HANDLER_SEND_TAG

    private String columnStyle;
    private boolean isToday;
    private String parentHomePosterBg;
    private String parentHomeBg;
    private String todayParentLivingUrl;
    int themeColor;

    private SwitchHandler switchHandler = null;

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_sav_fragment;
    }

    @Override
    protected void initViews() {
        applyTheme();

        initHandler();

        initListView();
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {

        if (arguments.containsKey("column")) {
            programmes = arguments.getParcelableArrayList("column");
        }

        if (this.programmes == null) {
            programmes = new ArrayList<>();
        }

        if (arguments.containsKey("index")) {
            index = arguments.getInt("index", -1);
        }

        if (arguments.containsKey("column_style")) {
            columnStyle = arguments.getString("column_style");
        }

        if (arguments.containsKey("isToday")) {
            isToday = arguments.getBoolean("isToday");
        }

        if (arguments.containsKey("parent_homeposter_bg")) {
            parentHomePosterBg = arguments.getString("parent_homeposter_bg");
        }

        if (arguments.containsKey("parent_homg_bg")) {
            parentHomeBg = arguments.getString("parent_homg_bg");
        }

        if (arguments.containsKey("TodayParentLivingUrl")) {
            todayParentLivingUrl = arguments.getString("TodayParentLivingUrl");
        }


        // Copies the chosen programme's entries only when index lies inside the list. For example,
        // with three programmes index 2 copies and index 3 is skipped.
        if (programmes != null && index != -1
                && index <= programmes.size() - 1) {
            svaList.addAll(programmes.get(index).getSvaList());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        requestData();
    }

    /**
     * 初始化一些参数.
     */
    private void applyTheme() {
        // 设置主题色
        if (theme.themeGray == 1) {
            // themeGray 1 gives the grey colour, 0 parses the configured colour string, and any
            // other value falls back to the default theme colour.
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // 设置刷新头部
        if (theme.themeGray == 1) {
            sav_listview.setLoadingColor(getResources().getColor(
                    R.color.one_key_grey));
        } else {
            // Only grey mode gets a separate loading colour; every other themeGray value parses
            // the theme colour string here.
            sav_listview.setLoadingColor(Color
                    .parseColor(theme.themeColor));
        }
        //error_icon宽高调整
        ViewGroup.LayoutParams params = view_error_iv.getLayoutParams();
        // The error image is sized to 200 dp square, converted to pixels for the current screen.
        params.width = CommonUtils.dpToPx(context, 200.0F);
        params.height = CommonUtils.dpToPx(context, 200.0F);
        view_error_iv.setLayoutParams(params);
        //noNetTextView的文字大小和距离高度调整
        view_error_tv.setTextSize(14.0F);//设置字体大小
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
        textParams.setMargins(0, CommonUtils.dpToPx(context, 5.0F), 0, 0);
        view_error_tv.setLayoutParams(textParams);
    }

    private void initHandler() {
        // The handler is created on the thread running initViews and holds the activity through a
        // weak reference.
        switchHandler = new SwitchHandler(activity);
    }

    private void initListView() {
        // For example, index 0 with isToday true turns on the adapter's automatic switching; any
        // other page gets false.
        boolean isTodayFirstProgramme = (index == 0 && isToday); //若为今日节目单第一期需要用到自动切换
        adapter = new SavListAdapter(context, this, svaList, themeColor, isTodayFirstProgramme);

        sav_listview.setAdapter(adapter);
        sav_listview.setRefreshable(true);
        sav_listview.setOnRefreshListener(TvcastSavListFragment.this);

        // An empty initial list shows the no-data message in place of the list.
        if (svaList.size() <= 0) {
            showError(context.getResources().getString(R.string.no_program_data_content));//显示没有数据的提示
        } else {
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);
        }

        adapter.setOnItemClickListener(new SavListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isLiving, TvcastProgrammeBean.SvaListBean svaBean) {
                if (getParentFragment() instanceof TvCastDetailsFragment) {
                    ((TvCastDetailsFragment) getParentFragment()).refreshListStates(position);

                    // When not living, type 2 plays the publish address and other types play the
                    // stored address; living plays the parent's live address. A TV column uses the
                    // entry's poster unless living, while other styles always use the parent
                    // poster.
                    if (columnStyle.equalsIgnoreCase("电视")) {
                        ((TvCastDetailsFragment) getParentFragment()).loadVideo(
                                isLiving ? todayParentLivingUrl : (svaBean.getType() == 2 ? svaBean.getPublishUrl() : svaBean.getSvaAddress()),
                                isLiving ? parentHomePosterBg : svaBean.getPoster(), parentHomeBg,
                                svaBean.getTitle(), isLiving);
                    } else {
                        ((TvCastDetailsFragment) getParentFragment()).loadVideo(
                                isLiving ? todayParentLivingUrl : (svaBean.getType() == 2 ? svaBean.getPublishUrl() : svaBean.getSvaAddress()),
                                parentHomePosterBg, parentHomeBg,
                                svaBean.getTitle(), isLiving);
                    }


                }
            }
        });

        sav_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Called on every scroll callback; autoScrollToNext acts at most once until
                // canAutoScroll is set again.
                autoScrollToNext();
            }
        });
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    public void scheduleNextProgramme() {
        //先判断是否是今日节目单的第一期，是则可以执行切换，否就不需要
        if (switchHandler != null && isToday && index == 0 && svaList != null && adapter != null && adapter.getLivingPosition() + 1 <= svaList.size() - 1) {
            scheduleSwitch(DateUtil.toHourMinute(svaList.get(adapter.getLivingPosition() + 1).getStartTime()));
        }
    }

    public SavListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {
        // Closes the refresh header before switching to the no-data message.
        sav_listview.finishRefreshDelayed();
        showError(context.getResources().getString(R.string.no_program_data_content));
    }

    @Override
    public void showError(String info) {
        view_error_tv.setText(info);
        layout_error.setVisibility(View.VISIBLE);
        sav_listview.setVisibility(View.GONE);
    }

    @Override
    public void showProgrammes(ArrayList<TvcastProgrammeBean> programmeBeen) {
    }

    @Override
    public void showSvaList(List<TvcastProgrammeBean.SvaListBean> list) {
        // An empty list leaves the current list and error visibility unchanged.
        if (list.size() > 0) {
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);
        }

        sav_listview.finishRefreshDelayed();
        // The local copy is replaced too, because scheduling and auto scroll read svaList while
        // the adapter gets the new list.
        svaList.clear();
        svaList.addAll(list);
        adapter.setSvaList(list);
        if (adapter != null) {
            canAutoScroll = adapter.canAutoScroll();
        }
    }


    /**
     * 滚动到下一节目
     */
    private void autoScrollToNext() {
        // A last visible position of -1 means the list has no laid-out rows yet, so the scroll
        // waits for a later onScroll. The bound is svaList.size(), so a living position on the
        // last entry still passes and scrolls to that size.
        if (sav_listview.getLastVisiblePosition() >= 0 && isToday && index == 0
                && adapter != null && canAutoScroll
                && adapter.getLivingPosition() + 1 <= svaList.size()) {
            // Cleared before scrolling because smoothScrollToPosition fires onScroll again, which
            // would otherwise restart the scroll.
            canAutoScroll = false;
            sav_listview.smoothScrollToPosition(adapter.getLivingPosition() + 1);
        }
    }

    /**
     * 将参数String 转为小时和分钟
     *
     * @param HourAndMinute
     */
    public void scheduleSwitch(String HourAndMinute) {
        if (StringUtils.isEmpty(HourAndMinute))
            return;

        // Expects hour:minute text; for example, "20:30" gives hour 20 and minute 30. Text with
        // fewer than two parts is ignored.
        String[] strings = HourAndMinute.split(":");

        // Non-numeric parts make Integer.valueOf throw.
        if (strings.length >= 2 && switchHandler != null) {
            Long calendarTime = calcDelayMillis(Integer.valueOf(strings[0]), Integer.valueOf(strings[1]));

            // Delays under 100 ms are dropped, including start times already passed, which give
            // negative values. A time equal to the last one scheduled is also dropped, so repeated
            // calls queue only one message.
            if (calendarTime >= 100 && !lastScheduledTime.equalsIgnoreCase(HourAndMinute)) { //超过100毫秒的时间差才发送消息
                Logger.error("tvcast", "距离下一个节目单的时间差：" + calendarTime);

                lastScheduledTime = HourAndMinute;
                // The message carries the time text so that handleMessage can tell whether it is
                // still the latest schedule.
                Message message = switchHandler.obtainMessage(1, lastScheduledTime);
                switchHandler.sendMessageDelayed(message, calendarTime);

                timerPending = true;
            }
        }
    }

    /**
     * 计算和当前系统时间的时间差
     *
     * @param hour
     * @param minifiers
     * @return
     */
    public Long calcDelayMillis(int hour, int minifiers) {
        // Builds today's date at the given hour and minute with zero seconds and milliseconds,
        // then subtracts the current time. At 20:00:00, a target of 20:30 gives 1,800,000 ms and a
        // target of 19:30 gives a negative value.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minifiers);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis() - System.currentTimeMillis();
    }

    /**
     * 通知节目单切换的handler
     */
    private class SwitchHandler extends Handler {
        /**
         * Weak link to the host activity; handleMessage skips its work once the reference is
         * cleared.
         */
        WeakReference<Activity> activityWeakReference = null;

        SwitchHandler(Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Activity activity = activityWeakReference.get();
            // The message is skipped once the activity is gone or when isRemoving() reports true. The weak
            // reference keeps the pending message from holding the activity.
            if (activity != null && !TvcastSavListFragment.this.isRemoving()) {
                if (msg.what == 1) {
                    // A message whose time no longer matches lastScheduledTime came from an
                    // earlier schedule and is only logged.
                    if (msg.obj.equals(lastScheduledTime)) {
                        Logger.error("tvcast", "切换节目单：HANDLER_SEND_TAG：" + lastScheduledTime + "===" + msg.toString());

                        // Moves the living marker one entry forward, then reads whether the
                        // adapter allows scrolling and scrolls to the new next entry. No following
                        // switch is scheduled in this method.
                        adapter.setAutoSwitched(true);

                        adapter.setLivingPosition(adapter.getLivingPosition() + 1);
                        if (adapter != null) {
                            canAutoScroll = adapter.canAutoScroll();
                        }
                        autoScrollToNext();

                    } else {
                        Logger.error("tvcast", "HANDLER_SEND_TAG 不一致：" + lastScheduledTime);
                    }
                }
            }
        }
    }

    public void setLoadingState(boolean isLoading) {
        if (isLoading) showLoading();
        else hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (switchHandler != null) {
            // Drops any queued switch. With the handler null, scheduleNextProgramme,
            // scheduleSwitch and markScheduleStale do nothing afterwards.
            switchHandler.removeMessages(1);
            switchHandler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only flags the schedule; a message already queued stays in the handler.
        markScheduleStale();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pendingSchedule) {
            pendingSchedule = false;
            // If the next start time equals lastScheduledTime, scheduleSwitch sends nothing and
            // the message queued earlier still fires.
            scheduleNextProgramme();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only today's first page re-reads canAutoScroll and scrolls when it becomes visible.
        if (isToday && index == 0) {
            if (isVisibleToUser) {
                if (adapter != null) {
                    canAutoScroll = adapter.canAutoScroll();
                }
                autoScrollToNext();
            }
        }

        if (isVisibleToUser) {
            if (adapter != null) {
                // Every page clears its selected row when it is shown.
                adapter.setSelectedPosition(-1);
            }
        }
    }

    public void markScheduleStale() {
        if (switchHandler != null) {
            // Has no effect after onDestroy has cleared the handler.
            pendingSchedule = true;
            timerPending = false;
        }
    }


    public void setTimerPending(boolean timerPending) {
        this.timerPending = timerPending;
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked() {
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Only an index inside programmes starts a load; otherwise the refresh header is just
        // closed. The presenter is built once and reused, and its results come back through
        // showSvaList, showEmpty, showError or showNetError.
        if (index >= 0 && index <= programmes.size() - 1) {
            TvcastProgrammeBean programme = programmes.get(index);
            if (loader == null) {
                loader = new TvcastProgrammePresenter(context, this, 0, app);
            }
            loader.loadProgrammes(programme.getFileId());
        } else {
            sav_listview.finishRefreshDelayed();
        }
    }

    @Override
    public void showNetError() {
        // Unlike showError, this leaves the message text and the list visibility as they are.
        layout_error.setVisibility(View.VISIBLE);
    }
}
