/*
 * Builds the request address for the child columns of a column, fetches it and hands the response
 * text to a MoreSubView. loadSubColumns calls getSubColumnsUrl, passes the address to
 * RequestManager.getByUrl and reacts through an anonymous LoadCallback. The presenter keeps no
 * state besides the view reference, and start does nothing, so loadSubColumns can be called at any
 * time after construction.
 */
package com.galvovex.hegang.subscribe.presenter

import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.network.request.RequestManager
import com.galvovex.hegang.subscribe.view.MoreSubView
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegang.welcome.presenter.BasePresenter
import com.galvovex.hegangCommon.util.Logger

class MoreSubPresenter(moreSubViewK: MoreSubView) : BasePresenter {
    val moreSubView : MoreSubView? = moreSubViewK

    override fun start() {

    }

    /**
     * 获取栏目下的子栏目的url
     */
    fun getSubColumnsUrl(cid: String, uid: String): String {
        // The host comes from removing the api/ segment of the base address, and sid is read from
        // the app's string resources; cid and uid are concatenated exactly as passed.
        var url = "https://h5.media-platform.example/api/".replace("api/" , "") + "subscribe/getSubColumns?sid=" + ReaderApplication.getInstace().resources!!.getString(R.string.post_sid)+ "&cid=" + cid + "&uid=" + uid
        Logger.error("=====getSubColumnsUrl=====",url)
        // An empty uid drops the uid parameter: cid 12 and uid "" give
        // ...getSubColumns?sid=<post_sid>&cid=12, while uid 7 would add &uid=7.
        if (uid.equals("")) {
            var url = "https://h5.media-platform.example/api/".replace("api/" , "") + "subscribe/getSubColumns?sid=" + ReaderApplication.getInstace().resources!!.getString(R.string.post_sid)+ "&cid=" + cid
            return url
        }
        return url
    }

    /**
     * 获取栏目的数据
     */
    fun loadSubColumns(cid: String, uid: String) {
        //获取栏目的数据
        RequestManager.getInstance().getByUrl(getSubColumnsUrl(cid, uid), object : LoadCallback<String> {

            override fun onSuccess(result: String) {
                if (moreSubView == null) {
                    return
                }
                // An empty response body is dropped here, so the view is not called at all on an
                // empty success.
                if (!StringUtils.isEmpty(result)) {

                    Logger.error("======SubMorePresenterImlK.getSubColumnsData==",""+result)
                    moreSubView?.getSubColumnsView(result)
                }
            }
            override fun onError(result: String) {
                if (moreSubView == null) {
                    return
                }
                Logger.error("======SubMorePresenterImlK.getSubColumnsData.false==",""+result)
                // Errors reach the view through the same method as data, so the view has to tell
                // an error message apart from column content itself.
                moreSubView?.getSubColumnsView(result)

            }

            override fun onStart() {
            }
        })
    }


}
