// Stand-in for MobTech SMSSDK (vendor SDK, not served by Maven Central): a plain stand-in with
// no SMS gateway behind it. Requests for and checks of a verification code are answered with
// RESULT_ERROR and a Throwable saying so, on the main thread, to every registered handler.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new ArrayList<EventHandler>();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * Unlike the real SMSSDK, which sends the code to this number, this ignores country and phone.
     */
    public static void getVerificationCode(String country, String phone) {
        fail(EVENT_GET_VERIFICATION_CODE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        fail(EVENT_SUBMIT_VERIFICATION_CODE);
    }

    private static void fail(final int event) {
        final Throwable t = new Throwable("no SMS service");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<EventHandler> copy;
                synchronized (SMSSDK.class) {
                    copy = new ArrayList<EventHandler>(handlers);
                }
                for (EventHandler h : copy) {
                    h.afterEvent(event, RESULT_ERROR, t);
                }
            }
        });
    }
}
