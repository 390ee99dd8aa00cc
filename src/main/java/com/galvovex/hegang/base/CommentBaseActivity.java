/*
 * Provides a comment-entry bottom sheet for activities that extend this class. showCommentComit
 * inflates the sheet and builds a ViewHolder, whose onClick switches between keyboard and voice
 * panels, cancels, or calls submitComment. submitComment checks the trimmed text, combines it with
 * the Bundle stored by initArguments and the reply target set through setCommitData, and passes
 * the map to commitCommentPresenterIml. isCommitCommentSucess shows the outcome, records score and
 * analytics events, dismisses the sheet and clears the reply state. Voice input uses the speech
 * SDK's SpeechRecognizer, appending recognized text to the edit field, while startSpeech and
 * stopSpeech keep the speeching flag, indicator and label in step.
 */
package com.galvovex.hegang.base;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.comment.presenter.CommitCommentPresenter;
import com.galvovex.hegang.comment.ui.CommentDialogs.AskBarBottomSheetDialog;
import com.galvovex.hegang.comment.view.CommentCommitView;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.analytics.NewsAnalytics;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.util.CursorTintUtil;
import com.galvovex.hegang.util.KeyboardHelper;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.TypefaceEditText;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Subclasses implement prepareData. commitCommentPresenterIml is never assigned in this class and
 * must be non-null before submitComment runs.
 */
public abstract class CommentBaseActivity extends BaseActivity implements CommentCommitView {
    //util
    public KeyboardHelper softInputManagerComment;

    //presenter
    public CommitCommentPresenter commitCommentPresenterIml;
    /**
     * viewHolder stays null until showCommentComit runs. textWatcher and the click handlers
     * dereference it, so no text change or click can happen before that call.
     */
    ViewHolder viewHolder;
    public AskBarBottomSheetDialog mMyBottomSheetDialog;

    /**
     * A reply target of 0 means a top-level comment, because getCommintCommentMap omits parentID
     * unless it is above 0. The cancel button and the end of isCommitCommentSucess reset it to 0.
     */
    private int parentId;
    private int newsId;
    private String topic;
    private String hintText;
    public Account account = null;
    /**
     * submitComment and isCommitCommentSucess read keys from this bundle without a null check, so
     * initArguments must have stored it before any submit.
     */
    public Bundle commitBundle;

    /**
     * This runs at field initialisation and assumes the application context object implements
     * ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Both the watcher and showCommentComit write this color with the same three-way theme rule.
     */
    private int  themeTextColor;


    /**
     * 语音对象封装接口
     */
    private SpeechRecognizer speechRecognizer;

    //语音食别
    private boolean speeching = false;
    /**
     * Stays null when dictation is disabled. The btn_start_speech case then returns without
     * starting voice input.
     */
    private com.luck.picture.lib.w.d permissionRequester;

    /**
     * Prepares the permission requester used for voice input when
     * dictation is enabled.
     */
    private void initPermissionRequester() {
        //如果评论控制需要语音食别
        if (getResources().getBoolean(R.bool.isOpenCommitDictation)) {
            permissionRequester = new com.luck.picture.lib.w.d(this);
        }

    }
    //EditText监听
    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace counts here, so typing "  " turns the buttons active, while the submit
            // case trims and rejects that input.
            if (s.length() > 0) {
                // themeGray 1 selects the grey color and 0 the configured themeColor. Any other
                // value falls back to the theme_color resource.
                if (themeData.themeGray == 1) {
                    themeTextColor = getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    // Color.parseColor throws IllegalArgumentException when themeColor is not a
                    // valid color string.
                    themeTextColor = Color.parseColor(themeData.themeColor);
                } else {
                    themeTextColor = getResources().getColor(R.color.theme_color);
                }
                viewHolder.commentBtnRight.setTextColor(themeTextColor);
                viewHolder.right_bottom_submit.setTextColor(Color.WHITE);
                viewHolder.right_bottom_submit.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.theme_color_radius_bg));
            } else {
                // When the field is cleared, both submit buttons return to their grey look.
                viewHolder.commentBtnRight.setTextColor(activity.getResources().getColor(R.color.text_color_666));
                viewHolder.right_bottom_submit.setTextColor(activity.getResources().getColor(R.color.gray_999999));
                viewHolder.right_bottom_submit.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gray_radius_whit_bg));
            }

        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Builds the request parameters with every value as a string. For example, parentID 15 and
     * rootID 300 give "parentID"="15" and "rootID"="300".
     */
    public HashMap getCommintCommentMap(int parentID, int rootID, String topic, String content, int sourceType, int articleType, String useid, String username) {
        HashMap map = new HashMap();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", rootID + "");
        // A parentID of 0 or below leaves the key out entirely instead of sending "0".
        if (parentID > 0)
            map.put("parentID", parentID + "");
        map.put("sourceType", sourceType + "");
        map.put("articleType", articleType + "");

        map.put("topic", topic);
        map.put("content", content);
        map.put("userID", useid);
        map.put("userName", username);
        return map;
    }

    /**
     * True between startSpeech and the next stopSpeech.
     */
    public boolean getIsSpeeching() {
        return  speeching;
    }

    @Override
    public void isCommitCommentSucess(boolean data, int status) {
        if (data) {
            // Status 1 selects the no-audit success message; every other status shows the plain
            // success message.
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), status != -1 && status == 1 ? getResources().getString(R.string.commit_success_noAudit) :  getResources().getString(R.string.commit_success));
            // Subclasses are notified only on success, after the toast.
            onCommitFinished(true, status);
            // The score event is sent only when the user is logged in and submitComment has already
            // loaded an account.
            if (ReaderApplication.getInstace().isLogins && account != null) {
                ScoreManager.getInstance().commitScoreEvent("3", account.getUid() + "");
            }
            // The analytics call reads the same "newsid" key that submitComment used.
            AnalysisManager.getInstance().recordComment(commitBundle.getString("columnFullName"), commitBundle.getInt("newsid") + "");
            //news analytics 评论
            if(getResources().getBoolean(R.bool.use_news_analytics)){
                // The edit field is still populated here because the dialog is dismissed only at
                // the end of this method.
                String msg = "";
                if(!viewHolder.commentInitEdit.getText().toString().trim().equals("")){
                    msg = viewHolder.commentInitEdit.getText().toString().trim();
                }
                int newsId = commitBundle.getInt("newsid");
                // With newsid 42 this yields base URL + "/news_detail?newsid=42_" + the post_sid
                // string.
                String contentPostTime = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                Account accountInfo = getAccountInfo();
                String userId = "";
                // userId stays empty when the user is not logged in, even if account info exists.
                if(readApp.isLogins) {
                    if (accountInfo != null) userId = String.valueOf(accountInfo.getUid());
                }
                NewsAnalytics analytics=NewsAnalytics.getInstance(activity);
                analytics.setCommentInfo(userId, "", "", "", String.valueOf(newsId), StringUtils.isEmpty(contentPostTime)?"":contentPostTime,
                        getResources().getString(R.string.news_analytics_organization_id), StringUtils.isEmpty(contentPostTime)?"":contentPostTime,msg);
                analytics.sendComment();
            }
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_fail));
        }
        // Dismissal and reset of the reply state run on the UI thread for both success and
        // failure. Afterwards a new comment is top-level unless setCommitData is called again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMyBottomSheetDialog.dismiss();
                parentId = 0;
                newsId = 0;
                topic = null;
                hintText = null;
            }
        });
    }

    /**
     * onCommitFinished ,当提交完成时，回调此函数
     *
     * @param status  评论提交成功的状态码
     */
    protected void onCommitFinished(boolean success, int status) {
    }


    /**
     * 设置评论提交时的数据
     */
    public void setCommitData(int parentID, int rootID, String topic, String hittext) {
        // rootID is stored into newsId, but submitComment overwrites newsId from the bundle's
        // "newsid". The hint takes effect only if showCommentComit(true) runs afterwards.
        this.parentId = parentID;
        this.newsId = rootID;
        this.topic = topic;
        this.hintText = hittext;
    }

    /**
     * Each call inflates a fresh layout and replaces viewHolder, the keyboard helper and
     * mMyBottomSheetDialog, so earlier references point at views no longer in use.
     */
    public void showCommentComit(boolean isshow) {
        // Recreated on every call, and left as it was when dictation is off.
        initPermissionRequester();
        LinearLayout bottomSheetLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog, null);
        viewHolder = new ViewHolder(bottomSheetLayout);

        if (themeData.themeGray == 1) {
            themeTextColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeTextColor = Color.parseColor(themeData.themeColor);
        } else {
            themeTextColor = getResources().getColor(R.color.theme_color);
        }

        // The cursor uses the same theme color that the watcher later applies to the right button.
        CursorTintUtil.setCursorColor(viewHolder.commentInitEdit, themeTextColor);
        //判断是否需要语音输入
        if (activity.getResources().getBoolean(R.bool.isOpenCommitDictation)) {
            viewHolder.bottom_new_style_layout.setVisibility(View.VISIBLE);
            viewHolder.commentBtnRight.setVisibility(View.INVISIBLE);
            viewHolder.commentInitEdit.setFocusable(true);
            viewHolder.commentInitEdit.setFocusableInTouchMode(true);
            viewHolder.commentInitEdit.requestFocus();
        } else {
            viewHolder.bottom_new_style_layout.setVisibility(View.GONE);
            viewHolder.commentBtnRight.setVisibility(View.VISIBLE);
        }

        // With isshow false, the layout's own hint is kept.
        if (isshow) {
            viewHolder.commentInitEdit.setHint(hintText);
        }
        // The watcher is added to the newly inflated field. Each call attaches it to a different
        // view, so it is never added twice to one field.
        viewHolder.commentInitEdit.addTextChangedListener(textWatcher);
        // The cancel and submit cases call hideKeyboard on this helper.
        softInputManagerComment = KeyboardHelper.attach(viewHolder.commentInitEdit);

        // The dialog is created last, after all views are configured.
        mMyBottomSheetDialog = new AskBarBottomSheetDialog(activity, bottomSheetLayout, viewHolder.bottom_sheet_dialog_layout);
    }

    /**
     * 开始语音食别
     */
    public void startSpeech(final ImageView speech_bo, final TypefaceTextView tv_start_speech, final TypefaceEditText comment_init_edit) {
        // The flag is set before the recognizer exists, so a second tap on btn_start_speech goes
        // to stopSpeech.
        speeching = true;


        speech_bo.setVisibility(View.VISIBLE);
        tv_start_speech.setText("语音输入中...点击暂停");
        /**
         * 初始化语音识别对象
         */
        speechRecognizer = SpeechRecognizer.createRecognizer(CommentBaseActivity.this, new InitListener() {
            @Override
            public void onInit(int i) {
                Logger.error("speech", "init : " + i);
            }
        });


        // Grammar and subject are cleared, and results are requested as plain text from the cloud
        // engine.
        speechRecognizer.setParameter("cloud_grammar", null);
        speechRecognizer.setParameter("subject", null);
        speechRecognizer.setParameter("result_type", "plain");
        speechRecognizer.setParameter("engine_type", "cloud");
        // The cached value is matched case-insensitively. "EN_US" selects en_us, while a missing
        // or unrecognised value falls back to zh_cn.
        String lang = mCache.getAsString("cache_speech_lanauage");
        if (!StringUtils.isEmpty(lang) && lang.equalsIgnoreCase("zh_cn")) {
            //设置中文
            speechRecognizer.setParameter("language", "zh_cn");
        } else if (!StringUtils.isEmpty(lang) && lang.equalsIgnoreCase("en_us")) {
            //设置英文
            speechRecognizer.setParameter("language", "en_us");
        } else {
            //默认都中文
            speechRecognizer.setParameter("language", "zh_cn");
        }

        //设置语音输入的方言，普通话？ 其他的方言
        speechRecognizer.setParameter("accent", "mandarin");
        //设置结束前的延迟时间
        speechRecognizer.setParameter("vad_bos", "2000");
        speechRecognizer.setParameter("vad_eos", "3000");
        speechRecognizer.setParameter("asr_ptt", "1");


        // Every listener callback logs through Logger.error. Only onResult and onError change
        // state.
        speechRecognizer.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                Logger.error("speech", "onVolumeChanged : " + i);
            }

            @Override
            public void onBeginOfSpeech() {
                Logger.error("speech", "onBeginOfSpeech");
            }

            @Override
            public void onEndOfSpeech() {
                Logger.error("speech", "onEndOfSpeech");
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                Logger.error("speech", "onResult : " + "boolean :" + b + "----" + recognizerResult.getResultString());
                try {
                    // Each result is appended to the trimmed existing text. For example, "hi "
                    // plus result "there" becomes "hithere", so spaces between segments are lost.
                    comment_init_edit.setText(comment_init_edit.getText().toString().trim() + recognizerResult.getResultString());
                    // The cursor moves to the trimmed length, which is the end of the text just
                    // set unless the result itself ends in whitespace.
                    comment_init_edit.setSelection(comment_init_edit.getText().toString().trim().length());
                    // When the result's boolean flag is true, the session is ended and the UI is
                    // reset.
                    if (b) {
                        stopSpeech(speech_bo, tv_start_speech);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stopSpeech(speech_bo, tv_start_speech);
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                Logger.error("speech", "onError : " + speechError.toString());
                // An error ends the session the same way a final result does.
                stopSpeech(speech_bo, tv_start_speech);
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                Logger.error("speech", "onEvent");
            }
        });
    }

    /**
     * 停止语音食别
     */
    public void stopSpeech(ImageView speech_bo, TypefaceTextView tv_start_speech) {
        // The flag and label reset even if no session ever started, which lets the panel-switch
        // cases call this unconditionally.
        speeching = false;

        speech_bo.setVisibility(View.GONE);
        tv_start_speech.setText("点击开始");

        // The null check covers calls made before any startSpeech. The field keeps the destroyed
        // instance afterwards.
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.destroy();
        }
    }

    /**
     * The holder is a non-static inner class, so its handlers read and reset the activity's reply
     * state and speech flag directly.
     */
    class ViewHolder {
        @Bind(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        @Bind(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @Bind(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @Bind(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @Bind(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;
        @Bind(R.id.bottom_new_style_layout)
        RelativeLayout bottom_new_style_layout;
        @Bind(R.id.bottom_speech_layout)
        LinearLayout bottom_speech_layout;
        @Bind(R.id.btn_speech)
        ImageView btn_speech;
        @Bind(R.id.btn_key)
        ImageView btn_key;
        @Bind(R.id.right_bottom_submit)
        TypefaceTextView right_bottom_submit;
        @Bind(R.id.btn_start_speech)
        ImageView btn_start_speech;
        @Bind(R.id.tv_start_speech)
        TypefaceTextView tv_start_speech;
        @Bind(R.id.speech_bo)
        ImageView speech_bo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The annotation lists eight ids, and each one has a case below.
         */
        @OnClick({R.id.btn_speech, R.id.btn_key, R.id.btn_start_speech, R.id.right_bottom_submit, R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_init_edit, R.id.comment_title_text})
        public void onClick(View view) {
            switch (view.getId()) {
                // Switches to the voice panel, hides the soft keyboard and stops any running
                // recognition.
                case R.id.btn_speech:
                    btn_speech.setVisibility(View.GONE);
                    btn_key.setVisibility(View.VISIBLE);
                    bottom_speech_layout.setVisibility(View.VISIBLE);
                    InputMethodManager imm;
                    imm = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
                    imm.hideSoftInputFromWindow(commentInitEdit.getWindowToken(), 0);
                    stopSpeech(speech_bo, tv_start_speech);
                    break;
                // The reverse of btn_speech: it shows the keyboard panel, focuses the field and
                // requests the soft keyboard.
                case R.id.btn_key:
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    commentInitEdit.requestFocus();
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm1.showSoftInput(commentInitEdit, InputMethodManager.SHOW_IMPLICIT);
                    stopSpeech(speech_bo, tv_start_speech);
                    break;
                case R.id.btn_start_speech:
                    // Acts as a toggle, stopping when a session is active and otherwise requesting
                    // permission first.
                    if (speeching) {
                        stopSpeech(speech_bo, tv_start_speech);
                    } else {
                        // With dictation disabled there is no requester, so the tap does nothing.
                        if (null == permissionRequester) {
                            return;
                        }
                        permissionRequester.b(new String[]{Manifest.permission.RECORD_AUDIO});
                        permissionRequester.b(new String[]{Manifest.permission.RECORD_AUDIO})
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable b) {

                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        // The Observer starts recognition only when it receives
                                        // true. On false it shows a toast, and errors are ignored.
                                        if (aBoolean) {
                                            getOuterActivity().startSpeech(speech_bo, tv_start_speech, commentInitEdit);
                                        } else {
                                            ToastUtil.showShort(activity, getString(R.string.picture_audio));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                    break;
                // Cancel hides the keyboard, dismisses the dialog and clears the reply target, as
                // a completed submit does.
                case R.id.comment_btn_left:
                    softInputManagerComment.hideKeyboard();
                    mMyBottomSheetDialog.dismiss();
                    parentId = 0;
                    newsId = 0;
                    topic = null;
                    hintText = null;
                    break;
                // Tapping the text field leaves voice mode and returns the bar to its keyboard
                // state.
                case R.id.comment_init_edit:
                    stopSpeech(speech_bo, tv_start_speech);
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    break;
                case R.id.comment_btn_right:
                case R.id.right_bottom_submit:
                    // Blank or whitespace-only input is rejected before the length check in
                    // submitComment.
                    softInputManagerComment.hideKeyboard();
                    // Whitespace-only text is rejected here, before submitComment runs.
                    if (!commentInitEdit.getText().toString().trim().equals("")) {
                        submitComment(commentInitEdit.getText().toString().trim());
                    } else {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                    }
                    break;
            }
        }

        /**
         * Returns the enclosing activity so that code inside the anonymous Observer can call its
         * startSpeech.
         */
        final CommentBaseActivity getOuterActivity() {
            return CommentBaseActivity.this;
        }
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // prepareData runs before commitBundle is assigned, so it must use its parameter, not the
        // field.
        prepareData(bundle);
        commitBundle = bundle;
    }

    /**
     * 在这里查询评论提交所需要的信息
     */
    protected abstract void prepareData(Bundle bundle);
    /**
     * Validates the content and sends the comment. The content is trimmed
     * and may be at most 140 chars; longer text shows a toast and nothing is sent.
     */
    private void submitComment(String content) {
        // A trimmed text of 141 characters shows the limit toast and returns; 140 characters
        // passes.
        if (content.length() > 140) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_total140));
            return;
        }

        String username = "";
        String useid = "";

        // The account is kept in the field so that isCommitCommentSucess can send the score event.
        account = getAccountInfo();

        if (null != account) {
            useid = account.getUid() + "";
            username = account.getNickName();
        } else {
            // Without an account, the request uses user id "-2" and the base_mobile_user name.
            useid = "-2";
            username = getString(R.string.base_mobile_user);
        }

        int sourceType = commitBundle.getInt("sourceType");
        int articleType = commitBundle.getInt("articleType");
        // The bundle's "newsid" replaces any rootID given to setCommitData.
        newsId = commitBundle.getInt("newsid");
        // The "topic" key wins, and "news_title" is used only when "topic" is absent.
        if (commitBundle.getString("topic") != null) {
            topic = commitBundle.getString("topic");
        } else {
            topic = commitBundle.getString("news_title");
        }
        HashMap maps = getCommintCommentMap(parentId, newsId, topic, content, sourceType, articleType, useid, username);
        // The map carries the reply target set through setCommitData, which is 0 after a reset.
        commitCommentPresenterIml.commitComment(maps);
    }

}
