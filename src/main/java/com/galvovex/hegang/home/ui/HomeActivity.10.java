package com.galvovex.hegang.home.ui;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.ColumnCache;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.contract.WxActivityView;
import com.galvovex.hegang.home.ui.political.HomePoliticalFragment;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.memberCenter.beans.AccountBaseInfo;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.LocationUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.DragGridView;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegangCommon.util.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeMallView,
        NavigationDrawerFragment.NavigationDrawerCallbacks,  DragGridView.OnDragGridViewItemClickListener,
        WxActivityView,
        SunColumnsView{
    @Bind(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;

    private NewColumn currentColumn;
    public int currentIndex = 0;
    private ArrayList<ImageView> bottomIcons = new ArrayList<>();
    private ArrayList<TextView> bottomTitles = new ArrayList<>();
    private String columnBarState = "0";
    /*二级页签*/
    private String secondTabId = "1";

    private boolean hasUnreadMsg = false;
    boolean isAutoPlayChecked = false;

    private boolean hasLoaded = false;
    private HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
    private HashMap<String, HomePoliticalFragment> politicalFragmentMap = new HashMap<>();
    //首页定位栏目 要插入的位置
    private int locationColumnIndex = -1;
    //是否已经设置过首页定位栏目
    private boolean homeLocationSet = false;
    //定位栏目第一个非隐藏的栏目
    private int firstVisibleIndex = -1;
    private boolean isHomeActive = false;
    //是否设置默认栏目
    private boolean defaultSwitchFound = false;
    //默认展示栏目的下标
    private int defaultIndex = -1;

    public int lastCurrIndex = -1;

    private ArrayList<ColumnClassifyResponse.ColumnsBean> columnBeans;
    private ColumnClassifyResponse.ColumnsBean defaultColumn;
    /**
     * 根据配置在子栏目中找到和地图定位相匹配的栏目加载到定位栏目中区
     */
    private void setLocationColumn(ColumnClassifyResponse.ColumnBean column, List<ColumnClassifyResponse.ColumnsBean> columnsBeans) {
        //定位到区县
        if (!StringUtils.isEmpty(LocationUtil.getDistrict())) {
            // A located district marks the home location column as active before matching.
            isHomeActive = true;
            matchLocationColumn(column, columnsBeans, false);
        } else {
            //定位失败，直接加载上次的首页定位栏目
            if (homeLocationSet) {
                matchLocationColumn(column, columnsBeans, false);
            } else {
                if (homeLocationSet) {
                    matchLocationColumn(column, columnsBeans, false);
                } else {
                    {//定位失败加载默认栏目
                        if (defaultColumn != null) {
                            Logger.error("location","定位失败，取接口返回的默认定位区的栏目："+defaultColumn.toString());
                            if (!homeLocationSet) {
                                ReaderApplication.homeCurrentLocationId = defaultColumn.getColumnID();
                            }
                            // Location failed on first load. The server default column replaces
                            // the location slot, and the method returns so the first-child
                            // fallback below is skipped.
                            ColumnCache.getInstance().columns.remove(locationColumnIndex);
                            NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultColumn);
                            newColumn.columnStyle = "新闻";
                            ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                            if (homeLocationSet || locationColumnIndex == 0) {
                                currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                                switchColumn(newColumn, currentIndex);
                            }
                            initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                            if (!(homeLocationSet) && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && locationColumnIndex == 0 && columnBeans!=null &&columnBeans.size()>= locationColumnIndex ) {
                                showColumn(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0)),locationColumnIndex , lastCurrIndex);
                            }
                            return;
                        }else if(columnsBeans.size()>0){//没有默认栏目则展示第一个栏目
                            ColumnClassifyResponse.ColumnsBean resultCol = columnsBeans.get(0);
                            Logger.error("location","定位失败，默认定位的栏目："+resultCol.toString());
                            if (!homeLocationSet) {
                                ReaderApplication.homeCurrentLocationId = resultCol.getColumnID();
                            }
                            ColumnCache.getInstance().columns.remove(locationColumnIndex);
                            NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(resultCol);
                            newColumn.columnStyle = "新闻";
                            ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                            if (homeLocationSet || locationColumnIndex == 0) {
                                currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                                switchColumn(newColumn, currentIndex);
                            }
                            initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                            if (!(homeLocationSet) && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && locationColumnIndex == 0 && columnBeans!=null &&columnBeans.size()>= locationColumnIndex ) {
                                showColumn(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0)),locationColumnIndex , lastCurrIndex);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     *  与定位相匹配的栏目加载到定位栏目中区
     * @param isCity   是否城市匹配
     */
    private void matchLocationColumn(ColumnClassifyResponse.ColumnBean column, List<ColumnClassifyResponse.ColumnsBean> columnsBeans, boolean isCity) {
        if (columnsBeans.size() > 0) {
            //拿到接口返回的第一个不为隐藏的栏目
            if (!homeLocationSet) {
                for (int i = 0; i < columnsBeans.size(); i++) {
                    // The first child whose isHide is 0 counts as visible. Its index is kept for
                    // later runs, because the scan only happens before the home location has been
                    // set.
                    if (columnsBeans.get(i).getIsHide() == 0) {
                        firstVisibleIndex = i;
                        break;
                    }
                }
            }
            for (ColumnClassifyResponse.ColumnsBean columnsBean : columnsBeans) {
                String locDistrict = isCity ? LocationUtil.getCity() : LocationUtil.getDistrict();
                //去掉接口返回的栏目的最后一个字
                String compareColumn = columnsBean.getColumnName().length() > 2 ? columnsBean.getColumnName().substring(0, columnsBean.getColumnName().length() - 1) : columnsBean.getColumnName();
                //去掉区县的最后一个字
                if (!StringUtils.isEmpty(locDistrict) && locDistrict.substring(0, locDistrict.length() - 1).contains(compareColumn) || homeLocationSet) {
                    //匹配到的栏目隐藏时改用第一个非隐藏的栏目
                    if (!homeLocationSet && columnsBean.getIsHide() == 1) {
                        // If no visible child was found earlier, the method returns without
                        // touching the column cache. The hidden match is then never shown.
                        if (firstVisibleIndex >= 0) {
                            columnsBean = columnsBeans.get(firstVisibleIndex);
                        } else {
                            return;
                        }
                    }
                    if (!homeLocationSet) {
                        // A positive id here marks the match as found. The fallback checks below
                        // rely on it staying at 0 or below when nothing matched.
                        ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                    }
                    Logger.error("location", "定位到的栏目：" + columnsBean.getColumnName());
                    // The location slot is removed and a new column is inserted at the same index.
                    // This keeps the list length and the positions of the other columns unchanged.
                    // locationColumnIndex must therefore be a valid index into the cache.
                    ColumnCache.getInstance().columns.remove(locationColumnIndex);
                    // On the first match the matched child is shown. Once the home location is
                    // set, the parent column is shown instead.
                    NewColumn newColumn = !homeLocationSet ? ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean) : ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(column);
                    newColumn.columnStyle = "新闻";
                    ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                    // The content is only switched when the location slot is the one on display:
                    // the home location is already set, the slot is first, or it is the configured
                    // default tab. Otherwise only the bottom bar is rebuilt.
                    if (homeLocationSet || locationColumnIndex == 0 || (defaultSwitchFound && defaultIndex == locationColumnIndex)) {
                        currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                        switchColumn(newColumn, currentIndex);
                    }
                    initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                    // The last condition always holds when the index is 0, so with a non-null
                    // columnBeans of size 0, get(0) would be reached. The
                    // isAutoCheckLocationColumn flag decides whether the first tab is opened
                    // automatically.
                    if (!(homeLocationSet) && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && locationColumnIndex == 0 && columnBeans!=null &&columnBeans.size()>= locationColumnIndex ) {
                        showColumn(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0)),locationColumnIndex , lastCurrIndex);
                    }

                    // Only the first matching child is used.
                    break;
                }
            }
            // 如果遍历整个集合没有找到与区县定位匹配的栏目
            if (!isCity && ReaderApplication.homeCurrentLocationId <= 0) {
                String locCity = LocationUtil.getCity();//城市不为空则按城市重新匹配
                if (!StringUtils.isEmpty(locCity)) {
                    matchLocationColumn(column, columnsBeans, true);
                } else {
                    // With no city either, the server's default location column takes the slot. If
                    // there is no default, the cache is left as it was.
                    if (defaultColumn != null) {
                        Logger.error("location","locCity为空，定位失败，取接口返回的默认定位区的栏目："+defaultColumn.toString());
                        if (!homeLocationSet) {
                            ReaderApplication.homeCurrentLocationId = defaultColumn.getColumnID();
                        }
                        ColumnCache.getInstance().columns.remove(locationColumnIndex);
                        NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultColumn);
                        newColumn.columnStyle = "新闻";
                        ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                        if (homeLocationSet || locationColumnIndex == 0 || (defaultSwitchFound && defaultIndex == locationColumnIndex)) {
                            currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                            switchColumn(newColumn, currentIndex);
                        }
                        initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                        if (!(homeLocationSet) && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && locationColumnIndex == 0 && columnBeans!=null &&columnBeans.size()>= locationColumnIndex) {
                            showColumn(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0)),locationColumnIndex , lastCurrIndex);
                        }
                        return;
                    }
                }
            }else if(isCity && ReaderApplication.homeCurrentLocationId <= 0){//区县和城市都没有匹配的栏目则展示第一个栏目
                ColumnClassifyResponse.ColumnsBean resultCol = columnsBeans.get(0);
                ReaderApplication.homeCurrentLocationId = resultCol.getColumnID();
                ColumnCache.getInstance().columns.remove(locationColumnIndex);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(resultCol);
                newColumn.columnStyle = "新闻";
                ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                if (defaultSwitchFound && defaultIndex == locationColumnIndex) {
                    currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                    switchColumn(newColumn, currentIndex);
                }
                initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
                if (!(homeLocationSet) && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && locationColumnIndex == 0 &&  columnBeans!=null && columnBeans.size()>= locationColumnIndex) {
                    showColumn(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0)),locationColumnIndex , lastCurrIndex);
                }
                return;
            }
        } else {
            //没有子栏目时展示该栏目本身
            ColumnCache.getInstance().columns.remove(locationColumnIndex);
            NewColumn newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(column);
            newColumn.columnStyle = "新闻";
            ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
            if (homeLocationSet || locationColumnIndex == 0 || (defaultSwitchFound && defaultIndex == locationColumnIndex)) {
                currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                switchColumn(newColumn, currentIndex);
            }
            initBottomNavigation(ColumnCache.getInstance().columns, currentIndex);
            if (!(homeLocationSet) && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && locationColumnIndex == 0 && columnBeans!=null &&columnBeans.size()>= locationColumnIndex ) {
                showColumn(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0)),locationColumnIndex , lastCurrIndex);
            }
        }
    }

    /**
     * Rebuilds the bottom tab bar from the columns chosen by initBottomUserTab. bottomIcons and
     * bottomTitles are cleared first so that their indexes match the tab positions.
     */
    private void initBottomNavigation(ArrayList<NewColumn> mColumnList, int currentIndex) {
        ArrayList<NewColumn> bottomTab = initBottomUserTab(mColumnList, this.columnBarState, this.secondTabId);
        if (this.llHomeBottomNavigationBottom != null && this.llHomeBottomNavigationBottom.getChildCount() > 0) {
            this.llHomeBottomNavigationBottom.removeAllViews();
        }

        if (this.bottomIcons != null && this.bottomIcons.size() > 0) {
            this.bottomIcons.clear();
        }

        if (this.bottomTitles != null && this.bottomTitles.size() > 0) {
            this.bottomTitles.clear();
        }
        //最多显示5个tab
        int tabNum = 5;
        // At most 5 tabs are shown. A larger list is cut to its first five entries.
        if (bottomTab != null && bottomTab.size() <= 5) {
            tabNum = bottomTab.size();
        }
        // A null bottomTab gives tabNum 5, and bottomTab.get(i) is still called.
        for (int i = 0; i < tabNum; ++i) {
            RelativeLayout convertView = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.home_navigation_bottom_item, this.llHomeBottomNavigationBottom, false);
            NewColumn newColumn = bottomTab.get(i);
            RelativeLayout navigationLL = (RelativeLayout) ButterKnife.findById(convertView, R.id.ll_navigation_bottom_item_news);
            ImageView navigationImg = (ImageView) ButterKnife.findById(convertView, R.id.img_navigation_bottom_item_icon);
            TextView navigationText = (TextView) ButterKnife.findById(convertView, R.id.tv_navigation_bottom_item_title);
            // The tab at currentIndex is drawn as selected.
            updateTabView(newColumn, navigationImg, navigationText, currentIndex == i);
            setTabClickListener(navigationLL, i, newColumn);
            bottomIcons.add(navigationImg);
            bottomTitles.add(navigationText);

            // The personal-centre tab uses the raised layout only when columnBarState is "1" and
            // there are unread messages. Any other tab uses it when colNaviType is "2".
            if ("个人中心".equalsIgnoreCase(newColumn.columnStyle)) {
                setBottomItemLayout(52, navigationLL, navigationImg, tabNum, this.columnBarState != null && this.columnBarState.equals("1") && hasUnreadMsg);
            } else {
                boolean navi = newColumn != null && newColumn.colNaviType != null && "2".equals(newColumn.colNaviType);
                setBottomItemLayout(52, navigationLL, navigationImg, tabNum, navi);
            }
            this.llHomeBottomNavigationBottom.addView(convertView);
            // The selected state is also set on the row view, so the background selectors can
            // reflect it.
            this.llHomeBottomNavigationBottom.getChildAt(i).setSelected(currentIndex == i);
            this.llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }
        // A single tab gives no navigation choice, so the whole bar is hidden.
        if(bottomTab.size() == 1){
            this.llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    /**
     * This works like initBottomNavigation but uses the columns directly instead of
     * initBottomUserTab. It also controls the red dot for replies.
     */
    private void refreshBottomNavigation(ArrayList<NewColumn> columns, int index, AccountBaseInfo.InteractionEntity interaction) {
        if (this.llHomeBottomNavigationBottom != null && this.llHomeBottomNavigationBottom.getChildCount() > 0) {
            this.llHomeBottomNavigationBottom.removeAllViews();
        }

        if (this.bottomIcons != null && this.bottomIcons.size() > 0) {
            this.bottomIcons.clear();
        }

        if (this.bottomTitles != null && this.bottomTitles.size() > 0) {
            this.bottomTitles.clear();
        }
        int tabNum = 5;
        if (columns != null && columns.size() <= 5) {
            tabNum = columns.size();
        }

        for (int i = 0; i < tabNum; ++i) {
            RelativeLayout convertView = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.home_navigation_bottom_item, this.llHomeBottomNavigationBottom, false);
            NewColumn newColumn = columns.get(i);
            RelativeLayout navigationLL = (RelativeLayout) ButterKnife.findById(convertView, R.id.ll_navigation_bottom_item_news);
            ImageView navigationImg = (ImageView) ButterKnife.findById(convertView, R.id.img_navigation_bottom_item_icon);
            TextView navigationText = (TextView) ButterKnife.findById(convertView, R.id.tv_navigation_bottom_item_title);
            ImageView navigationRedCircle = (ImageView) ButterKnife.findById(convertView, R.id.bottom_red_dot);
            updateTabView(newColumn, navigationImg, navigationText, index == i);
            setTabClickListener(navigationLL, i, newColumn);
            bottomIcons.add(navigationImg);
            bottomTitles.add(navigationText);
            // When tipoffReply is 1, only the personal-centre tab shows the dot. Other tabs keep
            // the visibility the layout gives them. Without replies, every dot is hidden.
            if (interaction != null && interaction.getTipoffReply() == 1) {
                if (newColumn.columnStyle.equalsIgnoreCase("个人中心")) {
                    navigationRedCircle.setVisibility(View.VISIBLE);
                }
            } else {
                navigationRedCircle.setVisibility(View.GONE);
            }
            if ("个人中心".equalsIgnoreCase(newColumn.columnStyle)) {
                setBottomItemLayout(52, navigationLL, navigationImg, tabNum, this.columnBarState != null && this.columnBarState.equals("1") && hasUnreadMsg);
            } else {
                boolean navi = newColumn != null && newColumn.colNaviType != null && "2".equals(newColumn.colNaviType);
                setBottomItemLayout(52, navigationLL, navigationImg, tabNum, navi);
            }
            this.llHomeBottomNavigationBottom.addView(convertView);
            this.llHomeBottomNavigationBottom.getChildAt(i).setSelected(index == i);
            this.llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }
        // As in initBottomNavigation, the bar is hidden when there is a single tab.
        if(columns.size() == 1){
            this.llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 设置底部栏目的布局参数
     */
    private void setBottomItemLayout(float height, RelativeLayout layout, ImageView icon, int tabNum, boolean flag) {
        // Each tab gets an equal share of the screen width. For example, 1080 px and 4 tabs give
        // 270 px per tab. With 52 dp at density 3 (156 px), the margin on each side is (270 - 156)
        // / 2 = 57 px.
        int width =getResources().getDisplayMetrics().widthPixels;
        int itemWidth = 0;
        int margin = 0;
        // The tabNum check avoids a division by zero. With no tabs, width and margin stay 0.
        if (tabNum != 0) {
            itemWidth = width/tabNum;
            margin =(int)((itemWidth - DensityUtils.dp2px(this, height))*0.5);
        }
        if(flag){
            // The raised tab has width 0 and weight 1, so the LinearLayout sizes it from the
            // weight. Its height is the given dp value, and the margins shrink it to the centred
            // width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(this, 0), DensityUtils.dp2px(this, height),1);
            params.setMargins(margin,0,margin,0);
            // Turning off child clipping lets the 60x44 dp icon, pushed down by 10 dp, draw past
            // the tab's bounds.
            layout.setClipChildren(false);
            layout.setLayoutParams(params);
            // View.setBackground only exists from API 16 (JELLY_BEAN), so older devices keep the
            // layout's own background.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                layout.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_up_bg));
            }
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(DensityUtils.dp2px(this, 60), DensityUtils.dp2px(this, 44));
            params1.setMargins(0, DensityUtils.dp2px(this, 10), 0, 0);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            icon.setLayoutParams(params1);
        }else{
            // A normal tab is exactly one width share wide and fills the bar's height.
            layout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                layout.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_bg));
            }
        }
    }

}
