/*
 * Keeps one process-wide instance that reads and writes collected articles through the collect
 * ContentProvider, matching rows on the COLLECT_NEWSID column. Lookup, insert and delete each go
 * straight to the application's ContentResolver, so the class holds no state beyond its instance.
 */
package com.galvovex.hegang.newsdetail.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.provider.CollectColumns;
import com.galvovex.hegang.provider.CollectProvider;

/**
 * 收藏管理器
 * 职责：
 * 1. 管理文章收藏状态
 * 2. 提供收藏/取消收藏能力
 * 3. 对外屏蔽 ContentProvider 细节
 * <p>
 * 数据来源：
 * CollectProvider
 */
public class CollectManager {

    private static volatile CollectManager instance;

    private CollectManager() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static CollectManager getInstance() {
        if (instance == null) {
            synchronized (CollectManager.class) {
                if (instance == null) {
                    instance = new CollectManager();
                }
            }
        }

        return instance;
    }

    /**
     * Counts rows whose COLLECT_NEWSID equals dataId; one or more rows means collected. Any
     * exception during the query, such as a failing provider, yields false.
     */
    public boolean isCollected(String dataId) {
        //1.判断当前是否已经收藏了这个文章
        boolean isDbColected = false;
        try {
            Uri uriDelete = CollectProvider.CONTENT_URI;
            Cursor cr = ReaderApplication.getInstace().getContentResolver().query(uriDelete, CollectColumns.PROJECTION,
                    "COLLECT_NEWSID = ?", new String[]{dataId}, null);

            int count = 0;
            if (cr != null) {
                count = cr.getCount();
            }
            if (count > 0) {
                isDbColected = true;
            }

            if (cr != null && !cr.isClosed()) {
                cr.close();
            }
        } catch (Exception e) {
        }

        return isDbColected;
    }

    public boolean addCollect(String title, String imgUrl, String dataId, String dataType) {
        //收藏
        Uri uri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();

        values.put("COLLECT_TITLE", title);
        values.put("COLLECT_ICON", imgUrl);
        values.put("COLLECT_NEWSID", dataId);
        values.put("COLLECT_DATATYPE", dataType);

        // The insert counts as a success only when the provider returns a non-null row Uri.
        Uri retUri = ReaderApplication.getInstace().getContentResolver().insert(uri, values);

        return retUri != null;
    }

    /**
     * Same as addCollect but also stores the column id and the article URL in the columnId and
     * COLLECT_URL columns.
     */
    public boolean addCollectWithColumn(String title, int columnId, String imgUrl, String dataId, String dataType, String url) {
        //收藏
        Uri uri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();

        values.put("COLLECT_TITLE", title);
        values.put("columnId", columnId);
        values.put("COLLECT_ICON", imgUrl);
        values.put("COLLECT_NEWSID", dataId);
        values.put("COLLECT_DATATYPE", dataType);
        values.put("COLLECT_URL", url);

        Uri retUri = ReaderApplication.getInstace().getContentResolver().insert(uri, values);

        return retUri != null;
    }

    /**
     * Deletes only after a query finds matching rows; true means at least one row was removed, and
     * false covers both an id that was never collected and a delete that removed nothing. Unlike
     * isCollected, exceptions here reach the caller.
     */
    public boolean removeCollect(String dataId) {
        Uri uriDelete = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        Cursor cr = ReaderApplication.getInstace().getContentResolver().query(uriDelete, CollectColumns.PROJECTION,
                "COLLECT_NEWSID = ?", new String[]{dataId}, null);

        boolean isDbColected = false;
        int count = 0;
        if (cr != null) {
            count = cr.getCount();
        }

        if (count > 0) {	//已存在
            int retNum = ReaderApplication.getInstace().getContentResolver().delete(uriDelete,
                    "COLLECT_NEWSID = ?", new String[]{dataId});
            if (retNum > 0) {
                isDbColected = true;
            }
        }

        if (cr != null && !cr.isClosed()) {
            cr.close();
        }

        return isDbColected;
    }

}
