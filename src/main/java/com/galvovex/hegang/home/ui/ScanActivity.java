/*
 * Hosts a scanner screen with two modes, a QR code fragment in the scan_qrcode container and an AR
 * fragment in the scan_ar container. initViews picks theme colours, paints the toolbar and status
 * bar, and starts in QR mode by committing a QrCodeFragment. After that, onClick swaps the
 * fragments, container visibility, icon tints and right-hand toolbar buttons whenever the user
 * taps the other mode. scanMode is the shared state that both onClick and onBackPressed read to
 * know which fragment is live. The gallery button opens an image chooser, and onActivityResult
 * passes the picked file path on as a sticky EventBus event.
 */
package com.galvovex.hegang.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.ar.bean.DuMixARConfig;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.ar.ArScanFragment;
import com.galvovex.hegang.ar.ScanHelpActivity;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.FilePicker;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class ScanActivity extends BaseActivity {

    @Bind(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;

    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    @Bind(R.id.scan_qrcode)
    FrameLayout scanQrCode;

    @Bind(R.id.scan_ar)
    FrameLayout scanAr;

    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.img_right_galley)
    TextView imgRightGalley;

    @Bind(R.id.ar_button)
    RelativeLayout arButton;
    @Bind(R.id.qrcode_button)
    RelativeLayout qrCodeButton;
    @Bind(R.id.ar_icon)
    ImageView arIcon;
    @Bind(R.id.ar_txt)
    TextView arTxt;
    @Bind(R.id.qrcode_icon)
    ImageView qrCodeIcon;
    @Bind(R.id.qrcode_txt)
    TextView qrCodeTxt;
    @Bind(R.id.scan_bottom)
    LinearLayout scanBottom;

    /**
     * Recreated on every switch to QR mode; the AR branch of onClick removes whichever instance
     * this holds.
     */
    private QrCodeFragment qrCodeFragment;

    /**
     * Null until the first switch to AR mode, which is why onBackPressed checks it before
     * delegating.
     */
    private ArScanFragment arFragment;
    /**
     * Built in initViews; onActivityResult asks it whether a result belongs to it and then reads
     * the chosen files from it.
     */
    private FilePicker photoPicker;
    /**
     * Request code sent with the image chooser from the gallery button in onClick.
     */
    private int pickImageRequestCode = 9973;

    /**
     * Accent colour for the active mode's icon and label. It is set in initViews only on API 21
     * and above and otherwise stays 0.
     */
    int themeColor;
    /**
     * Tint for the help icon and the gallery text in the toolbar.
     */
    private int defaultIconColor;
    /**
     * The application context is cast to ThemeData to read themeGray and themeColor, so the cast
     * fails if the application object is not a ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    private int scanMode = 1; //1 qr   2 ar

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.arcode_title);
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected void initViews() {
        // 沉浸式
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // The translucent-status flag ends up cleared and system bar backgrounds are drawn;
            // setStatusBarColor in applyStatusBarColor needs this state to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // themeGray 1 selects the grey resource, and 0 parses the runtime theme.themeColor
            // string (Color.parseColor throws on a malformed string). Any other value falls back
            // to the theme_color resource.
            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }

        // The status bar gets scan_color here, whatever themeColor is.
        applyStatusBarColor();
        // The two resources are compared as resolved colours. When toolbar_icon_bg equals
        // theme_color, the icons follow the runtime themeColor instead, so a runtime theme also
        // reaches them. Grey mode then forces white in either case.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            defaultIconColor = themeColor;
        } else {
            defaultIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (theme.themeGray == 1) {
            defaultIconColor = getResources().getColor(R.color.white);
        }

        // The toolbar, its bottom line and the three toolbar buttons all share scan_color with the
        // status bar.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.scan_color));
        viewToolbarBottomLine.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgRightSubmit.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgRightGalley.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgLeftNavagationBack.setBackgroundColor(getResources().getColor(R.color.scan_color));

        scanQrCode.setVisibility(View.VISIBLE);
        scanAr.setVisibility(View.GONE);

        // The mode switcher at the bottom shows only when the use_ar boolean resource is true;
        // without it there is no way to leave QR mode.
        if (getResources().getBoolean(R.bool.use_ar)) {
            scanBottom.setVisibility(View.VISIBLE);
        } else {
            scanBottom.setVisibility(View.GONE);
        }

        photoPicker = new FilePicker(this);

        // These starting tints match QR mode: the QR icon and label take themeColor and the AR
        // ones white. The qrcode_button branch of onClick repeats the same set.
        arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
        qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(themeColor)));
        arTxt.setTextColor(getResources().getColor(R.color.white));
        qrCodeTxt.setTextColor(themeColor);

        // In QR mode the help icon is INVISIBLE rather than GONE, so it keeps its space but takes
        // no clicks, and the gallery button is shown.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(defaultIconColor)));
        imgRightGalley.setVisibility(View.VISIBLE);
        imgRightGalley.setTextColor(defaultIconColor);

        // 加载二维码
        if (scanQrCode != null) {
            scanMode = 1;
            // replace puts a fresh QrCodeFragment into scan_qrcode and passes the activity's
            // intent extras on as its arguments.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            qrCodeFragment = new QrCodeFragment();
            qrCodeFragment.setArguments(getIntent().getExtras());
            transaction.replace(R.id.scan_qrcode, qrCodeFragment);
            transaction.commit();
        }
    }

    @Override
    protected void applyStatusBarColor() {
        // SYSTEM_UI_FLAG_LAYOUT_STABLE needs API 16 and setStatusBarColor needs API 21, so each
        // call is gated on its own level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.scan_color));
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first picked file's absolute path is posted only when photoPicker claims the result.
        // postSticky keeps the event, so a subscriber that registers later still receives it.
        if (photoPicker.onActivityResult(requestCode, resultCode, data)) {
            File[] selectFile = photoPicker.getFiles();
            EventBus.getDefault().postSticky(new SessionInfo.ResultEvent(true, selectFile[0].getAbsolutePath()));
        }
    }


    // ar等界面不显示title和底部舸加
    public void arFullScreen(boolean isFullScreen) {
        // true hides both the toolbar and the mode switcher; false shows both, whatever the use_ar
        // resource was in initViews.
        if (isFullScreen) {
            mToolbar.setVisibility(View.GONE);
            scanBottom.setVisibility(View.GONE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            scanBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {

        // Back is offered to the AR fragment only in AR mode. If its interceptBackPress flag is
        // set, handleBackPress runs instead of closing the activity; otherwise, and in QR mode,
        // the default back handling applies.
        if (arFragment != null && scanMode == 2) {
            if (!arFragment.interceptBackPress) {
                super.onBackPressed();
            } else {
                arFragment.handleBackPress();
            }
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.img_right_galley, R.id.img_right_submit, R.id.qrcode_button, R.id.ar_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ar_button:
                // The scanMode guard makes a repeated tap on the already active mode do nothing.
                if (scanMode != 2) {
                    scanMode = 2;
                    //百度鉴权
                    DuMixARConfig.setAppId(getResources().getString(R.string.dumixar_app_id));
                    DuMixARConfig.setAPIKey(getResources().getString(R.string.dumixar_api_key));
                    DuMixARConfig.setSecretKey(getResources().getString(R.string.dumixar_secret_key));

                    scanAr.setVisibility(View.VISIBLE);
                    scanQrCode.setVisibility(View.GONE);
                    arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(themeColor)));
                    qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                    arTxt.setTextColor(themeColor);
                    qrCodeTxt.setTextColor(getResources().getColor(R.color.white));
                    // AR mode replaces the gallery button with the help icon.
                    imgRightSubmit.setVisibility(View.VISIBLE);
                    imgRightGalley.setVisibility(View.GONE);

                    if (scanAr != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // The QR fragment is removed in the same transaction that puts a new
                        // ArScanFragment into scan_ar, so only one scanner fragment is attached
                        // after the commit.
                        transaction.remove(qrCodeFragment);
                        arFragment = new ArScanFragment();
                        arFragment.setArguments(getIntent().getExtras());
                        transaction.replace(R.id.scan_ar, arFragment);
                        transaction.commit();
                    }
                }
                break;
            case R.id.qrcode_button:
                if (scanMode != 1) {
                    scanMode = 1;
                    scanAr.setVisibility(View.GONE);
                    scanQrCode.setVisibility(View.VISIBLE);
                    arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                    qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(themeColor)));
                    arTxt.setTextColor(getResources().getColor(R.color.white));
                    qrCodeTxt.setTextColor(themeColor);
                    imgRightSubmit.setVisibility(View.INVISIBLE);
                    imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(defaultIconColor)));
                    imgRightGalley.setVisibility(View.VISIBLE);
                    if (scanQrCode != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // This mirrors the AR branch: arFragment is removed and a new
                        // QrCodeFragment replaces scan_qrcode. commitAllowingStateLoss lets the
                        // commit go through even after the activity state has been saved, where
                        // commit would throw.
                        transaction.remove(arFragment);
                        qrCodeFragment = new QrCodeFragment();
                        qrCodeFragment.setArguments(getIntent().getExtras());
                        transaction.replace(R.id.scan_qrcode, qrCodeFragment);
                        transaction.commitAllowingStateLoss();
                    }
                }

                break;
            case R.id.img_right_submit:
                // Opens the scan help screen. It can only be reached in AR mode, since the icon is
                // INVISIBLE otherwise and takes no clicks.
                startActivity(new Intent(this, ScanHelpActivity.class));
                break;
            case R.id.img_right_galley:
                // GET_CONTENT is the main chooser target, and ACTION_PICK over external images is
                // added through EXTRA_INITIAL_INTENTS, so apps that answer either intent are
                // listed. The result comes back through onActivityResult.
                Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getIntent.setType("image/*");

                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.
                        EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*");

                Intent chooserIntent = Intent.createChooser(getIntent, "Select Image");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});

                startActivityForResult(chooserIntent, pickImageRequestCode);
                break;
            default:
                break;
        }

    }


}
