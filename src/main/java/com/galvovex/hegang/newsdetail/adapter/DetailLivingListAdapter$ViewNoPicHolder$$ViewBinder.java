/*
 * Connects the seven view fields of the holder for picture-less rows to the views of the inflated
 * living_list_item_no_pic layout through ButterKnife's Finder, and empties them again in unbind.
 * Every lookup is required, so a missing id stops binding at that field instead of leaving the
 * field null. Six of the ids are also bound by the other row holders under the same field names;
 * only noPicIv's id appears in no other holder.
 */
package com.galvovex.hegang.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class DetailLivingListAdapter$ViewNoPicHolder$$ViewBinder<T extends DetailLivingListAdapter.ViewNoPicHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.living_list_item_head, "field 'livingListItemHead'");
        target.livingListItemHead = finder.castView(view, R.id.living_list_item_head, "field 'livingListItemHead'");
        view = (View) finder.findRequiredView(source, R.id.living_list_item_name, "field 'livingListItemName'");
        target.livingListItemName = finder.castView(view, R.id.living_list_item_name, "field 'livingListItemName'");
        view = (View) finder.findRequiredView(source, R.id.living_list_item_time, "field 'livingListItemTime'");
        target.livingListItemTime = finder.castView(view, R.id.living_list_item_time, "field 'livingListItemTime'");
        view = (View) finder.findRequiredView(source, R.id.living_list_item_content, "field 'livingListItemContent'");
        target.livingListItemContent = finder.castView(view, R.id.living_list_item_content, "field 'livingListItemContent'");
        view = (View) finder.findRequiredView(source, R.id.living_list_item_video, "field 'livingListItemVideo'");
        target.livingListItemVideo = finder.castView(view, R.id.living_list_item_video, "field 'livingListItemVideo'");
        view = (View) finder.findRequiredView(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'");
        target.flLivingListItemVideo = finder.castView(view, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'");
        // noPicIv receives the rounded, theme-coloured badge drawable that the adapter's getView
        // builds for type 0 rows.
        view = (View) finder.findRequiredView(source, R.id.living_list_item_no_pic_iv, "field 'noPicIv'");
        target.noPicIv = finder.castView(view, R.id.living_list_item_no_pic_iv, "field 'noPicIv'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same seven fields that bind set, in the same order, so the holder drops every
        // reference to the row.
        target.livingListItemHead = null;
        target.livingListItemName = null;
        target.livingListItemTime = null;
        target.livingListItemContent = null;
        target.livingListItemVideo = null;
        target.flLivingListItemVideo = null;
        target.noPicIv = null;
    }
}
