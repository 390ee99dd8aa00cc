/*
 * Holds the text view of one sub-column grid item, which its binder fills in.
 */
package com.galvovex.hegang.newsdetail;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.TypefaceTextView;

class NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder {
  @Bind(R.id.sp_sub_column_gv_item)
  TypefaceTextView spSubColumnGvItem;
}
