/*
 * Lays out a centred, padded horizontal row of a small indeterminate spinner followed by a text;
 * callers set the text, show or hide the spinner, and tint both in one colour.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The "loading more" footer of a list: a small spinner and a text. */
public class FooterView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Padding of 12 dp in pixels, truncated: at density 2.0 this is 24 px, and at density 1.5
        // it is 18 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        // The spinner is a fixed 20 dp square, which is 40 px at density 2.0.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        // Half the padding, 12 px at density 2.0, sits as left padding on the text and separates
        // it from the spinner.
        textView.setPadding(pad / 2, 0, 0, 0);
        addView(textView);
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void setGrayColor(int color) {
        textView.setTextColor(color);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
