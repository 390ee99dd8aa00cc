/*
 * Connects the views of the detail screen's layout to fields of the target activity and sends
 * clicks on some of them to its one onClick method. bind comes first. It looks up each resource id
 * through the given Finder against source, casts the view to the field's declared type and stores
 * it on target. For fourteen views it also adds a debouncing click listener. unbind later sets the
 * same fields back to null in the same order. The binder keeps no state of its own, so everything
 * it changes lives on target, and the fields are usable only between the two calls.
 */
package com.galvovex.hegang.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

/**
 * T may be the activity or a subclass of it. The fields are written directly on target, so they
 * must not be private for code in this package to reach them.
 */
public class LivingListItemDetailActivity$$ViewBinder<T extends LivingListItemDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup finds the view by id in source through the given finder. The binder itself never
     * walks the view tree.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is not in the inflated layout. castView throws if the
        // view found is not of the field's type. Both use the quoted description in the message,
        // so it should name the field that is really being bound.
        target.rlLiveTopInfo = finder.castView((View) finder.findRequiredView(source, R.id.rl_live_top_info, "field 'rlLiveTopInfo'"), R.id.rl_live_top_info, "field 'rlLiveTopInfo'");
        target.tvLiveTopInfoStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_top_info_status, "field 'tvLiveTopInfoStatus'"), R.id.tv_live_top_info_status, "field 'tvLiveTopInfoStatus'");
        // A view that also takes a click is kept in a local, so the same instance is stored in the
        // field and given the listener. Its description names onClick as well, because a missing
        // view would break both.
        View view = (View) finder.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
        target.seeListItemDetailBtnLiving = finder.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks, on this or any other
        // debounced view, until the main thread has handled the previous one. A quick double tap
        // on this button therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in bind forwards to the same target.onClick. The activity must
                // tell the views apart by v's id, so a new clickable view needs a branch there
                // too. target is a final parameter so the anonymous class can capture it.
                target.onClick(v);
            }
        });
        // Bound and wired the same way as the button above. Both clicks reach the same handler and
        // differ only in v.
        View view2 = (View) finder.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
        target.seeListItemDetailBtnDiscussing = finder.castView(view2, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The top bar's name text and icon below are bound for the activity to fill in. Neither
        // gets a listener here.
        target.tvLiveTopAppName = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_top_app_name, "field 'tvLiveTopAppName'"), R.id.tv_live_top_app_name, "field 'tvLiveTopAppName'");
        target.ivLiveTopIcon = finder.castView((View) finder.findRequiredView(source, R.id.img_live_top_icon, "field 'ivLiveTopIcon'"), R.id.img_live_top_icon, "field 'ivLiveTopIcon'");
        // The order container takes the click, while its text view, bound next, does not. Taps on
        // the text reach onClick only if the text passes the touch to this container.
        View view3 = (View) finder.findRequiredView(source, R.id.ll_live_order, "field 'llLiveOrder' and method 'onClick'");
        target.llLiveOrder = finder.castView(view3, R.id.ll_live_order, "field 'llLiveOrder'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvLiveOrder = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_order, "field 'tvLiveOrder'"), R.id.tv_live_order, "field 'tvLiveOrder'");
        // The pay view and the user area after it are both clickable and share the common handler.
        View view4 = (View) finder.findRequiredView(source, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay' and method 'onClick'");
        target.seeListItemDetailTvPay = finder.castView(view4, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser' and method 'onClick'");
        target.seeListItemDetailLayUser = finder.castView(view5, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The user image sits inside the clickable user area but has no listener of its own.
        target.seeListItemDetailIvUser = finder.castView((View) finder.findRequiredView(source, R.id.see_list_item_detail_iv_user, "field 'seeListItemDetailIvUser'"), R.id.see_list_item_detail_iv_user, "field 'seeListItemDetailIvUser'");
        // The content container and the view pager after it are only looked up and stored. No
        // listener is added to either.
        target.seeListItemDetailFragmentContent = finder.castView((View) finder.findRequiredView(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'"), R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
        target.viewpagerDetailFragmentContent = finder.castView((View) finder.findRequiredView(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'"), R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
        // Two back controls are bound, this one and iv_back further down, and each sends its own
        // view to onClick.
        View view6 = (View) finder.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
        target.seeListItemDetailBack = finder.castView(view6, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Comment and share follow the same look-up, store and listen sequence.
        View view7 = (View) finder.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
        target.seeListItemDetailComment = finder.castView(view7, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = (View) finder.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
        target.seeListItemDetailShare = finder.castView(view8, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field name keeps the layout id's underscore form, and the description string repeats
        // it.
        View view9 = (View) finder.findRequiredView(source, R.id.img_live_desc_show, "field 'img_live_desc_show' and method 'onClick'");
        target.img_live_desc_show = finder.castView(view9, R.id.img_live_desc_show, "field 'img_live_desc_show'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The second back control. onClick receives iv_back's view, not the one bound above.
        View view10 = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view10, R.id.iv_back, "field 'iv_back'");
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_live_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_title, "field 'tv_live_title'"), R.id.tv_live_title, "field 'tv_live_title'");
        // The click is put on the play frame and not on iv_live_play, which is bound with no
        // listener. The whole frame area is what reports the click.
        View view11 = (View) finder.findRequiredView(source, R.id.fl_live_play, "field 'fl_live_play' and method 'onClick'");
        target.fl_live_play = finder.castView(view11, R.id.fl_live_play, "field 'fl_live_play'");
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_live_play = finder.castView((View) finder.findRequiredView(source, R.id.iv_live_play, "field 'iv_live_play'"), R.id.iv_live_play, "field 'iv_live_play'");
        // The same split as the play frame: the full-screen frame takes the click, and its image
        // iv_full_screen is only stored.
        View view12 = (View) finder.findRequiredView(source, R.id.fl_full_screen, "field 'fl_full_screen' and method 'onClick'");
        target.fl_full_screen = finder.castView(view12, R.id.fl_full_screen, "field 'fl_full_screen'");
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_full_screen = finder.castView((View) finder.findRequiredView(source, R.id.iv_full_screen, "field 'iv_full_screen'"), R.id.iv_full_screen, "field 'iv_full_screen'");
        // From the progress bar to the description layout, the views are only stored. The activity
        // drives the player surface, controller and time and join labels itself.
        target.mediacontroller_progress = finder.castView((View) finder.findRequiredView(source, R.id.mediacontroller_progress, "field 'mediacontroller_progress'"), R.id.mediacontroller_progress, "field 'mediacontroller_progress'");
        target.rf_top_living = finder.castView((View) finder.findRequiredView(source, R.id.rf_top_living, "field 'rf_top_living'"), R.id.rf_top_living, "field 'rf_top_living'");
        target.seeListItemDetailHeader = finder.castView((View) finder.findRequiredView(source, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'"), R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'");
        target.plVideoTextureView = finder.castView((View) finder.findRequiredView(source, R.id.plVideoTextureView, "field 'plVideoTextureView'"), R.id.plVideoTextureView, "field 'plVideoTextureView'");
        target.media_controller = finder.castView((View) finder.findRequiredView(source, R.id.media_controller, "field 'media_controller'"), R.id.media_controller, "field 'media_controller'");
        target.layout_live_title = finder.castView((View) finder.findRequiredView(source, R.id.layout_live_title, "field 'layout_live_title'"), R.id.layout_live_title, "field 'layout_live_title'");
        target.layout_live_time = finder.castView((View) finder.findRequiredView(source, R.id.layout_live_time, "field 'layout_live_time'"), R.id.layout_live_time, "field 'layout_live_time'");
        target.tv_live_startTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_startTime, "field 'tv_live_startTime'"), R.id.tv_live_startTime, "field 'tv_live_startTime'");
        target.tv_live_totalTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_totalTime, "field 'tv_live_totalTime'"), R.id.tv_live_totalTime, "field 'tv_live_totalTime'");
        target.tv_live_joinnum = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_joinnum, "field 'tv_live_joinnum'"), R.id.tv_live_joinnum, "field 'tv_live_joinnum'");
        target.layout_des = finder.castView((View) finder.findRequiredView(source, R.id.layout_des, "field 'layout_des'"), R.id.layout_des, "field 'layout_des'");
        // The refresh layout is clickable, but btnRefreshStart, bound further down, gets no
        // listener in this method.
        View view13 = (View) finder.findRequiredView(source, R.id.layout_live_refresh, "field 'layoutLiveRefresh' and method 'onClick'");
        target.layoutLiveRefresh = finder.castView(view13, R.id.layout_live_refresh, "field 'layoutLiveRefresh'");
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The labels, alert button and not-started and video layouts in this run are bound without
        // listeners.
        target.tv_start_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'"), R.id.tv_start_time, "field 'tv_start_time'");
        target.tv_join_count = finder.castView((View) finder.findRequiredView(source, R.id.tv_join_count, "field 'tv_join_count'"), R.id.tv_join_count, "field 'tv_join_count'");
        target.btn_startAlert = finder.castView((View) finder.findRequiredView(source, R.id.btn_startAlert, "field 'btn_startAlert'"), R.id.btn_startAlert, "field 'btn_startAlert'");
        target.layout_live_notstart = finder.castView((View) finder.findRequiredView(source, R.id.layout_live_notstart, "field 'layout_live_notstart'"), R.id.layout_live_notstart, "field 'layout_live_notstart'");
        target.layout_live_video = finder.castView((View) finder.findRequiredView(source, R.id.layout_live_video, "field 'layout_live_video'"), R.id.layout_live_video, "field 'layout_live_video'");
        target.tvRefreshAlert = finder.castView((View) finder.findRequiredView(source, R.id.tv_refresh_alert, "field 'tvRefreshAlert'"), R.id.tv_refresh_alert, "field 'tvRefreshAlert'");
        target.btnRefreshStart = finder.castView((View) finder.findRequiredView(source, R.id.btn_refresh_start, "field 'btnRefreshStart'"), R.id.btn_refresh_start, "field 'btnRefreshStart'");
        target.imgRefreshBg = finder.castView((View) finder.findRequiredView(source, R.id.img_refresh_bg, "field 'imgRefreshBg'"), R.id.img_refresh_bg, "field 'imgRefreshBg'");
        // The error layout takes the click, so a tap anywhere on it reaches onClick with this
        // view. Its image errorIv is bound next with no listener.
        View view14 = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view14, R.id.layout_error, "field 'layoutError'");
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The layout id img_error does not match the field name errorIv. Renaming either one means
        // changing the id and both description strings on this line.
        target.errorIv = finder.castView((View) finder.findRequiredView(source, R.id.img_error, "field 'errorIv'"), R.id.img_error, "field 'errorIv'");
        target.layoutLivingContent = finder.castView((View) finder.findRequiredView(source, R.id.layout_living_content, "field 'layoutLivingContent'"), R.id.layout_living_content, "field 'layoutLivingContent'");
        // There is no castView step because this field is a plain View, so the looked-up view is
        // stored as it is.
        target.vLivingContent = (View) finder.findRequiredView(source, R.id.v_living_content, "field 'vLivingContent'");
        // This id and the header_bg0 id two lines down feed ivLiveHeader and ivLiveHeader0. Each
        // pairs with its own ivHeaderTop field.
        target.ivLiveHeader = finder.castView((View) finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'"), R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'");
        target.ivHeaderTop = finder.castView((View) finder.findRequiredView(source, R.id.iv_header_top, "field 'ivHeaderTop'"), R.id.iv_header_top, "field 'ivHeaderTop'");
        target.ivLiveHeader0 = finder.castView((View) finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_bg0, "field 'ivLiveHeader0'"), R.id.see_list_item_detail__living_fragment__header_bg0, "field 'ivLiveHeader0'");
        target.ivHeaderTop0 = finder.castView((View) finder.findRequiredView(source, R.id.iv_header_top0, "field 'ivHeaderTop0'"), R.id.iv_header_top0, "field 'ivHeaderTop0'");
        // The last lookup. If an earlier lookup throws, this and every later field stay unset,
        // while the earlier fields and listeners are already in place.
        target.tvLiveDescription = finder.castView((View) finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'"), R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'");
    }

    /**
     * unbind only drops the field references. The click listeners added in bind stay on the views
     * and still point at target.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the order bind assigned them, which makes it easy to check
        // that a field added to bind is also cleared here.
        target.rlLiveTopInfo = null;
        target.tvLiveTopInfoStatus = null;
        target.seeListItemDetailBtnLiving = null;
        target.seeListItemDetailBtnDiscussing = null;
        target.tvLiveTopAppName = null;
        target.ivLiveTopIcon = null;
        target.llLiveOrder = null;
        target.tvLiveOrder = null;
        target.seeListItemDetailTvPay = null;
        target.seeListItemDetailLayUser = null;
        target.seeListItemDetailIvUser = null;
        target.seeListItemDetailFragmentContent = null;
        target.viewpagerDetailFragmentContent = null;
        target.seeListItemDetailBack = null;
        target.seeListItemDetailComment = null;
        target.seeListItemDetailShare = null;
        target.img_live_desc_show = null;
        target.iv_back = null;
        target.tv_live_title = null;
        target.fl_live_play = null;
        target.iv_live_play = null;
        target.fl_full_screen = null;
        target.iv_full_screen = null;
        target.mediacontroller_progress = null;
        target.rf_top_living = null;
        target.seeListItemDetailHeader = null;
        target.plVideoTextureView = null;
        target.media_controller = null;
        target.layout_live_title = null;
        target.layout_live_time = null;
        target.tv_live_startTime = null;
        target.tv_live_totalTime = null;
        target.tv_live_joinnum = null;
        target.layout_des = null;
        target.layoutLiveRefresh = null;
        target.tv_start_time = null;
        target.tv_join_count = null;
        target.btn_startAlert = null;
        target.layout_live_notstart = null;
        target.layout_live_video = null;
        target.tvRefreshAlert = null;
        target.btnRefreshStart = null;
        target.imgRefreshBg = null;
        target.layoutError = null;
        target.errorIv = null;
        target.layoutLivingContent = null;
        // vLivingContent is cleared like the others even though bind stored it without a cast.
        target.vLivingContent = null;
        target.ivLiveHeader = null;
        target.ivHeaderTop = null;
        target.ivLiveHeader0 = null;
        target.ivHeaderTop0 = null;
        // After this line every field bind set is null, so any later use of them before another
        // bind fails with a NullPointerException.
        target.tvLiveDescription = null;
    }
}
