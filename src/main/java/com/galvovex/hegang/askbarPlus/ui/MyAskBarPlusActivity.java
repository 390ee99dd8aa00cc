/*
 * Shows a user's own questions and followed questions, or a recommended list when both are empty.
 * initData starts two presenter loads for page 0. Their results come back in any order through the
 * MyAskBarFollowsView and MyAskBarQuestionView callbacks, which fill followsList and questionList
 * and set the two loaded flags. Once both flags are set, setMyAskbarDataList either builds two
 * fragments over the lists in a ViewPager or adds a recommend fragment. A loading view stays
 * visible until one of those branches runs. The tab highlight is kept in step with the pager from
 * both directions: tab clicks move the pager, and page swipes restyle the tabs.
 */
package com.galvovex.hegang.askbarPlus.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.askbar.presenter.MyAskBarPresenter;
import com.galvovex.hegang.askbar.view.MyAskBarFollowsView;
import com.galvovex.hegang.askbar.view.MyAskBarQuestionView;
import com.galvovex.hegang.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.hegang.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.BaseAppCompatActivity;
import com.galvovex.hegangCommon.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问吧：我的问题、我关注的问题列表
 */
public class MyAskBarPlusActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MyAskBarFollowsView, MyAskBarQuestionView {

    @Bind(R.id.my_askbar_plus_recommend_list)
    FrameLayout myAskbarPlusRecommendList;
    @Bind(R.id.my_askbar_data_list)
    LinearLayout myAskbarDataList;
    @Bind(R.id.ll_my_askbar_plus_loading)
    View llMyAskbarPlusLoading;
    @Bind(R.id.tv_my_askbar_plus_question)
    TextView tvMyAskbarPlusQuestion;
    @Bind(R.id.tv_my_askbar_plus_follow)
    TextView tvMyAskbarPlusFollow;
    @Bind(R.id.my_askbar_plus_question_follow)
    LinearLayout myAskbarPlusQuestionFollow;
    @Bind(R.id.vp_my_askbar_plus)
    ViewPager vpMyAskbarPlus;
    /**
     * Both drawables are built in initViews and swapped between the two tabs by selectTab, so a
     * tab's background reflects its selection state and not its name.
     */
    private LayerDrawable questionTabDrawable;  //选中标签背景
    private LayerDrawable followTabDrawable;    //未选中标签背景

    /**
     * This is the first page requested. The question fragment continues paging from page 1.
     */
    private int pageNumber = 0;
    private MyAskBarPresenter presenter;
    private MyAskBarPagerAdapter pagerAdapter;
    private MyAskBarQuestionListFragment questionFragment;  //我的问题列表
    private MyAskBarFollowsListFragment followsFragment;    //我关注的问题列表
    /**
     * Sent to the presenter when no account info is available.
     */
    private String uid = "-1";
    private int tabTextColor;
    private String columnName;  //栏目名称
    /**
     * These two flags gate setMyAskbarDataList: the page is built only after both loads have
     * reported back, whatever order they arrive in.
     */
    private boolean questionLoaded = false; //问题列表是否已加载到数据
    private boolean followsLoaded = false;  //我关注的问题列表是否已加载到数据
    private List<MyAskBarFollowsBean.ListEntity> followsList = new ArrayList<>();   //我关注的问题列表，用于传给createRecordSoundIntent()创建vp
    private List<MyAskBarQuestionBean.ListEntity> questionList = new ArrayList<>(); //我的问题列表，用于传给createRecordSoundIntent()创建vp

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Supplies themeGray and themeColor, which initViews uses to choose the tab text color.
     */
    private ThemeData themeData = ((ThemeData)ReaderApplication.applicationContext);

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab styling in step when the user swipes between pages.
        selectTab(position);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

     /**
      * Serves the fragments list in order: index 0 is the question list and index 1 is the follows
      * list, matching selectTab's indices.
      */
     private class MyAskBarPagerAdapter extends FragmentPagerAdapter {

        private MyAskBarPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * The page count equals the size of fragments, which is 2 once initFragments
         * has run.
         */
        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 点击切换问题、关注类型
     */
    @OnClick({R.id.tv_my_askbar_plus_question, R.id.tv_my_askbar_plus_follow})
    public void onClick(View v){
        // selectTab restyles the tabs immediately. setCurrentItem then moves the pager, and
        // onPageSelected calls selectTab again if the page actually changes.
        switch (v.getId()){
            case R.id.tv_my_askbar_plus_question: //提问、回答
                selectTab(0);
                vpMyAskbarPlus.setCurrentItem(0);
                break;
            case R.id.tv_my_askbar_plus_follow: //关注
                selectTab(1);
                vpMyAskbarPlus.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void initViews() {
        // The status bar changes and the tab color choice run only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A themeGray of 1 gives grey, 0 parses the theme's color string, and any other value
            // falls back to the theme_color resource.
            if(themeData.themeGray == 1){
                tabTextColor = getResources().getColor(R.color.one_key_grey);
            }else if(themeData.themeGray == 0){
                tabTextColor = Color.parseColor(themeData.themeColor);
            }else{
                tabTextColor = getResources().getColor(R.color.theme_color);
            }
            applyStatusBarColor();
        }
        //默认隐藏
        myAskbarDataList.setVisibility(View.GONE);
        // The loading view stays visible until both loads report and setMyAskbarDataList picks a
        // branch.
        myAskbarPlusRecommendList.setVisibility(View.GONE);
        llMyAskbarPlusLoading.setVisibility(View.VISIBLE);

        // These are three solid fills: the theme color, a light grey and white.
        ShapeDrawable mBgDrawable = new ShapeDrawable();
        mBgDrawable.getPaint().setStyle(Paint.Style.FILL);
        mBgDrawable.getPaint().setColor(tabTextColor);
        ShapeDrawable normalBgDrawable = new ShapeDrawable();
        normalBgDrawable.getPaint().setStyle(Paint.Style.FILL);
        normalBgDrawable.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));
        ShapeDrawable mWhiteBgDrawable = new ShapeDrawable();
        mWhiteBgDrawable.getPaint().setStyle(Paint.Style.FILL);
        mWhiteBgDrawable.getPaint().setColor(getResources().getColor(R.color.white));

        // Each tab background stacks a white layer on top of a colored layer.
        Drawable[] drawables = new Drawable[]{mBgDrawable, mWhiteBgDrawable};
        Drawable[] drawables2 = new Drawable[]{normalBgDrawable, mWhiteBgDrawable};

        questionTabDrawable = new LayerDrawable(drawables);
        questionTabDrawable.setLayerInset(0, 0, 0, 0, 0);
        // Insetting the white top layer by 2 at the bottom leaves a 2-pixel strip of the layer
        // below. This gives a theme-colored underline for the selected style and a grey one for
        // the unselected style.
        questionTabDrawable.setLayerInset(1, 0, 0, 0, 2);

        followTabDrawable = new LayerDrawable(drawables2);
        questionTabDrawable.setLayerInset(0, 0, 0, 0, 0);
        followTabDrawable.setLayerInset(1, 0, 0, 0, 2);

        // At start the question tab gets the selected style. selectTab(0) later reapplies the same
        // state.
        tvMyAskbarPlusQuestion.setBackgroundDrawable(questionTabDrawable);
        tvMyAskbarPlusFollow.setBackgroundDrawable(followTabDrawable);
    }

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The uid is refreshed on resume, but the loads that use it are started only once, in
        // initData.
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        }
    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        }
        // The activity is passed as both the follows view and the question view, so each load
        // reports back to the matching callback below.
        presenter = new MyAskBarPresenter(this.activity, this, this);
        // Both requests use page "0". The order of the two calls does not fix the order in which
        // the results arrive.
        presenter.loadFollows(pageNumber + "", uid + ""); //加载我关注的问题列表
        presenter.loadQuestions(pageNumber + "", uid + ""); //加载我的问题列表
    }

    /**
     * 当我的问题、关注列表都加载过了，再创建页面
     */
    private synchronized void setMyAskbarDataList() {
        //重置标记
        questionLoaded = false;
        followsLoaded = false;
        //有数据则创建问题、关注tab，否则显示推荐问吧列表
        if ((questionList != null && questionList.size() > 0) || (followsList != null && followsList.size() > 0)) {
            showMyLists();
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-setMyAskbarDataList-0");
        } else {
            showRecommendList();
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-setMyAskbarDataList-1");
        }
    }

    /**
     * 关注、我的问题列表都没有数据时，创建推荐问吧列表
     */
    private void showRecommendList() {
        myAskbarDataList.setVisibility(View.GONE);
        myAskbarPlusRecommendList.setVisibility(View.VISIBLE);
        llMyAskbarPlusLoading.setVisibility(View.GONE);
        // The recommend fragment is flagged through its arguments as opened from this screen and
        // as showing a top image.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = new AskBarPlusColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddTopImage", true);
        bundle.putBoolean("isFromMyAskbar", true);
        fragment.setArguments(bundle);
        // isDestroyed exists only from API 17. Older versions commit the transaction without that
        // check.
        if(Build.VERSION.SDK_INT >= 17) {
            if(!this.isDestroyed()) {
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.my_askbar_plus_recommend_list, fragment);
                transaction.commit();
            }
        } else {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.my_askbar_plus_recommend_list, fragment);
            transaction.commit();
        }
    }

    /**
     * 如果关注、列表有数据，则创建问题、关注tab
     */
    private void showMyLists() {
        myAskbarDataList.setVisibility(View.VISIBLE);
        myAskbarPlusRecommendList.setVisibility(View.GONE);
        llMyAskbarPlusLoading.setVisibility(View.GONE);
        // The page listener is registered here, so swipes restyle the tabs only after the data
        // lists are shown.
        vpMyAskbarPlus.addOnPageChangeListener(this);
        initFragments();
        selectTab(0);
        // The adapter is set after initFragments, so its first getCount already sees both
        // fragments.
        pagerAdapter = new MyAskBarPagerAdapter(getSupportFragmentManager());
        vpMyAskbarPlus.setAdapter(pagerAdapter);
    }

    /**
     * 得到我提的问题、我关注的列表，配置给问题列表Fragment
     */
    private void initFragments() {
        //问题列表
        questionFragment = new MyAskBarQuestionListFragment();
        Bundle questionb = new Bundle();
        // The casts hold because both fields are created as ArrayList. Each fragment reads its
        // list back under these keys in onArgumentsReady.
        questionb.putSerializable("my_askbar_question_list_data", (ArrayList<MyAskBarQuestionBean.ListEntity>)questionList);
        questionFragment.setArguments(questionb);
        //关注列表
        followsFragment = new MyAskBarFollowsListFragment();
        Bundle followsb = new Bundle();
        followsb.putSerializable("my_askbar_follows_list_data", (ArrayList<MyAskBarFollowsBean.ListEntity>)followsList);
        followsFragment.setArguments(followsb);

        // The order added here fixes the page indices: 0 for questions and 1 for follows.
        fragments.add(questionFragment);
        fragments.add(followsFragment);
    }

    /**
     * 切换问题和关注
     * @param selectIndex 0：问题；1：关注
     */
    private void selectTab(int selectIndex) {
        // The selected tab always gets questionTabDrawable (theme underline) and the other tab
        // gets followTabDrawable (grey underline), whichever tab is chosen.
        tvMyAskbarPlusQuestion.setBackgroundDrawable(selectIndex == 0 ? questionTabDrawable : followTabDrawable);
        tvMyAskbarPlusFollow.setBackgroundDrawable(selectIndex == 0 ? followTabDrawable : questionTabDrawable);

        // The selected state drives any state-based resources on the two TextViews.
        tvMyAskbarPlusQuestion.setSelected(selectIndex == 0 ? true : false);
        tvMyAskbarPlusFollow.setSelected(selectIndex == 0 ? false :true);

        //选中的标签使用主题色
        if (selectIndex == 0) {
            // The unselected tab takes the color resolved from
            // selector_ask_bar_follow_btn_textcolor.
            tvMyAskbarPlusQuestion.setTextColor(tabTextColor);
            tvMyAskbarPlusFollow.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        } else {
            tvMyAskbarPlusFollow.setTextColor(tabTextColor);
            tvMyAskbarPlusQuestion.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }
    }

    /**
     * 加载到我关注的问题列表数据
     */
    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> list) {
        // The flag is set even when the list is null or empty, so an empty result still counts as
        // a finished load.
        followsLoaded = true;
        if (list != null && list.size() > 0) {
            followsList.addAll(list);   //用于创建创建我的问吧页面和关注列表Fragment
        }
        // Only the second of the two callbacks finds both flags set, so the page is built once.
        if (followsLoaded && questionLoaded) {
            setMyAskbarDataList();
        }
    }

    /**
     * 加载到我的问题列表数据
     */
    @Override
    public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> newslist) {
        // This mirrors the follows callback: an empty answer still marks the load as finished.
        questionLoaded = true;
        if (newslist != null && newslist.size() > 0) {
            questionList.addAll(newslist);  //用于创建创建我的问吧页面和问题列表Fragment
        }
        if (questionLoaded && followsLoaded) {
            setMyAskbarDataList();
        }
    }

    @Override
    protected void initArguments(Bundle paramBundle) {
        // The column name becomes the toolbar title through getToolbarTitleText.
        columnName = paramBundle.getString("columnName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_askbar_plus;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }
}
