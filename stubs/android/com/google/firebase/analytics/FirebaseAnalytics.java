// Stand-in for Firebase Analytics (not served by the Maven registry): keeps the logged events in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics sInstance;

    private final List<Event> mLoggedEvents = new ArrayList<>();

    public static class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    /**
     * Names and params go unchecked, though the real SDK validates event names.
     */
    public void logEvent(String name, Bundle params) {
        mLoggedEvents.add(new Event(name, params));
    }

    // The events logged so far, oldest first.
    public List<Event> getLoggedEvents() {
        return mLoggedEvents;
    }
}
