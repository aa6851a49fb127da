/*
 * Logs error and info messages under one fixed tag; String.valueOf turns a null message into the
 * text "null" instead of passing null to Log.
 */
package com.dordavel.channel.plugin.android.util;

import android.util.Log;

import androidx.annotation.Nullable;

public class L {

    private static final String TAG = "ChannelIO";

    public static void e(@Nullable String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void i(@Nullable String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
