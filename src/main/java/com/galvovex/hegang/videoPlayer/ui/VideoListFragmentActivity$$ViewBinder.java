/*
 * Wires the four @Bind fields of VideoListFragmentActivity to views found by id in the source, and
 * clears them on unbind; bind must run before the activity reads those fields, and after unbind
 * they are null again.
 */
package com.galvovex.hegang.videoPlayer.ui;

import android.view.View;

import butterknife.ButterKnife;

public class VideoListFragmentActivity$$ViewBinder<T extends com.galvovex.hegang.videoPlayer.ui.VideoListFragmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with the quoted field description when the id is
    // absent, so a layout lacking this id stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, com.galvovex.hegang.R.id.container, "field 'container'");
    target.container = finder.castView(view, com.galvovex.hegang.R.id.container, "field 'container'");
    view = finder.findRequiredView(source, com.galvovex.hegang.R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    target.imgLeftNavagationBack = finder.castView(view, com.galvovex.hegang.R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    view = finder.findRequiredView(source, com.galvovex.hegang.R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, com.galvovex.hegang.R.id.tv_home_title, "field 'tvHomeTitle'");
    view = finder.findRequiredView(source, com.galvovex.hegang.R.id.rv_toolbar, "field 'rv_toolbar'");
    target.rv_toolbar = finder.castView(view, com.galvovex.hegang.R.id.rv_toolbar, "field 'rv_toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be released while the activity object itself may live
    // on.
    target.container = null;
    target.imgLeftNavagationBack = null;
    target.tvHomeTitle = null;
    target.rv_toolbar = null;
  }
}
