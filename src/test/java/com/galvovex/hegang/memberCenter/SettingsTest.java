package com.galvovex.hegang.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.memberCenter.ui.FeedBackActivity;
import com.galvovex.hegang.memberCenter.ui.SpeechSettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: feedback reaches the server (empty feedback refused); the dictation language is stored. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void feedbackIsSentAndEmptyFeedbackRefused() {
        FeedBackActivity screen = Robolectric.setupActivity(FeedBackActivity.class);
        screen.findViewById(R.id.btn_feedback_commit).performClick();
        assertEquals(screen.getString(R.string.input_replay_content), ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.requests("feedBack").isEmpty());

        ((EditText) screen.findViewById(R.id.edt_feedback_content)).setText("字体可以再大一些");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_feedback_commit).performClick();
        TestSupport.idleUntil(screen::isFinishing);
        assertEquals("字体可以再大一些", rule.server.requests("feedBack").get(0).get("content"));
        assertEquals(screen.getString(R.string.ask_feedback_submint_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dictationLanguageIsStored() {
        SpeechSettingsActivity screen = Robolectric.setupActivity(SpeechSettingsActivity.class);
        screen.findViewById(R.id.en_layout).performClick();
        assertEquals("en_us", CacheManager.getInstance(screen).getAsString("cache_speech_lanauage"));
    }
}
