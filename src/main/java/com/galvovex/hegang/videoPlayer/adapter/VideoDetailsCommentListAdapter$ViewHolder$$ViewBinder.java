/*
 * Fills a comment row's holder. bind finds each of fifteen views by id, fails when one is absent,
 * and casts it into the field named in its message. unbind sets the same fifteen fields back to
 * null.
 */
package com.galvovex.hegang.videoPlayer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

/**
 * T must be the holder class, because bind writes straight into its package-level fields.
 */
public class VideoDetailsCommentListAdapter$ViewHolder$$ViewBinder<T extends VideoDetailsCommentListAdapter$ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> { @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) { View view;
 // findRequiredView throws when the id is absent, quoting the field name in the message. castView
 // then converts the view to the field's declared type.
 view = finder.findRequiredView(source,R.id.comment_type_tv,"field \'comment_type_tv\'");
    target.comment_type_tv = finder.castView(view,R.id.comment_type_tv,"field \'comment_type_tv\'");
      // From here on, the message names the Java field, and the field name differs from the
      // resource id.
      view = finder.findRequiredView(source,R.id.comment_head_left_icon,"field \'commentHeadLeftIcon\'");
    target.commentHeadLeftIcon = finder.castView(view,R.id.comment_head_left_icon,"field \'commentHeadLeftIcon\'");
      // The author, time, count and content fields cast to TypefaceTextViewInCircle, so a layout
      // view of another type would fail in castView.
      view = finder.findRequiredView(source,R.id.text_newcomment_author,"field \'textNewcommentAuthor\'");
    target.textNewcommentAuthor = finder.castView(view,R.id.text_newcomment_author,"field \'textNewcommentAuthor\'");
      view = finder.findRequiredView(source,R.id.text_newcomment_time,"field \'textNewcommentTime\'");
    target.textNewcommentTime = finder.castView(view,R.id.text_newcomment_time,"field \'textNewcommentTime\'");
      view = finder.findRequiredView(source,R.id.newcomment_great_count,"field \'newcommentGreatCount\'");
    target.newcommentGreatCount = finder.castView(view,R.id.newcomment_great_count,"field \'newcommentGreatCount\'");
      view = finder.findRequiredView(source,R.id.dianzan_tv,"field \'dianzanTv\'");
    target.dianzanTv = finder.castView(view,R.id.dianzan_tv,"field \'dianzanTv\'");
      // The two image views cast to ImageView and the layouts to LinearLayout, following the
      // holder's declarations.
      view = finder.findRequiredView(source,R.id.newcomment_great_image,"field \'newcommentGreatImage\'");
    target.newcommentGreatImage = finder.castView(view,R.id.newcomment_great_image,"field \'newcommentGreatImage\'");
      view = finder.findRequiredView(source,R.id.newcomment_great_cancle_image,"field \'newcommentGreatCancleImage\'");
    target.newcommentGreatCancleImage = finder.castView(view,R.id.newcomment_great_cancle_image,"field \'newcommentGreatCancleImage\'");
      view = finder.findRequiredView(source,R.id.comment_prise_ll,"field \'commentPriseLl\'");
    target.commentPriseLl = finder.castView(view,R.id.comment_prise_ll,"field \'commentPriseLl\'");
      view = finder.findRequiredView(source,R.id.text_newcomment_content,"field \'textNewcommentContent\'");
    target.textNewcommentContent = finder.castView(view,R.id.text_newcomment_content,"field \'textNewcommentContent\'");
      // Each lookup is independent, so the order here only decides which missing view is reported
      // first.
      view = finder.findRequiredView(source,R.id.text_newcomment_parentUserName,"field \'textNewcommentParentUserName\'");
    target.textNewcommentParentUserName = finder.castView(view,R.id.text_newcomment_parentUserName,"field \'textNewcommentParentUserName\'");
      view = finder.findRequiredView(source,R.id.text_newcomment_parentContent,"field \'textNewcommentParentContent\'");
    target.textNewcommentParentContent = finder.castView(view,R.id.text_newcomment_parentContent,"field \'textNewcommentParentContent\'");
      view = finder.findRequiredView(source,R.id.ll_parent_comment,"field \'llParentComment\'");
    target.llParentComment = finder.castView(view,R.id.ll_parent_comment,"field \'llParentComment\'");
      view = finder.findRequiredView(source,R.id.ll_comment_content,"field \'llCommentContent\'");
    target.llCommentContent = finder.castView(view,R.id.ll_comment_content,"field \'llCommentContent\'");
      // The divider is stored as a plain View, so it needs no cast.
      view = finder.findRequiredView(source,R.id.comment_bottom_divider,"field \'commentBottomDivider\'");
    target.commentBottomDivider = view;
  } @Override public void unbind(T target){(target).comment_type_tv = null;
 (target).commentHeadLeftIcon = null;
 (target).textNewcommentAuthor = null;
 (target).textNewcommentTime = null;
 (target).newcommentGreatCount = null;
 (target).dianzanTv = null;
 (target).newcommentGreatImage = null;
 (target).newcommentGreatCancleImage = null;
 (target).commentPriseLl = null;
 (target).textNewcommentContent = null;
 (target).textNewcommentParentUserName = null;
 (target).textNewcommentParentContent = null;
 (target).llParentComment = null;
 (target).llCommentContent = null;
 (target).commentBottomDivider = null;
  }
 }
