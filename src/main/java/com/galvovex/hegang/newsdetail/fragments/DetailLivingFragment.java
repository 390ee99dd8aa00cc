/*
 * Shows the paged list of updates for one live item and slides a top bar with the list drag. Every
 * request goes through requestLivingData with currentOffset and lastFileId: refresh, order change
 * and an error tap reset both to 0 and set isRefresh, while reaching the bottom sets the offset to
 * the item count. Results arrive in showLivingData, which replaces or appends listItems, updates
 * hasMore and the footer, and on a first load or a refresh posts the shared eventData with header
 * details over EventBus. Failures post flag -1 and an upward drag posts flag 1. requestLivingData
 * needs the presenter, so initData must run before initViews issues the first request.
 */
package com.galvovex.hegang.newsdetail.fragments;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.AccountBaseFragment;
import com.galvovex.hegang.newsdetail.LivingListItemDetailActivity;
import com.galvovex.hegang.newsdetail.adapter.DetailLivingListAdapter;
import com.galvovex.hegang.newsdetail.bean.LivingResponse;
import com.galvovex.hegang.newsdetail.bean.SeeLiving;
import com.galvovex.hegang.newsdetail.detailview.LivingDetailView;
import com.galvovex.hegang.newsdetail.model.LivingResponseEvent;
import com.galvovex.hegang.newsdetail.presenter2.LivingPresenter;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.widget.FooterView;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class DetailLivingFragment extends AccountBaseFragment implements ListViewOfNews.OnRefreshListener,
        ListViewOfNews.OnGetBottomListener, LivingDetailView {
    @Bind(R.id.see_detail_living_list)
    ListViewOfNews seeDetailLivingList;
    @Bind(R.id.listview_top)
    TextView listview_top;

    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    @Bind(R.id.layout_living_list)
    FrameLayout layoutContent;

    @Bind(R.id.md_pro_living_progressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;
    private FooterView moreFooter;
    private DetailLivingListAdapter adapter;
    /**
     * The adapter gets this same list in its constructor and again through setEntities, so changes
     * made here are what the list displays.
     */
    private ArrayList<LivingResponse.MainEntity> listItems = new ArrayList<>();
    /**
     * Position sent with the next request: 0 for a refresh, otherwise the current item count, e.g.
     * 40 after two full pages of 20.
     */
    private int currentOffset = 0;
    /**
     * A page of exactly this size sets hasMore, and a shorter page ends paging.
     */
    private int pageSize = 20;
    /**
     * File ID of the last item received, sent with the next request, and reset to 0 whenever the
     * list restarts from the top.
     */
    private int lastFileId = 0;
    /**
     * True only from initData until another request type clears it; it gates the centre spinner
     * and whether showLivingData posts eventData.
     */
    private boolean showProgress = false;
    /**
     * When true, showLivingData replaces listItems instead of appending to them.
     */
    private boolean isRefresh = false;
    private boolean hasMore = false;
    /**
     * Set while a next-page request is in flight so onGetBottom does not issue a duplicate;
     * showLivingData and showError clear it.
     */
    private boolean loadingMore = false;

    private LivingPresenter presenter;
    /**
     * A single instance is reused for every post, and each branch sets only some fields, so the
     * others keep the values from earlier posts.
     */
    LivingResponseEvent eventData = new LivingResponseEvent() ;

    private SeeLiving seeLiving;
    private String content, picUrl,aid;
    /**
     * Sign of the last ACTION_MOVE step; ACTION_UP reads it to see whether the drag ended moving
     * upward.
     */
    private float lastMoveDelta;
    private float downY = 0;
    private float lastY = 0;
    /**
     * Static, so it is shared by every instance: once an upward drag posts flag 1, no more flag-1
     * posts go out until a first load or a refresh reaches showLivingData.
     */
    public static boolean refreshTriggered;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void onArgumentsReady(Bundle args) {
        // seeLiving must be present, because initViews parses its fileId with Integer.parseInt,
        // which throws on a value that is not numeric.
        seeLiving = (SeeLiving) args.getSerializable("seeLiving");
        aid=args.getString("aid");
        Logger.error("DetailLivingFragment aid ",aid);
    }

    @Override
    protected void initData() {
        activity = getActivity();
        presenter = new LivingPresenter(this);//初始化
        presenter.start();
        isRefresh = false;
        showProgress = true;
    }

    @Override
    protected void initViews() {
        // A themeGray of 1 selects the fixed grey; otherwise themeColor goes through
        // Color.parseColor, which throws on a string it cannot parse.
        if (themeData.themeGray ==1){
            seeDetailLivingList.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        }else{
            seeDetailLivingList.setLoadingColor(Color.parseColor(themeData.themeColor));
        }

        view_error_tv.setTextSize(14.0F);
        view_error_tv.setTextColor(getResources().getColor(R.color.gray));
        seeDetailLivingList.setDateByColumnId(Integer.parseInt(seeLiving.fileId));
        seeDetailLivingList.setOnRefreshListener(this);
        seeDetailLivingList.setOnGetBottomListener(this);
        seeDetailLivingList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // pendingRefresh is set by scrollToTopRefresh when the list was not at the top;
                // once scrolling settles on the first row, the refresh runs once and the flag
                // clears.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && seeDetailLivingList.getFirstVisiblePosition() == 0) {
                    if (pendingRefresh) {
                        seeDetailLivingList.startRefreshing();
                        onRefresh();
                        pendingRefresh = false;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The footer is built here but attached only by setFooterVisible, after a full page
        // arrives.
        moreFooter = new FooterView(context);
        moreFooter.setTextView(context.getString(R.string.newslist_more_text));
        moreFooter.setGravity(Gravity.CENTER);
        moreFooter.setBackgroundResource(R.drawable.list_footer_view_bg);
        if (themeData.themeGray ==1){
            moreFooter.setGrayColor(getResources().getColor(R.color.one_key_grey));
        }else{
            moreFooter.setGrayColor(Color.parseColor(themeData.themeColor));
        }

        adapter = new DetailLivingListAdapter(context, activity, listItems);

        seeDetailLivingList.setAdapter(adapter);

        // The first request runs with offset 0, and since initData set showProgress, the spinner
        // shows and the reply posts eventData.
        requestLivingData();

        //中间直播栏，使top栏联动消失出现
        seeDetailLivingList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes the event, so the list neither scrolls nor moves the bar
                // during rapid repeat touches or when the bar view is gone.
                if (com.galvovex.hegang.digital.click.ClickUtil.isFastClick() || listview_top == null) {
                    return true;
                }

                float currentY = event.getY();
                float listTopY = listview_top.getTranslationY();
                int action = event.getAction();

                switch (action) {//根据滑动的偏移量平移listview_top
                    case MotionEvent.ACTION_DOWN:
                        downY = currentY;//down点纵坐标
                        lastY = downY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float nowMoveDelta = currentY - lastY; //相对上一次触摸点的纵坐标偏移量
                        float newY = listTopY + nowMoveDelta;
                        // The bar's translation stays within [-height, 0], and a step that would
                        // leave that range is skipped, not clamped: with height 120, translation
                        // -100 and a step of -30, newY is -130, so the bar stays at -100.
                        if (newY <= 0 && newY >= -listview_top.getHeight()) {//最多向上移动距离为listview_top控件的高度
                            listview_top.setTranslationY(newY);
                        }
                        // lastY advances even when the step was skipped, so the next step measures
                        // only the new finger movement.
                        lastY = currentY;
                        lastMoveDelta = nowMoveDelta;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A negative last step means the finger was moving up when it lifted.
                        if (lastMoveDelta < 0) {
                            Logger.error("listview touch ", "aaaaaaaaaa" + refreshTriggered);
                            if (!refreshTriggered) {
                                refreshTriggered = true;
                                eventData.flag = 1;
                                Logger.info(logTag,logTag+"---1--点击屏幕重新加载");
                                Logger.error("livingResponseEvent", eventData.toString());
                                org.greenrobot.eventbus.EventBus.getDefault().post(eventData);
                            }
                        } else {
                            Logger.error("listview touch ", "bbbbbb");
                        }
                        break;
                    default:
                        break;

                }
                return false;
            }
        });
    }

    //加载网络数据都调用了这个方法
    private void requestLivingData() {
      if (presenter!=null){
          // The presenter gets the current screen size before every request.
          Display display = activity.getWindowManager().getDefaultDisplay();
          Point size = new Point();
          display.getSize(size);
          presenter.setScreenSize(size);
          // The host activity must be a LivingListItemDetailActivity, or this cast throws; its
          // isDesc field supplies the sort order for each request.
          presenter.loadLiveList(seeLiving.linkID, lastFileId, currentOffset,aid, ((LivingListItemDetailActivity) getActivity()).isDesc);
      }

    }

    @Override
    public void onDestroyView() {
        // Nulling the presenter turns any later requestLivingData call into a no-op.
        presenter.detach();
        presenter = null;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    private boolean pendingRefresh = false;
    //更改排序
    public void changeOrder(int order) {
        // Paging restarts from the top with a silent reload: isRefresh replaces the list, and
        // showProgress false keeps the centre spinner hidden.
        currentOffset = 0;
        lastFileId = 0;
        isRefresh = true;
        showProgress = false;

        if (seeDetailLivingList.getFirstVisiblePosition() > 0) {
            seeDetailLivingList.resetToTop();//重置到顶部
        }
        ((LivingListItemDetailActivity)getActivity()).updateLiveOrderInfo(order==0?1:0);
        requestLivingData();//再次请求数据
    }

    @Override
    public void onGetBottom() {
        // With no network this only toasts, and paging state is left untouched.
        if (!NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            ToastUtil.showShort(context.getApplicationContext(), getResources().getString(R.string.base_check_net_setting));
            return;
        }
        if (hasMore && !loadingMore) {
            loadingMore = true;
            isRefresh = false;
            showProgress = false;
            // The offset equals the number of items already shown, e.g. 20 after the first full
            // page.
            currentOffset = listItems.size();
            requestLivingData();
        }
    }

    @Override
    public void onRefresh() {
            // When offline, a toast shows and eventData goes out with flag -1, while offset,
            // lastFileId and the current list stay as they were.
            if (!NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
                if (context!=null&&context.getApplicationContext()!=null){
                    ToastUtil.showShort(context.getApplicationContext(), getResources().getString(R.string.base_check_net_setting));
                    eventData.flag = -1;
                    Logger.info(logTag,logTag+"--1--点击屏幕重新加载");
                    org.greenrobot.eventbus.EventBus.getDefault().post(eventData);
                }

                return;
            }
            currentOffset = 0;
            lastFileId = 0;
            isRefresh = true;
            showProgress = false;
            requestLivingData();

    }

    /**
     * The footer is added only when the list's footer count is not 1, which avoids adding it twice
     * across successive full pages.
     */
    private void setFooterVisible(boolean isHasMore) {
        if (isHasMore) {
            moreFooter.setTextView(context.getString(R.string.newslist_more_text));
            if (seeDetailLivingList.getFooterViewsCount() != 1) {
                seeDetailLivingList.addFooterView(moreFooter);
            }
        } else {
            if (seeDetailLivingList != null && moreFooter != null)
                seeDetailLivingList.removeFooterView(moreFooter);//移除底部点击加载更多的控件
        }
    }

    @OnClick({R.id.layout_error})
    public void onViewClicked(View v) {
        // Works like onRefresh, reloading from the top, but shows the offline message through
        // Toast directly.
        switch (v.getId()) {
            case R.id.layout_error:
                if (!NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
                    Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.base_check_net_setting), Toast.LENGTH_SHORT).show();
                    eventData.flag = -1;
                    Logger.info(logTag,logTag+"--1--点击屏幕重新加载");
                    org.greenrobot.eventbus.EventBus.getDefault().post(eventData);
                    return;
                }
                currentOffset = 0;
                lastFileId = 0;
                isRefresh = true;
                showProgress = false;
                requestLivingData();
                break;
        }
    }

    public String getContent2() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    @Override
    public void showError(String message) {
        // Clearing loadingMore lets the next bottom-reach retry the same page, since currentOffset
        // is only recomputed from the item count.
        loadingMore = false;
        eventData.flag = -1;
        org.greenrobot.eventbus.EventBus.getDefault().post(eventData);
    }

    @Override
    public void showLoading() {
        // The spinner and the footer are recoloured on every load with the same theme rule used in
        // initViews.
        if (themeData.themeGray ==1){
            mdProLivingProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            moreFooter.setGrayColor(getResources().getColor(R.color.one_key_grey));
        }else{
            mdProLivingProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
            moreFooter.setGrayColor(Color.parseColor(themeData.themeColor));//点击加载更多
        }
        // The centre spinner shows only on the first load; later loads rely on the pull indicator
        // or the footer.
        if (showProgress)
            mdProLivingProgressbar.setVisibility(View.VISIBLE);//加载进度
        if (hasMore) {
            moreFooter.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        // The footer's progress becomes visible on every load, even when no footer is attached.
        moreFooter.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Uses the same showProgress gate as showLoading, so a spinner is hidden only if it was
        // shown.
        if (showProgress)
            mdProLivingProgressbar.setVisibility(View.GONE);
    }
    public void scrollToTopRefresh() {
        // When already at the top, this flag stays set after the immediate refresh, and the scroll
        // listener refreshes once more when scrolling next settles at the top.
        pendingRefresh = true;
        if (seeDetailLivingList.getFirstVisiblePosition() == 0) {
            seeDetailLivingList.startRefreshing();
            onRefresh();
        }else{
            seeDetailLivingList.resetToTop();//重置到顶部
        }
    }

    @Override
    public void showLivingData(LivingResponse livingResponse) {
        // Cleared first so a null response still lets a later bottom-reach load again.
        loadingMore = false;
        if (livingResponse != null) {
            layoutContent.setVisibility(View.VISIBLE);
            if (seeDetailLivingList != null) seeDetailLivingList.setVisibility(View.VISIBLE);
            if (livingResponse.getMain() != null) {
                // Header details such as status, stream, title and picture are collected only on a
                // first load or a refresh, not when a next page is appended.
                if (isRefresh || showProgress) {
                    eventData.flag = 0;
                    eventData.type = livingResponse.getMain().getLiveStatus();
                    // isFinished carries isRefresh, so it is false on the first load and true on
                    // refreshes.
                    eventData.isFinished=isRefresh ;
                    if(livingResponse.getMain() != null){
                        eventData.liveStream = livingResponse.getMain().getLiveStream();
                        eventData.articleInfo = livingResponse.getMain().articleInfo;
                    }
                    content = livingResponse.getMain().getContent();
                    eventData.liveTitle = content;
                    // Only the first picture is used; a null or empty entry sets headerImgUrl to
                    // "", and without any pictures headerImgUrl keeps its earlier value.
                    if (livingResponse.getMain().getAttachments() != null && livingResponse.getMain().getAttachments().getPics() != null && livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                        String pic_Url = livingResponse.getMain().getAttachments().getPics().get(0);
                        if (pic_Url != null && !pic_Url.equals("")) {
                            picUrl = pic_Url;
                            eventData.headerImgUrl = picUrl;
                        } else {
                            eventData.headerImgUrl = "";
                        }
                    }
                }

            } else {
                if (isRefresh || showProgress) {
                    // When main is null, the header title comes from a string resource and status
                    // is set to 0.
                    eventData.liveTitle = getResources().getString(R.string.live_no_submit);
                    eventData.status = 0;
                    eventData.isFinished=isRefresh ;
                }
            }
            if (isRefresh || showProgress) {
                // The flag clears before the post, so the next upward drag can post flag 1 again.
                refreshTriggered = false;
                org.greenrobot.eventbus.EventBus.getDefault().post(eventData);
            }

            List<LivingResponse.MainEntity> listtemp = livingResponse.getList();
            // An empty or missing page ends paging; the error layout shows only when no items
            // remain. On a refresh the old items are cleared first.
            if (listtemp == null || listtemp.size() <= 0) {
                if (isRefresh) {
                    listItems.clear();
                    adapter.setEntities(listItems);
                }
                hasMore = false;
                setFooterVisible(false);
                if (listItems.isEmpty()) {
                    layout_error.setVisibility(View.VISIBLE);
                    seeDetailLivingList.setVisibility(View.GONE);
                }
                seeDetailLivingList.finishRefreshDelayed();
                return;
            }
            if (isRefresh) {//刷新
                listItems.clear();
            }
            // A full page means more may follow: 20 items set hasMore, 13 clear it.
            hasMore = (listtemp.size() == pageSize);
            setFooterVisible(hasMore);
            listItems.addAll(livingResponse.getList());
            // The last item of the new page supplies the file ID for the next request.
            lastFileId = livingResponse.getList().get(livingResponse.getList().size() - 1).getFileID();
            adapter.setEntities(listItems);
            layout_error.setVisibility(View.GONE);
            seeDetailLivingList.setVisibility(View.VISIBLE);
            // Ends the pull-to-refresh indicator on the success path, as the empty-page branch
            // does before it returns.
            seeDetailLivingList.finishRefreshDelayed();
        }
    }
}
