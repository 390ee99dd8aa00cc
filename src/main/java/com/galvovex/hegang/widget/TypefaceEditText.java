/*
 * An AppCompatEditText whose constructors each set the typeface from
 * ReaderApplication.getInstace().getTypeface(), so it shows the app-wide font whether it is
 * inflated from XML or built in code.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.galvovex.hegang.ReaderApplication;

public class TypefaceEditText extends AppCompatEditText {

    public TypefaceEditText(Context context) {
        super(context);
        // This is skipped while isInEditMode() is true, so a layout preview never calls
        // ReaderApplication. Because it runs after super, it overrides any typeface set by XML
        // attributes or a style.
        if (!isInEditMode()) setTypeface(ReaderApplication.getInstace().getTypeface());
    }

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) setTypeface(ReaderApplication.getInstace().getTypeface());
    }

    public TypefaceEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) setTypeface(ReaderApplication.getInstace().getTypeface());
    }
}
