/*
 * Caches the title, icon, RelativeLayout container and two dividers of one service-column item,
 * each looked up once by id at construction.
 */
package com.galvovex.hegang.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvovex.hegang.R

class ServiceColumnItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleText: TextView
    val icon: ImageView
    val layout: RelativeLayout
    val firstDivider: View
    val secondDivider: View

    init {
        // Each of the five ids must exist in the layout given here, since every field is declared
        // non-null.
        titleText = itemView.findViewById(R.id.service_column_item_tv)
        icon = itemView.findViewById(R.id.service_column_item_iv)

        layout = itemView.findViewById(R.id.service_column_item_lay)
        firstDivider = itemView.findViewById(R.id.service_column_item_v1)
        secondDivider = itemView.findViewById(R.id.service_column_item_v2)
    }
}
