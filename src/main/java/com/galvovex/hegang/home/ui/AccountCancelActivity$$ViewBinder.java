/*
 * Connects the three annotated view fields of AccountCancelActivity to the views in a layout
 * source, and disconnects them again. bind finds each id with findRequiredView, which throws if
 * the view is absent and puts the quoted field name in the message. It then casts the view to the
 * field's declared type.
 */
package com.galvovex.hegang.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

@SuppressWarnings("unchecked")
public class AccountCancelActivity$$ViewBinder<T extends com.galvovex.hegang.home.ui.AccountCancelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_account_cancel, "field 'flAccountCancel'");
    target.flAccountCancel = finder.castView(view, R.id.fl_account_cancel, "field 'flAccountCancel'");
    view = finder.findRequiredView(source, R.id.avloadingIndicatorView, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = finder.castView(view, R.id.avloadingIndicatorView, "field 'avLoadingIndicatorView'");
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
  }

  /**
   * Nulls exactly the three fields that bind set, so the activity stops holding those views after
   * it is unbound.
   */
  @Override public void unbind(T target) {
    target.flAccountCancel = null;
    target.avLoadingIndicatorView = null;
    target.imgLeftNavagationBack = null;
  }
}
