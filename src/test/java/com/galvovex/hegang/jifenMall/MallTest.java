/*
 * Tests of the credits mall. HomeMallPresenter asks getMall with uid and sid and hands the address
 * to a callback, and CreditActivity loads that address into its WebView. The mall tab asks again
 * once a GateEvent follows a change of the stored login. The page's duiba_app interface copies a
 * code, toasts a credit total and opens a share sheet. The bridge's methods are called by
 * reflection, each with the argument the served page itself passes, extracted by argument.
 */
package com.galvovex.hegang.jifenMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.home.HomeTest;
import com.galvovex.hegang.home.HomeTesting;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.home.ui.HomeScoreMallFragment;
import com.galvovex.hegang.stub.StubServer;
import com.galvovex.hegang.topicPlus.TopicTesting;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** The credits mall address from the server, signed with the uid, opens in the mall page. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void mallUrlOpensInTheMallPage() {
        final String[] url = new String[1];
        // The callback stores the URL in a one-element array because a lambda may only capture
        // effectively final locals.
        new HomeMallPresenter(u -> url[0] = u).loadMallUrl("1001", "");
        TestSupport.idleUntil(() -> url[0] != null);
        StubServer.Request asked = rule.server.requests("getMall").get(0);
        assertEquals("1001", asked.get("uid"));
        assertEquals("1", asked.get("sid"));
        // The address the server returns carries from=app and the signed-in uid, 1001 here.
        assertEquals("https://h5.portal.example/mall/index.html?from=app&uid=1001", url[0]);

        CreditActivity mall = Robolectric.buildActivity(CreditActivity.class,
                new Intent().putExtra("url", url[0])).setup().get();
        // Under Robolectric mWebView wraps a platform WebView, so shadowOf can report what it last
        // loaded.
        android.webkit.WebView page = (android.webkit.WebView) mall.mWebView.getView();
        assertEquals(url[0], shadowOf(page).getLastLoadedUrl());
    }

    /** The 积分商城 tab, opened as uid 1, then signed out and in as 1001: its reload after the sign-in asks with 1001. */
    @Test
    public void mallTabAsksAsTheUserNowSignedIn() {
        TopicTesting.login();
        FragmentActivity home = HomeTesting.host(new HomeScoreMallFragment());
        // The first getMall request is made under the session login() sets up.
        TestSupport.idleUntil(() -> rule.server.requests("getMall").size() == 1);
        CacheManager.get(home).remove("login");
        // Replaces the cached login record with uid 1001; the tab has to read it again to pick up
        // the change.
        CacheManager.get(home).put("login", "{\"uid\":1001,\"success\":true,\"nickName\":\"河钢读者\"}");
        // Posted sticky, so a subscriber that registers after the post still receives the event.
        EventBus.getDefault().postSticky(new SessionInfo.GateEvent(true));   // as the login screen ends
        TestSupport.idleUntil(() -> rule.server.requests("getMall").size() == 2);
        // The second request is the reload after the event, and it carries the new uid.
        assertEquals("1001", rule.server.requests("getMall").get(1).get("uid"));
    }

    /** The drawer's mall: a followed link or a finished page neither copies nor toasts; the page's duiba_app.copyCode and localRefresh do; its share opens the sheet with the page's title. */
    @Test
    public void couponCreditsAndShareComeFromThePage() throws Exception {
        HomeActivity home = HomeTest.home("{\"uid\":1001,\"success\":true,\"nickName\":\"河钢读者\",\"mobile\":\"13800000001\"}");
        home.getMalllUrlInfo();                                     // what the drawer's 积分商城 calls
        // The mall URL arrives asynchronously. Peek leaves the intent queued for
        // getNextStartedActivity on the next line.
        TestSupport.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        CreditActivity mall = Robolectric.buildActivity(CreditActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) mall.mWebView.getView();
        String served = shadowOf(page).getLastLoadedUrl();
        // Baseline toast count, so the next checks see only toasts caused by the link and the page
        // load.
        int toasts = ShadowToast.shownToastCount();
        TestSupport.follow(page, TestSupport.servedLink(served, "#goods"));
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        ClipboardManager clipboard = (ClipboardManager) mall.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
        // Following an in-page link and completing the page load must neither fill the clipboard
        // nor show a toast.
        assertEquals(toasts, ShadowToast.shownToastCount());

        // The bridge's class is not visible to the test at compile time, so its methods are looked
        // up by name and signature.
        Object bridge = shadowOf(page).getJavascriptInterface("duiba_app");
        bridge.getClass().getMethod("copyCode", String.class).invoke(bridge, argument(served, "copyCode"));
        bridge.getClass().getMethod("localRefresh", String.class).invoke(bridge, argument(served, "localRefresh"));
        // Runs work posted to the main looper before the clipboard and the toast are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(argument(served, "copyCode"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast is the home_jifen_total_title string followed by the localRefresh argument.
        assertEquals(home.getString(R.string.home_jifen_total_title) + argument(served, "localRefresh"), ShadowToast.getTextOfLatestToast());

        // A limit of -1 keeps trailing empty strings, so an empty subtitle still yields four
        // arguments: "u','t','T','" splits to u, t, T and an empty string.
        String[] share = argument(served, "share").split("','", -1);    // url, thumbnail, title, subtitle
        bridge.getClass().getMethod("share", String.class, String.class, String.class, String.class).invoke(bridge, (Object[]) share);
        shadowOf(Looper.getMainLooper()).idle();
        ListView entries = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The copy-link entry is the last entry in the sheet's list.
        shadowOf(entries).performItemClick(entries.getCount() - 1);        // the sheet's copy-link entry: the shared title and link
        assertEquals(share[2] + "\n" + share[0], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The argument of the served page's call of a duiba_app method. */
    public static String argument(String served, String method) throws Exception {
        // The greedy regex keeps everything between the first "('" and the last "')":
        // duiba_app.copyCode('A1') gives A1, and share('a','b','c','d') gives a','b','c','d, which
        // the share step splits.
        return TestSupport.servedLink(served, "duiba_app." + method).replaceAll(".*\\('(.*)'\\)", "$1");
    }
}
