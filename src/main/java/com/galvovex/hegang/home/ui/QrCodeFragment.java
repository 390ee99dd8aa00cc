/*
 * Scans QR codes with the camera and also decodes images that arrive as a sticky EventBus
 * ResultEvent. Both paths end in handleScanResult, which vibrates and then acts on the text. Empty
 * text restarts scanning, a URL opens a web view with uid, device id and sign appended, and
 * anything else shows in a Snackbar with a copy action. The lifecycle pairs its calls: onResume
 * registers on the bus and starts the camera and spotting, onPause stops spotting and unregisters,
 * onStop stops the camera, and onDestroy releases the view.
 */
package com.galvovex.hegang.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.AccountBaseFragment;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.google.android.material.snackbar.Snackbar;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrCodeFragment extends AccountBaseFragment implements QRCodeView.Delegate {

    @Bind(R.id.zxingview)
    QRCodeView mQRCodeView;

    /**
     * The application context must be a ThemeData instance, or the cast throws ClassCastException
     * when the fragment is constructed.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    int scanLineColor;
    /**
     * Key passed with the device id to SignUtil.sign to build the xky_sign parameter.
     */
    private String signKey = "YOUR_SIGN_KEY";

    @Override
    protected void onArgumentsReady(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr_code;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // A themeGray of 1 picks the grey resource, and 0 parses the theme's color string,
            // where Color.parseColor throws on a malformed value. Any other value falls back to
            // the theme_color resource.
            if (theme.themeGray == 1) {
                scanLineColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                scanLineColor = Color.parseColor(theme.themeColor);
            } else {
                scanLineColor = getResources().getColor(R.color.theme_color);
            }
        }
        // The same color is used for both the scan line and the corner marks.
        mQRCodeView.getScanBoxView().setScanLineColor(scanLineColor);
        mQRCodeView.getScanBoxView().setCornerColor(scanLineColor);
        // Routes scan results and camera errors to this fragment's callbacks.
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroy() {
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQRCodeView != null) {
            mQRCodeView.stopSpot();
        }
        // Unregistering here pairs with the register in onResume, so events are taken only while
        // the fragment is resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // The subscriber is sticky, so a ResultEvent posted while the fragment was paused is
        // delivered as soon as it registers here.
        EventBus.getDefault().register(this);
        super.onResume();
        if (mQRCodeView != null) {
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }
    }

    @Override
    public void onStop() {
        if (mQRCodeView != null) {
            // The camera is released on stop and reopened by onResume.
            mQRCodeView.stopCamera();
        }
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        Logger.info(logTag, logTag + "result:" + result);
        handleScanResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.error(logTag, logTag + "打开相机出错");
    }

    private void handleScanResult(String result) {
        // Vibrates for every result, including an empty one.
        vibrate2();
        if (StringUtils.isEmpty(result)) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.arcode_no_find));
            // After an empty result, spotting restarts so the user can scan again at once.
            mQRCodeView.startSpot();
        } else if (!StringUtils.isEmpty(result) && StringUtils.isUrl(result)) {
            Logger.info(logTag, logTag + "-startRrcodeResult-");
            appendDeviceParams(result);
            Intent i = new Intent();

            Bundle bundle = new Bundle();
            bundle.putString("columnName", getResources().getString(R.string.arcode_title));
            // The URL passed on carries the appended uid, xky_deviceid and xky_sign parameters.
            bundle.putString("url", appendDeviceParams(result));
            i.putExtras(bundle);
            i.setClass(context, HomeServiceWebViewActivity.class);
            startActivity(i);
        } else {
            Snackbar snackbar = Snackbar.make(mQRCodeView, result, Snackbar.LENGTH_LONG);
            snackbar.setAction(getResources().getString(R.string.arcode_copy), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringUtils.copyToClipboard(context.getApplicationContext(), result);
                }
            });
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar bar, int event) {
                    super.onDismissed(bar, event);
                    Logger.info(logTag, logTag + "-SnackBar-onDismissed");
                    // Spotting resumes only when the Snackbar is dismissed, whether by timeout,
                    // swipe or its action.
                    mQRCodeView.startSpot();
                }

                @Override
                public void onShown(Snackbar bar) {
                    super.onShown(bar);
                    Logger.info(logTag, logTag + "-SnackBar-onShown");
                }
            });
            snackbar.show();
        }
    }

    private String appendDeviceParams(String result) {
        // When no account is signed in, the uid stays 0.
        int uid = 0;
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid();
        }
        String device_id = "";
        String xky_sign = "";
        try {
            // When the push client id is empty, device_id stays an empty string and the sign is
            // computed over it.
            if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))) {
                device_id = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            }
            xky_sign = SignUtil.sign(signKey, device_id);
            Logger.info(logTag, logTag + "-xky_deviceid-" + device_id);

            // If either parameter name appears anywhere in the text, the URL comes back unchanged
            // and no parameters are added twice.
            if (result.contains("xky_deviceid") || result.contains("xky_sign")) {
                return result;
            } else {
                return result + (result.contains("?") ? "&" : "?") + "uid=" + uid + "&xky_deviceid=" + device_id + "&xky_sign=" + xky_sign;
            }

        } catch (Exception e) {
            // On any exception the scanned URL is returned as it is.
            Logger.info(logTag, logTag + "-verifyQRCodeResult-" + e.getMessage());
            return result;
        }
    }

    /**
     * 实现定义振动
     */
    private void vibrate2() {
        // Vibrates for 200 milliseconds.
        Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    //在后台线程解码图片，结果交给主线程处理
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void syncDecodeQRCode(SessionInfo.ResultEvent event) {
        // Only a successful event with a non-empty message is decoded, and its message is treated
        // as the image to decode.
        if (event.success) {
            if (!StringUtils.isEmpty(event.message)) {
                final String result = QRCodeDecoder.syncDecodeQRCode(event.message);
                // Decoding runs on a background thread, but views, toasts and the Snackbar must be
                // touched on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mQRCodeView.showScanRect();
                        handleScanResult(result);
                    }


                });
            }
        }
        // The sticky event is removed even when it failed or had no message, so it is not
        // delivered again on the next register.
        EventBus.getDefault().removeStickyEvent(event);//一定要清理掉，否则会一直粘着
    }

}
