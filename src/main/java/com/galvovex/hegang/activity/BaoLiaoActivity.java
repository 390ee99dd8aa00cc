/*
 * Hosts one HomeBaoliaoFragment in fl_baoliao_container under a themed toolbar. initArguments
 * reads the title and the isHomeLeft flag. initViews then colours the status bar and back icon
 * from the application's theme and adds the fragment, copying isHomeLeft into its bundle, so
 * initArguments must run first. Both the toolbar image and the system back key end in
 * onBackPressed, which asks the fragment whether it is empty or uploading before leaving.
 */
package com.galvovex.hegang.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.home.ui.HomeBaoliaoFragment;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegangCommon.util.ToastUtil;

public class BaoLiaoActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    int baseColor;
    private boolean isHomeLeft = false;
    private ThemeData themeData = new ThemeData();
    private String activityTitle = "";
    private int iconColor;
    HomeBaoliaoFragment baoliaoFragment;

    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;


    /**
     * The toolbar button goes through the same onBackPressed checks as the system back key.
     */
    @OnClick({R.id.img_left_navagation_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
        }
    };

    @Override
    protected void initArguments(Bundle bundle) {

        // With no bundle the title stays empty and isHomeLeft stays false. With a bundle the title
        // defaults to the resource string, and a "title" extra replaces it.
        if(bundle != null){
            isHomeLeft = bundle.getBoolean("isHomeLeft");
            activityTitle = getResources().getString(R.string.baoliao_activity_title);
            if(bundle.containsKey("title")){
                activityTitle = bundle.getString("title");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.baoliao_activity;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle(){
        return true;
    }

    @Override
    protected void initViews() {
        // Swipe-back is off, so a gesture cannot leave without the checks in onBackPressed.
        setSwipeBackEnable(false);
        if(Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();

            // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it unset.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the colour from applyStatusBarColor show.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            themeData = ((ThemeData) getApplication());

            // themeGray 1 picks the grey resource and 0 parses the themeColor string. Any other
            // value falls back to theme_color.
            if(themeData.themeGray ==1){
                baseColor=getResources().getColor(R.color.one_key_grey);
            }else if (themeData.themeGray==0){
                baseColor = Color.parseColor(themeData.themeColor);
            }else{
                baseColor = getResources().getColor(R.color.theme_color);
            }
            applyStatusBarColor();
        }

        // Below API 21 the block above is skipped, so themeData is the field's own instance and
        // baseColor stays 0. The icon takes the base colour only when toolbar_icon_bg equals
        // theme_color, and a grey theme forces white.
        if(getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)){
            iconColor = baseColor;
        }else{
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if(themeData.themeGray==1){
            iconColor =getResources().getColor(R.color.white);
        }
        imgLeftNavagationBack.setImageDrawable(
                BitmapUtils.tintDrawable(
                        getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        ColorStateList.valueOf(iconColor)
                ));

        // The fragment receives isHomeLeft through its own bundle; it is created only when the
        // fragment manager has not restored one into the container.
        baoliaoFragment = (HomeBaoliaoFragment) getSupportFragmentManager().findFragmentById(R.id.fl_baoliao_container);
        if (baoliaoFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            baoliaoFragment = new HomeBaoliaoFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isHomeLeft", isHomeLeft);
            baoliaoFragment.setArguments(bundle);

            transaction.add(R.id.fl_baoliao_container, baoliaoFragment);
            transaction.commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    protected String getToolbarTitleText() {
        return activityTitle;
    }

    @Override
    public void onBackPressed() {
        // With no fragment or an empty one, the screen finishes at once. During an upload a toast
        // is shown and the screen stays. Otherwise cancelAction handles it.
        if(baoliaoFragment == null || baoliaoFragment.isEmpty()){
            finish();
        } else if(baoliaoFragment.isSubmitting()) {
            ToastUtil.showShort(getApplicationContext(), getResources().getString(R.string.baoliao_upload_alert));
        } else{
            cancelAction();
        }
    }
}
