/*
 * Shows one gallery image full-screen, choosing between a zoomable photo view and a plain image
 * view by file extension. The URL comes from the "imgGalleryUrl" argument and is loaded in
 * onResume, so the image is requested again on every resume. Gif URLs load unchanged into the
 * plain view, while other URLs get a width-720 webp resize query and load into the photo view. In
 * both cases the progress bar is hidden once the load succeeds or fails, and a tap tells the host
 * activity to hide its button bar.
 */
package com.galvovex.hegang.newsdetail.fragments;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.AccountBaseFragment;
import com.galvovex.hegang.base.LazyBaseFragment;
import com.galvovex.hegang.newsdetail.ImageGalleryActivity;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageGalleryFragment extends AccountBaseFragment {

    @Bind(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;

    @Bind(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;

    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    private String imageUrl;
    /**
     * The application object must be a ThemeData; themeGray == 1 selects the grey colour filter
     * used in onResume.
     */
    private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);


    @Override
    protected int getLayoutId() {
        return R.layout.image_gallery_fragment;
    }

    @Override
    protected void initViews() {

        // Taps on the zoomable view hide the host's button bar. The host must be an
        // ImageGalleryActivity, or the cast throws ClassCastException.
        imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImageGalleryActivity) activity).setButtonBarInvisible();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        // Without arguments, imageUrl stays null and onResume returns before loading anything.
        if (arguments != null) {
            imageUrl = arguments.getString("imgGalleryUrl");
        }
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();

        String url = imageUrl;
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-0-url-" + url);

        // When StringUtils.isEmpty reports the URL as empty, no load starts and the progress bar
        // is left as the layout sets it.
        if (StringUtils.isEmpty(url)) {
            return;
        }

        // Only the two spellings .gif and .GIF count as gif; for example, x.Gif takes the
        // photo-view branch.
        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-1-url-" + url);
            imgDetailImageviewGif.setVisibility(View.VISIBLE);
            imgDetailImageview.setVisibility(View.GONE);

            if(theme.themeGray == 1){
                // Saturation 0 turns the colour matrix into a greyscale filter for the whole
                // image.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0.0f);
                ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(cm);
                imgDetailImageviewGif.setColorFilter(grayFilter);
            }

            // Gif URLs are loaded as given, with no processing query appended.
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(url);
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    contentInitProgressbar.setVisibility(View.GONE);
                    // Returning false lets Glide carry on with its normal handling, so the view
                    // still gets the image or the error; the listener only hides the progress bar.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    contentInitProgressbar.setVisibility(View.GONE);
                    return false;
                }
            });

            requestBuilder.diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgDetailImageviewGif);

            // The plain ImageView has no photo-view tap callback, so a click listener hides the
            // button bar instead.
            imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ImageGalleryActivity) activity).setButtonBarInvisible();
                }
            });

        } else {
            imgDetailImageviewGif.setVisibility(View.GONE);
            imgDetailImageview.setVisibility(View.VISIBLE);

            if(theme.themeGray == 1){
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0.0f);
                ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(cm);
                imgDetailImageview.setColorFilter(grayFilter);
            }

            // This branch is reached only for non-gif URLs, so the webp query is the one appended.
            // For example, p.jpg becomes
            // p.jpg?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp.
            Glide.with(this)
                    .load(url + ((url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))) ?
                            "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" :
                            "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Drawable>() {
                        // A custom target sets the drawable itself so that it can also hide the
                        // progress bar once the image arrives.
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            imgDetailImageview.setImageDrawable(drawable);
                            contentInitProgressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // On failure the progress bar is hidden too, and the photo view gets
                            // no new image.
                            super.onLoadFailed(errorDrawable);
                            contentInitProgressbar.setVisibility(View.GONE);
                        }
                    });
        }
    }
}
