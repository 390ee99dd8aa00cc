/*
 * One Robolectric test covers PermissionHelper's two static entry points. hasPermissions needs
 * every listed permission granted. onRequestPermissionsResult turns a request's parallel arrays of
 * names and grant codes into listener calls. A shared list records each call in order, so the
 * whole sequence is compared as one string.
 */
package com.galvovex.hegang.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Granted permissions are seen; the user's answers reach the listener as all-granted or denied. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void checksAndAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        String cam = Manifest.permission.CAMERA, loc = Manifest.permission.ACCESS_FINE_LOCATION;
        shadowOf(app).grantPermissions(cam);
        assertTrue(PermissionHelper.hasPermissions(app, cam));
        // Only camera is granted, so adding fine location makes the check fail: one missing
        // permission is enough.
        assertFalse(PermissionHelper.hasPermissions(app, cam, loc));

        final List<String> calls = new ArrayList<>();
        PermissionHelper.PermissionResultListener listener = new PermissionHelper.PermissionResultListener() {
            public void onPermissionsAllGranted() { calls.add("all"); }
            public void onPermissionsGranted(int code, List<String> perms) { calls.add("granted " + perms); }
            public void onPermissionsDenied(int code, List<String> perms) { calls.add("denied " + perms); }
        };
        int ok = PackageManager.PERMISSION_GRANTED, no = PackageManager.PERMISSION_DENIED;
        PermissionHelper.onRequestPermissionsResult(123, new String[]{cam, loc}, new int[]{ok, ok}, listener);
        // With one permission granted and one denied, the listener gets no all-granted call. It
        // gets a granted list holding camera and a denied list holding location, in that order.
        PermissionHelper.onRequestPermissionsResult(123, new String[]{cam, loc}, new int[]{ok, no}, listener);
        assertEquals("[all, granted [" + cam + "], denied [" + loc + "]]", calls.toString());
    }
}
