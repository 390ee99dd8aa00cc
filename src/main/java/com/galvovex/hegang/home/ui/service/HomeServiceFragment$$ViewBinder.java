/*
 * Binds the fragment's four view fields from the inflated layout. Each view is looked up by
 * resource id and cast to its field's type, and unbind clears the fields again. The error layout
 * also gets a debouncing click listener that forwards taps to the fragment's onClick.
 */
package com.galvovex.hegang.home.ui.service;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class HomeServiceFragment$$ViewBinder<T extends HomeServiceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ww_home_service, "field 'wwHomeService'");
        target.wwHomeService = finder.castView(view, R.id.ww_home_service, "field 'wwHomeService'");
        view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        // One lookup serves both the field and the click listener, so the description names both;
        // it is reported if the view is missing.
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
        target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
    }

    /**
     * Only the fragment's references are dropped here; the listener set in bind stays on the view.
     */
    @Override
    public void unbind(T target) {
        target.wwHomeService = null;
        target.contentInitProgressbar = null;
        target.layoutError = null;
        target.errorIv = null;
    }
}
