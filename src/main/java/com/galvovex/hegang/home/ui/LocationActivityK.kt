/*
 * Shows a city-picker screen with a header for the device's current city and a four-column grid of
 * column groups, from which the user picks one sub-column. Column data comes from a cached
 * ColumnClassifyResponse for the bottom or top tab, or from LocationPresenter, which answers
 * through getSunColumnsX with a data string. Either path flattens the groups into dataList, the
 * same list the LocationAdapter draws. A choice, made by tapping a grid row or by tapping the
 * header when the city matches a row, caches the column ID, posts EventBus events and closes the
 * screen. The shared flags locationState and locSelectState pick the hint shown in
 * location_top_tv3.
 */
package com.galvovex.hegang.home.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.base.BaseActivity
import com.galvovex.hegang.base.PermissionActivity
import com.galvovex.hegang.column.presenter.LocationPresenter
import com.galvovex.hegang.contract.SunColumnsView
import com.galvovex.hegang.common.SessionInfo
import com.galvovex.hegang.home.ui.adapter.LocationAdapter
import com.galvovex.hegang.util.LocationUtil
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse
import com.galvovex.hegang.widget.TypefaceTextView
import com.galvovex.hegangCommon.util.Logger
import org.greenrobot.eventbus.EventBus

/**
 * Serves as the presenter's view, the adapter's row listener and the click listener for the four
 * header views. Every callback reads and writes the same mutable fields below, so the order in
 * which loads and clicks happen decides which row ends up selected.
 */
class LocationActivityK : BaseActivity(), SunColumnsView, LocationAdapter.OnLocationSelectListener, View.OnClickListener {

    /**
     * Taken from the "cid" extra. It is passed to loadSunColumns and, for the bottom tab, parsed
     * with toInt() for IntStringEvent, so it must hold digits there.
     */
    var cid: String = ""
    /**
     * Column ID of the sub-column to preselect, compared with each sub-column's columnID while the
     * grid is built. onClick overwrites it with the ID of a row matching the city.
     */
    var selectID: Int = 0
    /**
     * Scratch value written by the span lookups and returned at once, so it carries no meaning
     * between calls.
     */
    var gridsize: Int = 1
    /**
     * Either "bottom_tab" or "top_tab" when given. It picks the cache key for the saved choice and
     * whether IntStringEvent is posted; any other value skips both.
     */
    var clickFrom: String = ""
    /**
     * Bean of the chosen sub-column, whose columnStyle and imgUrl go into ProfileEvent. It starts
     * as an empty bean, which is what gets sent if nothing sets it.
     */
    var selectColumn: ColumnClassifyResponse.ColumnBean = ColumnClassifyResponse.ColumnBean()
    /**
     * Set when a sub-column's ID equals selectID. Both builders read it once each group's
     * sub-columns are done to decide that group header's state.
     */
    var startSelected: Boolean = false
    /**
     * Guards the fallback in the builders, so that only the first sub-column row is marked when
     * nothing matched selectID.
     */
    var firstSelected: Boolean = false
    var columnsResponse: ColumnClassifyResponse = ColumnClassifyResponse()
    /**
     * Rows for the adapter, one map per grid cell. It holds "type" ("0" for a group header, "1"
     * for a sub-column), "columnName", "columnID", "state" ("1" for selected) and "img"; only
     * initColumnData also adds "style". The adapter holds this same instance, so changes show
     * after notifyDataSetChanged.
     */
    var dataList: ArrayList<HashMap<String, String>> = arrayListOf()
    /**
     * Beans of the type "1" rows, in the same order. They are used to turn a row's columnID string
     * back into its bean.
     */
    var dataColList: ArrayList<ColumnClassifyResponse.ColumnBean> = arrayListOf()
    var locPreImlK: LocationPresenter? = null
    var adapter: LocationAdapter? = null
    /**
     * True once any sub-column name occurs inside locationName.
     */
    var locationState: Boolean = false
    /**
     * Tracks whether the located sub-column is also the selected one. Each located row overwrites
     * it, so the last located row decides.
     */
    var locSelectState: Boolean = false
    var isLocStartState: Boolean = false
    var locationName: String = ""
    /**
     * Status-bar color worked out in initViews. initData reuses it as tv3's text color, so it
     * keeps its zero default unless initViews ran first on API 21 or higher.
     */
    var dialogColor = 0
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Re-marks the rows so that only the tapped sub-column is "1", refreshes the location flags
     * for the hint, saves the choice, posts it and closes. A name match means indexOf finds the
     * column name inside the city: for locationName "Springfield City" and columnName
     * "Springfield", indexOf gives 0, which counts as a match.
     */
    override fun OnLocationItemClick(view: View, position: Int, columnId: String?, columnName: String?) {
        for (map in dataList) {
            if (map.get("type") == "1") {
                if (locationName.indexOf(map.get("columnName")!!) != -1) {
                    locationState = true
                    if (columnId == map.get("columnID")) {
                        locSelectState = true
                        startSelected = true
                        firstSelected = true
                    } else {
                        locSelectState = false
                    }
                } else {
                    if (columnId == map.get("columnID")) {
                        startSelected = true
                        firstSelected = true
                        locSelectState = false
                    }
                }
                // selectColumn is only reassigned when the tapped row was still "0". If the row
                // was already selected, selectColumn keeps whatever bean was set for it earlier.
                if (map.get("columnID") == columnId) {
                    if (map.get("state") == "0") {
                        map.put("state", "1")
                        for (bean in dataColList) {
                            if (map.get("columnID") == bean.columnID.toString()) {
                                selectColumn = bean
                            }
                        }
                    }
                } else {
                    map.put("state", "0")
                }
            }
        }
        // The tapped ID is cached under a key chosen by the tab that opened this screen.
        if (clickFrom == "bottom_tab") {
            mCache.put("selectBottomID", columnId)
        } else if (clickFrom == "top_tab") {
            mCache.put("selectTabID", columnId)
        }
        adapter?.notifyDataSetChanged()
        // Three outcomes for the hint: a located row that is selected shows the "selected" text; a
        // located row that is not selected leaves the hint blank; no located row at all shows the
        // "unselect" text.
        if (locationState && locSelectState) {
            findViewById<TypefaceTextView>(R.id.location_top_tv3).setText(resources.getString(R.string.map_city_selected))
        } else if (locationState && !locSelectState) {
            findViewById<TypefaceTextView>(R.id.location_top_tv3).setText("")
        } else {
            findViewById<TypefaceTextView>(R.id.location_top_tv3).setText(resources.getString(R.string.map_city_unselect))
        }
        // Events are posted before finish(), so listeners get the choice while this screen is
        // still closing.
        EventBus.getDefault().post(SessionInfo.ProfileEvent(columnName, columnId, clickFrom, selectColumn.columnStyle, selectColumn.imgUrl))

        if (clickFrom == "bottom_tab") {
            EventBus.getDefault().post(SessionInfo.IntStringEvent(cid.toInt(), columnName))
        }
        this.finish()
    }

    override fun initArguments(bundle: Bundle?) {
        // A missing "cid" gives the text "null", because toString() is applied to the nullable
        // value.
        cid = bundle?.get("cid").toString()
        if (bundle?.containsKey("selectID")!!) {
            selectID = bundle?.getInt("selectID")!!
        }
        // With no "clickFrom" extra the value is reset to an empty string, which matches neither
        // tab branch elsewhere.
        if (bundle?.containsKey("clickFrom")!!) {
            clickFrom = bundle?.getString("clickFrom").toString()
        } else {
            clickFrom = ""
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_location
    }

    override fun hasToolbarTitle(): Boolean {
        return true
    }

    override fun initViews() {
        setSwipeBackEnable(false)
        //设置当前界面状态栏颜色
        if (Build.VERSION.SDK_INT >= 21) {
            // The translucent flag is added and then cleared, so it ends up off.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets statusBarColor take effect.
            val window: Window = window;
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            val themeGray = themeData.themeGray
            // themeGray 1 picks the grey color, 0 parses the theme's color string, and any other
            // value falls back to the stock theme color. Color.parseColor throws
            // IllegalArgumentException if themeColor is not a valid color string.
            if (themeGray == 1) {
                dialogColor = resources.getColor(R.color.one_key_grey)
            } else if (themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = resources.getColor(R.color.theme_color)
            }
            window.statusBarColor = dialogColor
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * Presenter callback carrying the raw column data. It builds dataList the same way
     * initColumnData does, minus the "style" key, then sets up the grid spans. An empty string
     * leaves every field as it was.
     */
    override fun getSunColumnsX(data: String) {
        if (data != "") {
            columnsResponse = ColumnClassifyResponse.objectFromData(data)
            if (columnsResponse != null) {
                // Each entry is the running row count after a group's rows, which is also the
                // index of the next group header. Example: group A with three shown sub-columns
                // and group B with two give rows A=0, a1..a3=1..3, B=4, b1..b2=5..6, so spanEnds
                // becomes [4, 7].
                var spanEnds: ArrayList<Int> = arrayListOf()
                if (columnsResponse.column != null) {
                    val column = columnsResponse.column
                    // Nothing is built unless the parent reports sub-columns and the list is
                    // non-empty; in that case the existing dataList and dataColList are kept as
                    // they are.
                    if (column.hasSubColumn > 0 && columnsResponse.columns.size > 0) {
                        dataList.clear()
                        dataColList.clear()
                        var spanEnd = 0
                        for (i in columnsResponse.columns) {
                            // Hidden groups add neither a row nor a spanEnds entry, so they shift
                            // no indices.
                            if (i.isHide == 0) {
                                val map: HashMap<String, String> = hashMapOf()
                                map["type"] = "0"
                                map["columnName"] = i.columnName
                                map["columnID"] = "" + i.columnID
                                map["state"] = "0"
                                map["img"] = i.imgUrl
                                dataList.add(map)
                                spanEnd++
                                if (i.columns != null && i.columns.size > 0) {
                                    for (j in i.columns) {
                                        // Only visible sub-columns with one of the three listed
                                        // styles become rows. Filtered-out ones do not advance
                                        // spanEnd, which keeps header positions right.
                                        if (j.isHide == 0 && (j.columnStyle.equals("新闻") || j.columnStyle.equals("新闻icon") || j.columnStyle.equals("生活"))) {
                                            spanEnd++
                                            val mapS: HashMap<String, String> = hashMapOf()
                                            mapS["type"] = "1"

                                            // Same substring test as in OnLocationItemClick. A
                                            // located row that is not preselected sets
                                            // locSelectState back to false.
                                            if (locationName.indexOf(j.columnName) != -1) {
                                                locationState = true
                                                Logger.error("===========selectID==" + selectID, "==============j.columnID===" + j.columnID)
                                                if (selectID == j.columnID) {
                                                    locSelectState = true
                                                    mapS["state"] = "1"
                                                    startSelected = true
                                                    firstSelected = true
                                                    selectColumn = j
                                                } else {
                                                    locSelectState = false
                                                    mapS["state"] = "0"
                                                }
                                            } else {
                                                if (selectID == j.columnID) {
                                                    mapS["state"] = "1"
                                                    locSelectState = false
                                                    startSelected = true
                                                    firstSelected = true
                                                    selectColumn = j
                                                } else {
                                                    mapS["state"] = "0"
                                                }
                                            }
                                            mapS["columnName"] = j.columnName
                                            mapS["columnID"] = "" + j.columnID
                                            mapS["img"] = j.imgUrl
                                            dataList.add(mapS)
                                            dataColList.add(j)
                                        }
                                    }
                                    // startSelected is never reset inside the loop, so headers of
                                    // groups handled before the first match become "1" and every
                                    // later header becomes "0". A group with no sub-column list
                                    // keeps its header at "0".
                                    if (startSelected) {
                                        map["state"] = "0"
                                    } else {
                                        map["state"] = "1"
                                    }
                                }
                                spanEnds.add(spanEnd)
                            }
                        }
                    }
                }
                // Fallback when selectID matched nothing: the first type "1" row is marked and its
                // bean chosen. locationState is cleared so the hint shows the "unselect" text.
                if (!startSelected) {
                    for (map in dataList) {
                        // firstSelected is set after the first type "1" row and is never cleared,
                        // so later rows are skipped. If an earlier load already set it, no row is
                        // marked.
                        if (!firstSelected) {
                            if (map.get("type") == "1") {
                                map["state"] = "1"
                                for (bean in dataColList) {
                                    if (map.get("columnID") == bean.columnID.toString()) {
                                        selectColumn = bean
                                        locationState = false
                                    }
                                }
                                firstSelected = true
                            }
                        }
                    }
                }
                if (locationState && locSelectState) {
                    findViewById<TypefaceTextView>(R.id.location_top_tv3).setText(resources.getString(R.string.map_city_selected))
                } else if (locationState && !locSelectState) {
                    findViewById<TypefaceTextView>(R.id.location_top_tv3).setText("")
                } else {
                    findViewById<TypefaceTextView>(R.id.location_top_tv3).setText(resources.getString(R.string.map_city_unselect))
                }
                if (dataList.size > 0) {
                    // The layout manager is replaced only when there are rows. With an empty list
                    // the RecyclerView keeps whatever layout manager it had.
                    var manager = GridLayoutManager(this, 4)
                    //分组标题独占一行，子栏目每行4个
                    manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                        // Gives header rows the full width of four spans and sub-columns one span
                        // each. With spanEnds [4, 7], position 4 gets 4 and position 5 gets 1. The
                        // loop breaks only on a hit, so a miss leaves 1 from the last pass.
                        override fun getSpanSize(position: Int): Int {
                            if (spanEnds.size > 0) {
                                for (i in 0..spanEnds.size - 1) {
                                    if (position == 0 || position == spanEnds[i]) {
                                        gridsize = 4
                                        break
                                    } else {
                                        gridsize = 1
                                    }
                                }
                            } else {
                                if (position == 0) {
                                    gridsize = 4
                                } else {
                                    gridsize = 1
                                }
                            }
                            return gridsize;
                        }
                    })
                    findViewById<RecyclerView>(R.id.location_bottom_rv).layoutManager = manager;
                }
            }
        }
    }

    override fun showNetError() {

    }

    override fun showError(msg: String?) {

    }

    override fun getToolbarTitleText(): String? {
        return resources.getString(R.string.map_change_city_title)
    }

    /**
     * Builds dataList from the cached columnsResponse rather than from a presenter reply. It
     * follows the same steps as getSunColumnsX but also stores each row's "style", which onClick
     * later puts into ProfileEvent.
     */
    fun initColumnData() {
        if (columnsResponse != null) {
            var spanEnds: ArrayList<Int> = arrayListOf()
            if (columnsResponse.column != null) {
                val column = columnsResponse.column
                if (column.hasSubColumn > 0 && columnsResponse.columns.size > 0) {
                    dataList.clear()
                    dataColList.clear()
                    // indexStart plays the same role as spanEnd in getSunColumnsX: after each
                    // visible group it equals the index of the next header row.
                    var indexStart = 0

                    for (i in columnsResponse.columns) {
                        if (i.isHide == 0) {
                            val map: HashMap<String, String> = hashMapOf()
                            map["type"] = "0"
                            map["columnName"] = i.columnName
                            map["columnID"] = "" + i.columnID
                            map["state"] = "0"
                            map["style"] = i.columnStyle
                            map["img"] = i.imgUrl
                            dataList.add(map)
                            indexStart++
                            if (i.columns != null && i.columns.size > 0) {
                                for (j in i.columns) {
                                    if (j.isHide == 0 && (j.columnStyle.equals("新闻") || j.columnStyle.equals("新闻icon") || j.columnStyle.equals("生活"))) {
                                        indexStart++
                                        val mapS: HashMap<String, String> = hashMapOf()
                                        mapS["type"] = "1"
                                        if (locationName.indexOf(j.columnName) != -1) {
                                            locationState = true
                                            if (selectID == j.columnID) {
                                                locSelectState = true
                                                startSelected = true
                                                firstSelected = true
                                                mapS["state"] = "1"
                                                selectColumn = j
                                            } else {
                                                mapS["state"] = "0"
                                                locSelectState = false
                                            }
                                        } else {
                                            if (selectID == j.columnID) {
                                                startSelected = true
                                                firstSelected = true
                                                locSelectState = false
                                                mapS["state"] = "1"
                                                selectColumn = j
                                            } else {
                                                mapS["state"] = "0"
                                            }
                                        }
                                        mapS["columnName"] = j.columnName
                                        mapS["columnID"] = "" + j.columnID
                                        // The "style" key exists only on rows built here. Rows
                                        // built by getSunColumnsX give null for it.
                                        mapS["style"] = j.columnStyle
                                        mapS["img"] = j.imgUrl
                                        dataList.add(mapS)
                                        dataColList.add(j)
                                    }
                                }
                                // As in getSunColumnsX, startSelected carries across groups, so
                                // header states depend on where the first match sits.
                                if (startSelected) {
                                    map["state"] = "0"
                                } else {
                                    map["state"] = "1"
                                }
                            }
                            spanEnds.add(indexStart)
                        }
                    }
                }
            }
            // Marks the first sub-column row when no preselection matched, unless firstSelected is
            // already set.
            if (!startSelected) {
                for (map in dataList) {
                    if (!firstSelected) {
                        if (map.get("type") == "1") {
                            map["state"] = "1"
                            for (bean in dataColList) {
                                if (map.get("columnID") == bean.columnID.toString()) {
                                    selectColumn = bean
                                    locationState = false

                                }
                            }
                            firstSelected = true
                        }
                    }
                }
            }
            if (locationState && locSelectState) {
                findViewById<TypefaceTextView>(R.id.location_top_tv3).setText(resources.getString(R.string.map_city_selected))
            } else if (locationState && !locSelectState) {
                findViewById<TypefaceTextView>(R.id.location_top_tv3).setText("")
            } else {
                findViewById<TypefaceTextView>(R.id.location_top_tv3).setText(resources.getString(R.string.map_city_unselect))
            }
            if (dataList.size > 0) {
                var manager = GridLayoutManager(this, 4)
                //分组标题独占一行，子栏目每行4个
                manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    // Same span rule as in getSunColumnsX: header indices come from spanEnds, and
                    // position 0 is always a header.
                    override fun getSpanSize(position: Int): Int {
                        if (spanEnds.size > 0) {
                            for (i in 0..spanEnds.size - 1) {
                                if (position == 0 || position == spanEnds[i]) {
                                    gridsize = 4
                                    break
                                } else {
                                    gridsize = 1
                                }
                            }
                        } else {
                            if (position == 0) {
                                gridsize = 4
                            } else {
                                gridsize = 1
                            }
                        }
                        return gridsize;
                    }
                })
                findViewById<RecyclerView>(R.id.location_bottom_rv).layoutManager = manager;
            }
        }
    }

    /**
     * First fills the location header, then loads columns from the cache or the presenter, and
     * finally attaches the adapter and click listeners. A cached load calls initColumnData before
     * the adapter exists, so the adapter is created over an already filled dataList.
     */
    override fun initData() {
        findViewById<TypefaceTextView>(R.id.location_top_tv3).setTextColor(dialogColor)
        // A city that LocationUtil already knows is shown at once, with no permission check.
        if (!StringUtils.isEmpty(LocationUtil.getCity())) {
            locationName = LocationUtil.getCity()
            findViewById<TypefaceTextView>(R.id.location_top_tv1).setText(locationName)
            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.VISIBLE
            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
            isLocStartState = true

        } else {
            // On API 23 and up, lookup starts only when both fine and coarse permission are
            // missing. If either one is granted, a known city is shown; otherwise initLocation
            // runs.
            if (Build.VERSION.SDK_INT >= 23) {
                var mLocPermission = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                var mlocPermission1 = checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                // The progress bar and the "searching" text stay up until initLocation's callbacks
                // replace them.
                if (mLocPermission != PackageManager.PERMISSION_GRANTED && mlocPermission1 != PackageManager.PERMISSION_GRANTED) {
                    findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.VISIBLE
                    findViewById<TypefaceTextView>(R.id.location_top_tv1).setText(resources.getString(R.string.map_search_location))
                    findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                    findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                    isLocStartState = false
                    initLocation()
                } else {
                    if (!StringUtils.isEmpty(LocationUtil.getCity())) {
                        locationName = LocationUtil.getCity()
                        findViewById<TypefaceTextView>(R.id.location_top_tv1).setText(locationName)
                        findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.VISIBLE
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
                        isLocStartState = true

                    } else {
                        initLocation()
                    }
                }
            } else {
                // Below API 23 only fine location is checked. When it is granted but no city is
                // known, the header is left as laid out.
                val permission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.VISIBLE
                    findViewById<TypefaceTextView>(R.id.location_top_tv1).setText(resources.getString(R.string.map_search_location))
                    findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                    findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                    isLocStartState = false
                    initLocation()
                } else {
                    if (!StringUtils.isEmpty(LocationUtil.getCity())) {
                        locationName = LocationUtil.getCity()
                        findViewById<TypefaceTextView>(R.id.location_top_tv1).setText(locationName)
                        findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.VISIBLE
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
                        isLocStartState = true
                    }
                }
            }
        }

        // The bottom tab reads "localTabBean" and the top tab reads "localBean". A cached response
        // with no columns falls back to a presenter request for cid.
        if (clickFrom == "bottom_tab" && mCache.getAsObject("localTabBean") != null) {
            // The cast assumes the cache holds a ColumnClassifyResponse under that key; any other
            // type throws ClassCastException here.
            columnsResponse = mCache.getAsObject("localTabBean") as ColumnClassifyResponse
            if (columnsResponse != null && columnsResponse.columns.size <= 0) {
                locPreImlK = LocationPresenter(this)
                locPreImlK?.loadSunColumns(cid)
            } else {
                initColumnData()
            }
        } else if (clickFrom == "top_tab" && mCache.getAsObject("localBean") != null) {
            columnsResponse = mCache.getAsObject("localBean") as ColumnClassifyResponse
            if (columnsResponse != null && columnsResponse.columns.size <= 0) {
                locPreImlK = LocationPresenter(this)
                locPreImlK?.loadSunColumns(cid)
            } else {
                initColumnData()
            }
        } else {
            // With no tab or no cache entry, the presenter is asked and the grid is filled later
            // in getSunColumnsX.
            locPreImlK = LocationPresenter(this)
            locPreImlK?.loadSunColumns(cid)
        }
        // The adapter gets the dataList instance itself, so later rebuilds and state changes reach
        // it without a new adapter.
        adapter = LocationAdapter(dataList, this@LocationActivityK)
        findViewById<RecyclerView>(R.id.location_bottom_rv).adapter = adapter
        findViewById<ImageView>(R.id.location_top_img).setOnClickListener(this)
        findViewById<TypefaceTextView>(R.id.location_top_tv1).setOnClickListener(this)
        findViewById<TypefaceTextView>(R.id.location_top_tv2).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.location_top_rly).setOnClickListener(this)
        // Rows report taps to OnLocationItemClick, while header taps go to onClick.
        adapter?.setOnLocationItemClickListener(this)
    }

    /**
     * Asks for coarse and fine location through checkPermissions. On grant it starts LocationUtil
     * and shows the city; on denial it sends the user toward settings and then shows the "no
     * location" text.
     */
    fun initLocation() {
        checkPermissions(object : PermissionActivity.PermissionCallback {
            override fun onGranted() {
                LocationUtil(ReaderApplication.applicationContext).startLocation()
                // getCity is read right after startLocation. If the city is not there yet, the
                // header shows "no location" with the progress bar while waiting.
                locationName = LocationUtil.getCity()
                if (StringUtils.isEmpty(LocationUtil.getCity())) {
                    findViewById<TypefaceTextView>(R.id.location_top_tv1).setText(resources.getString(R.string.map_no_location))
                    findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                    findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.VISIBLE
                    // Reads the city once more after 5000 ms on the thread's looper and shows it,
                    // hiding the progress bar, whether or not a city has arrived by then.
                    Handler().postDelayed({
                        locationName = LocationUtil.getCity()
                        findViewById<TypefaceTextView>(R.id.location_top_tv1).setText(locationName)
                        findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.VISIBLE
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE
                    }, 5000)
                } else {
                    findViewById<TypefaceTextView>(R.id.location_top_tv1).setText(locationName)
                    findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.VISIBLE
                    findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE
                }
            }

            override fun onDenied() {
                onPermissionsGoSetting(getString(R.string.location))
                // The "no location" text and the hidden progress bar are applied 5000 ms after the
                // settings prompt is shown.
                Handler().postDelayed({
                    findViewById<TypefaceTextView>(R.id.location_top_tv1).setText(resources.getString(R.string.map_no_location))
                    findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                    findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE
                }, 5000)
            }
        }, resources.getString(R.string.location), Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun showException(msg: String?) {

    }

    /**
     * Header taps have two meanings. When the header reads "no location", the tap retries lookup;
     * otherwise it tries to select the grid row whose name occurs in the current city.
     */
    override fun onClick(v: View?) {
        val id: Int? = v?.id
        if (id == R.id.location_top_img || id == R.id.location_top_rly || id == R.id.location_top_tv2 || id == R.id.location_top_tv1) {
            // The retry is keyed on the header's text matching the "no location" string, so any
            // other header text takes the selection path.
            if (findViewById<TypefaceTextView>(R.id.location_top_tv1).getText() == resources.getString(R.string.map_no_location)) {
                findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.VISIBLE
                findViewById<TypefaceTextView>(R.id.location_top_tv1).setText(resources.getString(R.string.map_search_location))
                findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                // Starts lookup again and reads the city right away. When none is known yet, the
                // header waits 5000 ms before showing locationName and hiding the progress bar.
                LocationUtil(ReaderApplication.applicationContext).startLocation()
                locationName = LocationUtil.getCity()
                if (StringUtils.isEmpty(LocationUtil.getCity())) {
                    findViewById<TypefaceTextView>(R.id.location_top_tv1).setText(resources.getString(R.string.map_no_location))
                    findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                    findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.VISIBLE
                    Handler().postDelayed({
                        findViewById<TypefaceTextView>(R.id.location_top_tv1).setText(locationName)
                        findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.VISIBLE
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE
                    }, 5000)
                } else {
                    findViewById<TypefaceTextView>(R.id.location_top_tv1).setText(locationName)
                    findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.VISIBLE
                    findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE
                }
            } else {
                // A row whose name occurs in locationName is marked, stored in selectID, posted
                // through ProfileEvent (and IntStringEvent for the bottom tab), and the screen is
                // finished.
                if (dataList.size > 0) {
                    for (map in dataList) {
                        if (map.get("type").toString() == "1") {
                            if (locationName.indexOf(map.get("columnName").toString()) != -1) {
                                startSelected = true
                                firstSelected = true
                                map["state"] = "1"
                                locationState = true
                                locSelectState = true
                                // columnID is stored as a decimal string by the builders, so
                                // toInt() gets back the number that was written.
                                selectID = map.get("columnID")!!.toInt()
                                EventBus.getDefault().post(SessionInfo.ProfileEvent(map.get("columnName").toString(), map.get("columnID"), clickFrom, map.get("style"), map.get("img")))
                                if (clickFrom == "bottom_tab") {
                                    EventBus.getDefault().post(SessionInfo.IntStringEvent(cid.toInt(), map.get("columnName").toString()))
                                }
                                this.finish()
                            } else {
                                // A row that is not located keeps "1" only when it is the current
                                // selectID, and any other row is cleared.
                                if (selectID == map.get("columnID")?.toInt()) {
                                    map["state"] = "1"
                                    locSelectState = false
                                } else {
                                    map["state"] = "0"
                                }
                            }
                        }
                    }
                    if (clickFrom == "bottom_tab") {
                        // This saves selectID, which holds the matched location column if any. When
                        // nothing matched, that keeps the previous choice.
                        mCache.put("selectBottomID", selectID.toString())
                    } else if (clickFrom == "top_tab") {
                        mCache.put("selectTabID", selectID.toString())
                    }
                }
                // Redraws the rows with the new states when no located row closed the screen, then
                // resets the hint with the same three-way rule as the other paths.
                adapter?.notifyDataSetChanged()
                if (locationState && locSelectState) {
                    findViewById<TypefaceTextView>(R.id.location_top_tv3).setText(resources.getString(R.string.map_city_selected))
                } else if (locationState && !locSelectState) {
                    findViewById<TypefaceTextView>(R.id.location_top_tv3).setText("")
                } else {
                    findViewById<TypefaceTextView>(R.id.location_top_tv3).setText(resources.getString(R.string.map_city_unselect))
                }
            }
        }

    }
}
