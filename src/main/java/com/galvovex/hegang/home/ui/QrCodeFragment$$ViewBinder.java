/*
 * Looks up the required zxingview view in the source, casts it to QRCodeView and stores it in the
 * fragment's mQRCodeView field; unbind clears that reference again.
 */
package com.galvovex.hegang.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.galvovex.hegang.R;

public class QrCodeFragment$$ViewBinder<T extends QrCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mQRCodeView = (QRCodeView) finder.castView((View) finder.findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'"), R.id.zxingview, "field 'mQRCodeView'");
  }

  @Override public void unbind(T target) {
    target.mQRCodeView = null;
  }
}
