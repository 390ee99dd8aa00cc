/*
 * Binds SelectPictureActivity's views for the ButterKnife binder. bind looks up the two text
 * buttons and the image view in source, stores them in the target's fields, and routes clicks on
 * both buttons to the single OnClick method. unbind clears those fields.
 */
package com.galvovex.hegang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

public class SelectPictureActivity$$ViewBinder<T extends SelectPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selected_img_cancel, "field 'selectedImgCancel' and method 'OnClick'");
    target.selectedImgCancel = finder.castView(view, R.id.selected_img_cancel, "field 'selectedImgCancel'");
    // The debouncing listener forwards the click to OnClick, which tells the two buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.selected_img_ok, "field 'selectedImgOk' and method 'OnClick'");
    target.selectedImgOk = finder.castView(view, R.id.selected_img_ok, "field 'selectedImgOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_selected_image, "field 'imgSelectedImage'");
    target.imgSelectedImage = finder.castView(view, R.id.img_selected_image, "field 'imgSelectedImage'");
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.selectedImgCancel = null;
    target.selectedImgOk = null;
    target.imgSelectedImage = null;
  }
}
