/*
 * Keeps the grid of image paths for a post. imagePaths holds the chosen paths, with a
 * "camera_default" placeholder appended while there are fewer than 9 entries, and the adapter
 * displays that same list. onCreate seeds it from the "path" and "dataList" extras. Results from
 * the camera (100), the gallery (200) and the delete screen (300) edit the list and call
 * notifyDataSetChanged. Tapping a cell opens ImageDelActivity with its position and path, and the
 * publish listener joins the real paths into a toast.
 */
package com.galvovex.hegang.util.multiplechoicealbun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.hegang.R;
import com.galvovex.hegang.util.multiplechoicealbun.adapter.ImageGridAdapter;
import com.galvovex.hegang.util.multiplechoicealbun.bitmap.BitmapHelper;
import com.galvovex.hegang.util.multiplechoicealbun.bitmap.ImageSaver;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;

public class AlbumEditActivity extends AppCompatActivity {
    private EditText editText;
    private GridView gridView;

    private ImageGridAdapter adapter;
    private Context context;

    /**
     * This same list object is handed to ImageGridAdapter, so every change must be followed by
     * notifyDataSetChanged for the grid to redraw.
     */
    private ArrayList<String> imagePaths;
    /**
     * Holds the most recent "dataList" extra, whether from the starting intent or from a gallery
     * result.
     */
    private ArrayList<String> selectedData;

    private Uri cameraUri;

    private OnClickListener onBackClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    public AlbumEditActivity() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results skip all list changes but still reach the super call at the end.
        if (resultCode == Activity.RESULT_OK) {// 判断是否成功返回
            switch (requestCode) {
                case 100:
                    // 相机下保存bitmap
                    String status = Environment.getExternalStorageState();
                    if (status.equals(Environment.MEDIA_MOUNTED)) {//确认SD是否装载上
                        // The camera photo is decoded with a 400 by 400 target and saved under the
                        // current time in milliseconds as its name.
                        Bitmap bitmap = BitmapHelper.decodeSampledUri(AlbumEditActivity.this, cameraUri, 400, 400);
                        String url = ImageSaver.saveBitmap(bitmap, "" + System.currentTimeMillis());
                        for (int i = 0; i < imagePaths.size(); i++) {
                            // Removes the placeholder wherever it sits.
                            if (imagePaths.get(i).contains("default"))
                                imagePaths.remove(i);
                        }
                        imagePaths.add(url);
                        // e.g. 7 images plus the placeholder: the placeholder is removed and the
                        // photo added (8), then a new placeholder makes 9; with 8 images the new
                        // photo makes 9 and no placeholder is added.
                        if (imagePaths.size() < 9)
                            imagePaths.add("camera_default");
                        adapter.notifyDataSetChanged();
                    } else {
                        // Returning here also skips the super call when external storage is not
                        // mounted.
                        return;
                    }
                    break;
                // Gallery result: any existing placeholder is taken off, then the selected paths are
                // appended after whatever is already there.
                case 200:
                    Bundle bundle = data.getExtras();
                    selectedData = (ArrayList<String>) bundle.getSerializable("dataList");
                    if (selectedData != null) {
                        // remove(Object) takes out only the first "camera_default" entry.
                        imagePaths.remove("camera_default");
                        for (int i = 0; i < selectedData.size(); i++) {
                            String realPath = selectedData.get(i);
                            imagePaths.add(realPath);
                        }
                        if (imagePaths.size() < 9)
                            imagePaths.add("camera_default");
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 300:
                    try {
                        // A missing extra gives -1, and remove then throws
                        // IndexOutOfBoundsException, which the catch logs while the list stays
                        // unchanged.
                        int postion = data.getIntExtra("position", -1);
                        imagePaths.remove(postion);
                        if (imagePaths.size() < 9) {
                            // A placeholder is appended, then every "default" entry before the
                            // last index is removed. For example, [a, b, camera_default] with
                            // position 0 becomes [b, camera_default, camera_default] and then [b,
                            // camera_default].
                            imagePaths.add(imagePaths.size(), "camera_default");
                            for (int i = 0; i < imagePaths.size(); i++) {
                                if (imagePaths.get(i).contains("default") && i < imagePaths.size() - 1)
                                    imagePaths.remove(i);//如果有两张default只删除前面的那个
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // Case 300 falls through to here, which only breaks.
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        // The list must exist before initGrid, which adds the first placeholder and passes the
        // list to the adapter.
        imagePaths = new ArrayList<>();
        initGrid();
        initListeners();
        editText.getText().toString();

        Bundle bundle = getIntent().getExtras();
        String path = bundle.getString("path");
        selectedData = (ArrayList<String>) bundle.getSerializable("dataList");
        // With only a path extra the list becomes camera_default, the path, camera_default, since
        // the placeholder added by initGrid is not removed first.
        if (path != null) {
            imagePaths.add(path);
            if (imagePaths.size() < 9)
                imagePaths.add("camera_default");
            adapter.notifyDataSetChanged();
        }
        if (selectedData != null) {
            for (int i = 0; i < selectedData.size(); i++) {
                String realPath = selectedData.get(i);
                imagePaths.add(realPath);
            }
            if (imagePaths.size() < 9)
                imagePaths.add("camera_default");
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The grid starts with a single placeholder entry.
     */
    private void initGrid() {
        imagePaths.add("camera_default");
        adapter = new ImageGridAdapter(this, imagePaths);
        gridView.setAdapter(adapter);
    }

    private void initListeners() {
        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a placeholder in the last cell does nothing unless the list holds 10
                // entries. Every other tap, including one on a placeholder elsewhere, opens the
                // delete screen with request code 300.
                if (imagePaths.get(position).contains("default")) {
                    if (position == imagePaths.size() - 1) {
                        if (imagePaths.size() - 1 != 9) {
                            return;
                        }
                    }
                }
                Intent intent = new Intent(AlbumEditActivity.this, ImageDelActivity.class);
                intent.putExtra("position", position);//传当前的位置
                intent.putExtra("path", imagePaths.get(position));//传当前的图片路径
                startActivityForResult(intent, 300);
            }
        });
    }

    /**
     * A size of 1 means only the placeholder is present, so empty text with no images shows
     * not_content_upload. Otherwise the real paths are concatenated with no separator and shown in
     * a toast.
     */
    OnClickListener onPublishClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            StringBuilder consultPicture = new StringBuilder();
            if (TextUtils.isEmpty(editText.getText().toString()) && imagePaths.size() == 1) {
                ToastUtil.showShort(context, getString(R.string.not_content_upload));
                return;
            } else {
                for (int i = 0; i < imagePaths.size(); i++) {
                    String imagePath = imagePaths.get(i);
                    if (imagePath.contains("camera_default")) {
                        imagePath = imagePath.replace("camera_default", "");
                    }
                    if (!TextUtils.isEmpty(imagePath)) {
                        consultPicture.append(imagePath);
                    }
                }
                ToastUtil.showShort(context, consultPicture.toString());
            }
        }
    };
}
