/*
 * An AppCompatTextView whose constructors only apply the app-wide typeface from ReaderApplication,
 * and skip it in edit mode. The view adds no drawing, padding or other styling of its own.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvovex.hegang.ReaderApplication;

public class TypefaceTextViewInCircle extends AppCompatTextView {

    public TypefaceTextViewInCircle(Context context) {
        super(context);
        // Because this is set after super, it overrides any typeface from XML attributes or a
        // style, so it shows the shared font.
        if (!isInEditMode())setTypeface(ReaderApplication.getInstace().getTypeface());
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())setTypeface(ReaderApplication.getInstace().getTypeface());
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode())setTypeface(ReaderApplication.getInstace().getTypeface());
    }

}
