/*
 * Shows the signed-in user's participated and followed topics. initData asks the presenter for
 * both lists. Each view callback stores its list and sets a loaded flag, and once both flags are
 * set showLoadedContent picks one of three layouts. These are a single discuss fragment when the
 * activity was opened with a topic-detail flag, a two-page pager (discuss, follow) when either
 * list has items, or a recommended column list. Tab highlighting follows both tab clicks and pager
 * swipes through updateTabState, using a theme color read from the application object.
 */
package com.galvovex.hegang.topicPlus.ui;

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
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.topic.presenter.TopicPlusPresenter;
import com.galvovex.hegang.topic.view.TopicDiscussListView;
import com.galvovex.hegang.topic.view.TopicFollowView;
import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.hegang.topicPlus.bean.TopicListBean;
import com.galvovex.hegang.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTopicPlusActivity extends BaseActivity implements TopicDiscussListView, ViewPager.OnPageChangeListener, TopicFollowView {
  @Bind(R.id.my_topic_plus_recommend_list)
  FrameLayout myTopicPlusRecommendList;
  @Bind(R.id.my_topic_data_list)
  LinearLayout myTopicDataList;
  @Bind(R.id.ll_my_topic_plus_loading)
  View llMyTopicPlusLoading;
  @Bind(R.id.tv_my_topic_plus_discuss)
  TextView tvMyTopicPlusDiscuss;
  @Bind(R.id.tv_my_topic_plus_follow)
  TextView tvMyTopicPlusFollow;
  @Bind(R.id.my_topic_plus_question_follow)
  LinearLayout myTopicPlusQuestionFollow;
  @Bind(R.id.vp_my_topic_plus)
  ViewPager vpMyTopicPlus;
  private String columnName;
  /**
   * Page index sent with both list requests; it stays 0 because only the first page is requested.
   */
  private int currentPage = 0;
  /**
   * Stays "-1" when no account is available, and that value is sent to the presenter.
   */
  private String userId = "-1";
  private TopicPlusPresenter topicPlusPresenter;
  /**
   * Set by the two list callbacks. Content is shown only when both are true, whichever response
   * arrives first.
   */
  private boolean discussLoaded = false;
  private boolean followLoaded = false;
  private List<TopicListBean.ListBean> followList = new ArrayList<>();
  private List<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
  /**
   * Backing list for the pager adapter; index 0 is the discuss fragment and index 1 the follow
   * fragment, matching the tab positions.
   */
  private ArrayList<Fragment> fragments = new ArrayList<>();
  private MyTopicFollowFragment followFragment;
  private MyTopicDiscussFragment discussFragment;
  private MyTopicPlusActivity.TopicPagerAdapter pagerAdapter;
  private boolean hasTopicDetail = false;
  /**
   * The application context is cast to ThemeData to read the theme gray mode and color string.
   */
  private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
  private String myTopicTitle;
  private int themeColor;

@Override
protected boolean shouldHideNavigationBar() {
  return false;
}

  /**
   * Position 0 highlights the discuss tab and any other position highlights the follow tab. For
   * example, position 1 gives follow the theme-colored underline background and theme text color,
   * while discuss gets the grey underline and the selector color.
   */
  private void updateTabState(int position) {
    tvMyTopicPlusDiscuss.setBackgroundDrawable(position == 0 ? discussBackground : followBackground);
    tvMyTopicPlusFollow.setBackgroundDrawable(position == 0 ? followBackground : discussBackground);

    tvMyTopicPlusDiscuss.setSelected(position == 0);
    tvMyTopicPlusFollow.setSelected(position != 0);

    if (position == 0) {
      tvMyTopicPlusDiscuss.setTextColor(themeColor);
      tvMyTopicPlusFollow.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));

    } else {
      tvMyTopicPlusFollow.setTextColor(themeColor);
      tvMyTopicPlusDiscuss.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
    }
  }

  @Override
  protected void initViews() {
    // The status bar and themeColor are both set only inside this branch, on Lollipop or later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//设置状态栏背景色
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
      // themeGray 1 selects the grey color, 0 parses the configured color string, and any other
      // value uses the app's default theme color. Color.parseColor throws if the string is not a
      // valid color.
      if (themeData.themeGray == 1) {
        themeColor=getResources().getColor(R.color.one_key_grey);
      }else if (themeData.themeGray == 0) {
        themeColor= Color.parseColor(themeData.themeColor);
      } else {
        themeColor=getResources().getColor(R.color.theme_color);
      }
      applyStatusBarColor();
    }

    // Both content areas stay hidden and the loader stays visible until both list responses have
    // arrived.
    myTopicDataList.setVisibility(View.GONE);
    myTopicPlusRecommendList.setVisibility(View.GONE);
    llMyTopicPlusLoading.setVisibility(View.VISIBLE);

    //动态创建背景图片shape.xml
    ShapeDrawable shape1 = new ShapeDrawable();
    shape1.getPaint().setStyle(Paint.Style.FILL);
    shape1.getPaint().setColor(themeColor);

    ShapeDrawable shape2 = new ShapeDrawable();
    shape2.getPaint().setStyle(Paint.Style.FILL);
    shape2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

    ShapeDrawable shape3 = new ShapeDrawable();
    shape3.getPaint().setStyle(Paint.Style.FILL);
    shape3.getPaint().setColor(getResources().getColor(R.color.white));

    // Each background has a colored bottom layer and a white top layer. The top layer is inset 2
    // px from the bottom, so only a 2 px strip shows through as an underline: theme color for the
    // selected tab, the light grey color for the other.
    Drawable[] backgroundDrawables1 = new Drawable[]{shape1, shape3};
    Drawable[] backgroundDrawables2 = new Drawable[]{shape2, shape3};
    discussBackground = new LayerDrawable(backgroundDrawables1);
    discussBackground.setLayerInset(0, 0, 0, 0, 0);
    discussBackground.setLayerInset(1, 0, 0, 0, 2);

    followBackground = new LayerDrawable(backgroundDrawables2);
    discussBackground.setLayerInset(0, 0, 0, 0, 0);
    followBackground.setLayerInset(1, 0, 0, 0, 2);

    tvMyTopicPlusDiscuss.setBackgroundDrawable(discussBackground);
    tvMyTopicPlusFollow.setBackgroundDrawable(followBackground);
  }

  private LayerDrawable discussBackground;
  private LayerDrawable followBackground;

  /**
   * Shown when both lists are empty and no topic detail was requested; the fragment is added into
   * the recommend container with the top-image flag on.
   */
  private void showRecommendList() {
    myTopicDataList.setVisibility(View.GONE);
    myTopicPlusRecommendList.setVisibility(View.VISIBLE);
    llMyTopicPlusLoading.setVisibility(View.GONE);
    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment topicPlusColumnListFragment = new TopicPlusColumnListFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("isAddTopImage", true);//专题推荐列表fragment是否添加专题置顶图片
    topicPlusColumnListFragment.setArguments(bundle);

    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.add(R.id.my_topic_plus_recommend_list, topicPlusColumnListFragment);
    transaction.commit();
  }

  /**
   * The tab state is set to 0 to match the pager's first page before the adapter is attached. The
   * listener added here keeps the tabs in step with later swipes.
   */
  private void showTopicPager() {
    myTopicDataList.setVisibility(View.VISIBLE);
    myTopicPlusRecommendList.setVisibility(View.GONE);
    llMyTopicPlusLoading.setVisibility(View.GONE);
    vpMyTopicPlus.addOnPageChangeListener(this);
    initFragments();
    updateTabState(0);
    pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager());
    vpMyTopicPlus.setAdapter(pagerAdapter);
  }

  /**
   * The casts to ArrayList hold because both list fields are created as ArrayList. The fragments
   * read them back under these bundle keys.
   */
  private void initFragments() {
    discussFragment = new MyTopicDiscussFragment();
    Bundle discussFragmentBundle = new Bundle();
    ArrayList discussListData = (ArrayList) discussList;
    discussFragmentBundle.putSerializable("my_topic_discuss_list_data", discussListData);
    discussFragment.setArguments(discussFragmentBundle);

    followFragment = new MyTopicFollowFragment();
    Bundle followFragmentBundle = new Bundle();
    ArrayList followListData = (ArrayList) followList;
    followFragmentBundle.putSerializable("my_topic_follow_list_data", followListData);
    followFragmentBundle.putSerializable("column_name", columnName);
    followFragment.setArguments(followFragmentBundle);

    fragments.add(discussFragment);
    fragments.add(followFragment);
  }

  /**
   * Used when the activity was opened with the topic-detail flag. Only the discuss list is shown,
   * placed in the recommend container with no pager or tabs, and the flag is passed to the
   * fragment.
   */
  private void showDiscussList() {
    myTopicDataList.setVisibility(View.GONE);
    myTopicPlusRecommendList.setVisibility(View.VISIBLE);
    llMyTopicPlusLoading.setVisibility(View.GONE);
    FragmentManager fragmentManager = getSupportFragmentManager();
    discussFragment = new MyTopicDiscussFragment();
    Bundle discussFragmentBundle = new Bundle();
    ArrayList discussListData = (ArrayList) discussList;
    discussFragmentBundle.putSerializable("my_topic_discuss_list_data", discussListData);
    discussFragmentBundle.putBoolean("isHasTopicDetail", hasTopicDetail);
    discussFragment.setArguments(discussFragmentBundle);
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.add(R.id.my_topic_plus_recommend_list, discussFragment);
    transaction.commit();
  }

  @Override
  protected void initData() {
    if (getAccountInfo() != null)
      userId = getAccountInfo().getUid() + "";
    // The presenter gets this activity both as the discuss-list view and as the follow view, so
    // its responses come back through getTopicDiscussList and getTopicFollow.
    topicPlusPresenter = new TopicPlusPresenter(mContext, this, this);
    //加载自己参与的话题列表
    topicPlusPresenter.loadMyDiscussList("" + userId, "" + currentPage);
    //加载自己关注的话题列表
    topicPlusPresenter.loadMyFollowList("" + userId, "" + currentPage);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Only userId is refreshed here; neither list is reloaded on resume.
    if (getAccountInfo() != null)
      userId = getAccountInfo().getUid() + "";
  }

  @OnClick({R.id.tv_my_topic_plus_discuss, R.id.tv_my_topic_plus_follow})
  public void onClick(View view) {
    // A click sets the tab state at once. setCurrentItem then fires onPageSelected when the page
    // actually changes, which applies the same state again.
    switch (view.getId()) {
      case R.id.tv_my_topic_plus_discuss:
        //跳转到我参与的话题页面
        updateTabState(0);
        vpMyTopicPlus.setCurrentItem(0);
        break;
      case R.id.tv_my_topic_plus_follow:
        //跳转到我关注的话题页面
        updateTabState(1);
        vpMyTopicPlus.setCurrentItem(1);
        break;
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    updateTabState(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  /**
   * 获取我参与的话题列表
   */
  @Override
  public void getTopicDiscussList(TopicDetailDiscussListResponse response) {
    // The flag is set even for a null response, so a failed or empty load still lets the screen
    // leave its loading state. Tab labels fall back to fixed text when the config or its label is
    // missing or blank.
    discussLoaded = true;
    if (response != null) {
      if (response.getList() != null && response.getList().size() > 0) {
        discussList.addAll(response.getList());
      }

      if (response.getConfig() != null) {
        tvMyTopicPlusDiscuss.setText(response.getConfig().getMyParticipate() == null || StringUtils.isBlank(response.getConfig().getMyParticipate()) ? "参与的话题" : response.getConfig().getMyParticipate());
        tvMyTopicPlusFollow.setText(response.getConfig().getMyAttention() == null || StringUtils.isBlank(response.getConfig().getMyAttention()) ? "关注的话题" : response.getConfig().getMyAttention());
      } else {
        tvMyTopicPlusDiscuss.setText("参与的话题");
        tvMyTopicPlusFollow.setText("关注的话题");
      }

    }
    if (discussLoaded && followLoaded)
      showLoadedContent();
  }

  /**
   * 获取我关注的话题列表
   */
  @Override
  public void getTopicFollow(TopicListBean bean) {
    // As with the discuss list, the flag is set before the null checks, so an empty or null result
    // still counts as loaded.
    followLoaded = true;
    if (bean != null && bean.getList() != null)
      if (bean.getList() != null && bean.getList().size() > 0) {
        followList.addAll(bean.getList());
      }
    if (followLoaded && discussLoaded)
      showLoadedContent();
  }

  // Called once both lists have arrived; picks which content to show
  private synchronized void showLoadedContent() {
    // Both flags are cleared first, so the next pair of responses is needed to choose content
    // again. Topic detail takes priority; otherwise any item in either list shows the pager.
    discussLoaded = false;
    followLoaded = false;
    if (hasTopicDetail)
      showDiscussList();
    else if ((discussList != null && discussList.size() > 0) || (followList != null && followList.size() > 0))
      showTopicPager();
    else
      showRecommendList();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_topic_plus;
  }

  @Override
  protected void initArguments(Bundle bundle) {
    // hasTopicDetail defaults to false when the key is absent, and it decides both the layout and
    // the toolbar title.
    columnName = bundle.getString("columnName");
    hasTopicDetail = bundle.getBoolean("isHasTopicDetail");
    myTopicTitle = bundle.getString("myTopicTitle");

  }

  @Override
  protected boolean hasToolbarTitle() {
    return true;
  }

  @Override
  protected String getToolbarTitleText() {
    // myTopicTitle is used only in topic-detail mode and when it is not blank; otherwise the
    // column name is the title.
    return (hasTopicDetail && !StringUtils.isBlank(myTopicTitle)) ? myTopicTitle : columnName;
  }

  /*
  * 管理多个fragment 的Adapter
  * */
  private class TopicPagerAdapter extends FragmentPagerAdapter {

    private TopicPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // Returns the fragments built in initFragments rather than creating new ones, so the
      // position must be 0 or 1 for the two entries.
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pending presenter requests are cancelled so their callbacks do not update views of a
    // destroyed activity.
    topicPlusPresenter.cancelRequests();
  }
}
