package com.galvovex.hegang.jifenMall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.stub.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the credits mall address from the server, signed with the uid, opens in the mall page. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void mallUrlOpensInTheMallPage() {
        final String[] url = new String[1];
        new HomeMallPresenter(u -> url[0] = u).loadMallUrl("1001", "");
        TestSupport.idleUntil(() -> url[0] != null);
        StubServer.Request asked = rule.server.requests("getMall").get(0);
        assertEquals("1001", asked.get("uid"));
        assertEquals("1", asked.get("sid"));
        assertEquals("https://h5.portal.example/mall/index.html?from=app&uid=1001", url[0]);

        CreditActivity mall = Robolectric.buildActivity(CreditActivity.class,
                new Intent().putExtra("url", url[0])).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) mall.mWebView.getView();
        assertEquals(url[0], shadowOf(page).getLastLoadedUrl());
    }
}
