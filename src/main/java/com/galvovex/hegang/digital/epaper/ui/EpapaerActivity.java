/*
 * Shows the e-paper screen inside an activity whose lifecycle hooks come from
 * BaseFragmentActivity. initViews picks a status bar color from the app-wide theme data and then
 * calls applyStatusBarColor, which reads that color. initData passes the launching intent's extras
 * to a new EpaperFragment and adds it to the content container. The other overrides give fixed
 * answers that the base class uses for layout, toolbar and transition behaviour.
 */
package com.galvovex.hegang.digital.epaper.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.digital.BaseFragmentActivity;

public class EpapaerActivity extends BaseFragmentActivity {
    /**
     * Holds the themed ARGB color chosen in initViews. It stays 0 (fully transparent) until then,
     * and below Lollipop it is never assigned.
     */
    private int systemBarColor;
    /**
     * The application object doubles as the theme holder. themeGray 1 selects gray mode, 0 selects
     * the custom themeColor string, and any other value selects the default theme color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window ignores setStatusBarColor, so
            // this flag must be set before applyStatusBarColor runs.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Color.parseColor throws for a string it cannot parse, for example anything other
            // than forms such as "#RRGGBB" or a named color, so mode 0 depends on themeColor being
            // well formed.
            if (themeData.themeGray == 1) {
                //设置状态栏颜色
                systemBarColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                //设置状态栏颜色
                systemBarColor = Color.parseColor(themeData.themeColor);
            } else {
                //设置状态栏颜色
                systemBarColor = getResources().getColor(R.color.theme_color);
            }
            applyStatusBarColor();
        }
    }

    @Override
    protected void initData() {
        FragmentTransaction fm = getSupportFragmentManager()
                .beginTransaction();
        Fragment demoFragment = new EpaperFragment();

        // getExtras returns null when the intent carried no extras. The casts below also unbox, so
        // both booleans must be present or a NullPointerException is thrown.
        Bundle bundle = getIntent().getExtras();
        bundle.putString("leftOrTab", bundle.getString("leftOrTab"));
        bundle.putBoolean("isHomeLeft", (Boolean) bundle.get("isHomeLeft"));
        bundle.putBoolean("isBackVisible", (Boolean) bundle.get("isBackVisible"));
        demoFragment.setArguments(bundle);
        fm.add(R.id.fl_epager_content, demoFragment);
        fm.commit();
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epaper;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return true;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected void applyStatusBarColor() { // 改变状态栏颜色
        // The toolbar_status_color resource wins unless it equals theme_color. In that case the
        // runtime theme color from initViews replaces it.
        int statusBarColor = getResources().getColor(R.color.toolbar_status_color);
        if (statusBarColor == getResources().getColor(R.color.theme_color)) {
            statusBarColor = this.systemBarColor;
        }

        // On API 23+ a white bar gets dark status icons so they stay visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && statusBarColor == getResources().getColor(R.color.white)) {
            // 白色的状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // 置灰
        if (themeData.themeGray == 1) {
            // In gray mode, setSystemUiVisibility replaces every flag, which also drops a
            // light-status-bar flag set just above. The gray systemBarColor then overrides any
            // resource color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusBarColor = this.systemBarColor;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme has to be applied before super.setContentView inflates the layout, or the
        // views would not pick up its attributes.
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
    }

}
