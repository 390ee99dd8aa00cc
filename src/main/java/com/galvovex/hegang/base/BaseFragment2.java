/*
 * Base fragment that hosts an SDK WebView and answers the page's file-upload requests.
 * onPrepareLoad creates the view and configureWebSettings sets scripting, storage, layout,
 * mixed-content and user-agent options, while onPause and onResume are forwarded to it. A file
 * request stores either a single-Uri or a Uri-array callback and asks the hosting
 * PermissionActivity for storage and camera permission. It then launches a chooser that offers
 * file picking plus image, video and audio capture under request code 10000. onActivityResult
 * sends the picked Uri, several Uris or the camera's output file back to whichever callback is
 * pending, then clears it; the camera path is kept in a field between launch and result.
 */
package com.galvovex.hegang.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.FileChooserClient;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.ScrollWebView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.StorageUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public abstract class BaseFragment2 extends AccountBaseFragment implements
        FileChooserClient.FileChooserCallback {
    /**
     * Pending callback for the single-Uri path; it is set to null once it receives a value, so the
     * next request starts clean.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathsCallback;
    private String acceptType;
    /**
     * Full path the camera is told to write to. It is set when the chooser intent is built and
     * read in the result handler to recover a photo that came back with no data.
     */
    private String mcamerafilepath;
    public ScrollWebView webView;

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPrepareLoad() {
        // Each prepare call replaces the web view with a new instance, so the settings must be
        // applied to it immediately afterwards.
        webView = new ScrollWebView(context);

        // 滚动条，不需要过渡效果
        webView.setScrollbarFadingEnabled(false);

        configureWebSettings();
    }

    //fragment中的webview中的本地缓存
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public void configureWebSettings() {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);// 可缩放
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);

            if (Build.VERSION.SDK_INT >= 19) {
                ApplicationInfo appInfo = getActivity().getApplicationInfo();
                // 仅在可调试构建中开启WebView调试
                if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }

            // On API 17 and above, page media may start without a tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            }
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);
            if (Build.VERSION.SDK_INT >= 21) {
                // On API 21 and above, a secure page may not load insecure sub-resources.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            // Turns off saved form passwords and removes three script bridges by name before any
            // page is loaded.
            webView.getSettings().setSavePassword(false);
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("accessibility");

            // 设置此属性，可任意比例缩放。大视图模式
            webView.getSettings().setUseWideViewPort(true);
            // 设置UA
            webView.getSettings().setUserAgentString(UserAgentHelper.getUserAgent());
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
        this.filePathCallback = uploadFile;
        this.acceptType = acceptType;
        openFileChooser();
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        this.filePathsCallback = filePathCallback;
        // Only the first accept type is kept. It is logged when the chooser opens, but the chooser
        // itself still asks for any type.
        acceptType = fileChooserParams.getAcceptTypes()[0];
        openFileChooser();
        // Returning true means the callback will be answered later, either from onActivityResult
        // or from the denied branch.
        return true;
    }

    /**
     * The cast requires the hosting activity to be a PermissionActivity.
     */
    public void openFileChooser() {
        ((PermissionActivity) getActivity())
                .checkPermissions(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onDenied() {
                        Logger.info(logTag, logTag + "-onPermissionsDenied-");
                        // Answering with null on denial releases the page's pending file input so
                        // it can ask again.
                        if (filePathsCallback != null) {
                            filePathsCallback.onReceiveValue(null);
                            filePathsCallback = null;
                        }
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                    }

                    @Override
                    public void onGranted() {
                        Logger.info(logTag, logTag + "-superPermission-");
                        Logger.info(logTag, logTag + "-openChooserFile-acceptType:" + acceptType);
                        Intent intent = createFileChooserIntent();
                        // The chooser intent is wrapped once more by Intent.createChooser, and its
                        // result comes back through onActivityResult with code 10000.
                        BaseFragment2.this.startActivityForResult(Intent.createChooser(intent, "文件选择"), 10000);
                    }
                }, getString(R.string.storage), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        // The capture intents are added as extra initial options beside the main intent that the
        // caller sets.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "文件选择");
        return chooser;
    }

    private Intent createFileChooserIntent() {
        Intent openIntent = new Intent(Intent.ACTION_GET_CONTENT);
        openIntent.addCategory(Intent.CATEGORY_OPENABLE);
        openIntent.setType("*/*");//*/*

        // Building the image capture intent also sets mcamerafilepath as a side effect.
        Intent captureIntent1 = createImageCaptureIntent();
        Intent captureIntent2 = createVideoCaptureIntent();
        Intent captureIntent3 = createAudioCaptureIntent();
        Intent chooserIntent = createChooserIntent(captureIntent1, captureIntent2, captureIntent3);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, openIntent);
        return chooserIntent;
    }

    private Intent createImageCaptureIntent() {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 非常重要: 将Uri的路径保存，方便取出
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String filename = "IMG_" + dateFormat.format(new Date()) + ".jpg";
        // The path is the storage root, then /DCIM/Camera/, then IMG_ with a timestamp to the
        // second and .jpg, so two captures in the same second share a name.
        mcamerafilepath = StorageUtil.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/DCIM/Camera/" + filename;
        System.out.println("mcamerafilepath:" + mcamerafilepath);
        File file = new File(mcamerafilepath);
        // Missing parent folders are created and any file already at the path is deleted, so
        // finding the file afterwards points to a new capture.
        if (!file.exists()) {
            file.getParentFile().mkdirs();//自动创建完路径中的所有目录
        } else if (file.exists()) {
            file.delete();
        }
        Uri u;
        // Before Android N a file Uri is passed directly. From N on, file Uris may not be handed
        // to other apps, so a FileProvider content Uri with read and write grants is used, and its
        // authority must match the declared provider.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            u = Uri.fromFile(new File(mcamerafilepath));
        } else {
            u = FileProvider.getUriForFile(context, "com.galvovex.hegang.fileprovider", new File(mcamerafilepath));
            camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        camera.putExtra(MediaStore.EXTRA_OUTPUT, u);
        return camera;
    }

    private Intent createVideoCaptureIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Intent createAudioCaptureIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    /**
     * Multi-select results come from ClipData, but a non-null data string replaces them with that
     * single Uri. Results are only read when the result code is OK.
     */
    private void handleActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 10000 || filePathsCallback == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = null;
                if (Build.VERSION.SDK_INT >= 16) {
                    clipData = intent.getClipData();
                }
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // When nothing was read, whatever the result code, an existing camera file is sent
        // instead. For example, a photo taken returns OK with no data, so the Uri of the file at
        // mcamerafilepath is delivered; otherwise null is delivered.
        if (results != null) {
            filePathsCallback.onReceiveValue(results);
        } else if (!StringUtils.isEmpty(mcamerafilepath)
                && new File(mcamerafilepath).exists()) {//此时相机为结果返回文件Uri
            results = new Uri[]{Uri.fromFile(new File(mcamerafilepath))};
            filePathsCallback.onReceiveValue(results);
        } else {
            filePathsCallback.onReceiveValue(null);
        }
        //关键性代码，释放数据以便再次选择上传。
        Logger.info(logTag, logTag + "-onActivityResultAboveL:" + Arrays.toString(results));
        Logger.info(logTag, logTag + "-onActivityResultAboveL-mCameraFilePath:"
                + mcamerafilepath + "," + mcamerafilepath.isEmpty() + "," + new File(mcamerafilepath).exists());
        // Clearing both fields lets the next upload request start fresh.
        filePathsCallback = null;
        mcamerafilepath = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10000) {
            if (null == filePathCallback && null == filePathsCallback)
                return;
            // The result is null on cancel or when the intent is missing; it is only used on the
            // single-Uri path.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            // A pending array callback takes priority; the handler repeats the request-code check
            // and clears its own state.
            if (filePathsCallback != null) {//Android 5.0+
                handleActivityResultAboveL(requestCode, resultCode, intent);
            } else if (filePathCallback != null) {//Android 5.0-
                Logger.info(logTag, logTag + "-onActivityResult:" + result);
                // The single-Uri path has no camera fallback, so a capture that returns no data
                // delivers null.
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
                mcamerafilepath = null;

            }
        }
    }
}
