// Stand-in for the Tencent X5 (TBS) SDK's QbSdk (vendor SDK, not served by Maven Central).
// There is no X5 core: the stand-in WebView always uses the system android.webkit.WebView.
// initX5Environment neither blocks nor throws; it reports on the main thread that the core is
// ready and that the X5 view is not used (false), as the SDK does when it falls back to the
// system web view.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private static final Map<String, Object> settings = new HashMap<String, Object>();
    private static TbsListener tbsListener;

    public static void initTbsSettings(Map<String, Object> map) {
        if (map != null) {
            settings.putAll(map);
        }
    }

    public static void setTbsListener(TbsListener listener) {
        tbsListener = listener;
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    /** Always false: pages are shown by the system web view. */
    public static boolean isTbsCoreInited() {
        return false;
    }
}
