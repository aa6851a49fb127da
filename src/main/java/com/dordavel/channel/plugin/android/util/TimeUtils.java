/*
 * Keeps the difference between the server's clock and the local clock.
 */
package com.dordavel.channel.plugin.android.util;

public class TimeUtils {

    private static long serverTimeOffset = 0L;

    public static void syncServerTime(long serverTime) {
        // A server time of 5000 against a local 3000 gives an offset of 2000.
        serverTimeOffset = serverTime - System.currentTimeMillis();
    }
}
