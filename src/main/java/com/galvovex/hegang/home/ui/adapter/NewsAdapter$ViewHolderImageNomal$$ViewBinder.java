package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.RoundImageView;

public class NewsAdapter$ViewHolderImageNomal$$ViewBinder<T extends NewsAdapter.ViewHolderImageNomal> implements ButterKnife.ViewBinder<T> {
   /**
    * Every id is required. A layout missing any of them, or one using a class the cast does not
    * accept, throws, and the message includes the quoted field name.
    */
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      View view = (View)finder.findRequiredView(source, R.id.tv_news_item_title, "field \'tvNewsItemTitle\'");
      target.tvNewsItemTitle = (TextView)finder.castView(view, R.id.tv_news_item_title, "field \'tvNewsItemTitle\'");
      view = (View)finder.findRequiredView(source, R.id.imagelist_count, "field \'imagelistCount\'");
      target.imagelistCount = (TextView)finder.castView(view, R.id.imagelist_count, "field \'imagelistCount\'");
      // The three sa_img images are plain ImageViews held in numbered fields 1 to 3.
      view = (View)finder.findRequiredView(source, R.id.sa_img_news_image1, "field \'saImgNewsImage1\'");
      target.saImgNewsImage1 = (ImageView)finder.castView(view, R.id.sa_img_news_image1, "field \'saImgNewsImage1\'");
      view = (View)finder.findRequiredView(source, R.id.sa_img_news_image2, "field \'saImgNewsImage2\'");
      target.saImgNewsImage2 = (ImageView)finder.castView(view, R.id.sa_img_news_image2, "field \'saImgNewsImage2\'");
      view = (View)finder.findRequiredView(source, R.id.sa_img_news_image3, "field \'saImgNewsImage3\'");
      target.saImgNewsImage3 = (ImageView)finder.castView(view, R.id.sa_img_news_image3, "field \'saImgNewsImage3\'");
      view = (View)finder.findRequiredView(source, R.id.tv_news_item_tag, "field \'tvNewsItemTag\'");
      target.tvNewsItemTag = (TextView)finder.castView(view, R.id.tv_news_item_tag, "field \'tvNewsItemTag\'");
      // image_station is cast to LinearLayout, so the layout has to declare it as a LinearLayout
      // or a subclass of one.
      view = (View)finder.findRequiredView(source, R.id.image_station, "field \'imageStation\'");
      target.imageStation = (LinearLayout)finder.castView(view, R.id.image_station, "field \'imageStation\'");
      // These icons use the ids img_comment_count, img_read_count and img_time_ico, which differ
      // from the *_ico ids used by ViewHolderBig. The two holders therefore cannot share an item
      // layout for these views.
      view = (View)finder.findRequiredView(source, R.id.img_comment_count, "field \'imgCommentCount\'");
      target.imgCommentCount = (ImageView)finder.castView(view, R.id.img_comment_count, "field \'imgCommentCount\'");
      view = (View)finder.findRequiredView(source, R.id.tv_comment_count, "field \'tvCommentCount\'");
      target.tvCommentCount = (TextView)finder.castView(view, R.id.tv_comment_count, "field \'tvCommentCount\'");
      view = (View)finder.findRequiredView(source, R.id.img_read_count, "field \'imgReadCount\'");
      target.imgReadCount = (ImageView)finder.castView(view, R.id.img_read_count, "field \'imgReadCount\'");
      view = (View)finder.findRequiredView(source, R.id.tv_read_count, "field \'tvReadCount\'");
      target.tvReadCount = (TextView)finder.castView(view, R.id.tv_read_count, "field \'tvReadCount\'");
      view = (View)finder.findRequiredView(source, R.id.img_time_ico, "field \'imgTimeIco\'");
      target.imgTimeIco = (ImageView)finder.castView(view, R.id.img_time_ico, "field \'imgTimeIco\'");
      view = (View)finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field \'tvNewsItemPublishTime\'");
      target.tvNewsItemPublishTime = (TextView)finder.castView(view, R.id.tv_news_item_publish_time, "field \'tvNewsItemPublishTime\'");
      // Declared as a plain View, so the lookup result is assigned without castView.
      target.newsListNomalImgView = (View)finder.findRequiredView(source, R.id.news_list_nomal_img_view, "field \'newsListNomalImgView\'");
      view = (View)finder.findRequiredView(source, R.id.tv_news_item_copyright, "field \'tvNewsItemCopyright\'");
      target.tvNewsItemCopyright = (TextView)finder.castView(view, R.id.tv_news_item_copyright, "field \'tvNewsItemCopyright\'");
      // In this holder old_style_images_layout is a LinearLayout, while the ViewHolderBig binder
      // casts the same id to FrameLayout. The class in each layout file must match its own binder.
      view = (View)finder.findRequiredView(source, R.id.old_style_images_layout, "field \'old_style_images_layout\'");
      target.old_style_images_layout = (LinearLayout)finder.castView(view, R.id.old_style_images_layout, "field \'old_style_images_layout\'");
      view = (View)finder.findRequiredView(source, R.id.new_style_images_layout, "field \'new_style_images_layout\'");
      target.new_style_images_layout = (LinearLayout)finder.castView(view, R.id.new_style_images_layout, "field \'new_style_images_layout\'");
      // The three new-style images are cast to the custom RoundImageView, and a plain ImageView
      // under these ids would make castView throw.
      view = (View)finder.findRequiredView(source, R.id.new_style_images_1, "field \'new_style_images_1\'");
      target.new_style_images_1 = (RoundImageView)finder.castView(view, R.id.new_style_images_1, "field \'new_style_images_1\'");
      view = (View)finder.findRequiredView(source, R.id.new_style_images_2, "field \'new_style_images_2\'");
      target.new_style_images_2 = (RoundImageView)finder.castView(view, R.id.new_style_images_2, "field \'new_style_images_2\'");
      view = (View)finder.findRequiredView(source, R.id.new_style_images_3, "field \'new_style_images_3\'");
      target.new_style_images_3 = (RoundImageView)finder.castView(view, R.id.new_style_images_3, "field \'new_style_images_3\'");
   }

   /**
    * Nulls every field set in bind, in the same order, so none of them keeps the item views
    * reachable after unbind.
    */
   public void unbind(T target) {
      target.tvNewsItemTitle = null;
      target.imagelistCount = null;
      target.saImgNewsImage1 = null;
      target.saImgNewsImage2 = null;
      target.saImgNewsImage3 = null;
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
      target.old_style_images_layout = null;
      target.new_style_images_layout = null;
      target.new_style_images_1 = null;
      target.new_style_images_2 = null;
      target.new_style_images_3 = null;
   }
}
