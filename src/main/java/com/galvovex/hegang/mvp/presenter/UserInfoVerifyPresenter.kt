/*
 * Sends a name and password to a verify endpoint and relays the request's progress to a
 * VerifyView: loading shows on start and hides on success or error, before the result or error
 * text is passed on.
 */
package com.galvovex.hegang.mvp.presenter

import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.memberCenter.view.VerifyView
import com.galvovex.hegang.network.request.RequestManager
import com.galvovex.hegang.welcome.presenter.BasePresenter

class UserInfoVerifyPresenter(userInfoVerifyView: VerifyView) : BasePresenter {

    private var view: VerifyView? = userInfoVerifyView

    fun buildVerifyUrl(): String {
        // Removing "api/" and then adding "api/verifyBaseUserInfo" gives the base address followed
        // by that path.
        var url = "https://h5.news.example/api/".replace("api/", "")
        url = url + "api/verifyBaseUserInfo"
        return url
    }

    fun verify(verifyPwd: String, verifyName: String) {
        // Both values go as plain parameters under the keys "name" and "pwd".
        RequestManager.getInstance().getByParamsPlain(buildVerifyUrl(), hashMapOf("name" to verifyName, "pwd" to verifyPwd), object : LoadCallback<String> {
            override fun onSuccess(s: String?) {
                view?.hideLoading()
                view?.verifyResult(s)
            }

            override fun onStart() {
                view?.showLoading()
            }

            override fun onError(s: String?) {
                view?.hideLoading()
                view?.showError(s)
            }
        })
    }

    /**
     * Nothing starts here; work begins only when verify is called.
     */
    override fun start() {}
}
