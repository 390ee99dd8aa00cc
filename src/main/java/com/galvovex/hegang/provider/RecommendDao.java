/*
 * Caches recommendation list payloads in the recommendlib table, each row holding an id, a
 * timestamp and the raw data string. Callers can count the rows, drop the oldest by timestamp and
 * read the Nth newest payload. insert and clear close the database after use, while count2 and
 * getRecordData leave it open.
 */
package com.galvovex.hegang.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 推荐列表缓存
 *
 */
public class RecommendDao {

	private ReaderDbHelper dbHelper = null;
	private SQLiteDatabase database = null;
	private Context context = null;

	public RecommendDao(Context context) {
		super();
		this.context = context;
		this.dbHelper = new ReaderDbHelper(context);
	}

	/**
	 * 插入推荐列表记录
	 */
	public boolean insert(int recId, Long recTime, String recData) {
		this.database = dbHelper.getWritableDatabase();
		long rowId = -1;
		ContentValues values = new ContentValues();
		values.put("REC_ID", recId);
		values.put("REC_DATA", recData);
		values.put("REC_TIME", recTime);
		rowId = database.insert("recommendlib", null, values);
		database.close();
		if (rowId > 0)
			return true;
		else
			return false;
	}

	/**
	 * 统计推荐列表记录数，表名为recommendlib
	 *
	 */
	public int count2(){
		Cursor cursor = null;
		// count(*) yields a single row; its long value is narrowed to int before returning, and 0
		// is returned if no row comes back.
		Long total = 0L;
		int intTotal = 0;
		database = dbHelper.getReadableDatabase();
		String sql = "select count(*) from recommendlib";

        cursor = database.rawQuery(sql, null);
        if(cursor != null && cursor.getCount() > 0) {
        	cursor.moveToFirst();
        	total = cursor.getLong(0);
        	Long totalInt = new Long(total);
        	intTotal = totalInt.intValue();
        }

        if(cursor != null){
        	cursor.close();
        }
        return intTotal;
    }

	/**
	 * 清空最早缓存的数据
	 */
	public boolean clear(){
		long rowId = -1;
		database = dbHelper.getWritableDatabase();
		// Deletes every row whose REC_TIME equals the smallest stored time, so several rows tied
		// at the oldest time are removed together.
		String  whereClause = "REC_TIME in (select min(REC_TIME) from recommendlib)";
		rowId = database.delete("recommendlib", whereClause, null);
		database.close();
		if (rowId > 0)
			return true;
		else
			return false;
	}

	/**
	 * 按时间倒序获取第index条缓存的推荐数据
	 * @param index
	 * @return
	 */
	public String getRecordData(int index){
		StringBuffer buffer = null;
		Cursor cursor = null;
		database = dbHelper.getWritableDatabase();
		// index is 1-based: index 1 gives OFFSET 0, the newest row, and index 3 gives LIMIT 3
		// OFFSET 2, whose first row is the third newest. Only that first row is read.
		String sql = "select * from recommendlib order by REC_TIME DESC limit " + index + " OFFSET " + (index -1);
		cursor = database.rawQuery(sql, null);

		if(cursor != null && cursor.getCount() > 0){
			cursor.moveToNext();
			buffer = new StringBuffer();
			String result = cursor.getString(cursor.getColumnIndex("REC_DATA"));
			buffer.append(result);

		}
		if(cursor != null){
			cursor.close();
		}



		// An empty string stands for no row at that position.
		return buffer == null ? "" :  buffer.toString();
	}

}
