/*
 * ButterKnife binder for MySourceReplyFragment. bind looks up the list, loading indicator, error
 * layout and error text in the fragment's view and assigns them to its fields; each lookup fails
 * if its id is missing. unbind sets all four back to null.
 */
package com.galvovex.hegang.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class MySourceReplyFragment$$ViewBinder<T extends MySourceReplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_tipoffs, "field 'lvMyTipoffs'");
    target.lvMyTipoffs = finder.castView(view, R.id.lv_my_tipoffs, "field 'lvMyTipoffs'");
    view = finder.findRequiredView(source, R.id.avloadingProgressBar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, R.id.avloadingProgressBar, "field 'avloadingprogressbar'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
    view = finder.findRequiredView(source, R.id.view_error_tv, "field 'view_error_tv'");
    target.view_error_tv = finder.castView(view, R.id.view_error_tv, "field 'view_error_tv'");
  }

  /**
   * Clearing the fields drops the fragment's references to a destroyed view while the fragment
   * object itself may live on.
   */
  @Override public void unbind(T target) {
    target.lvMyTipoffs = null;
    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
  }
}
