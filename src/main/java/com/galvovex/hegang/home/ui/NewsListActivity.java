/*
 * Shows one news column on its own screen. initArguments takes a serialized Column from the
 * incoming bundle and uses its name as the toolbar title. initViews sets the status bar window
 * flags and theme state, and initData adds a NewsColumnListFragment carrying the same Column. A
 * right move gesture closes the screen.
 */
package com.galvovex.hegang.home.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.hegang.util.StringUtils;

public class NewsListActivity extends BaseActivity {

    private String title = "";
    private Column column;
    @Bind(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;


    private ThemeData themeData;

    public NewsListActivity() {
        themeData = (ThemeData) ReaderApplication.applicationContext;

    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // A null bundle or a missing column leaves the title empty and column null, and the
        // fragment then receives a null column.
        if (savedInstanceState != null) {
            column = (Column) savedInstanceState.getSerializable("column");

            if (column != null) {
                title = column.getColumnName();

            }
        }
    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 0 with no themeColor is switched to 2, so later checks take the
            // theme_color resource branch instead of parsing a missing colour. This writes to the
            // shared ThemeData, so other screens see the change.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            if (themeData.themeGray == 1) {
                getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                Color.parseColor(themeData.themeColor);
            } else {
                getResources().getColor(R.color.theme_color);
            }
        }
        // Unlike the block above, this call runs on every API level.
        applyStatusBarColor();
    }

    @Override
    protected String getToolbarTitleText() {
        return title;
    }

    @Override
    public void rightMoveEvent() {
        // A right move finishes the activity, while leftMoveEvent does nothing.
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    protected void initData() {
        FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
        Fragment fg = new NewsColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", column);
        fg.setArguments(bundle);
        fr.add(R.id.layout_newslist_content, fg);
        // commitAllowingStateLoss lets the add proceed even after the activity state has been
        // saved, at the cost of the add being missing if that saved state is restored.
        fr.commitAllowingStateLoss();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newslist;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }
}
