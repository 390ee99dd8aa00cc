// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector; JitPack library, not served by Maven
// Central): the members the app calls. Picking hands on to the platform: the gallery is ACTION_GET_CONTENT, the camera
// MediaStore's capture intent; the answer comes back to the caller's onActivityResult under its own request code, and
// obtainMultipleResult makes of it what the library hands back for the options of that start (PictureSelectionModel):
// the camera's file, and with enableCrop each picture's crop (the picture itself, written to the library's crop path).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The extra holding the picked media (as PictureConfig.EXTRA_RESULT_SELECTION). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /** The media picked: the list a picker put under EXTRA_RESULT_SELECTION, else the platform picker's uris (or the
     *  camera's file), each with its crop when the start asked for one. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        Serializable list = data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        if (list instanceof List) return (List<LocalMedia>) list;
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) result.add(media(clip.getItemAt(i).getUri()));
        if (clip == null && data.getData() != null) result.add(media(data.getData()));
        PictureSelectionModel options = PictureSelectionModel.last;
        if (options == null) return result;
        if (result.isEmpty() && options.cameraFile != null && options.cameraFile.length() > 0) {
            LocalMedia shot = new LocalMedia();
            shot.setPath(options.cameraFile.getPath());
            result.add(shot);
        }
        if (options.enableCrop && options.mimeType != PictureMimeType.ofVideo()) for (LocalMedia m : result) crop(options.selector.activity, m);
        return result;
    }

    /** The crop the library's crop screen would write, untouched: the picture copied to the app's cache. */
    private static void crop(Activity activity, LocalMedia m) {
        String path = m.getPath(), name = path.substring(path.lastIndexOf('/') + 1);
        File cut = new File(activity.getCacheDir(), System.currentTimeMillis() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg"));
        Uri from = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        try (InputStream in = activity.getContentResolver().openInputStream(from); OutputStream out = new FileOutputStream(cut)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            m.setCutPath(cut.getPath());
        } catch (Exception e) {
            Log.w("PictureSelector", "crop of " + path, e);
        }
    }

    private static LocalMedia media(Uri uri) {
        LocalMedia m = new LocalMedia();
        m.setPath("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        return m;
    }
}
