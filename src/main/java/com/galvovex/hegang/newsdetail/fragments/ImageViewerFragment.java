/*
 * Loads one image URL, taken from the serialized entry under "imgEntity" in the fragment
 * arguments, into one of two views. onArgumentsReady stores the entry, initViews registers a
 * download-progress listener and a tap handler, and each onResume picks a view by URL suffix: GIF
 * URLs go to a plain ImageView, all others to a zoomable PhotoView. Both paths load through Glide
 * with resource disk caching, grey the image out when the grey theme is on, and hide the progress
 * bar and percentage text when the load ends. The progress listener, added in initViews and
 * removed in onDestroy, writes the load percentage into the text view.
 */
package com.galvovex.hegang.newsdetail.fragments;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.galvovex.hegang.core.glide.ProgressDispatcher;
import com.galvovex.hegang.core.glide.ProgressListener;
import com.galvovex.hegang.newsdetail.ImageViewActivity;
import com.galvovex.hegang.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;

import java.text.NumberFormat;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerFragment extends AccountBaseFragment {

    @Bind(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;

    @Bind(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;

    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    @Bind(R.id.tv_detail_progress)
    TextView tvDetailProgress;

    /**
     * Read from the application context cast to ThemeData; a themeGray value of 1 turns on the
     * greyscale filter for both image views.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    /**
     * Set only by onArgumentsReady; onResume reads its URL on every resume, so the entry must be
     * in place before the fragment resumes.
     */
    private ImageViewDetailResponse.ImagesEntity imageEntry;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in initViews, so a destroyed fragment stops receiving
        // progress callbacks.
        ProgressDispatcher.removeListener(progressListener);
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
        String url = imageEntry.getImageUrl();

        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-0-url-" + url);

        // An empty URL, as StringUtils.isEmpty judges it, ends the method before any view changes
        // or any load starts.
        if (StringUtils.isEmpty(url))
            return;

        // The match is case-sensitive: "a.gif" and "a.GIF" take this branch, "a.Gif" does not.
        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-1-url-" + url);
            // The GIF path uses the plain ImageView; the PhotoView is set to GONE so it takes no
            // space.
            imgDetailImageviewGif.setVisibility(View.VISIBLE);
            imgDetailImageview.setVisibility(View.GONE);

            if (themeData.themeGray == 1) {
                //把图片变成黑白灰色
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 maps every colour to its grey level, so the frames are drawn in
                // greyscale.
                cm.setSaturation(0);
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                imgDetailImageviewGif.setColorFilter(cf);
            }

            RequestBuilder<Drawable> build = Glide.with(ImageViewerFragment.this)
                    .load(url);

            // Returning false from both callbacks lets Glide carry on with its normal handling, so
            // the drawable is still set into the ImageView on success and the failure still
            // reaches the target.
            build.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    contentInitProgressbar.setVisibility(View.GONE);
                    tvDetailProgress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    contentInitProgressbar.setVisibility(View.GONE);
                    tvDetailProgress.setVisibility(View.GONE);
                    return false;
                }
            });
            // RESOURCE keeps the decoded result in the disk cache rather than the original data.
            build.diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgDetailImageviewGif);

            // The GIF view gets its own click handler because the tap listener from initViews is
            // on the PhotoView; both hide the host's button bar and need the host to be an
            // ImageViewActivity.
            imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ImageViewActivity) activity).setButtonBarInvisible();
                }
            });
            return;
        } else {
            imgDetailImageviewGif.setVisibility(View.GONE);
            imgDetailImageview.setVisibility(View.VISIBLE);

            // For URLs on the article host a resize query is appended before loading; other URLs
            // are loaded as given.
            if (url.contains("articlehub.example")){
                if (url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))) {
                    url += "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0";
                } else {
                    url += "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp";
                }
            }

            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-1-url-" + url);
            if (themeData.themeGray == 1) {
                //把图片变成黑白灰色
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                // Same saturation 0 filter as the GIF path, applied to the PhotoView.
                imgDetailImageview.setColorFilter(cf);
            }

            // The drawable is set by hand in a SimpleTarget. The progress views are hidden when the
            // load succeeds or fails.
            Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    contentInitProgressbar.setVisibility(View.GONE);
                    tvDetailProgress.setVisibility(View.GONE);
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    imgDetailImageview.setImageDrawable(resource);
                    contentInitProgressbar.setVisibility(View.GONE);
                    tvDetailProgress.setVisibility(View.GONE);
                }
            });
        }
    }

    ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(long bytesRead, long contentLength, boolean done) {
            // The counts are turned into doubles so the division gives a fraction; for example 512
            // of 2048 bytes gives 0.25, which the percent format renders as a string such as
            // "25%".
            double readBytes = (double) bytesRead;
            double length = (double) contentLength;
            NumberFormat percentFormat = NumberFormat.getPercentInstance();
            percentFormat.setMinimumFractionDigits(0);

            final String progressText = "" + percentFormat.format(readBytes / length);

            // 进度回调不在主线程，百分比通过 post 刷新
            TextView progressView = tvDetailProgress;
            // tvDetailProgress is read again inside run because unbind can set it to null between
            // the post and the run on the UI thread.
            if (progressView != null) {
                progressView.post(new Runnable() {
                    @Override
                    public void run() {
                        TextView textView = tvDetailProgress;
                        if (textView != null) {
                            textView.setText(progressText);
                        }
                    }
                });
            }
        }
    };

    @Override
    protected void initViews() {
        ProgressDispatcher.addListener(progressListener);
        // A tap on the PhotoView hides the host activity's button bar; the cast requires the host
        // to be an ImageViewActivity.
        imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImageViewActivity) activity).setButtonBarInvisible();
            }
        });
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        if (arguments != null) {
            // The entry is read as a Serializable under "imgEntity" and cast; null arguments leave
            // imageEntry unset.
            imageEntry = (ImageViewDetailResponse.ImagesEntity) arguments.getSerializable("imgEntity");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_fragment;
    }

    @Override
    protected void initData() {

    }

}
