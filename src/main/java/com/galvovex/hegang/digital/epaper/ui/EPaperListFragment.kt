/*
 * Shows one e-paper issue as a scrollable list of section headers and article rows, with a popup
 * that jumps to a chosen section. On resume it asks EPaperRepository for the cached paper list,
 * fetching it first when the cache is empty. It then loads the layouts of one paper and date and
 * flattens them into the adapter's rows. That pass also builds posList, the header positions the
 * section popup uses to scroll. A sticky EventBus flag can make the next successful load scroll
 * back to the top. All repository callbacks check that the fragment still has a view before
 * touching it.
 */
package com.galvovex.hegang.digital.epaper.ui

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.common.SessionInfo
import com.galvovex.hegang.digital.PaperFragment
import com.galvovex.hegang.digital.adapter.NewsListAdapter
import com.galvovex.hegang.digital.callback.EPaperRepository
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.digital.click.ClickUtil
import com.galvovex.hegang.digital.epaper.bean.EPaperLayoutResponse
import com.galvovex.hegang.digital.epaperhistory.bean.EPaperResponse
import com.galvovex.hegang.util.CommonUtils
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegang.widget.AutoScrollListView
import com.galvovex.hegang.widget.SectionPopupWindow
import com.galvovex.hegangCommon.util.ToastUtil

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EPaperListFragment : PaperFragment(), View.OnClickListener {

    /**
     * onResume calls loadPapers with the current selection for as long as this stays false.
     */
    var loaded = false
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    var dateView: TextView? = null
    private var selectItemView: TextView? = null
    private var retryLayout: LinearLayout? = null
    private var titleLayout: RelativeLayout? = null
    private var logoView: ImageView? = null
    var listView: AutoScrollListView? = null
    var adapter: NewsListAdapter? = null
    var needsRefresh = false
    /**
     * Holds the selection as "id:date", or empty to mean the first cached paper with no date.
     */
    var currentDate = ""
    private var textColor: Int = 0

    /**
     * Messages with what 1 or 2 show the network-failure toast; any other code is ignored.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1, 2 -> ToastUtil.showShort(ReaderApplication.applicationContext, resources.getString(R.string.base_net_fail_tips))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registering here delivers the last sticky FlagEvent right away, so needsRefresh can be set
     * before the first load; onDestroy unregisters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentContainer = inflater.inflate(R.layout.fragment_epaperlist, container, false) as RelativeLayout
        titleLayout = contentContainer.findViewById(R.id.epaper_list_title)
        titleLayout?.setOnClickListener(this)

        listView = contentContainer.findViewById(R.id.epaperlist_lv)
        dateView = contentContainer.findViewById(R.id.main_date)
        selectItemView = contentContainer.findViewById(R.id.tv_epaperlist_selectitem)
        retryLayout = contentContainer.findViewById(R.id.retry_layout)

        logoView = contentContainer.findViewById(R.id.logo_epaper)

        adapter = NewsListAdapter()
        listView?.adapter = adapter

        // This writes to the shared application ThemeData, so with no custom color the fallback
        // value 2 also applies to later readers and the default theme color is used.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2
        }

        // Value 1 selects grey, 0 parses the custom themeColor string, and any other value uses
        // the app's theme color.
        textColor = when {
            themeData.themeGray == 1 -> resources.getColor(R.color.one_key_grey)
            themeData.themeGray == 0 -> Color.parseColor(themeData.themeColor)
            else -> resources.getColor(R.color.theme_color)
        }
        dateView?.setTextColor(textColor)
        selectItemView?.setTextColor(textColor)
        return contentContainer
    }

    var layoutResponse = EPaperLayoutResponse()

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loadPapers(currentDate)
        }
    }

    override fun initPaperLayout() {
        // This runs from async callbacks, so it exits when the view is already destroyed.
        if (view == null) return
        super.initPaperLayout()
        // In grey mode the logo is turned grey by setting color saturation to zero.
        if (themeData.themeGray == 1) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            logoView?.colorFilter = ColorMatrixColorFilter(matrix)
        }
        retryLayout?.setOnClickListener(this)
    }

    /**
     * Each row is a map: type 0 is a section header with "name"; type 1 is an article with title,
     * pic1, id, curl and version.
     */
    val items = ArrayList<HashMap<String, Any>>()   /*数据源*/
    var popupWindow: SectionPopupWindow? = null
    /**
     * Holds one entry per non-empty section: its "name", plus "sum", the header's row index in
     * items stored as a string.
     */
    val posList = ArrayList<HashMap<String, String>>()


    //遍历报纸布局
    fun loadPapers(dataStr: String) {
        currentDate = dataStr
        val repository = EPaperRepository.getInstance()
        val epaperHistory = repository.getCachedPapers()
        // With no cached papers, refreshPapers fetches them. Its success callback re-enters
        // loadPapers with the same currentDate once the cache holds papers.
        if (epaperHistory == null || epaperHistory.papers == null || epaperHistory.papers!!.size <= 0) {
            setLoading(false)
            refreshPapers()
            return
        }
        // By default the first cached paper is used with an empty date.
        var eID = epaperHistory.papers!![0].id.toString() + ""
        var eDate = ""
        if (!TextUtils.isEmpty(dataStr)) {
            // Trailing empty parts are dropped, so "7:x" gives eID "7" and eDate "x", while "7" or
            // "7:" yields one part and keeps the defaults.
            var arrayOfString = dataStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (arrayOfString.size >= 2) {
                eID = arrayOfString[0]
                eDate = arrayOfString[1]
            }
        }
        EPaperRepository.getInstance().loadLayouts(eID, eDate, object : LoadCallback<EPaperLayoutResponse> {
            override fun onStart() {
                setLoading(true)
            }

            override fun onSuccess(response: EPaperLayoutResponse?) {
                // A view that is gone means the response came after the fragment's view was
                // destroyed, so it is dropped.
                if (view == null) return
                hidePaperLayout()
                setLoading(false)
                response?.let {
                    dateView?.text = "${it.date}  ${getWeekday(it.date)}"
                    layoutResponse = it
                    // Both lists are cleared before rebuilding so that repeated loads replace rows
                    // instead of appending to them.
                    items.clear()
                    posList.clear()
                    if (it.layouts != null && it.layouts!!.size > 0) {
                        // num is the row index the next section header will take in items.
                        var num = 0
                        for (n in 0 until it.layouts!!.size) {
                            val item = HashMap<String, Any>()
                            val indexItem = HashMap<String, String>()
                            // Sections with no articles get no header, no posList entry and do not
                            // advance num.
                            if (it.layouts!![n].list == null || it.layouts!![n].list!!.size <= 0) {
                                continue
                            }
                            item["name"] = it.layouts!![n].name
                            item["type"] = 0
                            indexItem["sum"] = "" + num
                            indexItem["name"] = it.layouts!![n].name
                            // Each section takes one header row plus its articles: with sections
                            // of 3 and 2 articles, the first header gets sum 0 and num becomes 4,
                            // then the second gets sum 4 and num becomes 7.
                            num = num + 1 + (it.layouts!![n].list?.size ?: 0)
                            items.add(item)
                            posList.add(indexItem)
                            it.layouts!![n].list?.let {
                                for (i in 0 until it.size) {
                                    val item = HashMap<String, Any>()
                                    item["type"] = 1
                                    item["title"] = it[i].title
                                    item["pic1"] = it[i].pic1
                                    item["id"] = it[i].id
                                    item["curl"] = it[i].curl
                                    item["version"] = it[i].version
                                    items.add(item)
                                }
                            }
                        }
                    }
                    adapter?.setData(items, activity as Context)
                    adapter?.notifyDataSetChanged()
                    // The sticky refresh flag scrolls to the top once after a successful load and
                    // is then cleared.
                    if (needsRefresh) {
                        listView?.smoothScrollToPositionFromTop(0, 0)
                        needsRefresh = false
                    }
                }
            }

            // On failure the spinner stops and initPaperLayout re-attaches the retry click
            // listener.
            override fun onError(response: EPaperLayoutResponse?) {
                setLoading(false)
                initPaperLayout()
            }
        })
    }

    /**
     * Index 0 is blank because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
     */
    var weekdays: Array<String> = arrayOf("", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
    fun getWeekday(timeStr: String): String {
        return try {
            val strs = timeStr.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Input that does not split into exactly three dash-separated parts gives an empty
            // weekday.
            if (strs.size != 3) return ""
            val year = Integer.valueOf(strs[0])
            val month = Integer.valueOf(strs[1])
            val day = Integer.valueOf(strs[2])
            val calendar = Calendar.getInstance()
            // Calendar months are zero-based, hence month - 1; the calendar is lenient by default,
            // so out-of-range days roll over instead of failing.
            calendar.set(year, month - 1, day)
            val weekdayIndex = calendar.get(Calendar.DAY_OF_WEEK)
            weekdays[weekdayIndex]
        } catch (e: Exception) {
            // On a number-parse failure the exception's text is returned and shown next to the
            // date.
            e.toString()
        }
    }

    override fun onClick(v: View?) {

        // Taps that come too fast after the previous one are ignored for both targets.
        if (ClickUtil.isFastClick()) return

        when (v?.id) {
            R.id.retry_layout -> {
                // The retry panel is hidden before the reload; a failed reload goes through
                // initPaperLayout again.
                retryLayout?.setVisibility(View.GONE)
                loadPapers(currentDate)
            }
            R.id.epaper_list_title -> {
                // location[1] is the selector's on-screen y position, which the popup is given
                // when it is built.
                val location = IntArray(2)
                selectItemView?.getLocationOnScreen(location)
                // The popup is built only on the first tap, with this fragment's posList list
                // object, and is reused afterwards.
                if (popupWindow == null) {
                    popupWindow = SectionPopupWindow(activity, SectionItemClickListener(), CommonUtils.dpToPx(context,
                        100f), location[1], posList)
                    // Losing focus dismisses the popup, so tapping outside it closes it.
                    popupWindow?.contentView?.setOnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            popupWindow?.dismiss()
                        }
                    }
                }
                popupWindow?.isFocusable = true
                popupWindow?.showAsDropDown(selectItemView, 0, 0)
                popupWindow?.update()
            }
        }
    }


    inner class SectionItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            // A tap before any sections are loaded does nothing.
            if (posList.size <= 0) return
            // The stored "sum" is parsed back to a row index and scrolled to 200 px below the top
            // over 500 ms, then also selected directly.
            requireView().findViewById<AutoScrollListView>(R.id.epaperlist_lv).smoothScrollToPositionFromTop(posList.get(position).get("sum")!!.toInt(), 200, 500)
            requireView().findViewById<AutoScrollListView>(R.id.epaperlist_lv).setSelection(posList.get(position).get("sum")!!.toInt())
            requireView().findViewById<AutoScrollListView>(R.id.epaperlist_lv).isSelected = true
            popupWindow?.dismiss()
        }
    }

    /**
     * This does nothing once the fragment's view no longer exists.
     */
    fun setLoading(loading: Boolean) {
        // The elvis return covers both a missing view and a missing progress bar.
        val progressBar: ProgressBar = view?.findViewById<MaterialProgressBar>(R.id.pro_newslist) ?: return
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun refreshPapers() {
        EPaperRepository.getInstance().loadPapers( object : LoadCallback<EPaperResponse> {
            override fun onStart() {
                setLoading(true)
            }

            override fun onSuccess(result: EPaperResponse) {
                // Success is judged by the repository cache, not by result; a cache that is still
                // empty ends loading here instead of fetching again.
                val cached = EPaperRepository.getInstance().getCachedPapers()
                if (cached == null || cached.papers == null || cached.papers!!.size <= 0) {
                    setLoading(false)
                    initPaperLayout()
                    return
                }
                loadPapers(currentDate)
            }

            override fun onError(result: EPaperResponse) {
                setLoading(false)
                initPaperLayout()
            }

        })
    }


    /**
     * Runs on the main thread; since the event is sticky, the last posted flag also reaches a
     * newly registered fragment.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun paperListRefreshEV(paperRefreshME: SessionInfo.FlagEvent) {
        needsRefresh = paperRefreshME.flag
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
