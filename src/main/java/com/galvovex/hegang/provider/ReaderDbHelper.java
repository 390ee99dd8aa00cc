/*
 * Defines and migrates the local SQLite database reader.db, which the providers and the comment
 * DAO share. onCreate builds all eleven tables at the current schema. onUpgrade either applies
 * step-by-step migrations from version 17 upward or falls back to dropAllTables, which deletes
 * every table and calls onCreate again. Raising DATABASE_VERSION therefore needs a matching
 * upgrade step, or existing user data is lost.
 */
package com.galvovex.hegang.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvovex.hegangCommon.util.Logger;

public class ReaderDbHelper extends SQLiteOpenHelper {
	/**
	 * SQLiteOpenHelper compares this with the version stored in the database file to choose
	 * between onCreate and onUpgrade.
	 */
	private static final int DATABASE_VERSION = 21;
	private static final String DATABASE_NAME = "reader.db";
	
	public ReaderDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * Drops the same eleven tables that onCreate makes and then recreates them empty, so every
	 * stored collect, read mark and comment is lost.
	 */
	private void dropAllTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + "collectlib");
        db.execSQL("DROP TABLE IF EXISTS " + "accessinfo");
        db.execSQL("DROP TABLE IF EXISTS " + "columnlib");
        db.execSQL("DROP TABLE IF EXISTS " + "newslib");
        db.execSQL("DROP TABLE IF EXISTS " + "newsreadlib");
        db.execSQL("DROP TABLE IF EXISTS " + "autocompletelib");
        db.execSQL("DROP TABLE IF EXISTS " + "newscolumnattlib");
        db.execSQL("DROP TABLE IF EXISTS " + "newsclienttemplatelib");
        db.execSQL("DROP TABLE IF EXISTS " + "newscommentlib");
        db.execSQL("DROP TABLE IF EXISTS " + "priselib");
        db.execSQL("DROP TABLE IF EXISTS " + "recommendlib");

        onCreate(db);
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("DBHelper", "DBHelper执行了onCreate方法");
        
        // These column names have to match CollectColumns.PROJECTION, because the collect provider
        // queries with those names.
        db.execSQL(
        		"CREATE TABLE " + "collectlib" + " (_id integer primary key autoincrement,"
        		+ "COLLECT_TITLE text,"
        		+ "COLLECT_ABSTRACT text,"
        		+ "COLLECT_ICON text,"
        		+ "COLLECT_MIDDLE text,"
        		+ "COLLECT_URL text,"
        		+ "COLLECT_TIME timestamp,"
        		+ "COLLECT_NEWSID integer,"
				+ "COLLECT_SHARE_URL text,"
				+ "COLLECT_ATTID integer,"
				+ "COLLECT_ACTIVE_TIME text,"
				+ "columnId text,"
				+ "COLLECT_DATATYPE text,"
				+ "COLLECT_EXTRADATA text)");
        
        db.execSQL(
        		"CREATE TABLE " + "accessinfo" + " (_id integer primary key autoincrement,"
        		+ "USERID text,"
        		+ "ACCESS_TOKEN text,"
        		+ "ACCESS_SECRET text,"
        		+ "ACCESS_TYPE integer)");
        
        db.execSQL(
        		"CREATE TABLE " + "columnlib" + " (_id integer primary key autoincrement,"
        		+ "COLUMN_ID integer,"
        		+ "COLUMN_NAME text,"
        		+ "COLUMN_VERSION integer )");
        
        db.execSQL(
        		"CREATE TABLE " + "newslib" + " (_id integer primary key autoincrement,"
        		+ "NEWS_ID integer,"
        		+ "NEWS_COLUMN_ID integer,"
        		+ "NEWS_TITLE text,"
        		+ "NEWS_ABSTRACT text,"
        		+ "NEWS_URL text,"
        		+ "NEWS_SAMLLPIC_PATH text,"
        		+ "NEWS_BIGPIC_PATH text,"
        		+ "NEWS_PUB_TIME text,"
				+ "NEWS_COMMENT_COUNTER integer,"
        		+ "NEWS_IS_READ integer,"
        		+ "NEWS_VERSION integer)");
    
        // The column names match LibColumns.NEWS_READ_PROJECTION and the defaults that
        // NewsReadProvider fills in.
        db.execSQL(
        		"CREATE TABLE " + "newsreadlib" + " (_id integer primary key autoincrement,"
        		+ "NEWS_READ_ID integer,"
        		+ "NEWS_READ_TIME timestamp)");
        
        db.execSQL(
        		"CREATE TABLE " + "autocompletelib" + " (_id integer primary key autoincrement,"
        		+ "AUTO_COMPLETE_TYPE integer,"
        		+ "AUTO_COMPLETE_TEXT text,"
        		+ "AUTO_COMPLETE_CREATE_TIME timestamp)");
        
        db.execSQL(
        		"CREATE TABLE " + "newscolumnattlib" + " (_id integer primary key autoincrement, "
        		+ "NEWS_SITEID integer, "
        		+ "NEWS_COLUMN_ATT_TYPE integer, "
        		+ "NEWS_COLUMN_ATT_VERSION integer )");
        
        db.execSQL(
        		"CREATE TABLE " + "newsclienttemplatelib" + " (_id integer primary key autoincrement, "
        		+ "NEWSTEMPLATE_APP_ID integer, "
        		+ "NEWSTEMPLATE_SITE_ID integer, "
        		+ "NEWSTEMPLATE_VERSION long )");

		// NewsCommentDao reads and writes NEWS_COMMENT_ID and NEWS_COMMENT_GREAT in this table.
		db.execSQL(
				"CREATE TABLE " + "newscommentlib" + " (_id integer primary key autoincrement,"
						+ "NEWS_COMMENT_ID integer,"
				+ "NEWS_COMMENT_CONTENT text,"
				+ "NEWS_COMMENT_USERNAME text,"
				+ "NEWS_COMMENT_COMMENTTIME text,"
				+ "NEWS_COMMENT_GREAT integer,"
				+ "NEWS_COMMENT_ARTICLEID text,"
				+ "NEWS_COMMENT_ARTICLETITLE text,"
				+ "NEWS_COMMENT_ATTR text)");

		// The same statements for priselib and recommendlib are repeated in the upgrade steps for
		// versions 19 and 20, so both places need to change together.
		db.execSQL(
				"CREATE TABLE " + "priselib" + " (_id integer primary key autoincrement,"
						+ "PRISED_NEWSID integer)");


		db.execSQL(
				"CREATE TABLE IF NOT EXISTS " + "recommendlib" + " (_id integer primary key autoincrement,"
						+ "REC_ID long, REC_DATA text, REC_TIME long)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Databases older than version 17 have no migration path and are rebuilt empty.
		if (oldVersion < 17) {
			dropAllTables(db);
			return;
		}

		// Each step sets oldVersion to the next value so that the following if also runs: a
		// version 17 database passes through all four steps and ends at 21.
		if(oldVersion == 17){
			db.execSQL("ALTER TABLE " + "collectlib"  + " ADD COLUMN " + "COLLECT_DATATYPE" + " text");
			db.execSQL("ALTER TABLE " + "collectlib"  + " ADD COLUMN " + "COLLECT_EXTRADATA" + " text");
			oldVersion = 18;
		}

		// Version 18 databases lack the comment table, so it is created with the same columns as
		// in onCreate.
		if(oldVersion == 18)
		{
			String comment_sql = "CREATE TABLE " + "newscommentlib" + " (_id integer primary key autoincrement,"
					+ "NEWS_COMMENT_ID integer,"
					+ "NEWS_COMMENT_CONTENT text,"
					+ "NEWS_COMMENT_USERNAME text,"
					+ "NEWS_COMMENT_COMMENTTIME text,"
					+ "NEWS_COMMENT_GREAT integer,"
					+ "NEWS_COMMENT_ARTICLEID text,"
					+ "NEWS_COMMENT_ARTICLETITLE text,"
					+ "NEWS_COMMENT_ATTR text)";

			db.execSQL(comment_sql);
			oldVersion = 19;

		}

		// Recreating priselib empties it, and only that table loses its rows.
		if (oldVersion == 19){
			String delete_table_sql = "DROP TABLE IF EXISTS " + "priselib";
			db.execSQL(delete_table_sql);
			String sql = "CREATE TABLE " + "priselib" + " (_id integer primary key autoincrement,"
					+ "PRISED_NEWSID integer)";
			db.execSQL(sql);
			oldVersion = 20;
		}

		// recommendlib is likewise dropped and recreated empty, with REC_ID, REC_DATA and
		// REC_TIME.
		if (oldVersion == 20){
			String delete_table_sql = "DROP TABLE IF EXISTS " + "recommendlib";
			db.execSQL(delete_table_sql);

			String sql_rec = "CREATE TABLE IF NOT EXISTS " + "recommendlib" + " (_id integer primary key autoincrement,"
					+ "REC_ID long, REC_DATA text, REC_TIME long)";
			db.execSQL(sql_rec);
			oldVersion = 21;
		}

		// Any version not covered by the steps above gets a full rebuild
		if (oldVersion != newVersion) {
			// With DATABASE_VERSION at 21, the steps above always reach 21 from versions 17 to 20.
			// If the version were raised to 22 without a new step, a version 21 database would
			// arrive here and be wiped.
			dropAllTables(db);
		}

	}
}
