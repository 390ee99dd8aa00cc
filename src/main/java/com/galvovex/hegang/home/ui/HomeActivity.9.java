package com.galvovex.hegang.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.j;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.BaseAppCompatActivity;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.contract.WxActivityView;
import com.galvovex.hegang.digital.epaper.ui.EpaperFragment;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegang.home.ui.political.HomePoliticalFragment;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment2;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.newsdetail.NewsAgentDetailActivity;
import com.galvovex.hegang.subscribe.ui.SubListFragment;
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.hegang.tvcast.ui.TvCastParentFragment;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.DragGridView;
import com.galvovex.hegangCommon.util.LogUtils;
import com.stonesun.android.MAgent;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeMallView, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.OnDragGridViewItemClickListener, WxActivityView, SunColumnsView {

    private ActionBar mActionBar;
    String currentTitle;
    ImageView menuIcon;
    ImageView backIconYouZan;
    ImageView closeIconYouZan;
    TextView titleText;
    RelativeLayout searchContainer;
    ImageView bottomMsgIcon;
    ImageView leftIcon;
    public HomeUserCenterFragment userCenterFragmentK;
    private androidx.fragment.app.e fragmentManager;
    private NewColumn currentColumn;
    /**
     * This is -1 until the first column is shown.
     */
    private int currentColumnId2 = -1;
    private String columnBarState ="0";
    int statusBarHeight = 0;//状态栏高度
    /**
     * There is one cache per column style, keyed by the column ID string. An entry lives for the
     * life of the activity unless it is removed explicitly, as the home-location fragment is at
     * line 123.
     */
    private HashMap<String, NewsViewPagerFragment> newsFragmentMap = new HashMap<>();
    private HashMap<String, EpaperFragment> epaperFragmentMap = new HashMap<>();
    private HashMap<String, HomeServiceFragment> serviceFragmentMap = new HashMap<>();
    private HashMap<String, HomeServiceFragment2> serviceCategoryFragments = new HashMap<>();
    private HashMap<String, HomeWebViewFragment> webViewFragments = new HashMap<>();
    private HashMap<String, YouzanFragment> youzanFragmentMap = new HashMap<>();
    private HashMap<String, HomeBaoliaoFragment> baoliaoFragmentMap = new HashMap<>();
    private HashMap<String, NewsColumnListFragment> newsSubFragmentMap = new HashMap<>();
    private HashMap<String, HomePoliticalFragment> politicalFragmentMap = new HashMap<>();
    private HashMap<String, HomeScoreMallFragment> scoreMallFragmentMap = new HashMap<>();
    private HashMap<String, AskBarPlusColumnListFragment> askBarFragments = new HashMap<>();
    private HashMap<String, TopicPlusColumnListFragment> topicFragments = new HashMap<>();
    private HashMap<String, HomeUserCenterFragment> homeFragmentMap = new HashMap<>();
    private HashMap<String, SubListFragment> subscribeFragments = new HashMap<>();
    private HashMap<String, NewsColumnListFragment> localFragments = new HashMap<>();
    private HashMap<String, TopicPlusColumnDetailFragment> topicDetailFragments = new HashMap<>();
    private HashMap<String, com.stonesun.newssdk.e.a> agentFragments = new HashMap<>();
    private HashMap<String, NewsColumnRvListFragment> newsRvFragmentMap = new HashMap<>();
    private HashMap<String, TvCastParentFragment> tvCastFragmentMap = new HashMap<>();

    /**
     * A value of -1 means no location column is set.
     */
    private int locationColumnIndex = -1;
    private boolean homeLocationSet = false;

    private boolean isRedDotEnabled = false;
    private String currentColumnId = "0";

    // Shows the fragment for the given column, creating and caching it on first use.
    private void showColumn(NewColumn column, int position, int sectionPosition) {
        // columnId and columnKey hold the same string, the column ID in decimal. The fragment tag
        // and the map key therefore always match.
        String columnId = column.columnID + "";
        String columnName = column.columnName;
        String columnStyle = column.columnStyle;
        // currentColumnId2 is overwritten before any branch runs, so every thisAttID argument
        // built below gets this column's ID.
        currentColumnId2 = column.columnID;
        String columnKey = "" + column.columnID;
        setToolBarShowContent(column);
        j fragmentTransaction = fragmentManager.a();
        hideFragments(fragmentTransaction);
        // The event carries the section position first and the column position second.
        EventBus.getDefault().b(new SessionInfo.IntPairEvent(sectionPosition, position));

        // isShowIcon is "0" for every style except 新闻icon. For 新闻icon it is "2" only at position 0
        // when currentTitle is "1", and "1" otherwise. currentTitle must be non-null whenever a
        // 新闻icon column is shown.
        String isShowIcon ="0";
        if ("新闻icon".equalsIgnoreCase(columnStyle)){
            // This calls equals on currentTitle, so a null title throws here.
            if (currentTitle.equals("1")){
                if (position==0){
                    isShowIcon ="2";
                }else {
                    isShowIcon ="1";
                }
            }else {
                isShowIcon = "1";
            }
        }

        // The home-location fragment is discarded once the user moves to any other position. This
        // only happens when the location column sits at index 0 and homeLocationSet is false. The
        // fragment is found through its tag, which line 138 sets to the column ID string. It is
        // then removed from both the manager and newsFragmentMap, so the next visit to that column
        // builds a fresh fragment.
        if(position!=0){
            if(locationColumnIndex==0&&!homeLocationSet){
                List<Fragment> fragmentList = fragmentManager.c();
                for(int i = 0;i < fragmentList.size();i++){
                    Fragment fragment = fragmentList.get(i);
                    if(ReaderApplication.homeLocationColumn!=null&&fragment.C()!=null&&fragment.C().equalsIgnoreCase(ReaderApplication.homeLocationColumn.getColumnID()+"")){
                        fragmentTransaction.d(fragment);
                        break;
                    }
                }
                // This line runs even when the loop found no match.
                // ReaderApplication.homeLocationColumn must be non-null whenever this branch is
                // reached.
                newsFragmentMap.remove(ReaderApplication.homeLocationColumn.getColumnID()+"");
            }
        }
        // 新闻 and 新闻icon share one cache and one fragment type. They differ only in the isShowIcon
        // argument.
        if ("新闻".equalsIgnoreCase(columnStyle) || "新闻icon".equalsIgnoreCase(columnStyle)) {
            if (newsFragmentMap.get(columnKey) != null) {
                fragmentTransaction.e(newsFragmentMap.get(columnKey));
            } else {
                NewsViewPagerFragment fragment = new NewsViewPagerFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);
                bundle.putString("theParentColumnName", columnName);
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", position);
                // isHomeLocation is fixed when the fragment is created. A cached fragment keeps
                // the value it was built with, even if locationColumnIndex changes later. Because
                // locationColumnIndex defaults to -1 and positions are never negative, the flag
                // stays false until an index is set.
                bundle.putBoolean("isHomeLocation", position == locationColumnIndex);
                fragment.m(bundle);
                fragmentTransaction.a(R.id.container, fragment, columnId);
                newsFragmentMap.put(columnKey, fragment);
            }
            // The check runs on every visit, not only on creation, so createVideoCaptureIntent may
            // fire when returning to a cached column too. The same pattern repeats for the list,
            // Q&A, topic, subscribe and local styles.
            if (!newsFragmentMap.get(columnKey).J()){
                LogUtils.i(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-ListViewToTopMessageEvent-" + columnKey);
                createVideoCaptureIntent();
            }
        } else if ("读报".equalsIgnoreCase(columnStyle)) {
            if (epaperFragmentMap.get(columnKey) != null) {
                fragmentTransaction.e(epaperFragmentMap.get(columnKey));
            } else {
                EpaperFragment fragment = new EpaperFragment();
                Bundle bundle = new Bundle();
                bundle.putString("leftOrTab", columnBarState);
                bundle.putBoolean("showDotStarted", isRedDotEnabled);
                bundle.putInt("staBarHeight", statusBarHeight);
                fragment.m(bundle);
                epaperFragmentMap.put(columnKey, fragment);
                fragmentTransaction.a(R.id.container, fragment, columnId);
                // currentColumnId is updated only when an epaper fragment is first created.
                // Showing a cached epaper fragment again leaves it unchanged.
                currentColumnId = columnId;
            }
        } else if ("服务".equalsIgnoreCase(columnStyle)) {
            if (serviceFragmentMap.get(columnKey) != null) {
                fragmentTransaction.e(serviceFragmentMap.get(columnKey));
            } else {
                HomeServiceFragment fragment = new HomeServiceFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);
                fragment.m(bundle);
                fragmentTransaction.a(R.id.container, fragment, columnId);
                serviceFragmentMap.put(columnKey, fragment);
            }
        } else if ("服务分类".equalsIgnoreCase(columnStyle)) {
            if (serviceCategoryFragments.get(columnKey) != null) {
                fragmentTransaction.e(serviceCategoryFragments.get(columnKey));
            } else {
                HomeServiceFragment2 fragment = new HomeServiceFragment2();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);
                fragment.m(bundle);
                fragmentTransaction.a(R.id.container, fragment, columnId);
                serviceCategoryFragments.put(columnKey, fragment);
            }
        } else if ("外链".equalsIgnoreCase(columnStyle)) {
            //通过keyword去判断是否是有赞的界面
            String keyWord = column.keyword;
            // Any failure here falls back to the plain web view fragment. That includes a null or
            // non-JSON keyword, a missing isYouZan key, or a non-integer value. Only an exact
            // integer 1 selects the Youzan fragment.
            boolean isYouZan = false;
            try {
                JSONObject json = new JSONObject(keyWord);
                isYouZan = json.getInt("isYouZan")==1;
            }catch (Exception ex){
            }

            if (isYouZan) {//有赞界面
                if (youzanFragmentMap.get(columnKey) != null) {
                    fragmentTransaction.e(youzanFragmentMap.get(columnKey));
                } else {
                    YouzanFragment fragment = new YouzanFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", currentColumnId2);
                    bundle.putString("theParentColumnName", columnName);
                    bundle.putString("url", column.linkUrl);
                    bundle.putString("isYouZan",column.keyword);
                    fragment.m(bundle);
                    fragmentTransaction.a(R.id.container, fragment, columnId);
                    youzanFragmentMap.put(columnKey, fragment);
                }
              } else {//非有赞界面
                if (webViewFragments.get(columnKey) != null) {
                    fragmentTransaction.e(webViewFragments.get(columnKey));
                } else {
                    HomeWebViewFragment fragment = new HomeWebViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", currentColumnId2);
                    bundle.putString("theParentColumnName", columnName);
                    bundle.putString("url", column.linkUrl);
                    bundle.putString("isYouZan",column.keyword);
                    fragment.m(bundle);
                    fragmentTransaction.a(R.id.container, fragment, columnId);
                    webViewFragments.put(columnKey, fragment);
                }
            }
            // This runs after both the Youzan and the web view branches.
            setYouZanWebViewBack(false);

        } else if ("报料".equalsIgnoreCase(columnStyle)) {
            if (baoliaoFragmentMap.get(columnKey) != null) {
                fragmentTransaction.e(baoliaoFragmentMap.get(columnKey));
            } else {
                HomeBaoliaoFragment fragment = new HomeBaoliaoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);
                bundle.putString("theParentColumnName", columnName);
                fragment.m(bundle);
                fragmentTransaction.a(R.id.container, fragment, columnId);
                baoliaoFragmentMap.put(columnKey, fragment);
            }
        } else if ("直播".equalsIgnoreCase(columnStyle) || "推荐".equalsIgnoreCase(columnStyle) || "生活".equalsIgnoreCase(columnStyle)) {
            if (newsSubFragmentMap.get(columnKey) != null) {
                fragmentTransaction.e(newsSubFragmentMap.get(columnKey));
            } else {
                NewsColumnListFragment fragment = new NewsColumnListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.m(bundle);
                fragmentTransaction.a(R.id.container, fragment, columnId);
                newsSubFragmentMap.put(columnKey, fragment);
            }
            // The same rule as line 141 applies here. The check runs on every visit, so
            // createVideoCaptureIntent may fire for cached fragments as well.
            if (!newsSubFragmentMap.get(columnKey).J()){
                createVideoCaptureIntent();
            }
        } else if ("政情".equalsIgnoreCase(columnStyle)) {
            if (politicalFragmentMap.get(columnKey) != null) {
                fragmentTransaction.e(politicalFragmentMap.get(columnKey));
            } else {
                HomePoliticalFragment fragment = new HomePoliticalFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.m(bundle);
                fragmentTransaction.a(R.id.container, fragment, columnId);
                politicalFragmentMap.put(columnKey, fragment);
            }
        } else if ("积分商城".equalsIgnoreCase(columnStyle)) {

            if(scoreMallFragmentMap.get(columnKey) != null){
                    fragmentTransaction.e(scoreMallFragmentMap.get(columnKey));
                    // The GateEvent is posted only when an existing score-mall fragment is shown
                    // again and isScoreMallRefreshNeeded agrees. A freshly created fragment does
                    // not get it.
                    if (isScoreMallRefreshNeeded()) {
                        EventBus.getDefault().c(new SessionInfo.GateEvent(true));
                    }
                }else {
                    HomeScoreMallFragment fragment = new HomeScoreMallFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", currentColumnId2);
                    fragment.m(bundle);
                    fragmentTransaction.a(R.id.container,fragment,columnId);
                    scoreMallFragmentMap.put(columnKey,fragment);
                }

            //设置积分商城栏目特殊显示
            bottomMsgIcon.setVisibility(View.VISIBLE);
            leftIcon.setVisibility(View.VISIBLE);

            if (columnBarState != null) {
                if (columnBarState.equals("1")) {
                    menuIcon.setVisibility(View.INVISIBLE);
                    backIconYouZan.setVisibility(View.INVISIBLE);
                    searchContainer.setVisibility(View.INVISIBLE);
                } else {
                    menuIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                menuIcon.setVisibility(View.INVISIBLE);
            }
            LogUtils.e("img_score_rank", "VISIBLE");

        } else if ("问答+".equalsIgnoreCase(columnStyle)) {
            if (askBarFragments.get(columnKey) != null) {
                fragmentTransaction.e(askBarFragments.get(columnKey));
            } else {
                AskBarPlusColumnListFragment fragment = new AskBarPlusColumnListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.m(bundle);
                fragmentTransaction.a(R.id.container, fragment, columnId);
                askBarFragments.put(columnKey, fragment);
            }
            if (!askBarFragments.get(columnKey).J()){
                createVideoCaptureIntent();
            }

        } else if ("话题+".equalsIgnoreCase(columnStyle)) {
            if (topicFragments.get(columnKey) != null) {
                fragmentTransaction.e(topicFragments.get(columnKey));
            } else {
                TopicPlusColumnListFragment fragment = new TopicPlusColumnListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.m(bundle);
                fragmentTransaction.a(R.id.container, fragment, columnId);
                topicFragments.put(columnKey, fragment);
            }
            if (!topicFragments.get(columnKey).J()){
                createVideoCaptureIntent();
            }

        }else if ("话题详情".equals(columnStyle)) {
            if (topicDetailFragments.get(columnKey) != null) {
                fragmentTransaction.e(topicDetailFragments.get(columnKey));
            } else {
                TopicPlusColumnDetailFragment fragment = new TopicPlusColumnDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.m(bundle);
                fragmentTransaction.a(R.id.container, fragment, columnId);
                topicDetailFragments.put(columnKey, fragment);
            }
            if (!topicDetailFragments.get(columnKey).J()){
                createVideoCaptureIntent();
            }

        } else if ("个人中心".equalsIgnoreCase(columnStyle)) {
            if (homeFragmentMap.get(columnKey) != null) {
                // The user-center StateEvent is posted only on revisits, before the cached
                // fragment is shown. The first creation does not post it.
                EventBus.getDefault().c(new SessionInfo.StateEvent(true));
                fragmentTransaction.e(homeFragmentMap.get(columnKey));
            } else {
                // userCenterFragmentK always points at the most recently created user-center
                // fragment. It is assigned only here.
                userCenterFragmentK = new HomeUserCenterFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                userCenterFragmentK.m(bundle);
                fragmentTransaction.a(R.id.container, userCenterFragmentK, columnId);
                homeFragmentMap.put(columnKey, userCenterFragmentK);
            }
        } else if ("订阅".equalsIgnoreCase(columnStyle)) {
            if (subscribeFragments.get(columnKey) != null) {
                fragmentTransaction.e(subscribeFragments.get(columnKey));
            } else {
                SubListFragment fragment = new SubListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.m(bundle);
                fragmentTransaction.a(R.id.container, fragment, columnId);
                subscribeFragments.put(columnKey, fragment);
            }
            if (!subscribeFragments.get(columnKey).J()){
                createVideoCaptureIntent();
            }

        } else if ("本地".equalsIgnoreCase(columnStyle)) {
            if (localFragments.get(columnKey) != null) {
                fragmentTransaction.e(localFragments.get(columnKey));
            } else {
                // The title is cleared only on the first visit to a local column. This branch
                // builds its argument from the currentColumn field rather than the column
                // parameter, so currentColumn must be set and non-null beforehand.
                titleText.setText("");
                NewsColumnListFragment fragment = new NewsColumnListFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("searchbar", false);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                bundle.putString("clickFrom", "bottom_tab");
                fragment.m(bundle);
                fragmentTransaction.a(R.id.container, fragment, columnId);
                localFragments.put(columnKey, fragment);
            }
            if (!localFragments.get(columnKey).J()){
                createVideoCaptureIntent();
            }

        } else if ("人民日报推荐".equalsIgnoreCase(columnStyle)) {
            if (agentFragments.get(columnKey) != null) {
                fragmentTransaction.e(agentFragments.get(columnKey));
            } else {
                // The news SDK is configured only once per column, when its fragment is first
                // created. Revisits reuse the cached SDK fragment without repeating the setup. The
                // detail key is the activity's class name plus "_home_detail", and the same key is
                // passed to both registration calls.
                com.stonesun.newssdk.a.a(this);
                MAgent.setDebugMode(false);
                com.stonesun.newssdk.a.a(false);
                String className = HomeActivity.class.getName();
                com.stonesun.newssdk.a.a(new NewsAgentDetailActivity(), className + "_home_detail");
                com.stonesun.newssdk.a.a(HomeActivity.class.getName(),
                        getResources().getString(R.string.mana_dspot_tag), className + "_home_detail");
                com.stonesun.newssdk.e.a fragment = com.stonesun.newssdk.a.a(HomeActivity.class.getName());
                fragmentTransaction.a(R.id.container, fragment, columnId);
                agentFragments.put(columnKey, fragment);
            }
        } else if ("视频".equalsIgnoreCase(columnStyle)) {//视频栏目
            if (newsRvFragmentMap.get(columnKey) != null) {
                fragmentTransaction.e(newsRvFragmentMap.get(columnKey));
            } else {
                NewsColumnRvListFragment fragment = new NewsColumnRvListFragment();
                Bundle bundle = new Bundle();

                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                // Video columns are built as a list fragment with playback enabled and a top count
                // of zero.
                bundle.putBoolean("videoPlayer", true);//视频播放
                bundle.putInt("TopCount", 0);

                fragment.m(bundle);
                fragmentTransaction.a(R.id.container, fragment, columnId);
                newsRvFragmentMap.put(columnKey, fragment);
            }
        } else if ("电视".equalsIgnoreCase(columnStyle)||"广播".equalsIgnoreCase(columnStyle)) {//电视、广播
            if(tvCastFragmentMap.get(columnKey) != null){
                fragmentTransaction.e(tvCastFragmentMap.get(columnKey));
            }else {
                Fragment fragment = new TvCastParentFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId2);
                bundle.putString("theParentColumnName", columnName);
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", position);
                // This branch stores the raw column as the serializable argument. Most other
                // branches store the ExchangeColumnBean conversion instead.
                bundle.putSerializable("column", column);
                fragment.m(bundle);
                fragmentTransaction.a( R.id.container,  fragment ,columnId );
                // The fragment is declared as Fragment, so it has to be cast back before it can go
                // into the typed map. The cast always succeeds because it was just constructed as
                // TvCastParentFragment.
                tvCastFragmentMap.put(columnKey,(TvCastParentFragment) fragment);
            }
        }
        // onFragmentsCommitted runs only when the manager's result after the commit is true. A
        // false result is logged and skips the callback.
        fragmentTransaction.b();
        boolean isCommit = fragmentManager.b();
        LogUtils.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName+"-isCommit:"+isCommit);

        if (isCommit){
            onFragmentsCommitted();
        }
        // Analytics use currentColumn, not the column argument. fullColumn is preferred, and
        // columnName is used when fullColumn is empty. currentColumn must be non-null here.
        if (!StringUtils.isEmpty(currentColumn.fullColumn)) {
            AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.fullColumn);
        } else {
            AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.columnName);
        }

        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            // The epaper and user-center styles take one action-bar branch and every other style
            // takes the other. The action bar is re-read each time and skipped when absent.
            if("读报".equalsIgnoreCase(columnStyle)
                    || "个人中心".equalsIgnoreCase(columnStyle)){
                mActionBar.i();
            } else {
                mActionBar.m();
            }
        }
    }

}
