/*
 * Holds one row's column-name text, a "more" text and a nested list. The paired ViewBinder fills
 * these fields by id and clears them.
 */
package com.galvovex.hegang.newsdetail.adapter;

import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.MyListView;

class NewsSpecialAdapter$ViewHolder {
    @Bind(R.id.tv_special_sub_column_name)
    TextView tvSpecialSubColumnName;
    @Bind(R.id.tv_special_sub_more)
    TextView tvSpecialSubMore;
    @Bind(R.id.mlv_sub_column_list)
    MyListView mlvSubColumnList;
}
