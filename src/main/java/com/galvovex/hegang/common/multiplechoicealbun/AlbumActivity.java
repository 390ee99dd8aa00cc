/*
 * Shows the device's media in a grid, lets the user tick entries, and returns the ticked paths to
 * the calling screen. onCreate reads the extras, keeps only the pre-chosen paths whose files still
 * exist, and loads either the video paths or AlbumLoader's image paths. The grid adapter gets the
 * same selected list that the check listener edits, and that listener is where the count limit is
 * kept. The finish button packs a copy of that list into the result, plus saved first frames for a
 * video; the back button closes with no result.
 */
package com.galvovex.hegang.common.multiplechoicealbun;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.hegang.R;
import com.galvovex.hegang.common.multiplechoicealbun.adapter.AlbumGridViewAdapter;
import com.galvovex.hegang.common.multiplechoicealbun.album.AlbumLoader;
import com.galvovex.hegang.util.BitmapUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures (whoCalled "picture", up to selectedImgNum, default 9) or one video ("video")
 * from the device. The result carries mediaType, dataList (the chosen paths) and, for a video,
 * videoThumbnails (a picture of its first frame).
 */
public class AlbumActivity extends AppCompatActivity {

    /**
     * Paths ticked so far, in tick order. It is filled first from the dataList extra, then changed
     * only by the check listener, and read by finishWithResult.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private String mediaType;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // With no extras an empty Bundle is used, so every lookup below falls back to its default:
        // picture mode, a limit of 9, and nothing preselected.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        mediaType = "video".equals(extras.getString("whoCalled")) ? "video" : "picture";
        // A video pick is capped at 1 whatever selectedImgNum says. Any whoCalled other than
        // "video", including none, means pictures.
        maxCount = "video".equals(mediaType) ? 1 : extras.getInt("selectedImgNum", 9);
        ArrayList<String> given = extras.getStringArrayList("dataList");
        if (given != null) {
            for (String path : given) {
                // Preselected paths whose files no longer exist are dropped, so they are neither
                // counted against the limit nor returned.
                if (new File(path).exists()) {
                    selected.add(path);
                }
            }
        }
        ArrayList<String> paths = "video".equals(mediaType) ? loadVideoPaths() : AlbumLoader.loadAllImagePaths(this);
        AlbumGridViewAdapter adapter = new AlbumGridViewAdapter(this, this, paths, selected, false, 0, false);
        adapter.setOnItemCheckListener(new AlbumGridViewAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(CheckBox cb, int position, String path, boolean checked) {
                // Unchecking removes the path. Checking adds it only while fewer than maxCount are
                // held; otherwise the box is set back to unchecked. For example, with maxCount 9
                // and 9 held, a tenth tick is undone and the list stays at 9.
                if (!checked) {
                    selected.remove(path);
                } else if (selected.size() < maxCount) {
                    selected.add(path);
                } else {
                    cb.setChecked(false);
                }
            }

            @Override
            public void onItemClicked(CheckBox cb, int position, String path, boolean checked) {
            }
        });
        ((GridView) findViewById(R.id.album_grid)).setAdapter(adapter);
        // Back closes without setResult, so the caller gets RESULT_CANCELED and no data.
        findViewById(R.id.album_back).setOnClickListener(v -> finish());
        findViewById(R.id.album_finish).setOnClickListener(v -> finishWithResult());
    }

    private ArrayList<String> loadVideoPaths() {
        ArrayList<String> paths = new ArrayList<>();
        // Asks MediaStore for only the file path column, newest first by date added. A null cursor
        // gives an empty list.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file is gone, are skipped.
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
            cursor.close();
        }
        return paths;
    }

    private void finishWithResult() {
        Bundle bundle = new Bundle();
        bundle.putString("mediaType", mediaType);
        // A copy is put in, so the result does not change if selected does afterwards.
        bundle.putSerializable("dataList", new ArrayList<>(selected));
        if ("video".equals(mediaType)) {
            ArrayList<String> thumbnails = new ArrayList<>();
            for (String path : selected) {
                // A video whose first frame cannot be read is left out of videoThumbnails, so that
                // list can be shorter than dataList.
                Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                if (frame != null) {
                    // The frame is saved with quality 80 under a name built from the video's file
                    // name, so clip.mp4 gives thumb_clip.mp4.jpg. The result lists it as
                    // BitmapUtils.tempDir, a slash, then that name.
                    String name = "thumb_" + new File(path).getName() + ".jpg";
                    BitmapUtils.saveBitmap(frame, name, 80);
                    thumbnails.add(BitmapUtils.tempDir + "/" + name);
                }
            }
            bundle.putSerializable("videoThumbnails", thumbnails);
        }
        setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
