/*
 * Declares the app-store endpoints as Retrofit suspend functions, reached through
 * ApiService.appStoreApi. These cover issuing and refreshing an app auth token, listing a
 * channel's apps, running an app command or getting its auto-complete choices, and triggering an
 * app widget. Every call except the token refresh is scoped to a channel by the {channelId} path
 * segment.
 */
package io.channel.plugin.android.network

import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.api.AuthToken
import io.channel.plugin.android.model.request_body.CallCommandAutoCompleteRequestBody
import io.channel.plugin.android.model.request_body.CallCommandRequestBody
import io.channel.plugin.android.model.request_body.CreateAuthTokenRequestBody
import io.channel.plugin.android.model.request_body.RefreshAuthTokenRequestBody
import io.channel.plugin.android.model.response.AppsResponse
import io.channel.plugin.android.model.response.ChoicesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

private const val ChannelId = "channelId"
private const val AppId = "appId"
private const val Name = "name"
private const val AppWidgetId = "appWidgetId"

internal interface AppStoreApi {

    @PUT("/front/v1/channels/{$ChannelId}/apps/{$AppId}/token")
    suspend fun createAuthToken(
        @Path(ChannelId) channelId: String,
        @Path(AppId) appId: String,
        @Body createAuthTokenRequestBody: CreateAuthTokenRequestBody
    ): AuthToken

    /**
     * Unlike the other endpoints, the refresh takes no channel or app in its path. Only the
     * request body identifies what is refreshed, and the call returns a new AuthToken.
     */
    @PUT("/general/v1/token/refresh")
    suspend fun refreshAuthToken(
        @Body refreshAuthTokenRequestBody: RefreshAuthTokenRequestBody
    ): AuthToken

    @GET("/front/v1/channels/{$ChannelId}/apps")
    suspend fun awaitGetApps(
        @Path(ChannelId) channelId: String
    ): AppsResponse

    /**
     * The command name fills the {name} segment, for example
     * /front/v1/channels/c1/apps/a1/commands/search.
     */
    @PUT("/front/v1/channels/{$ChannelId}/apps/{$AppId}/commands/{$Name}")
    suspend fun awaitCallCommand(
        @Path(ChannelId) channelId: String,
        @Path(AppId) appId: String,
        @Path(Name) commandName: String,
        @Body callCommandRequestBody: CallCommandRequestBody
    ): Action

    /**
     * This uses the same command path with /auto-complete appended and returns choices instead of
     * an Action.
     */
    @PUT("/front/v1/channels/{$ChannelId}/apps/{$AppId}/commands/{$Name}/auto-complete")
    suspend fun awaitCallCommandAutoComplete(
        @Path(ChannelId) channelId: String,
        @Path(AppId) appId: String,
        @Path(Name) commandName: String,
        @Body callCommandAutoCompleteRequestBody: CallCommandAutoCompleteRequestBody
    ): ChoicesResponse

    @PUT("/front/v1/channels/{$ChannelId}/app-widgets/{$AppWidgetId}")
    suspend fun awaitTriggerAppWidget(
        @Path(ChannelId) channelId: String,
        @Path(AppWidgetId) appWidgetId: String
    ): Action
}
