/*
 * Binds the news pager fragment's views from a layout source and attaches its click and touch
 * handlers. ButterKnife calls bind once the layout exists and unbind when the views are released.
 * Each required lookup fails through the Finder if its id is absent, and castView checks the
 * view's type, so each description string names the target field or method. Five views forward
 * clicks through debouncing listeners to the fragment's single onClick. The audio item container
 * routes its touches to onTouchEvent.
 */
package com.galvovex.hegang.home.ui.newsFragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.ViewPagerSlide;

public class NewsViewPagerFragment$$ViewBinder<T extends NewsViewPagerFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.vpNews = (ViewPagerSlide) finder.castView((View) finder.findRequiredView(source, R.id.vp_news, "field 'vpNews'"), R.id.vp_news, "field 'vpNews'");
        target.layoutVoice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'"), R.id.layout_voice, "field 'layoutVoice'");
        // One lookup serves both the field and the click listener, so its description names both;
        // the local view variable is reused below for the other lookups that do both jobs.
        View view = (View) finder.findRequiredView(source, R.id.icon_iv_voice, "field 'voiceImage' and method 'onClick'");
        target.voiceImage = (ImageView) finder.castView(view, R.id.icon_iv_voice, "field 'voiceImage'");
        // ButterKnife's debouncing listener suppresses repeated clicks in quick succession, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.voiceBtnPlayPause = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'"), R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
        view = (View) finder.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = (TypefaceTextView) finder.castView(view, R.id.voice_tv_acticletitle, "field 'tvTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.audioProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.audioProgressBar, "field 'audioProgressBar'"), R.id.audioProgressBar, "field 'audioProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.btn_check_home_location, "field 'btn_check_home_location' and method 'onClick'");
        target.btn_check_home_location = (Button) finder.castView(view, R.id.btn_check_home_location, "field 'btn_check_home_location'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'")).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The fragment's onTouchEvent returns true, so the touch is consumed and does not
                // reach the views behind the audio item.
                return target.onTouchEvent(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind nulls only the seven bound fields; the listeners set in bind stay attached to
        // their views.
        target.vpNews = null;
        target.layoutVoice = null;
        target.voiceImage = null;
        target.voiceBtnPlayPause = null;
        target.tvTitle = null;
        target.audioProgressBar = null;
        target.btn_check_home_location = null;
    }
}
