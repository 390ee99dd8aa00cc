/*
 * Looks up each view the fragment's layout needs by its resource id inside the given source, casts
 * it to the field's declared type and stores it on the target fragment. It also wires four
 * clickable views to the fragment's single onViewClicked handler. bind must run after the layout
 * exists, because every lookup is required and fails for an absent id, and before the fragment
 * touches any bound field. unbind clears the same sixteen fields, so the fragment keeps no view
 * references afterwards.
 */
package com.galvovex.hegang.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.ViewPagerSlide;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The type parameter lets the binder serve TvCastDetailsFragment or any subclass of it, writing
 * straight into the package-visible fields.
 */
public class TvCastDetailsFragment$$ViewBinder<T extends TvCastDetailsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the four views that need both a field and a click listener, since the
        // listener is attached to the raw view after it has been cast and stored.
        View view;
        // The description string appears only in the exception message when the id is missing or
        // the view has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
        target.layout_error = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layout_error'");
        // The debouncing listener collapses repeated taps, so rapid presses reach onViewClicked
        // once; the handler tells the error layout and the three day buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click handler are looked up and cast in one expression.
        target.loading_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'"), R.id.loading_layout, "field 'loading_layout'");
        target.avloadingprogressbar = (AVLoadingIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'"), R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        target.tvcast_parent_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'"), R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'");
        target.tv_top_bg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_bg, "field 'tv_top_bg'"), R.id.tv_top_bg, "field 'tv_top_bg'");
        view = (View) finder.findRequiredView(source, R.id.btn_yesterday2, "field 'btn_yesterday2' and method 'onViewClicked'");
        target.btn_yesterday2 = (RadioButton) finder.castView(view, R.id.btn_yesterday2, "field 'btn_yesterday2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_yesterday, "field 'btn_yesterday' and method 'onViewClicked'");
        target.btn_yesterday = (RadioButton) finder.castView(view, R.id.btn_yesterday, "field 'btn_yesterday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_today, "field 'btn_today' and method 'onViewClicked'");
        target.btn_today = (RadioButton) finder.castView(view, R.id.btn_today, "field 'btn_today'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.view_error_tv = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.view_error_tv, "field 'view_error_tv'"), R.id.view_error_tv, "field 'view_error_tv'");
        target.tv_top_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_layout, "field 'tv_top_layout'"), R.id.tv_top_layout, "field 'tv_top_layout'");
        target.date_check_group = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.date_check_group, "field 'date_check_group'"), R.id.date_check_group, "field 'date_check_group'");
        target.ratio_framelayout = (RatioFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ratio_framelayout, "field 'ratio_framelayout'"), R.id.ratio_framelayout, "field 'ratio_framelayout'");
        target.date_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.date_layout, "field 'date_layout'"), R.id.date_layout, "field 'date_layout'");
        // There is no cast step because the field's type is plain View, so any view type with this
        // id is accepted.
        target.date_bottom_splite = (View) finder.findRequiredView(source, R.id.date_bottom_splite, "field 'date_bottom_splite'");
        target.viewpager = (ViewPagerSlide) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.player_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.player_layout, "field 'player_layout'"), R.id.player_layout, "field 'player_layout'");
    }

    @Override
    public void unbind(T target) {
        target.layout_error = null;
        target.loading_layout = null;
        target.avloadingprogressbar = null;
        target.tvcast_parent_layout = null;
        target.tv_top_bg = null;
        target.btn_yesterday2 = null;
        target.btn_yesterday = null;
        target.btn_today = null;
        target.view_error_tv = null;
        target.tv_top_layout = null;
        target.date_check_group = null;
        target.ratio_framelayout = null;
        target.date_layout = null;
        target.date_bottom_splite = null;
        target.viewpager = null;
        target.player_layout = null;
    }
}
