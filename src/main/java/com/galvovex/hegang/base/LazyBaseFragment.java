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

import java.lang.reflect.Field;

/**
 * 懒加载[可见状态^第一次]
 */
public abstract class LazyBaseFragment extends Fragment {
    /**
     * Static, so every instance shares this value, and it is overwritten by the class name of each
     * fragment that runs c.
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

    protected abstract int getLayoutId();

    protected abstract void initViews();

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
    public void R() {
        super.R();
    }

    @Override
    public void T() {
        super.T();
        ButterKnife.unbind(this);
    }

    @Override
    public void U() {
        super.U();
        //通过反射把Fragment的字段t置空
        try {
            Field mChildFragmentManager = Fragment.class.getDeclaredField("t");
            mChildFragmentManager.setAccessible(true);
            mChildFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void V() {
        super.V();
        if (this.D()) {
            //用户不可见
            this.onInvisible();
        }
    }

    @Override
    public void W() {
        super.W();
        // The first resume is skipped, because the first load was already handled by lazyLoad.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (this.D()) {
            //用户可见
            this.onVisible();
        }
    }

    @Override
    public void a(Context paramContext) {
        super.a(paramContext);
        Logger.info(logTag,logTag+"onAttach(Context context)");
        activity = e();
        context = paramContext;
    }

    @Override
    public void b(Bundle paramBundle) {
        super.b(paramBundle);
        // initData runs once, either here or on the first visible change, whichever comes first,
        // because both check isFirstCreate.
        if (isFirstCreate) {
            isFirstCreate = false;
            lazyLoad();
        }
    }

    //有参数时调用onArgumentsReady
    @Override
    public void c(Bundle paramBundle) {
        super.c(paramBundle);
        logTag = getClass().getSimpleName();
        if (j() != null) {
            onArgumentsReady(j());
        }

    }

    //已经可见时会执行onVisible()
    @Override
    public void k(boolean isVisibleToUser) {
        super.k(isVisibleToUser);
        if (isVisibleToUser) {
            //被展示
            if (isFirstCreate) {
                isFirstCreate = false;
                lazyLoad();
            } else {
                //用户可见
                this.onVisible();
            }
        } else {
            //被隐藏
            if (isFirstHidden) {
                isFirstHidden = false;
                onFirstHidden();
            } else {
                //用户不可见
                this.onInvisible();
            }
        }
    }

    /**
     * Synchronized so the two entry points cannot run the first load twice at the same time.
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
    public void a(Activity paramActivity) {
        super.a(paramActivity);
        Logger.info(logTag,logTag+"onAttach(Activity activity)");
        activity = paramActivity;
        context = paramActivity;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle arg2) {
        // rootView is bound with ButterKnife here and unbound in T.
        rootView = inflater.inflate(getLayoutId(),container,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void a(View view, Bundle bundle) {
        super.a(view, bundle);
        initViews();
    }

    protected Context context = null;
    public View rootView;
    public Activity activity = null;


}
