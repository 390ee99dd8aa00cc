/*
 * Binds the three view fields of NewsAdapter.ViewHolderSingleSub to required ids through the
 * ButterKnife finder, casting each to its field type. unbind sets all three back to null.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderSingleSub$$ViewBinder<T extends NewsAdapter.ViewHolderSingleSub> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.itemSingleSubTitleCiv = finder.castView((View) finder.findRequiredView(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'"), R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'");
    // Field and id names differ here: singleSubTv comes from item_single_sub_title_tv, and
    // singleSubMore from rl_news_item_single_subscribe_more.
    target.singleSubTv = finder.castView((View) finder.findRequiredView(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'"), R.id.item_single_sub_title_tv, "field 'singleSubTv'");
    target.singleSubMore = finder.castView((View) finder.findRequiredView(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'"), R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'");
  }

  @Override
  public void unbind(T target) {
    target.itemSingleSubTitleCiv = null;
    target.singleSubTv = null;
    target.singleSubMore = null;
  }
}
