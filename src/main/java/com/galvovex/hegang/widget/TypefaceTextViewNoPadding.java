/*
 * An AppCompatTextView that only sets the app-wide typeface from ReaderApplication in each
 * constructor. It changes no padding or spacing and keeps the superclass defaults.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvovex.hegang.ReaderApplication;

public class TypefaceTextViewNoPadding extends AppCompatTextView {

    public TypefaceTextViewNoPadding(Context context) {
        super(context);
        // This is skipped in layout previews, where isInEditMode() is true. It runs after super,
        // so it wins over any XML typeface.
        if (!isInEditMode())setTypeface(ReaderApplication.getInstace().getTypeface());
    }

    public TypefaceTextViewNoPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())setTypeface(ReaderApplication.getInstace().getTypeface());
    }

    public TypefaceTextViewNoPadding(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode())setTypeface(ReaderApplication.getInstace().getTypeface());
    }

}
