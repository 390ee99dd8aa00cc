/*
 * Shows the signed-in user's profile for editing: avatar, nickname, address and password, plus
 * binding a phone number and logging out. initArguments sets loginType from the stored account,
 * where "1" means a third-party login. initData copies the account into the string fields and the
 * views. submitChanges validates the form, turns it into a request map with buildModifyParams and
 * sends it through ModifyInfoPresenter. That presenter's modifyInfo callback then takes one of two
 * paths. With loginType "1" it saves the account locally. Otherwise it clears the cached login and
 * logs in again through LoginPresenter, which ends in loginComplete. An avatar change runs picker
 * or camera, then onActivityResult, showSelectedImage, retryUploadHead and uploadHeadImage, and
 * finally submits the uploaded URL the same way. Fields such as faceUrl, photoPath, isHeadUpdate
 * and passwordChanged carry state between these callbacks.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.activity.PlainPopupWindow;
import com.galvovex.hegang.activity.SelectPictureActivity;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.BaseAppCompatActivity;
import com.galvovex.hegang.base.PermissionActivity;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.OssUploader;
import com.galvovex.hegang.common.SessionInfo.AccountEvent;
import com.galvovex.hegang.common.SessionInfo.GateEvent;
import com.galvovex.hegang.common.SessionInfo.NameEvent;
import com.galvovex.hegang.common.SessionInfo.NamedValueEvent;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.mvp.presenter.LoginPresenter;
import com.galvovex.hegang.mvp.presenter.ModifyInfoPresenter;
import com.galvovex.hegang.memberCenter.view.LoginView;
import com.galvovex.hegang.memberCenter.view.ModifyInfoView;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.CursorTintUtil;
import com.galvovex.hegang.util.HashUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.TypefaceEditText;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;
import com.galvovex.hegang.widget.materialdialogs.DialogAction;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.StorageUtil;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.youzan.androidsdk.YouzanSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料
 */
public class PersonalInfoActivity extends BaseActivity implements ModifyInfoView,LoginView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.personal_info_head)
    CircleImageView personalInfoHead;           // 头像
    @Bind(R.id.personal_info_change_head)
    RelativeLayout personalInfoChangeHead;      // 更改头像
    @Bind(R.id.personal_info_et_nickname)
    TypefaceEditText personalInfoEtNickname;  // 昵称
    @Bind(R.id.personal_info_et_email)
    TypefaceEditText personalInfoEtEmail;        // 邮箱
    @Bind(R.id.personal_info_et_adress)
    TypefaceEditText personalInfoEtAdress;    // 地址
    @Bind(R.id.personal_info_oldpassword)
    TypefaceEditText personalInfoOldpassword;  // 旧密码
    @Bind(R.id.personal_info_et_newpassword)
    TypefaceEditText personalInfoEtNewpassword; // 新密码
    @Bind(R.id.personal_info_et_repeat_password)
    TypefaceEditText personalInfoEtRepeatPassword; // 再次输入密码
    @Bind(R.id.personal_info_confirm)
    TextView personalInfoConfirm;          // 提交
    @Bind(R.id.layout_password_old)
    LinearLayout layout_password_old;
    @Bind(R.id.layout_password_new)
    LinearLayout layout_password_new;
    @Bind(R.id.layout_password_new_repeat)
    LinearLayout layout_password_new_repeat;
    @Bind(R.id.layout_phone)
    LinearLayout layout_phone;
    @Bind(R.id.tv_others_phone)
    TypefaceTextViewInCircle tvOthersPhone;
    @Bind(R.id.tv_bing_phone_btn)
    TypefaceTextViewInCircle tvOthersPhoneBtn;
    @Bind(R.id.v1) View v1;
    @Bind(R.id.v2) View v2;
    @Bind(R.id.v3) View v3;
    @Bind(R.id.v4) View v4;
    /**
     * These are snapshot strings. loadAccountFields fills them from the account. submitChanges
     * later overwrites nickName, email, address and newPassword from the inputs before validating.
     * uploadHeadImage overwrites faceUrl with the uploaded URL.
     */
    private String userId, nickName, faceUrl, email, address, newPassword;
    /**
     * initViews chooses this from themeGray: 1 gives the grey color, 0 parses
     * themeData.themeColor, and any other value uses the theme_color resource. It colors the
     * buttons, the dialog actions, the progress widget and the repeat-password cursor.
     */
    private int themeColor;
    private int toolbarIconColor;
    /**
     * Both lists hold at most one entry. The gallery and camera branches of onActivityResult clear
     * them and then add the chosen file's name and path.
     */
    private ArrayList<String> selectedFileNames = new ArrayList<String>();
    private ArrayList<String> selectedFilePaths = new ArrayList<String>();
    /**
     * showSelectedImage rebuilds this object each time it decodes an image.
     */
    private BitmapFactory.Options bitmapOptions;
    /**
     * presenter sends profile modifications. modifyPresenter is only created after a successful
     * modification for a non-third-party account, in order to log in again with the stored
     * password.
     */
    private ModifyInfoPresenter presenter = null;
    private LoginPresenter modifyPresenter = null;
    /**
     * Opened in initData as "user_info". The "password" key holds the MD5 hash of the password.
     * validateInput compares against it, modifyInfo rewrites it and buildPasswordParams sends it.
     */
    private SharedPreferences userPrefs = null;
    /**
     * buildModifyParams sets this when the request carries a new password. modifyInfo then stores
     * the new hash after a successful response and clears the flag.
     */
    private boolean passwordChanged = false;
    private PlainPopupWindow popupDialog;
    /**
     * Request codes for the system camera, the system gallery and SelectPictureActivity's crop.
     * PictureSelector results come back separately under the literal code 188.
     */
    protected int requestCodeCamera = 1000;
    protected int requestCodeGallery = 1001;
    protected int requestCodeCrop = 1002;
    protected String photoFileName;
    /**
     * The path of the image being used as the avatar. It comes from the camera file, the crop
     * result or the picker's cut path. The upload failure paths delete the file at this path.
     */
    protected String photoPath;
    private MaterialDialog headDialog;
    private MaterialDialog loadingDialog;
    private String savedPassword = null;
    public Account account = null;
    /**
     * Replaced by each 188 result. It is passed back to the gallery picker as the already-selected
     * set.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();//相册
    private boolean isRegistLogin = false;
    /**
     * "1" for accounts whose isIsThirdPartyLogin is true, otherwise "". It controls which rows
     * initViews shows, what password is sent, and how modifyInfo finishes.
     */
    private String loginType = "";
    /**
     * Counts the upload attempts for one image. showSelectedImage resets it to 0, and
     * retryUploadHead allows up to 3 attempts.
     */
    private int uploadRetryCount = 0;
    /**
     * Chooses between the info-updated and the header-updated success text in modifyInfo.
     */
    private boolean isHeadUpdate = false;
    /**
     * After refreshAccountViews runs with an account, exactly one of these two is true: bind when
     * there is no mobile, change when there is one. Both are passed to NewRegisterActivity2.
     */
    private boolean showBindPhone = false;
    private boolean showChangePhone = false;
    /**
     * Flipped by the eye row in onClick. It only affects the new-password field.
     */
    private boolean passwordVisible = false;//显示密码

    @Bind(R.id.lay_person_pwd_show) LinearLayout layPwdShow;
    @Bind(R.id.iv_person_pwd_show) ImageView ivPwdShow;




    /**
     * The application context is cast to ThemeData. In this class themeGray 1 means grey mode: a
     * grey status bar, white toolbar icons and grayscale images.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    // 编辑信息
    @Override
    protected void initData() {
        // isRegistLogin comes from initArguments, and when it is set a reminder toast about the
        // username is shown.
        if (isRegistLogin) {
            ToastUtil.showLong(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_persion_username));
        }

        // Mode 0 is MODE_PRIVATE, so only this app can read the stored password hash.
        userPrefs = getSharedPreferences("user_info", 0);

        // The account is read once here and kept in the account field. Later callbacks call
        // getAccountInfo again to get the latest stored copy.
        account = getAccountInfo();
        // When account is null nothing is copied and faceUrl stays null, so the default head
        // drawable is shown below.
        loadAccountFields(account);
        if (faceUrl != null && !faceUrl.equals("")) {
            com.bumptech.glide.Glide.with(activity).load(faceUrl)
                    .placeholder(R.drawable.me_icon_head)
                    .into(personalInfoHead);

            // In grey mode the head view is turned grayscale right after its load is requested.
            if (themeData.themeGray == 1) {
                ImageUtil.toGrayscale(personalInfoHead);
            }
        } else {
            personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
        }
        refreshAccountViews();
        // The presenter must exist before submitChanges or uploadHeadImage run, because both call
        // presenter.modifyLoginInfo.
        presenter = new ModifyInfoPresenter(this);
        presenter.start();
    }
    /**
     * Fills the nickname, address and phone views from account and sets the phone button's mode.
     * It does nothing when account is null.
     */
    private void refreshAccountViews() {
        if (account != null) {
            // This is the same nickname fallback as loadAccountFields. If the nickname is empty
            // and the mobile is "12345678" (length 8), substring(2, 8) gives "345678", so the
            // field shows the app name followed by "345678". A mobile shorter than 6 characters
            // falls through to the empty nickname.
            if (StringUtils.isEmpty(account.getNickName()) && account.getMobile() != null && account.getMobile().length() >= 6) {
                personalInfoEtNickname.setText(getResources().getString(R.string.app_name)
                        + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length()));

            } else {
                personalInfoEtNickname.setText(account.getNickName());
            }
            personalInfoEtAdress.setText(account.getAddress());
            tvOthersPhone.setText(account.getMobile());

            // An empty mobile labels the button for binding a phone; otherwise it is labelled for
            // rebinding. The two flags are passed as extras when the button is clicked.
            if (StringUtils.isEmpty(account.getMobile())){
                tvOthersPhoneBtn.setText(activity.getResources().getString(R.string.other_bing_phone_text));
                showBindPhone = true;
                showChangePhone = false;
            }else {
                tvOthersPhoneBtn.setText(activity.getResources().getString(R.string.other_bing_phone_again_text));
                showBindPhone = false;
                showChangePhone = true;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_personal_info;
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
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色

            // The theme color is only chosen inside this SDK 21 branch, next to the status-bar
            // color that uses it.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor=getResources().getColor(R.color.theme_color);
            }
            applyStatusBarColor();//设置状态栏颜色
        }

        // If the toolbar_icon_bg resource has the same value as theme_color, the icon follows the
        // runtime theme color. Otherwise it keeps its own color. Grey mode then forces white
        // either way.
        if(getResources().getColor(R.color.toolbar_icon_bg)==getResources().getColor(R.color.theme_color)){
            toolbarIconColor= themeColor;
        }else{
            toolbarIconColor=getResources().getColor(R.color.toolbar_icon_bg);
        }

        if (themeData.themeGray == 1) {
            toolbarIconColor=getResources().getColor(R.color.white);
        }

        // Registered here and unregistered in onDestroy. Because updateOtherPhone is a sticky
        // subscriber, a NamedValueEvent that is already pending is delivered as soon as
        // registration happens.
        EventBus.getDefault().register(this);

        // The toolbar submit image is hidden but keeps its space. It is tinted with the icon color
        // chosen above.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ok),
                ColorStateList.valueOf(toolbarIconColor)));
        // Third-party accounts have no local password, so the three password rows and the dividers
        // v1 to v3 are hidden. The phone row and v4 are shown instead. Other accounts only lose
        // the phone row.
        if ("1".equalsIgnoreCase(loginType)) {
            layout_password_old.setVisibility(View.GONE);
            layout_password_new.setVisibility(View.GONE);
            layout_password_new_repeat.setVisibility(View.GONE);
            layout_phone.setVisibility(View.VISIBLE);
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            v4.setVisibility(View.VISIBLE);
        } else {
            layout_phone.setVisibility(View.GONE);
        }

        //圆角的Button
        GradientDrawable myGrad = new GradientDrawable();
        // Rounded fill and a 1px stroke in the theme color with a 15px radius. It is handed to
        // BitmapUtils.createStateDrawable together with a shared drawable resource for the other
        // states.
        myGrad.setColor(themeColor);
        myGrad.setCornerRadius(15);
        myGrad.setStroke(1, themeColor);
        personalInfoConfirm.setBackgroundDrawable(BitmapUtils.createStateDrawable(this,
                myGrad, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));
        //圆角的Button
        GradientDrawable myGrad2 = new GradientDrawable();
        // The phone button uses the same theme fill but a 32px radius. Here the gradient is the
        // second argument, and the forgetpwd_nomal drawable fills the other positions.
        myGrad2.setColor(themeColor);
        myGrad2.setCornerRadius(32);
        myGrad2.setStroke(1, themeColor);
        tvOthersPhoneBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(this,
                getResources().getDrawable(R.drawable.forgetpwd_nomal), myGrad2, getResources().getDrawable(R.drawable.forgetpwd_nomal),
                getResources().getDrawable(R.drawable.forgetpwd_nomal)));

        CursorTintUtil.setCursorColor(personalInfoEtRepeatPassword,themeColor);
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // Reads the flag from the bundle passed in. Missing keys default to false.
        isRegistLogin = savedInstanceState.getBoolean("isRegistLogin", false);
        Account accountDetail = getAccountInfo();
        // Only a third-party account changes loginType. Otherwise it keeps the initial "".
        if (accountDetail != null && accountDetail.isIsThirdPartyLogin()) {
            loginType = "1";

        }

    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.login_persion_info);
    }

    /**
     * Presenter loading and error callbacks are left empty. This activity manages its own progress
     * dialog through showMdDialog and dismissLoading.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    public void setLayoutErrorShow(boolean isShow) {
    }

    /**
     * LoginPresenter calls this after the re-login started in modifyInfo. On success the account
     * is serialized with Gson and stored through updateAccountInfo, the progress dialog is closed
     * and the app is marked as logged in. A null account only shows a failure toast. Both branches
     * finish the activity.
     */
    @Override
    public void loginComplete(Account account,boolean  flag) {
        if (account != null){
            Gson gson = new Gson();
            String logString = gson.toJson(account);
            updateAccountInfo(logString);

            dismissLoading();
            readApp.isLogins = true;
            // The event is posted sticky, so subscribers that register later still receive the
            // refreshed account.
            EventBus.getDefault().postSticky(new AccountEvent(account));
            finish();
        }else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_fail));
            finish();
        }
    }

    @Override
    public void modifyInfo(String response) {


            // For third-party accounts the response is not parsed. The stored account is patched
            // from the activity's faceUrl, nickName, address and userId fields, saved, broadcast,
            // and the screen is closed.
            if ("1".equals(loginType)) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), !isHeadUpdate ? getResources().getString(R.string.login_update_info_success) : getResources().getString(R.string.login_update_header_success));
                dismissLoading();
                account = getAccountInfo();
                account.setFaceUrl(faceUrl);
                account.setNickName(nickName);
                account.setAddress(address);
                account.userID = userId;
                Gson gson = new Gson();
                String logString = gson.toJson(account);
                updateAccountInfo(logString);

                readApp.isLogins = true;
                EventBus.getDefault().postSticky(new AccountEvent(account));
                finish();
                return;

            } else {
                // This local account shadows the field. It only carries the server's success flag
                // for this response.
                Account account = Account.objectFromData(response);
                if (account != null && account.isSuccess()) {
                    if (passwordChanged) {
                        // The hash of the new password is saved before logging in again, because
                        // buildPasswordParams reads this key to build the login request.
                        userPrefs.edit().putString("password", HashUtil.md5(newPassword)).apply();
                        passwordChanged = false;
                    }
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), !isHeadUpdate ? getResources().getString(R.string.login_update_info_success) : getResources().getString(R.string.login_update_header_success));

                    // The cached login entry is removed and isLogins set to false before the new
                    // login. loginComplete stores the fresh account afterwards.
                    boolean is = mCache.remove("login");
                    Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-modifyInfo-is delete-" + is);

                    readApp.isLogins = false;
                    modifyPresenter = new LoginPresenter(this, this);
                    modifyPresenter.start();
                    modifyPresenter.login(buildPasswordParams());
                } else {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_update_fail));
                    dismissLoading();
                }
            }

        // The third-party branch returns earlier, so this reset only runs after the other branch.
        isHeadUpdate = false;
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    @OnClick({R.id.img_right_submit, R.id.personal_info_confirm, R.id.personal_info_change_head,R.id.lay_person_pwd_show,R.id.tv_bing_phone_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens a dialog with two option rows. Both rows use pickerClickListener, which picks
            // camera or gallery from the row id. headDialog is kept so the listener can close it.
            case R.id.personal_info_change_head:  // 更改头像弹框
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.customView(R.layout.view_personal_header, true);
                builder.typeface(readApp.getInstace().getTypeface(),readApp.getInstace().getTypeface());
                headDialog = builder.show();
                View view1 = headDialog.getCustomView();
                LinearLayout lay1 = (LinearLayout) view1.findViewById(R.id.view_personal_lay1);
                ImageView iv1 = (ImageView) view1.findViewById(R.id.view_personal_iv1);

                LinearLayout lay2 = (LinearLayout) view1.findViewById(R.id.view_personal_lay2);
                ImageView iv2 = (ImageView) view1.findViewById(R.id.view_personal_iv2);

                // Only grey mode replaces the two option icons and turns them grayscale.
                if (themeData.themeGray == 1) {
                    com.bumptech.glide.Glide.with(activity)
                            .load(R.drawable.icon_person_photo)
                            .into(iv1);

                    com.bumptech.glide.Glide.with(activity)
                            .load(R.drawable.icon_person_gallery)
                            .into(iv2);

                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(iv2);
                        ImageUtil.toGrayscale(iv1);
                    }
                }

                lay1.setOnClickListener(pickerClickListener);

                lay2.setOnClickListener(pickerClickListener);

                break;
            case R.id.personal_info_confirm:  // 普通提交
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The soft keyboard is hidden before submitChanges runs, since it may show dialogs
                // or toasts.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                submitChanges();
                break;

            case R.id.img_right_submit:  // 退出登录
                MaterialDialog.Builder builder2 = new MaterialDialog.Builder(activity);
                builder2.content(getResources().getString(R.string.login_exit));
                builder2.positiveText(getString(R.string.base_sure));
                builder2.positiveColor(themeColor);
                builder2.negativeText(getString(R.string.base_cancle));
                builder2.negativeColor(themeColor);
                // Confirming logout either asks a second time and then exits the whole app, or
                // logs out and closes only this screen. The is_need_login_into_app resource
                // decides which: the value "1" selects the first path.
                builder2.onPositive(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        String iaNeedLogin = activity.getResources().getString(R.string.is_need_login_into_app);
                        boolean isNeedLogin = !StringUtils.isEmpty(iaNeedLogin) && iaNeedLogin.equals("1") ? true : false;
                        if(isNeedLogin) {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                            builder.content(getResources().getString(R.string.logout_tips));
                            builder.positiveText(getString(R.string.base_sure));
                            builder.positiveColor(themeColor);
                            builder.negativeText(getString(R.string.base_cancle));
                            builder.negativeColor(themeColor);
                            builder.onPositive(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                    // This logout path removes the cached login and posts sticky
                                    // GateEvent(true) and NameEvent("LoginOut") for other screens.
                                    // It also clears isLogins and logs out of the Youzan SDK
                                    // before finishing.
                                    boolean is = mCache.remove("login");
                                    Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-personal_info_confirm-is delete-" + is);

                                    EventBus.getDefault().postSticky(new GateEvent(true));
                                    readApp.isLogins = false;
                                    EventBus.getDefault().postSticky(new NameEvent("LoginOut"));
                                    YouzanSDK.userLogout(activity);
                                    finish();
                                    getBaseApplication().exitApp();
                                }
                            });
                            builder.typeface(readApp.getInstace().getTypeface(),readApp.getInstace().getTypeface());
                            builder.show();


                        }else{
                            // This is the same logout sequence as above, without the second
                            // confirmation and without calling exitApp.
                            boolean is = mCache.remove("login");
                            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-personal_info_confirm-is delete-" + is);

                            EventBus.getDefault().postSticky(new GateEvent(true));
                            readApp.isLogins = false;
                            EventBus.getDefault().postSticky(new NameEvent("LoginOut"));
                            YouzanSDK.userLogout(activity);
                            finish();




                        }

                    }
                });
                builder2.typeface(readApp.getInstace().getTypeface(),readApp.getInstace().getTypeface());
                builder2.show();


                break;
            case R.id.tv_bing_phone_btn://绑定其他手机号

                // ClickUtil.isFastClick drops repeated taps, so the phone screen opens only once
                // per burst of taps.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(activity, NewRegisterActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", showBindPhone);
                bundle.putBoolean("isChangePhone", showChangePhone);
                intent.putExtras(bundle);

                startActivity(intent);
                break;

            case R.id.lay_person_pwd_show://密码显示

                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Only the new-password field switches between plain and masked text. The eye icon
                // is swapped to match through Glide.
                passwordVisible=!passwordVisible;

                if (passwordVisible) {
                    com.bumptech.glide.Glide.with(activity).load(R.drawable.icon_eye_open).placeholder(R.drawable.icon_eye_close)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(ivPwdShow);

                    personalInfoEtNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    com.bumptech.glide.Glide.with(activity).load(R.drawable.icon_eye_close).placeholder(R.drawable.icon_eye_close)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(ivPwdShow);

                    personalInfoEtNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }

                break;


        }
    }

    /**
     * Both dialogs are dismissed first so the picker opens on a clear screen. Ids from both the
     * popup layout and the header dialog map to the same two actions.
     */
    private View.OnClickListener pickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (popupDialog != null) {
                popupDialog.dismiss();
            }
            if (headDialog != null) {
                headDialog.dismiss();
            }
            switch (v.getId()) {
                case R.id.modify_userinfo_take_photo:
                case R.id.view_personal_lay1:

                    // The camera needs CAMERA and WRITE_EXTERNAL_STORAGE. If either is denied, the
                    // user is sent toward the settings page with the camera rationale.
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                        }

                        @Override
                        public void onGranted() {
                            // Under scoped storage, PictureSelector's own camera is used, with
                            // cropping to 400x400 and the result delivered as 188. Otherwise the
                            // system camera writes into a file under DCIM/Camera and returns
                            // requestCodeCamera.
                            if (StorageUtil.isScopedStorage()) {
                                // 拍照
                                PictureSelectionModel selectionModel = PictureSelector.create(PersonalInfoActivity.this)
                                        .openCamera(PictureMimeType.ofImage());
                                selectionModel.previewImage(true);
                                selectionModel.setOutputCameraPath(StorageUtil.getStoragePath(activity));
                                selectionModel.enableCrop(true);
                                selectionModel.sizeMultiplier(0.2f);
                                selectionModel.glideOverride(160, 160);
                                selectionModel.withAspectRatio(3, 2);
                                selectionModel.hideBottomControls(false);
                                selectionModel.freeStyleCropEnabled(true);
                                selectionModel.showCropFrame(true);
                                selectionModel.showCropGrid(true);
                                selectionModel.previewEggs(false);
                                selectionModel.cropCompressQuality(100);
                                selectionModel.cropWH(400, 400);
                                selectionModel.rotateEnabled(true);
                                selectionModel.scaleEnabled(true);
                                selectionModel.forResult(188);// 结果回调onActivityResult code
                            } else {
                                // The file name follows the pattern IMG_yyyyMMdd_HHmmss.jpg, so
                                // two shots taken in the same second share a name. A stale file
                                // with that name is deleted first.
                                String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                                photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/" + fileName;
                                File file = new File(photoPath);
                                if (!file.exists()) {
                                    file.getParentFile().mkdirs();
                                } else if (file.exists()) {
                                    file.delete();
                                }
                                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                ContentValues values = new ContentValues(1);
                                // A MediaStore row is inserted with DATA pointing at photoPath.
                                // Its URI is then passed as EXTRA_OUTPUT, so the camera app writes
                                // the full-size image there.
                                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                                intent2.putExtra(MediaStore.EXTRA_OUTPUT,
                                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
                                startActivityForResult(intent2, requestCodeCamera);
                            }

                        }
                    }, getString(R.string.permission_camera_rationale),
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    break;

                case R.id.modify_userinfo_pick_photo:
                case R.id.view_personal_lay2:
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_picture_selected));
                        }

                        @Override
                        public void onGranted() {
                            // Under scoped storage the gallery picker is limited to exactly one
                            // image (max and min are both 1), cropped to 400x400 and returned as
                            // 188. Otherwise the system picker returns requestCodeGallery.
                            if (StorageUtil.isScopedStorage()) {
                                // 进入相册
                                PictureSelectionModel selectionModel = PictureSelector.create(PersonalInfoActivity.this)
                                        .openGallery(PictureMimeType.ofImage());
                                selectionModel.theme(R.style.picture_default_style);
                                selectionModel.maxSelectNum(1);
                                selectionModel.minSelectNum(1);
                                selectionModel.imageSpanCount(4);
                                selectionModel.selectionMode(1);
                                selectionModel.previewImage(true);
                                selectionModel.previewVideo(false);
                                selectionModel.enablePreviewAudio(false);
                                selectionModel.isCamera(true);
                                selectionModel.imageFormat(".JPEG");
                                selectionModel.setOutputCameraPath(StorageUtil.getStoragePath(activity));
                                selectionModel.enableCrop(true);
                                selectionModel.compress(false);
                                selectionModel.compressSavePath(StorageUtil.getStoragePath(activity));
                                selectionModel.sizeMultiplier(0.5f);
                                selectionModel.glideOverride(160, 160);
                                selectionModel.withAspectRatio(3, 2);
                                selectionModel.hideBottomControls(false);
                                selectionModel.isGif(false);
                                selectionModel.freeStyleCropEnabled(true);
                                selectionModel.circleDimmedLayer(false);
                                selectionModel.showCropFrame(true);
                                selectionModel.showCropGrid(true);
                                selectionModel.openClickSound(false);
                                // Passing the previous result marks that image as already selected
                                // when the picker reopens.
                                selectionModel.selectionMedia(selectedMedia);//已选择的图片集合
                                selectionModel.previewEggs(false);
                                selectionModel.cropCompressQuality(100);
                                selectionModel.cropWH(400, 400);
                                selectionModel.rotateEnabled(true);
                                selectionModel.scaleEnabled(true);
                                selectionModel.forResult(188);// 结果回调onActivityResult code
                            } else {
                                Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent2, requestCodeGallery);
                            }
                        }
                    }, getString(R.string.permission_picture_selected),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    break;

            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PictureSelector results skip the resultCode check and only require data. The cropped
        // path of the first item becomes photoPath and goes straight to display and upload.
        if (requestCode == 188 && data != null) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectedMedia) {
                Logger.error("onActivityResult", "压缩---->" + media.getCompressPath());
                Logger.info("onActivityResult", "原图---->" + media.getPath());
                Logger.info("onActivityResult", "裁剪---->" + media.getCutPath());
            }

            HashMap<String, Object> bitmaps = new HashMap<String, Object>();
            photoPath = selectedMedia.get(0).getCutPath();
            bitmaps.put("JPG", photoPath);
            showSelectedImage(bitmaps);
        } else if (requestCode == requestCodeGallery && resultCode == -1 && data != null) {// 相册中选择图片

            Uri selectedImage = data.getData();
            // AppPaths receives the path resolved by getPathFromUri. The same DATA column is then
            // queried again below for the crop step.
            AppPaths.setPicturePath(getPathFromUri(selectedImage));

            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            String picturePath = "";
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && cursor.getString(columnIndex) != null) {
                    picturePath = cursor.getString(columnIndex);
                }
                cursor.close();
                Logger.info("test", "从图库中的图片路径===" + picturePath);
                selectedFilePaths.clear();
                selectedFileNames.clear();
                // The name is everything after the last slash. For example, "/a/b/c.jpg" gives
                // "c.jpg", and an empty path gives "".
                String photoName = picturePath.substring(picturePath.lastIndexOf("/") + 1);
                selectedFileNames.add(photoName);
                selectedFilePaths.add(picturePath);
            }

            Intent intent = new Intent(this, SelectPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("picturePath", picturePath);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCodeCrop);
        } else if ((requestCode == requestCodeCamera) && (resultCode == -1)) {  // 照相机拍摄图片
            // "mounted" is the value of Environment.MEDIA_MOUNTED. Without mounted storage the
            // captured file cannot be read back, so the flow stops with a toast.
            if (!Environment.getExternalStorageState().equals("mounted")) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_updateinfo_notsdcard));
                return;
            }
            try {
                // Copies the captured photo into the system gallery. A missing file is only
                // logged, and the crop step below still runs.
                MediaStore.Images.Media.insertImage(this.getContentResolver(), photoPath, photoFileName, photoFileName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Logger.info("test", "从照相机中图片的路径===" + photoPath);
            selectedFilePaths.clear();
            selectedFileNames.clear();
            selectedFileNames.add(photoFileName);
            selectedFilePaths.add(photoPath);

            Intent intent = new Intent(this, SelectPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("picturePath", photoPath);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCodeCrop);
        } else if ((requestCode == requestCodeCrop) && (resultCode == -1) && (data != null)) {  // 裁剪完成
            HashMap<String, Object> bitmaps = new HashMap<String, Object>();
            // The cropper returns the clipped file's path under "clip_img". Storing it in
            // photoPath lets the upload failure paths delete it.
            photoPath = data.getExtras().getString("clip_img");
            bitmaps.put("JPG", photoPath);
            showSelectedImage(bitmaps);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The checks run in order, and the first failure shows a message, focuses and selects the
     * offending field, and returns false. nickName and email come from the fields that
     * submitChanges just set. The password texts are read fresh from the views.
     */
    private boolean validateInput() {
        // 获取页面用户输入或修改的信息
        String oldPassword = personalInfoOldpassword.getText().toString().trim();
        String newPassword = personalInfoEtNewpassword.getText().toString().trim();
        String repeatPassword = personalInfoEtRepeatPassword.getText().toString().trim();

        // An empty nickname gets a confirm dialog rather than a toast. Its button callback does
        // nothing and only closes the dialog.
        if (StringUtils.isEmpty(nickName)) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.content(getResources().getString(R.string.login_username_error));
            builder.positiveText(getString(R.string.base_sure));
            builder.positiveColor(themeColor);
            builder.onPositive(new MaterialDialog.ButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {

                }
            });
            builder.typeface(readApp.getInstace().getTypeface(),readApp.getInstace().getTypeface());
            builder.show();
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        }

        // More than 12 characters is rejected. A 12-character name passes and a 13-character one
        // fails.
        if (!StringUtils.isEmpty(nickName) && nickName.length() > 12) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_username_error1));
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        }
        // 检查用户输入的email格式是否正确
        if (!StringUtils.isEmpty(email)) {
            if (!CommonUtils.isValidEmail(email)) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_email_error));
                personalInfoEtEmail.requestFocus();
                personalInfoEtEmail.selectAll();
                return false;
            }
        }
        // 检查用户输入新密码是否正确
        if (!StringUtils.isEmpty(newPassword)) {
            if (StringUtils.isEmpty(oldPassword)) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_notoldpwd_error));
                personalInfoOldpassword.requestFocus();
                personalInfoOldpassword.selectAll();
                return false;
            }
            savedPassword = userPrefs.getString("password", "");

            // The check only applies when a stored hash exists. In that case it compares the
            // stored hash with the MD5 of what was typed. An empty stored value skips the
            // comparison.
            if (!StringUtils.isEmpty(oldPassword) && !StringUtils.isEmpty(savedPassword)&& !savedPassword.equals(HashUtil.md5(oldPassword))) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_oldpwd_error));
                personalInfoOldpassword.requestFocus();
                personalInfoOldpassword.selectAll();
                return false;
            }
            // Lengths 6 to 18 are accepted. For example "abc12" (5 characters) and a 19-character
            // password are both rejected. Focus goes to the repeat field in both cases.
            if (newPassword.length() < 6 || newPassword.length() > 18) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_pwd_error));
                personalInfoEtRepeatPassword.requestFocus();
                personalInfoEtRepeatPassword.selectAll();
                return false;
            }
            if (!newPassword.equals(repeatPassword)) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.PASSWORD_CONFIRM_ERROR_INFO));
                personalInfoEtRepeatPassword.requestFocus();
                personalInfoEtRepeatPassword.selectAll();
                return false;
            }
        }
        return true;
    }

    /**
     * 显示Load
     */
    private void showMdDialog(String title) {
        // The dialog is an indeterminate progress dialog that cannot be cancelled. It overwrites
        // loadingDialog, so callers dismiss any earlier one first, as retryUploadHead does, or the
        // earlier dialog would lose its reference.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(title);
        builder.cancelable(false);
        builder.widgetColor(themeColor);
        builder.progress(true, 0);
        builder.typeface(readApp.getInstace().getTypeface(), readApp.getInstace().getTypeface());
        loadingDialog = builder.show();
    }

    /**
     * 隐藏Load
     */
    private void dismissLoading() {
        // Does nothing when no dialog was created or it is already hidden. That lets the success
        // and error paths call it without tracking state.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void deletePhotoFile(String photoPath) {
        // 删除图片文件及其所在目录
        File photoFile = new File(photoPath);
        // java.io.File.delete only removes a directory when it is empty. So the parent directory
        // goes away only if the photo was its last entry.
        if (photoFile.exists()) {
            photoFile.delete();
            if (photoFile.getParentFile().exists()) {
                photoFile.getParentFile().delete();
            }
        }
    }

    /**
     * Builds the login request that runs after a profile change. It sends the stored password hash
     * with the account's country code, mobile and the configured sid. It relies on the account
     * field being non-null.
     */
    private HashMap<String, String> buildPasswordParams() {

        savedPassword = userPrefs.getString("password", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("countryCode", account.getCountryCode());
        params.put("mobile", account.getMobile());
        params.put("password", savedPassword);
        params.put("sid", getResources().getString(R.string.post_sid));
        return params;
    }

    // 返回用户输入信息
    private HashMap buildModifyParams(Account account, String nickName, String address, String faceUrl, String password, String newPassword) {
        Logger.error("getModifyInfo ", account.toString());
        boolean isChanged = false; // 判断用户是否修改信息，未修改则不提交
        HashMap map = new HashMap();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("uid", userId);
        map.put("password", password);

        if (!StringUtils.isEmpty(nickName)) {
            map.put("nickName", nickName);
            isChanged = true;
        }
        // The address is compared with equals against the account's copy. The head-upload caller
        // passes the account's own address, or "", so it normally adds no key there.
        if (!address.equals(account.getAddress())) {
            map.put("address", address);
            isChanged = true;
        }
        if (!StringUtils.isEmpty(faceUrl) && !faceUrl.equals(account.getFaceUrl())) {
            map.put("faceUrl", faceUrl);
            isChanged = true;
        }
        // A new password is sent as its MD5 hash and marks passwordChanged for modifyInfo.
        // Third-party submits pass "" and the head upload passes null, so neither sends one.
        if (!StringUtils.isEmpty(newPassword)) {
            passwordChanged = true;
            map.put("newPassword", HashUtil.md5(newPassword));
            isChanged = true;
        }

        return isChanged ? map : null;
    }
    /** 显示选中图片 -
     */
    private void showSelectedImage(HashMap<String, Object> bitmaps) {

        // Each entry is decoded, rotated to match its EXIF orientation, shown in the head view and
        // uploaded. Callers in this class pass a single "JPG" entry holding a file path.
        if (bitmaps != null && bitmaps.size() > 0) {
            bitmapOptions = new BitmapFactory.Options();
            // An inSampleSize of 4 reads every fourth pixel on each axis. For example, a 4000x3000
            // photo decodes to 1000x750, which keeps the avatar bitmap small.
            bitmapOptions.inSampleSize = 4;
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
            bitmapOptions.inPurgeable = true;
            bitmapOptions.inInputShareable = true;

            Set<Map.Entry<String, Object>> set = bitmaps.entrySet();
            if (set != null) {
                Bitmap bitmap = null;
                String picturePath = null;  // 用于上传的头像图片路径
                for (Iterator<Map.Entry<String, Object>> it = set.iterator(); it.hasNext(); ) {
                    Map.Entry<String, Object> entry = it.next();
                    System.out.println(entry.getKey() + ":" + entry.getValue() + ":" + entry.hashCode());

                    String key = entry.getKey();
                    Object value = entry.getValue();

                    if (key.equals("JPG")) {
                        picturePath = (String) value;
                        Logger.info("test", "picturePath===" + picturePath);
                        bitmap = BitmapFactory.decodeFile(picturePath, bitmapOptions);
                    } else if (key.equals("Camera")) {
                        bitmap = (Bitmap) value;
                    } else if (key.equals("Video")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.video_icon2);  // 视频的略缩图
                    }

                    // An image that cannot be decoded stops the whole flow with a toast. The view
                    // keeps its old avatar and nothing is uploaded.
                    if (bitmap == null) {
                        ToastUtil.showShort(this, getResources().getString(R.string.login_updateinfo_imgerror));
                        return;
                    }
                    // 有些图片有角度，因此这里获取这些图片的角度，
                    int angle = 0;
                    try {
                        ExifInterface exif = new ExifInterface(picturePath);
                        // The EXIF orientation tag is read from the same file path. Any read
                        // failure is caught and leaves angle at 0, so the image is shown
                        // unrotated.
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                angle = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                angle = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                angle = 270;
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Rotating by 90 or 270 swaps the dimensions, so a 1000x750 bitmap becomes
                    // 750x1000. Filtering is enabled for a smoother result.
                    if (angle != 0) {  // 对bitmap按照图片角度旋转
                        Matrix m = new Matrix();
                        m.postRotate(angle);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
                    }

                    // 显示选中的头像并上传
                    if (personalInfoHead != null) {
                        personalInfoHead.setImageBitmap(bitmap);
                        personalInfoHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The retry counter is reset for each new image, so every image gets its
                        // own 3 attempts.
                        uploadRetryCount = 0;
                        retryUploadHead(picturePath);
                    }
                }

            }
        }
    }

    /**
     * Fetches upload parameters from OssUploader and uploads once they are ready. Each onError
     * calls this method again. With the counter starting at 0, calls one to three each try, and
     * the fourth call shows the failure toast instead. Each attempt replaces the progress dialog.
     */
    private void retryUploadHead(final String picturePath) {
        if (uploadRetryCount < 3) {
            uploadRetryCount++;
            dismissLoading();
            showMdDialog(getResources().getString(R.string.login_update_header_wait));
            OssUploader.getInstance().loadUploadParams(new LoadCallback<Boolean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Boolean isSuccess) {
                    // A false success result stops here without another attempt.
                    if (isSuccess) {
                        uploadHeadImage(picturePath);
                    }
                }

                @Override
                public void onError(Boolean message) {
                    retryUploadHead(picturePath);
                }
            });
        } else {
            dismissLoading();
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_update_header_fail));
        }
    }

    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column. It returns "" when
     * there is no cursor or no row. getColumnIndexOrThrow throws if the provider has no DATA
     * column.
     */
    protected String getPathFromUri(Uri selectedImage) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        String picturePath = "";
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                picturePath = cursor.getString(column_index);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return picturePath;
    }
    // 上传头像到Oss服务器
    private void uploadHeadImage(final String picturePath) {
        // Uploads the chosen file to OSS. On a non-empty URL it submits the URL as the new faceUrl
        // through the same modify request as the form. On an empty URL or an error it restores the
        // old avatar, deletes photoPath and closes the dialog.
        OssUploader.getInstance().uploadFile(picturePath, new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String url) {
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "upLoadUseHead:" + url);
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-uploadImage-" + url);
                // faceUrl is assigned before the emptiness check. An empty URL therefore also
                // replaces it, and the branch below then shows the default head.
                faceUrl = url;
                if (!StringUtils.isEmpty(url)) {
                    // The request is built on the UI thread because it reads the nickname view and
                    // later updates the UI through modifyInfo.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Account account = getAccountInfo();
                            // The same nickname fallback as refreshAccountViews applies: an empty
                            // field with the mobile "12345678" becomes the app name followed by
                            // "345678".
                            String nickName = StringUtils.isEmpty(personalInfoEtNickname.getText().toString().trim()) && account.getMobile() != null && account.getMobile().length() >= 6 ?
                                    getResources().getString(R.string.app_name) + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length())
                                    : personalInfoEtNickname.getText().toString().trim();
                            HashMap map;
                            // Third-party accounts send the cached "thirdCode" value in the
                            // password slot. Other accounts send the stored password hash. The new
                            // password is null in both cases, so no password change is requested.
                            if ("1".equals(loginType)) {
                                String oid = mCache.getAsString("thirdCode");
                                map = buildModifyParams(account, nickName, account.getAddress() == null ? "" : account.getAddress(), url, oid + "", null);
                            } else {
                                map = buildModifyParams(account, nickName, account.getAddress() == null ? "" : account.getAddress(), url, userPrefs.getString("password", ""), null);
                            }

                            // Set just before the request so modifyInfo shows the header-updated
                            // success text.
                            isHeadUpdate = true;
                            presenter.modifyLoginInfo(map);
                        }
                    });
                } else {
                    if (faceUrl != null && !faceUrl.equals("")) {
                        com.bumptech.glide.Glide.with(activity)
                                .load(faceUrl)
                                .placeholder(R.drawable.me_icon_head)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(personalInfoHead);
                    } else {
                        personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
                    }

                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_update_header_fail));
                    deletePhotoFile(photoPath);
                    dismissLoading();
                }
            }

            @Override
            public void onError(String error) {
                // When the upload fails, the previous avatar is reloaded if one was known, and the
                // default head is shown otherwise.
                if (faceUrl != null && !faceUrl.equals("")) {
                    com.bumptech.glide.Glide.with(activity)
                            .load(faceUrl)
                            .placeholder(R.drawable.me_icon_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(personalInfoHead);
                } else {
                    personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
                }

                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_update_header_fail));
                deletePhotoFile(photoPath);
                dismissLoading();
            }
        });
    }

    /**
     * Reads the stream in chunks of up to 1024 bytes until read returns -1 and returns all bytes
     * read. For example, a 2500-byte stream could be read as 1024, 1024 and 452. The input stream
     * is not closed here.
     */
    public byte[] getBytes(InputStream is) throws IOException {
        ByteArrayOutputStream outstr = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            outstr.write(buffer, 0, len);
        }
        outstr.close();
        return outstr.toByteArray();
    }
    // 用户提交信息
    private void submitChanges() {
        nickName = personalInfoEtNickname.getText().toString().trim();
        email = personalInfoEtEmail.getText().toString().trim();
        address = personalInfoEtAdress.getText().toString().trim();
        newPassword = personalInfoEtNewpassword.getText().toString().trim();

        if (!validateInput()) {
            return;
        }

        // Addresses longer than 60 characters are rejected: 60 passes and 61 fails. This check
        // runs after validateInput, so its messages come first.
        if (address != null && address.length() > 60) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_address_error));
            return;
        }

        HashMap map;
        // Third-party accounts use the cached "thirdCode" value as the password and never request
        // a password change. Other accounts send the stored hash plus the typed new password.
        if ("1".equals(loginType)) {
            String oid = mCache.getAsString("thirdCode");
            map = buildModifyParams(account, nickName, address, null, oid, "");
        } else {
            map = buildModifyParams(account, nickName, address, null, userPrefs.getString("password", ""), newPassword);
        }
        if (map != null) {
            // Cleared so modifyInfo shows the info-updated text, not the header-updated one.
            isHeadUpdate = false;
            showMdDialog(getResources().getString(R.string.login_updateinfo_waiting));
            presenter.modifyLoginInfo(map);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_updateinfo_not));
        }
    }

    // 从账号信息中读取资料
    private void loadAccountFields(Account acct) {
        // Copies the account into userId, faceUrl, nickName and address. The uid is turned into a
        // string. A null account leaves the fields as they were.
        if (acct != null) {
            userId = acct.getUid() + "";
            faceUrl = acct.getFaceUrl();
            if (StringUtils.isEmpty(acct.getNickName()) && acct.getMobile() != null && acct.getMobile().length() >= 6) {
                nickName = getResources().getString(R.string.app_name) + acct.getMobile().substring(acct.getMobile().length() - 6, acct.getMobile().length());
            } else {
                nickName = acct.getNickName();
            }
            acct.getMobile();
            address = acct.getAddress();
        }
    }

    /**
     * Receives a phone change as a sticky event on the main thread. event.name is stored as the
     * country code and event.value as the mobile. The views are refreshed, the cached "login" JSON
     * is rewritten with the updated account, and the sticky event is removed so a later
     * registration does not apply it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateOtherPhone(NamedValueEvent event) {
        account = getAccountInfo();
        account.setCountryCode(event.name);
        account.setMobile(event.value);
        refreshAccountViews();
        mCache.remove("login");
        Gson gson = new Gson();
        String logString = gson.toJson(account);
        mCache.put("login", logString);
        EventBus.getDefault().removeStickyEvent(event);
    }

}
