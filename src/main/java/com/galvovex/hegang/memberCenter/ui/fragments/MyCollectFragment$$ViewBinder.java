/*
 * Binds the collection list, the empty-state text and the empty-state image of the collection
 * layout into MyCollectFragment fields, and nulls them on unbind. Each id must exist in the
 * layout, or findRequiredView fails with the quoted field name.
 */
package com.galvovex.hegang.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class MyCollectFragment$$ViewBinder<T extends MyCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_collect, "field 'lvMyCollect'");
    target.lvMyCollect = finder.castView(view, R.id.lv_my_collect, "field 'lvMyCollect'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");
  }

  /**
   * Clears the references so that the fragment no longer holds views from a destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.lvMyCollect = null;
    target.tvNoData = null;
    target.ivNoData = null;
  }
}
