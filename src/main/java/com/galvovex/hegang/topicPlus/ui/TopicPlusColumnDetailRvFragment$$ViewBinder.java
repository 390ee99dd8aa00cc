/*
 * Binds the detail fragment's seven view fields to their views by resource id, and clears them
 * again when the view is torn down. ButterKnife calls bind with a finder and the root to search,
 * and calls unbind when the view is torn down. Each view is looked up as required, so a layout
 * that lacks one of these ids makes the bind fail rather than leave a field null.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.TypefaceButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnDetailRvFragment$$ViewBinder<T extends TopicPlusColumnDetailRvFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup passes the field name so that a failed bind can name the field. castView
        // then gives back the view as its declared type.
        target.topicDetailFragment = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_fragment, "field 'topicDetailFragment'"), R.id.topic_detail_fragment, "field 'topicDetailFragment'");
        target.btnRefresh = (TypefaceButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'"), R.id.btn_refresh, "field 'btnRefresh'");
        target.layoutError = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'"), R.id.layout_error, "field 'layoutError'");
        target.errorIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'");
        target.errorTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.error_tv, "field 'errorTv'"), R.id.error_tv, "field 'errorTv'");
        target.avloadingprogressbar = (AVLoadingIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'"), R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        target.tvTopicDetailITake = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'"), R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'");
    }

    @Override
    public void unbind(T target) {
        // Setting every field to null drops the references to the destroyed views. Code that runs
        // after unbind must check these fields for null.
        target.topicDetailFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.errorTv = null;
        target.avloadingprogressbar = null;
        target.tvTopicDetailITake = null;
    }
}
