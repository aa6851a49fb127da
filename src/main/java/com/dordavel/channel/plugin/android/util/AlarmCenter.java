/*
 * Rings the default notification sound under a cool-down shared through one static timestamp.
 */
package com.dordavel.channel.plugin.android.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.SystemClock;

public class AlarmCenter {
    private static long lastAlarmAt = 0L;

    /** Rings the default notification sound, at most once within the given interval. */
    public static void alarm(Context context, long interval) {
        long now = SystemClock.elapsedRealtime();
        // 0 means it has never rung. With interval 3000, a ring at 10000 blocks a call at 11500,
        // and the skipped call leaves lastAlarmAt unchanged.
        if (lastAlarmAt != 0L && now - lastAlarmAt < interval) {
            return;
        }
        lastAlarmAt = now;
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
