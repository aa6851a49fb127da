/*
 * Converts an optional duration string to milliseconds, passing null through.
 */
package com.dordavel.channel.plugin.android.util;

import androidx.annotation.Nullable;

import java.time.Duration;

public class DurationUtils {

    // ISO-8601 duration ("PT30M", "P1DT2H") to milliseconds
    @Nullable
    public static Long parse(@Nullable String duration) {
        if (duration == null) {
            return null;
        }
        // "PT30M" gives 1800000; malformed text throws DateTimeParseException instead of returning
        // null.
        return Duration.parse(duration).toMillis();
    }
}
