/*
 * Binds the toolbar, tab strip, pager and loading views of the tabbed service news screen into the
 * activity's fields by id, and unbind drops every reference again; bind has to run after the
 * layout is inflated and before the activity touches these fields.
 */
package com.galvovex.hegang.home.ui.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.ViewPagerSlide;
import com.galvovex.hegang.widget.tabSlideLayout.TabSlideLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceViewPagerNewsListActivity$$ViewBinder<T extends HomeServiceViewPagerNewsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout missing one of these ids fails at bind time with a
        // message naming the field rather than leaving it null.
        view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
        target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
        view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
        target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
        view = finder.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
        // The bottom line is held as a plain View, so no cast is needed.
        target.viewToolbarBottomLine = view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'");
        target.flNewsNiceTabContaner = finder.castView(view, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'");
        view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, R.id.vp_service_news, "field 'vpServiceNews'");
        // The pager and tab strip are custom widgets; castView converts each view to the field's
        // declared type, so the layout must use those classes for these ids.
        target.vpServiceNews = finder.castView(view, R.id.vp_service_news, "field 'vpServiceNews'");
        view = finder.findRequiredView(source, R.id.main_slide_layout, "field 'mainSlideLayout'");
        target.mainSlideLayout = finder.castView(view, R.id.main_slide_layout, "field 'mainSlideLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears the references so the activity no longer holds on to its views after teardown.
        target.imgLeftNavagationBack = null;
        target.tvHomeTitle = null;
        target.viewToolbarBottomLine = null;
        target.toolbar = null;
        target.flNewsNiceTabContaner = null;
        target.contentInitProgressbar = null;
        target.vpServiceNews = null;
        target.mainSlideLayout = null;
    }
}
