package com.galvovex.hegang.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.core.network.httpclient.HttpClientFactory;
import com.galvovex.hegang.net.RetrofitClient;
import com.galvovex.hegang.topicPlus.TopicTesting;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by the home tests: a tab fragment hosted as the home screen hosts it, the next screen, a page's loaded URL. */
final class HomeTesting {
    private HomeTesting() {
    }

    /** The stand-in server, with network answers on the main thread as Retrofit hands them over on a device (off Dalvik
     * it calls back on OkHttp's threads, where the screens may not touch their views); the theme the start-up leaves. */
    public static class Server extends TestSupport.ServerRule {
        private Field executor;
        private Object before;
        private boolean created;

        @Override
        protected void before() throws Throwable {
            super.before();
            TopicTesting.started();
            created = RetrofitClient.httpClient == null;
            if (created) RetrofitClient.httpClient = HttpClientFactory.create();
            Handler main = new Handler(Looper.getMainLooper());
            executor = Dispatcher.class.getDeclaredField("executorService");
            executor.setAccessible(true);
            before = executor.get(RetrofitClient.httpClient.dispatcher());
            executor.set(RetrofitClient.httpClient.dispatcher(), new AbstractExecutorService() {
                public void execute(Runnable r) { main.post(r); }
                public void shutdown() { }
                public List<Runnable> shutdownNow() { return null; }
                public boolean isShutdown() { return false; }
                public boolean isTerminated() { return false; }
                public boolean awaitTermination(long t, TimeUnit u) { return true; }
            });
        }

        @Override
        protected void after() {
            // calls still waiting for the main looper end now (cancelled), or they would hold OkHttp's per-host slots
            for (int i = 0; i < 10 && RetrofitClient.httpClient.dispatcher().runningCallsCount() > 0; i++) {
                RetrofitClient.httpClient.dispatcher().cancelAll();
                try {
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (RuntimeException e) {
                    // a screen's answer to the cancelled call
                }
            }
            CacheManager.get(RuntimeEnvironment.getApplication()).remove("login"); // what the tests' sign-ins and
            CacheManager.get(RuntimeEnvironment.getApplication()).remove("cache_config"); // mall config left
            try {
                executor.set(RetrofitClient.httpClient.dispatcher(), before);
                if (created) RetrofitClient.httpClient = null; // the app's first call makes its own
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            super.after();
        }
    }

    static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** Opens the screen the activity started, as Android would. */
    static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The URL the first web view under root last loaded. */
    static String loadedUrl(View root) {
        WebView web = web(root);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    /** The first (system) web view under root. */
    static WebView web(View root) {
        if (root instanceof WebView) return (WebView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView w = web(((ViewGroup) root).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }
}
