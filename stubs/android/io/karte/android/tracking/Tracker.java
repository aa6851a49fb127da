// Stand-in for the KARTE SDK v2 Tracker (not served by the Maven registry): sends nothing, keeps the
// events in memory (a view is kept as KARTE sends it: event "view" with view_name and title).
package io.karte.android.tracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final List<Event> sTrackedEvents = new ArrayList<>();

    public static class Event {
        public final String name;
        public final Map<String, Object> values;

        Event(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }

    private Tracker() {
    }

    public static void view(String viewName, String title) {
        Map<String, Object> values = new HashMap<>();
        values.put("view_name", viewName);
        values.put("title", title);
        sTrackedEvents.add(new Event("view", values));
    }

    public static void track(String name, Map<String, Object> values) {
        sTrackedEvents.add(new Event(name, values));
    }

    // The events tracked so far, oldest first.
    public static List<Event> getTrackedEvents() {
        return sTrackedEvents;
    }
}
