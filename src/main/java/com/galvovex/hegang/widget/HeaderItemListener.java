package com.galvovex.hegang.widget;

import java.util.HashMap;

/** Told which article of a list header was tapped. */
public interface HeaderItemListener {
    /**
     * Gets the tapped article's data as a key-value map.
     */
    void onHeaderItemClick(HashMap<String, String> map);
}
