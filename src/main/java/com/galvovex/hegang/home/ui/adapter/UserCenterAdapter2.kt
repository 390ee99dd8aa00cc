/*
 * Binds each ItemInfo to a recycled row that shows a left icon from its code, its label and a
 * fixed right drawable. The theme's gray flag desaturates the icons, and the info passed to
 * setInteractionEntity drives a red dot on matching rows.
 */
package com.galvovex.hegang.home.ui.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.home.ui.ItemInfo
import com.galvovex.hegang.memberCenter.beans.AccountBaseInfo

class UserCenterAdapter2 (private val list: java.util.ArrayList<ItemInfo>, private val context: Context) : BaseAdapter()
{
    private val themeData: ThemeData
    private var interactionEntity: AccountBaseInfo.InteractionEntity? = null

    /**
     * Calls notifyDataSetChanged so rows bind again and the red dot follows the new reply flag;
     * passing null hides the dot on each row bound afterwards.
     */
    fun setInteractionEntity(interactionEntity: AccountBaseInfo.InteractionEntity?) {
        this.interactionEntity = interactionEntity
        notifyDataSetChanged()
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

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: UserCenterViewHolder?
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.user_center_item, null)
            holder = UserCenterViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as UserCenterViewHolder
        }
        //黑白
        if (themeData.themeGray == 1) {
            val cm = ColorMatrix()
            // A saturation of 0 makes the filter grayscale.
            cm.setSaturation(0f)
            val f = ColorMatrixColorFilter(cm)
            holder.leftIcon?.colorFilter = f
            holder.leftIcon?.setImageDrawable(this.context.resources.getDrawable(list.get(position).code))
        } else {
            holder.leftIcon?.setImageDrawable(this.context.resources.getDrawable(list.get(position).code))
        }
        holder.middleText?.text = list[position].label
        holder.rightIcon?.setImageDrawable(this.context.resources.getDrawable(R.drawable.backback))

        // With a reply flag of 1, the dot is made visible only on rows whose label contains the
        // navigation_left_active text; a missing entity or any other flag hides it.
        if(interactionEntity!=null&&interactionEntity!!.tipoffReply==1){
            if (list.get(position).label.contains(context.getString(R.string.navigation_left_active),false)) {
                holder.redDot!!.visibility=View.VISIBLE
            }
        }else{
            holder.redDot!!.visibility=View.GONE
        }

        return convertView!!
    }

    init
    {
        // The cast assumes ReaderApplication.applicationContext is a ThemeData; if not,
        // construction fails with ClassCastException.
        this.themeData = ReaderApplication.applicationContext as ThemeData
    }
}
