/*
 * Shows a help web page inside a frame layout, with a theme-coloured loading indicator over it.
 * initArguments picks the title and URL, preferring non-empty "web_title" and "web_url" extras
 * over built-in defaults. initViews configures the inherited webView and adds it to flScanHelp,
 * and initData then loads the URL. Links are followed inside the same WebView, the two client
 * classes show and hide the indicator, and onDestroy detaches and destroys the webView.
 */
package com.galvovex.hegang.ar;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.WebViewBaseActivity;
import com.galvovex.hegang.common.ReaderWebViewClient;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

public class ScanHelpActivity extends WebViewBaseActivity {
	String title;
	String url;

	@Bind(R.id.fl_scan_help)
	FrameLayout flScanHelp;

	@Bind(R.id.avLoadingIndicatorView)
	AVLoadingIndicatorView avLoadingIndicatorView;

	ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

	@Override
	protected void initArguments(Bundle savedInstanceState) {

		title = getResources().getString(R.string.scan_help_title);

		// The bundle holds the launch arguments; each extra replaces its default only when it is
		// neither null nor empty.
		String titleStr = savedInstanceState.getString("web_title");
		if (!StringUtils.isEmpty(titleStr)) {
			title = titleStr;
		}

		url = "https://cloud.example/mobile/config/ar_about.html";

		String urlStr = savedInstanceState.getString("web_url");
		if (!StringUtils.isEmpty(urlStr)) {
			url = urlStr;
		}
	}

	@Override
	protected String getToolbarTitleText() {
		return title;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_scan_help;
	}

	@Override
	protected void initData() {
		webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
	}

	protected boolean isLightStatusBar() {
		return true;
	}

	@Override
	protected void initViews() {
		super.initViews();

		if (android.os.Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// The status bar background is drawn by the window, so applyStatusBarColor can colour
			// it.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			int curColor = themeData.themeGray == 1 ? getResources().getColor(
					R.color.one_key_grey) : (themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor)
					: getResources().getColor(R.color.theme_color));
			applyStatusBarColor();
		}

		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// Android关闭WebView的缓存功能

		if (android.os.Build.VERSION.SDK_INT >= 21) {
			// 以兼容模式允许混合内容
			webView.getSettings().setMixedContentMode(2);
		}

		webView.setWebViewClient(new LoadingWebViewClient());

		webView.setWebChromeClient(new ProgressChromeClient());

		// The webView is added here, so initViews must run before initData loads a page into it.
		flScanHelp.addView(webView);

	}
	private class LoadingWebViewClient extends ReaderWebViewClient {

		private LoadingWebViewClient() {
			super(ReaderApplication.getInstace().getApplicationContext());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.info(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);
			webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
			return true;
		}

		@Override
		public void onPageFinished(WebView arg0, String arg1) {

		}

		@Override
		public void onPageStarted(WebView arg0, String arg1, Bitmap arg2) {
			// Same colour rule as the video spinner: grey when themeGray is 1, otherwise the
			// parsed themeColor.
			if (themeData.themeGray == 1) {
				avLoadingIndicatorView.setIndicatorColor(getResources()
						.getColor(R.color.one_key_grey));
			} else {
				avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
			}
			avLoadingIndicatorView.setVisibility(View.VISIBLE);
		}
	}

	private class ProgressChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the indicator is hidden 700 ms later; the Timer runs on its own thread, so
			// the view change is posted back with runOnUiThread. Each time progress reaches 100, a
			// new Timer is created.
			if (newProgress == 100) {
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								avLoadingIndicatorView.setVisibility(View.GONE);
							}
						});
					}
				}, 700);
			} else {
				// Below 100 the indicator is recoloured and shown again, which also covers pages
				// loaded without onPageStarted firing first.
				if (themeData.themeGray == 1) {
					avLoadingIndicatorView.setIndicatorColor(getResources()
							.getColor(R.color.one_key_grey));
				} else {
					avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
				}
				avLoadingIndicatorView.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void rightMoveEvent() {
		// rightMoveEvent closes the screen; leftMoveEvent does nothing.
		finish();
	}

	@Override
	protected boolean hasToolbarTitle() {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The webView is detached from its parent before being destroyed; the null checks let this
		// run even if the views were never set up.
		if (flScanHelp != null) {
			flScanHelp.removeView(webView);
		}
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
			// Clearing the field stops later calls from reaching a destroyed WebView.
			webView = null;
		}
	}
}
