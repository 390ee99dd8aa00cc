/*
 * Binds the layout views of NewsDetailService.NewsDetailActivity to its fields and hooks up their
 * clicks, in the form ButterKnife's ViewBinder interface expects. bind looks up each id through
 * the Finder, casts the view to the field's type and stores it on the target. Clickable views get
 * a listener that forwards to the single target.onClick, so the activity has to tell them apart by
 * view id. unbind clears the same fields afterwards. The binder writes the fields directly from
 * the same package, so none of them can be private.
 */
package com.galvovex.hegang.newsdetail;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

/**
 * T lets the same binder serve the activity or any subclass of it.
 */
public class NewsDetailService$NewsDetailActivity$$ViewBinder<T extends NewsDetailService.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView casts the found view to the field's declared type and throws with the same
        // description if the layout holds a view of another class.
        target.mLayoutNewDetal = finder.castView((View) finder.findRequiredView(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'"), R.id.layout_newdetail, "field 'mLayoutNewDetal'");
        target.flNewsDetailWebViewContaner = finder.castView((View) finder.findRequiredView(source, R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'"), R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'");
        target.nfProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.nf_progressBar, "field 'nfProgressBar'"), R.id.nf_progressBar, "field 'nfProgressBar'");
        // The found view is kept in a local so the same instance gets both the field assignment
        // and the listener. The local is reassigned for each clickable id below.
        View view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        // DebouncingOnClickListener ignores further clicks until a re-enable it posts on the view
        // has run. Every such listener shares that flag, so a rapid second tap on any bound button
        // is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.errorIv = finder.castView((View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'");
        // Back, share, collect, comment and praise buttons also forward to the same
        // target.onClick, which must check the view's id.
        view = (View) finder.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
        target.backBtn = finder.castView(view, R.id.lldetail_back, "field 'backBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
        target.shareBtn = finder.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
        target.collectBtn = finder.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The collect and cancel-collect actions are separate views with their own ids, so each
        // gets its own lookup and listener.
        view = (View) finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
        target.collectCancleBtn = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
        target.commontBtn = finder.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
        target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
        target.praiseBtn = finder.castView(view, R.id.img_detail_praise, "field 'praiseBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The praise pair follows the same pattern as the collect pair.
        view = (View) finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
        target.praiseCancleBtn = finder.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The two count labels are only stored and get no listener.
        target.praiseNumTV = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'"), R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        target.commentNumTV = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'"), R.id.tv_detail_comment_num, "field 'commentNumTV'");
        // view is assigned inside the castView argument, so the setOnClickListener below acts on
        // this title view.
        target.voiceArticleTitle = finder.castView(view = (View) finder.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle' and method 'onClick'"), R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The bottom bar, first-show tips, TTS and voice containers are bound without listeners.
        target.layoutBottom = finder.castView((View) finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'"), R.id.layout_detail_bottom, "field 'layoutBottom'");
        target.firtshowTipsLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'"), R.id.layout_firstshow, "field 'firtshowTipsLayout'");
        target.llDetailTTS = finder.castView((View) finder.findRequiredView(source, R.id.ll_detail_tts, "field 'llDetailTTS'"), R.id.ll_detail_tts, "field 'llDetailTTS'");
        target.layoutVoice = finder.castView((View) finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'"), R.id.layout_voice, "field 'layoutVoice'");
        // This uses the same inline assignment, so the listener below goes on the voice icon.
        target.iconVoice = finder.castView(view = (View) finder.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'"), R.id.icon_iv_voice, "field 'iconVoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The TTS play, pause and resume label also forwards its clicks to target.onClick.
        target.tvDetailTTSPlayPauseResume = finder.castView(view = (View) finder.findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'"), R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.voiceBtnPlayPause = finder.castView((View) finder.findRequiredView(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'"), R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
        // No castView is needed because the field is typed as plain View.
        target.vNewsDetailContent = (View) finder.findRequiredView(source, R.id.v_news_detail_content, "field 'vNewsDetailContent'");
        target.audioProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.audioProgressBar, "field 'audioProgressBar'"), R.id.audioProgressBar, "field 'audioProgressBar'");
        // The two controller views have no field and are looked up only to attach onClick, yet
        // findRequiredView still fails if either is absent.
        view = (View) finder.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // This raw OnTouchListener is not debounced and passes only the view, so the MotionEvent
        // never reaches target.onTouchEvent. Its return value decides whether the touch is
        // consumed, and true stops the view's own handling.
        view = (View) finder.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.onTouchEvent(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLayoutNewDetal = null;
        target.flNewsDetailWebViewContaner = null;
        target.nfProgressBar = null;
        target.layoutError = null;
        target.errorIv = null;
        target.backBtn = null;
        target.shareBtn = null;
        target.collectBtn = null;
        target.collectCancleBtn = null;
        target.commontBtn = null;
        target.imgBtnCommontViewer = null;
        target.praiseBtn = null;
        target.praiseCancleBtn = null;
        target.praiseNumTV = null;
        target.commentNumTV = null;
        target.voiceArticleTitle = null;
        target.layoutBottom = null;
        target.firtshowTipsLayout = null;
        target.llDetailTTS = null;
        target.layoutVoice = null;
        target.iconVoice = null;
        target.tvDetailTTSPlayPauseResume = null;
        target.voiceBtnPlayPause = null;
        target.vNewsDetailContent = null;
        target.audioProgressBar = null;
    }
}
