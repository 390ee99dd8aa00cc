/*
 * Robolectric tests of the member-centre settings screens against the stub server that the
 * ServerRule runs. They cover sending feedback, the dictation language, the offline-listen switch,
 * font size together with clearing the cache and logging out, the about, privacy and terms pages,
 * and the update check. Each test builds its screen, drives it with clicks, and checks one of
 * these: the server's recorded requests, CacheManager values, toasts or views. Dialogs are reached
 * through MemberTesting helpers, and the tests that open dialogs or pages call MemberTesting.pause
 * before the opening click. Asynchronous results are awaited with TestSupport.idleUntil.
 */
package com.galvovex.hegang.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.memberCenter.ui.FeedBackActivity;
import com.galvovex.hegang.memberCenter.ui.SettingActivity;
import com.galvovex.hegang.memberCenter.ui.SpeechSettingsActivity;
import com.galvovex.hegang.newsdetail.DetailTesting;
import com.galvovex.hegang.welcome.beans.ConfigResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback reaches the server (empty feedback refused); dictation language and font size stored; clear cache keeps the login; log out;
 * the about, privacy and terms pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The rule keeps the requests the stub server received, looked up by name, so
     * requests("feedBack") lists what the feedback screen sent.
     */
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Rule
    public MemberTesting.Host host = new MemberTesting.Host();

    @Test
    public void feedbackIsSentAndEmptyFeedbackRefused() {
        FeedBackActivity screen = Robolectric.setupActivity(FeedBackActivity.class);
        screen.findViewById(R.id.btn_feedback_commit).performClick();
        // With the content field empty, the commit click only shows the prompt toast, and the next
        // assert proves no feedBack request was made.
        assertEquals(screen.getString(R.string.input_replay_content), ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.requests("feedBack").isEmpty());

        ((EditText) screen.findViewById(R.id.edt_feedback_content)).setText("字体可以再大一些");
        // Runs the main-thread work queued by the text change before the commit click reads the
        // field.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_feedback_commit).performClick();
        // The screen finishes once the submission is handled, so waiting for isFinishing means the
        // request has reached the server.
        TestSupport.idleUntil(screen::isFinishing);
        // The first recorded feedBack request must carry the typed text as its content parameter.
        assertEquals("字体可以再大一些", rule.server.requests("feedBack").get(0).get("content"));
        assertEquals(screen.getString(R.string.ask_feedback_submint_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dictationLanguageIsStored() {
        SpeechSettingsActivity screen = Robolectric.setupActivity(SpeechSettingsActivity.class);
        screen.findViewById(R.id.en_layout).performClick();
        // The stored value is read back under the exact key the speech settings screen writes.
        assertEquals("en_us", CacheManager.getInstance(screen).getAsString("cache_speech_lanauage"));
    }

    @Test
    public void offlineListenSwitchIsKept() {
        SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
        screen.findViewById(R.id.setting_net_sc).performClick();
        // The first screen is finished and a new one is built, so the checked state must be read
        // back by a fresh instance rather than kept in the old view.
        screen.finish();
        assertTrue(((CompoundButton) Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.setting_net_sc)).isChecked());
    }

    @Test
    public void fontSizeClearCacheKeepingLoginAndLogOut() {
        CacheManager cache = CacheManager.getInstance(ReaderApplication.getInstace());
        // A login record is cached up front so the clear-cache step can show that it survives.
        cache.put("login", "{\"uid\":1001,\"mobile\":\"13800000001\",\"success\":true}");
        ReaderApplication.getInstace().isLogins = true;
        SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
        MemberTesting.pause();
        screen.findViewById(R.id.btn_setting_fontsize).performClick();
        // The third row (index 2) of the font-size list is chosen and confirmed with 确定; it is
        // stored as "2" and shown as 大.
        shadowOf((ListView) MemberTesting.inDialog(v -> v instanceof ListView)).performItemClick(2);
        MemberTesting.tapInDialog("确定");
        assertEquals("2", cache.getAsString("detailFontSize"));
        assertEquals("大", ((TextView) screen.findViewById(R.id.fonstsize)).getText().toString());

        MemberTesting.pause();
        screen.findViewById(R.id.btn_setting_clean).performClick();
        MemberTesting.tapInDialog("确定");
        // Clearing ends with the 缓存已清除 toast, so the cache is checked only after that toast
        // appears.
        TestSupport.idleUntil(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        // The font-size setting is gone while the login record remains.
        assertNull(cache.getAsString("detailFontSize"));
        assertNotNull(cache.getAsString("login"));

        MemberTesting.pause();
        screen.findViewById(R.id.setting_logout_tv).performClick();
        MemberTesting.tapInDialog("确定");
        // Logging out removes the cached login and finishes the settings screen.
        assertNull(cache.getAsString("login"));
        assertTrue(screen.isFinishing());
    }

    /** 关于我们, 隐私政策 and 用户协议 show the text of their pages under the config's address. */
    @Test
    public void aboutPrivacyAndTermsShowTheirText() throws Exception {
        // The fetched config is stored under cache_config, and the next line copies its configUrl
        // onto the application, so the pages' addresses come from it.
        TestSupport.configFetched();   // as the start leaves it: the pages' address from the config
        ReaderApplication.getInstace().configUrl = ConfigResponse.objectFromData(ColumnManager.getInstance().cache.getString("cache_config")).getConfigUrl();
        SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
        // rows and headings are parallel: index i pairs a settings row with the heading its page
        // must contain.
        int[] rows = {R.id.btn_setting_mine, R.id.btn_setting_privacy, R.id.btn_setting_protocol};
        String[] headings = {"<h2>关于Hegang</h2>", "<h2>隐私政策</h2>", "<h2>用户协议</h2>"};
        for (int i = 0; i < rows.length; i++) {
            MemberTesting.pause();
            screen.findViewById(rows[i]).performClick();
            Intent next = TestSupport.nextScreen();
            // The page's activity class is taken from the started intent and built with that
            // intent, so it runs with the extras the settings screen set.
            Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // The WebView is the first one found depth first; the text served at its last loaded
            // URL must contain the heading, and the URL is the failure message.
            String url = shadowOf(DetailTesting.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
            assertTrue(url, TestSupport.page(url).contains(headings[i]));
        }
    }

    /** The update check answers from the config it has just fetched, not the one the start left in memory. */
    @Test
    public void updateCheckReadsTheFetchedConfig() {
        ((ThemeData) ReaderApplication.getInstace()).configResponse = new ConfigResponse(); // the start's, before the version was published
        // The application's configResponse has just been replaced by an empty one, so the release
        // note can only come from the config that the update click fetches.
        SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
        MemberTesting.pause();
        screen.findViewById(R.id.btn_setting_update).performClick();
        // The new-version marker becomes visible once the fetched config is handled; after that,
        // the dialog's update text is read.
        TestSupport.idleUntil(() -> screen.findViewById(R.id.view_is_new_version).getVisibility() == View.VISIBLE);
        assertEquals("修复了已知问题，提升了阅读体验。",
                ((TextView) MemberTesting.inDialog(v -> v.getId() == R.id.tv_update_content)).getText().toString());
    }
}
