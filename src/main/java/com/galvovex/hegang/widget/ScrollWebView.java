/*
 * Passes each scroll change of the web view to one optional listener, after the superclass has
 * handled it, along with the view and the new and old offsets.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/** A web view that tells a listener when its content scrolls. */
public class ScrollWebView extends WebView {

    public interface OnScrollListener {
        void onScrollChanged(WebView webView, int x, int y, int oldx, int oldy);
    }

    private OnScrollListener scrollListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener, scrolling behaves as in the plain web view.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
