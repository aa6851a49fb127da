/*
 * Wraps a Retrofit HttpException as an unchecked exception that carries the status code; instances
 * come only from httpError.
 */
package com.dordavel.channel.plugin.android.network;

import androidx.annotation.Nullable;

import retrofit2.HttpException;

public class RetrofitException extends RuntimeException {

    private final int code;

    @Nullable
    private final HttpStatus httpStatus;

    /**
     * httpStatus is derived once here: 401 gives UNAUTHORIZED, while 404 gives null.
     */
    private RetrofitException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
        this.httpStatus = HttpStatus.fromCode(code);
    }

    public static RetrofitException httpError(HttpException exception) {
        return new RetrofitException(exception.getMessage(), exception, exception.code());
    }

    @Nullable
    public HttpStatus getHttpStatus() {
        return httpStatus;
    }

    /**
     * Half-open range 500 to 599: 503 gives true, 600 gives false.
     */
    public boolean is5xxServerError() {
        return code >= 500 && code < 600;
    }
}
