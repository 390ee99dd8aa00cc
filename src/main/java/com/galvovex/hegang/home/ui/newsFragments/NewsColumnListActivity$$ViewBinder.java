/*
 * Binds NewsColumnListActivity's back image and toolbar back layout from its views, and clears
 * both again on unbind. The back image gets a click listener that forwards to the activity's
 * onClick. Both lookups are required, so a missing view fails binding rather than leaving a field
 * null.
 */
package com.galvovex.hegang.home.ui.newsFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

public class NewsColumnListActivity$$ViewBinder<T extends com.galvovex.hegang.home.ui.newsFragments.NewsColumnListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296928, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.castView(view, 2131296928, "field 'imgLeftNavagationBack'");
    // The debouncing listener ignores repeated taps in quick succession, so a double tap triggers
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'");
    target.toorbar_back_lay = finder.castView(view, R.id.toorbar_back_lay, "field 'toorbar_back_lay'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's view references after unbinding.
    target.imgLeftNavagationBack = null;
    target.toorbar_back_lay = null;
  }
}
