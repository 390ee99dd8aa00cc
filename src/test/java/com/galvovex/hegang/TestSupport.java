package com.galvovex.hegang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared by the tests: the stand-in server per test, and waiting for network answers on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts a fresh stand-in server before each test and stops it after. */
    public static class ServerRule extends ExternalResource {
        public StubServer server;

        @Override
        protected void before() throws Throwable {
            // Statics are reset before the server starts, so nothing this test builds can meet
            // state left by an earlier test in the same JVM.
            freshProcess();
            server = new StubServer().start();
        }

        @Override
        protected void after() {
            // Runs after each test, even a failed one, so the next test's server never meets this
            // one's.
            server.stop();
        }
    }

    /**
     * What a new app process has, though the JVM runs many tests: no EventBus subscribers or sticky events left by an
     * earlier test's screens, ButterKnife's tap debounce open (a test may end before its re-enable runs), no Toast kept
     * by ToastUtil for an earlier test's application, no tap time kept by ClickUtil, no go-on flag left by an earlier test's
     * splash (a second timer of its advert sets it after it has gone on).
     */
    static void freshProcess() throws ReflectiveOperationException {
        // With the field null, the next EventBus.getDefault() builds a new bus with no subscribers
        // and no sticky events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // A static flag shared by all ButterKnife click listeners; left false, every tap of the
        // next test would be dropped.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field toast = com.galvovex.hegangCommon.util.ToastUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        // Zero puts the last tap far in the past, so the first tap of a test is never dropped as
        // too close to another.
        Field lastClick = com.galvovex.hegang.digital.click.ClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        Field ready = com.galvovex.hegang.welcome.ui.SplashActivity.class.getDeclaredField("readyToGoNext");
        ready.setAccessible(true);
        ready.setBoolean(null, false);
    }

    /** The page follows a link: its web view client gets the request, as the page's tap or script hands it on. */
    public static void follow(WebView page, String link) {
        // getUrl answers the link and every boolean method answers true, as for a tap on the main
        // frame; every other method answers null.
        Object tap = Proxy.newProxyInstance(TestSupport.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (p, m, args) -> m.getName().equals("getUrl") ? Uri.parse(link) : m.getReturnType() == boolean.class ? true : null);
        // Goes straight to the client; whether it took the link over is not checked here.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, (WebResourceRequest) tap);
    }

    /** The user taps a link of the page: the touch lands on the page, which finds the link under it and follows it. */
    public static void tap(WebView page, String link) {
        // The touch and the anchor under it are both in place before the request reaches the
        // client.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        follow(page, link);
    }

    /** The page the stand-in serves at a URL. */
    public static String page(String url) throws IOException {
        // A blocking call on the test thread; the body is read whole.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /** The links of the page the stand-in serves at a URL, in the page's order. */
    public static List<String> links(String url) throws IOException {
        List<String> links = new ArrayList<>();
        // Only double-quoted href values are found, and they are taken as written, entities
        // undecoded.
        for (Matcher m = Pattern.compile("href=\"([^\"]*)\"").matcher(page(url)); m.find(); ) links.add(m.group(1));
        return links;
    }

    /** The next screen of the app's own started (the base web client's hand-offs of links to the system skipped). */
    public static Intent nextScreen() {
        Intent next;
        // Intents without a component, such as links handed to the system, are skipped; if no
        // screen of the app was started, next ends null and this fails.
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); while (next.getComponent() == null);
        return next;
    }

    /** Lets the half second pass within which ClickUtil drops a further tap (it reads the wall clock). */
    public static void spaceTaps() {
        try {
            // The 500 ms window plus a 10 ms margin.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The site config as the start-up leaves it: fetched from the server (its shipped data) into the app's cache. */
    public static void configFetched() {
        // Removed first, so the wait below ends only on a freshly fetched config, never on one
        // left in the cache.
        ColumnManager.getInstance().cache.remove("cache_config");
        ColumnManager.getInstance().fetchConfig(null);
        idleUntil(() -> ColumnManager.getInstance().cache.getString("cache_config") != null);
    }

    /** Runs the main looper (where Retrofit and the app post their callbacks) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        // A wall-clock limit of 10 seconds, as the answers come from threads the looper does not
        // run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs whatever has been posted so far; answers still in flight are posted later,
            // hence the short sleep between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The picture served at a URL (an uploaded one: what the app's views load from there). */
    public static Bitmap served(String url) throws IOException {
        byte[] b = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        // Null if the bytes are not a picture.
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /** The link holding the word on the page served at a URL (the one a web view loaded). */
    public static String servedLink(String url, String word) throws IOException {
        // The first link in page order that contains the word anywhere.
        for (String link : links(url)) if (link.contains(word)) return link;
        throw new AssertionError("no link with " + word + " on " + url);
    }
}
