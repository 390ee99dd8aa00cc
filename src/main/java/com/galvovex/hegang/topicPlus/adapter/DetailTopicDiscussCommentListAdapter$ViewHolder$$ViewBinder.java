/*
 * Connects each of the eighteen @Bind fields of the comment row's ViewHolder to its view in the
 * inflated row layout, and disconnects them again. bind looks each id up in source through the
 * Finder, checks the view against the field's declared type and stores it on the target, in the
 * same order as the fields are declared. unbind sets the same eighteen fields back to null, so a
 * holder is usable only between a bind and the next unbind.
 */
package com.galvovex.hegang.topicPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

/**
 * Implements ButterKnife.ViewBinder, which is how ButterKnife.bind(this, view) in the ViewHolder
 * constructor reaches this class; T lets it fill the ViewHolder or any subtype of it.
 */
public class DetailTopicDiscussCommentListAdapter$ViewHolder$$ViewBinder<T extends com.galvovex.hegang.topicPlus.adapter.DetailTopicDiscussCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair first finds the view, then castView checks it against the field's type, so an
        // id placed on the wrong kind of widget fails here at bind time rather than later when the
        // adapter uses the field.
        view = (View) finder.findRequiredView(source, R.id.comment_list_header, "field 'commentListHeader'");
        target.commentListHeader = finder.castView(view, R.id.comment_list_header, "field 'commentListHeader'");
        view = (View) finder.findRequiredView(source, R.id.fl_comment_head, "field 'flCommentHead'");
        target.flCommentHead = finder.castView(view, R.id.fl_comment_head, "field 'flCommentHead'");
        view = (View) finder.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
        // commentHeadDivider is declared as a plain View, so the found view is stored directly
        // with no cast; commentBottomDivider further down is handled the same way.
        target.commentHeadDivider = view;
        view = (View) finder.findRequiredView(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
        target.commentHeadLeftIcon = finder.castView(view, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
        view = (View) finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
        target.textNewcommentAuthor = finder.castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
        view = (View) finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'");
        target.textNewcommentTime = finder.castView(view, R.id.text_newcomment_time, "field 'textNewcommentTime'");
        view = (View) finder.findRequiredView(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
        target.newcommentGreatCount = finder.castView(view, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
        view = (View) finder.findRequiredView(source, R.id.dianzan_tv, "field 'dianzanTv'");
        target.dianzanTv = finder.castView(view, R.id.dianzan_tv, "field 'dianzanTv'");
        view = (View) finder.findRequiredView(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
        target.newcommentGreatImage = finder.castView(view, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
        view = (View) finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
        target.newcommentGreatCancleImage = finder.castView(view, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
        view = (View) finder.findRequiredView(source, R.id.comment_prise_ll, "field 'commentPriseLl'");
        target.commentPriseLl = finder.castView(view, R.id.comment_prise_ll, "field 'commentPriseLl'");
        view = (View) finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'");
        target.textNewcommentContent = finder.castView(view, R.id.text_newcomment_content, "field 'textNewcommentContent'");
        view = (View) finder.findRequiredView(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
        target.textNewcommentParentUserName = finder.castView(view, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
        view = (View) finder.findRequiredView(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
        target.textNewcommentParentContent = finder.castView(view, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
        view = (View) finder.findRequiredView(source, R.id.ll_parent_comment, "field 'llParentComment'");
        target.llParentComment = finder.castView(view, R.id.ll_parent_comment, "field 'llParentComment'");
        view = (View) finder.findRequiredView(source, R.id.ll_comment_content, "field 'llCommentContent'");
        target.llCommentContent = finder.castView(view, R.id.ll_comment_content, "field 'llCommentContent'");
        view = (View) finder.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
        target.commentBottomDivider = view;
        view = (View) finder.findRequiredView(source, R.id.img_discuss_comment_guanfang, "field 'imgDiscussCommentGuanFang'");
        target.imgDiscussCommentGuanFang = finder.castView(view, R.id.img_discuss_comment_guanfang, "field 'imgDiscussCommentGuanFang'");
    }

    /**
     * Nulls every field bound above so the holder stops referencing the row's views; any use of
     * the holder after this, before a new bind, meets null fields.
     */
    @Override
    public void unbind(T target) {
        target.commentListHeader = null;
        target.flCommentHead = null;
        target.commentHeadDivider = null;
        target.commentHeadLeftIcon = null;
        target.textNewcommentAuthor = null;
        target.textNewcommentTime = null;
        target.newcommentGreatCount = null;
        target.dianzanTv = null;
        target.newcommentGreatImage = null;
        target.newcommentGreatCancleImage = null;
        target.commentPriseLl = null;
        target.textNewcommentContent = null;
        target.textNewcommentParentUserName = null;
        target.textNewcommentParentContent = null;
        target.llParentComment = null;
        target.llCommentContent = null;
        target.commentBottomDivider = null;
        target.imgDiscussCommentGuanFang = null;
    }
}
