/*
 * Saves and loads cached news comments in the newscommentlib table, the same table
 * CommentPraiseDao writes praise counts into. Each call takes a database from the helper made in
 * the constructor, runs a single insert or query and closes the database again before returning.
 */
package com.galvovex.hegang.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.hegang.comment.bean.NewsComment;

/**
 * 新闻评论表
 */
public class NewsCommentDao2 {

	private ReaderDbHelper dbHelper = null;
	private SQLiteDatabase database = null;
	private Context context = null;

	public NewsCommentDao2(Context context) {
		this.context = context;
		this.dbHelper = new ReaderDbHelper(context);
	}

	// -----------------------------------数据库操作---------------------------------

	/**
	 * 插入评论记录，表名为newscommentlib
	 */
	public boolean insert(NewsComment.ListEntity newsItem) {
		this.database = dbHelper.getWritableDatabase();
		long rowId = -1;
		ContentValues values = new ContentValues();
		values.put("NEWS_COMMENT_ID", newsItem.getCommentID());
		values.put("NEWS_COMMENT_CONTENT", newsItem.getContent());
		values.put("NEWS_COMMENT_USERNAME",
				newsItem.getUserName());
		values.put("NEWS_COMMENT_COMMENTTIME",
				newsItem.getCreateTime());
		values.put("NEWS_COMMENT_GREAT",
				newsItem.getCountPraise());

		// insert returns -1 on failure, giving false.
		rowId = database.insert("newscommentlib", null, values);
		database.close();
		if (rowId > 0)
			return true;
		else
			return false;
	}

	/**
	 * 按评论编号查询记录，表名为newscommentlib
	 */
	public NewsComment.ListEntity query( int commentID) {
		Cursor cursor = null;
		this.database = dbHelper.getReadableDatabase();
		NewsComment.ListEntity newsItem = new NewsComment.ListEntity();

		// The comment id is concatenated into the filter as a number.
		String whereClause = "NEWS_COMMENT_ID = " + commentID;
		cursor = database.query("newscommentlib",
				CommentColumns.columns, whereClause, null, null, null, null);
		// Only the first matching row is turned into an entity.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			newsItem.setCommentID(cursor.getInt(cursor
					.getColumnIndex("NEWS_COMMENT_ID")));
			newsItem.setContent(cursor.getString(cursor
					.getColumnIndex("NEWS_COMMENT_CONTENT")));
			newsItem.setUserName(cursor.getString(cursor
					.getColumnIndex("NEWS_COMMENT_USERNAME")));
			newsItem.setCreateTime(cursor.getString(cursor
					.getColumnIndex("NEWS_COMMENT_COMMENTTIME")));
			newsItem.setCountPraise(cursor.getInt(cursor
					.getColumnIndex("NEWS_COMMENT_GREAT")));
		} else {
			// Null tells the caller that no comment with this id is cached.
			newsItem = null;
		}

		if (cursor != null) {
			cursor.close();
		}
		database.close();
		return newsItem;
	}
}
