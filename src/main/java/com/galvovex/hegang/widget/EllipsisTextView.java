/*
 * After every layout, checks whether the last line of the text layout was cut short and reports
 * that, together with the line count, to one listener. Setting a listener requests a layout, so
 * the listener gets a first report without waiting for the text to change.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

/** A text view that tells a listener after each layout whether its text got ellipsized. */
public class EllipsisTextView extends TypefaceTextView {

    public interface OnEllipsisListener {
        void onEllipsisChanged(boolean isEllipsized, int numLines);
    }

    private OnEllipsisListener ellipsisListener;

    public EllipsisTextView(Context context) {
        this(context, null);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEllipsisListener(OnEllipsisListener listener) {
        this.ellipsisListener = listener;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (ellipsisListener != null && layout != null) {
            int lines = layout.getLineCount();
            // Only the last line is checked, because that is the line ellipsized when maxLines
            // cuts the text. For example, three lines with the third one ellipsized report (true,
            // 3).
            ellipsisListener.onEllipsisChanged(lines > 0 && layout.getEllipsisCount(lines - 1) > 0, lines);
        }
    }
}
