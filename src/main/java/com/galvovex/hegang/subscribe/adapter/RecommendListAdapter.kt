/*
 * Binds recommended subscription entries, each a string map, into list rows with a cover, title,
 * subtitle and subscribe button. getView reuses a RecommendListHolder from the view tag, loads the
 * cover over a placeholder, and styles the button from the row's "state" and the app's ThemeData.
 * Tapping the button posts a SessionInfo.FlagMessageEvent on the default EventBus instead of
 * changing the list, so the row only changes when it is bound again with new data. Tapping
 * elsewhere on the row opens a detail activity chosen by Subscribe_style, with a shared-element
 * transition on the cover.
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
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

import com.bumptech.glide.Glide
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.common.AppPaths
import com.galvovex.hegang.common.SessionInfo
import com.galvovex.hegang.digital.click.ClickUtil
import com.galvovex.hegang.subscribe.ui.NewSubDetailActivityK
import com.galvovex.hegang.subscribe.ui.SubDetailActivityK
import com.galvovex.hegang.util.BitmapUtils
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegangCommon.util.ImageUtil
import com.galvovex.hegangCommon.util.Logger

import org.greenrobot.eventbus.EventBus

import java.io.File

/**
 * @desc 推荐的列表布局
 */
class RecommendListAdapter(
        val list: ArrayList<HashMap<String, String>>,
        val context: Context,
        val activity: Activity
        ) : BaseAdapter(){

    /**
     * themeGray 1 means grey and 0 means themeColor from ThemeData. Any other value falls back to
     * colour resources.
     */
    private  var  themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Reassigned on every bind just before Glide uses it, so its value only matters within one
     * getView call.
     */
    private var placeholderDrawable: Drawable?=null

    /**
     * Holds the four child views looked up once per inflated row. Recycled rows reach them again
     * through the view tag, and each cast throws if the layout holds another view type.
     */
    class RecommendListHolder(viewItem: View) {
        private var itemView: View = viewItem
        private val titleView: TextView = itemView.findViewById<View>(R.id.item_sub_rec_tv1) as TextView
        private val urlImage: ImageView = itemView.findViewById<View>(R.id.item_sub_rec_url) as ImageView
        private val subtitleView: TextView = itemView.findViewById<View>(R.id.item_sub_rec_tv2) as TextView
        private val stateView: TextView = itemView.findViewById<View>(R.id.item_sub_rec_tv3) as TextView
        fun  getUrlImage() : ImageView{
            return  urlImage
        }
        fun getTitleView() : TextView {
            return titleView
        }
        fun getSubtitleView() : TextView {
            return subtitleView
        }
        fun getStateView() : TextView {
            return stateView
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
     * Each row map is read by the keys url, name, context, state and id. A missing key turns into
     * the text "null".
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: RecommendListHolder
        val view :View
        // A null convertView means a fresh row is inflated and tagged with its holder. A recycled
        // row must already carry a RecommendListHolder tag.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_sub_recommend_list,null)
            holder = RecommendListHolder(view)
            view.tag = holder
        }else{
            view=convertView
            holder =convertView.tag as RecommendListHolder
        }
        // The custom placeholder is used only when the theme names one and bitmap_md11.png exists
        // under AppPaths.rootDir. Otherwise the bundled drawable is used.
        if(themeData!=null && !StringUtils.isEmpty(themeData!!.placeholderImg) && File(AppPaths.rootDir + "/bitmap_md11.png").exists()){
            placeholderDrawable = BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png"))
        }else{
            placeholderDrawable =context.resources.getDrawable(R.drawable.ic_topic_discuss_image11)
        }
        Glide.with(context).load(list.get(position).get("url").toString()).placeholder(placeholderDrawable).into(holder.getUrlImage())
        // In the grey theme (themeGray 1), the cover view is also passed to ImageUtil.toGrayscale.
        if(themeData!!.themeGray== 1) {
            ImageUtil.toGrayscale(holder.getUrlImage())
        }
        holder.getTitleView().setText(list.get(position).get("name").toString())
        holder.getSubtitleView().setText(list.get(position).get("context").toString())

        //状态  true为已订阅 false为订阅
        if (list.get(position).get("state").toString() == "false") {
            // This branch is reached only when state is exactly "false". "true", any other text,
            // and a missing value (turned into "null") all fall to the subscribed branch below.
            holder.getStateView().setText(context.resources.getString(R.string.sub_dy))
            // Text size is in sp and padding in pixels. Both branches set them because a recycled
            // row may still carry the other branch's values.
            holder.getStateView().setTextSize(14f)
            holder.getStateView().setPadding(6,6,6,6)
            holder.getStateView().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_askbar_follow_btn_normal_detail))
            //控制订阅按钮样式
            if(themeData!!.themeGray==1) {
                // Grey mode tints both the text and the stroke of the button shape. The cast
                // requires shape_askbar_follow_btn_normal_detail to load as a GradientDrawable.
                holder.getStateView().setTextColor(context.getResources().getColor(R.color.one_key_grey))
                // The background was set to the shape above, so a recycled row's subscribed
                // background does not take the stroke.
                val bg = holder.getStateView().getBackground()
                (bg as GradientDrawable).setStroke(1, context.getResources().getColor(R.color.one_key_grey))
            }else if(themeData!!.themeGray==0) {
                // themeColor must be a string Color.parseColor accepts, such as "#RRGGBB", or the
                // call throws IllegalArgumentException.
                holder.getStateView().setTextColor(Color.parseColor(themeData!!.themeColor))
                val bg =holder.getStateView().getBackground()
                (bg as GradientDrawable).setStroke(1,Color.parseColor(themeData!!.themeColor))
            }else {
                // For any other themeGray value only the text colour changes. The stroke keeps
                // whatever the drawable resource defines.
                holder.getStateView().setTextColor(context.getResources().getColor(R.color.colorPrimary))
            }
        } else {
            // Subscribed styling uses grey text, a smaller size, wider padding and the
            // sub_rec_add_bg background, with no theme tint.
            holder.getStateView().setText(context.resources.getString(R.string.sub_ydy))
            holder.getStateView().setTextColor(context.getResources().getColor(R.color.text_color_999))
            holder.getStateView().setTextSize(13F)
            holder.getStateView().setPadding(8,10,8,10)
            holder.getStateView().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sub_rec_add_bg))

        }
        // The event carries the opposite of the current state together with the row id. State
        // "true" posts false, and any other state posts true.
        holder.getStateView().setOnClickListener {
            val flag: Boolean = list.get(position).get("state").equals("true")
            val statePostevent = SessionInfo.FlagMessageEvent(!flag, list.get(position).get("id").toString())
            EventBus.getDefault().post(statePostevent)
        }
        // The click covers the whole row. Repeated taps that ClickUtil.isFastClick reports as too
        // fast are dropped.
        view.setOnClickListener {
            if (!ClickUtil.isFastClick()) {
                val intent = Intent()
                intent.putExtra("cid", list.get(position).get("id").toString())
                intent.putExtra("news_title", list.get(position).get("name").toString())
                intent.putExtra("columnFullName", list.get(position).get("name").toString())
                // URLs ending in .gif or .GIF get the resize suffix without format,webp. All
                // others, including a missing URL, get the webp form. For example, "b.png" gets
                // ".../auto-orient,0/format,webp" appended.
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
                // The cover is shared with the detail screen under a transition name equal to the
                // row id, so the detail view needs that same name to pair with it.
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
        return view
    }
}
