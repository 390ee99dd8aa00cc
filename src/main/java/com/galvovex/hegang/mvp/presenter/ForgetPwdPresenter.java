/*
 * Sends a forgotten-password request through AccountApi and hands the outcome to a ForgetView
 * through forgetComplete, as a parsed Account on success or null on error.
 */
package com.galvovex.hegang.mvp.presenter;

import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.api.AccountApi;
import com.galvovex.hegang.memberCenter.view.ForgetView;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import java.util.HashMap;

public class ForgetPwdPresenter implements BasePresenter, LoadCallback<String> {
    private ForgetView view;
    /**
     * Uses LoginPresenter's simple class name, so log lines from here carry that tag.
     */
    private static final String TAG = LoginPresenter.class.getSimpleName();

    public ForgetPwdPresenter(ForgetView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String data) {
        Account account = Account.objectFromData(data);
        view.forgetComplete(account);
    }

    @Override
    public void onError(String errorMsg) {
        Logger.info(TAG,TAG+"forgetPwd-onFail-"+errorMsg);
        view.forgetComplete(null);

    }

    public void forgetPwd(HashMap<String, String> params){
        // The request goes out through submitLogin with this presenter as its callback, so the
        // result arrives in onSuccess or onError.
        AccountApi.getInstance().submitLogin(params, this);
        // only the parameter names are logged, the values may hold a password
        Logger.warn(TAG, "forgetPwd: " + (params != null ? params.keySet() : null));
    }
}
