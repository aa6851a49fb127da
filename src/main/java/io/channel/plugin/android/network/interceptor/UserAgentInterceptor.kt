/*
 * Sets three identifying headers on every request: the SDK version, the host app's package and
 * version name, and the platform User-Agent. The host-app value is built on first use and cached
 * in the interceptor, so each instance queries the package manager at most once after a successful
 * build.
 */
package io.channel.plugin.android.network.interceptor

import com.dordavel.channel.plugin.android.ChannelIO
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Headers 에 User-Agent 값을 추가하기 위한 용도
 * */
internal class UserAgentInterceptor : Interceptor {

    /**
     * Caches the "package/version" string after the first request that builds it.
     */
    private var hostAppHeader: String? = null

    private fun getSdkHeader(): String {
        // Produces a fixed string, android/12.11.0.
        return String.format("android/%s", "12.11.0")
    }

    private fun getHostAppHeader(): String {
        // The value is computed only while the cache is empty. Because the result of String.format
        // is never null, later calls reuse it.
        if (hostAppHeader == null) {
            val appContext = ChannelIO.getAppContext()
            val packageName = appContext?.packageName
            var versionName: String? = null
            appContext?.let { context ->
                context.packageManager?.let { pm ->
                    pm.getPackageInfo(context.packageName, 0)?.let { pInfo ->
                        versionName = pInfo.versionName
                    }
                }
            }
            // %s writes a null as the text null. For example, a missing version name gives
            // com.example.app/null, and that value is then cached.
            hostAppHeader = String.format(
                "%s/%s",
                packageName,
                versionName
            )
        }
        return hostAppHeader ?: ""
    }

    private fun getUserAgent(): String {
        // This is the JVM's http.agent property, or an empty header when the property is unset.
        return System.getProperty("http.agent") ?: ""
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // header() replaces existing values, so these three headers always override any the caller
        // set.
        val requestBuilder = originalRequest.newBuilder()
            .header("x-channel-sdk", getSdkHeader())
            .header("x-host-app", getHostAppHeader())
            .header("User-Agent", getUserAgent())

        return chain.proceed(requestBuilder.build())
    }
}
