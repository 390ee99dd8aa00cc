/*
 * Centres a single row showing the search string with the platform search icon to its left;
 * setExpanded shows or hides that row.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.hegang.R;

/** The search row shown above a news list; collapsed while the list is scrolled. */
public class SearchBar extends LinearLayout {

    private final TextView hint;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        hint = new TextView(context);
        hint.setText(R.string.base_search);
        hint.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
        // 8 dp in pixels, truncated: 16 px at density 2.0, applied on every side of the row.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        hint.setPadding(pad, pad, pad, pad);
        addView(hint);
    }

    public void setExpanded(boolean expanded) {
        // GONE rather than INVISIBLE, so a collapsed bar takes no height and the content below
        // moves up.
        hint.setVisibility(expanded ? VISIBLE : GONE);
    }
}
