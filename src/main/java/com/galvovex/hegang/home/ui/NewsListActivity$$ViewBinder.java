/*
 * ButterKnife binder for NewsListActivity. bind assigns the frame that receives the news column
 * fragment, throwing if the id is missing from the layout, and unbind clears that field.
 */
package com.galvovex.hegang.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_newslist_content, "field 'layout_newslist_content'");
    target.layout_newslist_content = finder.castView(view, R.id.layout_newslist_content, "field 'layout_newslist_content'");
  }

  @Override public void unbind(T target) {
    target.layout_newslist_content = null;
  }
}
