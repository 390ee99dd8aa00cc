/*
 * Robolectric tests of the home screen against the stub server rule. The static home helper
 * rebuilds the app start: it clears the CacheManager, optionally stores a login, runs
 * SplashDownloadService, builds HomeActivity, and waits for the bottom bar's tabs. tap spaces taps
 * and idles the main looper after a click. next reads and consumes the application's next started
 * activity. homeOn reorders the server's column list so a chosen column lands in the second tab.
 * ControlsShownTest reuses home and tap.
 */
package com.galvovex.hegang.home;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.hegang.jifenMall.MallTest;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.topicPlus.TopicTesting;
import com.galvovex.hegang.welcome.presenter.SplashDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/** Home's bottom tabs from the server's columns, each showing its column style's screen; toolbar icons; the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The rule's server supplies stub data files and mutable named state such as home.columns, and
     * records requests by name.
     */
    @Rule
    public TestSupport.ServerRule stub = new TestSupport.ServerRule();

    /** Home as the splash opens it, after the start-up download the splash runs first. */
    public static HomeActivity home(String account) {
        // Clearing the cache first means nothing a previous test stored, such as a login, carries
        // over into this home.
        CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        cache.clear();
        // The app's signed-in flag and the cached login entry are set together, so they agree. A
        // null account leaves both signed out.
        ReaderApplication.getInstace().isLogins = account != null;
        if (account != null) cache.put("login", account);
        boolean[] done = new boolean[1];
        // The service reports completion through this receiver. Its handler is bound to the main
        // looper, so done is set on that thread.
        Intent start = new Intent().putExtra("receiver", new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                done[0] = true;
            }
        });
        // handleIntent runs the service's work in the test, before home exists, as the splash
        // would before opening it.
        Robolectric.buildIntentService(SplashDownloadService.class, start).create().handleIntent();
        idleUntil(() -> done[0]);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtras(new Bundle())).setup().get();
        // The tabs appear after setup, so the helper waits until the bottom navigation bar has its
        // first child.
        idleUntil(() -> ((ViewGroup) home.findViewById(R.id.ll_home_bottom_navigation_bottom)).getChildCount() > 0);
        return home;
    }

    /**
     * Collects the simple class names of visible fragments placed in R.id.container. One tab
     * should yield exactly one name.
     */
    static List<String> shown(HomeActivity home) {
        List<String> out = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container && f.isVisible()) out.add(f.getClass().getSimpleName());
        }
        return out;
    }

    /** The screen each column style gets (HomeActivity.showColumn). */
    static final Map<String, String> SCREENS = new HashMap<>();

    static {
        // Keys are columnName values from the server data, since a tab's name is looked up here.
        // Several styles share a screen: 本地, 直播, 推荐 and 生活 all map to NewsColumnListFragment.
        String[][] pairs = {{"新闻", "NewsViewPagerFragment"}, {"新闻icon", "NewsViewPagerFragment"}, {"读报", "EpaperFragment"},
                {"服务", "HomeServiceFragment"}, {"服务分类", "HomeServiceFragment2"}, {"外链", "HomeWebViewFragment"},
                {"商城", "YouzanFragment"}, {"报料", "HomeBaoliaoFragment"}, {"本地", "NewsColumnListFragment"},
                {"直播", "NewsColumnListFragment"}, {"推荐", "NewsColumnListFragment"}, {"生活", "NewsColumnListFragment"},
                {"政情", "HomePoliticalFragment"}, {"积分商城", "HomeScoreMallFragment"}, {"问答+", "AskBarPlusColumnListFragment"},
                {"话题+", "TopicPlusColumnListFragment"}, {"话题详情", "TopicPlusColumnDetailFragment"},
                {"个人中心", "HomeUserCenterFragment"}, {"订阅", "SubListFragment"}, {"视频", "NewsColumnRvListFragment"},
                {"电视", "TvCastParentFragment"}};
        for (String[] p : pairs) SCREENS.put(p[0], p[1]);
    }

    @Test
    public void eachTabShowsItsColumnStylesScreen() {
        // the bottom bar holds five tabs: the server's top columns are brought to its head five at a time
        JsonArray columns = stub.server.state("home.columns", () -> stub.server.data("home/columns.json")).getAsJsonArray();
        // Top columns are those with parentID 0, leaving out columnID 0.
        List<JsonElement> top = new ArrayList<>();
        for (JsonElement c : columns) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("parentID").getAsInt() == 0 && o.get("columnID").getAsInt() != 0) top.add(c);
        }
        // Walks the top columns in groups of five. With 12 of them, the groups start at 0, 5 and
        // 10, and the last holds two because Math.min stops at the list's end.
        for (int from = 0; from < top.size(); from += 5) {
            List<JsonElement> five = top.subList(from, Math.min(from + 5, top.size()));
            List<JsonElement> order = new ArrayList<>(five);
            // The group goes first, and every other column follows in its old relative order.
            // contains compares elements by equality.
            for (JsonElement c : columns) if (!five.contains(c)) order.add(c);
            while (columns.size() > 0) columns.remove(0);
            order.forEach(columns::add);
            // A fresh home for each group, so that group fills the bar's first tabs in order.
            HomeActivity home = home(null);
            ViewGroup bar = home.findViewById(R.id.ll_home_bottom_navigation_bottom);
            for (int i = 0; i < five.size(); i++) {
                String name = five.get(i).getAsJsonObject().get("columnName").getAsString();
                bar.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // The column name is the failure message, so a wrong screen names its tab.
                assertEquals(name, Collections.singletonList(SCREENS.get(name)), shown(home));
            }
        }
    }

    /**
     * Returns the short class name of the next activity started from the application, or null if
     * none. The regex strips everything up to the last dot, so .home.ui.HomeActivity becomes
     * HomeActivity. Each call consumes one start.
     */
    static String next() {
        Intent next = shadowOf(ReaderApplication.getInstace()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static void tap(View v) {
        TestSupport.spaceTaps();
        v.performClick();
        // Idling after the click runs posted work before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void toolbarIconsScoreNeedsLoginBackTwiceLeaves() {
        HomeActivity home = home(null);
        tap(home.findViewById(R.id.img_news_home_search));
        assertEquals("SearchNewsActivity", next());
        tap(home.findViewById(R.id.img_score_rank));
        assertEquals("NewLoginActivity", next());
        assertEquals(home.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());

        // The first back press shows the home_exit_app toast and keeps home open. The second one
        // finishes it.
        home.onBackPressed();
        assertEquals(home.getString(R.string.home_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerShowsTheUserAndOpensEachEntry() {
        HomeActivity home = home("{\"uid\":7,\"success\":true,\"nickName\":\"reader7\",\"mobile\":\"13800138000\"}");
        // Camera is granted before the menu is walked, where the scan entry is expected to open
        // ScanActivity.
        shadowOf(ReaderApplication.getInstace()).grantPermissions(Manifest.permission.CAMERA);
        tap(home.findViewById(R.id.rl_left_navagation_menu));
        // Called directly, as opening the drawer would, so the nickname from the cached login is
        // shown.
        home.mNavigationDrawerFragment.refreshUserInfo();
        assertEquals("reader7", ((TextView) home.findViewById(R.id.title_nickname_left)).getText().toString());

        // Expected screens by menu position. Positions 3 and 4 both open MyMemberCenterActivity.
        String[] screens = {"CreditActivity", "YouZanBasicActivity", "MyInteractionActivity", "MyMemberCenterActivity",
                "MyMemberCenterActivity", "SearchNewsActivity", "EpapaerActivity", "BaoLiaoActivity", "ScanActivity",
                "HomeInviteCodeWebViewActivity", "SettingActivity", "AboutActivity"};
        ListView menu = home.mNavigationDrawerFragment.getView().findViewById(R.id.list_left_drawer);
        for (int i = 0; i < screens.length; i++) {
            // Before each item click, tap on the list spaces taps and idles the looper.
            tap(menu);
            menu.performItemClick(menu.getChildAt(i), i, i);
            idleUntil(() -> true);
            // CreditActivity starts some time after the click, so the test waits until a start is
            // queued before reading it.
            if (screens[i] != null && screens[i].equals("CreditActivity")) idleUntil(() -> shadowOf(ReaderApplication.getInstace()).peekNextStartedActivity() != null);
            // The adapter item's text is the failure message, naming the menu entry.
            assertEquals(menu.getAdapter().getItem(i).toString(), screens[i], next());
        }
    }

    @Test
    public void drawerNamesAThirdPartyUserWithoutNicknameOrMobile() {
        HomeActivity home = home(null);
        // The flag is set after home is built, so the posted AccountEvent arrives as a signed-in
        // update.
        ReaderApplication.getInstace().isLogins = true;   // a WeChat sign-in that brought neither a nickname nor a mobile
        // The account carries an empty nickName and no mobile. After the looper runs the event,
        // the drawer title falls back to app_name.
        EventBus.getDefault().post(new SessionInfo.AccountEvent(Account.objectFromData("{\"uid\":1003,\"success\":true,\"nickName\":\"\",\"uType\":3}")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.app_name), ((TextView) home.findViewById(R.id.title_nickname_left)).getText().toString());
    }

    @Test
    public void entriesThatNeedLoginAskForIt() {
        HomeActivity home = home(null);
        TextView score = home.findViewById(R.id.tv_user_score);
        assertEquals("赚积分", score.getText().toString());   // the signed-out score line names its unit once
        tap(home.findViewById(R.id.rl_left_navagation_menu));
        home.mNavigationDrawerFragment.refreshUserInfo();   // as the drawer opens
        // Refreshing the drawer leaves the text unchanged rather than repeating the unit.
        assertEquals("赚积分", score.getText().toString());
        ListView menu = home.mNavigationDrawerFragment.getView().findViewById(R.id.list_left_drawer);
        menu.performItemClick(menu.getChildAt(3), 3, 3);   // my comments
        assertEquals("NewLoginActivity", next());
        assertEquals(home.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
    }

    /** Home with the server's top column of that name in the bottom bar's second place, and its tab tapped. */
    private HomeActivity homeOn(String name, String account) {
        // Swaps each column named name into index 2. With one match at index 7, the column at 2
        // moves to 7 and the named one takes 2.
        JsonArray columns = stub.server.state("home.columns", () -> stub.server.data("home/columns.json")).getAsJsonArray();
        for (int i = 0; i < columns.size(); i++) {
            if (!columns.get(i).getAsJsonObject().get("columnName").getAsString().equals(name)) continue;
            JsonElement second = columns.get(2);   // after the site's root and the first top column
            columns.set(2, columns.get(i));
            columns.set(i, second);
        }
        HomeActivity home = home(account);
        // Child 1 of the bar is the second tab, which now holds the swapped column.
        tap(((ViewGroup) home.findViewById(R.id.ll_home_bottom_navigation_bottom)).getChildAt(1));
        return home;
    }

    /**
     * The signed-in login used below. Its uid 1001 appears in the invite URL and on the served
     * pages.
     */
    private static final String READER = "{\"uid\":1001,\"success\":true,\"nickName\":\"河钢读者\",\"mobile\":\"13800000001\"}";

    @Test
    public void myActivityLinesOpenTheirLists() {
        HomeActivity home = home(READER);
        ListView menu = home.mNavigationDrawerFragment.getView().findViewById(R.id.list_left_drawer);
        menu.performItemClick(menu.getChildAt(2), 2, 2);   // 我的活动
        Activity mine = HomeTesting.next(home);
        // The first child of the content root holds the activity lines, which are tapped in order.
        ViewGroup lines = (ViewGroup) ((ViewGroup) mine.findViewById(android.R.id.content)).getChildAt(0);
        // null marks lines that open no activity, for which peekNextStartedActivity returns null.
        String[] screens = {"MyMemberCenterActivity", "MyAskBarPlusActivity", "MyTopicPlusActivity", null, null, "MySourceReplyListActivity"};
        for (int i = 0; i < screens.length; i++) {
            lines.getChildAt(i).performClick();
            Intent opened = shadowOf(mine).peekNextStartedActivity();
            assertEquals(screens[i], opened == null ? null : opened.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // Each opened start is consumed here, so the next peek sees only the start from the
            // next line.
            if (opened != null) HomeTesting.next(mine);   // each list opens with the extras it reads
        }
    }

    @Test
    public void inviteEntryOpensTheInvitePageFromUserCentreAndDrawer() throws Exception {
        HomeActivity home = homeOn("个人中心", READER);
        ListView list = home.findViewById(R.id.user_center_mlv);
        TestSupport.spaceTaps();
        list.performItemClick(null, 10, 10);   // 邀请好友, after the header
        Intent page = shadowOf(ReaderApplication.getInstace()).getNextStartedActivity();
        assertEquals("HomeInviteCodeWebViewActivity", page.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Before the page sends a code, the URL carries an empty code and inviteNum 0.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("uid=1001&code=&inviteNum=0"));
        // the page's links: its code kept in the account, the score reloaded, its share link copied
        HomeInviteCodeWebViewActivity invite = Robolectric.buildActivity(HomeInviteCodeWebViewActivity.class, page).setup().get();
        WebView web = HomeTesting.web(invite.getWindow().getDecorView());
        String served = shadowOf(web).getLastLoadedUrl();
        TestSupport.follow(web, TestSupport.servedLink(served, "sendCode"));
        // Following sendCode stores HG1001 in the page's account. The drawer link checked last
        // reads that same code.
        assertEquals("HG1001", invite.getAccountInfo().inviteCode);
        // Request count before activateInvite. The wait ends once one more getUserBaseInfoDy
        // request reaches the server.
        int asked = stub.server.requests("getUserBaseInfoDy").size();
        TestSupport.follow(web, TestSupport.servedLink(served, "activateInvite"));
        idleUntil(() -> stub.server.requests("getUserBaseInfoDy").size() > asked);
        TestSupport.follow(web, TestSupport.servedLink(served, "userShare"));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied share link carries the stored code.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("/invitecode_share?code=HG1001&"));
        invite.findViewById(R.id.home_service_activity_toobar).findViewById(R.id.img_left_navagation_back).performClick();   // the toolbar's back arrow
        assertTrue(invite.isFinishing());
        tap(home.findViewById(R.id.tv_shareto_friend));   // the drawer header's invite link, with the code the page sent
        // The drawer header's link now has code=HG1001 where it had none before.
        assertTrue(shadowOf(ReaderApplication.getInstace()).getNextStartedActivity().getStringExtra("url").contains("uid=1001&code=HG1001&inviteNum=0"));
    }

    /** The signed-in score icon's page shows the user's score; its rules link opens the rules, its mall link the mall. */
    @Test
    public void scorePageOpensTheRulesAndTheMall() throws Exception {
        HomeActivity home = home(READER);
        tap(home.findViewById(R.id.img_score_rank));
        Activity score = HomeTesting.next(home);
        WebView web = HomeTesting.web(score.getWindow().getDecorView());
        String served = shadowOf(web).getLastLoadedUrl(), html = TestSupport.page(served);
        assertTrue(html, html.contains("<h2>我的积分</h2><p>当前积分：125</p>"));   // the data's 120 and the start's sign-in event
        TestSupport.follow(web, TestSupport.servedLink(served, "jifenrule"));
        Activity rules = HomeTesting.next(score);
        shadowOf(score).getNextStartedActivity();   // the base client's hand-off of the link, started before
        assertTrue(TestSupport.page(HomeTesting.loadedUrl(rules.getWindow().getDecorView())).contains("<h2>积分规则</h2><p>注册：20积分"));
        TestSupport.follow(web, TestSupport.servedLink(served, "webjifen"));
        // The first start after webjifen is dropped. The test then waits for another start from
        // the score page, and next reads the credit screen from the application.
        shadowOf(score).getNextStartedActivity();
        idleUntil(() -> shadowOf(score).peekNextStartedActivity() != null);
        assertEquals("CreditActivity", next());
    }

    @Test
    public void weChatActivityIconShowsAndOpensItsPage() {
        HomeActivity home = home(null);
        View icon = home.findViewById(R.id.img_wx_home_msg);
        // The icon becomes visible and gets its drawable only later, so the test waits for both.
        idleUntil(() -> icon.getVisibility() == View.VISIBLE && ((ImageView) icon).getDrawable() != null);   // with its picture
        tap(icon);
        Activity page = HomeTesting.next(home);
        assertEquals("HomeWxHuodongActivity", page.getClass().getSimpleName());
        assertTrue(TopicTesting.shows(page.findViewById(R.id.toolbar), "订阅活动"));   // its title, from the site's data
    }

    @Test
    public void scoreMallTabShowsTheScoreIcon() {
        HomeActivity home = homeOn("积分商城", null);
        View toolbar = home.findViewById(R.id.layout_toolbar_container);
        // On the score-mall tab, the toolbar shows both the score icon and the mall icon.
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.img_score_rank).getVisibility());
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.img_scoremall).getVisibility());
    }

    /** The score-mall tab's page: its duiba_app copyCode copies the coupon code, localRefresh shows the credits; a goods link opens the credit page. */
    @Test
    public void scoreMallTabPageCopiesTheCodeAndShowsTheCredits() throws Exception {
        HomeActivity home = homeOn("积分商城", READER);
        // The tab's page loads after the tap, so the test waits for a /mall/ URL. String.valueOf
        // turns a null URL into the string "null" instead of throwing.
        idleUntil(() -> String.valueOf(HomeTesting.loadedUrl(home.findViewById(R.id.fl_home_webview))).contains("/mall/"));
        WebView web = HomeTesting.web(home.findViewById(R.id.fl_home_webview));
        String served = shadowOf(web).getLastLoadedUrl();
        Object bridge = shadowOf(web).getJavascriptInterface("duiba_app");
        // The bridge methods are called by reflection with the arguments the served page gives
        // them, as the page's script would call them.
        bridge.getClass().getMethod("copyCode", String.class).invoke(bridge, MallTest.argument(served, "copyCode"));
        bridge.getClass().getMethod("localRefresh", String.class).invoke(bridge, MallTest.argument(served, "localRefresh"));
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(MallTest.argument(served, "copyCode"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("当前积分：" + MallTest.argument(served, "localRefresh"), ShadowToast.getTextOfLatestToast());
        String goods = TestSupport.servedLink(served, "dbnewopen");
        // Marks the WebView's hit test as an anchor holding the goods URL, so following the link
        // counts as a tap.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, goods));   // a tapped link
        TestSupport.follow(web, goods);
        // The started screen gets the goods URL with dbnewopen replaced by none.
        assertEquals(goods.replace("dbnewopen", "none"), shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }

    /** Signed out the header offers the sign-ins, not a name and score; signed in the account, not the offer. */
    @Test
    public void userCentreHeaderShowsTheAccountAfterALogin() {
        HomeActivity home = homeOn("个人中心", null);
        View offer = home.findViewById(R.id.user_header_phone_iv), name = home.findViewById(R.id.user_header_name_tv);
        // Signed out, the sign-in offer shows while the name and score do not.
        assertTrue(offer.isShown() && !name.isShown() && !home.findViewById(R.id.user_header_jifen_tv).isShown());
        tap(offer);
        Intent toLogin = shadowOf(ReaderApplication.getInstace()).getNextStartedActivity();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("123456");
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.btn_login));
        idleUntil(login::isFinishing);
        // The header views found before login are checked again, so the same header must update in
        // place once the login screen finishes.
        assertTrue(name.isShown() && !offer.isShown() && !home.findViewById(R.id.user_header_login_tv).isShown());   // no sign-in offer
        assertEquals("河钢读者", ((TextView) name).getText().toString());
    }
}
