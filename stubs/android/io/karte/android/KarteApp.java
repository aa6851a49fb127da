// Stand-in for the KARTE SDK v2 entry point (not served by the Maven registry): nothing to set up.
package io.karte.android;

import android.content.Context;

public class KarteApp {
    private KarteApp() {
    }

    public static void setup(Context context) {
    }
}
