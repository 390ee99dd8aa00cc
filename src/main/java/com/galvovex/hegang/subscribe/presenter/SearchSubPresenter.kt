/*
 * Runs a subscription column search and passes the raw result to a SearchSubView. searchSubColumns
 * builds the query address with getSearchSubColumnsUrl, sends it through RequestManager.getByUrl
 * and forwards the response from an anonymous LoadCallback to searchSubColumnsView. The presenter
 * holds only the view reference and start does nothing, so each search is independent of earlier
 * ones.
 */
package com.galvovex.hegang.subscribe.presenter

import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.network.request.RequestManager
import com.galvovex.hegang.subscribe.view.SearchSubView
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegang.welcome.presenter.BasePresenter
import com.galvovex.hegangCommon.util.Logger

class SearchSubPresenter(searchSubViewK: SearchSubView) : BasePresenter {
    val searchSubView : SearchSubView? = searchSubViewK
    override fun start() {
    }

    /**
     * 获取订阅信息搜索list的url
     */
    fun getSearchSubColumnsUrl(cid: String, uid: String, searchColName: String): String {
        // cid, uid and searchColName are appended in that order, each exactly as passed.
        var url = "https://h5.media-platform.example/api/".replace("api/" , "") + "subscribe/searchSubColumns?sid=" + ReaderApplication.getInstace().resources!!.getString(R.string.post_sid)+
                "&cid=" + cid + "&uid=" + uid + "&searchColName=" + searchColName
        Logger.error("=====getSearSubColumnsUrl=====",url)
        // Without a uid only cid and searchColName remain: cid 3, uid "" and searchColName news
        // give ...searchSubColumns?sid=<post_sid>&cid=3&searchColName=news.
        if (uid.equals("")) {
            var url = "https://h5.media-platform.example/api/".replace("api/" , "") + "subscribe/searchSubColumns?sid=" + ReaderApplication.getInstace().resources!!.getString(R.string.post_sid)+
                    "&cid=" + cid + "&searchColName=" + searchColName
            return url
        }

        return url
    }

    /**
     * 获取搜索的订阅信息数据
     */
    fun searchSubColumns(cid: String, uid: String, searchColName: String) {
        //获取搜索结果的数据
        RequestManager.getInstance().getByUrl(getSearchSubColumnsUrl(cid, uid, searchColName), object : LoadCallback<String> {
            override fun onSuccess(result: String) {
                if (searchSubView == null) {
                    return
                }
                // An empty result string produces no call to the view, so the view gets no update
                // for that search.
                if (!StringUtils.isEmpty(result)) {
                    Logger.error("======SubSearchPresenterImlK.getSearSubColumnsData==",""+result)
                    searchSubView?.searchSubColumnsView(result)
                }
            }

            override fun onError(result: String) {
                if (searchSubView == null) {
                    return
                }
                Logger.error("======SubSearchPresenterImlK.getSearSubColumnsData.false==",""+result)
                // On failure the error text goes to the same view method as search results.
                searchSubView?.searchSubColumnsView(result)

            }

            override fun onStart() {
            }
        })
    }

}
