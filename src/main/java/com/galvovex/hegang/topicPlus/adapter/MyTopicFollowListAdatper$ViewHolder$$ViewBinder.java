/*
 * Binds the seven views of MyTopicFollowListAdatper's row holder. bind finds each view by id in
 * the row through the finder's findRequiredView, which treats a missing view as an error, and
 * casts it to the field's type. unbind sets every field back to null. bind has to run before the
 * adapter reads the fields, and the fields must not be used after unbind.
 */
package com.galvovex.hegang.topicPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class MyTopicFollowListAdatper$ViewHolder$$ViewBinder<T extends MyTopicFollowListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_item_tv_gz, "field 'topicGZtv'");
    target.topicGZtv = finder.castView(view, R.id.topic_item_tv_gz, "field 'topicGZtv'");
    view = finder.findRequiredView(source, R.id.topic_item_tv_cy, "field 'topicCYtv'");
    target.topicCYtv = finder.castView(view, R.id.topic_item_tv_cy, "field 'topicCYtv'");
    view = finder.findRequiredView(source, R.id.topic_item_btn_gz, "field 'topicGZbtn'");
    target.topicGZbtn = finder.castView(view, R.id.topic_item_btn_gz, "field 'topicGZbtn'");
    view = finder.findRequiredView(source, R.id.topic_item_rv_gz, "field 'topicGZrv'");
    target.topicGZrv = finder.castView(view, R.id.topic_item_rv_gz, "field 'topicGZrv'");
    view = finder.findRequiredView(source, R.id.topic_item_tv_title, "field 'topictitle'");
    target.topictitle = finder.castView(view, R.id.topic_item_tv_title, "field 'topictitle'");
    view = finder.findRequiredView(source, R.id.topic_item_iv, "field 'topicUrl'");
    target.topicUrl = finder.castView(view, R.id.topic_item_iv, "field 'topicUrl'");
    // topicView is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.topic_item_view, "field 'topicView'");
    target.topicView = view;
  }

  @Override
  public void unbind(T target) {
    target.topicGZtv = null;
    target.topicCYtv = null;
    target.topicGZbtn = null;
    target.topicGZrv = null;
    target.topictitle = null;
    target.topicUrl = null;
    target.topicView = null;
  }
}
