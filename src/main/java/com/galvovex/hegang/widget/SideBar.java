/*
 * Vertical letter index that draws 27 evenly spaced labels, "A" to "Z" and then "#", and reports
 * the letter under the finger while it is touched. dispatchTouchEvent maps the touch y to a letter
 * index, and only when that index changes does it notify the listener and show the letter in the
 * optional hint TextView. On release it clears the selection, and onDraw paints the selected
 * letter bold in a different colour.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hegang.R;

/**
 * 自定义字母导航控件
 */
public class SideBar extends View {

    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z", "#"};
    /**
     * -1 means no letter is selected; onDraw compares each index against this value.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private TextView hintView;
    private Context context;

    public SideBar(Context context) {
        super(context);
        this.context=context;
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    /**
     * Adds 0.5 before truncating, so the result is rounded: 12 dp at density 2.0 gives 24.5,
     * stored as 24.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final float y = ev.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Scales y to the letter count: with a height of 540, y = 100 gives 100 / 540 × 27 = 5.0,
        // which is index 5, "F". Out-of-range results are rejected below.
        final int selectionIndex = (int) (y / getHeight() * LETTERS.length);
        switch (action) {
            // Covers down, move, cancel and every other action except up: shows the pressed
            // background and reacts only to a new, in-range index.
            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // Repeated events over the same letter neither call the listener again nor redraw.
                if (oldSelectedIndex != selectionIndex) {
                    if (selectionIndex >= 0 && selectionIndex < LETTERS.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(LETTERS[selectionIndex]);
                        }
                        if (hintView != null) {
                            hintView.setText(LETTERS[selectionIndex]);
                            hintView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = selectionIndex;
                        invalidate();
                    }
                }
                break;
            // Releasing clears the background, the selection and the hint.
            case MotionEvent.ACTION_UP:
                //默认未选中
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int viewHeight = getHeight();
        final int viewWidth = getWidth();
        // Integer division: a height of 540 gives 20 px per letter, and any remainder is left
        // blank at the bottom.
        final int singleHeight = viewHeight / LETTERS.length;


        for (int i = 0; i < LETTERS.length; i++) {

            paint.setColor(getResources().getColor(R.color.side_bar_text));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(dpToPx(this.context, 12));

            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.colorPrimaryDark));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半
            float xPos = viewWidth / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline is at the bottom of each slot: with 20 px slots, "A" is drawn at y = 20
            // and "B" at y = 40.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // Resetting is needed because the selected letter's colour and fake bold would
            // otherwise carry over; the loop sets every other attribute again on each pass.
            paint.reset();
        }
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

}
