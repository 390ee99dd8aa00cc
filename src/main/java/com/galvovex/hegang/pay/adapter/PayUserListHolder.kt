/*
 * Looks up the time, name and avatar views of one payer row once, so PayUserListAdapter can reuse
 * them through the row's tag.
 */
package com.galvovex.hegang.pay.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvovex.hegang.R

class PayUserListHolder(viewItem: View) {
    private var itemView: View? = null
    val timeView: TextView
    val nameView: TextView
    val avatarView: ImageView

    init {
        this.itemView = viewItem
        // Each cast throws at construction when the layout lacks the id or the view has another
        // type.
        this.timeView = viewItem.findViewById<View>(R.id.pay_user_list_time_tv) as TextView
        this.nameView = viewItem.findViewById<View>(R.id.pay_user_list_name_tv) as TextView
        this.avatarView = viewItem.findViewById<View>(R.id.pay_user_list_url_iv) as ImageView
    }
}
