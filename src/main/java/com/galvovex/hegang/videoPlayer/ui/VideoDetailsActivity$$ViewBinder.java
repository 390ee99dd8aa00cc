/*
 * Connects VideoDetailsActivity to the views of its inflated layout. bind looks up each view by
 * resource id through the supplied ButterKnife.Finder, casts it to the type of the matching target
 * field and stores it there. For the sixteen clickable ids it also installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind only reverses the field
 * assignments, setting all 49 fields back to null. bind must run after the layout exists in
 * source, because every lookup is required and throws when an id is absent; the activity's code
 * reads these fields, so none may be used before bind or after unbind.
 */
package com.galvovex.hegang.videoPlayer.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;
import com.galvovex.hegang.view.NonScrollListView;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Typed on T extends VideoDetailsActivity so the same binder serves subclasses of the activity.
 * The fields it writes are package-private or public on the activity, so this class has to sit in
 * the same package.
 */
public class VideoDetailsActivity$$ViewBinder<T extends VideoDetailsActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in a fixed order, one per field; the first missing or wrongly typed view
     * throws and leaves every later field unset. The description string passed with each id only
     * feeds that exception's message, naming the field and, for clickable views, the onViewClicked
     * method that also needed it.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each clickable view: it holds the looked-up view just long enough to assign
        // the field and attach the listener, so both use the same instance.
        View view;
        // findRequiredView returns the view with this id inside source, or throws with the
        // description text when no such view exists.
        view = (View) finder.findRequiredView(source, R.id.btn_share_wechatmoments, "field 'btnShareWechatmoments' and method 'onViewClicked'");
        // castView casts to the field's declared type, here Button, and reports a mismatch using
        // the description instead of a bare ClassCastException.
        target.btnShareWechatmoments = finder.castView(view, R.id.btn_share_wechatmoments, "field 'btnShareWechatmoments'");
        // Every clickable view gets its own anonymous listener, but each one just calls
        // target.onViewClicked, which branches on the clicked view's id. The debouncing base class
        // drops rapid repeat taps before doClick runs, and onViewClicked adds its own fast-click
        // check on top of that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is captured from the final parameter, so the listener keeps a reference
                // to the activity for as long as the view holds the listener; unbind does not
                // remove it.
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_share_wechat, "field 'btnShareWechat' and method 'onViewClicked'");
        target.btnShareWechat = finder.castView(view, R.id.btn_share_wechat, "field 'btnShareWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_share_qq, "field 'btnShareQq' and method 'onViewClicked'");
        target.btnShareQq = finder.castView(view, R.id.btn_share_qq, "field 'btnShareQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_share_sina, "field 'btnShareSina' and method 'onViewClicked'");
        target.btnShareSina = finder.castView(view, R.id.btn_share_sina, "field 'btnShareSina'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The comment-viewer, share, collect and collect-cancel ids all route to onViewClicked,
        // where each id selects its own case.
        view = (View) finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onViewClicked'");
        target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onViewClicked'");
        target.imgBtnDetailShare = finder.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onViewClicked'");
        target.imgBtnDetailCollect = finder.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The collect and collect-cancel buttons are both bound and clickable; the activity keeps
        // exactly one of them visible at a time through showCollectBtn.
        view = (View) finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onViewClicked'");
        target.imgBtnDetailCollectCancle = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A plain field with no click handling: lookup and cast happen in one expression because
        // the view is not needed again here.
        target.collectLayout = finder.castView((View) finder.findRequiredView(source, R.id.collect_layout, "field 'collectLayout'"), R.id.collect_layout, "field 'collectLayout'");
        view = (View) finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onViewClicked'");
        target.imgBtnCommentPublish = finder.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The loading indicator, the error layout and the bottom bar bound here are toggled by
        // showLoading, hideLoading, showError and getVideoDetailsData.
        target.nfProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.nfProgressBar, "field 'nfProgressBar'"), R.id.nfProgressBar, "field 'nfProgressBar'");
        target.bottom_layout = finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'"), R.id.bottom_layout, "field 'bottom_layout'");
        // layout_error appears in the activity's click annotation, so it also gets a listener
        // routed to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.errorIv = finder.castView((View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'");
        target.details_content = finder.castView((View) finder.findRequiredView(source, R.id.details_content, "field 'details_content'"), R.id.details_content, "field 'details_content'");
        target.video_item_flag = finder.castView((View) finder.findRequiredView(source, R.id.video_item_flag, "field 'video_item_flag'"), R.id.video_item_flag, "field 'video_item_flag'");
        target.videoplayer_title = finder.castView((View) finder.findRequiredView(source, R.id.videoplayer_title, "field 'videoplayer_title'"), R.id.videoplayer_title, "field 'videoplayer_title'");
        target.see_count = finder.castView((View) finder.findRequiredView(source, R.id.see_count, "field 'see_count'"), R.id.see_count, "field 'see_count'");
        target.videoplayer_eye = finder.castView((View) finder.findRequiredView(source, R.id.videoplayer_eye, "field 'videoplayer_eye'"), R.id.videoplayer_eye, "field 'videoplayer_eye'");
        // Fields declared as View need no castView step, so the found view is assigned directly;
        // the same holds for the other divider lines and for vCommentContent below.
        target.splite_line = (View) finder.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
        target.video_create_time = finder.castView((View) finder.findRequiredView(source, R.id.video_create_time, "field 'video_create_time'"), R.id.video_create_time, "field 'video_create_time'");
        target.tv_detailed_comment_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'"), R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'");
        // listview_related gets its adapter later, in showRelatedVideos, once related articles
        // arrive.
        target.listview_related = finder.castView((View) finder.findRequiredView(source, R.id.listview_related, "field 'listview_related'"), R.id.listview_related, "field 'listview_related'");
        target.splite_line_big2 = (View) finder.findRequiredView(source, R.id.splite_line_big2, "field 'splite_line_big2'");
        target.splite_line_big = (View) finder.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
        target.related_tv_nodata = finder.castView((View) finder.findRequiredView(source, R.id.related_tv_nodata, "field 'related_tv_nodata'"), R.id.related_tv_nodata, "field 'related_tv_nodata'");
        target.related_tv = finder.castView((View) finder.findRequiredView(source, R.id.related_tv, "field 'related_tv'"), R.id.related_tv, "field 'related_tv'");
        // scrollview is the container that scrollToComments scrolls and that setCommentMode hides
        // when the comment fragment takes over.
        target.scrollview = finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
        // like_count is both a text field updated with the praise count and a clickable view
        // routed to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.like_count, "field 'like_count' and method 'onViewClicked'");
        target.like_count = finder.castView(view, R.id.like_count, "field 'like_count'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The praise and cancel-praise images swap visibility in showPriseBtn; both stay bound and
        // clickable whichever one is visible.
        view = (View) finder.findRequiredView(source, R.id.img_great_nor, "field 'img_great_nor' and method 'onViewClicked'");
        target.img_great_nor = finder.castView(view, R.id.img_great_nor, "field 'img_great_nor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_cancel_great, "field 'img_cancel_great' and method 'onViewClicked'");
        target.img_cancel_great = finder.castView(view, R.id.img_cancel_great, "field 'img_cancel_great'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.iv_no_data = finder.castView((View) finder.findRequiredView(source, R.id.iv_no_data, "field 'iv_no_data'"), R.id.iv_no_data, "field 'iv_no_data'");
        target.tv_no_data = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'"), R.id.tv_no_data, "field 'tv_no_data'");
        // comment_fragment_container is both a bound FrameLayout and the container id that
        // initCommentFragment adds CommentListFragment to.
        target.comment_fragment_container = finder.castView((View) finder.findRequiredView(source, R.id.comment_fragment_container, "field 'comment_fragment_container'"), R.id.comment_fragment_container, "field 'comment_fragment_container'");
        // vCommentContent is read by the activity's setContentView override to reserve status-bar
        // height, so this binding has to be in place by the time that override runs.
        target.vCommentContent = (View) finder.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
        target.tv_news_item_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tv_news_item_title'"), R.id.tv_news_item_title, "field 'tv_news_item_title'");
        target.img_news_item_image = finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_image, "field 'img_news_item_image'"), R.id.img_news_item_image, "field 'img_news_item_image'");
        // The ad row is clickable and opens the ad detail screen through openAdDetail.
        view = (View) finder.findRequiredView(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay' and method 'onViewClicked'");
        target.news_list_ad_par_lay = finder.castView(view, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // bottom_progress_bar is the thin seek bar whose max and progress the player callbacks
        // set.
        target.bottom_progress_bar = finder.castView((View) finder.findRequiredView(source, R.id.bottom_progress_bar, "field 'bottom_progress_bar'"), R.id.bottom_progress_bar, "field 'bottom_progress_bar'");
        target.splite_line_big1 = (View) finder.findRequiredView(source, R.id.splite_line_big1, "field 'splite_line_big1'");
        target.nodata_layout = finder.castView((View) finder.findRequiredView(source, R.id.nodata_layout, "field 'nodata_layout'"), R.id.nodata_layout, "field 'nodata_layout'");
        target.view_error_tv = finder.castView((View) finder.findRequiredView(source, R.id.view_error_tv, "field 'view_error_tv'"), R.id.view_error_tv, "field 'view_error_tv'");
        target.videoplayer_editor = finder.castView((View) finder.findRequiredView(source, R.id.videoplayer_editor, "field 'videoplayer_editor'"), R.id.videoplayer_editor, "field 'videoplayer_editor'");
        // ratio_framelayout is resized by setFullScreen on each orientation change.
        target.ratio_framelayout = finder.castView((View) finder.findRequiredView(source, R.id.ratio_framelayout, "field 'ratio_framelayout'"), R.id.ratio_framelayout, "field 'ratio_framelayout'");
        // player_layout is the parent that initPlayer adds the AliyunVodPlayerView to, so it must
        // be bound before initViews runs.
        target.player_layout = finder.castView((View) finder.findRequiredView(source, R.id.player_layout, "field 'player_layout'"), R.id.player_layout, "field 'player_layout'");
        target.video_top_layout = finder.castView((View) finder.findRequiredView(source, R.id.video_top_layout, "field 'video_top_layout'"), R.id.video_top_layout, "field 'video_top_layout'");
        target.video_top_bg = finder.castView((View) finder.findRequiredView(source, R.id.video_top_bg, "field 'video_top_bg'"), R.id.video_top_bg, "field 'video_top_bg'");
        // controller_stop_play2 is the replay button shown over the cover when playback completes.
        view = (View) finder.findRequiredView(source, R.id.controller_stop_play2, "field 'controller_stop_play2' and method 'onViewClicked'");
        target.controller_stop_play2 = finder.castView(view, R.id.controller_stop_play2, "field 'controller_stop_play2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // lldetail_back finishes the activity from onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.lldetail_back, "field 'lldetail_back' and method 'onViewClicked'");
        target.lldetail_back = finder.castView(view, R.id.lldetail_back, "field 'lldetail_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Drops the activity's references to its views so the view tree can be released. It touches
     * only fields, so the listeners installed in bind stay on the views.
     */
    @Override public void unbind(T target) {
        // Fields are cleared in the same order bind set them; after this call, any activity code
        // that reads a view field gets null.
        target.btnShareWechatmoments = null;
        target.btnShareWechat = null;
        target.btnShareQq = null;
        target.btnShareSina = null;
        target.imgBtnCommontViewer = null;
        target.imgBtnDetailShare = null;
        target.imgBtnDetailCollect = null;
        target.imgBtnDetailCollectCancle = null;
        target.collectLayout = null;
        target.imgBtnCommentPublish = null;
        target.nfProgressBar = null;
        target.bottom_layout = null;
        target.layoutError = null;
        target.errorIv = null;
        target.details_content = null;
        target.video_item_flag = null;
        target.videoplayer_title = null;
        target.see_count = null;
        target.videoplayer_eye = null;
        target.splite_line = null;
        target.video_create_time = null;
        target.tv_detailed_comment_num = null;
        target.listview_related = null;
        target.splite_line_big2 = null;
        target.splite_line_big = null;
        target.related_tv_nodata = null;
        target.related_tv = null;
        target.scrollview = null;
        target.like_count = null;
        target.img_great_nor = null;
        target.img_cancel_great = null;
        target.iv_no_data = null;
        target.tv_no_data = null;
        target.comment_fragment_container = null;
        target.vCommentContent = null;
        target.tv_news_item_title = null;
        target.img_news_item_image = null;
        target.news_list_ad_par_lay = null;
        target.bottom_progress_bar = null;
        target.splite_line_big1 = null;
        target.nodata_layout = null;
        target.view_error_tv = null;
        target.videoplayer_editor = null;
        target.ratio_framelayout = null;
        target.player_layout = null;
        target.video_top_layout = null;
        target.video_top_bg = null;
        target.controller_stop_play2 = null;
        target.lldetail_back = null;
    }
}
