/*
 * Exposes the collectlib table of the local SQLite database as a content provider, addressed
 * either as the whole table or as one row by numeric id. A UriMatcher filled once in the static
 * block maps each incoming URI to one of those two codes, and each operation switches on that
 * code. onCreate opens one writable database that every later call shares. Delete, update and
 * successful inserts notify the content resolver so that observers of the affected URI reload.
 */
package com.galvovex.hegang.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class CollectProvider extends ContentProvider {
	public static final Uri CONTENT_URI = Uri.parse("content://com.galvovex.hegang.provider.collectprovider/collectlib");
	private ReaderDbHelper dbHelper;
	private SQLiteDatabase database;
	
	private static final int COLLECT_DIR = 1;
	private static final int COLLECT_ITEM = 2;
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI("com.galvovex.hegang.provider.collectprovider", "collectlib", COLLECT_DIR);
		URI_MATCHER.addURI("com.galvovex.hegang.provider.collectprovider", "collectlib/#", COLLECT_ITEM);
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		switch (URI_MATCHER.match(uri)) {
			case COLLECT_DIR:
				count = database.delete("collectlib", selection, selectionArgs);
				break;
			case COLLECT_ITEM:
				// For .../collectlib/5 the path segments are [collectlib, 5], so index 1 is the
				// row id, and a caller selection such as COLLECT_NEWSID=? becomes _id=5 AND
				// (COLLECT_NEWSID=?).
				String news = uri.getPathSegments().get(1);
				count = database.delete("collectlib", CollectColumns._ID + "=" + news + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		// Notifies on the requested URI even when no row was removed.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		switch (URI_MATCHER.match(uri)) {
			case COLLECT_DIR:
				return "vnd.android.cursor.dir/vnd.founder.collect";
			case COLLECT_ITEM:
				return "vnd.android.cursor.item/vnd.founder.collect";
			default:
				throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Rows can only be added through the table URI, because the database assigns the id.
		if (URI_MATCHER.match(uri) != COLLECT_DIR) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		ContentValues cv;
		// Works on a copy, so the defaults below leave the caller's values unchanged.
		if (values != null) {
			cv = new ContentValues(values);
		}
		else {
			cv = new ContentValues();
		}
		// Missing text columns default to empty strings, the time to this insert's clock in
		// milliseconds, and the two id columns to 0; columnId, COLLECT_ACTIVE_TIME,
		// COLLECT_DATATYPE and COLLECT_EXTRADATA stay NULL when absent.
		Long now = Long.valueOf(System.currentTimeMillis());
		if (!cv.containsKey("COLLECT_TITLE")) {
			cv.put("COLLECT_TITLE", "");
		}
		if (!cv.containsKey("COLLECT_ABSTRACT")) {
			cv.put("COLLECT_ABSTRACT", "");
		}
		if (!cv.containsKey("COLLECT_ICON")) {
            cv.put("COLLECT_ICON", "");
		}
		if (!cv.containsKey("COLLECT_MIDDLE")) {
			cv.put("COLLECT_MIDDLE", "");
		}
		if (!cv.containsKey("COLLECT_URL")) {
			cv.put("COLLECT_URL", "");
		}
		if (!cv.containsKey("COLLECT_TIME")) {
			cv.put("COLLECT_TIME", now);
		}

		if (!cv.containsKey("COLLECT_NEWSID")){
			cv.put("COLLECT_NEWSID", 0);
		}
		if (!cv.containsKey("COLLECT_SHARE_URL")){
			cv.put("COLLECT_SHARE_URL", "");
		}
		if (!cv.containsKey("COLLECT_ATTID")){
			cv.put("COLLECT_ATTID", 0);
		}

		long rowId = database.insert("collectlib", null, cv);
		Uri insertUri = null;
		// SQLiteDatabase.insert returns -1 on failure, which gives a null result and no
		// notification; otherwise row 42 yields .../collectlib/42.
		if (rowId > 0L) {
			insertUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
			getContext().getContentResolver().notifyChange(insertUri, null);
		}
		return insertUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new ReaderDbHelper(getContext());
		database = dbHelper.getWritableDatabase();
		return (database == null) ? false : true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("collectlib");
		switch (URI_MATCHER.match(uri)) {
			case COLLECT_DIR:
				break;
			case COLLECT_ITEM:
				// Limits the query to the id in the second path segment; SQLiteQueryBuilder ANDs
				// any caller selection with this clause.
				builder.appendWhere(CollectColumns._ID + "=" + uri.getPathSegments().get(1));
				break;
			default:
				break;
		}
		String orderBy;
		// Without a caller order, rows come back in ascending _id order.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = CollectColumns._ID;
		}
		else {
			orderBy = sortOrder;
		}
		Cursor cursor = builder.query(database, projection, selection, selectionArgs, null, null, orderBy);
		// Registering the URI lets this cursor's observers hear the notifyChange calls that the
		// write methods make.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		cursor.moveToFirst();
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = 0;
		switch (URI_MATCHER.match(uri)) {
			case COLLECT_DIR:
				count = database.update("collectlib", values, selection, selectionArgs);
				break;
			case COLLECT_ITEM:
				String news = uri.getPathSegments().get(1);
				count = database.update("collectlib", values, CollectColumns._ID + "=" + news + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
