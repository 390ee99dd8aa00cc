/*
 * Fills a drawer row's holder from one inflated row view by looking up four ids inside source. Two
 * ids are cast to a text view and an image view, and the other two are kept as plain views. unbind
 * clears all four fields.
 */
package com.galvovex.hegang.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class NavigationDrawerFragment$ViewHolder$$ViewBinder<T extends NavigationDrawerFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_item, "field 'leftItem'");
    target.leftItem = finder.castView(view, R.id.left_item, "field 'leftItem'");
    view = finder.findRequiredView(source, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'");
    target.leftMyCommentIcon = finder.castView(view, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'");
    view = finder.findRequiredView(source, R.id.left_show_data, "field 'leftShowData'");
    // These two fields are declared as plain View, so the found view is stored without a cast.
    target.leftShowData = view;
    view = finder.findRequiredView(source, R.id.left_item_v, "field 'leftItemV'");
    target.leftItemV = view;
  }

  @Override public void unbind(T target) {
    target.leftItem = null;
    target.leftMyCommentIcon = null;
    target.leftShowData = null;
    target.leftItemV = null;
  }
}
