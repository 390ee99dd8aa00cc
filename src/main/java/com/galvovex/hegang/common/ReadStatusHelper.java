/*
 * Answers read-state questions for the list UI from three places: a string resource switch, a
 * per-column first-view flag in private SharedPreferences, and per-news read rows kept through
 * NewsReadProvider. markNewsRead calls isNewsRead first, so this path inserts each news id at most
 * once. Both methods cast the context to Activity and point its intent at
 * NewsReadProvider.CONTENT_URI to obtain the URI they use.
 */
package com.galvovex.hegang.common;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.galvovex.hegang.R;
import com.galvovex.hegang.provider.LibColumns;
import com.galvovex.hegang.provider.NewsReadProvider;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;

public class ReadStatusHelper {

	public static boolean isListMarkRead(Context pContext) {
		boolean isRead = false;

		if (pContext == null) {
			return isRead;
		}

		String string = pContext.getString(R.string.list_mark_read_status);
		// Only the exact resource value "1" turns list read-marking on; any other text, including
		// empty, gives false.
		if (!StringUtils.isEmpty(string) && "1".equals(string)) {
			isRead = true;
		}

		return isRead;
	}

	/** Whether the column was viewed before; the first call for a column records it as viewed. */
	public static boolean isColumnViewed(Context context, int columnId) {
		SharedPreferences prefs = context.getSharedPreferences("viewed_columns", Context.MODE_PRIVATE);
		boolean viewed = prefs.getBoolean(String.valueOf(columnId), false);
		if (!viewed) {
			// apply() updates the in-memory preferences at once, so a second call in the same
			// process already sees true and returns it.
			prefs.edit().putBoolean(String.valueOf(columnId), true).apply();
		}
		return viewed;
	}

	public static void markNewsRead(Context context, int newsId) {
		if (isNewsRead(context, newsId)) {
			return;
		}
		Intent intent = ((Activity) context).getIntent();
		intent.setData(NewsReadProvider.CONTENT_URI);
		intent.setAction(Intent.ACTION_INSERT);

		Uri uri = intent.getData();

		ContentValues values = new ContentValues();
		values.put("NEWS_READ_ID", newsId);

		context.getContentResolver().insert(uri, values);
		Logger.info("newsRead", "-ReadStatusHelper-newsRead-");
	}

	public static boolean isNewsRead(Context context, int newsId) {
		boolean isRead = false;
		if (context == null) {
			return isRead;
		}
		Intent intent = ((Activity) context).getIntent();
		intent.setData(NewsReadProvider.CONTENT_URI);
		intent.setAction(Intent.ACTION_PICK);

		Uri uri = intent.getData();

		Cursor cursor = null;
		try {
			// 查询Cursor
			cursor = context.getContentResolver().query(uri,
					LibColumns.NEWS_READ_PROJECTION, "NEWS_READ_ID"
							+ " = " + newsId, null, null);

			// Any matching row means the news was read; a null cursor or a query error leaves the
			// answer false.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.close();
				isRead = true;
			}
		} catch (Exception e) {
			// 查询失败时Cursor在finally中关闭
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return isRead;
	}
}
