/*
 * Binds the single ll_gallery view from source into the layoutGallery field of
 * RvNewsAdapter.ViewHolderMoreSpecial, failing if the id is absent or the view has the wrong type,
 * and unbind nulls that field again.
 */
package com.galvovex.hegang.home.ui.adapter;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class RvNewsAdapter$ViewHolderMoreSpecial$$ViewBinder<T extends RvNewsAdapter.ViewHolderMoreSpecial> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.layoutGallery = finder.castView(finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'"), R.id.ll_gallery, "field 'layoutGallery'");
  }

  @Override public void unbind(T target) {
    target.layoutGallery = null;
  }
}
