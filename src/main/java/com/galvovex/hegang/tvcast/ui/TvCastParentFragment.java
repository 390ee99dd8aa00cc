/*
 * Loads the sub-columns of one column and shows them in one of two child containers: as a list
 * child (TvCastFragment), or, when no visible sub-column remains, as a details child with a
 * player. onArgumentsReady stores argument values. initViews registers with EventBus, resolves the
 * theme color, takes the child fragment manager and calls loadData. The presenter answers through
 * getSunColumnsX and the loading and error callbacks. Pausing, hiding, visibility changes,
 * destruction and a matching ArticleStatusEvent release, pause, resume or initialize the details
 * player.
 */
package com.galvovex.hegang.tvcast.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.AccountBaseFragment;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.column.presenter.LocationPresenter;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegangCommon.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TvCastParentFragment extends AccountBaseFragment implements  SunColumnsView{

    /**
     * The cast requires the application context object to be a ThemeData, which supplies themeGray
     * and themeColor for initViews.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    int themeColor;
    private NewColumn column;
    @Bind(R.id.container_child_tvcast_list)
    FrameLayout container_child_tvcast_list;
    @Bind(R.id.container_child_tvcast_details)
    FrameLayout container_child_tvcast_details;

    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    private int attId;
    private LocationPresenter presenter;
    @Bind(R.id.loading_layout)
    LinearLayout loading_layout;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    private FragmentManager fragmentManager;
    private int currentIndex;
    private int currentViewpagerIndex;
    private boolean isNewsViewPager;
    private String parentColumnName;
    boolean showNiceTab;//首页是否显示orange tab
    /**
     * Stays -1 unless initViews runs inside HomeActivity; pausePlayer compares it with the event's
     * index.
     */
    private int homeCurrentIndex=-1;

    /**
     * Set only by the details branch of getSunColumnsX, so every player call first checks it for
     * null.
     */
    public TvCastDetailsFragment detailsFragment=null;

    /**
     * Creates the presenter on first use and requests the sub-columns of the given ID as a string,
     * e.g. 42 becomes "42". The answer comes back through getSunColumnsX.
     */
    private void loadData(int columnid) {
        if (presenter == null) {
            presenter = new LocationPresenter(this);
        }
        presenter.loadSunColumns(columnid + "");
    }

    /**
     * Cancels and drops the presenter, releases the details player and unregisters from EventBus.
     * The isRegistered check keeps the unregister matched to the register in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }

        if(detailsFragment!=null){
            detailsFragment.releasePlayer(true);
        }

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(detailsFragment!=null){
            detailsFragment.releasePlayer(true);
        }
    }

    /**
     * Android passes true here when the fragment becomes hidden; onPause then releases the player
     * and its view is paused. When the fragment is shown again, an existing player view is
     * resumed, otherwise the player is initialized.
     */
    @Override
    public void onHiddenChanged(boolean visible) {
        super.onHiddenChanged(visible);

        if(visible) onPause();

        if(detailsFragment!=null && detailsFragment.getPlayerView()!=null){
            if(visible) detailsFragment.getPlayerView().pause();
            else detailsFragment.getPlayerView().resume();
        }else if(detailsFragment!=null && !visible && detailsFragment.getPlayerView()==null){
            //播放器尚未初始化时先初始化
            detailsFragment.initPlayer();
        }
    }

    @Override
    public void getSunColumnsX(String result) {
        if (result == null || result.equals(""))
            return;

        ColumnClassifyResponse col = ColumnClassifyResponse.objectFromData(result);
        if(col==null) return;

        //移除隐藏的子栏目
        List<ColumnClassifyResponse.ColumnsBean> childColumns = col.getColumns();
        if(childColumns!=null && childColumns.size()>0){
            // Walks backwards so that removing index i shifts only entries already checked; any
            // nonzero isHide counts as hidden. With three children and index 1 hidden, index 2
            // moves down while the loop goes on to 0.
            for (int i = childColumns.size() - 1; i >= 0 ; i--) {
                if(childColumns.get(i).getIsHide()!=0){
                    col.getColumns().remove(i);
                }
            }
        }

        FragmentTransaction fragment = fragmentManager.beginTransaction();
        if(col!=null && col.getColumn()!=null && col.getColumns()!=null && col.getColumns().size()>0){
            TvCastFragment tvcastFragment = new TvCastFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("column", col);
            tvcastFragment.setArguments(bundle);
            // The container's ID becomes the column ID, and the child is added under it with that
            // ID as its tag. Column 42 uses container ID 42 and tag "42", the same tag the lookup
            // after commit uses.
            container_child_tvcast_list.setId(col.getColumn().getColumnID());
            if (tvcastFragment.isAdded()) return;
            fragment.add(container_child_tvcast_list.getId(), tvcastFragment, ""+col.getColumn().getColumnID());
            if(getActivity() instanceof TvCastDetailsActivity){
                ((TvCastDetailsActivity) getActivity()).initTopView(false);
            }
            container_child_tvcast_list.setVisibility(View.VISIBLE);
            container_child_tvcast_details.setVisibility(View.GONE);

        } else if(col!=null && col.getColumn()!=null && col.getColumns()!=null && col.getColumns().size()<=0){
            // Reached when every child was hidden or none came back. The details fragment gets the
            // parent column plus both indices from the arguments; a null child list matches
            // neither branch.
            detailsFragment= new TvCastDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("column", col.getColumn());
            bundle.putInt("currentIndex", currentIndex);
            bundle.putInt("currentViewpagerIndex", currentViewpagerIndex);
            detailsFragment.setArguments(bundle);
            container_child_tvcast_details.setId(col.getColumn().getColumnID());
            if (detailsFragment==null || detailsFragment.isAdded()) return;//判断当前要添加的fragment是否已经被添加
            fragment.add(container_child_tvcast_details.getId(), detailsFragment, ""+col.getColumn().getColumnID());
            container_child_tvcast_list.setVisibility(View.GONE);
            container_child_tvcast_details.setVisibility(View.VISIBLE);

        }


        // After committing, pending transactions run right away only if a fragment with this
        // column's tag is already found and this fragment is not being removed.
        fragment.commit();
        if(fragmentManager!=null && !isRemoving() && col.getColumn()!=null){
            Fragment fd = fragmentManager.findFragmentByTag("" + col.getColumn().getColumnID());
            if(fd!=null){
                fragmentManager.executePendingTransactions();
            }
        }

    }

    /**
     * Becoming invisible releases the player through onPause. Becoming visible resumes the
     * existing player view, or initializes the player if it has none.
     */
    @Override
    public void setUserVisibleHint(boolean curVisible) {
        super.setUserVisibleHint(curVisible);
        if(!curVisible) onPause();

        if(curVisible){
            if(detailsFragment!=null && detailsFragment.getPlayerView()!=null){
                detailsFragment.getPlayerView().resume();
            }else if(detailsFragment!=null){
                detailsFragment.initPlayer();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_parent_layout;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);

        if(getActivity() instanceof HomeActivity){
            homeCurrentIndex=((HomeActivity) getActivity()).currentIndex;
        }

        // A themeGray of 1 uses the grey resource and 0 parses theme.themeColor as a color string;
        // any other value falls back to the theme_color resource.
        if(theme.themeGray == 1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }else if(theme.themeGray == 0){
            themeColor = Color.parseColor(theme.themeColor);
        }else{
            themeColor = getResources().getColor(R.color.theme_color);
        }
        showNiceTab = context.getResources().getString(R.string.logo_toolbar_home_news_one_column_ishow).equals("1");//首页单独栏目是否使用orange tab样式

        avloadingprogressbar.setIndicatorColor(themeColor);
        if(activity instanceof HomeActivity){
            ((HomeActivity) activity).setIsShowSubScribe(isNewsViewPager);//首页将该页面设置为NewsViewPager的child时，设置不显示订阅图标
            ((HomeActivity) activity).setIsShowNiceTab(showNiceTab,isNewsViewPager,parentColumnName);//首页将该页面设置为NewsViewPager的child时，设置不显示更新Tab的Logo
        }

        // Child fragments are added through the manager returned by getChildFragmentManager(), and loading starts only
        // after it is set, since the result callback uses it.
        fragmentManager=getChildFragmentManager();//这里使用getFragmentManager
        // attId stays 0 when the arguments carry no "thisAttID" key, so the request then asks for
        // column "0".
        loadData(attId);
    }

    @Override
    protected void onArgumentsReady(Bundle args) {
        // Each key is read only if present, so absent keys leave the field defaults (0, false,
        // null) in place. getArguments() must not be null here.
        if(getArguments().containsKey("column")) {
            column = (NewColumn) getArguments().getSerializable("column");

            if(getArguments().containsKey("theParentColumnName")){
                // Set only when both "column" and "theParentColumnName" are present; the column's
                // own name is used if the stored value is null.
                parentColumnName=getArguments().getString("theParentColumnName",column.columnName);
            }
        }
        if(getArguments().containsKey("thisAttID"))
            attId = getArguments().getInt("thisAttID",-1);
        if(getArguments().containsKey("currentIndex")){
            currentIndex=getArguments().getInt("currentIndex",-1);
        }
        if(getArguments().containsKey("currentViewpagerIndex")){
            currentViewpagerIndex=getArguments().getInt("currentViewpagerIndex",-1);
        }
        if(getArguments().containsKey("isNewsViewPager")){
            isNewsViewPager=getArguments().getBoolean("isNewsViewPager");
        }
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                break;
        }
    }


    /**
     * Delivered on the main thread. Acts only for events whose title equals the fixed string, and
     * only when a details child exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pausePlayer(SessionInfo.ArticleStatusEvent event) {
        //将事件转发给详情子fragment
        if(event.title.equals("\u5e7f\u64ad\u7535\u89c6")){
            if(detailsFragment!=null){
                // Applies only when the parent fragment has no parent of its own and is a
                // NewsViewPagerFragment. With homeCurrentIndex 2 and currentViewpagerIndex 1, an
                // event with index 2 and count 1 passes event.flag to releasePlayer; any mismatch
                // passes true.
                if(getParentFragment()!=null && getParentFragment().getParentFragment()==null){
                    Logger.error("tvcast","\u5f53\u524d\u9875\u9762\u7684parent fragment:"+getParentFragment().toString());
                    if(getParentFragment() instanceof NewsViewPagerFragment){
                        //所在的主页没有被切换走，当前点击的Fragment也没被切换
                        if(homeCurrentIndex==event.index && event.count==currentViewpagerIndex)
                            detailsFragment.releasePlayer(event.flag);
                        else detailsFragment.releasePlayer(true);
                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading_layout.setVisibility(View.GONE);
    }

    /**
     * The message is ignored. Both error callbacks only show layout_error, and no method here
     * hides it again.
     */
    @Override
    public void showError(String msg) {
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        layout_error.setVisibility(View.VISIBLE);
    }
}
