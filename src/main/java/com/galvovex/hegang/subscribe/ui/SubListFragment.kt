/*
 * Shows a pull-to-refresh list of articles from the user's subscribed columns, plus a grid of
 * recommended columns that the user can tick and then subscribe to, and manages the inline video
 * player of the list rows. SubListPresenter normally loads two feeds together. Recommended columns
 * arrive in getRecSubColumns and the user's subscriptions arrive in getMySubscribe. Each callback
 * sets its own loaded flag, and mergeSubscribeData runs only once both flags are true, then clears
 * them. The merge either fills subListMaps and subColumnMaps in place for SubAdapter or, when
 * there is nothing to list, falls back to showRecommend. Refresh, load-more, login, logout and
 * toggle events restart the requests after adjusting pageIndex, isRefresh and isLoadMore, while
 * EventBus, visibility and rotation callbacks pause, resume, destroy or move the player.
 */
package com.galvovex.hegang.subscribe.ui

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.aliplayer.model.widget.AliyunScreenMode
import com.aliplayer.model.widget.AliyunVodPlayerView
import com.bumptech.glide.Glide
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.bean.Column
import com.galvovex.hegang.base.BaseFragment
import com.galvovex.hegang.common.SessionInfo
import com.galvovex.hegang.common.ReaderHelper
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.digital.click.ClickUtil
import com.galvovex.hegang.home.ui.HomeActivity
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListActivity
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2
import com.galvovex.hegang.subscribe.adapter.RecommendGridAdapter
import com.galvovex.hegang.subscribe.adapter.SubAdapter
import com.galvovex.hegang.subscribe.bean.FolSubscribeBean
import com.galvovex.hegang.subscribe.bean.HomeSubscribeBean
import com.galvovex.hegang.subscribe.bean.RecSubscribeBean
import com.galvovex.hegang.subscribe.presenter.SubFollowPresenter
import com.galvovex.hegang.subscribe.presenter.SubListPresenter
import com.galvovex.hegang.subscribe.view.MySubView
import com.galvovex.hegang.subscribe.view.RecommendView
import com.galvovex.hegang.subscribe.view.SubFollowView
import com.galvovex.hegang.util.CommonUtils
import com.galvovex.hegang.util.NetworkUtils
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegang.videoPlayer.ui.VideoListFragmentActivity
import com.galvovex.hegang.widget.ListViewOfNews
import com.galvovex.hegang.widget.TypefaceTextView
import com.galvovex.hegangCommon.util.ImageUtil
import com.galvovex.hegangCommon.util.Logger
import com.galvovex.hegangCommon.util.ToastUtil
import com.google.gson.Gson
import com.igexin.sdk.PushManager
import com.wang.avi.AVLoadingIndicatorView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the view for both presenters (MySubView and RecommendView for SubListPresenter,
 * SubFollowView for SubFollowPresenter), as the pull-refresh listener of the list, as the grid
 * item listener of the recommendation area, and as the click listener of the header buttons.
 */
class SubListFragment : BaseFragment(), MySubView, RecommendView, SubFollowView, BaseFragment.PullRefreshListener,
        RecommendGridAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Sticky EventBus events are delivered inside register() in initViews, before initViews
     * assigns this field, so every event handler and the subscribe callback create the presenter
     * themselves when it is still null.
     */
    var presenter: SubListPresenter? = null
    /**
     * Created only in onClick when exploreFinished is true, right before subscribe() runs; until
     * then subscribe() does nothing because the call goes through ?.
     */
    private var subscribePresenter: SubFollowPresenter? = null

    /**
     * Derived in mergeSubscribeData; when true the merge skips the article list and calls
     * showRecommend instead.
     */
    private var hasNoData: Boolean = false//没有数据
    /**
     * True once at least one recommended column is ticked in onItemClick2, and also set when the
     * recommendation response is empty; while true the recommend button subscribes instead of
     * opening SubMoreActivity.
     */
    private var exploreFinished: Boolean = false
    /**
     * Only ever set to true in the shown code, by subscribe() when any returned cid reports
     * success.
     */
    private var subscribed: Boolean = false
    /**
     * Together with isLoadMore this marks the mode of the running load: refresh is isRefresh true
     * and isLoadMore false, load-more is the reverse, and the merge sets both to false after it
     * has rebuilt the list.
     */
    private var isRefresh: Boolean = true
    private var isLoadMore: Boolean = false
    /**
     * Gate flags for the two parallel responses; whichever callback arrives second sees both true
     * and triggers mergeSubscribeData, which resets them to false.
     */
    private var homeLoaded: Boolean = false
    private var recLoaded: Boolean = false

    /**
     * lateinit, assigned only in showRecommend; subRecommendTv is read in subscribe() without a
     * null check, which works because subscribe() can only be reached from a click on that same
     * view after showRecommend has run.
     */
    lateinit var subRecommendGv: GridView//订阅推荐区
    lateinit var subRecommendTv: TypefaceTextView

    private var recAdapter: RecommendGridAdapter? = null
    var subAdapter: SubAdapter? = null
        private set

    /**
     * Keeps the player while it sits in the full-screen video_layout, so that setFullScreenMode
     * can hand it back to the adapter on return to portrait.
     */
    private var playerView: AliyunVodPlayerView? = null

    /**
     * A single Intent reused for every navigation; each use overwrites "cid" and the target class,
     * but any other extras added earlier would stay on it.
     */
    var subIntent: Intent = Intent()
        private set
    private var adapterMode: Int = 1
    private var themeColor: Int = 0
    private val themeData = ReaderApplication.applicationContext as ThemeData
    /**
     * HomeActivity tab index captured in initViews; event handlers compare it with the current tab
     * to decide whether this fragment's player may resume.
     */
    private var tabIndex: Int = 0
    /**
     * Position of this fragment inside NewsViewPagerFragment, read from the arguments and compared
     * with event indexes before resuming playback.
     */
    private var fragmentIndex: Int = 0
    /**
     * Window y coordinate at or beyond which a playing video counts as scrolled off screen; for a
     * real height of 2340 and a display height of 2200 it is 2340 + (2340 - 2200) = 2480.
     */
    var videoOffset: Int = 0
        private set
    /**
     * Advanced by one in mergeSubscribeData whenever a successful response carries a sublist, and
     * reset to 0 on refresh, login, logout, toggle and successful subscribe; load-more sends its
     * current value.
     */
    private var pageIndex: Int = 0//首页接口的页数
    private var pageNum: String = "1"//订阅更多接口页数

    /**
     * Both beans start as empty objects, so a merge triggered before one feed has ever arrived
     * still receives a non-null bean; the recommendation bean becomes null when its parsing
     * throws.
     */
    private var recSubscribeBean: RecSubscribeBean? = RecSubscribeBean()
    private var homeSubscribeBean: HomeSubscribeBean? = HomeSubscribeBean()

    /**
     * Holds the subscription entry currently being converted inside the merge loop.
     */
    private var sublistBean: HomeSubscribeBean.SublistBean = HomeSubscribeBean.SublistBean()

    /**
     * Replaced only when a response carries a non-null recSubCols, so a response without it reuses
     * the previous list.
     */
    private var recSubCols: ArrayList<RecSubscribeBean.RecSubColsBean> = ArrayList()

    /**
     * Each map has keys id, url, name and state, where state is the string "true" or "false" and
     * is flipped by onItemClick2.
     */
    private var recColumnMaps: ArrayList<HashMap<String, String>> = ArrayList()// 用于存储网格中推荐内容
    /**
     * Filled only on refresh with keys columnID, columnName, imgUrl and isIsSubscribed for every
     * recommended column.
     */
    private var subColumnMaps: ArrayList<HashMap<String, String>> = ArrayList()// 用于存储横向订阅号推荐栏目
    /**
     * On a refresh with recommendations, entry 0 is the "subscribe more" row with articleType 109,
     * followed by the article maps produced by ReaderHelper.
     */
    private var subListMaps: ArrayList<HashMap<String, String>> = ArrayList()//存储订阅作品的数据，用于展示
    var column: Column = Column()
    var userId: String = ""
        private set
    /**
     * Comma-joined ids of every ticked recommendation, such as "12,37", rebuilt on each tick and
     * sent by subscribe().
     */
    private var selectedIds: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_list
    }

    /**
     * Reads the column this list belongs to and its page position; both keys are expected to be
     * present in the arguments.
     */
    override fun onArgumentsReady(arguments: Bundle?) {
        column = arguments?.getSerializable("column") as Column
        fragmentIndex = arguments!!.getInt("fragmentIndex")
    }

    override fun initData() {
    }

    override fun supportsLoadMore(): Boolean = true

    override fun supportsRefresh(): Boolean = true

    fun isSubscribed(): Boolean {
        return subscribed
    }

    fun getPageIndex(): Int {
        return pageIndex
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    fun setLoadMore(isLoadMore: Boolean) {
        this.isLoadMore = isLoadMore
    }

    fun setRefresh(isRefresh: Boolean) {
        this.isRefresh = isRefresh
    }

    fun setNoData(hasNoData: Boolean) {
        this.hasNoData = hasNoData
    }

    fun setExploreFinished(exploreFinished: Boolean) {
        this.exploreFinished = exploreFinished
    }

    fun setSubscribed(subscribed: Boolean) {
        this.subscribed = subscribed
    }

    /**
     * Sends the ticked ids with the user's uid (empty when logged out), pageNum and the push
     * client id. On a non-empty response a single successful cid is enough to count as subscribed;
     * the paging state is then reset, the button text switches back, and both feeds reload from
     * page 0 so the new subscriptions appear. A null or empty response shows no toast at all.
     */
    fun subscribe() {
        userId = if (getAccountInfo() != null) {
            "${getAccount()!!.uid}"
        } else {
            ""
        }
        subscribePresenter?.subscribeColumn(userId, selectedIds, pageNum, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext),
                object : LoadCallback<String> {
                    override fun onStart() {
                    }

                    override fun onSuccess(result: String?) {
                        if (result != null && result != "") {
                            val followBean = FolSubscribeBean.objectFromData(result)
                            if (followBean != null) {
                                (0..(followBean.cids.size - 1)).forEach {
                                    if (followBean.cids[it].isSuccess) {
                                        setSubscribed(true)
                                    }
                                }
                            }

                            if (isSubscribed()) {
                                setPageIndex(0)
                                setLoadMore(false)
                                setRefresh(true)
                                setNoData(false)
                                setExploreFinished(false)

                                subRecommendTv.text = getString(R.string.sub_explore_more)
                                if (presenter == null) presenter = SubListPresenter(this@SubListFragment, this@SubListFragment)
                                presenter?.loadRecSubColumns("${column.columnId}", userId)
                                presenter?.loadMySubscribe(userId, "${getPageIndex()}", "1", "${column.columnId}")

                                ToastUtil.showShort(ReaderApplication.applicationContext, getString(R.string.sub_dy_success))
                            } else {
                                ToastUtil.showShort(ReaderApplication.applicationContext, getString(R.string.sub_dy_fail))
                            }
                        }
                    }

                    override fun onError(errorMsg: String) {
                        ToastUtil.showShort(ReaderApplication.applicationContext, getString(R.string.sub_dy_fail))
                    }

                })
    }

    //flag 为 true 时恢复竖屏小窗播放，为 false 时切换到全屏播放
    private fun setFullScreenMode(flag: Boolean) {
        when (activity) {//首页
            is HomeActivity -> (activity as HomeActivity).setTabViewVisible(flag)
            is VideoListFragmentActivity -> {//视频频道
                (activity as VideoListFragmentActivity).setTabViewVisible(flag)
                (activity as VideoListFragmentActivity).changeFullFlag(!flag)
            }
            is NewsColumnListActivity -> {//新闻列表
                (activity as NewsColumnListActivity).hideShowFullScreenViews(flag)
                (activity as NewsColumnListActivity).changeFullFlag(!flag)
            }
        }

        if (subAdapter != null) {
            if (subAdapter!!.getPlayerView() != null) {
                if (flag) {
                    //将播放器从框框里面拿出来
                    if (requireView().findViewById<RelativeLayout>(R.id.video_layout).childCount > 0) {//当前player添加存在父view需要移除
                        requireView().findViewById<RelativeLayout>(R.id.video_layout).removeAllViews()
                        subAdapter?.addPlayerView(playerView)
                    }

                    view?.findViewById<View>(R.id.sub_recommend_main_lay)?.visibility = View.VISIBLE
                    view?.findViewById<RelativeLayout>(R.id.video_layout)?.visibility = View.GONE
                    subAdapter?.getPlayerView()?.setScreenMode(AliyunScreenMode.Small)
                    subAdapter?.getPlayerView()?.getmControlView()?.setScreenModeStatus(AliyunScreenMode.Small)
                    if (parentFragment is NewsViewPagerFragment) {
                        (parentFragment as NewsViewPagerFragment).setSlideEnabled(true)
                    }
                } else {
                    //全屏状态
                    val player: AliyunVodPlayerView = subAdapter!!.getPlayerView()

                    //对player进行处理，
                    val parent = player.parent as ViewGroup
                    // The player must be detached from its row container before addView, because a
                    // view can have only one parent; removeAllViews also clears anything else in
                    // that row container.
                    parent.removeAllViews()

                    // Saved here so that the portrait branch can pass the same instance back
                    // through addPlayerView.
                    playerView = player

                    requireView().findViewById<RelativeLayout>(R.id.video_layout).removeAllViews()
                    requireView().findViewById<RelativeLayout>(R.id.video_layout).addView(player)

                    view?.findViewById<View>(R.id.sub_recommend_main_lay)?.visibility = View.GONE
                    view?.findViewById<RelativeLayout>(R.id.video_layout)?.visibility = View.VISIBLE
                    subAdapter?.getPlayerView()?.setScreenMode(AliyunScreenMode.Full)
                    subAdapter?.getPlayerView()?.getmControlView()?.setScreenModeStatus(AliyunScreenMode.Full)
                    if (parentFragment is NewsViewPagerFragment) {
                        (parentFragment as NewsViewPagerFragment).setSlideEnabled(false)
                    }
                }

                subAdapter?.getPlayerView()?.refreshLayout()
                // Gestures are on only in full screen, because flag is false there and !flag
                // becomes true.
                subAdapter?.getPlayerView()?.setOpenGesture(!flag)//全屏时开启手势
            }
        }
    }

    /**
     * Acts only on events whose title matches the literal below, only inside HomeActivity, and
     * only while this fragment's tab is the current one. flag true pauses playback, and flag false
     * resumes it only when the event index equals fragmentIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun PlayerSwitch(player: SessionInfo.ArticleStatusEvent) {
        if (player.title.equals("广播电视")) {
            if (activity is HomeActivity) {
                if (tabIndex == (activity as HomeActivity).currentIndex) {
                    if (subAdapter != null) {
                        if (subAdapter!!.getPlayerView() != null) {
                            if (player.flag) {
                                subAdapter?.getPlayerView()?.pause()
                            } else {
                                if (fragmentIndex == player.index) {
                                    subAdapter?.getPlayerView()?.resume()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels in-flight presenter requests so that their callbacks do not reach a destroyed
     * fragment, and unregisters from the EventBus registration made in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.cancelRequests()
        EventBus.getDefault().unregister(this)
    }


    //我的订阅
    override fun getMySubscribe(result: String) {
        //当返回数据不为空时，加载到表格中
        if (result != "") {
            // An empty result also marks the feed as loaded (else branch), so a later
            // recommendation response can still trigger the merge, using the previous
            // homeSubscribeBean.
            homeSubscribeBean = HomeSubscribeBean.objectFromData(result)
            homeLoaded = true
            if (homeLoaded && recLoaded) {
                mergeSubscribeData(recSubscribeBean, homeSubscribeBean)
            }
            view?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)?.visibility = View.GONE
            view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.finishRefreshDelayed()
        } else {
            homeLoaded = true
        }
    }

    //推荐订阅
    override fun getRecSubColumns(result: String) {
        // Parsing failure leaves the bean null, so recLoaded stays false and no merge runs. An
        // empty result marks exploring as finished without merging. The progress bar and refresh
        // animation end in every case.
        if (result != "") {
            recSubscribeBean = null
            try {
                recSubscribeBean = RecSubscribeBean.objectFromData(result)
            } catch (e: Exception) {
                //无法解析的数据按无推荐处理
            }
            if (recSubscribeBean != null) {
                recLoaded = true
                if (homeLoaded && recLoaded) {
                    mergeSubscribeData(recSubscribeBean, homeSubscribeBean)
                }
                // The recommendation grid is built here only for logged-out users; for logged-in
                // users it is built by the merge when hasNoData is true.
                if (!app.isLogins) {
                    showRecommend(recSubscribeBean)
                }
            }

        } else {
            exploreFinished = true
        }
        view?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)?.visibility = View.GONE
        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.finishRefreshDelayed()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Leaving the user's view tears the player down completely, not just pausing it.
        if (!isVisibleToUser) {
            subAdapter?.destroyPlayer()
        }
    }

    fun isLazyLoad(): Boolean {
        return true
    }

    fun isViewCached(): Boolean {
        return true
    }


    /**
     * Registers with EventBus first, which immediately delivers any pending sticky events, then
     * measures the screen and creates the presenter. An initial load starts here only when logged
     * out; for logged-in users, the shown paths that start a load are the event handlers and pull
     * actions. The rest wires the header, the adapter and the scroll listener.
     */
    override fun initViews() {
        super.initViews()
        EventBus.getDefault().register(this)

        view?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)?.visibility = View.VISIBLE

        var manager = activity!!.windowManager
        val display = manager.defaultDisplay
        // Adds the gap between the real height and the display height to the real height, as
        // worked out on videoOffset.
        val top = CommonUtils.getRealScreenHeight(context) + (CommonUtils.getRealScreenHeight(context) - display.height)
        videoOffset = top

        userId = if (getAccountInfo() != null) "${getAccount()!!.uid}" else ""
        bindList(view?.findViewById<ListViewOfNews>(R.id.sub_main_lv), this)
        presenter = SubListPresenter(this, this)
        if (!app.isLogins){
            presenter?.loadRecSubColumns("${column.columnId}", userId)
            presenter?.loadMySubscribe(userId, pageIndex.toString(), "1", "${column.columnId}")
        }
        // themeGray 1 selects the grey resource and 0 parses themeData.themeColor, which must be a
        // string Color.parseColor accepts, such as "#RRGGBB"; any other value falls back to the
        // theme color resource.
        themeColor = when (themeData.themeGray) {
            1 -> resources.getColor(R.color.one_key_grey)
            0 -> Color.parseColor(themeData.themeColor)
            else -> resources.getColor(R.color.theme_color)
        }

        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.setLoadingColor(themeColor)

        requireView().findViewById<LinearLayout>(R.id.sub_main_lay1).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.sub_main_lay2).setOnClickListener(this)

        val header = LayoutInflater.from(context).inflate(R.layout.view_sub_header, null)
        // Added as a non-selectable header, so the header occupies list position 0 and
        // firstVisibleItem >= 1 in the scroll listener means the header has scrolled out of view.
        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.addHeaderView(header, null, false)

        val tvItem1 = header.findViewById<LinearLayout>(R.id.sub_main_title_lay1)
        val tvItem2 = header.findViewById<LinearLayout>(R.id.sub_main_title_lay2)
        val imgItem1 = header.findViewById<ImageView>(R.id.sub_main_title_iv1)
        val imgItem2 = header.findViewById<ImageView>(R.id.sub_main_title_iv2)
        // Gray theme only; the context and isRemoving check keeps Glide from loading into a
        // fragment that is being torn down.
        if (themeData.themeGray == 1 && context != null && !isRemoving) {
            Glide.with(context).load(R.drawable.icon_sub_my).into(imgItem1)
            Glide.with(context).load(R.drawable.icon_sub_more).into(imgItem2)
            ImageUtil.toGrayscale(imgItem1)
            ImageUtil.toGrayscale(imgItem2)
        }
        if (activity is HomeActivity) {
            tabIndex = (activity as HomeActivity).currentIndex
        }
        // "My subscriptions" requires login and otherwise opens the login screen, while "more"
        // below opens SubMoreActivity for anyone.
        tvItem1.setOnClickListener {
            if (app.isLogins) {
                subIntent.putExtra("cid", "${column.columnId}")
                subIntent.setClass(requireContext(), MySubActivityK::class.java)
                startActivity(subIntent)
            } else {
                val intenta = Intent()
                intenta.setClass(requireContext(), NewLoginActivity::class.java)
                startActivity(intenta)
                ToastUtil.showShort(ReaderApplication.applicationContext, requireContext().resources.getString(R.string.please_login))
            }
        }
        tvItem2.setOnClickListener {
            subIntent.putExtra("cid", "${column.columnId}")
            subIntent.setClass(requireContext(), SubMoreActivity::class.java)
            startActivity(subIntent)
        }


        // The merge fills these two list objects in place and then calls notifyDataSetChanged; it
        // never replaces the list objects passed here.
        subAdapter = SubAdapter(context, subListMaps, 0, "订阅", subColumnMaps, adapterMode, false, column)
        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.adapter = subAdapter
        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.dividerHeight = 0

        requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
            }

            // Runs only after the header is off screen and a video is playing. The first check
            // destroys the player when the playing row's top is not strictly between 0 and
            // videoOffset; with an offset of 2480, y = 1200 keeps it and y = 0 or a negative y
            // destroys it. The second check destroys it when that top has moved to videoOffset or
            // below.
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                Logger.debug("onScroll", "onScroll firstVisiableItem:" + firstVisibleItem + " === visibleItemCount: " + visibleItemCount + "==== totalItemCount : " + totalItemCount)
                if (firstVisibleItem >= 1) {
                    if (subAdapter != null && subAdapter!!.isPlaying()) {
                        if (subAdapter!!.getPlayingTopView() != null) {
                            var currentLocation = IntArray(2)
                            subAdapter!!.getPlayingTopView()!!.getLocationInWindow(currentLocation)
                            if (currentLocation[1] in 1..videoOffset - 1) {
                                //说明当前视频是可见的
                            } else {
                                subAdapter!!.destroyPlayer()
                                Logger.debug("subListFragmentK mSubAda onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉")
                            }
                        }

                        if (subAdapter!!.getPlayingArticle() != null) {
                            var currentLocation = IntArray(2)
                            subAdapter!!.getPlayingTopView()!!.getLocationInWindow(currentLocation)
                            if (currentLocation[1] >= videoOffset) {
                                //说明当前视频不可见了
                                subAdapter!!.destroyPlayer()
                                Logger.debug("subListFragmentK mSubAda onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉")
                            }
                        }
                    }
                }
            }

        })
    }

    //切换到其他的tab了
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerColumSwitch(switch: SessionInfo.IntPairEvent) {
        // Acts only when the two values differ and this fragment is the page currently shown in
        // NewsViewPagerFragment; it resumes when the new tab is this fragment's tab and otherwise
        // destroys the player.
        if (switch.first != switch.second) {//切到其他的大tab了
            if (subAdapter != null) {
                if (subAdapter!!.getPlayerView() != null) {
                    if (parentFragment is NewsViewPagerFragment) {
                        if (fragmentIndex == (parentFragment as NewsViewPagerFragment).getCurrentPositionIndex()) {//当前展示的Fragment是这个
                            if (tabIndex == switch.second) {//从其他的tab过来了
                                subAdapter!!.getPlayerView().resume()
                            } else {
                                subAdapter?.destroyPlayer()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Visibility changes only stop or resume the player; destroying it is left to
     * setUserVisibleHint and the scroll and tab handlers.
     */
    override fun onInvisible() {
        subAdapter?.stopPlayer()
    }

    override fun onVisible() {
        subAdapter?.resumePlayer()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Each branch ignores fast repeated taps. With ticks pending, the recommend button
            // resets pageNum, creates the follow presenter and subscribes; otherwise it opens the
            // selection screen.
            R.id.sub_recommend_tv -> {//推荐更多
                if (!ClickUtil.isFastClick()) {
                    if (exploreFinished) {//订阅已选栏目
                        pageNum = "1"
                        subscribePresenter = SubFollowPresenter(this)
                        subscribe()
                    } else {//进入选择页面
                        subIntent.setClass(requireContext(), SubMoreActivity::class.java)
                        subIntent.putExtra("cid", "${column.columnId}")
                        startActivity(subIntent)
                    }
                }
            }

            // Unlike the header item in initViews, this entry opens the "my subscriptions" screen
            // without a login check.
            R.id.sub_main_lay1 -> {
                if (!ClickUtil.isFastClick()) {
                    //跳转到我的
                    subIntent.putExtra("cid", "${column.columnId}")
                    subIntent.setClass(requireContext(), MySubActivityK::class.java)
                    startActivity(subIntent)
                }
            }

            R.id.sub_main_lay2 -> {
                if (!ClickUtil.isFastClick()) {
                    //跳转到更多
                    subIntent.putExtra("cid", "${column.columnId}")
                    subIntent.setClass(requireContext(), SubMoreActivity::class.java)
                    startActivity(subIntent)
                }
            }
            else -> {
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only portrait counts as small mode; landscape and any other orientation switch to full
        // screen.
        setFullScreenMode(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    //加载更多
    override fun onMyGetBootom() {
        // Requests the recommendation feed again along with the next page, because the merge waits
        // for both flags and those flags were cleared by the previous merge; pageIndex already
        // points past the page loaded last.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefresh = false
            isLoadMore = true
            presenter?.loadRecSubColumns("${column.columnId}", userId)
            presenter?.loadMySubscribe(userId, "" + pageIndex, "1", "${column.columnId}")
        } else {
            ToastUtil.showShort(ReaderApplication.applicationContext, getString(R.string.network_error))
            showFooter(0, "", 70)
        }
    }

    //刷新
    override fun onMyRefresh() {
        // Offline, the refresh animation is ended explicitly so that the list does not stay in the
        // refreshing state.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefresh = true
            isLoadMore = false
            pageIndex = 0
            presenter?.loadRecSubColumns("${column.columnId}", userId)
            presenter?.loadMySubscribe(userId, pageIndex.toString(), "1", "${column.columnId}")
        } else {
            ToastUtil.showShort(ReaderApplication.applicationContext, getString(R.string.network_error))
            view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.finishRefreshDelayed()
        }
    }

    /**
     * Sticky, so the last toggle state is also handled when the fragment registers. When enabled,
     * a logged-out user reloads only the recommendations, and a logged-in user does a full reload
     * from page 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subListRecState(recStateInfo: SessionInfo.ToggleStateEvent) {
        Logger.debug("====subListRecState====", "====SubListFragmentK====" + recStateInfo.enabled)
        if (recStateInfo.enabled) {
            userId = if (getAccountInfo() != null) "${getAccount()!!.uid}" else ""
            if (presenter == null) presenter = SubListPresenter(this, this)
            if (userId == "") {
                presenter?.loadRecSubColumns("${column.columnId}", userId)
            } else {
                pageIndex = 0
                isRefresh = true
                isLoadMore = false
                presenter?.loadRecSubColumns("${column.columnId}", userId)
                presenter?.loadMySubscribe(userId, pageIndex.toString(), "1", "${column.columnId}")
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subListTopState(subTopInfo: SessionInfo.LoginEvent) {
        // The sticky event is removed before any check, so it is handled at most once even when
        // this fragment is not attached and ignores it.
        EventBus.getDefault().removeStickyEvent(subTopInfo)
        if (isAdded) {
            if (view?.findViewById<ListViewOfNews>(R.id.sub_main_lv) == null) return
            // Scrolls to the top only when the event token equals this column's id, ignoring case.
            if (subTopInfo.token.equals("${column.columnId}", ignoreCase = true)) {
                requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).resetToTop()
            }
        }
    }

    //订阅推荐 -- 登录的通知
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecLogin(subRecLogin: SessionInfo.AccountEvent) {
        Logger.debug("====subRecLogin====", "====SubListFragmentK====")
        // The recommendations always reload, and the user's subscriptions reload from page 0 only
        // when an account uid is present.
        userId = if (getAccountInfo() != null) "${getAccount()!!.uid}" else ""
        if (presenter == null) presenter = SubListPresenter(this, this)
        presenter?.loadRecSubColumns("${column.columnId}", userId)
        if (userId != "") {
            pageIndex = 0
            isRefresh = true
            isLoadMore = false
            presenter?.loadMySubscribe(userId, pageIndex.toString(), "1", "${column.columnId}")
        }
    }

    //订阅推荐 -- 退出登录的通知
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecLoginout(subRecLoginout: SessionInfo.NameEvent) {
        Logger.debug("====subRecLoginout====", "====SubListFragmentK====")
        // Recomputes userId, which is normally empty after logout, and reloads both feeds from
        // page 0 with it.
        userId = if (getAccountInfo() != null) "${getAccount()!!.uid}" else ""
        if (presenter == null) presenter = SubListPresenter(this, this)
        pageIndex = 0
        isRefresh = true
        isLoadMore = false
        presenter?.loadRecSubColumns("${column.columnId}", userId)
        presenter?.loadMySubscribe(userId, pageIndex.toString(), "1", "${column.columnId}")
    }

    /**
     * Inflates a new recommendation layout on every call and points subRecommendGv and
     * subRecommendTv at its views. With data, it builds up to 20 grid entries; 35 columns give 20
     * maps and 8 give 8. Ticks and exploreFinished are then cleared. A null result or an empty
     * list shows the no-recommendation text instead, greyed in the gray theme.
     */
    fun showRecommend(result: RecSubscribeBean?) {
        val headerView = LayoutInflater.from(context).inflate(R.layout.fragment_sub_recommend, null)
        subRecommendGv = headerView.findViewById(R.id.sub_recommend_gv)
        // Uses the maps from the previous call, so the grid shows the old entries until they are
        // rebuilt below.
        if (recColumnMaps.size > 0) {
            recAdapter = RecommendGridAdapter(recColumnMaps, context, activity, this)
            subRecommendGv!!.adapter = recAdapter
        }
        subRecommendTv = headerView.findViewById(R.id.sub_recommend_tv)
        subRecommendTv!!.setTextColor(themeColor)
        subRecommendTv!!.setOnClickListener(this)
        // The button background must be a shape drawable for this cast to succeed; its outline is
        // drawn 1 px wide in the theme color.
        val background = subRecommendTv!!.background as GradientDrawable
        background.setStroke(1, themeColor)

        //推荐订阅
        if (result != null) {
            if (result.recSubCols != null) recSubCols = result.recSubCols as ArrayList<RecSubscribeBean.RecSubColsBean>
            if (recSubCols.size > 0) {
                view?.findViewById<View>(R.id.sub_recommend_main_lay)?.visibility = View.VISIBLE

                recColumnMaps.clear()
                var size = if (recSubCols.size > 0) {
                    if (recSubCols.size >= 20) 20 else recSubCols.size
                } else 0
                (0..(size - 1)).forEach {
                    val map: HashMap<String, String> = HashMap()
                    map["id"] = "" + recSubCols[it].columnID
                    map["url"] = "" + recSubCols[it].imgUrl
                    map["name"] = "" + recSubCols[it].columnName
                    map["state"] = "" + recSubCols[it].isIsSubscribed
                    recColumnMaps.add(map)
                }
                recAdapter = RecommendGridAdapter(recColumnMaps, context, activity, this)
                subRecommendGv!!.adapter = recAdapter
                selectedIds = ""
                exploreFinished = false

                subRecommendTv?.text = getString(R.string.sub_explore_more)
            } else {
                if (themeData.themeGray == 1) {
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f)
                    requireView().findViewById<ImageView>(R.id.view_error_iv).colorFilter = ColorMatrixColorFilter(matrix)
                }
                requireView().findViewById<TypefaceTextView>(R.id.view_error_tv).text = getString(R.string.sub_rec_no_data)
                view?.findViewById<View>(R.id.sub_recommend_main_lay)?.visibility = View.VISIBLE
            }
        } else {
            if (themeData.themeGray == 1) {
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                requireView().findViewById<ImageView>(R.id.view_error_iv).colorFilter = ColorMatrixColorFilter(matrix)
            }
            requireView().findViewById<TypefaceTextView>(R.id.view_error_tv).text = getString(R.string.sub_rec_no_data)
            view?.findViewById<View>(R.id.sub_recommend_main_lay)?.visibility = View.VISIBLE
        }
    }


    /**
     * For a successful response, hasNoData ends up true exactly when sublistSize is negative,
     * since the check below overrides the sublist branch; a failed or null response also gives
     * true. Load-more then forces it to false. For example, a refresh with sublistSize -1 goes to
     * showRecommend, while load-more with the same value takes the list path.
     */
    fun mergeSubscribeData(recSubscribeBean: RecSubscribeBean?, result: HomeSubscribeBean?) {
        //首页接口的判断
        if (result != null && result.isSuccess) {
            if (result.sublist != null) {
                if (result.sublist.size <= 0 && result.sublistSize < 0) {//一个数据都没有
                    view?.findViewById<View>(R.id.sub_recommend_main_lay)?.visibility = View.VISIBLE
                    hasNoData = true
                } else {//有数据
                    view?.findViewById<View>(R.id.sub_recommend_main_lay)?.visibility = View.VISIBLE
                    // The page advances once per response carrying a sublist, except when that
                    // sublist is empty and sublistSize is negative.
                    pageIndex++
                    hasNoData = false
                }
            } else {//一个数据都没有
                hasNoData = true
            }

            if (result.sublistSize >= 0) {//其中任意一个有数据
                hasNoData = false
            } else {//两个都没数据
                view?.findViewById<View>(R.id.sub_recommend_main_lay)?.visibility = View.VISIBLE
                hasNoData = true
            }
        } else {//一个数据都没有
            hasNoData = true
        }


        // Only a load-more, meaning isRefresh false and isLoadMore true, reaches the else branch
        // and is forced onto the list path.
        if (isRefresh || !isLoadMore) {//刷新时 || 加载更多 && 没有数据（直接显示推荐订阅）
        } else {//1.加载更多  && 有数据 2.非刷新 && 非加载更多 && 有数据（正常显示）
            hasNoData = false
        }

        if (!hasNoData) {//有数据 正常显示
            // Only a refresh clears the list; load-more appends to the existing rows.
            if (isRefresh && !isLoadMore) {//刷新时：重置订阅作品列表
                subListMaps.clear()
            }
            if (recSubscribeBean != null && recSubscribeBean.isSuccess) {
                if (recSubscribeBean.recSubCols != null && recSubscribeBean.recSubCols.size > 0) {
                    // The recommendation row and its "subscribe more" entry are rebuilt only on
                    // refresh, so on refresh that entry is the first item of subListMaps.
                    if (isRefresh && !isLoadMore) {//刷新时：重置存储推荐栏目的列表
                        subColumnMaps.clear()
                        var size = if (recSubscribeBean.recSubCols.size > 0) recSubscribeBean.recSubCols.size else 0
                        (0..(size - 1)).forEach {
                            val map: HashMap<String, String> = HashMap()
                            map["columnID"] = "" + recSubscribeBean.recSubCols[it].columnID.toString()
                            map["columnName"] = "" + recSubscribeBean.recSubCols[it].columnName
                            map["imgUrl"] = "" + recSubscribeBean.recSubCols[it].imgUrl
                            map["isIsSubscribed"] = recSubscribeBean.recSubCols[it].isIsSubscribed.toString()
                            subColumnMaps.add(map)
                        }
                        //订阅更多
                        val map: HashMap<String, String> = HashMap()
                        map["version"] = "0"
                        map["subRecSize"] = "" + recSubscribeBean.recSubCols.size
                        map["articleType"] = "109"
                        map["cid"] = "${column.columnId}"
                        subListMaps.add(map)
                    }
                }
            } else {
                // A failed recommendation response still ends the refresh animation, and the
                // user's articles below are added without the recommendation row.
                view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.finishRefreshDelayed()
            }

            if (result?.sublist != null) {//加载我的订阅数据
                if (result.sublist.size > 0) {
                    var size = if (result.sublist.size > 0) result.sublist.size else 0

                    //用户 -- 记者
                    (0..(size - 1)).forEach {
                        // Each subscription entry goes through Gson to JSON, its subArticallist is
                        // pulled out as a string, and ReaderHelper turns it into row maps that are
                        // appended. Entries whose JSON lacks that key add nothing, and a
                        // JSONException is logged and skips only that entry.
                        sublistBean = result.sublist[it]
                        var articalChanelFloats = Gson().toJson(sublistBean)
                        var tempmaps: ArrayList<HashMap<String, String>>? = ArrayList()
                        val newsItemBean = HashMap<String, Any>()
                        if (!StringUtils.isEmpty(articalChanelFloats)) {
                            if (articalChanelFloats.contains("subArticallist")) {
                                try {
                                    val subArticallist = JSONObject(articalChanelFloats).getString("subArticallist")
                                    if (!StringUtils.isEmpty(subArticallist)) {
                                        newsItemBean["version"] = "0"
                                        newsItemBean["hasMore"] = true
                                        newsItemBean["sub"] = subArticallist
                                        newsItemBean["cid"] = "${column.columnId}"
                                        newsItemBean["subname"] = "" + sublistBean.subcolumn.columnName
                                        newsItemBean["suburl"] = "" + sublistBean.subcolumn.imgUrl
                                    }
                                    tempmaps?.clear()
                                    tempmaps = ReaderHelper.getColumnArticalsList(newsItemBean as HashMap<String, String>, 0)
                                    if (tempmaps != null && tempmaps.size > 0) {
                                        subListMaps.addAll(tempmaps)
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    // Footer states 0 then 3 follow a non-empty sublist, and 0 then 1 an empty
                    // one. State 2 with the no-data text appears when recommendations exist but
                    // subListMaps holds at most one row, which after a refresh is just the
                    // "subscribe more" entry.
                    showFooter(0, "", 70)
                    showFooter(3, "", 70)
                    //              有推荐栏目，但是没有我的订阅，那么提示推荐更多
                    if (subColumnMaps.size > 0 && subListMaps.size <= 1) {
                        showFooter(2, getString(R.string.sub_detail_no_data), 70)
                    }

                } else {//用户没有订阅内容
                    showFooter(0, "", 70)
                    showFooter(1, "", 70)
                    if (subColumnMaps.size > 0 && subListMaps.size <= 1) {
                        showFooter(2, getString(R.string.sub_detail_no_data), 70)
                    }

                }

                // The modes are cleared and the playing video is torn down before the adapter
                // redraws the rebuilt rows; this block runs only when the response carried a
                // sublist.
                isRefresh = false
                isLoadMore = false
                subAdapter?.destroyPlayer()
                subAdapter?.notifyDataSetChanged()
                view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.finishRefreshDelayed()

            }


        } else {//一个数据都没有，直接展示推荐栏目
            showRecommend(recSubscribeBean)
        }
        // Cleared on every path, so the next merge waits for both fresh responses again.
        homeLoaded = false
        recLoaded = false
    }

    override fun onItemClick2(position: Int) {
        if (app.isLogins) {//登录判断
            // A logged-in user whose account uType is positive and who has no mobile number is
            // sent to phone binding instead, but only when the isMustBingPhone string resource is
            // "1".
            if (getAccount() != null && getAccount()!!.getuType() > 0 && StringUtils.isEmpty(getAccount()!!.mobile) && getString(R.string.isMustBingPhone) == "1") {//未绑定手机号
                val intent = Intent()
                val bundle = Bundle()
                bundle.putBoolean("isBingPhone", true)
                bundle.putBoolean("isChangePhone", false)

                intent.putExtras(bundle)
                intent.setClass(context, NewRegisterActivity2::class.java)
                startActivity(intent)

                ToastUtil.showShort(ReaderApplication.applicationContext, getString(R.string.please_bing_phone_msg))
            } else {//正常
                // Flips the clicked entry's state string; position indexes recColumnMaps directly.
                if (recColumnMaps[position]["state"] == "true") {
                    recColumnMaps[position]["state"] = "false"
                    selectedIds = ""
                } else {
                    recColumnMaps[position]["state"] = "true"
                }
                //根据当前选中状态重新拼接已选栏目
                selectedIds = ""
                recColumnMaps.forEach {
                    if (it["state"].equals("true")) {
                        selectedIds += "," + it["id"]
                    }
                }
                if (selectedIds != "") {
                    val substring = selectedIds.substring(0, 1)
                    if (substring == ",") {
                        selectedIds = selectedIds.substring(1, selectedIds.length)
                    }
                    subRecommendTv?.text = getString(R.string.sub_explore_finish)
                    exploreFinished = true
                } else {
                    exploreFinished = false
                    subRecommendTv?.text = getString(R.string.sub_explore_more)
                }
                recAdapter?.notifyDataSetChanged()
            }
        } else {
            startActivity(Intent(context, NewLoginActivity::class.java))
            ToastUtil.showShort(ReaderApplication.applicationContext, getString(R.string.please_login))
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These view callbacks are empty; the progress bar and refresh animation are handled directly
     * in getMySubscribe, getRecSubColumns and mergeSubscribeData instead.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun showNetError() {
    }
}
