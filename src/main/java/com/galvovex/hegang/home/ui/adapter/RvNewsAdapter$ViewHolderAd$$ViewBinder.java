/*
 * Looks up each view that RvNewsAdapter.ViewHolderAd keeps, finding it under source by its
 * resource id, stores it in the holder's field in bind, and clears those same six fields in
 * unbind. bind must run before the holder reads any of these fields, and after unbind every one of
 * them is null again.
 */
package com.galvovex.hegang.home.ui.adapter;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class RvNewsAdapter$ViewHolderAd$$ViewBinder<T extends RvNewsAdapter.ViewHolderAd> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The field receives the plain View that findRequiredView returns, with no cast. If the id is
    // absent, findRequiredView throws, and the quoted field name appears in its message.
    target.vNewsItem = finder.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
    target.tvNewsItemTitle = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.imgNewsItemImage = finder.castView(finder.findRequiredView(source, R.id.img_news_item_image, "field 'imgNewsItemImage'"), R.id.img_news_item_image, "field 'imgNewsItemImage'");
    target.imgNewsItemImageRou = finder.castView(finder.findRequiredView(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'"), R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'");
    target.layoutAdRatio = finder.castView(finder.findRequiredView(source, R.id.layoutAdRatio, "field 'layoutAdRatio'"), R.id.layoutAdRatio, "field 'layoutAdRatio'");
    target.vNeworold = finder.findRequiredView(source, R.id.v_neworold, "field 'vNeworold'");
  }

  @Override public void unbind(T target) {
    target.vNewsItem = null;
    target.tvNewsItemTitle = null;
    target.imgNewsItemImage = null;
    target.imgNewsItemImageRou = null;
    target.layoutAdRatio = null;
    target.vNeworold = null;
  }
}
