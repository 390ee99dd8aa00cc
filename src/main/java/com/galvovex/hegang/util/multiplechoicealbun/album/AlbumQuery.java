/*
 * Reads images from the external MediaStore image table and groups them into albums by bucket id.
 * queryAlbums opens a cursor through queryImages, hands it to collectAlbums, then closes it. The
 * two path queries list file paths either for every image or for one bucket. Every query uses the
 * same projection and sorts newest first by date added.
 */
package com.galvovex.hegang.util.multiplechoicealbun.album;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 相册查询
 */
public class AlbumQuery {
	/**
	 * 需要查询的图片列
	 */
	public static final String[] projection = new String[]{
			MediaStore.Images.Media._ID,
			MediaStore.Images.Media.MINI_THUMB_MAGIC,
			MediaStore.Images.Media.DATA,
			MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
			MediaStore.Images.ImageColumns.BUCKET_ID,
	};
	/**
	 * 图片Uri
	 */
	public static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

	/**
	 * 查询相册
	 * 
	 * @param context
	 *            上下文环境
	 * @return 相册列表
	 */
	public static List<AlbumInfo> queryAlbums(Context context) {
		// Stays null when context is null, so callers get null rather than an empty list.
		ArrayList<AlbumInfo> albums = null;
		if (context != null) {
			albums = new ArrayList<AlbumInfo>();
			// The all-albums entry is added before any bucket, so it is always at index 0.
			albums.add(AlbumInfo.createAllAlbum(context));
			Cursor imagesCursor = queryImages(context, imageUri);
			if (imagesCursor != null) {
				collectAlbums(imagesCursor, albums);
				// Closed here because queryImages leaves ownership of the cursor with its caller.
				imagesCursor.close();
			}
		}
		return albums;
	}

	/**
	 * 查询所有图片路径
	 */
	public static ArrayList<String> queryAllImagePaths(Activity activity) {
		ArrayList<String> imagePaths = new ArrayList<String>();
		// managedQuery ties the cursor to the activity. stopManagingCursor detaches it before the
		// explicit close, so the activity does not later act on a closed cursor.
		Cursor imageCursor = activity.managedQuery(imageUri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
		for (int i = 0; i < imageCursor.getCount(); i++) {
			imageCursor.moveToPosition(i);
			int dataColumn = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			imagePaths.add(imageCursor.getString(dataColumn));
		}
		activity.stopManagingCursor(imageCursor);
		imageCursor.close();
		return imagePaths;
	}

	/**
	 * 根据相册Id查询图片路径
	 */
	public static ArrayList<String> queryImagePathsInBucket(Activity activity, String bucketId) {
		ArrayList<String> imagePaths = new ArrayList<String>();
		// The bucket id is passed as a selection argument rather than spliced into the SQL, so
		// only that bucket's rows come back.
		Cursor imageCursor = activity.managedQuery(imageUri, projection, MediaStore.Images.ImageColumns.BUCKET_ID + " = ?", new String[]{bucketId}, MediaStore.Images.Media.DATE_ADDED + " desc");
		for (int i = 0; i < imageCursor.getCount(); i++) {
			imageCursor.moveToPosition(i);
			int dataColumn = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			imagePaths.add(imageCursor.getString(dataColumn));
		}
		activity.stopManagingCursor(imageCursor);
		imageCursor.close();
		return imagePaths;
	}

	/**
	 * 遍历所有的相册并存入列表
	 * 
	 * @param cursor
	 * @param albums
	 */
	public static void collectAlbums(Cursor cursor, ArrayList<AlbumInfo> albums) {
		// Holds the bucket ids already seen. HashSet.add returns false for a duplicate, so each
		// bucket becomes one album, named from its first row in date order. For example, rows with
		// ids A, B, A give albums A and B.
		HashSet<String> albumIds = new HashSet<String>();
		int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
		int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
		if (cursor.moveToFirst()) {
			do {
				try {
					String bucketId = cursor.getString(bucketIdColumn);
					boolean isAdded = albumIds.add(bucketId);
					if (isAdded) {
						String bucketName = cursor.getString(bucketNameColumn);
						AlbumInfo album = new AlbumInfo(bucketId, bucketName);
						albums.add(album);
					}
				} catch (Exception e) {
					// A row that fails to read is logged and skipped, and the loop moves on.
					e.printStackTrace();
				}
			} while (cursor.moveToNext());
		}
	}

	/**
	 * 从手机上下文环境中查询图片
	 * 
	 * @param context
	 *            上下文环境
	 * @param uri
	 *            Uri
	 * @return 返回图片的Cursor
	 */
	public static Cursor queryImages(Context context, Uri uri) {
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
		return cursor;
	}
}
