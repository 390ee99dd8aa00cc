/*
 * Runs SplashDownloadService directly, with the extras the splash presenter sends and a
 * ResultReceiver that keeps the Bundle it gets. The cache is cleared first, so any cached config
 * must come from this run. Once a result arrives, the test checks the progress value and the
 * config object in the Bundle. It also checks the theme colour on the application, the cached
 * config string and the base URL.
 */
package com.galvovex.hegang.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.welcome.presenter.SplashDownloadService;

import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Start-up data: the splash's download service fetches token and site config into the cache and ThemeData. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Rule
    public TestSupport.ServerRule stub = new TestSupport.ServerRule();

    @Test
    public void configArrivesInCacheAndTheme() {
        CacheManager.getInstance(ReaderApplication.applicationContext).clear();
        // A one-element array lets the anonymous receiver hand its Bundle out, because a captured
        // local must be effectively final.
        Bundle[] result = new Bundle[1];
        // what SplashPresenterImpl.startDownload sends
        Intent intent = new Intent().putExtra("pushState", true).putExtra("receiver", new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                // Only the latest Bundle is kept; a later send overwrites an earlier one.
                result[0] = data;
            }
        });
        // The service work runs on the test thread, but a ResultReceiver built with a Handler
        // delivers onReceiveResult through that Handler, hence the idleUntil below.
        Robolectric.buildIntentService(SplashDownloadService.class, intent).create().handleIntent();
        TestSupport.idleUntil(() -> result[0] != null);

        assertEquals(202, result[0].getInt("DownloadProgress"));
        assertNotNull(result[0].getSerializable("configResponse"));
        assertEquals("#C8102E", ((ThemeData) ReaderApplication.applicationContext).themeColor);
        assertNotNull(CacheManager.getInstance(ReaderApplication.applicationContext).getAsString("cache_config"));
        // The provider's base URL is expected to follow the config fetched in this run.
        assertEquals("https://h5.newsportal.example/web", BaseUrlProvider.getInstance().getBaseUrl());
    }
}
