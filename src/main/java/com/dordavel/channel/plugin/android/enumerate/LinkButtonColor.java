/*
 * Link button colors, matched by name from a color string.
 */
package com.dordavel.channel.plugin.android.enumerate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum LinkButtonColor {
    COBALT,
    GREEN,
    ORANGE,
    RED,
    PINK,
    PURPLE,
    BLACK;

    // the server's colorVariant ("cobalt", "green", ...), cobalt when unknown
    @NonNull
    public static LinkButtonColor fromString(@Nullable String colorVariant) {
        // Matching ignores case, so "Green" and "GREEN" both give GREEN; a null input matches no
        // name and falls through to COBALT.
        for (LinkButtonColor color : values()) {
            if (color.name().equalsIgnoreCase(colorVariant)) {
                return color;
            }
        }
        return COBALT;
    }
}
