/*
 * Runs the login screen: it styles views from the app theme and keeps a privacy-consent flag in
 * step with a cached value. It starts either a phone-and-password login or a third-party
 * authorization through ShareSDK platform objects, and both end in a LoginPresenter call. Results
 * come back through the LoginView callbacks, which update the cache, preferences and
 * application-wide login flags, post EventBus events and pick the next screen from launch flags
 * read in initArguments. Many steps post SessionInfo events that registLoginToast turns into
 * toasts, dismissals or finish. initViews registers with EventBus and onDestroy unregisters.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.BaseAppCompatActivity;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.jifenMall.CreditActivity;
import com.galvovex.hegang.jifenMall.HomeMallPresenter;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.mvp.presenter.LoginPresenter;
import com.galvovex.hegang.memberCenter.view.LoginView;
import com.galvovex.hegang.newsdetail.LinkWebViewActivity;
import com.galvovex.hegang.newsdetail.model.ImageGroup;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CursorTintUtil;
import com.galvovex.hegang.util.FullToHalfWidth;
import com.galvovex.hegang.util.HashUtil;
import com.galvovex.hegang.util.LocationUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.TypefaceEditText;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.materialdialogs.DialogAction;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.google.gson.Gson;
import com.mob.MobSDK;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * LoginView receives the presenter's results and PlatformActionListener receives ShareSDK
 * authorization results. OnEditorActionListener lets the password field's keyboard action submit a
 * login. HomeMallView receives the mall URL lookup that follows a mall-credit login.
 */
public class NewLoginActivity extends BaseActivity implements LoginView, PlatformActionListener, TextView.OnEditorActionListener, HomeMallView {
    @Bind(R.id.newlogin_forget_password)
    ImageView newloginForgetPassword;
    @Bind(R.id.newlogin_forget_password_tv)
    TextView newLoginForgetPasswordTv;
    @Bind(R.id.edt_login_phone)
    TypefaceEditText edtLoginPhone;
    @Bind(R.id.edt_login_password)
    TypefaceEditText edtLoginPassword;
    @Bind(R.id.tv_thrid_login_top_msg)
    TextView tvThridLoginTopMsg;
    @Bind(R.id.img_checkbox)
    AppCompatCheckBox imgCheckbox;
    @Bind(R.id.tv_login_userprotocol_text)
    TypefaceTextView tvLoginUserprotocolText;
    @Bind(R.id.btn_regist)
    TextView btnRegist;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.ll_newlogin_qq)
    LinearLayout llNewloginQq;
    @Bind(R.id.ll_newlogin_wx)
    LinearLayout llNewloginWx;
    @Bind(R.id.ll_newlogin_wb)
    LinearLayout llNewloginWb;
    @Bind(R.id.ll_newlogin_facebook)
    LinearLayout ll_newlogin_facebook;
    @Bind(R.id.iv_newlogin_qq)
    ImageView ivNewLoginQq;
    @Bind(R.id.iv_newlogin_wx)
    ImageView ivNewloginWx;
    @Bind(R.id.iv_newlogin_wb)
    ImageView ivNewloginWb;
    @Bind(R.id.iv_newlogin_facebook)
    ImageView ivNewloginFacebook;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * A launch argument that is passed on to the mall URL lookup. It is null when the launch
     * bundle has no redirect entry.
     */
    private String redirectUrl;
    /**
     * Sent as countryCode in the password-login request. It is set from the default-country
     * resource in initViews or from a picked-country event, and it stays null when the resource is
     * empty and no event has arrived.
     */
    private String countryCode;
    private String countryName;
    @Bind(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;

    /**
     * Holds only the dialog most recently shown by showMdDialog. An earlier dialog that is still
     * showing can no longer be reached through this field.
     */
    private MaterialDialog loadingDialog;
    private HomeMallPresenter mallUrlLoader;
    /**
     * Gates the register, login and four platform buttons. The value is mirrored into the checkbox
     * and, when the checkbox is tapped, into the cache key cache_private_where_or_not_approve as
     * the text true or false.
     */
    private boolean isPrivacyAgreed =false;

    @Bind(R.id.tv_protocol_html)
    TypefaceTextView tvProtocolHtml;
    @Bind(R.id.tv_privcay_html)
    TypefaceTextView tv_privcay_html;

    /**
     * The platform most recently recognised in onComplete. It keeps its previous value when the
     * platform's string form matches none of the four names.
     */
    private String thirdPartyType = "";
    private HashMap<String, Object> paramMap1 = new HashMap<String, Object>();
    /**
     * Set when a password login is submitted and cleared by each result callback. While it is
     * true, dismissLoadingDialog leaves the dialog up and onKeyDown skips the base key handling.
     */
    private boolean isLoggingIn = false;
    /**
     * authorizeThirdParty sets each of these four flags for its own platform. A second tap on the
     * same button then only shows a wait toast. All four are cleared together on error, on cancel
     * or on a failed third-party login.
     */
    private boolean isQqAuthorizing = false;
    private boolean isSinaAuthorizing = false;
    private boolean isWechatAuthorizing = false;
    private boolean isFacebookAuthorizing = false;
    /**
     * onComplete ignores results while this is false. Any key press during authorization clears it
     * in onKeyDown, so a success that arrives after that press is dropped.
     */
    private boolean isAuthorizing = false;
    Account account = null;
    public static String userName;
    public static String passWord;
    /**
     * Opens the preferences file user_info in initViews. initData reads the saved mobile through
     * it, so initViews must have run before initData.
     */
    private SharedPreferences userPrefs = null;
    /**
     * Holds the HashUtil.md5 result of the typed password, set by buildLoginParams. It is written
     * to preferences only on a successful password login.
     */
    private String encryptedPassword = null;
    private boolean isFromDetail;
    /**
     * Assigned only inside the Lollipop version check in initViews, so on older systems it keeps
     * its default of 0.
     */
    int themeColor;
    /**
     * These launch flags are read in initArguments. loginComplete uses them to choose the screen
     * or event that follows a successful login.
     */
    private Boolean isMallCredit = false;
    private Boolean isYouzanLogin = false;
    private Boolean isFromYouzanSource = false;
    private Boolean isAskBarLogin = false;
    private Boolean isTopicLogin = false;
    private Boolean isRedirectLogin = false;
    private Boolean isNewLoginStyle = false;
    private boolean needLoginIntoApp = false;
    /**
     * The application context cast to ThemeData. Its themeGray value selects between the grey
     * colour, the custom colour string and the default theme colour.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return true;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    /**
     * Only a build whose post_sid resource equals syrb gets the alternate layout, and only when
     * isNewLoginStyle is false. isNewLoginStyle comes from the isNewLogin launch argument.
     */
    @Override
    protected int getLayoutId() {
        if (ReaderApplication.getInstace().getResources().getString(R.string.post_sid).equals("syrb")) {
            if(!isNewLoginStyle){
                return R.layout.new_login_activity_sy;
            }
        }
        return R.layout.new_login_activity;
    }

    /**
     * Registers with EventBus first, because sticky country and visibility events are delivered at
     * registration. It then restores consent, applies the theme colours and backgrounds, hides
     * disabled platform rows and sets up the default country.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // After the add and the clear, the translucent-status flag ends up off and the window
            // draws its own system bar backgrounds before applyStatusBarColor runs.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // themeGray 1 picks the grey colour resource and 0 parses themeData.themeColor. Any
            // other value falls back to the theme_color resource. Color.parseColor throws when the
            // string is not a valid colour.
            if(themeData .themeGray == 1){
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if(themeData .themeGray == 0){
                themeColor = Color.parseColor(themeData .themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            applyStatusBarColor();
        }
        // An empty cache value counts as not agreed, as does the text false in any case. The text
        // TRUE matches the second branch because case is ignored. Any other text leaves
        // isPrivacyAgreed at false and the checkbox as the layout set it.
        String cachePrivateWhere = mCache.getString("cache_private_where_or_not_approve");//首页入口的是否同意了隐私条款
        if (StringUtils.isEmpty(cachePrivateWhere) || (!StringUtils.isEmpty(cachePrivateWhere)&&cachePrivateWhere.equalsIgnoreCase("false"))) {
            Logger.error("privacy", "没有同意隐私条款，需要取消选择同意按钮");
            isPrivacyAgreed = false;
            imgCheckbox.setChecked(false);
        }else if(!StringUtils.isEmpty(cachePrivateWhere) && !StringUtils.isEmpty(cachePrivateWhere)  && cachePrivateWhere.equalsIgnoreCase("true")){
            Logger.error("privacy", "首页同意了隐私条款，需要选择同意按钮");
            isPrivacyAgreed = true;
            imgCheckbox.setChecked(true);
        }

        initProtocolUrls();

        // A consent choice reported by the base activity through this listener updates the flag
        // and the checkbox. Unlike a tap on the checkbox in onClick, it does not write the cache.
        setmOnPrivacyClickListener(new PrivacyClickListener() {
            @Override
            public void onPrivacyChoice(boolean flag) {
                Logger.error("privacy", "listener :" + flag);
                isPrivacyAgreed = flag;
                imgCheckbox.setChecked(flag);
            }
        });

        userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        // Lets the password field's keyboard action submit the login through onEditorAction.
        edtLoginPassword.setOnEditorActionListener(this);


        // A row is shown only when its resource string is exactly 1. Any other value hides it, not
        // just 0.
        if("1".equals(getResources().getString(R.string.isShowFacebook))){
            ll_newlogin_facebook.setVisibility(View.VISIBLE);
        }else{
            ll_newlogin_facebook.setVisibility(View.GONE);
        }

        if ("1".equals(getResources().getString(R.string.isShowQQLogin))) {
            llNewloginQq.setVisibility(View.VISIBLE);
        } else {
            llNewloginQq.setVisibility(View.GONE);
        }
        if ("1".equals(getResources().getString(R.string.isShowWeiXinLogin))) {
            llNewloginWx.setVisibility(View.VISIBLE);
        } else {
            llNewloginWx.setVisibility(View.GONE);
        }
        if ("1".equals(getResources().getString(R.string.isShowWeiBoLogin))) {
            llNewloginWb.setVisibility(View.VISIBLE);
        } else {
            llNewloginWb.setVisibility(View.GONE);
        }
        // The heading hides only when the QQ, WeChat and Weibo strings are all exactly 0, and the
        // Facebook flag plays no part. For example, a value of 2 hides that row but keeps the
        // heading visible.
        if ("0".equals(getResources().getString(R.string.isShowQQLogin))
                && "0".equals(getResources().getString(R.string.isShowWeiXinLogin))
                && "0".equals(getResources().getString(R.string.isShowWeiBoLogin))) {
            tvThridLoginTopMsg.setVisibility(View.GONE);
        } else {
            tvThridLoginTopMsg.setVisibility(View.VISIBLE);
        }

        // In grey mode, Glide reloads the four platform icons and each view is then passed to
        // ImageUtil.toGrayscale.
        if (themeData .themeGray == 1) {
            Glide.with(this).load(Integer.valueOf(R.drawable.icon_qq)).into(ivNewLoginQq);
            Glide.with(this).load(Integer.valueOf(R.drawable.icon_wechat)).into(ivNewloginWx);
            Glide.with(this).load(Integer.valueOf(R.drawable.icon_sina)).into(ivNewloginWb);
            Glide.with(this).load(Integer.valueOf(R.drawable.ssdk_oks_classic_facebook)).into(ivNewloginFacebook);
            ImageUtil.toGrayscale(ivNewloginFacebook);
            ImageUtil.toGrayscale(ivNewloginWb);
            ImageUtil.toGrayscale(ivNewloginWx);
            ImageUtil.toGrayscale(ivNewLoginQq);
        }
        tvThridLoginTopMsg.setTextColor(themeColor);
        tvProtocolHtml.setTextColor(themeColor);
        tv_privcay_html.setTextColor(themeColor);
        // The register button's normal state is a white fill with a 1-pixel themed border and a
        // 15-pixel corner radius. The other three drawable arguments all use the same press
        // resource.
        GradientDrawable mGrad = new GradientDrawable();
        mGrad.setColor(getResources().getColor(R.color.white));
        mGrad.setCornerRadius(15.0F);
        mGrad.setStroke(1, themeColor);
        btnRegist.setTextColor(themeColor);
        btnRegist.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, mGrad,
                R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));

        // The login button uses the same shape and border as the register button, but is filled
        // with the theme colour.
        GradientDrawable mGrad1 = new GradientDrawable();
        mGrad1.setColor(themeColor);
        mGrad1.setCornerRadius(15.0F);
        mGrad1.setStroke(1, themeColor);
        btnLogin.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, mGrad1,
                R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));


        // The normal forget-password resource fills every slot except the second, which gets a
        // pill shape with a 32-pixel radius in the theme colour.
        GradientDrawable mGrad2 = new GradientDrawable();
        mGrad2.setColor(themeColor);
        mGrad2.setCornerRadius(32.0F);
        mGrad2.setStroke(1, themeColor);
        newLoginForgetPasswordTv.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, this.getResources().getDrawable(R.drawable.forgetpwd_nomal), mGrad2,
                this.getResources().getDrawable(R.drawable.forgetpwd_nomal), this.getResources().getDrawable(R.drawable.forgetpwd_nomal)));

        CursorTintUtil.setCursorColor(edtLoginPassword,themeColor);
        CursorTintUtil.setCursorColor(edtLoginPhone,themeColor);

        // The resource passes through FullToHalfWidth.toHalfWidth and is then split on a comma.
        // For example, A,0001 gives the name A and the code 0001, while A or A,1,2 falls back to
        // the hard-coded pair. An empty resource leaves both fields and the label untouched.
        String countryRouteNode = FullToHalfWidth.toHalfWidth(getResources().getString(R.string.selected_default_contry));
        if (!StringUtils.isEmpty(countryRouteNode)) {
            String[] countryRoutes = countryRouteNode.split(",");
            if (countryRoutes.length == 2) {
                countryName = countryRoutes[0];
                countryCode = countryRoutes[1];
            } else {
                countryName = "中国";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }

        // The checkbox starts with all four colours themed, whatever its checked state. From then
        // on, the listener below changes only the first colour.
        imgCheckbox.setSupportButtonTintList(BitmapUtils.createColorStateList(themeColor,themeColor,themeColor,themeColor));

        imgCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the first of the four colours follows the checked state: Color.GRAY while
                // unchecked and the theme colour while checked.
                imgCheckbox.setSupportButtonTintList(BitmapUtils.createColorStateList(isChecked?themeColor:Color.GRAY,themeColor,themeColor,themeColor));
            }
        });


    }

    /**
     * A sticky subscription, so a country choice posted while this activity was not registered is
     * still delivered. The event is removed after use so that it is not delivered again. One name
     * is replaced with the same short name the fallback in initViews uses.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountryCode(SessionInfo.StringPairEvent event) {
        countryName = event.first;
        countryCode = event.second;
        if (countryName.equals("中国大陆")) {
            countryName = "中国";
        }
        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(event);

    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.login_left_login_name);
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    /**
     * Loads the message strings that registLoginToast shows and pre-fills the phone field with the
     * mobile saved after the last successful password login. It then creates and starts the
     * presenter.
     */
    @Override
    protected void initData() {
        serverErrorInfo = getResources().getString(R.string.SERVER_ERROR_INFO);
        netErrorInfo = getResources().getString(R.string.NET_ERROR_INFO);
        mobileEmptyInfo = getResources().getString(R.string.login_input_mobile);
        passwordEmptyInfo = getResources().getString(R.string.login_input_pwd);
        emailFormatErrorInfo = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        agreeEmptyInfo = getResources().getString(R.string.login_input_agree);
        getResources().getString(R.string.login_input_pwd_not);
        String mobile = userPrefs.getString("mobile", "");
        if (!StringUtils.isEmpty(mobile)) {
            edtLoginPhone.setText(mobile);
        }
        // onLoginClick and loginWithThirdParty both call loginPresenter, so it must exist before
        // any login is submitted.
        loginPresenter = new LoginPresenter(this, this);
        loginPresenter.start();
    }

    private LoginPresenter loginPresenter;

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Does nothing while a password login is running. showNetError, showError and showException
     * clear isLoggingIn before calling this so that the dialog actually closes.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (!isLoggingIn) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Branches first on a null account, then on third-party versus password login, then on the
     * account's success flag. Success paths cache the account, set readApp.isLogins and route by
     * the launch flags, while failures reset flags and show a toast. Every non-null account ends
     * with a sticky GateEvent, whether the login succeeded or not, and isLoggingIn is cleared on
     * every path.
     */
    @Override
    public void loginComplete(Account accountss, boolean isLoginOthers) {
        if (accountss != null) {//登陆成功 关闭当前页面
            this.account = accountss;
            readApp.isLoginOthers = isLoginOthers; // 是否通过第三方登陆
            if (!isLoginOthers) { // 不是第三方登陆
                if (accountss.isSuccess()) { // session信息 ，是登陆成功标识，以及回传信息
                    // 登录成功后更新用户信息，保存登录信息为cache; 以及更新EventBus的成功标识
                    mCache.remove("login");
                    // The old entry is removed and then replaced with Gson's JSON of this account,
                    // so the login key holds only the latest session.
                    mCache.put("login", new Gson().toJson(accountss));
                    String account = mCache.getString("login");
                    Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-baseActivity-get-" + account);
                    readApp.isLogins = true;
                    // registLoginToast handles SESSION_LOGIN_SUCCESS by posting the AccountEvent,
                    // showing the success toast and possibly finishing.
                    EventBus.getDefault().post(new SessionInfo(SESSION_LOGIN_SUCCESS, accountss.getMsg()));
                    //保存用户密码
                    userPrefs.edit().putString("password", encryptedPassword).apply();
                    //保存手机号
                    userPrefs.edit().putString("mobile", loginMobile).apply();
                    // The two preference writes above store the hash and the mobile that
                    // buildLoginParams captured for this submit, so only a successful login
                    // overwrites them. needLoginIntoApp then takes priority over every other
                    // launch flag.
                    if (needLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                        finish();
                    } else {
                        // When isYouzanLogin or isFromYouzanSource is set, this branch reports
                        // RESULT_SET_LOGIN_INFO to the caller and does not call finish.
                        if (!isYouzanLogin && !isFromYouzanSource) {//有赞登录不走这个方法
                            if (isAskBarLogin || isTopicLogin || isRedirectLogin) {
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                                EventBus.getDefault().postSticky(new SessionInfo.EmptyFlagEvent(true));
                                this.finish();
                            } else {
                                // isFromDetail is checked before isMallCredit here, so a detail
                                // launch posts the ImageGroup event and finishes even when
                                // isMallCredit is also set. A mall-credit launch on its own
                                // fetches the mall URL and finishes later in getHomeMallUrl. When
                                // neither flag is set, the flags are only logged.
                                if (isMallCredit || isFromDetail) {
                                    if (isFromDetail) {
                                        EventBus.getDefault().postSticky(new ImageGroup(0, 0, "from_event", "", 0, null));
                                        this.finish();
                                    } else {
                                        CreditActivity.IS_WAKEUP_LOGIN = true;
                                        getMalllUrlInfo();
                                    }
                                } else {
                                    Logger.error("=====isMallCredit====" + isMallCredit, "=====isFromDetail====" + isFromDetail);
                                }
                            }
                        } else {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                            EventBus.getDefault().postSticky(new SessionInfo.EmptyFlagEvent(true));
                            setResult(RESULT_SET_LOGIN_INFO, new Intent());//设置回传标志
                        }
                    }
                    //打登录的日志
                    Account account_tmp = getAccountInfo();
                    // Runs after every successful password login, whatever route was taken above
                    // and even after finish was called.
                    if (null != account_tmp) {
                        ScoreManager.getInstance().loadUserBaseInfo(account_tmp.getUid() + "");
                    }
                } else {
                    // isLoggingIn is cleared before the failure event is posted so that the
                    // dismissLoadingDialog call in registLoginToast's failure case can close the
                    // dialog.
                    isLoggingIn = false;
                    readApp.isLogins = false;
                    EventBus.getDefault().post(new SessionInfo(SESSION_LOGIN_FAILURE, accountss.getMsg()));
                }
            } else { // 是第三方登陆
                if (accountss.isSuccess()) { // 是第三方登陆成功
                    mCache.remove("login");
                    mCache.put("login", new Gson().toJson(accountss));
                    readApp.isLogins = true;
                    // This path posts the AccountEvent itself, because no SESSION_LOGIN_SUCCESS
                    // event is posted for a third-party login.
                    EventBus.getDefault().postSticky(new SessionInfo.AccountEvent(account));
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                    // A first registration commits score event 1 and then 2. A returning user
                    // commits only 2.
                    if (accountss.isFirstRegister()) {//如果是第一次注册成功
                        ScoreManager.getInstance().commitScoreEvent("1", accountss.getUid() + "");
                        ScoreManager.getInstance().commitScoreEvent("2", accountss.getUid() + "");
                    } else {
                        ScoreManager.getInstance().commitScoreEvent("2", accountss.getUid() + "");
                    }
                    // Every route in this success branch falls through to the finish call after
                    // the nested checks, including the HomeActivity route.
                    if (needLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                    } else {
                        // Here isYouzanLogin shares a branch with the ask-bar, topic and redirect
                        // flags, and isFromYouzanSource is not checked. Unlike the password path,
                        // isMallCredit is tested before isFromDetail.
                        if (isYouzanLogin || isAskBarLogin || isTopicLogin || isRedirectLogin) {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                        } else {
                            if (isMallCredit) {
                                CreditActivity.IS_WAKEUP_LOGIN = true;
                                getMalllUrlInfo();
                            } else {
                                if (isFromDetail) {
                                    EventBus.getDefault().postSticky(new ImageGroup(0, 0, "from_event", "", 0, null));
                                } else {
                                    Account account_tmp = getAccountInfo();
                                    if (null != account_tmp) {
                                        // When the isMustBingPhone resource is exactly 1 and a
                                        // third-party account (uType above 0) has no mobile,
                                        // NewRegisterActivity2 opens with isBingPhone true before
                                        // this screen finishes.
                                        if (account_tmp.getuType() > 0) {//如果是第三方登录
                                            Intent intent = new Intent();
                                            if (getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                                if (StringUtils.isEmpty(account_tmp.getMobile())) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putBoolean("isBingPhone", true);
                                                    bundle.putBoolean("isChangePhone", false);
                                                    intent.putExtras(bundle);
                                                    intent.setClass(activity, NewRegisterActivity2.class);
                                                    startActivity(intent);
                                                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                                                }
                                            }
                                        }
                                        ScoreManager.getInstance().loadUserBaseInfo(account_tmp.getUid() + "");
                                    }
                                }
                            }
                        }
                    }
                    this.finish();
                } else {
                    // Clears every authorization flag so that any platform button can be tapped
                    // again after a failed third-party login.
                    isAuthorizing = false;
                    isQqAuthorizing = false;
                    isSinaAuthorizing = false;
                    isWechatAuthorizing = false;
                    isFacebookAuthorizing = false;
                    readApp.isLogins = false;
                    ReaderApplication.isThirdParyLogin = false;
                    dismissLoadingDialog();
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_fail));
                }
            }

            EventBus.getDefault().postSticky(new SessionInfo.GateEvent(true));
        } else {
            // A null account is handled as a failure for both kinds of login: the per-platform
            // flags and the login flag are reset and the failure toast is shown.
            isQqAuthorizing = false;
            isSinaAuthorizing = false;
            isWechatAuthorizing = false;
            isFacebookAuthorizing = false;
            readApp.isLogins = false;
            dismissLoadingDialog();
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_fail));
        }
        // Cleared last on every path, including those that have already called finish.
        isLoggingIn = false;
    }

    /**
     * Resets the in-progress flags before dismissLoadingDialog, which would otherwise keep the
     * dialog open while isLoggingIn is true.
     */
    @Override
    public void showNetError() {
        readApp.isLogins = false;
        isLoggingIn = false;
        ReaderApplication.isThirdParyLogin = false;
        dismissLoadingDialog();
        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_neterror));
    }

    /**
     * 网络出现异常时提示语
     *
     * @param error
     */
    @Override
    public void showError(String error) {
        // Performs the same reset as showNetError, but toasts the message passed in instead of a
        // fixed string.
        readApp.isLogins = false;
        isLoggingIn = false;
        ReaderApplication.isThirdParyLogin = false;
        dismissLoadingDialog();
        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), error);
    }

    /**
     * Performs the same reset and dismissal as showError, and toasts the given message.
     */
    public void showException(String message) {
        readApp.isLogins = false;
        ReaderApplication.isThirdParyLogin = false;
        isLoggingIn = false;
        dismissLoadingDialog();
        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), message);
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * A right move closes the screen, while leftMoveEvent does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }


    /**
     * Initialises MobSDK with the login_appkey and login_appsecret resources and registers a new
     * SmsEventHandler. It is called from onCreate.
     */
    private void initSmsSdk() {
        MobSDK.init(activity, getResources().getString(R.string.login_appkey), getResources().getString(R.string.login_appsecret));

        SMSSDK.registerEventHandler(new SmsEventHandler());

    }

    private String loginMobile;
    private String serverErrorInfo; //数据连接错误提示语
    private String netErrorInfo;//网络没连接提示语
    private String mobileEmptyInfo;//手机号不能为空提示语
    private String passwordEmptyInfo;//密码不能为空提示语
    private String emailFormatErrorInfo;
    private String agreeEmptyInfo;//协议未勾选提示语

    /**
     * The map holds countryCode, mobile, the password hash and the post_sid resource as sid. As
     * side effects, it stores the hash in encryptedPassword and the phone text in loginMobile, and
     * loginComplete saves both after a successful login.
     */
    private HashMap<String, String> buildLoginParams() {//构造accont请求参数
        //登录参数
        encryptedPassword = HashUtil.md5(edtLoginPassword.getText().toString());
        HashMap<String, String> authParams = new HashMap<String, String>();
        loginMobile = edtLoginPhone.getText().toString();
        authParams.put("countryCode", countryCode);
        authParams.put("mobile", loginMobile);
        authParams.put("password", encryptedPassword);
        authParams.put("sid", getResources().getString(R.string.post_sid));
        return authParams;
    }

    private String protocolUrl;
    private String privacyUrl;

    /**
     * Both page URLs are built from readApp.configUrl. Because this is called from initViews, they
     * keep whatever configUrl held at that moment.
     */
    private void initProtocolUrls() {
        protocolUrl = readApp.configUrl + "/protocol.html";
        privacyUrl = readApp.configUrl + "/privacy.html";
    }


    /**
     * A single handler for the twelve listed ids, dispatched by view id. Every branch except the
     * checkbox first drops rapid repeat taps through ClickUtil.isFastClick. Register, login and
     * the four platform buttons also require isPrivacyAgreed and otherwise open showPrivacyDialog.
     */
    @OnClick({R.id.newlogin_forget_password_tv, R.id.btn_regist, R.id.btn_login, R.id.tv_privcay_html, R.id.tv_protocol_html, R.id.ll_newlogin_qq, R.id.ll_newlogin_wx, R.id.ll_newlogin_wb,R.id.ll_newlogin_facebook,R.id.newlogin_forget_password, R.id.img_checkbox, R.id.tv_login_country_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newlogin_forget_password:
                openForgotPassword();
                break;
            case R.id.newlogin_forget_password_tv:{
                openForgotPassword();
                break;
            }
            case R.id.btn_regist: {
                //注册
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!isPrivacyAgreed) {
                    showPrivacyDialog();
                    return;
                }
                goToRegister();
                break;
            }
            case R.id.btn_login:
                //登录
                if (ClickUtil.isFastClick()) {
                    return;
                }
                onLoginClick();
                break;
            // Flips the stored flag rather than reading the checkbox, forces the checkbox to
            // match, and writes the choice to the cache key that initViews reads on the next
            // launch.
            case R.id.img_checkbox:
                //勾选隐私条款
                if (!isPrivacyAgreed) {
                    isPrivacyAgreed = true;
                    imgCheckbox.setChecked(true);
                    mCache.put("cache_private_where_or_not_approve", "true");

                } else {
                    isPrivacyAgreed = false;
                    imgCheckbox.setChecked(false);
                    mCache.put("cache_private_where_or_not_approve", "false");
                }
                break;
            case R.id.tv_login_country_code: {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The picker receives the current code as currentCode. This screen's label changes
                // only when getCountryCode receives a StringPairEvent.
                Intent intent = new Intent(activity, CountryCodeChoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("currentCode", countryCode);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.ll_newlogin_qq: {
                //qq第三方登录
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!isPrivacyAgreed) {
                    showPrivacyDialog();
                    return;
                }
                // Each platform branch follows the same order: fast-click check, consent check,
                // progress dialog, per-platform busy check, then authorizeThirdParty with that
                // platform's action name.
                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                if (isQqAuthorizing) {
                    ToastUtil.showShort(activity, getResources().getString(R.string.login_waiting));
                    return;
                }
                // A new platform object is created for each tap, and authorizeThirdParty attaches
                // this activity to it as the listener.
                QZone qzone = new QZone();

                authorizeThirdParty(qzone, "isAuthorizeQQ");
                break;
            }
            case R.id.ll_newlogin_wx: {
                //微信第三方登录
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!isPrivacyAgreed) {
                    showPrivacyDialog();
                    return;
                }
                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                if (isWechatAuthorizing) {
                    ToastUtil.showShort(activity, getResources().getString(R.string.login_waiting));
                    return;
                }
                Wechat wechat = new Wechat();

                authorizeThirdParty(wechat, "isAuthorizeWechat");
                break;
            }
            case R.id.ll_newlogin_wb: {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!isPrivacyAgreed) {
                    showPrivacyDialog();
                    return;
                }
                //新浪微博第三方登录
                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                if (isSinaAuthorizing) {
                    ToastUtil.showShort(activity, getResources().getString(R.string.login_waiting));
                    return;
                }
                SinaWeibo weibo = new SinaWeibo();
                authorizeThirdParty(weibo, "isAuthorizeSina");
                break;
            }
            case R.id.ll_newlogin_facebook: {
                //Facebook第三方登录
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!isPrivacyAgreed) {
                    showPrivacyDialog();
                    return;
                }
                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                if (isFacebookAuthorizing) {
                    ToastUtil.showShort(activity, getResources().getString(R.string.login_waiting));
                    return;
                }
                Facebook facebook = new Facebook();
                authorizeThirdParty(facebook, "isAuthorizeFacebook");
                break;
            }
            // The privacy and protocol pages open in LinkWebViewActivity with sharing turned off.
            // Their URLs come from initProtocolUrls.
            case R.id.tv_privcay_html: {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", privacyUrl);
                bundle.putString("title", getResources().getString(R.string.privacy_title_nor));
                bundle.putBoolean("isShowShare", false);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.tv_protocol_html: {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                //跳转用户条例
                Intent intent1 = new Intent(this, LinkWebViewActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", protocolUrl);
                bundle1.putString("title", getResources().getString(R.string.user_rule));
                bundle1.putBoolean("isShowShare", false);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            }
        }
    }

    /**
     * Needs no consent. It sets the application-wide isForget flag and opens NewRegisterActivity2
     * with isForgetOrRegist 2 and the trimmed phone text as forgetPhone.
     */
    private void openForgotPassword() {
        //找回密码和手机注册
        if (ClickUtil.isFastClick()) {
            return;
        }
        ReaderApplication.isForget = true;
        Intent intent2 = new Intent(activity, NewRegisterActivity2.class);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("isForgetOrRegist", 2);
        bundle2.putString("forgetPhone", edtLoginPhone.getText().toString().trim());
        intent2.putExtras(bundle2);
        startActivity(intent2);
    }

    /**
     * Builds whose post_sid equals the verify_base_user_sid resource go to UserInfoVerifyActivity
     * first, and other builds open NewRegisterActivity2 with an empty otherID. Both routes pass
     * isForgetOrRegist 0 and need_login_into_app.
     */
    private void goToRegister() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        ReaderApplication.isForget = false;
        // 需要校验用户信息的站点先进入校验页
        if (getResources().getString(R.string.post_sid).equals(getResources().getString(R.string.verify_base_user_sid))) {
            Intent intent = new Intent(activity, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(activity, NewRegisterActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putString("otherID", "");
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Checks consent first, then shows a one-button dialog for an empty phone field, then a toast
     * for a trimmed phone longer than 11 characters, then posts SESSION_EMPTY_PASSWORD for an
     * empty password. For example, a 12-character number stops at the length check. Only input
     * that passes every check reaches the presenter.
     */
    private void onLoginClick() {
        if (!isPrivacyAgreed) {
            showPrivacyDialog();
        } else {
            if (edtLoginPhone.getText().toString().trim().equals("")) {
                //提示框设置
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
            } else if (edtLoginPhone.getText().toString().trim().length() > 11) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_phone_error));
                return;
            }
            if (edtLoginPassword.getText().toString().trim().equals("")) {
                EventBus.getDefault().post(new SessionInfo(SESSION_EMPTY_PASSWORD, ""));
            } else {
                // Set before the dialog and the request so that dismissLoadingDialog keeps the
                // progress dialog open until a result callback clears it.
                isLoggingIn = true;
                showMdDialog(getResources().getString(R.string.ssdk_instapaper_logining));
                loginPresenter.login(buildLoginParams());
            }
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, uses the theme colour and the app
     * typeface, and is stored in loadingDialog. It stays until dismissLoadingDialog or
     * getHomeMallUrl closes it.
     */
    private void showMdDialog(String showMsg) {
        MaterialDialog.Builder builder =
                new MaterialDialog.Builder(this);
        builder.content(showMsg);
        builder.cancelable(false);
        builder.widgetColor(themeColor);
        builder.progress(true, 0);
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        loadingDialog = builder.show();

    }


    /**
     * Dismisses the dialog unless a password login is still running, then unregisters from
     * EventBus to pair with the register call in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        isAuthorizing = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Declared static so it holds no reference to the activity. Each SMS SDK callback's event,
     * result and data is forwarded unchanged as an EmptyPayloadEvent.
     */
    private static class SmsEventHandler extends EventHandler {
        /**
         * 在操作之后被触发
         *
         * @param event
         * @param result
         * @param data
         */
        @Override
        public void afterEvent(int event, int result, Object data) {
            EventBus.getDefault().post(new SessionInfo.EmptyPayloadEvent(event, result, data));
            return;
        }
    }


    /**
     * 注册之间切换
     *
     * @param visibilityEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RegistToLogin(SessionInfo.VisibilityEvent visibilityEvent) {
        // The sticky event is removed before it is acted on, so it is consumed once. A visible
        // value of true closes this screen, and false only consumes the event.
        EventBus.getDefault().removeStickyEvent(visibilityEvent);
        if (visibilityEvent.visible) {
            this.finish();
        }
    }

    /**
     * These session ids are posted by this class and matched in registLoginToast, where 6, 7, 8, 9
     * and 11 appear as bare numbers. RESULT_SET_LOGIN_INFO is the result code loginComplete sets
     * for the caller.
     */
    private static final int SESSION_LOGIN_SUCCESS = 12;
    private static final int SESSION_LOGIN_FAILURE = 13;
    private static final int SESSION_EMPTY_PASSWORD = 10;
    private static final int RESULT_SET_LOGIN_INFO = 0x11;

    /**
     * Maps session ids to feedback on the main thread. Success posts the account and finishes
     * unless isMallCredit is set without isFromDetail, and failure toasts the account's message.
     * The auth ids also dismiss the dialog, and the remaining ids toast strings loaded in
     * initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(SessionInfo sessionInfo) {
        switch (SessionInfo.sessionId) {
            case SESSION_LOGIN_SUCCESS:
                EventBus.getDefault().postSticky(new SessionInfo.AccountEvent(account));
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                dismissLoadingDialog();
                if (!isMallCredit) {
                    this.finish();
                }
                if (isFromDetail) {
                    this.finish();
                }
                break;
            case SESSION_LOGIN_FAILURE:
                // account is the value loginComplete stored just before it posted the failure
                // event.
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), account.getMsg());
                dismissLoadingDialog();
                break;
            case 7:
                showToast(netErrorInfo);
                break;
            case 6:
                showToast(serverErrorInfo);
                break;
            case 8:
                showToast(mobileEmptyInfo);
                break;
            case SESSION_EMPTY_PASSWORD:
                showToast(passwordEmptyInfo);
                break;
            case 11:
                showToast(agreeEmptyInfo);
                break;
            // Uses SessionInfo.sessionName as the toast text.
            case SESSION_LOGINING:
                showToast(SessionInfo.sessionName);
                break;
            case SESSION_AUTH_CANCEL:
                showToast(getResources().getString(R.string.auth_cancel));
                dismissLoadingDialog();
                break;
            case SESSION_AUTH_ERROR:
                showToast(getResources().getString(R.string.auth_error));
                dismissLoadingDialog();
                break;
            case 9://email
                showToast(emailFormatErrorInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Toast显示
     *
     * @param sessionName
     */
    private void showToast(String sessionName) {
        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), sessionName);
    }


    /**
     * 成功后回掉
     *
     * @param platform
     * @param i
     * @param hashMap
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Results that arrive after isAuthorizing was cleared are dropped. For action code 8, it
        // posts an authorizing event and a logining message that names the platform. Any accepted
        // result then derives the platform type from the platform's string form and passes the map
        // and user id to loginWithThirdParty.
        if (isAuthorizing) {
            if (i == 8) {
                EventBus.getDefault().post(new SessionInfo(SESSION_AUTHORIZING, getResources().getString(R.string.auth_complete)));
                // QZone gets a fixed label, while SinaWeibo and Wechat get string resources. Any
                // other platform, Facebook included, shows its own getName value.
                String name = QZone.NAME.equals(platform.getName()) ? "QQ" :
                        SinaWeibo.NAME.equals(platform.getName()) ? getResources().getString(R.string.ssdk_sinaweibo) :
                                Wechat.NAME.equals(platform.getName()) ? getResources().getString(R.string.weixin) : platform.getName();
                EventBus.getDefault().post(new SessionInfo(SESSION_LOGINING, getResources().getString(R.string.logining, name)));
            }
            Logger.info("NewLoginActivity", "res===" + hashMap);
            Logger.info("NewLoginActivity", "User Name===" + platform.getDb().getUserName());
            Logger.info("NewLoginActivity", "User ID===" + platform.getDb().getUserId());

            // Matching is a case-sensitive substring test on toString. The Facebook check looks
            // for lowercase text, unlike the other three.
            if (platform.toString().contains("SinaWeibo")) {
                thirdPartyType = "SinaWeibo";
            } else if (platform.toString().contains("QZone")) {
                thirdPartyType = "QZone";
            } else if (platform.toString().contains("Wechat")) {
                thirdPartyType = "Wechat";
            } else if (platform.toString().contains("facebook")) {
                thirdPartyType = "facebook";
            }

            loginWithThirdParty(thirdPartyType, hashMap, platform.getDb().getUserId());
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Only action code 8 resets the flags and posts SESSION_AUTH_ERROR, which registLoginToast
        // turns into a toast and a dismissal. Other codes only print the stack trace.
        if (i == 8) {
            isAuthorizing = false;
            isQqAuthorizing = false;
            isSinaAuthorizing = false;
            isWechatAuthorizing = false;
            isFacebookAuthorizing = false;
            EventBus.getDefault().post(new SessionInfo(SESSION_AUTH_ERROR, getResources().getString(R.string.auth_error)));
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // For action code 8, performs the same reset as onError but posts SESSION_AUTH_CANCEL.
        // Other codes are ignored.
        if (i == 8) {
            isAuthorizing = false;
            isQqAuthorizing = false;
            isSinaAuthorizing = false;
            isWechatAuthorizing = false;
            isFacebookAuthorizing = false;
            EventBus.getDefault().post(new SessionInfo(SESSION_AUTH_CANCEL, getResources().getString(R.string.auth_cancel)));
        }
    }

    /**
     * Ids used by the authorization callbacks. Those used as case labels in registLoginToast must
     * stay distinct from each other and from the bare numbers there.
     */
    private static final int SESSION_AUTHORIZING = 5;
    private static final int SESSION_LOGINING = 2;
    private static final int SESSION_AUTH_CANCEL = 3;
    private static final int SESSION_AUTH_ERROR = 4;

    /**
     * Marks authorization as running overall and for the platform named by action; Facebook's name
     * is matched ignoring case and the others exactly. It then calls removeAccount(true),
     * registers this activity for callbacks, passes false to SSOSetting and calls showUser(null).
     * Results come back through onComplete, onError or onCancel.
     */
    private void authorizeThirdParty(Platform plat, String action) {
        isAuthorizing = true;
        Logger.info("NewLoginActivity", "authorize执行了");
        Logger.info("NewLoginActivity", "plat==" + plat.toString() + "-authorize-" + action);
        if (action != null && action.equals("isAuthorizeQQ")) {
            isQqAuthorizing = true;
        } else if (action != null && action.equals("isAuthorizeSina")) {
            isSinaAuthorizing = true;
        } else if (action != null && action.equals("isAuthorizeWechat")) {
            isWechatAuthorizing = true;
        } else if (action != null && action.equalsIgnoreCase("isAuthorizeFacebook")) {
            isFacebookAuthorizing = true;
        }
        plat.removeAccount(true);
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * While a password login is running, every key returns false without the base handling, so
     * Back cannot leave the screen. Otherwise any key clears isAuthorizing before the base
     * handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isLoggingIn) {
            return false;
        }
        if (isAuthorizing) {
            isAuthorizing = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Submits the login for editor action 2 or for a key event with code 66. The event can be
     * null, which is why it is checked. Returning true marks the action as handled.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == 2 ||
                (event != null && event.getKeyCode() == 66)) {
            onLoginClick();
            // when login is enter as done
            return true;
        }
        return false;
    }

    /**
     * Sets the application-wide login flags before the request, and a null or empty map skips the
     * request. Each platform reads its own nickname and photo keys and gets a uType: QZone 2,
     * SinaWeibo 1, Wechat 3, facebook 4. An unrecognised name sends empty strings.
     */
    private void loginWithThirdParty(String mediaName, HashMap<String, Object> set,
                                     String userId) {
        readApp.isLogins = true;
        ReaderApplication.isThirdParyLogin = true;
        if (set != null && set.size() > 0) {
            String uType = "";
            String NICKNAME = "";
            String userPhoto = "";

            if (mediaName.equals("QZone")) {
                NICKNAME = MapUtil.getStringValue(set, "nickname");
                userPhoto = MapUtil.getStringValue(set, "figureurl_qq_2");
                uType = "2";
            } else if (mediaName.equals("SinaWeibo")) {
                NICKNAME = MapUtil.getStringValue(set, "name");
                userPhoto = MapUtil.getStringValue(set, "avatar_large");
                uType = "1";
            } else if (mediaName.equals("Wechat")) {
                NICKNAME = MapUtil.getStringValue(set, "nickname");
                userPhoto = MapUtil.getStringValue(set, "headimgurl");
                uType = "3";
            } else if (mediaName.equals("facebook")) {
                NICKNAME = MapUtil.getStringValue(set, "nickname");
                userPhoto = MapUtil.getStringValue(set, "headimgurl");
                uType = "4";
            }
            // The nickname is cut to its first 12 chars, so a 15-character name keeps indexes 0 to
            // 11. buildThirdPartyParams applies the same cap.
            if (NICKNAME != null && NICKNAME.length() > 12) {
                NICKNAME = NICKNAME.substring(0, 12);
            }
            Logger.info("NewLoginActivity", "NICKNAME===" + NICKNAME + ",userPhoto===" + userPhoto + ",userId===" + userId);
            // The platform user id is cached here as thirdPartyUserId and again as thirdCode in
            // buildThirdPartyParams.
            mCache.put("thirdPartyUserId", userId);
            loginPresenter.loginThirdParty(buildThirdPartyParams(uType, NICKNAME, userId), userPhoto);
        }
    }

    /**
     * Builds a raw map whose code entry is the platform user id. A uType of 4 comes from the
     * facebook branch of loginWithThirdParty. owncity is read from LocationUtil.getCity at call
     * time.
     */
    private HashMap buildThirdPartyParams(String uType, String nickName, String userId) {
        HashMap map = new HashMap();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("code", userId);
        mCache.put("thirdCode", userId);
        map.put("uType", uType); // 类型 1-新浪微博，2-腾讯qq 3:微信
        if (nickName != null && nickName.length() > 12) {
            nickName = nickName.substring(0, 12);
        }
        map.put("nickName", nickName);
        map.put("owncity", LocationUtil.getCity()); // 用户所在地
        return map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, and the SMS SDK is set up after it.
        super.onCreate(savedInstanceState);
        // 初始化化SDK
        initSmsSdk();
    }

    /**
     * Refreshes account from getAccountInfo and creates and starts a new HomeMallPresenter on each
     * call. The uid is sent only when readApp.isLogins is set and an account exists; otherwise an
     * empty uid is sent with redirectUrl. The answer arrives in getHomeMallUrl.
     */
    public void getMalllUrlInfo() {
        account = getAccountInfo();
        mallUrlLoader = new HomeMallPresenter(this);
        mallUrlLoader.start();
        if (readApp.isLogins && account != null) {
            mallUrlLoader.loadMallUrl(account.getUid() + "", redirectUrl);
        } else {
            mallUrlLoader.loadMallUrl("", redirectUrl);
        }
    }

    @Override
    public void getHomeMallUrl(String url) {
        // An empty URL does nothing, so the progress dialog and the screen stay as they are. A
        // non-empty URL is posted as a sticky TextEvent before the dialog is dismissed and the
        // screen closes.
        if (!StringUtils.isEmpty(url)) {
            EventBus.getDefault().postSticky(new SessionInfo.TextEvent(url));
            dismissLoadingDialog();
            finish();
        }
    }

    /**
     * Reads the launch flags from the given bundle, where absent boolean keys read as false and an
     * absent redirect reads as null. isYouzanFrom and isNewLogin are copied only when present and
     * otherwise keep their false defaults.
     */
    @Override
    protected void initArguments(Bundle savedInstanceState) {
        isMallCredit = savedInstanceState.getBoolean("isMallCredit");
        isYouzanLogin = savedInstanceState.getBoolean("isYouzanLogin");
        if (savedInstanceState.containsKey("isYouzanFrom")) {
            isFromYouzanSource = savedInstanceState.getBoolean("isYouzanFrom");
        }
        isAskBarLogin = savedInstanceState.getBoolean("isAskBarLogin");
        isTopicLogin = savedInstanceState.getBoolean("isTopicLogin");
        isRedirectLogin = savedInstanceState.getBoolean("isRedirectLogin");
        redirectUrl = savedInstanceState.getString("redirect");
        isFromDetail = savedInstanceState.getBoolean("isdetail");
        needLoginIntoApp = savedInstanceState.getBoolean("need_login_into_app", false);
        if (savedInstanceState.containsKey("isNewLogin")) {
            isNewLoginStyle = savedInstanceState.getBoolean("isNewLogin");
        }

    }
}
