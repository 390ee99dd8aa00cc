/*
 * Attaches a NewsSpecialAdapter$ViewHolder to its row layout. bind looks up three required views
 * by resource id, casts each one to the type of its field and stores it on the holder. unbind
 * clears the same three fields so the holder no longer holds those views.
 */
package com.galvovex.hegang.newsdetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.MyListView;

public class NewsSpecialAdapter$ViewHolder$$ViewBinder <T extends NewsSpecialAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the given field description when the id is absent from the
        // searched view, so any layout bound here must contain all three ids.
        target.tvSpecialSubColumnName = finder.castView((View) finder.findRequiredView(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'"), R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'");
        target.tvSpecialSubMore = finder.castView((View) finder.findRequiredView(source, R.id.tv_special_sub_more, "field 'tvSpecialSubMore'"), R.id.tv_special_sub_more, "field 'tvSpecialSubMore'");
        target.mlvSubColumnList = finder.castView((View) finder.findRequiredView(source, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'"), R.id.mlv_sub_column_list, "field 'mlvSubColumnList'");

    }

    @Override
    public void unbind(T target) {
        target.tvSpecialSubColumnName = null;
        target.tvSpecialSubMore = null;
        target.mlvSubColumnList = null;

    }
}
