/*
 * Loads a page of a subscribed column's detail feed, passes the raw response to a SubDetailView
 * and then tells the view to hide its loading indicator. loadSubDetail builds the address with
 * getSubDetailUrl and sends it through RequestManager.getByUrl. The anonymous LoadCallback
 * forwards results to getSubDetailViewK, followed by hideLoading. Paging is driven entirely by the
 * caller through pageNum, lastFileID and rowNumber, since the presenter keeps no state beyond the
 * view.
 */
package com.galvovex.hegang.subscribe.presenter

import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.network.request.RequestManager
import com.galvovex.hegang.subscribe.view.SubDetailView
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegang.welcome.presenter.BasePresenter
import com.galvovex.hegangCommon.util.Logger

class SubDetailPresenter(subDetailViewK: SubDetailView) : BasePresenter {
    val subDetailView : SubDetailView? = subDetailViewK

    override fun start() {

    }

    /**
     * 获取订阅详情的url
     */
    fun getSubDetailUrl(cid: String, uid: String, pageNum: String, lastFileID: String, rowNumber: String, isShowAr: String): String {
        // All six values are appended in a fixed order, each exactly as passed; pageNum,
        // lastFileID, rowNumber and isShowAr are always present.
        var url = "https://h5.media-platform.example/api/".replace("api/" , "") + "subscribe/getSubDetail?sid=" + ReaderApplication.getInstace().resources!!.getString(R.string.post_sid)+
                "&cid=" + cid + "&uid=" + uid + "&pageNum=" + pageNum + "&lastFileID=" + lastFileID + "&rowNumber=" +
                rowNumber + "&isShowAr=" + isShowAr
        Logger.error("=====getSubColumnsUrl=====",url)
        // For an empty uid the same address is rebuilt without &uid=. For example, cid 5, pageNum
        // 1, lastFileID 0, rowNumber 20 and isShowAr 1 give
        // ...getSubDetail?sid=<post_sid>&cid=5&pageNum=1&lastFileID=0&rowNumber=20&isShowAr=1.
        if (uid.equals("")) {
            var url = "https://h5.media-platform.example/api/".replace("api/" , "") + "subscribe/getSubDetail?sid=" + ReaderApplication.getInstace().resources!!.getString(R.string.post_sid)+
                    "&cid=" + cid +  "&pageNum=" + pageNum + "&lastFileID=" + lastFileID + "&rowNumber=" +
                    rowNumber + "&isShowAr=" + isShowAr
            return url
        }
        return url
    }

    /**
     * 获取订阅信息详情数据
     */
    fun loadSubDetail(cid: String, uid: String, pageNum: String, lastFileID: String, rowNumber: String, isShowAr: String) {

        //获取订阅详情的数据
        RequestManager.getInstance().getByUrl(getSubDetailUrl(cid, uid, pageNum, lastFileID, rowNumber, isShowAr), object : LoadCallback<String> {

            override fun onSuccess(result: String) {
                if (subDetailView == null) {
                    return
                }
                // Both the data hand-off and hideLoading sit inside this check, so an empty body
                // triggers neither; when the body is present, the view receives the data before
                // hideLoading is called.
                if (!StringUtils.isEmpty(result)) {

                    Logger.error("======SubDetailPresenterImlK.getSubDetailData==",""+result)
                    subDetailView?.getSubDetailViewK(result)
                    subDetailView?.hideLoading()
                }
            }

            override fun onError(result: String) {
                if (subDetailView == null) {
                    return
                }
                Logger.error("======SubDetailPresenterImlK.getSubDetailData.false==",""+result)
                // On error the message is delivered as data and hideLoading is still called, so
                // the loading state also ends on failure.
                subDetailView?.getSubDetailViewK(result)
                subDetailView?.hideLoading()
            }

            override fun onStart() {
            }
        })
    }

}
