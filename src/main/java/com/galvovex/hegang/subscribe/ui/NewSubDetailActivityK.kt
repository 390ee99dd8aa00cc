/*
 * Shows one subscription column's detail screen: a collapsing header with the column's logo, name,
 * follower count and subscribe button, above either a paged article list or a ViewPager of
 * child-column tabs. Loading runs in a fixed order: initData starts ServiceViewPagerPresenter with
 * the column id, the getServiceViewPagerColumns callback builds tabs in setupColumnTabs, and only
 * then is SubDetailPresenter created and the first detail page requested. Its response reaches
 * getSubDetailViewK, which fills the header through initTitleData and then appends articles
 * through initListData. Refresh, load-more and login reloads all share the paging fields pageNum,
 * lastFileID and rowNumber. Subscribing goes through SubFollowPresenter, updates the button and
 * count in place and announces the change on EventBus.
 */
package com.galvovex.hegang.subscribe.ui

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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.base.BaseActivity
import com.galvovex.hegang.bean.Column
import com.galvovex.hegang.bean.ExchangeColumnBean
import com.galvovex.hegang.bean.NewColumn
import com.galvovex.hegang.column.presenter.ServiceViewPagerPresenter
import com.galvovex.hegang.contract.ServiceViewPagerView
import com.galvovex.hegang.common.AppPaths
import com.galvovex.hegang.common.SessionInfo
import com.galvovex.hegang.common.ReaderHelper
import com.galvovex.hegang.config.BaseUrlProvider
import com.galvovex.hegang.config.ShareHelper
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.digital.click.ClickUtil
import com.galvovex.hegang.home.ui.adapter.ColumnPagerAdapter
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnRvListFragment
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity
import com.galvovex.hegang.subscribe.adapter.SubDetailAdapter
import com.galvovex.hegang.subscribe.bean.DetailSubscribeBean
import com.galvovex.hegang.subscribe.bean.FolSubscribeBean
import com.galvovex.hegang.subscribe.presenter.SubDetailPresenter
import com.galvovex.hegang.subscribe.presenter.SubFollowPresenter
import com.galvovex.hegang.subscribe.view.SubDetailView
import com.galvovex.hegang.subscribe.view.SubFollowView
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnDetailRvFragment
import com.galvovex.hegang.util.BitmapUtils
import com.galvovex.hegang.util.CommonUtils
import com.galvovex.hegang.util.DensityUtils
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegangCommon.util.ImageUtil
import com.galvovex.hegangCommon.util.Logger
import com.galvovex.hegangCommon.util.ToastUtil
import com.google.android.material.appbar.AppBarLayout
import com.igexin.sdk.PushManager
import com.jcodecraeer.xrecyclerview.XRecyclerView
import kotlinx.android.synthetic.main.fragment_sub_detail_new.*

import java.io.File
import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as the view for three presenters and listens for app bar offsets, clicks and page changes;
 * the page-change and move-event callbacks have empty bodies.
 */
class NewSubDetailActivityK : BaseActivity(), AppBarLayout.OnOffsetChangedListener, SubDetailView, View.OnClickListener,
    SubFollowView, ServiceViewPagerView , ViewPager.OnPageChangeListener{
    /**
     * Toolbar title returned by getToolbarTitleText, read from the "columnName" argument; null
     * when that argument is absent.
     */
    var theParentColumnName: String? = null
    /**
     * Accent colour chosen in initViews from themeGray and used for the tab indicator and the
     * status bar. It stays 0 below Lollipop because it is only set inside that version check.
     */
    internal var dialogColor: Int = 0
    var iconColor: Int = 0

    var serviceViewPagerNewListPresenterIml: ServiceViewPagerPresenter? = null

    val titles:ArrayList<String> =  ArrayList<String>()
    /**
     * Tab icon URLs, appended in step with titles so that index i of both lists describes the same
     * tab.
     */
    val iconImagesList:ArrayList<String> =  ArrayList<String>()
    val iconSelectImagesList:ArrayList<String> =  ArrayList<String>()

    var pagerAdapter: ColumnPagerAdapter? = null


    /**
     * Column id from the "cid" argument; used for the tab request, detail requests, subscribing,
     * sharing and the logo's transition name.
     */
    var cid = ""
    /**
     * Logged-in user's id as text, or empty with no account; read again before each subscribe call
     * and on a login event.
     */
    var uid = ""
    /**
     * Number of non-empty article pages received since the last reset; sent as text to
     * loadSubDetail and reset to 0 by pull-to-refresh and login.
     */
    var pageNum = 0
    /**
     * fileID of the last article in the latest non-empty page, "0" before any page arrives; each
     * request sends it as the paging cursor.
     */
    var lastFileID = "0"
    /**
     * Size of the latest non-empty page, not a running total: a first page of 20 items sets it to
     * 20, and a second page of 15 then sets it to 15.
     */
    var rowNumber = 0
    /**
     * Action sent to subscribeColumn: "0" when the column is already subscribed and "1" when it is
     * not. It is set from the detail response and flipped after each successful subscribe call.
     */
    var type = "0"
    var logoUrl = ""
    /**
     * True while a full reload is pending, so initListData clears dataAllList and ends the refresh
     * animation; it is cleared after each handled list response.
     */
    var isRefresh = false
    /**
     * Gate for load-more: false until a first non-empty page arrives, then true, and false again
     * once a page comes back empty, so onLoadMore returns without a request.
     */
    var isLoadMore = false
    /**
     * Cleared when a subscribe request is sent and set again in its callbacks, so taps made while
     * a request is pending send nothing.
     */
    var clickState = true
    /**
     * Mirrors the subscribe state for onOffsetChanged: true shows the add button and the coloured
     * subscribe label, false shows the subscribed label.
     */
    var showAdd = true
    /**
     * From the "columnFullName" argument; passed to ShareHelper.setShareInfo when sharing.
     */
    var columnFullName = ""
    /**
     * Value of the "click_from" argument; "service_h5" makes initTitleData change the header
     * image.
     */
    var clickFrom = ""
    /**
     * Follower count shown in the header. It is set from colSubCount and moved by one after each
     * successful subscribe or unsubscribe.
     */
    var subFolCount = 0

    var subDetailImlK: SubDetailPresenter? = null
    var subFollowImlK: SubFollowPresenter? = null

    /**
     * Column description filled from the response's subcolumn; the same object is handed to
     * SubDetailAdapter when the adapter is created.
     */
    var colBean = Column()

    var subFolBean = FolSubscribeBean()
    var subDetailBean = DetailSubscribeBean()
    var subDetailTitleBean = DetailSubscribeBean.SubcolumnBean()
    /**
     * Holds only the latest page of parsed articles and is replaced by each call to
     * ReaderHelper.getColumnArticalsList.
     */
    var dataList = ArrayList<HashMap<String, String>>()
    /**
     * Every article shown in the list. It is the same list object given to SubDetailAdapter, so it
     * is only cleared and appended in place, never reassigned.
     */
    var dataAllList = ArrayList<HashMap<String, String>>()
    /**
     * Input for ReaderHelper.getColumnArticalsList. Its keys persist between responses and are
     * overwritten only when a response carries a non-empty article list.
     */
    var map = HashMap<String, Any>()
    var adapter: SubDetailAdapter? = null

    /**
     * Last header position classified by onOffsetChanged; null until the first offset callback. It
     * is compared so that alpha resets run only when the state changes.
     */
    var state: CollapsingToolbarLayoutState? = null
    /**
     * Logo placeholder: a saved bitmap file when the theme sets a placeholder image and that file
     * exists, otherwise the bundled drawable.
     */
    var drawable11: Drawable? = null
    var isAddNoData = false

    /**
     * The application context cast to ThemeData; the themeGray and themeColor values read
     * throughout the class come from it.
     */
    var themeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Parent column converted from the "column" argument; null when that argument is absent.
     */
    var column: Column? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_detail_new
    }

    override fun shouldHideNavigationBar(): Boolean {
        return false
    }

    override fun hasToolbarTitle(): Boolean {
        return true
    }

    override fun getToolbarTitleText(): String? {
        return theParentColumnName
    }

    override fun initArguments(arguments: Bundle?) {
        // A safe call on a missing bundle or key gives null, and toString turns that into the text
        // "null". For logoUrl that text has length 4, so the length check in initViews falls back
        // to the placeholder.
        cid = arguments?.getString("cid").toString()
        columnFullName =  arguments?.getString("columnFullName").toString()
        logoUrl = arguments?.getString("logourl").toString()

        // The three reads above use safe calls, so a null bundle gets past them and is only
        // stopped here with NullPointerException.
        if (arguments == null) {
            throw NullPointerException()
        }

        if (arguments.containsKey("click_from")) {
            clickFrom = arguments.getString("click_from").toString()
        }
        theParentColumnName = arguments.getString("columnName")
        // The "column" argument must hold a NewColumn; a serializable of any other type fails the
        // cast.
        if (arguments.getSerializable("column") != null) {
            //接收传递参数
            val parentColumn = arguments.getSerializable("column") as NewColumn
            column = ExchangeColumnBean.exchangeNewColumn(parentColumn)
        }
    }

    override fun initViews() {
        // Registering here, before initData, means a sticky AccountEvent is delivered to
        // subDetailLogin while subDetailImlK is still null, so that first delivery sends no
        // request.
        EventBus.getDefault().register(this) //注册
        sub_detail_abl_new.addOnOffsetChangedListener(this)
        sub_detail_back_lay_new.setOnClickListener(this)
        sub_detail_share_lay_new.setOnClickListener(this)
        sub_detail_title_top_back_lay_new.setOnClickListener(this)
        sub_detail_title_top_share_lay_new.setOnClickListener(this)
        sub_detail_title_dy_tv_new.setOnClickListener(this)
        sub_detail_title_top_add_lay_new.setOnClickListener(this)

        sub_detail_tb_new.setOnClickListener(this)

        // Uses the file-based placeholder only when the theme names a placeholder image and the
        // bitmap file is present under AppPaths.rootDir.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && File(
                AppPaths.rootDir + "/" + "bitmap_md11.png"
            ).exists()
        ) {
            drawable11 = BitmapDrawable(
                BitmapUtils.decodeFile(
                    AppPaths.rootDir + "/" + "bitmap_md11.png"
                )
            )
        } else {
            drawable11 = resources.getDrawable(R.drawable.ic_topic_discuss_image11)
        }

        // Uses the three-way themeGray choice found across the class: 1 gives the grey resource, 0
        // parses themeColor, and any other value uses the theme_color resource.
        if (themeData.themeGray == 1) {
            sub_detail_title_dy_rv_new.setRippleColor(
                resources.getColor(R.color.one_key_grey), 0)
        } else if (themeData.themeGray == 0) {
            sub_detail_title_dy_rv_new.setRippleColor(
                Color.parseColor(themeData.themeColor), 0)
        } else {
            sub_detail_title_dy_rv_new.setRippleColor(
               resources.getColor(R.color.theme_color), 0)
        }

        // Only a URL longer than 4 characters is loaded. Shorter or empty values, including the
        // text "null", show drawable11 directly.
        if (!StringUtils.isEmpty(logoUrl) && logoUrl.length > 4) {
            Glide.with(mContext).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(
                drawable11).into(sub_detail_title_iv_new)

            // Grey theme: the grayscale filter is applied to the ImageView right after the Glide
            // load is started.
            if (themeData.themeGray == 1) {
                ImageUtil.toGrayscale(sub_detail_title_iv_new)
            }
        } else {
            sub_detail_title_iv_new.setImageDrawable(drawable11)
        }

        Logger.warn("initData", cid + columnFullName)
        // The transition name is the column id, so a shared-element transition into this screen
        // has to use the same cid as its name.
        ViewCompat.setTransitionName(sub_detail_title_iv_new, cid)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // dialogColor is set before applyStatusBarColor runs, because that method reads it for
            // the grey-theme and theme-coloured cases.
            if (themeData.themeGray == 1) {
                dialogColor = mContext.resources.getColor(
                    R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = mContext.resources.getColor(
                    R.color.theme_color)
            }
            applyStatusBarColor()

            // The icon colour follows the accent only when the toolbar_icon_bg and theme_color
            // resources resolve to the same colour; otherwise toolbar_icon_bg is kept. The grey
            // theme then overrides both with white.
            if (resources.getColor(
                    R.color.toolbar_icon_bg
                ) === resources.getColor(R.color.theme_color)
            ) {
                iconColor = dialogColor
            } else {
                iconColor = resources.getColor(
                    R.color.toolbar_icon_bg
                )
            }
            if (themeData.themeGray == 1) {
                iconColor = resources.getColor(R.color.white)
            }
        }

        // A plain colour background on the tab strip is replaced with white; any other kind of
        // background drawable is left as it is.
        if (main_slide_layout.background is ColorDrawable) {
            val cd = main_slide_layout.background
            val colorId = (cd as ColorDrawable).color
            main_slide_layout.setBackgroundColor(resources.getColor(R.color.white))
        }
    }

    /**
     * Window flags are set before super.setContentView so the layout is inflated into a window
     * that draws under a transparent status bar, letting the collapsing header extend behind it.
     */
    override fun setContentView(layoutResID: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        super.setContentView(layoutResID)
    }

    override fun initData() {
        // The toolbar starts fully transparent; onOffsetChanged fades it in once the header has
        // scrolled past half its range.
        sub_detail_tb_new.alpha = 0f

        uid = if (accountInfo != null) accountInfo!!.uid.toString() + "" else ""
        // The follow presenter is created here. The detail presenter is only created in
        // setupColumnTabs, after the column list has arrived.
        subFollowImlK = SubFollowPresenter(this)
        //初始化map tab 控件的显示
        serviceViewPagerNewListPresenterIml = ServiceViewPagerPresenter(mContext, cid, this)
        // Starts the column request. The columns come back through getServiceViewPagerColumns,
        // which leads on to the first detail request.
        serviceViewPagerNewListPresenterIml!!.start()
    }

    /**
     * Drops columns whose columnStyle is "外链" before building tabs. A column with a null style is
     * kept here and skipped later in setupColumnTabs.
     */
    override fun getServiceViewPagerColumns(parentColumn: NewColumn, columns: ArrayList<NewColumn>) {
        val list =  ArrayList<NewColumn>()
        val size: Int = columns.size
        for (i in 0..size-1) {
            if(!columns[i].columnStyle.equals("外链"))
                list.add(columns.get(i))
        }
        setupColumnTabs(list)
    }

    private fun setupColumnTabs(mainNavColumnList: ArrayList<NewColumn>) {
        val mainColumns =  ArrayList<NewColumn>()
        // Keeps only columns that have one of the five listed styles and isHide 0, in their
        // original order.
        if (mainNavColumnList != null && mainNavColumnList.size > 0) {
            //遍历菜单列表
            for (mainNavColumnBean in mainNavColumnList) {
                if (mainNavColumnBean.columnStyle == null) continue
                when (mainNavColumnBean.columnStyle) {
                    "推荐", "新闻", "生活", "直播","话题详情" ->
                    {
                        if (mainNavColumnBean.isHide === 0)
                            mainColumns.add(mainNavColumnBean)
                    }
                    else -> continue
                }
            }
        }

        val pagerColumnFragmentList = ArrayList<Fragment>()
        Logger.warn("zzz","集合的长度："+mainColumns.size)
        val colSize = mainColumns.size
        // With no kept columns, only the article list is shown, and both the pager and the tab
        // strip are hidden.
        if(mainColumns.size==0){
            sub_detail_xrv_new.visibility = View.VISIBLE
            vp_service_news_new.visibility = View.GONE
            sub_detail_ctl_tab_new.visibility = View.GONE
        } else if(mainColumns.size ==1){
            sub_detail_xrv_new.visibility = View.GONE
            vp_service_news_new.visibility = View.VISIBLE
            sub_detail_ctl_tab_new.visibility = View.GONE
            // The range covers at most the first five columns: 7 columns give 0..4, 3 give 0..2,
            // and 1 gives 0..0.
            for (i in 0 .. (if (colSize > 5) 4 else colSize - 1)) {
                val bean = mainColumns[i]
                if ("新闻".equals(bean.columnStyle,ignoreCase = true) && bean.isHide === 0) {
                    iconImagesList.add(bean.imgUrl)
                    // Titles longer than four characters are cut to their first four, so "ABCDEFG"
                    // becomes "ABCD".
                    if (bean.columnName.length > 4) {
                        val sub = bean.columnName.substring(0, 4)
                        Logger.warn("zzz", "集合的长度：$sub")
                        titles.add(sub)
                    } else {
                        titles.add(bean.columnName)
                    }
                    //新闻
                    val pagerColumnFragment = NewsColumnRvListFragment()
                    val mBundle = Bundle()
                    mBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(bean))
                    pagerColumnFragment.setArguments(mBundle)
                    mBundle.putInt("TopCount", 0)
                    pagerColumnFragmentList.add(pagerColumnFragment)
                } else if ("直播".equals(bean.columnStyle,ignoreCase = true)
                    || "推荐".equals(bean.columnStyle,ignoreCase = true)
                    || "生活".equals(bean.columnStyle,ignoreCase = true)&& bean.isHide === 0
                ) {
                    iconImagesList.add(bean.imgUrl)
                    if (bean.columnName.length > 4) {
                        val sub = bean.columnName.substring(0, 4)
                        Logger.warn("zzz", "集合的长度：$sub")
                        titles.add(sub)
                    } else {
                        titles.add(bean.columnName)
                    }
                    //推荐\直播
                    val pagerColumnFragment = NewsColumnRvListFragment()
                    val mBundle = Bundle()
                    //把首页导航栏的数据传递下去...
                    mBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(bean))
                    mBundle.putInt("TopCount", 0)
                    pagerColumnFragment.setArguments(mBundle)
                    pagerColumnFragmentList.add(pagerColumnFragment)
                } else if ("话题详情".equals(bean.columnStyle,ignoreCase = true)&& bean.isHide === 0) {
                    iconImagesList.add(bean.imgUrl)
                    if (bean.columnName.length > 4) {
                        val sub = bean.columnName.substring(0, 4)
                        Logger.warn("zzz", "集合的长度：$sub")
                        titles.add(sub)
                    } else {
                        titles.add(bean.columnName)
                    }
                    //话题详情
                    val pagerColumnFragment = TopicPlusColumnDetailRvFragment()
                    val mBundle = Bundle()
                    //把首页导航栏的数据传递下去...
                    mBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(bean))
                    pagerColumnFragment.setArguments(mBundle)
                    pagerColumnFragmentList.add(pagerColumnFragment)
                }
            }
        } else {
            sub_detail_xrv_new.visibility = View.GONE
            vp_service_news_new.visibility = View.VISIBLE
            sub_detail_ctl_tab_new.visibility = View.VISIBLE

            for (i in 0 .. (if (colSize > 5) 4 else colSize - 1)) {
                val bean = mainColumns[i]
                if ("新闻".equals(bean.columnStyle,ignoreCase = true) && bean.isHide === 0) {
                    iconImagesList.add(bean.imgUrl)
                    if (bean.columnName.length > 4) {
                        val sub = bean.columnName.substring(0, 4)
                        titles.add(sub)
                    } else {
                        titles.add(bean.columnName)
                    }
                    //新闻
                    val pagerColumnFragment = NewsColumnRvListFragment()
                    val mBundle = Bundle()
                    mBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(bean))
                    mBundle.putInt("TopCount", 0)
                    pagerColumnFragment.setArguments(mBundle)
                    pagerColumnFragmentList.add(pagerColumnFragment)
                }else if ("直播".equals(bean.columnStyle,ignoreCase = true)
                    || "推荐".equals(bean.columnStyle,ignoreCase = true)
                    || "生活".equals(bean.columnStyle,ignoreCase = true)
                    && bean.isHide === 0
                ) {
                    iconImagesList.add(bean.imgUrl)
                    if (bean.columnName.length > 4) {
                        val sub = bean.columnName.substring(0, 4)

                        titles.add(sub)
                    } else {
                        titles.add(bean.columnName)
                    }
                    //推荐\直播
                    val pagerColumnFragment = NewsColumnRvListFragment()
                    val mBundle = Bundle()
                    //把首页导航栏的数据传递下去...
                    mBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(bean))
                    mBundle.putInt("TopCount", 0)
                    pagerColumnFragment.setArguments(mBundle)
                    pagerColumnFragmentList.add(pagerColumnFragment)
                }else if ("话题详情".equals(bean.columnStyle,ignoreCase = true)&& bean.isHide === 0) {
                    iconImagesList.add(bean.imgUrl)
                    if (bean.columnName.length > 4) {
                        val sub = bean.columnName.substring(0, 4)
                        titles.add(sub)
                    } else {
                        titles.add(bean.columnName)
                    }
                    //话题详情
                    val pagerColumnFragment = TopicPlusColumnDetailRvFragment()
                    val mBundle = Bundle()
                    //把首页导航栏的数据传递下去...
                    mBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(bean))
                    pagerColumnFragment.setArguments(mBundle)
                    pagerColumnFragmentList.add(pagerColumnFragment)
                }
            }
        }

        // The detail request runs here in every case, so the header and the list load only after
        // the columns are handled. The first call sends page "0", cursor "0" and row "0".
        subDetailImlK = SubDetailPresenter(this)
        subDetailImlK?.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber,"")

        // The pager adapter and the tab strip are set up only when at least one column was kept.
        if(mainColumns.size>0) {
            pagerAdapter = ColumnPagerAdapter(
                supportFragmentManager,
                pagerColumnFragmentList,
                titles,
                iconImagesList,iconSelectImagesList
            )

            vp_service_news_new.adapter = pagerAdapter

            //监听页面切换
            vp_service_news_new.addOnPageChangeListener(this)
            // Keeps two pages on each side of the current page alive instead of recreating them on
            // each swipe.
            vp_service_news_new.offscreenPageLimit = 2


            // Icon colouring mode is read from a string resource. In the grey theme a value of "0"
            // becomes "2" before it is passed to setViewPager.
            var isIconColor =  resources.getString(R.string.isSubColumnIconColor)
            if(themeData.themeGray ==1 && isIconColor=="0")
                isIconColor ="2"
            main_slide_layout.indicatorStyle = 0
            main_slide_layout.indicatorWidth = 20f
            main_slide_layout.indicatorHeight = 2f
            main_slide_layout.indicatorColor = dialogColor

        // Tab padding spreads the width left over after the titles across both sides of every tab.
        // For a 1080 px screen and three titles measuring 300 px in total, each side gets (1080 −
        // 300) / (3 × 2) = 130 px, converted to dp before setTabPadding.
        var widthTabContent = 0f
        val displayMetrics = resources.displayMetrics
        //累计所有标题文字的宽度
        for (lastPos in 0 .. titles.size - 1) {
            // Each title is measured with a Paint set to the tab text size dimension.
            val item = Paint()
            item.textSize=resources.getDimension(R.dimen.toolbar_home_news_colomn_text_size)
            widthTabContent += item.measureText(titles[lastPos])
        }
        val widthAverage: Float = (displayMetrics.widthPixels - widthTabContent) / (titles.size * 2)
        Logger.warn("zzz","每个tab平均值："+ DensityUtils.pxToDp(mContext, widthAverage)+"字符串的总宽度:$widthTabContent")
        main_slide_layout.setTabPadding(DensityUtils.pxToDp(mContext, widthAverage.toFloat()).toFloat())

            //绑定ViewPager与标签
            main_slide_layout.setViewPager(vp_service_news_new,  0 ,iconImagesList,iconSelectImagesList,isIconColor)
        }
    }

    /**
     * The status bar stays white unless the white and theme_color resources are the same colour,
     * in which case the accent is used. A white bar also gets the light-status-bar flag on API 23
     * and later, so its icons draw dark.
     */
    override fun applyStatusBarColor() {
        var statusColor = resources.getColor(R.color.white)
        if(statusColor==resources.getColor(R.color.theme_color))
            statusColor = dialogColor
        if (statusColor === resources.getColor(R.color.white)) {
            if (Build.VERSION.SDK_INT >= 23) {
                val decor = window.decorView
                decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        // Grey theme: the decor flags are replaced with layout-stable alone, which also drops the
        // light-status-bar flag, and the bar takes the grey dialogColor.
        if (themeData.themeGray == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                val decor = window.decorView
                decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            statusColor = dialogColor
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = statusColor
        }
    }


    /**
     * Empty and unsuccessful responses leave the screen unchanged. On success the header is filled
     * before the list, because initTitleData creates the adapter over dataAllList, which
     * initListData then fills; the list is still parsed when subcolumn is missing.
     */
    override fun getSubDetailViewK(str: String) {
        if (str != "") {
            subDetailBean = DetailSubscribeBean.objectFromData(str)
            if (subDetailBean != null && subDetailBean!!.isSuccess) {
                if (subDetailBean != null) {
                    if (subDetailBean!!.subcolumn != null) {
                        subDetailTitleBean = subDetailBean!!.subcolumn
                        initTitleData()
                    }
                }
                initListData(str)
            }
        }
    }

    fun showException(errorMsg: String) {
    }

    override fun showError(msg: String) {
    }

    override fun showNetError() {
    }

    /**
     * Hides the tab container and shows the progress indicator in grey or the theme colour;
     * hideLoading reverses both visibilities.
     */
    override fun showLoading() {
        fl_news_nice_tab_contaner_new.visibility = View.GONE
        avloadingprogressbar.visibility = View.VISIBLE

        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(resources.getColor(R.color.one_key_grey))
        } else {
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor))
        }
    }

    override fun hideLoading() {
        fl_news_nice_tab_contaner_new.visibility = View.VISIBLE
        avloadingprogressbar.visibility = View.GONE
    }

    /**
     * Over the second half of the scroll range the header content fades out as the toolbar fades
     * in. With totalScrollRange 400 and verticalOffset -300, alpha = (300 − 200) / 200 = 0.5, so
     * both sit at 0.5; at -400 the toolbar is fully opaque.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange / 2) {
            val alpha = (Math.abs(verticalOffset) - appBarLayout.totalScrollRange / 2).toFloat() / (appBarLayout.totalScrollRange / 2)
            sub_detail_home_lay_new.alpha = 1 - alpha
            sub_detail_tb_new.visibility = View.VISIBLE
            sub_detail_tb_new.alpha = alpha

            // In that range the subscribe label is restyled on every offset callback from showAdd,
            // so it matches the latest subscribe result.
            if (!showAdd) {
                sub_detail_title_top_add_lay_new.visibility = View.GONE
                sub_detail_title_dy_tv_new.setTextColor(resources.getColor(R.color.text_color_999))
                sub_detail_title_dy_tv_new.text = resources.getString(R.string.sub_ydy)
                sub_detail_title_dy_tv_new.setBackgroundDrawable(resources.getDrawable(R.drawable.sub_rec_ygz_bg))
            } else {
                sub_detail_title_top_add_lay_new.visibility = View.VISIBLE

                sub_detail_title_dy_tv_new.setTextColor(resources.getColor(R.color.white))
                sub_detail_title_dy_tv_new.text = resources.getString(R.string.sub_dy)
                val drawable = GradientDrawable()
                //设置描边颜色
                //设置填充颜色
                if (themeData.themeGray == 1) {
                    drawable.setStroke(1, resources.getColor(R.color.one_key_grey))

                    drawable.setColor(resources.getColor(R.color.one_key_grey))
                } else {
                    drawable.setStroke(1, Color.parseColor(themeData.themeColor))

                    drawable.setColor(Color.parseColor(themeData.themeColor))
                }
                //设置四个角的弧度
                drawable.cornerRadius = 4f
                sub_detail_title_dy_tv_new.setBackgroundDrawable(drawable)
            }
        }
        // Offset 0 counts as EXPANDED. From half the range minus 20 dp onward it counts as
        // COLLAPSED, which begins 20 dp before the fading starts; everything in between counts as
        // INTERNEDIATE.
        if (verticalOffset == 0) {
            if (state !== CollapsingToolbarLayoutState.EXPANDED) {
                sub_detail_home_lay_new.alpha = 1f
                sub_detail_tb_new.alpha = 0f

                state = CollapsingToolbarLayoutState.EXPANDED//修改状态标记为展开
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange / 2 - CommonUtils.dpToPx(mContext, 20f)) {
            if (state !== CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED//修改状态标记为折叠
            }
        } else {
            if (state !== CollapsingToolbarLayoutState.INTERNEDIATE) {
                // Moving back from collapsed into the middle band restores full header opacity.
                if (state === CollapsingToolbarLayoutState.COLLAPSED) {
                    sub_detail_home_lay_new.alpha = 1f
                }
                state = CollapsingToolbarLayoutState.INTERNEDIATE//修改状态标记为中间
            }
        }
    }

    /**
     * Header states used by onOffsetChanged; INTERNEDIATE is the constant's own spelling and is
     * compared by identity there.
     */
    enum class CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    /**
     * Fills the header from subDetailTitleBean, sets the subscribe button from the response,
     * copies the column into colBean and sets up the list on the first call.
     */
    fun initTitleData() {
        sub_detail_title_top_tv_new.text = subDetailTitleBean!!.columnName

        if (themeData.themeGray == 1) {
            // The image is only changed here when the screen was opened from "service_h5": the
            // grey theme grays the current image, and other themes load imgUrl from the response.
            if (clickFrom == "service_h5") {
                ImageUtil.toGrayscale(sub_detail_title_iv_new)
            }
        } else {
            if (clickFrom == "service_h5") {
                if (mContext != null) {
                    Glide.with(applicationContext).load(subDetailTitleBean!!.imgUrl).placeholder(
                        resources.getDrawable(
                            R.drawable.ic_topic_discuss_image11)).into(sub_detail_title_iv_new)
                }
            }
        }

        sub_detail_title_name_tv_new.text = subDetailTitleBean!!.columnName

        subFolCount = subDetailTitleBean!!.colSubCount
        // Counts of 10000 or more are shown in units of "万" with one decimal, rounded half up. For
        // example, 15678 × 0.0001 = 1.5678 is shown as 1.6 followed by "万" and the sub_dy string,
        // while 9999 is shown as it is.
        if (subFolCount >= 10000) {
            sub_detail_title_per_tv_new.text = ((BigDecimal(
                subFolCount.toDouble() * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP)).toString() + "万"
                    + resources.getString(R.string.sub_dy))
        } else {
            sub_detail_title_per_tv_new.text = (subFolCount.toString() + resources.getString(
                R.string.sub_dy))
        }
        if (themeData.themeGray == 1) {
            sub_detail_title_per_tv_new.setTextColor(resources.getColor(R.color.one_key_grey))
        } else {
            sub_detail_title_per_tv_new.setTextColor(Color.parseColor(themeData.themeColor))
        }
        sub_detail_title_con_tv_new.text = subDetailTitleBean!!.description

        // A subscribed column gives type "0": the add button is hidden and the label shows the
        // subscribed text on the grey background. Otherwise type is "1" and a theme-coloured
        // rounded button is drawn.
        type = (if (subDetailTitleBean!!.isIsSubscribed) "0" else "1")!!
        if (type == "0") {
            showAdd = false
            sub_detail_title_top_add_lay_new.visibility = View.GONE
            sub_detail_title_dy_tv_new.setTextColor(resources.getColor(R.color.text_color_999))
            sub_detail_title_dy_tv_new.text = resources.getString(R.string.sub_ydy)
            sub_detail_title_dy_tv_new.setBackgroundDrawable(resources.getDrawable(R.drawable.sub_rec_ygz_bg))
        } else {
            showAdd = true
            sub_detail_title_top_add_lay_new.visibility = View.VISIBLE

            sub_detail_title_dy_tv_new.setTextColor(resources.getColor(R.color.white))
            sub_detail_title_dy_tv_new.text = resources.getString(R.string.sub_dy)
            val drawable = GradientDrawable()
            //设置描边颜色
            //设置填充颜色
            if (themeData.themeGray == 1) {
                drawable.setStroke(1, resources.getColor(R.color.one_key_grey))

                drawable.setColor(resources.getColor(R.color.one_key_grey))
            } else {
                drawable.setStroke(1, Color.parseColor(themeData.themeColor))

                drawable.setColor(Color.parseColor(themeData.themeColor))
            }
            //设置四个角的弧度
            drawable.cornerRadius = 4f
            sub_detail_title_dy_tv_new.setBackgroundDrawable(drawable)
        }

        // colBean's fields are overwritten on every call; the adapter, created once below, holds
        // this same object.
        colBean!!.columnName = subDetailTitleBean!!.columnName
        colBean!!.columnImgUrl = subDetailTitleBean!!.imgUrl
        colBean!!.columnStyle = subDetailTitleBean!!.columnStyle
        colBean!!.showColRead = subDetailTitleBean!!.showColRead
        colBean!!.showColPubTime = subDetailTitleBean!!.showColPubTime
        colBean!!.columnType = subDetailTitleBean!!.channelType
        colBean!!.description = subDetailTitleBean!!.description
        colBean!!.fullNodeName = subDetailTitleBean!!.fullColumn
        colBean!!.linkUrl = subDetailTitleBean!!.linkUrl
        colBean!!.columnId = subDetailTitleBean!!.columnID
        colBean!!.keyword = subDetailTitleBean!!.keyword
        colBean!!.topCount = subDetailTitleBean!!.topCount
        // The adapter and list settings are applied only on the first response; later reloads
        // reuse them.
        if (adapter == null) {
        adapter = SubDetailAdapter(mContext, dataAllList, 0, colBean!!, logoUrl)
        sub_detail_xrv_new.setCurrentColumnID(colBean!!.columnId.toString())
        sub_detail_xrv_new.adapter = adapter
        sub_detail_xrv_new.setRefreshProgressStyle(22)
        sub_detail_xrv_new.setLoadingMoreProgressStyle(22)
        sub_detail_xrv_new.setLayoutManager(LinearLayoutManager(mContext))
        sub_detail_xrv_new.isNestedScrollingEnabled = true//这里要开启
        }

        // The loading listener is set again on each call, replacing the previous one.
        sub_detail_xrv_new.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                isRefresh = true
                isLoadMore = false
                // Pull-to-refresh resets all three paging fields, so the request starts again from
                // page 0 and cursor "0".
                pageNum = 0
                lastFileID = "0"
                rowNumber = 0
                subDetailImlK?.loadSubDetail(
                    cid, uid, "" + pageNum,
                    lastFileID, "" + rowNumber,"")
            }

            // Load-more sends the cursor left by the latest non-empty page. After a first page of
            // 20 items whose last fileID is "F20", the request carries pageNum "1", lastFileID
            // "F20" and rowNumber "20".
            override fun onLoadMore() {//加载更多
                if (!isLoadMore) {
                    return
                }
                isRefresh = false
                isLoadMore = true
                subDetailImlK?.loadSubDetail(
                    cid, uid, "" + pageNum,
                    lastFileID, "" + rowNumber,"")
            }
        })
        adapter?.notifyDataSetChanged()
    }

    /**
     * 关注与取消
     */
    fun subColFollow() {
        // uid is read again so that a login made since the screen opened is used.
        uid = if (accountInfo != null) accountInfo!!.uid.toString() + "" else ""

        // The push client id from PushManager is sent along with uid, cid and the type action.
        subFollowImlK?.subscribeColumn(
            uid,
            cid,
            type,
        PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext),object : LoadCallback<String> {
            override fun onStart() {

            }

            override fun onSuccess(result: String?) {
                if (result != null && result != "") {
                    subFolBean = FolSubscribeBean.objectFromData(result)
                    if (subFolBean != null) {
                        // Only the first entry of cids is handled: the break runs after the first
                        // iteration whether or not that entry succeeded.
                        for (cidBean in subFolBean!!.cids) {
                            if (cidBean.isSuccess) {
                                // Response type "1" means the column is now subscribed: the local
                                // type becomes "0", the count rises by one and
                                // FlagMessageEvent(true, cid) is posted. Any other type is treated
                                // as an unsubscribe, with the reverse changes.
                                if (subFolBean!!.type == "1") {
                                    type = "0"
                                    showAdd = false
                                    sub_detail_title_dy_tv_new.setTextColor(
                                        resources.getColor(
                                           R.color.text_color_999) )
                                    sub_detail_title_dy_tv_new.text = resources.getString(
                                        R.string.sub_ydy)

                                    sub_detail_title_dy_tv_new.setBackgroundDrawable(resources.getDrawable(
                                        R.drawable.sub_rec_ygz_bg))
                                    subFolCount += 1
                                    // Uses the same 万 formatting as initTitleData, dividing by
                                    // 10000 instead of multiplying by 0.0001.
                                    if (subFolCount >= 10000) {
                                        sub_detail_title_per_tv_new.text = ((BigDecimal(
                                            subFolCount.toDouble() / 10000).setScale(1,
                                            BigDecimal.ROUND_HALF_UP)).toString() + "万" + resources.getString(
                                            R.string.sub_dy))
                                    } else {
                                        sub_detail_title_per_tv_new.text =
                                                (subFolCount.toString() + resources.getString(R.string.sub_dy))
                                    }
                                    EventBus.getDefault().post(
                                        SessionInfo.FlagMessageEvent(
                                            true,
                                            cidBean.cid.toString()))

                                } else {
                                    type = "1"
                                    showAdd = true

                                    sub_detail_title_dy_tv_new.setTextColor(
                                        resources.getColor(
                                          R.color.white) )
                                    sub_detail_title_dy_tv_new.text = resources.getString(
                                        R.string.sub_dy)
                                    val drawable = GradientDrawable()
                                    //设置描边颜色
                                    //设置填充颜色
                                    if (themeData.themeGray == 1) {
                                        drawable.setStroke(
                                            1,
                                            resources.getColor(
                                                R.color.one_key_grey) )

                                        drawable.setColor(
                                            resources.getColor(
                                               R.color.one_key_grey) )
                                    } else {
                                        drawable.setStroke(
                                            1,
                                            Color.parseColor(themeData.themeColor))

                                        drawable.setColor(
                                            Color.parseColor(themeData.themeColor))
                                    }
                                    //设置四个角的弧度
                                    drawable.cornerRadius = 4f
                                    sub_detail_title_dy_tv_new.setBackgroundDrawable(drawable)
                                    subFolCount -= 1
                                    if (subFolCount >= 10000) {
                                        sub_detail_title_per_tv_new.text = ((BigDecimal(
                                            subFolCount.toDouble() / 10000).setScale(1,
                                            BigDecimal.ROUND_HALF_UP)).toString() + "万" + resources.getString(
                                            R.string.sub_dy))
                                    } else {
                                        sub_detail_title_per_tv_new.text =
                                                (subFolCount.toString() + resources.getString(R.string.sub_dy))
                                    }
                                    EventBus.getDefault().post(
                                        SessionInfo.FlagMessageEvent(
                                            false,
                                            cidBean.cid.toString())
                                    )

                                }

                                // The toast with the server message and BooleanTextEvent follow
                                // only a successful first entry.
                                ToastUtil.showShort(applicationContext, cidBean.msg + "")
                                EventBus.getDefault().post(
                                    SessionInfo.BooleanTextEvent(
                                        true,
                                        cidBean.cid,
                                        subFolBean!!.type))
                            }
                            //只处理第一个结果
                            break
                        }
                    }
                    // ToggleStateEvent and the reset of clickState happen for any non-empty
                    // response, even when the first entry did not succeed.
                    EventBus.getDefault().post(SessionInfo.ToggleStateEvent(true))
                    clickState = true
                }
            }

            override fun onError(result: String) {
                // On failure taps are enabled again and a failure toast is shown; the button and
                // count keep their previous state.
                clickState = true
                ToastUtil.showShort(applicationContext, resources.getString(R.string.sub_dy_fail))
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both back buttons go back, and a fast repeat tap is ignored through ClickUtil.
            R.id.sub_detail_back_lay_new, R.id.sub_detail_title_top_back_lay_new -> if (ClickUtil.isFastClick()) return else onBackPressed()

            R.id.sub_detail_share_lay_new, R.id.sub_detail_title_top_share_lay_new -> {
                if (ClickUtil.isFastClick()) return
                val baseUrl = BaseUrlProvider.getInstance().getBaseUrl()
                // The share link is the base URL, then "/subDetail?subID=", the cid, "_" and the
                // post_sid string; with cid 12 the query reads subID=12_ followed by the post_sid
                // value.
                val url = (baseUrl
                        + "/subDetail?subID=" + cid + "_"
                        + resources.getString(R.string.post_sid))
                val piurl =(if (subDetailTitleBean!!.imgUrl != null && subDetailTitleBean!!.imgUrl != "")
                    subDetailTitleBean!!.imgUrl
                else
                    "")!!
                val shareText =(if (subDetailTitleBean!!.description != null)
                    subDetailTitleBean!!.description
                else
                    "")!!
                // The title wraps the column name in the sub_rec_left and sub_rec_right strings.
                // With no column name it is empty and the share below is skipped.
                val shareTitle =(if (subDetailTitleBean!!.columnName != null)
                    (resources.getString(R.string.sub_rec_left)
                            + subDetailTitleBean!!.columnName
                            + resources.getString(R.string.sub_rec_right))
                else
                    "")!!
                if (!StringUtils.isEmpty(shareTitle) && !StringUtils.isEmpty(url)) {
                    ShareHelper.getInstance(mContext).setShareInfo(
                        columnFullName,
                        cid + "",
                        "0", "3"
                    )

                    ShareHelper.getInstance(mContext).shareArticle(shareText, shareTitle, piurl, piurl, url,null)
                }
            }

            R.id.sub_detail_title_dy_tv_new, R.id.sub_detail_title_top_add_lay_new -> {
                //登录状态判断
                if (readApp.isLogins) {
                    if (ClickUtil.isFastClick()) return
                    if (clickState) {
                        subColFollow()
                        clickState = false
                    }
                } else {
                    // When not logged in, the activity's own launch intent is pointed at
                    // NewLoginActivity and started, so the login screen receives this screen's
                    // extras.
                    intent.setClass(this, NewLoginActivity::class.java)
                    startActivity(intent)
                    ToastUtil.showShort(applicationContext,
                        resources.getString(R.string.please_login))
                }
            }
            // A tap on the collapsed toolbar scrolls the list to the top and expands the header
            // with animation.
            R.id.sub_detail_tb_new -> {
                sub_detail_xrv_new.scrollToPosition(0)
                sub_detail_abl_new.setExpanded(true, true)
            }
        }
    }

    override fun rightMoveEvent() {

    }

    override fun leftMoveEvent() {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }


    /**
     * Sticky, main-thread subscription; it sends nothing until setupColumnTabs has created
     * subDetailImlK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subDetailLogin(event: SessionInfo.AccountEvent) {
        // On login the detail list reloads from the first page for the new uid (with its follow state).
        uid = if (accountInfo != null) accountInfo!!.uid.toString() + "" else ""

        pageNum = 0
        lastFileID = "0"
        rowNumber = 0
        isRefresh = true
        subDetailImlK?.loadSubDetail(
            cid, uid, "" + pageNum,
            lastFileID, "" + rowNumber,"")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViews, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this) //解除注册
    }

    fun initListData(str: String) {
        Logger.warn("-----------", "String:$str")
        val inflater = LayoutInflater.from(this)
        // The error view is inflated against the content root only for its layout parameters. It
        // is not attached there; it is only added to the list below.
        val rootView = findViewById<View>(android.R.id.content) as ViewGroup
        //错误提示时候显示的view
        val view = inflater.inflate(R.layout.view_sub_error, rootView, false)
        // Responses that do not contain the text "subArticallist" are skipped entirely, leaving
        // the paging fields and isRefresh as they were.
        if (str.contains("subArticallist")) {
            val obj = JSONObject(str)
            val articleList = obj.getString("subArticallist")
            if (!StringUtils.isEmpty(articleList)) {
                // The articles JSON is stored as text under "articles", next to "version" and
                // "hasMore", in the form ReaderHelper.getColumnArticalsList reads.
                map.put("version", "0")
                map.put("hasMore", true)
                map.put("articles", articleList)
            }

            dataList.clear()
            dataList = ReaderHelper.getColumnArticalsList(map, 0)
            if (dataList.size > 0) {
                // pageNum counts only non-empty pages, so an empty response does not advance it.
                pageNum++
                if (isRefresh) {
                    dataAllList.clear()
                }
                if (dataList.size > 0) {
                    dataAllList.addAll(dataList)
                    Logger.error("-----------" + dataAllList.size, "=========" + dataList.get(
                        dataList.size - 1).get("fileID"))
                    // The cursor for the next load-more becomes the fileID of this page's last
                    // item, and rowNumber becomes this page's size.
                    lastFileID = dataList.get(dataList.size - 1).get("fileID").toString()
                    rowNumber = dataList.size
                }
                // A load-more page only ends the footer animation. The first page after a reset
                // turns load-more on, notifies the adapter and clears any earlier no-more state.
                if (isLoadMore) {
                    sub_detail_xrv_new.loadMoreComplete()
                } else {
                    isLoadMore = true
                    adapter?.notifyDataSetChanged()
                    sub_detail_xrv_new.setNoMore(false)
                }
            } else {
                // An empty page clears the list only during a refresh; during a load-more it marks
                // the list as having no more items.
                if (isRefresh) {
                    dataAllList.clear()
                }
                if (isLoadMore) {
                    sub_detail_xrv_new.setNoMore(true)
                }
                val tv_none = view.findViewById(R.id.view_sub_error_tv) as TextView
                val iv_none = view.findViewById(R.id.view_sub_error_iv) as ImageView

                tv_none.text = resources.getString(R.string.sub_detail_no_data2)
                if (themeData.themeGray == 1) {
                    // In the grey theme a saturation of 0 turns the hint image grey.
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f)

                    iv_none.colorFilter = ColorMatrixColorFilter(matrix )
                }

                // The no-data view is added as a header only when the list is empty and no header
                // exists, so repeated empty responses do not stack the same hint more than once.
                if (dataAllList.isEmpty() && sub_detail_xrv_new.getHeadersCount() == 0) {
                    sub_detail_xrv_new.addHeaderView(view)
                    isAddNoData = true
                } else if (isLoadMore) {
                    sub_detail_xrv_new.setFootView(view)
                }
                // Turns load-more off until a later response brings a non-empty page, while
                // pull-to-refresh stays enabled.
                isLoadMore = false
                sub_detail_xrv_new.setPullRefreshEnabled(true)
            }
            // Ends the pull-to-refresh animation for this response before the refresh flag is
            // cleared.
            if (isRefresh) {
                sub_detail_xrv_new.refreshComplete()
            }
            isRefresh = false
        }
    }

}
