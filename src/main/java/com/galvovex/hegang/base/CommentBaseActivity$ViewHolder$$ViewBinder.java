/*
 * Wires the views of the comment bottom sheet into a CommentBaseActivity.ViewHolder and detaches
 * them again. bind looks up each of thirteen ids in the inflated layout, casts it into the
 * matching holder field, and gives eight of them a click listener that forwards to the holder's
 * single onClick method. unbind only clears the fields. The ViewHolder constructor reaches this
 * class through ButterKnife.bind, so every id must exist in the inflated layout before the holder
 * can be built.
 */
package com.galvovex.hegang.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.TypefaceEditText;
import com.galvovex.hegang.widget.TypefaceTextView;

/**
 * The type parameter ties the binder to the holder class, so the field assignments below compile
 * against its package-private fields.
 */
public class CommentBaseActivity$ViewHolder$$ViewBinder<T extends CommentBaseActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup is followed by a cast into a field and,
    // for clickable ids, a listener on that same view.
    View view;
    // findRequiredView fails when the id is absent from source. The description string is used
    // only to build that failure message, so it names the field and any handler method bound to
    // the id.
    view = finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
    // castView casts the found view to the declared field type, here a LinearLayout. A layout that
    // uses another widget class under this id fails at this point, with the description naming the
    // field.
    target.bottom_sheet_dialog_layout = finder.castView(view, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
    view = finder.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = finder.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'");
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so a
    // double tap on a submit button does not reach onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every clickable view forwards to the same target.onClick. That method tells the views
          // apart by view.getId(), so a new clickable id needs both a listener here and a case in
          // that switch.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = finder.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
    target.commentInitEdit = finder.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The container layouts get no listener and are bound only so onClick and showCommentComit can
    // toggle their visibility.
    view = finder.findRequiredView(source, R.id.bottom_new_style_layout, "field 'bottom_new_style_layout'");
    target.bottom_new_style_layout = finder.castView(view, R.id.bottom_new_style_layout, "field 'bottom_new_style_layout'");
    view = finder.findRequiredView(source, R.id.bottom_speech_layout, "field 'bottom_speech_layout'");
    target.bottom_speech_layout = finder.castView(view, R.id.bottom_speech_layout, "field 'bottom_speech_layout'");
    view = finder.findRequiredView(source, R.id.btn_speech, "field 'btn_speech' and method 'onClick'");
    target.btn_speech = finder.castView(view, R.id.btn_speech, "field 'btn_speech'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_key, "field 'btn_key' and method 'onClick'");
    target.btn_key = finder.castView(view, R.id.btn_key, "field 'btn_key'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_bottom_submit, "field 'right_bottom_submit' and method 'onClick'");
    target.right_bottom_submit = finder.castView(view, R.id.right_bottom_submit, "field 'right_bottom_submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_start_speech, "field 'btn_start_speech' and method 'onClick'");
    target.btn_start_speech = finder.castView(view, R.id.btn_start_speech, "field 'btn_start_speech'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The label and indicator at the end are display-only. startSpeech and stopSpeech receive them
    // as arguments and change their text and visibility.
    view = finder.findRequiredView(source, R.id.tv_start_speech, "field 'tv_start_speech'");
    target.tv_start_speech = finder.castView(view, R.id.tv_start_speech, "field 'tv_start_speech'");
    view = finder.findRequiredView(source, R.id.speech_bo, "field 'speech_bo'");
    target.speech_bo = finder.castView(view, R.id.speech_bo, "field 'speech_bo'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears all thirteen fields but leaves the click listeners attached to the views.
    target.bottom_sheet_dialog_layout = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.commentInitEdit = null;
    target.bottom_new_style_layout = null;
    target.bottom_speech_layout = null;
    target.btn_speech = null;
    target.btn_key = null;
    target.right_bottom_submit = null;
    target.btn_start_speech = null;
    target.tv_start_speech = null;
    target.speech_bo = null;
  }
}
