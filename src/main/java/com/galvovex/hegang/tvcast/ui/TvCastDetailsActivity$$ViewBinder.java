/*
 * Connects the views of TvCastDetailsActivity to its fields by resource id and wires the back icon
 * to onViewClicked. bind looks up each view in source and casts it to the type of its field.
 * unbind sets every one of those fields back to null so the activity no longer holds the views.
 */
package com.galvovex.hegang.tvcast.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

public class TvCastDetailsActivity$$ViewBinder<T extends com.galvovex.hegang.tvcast.ui.TvCastDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field in the message.
        view = finder.findRequiredView(source, R.id.tvcast_child_con, "field 'tvcast_child_con'");
        target.tvcast_child_con = finder.castView(view, R.id.tvcast_child_con, "field 'tvcast_child_con'");
        view = finder.findRequiredView(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'");
        target.toorbar_back_lay = finder.castView(view, R.id.toorbar_back_lay, "field 'toorbar_back_lay'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onViewClicked'");
        target.img_left_navagation_back = finder.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, then forwards the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tv_home_title'");
        target.tv_home_title = finder.castView(view, R.id.tv_home_title, "field 'tv_home_title'");
        view = finder.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'view_toolbar_bottom_line'");
        // This field is a plain View, so no cast is needed.
        target.view_toolbar_bottom_line = view;
    }

    @Override
    public void unbind(T target) {
        target.tvcast_child_con = null;
        target.toorbar_back_lay = null;
        target.toolbar = null;
        target.img_left_navagation_back = null;
        target.tv_home_title = null;
        target.view_toolbar_bottom_line = null;
    }
}
