/*
 * Names three HTTP status codes as constants and looks them up by number.
 */
package com.dordavel.channel.plugin.android.network;

import androidx.annotation.Nullable;

public enum HttpStatus {
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    UNPROCESSABLE_ENTITY(422);

    private final int code;

    HttpStatus(int code) {
        this.code = code;
    }

    /**
     * Linear scan over values(); an unlisted code such as 404 returns null, so callers must check
     * the result.
     */
    @Nullable
    public static HttpStatus fromCode(int code) {
        for (HttpStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
