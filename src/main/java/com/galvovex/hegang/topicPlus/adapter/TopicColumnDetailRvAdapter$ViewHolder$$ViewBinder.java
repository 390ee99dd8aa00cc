/*
 * Connects each view field of TopicColumnDetailRvAdapter.ViewHolder to a view inside an inflated
 * row, and later drops those references. The fields get their values only in bind. For each
 * resource id, bind asks the ButterKnife finder for the view under source, casts it to the field's
 * declared type and stores it on the target. unbind clears the same twenty-two fields. So bind
 * must run before the holder reads any of its views, and after unbind the fields are null again.
 */
package com.galvovex.hegang.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.common.watchImages.PhotoView;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.MoreTextView;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;

public class TopicColumnDetailRvAdapter$ViewHolder$$ViewBinder<T extends TopicColumnDetailRvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root handed to ButterKnife.bind, which here is the row's item view.
   * findRequiredView throws an exception if an id is absent from the layout, and the message names
   * the field given in the last argument. So every id listed below must exist in the row layout,
   * or creating a holder fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup. castView converts it to the field's type and, if
    // the view in the layout is of another class, fails with a message naming the field.
    view = (View) finder.findRequiredView(source, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'");
    target.imgTopicDiscussFace = (CircleImageView) finder.castView(view, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'");
    view = (View) finder.findRequiredView(source, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'");
    target.tvTopicDicussName = (TextView) finder.castView(view, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'");
    view = (View) finder.findRequiredView(source, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'");
    target.tvTopicDiscussDate = (TextView) finder.castView(view, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'");
    view = (View) finder.findRequiredView(source, R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'");
    target.tvTopicDiscussContent = (MoreTextView) finder.castView(view, R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'");
    // The divider is declared as a plain View, so it is stored without a castView step.
    view = (View) finder.findRequiredView(source, R.id.view_topic_discuss_bottom_line, "field 'viewAskbarPlusLine'");
    target.viewAskbarPlusLine = view;
    view = (View) finder.findRequiredView(source, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'");
    target.llTopicDiscussGreat = (LinearLayout) finder.castView(view, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'");
    view = (View) finder.findRequiredView(source, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'");
    target.tvTopicDiscussGreatCount = (TextView) finder.castView(view, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'");
    // This label stays hidden except while the praise animation runs in the adapter's click
    // handler.
    view = (View) finder.findRequiredView(source, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'");
    target.tvTopicDiscussDianzan1 = (TextView) finder.castView(view, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'");
    view = (View) finder.findRequiredView(source, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'");
    target.imgTopicDiscussGreatImage = (ImageView) finder.castView(view, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'");
    // The adapter treats this image's visibility as the already-praised flag, so it must stay a
    // separate view from the unpressed icon found just above.
    view = (View) finder.findRequiredView(source, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'");
    target.imgTopicDiscussCancelImage = (ImageView) finder.castView(view, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'");
    view = (View) finder.findRequiredView(source, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'");
    target.tvTopicDiscussCommentCount = (TextView) finder.castView(view, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'");
    view = (View) finder.findRequiredView(source, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'");
    target.imgTopicDiscussCommentImage = (ImageView) finder.castView(view, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'");
    view = (View) finder.findRequiredView(source, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'");
    target.llTopicDiscussImages = (LinearLayout) finder.castView(view, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'");
    // The next ids cover the three picture layouts. The adapter shows exactly one of them per row,
    // so all of them must be present even when a row uses only one.
    view = (View) finder.findRequiredView(source, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'");
    target.imgTopicDiscussOnePic = (ImageView) finder.castView(view, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'");
    view = (View) finder.findRequiredView(source, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'");
    target.llTopicDiscussTwo = (LinearLayout) finder.castView(view, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'");
    view = (View) finder.findRequiredView(source, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'");
    target.imgTopicDiscussTow1Pic = (ImageView) finder.castView(view, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'");
    view = (View) finder.findRequiredView(source, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'");
    target.imgTopicDiscussTow2Pic = (ImageView) finder.castView(view, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'");
    view = (View) finder.findRequiredView(source, R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'");
    target.llTopicDiscussThree = (LinearLayout) finder.castView(view, R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'");
    // The three-picture grid uses PhotoView fields, and the adapter later resizes these from the
    // screen width.
    view = (View) finder.findRequiredView(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
    target.imgTopicDiscussThree1Pic = (PhotoView) finder.castView(view, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
    view = (View) finder.findRequiredView(source, R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'");
    target.imgTopicDiscussThree2Pic = (PhotoView) finder.castView(view, R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'");
    view = (View) finder.findRequiredView(source, R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'");
    target.imgTopicDiscussThree3Pic = (PhotoView) finder.castView(view, R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'");
    // This is the label the adapter shows only when a discussion has more than three pictures.
    view = (View) finder.findRequiredView(source, R.id.tv_topic_content_more, "field 'tvTopicContentMore'");
    target.tvTopicContentMore = (TypefaceTextViewInCircle) finder.castView(view, R.id.tv_topic_content_more, "field 'tvTopicContentMore'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the holder no longer refers to the
   * row's views. Any adapter code touching these fields after this point would meet null until
   * bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.imgTopicDiscussFace = null;
    target.tvTopicDicussName = null;
    target.tvTopicDiscussDate = null;
    target.tvTopicDiscussContent = null;
    target.viewAskbarPlusLine = null;
    target.llTopicDiscussGreat = null;
    target.tvTopicDiscussGreatCount = null;
    target.tvTopicDiscussDianzan1 = null;
    target.imgTopicDiscussGreatImage = null;
    target.imgTopicDiscussCancelImage = null;
    target.tvTopicDiscussCommentCount = null;
    target.imgTopicDiscussCommentImage = null;
    target.llTopicDiscussImages = null;
    target.imgTopicDiscussOnePic = null;
    target.llTopicDiscussTwo = null;
    target.imgTopicDiscussTow1Pic = null;
    target.imgTopicDiscussTow2Pic = null;
    target.llTopicDiscussThree = null;
    target.imgTopicDiscussThree1Pic = null;
    target.imgTopicDiscussThree2Pic = null;
    target.imgTopicDiscussThree3Pic = null;
    target.tvTopicContentMore = null;
  }
}
