/*
 * Finds the help screen's frame layout and loading indicator in the given source and assigns them
 * to the target activity's fields. findRequiredView reports a missing view by the quoted field
 * description. unbind clears both fields, so the activity holds no view references afterwards.
 */
package com.galvovex.hegang.ar;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class ScanHelpActivity$$ViewBinder<T extends com.galvovex.hegang.ar.ScanHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_scan_help, "field 'flScanHelp'");
    target.flScanHelp = finder.castView(view, R.id.fl_scan_help, "field 'flScanHelp'");
    view = finder.findRequiredView(source, 2131296367, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = finder.castView(view, 2131296367, "field 'avLoadingIndicatorView'");
  }

  @Override public void unbind(T target) {
    target.flScanHelp = null;
    target.avLoadingIndicatorView = null;
  }
}
