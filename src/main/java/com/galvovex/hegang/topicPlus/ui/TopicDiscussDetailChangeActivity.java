/*
 * Edits one existing discussion reply: its text and a horizontal strip of up to 9 pictures, held
 * in imagePaths with a trailing "show_add_new_image_btn" entry that acts as the add tile.
 * initArguments takes the reply bean, initViews themes the header and builds the presenters and
 * image adapter, and initData then copies the bean's text, ids and picture URLs into the editor,
 * relying on the adapter that initViews made. The picker and preview screens both return through
 * onActivityResult with request code 200 and rebuild the list. Confirming calls startSubmit, which
 * either submits at once or compresses and uploads the pictures through PublishImagesPresenter;
 * those callbacks update one shared progress dialog and end in submitModification, which on
 * success opens MyTopicPlusActivity and closes this screen.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.PermissionActivity;
import com.galvovex.hegang.common.OssUploader;
import com.galvovex.hegang.common.multiplechoicealbun.AlbumActivity;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.topic.presenter.PublishImagesPresenter;
import com.galvovex.hegang.topic.presenter.TopicModifyDiscussPresenter;
import com.galvovex.hegang.topic.view.ImageUploadCallback;
import com.galvovex.hegang.topic.view.TopicLoadView;
import com.galvovex.hegang.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.KeyboardHelper;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.DividerItemDecoration;
import com.galvovex.hegang.widget.materialdialogs.DialogAction;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TopicDiscussDetailChangeActivity extends BaseActivity implements TopicDiscussCommitImagesAdapter.ImageClickListener2,
        TopicDiscussCommitImagesAdapter.ImageClickListener, ImageUploadCallback, TopicLoadView {

    @Bind(R.id.detail_back_iv)
    ImageView detailBackIv;
    @Bind(R.id.detail_title_tv)
    TextView detailTitleTv;
    @Bind(R.id.detail_content_et)
    EditText detailContentTv;
    @Bind(R.id.detail_home_title_tv)
    TextView detailHomeTitleTv;
    @Bind(R.id.detail_sure_tv)
    TextView detailSureTv;
    @Bind(R.id.detail_url_iv)
    ImageView detailUrlIv;
    @Bind(R.id.detail_url_rv)
    RecyclerView detailUrlRv;
    @Bind(R.id.discuss_change_name_rb)
    RadioButton detailNameRb;
    @Bind(R.id.detail_line_v)
    View detailLineV;

    /**
     * discussId and topicId are first taken from the bean in initData, where content also seeds
     * the editor; userId stays null until startSubmit fills all four.
     */
    private String content, userId, discussId, topicId;
    private TopicModifyDiscussPresenter discussSubmitModel;
    private TopicDiscussCommitImagesAdapter imagesAdapter;
    /**
     * Picture paths in display order, plus at most one trailing "show_add_new_image_btn" entry
     * that onItemClick treats as the add-picture tile. That entry is appended only while fewer
     * than 9 real paths are held, so 3 pictures give a 4-entry list.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private PublishImagesPresenter imageUploadHelper;
    private TopicDetailDiscussListResponse.ListEntity discussBean;
    private KeyboardHelper textInputHelper;
    /**
     * Flipped only by the anonymity radio button and starts false each time the screen opens.
     */
    private boolean anonymous = false;
    /**
     * Rebuilt on every preview tap from imagePaths without its trailing add entry.
     */
    private ArrayList<String> previewImages = new ArrayList<>();

    /**
     * Created lazily by showMdDialog and then reused for later messages.
     */
    private MaterialDialog progressDialog;

    /**
     * Asks the OssUploader singleton to load its upload parameters. Both outcomes are only logged,
     * and nothing on this screen waits for or reacts to the result.
     */
    private void initOssUploader(){
        OssUploader.getInstance().loadUploadParams(new LoadCallback<Boolean>() {
            @Override
            public void onError(Boolean error) {
                Logger.info(activityName, activityName + "-UploadOSSService-initialized-onFail-" + error);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean bean) {
                Logger.info(activityName, activityName + "-UploadOSSService-initialized-onSuccess-" + bean);
            }
        });
    }

    /**
     * Dismisses only when asked to, when a dialog exists and when it is showing. Otherwise it does
     * nothing, so callers may invoke it whether or not progress was ever shown.
     */
    public void dimissMdDialog(boolean isDismiss) {
        if(progressDialog != null && progressDialog.isShowing() && isDismiss){
            progressDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        //初始化oss
        initOssUploader();

        // Without a bean from initArguments nothing is filled in, and discussId, topicId and
        // textInputHelper stay null.
        if(discussBean != null) {
            content = discussBean.getContent();
            // String concatenation turns the bean's ids into the String form the submit path
            // takes.
            topicId = "" + discussBean.getTopicID();
            discussId = "" + discussBean.getDiscussID();
            detailTitleTv.setText(discussBean.getTitle());
            detailContentTv.setText(content);
            // Focus goes to the editor and the cursor to the end of the existing text, so typing
            // continues after it.
            detailContentTv.requestFocus();
            detailContentTv.setSelection(content.length());
            // The helper kept here is what the confirm click uses to hide the keyboard before
            // submitting.
            textInputHelper = KeyboardHelper.attach(detailContentTv);
            //动态评论图片显示
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            detailUrlRv.setLayoutManager(layoutManager);
            // A horizontal layout manager makes the pictures a single scrolling row.
            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            if (discussBean.getAttUrls() != null && discussBean.getAttUrls().getPics() != null && discussBean.getAttUrls().getPics().size() > 0 ) {
                detailLineV.setVisibility(View.VISIBLE);
                // The list is emptied first so that running this again does not duplicate the
                // bean's pictures.
                if(imagePaths != null && imagePaths.size() >0){
                    imagePaths.clear();
                }
                for(int i = 0;  i < discussBean.getAttUrls().getPics().size(); i++  )
                    imagePaths.add(discussBean.getAttUrls().getPics().get(i).getUrl()) ;
                // This branch runs only with at least one picture, so both views end up visible.
                detailLineV.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                detailUrlRv.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.GONE);
                // Example: 4 remote pictures give [u1, u2, u3, u4, add]; with 9 pictures no add
                // entry is appended, which caps the strip at 9.
                if (imagePaths.size() > 0 && imagePaths.size() < 9) {
                    if (!imagePaths.contains("show_add_new_image_btn")) {
                        imagePaths.add("show_add_new_image_btn");
                    }
                }
                // imagesAdapter is created in initViews, so that must already have run. imagePaths
                // is changed in place here and only a refresh is requested, unlike
                // onActivityResult, which replaces the list and passes it through setImageList.
                imagesAdapter.notifyDataSetChanged();
            }else{
                // With no pictures the divider is hidden, and the strip keeps whatever visibility
                // the layout gave it.
                detailLineV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 修改回帖
     */
    public void modifyTopicDiscuss() {
        dimissMdDialog(true);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_topic_discuss_change;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected void initViews() {

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, available from API 21, lets the window paint the
        // status bar itself so that it can take themeColor.
        if (android.os.Build.VERSION.SDK_INT >= 21) {//延伸到状态栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 1 forces grey, 0 uses the colour string held by the application's
            // ThemeData, and any other value falls back to the default theme colour.
            // Color.parseColor throws if that string is not a valid colour.
            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            applyStatusBarColor();
        }
        this.setSwipeBackEnable(false);
        // The home title is hidden, and the header shows the confirm view instead, filled with the
        // theme colour.
        detailHomeTitleTv.setVisibility(View.GONE);
        detailSureTv.setVisibility(View.VISIBLE);
        detailSureTv.setText("完成");
        detailSureTv.setBackgroundColor(themeColor);
        //修改返回按钮色值
        GradientDrawable drawable = new GradientDrawable();
        GradientDrawable drawablePress = new GradientDrawable();
        drawable.setColor(themeColor);
        drawablePress.setColor(getResources().getColor(R.color.selector_press));
        if (detailBackIv != null) {
            detailBackIv.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, drawable, drawablePress, drawablePress, drawablePress));
        }
        // Both presenters receive this activity as their callback, which is how compress, upload
        // and submit events come back to the methods below.
        imageUploadHelper = new PublishImagesPresenter(activity, this);
        discussSubmitModel = new TopicModifyDiscussPresenter(this);
        // The adapter is built on the same imagePaths object that initData later fills, with this
        // activity as both its item-click and delete listener.
        imagesAdapter = new TopicDiscussCommitImagesAdapter(activity, imagePaths, this, this);
        //添加分割线
        detailUrlRv.addItemDecoration(new DividerItemDecoration(activity, activity.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
        detailUrlRv.setAdapter(imagesAdapter);
        imagesAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // A missing "discussBean" extra leaves discussBean null, which initData treats as nothing
        // to edit.
        discussBean = (TopicDetailDiscussListResponse.ListEntity) bundle.getSerializable("discussBean");
    }

    /**
     * themeColor stays 0 below API 21 because it is only assigned inside the version check.
     */
    int themeColor;
    public CacheManager mCache = CacheManager.get(ReaderApplication.applicationContext);
    /**
     * The application object itself is read as ThemeData for the theme settings used in initViews.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is used for both the album picker and the picture preview, so either
        // screen returning lands here.
        if (200 == requestCode) {//图库选择图片或者拍照调回
            if (data != null) {//有选择图片或者拍照
                // The returned "dataList" replaces the reference held in imagePaths, which is why
                // it is handed to the adapter again with setImageList below.
                imagePaths = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                if (imagePaths != null && imagePaths.size() > 0) {
                    detailLineV.setVisibility(View.VISIBLE);
                    // Example: two returned paths become [p1, p2, add]. The add entry is skipped
                    // when the last entry already is one or when 9 paths came back.
                    if (imagePaths.size() < 9) {
                        if (!imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn")) {
                            imagePaths.add("show_add_new_image_btn");
                        }
                    }
                } else {
                    detailLineV.setVisibility(View.GONE);
                }
                // Overrides the visibility set just above.
                if (imagePaths == null) imagePaths = new ArrayList<>();
                detailLineV.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                detailUrlRv.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.GONE);
                imagesAdapter.setImageList(imagePaths);
                imagesAdapter.notifyDataSetChanged();
            } else {//未选择图片
                // Nothing returned: onItemClick removed the trailing add entry before opening the
                // album, so it is put back here when pictures remain and fewer than 9 are held.
                // For example, [a, b] after a cancelled pick becomes [a, b, add].
                if (!imagePaths.isEmpty() && imagePaths.size() < 9 && !imagePaths.contains("show_add_new_image_btn")) {
                    imagePaths.add("show_add_new_image_btn");
                    imagesAdapter.notifyDataSetChanged();
                }
                detailLineV.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.detail_url_iv, R.id.discuss_change_name_rb, R.id.detail_sure_tv, R.id.detail_back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            // The standalone add-picture icon acts only while no pictures are held; once the strip
            // has entries, adding goes through its add tile in onItemClick.
            case R.id.detail_url_iv:
                if (imagePaths.size() != 0) {
                    return;
                }
                // The album opens only after CAMERA and WRITE_EXTERNAL_STORAGE are granted; a
                // denial goes to onPermissionsGoSetting with the camera rationale text.
                checkPermissions(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(activity, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("dataList", imagePaths);
                        bundle.putString("activityType", "LivingAddContentActivity");
                        bundle.putString("whoCalled", "picture");
                        bundle.putInt("modifyPosition", -1);
                        // selectedImgNum 9 matches the 9-picture cap kept on imagePaths, and
                        // onActivityResult reads the picked list back under "dataList".
                        bundle.putInt("selectedImgNum", 9);
                        bundle.putBoolean("isAddChangeSingleImage", false);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 200);
                    }

                    @Override
                    public void onDenied() {
                        onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                    }
                }, getString(R.string.permission_camera_rationale),
                        new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                break;
            case R.id.detail_sure_tv:
                // Submitting needs either non-blank text or a non-empty picture list; with
                // neither, only a toast is shown.
                if(detailContentTv.getText().toString().trim().equals("") && !(imagePaths != null && imagePaths.size() >0)){
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_input_discuss_content));
                    return;
                }
                // With no network at all the submit stops with a toast before the keyboard is
                // touched.
                if (!NetworkUtils.isNetworkAvailable(activity)){
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.network_error));
                    return ;
                }
                // Relies on textInputHelper, which initData sets only when a bean was supplied.
                textInputHelper.hideKeyboard();
                //非WiFi网络提示
                if(imagePaths != null && imagePaths.size() >0 && !NetworkUtils.isWifiConnected(activity)){
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    builder.content(getString(R.string.topic_discuss_commit_content));
                    builder.cancelable(false);
                    builder.positiveText(getString(R.string.topic_discuss_commit_ok));
                    //确定按钮
                    builder.positiveColor(themeColor);
                    builder.negativeText(getString(R.string.topic_discuss_commit_cancel));
                    //取消按钮
                    builder.negativeColor(themeColor);
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The account uid is passed as a string and becomes the userId that
                            // startSubmit stores.
                            startSubmit(detailContentTv.getText().toString().trim(), String.valueOf(getAccountInfo().getUid()), discussId, topicId, imagePaths);
                        }
                    });
                    builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    //设置按钮处字体
                    builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    builder.show();
                    return;
                }
                startSubmit(detailContentTv.getText().toString().trim(),String.valueOf(getAccountInfo().getUid()),discussId,topicId, imagePaths);
                break;
            // The back icon never leaves directly. The positive button dismisses the dialog and
            // finishes the activity with nothing submitted, and the negative one only closes the
            // dialog.
            case R.id.detail_back_iv:
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.content(getString(R.string.topic_discuss_commit_cancel_commit));
                builder.cancelable(false);
                builder.positiveText(getString(R.string.topic_discuss_commit_cancel_commit_ok));
                //确定按钮
                builder.positiveColor(themeColor);
                builder.negativeText(getString(R.string.topic_discuss_commit_cancel_commit_cancel));
                //取消按钮
                builder.negativeColor(themeColor);
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                //设置按钮处字体
                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                builder.show();
                break;
            // The flag is flipped by hand and written back with setChecked, which overrides the
            // state the click left, so a second tap clears the radio button.
            case R.id.discuss_change_name_rb:
                anonymous = !anonymous;
                detailNameRb.setChecked(anonymous);
                break;
        }
    }

    @Override
    public void onCompressImagesProgress(int value) {
        Logger.info("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + value);
        final int progress = value;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片," + "压缩进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onDiscussDelete(int position) {
        imagePaths.remove(position);
        if (imagePaths.size() < 9) {
            if (imagePaths.isEmpty() || !imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn")) {
                imagePaths.add("show_add_new_image_btn");
            }
        }
        imagesAdapter.setImageList(imagePaths);
        imagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEndCompressImages(HashMap<String, String> uploadImages) {
        //开始上传进度渐变
        Logger.info("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + uploadImages);
        imageUploadHelper.uploadImages(uploadImages);
    }

    /**
     * Runs after every picture is uploaded. The uploaded values are collected in the order of
     * imagePaths, the order the user sees.
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> uploadedImages) {
        //图片上传完毕就开始提交数据了。这个里面是处理数据逻辑
        dimissMdDialog(true);
        Logger.info("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + uploadedImages);
        ArrayList<String> uploadedImagesList = PublishImagesPresenter.inPathOrder(uploadedImages, imagePaths);
        // After the dismissal above, this call reopens the same progressDialog instance with the
        // submit text instead of creating a second dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在提交话题内容");
            }
        });
        submitModification(content, userId,discussId,topicId, uploadedImagesList);
    }

    @Override
    public void onItemClick(final int position) {
        final String path = imagePaths.get(position);
        // An empty path at the tapped position is ignored.
        if (!StringUtils.isEmpty(path)) {//path不为空
            checkPermissions(new PermissionActivity.PermissionCallback() {
                @Override
                public void onGranted() {
                    // A tap on the add entry removes the last element, where that entry is
                    // appended, so the album receives only real paths; onActivityResult appends
                    // the entry again afterwards.
                    if (path.contains("show_add_new_image_btn") && imagePaths
                            .contains("show_add_new_image_btn")) {//点击添加图片
                        imagePaths.remove(imagePaths.size() - 1);
                        Intent intent = new Intent(activity, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("dataList", imagePaths);
                        bundle.putString("activityType", "LivingAddContentActivity");
                        bundle.putString("whoCalled", "picture");
                        bundle.putInt("modifyPosition", -1);
                        bundle.putInt("selectedImgNum", 9);
                        bundle.putBoolean("isAddChangeSingleImage", false);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 200);
                    } else {//预览图片
                        if (previewImages != null) {
                            previewImages.clear();
                        }
                        if (imagePaths != null && imagePaths.size() > 0) {
                            // The preview list drops a trailing add entry, so [a, b, add] previews
                            // [a, b] and opens at the tapped index.
                            if (imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn")) {
                                //最后一张不要(添加)
                                for (int i = 0; i < imagePaths.size() - 1; i++) {
                                    previewImages.add(imagePaths.get(i));
                                }
                            } else {
                                //全部遍历
                                for (int i = 0; i < imagePaths.size(); i++) {
                                    previewImages.add(imagePaths.get(i));
                                }
                            }
                        }
                        Intent intent = new Intent(activity, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", previewImages);
                        bundle.putInt("current_image_positon", position);
                        //是否可以删除
                        bundle.putBoolean("isDelete", true);
                        intent.putExtras(bundle);
                        // The preview is started for result with code 200, so its return also goes
                        // through onActivityResult.
                        startActivityForResult(intent, 200);
                    }
                }

                @Override
                public void onDenied() {
                    onPermissionsGoSetting(getString(com.galvovex.hegang.R.string.permission_camera_rationale));
                }
            }, getString(com.galvovex.hegang.R.string.permission_camera_rationale),
                    new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
        }
    }

    @Override
    public void onStartCompressImages() {
        //开始压缩图片
        showMdDialog("准备压缩图片");
        Logger.info("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onStartUploadedImages() {
        // Shown once compression has finished and the upload begins, replacing the compression
        // text in the same dialog.
        showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(int value) {
        //进度条显示
        final int progress = value;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    /**
     * @param content 内容展示
     * */

    public void showMdDialog(String content) {
        // The first call builds a non-cancelable dialog with an indeterminate spinner in the theme
        // colour. Later calls only swap the text and show it again, so one dialog serves the whole
        // compress, upload and submit sequence.
        if (progressDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.content(content);
            builder.cancelable(false);
            builder.widgetColor(themeColor);
            builder.progress(true, 0);
            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            progressDialog = builder.show();
        } else {
            progressDialog.setContent(content);
            progressDialog.show();
        }
    }

    /**
     * Sends the edit through TopicModifyDiscussPresenter. uploadedImagesList may be null or empty
     * when no pictures are attached.
     */
    private void submitModification(String content, String userID, String discussID, String topicID, ArrayList<String> uploadedImagesList) {
        // 上传到服务器
        discussSubmitModel.modifyDiscuss(content, userID,discussID, topicID,uploadedImagesList, new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                // On failure the dialog closes and a toast appears, but the screen stays open so
                // the edit can be submitted again.
                dimissMdDialog(true);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "您的话题修改内容提交失败，请稍后等待");
            }

            @Override
            public void onSuccess(String bean) {
                //成功跳转 我的话题页面
                if(!StringUtils.isEmpty(bean)){
                    try {
                        JSONObject commonResult = new JSONObject(bean);
                        if(commonResult.optBoolean("success")){
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "您的话题修改内容已经提交，请等待审核");
                            Intent intent = new Intent();
                            intent.setClass(activity, MyTopicPlusActivity.class);
                            // If MyTopicPlusActivity is already in the task, CLEAR_TOP removes the
                            // activities above it; this screen then finishes as well.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        // A body that is not valid JSON is only printed; the dialog is still
                        // dismissed below, with no toast.
                        e.printStackTrace();
                    }
                }
                // Every onSuccess path ends here, so the progress dialog closes whether or not the
                // edit was accepted.
                dimissMdDialog(true);
            }
        });
    }

    /**
     * 开始提交回帖 所涉及目标
     * 内容
     * 用户id
     * 话题id
     */
    private void startSubmit(String content, String userId, String discussId, String topicId, ArrayList<String> paths) {
        // Storing the arguments in fields is what lets onEndUploadedImages, reached later through
        // the compress and upload callbacks, submit the same text and ids.
        this.content = content;
        this.userId = userId;
        this.discussId = discussId;
        this.topicId = topicId;
        if (paths != null && paths.size() > 0) {
            //去除“添加”按钮
            HashMap<String, String> uploadImages = new HashMap<String, String>();
            for (String data : paths) {
                if (!data.equals("show_add_new_image_btn")) {
                    uploadImages.put(data, data);
                }
            }
            // If only the add entry was in the list, nothing needs uploading and the edit is
            // submitted with no picture list.
            if (uploadImages.size() > 0) {
                imageUploadHelper.compressImages(uploadImages);
            }
            else{
                submitModification(content,  userId, discussId, topicId, null);
            }
        }
        else{
            // With no paths at all the submit goes straight out, passing the empty or null list
            // through.
            submitModification(content,  userId, discussId, topicId, paths);
        }
    }

}
