/*
 * Adds the stored JWT to each outgoing request as the x-session header.
 */
package io.channel.plugin.android.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import io.channel.plugin.android.store.GlobalStore
import java.io.IOException

/**
 * Headers 에 JWT token 을 담기 위한 용도입니다.
 * */
internal class RetrofitInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val requestBuilder = originalRequest.newBuilder()

        // When no token is stored, the request goes out without x-session. header() replaces any
        // x-session value already present.
        GlobalStore.get().jwt.get()?.let { token ->
            requestBuilder.header("x-session", token)
        }

        return chain.proceed(requestBuilder.build())
    }
}
