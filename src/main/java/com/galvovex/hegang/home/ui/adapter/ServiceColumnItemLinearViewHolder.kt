/*
 * Holds the title text, icon and LinearLayout container of one service-column item, each looked up
 * once by id when the holder is built so binding can reuse them.
 */
package com.galvovex.hegang.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvovex.hegang.R

class ServiceColumnItemLinearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
    val titleText:TextView
    val icon:ImageView
    val layout:LinearLayout

    init {
        titleText=itemView.findViewById(R.id.service_column_item_tv)
        icon=itemView.findViewById(R.id.service_column_item_iv)
        layout=itemView.findViewById(R.id.service_column_item_lay)
    }
}
