/*
 * Builds the paid-user list URL for one article and page, fetches it as plain text through
 * RequestManager, and passes the result to a PayUserListView. loadArticalPayUserList gets its URL
 * from getArticalPayUserListUrl. On success it parses the text into a PayCommentBean, stores it in
 * payBean and hands it on. On error it hands on null, which the view treats as a failed request.
 * start does nothing, so the caller must invoke the load method itself.
 */
package com.galvovex.hegang.pay.presenter

import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.network.request.RequestManager
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.pay.PayCommentBean
import com.galvovex.hegang.pay.view.PayUserListView
import com.galvovex.hegang.welcome.presenter.BasePresenter
import com.galvovex.hegangCommon.util.Logger

class ArticalPayUserListPresenter(val view: PayUserListView) : BasePresenter {
    /**
     * Holds the most recent parsed response; an error leaves the previous value in place.
     */
    var payBean: PayCommentBean? = null

    fun getArticalPayUserListUrl(aid: String?, pageNum: String): String {
        val baseUrl = "https://h5.example/api/".replace("api/", "")
        Logger.error("=====getArticalPayUserListUrl=====",
                "$baseUrl" + "payApi/getArticalPayUserList?&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&aid=" + aid + "&pageNum=" + pageNum)
        // Neither value is URL-encoded, and a null aid appears in the query as the text "null".
        return baseUrl + "payApi/getArticalPayUserList?&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&aid=" + aid + "&pageNum=" + pageNum
    }

    fun loadArticalPayUserList(aid: String?, pageNum: String) {
        Logger.error("==getArticalPayUserList===", "=============")
        RequestManager.getInstance().getByUrlPlain(getArticalPayUserListUrl(aid, pageNum), object : LoadCallback<String> {
            override fun onSuccess(result: String) {
                Logger.error("==getArticalPayUserList.success.result==", result)
                // The bean may still have isSuccess false; the view decides how to treat that.
                payBean = PayCommentBean.objectFromData(result)
                view.getArticalPayUserListView(payBean)
            }
            override fun onError(result: String) {
                Logger.error("==getArticalPayUserList.fail.result==", result)
                view.getArticalPayUserListView(null)
            }

            override fun onStart() {
            }
        })
    }


    override fun start() {
    }
}
