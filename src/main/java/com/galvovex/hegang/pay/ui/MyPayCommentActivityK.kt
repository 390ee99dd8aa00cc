/*
 * Shows the signed-in user's pay records in a list with pull-to-refresh and load-more, fed by
 * MyPayListPresenter. initData attaches the adapter to payDataList and requests page 0.
 * onMyRefresh resets to page 0 and onMyGetBootom advances pageNum, each first setting the
 * isRefresh and isGetBootom flags inherited from NewsListBaseActivity. getMyPayListView reads
 * those flags to clear or keep the current items, appends new ones, calls notifyDataSetChanged,
 * and shows the loading footer only when a page of 10 or more arrives.
 */
package com.galvovex.hegang.pay.ui

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.base.NewsListBaseActivity
import com.galvovex.hegang.pay.PayCommentBean
import com.galvovex.hegang.pay.adapter.PayCommentAdapter
import com.galvovex.hegang.pay.presenter.MyPayListPresenter
import com.galvovex.hegang.pay.view.MyPayListView
import com.galvovex.hegang.util.NetworkUtils
import com.galvovex.hegangCommon.util.Logger
import com.galvovex.hegangCommon.util.ToastUtil
import kotlinx.android.synthetic.main.activity_my_pay_comment.*

class MyPayCommentActivityK : NewsListBaseActivity(), MyPayListView, NewsListBaseActivity.NewsListCallback {
    var myPayListPresenterImlK: MyPayListPresenter? = null
    // Zero-based page index sent to the server; load-more increments it and a failed load-more
    // decrements it again.
    var pageNum = 0
    var payBean: PayCommentBean? = null
    var myPayListAdapterK: PayCommentAdapter? = null
    // List handed to the adapter; when non-null it is cleared on refresh rather than replaced.
    var payDataList: ArrayList<PayCommentBean.ListBean>? = ArrayList<PayCommentBean.ListBean>()
    var uid: String = ""
    // The application object is cast to ThemeData; themeGray == 1 selects the grey palette,
    // otherwise themeColor is parsed as a color string.
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun initArguments(arguments: Bundle?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_pay_comment
    }

    override fun hasToolbarTitle(): Boolean {
        return true
    }

    override fun getToolbarTitleText(): String {
        return resources.getString(R.string.interaction_my_pay)
    }

    override fun initViews() {
        // Setting statusBarColor needs API 21 or later, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (themeData.themeGray == 1) {
                window.statusBarColor = mContext.resources.getColor(R.color.one_key_grey)
            } else {
                window.statusBarColor = Color.parseColor(themeData.themeColor)
            }
        }
        setSwipeBackEnable(true)
    }

    override fun initData() {
        // Read once here; every later refresh and page request reuses this uid.
        uid = "${accountInfo.uid}"
        payBean = PayCommentBean()
        if (themeData.themeGray == 1) {
            my_pay_comment_lv.setLoadingColor(resources.getColor(R.color.one_key_grey))
        } else {
            my_pay_comment_lv.setLoadingColor(Color.parseColor(themeData.themeColor))
        }
        myPayListAdapterK = PayCommentAdapter(payDataList, this)
        my_pay_comment_lv.adapter = myPayListAdapterK
        myPayListPresenterImlK = MyPayListPresenter(this)
        // The first request goes out before setListView registers this activity for refresh and
        // load-more callbacks.
        myPayListPresenterImlK?.loadMyPayList(uid, "" + pageNum)
        setListView(my_pay_comment_lv, this)
        Logger.error("=====uid======", "" + accountInfo.uid)
    }

    override fun getMyPayListView(bean: PayCommentBean?) {
        if (bean != null) {
            if (bean.isSuccess) {
                // Non-empty page: a refresh clears the old items first, a load-more keeps them,
                // then the new items are appended.
                if (bean.list != null && bean.list.size > 0) {
                    if (isRefresh) {
                        if (payDataList == null)
                            payDataList = ArrayList<PayCommentBean.ListBean>()
                        else if (payDataList != null)
                            payDataList?.clear()
                    }
                    if (isGetBootom) {
                        if (payDataList == null)
                            payDataList = ArrayList<PayCommentBean.ListBean>()
                    }
                    payDataList?.addAll(bean.list)
                    myPayListAdapterK?.notifyDataSetChanged()
                    // A page of 10 or more may have a successor, so the footer is shown; a page of
                    // 7 hides it.
                    if (bean.list.size >= 10) {
                        addFootViewForPayListView(true)
                    } else {
                        addFootViewForPayListView(false)
                    }
                } else {
                    // Empty page: on refresh the list is emptied so stale items disappear; on
                    // load-more the existing items stay and only the footer is hidden.
                    if (isRefresh) {
                        if (payDataList == null)
                            payDataList = ArrayList<PayCommentBean.ListBean>()
                        else if (payDataList != null)
                            payDataList?.clear()
                        myPayListAdapterK?.notifyDataSetChanged()
                    }
                    addFootViewForPayListView(false)
                }
            } else {
                // A response with isSuccess false is handled like an empty page.
                if (isRefresh) {
                    if (payDataList == null)
                        payDataList = ArrayList<PayCommentBean.ListBean>()
                    else if (payDataList != null)
                        payDataList?.clear()
                    myPayListAdapterK?.notifyDataSetChanged()
                }
                addFootViewForPayListView(false)
            }
        } else {
            // A null bean means the request failed, so the list is hidden unless more items were
            // being loaded; nothing here makes it visible again.
            if (isGetBootom) pageNum--
            else my_pay_comment_lv.visibility = View.GONE
            // In the grey theme the no-data image is desaturated to match.
            if (themeData.themeGray == 1) {
                val ma = ColorMatrix()
                ma.setSaturation(0f)
                val cf = ColorMatrixColorFilter(ma)
                my_pay_comment_no_data_iv.setColorFilter(cf)
            }
        }
    }

    override fun showNetError() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    fun showException(msg: String?) {
    }

    override fun showError(msg: String?) {
    }

    override fun hasLoadMore(): Boolean {
        return true
    }

    override fun hasPullRefresh(): Boolean {
        return true
    }

    // The footer removal and refresh finish run whether or not the network is available.
    override fun onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = true
            isGetBootom = false
            pageNum = 0
            myPayListPresenterImlK?.loadMyPayList(uid, "" + pageNum)
        } else {
            ToastUtil.showShort(applicationContext, resources.getString(R.string.network_error))
        }
        addFootViewForPayListView(false)
        my_pay_comment_lv.finishRefreshDelayed()
    }

    // Without a network pageNum stays unchanged, so the next attempt asks for the same page.
    override fun onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false
            isGetBootom = true
            // The index moves before the request; a null response later moves it back.
            pageNum++
            myPayListPresenterImlK?.loadMyPayList(uid, "" + pageNum)
        } else {
            ToastUtil.showShort(applicationContext, resources.getString(R.string.network_error))
            addFootViewForPayListView(false)
        }
    }


}
