/*
 * Binds the four child views of a user center row to the fields of UserCenterAdapter.ViewHolder,
 * and clears them again on unbind.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class UserCenterAdapter$ViewHolder$$ViewBinder<T extends UserCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'");
        target.userCenterLeftIv = finder.castView(view, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'");
        view = (View) finder.findRequiredView(source, R.id.user_center_item_middle_tv, "field 'userCenterMiddleTv'");
        target.userCenterMiddleTv = finder.castView(view, R.id.user_center_item_middle_tv, "field 'userCenterMiddleTv'");
        view = (View) finder.findRequiredView(source, R.id.user_center_item_right_iv, "field 'userCenterRightIv'");
        target.userCenterRightIv = finder.castView(view, R.id.user_center_item_right_iv, "field 'userCenterRightIv'");
        view = (View) finder.findRequiredView(source, R.id.left_drawer_red_dot, "field 'left_drawer_red_dot'");
        target.left_drawer_red_dot = finder.castView(view, R.id.left_drawer_red_dot, "field 'left_drawer_red_dot'");
    }

    @Override
    public void unbind(T target) {
        target.userCenterLeftIv = null;
        target.userCenterMiddleTv = null;
        target.userCenterRightIv = null;
        target.left_drawer_red_dot = null;
    }
}
