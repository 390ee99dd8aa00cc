/*
 * Puts the nineteen views that RvNewsAdapter.ViewHolderBig reads into its fields. bind searches
 * source for each resource id, checks that the view exists and fits the field's type, and assigns
 * it. unbind sets the same nineteen fields back to null. The two methods must list the same
 * fields, because a field that bind fills but unbind skips keeps its view reachable after the
 * holder is released. Every lookup is required, so the item layout must contain all these ids or
 * binding stops at the first one that is absent.
 */
package com.galvovex.hegang.home.ui.adapter;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class RvNewsAdapter$ViewHolderBig$$ViewBinder<T extends RvNewsAdapter.ViewHolderBig> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and each one throws on failure, so the first missing or wrongly
   * typed view ends bind and leaves the later fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView takes its result type from the field being assigned. A view whose class differs
    // from the field's declared type therefore makes binding fail here rather than on first use,
    // and the quoted string names the field in that error.
    target.layNewsBigTitle = finder.castView(finder.findRequiredView(source, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'"), R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
    target.layNewsItemBigLay = finder.castView(finder.findRequiredView(source, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'"), R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'");
    // Separate ids are bound for rflNewsItemBigImage and imgNewsItemBigImageRou, so the layout
    // needs both.
    target.rflNewsItemBigImage = finder.castView(finder.findRequiredView(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'"), R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
    target.imgNewsItemBigImageRou = finder.castView(finder.findRequiredView(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'"), R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
    target.tvNewsItemTitle = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemAbstract = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'"), R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    target.imgNewsItemTag = finder.castView(finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'"), R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    target.tvNewsItemTag = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'"), R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    target.imgCommentCountIco = finder.castView(finder.findRequiredView(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'"), R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
    target.tvCommentCount = finder.castView(finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'");
    target.imgReadCountIco = finder.castView(finder.findRequiredView(source, R.id.img_read_count_ico, "field 'imgReadCountIco'"), R.id.img_read_count_ico, "field 'imgReadCountIco'");
    target.tvReadCount = finder.castView(finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'"), R.id.tv_read_count, "field 'tvReadCount'");
    target.imgNewsItemTimeIcon = finder.castView(finder.findRequiredView(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'"), R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
    target.tvNewsItemPublishTime = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"), R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    target.tvNewsItemType = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'"), R.id.tv_news_item_type, "field 'tvNewsItemType'");
    target.tvNewsItemLivingTime = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'"), R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    target.tvNewsLivingReminder = finder.castView(finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'"), R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    // Kept as the plain View that findRequiredView returns, with no cast.
    target.newsItemBigTopView = finder.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
    target.tvNewsItemCopyright = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'"), R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
  }

  /**
   * Drops every view reference taken in bind, so the holder no longer keeps the item's views
   * reachable; reading these fields afterwards gives null.
   */
  @Override public void unbind(T target) {
    target.layNewsBigTitle = null;
    target.layNewsItemBigLay = null;
    target.rflNewsItemBigImage = null;
    target.imgNewsItemBigImageRou = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemAbstract = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemTag = null;
    target.imgCommentCountIco = null;
    target.tvCommentCount = null;
    target.imgReadCountIco = null;
    target.tvReadCount = null;
    target.imgNewsItemTimeIcon = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemType = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsLivingReminder = null;
    target.newsItemBigTopView = null;
    target.tvNewsItemCopyright = null;
  }
}
