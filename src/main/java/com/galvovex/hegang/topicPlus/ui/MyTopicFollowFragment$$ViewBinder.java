/*
 * Attaches MyTopicFollowFragment's single @Bind list field to the view with its layout id in a
 * source, failing through the finder if that view is absent; unbind sets the field back to null.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class MyTopicFollowFragment$$ViewBinder<T extends MyTopicFollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'");
    target.lvMyTopicFollow = finder.castView(view, R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'");
  }

  @Override public void unbind(T target) {
    target.lvMyTopicFollow = null;
  }
}
