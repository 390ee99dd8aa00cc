/*
 * Attaches a SpecialItemView to its inflated layout. bind finds the item container, the
 * column-name text and the nested list by id, casts each to its field type and assigns it. unbind
 * nulls all three fields.
 */
package com.galvovex.hegang.newsdetail.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.MyListView;

public class SpecialItemView$$ViewBinder <T extends SpecialItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rlNewsSpecailItem = finder.castView((View) finder.findRequiredView(source, R.id.rl_news_specail_item, "field 'rlNewsSpecailItem'"), R.id.rl_news_specail_item, "field 'rlNewsSpecailItem'");
        target.tvSpecialSubColumnName = finder.castView((View) finder.findRequiredView(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'"), R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'");
        target.mlvSubColumnList = finder.castView((View) finder.findRequiredView(source, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'"), R.id.mlv_sub_column_list, "field 'mlvSubColumnList'");

    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned, in the same order, so the item no longer points
        // at its child views.
        target.rlNewsSpecailItem = null;
        target.tvSpecialSubColumnName = null;
        target.mlvSubColumnList = null;

    }
}
