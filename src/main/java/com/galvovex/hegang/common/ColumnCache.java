/*
 * Shared, lazily created holder of a column list and a loaded flag. The first getInstance call
 * also initialises CacheManager with the application.
 */
package com.galvovex.hegang.common;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.core.cache.CacheManager;

import java.util.ArrayList;

public class ColumnCache {

    private volatile static ColumnCache instance;
    /**
     * A public mutable list with no locking; callers read and replace its contents directly.
     */
    public ArrayList<NewColumn> columns = new ArrayList();

    public boolean columnsLoaded = false;

    private ColumnCache() {
        CacheManager.init(ReaderApplication.getInstace());
    }

    public static ColumnCache getInstance() {
        if (instance == null) {
            synchronized (ColumnCache.class) {
                if (instance == null) {
                    instance = new ColumnCache();
                }
            }
        }
        return instance;
    }

}
