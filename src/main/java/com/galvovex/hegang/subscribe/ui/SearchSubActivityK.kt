/*
 * Searches subscription columns within one category (cid) and lets the user subscribe to or
 * unsubscribe from the results. A query from the IME search action, the search icon or a
 * ToggleStateEvent goes to SearchSubPresenter.searchSubColumns; searchSubColumnsView parses the
 * JSON reply into dataList, which RecommendListAdapter shows, and switches between the list and
 * the error layout. A FlagMessageEvent stores the target id and direction, checks login and phone
 * binding, then calls subColFollow, whose callback posts ToggleEvent on success. A FlagTextEvent
 * flips the stored state of the row matching selectId. clickState, shared by subRecAddEV and the
 * subscribe callback, drops new subscribe requests until a reply arrives.
 */
package com.galvovex.hegang.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.base.BaseActivity
import com.galvovex.hegang.common.SessionInfo
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.subscribe.presenter.SearchSubPresenter
import com.galvovex.hegang.subscribe.presenter.SubFollowPresenter
import com.galvovex.hegang.subscribe.view.SearchSubView
import com.galvovex.hegang.subscribe.view.SubFollowView
import com.galvovex.hegang.subscribe.adapter.RecommendListAdapter
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2
import com.galvovex.hegang.subscribe.bean.FolSubscribeBean
import com.galvovex.hegang.subscribe.bean.SearchSubscribeBean
import com.galvovex.hegang.util.KeyboardHelper
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegangCommon.util.Logger
import com.galvovex.hegangCommon.util.ToastUtil
import com.igexin.sdk.PushManager

import kotlinx.android.synthetic.main.fragment_sub_more.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchSubActivityK : BaseActivity(), SearchSubView, SubFollowView, TextView.OnEditorActionListener {
    var adapter: RecommendListAdapter? = null
    /**
     * Set from the last FlagMessageEvent flag; true maps type to "1", false to "0".
     */
    var isAdd = false
    /**
     * Set once a subscribe reply reports success; onDestroy then posts ToggleStateEvent(true).
     */
    var isSubFol = false
    var softInputManager: KeyboardHelper? = null
    var subSearchImlK: SearchSubPresenter? = null
    var subFollowImlK: SubFollowPresenter? = null

    var uid: String = ""
    /**
     * Null when the bundle or its "cid" key is missing; every search path is skipped while it is
     * null or empty.
     */
    var cid: String? = ""
    /**
     * Column id from the last FlagMessageEvent; compared with each row's "id" in subFreshRecState
     * and sent by subColFollow.
     */
    var selectId: String = ""
    var type: String = "1" // "1为订阅，该值为零为//取消订阅"
    /**
     * False while a subscribe request is outstanding, so further FlagMessageEvents do not start
     * another.
     */
    var clickState = true
    /**
     * Each row holds the keys id, url, name, context and state, all as strings; state is "true" or
     * "false".
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()

    var subSearchBean: SearchSubscribeBean = SearchSubscribeBean()
    var subFolBean: FolSubscribeBean = FolSubscribeBean()
    /**
     * The application context is cast to ThemeData, which supplies themeGray and themeColor.
     */
    var themeData: ThemeData = (ReaderApplication.applicationContext as ThemeData)

    override fun initArguments(bundle: Bundle?) {
        // A null bundle leaves cid null, which disables searching.
        cid = bundle?.getString("cid")
    }

    override fun initViews() {
        // All three handlers are sticky, so a matching event posted before this call is delivered
        // right after registering.
        EventBus
            .getDefault()
            .register(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var window: Window = this.window

            // Adding and then clearing the flag leaves translucent status off.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // themeGray 1 uses the grey resource color; any other value parses the themeColor
            // string.
            if (themeData.themeGray == 1) { // gray theme
                window.setStatusBarColor(mContext.resources.getColor(R.color.one_key_grey))
            } else {
                window.setStatusBarColor(Color.parseColor(themeData.themeColor))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_more
    }

    override fun hasToolbarTitle(): Boolean {
        // Hides the keyboard each time the base class asks whether a toolbar title exists; the
        // answer is always true.
        if (null != softInputManager&& null != softInputManager) {
            softInputManager!!.hideKeyboard()
        }
        return true
    }

    override fun getToolbarTitleText(): String {
        return resources.getString(R.string.sub_search_title)
    }

    override fun initData() {
        // uid is empty when no account is present; appending "" turns the value into a String.
        uid = if (null == getAccountInfo()) { "" } else { getAccountInfo()!!.uid.toString() + "" }
        // softInputManager must be set before the search icon or IME handlers call hideKeyboard.
        softInputManager = KeyboardHelper.attach(sub_more_search_tv)
        sub_more_search_tv.setOnEditorActionListener(this)
        // Runs before the click listener below is attached, so it does not hide layout_error.
        sub_more_search_tv.performClick()
        sub_more_search_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping the field hides any shown error layout.
                layout_error.visibility = View.GONE
            }
        })
        // Only the search presenter is created here; subRecAddEV creates the follow presenter.
        subSearchImlK = SearchSubPresenter(this)
        adapter = RecommendListAdapter(dataList, this, this)
        sub_more_lv.adapter = adapter

        sub_more_search_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (null != softInputManager) {
                    if (null != softInputManager) {
                        softInputManager!!.hideKeyboard()
                    }
                }
                // Unlike the IME path, this one leaves dataList as it is until the reply arrives.
                if (sub_more_search_tv.text.toString() != "" && cid != null && !cid.equals("")) {
                    subSearchImlK?.searchSubColumns(cid!!, uid, sub_more_search_tv.text.toString())
                }
            }
        })
    }

    override fun showLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun hideLoading() {
    }

    override fun showNetError() {
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isSubFol) {
            // Posted only when at least one subscription succeeded during this screen.
            EventBus.getDefault().post(SessionInfo.ToggleStateEvent(true))
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onEditorAction(exampleET: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        // Returns true only for the search action, so other editor actions keep default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The list is cleared before the empty-query and cid checks, so the data is dropped
            // even when no request is sent; the adapter is notified at this point.
            dataList.clear()
            adapter?.notifyDataSetChanged()
            if (null != softInputManager) {
                if (null != softInputManager) {
                    softInputManager!!.hideKeyboard()
                }
            }
            if (sub_more_search_tv.text.toString() != "" && cid != null && !cid.equals("")) {
                subSearchImlK?.searchSubColumns(cid!!, uid, sub_more_search_tv.text.toString())
            }
            handled = true
        }
        return handled
    }

    fun showException(errorMsg: String?) {

    }

    /**
     * Four outcomes: an empty reply shows the error layout with sub_no_data; success with columns
     * fills the list; success with no columns shows the error layout and toast without changing
     * its text; failure shows sub_search_no_data plus the server message.
     */
    override fun searchSubColumnsView(jsonStr: String) {
        if (jsonStr != "") {
            subSearchBean = SearchSubscribeBean.objectFromData(jsonStr)
            if (subSearchBean != null) {
                if (subSearchBean.isSuccess) {
                    // Cleared before the size check, so a successful reply with no columns leaves
                    // the list empty.
                    dataList.clear()
                    if (subSearchBean.subCols != null && subSearchBean.subCols.size > 0) {
                        // Example: a reply with three columns yields three maps, and the list
                        // becomes visible.
                        for (item in subSearchBean.subCols) {
                            val map = HashMap<String, String>()
                            map["id"] = item.columnID.toString() + ""
                            map["url"] = item.imgUrl.toString() + ""
                            map["name"] = item.columnName.toString() + ""
                            map["context"] = item.description.toString() + ""
                            // Stored as text; subFreshRecState flips it by comparing with "true".
                            map["state"] = item.isIsSubscribed.toString() + ""
                            dataList.add(map)
                        }
                        adapter?.notifyDataSetChanged()
                        layout_error.visibility = View.GONE
                        sub_more_sort_lay.visibility = View.GONE
                        sub_more_lv.visibility = View.VISIBLE
                    } else {
                        layout_error.visibility = View.VISIBLE
                        if (themeData.themeGray == 1) {
                            val cm = ColorMatrix()
                            // Zero saturation renders the error image in greyscale under the gray
                            // theme.
                            cm.setSaturation(0f)
                            view_error_iv.colorFilter = ColorMatrixColorFilter(cm)
                        }
                        sub_more_sort_lay.visibility = View.GONE
                        sub_more_lv.visibility = View.GONE
                        ToastUtil.showShort(applicationContext, "暂无相关订阅号信息!")
                    }
                } else {
                    layout_error.visibility = View.VISIBLE
                    if (themeData.themeGray == 1) {
                        val cm = ColorMatrix()
                        cm.setSaturation(0f)
                        view_error_iv.colorFilter = ColorMatrixColorFilter(cm)
                    }
                    view_error_tv.text = resources.getString(R.string.sub_search_no_data)
                    sub_more_sort_lay.visibility = View.GONE
                    sub_more_lv.visibility = View.GONE
                    ToastUtil.showShort(applicationContext, subSearchBean.getMsg())
                }
            }
        } else {
            layout_error.visibility = View.VISIBLE
            if (themeData.themeGray == 1) {
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                view_error_iv.colorFilter = ColorMatrixColorFilter(cm)
            }
            view_error_tv.text = resources.getString(R.string.sub_no_data)
            sub_more_sort_lay.visibility = View.GONE
            sub_more_lv.visibility = View.GONE
            ToastUtil.showShort(applicationContext, "暂无相关订阅号信息!")
        }
    }

    /**
     * Re-reads uid so a login made since initData is used, then sends selectId, type and the push
     * client id to the follow presenter.
     */
    fun subColFollow() {
        uid = if (null == getAccountInfo()) { "" } else { getAccountInfo()!!.uid.toString() + "" }
        subFollowImlK?.subscribeColumn(uid, selectId, type, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext), object : LoadCallback<String> {
            override fun onStart() {

            }

            override fun onSuccess(data: String?) {
                if (data != null && data != "") {
                    subFolBean = FolSubscribeBean.objectFromData(data)
                    if (subFolBean != null) {
                        // Only the first entry of cids is examined; later entries do not affect
                        // isSubFol or the ToggleEvent.
                        val iterator = subFolBean.cids.iterator()
                        if (iterator.hasNext()) {
                            val item = iterator.next()
                            if (item.isSuccess) {
                                isSubFol = true
                                EventBus.getDefault().post(SessionInfo.ToggleEvent(true))
                            }
                        }
                    }
                    // Reset only when data is non-empty.
                    clickState = true
                }
            }

            override fun onError(error: String) {
                // A failed request unblocks further subscribe attempts and shows the failure
                // toast.
                clickState = true
                ToastUtil.showShort(applicationContext, resources.getString(R.string.sub_dy_fail))
            }
        })
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecBackState(toggleStateEvent: SessionInfo.ToggleStateEvent) {
        Logger.error("====subFreshRecBackState====", "====SearchSubActivityK====" + toggleStateEvent.enabled)
        // On enabled, reruns the current query with a fresh uid, recreating the presenter if
        // needed, so subscription states in the list are reloaded.
        if (toggleStateEvent.enabled) {
            uid = if (null == getAccountInfo()) { "" } else { getAccountInfo()!!.uid.toString() + "" }
            if (null == subSearchImlK) {
                subSearchImlK = SearchSubPresenter(this)
            }
            if (sub_more_search_tv.text.toString() != "" && cid != null && !cid.equals("")) {
                subSearchImlK?.searchSubColumns(cid!!, uid, sub_more_search_tv.text.toString())
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecState(subRecUIEvent: SessionInfo.FlagTextEvent) {
        Logger.error("====subFreshRecState====", "====SearchSubActivityK====" + subRecUIEvent.flag)
        if (subRecUIEvent.flag) {
            // Every row whose id equals selectId flips: "true" becomes "false", and any other
            // value becomes "true".
            for (i in dataList.indices) {
                val contentMap = dataList[i]
                if (contentMap.get("id") == selectId) {
                    contentMap.set("state", if (contentMap.get("state") == "true" ) {
                        "false"
                    } else {
                        "true"
                    })
                }
            }
            // Notified even when no row matched selectId.
            adapter?.notifyDataSetChanged()
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecAddEV(subRecAddMessEvent: SessionInfo.FlagMessageEvent) {
        // selectId and type are set before the login checks, so they change even when no request
        // follows.
        isAdd = subRecAddMessEvent.flag
        selectId = subRecAddMessEvent.message
        Logger.error("====subRecAddEV====" + subRecAddMessEvent.flag, "========" + subRecAddMessEvent.message)
        type = if (isAdd) "1" else "0"
        // A logged-out user is sent to the login screen; nothing is subscribed.
        if (readApp.isLogins) {
            if (null != getAccountInfo()) {
                if (getAccountInfo()!!.getuType() > 0) {
                    // An account with uType above 0, no mobile number and isMustBingPhone set to
                    // "1" is sent to the phone-binding screen and the request is abandoned.
                    if (StringUtils.isEmpty(getAccountInfo()!!.mobile) && resources.getString(R.string.isMustBingPhone) == "1") {
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putBoolean("isBingPhone", true)
                        bundle.putBoolean("isChangePhone", false)
                        intent.putExtras(bundle)
                        intent.setClass(mContext, NewRegisterActivity2::class.java)
                        startActivity(intent)
                        ToastUtil.showShort(applicationContext, resources.getString(R.string.please_bing_phone_msg));
                        return
                    }
                }
            }
            // A new follow presenter is created for every event that passes the checks.
            subFollowImlK = SubFollowPresenter(this)
            if (clickState) {
                subColFollow()
                // Cleared after the request is issued; onSuccess with non-empty data or onError
                // set it true again.
                clickState = false
            }
        } else {
            val intent = Intent()
            intent.setClass(this, NewLoginActivity::class.java)
            startActivity(intent)
            ToastUtil.showShort(applicationContext, resources.getString(R.string.please_login))
        }
    }

}
