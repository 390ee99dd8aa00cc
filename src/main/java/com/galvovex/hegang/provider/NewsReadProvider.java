/*
 * Content provider over the newsreadlib table, which stores read news ids together with the time
 * each was read. A static UriMatcher separates the table URI from a single-row URI that ends in a
 * numeric id. One writable database, opened in onCreate, serves every call, and writes notify the
 * content resolver so that registered cursors refresh.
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

public class NewsReadProvider extends ContentProvider {
	public static final Uri CONTENT_URI = Uri.parse("content://com.galvovex.hegang.provider.newsreadprovider/newsreadlib");
	private ReaderDbHelper dbHelper;
	private SQLiteDatabase database;
	
	private static final int NEWS_READ_DIR = 1;
	private static final int NEWS_READ_ITEM = 2;
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI("com.galvovex.hegang.provider.newsreadprovider", "newsreadlib", NEWS_READ_DIR);
		URI_MATCHER.addURI("com.galvovex.hegang.provider.newsreadprovider", "newsreadlib/#", NEWS_READ_ITEM);
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		switch (URI_MATCHER.match(uri)) {
		case NEWS_READ_DIR:
			count = database.delete("newsreadlib", selection, selectionArgs);
			break;
		case NEWS_READ_ITEM:
			// Segment 1 of .../newsreadlib/7 is 7, giving _id=7, plus AND (selection) when the
			// caller passes one.
			String news = uri.getPathSegments().get(1);
			count = database.delete("newsreadlib", "_id" + "="
							+ news
							+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		// The notification goes to the URI as passed, table or row, whatever the deleted count.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		switch (URI_MATCHER.match(uri)) {
		case NEWS_READ_DIR:
			return "vnd.android.cursor.dir/vnd.founder.newsreadlib";
		case NEWS_READ_ITEM:
			return "vnd.android.cursor.item/vnd.founder.newsreadlib";
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Only the table URI accepts inserts; a row URI such as .../newsreadlib/3 throws.
		if (URI_MATCHER.match(uri) != NEWS_READ_DIR) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		ContentValues cv;
		if (values != null) {
			cv = new ContentValues(values);
		}
		else {
			cv = new ContentValues();
		}
		// On a copy of the caller's values, a missing news id is stored as 0 and a missing read
		// time as the current time in milliseconds.
		if (!cv.containsKey("NEWS_READ_ID")) {
			cv.put("NEWS_READ_ID", 0);
		}
		
		Long now = Long.valueOf(System.currentTimeMillis());
		if (!cv.containsKey("NEWS_READ_TIME")) {
			cv.put("NEWS_READ_TIME", now);
		}

		long rowId = database.insert("newsreadlib", null, cv);
		Uri insertUri = null;
		// A failed insert returns -1 from SQLite, which leads to a null result and no
		// notification.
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
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("newsreadlib");
		// Unmatched URIs add no row filter, so they read the same rows as the table URI.
		switch (URI_MATCHER.match(uri)) {
		case NEWS_READ_DIR:
			break;
		case NEWS_READ_ITEM:
			builder.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
			break;
		default:
			break;
		}
		String orderBy;
		// The default order is ascending _id, which for autoincrement keys follows insertion
		// order.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = "_id";
		}
		else {
			orderBy = sortOrder;
		}
		Cursor cursor = builder.query(database, projection, selection,
				selectionArgs, null, null, orderBy);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		// The cursor is returned already moved to its first row; moveToFirst simply returns false
		// when nothing matched.
		cursor.moveToFirst();
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = 0;
		switch (URI_MATCHER.match(uri)) {
		case NEWS_READ_DIR:
			count = database.update("newsreadlib", values, selection,
					selectionArgs);
			break;
		case NEWS_READ_ITEM:
			String news = uri.getPathSegments().get(1);
			// Uses the same id-plus-selection clause as delete, so a row URI updates only that
			// row.
			count = database.update("newsreadlib", values, "_id" + "="
							+ news
							+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
