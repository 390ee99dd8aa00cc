/*
 * Fills ImageGalleryActivity's view fields with views found by resource id and attaches click
 * handlers, then clears those fields on unbind. bind looks up each view with findRequiredView,
 * casts it to the field's type with castView and assigns it. The back arrow and the download
 * button both forward clicks to the activity's single onClick, which tells them apart by view id.
 * unbind sets the same seven fields back to null, so the activity no longer holds the views.
 */
package com.galvovex.hegang.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

public class ImageGalleryActivity$$ViewBinder<T extends ImageGalleryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error that findRequiredView raises when the id is
        // missing from the inflated layout. Every id here must therefore exist in the activity's
        // layout.
        view = finder.findRequiredView(source, R.id.tv_page_header, "field 'tvPageHeader'");
        target.tvPageHeader = finder.castView(view, R.id.tv_page_header, "field 'tvPageHeader'");
        view = finder.findRequiredView(source, R.id.see_image_gallery_viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.see_image_gallery_viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.see_image_gallery_back, "field 'seeImageGalleryBack' and method 'onClick'");
        target.seeImageGalleryBack = finder.castView(view, R.id.see_image_gallery_back, "field 'seeImageGalleryBack'");
        // DebouncingOnClickListener ignores repeat taps that arrive before the main thread runs
        // again, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'");
        target.layoutDetailDownloadImage = finder.castView(view, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'");
        view = finder.findRequiredView(source, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'");
        target.tvPageHeaderSingle = finder.castView(view, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'");
        view = finder.findRequiredView(source, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'");
        target.tvPageHeaderSum = finder.castView(view, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'");
        view = finder.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews' and method 'onClick'");
        target.imgBtnDetailPhotoDownloadNews = finder.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvPageHeader = null;
        target.viewPager = null;
        target.seeImageGalleryBack = null;
        target.layoutDetailDownloadImage = null;
        target.tvPageHeaderSingle = null;
        target.tvPageHeaderSum = null;
        target.imgBtnDetailPhotoDownloadNews = null;
    }
}
