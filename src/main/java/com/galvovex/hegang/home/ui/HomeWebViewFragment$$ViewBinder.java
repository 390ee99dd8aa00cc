/*
 * Binds the fragment's layout views to its fields and click handler in ButterKnife's view-binder
 * form. bind finds each view by id in the source, casts it to the field's type and stores it on
 * the target. The back button and the error layout also forward clicks to the target's single
 * onClick. unbind clears the same six fields.
 */
package com.galvovex.hegang.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeWebViewFragment$$ViewBinder<T extends HomeWebViewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field if the id is absent, so a
        // layout missing any of these views breaks binding instead of leaving a null field.
        target.swipeRefreshWebview = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'"), R.id.swiperefresh_webview, "field 'swipeRefreshWebview'");
        target.flHomeWebview = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_home_webview, "field 'flHomeWebview'"), R.id.fl_home_webview, "field 'flHomeWebview'");
        target.proNewslist = (AVLoadingIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'"), R.id.pro_newslist, "field 'proNewslist'");
        // The view found here is used both as the field value and as the click source, so the
        // description names both.
        View view = (View) finder.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
        target.imgbtnWebviewBack = (ImageButton) finder.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'");
        // DebouncingOnClickListener suppresses a quick repeat tap. onClick must tell the back
        // button from the error layout by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.errorIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The listeners set in bind stay on the views.
        target.swipeRefreshWebview = null;
        target.flHomeWebview = null;
        target.proNewslist = null;
        target.imgbtnWebviewBack = null;
        target.layoutError = null;
        target.errorIv = null;
    }
}
