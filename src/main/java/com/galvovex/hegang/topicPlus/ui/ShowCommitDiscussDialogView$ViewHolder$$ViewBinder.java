/*
 * Binds the views of ShowCommitDiscussDialogView.ViewHolder from its inflated layout and detaches
 * them again. bind looks up each id, casts the view to its field's type and stores it in the
 * holder. For the four clickable views it installs a debounced listener that forwards to the
 * holder's single onClick. unbind clears every bound field.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

public class ShowCommitDiscussDialogView$ViewHolder$$ViewBinder<T extends ShowCommitDiscussDialogView.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id, so
        // every id here must exist in the inflated layout. castView then converts the found view
        // to the declared field type.
        view = (View) finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout_topic_discuss, "field 'bottomSheetDialogLayouttopicDiscuss'");
        target.bottomSheetDialogLayouttopicDiscuss = finder.castView(view, R.id.bottom_sheet_dialog_layout_topic_discuss, "field 'bottomSheetDialogLayouttopicDiscuss'");
        view = (View) finder.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
        target.commentBtnLeft = finder.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'");
        // This pattern repeats for each view whose description also names 'onClick'. The four
        // listeners all route to the same ViewHolder.onClick, which branches on the view id. The
        // debouncing drops rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
        target.commentTitleText = finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
        target.commentBtnRight = finder.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edit_topic_discuss_content, "field 'editTopicDicussContent'");
        target.editTopicDicussContent = finder.castView(view, R.id.edit_topic_discuss_content, "field 'editTopicDicussContent'");
        view = (View) finder.findRequiredView(source, R.id.img_topic_discuss_add_image, "field 'imgTopicDiscussAddImage' and method 'onClick'");
        target.imgTopicDiscussAddImage = finder.castView(view, R.id.img_topic_discuss_add_image, "field 'imgTopicDiscussAddImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_topic_discuss_add_pisc_lines, "field 'viewTopicDiscussAddPiscLines'");
        // No cast is needed here because the field is declared as plain View.
        target.viewTopicDiscussAddPiscLines = view;

        view = (View) finder.findRequiredView(source, R.id.rv_topic_discuss_images, "field 'rvTopicDiscussImages'");
        target.rvTopicDiscussImages = finder.castView(view, R.id.rv_topic_discuss_images, "field 'rvTopicDiscussImages'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field stops the holder from referencing the views. bind must run again
        // before these fields are used.
        target.bottomSheetDialogLayouttopicDiscuss = null;
        target.commentBtnLeft = null;
        target.commentTitleText = null;
        target.commentBtnRight = null;
        target.editTopicDicussContent = null;
        target.imgTopicDiscussAddImage = null;
        target.viewTopicDiscussAddPiscLines = null;
        target.rvTopicDiscussImages = null;
    }
}
