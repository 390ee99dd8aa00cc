/*
 * Binds the views of a web-view activity layout onto the activity's fields and click handler
 * through ButterKnife. The bind method looks up each view by id, casts it to the matching field of
 * the target, and for views that take clicks attaches a debouncing listener that forwards to the
 * target's single onClick method. Thirteen views get listeners, and twenty-one fields are filled.
 * The unbind method later nulls those same twenty-one fields, so it is meant to run only after
 * bind.
 */
package com.galvovex.hegang.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

/**
 * T is bounded by the activity type so that bind and unbind can write that activity's view fields
 * and call its onClick directly.
 */
public class HomeInviteCodeWebViewActivity$$ViewBinder<T extends HomeInviteCodeWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every view that needs both a field and a listener: the same
        // found view is cast into the field and then given the listener.
        View view;
        // findRequiredView throws if the id is missing from source, and the quoted description
        // names the field and method in that error. Binding therefore fails fast on a layout that
        // lacks any of these ids.
        view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
        target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
        // A DebouncingOnClickListener drops further clicks that arrive while one is still being
        // handled on the main thread. Two buttons tapped in the same frame thus trigger only the
        // first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                // Every listener here calls the same target.onClick(v). That method must tell the
                // views apart by v, for example by its id.
                target.onClick(v);
            }
        });
        // Views that only need a field skip the shared local: the lookup result is passed straight
        // into castView. castView throws if the view is not of the field's declared type.
        target.flHomeWebviewActivity = finder.castView((View) finder.findRequiredView(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'"), R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'");
        target.contentInitProgressbar = finder.castView((View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
        target.praiseBtn = finder.castView(view, R.id.img_detail_praise, "field 'praiseBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
        target.praiseCancleBtn = finder.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        // This is a display-only view: it gets a field but no listener.
        target.praiseNumTV = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'"), R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
        target.shareBtn = finder.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
        target.collectBtn = finder.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
        target.collectCancleBtn = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        // The error layout itself is clickable and routes to onClick like the buttons. A tap
        // anywhere on it reaches the target.
        view = finder.findRequiredView(source, R.id.ll_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.ll_error, "field 'layoutError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        // These four lookups are display or container views and take no click handling.
        target.errorIv = finder.castView((View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'");
        target.content_botom = finder.castView((View) finder.findRequiredView(source, R.id.content_botom, "field 'content_botom'"), R.id.content_botom, "field 'content_botom'");
        target.home_service_activity_toobar = finder.castView((View) finder.findRequiredView(source, R.id.home_service_activity_toobar, "field 'home_service_activity_toobar'"), R.id.home_service_activity_toobar, "field 'home_service_activity_toobar'");
        target.commentNumTV = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'"), R.id.tv_detail_comment_num, "field 'commentNumTV'");
        view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
        target.commontBtn = finder.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        // These two fields are assigned from the lookup with no castView step, unlike the other
        // fields.
        target.llDetailBottom = finder.findRequiredView(source, R.id.ll_detail_bottom, "field 'llDetailBottom'");
        target.layoutAskPlusDetailBottom = finder.findRequiredView(source, R.id.layout_ask_plus_detail_bottom, "field 'layoutAskPlusDetailBottom'");
        // The views from here to the comment commit button belong to a second bottom bar, whose
        // container was bound just above. Its back, share and commit views each get a listener,
        // and its edit field does not.
        view = finder.findRequiredView(source, R.id.img_askplus_detail_back, "field 'imgAskPlusDetailBack' and method 'onClick'");
        target.imgAskPlusDetailBack = finder.castView(view, R.id.img_askplus_detail_back, "field 'imgAskPlusDetailBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        target.editAskPlusDetailComment = finder.castView((View) finder.findRequiredView(source, R.id.edit_askplus_detail_comment, "field 'editAskPlusDetailComment'"), R.id.edit_askplus_detail_comment, "field 'editAskPlusDetailComment'");
        view = finder.findRequiredView(source, R.id.img_askplus_detail_share, "field 'imgAskPlusDetailShare' and method 'onClick'");
        target.imgAskPlusDetailShare = finder.castView(view, R.id.img_askplus_detail_share, "field 'imgAskPlusDetailShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_askplus_detail_commit_comment, "field 'imgAskPlusDetailCommitComment' and method 'onClick'");
        target.imgAskPlusDetailCommitComment = finder.castView(view, R.id.img_askplus_detail_commit_comment, "field 'imgAskPlusDetailCommitComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        // This view and the next are bound for clicks only. No field holds them, so unbind has
        // nothing of theirs to clear, and the description names only the method.
        view = finder.findRequiredView(source, R.id.lldetail_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        // This is the last listener bound. The thirteenth forward to onClick means the target's
        // switch must cover this id as well.
        view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }


    /**
     * unbind sets each field that bind assigned back to null, in the same order, so the activity
     * stops holding the views. The click listeners set during bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        // Any field added to bind needs a matching null here, or the activity keeps a reference to
        // that view after unbind.
        target.imgRightSubmit = null;
        target.flHomeWebviewActivity = null;
        target.contentInitProgressbar = null;
        target.praiseBtn = null;
        target.praiseCancleBtn = null;
        target.praiseNumTV = null;
        target.shareBtn = null;
        target.collectBtn = null;
        target.collectCancleBtn = null;
        target.layoutError = null;
        target.errorIv = null;
        target.content_botom = null;
        target.home_service_activity_toobar = null;
        target.commentNumTV = null;
        target.commontBtn = null;
        target.llDetailBottom = null;
        target.layoutAskPlusDetailBottom = null;
        target.imgAskPlusDetailBack = null;
        target.editAskPlusDetailComment = null;
        target.imgAskPlusDetailShare = null;
        // This is the last of the twenty-one fields that bind assigns.
        target.imgAskPlusDetailCommitComment = null;
    }
}
