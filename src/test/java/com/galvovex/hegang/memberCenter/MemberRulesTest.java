/*
 * Each test builds a real member screen under Robolectric, types into its fields, taps its action,
 * then reads the latest toast and the stub server's recorded requests for the endpoint that action
 * would call. An empty list shows the input was refused on the device. In the code tests, the
 * wrong code is typed only after a real code request has been made.
 */
package com.galvovex.hegang.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.memberCenter.ui.PersonalInfoActivity;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules login, registration and the personal info screen rest on: an empty password, a wrong SMS or voice code, a too long nickname or too short new password are refused before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class MemberRulesTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();
    @Rule
    public MemberTesting.Host host = new MemberTesting.Host();

    @Test
    public void loginWithoutPasswordIsRefused() {
        // Written before setupActivity, so the cached value is already there when the login screen
        // is created.
        CacheManager.getInstance(ReaderApplication.getInstace()).put("cache_private_where_or_not_approve", "true");
        NewLoginActivity screen = Robolectric.setupActivity(NewLoginActivity.class);
        ((EditText) screen.findViewById(R.id.edt_login_phone)).setText("13800000001");
        // Only the phone is filled and the password field stays empty, so the tap meets the
        // empty-password rule.
        MemberTesting.pause();
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // loginDy is the endpoint the login tap calls; no recorded request means the refusal came
        // before any network call.
        assertTrue(rule.server.requests("loginDy").isEmpty());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        NewRegisterActivity2 screen = Robolectric.buildActivity(NewRegisterActivity2.class, new Intent().putExtra("isForgetOrRegist", 0)).setup().get();
        ((EditText) screen.findViewById(R.id.edit_phone_num)).setText("13900000011");
        ((EditText) screen.findViewById(R.id.edt_regist_pwd_one)).setText("abc123");
        MemberTesting.pause();
        screen.findViewById(R.id.layout_get_code).performClick();
        MemberTesting.tapInDialog("确定");
        Map<String, String> sms = rule.server.state("member.sms", HashMap::new);
        // Waits until the server has issued a code for this number, so 000000 is typed after a
        // real request, not before any.
        TestSupport.idleUntil(() -> sms.containsKey("13900000011"));
        ((EditText) screen.findViewById(R.id.edt_regist_code)).setText("000000");
        MemberTesting.pause();
        screen.findViewById(R.id.btn_regist).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.requests("registerDy").isEmpty());
    }

    @Test
    public void wrongVoiceCodeIsRefused() {
        NewRegisterActivity2 screen = Robolectric.buildActivity(NewRegisterActivity2.class, new Intent().putExtra("isForgetOrRegist", 0)).setup().get();
        ((EditText) screen.findViewById(R.id.edit_phone_num)).setText("13900000012");
        ((EditText) screen.findViewById(R.id.edt_regist_pwd_one)).setText("abc123");
        MemberTesting.pause();
        screen.findViewById(R.id.tv_voice_regist).performClick();
        MemberTesting.tapInDialog("确定");
        TestSupport.idleUntil(() -> !rule.server.requests("callbytts").isEmpty());
        List<Integer> smsSdkEvents = new ArrayList<>();
        EventHandler smsSdk = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                smsSdkEvents.add(event);
            }
        };
        // Registered only after the voice request, so the list records just the SMSSDK events that
        // follow the register tap.
        SMSSDK.registerEventHandler(smsSdk);
        ((EditText) screen.findViewById(R.id.edt_regist_code)).setText("000000");
        MemberTesting.pause();
        screen.findViewById(R.id.btn_regist).performClick();
        MemberTesting.pause();
        // The handler is registered on the SMSSDK class itself, so it is removed here, after the
        // tap and a further pause, to keep it from collecting events in later tests.
        SMSSDK.unregisterEventHandler(smsSdk);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // An empty list shows the wrong voice code was refused with no SMSSDK event following the
        // tap.
        assertTrue(smsSdkEvents.isEmpty());
        assertTrue(rule.server.requests("registerDy").isEmpty());
    }

    @Test
    public void longNicknameAndShortNewPasswordAreRefused() {
        // A cached login entry makes the profile screen open for signed-in user 1001, with a
        // nickname and address to load.
        CacheManager.getInstance(ReaderApplication.getInstace()).put("login",
                "{\"uid\":1001,\"mobile\":\"13800000001\",\"nickName\":\"河钢读者\",\"address\":\"城区\",\"success\":true}");
        PersonalInfoActivity screen = Robolectric.setupActivity(PersonalInfoActivity.class);
        ((EditText) screen.findViewById(R.id.personal_info_et_nickname)).setText("一二三四五六七八九十一二三");
        screen.findViewById(R.id.personal_info_confirm).performClick();
        assertEquals(screen.getString(R.string.login_username_error1), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.personal_info_et_nickname)).setText("新昵称");
        ((EditText) screen.findViewById(R.id.personal_info_oldpassword)).setText("123456");
        ((EditText) screen.findViewById(R.id.personal_info_et_newpassword)).setText("abc");
        // The nickname is now three characters and an old password is given, so the
        // three-character new password is the only input left to fail.
        MemberTesting.pause();
        screen.findViewById(R.id.personal_info_confirm).performClick();
        assertEquals(screen.getString(R.string.login_pwd_error), ShadowToast.getTextOfLatestToast());
        // Checked once after both refused taps: neither reached modifyUserInfo.
        assertTrue(rule.server.requests("modifyUserInfo").isEmpty());
    }
}
