/*
 * Binds the seven views of one topic list row to the fields of a
 * TopicColumnListAdapter.ViewHolder, and clears them again. bind looks up each id in the source
 * through the ButterKnife finder and casts the view to the field's type. unbind nulls the same
 * seven fields, so the holder no longer keeps the views.
 */
package com.galvovex.hegang.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.view.RatioFrameLayout;

public class TopicColumnListAdapter$ViewHolder$$ViewBinder<T extends TopicColumnListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted field
    // description when an id is absent, so both row layouts the adapter inflates must contain all
    // seven ids.
    View view;
    view = finder.findRequiredView(source, R.id.topic_item_tv_gz, "field 'topicGZtv'");
    target.topicGZtv = finder.<TextView>castView(view, R.id.topic_item_tv_gz, "field 'topicGZtv'");
    view = finder.findRequiredView(source, R.id.topic_item_tv_cy, "field 'topicCYtv'");
    target.topicCYtv = finder.<TextView>castView(view, R.id.topic_item_tv_cy, "field 'topicCYtv'");
    view = finder.findRequiredView(source, R.id.topic_item_btn_gz, "field 'topicGZbtn'");
    target.topicGZbtn = finder.<TextView>castView(view, R.id.topic_item_btn_gz, "field 'topicGZbtn'");
    view = finder.findRequiredView(source, R.id.topic_item_tv_title, "field 'topictitle'");
    target.topictitle = finder.<TextView>castView(view, R.id.topic_item_tv_title, "field 'topictitle'");
    view = finder.findRequiredView(source, R.id.topic_item_iv, "field 'topicUrl'");
    target.topicUrl = finder.<ImageView>castView(view, R.id.topic_item_iv, "field 'topicUrl'");
    view = finder.findRequiredView(source, R.id.topic_item_rfl, "field 'topicFramLayout'");
    target.topicFramLayout = finder.<RatioFrameLayout>castView(view, R.id.topic_item_rfl, "field 'topicFramLayout'");
    // topicView is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.topic_item_view, "field 'topicView'");
    target.topicView = view;
  }

  @Override
  public void unbind(T target) {
    target.topicGZtv = null;
    target.topicCYtv = null;
    target.topicGZbtn = null;
    target.topictitle = null;
    target.topicUrl = null;
    target.topicFramLayout = null;
    target.topicView = null;
  }
}
