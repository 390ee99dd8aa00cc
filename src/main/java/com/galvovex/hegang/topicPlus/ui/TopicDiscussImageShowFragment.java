/*
 * Full-screen viewer for one discussion image whose path or URL comes in the fragment arguments.
 * For http(s) URLs it appends an image-processing query, then asks OssImageInfoLoader for the
 * image's width and height; the loader calls back into getOssImageInfo, which decides whether the
 * image is "long" and then loads it. Local paths are decoded once only to read their size and then
 * loaded directly. Long images go to a SubsamplingScaleImageView and the rest to a PhotoView; gray
 * theme mode desaturates the PhotoView, and tapping either view or the frame closes the activity.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.AccountBaseFragment;
import com.galvovex.hegang.base.LazyBaseFragment;
import com.galvovex.hegang.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.hegang.common.OssImageInfoCommon.OssImageInfoLoader;
import com.galvovex.hegang.common.OssImageInfoCommon.OssImageInfoCallback;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class TopicDiscussImageShowFragment extends AccountBaseFragment implements OssImageInfoCallback {

    @Bind(R.id.fl_topic_discuss_image_show)
    FrameLayout flTopicDiscussImageShow;
    @Bind(R.id.img_topic_discuss_image_show)
    PhotoView imgTopicDiscussImageShow;
    @Bind(R.id.img_topic_discuss_image_show_big)
    SubsamplingScaleImageView imgTopicDiscussImageShowBig;

    /**
     * URL actually handed to Glide: the raw argument plus the processing query for http(s) URLs,
     * or the raw value unchanged for anything else.
     */
    private String loadUrl;

    /**
     * Set to true only in getOssImageInfo, so local files and remote images without size info
     * always land in the PhotoView branch.
     */
    private boolean isLongImage = false;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Created only for http(s) images; cancelled in onDestroyView and cancelled and released in
     * onDetach.
     */
    private OssImageInfoLoader mOssImageInfoLoader;

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        // A missing key leaves the URL null; URLUtil's http checks return false for null, so
        // initViews takes the local-file branch.
        topicDisucssImageUrl = arguments.getString("topic_discuss_image_url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topicdiscuss_imageshow;
    }

    @Override
    protected void initData() {

    }

    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    @Override
    protected void initViews() {
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }
        avloadingprogressbar.setVisibility(View.VISIBLE);
        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "topicDisucssImageUrl:" + topicDisucssImageUrl);
        loadUrl = topicDisucssImageUrl;
        if (URLUtil.isHttpsUrl(loadUrl) || URLUtil.isHttpUrl(loadUrl)) {
            loadUrl += (topicDisucssImageUrl != null && (topicDisucssImageUrl.endsWith(".gif") || topicDisucssImageUrl.endsWith(".GIF")))
                    ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0"
                    : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp";
        }
        // Size is requested with the raw URL, not loadUrl; image loading is deferred until the
        // getOssImageInfo callback.
        if (URLUtil.isHttpsUrl(topicDisucssImageUrl) || URLUtil.isHttpUrl(topicDisucssImageUrl)) {
            mOssImageInfoLoader = new OssImageInfoLoader(this);
            mOssImageInfoLoader.requestImageInfo(topicDisucssImageUrl);
        } else {
            // The bitmap is decoded only to measure it and is recycled right away; a failed decode
            // yields 0 by 0.
            Bitmap bitmap = BitmapUtils.decodeFile(loadUrl);
            int bWidth = bitmap != null ? bitmap.getWidth() : 0;
            int bHeight = bitmap != null ? bitmap.getHeight() : 0;
            if (bitmap != null) {
                bitmap.recycle();
            }
            loadImage(bWidth, bHeight);
        }
        flTopicDiscussImageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame and the large view finish the activity only if the view reports the
                // pressed state when the click is delivered; the PhotoView tap below finishes
                // unconditionally.
                if (v.isPressed())
                    getActivity().finish();
            }
        });
        imgTopicDiscussImageShowBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isPressed())
                    getActivity().finish();
            }
        });
        imgTopicDiscussImageShow.setOnViewTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                getActivity().finish();
            }
        });
    }

    /**
     * The width and height arguments do not affect the branch; isLongImage alone selects the view,
     * and the loading indicator is hidden once Glide delivers the resource.
     */
    private void loadImage(int bWidth, int bHeight) {
        if (isLongImage) {
            imgTopicDiscussImageShowBig.setVisibility(View.VISIBLE);
            imgTopicDiscussImageShow.setVisibility(View.GONE);
            // The minimum-scale type is center-crop, and zoom is limited to between 0.5x and 10x.
            imgTopicDiscussImageShowBig.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            imgTopicDiscussImageShowBig.setMinScale(0.5f);
            imgTopicDiscussImageShowBig.setMaxScale(10.0f);
            // downloadOnly yields the cached file, because SubsamplingScaleImageView decodes tiles
            // from a file URI rather than from a Drawable; the initial state of scale 1 at point
            // (0,0) opens the image at its top-left corner.
            Glide.with(this).load(loadUrl).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    avloadingprogressbar.setVisibility(View.GONE);
                    imgTopicDiscussImageShowBig.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(1.0f, new PointF(0, 0), 0));
                }
            });
        } else {
            imgTopicDiscussImageShowBig.setVisibility(View.GONE);
            imgTopicDiscussImageShow.setVisibility(View.VISIBLE);
            // A saturation of 0 turns the color matrix into grayscale for the PhotoView only; the
            // large view gets no filter.
            if (themeData.themeGray == 1) {
                ColorMatrix imageColorMatrix = new ColorMatrix();
                imageColorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(imageColorMatrix);
                imgTopicDiscussImageShow.setColorFilter(colorFilter);
            }
            Glide.with(this)
                    .load(loadUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            avloadingprogressbar.setVisibility(View.GONE);
                            imgTopicDiscussImageShow.setImageDrawable(resource);
                        }
                    });
        }
    }

    private String topicDisucssImageUrl;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops a late size callback from reaching views that are being torn down.
        if (mOssImageInfoLoader != null) {
            mOssImageInfoLoader.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mOssImageInfoLoader != null) {
            mOssImageInfoLoader.cancel();
            mOssImageInfoLoader = null;
        }
    }

    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int templateType) {
        if (ossImageInfoBean != null) {
            String imageWidth = ossImageInfoBean.getImageWidth().getValue();
            String imageHeight = ossImageInfoBean.getImageHeight().getValue();
            int bWidth = 0;
            int bHeight = 0;
            // Blank values give 0 by 0, and 0 > 0 is false, so such images are shown as normal
            // ones; a non-blank value that is not numeric makes Integer.valueOf throw.
            if (StringUtils.isBlank(imageWidth) || StringUtils.isBlank(imageHeight)) {
                bWidth = 0;
                bHeight = 0;
            } else {
                bWidth = Integer.valueOf(imageWidth);
                bHeight = Integer.valueOf(imageHeight);
            }
            // Strictly more than twice the width: 1000x3000 is long, 1000x2000 is not.
            if (bHeight > 2 * bWidth) {
                isLongImage = true;//长图
            }
            loadImage(bWidth, bHeight);
        } else {
            //没有缓存图片的wh
            if (themeData.themeGray == 1) {
                ColorMatrix imageColorMatrix = new ColorMatrix();
                imageColorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(imageColorMatrix);
                imgTopicDiscussImageShow.setColorFilter(colorFilter);
            }
            Glide.with(this)
                    .load(loadUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            avloadingprogressbar.setVisibility(View.GONE);
                            imgTopicDiscussImageShow.setImageDrawable(resource);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(imgTopicDiscussImageShow);
                            }
                        }
                    });
        }
    }
}
