/*
 * Binds the grid cell holder's two ImageView fields to views found by id in the inflated cell,
 * using ButterKnife's Finder, and clears them again on unbind.
 */
package com.galvovex.hegang.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class DetailLivingListAdapter$LivingGridImageAdapter$ViewHolder$$ViewBinder<T extends DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails instead of returning null when the id is missing, and the quoted
        // field name labels that failure.
        view = (View) finder.findRequiredView(source, R.id.row_gridview_imageview, "field 'rowGridviewImageview'");
        target.rowGridviewImageview = finder.castView(view, R.id.row_gridview_imageview, "field 'rowGridviewImageview'");
        view = (View) finder.findRequiredView(source, R.id.row_video, "field 'rowVideo'");
        target.rowVideo = finder.castView(view, R.id.row_video, "field 'rowVideo'");
    }

    @Override
    public void unbind(T target) {
        target.rowGridviewImageview = null;
        target.rowVideo = null;

    }

}
