/*
 * Loads one page of the user's subscriptions and passes the raw response text to a MySubView.
 * loadMySubscribe builds the address with getMySubscribeUrl, issues it through
 * RequestManager.getByUrl, and the anonymous LoadCallback routes both outcomes to getMySubscribe.
 * start is empty and no paging state is kept, so the caller supplies pageNum for every request.
 */
package com.galvovex.hegang.subscribe.presenter

import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.network.request.RequestManager
import com.galvovex.hegang.subscribe.view.MySubView
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegang.welcome.presenter.BasePresenter
import com.galvovex.hegangCommon.util.Logger

class MySubPresenter(mySubViewK: MySubView) : BasePresenter {

    val mySubView : MySubView? = mySubViewK

    override fun start() {
    }

    /**
     * 获取我的订阅的url
     */
    fun getMySubscribeUrl(uid: String, pageNum: String, isShowAr: String): String {
        // pageNum and isShowAr are passed through as strings and are always included; only uid is
        // optional.
        var url = "https://h5.media-platform.example/api/".replace("api/" , "") + "subscribe/getMySubscribe?sid=" + ReaderApplication.getInstace().resources!!.getString(R.string.post_sid)+ "&uid=" + uid + "&pageNum=" + pageNum + "&isShowAr=" + isShowAr
        Logger.error("=====getMySubscribeUrl=====",url)
        // With uid "", pageNum 2 and isShowAr 1, the address ends
        // ...getMySubscribe?sid=<post_sid>&pageNum=2&isShowAr=1, with no uid parameter.
        if (uid.equals("")) {
            var url = "https://h5.media-platform.example/api/".replace("api/" , "") + "subscribe/getMySubscribe?sid=" + ReaderApplication.getInstace().resources!!.getString(R.string.post_sid)+ "&pageNum=" + pageNum + "&isShowAr=" + isShowAr
            return url
        }
        return url
    }

    /**
     * 获取我的订阅的数据
     */
    fun loadMySubscribe(uid: String, pageNum: String, isShowAr: String) {
        //获取我的订阅的数据
        RequestManager.getInstance().getByUrl(getMySubscribeUrl(uid, pageNum, isShowAr), object : LoadCallback<String> {

            override fun onSuccess(result: String) {
                if (mySubView == null) {
                    return
                }
                // An empty success body is ignored, so the view gets no update for that page.
                if (!StringUtils.isEmpty(result)) {

                    Logger.error("======SubMyPresenterImlK.getMySubscribeData==",""+result)
                    mySubView?.getMySubscribe(result)
                }
            }

            override fun onError(result: String) {
                if (mySubView == null) {
                    return
                }
                Logger.error("======SubMyPresenterImlK.getMySubscribe.false==",""+result)
                // The error text is handed to getMySubscribe like ordinary data.
                mySubView?.getMySubscribe(result)

            }

            override fun onStart() {
            }
        })
    }



}
