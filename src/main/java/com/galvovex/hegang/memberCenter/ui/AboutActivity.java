/*
 * Shows an about page in a web view loaded from the application's configured base URL, with a
 * spinner shown while it loads. initViews sets up the inherited webView: no cache, and mixed
 * content allowed on Lollipop and later. It then attaches a page client and a progress client and
 * adds the web view to the bound frame, and initData issues the load. The two clients share the
 * loading indicator: a page start or any progress below 100 shows it in the theme color, and
 * progress 100 hides it after a delay. onDestroy detaches and destroys the web view.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.WebViewBaseActivity;
import com.galvovex.hegang.common.ReaderWebViewClient;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegangCommon.util.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

/**关于界面
 **/
public class AboutActivity extends WebViewBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.fl_about_us)
    FrameLayout flAboutUs;

    @Bind(R.id.avi)
    AVLoadingIndicatorView avLoadingIndicatorView;

    /**
     * Read once when the activity object is built. The static application context must already be
     * set by then and must be a ThemeData, or the cast throws.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.about;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (themeData.themeGray == 1) {
                //一键变灰，不接受其它设置
                int statusBarColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                int statusBarColor = Color.parseColor(themeData.themeColor);
            } else{
                int colorValue = getResources().getColor(R.color.theme_color);
            }

            applyStatusBarColor();
        }

        // LOAD_NO_CACHE makes each visit fetch the page from the network instead of reusing a
        // cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)  {
            // Mixed content mode exists only from Lollipop, hence the second version check.
            // ALWAYS_ALLOW lets an https page pull in http resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new LoadingWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        // The web view is only shown once it is added to the frame bound as flAboutUs.
        flAboutUs.addView(webView);
    }

    @Override
    protected void initData() {
        webView.loadUrl(readApp.configUrl + "/aboutus.html", UserAgentHelper.getRefererHeaders(webView.getUrl()));
    }

    @Override
    protected void initArguments(Bundle extras) {
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.member_about_us);
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar(){
        return false;
    }

    /**
     * A right move closes the screen; left moves are ignored.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * Shows the spinner when a page starts and keeps all navigation inside this web view. It does
     * this by loading every requested URL itself with referer headers.
     */
    private class LoadingWebViewClient extends ReaderWebViewClient {

        private LoadingWebViewClient(){
            // Built with the application context, not the activity.
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // themeGray equal to 1 forces grey. Any other value parses themeColor, which must be a
            // valid color string such as "#FF0000" or parseColor throws.
            if (themeData.themeGray == 1) {
                //一键变灰，不接受其它设置
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.info(activityName,activityName+"-shouldOverrideUrlLoading-url-"+url );
            // The explicit loadUrl is what actually navigates, adding referer headers taken from
            // the page being left. Returning true tells the web view the request is already
            // handled.
            webView.loadUrl(url, UserAgentHelper.getRefererHeaders(webView.getUrl()));
            return true;
        }

    }

    private class ProgressChromeClient extends WebChromeClient{

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the spinner is hidden 700 ms later. The Timer runs on its own thread, which
            // must not touch views, so the hide is posted back through runOnUiThread. A new Timer
            // is created for every completed load.
            if(newProgress == 100){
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
            }else {
                // Every progress update below 100 recolors and shows the spinner again, so a new
                // load brings it back even after an earlier hide.
                if (themeData.themeGray == 1) {
                    //一键变灰，不接受其它设置
                    avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(flAboutUs != null){
            // Removing the web view from its parent before destroy detaches it from the view
            // hierarchy. Setting the field to null drops the activity's reference.
            flAboutUs.removeView(webView);
        }
        if(webView != null){
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
