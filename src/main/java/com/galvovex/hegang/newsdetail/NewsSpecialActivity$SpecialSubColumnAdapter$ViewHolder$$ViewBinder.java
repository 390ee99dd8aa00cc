/*
 * Finds the grid item's text view in the given source and stores it in the view holder's
 * spSubColumnGvItem field; unbind clears that field.
 */
package com.galvovex.hegang.newsdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder$$ViewBinder<T extends NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'");
    target.spSubColumnGvItem = finder.castView(view, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'");
  }

  @Override public void unbind(T target) {
    target.spSubColumnGvItem = null;
  }
}
