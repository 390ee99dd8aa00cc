/*
 * Adds a setText for list rows that passes the text, a SparseBooleanArray of states and the row
 * position straight on to MoreTextView's setContent, with 0 as the last argument.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;

/** A {@link MoreTextView} whose rows are set with setText(text, states, position). */
public class ExpandableTextView extends MoreTextView {

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        setContent(text, collapsedStatus, position, 0);
    }
}
