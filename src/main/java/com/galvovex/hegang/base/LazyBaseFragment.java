/*
 * Base fragment that runs initData once and reports later visibility changes. initData runs at
 * whichever comes first: the first visible hint once a view exists, onViewCreated for a page shown
 * before its view, or onActivityCreated. After that, setUserVisibleHint, onResume and onPause call
 * onVisible and onInvisible. onCreate stores the class name as logTag and passes the arguments to
 * onArgumentsReady. onCreateView inflates getLayoutId and binds ButterKnife, and onDestroyView
 * unbinds it.
 */
package com.galvovex.hegang.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.galvovex.hegangCommon.util.Logger;


/**
 * 懒加载[可见状态^第一次]
 */
public abstract class LazyBaseFragment extends Fragment {
    /**
     * Static and shared by every subclass. Each onCreate overwrites it, so it holds the name of
     * the most recently created fragment.
     */
    protected static String logTag="null";
    //是否第一次恢复
    private boolean isFirstResume = true;
    //是否第一次创建
    private boolean isFirstCreate = true;
    //是否第一次隐藏
    private boolean isFirstHidden = true;
    //为false时跳过一次initData
    private boolean isLazyLoaded = true;
    //视图创建前已被展示
    private boolean isShownBeforeView = false;

    protected abstract int getLayoutId();

    protected void initViews() {
        onPrepareLoad();
    }

    /**
     * 初始化视图前的准备
     */
    protected void onPrepareLoad() {
    }

    protected abstract void initData();

    /**
     * 收到参数时执行
     */
    protected abstract void onArgumentsReady(Bundle arguments);

    /**
     * 可见时执行
     */
    protected abstract void onVisible();

    /**
     * 不可见时执行
     */
    protected abstract void onInvisible();

    /**
     * 只在第一次隐藏时执行
     */
    private void onFirstHidden() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onInvisible fires on pause only when the visible hint says the page is shown.
        if (this.getUserVisibleHint()) {
            //用户不可见
            this.onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because the first showing goes through the lazy-load path.
        // Later resumes call onVisible.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (this.getUserVisibleHint()) {
            //用户可见
            this.onVisible();
        }
    }

    @Override
    public void onAttach(Context paramContext) {
        super.onAttach(paramContext);
        Logger.info(logTag,logTag+"onAttach(Context context)");
        // Subclasses read these before the view exists, for example AccountBaseFragment.onCreate.
        activity = getActivity();
        context = paramContext;
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        // initData runs once, here, on the first visible change once the view exists, or in
        // onViewCreated for a page shown before its view, because all check isFirstCreate.
        if (isFirstCreate) {
            isFirstCreate = false;
            lazyLoad();
        }
    }

    //有参数时调用onArgumentsReady
    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        logTag = getClass().getSimpleName();
        // onArgumentsReady is skipped entirely when the fragment has no arguments.
        if (getArguments() != null) {
            onArgumentsReady(getArguments());
        }

    }

    //已经可见时会执行onVisible()
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //被展示
            if (isFirstCreate) {
                // The hint can arrive before onCreateView. With no view yet, the flag defers
                // loading to onViewCreated.
                if (getView() != null) {
                    isFirstCreate = false;
                    lazyLoad();
                } else {
                    isShownBeforeView = true;
                }
            } else {
                //用户可见
                this.onVisible();
            }
        } else {
            //被隐藏
            if (isFirstHidden) {
                // The first hide only calls onFirstHidden, which is empty, so onInvisible is not
                // called that time.
                isFirstHidden = false;
                onFirstHidden();
            } else {
                //用户不可见
                this.onInvisible();
            }
        }
    }

    /**
     * Locked on the fragment instance, so the calls from the three lifecycle paths do not overlap.
     */
    private synchronized void lazyLoad() {
        if (isLazyLoaded) {
            //执行initData方法
            initData();
        } else {
            isLazyLoaded = true;
        }
    }

    @Override
    public void onAttach(Activity paramActivity) {
        super.onAttach(paramActivity);
        Logger.info(logTag,logTag+"onAttach(Activity activity)");
        activity = paramActivity;
        context = paramActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arg2) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(),container,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A page shown before its view existed loads now that the view is bound, before initViews.
        if (isFirstCreate && isShownBeforeView) {
            isFirstCreate = false;
            lazyLoad();
        }
        initViews();
    }

    protected Context context = null;
    public View rootView;
    public Activity activity = null;


}
