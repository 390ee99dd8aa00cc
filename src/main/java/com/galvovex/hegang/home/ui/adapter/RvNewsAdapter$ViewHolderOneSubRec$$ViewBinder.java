/*
 * Connects RvNewsAdapter.ViewHolderOneSubRec to twenty-three views under source. bind looks up
 * each resource id, requires the view to be present, casts it to the field's type and stores it,
 * and unbind resets the same twenty-three fields to null. Every lookup starts at the one root, so
 * views nested inside the container views bound here are reached directly, without first finding
 * their parent.
 */
package com.galvovex.hegang.home.ui.adapter;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class RvNewsAdapter$ViewHolderOneSubRec$$ViewBinder<T extends RvNewsAdapter.ViewHolderOneSubRec> implements ButterKnife.ViewBinder<T> {
  /**
   * No field takes a plain View: every lookup goes through castView, so each view's class must
   * match its field or binding fails at that line.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted description is what the failure message shows when this id is absent, so it
    // should keep naming the field it fills.
    target.newsListItemOneSubscribeRecommendLayout = finder.castView(finder.findRequiredView(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'"), R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'");
    target.subColItemIv = finder.castView(finder.findRequiredView(source, R.id.sub_col_item_iv, "field 'subColItemIv'"), R.id.sub_col_item_iv, "field 'subColItemIv'");
    target.subColItemNameIv = finder.castView(finder.findRequiredView(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'"), R.id.sub_col_item_name_iv, "field 'subColItemNameIv'");
    target.tvNewsItemPublishTime = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"), R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    target.subColItemDesIv = finder.castView(finder.findRequiredView(source, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'"), R.id.sub_col_item_des_iv, "field 'subColItemDesIv'");
    target.subColItemClick = finder.castView(finder.findRequiredView(source, R.id.sub_col_item_click, "field 'subColItemClick'"), R.id.sub_col_item_click, "field 'subColItemClick'");
    target.subColItemDyRv = finder.castView(finder.findRequiredView(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'"), R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'");
    target.subColItemDyIv = finder.castView(finder.findRequiredView(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'"), R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'");
    target.newsListItemOneSubscribeRecommendArticle = finder.castView(finder.findRequiredView(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'"), R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'");
    // tv_news_item_title is looked up once from the root. If that id occurs more than once beneath
    // source, only the first match is bound, and the same holds for the numbered sa_img ids below.
    target.tvNewsItemTitle = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemAbstractShow = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_abstract_show, "field 'tvNewsItemAbstractShow'"), R.id.tv_news_item_abstract_show, "field 'tvNewsItemAbstractShow'");
    // Each of the three image slots pairs a round-image view with a sa_img_news_raf view of the
    // same number, so six ids are required for them.
    target.saImgNewsRoundImage1 = finder.castView(finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'"), R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'");
    target.saImgNewsRaf1 = finder.castView(finder.findRequiredView(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'"), R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
    target.saImgNewsRoundImage2 = finder.castView(finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'"), R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'");
    target.saImgNewsRaf2 = finder.castView(finder.findRequiredView(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'"), R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
    target.saImgNewsRoundImage3 = finder.castView(finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'"), R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'");
    target.saImgNewsRaf3 = finder.castView(finder.findRequiredView(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'"), R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
    // The containers of the three layouts are bound alongside the views inside them, so the holder
    // has a reference to a whole block as well as to its parts.
    target.includeNewsListItemIncludeNomalThreeImages = finder.castView(finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'"), R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    target.flNewsListNomalLeftRoundImage = finder.castView(finder.findRequiredView(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'"), R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'");
    // sa_img_news_raf carries no number and is a separate id from raf1 to raf3.
    target.saImgNewsRaf = finder.castView(finder.findRequiredView(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'"), R.id.sa_img_news_raf, "field 'saImgNewsRaf'");
    target.includeNewsListItemIncludeNomal = finder.castView(finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'"), R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    target.imgNewsListItemBigRivImage = finder.castView(finder.findRequiredView(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'"), R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'");
    // This is the last lookup, so bind only completes once this id is found and cast, and every
    // earlier field is set by then.
    target.includeNewsListItemIncludeBigImage = finder.castView(finder.findRequiredView(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'"), R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'");
  }

  /**
   * Clears the fields in the same order bind assigned them. After this the holder keeps no
   * reference to the item's views, and any read of these fields yields null.
   */
  @Override public void unbind(T target) {
    target.newsListItemOneSubscribeRecommendLayout = null;
    target.subColItemIv = null;
    target.subColItemNameIv = null;
    target.tvNewsItemPublishTime = null;
    target.subColItemDesIv = null;
    target.subColItemClick = null;
    target.subColItemDyRv = null;
    target.subColItemDyIv = null;
    target.newsListItemOneSubscribeRecommendArticle = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemAbstractShow = null;
    target.saImgNewsRoundImage1 = null;
    target.saImgNewsRaf1 = null;
    target.saImgNewsRoundImage2 = null;
    target.saImgNewsRaf2 = null;
    target.saImgNewsRoundImage3 = null;
    target.saImgNewsRaf3 = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.flNewsListNomalLeftRoundImage = null;
    target.saImgNewsRaf = null;
    target.includeNewsListItemIncludeNomal = null;
    target.imgNewsListItemBigRivImage = null;
    target.includeNewsListItemIncludeBigImage = null;
  }
}
