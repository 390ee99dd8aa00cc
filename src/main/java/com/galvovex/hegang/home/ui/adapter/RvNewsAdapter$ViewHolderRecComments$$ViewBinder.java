/*
 * Binds the five views of the recommended-comments item, among them a ViewFlipper and a
 * TypefaceTextView title, into a RvNewsAdapter.ViewHolderRecComments, and nulls them again in
 * unbind. Each lookup fails with its field description if the id is missing or the view has the
 * wrong type.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.TypefaceTextView;

public class RvNewsAdapter$ViewHolderRecComments$$ViewBinder<T extends RvNewsAdapter.ViewHolderRecComments> implements ButterKnife.ViewBinder<T> {
   public RvNewsAdapter$ViewHolderRecComments$$ViewBinder() {
   }

   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // The cast succeeds only if the layout declares TypefaceTextView, or a subclass of it, at
      // this id.
      target.rec_comments_title = (TypefaceTextView)finder.castView((View)finder.findRequiredView(source, R.id.rec_comments_title, "field 'rec_comments_title'"), R.id.rec_comments_title, "field 'rec_comments_title'");
      target.linearlayout_1 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linearlayout_1, "field 'linearlayout_1'"), R.id.linearlayout_1, "field 'linearlayout_1'");
      target.rec_comments_flipper_1 = (ViewFlipper)finder.castView((View)finder.findRequiredView(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'"), R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'");
      target.rec_comments_parent_layout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'"), R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'");
      target.click_layout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.click_layout, "field 'click_layout'"), R.id.click_layout, "field 'click_layout'");
   }

   @Override
   public void unbind(T target) {
      // Releases the flipper and the layouts, so the holder keeps no view references after
      // unbinding.
      target.rec_comments_title = null;
      target.linearlayout_1 = null;
      target.rec_comments_flipper_1 = null;
      target.rec_comments_parent_layout = null;
      target.click_layout = null;
   }
}
