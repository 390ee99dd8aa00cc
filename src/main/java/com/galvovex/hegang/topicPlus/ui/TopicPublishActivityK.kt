/*
 * Lets the user write a discussion post under a topic, attach up to nine pictures and publish it.
 * Picture paths live in discussImagesList, which the horizontal image strip's adapter shows;
 * onActivityResult and onDiscussDelete append the "show_add_new_image_btn" marker after the
 * pictures while fewer than nine remain. Pictures are picked through PictureSelector (request 188)
 * on scoped storage, or through AlbumActivity (request 200) otherwise. Publishing runs in stages:
 * insertTopicDiscuss passes the real paths to PublishImagesPresenter, whose compress and upload
 * callbacks return here in order. onEndUploadedImages then calls insertTopicDiscussContent, which
 * goes through TopicPublishPresenter, and one reused progress dialog reports each stage.
 */
package com.galvovex.hegang.topicPlus.ui

import android.Manifest
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvovex.hegang.R
import com.galvovex.hegang.ReaderApplication
import com.galvovex.hegang.ThemeData
import com.galvovex.hegang.base.BaseActivity
import com.galvovex.hegang.base.PermissionActivity
import com.galvovex.hegang.common.OssUploader
import com.galvovex.hegang.common.SessionInfo.BooleanSignalEvent
import com.galvovex.hegang.common.multiplechoicealbun.AlbumActivity
import com.galvovex.hegang.digital.callback.LoadCallback
import com.galvovex.hegang.memberCenter.beans.Account
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity
import com.galvovex.hegang.topic.presenter.PublishImagesPresenter
import com.galvovex.hegang.topic.presenter.TopicPublishPresenter
import com.galvovex.hegang.topic.view.ImageUploadCallback
import com.galvovex.hegang.topic.view.TopicDetailBaseView
import com.galvovex.hegang.topicPlus.adapter.TopicDiscussCommitImagesAdapter
import com.galvovex.hegang.util.BitmapUtils
import com.galvovex.hegang.util.KeyboardHelper
import com.galvovex.hegang.util.NetworkUtils
import com.galvovex.hegang.util.StringUtils
import com.galvovex.hegang.view.TopicDiscussAddPicsLines
import com.galvovex.hegang.widget.DividerItemDecoration
import com.galvovex.hegang.widget.TypefaceEditText
import com.galvovex.hegang.widget.TypefaceTextView
import com.galvovex.hegang.widget.TypefaceTextViewInCircle
import com.galvovex.hegang.widget.materialdialogs.DialogAction
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog
import com.galvovex.hegangCommon.util.Logger
import com.galvovex.hegangCommon.util.StorageUtil
import com.galvovex.hegangCommon.util.ToastUtil
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.PictureSelector
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Log tag used by OssInitCallback's messages.
 */
private const val TAG_LOG = "TopicPublishActivityK"

/**
 * The activity is its own listener for the image strip (item tap and delete), the
 * ImageUploadCallback of PublishImagesPresenter and the view of TopicPublishPresenter, so every
 * event of one publish lands on this instance.
 */
class TopicPublishActivityK : BaseActivity(), TopicDiscussCommitImagesAdapter.ImageClickListener2,
    TopicDiscussCommitImagesAdapter.ImageClickListener, ImageUploadCallback, TopicDetailBaseView {

    /**
     * Set from the "topicid" extra. The publishing methods force it with !!, so the screen needs
     * that extra before anything is published.
     */
    var topicID: String? = null
    /**
     * Created in initData and detached in onDestroy.
     */
    var topicPublishImlK: TopicPublishPresenter? = null
    /**
     * Attached to the content field in initData. The publish button hides the keyboard through it
     * before any dialog appears.
     */
    var softInputManager: KeyboardHelper? = null
    /**
     * Picture paths in display order, possibly followed by the add marker. Request 200 results
     * replace this object, so every change is followed by setData on the adapter to point it at
     * the current list.
     */
    var discussImagesList: ArrayList<String> = ArrayList()
    var topicPublishAdapter: TopicDiscussCommitImagesAdapter? = null
    /**
     * Compresses and then uploads the chosen pictures. It reports each stage back through the
     * ImageUploadCallback overrides below.
     */
    var compressUploadImagesPresenterIml: PublishImagesPresenter? = null
    /**
     * The single progress dialog. It stays null until the first showMdDialog call, and after that
     * it is reused and never rebuilt.
     */
    var materialDialog: MaterialDialog? = null
    /**
     * Holds "" when there is no account, otherwise the account's uid as text. It is refreshed
     * right before each publish.
     */
    var uid: String? = null
    /**
     * Chosen in initViews from the theme settings. It colours dialog buttons and the progress
     * widget, and in some themes the toolbar buttons' background.
     */
    var dialogColor: Int = 0
    /**
     * Tint for the back arrow and the finish label, derived in initViews.
     */
    var iconColor: Int = 0
    var scanList: ArrayList<String> = ArrayList<String>()//查看大图用
    /**
     * The application context is cast to ThemeData when the activity is constructed, so an
     * application object that does not implement it throws a ClassCastException here.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData


    /**
     * A null bundle throws through !!. A bundle without "topicid" leaves topicID null.
     */
    override fun initArguments(bundle: Bundle?) {
        if (bundle!!.containsKey("topicid")) {
            topicID = bundle.getString("topicid")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_topic_discuss_change
    }

    override fun initViews() {
        setSwipeBackEnable(false)
        val window = window
        // The flag is added and then cleared, so the window ends without a translucent status bar.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window draw the bar background itself, which
        // applyStatusBarColor relies on.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // themeGray picks the colour: 1 gives the grey resource, 0 parses the themeColor string,
        // and any other value falls back to the theme_color resource. Color.parseColor throws on a
        // string it cannot parse.
        if (themeData.themeGray == 1) {
            dialogColor = resources.getColor(R.color.one_key_grey)
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor)
        } else {
            dialogColor = resources.getColor(R.color.theme_color)
        }
        // The icon follows the chosen theme only when the toolbar_icon_bg resource equals
        // theme_color. For example, with themeGray 0 and equal resources the icons take the parsed
        // themeColor; otherwise they keep the fixed toolbar_icon_bg colour.
        if (resources.getColor(R.color.toolbar_icon_bg) == resources.getColor(R.color.theme_color)) {
            iconColor = dialogColor
        } else {
            iconColor = resources.getColor(R.color.toolbar_icon_bg)
        }

        // Gray mode forces white icons whatever the two previous branches chose.
        if (themeData.themeGray == 1) {
            iconColor = resources.getColor(R.color.white)
        }
        applyStatusBarColor()


        val bgDrawable = GradientDrawable()
        val pressDrawable = GradientDrawable()
        // The button background follows the same rule: dialogColor when toolbar_bg equals
        // theme_color, otherwise toolbar_bg, with gray mode forcing dialogColor back.
        if (resources.getColor(R.color.toolbar_bg) == resources.getColor(R.color.theme_color)) {
            bgDrawable.setColor(dialogColor)
        } else {
            bgDrawable.setColor(resources.getColor(R.color.toolbar_bg))
            if (themeData.themeGray == 1) {
                bgDrawable.setColor(dialogColor)
            }
        }
        // The pressed drawable uses one fixed colour in every theme.
        pressDrawable.setColor(resources.getColor(R.color.selector_press))


        // The right-hand view carries the finish label and works as the publish button; its click
        // handler is set in initData.
        findViewById<View>(R.id.img_right_galley).visibility = View.VISIBLE
        (findViewById<View>(R.id.tv_home_title) as TypefaceTextView).text =
            resources.getString(R.string.topic_detail_i_take)
        (findViewById<View>(R.id.img_right_galley) as TypefaceTextViewInCircle).text =
            resources.getString(R.string.ssdk_oks_finish)
        // Both toolbar buttons get a state drawable built from the same normal and pressed
        // backgrounds.
        findViewById<ImageView>(R.id.img_left_navagation_back).setBackgroundDrawable(
            BitmapUtils.createStateDrawable(
                this,
                bgDrawable,
                pressDrawable,
                pressDrawable,
                pressDrawable
            )
        )
        (findViewById<View>(R.id.img_right_galley) as TypefaceTextViewInCircle).setTextColor(
            iconColor
        )
        findViewById<View>(R.id.img_right_galley).setBackgroundDrawable(
            BitmapUtils.createStateDrawable(
                this,
                bgDrawable,
                pressDrawable,
                pressDrawable,
                pressDrawable
            )
        )
        // The back arrow is tinted with iconColor so it matches the finish label.
        findViewById<ImageView>(R.id.img_left_navagation_back).setImageDrawable(
            BitmapUtils.tintDrawable(
                resources.getDrawable(R.drawable.new_title_imagebtn_back),
                ColorStateList.valueOf(iconColor)
            )
        )
        findViewById<TypefaceTextView>(R.id.discuss_change_title_tv).text =
            resources.getString(R.string.topic_publish_title)


    }

    /**
     * Used by both the toolbar back button and the hardware back key. The screen closes at once
     * only when nothing would be lost: the text is empty and every list entry is the marker. `all`
     * is also true for an empty list. Any text or picture brings up a confirmation dialog instead.
     */
    fun checkBack() {
        // The add marker is not a picture.
        if (StringUtils.isEmpty((findViewById<View>(R.id.discuss_change_content_et) as TypefaceEditText).text.toString()) &&
            discussImagesList.all { it == "show_add_new_image_btn" }
        ) {
            finish()
        } else {
            val builder = MaterialDialog.Builder(mContext)
            builder.content(resources.getString(R.string.topic_discuss_commit_cancel_commit))
            // The dialog cannot be cancelled from outside, so the user must choose leave or stay.
            builder.cancelable(false)
            builder.positiveText(resources.getString(R.string.topic_discuss_commit_cancel_commit_ok))
            builder.positiveColor(dialogColor)
            builder.negativeText(resources.getString(R.string.topic_discuss_commit_cancel_commit_cancel))
            builder.negativeColor(dialogColor)
            // Confirming discards the draft and finishes. Cancelling only closes the dialog and
            // keeps the draft.
            builder.onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    dialog.dismiss()
                    finish()
                }
            })
            builder.onNegative(MaterialDialog.SingleButtonCallback { dialog, _ -> dialog.dismiss() })
            builder.typeface(ReaderApplication.getInstace().typeface, ReaderApplication.getInstace().typeface)
            builder.show()
        }
    }


    /**
     * The dialog closes only when the caller asks for it and it is showing. The instance is kept
     * so showMdDialog can show it again.
     */
    fun dimissMdDialog(shouldDismiss: Boolean) {
        if (materialDialog != null) {
            if (materialDialog!!.isShowing && shouldDismiss) {
                if (materialDialog != null) {
                    materialDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * initOss starts loading the upload parameters before the presenters and the image strip are
     * created.
     */
    override fun initData() {
        initOss()
        topicPublishImlK = TopicPublishPresenter(this)
        compressUploadImagesPresenterIml = PublishImagesPresenter(mContext, this)
        softInputManager =
            KeyboardHelper.attach(findViewById<View>(R.id.discuss_change_content_et) as TypefaceEditText)

        // On a fresh activity the list is empty, so the marker is added and the strip starts with
        // just the add tile. A list that already has entries is cleared instead and gets no
        // marker.
        discussImagesList?.let {
            if (it.size > 0){
                discussImagesList.clear()
            }else{
                discussImagesList.add("show_add_new_image_btn")
            }
        }
        // The activity is passed twice because it implements both adapter listener interfaces: tap
        // and delete.
        topicPublishAdapter = TopicDiscussCommitImagesAdapter(
            mContext,
            discussImagesList,
            this, this
        )
        topicPublishAdapter?.setData(discussImagesList)
        topicPublishAdapter?.notifyDataSetChanged()
        (findViewById<View>(R.id.discuss_change_url_rv) as RecyclerView).addItemDecoration(
            DividerItemDecoration(
                mContext,
                resources.getDrawable(R.drawable.topic_discuss_comment_image_show_divider)
            )
        )
        (findViewById<View>(R.id.discuss_change_url_rv) as RecyclerView).adapter =
            topicPublishAdapter
        val linearLayoutManager1 = LinearLayoutManager(this)
        (findViewById<View>(R.id.discuss_change_url_rv) as RecyclerView).layoutManager =
            linearLayoutManager1
        (findViewById<View>(R.id.discuss_change_url_rv) as RecyclerView).visibility =
            View.VISIBLE
        // Orientation 0 is LinearLayoutManager's horizontal value, so the pictures sit in one row.
        linearLayoutManager1.orientation = 0
        (findViewById<View>(R.id.discuss_change_lines_v) as TopicDiscussAddPicsLines).visibility =
            View.VISIBLE
        // This icon acts only while discussImagesList is empty. When the list holds the marker or
        // pictures, new picks come from tapping the marker tile, which onItemClick handles.
        findViewById<ImageView>(R.id.discuss_change_url_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                if (discussImagesList?.size == 0) {
                    // Camera and write-storage permissions are requested together. Denial sends
                    // the user towards the settings with the camera rationale text.
                    checkPermissions(
                        object : PermissionActivity.PermissionCallback {
                            override fun onGranted() {
                                if (StorageUtil.isScopedStorage()) {
                                    // The picker allows multiple selection (mode 2) of 1 to 9
                                    // images and camera capture. It does no cropping or
                                    // compression, because compression happens at publish time.
                                    // selectList preloads the earlier choices, and the result
                                    // returns under request code 188.
                                    val selectionModel = PictureSelector.create(this@TopicPublishActivityK).openGallery(PictureMimeType.ofImage())
                                    selectionModel.theme(R.style.picture_default_style)
                                    selectionModel.maxSelectNum(9)
                                    selectionModel.minSelectNum(1)
                                    selectionModel.imageSpanCount(4)
                                    selectionModel.selectionMode(2)
                                    selectionModel.previewImage(true)
                                    selectionModel.previewVideo(true)
                                    selectionModel.enablePreviewAudio(true)
                                    selectionModel.isCamera(true)
                                    selectionModel.imageFormat(".JPEG")
                                    selectionModel.setOutputCameraPath(StorageUtil.getStoragePath(mContext))
                                    selectionModel.enableCrop(false)
                                    selectionModel.compress(false)
                                    selectionModel.compressSavePath(StorageUtil.getStoragePath(mContext))
                                    selectionModel.sizeMultiplier(0.5f)
                                    selectionModel.glideOverride(160, 160)
                                    selectionModel.withAspectRatio(3, 2)
                                    selectionModel.hideBottomControls(false)
                                    selectionModel.isGif(false)
                                    selectionModel.freeStyleCropEnabled(true)
                                    selectionModel.circleDimmedLayer(false)
                                    selectionModel.showCropFrame(true)
                                    selectionModel.showCropGrid(true)
                                    selectionModel.openClickSound(false)
                                    selectionModel.selectionMedia(selectList)
                                    selectionModel.previewEggs(false)
                                    selectionModel.cropCompressQuality(100)
                                    selectionModel.cropWH(400, 400)
                                    selectionModel.rotateEnabled(true)
                                    selectionModel.scaleEnabled(true)
                                    selectionModel.forResult(188)
                                } else {
                                    discussImagesList.removeAt(discussImagesList.size - 1)
                                    // AlbumActivity receives the current list as "dataList" with a
                                    // cap of 9. Its answer returns under request code 200, where
                                    // onActivityResult puts the marker back.
                                    val aintent = Intent(
                                        mContext,
                                        AlbumActivity::class.java
                                    )
                                    val bundle = Bundle()
                                    bundle.putStringArrayList("dataList", discussImagesList)
                                    bundle.putString("activityType", "LivingAddContentActivity")
                                    bundle.putString("whoCalled", "picture")
                                    bundle.putInt("modifyPosition", -1)
                                    bundle.putInt("selectedImgNum", 9)
                                    bundle.putBoolean("isAddChangeSingleImage", false)
                                    aintent.putExtras(bundle)
                                    startActivityForResult(aintent, 200)
                                }


                            }

                            override fun onDenied() {
                                onPermissionsGoSetting(getString(R.string.permission_camera_rationale))
                            }
                        }, resources.getString(R.string.permission_camera_rationale),
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }
        })
        // Checks run in this order: non-empty text, login, network. Empty text shows a toast, a
        // missing login opens the login screen with a toast, and with no network available the tap
        // does nothing.
        findViewById<TypefaceTextViewInCircle>(R.id.img_right_galley).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                if (!StringUtils.isEmpty((findViewById<View>(R.id.discuss_change_content_et) as TypefaceEditText).text.toString())) {
                    if (!readApp.isLogins) {
                        val intent = Intent()
                        intent.setClass(this@TopicPublishActivityK, NewLoginActivity::class.java)
                        startActivity(intent)
                        ToastUtil.showShort(
                            applicationContext,
                            mContext.resources.getString(R.string.please_login)
                        )
                    } else {

                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            if (softInputManager != null) {
                                softInputManager!!.hideKeyboard()
                            }
                            // On a connection other than Wi-Fi, the user is asked before
                            // publishing pictures (the add marker is not one).
                            if (discussImagesList.any { it != "show_add_new_image_btn" } && !NetworkUtils.isWifiConnected(
                                    mContext
                                )
                            ) {
                                // This confirmation appears only when real pictures would be sent
                                // over a connection other than Wi-Fi. It cannot be cancelled from
                                // outside, and only the positive button starts publishing.
                                val builder = MaterialDialog.Builder(mContext)
                                builder.content(
                                    resources.getString(R.string.topic_discuss_commit_content)
                                )
                                builder.cancelable(false)
                                builder.positiveText(
                                    resources.getString(R.string.topic_discuss_commit_ok)
                                )
                                builder.positiveColor(dialogColor)
                                builder.negativeText(
                                    resources.getString(R.string.topic_discuss_commit_cancel)
                                )
                                builder.negativeColor(dialogColor)
                                builder.onPositive(object : MaterialDialog.SingleButtonCallback {
                                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                        insertTopicDiscuss(discussImagesList)
                                    }
                                })
                                builder.onNegative(MaterialDialog.SingleButtonCallback { dialog, _ -> dialog.dismiss() })
                                builder.typeface(ReaderApplication.getInstace().typeface, ReaderApplication.getInstace().typeface)
                                builder.show()
                            } else {
                                // Text-only posts, and posts sent over Wi-Fi, publish without
                                // asking.
                                insertTopicDiscuss(discussImagesList)
                            }
                        }
                    }
                } else {
                    ToastUtil.showShort(
                        applicationContext,
                        resources.getString(R.string.please_input_discuss_content)
                    )
                }
            }
        })
        // The toolbar arrow applies the same draft check as the hardware back key.
        findViewById<ImageView>(R.id.img_left_navagation_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                checkBack()
            }
        })
    }


    /**
     * Only closes the progress dialog.
     */
    fun insertDiscuss( ) {
        dimissMdDialog(true)
    }

    /**
     * Chooses between the picture path and the text-only path. uid is refreshed first and becomes
     * "" rather than null when there is no account.
     */
    fun insertTopicDiscuss(discussImagesList: ArrayList<String>) {

        uid = if (accountInfo == null) {
            ""
        } else {
            val accountInfo: Account = getAccountInfo()
            accountInfo.getUid().toString()
        }

        if (discussImagesList.size > 0) {
            // Each path is both key and value, so duplicate paths collapse into one upload. For
            // example, [a.jpg, b.jpg, marker] gives {a.jpg→a.jpg, b.jpg→b.jpg}. Publishing then
            // continues in onEndCompressImages and onEndUploadedImages, not here.
            val mStoryContentPath = HashMap<String, String>()
            for (str in discussImagesList) {
                if (str != "show_add_new_image_btn") {
                    mStoryContentPath.put(str, str)
                }
            }
            if (mStoryContentPath.size > 0) {
                if (compressUploadImagesPresenterIml != null) {
                    compressUploadImagesPresenterIml!!.compressImages(mStoryContentPath)
                }
            } else {
                // Only markers were present, so the list is emptied and the post goes out with no
                // images. The click handlers pass the field itself, so this also empties
                // discussImagesList and the strip's data.
                discussImagesList.clear()
                insertTopicDiscussContent(
                    topicID!!,
                    uid,
                    (findViewById<View>(R.id.discuss_change_content_et) as TypefaceEditText).text.toString(),
                    "0",
                    discussImagesList
                )
            }

        } else {
            // An empty list is published as is.
            insertTopicDiscussContent(
                topicID!!,
                uid,
                (findViewById<View>(R.id.discuss_change_content_et) as TypefaceEditText).text.toString(),
                "0",
                discussImagesList
            )
        }
    }

    /**
     * Every caller in this class passes "0" as publishstatus. The response callbacks both close
     * the progress dialog.
     */
    fun insertTopicDiscussContent(
        topicID: String,
        uid: String?,
        content: String,
        publishstatus: String,
        discussImagesList: ArrayList<String>
    ) {

        // A null uid only shows the login toast and does not call the presenter. The callers here
        // store "" rather than null when there is no account.
        if (uid != null) {
            if (topicPublishImlK != null) {
                topicPublishImlK?.publishTopic(
                    topicID,
                    uid!!,
                    content,
                    publishstatus,
                    discussImagesList,
                    object : LoadCallback<String> {
                        // The activity finishes, with the server's msg as a toast, only when the
                        // JSON "success" flag is true. A body that is not JSON is caught and
                        // printed. In every onSuccess path the dialog closes and a sticky
                        // BooleanSignalEvent(true, topicID) is posted, even when success is false.
                        // Sticky means subscribers that register later still receive it.
                        override fun onSuccess(response: String) {
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    val jsonObject = JSONObject(response)
                                    val success = jsonObject.optBoolean("success")
                                    val msg: String = jsonObject.optString("msg")
                                    if (success) {
                                        ToastUtil.showShort(applicationContext, msg)
                                        finish()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            dimissMdDialog(true)
                            EventBus.getDefault()
                                .postSticky(BooleanSignalEvent(true, topicID))
                        }

                        override fun onStart() {

                        }

                        // On failure the dialog closes and a fixed message is shown. The activity
                        // stays open so the draft is kept.
                        override fun onError(errMsg: String) {
                            dimissMdDialog(true)
                            ToastUtil.showShort(
                                applicationContext,
                                "您新建的话题内容提交失败，请稍后等待"
                            )
                        }
                    })
            }
            return
        } else {
            ToastUtil.showShort(applicationContext, resources.getString(R.string.please_login))
            return
        }
    }

    /**
     * Media from the last PictureSelector result. It is fed back through selectionMedia so earlier
     * choices show as selected, and onDiscussDelete trims it by the same position as the path
     * list.
     */
    var selectList: ArrayList<LocalMedia> = ArrayList<LocalMedia>()

    /**
     * Request 188 comes from PictureSelector, and request 200 comes from AlbumActivity and from
     * the image viewer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == 188) {
            if (data != null) {
                selectList = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>

                if (discussImagesList != null) {
                    // The selection replaces the list instead of being added to it, because the
                    // picker was preloaded with the earlier choices. The original path is stored;
                    // compressPath and cutPath are only logged.
                    discussImagesList!!.clear()
                    for (index in 0 until selectList!!.size) {
                        Logger.error(
                            "onActivityResult",
                            "压缩---->" + selectList!![index].compressPath
                        )
                        Logger.info(
                            "onActivityResult",
                            "原图---->" + selectList!![index].path
                        )
                        Logger.info(
                            "onActivityResult",
                            "裁剪---->" + selectList!![index].cutPath
                        )
                        discussImagesList!!.add(selectList!![index].path)

                    }
                    // For example, 3 picks give [p1, p2, p3, marker], while 9 picks leave no
                    // marker and so no add tile.
                    if (discussImagesList!!.size < 9 && discussImagesList!![discussImagesList!!.size - 1] != "show_add_new_image_btn") {
                        discussImagesList!!.add("show_add_new_image_btn")
                    }

                    topicPublishAdapter?.setData(discussImagesList)
                    topicPublishAdapter?.notifyDataSetChanged()
                }
            }
        } else if (requestCode == 188) {
            if (discussImagesList.size == 0) {
                discussImagesList!!.add("show_add_new_image_btn")
            }

            topicPublishAdapter?.setData(discussImagesList)
            topicPublishAdapter?.notifyDataSetChanged()
        } else if (requestCode == 200) {
            if (data != null) {
                // The list is replaced by the returned "dataList" object. setData afterwards
                // points the adapter at this new object.
                discussImagesList = data.extras?.getSerializable("dataList") as ArrayList<String>
                if (discussImagesList != null && discussImagesList!!.size > 0) {
                    // The marker rule matches request 188: it is appended when fewer than nine
                    // entries remain and the last entry is not already the marker.
                    if (discussImagesList!!.size < 9 && discussImagesList!![discussImagesList!!.size - 1] != "show_add_new_image_btn") {
                        discussImagesList!!.add("show_add_new_image_btn")
                    }
                } else if (discussImagesList.size == 0) {
                    discussImagesList!!.add("show_add_new_image_btn")
                }

                topicPublishAdapter?.setData(discussImagesList)
                topicPublishAdapter?.notifyDataSetChanged()
            } else {
                // With no data, the marker is restored if it is missing. For example, [p1, p2]
                // becomes [p1, p2, marker]. lastOrNull keeps an empty list from throwing and then
                // adds the marker.
                if (discussImagesList.size < 9 && discussImagesList.lastOrNull() != "show_add_new_image_btn") {
                    discussImagesList.add("show_add_new_image_btn")
                }
                topicPublishAdapter?.setData(discussImagesList)
                topicPublishAdapter?.notifyDataSetChanged()
            }
        }

    }

    //压缩 开始
    override fun onStartCompressImages() {
        // First stage of a publish with pictures; the dialog is built or reused here.
        showMdDialog("准备压缩图片")
        Logger.info("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages")
    }

    //压缩 进度
    override fun onCompressImagesProgress(Progress: Int) {
        Logger.info(
            "onCompressImagesProgress",
            "onCompressImagesProgress-onCompressImagesProgress--progress:$Progress"
        )
        // Progress is posted to the UI thread, so the dialog text is updated on the main thread
        // whichever thread reports it.
        runOnUiThread { showMdDialog("正在压缩图片,压缩进度:$Progress%") }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (topicPublishImlK != null) {
            // Detaching lets the presenter drop this view once the activity is destroyed.
            topicPublishImlK?.detachView()
        }
    }

    override fun onDiscussDelete(position: Int) {

        // The path list and selectList are trimmed at the same position; selectList only when that
        // position exists there. For example, with 9 pictures and index 2 deleted, 8 remain and
        // the marker is appended, giving 9 entries again.
        discussImagesList!!.removeAt(position)
        if (selectList != null && position < selectList!!.size) {
            selectList!!.removeAt(position)
        }
        if (discussImagesList!!.size < 9 && discussImagesList?.get(discussImagesList!!.size - 1) != "show_add_new_image_btn") {
            discussImagesList!!.add("show_add_new_image_btn")
        }

        topicPublishAdapter?.setData(discussImagesList)
        topicPublishAdapter?.notifyDataSetChanged()
    }


    //评论图片压缩 结束
    override fun onEndCompressImages(imagesPaths: HashMap<String, String>?) {
        Logger.info(
            "ShowCommitDiscussDialogView",
            "ShowCommitDiscussDialogView-1234--onEndCompressImages:$imagesPaths"
        )
        if (compressUploadImagesPresenterIml != null) {
            // The compressed paths go straight to the upload step, which reports back through
            // onStartUploadedImages, onUploadImagesProgress and onEndUploadedImages.
            compressUploadImagesPresenterIml!!.uploadImages(imagesPaths)
        }

    }

    /*******************************Loading******************************/
    override fun showLoading() {

    }

    /**
     * The loading and error hooks of TopicDetailBaseView do nothing here. Progress and failures
     * are shown through showMdDialog and toasts instead.
     */
    override fun hideLoading() {
    }

    override fun showError(errorMsg: String) {
    }

    fun showException(errorMsg: String) {
    }

    override fun showNetError() {
    }

    override fun onStartUploadedImages() {

        // The upload stage reuses the same dialog with new text.
        showMdDialog("开始上传图片")

    }

    override fun onUploadImagesProgress(progress: Int) {
        runOnUiThread { showMdDialog("正在上传图片,上传进度:$progress%") }
    }

    //评论图片上传 结束
    override fun onEndUploadedImages(sortedMap: HashMap<String, String>?) {
        // The values of the upload map become the image list that is published. They are collected
        // in discussImagesList order, the order the user sees. A null map publishes the text with
        // no images.
        dimissMdDialog(true)
        val mStoryContentPath: MutableList<String> =
            ArrayList()
        if (sortedMap != null) {
            mStoryContentPath.addAll(PublishImagesPresenter.inPathOrder(sortedMap, discussImagesList))
        }
        // The dialog was closed just above and is reopened with the submit text. The response
        // callbacks in insertTopicDiscussContent close it again.
        runOnUiThread { showMdDialog("正在提交内容") }
        uid = if (accountInfo == null) {
            ""
        } else {
            val accountInfo: Account = getAccountInfo()
            accountInfo.getUid().toString()
        }
        // uid!! holds because uid received a non-null value just above.
        insertTopicDiscussContent(
            topicID!!,
            uid!!,
            (findViewById<View>(R.id.discuss_change_content_et) as TypefaceEditText).text.toString(),
            "0",
            mStoryContentPath as ArrayList<String>
        )
    }

    /**
     * Only logs the outcome of loading the upload parameters. Publishing does not wait for or
     * check this result.
     */
    class OssInitCallback internal constructor() :
        LoadCallback<Boolean?> {
        override fun onStart() {}
        override fun onSuccess(response: Boolean?) {
            Logger.info(
                TAG_LOG,
                TAG_LOG + "-UploadOSSService-initialized-onSuccess-" + response
            )
        }

        override fun onError(errMsg: Boolean?) {
            Logger.info(
                TAG_LOG,
                TAG_LOG + "-UploadOSSService-initialized-onFail-" + errMsg
            )
        }
    }

    //初始化oss
    private fun initOss() {
        // Requests the upload parameters through the shared OssUploader instance.
        OssUploader.getInstance().loadUploadParams(OssInitCallback())
    }

    /**
     * The screen sets its own title text in initViews.
     */
    override fun hasToolbarTitle(): Boolean {
        return false
    }

    override fun getToolbarTitleText(): String? {
        return null
    }

    /**
     * A single dialog is built, shown and reused. Later calls update the text and show it, and
     * dimissMdDialog hides that same instance.
     */
    fun showMdDialog(content: String) {
        // The first call builds an indeterminate progress dialog (progress(true, 0)) that the user
        // cannot cancel. Later calls only change the text and show the same instance again, so the
        // compress, upload and submit stages share one dialog.
        if (materialDialog == null) {
            val builder = MaterialDialog.Builder(mContext)
            builder.content(content)
            builder.cancelable(false)
            builder.widgetColor(dialogColor)
            builder.progress(true, 0)
            builder.typeface(ReaderApplication.getInstace().typeface, ReaderApplication.getInstace().typeface)
            materialDialog = builder.show()
        } else {
            materialDialog!!.setContent(content)
            if (materialDialog != null) {
                materialDialog?.show()
            }
        }
    }

    /**
     * A position past the end falls back to the last entry. For example, size 3 and position 5
     * read index 2.
     */
    override fun onItemClick(position: Int) {
        var imagePath = ""
        imagePath = if (position >= discussImagesList!!.size) {
            discussImagesList!!.get(discussImagesList!!.size - 1)
        } else {
            discussImagesList!!.get(position)
        }
        // An empty path ends the tap here.
        if (StringUtils.isEmpty(imagePath)) return
        if (!StringUtils.isEmpty(imagePath)) {
            // Both storage branches ask for the same permissions. They differ only in where a tap
            // on the marker tile leads: PictureSelector here, AlbumActivity in the other branch.
            if (StorageUtil.isScopedStorage()) {
                checkPermissions(
                    object : PermissionActivity.PermissionCallback {
                        override fun onGranted() {
                            //编辑图片。 选择图片有按钮可以进入相册
                            if (imagePath.contains("show_add_new_image_btn") && discussImagesList!!.contains(
                                    "show_add_new_image_btn"
                                )
                            ) {
                                if (StorageUtil.isScopedStorage()) {
                                    val selectionModel = PictureSelector.create(this@TopicPublishActivityK).openGallery(PictureMimeType.ofImage())
                                    selectionModel.theme(R.style.picture_default_style)
                                    selectionModel.maxSelectNum(9)
                                    selectionModel.minSelectNum(1)
                                    selectionModel.imageSpanCount(4)
                                    selectionModel.selectionMode(2)
                                    selectionModel.previewImage(true)
                                    selectionModel.previewVideo(true)
                                    selectionModel.enablePreviewAudio(true)
                                    selectionModel.isCamera(true)
                                    selectionModel.imageFormat(".JPEG")
                                    selectionModel.setOutputCameraPath(StorageUtil.getStoragePath(mContext))
                                    selectionModel.enableCrop(false)
                                    selectionModel.compress(false)
                                    selectionModel.compressSavePath(StorageUtil.getStoragePath(mContext))
                                    selectionModel.sizeMultiplier(0.5f)
                                    selectionModel.glideOverride(160, 160)
                                    selectionModel.withAspectRatio(3, 2)
                                    selectionModel.hideBottomControls(false)
                                    selectionModel.isGif(false)
                                    selectionModel.freeStyleCropEnabled(true)
                                    selectionModel.circleDimmedLayer(false)
                                    selectionModel.showCropFrame(true)
                                    selectionModel.showCropGrid(true)
                                    selectionModel.openClickSound(false)
                                    selectionModel.selectionMedia(selectList)
                                    selectionModel.previewEggs(false)
                                    selectionModel.cropCompressQuality(100)
                                    selectionModel.cropWH(400, 400)
                                    selectionModel.rotateEnabled(true)
                                    selectionModel.scaleEnabled(true)
                                    selectionModel.forResult(188)
                                } else {
                                    discussImagesList.removeAt(discussImagesList!!.size - 1)
                                    val aintent = Intent(
                                        mContext,
                                        AlbumActivity::class.java
                                    )
                                    val bundle = Bundle()
                                    bundle.putStringArrayList("dataList", discussImagesList)
                                    bundle.putString("activityType", "LivingAddContentActivity")
                                    bundle.putString("whoCalled", "picture")
                                    bundle.putInt("modifyPosition", -1)
                                    bundle.putInt("selectedImgNum", 9)
                                    bundle.putBoolean("isAddChangeSingleImage", false)
                                    aintent.putExtras(bundle)
                                    startActivityForResult(
                                        aintent,
                                        200
                                    )
                                }
                            } else {
                                // Tapping a real picture opens the viewer with a copy of the list
                                // without its trailing marker.
                                scanList!!.clear()
                                if (discussImagesList!!.size > 0) {
                                    //把去掉加号的集合传入
                                    if (discussImagesList!![discussImagesList!!.size - 1] != "show_add_new_image_btn") {
                                        for (i in 0 until discussImagesList!!.size) {
                                            scanList!!.add(discussImagesList!![i])
                                        }
                                    } else {
                                        // This range copies every entry but the last. For example,
                                        // [a, b, marker] has size 3, so j runs over 0..1 and
                                        // copies a and b.
                                        for (j in 0..discussImagesList!!.size - 1 - 1) {
                                            scanList!!.add(discussImagesList!![j])
                                        }
                                    }
                                }
                                val intent = Intent(
                                    mContext,
                                    TopicDiscussImageShowActivity::class.java
                                )
                                val bundle = Bundle()
                                bundle.putStringArrayList("topic_discuss_images_list", scanList)
                                // The marker is always last here, so the tapped position is also
                                // that picture's index in scanList.
                                bundle.putInt("current_image_positon", position)
                                // Deleting is allowed in the viewer. It shares request code 200
                                // with the album, so onActivityResult handles its result the same
                                // way.
                                bundle.putBoolean("isDelete", true)
                                intent.putExtras(bundle)
                                startActivityForResult(
                                    intent,
                                    200
                                )
                            }
                        }

                        override fun onDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_camera_rationale))
                        }
                    }, resources.getString(R.string.permission_camera_rationale),
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                // Without scoped storage, tapping the marker opens AlbumActivity with the marker
                // removed from the list it sends.
                checkPermissions(
                    object : PermissionActivity.PermissionCallback {
                        override fun onGranted() {
                            //编辑图片。 选择图片有按钮可以进入相册
                            if (imagePath.contains("show_add_new_image_btn") && discussImagesList!!.contains(
                                    "show_add_new_image_btn"
                                )
                            ) {
                                discussImagesList.removeAt(discussImagesList!!.size - 1)
                                val aintent = Intent(
                                    mContext,
                                    AlbumActivity::class.java
                                )
                                val bundle = Bundle()
                                bundle.putStringArrayList("dataList", discussImagesList)
                                bundle.putString("activityType", "LivingAddContentActivity")
                                bundle.putString("whoCalled", "picture")
                                bundle.putInt("modifyPosition", -1)
                                bundle.putInt("selectedImgNum", 9)
                                bundle.putBoolean("isAddChangeSingleImage", false)
                                aintent.putExtras(bundle)
                                startActivityForResult(
                                    aintent,
                                    200
                                )
                            } else {
                                // This copy is built the same way as in the scoped branch: every
                                // entry except a trailing marker.
                                scanList!!.clear()
                                if (discussImagesList!!.size > 0) {
                                    //把去掉加号的集合传入
                                    if (discussImagesList!![discussImagesList!!.size - 1] != "show_add_new_image_btn") {
                                        for (i in 0 until discussImagesList!!.size) {
                                            scanList!!.add(discussImagesList!![i])
                                        }
                                    } else {
                                        for (j in 0..discussImagesList!!.size - 1 - 1) {
                                            scanList!!.add(discussImagesList!![j])
                                        }
                                    }
                                }
                                val intent = Intent(
                                    mContext,
                                    TopicDiscussImageShowActivity::class.java
                                )
                                val bundle = Bundle()
                                bundle.putStringArrayList("topic_discuss_images_list", scanList)
                                bundle.putInt("current_image_positon", position)
                                bundle.putBoolean("isDelete", true)
                                intent.putExtras(bundle)
                                startActivityForResult(
                                    intent,
                                    200
                                )
                            }
                        }

                        override fun onDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_camera_rationale))
                        }
                    }, resources.getString(R.string.permission_camera_rationale),
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed and goes through checkBack, so a draft is never lost
            // without confirmation.
            checkBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }
}
