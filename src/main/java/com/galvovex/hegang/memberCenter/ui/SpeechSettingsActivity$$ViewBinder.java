/*
 * Connects the speech settings screen's views to SpeechSettingsActivity fields. Clicks on the back
 * icon and the Chinese and English rows all go to its single onClick. bind looks up, casts and
 * stores six views, three of them with a debounced listener each. unbind nulls all six.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

public class SpeechSettingsActivity$$ViewBinder<T extends SpeechSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted text if the id is missing, so the speech layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mTitleTb'");
    target.mTitleTb = finder.castView(view, R.id.toolbar, "field 'mTitleTb'");
    // The two language rows take clicks; onClick tells them apart by id.
    view = finder.findRequiredView(source, R.id.ch_layout, "field 'ch_layout' and method 'onClick'");
    target.ch_layout = finder.castView(view, R.id.ch_layout, "field 'ch_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.en_layout, "field 'en_layout' and method 'onClick'");
    target.en_layout = finder.castView(view, R.id.en_layout, "field 'en_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two check images get no listener; the activity only toggles their visibility and tint.
    view = finder.findRequiredView(source, R.id.right_ok_img1, "field 'right_ok_img1'");
    target.right_ok_img1 = finder.castView(view, R.id.right_ok_img1, "field 'right_ok_img1'");
    view = finder.findRequiredView(source, R.id.right_ok_img2, "field 'right_ok_img2'");
    target.right_ok_img2 = finder.castView(view, R.id.right_ok_img2, "field 'right_ok_img2'");
  }

  @Override
  public void unbind(T target) {
    // All six fields are cleared, matching what bind assigned.
    target.imgLeftNavagationBack = null;
    target.mTitleTb = null;
    target.ch_layout = null;
    target.en_layout = null;
    target.right_ok_img1 = null;
    target.right_ok_img2 = null;
  }
}
