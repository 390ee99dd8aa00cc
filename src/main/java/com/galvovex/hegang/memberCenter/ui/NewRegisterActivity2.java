/*
 * Runs one screen for four flows chosen from launch extras: creating an account (registType 0),
 * resetting a password (other registType values), binding a phone number to the current account,
 * and changing an already bound number. The user first obtains a verification code, either as an
 * SMS requested through RegisterPresenter.getValidateCode or as a voice call that reads out a
 * four-digit code generated locally. countdownHandler then ticks once a second to block repeat
 * requests. The main button checks the typed code against the local digits, the encrypted server
 * code or SMSSDK, and then submitRegist sends the request that fits the flow. Presenter callbacks
 * and EventBus subscribers finish the flow, and a successful registration goes on to an automatic
 * login. The flags voiceMode, smsSdkMode, codeSent and voiceCodeSent, together with both
 * countdowns, are state shared by these callbacks, so the order in which they are set and cleared
 * decides which verification path runs.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.beans.ValidateCodeResponse;
import com.galvovex.hegang.mvp.presenter.LoginPresenter;
import com.galvovex.hegang.mvp.presenter.ModifyInfoPresenter;
import com.galvovex.hegang.mvp.presenter.RegisterPresenter;
import com.galvovex.hegang.memberCenter.view.LoginView;
import com.galvovex.hegang.memberCenter.view.ModifyInfoView;
import com.galvovex.hegang.memberCenter.view.RegisterView;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CursorTintUtil;
import com.galvovex.hegang.util.FullToHalfWidth;
import com.galvovex.hegang.util.HashUtil;
import com.galvovex.hegang.util.LocationUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegang.widget.TypefaceEditText;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;
import com.galvovex.hegang.widget.materialdialogs.DialogAction;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.mob.MobSDK;
import com.youzan.androidsdk.YouzanSDK;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements three presenter view interfaces so that the register, login and modify-info
 * presenters can all report back to this one activity; the callbacks are registComplete,
 * forgetPwd, loadvalidateCode, loadVoiceCode, registInvitedCode, loginComplete and modifyInfo.
 */
public class NewRegisterActivity2 extends BaseActivity implements RegisterView, LoginView, ModifyInfoView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edt_regist_pwd_one)
    TypefaceEditText edtRegistPwdOne;
    @Bind(R.id.lay_regist_pwd_one)
    LinearLayout layRegistPwdOne;
    @Bind(R.id.edt_regist_pwd_two)
    TypefaceEditText edtRegistPwdTwo;
    @Bind(R.id.lay_regist_pwd_two)
    LinearLayout layRegistPwdTwo;
    @Bind(R.id.edt_regist_shareto_code)
    TypefaceEditText edtRegistShareTToCode;
    @Bind(R.id.lay_regist_shareto_code)
    LinearLayout layRegistSharetoCode;
    @Bind(R.id.iv_regist_shareto_code)
    ImageView ivRegistShareToCode;
    @Bind(R.id.btn_regist)
    Button btnRegist;
    @Bind(R.id.layout_get_code)
    LinearLayout layoutGetCode;   // 获取验证码的按钮
    @Bind(R.id.edit_phone_num)
    TypefaceEditText editPhoneNum;
    @Bind(R.id.edt_regist_code)
    TypefaceEditText edtRegistCode;
    @Bind(R.id.tv_get_code)
    TypefaceTextViewInCircle tvGetGode;
    @Bind(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;
    @Bind(R.id.tv_vercode_get_null)
    TextView tvVercodeNull;  // 提示你的验证码还没获取到
    @Bind(R.id.tv_voice_regist)
    TextView tvVoiceCode;

    @Bind(R.id.lay_regist_pwd_show)
    LinearLayout layPwdShow;
    @Bind(R.id.iv_regist_pwd_show)
    ImageView ivPwdShow;
    @Bind(R.id.tv_role_regist)
    TextView tvRole;
    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack; // 返回按钮
    /**
     * The Bundle handed to initArguments, kept after the launch options have been read from it.
     */
    private Bundle arguments;

    /**
     * 提示信息
     */
    private String serverErrorMsg;
    /**
     * These messages are filled in initViews and shown by receivedRegistEvent according to the
     * session id that is posted.
     */
    private String netErrorMsg;
    private String usernameEmptyMsg;
    private String emailErrorMsg;
    private String pwdErrorMsg;
    private String pwdConfirmErrorMsg;
    private String registerSuccessMsg;
    private String registerFailMsg;

    /**
     * The one progress dialog; showMdDialog replaces this reference and dismissLoadingDialog
     * closes whichever dialog it currently points to.
     */
    private MaterialDialog loadingDialog;


    /**
     * Set by loginComplete and posted inside an AccountEvent when receivedRegistEvent handles
     * session id 11 or 12.
     */
    public Account account = null;
    private SharedPreferences userPrefs = null;

    private ModifyInfoPresenter modifyPresenter = null;

    /**
     * Passed to SignUtil both when the server code is encrypted for comparison and when the
     * password-reset request is signed, so both steps depend on this one value.
     */
    private String signKey = "";

    /**
     * Captured in submitRegist. After registration its MD5 is saved to userPrefs, and the plain
     * text is passed to buildLoginParams, which hashes it, for the automatic login.
     */
    public String PASSWORD;
    public String PASSWORD_CONFIRM;
    public String shareToCode;

    /**
     * smsCountdown starts at codeWaitSeconds after a normal SMS request and at longWaitSeconds
     * when an SMSSDK failure switches to the presenter request.
     */
    private int codeWaitSeconds = 60;//获取验证码最低等候时间
    private int longWaitSeconds = 300;//获取验证码最大等候时间
    /**
     * While smsCountdown is above zero, checkPhoneNum refuses a new SMS request; handler message 1
     * lowers it by one each second.
     */
    private int smsCountdown;
    private int voiceCountdown;
    /**
     * voiceMode makes the main button compare against localVerifyCode. smsSdkMode, when a server
     * code is present, makes it compare against the encrypted serverVerifyCode. With neither,
     * SMSSDK checks the code. initSmsSdk overwrites the initial value of smsSdkMode from a
     * resource.
     */
    private boolean smsSdkMode = false;
    private boolean voiceMode = false;

    private LoginPresenter loginPresenter;

    /**
     * Read from the "isForgetOrRegist" extra. getToolbarTitleText and initViews treat any value
     * except 0 as the password flow, while submitRegist acts only on 0 and 2.
     */
    private int registType = -1;  //注册为0，忘记密码为2
    /**
     * Added to the register request as "otherID" only when it is not empty.
     */
    private String otherId = null;

    /**
     * bindingPhone and changingPhone take priority over registType in the title, in initViews and
     * in submitRegist. Both flows skip the password checks and go through modifyPresenter.
     */
    private boolean bindingPhone = false;//是否绑定手机
    private boolean changingPhone = false;//是否更换手机号 、（原先已绑定）
    private String forgetPhone;

    private boolean fromVerify = false; //用于标识是否是从审核中 或者 审核失败跳转过来的

    private RegisterPresenter registPresenter;
    private boolean pwdVisible = false;

    /**
     * Read from editPhoneNum by checkPhoneNum, buildModifyInfoParams and buildRegisterParams. It
     * is the cache key for serverVerifyCode and the mobile number used for the automatic login.
     */
    private String phone;
    private String smsCountryCode;
    /**
     * Starts as an empty object and is replaced in buildRegisterParams only when a non-empty
     * cached config exists.
     */
    private ConfigResponse configResponse = new ConfigResponse();

    //声音验证码
    String localVerifyCode = "";
    /**
     * voiceCodeSent and codeSent stop localVerifyCode from being regenerated while a code is
     * outstanding. Either countdown reaching zero clears both of them.
     */
    private boolean voiceCodeSent = false;
    private boolean codeSent; // 验证码已经成功发出

    /** 是否登录注册 */
    private boolean loginAfterRegist;

    /** 国家名称 */
    private String countryName;
    /** 国家代码 */
    private String countryCode;

    /**
     * The number sent as "otherPhone". buildModifyInfoParams prefixes it with countryCode unless
     * that code is empty or "0086".
     */
    private String boundPhone; // 绑定手机
    /**
     * The application context is cast to ThemeData to read themeGray, themeColor and an already
     * parsed configResponse.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    int themeColor;

    @Override
    protected int getLayoutId() {
        return R.layout.newregister2;
    }

    /**
     * Checked in this order: binding, changing, then registType 0 versus everything else. The
     * binding branch also makes tvRole visible, so tvRole must already be bound when the title is
     * requested.
     */
    @Override
    protected String getToolbarTitleText() {
        if (bindingPhone) {
            tvRole.setVisibility(View.VISIBLE);
            return getResources().getString(R.string.other_bing_phone_title);
        }
        if (changingPhone) {
            return getResources().getString(R.string.other_bing_phone_again_text);
        }
        if (registType == 0) {
            return getResources().getString(R.string.login_create_user);
        } else {
            return getString(R.string.modify_password);
        }
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return false;
    }

    /**
     * Assumes a non-null Bundle; with null, the getInt call throws NullPointerException.
     */
    @Override
    protected void initArguments(Bundle savedInstanceState) {
        arguments = savedInstanceState;
        // Bundle.getInt returns 0 when the key is missing, so a launch without this extra is
        // treated as registration.
        registType = arguments.getInt("isForgetOrRegist");
        if (arguments.containsKey("forgetPhone")) {
            forgetPhone = arguments.getString("forgetPhone");
        }
        //是否登录注册
        loginAfterRegist = arguments.getBoolean("need_login_into_app", false);
        bindingPhone = arguments.getBoolean("isBingPhone", false);
        changingPhone = arguments.getBoolean("isChangePhone", false);
        otherId = arguments.getString("otherID", "");
        fromVerify = arguments.getBoolean("isFromVerify", false);
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    /**
     * Caches the message strings, resolves themeColor, registers with EventBus and creates the
     * three presenters. It then shows or hides the input rows for the flow. Registration hides
     * only the confirm-password row. The password flow pre-fills forgetPhone and also hides the
     * share-code row. Binding and changing hide both password rows and the share-code row.
     */
    @Override
    protected void initViews() {

        usernameEmptyMsg = getResources().getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO);
        serverErrorMsg = getResources().getString(R.string.SERVER_ERROR_INFO);
        netErrorMsg = getResources().getString(R.string.NET_ERROR_INFO);
        emailErrorMsg = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        pwdErrorMsg = getResources().getString(R.string.login_pwd_error);
        pwdConfirmErrorMsg = getResources().getString(R.string.PASSWORD_CONFIRM_ERROR_INFO);
        registerSuccessMsg = getResources().getString(R.string.login_register_success);
        registerFailMsg = getResources().getString(R.string.login_register_fail);
        getResources().getString(R.string.login_success);
        getResources().getString(R.string.login_fail);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A themeGray of 1 picks the grey colour resource and 0 parses the hex string
            // themeData.themeColor; any other value uses the default theme colour. themeColor is
            // assigned only inside this SDK-level check, and the buttons, dialogs and cursors
            // below are tinted with it.
            if (themeData.themeGray==1){
                themeColor = getResources().getColor(R.color.one_key_grey);
            }else if (themeData.themeGray==0){
                themeColor = Color.parseColor(themeData.themeColor);
            }else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            applyStatusBarColor();
        }

        // Registered here and unregistered in onDestroy. EventBus hands already-posted sticky
        // events to sticky subscribers at this moment, which is how a country chosen earlier
        // reaches getCountryCode.
        EventBus.getDefault().register(this);
        loginPresenter = new LoginPresenter(this, this);
        loginPresenter.start();
        registPresenter = new RegisterPresenter(this);
        modifyPresenter = new ModifyInfoPresenter(this);
        modifyPresenter.start();
        // Binding and changing skip this branch entirely, so in those flows only the phone and
        // code inputs remain visible.
        if (!bindingPhone && !changingPhone) {
            if (registType == 0) {
                btnRegist.setText(getResources().getString(R.string.str_register));
                layRegistPwdTwo.setVisibility(View.GONE);
            } else {
                editPhoneNum.setText(forgetPhone);
                edtRegistPwdOne.setHint(getResources().getString(R.string.str_input_new_pwd));
                layRegistPwdTwo.setVisibility(View.GONE);
                layRegistSharetoCode.setVisibility(View.GONE);
                btnRegist.setText(getResources().getString(R.string.base_sure1));
            }
        } else {
            if (bindingPhone)
                btnRegist.setText(getResources().getString(R.string.finish));
            if (changingPhone)
                btnRegist.setText(getResources().getString(R.string.finish));
            layRegistPwdOne.setVisibility(View.GONE);
            layRegistPwdTwo.setVisibility(View.GONE);
            layRegistSharetoCode.setVisibility(View.GONE);

        }

        // In the grey theme the share icon is loaded through Glide and then desaturated, so it
        // matches the grey palette.
        if(themeData.themeGray == 1){
            Glide.with(this).load(R.drawable.ic_login_share_to_people).into(ivRegistShareToCode);
            //并设置成为黑白色
            ImageUtil.toGrayscale(ivRegistShareToCode);
        }

        tvVoiceCode.setTextColor(themeColor);
        // A rounded rectangle filled and outlined in themeColor, with a corner radius of 15 px, is
        // passed to BitmapUtils.createStateDrawable together with the pressed drawable to build
        // the button background.
        GradientDrawable gradientDrawable = new GradientDrawable();
        //设置 填充色
        gradientDrawable.setColor(themeColor);
        //设置 四个角的弧度
        gradientDrawable.setCornerRadius(15);
        //设置外框颜色
        gradientDrawable.setStroke(1, themeColor);
        //把GradientDrawable设置为Button背景
       btnRegist.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, gradientDrawable, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

        // The cast assumes the layout gave tvGetGode a GradientDrawable background; any other
        // drawable type would throw ClassCastException here.
        GradientDrawable sd = (GradientDrawable) tvGetGode.getBackground();
        sd.setStroke(1, themeColor);
        tvGetGode.setTextColor(themeColor);
        CursorTintUtil.setCursorColor(edtRegistPwdOne,themeColor);
        CursorTintUtil.setCursorColor(edtRegistPwdTwo,themeColor);
        CursorTintUtil.setCursorColor(edtRegistShareTToCode,themeColor);
        CursorTintUtil.setCursorColor(editPhoneNum,themeColor);
        CursorTintUtil.setCursorColor(edtRegistCode,themeColor);
    }

    /**
     * The default-country resource has the form "name,code" and is first converted from full-width
     * to half-width characters. For example "Name,0086" gives countryName "Name" and countryCode
     * "0086". Any other number of comma-separated parts falls back to an empty name and "0086".
     */
    @Override
    protected void initData() {
        //设置国家、地区初始值
        String countryCodeString = FullToHalfWidth.toHalfWidth(getResources().getString(R.string.selected_default_contry));
        // When the resource is empty, neither field is set, and countryCode stays null until
        // getCountryCode receives a choice.
        if (!StringUtils.isEmpty(countryCodeString)) {
            String[] strarray = countryCodeString.split(",");
            if (strarray.length == 2) {
                countryName = strarray[0]; //国家名称
                countryCode = strarray[1]; //国家代码
            } else {
                countryName = "";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }
        // Holds the MD5 of the account password, which the flows below write and which
        // buildModifyInfoParams reads back.
        userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);

        // Generated once on start, then regenerated before a request only when no code is
        // outstanding.
        localVerifyCode = HashUtil.randomDigits(4);
    }

    /**
     * 得到修改手机号的参数
     *
     * @param account
     * @return
     */
    private HashMap buildModifyInfoParams(Account account) {
        // A third-party login takes its credential from the cache key "thirdCode"; other accounts
        // use the stored password hash. As a side effect the method refreshes the phone and
        // boundPhone fields, which modifyInfo reads later. For example, countryCode "0044" and
        // input "7123" give boundPhone "00447123", while "0086" gives "7123". Only the key set is
        // logged, not the values.
        String password = account.isIsThirdPartyLogin() ? mCache.getAsString("thirdCode") : userPrefs.getString("password", "");
        HashMap map = new HashMap();

        phone = editPhoneNum.getText().toString();
        if (!StringUtils.isEmpty(countryCode) && !countryCode.equals("0086")) {
            boundPhone = countryCode + phone;
        } else {
            boundPhone = phone;
        }

        map.put("", getResources().getString(R.string.post_sid));
        map.put("uid", String.valueOf(account.getUid()));
        map.put("password", password);
        map.put("otherPhone", boundPhone);
        Logger.error("getModifyInfo ", "modifyBingInfo : " + map.keySet());
        return map;
    }

    /**
     * 组装登录数据
     *
     * @param username
     * @param password
     * @return
     */
    private HashMap<String, String> buildLoginParams(String username, String password) {
        // The password is sent as an MD5 hash, and the country code travels in its own field
        // instead of being prefixed to the mobile number.
        HashMap<String, String> map = new HashMap<>();
        String passwordmd5 = HashUtil.md5(password);
        map.put("countryCode", countryCode);
        map.put("mobile", username);
        map.put("password", passwordmd5);
        map.put("", getResources().getString(R.string.post_sid));
        return map;
    }

    /**
     * 组装语音验证码
     *
     * @param mobile
     * @return
     */
    private HashMap<String, String> buildVoiceCodeParams(String mobile) {
        // The caller passes countryCode followed by the typed number; the map keeps that full
        // string as "phone" and the local four digits as "code".
        HashMap<String, String> map = new HashMap<>();
        String post_sid = getResources().getString(R.string.post_sid);
        String appName = getResources().getString(R.string.app_name);

        map.put("", post_sid);
        map.put("phone", mobile);
        map.put("code", localVerifyCode);
        String amobile;
        // Cuts countryCode back off to recover the bare number for the "voicephone" cache entry.
        // For example, "0086" plus "1234" gives "1234". With a null countryCode the cached value
        // is empty.
        if (mobile.length() > 0 && countryCode != null)
            amobile = mobile.substring(countryCode.length(), mobile.length());
        else amobile = "";
        mCache.put("voicephone", amobile);
        //md加密过程
        SimpleDateFormat formatter = new SimpleDateFormat("");//加密规则
        // The sign input joins the sid, the full number, the local code and the formatter's text
        // for the current time. The digest is MD5 applied twice to HashUtil.sortString of that
        // text.
        String encrypt = post_sid + mobile + localVerifyCode + formatter.format(new Date());
        Logger.error("=======VoiceCode=des=", "");
        // If hashing throws, the request is still returned, just without the "sign" entry.
        try {
            String encodedString = HashUtil.md5(HashUtil.md5((HashUtil.sortString(encrypt))));
            Logger.error("=======VoiceCode=encodedString=", "" + encodedString);
            map.put("sign", encodedString);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * 组装获取短信验证码的参数
     */
    private HashMap<String, String> buildSendCodeParams(String countryCode, String mobile) {
        // Unlike the voice request, this map carries no signature, only the app name, the country
        // code and the raw typed number.
        HashMap<String, String> map = new HashMap<>();
        String post_sid = getResources().getString(R.string.post_sid);
        String appName = getResources().getString(R.string.app_name);
        map.put("", post_sid);
        map.put("appName", appName);
        map.put("countryCode", countryCode);
        map.put("mobile", mobile);
        new SimpleDateFormat("");
        return map;
    }

    /**
     * 忘记密码参数
     *
     * @return
     */
    private HashMap<String, String> buildForgetPwdParams() {
        // Any exception while building or signing makes the method return null instead of a
        // partial map, and submitRegist passes that result straight to forgetPwd.
        String forgetPhptobord = "";
        HashMap<String, String> forgetMaps = new HashMap<String, String>();
        try {
            // The same prefix rule as buildModifyInfoParams applies: a code of "0086" or none
            // leaves the number bare, and any other code is prepended.
            if (!StringUtils.isEmpty(countryCode) && !countryCode.equals("0086")) {
                forgetPhptobord = countryCode + phone;
                forgetMaps.put("mobile", forgetPhptobord);
            } else {
                forgetPhptobord = phone;
                forgetMaps.put("mobile", forgetPhptobord);
            }
            forgetMaps.put("password", HashUtil.md5(edtRegistPwdOne.getText().toString()));
            forgetMaps.put("", getResources().getString(R.string.post_sid));

            // The signed text is "sid|mobile|" followed by the password's MD5, and
            // SignUtil.signParams signs it with signKey. The server presumably rebuilds the same
            // string, so field order and separators must stay exactly as they are here.
            String A_sign = getResources().getString(R.string.post_sid) + "|" + forgetPhptobord + "|";
            A_sign += HashUtil.md5(edtRegistPwdOne.getText().toString());
            String e = A_sign;
            Logger.info("NewRegisterActivity2", activityName + "b_sign:");
            A_sign = SignUtil.signParams(signKey, e);
            Logger.info("NewRegisterActivity2", activityName + "a_sign:" + A_sign);
            forgetMaps.put("sign", A_sign);
        } catch (Exception e) {
            return null;
        }
        return forgetMaps;
    }

    /**
     * 注册数据
     *
     * @return
     */
    private HashMap<String, String> buildRegisterParams() {

        // Builds the new-account request: the hashed password, the country code, the number, the
        // verification value and the city from LocationUtil.
        String password = HashUtil.md5(edtRegistPwdOne.getText().toString());
        HashMap<String, String> map = new HashMap<String, String>();
        String configSaveJson = mCache.getAsString("cache_config");
        String appName = getResources().getString(R.string.app_name);
        // A parsed configResponse on ThemeData is preferred to parsing the cached JSON again. If
        // no usable cache entry exists, the empty default object stays in place.
        if (configSaveJson != null && !"null".equalsIgnoreCase(configSaveJson) && configSaveJson.length() > 0) {
            if (themeData.configResponse != null) {
                configResponse = themeData.configResponse;
            } else {
                configResponse = ConfigResponse.objectFromData(configSaveJson);
            }
        }
        if (configResponse != null && !StringUtils.isEmpty(configResponse.getAppName()))
            appName = configResponse.getAppName();

        // The nickname prefix is limited to six characters; for example "ReaderApp1" becomes
        // "Reader".
        if (appName.length() > 6) {
            appName = appName.substring(0, 6);
        }
        phone = editPhoneNum.getText().toString();
        if (phone == null) {
            phone = mCache.getAsString("voicephone");
        }
        // The nickname is the prefix plus the last six characters of the number, so "12345678901"
        // gives "Reader678901". Math.max keeps a number shorter than six characters whole.
        map.put("nickName", appName + phone.substring(Math.max(0, phone.length() - 6), phone.length()));
        map.put("countryCode", countryCode);
        map.put("mobile", phone);
        map.put("password", password);
        String simpleVerifyCode = "0000";  //简单的验证码
        // If encryption throws, the value keeps its initial literal instead of the encrypted
        // server code.
        try {
            simpleVerifyCode = SignUtil.encryptCode(signKey, serverVerifyCode);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // The voice flow sends the local digits in plain form, while the SMS flow sends the
        // encrypted server code.
        map.put("verifyCode", voiceMode ? localVerifyCode : simpleVerifyCode);
        map.put("", getResources().getString(R.string.post_sid));
        map.put("owncity", LocationUtil.getCity());

        if (!StringUtils.isEmpty(otherId)) {
            map.put("otherID", otherId);
        }

        return map;
    }

    /**
     * 显示读取dialog
     *
     * @param str
     */
    private void showMdDialog(String str) {
        // An indeterminate, non-cancelable progress dialog in themeColor; it stays until
        // dismissLoadingDialog closes it from one of the result callbacks.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(str);
        builder.cancelable(false);
        builder.widgetColor(themeColor);
        builder.progress(true, 0);
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        loadingDialog = builder.show();
    }

    /**
     * Dispatches on the view id. Every branch except the back arrow first drops taps that
     * ClickUtil.isFastClick reports as too quick.
     */
    @OnClick({R.id.img_left_navagation_back, R.id.layout_get_code, R.id.btn_regist, R.id.tv_login_country_code, R.id.tv_voice_regist, R.id.lay_regist_pwd_show})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
            case R.id.layout_get_code:
                if (ClickUtil.isFastClick()) {//防止快速点击
                    return;
                }
                checkPhoneNum();
                break;
            case R.id.tv_voice_regist:
                if (ClickUtil.isFastClick()) return;
                // While a voice code is outstanding the tap is ignored; the voice countdown clears
                // voiceCodeSent when it ends.
                if (voiceCodeSent) return;
                // An empty number opens a dialog that only needs to be acknowledged, and a number
                // longer than 11 characters gets an error toast instead.
                if (StringUtils.isEmpty(editPhoneNum.getText().toString().trim())) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    builder.content(getResources().getString(R.string.login_input_mobile));
                    builder.positiveText(getString(R.string.base_sure));
                    builder.positiveColor(themeColor);
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                        }
                    });
                    builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    builder.show();
                    return;
                }
                if (StringUtils.isEmpty(editPhoneNum.getText().toString().trim()) || editPhoneNum.getText().toString().trim().length() > 11) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_phone_error));
                    return;
                }
                if (editPhoneNum.getText() == null || editPhoneNum.getText().toString() == null || editPhoneNum.getText().toString().length() > 11) {
                    return;
                }
                // The voice link stays disabled until loadVoiceCode re-enables it, which blocks a
                // second request while the first is in flight.
                tvVoiceCode.setClickable(false);
                //判断是否发送过短信验证码 如果是 就不用重新生成验证码 ，否则生成
                if (!voiceCodeSent && !codeSent) {
                    String randomDigits = HashUtil.randomDigits(4);
                    localVerifyCode = randomDigits;
                }
                sendPhoneVoiceCode();
                break;
            // Checks run in this order: the number is present, it is at most 11 characters, in the
            // reset flow the password is 6 to 18 characters, and a code has been typed. Only then
            // is the code verified. For example, a 5-character new password stops at the
            // login_pwd_error toast.
            case R.id.btn_regist:
                if (ClickUtil.isFastClick()) return;
                //防止连续点击
                if (StringUtils.isEmpty(editPhoneNum.getText().toString().trim())) {

                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    builder.content(getResources().getString(R.string.login_input_mobile));
                    builder.positiveText(getString(R.string.base_sure));
                    builder.positiveColor(themeColor);
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }

                    });
                    builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    builder.show();
                    return;
                } else if (!StringUtils.isEmpty(editPhoneNum.getText().toString().trim()) && editPhoneNum.getText().toString().trim().length() > 11) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_phone_error));
                    return;
                } else if (registType == 2) {
                    if (StringUtils.isEmpty(edtRegistPwdOne.getText().toString())) {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.str_input_new_pwd));
                        return;
                    } else if (!StringUtils.isEmpty(edtRegistPwdOne.getText().toString()) && (edtRegistPwdOne.getText().toString().length() < 6 || edtRegistPwdOne.getText().toString().length() > 18)) {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_pwd_error));
                        return;
                    }
                }
                if (StringUtils.isEmpty(edtRegistCode.getText().toString())) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    builder.content(getResources().getString(R.string.please_input_mm_code));
                    builder.positiveText(getString(R.string.base_sure));
                    builder.positiveColor(themeColor);
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }

                    });
                    builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    builder.show();
                    return;
                }
                String smsCode = edtRegistCode.getText().toString();
                if (smsCode.length() <= 0) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    builder.content(getResources().getString(R.string.please_input_mm_code));
                    builder.positiveText(getString(R.string.base_sure));
                    builder.positiveColor(themeColor);
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }

                    });
                    builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    builder.show();
                    return;
                }
                // In voice mode the typed code must equal localVerifyCode exactly, and
                // submitRegist runs only on a match.
                if (voiceMode && !TextUtils.isEmpty(edtRegistCode.getText().toString())) {
                    if (edtRegistCode.getText().toString().equals(localVerifyCode)) {
                        submitRegist();
                    } else {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.register_vercode_error));
                    }
                    break;
                }
                // If encryption throws, code stays empty and cannot match, because an empty typed
                // code was already rejected above. The comparison ignores letter case.
                if (smsSdkMode) {
                    if (serverVerifyCode != null && serverVerifyCode.length() > 0) {
                        String code = "";
                        try {
                            code = SignUtil.encryptCode(signKey, serverVerifyCode);
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                        }
                        if (code.equalsIgnoreCase(smsCode.toLowerCase())) {
                            submitRegist();
                        } else {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.register_vercode_error));
                        }
                        break;
                    }
                }
                // When neither local path applies, SMSSDK checks the code. Its answer comes back
                // through registSucessCallBack, which calls submitRegist on success.
                SMSSDK.submitVerificationCode(smsCountryCode, phone, smsCode);
                break;
            case R.id.tv_login_country_code:  //选择国家地区
                if (ClickUtil.isFastClick()) {//防止快速点击
                    return;
                }
                // The chosen country comes back as a sticky StringPairEvent to getCountryCode, not
                // as an activity result.
                Intent intentCountryCodeChoiceActivity = new Intent(activity, CountryCodeChoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("currentCode", countryCode);
                intentCountryCodeChoiceActivity.putExtras(bundle);
                startActivity(intentCountryCodeChoiceActivity);
                break;
            case R.id.lay_regist_pwd_show:  //显示密码
                if (ClickUtil.isFastClick()) {//防止快速点击
                    return;
                }
                // Only the first password field is switched between plain and masked text; the eye
                // icon is swapped through Glide to match.
                pwdVisible = !pwdVisible;
                if (pwdVisible) {
                    //glide 加载drawable
                    Glide.with(activity)
                            .load(R.drawable.icon_eye_open)
                            .placeholder(R.drawable.icon_eye_close)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(ivPwdShow);
                    edtRegistPwdOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    Glide.with(activity)
                            .load(R.drawable.icon_eye_close)
                            .placeholder(R.drawable.icon_eye_close)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(ivPwdShow);
                    edtRegistPwdOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    /**
     * 检查电话号码是不是正确的
     */
    public void checkPhoneNum() {
        // A running SMS countdown makes the tap do nothing, so requests are spaced by at least
        // codeWaitSeconds.
        if (smsCountdown > 0) return;
        //验证手机号码有效性
        phone = editPhoneNum.getText().toString();
        // An empty number opens a dialog with confirm and cancel buttons, neither of which does
        // anything beyond closing it.
        if (editPhoneNum.getText() == null || phone == null || phone.length() <= 0) {

            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.content(phone != null && phone.length() > 0 ? phone + "\n" : "" + getResources().getString(R.string.login_input_mobile));
            builder.positiveText(getString(R.string.base_sure));
            builder.positiveColor(themeColor);
            builder.negativeText(getString(R.string.base_cancle));
            builder.negativeColor(themeColor);
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                }
            });
            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            builder.show();
            return;
        }
        // A number longer than 11 characters shows the error toast, and the next check then stops
        // the request.
        if (editPhoneNum.getText() == null || phone == null || phone.length() > 11 && phone.length() > 0) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_phone_error));
        }
        if (editPhoneNum.getText() == null || phone == null || phone.length() > 11) {
            return;
        }
        // A code already sent by SMS or voice is kept, so the voice call and the SMS carry the
        // same digits.
        if (!codeSent && !voiceCodeSent) { // 如果没有发送过验证码，就生成新的验证码
            String rondomBuilder = HashUtil.randomDigits(4);
            localVerifyCode = rondomBuilder;
        }
        sendPhoneCode(); // 发送验证码 对话框
    }

    @Override
    public void onBackPressed() {
        // super runs first, and the checks below then decide whether to sign the user out or
        // return to verification before the final finish.
        super.onBackPressed();
        // A signed-in account with uType above zero and no mobile number, in a build whose
        // isMustBingPhone resource is "1", may not leave without a phone. The cached login is
        // removed, logout events are posted, YouzanSDK is logged out and the login screen opens.
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                && StringUtils.isEmpty(getAccountInfo().getMobile())
                && getResources().getString(R.string.isMustBingPhone).equals("1")) {
            boolean isDeleted = mCache.remove("login");
            Logger.info(activityName, activityName + "-personal_info_confirm-is delete-" + isDeleted);
            EventBus.getDefault().postSticky(new SessionInfo.GateEvent(true));
            readApp.isLogins = false;
            EventBus.getDefault().postSticky(new SessionInfo.NameEvent("LoginOut"));
            YouzanSDK.userLogout(activity);
            Intent intent = new Intent();
            intent.setClass(activity, NewLoginActivity.class);
            startActivity(intent);
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.other_phone_sign_out_msg));
        }
        // When the screen was opened from verification, leaving reopens UserInfoVerifyActivity
        // with registType 0 and the same login-after-register option.
        if (fromVerify) {
            Intent intent = new Intent(activity, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", loginAfterRegist);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // SMSSDK is set up after the base creation; its handler is unregistered again in
        // onDestroy.
        super.onCreate(savedInstanceState);
        initSmsSdk();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus and SMSSDK from delivering results to a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (smsEventHandler != null) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key-down goes to onBackPressed; repeats generated by holding the key
        // are not handled here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static, so the code is shared by every instance and outlives this activity. loadvalidateCode
     * sets it from a server reply, or restores it from the cache entry for the same number.
     */
    private static String serverVerifyCode = "";

    /**
     * Switches on the static SessionInfo.sessionId, not on a field of event. submitRegist posts
     * ids 5 and 7 and loginComplete posts id 11, and they are turned into toasts or a login here.
     * Ids not listed do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedRegistEvent(SessionInfo event) {
        switch (SessionInfo.sessionId) {
            case 3:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), serverErrorMsg);
                break;
            case 4:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), netErrorMsg);
                break;
            case 5:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), usernameEmptyMsg);
                break;
            case 6:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), emailErrorMsg);
                break;
            case 7:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), pwdErrorMsg);
                break;
            case 8:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), pwdConfirmErrorMsg);
                break;
            case 9:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), registerSuccessMsg);
                break;
            // A login success marks the app as logged in, publishes the account as a sticky event
            // and closes this screen.
            case 11:
            case 12:
                readApp.isLogins = true;
                EventBus.getDefault().postSticky(new SessionInfo.AccountEvent(account));
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                finish();
                break;
        }
    }

    /**
     * 弹出发送短信验证对话框
     */
    public void sendPhoneCode() {
        // Shows the number in a confirm dialog; the request is sent only when the user confirms.
        String strShowAlert = ReaderApplication.getInstace().getResources().getString(R.string.redister_dialog_alert);
        String strAlert = String.format(strShowAlert, editPhoneNum.getText().toString());
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.content(editPhoneNum.getText().toString().trim() + "\n" + getResources().getString(R.string.register_send_code));
        builder.positiveText(getString(R.string.base_sure));
        builder.positiveColor(themeColor);
        builder.negativeText(getString(R.string.base_cancle));
        builder.negativeColor(themeColor);
        //确定发送验证码
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Choosing SMS clears voiceMode, so the main button then compares against the
                // encrypted server code instead of the local digits.
                voiceMode = false;
                smsSdkMode = true;
                showMdDialog("发送验证码中...");
                if (smsSdkMode) {
                    // The countdown is set before the reply arrives, so checkPhoneNum already
                    // blocks repeats. loadvalidateCode sets it back to 0 when the request fails.
                    smsCountdown = codeWaitSeconds;
                    Logger.error("======showTime======", smsSdkMode + "" + smsCountdown);
                    registPresenter.getValidateCode(buildSendCodeParams(countryCode, editPhoneNum.getText().toString()));
                } else {
                    smsCountdown = codeWaitSeconds;
                    Logger.error("======showTime======", smsSdkMode + "" + smsCountdown);
                    smsSdkMode = true;
                    smsCountryCode = countryCode.substring(2, countryCode.length());
                    Logger.info(activityName, activityName +
                            ",countryCodeForSMSSDK:" + smsCountryCode);
                    SMSSDK.getVerificationCode(smsCountryCode, editPhoneNum.getText().toString().trim());
                }
            }
        });
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }

    /**
     * 弹出发送语音验证码对话框
     */
    public void sendPhoneVoiceCode() {
        // Shows the same confirm dialog as sendPhoneCode, but confirming requests a voice call
        // carrying localVerifyCode.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.content(editPhoneNum.getText().toString().trim() + "\n" + getResources().getString(R.string.register_send_code));
        builder.positiveText(getString(R.string.base_sure));
        builder.positiveColor(themeColor);
        builder.negativeText(getString(R.string.base_cancle));
        builder.negativeColor(themeColor);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Switching to voice turns off smsSdkMode, so the typed code is compared with
                // localVerifyCode.
                voiceMode = true;
                smsSdkMode = false;
                voiceCountdown = codeWaitSeconds;
                // The country code is prepended here, and buildVoiceCodeParams relies on that when
                // it strips the code back off.
                registPresenter.getVoiceCode(buildVoiceCodeParams(countryCode + editPhoneNum.getText().toString()));
            }
        });
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }

    /** 注册提交 */
    private void submitRegist() {
        // The button is disabled for the whole submission. The validation failures below re-enable
        // it at once, and failed results re-enable it in registComplete.
        btnRegist.setClickable(false);
        btnRegist.setFocusable(false);
        PASSWORD = edtRegistPwdOne.getText().toString(); //密码
        PASSWORD_CONFIRM = edtRegistPwdTwo.getText().toString(); //确认密码
        shareToCode = edtRegistShareTToCode.getText().toString();
        // Password rules apply only to registration and reset. For example, "abc" posts session id
        // 7, which receivedRegistEvent shows as pwdErrorMsg.
        if (!bindingPhone && !changingPhone && PASSWORD.equals("")) {
            EventBus.getDefault().post(new SessionInfo(5, usernameEmptyMsg));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        } else if (!bindingPhone && !changingPhone && (PASSWORD.length() < 6 || PASSWORD.length() > 18)) {
            EventBus.getDefault().post(new SessionInfo(7, pwdErrorMsg));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        } else if (bindingPhone) {
            showMdDialog(getResources().getString(R.string.other_binging_phone)); //绑定手机
            modifyPresenter.modifyLoginInfo(buildModifyInfoParams(getAccountInfo()));
        } else if (changingPhone) {
            showMdDialog(getResources().getString(R.string.other_changing_phone));
            modifyPresenter.modifyLoginInfo(buildModifyInfoParams(getAccountInfo()));
        } else if (registType == 0) {
            showMdDialog(getResources().getString(R.string.login_registering));
            //注册
            registPresenter.regist(buildRegisterParams());
        } else if (registType == 2) {//忘记密码
            showMdDialog(getResources().getString(R.string.login_pwd_modifying));
            registPresenter.forgetPwd(buildForgetPwdParams());
        }
    }


    /**
     * Sticky, so a country picked while this screen was not yet registered is still delivered.
     * Removing the event afterwards stops the same choice being delivered again later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountryCode(SessionInfo.StringPairEvent event) {
        //接收选择国家地区页返回的事件
        countryName = event.first;//国家地区名称
        countryCode = event.second;//区号
        if (countryName.equals("")) { //国家地区
            countryName = "";
        }
        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(event);
    }

    //声音验证码发送成功后，回掉的数据
    @Override
    public void loadVoiceCode(String response) {
        // Both buttons are re-enabled and the progress dialog is closed whatever the outcome.
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dismissLoadingDialog();

        ValidateCodeResponse validateCodeResponse;
        // An empty response is treated as a network failure; a response that parses to null shows
        // nothing.
        if (!StringUtils.isEmpty(response)) {
            validateCodeResponse = ValidateCodeResponse.objectFromData(response);
            if (validateCodeResponse != null) {
                // On success, handler message 2 starts the voice countdown one second later.
                if (validateCodeResponse.success) {  //验证码发送成功
                    voiceCodeSent = true;
                    tvVoiceCode.setClickable(true);
                    Message message = countdownHandler.obtainMessage(2);
                    countdownHandler.sendMessageDelayed(message, 1000);
                } else {
                    voiceCodeSent = false;
                    tvVoiceCode.setClickable(true);
                    voiceCountdown = 0;
                    if (mCache == null)
                        mCache = CacheManager.getInstance(this);
                    try {
                        // The error text may itself be JSON with a "msg" field. If parsing fails,
                        // the raw text is shown instead.
                        JSONObject json = new JSONObject(validateCodeResponse.msg);
                        String m = json.optString("msg");
                        Logger.info(activityName, activityName
                                + ",response.msg,+" + validateCodeResponse.msg);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), m);
                    } catch (Exception e) {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), validateCodeResponse.msg);
                    }
                }
            }
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_error));
        }
    }

    @Override
    public void loadvalidateCode(String response) {
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dismissLoadingDialog();

        ValidateCodeResponse validateCodeResponse;
        if (!StringUtils.isEmpty(response)) {
            validateCodeResponse = ValidateCodeResponse.objectFromData(response);
            if (validateCodeResponse != null) {
                // The returned code is kept in serverVerifyCode and cached under the number, and
                // message 1 starts the SMS countdown.
                if (validateCodeResponse.success) {  //验证码发送成功
                    codeSent = true;
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.register_vercode_success));
                    serverVerifyCode = validateCodeResponse.code;
                    if (mCache == null)
                        mCache = CacheManager.getInstance(this);
                    mCache.put(phone, serverVerifyCode); //把手机号码与验证码放进去
                    Message message = countdownHandler.obtainMessage(1);
                    countdownHandler.sendMessageDelayed(message, 1000);
                } else {
                    codeSent = false;
                    smsCountdown = 0;
                    if (mCache == null)
                        mCache = CacheManager.getInstance(this);
                    // After a failed request, a code received earlier for the same number is
                    // restored from the cache, so it can still be verified.
                    serverVerifyCode = mCache.getAsString(phone);
                    try {
                        JSONObject json = new JSONObject(validateCodeResponse.msg);
                        String m = json.optString("msg");
                        Logger.info(activityName, activityName
                                + ",response.msg,+" + validateCodeResponse.msg);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), m);
                    } catch (Exception e) {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), validateCodeResponse.msg);
                    }
                }
            }
        } else {
            // An empty response resets the countdown, so the user can request again straight away.
            smsCountdown = 0;
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_error));

        }
    }

    /**
     * 获取验证码时的定时
     */
    final Handler countdownHandler = new Handler() {
        // The no-argument Handler is created while the activity is constructed on the main thread,
        // so these ticks run on the main looper and may touch views. Message 1 drives the SMS
        // countdown and message 2 the voice countdown. Each tick posts the next one until its
        // counter reaches zero.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Starting from 60, the first tick shows 59 one second after the request, and
                    // the sixtieth tick reaches 0 and shows the request-again text.
                    smsCountdown--;
                    tvGetGode.setText(smsCountdown + "");
                    if (smsCountdown > 0) {
                        Message message = countdownHandler.obtainMessage(1);
                        countdownHandler.sendMessageDelayed(message, 1000);
                    } else {
                        // Ending either countdown clears both sent flags, so the next request
                        // generates fresh local digits.
                        codeSent = false;
                        voiceCodeSent = false;
                        smsCountdown = 0;
                        tvGetGode.setText(getResources().getString(R.string.redister_vercode_again));
                    }
                    break;
                case 2:
                    voiceCountdown--;
                    String strShowVoiceAlert = ReaderApplication.getInstace().getResources().getString(R.string.redister_voice_alert);
                    String strVoiceAlert = String.format(strShowVoiceAlert, voiceCountdown + "");
                    tvVercodeNull.setText(strVoiceAlert);
                    tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                    // While the voice countdown runs, the voice link is hidden and the hint shows
                    // the seconds left; the link reappears when the count reaches zero.
                    tvVoiceCode.setVisibility(View.GONE);
                    if (voiceCountdown > 0) {
                        Message message = countdownHandler.obtainMessage(2);
                        countdownHandler.sendMessageDelayed(message, 1000);
                    } else {
                        codeSent = false;
                        voiceCodeSent = false;
                        voiceCountdown = 0;
                        tvVercodeNull.setText(getResources().getString(R.string.register_vercode_get_null));
                        tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                        tvVoiceCode.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private EventHandler smsEventHandler;

    /**
     * MobSDK is initialised with the key pair from resources before the handler is registered.
     */
    private void initSmsSdk() {
        MobSDK.init(activity, getResources().getString(R.string.login_appkey),
                getResources().getString(R.string.login_appsecret));
        // SMSSDK may call back off the main thread. Reposting as an ObjectEvent lets
        // registSucessCallBack run on the main thread through ThreadMode.MAIN.
        smsEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                EventBus.getDefault().post(new SessionInfo.ObjectEvent(event, result, data));
            }
        };
        SMSSDK.registerEventHandler(smsEventHandler);
        // Overwrites the field's initial value, so a build's resource decides the starting mode
        // until the user picks SMS or voice.
        smsSdkMode = activity.getResources().getBoolean(R.bool.sms_first_use);

    }

    /** 发短信的结果 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registSucessCallBack(SessionInfo.ObjectEvent event) {

        // Handles SMSSDK results forwarded by initSmsSdk, which arrive as an event code, a result
        // code and a payload.
        int eventCode = event.first;
        int result = event.second;
        Object data = event.payload;
        boolean check = false;

        Logger.info("NewRegisterActivity2", "event===" + eventCode + ",result===" + result + ",data===" + data);
        // With a result of -1, event 3 submits the registration. Any other event starts the SMS
        // countdown, and the check flag keeps a submission from also starting it.
        if (result == -1) {
            if (eventCode == 3) {//提交验证码成功
                check = true;
                submitRegist();
            } else if (eventCode == 2) {//获取验证码成功
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "验证码已发送");
            }
            if (!check) {
                Message message = countdownHandler.obtainMessage(1);
                countdownHandler.sendMessageDelayed(message, 1000);
            }
            dismissLoadingDialog();
        } else if (result == 0) {
            // The failure payload is expected to be a Throwable whose message is JSON with
            // "status" and "detail". Anything that cannot be parsed is ignored.
            if (data != null) {
                try {
                    Throwable throwable = (Throwable) data;
                    JSONObject object = new JSONObject(throwable.getMessage());
                    String des = object.optString("detail");//错误描述
                    int status = object.optInt("status");//错误代码
                    // Status 468 only re-enables the controls and shows the detail text. The
                    // listed statuses instead switch to the presenter request with the long wait.
                    if (status == 468) {
                        smsSdkMode = true;
                        layoutGetCode.setClickable(true);
                        layoutGetCode.setFocusable(true);
                        btnRegist.setClickable(true);
                        btnRegist.setFocusable(true);
                        if (!TextUtils.isEmpty(des)) {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), des);
                            return;
                        }
                    } else if (status == 477 || status == 476 || status == 458 || status == 459 || status == 460
                            || status == 461 || status == 462 || status == 463 || status == 464 || status == 465 ||
                            status == 472 || status == 473 || status == 478 || status == 500 || status == 467) {
                        Logger.error("=====status===" + status, "===调用阿里大于短信接口==");
                        smsCountdown = longWaitSeconds;
                        registPresenter.getValidateCode(buildSendCodeParams(countryCode, editPhoneNum.getText().toString()));
                    }
                } catch (Exception e) {
                    // 错误信息无法解析时忽略
                }
            } else {
                // A failure without a payload also falls back to the presenter request, with the
                // long countdown.
                smsCountdown = longWaitSeconds;
                registPresenter.getValidateCode(buildSendCodeParams(countryCode, editPhoneNum.getText().toString()));
            }
        }

        dismissLoadingDialog();

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {//右滑前进上一页(关闭当页，需在子类Activity中自己实现)
        this.finish();
    }

    @Override
    public void registComplete(Account account, String msg) {
        dismissLoadingDialog();
        if (account != null) {
            // Registration succeeded. Without a share code the app logs in straight away; with one
            // it first redeems the code, and registInvitedCode performs the login.
            if (account.isSuccess()) { //注册成功
                if (StringUtils.isEmpty(shareToCode.trim())) {
                    userPrefs.edit().putString("password", HashUtil.md5(PASSWORD)).apply();
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_register_success_andlogin));
                    // PASSWORD is still plain text here; buildLoginParams hashes it before
                    // sending.
                    loginPresenter.login(buildLoginParams(phone, PASSWORD));
                } else {
                    registPresenter.submitInvitedCode("" + account.getUid(), shareToCode);
                }
            } else {
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);
                String resultError = getResources().getString(R.string.login_register_fail_simple);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        resultError + (!StringUtils.isEmpty(account.getMsg()) ? "," + account.getMsg() : ""));
            }
        } else if (!StringUtils.isEmpty(msg)) {
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
        } else {
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), StringUtils.isEmpty(msg) ? registerFailMsg : msg);
        }
    }

    /**
     * Closes the screen whatever the outcome, after showing success, the server's message or a
     * generic failure.
     */
    @Override
    public void forgetPwd(String response) {
        dismissLoadingDialog();
        Account account = Account.objectFromData(response);
        if (account != null && account.isSuccess()) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.FORGETPW_SUCCESS_INFO));
        } else if (account != null && !account.isSuccess() && response != null && response.length() > 0) {
            ValidateCodeResponse validateCodeResponse = ValidateCodeResponse.objectFromData(response);
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "" + validateCodeResponse.msg);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.RORGETPW_FAIL_INFO));
        }
        finish();
    }

    /**
     * Stores loginFromRegist on the application. Only when it is false does this screen save the
     * account, post session id 11, store the password hash and record the two score events.
     */
    @Override
    public void loginComplete(final Account account, boolean loginFromRegist) {
        if (account != null) {
            this.account = account;
            readApp.isLoginOthers = loginFromRegist;
            if (!loginFromRegist) {
                if (account.isSuccess()) {
                    updateAccountInfo(new Gson().toJson(account));
                    EventBus.getDefault().post(new SessionInfo(11, getResources().getString(R.string.login_success)));
                    userPrefs.edit().putString("password", HashUtil.md5(PASSWORD)).apply();
                    ScoreManager.getInstance().commitScoreEvent("1", "" + account.getUid());
                    ScoreManager.getInstance().commitScoreEvent("2", "" + account.getUid());
                    EventBus.getDefault().postSticky(new SessionInfo.VisibilityEvent(true));
                    // With loginAfterRegist set, HomeActivity is opened before this screen
                    // finishes.
                    if (loginAfterRegist) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                    }
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    EventBus.getDefault().post(new SessionInfo(13, account.getMsg()));
                }
            }
        } else {//注册完成，再自动登录，失败
            // A null account means the registration stands but the automatic login failed, so the
            // user is told and the screen closes.
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_register_success_notlogin));
            this.finish();
        }
    }

    @Override
    public void registInvitedCode(String response) {
        String msg = "";
        try {
            JSONObject obj = new JSONObject(response);
            // A rejected or unreadable share-code reply only produces a message; the login below
            // runs in every case.
            if (!obj.optBoolean("success")) {
                msg = obj.optString("msg");
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
            }
            Logger.info(activityName, activityName
                    + "-registInvitedCode-" + 0 + "-");
        } catch (Exception e) {
            Logger.info(activityName, activityName
                    + "-registInvitedCode-" + 1 + "-");
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.shareto_code_error));
        }
        // The login is delayed by 2000 ms, then saves the password hash, logs in and closes the
        // progress dialog.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.info(activityName, activityName
                                + "-registInvitedCode-" + 2 + "-");
                        userPrefs.edit().putString("password", HashUtil.md5(PASSWORD)).apply();
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources()
                                .getString(R.string.login_register_success_andlogin));
                        loginPresenter.login(buildLoginParams(phone, PASSWORD));
                        dismissLoadingDialog();
                    }
                });

            }
        }, 2000);


    }

    /**
     * Only a reply whose "success" is true closes the screen. A false reply leaves the screen and
     * the progress dialog as they are, and an unparseable reply shows the flow's failure message.
     */
    @Override
    public void modifyInfo(String res) {
        String msg = "";
        if (!StringUtils.isEmpty(res)) {
            try {
                JSONObject obj = new JSONObject(res);
                boolean success = obj.optBoolean("success");
                if (success) {
                    if (bindingPhone) {
                        msg = getResources().getString(R.string.other_binging_phone_succes);
                    } else if (changingPhone) {
                        msg = getResources().getString(R.string.other_changing_phone_succes);
                    }
                    if (!StringUtils.isEmpty(msg))
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
                    dismissLoadingDialog();
                    // The sticky event carries the country code and the bare number, not the
                    // prefixed boundPhone that was sent to the server.
                    if (!StringUtils.isEmpty(boundPhone)) {
                        //修改用户手机号码
                        SessionInfo.NamedValueEvent phoneChangedEvent = new SessionInfo.NamedValueEvent(countryCode, phone);
                        EventBus.getDefault().postSticky(phoneChangedEvent);
                    }
                    // When a phone is mandatory, a successful first binding goes on to
                    // PersonalInfoActivity; changing a number just closes the screen.
                    if (getResources().getString(R.string.isMustBingPhone).equals("1") && !changingPhone) {
                        Intent intent = new Intent();
                        intent.setClass(activity, PersonalInfoActivity.class);
                        startActivity(intent);
                    }
                    finish();//将当前界面关闭
                }

            } catch (Exception e) {
                if (bindingPhone) {
                    msg = getResources().getString(R.string.other_binging_phone_fail);
                } else if (changingPhone) {
                    msg = getResources().getString(R.string.other_changing_phone_fail);
                }
                if (!StringUtils.isEmpty(msg))
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
            }
        }
        Logger.info(activityName, activityName
                + ",modifyInfo:" + res);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Does nothing when no dialog was ever shown or the current one is already closed, so result
     * callbacks may call it freely.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    public void setLayoutErrorShow(boolean isShow) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RegistToLogin(SessionInfo.VisibilityEvent resultMyColumn) {


    }

}
