/*
 * Binds TopicDiscussDetailChangeActivity's nine view fields to its inflated layout and sends
 * clicks on four of those views to its single onClick, following ButterKnife's ViewBinder
 * contract. bind has to run after the layout exists, because every lookup is required, and unbind
 * later nulls the same nine fields so the activity no longer holds the views.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

public class TopicDiscussDetailChangeActivity$$ViewBinder<T extends com.galvovex.hegang.topicPlus.ui.TopicDiscussDetailChangeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found by id with findRequiredView, which fails with the quoted description when
     * the id is absent from source; castView then converts the view to the field's declared type.
     * The description strings only feed those error messages.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.detail_title_tv, "field 'detailTitleTv'");
        target.detailTitleTv = finder.castView(view, R.id.detail_title_tv, "field 'detailTitleTv'");
        view = finder.findRequiredView(source, R.id.detail_content_et, "field 'detailContentTv'");
        target.detailContentTv = finder.castView(view, R.id.detail_content_et, "field 'detailContentTv'");
        view = finder.findRequiredView(source, R.id.detail_home_title_tv, "field 'detailHomeTitleTv'");
        target.detailHomeTitleTv = finder.castView(view, R.id.detail_home_title_tv, "field 'detailHomeTitleTv'");
        // The confirm, add-picture, anonymity and back views also get a DebouncingOnClickListener.
        // All four forward to the same target.onClick, which switches on the view id, and the
        // debouncing drops rapid repeat clicks.
        view = finder.findRequiredView(source, R.id.detail_sure_tv, "field 'detailSureTv' and method 'onClick'");
        target.detailSureTv = finder.castView(view, R.id.detail_sure_tv, "field 'detailSureTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_url_iv, "field 'detailUrlIv' and method 'onClick'");
        target.detailUrlIv = finder.castView(view, R.id.detail_url_iv, "field 'detailUrlIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_url_rv, "field 'detailUrlRv'");
        target.detailUrlRv = finder.castView(view, R.id.detail_url_rv, "field 'detailUrlRv'");
        view = finder.findRequiredView(source, R.id.discuss_change_name_rb, "field 'detailNameRb' and method 'onClick'");
        target.detailNameRb = finder.castView(view, R.id.discuss_change_name_rb, "field 'detailNameRb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // detailLineV is declared as a plain View, so it is assigned without castView.
        view = finder.findRequiredView(source, R.id.detail_line_v, "field 'detailLineV'");
        target.detailLineV = view;
        view = finder.findRequiredView(source, R.id.detail_back_iv, "field 'detailBackIv' and method 'onClick'");
        target.detailBackIv = finder.castView(view, R.id.detail_back_iv, "field 'detailBackIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * Clears exactly the fields set in bind; the click listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.detailTitleTv = null;
        target.detailContentTv = null;
        target.detailHomeTitleTv = null;
        target.detailSureTv = null;
        target.detailUrlIv = null;
        target.detailUrlRv = null;
        target.detailNameRb = null;
        target.detailLineV = null;
        target.detailBackIv = null;
    }
}
