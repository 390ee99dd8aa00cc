/*
 * Shows the signed-in user's subscriptions as a paged, pull-to-refresh list and links to a screen
 * for adding more. initData starts the first request through MySubPresenter, which reports back
 * through getMySubscribe with the raw response text. That callback turns each subscription into a
 * string map and appends it to dataList, the same list the adapter reads. pageNum, isMyRefresh and
 * isGetMore carry paging state between requests: refresh resets the page to 0 and clears the list
 * on the next result, while load-more asks for the current page. A sticky toggle event from the
 * event bus also triggers a refresh.
 */
package com.galvovex.hegang.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.base.NewsListBaseActivity
import com.galvovex.hegang.common.SessionInfo
import com.galvovex.hegang.digital.click.ClickUtil
import com.galvovex.hegang.subscribe.adapter.SubMyListAdapter
import com.galvovex.hegang.subscribe.bean.MySubscribeBean
import com.galvovex.hegang.subscribe.presenter.MySubPresenter
import com.galvovex.hegang.subscribe.view.MySubView
import com.galvovex.hegangCommon.util.Logger
import com.galvovex.hegangCommon.util.ToastUtil
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader
import kotlinx.android.synthetic.main.fragment_sub_my_list.*

import java.text.SimpleDateFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MySubActivityK : NewsListBaseActivity(), MySubView, NewsListBaseActivity.NewsListCallback {
    var subMyPreImlK: MySubPresenter? = null
    var adapter: SubMyListAdapter? = null
    var isMyRefresh = false
    var isGetMore = false
    /**
     * Counts pages already received; it only advances when a response contains at least one
     * subscription, so an empty page is requested again on the next load-more.
     */
    var pageNum = 0
    var cid: String = ""
    var uid: String = ""
    var subMyBean: MySubscribeBean = MySubscribeBean()
    var dataList: ArrayList<HashMap<String, String>> = arrayListOf()

    override fun getToolbarTitleText(): String {
        return resources.getString(R.string.sub_my)
    }

    override fun initViews() {
        setSwipeBackEnable(true)
        // Registration here is undone in onDestroy. Since the subscriber is sticky, an event
        // posted earlier is delivered as soon as this runs.
        EventBus.getDefault().register(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // A themeGray of 1 gives the grey color, 0 uses the themed color string, and any other
            // value uses the default theme color. Color.parseColor throws on a string it cannot
            // parse.
            val themeGray = themeData.themeGray
            if (themeGray == 1) {
                dialogColor = resources.getColor(R.color.one_key_grey)
            } else if (themeGray == 0) {
                dialogColor =  Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = resources.getColor(R.color.theme_color)
            }

            window.statusBarColor = dialogColor
        }
    }

    /**
     * Stays 0 below API 21, and initData reads it, so that code sees 0 whenever it runs before
     * initViews has set the color.
     */
    var dialogColor = 0

    override fun initArguments(bundle: Bundle?) {
        // A missing bundle or key becomes the text "null" here rather than an empty string.
        cid = bundle?.getString("cid").toString()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_my_list
    }

    fun isShowToolbar(): Boolean {
        return true
    }

    fun isShowBackButton(): Boolean {
        return true
    }

    override fun hasToolbarTitle(): Boolean {
        return true
    }

    var themeData = ReaderApplication.applicationContext as ThemeData
    override fun initData() {
        // Anonymous users request with an empty uid.
        uid = if (accountInfo != null)
            accountInfo!!.uid.toString() + ""
        else ""
        setListView(sub_my_lv,this)
        subMyPreImlK = MySubPresenter(this)
        subMyPreImlK?.loadMySubscribe(uid, pageNum.toString(), "0")
        // The adapter gets dataList itself, so later changes to the list become visible once
        // notifyDataSetChanged runs.
        adapter = SubMyListAdapter(dataList,this,this)
        sub_my_lv.adapter = adapter
        sub_my_lv.finishRefreshDelayed()
        sub_my_tv.setTextColor(dialogColor)
        // The cast assumes the button's background is a shape drawable; the 1 px stroke is tinted
        // to match the status bar.
        val gradientDrawable = sub_my_tv.background as GradientDrawable
        gradientDrawable.setStroke(1,dialogColor)
        sub_my_lv.setLoadingColor(dialogColor)
        sub_my_tv.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putExtra("cid", cid)
            intent.setClass(this, SubMoreActivity::class.java)
            startActivity(intent)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * An empty string is treated as no response and only hides the footer. On failure, the list is
     * still cleared if a refresh was pending, and the server message is shown.
     */
    override fun getMySubscribe(str: String) {
        if (!str.equals("")){
            subMyBean = MySubscribeBean.objectFromData(str)
            if(subMyBean.isSuccess){
                if (isMyRefresh) {
                    dataList.clear()
                }
                if(subMyBean.sublist != null && subMyBean.sublist.size > 0){
                   // For example, a refresh that returns 10 items leaves pageNum at 1 and dataList
                   // at 10. A following load-more then requests page 1 and appends its items.
                   pageNum ++
                    for (SublistBean in subMyBean.sublist) {
                        val data = HashMap<String, String>()
                        data["id"] = SublistBean.columnID.toString() + ""
                        data["url"] = SublistBean.imgUrl + ""
                        data["name"] = SublistBean.columnName + ""
                        data["context"] = SublistBean.lastetArTitle + ""

                        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        if (SublistBean.updateTime != null && SublistBean.updateTime != "") {
                            // The pattern must match updateTime exactly, or parse throws a
                            // ParseException; the parsed date is then turned into display text by
                            // friendlyTime.
                            data["time"] = ArrowRefreshHeader.friendlyTime(dateFormat.parse(SublistBean.updateTime)) + ""
                        } else {
                            data["time"] = ""
                        }
                        dataList.add(data)
                    }
                    addFootViewForListView(dataList.size>0)
                    sub_my_lv.finishRefreshDelayed()
                    isMyRefresh = false
                    isGetMore = false
                }else{
                    // In this branch the isMyRefresh and isGetMore flags are left as they are, so
                    // a pending refresh still clears the list on the next result.
                    if (isMyRefresh) {
                        dataList.clear()
                    }
                     addFootViewForListView(false)
                }
                addFootViewForListView(false)
            }else{
                if (isMyRefresh) {
                    dataList.clear()
                }
                ToastUtil.showShort(applicationContext, subMyBean.msg)
            }
        }else{
            addFootViewForListView(false)
        }
        // The second footer is only shown once more than 20 subscriptions are loaded.
        if (dataList.size > 20) {
            addFootViewForSubListView(true, resources.getColor(R.color.white))
        }else{
            addFootViewForSubListView(false, resources.getColor(R.color.white))
        }
        adapter?.notifyDataSetChanged()
        sub_my_lv.finishRefreshDelayed()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {

    }

    fun showException(msg: String?) {

    }

    override fun showNetError() {

    }

    override fun hasLoadMore(): Boolean {
        return true
    }

    override fun hasPullRefresh(): Boolean {
        return true
    }
    /**
     * Sends no page reset, so the request asks for whatever page count the last non-empty response
     * left.
     */
    override fun onMyGetBootom() {
        Logger.error("=====onMyGetBootom====", "=====pageNum====$pageNum");
        isMyRefresh = false
        isGetMore = true
        subMyPreImlK?.loadMySubscribe(uid, pageNum.toString(), "0")
    }

    override fun onMyRefresh() {
        pageNum = 0
        isMyRefresh = true
        isGetMore = false
        Logger.error("=====onMyRefresh====", "=====pageNum====$pageNum");
        subMyPreImlK?.loadMySubscribe(uid, pageNum.toString(), "0")
    }
    /**
     * Only an enabled state refreshes; a disabled event is logged and otherwise ignored. If it
     * arrives before initData creates the presenter, the safe call sends no request, but paging is
     * still reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subMyRecState(event: SessionInfo.ToggleStateEvent) {
        var enabled: Boolean = event.enabled
        Logger.error("====subMyRecState====", "====MySubActivityK====$enabled");
        if (enabled) {
            onMyRefresh()
        }
    }
}
