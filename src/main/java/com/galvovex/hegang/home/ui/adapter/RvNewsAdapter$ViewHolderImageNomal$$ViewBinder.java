/*
 * Fills the seventeen view fields of RvNewsAdapter.ViewHolderImageNomal from source in bind and
 * empties them in unbind. Each field is found by its resource id with findRequiredView and then
 * passed through castView, except newsListNomalImgView, which stays a plain View. The holder may
 * only read these fields between the two calls: before bind they have not been set, and unbind
 * leaves them null.
 */
package com.galvovex.hegang.home.ui.adapter;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class RvNewsAdapter$ViewHolderImageNomal$$ViewBinder<T extends RvNewsAdapter.ViewHolderImageNomal> implements ButterKnife.ViewBinder<T> {
  /**
   * A lookup that finds nothing throws at once and names the quoted field, so this layout must
   * provide every id used below.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.layNewsNomalTitle = finder.castView(finder.findRequiredView(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'"), R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
    target.layNewsNomalContext = finder.castView(finder.findRequiredView(source, R.id.item_sub_home_nomal_context_lay, "field 'layNewsNomalContext'"), R.id.item_sub_home_nomal_context_lay, "field 'layNewsNomalContext'");
    target.tvNewsItemTitle = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.imagelistCount = finder.castView(finder.findRequiredView(source, R.id.imagelist_count, "field 'imagelistCount'"), R.id.imagelist_count, "field 'imagelistCount'");
    // Three image views are bound from ids ending in 1, 2 and 3, each to its own field, and all
    // three ids are required.
    target.saImgNewsImageRou1 = finder.castView(finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'"), R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
    target.saImgNewsImageRou2 = finder.castView(finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'"), R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
    target.saImgNewsImageRou3 = finder.castView(finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'"), R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
    target.tvNewsItemTag = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'"), R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    target.imageStation = finder.castView(finder.findRequiredView(source, R.id.image_station, "field 'imageStation'"), R.id.image_station, "field 'imageStation'");
    target.imgCommentCount = finder.castView(finder.findRequiredView(source, R.id.img_comment_count, "field 'imgCommentCount'"), R.id.img_comment_count, "field 'imgCommentCount'");
    target.tvCommentCount = finder.castView(finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'");
    target.imgReadCount = finder.castView(finder.findRequiredView(source, R.id.img_read_count, "field 'imgReadCount'"), R.id.img_read_count, "field 'imgReadCount'");
    target.tvReadCount = finder.castView(finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'"), R.id.tv_read_count, "field 'tvReadCount'");
    target.imgTimeIco = finder.castView(finder.findRequiredView(source, R.id.img_time_ico, "field 'imgTimeIco'"), R.id.img_time_ico, "field 'imgTimeIco'");
    // tv_news_item_publish_time and tv_news_item_title are also used by the other holders'
    // binders. Each bind searches only the source it is given, so the same id binds to this
    // holder's own view.
    target.tvNewsItemPublishTime = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"), R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    // No castView here, so the field gets the View exactly as found.
    target.newsListNomalImgView = finder.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
    target.tvNewsItemCopyright = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'"), R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
  }

  /**
   * Must clear the same fields bind set; a field left out here would keep its view reachable
   * through the holder.
   */
  @Override public void unbind(T target) {
    target.layNewsNomalTitle = null;
    target.layNewsNomalContext = null;
    target.tvNewsItemTitle = null;
    target.imagelistCount = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.tvNewsItemTag = null;
    target.imageStation = null;
    target.imgCommentCount = null;
    target.tvCommentCount = null;
    target.imgReadCount = null;
    target.tvReadCount = null;
    target.imgTimeIco = null;
    target.tvNewsItemPublishTime = null;
    target.newsListNomalImgView = null;
    target.tvNewsItemCopyright = null;
  }
}
