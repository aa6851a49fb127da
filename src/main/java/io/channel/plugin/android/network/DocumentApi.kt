/*
 * Declares the document-host endpoint that fetches a channel's website resources as
 * WebsiteUrlsResponse, reached through ApiService.documentApi.
 */
package io.channel.plugin.android.network

import io.channel.plugin.android.model.response.WebsiteUrlsResponse
import retrofit2.http.GET
import retrofit2.http.Path

internal interface DocumentApi {

    @GET("/front/v1/channels/{channelId}/website-resources")
    suspend fun getWebsiteUrls(
        @Path("channelId") channelId: String
    ): WebsiteUrlsResponse
}
