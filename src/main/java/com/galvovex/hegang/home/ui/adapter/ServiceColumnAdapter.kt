/*
 * Turns a list of string maps into three kinds of RecyclerView rows: section titles, single-column
 * items, and two-column items chosen when "showclo" is "2". Each title shows its "column" text and
 * a bar in the theme colour, and the divider above it is hidden on the first row. Each item shows
 * its "column" text and loads an icon from "url" with Glide, turned greyscale when themeGray is 1.
 * Clicks report the row view, its position, and either the title type or the item type to the
 * listener. The listener must be registered before rows bind for their clicks to be wired.
 */
package com.galvovex.hegang.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.common.AppPaths
import com.galvovex.hegang.util.BitmapUtils
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegangCommon.util.ImageUtil
import java.io.File

class ServiceColumnAdapter(list: ArrayList<HashMap<String, String>>, context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: OnItemClickListener? = null
    private var data: ArrayList<HashMap<String, String>>? = null
    private var context: Context? = null
    private val titleViewType = 0
    private val itemViewType = 1
    /**
     * This type is for rows with type "1" and showclo "2", which use the two-column layout and its
     * alternating dividers.
     */
    private val item2ViewType = 2
    /**
     * The inflater is created once from the constructor context and reused for every view holder.
     */
    private var inflater: LayoutInflater? = null
    private var theme: ThemeData? = null

    init {
        this.inflater = LayoutInflater.from(context)
        this.data = list
        this.context = context
        this.theme = ReaderApplication.applicationContext as ThemeData
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, itemType: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder?
        if(viewType == titleViewType){
            val view: View = inflater!!.inflate(R.layout.service_column_title, parent, false)
            holder = ServiceColumnTitleViewHolder(view)
        }else if(viewType == itemViewType){
            val view: View = inflater!!.inflate(R.layout.service_column_item, parent, false)
            holder = ServiceColumnItemLinearViewHolder(view)
        }else if(viewType == item2ViewType){
            val view: View = inflater!!.inflate(R.layout.service_column_item2, parent, false)
            holder = ServiceColumnItemViewHolder(view)
        }else{
            val view: View = inflater!!.inflate(R.layout.service_column_title, parent, false)
            holder = ServiceColumnTitleViewHolder(view)
        }
        if (theme != null && !StringUtils.isEmpty(theme!!.placeholderImg) && File(AppPaths.rootDir + "/bitmap_md169.png").exists()) {
            val drawable = BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md169.png"))
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val drawable = context!!.resources.getDrawable(R.drawable.new_list_nomal_item_image_big)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == titleViewType) {
            val titleViewHolder = holder as ServiceColumnTitleViewHolder

            // The first row hides its divider so the list does not open with a line above the
            // first title.
            if(position == 0){
                titleViewHolder.divider.visibility = View.GONE
            }else{
                titleViewHolder.divider.visibility = View.VISIBLE
            }

            titleViewHolder.titleText.text = data!![position]["column"]

            //主题色
            if (theme!!.themeGray == 1) {
                //灰色
                titleViewHolder.titleBar.setBackgroundColor(context!!.resources.getColor(R.color.one_key_grey))
            } else {
                // Every themeGray value other than 1, including 0, parses themeColor. There is no
                // resource fallback here.
                titleViewHolder.titleBar.setBackgroundColor(Color.parseColor(theme!!.themeColor))
            }

            if (listener != null) {
                titleViewHolder.layout.setOnClickListener {
                    // A title click passes titleViewType through getTitleType, so the listener can
                    // compare the value against getTitleType.
                    listener!!.onItemClick(titleViewHolder.itemView, position, getTitleType())
                }
            }
        } else {
            if (viewType == itemViewType) {
                val viewHolder = holder as ServiceColumnItemLinearViewHolder
                viewHolder.titleText.text = data!![position]["column"]
                val glide = Glide.with(context!!)
                // The placeholder drawable shows until Glide finishes loading. dontAnimate stops a
                // fade, so the icon swaps in directly.
                glide.load(data!![position]["url"]).placeholder(context!!.resources.getDrawable(R.drawable.ic_topic_discuss_image11)).dontAnimate().into(holder.icon)
                // When the theme is grey, the greyscale filter is applied on every bind right
                // after the load is started.
                if (theme!!.themeGray == 1) ImageUtil.toGrayscale(viewHolder.icon)
                if (listener != null) {
                    viewHolder.layout.setOnClickListener {
                        // Both item layouts report itemViewType, so the listener cannot tell a
                        // single-column click from a two-column click by type alone.
                        listener!!.onItemClick(viewHolder.itemView, position, getItemType())
                    }
                }
            } else if (viewType == item2ViewType) {
                val viewHolder = holder as ServiceColumnItemViewHolder
                viewHolder.titleText.text = data!![position]["column"]
                val glide = Glide.with(context!!)
                glide.load(data!![position]["url"]).placeholder(context!!.resources.getDrawable(R.drawable.ic_topic_discuss_image11)).dontAnimate().into(holder.icon)
                if (theme!!.themeGray == 1) ImageUtil.toGrayscale(viewHolder.icon)
                if (listener != null) {
                    viewHolder.layout.setOnClickListener {
                        listener!!.onItemClick(viewHolder.itemView, position, getItemType())
                    }
                }
                // Parity counts every adapter position, titles included. Position 4 shows
                // secondDivider, and position 3 shows firstDivider.
                if(position % 2 == 0){
                    viewHolder.secondDivider.visibility = View.VISIBLE
                    viewHolder.firstDivider.visibility = View.GONE
                }else{
                    viewHolder.firstDivider.visibility = View.VISIBLE
                    viewHolder.secondDivider.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A row stays a title unless its "type" is "1". Then showclo "2" gives item2ViewType and any
     * other showclo gives itemViewType. A type "1" row must contain "showclo", because !! throws a
     * NullPointerException when the key is absent.
     */
    override fun getItemViewType(position: Int): Int {
        var typeViewType = titleViewType
        if (data!![position].containsKey("type") && data!![position]["type"].equals("0")) {
            typeViewType = titleViewType
        }
        if (data!![position].containsKey("type") && data!![position]["type"].equals("1") && !data!![position]["showclo"]!!.equals("2")){
            typeViewType = itemViewType
        }
        if(data!![position].containsKey("type") && data!![position]["type"].equals("1") && data!![position]["showclo"]!!.equals("2")){
            typeViewType = item2ViewType
        }
        return typeViewType
    }

    override fun getItemCount(): Int {
        return data!!.size
    }

    /**
     * Exposes the item constant so that a listener can compare it with the itemType it receives.
     */
    fun getItemType(): Int {
        return itemViewType
    }

    fun getTitleType(): Int {
        return titleViewType
    }

    fun getListener(): ServiceColumnAdapter.OnItemClickListener? {
        return listener
    }


}
