package com.galvovex.hegang.mvp.presenter

import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.memberCenter.view.VerifyView
import com.galvovex.hegang.network.request.RequestManager
import com.galvovex.hegang.welcome.presenter.BasePresenter
import java.net.URLEncoder

/**
 * Sends a name and password to verifyBaseUserInfo and passes the raw response string to the view.
 */
class UserInfoVerifyPresenter(userInfoVerifyView: VerifyView) : BasePresenter {

    private var view: VerifyView? = userInfoVerifyView

    /**
     * The password comes first in the parameter list, the reverse of the query order.
     */
    fun buildVerifyUrl(verifyPwd: String, verifyName: String): String {
        var url = "https://h5.news.example/api/".replace("api/", "")
        // Both values are form-encoded as UTF-8. Example: "a b&c" becomes "a+b%26c".
        url = url + "api/verifyBaseUserInfo?name=" + URLEncoder.encode(verifyName, "UTF-8") + "&pwd=" + URLEncoder.encode(verifyPwd, "UTF-8")
        return url
    }

    fun verify(verifyPwd: String, verifyName: String) {
        RequestManager.getInstance().getByUrlPlain(buildVerifyUrl(verifyPwd, verifyName), object : LoadCallback<String> {
            override fun onSuccess(s: String?) {
                // Both outcomes hide loading before delivering the result or the error.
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

    override fun start() {}
}
