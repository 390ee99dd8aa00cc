/*
 * Connects the seven view fields of TopicPlusColumnDetailFragment to views found in a source
 * through ButterKnife's Finder, and clears them again. bind must run before the fragment touches
 * any of these fields. unbind pairs with it when the view is torn down, so the fragment stops
 * holding view references.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.TypefaceButton;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnDetailFragment$$ViewBinder<T extends TopicPlusColumnDetailFragment>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView fails binding with a message naming the field when the id is absent,
        // and castView then casts the view to the field's declared type.
        target.topicDetailFragment = ((ListViewOfNews)finder.castView((View)finder.findRequiredView(source, R.id.topic_detail_fragment, "field 'topicDetailFragment'"), R.id.topic_detail_fragment, "field 'topicDetailFragment'"));
        target.btnRefresh = ((TypefaceButton)finder.castView((View)finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'"), R.id.btn_refresh, "field 'btnRefresh'"));
        // Some views are looked up by a literal integer id instead of an R.id constant, and the
        // same integer goes to both the lookup and the cast.
        target.layoutError = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131297116, "field 'layoutError'"), 2131297116, "field 'layoutError'"));
        target.errorIv = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131298422, "field 'errorIv'"), 2131298422, "field 'errorIv'"));
        target.errorTv = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131298423, "field 'errorTv'"), 2131298423, "field 'errorTv'"));
        target.avloadingprogressbar = ((AVLoadingIndicatorView)finder.castView((View)finder.findRequiredView(source, 2131296367, "field 'avloadingprogressbar'"), 2131296367, "field 'avloadingprogressbar'"));
        target.tvTopicDetailITake = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'"), R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'"));
    }

    @Override
    public void unbind(T target)
    {
        // After unbind nulls every field, the fragment must not touch these views until bind runs
        // again.
        target.topicDetailFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.errorTv = null;
        target.avloadingprogressbar = null;
        target.tvTopicDetailITake = null;
    }
}
