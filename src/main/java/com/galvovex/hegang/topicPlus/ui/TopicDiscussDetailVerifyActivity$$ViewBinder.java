/*
 * Connects the detail-verify layout to the activity's fields and routes two of its views' clicks
 * to the activity's onClick. bind finds each required view by id in source, casts it to the
 * field's type and assigns it to target. The change label and the single image view also get a
 * click listener. unbind clears the same nine fields, so the activity stops holding references to
 * the views after it is unbound.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.MyGridView;

public class TopicDiscussDetailVerifyActivity$$ViewBinder<T extends TopicDiscussDetailVerifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused local that keeps a found view so the same instance can be cast into a field and
        // given a listener.
        View view;
        // The quoted description names the field and method; ButterKnife puts it in the error it
        // raises when the id is not in the layout.
        view = finder.findRequiredView(source, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv' and method 'onClick'");
        target.detailChangeTv = (TextView) finder.castView(view, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // starts the next screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are found, cast and assigned in a single expression.
        target.detailStateIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.topic_discuss_detail_state_iv, "field 'detailStateIv'"), R.id.topic_discuss_detail_state_iv, "field 'detailStateIv'");
        target.detailStateTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.topic_discuss_detail_state_tv, "field 'detailStateTv'"), R.id.topic_discuss_detail_state_tv, "field 'detailStateTv'");
        target.detailTitleTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.topic_discuss_detail_title_tv, "field 'detailTitleTv'"), R.id.topic_discuss_detail_title_tv, "field 'detailTitleTv'");
        target.detailContentTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.topic_discuss_detail_content_tv, "field 'detailContentTv'"), R.id.topic_discuss_detail_content_tv, "field 'detailContentTv'");
        // Second view with a listener; both listeners call the same onClick, which tells them
        // apart by view id.
        view = finder.findRequiredView(source, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv' and method 'onClick'");
        target.detailUrlIv = (ImageView) finder.castView(view, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.detailUrlGv = (MyGridView) finder.castView(finder.findRequiredView(source, R.id.topic_discuss_detail_url_gv, "field 'detailUrlGv'"), R.id.topic_discuss_detail_url_gv, "field 'detailUrlGv'");
        target.detailTimeTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.topic_discuss_detail_time_tv, "field 'detailTimeTv'"), R.id.topic_discuss_detail_time_tv, "field 'detailTimeTv'");
        target.detailReasonTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.topic_discuss_detail_reason_tv, "field 'detailReasonTv'"), R.id.topic_discuss_detail_reason_tv, "field 'detailReasonTv'");
    }

    @Override
    public void unbind(T target) {
        target.detailChangeTv = null;
        target.detailStateIv = null;
        target.detailStateTv = null;
        target.detailTitleTv = null;
        target.detailContentTv = null;
        target.detailUrlIv = null;
        target.detailUrlGv = null;
        target.detailTimeTv = null;
        target.detailReasonTv = null;
    }
}
