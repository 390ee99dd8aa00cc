/*
 * Resets the password for a phone number passed in through the extras. The user types a new
 * password twice; validateInput checks it and, if it passes, hands the presenter a signed
 * parameter map. Both validation failures and results are posted as SessionInfo events on
 * EventBus. receivedForgetPwdEvent, subscribed on the main thread, turns each id into a toast. The
 * activity registers in initViews and unregisters in onDestroy, and the presenter callbacks toggle
 * the submit button and finally close the screen.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.mvp.presenter.ForgetPwdPresenter;
import com.galvovex.hegang.memberCenter.view.ForgetView;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.util.HashUtil;
import com.galvovex.hegang.widget.TypefaceButton;
import com.galvovex.hegang.widget.TypefaceEditText;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**找回密码界面
 */
public class DealForgetPWActivity extends BaseActivity implements ForgetView {
    private String phone;
    private String TAG =  "DealForgetPWActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.forgetpwBtn)
    TypefaceButton forgetpwBtn;//提交按钮

    @Bind(R.id.forgetpw_password)
    TypefaceEditText forgetpwPassword;//第一次输入密码框

    @Bind(R.id.forgetpw_two_password)
    TypefaceEditText forgetpwTwoPassword;//第二次输入密码框

    public String PASSWORD,PASSWORD_CONFIRM;//密码，确认密码字符串

    private ForgetPwdPresenter presenter;//P层接口
    private String signKey = "YOUR_SIGN_KEY";
    /**
     * Starts as a fresh instance. It is replaced by the application object only inside the
     * Lollipop branch of initViews.
     */
    ThemeData themeData = new ThemeData();
    @Override
    protected int getLayoutId() {
        return R.layout.forgetpdactivity;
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
    protected String getToolbarTitleText() {
        return getString(R.string.modify_password);
    }

    @Override
    protected void initArguments(Bundle extras) {
         phone = extras.getString("phone");
    }

    @Override
    protected void initViews() {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            themeData = (ThemeData)getApplication();

            if (themeData.themeGray == 1) {
                //一键变灰，不接受其它设置
                int statusBarColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                int statusBarColor = Color.parseColor(themeData.themeColor);
            } else{
                int colorValue = getResources().getColor(R.color.theme_color);
            }

            applyStatusBarColor();
        }

        // Registration must be matched by the unregister in onDestroy. EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {
        presenter = new ForgetPwdPresenter(this);//实例化一次P对象
    }


    /**
     * 输入的信息校验方法，如果错误情况做出相应信息提醒
     */
    private void validateInput() {


        PASSWORD = forgetpwPassword.getText().toString();
        PASSWORD_CONFIRM = forgetpwTwoPassword.getText().toString();

        // Checks run in order and only the first failure is reported: empty gives id 5, length
        // outside 6 to 15 gives id 7, and a mismatch gives id 8. For example, "abc" gives 7, and
        // "abcdef" with "abcdeg" gives 8.
        if (PASSWORD.equals("")) {

            EventBus.getDefault().post(new SessionInfo(5,
                    getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO)));
            return;
        }

        if(PASSWORD.length()<6||PASSWORD.length()>15){
            EventBus.getDefault().post(new SessionInfo(7,
                    getString(R.string.PASSWORD_LENTH_ERROR_INFO)));
            return;
        }

        if (!PASSWORD.equals(PASSWORD_CONFIRM)) {//如果两次输入的密码字符串不相等
            EventBus.getDefault().post(new SessionInfo(8,
                    getString(R.string.PASSWORD_CONFIRM_ERROR_INFO)));
            return;
        }else {
            presenter.forgetPwd(buildForgetPwdParams());
        }

    }
    /**
     * Builds a raw map with mobile, the MD5 of the first password field, sid from a string
     * resource, and a sign. If any step throws, the method returns null instead of a map.
     */
    private HashMap buildForgetPwdParams(){
        HashMap params = new HashMap();
        try {
            params.put("mobile",phone);
            params.put("password", HashUtil.md5(forgetpwPassword.getText().toString()));
            params.put("sid",getResources().getString(R.string.post_sid));
            // The signed string joins the same three values sent as sid, mobile and password with
            // "|". For sid "s" and phone "p" it is "s|p|" followed by the password hash.
            String b_sign = getResources().getString(R.string.post_sid) + "|" + phone + "|" + HashUtil.md5(forgetpwPassword.getText().toString()) ;
            final String  a_sign = SignUtil.sign(signKey, b_sign);
            params.put("sign",a_sign);
            return params;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * 点击事件回调接口
     *  @param view The view that was clicked.
     */
    @OnClick({R.id.forgetpwBtn})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.forgetpwBtn:
                validateInput();
                break;
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedForgetPwdEvent(SessionInfo sessionInfo){
        // Ids 3 to 10 each map to a fixed message; any other id is ignored. Toasts use the
        // application context, so ids 9 and 10, posted just before finish, can still appear.
        switch (sessionInfo.sessionId) {
            case 3:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.SERVER_ERROR_INFO));
                break;
            case 4:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.NET_ERROR_INFO));
                break;
            case 5:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO));
                break;
            case 6:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.EMAIL_FORMATE_ERROR_INFO));
                break;
            case 7:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.PASSWORD_LENTH_ERROR_INFO));
                break;
            case 8:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.PASSWORD_CONFIRM_ERROR_INFO));
                break;
            case 9:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.FORGETPW_SUCCESS_INFO));
                break;
            case 10:
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.RORGETPW_FAIL_INFO));
        }


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
    @Override
    public void hideLoading() {

        // Re-enables the submit button that showLoading disabled.
        forgetpwBtn.setEnabled(true);
        forgetpwBtn.setFocusable(true);

    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void forgetComplete(Account isSuccess) {

        // A null account counts as failure.
        if (isSuccess!=null&&isSuccess.isSuccess() ) {
            EventBus.getDefault().post(new SessionInfo(9,
                    getString(R.string.FORGETPW_SUCCESS_INFO)));
        } else {
            EventBus.getDefault().post(new SessionInfo(10,
                    getString(R.string.RORGETPW_FAIL_INFO)));
        }
        // Closes the screen after either outcome, so a failed reset also leaves the form.
        finish();
    }

    @Override
    public void showLoading() {

        // Disabling the button while a request runs stops a second submit until hideLoading
        // re-enables it.
        forgetpwBtn.setEnabled(false);
        forgetpwBtn.setFocusable(false);

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {
        return;
    }
}
