/*
 * Attaches the views that MyTopicDiscussFragment marks with @Bind to the views in a source that
 * carry the matching layout ids. bind fails through the finder when a required view is absent, and
 * unbind sets all three fields back to null.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class MyTopicDiscussFragment$$ViewBinder<T extends MyTopicDiscussFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_topic_discuss, "field 'lvMyTopicDiscuss'");
    target.lvMyTopicDiscuss = finder.castView(view, R.id.lv_my_topic_discuss, "field 'lvMyTopicDiscuss'");
    view = finder.findRequiredView(source, R.id.ll_my_topic_discuss_no_data, "field 'llMyTopicDiscussNoData'");
    // The no-data container is kept as a plain View, so it is stored without a cast.
    target.llMyTopicDiscussNoData = view;
    view = finder.findRequiredView(source, R.id.iv_my_topic_discuss_no_data, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.iv_my_topic_discuss_no_data, "field 'errorIv'");
  }

  @Override public void unbind(T target) {
    target.lvMyTopicDiscuss = null;
    target.llMyTopicDiscussNoData = null;
    target.errorIv = null;
  }
}
