/*
 * Connects the views of a row held by NewsAdapter.ViewHolderOneSubRec to that holder's fields.
 * bind finds each id through the ButterKnife finder, casts it to the field's declared type and
 * stores it. unbind nulls the same 23 fields in the same order. bind has to run before the holder
 * reads any field. Unlike the normal-row binder, every lookup here is cast, including the include
 * containers.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.util.RoundAngleFrameLayout;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.widget.RippleView;
import com.galvovex.hegang.widget.TypefaceTextView;

/**
 * Typed on ViewHolderOneSubRec so each line assigns directly into its fields, which must be
 * non-private and declared with types that accept the casts below.
 */
public class NewsAdapter$ViewHolderOneSubRec$$ViewBinder<T extends NewsAdapter.ViewHolderOneSubRec> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView fails when the row lacks the id, reporting the quoted field text.
     * Assignments run in sequence, so a failure midway leaves the earlier fields assigned and the
     * later ones not.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.newsListItemOneSubscribeRecommendLayout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'"), R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'"));
        // CircleImageView, TypefaceTextView and RippleView are app classes. The layout must use
        // them, or subclasses of them, under these ids, or the cast fails during bind.
        target.subColItemIv = ((CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.sub_col_item_iv, "field 'subColItemIv'"), R.id.sub_col_item_iv, "field 'subColItemIv'"));
        target.subColItemNameIv = ((TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'"), R.id.sub_col_item_name_iv, "field 'subColItemNameIv'"));
        // This id is also bound by the normal-row holder, where it is a plain TextView, but here
        // it is cast to TypefaceTextView. The layout used for this holder must therefore declare
        // that class under the id.
        target.tvNewsItemPublishTime = ((TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"), R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"));
        target.subColItemDesIv = ((TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'"), R.id.sub_col_item_des_iv, "field 'subColItemDesIv'"));
        target.subColItemClick = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.sub_col_item_click, "field 'subColItemClick'"), R.id.sub_col_item_click, "field 'subColItemClick'"));
        target.subColItemDyRv = ((RippleView) finder.castView((View) finder.findRequiredView(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'"), R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'"));
        target.subColItemDyIv = ((TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'"), R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'"));
        target.newsListItemOneSubscribeRecommendArticle = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'"), R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'"));
        target.tvNewsItemTitle = ((TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'"));
        target.tvNewsItemAbstractShow = ((TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_abstract_show, "field 'tvNewsItemAbstractShow'"), R.id.tv_news_item_abstract_show, "field 'tvNewsItemAbstractShow'"));
        // Each round image is paired with its own RoundAngleFrameLayout under a separate id,
        // numbered 1 to 3, and both members of every pair are required.
        target.saImgNewsRoundImage1 = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'"), R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'"));
        target.saImgNewsRaf1 = ((RoundAngleFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'"), R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'"));
        target.saImgNewsRoundImage2 = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'"), R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'"));
        target.saImgNewsRaf2 = ((RoundAngleFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'"), R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'"));
        target.saImgNewsRoundImage3 = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'"), R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'"));
        target.saImgNewsRaf3 = ((RoundAngleFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'"), R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'"));
        // The normal-row binder stores this same include id as a plain View, but here it is cast
        // to LinearLayout, so the root of that include must be a LinearLayout when used in this
        // row.
        target.includeNewsListItemIncludeNomalThreeImages = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'"), R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'"));
        target.flNewsListNomalLeftRoundImage = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'"), R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'"));
        target.saImgNewsRaf = ((RoundAngleFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'"), R.id.sa_img_news_raf, "field 'saImgNewsRaf'"));
        // Cast to RelativeLayout here, while the normal-row binder takes the same id as a plain
        // View, so this row's include root under that id must be a RelativeLayout.
        target.includeNewsListItemIncludeNomal = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'"), R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'"));
        target.imgNewsListItemBigRivImage = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'"), R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'"));
        // RatioFrameLayout is an app class; the big-image container must be declared as that type,
        // and it is looked up even in rows that show the three-image or single-image layout.
        target.includeNewsListItemIncludeBigImage = ((RatioFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'"), R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'"));
    }

    /**
     * Nulls every field bind assigned, with the same count and order, and needs no finder or
     * source. Afterwards the holder holds no references to this row's views, and reading any of
     * these fields returns null until bind runs again.
     */
    @Override
    public void unbind(T target) {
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
