/*
 * withCode is the shared path. It opens the register screen with a mode Bundle, fills phone and
 * password, and asks for a code. It then waits until the stub server has stored that phone's code,
 * types it, taps register and waits for the screen to finish. The mode alone picks the flow, read
 * back through the title. The checks read the server's recorded requests, the cache, toasts and
 * sticky EventBus events.
 */
package com.galvovex.hegang.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.hegang.memberCenter.ui.UserInfoVerifyActivity;
import com.galvovex.hegang.stub.StubServer;
import com.galvovex.hegang.util.HashUtil;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The SMS code from the server; register then automatic login; reset a forgotten password; a third-party
 * sign-in binds a phone, then changes it; each screen under its mode's title; the identity check before registering. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Rule
    public MemberTesting.Host host = new MemberTesting.Host();

    /** Opens the screen in a mode, asks the server for a code for the phone and types the SMS text. */
    private NewRegisterActivity2 withCode(Bundle mode, String phone, String password) {
        // The Bundle sets the mode: an empty one, one with isForgetOrRegist 2, or the extras
        // another screen started it with.
        NewRegisterActivity2 screen = Robolectric.buildActivity(NewRegisterActivity2.class, new Intent().putExtras(mode)).setup().get();
        ((EditText) screen.findViewById(R.id.edit_phone_num)).setText(phone);
        ((EditText) screen.findViewById(R.id.edt_regist_pwd_one)).setText(password);
        MemberTesting.pause();
        screen.findViewById(R.id.layout_get_code).performClick();
        MemberTesting.tapInDialog("确定");
        Map<String, String> sms = rule.server.state("member.sms", HashMap::new);
        // The code typed next is the one the server stored for this phone, so the flow continues
        // only once the request has landed.
        TestSupport.idleUntil(() -> sms.containsKey(phone));
        ((EditText) screen.findViewById(R.id.edt_regist_code)).setText(sms.get(phone));
        MemberTesting.pause();
        screen.findViewById(R.id.btn_regist).performClick();
        // Returns only after the screen accepts the code and finishes, so callers can read its
        // title and what the server received.
        TestSupport.idleUntil(screen::isFinishing);
        return screen;
    }

    private static String title(NewRegisterActivity2 screen) {
        return ((TextView) screen.findViewById(R.id.img_title)).getText().toString();
    }

    @Test
    public void registerResetAndBindPhone() {
        // a WeChat sign-in of an account with no phone leads to binding one
        NewLoginActivity login = Robolectric.setupActivity(NewLoginActivity.class);
        login.findViewById(R.id.img_checkbox).performClick();
        ShareSDK.setSignedInUser(Wechat.NAME, "wx_openid_1003", "微信读者", "");
        MemberTesting.pause();
        login.findViewById(R.id.ll_newlogin_wx).performClick();
        // Cleared right after the tap so the stubbed sign-in does not carry into later steps or
        // tests.
        ShareSDK.setSignedInUser(Wechat.NAME, null, null, null);
        TestSupport.idleUntil(login::isFinishing);
        // The login screen's next started screen supplies the mode; binding is done with an empty
        // password.
        assertEquals("绑定手机号", title(withCode(shadowOf(login).getNextStartedActivity().getExtras(), "13900000010", "")));
        // The bound number reaches the server as otherPhone in the first modifyUserInfo request.
        assertEquals("13900000010", rule.server.requests("modifyUserInfo").get(0).get("otherPhone"));
        assertEquals("13900000010", EventBus.getDefault().getStickyEvent(SessionInfo.NamedValueEvent.class).value);

        // Kept as a controller so the profile screen stays alive through the phone change and is
        // destroyed only afterwards.
        ActivityController<PersonalInfoActivity> profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        MemberTesting.pause();
        assertTrue(profile.get().findViewById(R.id.tv_bing_phone_btn).isShown());   // the third-party account's row changes its phone
        profile.get().findViewById(R.id.tv_bing_phone_btn).performClick();
        assertEquals("更换手机", title(withCode(shadowOf(profile.get()).getNextStartedActivity().getExtras(), "13900000011", "")));
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000011", ((TextView) profile.get().findViewById(R.id.tv_others_phone)).getText().toString());
        profile.destroy();

        // An empty Bundle carries no mode extra, which opens plain registration.
        Bundle mode = new Bundle();
        assertEquals("注册", title(withCode(mode, "13900000009", "abc123")));
        // Registration is followed by a login whose password is sent as the MD5 hash of what was
        // typed, not as the text.
        assertEquals(HashUtil.md5("abc123"), rule.server.requests("loginDy").get(0).get("password"));
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(cache.getAsString("login").contains("13900000009"));

        mode.putInt("isForgetOrRegist", 2);
        withCode(mode, "13800000002", "newpass1");
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        // The reset sends the new password hashed the same way, in the first forgetPassword
        // request.
        assertEquals(HashUtil.md5("newpass1"), rule.server.requests("forgetPassword").get(0).get("password"));
    }

    /** A code request the server doesn't answer (network down) leaves the code button usable: the next tap asks again. */
    @Test
    public void codeAskedAgainAfterAFailedRequest() throws Exception {
        NewRegisterActivity2 screen = Robolectric.buildActivity(NewRegisterActivity2.class, new Intent().putExtras(new Bundle())).setup().get();
        ((EditText) screen.findViewById(R.id.edit_phone_num)).setText("13900000012");
        // Stopped before the tap, so the first code request fails with the network error toast.
        rule.server.stop();
        MemberTesting.pause();
        screen.findViewById(R.id.layout_get_code).performClick();
        MemberTesting.tapInDialog("确定");
        TestSupport.idleUntil(() -> screen.getString(R.string.base_check_net_error).equals(ShadowToast.getTextOfLatestToast()));
        // Restarted on the same rule; only the second tap can put a code in the server's map.
        rule.server.start();
        MemberTesting.pause();
        screen.findViewById(R.id.layout_get_code).performClick();
        MemberTesting.tapInDialog("确定");
        Map<String, String> sms = rule.server.state("member.sms", HashMap::new);
        // This wait succeeds only if the second tap sent a request, which shows the failed one
        // left the button usable.
        TestSupport.idleUntil(() -> sms.containsKey("13900000012"));
    }

    @Test
    public void identityCheckLeadsToRegistering() {
        UserInfoVerifyActivity verify = Robolectric.buildActivity(UserInfoVerifyActivity.class, new Intent().putExtra("isForgetOrRegist", 0)).setup().get();
        ((EditText) verify.findViewById(R.id.edit_verify_name)).setText("张三");
        ((EditText) verify.findViewById(R.id.edit_verify_pwd)).setText("130203199001011234");
        // The identity number is typed into the field named edit_verify_pwd and reaches the server
        // as pwd.
        MemberTesting.pause();
        verify.findViewById(R.id.btn_user_info_verify).performClick();
        TestSupport.idleUntil(verify::isFinishing);
        // The check's result is handed on to the next started screen as its otherID extra.
        assertEquals("H-0001", shadowOf(verify).getNextStartedActivity().getStringExtra("otherID"));
        StubServer.Request sent = rule.server.requests("verifyBaseUserInfo").get(0);
        assertEquals("130203199001011234", sent.get("pwd"));
        assertNull(sent.query);   // the identity code goes in the form body, not in the address
    }
}
