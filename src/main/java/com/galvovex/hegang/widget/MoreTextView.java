package com.galvovex.hegang.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most maxCollapsedLines lines until tapped, then all of it; tapping again
 * collapses it. The state of each list row is kept in the given SparseBooleanArray under the row's
 * position (true = collapsed). Type 1 rows stay collapsed (their "more" label leads on).
 */
public class MoreTextView extends AppCompatTextView {

    private int maxCollapsedLines = 3;
    private SparseBooleanArray collapsedStatus;
    private int position;
    private int type;

    public MoreTextView(Context context) {
        this(context, null);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing without a state array, and type 1 rows never toggle.
                if (collapsedStatus != null && type != 1) {
                    // The flipped state is stored under the row's position, so a reused view picks
                    // up its own row's state in setContent.
                    collapsedStatus.put(position, !isCollapsed());
                    applyState();
                }
            }
        });
    }

    public void setContent(CharSequence text, SparseBooleanArray collapsedStatus, int position, int type) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        this.type = type;
        setText(text);
        applyState();
    }

    public void setMaxCollapsedLines(int lines) {
        this.maxCollapsedLines = lines;
        // Applied at once to the current state.
        applyState();
    }

    public boolean isCollapsed() {
        // Views without an array, and rows not yet in it, count as collapsed.
        return collapsedStatus == null || collapsedStatus.get(position, true);
    }

    private void applyState() {
        boolean collapsed = isCollapsed();
        // When expanded, Integer.MAX_VALUE lifts the line limit. The end ellipsis applies only
        // while collapsed.
        setMaxLines(collapsed ? maxCollapsedLines : Integer.MAX_VALUE);
        setEllipsize(collapsed ? TextUtils.TruncateAt.END : null);
    }
}
