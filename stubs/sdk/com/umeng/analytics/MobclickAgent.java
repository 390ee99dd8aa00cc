// Stand-in for the Umeng analytics SDK's MobclickAgent (vendor SDK, not served by Maven Central).
// Records page visits and events in memory (newest last) instead of sending them to the vendor.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    /** One recorded event: its id and attributes (empty when none were given). */
    public static class Event {
        public final String id;
        public final Map<String, String> attributes;

        Event(String id, Map<String, String> attributes) {
            this.id = id;
            this.attributes = attributes;
        }
    }

    private static PageMode pageMode = PageMode.AUTO;
    private static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
    private static String resumedPage;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onResume(Context context) {
        resumedPage = context == null ? null : context.getClass().getName();
    }

    public static void onPause(Context context) {
        if (context != null && context.getClass().getName().equals(resumedPage)) {
            resumedPage = null;
        }
    }

    public static void onEvent(Context context, String eventId) {
        events.add(new Event(eventId, new HashMap<String, String>()));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Map<String, String> copy = new HashMap<String, String>();
        if (attributes != null) {
            copy.putAll(attributes);
        }
        events.add(new Event(eventId, copy));
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<Event>(events);
        }
    }

    /** The class name of the page between onResume and onPause, or null. */
    public static String getResumedPage() {
        return resumedPage;
    }
}
