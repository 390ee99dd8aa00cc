/*
 * Supplies cells for a grid of attached media, showing either a picture path from dataList or, in
 * video mode, the thumbnail at the same index in videoThumbnailPaths. getView chooses the source
 * per cell and shows a fixed add-picture icon for paths containing "default". It loads web URLs
 * and local paths with no URI scheme through Glide, and falls back to a placeholder for other
 * schemes. The video branch runs only when mediaType is "video" and a thumbnail exists for that
 * position; the placeholder is rebuilt there on each bind.
 */
package com.galvovex.hegang.common.multiplechoicealbun.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;
import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> dataList;
    private ArrayList<String> videoThumbnailPaths;//视频缩略图路径
    /**
     * The application context cast to ThemeData; a non-empty placeholderImg lets a placeholder
     * file under AppPaths.rootDir be used.
     */
    private ThemeData themeData;
    private String mediaType;
    /**
     * One drawable shared by all cells: the video branch reassigns it each bind, and the picture
     * branch reads whatever value was set last.
     */
    private Drawable placeHolderDrawable;


    public GridImageAdapter(Context context, ArrayList<String> dataList) {
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.dataList = dataList;
        // Starts as "picture", so getView takes the dataList branch unless mediaType becomes
        // "video".
        mediaType= "picture";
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
    public View getView(int position, View convertView, ViewGroup parent) {
        GridImageViewHolder holder = null;
        View rowView = convertView;
        if (rowView == null) {
            rowView = View.inflate(context, R.layout.baoliao_item_grid_img, null);
            holder = new GridImageViewHolder();
            holder.thumbnailView = (ImageView) rowView.findViewById(R.id.row_gridview_imageview);
            holder.videoFlagView = (ImageView) rowView.findViewById(R.id.row_video);
            rowView.setTag(holder);
        } else {
            holder = (GridImageViewHolder) rowView.getTag();
        }
        // A thumbnail is needed for this exact position: with 3 thumbnails, positions 0 to 2 take
        // the video branch and position 3 falls through to dataList.
        if (videoThumbnailPaths != null && videoThumbnailPaths.size() > 0 && videoThumbnailPaths.size()-1>=position && mediaType.equals("video")) {
            Logger.info("GridImageAdapter","GridImageAdapter-getView-dataList-"+dataList.toString());
            Logger.info("GridImageAdapter","GridImageAdapter-getView-videoThumbnails-"+videoThumbnailPaths.size()+" , "+position);

            // The file is checked and decoded again on every video cell bind, with the bundled
            // square drawable used when the theme or the file is missing.
            if (null!=themeData&&!StringUtils.isEmpty(themeData.placeholderImg)
                    && (new File(AppPaths.rootDir + "/bitmap_md11.png")).exists()) {
                placeHolderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png"));
            } else {
                placeHolderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_square);
            }

            // Entries containing "default" mark the add-picture slot, which gets a fixed icon and
            // no video flag.
            if (videoThumbnailPaths.get(position).contains("default")) {
                holder.thumbnailView.setImageResource(R.drawable.icon_addpic_unfocused);
            }else{
                String path =videoThumbnailPaths.get(position);
                if (!StringUtils.isEmpty(path)) {
                    // Web URLs go straight to Glide, with the placeholder shown while loading.
                    if (path.startsWith("http") || path.startsWith("https")) {

                        Glide.with(context) .load(path)
                                .centerCrop()
                                .placeholder(placeHolderDrawable)
                                .into(holder.thumbnailView);
                    } else{
                        if (TextUtils.isEmpty(Uri.parse(path).getScheme())) {

                            // DiskCacheStrategy.ALL keeps both the source and the cropped result
                            // on disk, while the picture branch below keeps only the decoded
                            // result.
                            Glide.with(context) .load("file://" + videoThumbnailPaths.get(position))
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(placeHolderDrawable)
                                    .into(holder.thumbnailView);
                        } else {
                            holder.thumbnailView.setImageDrawable(placeHolderDrawable);
                        }
                    }
                }
                // Shown for every non-default thumbnail cell, including one whose thumbnail path
                // is empty.
                holder.videoFlagView.setVisibility(View.VISIBLE);
            }
        } else {

            // Picture branch: routing follows the video branch, but an empty path also falls back
            // to the placeholder and the video flag is left as it was.
            if (dataList.get(position).contains("default")) {
                holder.thumbnailView.setImageResource(R.drawable.icon_addpic_unfocused);
            }else {
                if (position < dataList.size()){
                    String path0= dataList.get(position);
                    if (!StringUtils.isEmpty(path0)  ) {
                        if (path0.startsWith("http") || path0.startsWith("https")) {

                            Glide.with(context) .load(path0)
                                    .centerCrop()
                                    .placeholder(placeHolderDrawable)
                                    .into(holder.thumbnailView);
                        } else{
                            // Scheme-less paths load as local files; paths with any other scheme
                            // just show the placeholder.
                            if (TextUtils.isEmpty(Uri.parse(path0).getScheme())) {
                                Glide.with(context) .load("file://" + dataList.get(position))
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(placeHolderDrawable)
                                        .into(holder.thumbnailView);
                            } else {
                                holder.thumbnailView.setImageDrawable(placeHolderDrawable);
                            }
                        }
                    }else {
                        holder.thumbnailView.setImageDrawable(placeHolderDrawable);
                    }
                }

            }
        }

        return rowView;
    }

    static class GridImageViewHolder {
        ImageView thumbnailView;
        ImageView videoFlagView;
    }
}
