/*
 * Records praised article ids as rows in a content provider table. isPraised queries for a row
 * with the id, and addPraise inserts one only when that query finds none. The single instance is
 * created lazily under double-checked locking.
 */
package com.galvovex.hegang.newsdetail.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.provider.PriseProvider;

/**
 * The articles this device has praised, kept in PriseProvider's "priselib" (the pattern of CollectManager).
 */
public class PraiseStore {

    /**
     * volatile so that a thread which sees a non-null instance also sees it fully constructed.
     */
    private static volatile PraiseStore instance;

    public static PraiseStore getInstance() {
        if (instance == null) {
            synchronized (PraiseStore.class) {
                if (instance == null) instance = new PraiseStore();
            }
        }
        return instance;
    }

    public boolean isPraised(String newsId) {
        try (Cursor cr = ReaderApplication.getInstace().getContentResolver().query(PriseProvider.CONTENT_URI,
                new String[]{"PRISED_NEWSID"}, "PRISED_NEWSID = ?", new String[]{newsId}, null)) {
            // Any matching row counts as praised. A null cursor or a query that throws both read
            // as not praised, and the try block closes the cursor in every case.
            return cr != null && cr.getCount() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Remembers the praise; returns whether the article now counts as praised. */
    public boolean addPraise(String newsId) {
        if (isPraised(newsId)) return true;
        ContentValues values = new ContentValues();
        values.put("PRISED_NEWSID", newsId);
        // A non-null Uri from insert means the row was stored.
        return ReaderApplication.getInstace().getContentResolver().insert(PriseProvider.CONTENT_URI, values) != null;
    }
}
