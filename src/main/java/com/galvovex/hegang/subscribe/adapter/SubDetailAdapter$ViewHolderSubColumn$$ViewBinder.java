/*
 * Binds the single ll_gallery view of SubDetailAdapter.ViewHolderSubColumn into layoutGallery and
 * clears it on unbind. bind fails with an error naming layoutGallery if the id is missing or the
 * view cannot be cast to the field's type.
 */
package com.galvovex.hegang.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SubDetailAdapter$ViewHolderSubColumn$$ViewBinder<T extends SubDetailAdapter.ViewHolderSubColumn> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'");
    target.layoutGallery = finder.castView(view, R.id.ll_gallery, "field 'layoutGallery'");
  }

  @Override
  public void unbind(T target) {
    target.layoutGallery = null;
  }
}
