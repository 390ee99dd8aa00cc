/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists the users who paid for
 * one article, fetched page by page. The constructor sets up the window and list and asks
 * ArticalPayUserListPresenter for page 0. The dialog is itself the PayUserListView, so each
 * response comes back through getArticalPayUserListView. Pull-to-refresh and reaching the bottom
 * call refreshData and loadMore, which set the refreshing and loadingMore flags that decide
 * whether a response replaces or extends payUsers, the list shared with the adapter. The Builder
 * inflates the layout and builds the dialog.
 */
package com.galvovex.hegang.comment.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.core.content.ContextCompat
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.pay.PayCommentBean
import com.galvovex.hegang.pay.adapter.PayUserListAdapter
import com.galvovex.hegang.pay.presenter.ArticalPayUserListPresenter
import com.galvovex.hegang.pay.view.PayUserListView
import com.galvovex.hegang.util.CommonUtils
import com.galvovex.hegang.util.NetworkUtils
import com.galvovex.hegang.widget.FooterView
import com.galvovex.hegang.widget.ListViewOfNews
import com.galvovex.hegangCommon.util.Logger
import com.galvovex.hegangCommon.util.ToastUtil

/**
 * 已捐赠人员名单弹框
 */
class PayUserListDialog(context: Context, view: LinearLayout, layout: LinearLayout, aid: String, height: Int) : Dialog(context, R.style.MyDialogStyle), PayUserListView {

    /**
     * The inner layout that the slide-out animation moves; it is separate from the root view
     * passed to setContentView.
     */
    private var dialogLayout: LinearLayout? = null;
    private var headerImage: ImageView? = null;
    private var listView: ListViewOfNews? = null;
    private var deleteLayout: LinearLayout? = null;
    /**
     * Zero-based page sent to the presenter. refreshData resets it to 0, and loadMore increments
     * it before each request.
     */
    private var pageIndex = 0;
    private var articleId: String? = null;
    private var presenter: ArticalPayUserListPresenter? = null;
    private var adapter: PayUserListAdapter? = null;
    /**
     * Together with loadingMore, records which kind of request is in flight. Both are false for
     * the first load, so that load appends to the empty list.
     */
    private var refreshing = false;
    private var loadingMore = false;
    private var footerView: FooterView? = null;
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called, rather than being handed to the adapter again.
     */
    private var payUsers: ArrayList<PayCommentBean.ListBean>? = ArrayList();
    private val theme = ReaderApplication.applicationContext as ThemeData

    init {
        init(context, view, layout, aid, height)
    }

    private fun init(context: Context, view: View, dialogLayout: LinearLayout, articleId: String, height: Int) {
        // requestFeature has to come before setContentView, because the window rejects feature
        // requests once content has been added.
        val window = this.window!!
        window.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)

        this.dialogLayout = dialogLayout

        // Removing the decor padding and background lets the content reach both screen edges with
        // no frame around it.
        window.decorView.setPadding(0, 0, 0, 0)
        window.decorView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

        //设置窗口高度为包裹内容
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        //设置窗口位置
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp

        deleteLayout = view.findViewById(R.id.pay_user_list_del_lay)
        headerImage = view.findViewById(R.id.pay_user_list_iv)
        listView = view.findViewById(R.id.pay_user_list_lv)

        this.articleId = articleId
        // 设置底部刷新loader颜色
        if (theme.themeGray == 1) {
            listView?.setLoadingColor(ContextCompat.getColor(context, R.color.one_key_grey));
        } else {
            listView?.setLoadingColor(Color.parseColor(theme.themeColor));
        }

        (listView as ListView?)?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height - CommonUtils.dpToPx(context, 45.0f));
        headerImage?.setOnClickListener {
            dismiss()
        }
        deleteLayout?.setOnClickListener {
            dismiss()
        }
        PayCommentBean()
        adapter = PayUserListAdapter(payUsers, context);
        (listView as ListView?)?.adapter = adapter

        presenter = ArticalPayUserListPresenter(this);
        // The first request: pageIndex is 0 and both flags are false.
        presenter?.loadArticalPayUserList(articleId, "" + pageIndex)

        listView?.setOnRefreshListener(object : ListViewOfNews.OnRefreshListener {
            override fun onRefresh() {
                refreshData()
            }
        });

        listView?.setOnGetBottomListener(object : ListViewOfNews.OnGetBottomListener {
            override fun onGetBottom() {
                loadMore()
            }
        });
    }

    /** 底部加载更多results
     * @param isShow
     */
    fun setFooterVisible(isShow: Boolean) {
        // Shows or hides the loading footer. It does nothing until the list view has been found.
        if (listView != null) {
            if (isShow) {
                if (listView!!.footerViewsCount != 1) {
                    footerView = FooterView(context)
                }
                footerView?.setTextView(context.resources.getString(R.string.newslist_more_loading_text));
                footerView?.gravity = Gravity.CENTER
                footerView?.setTextView(context.resources.getString(R.string.newslist_more_loading_text));

                // The footer is added only if the count is not already 1, so repeated "show" calls
                // do not stack footers. A new FooterView is created only when one will be added.
                if (listView!!.footerViewsCount != 1) {
                    listView?.addFooterView(footerView);
                }
            } else {
                // Hides the footer; this only matters if one was added earlier.
                listView?.removeFooterView(footerView);
            }
        }
    }

    //下拉刷新
    fun refreshData() {
        Logger.error("====UserListPopWindowK.onMyRefresh=====", "====UserListPopWindowK.onMyRefresh=====");
        val context = context
        // With no network, no request is sent and the flags and page stay as they were. The user
        // gets a toast, and the refresh spinner is stopped so it does not keep spinning.
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = true;
            loadingMore = false;
            pageIndex = 0;
            presenter?.loadArticalPayUserList(articleId!!, "" + pageIndex)
        } else {
            ToastUtil.showShort(
                ReaderApplication.applicationContext,
                context.resources.getString(R.string.network_error)
            );
            if (null != listView) {
                listView!!.finishRefreshDelayed();
            }
        }
    }

    //上拉加载更多
    fun loadMore() {
        Logger.error("====UserListPopWindowK.onMyGetBootom=====", "====UserListPopWindowK.onMyGetBootom=====");
        val context = context
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = false;
            loadingMore = true;
            // The page number goes up before the request. If the load fails, pageIndex stays
            // advanced, so the next loadMore asks for the page after it.
            pageIndex++;
            presenter?.loadArticalPayUserList(articleId!!, "" + pageIndex)
        } else {
            ToastUtil.showShort(
                ReaderApplication.applicationContext, context.resources.getString(R.string.network_error)
            );
            // With no network, the footer is removed so no loading indicator stays on screen.
            setFooterVisible(false);
        }
    }

    override fun dismiss() {
        // Closes the dialog at once and then starts the slide-out; when that animation ends, the
        // dialog base class's dismiss runs again through dismissAfterAnimation.
        super.dismiss()
        hideWithAnimation()
    }

    private fun hideWithAnimation() {
        // Moves the view from its own position down by its full height (Y from 0 to 1.0 of itself)
        // with X unchanged.
        val hideAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
        );
        hideAnim.duration = 300L
        hideAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }
            override fun onAnimationEnd(animation: Animation?) {
                dismissAfterAnimation()
            }
            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        // Nothing is animated if dialogLayout is null, and then dismissAfterAnimation is never
        // called.
        dialogLayout?.startAnimation(hideAnim)
    }

    /**
     * Calls the base class's dismiss directly; calling the overridden dismiss here would start the
     * animation again.
     */
    private fun dismissAfterAnimation() {
        super.dismiss()
    }

    /**
     * The presenter calls this with each page. A refresh clears payUsers and then adds the page,
     * while a load-more or the first load adds the page to the end.
     */
    override fun getArticalPayUserListView(bean: PayCommentBean?) {
        if (bean != null) {
            if (bean.isSuccess && null != bean.list && bean.list.size > 0) {
                if (refreshing) {
                    if (null == payUsers) {
                        payUsers = ArrayList();
                    } else {
                        payUsers?.clear()
                    }
                }

                if (loadingMore && null == payUsers) {
                    payUsers = ArrayList();
                }

                payUsers?.addAll(bean.list)
                adapter?.notifyDataSetChanged()

                // A full page of 10 or more rows means more pages may exist, so the loading footer
                // is shown. For example, 10 rows shows it and 7 rows removes it.
                if (bean.list.size >= 10) {
                    setFooterVisible(true);
                } else {
                    setFooterVisible(false);
                }
                // The refresh animation is stopped once the response has been handled.
                if (refreshing) {
                    listView?.finishRefreshDelayed()
                }
                refreshing = false;
                loadingMore = false;
            } else {
                // An empty or failed refresh clears the old rows and notifies the adapter.
                if (refreshing) {
                    if (null == payUsers) {
                        payUsers = ArrayList();
                    } else {
                        payUsers?.clear()
                    }
                    adapter?.notifyDataSetChanged()
                    listView?.finishRefreshDelayed()
                }
                refreshing = false;
                loadingMore = false;
                // An empty or unsuccessful page also ends paging by removing the footer. A
                // load-more that comes back empty leaves the rows already shown in place.
                setFooterVisible(false);
            }
        } else {
            // A null response only resets state: the rows stay and the footer is removed.
            if (refreshing) {
                listView?.finishRefreshDelayed()
            }
            refreshing = false;
            loadingMore = false;
            setFooterVisible(false);
        }
    }

    /**
     * Inflates popup_pay_user_list, whose root must be a LinearLayout that contains
     * pay_user_list_lay. Otherwise the casts throw.
     */
    class Builder(
        context: Context,
        aid: String, height: Int
    ) {
        private val dialog: PayUserListDialog

        init {
            val view = LayoutInflater.from(context).inflate(R.layout.popup_pay_user_list, null)
            val layout = view.findViewById<View>(R.id.pay_user_list_lay) as LinearLayout
            dialog = PayUserListDialog(context, view as LinearLayout, layout, aid, height)
        }

        /**
         * Calling show more than once leaves an open dialog as it is and returns the same
         * instance.
         */
        fun show(): PayUserListDialog {
            if (!dialog.isShowing) {
                dialog.show()
            }
            return dialog
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
    }
}
