/*
 * Hosts a swipeable set of tabs for a service column. initViews themes the status bar, toolbar and
 * tab strip, then starts ServiceViewPagerPresenter with the column id. The presenter's
 * getServiceViewPagerColumns callback drops hidden sub-columns and hands the rest to setupTabs.
 * setupTabs builds one fragment for each sub-column of a supported style, fills the fragments,
 * titles and imageUrls lists in step so each index describes the same tab, and wires them to the
 * pager and tab strip. Rotating to landscape hides the toolbar and tabs and locks swiping until
 * the screen returns to portrait.
 */
package com.galvovex.hegang.home.ui.service;

import com.galvovex.hegang.util.CommonUtils;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.column.presenter.ServiceViewPagerPresenter;
import com.galvovex.hegang.contract.ServiceViewPagerView;
import com.galvovex.hegang.home.ui.adapter.ColumnPagerAdapter;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.hegang.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.hegang.home.ui.political.HomePoliticalFragment;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StatusBarUtil;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.ViewPagerSlide;
import com.galvovex.hegang.widget.tabSlideLayout.TabSlideLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;

public class HomeServiceViewPagerNewsListActivity extends BaseActivity implements ServiceViewPagerView, ViewPager.OnPageChangeListener {

    private Column column;

    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Bind(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;
    @Bind(R.id.fl_news_nice_tab_contaner)
    FrameLayout flNewsNiceTabContaner;
    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.vp_service_news)
    ViewPagerSlide vpServiceNews;
    @Bind(R.id.main_slide_layout)
    TabSlideLayout mainSlideLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tvHomeTitle;

    //pager
    private ArrayList<Fragment> fragments = new ArrayList();
    /**
     * titles and imageUrls grow in step with fragments, so position n in each list refers to the
     * same tab.
     */
    private ArrayList<String> titles = new ArrayList();
    private ArrayList<String> subColumnIcons = new ArrayList();
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ColumnPagerAdapter pagerAdapter;
    private ServiceViewPagerPresenter presenter;

    /**
     * Resolved theme colour, kept in a field because onConfigurationChanged reuses it for the
     * status bar on return to portrait.
     */
    int themeColor;
    private ThemeData theme;
    private int toolbarIconColor;

    private String columnName; //代表上级栏目名称

    {
        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle.containsKey("thisAttID")) {
            Integer.parseInt(bundle.getString("thisAttID"));
        }
        columnName = bundle.getString("columnName");
        // The serialized column is converted here, and its columnId is what initViews later passes
        // to the presenter.
        column = ExchangeColumnBean.exchangeNewColumn((NewColumn) bundle.getSerializable("column"));
    }

    @Override
    protected void initViews() {

        // Below API 21 this block does not run, so themeColor and toolbarIconColor keep their
        // default 0.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Translucent status bar
            window.setFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS , WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //将 FLAG_TRANSLUCENT_STATUS flag 清除
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );

            // Let the app draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Same three-way theme choice as elsewhere: themeGray 1 gives grey, 0 parses the
            // custom colour string, and anything else uses the theme_color resource.
            if (theme.themeGray == 1) {
                themeColor = activity.getResources().getColor(R.color.one_key_grey);
            } else {
                if (theme.themeGray == 0) {
                    themeColor = Color.parseColor(theme.themeColor);
                } else {
                    themeColor = activity.getResources().getColor(R.color.theme_color);
                }
            }

            applyStatusBarColor();

            // When the icon colour resource equals the theme colour resource, the icon follows the
            // runtime theme colour instead of the fixed value; the grey theme then forces white
            // icons.
            if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
                toolbarIconColor = themeColor;
            } else {
                toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }
            if (theme.themeGray == 1) {
                toolbarIconColor = getResources().getColor(R.color.white);
            }
        }
        // Title and back-arrow styling applies only when the header background resource is white,
        // and the title text is set here only in that case. isShowLogoThemeColor turns both to
        // white, and the grey theme forces a white title regardless.
        if (getResources().getColor(R.color.toolsbar_header_theme_color)
                == getResources().getColor(R.color.white)) {
            if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
                tvHomeTitle.setTextColor(getResources().getBoolean(R.bool.isShowLogoThemeColor)
                        ? getResources().getColor(R.color.white) : themeColor);
            } else {
                tvHomeTitle.setTextColor(getResources().getColor(getResources().getBoolean(R.bool.isShowLogoThemeColor)
                        ? R.color.white : R.color.toolbar_font_bg));
            }
            if (theme.themeGray == 1) {
                tvHomeTitle.setTextColor(getResources().getColor(R.color.white));
            }
            imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor)
                    ? getResources().getColor(R.color.white) : toolbarIconColor)));
            tvHomeTitle.setText(columnName);
        }

        // A tab strip whose background is exactly the theme_color resource is recoloured to the
        // runtime theme colour; other backgrounds, including drawables that are not plain colours,
        // stay as laid out.
        if (mainSlideLayout.getBackground() instanceof ColorDrawable && ((ColorDrawable) mainSlideLayout.getBackground()).getColor() == getResources().getColor(R.color.theme_color)) {
            mainSlideLayout.setBackgroundColor(themeColor);
        }
        if (mainSlideLayout.getIndicatorStyle() == 0) {
            mainSlideLayout.setIndicatorWidth(20);
        }

        // The column id is passed as a string, and the presenter's answer arrives in
        // getServiceViewPagerColumns.
        presenter = new ServiceViewPagerPresenter(activity, column.columnId + "", this);
        presenter.start();
    }


    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    public void getServiceViewPagerColumns(NewColumn newColumn, ArrayList<NewColumn> newColumnList) {
        // Hidden sub-columns (isHide other than 0) are removed in place through the iterator,
        // which avoids a ConcurrentModificationException while looping.
        Iterator<NewColumn> it = newColumnList.iterator();
        while (it.hasNext()) {
            NewColumn column = it.next();
            if (column.isHide != 0) {
                it.remove();
            }
        }

        // If exactly one visible sub-column remains and its style is "快讯公告", the parent column
        // itself becomes the only tab. For example, three sub-columns where two are hidden and the
        // third has that style give one tab built from newColumn.
        if (newColumnList.size() == 1 && newColumnList.get(0).columnStyle.equals("快讯公告")) {
            ArrayList<NewColumn> list = new ArrayList<>();
            list.add(newColumn);
            setupTabs(list);
        } else {
            setupTabs(newColumnList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_viewpager_newlist_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    @Override
    public void hideLoading() {
        // The tab container is shown only when there is more than one tab; a single tab keeps it
        // hidden, matching setupTabs.
        if (fragments.size() > 1)
            flNewsNiceTabContaner.setVisibility(View.VISIBLE);
        contentInitProgressbar.setVisibility(View.GONE);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the system bars, goes fullscreen, hides the toolbar and tabs, and stops
        // swiping between pages; portrait restores each of these and repaints the status bar with
        // themeColor.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {    //横屏
            StatusBarUtil.hideSystemUI(getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.GONE);
            flNewsNiceTabContaner.setVisibility(View.GONE);
            vpServiceNews.setSlide(false);

        } else { //竖屏
            StatusBarUtil.showSystemUI(getWindow().getDecorView());
            StatusBarUtil.setColor(this, themeColor, 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
            flNewsNiceTabContaner.setVisibility(View.VISIBLE);
            vpServiceNews.setSlide(true);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, any key press rotates back to portrait and is consumed, so back first
        // leaves fullscreen instead of closing the screen.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void showLoading() {
        flNewsNiceTabContaner.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);

        // Unlike initViews, there are only two cases here: grey for themeGray 1, and otherwise the
        // custom themeColor string is parsed.
        if (theme.themeGray == 1) {
            contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
        }

    }


    private void setupTabs(ArrayList<NewColumn> newSubColumnses) {

        // A null or empty list skips fragment creation, but the adapter is still attached with
        // whatever the lists already hold.
        if (newSubColumnses != null && newSubColumnses.size() > 0) {

            // Only visible sub-columns of the three recognised styles produce tabs; any other
            // style is skipped without adding a title or image, which keeps the three lists
            // aligned.
            for (NewColumn newColumns : newSubColumnses) {
                if("新闻".equalsIgnoreCase(newColumns.columnStyle)&&newColumns.isHide==0){
                    imageUrls.add(newColumns.imgUrl);
                    titles.add(newColumns.columnName);
                    // Tabs of this style receive the converted column as their only argument.
                    NewsColumnListFragment vi = new NewsColumnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumns));
                    vi.setArguments(bundle);
                    fragments.add(vi);
                }
                else if("政情".equalsIgnoreCase(newColumns.columnStyle)&&newColumns.isHide==0){
                    imageUrls.add(newColumns.imgUrl);
                    titles.add(newColumns.columnName);
                    HomePoliticalFragment vi = new HomePoliticalFragment();
                    Bundle bundle = new Bundle();
                    // This fragment takes the id and name as separate keys rather than as a column
                    // object.
                    bundle.putInt("thisAttID", newColumns.columnID);
                    bundle.putString("theParentColumnName", newColumns.columnName);
                    vi.setArguments(bundle);
                    fragments.add(vi);
                }
                else if("外链".equalsIgnoreCase(newColumns.columnStyle)&&newColumns.isHide==0){
                    imageUrls.add(newColumns.imgUrl);
                    titles.add(newColumns.columnName);
                    // Link tabs get the id, the name and the link URL, plus the converted column.
                    NewsWebViewFragment vi = new NewsWebViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("theParentColumnID", newColumns.columnID);
                    bundle.putString("theParentColumnName", newColumns.columnName);
                    bundle.putString("URL", newColumns.linkUrl);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumns));
                    vi.setArguments(bundle);
                    fragments.add(vi);
                }

            }


        }
        // The adapter and tab strip share these list instances; setupTabs appends to them without
        // clearing them first.
        pagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager(), fragments, titles, imageUrls, subColumnIcons);
        vpServiceNews.setAdapter(pagerAdapter);
        vpServiceNews.addOnPageChangeListener(this);
        // Keeps up to two pages on each side of the current one alive, so neighbouring tabs are
        // not recreated on every swipe.
        vpServiceNews.setOffscreenPageLimit(2);

        // Under the grey theme, an icon-colour setting of "0" is turned into "2" before it reaches
        // the tab strip; other values pass through unchanged.
        String isShowSubColumnIcon = getResources().getString(R.string.isSubColumnIconColor);
        if (theme.themeGray == 1) {
            if (isShowSubColumnIcon.equals("0")) {
                isShowSubColumnIcon = "2";
            }
        }
        mainSlideLayout.setViewPager(vpServiceNews, 0, imageUrls, subColumnIcons, isShowSubColumnIcon);

        // With a single tab the strip is hidden, and the toolbar shows that tab's name instead of
        // the parent column name.
        if (fragments.size() == 1) {
            flNewsNiceTabContaner.setVisibility(View.GONE);
            tvHomeTitle.setText(titles.get(0));
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showNetError() {

    }

    public void showException(String message) {

    }



}
