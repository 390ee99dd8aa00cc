/*
 * Binds the single gallery container of a NewsAdapter.ViewHolderMoreSpecial. bind finds
 * ll_gallery, casts it to LinearLayout and stores it, and unbind clears that field again.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class NewsAdapter$ViewHolderMoreSpecial$$ViewBinder<T extends NewsAdapter.ViewHolderMoreSpecial> implements ButterKnife.ViewBinder<T> {
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      View view = (View)finder.findRequiredView(source, R.id.ll_gallery, "field \'layoutGallery\'");
      target.layoutGallery = (LinearLayout)finder.castView(view, R.id.ll_gallery, "field \'layoutGallery\'");
   }

   /**
    * After unbind, layoutGallery stays null until bind runs again.
    */
   public void unbind(T target) {
      target.layoutGallery = null;
   }
}
