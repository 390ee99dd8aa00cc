/*
 * Connects the list, the loading indicator, the loading layout and the error layout of
 * TvCastFragment to its fields by resource id, casting each view to the type of its field.
 * findRequiredView throws if any id is missing from the inflated layout. unbind nulls all four
 * fields so the fragment drops its view references.
 */
package com.galvovex.hegang.tvcast.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class TvCastFragment$$ViewBinder<T extends com.galvovex.hegang.tvcast.ui.TvCastFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
        target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
        target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
        view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        // The view with this id must be a ListViewOfNews, or the cast fails.
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.layout_error = null;
        target.loading_layout = null;
        target.avloadingprogressbar = null;
        target.listView = null;
    }
}
