/*
 * Shared base for the app's screens: it themes the toolbar, status bar and dialogs, checks for a
 * newer app version, serves file requests from the embedded web view, and shows privacy and
 * close-app dialogs. setContentView reads the application's ThemeData and turns it into themeColor
 * and iconColor, and the later dialog and status-bar code reuses or recomputes that color. The
 * version check compares the installed version with the one in the cached config and, when it
 * finds a newer one, opens an update dialog that starts a download service. File requests from the
 * web view are stored as a callback, gated on permissions, sent to a chooser under request code
 * 10000, and answered exactly once from onActivityResult. Every touch passes through
 * dispatchTouchEvent, which detects a quick left swipe and calls the leftMoveEvent hook.
 */
package com.galvovex.hegang.base;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.baidu.tts.tools.SharedPreferencesUtils;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.DeviceUtil;
import com.galvovex.hegang.common.FileChooserClient;
import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.newsdetail.LinkWebViewActivity;
import com.galvovex.hegang.updateVersion.DownloadNewVersionReceiver;
import com.galvovex.hegang.updateVersion.DownloadNewVersionService;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegang.widget.NoUnderlineSpan;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.materialdialogs.DialogAction;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.StorageUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * Subclasses must say whether they have a toolbar title and supply its text. Implementing
 * FileChooserCallback lets a web chrome client hand file-upload requests to the activity that
 * hosts it.
 */
public abstract class BaseActivity extends PermissionActivity implements FileChooserClient.FileChooserCallback {
    public Toolbar mToolbar;
    /**
     * String-keyed cache shared across screens. This class reads or writes the keys cache_config,
     * ignore_version, login, download_new_version_path and the cache_private_* privacy flags.
     */
    public CacheManager mCache = CacheManager.get(ReaderApplication.applicationContext);
    /**
     * Taken from the config in checkUpdate; the value 1 makes the update mandatory, so closing,
     * cancelling or pressing back on the update dialog ends the whole process.
     */
    public int forceUpdate = 0;
    private TextView titleView, rightTextView;
    private ImageView rightImageView, backImageView;
    /**
     * Until setContentView runs, reads come from this standalone instance; afterwards the field
     * points at the application object, so theme changes made here affect every screen.
     */
    private ThemeData themeData = new ThemeData();

    //主题颜色与主体icon颜色
    private int themeColor, iconColor;
    /**
     * Colored in setContentView with no null check whenever a toolbar is found, so any layout that
     * contains R.id.toolbar must also contain this divider view.
     */
    private View toolbarBottomLine;
    /**
     * 是否需要toolBar
     */
    protected abstract boolean hasToolbarTitle();

    /**
     * 获得toolbar显示的文字
     */
    protected abstract String getToolbarTitleText();
    /**
     * file选择回调
     */
    private ValueCallback<Uri> fileValueCallback;
    /**
     * Callback from the newer multi-file web view path. When both callbacks are set,
     * onActivityResult answers this one first, and each callback is cleared after one answer.
     */
    private ValueCallback<Uri[]> fileValueCallbacks;
    /**
     * Set as a side effect each time the camera intent is built, and used as the result when a
     * camera capture returns without data; cleared after the result is delivered.
     */
    private String mCurrentPhotoPath;
    /**
     * Only written to the log; the chooser intent built below always requests the any-type MIME
     * pattern.
     */
    private String acceptType;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics session for this screen; it is paired with the onPause call so
        // session time is measured per visible period.
        MobclickAgent.onResume(this);
        // Sends the same fixed event id on every resume, so the count rises each time any subclass
        // comes to the foreground.
        MobclickAgent.onEvent(this, "cololn");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics session opened in onResume; if it were missing, the session would run
        // on after the screen is hidden.
        MobclickAgent.onPause(this);
    }

    /**
     * 处理版本更新
     */
    public boolean checkUpdate(final boolean manuallyCheck) throws Exception {
        // Returns true only when the update dialog is shown. It returns false when the config has
        // no version or URL, or when the server version is not newer under the block comparison
        // below.
        boolean hasNewVersion = false;
        PackageManager packageManager = getPackageManager();
        // A missing package would throw NameNotFoundException, which leaves through the throws
        // clause instead of being caught here.
        PackageInfo packageInfo = packageManager.getPackageInfo(
                getPackageName(), 0);
        final int currentVersionCode = packageInfo.versionCode;
        final String currentVersion = packageInfo.versionName;
        String configString = mCache.getAsString("cache_config");
        String ignoreVersion = mCache.getAsString("ignore_version");
        // The in-memory config from ThemeData is preferred, and the JSON cached under cache_config
        // is parsed only when that config is absent.
        ConfigResponse configResponse = themeData.configResponse;
        if (configResponse == null) {
            configResponse = ConfigResponse.objectFromData(configString);
        }
        String newVersion = configResponse.getAndroidVer();
        forceUpdate = configResponse.getForceUpdate();
        if (!manuallyCheck && !StringUtils.isEmpty(ignoreVersion) && newVersion.equals(ignoreVersion)
                && ignoreVersion.equals(newVersion)) {
            int ignoreTimes = 0;
            if (forceUpdate == 1) {
                ignoreTimes = 0;
            }
        }
        // Without both a version string and a download URL there is nothing to offer, so no dialog
        // is shown and false is returned.
        if (StringUtils.isEmpty(newVersion) || StringUtils.isEmpty(configResponse.getAndroidUrl())) {
            return false;
        }
        // When the server version matches the installed one, any earlier ignore marker is dropped
        // so that it cannot suppress a later release.
        if (newVersion.equals(currentVersion)) {
            mCache.remove("ignore_version");
        }
        // The dot is escaped because split takes a regular expression; "2.10.1" gives the blocks
        // 2, 10 and 1.
        String[] currVersionTmp = currentVersion.split("\\.");
        String[] newVersionTmp = newVersion.split("\\.");
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",currentVersion:" + Arrays.asList(currVersionTmp) + ",size:" + currVersionTmp.length
                + ",newVersion:" + Arrays.asList(newVersionTmp) + ",size:" + newVersionTmp.length);
        // Only the blocks that both versions have are compared. For example, "2.3" against "2.3.1"
        // compares two blocks, and the length rule below handles the extra block.
        int count = 0;//需要比较的版本块数
        if (currVersionTmp.length >= newVersionTmp.length) {
            count = newVersionTmp.length;
        } else {
            count = currVersionTmp.length;
        }
        boolean canUp = false;
        boolean isOlder = false;
        // Blocks are compared as integers, not as text, so "2.10" beats "2.9": the first block is
        // equal, then 10 > 9 sets canUp.
        for (int i = 0; i < count; i++) {
            // An empty block on either side, as in "2..1", ends the loop as an update.
            if (!StringUtils.isEmpty(currVersionTmp[i]) && !StringUtils.isEmpty(newVersionTmp[i])) {
                //按块校验版本
                int currVersionInt = 0;
                int newVersionInt = 0;
                // A block that is not a number, such as "1a", stops the loop with canUp false, but
                // the length rule after the loop still runs.
                try {
                    currVersionInt = Integer.valueOf(currVersionTmp[i]);
                    newVersionInt = Integer.valueOf(newVersionTmp[i]);
                    Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",currentVersionInt:" + currVersionInt + ",newVersionInt:" + newVersionInt);
                } catch (Exception e) {
                    Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-checkUpdate-Integer.valueOf:" + e.getMessage());
                    canUp = false;
                    break;
                }
                // An equal block moves on to the next one, a higher server block means an update,
                // and a lower one marks the server version as older and ends the check.
                if (newVersionInt >= currVersionInt) {
                    if (newVersionInt > currVersionInt) {
                        canUp = true;
                        break;
                    } else {
                        continue;
                    }
                } else {
                    canUp = false;
                    isOlder = true;
                    break;
                }
            } else {
                canUp = true;
                break;
            }
        }
        // This applies only when every compared block was equal. The server version then wins only
        // if it has more blocks: "2.3" to "2.3.1" shows the dialog, "2.3.1" to "2.3" does not.
        if (!canUp && !isOlder) {
            if (currVersionTmp.length != newVersionTmp.length) {
                if (newVersionTmp.length > currVersionTmp.length) {
                    //服务端的版本块多,说明是新的版本
                    canUp = true;
                }
            }
        }
        if (canUp) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.home_update_custom_view, false);
            // The dialog is not cancelable, so it closes only through its own buttons or the key
            // listener below.
            builder.cancelable(false);
            //set typeface
            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            final MaterialDialog dialog = builder.show();
            if(dialog.getWindow()!=null){
                // A transparent window background lets the custom layout's own shape show without
                // the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            }
            View dialogView = dialog.getCustomView();
            if (dialogView != null) {
                ImageView ivUpdate = ButterKnife.findById(dialogView, R.id.iv_update);
                TextView tvUpdateContent = ButterKnife.findById(dialogView, R.id.tv_update_content);
                // Long release notes scroll inside the fixed-size text view.
                tvUpdateContent.setMovementMethod(new ScrollingMovementMethod());
                // When the config has no description, the placeholder text from the layout stays.
                if (!StringUtils.isEmpty(configResponse.getAndroidDes())) {
                    tvUpdateContent.setText(configResponse.getAndroidDes());
                }
                ImageView imgClose = ButterKnife.findById(dialogView, R.id.img_update_close);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // For a mandatory update, closing the dialog finishes this screen, asks
                        // the application to exit and then stops the process.
                        if (forceUpdate == 1) {
                            finish();
                            getBaseApplication().exitApp();
                            System.exit(0);
                        }
                    }
                });
                final TextView tvOk = ButterKnife.findById(dialogView, R.id.tv_update_ok);
                // The anonymous listener below needs a final copy, because configResponse is
                // reassigned earlier in the method.
                final ConfigResponse config = configResponse;
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Accepting clears any ignore marker. The download service gets the
                        // version, the URL and a result receiver that carries a Handler, the
                        // forced flag and the description.
                        mCache.remove("ignore_version");
                        Intent intent = new Intent(activity, DownloadNewVersionService.class);
                        intent.putExtra("new_version_code", config.getAndroidVer());
                        intent.putExtra("new_version_url", config.getAndroidUrl());
                        intent.putExtra("receiver", new DownloadNewVersionReceiver(BaseActivity.this, new Handler(), forceUpdate == 1, config.getAndroidDes()));
                        activity.startService(intent);
                    }
                });
                TextView tvCancel = ButterKnife.findById(dialogView, R.id.tv_update_cancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (forceUpdate == 1) {
                            finish();
                            getBaseApplication().exitApp();
                            System.exit(0);
                        }
                    }
                });
                // Color rule repeated across this class: themeGray 1 uses grey, 0 parses the
                // server color string, and any other value uses the default theme color resource.
                if (themeData.themeGray == 1) {
                    themeColor = getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    themeColor = Color.parseColor(themeData.themeColor);
                } else {
                    themeColor = getResources().getColor(R.color.theme_color);
                }
                GradientDrawable gDrawable = new GradientDrawable();
                // The radii come in x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so this shape rounds only the bottom-left corner for the left-hand
                // cancel button.
                gDrawable.setCornerRadii(new float[]{0f, 0f, 0f, 0f, 0f, 0f, 12f, 12f});
                GradientDrawable okDrawable = new GradientDrawable();
                // Rounds only the bottom-right corner, for the right-hand OK button.
                okDrawable.setCornerRadii(new float[]{0f, 0f, 0f, 0f, 12f, 12f, 0f, 0f});
                if (themeData.themeGray == 1) {
                    // Saturation 0 shows the update illustration in greyscale to match grey mode.
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                    ivUpdate.setColorFilter(colorFilter);
                }

                // The first color is the theme color and the other three are white, lining up with
                // createStateDrawable below, where the first drawable is the plain shape and the
                // other three are the theme-filled rounded shapes.
                tvOk.setTextColor(BitmapUtils.createColorStateList(themeColor, getResources().getColor(R.color.white),
                        getResources().getColor(R.color.white), getResources().getColor(R.color.white)));

                tvCancel.setTextColor(BitmapUtils.createColorStateList(themeColor, getResources().getColor(R.color.white),
                        getResources().getColor(R.color.white), getResources().getColor(R.color.white)));

                // Both filled shapes take the theme color chosen above, so the button highlight
                // follows grey mode or the server color.
                gDrawable.setColor(themeColor);
                okDrawable.setColor(themeColor);

                tvCancel.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, getResources().getDrawable(R.drawable.shape_left_bottom_nomal), gDrawable, gDrawable, gDrawable));
                tvOk.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, getResources().getDrawable(R.drawable.shape_right_bottom_nomal), okDrawable, okDrawable, okDrawable));
            }
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Checking the repeat count reacts only to the first back event of a press,
                    // not to auto-repeats while the key is held.
                    if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onKeyDown-update-" + forceUpdate);
                        if (forceUpdate == 1) {
                            //关闭app相关埋点数据
                            AnalysisManager.getInstance().onAppExit();
                            finish();
                            getBaseApplication().exitApp();
                            System.exit(0);
                        } else {
                            // Returning false leaves the event unconsumed, so the dialog's default
                            // key handling runs for an optional update.
                            return false;
                        }
                    }
                    return false;
                }
            });
            hasNewVersion = true;
        }
        return hasNewVersion;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status bar dimension by name; getIdentifier returns 0 when no
        // such resource exists, and then the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public WebView mWebView;

    /**
     * One WebView per activity, created on first request with the application context so that it
     * does not hold a reference to this activity. The check is repeated inside a lock on the
     * WebView class so concurrent first calls build only one instance.
     */
    public WebView getWebViewInstance() {
        if (mWebView == null) {
            synchronized (WebView.class) {
                if (mWebView == null) {
                    mWebView  = new WebView(ReaderApplication.getInstace().getApplicationContext());
                }
            }
        }

        return mWebView;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be inflated before any lookup below, because every view here is found by
        // id in that content.
        super.setContentView(layoutResID);
        Logger.warn("zzz", "当前类的类名：" + BaseAppCompatActivity.activityName);
        mToolbar = (Toolbar) ButterKnife.findById(this, R.id.toolbar);
        toolbarBottomLine = ButterKnife.findById(this, R.id.view_toolbar_bottom_line);
        // The application object is cast to ThemeData, so the application class must extend it or
        // this line throws ClassCastException.
        themeData = (ThemeData) ReaderApplication.applicationContext;
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }

            // A color-mode flag of 0 with no color string is downgraded to 2, the default, so
            // Color.parseColor never receives an empty string; this changes the shared application
            // state for later screens too.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            //判断icon背景色 和 toolbar 背景色
            if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
                iconColor = themeColor;
            } else {
                iconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }
            // Grey mode overrides the rule above and forces white icons on the grey toolbar.
            if (themeData.themeGray == 1) {
                iconColor = getResources().getColor(R.color.white);
            }
            // Same marker rule for the toolbar background; in grey mode the toolbar turns grey
            // even when a fixed color resource is set.
            if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                mToolbar.setBackgroundColor(themeColor);
            } else {
                mToolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
                if (themeData.themeGray == 1) {
                    mToolbar.setBackgroundColor(themeColor);
                }
            }

            //判断tootbar底部分割线颜色
            if (getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
                // The bottom divider follows the same marker rule and grey override as the toolbar
                // background.
                toolbarBottomLine.setBackgroundColor(themeColor);
            } else {
                toolbarBottomLine.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
                if (themeData.themeGray == 1) {
                    toolbarBottomLine.setBackgroundColor(themeColor);
                }
            }
        }
        if (hasToolbarTitle()) {
            // Runs after the color block because the back icon is tinted with iconColor. If no
            // toolbar was found, iconColor keeps its earlier value, which is 0 on first use.
            backFinishActivity(canBackFinish());
            // These views are assigned only on this path, so setTitle and similar callers depend
            // on hasToolbarTitle() returning true.
            titleView = ButterKnife.findById(this, R.id.img_title);
            rightTextView = ButterKnife.findById(this, R.id.view_clean);
            backImageView = ButterKnife.findById(this, R.id.img_back);
            rightImageView = ButterKnife.findById(this, R.id.img_right_submit);
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                // The title is changed only for non-empty text, and getToolbarTitleText is called
                // twice, so subclasses should return the same value each time.
                if (getToolbarTitleText() != null && !getToolbarTitleText().equals("")) {
                    titleView.setText(getToolbarTitleText());
                }
                //判断toolbar上的文字颜色
                if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
                    titleView.setTextColor(themeColor);
                } else {
                    titleView.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
                }

                if (themeData.themeGray == 1) {
                    titleView.setTextColor(getResources().getColor(R.color.white));
                }
            }

            // 设置按钮背景
            GradientDrawable defaultGd = new GradientDrawable();
            // Pressed state for the toolbar buttons; the normal state below matches the toolbar
            // background so that idle buttons blend in.
            GradientDrawable presser = new GradientDrawable();

            if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                defaultGd.setColor(themeColor);
            } else {
                defaultGd.setColor(getResources().getColor(R.color.toolbar_bg));
                if (themeData.themeGray == 1) {
                    defaultGd.setColor(themeColor);
                }
            }
            presser.setColor(getResources().getColor(R.color.selector_press));
            if (themeData.themeGray == 1) {
                // Each optional button gets a state drawable whose first entry is the normal
                // background and whose other three entries are the pressed color; missing buttons
                // are skipped.
                if (backImageView != null) {
                    backImageView.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, defaultGd, presser, presser, presser));
                }
                if (rightImageView != null) {
                    rightImageView.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, defaultGd, presser, presser, presser));
                }
                if (rightTextView != null) {
                    rightTextView.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, defaultGd, presser, presser, presser));
                }
            } else {
                if (backImageView != null) {
                    backImageView.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, defaultGd, presser, presser, presser));
                }
                if (rightImageView != null) {
                    rightImageView.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, defaultGd, presser, presser, presser));
                }
                if (rightTextView != null) {
                    rightTextView.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, defaultGd, presser, presser, presser));
                }
            }
        }
    }

    public void setTitle(String titleContent) {
        // Null or empty text leaves the current title. titleView is only found when
        // hasToolbarTitle() is true and the layout has img_title.
        if (!StringUtils.isEmpty(titleContent)) {
            titleView.setText(titleContent);
        }
    }

    public void backFinishActivity(boolean isBackFinish) {
        // Passing false leaves the button as it is; it does not clear a listener set earlier.
        if (hasToolbarTitle() && isBackFinish) {
            ImageView backBtn = ButterKnife.findById(this, R.id.img_back);
            if (backBtn != null) {
                Drawable drawable = getResources().getDrawable(R.drawable.new_title_imagebtn_back);
                // The back arrow is tinted with iconColor, so this must run after setContentView
                // has computed that color.
                Drawable newDrawable = BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(iconColor));
                backBtn.setImageDrawable(newDrawable);
                backBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    public boolean canBackFinish() {
        // Subclasses override this to stop setContentView from wiring the back button to finish().
        return true;
    }

    public void cancelAction() {
        // The theme color is recomputed here because this dialog can open on screens without a
        // toolbar, where setContentView never set it.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(getString(R.string.base_activity_dialog_title));
        builder.positiveText(getString(R.string.base_sure));
        builder.positiveColor(themeColor);
        builder.negativeText(getString(R.string.base_cancle));
        builder.negativeColor(themeColor);
        // Only the positive button has a callback, which closes the screen; the negative button
        // just dismisses the dialog.
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                finish();
            }
        });
        //set typeface
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }
    
    /*
	 * 	获取账户信息
	 */

    public Account getAccountInfo() {
        String loginJson = mCache.getAsString("login");
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-baseActivity-get-");
        // A missing or blank login entry gives null, and the stored JSON is parsed again on every
        // call.
        if (loginJson != null && !loginJson.trim().equals(""))
            return Account.objectFromData(loginJson);
        return null;
    }

    /*
     *     更新账户信息
     */
    public void updateAccountInfo(String loginJson) {
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-baseActivity-update-");
        // Stores the raw JSON without checking it; getAccountInfo parses it later.
        mCache.put("login", loginJson);
    }

    /*
     * 功勋值
     */
    public void commitJifenUserBehavior(int columnId) {
        // Points are sent only for a logged-in user whose column has not already been viewed, and
        // only when a cached account exists to supply the uid.
        if(ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isColumnViewed(activity, columnId)){
            Account account = getAccountInfo();
            if(account != null){
                ScoreManager.getInstance().commitScoreEvent("5", "" + account.getUid());
            }
        }
    }

    /**
     * Offsets from the touch-down point in raw screen pixels, updated on move and up.
     */
    int deltaX = 0, deltaY = 0;
    /**
     * Created on the first event of a gesture and released on ACTION_UP so that it does not leak
     * between gestures.
     */
    private VelocityTracker velocityTracker;
    /**
     * Absolute vertical speed in pixels per second, reset on each ACTION_DOWN.
     */
    int swipeVelocity = 0;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event goes to the velocity tracker before the switch, so velocity reflects the
        // whole gesture.
        trackTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                upX = ev.getRawX();
                upY = ev.getRawY();
                upTime = System.currentTimeMillis();
                deltaX = (int) (upX - downX);
                deltaY = (int) (upY - downY);
                long mTime = upTime - downTime;
                // A quick left swipe must move more than 220 px left, stay within ±300 px
                // vertically and take 100–300 ms. For example, down at x=600 and up at x=300 after
                // 200 ms with dy=50 gives deltaX=-300, which fires leftMoveEvent.
                if ((-deltaX) > 220 && deltaY < 300 && deltaY > -300 && mTime >= 100 && mTime <= 300) {//左滑
                    // The click debounce stops one gesture from firing the hook twice in quick
                    // succession.
                    if (!ClickUtil.isFastClick()) {
                        leftMoveEvent();
                        recycleVelocityTracker();
                    }
                } else {
                    recycleVelocityTracker();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Each new gesture clears the old offsets and speed before recording its start
                // point and time.
                deltaX = 0;
                deltaY = 0;
                swipeVelocity = 0;
                downX = ev.getRawX();
                downY = ev.getRawY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getRawX();
                moveY = ev.getRawY();
                deltaX = (int) (moveX - downX);
                deltaY = (int) (moveY - downY);
                // Velocity is sampled on every move, so swipeVelocity holds the latest vertical
                // speed.
                swipeVelocity = getVerticalVelocity();
                if (deltaX > 300 && deltaY < 100 && deltaY > -100) {
                }
                break;
        }
        // The event always goes on to the normal dispatch, so child views still get every touch
        // whether or not a swipe was found.
        return super.dispatchTouchEvent(ev);
    }

    private void trackTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private int getVerticalVelocity() {
        // Units of 1000 give velocity in pixels per second; the Y value is made positive so that
        // up and down swipes compare alike.
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getYVelocity());
    }

    private void recycleVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * Raw screen coordinates and wall-clock times of the current gesture, written by
     * dispatchTouchEvent.
     */
    private float upX;
    private float upY;
    private long upTime;
    private float downX;
    private float downY;
    private long downTime;
    private float moveX;
    private float moveY;

    public void AnalysisColumnClickCount(String eventId, String mapKey, String mapValue) {
        // Sends a one-entry map under the given event id, so each call reports exactly one
        // attribute.
        HashMap map = new HashMap();
        map.put(mapKey, mapValue);
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",eventID=" + eventId + ",hashMap=" + map.toString());
        MobclickAgent.onEvent(activity, eventId, map);
    }

    /**
     * Empty hook called on a qualifying left swipe; subclasses override it to act on the gesture.
     */
    public void leftMoveEvent() {
    }

    /**
     * Empty hook for subclasses.
     */
    public void rightMoveEvent() {
    }

    protected boolean isStatusBarTransparent() {
        // True only when the device brand and ROM are supported and, in addition, translucency is
        // enabled on a supported SDK level.
        boolean manufacturer = DeviceUtil.isSupportedBrand() &&
                DeviceUtil.isSupportedRom();
        boolean lessOfL = DeviceUtil.isTranslucentEnabled(activity) && DeviceUtil.isSupportedSdk();
        boolean result = manufacturer && lessOfL;
        return result;
    }

    protected void applyStatusBarColor() {
        int colorBase = getResources().getColor(R.color.toolbar_status_color);
        int color = colorBase;

        // toolbar_status_color equal to theme_color is the marker for following the runtime
        // themeColor, which setContentView or a dialog must already have set.
        if (color == getResources().getColor(R.color.theme_color)) { //status bar and toolbar has same backgroundColor
            color = themeColor;
        }

        if (color == getResources().getColor(R.color.white)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A white status bar gets the light-status-bar flag so its icons draw dark and
                // stay visible.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }


        if (themeData.themeGray == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // setSystemUiVisibility replaces the whole flag set, so in grey mode this also
                // removes the light-status-bar flag set above.
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            color = themeColor;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Status bar color can only be set from Lollipop on; older devices keep the system
            // color.
            getWindow().setStatusBarColor(color);
        }
    }

    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves the other window flags as
            // they are.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Clears the input method manager's hidden references to views that belong to the given
     * context, through reflection on its private fields, so a destroyed screen's views are not
     * kept alive.
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] viewArr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field field;

        for (String view : viewArr) {
            try {
                // Fields are looked up by name; if one is missing on a platform version, the catch
                // below logs it and the loop tries the next name.
                field = imm.getClass().getDeclaredField(view);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                Object obj_get = field.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;

                    // Compares contexts by identity. A view from another context means the manager
                    // now serves a different screen, so the method stops without clearing any
                    // further fields.
                    if (v_get.getContext() == destContext) {
                        field.set(imm, null);
                    } else {
                        Logger.warn("==========", "fixInputMethodManagerLeak break, context is not suitable, get_context=" + v_get.getContext() + " dest_context=" + destContext);
                        return;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the screen is already torn down when the references are
        // cleared.
        fixInputMethodManagerLeak(getBaseContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home arrow closes the screen, and super still gets the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code used by openChooserFile; 10001 triggers installing the APK
        // downloaded under download_new_version_path.
        if (requestCode == 10000) {
            // With no pending callback there is nobody to answer, so the result is ignored.
            if (fileValueCallback == null && fileValueCallbacks == null) {
                return;
            }
            Uri result;
            // A cancelled pick or a result without data answers with null, which tells the web
            // page that no file was chosen.
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            } else {
                result = null;
            }
            if (fileValueCallbacks != null) {
                // The multi-file path has its own parsing, including the camera fallback, and
                // clears its own callback.
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (fileValueCallback != null) {
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onActivityResult:" + result);
                fileValueCallback.onReceiveValue(result);
                // The callback is cleared after one answer so that a later result cannot answer
                // the same request twice.
                fileValueCallback = null;
                mCurrentPhotoPath = null;
            }
        } else if (requestCode == 10001 && !StringUtils.isEmpty(mCache.getAsString("download_new_version_path"))) {
            installApk(mCache.getAsString("download_new_version_path"));
        }
    }

    /**
     * The chooser opens only after both storage and camera permissions are granted. On denial it
     * logs and answers any pending WebView callback with null.
     */
    public void openChooserFile() {
        checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onDenied() {
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onPermissionsDenied-");
                if (fileValueCallbacks != null) {
                    fileValueCallbacks.onReceiveValue(null);
                    fileValueCallbacks = null;
                }
                if (fileValueCallback != null) {
                    fileValueCallback.onReceiveValue(null);
                    fileValueCallback = null;
                }
            }

            @Override
            public void onGranted() {
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-superPermission-");
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-openChooserFile-acceptType:" + acceptType);
                Intent intent = createFileChooserIntent();
                // The request code 10000 routes the result back to onActivityResult; the intent
                // from createFileChooserIntent is already a chooser and is wrapped once more here.
                startActivityForResult(Intent.createChooser(intent, "文件选择"), 10000);
            }
        }, getString(R.string.storage), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"});
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Older web view path: keep the single-URI callback, then request permissions before
        // opening the chooser.
        fileValueCallback = uploadMsg;
        this.acceptType = acceptType;
        openChooserFile();
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                   WebChromeClient.FileChooserParams fileChooserParams) {
        fileValueCallbacks = filePathCallback;
        // Only the first accept type is kept, and it is used for logging only.
        acceptType = fileChooserParams.getAcceptTypes()[0];
        openChooserFile();
        // Returning true tells the web view that the request was taken, so the stored callback
        // must be answered later.
        return true;
    }

    private Intent createFileChooserIntent() {
        // The main pick intent accepts any openable file of any type; the camera, video and
        // sound-recorder intents are offered next to it as extra choices.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        // createCameraIntent runs every time the chooser opens, so a new mCurrentPhotoPath is set
        // even if the user then picks an ordinary file.
        Intent chooser = createChooserIntent(createCameraIntent(), createVideoCaptureIntent(), createSoundRecordIntent());
        chooser.putExtra("android.intent.extra.INTENT", intent);
        return chooser;
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent("android.intent.action.CHOOSER");
        chooser.putExtra("android.intent.extra.INITIAL_INTENTS", intents);
        chooser.putExtra("android.intent.extra.TITLE", "文件选择");
        return chooser;
    }

    private Intent createCameraIntent() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Named by a second-resolution timestamp, so two captures in the same second would share
        // the same name.
        String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        mCurrentPhotoPath = StorageUtil.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/DCIM/Camera/" + fileName;
        System.out.println("mcamerafilepath:" + mCurrentPhotoPath);
        File file = new File(mCurrentPhotoPath);
        // The parent folders are created for a new path, and a leftover file of the same name is
        // deleted so that a stale image cannot be taken as the new capture.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else if (file.exists()) {
            file.delete();
        }
        // Before Nougat a file URI is passed; from Nougat on, file URIs shared with other apps
        // throw FileUriExposedException, so a FileProvider content URI with read and write grants
        // is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra("output", Uri.fromFile(new File(mCurrentPhotoPath)));
        } else {
            intent.putExtra("output", FileProvider.getUriForFile(this, "com.galvovex.hegang.fileprovider", new File(mCurrentPhotoPath)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return intent;
    }

    private Intent createVideoCaptureIntent() {
        return new Intent("android.media.action.VIDEO_CAPTURE");
    }

    private Intent createSoundRecordIntent() {
        return new Intent("android.provider.MediaStore.RECORD_SOUND");
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Builds the URI array for the multi-file callback; whichever way it ends, the callback is
        // answered exactly once and then cleared.
        if (requestCode == 10000 && fileValueCallbacks != null) {
            Uri[] results;
            if (resultCode == RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    clipData = data.getClipData();
                } else {
                    clipData = null;
                }
                // Multi-select results arrive as ClipData, one URI per item, so picking three
                // files gives an array of three.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                } else {
                    results = null;
                }
                // A non-null data string replaces any ClipData results with a single-element array
                // holding that URI.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            } else {
                results = null;
            }
            if (results != null) {
                fileValueCallbacks.onReceiveValue(results);
            } else if (!StringUtils.isEmpty(mCurrentPhotoPath) && new File(mCurrentPhotoPath).exists()) {
                // 拍照返回时没有data，使用拍照文件路径
                results = new Uri[]{Uri.fromFile(new File(mCurrentPhotoPath))};
                fileValueCallbacks.onReceiveValue(results);
            } else {
                fileValueCallbacks.onReceiveValue(null);
            }
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onActivityResultAboveL:" + Arrays.toString(results));
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onActivityResultAboveL-mCameraFilePath:" + mCurrentPhotoPath + "," + StringUtils.isEmpty(mCurrentPhotoPath) + ","
                    + (mCurrentPhotoPath != null && new File(mCurrentPhotoPath).exists()));
            fileValueCallbacks = null;
            // Clearing both fields ends the request, so the next web view request starts clean.
            mCurrentPhotoPath = null;
        }
    }

    private void installApk(String apkPath) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // Same URI split as the camera intent: a file URI before Nougat, a FileProvider URI with
        // read permission from Nougat on so the installer can open the APK.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        } else {
            Uri uri = FileProvider.getUriForFile(activity, "com.galvovex.hegang.fileprovider", new File(apkPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // NEW_TASK is needed because the activity is started from the base context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getBaseContext().startActivity(intent);
    }

    private MaterialDialog closeAppDialog;
    public void showCloseAppDialog() {
        // The dialog is built once and shown again on later calls, while its text and listeners
        // are set again on every call.
        if (closeAppDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.close_app_custom_view, false);
            builder.cancelable(false);
            //set typeface
            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            closeAppDialog = builder.show();
        }else {
            closeAppDialog.show();
        }
        if(closeAppDialog.getWindow()!=null){
            closeAppDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        // Title and HTML body come from readApp fields; links in the body are rewritten to open
        // inside the app.
        View dialogView = closeAppDialog.getCustomView();
        if (dialogView != null) {
            int dialogColor;
            if (themeData.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                dialogColor = getResources().getColor(R.color.theme_color);
            }
            TypefaceTextView tv_title = ButterKnife.findById(dialogView, R.id.tv_title);
            TypefaceTextView tv_content = ButterKnife.findById(dialogView, R.id.tv_content);
            TypefaceTextView tv_ok = ButterKnife.findById(dialogView, R.id.tv_ok);
            tv_title.setText(readApp.closeAppTitle);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Nougat on, fromHtml takes a mode flag; compact mode puts block elements on
                // single line breaks.
                tv_content.setText(convertUrlSpans(Html.fromHtml(readApp.closeAppContent, Html.FROM_HTML_MODE_COMPACT)));
            } else {
                tv_content.setText(convertUrlSpans(Html.fromHtml(readApp.closeAppContent)));
            }
            // Without LinkMovementMethod the clickable spans would not react to taps.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());//点击链接跳转
            removeUnderline(tv_content);

            // The only way out is to exit the app: finish, application exit, then process kill.
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    getBaseApplication().exitApp();
                    System.exit(0);
                }
            });

        }
        closeAppDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The first back press is consumed, so back cannot close this non-cancelable
                // dialog.
                if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Receives the user's privacy choice: true for agree, false for decline.
     */
    public interface PrivacyClickListener {
        void onPrivacyChoice(boolean agree);
    }

    private PrivacyClickListener privacyClickListener = null;

    /**
     * Only one listener is kept; setting a new one replaces the old, and null turns the callback
     * off.
     */
    public void setmOnPrivacyClickListener(PrivacyClickListener privacyClickListener) {
        this.privacyClickListener = privacyClickListener;
    }

    public void showPrivacyDialog() {

        //提示隐私条款
        if (StringUtils.isEmpty(readApp.privateText) && StringUtils.isEmpty(readApp.privateTitle)) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.check_privacy_custom_view, false);
        builder.cancelable(false);
        //set typeface
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        final MaterialDialog privacyDialog = builder.show();
        if(privacyDialog.getWindow()!=null){
            privacyDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        View dialogView = privacyDialog.getCustomView();
        if (dialogView != null) {
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            TypefaceTextView tv_title = ButterKnife.findById(dialogView, R.id.tv_privacy_title);
            TypefaceTextView tv_content = ButterKnife.findById(dialogView, R.id.tv_privacy_content);
            TypefaceTextView tv_cancel = ButterKnife.findById(dialogView, R.id.tv_privacy_cancel);
            TypefaceTextView tv_ok = ButterKnife.findById(dialogView, R.id.tv_privacy_ok);
            tv_cancel.setTextColor(themeColor);
            tv_ok.setTextColor(themeColor);
            tv_title.setText(!StringUtils.isEmpty(readApp.privateTitle) ? readApp.privateTitle : getResources().getString(R.string.privacy_title_nor));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_content.setText(convertUrlSpans(Html.fromHtml(readApp.privateText, Html.FROM_HTML_MODE_COMPACT)));
            } else {
                tv_content.setText(convertUrlSpans(Html.fromHtml(readApp.privateText)));
            }
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());//点击链接跳转
            removeUnderline(tv_content);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining records "not approved" and "clicked"; checkPrivacy reads the
                    // clicked flag to stop re-prompting until the privacy version changes.
                    mCache.put("cache_private_where_or_not_approve", "false");
                    mCache.put("cache_private_where_click", "true");
                    if (privacyDialog != null) {
                        privacyDialog.dismiss();

                    }
                    if (privacyClickListener != null) {
                        privacyClickListener.onPrivacyChoice(false);
                    }
                }
            });
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreeing records "approved" and "clicked", then informs any listener after
                    // the dialog closes.
                    mCache.put("cache_private_where_or_not_approve", "true");
                    mCache.put("cache_private_where_click", "true");
                    if (privacyDialog != null) {
                        privacyDialog.dismiss();
                    }
                    if (privacyClickListener != null) {
                        privacyClickListener.onPrivacyChoice(true);
                    }
                }
            });

        }
        privacyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The first back press is consumed, so the user must choose with one of the two
                // buttons.
                if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                    Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onKeyDown-update-" + forceUpdate);
                    return true;
                }
                return false;
            }
        });


    }

    private void replaceUrlSpanWithClickable(SpannableStringBuilder builder,
                                             final URLSpan urlSpan) {
        // The old span's range and flags are read before it is removed, so the new clickable span
        // covers exactly the same text.
        final int start = builder.getSpanStart(urlSpan);
        final int end = builder.getSpanEnd(urlSpan);
        final int flag = builder.getSpanFlags(urlSpan);
        builder.removeSpan(urlSpan);
        builder.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // The URL is read when the link is tapped and opened in the in-app web screen with
                // a fixed title and sharing hidden.
                final String uri = urlSpan.getURL();
                Logger.error("privacy", "url ：" + uri);
                Intent intent = new Intent(BaseActivity.this, LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", uri);
                bundle.putString("title", getResources().getString(R.string.user_rule));
                bundle.putBoolean("isShowShare", false);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }, start, end, flag);
    }

    /**
     * Converts every link in the HTML text so it opens in the app. The original URL spans are
     * removed.
     */
    private CharSequence convertUrlSpans(Spanned spanned) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        // getSpans returns an array copy, so replacing spans inside the loop does not change which
        // spans are visited.
        URLSpan[] urlSpans = ssb.getSpans(0, spanned.length(), URLSpan.class);
        for (final URLSpan urlSpan : urlSpans) {
            replaceUrlSpanWithClickable(ssb, urlSpan);
        }
        return ssb;
    }

    private void removeUnderline(TextView textView) {
        // This runs after setMovementMethod, which makes the TextView keep its text as Spannable,
        // so the instanceof check passes for the dialog texts.
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            // One span over the whole text, so every link in it loses its underline.
            NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
            ((Spannable) textView.getText()).setSpan(noUnderlineSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    public void commitDataShowAnalysis(String moduleFlag, String moduleName) {//模块曝光
        // Reports that a module was shown, passing the flag and name straight through.
        AnalysisManager.getInstance().commitDataShow(moduleFlag, moduleName);
    }

    public void commitDataBackAnalysis(String moduleFlag, String moduleName) {
        // Reports leaving a module, the counterpart to commitDataShowAnalysis.
        AnalysisManager.getInstance().commitDataBack(moduleFlag, moduleName);
    }

    public void checkPrivacy() {
        //隐私条款
        String privateFisrtIn = mCache.getAsString("cache_private_first_in");//是否是第一次填写了
        String privateWhereOrNotApprove = mCache.getAsString("cache_private_where_or_not_approve");//是否同意了
        // The last privacy version seen is kept in shared preferences; an empty value, as on a
        // first run, never counts as an update.
        String currentPrivateVersionCode = SharedPreferencesUtils.getString(activity, "privacy_version_code");
        boolean privateVersionUpdate = false;
        if (!StringUtils.isEmpty(currentPrivateVersionCode)) {
            // Both values must be numeric strings, or Integer.valueOf throws. For example, a
            // stored "3" with a current "4" sets the update flag and the dialog shows again.
            if (Integer.valueOf(readApp.privateUpdateVersion) > Integer.valueOf(currentPrivateVersionCode)) {
                privateVersionUpdate = true;
            }
        }
        //记录一下
        SharedPreferencesUtils.putString(activity, "privacy_version_code", readApp.privateUpdateVersion);

        // Checks run in order: first launch, then shown but never answered, then a newer privacy
        // version; at most one dialog opens per call.
        if (StringUtils.isEmpty(privateFisrtIn)) {
            Logger.error("privacy", "首次安装，提示隐私条款");
            mCache.put("cache_private_first_in", "true");
            showPrivacyDialog();
        } else if (StringUtils.isEmpty(mCache.getAsString("cache_private_where_click"))) {
            Logger.error("privacy", "首次弹框，他没有点击，继续提示");
            showPrivacyDialog();
        } else if (privateVersionUpdate) {
            Logger.error("privacy", "隐私提示 版本有更新，再次提示");
            showPrivacyDialog();
        }
    }

}
