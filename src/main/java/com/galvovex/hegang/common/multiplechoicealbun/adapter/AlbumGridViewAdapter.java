/*
 * Backs an album picker grid of media paths. One constructor can prepend a "show_camera" marker so
 * position 0 becomes a take-photo tile, while the other pairs each video path with a thumbnail
 * path by index. getView binds each cell, and when a selection list is set it ticks cells whose
 * path appears in it. Checkbox taps come to the adapter's own onClick, which reads the position
 * from the checkbox tag and reports to the listener that fits the mode. The camera and
 * single-choice callbacks are called with no null check, so their setters need to run before the
 * grid is tapped; updateData swaps the list and selection and redraws.
 */
package com.galvovex.hegang.common.multiplechoicealbun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.common.multiplechoicealbun.AlbumSingleShowActivity;
import com.galvovex.hegangCommon.util.Logger;

import java.util.ArrayList;

public class AlbumGridViewAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Paths shown in the grid, possibly led by the "show_camera" marker; adapter positions index
     * straight into it.
     */
    private ArrayList<String> dataList;
    private ArrayList<String> thumbnailPaths;//视频缩略图路径
    private Context context;
    private OnItemCheckListener itemCheckListener;
    private OnItemCheckWithPathListener itemCheckWithPathListener;
    private OnCameraClickListener cameraClickListener;
    /**
     * Paths currently chosen; while null, getView leaves each checkbox's checked state as it was.
     */
    private ArrayList<String> selectedPaths;
    /**
     * In single choice a selected cell's checkbox is disabled so it can't be unticked from the
     * grid, and checkbox taps go to onItemClicked instead of onItemChecked.
     */
    private boolean isSingleChoice;
    /**
     * Set only by the second constructor; while null, tapping a non-camera cell opens nothing.
     */
    private Activity activity;

    /**
     * Video mode: thumbnailPaths.get(i) is the thumbnail for videoDataList.get(i), with no camera
     * tile and no selection list.
     */
    public AlbumGridViewAdapter(Context context, ArrayList<String> videoDataList,  ArrayList<String> videoThumbnails,String type) {
        this.context = context;
        this.dataList=videoDataList;
        this.thumbnailPaths=videoThumbnails;
    }

    public AlbumGridViewAdapter(Activity activity, Context context, ArrayList<String> dataList,
                                ArrayList<String> selectPaths, boolean isSingleChoice,
                                int dbType, boolean addCamera) {
        this.activity=activity;
        this.context = context;
        this.selectedPaths = selectPaths;
        this.isSingleChoice = isSingleChoice;
        Logger.info("AlbumGridViewAdapter","AlbumGridViewAdapter-dataList-0-"+dataList);
        // The marker goes into a new list at index 0, so each real path shifts by one: photos [a,
        // b] become ["show_camera", a, b] and a sits at position 1, while the caller's own list is
        // left as it was.
        if (addCamera) {
            ArrayList<String> dataWithCamera = new ArrayList<>();
            dataWithCamera.add("show_camera");
            dataWithCamera.addAll(dataList);
            this.dataList = dataWithCamera;
        } else {
            this.dataList = dataList;
        }
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final AlbumViewHolder h;
        View rowView = convertView;
        if (convertView == null) {
            h = new AlbumViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.select_imageview, parent, false);
            h.imageView = (ImageView) rowView.findViewById(R.id.image_view);
            h.takePhotoLayout = rowView.findViewById(R.id.fl_album_take_photo);
            h.checkBox = (CheckBox) rowView.findViewById(R.id.select_pic_check);
            rowView.setTag(h);
        } else {
            h = (AlbumViewHolder) rowView.getTag();
        }
        // Past the end of the list the cell gets "camera_default", which contains "default" and so
        // gets the add-photo drawable below.
        final String itemPath = dataList != null && dataList.size() > position ? dataList.get(position) : "camera_default";

        // Paths containing "default" get the add-photo icon first, but as they don't contain
        // "show_camera" the Glide load in the else branch below still runs for them.
        if (itemPath.contains("default")) {
            h.imageView.setImageResource(R.drawable.addphoto_button_pressed);
        }
        // The camera tile hides image and checkbox and shows the take-photo layout, other cells do
        // the reverse; both states are set each time because a recycled view may come from either
        // kind of cell.
        if (itemPath.contains("show_camera")) {
            h.takePhotoLayout.setVisibility(View.VISIBLE);
            h.checkBox.setVisibility(View.GONE);
            h.imageView.setVisibility(View.GONE);
        } else {
            h.takePhotoLayout.setVisibility(View.GONE);
            h.checkBox.setVisibility(View.VISIBLE);
            h.imageView.setVisibility(View.VISIBLE);
            if (thumbnailPaths != null && thumbnailPaths.size() > 0) {
                Glide.with(context).load( "file://"+ thumbnailPaths.get(position))
                        .centerCrop().into(h.imageView);

            } else {

                Glide.with(context).load( "file://"+ itemPath)
                        .centerCrop().into(h.imageView);

            }
        }

        // The position rides on the checkbox tag so the shared onClick can tell which cell was
        // tapped; rebinding rewrites it, so recycled views never keep a stale position.
        h.checkBox.setTag(position);
        h.checkBox.setOnClickListener(this);
        // Check state is set whenever a selection list is given; an empty list clears it.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            // Single choice: a selected box is disabled so it stays ticked; in multi-choice it
            // stays enabled so it can be cleared.
            if (isSelected(itemPath)) {
                if (isSingleChoice) {
                    h.checkBox.setEnabled(false);
                } else {
                    h.checkBox.setEnabled(true);
                }
                h.checkBox.setChecked(true);
            } else {
                h.checkBox.setEnabled(true);
                h.checkBox.setChecked(false);
            }
        } else if (selectedPaths != null) {
            h.checkBox.setEnabled(true);
            h.checkBox.setChecked(false);
        }
        // A new listener is bound on each getView so it captures this cell's itemPath: the camera
        // tile calls the camera listener, other cells open AlbumSingleShowActivity with the path
        // in the bundle.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemPath.contains("show_camera")) {
                    cameraClickListener.onCameraClick();
                } else if (activity != null) {
                    Intent intent = new Intent(context, AlbumSingleShowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mediaPath", itemPath);
                    bundle.putString("mediaType", itemPath);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });
        return rowView;
    }

    @Override
    public void onClick(View v) {
        // Row views have their own listener, so only checkbox taps are handled here.
        if (!(v instanceof CheckBox)) {
            return;
        }
        CheckBox cb = (CheckBox) v;
        int position = (int) cb.getTag();
        // Single choice reports every tap, checked or not, through onItemClicked with the box's
        // new state.
        if (isSingleChoice) {
            itemCheckListener.onItemClicked(cb, position, dataList.get(position), cb.isChecked());
        } else {
            // In multi-choice the two callbacks are chosen by thumbnailPaths: the plain listener
            // fires only when there are no thumbnails, and the with-path listener only when a
            // thumbnail exists at the same index.
            if (dataList != null && itemCheckListener != null && position < dataList.size()  && thumbnailPaths==null) {
                itemCheckListener.onItemChecked(cb, position, dataList.get(position), cb.isChecked());
            }
            if (dataList != null && itemCheckWithPathListener != null && position < dataList.size()  && thumbnailPaths!=null&&position < thumbnailPaths.size() ) {
                itemCheckWithPathListener.onItemChecked(cb, position, dataList.get(position), cb.isChecked(),thumbnailPaths.get(position));
            }
        }
    }

    public void setOnItemCheckListener(OnItemCheckListener l) {
        itemCheckListener = l;
    }

    public void setOnItemCheckWithPathListener(OnItemCheckWithPathListener l) {
        itemCheckWithPathListener = l;
    }

    public void setOnCameraClickListener(OnCameraClickListener l) {
        cameraClickListener = l;
    }

    /**
     * Uses the same camera-prepend rule as the constructor; thumbnailPaths is kept as is, so any
     * thumbnails must still match the new list index for index.
     */
    public void updateData(ArrayList<String> dataList, ArrayList<String> selectedImages, boolean addCamera) {
        if (addCamera) {
            ArrayList<String> dataWithCamera = new ArrayList<>();
            dataWithCamera.add("show_camera");
            dataWithCamera.addAll(dataList);
            this.dataList = dataWithCamera;
        } else {
            this.dataList = dataList;
        }
        this.selectedPaths = selectedImages;
        notifyDataSetChanged();
    }

    private class AlbumViewHolder {
        public ImageView imageView;
        public CheckBox checkBox;
        FrameLayout takePhotoLayout;
    }

    public interface OnItemCheckListener {
        public void onItemChecked(CheckBox cb, int position, String path, boolean checked);

        public void onItemClicked(CheckBox cb, int position, String path, boolean checked);
    }

    public interface OnItemCheckWithPathListener {
        public void onItemChecked(CheckBox cb, int position, String path, boolean checked,String videoThumbnailPath);

    }

    public interface OnCameraClickListener {
        public void onCameraClick();
    }

    /**
     * Linear scan using equals on each selected entry, so per cell the cost grows with the
     * selection size and entries are expected to be non-null.
     */
    private boolean isSelected(String path) {
        if (selectedPaths != null) {
            for (int i = 0; i < selectedPaths.size(); i++) {
                String selected = selectedPaths.get(i);
                if (selected.equals(path)) {
                    return true;
                }
            }
        }
        return false;
    }

}
