package com.galvovex.hegang.widget.niceTabLayoutVp;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovex.hegang.widget.tabSlideLayout.TabSlideLayout;

/** The home screen's sub-column tab strip. */
public class NiceTabLayout extends TabSlideLayout {

    /** 1 when the sub-column tabs take the second header colours, else 0; shared by all strips. */
    public static int subColumnColorMode;

    /**
     * Both constructors only pass through; the colour mode lives in the static field.
     */
    public NiceTabLayout(Context context) {
        super(context);
    }

    public NiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
