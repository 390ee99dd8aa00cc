/*
 * Binds the views of MyAskBarPlusActivity to its fields and wires its two tab buttons. bind()
 * looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the target, so the activity can use these fields only after bind() has run. The
 * question and follow tabs both forward clicks to the activity's single onClick, which tells them
 * apart by view id. unbind() clears the same seven fields.
 */
package com.galvovex.hegang.askbarPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

public class MyAskBarPlusActivity$$ViewBinder<T extends MyAskBarPlusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is missing from
    // the layout. The quoted text exists only to make that error readable.
    view = finder.findRequiredView(source, R.id.my_askbar_plus_recommend_list, "field 'myAskbarPlusRecommendList'");
    target.myAskbarPlusRecommendList = (FrameLayout) finder.castView(view, R.id.my_askbar_plus_recommend_list, "field 'myAskbarPlusRecommendList'");
    view = finder.findRequiredView(source, R.id.my_askbar_data_list, "field 'myAskbarDataList'");
    target.myAskbarDataList = (LinearLayout) finder.castView(view, R.id.my_askbar_data_list, "field 'myAskbarDataList'");
    view = finder.findRequiredView(source, R.id.ll_my_askbar_plus_loading, "field 'llMyAskbarPlusLoading'");
    // The field is declared as a plain View, so the found view is stored without a castView step.
    target.llMyAskbarPlusLoading = view;
    view = finder.findRequiredView(source, R.id.tv_my_askbar_plus_question, "field 'tvMyAskbarPlusQuestion' and method 'onClick'");
    target.tvMyAskbarPlusQuestion = (TextView) finder.castView(view, R.id.tv_my_askbar_plus_question, "field 'tvMyAskbarPlusQuestion'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not switch tabs
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_askbar_plus_follow, "field 'tvMyAskbarPlusFollow' and method 'onClick'");
    target.tvMyAskbarPlusFollow = (TextView) finder.castView(view, R.id.tv_my_askbar_plus_follow, "field 'tvMyAskbarPlusFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.my_askbar_plus_question_follow, "field 'myAskbarPlusQuestionFollow'");
    target.myAskbarPlusQuestionFollow = (LinearLayout) finder.castView(view, R.id.my_askbar_plus_question_follow, "field 'myAskbarPlusQuestionFollow'");
    view = finder.findRequiredView(source, R.id.vp_my_askbar_plus, "field 'vpMyAskbarPlus'");
    target.vpMyAskbarPlus = (ViewPager) finder.castView(view, R.id.vp_my_askbar_plus, "field 'vpMyAskbarPlus'");
  }

  /**
   * Nulling the fields drops the activity's references to the views, and any later use of a field
   * fails until bind() runs again.
   */
  @Override public void unbind(T target) {
    target.myAskbarPlusRecommendList = null;
    target.myAskbarDataList = null;
    target.llMyAskbarPlusLoading = null;
    target.tvMyAskbarPlusQuestion = null;
    target.tvMyAskbarPlusFollow = null;
    target.myAskbarPlusQuestionFollow = null;
    target.vpMyAskbarPlus = null;
  }
}
