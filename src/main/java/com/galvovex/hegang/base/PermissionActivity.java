/*
 * Wraps PermissionHelper for activities. checkPermissions stores a single callback. It calls
 * onGranted at once when every permission is held, and otherwise asks for them with request code
 * 123 and a message. The platform result goes through onRequestPermissionsResult to
 * PermissionHelper, which calls the listener methods here, and those forward to the stored
 * callback. onPermissionsGoSetting shows a dialog that opens this app's system settings page.
 */
package com.galvovex.hegang.base;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.PermissionHelper;
import com.galvovex.hegang.widget.materialdialogs.DialogAction;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;

import java.util.List;

public abstract class PermissionActivity extends BaseAppCompatActivity implements PermissionHelper.PermissionResultListener{

    /**
     * Holds only one pending callback, so a second checkPermissions call before the answer
     * replaces the first.
     */
    private PermissionCallback permissionCallback;
    /**
     * The request code used when opening the app settings page, so its result can be recognised
     * when it comes back.
     */
    public static final int REQUEST_APP_SETTINGS = 168;
    /**
     * 申请权限  messageId 提示语的id
     */
    public void checkPermissions(PermissionCallback permissionCallback, int messageId, String... perms) {
        this.permissionCallback = permissionCallback;

        // If every permission is already held, the callback runs at once and no system prompt
        // appears.
        if (PermissionHelper.hasPermissions(this, perms)) {
            if (this.permissionCallback!=null)
                this.permissionCallback.onGranted();
        }else{
            // messageId is resolved to text here. The request code is always 123.
            PermissionHelper.requestPermissions(this, getString(messageId), 123, perms);
        }

    }


    /**
     * Works the same as the other overload, but takes the message as plain text instead of a
     * resource id.
     */
    public void checkPermissions(PermissionCallback permissionCallback,String msg,String... perms) {
        this.permissionCallback = permissionCallback;

        if (PermissionHelper.hasPermissions(this, perms)) {
            if (this.permissionCallback!=null)
                this.permissionCallback.onGranted();
        }else{
            PermissionHelper.requestPermissions(this,msg , 123, perms);
        }

    }
    @Override
    public void onPermissionsAllGranted() {
        if (permissionCallback!=null)
            permissionCallback.onGranted();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (permissionCallback!=null)
            permissionCallback.onDenied();
    }
    /**
     * 权限全部被拒绝， 去到权限设置界面
     */
    public void onPermissionsGoSetting(String message){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.positiveText(getString(R.string.setting));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // The "package:" URI opens the details page of this app in system settings.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, REQUEST_APP_SETTINGS);
            }
        });
        builder.negativeText(R.string.cancel);
        // Cancel only closes the dialog, and no callback is told.
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {

            }
        });
        // Not cancelable, so the user must press one of the two buttons.
        builder.cancelable(false);
        builder.content(message);
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs super first and then hands the results to PermissionHelper, which calls the
        // listener methods above.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults,this);//将permission的申请结果传递给框架处理
    }


    public interface PermissionCallback{
        void onGranted();
        void onDenied();
    }
}
