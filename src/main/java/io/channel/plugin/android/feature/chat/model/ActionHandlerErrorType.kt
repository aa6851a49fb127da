package io.channel.plugin.android.feature.chat.model

internal sealed interface ActionHandlerErrorType {
    data class Exception(val throwable: Throwable): ActionHandlerErrorType
    object NotSupportedVersion: ActionHandlerErrorType
    object Unknown: ActionHandlerErrorType
}
