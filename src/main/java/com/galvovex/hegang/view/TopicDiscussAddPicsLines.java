/*
 * Draws one light-grey horizontal line, one dp thick, across the full width of the view at its
 * vertical centre.
 */
package com.galvovex.hegang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The thin separator line drawn under the pictures added to a discussion post. */
public class TopicDiscussAddPicsLines extends View {

    private final Paint paint = new Paint();

    public TopicDiscussAddPicsLines(Context context) {
        this(context, null);
    }

    public TopicDiscussAddPicsLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
        // Setting a width is needed here, because the default stroke width of 0 would draw a
        // one-pixel hairline.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a view 10 px high at density 2 gets a 2 px line centred at y = 5.
        canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
    }
}
