/*
 * Stores and reads the praise count of one comment in the newscommentlib table, keyed by
 * NEWS_COMMENT_ID. Each method gets a database from the helper built in the constructor, runs its
 * statements and closes the database before returning, so no connection stays open between calls.
 */
package com.galvovex.hegang.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.hegang.topicPlus.bean.TopicDiscussContentResponse;

/**
 * 评论点赞表
 */
public class CommentPraiseDao {

	private ReaderDbHelper dbHelper = null;
	private SQLiteDatabase database = null;
	private Context context = null;

	public CommentPraiseDao(Context context) {
		this.context = context;
		this.dbHelper = new ReaderDbHelper(context);
	}

	// -----------------------------------数据库操作---------------------------------

	/**
	 * 插入评论的点赞数记录
	 * 
	 * @param commentID
	 *            评论编号
	 * @param countGreat
	 *            点赞数
	 * @return
	 */
	public boolean updatePraise( int commentID, int countGreat) {
		// Tries an update first and inserts only when no row matched, so a comment never cached
		// before gets a new row holding just its id and praise count.
		this.database = dbHelper.getWritableDatabase();
		long rowId = -1;
		ContentValues values = new ContentValues();
		values.put("NEWS_COMMENT_ID", commentID);
		values.put("NEWS_COMMENT_GREAT", countGreat);
		// Here rowId holds the number of rows changed, e.g. 0 when no row has this comment id,
		// which sends control to the insert; after an insert it holds the new row id, or -1 on
		// failure.
		rowId = database.update("newscommentlib", values, "NEWS_COMMENT_ID = ?", new String[]{String.valueOf(commentID)});
		if (rowId <= 0)
			rowId = database.insert("newscommentlib", null, values);
		database.close();
		// True when either the update or the insert touched a row.
		if (rowId > 0)
			return true;
		else
			return false;
	}


	/**
	 * 查询点赞数
	 * @return
	 */
	public int getPraiseCount( int commentID) {
		Cursor cursor = null;
		this.database = dbHelper.getReadableDatabase();
		// The bean only carries the praise count out of the cursor; setting it to null marks that
		// no row was found.
		TopicDiscussContentResponse topicDiscussContentResponse = new TopicDiscussContentResponse();

		String whereClause = "NEWS_COMMENT_ID = " + commentID;
		cursor = database.query("newscommentlib",
				CommentColumns.columns, whereClause, null, null, null, null);
		// Only the first matching row is read if several share the comment id.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			topicDiscussContentResponse.setDiscussID(cursor.getInt(cursor
					.getColumnIndex("NEWS_COMMENT_ID")));

			topicDiscussContentResponse.setPraiseCount(cursor.getInt(cursor
					.getColumnIndex("NEWS_COMMENT_GREAT")));

		} else {
			topicDiscussContentResponse = null;
		}

		if (cursor != null) {
			cursor.close();
		}
		database.close();


		// A comment with no cached row reads as 0 praises, the same as a stored count of zero.
		return topicDiscussContentResponse != null ?  topicDiscussContentResponse.getPraiseCount() : 0;
	}
}
