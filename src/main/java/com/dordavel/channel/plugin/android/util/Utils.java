/*
 * Small helpers for badge counts, dp-to-pixel conversion and request ids.
 */
package com.dordavel.channel.plugin.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import java.util.UUID;

public class Utils {

    private static final int MAX_COUNT = 99;

    public static String getCount(int count, boolean limited) {
        // With limited set, 150 becomes "99+" and 99 stays "99"; without it the plain number is
        // always printed.
        if (limited && count > MAX_COUNT) {
            return MAX_COUNT + "+";
        }
        return String.valueOf(count);
    }

    public static float dpToPx(float dp) {
        // Uses the system's display metrics, which ignore per-context overrides; the Context
        // overload reads that context's metrics instead.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String generateRequestId(long createdAt) {
        // A createdAt of 42 gives "42-" plus 32 hex digits, the UUID with its four dashes removed.
        return createdAt + "-" + UUID.randomUUID().toString().replace("-", "");
    }
}
