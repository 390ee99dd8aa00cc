/*
 * Hosts one list fragment for a single column under a themed toolbar. The launching Bundle
 * supplies the column and its name through initArguments, which initViews depends on, since
 * showVideoList passes currentColumn to the fragment. initViews colours the status bar, title and
 * back icon from ThemeData and resource colours, then places NewsColumnRvListFragment in the
 * container. Full-screen playback is reported through changeFullFlag and setTabViewVisible, and
 * the back key reads that flag to return to portrait instead of leaving.
 */
package com.galvovex.hegang.videoPlayer.ui;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.widget.TypefaceTextView;

public class VideoListFragmentActivity extends BaseActivity {


    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tvHomeTitle;
    /**
     * Chosen from themeGray in initViews on SDK 21 and later; it feeds the status bar and,
     * depending on resources, the title and icon colours.
     */
    int toolbarColor;
    int iconColor;
    @Bind(R.id.rv_toolbar)
    RelativeLayout rv_toolbar;
    /**
     * Passed to the fragment under the key "column"; it stays null if the launching Bundle has no
     * such entry.
     */
    public Column currentColumn = null;
    private String columnName;
    /**
     * Casts the application context, so the application object must be a ThemeData or constructing
     * this activity throws ClassCastException.
     */
    private ThemeData themeData=((ThemeData) ReaderApplication.applicationContext);
    /**
     * Set only through changeFullFlag and cleared by the back key; while true, back leaves full
     * screen rather than the activity.
     */
    private boolean fullScreen=false;

    /**
     * Replaces whatever the container holds with a new list fragment whose arguments turn on
     * video-player mode, ask for zero top items and carry currentColumn; each call builds a fresh
     * fragment.
     */
    private void showVideoList(){
        FragmentTransaction fragmentManager= getSupportFragmentManager().beginTransaction();
        Fragment fragmentT = new NewsColumnRvListFragment();
        Bundle data = new Bundle();
        data.putBoolean("videoPlayer",true);
        data.putInt("TopCount",0);
        data.putSerializable("column", currentColumn);
        fragmentT.setArguments(data);

        fragmentManager.replace(R.id.container,fragmentT);
        // commit schedules the transaction, so the fragment is attached after this method returns
        // rather than during it.
        fragmentManager.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list_fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // Either value is null when its key is missing from the Bundle.
        currentColumn = (Column) arguments.getSerializable("column");
        columnName = arguments.getString("columnName" );

    }
    @Override
    protected void initData() {
    }
    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    @Override
    protected void initViews() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Adding and then clearing the translucent flag leaves it off, with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on, which a status bar colour needs in order to
            // show.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 1 picks the grey colour, 0 parses themeColor as a colour string
            // (parseColor throws IllegalArgumentException if it cannot parse it), and any other
            // value falls back to the theme colour resource.
            if (themeData.themeGray == 1) {
                toolbarColor = activity.getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                toolbarColor = Color.parseColor(themeData.themeColor);
            } else {
                toolbarColor = activity.getResources().getColor(R.color.theme_color);
            }
            applyStatusBarColor();


            // When the icon resource colour equals the theme colour resource, the icon follows the
            // runtime toolbarColor instead, so a parsed themeColor reaches the icon; grey mode
            // then forces white.
            iconColor = getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color) ? toolbarColor : getResources().getColor(R.color.toolbar_icon_bg);

            if (themeData.themeGray == 1) {
                iconColor = getResources().getColor(R.color.white);
            }

        }
        // Title colour, back icon and title text are set only when the header colour resource is
        // white; otherwise none of them is changed here.
        if (getResources().getColor(R.color.toolsbar_header_theme_color) == getResources().getColor(R.color.white)) {
            // isShowLogoThemeColor forces white; otherwise the font resource colour is used,
            // unless it equals the theme colour, in which case toolbarColor is, which stays 0
            // below SDK 21.
            if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
                tvHomeTitle.setTextColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : toolbarColor);
            } else {
                tvHomeTitle.setTextColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.toolbar_font_bg));
            }
            if (themeData.themeGray==1) {
                tvHomeTitle.setTextColor(getResources().getColor(R.color.white));
            }
            // iconColor is assigned only on SDK 21 and later, so on older devices it stays 0 and
            // the icon tint becomes transparent unless isShowLogoThemeColor picks white.
            imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                                ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : iconColor)));
            tvHomeTitle.setText(columnName);
        }
        // Runs whatever the SDK level or header colour, so the list is always placed once
        // initViews finishes.
        showVideoList();
    }
    /**
     * Only records the flag; it changes neither orientation nor window flags itself.
     */
    public void changeFullFlag(boolean flag){
        fullScreen=flag;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int keyAction = event.getKeyCode();
        switch (keyAction){
            // Back is always consumed: in full screen it requests portrait and clears the flag
            // without closing, otherwise it calls onBackPressed; other keys get the default
            // handling.
            case KeyEvent.KEYCODE_BACK:
                if (fullScreen){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullScreen=false;
                }else{
                    onBackPressed();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hiding the toolbar also sets FLAG_FULLSCREEN so the status bar hides with it; showing the
     * toolbar clears that flag again.
     */
    public void setTabViewVisible(boolean visible){
        rv_toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
