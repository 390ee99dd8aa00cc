/*
 * Connects the gallery fragment's zoomable photo view, gif image view and progress bar to views in
 * its layout by resource id, and releases them again. bind requires each id to exist and casts the
 * view to the field's type. unbind nulls the three fields, so the fragment keeps no view
 * references after teardown.
 */
package com.galvovex.hegang.newsdetail.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class ImageGalleryFragment$$ViewBinder<T extends com.galvovex.hegang.newsdetail.fragments.ImageGalleryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_detail_imageview, "field 'imgDetailImageview'");
    target.imgDetailImageview = finder.castView(view, R.id.img_detail_imageview, "field 'imgDetailImageview'");
    view = finder.findRequiredView(source, R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'");
    target.imgDetailImageviewGif = finder.castView(view, R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
  }

  @Override
  public void unbind(T target) {
    target.imgDetailImageview = null;
    target.imgDetailImageviewGif = null;
    target.contentInitProgressbar = null;
  }
}
