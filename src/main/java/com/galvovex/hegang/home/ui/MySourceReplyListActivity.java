/*
 * Hosts MySourceReplyFragment. It reads the column name from the incoming bundle for the toolbar
 * title and tints the status bar from the app theme on API 21 and later. It builds two layered
 * background drawables, and in initData adds the fragment to the my_tipoffs_list frame with the
 * column name as its argument.
 */
package com.galvovex.hegang.home.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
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

public class MySourceReplyListActivity extends BaseActivity {

    @Bind(R.id.my_tipoffs_list)
    FrameLayout myTipoffsFrameLayout;
    private MySourceReplyFragment replyFragment;
    private String columnName;
    /**
     * Two-layer backgrounds: a full-size fill under a white layer inset 2 px from the bottom, so a
     * 2 px strip of the lower colour shows along the bottom edge. The gray variant uses the ddd
     * text colour in place of the status bar colour.
     */
    private LayerDrawable backgroundDrawable, backgroundDrawableGray;
    private ThemeData themeData;
    /**
     * Set only on API 21 and later. Elsewhere it stays 0, which makes the first layer of
     * backgroundDrawable transparent.
     */
    private int statusBarColor;

    public MySourceReplyListActivity() {
        // Casts the application's static context to ThemeData when the activity object is
        // constructed.
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // The bundle must be non-null. If columnName is absent, getString returns null and the
        // toolbar title is null.
        columnName = savedInstanceState.getString("columnName");
    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 1 picks the grey resource, 0 parses themeColor, and any other value falls
            // back to the theme_color resource.
            if (themeData.themeGray == 1) {
                    statusBarColor  =  getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0 ) {
                statusBarColor = Color.parseColor(themeData.themeColor);

                } else {
                    statusBarColor = getResources().getColor(R.color.theme_color);
                }
            applyStatusBarColor();
        }
        ShapeDrawable shape1 = new ShapeDrawable();
        shape1.getPaint().setStyle(Paint.Style.FILL);
        shape1.getPaint().setColor(statusBarColor);
        ShapeDrawable shape2 = new ShapeDrawable();
        shape2.getPaint().setStyle(Paint.Style.FILL);
        shape2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));
        ShapeDrawable shape3 = new ShapeDrawable();
        shape3.getPaint().setStyle(Paint.Style.FILL);
        shape3.getPaint().setColor(getResources().getColor(R.color.white));
        Drawable[] layers = {shape1, shape3};
        Drawable[] layersGray = {shape2, shape3};
        backgroundDrawable = new LayerDrawable(layers);
        backgroundDrawable.setLayerInset(0, 0, 0, 0, 0);
        backgroundDrawable.setLayerInset(1, 0, 0, 0, 2);// 设置边距

        backgroundDrawableGray = new LayerDrawable(layersGray);
        backgroundDrawable.setLayerInset(0, 0, 0, 0, 0);
        backgroundDrawableGray.setLayerInset(1, 0, 0, 0, 2);// 设置边距
    }

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    @Override
    protected void initData() {
        String userId = "";
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
        addReplyFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_source_reply;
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
     * Forwards columnName under the same key. The commit is scheduled rather than immediate, so
     * the fragment attaches after this method returns.
     */
    private void addReplyFragment() {
        replyFragment = new MySourceReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnName", columnName);
        replyFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.my_tipoffs_list, replyFragment);
        fragmentTransaction.commit();

    }
}
