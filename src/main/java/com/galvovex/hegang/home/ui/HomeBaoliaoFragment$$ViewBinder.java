/*
 * Binds each view field of HomeBaoliaoFragment to its view in the inflated layout, and clears
 * those fields again. bind looks up every id in the source through the ButterKnife finder, which
 * fails with the quoted field description when a required view is missing, and then casts the view
 * to the field's declared type. unbind sets the same fields back to null, so the fragment stops
 * holding views from a hierarchy that is gone. bind must run before any fragment code reads these
 * fields. After unbind they stay null until bind runs again.
 */
package com.galvovex.hegang.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.MarQueeTextView;
import com.galvovex.hegang.widget.MyGridView;
import com.galvovex.hegang.widget.TypefaceButton;
import com.galvovex.hegang.widget.TypefaceEditText;
import com.galvovex.hegang.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Generic over T so that one binder also serves subclasses of the fragment. It writes the fields
 * directly, which is why they are package-visible in the fragment rather than private.
 */
public class HomeBaoliaoFragment$$ViewBinder<T extends HomeBaoliaoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one id in source and assigns the result to one field, 22 fields in
   * all. The lookup order does not matter to the result, but a missing id stops binding at that
   * pair, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is only the description used in the failure message. It names the field
    // that needed this id, which shows where a layout change broke the binding.
    view = finder.findRequiredView(source, R.id.radio_btn01_bl, "field 'radioBtn01Bl'");
    // castView infers the target type from the assignment. A view whose class does not match the
    // field's declared type, such as a plain EditText where TypefaceEditText is expected, fails
    // here rather than later in the fragment.
    target.radioBtn01Bl = finder.castView(view, R.id.radio_btn01_bl, "field 'radioBtn01Bl'");
    view = finder.findRequiredView(source, R.id.radio_btn02_bl, "field 'radioBtn02Bl'");
    target.radioBtn02Bl = finder.castView(view, R.id.radio_btn02_bl, "field 'radioBtn02Bl'");
    view = finder.findRequiredView(source, R.id.radio_btn03_bl, "field 'radioBtn03Bl'");
    target.radioBtn03Bl = finder.castView(view, R.id.radio_btn03_bl, "field 'radioBtn03Bl'");
    view = finder.findRequiredView(source, R.id.rg_top_type_bl, "field 'rgTopTypeBl'");
    target.rgTopTypeBl = finder.castView(view, R.id.rg_top_type_bl, "field 'rgTopTypeBl'");
    view = finder.findRequiredView(source, R.id.et_baoliao_content, "field 'etBaoliaoContent'");
    target.etBaoliaoContent = finder.castView(view, R.id.et_baoliao_content, "field 'etBaoliaoContent'");
    view = finder.findRequiredView(source, R.id.grideview_images_bl, "field 'grideviewImagesBl'");
    target.grideviewImagesBl = finder.castView(view, R.id.grideview_images_bl, "field 'grideviewImagesBl'");
    view = finder.findRequiredView(source, R.id.et_baoliao_name, "field 'etBaoliaoName'");
    target.etBaoliaoName = finder.castView(view, R.id.et_baoliao_name, "field 'etBaoliaoName'");
    view = finder.findRequiredView(source, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'");
    target.etBaoliaoPhone = finder.castView(view, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'");
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cb_agreement, "field 'cbAgreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.btn_commit_bl, "field 'btnCommitBl'");
    target.btnCommitBl = finder.castView(view, R.id.btn_commit_bl, "field 'btnCommitBl'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
    // The marquee row, its text and its icon are bound separately. showMarquee toggles the row,
    // and initViews may turn the icon to grayscale.
    view = finder.findRequiredView(source, R.id.ll_baoliao_marquee, "field 'llBaoLiaoMarquee'");
    target.llBaoLiaoMarquee = finder.castView(view, R.id.ll_baoliao_marquee, "field 'llBaoLiaoMarquee'");
    view = finder.findRequiredView(source, R.id.tv_baoliao_marquee, "field 'tvBaoLiaoMarquee'");
    target.tvBaoLiaoMarquee = finder.castView(view, R.id.tv_baoliao_marquee, "field 'tvBaoLiaoMarquee'");
    view = finder.findRequiredView(source, R.id.iv_baoliao_marquee, "field 'ivBaoLiaoMarquee'");
    target.ivBaoLiaoMarquee = finder.castView(view, R.id.iv_baoliao_marquee, "field 'ivBaoLiaoMarquee'");
    // The five plain TextViews are bound only so that initViews can recolor them with the theme
    // color.
    view = finder.findRequiredView(source, R.id.tv_baoliao1, "field 'tvBaoliao1'");
    target.tvBaoliao1 = finder.castView(view, R.id.tv_baoliao1, "field 'tvBaoliao1'");
    view = finder.findRequiredView(source, R.id.tv_baoliao2, "field 'tvBaoliao2'");
    target.tvBaoliao2 = finder.castView(view, R.id.tv_baoliao2, "field 'tvBaoliao2'");
    view = finder.findRequiredView(source, R.id.tv_baoliao3, "field 'tvBaoliao3'");
    target.tvBaoliao3 = finder.castView(view, R.id.tv_baoliao3, "field 'tvBaoliao3'");
    view = finder.findRequiredView(source, R.id.tv_baoliao4, "field 'tvBaoliao4'");
    target.tvBaoliao4 = finder.castView(view, R.id.tv_baoliao4, "field 'tvBaoliao4'");
    view = finder.findRequiredView(source, R.id.tv_baoliao5, "field 'tvBaoliao5'");
    target.tvBaoliao5 = finder.castView(view, R.id.tv_baoliao5, "field 'tvBaoliao5'");
  }

  /**
   * Clears exactly the 22 fields set by bind, in the same order. After this, any fragment code
   * that touches a view field sees null.
   */
  @Override public void unbind(T target) {
    target.radioBtn01Bl = null;
    target.radioBtn02Bl = null;
    target.radioBtn03Bl = null;
    target.rgTopTypeBl = null;
    target.etBaoliaoContent = null;
    target.grideviewImagesBl = null;
    target.etBaoliaoName = null;
    target.etBaoliaoPhone = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.btnCommitBl = null;
    target.progressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.llBaoLiaoMarquee = null;
    target.tvBaoLiaoMarquee = null;
    target.ivBaoLiaoMarquee = null;
    target.tvBaoliao1 = null;
    target.tvBaoliao2 = null;
    target.tvBaoliao3 = null;
    target.tvBaoliao4 = null;
    target.tvBaoliao5 = null;
  }
}
