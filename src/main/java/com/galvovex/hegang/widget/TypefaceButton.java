/*
 * A button that applies the app-wide typeface from ReaderApplication in each constructor. It skips
 * this when isInEditMode() reports a layout-editor preview. All three constructors repeat the same
 * check after super, so the typeface is set however the button is built.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.galvovex.hegang.ReaderApplication;

public class TypefaceButton extends AppCompatButton{

    public TypefaceButton(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
        }
    }

    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
        }
    }

    public TypefaceButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(ReaderApplication.getInstace().getTypeface());
        }
    }

}
