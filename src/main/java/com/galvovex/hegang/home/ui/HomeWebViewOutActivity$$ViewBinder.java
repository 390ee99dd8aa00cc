/*
 * Finds the views of a HomeWebViewOutActivity layout by id and stores them in the activity's
 * fields, then attaches click listeners that send taps on the submit image and on the error layout
 * to the activity's onClick. Unbind reverses the field assignments.
 */
package com.galvovex.hegang.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeWebViewOutActivity$$ViewBinder<T extends com.galvovex.hegang.home.ui.HomeWebViewOutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local because it receives both the field cast and a listener; the
    // description string labels the field and method if the id cannot be found.
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
    // Debouncing drops rapid repeat taps so one burst triggers onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without listeners are found and cast in one expression.
    target.flHomeWebviewActivity = finder.castView(finder.findRequiredView(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'"), R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'");
    target.contentInitProgressbar = finder.castView(finder.findRequiredView(source, R.id.contentInitProgressbar, "field 'contentInitProgressbar'"), R.id.contentInitProgressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // Both listeners call the same onClick, so the activity must tell them apart by view.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = finder.castView(finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'");
  }

  /**
   * Clearing the fields drops the target's view references; the listeners remain set on the views.
   */
  @Override public void unbind(T target) {
    target.imgRightSubmit = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;
  }
}
