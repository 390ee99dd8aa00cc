/*
 * Connects a ScanActivity to the views in its layout. bind looks up each required view by resource
 * id in the source, casts it to the declared widget type and assigns it to the matching target
 * field. unbind sets every one of those fields back to null. Four views (the help and gallery
 * buttons and the AR and QR mode buttons) also get a click listener that passes the clicked view
 * to the target's single onClick method, which switches on the view id. bind has to run before the
 * activity touches any of these fields, since they stay null until then.
 */
package com.galvovex.hegang.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description when the id is absent from the source, so
    // a layout missing any of these ids breaks binding instead of leaving a null field.
    target.viewToolbarBottomLine = (View) finder.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
    target.imgLeftNavagationBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'"), R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    target.scanQrCode = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.scan_qrcode, "field 'scanQrCode'"), R.id.scan_qrcode, "field 'scanQrCode'");
    target.scanAr = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.scan_ar, "field 'scanAr'"), R.id.scan_ar, "field 'scanAr'");
    // One local view is reused for each clickable widget, so each id is looked up once and that
    // view is both cast into the field and given the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = (ImageView) finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
    // DebouncingOnClickListener drops further clicks until the main thread has processed the
    // current one, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_right_galley, "field 'imgRightGalley' and method 'onClick'");
    target.imgRightGalley = (TextView) finder.castView(view, R.id.img_right_galley, "field 'imgRightGalley'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ar_button, "field 'arButton' and method 'onClick'");
    target.arButton = (RelativeLayout) finder.castView(view, R.id.ar_button, "field 'arButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.qrcode_button, "field 'qrCodeButton' and method 'onClick'");
    target.qrCodeButton = (RelativeLayout) finder.castView(view, R.id.qrcode_button, "field 'qrCodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.arIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ar_icon, "field 'arIcon'"), R.id.ar_icon, "field 'arIcon'");
    target.arTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ar_txt, "field 'arTxt'"), R.id.ar_txt, "field 'arTxt'");
    target.qrCodeIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.qrcode_icon, "field 'qrCodeIcon'"), R.id.qrcode_icon, "field 'qrCodeIcon'");
    target.qrCodeTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.qrcode_txt, "field 'qrCodeTxt'"), R.id.qrcode_txt, "field 'qrCodeTxt'");
    target.scanBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.scan_bottom, "field 'scanBottom'"), R.id.scan_bottom, "field 'scanBottom'");
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.viewToolbarBottomLine = null;
    target.imgLeftNavagationBack = null;
    target.scanQrCode = null;
    target.scanAr = null;
    target.imgRightSubmit = null;
    target.imgRightGalley = null;
    target.arButton = null;
    target.qrCodeButton = null;
    target.arIcon = null;
    target.arTxt = null;
    target.qrCodeIcon = null;
    target.qrCodeTxt = null;
    target.scanBottom = null;
  }
}
