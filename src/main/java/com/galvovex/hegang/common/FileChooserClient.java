/*
 * A WebChromeClient for the X5 WebView that passes a page's file-picker requests to a
 * FileChooserCallback given by the host screen. The three-argument openFileChooser hands off to
 * the two-argument form, which forwards the single-Uri callback. onShowFileChooser forwards the
 * Uri-array form and returns whatever the host callback answers.
 */
package com.galvovex.hegang.common;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class FileChooserClient extends WebChromeClient {
  public FileChooserClient(FileChooserCallback callback) {
    this.callback = callback;
  }
  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
  }
  public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
    callback.openFileChooserCallBack(valueCallback, acceptType);
  }
  @Override
  public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    this.openFileChooser(valueCallback, acceptType);
  }

  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
    boolean result = callback.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    return result;
  }

  public interface  FileChooserCallback{
    void   openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType);
    boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);
  }

  /**
   * Set only by the constructor. It must be non-null, because every chooser event calls it with no
   * check.
   */
  private FileChooserCallback callback;
}
