/*
 * Connects the fragment's four view fields to the views found in the source by resource id. It
 * also sends a click on the error layout to the fragment's reload handler. unbind clears the same
 * four fields, so the fragment no longer holds the views.
 */
package com.galvovex.hegang.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.TypefaceTextView;

/**
 * bindview简化工具类.
 */
public class TvcastSavListFragment$$ViewBinder<T extends TvcastSavListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.sav_listview = finder.castView(
                (View) finder.findRequiredView(source, R.id.sav_listview, "field 'sav_listview'"),
                R.id.sav_listview, "field 'sav_listview'");
        // The error layout is looked up once and used for both the field and the click listener,
        // so the lookup description names both uses.
        View view = (View) finder.findRequiredView(source, R.id.layout_error,
                "field 'layout_error' and method 'onViewClicked'");
        target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
        // DebouncingOnClickListener drops clicks that come in quick succession, so repeated taps
        // on the error layout do not start several reloads at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.view_error_tv = finder.castView((View) finder.findRequiredView(source, R.id.view_error_tv, "field 'view_error_tv'"),
                R.id.view_error_tv, "field 'view_error_tv'");
        target.view_error_iv = finder.castView((View) finder.findRequiredView(source, R.id.view_error_iv, "field 'view_error_iv'"),
                R.id.view_error_iv, "field 'view_error_iv'");
    }

    @Override
    public void unbind(T target) {
        target.sav_listview = null;
        target.layout_error = null;
        target.view_error_tv = null;
        target.view_error_iv = null;
    }
}
