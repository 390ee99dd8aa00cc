/*
 * Looks up six views through a ButterKnife Finder, stores each in a field of the target activity,
 * and routes clicks on two of them to the target's onClick. bind has to run before any of these
 * fields are read. unbind sets the same six fields back to null.
 */
package com.galvovex.hegang.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

public class HomeWxHuodongActivity$$ViewBinder<T extends HomeWxHuodongActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the view is absent, and the
    // description string names the field and method in that error.
    view = finder.findRequiredView(source, 2131296928, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.castView(view, 2131296928, "field 'imgLeftNavagationBack'");
    // The debouncing listener ignores clicks that follow too quickly, so one tap gives one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131296367, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, 2131296367, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, 2131297116, "field 'layoutError'");
    target.layoutError = finder.castView(view, 2131297116, "field 'layoutError'");
    view = finder.findRequiredView(source, 2131298422, "field 'errorIv'");
    target.errorIv = finder.castView(view, 2131298422, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.fl_web_view, "field 'flWebView'");
    target.flWebView = finder.castView(view, R.id.fl_web_view, "field 'flWebView'");
    // Both clickable views share one onClick, which must tell them apart by the view passed in.
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imgLeftNavagationBack = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.flWebView = null;
    target.imgRightSubmit = null;
  }
}
