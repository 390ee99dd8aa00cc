package com.galvovex.hegang.memberCenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.core.network.httpclient.HttpClientFactory;
import com.galvovex.hegang.net.RetrofitClient;
import com.galvovex.hegang.util.ColorUtil;
import com.galvovex.hegangCommon.util.ToastUtil;

import org.junit.rules.ExternalResource;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Dispatcher;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** Shared by the member tests: the host per test, spaced taps, views in the dialog shown last. */
public final class MemberTesting {
    private MemberTesting() {
    }

    /**
     * Per test, what a device process would have: Retrofit's answers reach the app on the main looper (Retrofit's
     * JVM platform would call back on OkHttp's threads, where the app's toasts fail), ButterKnife's tap debounce open
     * (an earlier test may have ended before its re-enable ran), no Toast kept by ToastUtil from an earlier test, and
     * the theme colour SplashActivity sets.
     */
    public static class Host extends ExternalResource {
        @Override
        protected void before() throws Throwable {
            RetrofitClient.httpClient = HttpClientFactory.create().newBuilder().dispatcher(new Dispatcher(new OnMainLooper())).build();
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field toast = ToastUtil.class.getDeclaredField("toast");
            toast.setAccessible(true);
            toast.set(null, null);
            ThemeData app = (ThemeData) RuntimeEnvironment.getApplication();
            app.themeColor = ColorUtil.toHexString(app.getResources().getColor(R.color.theme_color));
        }

        @Override
        protected void after() {
            RetrofitClient.httpClient = null;
        }
    }

    private static final class OnMainLooper extends AbstractExecutorService {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            main.post(command);
        }

        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return Collections.emptyList();
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return true;
        }
    }

    /** Lets more than 500 ms pass and runs the main looper: ClickUtil and ButterKnife drop taps that follow too soon. */
    static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button with the given text in the dialog shown last. */
    static void tapInDialog(String text) {
        inDialog(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).performClick();
    }

    static View inDialog(Predicate<View> match) {
        View found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), match);
        if (found == null) throw new AssertionError("not in the dialog");
        return found;
    }

    private static View find(View v, Predicate<View> match) {
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
