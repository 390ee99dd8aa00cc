/*
 * Binds the question list fragment's list view, its no-data container and its error image to the
 * fragment's fields by resource id, and clears them again in unbind(). No click handlers are
 * attached here.
 */
package com.galvovex.hegang.askbarPlus.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.ListViewOfNews;

public class MyAskBarQuestionListFragment$$ViewBinder<T extends MyAskBarQuestionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_askbar_questions, "field 'lvMyAskbarQuestions'");
    target.lvMyAskbarQuestions = (ListViewOfNews) finder.castView(view, R.id.lv_my_askbar_questions, "field 'lvMyAskbarQuestions'");
    view = finder.findRequiredView(source, R.id.ll_my_askbar_plus_no_data, "field 'llMyAskbarPlusNoData'");
    // The no-data container is typed as a plain View, so no cast is needed.
    target.llMyAskbarPlusNoData = view;
    view = finder.findRequiredView(source, R.id.iv_my_askbar_plus_no_data, "field 'errorIv'");
    target.errorIv = (ImageView) finder.castView(view, R.id.iv_my_askbar_plus_no_data, "field 'errorIv'");
  }

  @Override public void unbind(T target) {
    target.lvMyAskbarQuestions = null;
    target.llMyAskbarPlusNoData = null;
    target.errorIv = null;
  }
}
