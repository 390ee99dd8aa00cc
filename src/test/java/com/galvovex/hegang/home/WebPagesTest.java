/*
 * Robolectric tests of the app's web screens and fragments. Each test opens a page at a known URL
 * from the stub server's home data, follows links the served page contains and checks how the app
 * reacts. The @Before login means pages start signed in as user 1, unless a test clears or
 * rewrites the cached login. Pages answer the app through javascript: URLs, so most checks read
 * the WebView's last loaded URL. Links that open other screens are checked through the class and
 * url extra of the next started intent.
 */
package com.galvovex.hegang.home;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.home.model.HomeWxResponse;
import com.galvovex.hegang.home.ui.AccountCancelActivity;
import com.galvovex.hegang.home.ui.HomeScoreMallFragment;
import com.galvovex.hegang.home.ui.HomeWebViewFragment;
import com.galvovex.hegang.home.ui.HomeWebViewOutActivity;
import com.galvovex.hegang.home.ui.HomeWxHuodongActivity;
import com.galvovex.hegang.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.hegang.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.SettingActivity;
import com.galvovex.hegang.newsdetail.LinkWebViewActivity;
import com.galvovex.hegang.topicPlus.TopicTesting;
import com.google.gson.Gson;
import com.google.gson.JsonElement;


import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Each web page loads the URL its caller gives; the WeChat page sends the subscription; cancelling logs out. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Rule that runs the home stub server serving the page data the tests follow.
     */
    @Rule
    public HomeTesting.Server rule = new HomeTesting.Server();

    /**
     * Each test starts signed in as user 1; the uid=1 and userID 1 checks below depend on this.
     */
    @Before
    public void login() {
        TopicTesting.login();
    }

    /**
     * Builds and fully sets up the screen, with the extras as its intent.
     */
    private Activity open(Class<? extends Activity> screen, Bundle extras) {
        return Robolectric.buildActivity(screen, new Intent().putExtras(extras)).setup().get();
    }

    /**
     * Reads the URL loaded in the screen's web view, found through its decor view.
     */
    private static String url(Activity a) {
        return HomeTesting.loadedUrl(a.getWindow().getDecorView());
    }

    /** The address of a column's page in the shipped data. */
    private String linkUrl(int columnID) {
        // Looks up the shipped columns.json so the expected URL stays in step with what the server
        // serves; it returns null when no column has that ID.
        for (JsonElement c : rule.server.data("home/columns.json").getAsJsonArray())
            if (c.getAsJsonObject().get("columnID").getAsInt() == columnID) return c.getAsJsonObject().get("linkUrl").getAsString();
        return null;
    }

    /** A tap on the page's link to another page opens that page in the screen given. */
    private static void opens(WebView page, String link, Class<? extends Activity> screen) {
        // The tap must start a new screen rather than load in place: the intent must name the
        // given class and carry the exact link in its url extra.
        TestSupport.tap(page, link);
        Intent opened = TestSupport.nextScreen();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        assertEquals(link, opened.getStringExtra("url"));
    }

    /**
     * Covers a plain web tab, a news web tab and the score mall in one test.
     */
    @Test
    public void tabsLoadTheirUrls() throws Exception {
        // the 外链 tab, opened signed out: its page's 登录 link asks for a login, after which the page gets the user
        CacheManager.get(ReaderApplication.getInstace()).remove("login");
        // The cached login was removed just above, so this tab opens signed out despite the
        // @Before login.
        Bundle link = new Bundle();
        link.putString("url", linkUrl(5));
        Fragment tab = new HomeWebViewFragment();
        tab.setArguments(link);
        // A bare FragmentActivity hosts the tab; commitNow attaches it at once, so the web view
        // exists on the next line.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        WebView page = HomeTesting.web(host.get().getWindow().getDecorView());
        assertEquals(linkUrl(5), shadowOf(page).getLastLoadedUrl());
        // The test relies on the order of links in the served page: the first is followed and the
        // second is tapped.
        List<String> links = TestSupport.links(linkUrl(5));
        TestSupport.follow(page, links.get(0));
        // Following the login link while signed out starts the login screen instead of posting a
        // user.
        assertEquals(NewLoginActivity.class.getName(), TestSupport.nextScreen().getComponent().getClassName());
        TopicTesting.login();
        // Pausing and resuming the host is what hands the page the now signed-in user, seen as the
        // JSON fragment "userID":1, in the loaded URL.
        host.pause().resume();
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("\"userID\":1,"));
        opens(page, links.get(1), LinkWebViewActivity.class);
        // a 外链 news tab, signed in: the 登录 link hands the page the user; the other link opens in the service page screen
        Bundle column = new Bundle();
        // An empty Column is enough here; the page address comes from the URL argument, whose key
        // is upper-case, unlike the tab's url key.
        column.putSerializable("column", new Column());
        column.putString("URL", linkUrl(104));
        Fragment news = new NewsWebViewFragment();
        news.setArguments(column);
        page = HomeTesting.web(HomeTesting.host(news).getWindow().getDecorView());
        // The links come from the URL the fragment actually loaded, not from linkUrl(104).
        links = TestSupport.links(shadowOf(page).getLastLoadedUrl());
        TestSupport.follow(page, links.get(0));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("\"userID\":1,"));
        opens(page, links.get(1), HomeServiceWebViewActivity.class);
        // The mall gets empty arguments, and the wait only checks that it loads some URL.
        Fragment mall = new HomeScoreMallFragment();
        mall.setArguments(new Bundle());
        Activity home = HomeTesting.host(mall);
        idleUntil(() -> HomeTesting.loadedUrl(home.getWindow().getDecorView()) != null);
    }

    /** The user a page's postUserInfo gets: the script's string as the page's script reads it. */
    private static JSONObject postedUser(WebView page) throws Exception {
        // The script must be a single javascript: postUserInfo('...') call; the literal is the
        // text between that prefix and the final two characters, the quote and the closing
        // bracket.
        String script = shadowOf(page).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript: postUserInfo('") && script.endsWith("')"));
        String literal = script.substring("javascript: postUserInfo('".length(), script.length() - 2);
        // Removing every backslash-escaped pair leaves only unescaped characters, so a quote still
        // present would end the script's string early, for example a nickname quote left
        // unescaped.
        assertFalse(literal, literal.replaceAll("\\\\.", "").contains("'"));   // the string ends where the script ends it
        // Each backslash and the character after it become that character alone, so an escaped
        // quote turns into a plain quote before the JSON is parsed.
        return new JSONObject(literal.replaceAll("\\\\(.)", "$1"));
    }

    /** Signed in, each web screen's page gets the user (a name with a quote kept whole), and not the stored password. */
    @Test
    public void signedInPagesGetTheUserButNotThePassword() throws Exception {
        // The cached nickname contains a single quote to test escaping into the script string; uid
        // 1 matches the userID check below.
        CacheManager.get(ReaderApplication.getInstace()).put("login", "{\"uid\":1,\"nickName\":\"O'Neil\",\"mobile\":\"13800000000\",\"uType\":0}");
        // A password is stored in the user preferences, so its absence from the posted user shows
        // it is left out and not merely missing.
        ReaderApplication.getInstace().getSharedPreferences("user_info", 0).edit().putString("password", "e14fcd72fc01736928c70c08a0328de5").commit();
        Bundle column = new Bundle();
        column.putSerializable("column", new Column());
        column.putString("URL", linkUrl(104));
        Fragment news = new NewsWebViewFragment();
        news.setArguments(column);
        Bundle extras = new Bundle();
        extras.putString("url", linkUrl(104));
        // One extras bundle, holding both the url and the wx entry, goes to the web tab and to
        // each of the three activity screens.
        extras.putSerializable("wx_activity_key", new Gson().fromJson(rule.server.data("home/site.json").getAsJsonObject()
                .getAsJsonArray("wxList").get(0), HomeWxResponse.WxListEntity.class));
        Fragment tab = new HomeWebViewFragment();
        tab.setArguments(extras);
        // Five hosts: the news fragment, the service screen, the external screen, the web tab and
        // the wx screen; each must behave the same.
        WebView[] pages = {HomeTesting.web(HomeTesting.host(news).getWindow().getDecorView()),
                HomeTesting.web(open(HomeServiceWebViewActivity.class, extras).getWindow().getDecorView()),
                HomeTesting.web(open(HomeWebViewOutActivity.class, extras).getWindow().getDecorView()),
                HomeTesting.web(HomeTesting.host(tab).getWindow().getDecorView()),
                HomeTesting.web(open(HomeWxHuodongActivity.class, extras).getWindow().getDecorView())};
        for (WebView page : pages) {
            // Every page follows the same checkuserlogin link taken from the column 104 page.
            TestSupport.follow(page, TestSupport.servedLink(linkUrl(104), "checkuserlogin"));
            JSONObject user = postedUser(page);
            assertEquals(1, user.getInt("userID"));
            assertEquals("O'Neil", user.getString("nickName"));
            assertFalse(user.has("password"));
        }
    }

    @Test
    public void wxPageSendsTheSubscription() throws Exception {
        HomeWxResponse.WxListEntity wx = new Gson().fromJson(rule.server.data("home/site.json").getAsJsonObject()
                .getAsJsonArray("wxList").get(0), HomeWxResponse.WxListEntity.class);   // as getWXMsgList hands it
        Bundle extras = new Bundle();
        extras.putSerializable("wx_activity_key", wx);
        // Opened with only the wx entry; the screen builds its URL from it.
        Activity page = open(HomeWxHuodongActivity.class, extras);
        WebView web = HomeTesting.web(page.getWindow().getDecorView());
        String served = url(page);
        // The served URL must be the entry's wxMsgUrl followed by &uid=1&, showing the page is
        // tied to user 1.
        assertTrue(served, served.startsWith(wx.getWxMsgUrl() + "&uid=1&"));
        TestSupport.follow(web, TestSupport.servedLink(served, "checkUserLogin"));   // signed in: the page gets the user
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript: postUserInfo('{"));
        TestSupport.follow(web, TestSupport.servedLink(served, "sendWxSubMsg"));     // asks WeChat, which answers:
        // The answer arrives as a StringQuadEvent on the default event bus: its first field
        // becomes the openid sent to sendWxSubMsg, and its last, "1", the argument of
        // notifyWXSubMsgSended.
        EventBus.getDefault().post(new SessionInfo.StringQuadEvent("openid-1", "tmpl-1", "", "1"));
        idleUntil(() -> shadowOf(web).getLastLoadedUrl().equals("javascript: notifyWXSubMsgSended('1')"));
        assertEquals("openid-1", rule.server.requests("sendWxSubMsg").get(0).get("openid"));
        TestSupport.follow(web, TestSupport.servedLink(served, "goShareInviteCode"));
        // goShareInviteCode loads the invite page in the same web view, with sid and uid 1.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://h5.app.example/invitecode?sid=1&uid=1&"));
        TestSupport.follow(web, TestSupport.servedLink(served, "goHomeNews"));
        // goHomeNews closes the screen, which isFinishing shows.
        assertTrue(page.isFinishing());
    }

    @Test
    public void cancelUrlLogsOut() throws Exception {
        // The cancel page is reached the way a user reaches it, through the cancellation button on
        // the settings screen.
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        TestSupport.spaceTaps();
        settings.findViewById(R.id.setting_logout_cancellation).performClick();   // 注销账号
        Activity page = HomeTesting.next(settings);
        assertTrue(TopicTesting.shows(page.findViewById(R.id.toolbar), "注销账号"));
        // The web view is the view of the activity's webView field.
        WebView web = (WebView) ((AccountCancelActivity) page).webView.getView();
        // a signed-in user gets the signed cancel page
        idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("https://h5.newsapp.example/appAccountCancel?sid=1&uid=1&"));
        String served = shadowOf(web).getLastLoadedUrl();
        // The app answers getAccountTokenSign through a javascript: call whose JSON begins with a
        // sign field.
        TestSupport.follow(web, TestSupport.servedLink(served, "getAccountTokenSign"));   // the app signs the page's string
        idleUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript: getAccountTokenSign('{\"sign\":"));
        // the page goes on to its logout link
        TestSupport.follow(web, TestSupport.servedLink(served, "logoutAccount"));
        // Logout is checked both on the application's login flag and on the cached login entry.
        assertFalse(ReaderApplication.getInstace().isLogins);
        assertNull(CacheManager.get(page).getAsString("login"));
    }
}
