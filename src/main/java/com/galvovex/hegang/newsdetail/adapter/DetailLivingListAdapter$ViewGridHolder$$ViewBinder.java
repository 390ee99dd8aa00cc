/*
 * Fills the eight view fields of the grid-row holder from the inflated row that ButterKnife.bind
 * passes in as source, and nulls them in unbind. Each field takes two steps: a required lookup by
 * resource id, then a cast to the field's declared type. The holder constructor's ButterKnife.bind
 * call reaches bind, so every id listed here must exist in living_list_item_grid, the layout the
 * adapter inflates for posts with three or more pictures.
 */
package com.galvovex.hegang.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class DetailLivingListAdapter$ViewGridHolder$$ViewBinder<T extends DetailLivingListAdapter.ViewGridHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.living_list_item_head, "field 'livingListItemHead'");
        // castView converts to the field's type, so the view at this id must be a
        // NoScrollGridView, or binding fails with the quoted field description in the error
        // message.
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
        view = (View) finder.findRequiredView(source, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'");
        target.livingListItemCommentGridview = finder.castView(view, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'");
        view = (View) finder.findRequiredView(source, R.id.living_list_item_grid_iv, "field 'gridIv'");
        target.gridIv = finder.castView(view, R.id.living_list_item_grid_iv, "field 'gridIv'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields set in bind, so the holder no longer references the row's views
        // once unbinding has run.
        target.livingListItemHead = null;
        target.livingListItemName = null;
        target.livingListItemTime = null;
        target.livingListItemContent = null;
        target.livingListItemVideo = null;
        target.flLivingListItemVideo = null;
        target.livingListItemCommentGridview = null;
        target.gridIv = null;
    }
}
