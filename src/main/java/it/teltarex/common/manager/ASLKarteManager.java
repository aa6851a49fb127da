/*
 * Thin wrappers over the KARTE SDK. Each method passes its arguments unchanged to Tracker.view,
 * Tracker.track or UserSync.setUserSyncScript; the first two log their input first.
 */
package it.teltarex.common.manager;

import android.util.Log;
import android.webkit.WebView;

import io.karte.android.core.usersync.UserSync;
import io.karte.android.tracking.Tracker;

import java.util.Map;

public class ASLKarteManager {
    private static final String TAG = "_ASLKarteManager";

    public static void sendViewEventWithViewName(String viewName, String values) {
        Log.d(TAG, viewName + ":" + values);
        Tracker.view(viewName, values);
    }

    public static void sendEventWithName(String eventName, Map<String, Object> values) {
        // Only the "view" and "url" entries are logged, but the whole map is passed to
        // Tracker.track.
        Log.d(TAG, eventName + ":" + values.get("view") + ":" + values.get("url"));
        Tracker.track(eventName, values);
    }

    public static void setUserSyncScript(WebView webView) {
        UserSync.setUserSyncScript(webView);
    }
}
