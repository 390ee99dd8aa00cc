/*
 * Finds each view the activity needs by its resource id in the given source, casts it to the
 * field's type and stores it on the target activity; unbind clears the same twelve fields. bind
 * has to run before the activity touches any of these fields, and after unbind they are null
 * again. Only the three search views get click listeners, and all three forward to the same
 * onClick method, which tells them apart by view id.
 */
package com.galvovex.hegang.subscribe.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class SubMoreActivity$$ViewBinder<T extends SubMoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field (and, for the search views, the method) so that the
   * error raised when a required view is absent says which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sub_more_search_lay, "field 'subMoreSearchLay' and method 'onClick'");
    target.subMoreSearchLay = finder.<LinearLayout>castView(view, R.id.sub_more_search_lay, "field 'subMoreSearchLay'");
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, so a quick double tap on the search bar reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same wiring as the search layout: the text field stores into its own field and shares the
    // onClick handler.
    view = finder.findRequiredView(source, R.id.sub_more_search_et, "field 'subMoreSearchEt' and method 'onClick'");
    target.subMoreSearchEt = finder.<EditText>castView(view, R.id.sub_more_search_et, "field 'subMoreSearchEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search icon is the third view routed to onClick, which handles all three ids in one
    // case.
    view = finder.findRequiredView(source, R.id.sub_more_search_iv, "field 'subMoreSearchIv' and method 'onClick'");
    target.subMoreSearchIv = finder.<ImageView>castView(view, R.id.sub_more_search_iv, "field 'subMoreSearchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are stored only, with no listener, so each lookup and cast fits in
    // one statement.
    target.subMoreLv = finder.<ListViewOfNews>castView(finder.<View>findRequiredView(source, R.id.sub_more_lv, "field 'subMoreLv'"), R.id.sub_more_lv, "field 'subMoreLv'");
    target.subMoreSortLay = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.sub_more_sort_lay, "field 'subMoreSortLay'"), R.id.sub_more_sort_lay, "field 'subMoreSortLay'");
    target.subSortLeftLay = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.sub_more_sort_left_lay, "field 'subSortLeftLay'"), R.id.sub_more_sort_left_lay, "field 'subSortLeftLay'");
    target.subSortLeftSv = finder.<ScrollView>castView(finder.<View>findRequiredView(source, R.id.sub_more_sort_sv, "field 'subSortLeftSv'"), R.id.sub_more_sort_sv, "field 'subSortLeftSv'");
    target.subSortRightVp = finder.<ViewPager>castView(finder.<View>findRequiredView(source, R.id.sub_more_sort_vp, "field 'subSortRightVp'"), R.id.sub_more_sort_vp, "field 'subSortRightVp'");
    target.subErrorLay = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.sub_error_lay, "field 'subErrorLay'"), R.id.sub_error_lay, "field 'subErrorLay'");
    target.errorIv = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.sub_error_iv, "field 'errorIv'"), R.id.sub_error_iv, "field 'errorIv'");
    target.subErrorTv = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.sub_error_tv, "field 'subErrorTv'"), R.id.sub_error_tv, "field 'subErrorTv'");
    target.loadingBar = finder.<AVLoadingIndicatorView>castView(finder.<View>findRequiredView(source, R.id.loading_bar, "field 'loadingBar'"), R.id.loading_bar, "field 'loadingBar'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.subMoreSearchLay = null;
    target.subMoreSearchEt = null;
    target.subMoreSearchIv = null;
    target.subMoreLv = null;
    target.subMoreSortLay = null;
    target.subSortLeftLay = null;
    target.subSortLeftSv = null;
    target.subSortRightVp = null;
    target.subErrorLay = null;
    target.errorIv = null;
    target.subErrorTv = null;
    target.loadingBar = null;
  }
}
