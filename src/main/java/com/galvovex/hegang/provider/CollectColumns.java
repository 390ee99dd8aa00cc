/*
 * Column names for the collectlib table, in the order a query with this projection returns them,
 * starting with BaseColumns._ID.
 */
package com.galvovex.hegang.provider;

import android.provider.BaseColumns;

public class CollectColumns implements BaseColumns {

	public static final String[] PROJECTION = new String[]{
			_ID,
			"COLLECT_TITLE",
			"COLLECT_ABSTRACT",
			"COLLECT_ICON",
			"COLLECT_MIDDLE",
			"COLLECT_URL",
			"COLLECT_TIME",
			"COLLECT_NEWSID",
			"COLLECT_SHARE_URL",
			"COLLECT_ATTID",
			"columnId",
			"COLLECT_ACTIVE_TIME",
			"COLLECT_DATATYPE",
			"COLLECT_EXTRADATA"
	};
}
