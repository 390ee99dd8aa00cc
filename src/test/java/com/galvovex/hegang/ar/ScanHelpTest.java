/*
 * Opens ScanHelpActivity twice. With no extras it loads a default URL, and the page the stub
 * server serves there must carry the AR scan heading. With a web_url extra it must load exactly
 * the URL it was handed.
 */
package com.galvovex.hegang.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvovex.hegang.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scan help screen shows its help page's text, or loads the page it was handed. */
@RunWith(RobolectricTestRunner.class)
public class ScanHelpTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void loadsTheHelpPage() throws Exception {
        ScanHelpActivity help = Robolectric.buildActivity(ScanHelpActivity.class).setup().get();   // as the scan screen opens it
        // The URL the web view last loaded is then fetched over HTTP to check its contents.
        String about = shadowOf((android.webkit.WebView) help.webView.getView()).getLastLoadedUrl();
        assertTrue(TestSupport.page(about).contains("<h2>AR扫一扫</h2>"));
        ScanHelpActivity screen = Robolectric.buildActivity(ScanHelpActivity.class,
                new Intent().putExtra("web_url", "https://cloud.example/mobile/config/ar_help.html")).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) screen.webView.getView();
        assertEquals("https://cloud.example/mobile/config/ar_help.html", shadowOf(page).getLastLoadedUrl());
    }
}
