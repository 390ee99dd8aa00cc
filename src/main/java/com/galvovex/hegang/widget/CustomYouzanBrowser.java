/*
 * Extends the shop browser view so that every change of its scroll position is passed on, after
 * the normal handling, to one listener of the ScrollWebView listener type.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youzan.androidsdkx5.YouzanBrowser;

/** The Youzan shop browser that tells a listener when its page scrolls. */
public class CustomYouzanBrowser extends YouzanBrowser {

    private ScrollWebView.OnScrollListener scrollListener;

    public CustomYouzanBrowser(Context context) {
        super(context);
    }

    public CustomYouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollWebView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolls are not reported; setting a new listener replaces the old
        // one.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
