/*
 * Connects the image-preview layout to four fields of TopicDiscussImageShowActivity: the
 * container, the pager, the page-count label and the back button. bind looks up each view by id,
 * casts it to its field's type and assigns it, and sets no listeners; the activity wires the back
 * button itself. unbind nulls the same four fields so the activity no longer holds the views.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class TopicDiscussImageShowActivity$$ViewBinder<T extends TopicDiscussImageShowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.flTopicDiscussImageshowContainer = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_topic_discuss_imageshow_container, "field 'flTopicDiscussImageshowContainer'"), R.id.fl_topic_discuss_imageshow_container, "field 'flTopicDiscussImageshowContainer'");
        target.vpTopicDiscussImageshow = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.vp_topic_discuss_imageshow, "field 'vpTopicDiscussImageshow'"), R.id.vp_topic_discuss_imageshow, "field 'vpTopicDiscussImageshow'");
        target.tvTopicDiscussImageShowCurrent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_topic_discuss_image_show_current, "field 'tvTopicDiscussImageShowCurrent'"), R.id.tv_topic_discuss_image_show_current, "field 'tvTopicDiscussImageShowCurrent'");
        target.btn_back = (ImageView) finder.castView(finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'"), R.id.btn_back, "field 'btn_back'");
    }

    @Override
    public void unbind(T target) {
        target.flTopicDiscussImageshowContainer = null;
        target.vpTopicDiscussImageshow = null;
        target.tvTopicDiscussImageShowCurrent = null;
        target.btn_back = null;
    }
}
