/*
 * Puts the four views of the country-code screen into a CountryCodeChoiceActivity. bind finds each
 * required id in the source, casts it to the field's declared type (Toolbar, RecyclerView,
 * TextView or ZSideBar) and assigns it. unbind nulls those four fields. No click listeners are
 * attached here; the activity sets up list clicks itself through its adapter.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.ZSideBar;

public class CountryCodeChoiceActivity$$ViewBinder<T extends CountryCodeChoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The view bound as mRecyclerView is the list the activity later fills and links to the letter
    // side bar.
    view = finder.findRequiredView(source, R.id.rv_country_code, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_country_code, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_current_country_code, "field 'tvCurrentCountryCode'");
    target.tvCurrentCountryCode = finder.castView(view, R.id.tv_current_country_code, "field 'tvCurrentCountryCode'");
    view = finder.findRequiredView(source, R.id.zsidebar_country_code, "field 'mZSideBar'");
    target.mZSideBar = finder.castView(view, R.id.zsidebar_country_code, "field 'mZSideBar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mRecyclerView = null;
    target.tvCurrentCountryCode = null;
    target.mZSideBar = null;
  }
}
