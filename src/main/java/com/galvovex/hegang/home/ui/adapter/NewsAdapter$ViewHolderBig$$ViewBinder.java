/*
 * Binds the views of the big news row onto a NewsAdapter.ViewHolderBig. The row carries several
 * groups of views: the large image and title, tag, comment, read, time and living-time labels, an
 * inline video player (layouts, a stop button, a title, a seek bar and a time label), corner
 * labels, and separate old-style and new-style image layouts. bind finds each id in source through
 * the ButterKnife Finder, casts it and assigns the matching field. unbind nulls exactly the fields
 * that bind set. All of these fields are therefore non-null only between a bind call and the next
 * unbind.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.util.RoundCornerImageView;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.widget.RoundImageView;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;

public class NewsAdapter$ViewHolderBig$$ViewBinder<T extends NewsAdapter.ViewHolderBig> implements ButterKnife.ViewBinder<T> {
   /**
    * Each lookup is required, so the bound layout must contain every id listed here, the video and
    * new-style ones included, even when a given item does not show them. A missing id or a wrong
    * view class throws, and the quoted field name in the message identifies which one.
    */
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // The ratio container and the image inside it are two separate fields, so the container and
      // the picture can each be handled on their own.
      View view = (View)finder.findRequiredView(source, R.id.rfl_news_item_big_image, "field \'rflNewsItemBigImage\'");
      target.rflNewsItemBigImage = (RatioFrameLayout)finder.castView(view, R.id.rfl_news_item_big_image, "field \'rflNewsItemBigImage\'");
      view = (View)finder.findRequiredView(source, R.id.img_news_item_big_image, "field \'imgNewsItemBigImage\'");
      // The cast target is RoundCornerImageView, so img_news_item_big_image must be that class or
      // a subclass in the layout, or castView throws.
      target.imgNewsItemBigImage = (RoundCornerImageView)finder.castView(view, R.id.img_news_item_big_image, "field \'imgNewsItemBigImage\'");
      view = (View)finder.findRequiredView(source, R.id.tv_news_item_title, "field \'tvNewsItemTitle\'");
      target.tvNewsItemTitle = (TextView)finder.castView(view, R.id.tv_news_item_title, "field \'tvNewsItemTitle\'");
      view = (View)finder.findRequiredView(source, R.id.tv_news_item_abstract, "field \'tvNewsItemAbstract\'");
      target.tvNewsItemAbstract = (TextView)finder.castView(view, R.id.tv_news_item_abstract, "field \'tvNewsItemAbstract\'");
      view = (View)finder.findRequiredView(source, R.id.img_news_item_tag, "field \'imgNewsItemTag\'");
      target.imgNewsItemTag = (ImageView)finder.castView(view, R.id.img_news_item_tag, "field \'imgNewsItemTag\'");
      view = (View)finder.findRequiredView(source, R.id.tv_news_item_tag, "field \'tvNewsItemTag\'");
      target.tvNewsItemTag = (TextView)finder.castView(view, R.id.tv_news_item_tag, "field \'tvNewsItemTag\'");
      // The comment and read counts each pair an icon ImageView with a TextView, and each half is
      // held in its own field.
      view = (View)finder.findRequiredView(source, R.id.img_comment_count_ico, "field \'imgCommentCountIco\'");
      target.imgCommentCountIco = (ImageView)finder.castView(view, R.id.img_comment_count_ico, "field \'imgCommentCountIco\'");
      view = (View)finder.findRequiredView(source, R.id.tv_comment_count, "field \'tvCommentCount\'");
      target.tvCommentCount = (TextView)finder.castView(view, R.id.tv_comment_count, "field \'tvCommentCount\'");
      view = (View)finder.findRequiredView(source, R.id.img_read_count_ico, "field \'imgReadCountIco\'");
      target.imgReadCountIco = (ImageView)finder.castView(view, R.id.img_read_count_ico, "field \'imgReadCountIco\'");
      view = (View)finder.findRequiredView(source, R.id.tv_read_count, "field \'tvReadCount\'");
      target.tvReadCount = (TextView)finder.castView(view, R.id.tv_read_count, "field \'tvReadCount\'");
      // The publish time has its own icon field. The type and living-time TextViews that follow
      // are separate fields from the angle variants bound further down.
      view = (View)finder.findRequiredView(source, R.id.img_news_item_time_icon, "field \'imgNewsItemTimeIcon\'");
      target.imgNewsItemTimeIcon = (ImageView)finder.castView(view, R.id.img_news_item_time_icon, "field \'imgNewsItemTimeIcon\'");
      view = (View)finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field \'tvNewsItemPublishTime\'");
      target.tvNewsItemPublishTime = (TextView)finder.castView(view, R.id.tv_news_item_publish_time, "field \'tvNewsItemPublishTime\'");
      view = (View)finder.findRequiredView(source, R.id.tv_news_item_type, "field \'tvNewsItemType\'");
      target.tvNewsItemType = (TextView)finder.castView(view, R.id.tv_news_item_type, "field \'tvNewsItemType\'");
      view = (View)finder.findRequiredView(source, R.id.tv_news_item_living_time, "field \'tvNewsItemLivingTime\'");
      target.tvNewsItemLivingTime = (TextView)finder.castView(view, R.id.tv_news_item_living_time, "field \'tvNewsItemLivingTime\'");
      view = (View)finder.findRequiredView(source, R.id.tv_news_living_reminder, "field \'tvNewsLivingReminder\'");
      target.tvNewsLivingReminder = (TextView)finder.castView(view, R.id.tv_news_living_reminder, "field \'tvNewsLivingReminder\'");
      // These two fields are declared as plain View, so the lookup result is stored directly
      // without castView.
      target.newsItemBigTopView = (View)finder.findRequiredView(source, R.id.news_item_big_top_view, "field \'newsItemBigTopView\'");
      target.news_item_big_top_view2 = (View)finder.findRequiredView(source, R.id.news_item_big_top_view2, "field \'news_item_big_top_view2\'");
      view = (View)finder.findRequiredView(source, R.id.tv_news_item_copyright, "field \'tvNewsItemCopyright\'");
      target.tvNewsItemCopyright = (TextView)finder.castView(view, R.id.tv_news_item_copyright, "field \'tvNewsItemCopyright\'");
      // The views from here to right_bottom_time make up the inline player. Its three container
      // layouts are cast to RelativeLayout, the stop control to ImageButton and the progress bar
      // to SeekBar, so the layout has to use exactly those classes or subclasses of them.
      view = (View)finder.findRequiredView(source, R.id.center_play_icon, "field \'center_play_icon\'");
      target.center_play_icon = (ImageView)finder.castView(view, R.id.center_play_icon, "field \'center_play_icon\'");
      view = (View)finder.findRequiredView(source, R.id.small_player_layout, "field \'small_player_layout\'");
      target.small_player_layout = (RelativeLayout)finder.castView(view, R.id.small_player_layout, "field \'small_player_layout\'");
      view = (View)finder.findRequiredView(source, R.id.player_layout, "field \'player_layout\'");
      target.player_layout = (RelativeLayout)finder.castView(view, R.id.player_layout, "field \'player_layout\'");
      view = (View)finder.findRequiredView(source, R.id.video_top_layout, "field \'video_top_layout\'");
      target.video_top_layout = (RelativeLayout)finder.castView(view, R.id.video_top_layout, "field \'video_top_layout\'");
      view = (View)finder.findRequiredView(source, R.id.controller_stop_play2, "field \'controller_stop_play2\'");
      target.controller_stop_play2 = (ImageButton)finder.castView(view, R.id.controller_stop_play2, "field \'controller_stop_play2\'");
      target.nor_top_shadow2 = (View)finder.findRequiredView(source, R.id.nor_top_shadow2, "field \'nor_top_shadow2\'");
      view = (View)finder.findRequiredView(source, R.id.videoplayer_title, "field \'videoplayer_title\'");
      // videoplayer_title and right_bottom_time are cast to the custom TypefaceTextView rather
      // than TextView, so a plain TextView under these ids would throw.
      target.videoplayer_title = (TypefaceTextView)finder.castView(view, R.id.videoplayer_title, "field \'videoplayer_title\'");
      view = (View)finder.findRequiredView(source, R.id.bottom_progress_bar2, "field \'bottom_progress_bar2\'");
      target.bottom_progress_bar2 = (SeekBar)finder.castView(view, R.id.bottom_progress_bar2, "field \'bottom_progress_bar2\'");
      view = (View)finder.findRequiredView(source, R.id.right_bottom_time, "field \'right_bottom_time\'");
      target.right_bottom_time = (TypefaceTextView)finder.castView(view, R.id.right_bottom_time, "field \'right_bottom_time\'");
      // The bottom layout is cast to LinearLayout. The two margin views after it are kept as plain
      // Views with no cast.
      view = (View)finder.findRequiredView(source, R.id.news_bottom_layout, "field \'news_bottom_layout\'");
      target.news_bottom_layout = (LinearLayout)finder.castView(view, R.id.news_bottom_layout, "field \'news_bottom_layout\'");
      target.new_style_top_margin = (View)finder.findRequiredView(source, R.id.new_style_top_margin, "field \'new_style_top_margin\'");
      target.new_style_bottom_margin = (View)finder.findRequiredView(source, R.id.new_style_bottom_margin, "field \'new_style_bottom_margin\'");
      // The corner labels use two custom classes: news_style_angle is a TypefaceTextView, while
      // the living-time and type angle labels are TypefaceTextViewInCircle.
      view = (View)finder.findRequiredView(source, R.id.news_style_angle, "field \'news_style_angle\'");
      target.news_style_angle = (TypefaceTextView)finder.castView(view, R.id.news_style_angle, "field \'news_style_angle\'");
      view = (View)finder.findRequiredView(source, R.id.tv_news_item_living_time_angle, "field \'tv_news_item_living_time_angle\'");
      target.tv_news_item_living_time_angle = (TypefaceTextViewInCircle)finder.castView(view, R.id.tv_news_item_living_time_angle, "field \'tv_news_item_living_time_angle\'");
      view = (View)finder.findRequiredView(source, R.id.tv_news_item_type_angle, "field \'tv_news_item_type_angle\'");
      target.tv_news_item_type_angle = (TypefaceTextViewInCircle)finder.castView(view, R.id.tv_news_item_type_angle, "field \'tv_news_item_type_angle\'");
      view = (View)finder.findRequiredView(source, R.id.bottom_shape, "field \'bottom_shape\'");
      target.bottom_shape = (ImageView)finder.castView(view, R.id.bottom_shape, "field \'bottom_shape\'");
      // Here old_style_images_layout is cast to FrameLayout, but the ViewHolderImageNomal binder
      // casts the same id to LinearLayout. Each holder therefore needs its own layout file in
      // which this id has the matching class.
      view = (View)finder.findRequiredView(source, R.id.old_style_images_layout, "field \'old_style_images_layout\'");
      target.old_style_images_layout = (FrameLayout)finder.castView(view, R.id.old_style_images_layout, "field \'old_style_images_layout\'");
      view = (View)finder.findRequiredView(source, R.id.new_style_images_layout, "field \'new_style_images_layout\'");
      target.new_style_images_layout = (LinearLayout)finder.castView(view, R.id.new_style_images_layout, "field \'new_style_images_layout\'");
      // The new-style title is a TypefaceTextViewInCircle, and the three new-style images that
      // follow are RoundImageView instances held in numbered fields 1 to 3.
      view = (View)finder.findRequiredView(source, R.id.new_style_item_title, "field \'new_style_item_title\'");
      target.new_style_item_title = (TypefaceTextViewInCircle)finder.castView(view, R.id.new_style_item_title, "field \'new_style_item_title\'");
      view = (View)finder.findRequiredView(source, R.id.new_style_images_1, "field \'new_style_images_1\'");
      target.new_style_images_1 = (RoundImageView)finder.castView(view, R.id.new_style_images_1, "field \'new_style_images_1\'");
      view = (View)finder.findRequiredView(source, R.id.new_style_images_2, "field \'new_style_images_2\'");
      target.new_style_images_2 = (RoundImageView)finder.castView(view, R.id.new_style_images_2, "field \'new_style_images_2\'");
      view = (View)finder.findRequiredView(source, R.id.new_style_images_3, "field \'new_style_images_3\'");
      target.new_style_images_3 = (RoundImageView)finder.castView(view, R.id.new_style_images_3, "field \'new_style_images_3\'");
   }

   /**
    * Clears the same fields in the same order as bind, so that after unbind no field of the holder
    * still points into the item's view tree.
    */
   public void unbind(T target) {
      target.rflNewsItemBigImage = null;
      target.imgNewsItemBigImage = null;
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
      target.news_item_big_top_view2 = null;
      target.tvNewsItemCopyright = null;
      target.center_play_icon = null;
      target.small_player_layout = null;
      target.player_layout = null;
      target.video_top_layout = null;
      target.controller_stop_play2 = null;
      target.nor_top_shadow2 = null;
      target.videoplayer_title = null;
      target.bottom_progress_bar2 = null;
      target.right_bottom_time = null;
      target.news_bottom_layout = null;
      target.new_style_top_margin = null;
      target.new_style_bottom_margin = null;
      target.news_style_angle = null;
      target.tv_news_item_living_time_angle = null;
      target.tv_news_item_type_angle = null;
      target.bottom_shape = null;
      target.old_style_images_layout = null;
      target.new_style_images_layout = null;
      target.new_style_item_title = null;
      target.new_style_images_1 = null;
      target.new_style_images_2 = null;
      target.new_style_images_3 = null;
   }
}
