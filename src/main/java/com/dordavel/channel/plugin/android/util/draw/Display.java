/*
 * Reads the screen height in pixels from the context's display metrics.
 */
package com.dordavel.channel.plugin.android.util.draw;

import android.content.Context;

public class Display {

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
