/*
 * ButterKnife binder for MySourceReplyListActivity. bind assigns the frame that hosts the reply
 * fragment, failing if the id is missing, and unbind nulls it again.
 */
package com.galvovex.hegang.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class MySourceReplyListActivity$$ViewBinder<T extends MySourceReplyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_tipoffs_list, "field 'myTipoffsFrameLayout'");
    target.myTipoffsFrameLayout = finder.castView(view, R.id.my_tipoffs_list, "field 'myTipoffsFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.myTipoffsFrameLayout = null;
  }
}
