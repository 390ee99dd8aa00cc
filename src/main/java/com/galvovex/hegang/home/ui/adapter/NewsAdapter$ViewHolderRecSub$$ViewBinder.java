/*
 * Binds the single layoutGallery field of NewsAdapter.ViewHolderRecSub to the required ll_gallery
 * view, cast to its field type, and unbind sets it back to null. A missing id makes bind throw.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class NewsAdapter$ViewHolderRecSub$$ViewBinder<T extends NewsAdapter.ViewHolderRecSub> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.layoutGallery = finder.castView((View) finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'"), R.id.ll_gallery, "field 'layoutGallery'");
  }

  @Override
  public void unbind(T target) {
    target.layoutGallery = null;
  }
}
