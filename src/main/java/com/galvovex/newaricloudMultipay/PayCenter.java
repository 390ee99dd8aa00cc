/*
 * Shows a popup at the bottom of the anchor's window listing the channels of payChannels that have
 * an entry in the given action map, in payChannels order; tapping a row runs its action. The popup
 * is held in a static field, so a new call or dismissDialog closes the previous one. A row tap
 * does not close it by itself.
 */
package com.galvovex.newaricloudMultipay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;

/** The pay-channel chooser: one row per channel of payChannels that has an action. */
public class PayCenter {

    /**
     * Channel names in display order, also used as the keys looked up in the action map; empty
     * until assigned.
     */
    public static String[] payChannels = new String[0];
    private static PopupWindow dialog;

    public interface PayAction {
        void onSelected();
    }

    public static void showPayDialog(Context context, View anchor, HashMap<String, PayAction> actions) {
        // Closes any popup left from an earlier call, so at most one is held at a time.
        dismissDialog();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (String channel : payChannels) {
            final PayAction action = actions.get(channel);
            if (action == null) {
                continue;
            }
            TextView row = new TextView(context);
            row.setText(channel);
            row.setGravity(Gravity.CENTER);
            // Vertical padding in raw pixels, not dp.
            row.setPadding(0, 40, 0, 40);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onSelected();
                }
            });
            list.addView(row);
        }
        // The last argument makes the popup focusable, so it takes key events such as back.
        dialog = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dialog.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOutsideTouchable(true);
        dialog.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the popup was already hidden, so the next call starts fresh.
        dialog = null;
    }
}
