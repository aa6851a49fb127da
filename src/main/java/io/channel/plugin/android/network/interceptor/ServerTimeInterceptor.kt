/*
 * Syncs the local clock with the server's Date header after each response comes back.
 */
package io.channel.plugin.android.network.interceptor

import com.dordavel.channel.plugin.android.util.TimeUtils
import okhttp3.Interceptor
import okhttp3.Response

internal class ServerTimeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // getDate returns null when the header is missing or unparsable, and then nothing is
        // synced. Otherwise the time in epoch milliseconds goes to both TimeUtils classes.
        response.headers.getDate("date")?.let { date ->
            TimeUtils.syncServerTime(date.time)
            io.channel.plugin.android.util.TimeUtils.syncServerTime(date.time)
        }
        return response
    }
}
