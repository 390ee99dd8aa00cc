/*
 * Connects the activity's back-navigation image to its field and click handler. bind finds the
 * view in the source, casts it into imgLeftNavagationBack and routes clicks to onClick, while
 * unbind clears the field after teardown.
 */
package com.galvovex.hegang.home.ui.political;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HomePoliticalActivity$$ViewBinder<T extends HomePoliticalActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296928, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = (ImageView) finder.castView(view, 2131296928, "field 'imgLeftNavagationBack'");
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgLeftNavagationBack = null;
  }
}
