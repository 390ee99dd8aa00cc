/*
 * Binds the nine view fields of the two-picture row holder to the views of the
 * living_list_item_2pics layout through ButterKnife's Finder, and nulls them on unbind. Each
 * lookup is required and is followed by a checked cast. The layout must therefore carry each id
 * with a view of the field's type, or binding stops at that field with its quoted name in the
 * error. The holder constructor's ButterKnife.bind call is what runs bind on a freshly inflated
 * row.
 */
package com.galvovex.hegang.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class DetailLivingListAdapter$ViewTwoPicsHolder$$ViewBinder<T extends DetailLivingListAdapter.ViewTwoPicsHolder> implements ButterKnife.ViewBinder<T> {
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
        view = (View) finder.findRequiredView(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'");
        // The two picture ids map to livingListItemPic1 and livingListItemPic2. The adapter fills
        // these from entries 0 and 1 of the post's picture list, and tapping one opens the gallery
        // at that same index.
        target.livingListItemPic1 = finder.castView(view, R.id.living_list_item_pic1, "field 'livingListItemPic1'");
        view = (View) finder.findRequiredView(source, R.id.living_list_item_pic2, "field 'livingListItemPic2'");
        target.livingListItemPic2 = finder.castView(view, R.id.living_list_item_pic2, "field 'livingListItemPic2'");
        view = (View) finder.findRequiredView(source, R.id.living_list_item_2pic_iv, "field 'twoPicIv'");
        target.twoPicIv = finder.castView(view, R.id.living_list_item_2pic_iv, "field 'twoPicIv'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding releases all nine references, so the holder no longer keeps the row's views.
        target.livingListItemHead = null;
        target.livingListItemName = null;
        target.livingListItemTime = null;
        target.livingListItemContent = null;
        target.livingListItemVideo = null;
        target.flLivingListItemVideo = null;
        target.livingListItemPic1 = null;
        target.livingListItemPic2 = null;
        target.twoPicIv = null;
    }
}
