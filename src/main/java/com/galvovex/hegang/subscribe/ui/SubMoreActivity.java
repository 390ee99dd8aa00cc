/*
 * Shows the columns a user can subscribe to within one category, either as a plain list or, when
 * the server groups them into sorts, as a vertical tab strip on the left linked to a ViewPager of
 * fragments on the right. initData asks MoreSubPresenter for the columns, and the reply comes back
 * through getSubColumnsView, which parses it into subscribeBean, the state that both display
 * paths, the pager fragments and the event handlers read and edit. A follow or unfollow request
 * arrives as a FlagMessageEvent, passes login and phone checks, then goes to SubFollowPresenter;
 * on success a FlagTextEvent flips the stored subscribed flag and the views are redrawn. EventBus
 * registration in initViews is paired with unregistration in onDestroy.
 */
package com.galvovex.hegang.subscribe.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.subscribe.adapter.RecommendListAdapter;
import com.galvovex.hegang.subscribe.bean.FolSubscribeBean;
import com.galvovex.hegang.subscribe.bean.MoreSubscribeBean;
import com.galvovex.hegang.subscribe.presenter.MoreSubPresenter;
import com.galvovex.hegang.subscribe.presenter.SubFollowPresenter;
import com.galvovex.hegang.subscribe.view.MoreSubView;
import com.galvovex.hegang.subscribe.view.SubFollowView;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.igexin.sdk.PushManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubMoreActivity extends BaseActivity implements MoreSubView, SubFollowView {

    @Bind(R.id.sub_more_search_lay)
    LinearLayout subMoreSearchLay;
    @Bind(R.id.sub_more_search_et)
    EditText subMoreSearchEt;
    @Bind(R.id.sub_more_search_iv)
    ImageView subMoreSearchIv;

    @Bind(R.id.sub_more_lv) ListViewOfNews subMoreLv;

    /**
     * Set from each FlagMessageEvent; true sends subscribeState "1", false sends "0".
     */
    private boolean isFollow = false;
    /**
     * columnId is the column the pending follow request targets, taken from the event message;
     * userId is read again from the account before each request and is an empty string when no
     * account is present.
     */
    private String columnId, userId;
    private String subscribeState;
    private String followMsg;
    private boolean showFollowMsg = false; //是否提示关注结果
    private boolean followChanged = false; //关注取消关注是否改变的标识
    private String categoryId;//分类ID
    /**
     * One map per column, with the string keys id, url, name, context and state; the list adapter
     * holds this same list, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<HashMap<String, String>> subColList = new ArrayList<HashMap<String,String>>();
    private RecommendListAdapter adapter = null;

    @Bind(R.id.sub_more_sort_lay) LinearLayout subMoreSortLay;
    @Bind(R.id.sub_more_sort_left_lay) LinearLayout subSortLeftLay;
    @Bind(R.id.sub_more_sort_sv) ScrollView subSortLeftSv;
    @Bind(R.id.sub_more_sort_vp) ViewPager subSortRightVp;
    @Bind(R.id.sub_error_lay) LinearLayout subErrorLay;

    /**
     * Stays null until the first response that contains sort groups.
     */
    private SortPagerAdapter pagerAdapter = null;
    /**
     * These three arrays run in parallel, indexed by sort-group position, and are rebuilt for
     * every grouped response.
     */
    private TextView[] sortTextViews;
    private View[] sortItemViews;
    private View[] sortDividerViews;
    /**
     * Replaced by each parsed response; the pager fragments receive it in their arguments and the
     * event handlers edit its subscribed flags.
     */
    private MoreSubscribeBean subscribeBean = new MoreSubscribeBean();
    FolSubscribeBean followBean = new FolSubscribeBean();

    @Bind(R.id.sub_error_iv) ImageView errorIv;
    @Bind(R.id.sub_error_tv) TextView subErrorTv;
    @Bind(R.id.loading_bar) AVLoadingIndicatorView loadingBar;

    private MoreSubPresenter columnPresenter= null;
    private SubFollowPresenter followPresenter=null;

    /**
     * Page last handled by pageChangeListener; it lets the listener skip restyling when the same
     * page is selected again.
     */
    private int currentPage=0;

    /**
     * Both values are cached lazily, and 0 means not measured yet, so a call made before layout
     * returns 0 and measures again on the next call.
     */
    private int leftViewHeight = 0;
    private int scrollOffset = 0;

    /**
     * Half the scroll view's height, used to centre a tab: a scroller 800 px high gives an offset
     * of 400.
     */
    private int getScrollOffset() {
        if(scrollOffset==0){
            scrollOffset = getLeftViewHeight()/2;
        }
        return scrollOffset;
    }

    /**
     * Measured as bottom minus top of the left scroll view and kept once it is non-zero.
     */
    private int getLeftViewHeight() {
        if(leftViewHeight==0){
            leftViewHeight = subSortLeftSv.getBottom()-subSortLeftSv.getTop();
        }
        return leftViewHeight;
    }
    /**
     * Shared application object: themeGray 1 means grey, 0 means the custom themeColor and any
     * other value means the default theme colour, a three-way choice repeated across this screen.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.subscribe_search);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_more;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Concatenating with "" turns a missing cid into the string "null" rather than a null
        // reference.
        categoryId = "" + bundle.getString("cid");
    }

    @Override
    protected void initViews() {
        // The three handlers are sticky subscribers, so registering here also delivers at once any
        // sticky event of their types that was posted earlier.
        EventBus.getDefault().register(this);
        //设置系统状态栏
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The translucent flag ends up cleared; only FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS stays
            // set, which lets the window paint the status bar itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //判断是否是灰色 themeGray=1(置灰)
            if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
                // Because ThemeData is the shared application object, moving to 2 sends every
                // later colour choice that reads it to the default theme colour instead of parsing
                // the blank string.
                themeData.themeGray = 2;
            }
            //取状态栏颜色（未应用）
            if (themeData.themeGray == 1) {
                getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                Color.parseColor(themeData.themeColor);
            } else {
                getResources().getColor(R.color.theme_color);
            }
        }
        applyStatusBarColor();

        //数据加载动画
        if (themeData.themeGray == 1) {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            // themeGray 0 parses themeColor here. On pre-Lollipop devices the
            // blank-colour fallback above never runs, so a blank themeColor reaches parseColor.
            loadingBar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        } else {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.theme_color));
        }
        loadingBar.setVisibility(View.VISIBLE);


        // With no input type the soft keyboard is not raised, so tapping the field only opens the
        // search screen through onClick.
        subMoreSearchEt.setInputType(InputType.TYPE_NULL);
    }

    @Override
    protected void initData() {
        // Reads the user id before the first load so the server can mark which columns this user
        // already follows.
        if (getAccountInfo() != null) {
            userId = ""+ getAccountInfo().getUid();
        }else{
            userId="";
        }

        adapter = new RecommendListAdapter(subColList, this, this);
        subMoreLv.setAdapter(adapter);
        if (themeData.themeGray == 1) {
            subMoreLv.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            subMoreLv.setLoadingColor(Color.parseColor(themeData.themeColor));
        } else {
            subMoreLv.setLoadingColor(getResources().getColor(R.color.theme_color));
        }
        columnPresenter = new MoreSubPresenter(this);
        // The result arrives asynchronously through getSubColumnsView.
        columnPresenter.loadSubColumns(categoryId,userId);
    }

    @OnClick({ R.id.sub_more_search_lay, R.id.sub_more_search_et, R.id.sub_more_search_iv})
    public void onClick(View v) {
        Intent intent=new Intent();
        switch (v.getId()) {
            case R.id.sub_more_search_lay://去搜索页
            case R.id.sub_more_search_et:
            case R.id.sub_more_search_iv:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                intent.setClass(this, SearchSubActivityK.class);
                intent.putExtra("cid",categoryId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set only after a successful follow or unfollow, so other subscribers are told to refresh
        // only when something actually changed.
        if (followChanged) {
            EventBus.getDefault().post(new SessionInfo.ToggleStateEvent(true));
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String s) {
        // The message text is ignored: the error layout is shown and a generic network-error toast
        // follows.
        showError(true);
        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));

    }

    public void showException(String s) {

    }

    @Override
    public void showLoading() {
        // The loader is recoloured on each show, because themeGray can change while the screen is
        // open.
        if (themeData.themeGray == 1) {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            loadingBar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        } else {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.theme_color));
        }
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void getSubColumnsView(String jsonStr) {
        if (jsonStr != null && !jsonStr.equals("")) {
            subscribeBean = MoreSubscribeBean.objectFromData(jsonStr);
            if(subscribeBean!=null){
                if(subscribeBean.isSuccess()){
                    if(subscribeBean.getSortSubCols() != null && subscribeBean.getSortSubCols().size() > 0){
                        subMoreSortLay.setVisibility(View.VISIBLE);
                        subMoreLv.setVisibility(View.GONE);
                        subErrorLay.setVisibility(View.GONE);
                        subErrorTv.setText(activity.getResources().getString(R.string.sub_no_data));
                        if (subscribeBean.getSortSubCols() != null
                                && subscribeBean.getSortSubCols().size() > 0) {
                            // The arrays are sized to the group count, so tabs can be looked up by
                            // the same index the pager uses.
                            sortTextViews = new TextView[subscribeBean.getSortSubCols().size()];
                            sortItemViews = new View[subscribeBean.getSortSubCols().size()];
                            sortDividerViews = new View[subscribeBean.getSortSubCols().size()];
                            // Clearing the strip first keeps a reload, such as one triggered by
                            // ToggleStateEvent, from adding duplicate tabs.
                            if (subSortLeftLay != null) subSortLeftLay.removeAllViews();
                            int startPos = 0;
                            for(int i=0;i<subscribeBean.getSortSubCols().size();i++) {
                                View item = LayoutInflater.from(this).inflate(R.layout.item_sub_sort, null);
                                final int index = i;
                                // The tab's view id is set to its index, which onItemClick uses as
                                // the page number, so the ids run from 0 to the group count minus
                                // one.
                                item.setId(i);
                                TextView tv = (TextView) item.findViewById(R.id.item_sub_sort_tv);
                                View v = item.findViewById(R.id.item_sub_sort_v);
                                String sortName = subscribeBean.getSortSubCols().get(i).getSortSubColum().getColumnName();
                                // Names longer than three characters are split after their second
                                // character: "ABCDE" becomes "AB" above "CDE", while a
                                // three-character name stays on one line.
                                if (sortName.length() > 3) {
                                    sortName = sortName.substring(0, 2) + "\n" + sortName.substring(2, sortName.length());
                                }
                                tv.setText(sortName);
                                sortTextViews[i] = tv;
                                sortItemViews[i] = item;
                                sortDividerViews[i] = v;
                                subSortLeftLay.addView(item);
                                item.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        onItemClick(v, index);
                                    }
                                });
                                // startPos ends as the last group whose column id equals the
                                // numeric category id, and stays 0 when none matches.
                                if(categoryId!=null && StringUtils.toInt(categoryId)==subscribeBean.getSortSubCols().get(i).getSortSubColum().getColumnID()){
                                    startPos = i;
                                }
                            }
                            // Called directly because onPageSelected skips restyling when startPos
                            // equals currentPage, which happens on a first load at page 0.
                            updateSortTabs(startPos);
                            scrollToSortItem(startPos);
                            // Records startPos as currentPage before the listener is attached, so
                            // the setCurrentItem that follows does not restyle the tabs a second
                            // time.
                            pageChangeListener.onPageSelected(startPos);
                            subSortRightVp.addOnPageChangeListener(pageChangeListener);
                            // A new adapter is built for every grouped response from the
                            // subscribeBean just parsed.
                            pagerAdapter = new SortPagerAdapter(getSupportFragmentManager());
                            subSortRightVp.setAdapter(pagerAdapter);
                            subSortRightVp.setCurrentItem(startPos);
                        }
                    }else{
                        subMoreSortLay.setVisibility(View.GONE);
                        subMoreLv.setVisibility(View.VISIBLE);
                        subErrorLay.setVisibility(View.GONE);
                        // Refills the shared row list in place, then tells the adapter the rows
                        // changed.
                        initSubCols(subscribeBean);
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    subMoreSortLay.setVisibility(View.GONE);
                    subMoreLv.setVisibility(View.GONE);
                    subErrorLay.setVisibility(View.VISIBLE);
                    // In grey mode, a saturation-0 colour matrix turns the error image into
                    // greyscale.
                    if (themeData.themeGray == 1) {
                        ColorMatrix matrix = new ColorMatrix();
                        matrix.setSaturation(0);  //饱和度 0
                        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
                        errorIv.setColorFilter(colorFilter);
                    }
                    subErrorTv.setText(activity.getResources().getString(R.string.sub_no_data));
                }
            }else{
                subMoreSortLay.setVisibility(View.GONE);
                subMoreLv.setVisibility(View.GONE);
                subErrorLay.setVisibility(View.VISIBLE);
                if (themeData.themeGray == 1) {
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);  //饱和度 0
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
                    errorIv.setColorFilter(colorFilter);
                }
                subErrorTv.setText(activity.getResources().getString(R.string.sub_no_data));

            }

        }
        // The loader is hidden on every path, including an empty response.
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Concatenating with "" stores null values as "null" and the subscribed flag as "true" or
     * "false"; the rows are read by RecommendListAdapter.
     */
    public void initSubCols(MoreSubscribeBean subscribeBean) {
        if (subColList != null) subColList.clear();
        for(int i = 0;i<subscribeBean.getSubCols().size();i++){
            HashMap<String, String> maps = new HashMap<String, String>();
            maps.put("id",""+subscribeBean.getSubCols().get(i).getColumnID());
            maps.put("url",""+subscribeBean.getSubCols().get(i).getImgUrl());
            maps.put("name",""+subscribeBean.getSubCols().get(i).getColumnName());
            maps.put("context",""+subscribeBean.getSubCols().get(i).getDescription());
            maps.put("state",""+subscribeBean.getSubCols().get(i).isIsSubscribed());
            subColList.add(maps);
        }
    }

    /**
     * Holds one SubscribeMoreFragment per sort group, each given the whole bean, its group's
     * column id and the category id. getItem returns a fresh fragment with a copy of the stored
     * arguments, so the stored fragments serve only as argument holders. Because getItemPosition
     * returns POSITION_NONE, each notifyDataSetChanged rebuilds every page, and subFreshRecState
     * relies on this to show toggled states.
     */
    public class SortPagerAdapter extends FragmentStatePagerAdapter{
        private ArrayList<Fragment> fragments;
        public SortPagerAdapter(FragmentManager fm) {
            super(fm);
            fillFragments(subscribeBean);
        }
        public void fillFragments(MoreSubscribeBean bean) {
            ArrayList<Fragment> fragments = new ArrayList<Fragment>();
            // The page count comes from the outer subscribeBean field, not from the bean
            // parameter: one page per sort group.
            int length = subscribeBean.getSortSubCols().size();
            for(int i = 0;i < length;i++){
                SubscribeMoreFragment fragment = new SubscribeMoreFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("submorebean", subscribeBean);
                bundle.putInt("col_id", subscribeBean.getSortSubCols().get(i).getSortSubColum().getColumnID());
                bundle.putString("cid", categoryId);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            setFragments(fragments);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new SubscribeMoreFragment();
            fragment.setArguments(new Bundle(fragments.get(position).getArguments()));
            return fragment;
        }
        private void setFragments(ArrayList<Fragment> fragments) {
            // Clears the old list before the new one replaces it, then tells the pager that its
            // pages changed.
            if (this.fragments != null) {
                this.fragments.clear();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
    public void onItemClick(View view, int position) {
        // The tab's view id equals its index, so it is the same value as position.
        subSortRightVp.setCurrentItem(view.getId());
    }

    /**
     * Keeps the tab strip in step with the pager; onPageSelected is also called directly with
     * startPos and currentPage.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }
        @Override
        public void onPageSelected(int position) {
            // Needed for those direct calls; when the pager itself reports a selection, it is
            // already on that page.
            if(subSortRightVp.getCurrentItem()!= position){
                subSortRightVp.setCurrentItem(position);
            }
            // Restyling and scrolling are skipped when the page did not change.
            if(currentPage!=position){
                updateSortTabs(position);
                scrollToSortItem(position);
            }
            currentPage = position;
        }
    };

    private int getViewHeight(View view) {
        return view.getBottom()-view.getTop();
    }

    private void scrollToSortItem(int position) {
        // Centres the tab in the scroller: a tab at top 600 and 100 high in an 800-high scroller
        // gives 600 − 400 + 50 = 250.
        int py =sortItemViews[position].getTop()-getScrollOffset()+getViewHeight(sortItemViews[position])/2;
        subSortLeftSv.smoothScrollTo(0, py);
    }

    private void updateSortTabs(int position) {

        for (int i = 0; i < sortTextViews.length; i++) {
            if (i != position) {
                sortDividerViews[i].setBackgroundResource(R.color.text_color_ddd);
                sortTextViews[i].setBackgroundResource(R.color.bg_live_item);
                sortTextViews[i].setTextColor(getResources().getColor(R.color.text_color_333));
            }
        }
        sortDividerViews[position].setBackgroundResource(R.color.bg_live_item);
        sortTextViews[position].setBackgroundResource(R.color.white);
        if (themeData.themeGray == 1) {
            sortTextViews[position].setTextColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            sortTextViews[position].setTextColor(Color.parseColor(themeData.themeColor));
        } else {
            sortTextViews[position].setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * 关注or取消关注
     */
    public void subColFollow() {
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        } else {
            userId = "";
        }
        followPresenter.subscribeColumn(userId, columnId, subscribeState, PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()), new LoadCallback<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String jsonData) {
                if (jsonData != null && !jsonData.equals("")) {
                    followBean = FolSubscribeBean.objectFromData(jsonData);
                    if (followBean != null) {
                        if (followBean.getCids().size() > 0 && followBean.getCids().get(0).isSuccess()) {
                            // followChanged makes onDestroy send the refresh event, and
                            // FlagTextEvent has subFreshRecState flip the stored flag for that
                            // column id.
                            followChanged = true;
                            EventBus.getDefault().post(new SessionInfo.FlagTextEvent(true,""+followBean.getCids().get(0).getCid()));
                            followMsg = followBean.getCids().get(0).getMsg().toString();
                            showFollowMsg = true;
                        }
                        // A response whose first entry did not succeed shows no toast; only a
                        // transport error reaches onError and its failure toast.
                        if (showFollowMsg) {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), followMsg);
                            showFollowMsg = false;
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.sub_dy_fail));
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecBackState(SessionInfo.ToggleStateEvent sessionInfo) {
        Logger.error("====subFreshRecBackState====", "====SubMoreActivity====" + sessionInfo.enabled);
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        } else {
            userId = "";
        }
        //刷新已订阅按钮
        if(columnPresenter==null){
            columnPresenter = new MoreSubPresenter(this);
        }
        columnPresenter.loadSubColumns(categoryId,userId);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecState(SessionInfo.FlagTextEvent sessionInfo) {
        Logger.error("====subFreshRecState====",  "====SubMoreActivity====" + sessionInfo.flag);
        if (sessionInfo.flag) {
            if (subscribeBean.getSortSubCols() != null && subscribeBean.getSortSubCols().size() > 0) {
                for(int j = 0; j< subscribeBean.getSortSubCols().size(); j++){
                    for(int i = 0; i< subscribeBean.getSortSubCols().get(j).getSubCols().size(); i++){
                        if(("" + subscribeBean.getSortSubCols().get(j).getSubCols().get(i).getColumnID()).equals(sessionInfo.text)){
                            boolean isSubscribe = subscribeBean.getSortSubCols().get(j).getSubCols().get(i).isIsSubscribed();
                            subscribeBean.getSortSubCols().get(j).getSubCols().get(i).setIsSubscribed(!isSubscribe);
                        }
                    }
                }
                // currentPage equals itself, so this only keeps the pager on its page; the
                // notifyDataSetChanged that follows rebuilds the fragments from the edited bean.
                pageChangeListener.onPageSelected(currentPage);
                pagerAdapter.notifyDataSetChanged();
            }else{
                for(int i = 0; i< subscribeBean.getSubCols().size(); i++){
                    if(("" + subscribeBean.getSubCols().get(i).getColumnID()).equals(sessionInfo.text)){
                        boolean isSubscribe = subscribeBean.getSubCols().get(i).isIsSubscribed();
                        subscribeBean.getSubCols().get(i).setIsSubscribed(!isSubscribe);
                    }
                }
                //更新订阅列表
                initSubCols(subscribeBean);
                adapter.notifyDataSetChanged();
            }
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subMoreAddEV(SessionInfo.FlagMessageEvent event) {
        isFollow = event.flag;
        columnId = event.message;
        if (isFollow)
            subscribeState = "1";
        else
            subscribeState = "0";
        if(readApp.isLogins){
            if(getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && (getResources().getString(R.string.isMustBingPhone).equals("1"))){
                Intent intent = new Intent();
                Bundle mBundle=new Bundle();
                mBundle.putBoolean("isBingPhone",true);
                mBundle.putBoolean("isChangePhone",false);
                intent.putExtras(mBundle);
                intent.setClass(activity, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            }else{
                followPresenter = new SubFollowPresenter(SubMoreActivity.this);
                subColFollow();
            }
        }else{
            Intent intent1=new Intent();
            intent1.setClass(this, NewLoginActivity.class);
            startActivity(intent1);
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
        }
    }
    /**
     * true hides the loader and shows the error layout; false shows the loader and hides the error
     * layout.
     */
    public void showError(boolean show) {
        if (show) {
            hideLoading();
            subErrorLay.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        } else {
            showLoading();
            subErrorLay.setVisibility(View.GONE);
        }
    }
}
