/*
 * Holds the red dot, left icon, label and right icon of one user-center row, found by id when the
 * adapter inflates a new row.
 */
package com.galvovex.hegang.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import com.galvovex.hegang.R

class UserCenterViewHolder(view: View)
{
    //红点
    val redDot: ImageView?

    //图标
    val leftIcon: ImageView?

    //文本
    val middleText: TextView?

    //右侧图标
    val rightIcon: ImageView?

    init
    {
        // All four fields are nullable, but getView applies !! to redDot, so user_center_item must
        // contain that id.
        leftIcon = ButterKnife.findById(view, R.id.user_center_item_left_iv)
        middleText = ButterKnife.findById(view, R.id.user_center_item_middle_tv)
        rightIcon = ButterKnife.findById(view, R.id.user_center_item_right_iv)
        redDot = ButterKnife.findById(view, R.id.left_drawer_red_dot)

        ButterKnife.bind(
            this,
            view
        )
    }
}
