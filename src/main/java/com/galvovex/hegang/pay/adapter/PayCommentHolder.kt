/*
 * Looks up the child views of one payment-record row once, so PayCommentAdapter can rebind a
 * recycled row without searching its views again.
 */
package com.galvovex.hegang.pay.adapter

import android.view.View
import android.widget.TextView
import com.galvovex.hegang.R

class PayCommentHolder(viewItem: View) {
    private var itemView: View? = null
    val amountView: TextView
    val cancelView: TextView
    val topView: View
    val centerView: View
    val bottomView: View
    val timeView: TextView
    val titleView: TextView

    init {
        this.itemView = viewItem
        // Each lookup fails at construction when the layout lacks the id. For text views the
        // failure is the cast. For the plain views it is the !!.
        this.amountView = viewItem.findViewById<View>(R.id.pay_comment_amount_tv) as TextView
        this.cancelView = viewItem.findViewById<View>(R.id.pay_comment_cannel_tv) as TextView
        this.topView = viewItem.findViewById<View>(R.id.pay_comment_top_v)!!
        this.centerView = viewItem.findViewById<View>(R.id.pay_comment_center_v)!!
        this.bottomView = viewItem.findViewById<View>(R.id.pay_comment_bottom_v)!!
        this.timeView = viewItem.findViewById<View>(R.id.pay_comment_time_tv) as TextView
        this.titleView = viewItem.findViewById<View>(R.id.pay_comment_title_tv) as TextView

    }
}
