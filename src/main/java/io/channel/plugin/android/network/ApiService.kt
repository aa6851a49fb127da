/*
 * Builds the HTTP clients the plugin uses to call its servers. A single OkHttpClient, with its
 * interceptors, is shared by four Retrofit interfaces. frontApi, appStoreApi and documentApi
 * declare suspend functions. mediaApi returns Rx Observables, so only that client gets the RxJava
 * call adapter, bound to the io scheduler. Each base URL is read from string resources when this
 * object is first accessed, so changing the resource later has no effect on clients already built.
 */
package io.channel.plugin.android.network

import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.util.ParseUtils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import io.channel.plugin.android.network.interceptor.LanguageInterceptor
import io.channel.plugin.android.network.interceptor.RetrofitInterceptor
import io.channel.plugin.android.network.interceptor.ServerTimeInterceptor
import io.channel.plugin.android.network.interceptor.UserAgentInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.schedulers.Schedulers

internal object ApiService {

    /**
     * With Level.NONE, requests pass through without being logged. Because it is added last, a
     * higher level would show the headers set by the earlier interceptors.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)

    /**
     * Application interceptors run in the order they are added as a request goes out, and in
     * reverse as the response comes back. ServerTimeInterceptor therefore sees each response
     * before the earlier interceptors return it.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(LanguageInterceptor())
        .addInterceptor(RetrofitInterceptor())
        .addInterceptor(UserAgentInterceptor())
        .addInterceptor(ServerTimeInterceptor())
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * Endpoint paths in the interfaces begin with "/", so they resolve against the host root of
     * this base URL.
     */
    val frontApi: ChannelApi = Retrofit.Builder()
        .baseUrl(getFrontBaseUrl())
        .client(client)
        .addConverterFactory(
            BaseRepoConverterFactory(
                retrofit2.converter.gson.GsonConverterFactory
                    .create(ParseUtils.getCustomGson())
            )
        )
        .build()
        .create(ChannelApi::class.java)

    val appStoreApi: AppStoreApi = Retrofit.Builder()
        .baseUrl(getAppStoreBaseUrl())
        .client(client)
        .addConverterFactory(
            BaseRepoConverterFactory(
                retrofit2.converter.gson.GsonConverterFactory
                    .create(ParseUtils.getCustomGson())
            )
        )
        .build()
        .create(AppStoreApi::class.java)

    val documentApi: DocumentApi = Retrofit.Builder()
        .baseUrl(getDocumentBaseUrl())
        .client(client)
        .addConverterFactory(
            BaseRepoConverterFactory(
                retrofit2.converter.gson.GsonConverterFactory
                    .create(ParseUtils.getCustomGson())
            )
        )
        .build()
        .create(DocumentApi::class.java)

    // files go to the chat service's host
    val mediaApi: MediaChannelApi = Retrofit.Builder()
        .baseUrl(getFrontBaseUrl())
        .client(client)
        .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(
            BaseRepoConverterFactory(
                retrofit2.converter.gson.GsonConverterFactory
                    .create(ParseUtils.getCustomGson())
            )
        )
        .build()
        .create(MediaChannelApi::class.java)

    /**
     * If the app context is not yet available when ApiService initializes, the hard-coded host is
     * used, and it stays in use for the life of this object.
     */
    private fun getFrontBaseUrl(): String = ChannelIO.getAppContext()?.getString(R.string.api_endpoint)
        ?: "https://api.channel.io"

    private fun getAppStoreBaseUrl(): String = ChannelIO.getAppContext()?.getString(R.string.app_store_api_endpoint)
        ?: "https://app-store-api.channel.io"

    private fun getDocumentBaseUrl(): String = ChannelIO.getAppContext()?.getString(R.string.document_api_endpoint)
        ?: "https://document-api.channel.io"
}
