/*
 * Outcome of handling an action: a success carries either Wam target data or a web URL, a failure
 * carries an error type, and Close carries the wamId.
 */
package io.channel.plugin.android.feature.chat.model

internal sealed interface ActionHandledResult {
    sealed interface Success: ActionHandledResult {
        data class Wam(
            val appId: String,
            val wamId: String,
            val wamDataRequestBody: WamDataRequestBody,
        ): Success

        data class Web(
            val url: String
        ): Success
    }

    sealed interface Fail: ActionHandledResult {
        /**
         * Error is a plain class, not a data class, so two Error values are equal only when they
         * are the same instance.
         */
        class Error(val type: ActionHandlerErrorType): Fail
    }

    data class Close(
        val wamId: String,
    ): ActionHandledResult
}
