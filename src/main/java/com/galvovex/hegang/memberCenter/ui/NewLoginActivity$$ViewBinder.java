/*
 * Binds the login activity's view fields to views found by id in its layout. It also routes taps
 * on twelve of those views to the activity's single onClick(View) method, and unbind later clears
 * the fields again. bind works through the ids in a fixed sequence. Each step looks up a view
 * through the Finder, casts it to the field's declared type and stores it on the target. Clickable
 * views then get a debouncing listener that forwards the tapped view. unbind nulls all twenty-one
 * fields that bind assigned.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.TypefaceEditText;
import com.galvovex.hegang.widget.TypefaceTextView;

public class NewLoginActivity$$ViewBinder<T extends NewLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and each step overwrites it. As a result, a
        // listener set just after a lookup is attached to the view found in that same step.
        View view;
        // The third argument only describes the target for the error that findRequiredView raises
        // when the layout has no view with this id. It must stay in step with the field name so
        // that a missing view can be traced.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView checks the found view against the field's type. A layout whose view under this
        // id is of another type fails here, at bind time, rather than on first use.
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.edt_login_phone, "field 'edtLoginPhone'");
        target.edtLoginPhone = (TypefaceEditText) finder.castView(view, R.id.edt_login_phone, "field 'edtLoginPhone'");
        view = (View) finder.findRequiredView(source, R.id.edt_login_password, "field 'edtLoginPassword'");
        target.edtLoginPassword = (TypefaceEditText) finder.castView(view, R.id.edt_login_password, "field 'edtLoginPassword'");
        // The description names both the field and onClick because this one view feeds a field and
        // the click handler.
        view = (View) finder.findRequiredView(source, R.id.newlogin_forget_password, "field 'newloginForgetPassword' and method 'onClick'");
        target.newloginForgetPassword = (ImageView) finder.castView(view, R.id.newlogin_forget_password, "field 'newloginForgetPassword'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled. The activity still adds its own ClickUtil.isFastClick checks on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is declared final so that the anonymous listener can capture it. Every
                // clickable view in this binder calls this same onClick, which tells the views
                // apart by their id.
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv' and method 'onClick'");
        target.newLoginForgetPasswordTv = (TextView) finder.castView(view, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that have no click handler get only a field assignment. The activity changes their
        // text colour or visibility in code.
        view = (View) finder.findRequiredView(source, R.id.tv_thrid_login_top_msg, "field 'tvThridLoginTopMsg'");
        target.tvThridLoginTopMsg = (TextView) finder.castView(view, R.id.tv_thrid_login_top_msg, "field 'tvThridLoginTopMsg'");
        // The activity also sets a checked-change listener on this checkbox in initViews. A tap
        // therefore reaches both that listener and onClick through this binding.
        view = (View) finder.findRequiredView(source, R.id.img_checkbox, "field 'imgCheckbox' and method 'onClick'");
        target.imgCheckbox = (AppCompatCheckBox) finder.castView(view, R.id.img_checkbox, "field 'imgCheckbox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_login_userprotocol_text, "field 'tvLoginUserprotocolText'");
        target.tvLoginUserprotocolText = (TypefaceTextView) finder.castView(view, R.id.tv_login_userprotocol_text, "field 'tvLoginUserprotocolText'");
        view = (View) finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
        target.btnRegist = (TextView) finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = (TextView) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_newlogin_qq, "field 'llNewloginQq' and method 'onClick'");
        target.llNewloginQq = (LinearLayout) finder.castView(view, R.id.ll_newlogin_qq, "field 'llNewloginQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_newlogin_wx, "field 'llNewloginWx' and method 'onClick'");
        target.llNewloginWx = (LinearLayout) finder.castView(view, R.id.ll_newlogin_wx, "field 'llNewloginWx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_newlogin_wb, "field 'llNewloginWb' and method 'onClick'");
        target.llNewloginWb = (LinearLayout) finder.castView(view, R.id.ll_newlogin_wb, "field 'llNewloginWb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field name is used exactly as it is spelled in the activity. Renaming it there means
        // changing both the assignment and the description strings here.
        view = (View) finder.findRequiredView(source, R.id.ll_newlogin_facebook, "field 'll_newlogin_facebook' and method 'onClick'");
        target.ll_newlogin_facebook = (LinearLayout) finder.castView(view, R.id.ll_newlogin_facebook, "field 'll_newlogin_facebook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four icon views are bound without listeners. The activity loads drawables into
        // them and greys them when the grey theme is active.
        view = (View) finder.findRequiredView(source, R.id.iv_newlogin_qq, "field 'ivNewLoginQq'");
        target.ivNewLoginQq = (ImageView) finder.castView(view, R.id.iv_newlogin_qq, "field 'ivNewLoginQq'");
        view = (View) finder.findRequiredView(source, R.id.iv_newlogin_wx, "field 'ivNewloginWx'");
        target.ivNewloginWx = (ImageView) finder.castView(view, R.id.iv_newlogin_wx, "field 'ivNewloginWx'");
        view = (View) finder.findRequiredView(source, R.id.iv_newlogin_wb, "field 'ivNewloginWb'");
        target.ivNewloginWb = (ImageView) finder.castView(view, R.id.iv_newlogin_wb, "field 'ivNewloginWb'");
        view = (View) finder.findRequiredView(source, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook'");
        target.ivNewloginFacebook = (ImageView) finder.castView(view, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook'");
        // A tap on the country label goes to onClick, which opens the country picker. The label is
        // updated later by the activity's event handler, not by this binder.
        view = (View) finder.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
        target.tvLoginCountryCode = (TextView) finder.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The protocol and privacy links are TypefaceTextViews. The activity colours them with the
        // theme colour and opens their pages from onClick.
        view = (View) finder.findRequiredView(source, R.id.tv_protocol_html, "field 'tvProtocolHtml' and method 'onClick'");
        target.tvProtocolHtml = (TypefaceTextView) finder.castView(view, R.id.tv_protocol_html, "field 'tvProtocolHtml'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_privcay_html, "field 'tv_privcay_html' and method 'onClick'");
        target.tv_privcay_html = (TypefaceTextView) finder.castView(view, R.id.tv_privcay_html, "field 'tv_privcay_html'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears each field that bind assigned, in the same order. Only the activity's references are
     * dropped; the click listeners already set on the views are left in place.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.edtLoginPhone = null;
        target.edtLoginPassword = null;
        target.newloginForgetPassword = null;
        target.newLoginForgetPasswordTv = null;
        target.tvThridLoginTopMsg = null;
        target.imgCheckbox = null;
        target.tvLoginUserprotocolText = null;
        target.btnRegist = null;
        target.btnLogin = null;
        target.llNewloginQq = null;
        target.llNewloginWx = null;
        target.llNewloginWb = null;
        target.ll_newlogin_facebook = null;
        target.ivNewLoginQq = null;
        target.ivNewloginWx = null;
        target.ivNewloginWb = null;
        target.ivNewloginFacebook = null;
        target.tvLoginCountryCode = null;
        target.tvProtocolHtml = null;
        target.tv_privcay_html = null;
    }
}
