/*
 * Adds a bottom-sheet comment dialog to an account-aware fragment. showCommentDialog inflates the
 * layout, binds a ViewHolder, tints the input cursor with the theme colour and builds the dialog.
 * A submit click validates the text, then sends either a new comment, using ids from the fragment
 * arguments, or a reply, using ids from setCommentArgs. Both paths turn their values into a
 * parameter map for commentPresenter. The presenter's answer comes back through
 * isCommitCommentSucess, which shows a toast, tells the subclass, may record a score event and
 * dismisses the dialog. setCommentArgs must be called before showCommentDialog(true) because the
 * hint is read when the dialog is shown.
 */
package com.galvovex.hegang.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.comment.presenter.CommitCommentPresenter;
import com.galvovex.hegang.comment.ui.CommentDialogs;
import com.galvovex.hegang.comment.view.CommentCommitView;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.util.CursorTintUtil;
import com.galvovex.hegang.widget.TypefaceEditText;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.HashMap;

public abstract class CommentBaseFragment extends AccountBaseFragment implements CommentCommitView {

    public CommentDialogs.AskBarBottomSheetDialog commentDialog;

    /**
     * Never assigned in this class, so a subclass must set it before the user can submit.
     */
    public CommitCommentPresenter commentPresenter;
    /**
     * Casts the application context to ThemeData, so the application object must be a ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;
    private String hintText;

    /**
     * Holds the fragment arguments, stored only in onArgumentsReady, which runs only when
     * arguments exist. Submitting reads ids from it, so a commenting fragment needs arguments.
     */
    private Bundle bundle;

    protected abstract void onInitView(Bundle bundle);
    /**
     * 添加评论成功的回调处理
     */
    protected abstract void onCommentCommitted(boolean isSuccess);

    /**
     * An inner, non-static class, so onClick can reach the fragment's commentDialog, context,
     * getString and reply ids directly.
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

        /**
         * Chooses the submit path. false posts a new comment and true posts a reply to the ids set
         * by setCommentArgs.
         */
        boolean isReply=false;

        ViewHolder(View view,boolean isReply) {
            ButterKnife.bind(this, view);
            this.isReply=isReply;
        }

        /**
         * The title and the edit box are bound here too, but only the buttons have a case
         * below. Clicks on the others fall through to default.
         */
        @OnClick(value = {R.id.comment_title_text,R.id.comment_btn_left,R.id.comment_btn_right,R.id.right_bottom_submit,R.id.comment_init_edit})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    // The left button only closes the dialog and sends nothing.
                    commentDialog.dismissDialog();
                    break;
                case R.id.comment_btn_right:
                case R.id.right_bottom_submit:
                    // Trimmed first, so whitespace-only input counts as empty, shows the not-null
                    // toast and sends nothing.
                    String content = commentInitEdit.getText().toString().trim();

                    if (content.equals("")) {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                        return;
                    }
                    if (!isReply)
                        submitNewsComment(commentInitEdit.getText().toString().trim());
                    else
                        submitComment(commentInitEdit.getText().toString().trim(),replyParentId,replyRootId);
                    //隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Uses the clicked view's window token to close the keyboard after a send is
                    // started, even if the length check then rejects the text.
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 显示评论的dialog
     */
    public void showCommentDialog(boolean isReply) {

        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog, null);
        ViewHolder holder=new ViewHolder(view,isReply);

        // themeGray 1 uses the grey colour and 0 parses the custom themeColor string. Any other
        // value uses the default theme colour.
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        CursorTintUtil.setCursorColor(holder.commentInitEdit,themeColor);

        // Only replies show a hint, and it is the text last passed to setCommentArgs.
        if (isReply)
            holder.commentInitEdit.setHint(hintText);

        // A new dialog is built on each call and replaces the earlier reference.
        commentDialog = new CommentDialogs.AskBarBottomSheetDialog(context, view, holder.bottom_sheet_dialog_layout);

    }

    /**
     * 发起新闻评论
     * @param e 评论内容
     */
    private void submitNewsComment(String e) {
        // Length counts UTF-16 chars after trimming. 140 passes, while 141 shows a toast and
        // nothing is sent.
        if (e.length()>140){
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_total140));
            return;
        }
        String userId;
        String userName;
        // Without a loaded account the comment is sent as user "-1" with the anonymous name
        // string.
        if (account != null) {
            userId = account.getUid()+"";
            userName = account.getNickName();
        }else{
            userId  = "-1";
            userName = getString(R.string.comment_niming);
        }
        // getInt returns 0 for a missing key. A parentID of 0 is left out of the map, and new
        // comments always send sourceType 0.
        int parentId = bundle.getInt("parentID");//上级评论id
        int rootId = bundle.getInt("newsid");//新闻Id
        int articleType = bundle.getInt("articleType");//文章类型
        commentPresenter.commitComment(buildCommentParams(parentId, rootId, e,0 , articleType, userId, userName));
    }

    /**
     * 发起回复评论
     * @param e 评论内容
     * @param parentId 上级评论id
     * @param rootId 根id
     */
    private void submitComment(String e, int parentId,int rootId){
        if (e.length()>140){
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_total140));
            return;
        }
        // getAccount returns this same field, so the account is the one loaded at onCreate or by
        // the last getAccountInfo.
        account = getAccount();
        String userId;
        String userName;
        if (account != null) {
            userId = account.getUid()+"";
            userName = account.getNickName();
        }else{
            userId  = "-1";
            userName = getString(R.string.comment_mobile);
        }
        // Unlike a new comment, a reply takes its sourceType from the arguments.
        int sourceType = bundle.getInt("sourceType");//评论类型
        int articleType = bundle.getInt("articleType");//文章类型
        commentPresenter.commitComment(buildCommentParams(parentId, rootId, e, sourceType, articleType, userId, userName));
    }

    /**
     * 提交评论结果回调
     */
    @Override
    public void isCommitCommentSucess(boolean isSucess,int isAudit) {

        // isAudit 1 shows the no-audit message. -1 and every other value show the plain success
        // message.
        if (isSucess) {
            if(isAudit==-1){
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.commit_success));
            }else if(isAudit==1) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_success_noAudit));
            }else{
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.commit_success));
            }

            onCommentCommitted(true);

            //用户登陆成功，添加评论成功
            if (ReaderApplication.getInstace().isLogins&&account != null) {
                //添加积分事件
                ScoreManager.getInstance().commitScoreEvent("3",account.getUid()+"");
            }
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.commit_fail));
        }
        // commentDialog is dismissed in both branches.
        if (commentDialog != null) commentDialog.dismissDialog();
    }

    @Override
    protected void onArgumentsReady(Bundle bundle) {
        //会调到onInitView
        onInitView(bundle);
        // onInitView runs before the field is set, so it must use its parameter rather than
        // this.bundle.
        this.bundle=bundle;
    }

    /**
     * 设置回复评论需要的参数
     */
    private String topic;
    private int replyParentId;
    private int replyRootId;
    /**
     * topic is also sent with new comments through buildCommentParams. If this method was never
     * called, it stays null.
     */
    public void setCommentArgs(int parentId,int rootId,String topic,String hintText){
        this.replyParentId=parentId;
        this.replyRootId=rootId;
        this.topic=topic;
        this.hintText=hintText;
    }

    /**
     * Every value is put in as a string. parentID is added only when it is above 0, so parentId 0
     * with rootId 57 gives rootID "57" and no parentID. A null topic is stored as null, which
     * HashMap allows.
     */
    public HashMap buildCommentParams(int parentId, int rootId,String e, int sourceType, int articleType, String userId, String userName){
        HashMap map = new HashMap();
        map.put("sid",getResources().getString(R.string.post_sid));
        map.put("rootID",rootId+"");
        if(parentId > 0){
            map.put("parentID",parentId+"");
        }
        map.put("sourceType",sourceType+"");
        map.put("articleType",articleType+"");
        map.put("topic",topic);
        map.put("content",e);
        map.put("userID",userId);
        map.put("userName",userName);
        Logger.info(logTag, logTag+"-map-"+map);

        return  map;
    }
}
