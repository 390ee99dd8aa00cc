/*
 * Hosts one member-center list, either the user's comments or collected items, chosen by an int
 * passed in a Bundle under MEMBER_CENTER_TYPE. initArguments keeps that Bundle, and initData reads
 * the type from it. That type sets the header title and decides which fragment goes into the
 * container. fragmentManager is assigned in initData before showFragment uses it, so that order
 * must stay.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.memberCenter.ui.fragments.MyCollectFragment;
import com.galvovex.hegang.memberCenter.ui.fragments.MyCommentListFragment;

public class MyMemberCenterActivity extends BaseActivity {

    /**
     * Holds the value read from the Bundle: 1 shows comments, 4 shows collections, and any other
     * value shows no fragment and an empty title.
     */
    private int memberCenterType;// 当前展示的Fragment类型
    private FragmentManager fragmentManager;
    /**
     * The Bundle passed to initArguments, which initData reads the type from.
     */
    private Bundle savedArguments = null;

    /**
     * Bundle key under which callers pass the type to show.
     */
    public final static String MEMBER_CENTER_TYPE = "mctype";
    public final static int MEMBER_CNETER_TYPE_COLLECT = 4; // 收藏列表
    public final static int MEMBER_CENTER_TYPE_COMMENT = 1; // 留言列表
    /**
     * No case in showFragment or setTitleForType handles 7, so this type gives an empty title and
     * no fragment.
     */
    public final static int MEMBER_CENTER_TYPE_PRIVATELETTER = 7;
    ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    /**
     * 显示Fragment
     *
     * @param type
     */
    private void showFragment(int type) {
        // A fragment already in the container, such as one the fragment manager restored, is kept
        // and none is added, whatever type is passed.
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_member_center_container);
        if (fragment == null) {
            // Type 1 creates the comment list and type 4 the collection list; with any other type
            // fragment stays null and nothing is committed.
            switch (type) {
                case MEMBER_CENTER_TYPE_COMMENT:
                    fragment = new MyCommentListFragment();
                    break;
                case MEMBER_CNETER_TYPE_COLLECT:
                    fragment = new MyCollectFragment(); // 收藏列表
                    break;
            }

            if (fragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fl_member_center_container, fragment);
                transaction.commit();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_center_activity_fullscreen;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        this.savedArguments = savedInstanceState;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int themeColor;
            // The same three-way theme choice as the other member screens: 1 selects grey, 0
            // parses themeData.themeColor, and any other value uses the default colour.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = (Color.parseColor(themeData.themeColor));
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            applyStatusBarColor();
        }


    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.person_center);
    }

    @Override
    protected void initData() {
        // A missing key yields 0, which matches neither case below.
        memberCenterType = savedArguments.getInt(MEMBER_CENTER_TYPE, 0); // 获取要展示的Fragment类型
        fragmentManager = getSupportFragmentManager();
        setTitleForType(memberCenterType);
        showFragment(memberCenterType);
    }

    @Bind({R.id.toolbar})
    Toolbar toolbar;

    @Bind(R.id.tv_home_title)
    TextView tvHomeTitle;

    /**
     * Sets the header text to match the fragment showFragment picks for the same type.
     */
    private void setTitleForType(int type) {
        String title = null;
        switch (type) {
            case MEMBER_CENTER_TYPE_COMMENT:
                title = getString(R.string.my_comment);
                break;
            case MEMBER_CNETER_TYPE_COLLECT:
                title = getString(R.string.my_save);
                break;
            default:
                break;
        }
        // For an unmatched type, title is still null and the text view is given null, so the
        // header shows nothing.
        tvHomeTitle.setText(title);
    }
}
