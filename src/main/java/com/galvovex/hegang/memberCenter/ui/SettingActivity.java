/*
 * Runs the settings screen: it reads stored preferences into switches and labels, writes them back
 * when the user changes them, and sends each row tap through onClick to a dialog, another screen,
 * a permission check or an update check. initViews picks the theme color, sets row visibility and
 * registers for EventBus events; initData then fills in the stored values and attaches the switch
 * listeners. Clearing the cache goes from a confirm dialog through an IdHolder event to
 * clearCacheEvent on a background thread and back to the main thread. The update check fetches an
 * app token, signs a config request with it, caches the config and compares versions.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.tts.tools.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.api.column.ColumnApi;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.BaseAppCompatActivity;
import com.galvovex.hegang.base.PermissionActivity;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.ApiHelper;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.api.IdHolder;
import com.galvovex.hegang.home.ui.AccountCancelActivity;
import com.galvovex.hegang.home.ui.ScanActivity;
import com.galvovex.hegang.imagecache.ImageCacheManager;
import com.galvovex.hegang.net.ApiService;
import com.galvovex.hegang.net.RetrofitClient;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.newsdetail.LinkWebViewActivity;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.push.GeTuiPushService;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;
import com.galvovex.hegang.widget.materialdialogs.DialogAction;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.igexin.sdk.PushManager;
import com.youzan.androidsdk.YouzanSDK;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;//返回
    @Bind(R.id.mysetting_clear_tv)
    TypefaceTextView mysettingClearTv;//显示缓存大小
    @Bind(R.id.push_wiperswitch)
    SwitchCompat pushWiperswitch;
    @Bind(R.id.quiet_push_wiperswitch)
    SwitchCompat quiet_push_wiperswitch;//免打扰
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fonstsize)
    TypefaceTextView fonstsize;
    /**
     * Labels in dialog order. showFontSizeDialog looks up the chosen position here, so this list
     * must be filled, as initData does at its end, before that dialog opens; position 2, for
     * example, gives 大.
     */
    private ArrayList<String> fontSizeLabels = new ArrayList<>();
    /**
     * Opens the "checkStateMsg" file, which holds "pushState"; loadPreferences reads it and
     * setPushEnabled writes it, so initData must open it before either runs.
     */
    private SharedPreferences checkStatePrefs;
    private String versionName = "";
    @Bind(R.id.btn_setting_fontsize)
    RelativeLayout btnSettingFontsize;//字体设置
    @Bind(R.id.btn_setting_push)
    RelativeLayout btnSettingPush;//消息接受离线设置
    @Bind(R.id.btn_setting_clean)
    RelativeLayout btnSettingClean;//清除缓存
    @Bind(R.id.btn_setting_feedback)
    RelativeLayout btnSettingFeedback;//意见反馈
    @Bind(R.id.setting_version)
    TextView settingVersion;//版本号
    @Bind(R.id.btn_setting_mine)
    RelativeLayout btnSettingMine;//关于我们
    @Bind(R.id.btn_setting_update)
    RelativeLayout btnSettingUpdate;//新版本更新
    @Bind(R.id.setting_version_update)
    TextView settingVersionUpdate;
    @Bind(R.id.view_is_new_version)
    View viewIsNewVersion;//是否是新版本
    @Bind(R.id.rl_setting_tts)
    RelativeLayout rlSettingTTS;//TTS 语音设置

    @Bind(R.id.btn_setting_scan)
    RelativeLayout rlScan;//扫一扫
    @Bind(R.id.setting_logout_tv)
    TextView tvLogout;// 登出
    @Bind(R.id.setting_logout_cancellation)
    TypefaceTextViewInCircle setting_logout_cancellation;// 注销

    @Bind(R.id.setting_net_ray)
    RelativeLayout rlSettingNet;//语音播报设置
    @Bind(R.id.setting_net_sc)
    SwitchCompat scSettingNet;//离线听
    @Bind(R.id.setting_isautoplay_sc)
    SwitchCompat setting_isautoplay_sc;//自动播放
    @Bind(R.id.rl_setting_speech)
    RelativeLayout rl_setting_speech;//说的设置语言
    @Bind(R.id.speech_language)
    TypefaceTextView speech_language;
    @Bind(R.id.btn_setting_protocol)
    RelativeLayout btn_setting_protocol;
    @Bind(R.id.btn_setting_privacy)
    RelativeLayout btn_setting_privacy;
    /**
     * Initial switch states: pushEnabled comes from loadPreferences and quietPushEnabled from the
     * cache in initData.
     */
    private boolean pushEnabled, quietPushEnabled;
    /**
     * fontSizeIndex is the item preselected in the font dialog and the value saveFontSize
     * persists. themeColor tints dialogs, switches and the logout button; it is assigned only in
     * initViews, inside the API 21 branch, and otherwise keeps 0.
     */
    int fontSizeIndex = 0, themeColor;
    private String cacheSizeText;
    private boolean wifiOnly;//只能在wifi 下载
    private boolean autoPlayEnabled; // 自动播放
    /**
     * Opened in initData as the "readerMsg" file; loadPreferences reads the font size from it.
     */
    protected SharedPreferences prefs;
    /**
     * Taken from the application context when the activity is built. initViews replaces it with
     * getApplication() in its API 21 branch. The switch listeners write isWiFi and isAutoPlay into
     * it.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Filled by initConfigUrls and opened in a web view by the privacy and protocol rows.
     */
    private String protocolUrl = "", privacyUrl = "";

    /**
     * Label of the chosen font size. applyFontSizeLabel maps it to a zoom offset and treats any
     * text it does not know as 中.
     */
    String fontSizeLabel = "中";
    /**
     * Zoom offset. loadPreferences, initData and applyFontSizeLabel each assign it; initData's
     * value is the stored index, 0 to 3.
     */
    private int fontSizeValue = 0;

    /**
     * Fetches an app token, signs the common headers with it, requests the config and compares
     * versions. Called again once after a token error, which costs one more full round trip; the
     * same error again ends in the update-error toast.
     */
    private void checkAppUpdate(boolean tokenRetried) {
        //检测最新版本
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
            @Override
            public void onSuccess(String appToken) {
                // The signed text is tenant, nonce, timeStamp, version, deviceID and source joined
                // in that order and keyed by the app token, so reordering the appends changes
                // every signature. A header missing from the map is appended as the text null by
                // StringBuilder.
                HashMap<String, String> headerParams = ApiHelper.getCommonHeaders();
                String timeStamp = headerParams.get("timeStamp");
                String nonce = headerParams.get("nonce");
                String tenant = headerParams.get("tenant");
                String version = headerParams.get("version");
                String sid = headerParams.get("sid");
                String uid = headerParams.get("uid");
                String deviceID = headerParams.get("deviceID");
                String source = headerParams.get("source");
                String ua = headerParams.get("UserAgent");
                String signature = null;
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(tenant);
                    stringBuilder.append(nonce);
                    stringBuilder.append(timeStamp);
                    stringBuilder.append(version);
                    stringBuilder.append(deviceID);
                    stringBuilder.append(source);
                    signature = SignUtil.sign(appToken, stringBuilder.toString());
                    // The signature travels in the config URL along with sid, uid, deviceID and
                    // source. The token, time stamp, nonce, version and user agent go as separate
                    // request arguments.
                    Call config = RetrofitClient.createService(ApiService.class).
                            getWithHeaders(ColumnApi.getInstance().buildConfigUrl(sid, uid, deviceID, source, signature),
                                    tenant, appToken, timeStamp, nonce, version, ua);
                    config.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // A network failure shows the update-error toast. The branches below
                            // call this method with null arguments to show the same toast.
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_update_error));
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                // The body's toString() is parsed as JSON. An object that has both
                                // "success" and "msg" is read as an error reply; any other object
                                // is taken as the config itself.
                                String config = response.body().toString();
                                if (!StringUtils.isEmpty(config)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(config);
                                        // For example, {"success":false,"msg":"appToken ..."}
                                        // triggers the single retry. {"success":true,"msg":"..."}
                                        // still counts as a failure because it holds no config.
                                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                                            if (!jsonObject.optBoolean("success")) {//有异常
                                                // A message that mentions appToken means the cached
                                                // token was refused. Removing "app_token" makes the
                                                // next checkAppUpdate fetch a new token. This
                                                // happens once; the same answer again is a failure.
                                                if (!tokenRetried && jsonObject.optString("msg").contains("appToken")) {//重新获取一次appToken
                                                    mCache.remove("app_token");
                                                    checkAppUpdate(true);
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {  //请求成功，但提示没有config
                                                onFailure(null, null);
                                            }
                                        } else {//返回config正常
                                            // The raw config is cached under "cache_config" and
                                            // becomes the application's config before
                                            // checkUpdate(true) runs, which reads that one first.
                                            mCache.putString("cache_config", response.body().toString());
                                            themeData.configResponse = ConfigResponse.objectFromData(response.body().toString());
                                            try {
                                                // true means a newer version exists, so the dot is
                                                // shown; false hides the dot and says there is none.
                                                // Any exception from checkUpdate is swallowed, which
                                                // leaves the dot as it was.
                                                if (!checkUpdate(true)) {//检测软件升级
                                                    viewIsNewVersion.setVisibility(View.GONE);
                                                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "没有新版本");
                                                } else {
                                                    viewIsNewVersion.setVisibility(View.VISIBLE);
                                                }
                                            } catch (Exception e) {

                                            }

                                            call.cancel();
                                        }
                                    } catch (Exception e) {
                                        // Invalid JSON, or an exception in the steps above outside
                                        // the checkUpdate block, ends in the same update-error
                                        // toast.
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                // A null or non-2xx response shows the error toast without parsing
                                // anything.
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_update_error));
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // When signing throws, no request is sent and the user sees nothing.
                    e.printStackTrace();
                }


            }

            @Override
            public void onStart() {

            }

            // A failed token fetch ends here with no message and no retry.
            @Override
            public void onError(String reason) {

            }
        });


    }

    /**
     * Only the confirm button acts: it posts IdHolder with value 1, which clearCacheEvent handles
     * on a background thread. Cancel closes the dialog and clears nothing.
     */
    private void showClearCacheDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(getResources().getString(R.string.setting_clear_cache));
        builder.negativeText(getResources().getString(R.string.cancel));
        builder.negativeColor(themeColor);
        builder.positiveText(getResources().getString(R.string.base_sure));
        builder.positiveColor(themeColor);
        builder.onPositive(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                EventBus.getDefault().post(new IdHolder(1, getResources().getString(R.string.setting_clear_cache1)));
            }
        });
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }

    private void updateCacheSizeText() {
        // Measures the cache through the Glide instance and formats the size as text. The text
        // appears only once a caller copies cacheSizeText into mysettingClearTv.
        cacheSizeText = AppPaths.formatSize(AppPaths.getCacheSize(Glide.get(activity)));
    }

    private void initConfigUrls() {
        // Java string concatenation turns a null configUrl into a URL that begins with null, and
        // the web view then receives that text.
        protocolUrl = readApp.configUrl + "/protocol.html";
        privacyUrl = readApp.configUrl + "/privacy.html";
    }

    private void loadPreferences() {
        // fontSizeValue from "contentViewFontSize" is replaced in initData by the "detailFontSize"
        // entry. pushState defaults to true, so push counts as enabled until the user switches it
        // off.
        fontSizeValue = prefs.getInt("contentViewFontSize", 0);
        pushEnabled = checkStatePrefs.getBoolean("pushState", true);
        pushEnabled = checkStatePrefs.getBoolean("pushState", true);
    }

    /**
     * Sets the label text and a zoom offset from fontSizeLabel, then persists fontSizeIndex, not
     * the offset. Choosing item 2 (大) sets fontSizeValue to twice fontSizeZoomRange and stores "2"
     * under detailFontSize; initData later turns that back into 大 with index 2.
     */
    private void applyFontSizeLabel() {
        // The lookup by id hides the bound field of the same name; both are found by the same id.
        TextView fonstsize = (TextView) findViewById(R.id.fonstsize);
        if ("小".equals(fontSizeLabel)) {
            fontSizeValue = -NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 2;
            fonstsize.setText("小");
        } else if ("中".equals(fontSizeLabel)) {
            fontSizeValue = 0;
            fonstsize.setText("中");
        } else if ("大".equals(fontSizeLabel)) {
            fontSizeValue = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 2;
            fonstsize.setText("大");
        } else if ("超大".equals(fontSizeLabel)) {
            fontSizeValue = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 3;
            fonstsize.setText("超大");
        } else {
            fontSizeValue = 0;
            fonstsize.setText("中");
        }
        saveFontSize(fontSizeIndex);
    }

    private void showFontSizeDialog() {
        // Opens with fontSizeIndex preselected. The chosen position is used as an index into
        // fontSizeLabels, so if preference_values had more items than that list, get would throw.
        Logger.error("setFontSize : ", fontSizeLabels.toString() + ":" + fontSizeIndex + fontSizeLabel);
        //字体大小设置
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(getResources().getString(R.string.setting_font_size));
        builder.items(R.array.preference_values);
        builder.widgetColor(themeColor);
        builder.itemsCallbackSingleChoice(fontSizeIndex, new MaterialDialog.SingleChoiceCallback() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // Each selection is applied and saved at once, before the confirm button is
                // pressed.
                fontSizeIndex = which;
                fontSizeLabel = fontSizeLabels.get(which);
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-fontsize-" + fontSizeLabel);
                applyFontSizeLabel();
                return true;
            }
        });
        builder.positiveText(getResources().getString(R.string.base_sure));
        builder.positiveColor(themeColor);
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }

    /**
     * Because the subscription is sticky, registering in initViews delivers the last posted
     * language at once. Only en_us, in any letter case, shows the English label; zh_cn, an empty
     * or null value, or any other text shows the Chinese one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeSpeechLanguage(SessionInfo.StringEvent event) {
        if (!StringUtils.isEmpty(event.value) && event.value.equalsIgnoreCase("zh_cn")) {
            speech_language.setText(getResources().getString(R.string.speech_setting_ch));
        } else if (!StringUtils.isEmpty(event.value) && event.value.equalsIgnoreCase("en_us")) {
            speech_language.setText(getResources().getString(R.string.speech_setting_en));
        } else {
            speech_language.setText(getResources().getString(R.string.speech_setting_ch));
        }
    }

    /**
     * Declared for a background thread, so the disk clearing stays off the main thread; the UI
     * step is sent back with runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void clearCacheEvent(IdHolder holder) {
        // Value 1 clears the image disk cache and the whole app cache. The "login" entry is read
        // first and written back only while the user is logged in, so a logged-in user stays
        // signed in across the clear.
        if (holder.value == 1) {
            ImageCacheManager.getInstance(getApplicationContext()).clearDiskCache();
            String loginStr = mCache.getString("login");
            mCache.clear();
            if (readApp.isLogins && !StringUtils.isEmpty(loginStr)) {
                mCache.putString("login", loginStr);
            }
        }

        // On the main thread the cache is measured again, so the label shows the size after
        // clearing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.setting_clear_cache_success));
                updateCacheSizeText();
                if (mysettingClearTv != null) {
                    mysettingClearTv.setText(cacheSizeText);
                }
            }
        });
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * Closing the screen is the only move action; leftMoveEvent does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        //状态栏颜色
        int sdkInt = Build.VERSION.SDK_INT;
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it off. With
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, the window draws the status bar background, so
        // its color can be set.
        if (sdkInt >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            ThemeData theme = (ThemeData) getApplication();
            this.themeData = theme;
            int isGray = themeData.themeGray;
            // themeGray 1 uses the grey resource. 0 parses the theme's color string with
            // Color.parseColor, which throws on text it cannot parse. Any other value uses the
            // theme_color resource.
            if (isGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (isGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            applyStatusBarColor();
        }
        // Registering here delivers any sticky SessionInfo.StringEvent and NameEvent at once to
        // changeSpeechLanguage and loginout. onDestroy unregisters.
        EventBus.getDefault().register(this);
        String isShowSpeechTss = activity.getString(R.string.isShowSpeechTSS);
        // The TTS row is shown only when the isShowSpeechTSS resource is exactly "1".
        if (!StringUtils.isEmpty(isShowSpeechTss) && isShowSpeechTss.equals("1")) {
            rlSettingTTS.setVisibility(View.VISIBLE);
        } else {
            rlSettingTTS.setVisibility(View.GONE);
        }
        // The post_sid resource decides which of the about-us and scan rows appears; exactly one
        // of the two is visible.
        if (ReaderApplication.getInstace().getResources().getString(R.string.post_sid).equals("syrb")) {
            btnSettingMine.setVisibility(View.GONE);
            rlScan.setVisibility(View.VISIBLE);
        } else {
            btnSettingMine.setVisibility(View.VISIBLE);
            rlScan.setVisibility(View.GONE);
        }
        // Logout and account cancellation are offered only to a logged-in user. loginout repeats
        // this check each time a NameEvent arrives.
        if (readApp.isLogins) {
            tvLogout.setVisibility(View.VISIBLE);
            setting_logout_cancellation.setVisibility(View.VISIBLE);
        } else {
            tvLogout.setVisibility(View.GONE);
            setting_logout_cancellation.setVisibility(View.GONE);
        }
        // Builds a rounded background filled and stroked in themeColor, so it has to run after
        // themeColor is set above.
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setCornerRadius(15);
        bgShape.setColor(themeColor);
        bgShape.setStroke(1, themeColor);
        tvLogout.setBackgroundDrawable(bgShape);

        // When isOpenCommitDictation is off, the speech row is hidden and its label left unset.
        // When it is on, the label follows the cached language by the same rules as
        // changeSpeechLanguage.
        if (getResources().getBoolean(R.bool.isOpenCommitDictation)) {
            rl_setting_speech.setVisibility(View.VISIBLE);
            String speechLanguage = mCache.getString("cache_speech_lanauage");
            if (!StringUtils.isEmpty(speechLanguage) && speechLanguage.equalsIgnoreCase("zh_cn")) {
                speech_language.setText(getResources().getString(R.string.speech_setting_ch));
            } else if (!StringUtils.isEmpty(speechLanguage) && speechLanguage.equalsIgnoreCase("en_us")) {
                speech_language.setText(getResources().getString(R.string.speech_setting_en));
            } else {
                speech_language.setText(getResources().getString(R.string.speech_setting_ch));
            }
        } else {
            rl_setting_speech.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.setting_logout_tv, R.id.btn_setting_push,R.id.btn_setting_clean, R.id.btn_setting_fontsize, R.id.btn_setting_update,
            R.id.btn_setting_scan, R.id.btn_setting_mine, R.id.setting_logout_cancellation, R.id.btn_setting_feedback,
            R.id.rl_setting_speech, R.id.btn_setting_privacy, R.id.btn_setting_protocol,R.id.rl_setting_tts})
    public void onClick(View v) {
        // A tap that follows another within ClickUtil's window is ignored, on top of the
        // debouncing in the view binder's listeners.
        if (ClickUtil.isFastClick()) {
            return;
        }
        Bundle b = null;
        switch (v.getId()) {
            // The push row has no action of its own here; push is turned on and off only through
            // its switch.
            case R.id.btn_setting_push:
                break;
            case R.id.btn_setting_clean:// 清理缓存
                showClearCacheDialog();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_clear_cache1));
                break;
            case R.id.btn_setting_fontsize:// 字体大小设置
                showFontSizeDialog();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_font_size));
                break;
            case R.id.btn_setting_update:// 版本更新
                // Starts with the token retry unused, which lets checkAppUpdate fetch a new token
                // once.
                checkAppUpdate(false);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.check_update));
                break;
            case R.id.btn_setting_mine:// 关于我们
                Intent intents = new Intent(this, AboutActivity.class);
                startActivity(intents);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.member_about_us));
                break;
            case R.id.btn_setting_feedback:// 意见反馈
                Intent intent1 = new Intent(this, FeedBackActivity.class);
                b = new Bundle();
                intent1.putExtras(b);
                startActivity(intent1);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.voice_replay));
                break;
            case R.id.rl_setting_tts:// tts 语音设置
                Intent ttsSetting = new Intent(this, TtsSettingActivity.class);
                startActivity(ttsSetting);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.tts_text_setting_title));
                break;
            case R.id.setting_logout_tv:// 退出
                MaterialDialog.Builder logoutbuilder = new MaterialDialog.Builder(activity);
                logoutbuilder.content(getResources().getString(R.string.login_exit));
                logoutbuilder.positiveText(getString(R.string.base_sure));
                logoutbuilder.positiveColor(themeColor);
                logoutbuilder.negativeText(getString(R.string.base_cancle));
                logoutbuilder.negativeColor(themeColor);
                // The is_need_login_into_app resource decides the outcome. Unless it is exactly
                // "1", confirming clears the stored login, posts sticky GateEvent and NameEvent,
                // logs out of the Youzan SDK and closes this screen. With "1", a second confirm is
                // shown, and the same steps end by exiting the app.
                logoutbuilder.onPositive(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String isLoginOut = activity.getResources().getString(R.string.is_need_login_into_app);
                        boolean isLoginState = StringUtils.isEmpty(isLoginOut) || !isLoginOut.equals("1") ? false : true;
                        if (!isLoginState) {
                            mCache.remove("login");
                            // Sticky posts let subscribers that register later still see the
                            // logged-out state.
                            EventBus.getDefault().postSticky(new SessionInfo.GateEvent(true));
                            readApp.isLogins = false;
                            // 清除登陆的信息
                            EventBus.getDefault().postSticky(new SessionInfo.NameEvent("LoginOut"));
                            YouzanSDK.userLogout(activity); //有赞退出
                            tvLogout.setVisibility(View.GONE);
                            finish();
                        } else {
                            MaterialDialog.Builder tipBuilder = new MaterialDialog.Builder(activity);
                            tipBuilder.content(getResources().getString(R.string.logout_tips));
                            tipBuilder.positiveText(getString(R.string.base_sure));
                            tipBuilder.positiveColor(themeColor);
                            tipBuilder.negativeText(getString(R.string.base_cancle));
                            tipBuilder.negativeColor(themeColor);
                            tipBuilder.onPositive(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    boolean isDelet = mCache.remove("login");
                                    Logger.info(activityName, activityName + "-personal_info_confirm-is delete-" + isDelet);
                                    EventBus.getDefault().postSticky(new SessionInfo.GateEvent(true));
                                    readApp.isLogins = false;
                                    EventBus.getDefault().postSticky(new SessionInfo.NameEvent("LoginOut"));//清除登陆的信息
                                    YouzanSDK.userLogout(activity); //有赞退出
                                    tvLogout.setVisibility(View.GONE);
                                    getBaseApplication().exitApp();
                                }
                            });

                            tipBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            tipBuilder.show();
                        }
                    }
                });
                logoutbuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                logoutbuilder.show();
                break;
            case R.id.setting_logout_cancellation://注销按钮点击事件
                Intent cancellation = new Intent(this, AccountCancelActivity.class);
                Bundle data = new Bundle();
                data.putString("web_url", "https://h5.newsapp.example/api/".substring(0, 27));
                data.putString("web_title", "注销账号");
                data.putBoolean("isAccountCancel", true);
                cancellation.putExtras(data);
                startActivity(cancellation);
                break;
            case R.id.btn_setting_scan:// 扫一扫
                // The scanner opens only after the camera permission is granted. A denial calls
                // onPermissionsGoSetting with the camera message.
                checkPermissions(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(SettingActivity.this, ScanActivity.class);
                        startActivity(intent);
                        AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_qrc_scan));
                    }

                    @Override
                    public void onDenied() {
                        onPermissionsGoSetting(getString(R.string.camera_can));
                    }
                }, getString(R.string.camera_can), new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.rl_setting_speech:
                Intent intent = new Intent(this, SpeechSettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_setting_privacy:
                // The privacy and protocol rows open the same web view with sharing hidden; they
                // differ only in URL and title.
                Intent privacy = new Intent(this, LinkWebViewActivity.class);
                Bundle bundles = new Bundle();
                bundles.putString("url", privacyUrl);
                bundles.putString("title", getResources().getString(R.string.privacy_title_nor));
                bundles.putBoolean("isShowShare", false);
                privacy.putExtras(bundles);
                startActivity(privacy);
                break;
            case R.id.btn_setting_protocol:
                Intent protocol = new Intent(this, LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", protocolUrl);
                bundle.putString("title", getResources().getString(R.string.user_rule));
                bundle.putBoolean("isShowShare", false);
                protocol.putExtras(bundle);
                startActivity(protocol);
                break;
        }
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.setting_title);
    }

    @Override
    protected void initData() {
        // Both preference files have to be opened before loadPreferences reads them.
        prefs = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
        checkStatePrefs = getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);
        //读取本地设置
        loadPreferences();

        updateCacheSizeText();//更新缓存文字大小
        initConfigUrls();//初始化协议
        mysettingClearTv.setText(cacheSizeText);

        // detailFontSize holds the dialog index as text. A missing or empty entry, or "null",
        // means 1 (中); text that is not a number makes parseInt throw. Indexes 0 to 3 map to 小, 中,
        // 大 and 超大; any other number leaves the label from the layout and fontSizeIndex at 0.
        String detailFontSize = CacheManager.getInstance(this).getString("detailFontSize");
        if (detailFontSize == null || "".equalsIgnoreCase(detailFontSize) || "null".equalsIgnoreCase(detailFontSize)) {
            fontSizeValue = 1;
        } else {
            fontSizeValue = Integer.parseInt(detailFontSize);
        }

        if (1 == fontSizeValue) {
            fonstsize.setText("中");
            fontSizeIndex = 1;
        } else if (fontSizeValue == 0) {
            fonstsize.setText("小");
            fontSizeIndex = 0;
        } else if (fontSizeValue == 2) {
            fonstsize.setText("大");
            fontSizeIndex = 2;
        } else if (fontSizeValue == 3) {
            fonstsize.setText("超大");
            fontSizeIndex = 3;
        }

        // Colors and checked states are applied before any listener is attached. Loading the
        // stored states therefore neither writes them back nor sends analytics.
        setSwitchColor(pushWiperswitch, themeColor);
        setSwitchColor(quiet_push_wiperswitch, themeColor);
        setSwitchColor(scSettingNet, themeColor);
        setSwitchColor(setting_isautoplay_sc, themeColor);
        pushWiperswitch.setChecked(pushEnabled);

        //推送开关
        pushWiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPushEnabled(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.push_setting));
            }
        });

        // An unset quiet-push entry counts as on and is written as "true" at once, so later reads
        // find a stored value.
        String quietPushState = mCache.getString("quitepush_cache_");
            if ("true".equals(quietPushState)) {
                quietPushEnabled = true;
            } else if ("false".equals(quietPushState)){
                quietPushEnabled = false;
            } else{// 未设置时默认开启免打扰
                quietPushEnabled = true;
                mCache.putString("quitepush_cache_", "true");
            }

        quiet_push_wiperswitch.setChecked(quietPushEnabled);

        //免打扰开关
        quiet_push_wiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setQuietPushEnabled(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_no_voice));
            }
        });


        //离线听开关
        String wifiOnlyState = mCache.getString("net_cache_");
        // An unset net_cache_ entry counts as off and also resets themeData.isWiFi; a stored value
        // leaves that flag untouched here.
        if ("true".equals(wifiOnlyState)) {
            wifiOnly = true;
        } else if ("false".equals(wifiOnlyState)){
            wifiOnly = false;
        } else{
            wifiOnly = false;
            themeData.isWiFi = false;
        }
        scSettingNet.setChecked(wifiOnly);

        scSettingNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setWifiOnly(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_net));
            }
        });


        // Boolean.valueOf returns true only for "true" in any letter case, so a missing entry
        // (null) means autoplay is off.
        autoPlayEnabled = Boolean.valueOf(SharedPreferencesUtils.getString(activity, "isautoplay_cache_"));
        setting_isautoplay_sc.setChecked(autoPlayEnabled);
        setting_isautoplay_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAutoPlay(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_isautoplay));
            }
        });

        // If the package lookup fails, versionName stays empty and the label shows only V.
        try {
            PackageManager manager;
            PackageInfo info = null;
            String packageName = getPackageName();
            manager = this.getPackageManager();
            info = manager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        fontSizeLabels.add("小");
        fontSizeLabels.add("中");
        fontSizeLabels.add("大");
        fontSizeLabels.add("超大");

        settingVersionUpdate.setText("V" + versionName);
        // Any non-empty ignore_version entry shows the new-version dot.
        String ignoreVersion = mCache.getString("ignore_version");
        boolean saveVersion = !StringUtils.isEmpty(ignoreVersion);
        viewIsNewVersion.setVisibility(saveVersion ? View.VISIBLE : View.GONE);

    }

    /**
     * As a sticky subscriber, it runs at registration with the last NameEvent and again on each
     * new one. It reads readApp.isLogins, not the event's content.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(SessionInfo.NameEvent event) {
        if (readApp.isLogins) {
            tvLogout.setVisibility(View.VISIBLE);
            setting_logout_cancellation.setVisibility(View.VISIBLE);
        } else {
            tvLogout.setVisibility(View.GONE);
            setting_logout_cancellation.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so EventBus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 开启或关闭推送
     */
    protected void setPushEnabled(boolean state) {
        // The state is saved before the push SDK is called, so the stored choice survives even if
        // an SDK call throws.
        SharedPreferences.Editor prefsEditor = checkStatePrefs.edit();
        prefsEditor.putBoolean("pushState", state);
        prefsEditor.apply();
        if (state) {
            // Turning on initializes PushManager with GeTuiPushService before turnOnPush; turning
            // off stops push first and then its service.
            PushManager.getInstance().initialize(getApplicationContext(), GeTuiPushService.class);
            PushManager.getInstance().turnOnPush(getApplicationContext());
        } else {
            PushManager.getInstance().turnOffPush(getApplicationContext());
            PushManager.getInstance().stopService(getApplicationContext());
        }
    }

    /**
     * Sets the in-memory flag and writes "net_cache_", which initData reads back.
     */
    protected void setWifiOnly(boolean state) {
        themeData.isWiFi = state;
        mCache.putString("net_cache_", state ? "true" : "false");
    }

    /**
     * Stores the state as the text "true" or "false" under quitepush_cache_, the form initData
     * compares against.
     */
    protected void setQuietPushEnabled(boolean state) {
        if (state){
            mCache.putString("quitepush_cache_", "true");
        } else{
            mCache.putString("quitepush_cache_", "false");
        }
    }

    /**
     * A ColorStateList uses its first matching entry, so the checked state comes first and the
     * empty state set, which matches any state, is the fallback. Thumb and track share the checked
     * color but have different fallbacks.
     */
    public void setSwitchColor(SwitchCompat setting_night_sc, int color) {
        //设置Switch滑块圆点的颜色
        DrawableCompat.setTintList(setting_night_sc.getThumbDrawable(), new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}}, new int[]{color, 0xffF1F1F1}));
        //设置Switch轨道的颜色
        DrawableCompat.setTintList(setting_night_sc.getTrackDrawable(), new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}}, new int[]{color, 0x4D2F2F2F}));
    }

    /**
     * Stores the index as decimal text, so 3 becomes "3", which initData parses back with
     * Integer.parseInt.
     */
    private void saveFontSize(int fontSizeSave) {
        CacheManager.getInstance(this).putString("detailFontSize", fontSizeSave + "");

    }

    /**
     * Stores the flag as "true" or "false" for initData's Boolean.valueOf. It then posts a sticky
     * SessionInfo with a fixed code and a text naming the new state, so subscribers that register
     * later also receive it.
     */
    protected void setAutoPlay(boolean state) {
        themeData.isAutoPlay = state;
        SharedPreferencesUtils.putString(activity, "isautoplay_cache_", themeData.isAutoPlay + "");
        EventBus.getDefault().postSticky(new SessionInfo(630, themeData.isAutoPlay ? "开启自动播放" : "关闭自动播放"));
    }
}
