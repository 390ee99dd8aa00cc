/*
 * Collects a report made of a topic, free text, a contact name and phone, an agreement tick, and
 * either a set of pictures or one video, then submits it through BaoliaoUploadPresenter.
 * mediaPaths is the list shared by the image grid, the pickers and the upload; an entry
 * "camera_default" marks the add tile, and submitBaoliao strips it before upload. Picked or
 * captured media comes back through onActivityResult, keyed by request codes, and each branch sets
 * mediaType and rebuilds the grid adapter. On submit, pictures are compressed on a worker thread
 * and video goes through startVideoCompression and compressVideo. Workers report to the Handler
 * stored on NotificationHelper using arg1 codes, and that handler calls postToServer.
 * onSubmitResult clears submitting, closes dialogs, and either resets the form or restores the add
 * tile.
 */
package com.galvovex.hegang.home.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.AccountBaseFragment;
import com.galvovex.hegang.base.LazyBaseFragment;
import com.galvovex.hegang.base.PermissionActivity;
import com.galvovex.hegang.column.presenter.BaoliaoUploadPresenter;
import com.galvovex.hegang.contract.BaseHomeView;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.reminder.NotificationHelper;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.home.model.BaoliaoPostBean;
import com.galvovex.hegang.home.model.BaoliaoResponse;
import com.galvovex.hegang.newsdetail.LinkWebViewActivity;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CursorTintUtil;
import com.galvovex.hegang.util.KeyboardHelper;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.common.multiplechoicealbun.AlbumActivity;
import com.galvovex.hegang.util.multiplechoicealbun.ImageDelActivity;
import com.galvovex.hegang.util.multiplechoicealbun.adapter.ImageGridAdapter;
import com.galvovex.hegang.util.multiplechoicealbun.bitmap.BitmapHelper;
import com.galvovex.hegang.util.multiplechoicealbun.bitmap.ImageSaver;
import com.galvovex.hegang.widget.MarQueeTextView;
import com.galvovex.hegang.widget.MyGridView;
import com.galvovex.hegang.widget.TypefaceButton;
import com.galvovex.hegang.widget.TypefaceEditText;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.materialdialogs.DialogAction;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.StorageUtil;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.iceteck.silicompressorr.SiliCompressor;
import com.iceteck.silicompressorr.videocompression.MediaController;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import media.compress.video.lib.task.CompressListener;
import media.compress.video.lib.task.VideoCompressor;

public class HomeBaoliaoFragment extends AccountBaseFragment implements BaseHomeView {
    /**
     * The three radio buttons feed the group listener set in initViews, which copies the matching
     * label from topicTypes into topicType.
     */
    @Bind(R.id.radio_btn01_bl)
    RadioButton radioBtn01Bl;

    @Bind(R.id.radio_btn02_bl)
    RadioButton radioBtn02Bl;

    @Bind(R.id.radio_btn03_bl)
    RadioButton radioBtn03Bl;

    @Bind(R.id.rg_top_type_bl)
    RadioGroup rgTopTypeBl;

    /**
     * Attached to the content field in initViews. It hides the soft keyboard before validation and
     * before the media popup opens.
     */
    private KeyboardHelper keyboardHelper;

    @Bind(R.id.et_baoliao_content)
    TypefaceEditText etBaoliaoContent;

    @Bind(R.id.grideview_images_bl)
    MyGridView grideviewImagesBl;

    /**
     * Replaced by a new adapter whenever the grid list changes, rather than notified.
     * onActivityResult ends with notifyDataSetChanged on it, so it must already have been set by
     * initViews.
     */
    private ImageGridAdapter imageAdapter;

    @Bind(R.id.et_baoliao_name)
    TypefaceEditText etBaoliaoName;

    @Bind(R.id.et_baoliao_phone)
    TypefaceEditText etBaoliaoPhone;

    @Bind(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;

    @Bind(R.id.tv_agreement)
    TypefaceTextView tvAgreement;

    @Bind(R.id.btn_commit_bl)
    TypefaceButton btnCommitBl;

    @Bind(R.id.progressBar)
    MaterialProgressBar progressBar;

    @Bind(R.id.layout_error)
    LinearLayout layoutError;

    @Bind(R.id.error_iv)
    ImageView errorIv;

    @Bind(R.id.ll_baoliao_marquee)
    LinearLayout llBaoLiaoMarquee;

    @Bind(R.id.tv_baoliao_marquee)
    MarQueeTextView tvBaoLiaoMarquee;

    @Bind(R.id.iv_baoliao_marquee)
    ImageView ivBaoLiaoMarquee;

    @Bind(R.id.tv_baoliao1)
    TextView tvBaoliao1;
    @Bind(R.id.tv_baoliao2)
    TextView tvBaoliao2;
    @Bind(R.id.tv_baoliao3)
    TextView tvBaoliao3;
    @Bind(R.id.tv_baoliao4)
    TextView tvBaoliao4;
    @Bind(R.id.tv_baoliao5)
    TextView tvBaoliao5;

    /**
     * Mirrors the agreement checkbox. It starts from the box's state in initViews and is updated
     * by its listener; validateInput refuses to submit while it is false.
     */
    private boolean agreed;

    /**
     * Set when the legacy camera intent is started with request 100. The request 100 result
     * decodes the photo from this path.
     */
    private String cameraImagePath;

    /**
     * Picker results from the scoped-storage path. They are passed back to the picker as its
     * preselection. Request 188 replaces the list or, after a camera shot, appends to it; request
     * 300 removes a deleted entry.
     */
    private ArrayList<LocalMedia> selectedImages;
    private ArrayList<LocalMedia> selectedVideos;

    /**
     * Holds picture paths plus a trailing add tile when fewer than nine are shown, or the single
     * video path. Before upload it is rewritten: the tile is stripped, pictures become compressed
     * copies, and for a video the compressed thumbnail copies are appended after index 0.
     */
    private ArrayList<String> mediaPaths = new ArrayList<>();
    /**
     * Thumbnail image paths for a selected video. When this list is empty, startVideoCompression
     * posts the form directly.
     */
    private ArrayList<String> videoThumbnails = new ArrayList<>();
    /**
     * Gets a file name appended each time a result adds a path. After a successful reset it is
     * cleared and given a single "camera_default" entry, in step with mediaPaths.
     */
    private ArrayList<String> mediaNames = new ArrayList<>();
    /**
     * The paths from the latest picker or capture result. They are copied into mediaPaths, and the
     * request 500 and 909 workers reuse the list to hold the one video path.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * True when the popup's take-photo button was used. Request 188 then appends the shot to
     * selectedImages instead of replacing the selection.
     */
    private boolean cameraCapture;

    private BaoliaoUploadPresenter presenter;

    /**
     * The application context cast to ThemeData. themeGray 1 selects gray, 0 selects the
     * themeColor string, and any other value selects the default theme color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private int themeColor;
    /**
     * Read from the "isHomeLeft" argument. When true, a successful submit finishes the host
     * activity instead of resetting the form.
     */
    private boolean fromHomeLeft;
    /**
     * Built in initViews and shown while pictures are compressed. onSubmitResult and onDestroyView
     * cancel it.
     */
    public MaterialDialog loadingDialog;

    /**
     * Set after validation passes in submitBaoliao. It is cleared by onSubmitResult, by the video
     * dialog's cancel listener and by onDestroyView; the commit button refuses to submit while it
     * is true.
     */
    private boolean submitting = false;

    /**
     * The three radio buttons pick indexes 0 to 2. topicType stays null until the group listener
     * sees a check change, and postToServer sends whatever it holds.
     */
    private String[] topicTypes = {
            "线索", "投诉", "举报", "求助"
    };
    private String topicType;

    @Override
    protected int getLayoutId() {
        return R.layout.home_baoliao_fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * A new bean is built on each postToServer call. It is a field so that the worker thread
     * started there can read it.
     */
    BaoliaoPostBean postBean;


    /**
     * Runs from the commit button. It installs a handler, reads and validates the form, strips the
     * add tile and sets submitting. It then branches on mediaType: pictures are compressed on
     * uploadThread and posted by message 1, a video goes to startVideoCompression, and anything
     * else, including null, posts the text alone.
     */
    private void submitBaoliao() {
        // Returns at once when ClickUtil reports a fast repeat click, so one tap does not start
        // two uploads.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // This handler has no Looper argument, so it binds to the calling thread's looper. Calls
        // come from the click listener, so that is the main thread. arg1 codes: 0 means started, 1
        // means compressed pictures in obj, 2 means post now, 3 means refresh the grid, 4 means
        // indeterminate dialog text, 5 means percent in arg2, 6 means refresh the grid after a
        // picker video.
        NotificationHelper.getInstance().handler = new Handler() {
            // Runs on the thread that created it, here the main thread, so it may touch views
            // directly.
            @SuppressLint("SetTextI18n")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 1 replaces the picture list with the compressed copies carried in obj, in
                // the same order, and clears selectedImages before posting.
                if (msg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                    mediaPaths.clear();  // 清空集合
                    if (selectedImages != null) {
                        selectedImages.clear();
                    }
                    if (msg.obj != null)
                        mediaPaths.addAll((ArrayList<String>) (msg.obj));
                    postToServer();
                } else if (msg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (msg.arg1 == 2) {
                    postToServer();
                } else if (msg.arg1 == 3 || msg.arg1 == 6) {
                    // Codes 3 and 6 pass videoThumbnails to the adapter so that a video shows its
                    // thumbnail, then dismiss the thumbnail dialog opened by the request 500 or
                    // 909 result.
                    imageAdapter = new ImageGridAdapter(context, mediaPaths, videoThumbnails);
                    grideviewImagesBl.setAdapter(imageAdapter);
                    if (thumbDialog != null) {
                        thumbDialog.dismiss();
                    }
                } else if (msg.arg1 == 4) {
                    // Codes 4 and 5 work on the dialog that startVideoCompression stores on
                    // NotificationHelper, so they expect that dialog to exist.
                    NotificationHelper.getInstance().dialog.getProgressBar().setIndeterminate(true);
                    NotificationHelper.getInstance().dialog.getProgressLabel().setVisibility(View.INVISIBLE);
                    NotificationHelper.getInstance().dialog.setContent(msg.obj + "");
                } else if (msg.arg1 == 5) {
                    // Code 5 switches the bar to determinate 0 to 100 and sets it to arg2; for
                    // example, arg2 42 fills it to 42. The secondary progress of 100 fills the
                    // track behind it.
                    NotificationHelper.getInstance().dialog.getProgressBar().setIndeterminate(false);
                    NotificationHelper.getInstance().dialog.getProgressBar().setMax(100);
                    NotificationHelper.getInstance().dialog.getProgressBar().setSecondaryProgress(100);
                    NotificationHelper.getInstance().dialog.getProgressLabel().setVisibility(View.VISIBLE);
                    NotificationHelper.getInstance().dialog.setProgress(msg.arg2);
                    NotificationHelper.getInstance().dialog.setContent(msg.obj + "");
                }
            }
        };

        // These trimmed values are the ones validateInput checks and postToServer copies into the
        // bean.
        content = etBaoliaoContent.getText().toString().trim();
        userName = etBaoliaoName.getText().toString().trim();
        phone = etBaoliaoPhone.getText().toString().trim();

        Logger.error("AAA", "AAA-mDataList-size-1:" + mediaPaths.size());
        Logger.error("AAA", "AAA-mDataListName-size-1:" + mediaNames.size());

        //隐藏软键盘
        keyboardHelper.hideKeyboard();
        // Failing validation returns before submitting is set, so the button stays usable and the
        // add tile stays in the list.
        if (!validateInput()) {
            return;
        }

        // Removes the add tile before upload. For example, ["a.jpg", "b.jpg", "camera_default"]
        // becomes ["a.jpg", "b.jpg"], so the tile is never compressed or sent.
        for (int i = 0; i < mediaPaths.size(); i++) {
            if (mediaPaths.get(i).contains("camera_default")) {
                mediaPaths.remove(i);
            }
        }

        // Set only after validation, so that only a real upload blocks further taps.
        submitting = true;

        if ("picture".equalsIgnoreCase(mediaType)) {
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-0");
            // Created outside the worker and filled by it, then handed over whole as the obj of
            // message 1.
            List<String> mDataListCom = new ArrayList<>();
            uploadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-0-1");
                    // Message 0 changes the button label before compression starts.
                    Message message = new Message();
                    message.arg1 = 0;
                    NotificationHelper.getInstance().handler.sendMessage(message);
                    // Dialogs must be shown on the UI thread. It reuses the dialog built in
                    // initViews, or builds an equal one if that is null.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null) {
                                loadingDialog.setCanceledOnTouchOutside(false);
                                loadingDialog.setCancelable(false);
                                loadingDialog.show();
                            } else {
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                                builder.progress(true, 0);
                                builder.title(getString(R.string.uploadfile_waiting_title));
                                builder.widgetColor(themeColor);
                                builder.content(getString(R.string.uploadfile_waiting_content));
                                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication
                                        .getInstace().getTypeface());
                                loadingDialog = builder.build();
                                loadingDialog.setCanceledOnTouchOutside(false);
                                loadingDialog.setCancelable(false);
                                loadingDialog.show();
                            }
                        }
                    });

                    // Makes one compressed copy per path, keeping the order, so the handler can
                    // swap the whole list for the copies.
                    for (String path : mediaPaths) {
                        mDataListCom.add(BitmapHelper.saveCompressedCopy(path));
                    }

                    Message message1 = new Message();
                    message1.arg1 = 1;
                    message1.obj = mDataListCom;
                    NotificationHelper.getInstance().handler.sendMessage(message1);
                }
            });
            // Kept in a field so that onSubmitResult can interrupt it and drop the reference.
            uploadThread.start();
        } else if ("video".equalsIgnoreCase(mediaType)) {
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-1");

            if (StorageUtil.isScopedStorage()) {
                startVideoCompression();
            } else {
                startVideoCompression();
            }

        } else {
            // Reached when no media type is set, for example before any pick or after a successful
            // reset sets mediaType to null. Only the text fields are posted.
            Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-2");
            postToServer();
        }
    }

    /**
     * Checks in a fixed order: content, name, phone, the agreement tick, then a phone length of at
     * least 11 characters. The first failure shows its own toast and returns false. For example, a
     * 10-character phone passes the empty check but fails the length check; digits are not
     * checked, only length.
     */
    private boolean validateInput() {
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_content_tips));
            return false;
        }
        if (StringUtils.isEmpty(userName)) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_lianxiren_tips));
            return false;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_mobile_tijiao));
            return false;
        }
        if (!agreed) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_fuwutiaokuan));
            return false;
        }
        if (phone != null && phone.length() >= 11) {
            return true;
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_mobile_right_tijiao));
            return false;
        }

    }

    /**
     * Runs on the worker thread started by startVideoCompression. Every finishing branch sends
     * message 2, so the post still happens when compression is skipped or fails. The one exception
     * is a missing file, which shows a toast and cancels the dialog.
     */
    @SuppressLint("HandlerLeak")
    private void compressVideo() {
        // Output folder for compressed video, created on demand under AppPaths.rootDir.
        File videoCompressDir = new File(AppPaths.rootDir);
        if (!videoCompressDir.exists()) {
            videoCompressDir.mkdirs();
        }

        final File videoFile = new File(videoPath);
        if (videoFile.exists()) {
            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. An 8 MB file is under it and is
            // posted as it is.
            boolean over5M = videoFile.length() > 10 * 1024 * 1024;
            if (StorageUtil.isScopedStorage()) {
                File decodeVideoFile = new File(videoPath);
                Long decodeFileSize = decodeVideoFile.length();
                over5M = decodeFileSize > 10 * 1024 * 1024;
            }
            // Compression runs only when the file is over the limit and scoped storage is off.
            // Under scoped storage the original video is always posted.
            if (over5M && !StorageUtil.isScopedStorage()) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The output file name is built from the current time in the pattern
                    // yyyyMMdd_HHmmss and placed in the folder above.
                    String fileName = "VIDEO_" + (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date())) + ".mp4";

                    new VideoCompressor(videoPath, videoCompressDir.getAbsolutePath() + File.separator + fileName, new CompressListener() {
                        @Override
                        public void onSuccess(String source, String out) {
                            // Swaps index 0, the original video, for the compressed output,
                            // leaving the thumbnail copies after it. If the list is empty, no
                            // message is sent and nothing is posted.
                            if (mediaPaths.size() > 0) {
                                mediaPaths.remove(0);
                                mediaPaths.add(0, out);

                                Message message = new Message();
                                message.arg1 = 2;
                                NotificationHelper.getInstance().handler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onFail() {
                            Message message = new Message();
                            message.arg1 = 2;
                            NotificationHelper.getInstance().handler.sendMessage(message);
                            Logger.error("test55", "压缩失败 onFail");
                        }

                        @Override
                        public void onProgress(float rate) {
                            // Each progress rate goes both to the notification and to the helper
                            // that feeds the dialog.
                            NotificationHelper.getInstance().updateProgress("压缩中", rate);
                            NotificationHelper.getInstance().sendProgressMessage("正在努力压缩中...", rate);
                        }

                        @Override
                        public void onStart() {
                        }
                    }).execute();
                } else if (Build.VERSION.SDK_INT >= 18) {
                    // On API 18 to 20 the width and height are read from the video's metadata and
                    // passed as strings to VideoCompressTask, together with a bit rate of
                    // "1500000"; the task parses all three.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(new File(videoPath).getAbsolutePath());
                    String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    // release is declared to throw IOException on newer API levels. Any such
                    // failure is ignored.
                    try { retriever.release(); } catch (IOException e) { }

                    new VideoCompressTask(context).execute(videoPath, videoCompressDir.getAbsolutePath(), width, height, "1500000");
                } else {
                    // Below API 18 no compressor is used, and the original is posted.
                    Message message0 = new Message();
                    message0.arg1 = 2;
                    NotificationHelper.getInstance().handler.sendMessage(message0);
                }
            } else {
                Message message0 = new Message();
                message0.arg1 = 2;
                NotificationHelper.getInstance().handler.sendMessage(message0);
            }
        } else {
            // This branch is reached off the main thread, so the toast and the dialog cancel
            // are moved onto it.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "文件不存在,请重新选择.");
                    NotificationHelper.getInstance().dialog.cancel();
                }
            });
        }
    }


    private String videoPath = "";

    Uri videoUri = null;

    /**
     * Builds a path under DCIM/Camera named VID_ plus a timestamp, an underscore and .mp4,
     * deleting any existing file with that name. It stores the path in videoPath, which the
     * request 500 result later uses as the upload path.
     */
    private File createVideoFile() throws IOException {
        // Create a video file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String videoFileName = "VID_" + timeStamp + "_";

        File Videos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getAbsoluteFile()
                + File.separator + "Camera");
        if (!Videos.exists()) {
            Videos.mkdirs();
        }
        File videoFile = new File(Videos, videoFileName + ".mp4");
        if (videoFile.exists()) {
            videoFile.delete();
        }
        videoPath = videoFile.getAbsolutePath();
        Logger.warn("test55", "createMediaFile=====videoPath: " + videoPath);
        return videoFile;
    }


    /**
     * Runs only when a video has thumbnails. A worker posts the creation of the progress dialog to
     * the UI thread, appends compressed copies of the thumbnails to mediaPaths after the video,
     * then calls compressVideo on the same worker. With no thumbnails, the form is posted without
     * compression.
     */
    private void startVideoCompression() {

        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-getBaoliaoFialMap-" + mediaPaths.toString());

        if (videoThumbnails != null && videoThumbnails.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                            // A determinate dialog with a maximum of 100, so that code 5 messages
                            // can show a percent.
                            builder.progress(false, 100);
                            builder.title(getString(R.string.uploadfile_waiting_title));
                            builder.widgetColor(themeColor);
                            builder.content(getString(R.string.uploadfile_waiting_content));

                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Choosing background upload shows a notification and fakes a
                                    // success with msg "submitVideoing". onSubmitResult closes the
                                    // dialog without the success toast and keeps the form, while
                                    // the upload itself continues.
                                    NotificationHelper.getInstance().showNotification(NotificationHelper.getInstance().refreshCurrentId(),
                                            "正在提交", "压缩中");
                                    onSubmitResult("{\"success\":true, \"msg\":\"submitVideoing\"}");
                                }
                            });

                            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication
                                    .getInstace().getTypeface());
                            NotificationHelper.getInstance().dialog = builder.build();
                            NotificationHelper.getInstance().dialog.setActionButton(DialogAction.POSITIVE, "后台上传");
                            NotificationHelper.getInstance().dialog.setCanceledOnTouchOutside(false);
                            NotificationHelper.getInstance().dialog.setCancelable(false);

                            // Cancelling the dialog restores the button label, cancels the
                            // presenter's upload and clears submitting, so a new submit is
                            // allowed.
                            NotificationHelper.getInstance().dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    btnCommitBl.setText(getString(R.string.submit));
                                    presenter.cancelUpload();
                                    submitting = false;
                                }
                            });

                            NotificationHelper.getInstance().dialog.show();
                            // Shows the compressing text before any percent arrives.
                            NotificationHelper.getInstance().sendDialogMessage("正在努力压缩中...");
                        }
                    });
                    // The copies go after index 0 because the compressors replace only index 0
                    // with the compressed video.
                    for (String path : videoThumbnails) {
                        mediaPaths.add(BitmapHelper.saveCompressedCopy(path));
                    }

                    compressVideo();
                }
            }).start();
        } else {
            postToServer();
        }
    }

    /**
     * init notification compress handler
     */
    private void initHandler() {
        // Bound to the main looper explicitly, so messages from worker threads are handled on the
        // UI thread. It handles the same codes as the handler in submitBaoliao, including 6, which
        // refreshes the grid after a picker video is chosen.
        NotificationHelper.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @SuppressLint("SetTextI18n")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 1 here replaces the list with the compressed copies and posts, but leaves
                // selectedImages as it is.
                if (msg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                    mediaPaths.clear();  //清空集合
                    if (msg.obj != null) mediaPaths.addAll((ArrayList<String>) (msg.obj));
                    postToServer();
                } else if (msg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (msg.arg1 == 2) {
                    postToServer();
                } else if (msg.arg1 == 3) {
                    // Rebuilds the grid with thumbnails and closes the thumbnail dialog. Code 6
                    // below does the same.
                    imageAdapter = new ImageGridAdapter(context, mediaPaths, videoThumbnails);
                    grideviewImagesBl.setAdapter(imageAdapter);
                    if (thumbDialog != null) {
                        thumbDialog.dismiss();
                    }
                } else if (msg.arg1 == 6) {

                    imageAdapter = new ImageGridAdapter(context, mediaPaths, videoThumbnails);
                    grideviewImagesBl.setAdapter(imageAdapter);
                    if (thumbDialog != null) {
                        thumbDialog.dismiss();
                    }
                } else if (msg.arg1 == 4) {
                    // Code 4 shows an indeterminate bar with the text from obj and hides the
                    // percent label.
                    NotificationHelper.getInstance().dialog.getProgressBar().setIndeterminate(true);
                    NotificationHelper.getInstance().dialog.getProgressLabel().setVisibility(View.INVISIBLE);
                    NotificationHelper.getInstance().dialog.setContent(msg.obj + "");
                } else if (msg.arg1 == 5) {
                    // Code 5 shows a determinate bar with arg2 as the percent out of 100 and obj
                    // as the text.
                    NotificationHelper.getInstance().dialog.getProgressBar().setIndeterminate(false);
                    NotificationHelper.getInstance().dialog.getProgressBar().setMax(100);
                    NotificationHelper.getInstance().dialog.getProgressBar().setSecondaryProgress(100);
                    NotificationHelper.getInstance().dialog.getProgressLabel().setVisibility(View.VISIBLE);
                    NotificationHelper.getInstance().dialog.setProgress(msg.arg2);
                    NotificationHelper.getInstance().dialog.setContent(msg.obj + "");
                }
            }
        };
    }

    //释放资源
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleanup runs only when a presenter exists, that is after initViews. It cancels the
        // upload and both dialogs and clears submitting, so no worker result lands on a view that
        // is gone.
        if (presenter != null) {
            presenter.cancelUpload();
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            if (NotificationHelper.getInstance().dialog != null) {
                NotificationHelper.getInstance().dialog.cancel();
            }

            submitting = false;
        }
    }


    /**
     * Chooses the theme color, styles the views, builds the loading dialog and starts the
     * presenter, then wires every listener. themeGray 1 also grays the marquee icon. With
     * themeGray 0, themeData.themeColor must be a string that Color.parseColor accepts, or it
     * throws IllegalArgumentException.
     */
    @Override
    @SuppressLint("RestrictedApi")
    protected void initViews() {
        if (themeData.themeGray == 1) {
            if (themeData.themeGray == 1) {
                ImageUtil.toGrayscale(ivBaoLiaoMarquee);
            }
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        tvBaoliao1.setTextColor(themeColor);
        tvBaoliao2.setTextColor(themeColor);
        tvBaoliao3.setTextColor(themeColor);
        tvBaoliao4.setTextColor(themeColor);
        tvBaoliao5.setTextColor(themeColor);
        tvAgreement.setTextColor(themeColor);

        // The commit button gets a filled background in the theme color with a corner radius of 15
        // px.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(themeColor);
        gradientDrawable.setCornerRadius(15);
        btnCommitBl.setBackgroundDrawable(gradientDrawable);

        // Fresh picker selections for each new view.
        selectedImages = new ArrayList<LocalMedia>();
        selectedVideos = new ArrayList<LocalMedia>();

        // Built once up front and reused for every picture upload.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.progress(true, 0);
        builder.title(getString(R.string.uploadfile_waiting_title));
        builder.widgetColor(themeColor);
        builder.cancelable(false);
        builder.content(getString(R.string.uploadfile_waiting_content));
        builder.typeface(
                ReaderApplication.getInstace().getTypeface(),
                ReaderApplication.getInstace().getTypeface());
        loadingDialog = builder.build();

        // Created here. onDestroyView and the error tile depend on this instance existing.
        presenter = new BaoliaoUploadPresenter(this);
        presenter.start();

        rgTopTypeBl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_btn01_bl:
                        topicType = topicTypes[0];
                        break;
                    case R.id.radio_btn02_bl:
                        topicType = topicTypes[1];
                        break;
                    case R.id.radio_btn03_bl:
                        topicType = topicTypes[2];
                        break;
                    default:
                        break;
                }
            }
        });

        // Read once, because the listener fires only on later changes.
        agreed = cbAgreement.isChecked();
        cbAgreement.setSupportButtonTintList(BitmapUtils.createColorStateList(themeColor, themeColor, themeColor, themeColor));

        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                agreed = b;
                // Only the first color argument changes: the theme color when checked and gray
                // when not.
                cbAgreement.setSupportButtonTintList(BitmapUtils.createColorStateList(b ? themeColor : Color.GRAY, themeColor, themeColor, themeColor));
            }
        });

        // Starting from an empty list, this gives ["camera_default"], so the grid opens with just
        // the add tile.
        if (mediaPaths.size() < 9) {
            mediaPaths.add("camera_default");
        }

        CursorTintUtil.setCursorColor(etBaoliaoContent, themeColor);
        CursorTintUtil.setCursorColor(etBaoliaoName, themeColor);
        CursorTintUtil.setCursorColor(etBaoliaoPhone, themeColor);

        keyboardHelper = KeyboardHelper.attach(etBaoliaoContent);

        // This adapter has no thumbnails; the video branches use the three-argument constructor.
        imageAdapter = new ImageGridAdapter(context, mediaPaths);
        grideviewImagesBl.setAdapter(imageAdapter);

        grideviewImagesBl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap opens the media popup only on the last entry, when it contains "default"
                // and the size is not 10. For example, with three pictures and the tile (size 4),
                // position 3 opens the popup and position 1 opens ImageDelActivity with that
                // picture's path.
                if (mediaPaths.get(position).contains("default")
                        && position == mediaPaths.size() - 1
                        && mediaPaths.size() - 1 != 9) {
                    //隐藏软键盘
                    keyboardHelper.hideKeyboard();
                    //弹窗
                    new ChooseMediaPopup(context).setOutsideTouchable(true);
                } else {
                    // For a video, the path sent is the thumbnail at the same position, so
                    // position 0 maps to the first thumbnail. The result comes back as request
                    // 300.
                    Intent intent = new Intent(context, ImageDelActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("mediaType", mediaType);
                    Logger.error("AAA", "AAA----deleteiamgepath:" + mediaPaths.get(position));

                    if ("picture".equals(mediaType) && position < mediaPaths.size()) {
                        intent.putExtra("path", mediaPaths.get(position));
                    } else if ("video".equals(mediaType) && position < videoThumbnails.size()) {
                        intent.putExtra("path", videoThumbnails.get(position));
                    }
                    startActivityForResult(intent, 300);
                }
            }
        });

        btnCommitBl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blocks a new submit while one is running here, or while NotificationHelper
                // reports a background upload in progress.
                if (submitting || NotificationHelper.getInstance().isNotifying()) { //当前为上传提交状态
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.baoliao_uploading_waiting));
                } else {
                    submitBaoliao();
                }
            }
        });

        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error tile retries by starting the presenter again, creating it first if
                // needed.
                if (presenter == null) {
                    presenter = new BaoliaoUploadPresenter(HomeBaoliaoFragment.this);
                }
                presenter.start();
            }
        });


        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The agreement page address is the configured base URL followed by
                // "/protocol.html".
                bundle.putString("url", ReaderApplication.getInstace().configUrl + "/protocol.html");
                bundle.putString("title", getResources().getString(R.string.baoliao_user_rule));
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        // Fills the name and phone from the logged-in account when there is one, so validation
        // usually passes without typing.
        if (getAccountInfo() != null){
            etBaoliaoName.setText(getAccountInfo().getNickName());
            etBaoliaoPhone.setText(getAccountInfo().getMobile());
        }
    }

    /**
     * True when the trimmed text is empty and the grid has at most one entry. For example, blank
     * text with ["camera_default"] gives true. It also updates the content field as a side effect.
     */
    public boolean isEmpty() {
        content = etBaoliaoContent.getText().toString().trim();
        return (content == null || StringUtils.isEmpty(content))
                && (mediaPaths == null || mediaPaths.size() <= 1);
    }

    /**
     * Lets the host ask whether an upload is running, using the same flag the commit button
     * checks.
     */
    public boolean isSubmitting() {
        return submitting;
    }


    /**
     * Pictures are uploaded with the call made on the current thread, while any other type goes
     * through a new thread.
     */
    public void postToServer() {
        // Copies the fields read by submitBaoliao. topic may be null if no radio button was ever
        // checked.
        postBean = new BaoliaoPostBean();
        postBean.userName = userName;
        postBean.phone = phone;
        postBean.topic = topicType;
        postBean.content = content;

        if ("picture".equalsIgnoreCase(mediaType)) {
            // For pictures, mediaPaths already holds the compressed copies without the add tile.
            presenter.uploadAttachments(postBean, mediaPaths, mediaType);
        } else {
            // Video and text-only submits run the legacy upload on a new thread, which reads
            // mediaPaths and mediaType when it runs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    presenter.uploadAttachmentsLegacy(postBean, HomeBaoliaoFragment.this.mediaPaths, HomeBaoliaoFragment.this.mediaType);
                }
            }).start();

        }
    }


    /**
     * A null or empty text hides the whole marquee row. Otherwise the text is set and made
     * focusable before the row is shown.
     */
    public void showMarquee(String marqueeText) {
        if (!StringUtils.isEmpty(marqueeText)) {
            tvBaoLiaoMarquee.setText(marqueeText);
            tvBaoLiaoMarquee.setFocusable(true);
            llBaoLiaoMarquee.setVisibility(View.VISIBLE);
        } else {
            llBaoLiaoMarquee.setVisibility(View.GONE);
        }
    }

    /**
     * Handles both server results and the local "submitVideoing" marker. It always clears
     * submitting and closes both dialogs. On success it finishes the activity or, except for the
     * marker, resets the form.
     * On failure it keeps the items and restores the add tile only if the list was emptied. A
     * parse failure counts as failure.
     */
    public void onSubmitResult(String submitResultMap) {

        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-submitBaoliaoResilt-" + submitResultMap);
        BaoliaoResponse baoliaoResponse = null;

        submitting = false;

        // Any parse exception is swallowed. A null response then takes the failure branch below.
        try {
            baoliaoResponse = BaoliaoResponse.objectFromData(submitResultMap);
        } catch (Exception e) {
        }

        if (loadingDialog != null) {
            loadingDialog.cancel();
        }

        if (NotificationHelper.getInstance().dialog != null) {
            NotificationHelper.getInstance().dialog.cancel();
        }
        if (baoliaoResponse != null && baoliaoResponse.success) {
            // The success toast is shown for every success except the local background-upload
            // marker.
            if (StringUtils.isEmpty(baoliaoResponse.msg)
                    || !baoliaoResponse.msg.equals("submitVideoing")) { //上传视频特殊处理
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.ask_submint_success));
            }
            if (fromHomeLeft) {
                getActivity().finish();
            } else if (!"submitVideoing".equals(baoliaoResponse.msg)) {
                // The reset empties every list, puts the add tile back and sets mediaType to null,
                // so the next submit posts text only unless new media is picked.
                selectedPaths.clear();
                mediaPaths.clear();
                videoThumbnails.clear();
                mediaNames.clear();

                mediaPaths.add("camera_default");
                mediaNames.add("camera_default");
                imageAdapter = new ImageGridAdapter(context, mediaPaths, videoThumbnails);
                grideviewImagesBl.setAdapter(imageAdapter);
                etBaoliaoContent.setText("");

                btnCommitBl.setText(getString(R.string.submit));


                mediaType = null;

            }
        } else {
            // For example, a text-only submit stripped ["camera_default"] down to []. On failure
            // the tile is put back so the grid can still add media.
            if (mediaPaths != null && mediaPaths.size() == 0) {
                mediaPaths.add("camera_default");
                mediaNames.add("camera_default");

            }
            btnCommitBl.setText(getString(R.string.submit));
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_upload_fail));
        }

        // Interrupts the picture worker. The handler is dropped only when mediaPaths is empty at
        // this point; after the reset or the failure restore the list holds the tile, so the
        // handler stays.
        try {
            if (uploadThread != null) {
                uploadThread.interrupt();
                uploadThread = null;
            }

            if (NotificationHelper.getInstance() != null) {
                if (NotificationHelper.getInstance().handler != null && mediaPaths.size() <= 0) {
                    NotificationHelper.getInstance().handler.removeCallbacks(null);
                    NotificationHelper.getInstance().handler = null;
                }
            }
        }  catch (Exception e){}

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showNetError() {
    }

    private String mediaType;

    /**
     * Shows or hides the error tile. In the gray theme, showing it also applies a zero-saturation
     * filter to its icon; hiding it leaves the filter in place.
     */
    public void setErrorVisible(boolean visibility) {
        if (layoutError != null) {
            layoutError.setVisibility(visibility ? View.VISIBLE : View.GONE);

            if (errorIv != null && visibility && themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(grayColorFilter);
            }
        }
    }

    /**
     * Leaves the bar as it is when isDetached() is true. The tint follows the same gray/custom choice as
     * initViews, without the fallback branch.
     */
    public void setProgressVisible(boolean visibility) {
        if (progressBar != null) {
            if (isDetached()) {
                return;
            }
            if (themeData.themeGray == 1) {
                progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else {
                // Non-gray themes parse themeColor here too, so the same valid-color-string rule
                // as in initViews applies.
                progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            progressBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Reads the "isHomeLeft" flag and installs the main-looper handler that worker threads post
     * to. submitBaoliao later replaces it with its own handler.
     */
    @Override
    protected void onArgumentsReady(Bundle args) {
        if (args != null) {
            fromHomeLeft = args.getBoolean("isHomeLeft");
        }
        initHandler();
    }


    /**
     * A full-screen popup with five buttons: gallery pictures, gallery video, take a photo, record
     * a video and cancel. The constructor shows it at once at the bottom of the fragment's view,
     * so getView() must not be null. Each action asks the host, cast to PermissionActivity, for
     * permissions first, so the host must be one.
     */
    public class ChooseMediaPopup extends PopupWindow {
        public ChooseMediaPopup(Context context) {

            //引入窗口配置文件
            View view = View.inflate(context, R.layout.see_select_images_popupwindow, null);
            LinearLayout lLayout = (LinearLayout) view.findViewById(R.id.see_select_images_popupwindow_ll);

            // 设置弹出窗体的宽和高
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            // Focusable and outside-touchable, so a touch outside or the back key dismisses it.
            // The root view's click listener also dismisses it.
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            // 设置弹出窗体显示的位置
            showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            //刷新状态
            this.update();
            //实例化各个控件
            Button btn1 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_1);//从相册里选择图片
            Button btn2 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_2);//从相册里选择视频
            Button btn3 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_3);//拍摄照片
            Button btn4 = view.findViewById(R.id.see_select_images_popupwindow_btn_4);//拍摄视频

            Button btn5 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_5);

            // Hides both video options once pictures are chosen. For example, ["a.jpg",
            // "camera_default"] has size 2, so only the picture options remain.
            if (mediaType != null
                    && !mediaType.equals("")
                    && "picture".equals(mediaType)
                    && mediaPaths.size() > 1
            ) {
                btn2.setVisibility(View.GONE);
                btn4.setVisibility(View.GONE);
            }


            // 从相册里选择图片
            btn1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    cameraCapture = false;
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                                @Override
                                public void onDenied() {
                                    dismiss();
                                    ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_picture_selected));
                                }

                                @Override
                                public void onGranted() {
                                    // 限制只能选择9张图片
                                    int maxSelectNum = 9 - selectedCount;
                                    if (maxSelectNum != 9) {
                                        maxSelectNum += selectedImages.size();
                                    }
                                    if (StorageUtil.isScopedStorage()) {
                                        PictureSelector.create(HomeBaoliaoFragment.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .theme(R.style.picture_default_style)
                                                .maxSelectNum(maxSelectNum)
                                                .minSelectNum(1)
                                                .imageSpanCount(4)
                                                .selectionMode(2)
                                                .previewImage(true)
                                                .previewVideo(true)
                                                .enablePreviewAudio(false)
                                                .isCamera(true)
                                                .imageFormat(".JPEG")
                                                .setOutputCameraPath(StorageUtil.getStoragePath(context))
                                                .enableCrop(false)
                                                .compress(false)
                                                .compressSavePath(StorageUtil.getStoragePath(context))
                                                .sizeMultiplier(0.5f)
                                                .glideOverride(160, 160)
                                                .withAspectRatio(3, 2)
                                                .hideBottomControls(false)
                                                .isGif(false)
                                                .freeStyleCropEnabled(true)
                                                .circleDimmedLayer(false)
                                                .showCropFrame(true)
                                                .showCropGrid(true)
                                                .openClickSound(false)
                                                .selectionMedia(selectedImages)
                                                .previewEggs(false)
                                                .cropCompressQuality(100)
                                                .cropWH(400, 400)
                                                .rotateEnabled(true)
                                                .scaleEnabled(true)
                                                .forResult(188);
                                    } else {
                                        // The legacy album gets the current picture paths without
                                        // the add tile and returns as request 200.
                                        Intent intent = new Intent(context, AlbumActivity.class);
                                        Bundle b = new Bundle();
                                        b.putStringArrayList("dataList", withoutDefaults(mediaPaths));
                                        b.putString("activityType", "BaoLiaoActivity");
                                        b.putString("whoCalled", "picture");
                                        intent.putExtras(b);
                                        startActivityForResult(intent, 200);
                                    }
                                    dismiss();
                                }
                            }, getString(R.string.storage),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

                }
            });


            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                                @Override
                                public void onDenied() {
                                    dismiss();
                                    ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_video_selected));
                                }

                                @Override
                                public void onGranted() {
                                    // Proceeds only when mediaPaths has an entry. Otherwise
                                    // neither a picker opens nor the popup is dismissed.
                                    if (mediaPaths.size() > 0) {
                                        if (StorageUtil.isScopedStorage()) {
                                            PictureSelector.create(HomeBaoliaoFragment.this)
                                                    .openGallery(PictureMimeType.ofVideo())
                                                    .theme(R.style.picture_default_style)
                                                    .maxSelectNum(1)
                                                    .minSelectNum(1)
                                                    .imageSpanCount(4)
                                                    .selectionMode(1)
                                                    .previewImage(true)
                                                    .previewVideo(true)
                                                    .enablePreviewAudio(false)
                                                    .isCamera(true)
                                                    .imageFormat(".JPEG")
                                                    .setOutputCameraPath(StorageUtil.getStoragePath(context))
                                                    .enableCrop(false)
                                                    .compress(false)
                                                    .compressSavePath(StorageUtil.getStoragePath(context))
                                                    .sizeMultiplier(0.5f)
                                                    .glideOverride(160, 160)
                                                    .withAspectRatio(3, 2)
                                                    .hideBottomControls(false)
                                                    .isGif(false)
                                                    .freeStyleCropEnabled(true)
                                                    .circleDimmedLayer(false)
                                                    .showCropFrame(true)
                                                    .showCropGrid(true)
                                                    .openClickSound(false)
                                                    .selectionMedia(selectedVideos)
                                                    .previewEggs(false)
                                                    .cropCompressQuality(100)
                                                    .cropWH(400, 400)
                                                    .rotateEnabled(true)
                                                    .scaleEnabled(true)
                                                    .forResult(909);
                                        } else {
                                            Intent intent = new Intent(context, AlbumActivity.class);
                                            Bundle b = new Bundle();
                                            b.putString("activityType", "BaoLiaoActivity");
                                            b.putString("whoCalled", "video");
                                            intent.putExtras(b);
                                            startActivityForResult(intent, 200);
                                        }
                                        dismiss();
                                    }
                                }
                            }, getString(R.string.storage),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

                }
            });


            // 拍摄照片
            btn3.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    cameraCapture = true;
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                                @Override
                                public void onDenied() {
                                    dismiss();
                                    ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_camera_rationale));


                                }

                                @Override
                                public void onGranted() {
                                    // 启动相机
                                    if (StorageUtil.isScopedStorage()) {
                                        // Under scoped storage the camera shot comes back as
                                        // request 188, where cameraCapture makes it append to the
                                        // selection.
                                        PictureSelector.create(HomeBaoliaoFragment.this)
                                                .openCamera(PictureMimeType.ofImage())
                                                .forResult(188);
                                    } else {
                                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                                        String imageFileName = "IMG_" + timeStamp + ".jpg";

                                        // Legacy capture targets a file named IMG_ plus a
                                        // timestamp under the storage path's DCIM/Camera, deleting
                                        // any file with that name. A MediaStore row is inserted
                                        // for that path and its URI is given as EXTRA_OUTPUT so
                                        // the camera writes there; request 100 then decodes
                                        // cameraImagePath.
                                        cameraImagePath = StorageUtil.getStoragePath(app) +
                                                "/DCIM/Camera/" + imageFileName;

                                        File file = new File(cameraImagePath);
                                        if (!file.exists()) {
                                            file.getParentFile().mkdirs();
                                        } else if (file.exists()) {
                                            file.delete();
                                        }

                                        Intent ca = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                        ContentValues mediaValues = new ContentValues(1);
                                        mediaValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

                                        Uri imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaValues);
                                        ca.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                                        ca.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        ca.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        startActivityForResult(ca, 100);
                                    }
                                    dismiss();
                                }
                            }, getString(R.string.permission_storage_rationale),
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            });


            //拍摄视频
            btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                                @Override
                                public void onDenied() {
                                    dismiss();
                                    ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_camera_rationale));


                                }

                                @Override
                                public void onGranted() {
                                    // 启动摄像机
                                    if (StorageUtil.isScopedStorage()) {
                                        // Scoped recording uses quality 0 and a 300-second limit,
                                        // and returns as request 909.
                                        PictureSelector.create(HomeBaoliaoFragment.this).openCamera(PictureMimeType.ofVideo()).videoQuality(0).recordVideoSecond(300).forResult(909);//拍摄视频
                                    } else {
                                        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                        if (takeVideoIntent.resolveActivity(context.getPackageManager()) != null) {
                                            try {

                                                // The 300-second duration limit is skipped for one
                                                // manufacturer string. The size limit below is
                                                // always set.
                                                if(!"Huawei".equalsIgnoreCase(Build.MANUFACTURER)){
                                                    takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 300);
                                                }
                                                // The limit is 1024 * 1024 * 500 = 524,288,000
                                                // bytes.
                                                takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, (long) 1024 * 1024 * 500);
                                                takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

                                                // The authority string must match the FileProvider
                                                // declared for the app. createVideoFile also sets
                                                // videoPath, which the request 500 result relies on.
                                                videoUri = FileProvider.getUriForFile(context, "com.galvovex.hegang.compressvideo.provider", createVideoFile());

                                                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                                                takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                takeVideoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                                                Logger.warn("test55", "VideoUri: " + videoUri.toString());
                                                startActivityForResult(takeVideoIntent, 500);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }


                                    dismiss();

                                }
                            }, getString(R.string.permission_storage_rationale),
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            });


            //取消按钮
            btn5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 销毁弹出框
                    dismiss();
                }
            });
            //点击外部销毁弹出框
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        /**
         * Drops every entry containing "default". For example, ["a.jpg", "camera_default"] becomes
         * ["a.jpg"].
         */
        private ArrayList<String> withoutDefaults(ArrayList<String> selectedFile) {
            ArrayList<String> selectedPathsS = new ArrayList<>();
            for (String mediaFile : selectedFile) {
                if (!mediaFile.contains("default")) {
                    selectedPathsS.add(mediaFile);
                }
            }

            return selectedPathsS;
        }

    }

    /**
     * Acts only on RESULT_OK and branches on the request code: 200 for the legacy album, 100 for
     * the legacy camera, 188 for the picture picker, 300 for the delete screen, 500 for legacy
     * video capture and 909 for the video picker. The notifyDataSetChanged at the end runs for
     * every result, cancelled ones included.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                Bundle extras = data.getExtras();
                // The album reports whether pictures or a video were chosen, and that sets
                // mediaType for the upload path.
                mediaType = extras.getString("mediaType");
                if ("picture".equals(mediaType)) {
                    //选择图片完成，获取要上传的图片信息
                    selectedPaths = (ArrayList<String>) extras.getSerializable("dataList");
                    if (selectedPaths != null) {
                        mediaPaths.clear();
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            String mData = selectedPaths.get(i);
                            mediaPaths.add(mData);
                            mediaNames.add(new File(mData).getName());
                        }
                        // The tile is added back only under nine pictures. For example, 4 picks
                        // give 5 entries, while 9 picks give 9 entries and no tile.
                        if (mediaPaths.size() < 9) {
                            mediaPaths.add("camera_default");
                            mediaNames.add("camera_default");
                        }
                        imageAdapter = new ImageGridAdapter(context, mediaPaths);
                        grideviewImagesBl.setAdapter(imageAdapter);
                    }
                } else if ("video".equals(mediaType)) {
                    // Thumbnails come from the album with the video. videoPath ends up as the last
                    // returned path.
                    videoThumbnails = (ArrayList<String>) extras.getSerializable("videoThumbnails");
                    selectedPaths = (ArrayList<String>) extras.getSerializable("dataList");
                    if (selectedPaths != null) {
                        mediaPaths.clear();
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            String mData = selectedPaths.get(i);
                            mediaPaths.add(mData);
                            mediaNames.add(new File(mData).getName());
                            videoPath = mData;
                        }
                        imageAdapter = new ImageGridAdapter(context, mediaPaths, videoThumbnails);
                        grideviewImagesBl.setAdapter(imageAdapter);
                    }
                }
            } else if (requestCode == 100) {
                mediaType = "picture";
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    return;
                }
                //获取拍照的照片，并压缩
                Bitmap bitmap = BitmapHelper.decodeRotatedFile(context, cameraImagePath, 400, 400);
                String name = System.currentTimeMillis() + ".jpg";

                String saveCompressPath = ImageSaver.saveBitmap(bitmap, name);
                //加载之前先判断原有照片集合中是否包含“+”;如果有的话, 将其移除
                for (int i = 0; i < mediaPaths.size(); i++) {
                    if (mediaPaths.get(i).contains("camera_default")) {
                        mediaPaths.remove(mediaPaths.size() - 1);
                    }
                }
                mediaPaths.add(saveCompressPath);
                mediaNames.add("CameraName.jpg");
                // Counts pictures before the tile goes back; two pictures give 2. The gallery
                // button uses this count for its limit.
                selectedCount = mediaPaths.size();
                //然后将"+"重新添加进去
                if (mediaPaths.size() < 9) {
                    mediaPaths.add("camera_default");
                    mediaNames.add("camera_default");
                }
                imageAdapter = new ImageGridAdapter(context, mediaPaths);
                grideviewImagesBl.setAdapter(imageAdapter);
            } else if (requestCode == 188) {
                if (data != null) {
                    if (!cameraCapture) {
                        // A gallery result replaces the selection, while a camera shot through the
                        // picker is appended to it.
                        selectedImages = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    } else {
                        selectedImages.addAll(PictureSelector.obtainMultipleResult(data));
                    }
                    mediaType = "picture";
                    // The rebuild is skipped if selectedPaths is null.
                    if (selectedPaths != null) {
                        selectedPaths.clear();
                        for (LocalMedia media : selectedImages) {
                            selectedPaths.add(media.getPath());
                        }
                        mediaPaths.clear();
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            String mData = selectedPaths.get(i);
                            mediaPaths.add(mData);
                            mediaNames.add(new File(mData).getName());
                        }
                        selectedCount = mediaPaths.size();
                        if (mediaPaths.size() < 9) {
                            mediaPaths.add("camera_default");
                            mediaNames.add("camera_default");
                        } else if (mediaPaths.size() > 9 && mediaPaths.contains("camera_default")) {
                            mediaPaths.remove("camera_default");
                        }
                        imageAdapter = new ImageGridAdapter(context, mediaPaths);
                        grideviewImagesBl.setAdapter(imageAdapter);
                    }
                }
            } else if (requestCode == 300) {
                try {
                    // The delete screen returns the position, type and path. A missing extra
                    // throws, and the catch below leaves the list unchanged.
                    int position = data.getIntExtra("position", -1);
                    String mediaType = data.getStringExtra("mediaType");
                    String path = data.getStringExtra("path");
                    if (mediaType.equals("picture")) {
                        // Removes the picture by position, and under scoped storage also the first
                        // picker entry with the same path, so that the picker does not preselect
                        // it again.
                        mediaPaths.remove(position);
                        if (StorageUtil.isScopedStorage()) {
                            for (int i = 0; i < selectedImages.size(); i++) {
                                if (selectedImages.get(i).getPath().equals(path)) {
                                    selectedImages.remove(i);
                                    break;
                                }
                            }
                        }
                        selectedCount = mediaPaths.size();
                        // Puts the tile back at the end if the list dropped below nine entries
                        // without one.
                        if (mediaPaths.size() < 9 && !mediaPaths.contains("camera_default")) {
                            mediaPaths.add(mediaPaths.size(), "camera_default");
                        }
                    } else if (mediaType.equals("video")) {
                        // Deleting the video clears everything video-related and leaves only the
                        // add tile.
                        mediaPaths.clear();
                        selectedVideos.clear();
                        videoThumbnails.clear();
                        mediaPaths.add("camera_default");
                    }
                    imageAdapter = new ImageGridAdapter(context, mediaPaths);
                    grideviewImagesBl.setAdapter(imageAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 500) {
                mediaType = "video";

                // Without a returned URI the output URI given to the camera is read instead. Here
                // videoPath comes from createVideoFile, not from the returned URI.
                Uri recordedUri = (data != null && data.getData() != null) ? data.getData() : videoUri;
                if (recordedUri != null) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(context, recordedUri);
                    String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    Bitmap bitmap = retriever.getFrameAtTime();
                    final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                    MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                    builder.progress(true, 0);
                    builder.title(getString(R.string.uploadfile_waiting_title));
                    builder.widgetColor(themeColor);
                    builder.cancelable(false);
                    builder.content("正在生成缩略图...");
                    builder.typeface(
                            ReaderApplication.getInstace().getTypeface(),
                            ReaderApplication.getInstace().getTypeface());
                    thumbDialog = builder.build();
                    thumbDialog.setCanceledOnTouchOutside(false);
                    thumbDialog.setCancelable(false);
                    thumbDialog.show();
                    new Thread(new Runnable() {
                        public void run() {
                            if (bitmap != null) {
                                BitmapUtils.saveBitmap(bitmap, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                            }

                            // The path is built from BitmapUtils.tempDir and the same name whether
                            // or not a bitmap was saved. Message 3 then rebuilds the grid and
                            // dismisses thumbDialog.
                            String path = BitmapUtils.tempDir + "/tempVideoThumbnail" + timeStamp + ".jpg";
                            // Here the thumbnail is appended to the existing list; the request 909
                            // branch clears the list first.
                            videoThumbnails.add(path);

                            selectedPaths.clear();
                            selectedPaths.add(videoPath);
                            if (selectedPaths != null) {
                                mediaPaths.clear();
                                for (int i = 0; i < selectedPaths.size(); i++) {
                                    String mData = selectedPaths.get(i);
                                    mediaPaths.add(mData);
                                    mediaNames.add(new File(mData).getName());
                                }
                            }
                            Message m = new Message();
                            m.arg1 = 3;
                            NotificationHelper.getInstance().handler.sendMessage(m);
                        }
                    }).start();
                }
            } else if (requestCode == 909) {

                if (data != null) {

                    selectedVideos = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);

                    // Only the first picked item is used, because the video picker allows one
                    // selection.
                    videoPath = selectedVideos.get(0).getPath();

                    Logger.error("test55", "androidQVideoPath:" + videoPath);
                    mediaType = "video";


                    try {
                        // The last path segment is parsed as a MediaStore id; a path ending in
                        // /123 gives 123. A segment that is not numeric throws, and the catch
                        // below skips the thumbnail step entirely.
                        final String videoId = selectedVideos.get(0).getPath().split("/")[selectedVideos.get(0).getPath().split("/").length - 1];  //  videoId
                        Bitmap bitmap = getVideoThumbnail(context.getContentResolver(), Long.valueOf(videoId));

                        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                        builder.progress(true, 0);
                        builder.title(getString(R.string.uploadfile_waiting_title));
                        builder.widgetColor(themeColor);
                        builder.cancelable(false);
                        builder.content("正在生成缩略图...");
                        builder.typeface(
                                ReaderApplication.getInstace().getTypeface(),
                                ReaderApplication.getInstace().getTypeface());
                        thumbDialog = builder.build();
                        thumbDialog.setCanceledOnTouchOutside(false);
                        thumbDialog.setCancelable(false);
                        thumbDialog.show();
                        new Thread(new Runnable() {
                            public void run() {
                                if (bitmap != null) {
                                    BitmapUtils.saveBitmap(bitmap, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                }

                                String path = BitmapUtils.tempDir + "/tempVideoThumbnail" + timeStamp + ".jpg";
                                Logger.error("test55", "临时缩略图path : " + path);
                                videoThumbnails.clear();
                                videoThumbnails.add(path);

                                selectedPaths.clear();
                                selectedPaths.add(videoPath);
                                if (selectedPaths != null) {
                                    mediaPaths.clear();
                                    for (int i = 0; i < selectedPaths.size(); i++) {
                                        String mData = selectedPaths.get(i);
                                        mediaPaths.add(mData);
                                        mediaNames.add(new File(mData).getName());

                                        Logger.error("test55", "mDataList :" + mediaPaths.get(0));
                                        Logger.error("test55", "mDataListName :" + mediaNames.get(0));
                                    }
                                }

                                // onSubmitResult may have dropped the handler, so it is
                                // reinstalled before message 6 is sent.
                                if (NotificationHelper.getInstance().handler == null) {
                                    initHandler();
                                }
                                Message m = new Message();
                                m.arg1 = 6;
                                NotificationHelper.getInstance().handler.sendMessage(m);
                            }
                        }).start();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Relies on imageAdapter having been set by initViews, even when no branch above rebuilt
        // it.
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Used on API 18 to 20 for large videos. The parameters are the source path, the output
     * folder, the width, the height and the bit rate, all as strings. doInBackground compresses
     * with SiliCompressor and reports progress. onPostExecute, on the UI thread, posts the
     * original when the result is null, or swaps index 0 for the compressed file and posts.
     */
    class VideoCompressTask extends AsyncTask<String, Float, String> {
        String sourcePath;
        long startTime, endTime;
        Context context;

        /**
         * Keeps the context given by compressVideo and passes it to SiliCompressor in
         * doInBackground.
         */
        public VideoCompressTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Logger.error("test55", "onCancelled: ");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * A URISyntaxException is logged and leaves filePath null, which onPostExecute treats as
         * "post the original".
         */
        @Override
        protected String doInBackground(String... strings) {

            String filePath = null;
            try {
                sourcePath = strings[0];
                new File(sourcePath);
                // The metadata strings become integers; for example "1280", "720" and "1500000". A
                // null or non-numeric value throws NumberFormatException, which this catch does
                // not handle.
                int bitWidth = Integer.parseInt(strings[2]);
                int bitHeight = Integer.parseInt(strings[3]);
                int bitRate = Integer.parseInt(strings[4]);

                startTime = System.currentTimeMillis();

                filePath = SiliCompressor.with(context).compressVideo(strings[0], strings[1],
                        bitWidth, bitHeight, bitRate,
                        new MediaController.CompressProgressListener() {
                            @Override
                            public void onProgress(float percent) {
                                // publishProgress hands each percent to onProgressUpdate, which
                                // runs on the UI thread.
                                publishProgress(percent);
                            }
                        });
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            return filePath;

        }

        /**
         * Forwards each percent to the notification and to the dialog helper, the same way the
         * VideoCompressor branch does.
         */
        @Override
        protected void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            NotificationHelper.getInstance().updateProgress("压缩中", values[0]);
            NotificationHelper.getInstance().sendProgressMessage("正在努力压缩中...", values[0]);
        }

        /**
         * A null result sends message 2 at once, so the uncompressed video is uploaded.
         */
        @Override
        protected void onPostExecute(String compressedFilePath) {

            super.onPostExecute(compressedFilePath);

            endTime = System.currentTimeMillis();

            if (compressedFilePath == null) {
                Message message = new Message();
                message.arg1 = 2;
                NotificationHelper.getInstance().handler.sendMessage(message);
                return;
            }

            File imageFile = new File(sourcePath);

            // A null compressed path was handled above, so the original file is posted.
            File recoderFile = new File(compressedFilePath);
            // Sizes are in KB. For example, 15,728,640 bytes is 15360 KB, which the line below
            // formats as "15.0 MB".
            float length = imageFile.length() / (float) 1024;

            float compressLength = recoderFile.length() / (float) 1024;

            String name1 = length >= 1024 ? length / 1024 + " MB" : length + " KB";  //  压缩前大小

            String name2 = compressLength >= 1024 ? compressLength / 1024 + " MB" : compressLength + " KB";  //  压缩后大小

            Logger.error("test55", "onPostExecute=============Path: " + compressedFilePath);

            // Only index 0 is replaced, keeping the thumbnail copies after it. With an empty list,
            // no message is sent and nothing is posted.
            if (mediaPaths.size() > 0) {
                mediaPaths.remove(0);
                mediaPaths.add(0, compressedFilePath);

                Message message = new Message();
                message.arg1 = 2;
                NotificationHelper.getInstance().handler.sendMessage(message);
            }
        }
    }


    /**
     * Set from the trimmed form in submitBaoliao and read by validateInput and postToServer.
     */
    private String content, userName, phone;

    /**
     * Shown while a recorded or picked video's thumbnail is prepared, and dismissed by handler
     * codes 3 and 6.
     */
    private MaterialDialog thumbDialog;
    /**
     * The picture-compression worker. onSubmitResult interrupts it and sets it to null.
     */
    public Thread uploadThread;

    /**
     * The number of pictures without the tile, set by the request 100, 188 and 300 results. The
     * gallery button uses it to compute the picker limit.
     */
    private int selectedCount = 0;

    /**
     * Asks MediaStore for the MINI_KIND thumbnail of the video with this id. A null result means
     * no thumbnail file is written, though its path is still listed.
     */
    private Bitmap getVideoThumbnail(ContentResolver cr, long id) throws Throwable {
        return MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }
}
