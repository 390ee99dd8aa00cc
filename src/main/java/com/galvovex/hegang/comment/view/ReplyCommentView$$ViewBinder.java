/*
 * Connects the replyCommentList field of a ReplyCommentView to the view with id reply_comment_list
 * inside the given source, and clears that field again on unbind.
 */
package com.galvovex.hegang.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class ReplyCommentView$$ViewBinder<T extends com.galvovex.hegang.comment.view.ReplyCommentView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field description in its message when the id is absent,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.reply_comment_list, "field 'replyCommentList'");
    target.replyCommentList = finder.castView(view, R.id.reply_comment_list, "field 'replyCommentList'");
  }

  @Override
  public void unbind(T target) {
    target.replyCommentList = null;
  }
}
