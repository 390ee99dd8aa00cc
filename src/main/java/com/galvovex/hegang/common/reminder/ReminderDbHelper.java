/*
 * SQLite storage for reminders through one shared helper, whose database and only table share a
 * name built from a string resource. insertReminder writes file id, title and alarm time,
 * queryReminders reads those three columns back into ReminderBean objects, and deleteReminder
 * removes rows by file id. The link id is not a column, so beans read back carry 0 there. Reads
 * and inserts use getDefaultDatabase; deletes ask for a writable database.
 */
package com.galvovex.hegang.common.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegangCommon.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the SQLite database used by the notifications.
 */
public class ReminderDbHelper extends SQLiteOpenHelper {

    private static final String dbName = "remind_db_" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);   // a table name must not start with a digit
    public static final String CREATE_TABLE_SQL = "create table " + dbName + "("
            + "fileId int," + "title varchar(100)," + "alarm varchar(100))";

    private static ReminderDbHelper instance = null;
    private SQLiteDatabase database;

    public ReminderDbHelper(Context context) {
        // Version 501 goes to SQLiteOpenHelper; onCreate runs only when no database with this name
        // exists yet.
        super(context, dbName, null, 501);
    }

    /**
     * Synchronized so concurrent first calls build one helper; the context of the first call is
     * the one kept.
     */
    public synchronized static ReminderDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ReminderDbHelper(context);
        }
        return instance;
    }

    public synchronized static ReminderDbHelper getDefaultInstance() {
        Context context = ReaderApplication.getInstace().getApplicationContext();
        return getInstance(context);
    }

    public SQLiteDatabase getDefaultDatabase() {
        return getDatabase(false);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.info("ReminderDbHelper-onCreate", "Database creation");
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    /**
     * Inserts a new Reminder in the database.
     */
    public ReminderBean insertReminder(ReminderBean reminder) {

        SQLiteDatabase DB = getDefaultDatabase();
        // The insert runs in its own transaction; setTransactionSuccessful before endTransaction
        // is what commits it.
        DB.beginTransaction();
        ContentValues value = new ContentValues();
        value.put("fileId", reminder.getFileID());
        value.put("title", reminder.getTitle());
        // The alarm column is declared varchar but receives a long; queryReminders reads it back
        // with getLong.
        value.put("alarm", reminder.getAlarm());
        DB.insertWithOnConflict(dbName, "creation", value, SQLiteDatabase.CONFLICT_REPLACE);// 如果有冲突则替换
        DB.setTransactionSuccessful();
        DB.endTransaction();
        return reminder;
    }

    public SQLiteDatabase getDatabase(boolean write) {
        SQLiteDatabase ret;
        try {
            // getReadableDatabase normally opens read-write, so the read-only check matters only
            // when write is asked for; an IllegalStateException falls back to the database field.
            ret = getReadableDatabase();
            if (write && ret.isReadOnly())
                throw new SQLiteReadOnlyDatabaseException("Required writable database, obtained read-only");
        } catch (IllegalStateException e) {
            ret = database;
        }
        return ret;
    }

    /**
     * Retrieves all the reminder existing in the database.
     */
    public List<ReminderBean> queryAllReminders() {
        // Leaves out rows with file id 0 or a null title.
        return queryReminders(" WHERE fileId IS NOT 0 AND title IS NOT NULL");
    }

    /*
     * Executes the given query and return the retrieved reminder.
     */
    public List<ReminderBean> queryReminders(String query) {
        List<ReminderBean> reminders = new ArrayList<ReminderBean>();
        // The argument is appended right after the table name, so it must begin with a space, as
        // the filter in queryAllReminders does.
        query = "SELECT " + "fileId,title,alarm" + " FROM " + dbName + query;
        Cursor c = null;
        try {
            c = getDefaultDatabase().rawQuery(query, null);
            if ((c != null) && c.moveToFirst()) {
                do {

                    ReminderBean reminder = new ReminderBean();
                    reminder.setFileId(c.getInt(0));
                    reminder.setTitle(c.getString(1));
                    reminder.setAlarm(c.getLong(2));
                    reminders.add(reminder);
                } while (c.moveToNext());
            }
        } finally {
            if (c != null)
                c.close();
        }
        Logger.debug("getNotes", "Query: Retrieval finished!");
        return reminders;
    }

    /**
     * Deletes the given reminder from the DB.
     */
    public boolean deleteReminder(ReminderBean reminder) {
        SQLiteDatabase db = getDatabase(true);
        // Every row with this file id is deleted; true only when exactly one row went, so
        // duplicates report false.
        int count = db.delete(dbName, "fileId = ?", new String[]{String.valueOf(reminder.getFileID())});
        return (count == 1);
    }
}
