/*
 * Drives a bottom-sheet composer that posts a discussion on a topic. Hosts build it through
 * DiscussDialogFacade, open it with showCommentDialog, and pass picked or previewed images back
 * through refreshImages. The ViewHolder click handler checks the text and then either submits at
 * once or asks for confirmation. commitDiscuss goes straight to submitDiscuss when there are no
 * images; otherwise it hands the paths to PublishImagesPresenter, whose compress and upload
 * callbacks end in submitDiscuss with the upload results. The shared imagePaths list holds the
 * selected paths plus an optional "show_add_new_image_btn" placeholder, and one reused progress
 * dialog reports each stage.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.comment.ui.CommentDialogs;
import com.galvovex.hegang.common.multiplechoicealbun.AlbumActivity;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.topic.presenter.PublishImagesPresenter;
import com.galvovex.hegang.topic.presenter.TopicDetailPresenter;
import com.galvovex.hegang.topic.view.BaseTopicView;
import com.galvovex.hegang.topic.view.ImageUploadCallback;
import com.galvovex.hegang.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import com.galvovex.hegang.util.KeyboardHelper;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.DividerItemDecoration;
import com.galvovex.hegang.widget.TypefaceEditText;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.materialdialogs.DialogAction;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 话题详情-发表讨论弹出框
 */
public class ShowCommitDiscussDialogView implements BaseTopicView, ImageUploadCallback, TopicDiscussCommitImagesAdapter.ImageClickListener,TopicDiscussCommitImagesAdapter.ImageClickListener2 {
    public Context context;
    private Activity activity;
    private ThemeData theme;
    private ViewHolder viewHolder;
    private CommentDialogs.AskBarBottomSheetDialog bottomSheet;
    private KeyboardHelper keyboardHelper;
    /**
     * Recomputed from the theme just before each use. themeGray 1 gives grey, 0 parses
     * theme.themeColor, and any other value uses theme_color.
     */
    private int accentColor;
    private String topicId;
    private TextWatcher contentWatcher;
    /**
     * commitDiscuss saves content, userId and replyId here so the later upload callback can still
     * submit with them.
     */
    private String content;
    private String userId;
    private String replyId;

    private PermissionListener permissionListener;
    private UpdateListener updateListener;
    /**
     * May end with the "show_add_new_image_btn" placeholder entry. The placeholder is filtered out
     * before compression, removed before preview, and appended whenever there are fewer than 9
     * entries.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();//上传图片数组路径

    private TopicDiscussCommitImagesAdapter imagesAdapter;
    private TopicDetailPresenter commitPresenter;
    private PublishImagesPresenter imageProcessor;
    /**
     * A single progress dialog, created lazily by showProgressDialog and reused for every stage.
     */
    private MaterialDialog materialDialog;


    /**
     * mContext must be an Activity, because it is cast and used to start activities and build
     * dialogs. The application context must implement ThemeData.
     */
    public ShowCommitDiscussDialogView(Context mContext, PermissionListener permissionListener, UpdateListener updateListener) {
        CacheManager.get(ReaderApplication.applicationContext);
        theme = (ThemeData) ReaderApplication.applicationContext;
        contentWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The right button takes the accent colour as soon as any character is present,
                // spaces included. The submit check trims the text, so whitespace-only input is
                // still rejected there.
                if (charSequence.length() > 0) {
                    if (theme.themeGray == 1) {
                        accentColor = context.getResources().getColor(R.color.one_key_grey);
                    } else if (theme.themeGray == 0) {
                        accentColor = Color.parseColor(theme.themeColor);
                    } else {
                        accentColor = context.getResources().getColor(R.color.theme_color);
                    }
                    viewHolder.commentBtnRight.setTextColor(accentColor);
                } else {
                    viewHolder.commentBtnRight.setTextColor(context.getResources().getColor(R.color.text_color_666));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        activity = (Activity) mContext;
        context = mContext;
        // Both presenters get this object as their callback target. That is how insertDiscuss
        // results and the image compress and upload events come back here.
        commitPresenter = new TopicDetailPresenter(this);
        imageProcessor = new PublishImagesPresenter(mContext, this);
        this.permissionListener = permissionListener;
        this.updateListener = updateListener;
    }

    /**
     * A new holder is created on each showCommentDialog call to bind the freshly inflated layout.
     * As an inner class it reads the outer imagePaths, theme and topicId directly.
     */
    class ViewHolder {
        @Bind(R.id.bottom_sheet_dialog_layout_topic_discuss)
        LinearLayout bottomSheetDialogLayouttopicDiscuss;


        @Bind(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @Bind(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @Bind(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @Bind(R.id.edit_topic_discuss_content)
        TypefaceEditText editTopicDicussContent;
        @Bind(R.id.img_topic_discuss_add_image)
        ImageView imgTopicDiscussAddImage;
        @Bind(R.id.view_topic_discuss_add_pisc_lines)
        View viewTopicDiscussAddPiscLines;
        @Bind(R.id.rv_topic_discuss_images)
        RecyclerView rvTopicDiscussImages;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.img_topic_discuss_add_image, R.id.comment_title_text})
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.comment_btn_left:
                    // Closes without asking when there is nothing to lose: blank text with no
                    // images, or blank text where the only entry is the add placeholder.
                    if (editTopicDicussContent.getText().toString().trim().equals("") &&
                            (imagePaths == null || imagePaths.size() <= 0)) {
                        dismissCommentDialog();
                    } else {
                        if (editTopicDicussContent.getText().toString().trim().equals("") &&
                                imagePaths.size() == 1 && imagePaths.contains("show_add_new_image_btn")) {
                            dismissCommentDialog();
                        } else {
                            // Otherwise the user confirms before the draft is discarded. The
                            // positive button closes the composer; the negative button closes only
                            // this prompt and keeps the draft.
                            if (theme.themeGray == 1) {
                                accentColor = context.getResources().getColor(R.color.one_key_grey);
                            } else if (theme.themeGray == 0) {
                                accentColor = Color.parseColor(theme.themeColor);
                            } else {
                                accentColor = context.getResources().getColor(R.color.theme_color);
                            }
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                            builder.content(R.string.topic_discuss_commit_cancel_commit);
                            builder.cancelable(false);
                            builder.positiveText(R.string.topic_discuss_commit_cancel_commit_ok);
                            builder.positiveColor(accentColor);
                            builder.negativeText(R.string.topic_discuss_commit_cancel_commit_cancel);
                            builder.negativeColor(accentColor);
                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dismissCommentDialog();
                                }
                            });
                            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            builder.show();
                        }
                    }
                    break;
                case R.id.comment_btn_right:
                    // Text is required even when images are attached. Blank text only shows a
                    // toast, and nothing is sent.
                    if (!editTopicDicussContent.getText().toString().trim().equals("")) {
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.network_error));
                            return;
                        }
                        if (imagePaths == null || imagePaths.size() <= 0 ||
                                NetworkUtils.isWifiConnected(context)) {//无图片或WiFi下不再确认，直接提交
                            // replyId is always "0" from this button, and the uid comes from the
                            // cached login account.
                            commitDiscuss(editTopicDicussContent.getText().toString().trim(),
                                    String.valueOf(getLoginAccount().getUid()),
                                    "0",
                                    topicId,
                                    imagePaths);
                        } else {
                            if (theme.themeGray == 1) {
                                accentColor = context.getResources().getColor(R.color.one_key_grey);
                            } else if (theme.themeGray == 0) {
                                accentColor = Color.parseColor(theme.themeColor);
                            } else {
                                accentColor = context.getResources().getColor(R.color.theme_color);
                            }
                            // With images on a non-Wi-Fi connection the user confirms first.
                            // Cancelling leaves the draft untouched.
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                            builder.content(R.string.topic_discuss_commit_content);
                            builder.cancelable(false);
                            builder.positiveText(R.string.topic_discuss_commit_ok);
                            builder.positiveColor(accentColor);
                            builder.negativeText(R.string.topic_discuss_commit_cancel);
                            builder.negativeColor(accentColor);
                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Inside the anonymous callback, getOwner reaches the
                                    // enclosing view so its commitDiscuss can run.
                                    getOwner().commitDiscuss(editTopicDicussContent.getText().toString().trim(),
                                            String.valueOf(getLoginAccount().getUid()),
                                            "0",
                                            topicId,
                                            imagePaths);
                                }
                            });
                            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            builder.show();
                        }
                    } else {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_input_discuss_content));
                    }
                    break;
                case R.id.img_topic_discuss_add_image:
                    // The add icon starts picking only when no image is chosen yet. Once images
                    // exist, adding goes through the placeholder tile handled in onItemClick.
                    if (imagePaths.size() == 0) {
                        permissionListener.checkPemission();
                    }
                    break;
            }
        }

        final ShowCommitDiscussDialogView getOwner() {
            return ShowCommitDiscussDialogView.this;
        }

    }

    /**
     * Returns false before the first showCommentDialog, because bottomSheet is still null.
     */
    private boolean isCommentDialogShowing() {
        if (bottomSheet != null) {
            return bottomSheet.isDialogShowing();
        }
        return false;
    }

    /**
     * Does nothing before the sheet exists. Otherwise it resets the sheet and brings the keyboard
     * back.
     */
    private void resetCommentDialog() {

        if (bottomSheet != null) {
            bottomSheet.resetDialog();
            keyboardHelper.showKeyboard();
        }
    }


    /**
     * isOpen carries the outcome of the permission check. The album receives the current
     * imagePaths as dataList with a 9-image limit. It uses request code 200, the same code as the
     * preview screen opened in onItemClick.
     */
    private void openAlbum(boolean isOpen) {
        if (isOpen) {
            Intent intent = new Intent(context, AlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("dataList", imagePaths);
            bundle.putString("activityType", "LivingAddContentActivity");
            bundle.putString("whoCalled", "picture");
            bundle.putInt("modifyPosition", -1);
            bundle.putInt("selectedImgNum", 9);
            bundle.putBoolean("isAddChangeSingleImage", false);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 200);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "没有获取到权限");
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes imagePaths exactly as the adapter shows it, so the placeholder tile
        // maps to its own entry.
        String imagePath = imagePaths.get(position);
        if (!StringUtils.isEmpty(imagePath)) {
            if (imagePath.contains("show_add_new_image_btn")) {
                // The placeholder is dropped before picking, so it is not handed to the album as a
                // selected path. refreshImages appends it again when fewer than 9 paths come back.
                imagePaths.remove(position);
                //如果为添加按钮,弹出选图器
                permissionListener.checkPemission();
            } else {
                if (imagePaths.contains("show_add_new_image_btn")) {
                    // Removes the last entry, relying on the placeholder sitting at the end, where
                    // onDiscussDelete and refreshImages place it. The preview then gets only real
                    // paths. position stays valid because the tapped image comes before the
                    // placeholder.
                    imagePaths.remove(imagePaths.size() - 1);
                }
                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("topic_discuss_images_list", imagePaths);
                bundle.putInt("current_image_positon", position);
                bundle.putBoolean("isDelete", true);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 200);
            }
        }
    }


    /**
     * content fills the title line, which is hidden when content is empty; hintWords goes to the
     * input. Each call inflates a new layout and rebuilds the adapter over the current imagePaths,
     * bottom sheet and keyboard helper. It must therefore run before refreshImages,
     * dismissCommentDialog or a submission touch those fields.
     */
    public void showCommentDialog(final String content, String topicId,String hintWords) {
        //设置评论话题的id
        this.topicId = topicId;
        LinearLayout content_view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog_topic_discuss, null);
        viewHolder = new ViewHolder(content_view);
        if (!StringUtils.isEmpty(content)) {
            viewHolder.commentTitleText.setText(content);
            viewHolder.commentTitleText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentTitleText.setVisibility(View.GONE);
        }
        //显示键盘
        viewHolder.editTopicDicussContent.setFocusable(true);
        viewHolder.editTopicDicussContent.setFocusableInTouchMode(true);
        viewHolder.editTopicDicussContent.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first so the soft keyboard opens on the input field.
        inputManager.showSoftInput(viewHolder.editTopicDicussContent, 0);
        viewHolder.editTopicDicussContent.setHint(hintWords);
        viewHolder.editTopicDicussContent.addTextChangedListener(contentWatcher);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        viewHolder.rvTopicDiscussImages.setLayoutManager(layoutManager);

        imagesAdapter = new TopicDiscussCommitImagesAdapter(context, imagePaths, this, this);

        viewHolder.rvTopicDiscussImages.addItemDecoration(new DividerItemDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
        viewHolder.rvTopicDiscussImages.setAdapter(imagesAdapter);
        // The image strip and its divider start hidden whatever imagePaths holds. refreshImages
        // reveals them once paths arrive.
        viewHolder.rvTopicDiscussImages.setVisibility(View.GONE);
        viewHolder.viewTopicDiscussAddPiscLines.setVisibility(View.INVISIBLE);

        keyboardHelper = KeyboardHelper.attach(viewHolder.editTopicDicussContent);

        // The sheet wraps the whole inflated view and is given the inner layout as its sheet body.
        bottomSheet = new CommentDialogs.AskBarBottomSheetDialog(context, content_view, viewHolder.bottomSheetDialogLayouttopicDiscuss);
        bottomSheet.showDialog(true);
    }

    @Override
    public void onEndCompressImages(HashMap<String, String> imagesMap) {
        Logger.info("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + imagesMap);


        imageProcessor.uploadImages(imagesMap);
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> imagesMap) {
        // Upload progress is closed here and a new submit-progress dialog opens; the uploaded URLs
        // are collected in imagePaths order, the order the user sees.
        dismissProgressDialog(true);
        Logger.info("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + imagesMap);
        ArrayList<String> images = PublishImagesPresenter.inPathOrder(imagesMap, imagePaths);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread like the progress updates, so the dialog is touched
                // there whichever thread delivers this callback.
                showProgressDialog("正在提交内容");
            }
        });

        // Uses the fields saved by commitDiscuss, because this callback carries only the image
        // map.
        submitDiscuss(content, userId, replyId, topicId, images);
    }

    @Override
    public void onStartCompressImages() {
        showProgressDialog("准备压缩图片");
        Logger.info("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onStartUploadedImages() {
        showProgressDialog("开始上传图片");
    }

    @Override
    public void onCompressImagesProgress(final int progress) {
        Logger.info("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onDiscussDelete(int position) {
        // Example with the 9-image limit: nine real paths minus one deletion leaves eight, so the
        // placeholder is appended for nine entries. Deleting the only image leaves just the
        // placeholder.
        imagePaths.remove(position);
        if (imagePaths.size() < 9) {
            if (imagePaths.isEmpty() || !(imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn"))) {
                imagePaths.add("show_add_new_image_btn");
            }
        }
        imagesAdapter.setData(imagePaths);
        imagesAdapter.notifyDataSetChanged();
    }


    /**
     * keyboardHelper is assigned only in showCommentDialog, so this expects the composer to have
     * been shown at least once.
     */
    private void dismissCommentDialog() {
        //隐藏输入法
        keyboardHelper.hideKeyboard();
        if (bottomSheet != null) {
            bottomSheet.dismissDialog();
        }
    }

    private void commitDiscuss(String content, String userId, String replyId, String topicId, ArrayList<String> discussImage) {

        this.content = content;
        this.userId = userId;
        this.replyId = replyId;
        this.topicId = topicId;

        // Each path becomes both key and value in a HashMap, so duplicate paths collapse into one
        // entry and the placeholder is skipped. The upload result arrives later in
        // onEndUploadedImages.
        if (discussImage != null && discussImage.size() > 0) {
            HashMap<String, String> imgs = new HashMap<>();
            for (String imgPath : discussImage) {
                if (!imgPath.equals("show_add_new_image_btn")) {
                    imgs.put(imgPath, imgPath);
                }
            }
            imageProcessor.compressImages(imgs);
        } else {
            submitDiscuss(content, userId, replyId, topicId, discussImage);
        }

    }

    /**
     * discussImage is either the list passed through when there are no images, or the upload
     * results built in onEndUploadedImages.
     */
    private void submitDiscuss(String content, String userId, String replyId, String topicId, final ArrayList<String> discussImage) {

        commitPresenter.insertDiscuss(content, userId, replyId, topicId, discussImage, new LoadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any response that parses counts as an update, even when success is false; only
                // the toast depends on success. An empty result triggers no listener call, and a
                // parse failure reports false.
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        int status = jsonObject.optInt("publishStatus");
                        String msg = jsonObject.optString("msg");

                        if (isSuccess) {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
                        }

                        updateListener.isUpdateTopicList(true);
                    } catch (Exception e) {
                        updateListener.isUpdateTopicList(false);
                    }
                }
                // After any success callback, parsed or not, the progress dialog, keyboard and
                // sheet are all closed.
                dismissProgressDialog(true);
                //隐藏输入法
                keyboardHelper.hideKeyboard();

                bottomSheet.dismissDialog();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                // On error the bottom sheet stays open so the draft can be sent again. Only the
                // progress dialog and keyboard are cleared.
                dismissProgressDialog(true);
                //隐藏输入法
                keyboardHelper.hideKeyboard();
                updateListener.isUpdateTopicList(false);
            }
        });
    }


    //---------------话题界面找图片操作--------------------
    private void refreshImages(ArrayList<String> discussImages) {
        Logger.info("setDiscussImages", "discussImages-1:" + discussImages.size() + "," + discussImages.toString());
        // Keeps the caller's list itself rather than a copy, so later edits such as the
        // placeholder append act on that list. setData below points the adapter at it.
        imagePaths = discussImages;

        viewHolder.rvTopicDiscussImages.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.GONE);
        viewHolder.viewTopicDiscussAddPiscLines.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);

        // A full list of 9 gets no placeholder, which stops further adding. Example: 3 paths come
        // back and the placeholder makes 4 entries.
        if (imagePaths.size() > 0 && imagePaths.size() < 9) {
            if (!imagePaths.contains("show_add_new_image_btn")) {
                imagePaths.add("show_add_new_image_btn");
            }
        }
        imagesAdapter.setData(imagePaths);
        imagesAdapter.notifyDataSetChanged();

        // discussImages is now the same list, so the index counts the placeholder. With 4 entries
        // it scrolls to position 3, the add tile.
        if (discussImages.size() > 0) {
            viewHolder.rvTopicDiscussImages.smoothScrollToPosition(discussImages.size() - 1);
        }
    }

    /**
     * Returns null when the "login" cache entry is missing or blank; otherwise it parses the entry
     * into an Account.
     */
    public Account getLoginAccount() {
        String str = ReaderApplication.getInstace().mCache.getString("login");
        Logger.info("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-baseActivity-get-" + str);
        Account account = null;
        if (str != null && !str.trim().equals("")) {
            account = Account.objectFromData(str);
        }
        return account;

    }


    /**
     * The first call builds an indeterminate, non-cancelable dialog in the theme accent. Later
     * calls only swap its text and show it again, so each stage message replaces the last one in
     * the same dialog.
     */
    public void showProgressDialog(String text) {
        if (materialDialog == null) {
            if (theme.themeGray == 1) {
                accentColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                accentColor = Color.parseColor(theme.themeColor);
            } else {
                accentColor = context.getResources().getColor(R.color.theme_color);
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.content(text);
            builder.cancelable(false);
            builder.widgetColor(accentColor);
            builder.progress(true, 0);
            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            materialDialog = builder.show();
        } else {
            materialDialog.setContent(text);
            materialDialog.show();
        }
    }

    /**
     * The dialog object is kept after dismissing, so the next showProgressDialog reuses it. With
     * false, or when nothing is showing, this does nothing.
     */
    public void dismissProgressDialog(boolean isNeedDismiss) {
        if (materialDialog != null && materialDialog.isShowing()) {
            if (isNeedDismiss) {
                materialDialog.dismiss();
            }
        }
    }

    /**
     * 判断发布评论 权限回调接口
     */
    public interface PermissionListener {
        /**
         * Called from the add icon and the placeholder tile before any image picking starts.
         */
        void checkPemission();
    }

    /**
     * 评论列表 更新回调接口
     */
    public interface UpdateListener {
        /**
         * Receives true after a response that parses, and false on a parse failure or request
         * error.
         */
        void isUpdateTopicList(boolean updateStatus);
    }

    /**
     * 评论对话框简单外观
     */
    public static class DiscussDialogFacade {
        /**
         * This nested static class can call the outer private methods, which is how hosts reach
         * the composer's actions.
         */
        public ShowCommitDiscussDialogView dialogView;

        public DiscussDialogFacade(Context context, PermissionListener pisListener, UpdateListener updateListener) {
            dialogView = new ShowCommitDiscussDialogView(context, pisListener, updateListener);
        }
    /*
    * 在评论框中，更新选择的图片
    * */

        public void refreshImages(ArrayList<String> discussImages) {
            Logger.info("setDiscussImages", "discussImages-0:" + discussImages.size());
            // Requires showCommentDialog to have run, because refreshImages uses the view holder
            // and adapter it creates.
            dialogView.refreshImages(discussImages);
        }


        /**
         * 评论框动作:打开,关闭,重置,图片回来
         */
        public void showCommentDialog(String content, String topicId,String hintWords) {
            dialogView.showCommentDialog(content, topicId,hintWords);
        }


        public void dismissCommentDialog() {
            dialogView.dismissCommentDialog();
        }

        /**
         * Pass the permission outcome here; false only shows a toast.
         */
        public void openAlbum(boolean isOpen) {
            dialogView.openAlbum(isOpen);
        }

        public boolean isCommentDialogShowing() {
            return dialogView.isCommentDialogShowing();
        }

        public void resetCommentDialog() {
            // Has no effect until the composer has been shown once.
            dialogView.resetCommentDialog();
        }

    }
}
