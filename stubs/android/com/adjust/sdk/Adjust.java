// Stand-in for the Adjust SDK v4 (not served by the Maven registry): sends nothing, keeps the
// tokens of the tracked events in memory.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    private static final List<String> sTrackedEventTokens = new ArrayList<>();

    private Adjust() {
    }

    /**
     * The config is ignored; the real SDK starts with it.
     */
    public static void onCreate(AdjustConfig adjustConfig) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackEvent(AdjustEvent event) {
        sTrackedEventTokens.add(event.eventToken);
    }

    // The tokens of the events tracked so far, oldest first.
    public static List<String> getTrackedEventTokens() {
        return sTrackedEventTokens;
    }
}
