/*
 * Fills the five view fields of NewsAdapter.ViewHolderRecComments from a layout through the
 * ButterKnife finder, casting each to its field type. unbind sets the same five back to null.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderRecComments$$ViewBinder<T extends NewsAdapter.ViewHolderRecComments> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout lacking any of these ids makes bind throw with the
    // quoted field label.
    target.rec_comments_title = finder.castView((View) finder.findRequiredView(source, R.id.rec_comments_title, "field 'rec_comments_title'"), R.id.rec_comments_title, "field 'rec_comments_title'");
    target.linearlayout_1 = finder.castView((View) finder.findRequiredView(source, R.id.linearlayout_1, "field 'linearlayout_1'"), R.id.linearlayout_1, "field 'linearlayout_1'");
    // Only one flipper, numbered 1, is bound, alongside linearlayout_1.
    target.rec_comments_flipper_1 = finder.castView((View) finder.findRequiredView(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'"), R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'");
    target.rec_comments_parent_layout = finder.castView((View) finder.findRequiredView(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'"), R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'");
    target.click_layout = finder.castView((View) finder.findRequiredView(source, R.id.click_layout, "field 'click_layout'"), R.id.click_layout, "field 'click_layout'");
  }

  @Override
  public void unbind(T target) {
    target.rec_comments_title = null;
    target.linearlayout_1 = null;
    target.rec_comments_flipper_1 = null;
    target.rec_comments_parent_layout = null;
    target.click_layout = null;
  }
}
