/*
 * Stores and reads a question's id and praise count in the newscommentlib table. Each method gets
 * a database from the ReaderDbHelper made in the constructor, runs one statement and then closes
 * the database, so no connection is held between calls.
 */
package com.galvovex.hegang.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.hegang.askbarPlus.bean.AskBarPlusQuestListResponse.ListEntity;

/**
 * Comment 的Dao实现类
 */
public class NewsCommentDao {
	private ReaderDbHelper dbHelper = null;
	private SQLiteDatabase database = null;
	private Context context = null;

	public NewsCommentDao(Context context) {
		this.context = context;
		dbHelper = new ReaderDbHelper(this.context);
	}

	/**
	 * 保存评论
	 * 
	 * @return 真表示保存成功
	 */
	public boolean saveComment(ListEntity listEntity) {
		database = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		// Only the id and praise count are written, and the other comment columns stay NULL.
		values.put("NEWS_COMMENT_ID", listEntity.getQid());
		values.put("NEWS_COMMENT_GREAT",
				listEntity.getPraiseCount());
		long rowId = database.insert("newscommentlib", null, values);
		database.close();
		return rowId > 0;
	}

	/**
	 * 查找评论
	 * 
	 * @return 未找到时为 null
	 */
	public ListEntity queryComment(int cID) {
		ListEntity listEntity;
		database = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		listEntity = new ListEntity();

		String selection = "NEWS_COMMENT_ID" + " = " + cID;
		cursor = database.query("newscommentlib",
				CommentColumns.columns, selection, null, null, null, null);

		// If several rows share the id, only the first row returned is read.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			listEntity.setQid(cursor.getInt(cursor
					.getColumnIndex("NEWS_COMMENT_ID")));
			listEntity.setPraiseCount(cursor.getInt(cursor
					.getColumnIndex("NEWS_COMMENT_GREAT")));
		} else {
			listEntity = null;
		}

		if (cursor != null) {
			cursor.close();
		}

		database.close();

		return listEntity;
	}

	/**
	 * 更新点赞数
	 */
	public boolean updatePraiseCount(int cID, int praiseCount) {
		database = dbHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("NEWS_COMMENT_GREAT", praiseCount);
		String whereClause = "NEWS_COMMENT_ID" + " = " + cID;
		// update returns the number of rows changed, so false means no stored row had this id.
		long rowId = database.update("newscommentlib", values,
				whereClause, null);
		database.close();
		return rowId > 0;
	}
}
