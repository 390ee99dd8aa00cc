/*
 * Drives the app from its launcher intent until nothing new has happened for a quiet period, then
 * reports the last screen opened. Each pass of the loop in start idles the main looper, then runs
 * one pending started service if there is one, or else opens one pending started activity; either
 * event resets the quiet timer. open and runService build the component named by the intent's
 * class name, and print and collect walk the visible view tree for its texts. The stub server is
 * stopped in the finally block even when a step throws.
 */
package com.galvovex.hegang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.hegang.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's start, hosted by Robolectric (README: start command). Starts the stand-in server, launches the manifest's
 * launcher activity, runs what Android would run for it (the services it starts, the main looper), follows each screen
 * the app opens and prints each screen's class and the texts it shows. Not a test: surefire's includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        StubServer server = new StubServer().start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            // Grants every permission the manifest requests, so the app's permission checks pass
            // as if the user had accepted them.
            shadowOf(app).grantPermissions(info.requestedPermissions);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            List<ActivityController<? extends Activity>> screens = new ArrayList<>();
            screens.add(open(launch));
            long quietSince = System.currentTimeMillis();
            // The quiet window comes from the system property launch.quiet and defaults to 4000
            // ms, so with the default the loop ends 4 s after the last service or screen it
            // handled.
            while (System.currentTimeMillis() - quietSince < Long.getLong("launch.quiet", 4000)) {
                // Idling first lets posted callbacks run, since those may start the services and
                // activities polled for below.
                shadowOf(Looper.getMainLooper()).idle();
                Intent service = shadowOf(app).getNextStartedService();
                if (service != null) {
                    runService(service);
                    quietSince = System.currentTimeMillis();
                    // A pass that runs a service skips the activity check, so services queued at
                    // the same time are drained before the next screen opens.
                    continue;
                }
                Intent next = shadowOf(app).getNextStartedActivity();
                // An intent with no component is an implicit one, such as a link handed to the
                // system; it has already been taken off the queue, so skipping it drops it.
                if (next != null && next.getComponent() != null) {
                    screens.add(open(next));
                    quietSince = System.currentTimeMillis();
                    continue;
                }
                // Sleeping gives background threads, such as network calls, time to answer before
                // the next idle.
                Thread.sleep(20);
            }
            // The last screen opened is reported even if it has already called finish.
            Activity last = screens.get(screens.size() - 1).get();
            System.out.println("== last screen " + last.getClass().getName() + (last.isFinishing() ? " (finishing)" : ""));
            print(last);
        } finally {
            server.stop();
        }
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== screen " + cls.getName());
        // setup takes the activity through create, start, postCreate and resume, and visible
        // attaches its window so its views are laid out before they are read.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup().visible();
        // Gives the window focus so that code waiting for focus runs as it would on a device.
        c.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        print(c.get());
        return c;
    }

    @SuppressWarnings("unchecked")
    private static void runService(Intent intent) throws Exception {
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        System.out.println("== service " + cls.getName());
        if (IntentService.class.isAssignableFrom(cls)) {
            // An IntentService is run through handleIntent on this thread; any other service gets
            // onStartCommand with flags 0 and start id 1.
            Robolectric.buildIntentService((Class<? extends IntentService>) cls, intent).create().handleIntent();
        } else {
            Robolectric.buildService((Class<? extends Service>) cls, intent).create().startCommand(0, 1);
        }
    }

    private static void print(Activity a) {
        // The linked set keeps the texts in first-seen order and lists a repeated text only once.
        Set<String> texts = new LinkedHashSet<>();
        collect(a.getWindow().getDecorView(), texts);
        System.out.println("   texts: " + texts);
    }

    private static void collect(View v, Set<String> texts) {
        // A view that is invisible or gone stops the walk, so nothing beneath it is collected
        // either.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) texts.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
