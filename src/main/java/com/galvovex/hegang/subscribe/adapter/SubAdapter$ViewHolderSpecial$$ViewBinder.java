/*
 * Connects SubAdapter's special-topic holder to three TextViews (a number, a title and a
 * more-control) found by ID under source. unbind clears the same three fields.
 */
package com.galvovex.hegang.subscribe.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class SubAdapter$ViewHolderSpecial$$ViewBinder<T extends SubAdapter.ViewHolderSpecial> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // All three fields are TextViews, so the view under news_special_item_more_tv must be a
        // TextView or a subclass for castView to accept it. Any missing ID makes bind throw.
        target.tvSpecialNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'"), R.id.news_special_item_num_tv, "field 'tvSpecialNum'");
        target.tvSpecialTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'"), R.id.news_special_item_title_tv, "field 'tvSpecialTitle'");
        target.tvSpecialMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'"), R.id.news_special_item_more_tv, "field 'tvSpecialMore'");
    }

    public void unbind(T target) {
        target.tvSpecialNum = null;
        target.tvSpecialTitle = null;
        target.tvSpecialMore = null;
    }
}
