/*
 * Connects the detail screen's view fields to the views in its inflated layout. bind looks up each
 * id under source through the finder, casts the view to the field's declared type and stores it on
 * the target. unbind later clears the same sixteen fields. Every lookup is required, so bind can
 * only succeed once the layout holding all these ids has been inflated.
 */
package com.galvovex.hegang.askbarPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

/**
 * Generic over T so the binder also serves subclasses of the activity; the fields it writes
 * directly must be visible within this package for the assignments to compile.
 */
public class AskBarPlusDetailActivity$$ViewBinder<T extends com.galvovex.hegang.askbarPlus.ui.AskBarPlusDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target right after
    // it is fetched.
    View view;
    view = finder.findRequiredView(source, R.id.askbar_plus_toolbar, "field 'askbarPlusToolbar'");
    target.askbarPlusToolbar = finder.castView(view, R.id.askbar_plus_toolbar, "field 'askbarPlusToolbar'");
    view = finder.findRequiredView(source, R.id.appbar_layout_askbar_plus, "field 'appbarLayoutAskbarPlus'");
    target.appbarLayoutAskbarPlus = finder.castView(view, R.id.appbar_layout_askbar_plus, "field 'appbarLayoutAskbarPlus'");
    view = finder.findRequiredView(source, R.id.collapsing_askbar_plus, "field 'collapsingAskbarPlus'");
    target.collapsingAskbarPlus = finder.castView(view, R.id.collapsing_askbar_plus, "field 'collapsingAskbarPlus'");
    view = finder.findRequiredView(source, R.id.rl_ask_bar_plus_top_info, "field 'rlAskBarPlusTopInfo'");
    target.rlAskBarPlusTopInfo = finder.castView(view, R.id.rl_ask_bar_plus_top_info, "field 'rlAskBarPlusTopInfo'");
    view = finder.findRequiredView(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
    target.imgAskbarPlusDetailTopImg = finder.castView(view, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_title, "field 'tvAskBarPlusTitle'");
    target.tvAskBarPlusTitle = finder.castView(view, R.id.tv_askbar_plus_title, "field 'tvAskBarPlusTitle'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_toolbar_title, "field 'tvAskbarPlusToolbarTitle'");
    target.tvAskbarPlusToolbarTitle = finder.castView(view, R.id.tv_askbar_plus_toolbar_title, "field 'tvAskbarPlusToolbarTitle'");
    view = finder.findRequiredView(source, R.id.roung_img_askbar_plus_photo, "field 'roungImgAskbarPlusPhoto'");
    target.roungImgAskbarPlusPhoto = finder.castView(view, R.id.roung_img_askbar_plus_photo, "field 'roungImgAskbarPlusPhoto'");
    view = finder.findRequiredView(source, R.id.img_askbar_plus_detail_toobar_top_img, "field 'imgAskbarPlusDetailToobarTopImg'");
    target.imgAskbarPlusDetailToobarTopImg = finder.castView(view, R.id.img_askbar_plus_detail_toobar_top_img, "field 'imgAskbarPlusDetailToobarTopImg'");
    view = finder.findRequiredView(source, R.id.lv_askbar_plus_question_list, "field 'lvAskbarPlus1uestionList'");
    target.lvAskbarPlus1uestionList = finder.castView(view, R.id.lv_askbar_plus_question_list, "field 'lvAskbarPlus1uestionList'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_follow_num, "field 'tvAskbarPlusFollowNum'");
    target.tvAskbarPlusFollowNum = finder.castView(view, R.id.tv_askbar_plus_follow_num, "field 'tvAskbarPlusFollowNum'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_is_follow, "field 'tvAskbarPlusIsFollow'");
    target.tvAskbarPlusIsFollow = finder.castView(view, R.id.tv_askbar_plus_is_follow, "field 'tvAskbarPlusIsFollow'");
    view = finder.findRequiredView(source, R.id.rv_askbar_plus_is_follow, "field 'rvAskbarPlusIsFollow'");
    target.rvAskbarPlusIsFollow = finder.castView(view, R.id.rv_askbar_plus_is_follow, "field 'rvAskbarPlusIsFollow'");
    view = finder.findRequiredView(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
    target.edtAskbarPlusInputAsk = finder.castView(view, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
    // The back area and the share button are declared as plain View fields, so they are assigned
    // without the castView step.
    view = finder.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack'");
    target.llDetailBack = view;
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    target.imgBtnDetailShare = view;
  }

  @Override
  public void unbind(T target) {
    target.askbarPlusToolbar = null;
    target.appbarLayoutAskbarPlus = null;
    target.collapsingAskbarPlus = null;
    target.rlAskBarPlusTopInfo = null;
    target.imgAskbarPlusDetailTopImg = null;
    target.tvAskBarPlusTitle = null;
    target.tvAskbarPlusToolbarTitle = null;
    target.roungImgAskbarPlusPhoto = null;
    target.imgAskbarPlusDetailToobarTopImg = null;
    target.lvAskbarPlus1uestionList = null;
    target.tvAskbarPlusFollowNum = null;
    target.tvAskbarPlusIsFollow = null;
    target.rvAskbarPlusIsFollow = null;
    target.edtAskbarPlusInputAsk = null;
    target.llDetailBack = null;
    target.imgBtnDetailShare = null;
  }
}
