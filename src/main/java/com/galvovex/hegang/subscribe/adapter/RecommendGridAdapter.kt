/*
 * Binds recommended subscription entries, each a string map, into grid cells for a BaseAdapter
 * host. getView reuses a RecommendGridHolder kept in the view tag, loads the cover with Glide over
 * a placeholder, and styles the subscribe badge from the row's "state" value and the app's
 * ThemeData. Tapping the cover opens a detail activity chosen by the Subscribe_style integer, with
 * a shared-element transition keyed by the row id. Tapping the badge layout only reports the
 * position to the OnItemClickListener passed in at construction.
 */
package com.galvovex.hegang.subscribe.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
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
 * @desc 推荐的网格布局
 */
public class RecommendGridAdapter(
        val list: ArrayList<HashMap<String, String>>,
        val context: Context,
        val activity: Activity,
        var listener: OnItemClickListener
) : BaseAdapter() {
    /**
     * Theme settings come from the application context cast to ThemeData. In getView, themeGray 1
     * selects grey, 0 selects themeColor, and any other value selects the theme_color resource.
     */
    private var  themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * One field is shared by all rows and reassigned on every getView call just before Glide reads
     * it, so each load sees the placeholder chosen during that same call.
     */
    private var placeholderDrawable: Drawable? = null
    /**
     * Caches the four child views of one inflated cell so recycled cells skip findViewById. Each
     * cast throws if the layout lacks that id or holds another view type there.
     */
    class RecommendGridHolder(viewItem: View) {

        private var itemView: View = viewItem
        private val titleView: TextView = itemView.findViewById<View>(R.id.item_sub_rec_tv1) as TextView
        private val urlImage: ImageView = itemView.findViewById<View>(R.id.item_sub_rec_url) as ImageView
        private var layout: LinearLayout = itemView.findViewById<View>(R.id.item_sub_rec_lay) as LinearLayout
        private val iconView: ImageView = itemView.findViewById<View>(R.id.item_sub_rec_iv) as ImageView

        fun getUrlImage() : ImageView {
            return urlImage
        }


        fun getIconView() : ImageView {
            return iconView
        }
        fun getLayout() : LinearLayout {
            return layout
        }
        fun getTitleView() : TextView {
            return titleView
        }

    }

    override fun getCount(): Int {
        return list.size
    }
    override fun getItem(position: Int): Any {
        return list.get(position)
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Each row map is read by the keys name, url, id and state. A missing key becomes the text
     * "null" through toString.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: RecommendGridHolder
        val view: View
        // A null convertView means no recycled cell, so a fresh one is inflated and its holder is
        // stored in the tag. A recycled cell must carry a RecommendGridHolder tag, or the cast
        // fails.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_sub_recommend_grid,null)
            holder = RecommendGridHolder(view)
            view.tag = holder
        }else {
            view = convertView
            holder = convertView.tag as RecommendGridHolder
        }

        holder.getTitleView().setText(list.get(position).get("name").toString())

        // The custom placeholder is used only when the theme names one and bitmap_md11.png exists
        // under AppPaths.rootDir. Otherwise the bundled drawable is used.
        if(themeData!=null && !StringUtils.isEmpty(themeData!!.placeholderImg) && File(AppPaths.rootDir + "/bitmap_md11.png").exists()){
                placeholderDrawable = BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png"))
        }else{
            placeholderDrawable =context.resources.getDrawable(R.drawable.ic_topic_discuss_image11)
        }
        Glide.with(context).load(list.get(position).get("url").toString()).placeholder(placeholderDrawable ).into(holder.getUrlImage())

        // In the grey theme (themeGray 1), the cover view is also passed to ImageUtil.toGrayscale.
        if(themeData!!.themeGray== 1) {
            ImageUtil.toGrayscale(holder.getUrlImage())
        }
        // The listener captures position and holder, so it is reinstalled on every bind to match
        // the row the recycled cell now shows.
        holder.getUrlImage().setOnClickListener {
            if (!ClickUtil.isFastClick()) {
                val intent = Intent()
                intent.putExtra("cid", list.get(position).get("id").toString())
                intent.putExtra("news_title", list.get(position).get("name").toString())
                intent.putExtra("columnFullName", list.get(position).get("name").toString())
                // URLs ending in .gif or .GIF get the resize suffix without format,webp. Every
                // other URL, including a missing one, gets the webp form. For example, "a.jpg"
                // gets ".../auto-orient,0/format,webp" appended, while "a.gif" ends at
                // "auto-orient,0".
                val logoURL: String? = if (list.get(position).get("url") == null || (!list.get(position)!!.get("url")!!.endsWith(".gif") && !list.get(position)!!.get("url")!!.endsWith(".GIF"))) {
                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"
                } else {
                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                }
                intent.putExtra("logourl", list.get(position).get("url") + logoURL)

                // Subscribe_style 0 opens SubDetailActivityK, and any other value opens
                // NewSubDetailActivityK.
                val style = context.resources.getInteger(R.integer.Subscribe_style)
                //跳转订阅分类详情的时候，判断当前订阅属于哪个样式配置文件，然后选择跳转进入的Activity
                if (style == 0) {
                    Logger.debug("zzz", "SubDetailActivityK得到订阅的样式值：" + style)
                    intent.setClass(context, SubDetailActivityK::class.java)
                } else {
                    Logger.debug("zzz", "NewSubDetailActivityK得到订阅的样式值：" + style)
                    intent.setClass(context, NewSubDetailActivityK::class.java)
                }

                // The cover view is shared with the detail screen under a transition name equal to
                // the row id. The target screen's view needs the same name for the animation to
                // pair them.
                @SuppressLint("RestrictedApi") val options: ActivityOptionsCompat = activity.let { it1 ->
                    ActivityOptionsCompat.makeSceneTransitionAnimation(it1,
                            Pair.create(holder.getUrlImage(),
                                    list.get(position).get("id").toString()))
                }
                // The transition bundle is passed only on API 16 and above. Older devices start
                // the activity without it.
                if (Build.VERSION.SDK_INT >= 16) { // >=android 4.1
                    context.startActivity(intent, options.toBundle())
                } else { // <android 4.1
                    context.startActivity(intent)
                }
            }
        }

        for (item in list) {
            Logger.info("========position=" + position, list.get(position).get("state").toString())
        }
        // Only the exact text "true" marks the row as subscribed. Any other value, including a
        // missing one, shows the add icon on sub_rec_add_bg.
        if (list.get(position).get("state") == "true") {
            Glide.with(context).load(R.drawable.icon_sub_yes).placeholder(R.drawable.icon_sub_yes).into(holder.getIconView())
            // A new GradientDrawable per bind keeps rows from sharing one mutable background. Fill
            // and the 1px stroke use the same colour, and corners are 4px.
            val bg = GradientDrawable()
            if(themeData!!.themeGray== 1){
                bg.setStroke(1,context.resources.getColor(R.color.one_key_grey))
                bg.setColor(context.resources.getColor(R.color.one_key_grey))
            }else if(themeData!!.themeGray== 0){
                bg.setStroke(1,Color.parseColor(themeData!!.themeColor))
                bg.setColor(Color.parseColor(themeData!!.themeColor))
            }else{
                bg.setStroke(1,context.resources.getColor(R.color.theme_color))
                bg.setColor(context.resources.getColor(R.color.theme_color))}
            bg.setCornerRadius(4.0f)
            holder.getLayout().setBackgroundDrawable(bg)
        } else {
            Glide.with(context).load(R.drawable.icon_sub_add).placeholder(R.drawable.icon_sub_add).into(holder.getIconView())
            holder.getLayout().setBackgroundDrawable(context.resources.getDrawable(R.drawable.sub_rec_add_bg))
        }
        // Subscribing is left to the listener: the cell only passes its position and changes
        // neither the list nor its own look.
        holder.getLayout().setOnClickListener {
            listener?.onItemClick2(position)
        }
        return view
    }
    /**
     * 加入subd接口
     */
    interface OnItemClickListener {
        fun onItemClick2(position: Int)
    }
}
