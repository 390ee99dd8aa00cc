/*
 * Hosts one column page. It reads the column and its header and list styles from the launch
 * arguments, and on Lollipop and later it tints the status bar from the application-wide theme. It
 * then adds a NewsColumnListFragment that carries the resolved values. initViews and
 * getToolbarTitleText rely on initArguments having set column and both styles first.
 * changeFullFlag records full-screen state, which makes the back key restore portrait instead of
 * leaving, and a landscape configuration change hides the system UI.
 */
package com.galvovex.hegang.home.ui.newsFragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.util.StatusBarUtil;
import com.galvovex.hegang.util.StringUtils;

/**
 * 栏目页
 */
public class NewsColumnListActivity extends BaseActivity {

    private int topStyle = 0;
    private int listStyle = 0;
    private Column column;

    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    /**
     * Theme state shared through the application object; initViews may write themeGray back into
     * it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Bind(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    /**
     * Checked by onKeyDown to decide whether back exits full-screen or leaves the page.
     */
    private boolean fullScreen = false;
    private int statusBarColor;

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_activity;
    }

    @Override
    protected void initArguments(Bundle arg) {
        // A Column must be passed under "column", since getToolbarTitleText calls methods on it.
        column = (Column) arg.getSerializable("column");
        // A launch argument wins; otherwise the integer resource supplies the default style.
        if (arg.containsKey("topStyle")) {
            topStyle = arg.getInt("topStyle");
        } else {
            topStyle = getResources().getInteger(R.integer.news_head_style);
        }
        if (arg.containsKey("listStyle")) {
            listStyle = arg.getInt("listStyle");
        } else {
            listStyle = getResources().getInteger(R.integer.news_list_style);
        }

    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消设置透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // A themeGray of 0 with no themeColor would leave parseColor nothing to parse, so it
            // switches to mode 2.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }

            // Mode 1 uses the grey colour, mode 0 parses themeColor, and any other value, such as
            // the fallback 2, uses theme_color.
            if(themeData.themeGray == 1){
                statusBarColor = getResources().getColor(R.color.one_key_grey);
            }else if(themeData.themeGray == 0){
                statusBarColor = Color.parseColor(themeData.themeColor);
            }else{
                statusBarColor = getResources().getColor(R.color.theme_color);
            }
            //设置状态栏颜色
            applyStatusBarColor();
        }

        // The fragment receives the resolved styles, so resource defaults reach it as well as
        // explicit arguments.
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        Fragment f = new NewsColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topStyle", topStyle);
        bundle.putInt("listStyle", listStyle);
        bundle.putSerializable("column", column);
        f.setArguments(bundle);
        t.add(R.id.fl_newColumnList_container, f);
        t.commit();

    }

    @Override
    protected void initData() {
    }

    public void changeFullFlag(boolean fullFlag) {
        fullScreen = fullFlag;
    }

    @Override
    protected String getToolbarTitleText() {
        // Falls back to an empty title when StringUtils.isEmpty reports the column name empty.
        return StringUtils.isEmpty(column.getColumnName()) ? "" : column.getColumnName();
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    public void hideShowFullScreenViews(boolean isScreenFull) {
        toorbar_back_lay.setVisibility(isScreenFull ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.img_left_navagation_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the system bars and sets FLAG_FULLSCREEN. Other orientations restore
        // them and reapply statusBarColor, which is still 0 if initViews skipped the Lollipop
        // block.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            StatusBarUtil.hideSystemUI(getWindow().getDecorView());
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            StatusBarUtil.showSystemUI(getWindow().getDecorView());
            StatusBarUtil.setColor(this, statusBarColor, 0);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full-screen, back forces portrait and clears the flag instead of finishing. Either
        // way the event is consumed, so the superclass never handles back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (fullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreen = false;
            } else {
                onBackPressed();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
