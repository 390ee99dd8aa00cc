/*
 * Drives NewLoginActivity through three login taps with phone 13800000001. With the privacy box
 * unticked, no loginDy request is sent. Once it is ticked, a wrong password shows the server's
 * message as a toast, and the right one finishes the screen and stores the account in the cache,
 * the user_info preferences and a sticky AccountEvent. A pause before each tap keeps the tap from
 * being dropped as too soon after the previous one.
 */
package com.galvovex.hegang.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login waits for the privacy box; a wrong password shows the server's message; success stores the account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    /**
     * Clears cache entries left by earlier tests in the same JVM and sets the theme colour before
     * each test.
     */
    @Rule
    public MemberTesting.Host host = new MemberTesting.Host();

    @Test
    public void privacyBoxThenWrongPasswordThenLogin() {
        NewLoginActivity screen = Robolectric.setupActivity(NewLoginActivity.class);
        EditText password = screen.findViewById(R.id.edt_login_password);
        ((EditText) screen.findViewById(R.id.edt_login_phone)).setText("13800000001");
        password.setText("654321");
        MemberTesting.pause();
        screen.findViewById(R.id.btn_login).performClick();
        // Runs the tap's queued work first, so an empty request list means none was sent, not that
        // one is still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rule.server.requests("loginDy").isEmpty());

        screen.findViewById(R.id.img_checkbox).performClick();
        MemberTesting.pause();
        screen.findViewById(R.id.btn_login).performClick();
        // The toast text comes from the stub server's reply to the wrong password.
        TestSupport.idleUntil(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));

        password.setText("123456");
        MemberTesting.pause();
        screen.findViewById(R.id.btn_login).performClick();
        TestSupport.idleUntil(screen::isFinishing);
        // Success writes the login JSON with the server's uid into the cache under "login".
        assertTrue(CacheManager.getInstance(screen).getAsString("login").contains("\"uid\":1001"));
        assertEquals("13800000001", screen.getSharedPreferences("user_info", 0).getString("mobile", ""));
        assertNotNull(EventBus.getDefault().getStickyEvent(SessionInfo.AccountEvent.class));
    }
}
