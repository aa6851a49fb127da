@file:JvmName("ActionHandlerErrorTypeKt")

package io.channel.plugin.android.feature.chat.model

import io.channel.plugin.android.model.text.TextSpec

internal fun ActionHandlerErrorType.toTextSpec(): TextSpec {
    return when (val type = this) {
        is ActionHandlerErrorType.Exception -> TextSpec.Plain(type.throwable.message)
        ActionHandlerErrorType.NotSupportedVersion -> TextSpec.Translate("ch.error.not_supported.title")
        ActionHandlerErrorType.Unknown -> TextSpec.Translate("ch.command.action.toast.temporary_error")
    }
}
