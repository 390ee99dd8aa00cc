/*
 * Builds its whole layout in code: a top bar with a back button, a title and an optional share
 * button, and a WebView filling the space below. The title comes from the "title" extra, or from
 * the loaded page when that extra is empty. Back steps through the page history before closing the
 * activity.
 */
package com.galvovex.hegang.newsdetail;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.hegang.config.ShareHelper;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A plain web page: extras url, title; a share button when isShowShare (with fileId, imageUrl, newsAbstract).
 */
public class LinkWebViewActivity extends Activity {

    WebView webView;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras become an empty bundle, so the lookups below return defaults instead of
        // failing.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button back = new Button(this);
        back.setText("<");
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        titleView = new TextView(this);
        titleView.setText(extras.getString("title", ""));
        // Zero width with weight 1 makes the title take the space left between the back and share
        // buttons.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (extras.getBoolean("isShowShare")) {
            Button share = new Button(this);
            share.setText("分享");
            share.setOnClickListener(v -> {
                // setShareInfo runs before shareArticle on each tap. A missing fileId extra reads
                // as 0.
                ShareHelper.getInstance(this).setShareInfo("", extras.getInt("fileId") + "", "0", "3");
                // Shares the title currently shown, which may be the page's own title filled in
                // after loading.
                ShareHelper.getInstance(this).shareArticle(extras.getString("newsAbstract"), titleView.getText().toString(), "",
                        extras.getString("imageUrl"), extras.getString("url"), webView);
            });
            bar.addView(share);
        }
        root.addView(bar);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Fills the title only when no title extra was given and the page has a title.
                if (titleView.getText().length() == 0 && view.getTitle() != null) titleView.setText(view.getTitle());
            }
        });
        // Zero height with weight 1 lets the WebView take all the height below the bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        String url = extras.getString("url");
        // Without a url extra, the WebView stays blank.
        if (url != null) webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first; the activity closes only when there is no
        // earlier page.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}
