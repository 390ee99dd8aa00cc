/*
 * Gives the comment list fragment its eight view fields from the inflated layout and takes them
 * away again. `bind` looks up each id as a required view and casts it to the field's declared
 * type. `unbind` sets the same fields back to null, so the fragment holds no views once it has
 * been unbound.
 */
package com.galvovex.hegang.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentListFragment$$ViewBinder<T extends CommentListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // `findRequiredView` makes ButterKnife fail, with an error naming the quoted field, when
        // the id is missing from `source`. `castView` then checks that the view found matches the
        // field's type.
        target.lvCommentList = (ListViewOfNews) finder.castView((View) finder.findRequiredView(source, R.id.comment_list, "field 'lvCommentList'"), R.id.comment_list, "field 'lvCommentList'");
        target.contentInitProgressbar = (MaterialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.tvNoData = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'"), R.id.tv_no_data, "field 'tvNoData'");
        target.ivNoData = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'"), R.id.iv_no_data, "field 'ivNoData'");
        target.tv_no_data_living = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data_living, "field 'tv_no_data_living'"), R.id.tv_no_data_living, "field 'tv_no_data_living'");
        target.iv_no_data_living = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_no_data_living, "field 'iv_no_data_living'"), R.id.iv_no_data_living, "field 'iv_no_data_living'");
        target.listview_top = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.listview_top, "field 'listview_top'"), R.id.listview_top, "field 'listview_top'");
        target.living_no_data_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.living_no_data_layout, "field 'living_no_data_layout'"), R.id.living_no_data_layout, "field 'living_no_data_layout'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in `bind` is cleared here. Any fragment code that touches these
        // views after unbinding would see null.
        target.lvCommentList = null;
        target.contentInitProgressbar = null;
        target.tvNoData = null;
        target.ivNoData = null;
        target.tv_no_data_living = null;
        target.iv_no_data_living = null;
        target.listview_top = null;
        target.living_no_data_layout = null;
    }
}
