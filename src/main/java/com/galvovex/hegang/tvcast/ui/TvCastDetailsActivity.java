/*
 * Hosts one TvCastParentFragment for a column passed in the launching bundle, under a top bar that
 * shows the column name. initArguments reads the column, and initViews paints the top bar and adds
 * the fragment. addTvCastFragment dereferences column, so the bundle must carry "column" by the
 * time initViews runs. Orientation is tied to full screen: landscape hides the back bar and sets
 * the fullscreen window flag. The back key in landscape switches to portrait instead of leaving.
 */
package com.galvovex.hegang.tvcast.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegang.widget.TypefaceTextView;

public class TvCastDetailsActivity extends BaseActivity {
    @Bind(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tv_home_title;
    @Bind(R.id.tvcast_child_con)
    FrameLayout tvcast_child_con;
    @Bind(R.id.view_toolbar_bottom_line)
    View view_toolbar_bottom_line;
    int themeColor;
    private String title;
    private ColumnClassifyResponse.ColumnBean column;
    private FragmentManager fragmentManager;
    /**
     * Starts from the application context and is replaced with getApplication() in initTopView on
     * API 21 and above.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    @Bind(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initData() {

    }

    /**
     * true hides the back bar and sets FLAG_FULLSCREEN; false shows the bar and clears the flag.
     */
    private void setFullScreen(boolean enable) {
        if (enable) {
            toorbar_back_lay.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            toorbar_back_lay.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void onBackIconClick() {
        int orientation = getResources().getConfiguration().orientation;
        // In landscape the icon does not leave the screen; it sets the requested orientation to
        // landscape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            onBackPressed();
        }
    }

    private void addTvCastFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment fragment = new TvCastParentFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the column id, the column name and a converted column under these
        // keys.
        bundle.putInt("thisAttID", column.getColumnID());
        bundle.putString("theParentColumnName", column.getColumnName());
        bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(column));
        fragment.setArguments(bundle);
        // The container takes the column id as its view id, so replace targets it by that id, and
        // the fragment is tagged with the same id as a string; e.g. column 57 gives view id 57 and
        // tag "57".
        tvcast_child_con.setId(column.getColumnID());
        transaction.replace(tvcast_child_con.getId(), fragment, column.getColumnID()+"");
        transaction.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the system delivers the configuration change to this activity instead of
        // recreating it; landscape turns full screen on, and any other orientation turns it off.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int orientation = getResources().getConfiguration().orientation;
        // Back in landscape is consumed and switches to portrait, which ends full screen through
        // onConfigurationChanged; back in portrait gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Without "column" both column and title stay null.
        if (bundle.containsKey("column")) {
            column = (ColumnClassifyResponse.ColumnBean) bundle.getSerializable("column");
            title = column.getColumnName();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_details_activity_layout;
    }

    @Override
    protected void initViews() {
        // true makes the toolbar, back icon and bottom line black whatever the theme.
        initTopView(true);
        addTvCastFragment();
    }

    @Override
    protected boolean hasToolbarTitle() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return title;
    }

    public void initTopView(boolean blackBar) {
        // Below API 21 this block is skipped and themeColor stays 0; with blackBar true, only the
        // black colours below are applied.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            theme = (ThemeData) getApplication();
            // themeGray 1 uses the grey resource, 0 parses theme.themeColor with Color.parseColor,
            // and any other value uses black; only the 0 branch sets the status bar colour.
            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
                if (Build.VERSION.SDK_INT >= 16) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
                //注意要清除 FLAG_TRANSLUCENT_STATUS flag
                if (Build.VERSION.SDK_INT >= 21) {
                    getWindow().setStatusBarColor(blackBar ? getResources().getColor(R.color.black) : themeColor);
                }
            } else {
                themeColor = getResources().getColor(R.color.black);
            }
        }
        toolbar.setBackgroundColor(blackBar ? getResources().getColor(R.color.black) : themeColor);
        img_left_navagation_back.setBackgroundColor(blackBar ? getResources().getColor(R.color.black) : themeColor);
        view_toolbar_bottom_line.setBackgroundColor(blackBar ? getResources().getColor(R.color.black) : themeColor);
        // title is the column name read in initArguments, or null if none was given.
        tv_home_title.setText(title);
    }

    @OnClick({R.id.img_left_navagation_back})
    public void onViewClicked(View view) {
        // Only the back icon is routed here.
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackIconClick();
                break;
        }
    }
}
