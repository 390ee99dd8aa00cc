/*
 * Copies the icon and title views of a collection list row into a CollectAdapter.ViewHolder by
 * resource id, and clears both fields again on unbind.
 */
package com.galvovex.hegang.memberCenter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class CollectAdapter$ViewHolder$$ViewBinder<T extends CollectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the row layout; castView then casts the
        // found view to the field's type.
        view = finder.findRequiredView(source, R.id.img_mycollent_item_icon, "field 'imgMycollentItemIcon'");
        target.imgMycollentItemIcon = finder.castView(view, R.id.img_mycollent_item_icon, "field 'imgMycollentItemIcon'");
        view = finder.findRequiredView(source, R.id.tv_mycollent_item_title, "field 'tvMycollentItemTitle'");
        target.tvMycollentItemTitle = finder.castView(view, R.id.tv_mycollent_item_title, "field 'tvMycollentItemTitle'");
    }

    @Override
    public void unbind(T target) {
        target.imgMycollentItemIcon = null;
        target.tvMycollentItemTitle = null;
    }
}
