/*
 * Fills in the Accept-Language header from the stored language setting.
 */
package io.channel.plugin.android.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import io.channel.plugin.android.store.SettingsStore
import java.io.IOException

/**
 * Headers 에 현재 선택한 언어를 Header 에 담음
 * */
internal class LanguageInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // A language the caller set explicitly is kept. Only requests without the header get the
        // stored one.
        if (originalRequest.header("Accept-Language") == null) {
            // The setting is read on every request, so a language change applies from the next
            // call.
            requestBuilder.header("Accept-Language", SettingsStore.get().language.get().toString())
        }

        return chain.proceed(requestBuilder.build())
    }
}
