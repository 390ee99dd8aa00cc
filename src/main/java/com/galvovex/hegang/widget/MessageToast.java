/*
 * Shows the message as a short-duration Toast in the given context.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.widget.Toast;

/** Shows a short message. */
public class MessageToast {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
