/*
 * Binds ViewHolderSingleSpecial's layoutGallery field to the ll_gallery LinearLayout found under
 * source, throwing if it is missing or not a LinearLayout. unbind sets the field back to null.
 */
package com.galvovex.hegang.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class SubAdapter$ViewHolderSingleSpecial$$ViewBinder<T extends SubAdapter.ViewHolderSingleSpecial> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.layoutGallery = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'"), R.id.ll_gallery, "field 'layoutGallery'");
    }

    public void unbind(T target) {
        target.layoutGallery = null;
    }
}
