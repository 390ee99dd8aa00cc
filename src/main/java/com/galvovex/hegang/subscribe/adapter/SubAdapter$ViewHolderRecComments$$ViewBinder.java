/*
 * Connects SubAdapter's comments-recommendation holder to five views in its layout through
 * ButterKnife: a TypefaceTextView title, three LinearLayouts and a ViewFlipper. bind stores each
 * view found under source in the matching holder field, and unbind resets all five to null, so the
 * fields are usable only between the two calls.
 */
package com.galvovex.hegang.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.TypefaceTextView;

public class SubAdapter$ViewHolderRecComments$$ViewBinder<T extends SubAdapter.ViewHolderRecComments> implements ButterKnife.ViewBinder<T> {
    /**
     * Field names here repeat their IDs exactly, including linearlayout_1 and click_layout. A
     * missing ID, or a view that is not the declared type, makes bind throw with the quoted
     * description.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rec_comments_title = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.rec_comments_title, "field 'rec_comments_title'"), R.id.rec_comments_title, "field 'rec_comments_title'");
        target.linearlayout_1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearlayout_1, "field 'linearlayout_1'"), R.id.linearlayout_1, "field 'linearlayout_1'");
        target.rec_comments_flipper_1 = (ViewFlipper) finder.castView((View) finder.findRequiredView(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'"), R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'");
        target.rec_comments_parent_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'"), R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'");
        target.click_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.click_layout, "field 'click_layout'"), R.id.click_layout, "field 'click_layout'");
    }

    public void unbind(T target) {
        target.rec_comments_title = null;
        target.linearlayout_1 = null;
        target.rec_comments_flipper_1 = null;
        target.rec_comments_parent_layout = null;
        target.click_layout = null;
    }
}
