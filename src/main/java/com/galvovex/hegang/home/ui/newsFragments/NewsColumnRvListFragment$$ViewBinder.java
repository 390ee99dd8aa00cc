/*
 * ButterKnife binder that fills three layout fields of NewsColumnRvListFragment from the views
 * under `source`, and clears them again in `unbind`.
 */
package com.galvovex.hegang.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class NewsColumnRvListFragment$$ViewBinder<T extends com.galvovex.hegang.home.ui.newsFragments.NewsColumnRvListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` fails with the given description if the id is absent, and `castView`
        // converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.rvlist_linearlayout, "field 'rvlist_linearlayout'");
        target.rvlist_linearlayout = finder.castView(view, R.id.rvlist_linearlayout, "field 'rvlist_linearlayout'");
        view = finder.findRequiredView(source, R.id.fl_newslist_fragment, "field 'fl_newslist_fragment'");
        target.fl_newslist_fragment = finder.castView(view, R.id.fl_newslist_fragment, "field 'fl_newslist_fragment'");
        view = finder.findRequiredView(source, R.id.video_layout, "field 'video_layout'");
        target.video_layout = finder.castView(view, R.id.video_layout, "field 'video_layout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields keeps the fragment from holding views after its layout is released.
        target.rvlist_linearlayout = null;
        target.fl_newslist_fragment = null;
        target.video_layout = null;
    }
}
