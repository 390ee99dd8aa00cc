/*
 * Renders a list of string maps as RecyclerView rows. A row whose "type" is "1" becomes a small
 * selectable item, and any other row becomes a large title. A small item with "state" "1" is drawn
 * as selected: white text on a rounded fill coloured by the app theme. Other small items get grey
 * text on the unselected drawable. Tapping a small item reports its position, columnID and
 * columnName to the registered listener. The listener is checked at bind time, so it should be set
 * before rows are bound.
 */
package com.galvovex.hegang.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData

class LocationAdapter(list: ArrayList<HashMap<String, String>>, context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These view-type constants mirror the "type" values in the data: "0" for a title and "1" for
     * an item.
     */
    private val titleViewType = 0
    private val itemViewType = 1
    private var listener: OnLocationSelectListener? = null
    private var data: ArrayList<HashMap<String, String>>? = null
    private var context: Context? = null
    private var theme: ThemeData? = null
    /**
     * This field is shared across binds and recomputed on every selected bind, so it never carries
     * a stale colour into a later row.
     */
    private var selectedColor: Int = 0

    init {
        this.data = list
        this.context = context
        // The application context must implement ThemeData, because the Kotlin as cast throws
        // ClassCastException otherwise.
        this.theme = ReaderApplication.applicationContext as ThemeData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder?
        if (titleViewType == viewType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_location_large, parent, false) as View
            holder = LargeLocationViewHolder(view)
        } else if (itemViewType == viewType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_location_small, parent, false) as View
            holder = SmallLocationViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_location_large, parent, false) as View
            holder = LargeLocationViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == titleViewType) {
            val largeLocationViewHolder = holder as LargeLocationViewHolder
            // If the map has no "columnName", toString on the null value shows the text "null".
            largeLocationViewHolder.textView.text = data!!.get(position).get("columnName").toString()
        } else if (viewType == itemViewType) {
            val smallLocationViewHolder = holder as SmallLocationViewHolder
            smallLocationViewHolder.textView.text = data!!.get(position).get("columnName").toString()
            // Only the exact string "1" marks a row as selected. A missing key or any other value
            // falls to the unselected branch.
            if (data!!.get(position).get("state") == "1") {
                smallLocationViewHolder.textView.setTextColor(context!!.resources.getColor(R.color.white))
                // themeGray 1 picks the grey resource and 0 parses themeColor, for example
                // "#FF0000". Any other value uses the theme_color resource. Color.parseColor
                // throws IllegalArgumentException if themeColor cannot be parsed.
                when {
                    theme!!.themeGray == 1 -> {
                        //灰色主题
                        selectedColor = context!!.resources.getColor(R.color.one_key_grey)
                    }
                    theme!!.themeGray == 0 -> {
                        //主题色
                        selectedColor = Color.parseColor(theme!!.themeColor)
                    }
                    else -> {
                        //默认主题
                        selectedColor = context!!.resources.getColor(R.color.theme_color)
                    }
                }
                // The fill and the 1px stroke use the same colour, so the border blends into a
                // solid rounded chip with a 4px corner radius.
                val drawable = GradientDrawable()
                drawable.setColor(selectedColor)
                drawable.cornerRadius = 4f
                drawable.setStroke(1, selectedColor)
                smallLocationViewHolder.textView.setBackgroundDrawable(drawable)
            } else {
                smallLocationViewHolder.textView.setTextColor(context!!.resources.getColor(R.color.text_color_666))
                smallLocationViewHolder.textView.setBackgroundDrawable(context!!.resources.getDrawable(R.drawable.location_unselect_bg))
            }
            // The click handler is attached only if a listener already exists when the row binds.
            // Rows bound earlier stay inert until they are bound again.
            if (listener != null) {
                // The position is captured at bind time, while columnID and columnName are read
                // from getData when the click happens.
                smallLocationViewHolder.textView.setOnClickListener { getListener()?.OnLocationItemClick(smallLocationViewHolder.textView, position, getData().get(position).get("columnID"), getData().get(position).get("columnName")) }
            }
        }
    }

    /**
     * A row starts as a title and becomes an item only when "type" equals "1". For example,
     * {"type":"1"} gives 1, while {"type":"2"} or a map with no type gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        var typeViewType = titleViewType
        if (data!![position].containsKey("type")) {
            if (data!![position]["type"] == "0") {
                typeViewType = titleViewType
            }
        }

        if (data!![position].containsKey("type")) {
            if (data!![position]["type"] == "1") {
                typeViewType = itemViewType
            }
        }

        return typeViewType
    }

    override fun getItemCount(): Int {
        return data!!.size
    }

    fun setOnLocationItemClickListener(listener: OnLocationSelectListener) {
        this.listener = listener
    }

    fun getListener(): OnLocationSelectListener? {
        return listener
    }

    fun getData(): ArrayList<HashMap<String, String>> {
        return data!!
    }

    /**
     * columnId and columnName are nullable because they are read from the map, which may not hold
     * those keys.
     */
    interface OnLocationSelectListener {
        fun OnLocationItemClick(view: View, position: Int, columnId: String?, columnName: String?)
    }

    /**
     * This holder is used for title rows and as the fallback for unknown view types.
     */
    class LargeLocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.location_large_tv)
    }

    /**
     * This holder is used for type "1" rows, whose text view carries the selection background and
     * the click handler.
     */
    class SmallLocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.location_small_tv)
    }
}
