/*
 * Shows a left-hand column of paper titles next to a ViewPager that holds one date-list fragment
 * per paper, and returns the date the user picks to the caller. initViews styles the toolbar and
 * finds the views. Then initData reads the requested paper id, wires up the pager and starts the
 * presenter, which later calls setLoading, setView or showError. setView stores the response that
 * the pager adapter reads, builds the title column and may jump to the requested paper. Page
 * swipes and title taps both end in onPageSelected, which keeps the column's highlight and scroll
 * position in step with the pager.
 */
package com.galvovex.hegang.digital.epaperhistory.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.digital.BaseFragmentActivity;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.hegang.digital.epaperlayout.presenter.EpaperLayoutPresenter;
import com.galvovex.hegang.digital.epaperlayout.presenter.EpaperLayoutPresenterImpl;
import com.galvovex.hegang.digital.epaperlayout.view.EpaperLayoutView;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.Logger;
import com.umeng.analytics.MobclickAgent;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HistoryEpaperActivity extends BaseFragmentActivity implements
        EpaperLayoutView<EPaperResponse>, PerEpaperFragment.SelectDateListener {

    /**
     * Presenter that fetches the paper list. It is attached in initData or refreshView and
     * detached in onDestroy.
     */
    private EpaperLayoutPresenter loader;
    private MaterialProgressBar progressBar;

    private ImageView errorImage;
    private LinearLayout errorLayout;

    private ScrollView scrollView;
    private ViewPager viewPager;
    private LinearLayout topLayout;
    /**
     * Parallel arrays indexed by paper position and rebuilt by setView; for one paper they hold
     * its label, its marker icon and its whole row.
     */
    private TextView[] titleViews;
    private ImageView[] iconViews;
    private View [] contentViews;

    /**
     * Pager position last handled by onPageSelected. It starts at 0 to match the row that setView
     * highlights first.
     */
    private int currentPage = 0;

    /**
     * Resolved from themeData in initUI on API 21 and above; on older versions both keep the value
     * 0.
     */
    private int themeColor, iconColor;

    private EPaperResponse response;
    /**
     * Paper id parsed from the launching intent; 0 means there is no paper to jump to, so setView
     * stays on the first page.
     */
    private int currentPaperId;
    /**
     * Cached scroll view height and half of it; 0 means not yet measured, so the getters below
     * measure again until layout gives a non-zero size.
     */
    private int contentHeight = 0;
    private int halfHeight = 0;

    /**
     * Shared theme settings: themeGray 1 selects the fixed grey look, 0 selects the colour string
     * in themeColor, and any other value selects the app's default theme colour.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private PaperPagerAdapter mFragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_historypaper;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.forward_epaper);
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return true;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected void initArguments(Bundle bundle) {
    }

    /**
     * Half the visible scroll view height, used to centre a row. It is derived from
     * getScrollHeight and reused once it is non-zero.
     */
    private int getHalfScrollHeight()
    {
        if (halfHeight == 0) {
            halfHeight = getScrollHeight() / 2;
        }

        return halfHeight;
    }


    /**
     * Measured from the view's on-screen bounds, so it reads 0 before the first layout pass and is
     * only cached once it is non-zero.
     */
    private int getScrollHeight()
    {
        if (contentHeight == 0) {
            contentHeight = scrollView.getBottom() - scrollView.getTop();
        }

        return contentHeight;
    }

    private int getViewHeight(View view) {
        return view.getBottom() - view.getTop();
    }

    /**
     * Needs viewPager, which initUI finds during initViews. Any exception during setup is printed
     * and not rethrown.
     */
    @Override
    public void initData() {
        try {
            // PerEpaperFragment builds a string in this same "<id>:<date>" form when a date is
            // chosen.
            String dataJson = getIntent().getStringExtra("currentEpaper");
            // The extra is ignored when it is absent, empty or the literal text "null" in any
            // letter case.
            if (dataJson != null && !"null".equalsIgnoreCase(dataJson) && dataJson.length() > 0) {
                // Expected form "<paperId>:<date>"
                String[] dataStr = dataJson.split(":");
                // Only the part before the first colon is used: "12:x" gives currentPaperId 12,
                // and a non-numeric id leaves it at 0.
                if (dataStr != null && dataStr.length >= 2) {
                    try {
                        currentPaperId = Integer.parseInt(dataStr[0]);
                    }catch (Exception e){}
                }
            }

            // Attached here so that later setCurrentItem calls from setView and onItemClick reach
            // onPageSelected.
            viewPager.addOnPageChangeListener(pageChangeListener);
            mFragmentAdapter = new PaperPagerAdapter(getSupportFragmentManager());

            viewPager.setAdapter(mFragmentAdapter);

            // attachView comes before start so that the presenter has a view to report its results
            // to.
            loader = new EpaperLayoutPresenterImpl();
            loader.attachView(this);
            loader.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Greys out every row except the selected one, then shows the selected row's icon on a white
     * background. position must be inside the arrays that setView built.
     */
    private void highlightPage(int position) {
        for (int i = 0; i < titleViews.length; i++) {
            if(i != position) {
                iconViews[i].setVisibility(View.GONE);
                titleViews[i].setBackgroundResource(R.color.color_histroy_gray);
                titleViews[i].setTextColor(getResources().getColor(R.color.color_histroy_text));
            }
        }
        iconViews[position].setVisibility(View.VISIBLE);
        iconViews[position].setBackgroundResource(R.color.white);
        titleViews[position].setBackgroundResource(R.color.white);
    }

    private void scrollToPage(int position) {
        // Scroll so that the selected item sits in the middle of the scroll view
        int scrollHeight = contentViews[position].getTop() - getHalfScrollHeight() + getViewHeight(contentViews[position])/2;
        // Example: a row top of 600, a scroll view height of 400 (half 200) and a row height of 80
        // give 600 - 200 + 40 = 440, so the row's centre at 640 sits 200 below the new top, in the
        // middle of the view.
        scrollView.smoothScrollTo(0,scrollHeight);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // setCurrentItem is called only when the pager's item differs from arg0; when the
            // pager itself reports the change, the two already match.
            if(viewPager.getCurrentItem() != arg0)
                viewPager.setCurrentItem(arg0);

            // Highlighting and scrolling happen only on a real change. Selecting page 0 first
            // matches the initial currentPage and the highlight that setView already drew.
            if(currentPage != arg0) {
                highlightPage(arg0);
                scrollToPage(arg0);
            }

            // Updated after the check above, so that the comparison is always against the page
            // shown before.
            currentPage = arg0;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

    };


    /**
     * The page count follows the current response, so notifyDataSetChanged() must be called after the response
     * changes.
     */
    private class PaperPagerAdapter extends FragmentPagerAdapter {
        public PaperPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 until a response with papers arrives, so the pager stays empty and getItem() is
            // never asked for a page.
            return response != null && response.papers != null ? response.papers.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            PerEpaperFragment fragment = new PerEpaperFragment();
            Bundle bundle = new Bundle();
            // position indexes response.papers, which has at least getCount() entries because
            // getCount reads the same list.
            bundle.putLong("PER_EPAPER_ID", response.papers.get(position).id);
            bundle.putString("PER_EPAPER_CODE", response.papers.get(position).code);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public void initUI() {
        if (android.os.Build.VERSION.SDK_INT >=21) {
            Window window = getWindow();
            // The flag is added and then cleared, so translucent status ends up off;
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets setStatusBarColor in applyStatusBarColor take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // An empty colour string in mode 0 switches the mode to 2, so the default theme colour
            // is used and Color.parseColor is never given an empty string.
            if (themeData.themeGray == 0
                    && StringUtils.isEmpty(themeData.themeColor))
                themeData.themeGray = 2;
            if (themeData.themeGray == 1)
                themeColor = getResources().getColor(R.color.one_key_grey);
            else if (themeData.themeGray == 0)
                themeColor = Color.parseColor(themeData.themeColor);
            else
                themeColor = getResources().getColor(R.color.theme_color);
            // A resource that equals theme_color means "follow the runtime theme", so themeColor
            // replaces it. The same test is used for each toolbar colour below.
            if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color))
                iconColor = themeColor;
            else
                iconColor = getResources().getColor(R.color.toolbar_icon_bg);
            // Grey mode overrides the choice above and uses white icons.
            if (themeData.themeGray == 1)
                iconColor = getResources().getColor(R.color.white);

        }
        errorLayout = (LinearLayout) findViewById(R.id.loadexception);
        errorImage = (ImageView) findViewById(R.id.loadexception_image);

        RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_view_rl);
        View title_bar_line = findViewById(R.id.title_bar_view_line);
        TextView title_bar_title = (TypefaceTextView) findViewById(R.id.title_view_title);
        title_bar_title.setText(getString(R.string.forward_epaper));
        FrameLayout title_bar_back = (FrameLayout) findViewById(R.id.title_btn_back);
        ImageView title_bar_back_img = (ImageView) findViewById(R.id.image_left_back);
        // The back icon is tinted with iconColor, so this must come after the colour resolution
        // above.
        title_bar_back_img
                .setImageDrawable(BitmapUtils.tintDrawable(
                        getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        ColorStateList.valueOf(iconColor)));

        // Closes with the slide-out animation, the same exit that onBackPressed and
        // onSelectDateListener use.
        title_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
            }
        });

        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);

        scrollView = (ScrollView) findViewById(R.id.scrlllview);
        viewPager = (ViewPager) findViewById(R.id.pager_layout);
        topLayout = (LinearLayout) findViewById(R.id.layout_top);


        // Each toolbar part follows the runtime theme when its resource equals theme_color;
        // otherwise it uses the resource colour, except that grey mode forces themeColor.
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color))
            title_bar_layout.setBackgroundColor(themeColor);
        else {
            title_bar_layout
                    .setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            if (themeData.themeGray == 1)
                title_bar_layout.setBackgroundColor(themeColor);
        }
        if (getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color))
            title_bar_line.setBackgroundColor(themeColor);
        else {
            title_bar_line
                    .setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            if (themeData.themeGray == 1)
                title_bar_line.setBackgroundColor(themeColor);
        }
        if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color))
            title_bar_title.setTextColor(themeColor);
        else
            title_bar_title.setTextColor(getResources().getColor(R.color.toolbar_font_bg));

            // Runs whether or not the title resource matched theme_color, so grey mode always
            // gives a white title.
            if (themeData.themeGray == 1) {
                title_bar_title.setTextColor(getResources().getColor(R.color.white));
            }

        progressBar.setProgressTintList(ColorStateList.valueOf(themeColor));

        // Called last because it reads themeColor, which is set above.
        applyStatusBarColor();
    }

    @Override
    protected void applyStatusBarColor() {
        // Example: if toolbar_status_color equals theme_color, the status bar takes themeColor. A
        // white status bar on API 23 and above gets dark status icons through
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
        int statusBarColor = getResources().getColor(R.color.toolbar_status_color);
        if (statusBarColor == getResources().getColor(R.color.theme_color))
            statusBarColor = themeColor;

        if (statusBarColor == getResources().getColor(R.color.white)) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // In grey mode the status bar always takes themeColor. setSystemUiVisibility replaces the
        // earlier flags, so the light-status-bar flag set above is dropped.
        if(themeData.themeGray == 1)
        {
            if(Build.VERSION.SDK_INT >= 16){
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusBarColor = themeColor;
        }

        if (android.os.Build.VERSION.SDK_INT >= 21)
            getWindow().setStatusBarColor(statusBarColor);
    }

    @Override
    protected void initViews() {
        // The entry animation is set before the UI is built; initUI also finds the views that
        // initData needs later.
        overridePendingTransition(R.anim.slide_right_in, 0);
        initUI();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view so the presenter stops reporting to this activity once it is
        // destroyed.
        loader.detachView();
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
        // The flag works as a show/hide switch for the progress bar.
        progressBar.setVisibility(pullToRefresh ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(Throwable throwable) {
        // The whole error layout becomes a retry button, and in grey mode its image is desaturated
        // to match.
        errorLayout.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            errorImage.setColorFilter(colorMatrixColorFilter);
        }
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries through refreshView, which ignores rapid repeat taps.
                refreshView();
            }
        });
    }

    @Override
    public void setView(EPaperResponse response) {
        // An empty or missing list leaves the error layout hidden and the pager empty, because
        // getCount then returns 0.
        errorLayout.setVisibility(View.GONE);
        this.response = response;

        if (response != null && response.papers != null && response.papers.size() > 0) {

            // The arrays are rebuilt on each call, and every row is appended to topLayout.
            titleViews = new TextView[response.papers.size()];
            iconViews = new ImageView[response.papers.size()];
            contentViews = new View[response.papers.size()];
            for (int i = 0; i < response.papers.size(); i++) {
                EPaperResponse.Paper data = response.papers.get(i);
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_history_epaper, null);
                // The row's view id is its position, which onItemClick uses as the pager page.
                itemView.setId(i);
                TextView textView = (TextView) itemView
                        .findViewById(R.id.text);

                final ImageView imageView = (ImageView) itemView
                        .findViewById(R.id.iv_itemhistory_lefticon);

                // Same three-way choice as for themeColor: grey, the parsed theme colour in mode
                // 0, or otherwise the default theme colour.
                if(themeData.themeGray == 1)
                    imageView.setImageDrawable(BitmapUtils.tintDrawable(
                            getResources().getDrawable(R.drawable.icon_vertical_read),
                            ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey))));
                else
                    imageView.setImageDrawable(BitmapUtils.tintDrawable(
                            getResources().getDrawable(R.drawable.icon_vertical_read),
                            ColorStateList.valueOf(themeData.themeGray == 0
                                    ? Color.parseColor(themeData.themeColor)
                                    : getResources().getColor(R.color.theme_color))));


                textView.setText(data.name);
                titleViews[i] = textView;
                final int finalI = i;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v, finalI);
                    }
                });
                iconViews[i] = imageView;
                contentViews[i] = itemView;

                topLayout.addView(itemView);
            }

            // Row 0 starts highlighted to match currentPage 0 and the pager's first page.
            iconViews[0].setVisibility(View.VISIBLE);
            iconViews[0].setBackgroundResource(R.color.white);
            titleViews[0].setBackgroundResource(R.color.white);

            // Required after response changes so that the pager rereads getCount and builds one
            // fragment per paper.
            mFragmentAdapter.notifyDataSetChanged();

            // Jump to the paper passed in by the caller
            if(currentPaperId!=0){
                // Example: papers with ids 5 and 9 and a currentPaperId of 9 select page 1, which
                // fires onPageSelected to move the highlight and scroll; with no match the pager
                // stays on page 0.
                for(int i=0;i<response.papers.size();i++){
                    if(response.papers.get(i).id==currentPaperId){
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Skips rapid repeat taps, creates and attaches a presenter if none exists, then reloads.
     */
    public void refreshView() {
        if (ClickUtil.isFastClick())
            return;
        if (loader == null) {
            loader = new EpaperLayoutPresenterImpl();
            loader.attachView(this);
        }
        loader.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking pauses and resumes along with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    /**
     * Rapid repeat taps are ignored. The page comes from the row's view id, which setView set to
     * the row's index, so the selection flows through onPageSelected.
     */
    public void onItemClick(View view, int position) {
        if (ClickUtil.isFastClick())
            return;
        EPaperResponse.Paper data = response.papers.get(position);
        viewPager.setCurrentItem(view.getId());
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // Swiping right closes the screen, while swiping left does nothing.
        finish();
    }

    /**
     * Returns result code 2001 with the chosen "<paperId>:<date>" string under "selectData", then
     * closes with the slide-out animation.
     */
    @Override
    public void onSelectDateListener(String selectData) {
        Logger.error("onSelectDateListener : ", selectData);
        Intent data = new Intent();
        data.putExtra("selectData", selectData);
        setResult(2001, data);
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }
}
