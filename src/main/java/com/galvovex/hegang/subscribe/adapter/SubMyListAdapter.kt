/*
 * Binds each subscription record (a string map with id, url, name, context and time keys) to a row
 * of the subscription list and opens that subscription's detail screen when the row is tapped. The
 * map list is handed in by the owning screen and read directly by position, so rows reflect
 * whatever that list holds when getView runs. The click handler chooses between two detail
 * activities based on a configured style integer. It also passes the image view as a shared
 * element for the transition.
 */
package com.galvovex.hegang.subscribe.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

import com.bumptech.glide.Glide
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.common.AppPaths
import com.galvovex.hegang.digital.click.ClickUtil
import com.galvovex.hegang.subscribe.ui.NewSubDetailActivityK
import com.galvovex.hegang.subscribe.ui.SubDetailActivityK
import com.galvovex.hegang.util.BitmapUtils
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegangCommon.util.ImageUtil
import com.galvovex.hegangCommon.util.Logger

import java.io.File

/**
 * Only reads the list it is given; adding or removing entries is left to the caller, who must then
 * call notifyDataSetChanged.
 */
class SubMyListAdapter(val list: ArrayList<HashMap<String,String>>, val context: Context, val activity: Activity

) : BaseAdapter() {


    /**
     * The application object doubles as the theme settings holder, so the cast assumes the
     * application class implements ThemeData.
     */
    private var themeData = ReaderApplication.applicationContext as ThemeData

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Reuses a recycled row through the holder stored in its tag, so the findViewById lookups
     * happen only when a row is first inflated.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: SubMyListHolder
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sub_my_list, parent, false)
            holder = SubMyListHolder(view)
            view.tag = holder
        } else {
            holder = convertView.tag as SubMyListHolder
            view = convertView
        }
        // A key missing from the map yields null, and toString on it shows the text "null" in the
        // row.
        holder.titleView.text = list[position]["name"].toString()
        holder.contentView.text = list[position]["context"].toString()
        holder.timeView.text = list[position]["time"].toString()

        // Use the themed placeholder image only when one is configured and present on disk
        if (StringUtils.isEmpty(themeData.placeholderImg) || !File("${AppPaths.rootDir}/bitmap_md11.png").exists()) {
            // Falls back to the bundled drawable when no placeholder is configured or the cached
            // file is absent; either condition alone is enough.
            val drawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11)
            placeholderDrawable = drawable
        } else {
            val drawable = BitmapDrawable(BitmapUtils.decodeFile("${AppPaths.rootDir}/bitmap_md11.png"))
            placeholderDrawable = drawable
        }
        Glide.with(context).load(list[position]["url"]).placeholder(placeholderDrawable).into(holder.imageView)

        // The grayscale filter is applied after the load request is queued, so it affects the view
        // rather than the individual image.
        if (themeData.themeGray == 1) {
            ImageUtil.toGrayscale(holder.imageView)
        }

        holder.dividerView.visibility = View.VISIBLE
        // A new listener replaces the old one each time a row is bound, so the position captured
        // here always matches the data now shown.
        view.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putExtra("cid", list[position]["id"].toString())
            intent.putExtra("news_title", list[position]["name"].toString())
            intent.putExtra("columnFullName", list[position]["name"].toString())
            // GIF images keep their format, all others are converted to webp
            intent.putExtra("logourl", list[position]["url"] +  if(null != list[position]["url"] &&  list[position]["url"]!!.contains(".gif")) "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" else if(null != list[position]["url"] &&  list[position]["url"]!!.contains(".GIF")) "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" else "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp" )


            // A Subscribe_style of 0 opens SubDetailActivityK and any other value opens
            // NewSubDetailActivityK.
            if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                Logger.warn("zzz", "SubDetailActivityK得到订阅的样式值：" + context.getResources().getInteger(R.integer.Subscribe_style));
                intent.setClass(context, SubDetailActivityK::class.java)
            } else {
                Logger.warn("zzz", "NewSubDetailActivityK得到订阅的样式值：" + context.getResources().getInteger(R.integer.Subscribe_style));
                intent.setClass(context, NewSubDetailActivityK::class.java)
            }


            // The subscription id is used as the transition name, so the detail screen must tag
            // its image with the same id for the shared element animation to match.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create<View, String>(holder.imageView, list[position]["id"].toString()))
            // The options bundle is only passed from API 16 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, options.toBundle())
            } else {
                context.startActivity(intent)
            }
        }

        return view
    }

    /**
     * Shared across rows and overwritten on every bind, so it only ever holds the placeholder for
     * the row being bound.
     */
    private var placeholderDrawable: Drawable? = null

    /**
     * Caches the five child views of one row so a recycled row can be rebound without searching
     * its layout again.
     */
    class SubMyListHolder(private val viewItem: View) {
        val titleView: TextView = viewItem.findViewById(R.id.item_sub_my_tv1)
        val imageView: ImageView = viewItem.findViewById(R.id.item_sub_my_url)
        val contentView: TextView = viewItem.findViewById(R.id.item_sub_my_tv2)
        val timeView: TextView = viewItem.findViewById(R.id.item_sub_my_tv3)
        val dividerView: View = viewItem.findViewById(R.id.item_sub_my_v)
    }
}
