/*
 * Binds five views of a TvCastParentFragment. bind looks up each view in the source by resource
 * ID, casts it to the field's type and stores it in the target. unbind sets the same five fields
 * back to null. The error layout also gets a click listener that forwards to the target's
 * onViewClicked.
 */
package com.galvovex.hegang.tvcast.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastParentFragment$$ViewBinder<T extends TvCastParentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_child_tvcast_list, "field 'container_child_tvcast_list'");
    target.container_child_tvcast_list = finder.castView(view, R.id.container_child_tvcast_list, "field 'container_child_tvcast_list'");
    view = finder.findRequiredView(source, R.id.container_child_tvcast_details, "field 'container_child_tvcast_details'");
    target.container_child_tvcast_details = finder.castView(view, R.id.container_child_tvcast_details, "field 'container_child_tvcast_details'");
    // The description names both the field and the click method, so a failed lookup for this ID
    // reports both uses.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
    // A debouncing listener drops clicks that follow an accepted one until the main thread
    // re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
  }

  /**
   * After this clears the fields, any later access to them in the fragment finds null.
   */
  @Override public void unbind(T target) {
    target.container_child_tvcast_list = null;
    target.container_child_tvcast_details = null;
    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
  }
}
