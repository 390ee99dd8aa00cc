/*
 * Lists the projection columns, led by the row id, that the comment DAOs pass to queries on the
 * newscommentlib table.
 */
package com.galvovex.hegang.provider;

import android.provider.BaseColumns;

/**
 * 新闻评论的列定义
 *
 */
public class CommentColumns implements BaseColumns {

	public static final String[] columns = new String[] { _ID, "NEWS_COMMENT_ID", "NEWS_COMMENT_CONTENT",
		"NEWS_COMMENT_USERNAME", "NEWS_COMMENT_COMMENTTIME", "NEWS_COMMENT_GREAT", 
		"NEWS_COMMENT_ARTICLEID", "NEWS_COMMENT_ARTICLETITLE", "NEWS_COMMENT_ATTR"};
	
}
