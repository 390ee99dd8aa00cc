/*
 * Drives registration, verification-code requests, password recovery and invite-code activation
 * for a RegisterView. The presenter is the callback for the first four, and requestType, set just
 * before each request, routes the reply to the matching view method. Because that field is shared,
 * a reply that arrives after a newer request was started is routed by the newer type. Invite codes
 * use their own callback and a signed URL, so they leave requestType alone.
 */
package com.galvovex.hegang.mvp.presenter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.api.AccountApi;
import com.galvovex.hegang.api.ApiUrls;
import com.galvovex.hegang.memberCenter.view.RegisterView;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;
import com.igexin.sdk.PushManager;

import java.util.HashMap;

public class RegisterPresenter implements BasePresenter, LoadCallback<String> {
    private RegisterView view;
    private static final String TAG = LoginPresenter.class.getSimpleName();

    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String json) {
        Logger.info(TAG,TAG+"-regist-onSuccess-"+json);
        // 0 goes to registComplete with a parsed Account, 1 to loadvalidateCode and 3 to
        // loadVoiceCode. Every other value, including the 2 set by forgetPwd, goes to forgetPwd.
        switch (requestType) {
            case 0:
                Account account = Account.objectFromData(json);
                Logger.info(TAG,TAG+"-regist-onSuccess-0-"+json);
                view.registComplete(account, "");
                break;
            case 1:
                view.loadvalidateCode(json);
                break;
            case 3:
                view.loadVoiceCode(json);
                break;
            default:
                view.forgetPwd(json);
                break;
        }
    }

    @Override
    public void onError(String errorMsg) {
        Logger.info(TAG,TAG+"-regist-onFail-"+errorMsg);
        // Errors follow the same routing, and registComplete gets a null Account with the message.
        switch (requestType) {
            case 0:
                Logger.info(TAG,TAG+"-regist-onFail-"+errorMsg);
                view.registComplete(null, errorMsg);
                break;
            case 1:
                view.loadvalidateCode(errorMsg);
                break;
            case 3:
                view.loadVoiceCode(errorMsg);
                break;
            default:
                view.forgetPwd(errorMsg);
                break;
        }
    }


    /**
     * Key passed to SignUtil.sign for both signatures in the invite-code URL.
     */
    private String signSecret = "YOUR_SIGN_SECRET";// 密匙
    private int requestType = 0;

    /**
     * 调用注册接口
     *
     * @param params
     */
    public void regist(HashMap<String, String> params) {
        // only the parameter names are logged, the values may hold a password
        Logger.warn(TAG,"regist: "+(params != null ? params.keySet() : null));
        requestType = 0;
        AccountApi.getInstance().register(params, this);
    }


    /**
     * 将参数传入到验证码中
     *
     * @param params
     */

    public void getValidateCode(HashMap<String, String> params) {
        requestType = 1;
        // The code request goes through bindApp, and its reply or error reaches loadvalidateCode.
        AccountApi.getInstance().bindApp(params, this);
    }

    /**
     * 语音验证码
     *
     * @param params
     */
    public void getVoiceCode(HashMap<String, String> params) {
        requestType = 3;
        AccountApi.getInstance().verifyPhoneCode(params, this);
    }

    /**
     * 提交邀请码
     *
     * @param uuid
     * @param invitedCode
     */
    public void submitInvitedCode(String uuid, String invitedCode) {
        String path = buildInvitedCodeUrl(uuid, invitedCode);
        AccountApi.getInstance().fetchByUrl(path, new LoadCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // An empty response is dropped, and the view hears nothing.
                if (!StringUtils.isEmpty(response)) {
                    view.registInvitedCode(response);
                }
            }

            @Override
            public void onError(String errorMsg) {
                view.registInvitedCode(errorMsg);
            }
        });
    }

    private String buildInvitedCodeUrl(String uuid, String invitedCode) {
        try {
            String xky_deviceid = "";
            // Uses the push client id as the device id when there is one, else an empty string,
            // which is still signed.
            if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))) {
                xky_deviceid = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            }
            String xky_sign = SignUtil.sign(signSecret, xky_deviceid);
            // Signs the post_sid resource text followed by the invite code and then the uid, in
            // that order.
            String sign = SignUtil.sign(signSecret, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + invitedCode + uuid);
            // The sid resource is appended right after the activation base URL, and the query
            // parameters follow it.
            String url = new StringBuilder().append(ApiUrls.getInstance().getActivateInviteUrl())
                    .append(ReaderApplication.getInstace().getResources().getString(R.string.sid))
                    .append("&uid=")
                    .append(uuid)
                    .append("&code=")
                    .append(invitedCode)
                    .append("&xky_deviceid=")
                    .append(xky_deviceid)
                    .append("&xky_sign=")
                    .append(xky_sign)
                    .append("&sign=")
                    .append(sign)
                    .toString();
            return url;
        } catch (Exception e) {
            // Any failure while building yields null, which submitInvitedCode passes on to
            // fetchByUrl.
            return null;
        }

    }


    /**
     * 忘记密码
     *
     * @param params
     */
    public void forgetPwd(HashMap<String, String> params) {
        // No case handles 2, so the result falls to the default branches and reaches forgetPwd on
        // the view.
        requestType = 2;
        AccountApi.getInstance().submitLogin(params, this);
        // only the parameter names are logged, the values may hold a password
        Logger.warn(TAG,"forgetPwd: "+(params != null ? params.keySet() : null));
    }
}
