package com.galvovex.hegang.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.hegang.base.AccountBaseFragment;
import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * Youzan fragment base.
 */
public abstract class YouzanFragmentBase extends AccountBaseFragment {
    /**
     * Owned by this fragment, which destroys it on R() and before a new view replaces it.
     */
    private YouzanBrowser browser;
    /**
     * browserReady indicates whether the browser created in onCreateView() may be handed out.
     */
    private boolean browserReady;

    @Override
    public void onDestroy() {
        if (browser != null) {
            browser.destroy();
            browser = null;
        }

        super.onDestroy();
    }

    protected abstract int getLayoutRes();

    protected abstract int getBrowserViewId();

    @Override
    public void onDestroyView() {
        // Once T() runs, getBrowser returns null even though the field is still set.
        browserReady = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause runs after super, and resume below runs before super. Both assume onCreateView has
        // already set browser.
        browser.onPause();
    }

    @Override
    public void onResume() {
        browser.onResume();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A re-created view would otherwise leave the previous browser alive.
        if (browser != null) {
            // release the browser of a previous view
            browser.destroy();
        }
        View root = inflater.inflate(getLayoutRes(), container, false);
        browser = (YouzanBrowser) root.findViewById(getBrowserViewId());
        browserReady = true;
        return root;
    }

    /**
     * @return the browser, or null if it is not available.
     */
    public YouzanBrowser getBrowser() {
        // This is null before onCreateView and after T().
        return browserReady ? browser : null;
    }

}
