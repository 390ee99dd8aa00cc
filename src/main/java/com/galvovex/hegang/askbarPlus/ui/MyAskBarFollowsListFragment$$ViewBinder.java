/*
 * Finds the follows list view by its id in the fragment's layout, stores it in lvMyAskbarFollows
 * as its cast type, and sets that field back to null on unbind.
 */
package com.galvovex.hegang.askbarPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class MyAskBarFollowsListFragment$$ViewBinder<T extends MyAskBarFollowsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_askbar_follows, "field 'lvMyAskbarFollows'");
    target.lvMyAskbarFollows = finder.castView(view, R.id.lv_my_askbar_follows, "field 'lvMyAskbarFollows'");
  }

  @Override
  public void unbind(T target) {
    target.lvMyAskbarFollows = null;
  }
}
