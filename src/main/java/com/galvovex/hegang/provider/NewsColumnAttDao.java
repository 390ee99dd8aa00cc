/*
 * Keeps one version number per pair of site id and column attribute type in the newscolumnattlib
 * table. Unlike the other DAOs it holds the database open between calls: open() must run before
 * insert, update, delete, query or saveOrUpdate, which use the database field directly and would
 * hit a NullPointerException otherwise, and close() releases it. saveOrUpdate ties the rest
 * together: it queries the pair, inserts when it is absent, and when the stored version differs it
 * updates the row or, if that changes nothing, deletes and re-inserts it.
 */
package com.galvovex.hegang.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.hegang.bean.NewsColumnAttBean;

/**
 * 栏目属性表(newscolumnattlib)的数据库操作
 */
public class NewsColumnAttDao {

    private ReaderDbHelper dbHelper = null;
    private SQLiteDatabase database = null;
	private Context context = null;
	
	/**
	 * Only stores the context; the helper and database are created lazily by open().
	 */
	public NewsColumnAttDao(Context context) {
		this.context = context;
    }

    
    /**
     * Closes the database before the helper and clears both fields, so a later open()
     * reopens them.
     */
    public void close() {
	    if(database != null) {
	    	database.close();
	    	database = null;
	    }
	    if(dbHelper != null) {
	    	dbHelper.close();
	    	dbHelper = null;
	    }
    }

    public void open() {
    	if(dbHelper == null) {
    		dbHelper = new ReaderDbHelper(context);
    	}
    	// Only the first open() after construction or close() gets a database; later calls reuse the same instance.
    	if(database == null) {
            database = dbHelper.getWritableDatabase();
    	}
    }

    //-----------------------------------数据库操作---------------------------------

    /**
     * 插入表记录，表名为newscolumnattlib
     */
    public boolean insert(NewsColumnAttBean newsColumnAttBean){
        long rowId = -1;
        ContentValues values = new ContentValues();
        values.put("NEWS_SITEID", newsColumnAttBean.getNewsSiteId());
        values.put("NEWS_COLUMN_ATT_TYPE", newsColumnAttBean.getNewsColumnAttType());
        values.put("NEWS_COLUMN_ATT_VERSION", newsColumnAttBean.getNewsColumnAttVersion());
        // insert returns -1 on failure, so false then.
        rowId = database.insert("newscolumnattlib", null, values);
        
        if(rowId > 0)
            return true;
        else
            return false;
    }
    
    /**
     * 更新表记录，表名为newscolumnattlib
     */
    public boolean update(NewsColumnAttBean newsColumnAttBean, long oldVersion){
        // rowId here receives the count of rows the update changed, not a row id.
        long rowId = -1;
        ContentValues values = new ContentValues();
        values.put("NEWS_SITEID", newsColumnAttBean.getNewsSiteId());
        values.put("NEWS_COLUMN_ATT_TYPE", newsColumnAttBean.getNewsColumnAttType());
        values.put("NEWS_COLUMN_ATT_VERSION", newsColumnAttBean.getNewsColumnAttVersion());
        // The old version is part of the filter, so the row changes only while it still holds that
        // version; the numbers are concatenated straight into the SQL.
        String whereClause = "NEWS_SITEID = " + newsColumnAttBean.getNewsSiteId() + " and " + 
                             "NEWS_COLUMN_ATT_TYPE = " + newsColumnAttBean.getNewsColumnAttType() + " and " + 
                             "NEWS_COLUMN_ATT_VERSION = " + oldVersion;
        rowId = database.update("newscolumnattlib", values, whereClause, null);
        
        if(rowId > 0)
            return true;
        else
            return false;
    }
    
    /**
     * 删除表记录，表名为newscolumnattlib
     */
    public boolean delete(int newsSiteId, int columnAttType){
        long rowId = -1;
        // Removes every row for the pair, whatever version it holds.
        String whereClause = "NEWS_COLUMN_ATT_TYPE = " + columnAttType + " and " + 
                             "NEWS_SITEID = " + newsSiteId;
        rowId = database.delete("newscolumnattlib", whereClause, null);
        
        if(rowId > 0)
            return true;
        else
            return false;
    }


    /**
     * 添加或者更新表记录，表名为newscolumnattlib
     */
    public void saveOrUpdate(NewsColumnAttBean newsColumnAttBean, long newColumnVersion){
        // A null bean is ignored and nothing is written.
        if (newsColumnAttBean == null){
            return;
        }
        NewsColumnAttBean columnAttBean = query(newsColumnAttBean.getNewsSiteId(),newsColumnAttBean.getNewsColumnAttType());
        if (columnAttBean == null){
            insert(newsColumnAttBean);
        }else {
            long oldColumnVersion = columnAttBean.getNewsColumnAttVersion();
            // Equal versions mean nothing to write, e.g. stored 3 and new 3; stored 3 and new 4
            // runs an update filtered on version 3. The version written comes from the bean's
            // getter, while newColumnVersion is only used in this comparison.
            if(oldColumnVersion != newColumnVersion){
                if (!update(newsColumnAttBean, oldColumnVersion)){
                    // The re-insert happens only when the delete removed at least one row.
                    if (delete(columnAttBean.getNewsSiteId(),columnAttBean.getNewsColumnAttType())){
                        insert(newsColumnAttBean);
                    }
                }
            }
        }

    }

    /**
     * 查询表记录，表名为newscolumnattlib
     */
    public NewsColumnAttBean query(int newsSiteId, int columnAttType){
        Cursor cursor = null;
        NewsColumnAttBean newsColumnAttBean = new NewsColumnAttBean();
        
        String whereClause = "NEWS_COLUMN_ATT_TYPE = " + columnAttType + " and " + 
                             "NEWS_SITEID = " + newsSiteId;
        
        cursor = database.query("newscolumnattlib", LibColumns.NEWS_COLUMN_ATT_PROJECTION, whereClause, null, null, null, null);
        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            // These positions assume the projection lists site id at 1, attribute type at 2 and
            // version at 3; reordering it breaks the mapping.
            newsColumnAttBean.setNewsColumnAttType(cursor.getInt(2));
            newsColumnAttBean.setNewsSiteId(cursor.getInt(1));
            newsColumnAttBean.setNewsColumnAttVersion(cursor.getInt(3));
        } else {
        	newsColumnAttBean = null;
        }

        if(cursor != null){
            cursor.close();
        }

        // Null when no row exists for the pair, which saveOrUpdate treats as the signal to insert.
        return newsColumnAttBean;
    }
 
	

}
