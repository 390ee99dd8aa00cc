// Stand-in for the stonesun news SDK's item screen (vendor SDK, not served by Maven Central): an Activity opened with
// the item's JSON (extra "json") and address (extra "url"); showView loads the address into a platform WebView
// below the app's own content.
package com.stonesun.newssdk.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class ContentViewActivity extends Activity {

    private final String url;

    public ContentViewActivity(String url) {
        this.url = url;
    }

    public String getJson() {
        return getIntent().getStringExtra("json");
    }

    public String getUrl() {
        String extra = getIntent().getStringExtra("url");
        return extra != null ? extra : url;
    }

    public void showView() {
        ViewGroup content = findViewById(android.R.id.content);
        ViewGroup root = content.getChildAt(0) instanceof LinearLayout ? (ViewGroup) content.getChildAt(0) : content;
        WebView webView = new WebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (getUrl() != null && !getUrl().isEmpty()) webView.loadUrl(getUrl());
    }
}
