/*
 * Checks the mall token in two phases within one test: signed in through the mall activity, then
 * signed out through a hosted mall fragment. Before each phase the shop SDK is logged out, so the
 * wait on getToken sees only the token fetched for that phase. pageLoads stands between the page
 * and the token: it checks the loaded address and fires the page-finished callback, which starts
 * the token request.
 */
package com.galvovex.hegang.home;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.home.ui.YouZanBasicActivity;
import com.galvovex.hegang.home.ui.YouzanFragment;
import com.galvovex.hegang.topicPlus.TopicTesting;
import com.youzan.androidsdk.YouzanSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mall page (at the shipped config's address) gets the shop token from the server, the signed-in user's or
 * (signed out) the device's. */
@RunWith(RobolectricTestRunner.class)
public class YouzanTest {
    /**
     * The rule removes the cached login and config that this test's sign-in and configFetched
     * leave behind.
     */
    @Rule
    public HomeTesting.Server rule = new HomeTesting.Server();

    /** The shop page the browser under root shows finishes loading; its token is then synced. */
    private static void pageLoads(View root, String url) {
        WebView page = HomeTesting.web(root);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The shadowed web view loads nothing, so the client's page-finished callback is fired
        // here to start the token sync.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
    }

    @Test
    public void shopGetsTheToken() throws Exception {
        TopicTesting.login();
        // Clears any token left in the SDK, so the wait below needs a new one.
        YouzanSDK.userLogout(ReaderApplication.getInstace());
        TestSupport.configFetched();   // the shipped config, with the mall's address
        Activity mall = Robolectric.buildActivity(YouZanBasicActivity.class).setup().get();
        String shop = HomeTesting.loadedUrl(mall.findViewById(R.id.view));
        // The mall address serves the shop page with this heading.
        assertTrue(TestSupport.page(shop).contains("<h2>Hegang微商城</h2>"));
        pageLoads(mall.findViewById(R.id.view), shop);
        idleUntil(() -> YouzanSDK.getToken() != null);
        // The signed-in user's token is keyed by the user id.
        assertEquals("uid:1", YouzanSDK.getToken().getCookieValue());

        // Signs the app out without clearing the cache, so the next token request is the device's.
        ReaderApplication.getInstace().isLogins = false;
        YouzanSDK.userLogout(ReaderApplication.getInstace());
        Bundle tab = new Bundle();
        tab.putString("url", "https://shop.mall.example/tab");
        // The flag is passed as a JSON string, as the tab arguments carry it.
        tab.putString("isYouZan", "{\"isYouZan\":1}");
        YouzanFragment fragment = new YouzanFragment();
        fragment.setArguments(tab);
        pageLoads(HomeTesting.host(fragment).getWindow().getDecorView(), "https://shop.mall.example/tab");
        idleUntil(() -> YouzanSDK.getToken() != null);
        // The device token is built from the deviceID the first youzanInitToken request sent.
        assertEquals("device:" + rule.server.requests("youzanInitToken").get(0).get("deviceID"), YouzanSDK.getToken().getCookieValue());
    }
}
