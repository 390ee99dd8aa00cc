package com.galvovex.hegang.widget;

import android.content.Context;

import com.galvovex.hegang.R;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The footer at the end of a list when there is nothing more to load. */
public class FooterNoDataView extends LinearLayout {

    public FooterNoDataView(Context context) {
        this(context, null);
    }

    public FooterNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp of padding on every side, e.g. 36 px at density 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        TextView textView = new TextView(context);
        textView.setText(R.string.footer_no_more_data);
        addView(textView);
    }

    /** Shows the footer in grey (the app's one-key grey mode) or in its own colours. */
    public void setGrayView(boolean gray) {
        Paint paint = null;
        if (gray) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        // A hardware layer drawn with the saturation-0 paint greys the whole footer, text
        // included. LAYER_TYPE_NONE drops the layer and its paint.
        setLayerType(gray ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, paint);
    }
}
