/*
 * Connects the fragment's annotated view fields to the views of an inflated layout, using
 * ButterKnife's Finder. bind looks up each id under source, casts it to the field's type and
 * assigns it to the target; it also gives the error layout a debounced click listener. unbind
 * clears the same five fields so the fragment no longer references the views.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * T is bounded by TopicPlusColumnListFragment so the fields and onClick can be reached without a
 * cast.
 */
public class TopicPlusColumnListFragment$$ViewBinder<T extends TopicPlusColumnListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text only names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.topic_list_fragment, "field 'topicListFragment'");
    target.topicListFragment = (ListViewOfNews) finder.castView(view, R.id.topic_list_fragment, "field 'topicListFragment'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = (Button) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // DebouncingOnClickListener passes on only one of several clicks that arrive close together,
    // then calls the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
    target.errorIv = (ImageView) finder.castView(view, R.id.error_iv, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = (AVLoadingIndicatorView) finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays on the error layout view.
    target.topicListFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.proNewslist = null;
  }
}
