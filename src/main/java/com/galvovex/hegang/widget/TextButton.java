/*
 * A text view whose text color follows its enabled state: white when enabled and a fixed light
 * color when disabled. Neither color is applied until setEnabled is called, so the starting color
 * comes from the layout.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextButton extends TextView {

    private int disabledColor = 0xFFFFF6DE;
    private int enabledColor= Color.WHITE;

    public TextButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TextButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    private void applyEnabledColor()
    {
        setTextColor(this.enabledColor);
    }

    private void applyDisabledColor()
    {
        setTextColor(this.disabledColor);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // super runs first so the view's state is updated before the matching color is applied.
        super.setEnabled(enabled);
        if (enabled)
        {
            applyEnabledColor();
            return;
        }

        applyDisabledColor();
    }
}
