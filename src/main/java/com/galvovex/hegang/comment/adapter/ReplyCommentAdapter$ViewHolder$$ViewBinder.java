/*
 * Binds the three text fields of a reply-row holder by resource id and clears them on unbind, for
 * ButterKnife. Each lookup uses findRequiredView, so the row layout has to contain all three ids;
 * castView converts each View to the holder's TypefaceTextView type. ReplyCommentAdapter triggers
 * bind through ButterKnife.bind(holder, convertView).
 */
package com.galvovex.hegang.comment.adapter;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

 public class ReplyCommentAdapter$ViewHolder$$ViewBinder<T extends ReplyCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {

      target.textNewcommentAuthor=finder.castView(finder.findRequiredView(source, R.id.text_newcomment_author,"field 'textNewcommentAuthor'"),R.id.text_newcomment_author,"field 'textNewcommentAuthor'");

      target.textNewcommentContent=finder.castView(finder.findRequiredView(source, R.id.text_newcomment_content,"field 'textNewcommentContent'"),R.id.text_newcomment_content,"field 'textNewcommentContent'");

      target.textNewcommentTime=finder.castView(finder.findRequiredView(source, R.id.text_newcomment_time,"field 'textNewcommentTime'"),R.id.text_newcomment_time,"field 'textNewcommentTime'");

    }

    @Override
    public void unbind(final T target) {

        target.textNewcommentAuthor = null;
        target.textNewcommentContent = null;
        target.textNewcommentTime = null;
    }
  }
