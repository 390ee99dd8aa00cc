/*
 * Shows the app-update dialog and a system notification for an APK download, then installs the
 * file, driven by result codes that the download service sends through this ResultReceiver. Code 0
 * posts the notification and shows the dialog built in the constructor. Code 3 moves the dialog's
 * progress bar, and moves the notification bar only in steps larger than five points. Code 1 marks
 * the download finished and launches the installer, and code 2 reports failure. forceUpdate
 * decides whether the user may send the download to the background and whether failure or a back
 * press ends the app.
 */
package com.galvovex.hegang.updateVersion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseAppCompatActivity;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.io.File;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

@SuppressLint("ParcelCreator")
public class DownloadNewVersionReceiver extends ResultReceiver {
    private static final String TAG = DownloadNewVersionReceiver.class.getSimpleName();
    private Activity activity;
    private TextView completeMsgView;
    private LinearLayout okCancelLayout;
    private MaterialProgressBar progressBar;
    private MaterialDialog dialog = null;
    /**
     * Percentage last pushed to the notification, used to throttle notification updates in
     * onReceiveResult.
     */
    private int lastProgress = 0;
    NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * One fixed id, so every notify call replaces the same notification and cancel removes it.
     */
    private int notificationId = 10086;
    private boolean forceUpdate = false;
    /**
     * Set only by code 1; it gates the forced-mode install tap and the back-key exit.
     */
    private boolean downloadFinished = false;
    private String updateContent;
    /**
     * Filled from the code 1 bundle; installApk does nothing while it is empty.
     */
    private String apkPath;
    private ThemeData theme;
    private Context context;


    public DownloadNewVersionReceiver(Activity activity, Handler handler, boolean forceUpdate, String updateContent) {
        super(handler);
        CacheManager.getInstance(ReaderApplication.applicationContext);
        // The application context must implement ThemeData; buildDialog reads themeGray and
        // themeColor from it.
        theme = (ThemeData) ReaderApplication.applicationContext;
        this.activity = activity;
        this.context = activity;
        this.forceUpdate = forceUpdate;
        this.updateContent = updateContent;
        // The dialog and its views are ready from construction on, but the dialog is first shown
        // when code 0 arrives.
        buildDialog();
    }

    /**
     * Runs on the Handler passed to the constructor. notificationManager and notificationBuilder
     * are assigned only in showNotification, so codes 1, 2 and 3 depend on a code 0 having been
     * handled first.
     */
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        Logger.info(TAG, TAG + "-onReceiveResult-resultCode-" + resultCode);

        if (resultCode == 0) {
            showNotification();
            dialog.show();//弹出弹框
        } else if (resultCode == 3) {//更新中
            int progress = resultData.getInt("download_new_version_progress");
            // This throttles notification updates. With lastProgress 0, a value of 6 updates and
            // stores 6, 11 is skipped (difference 5 is not above 5), and 12 updates again.
            if (progress - lastProgress > 5) {
                lastProgress = progress;
                updateNotification(progress);
            }
            // The dialog bar gets every value, not just the throttled ones, and is set on the UI
            // thread.
            activity.runOnUiThread(new ProgressRunnable(progress));
        } else if (resultCode == 1) {//更新完毕
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getString(R.string.down_success));
            downloadFinished = true;
            // In forced mode the dialog stays open, and completeMsgView becomes an enabled install
            // button, so the user can retry if the installer was redirected to settings.
            if (!forceUpdate) {//非强制，关闭弹框
                dialog.dismiss();
            }
            completeMsgView.setEnabled(true);
            completeMsgView.setText(activity.getString(R.string.down_success_install));
            // apkPath must be assigned before installApk, which returns early on an empty path.
            apkPath = resultData.getString("download_new_version_path");
            installApk();
        } else if (resultCode == 2) {//更新失败
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getString(R.string.download_new_version_fail));
            dialog.dismiss();

            notificationManager.cancel(notificationId);//清楚通知栏中的下载提示UI
            // A forced update that fails ends the app: exitApp runs first, then System.exit(0)
            // stops the process.
            if (forceUpdate) {
                ((BaseAppCompatActivity) activity).getBaseApplication().exitApp();
                System.exit(0);
            }
        }
    }

    private void buildDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.customView(R.layout.home_update_custom_view, false);
        // Back presses and outside touches do not dismiss it; it closes only through the explicit
        // dismiss calls.
        builder.cancelable(false);//dialog不可取消
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());//字体

        dialog = builder.build();
        if (dialog.getWindow() != null) {//透明背景
            dialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.md_transparent));
        }

        View view = dialog.getCustomView();//获自定义view
        if (view != null) {
            ImageView icon = ButterKnife.findById(view, R.id.iv_update);
            TextView textView = ButterKnife.findById(view, R.id.tv_update_content);
            // Lets long update notes scroll inside the fixed text area.
            textView.setMovementMethod(new ScrollingMovementMethod());
            if (!StringUtils.isEmpty(updateContent)) {
                textView.setText(updateContent);
            }

            progressBar = (MaterialProgressBar) view.findViewById(R.id.md_progress_update);//下载进度条
            progressBar.setVisibility(View.VISIBLE);
            // Gray mode tints the bar grey. Otherwise Color.parseColor is used, which throws
            // IllegalArgumentException if themeColor is not a valid color string.
            if (theme.themeGray == 1) {
                progressBar.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.one_key_grey)));
            } else {
                progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
            }

            okCancelLayout = (LinearLayout) view.findViewById(R.id.ll_update_bottom_ok_cancel);
            // The ok/cancel row is hidden; completeMsgView serves as the dialog's only button.
            okCancelLayout.setVisibility(View.GONE);

            completeMsgView = (TextView) view.findViewById(R.id.tv_update_download_complete_msg);
            completeMsgView.setVisibility(View.VISIBLE);
            completeMsgView.setText(activity.getString(forceUpdate ? R.string.update_hold_on_text : R.string.update_background_text));
            // When not forced, the button starts enabled and sends the download to the background.
            // When forced, it stays disabled until code 1 enables it.
            completeMsgView.setEnabled(!forceUpdate);//非强制时，直接确定到后台下载

            completeMsgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Non-forced taps only close the dialog, while the service keeps downloading.
                    // Forced taps install, and only after a finished download with a known path.
                    if (!forceUpdate) {//非强制，直接取消
                        dialog.dismiss();
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.new_downing_service));
                    } else if (downloadFinished && !StringUtils.isEmpty(apkPath)) {//强制，点安装
                        installApk();
                    }
                }
            });

            GradientDrawable drawable = new GradientDrawable();
            // GradientDrawable radii come in x/y pairs for top-left, top-right, bottom-right and
            // bottom-left. Here the top corners are square and the bottom corners are rounded by
            // 12 pixels.
            float[] radius = {0, 0, 0, 0, 12, 12, 12, 12};
            drawable.setCornerRadii(radius);
            //用于判断设置背景样式
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 turns the update icon into greyscale.
                cm.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                icon.setColorFilter(colorFilter);//更新图片为灰色

                // The first color is the grey accent and the other three are white. The background
                // pairs the normal shape with the grey-filled rounded drawable.
                completeMsgView.setTextColor(BitmapUtils.createColorStateList(
                        context.getResources().getColor(R.color.one_key_grey),
                        context.getResources().getColor(R.color.white),
                        context.getResources().getColor(R.color.white),
                        context.getResources().getColor(R.color.white)
                ));
                drawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                Drawable shape = context.getResources().getDrawable(R.drawable.shape_center_bottom_nomal);
                completeMsgView.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, shape, drawable, drawable, drawable));
            } else {
                // Same construction as the gray branch, with the theme color as both the accent
                // and the fill.
                completeMsgView.setTextColor(BitmapUtils.createColorStateList(
                        Color.parseColor(theme.themeColor),
                        context.getResources().getColor(R.color.white),
                        context.getResources().getColor(R.color.white),
                        context.getResources().getColor(R.color.white)
                ));
                drawable.setColor(Color.parseColor(theme.themeColor));
                Drawable shape = context.getResources().getDrawable(R.drawable.shape_center_bottom_nomal);
                completeMsgView.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, shape, drawable, drawable, drawable));
            }

        }

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {//返回键监听
                // Only the first back event (repeat count 0) is handled; other key events fall to
                // the else branch.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {//返回键
                    Logger.info(TAG, TAG + "-onKeyDown-update-强制更新下载中-");
                    // In forced mode, backing out after the download finished exits the app
                    // instead of leaving the installer step.
                    if (forceUpdate && downloadFinished) {
                        ((BaseAppCompatActivity) activity).getBaseApplication().exitApp();
                        System.exit(0);
                    }
                    // Returning true consumes the back key, so it is swallowed only in forced
                    // mode.
                    return forceUpdate;
                } else {
                    // All other keys are consumed by the dialog.
                    return true;
                }
            }
        });
    }

    private void showNotification() {
        // Stored in a field so that updateNotification, installApk and the failure branch can
        // reuse it.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //兼容Android 8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 and later a notification needs a channel. Its id is the English app
            // name, and it is created before the builder that references it.
            String channelId = context.getResources().getString(R.string.app_name_en);
            String channelName = context.getResources().getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);

            notificationBuilder = new NotificationCompat.Builder(context, channelId);
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);//小图标
            notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));//背景颜色
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Before Oreo no channel exists, and setColor is used only on Lollipop and later.
            notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);//小图标
            notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));//背景颜色
        } else {
            notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setSmallIcon(R.drawable.ic_notifi);//小图标
        }

        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notifi));//大图标
        notificationBuilder.setContentTitle(ReaderApplication.getInstace().getResources().getString(R.string.new_downing_service1));  // 提示标题
        notificationBuilder.setContentText(ReaderApplication.getInstace().getResources().getString(R.string.new_downing_service_progress));//提示内容

        // This notification is posted once; updateNotification later reposts it under the same id
        // with a progress bar.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private void installApk() {
        // The notification is cleared first, so it also disappears when the path is empty.
        notificationManager.cancel(notificationId);//清楚通知栏中的下载提示UI
        if (StringUtils.isEmpty(apkPath)) {
            return;//路径为空，不安装
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri;

        //判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.galvovex.hegang.fileprovider", new File(apkPath));//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");

            //是否有安装位置来源的权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8.0 and later, installing needs the unknown-sources permission.
                // Without it, the user is sent to settings and the installer is not started.
                boolean haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                if (!haveInstallPermission) {
                    openUnknownSourcesSettings();//没有安装权限，则进入设置界面引导用户手动开启权限。
                    return;
                }
            }
        } else {
            // Before Android 7.0 a plain file URI is enough, with no grant.
            uri = Uri.fromFile(new File(apkPath));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }

    private void openUnknownSourcesSettings() {
        Intent localIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The result comes back to the activity's onActivityResult under request code 10001.
        activity.startActivityForResult(localIntent, 10001);
        return;
    }

    private void updateNotification(final int progress) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The maximum of 100 matches the percentage the service sends. Setting
                // indeterminate to false shows a filled bar.
                notificationBuilder.setProgress(100, progress, false);
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
        }).start();
    }

    /**
     * Captures one progress value so each posted runnable applies the value from its own event.
     */
    private class ProgressRunnable implements Runnable {
        int progress;

        private ProgressRunnable(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            Logger.info(TAG, TAG + "-currentProgress-" + progress + " ,max progress:" + dialog.getMaxProgress());
            progressBar.setProgress(progress);//数字进度条
        }
    }

}
