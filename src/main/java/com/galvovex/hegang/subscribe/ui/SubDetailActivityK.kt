/*
 * Shows one subscription column's detail screen: a collapsing header with the column's banner,
 * logo, follower count and subscribe button, above either a list of the column's articles or a
 * pager of its child columns. initData starts ServiceViewPagerPresenter, whose column callback
 * builds the pages and then creates SubDetailPresenter to fetch the detail. That result fills the
 * header through initTitleData and the article list through initListData. The paging fields
 * (pageNum, lastFileID, rowNumber, isRefresh, isLoadMore) are shared by the list callbacks, the
 * login event and the pull listeners. Scroll, app bar and orientation callbacks release the inline
 * video player that SubDetailAdapter owns, or move it between the list and full screen.
 */
package com.galvovex.hegang.subscribe.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.aliplayer.model.widget.AliyunScreenMode
import com.aliplayer.model.widget.AliyunVodPlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.base.BaseActivity
import com.galvovex.hegang.bean.Column
import com.galvovex.hegang.bean.ExchangeColumnBean
import com.galvovex.hegang.bean.NewColumn
import com.galvovex.hegang.common.AppPaths
import com.galvovex.hegang.common.SessionInfo
import com.galvovex.hegang.common.ReaderHelper
import com.galvovex.hegang.column.presenter.ServiceViewPagerPresenter
import com.galvovex.hegang.contract.ServiceViewPagerView
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnRvListFragment
import com.galvovex.hegang.subscribe.view.SubDetailView
import com.galvovex.hegang.subscribe.view.SubFollowView
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity
import com.galvovex.hegang.subscribe.adapter.SubDetailAdapter
import com.galvovex.hegang.subscribe.bean.DetailSubscribeBean
import com.galvovex.hegang.subscribe.bean.FolSubscribeBean
import com.galvovex.hegang.subscribe.bean.PlaceholderBean
import com.galvovex.hegang.subscribe.presenter.SubDetailPresenter
import com.galvovex.hegang.subscribe.presenter.SubFollowPresenter
import com.galvovex.hegang.subscribe.presenter.SubTabMenuPresenter
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnDetailRvFragment
import com.galvovex.hegang.home.ui.adapter.ColumnPagerAdapter
import com.galvovex.hegang.util.BitmapUtils
import com.galvovex.hegang.util.CommonUtils
import com.galvovex.hegang.util.DensityUtils
import com.galvovex.hegang.util.StatusBarUtil
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegang.widget.tabSlideLayout.TabSlideLayout
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.digital.click.ClickUtil
import com.galvovex.hegang.config.BaseUrlProvider
import com.galvovex.hegang.config.ShareHelper
import com.galvovex.hegangCommon.util.ImageUtil
import com.galvovex.hegangCommon.util.Logger
import com.galvovex.hegangCommon.util.ToastUtil
import com.google.android.material.appbar.AppBarLayout
import com.igexin.sdk.PushManager
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_sub_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as the view for its presenters and as the listener for its own clicks, app bar offset and
 * pager, so every callback lands on the fields of this one object.
 */
class SubDetailActivityK : BaseActivity(), AppBarLayout.OnOffsetChangedListener, SubDetailView, View.OnClickListener, SubFollowView, ServiceViewPagerView, ViewPager.OnPageChangeListener {

    /**
     * Column id of this subscription; it keys the column presenter, every detail request, the
     * subscribe request, the share link and the logo's shared-element transition name.
     */
    var cid: String = ""
    var columnFullName: String = ""
    var logoUrl: String = ""
    var clickFrom: String = ""
    var theParentColumnName: String? = null
    var column: Column? = null
    /**
     * Theme color chosen in initViews: grey when themeGray is 1, the parsed themeColor when 0, the
     * theme_color resource otherwise. setupColumnPages later uses it as the tab indicator color.
     * It is only assigned on API 21 and above, so below that it stays 0.
     */
    internal var dialogColor: Int = 0
    /**
     * Toolbar icon color; it follows dialogColor only when the toolbar_icon_bg and theme_color
     * resources resolve to the same color, and it becomes white in grey mode.
     */
    var iconColor: Int = 0

    var serviceViewPagerNewListPresenterIml: ServiceViewPagerPresenter? = null

    /**
     * Filled step by step in setupColumnPages with one entry per page, so the same index in
     * titles, iconImagesList and the fragment list refers to one child column.
     */
    val titles = ArrayList<String>()
    val iconImagesList = ArrayList<String>()
    val iconSelectImagesList = ArrayList<String>()
    var pagerAdapter: ColumnPagerAdapter? = null

    /**
     * Reads the launch extras. A missing cid, columnFullName or logourl becomes the four-character
     * text "null", because the nullable result is turned into a String with toString(). The bundle
     * itself must be non-null because of the !! below.
     */
    override fun initArguments(bundle: Bundle?) {
        cid = bundle?.getString("cid").toString()
        columnFullName = bundle?.getString("columnFullName").toString()
        logoUrl = bundle?.getString("logourl").toString()
        bundle!!.run {
            // click_from and column are read only when present, so clickFrom otherwise stays empty
            // and column stays null. A missing columnName leaves the toolbar title null.
            if (containsKey("click_from"))
                clickFrom = getString("click_from")!!.toString()
            theParentColumnName = getString("columnName")
            if (containsKey("column"))
                // The serialized NewColumn is converted into the Column model through
                // ExchangeColumnBean.
                column = ExchangeColumnBean.exchangeNewColumn(getSerializable("column") as NewColumn)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_detail
    }

    override fun shouldHideNavigationBar(): Boolean {
        return false
    }

    override fun getToolbarTitleText(): String? {
        return theParentColumnName
    }

    override fun hasToolbarTitle(): Boolean {
        return true
    }

    /**
     * Holds the player view while it sits in video_layout2 in landscape, so it can be handed back
     * to the adapter when returning to portrait and destroyed in onDestroy.
     */
    var fullScreePlayer: AliyunVodPlayerView? = null

    /**
     * Registers this activity on EventBus so subDetailLogin can receive events; onDestroy holds
     * the matching unregister. All clickable header parts share onClick, which dispatches on the
     * view id.
     */
    override fun initViews() {
        EventBus.getDefault().register(this)
        sub_detail_abl.addOnOffsetChangedListener(this)
        sub_detail_back_lay.setOnClickListener(this)
        sub_detail_share_lay.setOnClickListener(this)
        sub_detail_title_top_back_lay.setOnClickListener(this)
        sub_detail_title_top_share_lay.setOnClickListener(this)
        sub_detail_title_dy_tv.setOnClickListener(this)
        sub_detail_title_top_add_lay.setOnClickListener(this)
        sub_detail_tb.setOnClickListener(this)

        // Placeholder for the logo. It is the downloaded image at rootDir/bitmap_md11.png when the
        // theme defines placeholderImg and that file exists, and the bundled drawable otherwise.
        // initTitleData reuses it, so it must be set before any detail result arrives.
        drawable11 =
                if (!StringUtils.isEmpty(themeData.placeholderImg) && File(AppPaths.rootDir + "/bitmap_md11.png").exists()) {
                    BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png"))
                } else {
                    resources.getDrawable(R.drawable.ic_topic_discuss_image11)
                }

        // The same three-way theme choice is used throughout this class: themeGray 1 means grey, 0
        // means the configured themeColor string, and any other value means the theme_color
        // resource.
        if (themeData.themeGray == 1) {
            sub_detail_title_dy_rv.setRippleColor(resources.getColor(R.color.one_key_grey), 0)
        } else if (themeData.themeGray == 0) {
            sub_detail_title_dy_rv.setRippleColor(Color.parseColor(themeData.themeColor), 0)
        } else {
            sub_detail_title_dy_rv.setRippleColor(resources.getColor(R.color.theme_color), 0)
        }

        // A logo URL of four characters or fewer is treated as absent. For example, the text
        // "null" that initArguments produces for a missing logourl extra has length 4, so it falls
        // through to the placeholder.
        if (!StringUtils.isEmpty(logoUrl) && logoUrl.length > 4) {
            if (mContext != null) {
                Glide.with(mContext).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawable11).into(sub_detail_title_iv)
                if (themeData.themeGray == 1) {
                    ImageUtil.toGrayscale(sub_detail_title_iv)
                }
            }
        } else {
            sub_detail_title_iv.setImageDrawable(drawable11)
        }

        Logger.warn("initData", cid + columnFullName)
        // The logo view's transition name is the column id, so a shared-element transition started
        // under the same name can animate into this header.
        ViewCompat.setTransitionName(sub_detail_title_iv, cid)

        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialogColor = when {
                themeData.themeGray == 1 ->
                    mContext.resources.getColor(R.color.one_key_grey)
                themeData.themeGray == 0 ->
                    Color.parseColor(themeData.themeColor)
                else ->
                    mContext.resources.getColor(R.color.theme_color)
            }
            applyStatusBarColor()
            //设置图标颜色
            val iconColor6 = resources.getColor(R.color.toolbar_icon_bg)
            val dialogColor6 = resources.getColor(R.color.theme_color)

            // Comparing the two resources decides whether the toolbar icons should match the theme
            // color. If so, they take the runtime dialogColor, which may come from themeColor
            // rather than from the resource.
            if (iconColor6 == dialogColor6) {
                iconColor = dialogColor
            } else {
                iconColor = resources.getColor(R.color.toolbar_icon_bg)
            }

            //如果是置灰,图标颜色变为白色
            if (themeData.themeGray == 1) {
                iconColor = resources.getColor(R.color.white)
            }
        }

        // A plain color background on the tab strip is replaced with white; any other drawable
        // type is left untouched.
        if (main_slide_layout.background is ColorDrawable) {
            val res = main_slide_layout.background as ColorDrawable
            val colorInt = res.color
            main_slide_layout.setBackgroundColor(resources.getColor(R.color.white))
        }
    }

    override fun initData() {
        // The collapsed toolbar starts fully transparent; onOffsetChanged raises its alpha as the
        // header scrolls away.
        sub_detail_tb.alpha = 0F
        // 此处获取用户uid
        uid = if (accountInfo != null) accountInfo!!.uid.toString() + "" else ""

        // The follow presenter must exist before the subscribe button can reach subColFollow.
        subFollowImlK = SubFollowPresenter(this)

        //栏目
        serviceViewPagerNewListPresenterIml = ServiceViewPagerPresenter(mContext, cid, this)
        serviceViewPagerNewListPresenterIml!!.start()
    }

    /**
     * Callback of the column presenter; only the child list is used, and parentColumn is ignored.
     */
    override fun getServiceViewPagerColumns(parentColumn: NewColumn, columns: ArrayList<NewColumn>) {
        setupColumnPages(columns)
    }

    /**
     * Receives the raw detail JSON. An empty string is dropped, and otherwise the parsed bean must
     * report success. initTitleData runs before initListData because it is what creates the list
     * adapter that initListData notifies. When subcolumn is missing, the header stays as it was,
     * and the adapter calls in initListData are skipped by the ?. operator.
     */
    override fun getSubDetailViewK(str: String) {
        if (str == "") {
            return
        }
        subDetailBean = DetailSubscribeBean.objectFromData(str)
        if (subDetailBean.isSuccess) {
            if (subDetailBean.subcolumn != null) {
                subDetailTitleBean = subDetailBean.subcolumn
                initTitleData()
            }
            initListData(str)
        }
    }

    fun showException(result: String?) {

    }

    /**
     * Swaps the loading indicator for the tab container; showLoading does the reverse.
     */
    override fun hideLoading() {
        fl_news_nice_tab_contaner.visibility = View.VISIBLE
        avloadingprogressbar.visibility = View.GONE
    }

    /**
     * Moves the adapter's player between its list cell and the full-screen container. A true
     * argument (portrait) puts it back into the list at small size and restores the system UI. A
     * false argument (landscape) takes it out of its cell into video_layout2 and makes the window
     * full screen. Nothing happens while the adapter or its player view is missing.
     */
    private fun switchVideoFullScreen(shouldFull: Boolean) {
        if (adapter != null && adapter!!.getPlayerView() != null) {
            if (shouldFull) {
                // The player is detached and handed back through attachPlayer only when
                // video_layout2 still holds it, so a portrait change without an earlier landscape
                // switch just resets the mode.
                if (video_layout2.childCount > 0) {
                    video_layout2.removeAllViews()
                    adapter!!.attachPlayer(fullScreePlayer)
                }
                video_layout2?.visibility = View.GONE
                adapter!!.getPlayerView().setScreenMode(AliyunScreenMode.Small)
                adapter!!.getPlayerView().getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
                StatusBarUtil.showSystemUI(window.decorView)
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                val player = adapter!!.getPlayerView()
                (player.parent as ViewGroup).removeAllViews()//从父容器中移除 player
                // Kept so the portrait branch can reattach this same view, and so onDestroy can
                // release it.
                fullScreePlayer = player
                video_layout2.removeAllViews()
                video_layout2.addView(player)

                video_layout2?.visibility = View.VISIBLE
                adapter!!.getPlayerView().setScreenMode(AliyunScreenMode.Full)
                adapter!!.getPlayerView().getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            adapter!!.getPlayerView().refreshLayout()
            // Gestures are switched on only in full screen: shouldFull false gives
            // setOpenGesture(true).
            adapter!!.getPlayerView().setOpenGesture(!shouldFull)
        }
    }

    /**
     * Android calls this only for configuration changes the activity handles itself. The
     * orientation then picks the player mode: portrait means inline, and any other orientation
     * means full screen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        switchVideoFullScreen(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * Last known app bar state, kept in state so onOffsetChanged resets alphas only when the state
     * actually changes and not on every offset.
     */
    enum class CollapsingToolbarLayoutState {
        EXPANDED, //展开状态
        COLLAPSED, //折叠状态
        INTERNEDIATE //中间状态
    }

    /**
     * Hides the tab container and tints the progress indicator; any themeGray other than 1 parses
     * themeColor here.
     */
    override fun showLoading() {
        fl_news_nice_tab_contaner.visibility = View.GONE
        avloadingprogressbar.visibility = View.VISIBLE
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(resources.getColor(R.color.one_key_grey))
        } else {
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor))
        }
    }

    override fun showNetError() {
    }

    override fun showError(errorMsg: String?) {
    }

    /**
     * Builds the child-column pages and then sends the first detail request. Only columns with one
     * of the five listed styles and isHide 0 are kept. The kept count picks the layout: none shows
     * the article list alone, one shows the pager without the tab strip, and more than one shows
     * both pager and tabs.
     */
    private fun setupColumnPages(columns: ArrayList<NewColumn>?) {
        val columnsUse = ArrayList<NewColumn>()
        if (columns == null) {
            throw NullPointerException()
        }
        if (columns.size > 0) {
            columns.forEach {
                when (it.columnStyle) {
                    "新闻", "生活", "推荐", "直播", "话题详情" -> {
                        if (it.isHide == 0)
                            columnsUse.add(it)
                    }
                    else -> {
                    }
                }
            }
        }
        val fragmentList = ArrayList<Fragment>()
        Logger.info(TAG, "viewpage:1")
        // With no usable child columns, the header's own article list, fed by initListData, is the
        // only content.
        if (columnsUse.size == 0) {
            sub_detail_xrv.visibility = View.VISIBLE
            vp_service_news.visibility = View.GONE
            sub_detail_ctl_tab.visibility = View.GONE
        } else if (columnsUse.size == 1) {
            sub_detail_xrv.visibility = View.GONE
            vp_service_news.visibility = View.VISIBLE
            sub_detail_ctl_tab.visibility = View.GONE
            if (columnsUse.size > 0) {
                // 最多取前5个栏目
                var bufferLength = if (columnsUse.size > 5) 4 else columnsUse.size - 1
                val length = 0..bufferLength
                for (i in length) {
                    val column = columnsUse[i]

                    // Every kept column matches exactly one branch, because the filter above
                    // admits the same five styles, so titles, icons and fragments grow together
                    // and stay aligned. Titles longer than four characters are cut to their first
                    // four.
                    when {
                        "新闻".equals(column.columnStyle, true) && column.isHide == 0 -> {
                            iconImagesList.add(column.imgUrl)
                            if (column.columnName.length > 4) {
                                titles.add(column.columnName.substring(0, 4))
                            } else {
                                titles.add(column.columnName)
                            }

                            val newsColumnListFragment = NewsColumnRvListFragment()
                            val bundle4News = Bundle()
                            bundle4News.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column))
                            val topCount = 0//插入置顶文章数
                            bundle4News.putInt("TopCount", topCount)
                            newsColumnListFragment.arguments = bundle4News
                            fragmentList.add(newsColumnListFragment as Fragment)
                        }

                        ("直播".equals(column.columnStyle, true) || "推荐".equals(column.columnStyle, true)
                                || ("生活".equals(column.columnStyle, true) && column.isHide == 0)) -> {
                            iconImagesList.add(column.imgUrl)
                            if (column.columnName.length > 4) {
                                titles.add(column.columnName.substring(0, 4))
                            } else {
                                titles.add(column.columnName)
                            }
                            val newsColumnListFragment = NewsColumnRvListFragment()
                            val bundle4News = Bundle()
                            bundle4News.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column))
                            val topCount = 0//插入置顶文章数
                            bundle4News.putInt("TopCount", topCount)
                            newsColumnListFragment.arguments = bundle4News
                            fragmentList.add(newsColumnListFragment as Fragment)
                        }
                        "话题详情".equals(column.columnStyle, true) && column.isHide == 0 -> {
                            iconImagesList.add(column.imgUrl)
                            if (column.columnName.length > 4) {
                                titles.add(column.columnName.substring(0, 4))
                            } else {
                                titles.add(column.columnName)
                            }
                            val topicPlusColumnDetail = TopicPlusColumnDetailRvFragment()
                            val bundle4News = Bundle()
                            bundle4News.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column))
                            topicPlusColumnDetail.arguments = bundle4News
                            fragmentList.add(topicPlusColumnDetail as Fragment)
                        }
                    }

                }
            }
        } else {
            sub_detail_xrv.visibility = View.GONE
            vp_service_news.visibility = View.VISIBLE
            sub_detail_ctl_tab.visibility = View.VISIBLE
            if (columnsUse.size > 0) {
                // 最多取前5个栏目
                var bufferLength = if (columnsUse.size > 5) 4 else columnsUse.size - 1
                val length = 0..bufferLength
                for (i in length) {
                    val column = columnsUse[i]

                    when {
                        "新闻".equals(column.columnStyle, true) && column.isHide == 0 -> {
                            iconImagesList.add(column.imgUrl)
                            if (column.columnName.length > 4) {
                                titles.add(column.columnName.substring(0, 4))
                            } else {
                                titles.add(column.columnName)
                            }

                            val newsColumnListFragment = NewsColumnRvListFragment()
                            val bundle4News = Bundle()
                            bundle4News.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column))
                            val topCount = 0//插入置顶文章数
                            bundle4News.putInt("TopCount", topCount)
                            // Only in the multi-tab layout does a news page also receive the
                            // header's logoUrl.
                            bundle4News.putString("logoUrl", logoUrl)
                            newsColumnListFragment.arguments = bundle4News
                            fragmentList.add(newsColumnListFragment as Fragment)
                        }
                        ("直播".equals(column.columnStyle, true) || "推荐".equals(column.columnStyle, true)
                                || ("生活".equals(column.columnStyle, true) && column.isHide == 0)) -> {
                            iconImagesList.add(column.imgUrl)
                            if (column.columnName.length > 4) {
                                titles.add(column.columnName.substring(0, 4))
                            } else {
                                titles.add(column.columnName)
                            }
                            val newsColumnListFragment = NewsColumnRvListFragment()
                            val bundle4News = Bundle()
                            bundle4News.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column))
                            val topCount = 0//插入置顶文章数
                            bundle4News.putInt("TopCount", topCount)
                            newsColumnListFragment.arguments = bundle4News
                            fragmentList.add(newsColumnListFragment as Fragment)
                        }
                        "话题详情".equals(column.columnStyle, true) && column.isHide == 0 -> {
                            iconImagesList.add(column.imgUrl)
                            if (column.columnName.length > 4) {
                                titles.add(column.columnName.substring(0, 4))
                            } else {
                                titles.add(column.columnName)
                            }
                            val topicPlusColumnDetail = TopicPlusColumnDetailRvFragment()
                            val bundle4News = Bundle()
                            bundle4News.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column))
                            topicPlusColumnDetail.arguments = bundle4News
                            fragmentList.add(topicPlusColumnDetail as Fragment)
                        }
                    }

                }
            }
        }


        // The detail presenter is created only here, after the child columns arrive, so a login
        // event handled before this point finds it null and sends nothing. The first request uses
        // pageNum 0, lastFileID "0" and rowNumber 0.
        subDetailImlK = SubDetailPresenter(this)
        subDetailImlK?.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
        // This test uses the unfiltered column list, so the pager adapter is installed even when
        // every child column was filtered out.
        if (columns.size > 0) {
            pagerAdapter =
                    ColumnPagerAdapter(supportFragmentManager, fragmentList, titles, iconImagesList, iconSelectImagesList)
            vp_service_news.adapter = pagerAdapter
            vp_service_news.addOnPageChangeListener(this)
            // Keeps up to two pages on each side of the current one, which from the middle page
            // covers all five pages the cap allows.
            vp_service_news.offscreenPageLimit = 2
            var isSubColumnIconColor = resources.getString(R.string.isSubColumnIconColor)
            // The isSubColumnIconColor resource is passed to the tab strip as it is, except that
            // grey mode turns "0" into "2".
            if (themeData.themeGray == 1 && isSubColumnIconColor == "0") {
                isSubColumnIconColor = "2"
            }
            val mainSlide: TabSlideLayout = main_slide_layout
            mainSlide.setIndicatorStyle(0)
            mainSlide.setIndicatorWidth(20F)
            mainSlide.setIndicatorHeight(2F)
            mainSlide.setIndicatorColor(dialogColor)
            var rectWidth = 0f
            // Sums the widths of all titles as drawn at the tab text size.
            for (i in 0..(titles.size - 1)) {
                val textPaint = Paint()
                textPaint.textSize = resources.getDimension(R.dimen.toolbar_home_news_colomn_text_size)
                rectWidth += textPaint.measureText(titles[i])
            }
            //平均值
            val offset = (resources.displayMetrics.widthPixels - rectWidth) / (titles.size * 2)
            Logger.warn("zzz", "每个tab平均值：" + DensityUtils.pxToDp(mContext, offset.toFloat()) + "字符串的总宽度:" + rectWidth)

            // The padding on each side of a tab is the spare screen width split over both sides of
            // every tab. For example, a 1080 px screen with four titles measuring 440 px together
            // gives (1080 - 440) / 8 = 80 px, which is converted to dp before setTabPadding.
            mainSlide.setTabPadding(DensityUtils.pxToDp(mContext, offset.toFloat()).toFloat())
            main_slide_layout.setViewPager(
                    vp_service_news, 0, iconImagesList, iconSelectImagesList, isSubColumnIconColor)
        }
    }

    /**
     * Pager and swipe callbacks required by the implemented interfaces; this screen takes no
     * action on them.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun leftMoveEvent() {

    }

    override fun rightMoveEvent() {

    }

    override fun onPageSelected(position: Int) {

    }

    /**
     * Vertical delta of the last list scroll seen while a video was playing. It is -1 before any
     * such scroll, which lets onOffsetChanged treat the start like a downward scroll.
     */
    var dY = -1

    /**
     * Empty when no account is logged in; it is read again from accountInfo in initData,
     * subColFollow and subDetailLogin.
     */
    var uid: String = ""
    /**
     * Paging cursor sent with each detail request. pageNum counts the non-empty pages received,
     * lastFileID is the fileID of the last row of the latest page, and rowNumber is that page's
     * row count. Refresh and login reset all three.
     */
    var pageNum: Int = 0
    var lastFileID: String = "0"
    var rowNumber: Int = 0
    /**
     * Subscribe action state: "0" while the column is subscribed and "1" while it is not. It is
     * sent unchanged to subscribeColumn and flipped after a successful reply.
     */
    var type: String = "0"
    /**
     * isRefresh marks that the next list result replaces dataAllList. isLoadMore becomes true once
     * a non-empty page has arrived and the list may ask for more, and goes back to false after an
     * empty page.
     */
    var isRefresh: Boolean = false
    var isLoadMore: Boolean = false
    /**
     * False while a subscribe request is in flight, so repeated taps send nothing. It is set back
     * to true on the success path with a non-empty reply and in onError.
     */
    var clickState: Boolean = true
    /**
     * True while the column is not subscribed; onOffsetChanged uses it to show or hide the top add
     * button and to restyle the subscribe button.
     */
    var showAdd: Boolean = true

    /**
     * Follower count shown in the header. After each successful subscribe or unsubscribe it is
     * adjusted locally by one and not fetched again.
     */
    var subFolCount: Int = 0

    var subDetailImlK: SubDetailPresenter? = null
    var subFollowImlK: SubFollowPresenter? = null
    var subTabMeunImlK: SubTabMenuPresenter? = null

    var colBean = Column()
    var subFolBean = FolSubscribeBean()
    var subDetailBean = DetailSubscribeBean()
    var tabMeunSubBean = PlaceholderBean()

    var subDetailTitleBean = DetailSubscribeBean.SubcolumnBean()
    /**
     * dataList holds only the latest page. dataAllList is the list the adapter was built with, so
     * it is changed in place with clear and addAll and never reassigned.
     */
    var dataList = ArrayList<HashMap<String, String>>()
    var dataAllList = ArrayList<HashMap<String, String>>()
    /**
     * Input for ReaderHelper.getColumnArticalsList: version, hasMore and the raw article JSON
     * string.
     */
    var map = HashMap<String, Any>()
    var adapter: SubDetailAdapter? = null
    var state: CollapsingToolbarLayoutState? = null
    var drawable11: Drawable? = null
    var isAddNoData: Boolean = false
    /**
     * Requires the application context object to be a ThemeData; otherwise the cast throws while
     * this activity is being constructed.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    // 初始化recyclerview相关内容
    fun initListData(str: String) {
        // Turns the subArticallist part of a detail reply into list rows. A reply whose text lacks
        // that key leaves the list and the flags untouched. A non-empty page advances the cursor
        // and is appended, and the first such page turns on load-more; an empty page ends paging.
        Logger.info(TAG, "viewpage:0")

        // The no-data view is inflated with the content root only to get layout params; it is
        // attached later as a header or footer.
        val mInflateView = LayoutInflater.from(this).inflate(R.layout.view_sub_error, findViewById<View>(android.R.id.content) as ViewGroup, false)

        if (str.contains("subArticallist")) {
            //有文章列表
            val jsonObj = JSONObject(str)
            val subArticallistObj = jsonObj.getString("subArticallist")
            if (!StringUtils.isEmpty(subArticallistObj)) {
                map["version"] = "0"
                map["hasMore"] = true
                map["articles"] = subArticallistObj
            }

            dataList.clear()
            dataList = ReaderHelper.getColumnArticalsList(map, 0)
            if (dataList.size > 0) {
                // Example: a first page of 20 rows whose last fileID is "301" leaves pageNum 1,
                // lastFileID "301" and rowNumber 20 for the next request.
                pageNum++
                if (isRefresh) {
                    // A refresh drops the rows shown so far before the new first page is added.
                    dataAllList.clear()
                }
                dataAllList.addAll(dataList)
                Logger.error("-----------" + dataList.size, ("=========" + dataList[dataList.size - 1]["fileID"]))
                lastFileID = dataList[dataList.size - 1]["fileID"].toString()
                rowNumber = dataList.size

                // The playing video is released before the adapter rebinds, so the player does not
                // stay bound to a row whose position may change.
                adapter?.releasePlayer()

                // The first non-empty page after a reset arrives with isLoadMore false; it
                // switches load-more on and clears any earlier no-more state. Later pages just end
                // the load-more spinner.
                if (isLoadMore) {
                    adapter?.notifyDataSetChanged()
                    sub_detail_xrv.loadMoreComplete()
                } else {
                    isLoadMore = true
                    adapter?.notifyDataSetChanged()
                    sub_detail_xrv.setNoMore(false)
                }
            } else {
                // An empty page marks the end of the list. It also adds the no-data view as a
                // header, once, while the list has no headers and no rows.
                if (isRefresh) dataAllList.clear()
                if (isLoadMore) sub_detail_xrv.setNoMore(true)

                val textView = mInflateView.findViewById<TextView>(R.id.view_sub_error_tv)
                val mImageView = mInflateView.findViewById<ImageView>(R.id.view_sub_error_iv)
                textView.text = resources.getString(R.string.sub_detail_no_data2)
                if (themeData.themeGray == 1) {
                    val saturation = ColorMatrix()
                    saturation.setSaturation(0f)
                    mImageView!!.colorFilter = ColorMatrixColorFilter(saturation)
                }

                if (sub_detail_xrv.headersCount == 0 && dataAllList.isEmpty()) {
                    sub_detail_xrv.addHeaderView(mInflateView)
                    isAddNoData = true
                }

                // After the last page, the no-data view becomes the footer and isLoadMore turns
                // false, so onLoadMore ignores further triggers until a refresh brings a page
                // again.
                if (isLoadMore) sub_detail_xrv.setFootView(mInflateView)
                isLoadMore = false
                sub_detail_xrv.setPullRefreshEnabled(true)

            }
            // Ends the pull-to-refresh spinner in both branches, then clears isRefresh so that the
            // next load-more page is appended.
            if (isRefresh) sub_detail_xrv.refreshComplete()

            isRefresh = false
        }


    }

    //得到标题订阅号列表结果
    fun initTitleData() {

        // Fills the header from subDetailTitleBean and wires up the list. It runs on every
        // successful detail reply that carries a subcolumn, including refreshes and the login
        // reload. Banner loads for clickFrom "service_h5" keep Glide's default disk cache choice,
        // while all others cache the RESOURCE form; grey mode also applies ImageUtil.toGrayscale.
        sub_detail_title_top_tv.text = subDetailTitleBean.columnName
        if (themeData.themeGray == 1) {
            if (clickFrom == "service_h5") {//从h5跳转过来的
                if (mContext != null) {
                    Glide.with(mContext)
                            .load(subDetailTitleBean.imgBigUrl)
                            .placeholder(resources.getDrawable(R.drawable.icon_sub_bg))
                            .into(sub_detail_title_siv)
                }
                ImageUtil.toGrayscale(sub_detail_title_siv)
            } else {
                if (mContext != null) {
                    Glide.with(mContext)
                            .load(subDetailTitleBean.imgBigUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(resources.getDrawable(R.drawable.icon_sub_bg))
                            .into(sub_detail_title_siv)
                    ImageUtil.toGrayscale(sub_detail_title_siv)
                }
            }
        } else {
            if (clickFrom == "service_h5") {//从h5跳转过来的
                if (mContext != null) {
                    Glide.with(applicationContext)
                            .load(subDetailTitleBean.imgBigUrl)
                            .placeholder(resources.getDrawable(R.drawable.icon_sub_bg))
                            .into(sub_detail_title_siv)
                }
            } else {
                if (mContext != null) {
                    Glide.with(applicationContext)
                            .load(subDetailTitleBean.imgBigUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(resources.getDrawable(R.drawable.icon_sub_bg))
                            .into(sub_detail_title_siv)
                }
            }
        }

        // Same four-character rule as for the logo in initViews, now applied to the URL from the
        // reply.
        if (!StringUtils.isEmpty(subDetailTitleBean.imgUrl) && subDetailTitleBean.imgUrl.length > 4) {
            if (themeData.themeGray == 1) {
                if (mContext != null) {
                    Glide.with(mContext)
                            .load(subDetailTitleBean.imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(drawable11)
                            .into(sub_detail_title_iv)
                    ImageUtil.toGrayscale(sub_detail_title_siv)
                }
            } else {
                if (mContext != null) {
                    Glide.with(mContext)
                            .load(subDetailTitleBean.imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(drawable11)
                            .into(sub_detail_title_iv)
                }
            }

        } else {
            sub_detail_title_iv.setImageDrawable(drawable11)
        }

        sub_detail_title_name_tv.text = subDetailTitleBean.columnName

        subFolCount = subDetailTitleBean.colSubCount

        // Counts of 10000 and above are scaled by 0.0001, rounded half-up to one decimal and
        // followed by "万". For example, 12345 gives 1.2345, shown as 1.2 with the suffix. Below
        // 10000 the plain number is shown.
        if (subFolCount >= 10000) {
            sub_detail_title_per_tv.text = BigDecimal(subFolCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(R.string.sub_dy)
        } else {
            sub_detail_title_per_tv.text = subFolCount.toString() + resources.getString(R.string.sub_dy)
        }

        if (themeData.themeGray == 1) {
            sub_detail_title_per_tv.setTextColor(resources.getColor(R.color.one_key_grey))
        } else {
            sub_detail_title_per_tv.setTextColor(Color.parseColor(themeData.themeColor))
        }

        sub_detail_title_con_tv.text = subDetailTitleBean.description
        // A subscribed column hides the top add button and shows the subscribed label and
        // background. An unsubscribed one gets a filled, rounded button in the theme or grey
        // color.
        type = (if (subDetailTitleBean.isIsSubscribed) "0" else "1")
        if (type == "0") {
            showAdd = false
            sub_detail_title_top_add_lay.visibility = View.GONE
            sub_detail_title_dy_tv.text = resources.getString(R.string.sub_ydy)
            sub_detail_title_dy_tv.background = resources.getDrawable(R.drawable.sub_rec_ygz_bg)
        } else {
            showAdd = true
            sub_detail_title_top_add_lay.visibility = View.VISIBLE
            sub_detail_title_dy_tv.text = resources.getString(R.string.sub_dy)
            val drawable = GradientDrawable()
            if (themeData.themeGray == 1) {
                drawable.setStroke(1, resources.getColor(R.color.one_key_grey)) //第二个参数为边框边的颜色
                drawable.setColor(resources.getColor(R.color.one_key_grey))
            } else {
                drawable.setStroke(1, Color.parseColor(themeData.themeColor)) //第二个参数为边框边的颜色
                drawable.setColor(Color.parseColor(themeData.themeColor))
            }
            drawable.cornerRadius = 4f
            sub_detail_title_dy_tv.background = drawable
        }

        // colBean carries the header fields into SubDetailAdapter and supplies the column id given
        // to the list.
        colBean.columnName = subDetailTitleBean.columnName
        colBean.setColumnImgUrl(subDetailTitleBean.imgUrl)
        colBean.columnStyle = subDetailTitleBean.columnStyle
        colBean.showColRead = subDetailTitleBean.showColRead
        colBean.showColPubTime = subDetailTitleBean.showColPubTime
        colBean.columnType = subDetailTitleBean.channelType
        colBean.description = subDetailTitleBean.description
        colBean.setFullNodeName(subDetailTitleBean.fullColumn)
        colBean.linkUrl = subDetailTitleBean.linkUrl
        colBean.columnId = subDetailTitleBean.columnID
        colBean.keyword = subDetailTitleBean.keyword
        colBean.topCount = subDetailTitleBean.topCount

        // The adapter is built only once and keeps the dataAllList reference, so later replies
        // only update that list.
        if (adapter == null) {
            adapter = SubDetailAdapter(mContext, dataAllList, 0, colBean, logoUrl)
            sub_detail_xrv.setAdapter(adapter)
            sub_detail_xrv.setLayoutManager(LinearLayoutManager(mContext))
        }

        sub_detail_xrv.setCurrentColumnID(colBean.columnId.toString())
        sub_detail_xrv.setRefreshProgressStyle(22)
        sub_detail_xrv.setLoadingMoreProgressStyle(22)
        sub_detail_xrv.setNestedScrollingEnabled(true)
        // Pull-to-refresh resets the cursor and sets isRefresh, so initListData replaces the rows.
        // Load-more sends the current cursor, but only while isLoadMore is true.
        sub_detail_xrv.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                isRefresh = true

                isLoadMore = false
                pageNum = 0
                lastFileID = "0"
                rowNumber = 0
                subDetailImlK?.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
            }

            override fun onLoadMore() {
                if (isLoadMore) {
                    isRefresh = false

                    isLoadMore = true

                    subDetailImlK?.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
                }
            }
        })

        adapter?.notifyDataSetChanged()
        val mRecyclerViewLayoutManager = sub_detail_xrv.layoutManager as LinearLayoutManager

        // While a video plays, scrolling can release it. Scrolling up with the player at position
        // 2 releases it once the first visible position reaches 4, since 4 - 1 > 2. Scrolling down
        // releases it when the last visible position is at or below the player's position, or
        // below 3.
        sub_detail_xrv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (adapter != null && adapter!!.getPlayerView() != null && adapter!!.getPlayerView().isPlaying) {
                    //列表滚动时关闭视频播放
                    if (dy > 0) {//上滑
                        if (mRecyclerViewLayoutManager.findFirstVisibleItemPosition() - 1 > adapter!!.getPlayingPosition()) {

                            adapter!!.releasePlayer()
                            Logger.error("test55", "上滑，播放的视频index不可见，关闭" + adapter!!.getPlayingPosition())
                        }
                        Logger.error("test55", "上滑 findFirstVisibleItemPosition：" + mRecyclerViewLayoutManager.findFirstVisibleItemPosition())


                    } else {//下滑

                        if (mRecyclerViewLayoutManager.findLastVisibleItemPosition() != -1) {
                            if (mRecyclerViewLayoutManager.findLastVisibleItemPosition() <= adapter!!.getPlayingPosition() || mRecyclerViewLayoutManager.findLastVisibleItemPosition() < 3) {
                                adapter!!.releasePlayer()
                                Logger.error("test55", "下滑，播放的视频index不可见，关闭" + adapter!!.getPlayingPosition())

                            }

                        }
                        Logger.error("test55", "下滑 findLastVisibleItemPosition：" + mRecyclerViewLayoutManager.findLastVisibleItemPosition() + "  curPlayingIndex:" + adapter!!.getPlayingPosition())

                    }
                    // dY is recorded only while a video is playing, so onOffsetChanged sees the
                    // direction of the last such scroll.
                    dY = dy
                }
            }
        })
    }

    // 点击事件判断
    override fun onClick(view: View?) {
        // The two back controls do the same thing, and so do the two share controls.
        // ClickUtil.isFastClick filters rapid repeats for back, share and subscribe.
        when {
            view?.id == R.id.sub_detail_back_lay || view?.id == R.id.sub_detail_title_top_back_lay -> {
                if (!ClickUtil.isFastClick()) {
                    onBackPressed()
                }
            }
            view?.id == R.id.sub_detail_share_lay || view?.id == R.id.sub_detail_title_top_share_lay -> {
                if (!ClickUtil.isFastClick()) {
                    val baseUrl = BaseUrlProvider.getInstance().baseUrl
                    var shareUrl: String
                    // Example: cid "57" gives baseUrl + "/subDetail?subID=57_" followed by the
                    // post_sid string. Because the URL always contains that path text, only a null
                    // column name, which leaves the title empty, stops the share below.
                    shareUrl = baseUrl + "/subDetail?subID=" + cid + "_" + resources.getString(R.string.post_sid)
                    val imgUrl = if (subDetailTitleBean.imgUrl == null || subDetailTitleBean.imgUrl == "") "" else subDetailTitleBean.imgUrl
                    val description = if (subDetailTitleBean.description == null) "" else subDetailTitleBean.description
                    var title =
                            if (subDetailTitleBean.columnName == null) "" else (resources.getString(R.string.sub_rec_left) + subDetailTitleBean.columnName + resources.getString(R.string.sub_rec_right))

                    if (StringUtils.isEmpty(title) || StringUtils.isEmpty(shareUrl)) {
                        return
                    }


                    ShareHelper.getInstance(mContext).setShareInfo(columnFullName, "$cid", "0", "3")
                    ShareHelper.getInstance(mContext).shareArticle(description, title, imgUrl,
                            imgUrl, shareUrl, null)
                }
            }
            view?.id == R.id.sub_detail_title_top_add_lay || view?.id == R.id.sub_detail_title_dy_tv -> {
                // 未登录时跳转到登录界面
                if (readApp.isLogins) {
                    if (ClickUtil.isFastClick()) return
                    // A tap while clickState is false returns at once. Otherwise subColFollow
                    // starts the request, and clickState stays false until its callback resets it.
                    if (clickState) {
                        subColFollow()
                    } else {
                        return
                    }
                    clickState = false
                } else {
                    // The activity's own launch intent is reused with its component changed, so
                    // the login screen receives the same extras this screen was started with.
                    intent.setClass(this, NewLoginActivity::class.java)
                    startActivity(intent)
                    ToastUtil.showShort(applicationContext, resources.getString(R.string.please_login))
                }

            }
            view?.id == R.id.sub_detail_tb -> {
                // Tapping the collapsed toolbar jumps the list to its first row and expands the
                // app bar with animation.
                sub_detail_xrv.scrollToPosition(0)
                sub_detail_abl.setExpanded(true, true)
            }
        }
    }

    //关注接口
    fun subColFollow() {
        // Sends the subscribe or unsubscribe request given by type, with the current uid and the
        // push client id. Only the first entry of the reply's cids is examined. A reply type of
        // "1" means the column is now subscribed: type becomes "0", the count rises by one and
        // FlagMessageEvent(true) is posted. Any other type reverses all of this. The top add
        // button's visibility follows on the next onOffsetChanged past halfway, through showAdd.
        uid = if (accountInfo != null) accountInfo!!.uid.toString() + "" else ""
        subFollowImlK?.subscribeColumn(uid, cid, type, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext),
                object : LoadCallback<String> {
                    override fun onStart() {

                    }

                    override fun onSuccess(result: String?) {
                        if (result != null && result != "") {
                            subFolBean = FolSubscribeBean.objectFromData(result)
                            if (subFolBean != null) {
                                val iterator = subFolBean.cids.iterator()
                                if (iterator.hasNext()) {
                                    val cidChannel = iterator.next()
                                    if (cidChannel.isSuccess) {
                                        if (subFolBean.type == "1") {
                                            type = "0"
                                            showAdd = false
                                            sub_detail_title_dy_tv.text = resources.getString(R.string.sub_ydy)
                                            sub_detail_title_dy_tv.background = resources.getDrawable(R.drawable.sub_rec_ygz_bg)
                                            // Crossing the boundary switches formats: 9999 plus
                                            // one is 10000 and shows 1.0 with the suffix, while
                                            // 10000 minus one shows the plain 9999.
                                            subFolCount++
                                            if (subFolCount >= 10000) {
                                                sub_detail_title_per_tv.text = BigDecimal(subFolCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(R.string.sub_dy)
                                            } else {
                                                sub_detail_title_per_tv.text = subFolCount.toString() + resources.getString(R.string.sub_dy)
                                            }
                                            EventBus.getDefault().post(SessionInfo.FlagMessageEvent(true, cidChannel.cid.toString()))
                                        } else {
                                            type = "1"
                                            showAdd = true
                                            sub_detail_title_dy_tv.text = resources.getString(R.string.sub_dy)
                                            val drawable = GradientDrawable()
                                            if (themeData.themeGray == 1) {
                                                drawable.setStroke(1, resources.getColor(R.color.one_key_grey)) //第二个参数为边框边的颜色
                                                drawable.setColor(resources.getColor(R.color.one_key_grey))
                                            } else {
                                                drawable.setStroke(1, Color.parseColor(themeData.themeColor)) //第二个参数为边框边的颜色
                                                drawable.setColor(Color.parseColor(themeData.themeColor))
                                            }
                                            drawable.cornerRadius = 4f
                                            sub_detail_title_dy_tv.background = drawable
                                            subFolCount--
                                            if (subFolCount >= 10000) {
                                                sub_detail_title_per_tv.text = BigDecimal(subFolCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(R.string.sub_dy)
                                            } else {
                                                sub_detail_title_per_tv.text = subFolCount.toString() + resources.getString(R.string.sub_dy)
                                            }
                                            EventBus.getDefault().post(SessionInfo.FlagMessageEvent(false, cidChannel.cid.toString()))
                                        }
                                        // The toast shows the server's msg, and BooleanTextEvent
                                        // reports the column id and reply type to other
                                        // subscribers.
                                        ToastUtil.showShort(applicationContext, "" + cidChannel.msg)
                                        EventBus.getDefault().post(SessionInfo.BooleanTextEvent(true, cidChannel.cid, subFolBean.type))
                                    }

                                }
                            }
                            // ToggleStateEvent is posted for every non-empty reply, even one whose
                            // cid entry failed, and clickState is re-enabled on the same path.
                            EventBus.getDefault().post(SessionInfo.ToggleStateEvent(true))

                            clickState = true
                        }

                    }

                    // A failed request re-enables the button and shows the sub_dy_fail message;
                    // type and the count stay as they were.
                    override fun onError(result: String) {
                        clickState = true

                        ToastUtil.showShort(applicationContext, resources.getString(R.string.sub_dy_fail))
                    }
                })
    }

    //登录
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subDetailLogin(event: SessionInfo.AccountEvent) {
        // Reloads the first page with the new uid after an account change. The event is sticky, so
        // one posted before registration is delivered as soon as initViews registers. At that
        // moment subDetailImlK is still null, so only the cursor reset and isRefresh take effect.
        uid = if (accountInfo != null) accountInfo!!.uid.toString() + "" else ""
        pageNum = 0
        lastFileID = "0"
        rowNumber = 0
        isRefresh = true
        subDetailImlK?.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")

    }


    //状态栏颜色
    override fun setContentView(layoutResID: Int) {
        // Before the layout is set, the window is made to draw system bar backgrounds with a
        // transparent status bar, and the decor view is laid out full screen and stable, so the
        // header can extend under the status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        super.setContentView(layoutResID)
    }

    //移除订阅
    override fun onDestroy() {
        // Unregisters from EventBus, the counterpart of initViews. isDestroyed exists only from
        // API 17 (JELLY_BEAN_MR1), hence the two branches; both pause Glide requests when the
        // activity is finishing. The player that was moved to full screen is destroyed last.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing && !isDestroyed) {
                Glide.with(mContext).pauseRequests()
            }
        } else {
            if (isFinishing) {
                Glide.with(mContext).pauseRequests()
            }
        }
        if (fullScreePlayer != null) {
            fullScreePlayer!!.onDestroy()
            fullScreePlayer = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // In landscape, back only asks for portrait orientation. That in turn calls
        // onConfigurationChanged, which returns the video to the list, and the requested
        // orientation stays portrait afterwards. In portrait, back leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                return true
            } else {
                onBackPressed()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // AppBarLayout偏移回调
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // When the last recorded scroll was not upward (dY <= 0, including the initial -1) and the
        // first visible row is within the first four positions, a playing video is released as the
        // header moves.
        if (dY <= 0 && sub_detail_xrv != null && sub_detail_xrv.layoutManager != null && (sub_detail_xrv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() <= 3) {

            if (adapter != null && adapter!!.getPlayerView() != null && adapter!!.getPlayerView().isPlaying) {
                adapter!!.releasePlayer()
                Logger.error("test55", "onOffsetChanged 下滑，播放的视频index不可见，关闭" + adapter!!.getPlayingPosition())
            }
        }

        val totalOffset = Math.abs(verticalOffset)
        val totalScrollRange = appBarLayout.totalScrollRange
        //准备一半偏移量
        val halfOffset = totalScrollRange / 2

        // The second half of the scroll range cross-fades the header and toolbar. With
        // totalScrollRange 600, halfOffset is 300, and an offset of -450 gives scale 0.5, so both
        // layers are half opaque; at -600 the toolbar is fully shown. Above halfway the alphas
        // stay as last set.
        if (totalOffset >= halfOffset) {
            val scale = (totalOffset - halfOffset).toFloat() / halfOffset
            sub_detail_home_lay.alpha = 1 - scale
            sub_detail_tb.visibility = View.VISIBLE
            sub_detail_tb.alpha = scale

            // The subscribe button is restyled from showAdd on every offset past halfway, so it
            // matches the latest subscribe result.
            if (showAdd) {
                sub_detail_title_top_add_lay.visibility = View.VISIBLE
                sub_detail_title_dy_tv.text = resources.getString(R.string.sub_dy)
                val drawable = GradientDrawable()
                if (themeData.themeGray == 1) {
                    drawable.setStroke(1, resources.getColor(R.color.one_key_grey)) //第二个参数为边框边的颜色
                    drawable.setColor(resources.getColor(R.color.one_key_grey))
                } else {
                    drawable.setStroke(1, Color.parseColor(themeData.themeColor)) //第二个参数为边框边的颜色
                    drawable.setColor(Color.parseColor(themeData.themeColor))
                }
                drawable.cornerRadius = 4f
                sub_detail_title_dy_tv.background = drawable
            } else {

                if (dY <= 0 && sub_detail_xrv != null && sub_detail_xrv.layoutManager != null && (sub_detail_xrv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() <= 3) {

                    if (adapter != null && adapter!!.getPlayerView() != null && adapter!!.getPlayerView().isPlaying) {
                        adapter!!.releasePlayer()
                        Logger.error("test55", "onOffsetChanged 下滑，播放的视频index不可见，关闭" + adapter!!.getPlayingPosition())
                    }
                }
                sub_detail_title_top_add_lay.visibility = View.GONE
                sub_detail_title_dy_tv.text = resources.getString(R.string.sub_ydy)
                sub_detail_title_dy_tv.background = resources.getDrawable(R.drawable.sub_rec_ygz_bg)
            }
        }

        //垂直方向偏移量为0，则是完全展开状态
        if (verticalOffset == 0) {
            // The fully expanded state resets the header to opaque and the toolbar to transparent,
            // once each time that state is entered.
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED
                sub_detail_home_lay.alpha = 1f
                sub_detail_tb.alpha = 0f
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange / 2 - CommonUtils.dpToPx(mContext, 20f)) {
            // COLLAPSED begins 20 dp before halfway; for example, a range of 600 px at a density
            // of 3 gives 300 - 60 = 240 px.
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED
            }
        } else {//中间状态
            if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                // Coming back from COLLAPSED into the middle range makes the header fully opaque
                // again.
                if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                    sub_detail_home_lay.alpha = 1f
                }
                state = CollapsingToolbarLayoutState.INTERNEDIATE
            }
        }

    }
}
