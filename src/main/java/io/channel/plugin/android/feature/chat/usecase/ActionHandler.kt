/*
 * Turns app actions (WAM screens, web links, and chained commands) into results that are published
 * on a single shared flow for the chat UI to collect. Entry points fetch an action from the app
 * store API, follow command redirects until a WAM or web action appears, and for WAM actions build
 * a launch payload carrying per-app auth tokens. Tokens are read from AuthTokenStore, then
 * refreshed or recreated through the API and written back, so the store is state shared with WAM
 * events that push updated tokens. Every outcome, including failures, is emitted as an
 * ActionHandledResult rather than thrown.
 */
package io.channel.plugin.android.feature.chat.usecase

import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import io.channel.plugin.android.feature.chat.model.ActionHandledResult
import io.channel.plugin.android.feature.chat.model.ActionHandlerErrorType
import io.channel.plugin.android.feature.chat.model.CommandActionResult
import io.channel.plugin.android.feature.chat.model.WamDataRequestBody
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.api.AuthToken
import io.channel.plugin.android.model.api.ParamDefinition
import io.channel.plugin.android.model.event.Trigger
import io.channel.plugin.android.model.request_body.CallCommandRequestBody
import io.channel.plugin.android.model.request_body.CreateAuthTokenRequestBody
import io.channel.plugin.android.model.request_body.RefreshAuthTokenRequestBody
import io.channel.plugin.android.model.web_view.WamEvent
import io.channel.plugin.android.network.ApiService
import io.channel.plugin.android.store.AuthTokenStore
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.store.UserStore
import io.channel.plugin.android.store.model.AuthTokenEntity
import io.channel.plugin.android.util.AppearanceProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.UUID
import java.util.concurrent.CancellationException

// Like runCatching, but lets coroutine cancellation propagate instead of capturing it.
private inline fun <T> runCatchingCancellable(block: () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        // The kotlinx coroutines cancellation exception is this same type, so catching it before
        // Throwable keeps a cancelled caller cancelled instead of turning cancellation into a
        // failed Result.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

internal class ActionHandler(
    private val appearanceProvider: AppearanceProvider,
) {
    /**
     * Default MutableSharedFlow has no replay and no buffer: emit suspends until current
     * collectors take the value, and results emitted while nothing is collecting are lost.
     */
    private val _actionHandledSharedFlow = MutableSharedFlow<ActionHandledResult>()
    val actionHandledSharedFlow: SharedFlow<ActionHandledResult> = _actionHandledSharedFlow.asSharedFlow()

    /**
     * Widget-launched actions have no chat, so the WAM path gets a null chatId.
     */
    suspend fun triggerAppWidget(channelId: String, userId: String, appWidgetId: String) {
        runCatchingCancellable { ApiService.appStoreApi.awaitTriggerAppWidget(channelId, appWidgetId) }
            .onSuccess { action ->
                when (action) {
                    is Action.Wam -> handleWamAction(channelId, userId, null, action)
                    is Action.Web, is Action.Command -> {
                        // Only WAM actions can be opened from a widget; web and command actions
                        // are reported as a version mismatch instead.
                        emitError(ActionHandlerErrorType.NotSupportedVersion)
                    }
                }
            }
            .onFailure {
                // The cause is dropped here, unlike the other handlers, which wrap the throwable
                // in Exception.
                emitError(ActionHandlerErrorType.Unknown)
            }
    }

    suspend fun handleCommandAction(
        channelId: String,
        userId: String,
        chatId: String?,
        appId: String,
        commandName: String,
        trigger: Trigger,
        input: Map<String, ParamDefinition.TypedValue<*>>
    ) {
        // Both the API calls during command resolution and any failure they throw end up in
        // onFailure, so callers never see an exception.
        runCatchingCancellable { resolveCommandAction(channelId, userId, chatId, appId, commandName, trigger, input) }
            .onSuccess {
                when (it) {
                    is CommandActionResult.Wam -> {
                        // The chatId is passed on, so the WAM payload gets chat fields when the
                        // command came from a chat.
                        handleWamAction(channelId, userId, chatId, it.wamAction)
                    }
                    is CommandActionResult.Web -> handleWebAction(it.webAction)
                }
            }
            .onFailure { emitError(ActionHandlerErrorType.Exception(it)) }
    }

    suspend fun handleWamAction(channelId: String, userId: String, chatId: String?, wamAction: Action.Wam) {
        runCatchingCancellable {
            // This may make one or two network calls (refresh or create) before the payload can be
            // built; a failure there becomes an Exception error.
            val authToken = getOrCreateAuthToken(channelId, userId, wamAction.attributes.appId)
            // A fresh id per launch, used as both agentArgs.wamId and the emitted result's wamId
            // so the two always match.
            val sessionId = UUID.randomUUID().toString()
            // chatType is "userChat" only when chatId is non-null; otherwise both chat fields are
            // null.
            val requestBodyData = WamDataRequestBody(
                wamArgs = wamAction.attributes.wamArgs,
                agentArgs = WamDataRequestBody.AgentArgs(
                    wamId = sessionId,
                    language = SettingsStore.get().language.get().toString(),
                    appearance = appearanceProvider.getAppearance(),
                ),
                primitive = WamDataRequestBody.Primitive(
                    wamName = wamAction.attributes.name,
                    channelId = channelId,
                    appId = wamAction.attributes.appId,
                    accessToken = authToken.accessToken,
                    refreshToken = authToken.refreshToken,
                    chatType = chatId?.let { "userChat" },
                    chatId = chatId,
                )
            )

            ActionHandledResult.Success.Wam(
                appId = wamAction.attributes.appId,
                wamId = sessionId,
                wamDataRequestBody = requestBodyData,
            )
        }.onSuccess {
            _actionHandledSharedFlow.emit(it)
        }.onFailure {
            emitError(ActionHandlerErrorType.Exception(it))
        }
    }

    suspend fun handleWebAction(webAction: Action.Web) {
        _actionHandledSharedFlow.emit(
            ActionHandledResult.Success.Web(url = webAction.attributes.url)
        )
    }

    /**
     * appId is only used for AuthTokenUpdated, since the command branches take their app id from
     * the event itself.
     */
    suspend fun handleWamEvent(
        channelId: String,
        userId: String,
        chatId: String?,
        appId: String,
        wamEvent: WamEvent
    ) {
        when (wamEvent) {
            is WamEvent.Close -> {
                // Close is emitted before any follow-up command runs, so the closing screen is
                // dismissed before a new action result arrives.
                _actionHandledSharedFlow.emit(ActionHandledResult.Close(wamId = wamEvent.wamId))

                // A close event may carry a command to run next; without one, nothing further
                // happens.
                wamEvent.attributes.wamEvent?.let {
                    handleCommandAction(
                        channelId = channelId,
                        userId = userId,
                        chatId = chatId,
                        appId = it.attributes.appId,
                        commandName = it.attributes.name,
                        trigger = Trigger.Wam,
                        input = emptyMap(),
                    )
                }
            }
            is WamEvent.Command -> {
                // Commands from a WAM are sent with an empty input map and Trigger.Wam.
                handleCommandAction(
                    channelId = channelId,
                    userId = userId,
                    chatId = chatId,
                    appId = wamEvent.attributes.appId,
                    commandName = wamEvent.attributes.name,
                    trigger = Trigger.Wam,
                    input = emptyMap(),
                )
            }
            is WamEvent.AuthTokenUpdated -> {
                // Tokens pushed by the WAM overwrite the stored entry for this channel, user and
                // app, so the next getOrCreateAuthToken can reuse them without a network call.
                AuthTokenStore.get().authTokens.upsert(
                    AuthTokenEntity(
                        channelId = channelId,
                        userId = userId,
                        appId = appId,
                        accessToken = wamEvent.attributes.accessToken,
                        accessTokenExpiredAt = wamEvent.attributes.expiresAt,
                        refreshToken = wamEvent.attributes.refreshToken,
                        refreshTokenExpiredAt = wamEvent.attributes.refreshTokenExpiresAt,
                    )
                )
            }
            else -> Unit
        }
    }

    private suspend fun emitError(actionHandlerErrorType: ActionHandlerErrorType) {
        _actionHandledSharedFlow.emit(
            ActionHandledResult.Fail.Error(
                type = actionHandlerErrorType
            )
        )
    }

    /**
     * Each hop to a new command reuses the same chat, input, trigger and language; only the app id
     * and command name change.
     */
    private suspend fun resolveCommandAction(
        channelId: String,
        userId: String,
        chatId: String?,
        appId: String,
        commandName: String,
        trigger: Trigger,
        input: Map<String, ParamDefinition.TypedValue<*>> = mapOf()
    ): CommandActionResult {
        var currentAppId = appId
        var currentCommandName = commandName
        // A command may resolve to another command; keep calling until a WAM or web action comes back.
        while (true) {
            val action = ApiService.appStoreApi.awaitCallCommand(
                channelId,
                currentAppId,
                currentCommandName,
                CallCommandRequestBody(
                    chat = chatId?.let {
                        CallCommandRequestBody.Input(
                            id = it,
                            type = "userChat"
                        )
                    },
                    input = input.mapValues { it.value.value },
                    trigger = trigger,
                    language = UserStore.get().user.get()?.language ?: "en"
                ))
            when (action) {
                is Action.Wam -> return CommandActionResult.Wam(wamAction = action)
                is Action.Web -> return CommandActionResult.Web(webAction = action)
                is Action.Command -> {
                    currentAppId = action.attributes.appId
                    currentCommandName = action.attributes.name
                }
            }
        }
    }

    private suspend fun getOrCreateAuthToken(channelId: String, userId: String, appId: String): AuthToken {
        // Store key built from the three ids, e.g. channel "c1", user "u2", app "a3" gives
        // "c1-u2-a3".
        val id = "$channelId-$userId-$appId"
        val authTokenEntity = AuthTokenStore.get().authTokens.get(id)
        // Case 1: a stored access token that is still valid is returned with no network call.
        if (authTokenEntity != null && !authTokenEntity.isAccessTokenExpired) {
            return AuthToken.fromEntity(authTokenEntity)
        }

        // Case 2: the access token has expired but the refresh token is still valid, so the token
        // is refreshed and re-stored.
        if (authTokenEntity != null && !authTokenEntity.isRefreshTokenExpired) {
            return refreshToken(
                refreshToken = authTokenEntity.refreshToken,
                appId = appId
            )
        }

        // Case 3: both tokens have expired, so the stale entry is removed before a new token is
        // created.
        if (authTokenEntity != null) {
            AuthTokenStore.get().authTokens.remove(authTokenEntity)
        }

        return createAuthToken(channelId, appId)
    }

    private suspend fun createAuthToken(channelId: String, appId: String): AuthToken {
        // Creates a token from the account JWT kept in preferences for the app context.
        val authToken = ApiService.appStoreApi.createAuthToken(
            channelId,
            appId,
            CreateAuthTokenRequestBody(
                accountToken = PrefSupervisor.getJwt(ChannelIO.getAppContext()) ?: ""
            )
        )
        // Storing the new token lets later launches take the fast path in getOrCreateAuthToken.
        AuthTokenStore.get().authTokens.upsert(
            AuthTokenEntity.of(
                authToken = authToken,
                appId = appId,
            )
        )
        return authToken
    }

    private suspend fun refreshToken(refreshToken: String, appId: String): AuthToken {
        // The refresh request carries only the refresh token; the entity is rebuilt from the
        // response plus the given appId.
        val authToken = ApiService.appStoreApi.refreshAuthToken(
            RefreshAuthTokenRequestBody(refreshToken = refreshToken)
        )
        AuthTokenStore.get().authTokens.upsert(
            AuthTokenEntity.of(
                authToken = authToken,
                appId = appId
            )
        )
        return authToken
    }
}
