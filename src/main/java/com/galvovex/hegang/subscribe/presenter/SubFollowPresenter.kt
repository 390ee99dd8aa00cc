/*
 * Sends subscribe and unsubscribe requests for a column and relays the outcome to a LoadCallback
 * supplied by the caller. subscribeColumn combines the address from getFollowUrl with the signed
 * parameter map from buildFollowParams and hands both to RequestManager.getByMap. The listener is
 * wrapped in SubFollowCallback, which logs each result before passing it on. Unlike the other
 * presenters, this one keeps no view: the constructor argument is not stored, and results go only
 * to the listener.
 */
package com.galvovex.hegang.subscribe.presenter

import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.column.presenter.SignUtil
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.network.request.RequestManager
import com.galvovex.hegang.subscribe.view.SubFollowView
import com.galvovex.hegang.welcome.presenter.BasePresenter
import com.galvovex.hegangCommon.util.Logger

class SubFollowPresenter(subFollowViewK: SubFollowView):BasePresenter {
    /**
     * This key is passed to SignUtil.sign for every parameter map this presenter builds.
     */
    private val signKey = "SIGN_KEY_PLACEHOLDER"

    override fun start() {
    }

    /**
     * 打印订阅操作的结果并转交给调用方的回调
     */
    class SubFollowCallback(private val callBackListener: LoadCallback<String>) : LoadCallback<String> {
        /**
         * onStart is not forwarded to the wrapped listener; only onSuccess and onError are, each
         * after logging the result, and a null result is passed on as it is.
         */
        override fun onStart() {
        }

        override fun onSuccess(s: String?) {

            Logger.error("==subColFollow.success.result==", s)
            callBackListener.onSuccess(s)
        }

        override fun onError(s: String?) {

            Logger.error("==subColFollow.fail.result==", s)
            callBackListener.onError(s)
        }

    }

    /**
     * 获取订阅、取消订阅接口的url
     */
    fun getFollowUrl(): String {
        Logger.error("=====subColFollowUrl=====","https://h5.media-platform.example/api/".replace("api/" , "") + "subscribe/subColFollow?")

        // The address ends in ? and carries no parameters itself; the parameters are passed
        // separately in the map from buildFollowParams.
        return "https://h5.media-platform.example/api/".replace("api/" , "") + "subscribe/subColFollow?"
    }

    /**
     * 获取订阅、取消订阅接口的请求参数
     */
    fun buildFollowParams(uid: String, cid: String, type: String, deviceID: String): HashMap<String, String> {
        var map = HashMap<String, String>()
        // The sign covers sid, uid, cid, deviceID and type, joined in that order with no
        // separator, so changing any of these values or their order changes the sign. For uid 7
        // and cid 12, the signed input starts with <post_sid> followed by 712.
        var sign = SignUtil.sign(signKey, ReaderApplication.getInstace().resources!!.getString(R.string.post_sid) + uid + cid + deviceID + type)
        map.put("sid", ReaderApplication.getInstace().resources.getString(R.string.post_sid))
        map.put("cid", cid)
        map.put("uid", uid)
        // type is sent as given; its value is not checked here.
        map.put("type", type)
        map.put("deviceID", deviceID)
        map.put("sign", sign)
        Logger.info("=====subColFollowMap=====","subColFollowMap:"+map.toString())

        return map
    }

    /**
     * 取消订阅、订阅账号操作接口
     */
    fun subscribeColumn(uid: String, cid: String, type: String, deviceID: String, callBackListener: LoadCallback<String>) {

        // A new SubFollowCallback wraps the listener on each call, so separate follow requests
        // each report to their own listener.
        RequestManager.getInstance().getByMap(getFollowUrl(), buildFollowParams(uid, cid, type, deviceID), SubFollowPresenter.SubFollowCallback(callBackListener))
    }
}
