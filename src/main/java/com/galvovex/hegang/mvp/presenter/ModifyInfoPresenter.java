/*
 * Submits a profile form through FormApi and reports the outcome to a ModifyInfoView, showing a
 * loading state while the request runs.
 */
package com.galvovex.hegang.mvp.presenter;

import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.api.FormApi;
import com.galvovex.hegang.memberCenter.view.ModifyInfoView;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import java.util.HashMap;

public class ModifyInfoPresenter implements BasePresenter, LoadCallback<String> {
    private ModifyInfoView view;

    public ModifyInfoPresenter(ModifyInfoView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void onStart() {
        view.showLoading();
    }

    @Override
    public void onSuccess(String data) {
        view.hideLoading();
        // Success and failure both end in modifyInfo with a plain string: the response body here
        // and the error message in onError. The view must therefore tell them apart from the text
        // itself.
        view.modifyInfo(data);
    }

    @Override
    public void onError(String errorMsg) {
        view.hideLoading();
        view.modifyInfo(errorMsg);
    }

    public void modifyLoginInfo(HashMap params) {
        if (params != null) {
            // only the parameter names are logged, the values may hold a password
            Logger.error("modifyLoginInfo", params.keySet() + "");
        }
        FormApi.getInstance().submitForm(params, this);
    }
}
