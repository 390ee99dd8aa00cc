/*
 * Fills the twenty view fields of a comment-row holder from an inflated row, and clears them
 * again, for the ButterKnife view-binding library. bind looks up each view by its resource id
 * inside source and stores it in the matching field of target. unbind sets the same fields back to
 * null, so the holder stops referring to the row's views. Both lists match the fields that
 * CommentAdapter.ViewHolder marks with @Bind, so a field added or removed there needs a line in
 * each method here.
 */
package com.galvovex.hegang.comment.adapter;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

 public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so binding stops with an error naming the field
     * from the description string if the layout lacks any of these ids. castView then converts the
     * found View to the field's declared type, reporting the same description if the type does not
     * match.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {

      // commentHeadLeftIcon is the avatar view; getView fills it with a Glide load or with the
      // default head icon.
      target.commentHeadLeftIcon=finder.castView(finder.findRequiredView(source, R.id.comment_head_left_icon,"field 'commentHeadLeftIcon'"),R.id.comment_head_left_icon,"field 'commentHeadLeftIcon'");

      target.commentListHeader=finder.castView(finder.findRequiredView(source, R.id.comment_list_header,"field 'commentListHeader'"),R.id.comment_list_header,"field 'commentListHeader'");

      // commentHeadDivider is declared as a plain View, so it needs no cast; the same holds for
      // commentBottomDivider and splite_line_big below.
      target.commentHeadDivider=finder.findRequiredView(source, R.id.comment_head_divider,"field 'commentHeadDivider'");

      target.flCommentHead=finder.castView(finder.findRequiredView(source, R.id.fl_comment_head,"field 'flCommentHead'"),R.id.fl_comment_head,"field 'flCommentHead'");

      target.textNewcommentAuthor=finder.castView(finder.findRequiredView(source, R.id.text_newcomment_author,"field 'textNewcommentAuthor'"),R.id.text_newcomment_author,"field 'textNewcommentAuthor'");

      target.textNewcommentContent=finder.castView(finder.findRequiredView(source, R.id.text_newcomment_content,"field 'textNewcommentContent'"),R.id.text_newcomment_content,"field 'textNewcommentContent'");

      target.llParentComment=finder.castView(finder.findRequiredView(source, R.id.ll_parent_comment,"field 'llParentComment'"),R.id.ll_parent_comment,"field 'llParentComment'");

      target.textNewcommentParentUserName=finder.castView(finder.findRequiredView(source, R.id.text_newcomment_parentUserName,"field 'textNewcommentParentUserName'"),R.id.text_newcomment_parentUserName,"field 'textNewcommentParentUserName'");

      target.textNewcommentParentContent=finder.castView(finder.findRequiredView(source, R.id.text_newcomment_parentContent,"field 'textNewcommentParentContent'"),R.id.text_newcomment_parentContent,"field 'textNewcommentParentContent'");

      target.llCommentContent=finder.castView(finder.findRequiredView(source, R.id.ll_comment_content,"field 'llCommentContent'"),R.id.ll_comment_content,"field 'llCommentContent'");

      target.textNewcommentTime=finder.castView(finder.findRequiredView(source, R.id.text_newcomment_time,"field 'textNewcommentTime'"),R.id.text_newcomment_time,"field 'textNewcommentTime'");

      target.newcommentGreatImage=finder.castView(finder.findRequiredView(source, R.id.newcomment_great_image,"field 'newcommentGreatImage'"),R.id.newcomment_great_image,"field 'newcommentGreatImage'");

      target.newcommentGreatCancleImage=finder.castView(finder.findRequiredView(source, R.id.newcomment_great_cancle_image,"field 'newcommentGreatCancleImage'"),R.id.newcomment_great_cancle_image,"field 'newcommentGreatCancleImage'");

      // The field commentPriseFl is filled from the id comment_prise_ll; getView attaches the
      // praise click handler to this view.
      target.commentPriseFl=finder.castView(finder.findRequiredView(source, R.id.comment_prise_ll,"field 'commentPriseFl'"),R.id.comment_prise_ll,"field 'commentPriseFl'");

      target.newcommentGreatCount=finder.castView(finder.findRequiredView(source, R.id.newcomment_great_count,"field 'newcommentGreatCount'"),R.id.newcomment_great_count,"field 'newcommentGreatCount'");

      target.dianzanTv=finder.castView(finder.findRequiredView(source, R.id.dianzan_tv,"field 'dianzanTv'"),R.id.dianzan_tv,"field 'dianzanTv'");

      target.commentBottomDivider=finder.findRequiredView(source, R.id.comment_bottom_divider,"field 'commentBottomDivider'");

      // video_details_tv and splite_line_big, bound next, carry the section title and wide
      // separator when the adapter runs in headerMode.
      target.item_height=finder.castView(finder.findRequiredView(source, R.id.item_height,"field 'item_height'"),R.id.item_height,"field 'item_height'");

      target.video_details_tv=finder.castView(finder.findRequiredView(source, R.id.video_details_tv,"field 'video_details_tv'"),R.id.video_details_tv,"field 'video_details_tv'");

      target.splite_line_big=finder.findRequiredView(source, R.id.splite_line_big,"field 'splite_line_big'");

    }

    /**
     * Clears the same twenty fields that bind sets, in the same order, so no view of the row stays
     * reachable through the holder.
     */
    @Override
    public void unbind(final T target) {

        target.commentHeadLeftIcon = null;
        target.commentListHeader = null;
        target.commentHeadDivider = null;
        target.flCommentHead = null;
        target.textNewcommentAuthor = null;
        target.textNewcommentContent = null;
        target.llParentComment = null;
        target.textNewcommentParentUserName = null;
        target.textNewcommentParentContent = null;
        target.llCommentContent = null;
        target.textNewcommentTime = null;
        target.newcommentGreatImage = null;
        target.newcommentGreatCancleImage = null;
        target.commentPriseFl = null;
        target.newcommentGreatCount = null;
        target.dianzanTv = null;
        target.commentBottomDivider = null;
        target.item_height = null;
        target.video_details_tv = null;
        target.splite_line_big = null;
    }
  }
