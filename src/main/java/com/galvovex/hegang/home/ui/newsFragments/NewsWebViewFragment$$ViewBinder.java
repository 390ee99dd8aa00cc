/*
 * Binds NewsWebViewFragment's web view container and progress bar from its views, and nulls both
 * on unbind. Both lookups are required, so a layout lacking either view fails binding instead of
 * leaving a field null.
 */
package com.galvovex.hegang.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsWebViewFragment$$ViewBinder<T extends com.galvovex.hegang.home.ui.newsFragments.NewsWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_news_webview, "field 'flNewsWebview'");
    target.flNewsWebview = finder.castView(view, R.id.fl_news_webview, "field 'flNewsWebview'");
    view = finder.findRequiredView(source, 2131297549, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, 2131297549, "field 'proNewslist'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the fragment's view references once it is unbound.
    target.flNewsWebview = null;
    target.proNewslist = null;
  }
}
