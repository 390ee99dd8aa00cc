/*
 * Shows a list of recommended subscription columns for a given cid and lets the user subscribe or
 * unsubscribe each one. Columns load through SubListPresenter into getRecSubColumns, which
 * rebuilds dataList as string maps for RecommendListAdapter and adds a footer that links to
 * SubMoreActivity. Subscribe requests arrive on EventBus as a FlagMessageEvent, which sets
 * selectId and type before subColFollow sends the request through SubFollowPresenter. A successful
 * reply posts a ToggleEvent that this activity also receives to flip the row's state, and isSubFol
 * makes onDestroy post a ToggleStateEvent so listeners reload.
 */
package com.galvovex.hegang.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.base.NewsListBaseActivity
import com.galvovex.hegang.common.SessionInfo
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.digital.click.ClickUtil
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity
import com.galvovex.hegang.subscribe.adapter.RecommendListAdapter
import com.galvovex.hegang.subscribe.bean.FolSubscribeBean
import com.galvovex.hegang.subscribe.bean.RecSubscribeBean
import com.galvovex.hegang.subscribe.presenter.SubFollowPresenter
import com.galvovex.hegang.subscribe.presenter.SubListPresenter
import com.galvovex.hegang.subscribe.view.MySubView
import com.galvovex.hegang.subscribe.view.RecommendView
import com.galvovex.hegang.subscribe.view.SubFollowView
import com.galvovex.hegang.widget.ListViewOfNews
import com.galvovex.hegangCommon.util.Logger
import com.galvovex.hegangCommon.util.ToastUtil
import com.igexin.sdk.PushManager
import kotlinx.android.synthetic.main.fragment_sub_recommend.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 推荐订阅 更多
 */
public class SubHomeMoreActivityK : NewsListBaseActivity(), MySubView, RecommendView, SubFollowView, NewsListBaseActivity.NewsListCallback {

    /**
     * Column id read from the arguments, sent with each load and passed on to SubMoreActivity.
     */
    var cid: String = "";
    /**
     * Column id from the last FlagMessageEvent; the subscribe request uses it, and
     * subFreshRecState finds the row to update by it.
     */
    var selectId: String = "";
    var subListImlK: SubListPresenter? = null;
    var subFollowImlK: SubFollowPresenter? = null;
    var mRecSubBean: RecSubscribeBean = RecSubscribeBean();
    var mRecColData: ArrayList<RecSubscribeBean.RecSubColsBean> = ArrayList();
    /**
     * Rows shown by the adapter, one map per column with the keys id, url, name, state and
     * context, all as strings. The adapter holds this same list, so it is cleared and refilled
     * rather than replaced.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList();
    var adapter: RecommendListAdapter? = null;
    var uid: String = "";
    var isAdd: Boolean = false;
    var subFolBean: FolSubscribeBean = FolSubscribeBean();
    /**
     * "1" asks to subscribe and "0" to unsubscribe, set from the event flag before each request.
     */
    var type: String = "1";
    /**
     * Set once a subscribe reply succeeds; onDestroy then posts ToggleStateEvent(true).
     */
    var isSubFol = false;

    /**
     * True while no subscribe request is pending; it is cleared when a request starts and set
     * again in both callback branches, so events that arrive during a request send nothing.
     */
    var clickState = true;

    /**
     * Application context cast to ThemeData; a themeGray of 1 selects the grey colour resource,
     * and any other value parses themeColor as a colour string.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData


    override fun initArguments(savedInstanceState: Bundle?) {
        cid = "" + savedInstanceState?.getString("cid");
    }


    override fun initData() {
        // Without an account the uid is empty; otherwise it is the account uid as a string.
        uid = if (accountInfo != null) "" + accountInfo!!.uid else "";

        subListImlK = SubListPresenter(this, this);
        subListImlK?.loadRecSubColumns(cid, uid);

        adapter = RecommendListAdapter(dataList, this, this);
        sub_recommend_lv.adapter = adapter
        sub_recommend_lv.finishRefreshDelayed();

        // The header text and the footer built later both open SubMoreActivity with the same cid,
        // and ClickUtil.isFastClick drops rapid repeated taps.
        sub_recommend_tv.setOnClickListener {
            if (!ClickUtil.isFastClick()) {
                val intent = Intent()
                intent.putExtra("cid", cid)
                intent.setClass(this, SubMoreActivity::class.java)
                startActivity(intent)
            }
        };
     }

    /**
     * 推荐订阅栏目
     */
    override fun getRecSubColumns(strJson: String) {

        // An empty reply is ignored and leaves the current list untouched.
        if ("" != strJson) {
            mRecSubBean = RecSubscribeBean.objectFromData(strJson)
            if (null != mRecSubBean) {
                if (mRecSubBean!!.isSuccess) {
                    mRecColData.clear();

                    // The cast requires recSubCols to be an ArrayList at runtime; that list then
                    // becomes mRecColData.
                    mRecColData = mRecSubBean!!.recSubCols as ArrayList<RecSubscribeBean.RecSubColsBean>;
                    dataList.clear();
                    for (recB in mRecColData) {
                        val map = HashMap<String, String>();
                        map["id"] = "" + recB.columnID;
                        map["url"] = "" + recB.imgUrl;
                        map["name"] = "" + recB.columnName;
                        // The subscribed flag is stored as the text "true" or "false", which
                        // subFreshRecState later flips.
                        map["state"] = "" + recB.isIsSubscribed;
                        map["context"] = "" + recB.description;
                        dataList.add(map);
                    }

                    var footView = LayoutInflater.from(this).inflate(R.layout.view_sub_footer, null);
                    val footerText = footView.findViewById<View>(R.id.sub_footer_tv) as TextView
                    if (themeData.themeGray==1){
                        footerText.setTextColor(mContext.getResources().getColor(R.color.one_key_grey))

                    }else{
                        footerText.setTextColor(Color.parseColor(themeData.themeColor))

                    }
                    footerText.setOnClickListener(object : android.view.View.OnClickListener {
                        override fun onClick(v: View) {
                            if (!ClickUtil.isFastClick()) {
                                val intent = Intent()
                                intent.putExtra("cid", cid)
                                intent.setClass(this@SubHomeMoreActivityK, SubMoreActivity::class.java)
                                startActivity(intent)
                            }
                        }
                    });


                    // getRecSubColumns runs again whenever a ToggleStateEvent reloads the list, so
                    // the footer is added only while the footer count is not already one, which
                    // avoids a second footer.
                    if (sub_recommend_lv.footerViewsCount != 1) {
                        sub_recommend_lv.addFooterView(footView);
                    }

                    adapter?.notifyDataSetChanged();

                } else {
                    // A failed result shows the server message as a toast and keeps the old rows.
                    if (null != mRecSubBean)
                        ToastUtil.showShort(applicationContext, "" + mRecSubBean!!.msg);
                }
            }

        }

    }

    override fun getMySubscribe(strJson: String) {

    }

    override fun onMyRefresh() {
    }

    override fun onMyGetBootom() {
    }

    override fun hasLoadMore(): Boolean {
        return true
    }

    override fun hasPullRefresh(): Boolean {
        return true
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun showNetError() {
    }

    fun showException(msg: String?) {
    }


    override fun initViews() {
        // 注册
        EventBus.getDefault().register(this);

        // The status bar on API 21 and above is drawn by the window and coloured from the theme,
        // grey when themeGray is 1.
        setSwipeBackEnable(true);//设置 支持滑动返回

        if (Build.VERSION.SDK_INT >= 21) {
            val window = getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (themeData.themeGray == 1) {
                window.setStatusBarColor(mContext.getResources().getColor(R.color.one_key_grey));
            } else
                window.statusBarColor = Color.parseColor(themeData.themeColor);

        }

        // The shared recommend layout is switched to this screen's form: the title and list are
        // shown, and the other header and bottom sections are hidden.
        findViewById<View>(R.id.sub_recommend_title_lay).visibility = View.VISIBLE
        findViewById<View>(R.id.sub_recommend_lay).visibility = View.GONE
        findViewById<ListViewOfNews>(R.id.sub_recommend_lv).visibility = View.VISIBLE
        findViewById<View>(R.id.sub_recommend_bot_lay).visibility = View.GONE


    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_recommend
    }

    override fun hasToolbarTitle(): Boolean {
        return true
    }

    override fun getToolbarTitleText(): String {
        return resources.getString(R.string.subscribe_recommend)
    }

    override fun onDestroy() {
        super.onDestroy();
        // Cancels column loads that are still pending.
        if (null != subListImlK)
            subListImlK!!.cancelRequests();

        // Leaving this screen tells ToggleStateEvent listeners to reload their recommended
        // columns, but only after a subscribe request has succeeded.
        if (isSubFol) {
            EventBus.getDefault().post(SessionInfo.ToggleStateEvent(true))
        }

        // 反注册EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * 订阅栏目
     */
    fun subColFollow() {
        // The uid is read again on each call, so a login after initData is picked up.
        uid = if (accountInfo != null) "" + accountInfo!!.uid else "";

        // subFollowImlK is created only in subHomeMoreAddEV for a logged-in user, and while it is
        // null this method sends nothing. The push client id is sent with every request.
        if (null != subFollowImlK)
            subFollowImlK!!.subscribeColumn(uid, selectId, type, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext),
                    object : LoadCallback<String> {
                        override fun onStart() {
                        }

                        override fun onSuccess(bean: String?) {
                            // A null or empty body parses nothing but still sets clickState back
                            // to true.
                            if (null != bean && "" != bean) {
                                subFolBean = FolSubscribeBean.objectFromData(bean);

                                if (null != subFolBean && null != subFolBean) {
                                    // only the first returned column is examined
                                    for (foB in subFolBean.cids) {
                                        if (foB.isSuccess) {
                                            isSubFol = true;
                                            // On the first column's success, BooleanTextEvent
                                            // carries its cid and the reply's type, and
                                            // ToggleEvent(true) reaches subFreshRecState here to
                                            // flip the selected row.
                                            EventBus.getDefault().post(SessionInfo.BooleanTextEvent(true, foB.cid, subFolBean.type));
                                            EventBus.getDefault().post(SessionInfo.ToggleEvent(true))

                                            ToastUtil.showShort(applicationContext, "" + foB.msg);
                                        }
                                        break;
                                    }
                                }

                            }

                            clickState = true;
                        }

                        override fun onError(result: String) {
                            // Releases the guard so the user can try again.
                            clickState = true;
                            ToastUtil.showShort(applicationContext, resources.getString(R.string.sub_dy_fail))
                        }

                    })
    }

    /**
     * 刷新推荐订阅状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subFreshRecBackState(subRecMessEvent: SessionInfo.ToggleStateEvent) {
        // Sticky subscribers also receive the latest sticky event of their type when they register
        // in initViews.
        Logger.error("====subFreshRecBackState====", "====SubHomeMoreActivityK====" + subRecMessEvent.enabled);

        if (subRecMessEvent.enabled) {
            uid = if (accountInfo != null) "" + accountInfo!!.uid else "";

            // A sticky event can arrive while initViews registers, before initData has built the
            // presenter, so the presenter is created here when it is missing.
            if (null == subListImlK)
                subListImlK = SubListPresenter(this, this);
            subListImlK?.loadRecSubColumns(cid, uid);
        }


    }

    /**
     * 刷新推荐订阅状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subFreshRecState(subFreshStateEvent: SessionInfo.ToggleEvent) {
        Logger.error("====subFreshRecState====", "====SubHomeMoreActivityK====" + subFreshStateEvent.enabled);

        if (subFreshStateEvent.enabled) {

            // Flips the state of each row whose id equals selectId: "true" becomes "false", and
            // any other value becomes "true".
            for (oB in dataList) {
                if (oB.get("id") == selectId) {
                    oB["state"] = if (oB["state"] == "true") "false" else "true";
                }
            }
            adapter?.notifyDataSetChanged();

        }

    }

    /**
     * 订阅/退订
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subHomeMoreAddEV(subRecAddMessEvent: SessionInfo.FlagMessageEvent) {
        // The event's flag picks the request type, and its message names the column.
        isAdd = subRecAddMessEvent!!.flag;
        selectId = subRecAddMessEvent!!.message;

        Logger.error("====subRecAddEV====" + subRecAddMessEvent!!.flag, "========" + subRecAddMessEvent!!.message);

        if (isAdd) {
            type = "1";
        } else {
            type = "0";
        }

        // When the user is not logged in, nothing is sent and the login screen opens instead.
        if (readApp.isLogins) {
            subFollowImlK = SubFollowPresenter(this);

            // Keeps one request at a time: the flag is cleared right after subColFollow starts and
            // set again in its callbacks.
            if (clickState) {
                subColFollow();
                clickState = false;
            }

        } else {
            val intent1: Intent = Intent();
            intent1.setClass(this, NewLoginActivity::class.java);
            startActivity(intent1);

            ToastUtil.showShort(applicationContext, resources.getString(R.string.please_login));
        }
    }
}
