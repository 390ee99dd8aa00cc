/*
 * A text view whose constructors each apply the app-wide typeface from ReaderApplication and set
 * line spacing to 1.5 times normal. Below API 21 they also give it a negative bottom padding of a
 * third of a line height, and getSDKVersionNumber supplies the API level for that check.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvovex.hegang.ReaderApplication;

public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context) {
        super(context);
        if (!isInEditMode()) setTypeface(ReaderApplication.getInstace().getTypeface());
        // This is a multiplier of 1.5 with no extra pixels added, and getLineHeight() below
        // already includes it.
        setLineSpacing(0.0f, 1.5f);
        if(getSDKVersionNumber()<21){
            // Because this runs after setLineSpacing, a font spacing of 20px gives a line height
            // of 30px, so the bottom padding is -10px.
            this.setPadding(0, 0, 0, -getLineHeight()/3);
        }
    }

    public int getSDKVersionNumber() {
        int sdkVersion;
        try {
            // Build.VERSION.SDK holds the API level as a string. If it is not numeric the result
            // is 0, which counts as below 21.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) setTypeface(ReaderApplication.getInstace().getTypeface());
        setLineSpacing(0.0f, 1.5f);
        if(getSDKVersionNumber()<21){
            this.setPadding(0, 0, 0, -getLineHeight()/3);
        }
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) setTypeface(ReaderApplication.getInstace().getTypeface());
        setLineSpacing(0.0f, 1.5f);
        if(getSDKVersionNumber()<21){
            this.setPadding(0, 0, 0, -getLineHeight()/3);
        }
    }
}
