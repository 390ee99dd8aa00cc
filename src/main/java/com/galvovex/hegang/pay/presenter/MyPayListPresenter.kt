/*
 * Requests the user's pay list one page at a time and delivers a parsed PayCommentBean, or null on
 * failure, to a MyPayListView. loadMyPayList builds the URL with getMyPayListUrl and issues a
 * plain GET through RequestManager. The callback stores the parsed bean in payBean before passing
 * it on. start does nothing, so loading begins only when a caller invokes loadMyPayList.
 */
package com.galvovex.hegang.pay.presenter

import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.network.request.RequestManager
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.pay.PayCommentBean
import com.galvovex.hegang.pay.view.MyPayListView
import com.galvovex.hegang.welcome.presenter.BasePresenter
import com.galvovex.hegangCommon.util.Logger

class MyPayListPresenter(val view: MyPayListView) : BasePresenter {
    var payBean: PayCommentBean? = null

    fun getMyPayListUrl(uid: String, pageNum: String): String {
        val baseUrl = "https://h5.example/api/".replace("api/", "")
        Logger.error("=====getMyPayListUrl=====",
                "$baseUrl" + "payApi/getMyPayList?&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&uid=" + uid + "&pageNum=" + pageNum)

        // pageNum is sent as given; the activity counts pages from 0.
        return baseUrl + "payApi/getMyPayList?&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&uid=" + uid + "&pageNum=" + pageNum
    }

    fun loadMyPayList(uid: String, pageNum: String) {
        RequestManager.getInstance().getByUrlPlain(getMyPayListUrl(uid, pageNum), object : LoadCallback<String> {
            override fun onSuccess(result: String) {
                Logger.error("==getMyPayList.success.result==", result)
                payBean = PayCommentBean.objectFromData(result)
                view.getMyPayListView(payBean)
            }

            override fun onError(result: String) {
                Logger.error("==getMyPayList.fail.result==", result)
                // The null tells the view the request failed, which it uses to undo a load-more
                // page increment.
                view.getMyPayListView(null)
            }

            override fun onStart() {
            }
        })
    }

    override fun start() {
    }
}
