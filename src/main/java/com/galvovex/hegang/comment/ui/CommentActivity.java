/*
 * Hosts the comment list screen and embeds a CommentListFragment built from the launch extras. Its
 * comment button opens the input sheet, or first sends the user to log in or bind a phone. After
 * each submission it reloads the list. initViews and initData depend on the extras stored by
 * prepareData, so prepareData must run before them. initViews also picks the progress-bar tint
 * that showLoading later applies.
 */
package com.galvovex.hegang.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.CommentBaseActivity;
import com.galvovex.hegang.comment.presenter.CommitCommentPresenter;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.StatusBarUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.ToastUtil;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity extends CommentBaseActivity {

    public CommentListFragment commentListFragment;
    private Bundle extrasBundle;

    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img_btn_comment)
    ImageView imgBtnComment;
    @Bind(R.id.v_comment_content)
    View vCommentContent;

    private int progressTintColor;

    private Bundle launchBundle;
    /**
     * Casts the application context to ThemeData; initViews may change its themeGray, and that
     * object is shared by the whole app.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Override
    protected int getLayoutId() {
        return R.layout.comment_activity;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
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
    protected void prepareData(Bundle extrasBundle) {
        launchBundle = extrasBundle;
        this.extrasBundle = extrasBundle;
    }

    @Override
    protected void initViews() {
        // A themeGray of 0 means themeColor is parsed, and parsing a blank string would throw. A
        // blank color therefore switches the shared setting to 2, the default branch below. For
        // example, themeGray 0 with a blank themeColor ends up using theme_color.
        if(themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) themeData.themeGray = 2;

        if (themeData.themeGray == 1) {//灰度
            progressTintColor = getResources().getColor(R.color.one_key_grey);
        } else if(themeData.themeGray==0){
            progressTintColor = Color.parseColor(themeData.themeColor);
        }else {
            progressTintColor = this.getResources().getColor(R.color.theme_color);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        /**
         * 先根据容器ID从FragmentManager中查找已有的Fragment
         * */
        commentListFragment = (CommentListFragment) fragmentManager.findFragmentById(R.id.comment_fragment_container);
        // Reusing a fragment already in the container avoids adding a second copy when the
        // activity is recreated and the system has restored the earlier one.
        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
            // The fragment receives the same extras the activity was launched with, so it reads
            // whatever keys the caller passed.
            commentListFragment.setArguments(launchBundle);
            /**
             * 开启一个Fragment事务
             * */
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.comment_fragment_container, commentListFragment);
            transaction.commit();
        }

        commitCommentPresenterIml = new CommitCommentPresenter(this);
    }

    @Override
    protected void initData() {
        // Opens the input sheet at once when the isInput extra is true; an absent key counts as
        // false.
        Boolean isInput = extrasBundle.getBoolean("isInput",false);
        if (isInput) {
            showCommentComit(false);
            mMyBottomSheetDialog.showDialog();
        }
    }

    @Override
    protected void onCommitFinished(boolean success, int status) {
        // Reloads the list after every submission, successful or not; status is not used.
        commentListFragment.refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        commentListFragment = null;
    }
    @OnClick({ R.id.img_back, R.id.img_btn_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_btn_comment:
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    // Phone binding is required only when all four conditions hold: account info
                    // exists, uType is above 0, no mobile is stored, and the isMustBingPhone
                    // resource is "1". For example, uType 1 with a blank mobile and the resource
                    // set to "1" opens NewRegisterActivity2 instead of the input sheet.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                            && StringUtils.isBlank(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(activity, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.please_bing_phone_msg));
                    }else {
                        showCommentComit(false);
                        mMyBottomSheetDialog.showDialog();
                    }
                } else {
                    // A user who is not logged in goes to NewLoginActivity and the input sheet is
                    // not opened.
                    intent.setClass(activity, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),activity.getResources().getString(R.string.please_login));
                }
                break;
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * The right gesture closes the screen like the back button, while the left one does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightStatusBar(this);
        // Looks up the system status_bar_height dimension by name. getIdentifier returns 0 when it
        // is absent, and then vCommentContent keeps its layout height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int h = getResources().getDimensionPixelSize(resourceId);
            // Gives vCommentContent the status-bar height, offsetting the layout from the
            // transparent bar; a 24dp bar at density 3 gives 72 pixels.
            DensityUtils.setViewHeight(vCommentContent, h);
        }
    }

    @Override
    public void showLoading() {
        // The tint comes from initViews; until that runs, progressTintColor is 0, which is fully
        // transparent.
        contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(progressTintColor));
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {

    }

    public void showException(String message) {

    }
}
