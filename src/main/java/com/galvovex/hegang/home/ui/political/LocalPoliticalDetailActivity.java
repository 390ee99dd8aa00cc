/*
 * Hosts a HomePoliticalFragment for one child column picked in LocalPoliticalActivity.
 * initArguments reads the column id and name from the intent extras. initViews styles the status
 * bar and adds the fragment, passing the id under "thisAttID". initData then sets the title to the
 * column name.
 */
package com.galvovex.hegang.home.ui.political;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.util.StringUtils;

public class LocalPoliticalDetailActivity extends BaseActivity {

    @Bind(R.id.fl_local_political_detail_contaner)
    FrameLayout flLocalPoliticalDetailContaner;
    /**
     * Both values come from the extras set by LocalPoliticalActivity's click listener; a missing
     * id reads as 0 and a missing name as null.
     */
    private int localColumnId;
    private String localColumnName;

    /**
     * Shared application theme; the fallback in initViews writes to it.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    @Override
    protected void initArguments(Bundle bundle) {
        localColumnId = bundle.getInt("localColumnId");
        localColumnName = bundle.getString("localColumnName");
    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Same rule as on the list screen: a custom theme with no color string falls back to
            // mode 2, so Color.parseColor is never given an empty value.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            int toolbar_color = 0;
            if (themeData.themeGray == 1) {
                toolbar_color = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                toolbar_color = Color.parseColor(themeData.themeColor);
            } else {
                toolbar_color = getResources().getColor(R.color.theme_color);
            }
        }
        // Unlike the list screen, this call runs on every API level, not only from API 21 on.
        applyStatusBarColor();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        HomePoliticalFragment homePoliticalFragment = new HomePoliticalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", localColumnId);
        // Arguments are attached before the transaction is committed, so they are in place when
        // the fragment is created.
        homePoliticalFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.fl_local_political_detail_contaner, homePoliticalFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {
        setTitle(localColumnName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_political_detail;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    /**
     * Returns null; the title comes from setTitle in initData instead.
     */
    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
}
