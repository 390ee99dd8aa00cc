/*
 * Shows short or long toasts through one reused Toast. Below API 28 it uses reflection to reach
 * the toast's private TN object and replace its Handler with SafeHandler, which swallows
 * exceptions raised while a message is dispatched. The fields are resolved once in the static
 * block. If that fails, or on API 28+, they stay null and hookToast does nothing.
 */
package com.galvovex.hegangCommon.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtil {

    /**
     * The first context passed creates this toast; later calls only change its text and duration,
     * so that first context stays in use.
     */
    private static Toast toast;
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        try {
            if (Build.VERSION.SDK_INT < 28) {
                sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
            }
        } catch (Exception ignored) {
        }
    }

    public static void hookToast(Toast toast) {
        try {
            if (sField_TN != null && sField_TN_Handler != null) {
                Object tn = sField_TN.get(toast);
                Handler preHandler = (Handler) sField_TN_Handler.get(tn);
                sField_TN_Handler.set(tn, new SafeHandler(preHandler));
            }
        } catch (Exception ignored) {
        }
    }

    public static void showShort(Context context, String alertText) {
        if (toast == null) {
            toast = Toast.makeText(context, alertText, Toast.LENGTH_SHORT);
        } else {
            toast.setText(alertText);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        hookToast(toast);
        toast.show();
    }

    public static void showLong(Context context, String alertText) {
        if (toast == null) {
            toast = Toast.makeText(context, alertText, Toast.LENGTH_LONG);
        } else {
            toast.setText(alertText);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        hookToast(toast);
        toast.show();
    }

    public static class SafeHandler extends Handler {
        private Handler delegate;

        public SafeHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // super.dispatchMessage runs message callbacks or handleMessage, which forwards to the
            // original handler, so exceptions from either are caught here.
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            delegate.handleMessage(msg);
        }
    }
}
