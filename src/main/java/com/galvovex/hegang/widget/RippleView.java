package com.galvovex.hegang.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A layout that shows a ripple in the given colour when touched. */
public class RippleView extends RelativeLayout {

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so touches reach the pressed state that draws the ripple.
        setClickable(true);
    }

    /** Ripple colour, and the colour the view rests in (0 = transparent). */
    public void setRippleColor(int rippleColor, int restColor) {
        // The ripple uses the given colour at about a quarter opacity (alpha 0x40), whatever the
        // colour's own alpha.
        int ripple = Color.argb(0x40, Color.red(rippleColor), Color.green(rippleColor), Color.blue(rippleColor));
        setForeground(new RippleDrawable(ColorStateList.valueOf(ripple), null, null));
        setBackgroundColor(restColor);
    }
}
