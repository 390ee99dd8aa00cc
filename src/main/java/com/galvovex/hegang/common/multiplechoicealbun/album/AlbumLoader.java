/*
 * Reads the external image MediaStore to build the album list and the lists of image paths.
 * loadAlbums queries every image newest first through queryImages and hands the cursor to
 * collectAlbums. collectAlbums adds one AlbumInfo per distinct bucket after the leading "all"
 * entry. loadImagePaths and loadAllImagePaths run their own queries, with or without a bucket
 * filter. All queries share PROJECTION and IMAGE_URI.
 */
package com.galvovex.hegang.common.multiplechoicealbun.album;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvovex.hegang.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 加载相册中的图片
 */
public class AlbumLoader {

    public static final String[] PROJECTION;
    public static final Uri IMAGE_URI;

    static {
        // The DATA column holds the file path and the two BUCKET columns drive album grouping, so
        // removing them breaks collectAlbums and both path loaders.
        PROJECTION = new String[] { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.MINI_THUMB_MAGIC, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.BUCKET_ID };
        IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * Returns null for a null context; otherwise the list starts with the "all" album, and when
     * the query gives no cursor that entry is the only one.
     */
    public static List<AlbumInfo> loadAlbums(Context context) {
        if (context != null) {
            Cursor cursor = null;
            ArrayList<AlbumInfo> albums;
            albums = new ArrayList<AlbumInfo>();
            albums.add(AlbumInfo.createAllAlbum(context));
            cursor = queryImages(context, IMAGE_URI);
            if(cursor!=null) {

              collectAlbums(cursor, albums);
              cursor.close();
            }
            return albums;
        }
        return null;
    }

    public static ArrayList<String> loadImagePaths(Activity activity, String albumID) {

        ArrayList<String> imagePathList = new ArrayList<String>();
        // The cursor is queried from the content resolver directly; it is closed explicitly
        // once the loop ends.
        Cursor mCursor = activity.getContentResolver().query(IMAGE_URI, PROJECTION, MediaStore.Images.Media.BUCKET_ID + " = ?",
        new String[] { albumID }, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");

        // Rows arrive newest first by DATE_ADDED; a row with an empty path or a file that no
        // longer exists is skipped, so the list can be shorter than the cursor count.
        for (int counter = 0; counter < mCursor.getCount(); counter++) {
            mCursor.moveToPosition(counter);
            String path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            if(!StringUtils.isEmpty(path)){
                if (new File(path).exists()) {
                    imagePathList.add(path);
                }
            }

        }
        mCursor.close();

        return imagePathList;
    }

    public static ArrayList<String> loadAllImagePaths(Activity activity) {

        ArrayList<String> imagePathList = new ArrayList<String>();
        Cursor mCursor = activity.getContentResolver().query(IMAGE_URI, PROJECTION, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");

        // Same filtering and order as loadImagePaths, but over every bucket.
        for (int counter = 0; counter < mCursor.getCount(); counter++) {
            mCursor.moveToPosition(counter);
            String path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            if(!StringUtils.isEmpty(path)){
                if (new File(path).exists()) {
                    imagePathList.add(path);
                }
            }

        }
        mCursor.close();

        return imagePathList;
    }

    public static void collectAlbums(Cursor cursor, ArrayList<AlbumInfo> albums) {

        // Holds the bucket ids already seen so each album appears once; as the cursor is sorted
        // newest first, albums follow their most recent image, e.g. rows in buckets A, B, A give
        // All, A, B.
        final Set<String> set = new HashSet<String>();
        final int albumIdIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
        final int albumNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        if (cursor.moveToFirst()) {
            do {
                // A row that fails to read is printed and skipped, and the loop goes on with the
                // next row.
                try {
                    final String albumId = cursor.getString(albumIdIndex);
                    if (set.add(albumId)) {
                        final String albumName = cursor.getString(albumNameIndex);
                        albums.add(new AlbumInfo(albumId, albumName));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            } while (cursor.moveToNext());
        }
    }

    public static Cursor queryImages(Context context, Uri imageUri) {
        return context.getContentResolver().query(imageUri, PROJECTION, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
    }

}
