package com.galvovex.hegang.memberCenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.util.ColorUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

/** Shared by the member tests: the host per test, spaced taps, views in the dialog shown last. */
public final class MemberTesting {
    private MemberTesting() {
    }

    /**
     * Per test, beside TestSupport's fresh process: no cache entries from an earlier test in the same JVM, and the
     * theme colour SplashActivity sets.
     */
    public static class Host extends ExternalResource {
        @Override
        protected void before() throws Throwable {
            // The test application is a ThemeData, and its colour is stored as a hex string of
            // R.color.theme_color.
            ThemeData app = (ThemeData) RuntimeEnvironment.getApplication();
            app.themeColor = ColorUtil.toHexString(app.getResources().getColor(R.color.theme_color));
            CacheManager.getInstance(app).clear();
        }
    }

    /** Lets more than 500 ms pass and runs the main looper: ClickUtil and ButterKnife drop taps that follow too soon. */
    static void pause() {
        TestSupport.spaceTaps();
        // Runs whatever became due while the time passed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button with the given text in the dialog shown last. */
    static void tapInDialog(String text) {
        // Matches only the whole text exactly. Where several views match, the first one found
        // depth-first is tapped.
        inDialog(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).performClick();
    }

    /**
     * A missing view fails as an assertion here rather than as a null dereference in the caller.
     */
    static View inDialog(Predicate<View> match) {
        View found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), match);
        if (found == null) throw new AssertionError("not in the dialog");
        return found;
    }

    /**
     * Pre-order, depth-first: a parent is tested before its children, so a matching ViewGroup wins
     * over anything inside it. Returns null when nothing matches.
     */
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
