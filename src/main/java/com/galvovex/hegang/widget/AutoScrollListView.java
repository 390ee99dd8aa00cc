package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The e-paper's list of sections and articles, scrolled to a section by the section menu. */
public class AutoScrollListView extends ListView {

    public AutoScrollListView(Context context) {
        super(context);
    }

    /**
     * This constructor is the one used when the list is inflated from XML.
     */
    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
