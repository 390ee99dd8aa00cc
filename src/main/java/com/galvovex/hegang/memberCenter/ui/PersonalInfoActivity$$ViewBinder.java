/*
 * Connects the activity's view fields to the views in its inflated layout, and disconnects them
 * again. bind looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on target. Five of these views also get a debouncing click listener:
 * the submit image, the change-head layout, the confirm button, the phone button and the
 * password-show layout. Every one of those listeners forwards to the single target.onClick, which
 * tells them apart by view id. unbind sets the same fields back to null, so the activity's fields
 * are only usable between the two calls.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The lookup is the required kind, so a missing id is reported using the quoted field
        // description instead of leaving the field null. castView then converts the found view to
        // the field's type, here a Toolbar.
        target.toolbar = finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        View view;
        // The local view is reused for each clickable view. Each result must be stored in its
        // field and given its listener before the next lookup overwrites the variable.
        view = (View)finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
        target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
        // DebouncingOnClickListener ignores a click that arrives right after another handled
        // click. The view that was clicked is passed as p0, and onClick switches on p0's id to
        // pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain fields like this one only get a lookup and a cast, with no listener, so clicks on
        // them reach nothing in the activity.
        target.personalInfoHead = finder.castView((View)finder.findRequiredView(source, R.id.personal_info_head, "field 'personalInfoHead'"), R.id.personal_info_head, "field 'personalInfoHead'");
        view = (View)finder.findRequiredView(source, R.id.personal_info_change_head, "field 'personalInfoChangeHead' and method 'onClick'");
        target.personalInfoChangeHead = finder.castView(view, R.id.personal_info_change_head, "field 'personalInfoChangeHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.personalInfoEtNickname = finder.castView((View)finder.findRequiredView(source, R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'"), R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'");
        target.personalInfoEtEmail = finder.castView((View)finder.findRequiredView(source, R.id.personal_info_et_email, "field 'personalInfoEtEmail'"), R.id.personal_info_et_email, "field 'personalInfoEtEmail'");
        target.personalInfoEtAdress = finder.castView((View)finder.findRequiredView(source, R.id.personal_info_et_adress, "field 'personalInfoEtAdress'"), R.id.personal_info_et_adress, "field 'personalInfoEtAdress'");
        target.personalInfoOldpassword = finder.castView((View)finder.findRequiredView(source, R.id.personal_info_oldpassword, "field 'personalInfoOldpassword'"), R.id.personal_info_oldpassword, "field 'personalInfoOldpassword'");
        target.personalInfoEtNewpassword = finder.castView((View)finder.findRequiredView(source, R.id.personal_info_et_newpassword, "field 'personalInfoEtNewpassword'"), R.id.personal_info_et_newpassword, "field 'personalInfoEtNewpassword'");
        target.personalInfoEtRepeatPassword = finder.castView((View)finder.findRequiredView(source, R.id.personal_info_et_repeat_password, "field 'personalInfoEtRepeatPassword'"), R.id.personal_info_et_repeat_password, "field 'personalInfoEtRepeatPassword'");
        view = (View)finder.findRequiredView(source, R.id.personal_info_confirm, "field 'personalInfoConfirm' and method 'onClick'");
        target.personalInfoConfirm = finder.castView(view, R.id.personal_info_confirm, "field 'personalInfoConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layout_password_old = finder.castView((View)finder.findRequiredView(source, R.id.layout_password_old, "field 'layout_password_old'"), R.id.layout_password_old, "field 'layout_password_old'");
        target.layout_password_new = finder.castView((View)finder.findRequiredView(source, R.id.layout_password_new, "field 'layout_password_new'"), R.id.layout_password_new, "field 'layout_password_new'");
        target.layout_password_new_repeat = finder.castView((View)finder.findRequiredView(source, R.id.layout_password_new_repeat, "field 'layout_password_new_repeat'"), R.id.layout_password_new_repeat, "field 'layout_password_new_repeat'");
        target.layout_phone = finder.castView((View)finder.findRequiredView(source, R.id.layout_phone, "field 'layout_phone'"), R.id.layout_phone, "field 'layout_phone'");
        target.tvOthersPhone = finder.castView((View)finder.findRequiredView(source, R.id.tv_others_phone, "field 'tvOthersPhone'"), R.id.tv_others_phone, "field 'tvOthersPhone'");
        // The id tv_bing_phone_btn is stored in the field tvOthersPhoneBtn. The onClick switch
        // uses the id, not the field name, so both must stay in step with the layout.
        view = (View)finder.findRequiredView(source, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn' and method 'onClick'");
        target.tvOthersPhoneBtn = finder.castView(view, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four are declared as plain View, so the required lookup is cast directly and
        // castView is not needed. initViews only switches their visibility.
        target.v1 = (View)finder.findRequiredView(source, R.id.v1, "field 'v1'");
        target.v2 = (View)finder.findRequiredView(source, R.id.v2, "field 'v2'");
        target.v3 = (View)finder.findRequiredView(source, R.id.v3, "field 'v3'");
        target.v4 = (View)finder.findRequiredView(source, R.id.v4, "field 'v4'");
        // This row is the click target for toggling password visibility. The eye icon it updates
        // is bound separately as ivPwdShow below.
        view = (View)finder.findRequiredView(source, R.id.lay_person_pwd_show, "field 'layPwdShow' and method 'onClick'");
        target.layPwdShow = finder.castView(view, R.id.lay_person_pwd_show, "field 'layPwdShow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivPwdShow = finder.castView((View)finder.findRequiredView(source, R.id.iv_person_pwd_show, "field 'ivPwdShow'"), R.id.iv_person_pwd_show, "field 'ivPwdShow'");
    }

    @Override
    public void unbind(final T target) {
        // Clears every field that bind assigned, in the same order. The click listeners set on the
        // views are left as they are, and only the activity's references are dropped.
        target.toolbar = null;
        target.imgRightSubmit = null;
        target.personalInfoHead = null;
        target.personalInfoChangeHead = null;
        target.personalInfoEtNickname = null;
        target.personalInfoEtEmail = null;
        target.personalInfoEtAdress = null;
        target.personalInfoOldpassword = null;
        target.personalInfoEtNewpassword = null;
        target.personalInfoEtRepeatPassword = null;
        target.personalInfoConfirm = null;
        target.layout_password_old = null;
        target.layout_password_new = null;
        target.layout_password_new_repeat = null;
        target.layout_phone = null;
        target.tvOthersPhone = null;
        target.tvOthersPhoneBtn = null;
        target.v1 = null;
        target.v2 = null;
        target.v3 = null;
        target.v4 = null;
        target.layPwdShow = null;
        target.ivPwdShow = null;
    }
}
