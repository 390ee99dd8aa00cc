package com.galvovex.hegang.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.topicPlus.TopicTesting;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by the home tests: a tab fragment hosted as the home screen hosts it, the next screen, a page's loaded URL. */
public final class HomeTesting {
    private HomeTesting() {
    }

    /** The stand-in server, and the theme the start-up leaves; what the tests' sign-ins and the mall config left goes after. */
    public static class Server extends TestSupport.ServerRule {
        @Override
        protected void before() throws Throwable {
            super.before();
            TopicTesting.started();
        }

        @Override
        protected void after() {
            // The sign-in and the mall config are kept in the cache. They are removed here so the
            // next test starts signed out and without this test's config.
            CacheManager.get(RuntimeEnvironment.getApplication()).remove("login");
            CacheManager.get(RuntimeEnvironment.getApplication()).remove("cache_config");
            super.after();
        }
    }

    public static FragmentActivity host(Fragment f) {
        // setup() takes the activity through create, start and resume. commitNow() attaches the
        // fragment at once, so its views can be found as soon as this returns.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** Opens the screen the activity started, as Android would. */
    static Activity next(Activity from) {
        // This takes the intent off the shadow's queue, so a later call sees the next start. If no
        // screen was started, i is null and this throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            // The intent is handed to the built screen so it gets the extras the caller put in.
            return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The URL the first web view under root last loaded. */
    static String loadedUrl(View root) {
        WebView web = web(root);
        // Null when there is no web view under root.
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    /** The first (system) web view under root. */
    static WebView web(View root) {
        // Depth-first in child order, so the first web view in layout order wins.
        if (root instanceof WebView) return (WebView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView w = web(((ViewGroup) root).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }
}
