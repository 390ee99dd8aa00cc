/*
 * Binds the ll_gallery container into a RvNewsAdapter.ViewHolderSingleSpecial as layoutGallery,
 * and nulls it in unbind; binding fails if the layout lacks that id or if the view there is not a
 * LinearLayout.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class RvNewsAdapter$ViewHolderSingleSpecial$$ViewBinder<T extends RvNewsAdapter.ViewHolderSingleSpecial> implements ButterKnife.ViewBinder<T> {
   public RvNewsAdapter$ViewHolderSingleSpecial$$ViewBinder() {
   }

   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      target.layoutGallery = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'"), R.id.ll_gallery, "field 'layoutGallery'");
   }

   @Override
   public void unbind(T target) {
      target.layoutGallery = null;
   }
}
