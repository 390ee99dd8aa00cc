/*
 * Connects each view field of a comment row's holder to the view with the matching resource id
 * inside the inflated row, and detaches them again. bind looks up each id with findRequiredView.
 * Every typed field then passes through castView, which checks the found view against that field's
 * type. The quoted field name passed with each lookup is the label ButterKnife puts in its error
 * when an id is missing or a view has the wrong type. unbind sets the same fields back to null, so
 * bind must run before the adapter reads any holder field.
 */
package com.galvovex.hegang.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;

/**
 * T is bounded to the adapter's ViewHolder so every assignment targets a declared holder field;
 * ButterKnife.bind in the holder's constructor is what reaches this binder.
 */
public class DetailAskBarPlusQuestionCommentListAdapter$ViewHolder$$ViewBinder<T extends DetailAskBarPlusQuestionCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row view handed to ButterKnife.bind, and finder searches only inside it, so
     * each id must exist in the row layout or binding fails with an exception.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup stands alone, so the order of these assignments carries no meaning and a new
        // field can be added anywhere in the list.
        target.commentListHeader = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_list_header, "field 'commentListHeader'"), R.id.comment_list_header, "field 'commentListHeader'");
        target.flCommentHead = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_comment_head, "field 'flCommentHead'"), R.id.fl_comment_head, "field 'flCommentHead'");
        // Both dividers are declared as plain View, so the found view is assigned directly and
        // needs no castView type check.
        target.commentHeadDivider = (View) finder.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
        target.commentHeadLeftIcon = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'"), R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
        target.textNewcommentAuthor = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'"), R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
        target.imgAuthorFlag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_author_flag, "field 'imgAuthorFlag'"), R.id.img_author_flag, "field 'imgAuthorFlag'");
        target.textNewcommentTime = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'"), R.id.text_newcomment_time, "field 'textNewcommentTime'");
        target.newcommentGreatCount = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'"), R.id.newcomment_great_count, "field 'newcommentGreatCount'");
        // This is the floating text the adapter shows only while the praise animation runs.
        target.dianzanTv = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.dianzan_tv, "field 'dianzanTv'"), R.id.dianzan_tv, "field 'dianzanTv'");
        target.newcommentGreatImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'"), R.id.newcomment_great_image, "field 'newcommentGreatImage'");
        target.newcommentGreatCancleImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'"), R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
        target.commentPriseLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_prise_ll, "field 'commentPriseLl'"), R.id.comment_prise_ll, "field 'commentPriseLl'");
        target.textNewcommentContent = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'"), R.id.text_newcomment_content, "field 'textNewcommentContent'");
        target.imgAuthorParentFlag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_author_parent_flag, "field 'imgAuthorParentFlag'"), R.id.img_author_parent_flag, "field 'imgAuthorParentFlag'");
        // The parent-comment fields are bound even for rows that hide the quoted parent block,
        // because the layout always contains them.
        target.textNewcommentParentUserName = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'"), R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
        target.textNewcommentParentContent = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'"), R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
        target.llParentComment = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_parent_comment, "field 'llParentComment'"), R.id.ll_parent_comment, "field 'llParentComment'");
        target.llCommentContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_comment_content, "field 'llCommentContent'"), R.id.ll_comment_content, "field 'llCommentContent'");
        target.commentBottomDivider = (View) finder.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    }

    /**
     * After this runs the holder holds no views. The adapter's praise callback checks
     * newcommentGreatCount for null before it touches the other views, which is what protects a
     * late response against this state.
     */
    @Override
    public void unbind(T target) {
        target.commentListHeader = null;
        target.flCommentHead = null;
        target.commentHeadDivider = null;
        target.commentHeadLeftIcon = null;
        target.textNewcommentAuthor = null;
        target.imgAuthorFlag = null;
        target.textNewcommentTime = null;
        target.newcommentGreatCount = null;
        target.dianzanTv = null;
        target.newcommentGreatImage = null;
        target.newcommentGreatCancleImage = null;
        target.commentPriseLl = null;
        target.textNewcommentContent = null;
        target.imgAuthorParentFlag = null;
        target.textNewcommentParentUserName = null;
        target.textNewcommentParentContent = null;
        target.llParentComment = null;
        target.llCommentContent = null;
        // Every field set in bind is cleared here; a field added to bind must also be added to
        // this list, or the holder keeps that view alive.
        target.commentBottomDivider = null;
    }
}
