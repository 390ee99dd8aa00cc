/*
 * Binds ViewHolderRecSub's only view field, layoutGallery, to the ll_gallery LinearLayout under
 * source, and unbind clears it. ViewHolderSingleSpecial and ViewHolderSubColumn bind the same ID
 * the same way.
 */
package com.galvovex.hegang.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class SubAdapter$ViewHolderRecSub$$ViewBinder<T extends SubAdapter.ViewHolderRecSub> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.layoutGallery = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'"), R.id.ll_gallery, "field 'layoutGallery'");
    }

    public void unbind(T target) {
        target.layoutGallery = null;
    }
}
