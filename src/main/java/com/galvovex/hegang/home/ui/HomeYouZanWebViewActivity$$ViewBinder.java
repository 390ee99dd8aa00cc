/*
 * ButterKnife binder for HomeYouZanWebViewActivity. bind fills the activity's container and
 * loading-indicator fields from the inflated layout and sends taps on the title-bar back button to
 * the activity's onClick. unbind nulls only the two fields.
 */
package com.galvovex.hegang.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

public class HomeYouZanWebViewActivity$$ViewBinder<T extends HomeYouZanWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_left_youzan, "field 'flLeftYouzan'");
    target.flLeftYouzan = finder.castView(view, R.id.fl_left_youzan, "field 'flLeftYouzan'");
    view = finder.findRequiredView(source, R.id.avloadingProgressBar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, R.id.avloadingProgressBar, "field 'avloadingprogressbar'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, so a burst of taps triggers one back
    // navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.flLeftYouzan = null;
    target.avloadingprogressbar = null;
  }
}
