/*
 * Fills the twelve view fields of an AskBarPlusAdapter.ViewHolder from a row view and clears them
 * again. bind looks up each view by resource id through the ButterKnife finder and casts it into
 * the matching holder field. unbind sets the same twelve fields back to null. The holder's
 * constructor starts bind through ButterKnife.bind, so the fields can be read as soon as the
 * holder exists.
 */
package com.galvovex.hegang.askbarPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class AskBarPlusAdapter$ViewHolder$$ViewBinder<T extends com.galvovex.hegang.askbarPlus.adapter.AskBarPlusAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused as scratch for every lookup; each result is cast and stored before the
    // next lookup overwrites it.
    View view;
    // findRequiredView fails when the row layout lacks this id, and the quoted text names the
    // field in that error, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'");
    // castView converts the found view to the field's declared type, so a layout widget of another
    // class fails here rather than later in the adapter.
    target.tvAskbarAuthorName = finder.castView(view, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'");
    view = finder.findRequiredView(source, R.id.tv_askbar_job, "field 'tvAskbarJob'");
    target.tvAskbarJob = finder.castView(view, R.id.tv_askbar_job, "field 'tvAskbarJob'");
    view = finder.findRequiredView(source, R.id.tv_askbar_time, "field 'tvAskbarTime'");
    target.tvAskbarTime = finder.castView(view, R.id.tv_askbar_time, "field 'tvAskbarTime'");
    view = finder.findRequiredView(source, R.id.img_askbar_image, "field 'imgAskbarImage'");
    target.imgAskbarImage = finder.castView(view, R.id.img_askbar_image, "field 'imgAskbarImage'");
    view = finder.findRequiredView(source, R.id.tv_askbar_status, "field 'tvAskbarStatus'");
    target.tvAskbarStatus = finder.castView(view, R.id.tv_askbar_status, "field 'tvAskbarStatus'");
    view = finder.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft'");
    target.loginHeadLeft = finder.castView(view, R.id.login_head_left, "field 'loginHeadLeft'");
    view = finder.findRequiredView(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
    target.tvAskbarTitle = finder.castView(view, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_askbar_tag, "field 'tvAskbarTag'");
    target.tvAskbarTag = finder.castView(view, R.id.tv_askbar_tag, "field 'tvAskbarTag'");
    view = finder.findRequiredView(source, R.id.tv_askbar_follow_count, "field 'tvAskbarFollowCount'");
    target.tvAskbarFollowCount = finder.castView(view, R.id.tv_askbar_follow_count, "field 'tvAskbarFollowCount'");
    view = finder.findRequiredView(source, R.id.tv_askbar_ask_count, "field 'tvAskbarAskCount'");
    target.tvAskbarAskCount = finder.castView(view, R.id.tv_askbar_ask_count, "field 'tvAskbarAskCount'");
    view = finder.findRequiredView(source, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'");
    target.tvAskbarAskFollow = finder.castView(view, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'");
    // The ripple wrapper around the follow button is bound like the text views, so it is also
    // required in the layout.
    view = finder.findRequiredView(source, R.id.rv_askbar_ask_follow, "field 'rvAskbarAskFollow'");
    target.rvAskbarAskFollow = finder.castView(view, R.id.rv_askbar_ask_follow, "field 'rvAskbarAskFollow'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the row's views; the order of these
    // assignments has no effect.
    target.tvAskbarAuthorName = null;
    target.tvAskbarJob = null;
    target.tvAskbarTime = null;
    target.imgAskbarImage = null;
    target.tvAskbarStatus = null;
    target.loginHeadLeft = null;
    target.tvAskbarTitle = null;
    target.tvAskbarTag = null;
    target.tvAskbarFollowCount = null;
    target.tvAskbarAskCount = null;
    target.tvAskbarAskFollow = null;
    target.rvAskbarAskFollow = null;
  }
}
