/*
 * Minimal content provider over the priselib table, in which only insert and query touch the
 * database; delete and update report 0 rows, and getType gives no MIME type.
 */
package com.galvovex.hegang.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class PriseProvider extends ContentProvider {
	public static final Uri CONTENT_URI = Uri.parse("content://com.galvovex.hegang.provider.priseprovider/priselib");
	private ReaderDbHelper dbHelper;
	private SQLiteDatabase database;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		
		// The row id from insert is discarded, and the incoming URI is returned unchanged, with no
		// change notification.
		database.insert("priselib", null, values);  

	    return uri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new ReaderDbHelper(getContext());
		database = dbHelper.getWritableDatabase();
		return (database == null) ? false : true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
		// The URI and sortOrder are not used, so rows come back in whatever order SQLite chooses.
		Cursor cursor = database.query("priselib", projection, selection, selectionArgs, null, null, null);

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
