// Stand-in for PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib; JitPack library, not served by Maven
// Central): the builder the app calls. The look settings have no effect here; the media type, camera or gallery and the
// largest count decide the platform intent that forResult starts. As the library's config, the last one started is
// kept for the result: the camera's output file (the camera path, else the app's pictures folder) and whether and how
// pictures are cropped (aspect ratio, size, quality), and the selection handed in (selectionMedia), which a multiple-mode
// start answers ahead of the new picks. The camera answers through the library's own screen (CameraScreen).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    final PictureSelector selector;
    final int mimeType;
    private final boolean camera;
    int maxSelectNum = 9;
    /** The selection handed in, kept unless the mode is single (1), where a new pick replaces it. */
    List<LocalMedia> selected = new ArrayList<>();
    int selectionMode = 2;
    private String outputCameraPath;
    boolean enableCrop;
    int aspectX, aspectY, cropW, cropH, cropQuality = 90;
    /** The camera's output file of this start (null for the gallery). */
    File cameraFile;

    /** The selection started last, whose options its result takes (as the library's config). */
    static PictureSelectionModel last;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }
    public PictureSelectionModel theme(int styleId) { return this; }
    /**
     * Ignored here, so no least count is enforced, whereas PictureSelector holds the user to it
     * before the pick can be confirmed.
     */
    public PictureSelectionModel minSelectNum(int n) { return this; }
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }
    public PictureSelectionModel previewImage(boolean b) { return this; }
    public PictureSelectionModel previewVideo(boolean b) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean b) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel imageFormat(String suffix) { return this; }
    public PictureSelectionModel setOutputCameraPath(String path) { outputCameraPath = path; return this; }
    public PictureSelectionModel enableCrop(boolean b) { enableCrop = b; return this; }
    /**
     * Ignored here, so getCompressPath stays null, whereas PictureSelector with this set
     * compresses each picture and fills compressPath.
     */
    public PictureSelectionModel compress(boolean b) { return this; }
    public PictureSelectionModel compressSavePath(String path) { return this; }
    public PictureSelectionModel sizeMultiplier(float f) { return this; }
    public PictureSelectionModel glideOverride(int w, int h) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { aspectX = x; aspectY = y; return this; }
    public PictureSelectionModel hideBottomControls(boolean b) { return this; }
    public PictureSelectionModel isGif(boolean b) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }
    public PictureSelectionModel showCropFrame(boolean b) { return this; }
    public PictureSelectionModel showCropGrid(boolean b) { return this; }
    public PictureSelectionModel openClickSound(boolean b) { return this; }
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) { this.selected = new ArrayList<>(selected); return this; }
    public PictureSelectionModel previewEggs(boolean b) { return this; }
    public PictureSelectionModel cropCompressQuality(int q) { cropQuality = q; return this; }
    public PictureSelectionModel cropWH(int w, int h) { cropW = w; cropH = h; return this; }
    public PictureSelectionModel rotateEnabled(boolean b) { return this; }
    public PictureSelectionModel scaleEnabled(boolean b) { return this; }
    public PictureSelectionModel videoQuality(int q) { return this; }
    public PictureSelectionModel recordVideoSecond(int s) { return this; }

    public void forResult(int requestCode) {
        boolean video = mimeType == PictureMimeType.ofVideo();
        Intent intent;
        if (camera) {
            Context context = selector.activity;
            File dir = outputCameraPath == null || outputCameraPath.isEmpty()
                    ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : new File(outputCameraPath);
            dir.mkdirs();
            cameraFile = new File(dir, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType(video ? "video/*" : "image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        }
        last = this;
        if (camera) {
            FragmentManager fm = ((FragmentActivity) selector.activity).getSupportFragmentManager();
            Fragment screen = fm.findFragmentByTag(CameraScreen.TAG);
            if (screen == null) fm.beginTransaction().add(screen = new CameraScreen(), CameraScreen.TAG).commitNow();
            screen.startActivityForResult(intent, requestCode);
        } else if (selector.fragment != null) selector.fragment.startActivityForResult(intent, requestCode);
        else selector.activity.startActivityForResult(intent, requestCode);
    }

    /** The library's camera screen, headless: starts the camera and answers the caller always with an intent that
     *  carries the camera's file (the platform camera answers RESULT_OK with no intent when EXTRA_OUTPUT is set). */
    public static class CameraScreen extends Fragment {
        static final String TAG = "com.luck.picture.lib.CameraScreen";

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Intent answer = resultCode == Activity.RESULT_OK ? new Intent().setData(Uri.fromFile(last.cameraFile)) : data;
            if (last.selector.fragment != null) last.selector.fragment.onActivityResult(requestCode, resultCode, answer);
            else try {   // the caller's own onActivityResult, as the library's screen answers through the platform
                Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                result.setAccessible(true);
                result.invoke(last.selector.activity, requestCode, resultCode, answer);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
