/*
 * Binds a list of news entries, each a string-keyed map, to two row layouts for a ListView: column
 * rows with a tinted icon and a name, and article rows with a title, an optional Glide thumbnail
 * and a read or unread title colour. setData must run before the list is shown, because it
 * supplies both the rows and the Context that getView uses with non-null assertions. getView picks
 * the row kind through getItemViewType, inflates a row or reuses one whose holder is kept as its
 * view tag, and stores that holder in a field that the rest of the call reads. Tapping an article
 * row opens the detail activity with the entry's fields in a Bundle.
 */
package com.galvovex.hegang.digital.adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.common.AppPaths
import com.galvovex.hegang.common.ReadStatusHelper
import com.galvovex.hegang.digital.click.ClickUtil
import com.galvovex.hegang.digital.epaper.ui.EpaperNewsDetailService
import com.galvovex.hegang.util.BitmapUtils
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegangCommon.util.ImageUtil
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class NewsListAdapter : BaseAdapter() {
    private var context: Context? = null
    private val columnViewType = 0
    private val listViewType = 1
    private var columnHolder: ColumnItemHolder? = null
    private var listHolder: ListItemHolder? = null
    /**
     * Read once at construction by casting the application context, so a ClassCastException is
     * thrown if the application object is not a ThemeData.
     */
    private val theme: ThemeData
    /**
     * setData replaces this reference without copying, and getNewsList hands out the same list, so
     * a caller's changes show up the next time rows are bound.
     */
    private var newsList: ArrayList<HashMap<String, Any>> = ArrayList()
    private var placeholderDrawable: Drawable? = null

    init {
        theme = ReaderApplication.applicationContext as ThemeData
    }

    fun getContext(): Context? {
        return context
    }

    /**
     * Returns whichever article row was bound most recently, not the holder for any given
     * position.
     */
    fun getListHolder(): ListItemHolder? {
        return listHolder
    }

    fun getNewsList(): ArrayList<HashMap<String, Any>> {
        return newsList
    }

    override fun getCount(): Int {
        return newsList.size
    }

    override fun getItem(position: Int): Any {
        return newsList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Must stay equal to the number of distinct values getItemViewType returns, because ListView
     * keeps a separate pool of recycled views for each type.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * The when compares with equals, so only the Integers 0 and 1 select a type; a missing key, a
     * Long 1L or the String "1" all fall back to the column type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (newsList[position].containsKey("type")) {
            when (newsList[position]["type"]) {
                0 -> columnViewType
                1 -> listViewType
                else -> 0
            }
        } else {
            0
        }
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {
        var view = view
        if (view == null) {
            val itemViewType = getItemViewType(position)
            if (itemViewType == columnViewType) {
                view = View.inflate(context, R.layout.digital_fragment2_columnitem, null)
                columnHolder = ColumnItemHolder(view)
                view.setTag(columnHolder)
            } else if (itemViewType == listViewType) {
                view = View.inflate(context, R.layout.digital_fragment2_columnt_listitem, null)
                listHolder = ListItemHolder(view)
                view.setTag(listHolder)
            }
        } else {
            // The cast holds because ListView only hands back a convertView of the same view type
            // as the position being bound.
            val itemViewType2 = getItemViewType(position)
            if (itemViewType2 == columnViewType) {
                columnHolder = view.tag as ColumnItemHolder
            } else if (itemViewType2 == listViewType) {
                listHolder = view.tag as ListItemHolder
            }
        }
        // Recomputed on every bind: the file bitmap_md43.png under AppPaths.rootDir is used if the
        // theme names a placeholder image and that file exists, otherwise the bundled drawable on
        // API 21 and above; below API 21 with no file, the previous value, possibly null, is kept.
        if (!StringUtils.isEmpty(theme.placeholderImg) && File(AppPaths.rootDir + "/bitmap_md43.png").exists()) {
            placeholderDrawable = BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png"))
        } else if (Build.VERSION.SDK_INT >= 21) {
            placeholderDrawable = context!!.getDrawable(R.drawable.new_list_nomal_item_image_left)
        }
        val itemViewType3 = getItemViewType(position)
        if (itemViewType3 == columnViewType) {
            if (theme.themeGray == 1) {
                if (columnHolder != null && columnHolder?.getImage() != null) {
                    columnHolder?.getImage()?.setImageDrawable(
                        BitmapUtils.tintDrawable(
                            context!!.resources.getDrawable(R.drawable.icon_vertical_read),
                            ColorStateList.valueOf(
                                context!!.resources
                                    .getColor(R.color.one_key_grey)
                            )
                        )
                    )
                }
            } else if (columnHolder != null && columnHolder?.getImage() != null) {
                // Outside the grey theme, the icon is tinted with the parsed theme.themeColor when
                // themeGray is 0 and with the theme_color resource for any other value;
                // Color.parseColor throws IllegalArgumentException on a malformed colour string.
                columnHolder?.getImage()?.setImageDrawable(
                    BitmapUtils.tintDrawable(
                        context!!.resources.getDrawable(R.drawable.icon_vertical_read),
                        ColorStateList.valueOf(if (theme.themeGray == 0) Color.parseColor(theme.themeColor)
                            else context!!.resources.getColor(R.color.theme_color))
                    )
                )
            }
            if (columnHolder != null && columnHolder?.getTitle() != null) {
                // A missing "name" key shows the text "null", since toString on a null value
                // returns that string.
                columnHolder?.getTitle()?.setText(newsList[position]["name"].toString())
            }
        } else if (itemViewType3 == listViewType) {

            if (listHolder != null && listHolder?.getTitle() != null) {
                listHolder?.getTitle()?.setText(newsList[position]["title"].toString())
            }
            // Holds the thumbnail URL built from "pic1" once the resize query has been appended.
            var s = ""
            // "1" hides items without a picture, "2" shows the placeholder for them
            when (context!!.resources.getString(R.string.isShowArticleDefaultImage)) {
                "1" -> if (!StringUtils.isEmpty(newsList[position]["pic1"].toString())) {

                    // Every URL gets the resize query; the trailing format,webp step is left off
                    // only for URLs that end in .gif or .GIF.
                    s = if (newsList[position]["pic1"] != null && newsList[position]["pic1"].toString()
                            .endsWith(".gif") || newsList[position]["pic1"].toString().endsWith(".GIF")
                    ) {
                        "${newsList[position]["pic1"].toString()}?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0"
                    } else {
                        "${newsList[position]["pic1"].toString()}?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp"
                    }
                    if (listHolder != null && listHolder?.getImage() != null) {
                        listHolder?.getImage()?.setVisibility(View.VISIBLE)
                    }
                    // Loads at a fixed 360 by 270 override, caches the transformed resource on
                    // disk and shows placeholderDrawable while loading; listHolder and its image
                    // must be non-null here.
                    Glide.with(context!!).load(s).override(360, 270).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholderDrawable).into(listHolder?.getImage()!!)
                    if (theme.themeGray == 1) {
                        ImageUtil.toGrayscale(listHolder?.getImage())
                    }
                } else {
                    // Rows are recycled, so a row hidden here only reappears because the branch
                    // above sets it back to VISIBLE.
                    if (listHolder != null && listHolder?.getImage() != null) {
                        listHolder?.getImage()?.setVisibility(View.GONE)
                    }
                }
                "2" -> if (!StringUtils.isEmpty(newsList[position]["pic1"].toString())) {

                    s = if (newsList[position]["pic1"] != null && newsList[position]["pic1"].toString()
                            .endsWith(".gif") || newsList[position]["pic1"].toString().endsWith(".GIF")
                    ) {
                        "${newsList[position]["pic1"].toString()}?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0"
                    } else {
                        "${newsList[position]["pic1"].toString()}?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp"
                    }
                    if (listHolder != null && listHolder?.getImage() != null) {
                        listHolder?.getImage()?.setVisibility(View.VISIBLE)
                    }
                    Glide.with(context!!).load(s).override(360, 270).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholderDrawable).into(listHolder?.getImage()!!)
                    if (theme.themeGray == 1) {
                        ImageUtil.toGrayscale(listHolder?.getImage())
                    }
                } else {
                    if (listHolder != null && listHolder?.getImage() != null) {
                        // Clearing first cancels any load still running for this recycled row's
                        // previous position, so a late image cannot replace the placeholder.
                        Glide.with(context!!).clear(listHolder?.getImage()!!)
                        listHolder?.getImage()?.setImageDrawable(placeholderDrawable)
                    }
                }
                else -> if (listHolder != null && listHolder?.getImage() != null) {
                    // Any other value of the resource string hides the thumbnail whatever "pic1"
                    // holds.
                    listHolder?.getImage()?.setVisibility(View.GONE)
                }
            }
            // getView on the holder returns the divider line, not the row, so only the divider is
            // made visible here.
            if (listHolder != null && listHolder?.getView() != null) {
                listHolder?.getView()?.setVisibility(View.VISIBLE)
            }

            // The id is parsed from its string form, so a missing or non-numeric "id" throws
            // NumberFormatException during binding.
            val isRead = ReadStatusHelper.isNewsRead(context, newsList[position]["id"].toString().toInt())

            if (isRead) {
                listHolder?.getTitle()?.setTextColor(context!!.resources.getColor(R.color.dark_gray))
            } else {
                listHolder?.getTitle()?.setTextColor(context!!.resources.getColor(R.color.new_list_text_color_nomal))
            }
            // The lambda captures this local copy and the position, so a tap acts on this row's
            // own holder and entry rather than on whatever listHolder points to later; each bind
            // replaces the row's earlier listener.
            val holder = listHolder
            if (holder != null) {
                holder.getRootView().setOnClickListener {
                    if (!ClickUtil.isFastClick()) {
                        // Greys the title at once; the stored read status is not changed in this
                        // adapter, so the colour set on the next bind still comes from
                        // ReadStatusHelper.
                        holder.getTitle().setTextColor(context!!.resources.getColor(R.color.dark_gray))
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putInt("news_id", newsList[position]["id"].toString().toInt())
                        // The column id is always the constant 999999999 for these rows, and the
                        // abstract is always sent empty.
                        bundle.putInt("column_id", 999999999)
                        bundle.putString("news_title", newsList[position]["title"].toString())
                        bundle.putString("column_url", newsList[position]["curl"].toString())
                        bundle.putString("article_version", newsList[position]["version"].toString())
                        bundle.putString("news_abstract", "")
                        intent.putExtras(bundle)
                        intent.setClass(
                            context!!, EpaperNewsDetailService.EpapaerNewsDetailActivity::class
                                .java
                        )
                        // Needed because the stored Context need not be an Activity, and starting
                        // an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context!!.startActivity(intent)
                    }
                }
            }
        }
        // getItemViewType only returns 0 or 1, so one of the branches above always assigns view
        // and this assertion cannot fail on that account.
        return view!!
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must do so after swapping the list.
     */
    fun setData(arrayList: ArrayList<HashMap<String, Any>>, context: Context) {
        newsList = arrayList
        this.context = context
    }

    /**
     * Looks up both child views once when a row is inflated, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    class ColumnItemHolder(private val itemView: View) {
        private val title: TextView = itemView.findViewById(R.id.fragment2_columnitem_title)
        private val image: ImageView = itemView.findViewById(R.id.fragment2_columnitem_IV)

        fun getTitle(): TextView {
            return title
        }

        fun getImage(): ImageView {
            return image
        }
    }

    /**
     * Keeps the whole row as well as its children, because the click listener is attached to the
     * root view rather than to the title or image.
     */
    class ListItemHolder(private val rootView: View) {
        private val image: ImageView = rootView.findViewById(R.id.sa_img_news_image)
        private val title: TextView = rootView.findViewById(R.id.fragment2_column_list_TV)
        private val line: View = rootView.findViewById(R.id.fragment2_column_list_v)

        fun getImage(): ImageView {
            return image
        }

        fun getTitle(): TextView {
            return title
        }

        fun getView(): View {
            return line
        }

        fun getRootView(): View {
            return rootView
        }
    }
}
