// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector; JitPack library, not served by Maven
// Central): the members the app calls. Picking hands on to the platform: the gallery is ACTION_GET_CONTENT, the camera
// MediaStore's capture intent; the answer comes back to the caller's onActivityResult under its own request code, and
// obtainMultipleResult makes of it what the library hands back for the options of that start (PictureSelectionModel):
// a readable file for each pick (a copy in the app's cache where the pick is no file), the camera's file, and with
// enableCrop each picture's crop as the options ask, written to the app's cache; in multiple mode after the selection
// handed in (selectionMedia), up to maxSelectNum, as the library answers the whole selection.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
     *  camera's file, as the camera screen answers), each with its crop when the start asked for one, following the
     *  selection handed in unless the mode is single, up to maxSelectNum. */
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
        if (options.enableCrop && options.mimeType != PictureMimeType.ofVideo()) for (LocalMedia m : result) crop(options, m);
        if (options.selectionMode == 1) return result;
        List<LocalMedia> all = new ArrayList<>(options.selected);
        for (LocalMedia m : result) if (all.size() < options.maxSelectNum) all.add(m);
        return all;
    }

    /** The crop the library's crop screen writes for the options: the centre at the aspect ratio asked (else the whole
     *  picture), scaled to fit cropWH where asked, written to the app's cache under the picture's type at the crop quality. */
    private static void crop(PictureSelectionModel o, LocalMedia m) {
        // The crop is made here without any screen, always from the centre, whereas
        // PictureSelector lets the user set it on uCrop's crop screen.
        try {
            Bitmap b = BitmapFactory.decodeFile(m.getPath());
            int w = b.getWidth(), h = b.getHeight(), x = o.aspectX > 0 ? o.aspectX : w, y = o.aspectY > 0 ? o.aspectY : h;
            int cw = Math.min(w, h * x / y), ch = Math.min(h, w * y / x);
            b = Bitmap.createBitmap(b, (w - cw) / 2, (h - ch) / 2, cw, ch);
            float scale = o.cropW > 0 && o.cropH > 0 ? Math.min(o.cropW / (float) x, o.cropH / (float) y) : 0;
            if (scale > 0) b = Bitmap.createScaledBitmap(b, Math.round(x * scale), Math.round(y * scale), true);
            String name = new File(m.getPath()).getName(), type = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            File cut = File.createTempFile("crop", type, o.selector.activity.getCacheDir());
            try (OutputStream out = new FileOutputStream(cut)) {
                b.compress(type.equalsIgnoreCase(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, o.cropQuality, out);
            }
            m.setCutPath(cut.getPath());
        } catch (Exception e) {
            Log.w("PictureSelector", "crop of " + m.getPath(), e);
        }
    }

    /** A pick as the library hands it on: a file's path, else the path of its copy in the app's cache. */
    private static LocalMedia media(Uri uri) {
        LocalMedia m = new LocalMedia();
        m.setPath("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        if ("file".equals(uri.getScheme())) return m;
        PictureSelectionModel o = PictureSelectionModel.last;
        Activity activity = o.selector.activity;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            File copy = File.createTempFile("pick", o.mimeType == PictureMimeType.ofVideo() ? ".mp4" : ".jpg", activity.getCacheDir());
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            m.setPath(copy.getPath());
        } catch (Exception e) {
            Log.w("PictureSelector", "copy of " + uri, e);
        }
        return m;
    }
}
