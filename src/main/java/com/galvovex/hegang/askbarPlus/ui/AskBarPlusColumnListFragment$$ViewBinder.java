/*
 * Binds the list fragment's layout. Each required view is looked up by id, cast to its field's
 * type and stored on the target, and clicks on the error layout are routed to the fragment's
 * onClick. unbind sets every bound field back to null.
 */
package com.galvovex.hegang.askbarPlus.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

public class AskBarPlusColumnListFragment$$ViewBinder<T extends AskBarPlusColumnListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the text names the field in that
    // error message.
    view = finder.findRequiredView(source, R.id.askbar_list_fragment, "field 'askbarListFragment'");
    target.askbarListFragment = finder.castView(view, R.id.askbar_list_fragment, "field 'askbarListFragment'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // ButterKnife's debouncing listener ignores further clicks until a re-enable step it posts
    // after the first click has run, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
  }

  @Override
  public void unbind(T target) {
    target.askbarListFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.proNewslist = null;
  }
}
