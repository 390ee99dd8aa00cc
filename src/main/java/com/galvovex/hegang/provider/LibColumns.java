/*
 * Column-name projections for the newsreadlib and newscolumnattlib tables, each starting with
 * BaseColumns._ID.
 */
package com.galvovex.hegang.provider;

import android.provider.BaseColumns;

public class LibColumns implements BaseColumns {
	
	public static final String[] NEWS_READ_PROJECTION = new String[]{
		_ID,
		"NEWS_READ_ID",
		"NEWS_READ_TIME"
	};
	
	public static final String[] NEWS_COLUMN_ATT_PROJECTION = new String[]{
		_ID,
		"NEWS_SITEID",
		"NEWS_COLUMN_ATT_TYPE",
		"NEWS_COLUMN_ATT_VERSION"
	};
}
