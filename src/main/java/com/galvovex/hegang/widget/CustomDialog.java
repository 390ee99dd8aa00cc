package com.galvovex.hegang.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/** A dialog showing the given view, width and height in pixels (0 = wrap the content). */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        // Only a positive side is applied; 0 or less becomes WRAP_CONTENT. With both sides unset,
        // the window keeps the layout from its style.
        if (getWindow() != null && (width > 0 || height > 0)) {
            getWindow().setLayout(width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT,
                    height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
