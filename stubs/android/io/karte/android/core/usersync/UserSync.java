// Stand-in for the KARTE SDK v2 UserSync (not served by the Maven registry): there is no KARTE user to sync,
// so no script is set.
package io.karte.android.core.usersync;

import android.webkit.WebView;

public class UserSync {
    private UserSync() {
    }

    public static void setUserSyncScript(WebView webView) {
    }
}
