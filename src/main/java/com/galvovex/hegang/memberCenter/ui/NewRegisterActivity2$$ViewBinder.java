/*
 * Connects the registration screen's layout views to the fields of a NewRegisterActivity2 and
 * routes taps on six of them to its one onClick method. bind looks up each view by id in source
 * through the finder, casts it to the field's declared type and stores it on the target. unbind
 * later sets the same twenty fields back to null so the activity stops holding the views. bind
 * must run after the layout exists and before any bound field is read. unbind clears only the
 * field references; the click listeners stay attached to the views.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

/**
 * The type bound T lets bind write the activity's package-private view fields directly and call
 * its onClick without a cast.
 */
public class NewRegisterActivity2$$ViewBinder<T extends com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so a view that gets a listener must receive it
        // before the next findRequiredView call reassigns view.
        View view;
        // The quoted text only names the field, and the method where one exists, in the exception
        // raised when the id is absent from source; a missing required view therefore fails at
        // bind time, not on first use.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
        target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
        // ButterKnife's debouncing listener ignores a further tap until the first one has been
        // handled, so a fast double tap reaches onClick once; onClick tells the controls apart by
        // the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'");
        target.layRegistPwdOne = finder.castView(view, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'");
        view = finder.findRequiredView(source, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'");
        target.layRegistPwdTwo = finder.castView(view, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'");
        view = finder.findRequiredView(source, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'");
        target.layRegistSharetoCode = finder.castView(view, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'");
        view = finder.findRequiredView(source, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
        target.edtRegistPwdOne = finder.castView(view, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
        view = finder.findRequiredView(source, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
        target.edtRegistPwdTwo = finder.castView(view, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
        view = finder.findRequiredView(source, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'");
        target.edtRegistShareTToCode = finder.castView(view, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'");
        view = finder.findRequiredView(source, R.id.iv_regist_shareto_code, "field 'ivRegistShareToCode'");
        target.ivRegistShareToCode = finder.castView(view, R.id.iv_regist_shareto_code, "field 'ivRegistShareToCode'");
        view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
        target.btnRegist = finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The code-request row is clickable as a whole; the countdown text inside it, tv_get_code,
        // is bound without a listener.
        view = finder.findRequiredView(source, R.id.layout_get_code, "field 'layoutGetCode' and method 'onClick'");
        target.layoutGetCode = finder.castView(view, R.id.layout_get_code, "field 'layoutGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_phone_num, "field 'editPhoneNum'");
        target.editPhoneNum = finder.castView(view, R.id.edit_phone_num, "field 'editPhoneNum'");
        view = finder.findRequiredView(source, R.id.edt_regist_code, "field 'edtRegistCode'");
        target.edtRegistCode = finder.castView(view, R.id.edt_regist_code, "field 'edtRegistCode'");
        view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetGode'");
        target.tvGetGode = finder.castView(view, R.id.tv_get_code, "field 'tvGetGode'");
        view = finder.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
        target.tvLoginCountryCode = finder.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_vercode_get_null, "field 'tvVercodeNull'");
        target.tvVercodeNull = finder.castView(view, R.id.tv_vercode_get_null, "field 'tvVercodeNull'");
        view = finder.findRequiredView(source, R.id.tv_voice_regist, "field 'tvVoiceCode' and method 'onClick'");
        target.tvVoiceCode = finder.castView(view, R.id.tv_voice_regist, "field 'tvVoiceCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The show-password row, not its eye icon, carries the click; the icon is bound below only
        // so onClick can swap its image.
        view = finder.findRequiredView(source, R.id.lay_regist_pwd_show, "field 'layPwdShow' and method 'onClick'");
        target.layPwdShow = finder.castView(view, R.id.lay_regist_pwd_show, "field 'layPwdShow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_regist_pwd_show, "field 'ivPwdShow'");
        target.ivPwdShow = finder.castView(view, R.id.iv_regist_pwd_show, "field 'ivPwdShow'");
        view = finder.findRequiredView(source, R.id.tv_role_regist, "field 'tvRole'");
        target.tvRole = finder.castView(view, R.id.tv_role_regist, "field 'tvRole'");
    }

    /**
     * Runs when the activity is torn down; after it any access to these fields throws
     * NullPointerException, so pending callbacks that touch views must not run after this point.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.imgLeftNavagationBack = null;
        target.layRegistPwdOne = null;
        target.layRegistPwdTwo = null;
        target.layRegistSharetoCode = null;
        target.edtRegistPwdOne = null;
        target.edtRegistPwdTwo = null;
        target.edtRegistShareTToCode = null;
        target.ivRegistShareToCode = null;
        target.btnRegist = null;
        target.layoutGetCode = null;
        target.editPhoneNum = null;
        target.edtRegistCode = null;
        target.tvGetGode = null;
        target.tvLoginCountryCode = null;
        target.tvVercodeNull = null;
        target.tvVoiceCode = null;
        target.layPwdShow = null;
        target.ivPwdShow = null;
        target.tvRole = null;
    }
}
