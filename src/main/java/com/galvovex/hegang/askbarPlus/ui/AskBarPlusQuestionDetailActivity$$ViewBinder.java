/*
 * Connects the detail activity's twelve bound view fields to the inflated layout and releases them
 * again. For each field, bind looks up the view by its resource id in the given source, casts it
 * to the field's declared type and stores it on the target. unbind sets the same twelve fields
 * back to null. bind must run after the layout is in place and before the activity touches these
 * fields; after unbind, any use of them meets a null reference.
 */
package com.galvovex.hegang.askbarPlus.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The type bound on T lets one binder serve the activity and any subclass of it, because it only
 * assigns fields that the activity declares.
 */
public class AskBarPlusQuestionDetailActivity$$ViewBinder<T extends com.galvovex.hegang.askbarPlus.ui.AskBarPlusQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids makes binding fail at once
    // instead of leaving a null field. The quoted field name appears in that failure's message,
    // and the cast step then checks the found view against the field's type.
    view = finder.findRequiredView(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
    target.imgAskbarPlusDetailTopImg = finder.castView(view, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_title, "field 'tvAskbarPlusTitle'");
    target.tvAskbarPlusTitle = finder.castView(view, R.id.tv_askbar_plus_title, "field 'tvAskbarPlusTitle'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.lldetail_back, "field 'lldetailBack'");
    target.lldetailBack = finder.castView(view, R.id.lldetail_back, "field 'lldetailBack'");
    view = finder.findRequiredView(source, R.id.edt_askbar_plus_input_comment, "field 'edtAskbarPlusInputComment'");
    target.edtAskbarPlusInputComment = finder.castView(view, R.id.edt_askbar_plus_input_comment, "field 'edtAskbarPlusInputComment'");
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    target.imgBtnDetailShare = finder.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    view = finder.findRequiredView(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
    target.llBtnDetailShare = finder.castView(view, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
    view = finder.findRequiredView(source, R.id.av_loading_indicator, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = finder.castView(view, R.id.av_loading_indicator, "field 'avLoadingIndicatorView'");
    view = finder.findRequiredView(source, R.id.lv_askbar_question_comment, "field 'lvAskbarQuestionComment'");
    target.lvAskbarQuestionComment = finder.castView(view, R.id.lv_askbar_question_comment, "field 'lvAskbarQuestionComment'");
    view = finder.findRequiredView(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
    target.edtAskbarPlusInputAsk = finder.castView(view, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
    view = finder.findRequiredView(source, R.id.ll_askbar_plus_detail_bottom, "field 'llAskbarPlusDetailBottom'");
    target.llAskbarPlusDetailBottom = finder.castView(view, R.id.ll_askbar_plus_detail_bottom, "field 'llAskbarPlusDetailBottom'");
    view = finder.findRequiredView(source, R.id.content_botom, "field 'contentBotom'");
    target.contentBotom = finder.castView(view, R.id.content_botom, "field 'contentBotom'");
  }

  /**
   * Clears exactly the fields that bind sets, so the target stops holding views once it is
   * released. This list must stay in step with bind whenever bound fields are added or removed.
   */
  @Override
  public void unbind(T target) {
    target.imgAskbarPlusDetailTopImg = null;
    target.tvAskbarPlusTitle = null;
    target.imgBack = null;
    target.lldetailBack = null;
    target.edtAskbarPlusInputComment = null;
    target.imgBtnDetailShare = null;
    target.llBtnDetailShare = null;
    target.avLoadingIndicatorView = null;
    target.lvAskbarQuestionComment = null;
    target.edtAskbarPlusInputAsk = null;
    target.llAskbarPlusDetailBottom = null;
    target.contentBotom = null;
  }
}
