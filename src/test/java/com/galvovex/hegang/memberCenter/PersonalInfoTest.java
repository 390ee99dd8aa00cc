/*
 * Tests PersonalInfoActivity with a login record in the cache and, where a password is checked, an
 * md5 of the old password in user_info. Saving checks the old password, the repeated new one and
 * the nickname's length before modifyUserInfo is sent. The main test also replaces the avatar from
 * the gallery and from the camera and then logs out. changeAvatar answers the picker's intent with
 * a picture file, then checks the image shown, the upload's size and that a modifyUserInfo request
 * carries faceUrl.
 */
package com.galvovex.hegang.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ImageView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.hegang.util.HashUtil;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Nickname and password (the old one checked) saved, a new avatar from the gallery and the camera uploaded and
 * shown, log out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Rule
    public MemberTesting.Host host = new MemberTesting.Host();

    @Test
    public void editProfileChangeAvatarAndLogOut() throws Exception {
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        cache.put("login", "{\"uid\":1001,\"mobile\":\"13800000001\",\"countryCode\":\"0086\",\"nickName\":\"河钢读者\",\"address\":\"城区\",\"success\":true}");
        // The old password is checked against this stored md5 of 123456.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit().putString("password", HashUtil.md5("123456")).commit();
        // Granted before the screen is built, since the avatar flow writes picture files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PersonalInfoActivity screen = Robolectric.setupActivity(PersonalInfoActivity.class);
        ((EditText) screen.findViewById(R.id.personal_info_et_nickname)).setText("新昵称");
        ((EditText) screen.findViewById(R.id.personal_info_et_newpassword)).setText("abcdef");
        ((EditText) screen.findViewById(R.id.personal_info_et_repeat_password)).setText("abcdef");
        // No old password has been entered yet, so the save stops at the first check.
        screen.findViewById(R.id.personal_info_confirm).performClick();
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.personal_info_oldpassword)).setText("000000");
        // The pause lets enough time pass for the next tap not to be dropped.
        MemberTesting.pause();
        screen.findViewById(R.id.personal_info_confirm).performClick();
        // 000000 does not match the stored md5 of 123456.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.personal_info_oldpassword)).setText("123456");
        MemberTesting.pause();
        screen.findViewById(R.id.personal_info_confirm).performClick();
        TestSupport.idleUntil(screen::isFinishing);
        // The new password is sent as its md5, not as plain text.
        assertEquals(HashUtil.md5("abcdef"), rule.server.requests("modifyUserInfo").get(0).get("newPassword"));
        // A successful save writes the new nickname into the cached login record.
        assertTrue(cache.getAsString("login").contains("新昵称"));

        // Needed for the camera option used by the second avatar change.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        changeAvatar(R.id.view_personal_lay2, "topic/picture.png");   // from the gallery
        changeAvatar(R.id.view_personal_lay1, "detail/picture.png");  // from the camera
        // Index 1 is the first avatar upload, and it sends no address field.
        assertFalse(rule.server.requests("modifyUserInfo").get(1).params.containsKey("address"));

        // A fresh screen, since the earlier ones have finished.
        screen = Robolectric.setupActivity(PersonalInfoActivity.class);
        screen.findViewById(R.id.img_right_submit).performClick();
        // Logging out asks for confirmation first.
        MemberTesting.tapInDialog("确定");
        // Confirming removes the login record from the cache.
        assertNull(cache.getAsString("login"));
        assertTrue(screen.isFinishing());
    }

    /** An empty nickname is refused with the empty-nickname message, a too long one with the length message. */
    @Test
    public void emptyOrTooLongNicknameRefused() {
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).put("login", "{\"uid\":1001,\"mobile\":\"13800000001\",\"nickName\":\"河钢读者\",\"success\":true}");
        PersonalInfoActivity screen = Robolectric.setupActivity(PersonalInfoActivity.class);
        ((EditText) screen.findViewById(R.id.personal_info_et_nickname)).setText("");
        screen.findViewById(R.id.personal_info_confirm).performClick();
        // An empty nickname is refused in a dialog; inDialog throws if no view shows that text, so
        // this line is itself the check.
        MemberTesting.inDialog(v -> v instanceof TextView && "昵称不能为空".equals(((TextView) v).getText().toString()));
        ((EditText) screen.findViewById(R.id.personal_info_et_nickname)).setText("一二三四五六七八九十一二三");
        MemberTesting.pause();
        screen.findViewById(R.id.personal_info_confirm).performClick();
        assertEquals("昵称不能超过12个字", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt sends a request.
        assertTrue(rule.server.requests("modifyUserInfo").isEmpty());
    }

    /** A third-party account with neither nickname nor mobile opens its profile with an empty nickname. */
    @Test
    public void accountWithoutNicknameOrMobileOpens() {
        // A record with uType 1 and neither nickName nor mobile.
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).put("login", "{\"uid\":1002,\"uType\":1,\"success\":true}");
        PersonalInfoActivity screen = Robolectric.setupActivity(PersonalInfoActivity.class);
        assertEquals("", ((EditText) screen.findViewById(R.id.personal_info_et_nickname)).getText().toString());
    }

    /** A repeat password other than the new one is refused, and nothing is sent. */
    @Test
    public void differentRepeatPasswordRefused() {
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).put("login", "{\"uid\":1001,\"mobile\":\"13800000001\",\"nickName\":\"河钢读者\",\"success\":true}");
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit().putString("password", HashUtil.md5("123456")).commit();
        PersonalInfoActivity screen = Robolectric.setupActivity(PersonalInfoActivity.class);
        ((EditText) screen.findViewById(R.id.personal_info_oldpassword)).setText("123456");
        ((EditText) screen.findViewById(R.id.personal_info_et_newpassword)).setText("abcdef");
        ((EditText) screen.findViewById(R.id.personal_info_et_repeat_password)).setText("abcdeg");
        // No pause is needed here because this is the screen's first tap.
        screen.findViewById(R.id.personal_info_confirm).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.requests("modifyUserInfo").isEmpty());
    }

    /** A new avatar from the gallery or the camera (the platform's app answers with the data's picture, the camera with
     * no intent): cropped as the screen asks (3:2, 400 wide), shown on the screen, sent as faceUrl, and served from there. */
    private void changeAvatar(int option, String picture) throws Exception {
        PersonalInfoActivity screen = Robolectric.setupActivity(PersonalInfoActivity.class);
        // The request count before this change, so the new upload is found at index sent.
        int sent = rule.server.requests("modifyUserInfo").size();
        screen.findViewById(R.id.personal_info_change_head).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(option).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        Uri output = picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the camera intent carries EXTRA_OUTPUT. The gallery picture is written to head.png
        // in the cache directory instead.
        File picked = output != null ? new File(output.getPath()) : new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        Files.write(picked.toPath(), rule.server.dataBytes(picture));
        // The camera answers with no intent, because its picture is already at the output path;
        // the gallery answers with the file's Uri as data.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, output != null ? null : new Intent().setData(Uri.fromFile(picked)));
        // The picture shown on the screen is 100 wide, a quarter of the 400 cropped width.
        assertEquals(400 / 4, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.personal_info_head)).getDrawable()).getBitmap().getWidth());
        TestSupport.idleUntil(() -> rule.server.requests("modifyUserInfo").size() == sent + 1);
        android.graphics.Bitmap face = TestSupport.served(rule.server.requests("modifyUserInfo").get(sent).get("faceUrl"));
        // The served face is 400×267: at 3:2 and 400 wide the height is 266.7, and the upload has
        // 267.
        assertEquals(400 + "x" + 267, face.getWidth() + "x" + face.getHeight());
        // The screen finishes once the upload is done.
        TestSupport.idleUntil(screen::isFinishing);
    }
}
