/*
 * Adds a second bottom sheet to the comment screens of CommentBaseActivity, used to send a
 * question to an ask bar. showAskBarQuestionCommit builds that sheet and wires its two buttons,
 * but it does not show it; the caller shows mAskBarMyBottomSheetDialog. Sending goes through
 * detailAskBarPlusPresenterIml.addQuestion, and the reply's "success" flag decides between closing
 * the sheet with a callback to the detail view or showing a failure toast.
 */
package com.galvovex.hegang.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.askbar.presenter.AskBarPlusPresenter;
import com.galvovex.hegang.comment.ui.CommentDialogs.AskBarBottomSheetDialog;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.newsdetail.detailview.AskBarPlusDetailView;
import com.galvovex.hegang.util.KeyboardHelper;
import com.galvovex.hegangCommon.util.ToastUtil;

import org.json.JSONObject;

/**
 * The ask bar screens: the comment sheet of CommentBaseActivity plus the sheet for asking the expert a question.
 */
public abstract class AskBarBaseActivity extends CommentBaseActivity {

    /**
     * The subclass must assign this before the send button is pressed, because the click handler
     * calls it directly.
     */
    public AskBarPlusPresenter detailAskBarPlusPresenterIml;
    /**
     * A new dialog replaces this on every showAskBarQuestionCommit call. The button handlers reach
     * the current one through this field.
     */
    public AskBarBottomSheetDialog mAskBarMyBottomSheetDialog;
    public KeyboardHelper softInputManagerAskBar;
    /**
     * These keep the ask bar of the sheet built last. Each call overwrites them.
     */
    public String aid;
    public String askbarTitle;

    /**
     * Builds the ask sheet for one ask bar: an empty question is refused; a question is sent with addQuestion and a
     * successful answer reaches the screen through commitAnswerSucess.
     */
    public void showAskBarQuestionCommit(String title, final String publishStatus, final String aid, final String uid, final AskBarPlusDetailView view) {
        this.aid = aid;
        this.askbarTitle = title;
        // Inflated with no parent. The dialog created below becomes the view's host.
        View sheet = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog_topic_discuss, null);
        final EditText input = (EditText) sheet.findViewById(R.id.edit_topic_discuss_content);
        ((TextView) sheet.findViewById(R.id.comment_title_text)).setText(title);
        // Images cannot be added to a question, so the shared topic-discussion layout has its
        // image button and label hidden.
        sheet.findViewById(R.id.img_topic_discuss_add_image).setVisibility(View.GONE);
        sheet.findViewById(R.id.tv_topic_discuss_add_image).setVisibility(View.GONE);
        softInputManagerAskBar = KeyboardHelper.attach(input);
        // activity is the screen itself, set in BaseAppCompatActivity.onCreate. The inner layout
        // is passed so that resetDialog can show the input again.
        mAskBarMyBottomSheetDialog = new AskBarBottomSheetDialog(activity, sheet, (LinearLayout) sheet.findViewById(R.id.bottom_sheet_dialog_layout_topic_discuss));
        sheet.findViewById(R.id.comment_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the dismiss, while the input still has a window.
                softInputManagerAskBar.hideKeyboard();
                mAskBarMyBottomSheetDialog.dismiss();
            }
        });
        sheet.findViewById(R.id.comment_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty and gets the
                // "not null" toast without any request being sent.
                String content = input.getText().toString().trim();
                if (content.equals("")) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                    return;
                }
                softInputManagerAskBar.hideKeyboard();
                // publishStatus, aid and uid are the values passed to showAskBarQuestionCommit.
                // The sheet stays open until the reply arrives.
                detailAskBarPlusPresenterIml.addQuestion(content, uid, publishStatus, aid, new LoadCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        boolean success;
                        try {
                            // optBoolean gives false when the key is missing or not a boolean.
                            // Text that is not a JSON object lands in the catch block, so both
                            // cases count as a failure.
                            success = new JSONObject(result).optBoolean("success");
                        } catch (Exception e) {
                            success = false;
                        }
                        if (success) {
                            mAskBarMyBottomSheetDialog.dismiss();
                            // The sheet closes only on success. On failure it stays open with the
                            // typed question, so the user can send again.
                            view.commitAnswerSucess();
                        } else {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_operator_fail));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_operator_fail));
                    }
                });
            }
        });
    }
}
