/*
 * Fetches the column classification for an integer column id using getByUrlPlain. The body is
 * parsed with ColumnClassifyResponse.objectFromData, and the view is driven through a loading,
 * show or error sequence. onStart shows loading. A parsed body is shown and then loading is
 * hidden, while a parse that yields null, or a request error, goes to showError with the raw text.
 * The request handle is not stored, so nothing here can cancel it.
 */
package com.galvovex.hegang.column.presenter

import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.contract.ColumnClassifyView
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.network.request.RequestManager
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse
import com.galvovex.hegang.welcome.presenter.BasePresenter
import com.galvovex.hegangCommon.util.Logger

class ServiceColumnPresenter(homeServiceColumnView: ColumnClassifyView) : BasePresenter {

    private var view: ColumnClassifyView? = null

    init {
        this.view = homeServiceColumnView
    }

    fun getView(): ColumnClassifyView? {
        return this.view
    }

    /**
     * The sid comes from the post_sid resource and the integer id is appended as the cid. For
     * example, cId 5 gives "...getSunColumnsX?sid=<post_sid>&cid=5". The full URL is logged before
     * it is returned.
     */
    fun buildSunColumnsUrl(cId: Int): String {
        val sb = StringBuffer()
        sb.append("https://h5.news.example/api/getSunColumnsX")
        sb.append("?sid=")
        sb.append(ReaderApplication.getInstace().resources.getString(R.string.post_sid))
        sb.append("&cid=")
        sb.append(cId)
        Logger.error("===getSunColumnsUrl===", sb.toString())
        return sb.toString()
    }

    /**
     * 获取栏目分类数据
     */
    fun loadSunColumns(cId: Int) {
        RequestManager.getInstance().getByUrlPlain(
                buildSunColumnsUrl(cId),
                object : LoadCallback<String> {
                    override fun onSuccess(result: String) {
                        // A null result from objectFromData counts as failure, and the raw body
                        // text is then passed to showError instead of the data.
                        val classifyResponse = ColumnClassifyResponse.objectFromData(result)
                        if (classifyResponse != null) {
                            if (getView() != null) {
                                // The data is shown before hideLoading, so the loading state is
                                // removed only once the classification has been handed to the
                                // view.
                                getView()?.showColumnClassify(classifyResponse)
                                getView()?.hideLoading()
                            }
                        } else {
                            if (getView() != null) {
                                getView()?.showError(result)
                            }
                        }
                    }

                    // onStart is the only place that shows loading, so the view depends on
                    // RequestManager invoking it before the result arrives.
                    override fun onStart() {
                        if (getView() != null) {
                            getView()?.showLoading()
                        }
                    }

                    // Request errors call showError but not hideLoading, so any loading indicator
                    // is left for the view to handle.
                    override fun onError(result: String) {
                        if (getView() != null) {
                            getView()?.showError(result)
                        }
                    }

                })

    }

    override fun start() {
    }

}
