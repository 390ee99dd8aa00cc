/*
 * Sends a topic comment to the server. publishTopic builds the URL and a signed parameter map,
 * then hands both to RequestManager.getByMap together with a PublishCallback. That callback logs
 * each result and forwards it to the caller's LoadCallback. detachView drops the stored view
 * reference.
 */
package com.galvovex.hegang.topic.presenter

import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.column.presenter.SignUtil
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.network.request.RequestManager
import com.galvovex.hegang.topic.view.TopicDetailBaseView
import com.galvovex.hegang.welcome.presenter.BasePresenter
import com.galvovex.hegangCommon.util.Logger
import org.json.JSONArray
import org.json.JSONObject

class TopicPublishPresenter(mView: TopicDetailBaseView?) : BasePresenter {
    /**
     * The key passed to SignUtil.sign together with the joined request fields.
     */
    private val signKey = "YOUR_SIGN_KEY"
    /**
     * The only place it changes is detachView, which sets it to null.
     */
    private var view: TopicDetailBaseView? = mView


    /**
     * 发表专题评论
     * @param topicID :评论所属专题id
     * @param discussImagesList：评论图片列表
     * @param content：评论内容
     */
    fun publishTopic(topicID: String, uid: String, content: String, publishstatus: String, discussImagesList: ArrayList<String>, callBackListener: LoadCallback<String>) {
        // The request is sent without waiting. The result reaches callBackListener only through
        // PublishCallback's onSuccess or onError.
        RequestManager.getInstance().getByMap(getTopicPublishUrl(), buildPublishParams(topicID, uid, content, publishstatus, discussImagesList), PublishCallback(callBackListener))
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the presenter. onStart does
     * nothing.
     */
    class PublishCallback(callBackListener2: LoadCallback<String>) : LoadCallback<String> {
        override fun onSuccess(result: String?) {
            Logger.error("==insertDiscuss.success.result==", result)
            this.callBackListener.onSuccess(result)
        }

        override fun onError(error: String?) {
            Logger.error("==insertDiscuss.fail.result==", error)
            this.callBackListener.onError(error)
        }

        /**
         * Assigned from the constructor argument when the object is built, before any callback can
         * run.
         */
        private val callBackListener = callBackListener2

        override fun onStart() {

        }
    }

    /**
     * 解除绑定
     */
    fun detachView() {
        if (this.view != null) {
            this.view = null

        }
    }

    /**
     * Removes the "api/" segment from the base address and appends the insertDiscuss path. The
     * same value is logged before it is returned.
     */
    fun getTopicPublishUrl(): String {
        Logger.error("=====getTopicPublishUrl=====", ("https://h5.topicservice.example/api/".replace("api/", "") + "topicApi/insertDiscuss"))
        return ("https://h5.topicservice.example/api/".replace("api/", "") + "topicApi/insertDiscuss")
    }

    fun buildPublishParams(topicid: String, uid: String, content: String, publishstatus: String, discussImagesList: ArrayList<String>): HashMap<String, String> {
        val params = HashMap<String, String>()
        // The signature input joins sid, uid, topicid and content in that order, with no
        // separators. publishStatus and attUrls are sent but are not part of the signature.
        val sign = SignUtil.sign(signKey, ReaderApplication.getInstace().resources.getString(R.string.post_sid) + uid + (topicid) + content)
        params.put("sid", ReaderApplication.getInstace().resources.getString(R.string.post_sid))
        params.put("topicID", topicid)
        params.put("uid", uid)
        params.put("content", content)
        params.put("publishStatus", publishstatus)
        params.put("sign", sign)
        // A non-empty list becomes JSON such as {"pics":[{"url":"a"},{"url":"b"}]}. An empty list
        // sends attUrls as an empty string.
        if (discussImagesList.size > 0) {
            val jsonObject = JSONObject()
            val jsonArray = JSONArray()
            for (url in discussImagesList) {
                val jsonObjectTemp = JSONObject()
                jsonObjectTemp.put("url", url)
                jsonArray.put(jsonObjectTemp)
            }
            jsonObject.put("pics", jsonArray)
            params.put("attUrls", jsonObject.toString())
        } else {
            params.put("attUrls", "")
        }
        // Logs the full map, including the sign value.
        Logger.info("=====getTopicPublishMap=====", "getTopicPublishMap:" + params.toString())
        return params
    }

    override fun start() {
    }

}
