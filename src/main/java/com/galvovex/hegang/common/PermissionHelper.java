/*
 * Puts the three steps of a runtime-permission request in one place. hasPermissions checks.
 * requestPermissions asks the system directly, or first shows the rationale text when Android says
 * one is due for any of the permissions. onRequestPermissionsResult is to be called from the
 * activity's own result callback and sorts the answer into granted and denied lists for the
 * listener.
 */
package com.galvovex.hegang.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Runtime permissions: check, ask (with the reason when Android says to show it), and answer. */
public class PermissionHelper {

    /**
     * When every permission is granted, only onPermissionsAllGranted is called. Otherwise the
     * granted list (if not empty) arrives first, then the denied list.
     */
    public interface PermissionResultListener {
        void onPermissionsAllGranted();

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * An empty permission list counts as granted.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity activity, String rationale, final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            // One permission that needs a rationale is enough for the dialog to be shown before
            // the whole set is requested.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        // The dialog cannot be cancelled, so the request is made only after the user presses OK.
        new AlertDialog.Builder(activity).setMessage(rationale).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ActivityCompat.requestPermissions(activity, perms, requestCode))
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionResultListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Empty arrays come back when the request was interrupted, and then no listener method is
        // called.
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // grantResults has to line up index by index with permissions.
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (denied.isEmpty()) {
            listener.onPermissionsAllGranted();
            return;
        }
        // The granted list is reported only when the answer is mixed, before the denied list.
        if (!granted.isEmpty()) {
            listener.onPermissionsGranted(requestCode, granted);
        }
        listener.onPermissionsDenied(requestCode, denied);
    }
}
