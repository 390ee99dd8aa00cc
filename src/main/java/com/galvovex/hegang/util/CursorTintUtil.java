package com.galvovex.hegang.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.EditText;

public class CursorTintUtil {

    /** Tints the text cursor of editText (the platform allows it from Android 10 on). */
    public static void setCursorColor(EditText editText, int color) {
        // Below Android 10 nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && editText.getTextCursorDrawable() != null) {
            // mutate() keeps other fields' cursors untinted. The copy is set back so this field
            // draws it.
            Drawable cursor = editText.getTextCursorDrawable().mutate();
            cursor.setTint(color);
            editText.setTextCursorDrawable(cursor);
        }
    }
}
