/*
 * Shows a full-screen popup listing the users who paid for one article, loaded page by page
 * through ArticalPayUserListPresenter, with pull-to-refresh and load-more. The init block inflates
 * the layout and makes the close icon, the delete area and taps above the list dismiss the popup.
 * It then requests page 0 at once. reload and loadMore set isRefresh or isGetBottom and adjust
 * pageNum before calling the presenter. getArticalPayUserListView reads those flags to clear or
 * keep dataList, appends new items, shows or hides the footer and then resets both flags.
 */
package com.galvovex.hegang.pay.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.pay.PayCommentBean
import com.galvovex.hegang.pay.adapter.PayUserListAdapter
import com.galvovex.hegang.pay.presenter.ArticalPayUserListPresenter
import com.galvovex.hegang.pay.view.PayUserListView
import com.galvovex.hegang.util.NetworkUtils
import com.galvovex.hegang.widget.FooterView
import com.galvovex.hegang.widget.ListViewOfNews
import com.galvovex.hegangCommon.util.Logger
import com.galvovex.hegangCommon.util.ToastUtil

class PayUserListPopWindow(context: Context?, height: Int, aid: String) : PopupWindow(), PayUserListView {
    val view: View
    private val delLayout: LinearLayout
    private val imageView: ImageView
    private var listView: ListViewOfNews
    private var adapter: PayUserListAdapter? = null;
    private var presenter: ArticalPayUserListPresenter? = null
    /**
     * Zero-based page sent to the server; incremented before each load-more and decremented if
     * that request yields null.
     */
    private var pageNum = 0
    /**
     * Set by reload or loadMore and cleared at the end of each response, so they describe only the
     * latest request.
     */
    private var isRefresh = false
    private var isGetBottom = false
    private var footerView: FooterView? = null
    private var dataList: ArrayList<PayCommentBean.ListBean>? = ArrayList<PayCommentBean.ListBean>()
    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Non-null assertion: constructing the popup with a null context throws here.
     */
    private val context: Context = context!!
    private var aid: String? = aid

    init {
        view = LayoutInflater.from(context).inflate(R.layout.popup_pay_user_list, null)
        delLayout = view.findViewById(R.id.pay_user_list_del_lay)!!
        imageView = view.findViewById(R.id.pay_user_list_iv)!!
        listView = view.findViewById(R.id.pay_user_list_lv)!!
        // themeGray == 1 picks the grey loading color; otherwise themeColor is parsed as a color
        // string.
        if (themeData.themeGray == 1) {
            listView.setLoadingColor(this.context.resources.getColor(R.color.one_key_grey))
        } else {
            listView.setLoadingColor(Color.parseColor(themeData.themeColor))
        }
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@PayUserListPopWindow.dismiss()
            }
        })
        delLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@PayUserListPopWindow.dismiss()
            }
        })
        // A tap above the list is dismissed by the touch listener below, not by the PopupWindow
        // outside-touch setting.
        this.isOutsideTouchable = false
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, at: MotionEvent?): Boolean {
                // 点击列表区域上方时关闭弹窗
                val height = this@PayUserListPopWindow.view.findViewById<LinearLayout>(R.id.pay_user_list_lay)!!.top
                val y = at?.y
                if (at?.getAction()?.equals(MotionEvent.ACTION_UP)!!) {
                    if (y!! < height) {
                        this@PayUserListPopWindow.dismiss();
                    }
                }
                // Returning false leaves the event unconsumed, so child views still handle it.
                return false
            }
        })
        PayCommentBean()
        adapter = PayUserListAdapter(dataList, this.context)
        listView.setAdapter(adapter)
        presenter = ArticalPayUserListPresenter(this)
        // The first page is requested during construction with both flags false, so its items are
        // appended and no refresh spinner is finished.
        presenter?.loadArticalPayUserList(aid, "" + pageNum)
        listView.setOnRefreshListener(object : ListViewOfNews.OnRefreshListener {
            override fun onRefresh() {
                reload()
            }
        })
        listView.setOnGetBottomListener(object : ListViewOfNews.OnGetBottomListener {
            override fun onGetBottom() {
                loadMore()
            }
        })
        // Full-screen size lets the translucent background dim everything behind the list.
        contentView = view
        width = LinearLayout.LayoutParams.MATCH_PARENT
        this.height = LinearLayout.LayoutParams.MATCH_PARENT

        isFocusable = false
        // An ARGB literal, translucent black; toInt is needed because the literal exceeds
        // Int.MAX_VALUE and is typed Long.
        setBackgroundDrawable(ColorDrawable(0xb0000000.toInt()))
        animationStyle = R.style.my_pop_anim


    }

    /**
     * Without a network pageNum stays unchanged and the footer is hidden, so the user must scroll
     * again to retry.
     */
    fun loadMore() {
        Logger.error("====UserListPopWindowK.onMyGetBootom=====", "====UserListPopWindowK.onMyGetBootom=====")
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefresh = false
            isGetBottom = true
            // The increment comes before the request; a null response rolls it back, so pageNum
            // stays at the last page loaded.
            pageNum++
            presenter?.loadArticalPayUserList(aid!!, "" + pageNum)
        } else {
            ToastUtil.showShort(ReaderApplication.applicationContext, context.resources.getString(R.string.network_error))
            showFooter(false)
        }
    }

    fun reload() {
        Logger.error("====UserListPopWindowK.onMyRefresh=====", "====UserListPopWindowK.onMyRefresh=====")
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefresh = true
            isGetBottom = false
            // Restarts at page 0; the old items stay visible until a response arrives and clears
            // them.
            pageNum = 0

            presenter?.loadArticalPayUserList(aid!!, "" + pageNum)
        } else {
            ToastUtil.showShort(ReaderApplication.applicationContext, context.resources.getString(R.string.network_error))
            // Stops the spinner at once, since no response will arrive to finish it.
            listView.finishRefreshDelayed()
        }
    }

    override fun getArticalPayUserListView(bean: PayCommentBean?) {
        if (bean != null) {
            if (bean.isSuccess) {
                // Non-empty page: a refresh clears the old items, a load-more keeps them, then the
                // new items are appended; 10 or more items shows the footer for another load.
                if (bean.list != null && bean.list.size > 0) {
                    if (isRefresh) {
                        if (dataList == null)
                            dataList = ArrayList<PayCommentBean.ListBean>()
                        else if (dataList != null)
                            dataList?.clear()
                    }
                    if (isGetBottom) {
                        if (dataList == null)
                            dataList = ArrayList<PayCommentBean.ListBean>()
                    }
                    dataList?.addAll(bean.list)
                    adapter?.notifyDataSetChanged()
                    if (bean.list.size >= 10) {
                        showFooter(true)
                    } else {
                        showFooter(false)
                    }
                } else {
                    // Empty page: on refresh the list is emptied; otherwise the current items
                    // stay, and the footer is hidden.
                    if (isRefresh) {
                        if (dataList == null)
                            dataList = ArrayList<PayCommentBean.ListBean>()
                        else if (dataList != null)
                            dataList?.clear()
                    }
                    adapter?.notifyDataSetChanged()
                    showFooter(false)
                }

            } else {
                // A response with isSuccess false is handled like an empty page.
                if (isRefresh) {
                    if (dataList == null)
                        dataList = ArrayList<PayCommentBean.ListBean>()
                    else if (dataList != null)
                        dataList?.clear()
                }
                adapter?.notifyDataSetChanged()
                showFooter(false)
            }
        } else {
            // Undoing the load-more increment lets the next scroll request the same page again.
            if (isGetBottom) pageNum--
            showFooter(false)
        }
        // Only a refresh starts the spinner, so only a refresh finishes it here; both flags then
        // stay cleared until the next reload or loadMore sets one.
        if (isRefresh)
            listView.finishRefreshDelayed()
        isRefresh=false
        isGetBottom=false
    }

    fun showFooter(isShow: Boolean) {
        //底部刷新
        if (listView != null) {
            if (isShow) {
                // The FooterView is created once and reused, so a later removeFooterView
                // targets the instance that was added.
                if (footerView == null) footerView = FooterView(context)
                footerView?.setTextView(context.resources.getString(R.string.newslist_more_loading_text))
                footerView?.gravity = 0x11
                footerView?.setTextView(context.resources.getString(R.string.newslist_more_loading_text))
                // The count check keeps consecutive full pages from adding the footer twice.
                if (listView.footerViewsCount != 1){
                 listView.addFooterView(footerView)
                }
            } else {
                listView.removeFooterView(footerView)
            }
        }
    }

}
