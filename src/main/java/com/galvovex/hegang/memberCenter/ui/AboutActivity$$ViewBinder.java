/*
 * Puts the three views of the about screen into an AboutActivity. bind looks up each id in the
 * given source, casts the view to the field's declared type and stores it. unbind clears the same
 * three fields so the activity stops holding them once it is torn down.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the layout,
    // so a layout mismatch shows up at bind time.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fl_about_us, "field 'flAboutUs'");
    target.flAboutUs = finder.castView(view, R.id.fl_about_us, "field 'flAboutUs'");
    view = finder.findRequiredView(source, R.id.avi, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = finder.castView(view, R.id.avi, "field 'avLoadingIndicatorView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.flAboutUs = null;
    target.avLoadingIndicatorView = null;
  }
}
