/*
 * Binds the number, title and more text views of NewsAdapter.ViewHolderSpecial to required ids,
 * each cast to its field type, and unbind nulls all three.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class NewsAdapter$ViewHolderSpecial$$ViewBinder<T extends NewsAdapter.ViewHolderSpecial> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id, or a view that is not of the field's type, makes the finder throw, naming the
    // field from the quoted label.
    target.tvSpecialNum = finder.castView((View) finder.findRequiredView(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'"), R.id.news_special_item_num_tv, "field 'tvSpecialNum'");
    target.tvSpecialTitle = finder.castView((View) finder.findRequiredView(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'"), R.id.news_special_item_title_tv, "field 'tvSpecialTitle'");
    target.tvSpecialMore = finder.castView((View) finder.findRequiredView(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'"), R.id.news_special_item_more_tv, "field 'tvSpecialMore'");
  }

  @Override
  public void unbind(T target) {
    target.tvSpecialNum = null;
    target.tvSpecialTitle = null;
    target.tvSpecialMore = null;
  }
}
