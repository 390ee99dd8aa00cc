package com.galvovex.hegang.digital;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.EPaperRepository;
import com.galvovex.hegang.digital.epaper.ui.EpapaerActivity;
import com.galvovex.hegang.digital.epaper.ui.EpaperNewsDetailService.EpapaerNewsDetailActivity;
import com.galvovex.hegang.digital.epaper.ui.view.NewsViewPager;
import com.galvovex.hegang.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.galvovex.hegang.home.downTemplate.DownTemplateService;
import com.galvovex.hegang.memberCenter.beans.AccountBaseInfo;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.newsdetail.DetailTesting;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * The e-paper: the newest issue's pages, a page's article opens its detail, the page list, another issue picked by
 * date; a login from the article's login link gives the page the user, and signed in the article reloads from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EpaperTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void pagesArticleListHistory() throws Exception {
        EpapaerActivity activity = newest();
        assertTrue(shows(activity.getWindow().getDecorView(), "2026-12-12   星期六"));

        ActivityController<EpapaerNewsDetailActivity> shown = article(activity);
        EpapaerNewsDetailActivity detail = shown.get();
        assertEquals(11211, detail.getIntent().getIntExtra("news_id", 0));
        assertTrue(detail.mWebView.getUrl().startsWith("file://" + AppPaths.getTemplateDir() + "/news_detail.html?"));   // the unpacked template
        assertTrue(new File(AppPaths.getTemplateDir(), "news_detail.html").exists());
        assertTrue(AppPaths.readFile(new File(AppPaths.getTemplateDir(), "article.js")).contains("钢城日报2026-12-12第1版 文章2"));

        activity.findViewById(R.id.l3).performClick();
        idleUntil(() -> list(activity) != null && list(activity).getAdapter().getCount() == 8);
        assertEquals("钢城日报2026-12-12第1版 文章1", ((TextView) list(activity).getAdapter().getView(1, null, list(activity))
                .findViewById(R.id.fragment2_column_list_TV)).getText().toString());

        activity.findViewById(R.id.main_history_btn).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        HistoryEpaperActivity history = Robolectric.buildActivity(HistoryEpaperActivity.class, asked).setup().visible().get();
        idleUntil(() -> dates(history) != null && dates(history).getAdapter().getCount() == 3);
        TestSupport.spaceTaps();
        dates(history).getAdapter().getView(1, null, dates(history)).performClick();
        assertEquals(2001, shadowOf(history).getResultCode());
        assertEquals("1:2026-12-11", shadowOf(history).getResultIntent().getStringExtra("selectData"));
        shadowOf(activity).receiveResult(asked, 2001, shadowOf(history).getResultIntent());
        idleUntil(() -> shows(activity.getWindow().getDecorView(), "2026-12-11   星期五"));

        android.webkit.WebView page = (android.webkit.WebView) detail.mWebView.getView();
        assertTrue(!page.getUrl().contains("&uid="));         // signed out: the page shows 登录
        TestSupport.follow(page, link("doc-login"));
        shadowOf(detail).getNextStartedActivity();          // the base client's hand-off of the link
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("123456");
        login.findViewById(R.id.img_checkbox).performClick();
        TestSupport.spaceTaps();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
        shown.pause().resume();                              // back on the article
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("javascript: postUserInfo('{")
                && shadowOf(page).getLastLoadedUrl().contains("\"userID\":1001"));
        TestSupport.follow(page, link("doc-login"));         // asked again, signed in: the page reloads from the server
        String served = shadowOf(page).getLastAdditionalHttpHeaders().get("Referer");
        assertTrue(served, served.contains("/epaper_detail?newsid=11211_") && served.endsWith("&uid=1001"));
        String reloaded = TestSupport.page(served);
        assertTrue(reloaded.contains("<h2>钢城日报2026-12-12第1版 文章2</h2>") && reloaded.contains("href=\"" + link("doc-voice") + "\""));
    }

    /** Read on the second page, then another issue picked by date: back on the pages, a tap on its first page opens that page's article. */
    @Test
    public void dateAfterSecondPageOpensFirstPageArticle() {
        ActivityController<EpapaerActivity> shown = newestShown();
        EpapaerActivity activity = shown.get();
        pages(activity).setCurrentItem(1, false);
        activity.findViewById(R.id.main_history_btn).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shown.pause();
        shadowOf(activity).receiveResult(asked, 2001, new Intent().putExtra("selectData", "1:2026-12-11"));
        shown.resume();
        idleUntil(() -> shows(activity.getWindow().getDecorView(), "2026-12-11   星期五"));
        assertEquals(0, pages(activity).getCurrentItem());
        assertEquals(11111, article(activity).get().getIntent().getIntExtra("news_id", 0));
    }

    /** 语音播报 on the e-paper article's page (opened with showvoice=1), after its reload for a user signed in: the article read aloud once. */
    @Test
    public void readAloud() throws Exception {
        EpapaerNewsDetailActivity detail = article(newest()).get();
        android.webkit.WebView page = (android.webkit.WebView) detail.mWebView.getView();
        assertTrue(page.getUrl().contains("&showvoice=1&"));
        loaded(page, page.getUrl(), "钢城日报2026-12-12第1版 文章2");
        DetailTesting.login();
        TestSupport.follow(page, link("doc-login"));          // signed in: the page reloads from the server
        String served = shadowOf(page).getLastAdditionalHttpHeaders().get("Referer");
        String reloaded = TestSupport.page(served);
        loaded(page, served, reloaded.replaceAll("(?s).*<div id=\"doc-content-div\"><p>(.*?)</p>.*", "$1"));
        TestSupport.spaceTaps();
        TestSupport.follow(page, reloaded.replaceAll("(?s).*<a href=\"([^\"]*)\">语音播报.*", "$1"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("钢城日报2026-12-12第1版 文章2"), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList());
    }

    /** The article's page is the unpacked template: its scripts may read no other local file and reach no other site. */
    @Test
    public void articlePageScriptsKeepToThePage() {
        EpapaerNewsDetailActivity detail = article(newest()).get();
        android.webkit.WebSettings settings = ((android.webkit.WebView) detail.mWebView.getView()).getSettings();
        assertFalse(settings.getAllowFileAccessFromFileURLs() || settings.getAllowUniversalAccessFromFileURLs());
    }

    /** Back signed in on the article, its page gets the user with a quote in the name kept inside the script's string. */
    @Test
    public void signedInArticleGetsANameWithAQuote() {
        ActivityController<EpapaerNewsDetailActivity> shown = article(newest());
        android.webkit.WebView page = (android.webkit.WebView) shown.get().mWebView.getView();
        TestSupport.follow(page, link("doc-login"));          // signed out: the login screen opens
        CacheManager.getInstance(shown.get()).put("login", "{\"uid\":1,\"nickName\":\"O'Neil\",\"mobile\":\"13800000000\",\"uType\":0}");
        shown.pause().resume();                              // back on the article, signed in
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("\"nickName\":\"O\\'Neil\""));
    }

    /** Signed in, with the account's figures already posted and a tip-off reply among them: the e-paper shows the red dot. */
    @Test
    public void tipOffReplyShowsRedDot() {
        AccountBaseInfo.InteractionEntity replies = new AccountBaseInfo.InteractionEntity();
        replies.setTipoffReply(1);
        EventBus.getDefault().postSticky(new SessionInfo.UserStatsEvent(0, 0, 0, replies));
        assertEquals(View.VISIBLE, newest().findViewById(R.id.left_drawer_red_dot).getVisibility());
    }

    /** A site with no theme colour of its own: the page list and the history screen show in the app's colour. */
    @Test
    public void listAndHistoryWithoutThemeColour() {
        EpapaerActivity activity = newest();
        ((ThemeData) ReaderApplication.applicationContext).themeColor = "";
        activity.findViewById(R.id.l3).performClick();
        idleUntil(() -> list(activity) != null && list(activity).getAdapter().getCount() == 8);
        activity.findViewById(R.id.main_history_btn).performClick();
        HistoryEpaperActivity history = Robolectric.buildActivity(HistoryEpaperActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().visible().get();
        idleUntil(() -> dates(history) != null && dates(history).getAdapter().getCount() == 3);
    }

    /** Left while the newest issue's pages are on their way again (back on the screen): when they come, the gone screen lets them be. */
    @Test
    public void pagesArrivingAfterLeavingAreLetBe() {
        ActivityController<EpapaerActivity> shown = newestShown();
        String key = "getEpaperList_response1_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());   // today's pages, as kept
        EPaperRepository.getInstance().cache.remove(key);
        shown.pause().resume();                              // asked for again
        shown.pause().stop().destroy();                      // and left before they come
        idleUntil(() -> EPaperRepository.getInstance().cache.getAsObject(key) != null);
    }

    /** The same for a day the server has no pages for: its answer, come after the screen has gone, is let be too. */
    @Test
    public void noPagesAfterLeavingAreLetBe() {
        ActivityController<EpapaerActivity> shown = newestShown();
        EpapaerActivity activity = shown.get();
        activity.findViewById(R.id.main_history_btn).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        View loading = activity.findViewById(R.id.loading);
        shown.pause();
        shadowOf(activity).receiveResult(asked, 2001, new Intent().putExtra("selectData", "1:2026-01-01"));
        shown.resume();                                      // that day's pages asked for
        shown.pause().stop().destroy();                      // and left before the answer comes
        idleUntil(() -> loading.getVisibility() == View.GONE);
    }

    /** The page at url has loaded and its script hands the app its text's paragraphs. */
    private static void loaded(android.webkit.WebView page, String url, String text) {
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        ((EpapaerNewsDetailActivity.TtsJsInterface) shadowOf(page).getJavascriptInterface("tts_text")).getTTSText(text);
    }

    /** The e-paper screen showing the newest issue's pages. */
    private static EpapaerActivity newest() {
        return newestShown().get();
    }

    private static ActivityController<EpapaerActivity> newestShown() {
        ((ThemeData) ReaderApplication.applicationContext).themeColor = "#C8102E";   // as the start leaves it
        template();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpapaerActivity.class)
                .putExtra("leftOrTab", "0").putExtra("isHomeLeft", true).putExtra("isBackVisible", true);
        ActivityController<EpapaerActivity> shown = Robolectric.buildActivity(EpapaerActivity.class, intent).setup().visible();
        EpapaerActivity activity = shown.get();
        idleUntil(() -> pages(activity) != null && pages(activity).getAdapter() != null && pages(activity).getAdapter().getCount() == 2);
        return shown;
    }

    /** The article a tap mid-page opens (the page's second article) for a user signed out, its page loaded. */
    private static ActivityController<EpapaerNewsDetailActivity> article(EpapaerActivity activity) {
        CacheManager.getInstance(activity).remove("login");
        NewsViewPager pages = pages(activity);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            pages.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, pages.getWidth() / 2f, pages.getHeight() / 2f, 0));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<EpapaerNewsDetailActivity> shown = Robolectric.buildActivity(EpapaerNewsDetailActivity.class, article).setup();
        idleUntil(() -> shown.get().mWebView.getUrl() != null && shown.get().mWebView.getUrl().contains("news_detail.html"));
        return shown;
    }

    /** The address of the link with this id on the page the article loaded (the unpacked template). */
    private static String link(String id) {
        String html = AppPaths.readFile(new File(AppPaths.getTemplateDir(), "news_detail.html"));
        return html.replaceAll("(?s).*<a id=\"" + id + "\" href=\"([^\"]*)\".*", "$1");
    }

    /** The config and the article template as the start leaves them. */
    private static void template() {
        TestSupport.configFetched();
        Robolectric.buildIntentService(DownTemplateService.class).create().handleIntent();
        idleUntil(() -> "true".equals(ColumnManager.getInstance().cache.getString("newsTemplateDown"))
                && ColumnManager.getInstance().isTemplateCached("localClientTemplate.zip"));
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static NewsViewPager pages(EpapaerActivity activity) {
        return activity.findViewById(R.id.viewPager_epaperlayout2);
    }

    private static ListView list(EpapaerActivity activity) {
        return activity.findViewById(R.id.epaperlist_lv);
    }

    private static ListView dates(HistoryEpaperActivity history) {
        return history.findViewById(R.id.listview_perepaper);
    }
}
