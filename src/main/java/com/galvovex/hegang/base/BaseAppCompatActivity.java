/*
 * Gives every screen the same start-up order and the same shared references (activity, mContext,
 * readApp). It also keeps ActivityStack in step with the screens that are alive, adding each one
 * in onCreate and removing it in onDestroy. Subclasses supply the layout and the init steps, and
 * can override the should... hooks and initArguments.
 */
package com.galvovex.hegang.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.hegang.ReaderApplication;

import butterknife.ButterKnife;

/**
 * Root of every screen: hands the extras (never null) to initArguments, sets the layout of
 * getLayoutId() (setContentView binds the ButterKnife views), then runs initViews and initData.
 * Keeps the screen in ActivityStack while it lives.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
    /**
     * These fields are static, so they are shared by all screens. Each onCreate overwrites them
     * with the class name of the screen created last.
     */
    public static String TAG = "BaseAppCompatActivity";
    public static String activityName = "BaseAppCompatActivity";
    public static String logTag = "BaseAppCompatActivity";
    public Activity activity;
    public Context mContext;
    public ReaderApplication readApp;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected void initArguments(Bundle extras) {
    }

    protected boolean shouldHideNavigationBar() {
        return false;
    }

    protected boolean shouldAnimateFinish() {
        return false;
    }

    protected boolean shouldAnimateEnter() {
        return false;
    }

    protected boolean shouldExitApp() {
        return false;
    }

    public void setSwipeBackEnable(boolean enable) {
    }

    public ReaderApplication getBaseApplication() {
        return readApp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mContext = this;
        activityName = getClass().getSimpleName();
        TAG = activityName;
        logTag = activityName;
        // If the Application object is not a ReaderApplication, the app-wide instance is used
        // instead.
        readApp = getApplication() instanceof ReaderApplication ? (ReaderApplication) getApplication() : ReaderApplication.getInstace();
        ActivityStack.getInstance().addActivity(this);
        if (shouldHideNavigationBar()) {
            // Sticky immersive mode: the navigation bar stays hidden, comes back on a swipe and
            // hides again by itself.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        Bundle extras = getIntent().getExtras();
        // Arguments are handed over before the layout and initViews, so a subclass can read them
        // while it builds its views.
        initArguments(extras != null ? extras : new Bundle());
        // A layout id of 0 skips setContentView. That screen then has to set its content itself,
        // and ButterKnife binds only if it goes through this setContentView.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initViews();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to come after super.setContentView, because only then do the annotated views
        // exist. It also runs for subclasses that call setContentView themselves.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The screen leaves ActivityStack before the framework tears it down.
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
