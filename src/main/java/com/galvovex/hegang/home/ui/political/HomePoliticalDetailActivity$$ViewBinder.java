/*
 * Connects the detail screen's layout views to the activity's fields and sends three of them to
 * its single click handler. bind looks up each id in the source, casts it to the field's type and
 * stores it on the target. It fails fast when a required view is absent. unbind clears the same
 * sixteen fields. bind must run after the layout is inflated, and the fields are null again once
 * unbind has run.
 */
package com.galvovex.hegang.home.ui.political;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

public class HomePoliticalDetailActivity$$ViewBinder<T extends HomePoliticalDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Runs once per inflated layout. The description string passed with each id is used only to name
   * the field in the error raised when that id is missing or has the wrong type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error rather than returning null, so every field below is
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.ll_political_view, "field 'llPoliticalView'");
    target.llPoliticalView = finder.castView(view, R.id.ll_political_view, "field 'llPoliticalView'");
    view = finder.findRequiredView(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
    target.imgHomePoliticalItemHead = finder.castView(view, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
    view = finder.findRequiredView(source, R.id.tv_political_detail_name, "field 'tvPoliticalDetailName'");
    target.tvPoliticalDetailName = finder.castView(view, R.id.tv_political_detail_name, "field 'tvPoliticalDetailName'");
    view = finder.findRequiredView(source, R.id.tv_political_detail_des_top, "field 'tvPoliticalDetailDesTop'");
    target.tvPoliticalDetailDesTop = finder.castView(view, R.id.tv_political_detail_des_top, "field 'tvPoliticalDetailDesTop'");
    view = finder.findRequiredView(source, R.id.tv_political_detail_jop, "field 'tvPoliticalDetailJop'");
    target.tvPoliticalDetailJop = finder.castView(view, R.id.tv_political_detail_jop, "field 'tvPoliticalDetailJop'");
    // The description names both the field and onClick because this one view backs a field and a
    // listener, so a missing id reports both.
    view = finder.findRequiredView(source, R.id.tv_show_political_about_newslit, "field 'tvShowPoliticalAboutNewslit' and method 'onClick'");
    target.tvShowPoliticalAboutNewslit = finder.castView(view, R.id.tv_show_political_about_newslit, "field 'tvShowPoliticalAboutNewslit'");
    // The debouncing wrapper drops a rapid second tap before it reaches the target. All three
    // click-bound views forward to the same onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_political_detail_des, "field 'tvShowPoliticalDetailDes' and method 'onClick'");
    target.tvShowPoliticalDetailDes = finder.castView(view, R.id.tv_show_political_detail_des, "field 'tvShowPoliticalDetailDes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_home_political_detail_newlist, "field 'lvHomePoliticalDetailNewlist'");
    target.lvHomePoliticalDetailNewlist = finder.castView(view, R.id.lv_home_political_detail_newlist, "field 'lvHomePoliticalDetailNewlist'");
    view = finder.findRequiredView(source, R.id.webview_political_detail_des_bottom, "field 'webviewPoliticalDetailDesBottom'");
    target.webviewPoliticalDetailDesBottom = finder.castView(view, R.id.webview_political_detail_des_bottom, "field 'webviewPoliticalDetailDesBottom'");
    view = finder.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
    target.imgSpecialBack = finder.castView(view, R.id.img_special_back, "field 'imgSpecialBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_special_share, "field 'imgSpecialShare'");
    target.imgSpecialShare = finder.castView(view, R.id.img_special_share, "field 'imgSpecialShare'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.v_political_content, "field 'vPoliticalContent'");
    // No cast is needed here because the field is declared as a plain View.
    target.vPoliticalContent = view;
    view = finder.findRequiredView(source, R.id.video_layout, "field 'video_layout'");
    target.video_layout = finder.castView(view, R.id.video_layout, "field 'video_layout'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frame_layout'");
    target.frame_layout = finder.castView(view, R.id.frame_layout, "field 'frame_layout'");
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relative_layout'");
    target.relative_layout = finder.castView(view, R.id.relative_layout, "field 'relative_layout'");
  }

  /**
   * Nulls every field that bind set, in the same order. The click listeners attached in bind are
   * not cleared here.
   */
  @Override
  public void unbind(T target) {
    target.llPoliticalView = null;
    target.imgHomePoliticalItemHead = null;
    target.tvPoliticalDetailName = null;
    target.tvPoliticalDetailDesTop = null;
    target.tvPoliticalDetailJop = null;
    target.tvShowPoliticalAboutNewslit = null;
    target.tvShowPoliticalDetailDes = null;
    target.lvHomePoliticalDetailNewlist = null;
    target.webviewPoliticalDetailDesBottom = null;
    target.imgSpecialBack = null;
    target.imgSpecialShare = null;
    target.contentInitProgressbar = null;
    target.vPoliticalContent = null;
    target.video_layout = null;
    target.frame_layout = null;
    target.relative_layout = null;
  }
}
