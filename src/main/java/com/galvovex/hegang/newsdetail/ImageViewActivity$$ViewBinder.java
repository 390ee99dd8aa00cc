/*
 * Connects ImageViewActivity's fields to the views of its inflated layout and sends clicks on ten
 * of those views to the activity's onClick. bind looks up each view by id through the Finder,
 * casts it to the field's declared type and stores it on the target. Each clickable view also gets
 * a DebouncingOnClickListener that passes the clicked view to target.onClick, which then branches
 * on the view id. unbind clears the same 25 fields, so every field read after unbind is null.
 */
package com.galvovex.hegang.newsdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.ImageViewPager;
import com.galvovex.hegang.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * The type parameter T accepts ImageViewActivity or any subclass; every assignment goes straight
 * into fields the activity declares with package or public access.
 */
public class ImageViewActivity$$ViewBinder<T extends ImageViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup: each pair of lines finds a view, then
        // casts and stores it, and the next lookup overwrites the variable.
        View view;
        // The first two lookups use raw numeric ids rather than R.id constants. The third argument
        // is only a description for the failure message, which is why it names both the field and
        // the click method. findRequiredView throws when the layout has no view with that id, so
        // bind stops there and the later fields stay unset.
        view = (View) finder.findRequiredView(source, 2131297116, "field 'layoutError' and method 'onClick'");
        // Stored as a plain View with no cast, so any view type with this id is accepted.
        target.layoutError = (View) view;
        // The anonymous listener captures the final target. DebouncingOnClickListener ignores
        // clicks that arrive before its re-enable step has run on the main thread. doClick passes
        // the clicked view itself so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, 2131298422, "field 'errorIv'");
        // castView checks the found view against the field type, so a view with this id that is
        // not an ImageView makes bind fail here rather than later in the activity.
        target.errorIv = (ImageView) finder.castView(view, 2131298422, "field 'errorIv'");
        // From here on the ids come from R.id constants. Each lookup is independent of the others,
        // so their order has no effect on the result.
        view = (View) finder.findRequiredView(source, R.id.image_viewpager, "field 'imageViewpager'");
        // ImageViewPager is the app's own widget; the cast succeeds only if the layout declares
        // that class, or a subclass of it, for this id.
        target.imageViewpager = (ImageViewPager) finder.castView(view, R.id.image_viewpager, "field 'imageViewpager'");
        view = (View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = (MaterialProgressBar) finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        view = (View) finder.findRequiredView(source, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'");
        target.tvPageHeaderSingle = (TypefaceTextView) finder.castView(view, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'");
        view = (View) finder.findRequiredView(source, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'");
        target.tvPageHeaderSum = (TypefaceTextView) finder.castView(view, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'");
        // Download button: stored and wired to onClick, where its id triggers downloadImage for
        // currentImageUrl.
        view = (View) finder.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownload' and method 'onClick'");
        target.imgBtnDetailPhotoDownload = (ImageButton) finder.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field name (tvPageHeade) and the id name (tv_page_header) differ. The description
        // string quotes the field name, so the field name is what a failure message shows.
        view = (View) finder.findRequiredView(source, R.id.tv_page_header, "field 'tvPageHeade'");
        target.tvPageHeade = (TypefaceTextView) finder.castView(view, R.id.tv_page_header, "field 'tvPageHeade'");
        view = (View) finder.findRequiredView(source, R.id.tv_img_detail_title_ad, "field 'tvImgDetailTitleAd'");
        target.tvImgDetailTitleAd = (TextView) finder.castView(view, R.id.tv_img_detail_title_ad, "field 'tvImgDetailTitleAd'");
        view = (View) finder.findRequiredView(source, R.id.tv_img_detail_title, "field 'tvImgDetailTitle'");
        target.tvImgDetailTitle = (TypefaceTextView) finder.castView(view, R.id.tv_img_detail_title, "field 'tvImgDetailTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_img_detail_content, "field 'tvImgDetailContent'");
        target.tvImgDetailContent = (TypefaceTextView) finder.castView(view, R.id.tv_img_detail_content, "field 'tvImgDetailContent'");
        view = (View) finder.findRequiredView(source, R.id.text_image_scrollview, "field 'textImageScrollview'");
        target.textImageScrollview = (ScrollView) finder.castView(view, R.id.text_image_scrollview, "field 'textImageScrollview'");
        view = (View) finder.findRequiredView(source, R.id.ll_detail_bottom, "field 'llDetailBottom'");
        target.llDetailBottom = (LinearLayout) finder.castView(view, R.id.ll_detail_bottom, "field 'llDetailBottom'");
        view = (View) finder.findRequiredView(source, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'");
        target.layoutDetailDownloadImage = (RelativeLayout) finder.castView(view, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'");
        view = (View) finder.findRequiredView(source, R.id.content_botom, "field 'contentBotom'");
        target.contentBotom = (LinearLayout) finder.castView(view, R.id.content_botom, "field 'contentBotom'");
        // The back row is a LinearLayout, not a button, yet it gets the same click forwarding;
        // onClick finishes the activity for it.
        view = (View) finder.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack' and method 'onClick'");
        target.llDetailBack = (LinearLayout) finder.castView(view, R.id.lldetail_back, "field 'llDetailBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Comment publish button; onClick sends it to the login, phone binding or comment input
        // screen depending on account state.
        view = (View) finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onClick'");
        target.imgBtnCommentPublish = (ImageButton) finder.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
        target.imgBtnCommontViewer = (ImageButton) finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Praise and praise-cancel are two separate buttons sharing one handler. showPriseBtn
        // keeps exactly one of them visible, and a click on either ends in dealPraise.
        view = (View) finder.findRequiredView(source, R.id.img_detail_praise, "field 'imgDetailPraise' and method 'onClick'");
        target.imgDetailPraise = (ImageButton) finder.castView(view, R.id.img_detail_praise, "field 'imgDetailPraise'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle' and method 'onClick'");
        target.imgDetailPraiseCancle = (ImageButton) finder.castView(view, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The praise count text has no listener; dealPraise and refreshPraiseState write to it.
        view = (View) finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'tvDetailPraiseNum'");
        target.tvDetailPraiseNum = (TypefaceTextView) finder.castView(view, R.id.tv_detail_praise_num, "field 'tvDetailPraiseNum'");
        view = (View) finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onClick'");
        target.imgBtnDetailShare = (ImageButton) finder.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Collect and collect-cancel form the same kind of pair as praise; onClick maps them to
        // toggleCollect(true) and toggleCollect(false).
        view = (View) finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onClick'");
        target.imgBtnDetailCollect = (ImageButton) finder.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onClick'");
        target.imgBtnDetailCollectCancle = (ImageButton) finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last lookup: the comment count text, set from the saved comment count or from the stats
        // response.
        view = (View) finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'");
        target.commentNumTV = (TypefaceTextView) finder.castView(view, R.id.tv_detail_comment_num, "field 'commentNumTV'");
    }

    /**
     * Drops the 25 view references set by bind so the target no longer holds them. The click
     * listeners attached to the views are left in place.
     */
    @Override
    public void unbind(T target) {
        target.layoutError = null;
        target.errorIv = null;
        target.imageViewpager = null;
        target.contentInitProgressbar = null;
        target.tvPageHeaderSingle = null;
        target.tvPageHeaderSum = null;
        target.imgBtnDetailPhotoDownload = null;
        target.tvPageHeade = null;
        target.tvImgDetailTitleAd = null;
        target.tvImgDetailTitle = null;
        target.tvImgDetailContent = null;
        target.textImageScrollview = null;
        target.llDetailBottom = null;
        target.layoutDetailDownloadImage = null;
        target.contentBotom = null;
        target.llDetailBack = null;
        target.imgBtnCommentPublish = null;
        target.imgBtnCommontViewer = null;
        target.imgDetailPraise = null;
        target.imgDetailPraiseCancle = null;
        target.tvDetailPraiseNum = null;
        target.imgBtnDetailShare = null;
        target.imgBtnDetailCollect = null;
        target.imgBtnDetailCollectCancle = null;
        target.commentNumTV = null;
    }
}
