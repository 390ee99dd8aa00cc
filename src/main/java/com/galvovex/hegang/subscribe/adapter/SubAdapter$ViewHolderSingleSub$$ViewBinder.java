/*
 * Connects SubAdapter's single-subscription holder to three views: a title image, a
 * TypefaceTextView title and a RelativeLayout more-control. bind looks each one up by ID under
 * source, and unbind clears all three fields.
 */
package com.galvovex.hegang.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.TypefaceTextView;

public class SubAdapter$ViewHolderSingleSub$$ViewBinder<T extends SubAdapter.ViewHolderSingleSub> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.itemSingleSubTitleCiv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'"), R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'");
        // The field name singleSubTv differs from its ID, item_single_sub_title_tv. castView
        // accepts any subclass of the declared type, so only the ID and the type must match the
        // layout.
        target.singleSubTv = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'"), R.id.item_single_sub_title_tv, "field 'singleSubTv'");
        target.singleSubMore = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'"), R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'");
    }

    public void unbind(T target) {
        target.itemSingleSubTitleCiv = null;
        target.singleSubTv = null;
        target.singleSubMore = null;
    }
}
