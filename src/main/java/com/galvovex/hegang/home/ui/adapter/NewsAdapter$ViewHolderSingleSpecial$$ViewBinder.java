/*
 * Binds layoutGallery of NewsAdapter.ViewHolderSingleSpecial to the required ll_gallery id, the
 * same id ViewHolderRecSub uses, and unbind nulls it. A layout without that id makes bind throw.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class NewsAdapter$ViewHolderSingleSpecial$$ViewBinder<T extends NewsAdapter.ViewHolderSingleSpecial> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.layoutGallery = finder.castView((View) finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'"), R.id.ll_gallery, "field 'layoutGallery'");
  }

  @Override
  public void unbind(T target) {
    target.layoutGallery = null;
  }
}
