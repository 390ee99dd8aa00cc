/*
 * Connects the three view fields of the live picture fragment to views in its inflated layout and
 * releases them again. bind looks up each id as a required view and casts it to the field's type,
 * so a layout missing one of these ids fails at bind time. unbind nulls the same three fields.
 */
package com.galvovex.hegang.newsdetail.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class DetailLivingPicFragment$$ViewBinder<T extends com.galvovex.hegang.newsdetail.fragments.DetailLivingPicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
    target.seeDetailLivingList = finder.castView(view, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'");
    target.mdProLivingProgressbar = finder.castView(view, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields means the fragment keeps no view references once it is unbound.
    target.seeDetailLivingList = null;
    target.empty = null;
    target.mdProLivingProgressbar = null;
  }
}
