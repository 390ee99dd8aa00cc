package com.galvovex.hegang.ar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the scan help screen loads its help page, or the page it was handed. */
@RunWith(RobolectricTestRunner.class)
public class ScanHelpTest {
    @Test
    public void loadsTheHelpPage() {
        ScanHelpActivity screen = Robolectric.buildActivity(ScanHelpActivity.class,
                new Intent().putExtra("web_url", "https://cloud.example/mobile/config/ar_help.html")).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) screen.webView.getView();
        assertEquals("https://cloud.example/mobile/config/ar_help.html", shadowOf(page).getLastLoadedUrl());
    }
}
