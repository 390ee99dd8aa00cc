/*
 * Shows a grid of service and interaction columns for one parent column id, and opens the matching
 * screen when an entry is tapped. initViews asks ServiceColumnPresenter to load the sub-columns.
 * The presenter reports back through showLoading, hideLoading, showColumnClassify, showError and
 * showNetError. showColumnClassify flattens visible parents and their visible children into two
 * index-aligned lists: menuItems for the adapter and columnList for navigation. It also builds a
 * GridLayoutManager whose span lookup gives some parent rows the full width, and onItemClick reads
 * both lists at the tapped position and routes by the item's style text.
 */
package com.galvovex.hegang.home.ui.service

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.activity.BaoLiaoActivity
import com.galvovex.hegang.base.LazyBaseFragment
import com.galvovex.hegang.bean.Column
import com.galvovex.hegang.bean.ExchangeColumnBean
import com.galvovex.hegang.bean.NewColumn
import com.galvovex.hegang.column.presenter.ServiceColumnPresenter
import com.galvovex.hegang.contract.ColumnClassifyView
import com.galvovex.hegang.common.ArticleNavigator
import com.galvovex.hegang.common.reminder.NotificationHelper
import com.galvovex.hegang.config.ShareHelper2
import com.galvovex.hegang.digital.click.ClickUtil
import com.galvovex.hegang.digital.epaper.ui.EpapaerActivity
import com.galvovex.hegang.home.ui.HomeActivity
import com.galvovex.hegang.home.ui.adapter.ServiceColumnAdapter
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment
import com.galvovex.hegang.subscribe.ui.NewSubDetailActivityK
import com.galvovex.hegang.subscribe.ui.SubDetailActivityK
import com.galvovex.hegang.subscribe.ui.SubHomeMoreActivityK
import com.galvovex.hegang.subscribe.ui.SubListActivityK
import com.galvovex.hegang.subscribe.ui.SubMoreActivity
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegang.videoPlayer.ui.VideoListFragmentActivity
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse
import com.galvovex.hegangCommon.util.Logger
import com.galvovex.hegangCommon.util.ToastUtil
import com.wang.avi.AVLoadingIndicatorView
import org.json.JSONException
import org.json.JSONObject

/**
 * 服务、互动
 */
class HomeServiceFragment2 :  LazyBaseFragment(), ColumnClassifyView,
    ServiceColumnAdapter.OnItemClickListener {
    /**
     * Created anew in initViews and again on every retry tap; each instance starts its own load.
     */
    var presenter: ServiceColumnPresenter? = null
    /**
     * Parent column id passed to loadSunColumns; set from the "thisAttID" argument, and 0 when
     * that key is absent.
     */
    var parentAttId: Int? = 0
    /**
     * Number of grid columns. It is 4 unless the parent column's keyword JSON supplies another
     * value, and full-width rows take all of these spans.
     */
    var multiSpan: Int? = 4
    /**
     * Shared scratch value that the span lookup writes on each call and then returns; it only ever
     * holds the last computed size.
     */
    var spanSize = 1
    val singleSpan: Int? = 1
    /**
     * onItemClick handles only click types equal to these two values; any other type returns at
     * once.
     */
    private val typeColumn = 1
    private val typeSubColumn = 2
    private  var adapter: ServiceColumnAdapter? = null
    private var defaultColumnSelected = false //是否有默认推荐展开的栏目
    /**
     * Stays 0 when no column is marked as the default, so the list is then scrolled to its first
     * item.
     */
    private var defaultColumnIndex = 0 //默认推荐展开的栏目在列表中的index
    private var defaultColumnName: String = "" //默认推荐展开的栏目名称
    /**
     * One map per visible entry, with keys type, column, style, url and showclo, fed to
     * ServiceColumnAdapter; entry i describes the same column as columnList[i].
     */
    private val menuItems: ArrayList<HashMap<String, String>> = ArrayList()

    /**
     * NewColumn copies used for navigation. The list grows in step with menuItems, and onItemClick
     * indexes both with the same position.
     */
    private val columnList: MutableList<NewColumn> = ArrayList()
    /**
     * Read only in showErrorView, to decide whether the error image is drawn in grayscale.
     */
    private val themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun initData() {
    }

    /**
     * Wires the retry tap before the first load starts. A failed load can then be retried by
     * hiding the error layout, showing the spinner and asking a new presenter again;
     * addScrollListener runs here because it needs the inflated RecyclerView.
     */
    override fun initViews() {
        requireView().findViewById<LinearLayout>(R.id.layout_error).setOnClickListener {
            showErrorView(false)
            presenter = ServiceColumnPresenter(this@HomeServiceFragment2)
            presenter?.loadSunColumns(parentAttId!!)
        }
        addScrollListener()
        presenter = ServiceColumnPresenter(this@HomeServiceFragment2)
        presenter?.loadSunColumns(parentAttId!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.home_service_fragment
    }

    override fun onArgumentsReady(arguments: Bundle?) {
        // arguments is asserted non-null, so a call with no bundle throws; a bundle without
        // "thisAttID" resets the id to 0.
        if (arguments!!.containsKey("thisAttID")) {
            parentAttId=(arguments.getInt("thisAttID"))
        } else {
            parentAttId=(0)
        }
    }

    override fun showLoading() {
        // The spinner changes only when the view exists and the id resolves to an
        // AVLoadingIndicatorView; otherwise nothing happens.
        if (view?.findViewById<View?>(R.id.avloadingprogressbar) is AVLoadingIndicatorView) {
            val avLoadingPb:AVLoadingIndicatorView? = view?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)
            avLoadingPb?.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        if (view?.findViewById<View?>(R.id.avloadingprogressbar) is AVLoadingIndicatorView) {
            val avLoadingPb2:AVLoadingIndicatorView? = view?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)
            avLoadingPb2?.visibility = View.GONE
        }
    }


    /**
     * The message is ignored; every failure shows the same error layout.
     */
    override fun showError(msg: String?) {
        showErrorView(true)
    }

    override fun onVisible() {
    }

    override fun onInvisible() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    /**
     * Runs once per successful load and appends to menuItems and columnList rather than replacing
     * them. A null parent column goes straight to the error layout. The grid column count is read
     * from the parent's keyword before any entry is built, because each entry records that count
     * under "showclo".
     */
    override fun showColumnClassify(columnsResponse: ColumnClassifyResponse) {
        if (columnsResponse.column != null) {
            // 记录独占一行的父栏目位置
            val spanBreaks: MutableList<Int> = ArrayList()
            val cbean=columnsResponse.column
            val keyword=cbean.keyword
            // A blank keyword skips parsing entirely and keeps the current column count.
            if(!StringUtils.isEmpty(keyword)) {
                try {
                // A keyword that is not valid JSON throws JSONException here. It is caught below
                // and the current column count is kept.
                val `object`=JSONObject(keyword)
                // showCols starts at 0. If keyword has neither "showCols" nor "hideReadCount",
                // multiSpan keeps its current value.
                var showCols=0;
                // Example: keyword {"showCols":3} gives multiSpan 3, while
                // {"showCols":3,"hideReadCount":2} gives 2, because hideReadCount is checked
                // first.
                if( `object`.has("showCols"))
                    showCols= `object`.getInt("showCols");
                if(`object`.has("hideReadCount"))
                    multiSpan= `object`.getInt("hideReadCount");
                else if(`object`.has("showCols"))
                    multiSpan=showCols
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Entries are built only when the parent reports sub-columns and the response list is
            // non-empty. Otherwise the lists stay as they were, and no adapter is set while they
            // are empty.
            if (columnsResponse.column != null && columnsResponse.column.hasSubColumn > 0 && columnsResponse.columns.size > 0) {
                // Running menu index just past the children of the last parent that had
                // sub-columns; each new sum is appended to spanBreaks.
                var breakPosition = 0
                for (bean in columnsResponse.columns) {
                    // 只处理显示的栏目
                    if (bean.isHide == 0) {
                        // Parents and children produce the same map keys; "type" is "0" for a
                        // parent and "1" for a child.
                        val `object`: HashMap<String, String> = HashMap()
                        var column = NewColumn()
                        //自定义生成Column bean对象
                        column.columnID= bean.columnID
                        column.columnStyle=(bean.columnStyle)
                        column.columnName=(bean.columnName)
                        column.description=(bean.description)
                        column.imgUrl=(bean.imgUrl)
                        column.linkUrl=(bean.linkUrl)
                        column.channelType=(bean.channelType)
                        column.isHide=(bean.isHide)
                        column.topCount=(bean.topCount)
                        column.hasSubColumn=(bean.hasSubColumn)
                        column.colSubType=(bean.colSubType)
                        // An empty relation id is stored as "0", which keeps a numeric text for
                        // the subscription branch that converts it with toInt.
                        if(StringUtils.isEmpty(bean.colSubRelID)){
                            column.colSubRelID="0"
                        }else{
                            column.colSubRelID=bean.getColSubRelID()
                        }
                        column.keyword=(bean.keyword)

                        `object`["type"] = 0.toString()
                        `object`["column"] = bean.columnName
                        `object`["style"] = bean.columnStyle
                        `object`["url"] = bean.imgUrl
                        // Records multiSpan as it stands after the keyword parse, written as text.
                        `object`["showclo"] = "" + multiSpan
                        // 将父栏目添加到集合
                        menuItems.add(`object`)
                        columnList.add(column)
                        // Only parents that report sub-columns add a break position and list their
                        // visible children right after themselves.
                        if (bean.hasSubColumn > 0) {
                            // num counts the parent itself plus each visible child, so after the
                            // loop it equals the number of menu rows this parent group takes.
                            var num = 1
                            for (bean1 in bean.columns) {
                                // 只处理显示的栏目
                                if (bean1.isHide == 0) {
                                    val object1: HashMap<String, String> = HashMap()
                                    var column1 = NewColumn()
                                    column1.columnID= bean1.columnID
                                    column1.columnStyle=(bean1.columnStyle)
                                    column1.columnName=(bean1.columnName)
                                    column1.description=(bean1.description)
                                    column1.imgUrl=(bean1.imgUrl)
                                    column1.linkUrl=(bean1.linkUrl)
                                    column1.channelType=(bean1.channelType)
                                    column1.isHide=(bean1.isHide)
                                    column1.topCount=(bean1.topCount)
                                    column1.hasSubColumn=(bean1.hasSubColumn)
                                    column1.colSubType=(bean1.colSubType)

                                    // A missing child relation id is stored as "0", the same as
                                    // for parents.
                                    if(StringUtils.isEmpty(bean1.colSubRelID)){
                                        column1.colSubRelID="0"
                                    }else{
                                        column1.colSubRelID=bean1.colSubRelID
                                    }
                                    column1.keyword=(bean1.keyword)

                                    object1["type"] = 1.toString()
                                    object1["column"] = bean1.columnName
                                    object1["style"] = bean1.columnStyle
                                    object1["url"] = bean1.imgUrl
                                    object1["showclo"] = "" + multiSpan
                                    // 将子栏目添加到集合
                                    menuItems.add(object1)
                                    columnList.add(column1)
                                    num++
                                }
                            }
                            // 统计大于1的父栏目 列表新下标
                            breakPosition = num + breakPosition
                            // Example: a first parent with three visible children gives num 4 and
                            // a break at 4, so the next parent, at menu index 4, is full width. A
                            // following parent with two children adds 3, giving a break at 7.
                            spanBreaks.add(breakPosition)
                        }
                    }
                }
            }
            if (menuItems.size > 0) {
                val manager = GridLayoutManager(
                    getActivity(), multiSpan!! // 多列
                )
                // Index 0 and every index in spanBreaks take all multiSpan columns, and every
                // other entry takes one. With 4 spans, children fill rows of four under a
                // full-width parent.
                manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        if (spanBreaks.size > 0) {
                            // Stops at the first match. When nothing matches, the single span set
                            // on the last iteration is returned; with no breaks at all, only index
                            // 0 spans the whole row.
                            for (i in 0 until spanBreaks.size) {
                                val pos = spanBreaks[i]
                                // 大于1的父栏目独占一行
                                if (position == 0 || position == pos) {
                                    spanSize = multiSpan!! // 占满每列
                                    break
                                } else {
                                    spanSize = singleSpan!! // 占一列
                                }
                            }
                        } else {
                            if (position == 0) {
                                spanSize = multiSpan!! // 占满每列
                            } else {
                                spanSize = singleSpan!! // 占一列
                            }
                        }
                        return spanSize
                    }
                }
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).layoutManager=(manager)
                // The adapter is given the menuItems list itself, so the adapter shows that list's
                // current contents.
                adapter = ServiceColumnAdapter(menuItems, requireContext())
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).adapter=(adapter)

                //若有默认推荐展开的栏目，则此处滚动到默认推荐展开栏目的位置
                val columnSize = columnsResponse.columns.size
                // Looks for the first top-level column that has sub-columns and
                // defaultSwitchPostion 1. Once defaultColumnSelected is true it stays true, so a
                // later load keeps the first name found.
                for (i in 0 until columnSize) {
                    val bean = columnsResponse.columns[i]
                    if (!defaultColumnSelected) {
                        if (bean.hasSubColumn > 0 && bean.defaultSwitchPostion == 1) {
                            defaultColumnName = bean.columnName
                            defaultColumnSelected = true
                            break
                        }
                    }
                }
                if (defaultColumnSelected) {
                    //选择默认推荐展开的栏目
                    for (i in menuItems.indices) {
                        val value = menuItems[i]["column"]
                        if (value.equals(defaultColumnName)) {
                            defaultColumnIndex = i
                            break
                        }
                    }
                }
                // Scrolls to the found index, or to 0 when no default column was found.
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).scrollToPosition(defaultColumnIndex)
                // The listener is attached to the adapter just created, so taps reach onItemClick
                // only after the grid has been built.
                adapter!!.setOnItemClickListener(this@HomeServiceFragment2)
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).itemAnimator=(DefaultItemAnimator())
            }
        } else {
            showErrorView(true)
        }
    }

    /**
     * Uses the tapped position to read both menuItems and columnList, which works because both
     * were filled in the same order. It returns early for unknown types, then handles mini-program
     * columns, then dispatches on the style text; a style that matches no branch does nothing.
     */
    override fun onItemClick(view: View, position: Int, type: Int) {
        val intent = Intent()
        val bundle = Bundle()
        if (type != typeColumn && type != typeSubColumn) {
            return
        }
        // 检查是否为小程序栏目
        if (menuItems[position].containsKey("style")) {
            val keywords=columnList[position].keyword
            if(!StringUtils.isEmpty(keywords)){
                try {
                    val json = JSONObject(keywords)
                    // A keyword carrying both wxUserName and wxPath opens the mini-program dialog
                    // and skips the style dispatch. An unparsable keyword is logged, and the
                    // dispatch continues.
                    if (json.has("wxUserName")&&json.has("wxPath")) {
                        val columnname = columnList[position].columnName
                        val userName=json.getString("wxUserName")
                        val path=json.getString("wxPath")
                        ShareHelper2.getInstance(requireContext()).showMiniAppDialog(columnname,userName,path);
                        return
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        // ClickUtil.isFastClick guards most branches against repeated taps, but the article,
        // external link and broadcast branches open at once.
        when (menuItems[position]["style"]) {
            "新闻", "生活" -> {
                //文章
                bundle.putString("thisAttID", "" + columnList[position].columnID)
                bundle.putString("columnName", "" + columnList[position].columnName)
                bundle.putSerializable("column", columnList[position])
                intent.putExtras(bundle)
                // More than one sub-column opens the paged list screen; otherwise the single list
                // screen opens.
                if (columnList[position].hasSubColumn > 1) {
                    intent.setClass(
                        activity.baseContext,
                        HomeServiceViewPagerNewsListActivity::class.java
                    )
                } else {
                    intent.setClass(activity.baseContext, HomeServiceNewsListActivity::class.java)
                }
                activity.startActivity(intent)
            }
            "政情", "服务", "话题+", "问答+", "服务分类" -> {
                if (!ClickUtil.isFastClick()) {
                    getActivity()?.let { intent.setClass(it, ServiceComonActivityK::class.java) }
                    bundle.putSerializable("column", columnList[position])
                    bundle.putString("style", menuItems[position]["style"])
                    bundle.putString("thisAttID", "" + columnList[position].columnID)
                    bundle.putString("columnName", columnList[position].columnName)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            "外链" -> {
                //外链
                bundle.putString("url", columnList[position].linkUrl)
                bundle.putString("columnName", columnList[position].columnName)
                intent.putExtras(bundle)
                intent.setClass(requireContext(), HomeServiceWebViewActivity::class.java)
                startActivity(intent)
            }
            "直播" -> {
                //直播
                if (!ClickUtil.isFastClick()) {
                    // The live and video screens receive a Column built from the NewColumn fields
                    // rather than the NewColumn itself.
                    val thiscolumn=Column()
                    thiscolumn.columnId=columnList[position].columnID
                    thiscolumn.columnName=columnList[position].columnName
                    thiscolumn.columnStyle=columnList[position].columnStyle
                    thiscolumn.setColumnImgUrl(columnList[position].imgUrl)
                    thiscolumn.columnType=(columnList[position].channelType)

                    getActivity()?.let { intent.setClass(it, ServiceComonActivityK::class.java) }

                    bundle.putSerializable("column", thiscolumn)
                    bundle.putString("style", menuItems[position]["style"])
                    bundle.putString("thisAttID", "" + columnList[position].columnID)
                    bundle.putString("columnName", columnList[position].columnName)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            "视频" -> {
                //视频
                if (!ClickUtil.isFastClick()) {
                    val thiscolumn=Column()
                    thiscolumn.columnId=columnList[position].columnID
                    thiscolumn.columnName=columnList[position].columnName
                    thiscolumn.columnStyle=columnList[position].columnStyle
                    thiscolumn.setColumnImgUrl(columnList[position].imgUrl)
                    thiscolumn.columnType=(columnList[position].channelType)
                    thiscolumn.showColRead=(columnList[position].showColRead)
                    getActivity()?.let { intent.setClass(it, VideoListFragmentActivity::class.java) }
                    bundle.putSerializable("column", thiscolumn)
                    bundle.putString("columnName", columnList[position].columnName)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            "广播", "电视" -> {
                // The broadcast screen is opened with a ColumnBean converted from the tapped
                // NewColumn.
                val column2=  ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(columnList[position])
                ArticleNavigator.openTvCast(requireContext(),column2)
            }
            "关联订阅" -> {
                if (!ClickUtil.isFastClick()) {
                    //关联订阅

                    when (columnList[position].colSubType) {
                        1 -> {
                            intent.setClass(requireContext(), SubListActivityK::class.java)
                            val thiscolumn=ExchangeColumnBean.exchangeNewColumn(columnList[position])
                            thiscolumn.columnId=columnList[position].getColSubRelID().toInt()
                            bundle.putSerializable("column", thiscolumn)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        }
                        2 -> {
                            intent.setClass(requireContext(), SubHomeMoreActivityK::class.java)
                            intent.putExtra("click_from", "service_h5")
                            intent.putExtra("cid", columnList[position].getColSubRelID().toString())
                            activity.startActivity(intent)
                        }
                        3 -> {
                            intent.setClass(requireContext(), SubMoreActivity::class.java)
                            intent.putExtra("click_from", "service_h5")
                            intent.putExtra("cid", columnList[position].getColSubRelID().toString())
                            activity.startActivity(intent)
                        }
                        4 -> {
                            // Reads the Subscribe_style integer resource: 0 selects
                            // SubDetailActivityK, and any other value selects
                            // NewSubDetailActivityK.
                            val subscribeStyle = requireContext().resources.getInteger(R.integer.Subscribe_style)

                            if (subscribeStyle == 0) {//根据配置切换订阅样式（0为老订阅样式）
                                Logger.warn("zzz", "SubDetailActivityK得到订阅的样式值：$subscribeStyle")
                                intent.setClass(requireContext(), SubDetailActivityK::class.java)
                            } else {
                                Logger.warn("zzz", "NewSubDetailActivityK得到订阅的样式值：$subscribeStyle")
                                intent.setClass(requireContext(), NewSubDetailActivityK::class.java)
                            }
                            intent.putExtra("click_from", "service_h5")
                            intent.putExtra("cid", columnList[position].getColSubRelID().toString())
                            activity.startActivity(intent)
                        }
                    }
                }
            }
            "读报" -> {
                if (!ClickUtil.isFastClick()) {
                    getActivity()?.let { intent.setClass(it, EpapaerActivity::class.java) }//跳转到电子版式页面
                    bundle.putString("leftOrTab", "1")
                    bundle.putBoolean("isHomeLeft", true)
                    bundle.putBoolean("isBackVisible", true)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            "积分商城" -> {
                if (!ClickUtil.isFastClick()) {
                    // The host activity is cast to HomeActivity, and the mall link is requested
                    // from it.
                    val activity = getActivity() as HomeActivity
                    activity.getMalllUrlInfo()
                }
            }
            "报料" -> if (!NotificationHelper.getInstance().isNotifying) {
                if (!ClickUtil.isFastClick()) {
                    val activity = getActivity()
                    activity?.let { intent.setClass(it, BaoLiaoActivity::class.java) }
                    intent.putExtra("isHomeLeft", true)
                    startActivity(intent)
                }
            } else {
                ToastUtil.showShort(ReaderApplication.getInstace().applicationContext, resources.getString(R.string.baoliao_uploading_waiting))
            }
        }
    }

    /**
     * Network errors share the same error layout as other failures.
     */
    override fun showNetError() {
        showErrorView(true)
    }

    /**
     * 是否显示网络错误
     */
    fun showErrorView(isVisible: Boolean) {
        if (isVisible) {
            hideLoading()
            requireView().findViewById<LinearLayout>(R.id.layout_error).visibility=(View.VISIBLE)
            requireView().findViewById<RecyclerView>(R.id.ww_home_service).visibility=
                (View.GONE)
            // With themeGray set to 1, a saturation of 0 draws the error image in gray.
            if (themeData.themeGray == 1) {
                val matrix = ColorMatrix()
                matrix.setSaturation(0.0f)
                //得到灰度图片
                val colorFilter = ColorMatrixColorFilter(matrix)
                requireView().findViewById<ImageView>(R.id.view_error_iv).colorFilter=(colorFilter)
            }
        } else {
            showLoading()
            requireView().findViewById<LinearLayout>(R.id.layout_error).visibility=(View.GONE)
            requireView().findViewById<RecyclerView>(R.id.ww_home_service).visibility=
                (View.VISIBLE)
        }
    }

    /**
     * 监听新闻列表滑动情况
     */
    fun addScrollListener() {
        // The listener is attached only when the isAutoCheckLocationColumn flag is on and the
        // parent fragment is a NewsViewPagerFragment reporting isHomeLocation; otherwise none is
        // added.
        if (!resources.getBoolean(R.bool.isAutoCheckLocationColumn)) return
        if (parentFragment is NewsViewPagerFragment) {
            val isHomeLocation = (parentFragment as NewsViewPagerFragment).isHomeLocation
            if (!isHomeLocation) return

            requireView().findViewById<RecyclerView>(R.id.ww_home_service).addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // A positive dy means the content moved up, which hides the parent's location
                    // button; a zero or negative dy shows it.
                    if (dy > 0) {
                        (parentFragment as NewsViewPagerFragment).setLocationButtonVisible(false)
                    } else {
                        (parentFragment as NewsViewPagerFragment).setLocationButtonVisible(true)
                    }
                }
            })
        }
    }
}
