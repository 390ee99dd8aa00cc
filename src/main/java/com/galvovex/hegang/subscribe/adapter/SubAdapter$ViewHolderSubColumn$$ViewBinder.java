/*
 * Gives ViewHolderSubColumn its layoutGallery by looking up ll_gallery under source and casting it
 * to LinearLayout. unbind clears the field, which must not be read again until the next bind.
 */
package com.galvovex.hegang.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class SubAdapter$ViewHolderSubColumn$$ViewBinder<T extends SubAdapter.ViewHolderSubColumn> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.layoutGallery = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'"), R.id.ll_gallery, "field 'layoutGallery'");
    }

    public void unbind(T target) {
        target.layoutGallery = null;
    }
}
