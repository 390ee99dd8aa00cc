/*
 * Builds a centred vertical footer of an alert icon above the loading-error text; callers may
 * replace the text with setTextView and grey the icon with setImageGray.
 */
package com.galvovex.hegang.widget;

import android.content.Context;

import com.galvovex.hegang.R;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The footer shown when a list failed to load: an error image and a text. */
public class FooterErrorDataView extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;

    public FooterErrorDataView(Context context) {
        this(context, null);
    }

    public FooterErrorDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setImageResource(android.R.drawable.ic_dialog_alert);
        addView(imageView);
        textView = new TextView(context);
        textView.setText(R.string.loading_error);
        addView(textView);
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    public void setImageGray(boolean gray) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each colour to its grey level. When gray is false this matrix goes
        // unused, because the next step clears the filter and the icon shows its own colours
        // again.
        matrix.setSaturation(gray ? 0 : 1);
        imageView.setColorFilter(gray ? new ColorMatrixColorFilter(matrix) : null);
    }
}
