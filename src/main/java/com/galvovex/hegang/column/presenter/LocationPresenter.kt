/*
 * Builds the request URL for a column's sub-columns and fetches it through RequestManager. The raw
 * response text goes to the view's getSunColumnsX on both success and error. The view is set once
 * in the constructor and read back through getView inside the callbacks. The Call returned by
 * getByUrl is kept so that cancel can stop the latest request.
 */
package com.galvovex.hegang.column.presenter

import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.contract.SunColumnsView
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.network.request.RequestManager
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegang.welcome.presenter.BasePresenter
import com.galvovex.hegangCommon.util.Logger
import retrofit2.Call

class LocationPresenter(locationViewK: SunColumnsView) : BasePresenter {
    /**
     * Only the most recent request is held: each loadSunColumns overwrites it, so cancel can stop
     * only the last one started.
     */
    private var call: Call<*>? = null
    private var view: SunColumnsView? = null

    init {
        this.view = locationViewK
    }

    /**
     * The base host has "api/" stripped and then "api/getSunColumnsX" appended. The sid comes from
     * the post_sid string resource and the cid is appended exactly as given. For example, cid "12"
     * gives a path ending in getSunColumnsX?sid=<post_sid>&cid=12.
     */
    fun buildSunColumnsUrl(cid: String): String {
        var url = "https://h5.news.example/api/".replace("api/",
                "")
        url = url + "api/getSunColumnsX?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid
        Logger.error("=====getSunColumnsXUrl=====", url)
        var str = "https://h5.news.example/api/".replace("api/", "")
        return str + "api/getSunColumnsX?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid
    }

    fun getView(): SunColumnsView? {
        return this.view
    }

    fun loadSunColumns(cid: String) {
        this.call = RequestManager.getInstance().getByUrl(buildSunColumnsUrl(cid), object : LoadCallback<String> {
            override fun onSuccess(result: String) {
                // A success is forwarded only while a view is attached and the body is non-empty,
                // so an empty body is dropped without any callback.
                if (this@LocationPresenter.getView() != null && !StringUtils.isEmpty(result)) {
                    Logger.error("======LocationPresenterImlK.getSunColumnsXData==", "" + result)
                    this@LocationPresenter.getView()?.getSunColumnsX(result)
                }
            }

            override fun onStart() {
            }

            // Error text goes to the same getSunColumnsX method as a successful body, so the view
            // must tell the two apart from the string itself.
            override fun onError(result: String) {
                if (this@LocationPresenter.getView() != null) {
                    Logger.error("======LocationPresenterImlK.getSunColumnsXData.false==", "" + result)
                    this@LocationPresenter.getView()?.getSunColumnsX(result)
                }
            }
        })
    }

    override fun start() {
    }

    /**
     * If loadSunColumns has never run, call is null and this does nothing.
     */
    fun cancel() {
        this.call?.cancel()
    }
}
