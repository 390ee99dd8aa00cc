/*
 * Caches the container, title text, divider and title bar of a service-column heading row, each
 * found once by id when the holder is built.
 */
package com.galvovex.hegang.home.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvovex.hegang.R

class ServiceColumnTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Typed as a plain View, so any widget with this id fits.
     */
    val titleBar:View
    val layout:LinearLayout
    val titleText:TextView
    val divider:View
    init {
        layout=itemView.findViewById(R.id.service_column_title_lay)
        titleText=itemView.findViewById(R.id.service_column_title_tv)
        divider=itemView.findViewById(R.id.service_column_title_v)
        titleBar=itemView.findViewById(R.id.service_column_title_view)
    }


}
