// Stand-in for the shuwen news-analytics SDK's entry class, kept under the obfuscated names the
// app calls (vendor SDK, not served by any registry): l.a(Context, m) = init, l.a(event, params)
// = queue an event, l.a(event, params, true) = report it at once. Nothing goes to the vendor's
// host: queued events are kept in memory and "reported" ones move to the reported list.
package com.shuwen.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class l {
    /** One event with its name and parameters. */
    public static class Event {
        public final String name;
        public final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }
    }

    private static m config;
    private static final List<Event> queued = Collections.synchronizedList(new ArrayList<Event>());
    private static final List<Event> reported = Collections.synchronizedList(new ArrayList<Event>());

    public static void a(Context context, m configuration) {
        config = configuration;
    }

    public static void a(String event, Map<String, String> params) {
        a(event, params, false);
    }

    public static void a(String event, Map<String, String> params, boolean now) {
        Event e = new Event(event, params == null ? new HashMap<String, String>() : new HashMap<String, String>(params));
        if (now) {
            synchronized (queued) {
                reported.addAll(queued);
                queued.clear();
            }
            reported.add(e);
        } else {
            queued.add(e);
        }
    }

    /** Events reported so far (queued ones go with the next immediate report), oldest first. */
    public static List<Event> reportedEvents() {
        synchronized (reported) {
            return new ArrayList<Event>(reported);
        }
    }

    public static List<Event> queuedEvents() {
        synchronized (queued) {
            return new ArrayList<Event>(queued);
        }
    }
}
