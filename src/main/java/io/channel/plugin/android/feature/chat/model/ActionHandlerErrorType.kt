/*
 * Lists the kinds of error that action handling can produce and maps each kind to the text shown
 * to the user. An exception shows its own message, and the other two kinds use translation keys.
 */
package io.channel.plugin.android.feature.chat.model

import io.channel.plugin.android.model.text.TextSpec

internal sealed interface ActionHandlerErrorType {
    data class Exception(val throwable: Throwable): ActionHandlerErrorType
    object NotSupportedVersion: ActionHandlerErrorType
    object Unknown: ActionHandlerErrorType
}

internal fun ActionHandlerErrorType.toTextSpec(): TextSpec {
    // This when covers every case of the sealed interface, so adding a new error type makes a
    // branch here required.
    return when (val type = this) {
        is ActionHandlerErrorType.Exception -> TextSpec.Plain(type.throwable.message)
        ActionHandlerErrorType.NotSupportedVersion -> TextSpec.Translate("ch.error.not_supported.title")
        ActionHandlerErrorType.Unknown -> TextSpec.Translate("ch.command.action.toast.temporary_error")
    }
}
