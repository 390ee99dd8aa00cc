/*
 * Attaches six views from the fragment's inflated layout to its annotated fields: the news list,
 * the area label, the refresh button, the error layout with its image, and the first-load
 * indicator. findRequiredView throws with the quoted field description when an id is absent, and
 * castView checks each view's type. unbind nulls all six fields. HomePoliticalFragment's network
 * callbacks test several of these fields against null, so a response that arrives after teardown
 * does not touch a released view.
 */
package com.galvovex.hegang.home.ui.political;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class HomePoliticalFragment$$ViewBinder<T extends HomePoliticalFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
    target.lvHomePoliticalNewlist = (ListViewOfNews) finder.castView(view, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
    view = finder.findRequiredView(source, R.id.tv_area_political, "field 'tvAreaPolitical'");
    target.tvAreaPolitical = (TextView) finder.castView(view, R.id.tv_area_political, "field 'tvAreaPolitical'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = (Button) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    // These three ids are written as plain numbers rather than R constants, so they must equal the
    // ids of the matching views in the layout.
    view = finder.findRequiredView(source, 2131297116, "field 'layoutError'");
    target.layoutError = (LinearLayout) finder.castView(view, 2131297116, "field 'layoutError'");
    view = finder.findRequiredView(source, 2131298422, "field 'errorIv'");
    target.errorIv = (ImageView) finder.castView(view, 2131298422, "field 'errorIv'");
    view = finder.findRequiredView(source, 2131296367, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = (AVLoadingIndicatorView) finder.castView(view, 2131296367, "field 'contentInitProgressbar'");
  }

  @Override
  public void unbind(T target) {
    // After this, the fragment's null checks on layoutError and contentInitProgressbar are what
    // keep late callbacks from failing.
    target.lvHomePoliticalNewlist = null;
    target.tvAreaPolitical = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.contentInitProgressbar = null;
  }
}
